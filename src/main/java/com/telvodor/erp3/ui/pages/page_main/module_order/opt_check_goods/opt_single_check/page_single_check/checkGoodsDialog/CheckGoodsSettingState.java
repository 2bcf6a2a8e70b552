/*
 * Holds the on/off values shown by the check-goods settings dialog. initState reads the
 * change-package flag from the arguments and loads the other four toggles from storage. The
 * setters change only these fields; writing them back happens in the view model's save click.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.PreferenceStore;

public class CheckGoodsSettingState extends BaseState {
    public static final String CHANGE_PACKAGE = "change_package";
    public static final String LOGIN_STAFF = "login_staff";
    //登录人员
    private boolean loginStaff;
    //立即出库
    private boolean checkStockOut;
    //注册包裹
    private boolean registPackage;
    //切换打单
    private boolean changePrintMode;
    //更换包裹
    private boolean changePackageSet;

    private PreferenceStore kvCache;

    @Override
    protected void initState(Bundle bundle) {
        if (bundle != null) {
            // If a bundle exists but lacks the key, the flag is true. With no bundle at all, it
            // keeps the field default of false.
            changePackageSet = bundle.getBoolean(CHANGE_PACKAGE, true);
        }
        // Must be assigned before refreshPage, which reads from it.
        kvCache = PreferenceStore.getInstance();
        refreshPage();
    }

    public boolean isChangePackageSet() {
        return changePackageSet;
    }

    public boolean isChangePrintMode() {
        return changePrintMode;
    }

    public boolean isCheckStockOut() {
        return checkStockOut;
    }

    public boolean isLoginStaff() {
        return loginStaff;
    }

    public boolean isRegistPackage() {
        return registPackage;
    }

    /**
     * Reloads every toggle except changePackageSet and discards unsaved edits. Login staff comes
     * from PreferenceStore with a default of true; the other three come from app config with a
     * default of false.
     */
    public void refreshPage() {

        loginStaff = kvCache.getBooleanWithDefault(LOGIN_STAFF, true);
        checkStockOut = Erp3Application.getInstance().getBoolean("setting_check_ship_immediately", false);
        registPackage = Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false);
        changePrintMode = Erp3Application.getInstance().getBoolean("setting_check_goods_print_continue", false);
    }

    public void setChangePrintMode(boolean changePrintMode) {
        this.changePrintMode = changePrintMode;
    }

    public void setCheckStockOut(boolean checkStockOut) {
        this.checkStockOut = checkStockOut;
    }

    public void setLoginStaff(boolean loginStaff) {
        this.loginStaff = loginStaff;
    }

    public void setRegistPackage(boolean registPackage) {
        this.registPackage = registPackage;
    }
}
