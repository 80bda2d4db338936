/*
 * Shows a Checkable's thumbnail and a check box whose state comes from the current
 * CheckableManager, not from the delegate. Toggling the box calls the manager's check, so a
 * manager must exist whenever these rows are bound.
 */
package com.wellero.base.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CompoundButton;

import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.R;
import com.wellero.base.adapter.Checkable;
import com.wellero.base.adapter.delegate.SelectionDelegate;
import com.wellero.base.manager.CheckableManager;

public class SelectionHolder extends AbsViewHolder<SelectionDelegate> {

    private AppCompatImageView thumbIv = findViewById(R.id.selection_thumb);
    private AppCompatTextView nameTv;
    private AppCompatCheckBox checkBox = findViewById(R.id.selection_cb);

    public SelectionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Context context, SelectionDelegate selectionDelegate, int position, DelegateAdapter adapter) {
        final Checkable selection = selectionDelegate.getSource();
        GlideHelper.thumb(context, selection.getThumb(), thumbIv);
        // The listener is cleared first, so the setChecked call below does not run check and
        // toggle the item a second time.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(CheckableManager.current().isChecked(selection));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // check toggles rather than sets, so b is ignored and each user change flips the
                // item's membership once.
                CheckableManager.current().check(selection);
            }
        });
    }
}
