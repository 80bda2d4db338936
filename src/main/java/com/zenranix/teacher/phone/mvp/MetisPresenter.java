/*
 * Base presenter for the Metis resource picker screen. Filter groups are loaded through Retrofit:
 * subclasses send the request, and this class forwards successful data together with the last
 * requested level. Paged resource lists are loaded with xUtils GET requests, and subclasses parse
 * the string results in onSuccess. loadData cancels an unfinished earlier request before sending a
 * new one, and chooses the page by comparing its params with the previous call's. onDestroy
 * cancels any pending list request.
 */
package com.zenranix.teacher.phone.mvp;

import android.os.Bundle;
import android.util.Log;

import com.zenranix.teacher.phone.activity.MetisActivity;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.FilterGroup;
import com.wellero.base.model.Return;
import com.wellero.base.mvp.PresenterImpl;
import com.nulldreams.notify.toast.ToastCenter;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;

public abstract class MetisPresenter implements PresenterImpl<MetisActivity>,
        Callback.CommonCallback<String>, retrofit2.Callback<Return<List<FilterGroup>>> {

    private static final String TAG = MetisPresenter.class.getSimpleName();

    private MetisActivity activity;
    private int mPage = 0;
    /**
     * Page size, sent as the limit parameter on every list request.
     */
    private int mLimit = 24;
    private Cancelable mCancelable;
    /**
     * The params of the previous loadData call, used to decide between the next page and a restart
     * at page 0.
     */
    private String mLastParams;

    public MetisPresenter(MetisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstance) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreated(Bundle savedInstance) {
        // The first load uses category 0 and level 0.
        loadFilterGroups(0, 0);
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
        if (mCancelable != null && !mCancelable.isCancelled()) {
            mCancelable.cancel();
        }
    }

    @Override
    public MetisActivity getView() {
        return activity;
    }

    @Override
    public void onResponse(Call<Return<List<FilterGroup>>> call, Response<Return<List<FilterGroup>>> response) {
        if (response.isSuccessful()) {
            Return<List<FilterGroup>> listReturn = response.body();
            if (listReturn != null && listReturn.success) {
                // mLevel is the level recorded by the most recent loadFilterGroups call.
                getView().onNewFilterGroups(listReturn.data, mLevel);
            }
        }
    }

    @Override
    public void onFailure(Call<Return<List<FilterGroup>>> call, Throwable t) {
        ToastCenter.with(getView()).text(t.getLocalizedMessage()).showShort();
    }

    private int mLevel;
    /**
     * Only records the level; subclasses call super and then send the request.
     */
    public void loadFilterGroups(int category_id, int level) {
        mLevel = level;
    }

    public abstract void finishChoose(DelegateAdapter adapter);
    public abstract int getSpanCount();
    abstract String getBaseUrl();

    public void loadData(String params) {
        // An unfinished earlier list request is cancelled first, so at most one is in flight.
        if (mCancelable != null && !mCancelable.isCancelled()) {
            mCancelable.cancel();
        }

        // Same filter as last time means the next page is wanted
        if (params.equals(mLastParams)) {
            // Two calls with "&type=1" request page 0 and then page 1, and switching to "&type=2"
            // goes back to page 0; params must not be null because equals is called on it.
            mPage++;
        } else {
            mPage = 0;
        }

        // With page 2 this gives base + "page=2&limit=24" + params, so params is expected to start
        // with "&".
        String requestUrl = getBaseUrl() + "page=" + mPage + "&limit=" + mLimit + params;
        Log.v(TAG, "loadData requestUrl="+requestUrl);

        RequestParams requestParams = new RequestParams(requestUrl);
        // Requires a signed-in admin, whose token and role are sent as headers.
        Admin admin = AccountManager.getInstance().getAdmin();
        requestParams.addHeader("token-value", admin.token_value);
        requestParams.addHeader("type", admin.user_role);
        mCancelable = x.http().get(requestParams, this);
        // The params are stored after the request is sent, ready for the next call's comparison.
        mLastParams = params;
    }

    @Override
    public void onSuccess(String result) {
        Log.v(TAG, "loadData result="+result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastCenter.with(getView()).text(ex.getLocalizedMessage()).showShort();
        // When the error is not raised inside a callback, the page counter is rolled back so a
        // retry with the same params asks for the same page: if page 1 fails, mPage drops to 0 and
        // the retry raises it back to 1.
        if (!isOnCallback) {
            mPage--;
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public int getPage() {
        return mPage;
    }
}
