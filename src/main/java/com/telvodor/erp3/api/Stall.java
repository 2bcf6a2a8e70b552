/*
 * Binds each of a handful of methods to a dotted name whose prefix sits on the type-level @Api and
 * whose method values start with a dot, and each method returns a SimplePromise.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.impl.SimplePromise;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.ScCodeStockInBaseDTO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;

import java.util.List;
import java.util.Map;

@Api("wms.sc")
public interface Stall {
    @Api(".StockoutScPickWall.getWallAllDetail")
    SimplePromise<StallPickWallDTO> getWallDetail(int target);

    /**
     * The Short is boxed and may be null, as in updateScCodeOrderInfo, while getScCodeBaseInfo and
     * getScCodeOrderForUpWall take a primitive short.
     */
    @Api(".StockGoodsScCode.getScCodeOrderInfo")
    SimplePromise<ScCodeOrderInfoDTO> getScCodeOrderInfo(Short target, String target1);

    @Api(".StockoutScPickWall.getAllWall")
    SimplePromise<List<StallPickWallDTO>> getAllWall(short target);

    @Api(".StockGoodsScCode.updateScCodeOrderInfo")
    SimplePromise<ScCodeOrderInfoDTO> updateScCodeOrderInfo(Short target, String target1);

    /**
     * Yields untyped maps, so callers read the fields by key.
     */
    @Api(".StockoutScPickWall.releaseWall")
    SimplePromise<List<Map<String, Object>>> releaseWall(int target);

    @Api(".StockGoodsScCode.getScCodeBaseInfo")
    SimplePromise<ScCodeStockInBaseDTO> getScCodeBaseInfo(short target, String target1);

    @Api(".StockoutScPickWall.getScCodeOrderForUpWall")
    SimplePromise<ScCodeOrderInfoDTO> getScCodeOrderForUpWall(short warehouseId, String code);
}
