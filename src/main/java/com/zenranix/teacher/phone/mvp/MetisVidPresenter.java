/*
 * The video variant of the Metis presenter. It requests video types for the two filter ids through
 * the base filter-loading step, with this presenter as the callback. It parses the JSON reply into
 * MaterialVideo items and hands them to the view with the current page. When the user finishes
 * choosing, it collects every checked chapter in the adapter and returns them to the calling
 * activity before closing it.
 */
package com.zenranix.teacher.phone.mvp;

import android.app.Activity;
import android.content.Intent;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.MetisActivity;
import com.zenranix.teacher.phone.adapter.delegate.ChapterDelegate;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellero.base.api.Api;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.MaterialVideo;
import com.wellero.base.model.Return;

import java.util.ArrayList;
import java.util.List;

public class MetisVidPresenter extends MetisPresenter {
    private static final String TAG = MetisVidPresenter.class.getSimpleName();

    public MetisVidPresenter(MetisActivity metisVidActivity) {
        super(metisVidActivity);
    }

    @Override
    public void loadFilterGroups(int crrentF1Id, int currentF2Id) {
        // The base step runs first; the video-type request is sent only after it returns.
        super.loadFilterGroups(crrentF1Id, currentF2Id);
        Api.getService()
                .getMetisVidType(crrentF1Id, currentF2Id)
                .enqueue(this);
    }

    @Override
    public void finishChoose(DelegateAdapter adapter) {
        // Keeps the ChapterDelegate rows whose isChecked() equals true and collects the Chapter
        // each one returns from getSource(), in adapter order.
        ArrayList<Chapter> chapters =  adapter.selector(ChapterDelegate.class)
                .where(Path.with(ChapterDelegate.class, Boolean.class).methodWith("isChecked"),
                        Operator.OPERATOR_EQUAL, true)
                .extractAll(Path.with(ChapterDelegate.class, Chapter.class).methodWith("getSource"));
        // The "chapters" extra is sent only with RESULT_OK; if nothing is checked, the caller gets
        // RESULT_CANCELED with no intent data.
        if (!chapters.isEmpty()) {
            Intent it = new Intent();
            it.putParcelableArrayListExtra("chapters", chapters);
            getView().setResult(Activity.RESULT_OK, it);
        } else {
            getView().setResult(Activity.RESULT_CANCELED, null);
        }
        getView().finish();
    }

    @Override
    public int getSpanCount() {
        return getView().getResources().getInteger(R.integer.group_video_span_count);
    }

    @Override
    String getBaseUrl() {
        // The "teacher.api.url" system property overrides the default base, and it is read on each
        // call; the endpoint path, ending in "?", is appended to whichever base is used.
        return System.getProperty("teacher.api.url", "http://api.school.example/v1/") + "video/getmeis-list?";
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // MaterialVideo objects inside the list rather than untyped maps.
        TypeToken<Return<List<MaterialVideo>>> token =
                new TypeToken<Return<List<MaterialVideo>>>(){};
        Return<List<MaterialVideo>> wrap = new Gson().fromJson(response, token.getType());
        // If the server reports success as false, the view is not told anything.
        if (wrap.success) {
            getView().onVideoPrepared(wrap.data, getPage());
        }
    }

}
