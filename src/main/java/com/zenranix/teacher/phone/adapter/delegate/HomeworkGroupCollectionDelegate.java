/*
 * Adapter row holding a list of HomeworkGroup, with a title and a RecycledViewPool for the
 * holder's nested list. It mirrors HomeworkCollectionDelegate but stores no tail flag. The title
 * sits in the delegate's bundle under "title", while the pool is a plain field.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import android.support.v7.widget.RecyclerView;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.HomeworkGroupCollectionHolder;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.HomeworkGroup;

import java.util.List;

@DelegateInfo(holderClass = HomeworkGroupCollectionHolder.class, layoutID = R.layout.layout_homework_group_collection)
public class HomeworkGroupCollectionDelegate extends AnnotationDelegate<List<HomeworkGroup>,HomeworkGroupCollectionHolder> {

    private RecyclerView.RecycledViewPool mPool;

    public HomeworkGroupCollectionDelegate(List<HomeworkGroup> groups, CharSequence title, RecyclerView.RecycledViewPool pool, OnViewEventListener<List<HomeworkGroup>, HomeworkGroupCollectionHolder> listener) {
        super(groups, listener);
        mPool = pool;
        // Written under the same "title" key that getTitle reads back. Changing one without the
        // other makes the title come back null.
        bundle().putCharSequence("title", title);
    }

    public CharSequence getTitle () {
        return bundle().getCharSequence("title");
    }

    public RecyclerView.RecycledViewPool getPool () {
        return mPool;
    }

}
