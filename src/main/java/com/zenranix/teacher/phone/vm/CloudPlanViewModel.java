/*
 * Fetches cloud plan lists and caches them per Filter in two separate maps, one filled by
 * getLastCloudPlans and one by getPopCloudPlans. Each fetch first gets or creates its filter's
 * cache entry, then enqueues an asynchronous request that also sends the signed-in admin's ids.
 * The success handler writes into that same entry, so code holding it from the matching getter
 * sees the results arrive.
 */
package com.zenranix.teacher.phone.vm;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiListCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudPlanViewModel extends ViewModel {

    /**
     * One entry per filter key for getLastCloudPlans; entries are created on demand and never
     * removed here.
     */
    private Map<Filter, CloudPlanData> mLastData = new HashMap<>();

    private Map<Filter, CloudPlanData> mPopData = new HashMap<>();

    public void getLastCloudPlans(Filter filter, int page, int limit, ApiListCallback<CloudPlan> callback) {
        Admin admin = AccountManager.getInstance().getAdmin();
        // Looked up before the request so the callback captures this exact entry, the same object
        // getLastCloudPlanData(filter) returns.
        CloudPlanData data = getLastCloudPlanData(filter);
        // Differs from the request in getPopCloudPlans only by passing 1 where that one passes 2.
        Api.getService().cloudPlanList(
                admin.admin_id,
                admin.studio_id,
                filter.category_id,
                1,
                page,
                limit
        ).enqueue(new ApiListCallback<CloudPlan>(callback) {
            @Override
            public void onDataList(@NonNull List<CloudPlan> cloudPlans, String message) {
                // Page 0 means a fresh load: page 0 then page 1 leaves both pages' results added,
                // while another page 0 call clears them first.
                if (page == 0) {
                    data.clear();
                }
                data.add(cloudPlans);
            }

            @Override
            public void onEmptyList(String message) {

            }

            @Override
            public void onError(int code, @NonNull String detailMsg) {

            }
        });
    }

    /**
     * Creates the entry with an empty ArrayList on first use so getValue of a new entry is not
     * null; equal filter keys share one entry.
     */
    public CloudPlanData getLastCloudPlanData(Filter filter) {
        CloudPlanData data = mLastData.get(filter);
        if (data == null) {
            data = new CloudPlanData();
            data.setValue(new ArrayList<>());
            mLastData.put(filter, data);
        }
        return data;
    }

    /**
     * True when the cached list is null or has no items.
     */
    private boolean isEmptyLast(Filter filter) {
        List<CloudPlan> list = getLastCloudPlanData(filter).getValue();
        return !(list != null && !list.isEmpty());
    }

    public void getPopCloudPlans(Filter filter, int page, int limit, ApiListCallback<CloudPlan> callback) {
        Admin admin = AccountManager.getInstance().getAdmin();
        CloudPlanData data = getPopCloudPlanData(filter);
        Api.getService().cloudPlanList(
                admin.admin_id,
                admin.studio_id,
                filter.category_id,
                2,
                page,
                limit
        ).enqueue(new ApiListCallback<CloudPlan>(callback) {
            @Override
            public void onDataList(@NonNull List<CloudPlan> cloudPlans, String message) {
                // Same page-0 reset as in getLastCloudPlans.
                if (page == 0) {
                    data.clear();
                }
                data.add(cloudPlans);
            }

            @Override
            public void onEmptyList(String message) {

            }

            @Override
            public void onError(int code, @NonNull String detailMsg) {

            }
        });
    }

    /**
     * Same get-or-create as getLastCloudPlanData, but over mPopData.
     */
    public CloudPlanData getPopCloudPlanData(Filter filter) {
        CloudPlanData data = mPopData.get(filter);
        if (data == null) {
            data = new CloudPlanData();
            data.setValue(new ArrayList<>());
            mPopData.put(filter, data);
        }
        return data;
    }

    private boolean isEmptyPop(Filter filter) {
        List<CloudPlan> list = getPopCloudPlanData(filter).getValue();
        return !(list != null && !list.isEmpty());
    }
}
