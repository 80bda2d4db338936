/*
 * Binds an in-progress live card from one Live: a picture, the user's name, a text set through
 * LiveHolder.setLive and a title, plus click and long-click on the card that are forwarded to a
 * LiveEvent. Setters mark dirty bits and request a rebind. executeBindings takes and clears the
 * mask under the lock and redraws the four content views whenever the live changes or everything
 * is reset. The callbacks read the current live and handler at the moment the card is touched.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.adapter.event.LiveEvent;
import com.zenranix.teacher.phone.adapter.holder.LiveHolder;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.zenranix.teacher.phone.generated.callback.OnLongClickListener;
import com.github.ixretro.starter.widget.RatioImageView;
import com.wellero.base.Bindings;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Live;

public class LayoutLiveIngBindingImpl extends LayoutLiveIngBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final RatioImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    // listeners
    @Nullable
    private final View.OnLongClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;

    public LayoutLiveIngBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots found by binding tags only: 0 is the card, 1 the image, and 2 to 4 the texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLiveIngBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RatioImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnLongClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit 0x4, which also satisfies the 0x5 mask, so a reset
                // redraws the content views as well.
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
        // Ids 5 and 2 match those used by notifyPropertyChanged in the setters; other ids return
        // false.
        if (5 == variableId) {
            setLive((Live) variable);
        }
        else if (2 == variableId) {
            setEvent((LiveEvent) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable LiveEvent Event) {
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
        // Copy-then-clear under the lock keeps bits that setters set during this pass for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Live live = mLive;
        Admin liveUserIdJavaLangObjectNull = null;
        String liveUserIdName = null;
        String livePicUrl = null;
        String liveTitle = null;

        // Mask 0x5 means the live changed or everything was reset; an event change alone (0x2)
        // redraws nothing, because the callbacks read mEvent when they fire.
        if ((dirtyFlags & 0x5L) != 0) {
                if (live != null) {
                    // read live.user_id
                    liveUserIdJavaLangObjectNull = live.user_id;
                    // read live.pic_url
                    livePicUrl = live.pic_url;
                    // read live.title
                    liveTitle = live.title;
                }

            // The name is read only when the live has a user; a null live or a null user_id leaves
            // it null, which clears that text.
            if (liveUserIdJavaLangObjectNull != null) {
                // read live.user_id.getName()
                liveUserIdName = liveUserIdJavaLangObjectNull.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
            this.mboundView0.setOnLongClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            Bindings.thumb(this.mboundView1, livePicUrl);
            TextViewBindingAdapter.setText(this.mboundView2, liveUserIdName);
            // Receives the whole Live, possibly null, rather than one field.
            LiveHolder.setLive(this.mboundView3, live);
            TextViewBindingAdapter.setText(this.mboundView4, liveTitle);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        boolean eventJavaLangObjectNull = false;
        LiveEvent event = mEvent;
        boolean eventOnLongClickViewLiveBoolean = false;
        Live live = mLive;

        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {
            eventOnLongClickViewLiveBoolean = event.onLongClick(callbackArg_0, live);
        }
        return eventOnLongClickViewLiveBoolean;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean eventJavaLangObjectNull = false;
        LiveEvent event = mEvent;
        Live live = mLive;

        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {
            event.onClick(callbackArg_0, live);
        }
    }
    // dirty flags: 0x1 live, 0x2 event, 0x4 listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
