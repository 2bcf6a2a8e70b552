/*
 * Holds the warehouse-selection screen's values: the warehouse list, the chosen source and target
 * positions in that list, the remark and the shelve flag. initState must run first, since it loads
 * the shelve flag from PreferenceStore and keeps the store that setWarehouseList later reads to
 * restore the warehouses picked last time. The ViewModel reads these values to build the arguments
 * for the goods screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse;

import android.os.Bundle;

import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class BatchSelectWarehouseState extends BaseState {
  /**
   * Bundle keys shared with DetailAllocationGoodsState, which reads back exactly what
   * BatchSelectWarehouseViewModel.h puts under them.
   */
  public static final String FROM_WAREHOUSE_ID = "from_warehouse_id";
  public static final String TO_WAREHOUSE_ID = "to_warehouse_id";
  public static final String FROM_WAREHOUSE_NO = "from_warehouse_no";
  public static final String TO_WAREHOUSE_NO = "to_warehouse_no";
  public static final String ORDER_REMARK = "order_remark";
  public static final String ALLOCATION_TYPE = "allocation_type";
  public static final String CONTAIN_SHELVE = "contain_shelve";

  private String title;
  private String orderRemark;
  private String allocationType;
  /**
   * Indices into warehouseList, not warehouse ids; both start at 0, the first warehouse, until
   * restored or changed.
   */
  private int fromWarehouseSelection;
  private int toWarehouseSelection;
  private boolean containShelve;

  List<NewWarehouse> warehouseList = new ArrayList<>();
  PreferenceStore kvCache;

  public String getAllocationType() {
    return allocationType;
  }

  public int getFromWarehouseSelection() {
    return fromWarehouseSelection;
  }

  public String getOrderRemark() {
    return orderRemark;
  }

  public String getTitle() {
    return title;
  }

  public int getToWarehouseSelection() {
    return toWarehouseSelection;
  }

  public List<NewWarehouse> getWarehouseList() {
    return warehouseList;
  }

  @Override
  protected void initState(Bundle bundle) {
    // Fixed here and only read by the ViewModel's onResume to pick the title.
    allocationType = "quick_detail_allocation";
    kvCache = PreferenceStore.getInstance();
    containShelve = kvCache.getBooleanWithDefault(
        "detail_allocation_and_shelve", false);
  }

  public boolean isContainShelve() {
    return containShelve;
  }

  public void setContainShelve(boolean containShelve) {
    this.containShelve = containShelve;
  }

  public void setFromWarehouseSelection(int fromWarehouseSelection) {
    this.fromWarehouseSelection = fromWarehouseSelection;
  }

  public void setOrderRemark(String orderRemark) {
    this.orderRemark = orderRemark;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setToWarehouseSelection(int toWarehouseSelection) {
    this.toWarehouseSelection = toWarehouseSelection;
  }

  public void setWarehouseList(List<NewWarehouse> warehouseList) {
    this.warehouseList = warehouseList;

    // The stored values are warehouse ids written by the ViewModel's h(), despite the index
    // naming; 0 means nothing stored, so that selection is left as it is.
    int allocation_warehouse_index =
        kvCache.getIntWithDefault("allocation_from_warehouse", 0);

    int to_allocation_warehouse_index =
        kvCache.getIntWithDefault("allocation_to_warehouse", 0);

    // Restoring maps the id back to a position: with ids [7, 3, 9] and a stored id 3, the source
    // selection becomes 1; an id no longer in the list leaves the selection unchanged.
    if (allocation_warehouse_index != 0) {
      NewWarehouse newWarehouse = StreamSupport.stream(warehouseList)
          .filter(warehouse -> warehouse.getWarehouseId() == allocation_warehouse_index)
          .findFirst()
          .orElse(null);
      if (null != newWarehouse) {
        setFromWarehouseSelection(warehouseList.indexOf(newWarehouse));
      }
    }
    if (to_allocation_warehouse_index != 0) {
      NewWarehouse newWarehouse = StreamSupport.stream(warehouseList)
          .filter(warehouse -> warehouse.getWarehouseId() == to_allocation_warehouse_index)
          .findFirst()
          .orElse(null);
      if (null != newWarehouse) {
        setToWarehouseSelection(warehouseList.indexOf(newWarehouse));
      }
    }
  }
}
