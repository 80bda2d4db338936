/*
 * Binds a video section card with a thumbnail, title and count line. A tap is forwarded to its
 * delegate as event code 1, together with this holder, its position and its adapter.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.SectionDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.model.MaterialVideo;
import com.github.ixretro.starter.widget.RatioImageView;

public class SectionHolder extends AbsViewHolder<SectionDelegate> {

    private RatioImageView thumbIv;
    private AppCompatTextView titleTv, countTv;

    public SectionHolder(View itemView) {
        super(itemView);

        thumbIv = findViewById(R.id.thumb);
        titleTv = findViewById(R.id.section_title);
        countTv = findViewById(R.id.count);
    }

    @Override
    public void onBindView(Context context, final SectionDelegate sectionDelegate, final int position, final DelegateAdapter adapter) {
        MaterialVideo video = sectionDelegate.getSource();

        GlideHelper.thumb(context, video.getImage(), thumbIv);

        titleTv.setText(video.title);
        // The count is the length of the video's chapter array, which must be non-null; with five
        // chapters, text_update_to is formatted with 5.
        countTv.setText(context.getString(R.string.text_update_to, video.chapter.length));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sectionDelegate.actionViewEvent(1, view, SectionHolder.this, position, adapter);
            }
        });
    }
}
