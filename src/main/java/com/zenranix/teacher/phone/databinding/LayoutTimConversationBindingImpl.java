/*
 * Concrete conversation-row binding: it resolves six views from the inflated layout, records which
 * inputs changed in a bit mask, and on each rebind copies the user's name and face into the name
 * text and profile image. Setters and invalidateAll change bits under the instance lock and then
 * request a rebind. executeBindings takes and clears the mask in one step and updates views only
 * when bit 0x1 (user) or bit 0x4 (full refresh) is set. The conversation extension is stored but
 * never drives a view update.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.talk.TalkUser;
import com.wellero.base.Bindings;
import com.tencent.imsdk.ext.message.TIMConversationExt;

public class LayoutTimConversationBindingImpl extends LayoutTimConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and go into fixed slots 3 to 5 of the
        // bindings array. Slots 0 to 2 are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.summary, 4);
        sViewsWithIds.put(R.id.unread, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutTimConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTimConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: name is slot 2, profile slot 1, summary
        // 4, time 3 and unread 5.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // These tags served only to locate the views during mapBindings, so they are reset to null
        // afterwards.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.profile.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings writes the name and profile
        // even before setUser is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes the 0x5 test in
                // executeBindings.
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
        // The ids match those passed to notifyPropertyChanged in the setters. An unknown id
        // returns false, which tells the caller the variable is not part of this layout.
        if (47 == variableId) {
            setUser((TalkUser) variable);
        }
        else if (27 == variableId) {
            setConversationExt((TIMConversationExt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable TalkUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setConversationExt(@Nullable TIMConversationExt ConversationExt) {
        // Sets no dirty bit and requests no rebind, because executeBindings reads nothing from the
        // conversation extension.
        this.mConversationExt = ConversationExt;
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
            // The mask is cleared inside the lock, so a setter that runs while the views update
            // sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        TalkUser user = mUser;
        String nameUserFace = null;
        String nameUserName = null;

        // Example: after setUser alone, dirtyFlags is 0x1, and 0x1 & 0x5 is nonzero, so both views
        // update. A null user leaves both strings null, which clears the name and passes nulls to
        // faceUrl.
        if ((dirtyFlags & 0x5L) != 0) {



                if (user != null) {
                    // read user.face
                    nameUserFace = user.face;
                    // read user.name
                    nameUserName = user.name;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.name, nameUserName);
            Bindings.faceUrl(this.profile, nameUserFace, nameUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): conversationExt
        flag 2 (0x4L): null
    flag mapping end*/
}
