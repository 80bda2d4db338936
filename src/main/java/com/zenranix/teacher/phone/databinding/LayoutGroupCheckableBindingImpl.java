/*
 * Binds a Group, a nullable Boolean checked flag and a CheckableGroupEvent onto five views: a root
 * LinearLayoutCompat, two image views and two text views. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits
 * under the lock, then updates only the views whose inputs changed. A full invalidation (bit 0x8)
 * happens once, in the constructor, and also attaches the root's click listener. That listener
 * forwards taps through _internalCallbackOnClick to the event, passing the current group.
 */
package com.zenranix.teacher.phone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutGroupCheckableBindingImpl extends LayoutGroupCheckableBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    /**
     * With both of these null, mapBindings finds every view by its tag, filling slots 0 to 4.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public LayoutGroupCheckableBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the returned array to indices 0 to 4, which matches the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutGroupCheckableBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        // Each view's lookup tag is cleared once the view is captured, and setRootTag then marks
        // the root so this binding can later be found from it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        // This must run after mCallback7 exists, because the first pass attaches it to the root.
        // It also replaces the all-ones starting value of the flags with just the full-refresh
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed, because 0x8 alone is enough: every
                // update block in executeBindings tests a mask that contains 0x8 (0x9 for the
                // group views, 0xa for the check icon, 0x8 for the listener).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one a setter added after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 28, 20 and 2 leave every field untouched and return false.
        boolean variableSet = true;
        // If the value has the wrong type for a matched id, the cast throws ClassCastException. A
        // null value passes the cast.
        if (28 == variableId) {
            setGroup((com.wellero.base.model.Group) variable);
        }
        else if (20 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.CheckableGroupEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable com.wellero.base.model.Group Group) {
        this.mGroup = Group;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x9, so changing the group refreshes the flag icon and
            // both texts but leaves the check icon's visibility alone.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified under id 28 before the rebind is scheduled.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so toggling checked touches nothing but
            // mboundView4's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.CheckableGroupEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings. The event is only read when a
            // click arrives, so changing it redraws nothing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringEmptyCount = null;
        com.wellero.base.model.Group Group = mGroup;
        java.lang.Boolean Checked = mChecked;
        java.lang.String GroupName = null;
        com.zenranix.teacher.phone.adapter.event.CheckableGroupEvent Event = mEvent;
        int CheckedVISIBLEInvisible = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxChecked = false;
        boolean groupIsPublic = false;

        // Example: after only setGroup, dirtyFlags is 0x1. Since 0x1 & 0x9 is nonzero, this block
        // runs, while 0x1 & 0xa is zero, so the visibility step below is skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null group, the locals keep their null and false values, so both texts
                // are set to null and isShared receives false.
                if (Group != null) {
                    // read group.count()
                    javaLangStringEmptyCount = Group.count();
                    // read group.name
                    GroupName = Group.name;
                    // read group.isPublic
                    groupIsPublic = Group.isPublic();
                }
        }
        // safeUnbox turns a null Checked into false, so an unset flag hides the check icon.
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        if ((dirtyFlags & 0xaL) != 0) {



                // read safeUnbox(checked)
                androidDatabindingViewDataBindingSafeUnboxChecked = android.databinding.ViewDataBinding.safeUnbox(Checked);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read checked ? View.VISIBLE : View.INVISIBLE
                CheckedVISIBLEInvisible = ((androidDatabindingViewDataBindingSafeUnboxChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Only a full invalidation attaches the listener, since mCallback7 never changes. It reads
        // mGroup and mEvent at click time, so later setters do not need to reattach it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.wellero.base.Bindings.isShared(this.mboundView1, groupIsPublic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, GroupName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringEmptyCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView4.setVisibility(CheckedVISIBLEInvisible);
        }
    }
    /**
     * sourceId is not checked because mCallback7, with id 1, is the only click callback here. The
     * group passed is whatever mGroup holds at the moment of the tap, which may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // group
        com.wellero.base.model.Group Group = mGroup;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        com.zenranix.teacher.phone.adapter.event.CheckableGroupEvent Event = mEvent;



        eventJavaLangObjectNull = (Event) != (null);
        // With no event set, the tap is dropped without any effect.
        if (eventJavaLangObjectNull) {




            Event.onGroupClick(callbackArg_0, Group);
        }
    }

    /**
     * Always returns false, because no local fields were registered for observation.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): checked
        flag 2 (0x4L): event
        flag 3 (0x8L): null
        flag 4 (0x10L): checked ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): checked ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
