/*
 * Shows the pack-box choice page by supplying only its layout; the loading and selection behaviour
 * comes from the NewSelectPackBoxViewModel type parameter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class NewSelectPackBoxFragment extends RouteFragment<NewSelectPackBoxViewModel> {

  @Override
  protected int initView() {
    return R.layout.fragment_new_select_pack_box;
  }
}
