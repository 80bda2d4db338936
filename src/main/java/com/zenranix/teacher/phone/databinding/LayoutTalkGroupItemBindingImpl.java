/*
 * Binds one talk group row: the image shows the group's face and the text shows its name, both
 * taken from the current TalkGroup. Clicks go through two listeners built in the constructor and
 * attached on the first full pass: the root view's reports a group click and the image's reports a
 * face click. Setters OR a bit into mDirtyFlags and ask for a rebind, and executeBindings takes
 * and clears the bits under the lock. Listeners read mGroup and mEvent only at click time, so
 * replacing either value never re-attaches a listener.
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
import com.zenranix.teacher.phone.talk.TalkGroup;
import com.zenranix.teacher.phone.talk.event.TalkGroupEvent;

public class LayoutTalkGroupItemBindingImpl extends LayoutTalkGroupItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayoutCompat mboundView0;
  @NonNull
  private final AppCompatImageView mboundView1;
  @NonNull
  private final AppCompatTextView mboundView2;
  /**
   * Source id 2, attached to the face image; the switch in _internalCallbackOnClick maps it to
   * onGroupFaceClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback61;
  /**
   * Source id 1, attached to the root layout; mapped to onGroupClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback60;

  public LayoutTalkGroupItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: the root layout, the face image and the name text, at indexes 0, 1
    // and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTalkGroupItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Both listeners exist before invalidateAll, so the first pass, with bit 0x4 set, attaches
    // non-null listeners.
    mCallback61 = new OnClickListener(this, 2);
    mCallback60 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // A single bit forces everything: 0x4 matches the listener mask 0x4 and the text and
          // image mask 0x5.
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
    // Ids other than the two handled return false; a value of the wrong type fails the cast with
    // ClassCastException.
    if (28 == variableId) {
      setGroup((com.zenranix.teacher.phone.talk.TalkGroup) variable);
    }
    else if (2 == variableId) {
      setEvent((com.zenranix.teacher.phone.talk.event.TalkGroupEvent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGroup(@Nullable TalkGroup Group) {
    this.mGroup = Group;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  @Override
  public void setEvent(@Nullable TalkGroupEvent Event) {
    // Bit 0x2 is in neither mask used by executeBindings, so a new event alone changes no view;
    // clicks simply pick up the new mEvent when they fire.
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
      // Copying and zeroing under the lock lets a setter running during this pass mark its bit for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenranix.teacher.phone.talk.TalkGroup group = mGroup;
    com.zenranix.teacher.phone.talk.event.TalkGroupEvent event = mEvent;
    java.lang.String groupFace = null;
    java.lang.String groupName = null;

    // Face and name are read together from the public fields; with a null group both stay null,
    // and the image and text receive nulls.
    if ((dirtyFlags & 0x5L) != 0) {



          if (group != null) {
              // read group.face
              groupFace = group.face;
              // read group.name
              groupName = group.name;
          }
    }
    // Listeners do not depend on group or event, so they are attached only on a full pass, not on
    // each setter call.
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView0.setOnClickListener(mCallback60);
        this.mboundView1.setOnClickListener(mCallback61);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The face binding receives the name as well as the face URL, so it is re-run whenever the
        // group changes.
        com.wellero.base.Bindings.faceUrl(this.mboundView1, groupFace, groupName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, groupName);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each listener passes its own source id; an id matching neither case is ignored.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // group
        com.zenranix.teacher.phone.talk.TalkGroup group = mGroup;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        com.zenranix.teacher.phone.talk.event.TalkGroupEvent event = mEvent;


        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {




            // group may be null here; it is passed as is, together with the clicked view.
            event.onGroupFaceClick(callbackArg_0, group);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // group
        com.zenranix.teacher.phone.talk.TalkGroup group = mGroup;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        com.zenranix.teacher.phone.talk.event.TalkGroupEvent event = mEvent;


        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {




            event.onGroupClick(callbackArg_0, group);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): group
      flag 1 (0x2L): event
      flag 2 (0x4L): null
  flag mapping end*/
}
