/*
 * Checks the user right that matches the chosen direction and shows a no-rights toast and stops if
 * it is missing. Otherwise it opens ConvertGoodsStatusVmFragment with the direction flag in its
 * arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusVmFragment;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

/**
 * 商品状态转换
 */
public class ConvertKindChooseModel extends BaseViewModel<ConvertKindChooseState> {

    public void openConvertPage(boolean toDefectFragment){
        if (toDefectFragment && !checkUserRight("pda_stock_defect_change_undefect")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_rights));
            return;
        } else if (!toDefectFragment && !checkUserRight("pda_stock_defect_change_defect")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_rights));
            return;
        }

        Bundle args = new Bundle();
        // The next page's state reads this same key in initState to set whether it converts goods
        // to defect.
        args.putBoolean("toDefectFragment", toDefectFragment);
        RouteUtils.startFragmentWithArgs(new ConvertGoodsStatusVmFragment(), args);
    }
}
