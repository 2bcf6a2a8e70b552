/*
 * Shows a two-entry selection menu on the shared kind-select layout, each entry pairing a string
 * resource label with a RouteUtils page to open. Title and menu are written into
 * KindSelectViewModel from onResume, so they are set again every time the fragment comes back to
 * the front.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectStepShelveFragment extends RouteFragment<KindSelectViewModel> {

  @Override
  protected int initView() {
    return R.layout.fragment_kind_select;
  }

  private void loadZoneMenu(){
    List<SecondMenuInfoVO> menuInfoVOList = new ArrayList<>();
    menuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.down_shelve_noble_capture),
        RouteUtils.Page.STEP_SHELVE_DOWN_ZONE));
    menuInfoVOList.add(new SecondMenuInfoVO(0,getString(R.string.up_shelve_by_zone),
        RouteUtils.Page.STEP_SHELVE_UP_ZONE_SELECT));
    mViewModel.setMenuList(menuInfoVOList);

  }

  @Override
  public void onResume() {
    super.onResume();
    mViewModel.setPageTitle(getString(R.string.zone_step_shelve));
    loadZoneMenu();
  }
}
