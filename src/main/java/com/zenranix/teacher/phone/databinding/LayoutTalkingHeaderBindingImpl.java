/*
 * Shows or hides the header's progress bar from a nullable Boolean loading flag. setIsLoading
 * stores the flag, sets bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2 for a full pass.
 * executeBindings takes and clears the bits under the lock, unboxes the flag with null read as
 * false, and sets the bar to VISIBLE or GONE.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class LayoutTalkingHeaderBindingImpl extends LayoutTalkingHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public LayoutTalkingHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  /**
   * mapBindings was asked for 2 views: bindings[1] is the progress bar, passed up as
   * talkingHeaderPb, and bindings[0] is the root FrameLayout.
   */
  private LayoutTalkingHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.talkingHeaderPb.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x2 alone matches mask 0x3, so the first pass sets the bar's visibility even if
          // setIsLoading is never called.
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
    // Any other id returns false; a non-Boolean value fails the cast.
    if (41 == variableId) {
      setIsLoading((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsLoading(@Nullable Boolean IsLoading) {
    this.mIsLoading = IsLoading;
    synchronized(this) {
      // OR keeps a pending full-pass bit until executeBindings clears both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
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
    int isLoadingViewVISIBLEViewGONE = 0;
    java.lang.Boolean isLoading = mIsLoading;
    boolean isLoadingBoolean = false;

    // safeUnbox maps null to false, so a flag that was never set or was cleared hides the bar
    // instead of throwing on unboxing.
    if ((dirtyFlags & 0x3L) != 0) {



          // read ViewDataBinding.safeUnbox(isLoading)
          isLoadingBoolean = ViewDataBinding.safeUnbox(isLoading);
        if((dirtyFlags & 0x3L) != 0) {
            if(isLoadingBoolean) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


          // read isLoading ? View.VISIBLE : View.GONE
          isLoadingViewVISIBLEViewGONE = ((isLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // GONE rather than INVISIBLE, so a hidden bar takes no space. Example: null gives false, then
    // GONE; TRUE gives VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {

        this.talkingHeaderPb.setVisibility(isLoadingViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isLoading
      flag 1 (0x2L): null
  flag mapping end*/
}
