/*
 * Binds one user-profile row by handing the row's TalkUser to the generated layout binding, which
 * then fills the views.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zenranix.teacher.phone.adapter.delegate.TIMUserProfileDelegate;
import com.zenranix.teacher.phone.databinding.LayoutTimUserProfileBinding;
import com.github.ixretro.adapter.AbsDataBindingHolder;

import org.jetbrains.annotations.NotNull;

public class TIMUserProfileHolder extends AbsDataBindingHolder<TIMUserProfileDelegate, LayoutTimUserProfileBinding> {
    public TIMUserProfileHolder(@NotNull LayoutTimUserProfileBinding binding) {
        super(binding);
    }

    @Override
    public void onBindData(Context context, TIMUserProfileDelegate item, int position, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // The source is the TalkUser given to TIMUserProfileDelegate, already wrapped if it came
        // in as a TIMUserProfile.
        binding().setUser(item.getSource());
    }
}
