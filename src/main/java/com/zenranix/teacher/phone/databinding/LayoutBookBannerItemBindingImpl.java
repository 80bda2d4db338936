/*
 * Shows a Banner in a card. Its preview_image is passed with the image view to Bindings.image and
 * its title goes to the text view, while a click on the card is sent to an EventImpl along with
 * the current banner. Each setter stores its value, raises a dirty flag, notifies observers and
 * requests a rebind. executeBindings takes and clears the flags under a lock and redraws only what
 * they mark.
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

import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.github.ixretro.starter.widget.RatioCardView;
import com.wellero.base.Bindings;
import com.wellero.base.model.Banner;

public class LayoutBookBannerItemBindingImpl extends LayoutBookBannerItemBinding implements OnClickListener.Listener {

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
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback58;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/

    public LayoutBookBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three views: the card root at index 0, the image at 1 and the title
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBookBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RatioCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh flag, replacing the all-ones start value, so the
                // first pass attaches the listener and draws both image and title.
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
        // Ids 36 and 2 select the banner and event setters; any other id returns false and changes
        // nothing.
        if (36 == variableId) {
            setBanner((Banner) variable);
        }
        else if (2 == variableId) {
            setEvent((EventImpl<Banner>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable Banner Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable EventImpl<Banner> Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerTitle = null;
        EventImpl<Banner> Event = mEvent;
        Banner Banner = mBanner;
        java.lang.String bannerPreviewImage = null;

        // Banner fields are read only when the banner or a full refresh is flagged. For example,
        // setBanner gives 0x1, and 0x1 & 0x5 is 1, so title and image are read again; setEvent
        // alone gives 0x2, which skips them.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null banner leaves both strings null, and those nulls are then passed to the
                // image and text setters.
                if (Banner != null) {
                    // read banner.title
                    bannerTitle = Banner.title;
                    // read banner.preview_image
                    bannerPreviewImage = Banner.preview_image;
                }
        }
        // The card listener is set only on a full refresh, since the callback object never changes
        // and the click reads mEvent when it happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Image and title are written together under the same mask, so both always come from
            // the same banner.
            Bindings.image(this.mboundView1, bannerPreviewImage);
            TextViewBindingAdapter.setText(this.mboundView2, bannerTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // banner
        Banner Banner = mBanner;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        EventImpl<Banner> Event = mEvent;



        eventJavaLangObjectNull = (Event) != (null);
        // Clicks with no event set are dropped. sourceId is not read, since mCallback58 is the
        // only click source.
        if (eventJavaLangObjectNull) {


            Event.onClick(callbackArg_0, Banner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }
}
