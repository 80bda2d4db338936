/*
 * Base holder for chat voice rows: play passes a sound element to VoiceManager, using the
 * element's own path when that file exists and otherwise downloading it into the external cache
 * first. The speaker flag is passed through, and playback IO failures show a short toast.
 */
package com.zenranix.teacher.phone.talk.holder;

import android.content.Context;
import android.view.View;

import com.zenranix.teacher.phone.manager.VoiceManager;
import com.zenranix.teacher.phone.talk.delegate.TIMVoiceDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.nulldreams.notify.toast.ToastCenter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.IOException;

public abstract class TIMVoiceHolder<T extends TIMVoiceDelegate> extends AbsViewHolder<T> {

    public TIMVoiceHolder(View itemView) {
        super(itemView);
    }

    public void play(final Context context, TIMSoundElem sound, boolean speaker) {

        final File f = new File(sound.getPath());
        if (!f.exists()) {
            // Named after the element's uuid, so each sound gets its own cache file.
            final File file = new File(context.getExternalCacheDir(), "voice" + File.separator + "voice_" + sound.getUuid() + ".arm");
            file.getParentFile().mkdirs();
            // Playback starts only after the download succeeds; on error nothing plays.
            sound.getSoundToFile(file.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    // startPlay can throw IOException inside the callback, so it is caught here as
                    // well as in the direct branch.
                    try {
                        VoiceManager.getInstance(context).startPlay(file.getAbsolutePath(), speaker);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastCenter.with(context).text("play exception").showShort();
                    }
                }
            });
        } else {
            try {
                VoiceManager.getInstance(context).startPlay(f.getAbsolutePath(), speaker);
            } catch (IOException e) {
                e.printStackTrace();
                ToastCenter.with(context).text("play exception").showShort();
            }
        }

    }
}
