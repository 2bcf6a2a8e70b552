package com.telvodor.erp3;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.DialogMultipleGoodsSelectBindingImpl;
import com.telvodor.erp3.databinding.DialogNoticeOnlyConfirmBindingImpl;
import com.telvodor.erp3.databinding.DialogOrderConsignBindingImpl;
import com.telvodor.erp3.databinding.DialogPickJumpGoodsBindingImpl;
import com.telvodor.erp3.databinding.DialogPositionAssociateDbBindingImpl;
import com.telvodor.erp3.databinding.DialogPositionCheckDetailBindingImpl;
import com.telvodor.erp3.databinding.DialogPositionCheckNewBindingImpl;
import com.telvodor.erp3.databinding.DialogPurchaseOrderBindingImpl;
import com.telvodor.erp3.databinding.DialogRefundBatchListBindingImpl;
import com.telvodor.erp3.databinding.DialogSalesByOrderVmBindingImpl;
import com.telvodor.erp3.databinding.DialogScanSnOrInputNumBindingImpl;
import com.telvodor.erp3.databinding.DialogSearchScanListDbBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectBatchNoBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectErrorMessageBindingImpl;
import com.telvodor.erp3.databinding.DialogSelectZancunPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogSellWaitingListBindingImpl;
import com.telvodor.erp3.databinding.DialogShelveInputBindingImpl;
import com.telvodor.erp3.databinding.DialogShelveSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogShowListBindingImpl;
import com.telvodor.erp3.databinding.DialogSnCodeBindingImpl;
import com.telvodor.erp3.databinding.DialogSpecialPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogStallWallSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogStockInSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.DialogSuitMessageBindingImpl;
import com.telvodor.erp3.databinding.FragmenNewPositionCheckDetailBindingImpl;
import com.telvodor.erp3.databinding.FragmentAddCaseGoodsNewBindingImpl;
import com.telvodor.erp3.databinding.FragmentAllocationSelectWarehouseBindingImpl;
import com.telvodor.erp3.databinding.FragmentAllocationShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentAllocationShelveListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentArchiveListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentArchiveListPickArchiveDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentArchiveScCodeListBindingImpl;
import com.telvodor.erp3.databinding.FragmentBarcodeMaintenancesDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBarcodeTagDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBarcodeTagPrintDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchConsignVmBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchEntryBindingImpl;
import com.telvodor.erp3.databinding.FragmentBatchStockinChooseOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentBlueToothChooseBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxCheckAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxCheckShowBoxBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxCheckShowGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxInfoRefreshDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxQueryBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxQuickMoveBindingImpl;
import com.telvodor.erp3.databinding.FragmentBoxShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentCaseGoodsBindingImpl;

/**
 * Maps layout ids to their data binding classes. The method below covers ids 51 to 100 only, one
 * switch case per layout, each tied to a single tag string and a single binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /*
   * Maps layout ids 51 to 100 (dialog and fragment layouts) to their binding
   * implementations, checking each layout tag on the way.
   */
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent,
      View rootView, int layoutId, Object tag) {
    // Each case ties three things together: the int id, the "layout/<name>_0" tag and the binding
    // class. Change them together. Moving a tag or class to another case number makes that id
    // build the wrong binding or throw.
    switch(layoutId) {
      case 51: {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException. Such a call ends in the throw below with "Received: null". The
        // match is exact and case-sensitive, and the "_0" suffix is part of it, so any other
        // suffix is rejected.
        if ("layout/dialog_multiple_goods_select_0".equals(tag)) {
          return new DialogMultipleGoodsSelectBindingImpl(bindingComponent, rootView);
        }
        // A known id with a tag that does not match is treated as an error, not a miss. It throws
        // here instead of returning null, and the message includes the tag received so the
        // mismatch can be traced.
        throw new IllegalArgumentException("The tag for dialog_multiple_goods_select is invalid. Received: " + tag);
      }
      // Every case block ends in a return or a throw, so control never falls through into the next
      // case even without break statements.
      case 52: {
        if ("layout/dialog_notice_only_confirm_0".equals(tag)) {
          return new DialogNoticeOnlyConfirmBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_notice_only_confirm is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/dialog_order_consign_0".equals(tag)) {
          return new DialogOrderConsignBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_order_consign is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/dialog_pick_jump_goods_0".equals(tag)) {
          return new DialogPickJumpGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_pick_jump_goods is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/dialog_position_associate_db_0".equals(tag)) {
          return new DialogPositionAssociateDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_position_associate_db is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/dialog_position_check_detail_0".equals(tag)) {
          return new DialogPositionCheckDetailBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_position_check_detail is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/dialog_position_check_new_0".equals(tag)) {
          return new DialogPositionCheckNewBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_position_check_new is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/dialog_purchase_order_0".equals(tag)) {
          return new DialogPurchaseOrderBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_purchase_order is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/dialog_refund_batch_list_0".equals(tag)) {
          return new DialogRefundBatchListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_refund_batch_list is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/dialog_sales_by_order_vm_0".equals(tag)) {
          return new DialogSalesByOrderVmBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_sales_by_order_vm is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/dialog_scan_sn_or_input_num_0".equals(tag)) {
          return new DialogScanSnOrInputNumBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_scan_sn_or_input_num is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/dialog_search_scan_list_db_0".equals(tag)) {
          return new DialogSearchScanListDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_search_scan_list_db is invalid. Received: " + tag);
      }
      case 63: {
        // "layout/dialog_select_0" is compared whole, so it never matches the longer
        // "layout/dialog_select_batch_no_0" of case 64. Layout names that share a prefix cannot be
        // confused here.
        if ("layout/dialog_select_0".equals(tag)) {
          return new DialogSelectBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/dialog_select_batch_no_0".equals(tag)) {
          return new DialogSelectBatchNoBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select_batch_no is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/dialog_select_error_message_0".equals(tag)) {
          return new DialogSelectErrorMessageBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select_error_message is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/dialog_select_zancun_position_0".equals(tag)) {
          return new DialogSelectZancunPositionBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_select_zancun_position is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/dialog_sell_waiting_list_0".equals(tag)) {
          return new DialogSellWaitingListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_sell_waiting_list is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/dialog_shelve_input_0".equals(tag)) {
          return new DialogShelveInputBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_shelve_input is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/dialog_shelve_setting_0".equals(tag)) {
          return new DialogShelveSettingBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_shelve_setting is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/dialog_show_list_0".equals(tag)) {
          return new DialogShowListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_show_list is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/dialog_sn_code_0".equals(tag)) {
          return new DialogSnCodeBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_sn_code is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/dialog_special_position_0".equals(tag)) {
          return new DialogSpecialPositionBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_special_position is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/dialog_stall_wall_setting_0".equals(tag)) {
          return new DialogStallWallSettingBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_stall_wall_setting is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/dialog_stock_in_setting_0".equals(tag)) {
          return new DialogStockInSettingBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_stock_in_setting is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/dialog_stockin_shelve_0".equals(tag)) {
          return new DialogStockinShelveBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_stockin_shelve is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/dialog_suit_message_0".equals(tag)) {
          return new DialogSuitMessageBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for dialog_suit_message is invalid. Received: " + tag);
      }
      case 77: {
        // This tag, the message and the class name all use "fragmen_new_position_check_detail" as
        // it stands. The literal must equal the view's tag character for character, so renaming
        // the layout on one side only makes case 77 throw for every view.
        if ("layout/fragmen_new_position_check_detail_0".equals(tag)) {
          return new FragmenNewPositionCheckDetailBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragmen_new_position_check_detail is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_add_case_goods_new_0".equals(tag)) {
          return new FragmentAddCaseGoodsNewBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_add_case_goods_new is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_allocation_select_warehouse_0".equals(tag)) {
          return new FragmentAllocationSelectWarehouseBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_allocation_select_warehouse is invalid. Received: " + tag);
      }
      case 80: {
        // The "_db" part belongs to the layout name and must be kept in the tag.
        // "layout/fragment_allocation_shelve_goods_0" would not match this case.
        if ("layout/fragment_allocation_shelve_goods_db_0".equals(tag)) {
          return new FragmentAllocationShelveGoodsDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_allocation_shelve_goods_db is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_allocation_shelve_list_db_0".equals(tag)) {
          return new FragmentAllocationShelveListDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_allocation_shelve_list_db is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_archive_list_db_0".equals(tag)) {
          return new FragmentArchiveListDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_archive_list_db is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_archive_list_pick_archive_db_0".equals(tag)) {
          return new FragmentArchiveListPickArchiveDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_archive_list_pick_archive_db is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_archive_sc_code_list_0".equals(tag)) {
          return new FragmentArchiveScCodeListBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_archive_sc_code_list is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/fragment_barcode_maintenances_db_0".equals(tag)) {
          return new FragmentBarcodeMaintenancesDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_maintenances_db is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_barcode_tag_db_0".equals(tag)) {
          return new FragmentBarcodeTagDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_tag_db is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_barcode_tag_print_db_0".equals(tag)) {
          return new FragmentBarcodeTagPrintDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_tag_print_db is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/fragment_batch_check_vm_db_0".equals(tag)) {
          return new FragmentBatchCheckVmDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_check_vm_db is invalid. Received: " + tag);
      }
      case 89: {
        // The names in cases 88 and 89 differ only in "_db". Each tag must carry its own exact
        // name, or the call lands in the throw.
        if ("layout/fragment_batch_consign_vm_0".equals(tag)) {
          return new FragmentBatchConsignVmBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_consign_vm is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_batch_entry_0".equals(tag)) {
          return new FragmentBatchEntryBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_entry is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fragment_batch_stockin_choose_order_0".equals(tag)) {
          return new FragmentBatchStockinChooseOrderBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_stockin_choose_order is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/fragment_blue_tooth_choose_0".equals(tag)) {
          return new FragmentBlueToothChooseBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_blue_tooth_choose is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_box_check_add_goods_0".equals(tag)) {
          return new FragmentBoxCheckAddGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_check_add_goods is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/fragment_box_check_show_box_0".equals(tag)) {
          return new FragmentBoxCheckShowBoxBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_check_show_box is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/fragment_box_check_show_goods_0".equals(tag)) {
          return new FragmentBoxCheckShowGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_check_show_goods is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/fragment_box_info_refresh_db_0".equals(tag)) {
          return new FragmentBoxInfoRefreshDbBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_info_refresh_db is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/fragment_box_query_0".equals(tag)) {
          return new FragmentBoxQueryBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_query is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/fragment_box_quick_move_0".equals(tag)) {
          return new FragmentBoxQuickMoveBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_quick_move is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/fragment_box_shelve_0".equals(tag)) {
          return new FragmentBoxShelveBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_box_shelve is invalid. Received: " + tag);
      }
      // Case 100 is the top of the range handled by this method. Any id above it goes to default
      // and returns null.
      case 100: {
        if ("layout/fragment_case_goods_0".equals(tag)) {
          return new FragmentCaseGoodsBindingImpl(bindingComponent, rootView);
        }
        throw new IllegalArgumentException("The tag for fragment_case_goods is invalid. Received: " + tag);
      }
      // Ids outside 51 to 100 get null instead of an exception. So a null result means "no layout
      // for this id here", while a throw means "right id, wrong tag". Code that calls this method
      // needs to treat the two outcomes differently.
      default: {
        return null;
      }
    }
  }
}
