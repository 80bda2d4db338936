/*
 * Fetches two cloud room lists for the signed-in admin, filtered by the category that the
 * inherited getCategory returns, and passes each response to the inherited handler for its
 * section. Unlike the plan pager, the two loads are independent: neither one starts the other, so
 * each must be called separately.
 */
package com.zenranix.teacher.phone.fragment;

import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Return;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudRoomPagerFragment extends CloudCatFragment {


    @Override
    public void loadLastData() {
        // The second argument 1 and the last argument 1 select this list. loadPopData sends 2 and
        // 0 in those positions, with the same admin and category.
        Api.getService().cloudRoom(AccountManager.getInstance().getAdmin().admin_id
                , 1
                , getCategory().category_id, 1).enqueue(new Callback<Return<List<CloudPlan>>>() {
            @Override
            public void onResponse(Call<Return<List<CloudPlan>>> call, Response<Return<List<CloudPlan>>> response) {
                onLastDataResponse(call, response);
            }

            @Override
            public void onFailure(Call<Return<List<CloudPlan>>> call, Throwable t) {
                // A failure is printed and the refresh indicator is stopped. No other state
                // changes.
                t.printStackTrace();
                getSwipeRefreshLayout().setRefreshing(false);
            }
        });
    }

    @Override
    public void loadPopData() {
        Api.getService().cloudRoom(AccountManager.getInstance().getAdmin().admin_id, 2, getCategory().category_id, 0)
                .enqueue(new Callback<Return<List<CloudPlan>>>() {
                    @Override
                    public void onResponse(Call<Return<List<CloudPlan>>> call, Response<Return<List<CloudPlan>>> response) {
                        onPopDataResponse(call, response);
                    }

                    @Override
                    public void onFailure(Call<Return<List<CloudPlan>>> call, Throwable t) {
                        // Handled the same way as the failure in loadLastData.
                        t.printStackTrace();
                        getSwipeRefreshLayout().setRefreshing(false);
                    }
                });
    }
}
