/*
 * Writes two text fields of a Crash into the two text views of a card, with no click handling.
 * setCrash stores the value, marks bit 0x1 under the lock and requests a rebind. executeBindings
 * takes and clears the flags and rewrites both views when either the crash bit or the one-time bit
 * 0x2 is set.
 */
package com.zenranix.teacher.phone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellero.base.model.Crash;

public class LayoutCrashBindingImpl extends LayoutCrashBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;

    public LayoutCrashBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the card at 0 and the two text views at 1 and 2, all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCrashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in the 0x3 mask, so the first pass writes both texts even before
                // setCrash.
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
        // Any other id returns false.
        if (15 == variableId) {
            setCrash((Crash) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCrash(@Nullable Crash Crash) {
        this.mCrash = Crash;
        synchronized(this) {
            // Example: setCrash on a bound view leaves the flags at 0x1, and 0x1 & 0x3 is nonzero,
            // so both views are rewritten on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Crash crash = mCrash;
        String crashSimpleCrashInfo = null;
        String crashCrashInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null crash leaves both strings null, which clears both views.
                if (crash != null) {
                    // read crash.simple_crash_info
                    crashSimpleCrashInfo = crash.simple_crash_info;
                    // read crash.crash_info
                    crashCrashInfo = crash.crash_info;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, crashSimpleCrashInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, crashCrashInfo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): crash
        flag 1 (0x2L): null
    flag mapping end*/
}
