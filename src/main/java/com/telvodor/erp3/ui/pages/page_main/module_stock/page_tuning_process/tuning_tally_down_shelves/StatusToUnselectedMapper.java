/*
 * Sets an item back to status 0 unless it is already at 2, changing the argument in place and
 * returning it for use inside stream map steps.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

final public class StatusToUnselectedMapper implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public final static StatusToUnselectedMapper INSTANCE = new StatusToUnselectedMapper();

    private StatusToUnselectedMapper() {

    }

    @Override
    public TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo positionInfo) {
        // Items at status 1 lose their pending mark here, while done items are left alone.
        if (positionInfo.getStatus() != 2) {
            positionInfo.setStatus(0);
        }
        return positionInfo;
    }
}
