package com.telvodor.erp3;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.databinding.ItemStockPositionInventoryBindingImpl;
import com.telvodor.erp3.databinding.ItemStockinQuickConsignBindingImpl;
import com.telvodor.erp3.databinding.ItemStockinShelveDbBindingImpl;
import com.telvodor.erp3.databinding.ItemStockoutJitOrderBindingImpl;
import com.telvodor.erp3.databinding.ItemStringListBindingImpl;
import com.telvodor.erp3.databinding.ItemStringListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemSuitMessageGoodsBindingImpl;
import com.telvodor.erp3.databinding.ItemTruckShelveDownZoneDbBindingImpl;
import com.telvodor.erp3.databinding.ItemTruckShelveUpZoneDbBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyDownShelvesBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyOrderListLayoutBindingImpl;
import com.telvodor.erp3.databinding.ItemTuningTallyUpShelvesBindingImpl;
import com.telvodor.erp3.databinding.ItemViewDownListBindingImpl;
import com.telvodor.erp3.databinding.ItemWarehouseLayoutBindingImpl;
import com.telvodor.erp3.databinding.PopShowViewDownListBindingImpl;
import com.telvodor.erp3.databinding.PopShowViewUpListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal layout indexes (1-based)
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(417);

  /**
   * Creates bindings for layout indexes 401 to 417, the ninth group of 50. Each index accepts only
   * its own "layout/<name>_0" tag and throws on any other tag, so a view from a different layout
   * fails at once instead of being bound to the wrong fields. An index with no case here returns
   * null.
   */
  private final ViewDataBinding createItemBindingGroup8(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case 401: {
        // Comparing from the literal side means a tag that is not a String fails the match and
        // throws below, rather than failing with a cast error.
        if ("layout/item_stock_position_inventory_0".equals(tag)) {
          return new ItemStockPositionInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_position_inventory is invalid. Received: " + tag);
      }
      case 402: {
        if ("layout/item_stockin_quick_consign_0".equals(tag)) {
          return new ItemStockinQuickConsignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stockin_quick_consign is invalid. Received: " + tag);
      }
      case 403: {
        if ("layout/item_stockin_shelve_db_0".equals(tag)) {
          return new ItemStockinShelveDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stockin_shelve_db is invalid. Received: " + tag);
      }
      case 404: {
        if ("layout/item_stockout_jit_order_0".equals(tag)) {
          return new ItemStockoutJitOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stockout_jit_order is invalid. Received: " + tag);
      }
      case 405: {
        if ("layout/item_string_list_0".equals(tag)) {
          return new ItemStringListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_string_list is invalid. Received: " + tag);
      }
      case 406: {
        if ("layout/item_string_list_layout_0".equals(tag)) {
          return new ItemStringListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_string_list_layout is invalid. Received: " + tag);
      }
      case 407: {
        if ("layout/item_suit_message_goods_0".equals(tag)) {
          return new ItemSuitMessageGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suit_message_goods is invalid. Received: " + tag);
      }
      case 408: {
        if ("layout/item_truck_shelve_down_zone_db_0".equals(tag)) {
          return new ItemTruckShelveDownZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_truck_shelve_down_zone_db is invalid. Received: " + tag);
      }
      case 409: {
        if ("layout/item_truck_shelve_up_zone_db_0".equals(tag)) {
          return new ItemTruckShelveUpZoneDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_truck_shelve_up_zone_db is invalid. Received: " + tag);
      }
      case 410: {
        if ("layout/item_tuning_tally_down_shelves_0".equals(tag)) {
          return new ItemTuningTallyDownShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_down_shelves is invalid. Received: " + tag);
      }
      case 411: {
        if ("layout/item_tuning_tally_list_layout_0".equals(tag)) {
          return new ItemTuningTallyListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_list_layout is invalid. Received: " + tag);
      }
      case 412: {
        if ("layout/item_tuning_tally_order_list_layout_0".equals(tag)) {
          return new ItemTuningTallyOrderListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_order_list_layout is invalid. Received: " + tag);
      }
      case 413: {
        if ("layout/item_tuning_tally_up_shelves_0".equals(tag)) {
          return new ItemTuningTallyUpShelvesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuning_tally_up_shelves is invalid. Received: " + tag);
      }
      case 414: {
        if ("layout/item_view_down_list_0".equals(tag)) {
          return new ItemViewDownListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_down_list is invalid. Received: " + tag);
      }
      case 415: {
        if ("layout/item_warehouse_layout_0".equals(tag)) {
          return new ItemWarehouseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_warehouse_layout is invalid. Received: " + tag);
      }
      case 416: {
        if ("layout/pop_show_view_down_list_0".equals(tag)) {
          return new PopShowViewDownListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_show_view_down_list is invalid. Received: " + tag);
      }
      case 417: {
        if ("layout/pop_show_view_up_list_0".equals(tag)) {
          return new PopShowViewUpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_show_view_up_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 401 to 417.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the one dependency mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariableNames.variableNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and indexes start at 1, so 0 means this
    // mapper does not handle the layout and null is returned.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be present because each creator checks it against the expected layout name
      // before building.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 across the creator methods
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createLayoutBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingForLayoutId(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return createDataBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 4: {
          return createBindingForLayout(bindingComponent, view, localizedLayoutId, tag);
        }
        case 5: {
          return createLayoutBinding3(bindingComponent, view, localizedLayoutId, tag);
        }
        case 6: {
          return createLayoutBinding4(bindingComponent, view, localizedLayoutId, tag);
        }
        case 7: {
          return createLayoutBinding5(bindingComponent, view, localizedLayoutId, tag);
        }
        case 8: {
          return createItemBindingGroup8(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value that means unknown layout elsewhere in this class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdByTag.get(tag);
    // A missing tag yields null from the map and is turned into 0 here, so nothing unboxes a null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Stops before views[0] is read, so an empty array never throws an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Being a nested holder, this map is built only when the class is first used, on the first
   * getLayoutId call, and not when the mapper is loaded. Its capacity matches the 417 layout
   * indexes.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(417);
  }
}
