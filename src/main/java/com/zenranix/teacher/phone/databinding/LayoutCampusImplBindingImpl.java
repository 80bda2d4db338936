/*
 * Shows a campus name in the layout's only view, its root text view. setCampus stores the value,
 * sets a dirty bit and requests a rebind. executeBindings snapshots and clears the bits, then
 * writes the name. There are no click listeners here.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellero.base.model.Campus;

public class LayoutCampusImplBindingImpl extends LayoutCampusImplBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no views found by id only.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView0;

    public LayoutCampusImplBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot: the root text view is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutCampusImplBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.support.v7.widget.AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this call, the first pass would run only after setCampus; with it, the text is
        // set at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; the 0x3 mask in executeBindings covers it and the
                // campus bit.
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
        // The id matches the one setCampus passes to notifyPropertyChanged; any other id returns
        // false.
        if (33 == variableId) {
            setCampus((Campus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCampus(@Nullable Campus Campus) {
        this.mCampus = Campus;
        synchronized(this) {
            // Example: starting from 0x2, setCampus gives 0x3; either bit alone is enough for the
            // next pass to set the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
            // Copy and clear under the lock so that a concurrent setCampus keeps its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // campus
        Campus campus = mCampus;
        java.lang.String campusName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null campus leaves campusName null, which clears the text.
                if (campus != null) {
                    // read campus.name
                    campusName = campus.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, campusName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): campus
        flag 1 (0x2L): null
    flag mapping end*/
}
