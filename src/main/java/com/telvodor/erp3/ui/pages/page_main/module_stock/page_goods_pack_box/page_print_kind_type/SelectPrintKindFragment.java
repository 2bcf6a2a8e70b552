/*
 * Builds the print-barcode submenu on the shared kind-selection view model. On every resume it
 * sets the page title and passes in a newly built list of six entries. Each entry pairs a
 * localized label with the routed page it opens and a string key. The view model then shows the
 * list and handles the taps.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_print_kind_type;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.KindSelectViewModel;
import com.telvodor.erp3.ui.pages.page_common.page_second_menu_select.SecondMenuInfoVO;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPrintKindFragment extends RouteFragment<KindSelectViewModel> {


  @Override
  protected int initView() {

    return R.layout.fragment_kind_select;
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on each resume, not only once. After returning from a sub-page, the title and menu
    // are rebuilt from resources, so they follow the current locale strings.
    mViewModel.setPageTitle(getString(R.string.print_barcode));

    loadMenuItems();
  }

  private void loadMenuItems() {
    // A new list is created on every call, so this method never appends to an earlier list.
    List<SecondMenuInfoVO> secondMenuInfoVOList = new ArrayList<>();
    // Every entry passes 0 as its first argument. The entries differ only in their label, target
    // page and key.
    secondMenuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.label_print_pack_code), RouteUtils.Page.STOCK_BOX_PACK_PRINT, "pda_stock_print_barcode_pack_code"));
    secondMenuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.label_reprint_marking), RouteUtils.Page.STOCK_BOX_REPRINT, "pda_stock_print_barcode_casecode_reprint"));
    secondMenuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.label_print_empty_box_code), RouteUtils.Page.STOCK_EMPTY_BOX_PRINT, "pda_stock_print_barcode_empty_print"));
    secondMenuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.label_update_marking_information), RouteUtils.Page.STOCK_BOX_INFO_REFRESH, "pda_stock_print_barcode_casecode_update"));
    secondMenuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.label_print_hangtags), RouteUtils.Page.STOCK_BARCODE_TAG_PRINT, "pda_stock_print_barcode_hangtag"));
    secondMenuInfoVOList.add(new SecondMenuInfoVO(0, getString(R.string.print_stacking), RouteUtils.Page.STOCK_PRINT_STOCK_TAG, "pda_stock_print_barcode_hangtag"));

    // The list order here is the order handed to the view model for display.
    mViewModel.setMenuList(secondMenuInfoVOList);
  }
}
