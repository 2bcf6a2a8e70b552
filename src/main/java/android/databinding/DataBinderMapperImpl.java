/*
 * Resolves Android data binding lookups for a fixed set of layouts, in both directions, and turns
 * binding property ids into names. getDataBinder takes a layout resource id and one root view,
 * checks that the view's tag is exactly the string accepted for that layout, and constructs the
 * matching ViewDataBinding subclass. getLayoutId does the reverse: it maps such a tag string back
 * to its layout id. convertBrIdToString reads a property name from a static array by index. No
 * method keeps state between calls, so they can be called in any order. Unknown ids and tags give
 * null or 0, but a known layout id paired with a wrong or missing tag throws.
 */
package android.databinding;

import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ActivityGoodsPackBoxVmDbBinding;
import com.telvodor.erp3.databinding.ActivityMakeOrderAddGiftDbBinding;
import com.telvodor.erp3.databinding.ActivityPreStockInChooseCustomerBinding;
import com.telvodor.erp3.databinding.ActivityRegisterSettingVmBinding;
import com.telvodor.erp3.databinding.ActivitySelectPackBoxVmDbBinding;
import com.telvodor.erp3.databinding.ActivitySelectPreStockInLogisticsDbBinding;
import com.telvodor.erp3.databinding.BatchConsignItemVmBinding;
import com.telvodor.erp3.databinding.BatchDialogActivityBinding;
import com.telvodor.erp3.databinding.DialogSalesByOrderVmBinding;
import com.telvodor.erp3.databinding.FragmentBarcodeMaintenancesDbBinding;
import com.telvodor.erp3.databinding.FragmentBatchConsignVmBinding;
import com.telvodor.erp3.databinding.FragmentBatchPurchaseVmBinding;
import com.telvodor.erp3.databinding.FragmentBoxInfoRefreshDbBinding;
import com.telvodor.erp3.databinding.FragmentBoxReprintDbBinding;
import com.telvodor.erp3.databinding.FragmentEmptyPrintDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveByGoodsNoDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveByPositionDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveBySpecDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveGoodsDbBinding;
import com.telvodor.erp3.databinding.FragmentNormalCheckVmBinding;
import com.telvodor.erp3.databinding.FragmentPackBoxDbBinding;
import com.telvodor.erp3.databinding.FragmentPreStockInDbBinding;
import com.telvodor.erp3.databinding.FragmentPreStockInOrderInfoDbBinding;
import com.telvodor.erp3.databinding.FragmentQuantityCheckGoodsDbBinding;
import com.telvodor.erp3.databinding.FragmentQuickCheckDbBinding;
import com.telvodor.erp3.databinding.FragmentQuickMoveOptionsDbBinding;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShelveShowListVmBinding;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShelveVmBinding;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveShowListVmBinding;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveVmBinding;
import com.telvodor.erp3.databinding.FragmentRefreshBoxGoodsDbBinding;
import com.telvodor.erp3.databinding.FragmentRegisterOperateVmBinding;
import com.telvodor.erp3.databinding.FragmentRegisterStaffPickReplaceBinding;
import com.telvodor.erp3.databinding.FragmentReplaceUpdateGoodsVolumeBinding;
import com.telvodor.erp3.databinding.FragmentSalesReturnKindDbBinding;
import com.telvodor.erp3.databinding.FragmentStaffPerformanceRegisterVmBinding;
import com.telvodor.erp3.databinding.FragmentVmGoodsWeightBinding;
import com.telvodor.erp3.databinding.FragmentVmSingleGoodsShelveBinding;
import com.telvodor.erp3.databinding.ItemBatchPurchaseShelveListBinding;
import com.telvodor.erp3.databinding.ItemCheckGoodsBdBinding;
import com.telvodor.erp3.databinding.ItemMoveByGoodsNoDbBinding;
import com.telvodor.erp3.databinding.ItemMoveByPositionDbBinding;
import com.telvodor.erp3.databinding.ItemMoveGoodsDbBinding;
import com.telvodor.erp3.databinding.ItemMovePositionBdBinding;
import com.telvodor.erp3.databinding.ItemPreStockInChooseCustomerDbBinding;
import com.telvodor.erp3.databinding.ItemQuantityCheckDbBinding;
import com.telvodor.erp3.databinding.ItemQuickCkeckBdBinding;
import com.telvodor.erp3.databinding.ItemQuickMoveBySpecDbBinding;
import com.telvodor.erp3.databinding.ItemQuickMovePositionStockBdBinding;
import com.telvodor.erp3.databinding.ItemQuickPurchaseShelveListBinding;
import com.telvodor.erp3.databinding.ItemQuickStockinShelveListBinding;
import com.telvodor.erp3.databinding.ItemSalesReturnGoodsBdBinding;
import com.telvodor.erp3.databinding.ItemSingleShelvePositionBdBinding;

 /**
  * Package-private, so only code in android.databinding can name it directly; it overrides three
  * lookups of DataBinderMapper and declares no instance fields, so any two instances answer every
  * call identically.
  */
 class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing needs setting up before the lookups are used, since every answer comes from switch
   * tables and a static array rather than from instance state.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Gets its result in two stages: the layout id picks a case, then the root view's tag must equal
   * that case's one accepted string before a binding is built. Three outcomes are possible: a new
   * binding for a known id with the right tag, an exception for a known id with a null or wrong
   * tag, and null for an id no case lists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case label is a field of R.layout, and Java only allows compile-time constants as case
    // labels, so these fields must be constant ints for this switch to compile; two equal values
    // would also be rejected as duplicate labels.
    switch (layoutId) {
      // The braces give each case its own block, which lets every case declare its own final local
      // named tag without clashing with the same name in the other cases.
      case  com.telvodor.erp3.R.layout.activity_goods_pack_box_vm_db: {
        // The tag is read once into a local, so the null check, the equality test and the error
        // message all see the same object even if the view's tag changed in between.
        final Object tag = view.getTag();
        // A missing tag is reported separately from a wrong one: null leads to a plain
        // RuntimeException, while a non-null mismatch leads to IllegalArgumentException further
        // down, so the two failures can be told apart by exception type.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Calling equals on the literal means a tag of any type can be compared; a non-String tag,
        // such as an Integer, is simply unequal and falls through to the IllegalArgumentException.
        // The match is exact and case-sensitive, so "layout/activity_goods_pack_box_vm_db_1" or an
        // uppercase variant also throws.
        if ("layout/activity_goods_pack_box_vm_db_0".equals(tag)) {
          // Each successful call uses new, so two calls with the same view give two distinct
          // binding objects; nothing here caches or reuses one.
          return new ActivityGoodsPackBoxVmDbBinding(bindingComponent, view);
        }
        // The message is built by string concatenation, which calls the tag's toString, so the
        // offending value appears in the exception text, for example "Received: layout/foo_0".
        throw new IllegalArgumentException("The tag for activity_goods_pack_box_vm_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.activity_make_order_add_gift_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_make_order_add_gift_db_0".equals(tag)) {
          return new ActivityMakeOrderAddGiftDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_make_order_add_gift_db is invalid. Received: " + tag);
      }
      // Shares most of its name with item_pre_stock_in_choose_customer_db further down, but the
      // tags differ, so a view tagged "layout/item_pre_stock_in_choose_customer_db_0" reaching
      // this case throws instead of matching.
      case  com.telvodor.erp3.R.layout.activity_pre_stock_in_choose_customer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_pre_stock_in_choose_customer_0".equals(tag)) {
          return new ActivityPreStockInChooseCustomerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_stock_in_choose_customer is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.activity_register_setting_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_register_setting_vm_0".equals(tag)) {
          return new ActivityRegisterSettingVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_setting_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.activity_select_pack_box_vm_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_pack_box_vm_db_0".equals(tag)) {
          return new ActivitySelectPackBoxVmDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_pack_box_vm_db is invalid. Received: " + tag);
      }
      // The layout id alone decides which binding class may be built; the tag only confirms it. A
      // view tagged for another layout cannot redirect this case to a different binding, because
      // any tag other than this one string throws.
      case  com.telvodor.erp3.R.layout.activity_select_pre_stock_in_logistics_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_select_pre_stock_in_logistics_db_0".equals(tag)) {
          return new ActivitySelectPreStockInLogisticsDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_pre_stock_in_logistics_db is invalid. Received: " + tag);
      }
      // The accepted tag is always "layout/" plus the layout's name plus "_0". For this case that
      // is "layout/batch_consign_item_vm_0", and the same string in getLayoutId maps back to
      // R.layout.batch_consign_item_vm.
      case  com.telvodor.erp3.R.layout.batch_consign_item_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/batch_consign_item_vm_0".equals(tag)) {
          return new BatchConsignItemVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for batch_consign_item_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.batch_dialog_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/batch_dialog_activity_0".equals(tag)) {
          return new BatchDialogActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for batch_dialog_activity is invalid. Received: " + tag);
      }
      // The binding is built from the given bindingComponent and view only; the layoutId argument
      // is not passed on, because choosing the case has already fixed the binding class.
      case  com.telvodor.erp3.R.layout.dialog_sales_by_order_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_sales_by_order_vm_0".equals(tag)) {
          return new DialogSalesByOrderVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sales_by_order_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_barcode_maintenances_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_barcode_maintenances_db_0".equals(tag)) {
          return new FragmentBarcodeMaintenancesDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_maintenances_db is invalid. Received: " + tag);
      }
      // Pairs with batch_consign_item_vm above: the two layouts have separate ids and tags, so
      // each needs its own case, and a fragment view tagged "layout/batch_consign_item_vm_0" is
      // rejected here.
      case  com.telvodor.erp3.R.layout.fragment_batch_consign_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_batch_consign_vm_0".equals(tag)) {
          return new FragmentBatchConsignVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_consign_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_batch_purchase_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_batch_purchase_vm_0".equals(tag)) {
          return new FragmentBatchPurchaseVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_batch_purchase_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_box_info_refresh_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_box_info_refresh_db_0".equals(tag)) {
          return new FragmentBoxInfoRefreshDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_box_info_refresh_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_box_reprint_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_box_reprint_db_0".equals(tag)) {
          return new FragmentBoxReprintDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_box_reprint_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_empty_print_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_empty_print_db_0".equals(tag)) {
          return new FragmentEmptyPrintDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty_print_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_move_by_goods_no_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_move_by_goods_no_db_0".equals(tag)) {
          return new FragmentMoveByGoodsNoDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_goods_no_db is invalid. Received: " + tag);
      }
      // A near neighbour of item_move_by_position_db lower down. With layoutId equal to
      // R.layout.fragment_move_by_position_db, only "layout/fragment_move_by_position_db_0"
      // succeeds; the item tag throws.
      case  com.telvodor.erp3.R.layout.fragment_move_by_position_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_move_by_position_db_0".equals(tag)) {
          return new FragmentMoveByPositionDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_position_db is invalid. Received: " + tag);
      }
      // The tag "layout/item_quick_move_by_spec_db_0" also ends in "move_by_spec_db_0", but equals
      // compares the whole string, so it fails here and only succeeds in the
      // item_quick_move_by_spec_db case.
      case  com.telvodor.erp3.R.layout.fragment_move_by_spec_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_move_by_spec_db_0".equals(tag)) {
          return new FragmentMoveBySpecDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_by_spec_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_move_goods_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_move_goods_db_0".equals(tag)) {
          return new FragmentMoveGoodsDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_goods_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_normal_check_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_normal_check_vm_0".equals(tag)) {
          return new FragmentNormalCheckVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_check_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_pack_box_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_pack_box_db_0".equals(tag)) {
          return new FragmentPackBoxDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pack_box_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_pre_stock_in_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_pre_stock_in_db_0".equals(tag)) {
          return new FragmentPreStockInDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_stock_in_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_pre_stock_in_order_info_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_pre_stock_in_order_info_db_0".equals(tag)) {
          return new FragmentPreStockInOrderInfoDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_stock_in_order_info_db is invalid. Received: " + tag);
      }
      // Compare item_quantity_check_db: both relate to quantity checks by name, yet each has its
      // own id, tag and binding class, and neither case accepts the other's tag.
      case  com.telvodor.erp3.R.layout.fragment_quantity_check_goods_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_quantity_check_goods_db_0".equals(tag)) {
          return new FragmentQuantityCheckGoodsDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quantity_check_goods_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_quick_check_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_quick_check_db_0".equals(tag)) {
          return new FragmentQuickCheckDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_check_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_quick_move_options_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_quick_move_options_db_0".equals(tag)) {
          return new FragmentQuickMoveOptionsDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_move_options_db is invalid. Received: " + tag);
      }
      // This name and fragment_quick_purchase_shelve_vm share a prefix; the tag
      // "layout/fragment_quick_purchase_shelve_vm_0" fails here and
      // "layout/fragment_quick_purchase_shelve_show_list_vm_0" fails in the next case, because
      // each equals test is against the full string.
      case  com.telvodor.erp3.R.layout.fragment_quick_purchase_shelve_show_list_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_quick_purchase_shelve_show_list_vm_0".equals(tag)) {
          return new FragmentQuickPurchaseShelveShowListVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_shelve_show_list_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_quick_purchase_shelve_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_quick_purchase_shelve_vm_0".equals(tag)) {
          return new FragmentQuickPurchaseShelveVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_purchase_shelve_vm is invalid. Received: " + tag);
      }
      // Same pairing as the purchase shelve cases above, here between the show_list layout and
      // fragment_quick_stockin_shelve_vm in the next case; each accepts only its own tag.
      case  com.telvodor.erp3.R.layout.fragment_quick_stockin_shelve_show_list_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_quick_stockin_shelve_show_list_vm_0".equals(tag)) {
          return new FragmentQuickStockinShelveShowListVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockin_shelve_show_list_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_quick_stockin_shelve_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_quick_stockin_shelve_vm_0".equals(tag)) {
          return new FragmentQuickStockinShelveVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_stockin_shelve_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_refresh_box_goods_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_refresh_box_goods_db_0".equals(tag)) {
          return new FragmentRefreshBoxGoodsDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refresh_box_goods_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_register_operate_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_register_operate_vm_0".equals(tag)) {
          return new FragmentRegisterOperateVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_operate_vm is invalid. Received: " + tag);
      }
      // Some layout names, like this one, carry no suffix such as _vm or _db; the tag rule is
      // unchanged and the expected string is still the name wrapped in "layout/" and "_0".
      case  com.telvodor.erp3.R.layout.fragment_register_staff_pick_replace: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_register_staff_pick_replace_0".equals(tag)) {
          return new FragmentRegisterStaffPickReplaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_staff_pick_replace is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_replace_update_goods_volume: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_replace_update_goods_volume_0".equals(tag)) {
          return new FragmentReplaceUpdateGoodsVolumeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_replace_update_goods_volume is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_sales_return_kind_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_sales_return_kind_db_0".equals(tag)) {
          return new FragmentSalesReturnKindDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_return_kind_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_staff_performance_register_vm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_staff_performance_register_vm_0".equals(tag)) {
          return new FragmentStaffPerformanceRegisterVmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_staff_performance_register_vm is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_vm_goods_weight: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_vm_goods_weight_0".equals(tag)) {
          return new FragmentVmGoodsWeightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vm_goods_weight is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.fragment_vm_single_goods_shelve: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_vm_single_goods_shelve_0".equals(tag)) {
          return new FragmentVmSingleGoodsShelveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vm_single_goods_shelve is invalid. Received: " + tag);
      }
      // Cases are ordered alphabetically by layout name, but the order has no effect on the
      // result, since the switch jumps straight to the matching id.
      case  com.telvodor.erp3.R.layout.item_batch_purchase_shelve_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_batch_purchase_shelve_list_0".equals(tag)) {
          return new ItemBatchPurchaseShelveListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_purchase_shelve_list is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_check_goods_bd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_check_goods_bd_0".equals(tag)) {
          return new ItemCheckGoodsBdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_check_goods_bd is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_move_by_goods_no_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_move_by_goods_no_db_0".equals(tag)) {
          return new ItemMoveByGoodsNoDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_move_by_goods_no_db is invalid. Received: " + tag);
      }
      // For layoutId R.layout.item_move_by_position_db and a view tagged
      // "layout/item_move_by_position_db_0", this returns a new ItemMoveByPositionDbBinding; the
      // same view with the fragment_move_by_position_db tag would throw.
      case  com.telvodor.erp3.R.layout.item_move_by_position_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_move_by_position_db_0".equals(tag)) {
          return new ItemMoveByPositionDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_move_by_position_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_move_goods_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_move_goods_db_0".equals(tag)) {
          return new ItemMoveGoodsDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_move_goods_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_move_position_bd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_move_position_bd_0".equals(tag)) {
          return new ItemMovePositionBdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_move_position_bd is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_pre_stock_in_choose_customer_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_pre_stock_in_choose_customer_db_0".equals(tag)) {
          return new ItemPreStockInChooseCustomerDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pre_stock_in_choose_customer_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_quantity_check_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_quantity_check_db_0".equals(tag)) {
          return new ItemQuantityCheckDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quantity_check_db is invalid. Received: " + tag);
      }
      // The layout name is used as it stands, and the tag must spell it the same way:
      // "layout/item_quick_ckeck_bd_0" matches, and any other spelling throws.
      case  com.telvodor.erp3.R.layout.item_quick_ckeck_bd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_quick_ckeck_bd_0".equals(tag)) {
          return new ItemQuickCkeckBdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_ckeck_bd is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_quick_move_by_spec_db: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_quick_move_by_spec_db_0".equals(tag)) {
          return new ItemQuickMoveBySpecDbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_move_by_spec_db is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_quick_move_position_stock_bd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_quick_move_position_stock_bd_0".equals(tag)) {
          return new ItemQuickMovePositionStockBdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_move_position_stock_bd is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_quick_purchase_shelve_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_quick_purchase_shelve_list_0".equals(tag)) {
          return new ItemQuickPurchaseShelveListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_purchase_shelve_list is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_quick_stockin_shelve_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_quick_stockin_shelve_list_0".equals(tag)) {
          return new ItemQuickStockinShelveListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_stockin_shelve_list is invalid. Received: " + tag);
      }
      case  com.telvodor.erp3.R.layout.item_sales_return_goods_bd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_sales_return_goods_bd_0".equals(tag)) {
          return new ItemSalesReturnGoodsBdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sales_return_goods_bd is invalid. Received: " + tag);
      }
      // The last case; an id not listed in any case, such as a layout that uses no data binding,
      // leaves the switch without throwing and reaches the null return below.
      case  com.telvodor.erp3.R.layout.item_single_shelve_position_bd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_single_shelve_position_bd_0".equals(tag)) {
          return new ItemSingleShelvePositionBdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_single_shelve_position_bd is invalid. Received: " + tag);
      }
    }
    // Null here means the id is not handled by this mapper, not that the view was wrong; callers
    // must check for null before using the result.
    return null;
  }

  /**
   * The overload for layouts with several root views always returns null, whatever the id, so a
   * caller passing a View array gets no binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * The reverse of getDataBinder: a tag such as "layout/fragment_pack_box_db_0" yields
   * R.layout.fragment_pack_box_db, whose case above accepts that same tag. This lets a caller
   * recover a layout id from a view's tag before asking for its binding.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check has to come first, because a Java switch on a null String throws
    // NullPointerException; returning 0 instead gives null the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so matching is exact and
    // case-sensitive; "layout/fragment_pack_box_db_0 " with a trailing space gives 0.
    switch(tag) {
      // These cases are not in the same order as getDataBinder's, and they do not need to be,
      // because each string maps straight to its id.
      case "layout/fragment_staff_performance_register_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_staff_performance_register_vm;
      }
      case "layout/item_check_goods_bd_0": {
        return com.telvodor.erp3.R.layout.item_check_goods_bd;
      }
      case "layout/fragment_register_operate_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_register_operate_vm;
      }
      case "layout/item_quick_move_position_stock_bd_0": {
        return com.telvodor.erp3.R.layout.item_quick_move_position_stock_bd;
      }
      case "layout/fragment_quick_move_options_db_0": {
        return com.telvodor.erp3.R.layout.fragment_quick_move_options_db;
      }
      case "layout/item_move_by_goods_no_db_0": {
        return com.telvodor.erp3.R.layout.item_move_by_goods_no_db;
      }
      case "layout/fragment_normal_check_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_normal_check_vm;
      }
      case "layout/item_quick_stockin_shelve_list_0": {
        return com.telvodor.erp3.R.layout.item_quick_stockin_shelve_list;
      }
      case "layout/activity_goods_pack_box_vm_db_0": {
        return com.telvodor.erp3.R.layout.activity_goods_pack_box_vm_db;
      }
      case "layout/fragment_move_goods_db_0": {
        return com.telvodor.erp3.R.layout.fragment_move_goods_db;
      }
      case "layout/activity_select_pack_box_vm_db_0": {
        return com.telvodor.erp3.R.layout.activity_select_pack_box_vm_db;
      }
      case "layout/item_sales_return_goods_bd_0": {
        return com.telvodor.erp3.R.layout.item_sales_return_goods_bd;
      }
      case "layout/fragment_pre_stock_in_db_0": {
        return com.telvodor.erp3.R.layout.fragment_pre_stock_in_db;
      }
      case "layout/item_quick_purchase_shelve_list_0": {
        return com.telvodor.erp3.R.layout.item_quick_purchase_shelve_list;
      }
      case "layout/fragment_move_by_goods_no_db_0": {
        return com.telvodor.erp3.R.layout.fragment_move_by_goods_no_db;
      }
      // The tag includes the "layout/" prefix and the "_0" suffix; passing just
      // "batch_consign_item_vm" matches no case and returns 0.
      case "layout/batch_consign_item_vm_0": {
        return com.telvodor.erp3.R.layout.batch_consign_item_vm;
      }
      case "layout/dialog_sales_by_order_vm_0": {
        return com.telvodor.erp3.R.layout.dialog_sales_by_order_vm;
      }
      case "layout/fragment_batch_purchase_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_batch_purchase_vm;
      }
      case "layout/item_move_by_position_db_0": {
        return com.telvodor.erp3.R.layout.item_move_by_position_db;
      }
      case "layout/fragment_pack_box_db_0": {
        return com.telvodor.erp3.R.layout.fragment_pack_box_db;
      }
      case "layout/item_quantity_check_db_0": {
        return com.telvodor.erp3.R.layout.item_quantity_check_db;
      }
      case "layout/fragment_move_by_spec_db_0": {
        return com.telvodor.erp3.R.layout.fragment_move_by_spec_db;
      }
      case "layout/fragment_quantity_check_goods_db_0": {
        return com.telvodor.erp3.R.layout.fragment_quantity_check_goods_db;
      }
      case "layout/item_pre_stock_in_choose_customer_db_0": {
        return com.telvodor.erp3.R.layout.item_pre_stock_in_choose_customer_db;
      }
      // Example: "layout/fragment_vm_single_goods_shelve_0" returns
      // R.layout.fragment_vm_single_goods_shelve, and handing that id with a view carrying the
      // same tag to getDataBinder builds a FragmentVmSingleGoodsShelveBinding.
      case "layout/fragment_vm_single_goods_shelve_0": {
        return com.telvodor.erp3.R.layout.fragment_vm_single_goods_shelve;
      }
      case "layout/item_move_position_bd_0": {
        return com.telvodor.erp3.R.layout.item_move_position_bd;
      }
      case "layout/fragment_quick_purchase_shelve_show_list_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_quick_purchase_shelve_show_list_vm;
      }
      case "layout/fragment_quick_check_db_0": {
        return com.telvodor.erp3.R.layout.fragment_quick_check_db;
      }
      case "layout/fragment_replace_update_goods_volume_0": {
        return com.telvodor.erp3.R.layout.fragment_replace_update_goods_volume;
      }
      case "layout/item_move_goods_db_0": {
        return com.telvodor.erp3.R.layout.item_move_goods_db;
      }
      case "layout/activity_register_setting_vm_0": {
        return com.telvodor.erp3.R.layout.activity_register_setting_vm;
      }
      case "layout/fragment_box_info_refresh_db_0": {
        return com.telvodor.erp3.R.layout.fragment_box_info_refresh_db;
      }
      case "layout/fragment_box_reprint_db_0": {
        return com.telvodor.erp3.R.layout.fragment_box_reprint_db;
      }
      case "layout/fragment_quick_stockin_shelve_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_quick_stockin_shelve_vm;
      }
      case "layout/activity_make_order_add_gift_db_0": {
        return com.telvodor.erp3.R.layout.activity_make_order_add_gift_db;
      }
      // Separate from "layout/item_pre_stock_in_choose_customer_db_0" two entries earlier: each
      // string returns its own layout id.
      case "layout/activity_pre_stock_in_choose_customer_0": {
        return com.telvodor.erp3.R.layout.activity_pre_stock_in_choose_customer;
      }
      case "layout/item_single_shelve_position_bd_0": {
        return com.telvodor.erp3.R.layout.item_single_shelve_position_bd;
      }
      case "layout/fragment_refresh_box_goods_db_0": {
        return com.telvodor.erp3.R.layout.fragment_refresh_box_goods_db;
      }
      case "layout/fragment_move_by_position_db_0": {
        return com.telvodor.erp3.R.layout.fragment_move_by_position_db;
      }
      case "layout/fragment_pre_stock_in_order_info_db_0": {
        return com.telvodor.erp3.R.layout.fragment_pre_stock_in_order_info_db;
      }
      case "layout/fragment_vm_goods_weight_0": {
        return com.telvodor.erp3.R.layout.fragment_vm_goods_weight;
      }
      case "layout/fragment_empty_print_db_0": {
        return com.telvodor.erp3.R.layout.fragment_empty_print_db;
      }
      case "layout/fragment_barcode_maintenances_db_0": {
        return com.telvodor.erp3.R.layout.fragment_barcode_maintenances_db;
      }
      case "layout/fragment_quick_stockin_shelve_show_list_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_quick_stockin_shelve_show_list_vm;
      }
      case "layout/fragment_register_staff_pick_replace_0": {
        return com.telvodor.erp3.R.layout.fragment_register_staff_pick_replace;
      }
      case "layout/fragment_quick_purchase_shelve_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_quick_purchase_shelve_vm;
      }
      case "layout/activity_select_pre_stock_in_logistics_db_0": {
        return com.telvodor.erp3.R.layout.activity_select_pre_stock_in_logistics_db;
      }
      case "layout/batch_dialog_activity_0": {
        return com.telvodor.erp3.R.layout.batch_dialog_activity;
      }
      case "layout/fragment_batch_consign_vm_0": {
        return com.telvodor.erp3.R.layout.fragment_batch_consign_vm;
      }
      case "layout/item_batch_purchase_shelve_list_0": {
        return com.telvodor.erp3.R.layout.item_batch_purchase_shelve_list;
      }
      case "layout/fragment_sales_return_kind_db_0": {
        return com.telvodor.erp3.R.layout.fragment_sales_return_kind_db;
      }
      case "layout/item_quick_move_by_spec_db_0": {
        return com.telvodor.erp3.R.layout.item_quick_move_by_spec_db;
      }
      // The last listed tag; anything not listed, including a well-formed tag for a layout outside
      // this table, falls through to the 0 below.
      case "layout/item_quick_ckeck_bd_0": {
        return com.telvodor.erp3.R.layout.item_quick_ckeck_bd;
      }
    }
    // 0 is the single "not found" result for both null and unmatched tags, so callers cannot tell
    // those two cases apart from the return value.
    return 0;
  }

  /**
   * Turns a numeric property id into its name by using the id directly as an index into
   * InnerBrLookup.sKeys; with the array as listed, id 0 gives "_all", id 1 gives "CheckGoodsModel"
   * and id 32 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int id) {
    // The array holds 33 names, so valid ids are 0 to 32; id 33 or -1 returns null here instead of
    // throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Because the result depends only on position, inserting, removing or reordering an entry
    // changes the name returned for every later id; for example, dropping "barcode" at index 9
    // would make id 9 return "batchFlag".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holding the array in a nested class means it is built when InnerBrLookup is first initialised,
   * which happens the first time convertBrIdToString reads sKeys, not when DataBinderMapperImpl
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Each name's index is its id: "_all" sits at 0, the capitalised names fill 1 to 8, and the
     * lowercase names follow from "barcode" at 9 to "viewModel" at 32.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"CheckGoodsModel"
      ,"MovePositionItem"
      ,"PreStockInGoods"
      ,"PurchaseShelveListModel"
      ,"QuantityCheckVo"
      ,"QuickMovePosition"
      ,"SingleShelveGoods"
      ,"StockinShelveListModel"
      ,"barcode"
      ,"batchFlag"
      ,"clickCheck"
      ,"customerVo"
      ,"data"
      ,"expireDateFlag"
      ,"flag"
      ,"goodsNo"
      ,"goodsWeight"
      ,"mShowExpireDate"
      ,"mShowImage"
      ,"moveGoodsVo"
      ,"showBatch"
      ,"showExpireDate"
      ,"showGoodsName"
      ,"showHeight"
      ,"showImage"
      ,"showLength"
      ,"showWidth"
      ,"specCode"
      ,"specName"
      ,"specNo"
      ,"stockOutInfo"
      ,"viewModel"};
  }
}
