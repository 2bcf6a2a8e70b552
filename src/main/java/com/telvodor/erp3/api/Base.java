/*
 * Declares the settings and reference-data calls: employees and rights, shops, warehouses, zones
 * and positions, logistics lists, scales, flags, print templates, operation reasons, goods
 * lookups, sorting lights and system settings. Each method carries an @Api name and returns a
 * SimplePromise of its typed result, and ErpServiceApi hands this interface out under many
 * accessor names. The interface itself is tagged setting. Most method names begin with a dot,
 * while a few spell out a full name under setting, goods or finance. Several methods share one
 * @Api name or one argument shape, so check the name before reusing or renaming a method.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.pack.Account;
import com.telvodor.erp3.api.dto.pack.Shop;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.base.OperationDetails;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.base.ScalesInfo;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.PdaDevice;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.local.StockinReason;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto.base.LightInfo;
import com.telvodor.erp3.api.dto.base.Scales;
import com.telvodor.erp3.api.dto.base.ShelveSetting;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.local.Zone;

import java.util.List;
import java.util.Map;

@Api("setting")
public interface Base {

    @Api("setting.Employee.getSimpleAdapter")
    SimplePromise<EmployeeDTO> getEmployeeSimpleInfo(int employeeId);

    @Api(".strategy.ShopWarehouse.get")
    SimplePromise<List<NewWarehouse>> getShopWarehouses(int shopId);

    @Api(".Shop.mine")
    SimplePromise<List<Shop>> listMyShops();

    @Api(".EScale.all")
    SimplePromise<List<ScalesInfo>> listAllScales();

    @Api(".Warehouse.mine")
    SimplePromise<List<NewWarehouse>> listMyWarehouses();

    @Api(".Warehouse.mineInternal")
    SimplePromise<List<NewWarehouse>> listMyInternalWarehouses();

    @Api(".CommonFlag.queryByName")
    SimplePromise<List<Flag>> queryFlagsByName(String flagName);

    @Api(".EScale.get")
    SimplePromise<ScalesDetail> getScale(int scalesId);

    @Api(".Logistics.purchaseList")
    SimplePromise<List<Logistics>> listPurchaseLogistics();

    @Api(".Logistics.otherList")
    SimplePromise<List<Logistics>> listOtherLogistics();

    @Api(".EmployeeRights.currentPDA")
    SimplePromise<List<Right>> listCurrentRights();

    @Api(".WarehousePosition.getZoneList")
    SimplePromise<List<NewZone>> getZones(short goodsSpecId, int warehouseId);

    /**
     * Positions come back as bare position-number strings rather than PositionInfo, the same shape
     * that searchPositions returns.
     */
    @Api(".WarehousePosition.getNearbyPosition")
    SimplePromise<List<String>> getNearbyPositions(int warehouseId, String positionNo, int positionCount);

    @Api(".WarehousePosition.isPCBindDefaultPosition")
    SimplePromise<Boolean> isPcBindDefaultPosition(int specId);

    @Api(".Logistics.salesList")
    SimplePromise<List<Logistics>> listSalesLogistics();

    @Api(".Logistics.salesReturnList")
    SimplePromise<List<Logistics>> listSalesReturnLogistics();

    @Api("finance.Payment.accountList")
    SimplePromise<List<Account>> listAccounts();

    @Api(".CustomAttr.getPropMap")
    SimplePromise<GoodsPropertyMap> getPropertyMap(int goodsId);

    /**
     * Differs from updateSpecLWH only in letter case, yet binds another name (goods.Goods rather
     * than .GoodsSpec) and takes Object map values where that one takes String values.
     */
    @Api("goods.Goods.updateSpecLWH")
    SimplePromise<Void> updateSpecLwh(int goodsId, int specId, Map<String, Object> args);

    @Api("goods.Goods.queryByGoodsName")
    SimplePromise<List<GoodsInfo>> queryGoodsByName(String keyword);

    @Api(".PrintTemplate.getDefault")
    SimplePromise<PrintTemplate> getDefaultPrintTemplate(String type);

    @Api("setting.Employee.getByRole")
    SimplePromise<List<EmployeeDTO>> getEmployeesByRole(String role);

    @Api("setting.PdaAdapted.all")
    SimplePromise<List<PdaDevice>> listPdaDevices();

    @Api(".WarehousePosition.getPositionByPositionNo")
    SimplePromise<PositionInfo> getPositionByNo(short warehouseType, String positionNo);

    @Api(".OperationReason.queryByClass")
    SimplePromise<List<OperationDetails>> queryOperationsByClass(int classType, boolean isReceive, boolean isPositive);

    @Api(".OperationReason.queryByClassAdapter")
    SimplePromise<List<StockinReason>> queryStockinReasonsByClass(String operType);

    @Api(".Employee.allPerson")
    SimplePromise<List<EmployeeDTO>> listAllEmployees();

    @Api(".Employee.getByNo")
    SimplePromise<EmployeeDTO> getEmployeeByNo(String employeeNo);

    @Api("goods.Barcode.scanSpec")
    SimplePromise<List<GoodsInfo>> scanGoodsSpecs(String barcode);

    @Api(".PurchaseProvider.listByRight")
    SimplePromise<List<ProviderInfo>> listProviders();

    /**
     * queryConfig takes the same array-plus-short arguments but answers with a raw Map, so its
     * entries need casts that this String-to-String map avoids.
     */
    @Api(".SysSetting.getBatchByPda")
    SimplePromise<Map<String, String>> getBatchSettings(String[] keys, short roleId);

    @Api(".Shop.mineOffline")
    SimplePromise<List<Shop>> listMyOfflineShops();

    @Api(".GoodsSpec.addWrongBarcode")
    SimplePromise<Void> addWrongBarcode(int userId, int arg1, WrongBarcode wrongBarcode);

    @Api(".WarehousePosition.checkZoneBindPosition")
    SimplePromise<Boolean> checkZoneBindPosition(int zoneId);

    @Api(".EScale.getAllScales")
    SimplePromise<List<Scales>> getAllScales();

    /**
     * The promise is typed Void, so no data comes back despite the get prefix; getPdaAdaptedList
     * works the same way.
     */
    @Api(".EScale.getCheckedScales")
    SimplePromise<Void> getCheckedScales(int type);

    /**
     * The result is a raw Map, so keys and values arrive untyped and each read needs a cast;
     * queryConfig returns the same kind of map.
     */
    @Api(".SysSetting.getConfig")
    SimplePromise<Map> getConfig();

    @Api(".GoodsSpec.getGoodsByBarcode")
    SimplePromise<List<GoodsInfo>> getGoodsByBarcode(String barcode);

    @Api(".SortingLight.getLightList")
    SimplePromise<List<LightInfo>> getLightList();

    @Api(".Logistics.getLogistics")
    SimplePromise<List<Logistics>> getLogistics();

    @Api(".Logistics.getLogisticsList")
    SimplePromise<List<Logistics>> getLogisticsList();

    @Api(".Shop.getOnlineShops")
    SimplePromise<List<Shop>> getOnlineShops();

    /**
     * Has the same argument and result types as queryOperationsByClass, whose labels are
     * classType, isReceive and isPositive, and as queryOperationReason; each of the three binds a
     * different name.
     */
    @Api(".OperationReason.getOperationReasons")
    SimplePromise<List<OperationDetails>> getOperationReasons(int arg0, boolean arg1, boolean arg2);

    @Api(".SysSetting.getPdaAdaptedList")
    SimplePromise<Void> getPdaAdaptedList();

    /**
     * Takes the warehouse both as a short and as an int (warehouseId2), and all four values are
     * positional, so keep this order.
     */
    @Api(".WarehousePosition.getPositionCapacity")
    SimplePromise<PositionCapacityInfo> getPositionCapacity(short warehouseId, int warehouseId2, int specId, String code);

    @Api(".SysSetting.getSetting")
    SimplePromise<String> getSetting(String arg0);

    @Api(".GoodsSpec.getSpecialField")
    SimplePromise<ShelveSetting> getSpecialField(short warehouseId, String arg1);

    @Api(".Warehouse.getWarehouseList")
    SimplePromise<List<Warehouse>> getWarehouseList();

    /**
     * Both getZoneList overloads bind this one name: passing only the short yields a list of Zone,
     * and adding an int yields a list of NewZone.
     */
    @Api(".WarehousePosition.getZoneList")
    SimplePromise<List<Zone>> getZoneList(short warehouseId);

    @Api(".WarehousePosition.getZoneList")
    SimplePromise<List<NewZone>> getZoneList(short warehouseId, int arg1);

    /**
     * checkZoneBindPosition and queryZoneFlag also take a zone id and return a Boolean, each under
     * its own name.
     */
    @Api(".WarehousePosition.isZoneBindPosition")
    SimplePromise<Boolean> isZoneBindPosition(int zoneId);

    @Api(".SysSetting.queryConfig")
    SimplePromise<Map> queryConfig(String[] arg0, short warehouseId);

    @Api(".GoodsSpec.queryGoodsByBarcode")
    SimplePromise<List<GoodsInfo>> queryGoodsByBarcode(String barcode);

    /**
     * The parameter is labelled barcode though the method name says code. The result type matches
     * getGoodsByBarcode, queryGoodsByBarcode and searchGoodsByBarcode, which all bind different
     * names.
     */
    @Api(".GoodsSpec.queryGoodsByCode")
    SimplePromise<List<GoodsInfo>> queryGoodsByCode(String barcode);

    @Api(".OperationReason.queryOperationReason")
    SimplePromise<List<OperationDetails>> queryOperationReason(int arg0, boolean arg1, boolean arg2);

    @Api(".Warehouse.queryToWarehouses")
    SimplePromise<List<NewWarehouse>> queryToWarehouses();

    @Api(".WarehousePosition.queryZoneFlag")
    SimplePromise<Boolean> queryZoneFlag(int zoneId);

    /**
     * Same shape as getZoneList(short, int) but bound to .WarehousePosition.queryZoneList.
     */
    @Api(".WarehousePosition.queryZoneList")
    SimplePromise<List<NewZone>> queryZoneList(short warehouseId, int arg1);

    @Api(".WarehousePosition.reorderPosition")
    SimplePromise<Void> reorderPosition(short warehouseId, List<Integer> recIds);

    @Api(".GoodsSpec.searchGoods")
    SimplePromise<List<GoodsInfo>> searchGoods(Map<String, Object> map);

    @Api(".GoodsSpec.searchGoodsByBarcode")
    SimplePromise<List<GoodsInfo>> searchGoodsByBarcode(String barcode);

    @Api(".WarehousePosition.searchPositions")
    SimplePromise<List<String>> searchPositions(short warehouseId, String position, int arg2);

    @Api(".SortingLight.sortingLightOffa")
    SimplePromise<Void> sortingLightOffa(String lightNo);

    /**
     * Both light calls key on a String light number and return no data; this one adds an int and
     * two strings, all positional and unlabelled.
     */
    @Api(".SortingLight.sortingLightTurn")
    SimplePromise<Void> sortingLightTurn(String lightNo, int arg1, String arg2, String arg3);

    @Api(".GoodsSpec.updateSpecLWH")
    SimplePromise<Void> updateSpecLWH(int goodsId, int specId, Map<String, String> body);
}
