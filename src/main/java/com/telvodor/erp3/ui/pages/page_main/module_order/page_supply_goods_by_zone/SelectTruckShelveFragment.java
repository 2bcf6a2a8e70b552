/*
 * Shows a two-entry selection menu on the shared kind-select layout, each entry pairing a string
 * resource label with a RouteUtils page to open. The page title and the menu are written into
 * KindSelectViewModel in onResume, so both are set again each time the fragment returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTruckShelveFragment extends RouteFragment<KindSelectViewModel> {
  @Override
  protected int initView() {
    return R.layout.fragment_kind_select;
  }

  private void loadTruckZoneMenu(){
    List<SecondMenuInfoVO> menuInfoVOList = new ArrayList<>();
    menuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.goods_truck_down_shelve),
        RouteUtils.Page.TRUCK_SHELVE_DOWN_ZONE));
    menuInfoVOList.add(new SecondMenuInfoVO(0,getString(R.string.goods_truck_up_shelve),
        RouteUtils.Page.TRUCK_SHELVE_UP_ZONE));
    mViewModel.setMenuList(menuInfoVOList);
  }

  @Override
  public void onResume() {
    super.onResume();
    mViewModel.setPageTitle(getString(R.string.goods_truck));
    loadTruckZoneMenu();
  }
}
