/*
 * Presenter contract: callbacks named after the Android lifecycle stages, plus getView returning
 * the bound view type V.
 */
package com.wellero.base.mvp;

import android.os.Bundle;

public interface PresenterImpl<V extends ViewImpl> {
    void onCreate(Bundle savedInstanceState);
    void onCreated(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();

    V getView();
}
