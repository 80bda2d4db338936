/*
 * Shows a course's summary as rendered markdown. When the view is created, it renders the course
 * passed in the "course" argument. When setChapterList is called later, the view is rendered again
 * with the course followed by each chapter. Tapping an image in the rendered text opens it through
 * Router.viewImage.
 */
package com.zenranix.teacher.phone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.github.ixretro.markdown.MarkdownView;
import com.wellero.base.Router;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.MetisCourse;

import java.util.List;

public class PlayInfoFragment extends PagerFragment {
    private static final String TAG = "PlayInfoFragment";

    private MarkdownView mWv;
    private MetisCourse mCourse;
    private List<Chapter> mChapterList;

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_summary);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // The course is read as soon as arguments arrive, so refresh can include it even if
        // onViewCreated has not yet re-read it.
        mCourse = args.getParcelable("course");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout params are not applied against a
        // container.
        return inflater.inflate(R.layout.fragment_play_info, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWv = findViewById(R.id.web_view);

        if (getArguments() != null) {
            mCourse = getArguments().getParcelable("course");
            mWv.loadMarkdown(mCourse.toMarkdown());
            mWv.setImageClickListener(new MarkdownView.ImageClickListener() {
                @Override
                public void onImageClick(String src, String alt) {
                    // The image's src is forwarded to the image viewer with the fixed "other" tag,
                    // and alt is not used.
                    Router.viewImage(getContext(), src, "other");
                }
            });
        }
    }

    /**
     * Replaces the whole chapter list and renders again at once, so it must be called after
     * onViewCreated has assigned mWv.
     */
    public void setChapterList (List<Chapter> chapterList) {
        mChapterList = chapterList;
        refresh();
    }

    private void refresh() {
        // One markdown string is built: the course block first when present, then one block per
        // chapter, each followed by '\n'. For example, a course plus two chapters gives three
        // blocks.
        StringBuilder builder = new StringBuilder();
        if (mCourse != null) {
            builder.append(mCourse.toMarkdown()).append('\n');
        }
        for (Chapter chapter : mChapterList) {
            builder.append(chapter.toMarkdown()).append('\n');
        }
        mWv.loadMarkdown(builder.toString());
    }
}
