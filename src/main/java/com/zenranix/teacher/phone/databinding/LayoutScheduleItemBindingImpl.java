/*
 * Renders one schedule entry into twelve views and forwards clicks on the root to the item's event
 * handler. setItemImpl and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock. It then reads the item's
 * course, with its class period, instructor, category and material, and writes texts and
 * visibilities. Bit 0x1 means the item changed and 0x2 means a full rebind, which also attaches
 * the click and long-click listeners. Those listeners call back into this binding, which reads
 * mItemImpl when the click happens.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.ScheduleItemImpl;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.wellero.base.model.Category;
import com.wellero.base.model.Course;
import com.wellero.base.model.CourseMaterial;
import com.wellero.base.model.Instructor;
import com.wellero.base.model.Period;

public class LayoutScheduleItemBindingImpl extends LayoutScheduleItemBinding implements com.zenranix.teacher.phone.generated.callback.OnLongClickListener.Listener, com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: this layout has no included layouts and no id-only views to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView10;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView6;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView7;
    /**
     * Slot 0 of the bindings array is the root, and it is the only view that receives the click
     * and long-click listeners.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView8;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback25;
    /**
     * The click callback is built with id 1 and the long-click callback with id 2, both pointing
     * back at this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public LayoutScheduleItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 12 slots, one for each view field below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutScheduleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, so onFieldChange is never given
        // anything to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView1 = (android.support.v7.widget.LinearLayoutCompat) bindings[1];
        // Each view's tag is cleared once the view is held in its field, and setRootTag then ties
        // this binding to the root.
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.support.v7.widget.LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.support.v7.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.v7.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.v7.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.support.v7.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.v7.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.zenranix.teacher.phone.generated.callback.OnLongClickListener(this, 2);
        // Both listeners are created once here and never replaced; executeBindings only attaches
        // them.
        mCallback24 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with just 0x2, so the first executeBindings binds
        // every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 bit is dropped. That loses
                // nothing, because 0x2 also passes the 0x3 mask that 0x1 would have triggered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x1 set by setItemImpl.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45, the item, is accepted. Any other id leaves state unchanged and
        // returns false.
        if (45 == variableId) {
            setItemImpl((ScheduleItemImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemImpl(@Nullable ScheduleItemImpl ItemImpl) {
        this.mItemImpl = ItemImpl;
        synchronized(this) {
            // Sets only the item bit, so the rebind refreshes texts and visibilities but does not
            // reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observables are registered, so changes inside the item show only after a new
        // setItemImpl or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the same lock the setters use. A setItemImpl
            // that runs during this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means the whole pass uses one item even if the field is replaced
        // meanwhile.
        ScheduleItemImpl ItemImpl = mItemImpl;
        boolean shouldShow = false;
        Course source = null;
        Period schedulePeriod = null;
        Instructor sourceInstructor = null;
        Category sourceCategory = null;
        CourseMaterial sourceMaterial = null;
        String itemImplScheduleSourceClassContent = null;
        String itemImplSchedulePeriodDismissedAt = null;
        String itemImplSchedulePeriodStartedAt = null;
        String itemImplSchedulePeriodName = null;
        String itemImplScheduleInstructorName = null;
        String itemImplScheduleSourceCategoryName = null;
        String planText = null;
        int picCount = 0;
        int videoCount = 0;
        boolean sourceInstructorNull = false;
        boolean sourceCategoryNull = false;
        boolean sourceMaterialNull = false;
        boolean itemImplScheduleSourceClassContentIsEmpty = false;
        int shouldShowVisibility = 0;
        int shouldHideVisibility = 0;
        int instructorVisibility = 0;
        int categoryVisibility = 0;
        int materialVisibility = 0;

        // The 0x3 mask passes either the item bit or the full-rebind bit. With a null item every
        // read below is skipped and shouldShow stays false, so mboundView1 is hidden and
        // mboundView10 is shown.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ItemImpl != null) {
                    // read itemImpl.shouldShow()
                    shouldShow = ItemImpl.shouldShow();
                    // read itemImpl.source
                    source = ItemImpl.getSource();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(shouldShow) {
                            // These bits only record, in the local copy, which branch was taken;
                            // mDirtyFlags is not touched.
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read itemImpl.shouldShow() ? View.VISIBLE : View.GONE
                shouldShowVisibility = ((shouldShow) ? (View.VISIBLE) : (View.GONE));
                // read itemImpl.shouldShow() ? View.GONE : View.VISIBLE
                shouldHideVisibility = ((shouldShow) ? (View.GONE) : (View.VISIBLE));

                // With a null course, the picture and video counts stay 0 and every part stays
                // null. The instructor, category and material views then become GONE, and the
                // content shows the no-course text.
                if (source != null) {
                    // read itemImpl.source.class_period_id
                    schedulePeriod = source.class_period_id;
                    // read itemImpl.source.instructor
                    sourceInstructor = source.instructor;
                    // read itemImpl.source.category_id
                    sourceCategory = source.category_id;
                    // read itemImpl.source.videoCount()
                    videoCount = source.videoCount();
                    // read itemImpl.source.course_material_id
                    sourceMaterial = source.course_material_id;
                    // read itemImpl.source.class_content
                    itemImplScheduleSourceClassContent = source.class_content;
                    // read itemImpl.source.picCount()
                    picCount = source.picCount();
                }

                // A null period leaves its name and both times null, and these nulls are passed
                // straight to the text views.
                if (schedulePeriod != null) {
                    // read itemImpl.source.class_period_id.dismissed_at
                    itemImplSchedulePeriodDismissedAt = schedulePeriod.dismissed_at;
                    // read itemImpl.source.class_period_id.started_at
                    itemImplSchedulePeriodStartedAt = schedulePeriod.started_at;
                    // read itemImpl.source.class_period_id.name
                    itemImplSchedulePeriodName = schedulePeriod.name;
                }

                // read itemImpl.source.instructor.name
                itemImplScheduleInstructorName = (sourceInstructor != null) ? sourceInstructor.name : null;
                // These null checks drive visibility, so each missing part's view is removed from
                // layout rather than left blank.
                sourceInstructorNull = (sourceInstructor) == (null);
                sourceCategoryNull = (sourceCategory) == (null);
                sourceMaterialNull = (sourceMaterial) == (null);

                // read TextUtils.isEmpty(itemImpl.source.class_content)
                itemImplScheduleSourceClassContentIsEmpty = TextUtils.isEmpty(itemImplScheduleSourceClassContent);
                // read @string/text_plan_images_videos
                planText = mboundView7.getResources().getString(R.string.text_plan_images_videos, picCount, videoCount);

                if ((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= sourceInstructorNull ? 0x200L : 0x100L;
                        dirtyFlags |= sourceCategoryNull ? 0x20L : 0x10L;
                        dirtyFlags |= sourceMaterialNull ? 0x80L : 0x40L;
                        dirtyFlags |= itemImplScheduleSourceClassContentIsEmpty ? 0x8L : 0x4L;
                }

                // read itemImpl.source.category_id.name
                itemImplScheduleSourceCategoryName = (sourceCategory != null) ? sourceCategory.getName() : null;
                // read itemImpl.source.instructor == null ? View.GONE : View.VISIBLE
                instructorVisibility = (sourceInstructorNull) ? View.GONE : View.VISIBLE;
                // read itemImpl.source.category_id == null ? View.GONE : View.VISIBLE
                categoryVisibility = (sourceCategoryNull) ? View.GONE : View.VISIBLE;
                // read itemImpl.source.course_material_id == null ? View.GONE : View.VISIBLE
                materialVisibility = (sourceMaterialNull) ? View.GONE : View.VISIBLE;

                // an empty class content is shown as the "no course" text
                if (itemImplScheduleSourceClassContentIsEmpty) {
                    // TextUtils.isEmpty is true for null as well as "", so a course without
                    // content and a missing course both get text_no_course.
                    itemImplScheduleSourceClassContent = mboundView5.getResources().getString(R.string.text_no_course);
                }
        }
        // The same mask as above, so a change to the item or a full rebind refreshes every text
        // and visibility in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 and mboundView10 take opposite visibilities from shouldShow, so exactly
            // one of them is visible.
            this.mboundView1.setVisibility(shouldShowVisibility);
            this.mboundView10.setVisibility(shouldHideVisibility);
            // The period name is written to both mboundView11 and mboundView4.
            TextViewBindingAdapter.setText(this.mboundView11, itemImplSchedulePeriodName);
            TextViewBindingAdapter.setText(this.mboundView2, itemImplSchedulePeriodStartedAt);
            TextViewBindingAdapter.setText(this.mboundView3, itemImplSchedulePeriodDismissedAt);
            TextViewBindingAdapter.setText(this.mboundView4, itemImplSchedulePeriodName);
            TextViewBindingAdapter.setText(this.mboundView5, itemImplScheduleSourceClassContent);
            TextViewBindingAdapter.setText(this.mboundView6, itemImplScheduleSourceCategoryName);
            this.mboundView6.setVisibility(categoryVisibility);
            this.mboundView7.setVisibility(materialVisibility);
            // planText is built even when the material view is hidden. With 3 pictures and 2
            // videos the format string gets 3 and 2, and with no course it gets 0 and 0.
            TextViewBindingAdapter.setText(this.mboundView7, planText);
            this.mboundView8.setVisibility(instructorVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, itemImplScheduleInstructorName);
        }
        // Only a full rebind reaches here. After setItemImpl alone the flags are 0x1, and 0x1 &
        // 0x2 is 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
            this.mboundView0.setOnLongClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemImpl
        ScheduleItemImpl ItemImpl = mItemImpl;
        // itemImpl != null
        boolean itemImplJavaLangObjectNull = false;
        // itemImpl.event.onLongClick(view,itemImpl)
        boolean itemImplEventOnLongClickViewItemImpl = false;
        // itemImpl.event
        EventImpl<ScheduleItemImpl> itemImplEvent = null;
        // itemImpl.event != null
        boolean itemImplEventJavaLangObjectNull = false;

        // sourceId is not consulted. If the item or its event is null the method returns false, so
        // the long click is not consumed; otherwise it returns the handler's result.
        itemImplJavaLangObjectNull = (ItemImpl) != (null);
        if (itemImplJavaLangObjectNull) {

            // The event is looked up when the long click happens, not when the views were bound.
            itemImplEvent = ItemImpl.getEvent();

            itemImplEventJavaLangObjectNull = (itemImplEvent) != (null);
            if (itemImplEventJavaLangObjectNull) {

                itemImplEventOnLongClickViewItemImpl = itemImplEvent.onLongClick(callbackArg_0, ItemImpl);
            }
        }
        return itemImplEventOnLongClickViewItemImpl;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemImpl
        ScheduleItemImpl ItemImpl = mItemImpl;
        // itemImpl.event != null
        boolean itemImplEventJavaLangObjectNull = false;
        // itemImpl != null
        boolean itemImplJavaLangObjectNull = false;
        // itemImpl.event
        EventImpl<ScheduleItemImpl> event = null;

        // A click does nothing when the item or its event is null. Otherwise the clicked root view
        // and the current item go to onClick.
        itemImplJavaLangObjectNull = (ItemImpl) != (null);
        if (itemImplJavaLangObjectNull) {

            event = ItemImpl.getEvent();

            itemImplEventJavaLangObjectNull = (event) != (null);
            if (itemImplEventJavaLangObjectNull) {

                event.onClick(callbackArg_0, ItemImpl);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
