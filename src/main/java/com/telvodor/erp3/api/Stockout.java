package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.annotation.TimeOut;
import com.telvodor.erp3.api.dto.CreatePickOrderResult;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;
import com.telvodor.erp3.api.dto.RegisterCheckInfo;
import com.telvodor.erp3.api.dto.RegisterErrorOrder;
import com.telvodor.erp3.api.dto.SellingConsignPickInfo;
import com.telvodor.erp3.api.dto.TagsPrintDataDetail;
import com.telvodor.erp3.api.dto.TradeMessage;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockout.PurchaseReturnGoodsInfo;
import com.telvodor.erp3.api.dto.stockout.SonMotherData;
import com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo;
import com.telvodor.erp3.api.dto_pure.pick.OldPickOrderInfo;
import com.telvodor.erp3.api.dto_pure.pick.SingleExamineGoodsInPickOrderInfo;
import com.telvodor.erp3.api.dto_pure.pick.SinglePickOrderInfo;
import com.telvodor.erp3.api.dto_pure.stockout.MoreLogisticsDetailDto;
import com.telvodor.erp3.api.dto_pure.stockout.PickListDataDto;
import com.telvodor.erp3.api.dto_pure.stockout.TradInfoDTO;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.CheckInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check.WaitCheckOrderDto;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchStockoutProgressDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.ChangeBatchGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JITOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.JitBoxInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing.StockoutBoxingOrderInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Remote calls for stockout, picking, checking and shipping. Method-level names beginning with a
 * dot are relative to this prefix. The annotation text, not the Java method name, names the remote
 * call, and the two often differ in spelling.
 */
@Api("wms.stockout")
public interface Stockout {
  // 出库操作员确认
  @Api(".Sales.registerOperator")
  SimplePromise<Integer> registerOperator(String operatorNo, int operatorType, int billId, boolean isConfirm);
  // 建分拣单
  @Api(".Sales.createdPickOrderForRePick")
  SimplePromise<CreatePickOrderResult> createPickOrderForRePick(short moreCreate, List<Integer> sellSubAcountIds,
      int createType, int userId, int shopId);
  // 包号获取
  @Api(".JitOrder.fetchPackDataByPickNo")
  SimplePromise<StockoutBoxingOrderInfo> fetchPackDataByPickNo(String houseNo, int inType);
  // 单品拣货获取
  @Api(".Sales.fetchSingleGoodsPickOrderForExamine")
  SimplePromise<SinglePickOrderInfo> fetchSingleGoodsPickOrderForExamine(short operType, String holderCode,
      boolean takeAway);
  // 波次单--保存集成分拣
  @Api(".Sales.saveStockoutSortProgress")
  SimplePromise<Void> saveStockoutSortProgress(int orderId, List<DispatchStockoutProgressDTO> sortGoodsInfoList,
      Map<Integer, List<String>> lackType2TradeIdList);
  // 拣货单发货
  @Api(".Sales.pickListConsign")
  SimplePromise<List<ErrorMessage>> pickListConsign(List<Integer> orderIds, double weight, int packNumber,
      int operatorId, String logisticsNo, boolean isPrint, String printTemplate);
  // 查询未拣货完成出库单流程单
  @Api(".Process.fetchUnAllStockOutProcess")
  SimplePromise<List<Map<String, Object>>> fetchUnAllStockOutProcess(short reqType, int queryId);
  // 订单拣货记录缺品
  @Api(".Sales.registerPickError")
  SimplePromise<Void> registerPickError(List<Integer> tradeIds, List<Map<String, Object>> errorInfo);
  // 查询未出库的调拨单
  @Api(".Transfer.fetchUnAllStockoutTransfers")
  SimplePromise<List<Map<String, Object>>> fetchUnAllStockoutTransfers(short reqType);
  // 查询其他单分拣单
  @Api(".Other.fetchUnAllOutStockOtherOuts")
  SimplePromise<List<Map<String, Object>>> fetchUnAllOutStockOtherOuts(short reqType);
  /**
   * Unlike every other name in this interface, this one has no leading dot, so it does not take
   * the relative ".X.y" form. Results are paged by page number and page size.
   */
  @Api("purchase.PurchaseReturn.queryNoneFullOutOrder")
  SimplePromise<List<Map<String, Object>>> queryNoneFullOutOrder(int page, int pageSize);
  /**
   * Sent under SalesPick rather than Sales, like fetchPickListByWall. The acting user is passed
   * explicitly as userId.
   */
  @Api(".SalesPick.revertLackPart")
  SimplePromise<Void> revertLackPart(int id, int revertType, int userId);
  // 拣货批次信息
  @Api(".Sales.fetchIdentialInfo")
  SimplePromise<SellingConsignPickInfo> fetchIdentialInfo(int reqTye, String reqCode, int pathway);
  // 删除物流单
  @Api(".Sales.deleteLogisticsOrder")
  SimplePromise<Void> deleteLogisticsOrder(int operatorId, List<Integer> stockoutIds);
  /**
   * Resolves with no value even though the name says fetch, so callers can only observe completion
   * or failure.
   */
  @Api(".SalesPick.fetchPickListByWall")
  SimplePromise<Void> fetchPickListByWall(short reqType, int wallNo, int pickMode);
  // 查询指定货品的单据
  @Api(".Sales.findTradeAndDetaiInPickOrderByGoods")
  SimplePromise<TradeDetailInfo> findTradeAndDetaiInPickOrderByGoods(int pickId, String goodsSpec,
      boolean isRecordScan);
  // 订单或分拣单复核
  @Api(".Sales.registerPackagerInBasketExt")
  @TimeOut(120000)
  SimplePromise<RegisterCheckInfo> registerPackagerInBasketExt(String tradeNo, String expressNo, int serialNo,
      String holderCode, boolean halfPickExamine, boolean isRecordScan, List<Map<String, Object>> options);
  // 生成出库箱成功后录入箱号
  @Api(".JitOrder.insertOrUpdate")
  SimplePromise<Integer> insertOrUpdateJitOrder(JitBoxInfo orderInfo, List<Map<String, Object>> boxIdList,
      List<Integer> jitStockoutIds, int stockoutOrderId, boolean otherLogistics);
  // 复核获取数据接口
  @Api(".Pack.getPackInfo")
  SimplePromise<BoxCheckOrderInfo> getPackInfo(String checkCode, short type);
  // 获取出库单或者商品复核信息
  @Api(".Sales.getTradeAndDetailForBatchExamine")
  SimplePromise<CheckInfo> getTradeAndDetailForBatchExamine(String checkCode);
  // 登记复核人
  @Api(".Sales.registerExaminer")
  SimplePromise<RegisterCheckInfo> registerExaminer(String examinerNo, int opType, boolean isCloseRegister,
      boolean isClearLackPart, boolean isAutoExamine);
  // 获取单品复核订单详情
  @Api(".Sales.getSingleExamineOrderDetail")
  SimplePromise<List<WaitCheckOrderDto>> getSingleExamineOrderDetail(int batchId);
  // 查询货品货位
  @Api(".Sales.searchPositionNum")
  SimplePromise<List<Map<String, Object>>> searchPositionNum(short currentShopId, String specOrCode, int reason,
      int verifyType);
  // 提交单个复核--复核完成接口
  @Api(".Sales.completeSingleGoodsExamine")
  SimplePromise<String> completeSingleGoodsExamine(int orderId);
  /**
   * One of five checkStockoutOrder calls (Other, JitOrder, Process, PurchaseReturn, Transfer),
   * each taking one int and returning Void. Java cannot hold two methods with the same name and
   * parameter types, so each needs its own Java name. The namespace in the annotation decides
   * which kind of order the id is checked as.
   */
  @Api(".Other.checkStockoutOrder")
  SimplePromise<Void> checkOtherStockoutOrder(int stockoutId);
  // 获取箱列表
  @Api(".JitOrder.getBoxList")
  SimplePromise<List<JitBoxInfo>> getJitBoxList(int jitOrderId);
  // 其他出库确认出库商品
  @Api(".Other.stockoutDownGoods")
  SimplePromise<Integer> stockoutDownGoodsForOther(int otherStockoutId, int billType,
      List<Map<String, Object>> stockoutPositions, Map<String, Integer> quhuoPositionList,
      Map<Map<String, Object>, List<String>> sn_batch_list, String massFlowNo, String np);
  // 整单
  @Api(".Sales.getTradeAndDetailForExamine")
  SimplePromise<TradeDetailInfo> getTradeAndDetailForExamine(String scanNo, boolean isDevanning,
      boolean weakSnInOrderPlatform);
  // 提交物流单
  @Api(".Sales.addLogisticsOrder")
  SimplePromise<Void> addLogisticsOrder(int id, int type, double weight, String logisticsNo, int currentUserId,
      int currentShopId, int weMatterId, String waybillNumber, boolean isForce);
  // PDA复核 //提交
  @Api(".Sales.registerPackagerInPartPickOrderExt")
  @TimeOut(120000)
  SimplePromise<RegisterCheckInfo> registerPackagerInPartPickOrderExt(String expressNo, String waybillNumber,
      String handoverContainerNum, int logisticsNo, String orderIds, boolean halfPickExamine, boolean isRecordScan,
      List<Map<String, Object>> options);
  /**
   * Calls the same remote method as getTradeAndDetailForExamine and sends three more flags after
   * the first three. The first three arguments must stay in the same order as in the shorter
   * variant so both send the same leading values.
   */
  @Api(".Sales.getTradeAndDetailForExamine")
  SimplePromise<TradeDetailInfo> getTradeAndDetailForExamineWithFlags(String scanNo, boolean isDevanning,
      boolean weakSnInOrderPlatform, boolean noZoneCheck, boolean isMisScanControl, boolean isOrderContainer);
  // 流程单正式出库
  @Api(".Process.stockoutDownGoods")
  SimplePromise<Integer> processStockoutDownGoods(int processNo, int billType,
      List<Map<String, Object>> massFlowPositionList, Map<String, Integer> quhuoPositionList, String massFlowNo);
  // 查询标签打印明细
  @Api(".Sales.queryTagsPrintDetail")
  SimplePromise<List<TagsPrintDataDetail>> queryTagsPrintDetail(List<String> pickNo, int groupId);
  // 其他出库
  @Api(".Other.create")
  SimplePromise<Integer> createOtherOrder(Map<String, Object> stockoutInfo,
      List<Map<String, Object>> stockoutGoodsInfoList, int stockoutOrderId, String batchNo,
      String stockoutGoodsPosition);
  // 删除JIT单
  @Api(".JitOrder.delete")
  SimplePromise<List<ErrorMessage>> deleteJitOrder(List<Integer> orderIds);
  // 根据其他出库单号获取拣货数据
  @Api(".Other.fetchPickDataByOtherNo")
  SimplePromise<PickData> fetchPickDataByOtherNo(int viewType, int positionNumLen, String orderNo);
  /**
   * Shares the 120000 timeout with the other registerPackager calls. A cart number takes the place
   * of the handover container and order id string of the part-pick variant, and logisticsNo is an
   * int rather than a string.
   */
  @Api(".Sales.registerPackagerInPickOrderExt")
  @TimeOut(120000)
  SimplePromise<RegisterCheckInfo> registerPackagerInPickOrderExt(String expressNo, String waybillNumber, int logisticsNo,
      String cartNumber, boolean halfPickExamine, boolean isRecordScan, List<Map<String, Object>> options);
  /**
   * Has the same shape as checkOtherStockoutOrder and the other checkStockoutOrder calls. Only the
   * JitOrder namespace tells them apart, so the id passed must be a JIT stockout order.
   */
  @Api(".JitOrder.checkStockoutOrder")
  SimplePromise<Void> checkJitStockoutOrder(int stockoutId);
  // 出库订单确认出库
  @Api(".JitOrder.stockoutDownGoods")
  SimplePromise<Integer> jitStockoutDownGoods(int orderId, int billType,
      List<Map<String, Object>> stockoutPositions, Map<String, Integer> outposition,
      String stockoutAreaList);
  // 整单/单品复核
  @Api(".Sales.getInfoForPicklistExamine")
  SimplePromise<PickCheckOrderInfo> getInfoForPicklistExamine(String tradeNo);
  // 拣货订单批量复核
  @Api(".Sales.batchExamine")
  @TimeOut(150000)
  SimplePromise<List<ErrorMessage>> batchExamine(List<Integer> tradeIds, List<Map<String, Object>> examineInfoList,
      int checkMode, int operatorId, String operatorName, int isExamineAfterConsign, boolean isAutoCheckWeight,
      float approximateWeight, int isCheckGoodsPositionNum, String position);
  // 请求后台子母单数据接口
  @Api(".Sales.stockoutLogisticsOrderSubParentSearch")
  SimplePromise<SonMotherData> stockoutLogisticsOrderSubParentSearch(short type, String tradeNo);
  //拣货未完成提交
  @Api(".Sales.examineRegisterPickLack")
  SimplePromise<Void> examineRegisterPickLack(int orderId, List<Map<String, Object>> registerList);
  // 称重
  @Api(".Sales.weighingExt")
  SimplePromise<Map<String, Object>> weighingExt(String tradeNo, String logisticsNo, BigDecimal weight,
      int isAsync, boolean isRecordScan);
  // 查询订单
  @Api(".Sales.getTrade")
  SimplePromise<TradInfoDTO> getTrade(String saleNo, byte showError);
  /**
   * Resolves to an untyped map, so callers read the result by key. The shop and platform ids are
   * sent alongside the serial number.
   */
  @Api(".Base.checkWeakSnPlatformValid")
  SimplePromise<Map<String, Object>> checkWeakSnPlatformValid(String sn, int shopId, int platformId);
  // 包单拣货
  @Api(".Sales.examineSingleGoodsInPickOrder")
  SimplePromise<SingleExamineGoodsInPickOrderInfo> examineSingleGoodsInPickOrder(int pickId,
      Map<String, Object> scanGoods, short examineType, int recordCount, boolean isRecordScan, int pick_qty,
      String position_no);

  /**
   * Takes a single id and returns a list of OldPickOrderInfo records.
   */
  @Api(".Sales.queryPrintRecord")
  SimplePromise<List<OldPickOrderInfo>> queryPrintRecord(int id);

  /**
   * Unlike examineSingleGoodsInPickOrder, this takes trade ids and a trade number directly instead
   * of a scanned goods map. recordCount and isRecordScan are passed through in both.
   */
  @Api(".Sales.examineAndRegisterSingleGoodsInPickOrder")
  SimplePromise<SingleExamineGoodsInPickOrderInfo> examineAndRegisterSingleGoodsInPickOrder(int pickId,
      List<Integer> tradeIds, int recordCount, int type, String tradeNo, boolean isRecordScan);

  //退货出库操作
  @Api(".PurchaseReturn.checkStockoutOrder")
  SimplePromise<Void> checkPurchaseReturnStockoutOrder(int purchaseReturnStockoutOrderId);
  /**
   * Filters are a string-to-string map, so numeric criteria have to be sent as text.
   */
  @Api(".JitOrder.queryJitOrdersNeedPackage")
  SimplePromise<List<JITOrderInfo>> queryJitOrdersNeedPackage(Map<String, String> map);
  // 生成出库箱
  @Api(".Pack.createPack")
  SimplePromise<Void> createPack(Map<String, Object> packInfo, List<Map<String, Object>> goodsInfo,
      List<Integer> stockOutIds);
  // 根据流单号获取流单详情
  @Api(".Sales.queryOrderByScanNo")
  SimplePromise<StockOutOrderInfo> queryOrderByScanNo(short type, String scanNo, int pathway);
  //退货扫描货品
  @Api(".PurchaseReturn.scanGoods")
  SimplePromise<PurchaseReturnGoodsInfo> scanPurchaseReturnGoods(short cardType, String scanNo, boolean isRecordScan,
      int batchId);
  //变更拣货出库商品批次号和有效期
  @Api(".Sales.changeBatchAndExpire")
  SimplePromise<Void> changeBatchAndExpire(ChangeBatchGoodsInfo pick, ChangeBatchGoodsInfo goods);
  // 确认出库
  @Api(".PurchaseReturn.stockoutDownGoods")
  SimplePromise<Integer> purchaseReturnStockoutDownGoods(short confirm, int purchase_return_stockout_order_id,
      List<Map<String, Object>> purchaseReturnStockoutPosition, Map<String, Integer> myid,
      Map<Map<String, Object>, List<String>> sn_batch_list, String keyList, String frompage);

  /**
   * Unlike registerOperator and registerExaminer, the picker is sent as a user number together
   * with the pick id. is_force and the two zone flags go as given.
   */
  @Api(".Sales.registerPicker")
  SimplePromise<RegisterErrorOrder> registerPicker(String user_no, int pick_id, String cartNum, boolean is_force,
      boolean wave_isDifferentZone, boolean isZoneHandOver);

  /**
   * Returns the same result type as examineSingleGoodsInPickOrder and
   * examineAndRegisterSingleGoodsInPickOrder. The goods to match travel in an untyped map.
   */
  @Api(".Sales.matchAndFetchSingleGoodsInPickOrder")
  SimplePromise<SingleExamineGoodsInPickOrderInfo> matchAndFetchSingleGoodsInPickOrder(int pickId, Map<String, Object> map,
      int findType);

  /**
   * The Java name puts the namespace first, unlike checkOtherStockoutOrder and
   * checkJitStockoutOrder. The remote call is Process.checkStockoutOrder.
   */
  @Api(".Process.checkStockoutOrder")
  SimplePromise<Void> processCheckStockoutOrder(int stockoutId);
  //根据拣货单号获取拣货单信息
  @Api(".Sales.getPickListIfoByNo")
  SimplePromise<PickListDataDto> getPickListInfoByNo(String pickNo);
  // 根据退货单号获取拣货数据
  @Api(".PurchaseReturn.fetchPickDataByReturnNo")
  SimplePromise<PickData> fetchPickDataByReturnNo(short action, int reType, String returnNo, boolean needPickSerial);
  // 根据调拨单号获取拣货数据
  @Api(".Transfer.fetchPickDataByTransferNo")
  SimplePromise<PickData> fetchPickDataByTransferNo(short viewType, int positionNumLen, String stockoutNo);
  // 清除拣货防窜标识
  @Api(".Sales.clearBlockForPDA")
  SimplePromise<List<ErrorMessage>> clearBlockForPDA(List<Integer> tradeIds);

  // 获取订单信息
  @Api(".Sales.queryPickOrderForPda")
  SimplePromise<List<PickListInfo>> queryPickOrderForPda(Map<String, Object> search);

  // 获取入库来源单的sn
  @Api(".Base.getStatusStockInSnList")
  SimplePromise<Map<String, Object>> getStatusStockInSnList(short searchType, int currentShopId, boolean weakSnInOrderPlatform,
      String inSn, int purchaseStockinOrderId);

  // 修改物流单号
  @Api(".Sales.updateMainLogisticsNo")
  SimplePromise<Void> updateMainLogisticsNo(Integer id, Integer mainLogisticsNo);

  // 流程单  加载拣货单
  @Api(".Process.fetchPickDataByProcessNo")
  SimplePromise<PickData> fetchPickDataByProcessNo(int otherViewType, int otherStockOutPositionNumLen, String stockoutNo);

  // 快速创建采购退货单
  @Api(".PurchaseReturn.quickCreateMultiple")
  SimplePromise<Void> quickCreatePurchaseReturnMultiple(PurchaseStockoutOrder purchaseReturnStockoutOrder,
      List<Map<String, Object>> purchaseReturnStockoutGoodsInfos, List<Integer> mySubSellSubAcountIds, List<String> keyList,
      boolean isCustomsOrder, String customsNumber);

  // 调拨出库确认
  @Api(".Transfer.checkStockoutOrder")
  SimplePromise<Void> checkTransferStockoutOrder(int transferStockoutOrderId);

  //合并拣货单
  @Api(".Sales.mergePickOrder")
  SimplePromise<Void> mergePickOrder(List<Integer> ids);

  // 包单中拣货---复核
  @Api(".Sales.examineSingleGoodsPickOrder")
  SimplePromise<Void> examineSingleGoodsPickOrder(int pickId, List<Integer> tradeIds, boolean voice, int positionNumLen,
      String stockoutNo);
  // 加载JIT拣货单
  @Api(".JitOrder.fetchPickDataByPickNo")
  SimplePromise<PickData> fetchJitPickDataByPickNo(int otherViewType, int otherStockOutPositionNumLen, String houseNo);
  // 挂起订单
  @Api(".Sales.examineHang")
  SimplePromise<Void> examineHang(int tradeId, List<Map<String, Object>> goodsList);

  // 批量发货
  @Api(".Sales.consign")
  @TimeOut(30000)
  SimplePromise<List<ErrorMessage>> consign(List<Integer> tradeIds, String checker);

  // 调拨出库
  @Api(".Transfer.stockoutDownGoods")
  SimplePromise<Integer> stockoutDownGoodsForTransfer(int shopId, int stockoutOrderId,
      List<Map<String, Object>> stockoutPositionList, Map<String, Integer> fuhuoPositionList,
      Map<Map<String, Object>, List<String>> sn_batch_list, String keyList, String frompage);

  /**
   * Sent under Base rather than Sales even though it takes a pick id. A list comes back, so one
   * scan can match several goods.
   */
  @Api(".Base.scanGoodsInPickOrder")
  SimplePromise<List<SmartGoodsInfo>> scanGoodsInPickOrder(int pickId, String scanNo);

  // 打印出库单
  @Api(".Sales.checkPrintStockoutList")
  SimplePromise<List<ErrorMessage>> checkPrintStockoutList(String tradeNo, boolean printFlag);

  /**
   * The annotation text differs in spelling from the Java method name and must be kept exactly as
   * written, because the annotation names the remote call. Trade numbers go as one string, not a
   * list. The call allows 60000 here against 30000 for consign.
   */
  @Api(".Sales.batchConsignByPikcList")
  @TimeOut(60000)
  SimplePromise<List<ErrorMessage>> batchConsignByPickList(String tradeNos, int operatorId);

  // 获取物流订单
  @Api(".Sales.getLogisticsOrderList")
  SimplePromise<List<MoreLogisticsDetailDto>> getLogisticsOrderList(int keyList);

  // 重新拣货
  @Api(".Sales.getTradeForRePick")
  SimplePromise<List<TradeMessage>> getTradeForRePick(short type, String tradeNo);
}
