/*
 * Binds one VideoWrapper list item: a thumbnail, a title, a check flag shown only when the item is
 * checkable, and a row that passes clicks and long clicks to an EventImpl. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings then takes and clears those
 * bits under the instance lock and updates only the views whose inputs changed. Bit 0x8 is the
 * first-bind bit, so the click listeners are attached once. The two callbacks read mVideo and
 * mEvent when the click happens, so events always carry the latest bound item.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements both callback Listener interfaces so the two listener objects built in the
 * constructor call back into this binding, with source ids 1 and 2.
 */
public class LayoutVideoWrapperBindingImpl extends LayoutVideoWrapperBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener, com.zenranix.teacher.phone.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no id-only views to resolve.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags, all set until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final com.github.ixretro.starter.widget.RatioImageView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback40;

    public LayoutVideoWrapperBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects exactly five views from the root into an array. Indexes 0 to 3 become the
        // private fields below, and index 4 is passed to the superclass as checkFlag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutVideoWrapperBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            );
        this.checkFlag.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.github.ixretro.starter.widget.RatioImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        mCallback40 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 2);
        // Runs one full first bind even if no variable is ever set. For example, with everything
        // null, the thumb and title are set to null and checkFlag becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones start value with only bit 0x8. Because 0x8 is
                // inside both masks 0x9 and 0xa, this one bit still makes every view update run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a setter or invalidateAll has run since executeBindings last
            // cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its setter. An unknown id returns false and changes nothing. The
        // value is cast without a check, so a known id with a wrongly typed value throws
        // ClassCastException.
        if (12 == variableId) {
            setVideo((com.zenranix.teacher.phone.model.VideoWrapper) variable);
        }
        else if (31 == variableId) {
            setCheckable((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.EventImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.zenranix.teacher.phone.model.VideoWrapper Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread video.thumb and video.title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCheckable(@Nullable java.lang.Boolean Checkable) {
        this.mCheckable = Checkable;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute checkFlag's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.model.VideoWrapper> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x4 is in none of the masks used in executeBindings, because the callbacks read
            // mEvent directly when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a setter that runs during this pass
        // queue a fresh rebind without losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoThumb = null;
        java.lang.String videoTitle = null;
        com.zenranix.teacher.phone.model.VideoWrapper video = mVideo;
        java.lang.Boolean checkable = mCheckable;
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.model.VideoWrapper> event = mEvent;
        int checkableVISIBLEViewGONE = 0;

        // Mask 0x9 covers a new video or the first bind. A null video leaves both strings null,
        // which clears the thumb and the title.
        if ((dirtyFlags & 0x9L) != 0) {



                if (video != null) {
                    // read video.thumb
                    videoThumb = video.thumb;
                    // read video.title
                    videoTitle = video.title;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read safeUnbox(checkable)
                boolean checkableBoolean = android.databinding.ViewDataBinding.safeUnbox(checkable);
            if((dirtyFlags & 0xaL) != 0) {
                if(checkableBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(checkable) ? View.VISIBLE : View.GONE
                checkableVISIBLEViewGONE = ((checkableBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // GONE rather than INVISIBLE, so a hidden flag takes no layout space.
            this.checkFlag.setVisibility(checkableVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the first bind, since only invalidateAll sets 0x8. The listener objects
            // are final, so they never need to be reattached.
            this.mboundView1.setOnClickListener(mCallback39);
            this.mboundView1.setOnLongClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The thumb is loaded through Bindings.thumb and the title is set as text. Both
            // receive null when video is null.
            com.wellero.base.Bindings.thumb(this.mboundView2, videoThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // video
        com.zenranix.teacher.phone.model.VideoWrapper video = mVideo;
        // event
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.model.VideoWrapper> event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // With no event the click is ignored. The video is passed as it is, even if it is null.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            event.onClick(callbackArg_0, video);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // video
        com.zenranix.teacher.phone.model.VideoWrapper video = mVideo;
        // event
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.model.VideoWrapper> event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event.onLongClick(callbackArg_0, video)
        boolean eventOnLongClickCallbackArg0Video = false;



        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            eventOnLongClickCallbackArg0Video = event.onLongClick(callbackArg_0, video);
        }
        // Returns false when no event is set, so the long click is not consumed and the view's
        // default handling goes on.
        return eventOnLongClickCallbackArg0Video;
    }
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): checkable
        flag 2 (0x4L): event
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(checkable) is false
        flag 5 (0x20L): safeUnbox(checkable) is true
    flag mapping end*/
}
