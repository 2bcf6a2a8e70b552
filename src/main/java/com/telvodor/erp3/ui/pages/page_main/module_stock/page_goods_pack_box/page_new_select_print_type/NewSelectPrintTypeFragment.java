/*
 * Shows the print-type choice page by supplying only its layout; the choice itself is handled by
 * NewSelectPrintTypeViewModel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewSelectPrintTypeFragment extends RouteFragment<NewSelectPrintTypeViewModel> {


  @Override
  protected int initView() {
    return R.layout.fragment_new_select_print_type;
  }
}
