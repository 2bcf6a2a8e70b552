/*
 * Opens a dialog that lists goods picked for shelving and reports which row the user taps.
 * showDialog keeps the caller's listener, packs the goods into the route arguments and pushes a
 * dialog route. Once the activity is created, onActivityCreated hands the kept listener to the
 * view model, so the listener must be set through showDialog before the route is shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.List;

import org.jdeferred.Promise;

public class SelectStockInShelveDialog extends RouteFragment<SelectStockInShelveViewModel> {

    private SelectStockInShelveViewModel.OnItemClickListener mlistener;

    @Override
    protected int initView() {
        return R.layout.component_stockin_shelve_select_goods_db;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel.setListener(mlistener);
    }

    public Promise<Bundle, Object, Object> showDialog(List<PurchaseGoodDetail> selectedGoods, SelectStockInShelveViewModel.OnItemClickListener listener) {
        this.mlistener = listener;
        Bundle args = new Bundle();
        // The goods travel as a JSON string under "selectGoodsList", which
        // SelectStockInShelveState.initState parses back into a list.
        String goodsListStr = JSON.toJSONString(selectedGoods);
        args.putString("selectGoodsList",goodsListStr);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setArguments(args);
        return RouteUtils.pushRoute(route);

    }

}
