/*
 * Shows a menu of two ways to take goods down from shelves, and checks the user's rights before
 * opening the chosen one. Each click handler checks one permission key. A failed check shows a
 * toast and reports, and the handler returns. A passed check either swaps in the shelve fragment
 * in the page container or opens the pre-supply page through the router.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve.GoodsDownShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve.GoodsDownShelveFragment_;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * AndroidAnnotations generates a GoodsDownShelveKindFragment_ subclass that inflates this layout
 * and wires the annotated methods.
 */
@EFragment(2131493142)
public class GoodsDownShelveKindFragment extends BaseFragment {

    /**
     * Runs once the layout is injected, so the title and options menu are set up against live
     * views.
     */
    @AfterViews
    public void onInitView() {
        setTitle(getStringRes(2131821919));
        setHasOptionsMenu(true);
    }

    @Click(R.id.ll_goods_down_shelve)
    public void onClickGoodsDownShelve() {
        if (!checkUserRight("pda_stock_goods_downshelve_shelve_move")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821806));
            return;
        }
        // The generated builder creates the fragment. Replacing it in the container under a fixed
        // tag keeps this page in the same container stack.
        GoodsDownShelveFragment fragment = GoodsDownShelveFragment_.builder().build();
        getContainer().replaceFragment(fragment, "GoodsDownShelveFragment", null);
    }

    @Click(R.id.ll_presupplyment_down_shelve)
    public void onClickPreSupplymentDownShelve(){
        if (!checkUserRight("pda_stock_goods_downshelve_pre_supply_shelve")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821806));
            return;
        }

        // Unlike the other option, this opens its page through the router rather than the fragment
        // container.
        RouteUtils.startPage(RouteUtils.Page.FORECAST_SUPPLY_SHELVE);

    }
}
