/*
 * Shows a ChatGroup's name in the divider's text view. setGroup stores the group, sets bit 0x1 and
 * asks for a rebind; invalidateAll sets bit 0x2 to force a full pass. executeBindings takes and
 * clears the bits under the lock and writes the text whenever either bit is set. No listeners or
 * observable fields are involved, so onFieldChange always reports no change.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.wellero.base.model.ChatGroup;

public class LayoutTalkGroupDividerBindingImpl extends LayoutTalkGroupDividerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final AppCompatTextView mboundView1;

  public LayoutTalkGroupDividerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  /**
   * mapBindings was asked for 2 views: bindings[0] is the root FrameLayout and bindings[1] the
   * text view; both view tags are cleared once the views are found.
   */
  private LayoutTalkGroupDividerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Replaces rather than ORs, since a full pass already covers the group bit; mask 0x3 in
          // executeBindings matches it.
          mDirtyFlags = 0x2L;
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
    // Only this id is owned here; any other id returns false and leaves the binding unchanged.
    if (28 == variableId) {
      setGroup((com.wellero.base.model.ChatGroup) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGroup(@Nullable ChatGroup Group) {
    this.mGroup = Group;
    synchronized(this) {
      // OR keeps a pending full-pass bit 0x2 intact until executeBindings clears both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String groupName = null;
    com.wellero.base.model.ChatGroup group = mGroup;

    // Mask 0x3 covers both bits. The name is read straight from the public field, and a null group
    // leaves groupName null, so the text is cleared.
    if ((dirtyFlags & 0x3L) != 0) {



          if (group != null) {
              // read group.name
              groupName = group.name;
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): group
      flag 1 (0x2L): null
  flag mapping end*/
}
