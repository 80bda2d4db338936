/*
 * Fills a book row from an Ebook: an image from its picture URL, and two text views with its title
 * and publishing company. It also routes taps on the row to an event handler. Each setter stores
 * its value, ORs a bit into mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later snapshots and clears those bits and touches only the views whose inputs
 * changed. Clicks arrive through mCallback32 at _internalCallbackOnClick, which reads mBook and
 * mEvent at tap time.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.wellero.base.Bindings;
import com.wellero.base.model.Ebook;

public class LayoutBookImplBindingImpl extends LayoutBookImplBinding implements com.zenranix.teacher.phone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no views found by id alone, so
        // mapBindings collects the four views through their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final com.github.ixretro.starter.widget.RatioImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;

    public LayoutBookImplBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views; the array holds the root at index 0 and the three
        // children at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBookImplBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.github.ixretro.starter.widget.RatioImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback32 = new com.zenranix.teacher.phone.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4. The first pass then sets
        // the listener and the texts even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone reaches every view because both masks in
                // executeBindings include it.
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
        // The ids checked here are the same ones the setters pass to notifyPropertyChanged; any
        // other id returns false and is ignored.
        if (9 == variableId) {
            setBook((Ebook) variable);
        }
        else if (2 == variableId) {
            setEvent((EventImpl<Ebook>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBook(@Nullable Ebook Book) {
        this.mBook = Book;
        synchronized(this) {
            // Example: after construction the flags are 0x4; setBook makes them 0x5, so the next
            // pass refreshes the image and texts and also sets the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setEvent(@Nullable EventImpl<Ebook> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x2 is in neither mask of executeBindings, so an event change only clears this
            // bit; the new handler takes effect at the next tap.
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
            // Copying and clearing under the lock means a setter that runs during the pass keeps
            // its bit for the following pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // book
        Ebook book = mBook;
        // event
        EventImpl<Ebook> event = mEvent;
        java.lang.String bookPublishingCompany = null;
        java.lang.String bookTitle = null;
        java.lang.String bookPicUrlV2 = null;

        // 0x5 is the book bit or the invalidate bit; with only the event bit (0x2) set, nothing is
        // read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null book leaves all three strings null, so the texts are cleared and
                // Bindings.thumb receives null.
                if (book != null) {
                    // read book.publishing_company
                    bookPublishingCompany = book.publishing_company;
                    // read book.title
                    bookTitle = book.getTitle();
                    // read book.pic_url_v2
                    bookPicUrlV2 = book.pic_url_v2;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation, because mCallback32 is final and never needs
            // rebinding.
            this.mboundView0.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            Bindings.thumb(this.mboundView1, bookPicUrlV2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bookTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bookPublishingCompany);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // book
        Ebook book = mBook;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        EventImpl<Ebook> event = mEvent;



        // Without an event a tap does nothing; a null book is still passed to the handler as is.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {




            event.onClick(callbackArg_0, book);
        }
    }
    // Listener Stubs
    private final android.view.View.OnClickListener mCallback32;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
