package com.telvodor.erp3;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.FragmentSelectCollectionOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSelectUpCollectionOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentShowPickDetailBindingImpl;
import com.telvodor.erp3.databinding.FragmentShowPickListBindingImpl;
import com.telvodor.erp3.databinding.FragmentShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSingleCheckVmBindingImpl;
import com.telvodor.erp3.databinding.FragmentSmartReturnOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSmartStockinShelveShowListBindingImpl;
import com.telvodor.erp3.databinding.FragmentStallPickScanDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStallPickWallShowBindingImpl;
import com.telvodor.erp3.databinding.FragmentStayShelveGoodsListBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepAllocationAddGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepAllocationOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepShelveDownBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepShelveUpBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepShelveUpSelectDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepStockinBindingImpl;
import com.telvodor.erp3.databinding.FragmentStepStockinOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockDetailAlreadyInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockDetailInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockGoodsInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockInventorySelectBillBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockPositionInventoryBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockQueryBaseBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockTagPrintGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockTagPrintSelectPositionBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinListBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinOrderKindDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinQuickConsignBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockinSelectOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentStockoutChoooseOrderInfoBindingImpl;
import com.telvodor.erp3.databinding.FragmentTruckShelveDownZoneDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentTruckShelveUpZoneDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyDownShelvesBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyListBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyOrderListBindingImpl;
import com.telvodor.erp3.databinding.FragmentTuningTallyUpShelvesBindingImpl;
import com.telvodor.erp3.databinding.FragmentVmGoodsWeightBindingImpl;
import com.telvodor.erp3.databinding.FragmentVmSingleGoodsShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemAddCaseGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemAllocationShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemAllocationShelveShowPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemArchiveListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemArchiveScCodeListBindingImpl;
import com.telvodor.erp3.databinding.ItemBarcodeTagDbBindingImpl;
import com.telvodor.erp3.databinding.ItemBarcodeTagPrintDbBindingImpl;
import com.telvodor.erp3.databinding.ItemBatchCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.ItemBatchHistoryLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemBlueToothNomalLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemBlueToothTitleLayoutBindingImpl;

/**
 * Maps data binding layout ids to their generated binding classes. This part covers the layouts
 * with ids 201 to 250. For each one it checks the root view's tag before building the binding, so
 * a view from a different layout is never wrapped in the wrong binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 201 to 250 after checking the view's tag.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only ids 201 to 250 are handled here. Any other id, including zero or a negative value,
    // matches no case and reaches the null return at the end. That return tells the caller this
    // range does not own the layout; it is not treated as an error.
    switch(internalId) {
      // Each case number and layout name must stay paired the same way the id source pairs them.
      // In this range they run in alphabetical order of layout name, with the fragment_ layouts
      // first. Inserting or removing a layout therefore shifts every later number. A stale pairing
      // would either throw below or build a binding for the wrong layout.
      case  201: {
        // The literal is the receiver of equals, so a view with no tag gives false instead of a
        // NullPointerException. A null tag then fails like any other mismatch. The match is exact
        // and case-sensitive: "layout/", then the layout file name, then "_0". Any other value for
        // a known id is rejected.
        if ("layout/fragment_select_collection_order_db_0".equals(tag)) {
          // Each call builds a new binding instance. Nothing in this method caches it, so two
          // calls for the same view give two separate objects.
          return new FragmentSelectCollectionOrderDbBindingImpl(component, view);
        }
        // A known id with an unexpected tag throws rather than returning null. Null means "not
        // this method's id", so returning it here would hide a view that was inflated from the
        // wrong layout or that lost its tag. The message names the expected layout and prints the
        // received tag, which reads "null" when no tag was set.
        throw new IllegalArgumentException("The tag for fragment_select_collection_order_db is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/fragment_select_up_collection_order_db_0".equals(tag)) {
          return new FragmentSelectUpCollectionOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_up_collection_order_db is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/fragment_show_pick_detail_0".equals(tag)) {
          return new FragmentShowPickDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_pick_detail is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/fragment_show_pick_list_0".equals(tag)) {
          return new FragmentShowPickListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_pick_list is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/fragment_show_print_order_db_0".equals(tag)) {
          return new FragmentShowPrintOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_print_order_db is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/fragment_single_check_vm_0".equals(tag)) {
          return new FragmentSingleCheckVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_check_vm is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/fragment_smart_return_order_db_0".equals(tag)) {
          return new FragmentSmartReturnOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_return_order_db is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/fragment_smart_stockin_shelve_show_list_0".equals(tag)) {
          return new FragmentSmartStockinShelveShowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_stockin_shelve_show_list is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/fragment_stall_pick_scan_db_0".equals(tag)) {
          return new FragmentStallPickScanDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stall_pick_scan_db is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/fragment_stall_pick_wall_show_0".equals(tag)) {
          return new FragmentStallPickWallShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stall_pick_wall_show is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/fragment_stay_shelve_goods_list_0".equals(tag)) {
          return new FragmentStayShelveGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stay_shelve_goods_list is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/fragment_step_allocation_add_goods_0".equals(tag)) {
          return new FragmentStepAllocationAddGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_allocation_add_goods is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/fragment_step_allocation_order_db_0".equals(tag)) {
          return new FragmentStepAllocationOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_allocation_order_db is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/fragment_step_shelve_down_0".equals(tag)) {
          return new FragmentStepShelveDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_shelve_down is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/fragment_step_shelve_up_0".equals(tag)) {
          return new FragmentStepShelveUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_shelve_up is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/fragment_step_shelve_up_select_db_0".equals(tag)) {
          return new FragmentStepShelveUpSelectDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_shelve_up_select_db is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/fragment_step_stockin_0".equals(tag)) {
          return new FragmentStepStockinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_stockin is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/fragment_step_stockin_order_0".equals(tag)) {
          return new FragmentStepStockinOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_step_stockin_order is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/fragment_stock_detail_already_inventory_0".equals(tag)) {
          return new FragmentStockDetailAlreadyInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_detail_already_inventory is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/fragment_stock_detail_inventory_0".equals(tag)) {
          return new FragmentStockDetailInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_detail_inventory is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/fragment_stock_goods_inventory_0".equals(tag)) {
          return new FragmentStockGoodsInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_goods_inventory is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/fragment_stock_inventory_select_bill_0".equals(tag)) {
          return new FragmentStockInventorySelectBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_inventory_select_bill is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/fragment_stock_position_inventory_0".equals(tag)) {
          return new FragmentStockPositionInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_position_inventory is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/fragment_stock_query_base_0".equals(tag)) {
          return new FragmentStockQueryBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_query_base is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/fragment_stock_tag_print_goods_0".equals(tag)) {
          return new FragmentStockTagPrintGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_tag_print_goods is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/fragment_stock_tag_print_select_position_0".equals(tag)) {
          return new FragmentStockTagPrintSelectPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_tag_print_select_position is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/fragment_stockin_list_0".equals(tag)) {
          return new FragmentStockinListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_list is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/fragment_stockin_order_kind_db_0".equals(tag)) {
          return new FragmentStockinOrderKindDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_order_kind_db is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/fragment_stockin_quick_consign_0".equals(tag)) {
          return new FragmentStockinQuickConsignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_quick_consign is invalid. Received: " + tag);
      }
      case  230: {
        // From here the ids belong to item_ layouts. They use the same exact "layout/<name>_0" tag
        // check as the fragment_ layouts above, and a mismatch throws the same way.
        if ("layout/fragment_stockin_select_order_db_0".equals(tag)) {
          return new FragmentStockinSelectOrderDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockin_select_order_db is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/fragment_stockout_chooose_order_info_0".equals(tag)) {
          return new FragmentStockoutChoooseOrderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockout_chooose_order_info is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/fragment_truck_shelve_down_zone_db_0".equals(tag)) {
          return new FragmentTruckShelveDownZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck_shelve_down_zone_db is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/fragment_truck_shelve_up_zone_db_0".equals(tag)) {
          return new FragmentTruckShelveUpZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck_shelve_up_zone_db is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/fragment_tuning_tally_down_shelves_0".equals(tag)) {
          return new FragmentTuningTallyDownShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_down_shelves is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/fragment_tuning_tally_list_0".equals(tag)) {
          return new FragmentTuningTallyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_list is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/fragment_tuning_tally_order_list_0".equals(tag)) {
          return new FragmentTuningTallyOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_order_list is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/fragment_tuning_tally_up_shelves_0".equals(tag)) {
          return new FragmentTuningTallyUpShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tuning_tally_up_shelves is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/fragment_vm_goods_weight_0".equals(tag)) {
          return new FragmentVmGoodsWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vm_goods_weight is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/fragment_vm_single_goods_shelve_0".equals(tag)) {
          return new FragmentVmSingleGoodsShelveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vm_single_goods_shelve is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/item_add_case_goods_0".equals(tag)) {
          return new ItemAddCaseGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_case_goods is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/item_allocation_shelve_goods_db_0".equals(tag)) {
          return new ItemAllocationShelveGoodsDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_allocation_shelve_goods_db is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/item_allocation_shelve_show_position_db_0".equals(tag)) {
          return new ItemAllocationShelveShowPositionDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_allocation_shelve_show_position_db is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/item_archive_list_db_0".equals(tag)) {
          return new ItemArchiveListDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_archive_list_db is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/item_archive_sc_code_list_0".equals(tag)) {
          return new ItemArchiveScCodeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_archive_sc_code_list is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/item_barcode_tag_db_0".equals(tag)) {
          return new ItemBarcodeTagDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_barcode_tag_db is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/item_barcode_tag_print_db_0".equals(tag)) {
          return new ItemBarcodeTagPrintDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_barcode_tag_print_db is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/item_batch_check_vm_db_0".equals(tag)) {
          return new ItemBatchCheckVmDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_check_vm_db is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/item_batch_history_layout_0".equals(tag)) {
          return new ItemBatchHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_history_layout is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/item_blue_tooth_nomal_layout_0".equals(tag)) {
          return new ItemBlueToothNomalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blue_tooth_nomal_layout is invalid. Received: " + tag);
      }
      // 250 is the last id handled in this method. Ids from 251 upward fall through to the null
      // return, just as ids below 201 do.
      case  250: {
        if ("layout/item_blue_tooth_title_layout_0".equals(tag)) {
          return new ItemBlueToothTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blue_tooth_title_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when the id has no case here, because every matched case either returns a new
    // binding or throws. So null from this method always means an unknown id, never a tag
    // mismatch.
    return null;
  }

}
