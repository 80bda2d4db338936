/*
 * Shows the footer title and reports clicks on the whole footer. setTitle and setEvent store the
 * value, set bit 1 or bit 2 under the lock and request a rebind. executeBindings sets the title
 * when mask 5 matches and attaches the listener only on invalidate bit 4. Clicks reach
 * _internalCallbackOnClick, which hands the event the current title.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;

public class LayoutFooterPlusBindingImpl extends LayoutFooterPlusBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view carries an id without a binding expression, so no id table is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener callback;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final AppCompatTextView titleView;

    public LayoutFooterPlusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are collected: 0 is the FrameLayout root and 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutFooterPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Single callback with source id 1, so the click handler ignores sourceId.
        this.callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone both attaches the listener and sets the title, since 4 & 5 is nonzero.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 13 maps to the title and id 2 maps to the event; other ids return false.
        if (13 == variableId) {
            setTitle((String) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setEvent((EventImpl) variable);
        }
        return true;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setEvent(@Nullable EventImpl<String> Event) {
        this.mEvent = Event;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        EventImpl<String> event = this.mEvent;
        // The listener is attached only on full invalidation; later title or event changes need no
        // re-attach because the callback reads the fields when clicked.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
        // Mask 5 is the title bit 1 plus invalidate bit 4; setting only the event (bit 2) leaves
        // the text untouched.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    /**
     * The title is read at click time, so a click after setTitle("A") passes "A" even if no rebind
     * has run yet.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        String title = this.mTitle;
        EventImpl<String> Event = this.mEvent;
        boolean eventJNull = Event != null;
        if (eventJNull) {
            Event.onClick(callbackArg_0, title);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
