/*
 * Renders a category block: it writes the category name into the header and sends taps on the
 * header and footer to one ClickEventImpl. As in the other row bindings, setters OR a bit into
 * mDirtyFlags and request a rebind, and executeBindings snapshots, clears and applies the changed
 * bits. Two click stubs carry source ids 1 and 2. _internalCallbackOnClick reads mCat and mEvent
 * at tap time, so swapping the handler needs no rebind.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.wellero.base.model.BookCat;
import com.aldezo.live.R;

public class LayoutBookcaseBindingImpl extends LayoutBookcaseBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The recycler view has an id but no binding expression, so it is mapped by id to slot 3,
        // where mapBindings places it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;

    public LayoutBookcaseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, header at 1, footer at 2 and the recycler view at 3, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBookcaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        // Only the header, the footer and the root are cleared; the recycler view was located by
        // id instead.
        this.footer.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; both masks in executeBindings include it, so this one
                // assignment refreshes the listeners and the header text.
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
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (16 == variableId) {
            setCat((BookCat) variable);
        }
        else if (2 == variableId) {
            setEvent((ClickEventImpl<BookCat>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCat(@Nullable BookCat Cat) {
        this.mCat = Cat;
        synchronized(this) {
            // Example: starting from 0x4, setCat gives 0x5, so the next pass sets the header text
            // and also sets both listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setEvent(@Nullable ClickEventImpl<BookCat> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // The event bit 0x2 is in neither mask, so only the next tap sees the new handler.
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
            // Copy and clear under the lock so that a setter running meanwhile keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // cat
        BookCat cat = mCat;
        // event
        ClickEventImpl<BookCat> event = mEvent;
        java.lang.String catName = null;

        // Mask 0x5 is the cat bit or the invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null cat leaves catName null, which clears the header text.
                if (cat != null) {
                    // read cat.name
                    catName = cat.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.footer.setOnClickListener(mCallback22);
            this.header.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the header shows text; the footer has a click listener but no text binding.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.header, catName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches do the same thing, so the handler can tell the header from the footer only
        // by the view argument.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // cat
                BookCat cat = mCat;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                ClickEventImpl<BookCat> event = mEvent;



                // With no handler a tap is ignored; a null cat is passed as is.
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onClick(callbackArg_0, cat);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // cat
                BookCat cat = mCat;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                ClickEventImpl<BookCat> event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onClick(callbackArg_0, cat);
                }
                break;
            }
        }
    }
    // Listener Stubs
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback21;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cat
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
