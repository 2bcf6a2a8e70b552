/*
 * Quick stock-in step where the user picks a warehouse, a zone and a task before the stock-in page
 * opens. After the views are bound, onInitUI shows the task section, loads remark history and
 * calls setSelectInfo. getZones fills the zone spinner for the warehouse at a given index and
 * calls getTask, which fills the task spinner from fetchNoneStockinOtherOrders. startStockin saves
 * the chosen warehouse and zone to app config and replaces this page with a StepStockInFragment
 * built from the selections.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.fragment.StepStockInFragment;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.BaseOtherStockinOrderFragment;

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

    @ViewById(R.id.task_info)
    LinearLayout taskInfo;

    @ViewById(R.id.task_list)
    Spinner mTaskList;

    @ViewById(R.id.line_remark)
    LinearLayout lineRemark;

    /**
     * Each map holds "rec_id" (an Integer) and "other_in_no" (the display name), in the same order
     * as the task spinner's adapter; the field is null until the first fetch completes.
     */
    List<Map<String, Object>> taskList;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.stockin_f_stockin_step_other_title));
        taskInfo.setVisibility(View.VISIBLE);

        super.loadHistoryRemark();

        setSelectInfo();
    }

    @ItemSelect(R.id.task_list)
    public void onTaskSelected(boolean selected, int position) {
        // Returns without change when there is no task list, the list is empty, or the position
        // lies past its end.
        if (taskList == null || taskList.size() == 0) {
            return;
        }
        if (position >= taskList.size()) {
            return;
        }
        // The cast unboxes rec_id; only the placeholder entry added by getTask has id 0, so the
        // remark row shows for it and is hidden for real tasks.
        lineRemark.setVisibility(((int) taskList.get(position).get("rec_id") == 0) ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void startStockin() {
        // While another request is in flight, this shows a busy message and returns instead of
        // starting a second request.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }

        // A null list means its fetch has not completed or returned nothing, so spinner positions
        // could not be mapped to ids.
        if (warehouseList == null || zoneList == null || taskList == null) {
            showAndSpeak(getStringRes(R.string.net_err_retry));
            return;
        }

        super.startStockin();
        // Spinner positions index straight into the lists, which relies on each adapter being
        // built from the same list; zone position 0 is the "nothing" entry with id 0.
        final short warehouse = warehouseList.get(stockinWarehouse.getSelectedItemPosition()).getWarehouseId();
        final int zone = zoneList.get(stockinZone.getSelectedItemPosition()).getZoneId();
        // Choosing the placeholder task gives a taskId of 0.
        int taskId = (int) taskList.get(mTaskList.getSelectedItemPosition()).get("rec_id");

        //保存配置
        app.putConfig("stockin_warehouse", warehouse);
        app.putConfig("stockin_zone", zone);

        StepStockInFragment fragment = StepStockInFragment_.builder()
                .stockinWarehouse(warehouse)
                .stockinZone(zone)
                .orderRemark(String.valueOf(orderRemark.getText()))
                .taskId(taskId).build();

        // The remark is read into the builder before it is cleared below, so the new page still
        // receives the text.
        getContainer().replaceFragment(fragment, "StepStockInFragment", null);
        //重置备注为空
        orderRemark.setText("");
    }


    private void getTask(int selectedIndex) {
        // The callback can run after the view is destroyed, so it returns if the spinner or the
        // activity is gone.
        api().stockin().fetchNoneStockinOtherOrders(warehouseList.get(selectedIndex).getWarehouseId()).done(tasks -> {
            if (mTaskList == null || getActivity() == null) {
                return;
            }
            // The placeholder is appended last; for example, with two fetched tasks, positions 0
            // and 1 are real tasks and position 2 is the new-task entry with rec_id 0.
            Map<String, Object> map = new HashMap<>();
            map.put("rec_id", 0);
            map.put("other_in_no", getStringRes(R.string.new_task));
            // A null result leaves taskList and the spinner adapter unchanged.
            if (tasks == null) return;
            tasks.add(map);
            List<String> names = new ArrayList<>();
            for (Map<String, Object> task : tasks) {
                names.add((String) task.get("other_in_no"));
            }
            taskList = tasks;
            mTaskList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        });
    }

    @Override
    public void getZones(int selectedIndex, boolean hasLastSelected) {

        // getTask runs before the null checks, so tasks are fetched even when the zone result is
        // null or the view is gone.
        api().base().getZoneList(warehouseList.get(selectedIndex).getWarehouseId()).done(result -> {
            getTask(selectedIndex);
            if (result == null || stockinZone == null || getActivity() == null) return;
            zoneList = result;
            Zone zone = new Zone();
            zone.setZoneId(0);
            zone.setZoneNo(getStringRes(R.string.nothing));
            // The "nothing" zone with id 0 is inserted at position 0, shifting every fetched zone
            // down by one.
            zoneList.add(0, zone);
            stockinZone.setAdapter(
                    new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, zoneList));
            if (!hasLastSelected) {
                return;
            }
            // The default of 0 matches the inserted "nothing" zone.
            int zoneId = app.getInt("stockin_zone", 0);
            // The first zone whose id matches is selected; if none matches, the adapter's initial
            // selection stays in place.
            Zone selectedZone = StreamSupport.stream(zoneList).
                    filter(z -> z.getZoneId() == zoneId)
                    .findFirst().orElse(null);

            if (selectedZone != null) {
                stockinZone.setSelection(zoneList.indexOf(selectedZone));
            }
        });
    }

}
