/*
 * Concrete binding for the footer layout. Its static table assigns each view id a slot, and the
 * constructor uses that table to find the views and pass them to the base class. A dirty-flag word
 * records whether a rebind is pending. invalidateAll sets the flag, and executeBindings clears it
 * without writing to any view. The footer variable is only stored.
 */
package com.github.ixretro.starter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.ixretro.adapter.extension.Footer;
import com.github.ixretro.starter.BR;
import com.github.ixretro.starter.R;

public class LayoutFooterBindingImpl extends LayoutFooterBinding {

    /**
     * The layout includes no other layouts, so no include table is given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here are the indices the constructor reads from the bindings array.
        // Slot 0 is kept for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_not_none, 1);
        sViewsWithIds.put(R.id.footer_msg, 2);
        sViewsWithIds.put(R.id.footer_pb, 3);
        sViewsWithIds.put(R.id.footer_none, 4);
        sViewsWithIds.put(R.id.footer_none_img, 5);
        sViewsWithIds.put(R.id.footer_none_msg, 6);
        sViewsWithIds.put(R.id.footer_none_action_btn, 7);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public LayoutFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (LinearLayoutCompat) bindings[4]
                , (Button) bindings[7]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (FrameLayout) bindings[1]
                , (ProgressBar) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that the layout inflater put on the root, once the views have been
        // mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one pending bit so hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than the footer, so callers can tell that the
        // variable was not applied.
        if (BR.footer == variableId) {
            setFooter((Footer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFooter(@Nullable Footer Footer) {
        // Stores the footer only. It changes no dirty flags and requests no rebind.
        this.mFooter = Footer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no change is ever
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so a flag set at the
        // same time is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
