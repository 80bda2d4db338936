/*
 * Binds a MyImageImpl model to the self image row: a thumbnail, a progress bar, the sender's
 * avatar and the sender's nick name. setLayout and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * pushes only the matching work into the views. Clicks and long clicks go through three listener
 * objects that call _internalCallbackOnClick or _internalCallbackOnLongClick with a source id.
 * Those methods read mLayout when the event fires and forward it to the model's handlers.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutTimSelfImgBindingImpl extends LayoutTimSelfImgBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener, com.zenranix.teacher.phone.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Root RelativeLayout at binding index 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Source id 3: clicks on timProfile go to the model's profileClickEvent.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 2: long clicks on imgThumb go to the model's event.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback5;
    /**
     * Source id 1: clicks on imgThumb go to the model's event.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutTimSelfImgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up five views, and the private constructor relies on their index order: 0 is the
        // root, 1 progressbar, 2 imgThumb, 3 timProfile and 4 timSender.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTimSelfImgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            );
        // Clears each view's tag once the view has been picked out of bindings.
        this.imgThumb.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.timProfile.setTag(null);
        this.timSender.setTag(null);
        // Stores this binding on root so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 2);
        mCallback4 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        // The mDirtyFlags field initializer has already run at this point, so this call replaces
        // its all-ones value with 0x2 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit: it passes the 0x2 test that attaches the
                // listeners and the 0x3 test that writes the model values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from setLayout or 0x2 from invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 39 is accepted, the same id setLayout passes to notifyPropertyChanged;
        // any other id changes nothing and returns false.
        if (39 == variableId) {
            setLayout((com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayout(@Nullable com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl Layout) {
        this.mLayout = Layout;
        synchronized(this) {
            // Bit 0x1 marks only the model, so the next pass rewrites the four view values but
            // does not attach the listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter that runs during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mLayout is read once, so every view in this pass shows the same model even if setLayout
        // runs at the same time.
        com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl layout = mLayout;
        int layoutVisibleInt = 0;
        boolean layoutIsProgressing = false;
        java.io.File layoutPlaceHolder = null;
        com.tencent.imsdk.TIMUserProfile layoutSender = null;
        java.lang.String layoutSenderNickName = null;
        java.lang.String layoutImageUrl = null;
        java.lang.String senderProfileNickName = null;
        com.tencent.imsdk.TIMUserProfile senderProfile = null;
        java.lang.String senderProfileFaceUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: null url, placeholder and
                // names, and isProgressing false.
                if (layout != null) {
                    // read layout.isProgressing()
                    layoutIsProgressing = layout.isProgressing();
                    // read layout.placeHolder
                    layoutPlaceHolder = layout.getPlaceHolder();
                    // read layout.sender
                    layoutSender = layout.getSender();
                    // read layout.imageUrl
                    layoutImageUrl = layout.getImageUrl();
                    // read layout.sender
                    senderProfile = layout.getSender();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(layoutIsProgressing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read layout.isProgressing() ? View.VISIBLE : View.GONE
                layoutVisibleInt = ((layoutIsProgressing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if (layoutSender != null) {
                    // read layout.sender.nickName
                    layoutSenderNickName = layoutSender.getNickName();
                }
                // The sender's nick name goes to the avatar helper together with the face url;
                // timSender gets the same nick name through layoutSenderNickName.
                if (senderProfile != null) {
                    // read layout.sender.nickName
                    senderProfileNickName = senderProfile.getNickName();
                    // read layout.sender.faceUrl
                    senderProfileFaceUrl = senderProfile.getFaceUrl();
                }
        }
        // Listeners are attached only on a full invalidate (bit 0x2); they read mLayout when
        // fired, so a new model does not need them attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgThumb.setOnClickListener(mCallback4);
            this.imgThumb.setOnLongClickListener(mCallback5);
            this.timProfile.setOnClickListener(mCallback6);
        }
        // Runs for either bit, and the nulls left by a null model are passed on, so the helpers
        // receive nulls rather than being skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            com.wellero.base.Bindings.roundThumb(this.imgThumb, layoutImageUrl, layoutPlaceHolder);
            this.progressbar.setVisibility(layoutVisibleInt);
            com.wellero.base.Bindings.faceUrl(this.timProfile, senderProfileFaceUrl, senderProfileNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timSender, layoutSenderNickName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // layout.event != null
        boolean layoutEventJavaLangObjectNull = false;
        // layout.event
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.talk.adapter.TIMImgImpl> layoutEvent = null;
        // layout.profileClickEvent != null
        boolean layoutProfileClickEventJavaLangObjectNull = false;
        // layout.profileClickEvent
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.tencent.imsdk.TIMUserProfile> layoutProfileClickEvent = null;
        // layout.sender
        com.tencent.imsdk.TIMUserProfile layoutSender = null;



        // sourceId selects the listener: 1 is the thumbnail click and 3 the profile click; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // layout != null
                boolean layoutJavaLangObjectNull_ = false;
                // layout
                com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl layout_ = mLayout;


                // Nothing happens if no model is bound or if the model has no event handler.
                layoutJavaLangObjectNull_ = (layout_) != (null);
                if (layoutJavaLangObjectNull_) {


                    // layout.getEvent()
                    layoutEvent = layout_.getEvent();

                    // layout.event != null
                    layoutEventJavaLangObjectNull = (layoutEvent) != (null);
                    if (layoutEventJavaLangObjectNull) {


                        // The handler receives the clicked view and the whole model.
                        layoutEvent.onClick(callbackArg_0, layout_);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // layout != null
                boolean layoutJavaLangObjectNull_ = false;
                // layout
                com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl layout_ = mLayout;


                layoutJavaLangObjectNull_ = (layout_) != (null);
                if (layoutJavaLangObjectNull_) {


                    // layout.getProfileClickEvent()
                    layoutProfileClickEvent = layout_.getProfileClickEvent();

                    // layout.profileClickEvent != null
                    layoutProfileClickEventJavaLangObjectNull = (layoutProfileClickEvent) != (null);
                    if (layoutProfileClickEventJavaLangObjectNull) {


                        // layout.sender
                        layoutSender = layout_.getSender();

                        layoutProfileClickEvent.onClick(callbackArg_0, layoutSender);
                    }
                }
                break;
            }
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // layout
        com.zenranix.teacher.phone.talk.adapter.my.MyImageImpl layout = mLayout;
        // layout != null
        boolean layoutJavaLangObjectNull = false;
        boolean layoutEventLongClick = false;
        // layout.event != null
        boolean layoutEventJavaLangObjectNull = false;
        // layout.event
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.zenranix.teacher.phone.talk.adapter.TIMImgImpl> layoutEvent = null;



        // Only source id 2 reaches this method, so sourceId is not checked.
        layoutJavaLangObjectNull = (layout) != (null);
        if (layoutJavaLangObjectNull) {


            // layout.getEvent()
            layoutEvent = layout.getEvent();

            // layout.event != null
            layoutEventJavaLangObjectNull = (layoutEvent) != (null);
            if (layoutEventJavaLangObjectNull) {


                // The handler's result is returned, so the handler decides whether the long click
                // is consumed.
                layoutEventLongClick = layoutEvent.onLongClick(callbackArg_0, layout);
                return layoutEventLongClick;
            }
        }
        // With no model or no handler, returning false leaves the long click unconsumed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
