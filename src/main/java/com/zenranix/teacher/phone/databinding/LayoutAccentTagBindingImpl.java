/*
 * Keeps the accent tag view in step with its Taggable and TagEvent through a bit set of dirty
 * flags. Each setter stores its value, raises its flag, notifies observers and asks for a rebind.
 * executeBindings then takes and clears the flags under a lock and writes only the parts they
 * mark. Clicks go through mCallback45 to _internalCallbackOnClick, which reads the current tag and
 * event at click time.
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

import com.zenranix.teacher.phone.adapter.event.TagEvent;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.wellero.base.model.Taggable;

public class LayoutAccentTagBindingImpl extends LayoutAccentTagBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback45;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/

    public LayoutAccentTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the one bound view, which the private constructor reads as tagName
        // from bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutAccentTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.tagName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 1);
        // Sets the flags to 0x4 only, replacing the all-ones start value, so the first pass both
        // sets the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Routes by variable id, and the setters pass the same ids to notifyPropertyChanged. An
        // unknown id returns false and changes nothing.
        if (22 == variableId) {
            setTag((Taggable) variable);
        }
        else if (2 == variableId) {
            setEvent((TagEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable Taggable Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable TagEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagTagName = null;
        TagEvent Event = mEvent;
        Taggable Tag = mTag;

        // The mask 0x5 covers the tag flag and the full-refresh flag. If only setEvent ran, the
        // flags are 0x2 and 0x2 & 0x5 is 0, so the text is left alone; the listener reads the
        // event only when clicked.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null tag leaves tagTagName null, and setText then receives that null.
                if (Tag != null) {
                    // read tag.getName()
                    tagTagName = Tag.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tagName, tagTagName);
        }
        // The listener is attached only on a full refresh because the callback object never
        // changes, so later tag or event changes need no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tagName.setOnClickListener(mCallback45);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // tag
        Taggable Tag = mTag;
        // event
        TagEvent Event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        eventJavaLangObjectNull = (Event) != (null);
        // With no event set the click is dropped. sourceId is not read, since mCallback45 is this
        // binding's only click source.
        if (eventJavaLangObjectNull) {


            Event.onClick(callbackArg_0, Tag);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never mark anything dirty.
        return false;
    }
}
