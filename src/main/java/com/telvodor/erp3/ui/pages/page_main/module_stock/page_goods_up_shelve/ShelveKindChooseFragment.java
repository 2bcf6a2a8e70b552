/*
 * Shows the menu of shelving modes. Each click handler first checks a user-right string. If the
 * right is missing, it shows a permission-failure toast and stops. Quick, position, single-goods,
 * supply and defect shelving replace the current fragment in the container with a newly built
 * fragment. Box and plan shelving start routed pages instead. Supply shelving has a second check
 * on an app integer setting before it opens.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_defect_shelve.DefectGoodsShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_defect_shelve.DefectGoodsShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_position_shelve.GoodsPositionStockInFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_position_shelve.GoodsPositionStockInFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.StockinShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.StockinShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_supply_shelve.SupplyShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_supply_shelve.SupplyShelveFragment_;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_stockin_shelve_choose)
public class ShelveKindChooseFragment extends BaseFragment {

  @AfterViews
  public void onInitView() {
    setTitle(getString(R.string.shelve_title));
    // Lets this fragment add items to the options menu.
    setHasOptionsMenu(true);
  }

  @Click(R.id.btn_quick_stock_in)
  public void onClickDirectStockIn() {
    if (!checkUserRight("pda_stock_stockin_shelve_quick_shelve")) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.permission_fail));
      return;
    }
    //快速上架
    StockinShelveFragment stockinShelveFragment = StockinShelveFragment_.builder().build();
    // The fragment replaces this menu inside the same container rather than opening a routed page.
    getContainer().replaceFragment(stockinShelveFragment);
  }

  @Click(R.id.btn_position_stock_in)
  public void onClickPositionStockIn() {
    if (!checkUserRight("pda_stock_stockin_shelve_location_shelve")) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.permission_fail));
      return;
    }
    //入库到货位（货位上架）
    GoodsPositionStockInFragment goodsPositionStockInFragment = GoodsPositionStockInFragment_.builder().build();
    getContainer().replaceFragment(goodsPositionStockInFragment);
  }

  @Click(R.id.btn_box_shelve)
  public void onClickBoxShelve() {

    if (!checkUserRight("pda_stock_stockin_shelve_goods_pack_shelve")) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.permission_fail));
      return;
    }
    // Box shelving opens through RouteUtils instead of replacing the container fragment.
    RouteUtils.startPage(RouteUtils.Page.BOX_GOODS_SHELVE);
  }

  @Click(R.id.btn_single_goods_shelve)
  public void onClickSingleGoodsShelve() {
    if (!checkUserRight("pda_stock_stockin_shelve_spec_shelve_first")) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.permission_fail));
      return;
    }
    //单品上架
    SingleGoodsShelveFragment singleGoodsShelveFragment = SingleGoodsShelveFragment_.builder().build();
    // This is the only replacement that passes extra arguments: a name string and null.
    getContainer().replaceFragment(singleGoodsShelveFragment,
            "SingleGoodsShelveFragment", null);
  }

  @Click(R.id.btn_supply_stock_in)
  public void onClickSupplyStockIn() {
    if (!checkUserRight("pda_stock_stockin_shelve_quick_supply_shelve")) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.permission_fail));
      return;
    }

    // Defaults to 0 when the setting is absent. A value of 1 blocks with a toast, while 0 or any
    // other value goes on to open supply shelving.
    int shelveHasStock = app().getInt("sales_stock_supply_goods_by_zone", 0);
    if (shelveHasStock == 1) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.cant_send_zone_supply));
      return;
    }
    //补货上架
    SupplyShelveFragment fragment = SupplyShelveFragment_.builder().build();
    getContainer().replaceFragment(fragment);
  }

  @Click(R.id.btn_common_stock_in)
  public void onClickCommonStockIn() {
    if (!checkUserRight("pda_stock_stockin_shelve_plan_shelve")) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.permission_fail));
      return;
    }
    // Plan shelving also opens a routed page, as box shelving does.
    RouteUtils.startPage(RouteUtils.Page.PLAN_SHELVE_CHOOSE);
  }

  @Click(R.id.btn_defect_shelve)
  public void onClickDefecShelve(){
    if (!checkUserRight("pda_stock_stockin_shelve_defect_shelve")) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.permission_fail));
      return;
    }
    // Built and swapped into the container in the same way as quick and position shelving.
    DefectGoodsShelveFragment defectGoodsShelveFragment = DefectGoodsShelveFragment_.builder().build();
    getContainer().replaceFragment(defectGoodsShelveFragment);
  }
}
