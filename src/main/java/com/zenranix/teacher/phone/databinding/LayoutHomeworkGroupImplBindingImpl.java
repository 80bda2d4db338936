/*
 * Shows a homework group's name in one text view and a formatted image count in another, both
 * inside a linear container. setGroup stores the group, sets bit 0x1 and requests a rebind.
 * executeBindings then reads the name and count and writes both texts in the same pass. Bit 0x2 is
 * the "refresh everything" bit that invalidateAll sets.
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
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl;

public class LayoutHomeworkGroupImplBindingImpl extends LayoutHomeworkGroupImplBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public LayoutHomeworkGroupImplBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the container at index 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHomeworkGroupImplBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // No observable fields are watched, so the texts change only through setGroup or
        // invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, because executeBindings tests the mask 0x3, which
                // covers both the group bit and this one.
                mDirtyFlags = 0x2L;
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
        // Only id 28 is accepted; for any other id the method returns false and changes nothing.
        if (28 == variableId) {
            setGroup((HomeworkGroupImpl.HomeworkGroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable HomeworkGroupImpl.HomeworkGroupInfo Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // The rebind is scheduled, so calling setGroup repeatedly before a frame costs one
        // executeBindings pass.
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
            // Taking and zeroing the bits under the lock means a setGroup racing this pass marks a
            // new change instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl.HomeworkGroupInfo group = mGroup;
        java.lang.String groupCountString = null;
        int groupCount = 0;
        java.lang.String groupName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If group is null, the name stays null and the count stays 0, yet the count
                // string is still formatted. For example, a null group gives an empty name text
                // and the count text formatted with 0.
                if (group != null) {
                    // read group.count
                    groupCount = group.count();
                    // read group.name
                    groupName = group.getName();
                }
                // read @string/text_homework_image_count
                groupCountString = this.mboundView2.getResources().getString(R.string.text_homework_image_count, groupCount);
        }
        // This uses the same 0x3 mask as the computation above, so both texts are written only
        // when fresh values were computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, groupName);
            TextViewBindingAdapter.setText(this.mboundView2, groupCountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
