/*
 * Entry screen for quick allocation: the user picks a source and a target warehouse, an optional
 * remark and a mode, then startAllocation routes to one of three follow-up screens. Warehouses
 * come from the local NewWarehouse table, or from listMyWarehouses when that table is empty. Both
 * paths end in getWarehouseSelected, which fills the spinners and restores the last pair saved in
 * app config. Each start saves the chosen pair back, so the next visit preselects it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_allocation_add_goods.AllocationAddGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_allocation_add_goods.AllocationAddGoodsFragment_;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_batch_allocation)
public class BatchAllocationFragment extends BaseFragment {
    private static final String TAG = "BatchAllocationFragment：";

    @App
    Erp3Application mApp;

    @ViewById(R.id.order_remark)
    EditText edtOrderRemark;

    @ViewById(R.id.cb_num_add_allocation)
    CheckBox cbNumAdd;

    @ViewById(R.id.allocation_single)
    CheckBox swAllocationShelve;

    @ViewById(R.id.sp_from_warehouse)
    Spinner spFromWarehouse;

    @ViewById(R.id.sp_to_warehouse)
    Spinner spToWarehouse;

    @ViewById(R.id.rl_allocation_num_order)
    RelativeLayout rlNumAdd;

    /**
     * Backs both spinners, and spinner positions index straight into this list. It must therefore
     * stay the same list between filling the adapters and reading the selections.
     */
    List<NewWarehouse> mWarehouseList;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.quick_allocation));

        swAllocationShelve.setOnCheckedChangeListener(this::onShelveToggled);
        // Reads the cached warehouse rows with DBFlow. The list is stored first so the cached
        // branch can log it and use it.
        List<NewWarehouse> warehouses = SQLite.select().from(NewWarehouse.class).queryList();
        mWarehouseList = warehouses;
        if (warehouses == null || warehouses.size() == 0) {
            // The network is asked only when the cache is empty, and the spinners stay empty until
            // onWarehousesLoaded runs.
            api().getBase().listMyWarehouses().done(this::onWarehousesLoaded);
        } else {
            JournalLogger.logMessage(TAG + "使用本地缓存仓库列表\t" + JSON.toJSONString(mWarehouseList));
            getWarehouseSelected();
        }
    }

    private void onShelveToggled(CompoundButton buttonView, boolean isChecked) {
        // Shelve mode and count-add mode exclude each other. Turning shelve on hides the count-add
        // row and unchecks it, and turning shelve off shows the row again but leaves it unchecked.
        rlNumAdd.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        if (isChecked) {
            cbNumAdd.setChecked(false);
        }
    }

    private void onWarehousesLoaded(List<NewWarehouse> warehouses) {
        // A null response leaves the spinners unfilled and mWarehouseList as it was.
        if (warehouses == null) return;
        JournalLogger.logMessage(TAG + "网络请求仓库列表\t" + JSON.toJSONString(warehouses));
        mWarehouseList = warehouses;
        getWarehouseSelected();
    }

    private void getWarehouseSelected() {
        // Both spinners share the same list, so a given position names the same warehouse in
        // either spinner.
        spFromWarehouse.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mWarehouseList));
        spToWarehouse.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mWarehouseList));

        // A value of 0 means no saved choice, and that spinner then stays on its default first
        // item.
        int fromWarehouseId = mApp.getInt("allocation_from_warehouse", 0);
        int toWarehouseId = mApp.getInt("allocation_to_warehouse", 0);

        if (fromWarehouseId != 0) {
            NewWarehouse fromWarehouse = StreamSupport.stream(mWarehouseList).filter(newWarehouse ->
                    newWarehouse.getWarehouseId() == fromWarehouseId).findFirst().orElse(null);
            // A saved id that is not in the list, such as a warehouse that is no longer returned,
            // leaves that spinner unchanged.
            if (fromWarehouse != null) {
                spFromWarehouse.setSelection(mWarehouseList.indexOf(fromWarehouse));
            }
        }
        if (toWarehouseId != 0) {
            NewWarehouse toWarehouse = StreamSupport.stream(mWarehouseList).filter(newWarehouse ->
                    newWarehouse.getWarehouseId() == toWarehouseId).findFirst().orElse(null);
            if (toWarehouse != null) {
                spToWarehouse.setSelection(mWarehouseList.indexOf(toWarehouse));
            }
        }
    }

    @Click(R.id.btn_start_allocation)
    public void startAllocation() {

        // Comparing positions works because both adapters use the same list. For example, both
        // spinners at position 2 means the same warehouse, and the start is refused.
        if (spFromWarehouse.getSelectedItemPosition() == spToWarehouse.getSelectedItemPosition()) {
            showAndSpeak(getStringRes(R.string.allocation_warehouse_invalid));
            return;
        }
        // Hides the keyboard that the remark field may have left open before leaving the screen.
        InputMethodManager imm = (InputMethodManager) mApp.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtOrderRemark.getWindowToken(), 0);

        // Warehouse ids are handled as shorts here, matching the putShort arguments and the
        // add-goods builder setters.
        short fromWarehouseId = mWarehouseList.get(spFromWarehouse.getSelectedItemPosition()).getWarehouseId();
        short toWarehouseId = mWarehouseList.get(spToWarehouse.getSelectedItemPosition()).getWarehouseId();

        // Saved before routing, so getWarehouseSelected preselects this pair next time.
        mApp.putConfig("allocation_from_warehouse", fromWarehouseId);
        mApp.putConfig("allocation_to_warehouse", toWarehouseId);

        // Shelve mode is checked first. onShelveToggled already keeps count-add unchecked while
        // shelve is on.
        if (swAllocationShelve.isChecked()) {
            Bundle args = new Bundle();
            args.putShort("from_warehouse_id", fromWarehouseId);
            args.putShort("to_warehouse_id", toWarehouseId);
            args.putString("order_remark", String.valueOf(edtOrderRemark.getText()));
            RouteUtils.startFragmentWithArgs(new AllocationShelveGoodsVMFragment(), args);
            edtOrderRemark.setText("");
            // Returns early after clearing the remark itself, so the clearing at the end only
            // covers the other two modes.
            return;
        } else if (cbNumAdd.isChecked()) {
            Bundle args = new Bundle();
            args.putShort("from_warehouse_id", fromWarehouseId);
            args.putShort("to_warehouse_id", toWarehouseId);
            args.putString("order_remark", String.valueOf(edtOrderRemark.getText()));
            RouteUtils.startFragmentWithArgs(new ManualOptQuickAllocationFragment(), args);
        } else {
            // The default mode opens the add-goods screen in the current container through the
            // AllocationAddGoodsFragment_ builder, rather than starting a new route.
            AllocationAddGoodsFragment addGoodsFragment = AllocationAddGoodsFragment_.builder()
                    .setFromWarehouseId(fromWarehouseId)
                    .setToWarehouseId(toWarehouseId)
                    .setOrderRemark(String.valueOf(edtOrderRemark.getText()))
                    .build();
            getContainer().replaceFragment(addGoodsFragment);
        }
        // Clears the remark so it is not carried into the next allocation when the user comes
        // back.
        edtOrderRemark.setText("");

    }
}
