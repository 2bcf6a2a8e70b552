package com.telvodor.erp3;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.ItemBottomSelectBatchLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxCheckAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxCheckShowBoxBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxCheckShowGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxInfoBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxQueryByPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxQuickMoveBindingImpl;
import com.telvodor.erp3.databinding.ItemBoxShelveInfoBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseErrorGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseGoodsMoreBindingImpl;
import com.telvodor.erp3.databinding.ItemCaseManagerBindingImpl;
import com.telvodor.erp3.databinding.ItemChangeBatchGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemCheckCombinationImgBindingImpl;
import com.telvodor.erp3.databinding.ItemCheckGoodsBdBindingImpl;
import com.telvodor.erp3.databinding.ItemCollectionDownGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemCollectionUpGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemCombinationPackageDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemConvertGoodsStatusLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemDelaySupplyGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemDetailAllocationGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemDetailAllocationListBindingImpl;
import com.telvodor.erp3.databinding.ItemDialogSelectBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchAllWallDbBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchAvailableDbBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchCaseDetailsBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchCaseGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchCaseSelectCaseBindingImpl;
import com.telvodor.erp3.databinding.ItemDispatchDynamicDbBindingImpl;
import com.telvodor.erp3.databinding.ItemEmptyPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemFirstOtherMoreBatchStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemFirstPurchaseMoreBatchStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsInfoNormalBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsInfoTitleBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsPointsBasketAddLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsPointsBasketLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsQueryByBarcodeBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsQueryByNoBindingImpl;
import com.telvodor.erp3.databinding.ItemGoodsQueryByPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemGroupListSelectDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemHistoryPrintGoodsInfoLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemInspectGoodsSnBindingImpl;
import com.telvodor.erp3.databinding.ItemJumpGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemKindSelectMenuBindingImpl;
import com.telvodor.erp3.databinding.ItemLackGoodsReorganizationWaveBindingImpl;
import com.telvodor.erp3.databinding.ItemLackOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemManualOptQuickAllocationBindingImpl;
import com.telvodor.erp3.databinding.ItemMorderSonOrderInfoBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveByBoxNoBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveByGoodsNoDbBindingImpl;

/**
 * Maps a layout id and the tag on that layout's root view to the binding class for it. This part
 * handles layout ids 251 to 300 and returns a new binding object on every call, with nothing
 * cached.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 251 to 300 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent, View view,
                                                     int layoutId, Object tag) {
    // Each case accepts exactly one tag string, "layout/" plus the layout name plus "_0". The
    // literal is the receiver of equals, so a null tag never matches. It reaches the throw and
    // does not raise a NullPointerException.
    switch(layoutId) {
                // This is the lowest id this method handles. Ids 251 to 300 each have exactly one
                // case, with no gaps and no shared cases.
                case 251: {
                  // Under androidx data binding, the root view of a binding layout carries the tag
                  // "layout/<name>_0". If the layout file is renamed, this literal, the binding
                  // class and the exception message must all change together, or inflating that
                  // layout ends in the throw below.
                  if ("layout/item_bottom_select_batch_layout_0".equals(tag)) {
                    // The same component and view are passed through unchanged. The binding
                    // constructor takes the view as it was inflated.
                    return new ItemBottomSelectBatchLayoutBindingImpl(bindingComponent, view);
                  }
                  // A wrong tag stops here instead of producing a binding for a view of another
                  // shape. String concatenation prints a missing tag as "null", so the message
                  // shows whether the tag was absent or belonged to a different layout.
                  throw new IllegalArgumentException("The tag for item_bottom_select_batch_layout is invalid. Received: " + tag);
                }
                case 252: {
                  if ("layout/item_box_check_add_goods_0".equals(tag)) {
                    return new ItemBoxCheckAddGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_check_add_goods is invalid. Received: " + tag);
                }
                case 253: {
                  if ("layout/item_box_check_show_box_0".equals(tag)) {
                    return new ItemBoxCheckShowBoxBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_check_show_box is invalid. Received: " + tag);
                }
                case 254: {
                  if ("layout/item_box_check_show_goods_0".equals(tag)) {
                    return new ItemBoxCheckShowGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_check_show_goods is invalid. Received: " + tag);
                }
                case 255: {
                  if ("layout/item_box_info_0".equals(tag)) {
                    return new ItemBoxInfoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_info is invalid. Received: " + tag);
                }
                case 256: {
                  if ("layout/item_box_query_by_position_0".equals(tag)) {
                    return new ItemBoxQueryByPositionBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_query_by_position is invalid. Received: " + tag);
                }
                case 257: {
                  if ("layout/item_box_quick_move_0".equals(tag)) {
                    return new ItemBoxQuickMoveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_quick_move is invalid. Received: " + tag);
                }
                case 258: {
                  if ("layout/item_box_shelve_info_0".equals(tag)) {
                    return new ItemBoxShelveInfoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_box_shelve_info is invalid. Received: " + tag);
                }
                case 259: {
                  if ("layout/item_case_error_goods_0".equals(tag)) {
                    return new ItemCaseErrorGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_error_goods is invalid. Received: " + tag);
                }
                // Matching is on the whole string, with no prefix test. For example,
                // "layout/item_case_goods_0" selects case 260 only, and case 261 needs
                // "layout/item_case_goods_more_0".
                case 260: {
                  if ("layout/item_case_goods_0".equals(tag)) {
                    return new ItemCaseGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_goods is invalid. Received: " + tag);
                }
                // The name differs from case 260 only by the "_more" ending. Each needs its own
                // exact tag, and swapping the two literals would make both layouts throw.
                case 261: {
                  if ("layout/item_case_goods_more_0".equals(tag)) {
                    return new ItemCaseGoodsMoreBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_goods_more is invalid. Received: " + tag);
                }
                case 262: {
                  if ("layout/item_case_manager_0".equals(tag)) {
                    return new ItemCaseManagerBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_case_manager is invalid. Received: " + tag);
                }
                case 263: {
                  if ("layout/item_change_batch_goods_0".equals(tag)) {
                    return new ItemChangeBatchGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_change_batch_goods is invalid. Received: " + tag);
                }
                case 264: {
                  if ("layout/item_check_combination_img_0".equals(tag)) {
                    return new ItemCheckCombinationImgBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_check_combination_img is invalid. Received: " + tag);
                }
                case 265: {
                  if ("layout/item_check_goods_bd_0".equals(tag)) {
                    return new ItemCheckGoodsBdBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_check_goods_bd is invalid. Received: " + tag);
                }
                case 266: {
                  if ("layout/item_collection_down_goods_db_0".equals(tag)) {
                    return new ItemCollectionDownGoodsDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_collection_down_goods_db is invalid. Received: " + tag);
                }
                case 267: {
                  if ("layout/item_collection_up_goods_db_0".equals(tag)) {
                    return new ItemCollectionUpGoodsDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_collection_up_goods_db is invalid. Received: " + tag);
                }
                case 268: {
                  if ("layout/item_combination_package_dialog_0".equals(tag)) {
                    return new ItemCombinationPackageDialogBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_combination_package_dialog is invalid. Received: " + tag);
                }
                case 269: {
                  if ("layout/item_convert_goods_status_layout_0".equals(tag)) {
                    return new ItemConvertGoodsStatusLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_convert_goods_status_layout is invalid. Received: " + tag);
                }
                case 270: {
                  if ("layout/item_delay_supply_goods_0".equals(tag)) {
                    return new ItemDelaySupplyGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_delay_supply_goods is invalid. Received: " + tag);
                }
                case 271: {
                  if ("layout/item_detail_allocation_goods_0".equals(tag)) {
                    return new ItemDetailAllocationGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_detail_allocation_goods is invalid. Received: " + tag);
                }
                case 272: {
                  if ("layout/item_detail_allocation_list_0".equals(tag)) {
                    return new ItemDetailAllocationListBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_detail_allocation_list is invalid. Received: " + tag);
                }
                case 273: {
                  if ("layout/item_dialog_select_0".equals(tag)) {
                    return new ItemDialogSelectBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dialog_select is invalid. Received: " + tag);
                }
                case 274: {
                  if ("layout/item_dispatch_all_wall_db_0".equals(tag)) {
                    return new ItemDispatchAllWallDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_all_wall_db is invalid. Received: " + tag);
                }
                case 275: {
                  if ("layout/item_dispatch_available_db_0".equals(tag)) {
                    return new ItemDispatchAvailableDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_available_db is invalid. Received: " + tag);
                }
                case 276: {
                  if ("layout/item_dispatch_case_details_0".equals(tag)) {
                    return new ItemDispatchCaseDetailsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_case_details is invalid. Received: " + tag);
                }
                case 277: {
                  if ("layout/item_dispatch_case_goods_0".equals(tag)) {
                    return new ItemDispatchCaseGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_case_goods is invalid. Received: " + tag);
                }
                case 278: {
                  if ("layout/item_dispatch_case_select_case_0".equals(tag)) {
                    return new ItemDispatchCaseSelectCaseBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_case_select_case is invalid. Received: " + tag);
                }
                case 279: {
                  if ("layout/item_dispatch_dynamic_db_0".equals(tag)) {
                    return new ItemDispatchDynamicDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_dispatch_dynamic_db is invalid. Received: " + tag);
                }
                case 280: {
                  if ("layout/item_empty_position_db_0".equals(tag)) {
                    return new ItemEmptyPositionDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_empty_position_db is invalid. Received: " + tag);
                }
                // Cases 281 and 282 differ by a single word inside a long name. Keep the tag
                // literal and the class name on each case paired, because a mix-up still compiles
                // and only fails at inflation.
                case 281: {
                  if ("layout/item_first_other_more_batch_stockin_shelve_0".equals(tag)) {
                    return new ItemFirstOtherMoreBatchStockinShelveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_first_other_more_batch_stockin_shelve is invalid. Received: " + tag);
                }
                case 282: {
                  if ("layout/item_first_purchase_more_batch_stockin_shelve_0".equals(tag)) {
                    return new ItemFirstPurchaseMoreBatchStockinShelveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_first_purchase_more_batch_stockin_shelve is invalid. Received: " + tag);
                }
                case 283: {
                  if ("layout/item_goods_info_normal_0".equals(tag)) {
                    return new ItemGoodsInfoNormalBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_info_normal is invalid. Received: " + tag);
                }
                case 284: {
                  if ("layout/item_goods_info_title_0".equals(tag)) {
                    return new ItemGoodsInfoTitleBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_info_title is invalid. Received: " + tag);
                }
                case 285: {
                  if ("layout/item_goods_points_basket_add_layout_0".equals(tag)) {
                    return new ItemGoodsPointsBasketAddLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_points_basket_add_layout is invalid. Received: " + tag);
                }
                case 286: {
                  if ("layout/item_goods_points_basket_layout_0".equals(tag)) {
                    return new ItemGoodsPointsBasketLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_points_basket_layout is invalid. Received: " + tag);
                }
                // Cases 287 to 289 are three separate layouts that share the
                // "item_goods_query_by_" prefix. Each has its own id, tag and binding class.
                case 287: {
                  if ("layout/item_goods_query_by_barcode_0".equals(tag)) {
                    return new ItemGoodsQueryByBarcodeBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_query_by_barcode is invalid. Received: " + tag);
                }
                case 288: {
                  if ("layout/item_goods_query_by_no_0".equals(tag)) {
                    return new ItemGoodsQueryByNoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_query_by_no is invalid. Received: " + tag);
                }
                case 289: {
                  if ("layout/item_goods_query_by_position_0".equals(tag)) {
                    return new ItemGoodsQueryByPositionBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_goods_query_by_position is invalid. Received: " + tag);
                }
                case 290: {
                  if ("layout/item_group_list_select_dialog_0".equals(tag)) {
                    return new ItemGroupListSelectDialogBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_group_list_select_dialog is invalid. Received: " + tag);
                }
                case 291: {
                  if ("layout/item_history_print_goods_info_layout_0".equals(tag)) {
                    return new ItemHistoryPrintGoodsInfoLayoutBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_history_print_goods_info_layout is invalid. Received: " + tag);
                }
                // The tag must equal the layout name exactly, including its short ending, with
                // nothing added or expanded.
                case 292: {
                  if ("layout/item_inspect_goods_sn_0".equals(tag)) {
                    return new ItemInspectGoodsSnBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_inspect_goods_sn is invalid. Received: " + tag);
                }
                case 293: {
                  if ("layout/item_jump_goods_0".equals(tag)) {
                    return new ItemJumpGoodsBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_jump_goods is invalid. Received: " + tag);
                }
                case 294: {
                  if ("layout/item_kind_select_menu_0".equals(tag)) {
                    return new ItemKindSelectMenuBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_kind_select_menu is invalid. Received: " + tag);
                }
                case 295: {
                  if ("layout/item_lack_goods_reorganization_wave_0".equals(tag)) {
                    return new ItemLackGoodsReorganizationWaveBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_lack_goods_reorganization_wave is invalid. Received: " + tag);
                }
                case 296: {
                  if ("layout/item_lack_order_db_0".equals(tag)) {
                    return new ItemLackOrderDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_lack_order_db is invalid. Received: " + tag);
                }
                case 297: {
                  if ("layout/item_manual_opt_quick_allocation_0".equals(tag)) {
                    return new ItemManualOptQuickAllocationBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_manual_opt_quick_allocation is invalid. Received: " + tag);
                }
                case 298: {
                  if ("layout/item_morder_son_order_info_0".equals(tag)) {
                    return new ItemMorderSonOrderInfoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_morder_son_order_info is invalid. Received: " + tag);
                }
                case 299: {
                  if ("layout/item_move_by_box_no_0".equals(tag)) {
                    return new ItemMoveByBoxNoBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_move_by_box_no is invalid. Received: " + tag);
                }
                // This is the highest id this method handles, matching the 251 to 300 range in the
                // comment above the method. An id of 301 or more gets no case here and falls
                // through to the null return.
                case 300: {
                  if ("layout/item_move_by_goods_no_db_0".equals(tag)) {
                    return new ItemMoveByGoodsNoDbBindingImpl(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_move_by_goods_no_db is invalid. Received: " + tag);
                }
    }
    // Only ids with no case reach this line, so an unknown id gives null and no exception. A known
    // id with a wrong or missing tag always throws inside its case and never gets here.
    return null;
  }

}
