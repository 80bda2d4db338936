/*
 * Image variant of the Metis picker. It fetches image filter types for a category and level,
 * builds the paged list URL for image queries, and parses each page's JSON into MaterialImage
 * lists with Gson. Each page is handed to the activity together with the current page number.
 * finishChoose returns the checked images under "images", or RESULT_CANCELED when none are
 * checked, and then closes the activity.
 */
package com.zenranix.teacher.phone.mvp;

import android.app.Activity;
import android.content.Intent;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.activity.MetisActivity;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellero.base.api.Api;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.Return;

import java.util.ArrayList;
import java.util.List;

public class MetisImgPresenter extends MetisPresenter {

    public MetisImgPresenter(MetisActivity activity) {
        super(activity);
    }

    @Override
    public void loadFilterGroups(int category_id, int level) {
        super.loadFilterGroups(category_id, level);
        // The parent records the level first, so onResponse later passes that level on to the
        // view.
        Api.getService().getMetisPicType(category_id, level).enqueue(this);
    }

    @Override
    public void finishChoose(DelegateAdapter adapter) {
        // Keeps delegates whose isChecked() is true and extracts each one's getSource() image.
        ArrayList<MaterialImage> dataList = adapter.selector(ImageDelegate.class)
                .where(Path.with(ImageDelegate.class, Boolean.class).methodWith("isChecked"),
                        Operator.OPERATOR_EQUAL, true)
                .extractAll(Path.with(ImageDelegate.class, MaterialImage.class).methodWith("getSource"));
        if (!dataList.isEmpty()) {
            Intent it = new Intent();
            it.putParcelableArrayListExtra("images", dataList);
            getView().setResult(Activity.RESULT_OK, it);
        } else {
            getView().setResult(Activity.RESULT_CANCELED, null);
        }
        getView().finish();

    }

    @Override
    public int getSpanCount() {
        return getView().getResources().getInteger(R.integer.group_image_span_count);
    }

    @Override
    String getBaseUrl() {
        // The base comes from the "teacher.api.url" system property or a built-in default, and
        // ends right after the query mark so loadData can append page and limit.
        return System.getProperty("teacher.api.url", "http://api.teacher.school.example/v1/") + "picture/getmeis-list?";
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // The TypeToken keeps the generic list type, so Gson builds MaterialImage objects rather
        // than maps.
        TypeToken<Return<List<MaterialImage>>> typeToken = new TypeToken<Return<List<MaterialImage>>>() {};
        Return<List<MaterialImage>> listReturn = new Gson().fromJson(result, typeToken.getType());
        if (listReturn.success) {
            // Passes the page number that loadData used for this request.
            getView().onImagePrepared(listReturn.data, getPage());
        }
    }
}
