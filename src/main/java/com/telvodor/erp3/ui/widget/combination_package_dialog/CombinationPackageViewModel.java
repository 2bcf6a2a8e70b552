/*
 * Handles the combination-package dialog's buttons. Ensure reads the quantity and component rows
 * from CombinationPackageState, checks the quantity against each component's stock figures
 * according to useTag, and pops the route with the quantity only on success; a failed check shows
 * a toast and leaves the dialog open. Cancel pops without a result.
 */
package com.telvodor.erp3.ui.widget.combination_package_dialog;

import android.os.Bundle;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.base.PurchaseSuitGoodsInfo;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CombinationPackageViewModel extends RouteFragment.RouteViewModel<CombinationPackageState>{

    public void onClick(View v) {
        if (v == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_ensure:
                checkInputNum(getStateValue().getNum(), getStateValue().getGoodsInfos());
                break;
            case R.id.btn_cancel:
                RouteUtils.pop();
                break;
        }
    }

    /**
     * Validates inputNum and, if it passes, closes the dialog with it; returns false after showing
     * a toast on the first failing check.
     */
    private boolean checkInputNum(String inputNum, List<? extends GoodsNumInfo> goodsInfos) {
        int num = NumberParser.parseInt(inputNum);
        // Empty text and text that parses to 0 are both rejected before any stock check.
        if (StringUtils.isEmpty(inputNum) || num == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821156));
            return false;
        }
        switch (getStateValue().getUseTag()) {
            case 0://出库单组合
                for (GoodsNumInfo goodsNumInfo : goodsInfos) {
                    // Each row's per-set num times the quantity must not exceed its useNum: num 2
                    // and quantity 3 give 6, rejected when useNum is 5.
                    if (goodsNumInfo.getNum() * num > goodsNumInfo.getUseNum()) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822140));
                        return false;
                    }
                }
                break;
            case 1://采购单组合
                // Stock checks here run only for a new purchase order and only when isCheckNum is
                // set; otherwise the quantity is accepted as is.
                if (getStateValue().isCreateNewOrder()) {//新建采购单
                    for (PurchaseSuitGoodsInfo goodsNumInfo : (List<PurchaseSuitGoodsInfo>) goodsInfos) {
                        boolean checkNum = false;//只检查第一个供货关系
                        if (getStateValue().isCheckNum() && goodsNumInfo.getProviderList().get(0).getNum() == 0) {
                            checkNum = true;
                        }
                        if (checkNum) {
                            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820752));
                            return false;
                        } else {
                            // Planned use plus this quantity must fit the first provider's num:
                            // num 2, quantity 3 and useNum 4 give 10, rejected when the provider
                            // holds 9.
                            if (getStateValue().isCheckNum() && goodsNumInfo.getNum() * num + goodsNumInfo.getUseNum() > (goodsNumInfo.getProviderList().get(0)).getNum()) {
                                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822102));
                                return false;
                            }
                        }
                    }
                }
                break;
        }

        Bundle bundle = new Bundle();
        // Reached only after every check passes; the quantity is parsed again into the result
        // bundle.
        bundle.putInt("inputNum", NumberParser.parseInt(inputNum));
        RouteUtils.popWithBundle(bundle);
        return true;
    }
}
