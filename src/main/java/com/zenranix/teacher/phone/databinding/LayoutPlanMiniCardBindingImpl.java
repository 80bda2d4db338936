/*
 * Implements the mini card binding. It shows a plan's preview and name, toggles a marker image
 * with isSelected, and sends a click on the card root to the ClickEventImpl together with the
 * current plan. Setters set one dirty bit each and request a rebind; executeBindings takes and
 * clears the bits and updates only the views tied to them. Bit 0x8 from invalidateAll forces a
 * full pass and is the only bit that attaches the click listener.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.R;

public class LayoutPlanMiniCardBindingImpl extends LayoutPlanMiniCardBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content has no binding expression, so it is found by its id and placed in slot 4 of the
        // five-slot array.
        sViewsWithIds.put(R.id.content, 4);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final com.github.ixretro.starter.widget.RatioImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView3;
    /**
     * This is the one click listener, created with id 1 and attached to the CardView root.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public LayoutPlanMiniCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPlanMiniCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to the superclass as content; slots 0 to 3 are the card, the image, the name
        // text and the marker.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.LinearLayoutCompat) bindings[4]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.github.ixretro.starter.widget.RatioImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which also attaches mCallback23, and replaces the all-ones
        // start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Id 17 routes to isSelected, 24 to plan and 2 to event; any other id returns false.
        if (17 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setPlan((com.wellero.base.model.Plan) variable);
        }
        else if (2 == variableId) {
            // Generic types are erased at run time, so this cast only checks ClickEventImpl; a
            // wrong element type would fail later, inside onClick.
            setEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Plan>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit (isSelected 0x1, plan 0x2, event 0x4) under the
     * lock, notifies the property id and then schedules a rebind.
     */
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
    /**
     * Bit 0x4 is not tested in executeBindings; the new event is used because the click handler
     * reads mEvent when a click happens.
     */
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Plan> Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken under the lock so that setters running during the view updates
        // leave their bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        com.wellero.base.model.Plan plan = mPlan;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Plan> event = mEvent;
        boolean isSelectedViewVISIBLEViewGONE = false;
        int isSelectedViewVISIBLEViewGONE1 = 0;
        java.lang.String planPreviewImage = null;
        java.lang.String planName = null;

        // The 0x9 mask means the isSelected bit or the full bit. safeUnbox maps null to false, so
        // a null isSelected hides mboundView3 with GONE.
        if ((dirtyFlags & 0x9L) != 0) {



                // read isSelected
                isSelectedViewVISIBLEViewGONE = android.databinding.ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x9L) != 0) {
                if(isSelectedViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isSelected ? View.VISIBLE : View.GONE
                isSelectedViewVISIBLEViewGONE1 = ((isSelectedViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The 0xa mask means the plan bit 0x2 or the full bit 0x8. A null plan leaves the name and
        // preview null, and both are still pushed to the views.
        if ((dirtyFlags & 0xaL) != 0) {



                if (plan != null) {
                    // read plan.name
                    planName = plan.name;
                    // read plan.preview_image
                    planPreviewImage = plan.preview_image;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full pass, because mCallback23 never changes
            // after construction.
            this.mboundView0.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // roundThumb receives planPreviewImage for the RatioImageView, and the name goes to
            // the text view, both in the same pass.
            com.wellero.base.Bindings.roundThumb(this.mboundView1, planPreviewImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, planName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView3.setVisibility(isSelectedViewVISIBLEViewGONE1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is not checked because only listener id 1 exists. Plan and event are read at
        // click time; a null event ignores the click, and a null plan is passed to onClick as
        // null.
        com.wellero.base.model.Plan plan = mPlan;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Plan> event = mEvent;
        if (event != null) {

            event.onClick(callbackArg_0, plan);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): plan
        flag 2 (0x4L): event
        flag 3 (0x8L): null
        flag 4 (0x10L): isSelected ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isSelected ? View.VISIBLE : View.GONE
    flag mapping end*/
}
