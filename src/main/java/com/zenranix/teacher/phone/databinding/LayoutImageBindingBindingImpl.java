/*
 * Binds an image card layout (a card root, a progress bar, a thumbnail and a check-mark view) to
 * three variables: an ImageWrapper, a nullable Boolean checked state and an EventImpl handler.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings later
 * takes and clears the dirty mask under the object lock and updates only the views whose inputs
 * changed. Click and long-click on the card come back into this class through two callback
 * objects, which pass the current image to the handler when one is set.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.zenranix.teacher.phone.generated.callback.OnLongClickListener;
import com.zenranix.teacher.phone.model.ImageWrapper;
import com.github.ixretro.starter.widget.RatioCardView;
import com.wellero.base.Bindings;

import java.io.File;

public class LayoutImageBindingBindingImpl extends LayoutImageBindingBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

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
    private final RatioCardView mboundView0;
    @NonNull
    private final ProgressBar mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback56;
    @Nullable
    private final View.OnLongClickListener mCallback57;

    /**
     * Maps four view slots from the inflated root; with no included layouts and no id table, every
     * view is found through its binding tag.
     */
    public LayoutImageBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 3 becomes checkFlag and slot 1 becomes thumb in the superclass, while slot 0 is the
     * card and slot 2 the progress bar; invalidateAll runs last so the first pass binds the
     * listeners and all values.
     */
    private LayoutImageBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            );
        this.checkFlag.setTag(null);
        this.mboundView0 = (RatioCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.thumb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        mCallback57 = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the listener bit 0x8, yet a reset still refreshes everything: 0x8 &
                // 0x9 and 0x8 & 0xa are both non-zero, so image, progress and check views are
                // rebound too.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value that exists before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 30, 37 and 2 match those passed to notifyPropertyChanged in the setters; any other
        // id returns false to tell the caller the variable is not part of this layout.
        if (30 == variableId) {
            setImage((ImageWrapper) variable);
        }
        else if (37 == variableId) {
            setIsChecked((Boolean) variable);
        }
        else if (2 == variableId) {
            setEvent((EventImpl<ImageWrapper>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable ImageWrapper Image) {
        this.mImage = Image;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the mask,
            // so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(@Nullable Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable EventImpl<ImageWrapper> Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Copying and then zeroing the mask under the lock lets setters that race with this pass
        // set bits for a fresh pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageThumb = null;
        ImageWrapper image = mImage;
        boolean imageIsLocal = false;
        Boolean isChecked = mIsChecked;
        int isCheckedCheckFlagAndroidVi = 0;
        int imageLocalFileViewAndroidX = 0;
        boolean isCheckedJavaLangBooleanFalse = false;
        File imageLocalFile = null;

        // Mask 0x9 means the image changed or everything was reset; with a null image, isLocal
        // stays false, thumb and file stay null, and the progress bar becomes GONE, while a local
        // image shows it as VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
                if (image != null) {
                    // read image.isLocal()
                    imageIsLocal = image.isLocal();
                    // read image.thumb
                    imageThumb = image.getThumb();
                    // read image.localFile
                    imageLocalFile = image.localFile;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(imageIsLocal) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read image.isLocal() ? View.VISIBLE : View.GONE
                imageLocalFileViewAndroidX = ((imageIsLocal) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xa means the checked state changed or everything was reset; a null Boolean unboxes
        // to false, which hides the check mark.
        if ((dirtyFlags & 0xaL) != 0) {
                // read isChecked, null counts as false
                isCheckedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(isChecked);
            if((dirtyFlags & 0xaL) != 0) {
                if(isCheckedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read isChecked ? View.VISIBLE : View.GONE
                isCheckedCheckFlagAndroidVi = ((isCheckedJavaLangBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkFlag.setVisibility(isCheckedCheckFlagAndroidVi);
        }
        // The listeners depend on no variable, so they are attached only on a full invalidate,
        // never by a setter alone.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback56);
            this.mboundView0.setOnLongClickListener(mCallback57);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setVisibility(imageLocalFileViewAndroidX);
            // Both the remote thumb and the local file are passed; which one is shown is decided
            // inside Bindings.remoteImage.
            Bindings.remoteImage(this.thumb, imageThumb, imageLocalFile);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean eventJavaLangObjectNull = false;
        EventImpl<ImageWrapper> event = mEvent;
        ImageWrapper image = mImage;

        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {
            event.onClick(callbackArg_0, image);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        boolean eventJavaLangObjectNull = false;
        EventImpl<ImageWrapper> event = mEvent;
        boolean eventOnLongClickViewImageBoolean = false;
        ImageWrapper image = mImage;

        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {
            eventOnLongClickViewImageBoolean = event.onLongClick(callbackArg_0, image);
        }
        return eventOnLongClickViewImageBoolean;
    }
    // dirty flags: 0x1 image, 0x2 isChecked, 0x4 event, 0x8 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
