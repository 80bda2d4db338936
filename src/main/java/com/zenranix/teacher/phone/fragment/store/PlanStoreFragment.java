/*
 * Defines the lesson-plan page of the cloud store: its tab title and the paged request for
 * CloudPlan items that it returns from getCall.
 */
package com.zenranix.teacher.phone.fragment.store;

import android.content.Context;

import com.zenranix.teacher.phone.AppConfig;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.fragment.CloudXFragment;
import com.wellero.base.MetaData;
import com.wellero.base.api.Api;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Filter;
import com.wellero.base.model.Return;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class PlanStoreFragment extends CloudXFragment {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_plan);
    }

    @NotNull
    @Override
    public Call<Return<List<CloudPlan>>> getCall(@NotNull Filter filter, int page, int offset) {
        // Lists plans for this app's studio within the filter's category, passing the caller's
        // page and offset along with the fixed AppConfig.PAGE_SIZE.
        return Api.getService().cloudPlanList(
                0,
                MetaData.studioID(getContext()),
                filter.category_id,
                page,
                offset,
                AppConfig.PAGE_SIZE
        );
    }
}
