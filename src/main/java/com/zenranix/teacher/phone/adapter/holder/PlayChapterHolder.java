/*
 * Binds one chapter of a video: a numbered title, its duration and a selected state. A tap on the
 * row makes it the single checked chapter. A collect icon asks the server to add the chapter's
 * video to the signed-in admin's material. One click listener serves both views and tells them
 * apart by view id. The server call is asynchronous, and each outcome is reported with a short
 * toast.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.PlayChapterDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.utils.DateFormatter;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayChapterHolder extends AbsViewHolder<PlayChapterDelegate> {

    private AppCompatTextView title;
    private AppCompatTextView duration;
    private AppCompatImageView collect;

    public PlayChapterHolder(View itemView) {
        super(itemView);

        title = findViewById(R.id.title);
        duration = findViewById(R.id.duration);
        collect = findViewById(R.id.collect);
    }

    @Override
    public void onBindView(Context context, PlayChapterDelegate playChapterDelegate, int position, DelegateAdapter adapter) {
        Chapter chapter = playChapterDelegate.getSource();

        // Numbering is one-based, so position 0 shows as chapter 1.
        title.setText(context.getString(R.string.text_chapter_title, position + 1, chapter.title));
        duration.setText(DateFormatter.formatMinuteSecond(chapter.duration));

        itemView.setSelected(playChapterDelegate.isChecked());

        // Dispatch compares ids, so the item view's id must differ from the collect icon's, or a
        // tap on the item would also start the server call.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == collect.getId()) {
                    // The video id is made a string by concatenation, and the admin id is read
                    // from the current account, which must have an admin at this point.
                    Api.getService()
                            .addVideoToMyMaterial("" + chapter.video_id,
                                    AccountManager.getInstance().getAdmin().admin_id)
                            .enqueue(new Callback<Return>() {
                                @Override
                                public void onResponse(Call<Return> call, Response<Return> response) {
                                    // Retrofit gives a null body for a non-successful HTTP status;
                                    // that case falls back to the HTTP status message. A body with
                                    // success false shows the server's own message instead.
                                    Return r = response.body();
                                    if (r != null) {
                                        if (r.success) {
                                            ToastCenter.with(context).text(R.string.toast_video_selected_success).showShort();
                                        } else {
                                            ToastCenter.with(context).text(r.message).showShort();
                                        }
                                    } else {
                                        ToastCenter.with(context).text(response.message()).showShort();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Return> call, Throwable t) {
                                    // Falls back to toString when the exception has no localized
                                    // message, so the toast never gets null text.
                                    ToastCenter.with(context).text(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString()).showShort();
                                }
                            });
                } else if (id == itemView.getId()) {
                    ((SuperAdapter) adapter).singleControl().check(playChapterDelegate);
                }
            }
        };

        itemView.setOnClickListener(clickListener);
        collect.setOnClickListener(clickListener);
    }
}
