/*
 * An empty holder: the class has no state or methods, only a nested listener interface that
 * declares nothing.
 */
package com.aldezo.live.base;

public class BasePopupWindow {

    public interface OnPopupDismissListener {
    }
}
