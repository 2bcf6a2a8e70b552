package com.telvodor.erp3;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.FragmentOneCaseCheckVmDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentOrderQueryBindingImpl;
import com.telvodor.erp3.databinding.FragmentOrderShowSettingBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherMoreBatchStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherStockInGoodsAreaBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentOtherStockInWayBindingImpl;
import com.telvodor.erp3.databinding.FragmentPickCheckBindingImpl;
import com.telvodor.erp3.databinding.FragmentPlanShelveChooseNewBindingImpl;
import com.telvodor.erp3.databinding.FragmentPlanShelveGoodsBindingImpl;
import com.telvodor.erp3.databinding.FragmentPositionCapacityBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreSelectCustomerDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreSelectLogisticsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreShelveRouteBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreStockInGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentPreStockInOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseBatchShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseMoreBatchStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseStockInShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentPurchaseStockinOnly2BindingImpl;
import com.telvodor.erp3.databinding.FragmentQuantityCheckGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickCheckVmBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickMatchConsignBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickMoveOptionsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseOnlyStockinBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShowPrintOrderDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseStockinOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockInTypeBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockOutOneBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveShowListBindingImpl;
import com.telvodor.erp3.databinding.FragmentQuickStockoutInputInfoBindingImpl;
import com.telvodor.erp3.databinding.FragmentRefreshBoxGoodsDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentRegisterPickerBindingImpl;
import com.telvodor.erp3.databinding.FragmentReplaceUpdateGoodsVolumeBindingImpl;
import com.telvodor.erp3.databinding.FragmentReturnOrderRegisterDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSalesReturnShelveDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSalesUpShelveListDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentSalesUpShelveMorePositionDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeQueryDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeSortDetailDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeStockOutBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeStockinDbBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeStockoutListBindingImpl;
import com.telvodor.erp3.databinding.FragmentScCodeUpWallBindingImpl;
import com.telvodor.erp3.databinding.FragmentScFetchOrderBindingImpl;
import com.telvodor.erp3.databinding.FragmentScGoodsQueryBindingImpl;
import com.telvodor.erp3.databinding.FragmentScWallSelectBindingImpl;
import com.telvodor.erp3.databinding.FragmentSelectBoxCheckOrderBindingImpl;

// Creates the binding for a fragment layout id after checking the view's layout tag.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These ids are the switch keys in createDataBinding, one per fragment layout below, running
   * from 151 to 200 (200 - 151 + 1 = 50 layouts, matching the 50 binding classes imported). Each
   * must be distinct: two constants with the same value would make duplicate case labels, which
   * Java rejects at compile time. A layout id outside 151..200 matches no case and yields null.
   */
  private static final int LAYOUT_FRAGMENTONECASECHECKVMDB = 151;

  private static final int LAYOUT_FRAGMENTORDERQUERY = 152;

  private static final int LAYOUT_FRAGMENTORDERSHOWSETTING = 153;

  private static final int LAYOUT_FRAGMENTOTHERMOREBATCHSTOCKINSHELVE = 154;

  private static final int LAYOUT_FRAGMENTOTHERSTOCKINGOODSAREA = 155;

  private static final int LAYOUT_FRAGMENTOTHERSTOCKINSHELVE = 156;

  private static final int LAYOUT_FRAGMENTOTHERSTOCKINWAY = 157;

  private static final int LAYOUT_FRAGMENTPICKCHECK = 158;

  private static final int LAYOUT_FRAGMENTPLANSHELVECHOOSENEW = 159;

  private static final int LAYOUT_FRAGMENTPLANSHELVEGOODS = 160;

  private static final int LAYOUT_FRAGMENTPOSITIONCAPACITY = 161;

  private static final int LAYOUT_FRAGMENTPRESELECTCUSTOMERDB = 162;

  private static final int LAYOUT_FRAGMENTPRESELECTLOGISTICSDB = 163;

  private static final int LAYOUT_FRAGMENTPRESHELVEROUTE = 164;

  private static final int LAYOUT_FRAGMENTPRESTOCKINGOODSDB = 165;

  private static final int LAYOUT_FRAGMENTPRESTOCKINORDERDB = 166;

  private static final int LAYOUT_FRAGMENTPURCHASEBATCHSHELVE = 167;

  private static final int LAYOUT_FRAGMENTPURCHASEMOREBATCHSTOCKINSHELVE = 168;

  private static final int LAYOUT_FRAGMENTPURCHASESTOCKINSHELVE = 169;

  private static final int LAYOUT_FRAGMENTPURCHASESTOCKINONLY2 = 170;

  private static final int LAYOUT_FRAGMENTQUANTITYCHECKGOODSDB = 171;

  private static final int LAYOUT_FRAGMENTQUICKCHECKVM = 172;

  private static final int LAYOUT_FRAGMENTQUICKMATCHCONSIGN = 173;

  private static final int LAYOUT_FRAGMENTQUICKMOVEOPTIONSDB = 174;

  private static final int LAYOUT_FRAGMENTQUICKPURCHASEONLYSTOCKIN = 175;

  private static final int LAYOUT_FRAGMENTQUICKPURCHASESHELVE = 176;

  private static final int LAYOUT_FRAGMENTQUICKPURCHASESHOWPRINTORDERDB = 177;

  private static final int LAYOUT_FRAGMENTQUICKPURCHASESTOCKINORDER = 178;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKINTYPE = 179;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKOUTONE = 180;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKINSHELVE = 181;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKINSHELVESHOWLIST = 182;

  private static final int LAYOUT_FRAGMENTQUICKSTOCKOUTINPUTINFO = 183;

  private static final int LAYOUT_FRAGMENTREFRESHBOXGOODSDB = 184;

  private static final int LAYOUT_FRAGMENTREGISTERPICKER = 185;

  private static final int LAYOUT_FRAGMENTREPLACEUPDATEGOODSVOLUME = 186;

  private static final int LAYOUT_FRAGMENTRETURNORDERREGISTERDB = 187;

  private static final int LAYOUT_FRAGMENTSALESRETURNSHELVEDB = 188;

  private static final int LAYOUT_FRAGMENTSALESUPSHELVELISTDB = 189;

  private static final int LAYOUT_FRAGMENTSALESUPSHELVEMOREPOSITIONDB = 190;

  private static final int LAYOUT_FRAGMENTSCCODEQUERYDB = 191;

  private static final int LAYOUT_FRAGMENTSCCODESORTDETAILDB = 192;

  private static final int LAYOUT_FRAGMENTSCCODESTOCKOUT = 193;

  private static final int LAYOUT_FRAGMENTSCCODESTOCKINDB = 194;

  private static final int LAYOUT_FRAGMENTSCCODESTOCKOUTLIST = 195;

  private static final int LAYOUT_FRAGMENTSCCODEUPWALL = 196;

  private static final int LAYOUT_FRAGMENTSCFETCHORDER = 197;

  private static final int LAYOUT_FRAGMENTSCGOODSQUERY = 198;

  private static final int LAYOUT_FRAGMENTSCWALLSELECT = 199;

  /**
   * This is the highest id here. A new layout needs its own unused value, a constant, a case in
   * the switch and an import of its binding class. Without the case, that id falls through to the
   * null return.
   */
  private static final int LAYOUT_FRAGMENTSELECTBOXCHECKORDER = 200;

  /**
   * Maps one layout id to a new binding over the given view. It returns the binding only when the
   * view's tag is exactly that layout's expected string. A recognised id with any other tag,
   * including null, throws IllegalArgumentException. An unrecognised id returns null, so callers
   * must handle null for ids this mapper does not own.
   */
  private final ViewDataBinding createDataBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // The id picks the expected tag and binding class. The tag then confirms the view really came
    // from that layout before the constructor runs. A binding is therefore never built over a view
    // whose tag names a different layout.
    switch(layoutId) {
      // Every case ends in either a return or a throw, so no case falls through to the next. A new
      // case that leaves out its throw would silently run the following layout's tag check
      // instead.
      case LAYOUT_FRAGMENTONECASECHECKVMDB: {
        // The comparison is called on the string literal, not on tag, so a null tag gives false
        // rather than a NullPointerException. The match is exact and case-sensitive and includes
        // the "_0" suffix, so a tag with any other suffix or path is refused.
        if ("layout/fragment_one_case_check_vm_db_0".equals(tag)) {
          return new FragmentOneCaseCheckVmDbBindingImpl(bindingComponent, view);
        }
        // The exception message includes the received tag, which may be null or any object's
        // toString(), so a mismatched view can be identified from the error alone. The message
        // names the layout without the "layout/" prefix and "_0" suffix used in the check.
        throw new IllegalArgumentException("The tag for fragment_one_case_check_vm_db is invalid. Received: " + tag);
      }
      // This case follows the same pattern as every case below. The id selects one literal tag, an
      // exact match builds that layout's binding, and anything else throws with the layout name
      // and the received tag. Keep the tag literal, binding class and error name for one layout
      // together, because nothing checks that they agree.
      case  LAYOUT_FRAGMENTORDERQUERY: {
        if ("layout/fragment_order_query_0".equals(tag)) {
          return new FragmentOrderQueryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSHOWSETTING: {
        if ("layout/fragment_order_show_setting_0".equals(tag)) {
          return new FragmentOrderShowSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_show_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERMOREBATCHSTOCKINSHELVE: {
        if ("layout/fragment_other_more_batch_stock_in_shelve_0".equals(tag)) {
          return new FragmentOtherMoreBatchStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_more_batch_stock_in_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERSTOCKINGOODSAREA: {
        if ("layout/fragment_other_stock_in_goods_area_0".equals(tag)) {
          return new FragmentOtherStockInGoodsAreaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_stock_in_goods_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERSTOCKINSHELVE: {
        if ("layout/fragment_other_stock_in_shelve_0".equals(tag)) {
          return new FragmentOtherStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_stock_in_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERSTOCKINWAY: {
        if ("layout/fragment_other_stock_in_way_0".equals(tag)) {
          return new FragmentOtherStockInWayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_stock_in_way is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKCHECK: {
        if ("layout/fragment_pick_check_0".equals(tag)) {
          return new FragmentPickCheckBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANSHELVECHOOSENEW: {
        if ("layout/fragment_plan_shelve_choose_new_0".equals(tag)) {
          return new FragmentPlanShelveChooseNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_shelve_choose_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANSHELVEGOODS: {
        if ("layout/fragment_plan_shelve_goods_0".equals(tag)) {
          return new FragmentPlanShelveGoodsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_shelve_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSITIONCAPACITY: {
        if ("layout/fragment_position_capacity_0".equals(tag)) {
          return new FragmentPositionCapacityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_position_capacity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESELECTCUSTOMERDB: {
        if ("layout/fragment_pre_select_customer_db_0".equals(tag)) {
          return new FragmentPreSelectCustomerDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_select_customer_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESELECTLOGISTICSDB: {
        if ("layout/fragment_pre_select_logistics_db_0".equals(tag)) {
          return new FragmentPreSelectLogisticsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_select_logistics_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESHELVEROUTE: {
        if ("layout/fragment_pre_shelve_route_0".equals(tag)) {
          return new FragmentPreShelveRouteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_shelve_route is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESTOCKINGOODSDB: {
        if ("layout/fragment_pre_stock_in_goods_db_0".equals(tag)) {
          return new FragmentPreStockInGoodsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_stock_in_goods_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRESTOCKINORDERDB: {
        if ("layout/fragment_pre_stock_in_order_db_0".equals(tag)) {
          return new FragmentPreStockInOrderDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_stock_in_order_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEBATCHSHELVE: {
        if ("layout/fragment_purchase_batch_shelve_0".equals(tag)) {
          return new FragmentPurchaseBatchShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_batch_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEMOREBATCHSTOCKINSHELVE: {
        if ("layout/fragment_purchase_more_batch_stock_in_shelve_0".equals(tag)) {
          return new FragmentPurchaseMoreBatchStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_more_batch_stock_in_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASESTOCKINSHELVE: {
        if ("layout/fragment_purchase_stock_in_shelve_0".equals(tag)) {
          return new FragmentPurchaseStockInShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_stock_in_shelve is invalid. Received: " + tag);
      }
      // The tag and name here end in "only2" before the "_0" suffix. The check compares the whole
      // literal, so the "2" is part of the required tag.
      case  LAYOUT_FRAGMENTPURCHASESTOCKINONLY2: {
        if ("layout/fragment_purchase_stockin_only2_0".equals(tag)) {
          return new FragmentPurchaseStockinOnly2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_stockin_only2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUANTITYCHECKGOODSDB: {
        if ("layout/fragment_quantity_check_goods_db_0".equals(tag)) {
          return new FragmentQuantityCheckGoodsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quantity_check_goods_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKCHECKVM: {
        if ("layout/fragment_quick_check_vm_0".equals(tag)) {
          return new FragmentQuickCheckVmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_check_vm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKMATCHCONSIGN: {
        if ("layout/fragment_quick_match_consign_0".equals(tag)) {
          return new FragmentQuickMatchConsignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_match_consign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKMOVEOPTIONSDB: {
        if ("layout/fragment_quick_move_options_db_0".equals(tag)) {
          return new FragmentQuickMoveOptionsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_move_options_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPURCHASEONLYSTOCKIN: {
        if ("layout/fragment_quick_purchase_only_stockin_0".equals(tag)) {
          return new FragmentQuickPurchaseOnlyStockinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_only_stockin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPURCHASESHELVE: {
        if ("layout/fragment_quick_purchase_shelve_0".equals(tag)) {
          return new FragmentQuickPurchaseShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPURCHASESHOWPRINTORDERDB: {
        if ("layout/fragment_quick_purchase_show_print_order_db_0".equals(tag)) {
          return new FragmentQuickPurchaseShowPrintOrderDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_show_print_order_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPURCHASESTOCKINORDER: {
        if ("layout/fragment_quick_purchase_stockin_order_0".equals(tag)) {
          return new FragmentQuickPurchaseStockinOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_stockin_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKINTYPE: {
        if ("layout/fragment_quick_stock_in_type_0".equals(tag)) {
          return new FragmentQuickStockInTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stock_in_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKOUTONE: {
        if ("layout/fragment_quick_stock_out_one_0".equals(tag)) {
          return new FragmentQuickStockOutOneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stock_out_one is invalid. Received: " + tag);
      }
      // The tag here is "fragment_quick_stockin_shelve", not "stock_in". Near-identical names in
      // this block differ only in such spellings, and an exact equals() check means a one-letter
      // difference causes a throw.
      case  LAYOUT_FRAGMENTQUICKSTOCKINSHELVE: {
        if ("layout/fragment_quick_stockin_shelve_0".equals(tag)) {
          return new FragmentQuickStockinShelveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockin_shelve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKINSHELVESHOWLIST: {
        if ("layout/fragment_quick_stockin_shelve_show_list_0".equals(tag)) {
          return new FragmentQuickStockinShelveShowListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockin_shelve_show_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKSTOCKOUTINPUTINFO: {
        if ("layout/fragment_quick_stockout_input_info_0".equals(tag)) {
          return new FragmentQuickStockoutInputInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockout_input_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFRESHBOXGOODSDB: {
        if ("layout/fragment_refresh_box_goods_db_0".equals(tag)) {
          return new FragmentRefreshBoxGoodsDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refresh_box_goods_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERPICKER: {
        if ("layout/fragment_register_picker_0".equals(tag)) {
          return new FragmentRegisterPickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPLACEUPDATEGOODSVOLUME: {
        if ("layout/fragment_replace_update_goods_volume_0".equals(tag)) {
          return new FragmentReplaceUpdateGoodsVolumeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_replace_update_goods_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETURNORDERREGISTERDB: {
        if ("layout/fragment_return_order_register_db_0".equals(tag)) {
          return new FragmentReturnOrderRegisterDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_return_order_register_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALESRETURNSHELVEDB: {
        if ("layout/fragment_sales_return_shelve_db_0".equals(tag)) {
          return new FragmentSalesReturnShelveDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_return_shelve_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALESUPSHELVELISTDB: {
        if ("layout/fragment_sales_up_shelve_list_db_0".equals(tag)) {
          return new FragmentSalesUpShelveListDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_up_shelve_list_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALESUPSHELVEMOREPOSITIONDB: {
        if ("layout/fragment_sales_up_shelve_more_position_db_0".equals(tag)) {
          return new FragmentSalesUpShelveMorePositionDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_up_shelve_more_position_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODEQUERYDB: {
        if ("layout/fragment_sc_code_query_db_0".equals(tag)) {
          return new FragmentScCodeQueryDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_query_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODESORTDETAILDB: {
        if ("layout/fragment_sc_code_sort_detail_db_0".equals(tag)) {
          return new FragmentScCodeSortDetailDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_sort_detail_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODESTOCKOUT: {
        if ("layout/fragment_sc_code_stock_out_0".equals(tag)) {
          return new FragmentScCodeStockOutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_stock_out is invalid. Received: " + tag);
      }
      // The ids are assigned in alphabetical order of the layout names, so "stockin_db" (194) sits
      // between "stock_out" (193) and "stockout_list" (195). Look up the value by its constant,
      // never by its position in the list.
      case  LAYOUT_FRAGMENTSCCODESTOCKINDB: {
        if ("layout/fragment_sc_code_stockin_db_0".equals(tag)) {
          return new FragmentScCodeStockinDbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_stockin_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODESTOCKOUTLIST: {
        if ("layout/fragment_sc_code_stockout_list_0".equals(tag)) {
          return new FragmentScCodeStockoutListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_stockout_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCCODEUPWALL: {
        if ("layout/fragment_sc_code_up_wall_0".equals(tag)) {
          return new FragmentScCodeUpWallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_code_up_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCFETCHORDER: {
        if ("layout/fragment_sc_fetch_order_0".equals(tag)) {
          return new FragmentScFetchOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_fetch_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCGOODSQUERY: {
        if ("layout/fragment_sc_goods_query_0".equals(tag)) {
          return new FragmentScGoodsQueryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_goods_query is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCWALLSELECT: {
        if ("layout/fragment_sc_wall_select_0".equals(tag)) {
          return new FragmentScWallSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sc_wall_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTBOXCHECKORDER: {
        if ("layout/fragment_select_box_check_order_0".equals(tag)) {
          return new FragmentSelectBoxCheckOrderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_box_check_order is invalid. Received: " + tag);
      }
    }
    // This is reached only when layoutId matches none of the constants above. A recognised id
    // never gets here, because its case always returns or throws.
    return null;
  }
}
