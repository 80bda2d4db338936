/*
 * Shows a category name in one text view and forwards clicks on it with the current type. Separate
 * dirty bits track the type (0x1), the click handler (0x2) and a full refresh (0x4). The text is
 * rewritten only for a type change or a full refresh, and the click listener is attached only on a
 * full refresh. Because the listener reads mType and mClick at click time, a new handler takes
 * effect without any rebind.
 */
package com.aldezo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.wellero.base.model.Live;
import com.aldezo.live.BR;
import com.aldezo.live.adapter.holder.ClickEvent;
import com.aldezo.live.generated.callback.OnClickListener;

public class LayoutLiveCategoryBindingImpl extends LayoutLiveCategoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final AppCompatTextView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public LayoutLiveCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutLiveCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // One listener with source id 1 is created for the life of this binding and routes clicks
        // to _internalCallbackOnClick. It must exist before this call, because the first full bind
        // attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means refresh all and replaces any pending bits, including the field's
                // all-ones starting value; both the text and the listener are handled under it.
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
        if (BR.type == variableId) {
            setType((Live.Type) variable);
        }
        else if (BR.click == variableId) {
            // The raw cast does not check the handler's type argument at runtime.
            setClick((ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable Live.Type Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ClickEvent<Live.Type> Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only 0x2 is set, and executeBindings does nothing with it, since 0x2 & 0x5 and 0x2 &
            // 0x4 are both zero. The new handler is still used, because clicks read mClick
            // directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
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
            mDirtyFlags = 0;
        }
        Live.Type type = mType;
        ClickEvent<Live.Type> click = mClick;
        java.lang.String typeName = null;

        // 0x5 matches a type change or a full refresh; for example, after setType dirtyFlags is
        // 0x1, and 0x1 & 0x5 is 1.
        if ((dirtyFlags & 0x5L) != 0) {



                if (type != null) {
                    // read type.name
                    typeName = type.name;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, typeName);
        }
        // Attached only on a full refresh; the same listener object is reused, so changing the
        // type or the handler never reattaches it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    /**
     * Handles every click from mCallback2 and ignores sourceId, since there is only one callback.
     * The fields are copied to locals so the null check and the call use the same handler.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // type
        Live.Type type = mType;
        // click
        ClickEvent<Live.Type> click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // A null handler makes the click do nothing, while a null type is still passed on to a
        // non-null handler.
        if (clickJavaLangObjectNull) {

            click.onClick(callbackArg_0, type);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
