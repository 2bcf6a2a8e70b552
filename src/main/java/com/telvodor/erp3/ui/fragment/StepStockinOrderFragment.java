/*
 * Lets the user pick a warehouse, a zone and a task before a step-by-step stock-in, then hands
 * those choices to a StepStockInFragment. getZones loads the zones of the chosen warehouse and
 * then starts getTask, which loads that warehouse's pending tasks. Each list gets a placeholder
 * entry with id 0: the zone placeholder goes first and the "新任务" task goes last. startStockin
 * reads the three spinner positions as indexes into these lists, saves warehouse and zone to app
 * config, and swaps in the next fragment.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_other_strockin_order)
public class StepStockinOrderFragment extends BaseOtherStockinOrderFragment {

    @ViewById(R.id.line_remark)
    LinearLayout lineRemark;
    @ViewById(R.id.task_info)
    LinearLayout taskInfo;
    @ViewById(R.id.task_list)
    Spinner mTaskList;

    /**
     * Task maps from the server with the id-0 placeholder appended; positions match mTaskList's
     * adapter because the names are built in the same order, and it stays null until the first
     * fetch succeeds.
     */
    List<Map<String, Object>> taskList;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("分步入库");
        taskInfo.setVisibility(View.VISIBLE);
        setSelectInfo();
    }

    @ItemSelect(R.id.task_list)
    public void onTaskSelected(boolean selected, int position) {
        // Position is -1 when the spinner reports nothing selected, and a selection event can
        // arrive before any task list has loaded.
        if (taskList == null || taskList.size() == 0 || position < 0 || position >= taskList.size()) {
            return;
        }
        // 备注仅对新任务显示
        lineRemark.setVisibility(((Integer) taskList.get(position).get("rec_id")) != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void startStockin() {
        // A tap while another request is outstanding only shows a message and returns, so no
        // stock-in starts twice.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }
        // Any of these lists still null means its load never completed, and the position lookups
        // below would fail.
        if (warehouseList == null || zoneList == null || taskList == null) {
            showAndSpeak("网络错误，请退出重试。");
            return;
        }

        super.startStockin();

        // Spinner positions index straight into the lists; zone position 0 is the "无" placeholder,
        // giving zoneId 0.
        short warehouse = warehouseList.get(stockinWarehouse.getSelectedItemPosition()).getWarehouseId();
        int zoneId = zoneList.get(stockinZone.getSelectedItemPosition()).getZoneId();
        // Picking the "新任务" entry yields taskId 0.
        int taskId = (int) taskList.get(mTaskList.getSelectedItemPosition()).get("rec_id");

        // The saved zone id is what getZones reselects when it is asked to restore state.
        app.putConfig("stockin_warehouse", warehouse);
        app.putConfig("stockin_zone", zoneId);

        StepStockInFragment f = StepStockInFragment_.builder()
                .stockinWarehouse(warehouse)
                .stockinZone(zoneId)
                .orderRemark(String.valueOf(orderRemark.getText()))
                .taskId(taskId)
                .build();
        getContainer().replaceFragment(f, "StepStockInFragment", null);

        // The remark text was already copied into the builder as a String, so clearing the field
        // does not affect the new fragment.
        orderRemark.setText("");
    }

    private void getTask(int warehousePosition) {
        // The lambda parameter shadows the field; the server's list is changed in place and only
        // then stored in the field.
        api().stockin().fetchNoneStockinOtherOrders(warehouseList.get(warehousePosition).getWarehouseId())
                .done(taskList -> {
                    // The view was destroyed or the fragment detached while the request was
                    // pending, so the result is dropped.
                    if (mTaskList == null || getActivity() == null) {
                        return;
                    }
                    Map<String, Object> emptyTask = new HashMap<>();
                    emptyTask.put("rec_id", 0);
                    emptyTask.put("other_in_no", "新任务");
                    // A null result leaves the previous task list and adapter as they were.
                    if (taskList != null) {
                        taskList.add(emptyTask);
                        List<String> names = new ArrayList<>();
                        for (Map<String, Object> task : taskList) {
                            names.add((String) task.get("other_in_no"));
                        }
                        this.taskList = taskList;
                        mTaskList.setAdapter(new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_list_item_1, names));
                    }
                });
    }

    @Override
    public void getZones(final int warehousePosition,
                         final boolean isRestoreState) {
        api().base().getZoneList(warehouseList.get(warehousePosition).getWarehouseId())
                .done(zones -> {
                    // Tasks are fetched before the null checks, so the fetch also runs when the
                    // zone result is null or the view is gone.
                    getTask(warehousePosition);
                    if (zones == null || stockinZone == null || getActivity() == null) {
                        return;
                    }
                    zoneList = zones;

                    // 添加空货区
                    Zone emptyZone = new Zone();
                    emptyZone.setZoneId(0);
                    emptyZone.setZoneNo("无");
                    // Inserting at index 0 makes "无" (zone id 0) the default zone selection.
                    zoneList.add(0, emptyZone);

                    stockinZone.setAdapter(new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_list_item_1, zoneList));

                    // 恢复上次数据
                    if (isRestoreState) {
                        // The default of 0 matches the placeholder, so with no saved zone the
                        // spinner stays at position 0; a saved id that is not in the list leaves
                        // the selection unchanged.
                        final int lastZoneId = app.getInt("stockin_zone", 0);
                        Zone lastZone = StreamSupport.stream(zoneList)
                                .filter(zone -> zone.getZoneId() == lastZoneId).findFirst().orElse(null);
                        if (lastZone != null) {
                            int position = zoneList.indexOf(lastZone);
                            stockinZone.setSelection(position);
                        }
                    }
                });
    }
}
