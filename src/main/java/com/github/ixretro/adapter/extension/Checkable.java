/*
 * Checked state that the single and multiple check controllers read and set on rows.
 */
package com.github.ixretro.adapter.extension;

public interface Checkable {
    boolean isChecked();

    void setChecked(boolean checked);
}
