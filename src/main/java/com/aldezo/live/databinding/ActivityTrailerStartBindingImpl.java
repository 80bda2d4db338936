/*
 * Fills the trailer setup form from a Live item: the cover image and the start time, title and
 * summary rows. Only these four views take item values; the switches and the category, visibility,
 * price and password rows are located but never written here. setLive or invalidateAll sets a
 * dirty bit and requests a rebind, and executeBindings later reads the item once and writes all
 * four values.
 */
package com.aldezo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.github.ixretro.starter.widget.RatioImageView;
import com.wellero.base.Bindings;
import com.wellero.base.model.Live;
import com.wellero.base.widget.KeyValueLayout;
import com.aldezo.live.BR;
import com.aldezo.live.R;

public class ActivityTrailerStartBindingImpl extends ActivityTrailerStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the six views that get no bound value to slots 5 to 10; slots 0 to 4 hold
     * the root and the four bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.trailer_category, 5);
        sViewsWithIds.put(R.id.trailer_visibility, 6);
        sViewsWithIds.put(R.id.trailer_pay_switch, 7);
        sViewsWithIds.put(R.id.trailer_price, 8);
        sViewsWithIds.put(R.id.trailer_pwd_switch, 9);
        sViewsWithIds.put(R.id.trailer_pwd, 10);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public ActivityTrailerStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTrailerStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the cover, 2 the title, 3 the start time and 4 the summary; the remaining
        // slots are the unbound rows and switches.
        super(bindingComponent, root, 0
            , (KeyValueLayout) bindings[5]
            , (RatioImageView) bindings[1]
            , (SwitchCompat) bindings[7]
            , (KeyValueLayout) bindings[8]
            , (KeyValueLayout) bindings[10]
            , (SwitchCompat) bindings[9]
            , (KeyValueLayout) bindings[3]
            , (KeyValueLayout) bindings[4]
            , (KeyValueLayout) bindings[2]
            , (KeyValueLayout) bindings[6]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.trailerCover.setTag(null);
        this.trailerStartTime.setTag(null);
        this.trailerSummary.setTag(null);
        this.trailerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh and discards pending bits, including the field's
                // all-ones starting value. This changes nothing because both bits cause the same
                // refresh.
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
        // Any id other than live returns false, and a value that is not a Live throws
        // ClassCastException.
        if (BR.live == variableId) {
            setLive((Live) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLive(@Nullable Live Live) {
        this.mLive = Live;
        synchronized(this) {
            // 0x1 marks the item as changed; observers of this binding are notified before the
            // refresh is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.live);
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
            // Copying and clearing the bits together means a setLive during this pass sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringStartTimeStr = null;
        java.lang.String stringDescription = null;
        java.lang.String stringPicUrl = null;
        java.lang.String stringTitle = null;
        Live live = mLive;

        // Mask 0x3 covers both bits: 0x1 after setLive or 0x2 after invalidateAll. Either one
        // causes the item to be read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four values stay null and are still written to the views.
                if (live != null) {
                    // read live.description
                    stringDescription = live.description;
                    // read live.pic_url
                    stringPicUrl = live.pic_url;
                    // read live.startTimeStr
                    stringStartTimeStr = live.getStartTimeStr();
                    // read live.title
                    stringTitle = live.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            Bindings.thumb(this.trailerCover, stringPicUrl);
            // KeyValueLayout rows take their text through setValue; the start time is read from
            // the item's getter rather than a field.
            this.trailerStartTime.setValue(stringStartTimeStr);
            this.trailerSummary.setValue(stringDescription);
            this.trailerTitle.setValue(stringTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
