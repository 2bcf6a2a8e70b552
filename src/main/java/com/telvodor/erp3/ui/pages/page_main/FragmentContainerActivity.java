/*
 * Hosts one page for a menu item or an operation and manages the fragment back stack beneath it.
 * onCreate publishes the instance, resets RouteUtils, and binds it and Scaffold to this activity.
 * After views are injected, onInit sets the toolbar and title and opens the page, either by
 * creating a fragment or by starting a RouteUtils page. Every fragment change goes through commit,
 * which names each back-stack entry after the fragment's tag so later pops can find it by name.
 * Back presses go first to the top route's listener, then to the top fragment, and only then pop
 * the stack or finish.
 */
package com.telvodor.erp3.ui.pages.page_main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesDownPickShelveListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.StepShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.QuickProcessStockoutFragment_;
import com.telvodor.erp3.ui.pages.page_main.new_main.SecondMenuItem;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * Hosts the page of a menu item (or classic operation): a fragment class, or a RouteUtils.Page
 * with the item's extras. RouteUtils keeps its route stack on top of this activity's back stack.
 */
@EActivity(R.layout.activity_fragment_container)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class FragmentContainerActivity extends BaseActivity {

    // Set before super.onCreate so it is available while the base class initializes. onDestroy
    // clears it only if it still points here, so a newer instance created earlier is not lost.
    private static FragmentContainerActivity instance;

    @App
    Erp3Application app;

    @ViewById(R.id.toolbar)
    Toolbar mToolbar;

    @Extra("menuItem")
    SecondMenuItem menuItem;

    @Extra("operation")
    OperationDefinition.Operation operation;

    // Null until setScaffoldHolder is called; the menu callbacks skip it while it is null.
    private Scaffold.ScaffoldHolder scaffoldHolder;
    // Back-stack name for the first page, which RouteUtils adds through replaceFragment(Fragment).
    private String firstTag;

    public static FragmentContainerActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        // Reset and bound here, before onInit opens the first page through them.
        RouteUtils.clearStack();
        RouteUtils.getInstance().bindActivity(this);
        Scaffold.init();
        Scaffold.bind(this);
    }

    @Override
    protected void onDestroy() {
        Scaffold.unbind();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @AfterViews
    void onInit() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.arrows_nav);
        // A menu item wins over an operation. With neither, or with an operation that has no menu
        // entry, no page opens and no title is set.
        if (menuItem != null) {
            setTitleText(menuItem.getText());
            // Menu items pass a null tag, so the page is named by its class, or by the
            // quick-production name.
            openPage(menuItem.getMenuTag() == SecondMenuItem.SpecialMenuTag.FUNCTION_SALES_PICK_SHELVE,
                    menuItem.getFragmentClass(), menuItem.getPage(), menuItem.getBundle(), null);
        } else if (operation != null) {
            OperationDefinition.MenuEntry entry = OperationDefinition.findEntry(operation);
            if (entry == null) {
                return;
            }
            setTitleText(entry.getTitle());
            // Operations use their enum name as back-stack name, e.g. SALES_PICK_SHELVE.
            openPage(operation == OperationDefinition.Operation.SALES_PICK_SHELVE,
                    entry.getFragmentClass(), entry.getPage(), null, operation.name());
        }
    }

    // Replenishment shelving picks its page by the setting pda_supply_type: 0 the list, else step
    // shelving. The menu saves the warehouse settings as text, so it is read parsed.
    private void openPage(boolean supplyShelve, Class<? extends Fragment> fragmentClass, RouteUtils.Page page,
                          Map<String, Object> extras, String tag) {
        if (supplyShelve) {
            // Example: a stored "0" opens the list fragment and any other number opens the step
            // fragment; 0 is also the default when the setting is unset.
            fragmentClass = app.getIntParsed("pda_supply_type", 0) == 0 ? SalesDownPickShelveListFragment_.class : StepShelveFragment_.class;
        }
        Bundle args = toBundle(extras);
        // Without a class, a RouteUtils page starts with the same args; with neither a class nor a
        // page, nothing opens.
        if (fragmentClass == null) {
            if (page != null) {
                RouteUtils.startPageWithArgs(page, args);
            }
            return;
        }
        Fragment fragment;
        try {
            // newInstance needs a public no-argument constructor; on failure the error is only
            // logged and no page opens.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        // Quick production's stages go back to its page by the name its group page (ProcessTypeFragment) gives it,
        // which its own menu item must give it too.
        firstTag = tag != null ? tag : fragmentClass == QuickProcessStockoutFragment_.class ? "QuickProcessStockoutFragment" : fragmentClass.getSimpleName();
        // The name also stays in firstTag, which the first replaceFragment(Fragment) call uses;
        // e.g. StepShelveFragment_ gets "StepShelveFragment_".
        RouteUtils.startFragmentWithTag(fragment, firstTag, args);
    }

    // The extras map holds one value: "key", "value" and its "type" (boolean, int or string).
    private static Bundle toBundle(Map<String, Object> extras) {
        // No extras gives null, so openPage leaves the fragment's arguments unset.
        if (extras == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        String key = (String) extras.get("key");
        Object value = extras.get("value");
        String type = (String) extras.get("type");
        if ("boolean".equals(type)) {
            // Unboxing throws if the value is null or of another type, such as an Integer under
            // type "boolean".
            bundle.putBoolean(key, (Boolean) value);
        } else if ("int".equals(type)) {
            bundle.putInt(key, (Integer) value);
        } else {
            // Any other or missing type stores the text form, so a null value becomes the string
            // "null".
            bundle.putString(key, String.valueOf(value));
        }
        return bundle;
    }

    public Erp3Application getApp() {
        return app;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTitleText(String title) {
        // Falls back to the toolbar itself when no action bar is set yet.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public void setScaffoldHolder(Scaffold.ScaffoldHolder holder) {
        scaffoldHolder = holder;
    }

    // Every transaction goes onto the back stack under its tag, so a pop undoes it. An add keeps
    // the fragment below alive, a replace removes it, and a removeFragment taken out here comes
    // back on pop. animated sets fades for enter, exit and both pop directions.
    private void commit(Fragment fragment, String tag, Fragment removeFragment, boolean add, int transit, boolean animated) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animated) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.setTransition(transit);
        if (add && fragment instanceof DialogFragment) {
            transaction.add(fragment, tag); // a pop-up shows in its own dialog window, not in the container
        } else if (add) {
            transaction.add(R.id.container, fragment, tag);
        } else {
            transaction.replace(R.id.container, fragment, tag);
        }
        transaction.addToBackStack(tag);
        if (removeFragment != null) {
            transaction.remove(removeFragment);
        }
        // commit runs later, not at once, and throws if the activity has already saved its state.
        transaction.commit();
    }

    // The tag is also the back-stack name, which openRoute and popupFragment(String, int) look for.
    public void replaceFragment(Fragment newFragment, String name, Fragment removeFragment) {
        commit(newFragment, name, removeFragment, false, FragmentTransaction.TRANSIT_NONE, false);
    }

    public void replaceFragment(Fragment newFragment) {
        // firstTag is cleared after this use, so every later page is named by its class alone.
        String tag = firstTag != null ? firstTag : newFragment.getClass().getSimpleName();
        firstTag = null;
        replaceFragment(newFragment, tag, null);
    }

    public void replaceFragmentInContent(Fragment fragment) {
        replaceFragment(fragment);
    }

    public void addFragmentWithTransition(Fragment fragment) {
        // Added pages are named by simple class name, so two pages of one class share a name and a
        // pop by that name finds the most recent.
        commit(fragment, fragment.getClass().getSimpleName(), null, true, FragmentTransaction.TRANSIT_FRAGMENT_FADE, false);
    }

    public void addFragmentAnimated(Fragment fragment) {
        commit(fragment, fragment.getClass().getSimpleName(), null, true, FragmentTransaction.TRANSIT_NONE, true);
    }

    public void addFragmentWithoutTransition(Fragment fragment) {
        commit(fragment, fragment.getClass().getSimpleName(), null, true, FragmentTransaction.TRANSIT_NONE, false);
    }

    // Rewinds the back stack so the given fragment is on top again.
    public void popFragment(Fragment fragment) {
        // Flag 0 keeps the named entry and pops everything above it; the entry is found because
        // commit uses the tag as back-stack name.
        getSupportFragmentManager().popBackStackImmediate(fragment.getTag(), 0);
    }

    public void popBackStackOrFinish() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first page's transaction is itself an entry; popping it would leave an empty
        // container, so the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            finish();
        }
    }

    public void openRoute(String name, int flags) {
        popupFragment(name, flags);
    }

    public void popupFragment(String name, int flags) {
        // With POP_BACK_STACK_INCLUSIVE the named entry goes too; a name not on the stack pops
        // nothing.
        getSupportFragmentManager().popBackStackImmediate(name, flags);
    }

    public void popupFragment() {
        // When the container's top page is also RouteUtils' top, popping goes through RouteUtils
        // so both stacks stay in step.
        if (getTopFragment() != null && getTopFragment() == RouteUtils.getTopFragment()) {
            RouteUtils.pop();
        } else {
            popBackStackOrFinish();
        }
    }

    public void goBack() {
        popupFragment();
    }

    private Fragment getTopFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public void onBackPressed() {
        // A page added as a dialog sits outside the container and is never found here.
        Fragment fragment = getTopFragment();
        if (fragment != null && fragment == RouteUtils.getTopFragment()) {
            RouteUtils.BackPressListener listener = RouteUtils.getTopRoute().getBackPressListener();
            if (listener != null && listener.onBackPress()) {
                return;
            }
        }
        // Reached only when no route listener consumed the press; a page that declines too is
        // popped.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()
                || fragment instanceof BaseVMFragment && ((BaseVMFragment) fragment).onBackPressed()) {
            return;
        }
        popupFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The top page may consume the key; otherwise default handling runs.
        Fragment fragment = getTopFragment();
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyDown(keyCode, event)
                || fragment instanceof BaseVMFragment && ((BaseVMFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated here; returning true lets the menu show, and onPrepareOptionsMenu
        // hands it to the scaffold holder each time.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (scaffoldHolder != null) {
            scaffoldHolder.onMenuPrepareFinish(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button never reaches the scaffold holder. Checkable items go to it as items,
        // others by id, and an unhandled item falls through to super.
        if (item.getItemId() != android.R.id.home && scaffoldHolder != null) {
            if (item.isCheckable() ? scaffoldHolder.onMenuItemCheck(item) : scaffoldHolder.onMenuItemClick(item.getItemId())) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
