/*
 * Concrete binding for the filter card, with three views: the root card, an image view and a text
 * view. Setters record a value and set a bit in mDirtyFlags (0x1 filter, 0x2 event, 0x4 full
 * refresh) before requesting a rebind. executeBindings takes and clears the mask and reads the
 * filter's name and image field once. It installs the click listener on the card only on a full
 * refresh. Whenever the filter or full-refresh bit is set, it pushes the thumbnail through
 * Bindings.thumb and the name into the text view. Clicks reach _internalCallbackOnClick, which
 * hands the view and the current filter to the event handler.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.github.ixretro.starter.widget.RatioCardView;
import com.wellero.base.Bindings;
import com.wellero.base.model.Filter;

public class LayoutVideoFilterItemBindingImpl extends LayoutVideoFilterItemBinding implements OnClickListener.Listener {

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
    private final RatioCardView mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback44;

    public LayoutVideoFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the card, 1 the image view and 2 the text view, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutVideoFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RatioCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new OnClickListener(this, 1);
        // The 0x4 bit makes the first pass cover every branch: 0x4 & 0x5 and 0x4 & 0x4 are both
        // nonzero, so the listener, thumbnail and name are all set.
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
        // An unknown id returns false without touching either variable.
        if (40 == variableId) {
            setFilter((Filter) variable);
        }
        else if (2 == variableId) {
            setEvent((EventImpl<Filter>) variable);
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
            // OR keeps bits already pending; setting the filter and then the event before a pass
            // leaves 0x3, so one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable EventImpl<Filter> Event) {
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
        String filterImage = null;

        // Both values are read here but applied in a later block, after the listener step. A null
        // filter leaves both null, and Bindings.thumb and setText then receive null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (filter != null) {
                    // read filter.name
                    filterName = filter.getName();
                    // read filter.image
                    filterImage = filter.image;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            Bindings.thumb(this.mboundView1, filterImage);
            TextViewBindingAdapter.setText(this.mboundView2, filterName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Filter filter = mFilter;
        EventImpl<Filter> event = mEvent;
        boolean eventJavaLangObjectNull = false;

        // The handler is read at click time, so one set after the last pass still works, which is
        // why bit 0x2 triggers nothing in executeBindings. With no handler the click is dropped.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            event.onClick(callbackArg_0, filter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
