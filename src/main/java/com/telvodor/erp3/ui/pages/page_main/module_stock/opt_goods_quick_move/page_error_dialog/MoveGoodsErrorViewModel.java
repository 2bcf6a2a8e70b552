/*
 * Drives the force-move error dialog. submit checks that a force password was entered, shows the
 * loading dialog and resends the move order for the stored warehouse and details, with the force
 * flag true and the password. onMoveResult hides the loading dialog. If the server still reports
 * errors, it swaps them into the state and the dialog stays open. Otherwise it records the
 * operation, shows a success toast and pops the route with result_info true. erpService is created
 * in initStateEvent, so submit must not run before it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MoveGoodsErrorViewModel extends RouteFragment.RouteViewModel<MoveGoodsErrorState> {

    private ErpServiceApi erpService;

    private void onMoveResult(Map<String, Object> map) {
        LoadingDialog.setLoading(false);
        // An absent or empty errorList counts as success.
        List<MoveGoodsDto> errorList = (List<MoveGoodsDto>) map.get("errorList");
        if (errorList != null && errorList.size() != 0) {
            getStateValue().setErrorList(errorList);
        } else {
            DCDBHelper.getInstants(mFragment.getContext(), Erp3Application.getInstance()).addOp("474");
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.move_stock_success));
            Bundle args = new Bundle();
            args.putBoolean("result_info", true);
            RouteUtils.popWithBundle(args);
        }
    }

    /**
     *  提交强占密码
     */
    public void submit() {
        // StringUtils.isEmpty treats both null and "" as missing, so an untouched password field
        // stops here.
        if (StringUtils.isEmpty(getStateValue().getForcePassWord())) {
            ToastUtils.showToastAndReport("请输入强占密码");
            return;
        }
        LoadingDialog.setLoading(true);
        erpService.getMove().createMoveOrder(getStateValue().getWarehouse(), getStateValue().getMoveOrderDetailList(), true, getStateValue().getForcePassWord()).done(this::onMoveResult);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() +"");
    }
}
