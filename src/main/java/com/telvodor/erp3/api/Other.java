/*
 * Declares the calls that sit outside the other groups: stock transfers and quick allocations,
 * processing orders, goods batches, defect changes, serial-number status, customers and last
 * prices for manual orders, goods cases, position optimization moves, pack boxes and pack weights.
 * The interface name is empty, so each method spells out a full name under wms, process, sales,
 * purchase, crm or goods. Many arguments are loose maps or lists of maps, so the compiler does not
 * check their keys.
 */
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
import com.telvodor.erp3.api.dto.stockin.StockinOrder;

import java.util.List;
import java.util.Map;
import java.math.BigDecimal;
import java.util.Set;

@Api("")
public interface Other {

    /**
     * type, amount and deliverId are plain positional ints, so swapping two of them still
     * compiles.
     */
    @Api("wms.StockBarcode.getPrintData")
    SimplePromise<List<BarcodePrintDataDetail>> getBarcodePrintData(String str, int type, int amount, int deliverId);

    @Api("process.Process.producingByNo")
    SimplePromise<ProcessOrder> getProducingOrderByNo(String orderNo);
    /**
     * snData is keyed by maps, and map keys hash and compare by their entries, so changing a key
     * map after inserting it can leave its entry unreachable in a hash-based map.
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

    @Api("wms.GoodsBatch.createByPDA")
    SimplePromise<Map<String, Object>> createBatchByPda(String stockSpecId);

    @Api("wms.stockdefect.DefectChange.create")
    SimplePromise<Integer> createDefectChange(DefectChangeOrder baseInfo, List<DefectChangeOrderDetail> detailInfoList, List<Map<String, Object>> paramsMapList, int source, String remark);

    /**
     * Prices come back as Double values keyed by Integer, so a lookup with a Long key finds
     * nothing, since boxed values of different types are never equal.
     */
    @Api("sales.TradeManual.getLastPriceFromPDA")
    SimplePromise<Map<Integer, Double>> getLastPrices(int customerId, int warehouseId, List<Integer> stockSpecIdList);

    @Api("purchase.PurchaseOrder.queryPurchaseOrder")
    SimplePromise<List<PurchaseOrderDTO>> queryPurchaseOrders(short searchType, int warehouseId);

    @Api("sales.TradeManual.getPriceType")
    SimplePromise<List<PriceTypeInfoDto>> listPriceTypes();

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
     * The result is a List<Void>, whose elements can only be null, so only its size carries
     * information; downOptimizeGoods returns the same type.
     */
    @Api("wms.PositionOptimize.upOptimizeGoods")
    SimplePromise<List<Void>> upOptimizeGoods(short moveType, Map<String, Object> detailsMap);

    @Api("wms.PositionOptimize.downOptimizeGoods")
    SimplePromise<List<Void>> downOptimizeGoods(short moveType, Map<String, Object> detailsMap);

    /**
     * goodsPackType is a boxed Short and may be null, unlike the primitive shorts elsewhere; the
     * four sizes are plain ints.
     */
    @Api("wms.GoodsPack.update")
    SimplePromise<Void> updateGoodsPack(Short goodsPackType, String packNo, int length, int width, int height, int weight);


    /**
     * Shares wms.stocktransfer.Edit.create with createStockTransfer. Here the details are plain
     * maps and the int is labelled toWarehouseId, whereas that method takes
     * AllocationSubmitGoodsDTO lists and an int labelled act.
     */
    @Api("wms.stocktransfer.Edit.create")
    SimplePromise<Integer> createStockTransferByMaps(Map<String, Object> moveOrder, List<Map<String, Object>> detailList,
                                                     int toWarehouseId, String remark, Map<Map<String, Object>, List<String>> snData);

    @Api("goods.Goods.allPackBox")
    SimplePromise<List<PackBox>> listAllPackBoxes();
    /**
     * This call, getStockoutSnStatus, checkAllocationSn and querySnStatus each take a loose
     * parameter map and answer with an Integer.
     */
    @Api("wms.GoodsSN.getStockinSNStatus")
    SimplePromise<Integer> getStockinSnStatus(Map<String, Object> params);

    @Api("wms.GoodsSN.getStockoutSNStatus")
    SimplePromise<Integer> getStockoutSnStatus(Map<String, Object> params);

    @Api("purchase.PurchaseReturn.getOnePurchaseReturnAmount")
    SimplePromise<Map<String, Integer>> getPurchaseReturnAmount(short warehouseType, int purchaseOrderId, int warehouseId);

    @Api("wms.GoodsSN.checkAllocationSn")
    SimplePromise<Integer> checkAllocationSn(Map<String, Object> param);

    /**
     * requestId travels with the transfer, as it does for both createTransferStockinOrder
     * overloads.
     */
    @Api("wms.stocktransfer.Edit.createTransfer")
    SimplePromise<Void> createTransfer(Map<String, Object> orderInfo, List<Map<String, Object>> goodsList, int arg2, String requestId);

    @Api("wms.stocktransfer.Edit.createTransferStockinOrder")
    SimplePromise<Void> createTransferStockinOrder(Map<String, Object> order, List<Map<String, Object>> goodsList, Map<Integer, Map<String, Integer>> goodsPackNoNumMap, int arg3, String requestId);

    /**
     * Overloads the five-argument createTransferStockinOrder under the same name, adding
     * uniqueNoMap, which holds a set of strings per Integer key.
     */
    @Api("wms.stocktransfer.Edit.createTransferStockinOrder")
    SimplePromise<Void> createTransferStockinOrder(Map<String, Object> orderInfo, List<Map<String, Object>> goodsList, Map<Integer, Map<String, Integer>> goodsPackNoNumMap, Map<Integer, Set<String>> uniqueNoMap, int submitType, String requestId);

    /**
     * Returns a raw Map, like queryBatchByNo, so entries come back untyped and need casts.
     */
    @Api("wms.GoodsBatch.fetchBatch")
    SimplePromise<Map> fetchBatch(String produceDate);

    @Api("wms.GoodsBatch.getBatchInfo")
    SimplePromise<Map<String, Object>> getBatchInfo(String barcode);

    @Api("wms.GoodsBatch.getHistoryBatchList")
    SimplePromise<List<Map<String, Object>>> getHistoryBatchList(Map<String, Object> query);

    /**
     * Shares process.Process.getProcessByOperatorId with getProcessesByOperator, but sends a short
     * and an employee id where that method sends two ints.
     */
    @Api("process.Process.getProcessByOperatorId")
    SimplePromise<List<ProcessOrderInfo>> getProcessByOperatorId(short warehouseId, int employeeId);

    @Api("process.Process.getProcessOrderInfo")
    SimplePromise<ProcessOrderInfo> getProcessOrderInfo(String arg0, short warehouseId, int zoneId);

    @Api("process.Process.getProcessOrderListByEmployee")
    SimplePromise<List<ProcessOrderInfo>> getProcessOrderListByEmployee(short warehouseId, int employeeId);

    @Api("wms.stocktransfer.Edit.getStockinDetailByTransferNo")
    SimplePromise<StockinOrder> getStockinDetailByTransferNo(short warehouseId, String orderNo);

    /**
     * Same short-plus-order-number shape as the down and up detail calls, which take a move type
     * where this one takes a short labelled shopId.
     */
    @Api("wms.PositionOptimize.getTuningTallyPositionList")
    SimplePromise<List<TuningTallyGoodsPositionInfo>> getTuningTallyPositionList(short shopId, String orderNo);

    /**
     * The weight is a BigDecimal, so decimal values stay exact; the two leading strings are
     * unlabelled and positional.
     */
    @Api("wms.GoodsPack.packWeight")
    SimplePromise<Void> packWeight(String arg0, String arg1, BigDecimal weight, int employeeId, boolean force);

    @Api("wms.GoodsBatch.queryBatchByNo")
    SimplePromise<Map> queryBatchByNo(String batchNo);

    @Api("wms.GoodsSN.querySnStatus")
    SimplePromise<Integer> querySnStatus(Map<String, Object> param);

    /**
     * updateBoxGoodsNum and updateBoxInfo take these same six values, each under another name;
     * refreshBoxGoods labels the fifth value arg4 where they call it boxId.
     */
    @Api("wms.GoodsPack.refreshBoxGoods")
    SimplePromise<Void> refreshBoxGoods(short warehouseId, String packNo, int specId, int arg3, int arg4, int positionId);

    @Api("crm.Customer.searchCustomer")
    SimplePromise<List<CustomerDto>> searchCustomer(String arg0, int page);

    @Api("wms.stocktransfer.Edit.submitQuickAllocation")
    SimplePromise<Integer> submitQuickAllocation(Map<String, Object> orderMap, List<AllocationSubmitGoodsDTO> submitGoodsDTO, int type, String requestId, Map<Map<String, Object>, List<String>> snCodeMap);

    /**
     * The items and the serial-number map use Object types, so the compiler checks nothing about
     * their contents; submitQuickAllocation takes typed DTOs instead.
     */
    @Api("wms.stocktransfer.Edit.submitQuickTransfer")
    SimplePromise<Integer> submitQuickTransfer(Map<String, Object> order, List<Object> itemList, int subType, String requestUuid, Map<Object, List<String>> snMap);

    /**
     * skuSnDetails is also keyed by maps, so the same caution applies as for snData in
     * createStockTransfer.
     */
    @Api("wms.stocktransfer.Edit.submitStockTransfer")
    SimplePromise<Integer> submitStockTransfer(Map<String, Object> head, List<Map<String, Object>> detailsData, int isNeedCheck, String requestUuid, Map<Map<String, Object>, List<String>> skuSnDetails);

    /**
     * Both tuning-tally submits take a short and a loose map and return
     * TuningTallyGoodsPositionInfo lists.
     */
    @Api("wms.PositionOptimize.submitTuningTallyDown")
    SimplePromise<List<TuningTallyGoodsPositionInfo>> submitTuningTallyDown(short tallyMode, Map<String, Object> map);

    @Api("wms.PositionOptimize.submitTuningTallyPosition")
    SimplePromise<List<TuningTallyGoodsPositionInfo>> submitTuningTallyPosition(short shopId, Map<String, Object> map);

    @Api("wms.GoodsSN.updateBoxGoodsNum")
    SimplePromise<Void> updateBoxGoodsNum(short warehouseId, String packNo, int specId, int arg3, int boxId, int positionId);

    @Api("wms.GoodsPack.updateBoxInfo")
    SimplePromise<Void> updateBoxInfo(short warehouseId, String packNo, int specId, int arg3, int boxId, int positionId);

    /**
     * Compare Goods.updateWeighingSpec, which takes the same spec id and BigDecimal under
     * .Weighing.updateSpec.
     */
    @Api("wms.stockother.Other.updateGoodsWeight")
    SimplePromise<Void> updateGoodsWeight(int specId, BigDecimal readWeight);
}
