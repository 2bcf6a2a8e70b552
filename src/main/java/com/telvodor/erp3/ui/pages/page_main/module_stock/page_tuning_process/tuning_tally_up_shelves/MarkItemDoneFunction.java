/*
 * Moves an entry from status 1 to 2 in place and leaves other statuses untouched; the view model
 * applies it to the entry whose barcode was scanned, and sets it back to 1 if the submit fails.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves;

import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;

import java8.util.function.Function;

// 等待状态标记为完成
public final class MarkItemDoneFunction implements Function<TuningTallyGoodsPositionInfo, TuningTallyGoodsPositionInfo> {
    public static final MarkItemDoneFunction INSTANCE = new MarkItemDoneFunction();

    private MarkItemDoneFunction() {
    }

    @Override
    public final TuningTallyGoodsPositionInfo apply(TuningTallyGoodsPositionInfo o) {
        TuningTallyGoodsPositionInfo info = o;
        if (info.getStatus() == 1) {
            info.setStatus(2);
        }
        return info;
    }

}
