/*
 * Declares the goods and barcode calls: barcode scanning and lookup, spec and suite details,
 * serial-number checks, stock by position, box lists, weighing and volume updates, and barcode
 * insertion. The interface is tagged goods, every method name begins with a dot, and each method
 * returns a SimplePromise. Many lookups are overloads that share one name: the barcode alone
 * yields GoodsInfo, a short warehouse id plus the barcode yields SmartGoodsInfo, and two further
 * ints yield SmartGoodsInfoEx, so the arguments a caller passes decide the result type.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderGoodsInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Api("goods")
public interface Goods {

    /**
     * Query conditions go in a free-form map, so the compiler does not check their keys.
     */
    @Api(".GoodsSpec.queryForPDA")
    SimplePromise<List<GoodsInfo>> querySpecsForPda(Map<String,Object> params);

    @Api(".Barcode.scan")
    SimplePromise<List<PreStockInGoods>> scanBarcode(String barcode);

    @Api(".Barcode.insert")
    SimplePromise<Void> insertBarcode(Map<String,String> params);

    @Api(".Suite.getDetail")
    SimplePromise<List<GoodsNumInfo>> getSuiteDetails(int specId);

    @Api(".GoodsSpec.querySpecListByGoods")
    SimplePromise<List<BarcodeMaintenanceGoodsInfo>> querySpecsByGoods(Map<String,Object> params);

    /**
     * The weight is a BigDecimal, so a value such as 0.1 stays exact, which a double could not
     * hold.
     */
    @Api(".Weighing.updateSpec")
    SimplePromise<Void> updateWeighingSpec(int specId,BigDecimal weight);

    @Api(".Goods.getGoodsInfoByNo")
    SimplePromise<List<BarcodeTagPrintInfo>> getGoodsInfoByNo(String goodsNo);

    @Api(".Barcode.getPackage")
    SimplePromise<List<PackageGoodsInfo>> getBarcodePackages(String barcode);

    /**
     * This call and the other serial-number calls, querySnCodes and getSnListByRule, answer with
     * String-to-Object maps, so callers read fields by key and cast them.
     */
    @Api(".GoodsSN.checkWeakSn")
    SimplePromise<Map<String, Object>> checkWeakSn(String sn, int specId, int orderStockoutId);

    /**
     * Same argument and result types as getSuiteDetails, but bound to .Suite.fetchSuitDetail
     * instead of .Suite.getDetail.
     */
    @Api(".Suite.fetchSuitDetail")
    SimplePromise<List<GoodsNumInfo>> fetchSuitDetail(int specId);

    @Api(".GoodsSpec.fuzzySearchGoods")
    SimplePromise<List<BarcodeTagPrintInfo>> fuzzySearchGoods(String code);

    @Api(".Barcode.getGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> getGoodsByBarcode(short fromWarehouseId, String barcode);

    @Api(".GoodsSpec.getPositionStockDetail")
    SimplePromise<List<StockPositionInfoDetail>> getPositionStockDetail(short warehouseId, int recId, String barcode, boolean arg3);

    /**
     * The count arrives as a boxed Integer, and unboxing it into an int throws
     * NullPointerException if the result is null.
     */
    @Api(".GoodsSpec.getPositionStockNum")
    SimplePromise<Integer> getPositionStockNum(short warehouseId, int currentPositionId, int specId, boolean arg3, int batchId, String expireDate);

    @Api(".Barcode.getSmartGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> getSmartGoodsByBarcode(short fromWarehouseId, String barcode);

    @Api(".GoodsSpec.getSmartGoodsInfo")
    SimplePromise<List<SmartGoodsInfoEx>> getSmartGoodsInfo(short warehouseId, String barCode, int arg2, int arg3);

    @Api(".Barcode.getSmGoodsInfoByBarcode")
    SimplePromise<List<SmartGoodsInfo>> getSmGoodsInfoByBarcode(short warehouseId, String barcode);

    @Api(".GoodsSN.getSnListByRule")
    SimplePromise<Map<String, Object>> getSnListByRule(short warehouseId, int specId, boolean defect, String sn, int ruleId);

    /**
     * getStockSpecInfo, queryStockSpecInfo, searchStockGoods and searchStockSpecByBarcode share
     * this exact shape and result type, each under its own name.
     */
    @Api(".Barcode.getStockSpecByBarcode")
    SimplePromise<List<StockSpecInfo>> getStockSpecByBarcode(short warehouseId, String barcode, int arg2, boolean arg3);

    @Api(".GoodsSpec.getStockSpecInfo")
    SimplePromise<List<StockSpecInfo>> getStockSpecInfo(short toWarehouseId, String barcode, int arg2, boolean arg3);

    @Api(".GoodsSpec.queryGoods")
    SimplePromise<List<SmartGoodsInfoEx>> queryGoods(short warehouseId, String code, int arg2, int arg3);

    @Api(".Barcode.queryGoodsByBarcode")
    SimplePromise<List<GoodsInfo>> queryGoodsByBarcode(String barcode);

    /**
     * The warehouse id is a short, and an int argument, even a literal such as 3, does not narrow
     * implicitly in a method call, so pass a short variable or write (short) 3.
     */
    @Api(".Barcode.queryGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> queryGoodsByBarcode(short warehouseId, String barcode);

    @Api(".Barcode.queryGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> queryGoodsByBarcode(short warehouseId, String barcode, int arg2, int arg3);

    /**
     * Other.listAllPackBoxes returns the same PackBox list under goods.Goods.allPackBox.
     */
    @Api(".Barcode.queryPackBoxList")
    SimplePromise<List<PackBox>> queryPackBoxList();

    @Api(".GoodsSN.querySnCodes")
    SimplePromise<Map<String, Object>> querySnCodes(short warehouseId, int specId, boolean arg2, String sn, int totalMode);

    /**
     * Shares .GoodsSpec.querySpecListByGoods and its result with querySpecsByGoods; only the map
     * value type differs, String here and Object there.
     */
    @Api(".GoodsSpec.querySpecListByGoods")
    SimplePromise<List<BarcodeMaintenanceGoodsInfo>> querySpecListByGoods(Map<String, String> params);

    @Api(".GoodsSpec.queryStockPositions")
    SimplePromise<List<SmartGoodsInfo>> queryStockPositions(short warehouseId, int currentZoneId, List<Integer> querySpecList);

    @Api(".GoodsSpec.queryStockSpecInfo")
    SimplePromise<List<StockSpecInfo>> queryStockSpecInfo(short warehouseId, String barcode, int arg2, boolean arg3);

    /**
     * Overloads scanBarcode(String) in Java only. The names differ (.Barcode.scanBarcode here,
     * .Barcode.scan there), so the chosen overload also changes the operation called and the
     * result type.
     */
    @Api(".Barcode.scanBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> scanBarcode(short warehouseId, String barcode, int arg2, int arg3);

    @Api(".GoodsSpec.scanGoods")
    SimplePromise<List<SmartGoodsInfo>> scanGoods(short warehouseId, String barcode);

    @Api(".GoodsSpec.scanGoods")
    SimplePromise<List<SmartGoodsInfoEx>> scanGoods(short arg0, String barcode, int arg2, int arg3);

    @Api(".Barcode.scanGoodsBarcode")
    SimplePromise<List<GoodsInfo>> scanGoodsBarcode(String text);

    @Api(".GoodsSpec.scanSmartGoods")
    SimplePromise<List<SmartGoodsInfo>> scanSmartGoods(short warehouseId, String result);

    @Api(".Barcode.searchByBarcode")
    SimplePromise<List<GoodsInfo>> searchByBarcode(String barcode);

    @Api(".Barcode.searchByBarcode")
    SimplePromise<List<SmartGoodsInfo>> searchByBarcode(short warehouseId, String barcode);

    @Api(".Barcode.searchByBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> searchByBarcode(short warehouseId, String barcode, int arg2, int arg3);

    @Api(".GoodsSpec.searchGoods")
    SimplePromise<List<GoodsInfo>> searchGoods(Map params);

    @Api(".GoodsSpec.searchGoods")
    SimplePromise<List<SmartGoodsInfo>> searchGoods(short warehouseId, String barcode);

    @Api(".GoodsSpec.searchGoods")
    SimplePromise<List<SmartGoodsInfoEx>> searchGoods(short warehouseId, String barcode, int arg2, int arg3);

    /**
     * The fifth searchGoods overload takes a String map plus the warehouse, an unlabelled int, and
     * customer and shop ids, and returns MakeOrderGoodsInfo.
     */
    @Api(".GoodsSpec.searchGoods")
    SimplePromise<List<MakeOrderGoodsInfo>> searchGoods(Map<String, String> params, short warehouseId, int arg2, int customerId, int shopId);

    @Api(".Barcode.searchGoodsByBarcode")
    SimplePromise<List<GoodsInfo>> searchGoodsByBarcode(String goodsBarcode);

    @Api(".Barcode.searchGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfo>> searchGoodsByBarcode(short warehouseId, String barcode);

    /**
     * Its first short is labelled shopId where the sibling overloads say warehouseId; labels do
     * not affect the call, only position does.
     */
    @Api(".Barcode.searchGoodsByBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> searchGoodsByBarcode(short shopId, String barcode, int arg2, int arg3);

    @Api(".GoodsSpec.searchGoodsBySpecNo")
    SimplePromise<List<GoodsInfo>> searchGoodsBySpecNo(Map params);

    @Api(".GoodsSpec.searchGoodsInfo")
    SimplePromise<List<SmartGoodsInfoEx>> searchGoodsInfo(short appCode, String barcode, int arg2, int arg3);

    /**
     * Same shape and result as getPositionStockDetail, whose boolean is unlabelled; here that
     * boolean is convertToDefectMode.
     */
    @Api(".GoodsSpec.searchPositionGoods")
    SimplePromise<List<StockPositionInfoDetail>> searchPositionGoods(short warehouseId, int recId, String data, boolean convertToDefectMode);

    @Api(".GoodsSpec.searchSmartGoods")
    SimplePromise<List<SmartGoodsInfo>> searchSmartGoods(short fromWarehouseId, String barcode);

    @Api(".GoodsSpec.searchStockGoods")
    SimplePromise<List<StockSpecInfo>> searchStockGoods(short warehouseId, String barcode, int arg2, boolean arg3);

    @Api(".Barcode.searchStockSpecByBarcode")
    SimplePromise<List<StockSpecInfo>> searchStockSpecByBarcode(short fromWarehouseId, String barcode, int arg2, boolean arg3);

    /**
     * smartScan, smartScanBarcode and smartScanGoods take the same four values and return the same
     * type under three names.
     */
    @Api(".GoodsSpec.smartScan")
    SimplePromise<List<SmartGoodsInfoEx>> smartScan(short warehouseId, String barcode, int arg2, int arg3);

    @Api(".Barcode.smartScanBarcode")
    SimplePromise<List<SmartGoodsInfoEx>> smartScanBarcode(short warehouseId, String barcode, int arg2, int arg3);

    @Api(".GoodsSpec.smartScanGoods")
    SimplePromise<List<SmartGoodsInfoEx>> smartScanGoods(short warehouseId, String code, int arg2, int arg3);

    /**
     * Same argument shape as Base.updateSpecLWH (a goods id, a spec id and a String map), but
     * bound to .Weighing.updateGoodsVolume.
     */
    @Api(".Weighing.updateGoodsVolume")
    SimplePromise<Void> updateGoodsVolume(int goodsId, int specId, Map<String, String> stringMap);
}
