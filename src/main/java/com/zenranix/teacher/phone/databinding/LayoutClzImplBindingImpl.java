/*
 * Shows a class's name in a text view and forwards taps on the root layout to a click event
 * handler, together with the current class. Setters store a value, mark a bit in mDirtyFlags under
 * the lock and request a rebind. executeBindings takes and clears the bits and updates the name
 * only when the class bit or the one-time bit is set. The click listener is attached on the first
 * pass alone and reads mClz and mEvent at tap time.
 */
package com.zenranix.teacher.phone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;

public class LayoutClzImplBindingImpl extends LayoutClzImplBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers check_flag at index 2, so mapBindings finds that view by its id rather than by
        // a binding tag and it becomes the checkFlag field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_flag, 2);
    }
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutClzImplBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the name text at 1 and the check mark at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutClzImplBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the one-time bit 0x4 is set; it also satisfies the 0x5 mask, so the first
                // pass writes the name even before setClz.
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
        // Unknown ids return false; the known ids match those used with notifyPropertyChanged in
        // the setters.
        if (38 == variableId) {
            setClz((com.wellero.base.model.Class) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Class>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClz(@Nullable com.wellero.base.model.Class Clz) {
        this.mClz = Clz;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask but not in 0x4, so the name is refreshed and the listener
            // step is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Class> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings; the handler is read when the tap
            // happens, so no view needs updating.
            mDirtyFlags |= 0x2L;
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
        com.wellero.base.model.Class clz = mClz;
        java.lang.String clzName = null;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Class> event = mEvent;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null class leaves clzName null, which clears the text.
                if (clz != null) {
                    // read clz.name
                    clzName = clz.name;
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once on the first pass; setOnClickListener also makes the root clickable.
            this.mboundView0.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, clzName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.wellero.base.model.Class clz = mClz;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Class> event = mEvent;
        boolean eventNotNull = (event) != (null);
        // Taps before an event is set do nothing; the class handed on may be null.
        if (eventNotNull) {
            event.onClick(callbackArg_0, clz);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): clz
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
