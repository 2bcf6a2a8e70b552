/*
 * Turns the chosen option index into one shelf callback on the listener and then closes the
 * dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class StockInShelveSettingViewModel extends RouteFragment.RouteViewModel<StockInShelveSettingState> {

    private OnSettingOptionListener listener;

    public void setListener(OnSettingOptionListener listener) {
        this.listener = listener;
    }

    /**
     * 选择选项
     *
     * @param option 选项
     */
    public void selectOption(int option) {
        if (listener != null) {
            // Index 0 edits, 1 deletes and 2 adds; any other index calls no callback but still
            // pops the dialog, while a null listener skips both the callback and the pop.
            switch (option) {
                case 0:
                    listener.onEditShelf();
                    break;
                case 1:
                    listener.onDeleteShelf();
                    break;
                case 2:
                    listener.onAddShelf();
                    break;
            }
            RouteUtils.pop();
        }
    }

    public interface OnSettingOptionListener {

        void onAddShelf();

        void onDeleteShelf();

        void onEditShelf();

    }
}
