/*
 * Contract to report whether the Bnv is showing and to show or hide it.
 */
package com.zenranix.teacher.phone.impl;

public interface BnvSwitchImpl {
    boolean isBnvShowing();
    void showBnv();
    void hideBnv();
}
