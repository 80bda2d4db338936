/*
 * Fills the eight views of the cloud plan item from a CloudPlan and turns a tap on the root layout
 * into an event callback. Each setter stores its value, marks a bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. The click listener is attached once, on the first
 * pass, and reads the current plan and event at tap time, so swapping the event needs no view
 * update.
 */
package com.zenranix.teacher.phone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;

public class LayoutCloudPlanImplBindingImpl extends LayoutCloudPlanImplBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView1;
    @NonNull
    private final com.github.ixretro.starter.widget.RatioImageView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView6;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;

    public LayoutCloudPlanImplBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers views indexed 0 to 7; with no ids or includes registered, every view
        // is found by its binding tag alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCloudPlanImplBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, now that the field holds
        // it directly.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.github.ixretro.starter.widget.RatioImageView) bindings[2];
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
        // Links the root to this binding so that bind on the same root view can return it.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Leaves only flag 0x8, the one-time bit, so the first executeBindings attaches the click
        // listener and, through the 0x9 mask, writes every view even if no plan has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops bits from earlier setters, but 0x8 alone already
                // satisfies both masks used in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so after setEvent alone this returns true even though
            // no view depends on bit 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id this binding does not own; the ids match those passed to
        // notifyPropertyChanged in the setters.
        if (24 == variableId) {
            setPlan((com.wellero.base.model.CloudPlan) variable);
        }
        else if (10 == variableId) {
            setSelectable((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.CloudPlan>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlan(@Nullable com.wellero.base.model.CloudPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x9 mask but not 0x8, so the next pass rewrites every text
            // and image view but skips the listener step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setSelectable(@Nullable java.lang.Boolean Selectable) {
        this.mSelectable = Selectable;
    }
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.CloudPlan> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x4 matches no mask in executeBindings, so no view is touched; the new event
            // still takes effect because the click handler reads mEvent when tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wellero.base.model.CloudPlan plan = mPlan;
        java.lang.String planCategoryName = null;
        java.lang.String planAuthor = null;
        java.lang.String planImage = null;
        java.lang.String planName = null;
        java.lang.String planIntroduction = null;
        java.lang.String planCourseMaterialCount = null;
        int planCourseMaterialNum = 0;
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.CloudPlan> event = mEvent;

        // Worked case: after setPlan on a bound item the flags are 0x1, and 0x1 & 0x9 is nonzero,
        // so the plan fields are read; after setEvent alone they are 0x4 and this block is
        // skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                // With a null plan every string stays null and the count stays 0, so the views are
                // cleared rather than left showing an earlier plan.
                if (plan != null) {
                    // read plan.category_id
                    com.wellero.base.model.CloudPlan.Category planCategoryId = plan.category_id;
                    // read plan.course_material_num
                    planCourseMaterialNum = plan.course_material_num;
                    // read plan.author
                    planAuthor = plan.author;
                    // read plan.image
                    planImage = plan.image;
                    // read plan.name
                    planName = plan.name;
                    // read plan.introduction
                    planIntroduction = plan.introduction;


                    // A plan without a category leaves the category text null instead of throwing.
                    if (planCategoryId != null) {
                        // read plan.category_id.name
                        planCategoryName = planCategoryId.name;
                    }
                }


                // read @string/text_plan_count
                planCourseMaterialCount = mboundView5.getResources().getString(R.string.text_plan_count, planCourseMaterialNum);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the one-time pass; later passes keep the same listener object.
            this.mboundView0.setOnClickListener(mCallback27);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, planName);
            com.wellero.base.Bindings.roundThumb(this.mboundView2, planImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, planIntroduction);
            // Receives the whole plan, which may be null, rather than a single field.
            com.wellero.base.Bindings.cloudPlanPrice(this.mboundView4, plan);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, planCourseMaterialCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, planAuthor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, planCategoryName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.wellero.base.model.CloudPlan plan = mPlan;
        com.zenranix.teacher.phone.adapter.event.EventImpl<com.wellero.base.model.CloudPlan> event = mEvent;
        // A tap before any event is set is ignored; the plan handed on may be null.
        boolean eventNotNull = (event) != (null);
        if (eventNotNull) {
            event.onClick(callbackArg_0, plan);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): selectable
        flag 2 (0x4L): event
        flag 3 (0x8L): null
    flag mapping end*/
}
