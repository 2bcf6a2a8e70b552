/*
 * Routed screen for adding allocation goods, backed by DetailAllocationGoodsViewModel and its
 * state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add;

import android.content.Intent;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class DetailAllocationGoodsFragment extends RouteFragment<DetailAllocationGoodsViewModel> {

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // returned from the settings page
      case 18:
        // Rereads the goods display mask and image flag so changes made on the settings page take
        // effect.
        mViewModel.getStateValue().refreshSetting();
        break;
    }
  }

  @Override
  protected int initView() {
    return R.layout.fragment_detail_allocation_goods;
  }
}
