/*
 * Handles a tap on a put-in way. The tapped label is checked against a user right or an app
 * parameter. It then opens the batch order fragment, routes to order selection with the label, or
 * shows a no-permission toast.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_kind;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class StockInChooseKindViewModel extends RouteFragment.RouteViewModel<StockInChooseKindState> {
    /**
     * Maps each of the seven known labels to a permission check. Six use checkUserRight with their
     * own key, one reads an app parameter that defaults to false, and any other label is refused.
     */
    private boolean checkStockInRight(String putInWay) {
        switch (putInWay) {
            case "其它入库":
                return checkUserRight("pda_stock_sales_stockin_other_stockin");
            case "成品入库":
                return checkUserRight("pda_stock_sales_stockin_product_stockin");
            case "材料入库":
                return checkUserRight("pda_stock_sales_stockin_material_stockin");
            case "调拨入库":
                return checkUserRight("pda_stock_sales_stockin_transfer_stockin");
            case "采购入库":
                return checkUserRight("pda_stock_sales_stockin_purchase_stockin");
            case "预约入库":
                return Erp3Application.getInstance().getBooleanParsed("purchase_order_stockin_support_use_pre_order", false);
            case "批量采购入库":
                return checkUserRight("pda_stock_sales_stockin_batch_purchase_stockin");
            default:
                return false;
        }
    }

    /**
     * The label itself is passed as storage_type, so the select-order page receives the exact
     * array text.
     */
    private void navigateToSelectOrder(String putInWay) {
        Bundle bundle = new Bundle();
        bundle.putString("storage_type", putInWay);
        RouteUtils.startPageWithArgs(RouteUtils.Page.STOCK_IN_SELECT_ORDER, bundle);
    }

    public void onKindSelected(int position) {
        // A position at or past the list size is ignored with no toast; for example, position 7
        // with seven labels does nothing.
        if (getStateValue().getPutInWays().size() > position) {
            String putInWay = getStateValue().getPutInWays().get(position);
            if (!checkStockInRight(putInWay)) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_no_permission));
            } else if ("批量采购入库".equals(putInWay)) {
                RouteUtils.startFragment(new BatchStockInChooseOrderFragment());
            } else {
                navigateToSelectOrder(putInWay);
            }
        }
    }
}
