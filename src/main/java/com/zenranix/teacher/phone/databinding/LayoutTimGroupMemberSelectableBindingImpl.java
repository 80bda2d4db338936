/*
 * Concrete group-member row binding: it resolves the root layout, avatar, nickname text and check
 * flag, shows the member's face URL and nickname, and routes row clicks to the bound event.
 * Setters record a dirty bit and request a rebind. executeBindings takes the mask under the lock,
 * attaches the click listener only on a full refresh (0x4), and refreshes the avatar and name when
 * the member bit or the full-refresh bit is set. The click path reads member and event at click
 * time, so neither needs a rebind to take effect there.
 */
package com.zenranix.teacher.phone.databinding;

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

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.wellero.base.utils.GlideHelper;
import com.tencent.imsdk.TIMUserProfile;

public class LayoutTimGroupMemberSelectableBindingImpl extends LayoutTimGroupMemberSelectableBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only checkFlag is found by id, into slot 3. Slots 0 to 2 come from layout tags because
        // those views carry bindings.
        sViewsWithIds.put(R.id.checkFlag, 3);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    /**
     * A single stub with source id 1 forwards root clicks into _internalCallbackOnClick. It is
     * created once in the constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback55;

    public LayoutTimGroupMemberSelectableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTimGroupMemberSelectableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the pass it schedules attaches this listener.
        mCallback55 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It passes both the 0x4 test and the 0x5 test in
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
        // The ids match those passed to notifyPropertyChanged. Any other id returns false.
        if (18 == variableId) {
            setMember((TIMUserProfile) variable);
        }
        else if (2 == variableId) {
            setEvent((ClickEventImpl<TIMUserProfile>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable TIMUserProfile Member) {
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setEvent(@Nullable ClickEventImpl<TIMUserProfile> Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x2 is recorded and a rebind is requested, but executeBindings tests no mask
            // that contains 0x2. Changing only the event therefore updates no view, and the new
            // handler is used on the next click.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock keeps changes made during this pass for a later
            // pass.
            mDirtyFlags = 0;
        }
        TIMUserProfile member = mMember;
        ClickEventImpl<TIMUserProfile> event = mEvent;
        String memberFaceUrl = null;
        String memberNickName = null;

        // Example: setMember alone gives 0x1, so the avatar and nickname refresh while the click
        // listener is not re-attached. A null member yields a null URL and a null name.
        if ((dirtyFlags & 0x5L) != 0) {



                if (member != null) {
                    // read member.faceUrl
                    memberFaceUrl = member.getFaceUrl();
                    // read member.nickName
                    memberNickName = member.getNickName();
                }
        }

        // Only the first pass or an invalidateAll pass sets the listener. It stays attached
        // afterwards because it reads mEvent itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            GlideHelper.profile(this.mboundView1, memberFaceUrl);
            TextViewBindingAdapter.setText(this.mboundView2, memberNickName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // member
        TIMUserProfile member = mMember;
        // event
        ClickEventImpl<TIMUserProfile> event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // Member and event were copied to locals, so the check and the call use the same handler
        // even if a setter runs meanwhile. With no event the click is ignored; a null member is
        // still passed on.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            event.onClick(callbackArg_0, member);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
