package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.BarcodePrintDataDetail;
import com.telvodor.erp3.api.dto.DefectChangeOrder;
import com.telvodor.erp3.api.dto.DefectChangeOrderDetail;
import com.telvodor.erp3.api.dto.ProcessOrder;
import com.telvodor.erp3.api.dto.ProcessOrderInfo;
import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.api.dto.TuningTallyOrderItemInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.PriceTypeInfoDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsDTO;

import java.util.List;
import java.util.Map;

/**
 * With an empty prefix, every name below is written in full, across wms, process, sales, purchase,
 * crm and goods.
 */
@Api("")
public interface Other {

    @Api("wms.StockBarcode.getPrintData")
    SimplePromise<List<BarcodePrintDataDetail>> getBarcodePrintData(String str, int type, int amount, int deliverId);

    @Api("process.Process.producingByNo")
    SimplePromise<ProcessOrder> getProducingOrderByNo(String orderNo);
    /**
     * This shares its remote name with createStockTransferByMaps, and only the argument shapes
     * differ, so a change to that remote call must reach both. snData is keyed by maps, so its
     * lookups rely on each key map's equals and hashCode. A key map changed after insertion can no
     * longer be found.
     */
    @Api("wms.stocktransfer.Edit.create")
    SimplePromise<Integer> createStockTransfer(Map<String, Object> transferData, List<AllocationSubmitGoodsDTO> details, int act, String remark, Map<Map<String, Object>, List<String>> snData);

    @Api("process.Process.getProcessByOperatorId")
    SimplePromise<List<ProcessOrderInfo>> getProcessesByOperator(int operatorId, int optType);

    @Api("process.Process.getProcessStageData")
    SimplePromise<ProcessOrderInfo> getProcessStageData(String processNo, int stageId, int optType);

    @Api("process.Process.producing")
    SimplePromise<Void> submitProducing(Map<String, Object> params, List<Map<String, Object>> detailInfoList);

    @Api("wms.GoodsBatch.getBatchByStockSpecPDA")
    SimplePromise<List<Map<String, Object>>> getBatchesByStockSpec(Map<String, Object> params);

    /**
     * The stock spec id is a String here, though other calls take spec ids as int.
     */
    @Api("wms.GoodsBatch.createByPDA")
    SimplePromise<Map<String, Object>> createBatchByPda(String stockSpecId);

    @Api("wms.stockdefect.DefectChange.create")
    SimplePromise<Integer> createDefectChange(DefectChangeOrder baseInfo, List<DefectChangeOrderDetail> detailInfoList, List<Map<String, Object>> paramsMapList, int source, String remark);

    /**
     * Prices come back as Double and carry binary floating-point rounding, unlike BigDecimal
     * weights in Goods.
     */
    @Api("sales.TradeManual.getLastPriceFromPDA")
    SimplePromise<Map<Integer, Double>> getLastPrices(int customerId, int warehouseId, List<Integer> stockSpecIdList);

    @Api("purchase.PurchaseOrder.queryPurchaseOrder")
    SimplePromise<List<PurchaseOrderDTO>> queryPurchaseOrders(short searchType, int warehouseId);

    @Api("sales.TradeManual.getPriceType")
    SimplePromise<List<PriceTypeInfoDto>> listPriceTypes();

    /**
     * goodsQty and isSearch are adjacent ints, so passing them swapped still compiles. isSearch is
     * an int, not a boolean.
     */
    @Api("sales.TradeManual.getGoodsSpecAdapterFromPDA")
    SimplePromise<List<MakeOrderGoodsInfo>> getGoodsSpecsFromPda(Map<String, String> params, int customerId, int warehouseId, int goodsQty, int isSearch);

    @Api("crm.Customer.insertFromPDA")
    SimplePromise<Integer> insertCustomer(CustomerDto customerDto);

    @Api("crm.Customer.queryBySpecificInfo")
    SimplePromise<List<CustomerDto>> queryCustomersBySpecificInfo(String specificInfo, int specificType);

    @Api("wms.GoodsCase.exchangeCase")
    SimplePromise<Void> exchangeCase(int caseId, int targetCaseId, int warehouseId);

    @Api("wms.GoodsCase.receiveCaseToInspect")
    SimplePromise<Void> receiveCaseToInspect(int caseId, int warehouseId);

    @Api("wms.PositionOptimize.queryNoneFullFinishOptimizeOrder")
    SimplePromise<List<TuningTallyOrderItemInfo>> queryUnfinishedOptimizeOrders(short moveType, int warehouseId);

    @Api("wms.PositionOptimize.getDownOptimizeDetails")
    SimplePromise<List<TuningTallyGoodsPositionInfo>> getDownOptimizeDetails(short moveType, String stockoutNo);

    @Api("wms.PositionOptimize.getUpOptimizeDetails")
    SimplePromise<List<TuningTallyGoodsPositionInfo>> getUpOptimizeDetails(short moveType, String stallNo);

    /**
     * List<Void> elements can only be null, so only the list's size carries information.
     */
    @Api("wms.PositionOptimize.upOptimizeGoods")
    SimplePromise<List<Void>> upOptimizeGoods(short moveType, Map<String, Object> detailsMap);

    @Api("wms.PositionOptimize.downOptimizeGoods")
    SimplePromise<List<Void>> downOptimizeGoods(short moveType, Map<String, Object> detailsMap);

    /**
     * goodsPackType is a boxed Short and may be null, while the int dimensions always send a
     * number.
     */
    @Api("wms.GoodsPack.update")
    SimplePromise<Void> updateGoodsPack(Short goodsPackType, String packNo, int length, int width, int height, int weight);


    /**
     * The third argument is the target warehouse id here but act in createStockTransfer, though
     * both reach the same remote name.
     */
    @Api("wms.stocktransfer.Edit.create")
    SimplePromise<Integer> createStockTransferByMaps(Map<String, Object> moveOrder, List<Map<String, Object>> detailList,
                                                     int toWarehouseId, String remark, Map<Map<String, Object>, List<String>> snData);

    @Api("goods.Goods.allPackBox")
    SimplePromise<List<PackBox>> listAllPackBoxes();
    @Api("wms.GoodsSN.getStockinSNStatus")
    SimplePromise<Integer> getStockinSnStatus(Map<String, Object> params);

    @Api("wms.GoodsSN.getStockoutSNStatus")
    SimplePromise<Integer> getStockoutSnStatus(Map<String, Object> params);

    /**
     * warehouseType is a short, as in queryPurchaseOrders' searchType.
     */
    @Api("purchase.PurchaseReturn.getOnePurchaseReturnAmount")
    SimplePromise<Map<String, Integer>> getPurchaseReturnAmount(short warehouseType, int purchaseOrderId, int warehouseId);

}
