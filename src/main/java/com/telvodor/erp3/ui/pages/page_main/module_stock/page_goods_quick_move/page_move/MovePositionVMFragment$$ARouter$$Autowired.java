/*
 * Copies the two routing arguments from a MovePositionVMFragment's arguments bundle into its
 * annotated fields, using each field name as the bundle key.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;

public class MovePositionVMFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MovePositionVMFragment or this cast throws ClassCastException.
    MovePositionVMFragment substitute = (MovePositionVMFragment) target;
    // The arguments bundle must already be set on the fragment; a missing key leaves the matching
    // field null rather than failing here.
    substitute.mGoodsStockSpec = (com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo)substitute.getArguments().getSerializable("mGoodsStockSpec");
    substitute.mCurrentBarcode = substitute.getArguments().getString("mCurrentBarcode");
  }
}
