/*
 * Binds a profile, a text element and two handlers to the self text row, which shows an avatar,
 * the sender name and the message text. Each setter sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings clears the bits under the lock and redoes only the view work whose mask
 * matches. The two listener objects call _internalCallbackOnClick and
 * _internalCallbackOnLongClick, which read the current handler and value fields when the event
 * fires, so changing a handler needs no view update.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutTimSelfTextBindingImpl extends LayoutTimSelfTextBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener, com.zenranix.teacher.phone.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Source id 2: clicks on timProfile.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Source id 1: long clicks on timText.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback46;

    public LayoutTimSelfTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up four views: 0 is the root, 1 timText, 2 timProfile and 3 timSender, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTimSelfTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timProfile.setTag(null);
        this.timSender.setTag(null);
        this.timText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit; it matches all three masks in executeBindings
                // (0x14, 0x10 and 0x18).
                mDirtyFlags = 0x10L;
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
        // Ids 42, 11, 35 and 29 are the ids the four setters pass to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (42 == variableId) {
            setProfileEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl) variable);
        }
        else if (11 == variableId) {
            setTextLongClick((com.zenranix.teacher.phone.adapter.event.LongClickEventImpl) variable);
        }
        else if (35 == variableId) {
            setProfile((com.tencent.imsdk.TIMUserProfile) variable);
        }
        else if (29 == variableId) {
            setElem((com.tencent.imsdk.TIMTextElem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile> ProfileEvent) {
        this.mProfileEvent = ProfileEvent;
        synchronized(this) {
            // Bit 0x1 falls in none of the executeBindings masks, so a new click handler triggers
            // a pass that changes no view; the click callback reads mProfileEvent directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setTextLongClick(@Nullable com.zenranix.teacher.phone.adapter.event.LongClickEventImpl<com.tencent.imsdk.TIMTextElem> TextLongClick) {
        this.mTextLongClick = TextLongClick;
        synchronized(this) {
            // Bit 0x2 also matches no mask, because the long-click callback reads mTextLongClick
            // when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable com.tencent.imsdk.TIMUserProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x4 redraws the avatar and the sender name through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setElem(@Nullable com.tencent.imsdk.TIMTextElem Elem) {
        this.mElem = Elem;
        synchronized(this) {
            // Example: setElem sets 0x8; 0x8 & 0x14 is 0 and 0x8 & 0x18 is 0x8, so only the
            // message text is rebound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock, so a setter that runs at the same time marks a new
            // bit and schedules another pass.
            mDirtyFlags = 0;
        }
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile> profileEvent = mProfileEvent;
        com.zenranix.teacher.phone.adapter.event.LongClickEventImpl<com.tencent.imsdk.TIMTextElem> textLongClick = mTextLongClick;
        com.tencent.imsdk.TIMUserProfile profile = mProfile;
        com.tencent.imsdk.TIMTextElem elem = mElem;
        java.lang.String profileNickName = null;
        java.lang.String profileFaceUrl = null;

        if ((dirtyFlags & 0x14L) != 0) {



                // A null profile leaves both the url and the nick name null, and both are still
                // passed to the views below.
                if (profile != null) {
                    // read profile.nickName
                    profileNickName = profile.getNickName();
                    // read profile.faceUrl
                    profileFaceUrl = profile.getFaceUrl();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.wellero.base.utils.GlideHelper.profile(this.timProfile, profileFaceUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timSender, profileNickName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full invalidate.
            this.timProfile.setOnClickListener(mCallback47);
            this.timText.setOnLongClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // elem is passed even when null; textMsg decides how that case is shown.
            com.zenranix.teacher.phone.talk.adapter.TIMTextImpl.textMsg(this.timText, elem);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // profileEvent != null
        boolean profileEventJavaLangObjectNull = false;
        // profileEvent
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile> profileEvent = mProfileEvent;
        // profile
        com.tencent.imsdk.TIMUserProfile profile = mProfile;



        // sourceId is ignored because only one click listener exists here.
        profileEventJavaLangObjectNull = (profileEvent) != (null);
        if (profileEventJavaLangObjectNull) {




            // The profile is passed unchanged, so the handler can receive null if no profile was
            // set.
            profileEvent.onClick(callbackArg_0, profile);
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // textLongClick != null
        boolean textLongClickJavaLangObjectNull = false;
        // textLongClick
        com.zenranix.teacher.phone.adapter.event.LongClickEventImpl<com.tencent.imsdk.TIMTextElem> textLongClick = mTextLongClick;
        // elem
        com.tencent.imsdk.TIMTextElem elem = mElem;
        boolean textLongClickOnLongClick = false;


        textLongClickJavaLangObjectNull = (textLongClick) != (null);
        // Without a handler the method returns false and the long click stays unconsumed; with
        // one, the handler's result decides.
        if (textLongClickJavaLangObjectNull) {



            textLongClickOnLongClick = textLongClick.onLongClick(callbackArg_0, elem);
            return textLongClickOnLongClick;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
