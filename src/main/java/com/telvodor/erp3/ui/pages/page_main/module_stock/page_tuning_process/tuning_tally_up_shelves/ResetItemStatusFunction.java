/*
 * Sets an entry's status to 0 in place whatever its value and returns it; clearPosition applies it
 * only to status 1 entries, so status 2 entries keep their state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

//清空当前状态
public final class ResetItemStatusFunction implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public static final ResetItemStatusFunction INSTANCE = new ResetItemStatusFunction();

    private ResetItemStatusFunction() {
    }

    @Override
    public final TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo o) {
        TuningTallyGoodsPositionInfo info = o;
        info.setStatus(0);
        return info;
    }

}
