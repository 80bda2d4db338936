/*
 * Implements the voice message row binding with a dirty-flag cycle. Setters store a value, set one
 * bit and request a rebind, and executeBindings clears the flags and redraws only what the bits
 * select. The avatar, sender name and duration all come from the layout object's sender and
 * duration string, and the unread Boolean drives the marker's visibility. Three listeners, created
 * once in the constructor, forward clicks back here with source ids 1 to 3. The callbacks read the
 * handler fields at event time.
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
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.talk.adapter.other.OtherVoiceImpl;
import com.tencent.imsdk.TIMUserProfile;

public class LayoutTimOtherVoiceBindingImpl extends LayoutTimOtherVoiceBinding implements com.zenranix.teacher.phone.generated.callback.OnLongClickListener.Listener, com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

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
  private final android.view.View.OnLongClickListener mCallback10;
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;

  public LayoutTimOtherVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps five views: index 0 is the root RelativeLayout, 1 the avatar, 2 the voice label, 3 the
    // unread marker and 4 the sender name, in the order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutTimOtherVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (android.view.View) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.timProfile.setTag(null);
    this.timSender.setTag(null);
    this.unreadFlag.setTag(null);
    this.voiceView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 3);
    mCallback9 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 2);
    mCallback8 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
    // Sets only bit 0x10, which the masks 0x12 and 0x14 and the listener check all include, so the
    // first pass fills every view and attaches all three listeners.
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
    // Unknown ids return false without changing anything; a mismatched value type throws
    // ClassCastException at the cast.
    if (42 == variableId) {
      setProfileEvent((ClickEventImpl<TIMUserProfile>) variable);
    }
    else if (39 == variableId) {
      setLayout((OtherVoiceImpl) variable);
    }
    else if (8 == variableId) {
      setUnread((Boolean) variable);
    }
    else if (2 == variableId) {
      setEvent((EventImpl<OtherVoiceImpl>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProfileEvent(@Nullable ClickEventImpl<TIMUserProfile> ProfileEvent) {
    this.mProfileEvent = ProfileEvent;
    synchronized(this) {
      // Neither this bit 0x1 nor 0x8 in setEvent is tested by executeBindings; the callbacks read
      // mProfileEvent and mEvent when a click arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }
  public void setLayout(@Nullable OtherVoiceImpl Layout) {
    this.mLayout = Layout;
    synchronized(this) {
      // Bit 0x2 falls in mask 0x12, so a new layout redraws the avatar, sender name and duration
      // but not the unread marker.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  public void setUnread(@Nullable Boolean Unread) {
    this.mUnread = Unread;
    synchronized(this) {
      // Bit 0x4 falls only in mask 0x14; for example setUnread(true) leaves flags 0x4, so the
      // marker turns VISIBLE while avatar, name and duration stay as they were.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  public void setEvent(@Nullable EventImpl<OtherVoiceImpl> Event) {
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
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
      // Copied and cleared under the lock so a setter's bit set during this pass survives for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickEventImpl<TIMUserProfile> profileEvent = mProfileEvent;
    OtherVoiceImpl layout = mLayout;
    Boolean unread = mUnread;
    EventImpl<OtherVoiceImpl> event = mEvent;
    java.lang.String layoutDurationStr = null;
    int unreadFlagVisibilityAndroidViewViewGONEUnreadFlagVisibilityAndroidViewViewVISIBLE = 0;
    boolean androidUnreadVisible = false;
    java.lang.String profileFaceUrl = null;
    com.tencent.imsdk.TIMUserProfile layoutSender = null;
    java.lang.String profileNickName = null;

    if ((dirtyFlags & 0x12L) != 0) {


                // A null layout leaves the duration and sender null, and a null sender leaves face
                // URL and nick name null; those nulls still reach the views below.
                if (layout != null) {
                    // read layout.durationStr
                    layoutDurationStr = layout.getDurationStr();
                    // read layout.sender
                    layoutSender = layout.getSender();
                }


                if (layoutSender != null) {
                    // read layout.sender.faceUrl
                    profileFaceUrl = layoutSender.getFaceUrl();
                    // read layout.sender.nickName
                    profileNickName = layoutSender.getNickName();
                }
    }

    // safeUnbox maps a null Boolean to false, so an unset unread value hides the marker with GONE
    // rather than INVISIBLE.
    if ((dirtyFlags & 0x14L) != 0) {


                // read safeUnbox(unread)
                androidUnreadVisible = ViewDataBinding.safeUnbox(unread);
                if((dirtyFlags & 0x14L) != 0) {
                    if(androidUnreadVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read !safeUnbox(unread) ? View.GONE : View.VISIBLE
                unreadFlagVisibilityAndroidViewViewGONEUnreadFlagVisibilityAndroidViewViewVISIBLE = ((androidUnreadVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 0x10L) != 0) {

      // Listeners are set only on a full invalidate; the voice label gets both a click and a
      // long-click listener.
      this.timProfile.setOnClickListener(mCallback8);
      this.voiceView.setOnClickListener(mCallback9);
      this.voiceView.setOnLongClickListener(mCallback10);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      // The avatar helper receives the nick name along with the face URL, and the same nick name
      // fills the sender text.
      com.wellero.base.Bindings.faceUrl(this.timProfile, profileFaceUrl, profileNickName);
      TextViewBindingAdapter.setText(this.timSender, profileNickName);
      TextViewBindingAdapter.setText(this.voiceView, layoutDurationStr);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      this.unreadFlag.setVisibility(unreadFlagVisibilityAndroidViewViewGONEUnreadFlagVisibilityAndroidViewViewVISIBLE);
    }
  }
  // callback impls
  public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // layout
    OtherVoiceImpl layout = mLayout;
    // event
    EventImpl<OtherVoiceImpl> event = mEvent;
    // event != null
    boolean eventJavaLangObjectNull = false;

    // Without an event handler the long click returns false and stays unconsumed; otherwise the
    // handler's own result is returned for the current layout.
    eventJavaLangObjectNull = (event) != (null);
    if (eventJavaLangObjectNull) {


      return event.onLongClick(callbackArg_0, layout);
    }
    return false;
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // A sourceId other than 1 or 2 falls through and does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // profileEvent
        ClickEventImpl<TIMUserProfile> profileEvent = mProfileEvent;
        // layout
        OtherVoiceImpl layout = mLayout;
        // profileEvent != null
        boolean profileEventJavaLangObjectNull = false;
        // layout != null
        boolean layoutJavaLangObjectNull = false;
        // layout.sender
        com.tencent.imsdk.TIMUserProfile layoutSender = null;



        // The avatar click needs both a profile handler and a layout, because the sender passed on
        // is read from the layout at click time; if either is null nothing happens.
        profileEventJavaLangObjectNull = (profileEvent) != (null);
        layoutJavaLangObjectNull = (layout) != (null);
        if (profileEventJavaLangObjectNull) {
          if (layoutJavaLangObjectNull) {



                        // read layout.sender
                        layoutSender = layout.getSender();
            profileEvent.onClick(callbackArg_0, layoutSender);
          }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // layout
        OtherVoiceImpl layout = mLayout;
        // event
        EventImpl<OtherVoiceImpl> event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // The voice label click forwards the current layout, which may be null, whenever an event
        // handler is set.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


          event.onClick(callbackArg_0, layout);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): profileEvent
      flag 1 (0x2L): layout
      flag 2 (0x4L): unread
      flag 3 (0x8L): event
      flag 4 (0x10L): invalidate all
      flag 5 (0x20L): !safeUnbox(unread)
      flag 6 (0x40L): safeUnbox(unread)
    flag mapping end*/
}
