/*
 * Common base for the group screen presenters, generic over the Parcelable item type a group
 * lists. It holds the activity, the group and a single Retrofit callback that forwards list
 * responses and failures to the abstract onGetResponse and onGetFailed. Lifecycle hooks are empty
 * defaults, while subclasses must supply menu building, menu clicks and activity results.
 */
package com.zenranix.teacher.phone.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import com.zenranix.teacher.phone.activity.GroupActivity;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;
import com.wellero.base.mvp.PresenterImpl;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GroupPresenter<T extends Parcelable> implements PresenterImpl<GroupActivity> {
    
    private GroupActivity mView;
    private Group mGroup;
    
    /**
     * One instance exists per presenter, so every list request made through callback() reports to
     * the same pair of abstract handlers.
     */
    private Callback<Return<List<T>>> mGetCallback = new Callback<Return<List<T>>>() {
        @Override
        public void onResponse(Call<Return<List<T>>> call, Response<Return<List<T>>> response) {
            // Called for every HTTP response, including error codes, so the subclasses check the
            // body themselves.
            onGetResponse(call, response);
        }

        @Override
        public void onFailure(Call<Return<List<T>>> call, Throwable t) {
            onGetFailed(call, t);
        }
    };
    
    public GroupPresenter(GroupActivity view, Group group) {
        mView = view;
        mGroup = group;
    }
    
    protected abstract void onGetResponse(Call<Return<List<T>>> call,
                                          Response<Return<List<T>>> response);
    protected abstract void onGetFailed(Call<Return<List<T>>> call, Throwable t);
    
    public Callback<Return<List<T>>> callback() {
        return mGetCallback;
    }
    
    public Group getGroup() {
        return mGroup;
    }
    
    @Override
    public void onCreate(Bundle savedInstance) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreated(Bundle savedInstance) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
    
    @Override
    public void onStop() {
        
    }

    @Override
    public void onDestroy() {

    }
    
    public boolean onBackPressed() {
        // Returning false means the presenter did not consume the back press.
        return false;
    }

    public abstract boolean onCreateOptionMenu(Menu menu);
    
    public abstract boolean onOptionMenuItemSelected(MenuItem menuItem);

    @Override
    public GroupActivity getView() {
        return mView;
    }

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
