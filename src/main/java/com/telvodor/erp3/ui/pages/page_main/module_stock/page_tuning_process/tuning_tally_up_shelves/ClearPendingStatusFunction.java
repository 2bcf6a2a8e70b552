/*
 * Resets an entry's status to 0 unless it is already 2, changing and returning the same object so
 * it can sit inside a stream map step; the view model uses it to drop pending marks before
 * matching a new position scan.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

// 清空等待状态
public final class ClearPendingStatusFunction implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public static final ClearPendingStatusFunction INSTANCE = new ClearPendingStatusFunction();

    private ClearPendingStatusFunction() {
    }

    @Override
    public final TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo o) {
        TuningTallyGoodsPositionInfo info = o;
        if (info.getStatus() != 2) {
            info.setStatus(0);
        }
        return info;
    }

}
