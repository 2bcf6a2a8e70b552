/*
 * Opens a route dialog showing a suit's barcode, its name and the list of goods in it, and gives
 * the caller the promise from RouteUtils.pushRoute. The arguments go into a Bundle under keys that
 * SuitMessageState.initState reads back, and SuitMessageViewModel handles the dialog's buttons.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

public class SuitMessageDialog extends RouteFragment<SuitMessageViewModel> {
    @Override
    protected int initView() {
        return R.layout.dialog_suit_message;
    }

    public Promise<Bundle, Object, Object> openSuitMessage(String barcode, String goodsName, List<GoodsNumInfo> suitGoodsList,
                                                           int goodsShowMask) {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putString("goodsName", goodsName);
        // The list is copied and then stored as a fastjson string, because this Bundle carries it
        // as text. suitGoodsList must not be null, or addAll throws.
        List<GoodsNumInfo> goodsNumInfoList = new ArrayList<>();
        goodsNumInfoList.clear();
        goodsNumInfoList.addAll(suitGoodsList);
        bundle.putString("goodsNumInfos", JSON.toJSONString(goodsNumInfoList));
        bundle.putInt("goodsShowMask", goodsShowMask);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(bundle);

        return RouteUtils.pushRoute(route);
    }
}
