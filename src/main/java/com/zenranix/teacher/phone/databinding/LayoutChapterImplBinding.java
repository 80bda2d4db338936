/*
 * Gives typed access to the layout_chapter_impl view tree: the static factories inflate the layout
 * or attach to an existing view. The returned object carries a chapter, a selectable flag and two
 * click handlers, which the subclass renders and wires. The overflow menu view and the check flag
 * view are exposed as final fields that the subclass sets through the constructor.
 */
package com.zenranix.teacher.phone.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.ClickEventImpl;
import com.wellero.base.model.Chapter;

public abstract class LayoutChapterImplBinding extends ViewDataBinding {
    /**
     * The chapter that the subclass renders and, presumably, hands to the click handlers.
     */
    @Bindable
    protected Chapter mChapter;
    @Bindable
    protected ClickEventImpl<Chapter> mEvent;
    /**
     * Boxed Boolean, so it can be null as well as true or false; how null is shown depends on the
     * subclass.
     */
    @Bindable
    protected Boolean mIsSelectable;
    /**
     * A second handler of the same type as mEvent; the subclass decides which view triggers each
     * one.
     */
    @Bindable
    protected ClickEventImpl<Chapter> mOverflowMenuEvent;
    @NonNull
    public static LayoutChapterImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutChapterImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the tree stays detached.
        return (LayoutChapterImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_chapter_impl, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutChapterImplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutChapterImplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no container layout params apply.
        return (LayoutChapterImplBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_chapter_impl, null, false, bindingComponent);
    }
    public static LayoutChapterImplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutChapterImplBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view inflated from layout_chapter_impl.
        return (LayoutChapterImplBinding)bind(bindingComponent, view, R.layout.layout_chapter_impl);
    }
    @Nullable 
    public Chapter getChapter() {
        return mChapter;
    }
    public abstract void setChapter(@Nullable Chapter chapter);
    @Nullable 
    public Boolean getIsSelectable() {
        return mIsSelectable;
    }
    /**
     * Setters are abstract so the subclass can record dirty state and request a rebind along with
     * storing the value.
     */
    public abstract void setIsSelectable(@Nullable Boolean isSelectable);
    @Nullable
    public ClickEventImpl<Chapter> getEvent() {
        return mEvent;
    }
    public abstract void setEvent(@Nullable ClickEventImpl<Chapter> event);
    @Nullable
    public ClickEventImpl<Chapter> getOverflowMenuEvent() {
        return mOverflowMenuEvent;
    }
    public abstract void setOverflowMenuEvent(@Nullable ClickEventImpl<Chapter> overflowMenuEvent);
    /**
     * These views are public so callers can reach the overflow menu icon and the check flag
     * directly.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView chapterOverflowMenu;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView checkFlag;
    /**
     * The subclass passes both views already cast from its bindings array; the final fields are
     * set only here.
     */
    protected LayoutChapterImplBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatImageView chapterOverflowMenu
        , android.support.v7.widget.AppCompatImageView checkFlag
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterOverflowMenu = chapterOverflowMenu;
        this.checkFlag = checkFlag;
    }
}
