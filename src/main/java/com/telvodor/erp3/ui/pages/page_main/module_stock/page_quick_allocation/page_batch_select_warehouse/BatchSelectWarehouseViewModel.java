/*
 * Drives the warehouse-selection screen: on start it fills the state's warehouse list from the
 * local NewWarehouse table, falling back to the server only when that table is empty, and on
 * confirm it checks the choice, remembers it and opens DetailAllocationGoodsFragment. The picked
 * warehouses and the shelve flag are written to the key-value cache so BatchSelectWarehouseState
 * can restore them next time.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsFragment;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.List;

public class BatchSelectWarehouseViewModel extends RouteFragment.RouteViewModel<BatchSelectWarehouseState> {
  private ErpServiceApi erpApi;
  private Erp3Application application;

  private String tag = "ALLOCATION_SELECT_WAREHOUSE";

  /**
   * Callback of the asynchronous server request; saving the list into the local table means later
   * loads take the cached path instead of asking the server again.
   */
  private void onWarehouseListReceived(List<NewWarehouse> list) {
    if (list == null) {
      return;
    }
    JournalLogger.logMessage(tag + "网络请求仓库列表\t" + JSON.toJSONString(list));
    getStateValue().setWarehouseList(list);
    FlowManager.getModelAdapter(NewWarehouse.class).saveAll(list);
  }

  public void loadWarehouseList() {
    List<NewWarehouse> warehouses = SQLite.select().from(NewWarehouse.class).queryList();
    // Only an empty or missing local table triggers the request; the state is then filled later,
    // when the response arrives.
    if (null == warehouses || warehouses.size() == 0) {
      erpApi.getBase().listMyWarehouses()
          .done(this::onWarehouseListReceived);
      return;
    }
    JournalLogger.logMessage(tag + "使用本地缓存仓库列表\t" + JSON.toJSONString(warehouses));
    getStateValue().setWarehouseList(warehouses);
  }

  /**
   * Confirm action. The check compares list positions, so picking the same entry for both sides
   * shows an error and nothing is saved or opened.
   */
  public void h() {
    if (getStateValue().getFromWarehouseSelection() == getStateValue().getToWarehouseSelection()) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.error_warehouse_same));
      return;
    }

    getKVCache().put(
        "detail_allocation_and_shelve", getStateValue().isContainShelve());

    DialogUtils2.hideSoftKeyboard(application.getCurrentActivity());

    BatchSelectWarehouseState state = getStateValue();
    NewWarehouse fromWarehouse = state.getWarehouseList().get(state.getFromWarehouseSelection());
    NewWarehouse toWarehouse = state.getWarehouseList().get(state.getToWarehouseSelection());
    // Ids, not positions, are stored, so the restore in setWarehouseList still finds the right
    // entry if the list order changes.
    getKVCache().put(
        "allocation_from_warehouse", fromWarehouse.getWarehouseId());
    getKVCache().put(
        "allocation_to_warehouse", toWarehouse.getWarehouseId());

    Bundle bundle = new Bundle();
    // Every key here is read back by DetailAllocationGoodsState.initState; the ids travel as
    // shorts to match its getShort calls.
    bundle.putShort(BatchSelectWarehouseState.FROM_WAREHOUSE_ID,
        fromWarehouse.getWarehouseId());
    bundle.putShort(BatchSelectWarehouseState.TO_WAREHOUSE_ID,
        toWarehouse.getWarehouseId());
    bundle.putString(BatchSelectWarehouseState.FROM_WAREHOUSE_NO,
        fromWarehouse.getName());
    bundle.putString(BatchSelectWarehouseState.TO_WAREHOUSE_NO,
        toWarehouse.getName());
    bundle.putString(BatchSelectWarehouseState.ORDER_REMARK,
        state.getOrderRemark());
    bundle.putBoolean(BatchSelectWarehouseState.CONTAIN_SHELVE, state.isContainShelve());

    RouteUtils.startFragmentWithArgs(new DetailAllocationGoodsFragment(), bundle);
  }

  @Override
  protected void initStateEvent(Lifecycle lifecycle) {
    super.initStateEvent(lifecycle);
    // The client must exist before loadWarehouseList, which may need it for the server request.
    erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
    application = Erp3Application.getInstance();

    loadWarehouseList();
  }

  public void onResume() {
    // Only the three known types set a title; any other value leaves the current one.
    switch (getStateValue().getAllocationType()) {
      case "quick_detail_allocation":
        getStateValue().setTitle(ResourceUtils.getString2(R.string.stock_detail_allocation));
        break;
      case "quick_goods_allocation":
        getStateValue().setTitle(ResourceUtils.getString2(R.string.stock_goods_allocation));
        break;
      case "step_allocation":
        getStateValue().setTitle(ResourceUtils.getString2(R.string.stock_step_allocation));
        break;
    }
  }
}
