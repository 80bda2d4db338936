/*
 * Builds a bookcase screen whose first row is a snapping banner carousel and whose later rows are
 * book categories, each with its own nested list of books. The view type is the layout resource
 * itself, so onCreateViewHolder inflates it directly. Because the banner takes row 0, row p reads
 * items and adapters at index p - 1. The add method keeps those two lists in step, and clear
 * empties both while the banner row stays.
 */
package com.zenranix.teacher.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.BannerItemImpl;
import com.zenranix.teacher.phone.adapter.delegate.BookImpl;
import com.zenranix.teacher.phone.adapter.event.DefaultBannerEvent;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.github.ixretro.adapter.LayoutImpl;
import com.wellero.base.Router;
import com.wellero.base.model.Banner;
import com.wellero.base.model.BookCat;
import com.wellero.base.model.Ebook;
import com.wellero.base.model.MainPage;

import java.util.ArrayList;
import java.util.List;

public class BookcaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds category data parallel to adapters, so index i of each list describes row i + 1.
     */
    private List<BookCat> items = new ArrayList<>();
    /**
     * Holds one nested adapter per category, made once in add, so rebinding a recycled row swaps
     * in the existing adapter rather than rebuilding its books.
     */
    private List<DataBindingAdapter> adapters = new ArrayList<>();
    private DataBindingAdapter bannerAdapter;
    /**
     * Shared by every category row's nested list, so book views can be reused across shelves.
     */
    private RecyclerView.RecycledViewPool pool;

    private EventImpl<Banner> event = DefaultBannerEvent.newInstance();

    public BookcaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        bannerAdapter = new DataBindingAdapter(context);
        pool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        if (viewType == R.layout.layout_bookcase) {
            BookcaseHolder holder = new BookcaseHolder(view);
            holder.recyclerView.setRecycledViewPool(pool);
            // While the layout is frozen, RecyclerView ignores scroll calls and defers layout
            // requests, so a shelf does not scroll on its own.
            holder.recyclerView.setLayoutFrozen(true);
            return holder;
        } else if (viewType == R.layout.layout_book_banner) {
            return new BookBannerHolder(view);
        }
        // Reached only for a view type other than the two layouts that getItemViewType returns.
        throw new IllegalStateException("no view holder can create");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BookcaseHolder) {
            onBindViewHolder((BookcaseHolder) viewHolder, position);
        } else if (viewHolder instanceof BookBannerHolder) {
            onBindViewHolder((BookBannerHolder) viewHolder, position);
        }
    }

    public void onBindViewHolder(@NonNull BookcaseHolder holder, int position) {
        // Position 0 is the banner, so position 3 reads items.get(2) and adapters.get(2).
        final BookCat cat = items.get(position - 1);
        holder.header.setText(cat.name);

        DataBindingAdapter adapter = adapters.get(position - 1);
        holder.recyclerView.setAdapter(adapter);

        // Recycled holders keep their decorations, so adding spacing only when none exists stops
        // it stacking up on each rebind.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new GridSpaceDecoration(context, R.dimen.margin_4));
        }

        // Rebuilt on every bind so that header and footer open the category now shown, not one
        // from an earlier bind.
        View.OnClickListener listener = v -> Router.bookCat(v.getContext(), cat);
        holder.header.setOnClickListener(listener);
        holder.footer.setOnClickListener(listener);
    }

    public void onBindViewHolder(@NonNull BookBannerHolder holder, int position) {
        holder.recyclerView.setAdapter(bannerAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per category plus the banner, so an empty bookcase still counts 1.
        return adapters.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.layout_book_banner;
        } else {
            return R.layout.layout_bookcase;
        }
    }

    public void add(MainPage.MainPageItem item) {
        // Empty categories get no row, which keeps items and adapters the same length.
        if (item.isNotEmpty()) {
            items.add(item.toBookCat());
            DataBindingAdapter adapter = new DataBindingAdapter(context);
            adapters.add(adapter);
            adapter.addAll(item.ebooks, new Converter<Ebook, LayoutImpl>() {
                @Override
                public LayoutImpl convert(Ebook ebook, @NonNull DataBindingAdapter adapter) {
                    return new BookImpl(ebook, null);
                }
            });
            // After the append, the new row's position equals adapters.size(): the first category
            // makes the count 2 and is inserted at position 1.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void addBanners(List<Ebook> banners) {
        // Appends to the carousel rather than replacing it, and every banner item shares the one
        // event.
        bannerAdapter.addAll(banners, new Converter<Ebook, LayoutImpl>() {
            @Override
            public LayoutImpl convert(Ebook book, @NonNull DataBindingAdapter adapter) {
                return new BannerItemImpl(book, event);
            }
        }).autoNotify();
    }

    public void clear() {
        // Read before clearing because the count drops to 1 afterwards. With three categories
        // oldSize is 4, so rows 1 to 3 go and the banner row remains.
        final int oldSize = getItemCount();
        items.clear();
        adapters.clear();
        bannerAdapter.clear().autoNotify();
        notifyItemRangeRemoved(1, oldSize - 1);
    }

    class BookBannerHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public BookBannerHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler_view);
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    class BookcaseHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView header;
        private RecyclerView recyclerView;
        private AppCompatTextView footer;

        public BookcaseHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            footer = itemView.findViewById(R.id.footer);
        }

    }

}
