/*
 * Implements the text message row binding. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits and
 * updates only the views they select. The avatar click and text long click go through two listener
 * objects created once in the constructor, which call back into this class. Those callbacks read
 * the current handler and value fields at click time, so a handler can change without reattaching
 * listeners.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.adapter.event.LongClickEventImpl;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

public class LayoutTimOtherTextBindingImpl extends LayoutTimOtherTextBinding implements com.zenranix.teacher.phone.generated.callback.OnLongClickListener.Listener, com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final android.view.View.OnLongClickListener mCallback49;
  @Nullable
  private final android.view.View.OnClickListener mCallback48;

  public LayoutTimOtherTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps four views into an array: index 0 is the root RelativeLayout, 1 the avatar, 2 the
    // message text and 3 the sender name, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutTimOtherTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.timProfile.setTag(null);
    this.timSender.setTag(null);
    this.timText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback49 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 2);
    mCallback48 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
    // Leaves only the invalidate-all bit 0x10, which every block in executeBindings tests, so the
    // first pass sets text, avatar and sender and attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Routes a variable id to its typed setter; an unknown id changes nothing and returns false,
    // and a value of the wrong type fails the cast with ClassCastException.
    if (11 == variableId) {
      setTextLongClick((LongClickEventImpl<TIMTextElem>) variable);
    }
    else if (35 == variableId) {
      setProfile((TIMUserProfile) variable);
    }
    else if (29 == variableId) {
      setElem((TIMTextElem) variable);
    }
    else if (42 == variableId) {
      setProfileEvent((ClickEventImpl<TIMUserProfile>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTextLongClick(@Nullable LongClickEventImpl<TIMTextElem> TextLongClick) {
    this.mTextLongClick = TextLongClick;
    synchronized(this) {
      // Bit 0x1 is tested by no block in executeBindings, so a new handler redraws nothing; the
      // long-click callback reads mTextLongClick when the click happens.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  public void setProfile(@Nullable TIMUserProfile Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      // Bit 0x2 matches mask 0x12, so a new profile refreshes the avatar and sender name but
      // leaves the message text alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  public void setElem(@Nullable TIMTextElem Elem) {
    this.mElem = Elem;
    synchronized(this) {
      // Bit 0x4 matches only mask 0x14, so a new element reformats the text through
      // TIMTextImpl.textMsg without touching the avatar or name.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  public void setProfileEvent(@Nullable ClickEventImpl<TIMUserProfile> ProfileEvent) {
    this.mProfileEvent = ProfileEvent;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset under the lock, so a setter running during this pass marks its
      // bit again for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LongClickEventImpl<TIMTextElem> textLongClick = mTextLongClick;
    TIMUserProfile profile = mProfile;
    TIMTextElem elem = mElem;
    ClickEventImpl<TIMUserProfile> profileEvent = mProfileEvent;
    java.lang.String profileFaceUrl = null;
    java.lang.String profileNickName = null;

    if ((dirtyFlags & 0x12L) != 0) {



                // A null profile leaves face URL and nick name null, and those nulls are still
                // passed to the avatar helper and the sender text view.
                if (profile != null) {
                    // read profile.faceUrl
                    profileFaceUrl = profile.getFaceUrl();
                    // read profile.nickName
                    profileNickName = profile.getNickName();
                }
    }

    if ((dirtyFlags & 0x10L) != 0) {

      // Listeners are attached only on a full invalidate, because a setter's bit never includes
      // 0x10.
      this.timProfile.setOnClickListener(mCallback48);
      this.timText.setOnLongClickListener(mCallback49);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      com.wellero.base.Bindings.faceUrl(this.timProfile, profileFaceUrl, profileNickName);
      TextViewBindingAdapter.setText(this.timSender, profileNickName);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      com.zenranix.teacher.phone.talk.adapter.TIMTextImpl.textMsg(this.timText, elem);
    }
  }
  // callback impls
  public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // elem
    TIMTextElem elem = mElem;
    // textLongClick
    LongClickEventImpl<TIMTextElem> textLongClick = mTextLongClick;
    // textLongClick != null
    boolean textLongClickJavaLangObjectNull = false;

    // With no handler set the long click returns false and stays unconsumed; otherwise the handler
    // gets the view and the element current at click time.
    textLongClickJavaLangObjectNull = (textLongClick) != (null);
    if (textLongClickJavaLangObjectNull) {


      return textLongClick.onLongClick(callbackArg_0, elem);
    }
    return false;
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // profileEvent
    ClickEventImpl<TIMUserProfile> profileEvent = mProfileEvent;
    // profile
    TIMUserProfile profile = mProfile;
    // profileEvent != null
    boolean profileEventJavaLangObjectNull = false;

    // The click is ignored without a handler; the profile passed on is null if none was ever set.
    profileEventJavaLangObjectNull = (profileEvent) != (null);
    if (profileEventJavaLangObjectNull) {



      profileEvent.onClick(callbackArg_0, profile);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): textLongClick
      flag 1 (0x2L): profile
      flag 2 (0x4L): elem
      flag 3 (0x8L): profileEvent
      flag 4 (0x10L): invalidate all
    flag mapping end*/
}
