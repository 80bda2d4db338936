/*
 * Wires the account add layout's root view to a SquareAddEvent. setEvent stores the event and
 * raises its dirty flag, and executeBindings takes and clears the flags under a lock. Only a full
 * refresh does any view work, which is attaching mCallback54 to the root. A click reaches
 * _internalCallbackOnClick, which calls onAddClick on whatever event is set at that moment.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.adapter.event.SquareAddEvent;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;

public class LayoutAccountAddBindingImpl extends LayoutAccountAddBinding implements OnClickListener.Listener {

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
    private final LinearLayoutCompat mboundView0;
    @Nullable
    private final View.OnClickListener mCallback54;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/

    public LayoutAccountAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutAccountAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root LinearLayoutCompat is the only bound view, at index 0 of the array from
        // mapBindings.
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh flag is set, so the first executeBindings attaches the
                // click listener.
                mDirtyFlags = 0x2L;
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
        // Any id other than 2 is refused with false and leaves the binding unchanged.
        if (2 == variableId) {
            setEvent((SquareAddEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable SquareAddEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SquareAddEvent Event = mEvent;
        // A new event needs no view update because the click callback reads mEvent when the click
        // happens. After setEvent alone the flags are 0x1, and 0x1 & 0x2 is 0, so nothing is
        // touched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback54);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        SquareAddEvent Event = mEvent;



        eventJavaLangObjectNull = (Event) != (null);
        // A click with no event set does nothing; otherwise the clicked view is passed to
        // onAddClick.
        if (eventJavaLangObjectNull) {


            Event.onAddClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this always reports no change.
        return false;
    }
}
