/*
 * Turns a sales pick, organised per goods item with the stockout orders that need it, into a list
 * of orders that each hold their goods. It keeps both views in step when an order is marked
 * picked. loadSalesPick must run first: it stores the SalesPickData, builds the sorted order list
 * and publishes a summary. pickOrder then edits the goods of one order and the matching entries in
 * salesPick, and publishes the same orders list again through ordersLiveData. The adapter displays
 * this same list, so positions from the adapter index it directly.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ShowOrderInfoViewModel extends BaseViewModel {

    MutableLiveData<List<DispatchOrderVO>> ordersLiveData;
    /**
     * Sorted by seqId. The same list object is published again after each change.
     */
    List<DispatchOrderVO> orders;
    /**
     * Changed in place by pickOrder and read back by the activity when it closes.
     */
    SalesPickData salesPick;
    MutableLiveData<OrderSummary> summaryLiveData;

    public MutableLiveData<OrderSummary> getSummaryLiveData() {
        if(summaryLiveData == null) {
            summaryLiveData = new MutableLiveData<>();
        }
        return summaryLiveData;
    }

    public int getGoodsShowMask() {
        // Reads the stored goods_info setting, using 18 when none is stored.
        return mApp.getInt("goods_info", 18);
    }

    public MutableLiveData<List<DispatchOrderVO>> getOrdersLiveData() {
        if (ordersLiveData == null) {
            ordersLiveData = new MutableLiveData<>();
        }
        return ordersLiveData;
    }

    public void pickOrder(int position, int orderId) {
        // Orders must be finished in list order. If any goods in an earlier order is still short,
        // a toast is shown and nothing changes.
        for (int i = 0; i < position; i++) {
            for (DispatchOrderGoodsVO orderGoodsVO : orders.get(i).getGoodsList()) {
                if (orderGoodsVO.getPickNum() < orderGoodsVO.getNum()) {
                    ToastUtils.showToastAndReport("请按顺序分货");
                    return;
                }
            }
        }

        DispatchOrderVO orderVO = orders.get(position);
        for (DispatchOrderGoodsVO orderGoodsVO : orderVO.getGoodsList()) {
            JournalLogger.logMessage("分货进度：点击无码 -- 出库单：" +
                    orderVO.getStockoutId() + "货品：" + orderGoodsVO.getSpecId());

            // Marks every goods in this order as fully picked.
            orderGoodsVO.setPickNum(orderGoodsVO.getNum());
        }

        for (SalesPickGoodsData salesPickGoodsData : salesPick.getPickGoodsDataList()) {
            for (PickStockoutOrderData pickStockoutOrderData : salesPickGoodsData.getStockoutList()) {
                if (pickStockoutOrderData.getStockoutId() == orderId) {
                    // Replaces this order's share in the goods total. For example, goods pickNum
                    // 5, order pickNum 1 and order num 3 give 5 - 1 + 3 = 7, and the order entry
                    // becomes 3.
                    int updateNum = salesPickGoodsData.getPickNum() - pickStockoutOrderData.getPickNum();
                    salesPickGoodsData.setPickNum(updateNum + pickStockoutOrderData.getNum());
                    pickStockoutOrderData.setPickNum(pickStockoutOrderData.getNum());
                }
            }
        }

        getOrdersLiveData().setValue(orders);
    }

    public void buildOrders(List<SalesPickGoodsData> pickGoodsDataList) {

        // Works in two passes: first one order per distinct stockout id, then one goods row per
        // goods and stockout pair.
        orders = new ArrayList<>();

        for (SalesPickGoodsData goodsData : pickGoodsDataList) {
            for (PickStockoutOrderData orderData : goodsData.getStockoutList()) {
                DispatchOrderVO orderVO = StreamSupport.stream(orders)
                        .filter(item -> item.getStockoutId() == orderData.getStockoutId())
                        .findFirst()
                        .orElse(null);

                // The first occurrence of a stockout id fixes the order's seqId, and later goods
                // for that id reuse the order. For example, goods A on stockouts 10 (index 2) and
                // 11 (index 1), plus goods B on 10, give order 10 holding A and B and order 11
                // holding A.
                if (orderVO == null) {
                    orderVO = new DispatchOrderVO();
                    orderVO.setSeqId(orderData.getIndex());
                    orderVO.setStockoutId(orderData.getStockoutId());
                    orderVO.setGoodsList(new ArrayList<>());
                    orders.add(orderVO);
                }
            }
        }

        for (SalesPickGoodsData goodsData : pickGoodsDataList) {
            for (PickStockoutOrderData orderData : goodsData.getStockoutList()) {
                DispatchOrderGoodsVO goodsVO = new DispatchOrderGoodsVO();
                DispatchOrderVO orderVO = StreamSupport.stream(orders)
                        .filter(item -> item.getStockoutId() == orderData.getStockoutId())
                        .findAny()
                        .orElse(null);

                if (orderVO != null) {
                    goodsVO.setSpecId(goodsData.getSpecId());
                    goodsVO.setDefect(goodsData.isDefect());
                    goodsVO.setGoodsNo(goodsData.getGoodsNo());
                    goodsVO.setSpecCode(goodsData.getSpecCode());
                    goodsVO.setSpecName(goodsData.getSpecName());
                    goodsVO.setSpecNo(goodsData.getSpecNo());
                    goodsVO.setBarcode(goodsData.getBarcode());
                    goodsVO.setGoodsName(goodsData.getGoodsName());
                    goodsVO.setShortName(goodsData.getShortName());

                    // Quantities come from the stockout entry, not the goods total, so each row
                    // shows that order's own share.
                    goodsVO.setNum(orderData.getNum());
                    goodsVO.setPickNum(orderData.getPickNum());
                    goodsVO.setPositionNo(goodsData.getPositionData().getPositionNo());

                    orderVO.getGoodsList().add(goodsVO);
                }
            }
        }

        // Ascending by seqId, so in the example above order 11 comes before order 10.
        Collections.sort(orders, (o1, o2) -> o1.getSeqId() - o2.getSeqId());
        getOrdersLiveData().setValue(orders);
    }

    public void loadSalesPick(SalesPickData pickGoodsOrderArgs) {
        this.salesPick = pickGoodsOrderArgs;
        buildOrders(salesPick.getPickGoodsDataList());
        OrderSummary summary = new OrderSummary();
        summary.setOrderCount(salesPick.getOrderCount());
        summary.setLogisticsName(salesPick.getLogisticsName());
        getSummaryLiveData().setValue(summary);
    }

    @Override
    public void initModelEvent() {

    }

    public static class OrderSummary {
        int orderCount;
        String logisticsName;

        public String getLogisticsName() {
            return logisticsName;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }
    }
}
