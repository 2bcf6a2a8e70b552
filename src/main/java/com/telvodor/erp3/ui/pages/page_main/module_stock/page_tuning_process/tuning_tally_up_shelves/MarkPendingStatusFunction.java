/*
 * Sets an entry's status to 1 in place unless it is already 2, so entries that are finished keep
 * their state when their position is scanned again; getStatusDrawable shows status 1 in blue.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

// 标记等待
public final class MarkPendingStatusFunction implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public static final MarkPendingStatusFunction INSTANCE = new MarkPendingStatusFunction();

    private MarkPendingStatusFunction() {
    }

    @Override
    public final TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo o) {
        TuningTallyGoodsPositionInfo info = o;
        if (info.getStatus() != 2) {
            info.setStatus(1);
        }
        return info;
    }
}
