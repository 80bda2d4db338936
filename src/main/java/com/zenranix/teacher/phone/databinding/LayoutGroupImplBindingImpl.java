/*
 * Binds a Group and a GroupEvent onto the layout_group_impl views declared by the parent class and
 * wires two gestures on the root layout. The setters record bit 0x1 (group) or 0x2 (event) and
 * request a rebind. executeBindings then copies and clears the bits under the lock and rewrites
 * the count, name, flag, thumbnail and the root's clickable state from the group. The long-click
 * listener is attached only on a full invalidation. The click listener, by contrast, is reapplied
 * on every group change, because whether the root is clickable follows group.isValid(). Both
 * callbacks read mGroup and mEvent at gesture time and pass them to the event.
 */
package com.zenranix.teacher.phone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.R;

public class LayoutGroupImplBindingImpl extends LayoutGroupImplBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener, com.zenranix.teacher.phone.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only group_cb is found by id, and it lands in slot 5. The other five views are found by
     * their tags in slots 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.group_cb, 5);
    }
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback30;

    public LayoutGroupImplBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 hold the tagged views and index 5 holds the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGroupImplBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the thumbnail is slot 1, the flag 2, the count
        // 3, the name 4 and the checkbox 5.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatCheckBox) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (com.github.ixretro.starter.widget.RatioImageView) bindings[1]
            );
        // Tags are cleared only on the tagged views. groupCb is skipped because it was found by
        // id.
        this.groupCount.setTag(null);
        this.groupFlag.setTag(null);
        this.groupName.setTag(null);
        this.groupThumb.setTag(null);
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 2);
        // Both callbacks must exist before this call, because the first pass hands them to the
        // root view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks tested by executeBindings (0x4 and 0x5), so this one
                // bit refreshes every view and attaches both listeners.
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
        // Ids other than 28 and 2 return false without touching any state. A value of the wrong
        // type for a matched id throws ClassCastException at the cast.
        if (28 == variableId) {
            setGroup((com.wellero.base.model.Group) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.GroupEvent) variable);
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
            // Bit 0x1 is in mask 0x5, so a new group rewrites all four views and the root's
            // clickable state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.GroupEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings. The event is only read when a gesture
            // arrives, so no view changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // stays pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringEmptyCount = null;
        com.wellero.base.model.Group Group = mGroup;
        java.lang.String GroupName = null;
        boolean groupIsPublic = false;
        com.zenranix.teacher.phone.adapter.event.GroupEvent Event = mEvent;
        java.lang.String groupPreview = null;
        boolean groupIsValid = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null group leaves groupIsValid false, so the root keeps its click listener but
                // becomes non-clickable. The texts receive null, and the two isShared calls
                // receive false and null.
                if (Group != null) {
                    // read group.count()
                    javaLangStringEmptyCount = Group.count();
                    // read group.name
                    GroupName = Group.name;
                    // read group.isPublic
                    groupIsPublic = Group.isPublic();
                    // read group.preview
                    groupPreview = Group.preview;
                    // read group.isValid()
                    groupIsValid = Group.isValid();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback30 never changes and reads the fields at gesture time, so it is attached
            // once, on a full invalidation only.
            this.mboundView0.setOnLongClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupCount, javaLangStringEmptyCount);
            com.wellero.base.Bindings.isShared(this.groupFlag, groupIsPublic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, GroupName);
            com.wellero.base.Bindings.isShared(this.groupThumb, groupPreview);
            // setOnClick installs mCallback29 and then sets clickable to groupIsValid, which
            // overrides the clickable state that installing a listener turns on. For example, an
            // invalid group yields a root that ignores taps.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback29, groupIsValid);
        }
    }
    /**
     * This is reached only through mCallback29 (id 1), so sourceId is not checked. A tap with no
     * event set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // group
        com.wellero.base.model.Group Group = mGroup;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        com.zenranix.teacher.phone.adapter.event.GroupEvent Event = mEvent;



        eventJavaLangObjectNull = (Event) != (null);
        if (eventJavaLangObjectNull) {




            Event.onGroupClick(callbackArg_0, Group);
        }
    }
    /**
     * Returns the event's result, or false when no event is set.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // group
        com.wellero.base.model.Group Group = mGroup;
        // event
        com.zenranix.teacher.phone.adapter.event.GroupEvent Event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        eventJavaLangObjectNull = (Event) != (null);
        if (eventJavaLangObjectNull) {




            return Event.onGroupLongClick(callbackArg_0, Group);
        }
        return false;
    }

    /**
     * Always returns false, since the constructor registered no observable local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
