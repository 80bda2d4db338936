/*
 * Binds a voice-message row to three variables: a profile click event, a MyVoiceImpl model and an
 * EventImpl for the voice view. Each setter stores its value, sets a bit in dirtyFlags and asks
 * for a rebind. executeBindings later takes a copy of the flags, reads sender, duration and
 * progress state from the model, and writes them into the progress bar, avatar, sender text and
 * voice text. The click and long-click listeners are built once with numeric source ids and route
 * back into the _internalCallback methods, which read the current fields at tap time. Every access
 * to dirtyFlags is made while holding this object's lock.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.zenranix.teacher.phone.generated.callback.OnLongClickListener;

public class LayoutTimSelfVoiceBindingImpl extends LayoutTimSelfVoiceBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_WITH_NULL_INCLUDES = null;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Bit layout: 0x1 profileEvent, 0x2 layout, 0x4 event, 0x8 full invalidate. The starting value
     * of -1 is replaced with 0x8 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    /**
     * Source id 3: it is attached to timProfile and handled by case 3 of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Source id 2: it is attached to voiceView as a long-click and handled by
     * _internalCallbackOnLongClick.
     */
    @Nullable
    private final View.OnLongClickListener mCallback13;
    /**
     * Source id 1: it is attached to voiceView as a plain click and handled by case 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public LayoutTimSelfVoiceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views (the root and four children) by index; no included
        // layouts or id-only views are mapped, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS_WITH_NULL_INCLUDES));
    }

    private LayoutTimSelfVoiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.support.v7.widget.AppCompatImageView) bindings[3]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
                , (android.support.v7.widget.AppCompatTextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The layout tags are cleared once the views are mapped; setRootTag then records this
        // binding on the root view, so bind() on that view can return it.
        this.rootLayout.setTag(null);
        this.progressbar.setTag(null);
        this.timProfile.setTag(null);
        this.timSender.setTag(null);
        this.voiceView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 2);
        // Marks every expression dirty, so the first pass writes all views and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 matches both the 0xa and 0x8 masks in executeBindings,
            // so every view is refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is also true when only 0x1 or 0x4 is set, even though those bits alone lead to
            // no view writes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each id is the same one the matching setter passes to notifyPropertyChanged. An unknown id
     * returns false and changes nothing, while a value of the wrong type throws ClassCastException
     * at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (42 == variableId) {
            setProfileEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile>) variable);
        } else if (39 == variableId) {
            setLayout((com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl) variable);
        } else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the profile event triggers a rebind, but no view is written, because bit 0x1 is
     * outside both masks; the value is read only when the avatar is tapped.
     */
    public void setProfileEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile> ProfileEvent) {
        this.mProfileEvent = ProfileEvent;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * This is the only setter whose bit (0x2) falls inside the 0xa mask, so it is the only one
     * that refreshes the displayed content.
     */
    public void setLayout(@Nullable com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl Layout) {
        this.mLayout = Layout;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Like setProfileEvent, this sets a bit (0x4) that executeBindings does not test; the new
     * event takes effect at the next click or long-click.
     */
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl> Event) {
        this.mEvent = Event;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made inside the MyVoiceImpl object are not observed; call setLayout again or
        // invalidateAll to show them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile> profileEvent = mProfileEvent;
        java.lang.String senderName = null;
        java.lang.String face = null;
        int progressVisible = 0;
        java.lang.String durationStr = null;
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl> event = mEvent;
        com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl layout = mLayout;
        com.tencent.imsdk.TIMUserProfile sender = null;
        boolean progressing = false;

        // 0xa is layout (0x2) together with full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {


            // With a null layout, sender and durationStr stay null and progressing stays false, so
            // the texts are cleared and the progress bar becomes GONE.
            if (layout != null) {
                // read layout.sender
                sender = layout.getSender();
                // read layout.durationStr
                durationStr = layout.getDurationStr();
                // read layout.progressing
                progressing = layout.isProgressing();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (progressing) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // A null sender leaves both senderName and face null, and those nulls are passed on to
            // the views.
            if (sender != null) {
                // read sender.nickName
                senderName = sender.getNickName();
                // read sender.faceUrl
                face = sender.getFaceUrl();
            }
            // For example, progressing == true gives VISIBLE; false, or a null layout, gives GONE,
            // which also removes the bar from the layout.
            progressVisible = progressing ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.progressbar.setVisibility(progressVisible);
            // The avatar adapter receives both the face URL and the sender name; it is called even
            // when both are null.
            com.wellero.base.Bindings.faceUrl(this.timProfile, face, senderName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timSender, senderName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.voiceView, durationStr);
        }
        // The listeners are attached only on a full-invalidate pass. They are final and look up
        // their targets when tapped, so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.timProfile.setOnClickListener(mCallback12);
            this.voiceView.setOnClickListener(mCallback11);
            this.voiceView.setOnLongClickListener(mCallback13);
        }
    }

    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Ids other than 1 and 3 fall through and do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // event.onClick
                // event
                com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl> event = mEvent;
                // layout
                com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl layout = mLayout;
                // event != null
                boolean eventJavaLangObjectNull = false;


                eventJavaLangObjectNull = (event) != (null);
                // When event is null the tap is ignored; layout may still be null and is passed as
                // is.
                if (eventJavaLangObjectNull) {


                    event.onClick(callbackArg_0, layout);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // profileEvent != null
                boolean profileEventJavaLangObjectNull = false;
                // profileEvent
                com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile> profileEvent = mProfileEvent;
                // layout.sender
                com.tencent.imsdk.TIMUserProfile layoutSender = null;
                // layout
                com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl layout = mLayout;
                // layout != null
                boolean layoutJavaLangObjectNull = false;


                profileEventJavaLangObjectNull = (profileEvent) != (null);
                // Both profileEvent and layout must be non-null. The sender is read at tap time
                // and can itself be null when it is passed to onClick.
                if (profileEventJavaLangObjectNull) {


                    layoutJavaLangObjectNull = (layout) != (null);
                    if (layoutJavaLangObjectNull) {


                        layoutSender = layout.getSender();

                        profileEvent.onClick(callbackArg_0, layoutSender);
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns the event's result as the consumed flag. It returns false, meaning the long-click is
     * not consumed, when event is null or the id is not 2.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // event.onLongClick
                // event
                com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl> event = mEvent;
                // layout
                com.zenranix.teacher.phone.talk.adapter.my.MyVoiceImpl layout = mLayout;
                // event != null
                boolean eventJavaLangObjectNull = false;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    return event.onLongClick(callbackArg_0, layout);
                }
                break;
            }
        }
        return false;
    }
}
