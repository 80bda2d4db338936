/*
 * Fills the trailer info screen from a Live item: cover image, host avatar and name, title and
 * summary. setLive and invalidateAll each set a dirty bit and request a rebind. executeBindings
 * later takes and clears the bits under the lock, reads the item and its user once, and pushes
 * every value to its view. Both bits lead to the same full refresh, so any change rewrites all
 * five bound views.
 */
package com.aldezo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;

import com.github.ixretro.starter.widget.RatioImageView;
import com.wellero.base.Bindings;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Live;
import com.wellero.base.utils.GlideHelper;
import com.aldezo.live.BR;
import com.aldezo.live.R;

public class ActivityTrailerInfoBindingImpl extends ActivityTrailerInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the four views that get no bound value to slots 6 to 9 of the array
     * mapBindings fills; slots 0 to 5 hold the root and the views that receive item data.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.trailer_simple_info, 6);
        sViewsWithIds.put(R.id.trailer_time_count, 7);
        sViewsWithIds.put(R.id.trailer_share, 8);
        sViewsWithIds.put(R.id.trailer_action, 9);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final RatioImageView mboundView1;
    @NonNull
    private final AppCompatImageView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;

    public ActivityTrailerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, cover the root and every looked-up view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTrailerInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: action is slot 9, share 8, simple info 6,
        // summary 5, time count 7, and title 2.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Lookup tags are only needed while mapBindings locates the views, so each one is cleared
        // once its view is found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RatioImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.trailerSummary.setTag(null);
        this.trailerTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled even if setLive is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. It replaces any pending bits rather than
                // adding to them, which changes nothing here because every bit causes the same
                // refresh. It also overwrites the field's all-ones starting value during
                // construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the live variable is accepted, and any other id returns false so the caller can
        // tell the value was not taken. A value that is not a Live fails the cast with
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
        // The item is stored before the bit is set, so a pass that sees the bit also sees the new
        // item.
        this.mLive = Live;
        synchronized(this) {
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
            // The bits are copied and cleared together under the lock, so a change arriving during
            // this pass sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Admin liveUserId = null;
        java.lang.String stringUserId = null;
        java.lang.String stringDescription = null;
        java.lang.String stringUserIdName = null;
        java.lang.String stringPicUrl = null;
        Live live = mLive;
        java.lang.String stringTitle = null;

        // Example: after setLive alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the item is
        // read; after invalidateAll it is 0x2, which also matches.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value stays null, and those nulls are still written to
                // the views below.
                if (live != null) {
                    // read live.user_id
                    liveUserId = live.user_id;
                    // read live.description
                    stringDescription = live.description;
                    // read live.pic_url
                    stringPicUrl = live.pic_url;
                    // read live.title
                    stringTitle = live.title;
                }


                // The user can be null while the item is not; then the avatar URL and name stay
                // null, but the title and summary still come from the item.
                if (liveUserId != null) {
                    // read live.user_id.pic_url
                    stringUserId = liveUserId.pic_url;
                    // read live.user_id.name
                    stringUserIdName = liveUserId.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            Bindings.thumb(this.mboundView1, stringPicUrl);
            // The avatar loads from the user's pic_url, not from the item's cover URL used on the
            // line above.
            GlideHelper.profile(this.mboundView3, stringUserId);
            TextViewBindingAdapter.setText(this.mboundView4, stringUserIdName);
            TextViewBindingAdapter.setText(this.trailerSummary, stringDescription);
            TextViewBindingAdapter.setText(this.trailerTitle, stringTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
