/*
 * Renders one book category as a title above a nested RecyclerView of its ebooks. The holder keeps
 * one inner DelegateAdapter for its whole life. Each bind empties it, adds a BookDelegate for each
 * ebook in the delegate's bundle, and appends a CatTailDelegate as the last cell. Tapping the
 * title or the tail cell goes to the same category screen.
 */
package com.zenranix.teacher.phone.adapter.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.BookCatDelegate;
import com.zenranix.teacher.phone.adapter.delegate.BookDelegate;
import com.zenranix.teacher.phone.adapter.delegate.CatTailDelegate;
import com.github.ixretro.adapter.AbsViewHolder;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.wellero.base.Router;
import com.wellero.base.model.BookCat;
import com.wellero.base.model.Ebook;

import java.util.List;

public class BookCatHolder extends AbsViewHolder<BookCatDelegate> {

    private static final String TAG = BookCatHolder.class.getSimpleName();

    private AppCompatTextView title;
    private RecyclerView mRv;
    private DelegateAdapter mAdapter;

    public BookCatHolder(View itemView) {
        super(itemView);

        title = findViewById(R.id.cat_name);
        mRv = findViewById(R.id.cat_books);

        mAdapter = new DelegateAdapter(itemView.getContext());
        mRv.setAdapter(mAdapter);
        // The decoration is added once here; adding it on every bind would stack another spacing
        // decoration each time the holder is reused.
        mRv.addItemDecoration(new GridSpaceDecoration(itemView.getContext(), R.dimen.margin_small));
    }

    @Override
    public void onBindView(final Context context, final BookCatDelegate bookCatDelegate, int position, DelegateAdapter adapter) {
        final BookCat bookCat = bookCatDelegate.getSource();
        title.setText(bookCat.name);

        final List<Ebook> ebooks = bookCatDelegate.bundle().getParcelableArrayList("ebooks");
        // The pool comes from the delegate, so inner lists given the same pool can reuse each
        // other's recycled book views.
        mRv.setRecycledViewPool(bookCatDelegate.getPool());

        // Clearing first drops the previous category's books when this holder is rebound. With
        // null ebooks only the tail is added. With three ebooks the inner list ends with four
        // cells, the tail at index 3.
        mAdapter.clear().autoNotify();
        if (ebooks != null) {
            mAdapter.addAll(ebooks, new DelegateParser<Ebook>() {
                @Override
                public LayoutImpl parse(DelegateAdapter adapter, Ebook ebook) {
                    return new BookDelegate(ebook);
                }
            }).autoNotify();
        }
        CatTailDelegate tail = new CatTailDelegate(bookCat);
        mAdapter.add(tail).autoNotify();
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.bookCat(context, bookCat);
            }
        });
    }
}
