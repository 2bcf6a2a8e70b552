package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityFragment;
import com.telvodor.erp3.databinding.FragmentPositionCapacityBinding;
import com.telvodor.erp3.databinding.DialogGoodsInfoInputBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input.GoodsInfoInputDialog;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import erpstub.ErpStubServer;

/** Jobs of module_stock from the main menu against the ERP stand-in: down-shelving, quick move. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    private ErpStubServer erp;

    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    @After
    public void settle() {
        AppRun.settle();
    }

    private int stock(int specId, int positionId) {
        JSONArray rows = erp.data.getJSONArray("stock");
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getIntValue("warehouse_id") == 1 && row.getIntValue("spec_id") == specId && row.getIntValue("position_id") == positionId) {
                return row.getIntValue("stock_num");
            }
        }
        return 0;
    }

    @Test
    public void downShelveTakesScannedGoodsOffAPositionToTheTemporaryPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "shelve_goods_down");
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        int before = stock(101, 11);
        int tempBefore = stock(101, 91);
        int calls = erp.calls.size();

        AppRun.scan("A-01-01");
        ListView list = page.findViewById(R.id.lv_down_goods);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("[1,\"A-01-01\"]", AppRun.lastCall("wms.StockSpec.queryStockDetailByPosition").getJSONArray("args").toJSONString());
        assertEquals("A-01-01", ((TextView) page.findViewById(R.id.tv_from_position_no)).getText().toString());

        AppRun.scan("6901234567892");
        Activity dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof GoodsNumDialogActivity);
        ((EditText) dialog.findViewById(R.id.num_edit)).setText("3");
        dialog.findViewById(R.id.btn_confirm).performClick();
        AppRun.idle();
        AppRun.returnResult(dialog);
        AppRun.waitFor(() -> erp.calls.stream().skip(calls).anyMatch(c -> "wms.StockShelve.downGoods".equals(c.getString("method"))));
        AppRun.settle();
        AppRun.idle();

        JSONObject moved = AppRun.lastCall("wms.StockShelve.downGoods").getJSONArray("args").getJSONArray(1).getJSONObject(0);
        assertEquals(101, moved.getIntValue("spec_id"));
        assertEquals(11, moved.getIntValue("from_position_id"));
        assertEquals(3, moved.getIntValue("num"));
        assertEquals(before - 3, stock(101, 11));
        assertEquals(tempBefore + 3, stock(101, 91));
        assertEquals("下架成功", AppRun.toastText());
    }

    @Test
    public void quickMoveBySpecMovesTheCheckedPositionsStockToTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_quick_move");
        int from = stock(101, 21);
        int to = stock(101, 12);
        int calls = erp.calls.size();

        AppRun.scan("6901234567892");
        QuickMoveOptionFragment options = AppRun.fragment(page, QuickMoveOptionFragment.class);
        MoveBySpecViewModel bySpec = ((MoveBySpecVmFragment) options.getViewModel().getStateValue().getFragmentMap().values().iterator().next()).getViewModel();
        AppRun.waitFor(() -> bySpec.getStateValue().getGoodsPositionStockVoList() != null && !bySpec.getStateValue().getGoodsPositionStockVoList().isEmpty());
        assertEquals("[1,\"6901234567892\",0,true]", AppRun.lastCall("wms.StockSpec.queryGoodsStockSpecs").getJSONArray("args").toJSONString());
        assertEquals(String.valueOf(stock(101, 11) + from + stock(101, 91)), bySpec.getStateValue().getTotalStock());
        List<QuickMoveGoodsPositionStockVo> rows = bySpec.getStateValue().getGoodsPositionStockVoList();
        int row = 0;
        while (!"B-01-01".equals(rows.get(row).getPositionNo())) {
            row++;
        }
        bySpec.toggleCheck(row);
        bySpec.submitMove();
        AppRun.idle();

        MoveGoodsViewModel move = AppRun.fragment(page, MoveGoodsFragment.class).getViewModel();
        assertEquals(1, move.getStateValue().getGoodsList().size());
        AppRun.scan("A-01-02");
        AppRun.waitFor(() -> move.getStateValue().getPositionId() == 12);
        move.fillStockNum(0);
        move.submit();
        AppRun.waitFor(() -> erp.calls.stream().skip(calls).anyMatch(c -> "wms.MoveOrder.create".equals(c.getString("method"))));
        AppRun.settle();
        AppRun.idle();

        JSONObject detail = AppRun.lastCall("wms.MoveOrder.create").getJSONArray("args").getJSONArray(1).getJSONObject(0);
        assertEquals(21, detail.getIntValue("from_position_id"));
        assertEquals(12, detail.getIntValue("to_position_id"));
        assertEquals(from, detail.getIntValue("num"));
        assertEquals(0, stock(101, 21));
        assertEquals(to + from, stock(101, 12));
    }

    @Test
    public void defaultPositionSavesTheCapacityOfTheScannedGoodsAtTheScannedPosition() throws Exception {
        JSONObject zone = JSONObject.parseObject("{\"zone_id\": 1901, \"warehouse_id\": 1, \"zone_no\": \"P\", \"name\": \"Pick zone\", \"type\": 2}");
        erp.data.getJSONArray("zones").add(zone); // a pick zone, only for this test: the order tests count the zones
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_default_position");
            PositionCapacityFragment fragment = AppRun.fragment(page, PositionCapacityFragment.class);
            AppRun.until(() -> fragment.getViewModel().getStateValue().getSelectZone() != null);
            int calls = erp.calls.size();

            AppRun.scan("P-19-01");
            assertEquals("[1,\"P-19-01\"]", AppRun.answered("wms.PositionCapacity.getCapacityByPosition", calls).toJSONString());
            AppRun.scan("6919000000011");
            assertEquals("[\"6919000000011\",1911]", AppRun.answered("wms.PositionCapacity.getGoodsCapacityList", calls).toJSONString());
            FragmentPositionCapacityBinding view = AppRun.binding(fragment);
            assertEquals("Scarf", view.goodsNameText.getText().toString());
            view.maxCapacityEdit.setText("20");
            view.minCapacityEdit.setText("5");
            AppRun.tap(view.saveButton);

            assertEquals("[1901,1911,5,20,false]", AppRun.answered("wms.PositionCapacity.updatePositionCapacity", calls).toJSONString());
            JSONObject saved = erp.data.getJSONArray("position_capacity").stream().map(JSONObject.class::cast)
                    .filter(c -> c.getIntValue("spec_id") == 1901).findFirst().get();
            assertEquals(1911, saved.getIntValue("position_id"));
            assertEquals(20, saved.getIntValue("max_capacity"));
            assertEquals("Toast save suc", AppRun.toastText());
            assertEquals(0, fragment.getViewModel().getStateValue().getCurrentScanInfo().getPositionId());
        } finally {
            erp.data.getJSONArray("zones").remove(zone);
        }
    }

    @Test
    public void goodToDefectiveConvertsTheEnteredNumbersOfTwoGoodsAtTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_defect_change_defect");
        ConvertGoodsStatusVmFragment fragment = AppRun.fragment(page, ConvertGoodsStatusVmFragment.class);
        int scarf = stock(1901, 1901);
        int belt = stock(1902, 1901);
        int calls = erp.calls.size();

        AppRun.scan("C-19-01");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        enterNumber(page, "6919000000011", "3", calls);
        assertEquals("[1,1901,\"6919000000011\",false]", AppRun.lastCall("goods.GoodsSpec.searchPositionGoods").getJSONArray("args").toJSONString());
        enterNumber(page, "6919000000028", "2", calls + 2);
        AppRun.tap(boundView(AppRun.binding(fragment), 8));

        JSONArray args = AppRun.answered("wms.StockSpec.addDefectChangeOrder", calls);
        assertEquals(1901, args.getJSONObject(0).getIntValue("rec_id"));
        assertEquals(2, args.getJSONArray(1).size());
        assertEquals(3, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        assertEquals(1901, args.getJSONArray(1).getJSONObject(0).getIntValue("to_position_id"));
        assertEquals(scarf - 3, stock(1901, 1901));
        assertEquals(belt - 2, stock(1902, 1901));
        assertEquals(3, erp.data.getJSONArray("stock").stream().map(JSONObject.class::cast)
                .filter(r -> r.getBooleanValue("defect") && r.getIntValue("spec_id") == 1901 && r.getIntValue("position_id") == 1901)
                .findFirst().get().getIntValue("stock_num"));
        assertEquals("Order success", AppRun.toastText());
        AppRun.idle();
        assertTrue(page.isFinishing());
    }

    /** Scans a goods on the conversion page and enters its number in the dialog that opens. */
    private void enterNumber(Activity page, String barcode, String num, int since) throws Exception {
        AppRun.scan(barcode);
        AppRun.until(() -> erp.calls.stream().skip(since).anyMatch(c -> "goods.GoodsSpec.searchPositionGoods".equals(c.getString("method"))
                && barcode.equals(c.getJSONArray("args").getString(2))));
        AppRun.settle();
        AppRun.until(() -> shows(page, GoodsInfoInputDialog.class));
        GoodsInfoInputDialog dialog = AppRun.fragment(page, GoodsInfoInputDialog.class);
        DialogGoodsInfoInputBinding input = AppRun.binding(dialog);
        input.goodsNumEdit.setText(num);
        AppRun.tap(input.confirmButton);
    }

    private static boolean shows(Activity page, Class<? extends Fragment> type) {
        try {
            return AppRun.fragment(page, type).isResumed();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A view of a binding that only the binding holds (its mboundView fields). */
    private static View boundView(Object binding, int n) throws ReflectiveOperationException {
        java.lang.reflect.Field f = binding.getClass().getDeclaredField("mboundView" + n);
        f.setAccessible(true);
        return (View) f.get(binding);
    }

}
