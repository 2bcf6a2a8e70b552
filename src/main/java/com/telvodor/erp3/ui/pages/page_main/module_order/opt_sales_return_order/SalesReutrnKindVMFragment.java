/*
 * Fragment that shows a second-level menu of three sales return entries through
 * KindSelectViewModel, setting the page title and the menu list each time it resumes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesReutrnKindVMFragment extends RouteFragment<KindSelectViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_kind_select_v_m;
    }

    @Override
    public void onResume() {
        // The menu is rebuilt on every resume, so the title and entries are reset whenever the
        // page comes back into view.
        super.onResume();// 返回页面的时候要更新配置
        mViewModel.setPageTitle(getString(R.string.module_sales_return));
        initMenuList();
    }

    /**
     * Each entry pairs a label string, a route page and a key string, and the list is handed to
     * the view model in the order added.
     */
    private void initMenuList() {
        List<SecondMenuInfoVO> list = new ArrayList<>();
        list.add(new SecondMenuInfoVO(getString(R.string.sales_intellig_return),
                RouteUtils.Page.SALE_SMART_RETURN_ORDER,"pda_sales_refund_intelligent_refund"));
        list.add(new SecondMenuInfoVO(getString(R.string.sales_return_stockin),
                RouteUtils.Page.SALE_PRE_STOCK_IN_ORDER,"pda_sales_refund_pre_stockin"));
        list.add(new SecondMenuInfoVO(getString(R.string.sales_return_register),
                RouteUtils.Page.SALE_RETURN_ORDER_REGISTER,"pda_sales_refund_register_refund"));
        mViewModel.setMenuList(list);
    }
}
