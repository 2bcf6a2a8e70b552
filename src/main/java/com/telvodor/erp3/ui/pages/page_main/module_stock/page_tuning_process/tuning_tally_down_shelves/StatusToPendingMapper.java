/*
 * Marks every item that has not reached status 2 as status 1, changing and returning the same
 * object, so finished items keep their done state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

/**
 * 未完成的条目标记为待处理
 */
final public class StatusToPendingMapper implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public final static StatusToPendingMapper INSTANCE = new StatusToPendingMapper();

    private StatusToPendingMapper() {

    }

    @Override
    public TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo positionInfo) {
        // Status 0, and any other value except 2, becomes 1.
        if (positionInfo.getStatus() != 2) {
            positionInfo.setStatus(1);
        }
        return positionInfo;
    }
}
