/*
 * Shows a Taggable's name in a single text view and forwards clicks on that view, with the current
 * tag, to a click event handler. setTag and setEvent store their value, OR a bit into mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the lock and
 * pushes only what they cover into the view. The one click listener is built in the constructor
 * and attached on the first full pass. It reads mTag and mEvent when a click happens, so a new tag
 * or event never needs the listener swapped.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.generated.callback.OnClickListener;

public class LayoutTagBindingImpl extends LayoutTagBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Routes clicks back into _internalCallbackOnClick with source id 1; it is the only listener
     * here, so that id is never checked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public LayoutTagBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root view itself, cast to AppCompatTextView and handed up as tagName; its
     * view tag is then cleared once the view has been located.
     */
    private LayoutTagBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[0]
            );
        this.tagName.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first pass, which has bit 0x4 set, attaches a
        // non-null listener.
        mCallback19 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a full pass: text is tested with mask 0x5 and the listener
                // with 0x4, and 0x4 matches both.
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
        if (22 == variableId) {
            setTag((com.wellero.base.model.Taggable) variable);
        }
        else if (2 == variableId) {
            setEvent((com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Taggable>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable com.wellero.base.model.Taggable Tag) {
        this.mTag = Tag;
        synchronized(this) {
            // OR keeps any other pending bit, such as 0x2 from setEvent, from being wiped before
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Taggable> Event) {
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
        // Copying and zeroing under the lock means a setter running during this pass re-marks its
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagGetName = null;
        com.wellero.base.model.Taggable tag = mTag;
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Taggable> event = mEvent;

        // The text depends only on the tag, so an event-only change skips it: flags 0x2 give 0x2 &
        // 0x5 = 0 and 0x2 & 0x4 = 0, and no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null tag leaves tagGetName null, and the text view is set to null text.
                if (tag != null) {
                    // read tag.getName()
                    tagGetName = tag.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName, tagGetName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.tagName.setOnClickListener(mCallback19);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read once into locals; a null event makes the click do nothing, while a null
        // tag is passed through as is.
        com.wellero.base.model.Taggable tag = mTag;
        // localize variables for thread safety
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        com.zenranix.teacher.phone.adapter.event.ClickEventImpl<com.wellero.base.model.Taggable> event = mEvent;


        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            event.onClick(callbackArg_0, tag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
