/*
 * Binds one chat-friend row: the friend's picture and name fill two views, and the selectable flag
 * shows or hides a check image. Setters store a variable, set its bit in mDirtyFlags and request a
 * rebind; executeBindings then clears the flags and refreshes only the views whose mask matches.
 * Three click listeners, on the row, the picture and the check image, call back into
 * _internalCallbackOnClick, which sends the current friend to the matching method of event.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.generated.callback.OnClickListener;

/**
 * Acts as the listener for its own click callbacks, routing each by source id.
 */
public class LayoutChatFriendSelectableBindingImpl extends LayoutChatFriendSelectableBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    /**
     * Profile picture view, loaded through GlideHelper.profile and clickable as the profile
     * target.
     */
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Ids: mCallback33 is 1 (row), mCallback34 is 2 (picture), mCallback35 is 3 (check image).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public LayoutChatFriendSelectableBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 bound views into slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutChatFriendSelectableBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the base class's flag view; a local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            );
        // Binding tags are cleared once the views are captured, as mapBindings was their only
        // user.
        this.flag.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new OnClickListener(this, 2);
        mCallback35 = new OnClickListener(this, 3);
        mCallback33 = new OnClickListener(this, 1);
        // Ensures the first pass binds everything, including the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies all masks (0x9, 0xa, 0x8), so a full rebind refreshes every
                // view and reattaches listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has not yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes layout variable ids to setters; ids 19, 10 and 2 match what those setters notify,
        // and any other id returns false.
        boolean variableSet = true;
        if (19 == variableId) {
            setFriend((com.wellero.base.model.ChatFriend) variable);
        }
        else if (10 == variableId) {
            setSelectable((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.TalkFriendSelectEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriend(@Nullable com.wellero.base.model.ChatFriend Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            // Bit 0x1 drives name and picture.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSelectable(@Nullable java.lang.Boolean Selectable) {
        this.mSelectable = Selectable;
        synchronized(this) {
            // Bit 0x2 drives only flag visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.TalkFriendSelectEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x4 is in no mask, so a new event updates no view and is simply read on the next
            // click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter running concurrently schedules a new pass
        // rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wellero.base.model.ChatFriend friend = mFriend;
        java.lang.Boolean selectable = mSelectable;
        com.zenranix.teacher.phone.adapter.event.TalkFriendSelectEvent event = mEvent;
        java.lang.String friendName = null;
        int selectableOneVisibleZeroGone = 0;
        java.lang.String friendPicUrl = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null friend leaves name and picture URL null, which clears the text and hands
                // null to GlideHelper.profile.
                if (friend != null) {
                    // read friend.name
                    friendName = friend.name;
                    // read friend.pic_url
                    friendPicUrl = friend.pic_url;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read selectable
                boolean selectableBoolean = android.databinding.ViewDataBinding.safeUnbox(selectable);
            if((dirtyFlags & 0xaL) != 0) {
                if(selectableBoolean) {
                        // Records the true branch in the local flags, following the flag mapping
                        // below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read selectable ? View.VISIBLE : View.GONE
            selectableOneVisibleZeroGone = ((selectableBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.flag.setVisibility(selectableOneVisibleZeroGone);
        }
        // Listeners are fixed objects, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.flag.setOnClickListener(mCallback35);
            this.mboundView0.setOnClickListener(mCallback33);
            this.mboundView1.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Name and picture are written together because both come from friend.
            com.wellero.base.utils.GlideHelper.profile(this.mboundView1, friendPicUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, friendName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // friend
        com.wellero.base.model.ChatFriend friend = mFriend;
        // event
        com.zenranix.teacher.phone.adapter.event.TalkFriendSelectEvent event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // Handlers and friend are read at click time; with a null event nothing happens, and the
        // friend passed may be null.
        switch(sourceId) {
            // event.profileClick
            case 2: {

                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // Picture click goes to onProfileClick.
                    event.onProfileClick(callbackArg_0, friend);
                }
                break;
            }
            // event.checkBoxClick
            case 3: {

                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // Check-image click goes to onCheckBoxClick, separate from the row click.
                    event.onCheckBoxClick(callbackArg_0, friend);
                }
                break;
            }
            // event.itemClick
            case 1: {

                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // Whole-row click goes to onItemClick.
                    event.onItemClick(callbackArg_0, friend);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): selectable
        flag 2 (0x4L): event
        flag 3 (0x8L): null
        flag 4 (0x10L): selectable is false
        flag 5 (0x20L): selectable is true
    flag mapping end*/
}
