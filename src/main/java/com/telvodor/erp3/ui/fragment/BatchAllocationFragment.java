/*
 * Quick-transfer start screen: the user picks source and destination warehouses and a remark, and
 * the screen then replaces itself with AllocationAddGoodsFragment, passing those choices on. The
 * warehouse list loads after the views are bound, and both spinners share it, so a spinner
 * position is also an index into warehouseList. The chosen ids are saved to app config and used to
 * preselect the spinners next time.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Warehouse;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_batch_allocation)
public class BatchAllocationFragment extends BaseFragment {

    @App
    Erp3Application app;
    @ViewById(R.id.to_warehouse)
    Spinner toWarehouse;
    @ViewById(R.id.from_warehouse)
    Spinner fromWarehouse;
    @ViewById(R.id.order_remark)
    EditText orderRemark;

    List<Warehouse> warehouseList;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("快速调拨");
        api().base().getWarehouseList().done(list -> {
            // A null result leaves both spinners without adapters.
            if (list == null) return;
            warehouseList = list;
            fromWarehouse.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, warehouseList));
            toWarehouse.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, warehouseList));
            // Runs after the adapters are set, because setSelection needs their items.
            getWarehouseSelected();
        });
    }

    // 开始快速调拨
    @Click(R.id.start_allocation)
    public void startAllocation() {
        // Both spinners index the same list, so equal positions mean the same warehouse.
        if (fromWarehouse.getSelectedItemPosition() == toWarehouse.getSelectedItemPosition()) {
            showAndSpeak("源仓库不可与目的仓库相同。");
            return;
        }

        // 关闭软键盘
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard opened for the remark before leaving the screen.
        imm.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);

        short fromWarehouseId = warehouseList.get(fromWarehouse.getSelectedItemPosition()).getWarehouseId();
        short toWarehouseId = warehouseList.get(toWarehouse.getSelectedItemPosition()).getWarehouseId();

        // 保存选中的仓库id
        app.putConfig("allocation_from_warehouse", fromWarehouseId);
        // getWarehouseSelected reads these keys back on the next load.
        app.putConfig("allocation_to_warehouse", toWarehouseId);

        // 移除BatchAllocationFragment页面，显示AllocationAddGoodsFragment页面
        AllocationAddGoodsFragment fragment = AllocationAddGoodsFragment_.builder()
                .fromWarehouseId(fromWarehouseId)
                .toWarehouseId(toWarehouseId)
                .orderRemark(String.valueOf(orderRemark.getText()))
                .build();
        // The new fragment takes this one's place in the container, under the given tag.
        getContainer().replaceFragment(fragment, "AllocationAddGoodsFragment", null);

        // Cleared only after the builder has copied the remark text.
        orderRemark.setText("");
    }

    private void getWarehouseSelected() {
        // 0 is the default when nothing was saved, and it means no preselection.
        int fromWarehouseId = app.getInt("allocation_from_warehouse", 0);
        int toWarehouseId = app.getInt("allocation_to_warehouse", 0);

        // 初始化源仓库选项
        if (fromWarehouseId != 0) {
            // Example: saved id 3 found at index 2 selects item 2; an id no longer in the list
            // leaves the spinner's default selection.
            Warehouse from = StreamSupport.stream(warehouseList).filter(i -> i.getWarehouseId() == fromWarehouseId).findFirst().orElse(null);
            if (from != null) {
                fromWarehouse.setSelection(warehouseList.indexOf(from));
            }
        }

        // 初始化目的仓库选项
        if (toWarehouseId != 0) {
            Warehouse to = StreamSupport.stream(warehouseList).filter(i -> i.getWarehouseId() == toWarehouseId).findFirst().orElse(null);
            if (to != null) {
                toWarehouse.setSelection(warehouseList.indexOf(to));
            }
        }
    }

}
