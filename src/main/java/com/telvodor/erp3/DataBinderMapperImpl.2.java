package com.telvodor.erp3;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.databinding.ActivityCameraScanDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityCheckWeakSnDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityDispatchSettingDialogDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityEmptyPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityGoodsPackBoxVmDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityMakeOrderAddGiftDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityRegisterSettingVmBindingImpl;
import com.telvodor.erp3.databinding.ActivitySelectPackBoxVmDbBindingImpl;
import com.telvodor.erp3.databinding.ActivityShowPickOrderDbBindingImpl;
import com.telvodor.erp3.databinding.AdapterLackGoodsReorganizationWaveSettingOrderShowBindingImpl;
import com.telvodor.erp3.databinding.AdapterPurchaseSotckInOnlySelectBatchNoHistoryBindingImpl;
import com.telvodor.erp3.databinding.BatchConsignItemVmBindingImpl;
import com.telvodor.erp3.databinding.BatchDialogActivityBindingImpl;
import com.telvodor.erp3.databinding.CommonPromptDialogBindingImpl;
import com.telvodor.erp3.databinding.ComponentAllocationShelveSelectGoodsBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectDownGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectDownSelectGoodsBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectUpGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentCollectUpSelectGoodsBindingImpl;
import com.telvodor.erp3.databinding.ComponentPrintAndConsignShowErrorDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentPurchaseStockinOnlySubmitDialogBindingImpl;
import com.telvodor.erp3.databinding.ComponentPurchaseStockinSettingDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentQuickPrintAndConsignShowErrorBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesReturnShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesReturnShelveSelectGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesUpShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentSalesUpShelveSelectGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ComponentStockinShelveSelectGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.DialogAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.DialogBottomSelectBatchBindingImpl;
import com.telvodor.erp3.databinding.DialogBoxListBindingImpl;
import com.telvodor.erp3.databinding.DialogCaseGoodsErrorBindingImpl;
import com.telvodor.erp3.databinding.DialogChangeNumBindingImpl;
import com.telvodor.erp3.databinding.DialogCheckGoodsSettingBindingImpl;
import com.telvodor.erp3.databinding.DialogCountdownBindingImpl;
import com.telvodor.erp3.databinding.DialogCreateOrderQueryBindingImpl;
import com.telvodor.erp3.databinding.DialogEditBindingImpl;
import com.telvodor.erp3.databinding.DialogGoodsInfoInputBindingImpl;
import com.telvodor.erp3.databinding.DialogGoodsStockPdBindingImpl;
import com.telvodor.erp3.databinding.DialogGroupListDbBindingImpl;
import com.telvodor.erp3.databinding.DialogHistoryPrintBindingImpl;
import com.telvodor.erp3.databinding.DialogInputGoodsNumAuxBindingImpl;
import com.telvodor.erp3.databinding.DialogInputGoodsNumBindingImpl;
import com.telvodor.erp3.databinding.DialogInputNewGoodsPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogInputPositionBindingImpl;
import com.telvodor.erp3.databinding.DialogInventoryStockDbBindingImpl;
import com.telvodor.erp3.databinding.DialogListItemSelectBindingImpl;
import com.telvodor.erp3.databinding.DialogMessageBindingImpl;
import com.telvodor.erp3.databinding.DialogMoveGoodsErrorBindingImpl;
import com.telvodor.erp3.databinding.DialogMultipleGoodsChooseBindingImpl;

// Maps layout ids to generated binding implementations.
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for the given internal layout id, checking the view's tag first;
  // returns null for ids not handled here.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every id from 1 through 50 has its own case. Each case accepts exactly one tag and builds
    // exactly one binding class, so the number, the tag literal and the class in a case have to
    // change together. Changing only one of them makes a valid view either throw or be bound with
    // the wrong class. The numbers follow the alphabetical order of the layout names. For example,
    // 42 is dialog_input_goods_num and 43 is dialog_input_goods_num_aux. Keeping that order means
    // a layout added in the middle moves every later number up by one.
    switch(internalId) {
      // For id 1, the tag must be exactly "layout/activity_camera_scan_db_0". Any other value goes
      // to the throw below, including the same layout name with a suffix other than "_0", a tag
      // without the "layout/" prefix, or a non-String object.
      case 1: {
        // The literal is on the left of equals, so a null tag gives false rather than a
        // NullPointerException. A view with no tag therefore reaches the throw below, and the
        // message ends in "Received: null".
        if ("layout/activity_camera_scan_db_0".equals(tag)) {
          return new ActivityCameraScanDbBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, tells a view whose tag names some other
        // layout or variant apart from an id that has no case at all. The message includes the
        // received tag, which shows which layout the view really carries.
        throw new IllegalArgumentException("The tag for activity_camera_scan_db is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_check_weak_sn_db_0".equals(tag)) {
          return new ActivityCheckWeakSnDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_weak_sn_db is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_dispatch_setting_dialog_db_0".equals(tag)) {
          return new ActivityDispatchSettingDialogDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dispatch_setting_dialog_db is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_empty_position_db_0".equals(tag)) {
          return new ActivityEmptyPositionDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty_position_db is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_goods_pack_box_vm_db_0".equals(tag)) {
          return new ActivityGoodsPackBoxVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_pack_box_vm_db is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_make_order_add_gift_db_0".equals(tag)) {
          return new ActivityMakeOrderAddGiftDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_make_order_add_gift_db is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_register_setting_vm_0".equals(tag)) {
          return new ActivityRegisterSettingVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_setting_vm is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_select_pack_box_vm_db_0".equals(tag)) {
          return new ActivitySelectPackBoxVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_pack_box_vm_db is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_show_pick_order_db_0".equals(tag)) {
          return new ActivityShowPickOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_pick_order_db is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/adapter_lack_goods_reorganization_wave_setting_order_show_0".equals(tag)) {
          return new AdapterLackGoodsReorganizationWaveSettingOrderShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_lack_goods_reorganization_wave_setting_order_show is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/adapter_purchase_sotck_in_only_select_batch_no_history_0".equals(tag)) {
          return new AdapterPurchaseSotckInOnlySelectBatchNoHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_purchase_sotck_in_only_select_batch_no_history is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/batch_consign_item_vm_0".equals(tag)) {
          return new BatchConsignItemVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for batch_consign_item_vm is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/batch_dialog_activity_0".equals(tag)) {
          return new BatchDialogActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for batch_dialog_activity is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/common_prompt_dialog_0".equals(tag)) {
          return new CommonPromptDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_prompt_dialog is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/component_allocation_shelve_select_goods_0".equals(tag)) {
          return new ComponentAllocationShelveSelectGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_allocation_shelve_select_goods is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/component_collect_down_goods_db_0".equals(tag)) {
          return new ComponentCollectDownGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_down_goods_db is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/component_collect_down_select_goods_0".equals(tag)) {
          return new ComponentCollectDownSelectGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_down_select_goods is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/component_collect_up_goods_db_0".equals(tag)) {
          return new ComponentCollectUpGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_up_goods_db is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/component_collect_up_select_goods_0".equals(tag)) {
          return new ComponentCollectUpSelectGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_collect_up_select_goods is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/component_print_and_consign_show_error_db_0".equals(tag)) {
          return new ComponentPrintAndConsignShowErrorDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_print_and_consign_show_error_db is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/component_purchase_stockin_only_submit_dialog_0".equals(tag)) {
          return new ComponentPurchaseStockinOnlySubmitDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_purchase_stockin_only_submit_dialog is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/component_purchase_stockin_setting_db_0".equals(tag)) {
          return new ComponentPurchaseStockinSettingDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_purchase_stockin_setting_db is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/component_quick_print_and_consign_show_error_0".equals(tag)) {
          return new ComponentQuickPrintAndConsignShowErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_quick_print_and_consign_show_error is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/component_sales_return_shelve_db_0".equals(tag)) {
          return new ComponentSalesReturnShelveDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_return_shelve_db is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/component_sales_return_shelve_select_goods_db_0".equals(tag)) {
          return new ComponentSalesReturnShelveSelectGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_return_shelve_select_goods_db is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/component_sales_up_shelve_db_0".equals(tag)) {
          return new ComponentSalesUpShelveDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_up_shelve_db is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/component_sales_up_shelve_select_goods_db_0".equals(tag)) {
          return new ComponentSalesUpShelveSelectGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_sales_up_shelve_select_goods_db is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/component_stockin_shelve_select_goods_db_0".equals(tag)) {
          return new ComponentStockinShelveSelectGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_stockin_shelve_select_goods_db is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_add_goods_0".equals(tag)) {
          return new DialogAddGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_goods is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_bottom_select_batch_0".equals(tag)) {
          return new DialogBottomSelectBatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_select_batch is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_box_list_0".equals(tag)) {
          return new DialogBoxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_box_list is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_case_goods_error_0".equals(tag)) {
          return new DialogCaseGoodsErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_case_goods_error is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/dialog_change_num_0".equals(tag)) {
          return new DialogChangeNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_num is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_check_goods_setting_0".equals(tag)) {
          return new DialogCheckGoodsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_goods_setting is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_countdown_0".equals(tag)) {
          return new DialogCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_countdown is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_create_order_query_0".equals(tag)) {
          return new DialogCreateOrderQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_order_query is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_edit_0".equals(tag)) {
          return new DialogEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_goods_info_input_0".equals(tag)) {
          return new DialogGoodsInfoInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_goods_info_input is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_goods_stock_pd_0".equals(tag)) {
          return new DialogGoodsStockPdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_goods_stock_pd is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_group_list_db_0".equals(tag)) {
          return new DialogGroupListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_group_list_db is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_history_print_0".equals(tag)) {
          return new DialogHistoryPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_history_print is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dialog_input_goods_num_0".equals(tag)) {
          return new DialogInputGoodsNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_goods_num is invalid. Received: " + tag);
      }
      // Case 42 is dialog_input_goods_num and this case is dialog_input_goods_num_aux. One name is
      // a prefix of the other, but the comparison is full-string equality, so neither tag is
      // accepted by the other case.
      case 43: {
        if ("layout/dialog_input_goods_num_aux_0".equals(tag)) {
          return new DialogInputGoodsNumAuxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_goods_num_aux is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/dialog_input_new_goods_position_0".equals(tag)) {
          return new DialogInputNewGoodsPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_new_goods_position is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/dialog_input_position_0".equals(tag)) {
          return new DialogInputPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_position is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/dialog_inventory_stock_db_0".equals(tag)) {
          return new DialogInventoryStockDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inventory_stock_db is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/dialog_list_item_select_0".equals(tag)) {
          return new DialogListItemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_list_item_select is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/dialog_message_0".equals(tag)) {
          return new DialogMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/dialog_move_goods_error_0".equals(tag)) {
          return new DialogMoveGoodsErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move_goods_error is invalid. Received: " + tag);
      }
      // This is the highest id handled. A layout placed after it in name order would need the next
      // number, 51, and its own case here. Until that case exists, the id falls through to the
      // null return.
      case 50: {
        if ("layout/dialog_multiple_goods_choose_0".equals(tag)) {
          return new DialogMultipleGoodsChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multiple_goods_choose is invalid. Received: " + tag);
      }
    }
    // Ids below 1, above 50, or otherwise without a case fall out of the switch and return null
    // with no exception. Callers must read null as "not handled by this mapper", which is a
    // different outcome from the IllegalArgumentException thrown for a bad tag.
    return null;
  }

}
