/*
 * Builds the menu of stock-out kinds that the shared kind-select page shows, and sets that page's
 * title, each time the fragment resumes. Each entry has its own Bundle holding an integer kind
 * code under KIND_KEY. Every entry routes to the same order-selection page, so that page tells the
 * kinds apart only by the code it reads back from the bundle. The finished list goes to the view
 * model in a single setMenuList call.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_stockout_kind;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockoutKindOrderFragment extends RouteFragment<KindSelectViewModel> {

    /**
     * The target page must read the kind code with this same key; the codes below are passed
     * through unchanged.
     */
    public static String KIND_KEY = "stockout_kind";

    @Override
    protected int initView() {
        return R.layout.fragment_kind_select;
    }

    /**
     * The list is rebuilt and handed to setMenuList on every resume, so returning from a sub-page
     * resets both the title and the menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setPageTitle(getString(R.string.title_stockout_page));
        buildKindMenu();
    }

    /**
     * 构建出库类型选单
     * */
    private void buildKindMenu(){
        // Entries appear in the order they are added here.
        List<SecondMenuInfoVO> list = new ArrayList<>();

        // Each entry builds its own Bundle, so every menu item carries only its own kind code.
        Bundle purchaseRefundBundle = new Bundle();
        purchaseRefundBundle.putInt(KIND_KEY, 14);
        list.add(new SecondMenuInfoVO(0, getString(R.string.text_stockout_kind_14),
                RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, purchaseRefundBundle, "pda_stockout_purchase_refund_stockout"));

        Bundle transferBundle = new Bundle();
        transferBundle.putInt(KIND_KEY, 2);
        list.add(new SecondMenuInfoVO(0, getString(R.string.text_stockout_kind_2),
                RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, transferBundle, "pda_stockout_transfer_stockout"));

        Bundle otherStockoutBundle = new Bundle();
        otherStockoutBundle.putInt(KIND_KEY, 21);
        list.add(new SecondMenuInfoVO(0, getString(R.string.text_stockout_kind_21),
                RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, otherStockoutBundle, "pda_stockout_other_stockout"));

        Bundle productionBundle = new Bundle();
        productionBundle.putInt(KIND_KEY, 25);
        list.add(new SecondMenuInfoVO(0, getString(R.string.text_stockout_kind_25),
                RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, productionBundle, "pda_stockout_production_stockout"));

        // Unlike the other four entries, this label comes from a text_operate_ string rather than
        // a text_stockout_kind_ one.
        Bundle jitBundle = new Bundle();
        jitBundle.putInt(KIND_KEY, 27);
        list.add(new SecondMenuInfoVO(0, getString(R.string.text_operate_27),
                RouteUtils.Page.SALES_STOCKOUT_BY_ORDER_SELECT_ORDER, jitBundle, "pda_stock_sales_stockout_jit_stockout"));

        mViewModel.setMenuList(list);
    }
}
