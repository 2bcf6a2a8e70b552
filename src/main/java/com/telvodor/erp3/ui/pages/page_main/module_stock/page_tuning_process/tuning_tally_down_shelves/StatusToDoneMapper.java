/*
 * Moves an item from status 1 to status 2 in place and returns it; items in any other status pass
 * through unchanged. The single INSTANCE is shared by stream pipelines.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

final public class StatusToDoneMapper implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public final static StatusToDoneMapper INSTANCE = new StatusToDoneMapper();

    private StatusToDoneMapper() {

    }

    @Override
    public TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo positionInfo) {
        if (positionInfo.getStatus() == 1) {
            positionInfo.setStatus(2);
        }
        return positionInfo;
    }
}
