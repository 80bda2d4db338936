/*
 * Shared base for read-only group screens over any Parcelable item type. It adds no menu items but
 * reports the menu as created, and returns false for every menu selection and activity result so
 * they are handled elsewhere.
 */
package com.zenranix.teacher.phone.mvp;

import android.content.Intent;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.wellero.base.model.Group;

public abstract class GroupViewPresenter<T extends Parcelable> extends GroupPresenter<T> {

    public GroupViewPresenter(GroupActivity activity, Group ig) {
        super(activity, ig);
    }

    @Override
    public boolean onCreateOptionMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

}
