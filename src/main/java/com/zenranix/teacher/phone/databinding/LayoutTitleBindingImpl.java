/*
 * Puts a title string into a text view that only this class can reach. setTitle stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings then copies and clears the flags and writes
 * the title when either the title bit or the full-invalidate bit (0x2) is set.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutTitleBindingImpl extends LayoutTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_WITH_NULL_INCLUDES = null;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat rootLayout;

    /**
     * This view is kept private and taken from bindings[1]; callers change it only through
     * setTitle.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatTextView titleView;

    /**
     * Bit 0x1 means the title changed and 0x2 means full invalidate; the -1 start value is
     * replaced with 0x2 in the constructor.
     */
    private long dirtyFlags = -1;
    public LayoutTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root LinearLayoutCompat at index 0 and the title text at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS_WITH_NULL_INCLUDES));
    }
    private LayoutTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is passed up apart from the binding component, the root and a local field count
        // of 0, since no observable fields are tracked.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Guarantees that a first pass writes the title view, even if it is null, before setTitle
        // is ever called.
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
        // Only id 13 is handled; other ids return false and leave mTitle unchanged.
        if (13 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The property change is announced with the same id 13 that setVariable accepts.
        notifyPropertyChanged(13);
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
            // The copy and clear happen while locked, so a setTitle call during the pass leaves
            // bit 0x1 set for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // For example, with flags 0x2 from invalidateAll the title is written even though setTitle
        // was never called.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

}
