/*
 * Builds rows for a RecyclerView from LayoutImpl items. getItemViewType records each layout id's
 * holder class in holderClasses, and onCreateViewHolder looks the class up by that id after
 * inflating the binding, so a type must be reported before its holder is created, which is the
 * order RecyclerView uses. Binding hands the item to the holder and flushes its binding at once.
 * The adapter also keeps the RecyclerViews it is attached to, so isShown can ask each one for a
 * bound view.
 */
package com.github.ixretro.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds LayoutImpl rows: the view type is the row's layout id, the holder is the row's holder
 * class built around the inflated binding.
 */
public abstract class AbsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Keyed by layout id. If items with the same layout give different holder classes, the class
     * recorded last is used.
     */
    private final SparseArray<Class<? extends AbsDataBindingHolder>> holderClasses = new SparseArray<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();

    public AbsAdapter(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    public abstract LayoutImpl getItem(int position);

    public abstract int index(LayoutImpl layout);

    @Override
    public int getItemViewType(int position) {
        LayoutImpl item = getItem(position);
        // Refreshed on every call, so the map follows the items currently reported.
        holderClasses.put(item.getLayout(), item.getHolderClass());
        return item.getLayout();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        Class<? extends AbsDataBindingHolder> holderClass = holderClasses.get(viewType);
        try {
            // The first declared constructor that takes a single argument matching the binding is
            // used, even a private one. Its parameter may be the concrete binding class or any
            // supertype, such as ViewDataBinding.
            for (Constructor<?> c : holderClass.getDeclaredConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(binding)) {
                    c.setAccessible(true);
                    return (RecyclerView.ViewHolder) c.newInstance(binding);
                }
            }
        } catch (Exception e) {
            // Reflection errors are wrapped here, as is the NullPointerException from a layout id
            // with no recorded class.
            throw new IllegalStateException("Can not create " + holderClass, e);
        }
        // Reached when the holder class has no one-argument constructor that accepts this binding.
        throw new IllegalStateException("No constructor " + holderClass.getSimpleName() + "(" + binding.getClass().getSimpleName() + ")");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AbsDataBindingHolder h = (AbsDataBindingHolder) holder;
        // The pending bindings are run right away, so the row's views hold the new data before
        // RecyclerView measures it rather than on the next frame.
        h.bindData(getItem(position), position, this);
        h.binding().executePendingBindings();
    }

    /**
     * Every holder this adapter makes is an AbsDataBindingHolder, so the cast holds.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((AbsDataBindingHolder) holder).onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((AbsDataBindingHolder) holder).onViewDetachedFromWindow();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A list, because one adapter can be attached to several RecyclerViews.
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerViews.remove(recyclerView);
    }

    /** True when a list shows the row at this position (a view is bound to it). */
    public boolean isShown(int position) {
        for (RecyclerView rv : recyclerViews) {
            // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
            // isShown is false for rows that are scrolled away.
            if (position >= 0 && rv.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
        }
        return false;
    }
}
