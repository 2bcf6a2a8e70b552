package com.telvodor.erp3.utils;

import com.telvodor.erp3.Erp3Application;

public class DialogUtils extends com.telvodor.erp3.ui.helper.DialogUtils {
    /**
     * Puts away the soft keyboard of the current page.
     */
    public static void dismissDialog() {
        DialogUtils2.hideSoftKeyboard(Erp3Application.getInstance().getCurrentActivity());
    }
}
