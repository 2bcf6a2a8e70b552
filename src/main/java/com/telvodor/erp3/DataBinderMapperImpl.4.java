package com.telvodor.erp3;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.FragmentCaseGoodsMoreBindingImpl;
import com.telvodor.erp3.databinding.FragmentCaseManagerBindingImpl;
import com.telvodor.erp3.databinding.FragmentChangeBatchGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentChooseAllocationKindBindingImpl;
import com.telvodor.erp3.databinding.FragmentCollectionDownGoodsListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentCollectionUpGoodsListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentCombinationPackageBindingImpl;
import com.telvodor.erp3.databinding.FragmentConvertGoodsStatusBaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentConvertGoodsStatusBindingImpl;
import com.telvodor.erp3.databinding.FragmentDelaySupplyGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentDetailAllocationGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentDetailAllocationListBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchCaseAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchCaseSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentDispatchShowDetailsBindingImpl;
import com.telvodor.erp3.databinding.FragmentEmptyPositionBindingImpl;
import com.telvodor.erp3.databinding.FragmentEmptyPrintDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentExchangeCaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentFetchCaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsInfoSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsPackBoxVmDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsPonitsBasketAddBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsPonitsBasketBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsQueryByBarcodeBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsQueryByNoBindingImpl;
import com.telvodor.erp3.databinding.FragmentGoodsQueryByPositionBindingImpl;
import com.telvodor.erp3.databinding.FragmentJumpGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentKindSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsListRouteBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveSettingBindingImpl;
import com.telvodor.erp3.databinding.FragmentLackGoodsReorganizationWaveSettingOrderShowBindingImpl;
import com.telvodor.erp3.databinding.FragmentManualOptQuickAllocationBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveByBoxNoBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveByGoodsNoDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveByPositionDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveBySpecDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentMoveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewGoodsPackBoxBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewOrderReprintBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPackBoxPrintBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPackBoxReprintBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPositionCheckManageBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewPositionCheckSubmitBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectPackBoxBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectPrintTypeBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectWarehouseBindingImpl;
import com.telvodor.erp3.databinding.FragmentNewSelectZoneBindingImpl;
import com.telvodor.erp3.databinding.FragmentNormalCheckVmBindingImpl;

/**
 * Binding lookup for the fragment layouts. Each successful call builds a fresh binding from the
 * given component and view, and nothing is cached here. Two calls for the same view therefore
 * produce two separate objects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps a layout id, with its tag, to the matching binding implementation for each fragment layout.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 101 to 150 are contiguous and follow the alphabetical order of the layout names, so each
    // layout sits between its alphabetical neighbours. Each id must stay paired with exactly one
    // tag. Changing an id without its tag, or a tag without its id, makes that layout throw every
    // time it is looked up.
    switch(internalId) {
      // Id 101 is the lowest id handled. Anything below it, including 0 or a negative id, skips
      // every case and reaches the null return.
      case  101: {
        // The tag has to equal the literal exactly, including the "layout/" prefix and the "_0"
        // suffix. The comparison is case-sensitive and nothing is trimmed. Calling equals on the
        // literal means a null tag does not cause a NullPointerException: null fails the test and
        // the case throws IllegalArgumentException with "Received: null".
        if ("layout/fragment_case_goods_more_0".equals(tag)) {
          return new FragmentCaseGoodsMoreBindingImpl(component, view);
        }
        // A wrong tag for a known id is a hard error and never falls back to null, so a mismatched
        // view fails at once instead of getting a binding of the wrong type. The received tag is
        // appended so the message shows what was actually supplied. Every case below follows the
        // same return-or-throw shape.
        throw new IllegalArgumentException("The tag for fragment_case_goods_more is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/fragment_case_manager_0".equals(tag)) {
          return new FragmentCaseManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_case_manager is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_change_batch_goods_0".equals(tag)) {
          return new FragmentChangeBatchGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_batch_goods is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_choose_allocation_kind_0".equals(tag)) {
          return new FragmentChooseAllocationKindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_allocation_kind is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_collection_down_goods_list_db_0".equals(tag)) {
          return new FragmentCollectionDownGoodsListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_down_goods_list_db is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_collection_up_goods_list_db_0".equals(tag)) {
          return new FragmentCollectionUpGoodsListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_up_goods_list_db is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_combination_package_0".equals(tag)) {
          return new FragmentCombinationPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_combination_package is invalid. Received: " + tag);
      }
      case  108: {
        // Worked example: id 108 with tag "layout/fragment_convert_goods_status_0" yields a
        // FragmentConvertGoodsStatusBindingImpl. Id 108 with
        // "layout/fragment_convert_goods_status_base_0" throws, because the match is exact and not
        // a prefix test. That longer tag only succeeds under id 109.
        if ("layout/fragment_convert_goods_status_0".equals(tag)) {
          return new FragmentConvertGoodsStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_convert_goods_status is invalid. Received: " + tag);
      }
      case  109: {
        // This comes after the shorter fragment_convert_goods_status name because "_base" sorts
        // later. The two ids are not interchangeable.
        if ("layout/fragment_convert_goods_status_base_0".equals(tag)) {
          return new FragmentConvertGoodsStatusBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_convert_goods_status_base is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_delay_supply_goods_0".equals(tag)) {
          return new FragmentDelaySupplyGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delay_supply_goods is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_detail_allocation_goods_0".equals(tag)) {
          return new FragmentDetailAllocationGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_allocation_goods is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/fragment_detail_allocation_list_0".equals(tag)) {
          return new FragmentDetailAllocationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_allocation_list is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/fragment_dispatch_case_add_goods_0".equals(tag)) {
          return new FragmentDispatchCaseAddGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_case_add_goods is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/fragment_dispatch_case_select_0".equals(tag)) {
          return new FragmentDispatchCaseSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_case_select is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_dispatch_goods_db_0".equals(tag)) {
          return new FragmentDispatchGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_goods_db is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/fragment_dispatch_show_details_0".equals(tag)) {
          return new FragmentDispatchShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_show_details is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/fragment_empty_position_0".equals(tag)) {
          return new FragmentEmptyPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_position is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_empty_print_db_0".equals(tag)) {
          return new FragmentEmptyPrintDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_print_db is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/fragment_exchange_case_0".equals(tag)) {
          return new FragmentExchangeCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exchange_case is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/fragment_fetch_case_0".equals(tag)) {
          return new FragmentFetchCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fetch_case is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/fragment_goods_info_select_0".equals(tag)) {
          return new FragmentGoodsInfoSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_info_select is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/fragment_goods_pack_box_vm_db_0".equals(tag)) {
          return new FragmentGoodsPackBoxVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_pack_box_vm_db is invalid. Received: " + tag);
      }
      case  123: {
        // The spelling "ponits" is part of the tag being matched. Changing the literal alone makes
        // every tag that still uses the old spelling throw here.
        if ("layout/fragment_goods_ponits_basket_0".equals(tag)) {
          return new FragmentGoodsPonitsBasketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_ponits_basket is invalid. Received: " + tag);
      }
      case  124: {
        // Same spelling rule as id 123. This tag differs from that one only by the "_add" part,
        // and the exact match keeps the two apart.
        if ("layout/fragment_goods_ponits_basket_add_0".equals(tag)) {
          return new FragmentGoodsPonitsBasketAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_ponits_basket_add is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/fragment_goods_query_by_barcode_0".equals(tag)) {
          return new FragmentGoodsQueryByBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_query_by_barcode is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/fragment_goods_query_by_no_0".equals(tag)) {
          return new FragmentGoodsQueryByNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_query_by_no is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/fragment_goods_query_by_position_0".equals(tag)) {
          return new FragmentGoodsQueryByPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_query_by_position is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/fragment_jump_goods_0".equals(tag)) {
          return new FragmentJumpGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jump_goods is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/fragment_kind_select_0".equals(tag)) {
          return new FragmentKindSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kind_select is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/fragment_lack_goods_list_route_0".equals(tag)) {
          return new FragmentLackGoodsListRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_list_route is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/fragment_lack_goods_reorganization_wave_0".equals(tag)) {
          return new FragmentLackGoodsReorganizationWaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_reorganization_wave is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/fragment_lack_goods_reorganization_wave_setting_0".equals(tag)) {
          return new FragmentLackGoodsReorganizationWaveSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_reorganization_wave_setting is invalid. Received: " + tag);
      }
      case  133: {
        // This is the longest tag in the switch, and like the others it must match in full. A view
        // carrying the shorter fragment_lack_goods_reorganization_wave_setting tag throws here
        // instead of resolving to id 132.
        if ("layout/fragment_lack_goods_reorganization_wave_setting_order_show_0".equals(tag)) {
          return new FragmentLackGoodsReorganizationWaveSettingOrderShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lack_goods_reorganization_wave_setting_order_show is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/fragment_manual_opt_quick_allocation_0".equals(tag)) {
          return new FragmentManualOptQuickAllocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_opt_quick_allocation is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/fragment_move_by_box_no_0".equals(tag)) {
          return new FragmentMoveByBoxNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_box_no is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/fragment_move_by_goods_no_db_0".equals(tag)) {
          return new FragmentMoveByGoodsNoDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_goods_no_db is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_move_by_position_db_0".equals(tag)) {
          return new FragmentMoveByPositionDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_position_db is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_move_by_spec_db_0".equals(tag)) {
          return new FragmentMoveBySpecDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_spec_db is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_move_goods_db_0".equals(tag)) {
          return new FragmentMoveGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_goods_db is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_new_goods_pack_box_0".equals(tag)) {
          return new FragmentNewGoodsPackBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_goods_pack_box is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_new_order_reprint_0".equals(tag)) {
          return new FragmentNewOrderReprintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_order_reprint is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_new_pack_box_print_0".equals(tag)) {
          return new FragmentNewPackBoxPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_pack_box_print is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_new_pack_box_reprint_0".equals(tag)) {
          return new FragmentNewPackBoxReprintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_pack_box_reprint is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_new_position_check_manage_0".equals(tag)) {
          return new FragmentNewPositionCheckManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_position_check_manage is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_new_position_check_submit_0".equals(tag)) {
          return new FragmentNewPositionCheckSubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_position_check_submit is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_new_select_pack_box_0".equals(tag)) {
          return new FragmentNewSelectPackBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_pack_box is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_new_select_print_type_0".equals(tag)) {
          return new FragmentNewSelectPrintTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_print_type is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_new_select_warehouse_0".equals(tag)) {
          return new FragmentNewSelectWarehouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_warehouse is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_new_select_zone_0".equals(tag)) {
          return new FragmentNewSelectZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_select_zone is invalid. Received: " + tag);
      }
      // Id 150 is the highest id handled. Id 151 or above skips every case and reaches the null
      // return.
      case  150: {
        if ("layout/fragment_normal_check_vm_0".equals(tag)) {
          return new FragmentNormalCheckVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_check_vm is invalid. Received: " + tag);
      }
    }
    // Only an id outside 101 to 150 reaches this line, because every case inside that range either
    // returns or throws. Returning null instead of throwing tells the caller that this method has
    // no binding for the id. That is a different outcome from a known id with a bad tag.
    return null;
  }

}
