/*
 * Binds a Footer row into its data-binding layout, showing either a none block or a normal block.
 * The none block shows only when the state is neither loading nor success and the adapter is a
 * DataBindingAdapter whose isNone() returns true. Otherwise the normal block shows a progress bar
 * while loading, and shows the message when one is set.
 */
package com.github.ixretro.adapter.extension;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.github.ixretro.adapter.AbsDataBindingHolder;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.github.ixretro.starter.databinding.LayoutFooterBinding;

public class FooterHolder extends AbsDataBindingHolder<Footer, LayoutFooterBinding> {

    public FooterHolder(LayoutFooterBinding binding) {
        super(binding);
    }

    @Override
    public void onBindData(@NonNull Context context, @NonNull Footer footer, int position,
                           @NonNull RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        LayoutFooterBinding b = binding();
        b.setFooter(footer);
        int state = footer.getState();
        CharSequence msg = footer.getMessage();
        // For example, STATE_FAILED in an adapter whose isNone() is true shows the none block,
        // while STATE_LOADING never does.
        boolean none = state != Footer.STATE_LOADING && state != Footer.STATE_SUCCESS
                && adapter instanceof DataBindingAdapter && ((DataBindingAdapter) adapter).isNone();
        b.footerNone.setVisibility(none ? View.VISIBLE : View.GONE);
        b.footerNotNone.setVisibility(none ? View.GONE : View.VISIBLE);
        b.footerNoneMsg.setText(msg);
        // The action button stays hidden on every bind.
        b.footerNoneActionBtn.setVisibility(View.GONE);
        b.footerPb.setVisibility(state == Footer.STATE_LOADING ? View.VISIBLE : View.GONE);
        b.footerMsg.setText(msg);
        // A null or empty message hides the text, and so does the loading state.
        b.footerMsg.setVisibility(state != Footer.STATE_LOADING && !TextUtils.isEmpty(msg) ? View.VISIBLE : View.GONE);
    }
}
