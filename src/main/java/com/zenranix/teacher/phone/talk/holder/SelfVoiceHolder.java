/*
 * View holder for the self-voice layout. A bind fills in the nickname, the avatar and the clip
 * length, then gives the duration view a click listener. The click plays the element's local file
 * when it exists. Otherwise it first downloads the sound into the external cache and plays it from
 * there after a successful download. A download error or a playback IOException is reported with a
 * short toast.
 */
package com.zenranix.teacher.phone.talk.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.manager.VoiceManager;
import com.zenranix.teacher.phone.talk.delegate.SelfVoiceDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.nulldreams.notify.toast.ToastCenter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;

import java.io.File;
import java.io.IOException;

public class SelfVoiceHolder extends AbsViewHolder<SelfVoiceDelegate> {

    private AppCompatImageView profileIv = findViewById(R.id.tim_profile);
    private AppCompatTextView voiceTv = findViewById(R.id.voice_view);
    private AppCompatTextView nameTv = findViewById(R.id.tim_sender);

    public SelfVoiceHolder(View itemView) {
        super(itemView);
        profileIv.setTag(null);
    }

    @Override
    public void onBindView(Context context, SelfVoiceDelegate selfVoiceDelegate, int position, DelegateAdapter adapter) {
        TIMUserProfile profile = selfVoiceDelegate.getProfile();
        final TIMSoundElem sound = selfVoiceDelegate.getSource();

        // The profile is read with no null check, so the delegate needs a non-null profile.
        nameTv.setText(profile.getNickName());
        // Shows the duration followed by "s"; a duration of 12 becomes "12s".
        voiceTv.setText(sound.getDuration() + "s");
        GlideHelper.profile(context, profile.getFaceUrl(), profileIv);

        // Each bind installs a fresh listener over the old one, so the click uses the sound
        // element captured from the current binding.
        voiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the element's own local file exists decides between playing it now and
                // downloading it first.
                final File f = new File(sound.getPath());
                if (!f.exists()) {
                    // The file name is built from the sound's UUID under the voice folder of
                    // getExternalCacheDir(), so repeat clicks on the same element use the same
                    // target path.
                    final File file = new File(context.getExternalCacheDir(), "voice" + File.separator + "voice_" + sound.getUuid() + ".arm");
                    // Creates the voice folder first, so the download has a parent folder to write
                    // into.
                    file.getParentFile().mkdirs();
                    // The download is asynchronous; playback begins only in onSuccess, after the
                    // file has been written.
                    sound.getSoundToFile(file.getAbsolutePath(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            // This branch's toast text differs from OtherVoiceHolder's: it says
                            // "voice download failed".
                            ToastCenter.with(context).text("voice download failed").showShort();
                        }

                        @Override
                        public void onSuccess() {
                            try {
                                VoiceManager.getInstance(context).startPlay(file.getAbsolutePath(), true);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The playback IOException is printed and surfaced as a toast
                                // rather than propagated.
                                ToastCenter.with(context).text("play exception").showShort();
                            }
                        }
                    });
                } else {
                    // The existing local file is played directly, so no download and no cache path
                    // are involved.
                    try {
                        VoiceManager.getInstance(context).startPlay(f.getAbsolutePath(), true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastCenter.with(context).text("play exception").showShort();
                    }
                }
            }
        });
    }

}
