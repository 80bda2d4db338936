/*
 * Binds the live box layout so that the title shows the name of the current Live.Type and a click
 * on the header row reports that type to a ClickEvent. Setters mark dirty bits and request a
 * rebind, and executeBindings applies only the parts that changed. The click callback reads the
 * stored fields at the moment of the click rather than at bind time.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.wellero.base.model.Live;
import com.aldezo.live.adapter.holder.ClickEvent;

public class LayoutLiveBoxBindingImpl extends LayoutLiveBoxBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView is located by id, into slot 3; the other three views are found
        // through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveBoxRv, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback15;

    public LayoutLiveBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the clickable row, 2 the title and 3 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.liveBoxTitle.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit 0x4; because 0x4 & 0x5 is non-zero, a reset also
                // reapplies the title.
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
        // Ids 3 and 4 match those used by notifyPropertyChanged in the setters; other ids return
        // false.
        if (3 == variableId) {
            setType((Live.Type) variable);
        }
        else if (4 == variableId) {
            setClick((ClickEvent<Live.Type>) variable);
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
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ClickEvent<Live.Type> Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
        String typeName = null;
        Live.Type type = mType;

        // Mask 0x5 means the type changed or everything was reset; a null type leaves typeName
        // null, so the title text is cleared. A click change alone (0x2) touches no view, since
        // the callback reads mClick when clicked.
        if ((dirtyFlags & 0x5L) != 0) {
                if (type != null) {
                    // read type.name
                    typeName = type.name;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener goes on slot 1 rather than on the root view.
            this.mboundView1.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.liveBoxTitle, typeName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        Live.Type type = mType;
        boolean clickJavaLangObjectNull = false;
        ClickEvent<Live.Type> click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onClick(callbackArg_0, type);
        }
    }
    // dirty flags: 0x1 type, 0x2 click, 0x4 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
