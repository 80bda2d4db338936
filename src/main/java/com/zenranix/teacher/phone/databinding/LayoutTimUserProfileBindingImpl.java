/*
 * Shows a TalkUser as a name and an avatar. setUser stores the user and marks the binding dirty.
 * executeBindings later reads the user's name and face fields and writes them into the text view
 * and the image view. No other input drives the views.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutTimUserProfileBindingImpl extends LayoutTimUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_WITH_NULL_INCLUDES = null;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat rootLayout;

    /**
     * Bit 0x1 means the user changed and 0x2 means full invalidate; the -1 start is replaced with
     * 0x2 in the constructor.
     */
    private long dirtyFlags = -1;
    public LayoutTimUserProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views, the root and two children, into the bindings array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS_WITH_NULL_INCLUDES));
    }
    private LayoutTimUserProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes name and bindings[1] becomes profile; the order of the arguments
        // must follow the superclass constructor.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
        );
        this.rootLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.profile.setTag(null);
        setRootTag(root);
        // Ensures that the first pass writes both views, even if setUser is never called.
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
        // Any id other than 47 returns false and leaves the user unchanged; a non-TalkUser value
        // throws at the cast.
        if (47 == variableId) {
            setUser((com.zenranix.teacher.phone.talk.TalkUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.zenranix.teacher.phone.talk.TalkUser User) {
        // Passing null is allowed; the next pass then clears the name and passes a null face.
        this.mUser = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside a TalkUser are not observed; setUser must be called again to show them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared while locked, so a setUser call during the pass
            // leaves a bit set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String name = null;
        java.lang.String face = null;
        com.zenranix.teacher.phone.talk.TalkUser user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {



                // The fields are read directly, so a null user leaves both name and face null.
                if (user != null) {
                    // read user.name
                    name = user.name;
                    // read user.face
                    face = user.face;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, name);
            // GlideHelper.profile is called even when face is null; what it does in that case is
            // decided in that helper.
            com.wellero.base.utils.GlideHelper.profile(this.profile, face);
        }
    }

}
