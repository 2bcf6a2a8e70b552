/*
 * Builds the second-level menu for the quality inspection flow each time the page resumes. It sets
 * the page title, then passes the view model a newly built list of five entries. Each entry pairs
 * a display string, a route page and a code string. Because the list is created inside onResume,
 * returning to this page always supplies a fresh list rather than adding to an old one.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityInspectKindVMFragment extends RouteFragment<KindSelectViewModel> {

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.setPageTitle(getString(R.string.quality_inspect_process));
        buildKindList();
    }

    private void buildKindList() {
        List<SecondMenuInfoVO> menuList = new ArrayList<>();

        // 取蓝
        String code = "pda_sales_return_stockin_collar_basket";
        // Every entry passes 0 as its first argument. The code string is passed last, and each
        // entry uses a different one.
        SecondMenuInfoVO secondMenuInfoVO = new SecondMenuInfoVO(0,
                getString(R.string.process_collar_basket),
                RouteUtils.Page.INSPECT_FETCH_CASE, code);
        menuList.add(secondMenuInfoVO);

        // 复蓝
        code = "pda_sales_return_stockin_inverted_basket";
        secondMenuInfoVO = new SecondMenuInfoVO(0,
                getString(R.string.process_inverted_basket),
                RouteUtils.Page.INSPECT_EXCHANGE_CASE, code);
        menuList.add(secondMenuInfoVO);

        // 分蓝
        code = "pda_sales_return_stockin_divide_basket";
        secondMenuInfoVO = new SecondMenuInfoVO(0,
                getString(R.string.process_divide_basket),
                RouteUtils.Page.INSPECT_DISPATCH_CASE, code);
        menuList.add(secondMenuInfoVO);

        // 上蓝
        code = "pda_sales_return_stockin_add_basket";
        secondMenuInfoVO = new SecondMenuInfoVO(0,
                getString(R.string.process_add_basket),
                RouteUtils.Page.INSPECT_ADD_CASE, code);
        menuList.add(secondMenuInfoVO);

        // 上蓝管理
        code = "pda_sales_return_stockin_up_basket_manage";
        secondMenuInfoVO = new SecondMenuInfoVO(0,
                getString(R.string.basket_manager),
                RouteUtils.Page.INSPECT_CASE_MANAGER, code);
        menuList.add(secondMenuInfoVO);

        // The list is handed over only after all five entries are added, in display order.
        mViewModel.setMenuList(menuList);
    }

    @Override
    protected int initView() {
        // Layout that the base route fragment inflates for this menu.
        return R.layout.fragment_process_kind_menu;
    }
}
