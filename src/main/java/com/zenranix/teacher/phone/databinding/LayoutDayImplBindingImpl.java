/*
 * Binds the day cell views to a day item and a click handler. Setters store the value, OR a bit
 * into mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits in one step, then updates only the views whose bits are set. The root layout's
 * single click listener forwards to _internalCallbackOnClick, which reads the current event and
 * item at click time. Bit 1 marks the day item, bit 2 the event, and bit 4 a full invalidate.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.CalAdapter;
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.zenranix.teacher.phone.generated.callback.OnClickListener;
import com.wellero.base.Bindings;

public class LayoutDayImplBindingImpl extends LayoutDayImplBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener callback;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayoutCompat rootLayout;

    static {
        // The today flag has an id but no binding expression, so this table is the only way
        // mapBindings can place it into slot 3.
        sViewsWithIds.put(R.id.today_flag, 3);
    }

    public LayoutDayImplBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are collected: 0 is the root, 1 is day, 2 is week and 3 is today_flag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutDayImplBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (FrameLayout) bindings[3], (AppCompatTextView) bindings[2]);
        this.day.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.week.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback id, so _internalCallbackOnClick can ignore sourceId.
        this.callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 still refreshes every view, because executeBindings tests masks 5
            // and 4, and 4 & 5 is nonzero.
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
        // Data binding variable ids 25 and 2 route to the day item and event setters; any other id
        // returns false, telling the caller this layout lacks that variable.
        if (25 == variableId) {
            setDayImpl((CalAdapter.DayImpl) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setEvent((ClickEventImpl) variable);
        }
        return true;
    }

    public void setDayImpl(@Nullable CalAdapter.DayImpl DayImpl) {
        this.mDayImpl = DayImpl;
        synchronized (this) {
            // Bit 1 is one of the two bits in mask 5, so a new day item redraws day and week but
            // does not re-set the listener.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setEvent(@Nullable ClickEventImpl<CalAdapter.DayImpl> Event) {
        this.mEvent = Event;
        synchronized (this) {
            // executeBindings never tests bit 2, because the event is read only when a click
            // arrives.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        Long longJ = null;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a setter running during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CalAdapter.DayImpl dayImpl = this.mDayImpl;
        ClickEventImpl<CalAdapter.DayImpl> clickEventImpl = this.mEvent;
        long androidXDatabindingViewDataBindingSafeUnboxJDayImplMGetSource = 0;
        if ((dirtyFlags & 5) != 0) {
            if (dayImpl != null) {
                longJ = dayImpl.getSource();
            }
            // safeUnbox turns a null item or null source into 0, so both binders always get a
            // primitive long.
            androidXDatabindingViewDataBindingSafeUnboxJDayImplMGetSource = safeUnbox(longJ);
        }
        if ((dirtyFlags & 5) != 0) {
            // Both adapters receive the same long, for example 0 when mDayImpl is null.
            Bindings.showDay(this.day, androidXDatabindingViewDataBindingSafeUnboxJDayImplMGetSource);
            Bindings.showWeek(this.week, androidXDatabindingViewDataBindingSafeUnboxJDayImplMGetSource);
        }
        if ((dirtyFlags & 4) != 0) {
            // Only a full invalidate attaches the listener; it persists afterwards because it
            // reads the fields when clicked.
            this.rootLayout.setOnClickListener(this.callback);
        }
    }

    /**
     * With no event set, a click does nothing; a null day item is still passed through to the
     * event.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CalAdapter.DayImpl dayImpl = this.mDayImpl;
        ClickEventImpl<CalAdapter.DayImpl> clickEventImpl = this.mEvent;
        boolean eventJNull = clickEventImpl != null;
        if (eventJNull) {
            clickEventImpl.onClick(callbackArg_0, dayImpl);
        }
    }

    /**
     * The local field count is 0, so no observable field can report a change here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
