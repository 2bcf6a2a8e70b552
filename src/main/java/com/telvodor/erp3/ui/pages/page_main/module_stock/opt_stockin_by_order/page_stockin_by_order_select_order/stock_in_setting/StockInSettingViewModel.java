/*
 * Responds to clicks in the stock-in settings dialog: radio buttons change the mode fields in
 * StockInSettingState, and the close controls dismiss the dialog with a result bundle. Only
 * btn_ensure saves the chosen values to PreferenceStore before closing, so the next initState
 * loads them back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.PreferenceStore;

public class StockInSettingViewModel extends RouteFragment.RouteViewModel<StockInSettingState> implements View.OnClickListener {
    /**
     * Set only when the hosting fragment is a BaseBottomDialog; otherwise it stays null and the
     * close branches do nothing.
     */
    private BaseBottomDialog dialog;

    @Override
    public void initModelContext(Fragment fragment, Bundle savedState, Lifecycle lifecycle) {
        super.initModelContext(fragment, savedState, lifecycle);
        if (mFragment instanceof BaseBottomDialog){
            dialog = (BaseBottomDialog) mFragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Stock-in mode codes: rb_allow_no_loc gives 2, rb_forbid_no_loc gives 0 and
            // rb_allow_no_loc_up gives 1. The print radios below map to 1, 2 and 0 in the same
            // way.
            case R.id.rb_allow_no_loc:
                getStateValue().setStockInMode(2);
                break;
            case R.id.rb_forbid_no_loc:
                getStateValue().setStockInMode(0);
                break;
            case R.id.rb_allow_no_loc_up:
                getStateValue().setStockInMode(1);
                break;
            case R.id.rb_print_all:
                getStateValue().setPrintMode(1);
                break;
            case R.id.rb_print_not_all_allow:
                getStateValue().setPrintMode(2);
                break;
            case R.id.rb_not_print:
                getStateValue().setPrintMode(0);
                break;
            // Both tv_ensure and iv_close close with callBackType 2 and write nothing, so edits
            // made in the dialog are not kept.
            case R.id.tv_ensure:
            case R.id.iv_close:
                Bundle bundle = new Bundle();
                bundle.putInt("callBackType", 2);
                if (dialog != null){
                    dialog.closeAnim(bundle);
                }
                break;
            case R.id.btn_ensure:
                // isOther picks the other stock-in key; every other case, including neither flag,
                // saves under the purchase key.
                if (getStateValue().isOther()){
                    PreferenceStore.getInstance().put("stockin_other_stockin_mode", getStateValue().getStockInMode());
                } else {
                    PreferenceStore.getInstance().put("stockin_purchase_stockin_mode", getStateValue().getStockInMode());
                }
                PreferenceStore.getInstance().put("stockin_f_stockin_print_mode", getStateValue().getPrintMode());
                PreferenceStore.getInstance().put("purchase_stock_in_show_remark", getStateValue().isShowRemark());

                // callBackType 1 marks a saved result, and the bundle carries the mode, print mode
                // and remark flag as they were stored.
                Bundle bundleEnsure = new Bundle();
                bundleEnsure.putInt("stockInMode", getStateValue().getStockInMode());
                bundleEnsure.putInt("printMode", getStateValue().getPrintMode());
                bundleEnsure.putBoolean("showRemark", getStateValue().isShowRemark());
                bundleEnsure.putInt("callBackType", 1);
                if (dialog != null){
                    dialog.closeAnim(bundleEnsure);
                }
                break;
        }
    }
}
