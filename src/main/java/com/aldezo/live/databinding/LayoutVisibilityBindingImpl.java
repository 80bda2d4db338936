/*
 * Implements the layout_visibility binding with a bit set of dirty flags. Setting the model marks
 * bit 0x1, setting the event marks bit 0x2, and a full refresh marks bit 0x4. Each setter
 * schedules a rebind, and executeBindings then writes the title text and attaches the click
 * callback as the bits require. Clicks go through the generated OnClickListener back to
 * _internalCallbackOnClick, which reads the current event and model at that moment and calls the
 * event.
 */
package com.aldezo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.base.model.Visibility;
import com.aldezo.live.BR;
import com.aldezo.live.adapter.holder.ClickEvent;
import com.aldezo.live.generated.callback.OnClickListener;

public class LayoutVisibilityBindingImpl extends LayoutVisibilityBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts and no extra id-mapped views, so only the root view is bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutVisibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects one view, the root text view, which ends up at bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutVisibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        // Clears the tag the data binding build puts on the view, then records this binding on the
        // root.
        this.visibilityItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks a full refresh so the first executeBindings both sets the text and attaches the
        // click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet the text is still refreshed, because the text checks
                // use mask 0x5, which includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so pending work is just a nonzero flag word.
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
        if (BR.visibility == variableId) {
            setVisibility((Visibility) variable);
        }
        else if (BR.event == variableId) {
            setEvent((ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibility(@Nullable Visibility Visibility) {
        // Stores the model, marks bit 0x1, notifies observers of BR.visibility and schedules a
        // rebind. The text changes on that rebind or on executePendingBindings.
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable ClickEvent<Visibility> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // No check in executeBindings reads bit 0x2. The new event takes effect on the next
            // click, because the click handler reads mEvent at that time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Visibility visibility = mVisibility;
        java.lang.String visibilityTitle = null;

        // For example, after setVisibility alone the flags are 0x1, so the text is set but the
        // listener is not reattached. After invalidateAll the flags are 0x4, so both happen.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves the title null, so the text view shows no text.
                if (visibility != null) {
                    // read visibility.title
                    visibilityTitle = visibility.title;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback1 never changes, so it is attached only on a full refresh.
            this.visibilityItem.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.visibilityItem, visibilityTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // visibility
        Visibility visibility = mVisibility;
        // event
        ClickEvent<Visibility> event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            // The model passed on may be null if none was set.
            event.onClick(callbackArg_0, visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibility
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
