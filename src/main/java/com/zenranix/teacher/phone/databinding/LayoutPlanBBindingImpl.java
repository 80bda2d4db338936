/*
 * Binds a Plan and three values to a row made of a thumbnail, three text lines, an action image
 * and a selection marker, and turns clicks on the row, the action image and the marker into
 * PlanEvent calls. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. Bit 0x10 marks a full rebind and is part of every mask, so it
 * refreshes all views and attaches the listeners. The listeners read mPlan and mEvent only when a
 * click happens.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.R;

public class LayoutPlanBBindingImpl extends LayoutPlanBBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so no included layouts are merged and no view is looked up by id
     * alone; every captured view comes out of the seven-slot array that mapBindings fills.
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
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView5;
    /**
     * The three click listeners are built once in the constructor with ids 1, 2 and 3, and each
     * forwards to _internalCallbackOnClick with its id. Because they are final, they only need to
     * be attached once, on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public LayoutPlanBBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into a seven-slot array before the private
        // constructor assigns them to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPlanBBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is not kept in a field here; it is passed to the superclass constructor.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            );
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        // Once a view is held in a field, its tag is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        // selectFlag is held by the superclass, but it is bound here like the other views, so its
        // tag is cleared as well.
        this.selectFlag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 2);
        mCallback53 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which sets all text, visibility and listeners. It also
        // replaces the all-ones start value of mDirtyFlags, because field initializers run before
        // this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than OR-ed in, which is enough because every mask in
                // executeBindings (0x10, 0x11, 0x12, 0x14) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from a setter or from invalidateAll means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setEditable((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setPlan((com.wellero.base.model.Plan) variable);
        }
        else if (10 == variableId) {
            setSelectable((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.PlanEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters follow the same order: store the field, set their own dirty bit under the
     * lock (editable 0x1, plan 0x2, selectable 0x4, event 0x8), notify the property id, then
     * schedule a rebind.
     */
    public void setEditable(@Nullable java.lang.Boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setPlan(@Nullable com.wellero.base.model.Plan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setSelectable(@Nullable java.lang.Boolean Selectable) {
        this.mSelectable = Selectable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests bit 0x8 on its own. A new event still schedules a pass, but
     * it takes effect only because the click callbacks read mEvent at click time.
     */
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.PlanEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A setter called while views
        // are being updated then marks bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView4AndroidStringTextPlanImagesVideosVidNumberInt0 = 0;
        java.lang.String planPreviewImage = null;
        java.lang.String mboundView2PlanName = null;
        int mboundView5VISIBLEViewGONE = 0;
        java.lang.Boolean editable = mEditable;
        com.wellero.base.model.Plan plan = mPlan;
        java.lang.Boolean selectable = mSelectable;
        java.lang.String mboundView4AndroidStringTextPlanImagesVideos = null;
        int mboundView4AndroidStringTextPlanImagesVideosPicNumberInt0 = 0;
        int viewSELECTABLE = 0;
        java.lang.String mboundView3PlanSummary = null;
        com.zenranix.teacher.phone.adapter.event.PlanEvent event = mEvent;
        boolean editableViewVISIBLEViewGONE = false;
        boolean selectableViewVISIBLEViewGONE = false;

        // Runs on the editable bit 0x1 or a full rebind. safeUnbox turns a null Boolean into
        // false, so a null editable hides mboundView5 with GONE.
        if ((dirtyFlags & 0x11L) != 0) {



                    // read editable
                    editableViewVISIBLEViewGONE = android.databinding.ViewDataBinding.safeUnbox(editable);
                if((dirtyFlags & 0x11L) != 0) {
                    if(editableViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read editable ? View.VISIBLE : View.GONE
                    mboundView5VISIBLEViewGONE = ((editableViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on the plan bit 0x2 or a full rebind. For example, pic_number 4 and vid_number 2
        // lead to getString(R.string.text_plan_images_videos, 4, 2). With a null plan both counts
        // stay 0, and the name, summary and preview stay null.
        if ((dirtyFlags & 0x12L) != 0) {


                if (plan != null) {
                    // read plan.pic_number
                    mboundView4AndroidStringTextPlanImagesVideosPicNumberInt0 = plan.pic_number;
                    // read plan.vid_number
                    mboundView4AndroidStringTextPlanImagesVideosVidNumberInt0 = plan.vid_number;
                    // read plan.name
                    mboundView2PlanName = plan.name;
                    // read plan.preview_image
                    planPreviewImage = plan.preview_image;
                    // read plan.summary
                    mboundView3PlanSummary = plan.getSummary();
                }


                    // read @string/text_plan_images_videos plan.pic_number plan.vid_number
                    mboundView4AndroidStringTextPlanImagesVideos = mboundView4.getResources().getString(R.string.text_plan_images_videos, mboundView4AndroidStringTextPlanImagesVideosPicNumberInt0, mboundView4AndroidStringTextPlanImagesVideosVidNumberInt0);
        }
        // Runs on the selectable bit 0x4 or a full rebind, with the same null-to-false rule. The
        // result decides whether selectFlag is VISIBLE or GONE.
        if ((dirtyFlags & 0x14L) != 0) {



                    // read selectable
                    selectableViewVISIBLEViewGONE = android.databinding.ViewDataBinding.safeUnbox(selectable);
                if((dirtyFlags & 0x14L) != 0) {
                    if(selectableViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read selectable ? View.VISIBLE : View.GONE
                    viewSELECTABLE = ((selectableViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The listeners are attached only on a full rebind, since the callback objects never
            // change after construction.
            this.mboundView0.setOnClickListener(mCallback51);
            this.mboundView5.setOnClickListener(mCallback52);
            this.selectFlag.setOnClickListener(mCallback53);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // All four plan-driven views are updated together whenever plan changes; null values
            // are passed straight to roundThumb and setText.
            com.wellero.base.Bindings.roundThumb(this.mboundView1, planPreviewImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2PlanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3PlanSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringTextPlanImagesVideos);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView5.setVisibility(mboundView5VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.selectFlag.setVisibility(viewSELECTABLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Maps the listener id to a PlanEvent call: 1 is the root row and calls onPlanClick, 2 is
        // mboundView5 and calls onPlanActionClick, 3 is selectFlag and calls onCheckClick. A null
        // event drops the click, while a null plan is passed on as null.
        switch(sourceId) {
            case 1: {
                // onClick
                com.wellero.base.model.Plan plan = mPlan;
                com.zenranix.teacher.phone.adapter.event.PlanEvent event = mEvent;
                if (event != null) {

                    event.onPlanClick(callbackArg_0, plan);
                }
                break;
            }
            case 2: {
                // onClick
                com.wellero.base.model.Plan plan = mPlan;
                com.zenranix.teacher.phone.adapter.event.PlanEvent event = mEvent;
                if (event != null) {

                    event.onPlanActionClick(callbackArg_0, plan);
                }
                break;
            }
            case 3: {
                // onCheckClick
                com.wellero.base.model.Plan plan = mPlan;
                com.zenranix.teacher.phone.adapter.event.PlanEvent event = mEvent;
                if (event != null) {

                    event.onCheckClick(callbackArg_0, plan);
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
