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

}
