/*
 * Declares the warehouse outbound operations, each one named by an @Api string. They cover
 * picking, checking (examine), packing, weighing, consigning, logistics numbers, JIT boxing, shelf
 * supply, and stock-out for other, transfer, process and purchase-return orders. Most method
 * values begin with a dot and name a group such as Sales, JitOrder, Other, Process, Transfer,
 * PurchaseReturn, Pack, Base or SalesPick, while a few spell out their own root, purchase. or
 * wms.StockShelve. Every method returns a SimplePromise typed with its result, Void where no value
 * comes back, and the interface holds no state. Several Java names are overloaded or share one
 * @Api value, so a call's argument list, not its name alone, decides which declaration it binds
 * to.
 */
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
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.DetailInfoDto;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.PriceTypeInfoDto;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.TradeInfoDto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
  @Api("purchase.PurchaseReturn.queryNoneFullOutOrder")
  SimplePromise<List<Map<String, Object>>> queryNoneFullOutOrder(int page, int pageSize);
  /**
   * Shares the .SalesPick group only with fetchPickListByWall; every other sales call here uses
   * .Sales. The Void promise carries no result back.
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
   * Although named as a fetch, the promise is typed Void, so no pick-list data reaches the caller
   * through it. reqType is a short, as in the fetchUnAll queries above.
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
   * The checkStockoutOrder operation name recurs under Other, JitOrder, Process, PurchaseReturn
   * and Transfer, and each of those Java methods takes a single int id and returns Void. Java
   * cannot declare two methods with the same name and parameter types, so each needs its own Java
   * name.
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
   * Bound to the same .Sales.getTradeAndDetailForExamine value as the three-argument
   * getTradeAndDetailForExamine and the single-String one further down. This form adds
   * noZoneCheck, isMisScanControl and isOrderContainer. All five booleans after scanNo are
   * positional, so swapping any two compiles without error.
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
  @Api(".Sales.registerPackagerInPickOrderExt")
  @TimeOut(120000)
  SimplePromise<RegisterCheckInfo> registerPackagerInPickOrderExt(String expressNo, String waybillNumber, int logisticsNo,
      String cartNumber, boolean halfPickExamine, boolean isRecordScan, List<Map<String, Object>> options);
  /**
   * JIT member of the checkStockoutOrder group, with the same single-id, Void-result shape.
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
   * In the .Base group, as are getStatusStockInSnList and scanGoodsInPickOrder. The result is an
   * untyped map, so callers read entries by key and cast the values themselves.
   */
  @Api(".Base.checkWeakSnPlatformValid")
  SimplePromise<Map<String, Object>> checkWeakSnPlatformValid(String sn, int shopId, int platformId);
  // 包单拣货
  @Api(".Sales.examineSingleGoodsInPickOrder")
  SimplePromise<SingleExamineGoodsInPickOrderInfo> examineSingleGoodsInPickOrder(int pickId,
      Map<String, Object> scanGoods, short examineType, int recordCount, boolean isRecordScan, int pick_qty,
      String position_no);

  /**
   * Returns the same OldPickOrderInfo list type as getHistoryPickOrders, keyed here by a single
   * record id.
   */
  @Api(".Sales.queryPrintRecord")
  SimplePromise<List<OldPickOrderInfo>> queryPrintRecord(int id);

  /**
   * Returns SingleExamineGoodsInPickOrderInfo, like examineSingleGoodsInPickOrder and
   * matchAndFetchSingleGoodsInPickOrder. This variant takes trade ids and a tradeNo, along with
   * recordCount, a type int and isRecordScan.
   */
  @Api(".Sales.examineAndRegisterSingleGoodsInPickOrder")
  SimplePromise<SingleExamineGoodsInPickOrderInfo> examineAndRegisterSingleGoodsInPickOrder(int pickId,
      List<Integer> tradeIds, int recordCount, int type, String tradeNo, boolean isRecordScan);

  //退货出库操作
  @Api(".PurchaseReturn.checkStockoutOrder")
  SimplePromise<Void> checkPurchaseReturnStockoutOrder(int purchaseReturnStockoutOrderId);
  /**
   * Takes filters as Map<String, String>, while getJitOrders takes Map<String, Object>, though
   * both yield JITOrderInfo lists. Java generics are invariant, so a map built for one cannot be
   * passed to the other without copying it.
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
   * Overloaded with the four-argument registerPicker further down, and both map to
   * .Sales.registerPicker. Java chooses by argument count: six arguments reach this form and four
   * reach the other.
   */
  @Api(".Sales.registerPicker")
  SimplePromise<RegisterErrorOrder> registerPicker(String user_no, int pick_id, String cartNum, boolean is_force,
      boolean wave_isDifferentZone, boolean isZoneHandOver);

  /**
   * The scanned goods arrive as an untyped map and findType is a bare int. Neither is constrained
   * by the signature, so both must match what the operation expects.
   */
  @Api(".Sales.matchAndFetchSingleGoodsInPickOrder")
  SimplePromise<SingleExamineGoodsInPickOrderInfo> matchAndFetchSingleGoodsInPickOrder(int pickId, Map<String, Object> map,
      int findType);

  /**
   * Process member of the checkStockoutOrder group. Its Java name puts the group first, unlike
   * checkOtherStockoutOrder and checkJitStockoutOrder.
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
   * Returns the same SmartGoodsInfo list type as queryGoodsByBarcode, but is scoped by pickId
   * instead of by warehouse.
   */
  @Api(".Base.scanGoodsInPickOrder")
  SimplePromise<List<SmartGoodsInfo>> scanGoodsInPickOrder(int pickId, String scanNo);

  // 打印出库单
  @Api(".Sales.checkPrintStockoutList")
  SimplePromise<List<ErrorMessage>> checkPrintStockoutList(String tradeNo, boolean printFlag);

  @Api(".Sales.batchConsignByPikcList")
  @TimeOut(60000)
  SimplePromise<List<ErrorMessage>> batchConsignByPickList(String tradeNos, int operatorId);

  // 获取物流订单
  @Api(".Sales.getLogisticsOrderList")
  SimplePromise<List<MoreLogisticsDetailDto>> getLogisticsOrderList(int keyList);

  // 重新拣货
  @Api(".Sales.getTradeForRePick")
  SimplePromise<List<TradeMessage>> getTradeForRePick(short type, String tradeNo);

  /**
   * Its nine parameters line up by position with addLogisticsOrder, except that the second is a
   * short and the fourth an Object. The Object slot accepts any value, including null or a boxed
   * number, without a compile error.
   */
  @Api(".Sales.addLogistics")
  SimplePromise<Void> addLogistics(int currentStockoutId, short logisticsId, double weight, Object arg3, int arg4, int arg5, int arg6, String arg7, boolean arg8);

  /**
   * StockShelve entry with a full wms. value. packMap maps String to Integer; reading a missing
   * key returns null, and unboxing that into an int throws NullPointerException.
   */
  @Api("wms.StockShelve.addSupplyOrderDetail")
  SimplePromise<Integer> addSupplyOrderDetail(SupplyOrder supplyOrder, SupplyOrderDetail orderDetail, Map<String, Integer> packMap);

  /**
   * The second parameter is a bare Object, so any argument, including null, compiles.
   */
  @Api(".Sales.batchConsign")
  SimplePromise<List<ErrorMessage>> batchConsign(List<Integer> orderIds, Object arg1);

  @Api(".Sales.batchExamine")
  SimplePromise<List<ErrorMessage>> batchExamine(List<Integer> stockOutIdList, List list, int pickerId, int type, String tableNo, int packageSpceId);

  @Api(".Sales.batchRegisterPackager")
  SimplePromise<RegisterCheckInfo> batchRegisterPackager(String logisticNo, String packInfo, int packerId, String arg3, boolean isOverridePackager, boolean isConsign, List<Map<String, Object>> packageInfos);

  @Api(".Sales.caseRegisterPackager")
  SimplePromise<RegisterCheckInfo> caseRegisterPackager(String logisticNo, String packInfo, int packerId, String arg3, boolean isOverridePackager, boolean isConsign, List<Map<String, Object>> packageInfos);

  /**
   * Returns a raw List, so elements come back as Object and need a cast on each use.
   */
  @Api(".Sales.checkConsignOrder")
  SimplePromise<List> checkConsignOrder(String tradeNo, boolean arg1);

  @Api(".Sales.checkConsignPrint")
  SimplePromise<List<ErrorMessage>> checkConsignPrint(List<Integer> ids, String arg1);

  /**
   * Shares a ten-parameter shape with examineGoods, submitCheckGoods and submitStockout: id list,
   * detail list, int, int, String, int, boolean, float, int, String. pickerId and arg3 are
   * adjacent ints, so passing them in the wrong order compiles and goes unnoticed.
   */
  @Api(".Sales.checkGoods")
  SimplePromise<List> checkGoods(List<Integer> stockoutIdList, List checkPlanList, int pickerId, int arg3, String arg4, int arg5, boolean arg6, float arg7, int arg8, String requestId);

  /**
   * Starts a run of check calls, ending at checkReuseLogisticsNo, that each take one String code
   * and one boolean and return List<ErrorMessage>.
   */
  @Api(".Sales.checkLogisticsNo")
  SimplePromise<List<ErrorMessage>> checkLogisticsNo(String logisticsNo, boolean arg1);

  @Api(".Sales.checkOrderInfo")
  SimplePromise<List<ErrorMessage>> checkOrderInfo(String orderNo, boolean arg1);

  @Api(".Sales.checkOrderNo")
  SimplePromise<List<ErrorMessage>> checkOrderNo(String barcodeNo, boolean arg1);

  /**
   * orderId is typed String here, unlike the int order ids elsewhere, so a numeric id must be
   * converted before the call.
   */
  @Api(".Sales.checkRegisterOrder")
  SimplePromise<List<ErrorMessage>> checkRegisterOrder(String orderId, boolean arg1);

  @Api(".Sales.checkReusableLogistics")
  SimplePromise<List<ErrorMessage>> checkReusableLogistics(String iosNumber, boolean arg1);

  /**
   * The only call in that run whose boolean is named, batchRegister; the others leave it as arg1.
   */
  @Api(".Sales.checkReuseLogisticsNo")
  SimplePromise<List<ErrorMessage>> checkReuseLogisticsNo(String logisticsNo, boolean batchRegister);

  /**
   * Parameters travel as one untyped map, so key names are not checked at compile time. Unboxing a
   * null Integer result into an int throws NullPointerException.
   */
  @Api(".Sales.checkSn")
  SimplePromise<Integer> checkSn(Map<String, Object> params);

  /**
   * One of several StockShelve supply calls keyed by warehouseId and toZoneId. warehouseId is a
   * short here and in most warehouse-scoped calls, so an int id needs an explicit cast.
   */
  @Api("wms.StockShelve.checkSupplyGoods")
  SimplePromise<Void> checkSupplyGoods(short warehouseId, int toZoneId, int specId, boolean arg3);

  /**
   * Returns a SalesSupplyOrder, the type also returned by createSupplyOrder, fetchSupplyOrder and
   * querySupplyOrder.
   */
  @Api("wms.StockShelve.checkSupplyOrder")
  SimplePromise<SalesSupplyOrder> checkSupplyOrder(int orderId, List<SupplyOrderDetail> list);

  /**
   * Compare quickCreatePurchaseReturnMultiple: both take a PurchaseStockoutOrder, a goods map list
   * and a list of Integer ids. This one ends in submitAndCheck, the other in two customs fields.
   */
  @Api(".PurchaseReturn.createMultiplePurchaseReturnOut")
  SimplePromise<Void> createMultiplePurchaseReturnOut(PurchaseStockoutOrder stockoutOrder, List<Map<String, Object>> goodsMaps, List<Integer> providerList, boolean submitAndCheck);

  @Api(".Sales.createOfflineTrade")
  SimplePromise<Map> createOfflineTrade(TradeInfoDto trade, List<DetailInfoDto> detailInfoDtos, List<Map<String, Integer>> lastRefuelList, String requestId);

  @Api(".Sales.createOnlineTrade")
  SimplePromise<Map> createOnlineTrade(TradeInfoDto trade, List<DetailInfoDto> detailInfoDtos, List<Map<String, Integer>> lastRefuelList, String requestId);

  /**
   * isExamine is an int rather than a boolean, and requestId is passed as a String whose format is
   * not checked here.
   */
  @Api(".Other.createOtherStockoutOther")
  SimplePromise<Void> createOtherStockoutOther(Map<String, Object> trade, List<Map<String, Object>> goodslist, int isExamine, String requestId);

  /**
   * Both arguments are untyped maps, so every field name is a string key chosen by the caller.
   */
  @Api("wms.StockShelve.createSupplyOrder")
  SimplePromise<SalesSupplyOrder> createSupplyOrder(Map<String, Object> params, List<Map<String, Object>> detailPostDtoList);

  @Api(".Sales.createTrade")
  SimplePromise<Map> createTrade(TradeInfoDto trade, List<DetailInfoDto> detailInfoDtos, String requestId);

  /**
   * Member of the ten-parameter family. Here the detail list is List<Object> and the result is
   * List<ErrorMessage>, while checkGoods returns a raw List for the same argument shape.
   */
  @Api(".Sales.examineGoods")
  SimplePromise<List<ErrorMessage>> examineGoods(List<Integer> stockoutIdList, List<Object> pickGoodsList, int pickerId, int defectNum, String tableNoInput, int packageId, boolean arg6, float arg7, int packagerId, String requestUuid);

  @Api(".Sales.examineLackHandle")
  SimplePromise<Void> examineLackHandle(int stockoutId);

  /**
   * Returns CheckInfo, the same type as getTradeAndDetailForBatchExamine, but selected by a
   * showType string rather than a scanned code.
   */
  @Api(".Sales.fetchCheckInfo")
  SimplePromise<CheckInfo> fetchCheckInfo(String showType);

  /**
   * Many fetch calls below share this order: a short warehouse id, an int zone id and a String
   * number, returning PickData. Passing an int in the first slot fails to compile, but two short
   * variables could be swapped unnoticed.
   */
  @Api(".Other.fetchDetailByOtherNo")
  SimplePromise<PickData> fetchDetailByOtherNo(short warehouseId, int currentZoneId, String pickNo);

  /**
   * Sits under .Sales, while the PurchaseReturn group has its own fetchPickDataByReturnNo with a
   * different argument list.
   */
  @Api(".Sales.fetchGoodsDetailByReturnNo")
  SimplePromise<PickData> fetchGoodsDetailByReturnNo(short warehouseId, int currentZoneId, String pickNo);

  @Api(".JitOrder.fetchJitPickData")
  SimplePromise<PickData> fetchJitPickData(short warehouseId, int zoneId, String orderNo);

  /**
   * The result type is List<ErrorMessage>, as in the check calls, so this promise carries messages
   * rather than order records.
   */
  @Api(".Sales.fetchOrderList")
  SimplePromise<List<ErrorMessage>> fetchOrderList(String showType, boolean arg1);

  @Api(".Other.fetchOtherPickData")
  SimplePromise<PickData> fetchOtherPickData(short warehouseId, int currentZoneId, String pickNo);

  @Api(".Other.fetchOtherStockoutPickData")
  SimplePromise<PickData> fetchOtherStockoutPickData(short warehouseId, int zoneId, String orderNo);

  @Api(".Sales.fetchPickDataByPickNo")
  SimplePromise<PickData> fetchPickDataByPickNo(short warehouseId, int currentZoneId, String pickNo);

  /**
   * Returns SalesPickData rather than PickData and adds a checked flag. getSalesPickOrder takes
   * the same four argument types and returns the same type.
   */
  @Api(".Sales.fetchPickOrder")
  SimplePromise<SalesPickData> fetchPickOrder(short warehouseId, int zoneId, String pickNo, boolean checked);

  @Api(".Process.fetchProcessPickData")
  SimplePromise<PickData> fetchProcessPickData(short warehouseId, int zoneId, String orderNo);

  @Api(".Process.fetchProductionPickData")
  SimplePromise<PickData> fetchProductionPickData(short warehouseId, int currentZoneId, String pickNo);

  /**
   * The unnamed String arg3 sits just before distributNo, so the two Strings can be swapped
   * without a compile error. getForecastUpGoods also takes distributNo.
   */
  @Api("wms.StockShelve.fetchSupplyOrder")
  SimplePromise<SalesSupplyOrder> fetchSupplyOrder(short warehouseId, int fromZoneId, int toZoneId, String arg3, String distributNo);

  @Api(".Sales.fetchUnsaleableReturnPickData")
  SimplePromise<PickData> fetchUnsaleableReturnPickData(short warehouseId, int currentZoneId, String pickNo);

  /**
   * The finishStockoutForType calls use the same five suffixes as the getPickDataForType fetches.
   * Each finish call takes only the stockout id and returns Void.
   */
  @Api(".Sales.finishStockoutForType14")
  SimplePromise<Void> finishStockoutForType14(int stockoutId);

  @Api(".Sales.finishStockoutForType2")
  SimplePromise<Void> finishStockoutForType2(int stockoutId);

  @Api(".Sales.finishStockoutForType21")
  SimplePromise<Void> finishStockoutForType21(int stockoutId);

  @Api(".Sales.finishStockoutForType25")
  SimplePromise<Void> finishStockoutForType25(int stockoutId);

  @Api(".Sales.finishStockoutForType27")
  SimplePromise<Void> finishStockoutForType27(int stockoutId);

  /**
   * Takes only an int orderId, as do putbackAll and putbackAllByZone.
   */
  @Api("wms.StockShelve.finishSupplyOrder")
  SimplePromise<Void> finishSupplyOrder(int orderId);

  /**
   * Rows come back as untyped maps, as in getOtherStockoutOrders and getPurchaseReturnOrders; the
   * last of these also filters by providerId.
   */
  @Api(".Transfer.getAllocationOrders")
  SimplePromise<List<Map<String, Object>>> getAllocationOrders(short warehouseId);

  /**
   * Raw List result, so callers cast each element.
   */
  @Api(".Sales.getBatchStockList")
  SimplePromise<List> getBatchStockList(short warehouseId, String barcode, int specId, int num);

  @Api(".Sales.getBoxCheckOrder")
  SimplePromise<BoxCheckOrderInfo> getBoxCheckOrder(String orderNo, short warehouseId);

  /**
   * StockoutBoxingOrderInfo is also returned by getJitPackInfo and fetchPackDataByPickNo, so all
   * three lookups share one result type.
   */
  @Api(".Sales.getBoxingOrderInfo")
  SimplePromise<StockoutBoxingOrderInfo> getBoxingOrderInfo(String scanBarcode, short warehouseId);

  @Api(".Sales.getConsignPickInfo")
  SimplePromise<SellingConsignPickInfo> getConsignPickInfo(short warehouseId, String orderNo, int arg2);

  /**
   * Values are boxed Double in a map keyed by Integer. For specIds [5, 7] with only 5 present in
   * the result, get(7) returns null, and assigning that to a double throws NullPointerException.
   */
  @Api(".Sales.getCustomerLastBuyPrice")
  SimplePromise<Map<Integer, Double>> getCustomerLastBuyPrice(int customerId, int shopId, List<Integer> specIds);

  @Api(".Sales.getForecastUpGoods")
  SimplePromise<List<SalesSupplyOrderDetail>> getForecastUpGoods(short warehouseId, int fromZoneId, int toZoneId, String distributNo);

  @Api(".Sales.getHistoryPickOrders")
  SimplePromise<List<OldPickOrderInfo>> getHistoryPickOrders(int arg0);

  @Api(".JitOrder.getJitOrders")
  SimplePromise<List<JITOrderInfo>> getJitOrders(Map<String, Object> params);

  @Api(".JitOrder.getJitPackInfo")
  SimplePromise<StockoutBoxingOrderInfo> getJitPackInfo(String barcode, short warehouseId);

  /**
   * Same shape as getLogisticsList in the System interface: a short warehouse id and an int in, a
   * list of Strings out.
   */
  @Api(".Sales.getLogisticsNames")
  SimplePromise<List<String>> getLogisticsNames(short warehouseId, int arg1);

  @Api(".Sales.getOrdersByLogisticsNo")
  SimplePromise<List<ErrorMessage>> getOrdersByLogisticsNo(String orderno, boolean arg1);

  @Api(".Other.getOtherStockoutOrders")
  SimplePromise<List<Map<String, Object>>> getOtherStockoutOrders(short warehouseId);

  /**
   * Among the patrol calls, this one and searchPatrolGoods take a warehouse and a destination
   * zone. getPatrolSupplyGoods and patrolDownShelve also take a source zone.
   */
  @Api("wms.StockShelve.getPatrolShelveOrder")
  SimplePromise<SalesSupplyOrder> getPatrolShelveOrder(short warehouseId, int toZoneId);

  @Api("wms.StockShelve.getPatrolSupplyGoods")
  SimplePromise<SalesSupplyOrderDetail> getPatrolSupplyGoods(short warehouseId, int fromZoneId, int toZoneId, int positionId, int specId);

  @Api(".Sales.getPickCheckOrder")
  SimplePromise<PickCheckOrderInfo> getPickCheckOrder(String code);

  /**
   * getPickData leaves its number argument unnamed as arg2, while the typed getPickDataForType
   * variants name it pickNo.
   */
  @Api(".Sales.getPickData")
  SimplePromise<PickData> getPickData(short warehouseId, int zoneId, String arg2);

  /**
   * Only the Type14 fetch adds a boolean; the other four in the set take exactly three arguments.
   */
  @Api(".Sales.getPickDataForType14")
  SimplePromise<PickData> getPickDataForType14(short warehouseId, int currentZoneId, String pickNo, boolean arg3);

  @Api(".Sales.getPickDataForType2")
  SimplePromise<PickData> getPickDataForType2(short warehouseId, int currentZoneId, String pickNo);

  @Api(".Sales.getPickDataForType21")
  SimplePromise<PickData> getPickDataForType21(short warehouseId, int currentZoneId, String pickNo);

  @Api(".Sales.getPickDataForType25")
  SimplePromise<PickData> getPickDataForType25(short warehouseId, int currentZoneId, String pickNo);

  @Api(".Sales.getPickDataForType27")
  SimplePromise<PickData> getPickDataForType27(short warehouseId, int currentZoneId, String pickNo);

  /**
   * fromZoneId and toZoneId are adjacent ints and can be swapped without a compile error. The list
   * ends with a currentPositionNo String and an unnamed boolean.
   */
  @Api(".Sales.getPositionDownGoods")
  SimplePromise<List<SalesSupplyOrderDetail>> getPositionDownGoods(short warehouseId, int fromZoneId, int toZoneId, int specId, String currentPositionNo, boolean arg5);

  /**
   * Takes no arguments, and its PriceTypeInfoDto result comes from the make-order UI package
   * rather than api.dto.
   */
  @Api(".Sales.getPriceTypeList")
  SimplePromise<List<PriceTypeInfoDto>> getPriceTypeList();

  @Api(".PurchaseReturn.getPurchaseReturnOrders")
  SimplePromise<List<Map<String, Object>>> getPurchaseReturnOrders(short warehouseId, int providerId);

  /**
   * Names the String carNo where fetchPickOrder calls that position pickNo; both take a short, an
   * int, a String and a boolean.
   */
  @Api(".Sales.getSalesPickOrder")
  SimplePromise<SalesPickData> getSalesPickOrder(short warehouseId, int currentZoneId, String carNo, boolean arg3);

  /**
   * Looks up a supply order by recId alone, with no warehouse argument.
   */
  @Api("wms.StockShelve.getSupplyOrder")
  SimplePromise<SalesSupplyOrder> getSupplyOrder(int recId);

  /**
   * Third declaration on .Sales.getTradeAndDetailForExamine. With only a scan string and a Void
   * promise, it brings no TradeDetailInfo back, unlike the two fuller forms.
   */
  @Api(".Sales.getTradeAndDetailForExamine")
  SimplePromise<Void> getTradeAndDetailForExamine(String arg0);

  /**
   * Returns TradeDetailInfo, like the examine lookups above, keyed by a pick-order number.
   */
  @Api(".Sales.getTradeForUniqueNoExamine")
  SimplePromise<TradeDetailInfo> getTradeForUniqueNoExamine(String pickOrderNo);

  /**
   * The id list is the unnamed arg0, and details travel as untyped maps.
   */
  @Api(".Sales.giveUpExamine")
  SimplePromise<Void> giveUpExamine(List<Integer> arg0, List<Map<String, Object>> details);

  /**
   * Compare examineHang, which hangs by tradeId with a goods map list; this call takes a
   * warehouse, a pickId and a List<Object>.
   */
  @Api(".Sales.hangUpPickOrder")
  SimplePromise<Void> hangUpPickOrder(short warehouseId, int pickId, List<Object> arg2);

  /**
   * Shares its Java name with the five-argument jitStockoutDownGoods bound to
   * .JitOrder.stockoutDownGoods, but this six-argument form is bound to
   * .JitOrder.jitStockoutDownGoods, so argument count alone picks the value a call reaches.
   * uniqueNumMap holds a Set<String> per Integer key, so duplicate strings under one key collapse
   * to one entry.
   */
  @Api(".JitOrder.jitStockoutDownGoods")
  SimplePromise<Integer> jitStockoutDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, Map<Integer, Set<String>> uniqueNumMap, String requestId);

  @Api(".Sales.markDefect")
  SimplePromise<Void> markDefect(List<Integer> stockoutIds, List<Map<String, Object>> pickGoodsInfo);

  @Api("wms.StockShelve.markSupplyGoods")
  SimplePromise<Void> markSupplyGoods(short warehouseId, int toZoneId, List<Integer> ids, int markMode);

  /**
   * Two otherDownGoods overloads share .Other.otherDownGoods. This one starts with the request id,
   * ends with isFinish and returns Void. The other starts with warehouseId, adds an sn map and a
   * resend String, and returns an Integer. purchaseReturnDownGoods and transferDownGoods repeat
   * the same pair of shapes.
   */
  @Api(".Other.otherDownGoods")
  SimplePromise<Void> otherDownGoods(String requestId, short warehouseId, int srcOrderId, List<Map<String, Object>> goodsMap, Map<String, Integer> restBin, boolean isFinish);

  /**
   * The sn map is keyed by Map objects, which Java looks up by equals and hashCode over their
   * entries. Changing a key map after inserting it makes its entry unreachable, and two key maps
   * with equal entries count as one key.
   */
  @Api(".Other.otherDownGoods")
  SimplePromise<Integer> otherDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, Map<Map<String, Object>, List<String>> snGoodsMap, String requestId, String resend);

  /**
   * Same six-parameter shape as the six-argument jitStockoutDownGoods,
   * purchaseReturnStockoutDownGoods and transferStockoutDownGoods: warehouse, source order, goods
   * list, pack map, unique-number map and request id, returning an Integer.
   */
  @Api(".Other.otherStockoutDownGoods")
  SimplePromise<Integer> otherStockoutDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, Map<Integer, Set<String>> uniqueNumMap, String requestId);

  /**
   * Returns a SupplyOrder rather than a SalesSupplyOrder, as refreshSupplyGoods does.
   */
  @Api("wms.StockShelve.patrolDownShelve")
  SimplePromise<SupplyOrder> patrolDownShelve(short warehouseId, int fromZoneId, int toZoneId, List<Integer> specIds);

  /**
   * pickGoods and submitPickGoods both take an id list first. Here the detail list is
   * List<Object>; in submitPickGoods it is List<Map<String, Object>>.
   */
  @Api(".Sales.pickGoods")
  SimplePromise<Void> pickGoods(List<Integer> arg0, List<Object> params);

  /**
   * printAndConsign is overloaded on .Sales.printAndConsign: two arguments reach this form and six
   * reach the warehouse-scoped one below.
   */
  @Api(".Sales.printAndConsign")
  SimplePromise<List<ErrorMessage>> printAndConsign(List<Integer> stockoutIds, String arg1);

  /**
   * arg3, arg4 and arg5 are positional, and the two ints on either side of the boolean can be
   * swapped without a compile error.
   */
  @Api(".Sales.printAndConsign")
  SimplePromise<List<ErrorMessage>> printAndConsign(short warehouseId, String title, List<Integer> stockoutIds, int arg3, boolean arg4, int arg5);

  /**
   * printOrders and reprintOrders have the same signature.
   */
  @Api(".Sales.printOrders")
  SimplePromise<List<ErrorMessage>> printOrders(List<Integer> list, String arg1);

  /**
   * Like the Void downGoods overloads, but without a requestId or a restBin map; only the goods
   * list and isFinish accompany the source order.
   */
  @Api(".Process.processDownGoods")
  SimplePromise<Void> processDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsMap, boolean isFinish);

  /**
   * productionDownGoods and unsaleableReturnDownGoods carry a packMap and requestId but no sn map,
   * and only this one returns an Integer.
   */
  @Api(".Process.productionDownGoods")
  SimplePromise<Integer> productionDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, String requestId);

  /**
   * Void overload of purchaseReturnDownGoods, matching the request-id-first otherDownGoods form.
   */
  @Api(".PurchaseReturn.purchaseReturnDownGoods")
  SimplePromise<Void> purchaseReturnDownGoods(String requestId, short warehouseId, int srcOrderId, List<Map<String, Object>> goodsMap, Map<String, Integer> restBin, boolean isFinish);

  /**
   * Integer overload with the sn map and resend String; arity, seven arguments against six,
   * selects it.
   */
  @Api(".PurchaseReturn.purchaseReturnDownGoods")
  SimplePromise<Integer> purchaseReturnDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, Map<Map<String, Object>, List<String>> snGoodsMap, String requestId, String resend);

  /**
   * Bound to .PurchaseReturn.purchaseReturnStockoutDownGoods, while the seven-argument
   * purchaseReturnStockoutDownGoods is bound to .PurchaseReturn.stockoutDownGoods. Six arguments
   * reach this one.
   */
  @Api(".PurchaseReturn.purchaseReturnStockoutDownGoods")
  SimplePromise<Integer> purchaseReturnStockoutDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, Map<Integer, Set<String>> uniqueNumMap, String requestId);

  @Api("wms.StockShelve.putbackAll")
  SimplePromise<Void> putbackAll(int orderId);

  @Api("wms.StockShelve.putbackAllByZone")
  SimplePromise<Void> putbackAllByZone(int orderId);

  @Api("wms.StockShelve.putbackGoods")
  SimplePromise<Void> putbackGoods(short warehouseId, Map<String, Object> params);

  @Api(".Sales.queryBlockOrders")
  SimplePromise<List<ErrorMessage>> queryBlockOrders(String storeOrderNo, boolean arg1);

  @Api(".Sales.queryBoxCheckOrder")
  SimplePromise<BoxCheckOrderInfo> queryBoxCheckOrder(String orderNo, short warehouseId);

  @Api(".Sales.queryGoodsByBarcode")
  SimplePromise<List<SmartGoodsInfo>> queryGoodsByBarcode(short warehouseId, String barcode);

  @Api(".Sales.queryOrdersByLogisticsNo")
  SimplePromise<List<ErrorMessage>> queryOrdersByLogisticsNo(String logisticsNo, boolean arg1);

  /**
   * Returns a raw List, whereas checkReuseLogisticsNo returns List<ErrorMessage> for a similar
   * String and boolean.
   */
  @Api(".Sales.queryReuseLogisticsNo")
  SimplePromise<List> queryReuseLogisticsNo(String scanCode, boolean arg1);

  /**
   * Returns PurchaseReturnGoodsInfo, as scanPurchaseReturnGoods and scanForPurchaseReturnGoods do.
   */
  @Api(".Sales.queryScCodeGoodsInfo")
  SimplePromise<PurchaseReturnGoodsInfo> queryScCodeGoodsInfo(short warehouseId, String scCode, boolean arg2, int arg3);

  /**
   * Returns SonMotherData, like stockoutLogisticsOrderSubParentSearch, but sits under the .Other
   * group and is scoped by a short shopId.
   */
  @Api(".Other.querySonMotherOrder")
  SimplePromise<SonMotherData> querySonMotherOrder(short shopId, String barcode);

  @Api(".Sales.queryStockoutsByLogisticsNo")
  SimplePromise<List<ErrorMessage>> queryStockoutsByLogisticsNo(String barcode, boolean arg1);

  /**
   * An unnamed int sits between warehouseId and toZoneId. querySupplyOrder drops it and returns
   * the order rather than detail rows.
   */
  @Api("wms.StockShelve.querySupplyGoods")
  SimplePromise<List<SalesSupplyOrderDetail>> querySupplyGoods(short warehouseId, int arg1, int toZoneId);

  @Api("wms.StockShelve.querySupplyOrder")
  SimplePromise<SalesSupplyOrder> querySupplyOrder(short warehouseId, int toZoneId);

  /**
   * The first argument is a raw Map, so any map type compiles. forceInfo follows requestId as a
   * second String, so the two can be swapped unnoticed.
   */
  @Api(".Sales.quickStockout")
  SimplePromise<Integer> quickStockout(Map hashMap, List<Map<String, Object>> arrayList, int arg2, String requestId, String forceInfo);

  /**
   * Like batchRegisterPackager, but with startNumber and endNumber in place of the single
   * logisticNo, which shifts every later argument one place to the right.
   */
  @Api(".Sales.rangeRegisterPackager")
  SimplePromise<RegisterCheckInfo> rangeRegisterPackager(String startNumber, String endNumber, String packInfo, int packerId, String arg4, boolean arg5, boolean isConsign, List<Map<String, Object>> packageInfos);

  @Api("wms.StockShelve.refreshSupplyGoods")
  SimplePromise<SupplyOrder> refreshSupplyGoods(short warehouseId, int fromZoneId, int toZoneId, List<Integer> caseSpecList);

  /**
   * isOverridePackager comes before the String arg4 here but after it in batchRegisterPackager.
   * Because the types in those slots differ, copying an argument list between the two fails to
   * compile rather than mixing values. The result is a raw Map, not RegisterCheckInfo.
   */
  @Api(".Sales.registerPackager")
  SimplePromise<Map> registerPackager(String logisticNo, String packInfo, int packerId, boolean isOverridePackager, String arg4, boolean isConsign, List<Map<String, Object>> packageInfos);

  /**
   * Four-argument registerPicker on the same .Sales.registerPicker value as the six-argument form.
   */
  @Api(".Sales.registerPicker")
  SimplePromise<RegisterErrorOrder> registerPicker(String barcode, int employeeId, String arg2, boolean isOverridePicker);

  /**
   * The single Object parameter lets any one argument compile, including a boxed int or a list.
   * The two-argument registerPickError is chosen only when two arguments are passed.
   */
  @Api(".Sales.registerPickError")
  SimplePromise<Void> registerPickError(Object stockoutId);

  @Api(".Sales.releaseWallToZone")
  SimplePromise<Void> releaseWallToZone(short warehouseId, int arg1, int recId);

  @Api(".Sales.reprintOrders")
  SimplePromise<List<ErrorMessage>> reprintOrders(List<Integer> printIds, String arg1);

  @Api(".JitOrder.returnJitBoxGoods")
  SimplePromise<List> returnJitBoxGoods(List<Integer> selectedList);

  @Api(".Sales.reverseLackGoodsPick")
  SimplePromise<Void> reverseLackGoodsPick(short warehouseId, int stockoutId, int versionId);

  /**
   * Weight is a BigDecimal here and in weighingExt, while addLogisticsOrder uses a double and
   * batchExamine a float. Built from the text 0.1, a BigDecimal is exactly 0.1; built from the
   * double 0.1, it keeps the double's binary error in its digits.
   */
  @Api(".Sales.salesWeight")
  SimplePromise<Map> salesWeight(String packNo, String arg1, BigDecimal weight, int packagerId, boolean force);

  /**
   * saveExamineProgress, submitCheckedGoods, submitOrderGoods and submitPickCheckResult share one
   * shape, an int stockout id and a list of maps, and each returns Void.
   */
  @Api(".Sales.saveExamineProgress")
  SimplePromise<Void> saveExamineProgress(int stockoutId, List<Map<String, Object>> scanRequestData);

  /**
   * saveSortProgress, uploadSortProgress and saveStockoutSortProgress all take an int id and a
   * list of DispatchStockoutProgressDTO. The third argument is a bare Object here but a
   * Map<Integer, List<String>> in the other two.
   */
  @Api(".Sales.saveSortProgress")
  SimplePromise<Void> saveSortProgress(int pickId, List<DispatchStockoutProgressDTO> list, Object arg2);

  @Api(".PurchaseReturn.scanForPurchaseReturnGoods")
  SimplePromise<PurchaseReturnGoodsInfo> scanForPurchaseReturnGoods(short warehouseId, String code, boolean isDefect);

  /**
   * warehouseId is an int here, not the short that most warehouse-scoped calls use.
   */
  @Api(".Sales.searchGoodsByBarcode")
  SimplePromise<List<MakeOrderGoodsInfo>> searchGoodsByBarcode(Map<String, Object> args, int warehouseId, int recId, int customerId, int shopId);

  @Api("wms.StockShelve.searchPatrolGoods")
  SimplePromise<List<SalesSupplyOrderDetail>> searchPatrolGoods(short warehouseId, int toZoneId, String barcode);

  /**
   * Returns a raw Map, and searchType is a bare int.
   */
  @Api(".Sales.searchSnByLikeCode")
  SimplePromise<Map> searchSnByLikeCode(short warehouseId, int specId, boolean arg2, String sn, int searchType);

  @Api(".Sales.searchStockoutOrder")
  SimplePromise<List<TradeMessage>> searchStockoutOrder(short warehouseId, String barcode);

  /**
   * Takes two primitive ints, whereas updateMainLogisticsNo takes boxed Integers, so null compiles
   * there but not here.
   */
  @Api(".Sales.setMainLogisticsOrder")
  SimplePromise<Void> setMainLogisticsOrder(int stockoutId, int logisticsOrderId);

  @Api(".Sales.submitCheckedGoods")
  SimplePromise<Void> submitCheckedGoods(int stockoutId, List<Map<String, Object>> details);

  @Api(".Sales.submitCheckGoods")
  SimplePromise<List<ErrorMessage>> submitCheckGoods(List<Integer> stockoutIds, List details, int pickerId, int scanType, String tno, int packageId, boolean arg6, float arg7, int packager, String requestId);

  @Api(".Sales.submitDefectGoods")
  SimplePromise<Void> submitDefectGoods(List<Integer> stockoutIds, List<Map<String, Object>> defectGoods);

  /**
   * The trailing arg4 is an Object and status is an int; the signature restricts neither.
   */
  @Api(".Sales.submitExamine")
  SimplePromise<Void> submitExamine(int stockoutId, List<Map<String, Object>> details, int pickerId, int status, Object arg4);

  @Api(".Sales.submitOrderGoods")
  SimplePromise<Void> submitOrderGoods(int stockoutId, List<Map<String, Object>> details);

  @Api(".Sales.submitPickCheckResult")
  SimplePromise<Void> submitPickCheckResult(int stockoutId, List<Map<String, Object>> details);

  @Api(".Sales.submitPickDownGoods")
  SimplePromise<Integer> submitPickDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsInfo, Map<String, Integer> goodsDetail, String requestId);

  @Api(".Sales.submitPickGoods")
  SimplePromise<Void> submitPickGoods(List<Integer> arg0, List<Map<String, Object>> goods);

  /**
   * submitProductionStockout and submitUnsaleableReturnStockout each take only a stockout id and
   * return Void.
   */
  @Api(".Process.submitProductionStockout")
  SimplePromise<Void> submitProductionStockout(int stockOutId);

  @Api(".Sales.submitSalesPick")
  SimplePromise<Map> submitSalesPick(int pickId, Object arg1, int arg2);

  /**
   * Same leading three as createMultiplePurchaseReturnOut (a PurchaseStockoutOrder, an item list
   * and provider ids), but under .Sales and with an added list of scanned codes.
   */
  @Api(".Sales.submitScCodeStockout")
  SimplePromise<Void> submitScCodeStockout(PurchaseStockoutOrder currentOrder, List<Object> itemList, List<Integer> providerIds, List<String> scCodes, boolean check, String arg5);

  /**
   * Last member of the ten-parameter family, returning List<ErrorMessage>.
   */
  @Api(".Sales.submitStockout")
  SimplePromise<List<ErrorMessage>> submitStockout(List<Integer> stockoutIds, List<Map<String, Object>> specList, int pickerId, int printExpress, String location, int checkMode, boolean arg6, float arg7, int arg8, String requestId);

  @Api(".Sales.submitUnsaleableReturnStockout")
  SimplePromise<Void> submitUnsaleableReturnStockout(int stockOutId);

  /**
   * Void transferDownGoods overload; otherDownGoods has the same pair of shapes.
   */
  @Api(".Transfer.transferDownGoods")
  SimplePromise<Void> transferDownGoods(String requestId, short warehouseId, int srcOrderId, List<Map<String, Object>> goodsMap, Map<String, Integer> restBin, boolean isFinish);

  @Api(".Transfer.transferDownGoods")
  SimplePromise<Integer> transferDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, Map<Map<String, Object>, List<String>> snGoodsMap, String requestId, String resend);

  @Api(".Transfer.transferStockoutDownGoods")
  SimplePromise<Integer> transferStockoutDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, Map<Integer, Set<String>> uniqueNumMap, String requestId);

  @Api(".Sales.unsaleableReturnDownGoods")
  SimplePromise<Void> unsaleableReturnDownGoods(short warehouseId, int srcOrderId, List<Map<String, Object>> goodsList, Map<String, Integer> packMap, String requestId);

  /**
   * Sends a batch of StockoutPickProgress records and gets back a list of Integer.
   */
  @Api(".Sales.updatePickProgress")
  SimplePromise<List<Integer>> updatePickProgress(List<StockoutPickProgress> arg0);

  @Api(".Sales.uploadSortProgress")
  SimplePromise<Void> uploadSortProgress(int pickId, List<DispatchStockoutProgressDTO> dispatchStockoutProgressDTOList, Map<Integer, List<String>> stockoutCodeMap);

  /**
   * goodsNum is a String-to-Integer map like packMap elsewhere, so reading a missing key and
   * unboxing it throws NullPointerException.
   */
  @Api("wms.StockShelve.upShelveSupplyDetail")
  SimplePromise<Void> upShelveSupplyDetail(int orderId, SupplyOrderDetail goodsInfo, Map<String, Integer> goodsNum);
}
