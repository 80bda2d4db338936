/*
 * Binds one category Filter into a grid cell. The constructor looks up the thumbnail and name
 * views once. Each bind loads the filter's image through GlideHelper, sets its name, and wires a
 * click that hands the same filter to Router.categoryGroup. The holder keeps no state beyond the
 * two view references, so rebinding a recycled cell overwrites image, text and listener together.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.SquareCategoryDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.Router;
import com.wellero.base.model.Filter;

public class SquareCategoryHolder extends AbsViewHolder<SquareCategoryDelegate> {

    private AppCompatImageView thumb;
    private AppCompatTextView name;

    @Override
    public void onBindView(final Context context, SquareCategoryDelegate delegate, int position, DelegateAdapter adapter) {

        final Filter filter = delegate.getSource();
        GlideHelper.group(context, filter.image, thumb);
        name.setText(filter.name);

        // The listener is replaced on every bind, so a recycled cell routes to the filter captured
        // in its latest bind rather than one from an earlier position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.categoryGroup(context, filter);
            }
        });
    }

    public SquareCategoryHolder(View itemView) {
        super(itemView);
        thumb = findViewById(R.id.thumb);
        name = findViewById(R.id.name);
    }
}
