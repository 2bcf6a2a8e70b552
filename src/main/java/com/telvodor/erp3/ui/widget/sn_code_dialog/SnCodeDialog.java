/*
 * Collects serial numbers for one goods item in a dialog, opened with one of four `show` overloads
 * that suit different flows (plain stock-in, stock-in with an operate type, sales return,
 * stock-out). Each overload packs its inputs into a Bundle under fixed keys, and
 * SnCodeDialogState.initState reads those keys back. Each overload pushes a fixed-size DialogRoute
 * through RouteUtils and returns the promise from pushRoute. On confirm, the view model pops the
 * route with a bundle holding the scanned lists as JSON strings.
 */
package com.telvodor.erp3.ui.widget.sn_code_dialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReturnSnGoods;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.RouteUtils.DialogRoute;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.List;

import org.jdeferred.Promise;

public class SnCodeDialog extends RouteFragment<SnCodeDialogViewModel> {

    public static final String ENSURE = "ensure";

    @Override
    protected int initView() {
        return R.layout.dialog_sn_code;
    }

    /**
     * Neither list may be null, because `size()` is called on both. Each list is sent as a JSON
     * string, not as a serializable list, and initState parses it back with fastjson.
     */
    public Promise<Bundle, Object, Object> show(GoodsInfo goodsInfo
            , StockinOrder stockinOrder, List<String> snCodeList, List<String> goodsSnCodeList) {

        Bundle bundle = new Bundle();
        // An empty list is stored as "" rather than "[]", so initState's `isNotEmpty` check skips
        // parsing and keeps the fresh ArrayList it already made.
        String snCodeStr = snCodeList.size() > 0 ? JSON.toJSONString(snCodeList) : "";
        bundle.putString("sn_code_str", snCodeStr);
        String goodsSnCodeStr = goodsSnCodeList.size() > 0 ? JSON.toJSONString(goodsSnCodeList) : "";
        bundle.putString("goods_sn_code_str", goodsSnCodeStr);
        bundle.putSerializable("goods_info", goodsInfo);
        bundle.putSerializable("order_detail", stockinOrder);
        // The route size comes from ScreenMetrics. Turning off cancel-on-outside-touch means a
        // stray tap cannot close the dialog and drop the codes scanned so far.
        DialogRoute route = new DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.7));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    /**
     * Same as the overload above, plus an operate type for the view model. For example,
     * "allocation" sends scans to the allocation SN check. An empty string keeps the default
     * status-query path, which is also the only case where onScanResult acts on the answer.
     */
    public Promise<Bundle, Object, Object> show(GoodsInfo goodsInfo
            , StockinOrder stockinOrder, List<String> snCodeList, List<String> goodsSnCodeList,String operateType) {

        Bundle bundle = new Bundle();
        String snCodeStr = snCodeList.size() > 0 ? JSON.toJSONString(snCodeList) : "";
        bundle.putString("sn_code_str", snCodeStr);
        String goodsSnCodeStr = goodsSnCodeList.size() > 0 ? JSON.toJSONString(goodsSnCodeList) : "";
        bundle.putString("goods_sn_code_str", goodsSnCodeStr);
        bundle.putSerializable("goods_info", goodsInfo);
        bundle.putSerializable("order_detail", stockinOrder);
        bundle.putString("operate_type", operateType);
        DialogRoute route = new DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.7));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    /**
     * The sales-return overload passes no StockinOrder, so showSearchType returns false. The
     * operate type is fixed to "smart_return", which makes onScanBarcode use the checked-goods
     * path even when salesReturnSnList is empty. The notCheckSn and defect flags decide whether
     * unmatched codes go to the server and with which defect flag.
     */
    public Promise<Bundle, Object, Object> show(GoodsInfo goodsInfo, List<SalesReturnSnGoods> salesReturnSnList
            , List<String> goodsSnCodeList, boolean notCheckSn, boolean defect) {
        Bundle bundle = new Bundle();
        String salesReturnSnStr = salesReturnSnList.size() > 0 ? JSON.toJSONString(salesReturnSnList) : "";
        bundle.putString("sales_return_list", salesReturnSnStr);
        String goodsSnCodeStr = goodsSnCodeList.size() > 0 ? JSON.toJSONString(goodsSnCodeList) : "";
        bundle.putString("goods_sn_code_str", goodsSnCodeStr);
        bundle.putSerializable("goods_info", goodsInfo);
        bundle.putBoolean("goods_defect", defect);
        bundle.putBoolean("not_check_sn", notCheckSn);
        bundle.putString("operate_type", "smart_return");
        DialogRoute route = new DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.7));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

    /**
     * The stock-out overload passes the warehouse and source order as plain ints. Because
     * "warehouse_id" is present, initState builds a StockinOrder from these three ints, so the
     * scan request can read them the same way as in the other modes.
     */
    public Promise<Bundle, Object, Object> show(GoodsInfo goodsInfo, boolean isStockOut, int warehouseId, int srcOrderId, int srcOrderType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_info", goodsInfo);
        bundle.putBoolean("is_stockout", isStockOut);
        bundle.putInt("warehouse_id", warehouseId);
        bundle.putInt("src_order_id", srcOrderId);
        bundle.putInt("src_order_type", srcOrderType);
        DialogRoute route = new DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.7));
        route.setCanceledOnTouchOutside(false);
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }

}
