/*
 * Renders one Homework as an image, a score text and a progress bar inside a clickable frame.
 * executeBindings gets the image address from getNeedImage, or an empty string when no homework is
 * set, and passes it with the placeholder file to Bindings.remoteImage. It shows the score, or a
 * "not commented" string when there is no homework or the score is empty, and makes the progress
 * bar visible only while homework is null. Extra bits from 0x10 upward are set on the local copy
 * of the flags to record which side of each null or empty test was taken, so fields are read only
 * on the branch that needs them. A click on the frame sends the current homework to the event, if
 * one is set.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.github.ixretro.starter.widget.RatioImageView;
import com.wellero.base.model.Homework;

import java.io.File;

public class LayoutHomeworkImplBindingImpl extends LayoutHomeworkImplBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final RatioImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final ProgressBar mboundView3;

    public LayoutHomeworkImplBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: the frame, the image, the score text and the progress bar, at indexes
        // 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutHomeworkImplBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RatioImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. Every later mask (0xb, 0xa, 0x8) includes it, so a
                // full invalidate recomputes every view.
                mDirtyFlags = 0x8L;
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
        // Returns false for ids other than 26, 32 and 2, leaving all state untouched.
        boolean variableSet = true;
        if (26 == variableId) {
            setPlaceHolder((File) variable);
        }
        else if (32 == variableId) {
            setHomework((Homework) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.Homework>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaceHolder(@Nullable File PlaceHolder) {
        this.mPlaceHolder = PlaceHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setHomework(@Nullable Homework Homework) {
        this.mHomework = Homework;
        synchronized(this) {
            // The homework bit 0x2 is part of both the 0xb and 0xa masks, so a new homework
            // refreshes the image, the score and the progress bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.Homework> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // The event bit 0x4 appears in no view mask, so setEvent alone leads to a pass that
            // updates nothing; the event is read only at click time.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared together under the lock, so a setter running during
            // this pass schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.io.File placeHolder = mPlaceHolder;
        com.wellero.base.model.Homework homework = mHomework;
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.Homework> event = mEvent;
        boolean homeworkNull = false;
        int homeworkNullViewVISIBLEViewGONE = 0;
        java.lang.String homeworkNeedImage = null;
        java.lang.String homeworkScore = null;
        boolean textUtilsIsEmptyHomeworkScore = false;
        boolean notCommented = false;
        java.lang.String scoreText = null;

        // 0xb is placeholder 0x1, homework 0x2 or invalidate 0x8. These are the inputs that affect
        // any view.
        if ((dirtyFlags & 0xbL) != 0) {



                // read homework == null
                homeworkNull = (homework) == (null);
            // 0xa (homework or invalidate) covers the score text and the progress bar. For a
            // non-null homework it adds 0x400, which turns on the score read just below.
            if((dirtyFlags & 0xaL) != 0) {
                if(homeworkNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            // 0x100 marks a non-null homework on an image pass and enables the getNeedImage read.
            // A placeholder-only change (flags 0x1) still takes this path, because the image
            // depends on both values.
            if((dirtyFlags & 0xbL) != 0) {
                if(homeworkNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // VISIBLE when there is no homework and GONE otherwise, so the progress bar shows only
            // until a homework is bound.
            if ((dirtyFlags & 0xaL) != 0) {
                // read homework == null ? View.VISIBLE : View.GONE
                homeworkNullViewVISIBLEViewGONE = ((homeworkNull) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Reached only on a 0xa pass with a non-null homework. TextUtils.isEmpty is true for both
        // a null score and an empty one.
        if ((dirtyFlags & 0x400L) != 0) {

                if (homework != null) {
                    // read homework.score
                    homeworkScore = homework.score;
                }
                // read TextUtils.isEmpty(homework.score)
                textUtilsIsEmptyHomeworkScore = TextUtils.isEmpty(homeworkScore);
        }

        if ((dirtyFlags & 0x100L) != 0) {

                if (homework != null) {
                    // read homework.getNeedImage()
                    homeworkNeedImage = homework.getNeedImage();
                }
        }
        // A null homework yields "" rather than null for the image address. For example, with
        // homework null and a placeholder set, remoteImage receives "" and that placeholder.
        if ((dirtyFlags & 0xbL) != 0) {



                // read homework == null ? "" : homework.getNeedImage()
                homeworkNeedImage = ((homeworkNull) ? ("") : (homeworkNeedImage));
        }
        // notCommented is true for a null homework or an empty score. 0x40 then marks the
        // commented case, which needs the score value.
        if ((dirtyFlags & 0xaL) != 0) {

                // read homework == null ? true : TextUtils.isEmpty(homework.score)
                notCommented = ((homeworkNull) ? (true) : (textUtilsIsEmptyHomeworkScore));
            if((dirtyFlags & 0xaL) != 0) {
                if(notCommented) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // On the commented path the score was already read under 0x400, so this re-read returns
        // the same field.
        if ((dirtyFlags & 0x40L) != 0) {

                if (homework != null) {
                    // read homework.score
                    homeworkScore = homework.score;
                }
        }
        // Examples: a score of "85" gives "85", a score of "" gives the text_not_commented string,
        // and a null homework gives that same string.
        if ((dirtyFlags & 0xaL) != 0) {



                // read homework == null || TextUtils.isEmpty(homework.score) ? @string/text_not_commented : homework.score
                scoreText = ((notCommented) ? (this.mboundView2.getResources().getString(R.string.text_not_commented)) : (homeworkScore));
        }
        // The listener is attached only on the first bind and after invalidateAll, because only
        // those set 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs whenever the homework or the placeholder changes, always with both current
            // values.
            com.wellero.base.Bindings.remoteImage(this.mboundView1, homeworkNeedImage, placeHolder);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, scoreText);
            // The score text and the progress bar depend only on the homework, so they share the
            // 0xa mask.
            this.mboundView3.setVisibility(homeworkNullViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // homework
        com.wellero.base.model.Homework homework = mHomework;
        // event
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.Homework> event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        eventJavaLangObjectNull = (event) != (null);
        // With no event set, clicks do nothing. The homework sent along may be null if none is
        // bound.
        if (eventJavaLangObjectNull) {



            event.onClick(callbackArg_0, homework);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): placeHolder
        flag 1 (0x2L): homework
        flag 2 (0x4L): event
        flag 3 (0x8L): null
    flag mapping end*/

    @Nullable
    private final android.view.View.OnClickListener mCallback59;
}
