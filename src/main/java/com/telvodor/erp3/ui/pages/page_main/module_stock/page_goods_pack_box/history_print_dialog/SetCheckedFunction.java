/*
 * Serves as a stream map step in HistoryPrintViewModel. Because the same object is returned,
 * mapping over the dialog's list alters that list's own items. The raw Function type takes Object
 * and casts it, so any other element type throws ClassCastException.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog;

import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;

import java8.util.function.Function;

// Sets each item's checked flag and passes the item on.
public final class SetCheckedFunction implements Function {
    public final boolean checked;

    public SetCheckedFunction(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final Object apply(Object obj) {
        GoodsShowSettingActivity.SettingItem item = (GoodsShowSettingActivity.SettingItem) obj;
        item.setChecked(checked);
        return item;
    }
}
