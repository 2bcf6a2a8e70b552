/*
 * Declares remote stock operations for a warehouse client. Each method pairs a Java signature with
 * an @Api value and returns a SimplePromise typed with the expected result, so the interface holds
 * no state and no method bodies. By their signatures, the calls fall into four groups: lookups by
 * barcode, goods number, spec or position; pack and box queries; counting (Qc) queries and
 * confirmations; and writes that take detail lists, option objects and request ids. Most method
 * values begin with a dot, while a few spell out a full name under wms.StockPd or wms.GoodsPack.
 * Several values are bound to more than one method, and several Java names are overloaded, so the
 * argument list decides which declaration a caller reaches.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfoByGoodsNo;
import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.api.dto_pure.stock.PositionLastQcRecord;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.api.dto.DefectChangeOrder;
import com.telvodor.erp3.api.dto.DefectChangeOrderDetail;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.dto.stock.CheckGoodsPositionInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stock.TradeConsignInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsDTO;

import java.util.List;
import java.util.Map;

/**
 * Method values below either begin with a dot or spell out a complete dotted name, such as
 * wms.StockPd.queryLastQcRecord. A new member should follow the form its neighbours in the same
 * group use.
 */
@Api("wms.StockSpec")
public interface Stock {
    /**
     * This method shares the .querySpec value and the same four parameters with querySpecOfGoods
     * below. The two differ only in element type: StockSpecInfo here, GoodsStockSpec there.
     * isGoodsNo is passed as an int, while ifInitSort is a boolean.
     */
    @Api(".querySpec")
    SimplePromise<List<StockSpecInfo>> querySpec(short stockType, String barcode, int isGoodsNo, boolean ifInitSort);

    /**
     * Takes the goods as a String-keyed map instead of a barcode and adds needWarning. The map
     * entries are untyped, so the compiler checks nothing about which keys are supplied.
     */
    @Api(".querySpecByGoodsNo")
    SimplePromise<List<StockSpecInfo>> querySpecByGoodsNo(short stockType, Map<String, Object> goods, boolean ifInitSort, boolean needWarning);

    /**
     * Has the same parameter shape as querySpec, but the third argument is named isNos. It is
     * still an int, so callers pass an integer, not a boolean.
     */
    @Api(".querySpecBySpecUp")
    SimplePromise<List<StockSpecInfo>> querySpecBySpecUp(short stockType, String barcode, int isNos, boolean ifInitSort);

    /**
     * specCodeOrId travels as a String even when it holds an id. isSpecNo is passed as an int
     * beside it, and isExcludeSuits is a separate boolean.
     */
    @Api(".querySpecContailsZeroStock")
    SimplePromise<List<StockSpecInfo>> querySpecContainsZeroStock(short stockType, String specCodeOrId, int isSpecNo, boolean isExcludeSuits);

    /**
     * Adds an int off as the last argument. querySpecContainZeroStockBySpecId below places its off
     * second, right after stockType, so argument order has to be checked per method, not copied.
     */
    @Api(".querySpecContailsZeroStockAndPick")
    SimplePromise<List<StockSpecInfo>> querySpecContainsZeroStockAndPick(short stockType, String barcode, int isNo, boolean isExcludeSuits, int off);

    /**
     * off comes second here, before specCodeOrId, and isSpecNo is fourth. Both are ints, so a call
     * written as (type, 1, code, 0, false) compiles just as well as (type, 0, code, 1, false); a
     * swapped pair is never caught by the compiler.
     */
    @Api(".querySpecContainZeroStockBySpecId")
    SimplePromise<List<StockSpecInfo>> querySpecContainZeroStockBySpecId(short stockType, int off, String specCodeOrId, int isSpecNo, boolean isExcludeSuits);

    /**
     * Bound to the same .querySpec value as querySpec, with an identical parameter list. Java
     * accepts the pair only because the method names differ; the generic result type alone could
     * not tell them apart.
     */
    @Api(".querySpec")
    SimplePromise<List<GoodsStockSpec>> querySpecOfGoods(short stockType, String barcode, int isGoodsNo, boolean ifInitSort);

    /**
     * Takes only the goods map, with no stockType, and returns one StockGoodsInfoByGoodsNo rather
     * than a list. queryByGoodsNo and queryGoodsByGoodsNo further down share this single-map input
     * and result type.
     */
    @Api(".querySpecListByGoods")
    SimplePromise<StockGoodsInfoByGoodsNo> querySpecListByGoods(Map<String, Object> goods);

    /**
     * Shares the .queryStockSpec value with the two-argument queryStockSpec further down. That one
     * returns a single StockSpecInfo instead of this list of SmartGoodsInfo, and Java tells them
     * apart by argument count.
     */
    @Api(".queryStockSpec")
    SimplePromise<List<SmartGoodsInfo>> queryStockSpec(short stockType, int positionId, List<Integer> specIds);

    /**
     * Accepts only positionCode. The ContainsZeroStock variant below names its String slot
     * positionCodeOrId, so only that signature advertises an id in the same position.
     */
    @Api(".queryDetailByPosition")
    SimplePromise<PositionStockInfo> queryDetailByPosition(short stockType, String positionCode);

    @Api(".queryDetailByPositionContailsZeroStock")
    SimplePromise<PositionStockInfo> queryDetailByPositionContainsZeroStock(short stockType, String positionCodeOrId);

    /**
     * Uses a full name under wms.StockPd, the same prefix the StockPd interface carries, although
     * the method is declared here. The position is given by int id, not by code.
     */
    @Api("wms.StockPd.queryLastQcRecord")
    SimplePromise<List<PositionLastQcRecord>> queryLastQcRecord(short stockType, int positionId);

    /**
     * Returns EmptyPositionInfo from the dto_pure package, as GoodsStockSpec and
     * PositionLastQcRecord do, rather than a type from the dto package.
     */
    @Api(".recentEmptyPosition")
    SimplePromise<List<EmptyPositionInfo>> recentEmptyPosition(short stockType, String prepositionCode);

    /**
     * Scans by position code where its siblings below scan by barcode. All of them return
     * SmartGoodsInfo lists except the Ex form.
     */
    @Api(".smartScanInPositionInfo")
    SimplePromise<List<SmartGoodsInfo>> smartScanInPositionInfo(short stockType, String positioinCode);

    @Api(".smartScanIn")
    SimplePromise<List<SmartGoodsInfo>> smartScanIn(short stockType, String barcode);

    /**
     * The Ex form adds shopId and sourceOrderId and returns SmartGoodsInfoEx. A three-argument
     * smartScanInEx further down shares this value, with a single int arg2 in place of the two
     * ints.
     */
    @Api(".smartScanInEx")
    SimplePromise<List<SmartGoodsInfoEx>> smartScanInEx(short stockType, String barcode, int shopId, int sourceOrderId);

    @Api(".smartScanInNoStock")
    SimplePromise<List<SmartGoodsInfo>> smartScanInNoStock(short stockType, String barcode);

    @Api(".smartScanForStockin")
    SimplePromise<List<SmartGoodsInfo>> smartScanForStockin(short stockType, String barcode);

    /**
     * Returns StockGoodsInfo rather than SmartGoodsInfo, and takes hasUnfinishOrder as a boolean
     * beside an int sourceOrderId.
     */
    @Api(".smartScanForStockinEx")
    SimplePromise<List<StockGoodsInfo>> smartScanForStockinEx(short stockType, String barcode, boolean hasUnfinishOrder, int sourceOrderId);

    /**
     * Both this method and scanBoxGoods are bound to wms.GoodsPack.scan with the same argument
     * meaning. They differ in the DTO the reply is typed as; here it is the stock-package
     * GoodsPackInfo.
     */
    @Api("wms.GoodsPack.scan")
    SimplePromise<GoodsPackInfo> scanGoodsPack(short stockType, String barcode);

    /**
     * stockType is a boxed Short here, unlike the primitive short everywhere else. That makes this
     * the one scan that accepts null for it; a short value passed in is autoboxed.
     */
    @Api("wms.GoodsPack.scan")
    SimplePromise<BoxGoodsInfo> scanBoxGoods(Short stockType, String barcode);

    /**
     * Full name under wms.GoodsPack. It returns a list of BoxGoodsInfo for a position code, where
     * scanBoxGoods returns one for a barcode.
     */
    @Api("wms.GoodsPack.queryPackNoByPosition")
    SimplePromise<List<BoxGoodsInfo>> queryPackNoByPosition(short stockType, String positionCode);

    /**
     * Mixes ids, a warning flag, a source order id and a free String value, and yields a single
     * Integer rather than a DTO.
     */
    @Api(".getDetailStock")
    SimplePromise<Integer> getDetailStock(short stockType, int specId, int positionId, boolean needCheckWarning, int sourceOrderId, String value);

    /**
     * getAllPositionStock and getStockDetailUsing take the same three arguments and both return
     * PickPositionData lists. getGoodsPositions further down has the same shape under yet another
     * value.
     */
    @Api(".getAllPositionStock")
    SimplePromise<List<PickPositionData>> getAllPositionStock(short stockType, int specId, boolean needCheckWarning);

    @Api(".getStockDetailUsing")
    SimplePromise<List<PickPositionData>> getStockDetailUsing(short stockType, int specId, boolean needCheckWarning);

    /**
     * The only query in this part with no stockType. isOnly is an int and specCodeOrId a String,
     * in that order.
     */
    @Api(".queryPositionSpec")
    SimplePromise<List<StockPositionInfoDetail>> queryPositionSpec(int positionId, int isOnly, String specCodeOrId, boolean isExcludeSuits);

    /**
    根据库位ID，库位类型和规格条码获取规格
     * @param queryParam 查询参数
     */
    @Api("wms.StockPd.getPositionNumBySpec")
    SimplePromise<List<PositionCheckGoodsDetail>> getPositionNumBySpec(short stockType, List<Map<String, Object>> queryParam);

    /**
     * 库位批量库存盘点
     * @param stockType 仓库类型
     * @param queryParam 查询参数 {
     *                  spec_nos:被盘点的商品spec_no,
     *                  quality_nos:商品品质,
     *                  productdate_begin:商品有效期开始时间,
     *                  productdate_end：商品有效期结束时间,
     *                  expire_begin:商品生产日期开始时间,
     *                  expire_end:商品生产日期结束时间,
     *                  lot_num：批号，
     *                  mutipe_barcodes: 多码
     *      }
     * @param areaId 仓库ID
     */
    @Api("wms.StockPd.queryQcResultByGoods")
    SimplePromise<List<PositionCheckGoodsDetail>> queryQcResultByGoods(short stockType, List<Map<String, Object>> queryParam, byte areaId);

    /**
     * 规格盘点
     * @param stockType 仓库类型
     * @param areaId 库位ID
     * @param spec_nos 待盘点的规格编号
     * @param hasDetail 是否返回详细数据
     * @param remark 盘点备注：确认盘点时，用户填写的备注
     */
    @Api("wms.StockPd.queryTopQcResult")
    SimplePromise<List<PositionCheckGoodsDetail>> queryTopQcResult(short stockType, boolean hasDetail, int areaId, String spec_nos, String remark);

    /**
     * 盘点结果最终确认
     * @param stockType 仓库类型
     * @param qcResultTop 库位编号和库位ID的list
     * @param remark 备注
     */
    @Api("wms.StockPd.comfirmQcResult")
    SimplePromise<Integer> comfirmQcResult(short stockType, List<Map<String, Object>> qcResultTop, String remark, byte areaId);

    /**
     * 取消PDA操作
     */
    @Api("wms.StockPd.pdaCancelOperator")
    SimplePromise<Void> pdaCancelOperator(int cancelId);

    /**
     * 批量获取规格sn
     */
    @Api(".batchCheckAndPickMoreResult")
    SimplePromise<Map<String, Integer>> batchCheckAndPickMoreResult(short stockType, int specId, int positionId);

    /**
     * Takes the typed DefectChangeOrder head with its detail list plus untyped extras in arg2 and
     * arg4. It yields an Integer, whereas submitDefectChange, with the same head and detail types,
     * yields Void.
     */
    @Api(".addDefectChangeOrder")
    SimplePromise<Integer> addDefectChangeOrder(DefectChangeOrder defectChangeOrder, List<DefectChangeOrderDetail> defectChangeList, List<Map<String, Object>> arg2, int deliver, String arg4);

    @Api(".checkSn")
    SimplePromise<Integer> checkSn(Map<String, Object> paramMap);

    /**
     * Overloads the four-argument comfirmQcResult above. This one has three parameters, a dot-led
     * value and a Void result. The other adds a byte areaId, uses wms.StockPd.comfirmQcResult and
     * returns Integer, so adding or omitting areaId switches both the value and the result type.
     */
    @Api(".comfirmQcResult")
    SimplePromise<Void> comfirmQcResult(short warehouseId, List<Map<String, Object>> pairList, String remark);

    @Api(".consignTrade")
    SimplePromise<TradeConsignInfo> consignTrade(String tradeNo, short logisticsId, int packagerId, boolean arg3);

    /**
     * Eight positional arguments, five of them unnamed ints. servicePrinterId is a boxed Integer
     * and so the only one that may be null. packBox below ends with the same String, int and
     * nullable Integer tail.
     */
    @Api(".createEmptyBoxes")
    SimplePromise<List<String>> createEmptyBoxes(short warehouseId, int arg1, int arg2, int boxId, int arg4, String arg5, int arg6, Integer servicePrinterId);

    @Api(".getAisleNoList")
    SimplePromise<List<String>> getAisleNoList(short warehouseId, int zoneId);

    @Api(".getBatchByNo")
    SimplePromise<Map<String, Object>> getBatchByNo(String str);

    /**
     * Takes a raw Map, so any map compiles and no key or value types are checked.
     */
    @Api(".getBatchList")
    SimplePromise<List<Map<String, Object>>> getBatchList(Map hashMap);

    @Api(".getBoxPrintData")
    SimplePromise<List<Map<String, Object>>> getBoxPrintData(short warehouseId, List<String> labelData);

    @Api(".getCaseGoods")
    SimplePromise<CaseGoodsInfo> getCaseGoods(short warehouseId, int zoneId, String barcode, boolean arg3);

    @Api(".getCaseInfo")
    SimplePromise<CaseShelveInfo> getCaseInfo(short warehouseId, String barcode);

    @Api(".getDefaultShelvePositions")
    SimplePromise<List<ShelveGoodsDetail>> getDefaultShelvePositions(short warehouseId, int zoneId, int arg2, List<Integer> specIds);

    /**
     * shopId is typed short here, while the four-argument overload below starts with an int
     * warehouseId.
     */
    @Api(".getGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> getGoodsByBarcode(short shopId, String barcode);

    /**
     * Overloads the two-argument getGoodsByBarcode. The three Object parameters accept any
     * reference type, and the result becomes SmartGoodsInfoEx.
     */
    @Api(".getGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> getGoodsByBarcode(int warehouseId, Object recId, Object barcode, Object arg3);

    /**
     * Names the pack-package GoodsPackInfo in full because the imported GoodsPackInfo is the
     * stock-package type used by scanGoodsPack. queryGoodsPackInfo further down has this same
     * value, signature and result.
     */
    @Api("wms.GoodsPack.getGoodsPackInfo")
    SimplePromise<com.telvodor.erp3.api.dto.pack.GoodsPackInfo> getGoodsPackInfo(int specId, short warehouseId, int zoneId, int boxId);

    @Api(".getGoodsPositions")
    SimplePromise<List<PickPositionData>> getGoodsPositions(short warehouseId, int specId, boolean arg2);

    @Api(".getPackNos")
    SimplePromise<List<Map<String, Object>>> getPackNos(short warehouseId, int specId);

    @Api(".getPackPrintData")
    SimplePromise<List<Map<String, Object>>> getPackPrintData(short warehouseId, List<String> packNos);

    @Api(".getPositionByNo")
    SimplePromise<PositionInfo> getPositionByNo(short warehouseId, String barcode);

    @Api(".getPositionCapacity")
    SimplePromise<PositionCapacityInfo> getPositionCapacity(short warehouseId, int zoneId, int specId, String positionNo);

    /**
     * Overloaded by argument count: two arguments return one PositionStockInfo, four return a list
     * of StockPositionInfoDetail. queryPositionStock repeats this pair.
     */
    @Api(".getPositionStock")
    SimplePromise<PositionStockInfo> getPositionStock(short warehouseId, String barcode);

    @Api(".getPositionStock")
    SimplePromise<List<StockPositionInfoDetail>> getPositionStock(short warehouseId, int positionId, String barcode, boolean arg3);

    /**
     * getPositionStockDetail, getPositionStockDetails and getPositionStockList share the
     * four-argument shape of getPositionStock and differ only in value.
     */
    @Api(".getPositionStockDetail")
    SimplePromise<List<StockPositionInfoDetail>> getPositionStockDetail(short warehouseId, int positionId, String barcode, boolean arg3);

    @Api(".getPositionStockDetails")
    SimplePromise<List<StockPositionInfoDetail>> getPositionStockDetails(short warehouseId, int positionId, String barcode, boolean arg3);

    @Api(".getPositionStockInfo")
    SimplePromise<PositionStockInfo> getPositionStockInfo(short warehouseId, String barcode);

    @Api(".getPositionStockList")
    SimplePromise<List<StockPositionInfoDetail>> getPositionStockList(short warehouseId, int positionId, String barcode, boolean arg3);

    @Api(".getSmartGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> getSmartGoodsByBarcode(short warehouseId, String barcode);

    @Api(".getSmartGoodsInfo")
    SimplePromise<List<SmartGoodsInfo>> getSmartGoodsInfo(short warehouseId, String barcode);

    /**
     * The int arg2 and boolean arg3 tail recurs across most barcode-based StockSpecInfo lookups
     * below, so check each value before reusing one for another.
     */
    @Api(".getStockDetails")
    SimplePromise<List<StockSpecInfo>> getStockDetails(short selectWarehouseId, String barcode, int arg2, boolean arg3);

    @Api(".getStockDetailsBySpec")
    SimplePromise<List<StockSpecInfo>> getStockDetailsBySpec(short selectWarehouseId, int specId, String barcode, int arg3, boolean arg4);

    @Api(".getStockSpecByBarcode")
    SimplePromise<List<StockSpecInfo>> getStockSpecByBarcode(short warehouseId, String barcode, int arg2, boolean arg3);

    @Api(".getStockSpecInfo")
    SimplePromise<List<StockSpecInfo>> getStockSpecInfo(short warehouseId, String barcode, int arg2, boolean arg3);

    /**
     * The from and to zone ids are adjacent ints, so a swapped pair compiles. The same holds for
     * the two distribution number Strings of getSupplyGoodsByOrder.
     */
    @Api(".getSupplyGoodsAtPosition")
    SimplePromise<List<SalesSupplyOrderDetail>> getSupplyGoodsAtPosition(short warehouseId, int fromZoneId, int toZoneId, int specId, String currentPositionNo, boolean arg5);

    @Api(".getSupplyGoodsByOrder")
    SimplePromise<List<SalesSupplyOrderDetail>> getSupplyGoodsByOrder(short warehouseId, int fromZoneId, int toZoneId, String toDistributNo, String fromDistributNo);

    @Api(".getSupplyGoodsByZone")
    SimplePromise<List<SalesSupplyOrderDetail>> getSupplyGoodsByZone(short warehouseId, int fromZoneId, int toZoneId);

    /**
     * moveGoods, salesSupplyShelveUp, shelveGoods, shelveMoveOrders and submitMoveOrder all take,
     * in order, a warehouse, an int, a MoveOrderDetail list, a String-to-Integer map,
     * ShelveOptions and a requestId. Here the int is an order id; in the others it is a zone id.
     */
    @Api(".moveGoods")
    SimplePromise<Void> moveGoods(short warehouseId, int orderId, List<MoveOrderDetail> arg2, Map<String, Integer> arg3, ShelveOptions options, String requestId);

    /**
     * count and packCount are separate ints. printerId is boxed, so null is a legal value.
     */
    @Api(".packBox")
    SimplePromise<List<String>> packBox(short warehouseId, int specId, int count, int boxId, int positionId, String arg5, int packCount, Integer printerId);

    @Api(".queryBoxByBoxNo")
    SimplePromise<BoxGoodsInfo> queryBoxByBoxNo(short selectWarehouseId, String boxNo);

    @Api(".queryBoxGoods")
    SimplePromise<BoxGoodsInfo> queryBoxGoods(short stockoutWarehouseId, String barcode);

    @Api(".queryBoxGoodsInfo")
    SimplePromise<BoxGoodsInfo> queryBoxGoodsInfo(short warehouseId, String barcode);

    @Api(".queryBoxListByBarcode")
    SimplePromise<List<BoxGoodsInfo>> queryBoxListByBarcode(short selectWarehouseId, String barcode);

    @Api(".queryByBarcode")
    SimplePromise<List<SmartGoodsInfo>> queryByBarcode(short warehouseId, String barcode);

    @Api(".queryByGoodsNo")
    SimplePromise<StockGoodsInfoByGoodsNo> queryByGoodsNo(Map<String, Object> parameter);

    @Api(".queryCaseShelveInfo")
    SimplePromise<CaseShelveInfo> queryCaseShelveInfo(short warehouseId, String code);

    @Api(".queryCheckGoodsDetails")
    SimplePromise<List<PositionCheckGoodsDetail>> queryCheckGoodsDetails(short warehouseId, List<Map<String, Object>> checkList);

    @Api(".queryGoods")
    SimplePromise<List<SmartGoodsInfo>> queryGoods(short warehouseId, String barcode);

    @Api(".queryGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> queryGoodsByBarcode(short warehouseId, String barcode);

    /**
     * The four-argument overload returns SmartGoodsInfoEx under the same value as the two-argument
     * form above.
     */
    @Api(".queryGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> queryGoodsByBarcode(short warehouseId, String barcode, int arg2, int arg3);

    @Api(".queryGoodsByGoodsNo")
    SimplePromise<StockGoodsInfoByGoodsNo> queryGoodsByGoodsNo(Map map);

    @Api(".queryGoodsBySpecNo")
    SimplePromise<List<GoodsInfo>> queryGoodsBySpecNo(Map<String, Object> params);

    /**
     * Mirrors getGoodsPackInfo in value, parameters and result.
     */
    @Api("wms.GoodsPack.getGoodsPackInfo")
    SimplePromise<com.telvodor.erp3.api.dto.pack.GoodsPackInfo> queryGoodsPackInfo(int specId, short warehouseId, int zoneId, int boxId);

    @Api(".queryGoodsSpec")
    SimplePromise<List<StockSpecInfo>> queryGoodsSpec(short warehouseId, String barcode, boolean arg2, boolean arg3);

    @Api(".queryGoodsStockSpec")
    SimplePromise<List<GoodsStockSpec>> queryGoodsStockSpec(short warehouseId, String barcode, boolean arg2, boolean arg3);

    @Api(".queryGoodsStockSpecs")
    SimplePromise<List<GoodsStockSpec>> queryGoodsStockSpecs(short warehouseId, String barcode, int arg2, boolean arg3);

    @Api(".queryInspectCase")
    SimplePromise<InspectCaseInfo> queryInspectCase(short warehouseId, String code);

    @Api(".queryPackHistory")
    SimplePromise<List<Map<String, String>>> queryPackHistory(short warehouseId, int specId);

    @Api(".queryPositionCapacity")
    SimplePromise<PositionCapacityInfo> queryPositionCapacity(short warehouseId, int orderId, int specId, String result);

    /**
     * checkType is a byte, as is areaId on the wms.StockPd-bound queryQcResultByGoods. Method
     * calls do not narrow int constants, so callers pass (byte) 1, not a plain 1.
     */
    @Api(".queryPositionCheckGoods")
    SimplePromise<List<PositionCheckGoodsDetail>> queryPositionCheckGoods(short warehouseId, List<Map<String, Object>> list, byte checkType);

    @Api(".queryPositionCheckList")
    SimplePromise<List<PositionCheckGoodsDetail>> queryPositionCheckList(short warehouseId, boolean arg1, int spinnerSelectIndex, String arg3, String arg4);

    @Api(".queryPositionStock")
    SimplePromise<PositionStockInfo> queryPositionStock(short warehouseId, String barcode);

    @Api(".queryPositionStock")
    SimplePromise<List<StockPositionInfoDetail>> queryPositionStock(short warehouseId, int positionId, String barcode, boolean arg3);

    /**
     * Takes a spec id and a defect boolean, and returns one CheckGoodsPositionInfo rather than a
     * list.
     */
    @Api(".queryPositionStockBySpecId")
    SimplePromise<CheckGoodsPositionInfo> queryPositionStockBySpecId(short warehouseId, int specId, boolean defect);

    @Api(".queryPositionStockDetail")
    SimplePromise<List<StockPositionInfoDetail>> queryPositionStockDetail(short warehouseId, int positionId, String barcode, boolean arg3);

    /**
     * Overloads the three-argument queryQcResultByGoods bound to wms.StockPd. This form omits the
     * byte areaId and uses a dot-led value.
     */
    @Api(".queryQcResultByGoods")
    SimplePromise<List<PositionCheckGoodsDetail>> queryQcResultByGoods(short warehouseId, List<Map<String, Object>> pairList);

    @Api(".queryQuickMatchGoods")
    SimplePromise<List<StockSpecInfo>> queryQuickMatchGoods(short warehouseId, String barcode, int arg2, boolean arg3, int fromPositionId);

    @Api(".querySmartGoods")
    SimplePromise<List<SmartGoodsInfo>> querySmartGoods(short warehouseId, String barcode);

    @Api(".querySmartGoodsByCode")
    SimplePromise<List<SmartGoodsInfo>> querySmartGoodsByCode(short warehouseId, String scCode);

    @Api(".querySpecListByGoods")
    SimplePromise<List<StockSpecInfo>> querySpecListByGoods(short warehouseId, Map<String, String> map, boolean arg2, boolean arg3);

    @Api(".querySpecsByBarcode")
    SimplePromise<List<StockSpecInfo>> querySpecsByBarcode(short warehouseId, String specBarcode, int arg2, boolean arg3);

    @Api(".queryStockByBarcode")
    SimplePromise<List<StockSpecInfo>> queryStockByBarcode(short stockoutWarehouseId, String barcode, int arg2, boolean arg3);

    @Api(".queryStockDetailByPosition")
    SimplePromise<PositionStockInfo> queryStockDetailByPosition(short warehouseId, String barcode);

    @Api(".queryStockGoodsByBarcode")
    SimplePromise<List<StockSpecInfo>> queryStockGoodsByBarcode(short fromWarehouseId, String code, int arg2, boolean arg3);

    /**
     * The two-argument overload returns a single StockSpecInfo, unlike the three-argument
     * queryStockSpec near the top.
     */
    @Api(".queryStockSpec")
    SimplePromise<StockSpecInfo> queryStockSpec(short warehouseId, String barcode);

    @Api(".queryStockSpecByBarcode")
    SimplePromise<List<StockSpecInfo>> queryStockSpecByBarcode(short warehouseId, String code, int arg2, boolean arg3);

    @Api(".queryStockSpecsByBarcode")
    SimplePromise<List<StockSpecInfo>> queryStockSpecsByBarcode(short fromWarehouseId, String barcode, int arg2, boolean arg3);

    /**
     * Overloads the five-argument queryTopQcResult. This three-argument form drops spec_nos and
     * remark and uses a dot-led value.
     */
    @Api(".queryTopQcResult")
    SimplePromise<List<PositionCheckGoodsDetail>> queryTopQcResult(short warehouseId, boolean arg1, int selectedItemPosition);

    /**
     * Returns a raw List, so element types are unchecked and callers cast each element.
     */
    @Api(".queryZonePositions")
    SimplePromise<List> queryZonePositions(short warehouseId, int zoneId, boolean arg2);

    /**
     * sns is keyed by Map objects. In a hash-based map, Map equality and hashCode follow contents,
     * so two goods maps with equal entries share one key, and changing a key map after insertion
     * can hide its serial list. submitAllocation takes the same shapes.
     */
    @Api(".quickAllocationStockout")
    SimplePromise<Integer> quickAllocationStockout(Map<String, Object> orderInfo, List<AllocationSubmitGoodsDTO> list, int isDefectNum, String requestUuid, Map<Map<String, Object>, List<String>> sns);

    /**
     * Returns a raw Map, so values are read with casts.
     */
    @Api(".quickMatchConsign")
    SimplePromise<Map> quickMatchConsign(short warehouseId, int specId, int checkNum);

    /**
     * The wildcard lets itemParamList be, for example, a List<HashMap<String,Object>>.
     * stockSnArrayMap is keyed by Object, which is looser than the Map keys of
     * quickAllocationStockout.
     */
    @Api(".quickTransfer")
    SimplePromise<Integer> quickTransfer(Map<String, Object> params, List<? extends Map<String, Object>> itemParamList, int type, String requestId, Map<Object, List<String>> stockSnArrayMap);

    @Api(".salesSupplyShelveUp")
    SimplePromise<Void> salesSupplyShelveUp(short warehouseId, int toZoneId, List<MoveOrderDetail> arg2, Map<String, Integer> packMap, ShelveOptions arg4, String requestId);

    @Api(".scanBoxBarcode")
    SimplePromise<BoxGoodsInfo> scanBoxBarcode(short warehouseId, String barcode);

    @Api(".scanSmartGoods")
    SimplePromise<List<SmartGoodsInfo>> scanSmartGoods(short warehouseId, String barcode);

    @Api(".searchGoods")
    SimplePromise<List<SmartGoodsInfo>> searchGoods(short warehouseId, String str);

    /**
     * The four-argument overload returns SmartGoodsInfoEx; the two-argument form above returns
     * SmartGoodsInfo.
     */
    @Api(".searchGoods")
    SimplePromise<List<SmartGoodsInfoEx>> searchGoods(short warehouseId, String sn, int arg2, int orderStockoutId);

    @Api(".searchGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> searchGoodsByBarcode(short warehouseId, String barcode);

    @Api(".searchGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> searchGoodsByBarcode(short warehouseId, String barcode, int arg2, int arg3);

    @Api(".searchPositionGoods")
    SimplePromise<List<StockGoodsInfo>> searchPositionGoods(short warehouseId, String str, boolean arg2, int zoneSelectId);

    @Api(".searchSmartGoods")
    SimplePromise<List<SmartGoodsInfo>> searchSmartGoods(short warehouseId, String barcode);

    @Api(".searchSpecByBarcode")
    SimplePromise<List<StockSpecInfo>> searchSpecByBarcode(short selectWarehouseId, String sn, int arg2, boolean arg3);

    @Api(".searchStockSpec")
    SimplePromise<List<StockSpecInfo>> searchStockSpec(short fromWarehouseId, String barcode, int arg2, boolean arg3);

    @Api(".searchStockSpecs")
    SimplePromise<List<StockSpecInfo>> searchStockSpecs(short warehouseId, Map<String, Object> params, boolean arg2, boolean arg3);

    /**
     * setBoxCapacity and updateBoxCapacity take the same boxId, specId and capacity ints in the
     * same order. All three are ints, so a misordered call compiles.
     */
    @Api(".setBoxCapacity")
    SimplePromise<Void> setBoxCapacity(int boxId, int specId, int capacity);

    @Api(".shelveCaseGoods")
    SimplePromise<Void> shelveCaseGoods(int caseId, int specId, int num, int recId);

    @Api(".shelveGoods")
    SimplePromise<Void> shelveGoods(short warehouseId, int zoneId, List<MoveOrderDetail> details, Map<String, Integer> arg3, ShelveOptions options, String requestId);

    @Api(".shelveMoveOrders")
    SimplePromise<Void> shelveMoveOrders(short warehouseId, int zoneId, List<MoveOrderDetail> moveOrderDetailList, Map<String, Integer> packNoSetMap, ShelveOptions options, String requestId);

    @Api(".smartScan")
    SimplePromise<List<SmartGoodsInfo>> smartScan(short warehouseId, String barcode);

    @Api(".smartScanBarcode")
    SimplePromise<List<SmartGoodsInfo>> smartScanBarcode(short warehouseId, String barcode);

    /**
     * A three-argument overload of the Ex scan near the top, with one int arg2 in place of shopId
     * and sourceOrderId.
     */
    @Api(".smartScanInEx")
    SimplePromise<List<SmartGoodsInfoEx>> smartScanInEx(short warehouseId, String barcode, int arg2);

    @Api(".smartSearchGoods")
    SimplePromise<List<SmartGoodsInfo>> smartSearchGoods(short warehouseId, String barcode);

    /**
     * Returns a single SmartGoodsInfo rather than a list.
     */
    @Api(".stockScan")
    SimplePromise<SmartGoodsInfo> stockScan(short stockinWarehouse, String barcode, boolean arg2, int stockinZone);

    @Api(".submitAllocation")
    SimplePromise<Integer> submitAllocation(Map<String, Object> params, List<AllocationSubmitGoodsDTO> goodsDTOS, int isDefect, String requestId, Map<Map<String, Object>, List<String>> snMap);

    @Api(".submitCaseGoods")
    SimplePromise<Void> submitCaseGoods(int uid, List<Map<String, Object>> goodsList);

    @Api(".submitDefectChange")
    SimplePromise<Void> submitDefectChange(DefectChangeOrder order, List<DefectChangeOrderDetail> details, String requestId);

    @Api(".submitMoveOrder")
    SimplePromise<Void> submitMoveOrder(short warehouseId, int zoneId, List<MoveOrderDetail> moveOrderDetailList, Map<String, Integer> arg3, ShelveOptions arg4, String requestId);

    @Api(".submitPositionCheck")
    SimplePromise<Integer> submitPositionCheck(short warehouseId, List<Map<String, Object>> confirmList, String remark, byte checkType);

    @Api(".submitQc")
    SimplePromise<Integer> submitQc(StockQcOrder qcOrder, List<StockQcDetail> arg1, boolean arg2, boolean arg3);

    @Api(".submitShelveReturn")
    SimplePromise<Void> submitShelveReturn(short warehouseId, Map<String, Object> item);

    /**
     * supplyDownShelveByOrder and supplyDownShelveByZone each take one MoveOrderDetail, not a
     * list, plus the pack map.
     */
    @Api(".supplyDownShelveByOrder")
    SimplePromise<Void> supplyDownShelveByOrder(short warehouseId, MoveOrderDetail supplyDetail, Map<String, Integer> mapPack);

    @Api(".supplyDownShelveByZone")
    SimplePromise<Void> supplyDownShelveByZone(short warehouseId, MoveOrderDetail supplyDetail, Map<String, Integer> mapPack);

    @Api(".updateBoxCapacity")
    SimplePromise<Void> updateBoxCapacity(int boxId, int specId, int capacity);
}
