/*
 * Shows a TalkUser's name in the layout's Chip. setUser stores the user, sets bit 0x1 and requests
 * a rebind. executeBindings copies and clears the bits under the lock. If either the user bit or
 * the full-refresh bit 0x2 is set, it writes user.name to the chip.
 */
package com.zenranix.teacher.phone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.talk.TalkUser;

public class LayoutGroupMemberMiniBindingImpl extends LayoutGroupMemberMiniBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With both of these null, mapBindings finds the root and the chip by their tags, in slots 0
     * and 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutGroupMemberMiniBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutGroupMemberMiniBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.ixretro.starter.widget.Chip) bindings[1]
            );
        this.chip.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass runs and sets the chip
        // text even before any user is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 47 returns false and changes nothing.
        if (47 == variableId) {
            setUser((TalkUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable TalkUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setUser call that arrives during
        // the pass stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        TalkUser User = mUser;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null user leaves userName null, and the chip's text is then set to null.
                if (User != null) {
                    // read user.name
                    userName = User.name;
                }
        }
        // This uses the same 0x3 mask as above, so either 0x1 from setUser or 0x2 from
        // invalidateAll updates the chip.
        if ((dirtyFlags & 0x3L) != 0) {

            this.chip.setText(userName);
        }
    }

    /**
     * Always returns false, because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
