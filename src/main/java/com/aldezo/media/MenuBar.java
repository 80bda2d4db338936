/*
 * Shows a menu resource as a line of square icon buttons laid out by LinearLayoutCompat.
 * inflateMenu runs the resource through a MenuInflater subclass into SimpleMenu, which keeps
 * SimpleMenuItem objects in a list, then builds one image view per visible item in list order.
 * Each view gets the item's icon, its own copy of the theme's action-bar item background and, on
 * API 26 and later, the item's icon tint. Taps on enabled items go to the single listener from
 * setOnMenuItemClickListener, which is read at click time, so it may be set before or after
 * inflation.
 */
package com.aldezo.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MenuBar extends LinearLayoutCompat {

    private SimpleMenu mMenu;
    /**
     * Template background from the theme; makeItemView gives each item view its own copy. It is
     * null when the theme lacks the attribute.
     */
    private Drawable mItemBackground;

    private MenuBarInflater mInflater;

    private OnMenuItemClickListener mItemListener;

    private static final int CELL_SIZE_DP = 40;

    private static final int PADDING_DP = 8;

    public MenuBar(Context context) {
        this(context, null);
    }

    public MenuBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors lead here, so the theme background is read once per bar.
     */
    public MenuBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initThis(context, attrs);
    }

    private void initThis (Context context, @Nullable AttributeSet attrs) {
        // Reads the theme's actionBarItemBackground so item views get the standard touch feedback;
        // the TypedArray is recycled only after the drawable has been read.
        TypedArray t = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.actionBarItemBackground
        });

        mItemBackground = t.getDrawable(0);

        t.recycle();
    }

    public void inflateMenu (@MenuRes int menuRes) {

        // Drops the views from an earlier inflation, so a second call replaces the bar instead of
        // appending to it.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // The inflater is created once per bar and reused.
        if (mInflater == null) {
            mInflater = new MenuBarInflater(getContext());
        }
        // The menu object is kept across calls and emptied, so a reference obtained from getMenu
        // stays valid after re-inflation.
        if (mMenu == null) {
            mMenu = new SimpleMenu(getContext());
        } else {
            mMenu.clear();
        }

        // The inflater creates items through SimpleMenu's add methods, then applies icon,
        // visibility and enabled state through the item setters.
        mInflater.inflate(menuRes, mMenu);

        // Converts dp to pixels with truncation: at density 3.0 a cell is 120 px with 24 px
        // padding, and at 1.5 it is 60 px with 12 px.
        float dp = getContext().getResources().getDisplayMetrics().density;
        int itemSize = (int) (CELL_SIZE_DP * dp);
        int padding = (int) (PADDING_DP * dp);

        for (int i = 0, count = getMenu().size(); i < count; ++i) {
            // Hidden items get no view, so a child's index can differ from its item's index in the
            // menu.
            if (!getMenu().getItem(i).isVisible()) {
                continue;
            }
            AppCompatImageView imageView = makeItemView(getMenu().getItem(i));
            imageView.setPadding(padding, padding, padding, padding);
            // Square cells of itemSize in both directions, placed along the bar's orientation.
            addView(imageView, new LinearLayoutCompat.LayoutParams(itemSize, itemSize));
        }
    }

    /**
     * Returns null until inflateMenu has run once.
     */
    public Menu getMenu () {
        return mMenu;
    }

    /**
     * The layout must have an AppCompatImageView as its root. It is inflated without a parent
     * because addView supplies the layout params.
     */
    private AppCompatImageView makeItemView (final MenuItem item) {
        AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(getContext()).inflate(R.layout.player_menu_item, null, false);
        imageView.setImageDrawable(item.getIcon());
        // Each view needs its own drawable instance, because a shared drawable shares state such
        // as pressed state between views. newDrawable builds one from the constant state and falls
        // back to the shared template when there is none.
        imageView.setBackground(mItemBackground != null && mItemBackground.getConstantState() != null
                ? mItemBackground.getConstantState().newDrawable(getResources()) : mItemBackground);
        // MenuItem's tint getters exist only from API 26, so below that the icons are shown
        // without the item's tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imageView.setImageTintList(item.getIconTintList());
            imageView.setImageTintMode(item.getIconTintMode());
        }

        // Disabled items get no click listener, so taps on them do nothing, though their icon is
        // still shown.
        if (item.isEnabled()) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's boolean result is ignored, and a null listener makes the tap
                    // a no-op.
                    if (mItemListener != null) {
                        mItemListener.onMenuItemClick(item);
                    }
                }
            });

        }
        return imageView;
    }

    public void setOnMenuItemClickListener (OnMenuItemClickListener listener) {
        mItemListener = listener;
    }

    /**
     * Receives the menu item behind a tapped view.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick (MenuItem item);
    }

    /**
     * Adds nothing to MenuInflater; it drives item creation through the Menu interface that
     * SimpleMenu implements.
     */
    public class MenuBarInflater extends MenuInflater {

        public MenuBarInflater(Context context) {
            super(context);
        }
    }

    /**
     * List-backed menu: items keep insertion order, and the order value passed to add is stored on
     * the item but not used for sorting.
     */
    public class SimpleMenu implements Menu {

        private List<MenuItem> mMenuItems = null;
        private Context mContext;

        public SimpleMenu (Context context) {
            mContext = context;
            mMenuItems = new ArrayList<>();
        }

        @Override
        public MenuItem add(CharSequence title) {
            // Without explicit ids, the current size serves as both id and order in group 0, e.g.
            // the third item added gets id 2.
            SimpleMenuItem item = new SimpleMenuItem(mContext, 0, mMenuItems.size(), mMenuItems.size(), title);
            mMenuItems.add(item);
            return item;
        }

        @Override
        public MenuItem add(int titleRes) {
            // Uses the same id scheme as add(title), with the title taken from a string resource.
            SimpleMenuItem item = new SimpleMenuItem(mContext, 0, mMenuItems.size(), mMenuItems.size(), titleRes);
            mMenuItems.add(item);
            return item;
        }

        @Override
        public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
            // Ids are not checked for duplicates; removeItem later removes only the first match.
            SimpleMenuItem item = new SimpleMenuItem(mContext, groupId, itemId, order, title);
            mMenuItems.add(item);
            return item;
        }

        @Override
        public MenuItem add(int groupId, int itemId, int order, int titleRes) {
            SimpleMenuItem item = new SimpleMenuItem(mContext, groupId, itemId, order, titleRes);
            mMenuItems.add(item);
            return item;
        }

        @Override
        public SubMenu addSubMenu(CharSequence title) {
            return null;
        }

        @Override
        public SubMenu addSubMenu(int titleRes) {
            return null;
        }

        @Override
        public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
            return null;
        }

        @Override
        public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
            return null;
        }

        @Override
        public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
            return 0;
        }

        @Override
        public void removeItem(int id) {
            // Finds the first item with this id; nothing changes when none matches.
            int index = -1;
            for (int i = 0, count = size(); i < count; ++i) {
                if (id == mMenuItems.get(i).getItemId()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                mMenuItems.remove(index);
            }
        }

        @Override
        public void removeGroup(int groupId) {
            // Walks backward so that removing an item does not shift the indices still to be
            // visited; every item in the group is removed.
            for (int i = size() - 1; i >= 0; --i) {
                if (groupId == mMenuItems.get(i).getGroupId()) {
                    mMenuItems.remove(i);
                }
            }
        }

        @Override
        public void clear() {
            mMenuItems.clear();
        }

        @Override
        public void close() {

        }

        @Override
        public MenuItem findItem(int id) {
            return null;
        }

        @Override
        public int size() {
            return mMenuItems.size();
        }

        @Override
        public MenuItem getItem(int index) {
            // The index counts stored items, including hidden ones; an out-of-range index throws
            // from List.get.
            return mMenuItems.get(index);
        }

        @Override
        public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {

        }

        @Override
        public void setGroupVisible(int group, boolean visible) {

        }

        @Override
        public void setGroupEnabled(int group, boolean enabled) {

        }

        @Override
        public boolean hasVisibleItems() {
            return false;
        }

        @Override
        public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
            return false;
        }

        @Override
        public boolean isShortcutKey(int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public boolean performIdentifierAction(int id, int flags) {
            return false;
        }

        @Override
        public void setQwertyMode(boolean isQwerty) {

        }
    }

    /**
     * Plain value holder whose setters store a value and return this for chaining. MenuBar reads
     * an item only while building its view, so changes made after inflateMenu appear only after
     * inflating again.
     */
    public class SimpleMenuItem implements MenuItem {

        private int itemId;
        private int groupId;
        private int order;
        private Drawable icon;
        private ColorStateList tint;
        private PorterDuff.Mode iconTintMode;
        private Intent intent;
        private boolean checked;
        private boolean checkable;
        /**
         * visible and enable start false, so an item added in code stays hidden and disabled until
         * setVisible(true) and setEnabled(true); the menu inflater sets both from the resource.
         */
        private boolean visible;
        private boolean enable;
        private char numericChar;
        private int numericModifiers;
        private char alphaChar;
        private int alphaModifiers;
        private CharSequence contentDescription;
        private CharSequence tooltipText;
        private ActionProvider actionProvider;
        private View actionView;
        private boolean isActionViewExpanded;
        private OnActionExpandListener actionExpandListener;
        private int showAsAction;   // SHOW_AS_ACTION_***

        /**
         * Used to resolve string, drawable and layout resources in the int setters.
         */
        private Context context;
        private CharSequence title;
        private CharSequence titleCondensed;
        private SubMenu subMenu;
        private OnMenuItemClickListener menuItemClickListener;
        private ContextMenu.ContextMenuInfo mMenuInfo;

        public SimpleMenuItem (Context context, int groupId, int itemId, int order, CharSequence title) {
            this.context = context;
            this.groupId = groupId;
            this.itemId = itemId;
            this.order = order;
            setTitle(title);
        }

        /**
         * The int title is resolved through the context right away, so an invalid string id throws
         * here.
         */
        public SimpleMenuItem (Context context, int groupId, int itemId, int order, int title) {
            this.context = context;
            this.groupId = groupId;
            this.itemId = itemId;
            this.order = order;
            setTitle(title);
        }

        @Override
        public int getItemId() {
            return itemId;
        }

        @Override
        public int getGroupId() {
            return groupId;
        }

        @Override
        public int getOrder() {
            return order;
        }

        @Override
        public MenuItem setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        @Override
        public MenuItem setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public MenuItem setTitleCondensed(CharSequence title) {
            this.titleCondensed = title;
            return this;
        }

        @Override
        public CharSequence getTitleCondensed() {
            // Falls back to the full title when no condensed title is set.
            return titleCondensed != null ? titleCondensed : title;
        }

        @Override
        public MenuItem setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        @Override
        public MenuItem setIcon(int iconRes) {
            // The menu inflater passes 0 for an item without an icon.
            this.icon = iconRes == 0 ? null : context.getResources().getDrawable(iconRes);
            return this;
        }

        @Override
        public Drawable getIcon() {
            return icon;
        }

        @Override
        public MenuItem setIconTintList(@Nullable ColorStateList tint) {
            this.tint = tint;
            return this;
        }

        @Nullable
        @Override
        public ColorStateList getIconTintList() {
            return tint;
        }

        @Override
        public MenuItem setIconTintMode(@Nullable PorterDuff.Mode iconTintMode) {
            this.iconTintMode = iconTintMode;
            return this;
        }

        @Nullable
        @Override
        public PorterDuff.Mode getIconTintMode() {
            return iconTintMode;
        }

        @Override
        public MenuItem setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        @Override
        public MenuItem setShortcut(char numericChar, char alphaChar) {
            // This form resets both modifier masks to 0.
            return setShortcut(numericChar, alphaChar, 0, 0);
        }

        @Override
        public MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
            this.numericChar = numericChar;
            this.alphaChar = alphaChar;
            this.numericModifiers = numericModifiers;
            this.alphaModifiers = alphaModifiers;
            return this;
        }

        @Override
        public MenuItem setNumericShortcut(char numericChar) {
            this.numericChar = numericChar;
            return this;
        }

        @Override
        public MenuItem setNumericShortcut(char numericChar, int numericModifiers) {
            this.numericChar = numericChar;
            this.numericModifiers = numericModifiers;
            return this;
        }

        @Override
        public char getNumericShortcut() {
            return numericChar;
        }

        @Override
        public int getNumericModifiers() {
            return numericModifiers;
        }

        @Override
        public MenuItem setAlphabeticShortcut(char alphaChar) {
            this.alphaChar = alphaChar;
            return this;
        }

        @Override
        public MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers) {
            this.alphaChar = alphaChar;
            this.alphaModifiers = alphaModifiers;
            return this;
        }

        @Override
        public char getAlphabeticShortcut() {
            return alphaChar;
        }

        @Override
        public int getAlphabeticModifiers() {
            return alphaModifiers;
        }

        @Override
        public MenuItem setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        @Override
        public boolean isCheckable() {
            return checkable;
        }

        @Override
        public MenuItem setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public MenuItem setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public MenuItem setEnabled(boolean enable) {
            this.enable = enable;
            return this;
        }

        @Override
        public boolean isEnabled() {
            return enable;
        }

        @Override
        public boolean hasSubMenu() {
            return subMenu != null;
        }

        @Override
        public SubMenu getSubMenu() {
            return subMenu;
        }

        @Override
        public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
            this.menuItemClickListener = menuItemClickListener;
            return this;
        }

        @Override
        public ContextMenu.ContextMenuInfo getMenuInfo() {
            return mMenuInfo;
        }

        @Override
        public void setShowAsAction(int actionEnum) {
            // Stores the flags unchanged; setShowAsActionFlags does the same and returns this for
            // chaining.
            this.showAsAction = actionEnum;
        }

        @Override
        public MenuItem setShowAsActionFlags(int actionEnum) {
            this.showAsAction = actionEnum;
            return this;
        }

        @Override
        public MenuItem setActionView(View view) {
            this.actionView = view;
            return this;
        }

        @Override
        public MenuItem setActionView(int resId) {
            // Inflated without a parent, so the view has no layout params until it is attached.
            this.actionView = LayoutInflater.from(context).inflate(resId, null);
            return this;
        }

        @Override
        public View getActionView() {
            return this.actionView;
        }

        @Override
        public MenuItem setActionProvider(ActionProvider actionProvider) {
            this.actionProvider = actionProvider;
            return this;
        }

        @Override
        public ActionProvider getActionProvider() {
            return actionProvider;
        }

        @Override
        public boolean expandActionView() {
            // Expanding and collapsing only flip the flag and return the new state; no listener is
            // called.
            isActionViewExpanded = true;
            return isActionViewExpanded;
        }

        @Override
        public boolean collapseActionView() {
            isActionViewExpanded = false;
            return isActionViewExpanded;
        }

        @Override
        public boolean isActionViewExpanded() {
            return isActionViewExpanded;
        }

        @Override
        public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
            this.actionExpandListener = listener;
            return this;
        }

        @Override
        public MenuItem setContentDescription(CharSequence contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        @Override
        public CharSequence getContentDescription() {
            return contentDescription;
        }

        @Override
        public MenuItem setTooltipText(CharSequence tooltipText) {
            this.tooltipText = tooltipText;
            return this;
        }

        @Override
        public CharSequence getTooltipText() {
            // Falls back to the title when the tooltip is null or empty.
            if (TextUtils.isEmpty(tooltipText)) {
                return title;
            }
            return tooltipText;
        }
    }
}
