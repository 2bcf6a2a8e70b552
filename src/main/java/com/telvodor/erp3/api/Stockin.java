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

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Several methods below call other services by their full name (purchase.PurchaseOrder,
 * wms.stockother, wms.GoodsPack) while sharing this interface. The string is the remote name, so
 * strings such as .Purchase.batchCeatePurchaseForPDA stay as written when the Java names change.
 * The instructSnCodes arguments are maps keyed by Map objects. In hash-based maps such a key is
 * found by its content, so a key map changed after insertion can no longer be looked up.
 */
@Api("wms.stockin")
public interface Stockin {
    /**
     * 退货单智能打单扫描订单号和快递号
     */
    @Api(".SmartRefund.findRefundListByNick")
    SimplePromise<ReturnGoodsOrder> findRefundListByNick(String nick, List<Integer> shopIds, List<Integer> actionIds, int specId, int shopId, int sourceType);

    /**
     * This returns a list, while findRefundListByNick and findRefundListBySn each return a single
     * order.
     */
    @Api(".SmartRefund.findRefundListByLogisticsNo")
    SimplePromise<List<ReturnGoodsOrder>> findRefundListByLogisticsNo(String logisticsNo, int specId, int shopId);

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

    @Api(".SmartRefund.querySnByTradeOrderIdList")
    SimplePromise<List<SalesReturnSnGoods>> querySnByTradeOrderIdList(List<Integer> tradeOrderIds);

    @Api(".RefundLogistics.saveLogistics")
    SimplePromise<List<ErrorMessage>> saveRefundLogistics(List<StockinRefundLogisticsDto> refundLogisticsList);

    @Api("purchase.PurchaseOrder.fetchPurchaseByNo")
    SimplePromise<PurchaseOrder> fetchPurchaseByNo(String purchaseOrderNo, short checkPermission, int shopId);

    /**
     * This takes a list of order numbers but yields one PurchaseOrder, not one per number.
     */
    @Api("purchase.PurchaseOrder.fetchPurchaseByNos")
    SimplePromise<PurchaseOrder> fetchPurchaseByNos(List<String> purchaseOrderNo, short checkPermission, int shopId);

    @Api("purchase.PurchaseOrder.fetchPreOrderByNo")
    SimplePromise<PurchaseOrder> fetchPreOrderByNo(String preOrderNo, short checkPermission,int shopId);

    @Api(".Base.autoWmsGetSN")
    SimplePromise<Map<Object, Object>> autoWmsGetSN(String opType, int opId, boolean isOpB2c);

    /**
     * autostockin and allin are ints while autocreate is a boolean, so each flag must be passed in
     * its own type.
     */
    @Api(".Base.getTransferStockInSnList")
    SimplePromise<Map<String, Object>> getTransferStockInSnList(short checkPermission, int autostockin, int allin, boolean autocreate, String posCode, int transferId);

    @Api("wms.stockin.Base.scCodeStockin")
    SimplePromise<Void> scCodeStockin(List<String> ids,String purchaseNo, String preOrderNo);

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
     * This has the same parameters as searchGoodsBySpecNo but calls a different remote name,
     * .Purchase.scanGoods. Choose between the two by endpoint, not by signature.
     */
    @Api(".Purchase.scanGoods")
    SimplePromise<List<PurchaseGoodDetail>> getPurchaseScanGoods(int quaNo, int specNo, String num, boolean isNumber, int shopId);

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
     * The Java name drops the V2 that the remote name carries. This method and
     * queryNoneFullInPreOrder both take an open parameter map and return PurchaseOrderDTO lists.
     */
    @Api(".Purchase.queryNoneFullInPurchaseOrderV2")
    SimplePromise<List<PurchaseOrderDTO>> queryNoneFullInPurchaseOrder(Map<String, Object> param);
    @Api(".Purchase.queryNoneFullInPreOrder")
    SimplePromise<List<PurchaseOrderDTO>> queryNoneFullInPreOrder(Map<String, Object> param);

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
     * allowReduceStock is a boolean here but an int in createUseDefaultPos, so a value cannot be
     * passed from one to the other without conversion.
     */
    @Api("wms.stockother.In.makeOrderUseDefaultPos")
    SimplePromise<Void> makeStockinOrderUseDefaultPos(Map<String, Object> stockinInfo, List<Map<String, Object>> stockinDetail, int isSN, boolean allowReduceStock, String positionCode);

    @Api(".Other.fetchUnAllInStockOtherIns")
    SimplePromise<List<Map<String, Object>>> fetchNoneStockinOtherOrders(short checkPermission);

    /**
     * checkPermission is the first argument here but the second in fetchPurchaseByNo, so take care
     * when copying a call between the two.
     */
    @Api(".Other.fetchDetailByOtherNo")
    SimplePromise<StockinOrder> fetchDetailByOtherNo(short checkPermission,  String otherNo, int shopId);

    // 其他入库----出库
    @Api(".Other.createUseDefaultPos")
    SimplePromise<Void> createUseDefaultPos(Map<String, Object> head, List<Map<String, Object>> record, int snOrCode, List<BoxGoodsDetailDTO> boxes, int allowReduceStock, String positionCode);

    /**
     * This deletes goods packs through wms.GoodsPack, and one call may name several pack numbers.
     */
    @Api("wms.GoodsPack.deleteByNo")
    SimplePromise<Void> deleteGoodsPackByNo(List<String> packNos);

}
