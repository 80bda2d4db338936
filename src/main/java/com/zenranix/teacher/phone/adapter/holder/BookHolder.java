/*
 * Shows one ebook as a thumbnail and title; tapping the row opens that ebook's info screen through
 * Router.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.BookDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.wellero.base.utils.GlideHelper;
import com.wellero.base.Router;
import com.wellero.base.model.Ebook;

public class BookHolder extends AbsViewHolder<BookDelegate> {

    private static final String TAG = BookHolder.class.getSimpleName();

    private AppCompatImageView thumb;
    private AppCompatTextView name;

    public BookHolder(View itemView) {
        super(itemView);

        thumb = findViewById(R.id.thumb);
        name = findViewById(R.id.name);
    }

    @Override
    public void onBindView(final Context context, BookDelegate bookDelegate, int position, DelegateAdapter adapter) {
        final Ebook ebook = bookDelegate.getSource();
        name.setText(ebook.getTitle());
        GlideHelper.thumb(context, ebook.pic_url, thumb);

        // The listener is replaced on every bind, so a recycled row opens the ebook it now shows,
        // captured in the final local, not one from an earlier bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.bookInfo(context, ebook);
            }
        });
    }
}
