/*
 * A route fragment that shows the goods-quantity layout as a dialog and hands its result back
 * through a promise that showDialog returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class GoodsInfoInputDialog extends RouteFragment<GoodsInfoInputViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_goods_info_input;
    }

    /**
     * The four argument keys must match the keys that GoodsInfoInputState.initState reads.
     * Touching outside the dialog does not close it. The caller receives the promise from
     * RouteUtils.pushRoute, and the result it carries is the bundle that the view model pops with.
     */
    public Promise<Bundle, Object, Object> showDialog(StockPositionInfoDetail goodsInfo, int goodsNum, boolean showBatch, boolean showExpire) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goodsInfo);
        args.putSerializable("goodsNumInList", goodsNum);
        args.putSerializable("showBatch", showBatch);
        args.putSerializable("showExpire", showExpire);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }
}
