/*
 * Concrete binding for the filter view, whose root is a single text view. Each setter stores a
 * variable, sets its bit in mDirtyFlags (0x1 filter, 0x2 event, 0x4 full refresh), notifies
 * observers and requests a rebind. executeBindings then reads and clears the mask and updates only
 * what those bits cover. The root text view shows filter.getName() and gets one click listener.
 * That listener calls _internalCallbackOnClick, which forwards the clicked view and the current
 * filter to the event handler.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.wellero.base.model.Filter;

public class LayoutVideoFilter1BindingImpl extends LayoutVideoFilter1Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback43;

    public LayoutVideoFilter1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0 is the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutVideoFilter1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass both writes the text and installs the
        // listener created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged in the setters; an unknown id
        // changes nothing and returns false.
        if (40 == variableId) {
            setFilter((Filter) variable);
        }
        else if (2 == variableId) {
            setEvent((ClickEventImpl<Filter>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilter(@Nullable Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable ClickEventImpl<Filter> Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Filter filter = mFilter;
        String filterName = null;

        // 0x5 covers the filter bit and the full-refresh bit. Example: after only setFilter the
        // mask is 0x1; 0x1 & 0x5 is nonzero, so the text updates, while 0x1 & 0x4 is zero, so the
        // listener stays as it was. After only setEvent the mask is 0x2 and neither branch runs.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null filter leaves filterName null, and null is passed as the text.
            if (filter != null) {
                // read filter.name
                filterName = filter.getName();
            }
            TextViewBindingAdapter.setText(this.mboundView0, filterName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Filter filter = mFilter;
        ClickEventImpl<Filter> event = mEvent;
        boolean eventJavaLangObjectNull = false;

        // The handler is read at click time, which is why the event bit needs no work in
        // executeBindings. A missing handler makes the click a no-op, and the filter, possibly
        // null, is passed as is.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            event.onClick(callbackArg_0, filter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
