/*
 * Sets an item's status to 0 without any condition and returns the same mutated object; the single
 * INSTANCE is reused inside stream map steps.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

final public class StatusResetMapper implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public final static StatusResetMapper INSTANCE = new StatusResetMapper();

    private StatusResetMapper() {

    }

    @Override
    public TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo positionInfo) {
        // There is no status check, so done items (status 2) are reset too.
        positionInfo.setStatus(0);
        return positionInfo;
    }
}
