/*
 * Declares the move-order calls: quality-check orders and the moves made from them, regular, quick
 * and full-pack moves, and shelving several goods at once. The interface name is empty, and every
 * method spells out a full name under wms.
 */
package com.telvodor.erp3.api;

import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.impl.SimplePromise;

import java.util.List;
import java.util.Map;

/**
 * 创建移动单相关
 */
@Api("")
public interface Move {

    @Api("wms.StockPd.makeQcMoveOrder")
    SimplePromise<Integer> makeQcMoveOrder(StockQcOrder stockQcOrder, List<StockQcDetail> detailList, boolean needState ,boolean isPicking);

    /**
     * Returns a String-to-Object map, so callers read the result by key and cast it.
     */
    @Api("wms.MoveOrder.create")
    SimplePromise<Map<String,Object>> createMoveOrder(
            Map<String, Object> moveOrder, List<MoveOrderDetail> detail, boolean needState, String strategy);

    @Api("wms.StockShelve.upMultiGoods")
    SimplePromise<Void> upMultiGoodsShelve(Map<String, Object> moveOrder, List<MoveOrderDetail> detail, List<BoxGoodsDetailDTO> boxGoodsDetailDTOList, String strategy);

    @Api("wms.MoveOrder.fullPackMove")
    SimplePromise<Integer> fullPackMove(Map<String, Object> moveOrder, List<String> positionNoList, int fullColumn, boolean needState);

    @Api("wms.StockPd.addQcOrder")
    SimplePromise<Void> addQcOrder(StockQcOrder qcOrder, List<StockQcDetail> arg1, boolean arg2, boolean arg3);

    @Api("wms.MoveOrder.createQuickMove")
    SimplePromise<Void> createQuickMove(Map<String, Object> params, List<MoveOrderDetail> moveOrderDetails, boolean arg2);

    /**
     * Overloads makeQcMoveOrder above under the same name; without the fourth flag, isPicking, the
     * result is Void instead of an Integer.
     */
    @Api("wms.StockPd.makeQcMoveOrder")
    SimplePromise<Void> makeQcMoveOrder(StockQcOrder order, List<StockQcDetail> goodsList, boolean arg2);
}
