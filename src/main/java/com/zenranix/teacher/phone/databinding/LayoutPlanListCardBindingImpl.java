/*
 * Implements the list card binding. The header shows title, the footer is shown or hidden by
 * showFooter, and the CardView root and RecyclerView are only held, never bound. Setters set a
 * dirty bit and request a rebind; executeBindings takes and clears the bits and updates just the
 * affected view. Bit 0x4 from invalidateAll marks a full rebind and is part of both masks.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldezo.live.R;

public class LayoutPlanListCardBindingImpl extends LayoutPlanListCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // recycler_view has no binding expression, so mapBindings finds it by its id and puts it
        // in slot 3 of the four-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public LayoutPlanListCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPlanListCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 2 for the footer, 1 for the header and 3 for the RecyclerView; slot 0, the
        // CardView root, is kept in this class.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        // The tags of bound views are cleared after capture; recyclerView is left alone because it
        // was found by id.
        this.footer.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets both the header text and the footer visibility, even before
        // any setter is called.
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
        // Id 13 routes to title and id 14 to showFooter; any other id returns false and the value
        // is ignored.
        if (13 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setShowFooter((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setShowFooter(@Nullable java.lang.Boolean ShowFooter) {
        this.mShowFooter = ShowFooter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock keeps bits that setters set during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean showFooter = mShowFooter;
        int showFooterViewVISIBLEViewGONE = 0;
        boolean showFooterBoolean = false;

        // The 0x6 mask means the showFooter bit 0x2 or the full bit 0x4. A null showFooter leaves
        // showFooterBoolean false, so the footer becomes GONE; TRUE gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {


                if (showFooter != null) {
                    // read showFooter
                    showFooterBoolean = showFooter;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(showFooterBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showFooter ? View.VISIBLE : View.GONE
                showFooterViewVISIBLEViewGONE = ((showFooterBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.footer.setVisibility(showFooterViewVISIBLEViewGONE);
        }
        // The 0x5 mask means the title bit 0x1 or the full bit 0x4. A null title is passed on to
        // setText as null.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.header, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never request a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): showFooter
        flag 2 (0x4L): null
        flag 3 (0x8L): showFooter ? View.VISIBLE : View.GONE
        flag 4 (0x10L): showFooter ? View.VISIBLE : View.GONE
    flag mapping end*/
}
