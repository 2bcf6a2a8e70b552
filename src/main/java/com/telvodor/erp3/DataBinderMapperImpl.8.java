package com.telvodor.erp3;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.ItemMoveByPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemMoveGoodsErrorBindingImpl;
import com.telvodor.erp3.databinding.ItemMultipleGoodsChooseDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemMultipleGoodsSelectDialogBindingImpl;
import com.telvodor.erp3.databinding.ItemNewPositionCheckDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemNewPositionCheckManageBindingImpl;
import com.telvodor.erp3.databinding.ItemNewPositionCheckSubmitBindingImpl;
import com.telvodor.erp3.databinding.ItemNewSelectPackBoxBindingImpl;
import com.telvodor.erp3.databinding.ItemNewSelectWarehouseBindingImpl;
import com.telvodor.erp3.databinding.ItemNewSelectZoneBindingImpl;
import com.telvodor.erp3.databinding.ItemOldEmptyPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOneCaseCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderListPreviewBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderQueryLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemOrderShowSettingBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherInGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherMoreBatchShowPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherPurchaseStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherShowPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemOtherStockinShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPickArchiveListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPickCheckBindingImpl;
import com.telvodor.erp3.databinding.ItemPickDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemPickListShowBindingImpl;
import com.telvodor.erp3.databinding.ItemPlanShelveChooseBindingImpl;
import com.telvodor.erp3.databinding.ItemPlanShelveGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemPositionAssociateDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPositionCheckBoxListBindingImpl;
import com.telvodor.erp3.databinding.ItemPositionListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPreLogisticsListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPreStockInChooseCustomerDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPreStockInGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPurcahseStockinOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemPurcahseStockinOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseBatchShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseMoreBatchShowPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseReturnOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseShowPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemPurchaseStockinOnlyBindingImpl;
import com.telvodor.erp3.databinding.ItemQuantityCheckDbBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickCkeckBdBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickMatchConsignBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickMoveBySpecDbBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickPurchaseOnlyStockInBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickPurchaseShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickStockInScCodeBindingImpl;

/**
 * Maps a layout key plus the tag on a root view to the binding class for that layout. It extends
 * the androidx DataBinding DataBinderMapper, so it is reached through the DataBinding library
 * rather than called by screens directly.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds a binding only for keys 301 to 350. The two inputs must agree: internalKey picks the
   * case, and tag must then be the exact string for that case's layout. Each successful call
   * constructs a new binding object and keeps no reference to it. For example, key 314 with tag
   * "layout/item_order_list_db_0" yields an ItemOrderListDbBindingImpl wrapping view, while key
   * 314 with "layout/item_order_list_preview_0" throws.
   */
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view,
      int internalKey, Object tag) {
    // Keys are consecutive, one per layout, in alphabetical order of layout name, from
    // item_move_by_position_db at 301 to item_quick_stock_in_sc_code at 350. Adding a layout in
    // the middle shifts every later key. Whatever supplies internalKey has to shift in step, or a
    // key will select a neighbouring layout whose tag check then fails.
    switch(internalKey) {
        case  301: {
          // The literal is the receiver of equals, so a null tag does not raise
          // NullPointerException here. It falls through to the IllegalArgumentException below,
          // whose message then reads "Received: null". The match is exact. Only the "layout/"
          // prefix, the layout name and the "_0" suffix are accepted, so a tag with any other
          // prefix or suffix is rejected.
          if ("layout/item_move_by_position_db_0".equals(tag)) {
            return new ItemMoveByPositionDbBindingImpl(component, view);
          }
          // A known key with a mismatched tag throws instead of returning null. That keeps it
          // distinct from an unknown key, which returns null at the end. Building the binding
          // anyway would wrap a view tree meant for another layout in this class.
          throw new IllegalArgumentException("The tag for item_move_by_position_db is invalid. Received: " + tag);
        }
        case  302: {
          // item_move_goods_db and item_move_goods_error share the item_move_goods_ prefix.
          // Because equals compares whole strings, a tag for one never satisfies the other's case.
          if ("layout/item_move_goods_db_0".equals(tag)) {
            return new ItemMoveGoodsDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_goods_db is invalid. Received: " + tag);
        }
        case  303: {
          if ("layout/item_move_goods_error_0".equals(tag)) {
            return new ItemMoveGoodsErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_move_goods_error is invalid. Received: " + tag);
        }
        case  304: {
          if ("layout/item_multiple_goods_choose_dialog_0".equals(tag)) {
            return new ItemMultipleGoodsChooseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multiple_goods_choose_dialog is invalid. Received: " + tag);
        }
        case  305: {
          if ("layout/item_multiple_goods_select_dialog_0".equals(tag)) {
            return new ItemMultipleGoodsSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multiple_goods_select_dialog is invalid. Received: " + tag);
        }
        case  306: {
          if ("layout/item_new_position_check_detail_0".equals(tag)) {
            return new ItemNewPositionCheckDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_position_check_detail is invalid. Received: " + tag);
        }
        case  307: {
          if ("layout/item_new_position_check_manage_0".equals(tag)) {
            return new ItemNewPositionCheckManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_position_check_manage is invalid. Received: " + tag);
        }
        case  308: {
          if ("layout/item_new_position_check_submit_0".equals(tag)) {
            return new ItemNewPositionCheckSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_position_check_submit is invalid. Received: " + tag);
        }
        case  309: {
          if ("layout/item_new_select_pack_box_0".equals(tag)) {
            return new ItemNewSelectPackBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_select_pack_box is invalid. Received: " + tag);
        }
        case  310: {
          if ("layout/item_new_select_warehouse_0".equals(tag)) {
            return new ItemNewSelectWarehouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_select_warehouse is invalid. Received: " + tag);
        }
        case  311: {
          if ("layout/item_new_select_zone_0".equals(tag)) {
            return new ItemNewSelectZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_select_zone is invalid. Received: " + tag);
        }
        case  312: {
          if ("layout/item_old_empty_position_db_0".equals(tag)) {
            return new ItemOldEmptyPositionDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_old_empty_position_db is invalid. Received: " + tag);
        }
        case  313: {
          if ("layout/item_one_case_check_vm_db_0".equals(tag)) {
            return new ItemOneCaseCheckVmDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_one_case_check_vm_db is invalid. Received: " + tag);
        }
        case  314: {
          if ("layout/item_order_list_db_0".equals(tag)) {
            return new ItemOrderListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list_db is invalid. Received: " + tag);
        }
        case  315: {
          if ("layout/item_order_list_preview_0".equals(tag)) {
            return new ItemOrderListPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list_preview is invalid. Received: " + tag);
        }
        case  316: {
          if ("layout/item_order_query_layout_0".equals(tag)) {
            return new ItemOrderQueryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_query_layout is invalid. Received: " + tag);
        }
        case  317: {
          if ("layout/item_order_show_setting_0".equals(tag)) {
            return new ItemOrderShowSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_show_setting is invalid. Received: " + tag);
        }
        case  318: {
          if ("layout/item_other_batch_stockin_sheleve_0".equals(tag)) {
            return new ItemOtherBatchStockinSheleveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_batch_stockin_sheleve is invalid. Received: " + tag);
        }
        case  319: {
          if ("layout/item_other_in_goods_0".equals(tag)) {
            return new ItemOtherInGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_in_goods is invalid. Received: " + tag);
        }
        case  320: {
          if ("layout/item_other_more_batch_show_position_0".equals(tag)) {
            return new ItemOtherMoreBatchShowPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_more_batch_show_position is invalid. Received: " + tag);
        }
        case  321: {
          if ("layout/item_other_purchase_stockin_shelve_0".equals(tag)) {
            return new ItemOtherPurchaseStockinShelveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_purchase_stockin_shelve is invalid. Received: " + tag);
        }
        case  322: {
          if ("layout/item_other_show_position_db_0".equals(tag)) {
            return new ItemOtherShowPositionDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_show_position_db is invalid. Received: " + tag);
        }
        case  323: {
          if ("layout/item_other_stockin_shelve_db_0".equals(tag)) {
            return new ItemOtherStockinShelveDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_stockin_shelve_db is invalid. Received: " + tag);
        }
        case  324: {
          if ("layout/item_pick_archive_list_db_0".equals(tag)) {
            return new ItemPickArchiveListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_archive_list_db is invalid. Received: " + tag);
        }
        case  325: {
          if ("layout/item_pick_check_0".equals(tag)) {
            return new ItemPickCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_check is invalid. Received: " + tag);
        }
        case  326: {
          if ("layout/item_pick_detail_0".equals(tag)) {
            return new ItemPickDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_detail is invalid. Received: " + tag);
        }
        case  327: {
          if ("layout/item_pick_list_show_0".equals(tag)) {
            return new ItemPickListShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_list_show is invalid. Received: " + tag);
        }
        case  328: {
          if ("layout/item_plan_shelve_choose_0".equals(tag)) {
            return new ItemPlanShelveChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_shelve_choose is invalid. Received: " + tag);
        }
        case  329: {
          if ("layout/item_plan_shelve_goods_0".equals(tag)) {
            return new ItemPlanShelveGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_shelve_goods is invalid. Received: " + tag);
        }
        case  330: {
          if ("layout/item_position_associate_db_0".equals(tag)) {
            return new ItemPositionAssociateDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_associate_db is invalid. Received: " + tag);
        }
        case  331: {
          if ("layout/item_position_check_box_list_0".equals(tag)) {
            return new ItemPositionCheckBoxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_check_box_list is invalid. Received: " + tag);
        }
        case  332: {
          if ("layout/item_position_list_db_0".equals(tag)) {
            return new ItemPositionListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_list_db is invalid. Received: " + tag);
        }
        case  333: {
          if ("layout/item_pre_logistics_list_db_0".equals(tag)) {
            return new ItemPreLogisticsListDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_logistics_list_db is invalid. Received: " + tag);
        }
        case  334: {
          if ("layout/item_pre_stock_in_choose_customer_db_0".equals(tag)) {
            return new ItemPreStockInChooseCustomerDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_stock_in_choose_customer_db is invalid. Received: " + tag);
        }
        case  335: {
          if ("layout/item_pre_stock_in_goods_db_0".equals(tag)) {
            return new ItemPreStockInGoodsDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_stock_in_goods_db is invalid. Received: " + tag);
        }
        // Each tag literal has to match the layout name exactly as it is spelled, including
        // "purcahse". Correcting the spelling in only the string, or only the class name, makes
        // this case throw for every view of that layout.
        case  336: {
          if ("layout/item_purcahse_stockin_order_0".equals(tag)) {
            return new ItemPurcahseStockinOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purcahse_stockin_order is invalid. Received: " + tag);
        }
        // This tag differs from the one at key 336 only by the "_db" suffix. The two keys and
        // classes stay separate, and neither tag is accepted by the other case.
        case  337: {
          if ("layout/item_purcahse_stockin_order_db_0".equals(tag)) {
            return new ItemPurcahseStockinOrderDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purcahse_stockin_order_db is invalid. Received: " + tag);
        }
        case  338: {
          if ("layout/item_purchase_batch_shelve_0".equals(tag)) {
            return new ItemPurchaseBatchShelveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_batch_shelve is invalid. Received: " + tag);
        }
        // item_purchase_batch_shelve at 338 and item_purchase_batch_stockin_sheleve here are
        // distinct layouts with distinct classes. The spelling "sheleve" is part of the tag and
        // must stay as written.
        case  339: {
          if ("layout/item_purchase_batch_stockin_sheleve_0".equals(tag)) {
            return new ItemPurchaseBatchStockinSheleveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_batch_stockin_sheleve is invalid. Received: " + tag);
        }
        case  340: {
          if ("layout/item_purchase_more_batch_show_position_0".equals(tag)) {
            return new ItemPurchaseMoreBatchShowPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_more_batch_show_position is invalid. Received: " + tag);
        }
        case  341: {
          if ("layout/item_purchase_return_order_0".equals(tag)) {
            return new ItemPurchaseReturnOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_return_order is invalid. Received: " + tag);
        }
        case  342: {
          if ("layout/item_purchase_show_position_db_0".equals(tag)) {
            return new ItemPurchaseShowPositionDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_show_position_db is invalid. Received: " + tag);
        }
        case  343: {
          if ("layout/item_purchase_stockin_only_0".equals(tag)) {
            return new ItemPurchaseStockinOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_stockin_only is invalid. Received: " + tag);
        }
        case  344: {
          if ("layout/item_quantity_check_db_0".equals(tag)) {
            return new ItemQuantityCheckDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quantity_check_db is invalid. Received: " + tag);
        }
        case  345: {
          // item_quick_ckeck_bd is matched exactly as spelled. Renaming the layout file means
          // changing this literal, the class name and the error text together.
          if ("layout/item_quick_ckeck_bd_0".equals(tag)) {
            return new ItemQuickCkeckBdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_ckeck_bd is invalid. Received: " + tag);
        }
        case  346: {
          if ("layout/item_quick_match_consign_0".equals(tag)) {
            return new ItemQuickMatchConsignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_match_consign is invalid. Received: " + tag);
        }
        case  347: {
          if ("layout/item_quick_move_by_spec_db_0".equals(tag)) {
            return new ItemQuickMoveBySpecDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_move_by_spec_db is invalid. Received: " + tag);
        }
        case  348: {
          if ("layout/item_quick_purchase_only_stock_in_0".equals(tag)) {
            return new ItemQuickPurchaseOnlyStockInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_purchase_only_stock_in is invalid. Received: " + tag);
        }
        case  349: {
          if ("layout/item_quick_purchase_show_print_order_db_0".equals(tag)) {
            return new ItemQuickPurchaseShowPrintOrderDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_purchase_show_print_order_db is invalid. Received: " + tag);
        }
        case  350: {
          if ("layout/item_quick_stock_in_sc_code_0".equals(tag)) {
            return new ItemQuickStockInScCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_stock_in_sc_code is invalid. Received: " + tag);
        }
    }
    // Only keys outside 301 to 350 reach this line. They return null without the tag ever being
    // examined, so an unrelated key never raises the exception, however odd its tag.
    return null;
  }

}
