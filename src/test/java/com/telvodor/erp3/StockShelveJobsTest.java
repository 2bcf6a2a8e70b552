/*
 * Robolectric tests that drive each shelving page reached from the main menu, feeding barcode
 * scans and taps through AppRun and checking two things: the requests recorded in erp.calls and
 * the stock rows kept in erp.data. Each test opens a menu item and reads the starting stock
 * counts. It then takes a request-count marker, acts on the page, and checks the arguments of the
 * awaited requests and the stock deltas against the starting counts. Several tests change erp.data
 * (rights, zones, positions, settings, count orders) and undo the change in a finally block,
 * because later tests read the same rows. Private views are reached by reflection through view,
 * and Android's pause, result and resume around dialog activities are replayed by hand.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsShelveNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve.GoodsDownShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve.GoodsUpShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve.SuitePositionNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputViewModel;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.databinding.DialogPurchaseOrderBinding;
import com.telvodor.erp3.databinding.FragmentEmptyPositionBinding;
import com.telvodor.erp3.databinding.FragmentGoodsPonitsBasketAddBinding;
import com.telvodor.erp3.databinding.FragmentGoodsPonitsBasketBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_defect_shelve.DefectGoodsShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.StockinShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_quick_shelve.page_stay_shelve_List.StayShelveGoodsListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_stockin_shelve_dialog.StockinShelveDialogViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveFragment;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.SupplyShelveInDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_supply_shelve.SupplyShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BxoShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket.GoodsPointsBasketFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add.GoodsPointsBasketAddFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add.GoodsPointsBasketAddViewModel;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import erpstub.ErpStubServer;

import java.util.List;

/** The shelving jobs of module_stock (menu 上架下架) from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockShelveJobsTest {

    /**
     * The server handed back by AppRun.standIns. Its calls list records each request with its
     * method and args, and its data object holds the tables (stock, positions, zones, employees,
     * settings, goods_cases) that tests read and edit directly.
     */
    private ErpStubServer erp;

    /**
     * Runs before every test, so each test gets the server object from a fresh AppRun.standIns
     * call.
     */
    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    /**
     * Runs after every test; it is the same AppRun.settle call that open makes between the main
     * menu and its item.
     */
    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * The main menu's item opened by zhang once the menu's own requests are answered (the app refuses a request while
     * another is pending, as a page's first one would be).
     */
    private static Activity open(String tag) throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        // Must come between mainMenu and openMenu: the item's page sends its first request as it
        // opens, and that request would be refused while the menu's own requests are still
        // pending.
        AppRun.settle();
        return AppRun.openMenu(main, tag);
    }

    /**
     * Returns the server's shelve_boxes row for a pack number. The box-list test writes to it and
     * the box test reads position_id from it after a submit, so the tests rely on it being the row
     * the server itself uses.
     */
    private JSONObject box(String packNo) {
        return AppRun.row("shelve_boxes", "pack_no", packNo);
    }

    @Test
    public void boxShelvePutsTheScannedBoxesOnTheScannedPositions() throws Exception {
        // The box shelve page. Its view model's state object is fetched once below, and the
        // AppRun.until conditions poll it, so those waits rely on the same object being updated as
        // scans arrive.
        Activity page = open("shelve_goods_up_by_box");
        BoxShelveViewModel vm = AppRun.fragment(page, BxoShelveFragment.class).getViewModel();
        BoxShelveState state = vm.getStateValue();
        // Starting stock for socks (spec 2101) and coats (spec 2102): at position -2, the
        // from_position_id the submit sends, and at their target positions 2111 and 2112. The
        // assertions at the end compare against these.
        int socks = AppRun.stock(2101, -2);
        int coats = AppRun.stock(2102, -2);
        int socksThere = AppRun.stock(2101, 2111);
        int coatsThere = AppRun.stock(2102, 2112);
        // Request-count marker: only requests recorded after this index belong to the scans below.
        int calls = erp.calls.size();

        AppRun.scan("BX21001");
        // The second box is scanned only after the first search is answered, because the page
        // refuses a new request while one is pending.
        AppRun.answered("wms.StockSpec.searchStockSpec", calls);
        AppRun.scan("BX21002");
        AppRun.until(() -> state.getBoxList().size() == 2);
        AppRun.scan("BX21003");
        // Three boxes give two goods rows, so the box list and the goods list grow on different
        // counts. The wait is on the goods list because its rows are read next.
        AppRun.until(() -> state.getGoodsList().size() == 2);
        // The last search is for the third box, with the fixed arguments 1, 0 and false around the
        // box code.
        assertEquals("[1,\"BX21003\",0,false]", AppRun.lastCall("wms.StockSpec.searchStockSpec").getJSONArray("args").toJSONString());
        // The socks row's shelve number, 20, is the num the submit later sends for them.
        assertEquals(20, state.getGoodsList().get(0).getShelveNum());

        // Focusing row 0's position field first routes the next position scan to the socks row.
        // Without the focus, the scan would not land on a known row.
        state.getPositionControllerList().get(0).requestFocus();
        AppRun.scan("B-21-01");
        AppRun.until(() -> state.getGoodsList().get(0).getPositionId() == 2111);
        // Row 1's field takes the focus in the same way, so B-21-02 (id 2112) goes to the coats.
        state.getPositionControllerList().get(1).requestFocus();
        AppRun.scan("B-21-02");
        AppRun.until(() -> state.getGoodsList().get(1).getPositionId() == 2112);

        // New marker, so that the submit's request is not matched against the scan requests above.
        calls = erp.calls.size();
        // The submit button is a field of the fragment's binding, fetched by reflection through
        // view.
        AppRun.tap(view(AppRun.binding(AppRun.fragment(page, BxoShelveFragment.class)), "submitButton", android.view.View.class));
        JSONArray args = AppRun.answered("wms.StockShelve.upMultiGoods", calls);
        // upMultiGoods args: index 1 is the list of moves and index 2 is a list with one entry per
        // scanned box (three here, checked below). The first move is the socks row.
        JSONObject first = args.getJSONArray(1).getJSONObject(0);
        assertEquals(2101, first.getIntValue("spec_id"));
        assertEquals(-2, first.getIntValue("from_position_id"));
        assertEquals(2111, first.getIntValue("to_position_id"));
        assertEquals(20, first.getIntValue("num"));
        assertEquals(3, args.getJSONArray(2).size());
        // Worked deltas: 20 socks leave -2 and reach 2111, and 6 coats leave -2 and reach 2112.
        // Each side is checked against the counts read before the scans.
        assertEquals(socks - 20, AppRun.stock(2101, -2));
        assertEquals(socksThere + 20, AppRun.stock(2101, 2111));
        assertEquals(coats - 6, AppRun.stock(2102, -2));
        assertEquals(coatsThere + 6, AppRun.stock(2102, 2112));
        // The server also records the box's new position: BX21003 went with the coats to 2112.
        assertEquals(2112, box("BX21003").getIntValue("position_id"));
        // A successful submit clears the page's goods list.
        assertTrue(state.getGoodsList().isEmpty());
    }

    @Test
    public void boxShelveShowsTheServersMessageForAnUnknownBox() throws Exception {
        Activity page = open("shelve_goods_up_by_box");
        // The state object is taken once, before the scan, and read after the answer.
        BoxShelveState state = AppRun.fragment(page, BxoShelveFragment.class).getViewModel().getStateValue();
        int calls = erp.calls.size();

        AppRun.scan("BX29999");
        AppRun.answered("wms.StockSpec.searchStockSpec", calls);
        // The toast shows the message text that the server answered with for the unknown code.
        assertEquals("条码不存在: BX29999", AppRun.toastText());
        // No goods row is added for a failed box lookup.
        assertTrue(state.getGoodsList().isEmpty());
    }

    @Test
    public void boxShelveDropsTheBoxTakenOffTheBoxListOnItsOk() throws Exception {
        box("BX21001").put("position_id", -2); // not yet shelved, whatever ran before
        box("BX21002").put("position_id", -2);
        Activity page = open("shelve_goods_up_by_box");
        BoxShelveState state = AppRun.fragment(page, BxoShelveFragment.class).getViewModel().getStateValue();
        int calls = erp.calls.size();
        // As in the first box test, the second scan waits until the first search is answered.
        AppRun.scan("BX21001");
        AppRun.answered("wms.StockSpec.searchStockSpec", calls);
        AppRun.scan("BX21002");
        AppRun.until(() -> state.getBoxList().size() == 2);

        // The shelve list's row 0 is bound with DataBindingUtil.bind to reach its boxListText
        // view; tapping that view opens the BoxListDialog checked next.
        RecyclerView rows = view(AppRun.binding(AppRun.fragment(page, BxoShelveFragment.class)), "shelveList", RecyclerView.class);
        AppRun.tap(view(androidx.databinding.DataBindingUtil.bind(AppRun.listRow(rows, 0)), "boxListText", android.view.View.class));
        AppRun.until(() -> AppRun.showing(page, BoxListDialog.class));
        // The dialog's root view is kept so that its OK button can be found by text below; that
        // button is not reached through a binding field here.
        android.view.View dialog = AppRun.fragment(page, BoxListDialog.class).getView();
        RecyclerView boxes = view(AppRun.binding(AppRun.fragment(page, BoxListDialog.class)), "recyclerView", RecyclerView.class);
        // Deletes the first box in the dialog's list. The drop only takes effect on OK, which the
        // test taps next.
        AppRun.tap(view(androidx.databinding.DataBindingUtil.bind(AppRun.listRow(boxes, 0)), "deleteIcon", android.view.View.class));
        java.util.ArrayList<android.view.View> ok = new java.util.ArrayList<>();
        // findViewsWithText fills the list with every view showing "OK", and the first match is
        // tapped.
        dialog.findViewsWithText(ok, "OK", android.view.View.FIND_VIEWS_WITH_TEXT);
        AppRun.tap(ok.get(0));
        // The box list goes from two to one, and the goods row keeps one box in its box info list.
        AppRun.until(() -> state.getBoxList().size() == 1);
        assertEquals(1, state.getGoodsList().get(0).getBoxInfoList().size());
    }

    @Test
    public void downShelveThenPutsTheTakenDownGoodsUpOnTheScannedPositions() throws Exception {
        // Down shelve: scan a position, take goods down from it, then switch to the up-shelve page
        // and put them back on other positions.
        Activity page = open("shelve_goods_down");
        int socks = AppRun.stock(2101, 2111);
        int coats = AppRun.stock(2102, 2112);
        int calls = erp.calls.size();
        // B-21-03 holds both socks and coats, so its down list shows two rows.
        AppRun.scan("B-21-03");
        ListView down = page.findViewById(R.id.lv_down_goods);
        AppRun.until(() -> down.getAdapter() != null && down.getAdapter().getCount() == 2);
        // takeDown takes 3 socks and 2 coats down, each through its own number dialog.
        takeDown(page, "6902101000011", 3);
        takeDown(page, "6902102000010", 2);
        // Stock at position 91 is read after the take-down, because that is where the taken-down
        // goods now sit; the put-ups below must draw them from there.
        int tempSocks = AppRun.stock(2101, 91);
        int tempCoats = AppRun.stock(2102, 91);

        // The go-shelf button swaps in the up-shelve fragment. The AppRun.fragment call on the
        // next line requires that fragment to be present.
        AppRun.tap(page.findViewById(R.id.bt_go_shelf));
        AppRun.fragment(page, GoodsUpShelveFragment.class);
        ListView up = page.findViewById(R.id.lv_shelve_list);
        AppRun.until(() -> up.getAdapter() != null && up.getAdapter().getCount() == 2);
        // The zone-bind check is awaited from the first marker, because it is sent as the up page
        // opens.
        AppRun.answered("setting.WarehousePosition.isZoneBindPosition", calls);
        // Default positions are asked for the source -9 and the two taken-down specs in one list.
        assertEquals("[1,1,-9,[2101,2102]]", AppRun.lastCall("wms.StockSpec.getDefaultShelvePositions").getJSONArray("args").toJSONString());

        // Put-up of the socks: the move goes from -9 to B-21-01 (id 2111) with num 3.
        JSONObject moved = putUp(page, "6902101000011", "B-21-01", 3);
        assertEquals(-9, moved.getIntValue("from_position_id"));
        assertEquals(2111, moved.getIntValue("to_position_id"));
        assertEquals(3, moved.getIntValue("num"));
        // A fully shelved goods row leaves the up list, so two rows become one.
        assertEquals(1, up.getAdapter().getCount());
        moved = putUp(page, "6902102000010", "B-21-02", 2);
        assertEquals(2112, moved.getIntValue("to_position_id"));
        assertEquals(2, moved.getIntValue("num"));

        // Worked deltas: 2111 gains 3 socks and 2112 gains 2 coats, while position 91 loses the
        // same 3 and 2.
        assertEquals(socks + 3, AppRun.stock(2101, 2111));
        assertEquals(coats + 2, AppRun.stock(2102, 2112));
        assertEquals(tempSocks - 3, AppRun.stock(2101, 91));
        assertEquals(tempCoats - 2, AppRun.stock(2102, 91));
        // Once both rows are shelved, the page is back on the down-shelve fragment. The page is
        // printed in the failure message.
        assertTrue(AppRun.page(page).toString(), AppRun.page(page) instanceof GoodsDownShelveFragment);
    }

    @Test
    public void downShelveCountsAScannedBoxOfTheGoodsThenPutsItUpByItsBoxCode() throws Exception {
        Activity page = open("shelve_goods_down");
        // Socks at B-21-05 (id 2115), where this test takes them down, and at 2111, where they go
        // back up.
        int socks = AppRun.stock(2101, 2115);
        int socksThere = AppRun.stock(2101, 2111);
        int calls = erp.calls.size();
        AppRun.scan("B-21-05");
        ListView down = page.findViewById(R.id.lv_down_goods);
        AppRun.until(() -> down.getAdapter() != null && down.getAdapter().getCount() == 1);
        // Scanning the goods' barcode opens the number dialog, which starts at 1.
        AppRun.scan("6902101000011");
        Activity dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof GoodsNumDialogActivity);
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause"); // under the dialog screen, as Android does
        AppRun.scan("BX21004"); // a box of 2 of these socks, besides the 1 the dialog starts with
        // The box scan in the dialog looks up the box code with querySmartGoods.
        assertEquals("[1,\"BX21004\"]", AppRun.answered("wms.StockSpec.querySmartGoods", calls).toJSONString());
        AppRun.tap(dialog.findViewById(R.id.btn_confirm));
        // The page is resumed through Activity's performResume(boolean, String), called by
        // reflection, and the downGoods request is awaited only after that.
        AppRun.returnResult(dialog);
        close(dialog);
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "result"));
        JSONArray args = AppRun.answered("wms.StockShelve.downGoods", calls);
        // Worked count: the dialog's 1 plus the box's 2 gives 3 in the down move.
        assertEquals(3, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        // The third argument maps each box code to the count it added.
        assertEquals("{\"BX21004\":2}", args.getJSONObject(2).toJSONString());

        AppRun.tap(page.findViewById(R.id.bt_go_shelf));
        AppRun.fragment(page, GoodsUpShelveFragment.class);
        ListView up = page.findViewById(R.id.lv_shelve_list);
        AppRun.until(() -> up.getAdapter() != null && up.getAdapter().getCount() == 1);
        // Settle and take a new marker, so the up-shelve scans are matched only against their own
        // requests.
        AppRun.settle();
        calls = erp.calls.size();
        AppRun.scan("BX21004"); // the box's code, not the goods' barcode the list holds
        // The up page resolves the box code with smartScanGoods, with the fixed arguments 1, 6 and
        // 0.
        assertEquals("[1,\"BX21004\",6,0]", AppRun.answered("goods.GoodsSpec.smartScanGoods", calls).toJSONString());
        dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof GoodsShelveNumDialogActivity);
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause");
        // The position scan goes into et_goods_belong, so that field takes the focus first.
        dialog.findViewById(R.id.et_goods_belong).requestFocus();
        AppRun.scan("B-21-01");
        // The position's capacity is asked for before the confirm is tapped.
        AppRun.answered("wms.StockSpec.queryPositionCapacity", calls);
        AppRun.tap(dialog.findViewById(R.id.btn_confirm));
        // The moveGoods move is at args index 2, item 0.
        JSONObject moved = AppRun.answered("wms.StockSpec.moveGoods", calls).getJSONArray(2).getJSONObject(0);
        assertEquals(2101, moved.getIntValue("spec_id"));
        assertEquals(2111, moved.getIntValue("to_position_id"));
        // The whole 3 taken down goes up in one move, although the box held 2.
        assertEquals(3, moved.getIntValue("num"));
        AppRun.returnResult(dialog);
        close(dialog);
        // The 3 socks leave B-21-05 (2115) and reach B-21-01 (2111).
        assertEquals(socks - 3, AppRun.stock(2101, 2115));
        assertEquals(socksThere + 3, AppRun.stock(2101, 2111));
    }

    @Test
    public void downShelvePutsUpTheGoodsOfAScannedSuiteTogetherOnThePositionScannedInTheSuiteDialog() throws Exception {
        Activity page = open("shelve_goods_down");
        int calls = erp.calls.size();
        // C-19-09 holds the scarves (1901) and belts (1902), the two parts of the suite scanned
        // later.
        AppRun.scan("C-19-09");
        ListView down = page.findViewById(R.id.lv_down_goods);
        AppRun.until(() -> down.getAdapter() != null && down.getAdapter().getCount() == 2);
        takeDown(page, "6919000000011", 2); // scarves
        takeDown(page, "6919000000028", 4); // belts
        android.view.View taken = page.findViewById(R.id.iv_down_down_goods);
        assertTrue(taken.getWidth() > 0); // the goods taken down, an image button
        AppRun.tap(taken);
        // The tapped image button shows an AlertDialog; its list has one row for each of the two
        // goods taken down.
        androidx.appcompat.app.AlertDialog takenList = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, takenList.getListView().getAdapter().getCount());
        // The list dialog is dismissed before the shelving steps.
        takenList.dismiss();
        // Counts read after the take-down: at position 91, where the goods now wait, and at
        // C-19-10 (id 1910), where the suite goes.
        int scarves = AppRun.stock(1901, 91);
        int belts = AppRun.stock(1902, 91);
        int scarvesThere = AppRun.stock(1901, 1910);
        int beltsThere = AppRun.stock(1902, 1910);

        AppRun.tap(page.findViewById(R.id.bt_go_shelf));
        ListView up = page.findViewById(R.id.lv_shelve_list);
        AppRun.until(() -> up.getAdapter() != null && up.getAdapter().getCount() == 2);
        // The marker moves past the zone-bind check, so the suite scan is matched only against its
        // own requests.
        AppRun.answered("setting.WarehousePosition.isZoneBindPosition", calls);
        calls = erp.calls.size();
        AppRun.scan("6919000000516"); // the set of a scarf and two belts
        assertEquals("[1,\"6919000000516\",6,0]", AppRun.answered("goods.GoodsSpec.smartScanGoods", calls).toJSONString());
        // The suite's detail is fetched by its id, 1951, which comes from the scan's answer.
        assertEquals("[1951]", AppRun.answered("goods.Suite.getDetail", calls).toJSONString());
        Activity dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof SuitePositionNumDialogActivity);
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause"); // under the dialog screen, as Android does
        // The position is scanned into the suite dialog and looked up by its number; the wait
        // below holds until the field shows it.
        AppRun.scan("C-19-10");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        AppRun.until(() -> "C-19-10".equals(((EditText) dialog.findViewById(R.id.et_position_no)).getText().toString()));
        ((EditText) dialog.findViewById(R.id.et_suite_num)).setText("2");
        // Confirm after a suite count of 2, entered on the line above.
        AppRun.tap(dialog.findViewById(R.id.btn_confirm));
        AppRun.returnResult(dialog);
        close(dialog);
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "result"));

        // submitMoveOrder carries one move per part of the suite at args index 2.
        JSONArray moves = AppRun.answered("wms.StockSpec.submitMoveOrder", calls).getJSONArray(2);
        assertEquals(2, moves.size());
        // Worked from the suite (one scarf, two belts) times 2 suites: scarves 1 × 2 = 2 and belts
        // 2 × 2 = 4, both from -9 to 1910.
        assertEquals("1901 -9 1910 2", moves.getJSONObject(0).get("spec_id") + " " + moves.getJSONObject(0).get("from_position_id")
                + " " + moves.getJSONObject(0).get("to_position_id") + " " + moves.getJSONObject(0).get("num"));
        assertEquals("1902 -9 1910 4", moves.getJSONObject(1).get("spec_id") + " " + moves.getJSONObject(1).get("from_position_id")
                + " " + moves.getJSONObject(1).get("to_position_id") + " " + moves.getJSONObject(1).get("num"));
        // Position 91 loses the 2 scarves and 4 belts, and 1910 gains them.
        assertEquals(scarves - 2, AppRun.stock(1901, 91));
        assertEquals(belts - 4, AppRun.stock(1902, 91));
        assertEquals(scarvesThere + 2, AppRun.stock(1901, 1910));
        assertEquals(beltsThere + 4, AppRun.stock(1902, 1910));
        // The success toast is the app's own string resource.
        assertEquals(page.getString(R.string.msg_tips_goods_shelve_success), AppRun.toastText());
    }

    @Test
    public void downShelvePutsASuiteOnlyOnAPositionScannedInTheSuiteDialogNotOnOneTypedOverIt() throws Exception {
        // A position and its stock rows that exist only during this test: 2 scarves and 4 belts at
        // C-19-14 (id 1914).
        JSONObject position = JSONObject.parseObject("{\"position_id\": 1914, \"warehouse_id\": 1, \"zone_id\": 2, \"position_no\": \"C-19-14\"}");
        JSONArray stock = JSONArray.parseArray("[{\"warehouse_id\": 1, \"spec_id\": 1901, \"position_id\": 1914, \"stock_num\": 2},"
                + " {\"warehouse_id\": 1, \"spec_id\": 1902, \"position_id\": 1914, \"stock_num\": 4}]");
        erp.data.getJSONArray("positions").add(position); // only for this test: the other suite test empties C-19-09
        erp.data.getJSONArray("stock").addAll(stock);
        // The finally block removes these rows whatever happens inside.
        try {
            Activity page = open("shelve_goods_down");
            int calls = erp.calls.size();
            AppRun.scan("C-19-14");
            ListView down = page.findViewById(R.id.lv_down_goods);
            AppRun.until(() -> down.getAdapter() != null && down.getAdapter().getCount() == 2);
            takeDown(page, "6919000000011", 2); // scarves
            takeDown(page, "6919000000028", 4); // belts
            AppRun.tap(page.findViewById(R.id.bt_go_shelf));
            ListView up = page.findViewById(R.id.lv_shelve_list);
            AppRun.until(() -> up.getAdapter() != null && up.getAdapter().getCount() == 2);
            calls = erp.calls.size();
            AppRun.scan("6919000000516"); // the set of a scarf and two belts
            AppRun.answered("goods.Suite.getDetail", calls);
            Activity dialog = AppRun.follow(page);
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause");
            // A scanned position fills et_position_no; the wait holds until the field shows
            // C-19-10.
            AppRun.scan("C-19-10");
            EditText positionNo = dialog.findViewById(R.id.et_position_no);
            AppRun.until(() -> "C-19-10".equals(positionNo.getText().toString()));
            positionNo.setText("C-19-14"); // typed over the scanned one: not looked up
            ((EditText) dialog.findViewById(R.id.et_suite_num)).setText("2");
            AppRun.tap(dialog.findViewById(R.id.btn_confirm));
            // Typing over the field does not give the dialog a position, so confirm leaves the
            // dialog open.
            assertFalse("the suites went to the scanned C-19-10", dialog.isFinishing());
            // The dialog asks for a position with this toast instead of sending anything.
            assertEquals("请输入货位", AppRun.toastText());

            AppRun.scan("C-19-14"); // back where they came from
            // After the real scan of C-19-14, confirm goes through.
            AppRun.tap(dialog.findViewById(R.id.btn_confirm));
            AppRun.returnResult(dialog);
            close(dialog);
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performResume",
                    ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "result"));
            JSONArray moves = AppRun.answered("wms.StockSpec.submitMoveOrder", calls).getJSONArray(2);
            // Both parts of the suite go to 1914.
            assertEquals(1914, moves.getJSONObject(0).getIntValue("to_position_id"));
            assertEquals(1914, moves.getJSONObject(1).getIntValue("to_position_id"));
        } finally {
            // Every stock row at 1914 is removed, including any rows the moves added there, and
            // then the position itself.
            erp.data.getJSONArray("stock").removeIf(r -> ((JSONObject) r).getIntValue("position_id") == 1914);
            erp.data.getJSONArray("positions").remove(position);
        }
    }

    @Test
    public void downShelveRefusesAScannedSuiteWhosePartsWereNotAllTakenDown() throws Exception {
        Activity page = open("shelve_goods_down");
        int calls = erp.calls.size();
        AppRun.scan("C-19-09");
        ListView down = page.findViewById(R.id.lv_down_goods);
        AppRun.until(() -> down.getAdapter() != null && down.getAdapter().getCount() == 2);
        // Only the scarves go down, so the suite's belts are missing from the up list.
        takeDown(page, "6919000000011", 2); // scarves only, no belts
        AppRun.tap(page.findViewById(R.id.bt_go_shelf));
        ListView up = page.findViewById(R.id.lv_shelve_list);
        AppRun.until(() -> up.getAdapter() != null && up.getAdapter().getCount() == 1);
        calls = erp.calls.size();
        AppRun.scan("6919000000516"); // the set of a scarf and two belts
        AppRun.answered("goods.Suite.getDetail", calls);
        // follow returns the page itself: no dialog screen opened for the suite.
        assertSame(page, AppRun.follow(page));
        // The page tells the user it has no such goods instead.
        assertEquals(page.getString(R.string.msg_tips_no_such_goods), AppRun.toastText());
        putUp(page, "6919000000011", "C-19-09", 2); // back where they came from
    }

    @Test
    public void downShelveQuickCountOfALongPressedGoodsAddsAScannedBoxAndItsBarcodeAndBooksTheCount() throws Exception {
        Activity page = open("shelve_goods_down");
        int calls = erp.calls.size();
        // C-19-10 (id 1910) is the position being counted.
        AppRun.scan("C-19-10");
        ListView down = page.findViewById(R.id.lv_down_goods);
        // The wait is on child views and not only on the adapter count, because longPress needs a
        // laid-out row view.
        AppRun.until(() -> down.getAdapter() != null && down.getChildCount() > 0);
        // The finally block removes the count orders at 1910 even if an assertion fails.
        try {
            longPress(down.getChildAt(0)); // the scarves: a quick count
            Activity dialog = AppRun.follow(page);
            assertTrue(dialog.getClass().getName(), dialog instanceof FastQcDialogActivity);
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause"); // under the dialog screen, as Android does
            assertTrue(dialog.findViewById(R.id.iv_close).getWidth() > 0); // the dialog's close button shows
            AppRun.scan("BX19001"); // a box of 3 scarves
            // The box code is resolved with scanSmartGoods before the piece scan.
            assertEquals("[1,\"BX19001\"]", AppRun.answered("goods.GoodsSpec.scanSmartGoods", calls).toJSONString());
            AppRun.scan("6919000000011"); // and one more scarf
            // Worked count: box 3 plus one scarf gives 4 in the scan field.
            assertEquals("4", ((EditText) dialog.findViewById(R.id.scan_edit)).getText().toString());
            AppRun.tap(dialog.findViewById(R.id.confirm_button));

            // submitQc args: index 0 names the position, and index 1 holds one line per goods with
            // its new count and its boxes.
            JSONArray qc = AppRun.answered("wms.StockSpec.submitQc", calls);
            assertEquals(1910, qc.getJSONObject(0).getIntValue("position_id"));
            assertEquals(4, qc.getJSONArray(1).getJSONObject(0).getIntValue("new_num"));
            assertEquals("{\"BX19001\":3}", qc.getJSONArray(1).getJSONObject(0).getJSONObject("pack_num_map").toJSONString());
            // The stock at 1910 becomes 4 outright: a count sets the stock rather than adding to
            // it.
            assertEquals(4, AppRun.stock(1901, 1910));
            AppRun.returnResult(dialog);
            close(dialog);
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performResume",
                    ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "result"));
            // After the page resumes, the row's stock text shows the booked count of 4.
            AppRun.idle();
            assertEquals("4", ((TextView) down.getChildAt(0).findViewById(R.id.tv_stock_num_down_goods_shelve)).getText().toString());
        } finally {
            erp.data.getJSONArray("stock_qc_orders").removeIf(o -> ((JSONObject) o).getIntValue("position_id") == 1910); // the stock check page reads the last count
        }
    }

    @Test
    public void downShelveQuickCountOfALoosePieceThenABoxBooksTheBoxAtItsOwnCount() throws Exception {
        Activity page = open("shelve_goods_down");
        int calls = erp.calls.size();
        AppRun.scan("C-19-10");
        ListView down = page.findViewById(R.id.lv_down_goods);
        AppRun.until(() -> down.getAdapter() != null && down.getChildCount() > 0);
        try {
            longPress(down.getChildAt(0)); // the scarves: a quick count
            Activity dialog = AppRun.follow(page);
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause");
            // The reverse order of the test above: a loose scarf first, then the box.
            AppRun.scan("6919000000011"); // one loose scarf
            AppRun.scan("BX19001"); // then a box of 3 scarves
            AppRun.answered("goods.GoodsSpec.scanSmartGoods", calls);
            // 1 + 3 = 4 again, so the order of the scans does not change the total.
            assertEquals("4", ((EditText) dialog.findViewById(R.id.scan_edit)).getText().toString());
            AppRun.tap(dialog.findViewById(R.id.confirm_button));

            JSONArray qc = AppRun.answered("wms.StockSpec.submitQc", calls);
            assertEquals(4, qc.getJSONArray(1).getJSONObject(0).getIntValue("new_num"));
            // The box is still booked at its own count of 3, not at the running total it was added
            // to.
            assertEquals("{\"BX19001\":3}", qc.getJSONArray(1).getJSONObject(0).getJSONObject("pack_num_map").toJSONString());
            AppRun.returnResult(dialog);
            close(dialog);
        } finally {
            erp.data.getJSONArray("stock_qc_orders").removeIf(o -> ((JSONObject) o).getIntValue("position_id") == 1910);
        }
    }

    @Test
    public void locatedShelvePutsTheScannedGoodsFromPurchaseOnTheScannedPosition() throws Exception {
        // Located shelve: one position scanned, then any number of goods scanned onto it, and one
        // submit.
        Activity page = open("shelve_goods_up_position");
        int socks = AppRun.stock(2101, -2);
        int coats = AppRun.stock(2102, -2);
        int socksThere = AppRun.stock(2101, 2111);
        int coatsThere = AppRun.stock(2102, 2111);
        int calls = erp.calls.size();

        // B-21-01 (id 2111) is looked up by its number before any goods.
        AppRun.scan("B-21-01");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        // Socks are scanned twice and coats once, each scan waiting for its own detail request.
        for (String barcode : new String[]{"6902101000011", "6902101000011", "6902102000010"}) {
            int before = erp.calls.size();
            AppRun.scan(barcode);
            AppRun.answered("wms.StockShelve.getShelveGoodsDetails", before);
        }
        // The last detail request is for the coats (2102) from source -2.
        assertEquals("[1,2,2102,-2]", AppRun.lastCall("wms.StockShelve.getShelveGoodsDetails").getJSONArray("args").toJSONString());

        AppRun.tap(page.findViewById(R.id.btn_submit));
        JSONArray details = AppRun.answered("wms.stockin.Base.submitPositionStockIn", calls).getJSONArray(1);
        // The two sock scans make one line, so there are two lines, not three.
        assertEquals(2, details.size());
        assertEquals(2101, details.getJSONObject(0).getIntValue("spec_id"));
        assertEquals(-2, details.getJSONObject(0).getIntValue("from_position_id"));
        assertEquals(2111, details.getJSONObject(0).getIntValue("to_position_id"));
        // Socks: 2 from -2 to 2111; the next line, coats, has 1.
        assertEquals(2, details.getJSONObject(0).getIntValue("num"));
        assertEquals(1, details.getJSONObject(1).getIntValue("num"));
        // Worked deltas: -2 loses 2 socks and 1 coat, and 2111 gains the same.
        assertEquals(socks - 2, AppRun.stock(2101, -2));
        assertEquals(coats - 1, AppRun.stock(2102, -2));
        assertEquals(socksThere + 2, AppRun.stock(2101, 2111));
        assertEquals(coatsThere + 1, AppRun.stock(2102, 2111));
        // After submit, the hint text goes back to asking for a position.
        assertEquals(page.getString(R.string.text_need_input_position), ((TextView) page.findViewById(R.id.id_tv_inform)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void locatedShelveShowsTheStockAtTheSourceChosenAfterTheGoodsWereScanned() throws Exception {
        Activity page = open("shelve_goods_up_position");
        int calls = erp.calls.size();
        AppRun.scan("B-21-01");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        AppRun.scan("6902101000011");
        AppRun.answered("wms.StockShelve.getShelveGoodsDetails", calls);

        AppRun.tap(page.findViewById(R.id.goods_source)); // the goods' source: its list of nine
        // The bottom dialog's binding is typed as DialogPurchaseOrderBinding to reach its
        // recyclerView.
        RecyclerView sources = AppRun.<DialogPurchaseOrderBinding>binding(AppRun.fragment(page, BottomListSingleSelectDialog.class)).recyclerView;
        AppRun.until(() -> AppRun.shownRows(sources).size() == 9);
        AppRun.tap(sources.findViewHolderForAdapterPosition(8).itemView); // the last one (-5)
        // Choosing the source asks for the stock of the scanned spec at -5.
        assertEquals("[1,2,-5,[2101]]", AppRun.answered("wms.StockShelve.getShelveGoodsStock", calls).toJSONString());
        List<String> rows = AppRun.shownRows(page.findViewById(R.id.rv_stockin_goods));
        // The goods row's text starts with the stock at -5, followed by a newline.
        assertTrue(rows.toString(), rows.get(0).startsWith(AppRun.stock(2101, -5) + "\n")); // the stock there
    }

    @Test
    public void singleGoodsShelvePutsEachScannedGoodsWithItsNumberOnTheScannedPosition() throws Exception {
        Activity page = open("shelve_goods_up_single");
        SingleGoodsShelveFragment shelve = AppRun.fragment(page, SingleGoodsShelveFragment.class);
        // The page is ready once its target zone text is filled in.
        AppRun.until(() -> view(shelve, "tvToZone", TextView.class).getText().length() > 0);
        AppRun.settle(); // the zone's bind flag has come
        int socks = AppRun.stock(2101, -2);
        int coats = AppRun.stock(2102, -2);
        int socksThere = AppRun.stock(2101, 2112);
        int coatsThere = AppRun.stock(2102, 2112);

        // Socks: 4 onto B-21-02 (id 2112) from -2. The batch_id sent is 2101.
        JSONObject moved = shelveOne(shelve, "6902101000011", 4, "B-21-02");
        assertEquals(2101, moved.getIntValue("spec_id"));
        assertEquals(-2, moved.getIntValue("from_position_id"));
        assertEquals(2112, moved.getIntValue("to_position_id"));
        assertEquals(4, moved.getIntValue("num"));
        assertEquals(2101, moved.getIntValue("batch_id"));
        // Coats: 3 onto the same position.
        moved = shelveOne(shelve, "6902102000010", 3, "B-21-02");
        assertEquals(2102, moved.getIntValue("spec_id"));
        assertEquals(3, moved.getIntValue("num"));

        // Worked deltas: -2 loses 4 socks and 3 coats, and 2112 gains them.
        assertEquals(socks - 4, AppRun.stock(2101, -2));
        assertEquals(coats - 3, AppRun.stock(2102, -2));
        assertEquals(socksThere + 4, AppRun.stock(2101, 2112));
        assertEquals(coatsThere + 3, AppRun.stock(2102, 2112));
        // With both goods shelved, the page shows its empty view.
        assertEquals(android.view.View.VISIBLE, view(shelve, "tvEmptyView", android.view.View.class).getVisibility());
    }

    @Test
    public void singleGoodsShelveCountsAScannedBoxOfTheGoodsAndPutsThemDefectiveOnTheScannedPosition() throws Exception {
        // The right is added to the account's live rights array.
        JSONArray rights = AppRun.row("employees", "account", "zhang").getJSONArray("rights");
        rights.add("pda_stock_stockin_shelve_defect_change_defect"); // the page shows its defective shelve button with this right
        Activity page;
        // The right is removed as soon as the page has opened. The defect button is then used with
        // the right already gone, so the test relies on the page reading it only while opening.
        try {
            page = open("shelve_goods_up_single");
        } finally {
            rights.remove("pda_stock_stockin_shelve_defect_change_defect");
        }
        SingleGoodsShelveFragment shelve = AppRun.fragment(page, SingleGoodsShelveFragment.class);
        AppRun.until(() -> view(shelve, "tvToZone", TextView.class).getText().length() > 0);
        AppRun.settle();
        int socks = AppRun.stock(2101, -2);
        // Defective socks at 2112, read with the four-argument AppRun.stock that the defect tests
        // use.
        int defectThere = AppRun.stock(1, 2101, 2112, true);
        int calls = erp.calls.size();
        AppRun.scan("6902101000011");
        // The barcode is looked up first, then the position and its capacity.
        AppRun.answered("goods.Barcode.getStockSpecByBarcode", calls);
        AppRun.scan("B-21-02");
        AppRun.answered("wms.StockSpec.getPositionCapacity", calls);

        AppRun.scan("6902101000011"); // one pair of these socks, then a box of 2
        AppRun.scan("BX21004");
        // The box code is resolved by getSmartGoodsByBarcode.
        assertEquals("[1,\"BX21004\"]", AppRun.answered("goods.Barcode.getSmartGoodsByBarcode", calls).toJSONString());
        // The loose pair stays in edtNum (1) and the box's 2 in edtPackNum.
        assertEquals("1", view(shelve, "edtNum", EditText.class).getText().toString());
        assertEquals("2", view(shelve, "edtPackNum", EditText.class).getText().toString()); // the box's count, still in its own field
        AppRun.tap(view(shelve, "btnSubmitDefect", android.view.View.class)); // shelve as defective
        JSONObject moved = AppRun.answered("wms.StockSpec.submitDefectChange", calls).getJSONArray(1).getJSONObject(0);
        assertEquals(2101, moved.getIntValue("spec_id"));
        assertEquals(-2, moved.getIntValue("from_position_id"));
        assertEquals(2112, moved.getIntValue("to_position_id"));
        // Worked: 1 + 2 = 3 in the defect change, from -2 to 2112.
        assertEquals(3, moved.getIntValue("num"));
        assertEquals(socks - 3, AppRun.stock(2101, -2));
        // Stock at -2 loses the 3 and the defective stock at 2112 gains them.
        assertEquals(defectThere + 3, AppRun.stock(1, 2101, 2112, true));
        assertEquals(page.getString(R.string.success_submit), AppRun.toastText());
    }

    @Test
    public void defectShelvePutsTheScannedDefectiveGoodsOnTheScannedPosition() throws Exception {
        Activity page = open("shelve_goods_up_defect");
        DefectGoodsShelveFragment shelve = AppRun.fragment(page, DefectGoodsShelveFragment.class);
        AppRun.until(() -> view(shelve, "tvToZone", TextView.class).getText().length() > 0);
        AppRun.settle(); // the zone's bind flag has come
        // Defective counts at -2 and at B-21-03 (id 2113), plus the non-defective coats at 2113,
        // which must not change.
        int coats = AppRun.stock(1, 2102, -2, true);
        int socks = AppRun.stock(1, 2101, -2, true);
        int coatsThere = AppRun.stock(1, 2102, 2113, true);
        int socksThere = AppRun.stock(1, 2101, 2113, true);
        int sound = AppRun.stock(2102, 2113);

        // Coats: 2 onto B-21-03 with the defect flag set.
        JSONObject moved = defectOne(shelve, "6902102000010", 2, "B-21-03");
        assertTrue(moved.getBooleanValue("defect"));
        assertEquals(2102, moved.getIntValue("spec_id"));
        assertEquals(-2, moved.getIntValue("from_position_id"));
        assertEquals(2113, moved.getIntValue("to_position_id"));
        assertEquals(2, moved.getIntValue("num"));
        // Socks: 1 onto the same position, with batch_id 2101.
        moved = defectOne(shelve, "6902101000011", 1, "B-21-03");
        assertEquals(2101, moved.getIntValue("batch_id"));
        assertEquals(1, moved.getIntValue("num"));

        assertEquals(coats - 2, AppRun.stock(1, 2102, -2, true));
        assertEquals(socks - 1, AppRun.stock(1, 2101, -2, true));
        assertEquals(coatsThere + 2, AppRun.stock(1, 2102, 2113, true));
        assertEquals(socksThere + 1, AppRun.stock(1, 2101, 2113, true));
        // The non-defective coats at 2113 are untouched by the defective shelve.
        assertEquals(sound, AppRun.stock(2102, 2113));
        assertEquals(android.view.View.VISIBLE, view(shelve, "tvEmptyView", android.view.View.class).getVisibility());
    }

    /** On the defective goods page: scans the goods, the position (its field has the focus), enters the number, submits and confirms. */
    private JSONObject defectOne(DefectGoodsShelveFragment shelve, String barcode, int num, String positionNo) throws InterruptedException {
        // Marker for this goods' requests; all three awaited calls below count from it.
        int calls = erp.calls.size();
        AppRun.scan(barcode);
        AppRun.answered("goods.GoodsSpec.searchStockGoods", calls);
        // After the goods lookup the position field has the focus, so the next scan fills it.
        assertTrue(view(shelve, "tvRecommendPos", EditText.class).isFocused());
        AppRun.scan(positionNo);
        AppRun.answered("wms.StockSpec.getPositionCapacity", calls);
        view(shelve, "edtNum", EditText.class).setText(String.valueOf(num));
        AppRun.tap(view(shelve, "btnSubmitShelve", android.view.View.class));
        // The confirm dialog's positive button is found on the latest shown dialog.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        // shelveGoods carries the move at args index 2, item 0.
        return AppRun.answered("wms.StockSpec.shelveGoods", calls).getJSONArray(2).getJSONObject(0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void planShelveTakesTheScannedGoodsThenPutsEachOnTheScannedPosition() throws Exception {
        Activity page = open("shelve_goods_up_plan");
        PlanShelveChooseViewModel choose = AppRun.fragment(page, PlanShelveChooseFragment.class).getViewModel();
        // The choose page is ready once its current zone is set; the settle that follows lets its
        // remaining requests finish.
        AppRun.until(() -> choose.getStateValue().getCurrentZone() != null);
        AppRun.settle();
        int socks = AppRun.stock(2101, -2);
        int coats = AppRun.stock(2102, -2);
        int socksThere = AppRun.stock(2101, 2111);
        int coatsThere = AppRun.stock(2102, 2112);
        // Each barcode is scanned only after the previous search is answered.
        for (String barcode : new String[]{"6902101000011", "6902102000010"}) {
            int calls = erp.calls.size();
            AppRun.scan(barcode);
            AppRun.answered("wms.StockSpec.searchGoodsByBarcode", calls);
        }
        assertEquals(2, choose.getStateValue().getGoodsList().size());

        // The marker is taken before the move to the shelving page.
        int calls = erp.calls.size();
        shadowOf(page).clickMenuItem(5); // 提交: to the shelving page
        AppRun.idle();
        PlanShelveGoodsViewModel goods = AppRun.fragment(page, PlanShelveGoodsFragment.class).getViewModel();
        AppRun.until(() -> goods.getStateValue().getShelveGoodsList().size() == 2);
        AppRun.settle();
        // The shelving page asks for positions of both specs from source -2.
        assertEquals("[1,1,-2,[2101,2102]]", AppRun.lastCall("wms.StockShelve.queryShelvePositions").getJSONArray("args").toJSONString());
        // mboundView5 is a binding field with no public accessor, fetched by reflection.
        List<String> rows = AppRun.shownRows(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, PlanShelveGoodsFragment.class)), "mboundView5"));
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(1).contains("XL")); // both goods shown on the 360x640dp screen

        // Socks: 2 onto B-21-01 (id 2111).
        JSONObject moved = planOne(page, "6902101000011", "B-21-01", 2);
        assertEquals(2101, moved.getIntValue("spec_id"));
        assertEquals(-2, moved.getIntValue("from_position_id"));
        assertEquals(2111, moved.getIntValue("to_position_id"));
        assertEquals(2, moved.getIntValue("num"));
        // Coats: 1 onto B-21-02 (id 2112).
        moved = planOne(page, "6902102000010", "B-21-02", 1);
        assertEquals(2112, moved.getIntValue("to_position_id"));
        assertEquals(1, moved.getIntValue("num"));

        // Worked deltas: -2 loses 2 socks and 1 coat, which 2111 and 2112 gain.
        assertEquals(socks - 2, AppRun.stock(2101, -2));
        assertEquals(coats - 1, AppRun.stock(2102, -2));
        assertEquals(socksThere + 2, AppRun.stock(2101, 2111));
        assertEquals(coatsThere + 1, AppRun.stock(2102, 2112));
    }

    @Test
    public void planShelveTakesTheGoodsOfTheEnteredOrdersAndOfTheScannedCase() throws Exception {
        Activity page = open("shelve_goods_up_plan");
        PlanShelveChooseViewModel choose = AppRun.fragment(page, PlanShelveChooseFragment.class).getViewModel();
        AppRun.until(() -> choose.getStateValue().getCurrentZone() != null);
        AppRun.settle();
        int scarves = AppRun.stock(2121, -2);
        int scarvesThere = AppRun.stock(2121, 2111);
        int calls = erp.calls.size();
        shadowOf(page).clickMenuItem(2); // by order: the order numbers scanned into its prompt
        AppRun.idle();
        // Both order numbers are scanned into the prompt before it is confirmed.
        AppRun.scan("RK21001");
        AppRun.scan("RK21002");
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, CommonPromptDialog.class)), "ensureButton"));
        // The numbers go to the server joined with a comma after each one: "RK21001," then
        // "RK21002,".
        assertEquals("[1,1,\"RK21001,RK21002,\"]", AppRun.answered("wms.StockShelve.queryShelveOrder", calls).toJSONString());
        // The two orders give two goods.
        AppRun.until(() -> choose.getStateValue().getGoodsList().size() == 2);
        shadowOf(page).clickMenuItem(4); // by case: the case scanned
        AppRun.idle();
        AppRun.scan("XH21001");
        assertEquals("[1,\"XH21001\"]", AppRun.answered("wms.GoodsCase.queryCaseGoods", calls).toJSONString());
        // The case adds a third goods, the scarves, with a number of 4.
        AppRun.until(() -> choose.getStateValue().getGoodsList().size() == 3);
        assertEquals(4, choose.getStateValue().getGoodsList().get(2).getNum());

        shadowOf(page).clickMenuItem(5);
        AppRun.idle();
        PlanShelveGoodsViewModel goods = AppRun.fragment(page, PlanShelveGoodsFragment.class).getViewModel();
        AppRun.until(() -> goods.getStateValue().getShelveGoodsList().size() == 3);
        AppRun.settle();
        // All three specs are asked for positions in one request.
        assertEquals("[1,1,-2,[2101,2102,2121]]", AppRun.lastCall("wms.StockShelve.queryShelvePositions").getJSONArray("args").toJSONString());
        // The scarves (2121): 4 onto B-21-01 (id 2111).
        JSONObject moved = planOne(page, "6902121000017", "B-21-01", 4);
        assertEquals(2121, moved.getIntValue("spec_id"));
        assertEquals(4, moved.getIntValue("num"));
        // -2 loses the 4 scarves and 2111 gains them.
        assertEquals(scarves - 4, AppRun.stock(2121, -2));
        assertEquals(scarvesThere + 4, AppRun.stock(2121, 2111));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void planShelveSortsTheScannedGoodsIntoTheBasketsOfTheirAisles() throws Exception {
        Activity page = open("shelve_goods_up_plan");
        PlanShelveChooseViewModel choose = AppRun.fragment(page, PlanShelveChooseFragment.class).getViewModel();
        AppRun.until(() -> choose.getStateValue().getCurrentZone() != null);
        AppRun.settle();
        int calls = erp.calls.size();
        shadowOf(page).clickMenuItem(3); // points baskets: the zone's aisles shared out over the scanned empty cases
        // The zone's aisles are fetched before any case is scanned.
        assertEquals("[1,1]", AppRun.answered("wms.StockShelve.queryZoneAisles", calls).toJSONString());
        GoodsPointsBasketAddViewModel cases = AppRun.fragment(page, GoodsPointsBasketAddFragment.class).getViewModel();
        // Each case scan waits for its own answer before the next one.
        for (String caseNo : new String[]{"XH21002", "XH21003"}) {
            int before = erp.calls.size();
            AppRun.scan(caseNo);
            AppRun.answered("wms.GoodsCase.scan", before);
        }
        AppRun.until(() -> cases.getStateValue().getCaseList().size() == 2);
        FragmentGoodsPonitsBasketAddBinding casesPage = AppRun.binding(AppRun.fragment(page, GoodsPointsBasketAddFragment.class));
        assertEquals(List.of("1\nXH21002\n", "2\nXH21003\n"), AppRun.shownRows(casesPage.caseGrid)); // the scanned cases on the 360x640dp screen
        // Tapping pointsText moves on to the basket page.
        AppRun.tap(casesPage.pointsText);
        AppRun.fragment(page, GoodsPointsBasketFragment.class);
        // One goods with the first barcode and two with the second; each scan waits for its own
        // answer.
        for (String barcode : new String[]{"6901234567892", "6920000020011", "6920000020011"}) {
            int before = erp.calls.size();
            AppRun.scan(barcode);
            AppRun.answered("wms.GoodsCase.queryCaseGoods", before);
        }
        // The last lookup is for the second barcode, with a false flag after it.
        assertEquals("[1,1,\"6920000020011\",false]", AppRun.lastCall("wms.GoodsCase.queryCaseGoods").getJSONArray("args").toJSONString());
        FragmentGoodsPonitsBasketBinding basketPage = AppRun.binding(AppRun.fragment(page, GoodsPointsBasketFragment.class));
        // Row 1 reads: slot 2, case XH21003, its aisles, and 2 goods, from the two scans of the
        // second barcode.
        assertEquals("2\nXH21003\nA-22,S-25,T-20\n2\n", AppRun.shownRows(basketPage.rlCase).get(1)); // the case, its aisles, the goods put in

        shadowOf(page).clickMenuItem(1); // 确认提交
        AppRun.idle();
        calls = erp.calls.size();
        // The confirmation dialog's ensureButton is tapped after a new marker, so batchShelve is
        // matched only against the submit.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray lines = AppRun.answered("wms.GoodsCase.batchShelve", calls).getJSONArray(1);
        assertEquals(2, lines.size());
        for (int i = 0; i < 2; i++) { // case, goods, number: each goods in the case of its aisle (A-01, T-20)
            JSONObject line = lines.getJSONObject(i);
            // Worked lines: case 2132 gets spec 101 × 1 (one scan), and case 2133 gets spec 2001 ×
            // 2 (two scans).
            assertEquals(i == 0 ? "2132 101 1" : "2133 2001 2", line.get("case_id") + " " + line.get("spec_id") + " " + line.get("num"));
        }
        // The server's case rows now hold these goods.
        assertEquals("[{\"spec_id\":101,\"num\":1}]", basketGoods("XH21002"));
        assertEquals("[{\"spec_id\":2001,\"num\":2}]", basketGoods("XH21003"));
        // After the submit the page returns to the choose page.
        AppRun.until(() -> AppRun.page(page) instanceof PlanShelveChooseFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void planShelveRefusesToSubmitABasketWithNoGoodsInIt() throws Exception {
        Activity page = open("shelve_goods_up_plan");
        PlanShelveChooseViewModel choose = AppRun.fragment(page, PlanShelveChooseFragment.class).getViewModel();
        AppRun.until(() -> choose.getStateValue().getCurrentZone() != null);
        AppRun.settle();
        // The marker is taken before the baskets menu item.
        int calls = erp.calls.size();
        shadowOf(page).clickMenuItem(3); // points baskets
        AppRun.answered("wms.StockShelve.queryZoneAisles", calls);
        GoodsPointsBasketAddViewModel cases = AppRun.fragment(page, GoodsPointsBasketAddFragment.class).getViewModel();
        for (String caseNo : new String[]{"XH21002", "XH21003"}) {
            int before = erp.calls.size();
            AppRun.scan(caseNo);
            AppRun.answered("wms.GoodsCase.scan", before);
        }
        // Both cases are in place before moving on to the baskets.
        AppRun.until(() -> cases.getStateValue().getCaseList().size() == 2);
        FragmentGoodsPonitsBasketAddBinding casesPage = AppRun.binding(AppRun.fragment(page, GoodsPointsBasketAddFragment.class));
        AppRun.tap(casesPage.pointsText);
        GoodsPointsBasketFragment basket = AppRun.fragment(page, GoodsPointsBasketFragment.class);
        calls = erp.calls.size();
        AppRun.scan("6901234567892"); // into XH21002 (aisle A-01); XH21003 stays empty
        AppRun.answered("wms.GoodsCase.queryCaseGoods", calls);

        basket.getViewModel().confirmSubmit(1); // the empty XH21003's own submit
        AppRun.idle();
        // No confirmation dialog appears for the empty case.
        assertFalse(AppRun.showing(page, MessageDialog.class)); // no confirmation to send it
        // Both cases stay listed.
        assertEquals(2, basket.getViewModel().getStateValue().getCaseList().size());
        // The server's row for XH21003 stays empty.
        assertEquals("[]", basketGoods("XH21003"));
    }

    @Test
    public void planShelvePutsAScannedGoodsThatThePageDoesNotListFromItsSourceOnTheScannedPosition() throws Exception {
        Activity page = open("shelve_goods_up_plan");
        // The socks are on the shelving page. The coats are read before they are scanned.
        PlanShelveGoodsViewModel goods = planSocks(page);
        int coats = AppRun.stock(2102, -2);
        int coatsThere = AppRun.stock(2102, 2112);

        int calls = erp.calls.size();
        AppRun.scan("6902102000010"); // not on the page: its rows waiting at the source
        // The coats' rows waiting at source -2 are fetched because the page does not list them.
        assertEquals("[1,1,2102,-2]", AppRun.answered("wms.StockShelve.querySpecShelveDetails", calls).toJSONString());
        ShelveInputViewModel input = AppRun.fragment(page, ShelveInputDialog.class).getViewModel();
        // Focusing the dialog's position field routes the scan into it.
        input.getStateValue().getPositionController().requestFocus();
        AppRun.scan("B-21-02");
        AppRun.answered("wms.StockShelve.getPositionAndCapacityInfo", calls);
        // The number is set before the submit button is tapped.
        input.getStateValue().getNumController().setText("2");
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, ShelveInputDialog.class)), "submitButton"));
        // The move at args index 2: coats onto B-21-02 (id 2112).
        JSONObject moved = AppRun.answered("wms.StockShelve.submitShelve", calls).getJSONArray(2).getJSONObject(0);
        assertEquals(2102, moved.getIntValue("spec_id"));
        assertEquals(2112, moved.getIntValue("to_position_id"));
        // Worked deltas: -2 loses 2 coats and 2112 gains 2.
        assertEquals(coats - 2, AppRun.stock(2102, -2));
        assertEquals(coatsThere + 2, AppRun.stock(2102, 2112));
        // The page's list holds two rows after this, one more than the one planSocks waited for.
        assertEquals(2, goods.getStateValue().getShelveGoodsList().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void planShelveFindsTheEmptyPositionsOfAScannedPositionsAisle() throws Exception {
        Activity page = open("shelve_goods_up_plan");
        planSocks(page);
        shadowOf(page).clickMenuItem(2); // the toolbar's empty positions
        AppRun.idle();
        EmptyPositionFragment empty = AppRun.fragment(page, EmptyPositionFragment.class);
        int calls = erp.calls.size();
        // An unknown position first: the server's message appears on screen, and the text is shown
        // if the check fails.
        AppRun.scan("B-29-99");
        AppRun.answered("wms.StockSpec.recentEmptyPosition", calls);
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("货位不存在: B-29-99"));
        calls = erp.calls.size();
        AppRun.scan("B-21-01");
        // A known position is sent to recentEmptyPosition by its number.
        assertEquals("[1,\"B-21-01\"]", AppRun.answered("wms.StockSpec.recentEmptyPosition", calls).toJSONString());
        List<String> rows = AppRun.shownRows(AppRun.<FragmentEmptyPositionBinding>binding(empty).recyclerView);
        // B-21-04 is listed with its size text.
        assertTrue(rows.toString(), rows.contains("B-21-04\nsmall\n"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void planShelveShowsTheGoodsFieldsChosenInItsGoodsInfoSettings() throws Exception {
        Activity page = open("shelve_goods_up_plan");
        planSocks(page);
        // The current goods_info setting, with 18 as the default read, is kept so the finally
        // block can restore it.
        int mask = com.telvodor.erp3.Erp3Application.getInstance().getInt("goods_info", 18);
        try {
            shadowOf(page).clickMenuItem(1); // the toolbar's goods info settings
            AppRun.idle();
            GoodsInfoSelectFragment settings = AppRun.fragment(page, GoodsInfoSelectFragment.class);
            RecyclerView items = ReflectionHelpers.getField(AppRun.binding(settings), "recyclerView");
            AppRun.until(() -> !AppRun.shownRows(items).isEmpty());
            // Row 3 of the settings list is the goods number field.
            assertEquals("货品编号\n", AppRun.shownRows(items).get(3));
            android.widget.CheckBox goodsNo = items.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.check_box);
            // Unchecked at first; tapping the row checks it.
            assertTrue(!goodsNo.isChecked());
            AppRun.tap(items.findViewHolderForAdapterPosition(3).itemView); // the goods no., then save
            assertTrue(goodsNo.isChecked());
            // The same toolbar item saves the settings and returns to the shelving page.
            shadowOf(page).clickMenuItem(1);
            AppRun.until(() -> AppRun.shows(page, PlanShelveGoodsFragment.class));
            RecyclerView list = ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, PlanShelveGoodsFragment.class)), "mboundView5");
            AppRun.until(() -> AppRun.shownRows(list).toString().contains("G2101/L")); // the goods no. shown beside the spec name
        } finally {
            // Restores the setting even if a check failed, so later tests see the earlier value.
            com.telvodor.erp3.Erp3Application.getInstance().putConfig("goods_info", mask);
        }
    }

    /** On the plan shelving choose page: scans the socks and goes on to the shelving page, once it lists them. */
    private PlanShelveGoodsViewModel planSocks(Activity page) {
        // The same readiness wait as the plan tests: zone set, then settle.
        PlanShelveChooseViewModel choose = AppRun.fragment(page, PlanShelveChooseFragment.class).getViewModel();
        AppRun.until(() -> choose.getStateValue().getCurrentZone() != null);
        AppRun.settle();
        // Marker for the socks search, which is awaited before moving on.
        int calls = erp.calls.size();
        AppRun.scan("6902101000011");
        AppRun.answered("wms.StockSpec.searchGoodsByBarcode", calls);
        shadowOf(page).clickMenuItem(5); // 提交: to the shelving page
        AppRun.idle();
        PlanShelveGoodsViewModel goods = AppRun.fragment(page, PlanShelveGoodsFragment.class).getViewModel();
        // Returns once the shelving page lists the single goods.
        AppRun.until(() -> goods.getStateValue().getShelveGoodsList().size() == 1);
        AppRun.settle();
        return goods;
    }

    /**
     * The goods array of the server's row for the case, as JSON text, for comparing with a
     * literal.
     */
    private String basketGoods(String caseNo) {
        return AppRun.row("goods_cases", "case_no", caseNo).getJSONArray("goods").toJSONString();
    }

    /** On the plan shelving page: scans the goods, then in its input dialog the position, enters the number and shelves; returns the move sent. */
    private JSONObject planOne(Activity page, String barcode, String positionNo, int num) throws Exception {
        // Marker for this goods; the search, the position lookup and the submit are all matched
        // from it.
        int calls = erp.calls.size();
        AppRun.scan(barcode);
        AppRun.answered("wms.StockSpec.searchGoodsByBarcode", calls);
        ShelveInputViewModel input = AppRun.fragment(page, ShelveInputDialog.class).getViewModel();
        // The position field takes the focus so that the scan fills it.
        input.getStateValue().getPositionController().requestFocus();
        AppRun.scan(positionNo);
        AppRun.answered("wms.StockShelve.getPositionAndCapacityInfo", calls);
        // The number is entered before the submit button is tapped.
        input.getStateValue().getNumController().setText(String.valueOf(num));
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, ShelveInputDialog.class)), "submitButton"));
        // The move is at submitShelve's args index 2, item 0.
        return AppRun.answered("wms.StockShelve.submitShelve", calls).getJSONArray(2).getJSONObject(0);
    }

    @Test
    public void quickShelvePutsTheWaitingGoodsChosenFromItsListOrScannedOnTheScannedPositions() throws Exception {
        Activity page = open("shelve_goods_up_quick");
        StockinShelveFragment shelve = AppRun.fragment(page, StockinShelveFragment.class);
        // The page is ready once its target zone text is filled in.
        AppRun.until(() -> view(shelve, "tvToZone", TextView.class).getText().length() > 0);
        AppRun.settle();
        // Source -5 this time, with targets at B-21-02 (id 2112).
        int socks = AppRun.stock(2101, -5);
        int coats = AppRun.stock(2102, -5);
        int socksThere = AppRun.stock(2101, 2112);
        int coatsThere = AppRun.stock(2102, 2112);
        int calls = erp.calls.size();

        AppRun.tap(view(shelve, "llStayShelvesShow", android.view.View.class)); // the goods waiting at the source (销退暂存)
        // The waiting list is fetched for source -5.
        assertEquals("[1,1,-5]", AppRun.answered("wms.stockin.Base.getStayShelveGoodsList", calls).toJSONString());
        StayShelveGoodsListFragment waiting = AppRun.fragment(page, StayShelveGoodsListFragment.class);
        // tv_all checks every waiting goods.
        AppRun.tap(waiting.getView().findViewById(R.id.tv_all));
        AppRun.tap(waiting.getView().findViewById(R.id.bt_submit_shelve)); // back with the checked goods
        // Awaited from one past the marker, past the list request awaited above.
        AppRun.answered("setting.WarehousePosition.isZoneBindPosition", calls + 1);
        ListView list = view(shelve, "lvShelveListView", ListView.class);
        // The two waiting goods are now on the shelve list.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Row 0 (socks) is chosen by long press: 3 onto B-21-02, from -5.
        JSONObject moved = quickOne(page, shelve, 0, null, 3, "B-21-02");
        assertEquals(2101, moved.getIntValue("spec_id"));
        assertEquals(-5, moved.getIntValue("from_position_id"));
        assertEquals(2112, moved.getIntValue("to_position_id"));
        assertEquals(3, moved.getIntValue("num"));
        // Row 1 (coats) is chosen by scanning its barcode, which fetches its rows at -5: 2 onto
        // the same position.
        moved = quickOne(page, shelve, 1, "6902102000010", 2, "B-21-02");
        assertEquals("[1,1,2102,-5]", AppRun.lastCall("wms.stockin.Base.getShelveGoodsBySpec").getJSONArray("args").toJSONString());
        assertEquals(2102, moved.getIntValue("spec_id"));
        assertEquals(2, moved.getIntValue("num"));

        // Worked deltas: -5 loses 3 socks and 2 coats, and 2112 gains them.
        assertEquals(socks - 3, AppRun.stock(2101, -5));
        assertEquals(coats - 2, AppRun.stock(2102, -5));
        assertEquals(socksThere + 3, AppRun.stock(2101, 2112));
        assertEquals(coatsThere + 2, AppRun.stock(2102, 2112));
    }

    @Test
    public void quickShelveCountsAnotherCodeOfTheGoodsScannedInItsShelveDialog() throws Exception {
        Activity page = open("shelve_goods_up_quick");
        StockinShelveFragment shelve = AppRun.fragment(page, StockinShelveFragment.class);
        AppRun.until(() -> view(shelve, "tvToZone", TextView.class).getText().length() > 0);
        AppRun.settle();
        int socks = AppRun.stock(2101, -5);
        int calls = erp.calls.size();
        AppRun.scan("6902101000011");
        // The scan opens the shelve dialog for the socks.
        AppRun.answered("wms.stockin.Base.getShelveGoodsBySpec", calls);
        StockinShelveDialogViewModel input = AppRun.fragment(page, StockinShelveDialogFragment.class).getViewModel();
        AppRun.scan("G2101-L"); // the goods' spec no., not its barcode: one more
        // The spec number is resolved by smartScan.
        assertEquals("[1,\"G2101-L\"]", AppRun.answered("wms.StockSpec.smartScan", calls).toJSONString());
        // After the spec-number scan, the dialog's number is 1.
        assertEquals("1", input.getStateValue().getNumController().getText());
        input.getStateValue().getPositionController().requestFocus();
        // Scanning the position sends stockinShelve without any tap.
        AppRun.scan("B-21-02");
        JSONObject moved = AppRun.answered("wms.StockShelve.stockinShelve", calls).getJSONArray(2).getJSONObject(0);
        assertEquals(2101, moved.getIntValue("spec_id"));
        assertEquals(2112, moved.getIntValue("to_position_id"));
        // Only 1 pair is shelved, and -5 loses that 1.
        assertEquals(1, moved.getIntValue("num"));
        assertEquals(socks - 1, AppRun.stock(2101, -5));
    }

    @Test
    public void quickShelveBindingTheGoodsToAPositionWithNoMinimumCapacityIsRefused() throws Exception {
        JSONArray rights = AppRun.row("employees", "account", "zhang").getJSONArray("rights");
        rights.add("pda_stock_stockin_shelve_bind_position"); // binding needs this right, for this test only
        // The receiving zone is added so that the page can offer it.
        JSONObject zone = receivingZone();
        JSONObject position = AppRun.row("positions", "position_no", "R-21-01");
        // The min_capacity key is removed from the position's row.
        position.remove("min_capacity"); // no minimum set on it
        try {
            Activity page = open("shelve_goods_up_quick");
            StockinShelveFragment shelve = AppRun.fragment(page, StockinShelveFragment.class);
            AppRun.until(() -> view(shelve, "tvToZone", TextView.class).getText().length() > 0);
            AppRun.settle();
            // Tapping the zone text opens the zone list.
            AppRun.tap(view(shelve, "tvToZone", TextView.class)); // the zone to shelve to: the receiving zone R
            AppRun.until(() -> AppRun.showing(page, BottomListSingleSelectDialog.class));
            RecyclerView zones = ((DialogPurchaseOrderBinding) AppRun.binding(AppRun.fragment(page, BottomListSingleSelectDialog.class))).recyclerView;
            AppRun.until(() -> AppRun.shownRows(zones).contains("R\n"));
            // The row whose text is "R" is tapped to choose the receiving zone.
            AppRun.tap(zones.getChildAt(AppRun.shownRows(zones).indexOf("R\n")));
            AppRun.until(() -> "R".equals(view(shelve, "tvToZone", TextView.class).getText().toString()));
            // The settle after the zone change lets its requests finish before the marker is
            // taken.
            AppRun.settle();
            int calls = erp.calls.size();
            AppRun.scan("6902101000011");
            AppRun.answered("wms.stockin.Base.getShelveGoodsBySpec", calls);
            StockinShelveDialogFragment dialog = AppRun.fragment(page, StockinShelveDialogFragment.class);
            AppRun.tap(view(AppRun.binding(dialog), "checkBox", android.view.View.class)); // bind the goods to the position
            dialog.getViewModel().getStateValue().getPositionController().requestFocus();
            AppRun.scan("R-21-01");
            // The position's capacity info is fetched when it is scanned.
            AppRun.answered("wms.StockShelve.getPositionAndCapacityInfo", calls);
            // The page refuses with the minimum-capacity message.
            assertEquals(page.getString(R.string.min_capacity_must_non_zero), AppRun.toastText());
            // No shelve request follows the marker.
            assertTrue(erp.calls.stream().skip(calls).noneMatch(c -> "wms.StockShelve.stockinShelve".equals(c.getString("method"))));
        } finally {
            // Removes the right and the zone, and puts min_capacity back at 2.
            rights.remove("pda_stock_stockin_shelve_bind_position");
            erp.data.getJSONArray("zones").remove(zone);
            position.put("min_capacity", 2);
        }
    }

    /**
     * On the quick shelve page: a long press on a row, or a scan of its goods (barcode given), opens its shelve dialog;
     * the number, then the position scanned into it, shelve the goods.
     */
    private JSONObject quickOne(Activity page, StockinShelveFragment shelve, int row, String barcode, int num, String positionNo) {
        int calls = erp.calls.size();
        // With no barcode the row is opened through the fragment's own long-click handler;
        // otherwise the goods' scan opens it.
        if (barcode == null) {
            shelve.onGoodsItemLongClick(row);
            AppRun.idle();
        } else {
            AppRun.scan(barcode);
            AppRun.answered("wms.stockin.Base.getShelveGoodsBySpec", calls);
        }
        StockinShelveDialogViewModel input = AppRun.fragment(page, StockinShelveDialogFragment.class).getViewModel();
        // The number comes before the position, because the position scan sends the shelve at
        // once.
        input.getStateValue().getNumController().setText(String.valueOf(num));
        input.getStateValue().getPositionController().requestFocus();
        AppRun.scan(positionNo);
        AppRun.answered("wms.StockShelve.getPositionAndCapacityInfo", calls);
        JSONObject moved = AppRun.answered("wms.StockShelve.stockinShelve", calls).getJSONArray(2).getJSONObject(0);
        ShelveGoodsDetail goods = (ShelveGoodsDetail) view(shelve, "lvShelveListView", ListView.class).getAdapter().getItem(row);
        // The row keeps what is left: for example, a row with a stock number of 5 that has 3
        // shelved waits until its number reads 2.
        AppRun.until(() -> goods.getNum() == goods.getStockNum() - num); // the row keeps what is left to shelve
        return moved;
    }

    /** On the single goods page: scans the goods, then the position (its field takes the focus), enters the number, submits and confirms; returns the move sent. */
    private JSONObject shelveOne(SingleGoodsShelveFragment shelve, String barcode, int num, String positionNo) throws InterruptedException {
        // Marker for this goods; the lookup, the capacity and the shelve are all matched from it.
        int calls = erp.calls.size();
        AppRun.scan(barcode);
        AppRun.answered("goods.Barcode.getStockSpecByBarcode", calls);
        // After the goods lookup the position field has the focus.
        assertTrue(view(shelve, "tvRecommendPos", EditText.class).isFocused());
        AppRun.scan(positionNo);
        AppRun.answered("wms.StockSpec.getPositionCapacity", calls);
        view(shelve, "edtNum", EditText.class).setText(String.valueOf(num));
        AppRun.tap(view(shelve, "btnSubmitShelve", android.view.View.class));
        // The confirm dialog's positive button is found on the latest shown dialog.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        return AppRun.answered("wms.StockSpec.shelveGoods", calls).getJSONArray(2).getJSONObject(0);
    }

    /** A receiving zone (type 2) of warehouse 1 holding R-21-01/R-21-02, only for the replenishment tests: the order tests count the zones. */
    private JSONObject receivingZone() {
        // Zone id 2121 is the id that openSupply expects in its first request.
        JSONObject zone = new JSONObject();
        zone.put("zone_id", 2121);
        zone.put("warehouse_id", 1);
        zone.put("zone_no", "R");
        zone.put("name", "Receiving R");
        zone.put("type", 2);
        // The row is added to the server's live zones; each caller removes it in its finally
        // block.
        erp.data.getJSONArray("zones").add(zone);
        return zone;
    }

    /** The replenishment shelve page, once the goods waiting at the source (all) for the receiving zone have come. */
    private Activity openSupply() throws Exception {
        // The marker is taken before open, because the page asks for the waiting goods while it
        // opens.
        int calls = erp.calls.size();
        Activity page = open("shelve_goods_up_supply");
        // The zone id here only matches if receivingZone was called first.
        assertEquals("[1,-2,2121,null]", AppRun.answered("wms.StockShelve.fetchSpecialSourceSupplyGoods", calls).toJSONString());
        AppRun.settle();
        // After settle and idle, the page is ready for the position scan.
        AppRun.idle();
        return page;
    }

    @Test
    public void supplyShelvePutsEachScannedGoodsOnTheScannedPositionOfTheReceivingZone() throws Exception {
        JSONObject zone = receivingZone();
        try {
            Activity page = openSupply();
            // Scarves (2121) and gloves (2122) at -2 and at R-21-01/R-21-02, ids 2121 and 2122.
            int scarves = AppRun.stock(2121, -2);
            int gloves = AppRun.stock(2122, -2);
            int scarvesThere = AppRun.stock(2121, 2121);
            int glovesThere = AppRun.stock(2122, 2122);

            JSONArray args = supplyOne(page, "R-21-01", "6902121000017", 5);
            // Args 0 and 1 are 1 and the receiving zone's id, 2121.
            assertEquals(1, args.getIntValue(0));
            assertEquals(2121, args.getIntValue(1));
            JSONObject moved = args.getJSONArray(2).getJSONObject(0);
            assertEquals(2121, moved.getIntValue("spec_id"));
            assertEquals(-2, moved.getIntValue("from_position_id"));
            // R-21-01's id is 2121, the same number as the scarves' spec id.
            assertEquals(2121, moved.getIntValue("to_position_id"));
            assertEquals(5, moved.getIntValue("num"));
            moved = supplyOne(page, "R-21-02", "6902122000016", 3).getJSONArray(2).getJSONObject(0);
            assertEquals(2122, moved.getIntValue("spec_id"));
            assertEquals(2122, moved.getIntValue("to_position_id"));
            assertEquals(3, moved.getIntValue("num"));

            // Worked deltas: -2 loses 5 scarves and 3 gloves, and 2121 and 2122 gain them.
            assertEquals(scarves - 5, AppRun.stock(2121, -2));
            assertEquals(gloves - 3, AppRun.stock(2122, -2));
            assertEquals(scarvesThere + 5, AppRun.stock(2121, 2121));
            assertEquals(glovesThere + 3, AppRun.stock(2122, 2122));
            assertEquals(page.getString(R.string.supply_shelve_succeeded), AppRun.toastText());
            // The hint goes back to asking for a position.
            assertEquals(page.getString(R.string.inform_scan_position), view(AppRun.fragment(page, SupplyShelveFragment.class), "tvInform", TextView.class).getText().toString());
        } finally {
            erp.data.getJSONArray("zones").remove(zone);
        }
    }

    @Test
    public void supplyShelveShowsTheServersMessageForAnUnknownPosition() throws Exception {
        JSONObject zone = receivingZone();
        try {
            Activity page = openSupply();
            int calls = erp.calls.size();
            AppRun.scan("R-29-99");
            AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
            // The toast shows the server's message for the unknown position.
            assertEquals("货位不存在: R-29-99", AppRun.toastText());
            // The hint still asks for a position.
            assertEquals(page.getString(R.string.inform_scan_position), view(AppRun.fragment(page, SupplyShelveFragment.class), "tvInform", TextView.class).getText().toString());
        } finally {
            erp.data.getJSONArray("zones").remove(zone);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void supplyShelveByZoneListsTheGoodsWaitingForTheReceivingZone() throws Exception {
        JSONObject zone = receivingZone();
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // With this setting the page asks for the zone's goods by zone instead.
        settings.put("sales_stock_supply_goods_by_zone", "1");
        try {
            int calls = erp.calls.size();
            Activity page = open("shelve_goods_up_supply");
            // The by-zone request has no trailing null argument.
            assertEquals("[1,-2,2121]", AppRun.answered("wms.StockShelve.fetchSpecialSourceSupplyGoodsByZone", calls).toJSONString());
            AppRun.settle();
            AppRun.idle();
            List<String> rows = AppRun.shownRows(page.findViewById(R.id.rv_pop_up_shelve_operation));
            // One row per receiving position, in order.
            assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).contains("R-21-01") && rows.get(1).contains("R-21-02"));
        } finally {
            // Removes the setting and the zone even if a check failed.
            settings.remove("sales_stock_supply_goods_by_zone");
            erp.data.getJSONArray("zones").remove(zone);
        }
    }

    /** On the replenishment page: scans the position, then the goods, enters the number in its dialog; returns the shelve request's arguments. */
    private JSONArray supplyOne(Activity page, String positionNo, String barcode, int num) throws InterruptedException {
        // Marker for this position; the lookup, the search and the shelve are all matched from it.
        int calls = erp.calls.size();
        AppRun.scan(positionNo);
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        AppRun.scan(barcode);
        assertEquals("[1,\"" + barcode + "\"]", AppRun.answered("goods.GoodsSpec.searchGoods", calls).toJSONString());
        Activity dialog = AppRun.follow(page);
        // The toast text is added to the failure message.
        assertTrue(dialog.getClass().getName() + " " + AppRun.toastText(), dialog instanceof SupplyShelveInDialogActivity);
        ((TextView) dialog.findViewById(R.id.num_edit)).setText(String.valueOf(num));
        AppRun.tap(dialog.findViewById(R.id.btn_confirm));
        AppRun.returnResult(dialog);
        close(dialog);
        // The shelve request is awaited after the dialog has closed.
        return AppRun.answered("wms.StockSpec.shelveMoveOrders", calls);
    }

    /** A view a page holds in a field (the views the pages look up by literal ids). */
    private static <T> T view(Object page, String field, Class<T> type) {
        // Walks up the class chain, because getDeclaredField only sees fields declared on one
        // class.
        for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(field);
                // setAccessible allows reading private fields.
                f.setAccessible(true);
                // type.cast throws ClassCastException if the field holds another type.
                return type.cast(f.get(page));
            } catch (NoSuchFieldException e) {
                // the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // No class in the chain declares the field.
        throw new AssertionError(field);
    }

    /** Ends a finished dialog screen as Android does after its result (AppRun.returnResult leaves it resumed, taking scans). */
    private static void close(Activity finished) {
        // Pause, stop, then destroy, in the same order Android uses to end an activity.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(finished);
        instrumentation.callActivityOnStop(finished);
        instrumentation.callActivityOnDestroy(finished);
    }

    /** A finger held on a list's row past the long-press time, then lifted. */
    private static void longPress(android.view.View row) {
        // The events go to the row's parent list; the coordinates come from the row's left and
        // top, which are relative to that parent.
        android.view.View list = (android.view.View) row.getParent();
        // For example, a row 360 wide starting at left 0 gets x = 180.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper's clock is advanced past the long-press timeout, so the long press fires
        // before the up event.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        long up = android.os.SystemClock.uptimeMillis();
        // The up event keeps the same down time.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppRun.idle();
    }

    /** Scans goods on the down-shelve page, enters the number in its dialog: the goods go down to the temporary position. */
    private void takeDown(Activity page, String barcode, int num) throws InterruptedException {
        // Marker for this take-down; downGoods is matched from it.
        int calls = erp.calls.size();
        AppRun.scan(barcode);
        Activity dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof GoodsNumDialogActivity);
        ((EditText) dialog.findViewById(R.id.num_edit)).setText(String.valueOf(num));
        AppRun.tap(dialog.findViewById(R.id.btn_confirm));
        AppRun.returnResult(dialog);
        // downGoods is awaited after the dialog returns its result.
        AppRun.answered("wms.StockShelve.downGoods", calls);
        close(dialog);
    }

    /** Scans goods on the up-shelve page, then in its dialog the position, and enters the number; returns the move sent. */
    private JSONObject putUp(Activity page, String barcode, String positionNo, int num) throws InterruptedException {
        // Marker for this put-up; the capacity and moveGoods requests are matched from it.
        int calls = erp.calls.size();
        AppRun.scan(barcode);
        Activity dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof GoodsShelveNumDialogActivity);
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause"); // under the dialog screen, as Android does
        // The position scan goes into et_goods_belong, so that field takes the focus first.
        dialog.findViewById(R.id.et_goods_belong).requestFocus();
        AppRun.scan(positionNo);
        AppRun.answered("wms.StockSpec.queryPositionCapacity", calls);
        EditText numEdit = dialog.findViewById(R.id.shelve_num_dialog_input);
        // The number field gets the focus before its text is set.
        numEdit.requestFocus();
        numEdit.setText(String.valueOf(num));
        AppRun.tap(dialog.findViewById(R.id.btn_confirm));
        // moveGoods is awaited before the dialog's result is returned.
        JSONArray args = AppRun.answered("wms.StockSpec.moveGoods", calls);
        AppRun.returnResult(dialog);
        close(dialog);
        // The page is resumed through Activity's performResume(boolean, String), called by
        // reflection.
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "result"));
        AppRun.idle();
        return args.getJSONArray(2).getJSONObject(0);
    }
}
