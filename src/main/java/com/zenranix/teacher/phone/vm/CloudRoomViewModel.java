/*
 * Loads cloud room lists through the cloudRoom request and caches them per Filter in two maps, one
 * for getLastCloudPlans and one for getPopCloudPlans. Each fetch gets or creates its filter's
 * entry before enqueueing, and the success handler fills that entry, so holders of it see the new
 * data. No admin ids are sent, and only the latest list supports paging.
 */
package com.zenranix.teacher.phone.vm;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.NonNull;

import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.impl.ApiListCallback;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudRoomViewModel extends ViewModel {

    private Map<Filter, CloudPlanData> mLastData = new HashMap<>();

    private Map<Filter, CloudPlanData> mPopData = new HashMap<>();

    public void getLastCloudPlans(
            Context context,
            Filter filter,
            int page,
            int limit,
            ApiListCallback<CloudPlan> callback) {
        // Captured by the callback below; the same object getLastCloudPlanData(filter) hands out.
        CloudPlanData data = getLastCloudPlanData(filter);
        // Sends 1 as the first argument where getPopCloudPlans sends 2; the caller's
        // ApiListCallback is passed to an ApiCallback whose success handler stores the list.
        Api.getService().cloudRoom(
                1,
                filter.category_id,
                page,
                limit).enqueue(new ApiCallback<List<CloudPlan>>(callback) {
            @Override
            public void onResult(@NonNull List<CloudPlan> cloudPlans, String message) {
                // Page 0 starts the list over; later pages are added without clearing.
                if (page == 0) {
                    data.clear();
                }
                data.add(cloudPlans);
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

    /**
     * Always asks for page 0 and replaces the cached list with the results.
     */
    public void getPopCloudPlans(Context context, Filter filter, int limit,
                                 ApiListCallback<CloudPlan> callback) {
        CloudPlanData data = getPopCloudPlanData(filter);
        Api.getService().cloudRoom(
                2, filter.category_id, 0, limit)
                .enqueue(new ApiCallback<List<CloudPlan>>(callback) {
                    @Override
                    public void onResult(@NonNull List<CloudPlan> cloudPlans, String message) {
                        // Cleared on every success because each response is a first page, so two
                        // calls leave only what the second response added.
                        data.clear();
                        data.add(cloudPlans);
                    }

                    @Override
                    public void onError(int code, @NonNull String detailMsg) {

                    }
                });
    }

    /**
     * Get-or-create over mPopData; these are the entries getPopCloudPlans fills.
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

    /**
     * True when the cached list is null or empty.
     */
    private boolean isEmptyPop(Filter filter) {
        List<CloudPlan> list = getPopCloudPlanData(filter).getValue();
        return !(list != null && !list.isEmpty());
    }
}
