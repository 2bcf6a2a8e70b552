/*
 * Sends the user from the stock-in type page to one of three stock-in flows chosen by index. Each
 * case checks its own user-right key first. When that check fails, a no-right toast is shown and
 * reported and no page is opened.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInWayFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrder2Fragment;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class QuickStockInTypeViewModel extends RouteFragment.RouteViewModel<QuickStockInTypeState> {
    /**
     * 0：其他入库
     * 1：分步式其他入库
     * 2：快速进货
     *
     * @param which
     */
    public void selectStockInWay(int which) {
        // Any index other than 0, 1 or 2 matches no case and does nothing.
        switch (which) {
            case 0:
                if (!checkUserRight("pda_stock_quick_stockin_other_stockin")) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_right));
                    return;
                }
                RouteUtils.startFragment(new OtherStockInWayFragment());
                break;
            case 1:
                if (!checkUserRight("pda_stock_quick_stockin_branch_other_stockin")) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_right));
                    return;
                }
                RouteUtils.startFragment(new StepStockInOrder2Fragment());
                break;
            case 2:
                if (!checkUserRight("pda_stock_quick_stockin_intelligent_purchase_stockin")) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_right));
                    return;
                }
                // Only the purchase flow is started with a tag, passing null as the third
                // argument; the other two flows use plain startFragment.
                String tag = "QuickPurchaseStockInOrderFragment";
                RouteUtils.startFragmentWithTag(new QuickPurchaseStockInOrderFragment(), tag, null);
                break;
        }
    }
}
