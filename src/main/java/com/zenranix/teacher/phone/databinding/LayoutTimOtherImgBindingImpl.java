/*
 * Concrete binding for another user's image message: it shows a rounded thumbnail, the sender's
 * avatar and the sender's nickname, and turns taps into calls on handlers that the bound
 * OtherImageImpl supplies. setLayout sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * attaches the three listeners only on a full refresh and refreshes all three views when either
 * bit is set. The listeners read mLayout when the event fires, so the handlers always come from
 * the layout currently set.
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
import android.widget.RelativeLayout;

import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.zenranix.teacher.phone.generated.callback.OnLongClickListener;
import com.zenranix.teacher.phone.talk.adapter.TIMImgImpl;
import com.zenranix.teacher.phone.talk.adapter.other.OtherImageImpl;
import com.wellero.base.Bindings;
import com.tencent.imsdk.TIMUserProfile;

public class LayoutTimOtherImgBindingImpl extends LayoutTimOtherImgBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id. All four slots come from layout tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnLongClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback16;

    public LayoutTimOtherImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTimOtherImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the root, 1 the profile, 2 the thumbnail and 3 the sender name.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.imgThumb.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timProfile.setTag(null);
        this.timSender.setTag(null);
        setRootTag(root);
        // All three stubs call back into this object and differ only by source id: 1 for the
        // profile click, 2 for the thumbnail click and 3 for the thumbnail long click.
        mCallback17 = new OnClickListener(this, 2);
        mCallback18 = new OnLongClickListener(this, 3);
        mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one variable, 0x2 is the full-refresh bit. It also passes the 0x3 test, so
                // the views are written too.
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
        // Only one variable id is accepted. Any other id returns false.
        if (39 == variableId) {
            setLayout((OtherImageImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayout(@Nullable OtherImageImpl Layout) {
        // No copy is made, so later changes inside the same OtherImageImpl show only after another
        // setLayout or invalidateAll.
        this.mLayout = Layout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
        OtherImageImpl layout = mLayout;
        String layoutImageUrl = null;
        TIMUserProfile layoutSender = null;
        String layoutSenderFaceUrl = null;
        String layoutSenderNickName = null;

        // Example: setLayout gives 0x1, and 0x1 & 0x3 is nonzero, so the thumbnail, avatar and
        // name refresh. A layout whose sender is null still supplies the image URL but leaves the
        // face and nickname null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (layout != null) {
                    // read layout.imageUrl
                    layoutImageUrl = layout.getImageUrl();
                    // read layout.sender
                    layoutSender = layout.getSender();
                }
                // Checked separately, because layoutSender stays null both when there is no layout
                // and when the layout has no sender.
                if (layoutSender != null) {
                    // read layout.sender.faceUrl
                    layoutSenderFaceUrl = layoutSender.getFaceUrl();
                    // read layout.sender.nickName
                    layoutSenderNickName = layoutSender.getNickName();
                }
        }

        // Only first-time or invalidateAll passes attach the listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgThumb.setOnClickListener(mCallback17);
            this.imgThumb.setOnLongClickListener(mCallback18);
            this.timProfile.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            Bindings.roundThumb(this.imgThumb, layoutImageUrl);
            Bindings.faceUrl(this.timProfile, layoutSenderFaceUrl, layoutSenderNickName);
            // The nickname feeds both the avatar binding and this text, so the two always come
            // from the same sender.
            TextViewBindingAdapter.setText(this.timSender, layoutSenderNickName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // layout.profileClickEvent != null
        boolean layoutProfileClickEventJavaLangObjectNull = false;
        // layout
        OtherImageImpl layout = mLayout;
        // layout.profileClickEvent
        ClickEventImpl<TIMUserProfile> layoutProfileClickEvent = null;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        EventImpl<TIMImgImpl> event = null;



        // sourceId picks the target. Id 1 sends the layout's sender to its profile click event; id
        // 2 sends the whole layout to its general event. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // layout != null
                boolean layoutJavaLangObjectNull = false;



                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {


                    // layout.profileClickEvent
                    layoutProfileClickEvent = layout.getProfileClickEvent();

                    // layout.profileClickEvent != null
                    layoutProfileClickEventJavaLangObjectNull = (layoutProfileClickEvent) != (null);
                    if (layoutProfileClickEventJavaLangObjectNull) {

                        // getSender is read again at click time rather than taken from the last
                        // rebind.
                        layoutProfileClickEvent.onClick(callbackArg_0, layout.getSender());
                    }
                }
            }
            break;
            case 2: {
                // layout != null
                boolean layoutJavaLangObjectNull = false;



                layoutJavaLangObjectNull = (layout) != (null);
                if (layoutJavaLangObjectNull) {


                    // event
                    event = layout.getEvent();

                    // event != null
                    eventJavaLangObjectNull = (event) != (null);
                    if (eventJavaLangObjectNull) {

                        event.onClick(callbackArg_0, layout);
                    }
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // layout
        OtherImageImpl layout = mLayout;
        // event
        EventImpl<TIMImgImpl> event = null;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // layout != null
        boolean layoutJavaLangObjectNull = false;


        boolean callbackResult = false;


        // Returns true only when the layout's event handles the long click. With no layout or no
        // event it returns false, so the view's default long-click handling continues.
        layoutJavaLangObjectNull = (layout) != (null);
        if (layoutJavaLangObjectNull) {


            // event
            event = layout.getEvent();

            // event != null
            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {

                callbackResult = event.onLongClick(callbackArg_0, layout);
            }
        }
        return callbackResult;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout
        flag 1 (0x2L): null
    flag mapping end*/
}
