/*
 * Declares stock-in related remote calls for the warehouse client, each as a signature with an
 * @Api value and a SimplePromise result; the groups cover refunds, purchases, transfers,
 * processing, other orders, consignment and shelving. The interface holds no state. Callers
 * assemble a head as a String-keyed map or DTO, goods as a list of maps or detail DTOs, and
 * optional pack, box and serial maps, then pass them together in one call. Most values begin with
 * a dot and a sub-group such as .Purchase or .SmartRefund, while some spell full names under
 * purchase, wms.stockother or wms.GoodsPack. Many names are overloaded by argument count, and most
 * submit calls end with a String request id.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.RefundInfo;
import com.telvodor.erp3.api.dto.RefundOrder;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseOrder;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.PurchaseStockinSuitDetail;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.ReturnGoodsOrder;
import com.telvodor.erp3.api.dto.stockin.StockinConsignOrderSubmitInfoDTO;
import com.telvodor.erp3.api.dto.stockin.StockinInfoDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReturnSnGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.StockinRefundLogisticsDto;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SubmitGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.StockinTradOrderInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinMatchConfirmInfo;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values below mostly carry a second segment, as in .SmartRefund.findRefundListBySn or
 * .Base.submitPrint, naming a sub-group beneath this prefix.
 */
@Api("wms.stockin")
public interface Stockin {
    /**
     * 退货单智能打单扫描订单号和快递号
     */
    @Api(".SmartRefund.findRefundListByNick")
    SimplePromise<ReturnGoodsOrder> findRefundListByNick(String nick, List<Integer> shopIds, List<Integer> actionIds, int specId, int shopId, int sourceType);

    /**
     * Returns a list for a logistics number, whereas the nick and sn lookups each return a single
     * ReturnGoodsOrder.
     */
    @Api(".SmartRefund.findRefundListByLogisticsNo")
    SimplePromise<List<ReturnGoodsOrder>> findRefundListByLogisticsNo(String logisticsNo, int specId, int shopId);

    /**
     * specId and shopId follow the key in the same order as in findRefundListByLogisticsNo.
     */
    @Api(".SmartRefund.findRefundListBySn")
    SimplePromise<ReturnGoodsOrder> findRefundListBySn(String sn, int specId, int shopId);

    /**
     * 退货单智能打单创建退货订单
     */
    @Api(".SmartRefund.create2")
    SimplePromise<Integer> createSmartRefund(RefundInfo refundInfo, Map<String, Object> head, List<Integer> snIds,
                                             List<RefundOrder> refundOrders, Object viewType, List<Object> records,
                                             boolean isForced, List<SalesReturnSnGoods> snGoodsList);

    /**
     * 获取智能退货单重复商品的批次信息列表
     */
    @Api(".SmartRefund.getBatchList")
    SimplePromise<List<RefundGoodsBatchListState.RefundBatchDetail>> getRefundBatchList(Map<String, Integer> index);

    /**
     * Takes trade order ids and returns SalesReturnSnGoods, the same type createSmartRefund and
     * submitSmartReturn accept as their final list.
     */
    @Api(".SmartRefund.querySnByTradeOrderIdList")
    SimplePromise<List<SalesReturnSnGoods>> querySnByTradeOrderIdList(List<Integer> tradeOrderIds);

    /**
     * Saves a list of logistics rows in one call and answers with ErrorMessage entries. The caller
     * inspects that list even when the call itself completes.
     */
    @Api(".RefundLogistics.saveLogistics")
    SimplePromise<List<ErrorMessage>> saveRefundLogistics(List<StockinRefundLogisticsDto> refundLogisticsList);

    /**
     * Overloaded with the two-argument fetchPurchaseByNo under .Purchase further down. The
     * argument count picks both the method and the value, which here is purchase.PurchaseOrder.
     */
    @Api("purchase.PurchaseOrder.fetchPurchaseByNo")
    SimplePromise<PurchaseOrder> fetchPurchaseByNo(String purchaseOrderNo, short checkPermission, int shopId);

    /**
     * Takes a list of numbers yet returns one PurchaseOrder. An empty list still compiles as an
     * argument.
     */
    @Api("purchase.PurchaseOrder.fetchPurchaseByNos")
    SimplePromise<PurchaseOrder> fetchPurchaseByNos(List<String> purchaseOrderNo, short checkPermission, int shopId);

    /**
     * Uses the same String, short, int order as fetchPurchaseByNo, but keyed by a pre-order
     * number.
     */
    @Api("purchase.PurchaseOrder.fetchPreOrderByNo")
    SimplePromise<PurchaseOrder> fetchPreOrderByNo(String preOrderNo, short checkPermission,int shopId);

    /**
     * Returns a map keyed and valued by Object, so every read needs a cast.
     */
    @Api(".Base.autoWmsGetSN")
    SimplePromise<Map<Object, Object>> autoWmsGetSN(String opType, int opId, boolean isOpB2c);

    /**
     * The ints autostockin and allin sit between the short and the boolean. They can be swapped
     * without a compile error, and transferId is a third int at the end.
     */
    @Api(".Base.getTransferStockInSnList")
    SimplePromise<Map<String, Object>> getTransferStockInSnList(short checkPermission, int autostockin, int allin, boolean autocreate, String posCode, int transferId);

    /**
     * Spells out the full wms.stockin.Base prefix instead of the dot-led form its siblings use.
     */
    @Api("wms.stockin.Base.scCodeStockin")
    SimplePromise<Void> scCodeStockin(List<String> ids,String purchaseNo, String preOrderNo);

    /**
     * Takes SubmitGoods rows, the same type as submitPreStockIn; both return Integer.
     */
    @Api(".PreStockin.submitAndCheck")
    SimplePromise<Integer> submitAndCheck(Map<String, Object> head, List<SubmitGoods> record);

    /**
     * 采购入库-智能收货
     */
    @Api(".Purchase.smartCreate")
    SimplePromise<List<Integer>> getPurchasePreSmartCreate(PurchaseReturnOrder head, List<QuickPurchaseGoodsDetail> records, Map<Integer, List<String>> spec, int posId, int purchase, String providerNo, Map<Integer, Map<String, Integer>> batchNos);

    /**
     * 采购入库-采购入库单管理-智能收货入库
     */
    @Api(".Purchase.smartCreateAndDirectSales")
    SimplePromise<List<StockinMatchConfirmInfo>> getPurchasePreSmartCreateAndSales(PurchaseReturnOrder head, List<QuickPurchaseGoodsDetail> records, Map<Integer, List<String>> spec, int posId, int purchase, String providerNo, Map<Integer, Map<String, Integer>> batchNos);

    /**
     * 采购入库-采购入库管理-复合订单收货扫描条码
     */
    @Api(".Purchase.searchGoodsBySpecNo")
    SimplePromise<List<PurchaseGoodDetail>> searchGoodsBySpecNo(int quaNo, int specNo, String num, boolean isNumber, int shopId);

    /**
     * Same parameters and result as searchGoodsBySpecNo just above, but bound to
     * .Purchase.scanGoods. specNo is an int while num is a String.
     */
    @Api(".Purchase.scanGoods")
    SimplePromise<List<PurchaseGoodDetail>> getPurchaseScanGoods(int quaNo, int specNo, String num, boolean isNumber, int shopId);

    /**
     * tradeOrderInfos and preOrderInfos share one DTO type, so swapping them compiles. The last
     * argument is a String createSalesLimit, not a request id.
     */
    @Api(".Purchase.recordSingleGoodsReserve")
    SimplePromise<List<StockinTradOrderInfoDTO>> recordSingleGoodsReserve(Map<String, Object> goodsInfo, List<StockinConsignOrderSubmitInfoDTO> tradeOrderInfos, List<StockinConsignOrderSubmitInfoDTO> preOrderInfos, String createSalesLimit);


    /**
     * PO计划管理
     * @param providerNo 订单的供应商
     */
    @Api(".Purchase.create")
    SimplePromise<Integer> createOrder(Map<String, Object> head, List<Map<String, Object>> records, List<BoxGoodsDetailDTO> boxes, Map<Map<String, Object>, List<String>> instructSnCodes, int posId, String providerNo, List<String> agents);

    /**
     * PDA快速收货
     */
    @Api(".Purchase.batchCeatePurchaseForPDA")
    SimplePromise<Integer> batchCreateOrder(Map<String, Object> head, List<Map<String, Object>> records, Map<Map<String, Object>, List<String>> instructSnCodes, int posId, String providerNo);

    /**
     * 采购入库-采购入库单管理-获取套装详情
     */
    @Api(".Purchase.getSuiteDetailAndProviderInfo")
    SimplePromise<PurchaseStockinSuitDetail> getSuiteDetailAndProviderInfo(int posId, int purchase, int specId);


    /**
     * The value carries a V2 suffix the method name lacks. Both this and queryNoneFullInPreOrder
     * take one parameter map and return PurchaseOrderDTO lists.
     */
    @Api(".Purchase.queryNoneFullInPurchaseOrderV2")
    SimplePromise<List<PurchaseOrderDTO>> queryNoneFullInPurchaseOrder(Map<String, Object> param);
    /**
     * Same shape as the purchase query above, but without a version suffix.
     */
    @Api(".Purchase.queryNoneFullInPreOrder")
    SimplePromise<List<PurchaseOrderDTO>> queryNoneFullInPreOrder(Map<String, Object> param);

    /**
     * The purchase id is passed as a String, not an int.
     */
    @Api(".Purchase.deleteStockinOrderInfo")
    SimplePromise<Void> deleteStockinOrderInfo(String purchaseId);


    /**
     * 正在操作的采购入库单列表
     * @param autocreate 0：采购入库单，1：采购预入库单
     */
    @Api("wms.stockother.InQuery.getEditingOrderList")
    SimplePromise<List<Map<String, Object>>> getEditingOrderList(short autocreate);

    /**
     * 采购入库 (smart,quick)删除采购入库单校验，用于校验正在执行预入库确认的单据编号
     */
    @Api(".Purchase.deleteStockinOrderReserveRecord")
    SimplePromise<Void> deleteStockinOrderReserveRecord(String purchaseNo, List<Integer> checkUnFinishIds);


    /**
     * 采购要货入库管理-返回入库单
     */
    @Api(".Transfer.fetchUnAllStockinTransfers")
    SimplePromise<List<Map<String, Object>>> fetchUnAllStockinTransfers(short checkStockPermission);

    /**
     * 采购要货入库管理-根据单据编号查询调拨单
     */
    @Api(".Transfer.fetchDetailByTransferNo")
    SimplePromise<StockinOrder> fetchDetailByTransferNo(short type, String transferNo, int shopId);

    /**
     * 加工入库管理-加工入库
     */
    @Api(".Process.fetchUnAllStockInProcess")
    SimplePromise<List<Map<String, Object>>> fetchUnAllStockInProcess(short version, int useStockAreaConfig);

    /**
     * Takes the order number first and the shop id second, as fetchDetailByOtherNo does after its
     * permission short.
     */
    @Api(".Process.getDetailByNo")
    SimplePromise<StockinOrder> getProcessDetailByNo(String processOrderNo, int shopId);

    /**
     * 加工入库管理-直接入库
     *  reduceStock : true为出库，false为不出库
     */
    @Api(".Process.create")
    SimplePromise<Integer> createProcess(Map<String, Object> head, List<Map<String, Object>> record,int otherId, boolean reduceStock, List<BoxGoodsDetailDTO> processHasBoxes);

    /**
     * 要货-套装入库
     */
    @Api(".Base.queryStockInInfo")
    SimplePromise<List<StockinInfoDetail>> queryStockInInfo(int spec_id, int limit);


    // 其他入库---出库
    @Api(".Other.createForPcOrPda")
    SimplePromise<Integer> createOtherForPcOrPda(Map<String, Object> head, List<Map<String, Object>> record, List<BoxGoodsDetailDTO> boxes, Map<Integer, Set<String>> boxesQuantities, int otherId, String position, Map<Map<String, Object>, List<String>> instructSnCodes);
    // 要货入库---出库
    @Api(".Transfer.createForPcOrPda")
    SimplePromise<Integer> TransferCreeForPcOrPda(Map<String, Object> head, List<Map<String, Object>> record, List<BoxGoodsDetailDTO> boxes, Map<Integer, Set<String>> boxesQuantities, int otherId, String position, Map<Map<String, Object>, List<String>> instructSnCodes, int needCheck);


    /**
     * Full name under wms.stockother.In. isSN is an int and allowReduceStock a boolean, whereas
     * .Other.createUseDefaultPos passes allowReduceStock as an int.
     */
    @Api("wms.stockother.In.makeOrderUseDefaultPos")
    SimplePromise<Void> makeStockinOrderUseDefaultPos(Map<String, Object> stockinInfo, List<Map<String, Object>> stockinDetail, int isSN, boolean allowReduceStock, String positionCode);

    /**
     * checkPermission is a short here and in fetchDetailByOtherNo below.
     */
    @Api(".Other.fetchUnAllInStockOtherIns")
    SimplePromise<List<Map<String, Object>>> fetchNoneStockinOtherOrders(short checkPermission);

    /**
     * Note the order: permission short, order number, then shop id.
     */
    @Api(".Other.fetchDetailByOtherNo")
    SimplePromise<StockinOrder> fetchDetailByOtherNo(short checkPermission,  String otherNo, int shopId);

    // 其他入库----出库
    @Api(".Other.createUseDefaultPos")
    SimplePromise<Void> createUseDefaultPos(Map<String, Object> head, List<Map<String, Object>> record, int snOrCode, List<BoxGoodsDetailDTO> boxes, int allowReduceStock, String positionCode);

    /**
     * Full name under wms.GoodsPack and takes a list of pack numbers.
     */
    @Api("wms.GoodsPack.deleteByNo")
    SimplePromise<Void> deleteGoodsPackByNo(List<String> packNos);

    /**
     * The final String is named timeStept, as in quickPurchaseStockinCreate and smartCreate,
     * rather than requestId.
     */
    @Api(".Purchase.batchCreatePurchase")
    SimplePromise<Void> batchCreatePurchase(Map<String, Object> param, List<QuickPurchaseGoodsDetail> goodContent, boolean arg2, String timeStept);

    /**
     * requestId comes first here, unlike the submit calls that end with it.
     */
    @Api(".Base.cancelConsignOrder")
    SimplePromise<Void> cancelConsignOrder(String requestId, List<Integer> stockOutIds);

    /**
     * Returns a raw Map, so results are read by key with casts.
     */
    @Api(".SmartRefund.checkReturnSn")
    SimplePromise<Map> checkReturnSn(String sn, int specId, boolean defect);

    /**
     * createConsignOrder, recordSingleGoodsReserve and the four-argument submitConsign all take a
     * head map plus StockinConsignOrderSubmitInfoDTO lists and return StockinTradOrderInfoDTO
     * lists.
     */
    @Api(".Base.createConsignOrder")
    SimplePromise<List<StockinTradOrderInfoDTO>> createConsignOrder(Map<String, Object> orderInfo, List<StockinConsignOrderSubmitInfoDTO> tradeList, List<StockinConsignOrderSubmitInfoDTO> sellTradeList, String requestId);

    /**
     * Overloaded by count. Five arguments end with an int arg3 and requestId; six add uniqueNoMap
     * and submitType.
     */
    @Api(".Other.createOtherStockinOrder")
    SimplePromise<Void> createOtherStockinOrder(Map<String, Object> order, List<Map<String, Object>> goodsList, Map<Integer, Map<String, Integer>> goodsPackNoNumMap, int arg3, String requestId);

    /**
     * uniqueNoMap values are Sets, so a unique number repeated under one key is kept once.
     */
    @Api(".Other.createOtherStockinOrder")
    SimplePromise<Void> createOtherStockinOrder(Map<String, Object> orderInfo, List<Map<String, Object>> goodsList, Map<Integer, Map<String, Integer>> goodsPackNoNumMap, Map<Integer, Set<String>> uniqueNoMap, int submitType, String requestId);

    /**
     * Four arguments with an int arg2 and boolean isProduct. The five-argument overload adds the
     * pack map and names its boolean isStockin.
     */
    @Api(".Process.createProcessStockinOrder")
    SimplePromise<Void> createProcessStockinOrder(Map<String, Object> order, List<Map<String, Object>> goodsList, int arg2, boolean isProduct);

    @Api(".Process.createProcessStockinOrder")
    SimplePromise<Void> createProcessStockinOrder(Map<String, Object> orderInfo, List<Map<String, Object>> goodsList, int submitType, boolean isStockin, Map<Integer, Map<String, Integer>> goodsPackNoNumMap);

    /**
     * The same five-versus-six pattern as createOtherStockinOrder, under
     * .Purchase.createPurchaseIn.
     */
    @Api(".Purchase.createPurchaseIn")
    SimplePromise<Void> createPurchaseIn(Map<String, Object> order, List<Map<String, Object>> goodsList, Map<Integer, Map<String, Integer>> goodsPackNoNumMap, int arg3, String requestId);

    @Api(".Purchase.createPurchaseIn")
    SimplePromise<Void> createPurchaseIn(Map<String, Object> orderInfo, List<Map<String, Object>> goodsList, Map<Integer, Map<String, Integer>> goodsPackNoNumMap, Map<Integer, Set<String>> uniqueNoMap, int submitType, String requestId);

    /**
     * Three of its eight parameters are typed Object, so the compiler accepts any reference value
     * in those slots.
     */
    @Api(".Base.createSmartRundOrder")
    SimplePromise<Void> createSmartRundOrder(RefundInfo refundInfo, Map<String, Object> params, Object arg2, List<RefundOrder> returnGoodsOrderList, Object arg4, Object arg5, Object arg6, boolean arg7);

    /**
     * Three methods share this name, told apart only by count. This one has five arguments, the
     * next has seven, and the .Other-bound one above has six.
     */
    @Api(".Base.createUseDefaultPos")
    SimplePromise<Void> createUseDefaultPos(Map<String, Object> order, List<Map<String, Object>> subGoodsList, int stockinZone, int arg3, Map<Integer, Map<String, Integer>> goodsPackNoNumMap);

    /**
     * packMap and uniqueNoMap are raw Maps, so no key or value types are checked here.
     */
    @Api(".Base.createUseDefaultPos")
    SimplePromise<Void> createUseDefaultPos(Map<String, Object> argMap, List<Map<String, Object>> goodsList, int stockinZone, Map packMap, Map uniqueNoMap, int submitType, String requestId);

    /**
     * Keyed by warehouse short and order number, in that order.
     */
    @Api(".Other.fetchOtherStockinDetail")
    SimplePromise<StockinOrder> fetchOtherStockinDetail(short warehouseId, String orderNo);

    @Api(".Purchase.fetchPurchaseByNo")
    SimplePromise<PurchaseOrder> fetchPurchaseByNo(String orderNo, short warehouseId);

    /**
     * Takes an unnamed int arg1 after the String, the same shape as getStockinOrder and
     * getStockinOrderGoodsDetailByOrderNo below.
     */
    @Api(".Base.fetchStockinOrder")
    SimplePromise<StockinOrder> fetchStockinOrder(String arg0, int arg1);

    /**
     * Has the same signature as Stock.getPositionCapacity but is bound to
     * .Base.getPositionCapacity under this prefix.
     */
    @Api(".Base.getPositionCapacity")
    SimplePromise<PositionCapacityInfo> getPositionCapacity(short warehouseId, int zoneId, int specId, String positionNo);

    /**
     * getPurchaseGoodsByBarcode and queryPurchaseGoodsByBarcode share this exact signature and
     * differ only in value.
     */
    @Api(".Purchase.getPurchaseGoodsByBarcode")
    SimplePromise<List<PurchaseGoodDetail>> getPurchaseGoodsByBarcode(short warehouseId, int providerId, String barcode, boolean defect, int arg4);

    @Api(".SmartRefund.getReturnOrder")
    SimplePromise<ReturnGoodsOrder> getReturnOrder(String content, short selectWarehouseId, int arg2);

    /**
     * fromPositionId is the last int after zoneId and specId, all three ints, so order must be
     * checked by hand.
     */
    @Api(".Base.getShelveGoodsBySpec")
    SimplePromise<List<ShelveGoodsDetail>> getShelveGoodsBySpec(short warehouseId, int zoneId, int specId, int fromPositionId);

    /**
     * Takes a list of spec ids, while getShelveGoodsBySpec takes a single specId.
     */
    @Api(".Base.getShelveRecommend")
    SimplePromise<List<ShelveGoodsDetail>> getShelveRecommend(short warehouseId, int zoneId, int fromPositionId, List<Integer> specIdList);

    @Api(".Base.getStayShelveGoodsList")
    SimplePromise<List<ShelveGoodsDetail>> getStayShelveGoodsList(short warehouseId, int zoneId, int shelveTypeId);

    @Api(".Base.getStockinOrder")
    SimplePromise<StockinOrder> getStockinOrder(String processNo, int arg1);

    @Api(".Base.getStockinOrderGoodsDetailByOrderNo")
    SimplePromise<StockinOrder> getStockinOrderGoodsDetailByOrderNo(String orderNo, int arg1);

    @Api(".Base.getStockinOrderList")
    SimplePromise<List<StockinInfoDetail>> getStockinOrderList(short warehouseId, int arg1);

    @Api(".Base.getSuiteDetail")
    SimplePromise<PurchaseStockinSuitDetail> getSuiteDetail(int specId, int providerId, short warehouseId);

    @Api(".Other.makeOtherInUseDefaultPos")
    SimplePromise<Void> makeOtherInUseDefaultPos(Map map, List<Map<String, Object>> subGoodsList, int stockinZone, boolean needReview, String requestId);

    @Api(".Purchase.queryPurchaseGoodsByBarcode")
    SimplePromise<List<PurchaseGoodDetail>> queryPurchaseGoodsByBarcode(short warehouseId, int providerId, String barcode, boolean defect, int arg4);

    @Api(".Purchase.queryPurchaseGoodsByKeyword")
    SimplePromise<List<PurchaseGoodDetail>> queryPurchaseGoodsByKeyword(short warehouseId, int providerId, String barcodeOrName, boolean defect, int arg4);

    @Api(".SmartRefund.queryReturnStockOutNum")
    SimplePromise<Map> queryReturnStockOutNum(short warehouseId, int providerId, int specId);

    @Api(".Base.queryTaskList")
    SimplePromise<List<Map<String, Object>>> queryTaskList(short warehouseId);

    @Api(".Transfer.queryTransferOrders")
    SimplePromise<List<Map<String, Object>>> queryTransferOrders(short warehouseId);

    /**
     * Returns a raw List, and returnMap is a raw Map, so neither carries element types.
     */
    @Api(".Purchase.quickPurchaseStockin")
    SimplePromise<List> quickPurchaseStockin(PurchaseReturnOrder order, List<QuickPurchaseGoodsDetail> detailList, Map returnMap, int isNordr, int isCheck, String requestId, Map<Integer, Map<String, Integer>> packNoMap);

    @Api(".Purchase.quickPurchaseStockinCreate")
    SimplePromise<Void> quickPurchaseStockinCreate(PurchaseReturnOrder purchaseReturnOrder, List<QuickPurchaseGoodsDetail> goodsDetailList, int arg2, String timeStept);

    @Api(".Base.quickShelveStockin")
    SimplePromise<Void> quickShelveStockin(Map<String, Object> stockIn, List<Map<String, Object>> orders, int arg2, List<BoxGoodsDetailDTO> packGoodsList, int storageFlag, String requestToken);

    @Api(".Base.quickStockin")
    SimplePromise<Void> quickStockin(Map<String, Object> order, List<Map<String, Object>> orderParams, int arg2, List<BoxGoodsDetailDTO> params, int arg4, String arg5);

    /**
     * Four arguments end with boolean arg3. The five-argument overload names it defect and adds
     * zoneId.
     */
    @Api(".Purchase.scanGoodsForPurchase")
    SimplePromise<PurchaseGoodDetail> scanGoodsForPurchase(int stockinWarehouse, int providerId, String barcode, boolean arg3);

    @Api(".Purchase.scanGoodsForPurchase")
    SimplePromise<PurchaseGoodDetail> scanGoodsForPurchase(int stockinWarehouse, int providerId, String barcode, boolean defect, int zoneId);

    /**
     * searchGoodsByBarcode and searchGoodsByKeyword share one signature; only the value and the
     * text meaning differ.
     */
    @Api(".Base.searchGoodsByBarcode")
    SimplePromise<List<PurchaseGoodDetail>> searchGoodsByBarcode(short warehouseId, int providerId, String dispatchCode, boolean defect, int zoneId);

    @Api(".Base.searchGoodsByKeyword")
    SimplePromise<List<PurchaseGoodDetail>> searchGoodsByKeyword(short warehouseId, int providerId, String text, boolean defect, int zoneId);

    @Api(".Purchase.searchPurchaseGoods")
    SimplePromise<List<PurchaseGoodDetail>> searchPurchaseGoods(short warehouseId, int providerId, String code, boolean defect, int arg4);

    @Api(".SmartRefund.searchReturnByLogisticsNo")
    SimplePromise<List<ReturnGoodsOrder>> searchReturnByLogisticsNo(String stripLog, short selectWarehouseId, int selectZoneId);

    @Api(".SmartRefund.searchReturnOrder")
    SimplePromise<ReturnGoodsOrder> searchReturnOrder(String content, Object arg1, Object arg2, short selectWarehouseId, int selectZoneId, int arg5);

    /**
     * Returns a raw Map. searchType is the last int, after the String sn.
     */
    @Api(".Base.searchSnByLikeCode")
    SimplePromise<Map> searchSnByLikeCode(short warehouseId, int srcOrderId, int specId, boolean arg3, String sn, int searchType);

    @Api(".Base.smartCreate")
    SimplePromise<Void> smartCreate(PurchaseReturnOrder purchaseReturnOrder, List<QuickPurchaseGoodsDetail> goodsDetails, Map goodsUniques, int operateType, int type, String timeStept);

    /**
     * Overloaded by count. Two arguments return Void; four take a head map and goods DTOs and
     * return StockinTradOrderInfoDTO lists.
     */
    @Api(".Base.submitConsign")
    SimplePromise<Void> submitConsign(String srcOrderNo, List<Integer> orderIds);

    @Api(".Base.submitConsign")
    SimplePromise<List<StockinTradOrderInfoDTO>> submitConsign(Map<String, Object> data, List<StockinConsignOrderSubmitInfoDTO> goodsList, List<Object> arg2, String requestId);

    /**
     * snCodes uses raw Map keys and Iterable values, looser than the Map-to-List maps of other
     * submits. submitPurchaseStockin uses the same form.
     */
    @Api(".Purchase.submitMergedPurchaseStockin")
    SimplePromise<Void> submitMergedPurchaseStockin(Map<String, Object> params, List<Map<String, Object>> goods, Map<Map, Iterable<String>> snCodes, int source, String extraParam);

    /**
     * Eight positional arguments, including an Object arg3 and a trailing unnamed int arg7.
     */
    @Api(".Base.submitOrderStockin")
    SimplePromise<Void> submitOrderStockin(Map<String, Object> mapData, List<Map<String, Object>> itemData, List<BoxGoodsDetailDTO> packNumList, Object arg3, int doToPutaway, String requestId, Map<Map<String, Object>, List<String>> snCodeMap, int arg7);

    @Api(".Base.submitOriginGoodsDetailToServerV3")
    SimplePromise<Integer> submitOriginGoodsDetailToServerV3(Map<String, Object> orderParams, List<Map<String, Object>> goodsList, List<BoxGoodsDetailDTO> arg2, Map<Map<String, Object>, List<String>> arg3, int force, String requestId, List<String> arg6);

    @Api(".Other.submitOtherGoodsDetailToServer")
    SimplePromise<Integer> submitOtherGoodsDetailToServer(Map<String, Object> orderParams, List<Map<String, Object>> goodsList, List<BoxGoodsDetailDTO> arg2, Map<Map<String, Object>, List<String>> arg3, int force, String requestId, List<String> arg6);

    @Api(".Other.submitOtherStockin")
    SimplePromise<Integer> submitOtherStockin(Map<String, Object> orderMap, List<Map<String, Object>> goodsList, List<BoxGoodsDetailDTO> totalSnGoodsList, Object arg3, int action, String requestId, Map<Map<String, Object>, List<String>> snGoodsList);

    @Api(".Other.submitOtherStockInOrder")
    SimplePromise<Void> submitOtherStockInOrder(Map<String, Object> orderInfo, List<Map<String, Object>> goodsDetails, int zoneSelectId, List<BoxGoodsDetailDTO> boxDetails, int isPostPone, String requestUuid);

    @Api(".Other.submitOtherStockinShelve")
    SimplePromise<Void> submitOtherStockinShelve(Map<String, Object> order, List<Map<String, Object>> positions, List<BoxGoodsDetailDTO> packList, Object arg3, int printType, String orderSource, Map<Map<String, Object>, List<String>> snCodes);

    @Api(".Base.submitPositionStockIn")
    SimplePromise<Void> submitPositionStockIn(Map params, List goods, List<BoxGoodsDetailDTO> boxGoodsList, String requestId);

    @Api(".Base.submitPreStockIn")
    SimplePromise<Integer> submitPreStockIn(Map<String, Object> orderInfo, List<SubmitGoods> submit);

    @Api(".Base.submitPrint")
    SimplePromise<Void> submitPrint(String requestId, List<Integer> ids);

    @Api(".Base.submitProductInfoToServer")
    SimplePromise<Integer> submitProductInfoToServer(Map<String, Object> orderParams, List<Map<String, Object>> goodsList, int force, boolean isProduct, List<BoxGoodsDetailDTO> arg4);

    @Api(".Purchase.submitPurchase")
    SimplePromise<Integer> submitPurchase(Map<String, Object> purData, List<Map> rowSpecs, Map<Map<String, Object>, List<String>> packNoDetail, int batchOrder, String requestId);

    @Api(".Purchase.submitPurchaseOrdersStockin")
    SimplePromise<Void> submitPurchaseOrdersStockin(Map<String, Object> purchaseOrderDTO, List<Map<String, Object>> stockinItems, Map<Map<String, Object>, List<String>> snMap, int action, String sourceTag);

    @Api(".Purchase.submitPurchaseStockin")
    SimplePromise<Void> submitPurchaseStockin(Map<String, Object> order, List<Map<String, Object>> goods, List<BoxGoodsDetailDTO> boxGoodls, Map<Map, Iterable<String>> snCodes, int source, String extraParam, List<String> arg6);

    @Api(".Base.submitQuickConsignStockin")
    SimplePromise<List<StockinMatchConfirmInfo>> submitQuickConsignStockin(PurchaseReturnOrder order, List<QuickPurchaseGoodsDetail> ordinaryGoods, Map<String, String> contactConfig, int operateType, int operateType2, String requestUuid, Map<Integer, Map<String, Integer>> packMap);

    @Api(".Purchase.submitQuickPurchaseStockin")
    SimplePromise<List<QuickPurchaseGoodsDetail>> submitQuickPurchaseStockin(PurchaseReturnOrder order, List<QuickPurchaseGoodsDetail> goodsDetailList, Map<String, Object> paramMap, int orderType, int onceOrder, String requestUuid, Map<Integer, Map<String, Integer>> map);

    @Api(".Base.submitQuickStockin")
    SimplePromise<List<String>> submitQuickStockin(PurchaseReturnOrder order, List<QuickPurchaseGoodsDetail> goods, Map<String, Object> params, int operateType, int orderCreateType, String requestId, Map<Integer, Map<String, Integer>> packMap);

    @Api(".SmartRefund.submitSmartReturn")
    SimplePromise<Integer> submitSmartReturn(RefundInfo refund, Map<String, Object> param, Object arg2, List<RefundOrder> refundList, Object arg4, Object arg5, boolean allowShortInput, List<SalesReturnSnGoods> snGoodsList);

    /**
     * submitStockIn and submitStockin below differ only in the case of one letter, in both method
     * name and value. Java treats them as separate names.
     */
    @Api(".Base.submitStockIn")
    SimplePromise<Void> submitStockIn(Map hashMap, List<Map<String, Object>> buildGoodsParams, int zoneSelectId, boolean z, String requestId);

    /**
     * Unlike submitStockIn, this method takes box DTOs, a serial map and an image list, and
     * returns Integer.
     */
    @Api(".Base.submitStockin")
    SimplePromise<Integer> submitStockin(Map<String, Object> data, List<Map> rowSpecs, List<BoxGoodsDetailDTO> boxGoodsDetailDTOS, Map<Map<String, Object>, List<String>> packNoDetail, int batchOrder, String requestId, List<String> imageList);

    @Api(".Base.submitStockinOrder")
    SimplePromise<Void> submitStockinOrder(Map<String, Object> stockInOrder, List<Map<String, Object>> stockinItems, List<BoxGoodsDetailDTO> packDetails, Map<Map<String, Object>, List<String>> snMap, int i, String sourceTag, List<String> arg6);

    @Api(".Base.submitStockinShelve")
    SimplePromise<Void> submitStockinShelve(Map<String, Object> order, List<Map<String, Object>> positions, List<BoxGoodsDetailDTO> packList, Object arg3, int printType, String orderSource, Map<Map<String, Object>, List<String>> snCodes, int arg7);

    @Api(".Transfer.submitTransferGoodsDetailToServer")
    SimplePromise<Integer> submitTransferGoodsDetailToServer(Map<String, Object> orderParams, List<Map<String, Object>> goodsList, List<BoxGoodsDetailDTO> arg2, Object arg3, int force, String requestId, Map<Map<String, Object>, List<String>> arg6, int arg7);

    @Api(".Transfer.submitTransferStockin")
    SimplePromise<Integer> submitTransferStockin(Map<String, Object> orderMap, List<Map<String, Object>> goodsList, List<BoxGoodsDetailDTO> totalSnGoodsList, Object arg3, int action, String requestId, Map<Map<String, Object>, List<String>> snGoodsList, int arg7);

    @Api(".Base.updatePrintStatus")
    SimplePromise<Void> updatePrintStatus(String srcOrderNo, List<Integer> orderIds);

    /**
     * Takes only a request id; the later calls that accept a requestId share its String type.
     */
    @Api(".Base.updateStatusFinish")
    SimplePromise<Void> updateStatusFinish(String requestId);
}
