/*
 * Page frame for fragments shown inside one container activity. Each instance binds to the route
 * that was on top when it was created. Through that fragment's lifecycle, it moves an optional
 * ScaffoldTitle child into the toolbar, fills the shared options menu and runs page callbacks.
 * bind() gives the activity a holder that forwards menu events to attached scaffolds whose route
 * is the current top route. Dialog routes leave the title and menu alone.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Scaffold extends LinearLayout {
    /**
     * Scaffolds currently in a window. As a HashSet it has no defined order, so when several match
     * the top route, which one answers first is not fixed.
     */
    private final static Set<Scaffold> mScaffolds = new HashSet<>();

    public static void init() {
        mScaffolds.clear();
    }

    /**
     * Only one activity is bound at a time. onStart and onStop use its toolbar directly, so bind()
     * must have run before them.
     */
    private static FragmentContainerActivity mContainerActivity;

    private final List<MenuItem> mMenuItems = new ArrayList<>();
    private String mTitle;
    private OnMenuItemCheckListener mOnMenuItemCheckListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Shared by all scaffolds. It is null before onMenuPrepareFinish and after unbind(), and
     * refreshTitleMenu then does nothing.
     */
    private static Menu mMenu;
    private PageLifecycleListener mStartListener;
    private PageLifecycleListener mResumeListener;
    private PageLifecycleListener mPauseListener;
    private PageLifecycleListener mStopListener;

    /**
     * Replaces any earlier binding. Each callback only considers scaffolds whose route is the same
     * object as the top route. The first one with a listener decides the result, and false means
     * none handled it.
     */
    public static void bind(FragmentContainerActivity activity) {
        mContainerActivity = activity;
        activity.setScaffoldHolder(new Scaffold.ScaffoldHolder() {
            @Override
            public boolean onMenuItemCheck(android.view.MenuItem menuItem) {
                for (Scaffold scaffold : mScaffolds) {
                    if (scaffold.mBindingRoute != RouteUtils.getTopRoute()) continue;
                    if (scaffold.mOnMenuItemCheckListener != null) {
                        return scaffold.mOnMenuItemCheckListener.onItemCheck(menuItem);
                    }
                }
                return false;
            }

            @Override
            public boolean onMenuItemClick(int menuItemId) {
                for (Scaffold scaffold : mScaffolds) {
                    if (scaffold.mBindingRoute != RouteUtils.getTopRoute()) continue;
                    if (scaffold.mOnMenuItemClickListener != null) {
                        return scaffold.mOnMenuItemClickListener.onItemClick(menuItemId);
                    }
                }
                return false;
            }

            @Override
            public void onMenuPrepareFinish(Menu menu) {
                // Stored even when no scaffold matches, so later setMenuItems calls can still
                // rebuild the menu.
                Scaffold.mMenu = menu;
                for (Scaffold scaffold : mScaffolds) {
                    if (scaffold.mBindingRoute != RouteUtils.getTopRoute()) continue;
                    scaffold.refreshTitleMenu();
                }
            }
        });
    }

    /**
     * Does nothing while the activity is missing; otherwise drops the holder, activity and menu.
     */
    public static void unbind() {
        if (mContainerActivity == null) return;
        mContainerActivity.setScaffoldHolder(null);
        mContainerActivity = null;
        mMenu = null;
    }

    /**
     * False when no activity is bound or it is finishing or destroyed. setTitle relies on it
     * before touching the toolbar.
     */
    private static boolean checkActivityIsSafe() {
        if (mContainerActivity == null ||
                mContainerActivity.isFinishing() ||
                mContainerActivity.isDestroyed()) return false;
        return true;
    }

    /**
     * One options-menu entry; icon -1 means no icon.
     */
    public static class MenuItem {
        public final String name;
        public final boolean alwaysShow;
        public final int icon;
        public final int id;
        public boolean isCheckable;
        public boolean check;

        public MenuItem(String name, boolean alwaysShow, int icon, int id, boolean isCheckable, boolean check) {
            this.name = name;
            this.alwaysShow = alwaysShow;
            this.icon = icon;
            this.id = id;
            this.isCheckable = isCheckable;
            this.check = check;
        }

        public MenuItem(int id, String name) {
            this(id, name, -1, false);
        }

        public MenuItem(int id, String name, boolean alwaysShow) {
            this(id, name, -1, alwaysShow);
        }

        /**
         * Leaves isCheckable and check false.
         */
        public MenuItem(int id, String name, int icon, boolean alwaysShow) {
            this.id = id;
            this.name = name;
            this.alwaysShow = alwaysShow;
            this.icon = icon;
        }

        /**
         * name is final, so renaming an item means building a new one from a copy.
         */
        public static class MenuItemBuilder {
            private String name;
            private boolean alwaysShow;
            private int icon;
            private int id;
            private boolean isCheckable;
            private boolean check;


            public MenuItemBuilder(MenuItem menuItem) {
                this.name = menuItem.name;
                this.alwaysShow = menuItem.alwaysShow;
                this.icon = menuItem.icon;
                this.id = menuItem.id;
                this.isCheckable = menuItem.isCheckable;
                this.check = menuItem.check;
            }
            public MenuItem build() {
                return new MenuItem(this.name, this.alwaysShow, this.icon, this.id, this.isCheckable, this.check);
            }

            public MenuItemBuilder withName(String name) {
                this.name = name;
                return this;
            }
        }
    }

    public interface OnMenuItemClickListener {
        boolean onItemClick(int menuItemId);
    }

    public interface OnMenuItemCheckListener {
        boolean onItemCheck(android.view.MenuItem item);
    }

    public interface OnBackPressListener {
        boolean onBackPress();
    }

    public interface PageLifecycleListener {
        void onCall();
    }

    public interface ScaffoldLifecycleObserver extends LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner lifecycleOwner);

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause(LifecycleOwner lifecycleOwner);

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner lifecycleOwner);

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner lifecycleOwner);

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop(LifecycleOwner lifecycleOwner);
    }

    public Scaffold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // mBindingRoute and mLifecycleObserver are field initializers, so they run after super()
        // and before this line, even though they are declared below.
        mBindingRoute.getFragment().getLifecycle().addObserver(mLifecycleObserver);
    }

    /**
     * Compared with == against the current top route to decide whether this scaffold is active.
     */
    private final RouteUtils.RouteItem mBindingRoute = RouteUtils.getTopRoute();

    public interface ScaffoldHolder {
        boolean onMenuItemCheck(android.view.MenuItem menuItem);

        boolean onMenuItemClick(int menuItemId);

        void onMenuPrepareFinish(Menu menu);
    }

    private final ScaffoldLifecycleObserver mLifecycleObserver = new ScaffoldLifecycleObserver() {
        @Override
        public void onDestroy(LifecycleOwner lifecycleOwner) {
            // Also stops observing, so the fragment's lifecycle no longer refers to this scaffold.
            mScaffolds.remove(Scaffold.this);
            mBindingRoute.getFragment().getLifecycle().removeObserver(mLifecycleObserver);
        }

        @Override
        public void onPause(LifecycleOwner lifecycleOwner) {
            if (mPauseListener != null) {
                mPauseListener.onCall();
            }
        }

        @Override
        public void onResume(LifecycleOwner lifecycleOwner) {
            if (mResumeListener != null) {
                mResumeListener.onCall();
            }
        }

        @Override
        public void onStart(LifecycleOwner lifecycleOwner) {
            // 将布局中的ScaffoldTitle移到工具栏中
            if (getChildCount() != 0) {
                // Only the first ScaffoldTitle is taken, and it is removed here before joining the
                // toolbar, since a view has one parent. On later starts it is no longer a child,
                // and the kept reference is re-added.
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof ScaffoldTitle) {
                        mCustomerTitle = (ScaffoldTitle) getChildAt(i);
                        removeViewAt(i);
                        break;
                    }
                }
            }
            if (mCustomerTitle != null) {
                mContainerActivity.getToolbar().addView(mCustomerTitle);
            }

            // Rebuilt on each start, because any non-dialog page's onStop clears the shared menu.
            refreshTitleMenu();
            if (mStartListener != null) {
                mStartListener.onCall();
            }
        }

        @Override
        public void onStop(LifecycleOwner lifecycleOwner) {
            if (mStopListener != null) {
                mStopListener.onCall();
            }
            if (mCustomerTitle != null) {
                // Detaching it here lets the next onStart add it to the toolbar again.
                mContainerActivity.getToolbar().removeView(mCustomerTitle);
            }
            if (!(mBindingRoute instanceof RouteUtils.DialogRoute)) {      //对话框路由不清空菜单
                if (mMenu != null) {
                    mMenu.clear();
                }
            }

        }
    };

    private ScaffoldTitle mCustomerTitle;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scaffold receives holder callbacks only while it is attached.
        mScaffolds.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScaffolds.remove(this);
        // Items are dropped on detach, so after reattaching, setMenuItems has to supply them
        // again.
        mMenuItems.clear();
    }

    /**
     * Each entry is shown as an action only when alwaysShow is set. Checkable entries also carry
     * their check state.
     */
    private void refreshTitleMenu() {
        if (mMenu == null) return;
        if (mBindingRoute instanceof RouteUtils.DialogRoute) {
            return;
        }
        mMenu.clear();
        for (MenuItem item : mMenuItems) {
            android.view.MenuItem menuItem = mMenu.add(0, item.id, 0, item.name);
            if (item.icon != -1) menuItem.setIcon(item.icon);
            if (item.isCheckable) {
                menuItem.setCheckable(true);
                menuItem.setChecked(item.check);
            }
            menuItem.setShowAsAction(item.alwaysShow ? android.view.MenuItem.SHOW_AS_ACTION_ALWAYS : android.view.MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public void setOnMenuItemCheckListener(OnMenuItemCheckListener onActionClickListener) {
        this.mOnMenuItemCheckListener = onActionClickListener;
    }

    /**
     * Compares by size, then by item identity rather than equals(). Passing the same objects is
     * therefore a no-op, and null counts as an empty list. For example, current [a, b] versus new
     * [a, c] differs at index 1, so the items are replaced and the menu rebuilt.
     */
    public void setMenuItems(List<MenuItem> menuItems) {
        boolean isEqual = true;
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        if (mMenuItems.size() != menuItems.size()) {
            isEqual = false;
        } else {
            int i = 0, j = 0;
            while (i < mMenuItems.size() && j < menuItems.size()) {
                if (mMenuItems.get(i) != menuItems.get(j)) {
                    isEqual = false;
                }
                i++;
                j++;
            }
        }

        if (!isEqual) {
            mMenuItems.clear();
            mMenuItems.addAll(menuItems);
            refreshTitleMenu();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onActionClickListener) {
        this.mOnMenuItemClickListener = onActionClickListener;
    }

    public void setTitle(String title) {
        // null becomes empty. The toolbar is skipped only when the same non-empty title is set and
        // the toolbar still shows it.
        if (title == null) title = "";
        if (!checkActivityIsSafe()) return;

        if (!TextUtils.isEmpty(mTitle) && mTitle.equals(title)) {
            if (mContainerActivity.getToolbar().getTitle().equals(mTitle)) {
                return;
            }
        }
        mTitle = title;
        mContainerActivity.setTitleText(title);
    }

    /**
     * Runs on each binding update, and unset attributes arrive as null. Page callbacks, scan and
     * back-press listeners are replaced on every call, but title and menu are applied only for
     * non-dialog routes.
     */
    @BindingAdapter(value = {"scaffold_title", "scaffold_on_back_press", "scaffold_on_menu_item_click",
            "scaffold_on_menu_item_check", "scaffold_menu", "scaffold_on_start", "scaffold_on_resume",
            "scaffold_on_pause", "scaffold_on_stop", "scaffold_on_barcode_scan"}, requireAll = false)
    public static void scaffoldSetting(Scaffold scaffold, String startTitle, OnBackPressListener onBackPressListener,
                                       OnMenuItemClickListener onMenuItemClickListener, OnMenuItemCheckListener onMenuItemCheckListener,
                                       List<Scaffold.MenuItem> onScaffoldMenuListener, PageLifecycleListener onStartListener,
                                       PageLifecycleListener onResumeListener, PageLifecycleListener onPauseListener,
                                       PageLifecycleListener onStopListener, RouteUtils.ScanListener onScanBarcodeListener) {

        if (!(scaffold.mBindingRoute instanceof RouteUtils.DialogRoute)) {      //对话框路由不修改标题和菜单
            scaffold.setTitle(startTitle);
            scaffold.setOnMenuItemClickListener(onMenuItemClickListener);
            scaffold.setOnMenuItemCheckListener(onMenuItemCheckListener);
            scaffold.setMenuItems(onScaffoldMenuListener);
        }
        scaffold.mStartListener = onStartListener;
        scaffold.mResumeListener = onResumeListener;
        scaffold.mPauseListener = onPauseListener;
        scaffold.mStopListener = onStopListener;
        scaffold.mBindingRoute.setScanListener(onScanBarcodeListener);
        // null is passed straight through, because a method reference on a null receiver would
        // throw.
        if (onBackPressListener == null) {
            scaffold.mBindingRoute.setBackPressListener(null);
        } else {
            scaffold.mBindingRoute.setBackPressListener(onBackPressListener::onBackPress);
        }
    }

}
