/*
 * Opens the stock count dialog for one stock position as a route that touching outside does not
 * dismiss, and returns the route's result as a promise.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class GoodsStockPdDialog extends RouteFragment<GoodsStockPdViewModel> {

    @Override
    protected int initView() {
        return R.layout.dialog_goods_stock_pd;
    }

    /**
     * The keys goods_spec and position_detail are the ones GoodsStockPdState.initState reads;
     * onClickEnsure pops this route with a bundle holding ensure and change_position.
     */
    public Promise<Bundle, Object, Object> showPositionDialog(int goodsSpecId, StockDetail info) {
        Bundle bundle = new Bundle();
        bundle.putInt("goods_spec", goodsSpecId);
        bundle.putSerializable("position_detail", info);

        RouteUtils.DialogRoute dialogRoute = new RouteUtils.DialogRoute(this);
        dialogRoute.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        dialogRoute.setCanceledOnTouchOutside(false);
        dialogRoute.setArguments(bundle);

        return RouteUtils.pushRoute(dialogRoute);
    }
}
