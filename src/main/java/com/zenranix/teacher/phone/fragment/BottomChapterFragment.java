/*
 * Presents a bottom sheet listing a video's chapters as checkable rows and reports the picked
 * chapters back through OnChapterSelectListener. setVideo stores the video and listener and, once
 * the fragment is added, titles the toolbar and fills the SuperAdapter with ChapterDelegate rows
 * whose initial check state comes from the listener. onViewCreated builds the toolbar and adapter,
 * switches the adapter into multiple-check mode, then calls setVideo again with the stored values,
 * so a video handed over before the sheet is shown gets loaded at that point. The toolbar's finish
 * item collects the checked rows' chapters, passes them to the listener and dismisses the sheet.
 */
package com.zenranix.teacher.phone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.ChapterDelegate;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.extension.Checkable;
import com.github.ixretro.adapter.extension.MultipleController;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.MaterialVideo;

import java.util.List;

public class BottomChapterFragment extends BottomSheetDialogFragment {

    /**
     * isSelected is asked once per chapter while rows are built, to seed that row's check state.
     * onChooseFinish receives only the chapters whose rows are checked when finish is tapped.
     */
    public interface OnChapterSelectListener {
        boolean isSelected(MaterialVideo video, Chapter chapter);
        void onChooseFinish(MaterialVideo video, List<Chapter> selectedList);
    }

    private Toolbar mTb;
    private RecyclerView mRv;
    private SuperAdapter mAdapter = null;

    private MaterialVideo video;
    private OnChapterSelectListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_chapter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTb = view.findViewById(R.id.toolbar);
        mRv = view.findViewById(R.id.recycler_view);
        mAdapter = new SuperAdapter<>(getContext());

        mRv.setAdapter(mAdapter);
        // Multiple-check mode is started before any rows are added. The listener registered next
        // updates the subtitle count on each check change.
        mAdapter.multipleControl().start();
        mAdapter.multipleControl().setOnMultipleCheckedListener(multipleCheckedListener);

        mTb.inflateMenu(R.menu.menu_bottom_filter);
        mTb.setNavigationIcon(R.drawable.ic_arrow_left);
        mTb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean ret = false;
                switch (item.getItemId()) {
                    case R.id.edit_bar_finish:
                        // The selector keeps ChapterDelegate rows whose isChecked() equals true
                        // and extracts each one's getSource() chapter. Both methods are named by
                        // string, so these names must match ChapterDelegate's methods.
                        List<Chapter> chapterList = mAdapter
                                .selector(ChapterDelegate.class)
                                .where(Path.with(ChapterDelegate.class, Boolean.class).methodWith("isChecked"), Operator.OPERATOR_EQUAL, true)
                                .extractAll(Path.with(ChapterDelegate.class, Chapter.class).methodWith("getSource"));
                        if (listener != null) {
                            listener.onChooseFinish(video, chapterList);
                        }
                        dismiss();
                        ret = true;
                        break;
                }
                return ret;
            }
        });

        // The toolbar and adapter now exist, so any video and listener stored before the view was
        // created are applied here.
        setVideo(video, listener);
    }

    public void setVideo(final MaterialVideo video, final OnChapterSelectListener listener) {
        this.video = video;
        this.listener = listener;
        // Before the fragment is added, the call only records the video and listener, and the rows
        // are built later from onViewCreated.
        if (isAdded()) {
            mTb.setTitle(this.video.title);
            // Each chapter becomes a ChapterDelegate that starts checked only when a listener
            // exists and reports that chapter as selected.
            mAdapter.addAll(this.video.chapter, new DelegateParser<Chapter>() {
                @Override
                public LayoutImpl parse(DelegateAdapter adapter, Chapter data) {
                    ChapterDelegate delegate = new ChapterDelegate(data);
                    delegate.setChecked(listener != null && listener.isSelected(video, data));
                    return delegate;
                }
            }).autoNotify();
        }
    }

    /**
     * Only onCheckChanged does work here. The start, stop, all-checked and all-unchecked callbacks
     * are left empty.
     */
    private MultipleController.OnMultipleCheckedListener multipleCheckedListener =
            new MultipleController.OnMultipleCheckedListener() {
                @Override
                public void onControlStart() {
                }

                @Override
                public void onControlStop() {
                }

                @Override
                public void onCheckChanged(Checkable checkable, boolean checkAll) {
                    // The subtitle shows the checked count against the total rows through the
                    // string resource's format arguments, e.g. 3 and 12 when three of twelve
                    // chapters are checked.
                    mTb.setSubtitle(getString(R.string.text_group_spinner_selected,
                            mAdapter.multipleControl().getCheckedCount(), mAdapter.getItemCount()));
                }

                @Override
                public void onAllChecked(List<Checkable> checkableList) {

                }

                @Override
                public void onAllUnchecked(List<Checkable> checkableList) {

                }
            };
}
