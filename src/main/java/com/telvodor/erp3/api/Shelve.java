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

import java.util.List;
import java.util.Map;

@Api("")
public interface Shelve {
    /**
     * This returns a SalesSupplyOrder. fetchSupplyOrderByZone takes the same single int but
     * returns a SalesShelveOrderDTO, so the two results are not interchangeable.
     */
    @Api("wms.StockShelve.fetchSupplyOrder")
    SimplePromise<SalesSupplyOrder> fetchSupplyOrder(int target);

    /**
     * This is the only call in this interface with its own timeout, 30 * 1000 = 30000. It takes
     * three arguments, while fetchPreFreeSupplyGoods also takes two trailing strings.
     */
    @Api("wms.StockShelve.fetchPreFreeSupplyGoodsByZone")
    @TimeOut(30 * 1000)
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreFreeSupplyGoodsByZone(short target, int target1, int target2);

    @Api("wms.StockShelve.fetchSupplyGoodsByZone")
    SimplePromise<SalesSupplyOrder> fetchSupplyGoodsByZone(short target, int target1, int target2, String target3, String target4);

    @Api("wms.StockShelve.fetchPreSupplyGoodsForBatchId")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreSupplyGoodsForBatchId(int target, int target1, int target2, String target3, String target4);

    /**
     * The Short here is boxed, so null compiles, unlike the primitive short used by most calls.
     * getRecentPackList, updateGauge and batchCreatePack also take boxed types.
     */
    @Api("wms.GoodsPack.getPrintData")
    SimplePromise<List<Map<String, Object>>> getPrintData(Short target, List<String> target1);

    /**
     * This shares the remote name wms.StockShelve.fetchSpecialSourceSupplyGoods with
     * fetchSpecialSourceSupplyGoods. The arguments are the same, but the result is read as
     * SupplyStockInGoodsInfo instead of SalesSupplyOrderDetail. Changing only one of the two
     * annotation values would send them to different calls.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoods")
    SimplePromise<List<SupplyStockInGoodsInfo>> fetchSpecialSourceStockInGoods(int target, int target1, int target2, String target3);

    /**
     * This is a separate remote call from GoodsPack.batchCreate. It returns BoxCodeInfo entries,
     * while batchCreatePack returns plain strings.
     */
    @Api("wms.GoodsPack.batchCreatePackByPda")
    SimplePromise<List<BoxCodeInfo>> batchCreatePackByPda(short target, List<Map<String, Object>> target1, int target2);

    @Api("wms.StockShelve.downGoods")
    SimplePromise<Void> downGoods(short target, List<MoveOrderDetail> target1, Map<String, Integer> target2, boolean target3);

    @Api("wms.StockShelve.scanUpGoods")
    SimplePromise<List<ShelveGoodsDetail>> scanUpGoods(short target, int target1, int target2, int target3);

    /**
     * The remote name is StockShelve.getDefaultPosition. getDefaultPositionCapacity is bound to
     * wms.PositionCapacity.getDefaultPosition, a call of the same name in another service.
     */
    @Api("wms.StockShelve.getDefaultPosition")
    SimplePromise<CaseGoodsInfo> getDefaultGoodsPosition(short target, int target1, String target2, boolean target3);

    @Api("wms.GoodsCase.queryCaseList")
    SimplePromise<List<CaseInfo>> queryCaseList(short target);

    @Api("wms.StockShelve.fetchUpGoodsList")
    SimplePromise<List<ShelveGoodsDetail>> fetchUpGoodsList(short target, int target1, int target2, List<Integer> target3);

    @Api("wms.StockShelve.fetchExistSupplyOrder")
    SimplePromise<SalesSupplyOrder> fetchExistSupplyOrder(short target, int target1);

    @Api("wms.StockShelve.downPreFreeSupplyGoods")
    SimplePromise<Void> downPreFreeSupplyGoods(short target, MoveOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.upGoods")
    SimplePromise<Void> upGoods(short target, int target1, List<MoveOrderDetail> target2, Map<String, Integer> target3, ShelveOptions target4, String target5);

    @Api("wms.StockShelve.selectSupplyGoods")
    SimplePromise<SalesSupplyOrderDetail> selectSupplyGoods(short target, int target1, int target2, int target3, int target4);

    @Api("wms.StockShelve.clearDelaySupplyStatus")
    SimplePromise<Void> clearDelaySupplyStatus(Map<String, Object> target);

    /**
     * The GoodsCase calls add "Case" only in the Java name. clearCase maps to GoodsCase.clear,
     * shelveCase to GoodsCase.shelve, addCaseGoods to GoodsCase.addGoods, and getCaseGoodsDetail
     * to GoodsCase.getDetail.
     */
    @Api("wms.GoodsCase.clear")
    SimplePromise<Void> clearCase(int target);

    @Api("wms.StockShelve.partBackSupplyOrderByZone")
    SimplePromise<Void> partBackSupplyOrderByZone(int target);

    @Api("wms.PositionCapacity.getDefaultPosition")
    SimplePromise<List<ShelvePositionDTO>> getDefaultPositionCapacity(short target, int target1, List<Map<String, Object>> target2);

    @Api("wms.GoodsPack.updateGauge")
    SimplePromise<Void> updateGauge(Integer target, Integer target1, Integer target2);

    /**
     * Like the other down calls that take a SupplyOrder and a SupplyOrderDetail, this resolves to
     * an Integer. The matching up calls resolve to Void.
     */
    @Api("wms.StockShelve.downSupplyGoodsByPatrol")
    SimplePromise<Integer> downSupplyGoodsByPatrol(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.upGoodsDefectChange")
    SimplePromise<Void> upGoodsDefectChange(DefectChangeOrder target, List<DefectChangeOrderDetail> target1, String target2);

    @Api("wms.GoodsCase.shelve")
    SimplePromise<Void> shelveCase(int target, int target1, int target2, int target3);

    @Api("wms.StockShelve.partBackSupplyOrder")
    SimplePromise<Void> partBackSupplyOrder(int target);

    @Api("setting.WarehousePosition.getAllPositionAisleNo")
    SimplePromise<List<String>> getAllPositionAisleNo(int target, int target1);

    @Api("wms.StockCollect.getUpCollectDetails")
    SimplePromise<List<CollectGoodsDetailDTO>> getUpCollectDetails(short target, String target1);

    @Api("wms.StockShelve.stepUpSupplyGoodsByZone")
    SimplePromise<Void> stepUpSupplyGoodsByZone(int target, SupplyOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.getGoodsInfoForDown")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsInfoForDown(short target, int target1, int target2, int target3, String target4, boolean target5);

    @Api("wms.StockShelve.fetchCartSupplyOrderByZone")
    SimplePromise<SupplyByTruckOrderDto> fetchCartSupplyOrderByZone(String target, short target1);

    @Api("wms.StockShelve.getPositionAndCapacityInfo")
    SimplePromise<PositionCapacityInfo> getPositionAndCapacityInfo(short target, int target1, int target2, String target3);

    /**
     * This goes to GoodsCase.batchAddGoods and returns a list of
     * CaseGoodsErrorState.AboveNumDetail. batchAddCaseGoods is a different StockShelve call that
     * returns nothing.
     */
    @Api("wms.GoodsCase.batchAddGoods")
    SimplePromise<List<CaseGoodsErrorState.AboveNumDetail>> batchAddGoods(short target, int target1, int target2, List<Map<String, Object>> target3, int target4, int target5, boolean target6);

    @Api("wms.PositionCapacity.getCapacityByPosition")
    SimplePromise<GoodsPositionCapacity> getCapacityByPosition(short target, String target1);

    @Api("wms.StockShelve.getAndClearCaseGoods")
    SimplePromise<List<ShelveGoodsDetail>> getAndClearCaseGoods(int target, String target1);

    @Api("wms.GoodsPack.getGoodsPackInfo")
    SimplePromise<GoodsPackInfo> getGoodsPackInfo(int target, short target1, int target2, int target3);

    @Api("wms.StockShelve.fetchExistSupplyOrderByZone")
    SimplePromise<SalesSupplyOrder> fetchExistSupplyOrderByZone(short target, int target1);

    @Api("wms.GoodsCase.getDetail")
    SimplePromise<List<CaseGoodsData>> getCaseGoodsDetail(int target, int target1);

    @Api("wms.StockShelve.fetchSupplyGoods")
    SimplePromise<SalesSupplyOrder> fetchSupplyGoods(short target, int target1, int target2, String target3, String target4);

    @Api("setting.WarehousePosition.getAllPositionDistrictNo")
    SimplePromise<List<String>> getAllPositionDistrictNo(int target, int target1);

    @Api("wms.GoodsCase.scan")
    SimplePromise<CaseShelveInfo> scanCase(short target, String target1);

    @Api("wms.PositionCapacity.updatePreservePosition")
    SimplePromise<Void> updatePreservePosition(int target, int target1, boolean target2);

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

    @Api("wms.StockShelve.hideGoodsByZone")
    SimplePromise<Void> hideGoodsByZone(short target, int target1, List<Integer> target2, int target3);

    @Api("wms.StockShelve.getDelaySupplyList")
    SimplePromise<List<SalesSupplyOrderDetail>> getDelaySupplyList(short target, int target1, String target2);

    @Api("wms.StockShelve.hideGoods")
    SimplePromise<Void> hideGoods(short target, int target1, List<Integer> target2, int target3);

    /**
     * This uses the same remote name as fetchSpecialSourceStockInGoods, so keep the two annotation
     * values equal. Only the element type of the result differs.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchSpecialSourceSupplyGoods(int target, int target1, int target2, String target3);

    @Api("wms.StockCollect.upCollectGoods")
    SimplePromise<Void> upCollectGoods(short target, CollectGoodsSubmitDetailDTO target1);

    @Api("wms.GoodsCase.batchShelve")
    SimplePromise<Void> batchShelveCase(int target, List<Map<String, Object>> target1);

    @Api("wms.GoodsCase.addGoods")
    SimplePromise<Void> addCaseGoods(int target, int target1, int target2, int target3, List<Map<String, Object>> target4);

    @Api("wms.StockShelve.specBackSupplyOrder")
    SimplePromise<Void> specBackSupplyOrder(short target, Map<String, Object> target1);

    @Api("wms.StockShelve.fetchPreSupplyGoods")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchPreSupplyGoods(int target, int target1, int target2, String target3, String target4);

    @Api("wms.StockShelve.createUpOrderByZone")
    SimplePromise<SalesSupplyOrder> createUpOrderByZone(Map<String, Object> target, List<Map<String, Object>> target1);

    @Api("wms.GoodsPack.queryGoodsPackInfo")
    SimplePromise<List<GoodsPackInfo>> queryGoodsPackInfo(String target, short target1, int target2, int target3);

    @Api("wms.StockShelve.getGoodsByDefaultPosition")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsByDefaultPosition(short target, int target1, String target2);

    @Api("wms.StockShelve.checkDownGoods")
    SimplePromise<Void> checkDownGoods(short target, int target1, int target2, boolean target3);

    @Api("wms.GoodsPack.getRecentList")
    SimplePromise<List<Map<String, Object>>> getRecentPackList(Short target, Integer target1);

    @Api("wms.GoodsCase.getGoodsList")
    SimplePromise<List<CaseGoodsInfo>> getCaseGoodsList(int target);

    @Api("wms.StockShelve.getSupplyCartId")
    SimplePromise<Integer> getSupplyCartId(String target, short target1);

    @Api("wms.StockShelve.checkDownGoodsByZone")
    SimplePromise<Void> checkDownGoodsByZone(short target, int target1, int target2, boolean target3);

    @Api("wms.StockShelve.checkSupplyOrder")
    SimplePromise<SalesSupplyOrder> checkSupplyOrder(int target, List<SupplyOrderDetail> target1);

    @Api("wms.StockShelve.finishDownOrder")
    SimplePromise<Void> finishDownOrder(int target);

    @Api("wms.PositionCapacity.updatePickPosition")
    SimplePromise<Void> updatePickPosition(int target, int target1, int target2, int target3, boolean target4);

    @Api("wms.StockShelve.checkSupplyOrderByZone")
    SimplePromise<SalesSupplyOrder> checkSupplyOrderByZone(int target, List<SupplyOrderDetail> target1);

    @Api("wms.StockShelve.downSupplyGoodsByZone")
    SimplePromise<Integer> downSupplyGoodsByZone(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.upSupplyGoods")
    SimplePromise<Void> upSupplyGoods(int target, SupplyOrderDetail target1, Map<String, Integer> target2);

    /**
     * The cart form adds a trailing int to the downSupplyGoods arguments.
     * downSupplyGoodsCartByZone has the same shape.
     */
    @Api("wms.StockShelve.downSupplyGoodsCart")
    SimplePromise<Integer> downSupplyGoodsCart(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2, int target3);

    @Api("wms.StockShelve.downPreFreeSupplyGoodsByZone")
    SimplePromise<Void> downPreFreeSupplyGoodsByZone(short target, MoveOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.getGoodsInfo")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsInfo(int target, int target1, int target2, int target3, String target4);

    @Api("wms.PositionCapacity.scanSpec")
    SimplePromise<List<GoodsPositionCapacity>> scanSpec(String target, int target1);

    @Api("wms.StockShelve.downPreSupplyGoodsForBatchId")
    SimplePromise<Integer> downPreSupplyGoodsForBatchId(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2, String target3);

    @Api("wms.StockShelve.fetchGoodsListByStockInOrders")
    SimplePromise<StockinShelveOrders> fetchGoodsListByStockInOrders(short target, int target1, String target2);

    /**
     * The zone form of fetchSpecialSourceSupplyGoods drops the trailing String argument. Its
     * remote name is shared with fetchSpecialSourceStockInGoodsByZone.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoodsByZone")
    SimplePromise<List<SalesSupplyOrderDetail>> fetchSpecialSourceSupplyGoodsByZone(int target, int target1, int target2);

    /**
     * This takes a trailing String that downSupplyGoodsPreByZone does not.
     */
    @Api("wms.StockShelve.downSupplyGoodsPre")
    SimplePromise<Integer> downSupplyGoodsPre(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2, String target3);

    /**
     * This shares its remote name with fetchSpecialSourceSupplyGoodsByZone and reads the result as
     * SupplyStockInGoodsInfo.
     */
    @Api("wms.StockShelve.fetchSpecialSourceSupplyGoodsByZone")
    SimplePromise<List<SupplyStockInGoodsInfo>> fetchSpecialSourceStockInGoodsByZone(int target, int target1, int target2);

    @Api("wms.StockCollect.getDownCollectDetails")
    SimplePromise<List<CollectGoodsDetailDTO>> getDownCollectDetails(short target, String target1);

    @Api("wms.StockShelve.downSupplyGoods")
    SimplePromise<Integer> downSupplyGoods(SupplyOrder target, SupplyOrderDetail target1, Map<String, Integer> target2);

    @Api("wms.StockShelve.supplyScanUpGoods")
    SimplePromise<List<SmartGoodsInfo>> supplyScanUpGoods(short target, String target1);

    @Api("wms.StockShelve.fetchSpecialSourceGoodsInfo")
    SimplePromise<List<ShelveGoodsDetail>> fetchSpecialSourceGoodsInfo(short target, int target1, int target2);

    @Api("wms.StockShelve.getGoodsInfoByZoneForDown")
    SimplePromise<List<SalesSupplyOrderDetail>> getGoodsInfoByZoneForDown(short target, int target1, int target2, int target3, String target4, boolean target5);

    @Api("wms.StockShelve.fetchSelectSupplyGoods")
    SimplePromise<SupplyOrder> fetchSelectSupplyGoods(short target, int target1, int target2, List<Integer> target3);

    /**
     * This is StockShelve.batchAddCaseGoods, not GoodsCase.batchAddGoods. It takes a single int
     * instead of six further arguments and returns nothing.
     */
    @Api("wms.StockShelve.batchAddCaseGoods")
    SimplePromise<Void> batchAddCaseGoods(int target, List<Map<String, Object>> target1);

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
     * This mixes boxed and primitive parameters. target2 and target6 are int and cannot be null;
     * the others can.
     */
    @Api("wms.GoodsPack.batchCreate")
    SimplePromise<List<String>> batchCreatePack(Short target, Integer target1, int target2, Integer target3, Integer target4, String target5, int target6, Integer target7);

    @Api("wms.StockShelve.fetchCartSupplyOrder")
    SimplePromise<SupplyByTruckOrderDto> fetchCartSupplyOrder(String target, short target1);
}
