/*
 * Looks up a box-check order by number and routes to the add-goods page. searchOrder checks the
 * bound order number, then queryOrder raises the loading indicator and requests the order for the
 * app's current warehouse. openAddGoods lowers the indicator, rejects a missing or empty result,
 * stamps the number onto the order and hands it on under the key box_check_order_info. The api and
 * app fields stay null until initStateEvent runs, so the public methods rely on that call coming
 * first.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_select_box_order;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class SelectBoxCheckOrderViewModel extends RouteFragment.RouteViewModel<SelectBoxCheckOrderState> {

    ErpServiceApi api;
    Erp3Application app;

    private void openAddGoods(String orderNo, BoxCheckOrderInfo boxCheckOrderInfo){
        LoadingDialog.setLoading(false);
        // A null order, or one with an empty pack-diff list, shows an error toast and stays on
        // this page; the indicator was already lowered above, so it closes either way.
        if(boxCheckOrderInfo == null || boxCheckOrderInfo.getStockoutPackDiff().size() == 0){
            ToastUtils.showToastAndReport("单据错误");
            return;
        }

        boxCheckOrderInfo.setOrderNo(orderNo);

        BoxAddGoodsFragment addGoodsFragment = new BoxAddGoodsFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("box_check_order_info", boxCheckOrderInfo);

        RouteUtils.startFragmentWithArgs(addGoodsFragment, bundle);

        // Clearing the bound number after routing empties the input field for the next scan.
        getStateValue().setOrderNo("");
    }

    public void queryOrder(String orderNo){
        LoadingDialog.setLoading(true);

        // The callback captures orderNo, so the result is tagged with the number that was queried
        // even if the bound field changes meanwhile.
        api.getStockout().getBoxCheckOrder(orderNo, app.getWarehouseId())
                .done(boxCheckOrderInfo -> openAddGoods(orderNo, boxCheckOrderInfo));
    }

    public void searchOrder(){
        if (StringUtils.isEmpty(getStateValue().getOrderNo())){
            ToastUtils.showToastAndReport("请扫描或输入物流单号");
            return;
        }

        queryOrder(getStateValue().getOrderNo());
    }


    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // Creates an api client bound to this lifecycle and passes this instance's hash code as a
        // string.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
    }
}
