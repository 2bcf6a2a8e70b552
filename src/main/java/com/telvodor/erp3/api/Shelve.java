/*
 * Binds each abstract method to a dotted service name through its @Api string, under
 * wms.StockShelve, wms.GoodsPack, wms.GoodsCase, wms.PositionCapacity, wms.StockCollect or
 * setting.WarehousePosition. Every method returns a SimplePromise typed to a DTO, a list, a list
 * of maps, an Integer or Void. The interface declares no fields, so it holds no shared state and
 * its declarations impose no call order. Many StockShelve calls come in pairs whose second name
 * ends in ByZone; most pairs share a parameter list, but a few differ in arity or return type.
 * Several @Api strings are bound to more than one Java method.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.annotation.TimeOut;
import com.telvodor.erp3.api.dto.CaseInfo;
import com.telvodor.erp3.api.dto.DefectChangeOrder;
import com.telvodor.erp3.api.dto.DefectChangeOrderDetail;
import com.telvodor.erp3.api.dto.GoodsPositionCapacity;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.shelve.BoxCodeInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.dto.shelve.CollectGoodsDetailDTO;
import com.telvodor.erp3.api.dto.shelve.CollectGoodsSubmitDetailDTO;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinShelveOrders;
import com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ShelvePositionDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck.SupplyByTruckOrderDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState.AboveNumDetail;

import java.util.List;
import java.util.Map;

/**
 * The method-level strings here are complete dotted names, unlike the companion Stall interface,
 * whose type-level value holds the common prefix and whose method values begin with a dot.
 */
@Api("")
public interface Shelve {
    /**
     * Takes a single int, like fetchSupplyOrderByZone, but that variant answers with a
     * SalesShelveOrderDTO instead of a SalesSupplyOrder. Switching between the two therefore
     * changes the type the caller unpacks.
     */
    @Api("wms.StockShelve.fetchSupplyOrder")
    SimplePromise<SalesSupplyOrder> fetchSupplyOrder(int target);

    @Api("wms.StockShelve.fetchPreFreeSupplyGoodsByZone")
    @TimeOut(30 * 1000)
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreFreeSupplyGoodsByZone(short target, int target1, int target2);

    /**
     * Same parameter list and result type as fetchSupplyGoods (short, int, int, String, String),
     * so the caller changes only the method it picks to move between the zone and plain forms.
     */
    @Api("wms.StockShelve.fetchSupplyGoodsByZone")
    SimplePromise<SalesSupplyOrder> fetchSupplyGoodsByZone(short target, int target1, int target2, String target3, String target4);

    /**
     * The first parameter is an int here, while fetchPreFreeSupplyGoods takes a short in the same
     * position. An int variable passes straight through here but needs an explicit cast there,
     * because Java does not narrow int to short in a method call.
     */
    @Api("wms.StockShelve.fetchPreSupplyGoodsForBatchId")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreSupplyGoodsForBatchId(int target, int target1, int target2, String target3, String target4);

    /**
     * Both parameters are reference types, so the boxed Short may be null, which a primitive short
     * parameter could not accept.
     */
    @Api("wms.GoodsPack.getPrintData")
    SimplePromise<List<Map<String, Object>>> getPrintData(Short target, List<String> target1);

    /**
     * Bound to the same service name as fetchSpecialSourceSupplyGoods, with the same four
     * parameters, but it declares SupplyStockInGoodsInfo elements instead of
     * SalesSupplyOrderDetail. The Java method the caller picks decides which element type the
     * reply is read into.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoods")
    SimplePromise<List<SupplyStockInGoodsInfo>> fetchSpecialSourceStockInGoods(int target, int target1, int target2, String target3);

    /**
     * Same shape as getBoxCodes, a short, a list of maps and an int, and both yield BoxCodeInfo
     * lists.
     */
    @Api("wms.GoodsPack.batchCreatePackByPda")
    SimplePromise<List<BoxCodeInfo>> batchCreatePackByPda(short target, List<Map<String, Object>> target1, int target2);

    /**
     * Takes a whole list of MoveOrderDetail, whereas downPreFreeSupplyGoods and its ByZone form
     * take a single MoveOrderDetail with the same map type. The trailing boolean's meaning is not
     * visible from the declaration.
     */
    @Api("wms.StockShelve.downGoods")
    SimplePromise<Void> downGoods(short target, List<MoveOrderDetail> target1, Map<String, Integer> target2, boolean target3);

    /**
     * Shares the (short, int, int) prefix with fetchUpGoodsList, which adds a List<Integer>. Both
     * yield ShelveGoodsDetail lists.
     */
    @Api("wms.StockShelve.scanUpGoods")
    SimplePromise<List<ShelveGoodsDetail>> scanUpGoods(short target, int target1, int target2, int target3);

    /**
     * The (short, int, String, boolean) shape and the CaseGoodsInfo result recur in the
     * four-argument queryCaseGoods and in queryInspectGoods. Arguments of the same type can be
     * swapped without a compile error, so the order must follow the declaration.
     */
    @Api("wms.StockShelve.getDefaultPosition")
    SimplePromise<CaseGoodsInfo> getDefaultGoodsPosition(short target, int target1, String target2, boolean target3);

    @Api("wms.GoodsCase.queryCaseList")
    SimplePromise<List<CaseInfo>> queryCaseList(short target);

    @Api("wms.StockShelve.fetchUpGoodsList")
    SimplePromise<List<ShelveGoodsDetail>> fetchUpGoodsList(short target, int target1, int target2, List<Integer> target3);

    /**
     * Overloaded with a three-argument fetchExistSupplyOrder bound to the same service name. Java
     * picks between them by argument count: two arguments select this one and three select the
     * other.
     */
    @Api("wms.StockShelve.fetchExistSupplyOrder")
    SimplePromise<SalesSupplyOrder> fetchExistSupplyOrder(short target, int target1);

    @Api("wms.StockShelve.downPreFreeSupplyGoods")
    SimplePromise<Void> downPreFreeSupplyGoods(short target, MoveOrderDetail target1, Map<String, Integer> target2);

    /**
     * Its six-parameter shape (short, int, List<MoveOrderDetail>, Map<String, Integer>,
     * ShelveOptions, String) matches stockinShelve and submitShelve, so a caller can move between
     * the three without reshaping its arguments.
     */
    @Api("wms.StockShelve.upGoods")
    SimplePromise<Void> upGoods(short target, int target1, List<MoveOrderDetail> target2, Map<String, Integer> target3, ShelveOptions target4, String target5);

    /**
     * Unlike most fetch and get calls here, this yields a single SalesSupplyOrderDetail rather
     * than a list.
     */
    @Api("wms.StockShelve.selectSupplyGoods")
    SimplePromise<SalesSupplyOrderDetail> selectSupplyGoods(short target, int target1, int target2, int target3, int target4);

    /**
     * The map's values are typed only as Object, so the compiler checks neither the keys nor the
     * value types the service expects.
     */
    @Api("wms.StockShelve.clearDelaySupplyStatus")
    SimplePromise<Void> clearDelaySupplyStatus(Map<String, Object> target);

    /**
     * Belongs to the wms.GoodsCase group and takes only an int, with no short argument.
     */
    @Api("wms.GoodsCase.clear")
    SimplePromise<Void> clearCase(int target);

    @Api("wms.StockShelve.partBackSupplyOrderByZone")
    SimplePromise<Void> partBackSupplyOrderByZone(int target);

    /**
     * Same (short, int, List<Map<String, Object>>) shape and ShelvePositionDTO list as
     * queryGoodsPosition, though the two are bound to different service groups.
     */
    @Api("wms.PositionCapacity.getDefaultPosition")
    SimplePromise<List<ShelvePositionDTO>> getDefaultPositionCapacity(short target, int target1, List<Map<String, Object>> target2);

    /**
     * All three parameters are boxed Integer, so null is accepted for any of them. An int argument
     * is autoboxed at the call.
     */
    @Api("wms.GoodsPack.updateGauge")
    SimplePromise<Void> updateGauge(Integer target, Integer target1, Integer target2);

    /**
     * Like the other downSupplyGoods* calls this yields an Integer, whereas downGoods and
     * downPreFreeSupplyGoods yield Void.
     */
    @Api("wms.StockShelve.downSupplyGoodsByPatrol")
    SimplePromise<Integer> downSupplyGoodsByPatrol(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2);

    /**
     * The only method taking DefectChangeOrder types, a header plus a detail list followed by a
     * String.
     */
    @Api("wms.StockShelve.upGoodsDefectChange")
    SimplePromise<Void> upGoodsDefectChange(DefectChangeOrder target, List<DefectChangeOrderDetail> target1, String target2);

    /**
     * All four parameters are int, so the compiler cannot catch arguments passed in the wrong
     * order. batchShelveCase instead carries its rows as a list of maps.
     */
    @Api("wms.GoodsCase.shelve")
    SimplePromise<Void> shelveCase(int target, int target1, int target2, int target3);

    @Api("wms.StockShelve.partBackSupplyOrder")
    SimplePromise<Void> partBackSupplyOrder(int target);

    /**
     * One of two calls under the setting root rather than wms. It has the same (int, int) shape as
     * getAllPositionDistrictNo.
     */
    @Api("setting.WarehousePosition.getAllPositionAisleNo")
    SimplePromise<List<String>> getAllPositionAisleNo(int target, int target1);

    /**
     * Same (short, String) shape and CollectGoodsDetailDTO list as getDownCollectDetails. The
     * matching submit calls, upCollectGoods and downCollectGoods, both take a
     * CollectGoodsSubmitDetailDTO.
     */
    @Api("wms.StockCollect.getUpCollectDetails")
    SimplePromise<List<CollectGoodsDetailDTO>> getUpCollectDetails(short target, String target1);

    @Api("wms.StockShelve.stepUpSupplyGoodsByZone")
    SimplePromise<Void> stepUpSupplyGoodsByZone(int target, SupplyOrderDetail target1, Map<String, Integer> target2);

    /**
     * Overloaded with a five-argument getGoodsInfoForDown bound to the same service name. This
     * six-argument form yields a list, and the other yields a single SalesSupplyOrderDetail.
     */
    @Api("wms.StockShelve.getGoodsInfoForDown")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsInfoForDown(short target, int target1, int target2, int target3, String target4, boolean target5);

    /**
     * The String comes before the short here, the reverse of most methods. Swapping them does not
     * compile because the types differ.
     */
    @Api("wms.StockShelve.fetchCartSupplyOrderByZone")
    SimplePromise<SupplyByTruckOrderDto> fetchCartSupplyOrderByZone(String target, short target1);

    @Api("wms.StockShelve.getPositionAndCapacityInfo")
    SimplePromise<PositionCapacityInfo> getPositionAndCapacityInfo(short target, int target1, int target2, String target3);

    /**
     * The seven-parameter shape (short, int, int, List<Map<String, Object>>, int, int, boolean)
     * and the result list match submitDispatchCase. That declaration names the same nested
     * AboveNumDetail type through its direct import.
     */
    @Api("wms.GoodsCase.batchAddGoods")
    SimplePromise<List<CaseGoodsErrorState.AboveNumDetail>> batchAddGoods(short target, int target1, int target2, List<Map<String, Object>> target3, int target4, int target5, boolean target6);

    /**
     * Yields one GoodsPositionCapacity, while scanSpec, scanGoods and getGoodsCapacityList yield
     * lists of that type.
     */
    @Api("wms.PositionCapacity.getCapacityByPosition")
    SimplePromise<GoodsPositionCapacity> getCapacityByPosition(short target, String target1);

    /**
     * Same (int, String) shape and ShelveGoodsDetail list as the two-argument queryCaseGoods.
     */
    @Api("wms.StockShelve.getAndClearCaseGoods")
    SimplePromise<List<ShelveGoodsDetail>> getAndClearCaseGoods(int target, String target1);

    /**
     * Takes the int first and yields one GoodsPackInfo. queryGoodsPackInfo puts a String first and
     * yields a list.
     */
    @Api("wms.GoodsPack.getGoodsPackInfo")
    SimplePromise<GoodsPackInfo> getGoodsPackInfo(int target, short target1, int target2, int target3);

    @Api("wms.StockShelve.fetchExistSupplyOrderByZone")
    SimplePromise<SalesSupplyOrder> fetchExistSupplyOrderByZone(short target, int target1);

    @Api("wms.GoodsCase.getDetail")
    SimplePromise<List<CaseGoodsData>> getCaseGoodsDetail(int target, int target1);

    /**
     * Overloaded with a three-argument fetchSupplyGoods bound to the same service name, so
     * dropping the two Strings silently selects the other declaration.
     */
    @Api("wms.StockShelve.fetchSupplyGoods")
    SimplePromise<SalesSupplyOrder> fetchSupplyGoods(short target, int target1, int target2, String target3, String target4);

    @Api("setting.WarehousePosition.getAllPositionDistrictNo")
    SimplePromise<List<String>> getAllPositionDistrictNo(int target, int target1);

    /**
     * Yields the same CaseShelveInfo as getCaseInfoByCaseNo, but that method takes an int first
     * rather than a short.
     */
    @Api("wms.GoodsCase.scan")
    SimplePromise<CaseShelveInfo> scanCase(short target, String target1);

    /**
     * Its boolean parameter is the last of three.
     */
    @Api("wms.PositionCapacity.updatePreservePosition")
    SimplePromise<Void> updatePreservePosition(int target, int target1, boolean target2);

    /**
     * The only declaration that yields InspectCaseInfo.
     */
    @Api("wms.GoodsCase.getDetailByCaseNoForInspect")
    SimplePromise<InspectCaseInfo> getCaseDetailByNoForInspect(short target, String target1);

    @Api("wms.StockShelve.upSupplyGoodsByZone")
    SimplePromise<Void> upSupplyGoodsByZone(int target, SupplyOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.downSupplyGoodsPreByZone")
    SimplePromise<Integer> downSupplyGoodsPreByZone(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.fetchPreSupplyGoodsByZone")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreSupplyGoodsByZone(int target, int target1, int target2, String target3, String target4);

    @Api("wms.StockShelve.fetchPreFreeSupplyGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreFreeSupplyGoods(short target, int target1, int target2, String target3, String target4);

    /**
     * Same (short, int, List<Integer>, int) shape as hideGoods, differing only in the bound
     * service name.
     */
    @Api("wms.StockShelve.hideGoodsByZone")
    SimplePromise<Void> hideGoodsByZone(short target, int target1, List<Integer> target2, int target3);

    @Api("wms.StockShelve.getDelaySupplyList")
    SimplePromise<List<SalesSupplyOrderDetail>> getDelaySupplyList(short target, int target1, String target2);

    @Api("wms.StockShelve.hideGoods")
    SimplePromise<Void> hideGoods(short target, int target1, List<Integer> target2, int target3);

    /**
     * Second binding of this service name, beside fetchSpecialSourceStockInGoods, with the same
     * parameters but SalesSupplyOrderDetail elements.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchSpecialSourceSupplyGoods(int target, int target1, int target2, String target3);

    @Api("wms.StockCollect.upCollectGoods")
    SimplePromise<Void> upCollectGoods(short target, CollectGoodsSubmitDetailDTO target1);

    /**
     * Takes each case row as an untyped map, so the row fields are not checked at compile time.
     */
    @Api("wms.GoodsCase.batchShelve")
    SimplePromise<Void> batchShelveCase(int target, List<Map<String, Object>> target1);

    @Api("wms.GoodsCase.addGoods")
    SimplePromise<Void> addCaseGoods(int target, int target1, int target2, int target3, List<Map<String, Object>> target4);

    /**
     * Passes its payload as a Map<String, Object> after the short, like clearDelaySupplyStatus and
     * positionCheck, which take the map alone.
     */
    @Api("wms.StockShelve.specBackSupplyOrder")
    SimplePromise<Void> specBackSupplyOrder(short target, Map<String, Object> target1);

    @Api("wms.StockShelve.fetchPreSupplyGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreSupplyGoods(int target, int target1, int target2, String target3, String target4);

    /**
     * Same header-map plus detail-map-list shape and SalesSupplyOrder result as createUpOrder.
     */
    @Api("wms.StockShelve.createUpOrderByZone")
    SimplePromise<SalesSupplyOrder> createUpOrderByZone(Map<String, Object> target, List<Map<String, Object>> target1);

    /**
     * The only pack query that takes a String first.
     */
    @Api("wms.GoodsPack.queryGoodsPackInfo")
    SimplePromise<List<GoodsPackInfo>> queryGoodsPackInfo(String target, short target1, int target2, int target3);

    @Api("wms.StockShelve.getGoodsByDefaultPosition")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsByDefaultPosition(short target, int target1, String target2);

    @Api("wms.StockShelve.checkDownGoods")
    SimplePromise<Void> checkDownGoods(short target, int target1, int target2, boolean target3);

    /**
     * Both parameters are boxed, so either may be null.
     */
    @Api("wms.GoodsPack.getRecentList")
    SimplePromise<List<Map<String, Object>>> getRecentPackList(Short target, Integer target1);

    @Api("wms.GoodsCase.getGoodsList")
    SimplePromise<List<CaseGoodsInfo>> getCaseGoodsList(int target);

    /**
     * One of the few calls that yields a bare Integer without taking a SupplyOrder.
     */
    @Api("wms.StockShelve.getSupplyCartId")
    SimplePromise<Integer> getSupplyCartId(String target, short target1);

    @Api("wms.StockShelve.checkDownGoodsByZone")
    SimplePromise<Void> checkDownGoodsByZone(short target, int target1, int target2, boolean target3);

    /**
     * Same (int, List<SupplyOrderDetail>) shape and SalesSupplyOrder result as
     * checkSupplyOrderByZone and finishUpShelve.
     */
    @Api("wms.StockShelve.checkSupplyOrder")
    SimplePromise<SalesSupplyOrder> checkSupplyOrder(int target, List<SupplyOrderDetail> target1);

    @Api("wms.StockShelve.finishDownOrder")
    SimplePromise<Void> finishDownOrder(int target);

    /**
     * Shares its Java name with an updatePickPosition bound to wms.StockShelve. That one starts
     * with a byte and takes six arguments, so arity alone picks the service group.
     */
    @Api("wms.PositionCapacity.updatePickPosition")
    SimplePromise<Void> updatePickPosition(int target, int target1, int target2, int target3, boolean target4);

    @Api("wms.StockShelve.checkSupplyOrderByZone")
    SimplePromise<SalesSupplyOrder> checkSupplyOrderByZone(int target, List<SupplyOrderDetail> target1);

    @Api("wms.StockShelve.downSupplyGoodsByZone")
    SimplePromise<Integer> downSupplyGoodsByZone(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.upSupplyGoods")
    SimplePromise<Void> upSupplyGoods(int target, SupplyOrderDetail target1, Map<String, Integer> target2);

    /**
     * Adds a trailing int to the parameters of downSupplyGoods. downSupplyGoodsCartByZone repeats
     * this shape.
     */
    @Api("wms.StockShelve.downSupplyGoodsCart")
    SimplePromise<Integer> downSupplyGoodsCart(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2, int target3);

    @Api("wms.StockShelve.downPreFreeSupplyGoodsByZone")
    SimplePromise<Void> downPreFreeSupplyGoodsByZone(short target, MoveOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.getGoodsInfo")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsInfo(int target, int target1, int target2, int target3, String target4);

    /**
     * Same (String, int) shape and GoodsPositionCapacity list as scanGoods and
     * getGoodsCapacityList.
     */
    @Api("wms.PositionCapacity.scanSpec")
    SimplePromise<List<GoodsPositionCapacity>> scanSpec(String target, int target1);

    /**
     * Takes a trailing String like downSupplyGoodsPre, whose ByZone form drops it.
     */
    @Api("wms.StockShelve.downPreSupplyGoodsForBatchId")
    SimplePromise<Integer> downPreSupplyGoodsForBatchId(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2, String target3);

    @Api("wms.StockShelve.fetchGoodsListByStockInOrders")
    SimplePromise<StockinShelveOrders> fetchGoodsListByStockInOrders(short target, int target1, String target2);

    /**
     * Unlike fetchSpecialSourceSupplyGoods, the ByZone form has no String parameter. It is also
     * bound twice, here and by fetchSpecialSourceStockInGoodsByZone.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoodsByZone")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchSpecialSourceSupplyGoodsByZone(int target, int target1, int target2);

    @Api("wms.StockShelve.downSupplyGoodsPre")
    SimplePromise<Integer> downSupplyGoodsPre(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2, String target3);

    /**
     * Same service name and three ints as fetchSpecialSourceSupplyGoodsByZone, read instead as
     * SupplyStockInGoodsInfo elements.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoodsByZone")
    SimplePromise<List<SupplyStockInGoodsInfo>> fetchSpecialSourceStockInGoodsByZone(int target, int target1, int target2);

    @Api("wms.StockCollect.getDownCollectDetails")
    SimplePromise<List<CollectGoodsDetailDTO>> getDownCollectDetails(short target, String target1);

    @Api("wms.StockShelve.downSupplyGoods")
    SimplePromise<Integer> downSupplyGoods(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2);

    /**
     * Same (short, String) shape and SmartGoodsInfo list as searchSupplyGoods.
     */
    @Api("wms.StockShelve.supplyScanUpGoods")
    SimplePromise<List<SmartGoodsInfo>> supplyScanUpGoods(short target, String target1);

    @Api("wms.StockShelve.fetchSpecialSourceGoodsInfo")
    SimplePromise<List<ShelveGoodsDetail>> fetchSpecialSourceGoodsInfo(short target, int target1, int target2);

    @Api("wms.StockShelve.getGoodsInfoByZoneForDown")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsInfoByZoneForDown(short target, int target1, int target2, int target3, String target4, boolean target5);

    /**
     * Yields a SupplyOrder rather than a SalesSupplyOrder, with the same shape as
     * getFixedOrderGoods.
     */
    @Api("wms.StockShelve.fetchSelectSupplyGoods")
    SimplePromise<SupplyOrder> fetchSelectSupplyGoods(short target, int target1, int target2, List<Integer> target3);

    @Api("wms.StockShelve.batchAddCaseGoods")
    SimplePromise<Void> batchAddCaseGoods(int target, List<Map<String, Object>> target1);

    /**
     * The only declaration yielding SalesShelveOrderDTO.
     */
    @Api("wms.StockShelve.fetchSupplyOrderByZone")
    SimplePromise<SalesShelveOrderDTO> fetchSupplyOrderByZone(int target);

    @Api("wms.StockCollect.downCollectGoods")
    SimplePromise<Void> downCollectGoods(short target, CollectGoodsSubmitDetailDTO target1);

    @Api("wms.StockShelve.resetOperator")
    SimplePromise<Void> resetOperator(int target);

    @Api("wms.StockShelve.createUpOrder")
    SimplePromise<SalesSupplyOrder> createUpOrder(Map<String, Object> target, List<Map<String, Object>> target1);

    @Api("wms.StockShelve.downSupplyGoodsCartByZone")
    SimplePromise<Integer> downSupplyGoodsCartByZone(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2, int target3);

    /**
     * Boxed and primitive parameters are mixed: null is accepted for the Short and Integer ones
     * but not for the two int parameters.
     */
    @Api("wms.GoodsPack.batchCreate")
    SimplePromise<List<String>> batchCreatePack(Short target, Integer target1, int target2, Integer target3, Integer target4, String target5, int target6, Integer target7);

    @Api("wms.StockShelve.fetchCartSupplyOrder")
    SimplePromise<SupplyByTruckOrderDto> fetchCartSupplyOrder(String target, short target1);

    /**
     * Its map is Map<String, Object>, while the other add* calls take Map<String, Integer>, so its
     * values are unchecked.
     */
    @Api("wms.StockShelve.addDownGoods")
    SimplePromise<Integer> addDownGoods(SupplyOrder supplyOrder, SupplyOrderDetail downGoods, Map<String, Object> map);

    /**
     * Differs from addSupplyDetailByBatch only in the bound service name. The zone form drops the
     * trailing String.
     */
    @Api("wms.StockShelve.addSupplyDetail")
    SimplePromise<Integer> addSupplyDetail(SupplyOrder supplyOrder, SupplyOrderDetail detail, Map<String, Integer> packMap, String distributeNoFrom);

    @Api("wms.StockShelve.addSupplyDetailByBatch")
    SimplePromise<Integer> addSupplyDetailByBatch(SupplyOrder supplyOrder, SupplyOrderDetail detail, Map<String, Integer> packMap, String distributeNoFrom);

    @Api("wms.StockShelve.addSupplyDetailByZone")
    SimplePromise<Integer> addSupplyDetailByZone(SupplyOrder supplyOrder, SupplyOrderDetail detail, Map<String, Integer> packMap);

    /**
     * Shares its parameter types with addSupplyOrderDetailByZone and with addSupplyDetailByZone.
     */
    @Api("wms.StockShelve.addSupplyOrderDetail")
    SimplePromise<Integer> addSupplyOrderDetail(SupplyOrder supplyOrder, SupplyOrderDetail orderDetail, Map<String, Integer> packMap);

    @Api("wms.StockShelve.addSupplyOrderDetailByZone")
    SimplePromise<Integer> addSupplyOrderDetailByZone(SupplyOrder supplyOrder, SupplyOrderDetail detail, Map<String, Integer> packNoMap);

    /**
     * The add* calls before this one yield Integer, but this one yields Void.
     */
    @Api("wms.StockShelve.addUpShelveDetail")
    SimplePromise<Void> addUpShelveDetail(int orderId, SupplyOrderDetail goodsInfoNew, Map<String, Integer> packMap);

    /**
     * Same eight-parameter shape as submitPackBox; only the last parameter is boxed and may be
     * null.
     */
    @Api("wms.GoodsPack.batchCreatePackBox")
    SimplePromise<List<String>> batchCreatePackBox(short warehouseId, int arg1, int arg2, int boxId, int arg4, String arg5, int arg6, Integer servicePrinterId);

    @Api("wms.StockShelve.cancelSupplyOrder")
    SimplePromise<Void> cancelSupplyOrder(int recId);

    /**
     * The four check* declarations from here on share one (short, int, int, boolean) shape and
     * yield Void.
     */
    @Api("wms.StockShelve.checkSpecInZone")
    SimplePromise<Void> checkSpecInZone(short warehouseId, int toZoneId, int specId, boolean arg3);

    @Api("wms.StockShelve.checkSpecZone")
    SimplePromise<Void> checkSpecZone(short warehouseId, int toZoneId, int specId, boolean arg3);

    @Api("wms.StockShelve.checkSupplyGoods")
    SimplePromise<Void> checkSupplyGoods(short warehouseId, int toZoneId, int specId, boolean arg3);

    @Api("wms.StockShelve.checkSupplyGoodsByZone")
    SimplePromise<Void> checkSupplyGoodsByZone(short warehouseId, int toZoneId, int specId, boolean arg3);

    @Api("wms.StockShelve.fetchExistSupplyOrder")
    SimplePromise<SalesSupplyOrder> fetchExistSupplyOrder(short warehouseId, int fromZoneId, int toZoneId);

    @Api("wms.StockShelve.fetchSupplyGoods")
    SimplePromise<SalesSupplyOrder> fetchSupplyGoods(short warehouseId, int fromZoneId, int toZoneId);

    @Api("wms.StockShelve.fillUpGoods")
    SimplePromise<List<ShelveGoodsDetail>> fillUpGoods(short warehouseId, int zoneId, int fromPositionId, List<Integer> goodsIdList);

    @Api("wms.StockShelve.finishReturnGoods")
    SimplePromise<Void> finishReturnGoods(int orderId);

    @Api("wms.StockShelve.finishUpShelve")
    SimplePromise<SalesSupplyOrder> finishUpShelve(int orderId, List<SupplyOrderDetail> details);

    @Api("wms.StockShelve.getBoxCodes")
    SimplePromise<List<BoxCodeInfo>> getBoxCodes(short warehouseId, List<Map<String, Object>> codeList, int arg2);

    @Api("wms.GoodsCase.getCaseInfoByCaseNo")
    SimplePromise<CaseShelveInfo> getCaseInfoByCaseNo(int warehouseId, String barcode);

    @Api("wms.StockCollect.getCollectGoodsList")
    SimplePromise<List<CollectGoodsDetailVO>> getCollectGoodsList(short warehouseId, String barcode);

    /**
     * Declared with a raw List, so its elements come back as Object and each caller must cast
     * them.
     */
    @Api("wms.StockCollect.getCollectUpGoodsList")
    SimplePromise<List> getCollectUpGoodsList(short arg0, String arg1);

    @Api("wms.StockShelve.getExistSupplyOrder")
    SimplePromise<SalesSupplyOrder> getExistSupplyOrder(short warehouseId, int toZoneId);

    @Api("wms.StockShelve.getExistUpShelveOrder")
    SimplePromise<SalesSupplyOrder> getExistUpShelveOrder(short warehouseId, int toZoneId);

    @Api("wms.StockShelve.getFixedOrderGoods")
    SimplePromise<SupplyOrder> getFixedOrderGoods(short warehouseId, int fromZoneId, int toZoneId, List<Integer> specIds);

    @Api("wms.PositionCapacity.getGoodsCapacityList")
    SimplePromise<List<GoodsPositionCapacity>> getGoodsCapacityList(String barcode, int positionId);

    @Api("wms.GoodsCase.getGoodsCaseDetail")
    SimplePromise<List<SalesBatchPickGoodsDetail>> getGoodsCaseDetail(int caseId, int zoneId);

    /**
     * The five-argument overload of getGoodsInfoForDown, yielding a single detail rather than a
     * list.
     */
    @Api("wms.StockShelve.getGoodsInfoForDown")
    SimplePromise<SalesSupplyOrderDetail> getGoodsInfoForDown(short warehouseId, int fromZoneId, int toZoneId, int specId, String currentPositionNo);

    /**
     * Same (short, int) shape and list-of-maps result as queryPackNosBySpec.
     */
    @Api("wms.GoodsPack.getGoodsPackNos")
    SimplePromise<List<Map<String, Object>>> getGoodsPackNos(short warehouseId, int specId);

    @Api("wms.GoodsPack.getPackBoxPrintInfo")
    SimplePromise<List<Map<String, Object>>> getPackBoxPrintInfo(short warehouseId, List<String> packNos);

    @Api("wms.GoodsPack.getPackCodePrintData")
    SimplePromise<List<Map<String, Object>>> getPackCodePrintData(short warehouseId, List<String> codeList);

    @Api("wms.GoodsPack.getPackPrintData")
    SimplePromise<List<Map<String, Object>>> getPackPrintData(short warehouseId, List<String> boxesNo);

    /**
     * The (short, int, int, int, String, boolean) shape and detail-list result recur across the
     * position, spec and zone goods queries.
     */
    @Api("wms.StockShelve.getPositionDownGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> getPositionDownGoods(short warehouseId, int fromZoneId, int toZoneId, int specId, String currentPositionNo, boolean arg5);

    @Api("wms.StockShelve.getPositionGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> getPositionGoods(short warehouseId, int fromZoneId, int toZoneId, int specId, String positionNo, boolean arg5);

    /**
     * Same shape and PositionCapacityInfo result as getPositionAndCapacityInfo.
     */
    @Api("wms.StockShelve.getPositionStock")
    SimplePromise<PositionCapacityInfo> getPositionStock(short warehouseId, int zoneId, int specId, String positionNo);

    @Api("wms.GoodsPack.getRecentPackBoxList")
    SimplePromise<List<String>> getRecentPackBoxList(short warehouseId, int specId);

    /**
     * Its int specId takes the place where getShelveGoodsStock has a List<Integer>, and
     * querySpecShelveDetails matches this shape.
     */
    @Api("wms.StockShelve.getShelveGoodsDetails")
    SimplePromise<List<ShelveGoodsDetail>> getShelveGoodsDetails(short warehouseId, int zoneId, int specId, int fromPositionId);

    @Api("wms.StockShelve.getShelveGoodsStock")
    SimplePromise<List<ShelveGoodsDetail>> getShelveGoodsStock(short warehouseId, int zoneId, int fromPositionId, List<Integer> specIds);

    /**
     * Yields GoodsPackInfo although it is bound under wms.StockShelve.
     */
    @Api("wms.StockShelve.getStall")
    SimplePromise<List<GoodsPackInfo>> getStall(String text, short warehouseId, int zoneId, int specId);

    /**
     * The plain, ByBatch and ByZone getSupplyGoods variants share one parameter list.
     */
    @Api("wms.StockShelve.getSupplyGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> getSupplyGoods(short warehouseId, int fromZoneId, int toZoneId, String distributeNoFrom, String distributeNoTo);

    @Api("wms.StockShelve.getSupplyGoodsByBatch")
    SimplePromise<List<SalesSupplyOrderDetail>> getSupplyGoodsByBatch(short warehouseId, int fromZoneId, int toZoneId, String distributeNoFrom, String distributeNoTo);

    @Api("wms.StockShelve.getSupplyGoodsBySpec")
    SimplePromise<List<SalesSupplyOrderDetail>> getSupplyGoodsBySpec(short warehouseId, int fromZoneId, int toZoneId, int specId, String currentPositionNo, boolean arg5);

    @Api("wms.StockShelve.getSupplyGoodsByZone")
    SimplePromise<List<SalesSupplyOrderDetail>> getSupplyGoodsByZone(short warehouseId, int fromZoneId, int toZoneId, String distributeNoFrom, String distributeNoTo);

    /**
     * Same shape and SalesSupplyOrder result as getSupplyOrder and querySupplyOrder.
     */
    @Api("wms.StockShelve.getSupplyGoodsInfo")
    SimplePromise<SalesSupplyOrder> getSupplyGoodsInfo(short warehouseId, int fromZoneId, int toZoneId, String fromDistributNo, String distributNo);

    @Api("wms.StockShelve.getSupplyOrder")
    SimplePromise<SalesSupplyOrder> getSupplyOrder(short warehouseId, int fromZoneId, int toZoneId, String fromDistributeNo, String arg4);

    @Api("wms.StockShelve.getSupplyTruckOrder")
    SimplePromise<SupplyByTruckOrderDto> getSupplyTruckOrder(String barcode, short warehouseId);

    @Api("wms.StockShelve.getTruckSupplyOrder")
    SimplePromise<SupplyByTruckOrderDto> getTruckSupplyOrder(String barcode, short warehouseId);

    @Api("wms.StockShelve.getUpShelveGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> getUpShelveGoods(short warehouseId, int arg1, int toZoneId, String distributNo);

    @Api("wms.StockShelve.getUpShelveOrder")
    SimplePromise<SalesSupplyOrder> getUpShelveOrder(int recId);

    /**
     * The (short, int, List<Integer>, int) shape recurs in markSupplyGoods, setNotSupply,
     * updateSpecFlag and updateSupplySpecs.
     */
    @Api("wms.StockShelve.markNotSupply")
    SimplePromise<Void> markNotSupply(short warehouseId, int toZoneId, List<Integer> specIds, int updateGoodsInfo);

    @Api("wms.StockShelve.markSupplyGoods")
    SimplePromise<Void> markSupplyGoods(short warehouseId, int toZoneId, List<Integer> specIds, int uniqueCode);

    @Api("wms.StockShelve.positionCheck")
    SimplePromise<Void> positionCheck(Map<String, Object> params);

    @Api("wms.StockShelve.putBackAll")
    SimplePromise<Void> putBackAll(int orderId);

    /**
     * Overloaded with a four-argument queryCaseGoods bound to the same service name. Java picks by
     * arity, and the two yield different types.
     */
    @Api("wms.GoodsCase.queryCaseGoods")
    SimplePromise<List<ShelveGoodsDetail>> queryCaseGoods(int warehouseId, String caseNo);

    @Api("wms.GoodsCase.queryCaseGoods")
    SimplePromise<CaseGoodsInfo> queryCaseGoods(short warehouseId, int zoneId, String barcode, boolean arg3);

    /**
     * Raw List result, so its elements arrive as Object.
     */
    @Api("wms.StockShelve.queryDistributeNoList")
    SimplePromise<List> queryDistributeNoList(short warehouseId, int zoneId);

    @Api("wms.StockShelve.queryDownGoodsByPosition")
    SimplePromise<List<SalesSupplyOrderDetail>> queryDownGoodsByPosition(short warehouseId, int fromZoneId, int toZoneId, int specId, String currentPositionNo, boolean arg5);

    @Api("wms.StockShelve.queryGoodsPosition")
    SimplePromise<List<ShelvePositionDTO>> queryGoodsPosition(short selectWarehouseId, int selectZoneId, List<Map<String, Object>> list);

    @Api("wms.StockShelve.queryInspectGoods")
    SimplePromise<CaseGoodsInfo> queryInspectGoods(short warehouseId, int zoneId, String action, boolean defect);

    @Api("wms.GoodsPack.queryPackBoxPrintData")
    SimplePromise<List<Map<String, Object>>> queryPackBoxPrintData(short warehouseId, List<String> packnos);

    @Api("wms.GoodsPack.queryPackNosBySpec")
    SimplePromise<List<Map<String, Object>>> queryPackNosBySpec(short warehouseId, int specId);

    @Api("wms.StockShelve.queryPositionStock")
    SimplePromise<List<SalesSupplyOrderDetail>> queryPositionStock(short warehouseId, int zoneId, int toZoneId, int specId, String positionNo);

    @Api("wms.StockShelve.queryShelveOrder")
    SimplePromise<StockinShelveOrders> queryShelveOrder(short shopId, int zoneId, String orderNumber);

    @Api("wms.StockShelve.queryShelvePositions")
    SimplePromise<List<ShelveGoodsDetail>> queryShelvePositions(short shopId, int zoneId, int fromPositionId, List<Integer> specIds);

    @Api("wms.StockShelve.querySpecShelveDetails")
    SimplePromise<List<ShelveGoodsDetail>> querySpecShelveDetails(short shopId, int zoneId, int specId, int fromPositionId);

    @Api("wms.StockShelve.querySupplyOrder")
    SimplePromise<SalesSupplyOrder> querySupplyOrder(short warehouseId, int fromZoneId, int toZoneId, String fromDistributeNo, String arg4);

    @Api("wms.StockShelve.querySupplyOrderDetails")
    SimplePromise<List<SalesSupplyOrderDetail>> querySupplyOrderDetails(short warehouseId, int zoneId, String distributNo);

    @Api("wms.StockShelve.queryZoneAisles")
    SimplePromise<List<String>> queryZoneAisles(short warehouseId, int zoneId);

    @Api("wms.StockShelve.queryZoneGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> queryZoneGoods(short warehouseId, int fromZoneId, int toZoneId, int specId, String positionNo, boolean arg5);

    @Api("wms.GoodsCase.returnCaseGoods")
    SimplePromise<Void> returnCaseGoods(int caseId, List<Map<String, Object>> list);

    /**
     * Uses Map<Object, Object>, so neither its keys nor its values are typed.
     */
    @Api("wms.StockShelve.saveSupplyOrderDetail")
    SimplePromise<Integer> saveSupplyOrderDetail(SupplyOrder supplyOrder, SupplyOrderDetail submitOrderDetail, Map<Object, Object> arg2, int cartId);

    @Api("wms.StockShelve.scanGoods")
    SimplePromise<List<GoodsPositionCapacity>> scanGoods(String currentPositionNo, int positionId);

    @Api("wms.StockShelve.searchSupplyGoods")
    SimplePromise<List<SmartGoodsInfo>> searchSupplyGoods(short warehouseId, String barcode);

    @Api("wms.StockShelve.setNotSupply")
    SimplePromise<Void> setNotSupply(short warehouseId, int toZoneId, List<Integer> notDownSpecIds, int arg3);

    @Api("wms.StockShelve.stockinShelve")
    SimplePromise<Void> stockinShelve(short warehouseId, int zoneId, List<MoveOrderDetail> arg2, Map<String, Integer> specPackNoSetMap, ShelveOptions options, String requestId);

    @Api("wms.GoodsCase.submitCaseGoods")
    SimplePromise<Void> submitCaseGoods(int caseRecId, int employeeId, int arg2, int arg3, List<Map<Object, Object>> goodsMaps);

    /**
     * Same shape and AboveNumDetail list as batchAddGoods.
     */
    @Api("wms.GoodsCase.submitDispatchCase")
    SimplePromise<List<AboveNumDetail>> submitDispatchCase(short warehouseId, int arg1, int defect, List<Map<String, Object>> data, int caseId, int operateId, boolean allowShort);

    @Api("wms.GoodsPack.submitPackBox")
    SimplePromise<List<String>> submitPackBox(short warehouseId, int specId, int packCount, int boxId, int positionId, String arg5, int boxCount, Integer printerId);

    @Api("wms.StockShelve.submitShelve")
    SimplePromise<Void> submitShelve(short warehouseId, int zoneId, List<MoveOrderDetail> arg2, Map<String, Integer> arg3, ShelveOptions options, String requestId);

    /**
     * Overloaded with a two-argument submitSupplyOrder bound to the same service name. This one
     * yields Void and the other a SalesSupplyOrder.
     */
    @Api("wms.StockShelve.submitSupplyOrder")
    SimplePromise<Void> submitSupplyOrder(int recId);

    @Api("wms.StockShelve.submitSupplyOrder")
    SimplePromise<SalesSupplyOrder> submitSupplyOrder(int recId, List<Object> arg1);

    /**
     * Object and a raw List accept any argument; an int orderId is autoboxed to Integer.
     */
    @Api("wms.StockShelve.submitUpShelve")
    SimplePromise<SalesSupplyOrder> submitUpShelve(Object orderId, List goods);

    /**
     * Its map carries String values, unlike the Integer pack maps the other supply calls take.
     */
    @Api("wms.StockShelve.supplyUpShelve")
    SimplePromise<Void> supplyUpShelve(int orderId, SupplyOrderDetail orderDetail, Map<String, String> barcodeUpMap);

    @Api("wms.StockShelve.updateDefaultPosition")
    SimplePromise<Void> updateDefaultPosition(int specId, int positionId, boolean isDefaultPosition);

    @Api("wms.GoodsPack.updateGoodsBoxCapacity")
    SimplePromise<Void> updateGoodsBoxCapacity(int boxId, int specId, int num);

    /**
     * The byte first parameter requires a cast from int variables, because invocation does not
     * narrow int to byte.
     */
    @Api("wms.StockShelve.updatePickPosition")
    SimplePromise<Void> updatePickPosition(byte type, int targetId, int positionId, int minNum, int maxNum, boolean isReplace);

    @Api("wms.PositionCapacity.updatePositionCapacity")
    SimplePromise<Void> updatePositionCapacity(int specId, int positionId, int minCapacity, int maxCapacity, boolean isDefaultPosition);

    @Api("wms.StockShelve.updateSpecFlag")
    SimplePromise<Void> updateSpecFlag(short warehouseId, int toZoneId, List<Integer> flagSpecIdList, int flag);

    @Api("wms.StockShelve.updateSupplySpecs")
    SimplePromise<Void> updateSupplySpecs(short warehouseId, int toZoneId, List<Integer> specIdList, int type);

    /**
     * Four int parameters, so argument order is unchecked by the compiler.
     */
    @Api("wms.StockShelve.upShelve")
    SimplePromise<Void> upShelve(int caseId, int specId, int shelveNum, int positionId);

    /**
     * Raw Map, so its entries are untyped.
     */
    @Api("wms.StockShelve.upShelveGoods")
    SimplePromise<Void> upShelveGoods(int orderId, SupplyOrderDetail supplyOrderDetail, Map mapExtendBarcode);

    /**
     * Same shape as upSupplyGoods and addUpShelveDetail.
     */
    @Api("wms.StockShelve.upShelveSupplyGoods")
    SimplePromise<Void> upShelveSupplyGoods(int orderId, SupplyOrderDetail detail, Map<String, Integer> packMap);
}
