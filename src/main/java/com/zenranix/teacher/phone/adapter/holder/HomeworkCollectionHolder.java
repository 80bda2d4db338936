/*
 * Binds a titled row that holds its own nested grid of homework, backed by a second
 * DelegateAdapter that the holder owns. On each bind the nested adapter is emptied and refilled
 * with one HomeworkDelegate per homework. When the row's delegate allows it, a trailing plus item
 * is added as well. Tapping a homework opens the homework group screen with every homework
 * extracted from the nested adapter. Tapping the plus item shows a menu, and the chosen index is
 * passed back to the outer row's delegate as its event code.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkCollectionDelegate;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkDelegate;
import com.zenranix.teacher.phone.adapter.delegate.PlusTailDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.github.ixretro.selector.Path;
import com.wellero.base.Router;
import com.wellero.base.model.Homework;

import java.util.ArrayList;
import java.util.List;

public class HomeworkCollectionHolder extends AbsViewHolder<HomeworkCollectionDelegate> {

    private AppCompatTextView title;
    private RecyclerView recyclerView;

    /**
     * Nested adapter created once per holder and reused across binds, so every bind must clear it
     * before adding rows.
     */
    private DelegateAdapter holderAdapter;

    public HomeworkCollectionHolder(View itemView) {
        super(itemView);

        title = findViewById(R.id.name);
        recyclerView = findViewById(R.id.recycler_view);

        holderAdapter = new DelegateAdapter(itemView.getContext());
        // Decoration and adapter are attached in the constructor rather than on bind, so recycling
        // a holder does not stack another decoration each time it is bound.
        recyclerView.addItemDecoration(new GridSpaceDecoration(itemView.getContext()));
        recyclerView.setAdapter(holderAdapter);

    }

    @Override
    public void onBindView(Context context, final HomeworkCollectionDelegate homeworkCollectionDelegate, final int position, final DelegateAdapter adapter) {
        List<Homework> groupList = homeworkCollectionDelegate.getSource();

        // The pool comes from the row's delegate, so nested grids given the same pool reuse each
        // other's recycled item views.
        recyclerView.setRecycledViewPool(homeworkCollectionDelegate.getPool());

        title.setText(homeworkCollectionDelegate.getTitle());

        // Clearing happens before the null check, so a row whose source is null shows no homework
        // instead of the previous bind's items.
        holderAdapter.clear();
        holderAdapter.notifyDataSetChanged();
        if (groupList != null) {

            holderAdapter.addAll(groupList, new DelegateParser<Homework>() {
                @Override
                public LayoutImpl parse(DelegateAdapter adapter, Homework data) {
                    return new HomeworkDelegate(data, new OnViewEventListener<Homework, HomeworkHolder>() {
                        @Override
                        public void onViewEvent(int eventCode, View view, Homework data, Bundle extra, HomeworkHolder holder, int position, DelegateAdapter adapter) {
                            // Here adapter and position are the nested adapter and the tapped
                            // homework's index within it, so the route gets the whole nested list
                            // plus the tapped index.
                            ArrayList<Homework> homeworks = adapter.selector(HomeworkDelegate.class).extractAll(
                                    Path.with(HomeworkDelegate.class, Homework.class).methodWith("getSource"));
                            Router.homeworkGroup(context, homeworks, homeworkCollectionDelegate.getTitle().toString(), position);
                        }
                    });
                }
            }).autoNotify();
        }
        // Copies of the outer row's position and adapter are needed because the plus item's
        // listener has parameters with the same names, which would shadow the outer ones.
        final int collectionPosition = position;
        final DelegateAdapter collectionAdapter = adapter;
        if (homeworkCollectionDelegate.tailEnable()) {
            holderAdapter.add(new PlusTailDelegate(0, new OnViewEventListener<Integer, PlusTailHolder>() {
                @Override
                public void onViewEvent(int eventCode, View view, Integer data, Bundle extra, PlusTailHolder holder, int position, DelegateAdapter adapter) {
                    new AlertDialog.Builder(context)
                            .setItems(R.array.image_menu, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The menu index i becomes the event code sent to the row's
                                    // delegate, together with this holder and the outer row's
                                    // position and adapter.
                                    homeworkCollectionDelegate.actionViewEvent(i, view, HomeworkCollectionHolder.this, collectionPosition, collectionAdapter);
                                }
                            })
                            .show();
                }
            })).autoNotify();
        }
    }
}
