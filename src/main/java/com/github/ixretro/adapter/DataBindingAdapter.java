/*
 * Keeps headers, data and footers in three lists plus one Footer object shown last once a footer
 * state is set, and works out positions by adding the sizes of the lists before. Content methods
 * change the lists at once and return an AutoNotify that already knows the fitting notify call;
 * the RecyclerView learns of the change only when the caller runs it. The footer-state methods
 * instead notify the RecyclerView themselves. Selections and selectors work on the data list only.
 */
package com.github.ixretro.adapter;

import android.content.Context;

import com.github.ixretro.adapter.extension.Footer;
import com.github.ixretro.adapter.selection.MultipleSelection;
import com.github.ixretro.adapter.selection.Selection;
import com.github.ixretro.adapter.selection.SingleSelection;
import com.github.ixretro.selector.Selector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Rows in this order: headers, data, footers and, once a notify*Footer call has been made, the
 * state footer (loading, success, empty or failed) as the last row.
 */
public class DataBindingAdapter extends AbsAdapter {

    private final List<LayoutImpl> headers = new ArrayList<>();
    private final List<LayoutImpl> data = new ArrayList<>();
    private final List<LayoutImpl> footers = new ArrayList<>();
    /**
     * A single Footer whose state and message are changed in place.
     */
    private final Footer footer = new Footer();
    /**
     * False until the first notify*Footer call, and reset only by clear().
     */
    private boolean footerShown = false;

    public DataBindingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers, 5 data rows, 1 footer and a shown state footer give 9 rows.
        return headers.size() + data.size() + footers.size() + (footerShown ? 1 : 0);
    }

    @Override
    public LayoutImpl getItem(int position) {
        // With 2 headers, 5 data rows and 1 footer, position 7 becomes 5 after the headers, then 0
        // after the data, so it returns footers[0]; position 8 returns the state footer. Any
        // position past the lists returns the state footer, even when it is not shown.
        if (position < headers.size()) {
            return headers.get(position);
        }
        position -= headers.size();
        if (position < data.size()) {
            return data.get(position);
        }
        position -= data.size();
        if (position < footers.size()) {
            return footers.get(position);
        }
        return footer;
    }

    @Override
    public int index(LayoutImpl layout) {
        // The lists are searched with equals, so of two equal rows the first one's position is
        // returned. The state footer is found only while it is shown; otherwise the result is -1.
        int i = headers.indexOf(layout);
        if (i >= 0) {
            return i;
        }
        i = data.indexOf(layout);
        if (i >= 0) {
            return headers.size() + i;
        }
        i = footers.indexOf(layout);
        if (i >= 0) {
            return headers.size() + data.size() + i;
        }
        return footerShown && layout == footer ? getItemCount() - 1 : -1;
    }

    public int indexOfData(LayoutImpl layout) {
        return data.indexOf(layout);
    }

    public int getAdapterPositionOfData(int dataIndex) {
        // There is no bounds check: this is just the data index moved past the headers.
        return headers.size() + dataIndex;
    }

    public List<LayoutImpl> getDataList() {
        // The live list: changes made to it here send no notification.
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    public boolean isDataEmpty() {
        return data.isEmpty();
    }

    public boolean isDataNotEmpty() {
        return !data.isEmpty();
    }

    public boolean isHeaderEmpty() {
        return headers.isEmpty();
    }

    public boolean isEmpty() {
        // The state footer is left out.
        return headers.isEmpty() && data.isEmpty() && footers.isEmpty();
    }

    private AutoNotify inserted(final int position, final int count) {
        // The position and count are fixed at the time of the change, so autoNotify reports them
        // even if it runs later.
        return new AutoNotify(this, new Runnable() {
            @Override
            public void run() {
                notifyItemRangeInserted(position, count);
            }
        });
    }

    private AutoNotify changed() {
        // Used where no exact position is known; it refreshes every row.
        return new AutoNotify(this, new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public AutoNotify add(LayoutImpl layout) {
        return add(data.size(), layout);
    }

    public AutoNotify add(int index, LayoutImpl layout) {
        data.add(index, layout);
        // The index is within the data list. With 2 headers, index 0 is reported as insertion at
        // adapter position 2.
        return inserted(headers.size() + index, 1);
    }

    public AutoNotify addAll(List<? extends LayoutImpl> layouts) {
        // The start is taken before the rows are added: 2 headers and 5 data rows plus 3 new rows
        // give inserted(7, 3).
        int start = headers.size() + data.size();
        data.addAll(layouts);
        return inserted(start, layouts.size());
    }

    public <D> AutoNotify addAll(List<D> list, Converter<D, ? extends LayoutImpl> converter) {
        int start = headers.size() + data.size();
        int count = 0;
        if (list != null) {
            for (D d : list) {
                LayoutImpl layout = converter.convert(d, this);
                // Items the converter turns into null are skipped and not counted.
                if (layout != null) {
                    data.add(layout);
                    count++;
                }
            }
        }
        return inserted(start, count);
    }

    public <D> AutoNotify addAll(D[] array, Converter<D, ? extends LayoutImpl> converter) {
        // A null array is passed on as a null list, so nothing is added and the count is 0.
        return addAll(array == null ? null : Arrays.asList(array), converter);
    }

    public <D> AutoNotify addAll(List<D> list, ListConverter<D> converter) {
        int start = headers.size() + data.size();
        int count = 0;
        if (list != null) {
            for (D d : list) {
                Collection<? extends LayoutImpl<?>> layouts = converter.convert(d, this);
                data.addAll(layouts);
                count += layouts.size();
            }
        }
        return inserted(start, count);
    }

    public AutoNotify addHeader(LayoutImpl layout) {
        headers.add(layout);
        // The new header is last among the headers, so its position is the new size minus 1.
        return inserted(headers.size() - 1, 1);
    }

    public AutoNotify addFooter(LayoutImpl layout) {
        footers.add(layout);
        // The new footer sits after all headers, data and earlier footers.
        return inserted(headers.size() + data.size() + footers.size() - 1, 1);
    }

    /** Removes a row, or the data row whose source equals o. */
    public AutoNotify remove(Object o) {
        // A LayoutImpl is used as it is. Anything else is matched to the first data row whose
        // non-null source equals it.
        LayoutImpl layout = o instanceof LayoutImpl ? (LayoutImpl) o : null;
        for (int i = 0; layout == null && i < data.size(); i++) {
            Object source = data.get(i).getSource();
            if (source != null && source.equals(o)) {
                layout = data.get(i);
            }
        }
        // The state footer and rows not found here are not removed; they get a full refresh
        // instead.
        final int position = layout == null || layout == footer ? -1 : index(layout);
        if (position < 0) {
            return changed();
        }
        layout.setSelected(false); // a removed row is no longer chosen
        // The position is taken before the removal. The row is removed from the first list that
        // holds it, in the order headers, data, footers.
        if (!headers.remove(layout) && !data.remove(layout)) {
            footers.remove(layout);
        }
        return new AutoNotify(this, new Runnable() {
            @Override
            public void run() {
                notifyItemRemoved(position);
            }
        });
    }

    /** Removes the data row at dataIndex. */
    public AutoNotify remove(int dataIndex) {
        // The cast picks remove(Object) rather than this method. A bad index throws from data.get.
        return remove((Object) data.get(dataIndex));
    }

    public AutoNotify removeMany(Collection<? extends LayoutImpl> layouts) {
        // Every passed row is unselected, even ones not in the adapter. removeAll also drops every
        // equal occurrence from all three lists.
        for (LayoutImpl layout : layouts) {
            layout.setSelected(false);
        }
        headers.removeAll(layouts);
        data.removeAll(layouts);
        footers.removeAll(layouts);
        return changed();
    }

    public AutoNotify removeManyData(Collection<?> sources) {
        // The loop walks backwards, so a removal does not shift the rows still to be visited.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (sources.contains(data.get(i).getSource())) {
                data.remove(i).setSelected(false);
            }
        }
        return changed();
    }

    /** Puts layout in place of the data row with the same id (or the equal row). */
    public AutoNotify replace(LayoutImpl layout) {
        for (int i = 0; i < data.size(); i++) {
            LayoutImpl old = data.get(i);
            // A row matches by equals or by an equal non-null id, and only the first match is
            // replaced. With no match nothing changes, but a full refresh is still returned.
            if (old.equals(layout) || (old instanceof AbsLayoutImpl && layout instanceof AbsLayoutImpl
                    && ((AbsLayoutImpl) old).id() != null && ((AbsLayoutImpl) old).id().equals(((AbsLayoutImpl) layout).id()))) {
                data.set(i, layout);
                final int position = headers.size() + i;
                return new AutoNotify(this, new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }
        }
        return changed();
    }

    public AutoNotify clearData() {
        // Headers, footers and the state footer stay.
        data.clear();
        return changed();
    }

    public AutoNotify clear() {
        headers.clear();
        data.clear();
        footers.clear();
        footerShown = false;
        return changed();
    }

    public <T> Selector<T> dataSelector(Class<T> clz) {
        // Only the data rows are searched, not headers or footers.
        return Selector.selector(clz, data);
    }

    public <T> Selector<T> getDataSelector(Class<T> clz) {
        return dataSelector(clz);
    }

    public SingleSelection singleSelection() {
        return Selection.obtainSingle(this);
    }

    public MultipleSelection multipleSelection() {
        return Selection.obtainMultiple(this);
    }

    /** True when the state footer shows its full-size "nothing here" form. */
    public boolean isNone() {
        // Judged only by the data list; headers and footers do not count.
        return isDataEmpty();
    }

    public boolean isLoading() {
        // A loading state does not count while the footer row is not shown.
        return footerShown && footer.getState() == Footer.STATE_LOADING;
    }

    private void notifyFooter(int state, CharSequence message) {
        // The first call sets footerShown before counting, so the new last row is inserted: with 2
        // headers, 5 data rows and no footers it is inserted at 7. Later calls only report that
        // last row as changed.
        footer.setState(state, message);
        if (footerShown) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            footerShown = true;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private CharSequence text(int resId, Object... args) {
        // Without args, plain getString is used, so a resource containing % is not run through
        // formatting.
        return args.length == 0 ? context().getString(resId) : context().getString(resId, args);
    }

    public void notifyLoadingFooter() {
        // No message is passed, so the footer shows only its state.
        notifyFooter(Footer.STATE_LOADING, null);
    }

    public void notifySuccessFooter() {
        notifyFooter(Footer.STATE_SUCCESS, null);
    }

    public void notifySuccessFooter(int resId, Object... args) {
        notifyFooter(Footer.STATE_SUCCESS, text(resId, args));
    }

    public void notifySuccessFooter(CharSequence message) {
        notifyFooter(Footer.STATE_SUCCESS, message);
    }

    public void notifyEmptyFooter() {
        notifyFooter(Footer.STATE_EMPTY, null);
    }

    public void notifyEmptyFooter(int resId, Object... args) {
        notifyFooter(Footer.STATE_EMPTY, text(resId, args));
    }

    public void notifyEmptyFooter(CharSequence message) {
        notifyFooter(Footer.STATE_EMPTY, message);
    }

    public void notifyFailedFooter() {
        notifyFooter(Footer.STATE_FAILED, null);
    }

    public void notifyFailedFooter(int resId, Object... args) {
        notifyFooter(Footer.STATE_FAILED, text(resId, args));
    }

    public void notifyFailedFooter(CharSequence message) {
        notifyFooter(Footer.STATE_FAILED, message);
    }
}
