/*
 * Binds one chapter row: a Chapter's preview image, name, formatted duration and studio name fill
 * four views, and an isSelectable flag switches between a check mark and an overflow-menu button.
 * Setters store a variable, mark its bit in mDirtyFlags and request a rebind, and executeBindings
 * later reads and clears those bits to refresh only the affected views. Clicks on the row and on
 * the overflow button come back through _internalCallbackOnClick, which forwards the current
 * chapter to event or overflowMenuEvent. All binding state lives in mDirtyFlags, guarded by
 * synchronized(this).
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

/**
 * Also serves as the OnClickListener.Listener for its own two click callbacks, so row and menu
 * clicks are handled in _internalCallbackOnClick.
 */
public class LayoutChapterImplBindingImpl extends LayoutChapterImplBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no views are looked up by id; every bound view is found through its binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    /**
     * Thumbnail view; executeBindings fills it through Bindings.roundThumb from
     * chapter.preview_image.
     */
    @NonNull
    private final AppCompatImageView mboundView1;
    /**
     * Receives the chapter name.
     */
    @NonNull
    private final AppCompatTextView mboundView2;
    /**
     * Receives the chapter duration after DateFormatter.formatMinuteSecond.
     */
    @NonNull
    private final AppCompatTextView mboundView3;
    /**
     * Receives chapter.studio_name.
     */
    @NonNull
    private final AppCompatTextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Wraps source id 2 and is attached to chapterOverflowMenu; mCallback41 wraps id 1 and is
     * attached to the root row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    /**
     * Public entry point: mapBindings scans the view tree for 7 bound views (slots 0 to 6) and
     * hands the array to the private constructor.
     */
    public LayoutChapterImplBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutChapterImplBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two views held by the base class come from slots 6 and 5; the local count of 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            );
        // Tags are cleared once each view is captured, since they were only needed by mapBindings
        // to locate the views.
        this.chapterOverflowMenu.setTag(null);
        this.checkFlag.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 1);
        mCallback42 = new OnClickListener(this, 2);
        // Forces a first full bind; without it the views would stay empty until some variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x10 alone triggers every block in executeBindings,
                // because each mask (0x11, 0x14, 0x10) includes that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps layout variable ids to setters; each id is the same one the matching setter passes
        // to notifyPropertyChanged, and unknown ids return false with no state changed.
        boolean variableSet = true;
        if (7 == variableId) {
            setChapter((com.wellero.base.model.Chapter) variable);
        }
        else if (43 == variableId) {
            setOverflowMenuEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl) variable);
        }
        else if (23 == variableId) {
            setIsSelectable((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapter(@Nullable com.wellero.base.model.Chapter Chapter) {
        this.mChapter = Chapter;
        // The lock keeps this OR from racing with executeBindings reading and clearing the flags.
        synchronized(this) {
            // Bit 0x1 drives the text and thumbnail block; setting chapter never touches
            // visibility or listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setOverflowMenuEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Chapter> OverflowMenuEvent) {
        this.mOverflowMenuEvent = OverflowMenuEvent;
        synchronized(this) {
            // Bit 0x2 appears in no executeBindings mask, so setting overflowMenuEvent triggers a
            // pass that updates no views; the new handler is read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIsSelectable(@Nullable java.lang.Boolean IsSelectable) {
        this.mIsSelectable = IsSelectable;
        synchronized(this) {
            // Bit 0x4 drives only the visibility block, e.g. setIsSelectable(true) gives a visible
            // checkFlag and a gone overflow menu.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Chapter> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Like bit 0x2, bit 0x8 updates no view; event is read when the row is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wellero.base.model.Chapter chapter = mChapter;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Chapter> overflowMenuEvent = mOverflowMenuEvent;
        java.lang.Boolean isSelectable = mIsSelectable;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Chapter> event = mEvent;
        java.lang.String chapterName = null;
        int checkFlagVisibility = 0;
        int overflowMenuVisibility = 0;
        java.lang.String chapterPreviewImage = null;
        java.lang.String chapterStudioName = null;
        int chapterDuration = 0;
        java.lang.String timeTextDuration = null;
        boolean isSelectableBoolean = false;

        // Runs when chapter changed or everything was invalidated.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null chapter the strings stay null and the duration stays 0, so the views
                // are cleared and formatMinuteSecond still receives 0.
                if (chapter != null) {
                    // read chapter.preview_image
                    chapterPreviewImage = chapter.preview_image;
                    // read chapter.duration
                    chapterDuration = chapter.duration;
                    // read chapter.studio_name
                    chapterStudioName = chapter.studio_name;
                    // read chapter.name
                    chapterName = chapter.getName();
                }


                // read DateFormatter.formatMinuteSecond(chapter.duration)
                timeTextDuration = com.wellero.base.utils.DateFormatter.formatMinuteSecond(chapterDuration);
        }
        // Runs when isSelectable changed or everything was invalidated.
        if ((dirtyFlags & 0x14L) != 0) {



                // read isSelectable
                isSelectableBoolean = android.databinding.ViewDataBinding.safeUnbox(isSelectable);
            if((dirtyFlags & 0x14L) != 0) {
                if(isSelectableBoolean) {
                        // These bits mark the true branch in the local copy of the flags,
                        // following the flag mapping below.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x14L) != 0) {

            // read isSelectable ? View.VISIBLE : View.GONE
            checkFlagVisibility = ((isSelectableBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read isSelectable ? View.GONE : View.VISIBLE
            overflowMenuVisibility = ((isSelectableBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            this.chapterOverflowMenu.setVisibility(overflowMenuVisibility);
            this.checkFlag.setVisibility(checkFlagVisibility);
        }
        // Listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.chapterOverflowMenu.setOnClickListener(mCallback42);
            this.mboundView0.setOnClickListener(mCallback41);
        }
        // Thumbnail and texts are written only after the values were read above, under the same
        // mask.
        if ((dirtyFlags & 0x11L) != 0) {

            com.wellero.base.Bindings.roundThumb(this.mboundView1, chapterPreviewImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, chapterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, timeTextDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, chapterStudioName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // event
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Chapter> event = mEvent;
        // chapter
        com.wellero.base.model.Chapter chapter = mChapter;
        // event != null
        boolean eventMEventJavaLangObjectNull = false;
        // overflowMenuEvent
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Chapter> overflowMenuEvent = mOverflowMenuEvent;
        // overflowMenuEvent != null
        boolean overflowMenuEventJavaLangObjectNull = false;



        // sourceId comes from the OnClickListener built in the constructor; handlers and chapter
        // are read at click time, and a null handler makes the click do nothing. The chapter
        // passed on may itself be null.
        switch(sourceId) {
            // event.click
            case 1: {

                // event != null
                eventMEventJavaLangObjectNull = (event) != (null);
                if (eventMEventJavaLangObjectNull) {




                    // Row click: forwards the clicked view and the current chapter.
                    event.onClick(callbackArg_0, chapter);
                }
                break;
            }
            // overflowMenuEvent.click
            case 2: {

                // overflowMenuEvent != null
                overflowMenuEventJavaLangObjectNull = (overflowMenuEvent) != (null);
                if (overflowMenuEventJavaLangObjectNull) {




                    // Overflow-button click: same arguments, sent to the separate
                    // overflowMenuEvent handler.
                    overflowMenuEvent.onClick(callbackArg_0, chapter);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chapter
        flag 1 (0x2L): overflowMenuEvent
        flag 2 (0x4L): isSelectable
        flag 3 (0x8L): event
        flag 4 (0x10L): null
        flag 5 (0x20L): isSelectable is false
        flag 6 (0x40L): isSelectable is true
        flag 7 (0x80L): isSelectable is false
        flag 8 (0x100L): isSelectable is true
    flag mapping end*/
}
