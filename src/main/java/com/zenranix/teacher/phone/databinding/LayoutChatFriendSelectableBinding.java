/*
 * Declares the bindable surface of the selectable chat-friend row: the flag image view plus
 * friend, selectable and event variables, with getters here and setters left to the implementing
 * class. The static inflate and bind methods create or attach the binding for
 * R.layout.layout_chat_friend_selectable, with the short overloads passing DataBindingUtil's
 * default component to the longer ones.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.TalkFriendSelectEvent;
import com.wellero.base.model.ChatFriend;

/**
 * Subclassed by LayoutChatFriendSelectableBindingImpl, which does the actual view updates.
 */
public abstract class LayoutChatFriendSelectableBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView flag;
    /**
     * Read by executeBindings for name and picture, and passed to every click handler.
     */
    @Bindable
    protected ChatFriend mFriend;
    /**
     * Controls whether flag is shown; null counts as false when bound.
     */
    @Bindable
    protected Boolean mSelectable;
    /**
     * Receives item, profile and check-box clicks; may be null, in which case clicks are ignored.
     */
    @Bindable
    protected TalkFriendSelectEvent mEvent;

    protected LayoutChatFriendSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView flag
    ) {
        // The view fields are handed in by the subclass after it has looked the views up.
        super(_bindingComponent, _root, _localFieldCount);
        this.flag = flag;
    }
    public abstract void setFriend(@Nullable ChatFriend Friend);
    @Nullable
    public ChatFriend getFriend() {
        return mFriend;
    }
    public abstract void setSelectable(@Nullable Boolean Selectable);
    @Nullable
    public Boolean getSelectable() {
        return mSelectable;
    }
    public abstract void setEvent(@Nullable TalkFriendSelectEvent Event);
    @Nullable
    public TalkFriendSelectEvent getEvent() {
        return mEvent;
    }
    @NonNull
    public static LayoutChatFriendSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutChatFriendSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id and returns the binding created for it, cast
        // to this type.
        return (LayoutChatFriendSelectableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_friend_selectable, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutChatFriendSelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutChatFriendSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return (LayoutChatFriendSelectableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_friend_selectable, null, false, bindingComponent);
    }
    public static LayoutChatFriendSelectableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutChatFriendSelectableBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to an already-inflated view of this layout instead of inflating a new one.
        return (LayoutChatFriendSelectableBinding)bind(bindingComponent, view, R.layout.layout_chat_friend_selectable);
    }
}
