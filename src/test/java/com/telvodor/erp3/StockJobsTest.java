/*
 * Runs the stock jobs end to end under Robolectric against ErpStubServer. Each test opens the main
 * menu for one account and opens a menu entry into FragmentContainerActivity. It then feeds scans,
 * taps and typed text, and checks both the requests the app sent (the stub's calls log, by method
 * and args) and the stub's tables after the stub applied them. Tests that need extra rows, rights,
 * config or system properties add them and undo them in finally, because the other tests count
 * rows or read the last record. The private helpers at the end find shown rows, tabs and
 * binding-only views by text or by reflection.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check.PositionCheckFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.page_position_check_dialog.PositionCheckDialogFragment;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import org.robolectric.shadows.ShadowDialog;
import com.telvodor.erp3.databinding.DialogGoodsStockPdBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdDialog;
import com.telvodor.erp3.databinding.ComponentCollectUpGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectUpGoodsVMComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.CollectionUpGoodsListVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list.SelectCollectUpGoodsComponent;
import com.telvodor.erp3.databinding.ComponentCollectUpSelectGoodsBinding;
import com.telvodor.erp3.databinding.FragmentCollectionUpGoodsListDbBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowAlertDialog;
import com.telvodor.erp3.databinding.ComponentCollectDownGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectDownGoodsVMComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list.CollectionDownGoodsListVMFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_up_shelves.TuningTallyUpShelvesFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListFragment;
import com.telvodor.erp3.databinding.FragmentTuningTallyOrderListBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list.TuningTallyListFragment;

import com.telvodor.erp3.databinding.DialogPositionCheckDetailBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail.NewPositionCheckDetailFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage.NewPositionCheckManageFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit.NewPositionCheckSubmitFragment;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.StockInventorySelectBillFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.StockGoodsInventoryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_goods_inventory.dialog_input_goods_num.ScanSnOrInputNumDialog;

import com.telvodor.erp3.databinding.FragmentMoveByBoxNoBinding;
import com.telvodor.erp3.databinding.FragmentMoveByGoodsNoDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveByPositionDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveBySpecDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveGoodsDbBinding;
import com.telvodor.erp3.databinding.ItemMoveGoodsDbBinding;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.util.ReflectionHelpers;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoFragment;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query.ScGoodsQueryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query.ScGoodsQueryViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.databinding.FragmentStockQueryBaseBinding;
import com.telvodor.erp3.ui.widget.ViewPagerRoute;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.StockDetailInventoryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.databinding.DialogEditBinding;
import com.telvodor.erp3.databinding.DialogPositionCheckNewBinding;
import com.telvodor.erp3.databinding.DialogSelectBatchNoBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoDialog;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position.SelectZancunPositionDialog;

import erpstub.ErpStubServer;

/** Jobs of module_stock from the main menu against the ERP stand-in: down-shelving, quick move. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    /**
     * The stub started in standIns. Its data holds the tables the tests read and change (stock,
     * zones, positions, employees, orders), and its calls list logs each request the app sends as
     * a JSON object with method and args.
     */
    private ErpStubServer erp;

    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void downShelveTakesScannedGoodsOffAPositionToTheTemporaryPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "shelve_goods_down");
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        // Stock of spec 101 at position 11 and at position 91 before the job; the asserts compare
        // against these, so they hold whatever earlier tests left. Position 91 receives what is
        // taken down.
        int before = AppRun.stock(101, 11);
        int tempBefore = AppRun.stock(101, 91);
        // The number of calls so far. The wait below skips this many, so a downGoods call from
        // before the job cannot satisfy it.
        int calls = erp.calls.size();

        AppRun.scan("A-01-01");
        ListView list = page.findViewById(R.id.lv_down_goods);
        // The position scan loads that position's goods, and one row is expected. The adapter is
        // checked for null because the list gets one only after the answer.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("[1,\"A-01-01\"]", AppRun.lastCall("wms.StockSpec.queryStockDetailByPosition").getJSONArray("args").toJSONString());
        assertEquals("A-01-01", ((TextView) page.findViewById(R.id.tv_from_position_no)).getText().toString());

        AppRun.scan("6901234567892");
        // Scanning a goods on that position opens GoodsNumDialogActivity, where the number to take
        // down is entered.
        Activity dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof GoodsNumDialogActivity);
        ((EditText) dialog.findViewById(R.id.num_edit)).setText("3");
        AppRun.tap(dialog.findViewById(R.id.btn_confirm));
        AppRun.returnResult(dialog);
        // Waits for a downGoods among the new calls, then lets the rest of the requests and the
        // main looper finish before any stub data is read.
        AppRun.waitFor(() -> erp.calls.stream().skip(calls).anyMatch(c -> "wms.StockShelve.downGoods".equals(c.getString("method"))));
        AppRun.settle();
        AppRun.idle();

        // The second arg of downGoods is the detail list, and its first entry carries spec, source
        // position and number. Entering 3 gives num 3, so position 11 loses 3 and position 91
        // gains 3.
        JSONObject moved = AppRun.lastCall("wms.StockShelve.downGoods").getJSONArray("args").getJSONArray(1).getJSONObject(0);
        assertEquals(101, moved.getIntValue("spec_id"));
        assertEquals(11, moved.getIntValue("from_position_id"));
        assertEquals(3, moved.getIntValue("num"));
        assertEquals(before - 3, AppRun.stock(101, 11));
        assertEquals(tempBefore + 3, AppRun.stock(101, 91));
        assertEquals("下架成功", AppRun.toastText());
    }

    @Test
    public void quickMoveBySpecMovesTheCheckedPositionsStockToTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_quick_move");
        int from = AppRun.stock(101, 21);
        int to = AppRun.stock(101, 12);
        int calls = erp.calls.size();

        QuickMoveOptionFragment options = AppRun.fragment(page, QuickMoveOptionFragment.class);
        // tab reaches the tab bar inside the ViewPagerRoute held in the binding's private
        // viewPager field, so the tap goes through the tab as a user's would.
        AppRun.tap(tab(view(AppRun.binding(options), "viewPager"), 0)); // the "by spec" tab (the page opens on the way used last)
        AppRun.scan("6901234567892");
        // The by-spec page is taken as the first fragment in the option state's fragment map; its
        // view model holds the scanned goods' stock per position.
        MoveBySpecVmFragment bySpecPage = (MoveBySpecVmFragment) options.getViewModel().getStateValue().getFragmentMap().values().iterator().next();
        MoveBySpecViewModel bySpec = bySpecPage.getViewModel();
        // The list fills only after the queryGoodsStockSpecs answer, so the test waits for it to
        // be non-null and non-empty.
        AppRun.waitFor(() -> bySpec.getStateValue().getGoodsPositionStockVoList() != null && !bySpec.getStateValue().getGoodsPositionStockVoList().isEmpty());
        assertEquals("[1,\"6901234567892\",0,true]", AppRun.lastCall("wms.StockSpec.queryGoodsStockSpecs").getJSONArray("args").toJSONString());
        // The total is shown as a string summing spec 101 at positions 11, 21 and 91. For example,
        // stocks of 5, 4 and 2 would show "11".
        assertEquals(String.valueOf(AppRun.stock(101, 11) + from + AppRun.stock(101, 91)), bySpec.getStateValue().getTotalStock());
        List<QuickMoveGoodsPositionStockVo> rows = bySpec.getStateValue().getGoodsPositionStockVoList();
        int row = 0;
        // Finds the index of the B-01-01 row in the order the app received the rows. If no row had
        // that number, get would throw IndexOutOfBoundsException.
        while (!"B-01-01".equals(rows.get(row).getPositionNo())) {
            row++;
        }
        FragmentMoveBySpecDbBinding bySpecView = AppRun.binding(bySpecPage);
        AppRun.tap(AppRun.listRow(bySpecView.rvGoods, row)); // checks it
        AppRun.tap(bySpecView.btnNext);

        // Next opens MoveGoodsFragment with the single checked row as its goods list.
        MoveGoodsFragment movePage = AppRun.fragment(page, MoveGoodsFragment.class);
        MoveGoodsViewModel move = movePage.getViewModel();
        FragmentMoveGoodsDbBinding moveView = AppRun.binding(movePage);
        assertEquals(1, move.getStateValue().getGoodsList().size());
        AppRun.scan("A-01-02");
        // The target scan A-01-02 is expected to resolve to position id 12; the wait reads the
        // view model, not the calls log.
        AppRun.waitFor(() -> move.getStateValue().getPositionId() == 12);
        AppRun.settle();
        // The row's fill button sets its number to the row's full stock. So num equals all of
        // position 21's stock, 21 ends at 0, and 12 gains the same amount.
        AppRun.tap(fillButton(moveView, 0));
        AppRun.tap(moveView.confirmButton);
        AppRun.waitFor(() -> erp.calls.stream().skip(calls).anyMatch(c -> "wms.MoveOrder.create".equals(c.getString("method"))));
        AppRun.settle();
        AppRun.idle();

        JSONObject detail = AppRun.lastCall("wms.MoveOrder.create").getJSONArray("args").getJSONArray(1).getJSONObject(0);
        assertEquals(21, detail.getIntValue("from_position_id"));
        assertEquals(12, detail.getIntValue("to_position_id"));
        assertEquals(from, detail.getIntValue("num"));
        assertEquals(0, AppRun.stock(101, 21));
        assertEquals(to + from, AppRun.stock(101, 12));
    }

    @Test
    public void defaultPositionSavesTheCapacityOfTheScannedGoodsAtTheScannedPosition() throws Exception {
        // Zone 1901, of type 2, gives the page a zone to select for the P positions. The test adds
        // it to the zones table here and removes it in finally.
        JSONObject zone = JSONObject.parseObject("{\"zone_id\": 1901, \"warehouse_id\": 1, \"zone_no\": \"P\", \"name\": \"Pick zone\", \"type\": 2}");
        erp.data.getJSONArray("zones").add(zone); // a pick zone, only for this test: the order tests count the zones
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // a spinner selects as on a device (no call for -1)
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle(); // the menu's own requests end first: the client sends one at a time
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_default_position");
            PositionCapacityFragment fragment = AppRun.fragment(page, PositionCapacityFragment.class);
            // The scans start only once the page has selected a zone.
            AppRun.until(() -> fragment.getViewModel().getStateValue().getSelectZone() != null);
            int calls = erp.calls.size();

            // AppRun.answered is used for the args of the named request sent after index calls.
            // Here they are the warehouse value 1 and the scanned position number.
            AppRun.scan("P-19-01");
            assertEquals("[1,\"P-19-01\"]", AppRun.answered("wms.PositionCapacity.getCapacityByPosition", calls).toJSONString());
            AppRun.scan("6919000000011");
            // The goods lookup sends the barcode and 1911, the position id the scanned P-19-01
            // resolved to.
            assertEquals("[\"6919000000011\",1911]", AppRun.answered("wms.PositionCapacity.getGoodsCapacityList", calls).toJSONString());
            FragmentPositionCapacityBinding view = AppRun.binding(fragment);
            assertEquals("Scarf", view.goodsNameText.getText().toString());
            view.maxCapacityEdit.setText("20");
            view.minCapacityEdit.setText("5");
            AppRun.tap(view.saveButton);

            // Save args are spec 1901, position 1911, the min 5, the max 20 and false. The next
            // test shows the page resending the same values with true once a replace is confirmed.
            assertEquals("[1901,1911,5,20,false]", AppRun.answered("wms.PositionCapacity.updatePositionCapacity", calls).toJSONString());
            JSONObject saved = erp.data.getJSONArray("position_capacity").stream().map(JSONObject.class::cast)
                    .filter(c -> c.getIntValue("spec_id") == 1901).findFirst().get();
            assertEquals(1911, saved.getIntValue("position_id"));
            assertEquals(20, saved.getIntValue("max_capacity"));
            assertEquals("Toast save suc", AppRun.toastText());
            // After a save the current scan info is reset to position id 0, ready for the next
            // position.
            assertEquals(0, fragment.getViewModel().getStateValue().getCurrentScanInfo().getPositionId());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
            erp.data.getJSONArray("zones").remove(zone);
        }
    }

    @Test
    public void defaultPositionOffersToReplaceTheGoodsOtherDefaultPositionAndMovesItWhenConfirmed() throws Exception {
        JSONObject zone = JSONObject.parseObject("{\"zone_id\": 1901, \"warehouse_id\": 1, \"zone_no\": \"P\", \"name\": \"Pick zone\", \"type\": 2}");
        erp.data.getJSONArray("zones").add(zone);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_default_position");
            PositionCapacityFragment fragment = AppRun.fragment(page, PositionCapacityFragment.class);
            AppRun.until(() -> fragment.getViewModel().getStateValue().getSelectZone() != null);
            int calls = erp.calls.size();

            // P-19-02 resolves to position 1912, and the belt is spec 1902.
            AppRun.scan("P-19-02");
            AppRun.answered("wms.PositionCapacity.getCapacityByPosition", calls);
            AppRun.scan("6919000000028"); // the belt, whose default position is C-19-02
            AppRun.answered("wms.PositionCapacity.getGoodsCapacityList", calls);
            FragmentPositionCapacityBinding view = AppRun.binding(fragment);
            view.maxCapacityEdit.setText("8");
            view.minCapacityEdit.setText("1");
            AppRun.tap(view.saveButton);
            // The first save goes out with false. The stub's answer then leads the page to ask
            // whether to replace the goods' existing default position.
            assertEquals("[1902,1912,1,8,false]", AppRun.answered("wms.PositionCapacity.updatePositionCapacity", calls).toJSONString());
            AppRun.until(() -> AppRun.showing(page, MessageDialog.class)); // replace the goods' default position?
            assertTrue(AppRun.screen(page).contains("wms.stockout.sales.defaultPosition.allocOtherPosition"));
            // The count is taken again so that the next updatePositionCapacity found is the one
            // the confirm sends, not the first save.
            calls = erp.calls.size();
            AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));

            // The confirm resends the same values with true. Afterwards the stub holds exactly one
            // capacity row for spec 1902, at 1912 with max 8.
            assertEquals("[1902,1912,1,8,true]", AppRun.answered("wms.PositionCapacity.updatePositionCapacity", calls).toJSONString());
            List<JSONObject> belt = erp.data.getJSONArray("position_capacity").stream().map(JSONObject.class::cast)
                    .filter(c -> c.getIntValue("spec_id") == 1902).collect(java.util.stream.Collectors.toList());
            assertEquals(1, belt.size());
            assertEquals(1912, belt.get(0).getIntValue("position_id"));
            assertEquals(8, belt.get(0).getIntValue("max_capacity"));
            assertEquals("Toast save suc", AppRun.toastText());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
            erp.data.getJSONArray("zones").remove(zone);
        }
    }

    @Test
    public void defaultPositionBooksTheCountedStockOnceWhenReplacingTheGoodsOtherDefaultPosition() throws Exception {
        JSONObject zone = JSONObject.parseObject("{\"zone_id\": 1901, \"warehouse_id\": 1, \"zone_no\": \"P\", \"name\": \"Pick zone\", \"type\": 2}");
        JSONObject position = JSONObject.parseObject("{\"position_id\": 1913, \"warehouse_id\": 1, \"zone_id\": 1901, \"position_no\": \"P-19-03\"}");
        JSONObject stock = JSONObject.parseObject("{\"warehouse_id\": 1, \"spec_id\": 1903, \"position_id\": 1913, \"stock_num\": 7}");
        JSONArray capacity = JSONArray.parseArray("[{\"spec_id\": 1903, \"position_id\": 1913, \"min_capacity\": 1, \"max_capacity\": 6},"
                + " {\"spec_id\": 1903, \"position_id\": 1901, \"min_capacity\": 1, \"max_capacity\": 6}]"); // the watch, at P-19-03 and default at C-19-01
        // The account's rights array in the stub. Adding a right here changes what the app is
        // granted at login, and finally removes it again.
        JSONArray rights = erp.data.getJSONArray("employees").stream().map(JSONObject.class::cast)
                .filter(e -> "zhang".equals(e.getString("account"))).findFirst().get().getJSONArray("rights");
        erp.data.getJSONArray("zones").add(zone); // all only for this test
        erp.data.getJSONArray("positions").add(position);
        erp.data.getJSONArray("stock").add(stock);
        erp.data.getJSONArray("position_capacity").addAll(capacity);
        rights.add("pda_sales_stock_capacity_qd"); // the stock count needs this right
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_default_position");
            PositionCapacityFragment fragment = AppRun.fragment(page, PositionCapacityFragment.class);
            AppRun.until(() -> fragment.getViewModel().getStateValue().getSelectZone() != null);
            int calls = erp.calls.size();

            AppRun.scan("P-19-03");
            // With the count right, a position scan asks for the position's stock; the page then
            // shows 7, from the stock row added above.
            AppRun.answered("wms.StockShelve.getPositionStock", calls);
            FragmentPositionCapacityBinding view = AppRun.binding(fragment);
            AppRun.until(() -> "7".equals(view.stockNumEdit.getText().toString()));
            // Ticking positionQdCheck makes the save send a count (makeQcMoveOrder) before the
            // capacity update.
            AppRun.tap(view.positionQdCheck);
            view.stockNumEdit.setText("5"); // counted 5 of the 7
            AppRun.tap(view.saveButton);
            // The count's first line carries new_num 5, the number typed in.
            assertEquals(5, AppRun.answered("wms.StockPd.makeQcMoveOrder", calls).getJSONArray(1).getJSONObject(0).getIntValue("new_num"));
            AppRun.answered("wms.PositionCapacity.updatePositionCapacity", calls);
            AppRun.until(() -> AppRun.showing(page, MessageDialog.class)); // replace the goods' default position?
            calls = erp.calls.size();
            AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));

            assertEquals("[1903,1913,1,6,true]", AppRun.answered("wms.PositionCapacity.updatePositionCapacity", calls).toJSONString());
            assertEquals(5, AppRun.stock(1903, 1913)); // the count is booked once, not again as 0
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
            rights.remove("pda_sales_stock_capacity_qd");
            // finally removes each row this test added or caused, including the count order the
            // stub recorded for position 1913.
            erp.data.getJSONArray("position_capacity").removeIf(c -> ((JSONObject) c).getIntValue("spec_id") == 1903);
            erp.data.getJSONArray("stock").removeIf(r -> ((JSONObject) r).getIntValue("position_id") == 1913);
            erp.data.getJSONArray("stock_qc_orders").removeIf(o -> ((JSONObject) o).getIntValue("position_id") == 1913);
            erp.data.getJSONArray("positions").remove(position);
            erp.data.getJSONArray("zones").remove(zone);
        }
    }

    @Test
    public void goodToDefectiveConvertsTheEnteredNumbersOfTwoGoodsAtTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_defect_change_defect");
        ConvertGoodsStatusVmFragment fragment = AppRun.fragment(page, ConvertGoodsStatusVmFragment.class);
        // Stock of the scarf (1901) and the belt (1902) at position 1901, the id C-19-01 resolves
        // to in these asserts.
        int scarf = AppRun.stock(1901, 1901);
        int belt = AppRun.stock(1902, 1901);
        int calls = erp.calls.size();

        AppRun.scan("C-19-01");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        enterNumber(page, "6919000000011", "3", calls);
        // The search args are 1, the position id 1901, the barcode and false.
        assertEquals("[1,1901,\"6919000000011\",false]", AppRun.lastCall("goods.GoodsSpec.searchPositionGoods").getJSONArray("args").toJSONString());
        enterNumber(page, "6919000000028", "2", calls + 2);
        // The submit button is a view only the binding holds, mboundView8.
        AppRun.tap(boundView(AppRun.binding(fragment), 8));

        // The first arg is the position record, and the second is the list of goods with their
        // numbers and target position. Good stock falls by the numbers entered, and a defect row
        // at the same position holds the 3 scarves.
        JSONArray args = AppRun.answered("wms.StockSpec.addDefectChangeOrder", calls);
        assertEquals(1901, args.getJSONObject(0).getIntValue("rec_id"));
        assertEquals(2, args.getJSONArray(1).size());
        assertEquals(3, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        assertEquals(1901, args.getJSONArray(1).getJSONObject(0).getIntValue("to_position_id"));
        assertEquals(scarf - 3, AppRun.stock(1901, 1901));
        assertEquals(belt - 2, AppRun.stock(1902, 1901));
        assertEquals(3, erp.data.getJSONArray("stock").stream().map(JSONObject.class::cast)
                .filter(r -> r.getBooleanValue("defect") && r.getIntValue("spec_id") == 1901 && r.getIntValue("position_id") == 1901)
                .findFirst().get().getIntValue("stock_num"));
        assertEquals("Order success", AppRun.toastText());
        // The page finishes itself after the success toast, once the looper has run.
        AppRun.idle();
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tallyDownTakesTheOrdersGoodsOffTheScannedPositionThenOffersToPutThemUp() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        Erp3Application.getInstance().putConfig("show_stock_num", true); // the rows show the stock at the source
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_optimize_tally_down");
        // Searching the log from index 0 finds the order list request the page sent on opening.
        // Its second arg is 0 here and 1 on the tally-up page.
        assertEquals("[1,0]", AppRun.answered("wms.PositionOptimize.queryNoneFullFinishOptimizeOrder", 0).toJSONString());
        int scarf = AppRun.stock(1901, 1901);
        int belt = AppRun.stock(1902, 1901);
        // Stock of the scarf at 91, the position goods are taken down to.
        int temp = AppRun.stock(1901, 91);
        int calls = erp.calls.size();

        FragmentTuningTallyOrderListBinding orders = AppRun.binding(AppRun.fragment(page, TuningTallyOrderListFragment.class));
        // The order's row must be laid out on screen; its texts include the status line and the
        // remark.
        View order = shownRow(orders.orderRecyclerView, "TY19501");
        assertTrue(texts(order), texts(order).contains("待调优\nScarves and belts to C-19-02"));
        AppRun.tap(order);
        assertEquals("[1,\"TY19501\"]", AppRun.answered("wms.PositionOptimize.getDownOptimizeDetails", calls).toJSONString());
        // The down page lists C-19-01 with 10 for the scarf.
        assertTrue(texts(shownRow((ViewGroup) view(AppRun.binding(AppRun.fragment(page, TuningTallyDownShelvesFragment.class)), "txtGoodsType"), "C-19-01")).contains("10"));
        // Position first, then goods. The scarf's scan submits its line at once, with rec_id 19511
        // and from_stock_num 10.
        AppRun.scan("C-19-01");
        AppRun.scan("6919000000011");
        JSONObject down = AppRun.answered("wms.PositionOptimize.submitTuningTallyDown", calls).getJSONObject(1);
        assertEquals(19511, down.getIntValue("rec_id"));
        assertEquals(10, down.getIntValue("from_stock_num"));
        assertEquals("Submit success", AppRun.toastText());
        // The belt's scan also submits its line. The wait reads the stub's stock, which drops by
        // 3, and does not assert on the request.
        AppRun.scan("6919000000028");
        AppRun.until(() -> AppRun.stock(1902, 1901) == belt - 3);
        AppRun.settle();
        assertEquals(scarf - 10, AppRun.stock(1901, 1901));
        assertEquals(temp + 10, AppRun.stock(1901, 91));

        AppRun.until(() -> AppRun.shows(page, MessageDialog.class)); // all taken down: go on to put them up?
        calls = erp.calls.size();
        // Confirming loads the tally-up position list for the same order, which then shows two
        // goods in its view model and on screen.
        AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        assertEquals("[1,\"TY19501\"]", AppRun.answered("wms.PositionOptimize.getTuningTallyPositionList", calls).toJSONString());
        assertEquals(2, AppRun.fragment(page, TuningTallyUpShelvesFragment.class).getViewModel().getStateValue().getGoodsPositionInfoList().size());
        assertEquals(2, AppRun.shownRows((ViewGroup) view(AppRun.binding(AppRun.fragment(page, TuningTallyUpShelvesFragment.class)), "goodsList")).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tallyDownSendsAGoodsTakenDownOnlyOnce() throws Exception {
        // Order 19509 in status 30, with two one-piece lines from position 1901 to 1903.
        JSONObject order = JSONObject.parseObject("{\"optimize_id\": 19509, \"optimize_no\": \"TY19509\", \"warehouse_id\": 1, \"status\": 30,"
                + " \"remark\": \"A scarf and a belt to C-19-03\", \"details\": ["
                + "{\"rec_id\": 19591, \"spec_id\": 1901, \"from_position_id\": 1901, \"to_position_id\": 1903, \"num\": 1},"
                + "{\"rec_id\": 19592, \"spec_id\": 1902, \"from_position_id\": 1901, \"to_position_id\": 1903, \"num\": 1}]}");
        erp.data.getJSONArray("tally_orders").add(order); // only for this test: the other tally tests take TY19501 down
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_optimize_tally_down");
            AppRun.answered("wms.PositionOptimize.queryNoneFullFinishOptimizeOrder", 0);
            int calls = erp.calls.size();

            FragmentTuningTallyOrderListBinding orders = AppRun.binding(AppRun.fragment(page, TuningTallyOrderListFragment.class));
            AppRun.tap(shownRow(orders.orderRecyclerView, "TY19509"));
            AppRun.answered("wms.PositionOptimize.getDownOptimizeDetails", calls);
            AppRun.scan("C-19-01");
            AppRun.scan("6919000000011");
            assertEquals(19591, AppRun.answered("wms.PositionOptimize.submitTuningTallyDown", calls).getJSONObject(1).getIntValue("rec_id"));
            assertEquals("Submit success", AppRun.toastText());
            calls = erp.calls.size();
            AppRun.scan("6919000000011"); // the scarf again: it is down already, the belt is still to take down
            AppRun.settle();
            AppRun.idle();
            // No new call was sent. A second scan of a goods already taken down is refused on the
            // device with the wrong-barcode toast.
            assertEquals(calls, erp.calls.size());
            assertEquals(page.getString(R.string.wrong_goods_barcode), AppRun.toastText());
        } finally {
            erp.data.getJSONArray("tally_orders").remove(order);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tallyUpPutsTheTakenDownGoodsOnTheirNewPositions() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_optimize"); // the tally kinds
        // The tally menu lists its kinds as rows, and the row showing Optimize up opens the up
        // page.
        AppRun.tap(shownRow((ViewGroup) view(AppRun.binding(AppRun.fragment(page, TuningTallyListFragment.class)), "rvTuningList"), "Optimize up"));
        // The order query's second arg is 1 on this page, against 0 on the down page.
        assertEquals("[1,1]", AppRun.answered("wms.PositionOptimize.queryNoneFullFinishOptimizeOrder", 0).toJSONString());
        int temp = AppRun.stock(1901, 91);
        int first = AppRun.stock(1901, 1901);
        int calls = erp.calls.size();

        // The order is opened by scanning its number.
        AppRun.scan("TY19502");
        AppRun.answered("wms.PositionOptimize.getTuningTallyPositionList", calls);
        View row = shownRow((ViewGroup) view(AppRun.binding(AppRun.fragment(page, TuningTallyUpShelvesFragment.class)), "goodsList"), "C-19-01");
        assertTrue(texts(row), texts(row).contains("C-19-01\n4\n")); // the scarf: 4 to put up on C-19-01
        AppRun.scan("C-19-01");
        AppRun.scan("6919000000011");
        // Position then goods again: the scarf goes up on C-19-01 (id 1901) with to_up_num 4, the
        // number the row showed.
        JSONObject up = AppRun.answered("wms.PositionOptimize.submitTuningTallyPosition", calls).getJSONObject(1);
        assertEquals(1901, up.getIntValue("to_position_id"));
        assertEquals(4, up.getIntValue("to_up_num"));
        // The remaining 2 go up on P-19-01 (1911). In all, 4 + 2 = 6 leave position 91, and the
        // order at index 1 of tally_orders reaches status 50.
        AppRun.scan("P-19-01");
        AppRun.scan("6919000000011");
        AppRun.until(() -> AppRun.stock(1901, 1911) == 2);
        AppRun.settle();
        assertEquals(first + 4, AppRun.stock(1901, 1901));
        assertEquals(temp - 6, AppRun.stock(1901, 91));
        assertEquals(50, erp.data.getJSONArray("tally_orders").getJSONObject(1).getIntValue("status"));
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class)); // all put up
        assertTrue(AppRun.screen(page).contains("All position has been tallied"));
        AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "cancelButton")); // stays on the page
        AppRun.idle();
    }

    @Test
    public void collectionDownTakesTheOrdersGoodsOffTheirPositionsWithTheEnteredNumbers() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_optimize_collect_down");
        int belt = AppRun.stock(1902, 1901);
        int scarf = AppRun.stock(1901, 1901);
        int calls = erp.calls.size();

        // Scanning the collect order's number loads its goods list and opens the down list page.
        AppRun.scan("GJ19601");
        assertEquals("[1,\"GJ19601\"]", AppRun.answered("wms.StockCollect.getCollectGoodsList", calls).toJSONString());
        AppRun.until(() -> AppRun.shows(page, CollectionDownGoodsListVMFragment.class));
        // The belt at C-19-01 with 5 typed in, so the request carries spec 1902, from_position_id
        // 1901 and down_num 5.
        takeDown(page, "C-19-01", "6919000000028", "5");
        JSONObject down = AppRun.answered("wms.StockCollect.downCollectGoods", calls).getJSONObject(1);
        assertEquals(1902, down.getIntValue("spec_id"));
        assertEquals(1901, down.getIntValue("from_position_id"));
        assertEquals(5, down.getIntValue("down_num"));
        // The popup closes after the submit, and the next scans start only then.
        AppRun.until(() -> !AppRun.shows(page, CollectDownGoodsVMComponent.class));
        AppRun.scan("C-19-01");
        AppRun.scan("6919000000035"); // the watch: not on this order at C-19-01
        assertEquals("[1,\"6919000000035\",2,0]", AppRun.answered("goods.GoodsSpec.scanGoods", calls).toJSONString());
        assertEquals("Error goods", AppRun.toastText());
        takeDown(page, null, "6919000000011", "4"); // still at C-19-01
        AppRun.until(() -> AppRun.stock(1901, 1901) == scarf - 4);
        AppRun.settle();
        assertEquals(belt - 5, AppRun.stock(1902, 1901));
        AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()); // all down: put them up?
        // The positive button of the AlertDialog answers yes. The up list then loads for the same
        // order and shows the two goods taken down.
        AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("[1,\"GJ19601\"]", AppRun.answered("wms.StockCollect.getCollectUpGoodsList", calls).toJSONString());
        AppRun.until(() -> AppRun.shows(page, CollectionUpGoodsListVMFragment.class)); // the goods taken down, to put up
        RecyclerView toPutUp = ((FragmentCollectionUpGoodsListDbBinding) AppRun.binding(AppRun.fragment(page, CollectionUpGoodsListVMFragment.class))).recyclerView;
        AppRun.until(() -> toPutUp.getAdapter() != null && toPutUp.getAdapter().getItemCount() == 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void collectionUpPutsTheTakenDownGoodsOnTheCollectionPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_optimize_collect_up");
        // The belt's stock at 91 and at 1901 before the put-up.
        int temp = AppRun.stock(1902, 91);
        int belt = AppRun.stock(1902, 1901);
        int calls = erp.calls.size();

        AppRun.scan("GJ19602");
        AppRun.answered("wms.StockCollect.getCollectGoodsList", calls);
        AppRun.until(() -> AppRun.shows(page, CollectionUpGoodsListVMFragment.class));
        AppRun.scan("6919000000035"); // the watch: not on this order
        assertEquals("[1,\"6919000000035\",2,0]", AppRun.answered("goods.GoodsSpec.searchGoodsInfo", calls).toJSONString());
        assertEquals("Prompt obj no goods", AppRun.toastText());
        AppRun.scan("6919000000028"); // the belt, taken down from C-19-02 and from C-19-03: which one?
        // Two rows, one for each position the belt came from; tapping the C-19-02 row picks that
        // source.
        AppRun.until(() -> AppRun.shows(page, SelectCollectUpGoodsComponent.class));
        ViewGroup choices = ((ComponentCollectUpSelectGoodsBinding) AppRun.binding(AppRun.fragment(page, SelectCollectUpGoodsComponent.class))).goodsList;
        assertEquals(2, AppRun.shownRows(choices).size());
        AppRun.tap(shownRow(choices, "C-19-02"));
        putUp(page, "3");
        // from_position_id 1902 shows the request is for the chosen C-19-02 row.
        JSONObject belt2 = AppRun.answered("wms.StockCollect.upCollectGoods", calls).getJSONObject(1);
        assertEquals(1902, belt2.getIntValue("from_position_id"));
        // The scarf has one source, so its scan leads straight to the put-up popup that putUp
        // waits for.
        AppRun.scan("6919000000011");
        putUp(page, "2");
        JSONObject up = AppRun.answered("wms.StockCollect.upCollectGoods", calls).getJSONObject(1);
        assertEquals(1901, up.getIntValue("spec_id"));
        assertEquals(1901, up.getIntValue("actual_position_id"));
        assertEquals(2, up.getIntValue("up_num"));
        // 3 belts move from 91 to the collection position 1901. The scarf's 2 are recorded as
        // up_num in the second detail of the second collect order.
        assertEquals(temp - 3, AppRun.stock(1902, 91));
        assertEquals(belt + 3, AppRun.stock(1902, 1901));
        assertEquals(2, erp.data.getJSONArray("collect_orders").getJSONObject(1).getJSONArray("details").getJSONObject(1).getIntValue("up_num"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockQueryShowsTheScannedGoodsStockPerPositionAndTakesACountOfOne() throws Exception {
        JSONArray rights = erp.data.getJSONArray("employees").stream().map(JSONObject.class::cast)
                .filter(e -> "zhang".equals(e.getString("account"))).findFirst().get().getJSONArray("rights");
        rights.add("pda_stock_query_fast_pd"); // the quick count needs this right, for this test only
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_stock_query");
            int calls = erp.calls.size();

            AppRun.scan("6919000000028");
            assertEquals("[1,\"6919000000028\",-1,true]", AppRun.answered("wms.StockSpec.getStockDetails", calls).toJSONString());
            GoodsQueryByBarcodeFragment byBarcode = AppRun.fragment(page, GoodsQueryByBarcodeFragment.class);
            GoodsQueryByBarcodeViewModel query = byBarcode.getViewModel();
            AppRun.until(() -> query.getStateValue().getPositionList() != null && !query.getStateValue().getPositionList().isEmpty());
            View row = shownRow((ViewGroup) view(AppRun.binding(byBarcode), "mboundView20"), "C-19-02"); // the belt's row at C-19-02, on the screen
            // The row shows the stub's stock at 1902 between a space and a line end, the way texts
            // joins shown TextViews.
            assertTrue(texts(row), texts(row).contains(" " + AppRun.stock(1902, 1902) + "\n"));

            row.performLongClick(); // a long press counts the row's position
            AppRun.until(() -> AppRun.shows(page, GoodsStockPdDialog.class));
            DialogGoodsStockPdBinding count = AppRun.binding(AppRun.fragment(page, GoodsStockPdDialog.class));
            // The count dialog's field takes 9, and fastPd then sets the stub's stock at 1902 to
            // 9.
            count.tvPdBarcode.setText("9");
            calls = erp.calls.size();
            AppRun.tap(view(count, "rightButton"));
            JSONArray pd = AppRun.answered("wms.StockPd.fastPd", calls);
            assertEquals(1902, pd.getJSONObject(0).getIntValue("spec_id"));
            assertEquals(9, AppRun.stock(1902, 1902));
            AppRun.answered("wms.StockSpec.getStockDetails", calls); // the list is reloaded
            // Waits until the reloaded list carries 9 for position 1902, so the view model
            // reflects the count and not the earlier stock.
            AppRun.until(() -> query.getStateValue().getPositionList().stream().anyMatch(p -> p.getPositionId() == 1902 && p.getStockNum() == 9));
        } finally {
            rights.remove("pda_stock_query_fast_pd");
        }
    }

    @Test
    public void stockQueryFindsTheGoodsOfASearchedSpecNoAndOfATypedBarcode() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_stock_query");
        int calls = erp.calls.size();

        type(page, 7, "g1902-l"); // the search: a spec no. or part of it
        assertEquals("g1902-l", AppRun.answered("goods.GoodsSpec.queryForPDA", calls).getJSONObject(0).getString("spec_no"));
        // A spec no. search that matches one goods leads straight to that goods' stock details,
        // queried by its barcode.
        assertEquals("[1,\"6919000000028\",-1,true]", AppRun.answered("wms.StockSpec.getStockDetails", calls).toJSONString()); // its one goods
        GoodsQueryByBarcodeViewModel query = AppRun.fragment(page, GoodsQueryByBarcodeFragment.class).getViewModel();
        AppRun.until(() -> query.getStateValue().getCurrentSpecGoods() != null && query.getStateValue().getCurrentSpecGoods().getSpecId() == 1902);

        calls = erp.calls.size();
        type(page, 4, "6919000000011"); // a barcode typed in
        // A typed barcode takes another path: the goods is looked up by barcode first, then its
        // stock is queried by spec id 1901.
        assertEquals("[\"6919000000011\"]", AppRun.answered("setting.GoodsSpec.queryGoodsByBarcode", calls).toJSONString());
        assertEquals("[1,1901,\"6919000000011\",-1,true]", AppRun.answered("wms.StockSpec.getStockDetailsBySpec", calls).toJSONString());
        AppRun.until(() -> query.getStateValue().getCurrentSpecGoods().getSpecId() == 1901);

        // An unknown spec no. is still sent to queryForPDA, and it ends with the no-found toast.
        type(page, 7, "no-such-spec");
        AppRun.answered("goods.GoodsSpec.queryForPDA", calls);
        assertEquals(page.getString(R.string.no_found_solution_hint), AppRun.toastText());
    }

    @Test
    public void quickMoveFindsTheGoodsOfATypedBarcodeOnTheBySpecPageAndRefusesAnUnknownOne() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_quick_move");
        // settle comes after opening the page here, so the page's own first requests end before
        // the typed barcode is sent.
        AppRun.settle();
        int calls = erp.calls.size();

        // Menu item 4 asks for a barcode. A known one is looked up by code, and its stock is then
        // queried on the by-spec page.
        type(page, 4, "6919000000028"); // a barcode typed in
        assertEquals("[\"6919000000028\"]", AppRun.answered("setting.GoodsSpec.queryGoodsByCode", calls).toJSONString());
        assertEquals("[1,\"6919000000028\",0,true]", AppRun.answered("wms.StockSpec.queryGoodsStockSpecs", calls).toJSONString()); // on the by-spec page
        calls = erp.calls.size();
        // An unknown barcode is still looked up, and the refusal comes as the Error goods toast.
        type(page, 4, "6919999999999");
        AppRun.answered("setting.GoodsSpec.queryGoodsByCode", calls);
        assertEquals("Error goods", AppRun.toastText());
    }

    /** The page menu's item that asks for a text: the text typed into its dialog and confirmed. */
    private static void type(FragmentContainerActivity page, int menuItem, String text) throws Exception {
        // clickMenuItem fires the options item with that id on the activity; callers pass the item
        // that opens EditDialog.
        shadowOf(page).clickMenuItem(menuItem);
        AppRun.until(() -> AppRun.showing(page, EditDialog.class));
        EditDialog dialog = AppRun.fragment(page, EditDialog.class);
        ((DialogEditBinding) AppRun.binding(dialog)).editView.setText(text);
        // Runs the looper so that the new text is seen before the confirm reads it.
        AppRun.idle();
        AppRun.tap(view(AppRun.binding(dialog), "ensureButton"));
        // Returns only once the dialog is gone, so the caller's next answered call can find the
        // request the confirm sent.
        AppRun.until(() -> !AppRun.showing(page, EditDialog.class));
    }

    @Test
    public void stockCheckBooksTheCountedNumbersOfTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_stock_check");
        AppRun.settle();
        int calls = erp.calls.size();

        AppRun.scan("C-19-03");
        assertEquals("[1,\"C-19-03\"]", AppRun.answered("wms.StockSpec.getPositionStockInfo", calls).toJSONString());
        // Four scarf scans and one belt scan. Each scan adds one to that goods' count, and the
        // submit books these as stock 4 and 1 at C-19-03 (1903).
        for (String barcode : new String[]{"6919000000011", "6919000000011", "6919000000011", "6919000000011", "6919000000028"}) {
            AppRun.scan(barcode);
            AppRun.settle();
        }
        View check = AppRun.fragment(page, PositionCheckFragment.class).getView();
        AppRun.tap(check.findViewById(R.id.btn_submit_button));
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // submit the counts?
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));

        JSONArray qc = AppRun.answered("wms.StockPd.makeQcMoveOrder", calls);
        assertEquals(1903, qc.getJSONObject(0).getIntValue("position_id"));
        // The count order carries one line for each goods counted, two here.
        assertEquals(2, qc.getJSONArray(1).size());
        assertEquals(4, AppRun.stock(1901, 1903));
        assertEquals(1, AppRun.stock(1902, 1903));
        AppRun.until(() -> check.findViewById(R.id.btn_submit_button).getVisibility() != View.VISIBLE); // back to scanning a position
        erp.data.getJSONArray("stock_qc_orders").removeIf(o -> ((JSONObject) o).getIntValue("position_id") == 1903); // the stock check page reads the last check; its tests start with none
    }

    @Test
    public void stockCheckEditDialogConfirmedUntouchedKeepsTheCountedNumber() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_stock_check");
        AppRun.settle();
        for (String barcode : new String[]{"C-19-03", "6919000000011", "6919000000028"}) {
            AppRun.scan(barcode);
            AppRun.settle();
        }
        View check = AppRun.fragment(page, PositionCheckFragment.class).getView();
        // The edit icon of the first list row opens PositionCheckDialogFragment for that goods.
        AppRun.tap(((ListView) check.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.img_edit_btn));
        AppRun.until(() -> AppRun.showing(page, PositionCheckDialogFragment.class));
        AppRun.tap(view(AppRun.binding(AppRun.fragment(page, PositionCheckDialogFragment.class)), "cancelButton")); // its OK button
        AppRun.until(() -> !AppRun.showing(page, PositionCheckDialogFragment.class));
        // Confirming without an edit keeps the row's count, and the total stays 2, one scan of
        // each goods.
        assertEquals("实际总数：2", ((TextView) check.findViewById(R.id.tv_current_count)).getText().toString());
    }

    @Test
    public void stockCheckEditDialogTurnsADecimalCountOfBoxesIntoItsPieces() throws Exception {
        // AppRun.row finds a stub row by key. unit_ratio 10 makes a box ten pieces, and
        // use_assist_unit has the dialog take boxes.
        JSONObject scarf = AppRun.row("goods", "spec_id", 1901);
        scarf.put("unit_ratio", 10); // ten scarves a box, for this test only
        Erp3Application.getInstance().putConfig("use_assist_unit", true);
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_stock_check");
            AppRun.settle();
            AppRun.scan("C-19-03");
            AppRun.settle();
            AppRun.scan("6919000000011");
            AppRun.settle();
            View check = AppRun.fragment(page, PositionCheckFragment.class).getView();
            AppRun.tap(((ListView) check.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.img_edit_btn));
            AppRun.until(() -> AppRun.showing(page, PositionCheckDialogFragment.class));
            DialogPositionCheckNewBinding dialog = AppRun.binding(AppRun.fragment(page, PositionCheckDialogFragment.class));
            dialog.ratioEdit.setText("0.7"); // 0.7 box
            AppRun.tap(view(dialog, "cancelButton")); // its OK button
            AppRun.until(() -> !AppRun.showing(page, PositionCheckDialogFragment.class));
            // 0.7 box × 10 pieces = 7, and the total shows 7.
            assertEquals("实际总数：7", ((TextView) check.findViewById(R.id.tv_current_count)).getText().toString());
        } finally {
            // Both changes are undone so that later tests count in pieces again.
            scarf.remove("unit_ratio");
            Erp3Application.getInstance().putConfig("use_assist_unit", false);
        }
    }

    @Test
    public void stockCheckEditDialogTakesABoxCountBegunWithAPoint() throws Exception {
        JSONObject scarf = AppRun.row("goods", "spec_id", 1901);
        scarf.put("unit_ratio", 10); // ten scarves a box, for this test only
        Erp3Application.getInstance().putConfig("use_assist_unit", true);
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_stock_check");
            AppRun.settle();
            AppRun.scan("C-19-03");
            AppRun.settle();
            AppRun.scan("6919000000011");
            AppRun.settle();
            View check = AppRun.fragment(page, PositionCheckFragment.class).getView();
            AppRun.tap(((ListView) check.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.img_edit_btn));
            AppRun.until(() -> AppRun.showing(page, PositionCheckDialogFragment.class));
            DialogPositionCheckNewBinding dialog = AppRun.binding(AppRun.fragment(page, PositionCheckDialogFragment.class));
            dialog.ratioEdit.setText("."); // ".5" typed a key at a time
            dialog.ratioEdit.setText(".5");
            AppRun.tap(view(dialog, "cancelButton")); // its OK button
            AppRun.until(() -> !AppRun.showing(page, PositionCheckDialogFragment.class));
            // .5 box × 10 = 5 pieces. The lone "." typed first must not stop the full ".5" from
            // being taken.
            assertEquals("实际总数：5", ((TextView) check.findViewById(R.id.tv_current_count)).getText().toString());
        } finally {
            scarf.remove("unit_ratio");
            Erp3Application.getInstance().putConfig("use_assist_unit", false);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockCheckPositionAssociationListsThePositionsOfATextAndCountsTheOneChosen() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_stock_check");
        AppRun.settle();
        shadowOf(page).clickMenuItem(2); // the position association dialog
        AppRun.until(() -> AppRun.shows(page, PositionAssociateDialog.class));
        int calls = erp.calls.size();
        try {
            // Z-99 matches no position, so the search answers none and the toast names the text.
            AppRun.scan("Z-99");
            AppRun.answered("setting.WarehousePosition.searchPositions", calls);
            AppRun.until(() -> "货位不存在: Z-99".equals(AppRun.toastText()));
            AppRun.scan("c-19-0");
            // A partial text in lower case is sent as typed, and its matches fill the dialog's
            // stockDetail list.
            assertEquals("[1,\"c-19-0\",20]", AppRun.answered("setting.WarehousePosition.searchPositions", calls).toJSONString());
            RecyclerView list = (RecyclerView) view(AppRun.binding(AppRun.fragment(page, PositionAssociateDialog.class)), "stockDetail");
            // Choosing C-19-04 registers that number as a wrong barcode, then loads the position
            // for counting as a scan would.
            AppRun.tap(shownRow(list, "C-19-04"));

            JSONObject wrong = AppRun.answered("wms.StockBarcode.registerWrongBarcode", calls).getJSONObject(2);
            assertEquals("C-19-04", wrong.getString("barcode"));
            assertEquals("[1,\"C-19-04\"]", AppRun.answered("wms.StockSpec.getPositionStockInfo", calls).toJSONString()); // counted next
            assertEquals("C-19-04", AppRun.row("wrong_barcodes", "barcode", "C-19-04").getString("barcode"));
            AppRun.until(() -> !AppRun.showing(page, PositionAssociateDialog.class));
        } finally {
            // wrong_barcodes is emptied whatever the outcome, because the assert above reads its
            // row back.
            erp.data.getJSONArray("wrong_barcodes").clear();
        }
    }

    @Test
    public void stockCheckWithGoodsCheckBooksTheCountedNumbersAsAQuickCount() throws Exception {
        JSONArray rights = AppRun.row("employees", "account", "zhang").getJSONArray("rights");
        rights.add("pda_stock_stock_qd_goods_correct"); // goods check needs this right, for this test only
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_stock_check");
            AppRun.settle();
            shadowOf(page).clickMenuItem(4); // goods check on
            int calls = erp.calls.size();

            AppRun.scan("C-19-05");
            AppRun.answered("wms.StockSpec.getPositionStockInfo", calls);
            AppRun.scan("6919000000028");
            AppRun.settle();
            View check = AppRun.fragment(page, PositionCheckFragment.class).getView();
            AppRun.tap(check.findViewById(R.id.btn_submit_button));
            AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // submit the counts?
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));

            // With goods check on, the counts go out as fastPdMutiple and not makeQcMoveOrder; the
            // belt's one scan leaves its stock at 1905 at 1.
            JSONArray pd = AppRun.answered("wms.StockPd.fastPdMutiple", calls);
            assertEquals(1, pd.getJSONObject(0).getIntValue("warehouse_id"));
            assertEquals(1, AppRun.stock(1902, 1905));
        } finally {
            rights.remove("pda_stock_stock_qd_goods_correct");
            // Turning goods check on through the menu left position_check_open_goods_check stored
            // in config, so finally turns it off again.
            Erp3Application.getInstance().putConfig("position_check_open_goods_check", false);
        }
    }

    @Test
    public void quickMoveByPositionMovesAllGoodsOfTheScannedPositionToTheNextScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_quick_move");
        QuickMoveOptionFragment options = AppRun.fragment(page, QuickMoveOptionFragment.class);
        AppRun.tap(tab(view(AppRun.binding(options), "viewPager"), 1)); // the "by position" tab
        AppRun.until(() -> AppRun.shows(page, MoveByPositionFragment.class));
        int scarf = AppRun.stock(1901, 1904);
        int belt = AppRun.stock(1902, 1904);
        int scarfTo = AppRun.stock(1901, 1902);
        int calls = erp.calls.size();

        AppRun.scan("C-19-04");
        // The source scan lists the goods of C-19-04, and two are expected.
        assertEquals("[1,\"C-19-04\"]", AppRun.answered("wms.StockSpec.queryPositionStock", calls).toJSONString());
        MoveByPositionFragment byPositionPage = AppRun.fragment(page, MoveByPositionFragment.class);
        MoveByPositionViewModel byPosition = byPositionPage.getViewModel();
        AppRun.until(() -> byPosition.getStateValue().getMoveGoodsList() != null && byPosition.getStateValue().getMoveGoodsList().size() == 2);
        FragmentMoveByPositionDbBinding byPositionView = AppRun.binding(byPositionPage);
        AppRun.tap(byPositionView.textView12); // check all
        AppRun.tap(byPositionView.btnNext);

        MoveGoodsFragment movePage = AppRun.fragment(page, MoveGoodsFragment.class);
        MoveGoodsViewModel move = movePage.getViewModel();
        FragmentMoveGoodsDbBinding moveView = AppRun.binding(movePage);
        assertEquals(2, move.getStateValue().getGoodsList().size());
        AppRun.scan("C-19-02");
        AppRun.until(() -> move.getStateValue().getPositionId() == 1902);
        AppRun.settle(); // the position's zone check ends first: the client sends one request at a time
        // Each row's fill button sets its number to that row's stock, so both goods move whole.
        AppRun.tap(fillButton(moveView, 0));
        AppRun.tap(fillButton(moveView, 1));
        AppRun.tap(moveView.confirmButton);
        JSONArray moved = AppRun.answered("wms.MoveOrder.create", calls).getJSONArray(1);
        assertEquals(2, moved.size());
        assertEquals(1904, moved.getJSONObject(0).getIntValue("from_position_id"));
        assertEquals(1902, moved.getJSONObject(0).getIntValue("to_position_id"));
        assertEquals(0, AppRun.stock(1901, 1904));
        assertEquals(0, AppRun.stock(1902, 1904));
        assertEquals(scarfTo + scarf, AppRun.stock(1901, 1902));
        // The two nums add up to all that position 1904 held, which leaves it empty for both
        // specs.
        assertEquals(scarf + belt, moved.getJSONObject(0).getIntValue("num") + moved.getJSONObject(1).getIntValue("num"));
    }

    @Test
    public void quickMoveRefusesATypedTargetPositionThatWasNotLookedUp() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_quick_move");
        QuickMoveOptionFragment options = AppRun.fragment(page, QuickMoveOptionFragment.class);
        AppRun.tap(tab(view(AppRun.binding(options), "viewPager"), 1)); // the "by position" tab
        AppRun.until(() -> AppRun.shows(page, MoveByPositionFragment.class));
        int calls = erp.calls.size();
        AppRun.scan("C-19-04");
        AppRun.answered("wms.StockSpec.queryPositionStock", calls); // the page binds its goods on the next frame
        MoveByPositionFragment byPositionPage = AppRun.fragment(page, MoveByPositionFragment.class);
        AppRun.until(() -> byPositionPage.getViewModel().getStateValue().getMoveGoodsList() != null
                && byPositionPage.getViewModel().getStateValue().getMoveGoodsList().size() == 2);
        FragmentMoveByPositionDbBinding byPositionView = AppRun.binding(byPositionPage);
        AppRun.tap(byPositionView.textView12); // check all
        AppRun.tap(byPositionView.btnNext);

        MoveGoodsFragment movePage = AppRun.fragment(page, MoveGoodsFragment.class);
        FragmentMoveGoodsDbBinding moveView = AppRun.binding(movePage);
        AppRun.scan("C-19-02");
        AppRun.until(() -> movePage.getViewModel().getStateValue().getPositionId() == 1902);
        AppRun.settle();
        moveView.barcodeEdit.setText("C-19-05"); // another position typed over it, not confirmed
        AppRun.tap(fillButton(moveView, 0));
        AppRun.tap(fillButton(moveView, 1));
        AppRun.tap(moveView.confirmButton);
        AppRun.settle();
        AppRun.idle();
        // The typed text replaced the looked-up position without a new lookup. The confirm
        // therefore sends no move order and asks for a position to be scanned first.
        assertFalse(erp.calls.stream().skip(calls).anyMatch(c -> "wms.MoveOrder.create".equals(c.getString("method"))));
        assertEquals(page.getString(R.string.scan_f_scan_position_firstly), AppRun.toastText());
    }

    @Test
    public void quickMoveByGoodsNoMovesTheCheckedPositionsStockToTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_quick_move");
        QuickMoveOptionFragment options = AppRun.fragment(page, QuickMoveOptionFragment.class);
        AppRun.tap(tab(view(AppRun.binding(options), "viewPager"), 2)); // the "by goods no." tab
        AppRun.until(() -> AppRun.shows(page, MoveByGoodsNoFragment.class));
        int from = AppRun.stock(1902, 1905);
        int to = AppRun.stock(1902, 1902);
        int calls = erp.calls.size();

        AppRun.scan("G1902");
        // The search by goods no. carries its filter object as the second arg.
        assertEquals("{\"goods_no\":\"G1902\"}", AppRun.answered("wms.StockSpec.searchStockSpecs", calls).getJSONObject(1).toJSONString());
        MoveByGoodsNoFragment byGoodsNoPage = AppRun.fragment(page, MoveByGoodsNoFragment.class);
        MoveByGoodsNoViewModel byGoodsNo = byGoodsNoPage.getViewModel();
        AppRun.until(() -> byGoodsNo.getStateValue().getMoveGoodsList() != null && !byGoodsNo.getStateValue().getMoveGoodsList().isEmpty());
        int row = 0;
        // Index of the row at position 1905 in the list order; get throws if no row has that
        // position.
        while (byGoodsNo.getStateValue().getMoveGoodsList().get(row).getPositionId() != 1905) {
            row++;
        }
        FragmentMoveByGoodsNoDbBinding byGoodsNoView = AppRun.binding(byGoodsNoPage);
        AppRun.tap(AppRun.listRow(byGoodsNoView.moveGoodsRecycler, row)); // checks it
        AppRun.tap(byGoodsNoView.actionButton);

        MoveGoodsFragment movePage = AppRun.fragment(page, MoveGoodsFragment.class);
        MoveGoodsViewModel move = movePage.getViewModel();
        FragmentMoveGoodsDbBinding moveView = AppRun.binding(movePage);
        assertEquals(1, move.getStateValue().getGoodsList().size());
        AppRun.scan("C-19-02");
        AppRun.until(() -> move.getStateValue().getPositionId() == 1902);
        AppRun.settle();
        AppRun.tap(fillButton(moveView, 0));
        AppRun.tap(moveView.confirmButton);
        // All the belt stock at 1905 moves to 1902, since the fill button set the number to the
        // row's stock.
        JSONObject moved = AppRun.answered("wms.MoveOrder.create", calls).getJSONArray(1).getJSONObject(0);
        assertEquals(1902, moved.getIntValue("spec_id"));
        assertEquals(1905, moved.getIntValue("from_position_id"));
        assertEquals(from, moved.getIntValue("num"));
        assertEquals(0, AppRun.stock(1902, 1905));
        assertEquals(to + from, AppRun.stock(1902, 1902));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void checkResultsRecountOneGoodsOfTheFlaggedPositionSubmitAllAndReturnToTheManagePage() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: no selection call for the same type again
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_after_check");
            // Found from index 0: the manage page's list request, sent when the menu opened the
            // page.
            assertEquals("[1,true,0,\"\",\"\"]", AppRun.answered("wms.StockSpec.queryPositionCheckList", 0).toJSONString());
            NewPositionCheckManageFragment manage = AppRun.fragment(page, NewPositionCheckManageFragment.class);
            AppRun.until(() -> manage.getViewModel().getStateValue().getCheckManageGoodsList().size() == 2);
            RecyclerView list = (RecyclerView) view(AppRun.binding(manage), "goodsRecyclerView");
            List<String> rows = AppRun.shownRows(list);
            assertTrue(rows.toString(), rows.get(0).contains("[亏] 3")); // the scarf: 9 in stock, 6 counted
            list.scrollToPosition(1); // the belt's row, below the scarf's (each row shows the goods' picture)
            AppRun.idle();
            assertTrue(AppRun.shownRows(list).toString(), String.join("", AppRun.shownRows(list)).contains("[盈] 1"));
            int calls = erp.calls.size();
            AppRun.tap(view(AppRun.binding(manage), "firstButton")); // all
            AppRun.tap(view(AppRun.binding(manage), "secondButton")); // to the positions of the checked goods
            // The two checked goods give two entries in the detail request.
            assertEquals(2, AppRun.answered("wms.StockSpec.queryCheckGoodsDetails", calls).getJSONArray(1).size());

            // Scanning the flagged position, then the scarf, opens the recount dialog.
            AppRun.scan("C-19-06");
            AppRun.scan("6919000000011");
            AppRun.until(() -> AppRun.shows(page, PositionCheckDetailDialog.class));
            PositionCheckDetailDialog count = AppRun.fragment(page, PositionCheckDetailDialog.class);
            // The recount goes into the view model's text controller and not into an EditText,
            // then is confirmed with the binding's confirmButton.
            count.getViewModel().getStateValue().getController().setText("7");
            AppRun.tap(((DialogPositionCheckDetailBinding) AppRun.binding(count)).confirmButton);
            JSONArray qc = AppRun.answered("wms.StockPd.makeQcMoveOrder", calls);
            // The recount books 7 at 1906 through a count order for that position.
            assertEquals(1906, qc.getJSONObject(0).getIntValue("position_id"));
            assertEquals(7, AppRun.stock(1901, 1906));

            // Menu entry 2 is called on the detail page's view model directly, not through the
            // activity's menu.
            AppRun.fragment(page, NewPositionCheckDetailFragment.class).getViewModel().onMenuItemSelected(2); // the menu's submit page
            AppRun.answered("wms.StockSpec.queryPositionCheckGoods", calls);
            NewPositionCheckSubmitFragment submit = AppRun.fragment(page, NewPositionCheckSubmitFragment.class);
            AppRun.until(() -> submit.getViewModel().getStateValue().getConfirmGoodsList().size() == 2);
            AppRun.tap(view(AppRun.binding(submit), "secondButton"));
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm)); // none ticked: submit all
            JSONArray done = AppRun.answered("wms.StockSpec.submitPositionCheck", calls);
            assertEquals(2, done.getJSONArray(1).size());
            // After the submit, every position check in the stub has status 1.
            assertTrue(erp.data.getJSONArray("position_checks").stream().allMatch(c -> ((JSONObject) c).getIntValue("status") == 1));
            AppRun.until(() -> AppRun.shows(page, NewPositionCheckManageFragment.class)); // back on the manage page the menu opened
            assertFalse(page.isFinishing());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
            erp.data.getJSONArray("stock_qc_orders").removeIf(o -> ((JSONObject) o).getIntValue("position_id") == 1906); // the stock check page reads the last check; its test starts with none
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void checkResultsGoodsInfoSettingShowsItsOptionsAndSavesTheTickedOnes() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        // The stored goods_info flags, 18 if none are stored, are read before the change so that
        // finally can restore them.
        int goodsInfo = Erp3Application.getInstance().getInt("goods_info", 18);
        try {
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_after_check");
            AppRun.answered("wms.StockSpec.queryPositionCheckList", 0);
            shadowOf(page).clickMenuItem(1); // the goods info setting
            AppRun.until(() -> AppRun.shows(page, GoodsInfoSelectFragment.class));
            ViewGroup options = (ViewGroup) view(AppRun.binding(AppRun.fragment(page, GoodsInfoSelectFragment.class)), "recyclerView");
            View goodsNo = shownRow(options, "货品编号");
            // The option row's first child is its check box, and the goods-no. option starts
            // unticked.
            assertFalse(((android.widget.CheckBox) ((ViewGroup) goodsNo).getChildAt(0)).isChecked());
            AppRun.tap(goodsNo);
            assertTrue(((android.widget.CheckBox) ((ViewGroup) goodsNo).getChildAt(0)).isChecked());
            shadowOf(page).clickMenuItem(1); // save
            AppRun.until(() -> AppRun.shows(page, NewPositionCheckManageFragment.class));
            // Saving adds the goods-no. flag, bit 4, to the stored value: 18 (binary 10010)
            // becomes 22 (10110).
            assertEquals(goodsInfo | 4, Erp3Application.getInstance().getInt("goods_info", 18));
        } finally {
            Erp3Application.getInstance().putConfig("goods_info", goodsInfo);
        }
    }

    @Test
    public void stockTakeByGoodsSavesTheScannedCountsAndSerialNumbersOfTheBill() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_inventory_check");
        // The bill list query's first arg is a JSON string whose status filter is "30,31".
        assertEquals("30,31", JSONObject.parseObject(AppRun.answered("wms.StockPd.query", 0).getString(0)).getString("status"));
        int calls = erp.calls.size();

        AppRun.scan("PD19901");
        // PD19901 is a bill by goods, so its detail opens StockGoodsInventoryFragment.
        assertEquals("[\"PD19901\",1]", AppRun.answered("wms.StockPd.getPdOrderDetail", calls).toJSONString());
        AppRun.until(() -> AppRun.shows(page, StockGoodsInventoryFragment.class));
        StockGoodsInventoryFragment goods = AppRun.fragment(page, StockGoodsInventoryFragment.class);
        // Two scarf scans count the scarf twice.
        AppRun.scan("6919000000011");
        AppRun.scan("6919000000011");
        AppRun.scan("6919000000035"); // a serial-number goods: its serial numbers are scanned
        AppRun.until(() -> AppRun.shows(page, ScanSnOrInputNumDialog.class));
        ScanSnOrInputNumDialog sn = AppRun.fragment(page, ScanSnOrInputNumDialog.class);
        // Each scanned serial number is saved at once with insertSNDetail, and the dialog's list
        // grows by one for each.
        AppRun.scan("SN1903001");
        AppRun.answered("wms.StockPd.insertSNDetail", calls);
        AppRun.scan("SN1903002");
        AppRun.until(() -> sn.getViewModel().getStateValue().getSnList().size() == 2);
        AppRun.scan("SN1903009"); // scanned by mistake: taken out again with its row's delete icon
        AppRun.until(() -> sn.getViewModel().getStateValue().getSnList().size() == 3);
        // The stub's row id of the mistaken serial number; deleteSNDetail sends it back as [[id]].
        int wrong = AppRun.row("pd_sns", "sn", "SN1903009").getIntValue("id");
        View row = shownRow((ViewGroup) view(AppRun.binding(sn), "recyclerView"), "SN1903009");
        // The delete icon is the third child of the row's first child.
        AppRun.tap(((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(2));
        assertEquals("[[" + wrong + "]]", AppRun.answered("wms.StockPd.deleteSNDetail", calls).toJSONString());
        AppRun.until(() -> sn.getViewModel().getStateValue().getSnList().size() == 2);
        AppRun.tap(view(AppRun.binding(sn), "ensureButton"));
        // The goods count reaches 4: two scarves and two serial numbers.
        AppRun.until(() -> goods.getViewModel().getStateValue().getGoodsCount() == 4);

        // The submit button is mboundView3, and a MessageDialog asks for confirmation before the
        // counts are saved.
        AppRun.tap(boundView(AppRun.binding(goods), 3));
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class)); // submit the counts?
        AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray saved = AppRun.answered("wms.StockPd.savePdEntry", calls);
        assertEquals(19901, saved.getIntValue(0));
        JSONArray details = bill(19901).getJSONArray("details");
        assertEquals(2, details.getJSONObject(0).getIntValue("new_num"));
        assertEquals(2, details.getJSONObject(1).getIntValue("new_num"));
        // Two serial numbers remain in the stub after the delete.
        assertEquals(2, erp.data.getJSONArray("pd_sns").size());
        AppRun.until(() -> AppRun.shows(page, StockInventorySelectBillFragment.class));
        assertEquals("提交成功", AppRun.toastText());
    }

    @Test
    public void stockTakeByGoodsRefusesAnUnknownBarcodeAndLeavingWithNothingCountedDropsTheCount() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_inventory_check");
        AppRun.answered("wms.StockPd.query", 0);
        int calls = erp.calls.size();
        AppRun.scan("PD19904"); // a bill by goods, nothing counted yet
        AppRun.until(() -> AppRun.shows(page, StockGoodsInventoryFragment.class));

        AppRun.scan("6919999999999"); // no goods has it
        assertEquals("[1,\"6919999999999\"]", AppRun.answered("wms.StockSpec.queryGoods", calls).toJSONString());
        assertEquals("条码不存在: 6919999999999", AppRun.toastText()); // the server's answer

        page.onBackPressed(); // nothing counted: drop the count?
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        // Confirming sends pdaCancelOperator with the bill id, then the page goes back to the bill
        // list.
        assertEquals("[19904]", AppRun.answered("wms.StockPd.pdaCancelOperator", calls).toJSONString());
        AppRun.until(() -> AppRun.shows(page, StockInventorySelectBillFragment.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockTakeBillChosenInTheListIsNoLongerChosenOnceTheReloadedListIsShorter() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_inventory_check");
        AppRun.answered("wms.StockPd.query", 0);
        Object bills = AppRun.binding(AppRun.fragment(page, StockInventorySelectBillFragment.class));
        AppRun.tap(shownRow((ViewGroup) boundView(bills, 2), "PD19905")); // the last bill
        AppRun.tap(boundView(bills, 3)); // start
        AppRun.until(() -> AppRun.shows(page, StockDetailInventoryFragment.class));
        try {
            bill(19905).put("status", 40); // done meanwhile: the reloaded list is one shorter
            int calls = erp.calls.size();
            page.onBackPressed(); // nothing counted: drop the count?
            AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
            AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
            AppRun.answered("wms.StockPd.query", calls);
            AppRun.tap(boundView(AppRun.binding(AppRun.fragment(page, StockInventorySelectBillFragment.class)), 3)); // start again, no bill chosen
            // The list reloaded one shorter, and the old choice must not carry over to it:
            // starting shows the toast asking for a bill.
            assertEquals("请选择盘点单", AppRun.toastText());
        } finally {
            // Status 30 is restored so that the other tests find PD19905 open.
            bill(19905).put("status", 30);
        }
    }

    @Test
    public void quickMoveByBoxMovesTheScannedBoxesWholeToTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_quick_move");
        AppRun.tap(tab(view(AppRun.binding(AppRun.fragment(page, QuickMoveOptionFragment.class)), "viewPager"), 3)); // the "by box" tab
        AppRun.until(() -> AppRun.shows(page, MoveByBoxNoFragment.class));
        MoveByBoxNoFragment byBox = AppRun.fragment(page, MoveByBoxNoFragment.class);
        int calls = erp.calls.size();

        AppRun.scan("BX19001");
        // Each box scan looks the box up and adds it to the list; two boxes are expected.
        assertEquals("[1,\"BX19001\"]", AppRun.answered("wms.GoodsPack.scan", calls).toJSONString());
        AppRun.scan("BX19002");
        AppRun.until(() -> byBox.getViewModel().getStateValue().getListData().size() == 2);
        // Tapping the count opens BoxQuickMoveFragment for the listed boxes.
        AppRun.tap(((FragmentMoveByBoxNoBinding) AppRun.binding(byBox)).countText);
        AppRun.until(() -> AppRun.shows(page, BoxQuickMoveFragment.class));
        // The target position comes first; after that, each box scan moves that box whole with
        // fullPackMove.
        AppRun.scan("C-19-08");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        AppRun.scan("BX19001");
        AppRun.answered("wms.MoveOrder.fullPackMove", calls);
        AppRun.scan("BX19002");
        AppRun.until(() -> AppRun.stock(1902, 1908) == 2);
        AppRun.settle();
        // The last fullPackMove sends the second box's number list and the target 1908. The first
        // box put 3 scarves on 1908, and the belts have left 1907.
        assertEquals("[\"BX19002\"]", AppRun.lastCall("wms.MoveOrder.fullPackMove").getJSONArray("args").getString(1));
        assertEquals(1908, AppRun.lastCall("wms.MoveOrder.fullPackMove").getJSONArray("args").getIntValue(2));
        assertEquals(3, AppRun.stock(1901, 1908));
        assertEquals(0, AppRun.stock(1902, 1907));
        AppRun.until(() -> AppRun.shows(page, MoveByBoxNoFragment.class) && byBox.getViewModel().getStateValue().getListData().isEmpty()); // all moved
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockQueryByPositionBoxScCodeAndGoodsNoShowsTheirStockAndAGoodsNoRowOpensItsPositions() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_stock_query");
        // The base fragment's pager. The tests below tap its tabs by index, one query kind per
        // tab.
        ViewPagerRoute tabs = ((FragmentStockQueryBaseBinding) AppRun.binding(AppRun.fragment(page, StockQueryBaseFragment.class))).viewPager;
        int calls = erp.calls.size();

        AppRun.tap(tab(tabs, 1)); // the "by position" tab
        AppRun.until(() -> AppRun.shows(page, GoodsQueryByPositionFragment.class));
        AppRun.scan("C-19-06");
        assertEquals("[1,\"C-19-06\"]", AppRun.answered("wms.StockSpec.getPositionStock", calls).toJSONString());
        GoodsQueryByPositionViewModel byPosition = AppRun.fragment(page, GoodsQueryByPositionFragment.class).getViewModel();
        // Two goods at C-19-06.
        AppRun.until(() -> byPosition.getStateValue().getGoodsList() != null && byPosition.getStateValue().getGoodsList().size() == 2);

        AppRun.tap(tab(tabs, 3)); // by box
        AppRun.until(() -> AppRun.shows(page, BoxQueryFragment.class));
        AppRun.scan("BX19002");
        assertEquals("[1,\"BX19002\"]", AppRun.answered("wms.StockSpec.queryBoxByBoxNo", calls).toJSONString());
        BoxQueryViewModel byBox = AppRun.fragment(page, BoxQueryFragment.class).getViewModel();
        // The box BX19002 holds 2.
        AppRun.until(() -> byBox.getStateValue().getCurrentBox() != null && byBox.getStateValue().getCurrentBox().getNum() == 2);

        AppRun.tap(tab(tabs, 4)); // by SC code: the code's goods and the stockout it is bound to
        AppRun.until(() -> AppRun.shows(page, ScGoodsQueryFragment.class));
        AppRun.scan("SC24000003");
        assertEquals("[1,\"SC24000003\"]", AppRun.answered("wms.sc.StockGoodsScCode.getScCodeOrderInfo", calls).toJSONString());
        ScGoodsQueryViewModel bySc = AppRun.fragment(page, ScGoodsQueryFragment.class).getViewModel();
        // The SC code's order has one detail line.
        AppRun.until(() -> bySc.getStateValue().getScCodeOrderInfoDTO() != null && bySc.getStateValue().getScCodeOrderInfoDTO().getDetails().size() == 1);

        AppRun.tap(tab(tabs, 2)); // by goods no.
        AppRun.until(() -> AppRun.shows(page, GoodsQueryByNoFragment.class));
        AppRun.scan("G1902");
        assertEquals("G1902", AppRun.answered("wms.StockSpec.queryByGoodsNo", calls).getJSONObject(0).getString("goods_no"));
        GoodsQueryByNoFragment byNoPage = AppRun.fragment(page, GoodsQueryByNoFragment.class);
        GoodsQueryByNoViewModel byNo = byNoPage.getViewModel();
        // The sum of the belt's stock over every position of warehouse 1 in the stub; the page's
        // total text ends with it.
        int belts = erp.data.getJSONArray("stock").stream().map(JSONObject.class::cast)
                .filter(r -> r.getIntValue("warehouse_id") == 1 && r.getIntValue("spec_id") == 1902).mapToInt(r -> r.getIntValue("stock_num")).sum();
        AppRun.until(() -> byNo.getStateValue().getTotalNum().endsWith(" " + belts));
        View spec = shownRow((ViewGroup) view(AppRun.binding(byNoPage), "goodsListView"), "G1902-L L"); // the spec's row, on the screen
        assertTrue(texts(spec), texts(spec).contains("6919000000028\n") && texts(spec).contains(" " + belts + "\n"));
        AppRun.tap(spec); // its stock per position, on the barcode tab
        // Tapping the spec row queries its stock per position by its barcode.
        assertEquals("[1,\"6919000000028\",-1,true]", AppRun.answered("wms.StockSpec.getStockDetails", calls).toJSONString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockTakeByPositionSavesEachScannedPositionsCountsUntilTheBillIsDone() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_inventory_check");
        AppRun.settle();
        int calls = erp.calls.size();

        AppRun.scan("PD19902");
        AppRun.answered("wms.StockPd.getPdOrderDetail", calls);
        AppRun.until(() -> AppRun.shows(page, StockPositionInventoryFragment.class));
        StockPositionInventoryFragment positions = AppRun.fragment(page, StockPositionInventoryFragment.class);
        shadowOf(page).clickMenuItem(2); // 暂存货位: the temporary positions to choose from
        AppRun.until(() -> AppRun.shows(page, SelectZancunPositionDialog.class));
        ViewGroup temporary = (ViewGroup) view(AppRun.binding(AppRun.fragment(page, SelectZancunPositionDialog.class)), "positionList");
        View offShelf = shownRow(temporary, "下架暂存");
        // The dialog lists four temporary positions.
        assertEquals(4, AppRun.shownRows(temporary).size());
        AppRun.tap(offShelf);
        assertEquals("该货位不需要盘点", AppRun.toastText()); // not a position of this bill
        assertFalse(AppRun.showing(page, SelectZancunPositionDialog.class));
        AppRun.scan("C-19-03");
        AppRun.scan("6919000000011");
        AppRun.scan("6919000000011");
        AppRun.tap(boundView(AppRun.binding(positions), 6)); // next position: C-19-03's counts are saved, the belt's 0
        assertEquals(19902, AppRun.answered("wms.StockPd.savePdEntry", calls).getIntValue(0));
        // After the save, the page moves on to C-19-04, the bill's next position, with no scan.
        AppRun.until(() -> "C-19-04".equals(positions.getViewModel().getStateValue().getCurrentPositionNo()));
        AppRun.scan("6919000000028");
        AppRun.tap(boundView(AppRun.binding(positions), 6));
        // After the last position the bill is done, and the bill list page returns.
        AppRun.until(() -> AppRun.shows(page, StockInventorySelectBillFragment.class));

        JSONArray details = bill(19902).getJSONArray("details");
        // Details in bill order: the scarf at C-19-03 counted 2, the belt there 0, and the belt at
        // C-19-04 counted 1.
        assertEquals(2, details.getJSONObject(0).getIntValue("new_num"));
        assertEquals(0, details.getJSONObject(1).getIntValue("new_num"));
        assertEquals(1, details.getJSONObject(2).getIntValue("new_num"));
        assertEquals("盘点完成", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockTakeByPositionCountsAGoodsFoundByTheServerAndLeavingKeepsTheCount() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_inventory_check");
        AppRun.settle();
        int calls = erp.calls.size();

        AppRun.scan("PD19902");
        AppRun.until(() -> AppRun.shows(page, StockPositionInventoryFragment.class));
        StockPositionInventoryState state = AppRun.fragment(page, StockPositionInventoryFragment.class).getViewModel().getStateValue();
        AppRun.scan("C-19-03");
        // Finds the scarf's row, then works out the count expected after one more scan: 1 if the
        // field is empty, else its number plus 1.
        int scarf = 0;
        while (state.getShowList().get(scarf).getSpecId() != 1901) scarf++;
        int row = scarf;
        String before = state.getEditTextControllers().get(row).getText();
        String counted = String.valueOf(before == null || before.isEmpty() ? 1 : Integer.parseInt(before) + 1);
        AppRun.scan("G1901-R"); // the scarf's spec no.: no row has it as barcode, the server finds the goods
        AppRun.answered("wms.StockSpec.searchGoodsByBarcode", calls);
        AppRun.until(() -> counted.equals(state.getEditTextControllers().get(row).getText()));

        page.onBackPressed(); // a goods is counted: leave without dropping the count
        AppRun.until(() -> AppRun.shows(page, StockInventorySelectBillFragment.class));
        // Leaving with a counted goods shows no dialog.
        assertFalse(AppRun.showing(page, MessageDialog.class));
    }

    @Test
    public void stockTakeByDetailSubmitsTheCountsEnteredPerPositionOfTheBill() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_inventory_check");
        AppRun.settle();
        int calls = erp.calls.size();

        AppRun.scan("PD19903"); // a bill of mode 2: counted detail by detail
        AppRun.answered("wms.StockPd.getPdOrderDetail", calls);
        AppRun.until(() -> AppRun.shows(page, StockDetailInventoryFragment.class));
        StockDetailInventoryFragment detail = AppRun.fragment(page, StockDetailInventoryFragment.class);
        // count scans the position and the goods, then the goods again until the number is
        // reached; the finished list then holds both goods.
        count(page, "C-19-03", "6919000000011", 2);
        count(page, "C-19-04", "6919000000028", 1);
        AppRun.until(() -> detail.getViewModel().getStateValue().getFinishGoodsList().size() == 2);
        AppRun.tap(boundView(AppRun.binding(detail), 7)); // submit
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(view(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        // Bill 19903 then records 2 and 1, in detail order.
        assertEquals(19903, AppRun.answered("wms.StockPd.submitPdDetail", calls).getIntValue(0));
        JSONArray details = bill(19903).getJSONArray("details");
        assertEquals(2, details.getJSONObject(0).getIntValue("new_num"));
        assertEquals(1, details.getJSONObject(1).getIntValue("new_num"));
        AppRun.until(() -> AppRun.shows(page, StockInventorySelectBillFragment.class));
        assertEquals("盘点成功", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockTakeByDetailTakesABatchChosenFromTheGoodsBatchesAndRefusesAnotherGoodsInTheCount() throws Exception {
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            AppRun.settle();
            Erp3Application.getInstance().putConfig("batch_key", true); // the rows show their batch
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_inventory_check");
            AppRun.settle();
            int calls = erp.calls.size();
            AppRun.scan("PD19905"); // a bill by detail, nothing counted yet
            AppRun.until(() -> AppRun.shows(page, StockDetailInventoryFragment.class));
            StockDetailInventoryFragment detail = AppRun.fragment(page, StockDetailInventoryFragment.class);

            View scarf = shownRow((ViewGroup) view(AppRun.binding(detail), "mboundView3"), "C-19-03");
            AppRun.tap(((ViewGroup) ((ViewGroup) scarf).getChildAt(3)).getChildAt(0)); // its batch (in the batch row): choose one
            AppRun.until(() -> AppRun.showing(page, SelectBatchNoDialog.class));
            DialogSelectBatchNoBinding choice = AppRun.binding(AppRun.fragment(page, SelectBatchNoDialog.class));
            AppRun.tap(choice.hintText); // the batches it had
            assertEquals(1901, AppRun.answered("wms.GoodsBatch.getHistoryBatchList", calls).getJSONObject(0).getIntValue("spec_id"));
            ViewGroup batches = choice.batchNoList;
            AppRun.tap(shownRow(batches, "B19011"));
            // The chosen batch B19011 appears on a goods row of the view model.
            AppRun.until(() -> detail.getViewModel().getStateValue().getGoodsList().stream().anyMatch(g -> "B19011".equals(g.getBatchNo())));

            AppRun.scan("C-19-03");
            AppRun.scan("6919000000011");
            AppRun.until(() -> AppRun.shows(page, InputGoodsNumDialog.class));
            calls = erp.calls.size();
            AppRun.scan("6919000000028"); // the belt, in the scarf's count
            // The belt is looked up with getSmartGoodsInfo and refused with pd_error_barcode while
            // the scarf's number dialog is open.
            assertEquals("[1,\"6919000000028\"]", AppRun.answered("wms.StockSpec.getSmartGoodsInfo", calls).toJSONString());
            assertEquals(page.getString(R.string.pd_error_barcode), AppRun.toastText());
        } finally {
            // batch_key is turned off whatever the outcome; it is set inside try, so this runs
            // even if opening the page fails.
            Erp3Application.getInstance().putConfig("batch_key", false);
        }
    }

    /** On the detail count: scans the position and the goods, rescans the goods up to the count and confirms it. */
    private void count(Activity page, String position, String barcode, int num) throws Exception {
        AppRun.scan(position);
        AppRun.scan(barcode);
        AppRun.until(() -> AppRun.shows(page, InputGoodsNumDialog.class));
        InputGoodsNumDialog dialog = AppRun.fragment(page, InputGoodsNumDialog.class);
        // The first scan opens the dialog already counting one, so num - 1 more scans reach num;
        // num 2 scans the barcode once more.
        for (int i = 1; i < num; i++) {
            AppRun.scan(barcode);
        }
        AppRun.until(() -> String.valueOf(num).equals(dialog.getViewModel().getStateValue().getNumTextController().getText()));
        // Confirm is the binding-only view mboundView9.
        AppRun.tap(boundView(AppRun.binding(dialog), 9)); // confirm
        AppRun.until(() -> !AppRun.shows(page, InputGoodsNumDialog.class));
    }

    /**
     * The stub's pd_orders row with that pd_id.
     */
    private JSONObject bill(int id) {
        return AppRun.row("pd_orders", "pd_id", id);
    }

    /** On the collection list: scans the position (none: the one scanned last), then the goods, and confirms the number in the popup that opens. */
    private void takeDown(Activity page, String position, String barcode, String num) throws Exception {
        // With a null position the scan is skipped, and the page keeps the position scanned
        // before.
        if (position != null) {
            AppRun.scan(position);
        }
        AppRun.scan(barcode);
        AppRun.until(() -> AppRun.shows(page, CollectDownGoodsVMComponent.class));
        ComponentCollectDownGoodsDbBinding popup = AppRun.binding(AppRun.fragment(page, CollectDownGoodsVMComponent.class));
        // The number goes into the popup's down-number field, and the submit button sends it.
        popup.downNumEdit.setText(num);
        AppRun.tap(view(popup, "submitButton"));
    }

    @Test
    public void conversionShowsTheServersMessageForAnUnknownPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "warehouse_defect_change_undefect");
        int calls = erp.calls.size();

        AppRun.scan("X-99-99");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        // The toast carries the stub's message for the unknown position; it is waited for because
        // it comes after the answer.
        AppRun.until(() -> "货位不存在: X-99-99".equals(AppRun.toastText()));
    }

    /** Scans a goods on the conversion page and enters its number in the dialog that opens. */
    private void enterNumber(Activity page, String barcode, String num, int since) throws Exception {
        AppRun.scan(barcode);
        // Waits for the searchPositionGoods whose third arg is this barcode, from index since on,
        // so an earlier goods' search cannot satisfy the wait.
        AppRun.until(() -> erp.calls.stream().skip(since).anyMatch(c -> "goods.GoodsSpec.searchPositionGoods".equals(c.getString("method"))
                && barcode.equals(c.getJSONArray("args").getString(2))));
        AppRun.settle();
        // The input dialog opens only after the answer, once the requests have ended.
        AppRun.until(() -> AppRun.shows(page, GoodsInfoInputDialog.class));
        GoodsInfoInputDialog dialog = AppRun.fragment(page, GoodsInfoInputDialog.class);
        DialogGoodsInfoInputBinding input = AppRun.binding(dialog);
        input.goodsNumEdit.setText(num);
        AppRun.tap(input.confirmButton);
    }

    /** In the put-up popup that opens for the goods: its number, put up on the collection position C-19-01. */
    private void putUp(Activity page, String num) throws Exception {
        AppRun.until(() -> AppRun.shows(page, CollectUpGoodsVMComponent.class));
        ComponentCollectUpGoodsDbBinding popup = AppRun.binding(AppRun.fragment(page, CollectUpGoodsVMComponent.class));
        // The popup comes filled in with the collection position C-19-01.
        assertEquals("C-19-01", popup.positionNoInput.getText().toString());
        popup.upNumInput.setText(num);
        // Confirm is the binding-only view mboundView7; the wait below returns once the popup has
        // closed.
        AppRun.tap(boundView(popup, 7));
        AppRun.until(() -> !AppRun.shows(page, CollectUpGoodsVMComponent.class));
    }

    /** The row of a list, laid out on the screen, that shows the text (AppRun.shownRows' rows). */
    private static View shownRow(ViewGroup list, String text) {
        // Waits until a shown row contains the text, then returns the first child that is shown,
        // has a visible rectangle on screen and whose texts contain the text. A row that is only
        // in the adapter is never returned.
        AppRun.until(() -> AppRun.shownRows(list).stream().anyMatch(r -> r.contains(text)));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.isShown() && row.getGlobalVisibleRect(new android.graphics.Rect()) && texts(row).contains(text)) {
                return row;
            }
        }
        // Reached only if the row left the screen between the wait and the loop.
        throw new AssertionError(text + " not shown");
    }

    /** The texts a view shows, a line each. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // A hidden TextView adds nothing. A shown one adds its text and a line end, so callers
            // can match a text such as "C-19-01\n4\n".
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder all = new StringBuilder();
        // Goes depth-first over the children in order; a view that is neither a TextView nor a
        // ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The tab of a ViewPagerRoute that a user taps for its page n. */
    private static View tab(View pager, int n) {
        // Reads ViewPagerRoute's private mTabLayout and returns tab n's view. getTabAt returns
        // null for an n out of range, and reading .view from it would then throw.
        return ReflectionHelpers.<TabLayout>getField(pager, "mTabLayout").getTabAt(n).view;
    }

    /** The "fill" button of the move page's goods row at that position (fills in the row's stock to move). */
    private static View fillButton(FragmentMoveGoodsDbBinding move, int position) {
        // Binds the row view to ItemMoveGoodsDbBinding (DataBindingUtil returns the row's binding
        // if one exists) to reach its actionButton.
        return DataBindingUtil.<ItemMoveGoodsDbBinding>bind(AppRun.listRow(move.goodsRecyclerView, position)).actionButton;
    }

    /** A view of a binding that only the binding holds (its mboundView fields). */
    private static View boundView(Object binding, int n) throws ReflectiveOperationException {
        // n is the suffix data binding gave the field, so each number used in the tests must match
        // the layout's generated binding.
        return view(binding, "mboundView" + n);
    }

    private static View view(Object binding, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the binding's own class and not its superclasses.
        // setAccessible lets private fields be read, and a missing name throws
        // NoSuchFieldException.
        java.lang.reflect.Field f = binding.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (View) f.get(binding);
    }

}
