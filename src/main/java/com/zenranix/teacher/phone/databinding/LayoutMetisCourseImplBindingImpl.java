/*
 * Concrete binding for the course item. It fills an image and three text views from the current
 * MetisCourse and makes the whole item clickable. setCourse and setEvent store the value, set bit
 * 0x1 or 0x2, notify listeners and request a rebind. executeBindings takes the mask under the lock
 * and refreshes content when the course bit or the full-refresh bit 0x4 is set. The click listener
 * reads mEvent and mCourse at click time, so a new event needs no view update.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.github.ixretro.starter.widget.RatioImageView;
import com.wellero.base.Bindings;
import com.wellero.base.model.MetisCourse;

public class LayoutMetisCourseImplBindingImpl extends LayoutMetisCourseImplBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view has an id, so mapBindings places all five views by their layout tags, and the
        // base class gets no view fields.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final RatioImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback28;

    public LayoutMetisCourseImplBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMetisCourseImplBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RatioImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. Because content is refreshed under mask 0x5,
                // this still redraws all views and attaches the click listener.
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
        // 21 and 2 are the ids that setCourse and setEvent pass to notifyPropertyChanged, and any
        // other id returns false. The event is cast to the raw EventImpl, so its type argument is
        // not checked here.
        if (21 == variableId) {
            setCourse((MetisCourse) variable);
        }
        else if (2 == variableId) {
            setEvent((EventImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable MetisCourse Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable EventImpl<MetisCourse> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // executeBindings never tests bit 0x2 on its own, so a new event starts a pass that
            // touches no view.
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
        MetisCourse course = mCourse;
        // Stays 0 when course is null, so the update text is still formatted, using 0.
        int courseUpdate = 0;
        EventImpl event = mEvent;
        String androidxDatabindingViewDataBindingSafeUnboxCourseTitle = null;
        String androidTextViewTextCourseStudio = null;
        String coursePreview_image = null;

        // 0x5 is the course bit plus the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {



                if (course != null) {
                    // read course.number
                    courseUpdate = course.number;
                    // read course.title
                    androidxDatabindingViewDataBindingSafeUnboxCourseTitle = course.title;
                    // read course.preview_image
                    coursePreview_image = course.preview_image;
                    // read course.studio
                    androidTextViewTextCourseStudio = course.studio;
                }
        }
        // Attached once per full refresh, since the listener itself never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            Bindings.thumb(this.mboundView1, coursePreview_image);
            // Formats R.string.text_update_to with course.number as the argument, using the view's
            // own resources to look up the string.
            TextViewBindingAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(R.string.text_update_to, courseUpdate));
            TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxCourseTitle);
            TextViewBindingAdapter.setText(this.mboundView4, androidTextViewTextCourseStudio);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        EventImpl<MetisCourse> event = mEvent;
        MetisCourse course = mCourse;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // Without an event the click does nothing. With one, onClick may still receive a null
        // course.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            event.onClick(callbackArg_0, course);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed because the local field count is 0, so this never requests a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
