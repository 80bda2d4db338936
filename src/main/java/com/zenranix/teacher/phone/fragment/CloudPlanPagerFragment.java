/*
 * Fetches two cloud plan lists for the signed-in admin and studio through the shared API service,
 * one after the other. loadLastData starts loadPopData from both its success and its failure
 * callback, so one call to it requests both lists. Each response goes to the inherited
 * onLastDataResponse or onPopDataResponse handler.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.Context;

import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Return;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudPlanPagerFragment extends CloudCatFragment {


    private static final String TAG = CloudPlanPagerFragment.class.getSimpleName();

    @Override
    public CharSequence getTitle(Context context) {
        // No title is supplied for this pager.
        return null;
    }

    @Override
    public void loadLastData() {
        // The only difference from the request in loadPopData is the fourth argument: 1 here and 2
        // there. The other arguments are passed as they stand.
        Api.getService().cloudPlanList(AccountManager.getInstance().getAdmin().admin_id, AccountManager.getInstance().getAdmin().studio_id, 0, 1, 0, 20)
                .enqueue(new Callback<Return<List<CloudPlan>>>() {
                    @Override
                    public void onResponse(Call<Return<List<CloudPlan>>> call, Response<Return<List<CloudPlan>>> response) {
                        onLastDataResponse(call, response);
                        // Chained here, so the second request is sent only after the first
                        // response has been handled.
                        loadPopData();
                    }

                    @Override
                    public void onFailure(Call<Return<List<CloudPlan>>> call, Throwable t) {
                        // On failure the refresh indicator is stopped, and the second list is
                        // still requested even though the first call failed.
                        getSwipeRefreshLayout().setRefreshing(false);
                        loadPopData();
                    }
                });
    }

    @Override
    public void loadPopData() {
        Api.getService().cloudPlanList(AccountManager.getInstance().getAdmin().admin_id, AccountManager.getInstance().getAdmin().studio_id, 0, 2, 0, 20)
                .enqueue(new Callback<Return<List<CloudPlan>>>() {
                    @Override
                    public void onResponse(Call<Return<List<CloudPlan>>> call, Response<Return<List<CloudPlan>>> response) {
                        onPopDataResponse(call, response);
                    }

                    @Override
                    public void onFailure(Call<Return<List<CloudPlan>>> call, Throwable t) {
                        // This is the end of the chain, so a failure here only stops the refresh
                        // indicator.
                        getSwipeRefreshLayout().setRefreshing(false);
                    }
                });
    }
}
