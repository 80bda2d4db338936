/*
 * Shows one filter's name as a selectable row; the row's selected state mirrors the delegate's
 * checked flag, and a tap checks the delegate through the adapter's single control.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.CategoryDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.wellero.base.model.Filter;

public class CategoryHolder extends AbsViewHolder<CategoryDelegate> {

    private AppCompatTextView nameTv;

    public CategoryHolder(View itemView) {
        super(itemView);

        nameTv = findViewById(R.id.filter_name);
    }

    @Override
    public void onBindView(Context context, final CategoryDelegate categoryDelegate, final int position, final DelegateAdapter adapter) {
        final Filter filter = categoryDelegate.getSource();
        nameTv.setText(filter.name);

        itemView.setSelected(categoryDelegate.isChecked());
        // The click casts the owning adapter to SuperAdapter, so this holder needs one; in a plain
        // DelegateAdapter the cast would throw ClassCastException on tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SuperAdapter) adapter).singleControl().check(categoryDelegate);
            }
        });
    }
}
