/*
 * Holds the rows of a RecyclerView as LayoutImpl delegates and builds their holders by reflection.
 * Each mutator changes the items list at once and returns an AutoNotify carrying the matching
 * RecyclerView notify call. getItemViewType uses a row's layout id as its view type and records
 * that row's holder class under it. onCreateViewHolder then inflates that id and constructs the
 * recorded class, which relies on RecyclerView asking for a position's view type before it creates
 * a holder of that type. Binding hands the holder the context, the row, its position and this
 * adapter.
 */
package com.github.ixretro.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ixretro.adapter.impl.LayoutImpl;
import com.github.ixretro.selector.ListSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Adapter of the delegate generation: rows are LayoutImpl delegates bound by AbsViewHolders. */
public class DelegateAdapter extends RecyclerView.Adapter<AbsViewHolder> {

    private final Context context;
    protected final List<LayoutImpl> items = new ArrayList<>();
    /**
     * Shared extras exposed through bundle(); the adapter itself never reads or writes it.
     */
    private final Bundle bundle = new Bundle();
    /**
     * Maps a layout id to a holder class and is filled only by getItemViewType, so rows that share
     * a layout id but name different holder classes leave whichever was asked for last.
     */
    private final SparseArray<Class<? extends AbsViewHolder>> holderClasses = new SparseArray<>();

    public DelegateAdapter(Context context) {
        this.context = context;
    }

    public Bundle bundle() {
        return bundle;
    }

    public LayoutImpl get(int position) {
        return items.get(position);
    }

    public int indexOf(LayoutImpl layout) {
        return items.indexOf(layout);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public AutoNotify add(LayoutImpl layout) {
        items.add(layout);
        // The new row sits at index size - 1, so a fourth add reports an insert of 1 row at 3.
        return inserted(items.size() - 1, 1);
    }

    public AutoNotify addAll(List<? extends LayoutImpl> layouts) {
        // start is taken before adding, so the insert range begins at the old end.
        int start = items.size();
        items.addAll(layouts);
        return inserted(start, layouts.size());
    }

    public <D> AutoNotify addAll(List<D> list, DelegateParser<D> parser) {
        int start = items.size();
        // A null list adds nothing and yields an insert of 0 rows at the end.
        if (list != null) {
            for (D d : list) {
                items.add(parser.parse(this, d));
            }
        }
        // The count is measured from the list itself; for example, start 5 and three parsed rows
        // report an insert of 3 rows at 5.
        return inserted(start, items.size() - start);
    }

    public <D> AutoNotify addAll(D[] array, DelegateParser<D> parser) {
        // A null array is passed on as a null list, which the list overload treats as empty.
        return addAll(array == null ? null : Arrays.asList(array), parser);
    }

    /**
     * position is final so the Runnable can read it later; the row has already left items before
     * any notify runs.
     */
    public AutoNotify remove(final int position) {
        items.remove(position);
        return new AutoNotify(this, new Runnable() {
            @Override
            public void run() {
                notifyItemRemoved(position);
            }
        });
    }

    public AutoNotify clear() {
        items.clear();
        // Clearing reports a full data change rather than a removed range.
        return new AutoNotify(this, new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the AutoNotify for an insert of count rows at start; subclasses use it too.
     */
    protected AutoNotify inserted(final int start, final int count) {
        return new AutoNotify(this, new Runnable() {
            @Override
            public void run() {
                notifyItemRangeInserted(start, count);
            }
        });
    }

    public <T> ListSelector<T> selector(Class<T> clz) {
        return ListSelector.selector(clz, items);
    }

    @Override
    public int getItemViewType(int position) {
        LayoutImpl item = get(position);
        // The holder class is recorded on every call so that onCreateViewHolder can find it by the
        // returned view type.
        holderClasses.put(item.getLayout(), item.getHolderClass());
        return item.getLayout();
    }

    @NonNull
    @Override
    public AbsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id, as returned by getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        try {
            // The holder needs a constructor taking exactly one View; setAccessible lets a private
            // or package-private one be used.
            java.lang.reflect.Constructor<? extends AbsViewHolder> c = holderClasses.get(viewType).getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return c.newInstance(view);
        } catch (Exception e) {
            // Any reflection failure, such as the lack of a View constructor, is rethrown with the
            // holder class in the message.
            throw new IllegalStateException("Can not create " + holderClasses.get(viewType), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position) {
        // Going through get(position) means a subclass that overrides get, such as SuperAdapter,
        // binds its own extra row.
        holder.onBindView(context, get(position), position, this);
    }
}
