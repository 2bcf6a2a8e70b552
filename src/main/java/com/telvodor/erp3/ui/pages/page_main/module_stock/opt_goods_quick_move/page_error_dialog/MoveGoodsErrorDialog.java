/*
 * Opens the force-move error dialog as a routed fragment and returns the route's promise to the
 * caller. showErrorDialog puts the warehouse map, the move order details and the error list into a
 * Bundle under the keys declared in MoveGoodsErrorState, whose initState reads them back. It sizes
 * the dialog from ScreenMetrics fractions and pushes it through RouteUtils.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jdeferred.Promise;

public class MoveGoodsErrorDialog extends RouteFragment<MoveGoodsErrorViewModel> {
    /**
     * 移仓操作强占错误弹窗
     *
     * @param warehouseMap    仓库信息
     * @param moveOrderDetailList 移仓商品信息
     * @param errorList       强占错误提示
     * @return 路由结果
     */
    public Promise<Bundle, Object, Object> showErrorDialog(Map<String, Object> warehouseMap, List<MoveOrderDetail> moveOrderDetailList, List<MoveGoodsDto> errorList) {
        // Each cast to Serializable throws ClassCastException if the concrete map or list passed
        // in is not serializable. The keys must match the ones MoveGoodsErrorState reads, or those
        // fields come back null.
        Bundle args = new Bundle();
        args.putSerializable(MoveGoodsErrorState.ARG_WAREHOUSE_MAP, (Serializable) warehouseMap);
        args.putSerializable(MoveGoodsErrorState.ARG_MOVE_GOODS_LIST, (Serializable) moveOrderDetailList);
        args.putSerializable(MoveGoodsErrorState.ARG_ERROR_LIST, (Serializable) errorList);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.6));
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_move_goods_error;
    }
}
