/*
 * Defines the dialog page where a quantity is entered for one stock-count goods line.
 * showInputGoodsNum stores the goods object under "goods" and the scanned barcode under "barcode",
 * which InputGoodsNumState.initState reads back. It then pushes the page as a dialog route that
 * outside taps cannot close and returns the promise from RouteUtils.pushRoute.
 * InputGoodsNumViewModel closes the route with a Bundle holding "num", or with a plain pop on
 * cancel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class InputGoodsNumDialog extends RouteFragment<InputGoodsNumViewModel> {
    /**
     * Preference key shared with InputGoodsNumState, which reads it at startup and writes it in
     * setUseAuxUnit, so the auxiliary-unit choice carries over to the next dialog.
     */
    public static String USE_AUX_UNIT_KEY = "INPUT_GOODS_NUM_DIALOG_USE_AUX_UNIT";

    @Override
    protected int initView() {
        return R.layout.dialog_input_goods_num;
    }

    public Promise<Bundle, Object, Object> showInputGoodsNum(PdOrderDetail.PdGoods pdGoods, String barcode)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods",pdGoods);
        bundle.putString("barcode",barcode);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(InputGoodsNumDialog.this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
