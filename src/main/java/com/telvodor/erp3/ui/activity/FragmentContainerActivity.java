/*
 * Hosts the screen for one operation, passed as an extra, inside a single container that other
 * code changes through replaceFragment and popupFragment. onInit sets up the toolbar and shows the
 * operation's fragment, chosen from OperationDefinition and, for sales pick shelving, from the
 * pda_supply_type setting. Each replacement is put on the back stack under the same name as its
 * tag, which is how back and key handling find the top fragment. Back, the toolbar home button and
 * key presses reach the top fragment first, and the activity finishes rather than pop its last
 * fragment.
 */
package com.telvodor.erp3.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.OperationDefinition;
import com.telvodor.erp3.ui.fragment.BaseFragment;
import com.telvodor.erp3.ui.fragment.SalesDownPickShelveListFragment_;
import com.telvodor.erp3.ui.fragment.StepShelveFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_fragment_container)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class FragmentContainerActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.toolbar)
    public Toolbar mToolbar;

    @Extra("operation")
    OperationDefinition.Operation operation;

    @AfterViews
    void onInit() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.arrows_nav);

        goFragment(operation);
    }

    public Erp3Application getApp() {
        return app;
    }

    private void goFragment(OperationDefinition.Operation operation) {
        this.operation = operation;
        OperationDefinition.OperationDesc operationDesc = OperationDefinition.getDesc(this.operation);
        // An unknown operation, or one without a fragment class, leaves the container empty.
        if (null == operationDesc) {
            return;
        }
        Class fragmentClass = operationDesc.getFragmentClass();
        if (fragmentClass == null) {
            return;
        }

        // 销售拣货上架需要根据配置来选择不同的Fragment
        if (operationDesc.getOperation() == OperationDefinition.Operation.SALES_PICK_SHELVE) {
            // An unset setting counts as 0 and selects the list fragment; any other value selects
            // the step fragment.
            int isPda = app.getInt("pda_supply_type", 0);
            if (isPda == 0) {
                fragmentClass = SalesDownPickShelveListFragment_.class;
            } else {
                fragmentClass = StepShelveFragment_.class;
            }
        }

        try {
            // Reflective creation needs an accessible no-argument constructor; a failure is only
            // printed and nothing is shown.
            BaseFragment fragment = (BaseFragment) fragmentClass.newInstance();
            replaceFragment(fragment, this.operation.toString(), null);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void replaceFragment(BaseFragment newFragment, String name, BaseFragment removeFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag and the back-stack name are the same, which lets popupFragment and onKeyDown
        // find the top fragment by the entry name.
        transaction.replace(R.id.container, newFragment, name);
        transaction.addToBackStack(name);
        if (removeFragment != null) {
            // The removal is part of the same transaction, so popping this entry undoes it
            // together with the replacement.
            transaction.remove(removeFragment);
        }

        transaction.commit();
    }

    public void replaceFragment(BaseFragment newFragment) {
        replaceFragment(newFragment, null);
    }

    public void replaceFragment(BaseFragment newFragment, BaseFragment removeFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tagged and named by class name, so two fragments of the same class share a name.
        transaction.replace(R.id.container, newFragment, newFragment.getClass().getName());
        transaction.addToBackStack(newFragment.getClass().getName());
        if (removeFragment != null) {
            transaction.remove(removeFragment);
        }

        transaction.commit();
    }

    public void popupFragment() {
        popupFragment(false);
    }

    // With enableBack the top fragment may claim the action through onBackPressed; otherwise, with
    // 2 entries the top one is popped, and with 1 or 0 the activity finishes.
    private void popupFragment(boolean enableBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int fragmentCount = fragmentManager.getBackStackEntryCount();
        if (fragmentCount>0){

            if (enableBack){
                BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentCount-1).getName());
                if (fragment.onBackPressed()){
                    return;
                }
            }
            if (fragmentCount>1){
                fragmentManager.popBackStackImmediate();
                return;
            }
        }
        finish();
    }

    public void popupFragment(String name, int flags) {
        // Pops back to the named entry; flags follow FragmentManager, e.g.
        // POP_BACK_STACK_INCLUSIVE also pops that entry.
        getSupportFragmentManager().popBackStackImmediate(name, flags);
    }

    // Back and the toolbar home button both let the top fragment handle the action first; the
    // public popupFragment() skips that step.
    @Override
    public void onBackPressed() { popupFragment(true); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                popupFragment(true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int fragmentCount = fragmentManager.getBackStackEntryCount();
        BaseFragment fragment = null;
        // Only a fragment on the back stack gets keys, found through the matching tag and entry
        // name.
        if (fragmentCount>0 ) {
            fragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentCount - 1).getName());
        }

        if (fragment != null){
            // A fragment returning true consumes the key, and the F1 handling below is skipped.
            boolean result = fragment.onKeyDown(keyCode, event);
            if (result) {
                return true;
            }
        }

        // F1 also calls releaseLogger on the application, and the key still goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_F1) {
            app.releaseLogger();

        }
        return super.onKeyDown(keyCode, event);
    }
}
