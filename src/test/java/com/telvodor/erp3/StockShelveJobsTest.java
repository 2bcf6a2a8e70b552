package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BxoShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import erpstub.ErpStubServer;

/** The shelving jobs of module_stock (menu 上架下架) from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockShelveJobsTest {

    private ErpStubServer erp;

    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Stock of a spec on a position of warehouse 1 (all batches). */
    private int stock(int specId, int positionId) {
        int sum = 0;
        JSONArray rows = erp.data.getJSONArray("stock");
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getIntValue("warehouse_id") == 1 && row.getIntValue("spec_id") == specId && row.getIntValue("position_id") == positionId) {
                sum += row.getIntValue("stock_num");
            }
        }
        return sum;
    }

    private JSONObject box(String packNo) {
        JSONArray rows = erp.data.getJSONArray("shelve_boxes");
        for (int i = 0; i < rows.size(); i++) {
            if (packNo.equals(rows.getJSONObject(i).getString("pack_no"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(packNo);
    }

    @Test
    public void boxShelvePutsTheScannedBoxesOnTheScannedPositions() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "shelve_goods_up_by_box");
        BoxShelveViewModel vm = AppRun.fragment(page, BxoShelveFragment.class).getViewModel();
        BoxShelveState state = vm.getStateValue();
        int socks = stock(2101, -2);
        int coats = stock(2102, -2);
        int calls = erp.calls.size();

        AppRun.scan("BX21001");
        AppRun.answered("wms.StockSpec.searchStockSpec", calls);
        AppRun.scan("BX21002");
        AppRun.until(() -> state.getBoxList().size() == 2);
        AppRun.scan("BX21003");
        AppRun.until(() -> state.getGoodsList().size() == 2);
        assertEquals("[1,\"BX21003\",0,false]", AppRun.lastCall("wms.StockSpec.searchStockSpec").getJSONArray("args").toJSONString());
        assertEquals(20, state.getGoodsList().get(0).getShelveNum());

        state.getPositionControllerList().get(0).requestFocus();
        AppRun.scan("B-21-01");
        AppRun.until(() -> state.getGoodsList().get(0).getPositionId() == 2111);
        state.getPositionControllerList().get(1).requestFocus();
        AppRun.scan("B-21-02");
        AppRun.until(() -> state.getGoodsList().get(1).getPositionId() == 2112);

        calls = erp.calls.size();
        vm.submitShelve();
        JSONArray args = AppRun.answered("wms.StockShelve.upMultiGoods", calls);
        JSONObject first = args.getJSONArray(1).getJSONObject(0);
        assertEquals(2101, first.getIntValue("spec_id"));
        assertEquals(-2, first.getIntValue("from_position_id"));
        assertEquals(2111, first.getIntValue("to_position_id"));
        assertEquals(20, first.getIntValue("num"));
        assertEquals(3, args.getJSONArray(2).size());
        assertEquals(socks - 20, stock(2101, -2));
        assertEquals(20, stock(2101, 2111));
        assertEquals(coats - 6, stock(2102, -2));
        assertEquals(6, stock(2102, 2112));
        assertEquals(2112, box("BX21003").getIntValue("position_id"));
        assertTrue(state.getGoodsList().isEmpty());
    }

    @Test
    public void boxShelveShowsTheServersMessageForAnUnknownBox() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "shelve_goods_up_by_box");
        BoxShelveState state = AppRun.fragment(page, BxoShelveFragment.class).getViewModel().getStateValue();
        int calls = erp.calls.size();

        AppRun.scan("BX29999");
        AppRun.answered("wms.StockSpec.searchStockSpec", calls);
        assertEquals("条码不存在: BX29999", AppRun.toastText());
        assertTrue(state.getGoodsList().isEmpty());
    }
}
