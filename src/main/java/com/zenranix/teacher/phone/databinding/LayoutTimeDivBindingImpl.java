/*
 * Writes the time string into the divider's only text view. setTime stores the value and sets bit
 * 0x1, and the constructor's invalidateAll sets bit 0x2. executeBindings copies and clears the
 * flags under lock, then writes the text whenever either bit was set.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutTimeDivBindingImpl extends LayoutTimeDivBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_WITH_NULL_INCLUDES = null;
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * Bit 0x1 means time changed and 0x2 means full invalidate; the initial -1 is replaced with
     * 0x2 in the constructor.
     */
    private long dirtyFlags = -1;
    public LayoutTimeDivBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped by index: the root FrameLayout at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS_WITH_NULL_INCLUDES));
    }
    private LayoutTimeDivBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.timeDivStr.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind() on that view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 46 is accepted; anything else returns false, and a non-String value throws at
        // the cast.
        if (46 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTime(@Nullable java.lang.String Time) {
        // null is allowed and clears the text on the next pass.
        this.mTime = Time;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The listeners are notified before the rebind is requested, so observers see the new
        // value while the views may still show the old one.
        notifyPropertyChanged(46);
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
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags while locked means a setTime call during this pass is not lost
            // and schedules another pass.
            this.dirtyFlags = 0;
        }
        java.lang.String Time = mTime;

        // 0x3 covers both the time bit and the full-invalidate bit; for example, after only
        // setTime the flags are 0x1 and the text is written.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeDivStr, Time);
        }
    }

}
