package com.telvodor.erp3;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.ItemQuickStockOutOneBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemQuickStockinShelveListBindingImpl;
import com.telvodor.erp3.databinding.ItemRefundBatchDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemReturnGoodsPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesReturnShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesShelveUpRecommendPositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesUpShelveListDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesUpShelveMorePositionDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesWaitingGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemSalesWaitingOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeNoListBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeOrderDetailsListBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeStockOutBindingImpl;
import com.telvodor.erp3.databinding.ItemScCodeStockoutShowListBindingImpl;
import com.telvodor.erp3.databinding.ItemScGoodsDetailBindingImpl;
import com.telvodor.erp3.databinding.ItemSearchScanDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSecondOtherStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectAllocationShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectCollectDownGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectCollectUpGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectErrorMessageBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectSalesReturnShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectSalesUpShelveGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectStockinShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ItemSelectZancunPositionBindingImpl;
import com.telvodor.erp3.databinding.ItemShowOtherBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.ItemShowPurchaseBatchStockinSheleveBindingImpl;
import com.telvodor.erp3.databinding.ItemSingleShelvePositionBdBindingImpl;
import com.telvodor.erp3.databinding.ItemSmartPurchaseShelvePositionBindingImpl;
import com.telvodor.erp3.databinding.ItemSmartReturnOrderGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemSmartStockinShelveShowListBindingImpl;
import com.telvodor.erp3.databinding.ItemSnCodeBindingImpl;
import com.telvodor.erp3.databinding.ItemSnNoDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStallGoodsDetailDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStallOrderListBindingImpl;
import com.telvodor.erp3.databinding.ItemStallPickWallBindingImpl;
import com.telvodor.erp3.databinding.ItemStayShelvesGoodsListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemStepAllocationGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemStepShelveDownDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStepShelveUpDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStepShelveUpSelectDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStepStockinLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemStockDetailAlreadyInventoryBindingImpl;
import com.telvodor.erp3.databinding.ItemStockDetailInventroyBindingImpl;
import com.telvodor.erp3.databinding.ItemStockGoodsInventoryBindingImpl;
import com.telvodor.erp3.databinding.ItemStockInListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemStockInSelectMenuBindingImpl;
import com.telvodor.erp3.databinding.ItemStockInventorySelectBillBindingImpl;

/**
 * Creates view data bindings for the layouts with ids 351 to 400, choosing the
 * implementation by layout id and checking the layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one layout from its internal id, limited to ids 351 through 400. The
   * view is expected to be the root of the inflated layout, carrying the tag the data binding
   * library wrote for it. The tag arrives as Object because View.getTag returns Object. Each
   * successful call constructs a new binding instance; nothing is cached or reused here.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases run without gaps from 351 to 400, one per layout. Adding, removing or renumbering
    // a layout in this range means keeping the case label, the tag literal, the binding class and
    // its import in step. A wrong pairing only shows up at runtime, as the exception below or as
    // the wrong binding class.
    switch(internalId) {
          // Each case ties one id to exactly one tag string and one binding class, and all three
          // must agree. For example, id 351 with tag "layout/item_quick_stock_out_one_0" returns
          // ItemQuickStockOutOneBindingImpl. Id 351 with "layout/item_sn_code_0" throws, even
          // though that tag is the correct one for id 384.
          case  351: {
            // The literal is the receiver of equals, so a null tag compares false instead of
            // throwing NullPointerException, and control falls through to the
            // IllegalArgumentException with "Received: null" in the message. Only an exact String
            // match passes. That includes the "layout/" prefix and the "_0" suffix. Any other
            // string, or a tag that is not a String, is rejected.
            if ("layout/item_quick_stock_out_one_0".equals(tag)) {
              return new ItemQuickStockOutOneBindingImpl(component, view);
            }
            // A mismatched tag throws instead of returning null. A null return is reserved for ids
            // this method does not cover, so a view paired with the wrong id is reported as an
            // error rather than treated as an unknown layout. The message names the layout without
            // the "layout/" prefix and "_0" suffix, while showing the tag exactly as received.
            throw new IllegalArgumentException("The tag for item_quick_stock_out_one is invalid. Received: " + tag);
          }
          case  352: {
            if ("layout/item_quick_stockin_shelve_0".equals(tag)) {
              return new ItemQuickStockinShelveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_stockin_shelve is invalid. Received: " + tag);
          }
          case  353: {
            if ("layout/item_quick_stockin_shelve_list_0".equals(tag)) {
              return new ItemQuickStockinShelveListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_quick_stockin_shelve_list is invalid. Received: " + tag);
          }
          case  354: {
            if ("layout/item_refund_batch_detail_0".equals(tag)) {
              return new ItemRefundBatchDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_refund_batch_detail is invalid. Received: " + tag);
          }
          case  355: {
            if ("layout/item_return_goods_position_db_0".equals(tag)) {
              return new ItemReturnGoodsPositionDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_return_goods_position_db is invalid. Received: " + tag);
          }
          case  356: {
            if ("layout/item_sales_return_shelve_goods_db_0".equals(tag)) {
              return new ItemSalesReturnShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_return_shelve_goods_db is invalid. Received: " + tag);
          }
          case  357: {
            if ("layout/item_sales_shelve_up_recommend_position_db_0".equals(tag)) {
              return new ItemSalesShelveUpRecommendPositionDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_shelve_up_recommend_position_db is invalid. Received: " + tag);
          }
          case  358: {
            if ("layout/item_sales_up_shelve_list_db_0".equals(tag)) {
              return new ItemSalesUpShelveListDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_up_shelve_list_db is invalid. Received: " + tag);
          }
          case  359: {
            if ("layout/item_sales_up_shelve_more_position_db_0".equals(tag)) {
              return new ItemSalesUpShelveMorePositionDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_up_shelve_more_position_db is invalid. Received: " + tag);
          }
          case  360: {
            if ("layout/item_sales_waiting_goods_0".equals(tag)) {
              return new ItemSalesWaitingGoodsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_waiting_goods is invalid. Received: " + tag);
          }
          case  361: {
            if ("layout/item_sales_waiting_order_0".equals(tag)) {
              return new ItemSalesWaitingOrderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sales_waiting_order is invalid. Received: " + tag);
          }
          case  362: {
            if ("layout/item_sc_code_no_list_0".equals(tag)) {
              return new ItemScCodeNoListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_no_list is invalid. Received: " + tag);
          }
          case  363: {
            if ("layout/item_sc_code_order_details_list_0".equals(tag)) {
              return new ItemScCodeOrderDetailsListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_order_details_list is invalid. Received: " + tag);
          }
          case  364: {
            if ("layout/item_sc_code_stock_out_0".equals(tag)) {
              return new ItemScCodeStockOutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_stock_out is invalid. Received: " + tag);
          }
          case  365: {
            if ("layout/item_sc_code_stockout_show_list_0".equals(tag)) {
              return new ItemScCodeStockoutShowListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_code_stockout_show_list is invalid. Received: " + tag);
          }
          case  366: {
            if ("layout/item_sc_goods_detail_0".equals(tag)) {
              return new ItemScGoodsDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sc_goods_detail is invalid. Received: " + tag);
          }
          case  367: {
            if ("layout/item_search_scan_db_0".equals(tag)) {
              return new ItemSearchScanDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_search_scan_db is invalid. Received: " + tag);
          }
          case  368: {
            if ("layout/item_second_other_stockin_shelve_0".equals(tag)) {
              return new ItemSecondOtherStockinShelveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_second_other_stockin_shelve is invalid. Received: " + tag);
          }
          case  369: {
            if ("layout/item_select_allocation_shelve_goods_db_0".equals(tag)) {
              return new ItemSelectAllocationShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_allocation_shelve_goods_db is invalid. Received: " + tag);
          }
          case  370: {
            if ("layout/item_select_collect_down_goods_db_0".equals(tag)) {
              return new ItemSelectCollectDownGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_collect_down_goods_db is invalid. Received: " + tag);
          }
          case  371: {
            if ("layout/item_select_collect_up_goods_db_0".equals(tag)) {
              return new ItemSelectCollectUpGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_collect_up_goods_db is invalid. Received: " + tag);
          }
          case  372: {
            if ("layout/item_select_error_message_0".equals(tag)) {
              return new ItemSelectErrorMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_error_message is invalid. Received: " + tag);
          }
          case  373: {
            if ("layout/item_select_sales_return_shelve_goods_db_0".equals(tag)) {
              return new ItemSelectSalesReturnShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_sales_return_shelve_goods_db is invalid. Received: " + tag);
          }
          case  374: {
            if ("layout/item_select_sales_up_shelve_goods_db_0".equals(tag)) {
              return new ItemSelectSalesUpShelveGoodsDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_sales_up_shelve_goods_db is invalid. Received: " + tag);
          }
          case  375: {
            if ("layout/item_select_stockin_shelve_db_0".equals(tag)) {
              return new ItemSelectStockinShelveDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_stockin_shelve_db is invalid. Received: " + tag);
          }
          case  376: {
            if ("layout/item_select_zancun_position_0".equals(tag)) {
              return new ItemSelectZancunPositionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_select_zancun_position is invalid. Received: " + tag);
          }
          case  377: {
            // The tag literal, the class name and the layout name in the message must match the
            // layout resource name exactly as written. Changing the spelling in one place but not
            // the others breaks the tag check for this id.
            if ("layout/item_show_other_batch_stockin_sheleve_0".equals(tag)) {
              return new ItemShowOtherBatchStockinSheleveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_show_other_batch_stockin_sheleve is invalid. Received: " + tag);
          }
          case  378: {
            if ("layout/item_show_print_order_db_0".equals(tag)) {
              return new ItemShowPrintOrderDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_show_print_order_db is invalid. Received: " + tag);
          }
          case  379: {
            if ("layout/item_show_purchase_batch_stockin_sheleve_0".equals(tag)) {
              return new ItemShowPurchaseBatchStockinSheleveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_show_purchase_batch_stockin_sheleve is invalid. Received: " + tag);
          }
          case  380: {
            // This layout name ends in "_bd" where most neighbouring layouts end in "_db". The tag
            // literal has to keep that spelling to match the resource, or the check always fails.
            if ("layout/item_single_shelve_position_bd_0".equals(tag)) {
              return new ItemSingleShelvePositionBdBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_single_shelve_position_bd is invalid. Received: " + tag);
          }
          case  381: {
            if ("layout/item_smart_purchase_shelve_position_0".equals(tag)) {
              return new ItemSmartPurchaseShelvePositionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_smart_purchase_shelve_position is invalid. Received: " + tag);
          }
          case  382: {
            if ("layout/item_smart_return_order_goods_0".equals(tag)) {
              return new ItemSmartReturnOrderGoodsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_smart_return_order_goods is invalid. Received: " + tag);
          }
          case  383: {
            if ("layout/item_smart_stockin_shelve_show_list_0".equals(tag)) {
              return new ItemSmartStockinShelveShowListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_smart_stockin_shelve_show_list is invalid. Received: " + tag);
          }
          case  384: {
            if ("layout/item_sn_code_0".equals(tag)) {
              return new ItemSnCodeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sn_code is invalid. Received: " + tag);
          }
          case  385: {
            if ("layout/item_sn_no_db_0".equals(tag)) {
              return new ItemSnNoDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sn_no_db is invalid. Received: " + tag);
          }
          case  386: {
            if ("layout/item_stall_goods_detail_db_0".equals(tag)) {
              return new ItemStallGoodsDetailDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stall_goods_detail_db is invalid. Received: " + tag);
          }
          case  387: {
            if ("layout/item_stall_order_list_0".equals(tag)) {
              return new ItemStallOrderListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stall_order_list is invalid. Received: " + tag);
          }
          case  388: {
            if ("layout/item_stall_pick_wall_0".equals(tag)) {
              return new ItemStallPickWallBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stall_pick_wall is invalid. Received: " + tag);
          }
          case  389: {
            if ("layout/item_stay_shelves_goods_list_layout_0".equals(tag)) {
              return new ItemStayShelvesGoodsListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stay_shelves_goods_list_layout is invalid. Received: " + tag);
          }
          case  390: {
            if ("layout/item_step_allocation_goods_0".equals(tag)) {
              return new ItemStepAllocationGoodsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_allocation_goods is invalid. Received: " + tag);
          }
          case  391: {
            if ("layout/item_step_shelve_down_db_0".equals(tag)) {
              return new ItemStepShelveDownDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_shelve_down_db is invalid. Received: " + tag);
          }
          case  392: {
            if ("layout/item_step_shelve_up_db_0".equals(tag)) {
              return new ItemStepShelveUpDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_shelve_up_db is invalid. Received: " + tag);
          }
          case  393: {
            if ("layout/item_step_shelve_up_select_db_0".equals(tag)) {
              return new ItemStepShelveUpSelectDbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_shelve_up_select_db is invalid. Received: " + tag);
          }
          case  394: {
            if ("layout/item_step_stockin_layout_0".equals(tag)) {
              return new ItemStepStockinLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_step_stockin_layout is invalid. Received: " + tag);
          }
          case  395: {
            if ("layout/item_stock_detail_already_inventory_0".equals(tag)) {
              return new ItemStockDetailAlreadyInventoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_detail_already_inventory is invalid. Received: " + tag);
          }
          // The tag literal, the class name and the layout name in the message must match the
          // layout resource name character for character. Correcting the spelling in only one of
          // these places makes the equals check fail, so every view for this layout would throw.
          case  396: {
            if ("layout/item_stock_detail_inventroy_0".equals(tag)) {
              return new ItemStockDetailInventroyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_detail_inventroy is invalid. Received: " + tag);
          }
          case  397: {
            if ("layout/item_stock_goods_inventory_0".equals(tag)) {
              return new ItemStockGoodsInventoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_goods_inventory is invalid. Received: " + tag);
          }
          case  398: {
            if ("layout/item_stock_in_list_layout_0".equals(tag)) {
              return new ItemStockInListLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_in_list_layout is invalid. Received: " + tag);
          }
          case  399: {
            if ("layout/item_stock_in_select_menu_0".equals(tag)) {
              return new ItemStockInSelectMenuBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_in_select_menu is invalid. Received: " + tag);
          }
          // This is the highest id handled here. Any id above 400 matches no case and reaches the
          // null return below, as does any id below 351.
          case  400: {
            if ("layout/item_stock_inventory_select_bill_0".equals(tag)) {
              return new ItemStockInventorySelectBillBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_stock_inventory_select_bill is invalid. Received: " + tag);
          }
      }
    // Reached only when internalId lies outside 351 to 400, since every case inside the range
    // either returns a binding or throws. A caller therefore gets null, not an exception, for an
    // id this method does not cover.
    return null;
  }

}
