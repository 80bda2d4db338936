/*
 * Concrete binding for the live trailer card. It keeps a bit mask of what changed, and on each
 * rebind copies fields of the current Live into nine views and attaches four listeners. setLive
 * and setEvent store a value, set a dirty bit, notify listeners and request a rebind.
 * executeBindings then takes and clears the mask under the object lock and touches only views
 * whose inputs changed. Clicks return through shared listener objects that report a small source
 * id, and the callbacks read mLive and mEvent at click time, so replacing the event needs no view
 * update.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.LiveEvent;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.zenranix.teacher.phone.generated.callback.OnLongClickListener;
import com.github.ixretro.starter.widget.RatioImageView;
import com.wellero.base.Bindings;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Live;
import com.wellero.base.utils.GlideHelper;

public class LayoutLiveTrailerPlaybackBindingImpl extends LayoutLiveTrailerPlaybackBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two views with ids are listed: R.id.icon goes to slot 9 and R.id.text to slot
        // 10 of the array that mapBindings fills. That is why the constructor casts bindings[9]
        // and bindings[10] for the base class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.text, 10);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;
    @NonNull
    private final RatioImageView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;
    @NonNull
    private final AppCompatImageView mboundView6;
    @NonNull
    private final AppCompatTextView mboundView7;
    @NonNull
    private final AppCompatImageView mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnLongClickListener mCallback12;

    public LayoutLiveTrailerPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of slots: 0 to 8 hold the views the expressions touch, and 9 and 10
        // hold the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutLiveTrailerPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[9]
            , (AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (CardView) bindings[0];
        // The layout marks these views with tags so mapBindings can place them. The tags are
        // cleared once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RatioImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 4);
        mCallback12 = new OnLongClickListener(this, 2);
        // Runs after the listeners are created, so the first rebind, which attaches them, never
        // sets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x4 is set. Because executeBindings
                // refreshes content under mask 0x6, this still redraws every view from the current
                // Live and attaches all listeners. The event needs no bit here because no view
                // depends on it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setEvent, even though a pass with only that
            // bit changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2 and 5 are the ids that setEvent and setLive pass to notifyPropertyChanged. Any
        // other id returns false, so a caller setting variables generically can tell this layout
        // has no such variable. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setEvent((LiveEvent) variable);
        }
        else if (5 == variableId) {
            setLive((Live) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable LiveEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLive(@Nullable Live Live) {
        this.mLive = Live;
        synchronized(this) {
            // Bit 0x2 alone is enough to refresh every content view, because executeBindings tests
            // content work with mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // requestRebind defers the view work, so several setter calls before the next frame merge
        // into one executeBindings pass with their bits ORed together.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask together under the lock means a setter that runs
            // during the view updates sets a fresh bit and causes another pass, so its change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so the whole pass uses one consistent pair even if a setter
        // replaces them meanwhile.
        LiveEvent event = mEvent;
        Live live = mLive;

        Admin liveUser = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyLiveDescription = false;
        String liveUserName = null;
        String liveTitle = null;
        String liveDescription = null;
        String livePicUrl = null;
        int androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyLiveDescriptionVISIBLEGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLiveHasCategoryVISIBLEGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxLiveHasCategory = false;
        String liveUserPicUrl = null;
        Live.Type liveCategory = null;
        String liveCategoryName = null;

        // 0x6 is the live bit plus the full-refresh bit. Every local starts at null, false or 0,
        // so a null live still produces definite view states.
        if ((dirtyFlags & 0x6L) != 0) {



                // With live null, every string stays null, hasCategory stays false, and liveUser
                // and liveCategory stay null, so the nested reads below are skipped as well.
                if (live != null) {
                    // read live.user_id
                    liveUser = live.user_id;
                    // read live.category
                    liveCategory = live.getCategory();
                    // read live.title
                    liveTitle = live.title;
                    // read live.description
                    liveDescription = live.description;
                    // read live.pic_url
                    livePicUrl = live.pic_url;
                    // read live.hasCategory()
                    androidxDatabindingViewDataBindingSafeUnboxLiveHasCategory = live.hasCategory();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLiveHasCategory) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                if (liveUser != null) {
                    // read live.user_id.pic_url
                    liveUserPicUrl = liveUser.pic_url;
                    // read live.user_id.name
                    liveUserName = liveUser.getName();
                }
                // getCategory() can be null even when live is not, so the name read has its own
                // guard. Visibility is decided only by hasCategory(), not by this name.
                if (liveCategory != null) {
                    // read live.category.name
                    liveCategoryName = liveCategory.name;
                }

                // read android.text.TextUtils.isEmpty(live.description)
                androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyLiveDescription = TextUtils.isEmpty(liveDescription);
                // read live.hasCategory() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxLiveHasCategoryVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxLiveHasCategory) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyLiveDescription) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read android.text.TextUtils.isEmpty(live.description) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyLiveDescriptionVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyLiveDescription) ? (View.GONE) : (View.VISIBLE));
        }
        // Worked case: a live with title "A", an empty description and hasCategory() false gives
        // mboundView3 the text "A", and leaves mboundView4 empty and GONE. mboundView5 is also
        // GONE but still gets whatever category name was read.
        if ((dirtyFlags & 0x6L) != 0) {
            Bindings.thumb(this.mboundView2, livePicUrl);
            TextViewBindingAdapter.setText(this.mboundView3, liveTitle);
            TextViewBindingAdapter.setText(this.mboundView4, liveDescription);


            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTextUtilsIsEmptyLiveDescriptionVISIBLEGONE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLiveHasCategoryVISIBLEGONE);
            TextViewBindingAdapter.setText(this.mboundView5, liveCategoryName);



            // The URLs passed to GlideHelper.profile and Bindings.thumb are null whenever live or
            // its user is null.
            GlideHelper.profile(this.mboundView6, liveUserPicUrl);
            TextViewBindingAdapter.setText(this.mboundView7, liveUserName);
        }
        // Listeners are attached only on a full refresh because they never change. They read mLive
        // and mEvent when fired instead of capturing them here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView1.setOnLongClickListener(mCallback12);
            this.mboundView6.setOnClickListener(mCallback13);
            this.mboundView8.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // event != null
        boolean eventJavaLangObjectNull = false;
        Live live = mLive;
        LiveEvent event = mEvent;
        // live != null
        boolean liveJavaLangObjectNull = false;



        // Each case reads event and live as they are at click time, so a click before any event is
        // set does nothing.
        switch(sourceId) {
            // Needs live as well as event because it passes live.user_id. With live null, the
            // click is ignored.
            case 3: {
                eventJavaLangObjectNull = (event) != (null);
                liveJavaLangObjectNull = (live) != (null);
                if (eventJavaLangObjectNull && liveJavaLangObjectNull) {


                    event.onProfileClick(callbackArg_0, live.user_id);
                }
                break;
            }
            // Only event is checked, so onClick, and onShare below, can receive a null live.
            case 1: {
                eventJavaLangObjectNull = (event) != (null);

                if (eventJavaLangObjectNull) {


                    event.onClick(callbackArg_0, live);
                }
                break;
            }
            case 4: {
                eventJavaLangObjectNull = (event) != (null);

                if (eventJavaLangObjectNull) {


                    event.onShare(callbackArg_0, live);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        Live live = mLive;
        LiveEvent event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // Only one long-click listener exists, so sourceId is not checked.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            return event.onLongClick(callbackArg_0, live);
        }
        // Returning false leaves the long press unconsumed when no event is set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can occur and nothing is rebound
        // from here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): live
        flag 2 (0x4L): null
        flag 3 (0x8L): live.hasCategory() ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): live.hasCategory() ? View.VISIBLE : View.GONE (true)
        flag 5 (0x20L): android.text.TextUtils.isEmpty(live.description) ? View.GONE : View.VISIBLE (false)
        flag 6 (0x40L): android.text.TextUtils.isEmpty(live.description) ? View.GONE : View.VISIBLE (true)
    flag mapping end*/
}
