/*
 * Shows a title in a text view and makes the whole row clickable, passing clicks to an optional
 * event object together with the current title. The setters store a value, set its dirty bit under
 * the object's lock and ask for a rebind. executeBindings later takes and clears those bits in one
 * step and touches only the views whose inputs changed. Clicks come back through
 * _internalCallbackOnClick, which reads the title and event as they are at click time.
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

import com.zenranix.teacher.phone.generated.callback.OnClickListener;

public class LayoutGroupPlusBindingImpl extends LayoutGroupPlusBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;

    public LayoutGroupPlusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the layout has 2 bound views, with no included layouts and no extra
        // id-only views. It returns them in an array indexed by binding position, which the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutGroupPlusBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // Zero local fields means no observable objects are watched, so changes arrive only
        // through the setters.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // The tags are cleared once the views have been captured into fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, not 0x7, yet it is enough. executeBindings tests 0x5 for
                // the text, so this still refreshes the title and reattaches the listener. The
                // event needs no view work because it is read only when a click happens.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not been applied yet. The field starts as all ones,
            // so this is true before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, which tells the caller that this layout has no
        // such variable.
        if (13 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // called in a row share one pass.
        super.requestRebind();
    }
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<java.lang.String> Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // The bits are copied and zeroed under the lock. A setter that runs while the views
            // are being updated therefore sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<java.lang.String> event = mEvent;

        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback50);
        }
        // 0x5 is the title bit 0x1 or the invalidate bit 0x4. After setTitle alone the flags are
        // 0x1, and 0x1 & 0x5 is nonzero, so the text is updated. After setEvent alone the flags
        // are 0x2, and 0x2 & 0x5 is 0, so no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // title
        java.lang.String title = mTitle;
        // event
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<java.lang.String> event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        eventJavaLangObjectNull = (event) != (null);
        // With no event set, clicks do nothing. The title passed along is the current field value,
        // which can be newer than the displayed text if a rebind is still pending.
        if (eventJavaLangObjectNull) {



            event.onClick(callbackArg_0, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/

    @Nullable
    private final android.view.View.OnClickListener mCallback50;
}
