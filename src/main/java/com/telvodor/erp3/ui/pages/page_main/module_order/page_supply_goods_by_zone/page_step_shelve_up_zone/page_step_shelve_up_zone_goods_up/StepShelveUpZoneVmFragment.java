/*
 * Hosts the shelving step page with its layout and declares result key names, such as failKey,
 * which the view model sets when the order finishes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_goods_up;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class StepShelveUpZoneVmFragment extends RouteFragment<StepShelveUpZoneViewModel> {
  public static String failKey = "fail";
  public static String upShelveListKey = "upShelveList";

  /**
   * 将当前页面实例传给 ViewModel，用于打开商品显示设置页面
   * */
  @Override
  public void onResume() {
    super.onResume();
    mViewModel.setFragment(this);
  }

  @Override
  protected int initView() {
    return R.layout.fragment_step_shelve_up;
  }
}
