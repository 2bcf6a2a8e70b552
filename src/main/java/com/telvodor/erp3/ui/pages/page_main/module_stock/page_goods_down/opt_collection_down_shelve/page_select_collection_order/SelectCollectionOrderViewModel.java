/*
 * Looks up a collection order number and opens its goods list. The state holds one order-number
 * string, which submitOrderNo checks and forwards to onScanBarcode. A non-empty code is
 * upper-cased and sent to the shelve API for the current warehouse, with a loading dialog shown.
 * When the detail list comes back, openCollectionGoodsList clears the dialog. It then either
 * reports an empty result, or serializes the list to JSON and opens the goods-list page with it
 * and the order number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_select_collection_order;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListVMFragment;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SelectCollectionOrderViewModel extends BaseViewModel<SelectCollectionOrderViewModel.OrderNoState> {

    @Override
    protected OrderNoState initState(Bundle savedInstanceState) {
        return new OrderNoState();
    }

    /**
     * A non-static inner class, so each state keeps a reference to its view model; orderNo stays
     * null until setOrderNo is called.
     */
    public class OrderNoState {
        String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

    }

    @Override
    public void initModelEvent() {

    }


    public void submitOrderNo() {
        // StringUtils.isEmpty treats null and zero-length text as empty, so an unset state is
        // rejected with a spoken message, while whitespace-only text passes on to onScanBarcode.
        if (StringUtils.isEmpty(getStateValue().getOrderNo())) {
            showAndSpeak(getStringRes(R.string.collect_no_can_not_be_empty));
        } else {
            onScanBarcode(getStateValue().getOrderNo());
        }
    }

    @Override
    public void onScanBarcode(String barcode) {
        if (StringUtils.isEmpty(barcode)) {
            showAndSpeak(getStringRes(R.string.collect_no_can_not_be_empty));
        } else {
            LoadingDialog.setLoading(true);
            // The API receives the upper-cased code, but the original text is what goes on as the
            // order number: "ab12" is queried as "AB12" yet passed on as "ab12".
            api().shelve().getCollectGoodsList(mApp.getWarehouseId(),barcode.toUpperCase()).done(collectGoodsListVOS -> openCollectionGoodsList(barcode,collectGoodsListVOS));
        }
    }

    private void openCollectionGoodsList(String orderNo, List<CollectGoodsDetailVO> collectGoodsDetailVOS){
        LoadingDialog.setLoading(false);
        // A null or empty result stops here with a spoken message, and no page is opened.
        if (collectGoodsDetailVOS ==null || collectGoodsDetailVOS.size() == 0){
            showAndSpeak(getStringRes(2131822325));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("collect_order_no", orderNo);
        // The list travels to the next fragment as a fastjson string in the Bundle, not as
        // objects.
        bundle.putString("collect_goods_list", JSON.toJSONString(collectGoodsDetailVOS));
        RouteUtils.startFragmentWithArgs(new CollectionDownGoodsListVMFragment(),bundle);
    }

}
