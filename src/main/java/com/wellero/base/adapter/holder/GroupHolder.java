/*
 * Fills a group row from the delegate's Group: the thumbnail, the name, the number field with an
 * icon chosen by isPublic, and a check box shown only when the adapter's bundle enables
 * isCheckable. The check box writes its state back to the delegate. Row clicks are sent to the
 * delegate as view event code 1 and long clicks as code 2.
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
import com.wellero.base.adapter.delegate.GroupDelegate;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Group;

public class GroupHolder extends AbsViewHolder<GroupDelegate> {

    private AppCompatImageView thumbIv = findViewById(R.id.group_thumb);
    private AppCompatTextView nameTv = findViewById(R.id.group_name);
    private AppCompatTextView countTv = findViewById(R.id.group_count);
    private AppCompatCheckBox checkBox = findViewById(R.id.group_cb);

    public GroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Context context, final GroupDelegate groupDelegate, final int position, final DelegateAdapter adapter) {
        final Group group = groupDelegate.getSource();
        GlideHelper.group(context, group.preview, thumbIv);
        nameTv.setText(group.name);
        // Concatenating with an empty string turns the int into text. Passing the int alone would
        // make setText read it as a string resource id.
        countTv.setText("" + group.number);
        int drawable;
        if (group.isPublic()) {
            drawable = R.drawable.ic_google_drive;
        } else {
            drawable = R.drawable.ic_folder_outline;
        }
        countTv.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        // A missing key reads as false, so the check box stays hidden unless the adapter's bundle
        // sets it.
        boolean isCheckable = adapter.bundle().getBoolean("isCheckable");

        // The listener is cleared before setChecked, so that restoring state on a recycled row
        // does not fire the previous row's listener and overwrite that row's delegate.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(isCheckable ? View.VISIBLE : View.GONE);
        checkBox.setChecked(groupDelegate.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                groupDelegate.setChecked(b);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupDelegate.actionViewEvent(1, view, GroupHolder.this, position, adapter);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // only the group's admin gets the long-click event
                if (AccountManager.getInstance().isMe(group.admin_id)) {
                    groupDelegate.actionViewEvent(2, view, GroupHolder.this, position, adapter);
                }
                // This returns true even when no event is sent, so the long click is always
                // consumed and never falls through to the click listener.
                return true;
            }
        });
    }
}
