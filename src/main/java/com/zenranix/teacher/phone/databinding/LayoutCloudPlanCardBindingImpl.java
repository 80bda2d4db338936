/*
 * Binds a cloud-plan card: a CloudPlan's image goes into a rounded thumbnail and its name into a
 * text view. setPlan stores the plan, sets a dirty bit and requests a rebind; executeBindings
 * clears the flags under the lock and rewrites both views whenever the plan changed or everything
 * was invalidated. There are no click handlers and no observed fields.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

public class LayoutCloudPlanCardBindingImpl extends LayoutCloudPlanCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public LayoutCloudPlanCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 bound views into slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCloudPlanCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each view's binding tag is cleared right after capture, since only mapBindings needed
        // it.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to the root view so it can be looked up from it.
        setRootTag(root);
        // Forces the first bind so the card is filled as soon as a pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches the 0x3 mask, so a full invalidation rewrites the image and
                // name.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24, the id setPlan notifies, is accepted; any other id returns false.
        if (24 == variableId) {
            setPlan((com.wellero.base.model.CloudPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable com.wellero.base.model.CloudPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            // Bit 0x1 also matches the 0x3 mask, so a new plan refreshes both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy then clear under the lock so a setPlan call during this pass schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wellero.base.model.CloudPlan plan = mPlan;
        java.lang.String planName = null;
        java.lang.String planImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null plan leaves image and name null, so roundThumb gets null and the text is
                // cleared.
                if (plan != null) {
                    // read plan.image
                    planImage = plan.image;
                    // read plan.name
                    planName = plan.name;
                }
        }
        // Uses the same mask as the read above, so the views are written only with freshly read
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            com.wellero.base.Bindings.roundThumb(this.mboundView1, planImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, planName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): null
    flag mapping end*/
}
