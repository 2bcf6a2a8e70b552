/*
 * Declares the sales picking calls: fetching pick lists and single orders, reporting pick
 * progress, marking orders, specs and pick lists as picked or sorted, splitting pick lists across
 * carts, blind picking, lack and blocked stockout orders, packager registration and consignment,
 * plus creating manual trades. The interface is tagged wms.stockout.SalesPick. Most method names
 * start with a dot, and a few give full names under sales, wms.stockout.Sales or wms.StockBarcode.
 * Progress travels as lists of StockoutPickProgress passed to the mark, split, hang, submit and
 * upload calls. Several names are bound more than once with different argument lists, so the
 * overload a caller picks decides both what is sent and what comes back.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.annotation.TimeOut;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto.pick.BlindGoodsInfo;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;
import com.telvodor.erp3.api.dto.pick.BlockGoodsOrder;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesSinglePickData;
import com.telvodor.erp3.api.dto.stock.TradeConsignInfo;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SplitOrderReturnDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingPickInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.DetailInfoDto;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.TradeInfoDto;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesBatchPickOrder;

import java.util.List;
import java.util.Map;
import java.util.Set;

@Api("wms.stockout.SalesPick")
public interface Pick {
    /**
     * One of only two methods here with a TimeOut; this one is 150000, five times the 30000 on
     * splitPickListSwitchCart.
     */
    @Api(".fetchPickList")
    @TimeOut(150000)
    SimplePromise<SalesPickData> fetchPickList(short warehouseType, int warehouseId,String positionNo,boolean useNewRule);

    @Api("sales.TradeQuery.querySmartConsignTradeBySpecId")
    SimplePromise<Map<String, Object>> querySmartConsignTrade(int stockSpecId, int warehouseId);

    @Api(".pickListOverview")
    SimplePromise<SalesPickData> getPickListOverview(int pickListId);

    /**
     * Shares .singleOrderPicked with singleOrderPicked(int); this form also sends the picked
     * progress list.
     */
    @Api(".singleOrderPicked")
    SimplePromise<Void> markSingleOrderPicked(int hang_id,List<StockoutPickProgress> pickList);

    @Api(".singleOrderSpecPicked")
    SimplePromise<Void> markSingleOrderSpecPicked(List<StockoutPickProgress> pickList);

    /**
     * The two booleans, check and check2, are adjacent and positional, so swapping them compiles
     * silently.
     */
    @Api("wms.stockout.Sales.registerPackagerExt")
    SimplePromise<Map<String,Integer>> registerPackagerExt(String tradeNo,String packagerNumber,int method,boolean check,String remark,boolean check2,List<Map<String,Object>> list);

    @Api("wms.stockout.Sales.singleConsign")
    SimplePromise<TradeConsignInfo> consignSingleOrder(String tradeNo,short tradeMethod,int weight,boolean toCustomized);

    @Api(".fetchSingleOrder")
    SimplePromise<SalesSinglePickData> fetchSingleOrder(short warehouseType,int warehouseId,String scanStr);

    /**
     * Overloaded under .markPickListPicked by a four-argument form that returns a List<Integer>
     * instead of this String-to-Object map.
     */
    @Api(".markPickListPicked")
    SimplePromise<Map<String,Object>> markPickListPicked(int pickListId,List<StockoutPickProgress> pickList,int fromWarehouseId);

    @Api(".maskBlindPicked")
    SimplePromise<Void> maskBlindPicked(int hang_id);

    /**
     * Takes eight positional ints, and swapping any two ids still compiles, so keep the declared
     * order.
     */
    @Api(".blindPick")
    SimplePromise<Integer> blindPick(int stockSpecId, int positionId, int num, int pickDetailId,int type,int isEncrypted,int cartId, int warehouseId);

    /**
     * The only other TimeOut here, set to 30000; the int is labelled AddCartReturn, and the cart
     * travels as a string number.
     */
    @Api(".splitPickListSwitchCart")
    @TimeOut(30000)
    SimplePromise<SplitOrderReturnDetail> splitPickListSwitchCart(int pickListId,int AddCartReturn,String cartNo,List<StockoutPickProgress> pickList);

    @Api(".getPickOrderForSort")
    SimplePromise<SalesPickData> getPickOrderForSort(int pickListId,String cartNo);

    /**
     * getSellWaitingPickList also returns SellWaitingPickInfo lists, but takes a short warehouse
     * id under another name.
     */
    @Api(".getHangUpPickOrderList")
    SimplePromise<List<SellWaitingPickInfo>> getHangUpPickOrders(int pickType);

    @Api(".markPicklistSorted")
    SimplePromise<Void> markPickListSorted(int pickListId,List<Integer> hang_ids);

    /**
     * One of three markLackStockoutOrderPicked overloads: this one adds a remark, another sends
     * only the id and list, and the third sends a unique-number map and a request id.
     */
    @Api(".markLackStockoutOrderPicked")
    SimplePromise<Void> markLackStockoutOrderPicked(int shortageOrderId,List<MoveOrderDetail> pickList,String remark);

    @Api(".blindFindOrder")
    SimplePromise<BlindGoodsInfo> findBlindOrder(int cartName, int warehouse_id, int stockSpecId, int mode,String stockNo);

    /**
     * Overloaded by fetchLackStockoutOrder(String), which sends only a code without the warehouse
     * type.
     */
    @Api(".fetchLackStockoutOrder")
    SimplePromise<LackGoodsOrder> fetchLackStockoutOrder(short warehouseType,String pickNo);

    @Api(".markGoodsPicked")
    SimplePromise<List<Integer>> markGoodsPicked(List<StockoutPickProgress> pickList);

    @Api(".fetchBlockStockoutOrder")
    SimplePromise<BlockGoodsOrder> fetchBlockStockoutOrder(short warehouseType,String pickStr);

    @Api(".switchPickZone")
    SimplePromise<SalesPickData> switchPickZone(int zonePickListId,int warehouseType,boolean needSort);

    /**
     * blindScanPickCart binds the same name with a short warehouse and a barcode; the two Java
     * names differ only in word order.
     */
    @Api(".blindScanPickCart")
    SimplePromise<BlindPickInfo> scanBlindPickCart(int destWarehouse,String pickDetailId);

    @Api(".holdRefundGoods")
    SimplePromise<Void> holdRefundGoods(short warehouseType,int warehouseId,int hangId,int refundListId);

    @Api(".hangPickList")
    SimplePromise<Void> hangPickList(short warehouseType,int pickListId,List<StockoutPickProgress> pickList);

    @Api("wms.StockBarcode.registerWrongBarcode")
    SimplePromise<Void> registerWrongBarcode(short warehouseType,int warehouseId,WrongBarcode wrongBarcode);

    /**
     * smartIds is a list, so several ids go in one call.
     */
    @Api("sales.TradeQuery.cancelSmartConsignTrade")
    SimplePromise<Void> cancelSmartConsignTrade(List<Integer> smartIds);

    @Api("sales.TradeManual.createFromPDA")
    SimplePromise<Map<String, Object>> createTradeFromPda(TradeInfoDto tradeInfoDto, List<DetailInfoDto> detail, String remark);

    /**
     * payList maps String keys to Integer values, so any amounts sent there must be whole numbers;
     * createCashTradeFromPda takes the same shape.
     */
    @Api("sales.TradeManual.createAndConsignFromPDA")
    SimplePromise<Map<String, Object>> createAndConsignTrade(TradeInfoDto tradeInfoDto, List<DetailInfoDto> detailInfoDtoList, List<Map<String, Integer>> payList, String remark);

    @Api("sales.TradeManual.newCashFromPDA")
    SimplePromise<Map<String, Object>> createCashTradeFromPda(TradeInfoDto tradeInfoDto, List<DetailInfoDto> detailInfoDtoList,List<Map<String, Integer>>payList,String remark);

    /**
     * getBlindPickGoods takes the same five values and returns the same type under another name.
     */
    @Api(".blindPickFindOrde")
    SimplePromise<BlindGoodsInfo> blindPickFindOrde(short warehouseId, int logisticsId, int zoneId, int positionId, String barCode);

    @Api(".blindScanPickCart")
    SimplePromise<BlindPickInfo> blindScanPickCart(short warehouseId, String barcode);

    @Api(".cancelBlockStockout")
    SimplePromise<Void> cancelBlockStockout(short warehouseId, int stockoutId, int caseId, int versionId);

    @Api(".fetchLackStockoutOrder")
    SimplePromise<LackGoodsOrder> fetchLackStockoutOrder(String code);

    @Api(".fetchOneOrderByGoods")
    SimplePromise<TradeConsignInfo> fetchOneOrderByGoods(short warehouseId, String barcode, int positionId, String currentPrinter);

    @Api(".fetchSinglePickOrder")
    SimplePromise<SalesBatchPickOrder> fetchSinglePickOrder(short warehouseId, int zoneId, String barcode);

    /**
     * finishPick and the four submit calls below answer with a raw Map, so the caller casts each
     * entry.
     */
    @Api(".finishPick")
    SimplePromise<Map> finishPick(int pickId, Object arg1, int arg2);

    @Api(".getBlindPickGoods")
    SimplePromise<BlindGoodsInfo> getBlindPickGoods(short warehouseId, int logisticsId, int zoneId, int positionId, String barcode);

    @Api(".getBlindPickInfo")
    SimplePromise<BlindPickInfo> getBlindPickInfo(short warehouseId, String inScanGoodsBarcode);

    /**
     * getDispatchPickOrder, getPickOrderByCart, getSortOrderByCart and getSalesPickData also take
     * a short and a string and return SalesPickData, each under its own name.
     */
    @Api(".getDispatchOrderByCart")
    SimplePromise<SalesPickData> getDispatchOrderByCart(short warehouseId, String cartNo);

    @Api(".getDispatchPickOrder")
    SimplePromise<SalesPickData> getDispatchPickOrder(short warehouseId, String cartNo);

    @Api(".getPickOrderByCart")
    SimplePromise<SalesPickData> getPickOrderByCart(short shopId, String cartNo);

    @Api(".getSalesPickData")
    SimplePromise<SalesPickData> getSalesPickData(short warehouseId, String orderNo);

    @Api(".getSalesPickOrder")
    SimplePromise<SalesPickData> getSalesPickOrder(short warehouseId, String pickNoOrLogCode);

    @Api(".getSellWaitingPickList")
    SimplePromise<List<SellWaitingPickInfo>> getSellWaitingPickList(short warehouseId);

    @Api(".getSortOrderByCart")
    SimplePromise<SalesPickData> getSortOrderByCart(short warehouseId, String cartNo);

    /**
     * Overloads markGoodsPicked(List) under the same name. One goods line goes as ten positional
     * values, including a long mixedId and untyped Object slots, and nothing comes back, while the
     * list form returns a List<Integer>.
     */
    @Api(".markGoodsPicked")
    SimplePromise<Void> markGoodsPicked(int pickId, long mixedId, int positionId, int arg3, Object arg4, int num, boolean isNobarcode, Object arg7, Map uniqueNo2OrderMap, String requestId);

    @Api(".markLackStockoutOrderPicked")
    SimplePromise<Void> markLackStockoutOrderPicked(int stockoutId, List<MoveOrderDetail> lockGoodsList);

    @Api(".markLackStockoutOrderPicked")
    SimplePromise<Void> markLackStockoutOrderPicked(int stockOutId, List<MoveOrderDetail> lockGoodsList, Map<Integer, Set<String>> uniqueNoMap, String requestId);

    @Api(".markOrderPicked")
    SimplePromise<Void> markOrderPicked(int stockoutId, int zoneId);

    @Api(".markPickListPicked")
    SimplePromise<List<Integer>> markPickListPicked(int pickId, boolean arg1, List<StockoutPickProgress> lostProgressList, Map<String, Integer> uniqueNo2OrderMap);

    /**
     * Differs from markPickListSorted only in letter case and binds the same name; the third
     * argument is an untyped Object.
     */
    @Api(".markPicklistSorted")
    SimplePromise<Void> markPicklistSorted(int pickId, List<Integer> partList, Object emptyList);

    /**
     * packNumMap counts are Integer values keyed by String, as is the packMap of
     * singleOrderSpecPicked.
     */
    @Api(".markSpecPicked")
    SimplePromise<Void> markSpecPicked(int pickId, int specId, int arg2, int positionId, int num, boolean isNoBarcode, Map<String, Integer> packNumMap);

    @Api(".markStockoutPickedAndFetch")
    SimplePromise<PickStockoutOrderData> markStockoutPickedAndFetch(short warehouseId, int currentZoneId, int pickOrderId, int prevStockoutId, String orderNo);

    /**
     * getPickListOverview binds the same name with the same int argument but returns SalesPickData
     * instead of PickData, so only the Java name tells the two apart.
     */
    @Api(".pickListOverview")
    SimplePromise<PickData> pickListOverview(int pickId);

    /**
     * splitFullCart and splitPickOrderByCart take the same four values and also return
     * SplitOrderReturnDetail.
     */
    @Api(".putGoodsIntoCart")
    SimplePromise<SplitOrderReturnDetail> putGoodsIntoCart(short warehouseId, int pickId, String goodsCarno, List<StockoutPickProgress> lostProgressList);

    @Api(".queryConsignInfo")
    SimplePromise<Map<String, Object>> queryConsignInfo(int specId, short warehouseId);

    @Api(".registerPackager")
    SimplePromise<Void> registerPackager(String arg0, String arg1, int employeeId, boolean checked, String arg4);

    @Api(".singleOrderPicked")
    SimplePromise<Void> singleOrderPicked(int stockoutId);

    /**
     * Shares .singleOrderSpecPicked with markSingleOrderSpecPicked, which sends a progress list
     * instead of these single values and the request id.
     */
    @Api(".singleOrderSpecPicked")
    SimplePromise<Void> singleOrderSpecPicked(String requestId, int stockoutId, int specId, boolean arg3, int positionId, int num, Map<String, Integer> packMap);

    @Api(".splitFullCart")
    SimplePromise<SplitOrderReturnDetail> splitFullCart(short warehouseId, int pickId, String cartNo, List<StockoutPickProgress> lostProgressList);

    @Api(".splitPickOrderByCart")
    SimplePromise<SplitOrderReturnDetail> splitPickOrderByCart(short warehouseId, int pickId, String tag, List<StockoutPickProgress> lostProgressList);

    /**
     * After the short come seven ints, so swapped ids compile silently, as with blindPick.
     */
    @Api(".submitBlindPickGoods")
    SimplePromise<Integer> submitBlindPickGoods(short warehouseId, int logisticsId, int cartId, int pickId, int zoneId, int positionId, int targetId, int num);

    @Api(".submitJumpPick")
    SimplePromise<Map> submitJumpPick(int pickId, List<StockoutPickProgress> pickProgressList, int arg2);

    @Api(".submitPick")
    SimplePromise<Map> submitPick(int pickId, List<StockoutPickProgress> lostProgressList, int arg2);

    @Api(".submitPickComplete")
    SimplePromise<Map> submitPickComplete(int pickId, List<StockoutPickProgress> lostProgressList, int arg2);

    @Api(".submitPickOrder")
    SimplePromise<Map> submitPickOrder(int pickId, List<StockoutPickProgress> lostProgressList, int arg2);

    /**
     * Unlike the two upload calls below, which return a raw List, this sends progress and gets no
     * data back.
     */
    @Api(".updatePickProgress")
    SimplePromise<Void> updatePickProgress(List<StockoutPickProgress> arg0);

    @Api(".uploadPickProgress")
    SimplePromise<List> uploadPickProgress(List<StockoutPickProgress> pickProgressList);

    @Api(".uploadProgress")
    SimplePromise<List> uploadProgress(List<StockoutPickProgress> lostProgressList);
}
