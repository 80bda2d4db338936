/*
 * Video picker built on StoreMediaFragment. Each load ignores the page number and asks for every
 * video in the group in a single request, passing 0 and Integer.MAX_VALUE.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.Context;

import com.zenranix.teacher.phone.R;
import com.wellero.base.api.Api;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;

import java.util.List;

import retrofit2.Call;

public class StoreVidFragment extends StoreMediaFragment<Chapter>{
    @Override
    public Call<Return<List<Chapter>>> onLoadData(Group group, int page) {
        return Api.getService().getVideosInGroup(group.group_id, 0,
                Integer.MAX_VALUE);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_vid);
    }

    @Override
    void onResultList(List<Chapter> data, int page) {}

}
