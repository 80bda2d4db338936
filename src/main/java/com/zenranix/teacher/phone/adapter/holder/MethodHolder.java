/*
 * Binds one selectable method entry. It shows the method's name, sets a selected state that
 * mirrors the delegate's checked flag, and on tap checks the entry through the adapter's
 * single-choice control.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.MethodDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.model.Method;

public class MethodHolder extends AbsViewHolder<MethodDelegate> {
    private AppCompatTextView nameTv;
    public MethodHolder(View itemView) {
        super(itemView);
        nameTv = findViewById(R.id.filter_name);
    }

    @Override
    public void onBindView(Context context, final MethodDelegate methodDelegate, final int position, DelegateAdapter adapter) {
        // The cast is unconditional, so this holder must only be bound by a SuperAdapter; any
        // other adapter throws ClassCastException here.
        final SuperAdapter extentionAdapter = (SuperAdapter) adapter;

        Method method = methodDelegate.getSource();
        nameTv.setText(method.name);
        itemView.setSelected(methodDelegate.isChecked());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extentionAdapter.singleControl().check(methodDelegate);
            }
        });
    }
}
