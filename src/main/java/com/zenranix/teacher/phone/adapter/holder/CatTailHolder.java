/*
 * Binds the trailing cell of a category's book list, which has no content of its own; tapping it
 * opens the category held by its CatTailDelegate, the same screen BookCatHolder's title opens.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.view.View;

import com.zenranix.teacher.phone.adapter.delegate.CatTailDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.Router;
import com.wellero.base.model.BookCat;

public class CatTailHolder extends AbsViewHolder<CatTailDelegate> {
    public CatTailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(final Context context, final CatTailDelegate catTailDelegate, int position, DelegateAdapter adapter) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.bookCat(context, catTailDelegate.getSource());
            }
        });
    }
}
