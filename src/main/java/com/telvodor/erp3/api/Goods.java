package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Dotted names resolve under "goods". The request maps leave field names unfixed by these
 * signatures.
 */
@Api("goods")
public interface Goods {

    @Api(".GoodsSpec.queryForPDA")
    SimplePromise<List<GoodsInfo>> querySpecsForPda(Map<String,Object> params);

    /**
     * The reply type comes from a UI package, so this call's result is tied to that screen's
     * model.
     */
    @Api(".Barcode.scan")
    SimplePromise<List<PreStockInGoods>> scanBarcode(String barcode);

    @Api(".Barcode.insert")
    SimplePromise<Void> insertBarcode(Map<String,String> params);

    @Api(".Suite.getDetail")
    SimplePromise<List<GoodsNumInfo>> getSuiteDetails(int specId);

    @Api(".GoodsSpec.querySpecListByGoods")
    SimplePromise<List<BarcodeMaintenanceGoodsInfo>> querySpecsByGoods(Map<String,Object> params);

    /**
     * The weight is a BigDecimal, so decimal digits are sent without binary floating-point
     * rounding.
     */
    @Api(".Weighing.updateSpec")
    SimplePromise<Void> updateWeighingSpec(int specId,BigDecimal weight);

    @Api(".Goods.getGoodsInfoByNo")
    SimplePromise<List<BarcodeTagPrintInfo>> getGoodsInfoByNo(String goodsNo);

    @Api(".Barcode.getPackage")
    SimplePromise<List<PackageGoodsInfo>> getBarcodePackages(String barcode);
}
