/*
 * Adapter row holding a whole list of Homework, plus a title, a tail flag and a RecycledViewPool
 * for the holder's inner list. The title and the flag live in the delegate's bundle rather than in
 * fields, and are read back through getTitle and tailEnable.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import android.support.v7.widget.RecyclerView;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.HomeworkCollectionHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Homework;

import java.util.List;

@DelegateInfo(holderClass = HomeworkCollectionHolder.class,layoutID = R.layout.layout_homework_collection)
public class HomeworkCollectionDelegate extends AnnotationDelegate<List<Homework>,HomeworkCollectionHolder> {

    /**
     * Kept as a plain field, not in the bundle, and returned unchanged by getPool.
     */
    private RecyclerView.RecycledViewPool mPool;

    public HomeworkCollectionDelegate(List<Homework> homeworks, CharSequence title, boolean tailEnable, RecyclerView.RecycledViewPool pool, OnViewEventListener<List<Homework>, HomeworkCollectionHolder> listener) {
        super(homeworks, listener);
        mPool = pool;
        // The keys "title" and "tailEnable" must match the ones getTitle and tailEnable read.
        bundle().putCharSequence("title", title);
        bundle().putBoolean("tailEnable", tailEnable);
    }

    public CharSequence getTitle () {
        return bundle().getCharSequence("title");
    }

    public boolean tailEnable () {
        // Defaults to false when the key is missing.
        return bundle().getBoolean("tailEnable", false);
    }

    public RecyclerView.RecycledViewPool getPool () {
        return mPool;
    }

}
