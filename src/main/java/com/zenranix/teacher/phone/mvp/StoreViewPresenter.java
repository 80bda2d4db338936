/*
 * Store presenter that adds no behaviour to the base store presenter.
 */
package com.zenranix.teacher.phone.mvp;

import com.zenranix.teacher.phone.activity.StoreActivity;

public class StoreViewPresenter extends AbsStorePresenter {

    public StoreViewPresenter(StoreActivity view) {
        super(view);
    }

}
