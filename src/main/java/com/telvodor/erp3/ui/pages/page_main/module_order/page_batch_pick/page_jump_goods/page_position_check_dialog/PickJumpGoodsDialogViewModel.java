/*
 * Validates a pick in the jump-goods dialog and returns the chosen position and quantity to the
 * route that opened it. The checks run in a fixed order against PickJumpGoodsDialogState. On the
 * first failure it shows a toast and stops; on success it pops the route with a result Bundle. A
 * barcode scan fills in the position and starts the same validation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.page_position_check_dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PickJumpGoodsDialogViewModel extends RouteFragment.RouteViewModel<PickJumpGoodsDialogState> {

    ErpServiceApi erpService;

    public void close() {
        RouteUtils.pop();
    }

    @Override
    public void initStateEvent(Lifecycle lifecycle) {
        // The API client is tied to the dialog's lifecycle and tagged with this instance's hash
        // code.
        erpService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));

        Erp3Application.getInstance();
    }

    private boolean isSamePosition(PickPositionData positionData) {
        // Matching ignores case, so a scanned "a1" matches position "A1".
        return this.getStateValue().getInputPosition().equalsIgnoreCase(positionData.getPositionNo());
    }

    /**
     * The checks run in this order: a non-zero quantity, a non-empty position, a position that is
     * in the goods' list, and a quantity no larger than that position's stock. Only when all pass
     * is position_id and pick_num popped back to the caller.
     */
    public void confirmPick() {
        if (NumberParser.parseInt(getStateValue().getPickNum()) == 0) {
            ToastUtils.showToastAndReport("请输入拣货量");
            return;
        }

        if (StringUtils.isEmpty(getStateValue().getInputPosition())) {
            ToastUtils.showToastAndReport("请扫描或输入货位");
            return;
        }

        PickPositionData posData = StreamSupport.stream(getStateValue().getCurrentGoods().getPositionList()).filter(
                position -> isSamePosition(position)
        ).findAny().orElse(null);

        if (posData == null) {
            ToastUtils.showToastAndReport("请扫描或输入正确货位");
            return;
        }

        int pickNum = NumberParser.parseInt(getStateValue().getPickNum());
        // With stock 5, a quantity of 6 is rejected and 5 is accepted.
        if (pickNum > posData.getStockNum()) {
            ToastUtils.showToastAndReport("超过货位库存");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("position_id", posData.getPositionId());
        bundle.putInt("pick_num", pickNum);

        RouteUtils.popWithBundle(bundle);
    }

    public void onScanBarcode(String barcode) {
        // The position is stored before confirming. A scan made before the quantity is entered
        // still keeps the position, and it only shows the quantity toast.
        getStateValue().setInputPosition(barcode);
        confirmPick();
    }

    public void onFragmentResumed(Fragment fragment) {

    }

}
