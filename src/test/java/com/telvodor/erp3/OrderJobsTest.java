/*
 * Drives the app's sales-order pages under Robolectric against an in-process ERP stub server,
 * reached through AppRun.standIns(). Each test opens a page from user zhang's or qian's main menu,
 * feeds barcode scans, taps views and menu items, then checks the arguments of the requests the
 * app sent and the stub's data rows (order status, stock per position, print records). The field
 * seen holds the stub's call count just before a step, so AppRun.answered(method, seen) only
 * considers requests made by that step; scan, chooseOrder and confirmCount set it, and tests set
 * it by hand before taps. pickPage walks the zone-selection screen that the first scan of a pick
 * number opens, and answeredWhilePaused waits for a request while frames are paused. The @After
 * method drains requests and resets the shared app config, so each test starts from the zone
 * prompt again.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.databinding.FragmentChangeBatchGoodsBinding;
import com.telvodor.erp3.databinding.DialogSalesByOrderVmBinding;
import com.telvodor.erp3.databinding.FragmentDispatchGoodsDbBinding;
import com.telvodor.erp3.databinding.FragmentOrderQueryBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.SettingVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_goods_reorganization_wave.page_setting.page_setting_order_show.SettingOrderShowVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.CaseGoodsShelveActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick.SalesBlindPickFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query.OrderQueryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_order_reprint.NewOrderReprintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_block_picking.BlockGoodsListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.SalesByOrderVmDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch.ChangeBatchGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info.ShowOrderInfoVMActivity;
import com.telvodor.erp3.databinding.ActivityShowPickOrderDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods.SalesSortFetchOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickAndSortFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.SalesPickOnlyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sell_waiting_list.SellWaitingListDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list.ShowPickListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_goods.PlanShelveGoodsViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog.ShelveInputViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import erpstub.ErpStubServer;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs of the sales-order module, from the main menu against the ERP stand-in: picking, sorting, re-picking, pick return, interceptions, order query, reprint. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Runs after every test, even a failed one, and undoes the global switches that tests flip so
     * they cannot leak into the next test.
     */
    @After
    public void settle() {
        // Waits until the client has no request in flight, so a late answer cannot land in the
        // next test's page or call list.
        AppRun.until(() -> !ErpServiceClient.hasPendingRequest());
        AppRun.settle();
        // Tests that pause the choreographer can fail before they unpause it; resuming frames here
        // keeps scrolling and animations running in later tests.
        ShadowChoreographer.setPaused(false);
        // Set by the spinner tests; clearing it brings back Robolectric's default spinner
        // selection for the rest of the run.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // the chosen pick zone is kept by the app between runs; the next start asks for it again
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("sales_pick_zone_id", 0);
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("case_zone_id", 0);
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("show_basic_unit", false);
    }

    /**
     * Opens a main-menu page as user zhang; the assertion message is the class name of whatever
     * activity the menu led to, which shows which screen opened instead of the fragment container.
     */
    private static Activity open(String tag) throws Exception {
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), tag);
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        // the app sends one request at a time: the page's own first requests end before the first scan
        AppRun.settle();
        return page;
    }

    /** The stand-in's calls before the last scan. */
    private int seen;

    /**
     * Records the call count before the scan, so a following AppRun.answered(method, seen) skips
     * every request made earlier; steps started by a tap set seen themselves instead.
     */
    private void scan(String barcode) throws Exception {
        seen = AppRun.standIns().calls.size();
        AppRun.scan(barcode);
    }
    @Test
    public void orderQueryShowsTheScannedOrderWithItsStockoutAndLines() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_order_search");
        scan("T5001");
        // The query's arguments: index 1 is the scanned text as typed and index 2 is the barcode
        // type chosen on the page's spinner.
        JSONArray args = AppRun.answered("wms.stockout.Sales.queryOrderByScanNo", seen);
        assertEquals(1, args.getIntValue(0));
        assertEquals("T5001", args.getString(1));
        // With the type spinner untouched the type is 1; the next test gets 2 and 3 after choosing
        // other entries, which shows the value follows the spinner.
        assertEquals(1, args.getIntValue(2));
        // The order found by the trade number T5001 is shown with its stock-out number and its
        // waybill number.
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("CK9001"));
        assertTrue(shown, shown.contains("YT0001"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderQueryByTheStockoutAndTheWaybillNumberChosenOnTheTypeSpinnerShowsTheOrdersLines() throws Exception {
        // Read by Robolectric's spinner shadow; the @After method clears it again.
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: a rebind of the same type selects nothing
        Activity page = open("sales_order_search");
        FragmentOrderQueryBinding binding = AppRun.binding(AppRun.fragment(page, OrderQueryFragment.class));
        RecyclerView lines = null;
        // Walks the root's children from last to first and overwrites lines on each match, so it
        // ends holding the RecyclerView with the lowest index; with no RecyclerView among them,
        // lines stays null.
        for (int i = ((ViewGroup) binding.getRoot()).getChildCount() - 1; i >= 0; i--) {
            if (((ViewGroup) binding.getRoot()).getChildAt(i) instanceof RecyclerView) {
                lines = (RecyclerView) ((ViewGroup) binding.getRoot()).getChildAt(i); // the first list: the order's goods lines
            }
        }
        // Paired by index: the first type label is scanned with CK9001, the second with YT0001,
        // matching the test's name.
        String[] types = {"出库单号", "物流单号"};
        String[] numbers = {"CK9001", "YT0001"};
        for (int t = 0; t < 2; t++) {
            // Selects the adapter entry whose text equals the label; if no entry matches, the
            // selection stays where it was and the type asserted below is wrong.
            for (int i = 0; i < binding.spinnerBarcodeType.getAdapter().getCount(); i++) {
                if (types[t].equals(String.valueOf(binding.spinnerBarcodeType.getAdapter().getItem(i)))) {
                    binding.spinnerBarcodeType.setSelection(i);
                }
            }
            // Lets the spinner's selection callback reach the page before the scan, so the scan is
            // sent with the new type.
            AppRun.idle();
            scan(numbers[t]);
            JSONArray args = AppRun.answered("wms.stockout.Sales.queryOrderByScanNo", seen);
            assertEquals(numbers[t], args.getString(1));
            // Worked values: t = 0 sends type 2 for the first label, t = 1 sends type 3 for the
            // second, both after the default type 1 of the first test.
            assertEquals(2 + t, args.getIntValue(2));
            String shown = AppRun.screen(page);
            // Both numbers lead to the same order, so each pass shows the same trade, stock-out
            // and waybill numbers.
            assertTrue(shown, shown.contains("T5001") && shown.contains("CK9001") && shown.contains("YT0001"));
            List<String> rows = AppRun.shownRows(lines);
            // Exactly two rows on each pass, ordered by position A-01-01 then A-01-02; the second
            // pass would fail here if the page appended the lines instead of replacing them.
            assertEquals(rows.toString(), 2, rows.size());
            assertTrue(rows.toString(), rows.get(0).contains("A-01-01") && rows.get(1).contains("A-01-02"));
        }
    }

    @Test
    public void orderQueryOfAnUnknownNumberShowsTheServersMessage() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_order_search");
        scan("T9999");
        AppRun.answered("wms.stockout.Sales.queryOrderByScanNo", seen);
        // String.valueOf turns a missing toast into the text "null", so the check fails with a
        // readable message instead of a NullPointerException.
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("T9999 not found"));
        // The page must not show any part of a real order after the server's refusal.
        assertTrue(!AppRun.screen(page).contains("CK9001"));
    }

    @Test
    public void reprintLoadsTheScannedOrdersWaybillAndReceiver() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_order_reprint");
        scan("YT0001");
        // The first argument of getTrade is the scanned waybill number itself.
        JSONArray args = AppRun.answered("wms.stockout.Sales.getTrade", seen);
        assertEquals("YT0001", args.getString(0));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("T5001"));
        // The receiver and the carrier come from the stub's order row behind YT0001.
        assertTrue(shown, shown.contains("Wang Fang"));
        assertTrue(shown, shown.contains("Express One"));
    }

    @Test
    public void reprintPrintsAnOrdersStockoutNoteAndAnOrderOfSeveralWaybillsItsWaybillOnTheChosenPrinter() throws Exception {
        Activity page = open("sales_order_reprint");
        // The page's views are reached by child index inside the first child of the fragment's
        // root; the indexes 1, 12 and 13 below depend on that layout's order of children.
        ViewGroup views = (ViewGroup) ((ViewGroup) AppRun.<androidx.databinding.ViewDataBinding>binding(AppRun.fragment(page, NewOrderReprintFragment.class)).getRoot()).getChildAt(0);
        // Set by hand because the next step is a tap, not a scan.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(views.getChildAt(1)); // the print service
        AppRun.answered("system.Service.getPrintServiceList", seen);
        // The printer list is the latest dialog, an androidx AlertDialog filled from the print
        // service list just answered.
        ListView printers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the row whose item equals the printer name, passing the position as its id too.
        for (int i = 0; i < printers.getAdapter().getCount(); i++) {
            if ("Check desk printer".equals(printers.getAdapter().getItem(i))) {
                printers.performItemClick(printers.getChildAt(i), i, i);
            }
        }
        AppRun.idle();
        scan("YT0001");
        // seen still holds the count from the scan just before, so this finds the getTrade of
        // YT0001.
        AppRun.answered("wms.stockout.Sales.getTrade", seen);
        AppRun.tap(views.getChildAt(13)); // print sales order
        // Index 1 is the chosen printer, index 2 the stock-out ids of the loaded order; index 5 is
        // 1 for this print and 4 for the logistics print below.
        JSONArray args = AppRun.answered("system.Service.printStockout", seen);
        assertEquals("Check desk printer", args.getString(1));
        assertEquals("[9001]", args.getJSONArray(2).toJSONString());
        assertEquals(1, args.getIntValue(5));
        // The stub appends a print record to the stock-out row, here with print type 1.
        assertEquals(1, AppRun.row("sales_stockouts", "stockout_no", "CK9001").getJSONArray("printed").getJSONObject(0).getIntValue("print_type"));
        assertEquals("Print success", AppRun.toastText());

        // NE17013 is one of several waybills of one order; the scan loads that order.
        scan("NE17013");
        AppRun.answered("wms.stockout.Sales.getTrade", seen);
        // Reset after getTrade so the logistics print request is looked up only among the calls
        // the tap makes.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(views.getChildAt(12)); // print logistics
        args = AppRun.answered("system.Service.printByLogistics", seen);
        // Only the scanned waybill's logistics id is sent, not the order's other waybill.
        assertEquals("[17013]", args.getJSONObject(2).getJSONArray("logistics_order_id").toJSONString());
        assertEquals(4, args.getIntValue(5));
        // The scanned waybill is marked printed while its sibling 17014 stays at 0, which shows
        // just the scanned waybill was printed.
        assertEquals(1, AppRun.row("logistics_orders", "rec_id", 17013).getIntValue("logistics_print_status"));
        assertEquals(0, AppRun.row("logistics_orders", "rec_id", 17014).getIntValue("logistics_print_status"));
        // The printer chosen at the start is reused for this second print without being asked for
        // again.
        assertEquals("Check desk printer", AppRun.row("sales_stockouts", "stockout_no", "CK17013").getJSONArray("printed").getJSONObject(0).getString("printer"));
    }

    @Test
    public void batchPickAsksForTheZoneThenFetchesThePickOrderIntoThePickPage() throws Exception {
        Activity page = pickPage("JH0001");
        // Read with lastCall because pickPage has already waited for this request; the first two
        // arguments are 1 each after zone A, the grid's first zone, was chosen.
        JSONArray args = AppRun.lastCall("wms.stockout.Sales.fetchPickOrder").getJSONArray("args");
        assertEquals(1, args.getIntValue(0));
        assertEquals(1, args.getIntValue(1));
        assertEquals("JH0001", args.getString(2));
        // The fetched pick list opens SalesPickOnlyFragment among the activity's fragments.
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SalesPickOnlyFragment));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("A-01-01"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchPickTakesAPickListChosenFromTheWaitingList() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // the picker shows the goods' units
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("show_basic_unit", true);
        Activity page = open("sales_pick_pick");
        // zone A first
        AppRun.tap(page.findViewById(R.id.tv_pick_fetch_order_zone));
        // The tap starts the zone screen; follow returns that started activity.
        Activity zones = AppRun.follow(page);
        AdapterView<?> list = zones.findViewById(R.id.zone_gv);
        // The zone grid fills only once its request is answered, so the test waits for both zones
        // before clicking.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Clicks zone A, the first cell, with the id the adapter reports for it.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppRun.idle();
        // Delivers the zone screen's result back to the page that started it.
        assertEquals(page, AppRun.returnResult(zones));
        seen = erp.calls.size();
        // Menu item 1 opens the waiting list; its request carries 1 as its first argument.
        shadowOf(page).clickMenuItem(1);
        assertEquals(1, AppRun.answered("wms.stockout.SalesPick.getSellWaitingPickList", seen).getIntValue(0));
        SellWaitingListDialog waiting = AppRun.fragment(page, SellWaitingListDialog.class);
        // The dialog's list of pick lists is the first child of its view.
        RecyclerView picks = (RecyclerView) ((ViewGroup) waiting.getView()).getChildAt(0);
        // the user scrolls to JH0001
        int at = 0;
        // Finds JH0001's index in the view model's list; if JH0001 is absent the index runs past
        // the end and the get throws, failing the test.
        while (!"JH0001".equals(waiting.getViewModel().getStateValue().getOrderList().get(at).getPickNo())) {
            at++;
        }
        // findViewByPosition returns null for rows not laid out, so the list is scrolled to the
        // row and idled before reading it.
        picks.scrollToPosition(at);
        AppRun.idle();
        View row = picks.getLayoutManager().findViewByPosition(at);
        List<String> rows = AppRun.shownRows(picks);
        // JH0001's goods: 2 T-shirts (M) and a bag still to pick
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("JH0001") && r.contains("M\nAlready pick tag0\nNeed pick tag2")));
        seen = erp.calls.size();
        // Tapping the row fetches the pick list, with its pick number at index 2 of the arguments.
        AppRun.tap(row);
        assertEquals("JH0001", AppRun.answered("wms.stockout.Sales.fetchPickOrder", seen).getString(2));
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SalesPickOnlyFragment));
        // the header: the 3 goods to pick and the pick list's title; the row: the 2 T-shirts in the goods' units
        assertEquals("[3个][Batch pick] [Pick goods index1/2]JH0001", ((TextView) page.findViewById(R.id.tv_separate_sort_hint)).getText().toString());
        assertEquals("0 [箱] 2 [个] ", ((TextView) page.findViewById(R.id.tv_base_unit)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchPickListsThePickersPickListsAndShowsOnesGoods() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_pick_pick");
        seen = erp.calls.size();
        // Menu item 2 opens the search of the picker's own pick lists.
        shadowOf(page).clickMenuItem(2);
        // The search is one JSON object whose picker_id is asserted as 1.
        JSONObject search = AppRun.answered("wms.stockout.Sales.queryPickOrderForPda", seen).getJSONObject(0);
        assertEquals(1, search.getIntValue("picker_id"));
        // The list is the fifth child (index 4) of the first child of ShowPickListFragment's view.
        RecyclerView picks = (RecyclerView) ((ViewGroup) ((ViewGroup) AppRun.fragment(page, ShowPickListFragment.class).getView()).getChildAt(0)).getChildAt(4);
        List<String> rows = AppRun.shownRows(picks);
        // JH1505 of group A: one order of a pair of socks and a scarf
        assertEquals(rows.toString(), "[JH1505；Group A；2；1\n]", rows.toString());
        seen = erp.calls.size();
        // Taps the second child of the first row, which opens the pick list's details.
        AppRun.tap(((ViewGroup) picks.getChildAt(0)).getChildAt(1));
        // The overview request's first argument is 1505, the id paired with JH1505 in the stub.
        assertEquals(1505, AppRun.answered("wms.stockout.SalesPick.pickListOverview", seen).getIntValue(0));
        // The detail list is the second child of ShowListDetailFragment's first child; its two
        // rows are ordered by position.
        RecyclerView goods = (RecyclerView) ((ViewGroup) ((ViewGroup) AppRun.fragment(page, ShowListDetailFragment.class).getView()).getChildAt(0)).getChildAt(1);
        rows = AppRun.shownRows(goods);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).contains("A-15-01") && rows.get(1).contains("A-15-02"));
    }

    @Test
    public void batchPickHangsUpAPickList() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // a picker with the right to hang up pick lists
        Activity page = AppRun.openMenu(AppRun.mainMenu("qian"), "sales_pick_pick");
        AppRun.settle();
        // The first scan of a pick number opens the zone screen instead of fetching, as in
        // pickPage; the number is scanned again once a zone is chosen.
        scan("JH1506");
        Activity zones = AppRun.follow(page);
        AdapterView<?> list = zones.findViewById(R.id.zone_gv);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppRun.idle();
        assertEquals(page, AppRun.returnResult(zones));
        scan("JH1506");
        // seen comes from the second scan, so this is the fetch that the second scan triggered.
        AppRun.answered("wms.stockout.Sales.fetchPickOrder", seen);
        // the pick list is hung up, to be picked on later
        seen = erp.calls.size();
        // Menu item 3 asks to hang up the pick list; the idle lets the confirmation dialog show
        // before its positive button is tapped.
        shadowOf(page).clickMenuItem(3);
        AppRun.idle();
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        JSONArray args = AppRun.answered("wms.stockout.SalesPick.hangPickList", seen);
        // Index 1 of the arguments is the pick id 1506, and the stub's row then reads hung_up.
        assertEquals(1506, args.getIntValue(1));
        assertEquals("hung_up", AppRun.row("sales_pick_orders", "pick_no", "JH1506").getString("status"));
        assertEquals(page.getString(R.string.hang_up_success), AppRun.toastText());
        // After hanging up, the page goes back to the fetch screen; the name is matched by prefix
        // so a class whose name only starts with SalesPickFetchOrderFragment also passes.
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page).getClass().getSimpleName().startsWith("SalesPickFetchOrderFragment"));
    }

    @Test
    public void batchPickTakesEachGoodsOffItsPositionAndFinishesThePickList() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = pickPage("JH1501");
        // Stock per spec and position before picking, to compare with the drop after the pick.
        int socks = AppRun.stock(1501, 1501);
        int scarves = AppRun.stock(1502, 1502);
        // two orders: 2 x G1501 at A-15-01, 1 + 1 x G1502 at A-15-02. Each scan scrolls the list smoothly to the goods,
        // its scroller posting itself on every frame while the list can't move: frames run only as the clock moves on, and
        // so do the page's delayed requests
        ShadowChoreographer.setPaused(true);
        // Each scan counts one pair; after the second the line of 2 at A-15-01 is complete and its
        // progress is sent.
        scan("6915010000011");
        scan("6915010000011");
        // Waits with frames paused; the first argument is the list of progress entries, here one
        // entry of spec 1501 at position 1501 with count 2.
        JSONArray progress = answeredWhilePaused("wms.stockout.SalesPick.markGoodsPicked").getJSONArray(0);
        assertEquals(1501, progress.getJSONObject(0).getIntValue("spec_id"));
        assertEquals(1501, progress.getJSONObject(0).getIntValue("position_id"));
        assertEquals(2, progress.getJSONObject(0).getIntValue("num"));
        // The two scarves belong to two orders (1 + 1); the second one finishes the list, so
        // markPickListPicked is sent instead of another markGoodsPicked.
        scan("6915010000028");
        scan("6915010000028");
        JSONArray args = answeredWhilePaused("wms.stockout.SalesPick.markPickListPicked");
        assertEquals(1501, args.getIntValue(0));
        assertEquals(1502, args.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
        // The final request carries the last goods' progress: spec 1502 with count 2, the sum over
        // both orders.
        assertEquals(2, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        // Stock drops by exactly what was picked: 2 pairs of socks and 2 scarves.
        assertEquals(socks - 2, AppRun.stock(1501, 1501));
        assertEquals(scarves - 2, AppRun.stock(1502, 1502));
        assertEquals("picked", AppRun.row("sales_pick_orders", "pick_no", "JH1501").getString("status"));
        // The toast is compared with the app's own resource string, so a change of wording does
        // not break the test.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sort_pick_complete), AppRun.toastText());
    }

    @Test
    public void batchPickCountsTheGoodsPickedWithoutTheirBarcodeUnderAnUnlimitedAllowance() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // JH1501's picker may pick without the barcode with no daily limit (-1): the socks, then the scarves, so picked
        JSONObject pick = AppRun.row("sales_pick_orders", "pick_no", "JH1501");
        // Set before the page fetches the list and removed in finally, so the row goes back to its
        // former shape whether or not the page opens.
        pick.put("no_barcode_pick_every_day_num", -1);
        Activity page;
        try {
            page = pickPage("JH1501");
        } finally {
            pick.remove("no_barcode_pick_every_day_num");
        }
        ShadowChoreographer.setPaused(true);
        // First pass: the socks without barcode send markGoodsPicked; second pass: the scarves
        // finish the list and send markPickListPicked.
        for (String method : new String[]{"wms.stockout.SalesPick.markGoodsPicked", "wms.stockout.SalesPick.markPickListPicked"}) {
            // Reset on every pass so each wait looks only at requests made after that pass's tap.
            seen = erp.calls.size();
            AppRun.tap(page.findViewById(R.id.btn_no_barcode_pick));
            AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            answeredWhilePaused(method);
        }
        // the pick list is picked with its two goods counted as picked without their barcode
        assertEquals(2, AppRun.lastCall("wms.stockout.SalesPick.markPickListPicked").getJSONArray("args").getIntValue(2));
    }

    @Test
    public void retailPickCountsOnlyTheGoodsPickedWithoutTheirBarcode() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // JH1501 as a retail pick list (group -2) whose picker may pick without the barcode with no daily limit; its
        // socks and scarves get a unit ratio of 1 (the page's rows divide the count by it)
        JSONObject pick = AppRun.row("sales_pick_orders", "pick_no", "JH1501");
        // Both keys are removed in finally, which assumes the row held neither key before the
        // test.
        pick.put("pick_group_id", -2);
        pick.put("no_barcode_pick_every_day_num", -1);
        Activity page;
        try {
            // Inside the try so the finally block removes the unit ratios whatever happens while
            // opening.
            AppRun.row("goods", "spec_id", 1501).put("unit_ratio", 1);
            AppRun.row("goods", "spec_id", 1502).put("unit_ratio", 1);
            page = pickPage("JH1501");
        } finally {
            pick.remove("pick_group_id");
            pick.remove("no_barcode_pick_every_day_num");
            AppRun.row("goods", "spec_id", 1501).remove("unit_ratio");
            AppRun.row("goods", "spec_id", 1502).remove("unit_ratio");
        }
        // the socks without their barcode: their row's button
        ListView rows = page.findViewById(R.id.lv_pick_page_operation);
        // The first row of the list holds the socks; its action button picks them without
        // scanning.
        AppRun.tap(rows.getChildAt(0).findViewById(R.id.btn_action));
        confirmCount(page, "wms.stockout.Sales.updatePickProgress");
        // the scarves by their barcode at their position (two rows of them there: the user takes the first)
        scan("A-15-02");
        scan("6915010000028");
        AppRun.answered("goods.Barcode.scanBarcode", seen);
        AppRun.idle();
        // The dialog lists the two scarf rows found at that position; the first is tapped.
        AppRun.tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_goods)).getChildAt(0));
        confirmCount(page, "wms.stockout.Sales.updatePickProgress");
        // The submit menu item opens a confirmation; its positive button sends the pick.
        shadowOf(page).clickMenuItem(R.id.submit);
        AppRun.idle();
        seen = erp.calls.size();
        // This dialog is an android.app.AlertDialog, unlike the androidx dialogs of the printer
        // lists.
        AppRun.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // one goods picked without its barcode
        assertEquals(1, AppRun.answered("wms.stockout.Sales.submitSalesPick", seen).getIntValue(2));
    }

    /** Confirms the count the count page proposes and waits for the progress it sends. */
    private void confirmCount(Activity page, String method) throws Exception {
        // The count page starts only after the tap's work completes, so the test waits until an
        // activity start is queued before following it.
        AppRun.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity count = AppRun.follow(page);
        // Counted before the confirm so the progress lookup skips the requests made while the
        // count page opened.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(count.findViewById(R.id.btn_confirm));
        // Hands the count page's result back to the picking page, which then sends the progress.
        assertEquals(page, AppRun.returnResult(count));
        AppRun.answered(method, seen);
    }

    @Test
    public void batchPickPrintsAPickListOfPrintTypeOneOnTheChosenPrinterFirst() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // pickPage returns once fetchPickOrder is answered; seen still holds the count from its
        // second scan, which covers the print-service request made after the fetch.
        Activity page = pickPage("JH1521");
        // The try lets the finally block clear the stored printer choice whatever assertion fails,
        // so later tests are asked for a printer again.
        try {
            // JH1521 is printed before its pick: the print page asks for the printer among the print service's
            AppRun.answered("system.Service.getPrintServiceList", seen);
            AppRun.idle();
            ListView printers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int sortDesk = 0;
            // Finds the printer's index; an absent name runs past the adapter's end and fails the
            // test.
            while (!"Sort desk printer".equals(printers.getAdapter().getItem(sortDesk))) {
                sortDesk++;
            }
            // Builds the row view with getView instead of reading a laid-out child, so the click
            // works even when the list has not laid out that row.
            printers.performItemClick(printers.getAdapter().getView(sortDesk, null, printers), sortDesk, sortDesk);
            // The printer choice may send requests; waiting for them keeps them out of the calls
            // counted after seen.
            AppRun.until(() -> !ErpServiceClient.hasPendingRequest());
            AppRun.idle();
            seen = erp.calls.size();
            // the print button (SalesPrintFragment_ finds it by its number)
            AppRun.tap(page.findViewById(R.id.lit_7f0900b2));
            // The whole argument list: 1, the chosen printer, and the pick id 1521.
            assertEquals("[1,\"Sort desk printer\",1521]", AppRun.answered("system.Service.printPick", seen).toJSONString());
            assertEquals("Sort desk printer", AppRun.row("sales_stockouts", "stockout_no", "CK15921").getJSONArray("printed").getJSONObject(0).getString("printer"));
            assertEquals(page.getString(R.string.sales_print_finish), AppRun.toastText());
            // After printing, the page is back on the fetch screen.
            assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page).getClass().getSimpleName().startsWith("SalesPickFetchOrderFragment"));
        } finally {
            ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("pick_current_printer", "");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchPickOfAPickListToSortGoesOnToItsSortingWhenPicked() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Erp3Application app = (Erp3Application) RuntimeEnvironment.getApplication();
        // The page is opened first and the setting applied afterwards; the second pickPage
        // overload then fetches from this page.
        Activity page = open("sales_pick_pick");
        // the picker's setting: from the pick on to its sorting
        app.putConfig("pick_after_jump_to_dispatch", true);
        try {
            // JH1522 (sorted after its pick): two orders of a pair of socks each
            pickPage(page, "JH1522");
            // Frames are paused so the list's smooth scroll does not spin; answeredWhilePaused
            // advances the clock instead.
            ShadowChoreographer.setPaused(true);
            scan("6915010000011");
            scan("6915010000011");
            answeredWhilePaused("wms.stockout.SalesPick.markPickListPicked");
            // Unpaused and idled so the dialog that follows the pick shows up.
            ShadowChoreographer.setPaused(false);
            AppRun.idle();
            seen = erp.calls.size();
            // The negative button leads on to sorting: the cart request has 1 and the pick number
            // as its arguments.
            AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
            assertEquals("[1,\"JH1522\"]", AppRun.answered("wms.stockout.SalesPick.getSortOrderByCart", seen).toJSONString());
            AppRun.settle();
            // The page has moved on to the sorting fragment.
            assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof DispatchGoodsVMFragment);
            // the socks scanned on the sorting page: the wall's cells 1 and 2 (the two orders) take one pair each
            scan("6915010000011");
            AppRun.settle();
            List<String> rows = AppRun.shownRows(AppRun.<FragmentDispatchGoodsDbBinding>binding(AppRun.page(page)).rvDispatch);
            assertEquals("[1\n1\n, 1\n2\n]", rows.toString());
        } finally {
            // Restored in finally so the jump to sorting does not carry into later tests.
            app.putConfig("pick_after_jump_to_dispatch", false);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchPickAndSortPutsEachGoodsIntoItsOrdersPlaceFinishesThePickListAndShipsItsOrders() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // the warehouse ships a pick list's orders once picked and sorted (bit 4)
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Set only while the pick list is fetched and removed in finally; the consigning asserted
        // later still happens, so the page keeps what it read with the fetch.
        settings.put("stockout_consign_after_sort_pick", "4");
        // the picker shows the goods' units
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("show_basic_unit", true);
        Activity page;
        try {
            // JH1523 (pick type 0, picked and sorted at once): a pair of socks for order 1, a linen scarf for order 2
            page = pickPage("JH1523");
        } finally {
            settings.remove("stockout_consign_after_sort_pick");
        }
        // Pick type 0 opens the page that picks and sorts at once.
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof SalesPickAndSortFragment);
        // the header: the 2 goods to pick, the pick list's title and no.; the row: the socks in the goods' units
        assertEquals("[2个][Batch pick]JH1523", ((TextView) page.findViewById(R.id.tv_single_sort_top)).getText().toString());
        assertEquals("0 [箱] 1 [个] ", ((TextView) page.findViewById(R.id.sp_goods_unit)).getText().toString());
        int socks = AppRun.stock(1501, 1501);
        int scarves = AppRun.stock(1502, 1502);
        ShadowChoreographer.setPaused(true);
        scan("6915010000011");
        // The expected toast is built from the app's resource with the argument "1" and then the
        // count, so it follows the resource's wording.
        assertEquals(page.getString(R.string.speech_pick_case, "1") + "1个", AppRun.toastText());
        // the next goods: the socks' progress goes up as the page moves on to the scarf
        seen = erp.calls.size();
        // Tapping tv_lack_pick moves on to the next goods; the socks' progress is sent as the page
        // moves.
        AppRun.tap(page.findViewById(R.id.tv_lack_pick));
        // One progress entry: pick 1523, spec 1501 at position 1501, count 1, after which the
        // socks' stock has dropped by 1.
        JSONObject progress = answeredWhilePaused("wms.stockout.SalesPick.uploadProgress").getJSONArray(0).getJSONObject(0);
        assertEquals(1523, progress.getIntValue("pick_id"));
        assertEquals(1501, progress.getIntValue("spec_id"));
        assertEquals(1501, progress.getIntValue("position_id"));
        assertEquals(1, progress.getIntValue("num"));
        assertEquals(socks - 1, AppRun.stock(1501, 1501));
        // The scarf is the last goods, so its scan finishes the pick list.
        scan("6915010000028");
        JSONArray args = answeredWhilePaused("wms.stockout.SalesPick.markPickListPicked");
        assertEquals(1523, args.getIntValue(0));
        assertEquals(scarves - 1, AppRun.stock(1502, 1502));
        assertEquals("picked", AppRun.row("sales_pick_orders", "pick_no", "JH1523").getString("status"));
        // The first order is picked as soon as the list is, before any consigning.
        assertEquals("picked", AppRun.row("sales_orders", "trade_no", "T15024").getString("status"));
        // shipped: order 1 (its waybill printed) ships, order 2's waybill is printed again from the failures' list
        ShadowChoreographer.setPaused(false);
        AppRun.idle();
        seen = erp.calls.size();
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // The method name is spelled as the server names it; the arguments are the pick number and
        // 3.
        assertEquals("[\"JH1523\",3]", AppRun.answered("wms.stockout.Sales.batchConsignByPikcList", seen).toJSONString());
        assertEquals("consigned", AppRun.row("sales_orders", "trade_no", "T15024").getString("status"));
        // The shipped order's stock-out carries status 110 in the stub's row.
        assertEquals(110, AppRun.row("sales_stockouts", "stockout_no", "CK15924").getIntValue("status"));
        // The second order stays picked; it appears in the failures' list below.
        assertEquals("picked", AppRun.row("sales_orders", "trade_no", "T15025").getString("status"));
        Dialog failed = ShadowDialog.getLatestDialog();
        // shownTexts reads only visible text views, so the check sees what the list shows, not
        // hidden rows.
        assertTrue(shownTexts(failed.findViewById(R.id.failedLst)), shownTexts(failed.findViewById(R.id.failedLst)).contains("CK15925"));
        // Ticking the print box before the print button makes the failures' list reprint the
        // selected stock-outs.
        AppRun.tap(failed.findViewById(R.id.check_box_print));
        seen = erp.calls.size();
        AppRun.tap(failed.findViewById(R.id.btn_print));
        // The reprint request holds the stock-out id list [15925] and an empty printer name.
        assertEquals("[[15925],\"\"]", AppRun.answered("wms.stockout.Sales.reprintOrders", seen).toJSONString());
        assertEquals("waybill", AppRun.row("sales_stockouts", "stockout_no", "CK15925").getJSONArray("printed").getJSONObject(0).getString("print_type"));
        assertEquals(page.getString(R.string.msg_no_stockout), AppRun.toastText());
    }

    @Test
    public void batchPickAndSortMarksAGoodsLackingOnItsScannedPosition() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // JH1524 (pick type 0): two linen scarves at A-15-02 for one order; one is picked, the other is lacking
        Activity page = pickPage("JH1524");
        int scarves = AppRun.stock(1502, 1502);
        // Scans the scarf once, so one scarf is counted before the lack is marked.
        scan("6915010000028");
        // the lack button (with the default left-hand habit, tv_change_small_box): the position's stock is asked for
        seen = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.tv_change_small_box));
        JSONArray args = AppRun.answered("wms.StockSpec.getPositionStockDetail", seen);
        // The stock request for the scanned goods at the current position: 1, spec 1502, the
        // barcode and false.
        assertEquals("[1,1502,\"6915010000028\",false]", args.toJSONString());
        AppRun.idle();
        Dialog lack = ShadowDialog.getLatestDialog();
        // The dialog shows the resource label followed by the position's current stock, read
        // before any scarf was taken.
        assertEquals(page.getString(R.string.stock_num) + scarves, ((TextView) lack.findViewById(R.id.tvStockNum)).getText().toString());
        // the lack confirmed by scanning the position: the scarf picked goes up, the other stays on the position
        scan("A-15-02");
        // seen was set by the position scan, so this is the progress it sent: one scarf from
        // position 1502.
        JSONObject progress = AppRun.answered("wms.stockout.SalesPick.uploadProgress", seen).getJSONArray(0).getJSONObject(0);
        assertEquals(1502, progress.getIntValue("position_id"));
        assertEquals(1, progress.getIntValue("num"));
        // Only the picked scarf leaves the shelf; the lacking one is not deducted.
        assertEquals(scarves - 1, AppRun.stock(1502, 1502));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchPickOfAFullCartSplitsTheOrdersPickedInFullOffOntoANewPickList() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // JH3851 on cart LC3851, its orders of one goods each: a pair of socks for each of two orders
        Activity page = pickPage("JH3851");
        int socks = AppRun.stock(1501, 1501);
        ShadowChoreographer.setPaused(true);
        // One pair is scanned before the cart is declared full, so only the first order is picked
        // in full.
        scan("6915010000011");
        // the cart is full after the first pair: the menu's full cart, the new cart's no. scanned into its dialog
        android.view.Menu menu = ((FragmentContainerActivity) page).getToolbar().getMenu();
        // Menu item 2 carries the full-box title; performIdentifierAction runs it as a tap on the
        // toolbar would.
        assertEquals(page.getString(R.string.btn_label_cancel_full_box), String.valueOf(menu.findItem(2).getTitle()));
        menu.performIdentifierAction(2, 0);
        // The new cart number is scanned into the full-cart dialog.
        scan("LC3852");
        // Index 2 is the new cart and index 3 the progress so far: one pair from position 1501.
        JSONArray args = answeredWhilePaused("wms.stockout.SalesPick.splitFullCart");
        assertEquals("LC3852", args.getString(2));
        assertEquals(1501, args.getJSONArray(3).getJSONObject(0).getIntValue("position_id"));
        assertEquals(1, args.getJSONArray(3).getJSONObject(0).getIntValue("num"));
        assertEquals(socks - 1, AppRun.stock(1501, 1501));
        // order 1 stays on the full cart as a new pick list, picked; JH3851 goes on with order 2 on the new cart
        JSONObject full = AppRun.row("sales_pick_orders", "cart_no", "LC3851");
        // The split puts order 38511 alone on a new pick list that keeps the old cart LC3851 and
        // is already picked.
        assertEquals("[38511]", full.getJSONArray("trade_ids").toJSONString());
        assertEquals("picked", full.getString("status"));
        // The original pick number keeps only order 38512 and moves onto cart LC3852.
        assertEquals("[38512]", AppRun.row("sales_pick_orders", "pick_no", "JH3851").getJSONArray("trade_ids").toJSONString());
        assertEquals("LC3852", AppRun.row("sales_pick_orders", "pick_no", "JH3851").getString("cart_no"));
        // The page now shows the remaining order's single pair with none picked.
        assertEquals("0 / 1", ((TextView) page.findViewById(R.id.tv_goods_num)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchPickInAllocationModeTwoTakesAFixedBatchLackingOnItsPositionFromAnotherPositionOfTheZone() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // allocation mode 2 with the pick list's cancelled orders left unpicked (the pick-only page), batches on and picked
        // by the fixed batch
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // The four settings are added together and removed by the same key set in finally, so
        // exactly these keys leave the settings again.
        JSONObject on = JSONObject.parseObject("{\"stockout_order_allocation_position_mode\": \"2\", \"pda_cancel_order_not_pick\": \"1\","
                + " \"stockout_open_batch\": \"1\", \"stockout_strong_batch_pick_type\": \"2\"}");
        settings.putAll(on);
        Activity page;
        try {
            // JH3852: 2 pairs of gloves of batch B3851; A-15-03 holds 1 pair of it, A-15-04 4
            page = pickPage("JH3852");
        } finally {
            // Removing by key also drops any value these keys held before the test.
            settings.keySet().removeAll(on.keySet());
        }
        ShadowChoreographer.setPaused(true);
        // The first pair comes from A-15-03, which held one pair of batch B3851; its stock there
        // is 0 afterwards.
        scan("6938510000018");
        JSONObject progress = answeredWhilePaused("wms.stockout.SalesPick.markGoodsPicked").getJSONArray(0).getJSONObject(0);
        // The progress carries the fixed batch's id 3851 and count 1.
        assertEquals(3851, progress.getIntValue("batch_id"));
        assertEquals(1, progress.getIntValue("num"));
        assertEquals(0, AppRun.stock(3851, 3801));
        // the other pair marked lacking: the batch's stock on A-15-03 asked, the position scanned, the goods' positions asked
        seen = erp.calls.size();
        // Marking the second pair lacking asks for the batch's stock at A-15-03, which is shown as
        // 0 in the dialog.
        AppRun.tap(page.findViewById(R.id.btn_mark_lack));
        assertEquals("[1,3801,3851,false,3851,\"2027-06-30\"]", answeredWhilePaused("wms.StockSpec.getDetailStock").toJSONString());
        assertEquals(page.getString(R.string.title_pick_stock) + 0, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_stock_num)).getText().toString());
        // Scanning the empty position confirms the lack; the page then asks where else the goods
        // are.
        scan("A-15-03");
        assertEquals("[1,3851,false]", answeredWhilePaused("wms.StockSpec.getGoodsPositions").toJSONString());
        // on to A-15-04, the pair taken there
        TextView position = page.findViewById(R.id.tv_goods_position);
        // Waits until the page has moved to A-15-04, the other position holding the batch.
        AppRun.until(() -> "A-15-04".equals(position.getText().toString()));
        scan("6938510000018");
        // The pair taken at A-15-04 finishes the list; its progress names position 3802, the batch
        // and its expire date.
        JSONArray args = answeredWhilePaused("wms.stockout.SalesPick.markPickListPicked");
        assertEquals(3852, args.getIntValue(0));
        progress = args.getJSONArray(1).getJSONObject(0);
        assertEquals(3802, progress.getIntValue("position_id"));
        assertEquals(3851, progress.getIntValue("batch_id"));
        assertEquals("2027-06-30", progress.getString("expire_date"));
        assertEquals(1, progress.getIntValue("num"));
        // A-15-04 held 4 pairs of the batch and 3 remain after one is taken.
        assertEquals(3, AppRun.stock(3851, 3802));
        assertEquals("picked", AppRun.row("sales_pick_orders", "pick_no", "JH3852").getString("status"));
    }

    @Test
    public void spokenPickListTakesTheScannedGoodsAndCompletesFromTheMenu() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // JH1525 (pick type 2, the spoken pick list): a pair of socks and a linen scarf, each taken off its position as
        // it is scanned
        Activity page = pickPage("JH1525");
        int socks = AppRun.stock(1501, 1501);
        int scarves = AppRun.stock(1502, 1502);
        // Each scan is settled before the next because the app sends one request at a time.
        scan("6915010000011");
        AppRun.settle();
        scan("6915010000028");
        AppRun.settle();
        seen = erp.calls.size();
        // The complete menu item submits the pick list with its id as the first argument.
        shadowOf(page).clickMenuItem(R.id.menu_item_complete_pick);
        JSONArray args = AppRun.answered("wms.stockout.SalesPick.submitPickOrder", seen);
        assertEquals(1525, args.getIntValue(0));
        // Each goods leaves its position as it is scanned: one pair and one scarf.
        assertEquals(socks - 1, AppRun.stock(1501, 1501));
        assertEquals(scarves - 1, AppRun.stock(1502, 1502));
        assertEquals("picked", AppRun.row("sales_pick_orders", "pick_no", "JH1525").getString("status"));
        // next, the notice that leads on to consigning (the pick list has no print type)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aislePickPrintsThePickListsOrdersAndFinishesThePick() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // JH1526 (pick type 3, aisle pick): an order of two pairs of socks, picked from its printed order
        Activity page = pickPage("JH1526");
        try {
            AppRun.answered("system.Service.getPrintServiceList", seen);
            AppRun.idle();
            ListView printers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int sortDesk = 0;
            while (!"Sort desk printer".equals(printers.getAdapter().getItem(sortDesk))) {
                sortDesk++;
            }
            printers.performItemClick(printers.getAdapter().getView(sortDesk, null, printers), sortDesk, sortDesk);
            seen = erp.calls.size();
            // Prints the pick list's orders on the chosen printer; the stub records the print on
            // CK15928.
            AppRun.tap(page.findViewById(R.id.btn_print_order));
            assertEquals("[1,\"Sort desk printer\",1526]", AppRun.answered("system.Service.printPickOrders", seen).toJSONString());
            assertEquals("Sort desk printer", AppRun.row("sales_stockouts", "stockout_no", "CK15928").getJSONArray("printed").getJSONObject(0).getString("printer"));
            assertEquals(page.getString(R.string.message_print_result_success), AppRun.toastText());
            int socks = AppRun.stock(1501, 1501);
            seen = erp.calls.size();
            // Finishing the aisle pick deducts both pairs of socks at once, with no goods scanned.
            AppRun.tap(page.findViewById(R.id.btn_go_pick));
            assertEquals(1526, AppRun.answered("wms.stockout.SalesPick.finishPick", seen).getIntValue(0));
            assertEquals(socks - 2, AppRun.stock(1501, 1501));
            assertEquals("picked", AppRun.row("sales_pick_orders", "pick_no", "JH1526").getString("status"));
            // the page's one route pops: the pick screen closes
            AppRun.settle();
            assertTrue(page.isFinishing());
        } finally {
            ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("pick_current_printer", "");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void multiZonePickShowsTheGoodsOfTheZoneChosenOnItsSpinner() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // JH1527 (pick type 4, over zones): a linen scarf at A-15-02 in zone A, a pair of socks at B-15-01 in zone B
        Activity page = pickPage("JH1527");
        // Before any change of zone, the list shows only the zone A goods: the scarf at A-15-02.
        android.widget.ListView goods = page.findViewById(R.id.lv_goods);
        List<String> rows = AppRun.shownRows(goods);
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains("A-15-02"));
        android.widget.Spinner zones = page.findViewById(R.id.sp_pick_zone);
        int zoneB = 0;
        // Finds the spinner entry of zone id 2; an absent zone runs past the end and fails the
        // test.
        while (((com.telvodor.erp3.local.NewZone) zones.getItemAtPosition(zoneB)).getZoneId() != 2) {
            zoneB++;
        }
        seen = erp.calls.size();
        // The new selection opens a confirmation dialog before any request is sent.
        zones.setSelection(zoneB);
        AppRun.idle();
        // the change of zone confirmed
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        // The switch request: pick id 1527, zone id 2 and false.
        assertEquals("[1527,2,false]", AppRun.answered("wms.stockout.SalesPick.switchPickZone", seen).toJSONString());
        AppRun.settle();
        rows = AppRun.shownRows(goods);
        // After the switch the list shows zone B's socks at B-15-01 in place of the scarf.
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains("B-15-01"));
    }

    @Test
    public void pickByOrderChangesALinesBatchToOneTheScannedPositionHolds() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // a picker with the right to change batches
        Activity page = AppRun.openMenu(AppRun.mainMenu("qian"), "sales_by_order");
        AppRun.settle();
        scan("YT15011");
        // seen was set by the waybill scan, so this is the order fetch it triggered.
        AppRun.answered("wms.stockout.SalesPick.fetchSingleOrder", seen);
        ListView lines = page.findViewById(R.id.lv_goods_info);
        // The first line's batch-change text opens ChangeBatchGoodsFragment.
        AppRun.tap(lines.getChildAt(0).findViewById(R.id.text_batch_change));
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.fragment(page, ChangeBatchGoodsFragment.class).isResumed());
        // The position is scanned on the batch page; the batch list request carries the position
        // number and the spec 1501.
        scan("A-15-01");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getBatchStockList", seen);
        assertEquals("A-15-01", args.getString(1));
        assertEquals(1501, args.getIntValue(2));
        RecyclerView batches = AppRun.<FragmentChangeBatchGoodsBinding>binding(AppRun.fragment(page, ChangeBatchGoodsFragment.class)).goodsList;
        // Takes the second batch offered at A-15-01.
        AppRun.tap(batches.getChildAt(1));
        seen = erp.calls.size();
        // Menu item 2 saves the choice: the stock-out 15911 with batch 1512.
        shadowOf(page).clickMenuItem(2);
        args = AppRun.answered("wms.stockout.Sales.changeBatchAndExpire", seen);
        assertEquals(15911, args.getJSONObject(0).getIntValue("stockout_id"));
        assertEquals(1512, args.getJSONObject(1).getIntValue("batch_id"));
        // The stub's order line now holds the new batch number.
        assertEquals("B1512", AppRun.row("sales_orders", "trade_no", "T15011").getJSONArray("details").getJSONObject(0).getString("batch_no"));
        // back on the order's page, its line takes the chosen batch
        assertEquals("B1512", ((GoodsInfo) lines.getAdapter().getItem(0)).getBatchNo());
    }

    /** A page of the picker qian (a supervisor's rights), opened while the warehouse reuses waybill numbers. */
    private static Activity openReusingLogisticsNos(String tag) throws Exception {
        // The setting is removed once the page has opened and settled; the tests using this still
        // get the order choice afterwards, so the page keeps what it read while opening.
        JSONObject settings = AppRun.standIns().data.getJSONObject("settings").getJSONObject("1");
        settings.put("stockout_reuse_logistics_no", "1");
        try {
            Activity page = AppRun.openMenu(AppRun.mainMenu("qian"), tag);
            AppRun.settle();
            return page;
        } finally {
            settings.remove("stockout_reuse_logistics_no");
        }
    }

    /** Taps the row of the orders that share a scanned number, shown with its stock-out. */
    private void chooseOrder(Activity page, int row, String stockoutNo) throws Exception {
        // The rows of the dialog that lists the orders sharing a scanned number.
        RecyclerView choices = AppRun.fragment(page, SelectErrorMessageDialog.class).getView().findViewById(R.id.message_list);
        // Checks the row's text before tapping, so a different order at that row fails here with
        // the rows listed.
        assertTrue(AppRun.shownRows(choices).toString(), AppRun.shownRows(choices).get(row).contains(stockoutNo));
        // Counted before the tap so the following fetch lookup sees only the calls the tap makes.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(choices.getChildAt(row));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickByOrderAsksWhichOrderOfAReusedLogisticsNoAndCountsALinesPosition() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // a picker with the right to count a position on the spot
        Activity page = openReusingLogisticsNos("sales_by_order");
        // CK15909 and CK15917 share the logistics no.: the user taps the second
        scan("YT15009");
        // The scanned waybill is checked first; it matches two orders, so the dialog opens.
        assertEquals("YT15009", AppRun.answered("wms.stockout.Sales.checkOrderInfo", seen).getString(0));
        chooseOrder(page, 1, "CK15917");
        // The tapped row fetches CK15917, its stock-out number at index 2 of the arguments.
        assertEquals("CK15917", AppRun.answered("wms.stockout.SalesPick.fetchSingleOrder", seen).getString(2));
        ListView lines = page.findViewById(R.id.lv_goods_info);
        List<String> rows = AppRun.shownRows(lines);
        // The order's second line is the scarves at A-15-02.
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(1).contains("A-15-02"));
        // a long press on the scarves' line counts them at A-15-02: 25 are there
        // (what the list does on a long press of a row)
        lines.getOnItemLongClickListener().onItemLongClick(lines, lines.getChildAt(1), 1, lines.getItemIdAtPosition(1));
        // The long press starts the count screen for that line.
        Activity count = AppRun.follow(page);
        ((TextView) count.findViewById(R.id.num_edit)).setText("25");
        seen = erp.calls.size();
        // Confirming sends submitQc: the position 1502 and spec 1502 with the new count 25.
        AppRun.tap(count.findViewById(R.id.confirm_button));
        JSONArray args = AppRun.answered("wms.StockSpec.submitQc", seen);
        assertEquals(1502, args.getJSONObject(0).getIntValue("position_id"));
        assertEquals(1502, args.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
        assertEquals(25, args.getJSONArray(1).getJSONObject(0).getIntValue("new_num"));
        assertEquals(25, AppRun.stock(1502, 1502));
        assertTrue(count.isFinishing());
        // Called by reflection because Android pauses an activity once it finishes; the paused
        // count screen stops taking scans.
        ReflectionHelpers.callInstanceMethod(Activity.class, count, "performPause");
        assertEquals(page, AppRun.returnResult(count));
        // The picking page's line takes the counted stock as soon as the count screen returns.
        assertEquals(25, ((com.telvodor.erp3.api.dto.pick.SalesPickGoodsData) lines.getAdapter().getItem(1)).getPositionData().getStockNum());
    }

    @Test
    public void sortingAPickedPickListIntoItsOrdersFinishesItAndAsksForTheNext() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_pick_sort");
        scan("JH1502");
        // The sort fetch sends the pick number as its second argument and opens the sorting
        // fragment.
        JSONArray args = AppRun.answered("wms.stockout.SalesPick.getSalesPickOrder", seen);
        assertEquals("JH1502", args.getString(1));
        assertTrue(AppRun.page(page) instanceof DispatchGoodsVMFragment);
        // G101's barcode: the server knows the goods, none of the pick's orders holds it
        scan("6901234567892");
        assertEquals("6901234567892", AppRun.answered("goods.GoodsSpec.queryGoods", seen).getString(1));
        // The toast is the app's own error resource for goods outside the pick.
        assertEquals(page.getString(R.string.goods_f_error_goods), AppRun.toastText());
        // order 1: 2 x G1501 and 1 x G1502, order 2: 1 x G1502, a scan each
        ShadowChoreographer.setPaused(true);
        // Two pairs fill order 1's line of socks, so the sort progress is saved.
        scan("6915010000011");
        scan("6915010000011");
        JSONArray progress = answeredWhilePaused("wms.stockout.Sales.saveSortProgress").getJSONArray(1);
        // anyMatch because the progress list may hold entries for other goods; the socks' entry
        // names stock-out 15905 with count 2.
        assertTrue(progress.toJSONString(), progress.stream().anyMatch(p -> ((JSONObject) p).getIntValue("stockout_id") == 15905
                && ((JSONObject) p).getIntValue("spec_id") == 1501 && ((JSONObject) p).getIntValue("num") == 2));
        // The two scarves go one to each order; the last one finishes the sorting.
        scan("6915010000028");
        scan("6915010000028");
        args = answeredWhilePaused("wms.stockout.SalesPick.markPicklistSorted");
        assertEquals(1502, args.getIntValue(0));
        JSONObject pick = AppRun.row("sales_pick_orders", "pick_no", "JH1502");
        assertEquals("sorted", pick.getString("status"));
        // Three entries of sort progress: order 1's socks, order 1's scarf and order 2's scarf.
        assertEquals(3, pick.getJSONArray("sort_progress").size());
        assertEquals("sorted", AppRun.row("sales_orders", "trade_no", "T15006").getString("status"));
        // the pick prints waybills: a printer chosen from the print service's list, then the print button
        answeredWhilePaused("system.Service.getPrintServiceList");
        ListView printers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int sortDesk = 0;
        while (!"Sort desk printer".equals(printers.getAdapter().getItem(sortDesk))) {
            sortDesk++;
        }
        printers.performItemClick(printers.getAdapter().getView(sortDesk, null, printers), sortDesk, sortDesk);
        seen = erp.calls.size();
        // The submit button prints the pick's waybills on the chosen printer.
        AppRun.tap(AppRun.<FragmentDispatchGoodsDbBinding>binding(AppRun.page(page)).btnSubmit);
        // The print request: 1, the printer and the pick id 1502.
        assertEquals("[1,\"Sort desk printer\",1502]", answeredWhilePaused("system.Service.printPickLogistics").toJSONString());
        assertEquals("Sort desk printer", AppRun.row("sales_stockouts", "stockout_no", "CK15906").getJSONArray("printed").getJSONObject(0).getString("printer"));
        // After printing, the page goes back to fetching the next pick list.
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof SalesSortFetchOrderFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sortingReopensAPickListChosenFromTheHistory() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_pick_sort");
        seen = erp.calls.size();
        // Menu.FIRST opens the history of pick lists.
        shadowOf(page).clickMenuItem(android.view.Menu.FIRST);
        AppRun.answered("wms.stockout.Sales.getHistoryPickOrders", seen);
        ListView picks = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pick);
        List<String> rows = AppRun.shownRows(picks);
        int jh1504 = 0;
        // Stops at the last row when JH1504 is not found, so the assertion below fails with the
        // rows listed.
        while (jh1504 < rows.size() - 1 && !rows.get(jh1504).contains("JH1504")) {
            jh1504++;
        }
        assertTrue(rows.toString(), rows.get(jh1504).contains("JH1504 【12-14 09:30】"));
        seen = erp.calls.size();
        // Clicking JH1504 reopens it on the sorting page with its pick number as the second
        // argument.
        picks.performItemClick(picks.getChildAt(jh1504), jh1504, picks.getItemIdAtPosition(jh1504));
        assertEquals("JH1504", AppRun.answered("wms.stockout.SalesPick.getSalesPickOrder", seen).getString(1));
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof DispatchGoodsVMFragment);
    }

    /** On the sorting page of a pick list, the menu's order info shows the list's orders, each with its goods still to sort. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sortingMenuShowsThePickListsOrders() throws Exception {
        Activity page = open("sales_pick_sort");
        scan("JH1504");
        AppRun.answered("wms.stockout.SalesPick.getSalesPickOrder", seen);
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof DispatchGoodsVMFragment);
        // Menu.FIRST + 3 opens the order info screen.
        shadowOf(page).clickMenuItem(android.view.Menu.FIRST + 3);
        Activity orders = AppRun.follow(page);
        assertTrue(orders.getClass().getName(), orders instanceof ShowOrderInfoVMActivity);
        // the title, the pick's order count and carrier, then its one order (CK15914): 0 of its 1 socks sorted, at A-15-01
        assertTrue(AppRun.screen(orders), AppRun.screen(orders).startsWith("Get goodss list\n1\nExpress One\n"));
        // The list is read through the activity's binding field by reflection.
        RecyclerView list = ReflectionHelpers.<ActivityShowPickOrderDbBinding>getField(orders, "binding").recyclerView;
        assertEquals("[1\n0 / 1 A-15-01 L\n\n]", AppRun.shownRows(list).toString());
    }

    @Test
    public void dynamicSortingPrintsEachOrdersWaybillAsTheOrderIsSorted() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_pick_sort");
        // the wall's waybill printer, chosen on the sort settings screen among the warehouse's printers
        int asked = erp.calls.size();
        // Menu item 2 opens the sort settings screen.
        shadowOf(page).clickMenuItem(2);
        Activity settings = AppRun.follow(page);
        AppRun.answered("system.Service.getPrintServiceList", asked);
        AppRun.idle();
        android.widget.Spinner printers = settings.findViewById(R.id.spinner);
        // Selects the spinner entry that equals the printer name.
        for (int i = 0; i < printers.getCount(); i++) {
            if ("Sort desk printer".equals(printers.getItemAtPosition(i))) {
                printers.setSelection(i);
            }
        }
        // Confirming closes the settings screen, and its result goes back to the sorting page.
        AppRun.tap(settings.findViewById(R.id.btn_confirm));
        assertTrue(settings.isFinishing());
        AppRun.returnResult(settings);
        // JH1503 is sorted dynamically (its sort_mode): order 1 takes 2 x G1501 and 1 x G1502, order 2 1 x G1502
        scan("JH1503");
        AppRun.answered("wms.stockout.SalesPick.getSalesPickOrder", seen);
        // Kept because the scans below overwrite seen; the waybill prints are collected from this
        // point.
        int from = seen;
        scan("6915010000011");
        scan("6915010000011");
        // The third scan completes order 1 (2 pairs and a scarf), so its waybill is printed at
        // once.
        scan("6915010000028");
        AppRun.answered("system.Service.printLogistics", seen);
        // The fourth scan completes order 2 and the whole pick list.
        scan("6915010000028");
        AppRun.answered("wms.stockout.SalesPick.markPicklistSorted", seen);
        // Collects the argument lists of every waybill print since the pick was loaded: one per
        // order, stock-outs 15912 then 15913.
        List<String> prints = erp.calls.stream().skip(from).filter(c -> "system.Service.printLogistics".equals(c.getString("method")))
                .map(c -> c.getJSONArray("args").toJSONString()).collect(Collectors.toList());
        assertEquals("[[1,\"Sort desk printer\",[15912],1,true,2], [1,\"Sort desk printer\",[15913],1,true,2]]", prints.toString());
        assertEquals("Sort desk printer", AppRun.row("sales_stockouts", "stockout_no", "CK15913").getJSONArray("printed").getJSONObject(0).getString("printer"));
        assertEquals("sorted", AppRun.row("sales_pick_orders", "pick_no", "JH1503").getString("status"));
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof SalesSortFetchOrderFragment);
    }

    @Test
    public void pickByOrderTakesEachScannedGoodsAndSubmitsTheOrder() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_by_order");
        AppRun.settle();
        scan("YT15010");
        JSONArray args = AppRun.answered("wms.stockout.SalesPick.fetchSingleOrder", seen);
        assertEquals("YT15010", args.getString(2));
        int socks = AppRun.stock(1501, 1501);
        // a line of 2: the number screen takes the quantity the user types
        scan("6915010000011");
        // The barcode is looked up, then the number screen for the line of 2 starts.
        AppRun.answered("goods.GoodsSpec.getSmartGoodsInfo", seen);
        Activity numbers = AppRun.follow(page);
        assertTrue(numbers.getClass().getName(), numbers instanceof SalesByOrderVmDialogActivity);
        // The binding is read from the screen's field by reflection.
        DialogSalesByOrderVmBinding entry = ReflectionHelpers.getField(numbers, "binding");
        // The field is focused and cleared before the count is typed.
        entry.orderNoInput.requestFocus();
        entry.orderNoInput.setText("");
        entry.orderNoInput.append("2");
        AppRun.idle();
        seen = erp.calls.size();
        // The tap on cancelButton closes the screen with the typed count, as the progress request
        // below shows.
        AppRun.tap(entry.cancelButton);
        assertTrue(numbers.isFinishing());
        // Android pauses the screen once it is done: it stops taking scans
        ReflectionHelpers.callInstanceMethod(Activity.class, numbers, "performPause");
        assertEquals(page, AppRun.returnResult(numbers));
        // The progress entry: stock-out 15910, position 1501, count 2; the socks' stock drops by
        // 2.
        args = AppRun.answered("wms.stockout.SalesPick.updatePickProgress", seen).getJSONArray(0);
        assertEquals(15910, args.getJSONObject(0).getIntValue("stockout_id"));
        assertEquals(1501, args.getJSONObject(0).getIntValue("position_id"));
        assertEquals(2, args.getJSONObject(0).getIntValue("num"));
        assertEquals(socks - 2, AppRun.stock(1501, 1501));
        scan("6915010000028");
        // The single scarf is taken by one scan and its progress sent.
        AppRun.answered("wms.stockout.SalesPick.updatePickProgress", seen);
        // all picked: the page asks to submit the order
        Dialog ask = ShadowDialog.getLatestDialog();
        seen = erp.calls.size();
        // The confirmation submits the order by its stock-out id 15910.
        AppRun.tap(((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE));
        args = AppRun.answered("wms.stockout.SalesPick.singleOrderPicked", seen);
        assertEquals(15910, args.getIntValue(0));
        assertEquals("picked", AppRun.row("sales_orders", "trade_no", "T15010").getString("status"));
        assertEquals(page.getString(R.string.submit_progress_success), AppRun.toastText());
    }

    @Test
    public void pickReturnPutsACasesGoodsBackOnTheScannedPositions() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // This menu entry opens the zone screen directly instead of the fragment container.
        Activity zones = AppRun.openMenu(AppRun.mainMenu("zhang"), "sales_pick_return");
        assertTrue(zones.getClass().getName(), zones instanceof SelectZoneActivity_);
        AdapterView<?> list = zones.findViewById(R.id.zone_gv);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppRun.idle();
        // returnResult gives back the page the zone screen returns to; its scans go to the case
        // lookup.
        Activity page = AppRun.returnResult(zones);
        scan("XH1501");
        assertEquals("XH1501", AppRun.answered("wms.GoodsCase.scan", seen).getString(1));
        seen = erp.calls.size();
        // The return button loads the case's details, with 1 as the second argument.
        AppRun.tap(page.findViewById(R.id.btn_return_goods));
        assertEquals(1, AppRun.answered("wms.GoodsCase.getDetail", seen).getIntValue(1));
        // G101: not in the case
        scan("6901234567892");
        assertEquals("6901234567892", AppRun.answered("setting.GoodsSpec.searchGoodsByBarcode", seen).getString(0));
        assertEquals(page.getString(R.string.tips_scan_good_wrong), AppRun.toastText());
        // A wrong goods starts no new screen, so following the page gives the page itself.
        assertEquals(page, AppRun.follow(page));
        int socks = AppRun.stock(1501, 1501);
        int scarves = AppRun.stock(1502, 1502);
        // Pairs of barcode and position: the socks go to A-15-01, the scarf to A-15-02.
        for (String[] goodsAt : new String[][]{{"6915010000011", "A-15-01"}, {"6915010000028", "A-15-02"}}) {
            scan(goodsAt[0]);
            Activity shelve = AppRun.follow(page);
            assertTrue(goodsAt[0] + " " + AppRun.toastText(), shelve instanceof CaseGoodsShelveActivity_);
            // Android pauses the list page under the shelve screen (and that screen once it is done): they stop taking scans
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause");
            // The position is scanned on the shelve screen and looked up by its number.
            scan(goodsAt[1]);
            AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
            seen = erp.calls.size();
            // Shelving sends the goods on the scanned position; the shelve screen then closes.
            AppRun.tap(shelve.findViewById(R.id.shelve_button));
            AppRun.answered("wms.StockSpec.shelveCaseGoods", seen);
            assertTrue(shelve.isFinishing());
            ReflectionHelpers.callInstanceMethod(Activity.class, shelve, "performPause");
            assertEquals(page, AppRun.returnResult(shelve));
            // Resumed by reflection, as Android would once the shelve screen is gone, so the list
            // page takes scans again.
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performResume",
                    ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        }
        // The last shelve request is the scarf's: 1501, 1502, 1 and 1502.
        JSONArray args = AppRun.lastCall("wms.StockSpec.shelveCaseGoods").getJSONArray("args");
        assertEquals("[1501,1502,1,1502]", args.toJSONString());
        // The case held 2 pairs and 1 scarf, all of which go back into stock.
        assertEquals(socks + 2, AppRun.stock(1501, 1501));
        assertEquals(scarves + 1, AppRun.stock(1502, 1502));
        assertTrue(AppRun.row("goods_cases", "case_no", "XH1501").getJSONArray("goods").isEmpty());
        assertEquals(page.getString(R.string.tips_all_goods_shelved), AppRun.toastText());
    }

    @Test
    public void pickReturnPutsACasesGoodsOnOneScannedPosition() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity zones = AppRun.openMenu(AppRun.mainMenu("zhang"), "sales_pick_return");
        AdapterView<?> list = zones.findViewById(R.id.zone_gv);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppRun.idle();
        Activity page = AppRun.returnResult(zones);
        // the third way: all to one position
        ((android.widget.Spinner) page.findViewById(R.id.sp_opt_type)).setSelection(2);
        AppRun.idle();
        scan("XH1503");
        AppRun.answered("wms.GoodsCase.scan", seen);
        seen = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.btn_return_goods));
        AppRun.answered("wms.GoodsCase.getDetail", seen);
        // Waits until the page shows CaseGoodsMoreFragment, where the single position is scanned.
        AppRun.until(() -> AppRun.showing(page, CaseGoodsMoreFragment.class));
        scan("A-15-01");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
        // Two scans count the case's two pairs for that position.
        scan("6915010000011");
        scan("6915010000011");
        int socks = AppRun.stock(1501, 1501);
        seen = erp.calls.size();
        // Menu item 1 returns the case's goods: the case id and the socks at position 1501 with
        // count 2.
        shadowOf(page).clickMenuItem(1);
        JSONArray args = AppRun.answered("wms.GoodsCase.returnCaseGoods", seen);
        assertEquals(1503, args.getIntValue(0));
        assertEquals(1501, args.getJSONArray(1).getJSONObject(0).getIntValue("position_id"));
        assertEquals(2, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        assertEquals(socks + 2, AppRun.stock(1501, 1501));
        assertTrue(AppRun.row("goods_cases", "case_no", "XH1503").getJSONArray("goods").isEmpty());
        // The toast is compared with the app's resource string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_repeat_operation), AppRun.toastText());
    }

    @Test
    public void blindPickTakesScannedGoodsFromAChosenPositionIntoTheCartAndEndsThePick() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_quick_blind");
        AppRun.settle();
        // the logistics listed, the cart typed, then "pick"
        assertTrue(((Spinner) page.findViewById(R.id.sp_logistics_no)).getCount() > 1);
        ((TextView) page.findViewById(R.id.tv_cart_no)).setText("LC1501");
        AppRun.tap(page.findViewById(R.id.btn_pick));
        assertEquals("LC1501", AppRun.answered("wms.stockout.SalesPick.getBlindPickInfo", seen).getString(1));
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof SalesBlindPickFragment);
        int socks = AppRun.stock(1501, 1501);
        int scarves = AppRun.stock(1502, 1502);
        // 0 for the first submit, which starts the blind pick; each later submit must carry the
        // pick id the stub made for cart 1501.
        int pickId = 0;
        for (String[] goodsAt : new String[][]{{"6915010000011", "A-15-01"}, {"6915010000028", "A-15-02"}}) {
            // the goods' source: a position scanned on the source screen
            AppRun.tap(page.findViewById(R.id.tv_goods_source));
            Activity source = AppRun.follow(page);
            // The page is paused while the source screen is on top, so only the source screen
            // takes the position scan.
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performPause");
            scan(goodsAt[1]);
            AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
            // The position scan alone closes the source screen, which hands the position back.
            assertTrue(source.isFinishing());
            ReflectionHelpers.callInstanceMethod(Activity.class, source, "performPause");
            assertEquals(page, AppRun.returnResult(source));
            ReflectionHelpers.callInstanceMethod(Activity.class, page, "performResume",
                    ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
            // the goods, then one scan a piece
            scan(goodsAt[0]);
            AppRun.answered("wms.stockout.SalesPick.getBlindPickGoods", seen);
            scan(goodsAt[0]);
            if (goodsAt[1].equals("A-15-01")) {
                scan(goodsAt[0]);
            }
            seen = erp.calls.size();
            AppRun.tap(page.findViewById(R.id.btn_submit));
            JSONArray args = AppRun.answered("wms.stockout.SalesPick.submitBlindPickGoods", seen);
            // The submit carries, at index 3, the pick id of the previous submit, 0 on the first
            // pass.
            assertEquals(pickId, args.getIntValue(3));
            // The stub's blind pick row is keyed by the cart id as a string.
            pickId = AppRun.row("blind_picks", "cart_id", "1501").getIntValue("pick_id");
        }
        JSONArray args = AppRun.lastCall("wms.stockout.SalesPick.submitBlindPickGoods").getJSONArray("args");
        // The last submit, the scarf's, carries 1502 at indexes 5 and 6 and the count 1 at index
        // 7.
        assertEquals(1502, args.getIntValue(5));
        assertEquals(1502, args.getIntValue(6));
        assertEquals(1, args.getIntValue(7));
        // Stock drops by exactly the pieces counted: 2 pairs and 1 scarf.
        assertEquals(socks - 2, AppRun.stock(1501, 1501));
        assertEquals(scarves - 1, AppRun.stock(1502, 1502));
        // leaving the page ends the blind pick
        seen = erp.calls.size();
        // The trash menu item ends the blind pick after its confirmation; the request's first
        // argument is the pick id.
        shadowOf(page).clickMenuItem(R.id.menu_order_trash);
        AppRun.idle();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        assertEquals(pickId, AppRun.answered("wms.stockout.SalesPick.maskBlindPicked", seen).getIntValue(0));
        assertEquals("picked", AppRun.row("blind_picks", "pick_id", String.valueOf(pickId)).getString("status"));
        assertEquals(page.getString(R.string.pick_success), AppRun.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rebuildingAWaveMakesANewPickOrderOfTheScannedLackingOrders() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // Android reports no selection when a spinner is set to none (-1), and selects its first item once it lays out
        // its items; Robolectric's spinner would report the -1 to the page
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Counted before opening because the employee request is sent while the page opens.
        seen = erp.calls.size();
        Activity page = open("sales_lack_pick_batch");
        AppRun.answered("setting.Employee.getByRole", seen);
        assertEquals("picker", AppRun.lastCall("setting.Employee.getByRole").getJSONArray("args").getString(0));
        // Each scan adds one stock-out order to the page's list.
        scan("YT15007");
        AppRun.answered("wms.stockout.Sales.searchStockoutOrder", seen);
        scan("YT15008");
        AppRun.answered("wms.stockout.Sales.searchStockoutOrder", seen);
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("CK15907") && shown.contains("YT15007"));
        // The orders list is the fourth child of the page fragment's view.
        RecyclerView orders = (RecyclerView) ((ViewGroup) AppRun.page(page).getView()).getChildAt(3);
        // By default a row shows the order without its carrier.
        assertTrue(shownTexts(orders), shownTexts(orders).contains("CK15907") && !shownTexts(orders).contains("Express One"));
        // the order display settings: the logistics company is shown too
        shadowOf(page).clickMenuItem(2);
        AppRun.idle();
        ViewGroup settings = (ViewGroup) AppRun.fragment(page, SettingVmFragment.class).getView();
        AppRun.tap(settings.getChildAt(1));
        ViewGroup display = (ViewGroup) AppRun.fragment(page, SettingOrderShowVmFragment.class).getView();
        RecyclerView fields = (RecyclerView) display.getChildAt(1);
        AppRun.idle();
        List<String> rows = AppRun.shownRows(fields);
        // Seven display fields; the third is the logistics company, tapped to switch it on.
        assertEquals(rows.toString(), 7, rows.size());
        assertTrue(rows.toString(), rows.get(2).contains("物流公司"));
        AppRun.tap(fields.getChildAt(2));
        // the page's state refreshes are posted late
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((android.widget.CheckBox) ((ViewGroup) fields.getChildAt(2)).getChildAt(1)).isChecked());
        // The third child of the display view saves the fields.
        AppRun.tap(display.getChildAt(2));
        assertEquals("保存成功", AppRun.toastText());
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Read again after going back, since the page may rebuild its list view.
        orders = (RecyclerView) ((ViewGroup) AppRun.page(page).getView()).getChildAt(3);
        assertTrue(shownTexts(orders), shownTexts(orders).contains("CK15907") && shownTexts(orders).contains("Express One"));
        seen = erp.calls.size();
        // Menu item 1 creates the new pick order from the two scanned stock-outs.
        shadowOf(page).clickMenuItem(1);
        JSONArray args = AppRun.answered("wms.stockout.Sales.createdPickOrderForRePick", seen);
        assertEquals("[15907,15908]", args.getJSONArray(1).toJSONString());
        JSONArray picks = erp.data.getJSONArray("sales_pick_orders");
        // The new pick order is the last row of the stub's pick orders.
        JSONObject pick = picks.getJSONObject(picks.size() - 1);
        assertEquals("[15007,15008]", pick.getJSONArray("trade_ids").toJSONString());
        // The new pick order is stored with pick type 8.
        assertEquals(8, pick.getIntValue("pick_type"));
        assertEquals("waiting_pick", AppRun.row("sales_orders", "trade_no", "T15008").getString("status"));
        assertEquals("创建成功", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rebuildingAWaveAsksWhichOrderOfAReusedLogisticsNoToTake() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Set only while the page opens and removed in finally; the scan below still gets the
        // choice, so the page keeps what it read while opening.
        settings.put("stockout_reuse_logistics_no", "1");
        Activity page;
        try {
            seen = erp.calls.size();
            page = open("sales_lack_pick_batch");
            AppRun.answered("setting.Employee.getByRole", seen);
        } finally {
            settings.remove("stockout_reuse_logistics_no");
        }
        // CK15907 and CK15916 share the logistics no.: the user taps the second
        scan("YT15007");
        // The scanned number is checked first; it matches two stock-outs, so the choice dialog
        // opens.
        assertEquals("YT15007", AppRun.answered("wms.stockout.Sales.checkLogisticsNo", seen).getString(0));
        RecyclerView choices = AppRun.fragment(page, SelectErrorMessageDialog.class).getView().findViewById(R.id.message_list);
        List<String> rows = AppRun.shownRows(choices);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(1).contains("CK15916"));
        seen = erp.calls.size();
        // Tapping the second row loads CK15916 alone, without CK15907.
        AppRun.tap(choices.getChildAt(1));
        assertEquals("CK15916", AppRun.answered("wms.stockout.Sales.searchStockoutOrder", seen).getString(1));
        RecyclerView orders = (RecyclerView) ((ViewGroup) AppRun.page(page).getView()).getChildAt(3);
        assertTrue(shownTexts(orders), shownTexts(orders).contains("CK15916") && !shownTexts(orders).contains("CK15907"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rePickOfOneOrderTakesItsLackingGoodsAndClearsThePage() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_lack_pick_order");
        scan("YT15003");
        // The lacking order is fetched with the scanned waybill at index 1.
        JSONArray args = AppRun.answered("wms.stockout.SalesPick.fetchLackStockoutOrder", seen);
        assertEquals("YT15003", args.getString(1));
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("CK15903"));
        List<String> rows = AppRun.shownRows(page.findViewById(R.id.lv_goods));
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).contains("A-15-01") && rows.get(1).contains("A-15-02"));
        // Two pairs and one scarf: the order's lacking goods.
        scan("6915010000011");
        scan("6915010000011");
        scan("6915010000028");
        seen = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.btn_submit));
        args = AppRun.answered("wms.stockout.SalesPick.markLackStockoutOrderPicked", seen);
        assertEquals(15903, args.getIntValue(0));
        // Two lines are submitted; the first takes 2 pairs from position 1501.
        assertEquals(2, args.getJSONArray(1).size());
        assertEquals(1501, args.getJSONArray(1).getJSONObject(0).getIntValue("from_position_id"));
        assertEquals(2, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        assertEquals("picked", AppRun.row("sales_orders", "trade_no", "T15003").getString("status"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.submit_succeeded), ((TextView) done.findViewById(R.id.tv_db2_message)).getText().toString());
        // Confirming the success message clears the order from the page.
        AppRun.tap(done.findViewById(R.id.btn_db2_positive));
        assertTrue(AppRun.screen(page), !AppRun.screen(page).contains("CK15903"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rePickAsksWhichOrderOfAReusedLogisticsNoAndASupervisorReversesItsPick() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // a picker with the right to reverse a re-pick
        Activity page = openReusingLogisticsNos("sales_lack_pick_order");
        // CK15907 and CK15916 share the logistics no.: the user taps the second
        scan("YT15007");
        // The scanned number is checked first; the choice dialog lists both orders sharing it.
        assertEquals("YT15007", AppRun.answered("wms.stockout.Sales.checkOrderNo", seen).getString(0));
        chooseOrder(page, 1, "CK15916");
        assertEquals("CK15916", AppRun.answered("wms.stockout.SalesPick.fetchLackStockoutOrder", seen).getString(1));
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("CK15916"));
        // the order's pick is undone: the one scarf it took goes back on its position, it waits for a pick again
        int scarves = AppRun.stock(1502, 1502);
        // The return button opens a confirmation; seen is counted after the tap, since the request
        // follows the confirmation.
        AppRun.tap(page.findViewById(R.id.btn_return));
        seen = erp.calls.size();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        // The reversal request: 1, the stock-out 15916 and 0.
        assertEquals("[1,15916,0]", AppRun.answered("wms.stockout.Sales.reverseLackGoodsPick", seen).toJSONString());
        assertEquals("waiting_pick", AppRun.row("sales_orders", "trade_no", "T15016").getString("status"));
        // The one scarf the order took goes back onto its position.
        assertEquals(scarves + 1, AppRun.stock(1502, 1502));
        assertEquals(page.getString(R.string.return_goods_success), AppRun.toastText());
        assertTrue(AppRun.screen(page), !AppRun.screen(page).contains("CK15916"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void releasingAnInterceptedRefundedOrderPutsItsGoodsBackThroughPlanShelving() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_block_pick");
        scan("YT15004");
        // The blocked order is fetched with 1 and the scanned waybill.
        JSONArray args = AppRun.answered("wms.stockout.SalesPick.fetchBlockStockoutOrder", seen);
        assertEquals(1, args.getIntValue(0));
        assertEquals("YT15004", args.getString(1));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("CK15904") && shown.contains("A-15-01"));
        List<String> lines = AppRun.shownRows(page.findViewById(R.id.list_view));
        // The order's two lines, the second at A-15-02.
        assertTrue(lines.toString(), lines.size() == 2 && lines.get(1).contains("A-15-02"));
        // every line refunded: the goods go back on the shelves
        seen = erp.calls.size();
        // The shelve button releases the order: stock-out 15904 at index 1 and 3 at index 3; its
        // block flag becomes 0.
        AppRun.tap(page.findViewById(R.id.bt_go_shelve));
        args = AppRun.answered("wms.stockout.SalesPick.cancelBlockStockout", seen);
        assertEquals(15904, args.getIntValue(1));
        assertEquals(3, args.getIntValue(3));
        assertEquals(0, AppRun.row("sales_stockouts", "stockout_no", "CK15904").getIntValue("block"));
        PlanShelveGoodsViewModel plan = AppRun.fragment(page, PlanShelveGoodsFragment.class).getViewModel();
        // Waits until the plan shelving page has both goods before reading its rows.
        AppRun.until(() -> plan.getStateValue().getShelveGoodsList().size() == 2);
        AppRun.settle();
        String rows = AppRun.shownRows(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, PlanShelveGoodsFragment.class)), "mboundView5")).toString();
        assertTrue(rows, rows.contains("A-15-01") && rows.contains("A-15-02")); // the page's list shows its rows on the 360x640dp screen
        // Position -11 is asked for here and is the from_position_id of every shelving below; its
        // scarf stock ends at 0.
        assertEquals(-11, AppRun.lastCall("wms.StockShelve.queryShelvePositions").getJSONArray("args").getIntValue(2));
        int socks = AppRun.stock(1501, 1501);
        int scarves = AppRun.stock(1502, 1502);
        // Triples of barcode, position and count: 1 pair to A-15-01, 2 scarves to A-15-02.
        for (String[] goodsAt : new String[][]{{"6915010000011", "A-15-01", "1"}, {"6915010000028", "A-15-02", "2"}}) {
            scan(goodsAt[0]);
            AppRun.answered("wms.StockSpec.searchGoodsByBarcode", seen);
            ShelveInputViewModel input = AppRun.fragment(page, ShelveInputDialog.class).getViewModel();
            // Focuses the position field so the next scan goes into it and not into the goods
            // search.
            input.getStateValue().getPositionController().requestFocus();
            scan(goodsAt[1]);
            AppRun.answered("wms.StockShelve.getPositionAndCapacityInfo", seen);
            // The count is typed into the dialog's number field before the submit button, read by
            // reflection, is tapped.
            input.getStateValue().getNumController().setText(goodsAt[2]);
            AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, ShelveInputDialog.class)), "submitButton"));
            args = AppRun.answered("wms.StockShelve.submitShelve", seen).getJSONArray(2);
            assertEquals(-11, args.getJSONObject(0).getIntValue("from_position_id"));
        }
        // Stock rises by the counts shelved: 1 pair and 2 scarves.
        assertEquals(socks + 1, AppRun.stock(1501, 1501));
        assertEquals(scarves + 2, AppRun.stock(1502, 1502));
        assertEquals(0, AppRun.stock(1502, -11));
        AppRun.settle();
        // all shelved: back on the released order's goods
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof BlockGoodsListFragment);
    }

    @Test
    public void releasingAnOrderThatIsNotInterceptedShowsTheServersMessage() throws Exception {
        Activity page = open("sales_block_pick");
        scan("YT15003");
        AppRun.answered("wms.stockout.SalesPick.fetchBlockStockoutOrder", seen);
        // The toast carries the server's message for a number that is not intercepted.
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("YT15003 is not intercepted"));
        // The page stays on the blocked-order scan screen.
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page).getClass().getSimpleName().startsWith("BlockPickingFragment"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void releasingAnOrderOfAReusedLogisticsNoIntoAReturnCasePutsItsGoodsInTheCase() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        settings.put("stockout_reuse_logistics_no", "1");
        Activity page;
        try {
            page = open("sales_block_pick");
        } finally {
            settings.remove("stockout_reuse_logistics_no");
        }
        // return case on: the order is scanned first, then the case
        AppRun.tap(page.findViewById(R.id.switch_cart));
        scan("YT15014");
        // With the return case on, the blocked orders of the scanned number are listed; two share
        // it.
        assertEquals("YT15014", AppRun.answered("wms.stockout.Sales.queryBlockOrders", seen).getString(0));
        // two intercepted orders use that logistics no.: the dialog lists both, the second is tapped
        AppRun.settle();
        RecyclerView orders = AppRun.fragment(page, SelectErrorMessageDialog.class).getView().findViewById(R.id.message_list);
        List<String> rows = AppRun.shownRows(orders);
        assertEquals(rows.toString(), 2, rows.size());
        // The first row is CK15914, the second CK15915 with its trade T15015.
        assertTrue(rows.toString(), rows.get(0).contains("CK15914") && rows.get(1).contains("CK15915") && rows.get(1).contains("T15015"));
        AppRun.tap(orders.getChildAt(1));
        assertEquals("CK15915", AppRun.answered("wms.stockout.SalesPick.fetchBlockStockoutOrder", seen).getString(1));
        // The case is scanned after the order, then the submit button opens the release.
        scan("XH1502");
        AppRun.answered("wms.GoodsCase.scan", seen);
        AppRun.tap(page.findViewById(R.id.btn_blockpicking_submit));
        seen = erp.calls.size();
        // The cancel button releases the order into the case: 1, the stock-out 15915, the case
        // 1502 and 1.
        AppRun.tap(page.findViewById(R.id.cancel_btn));
        assertEquals("[1,15915,1502,1]", AppRun.answered("wms.stockout.SalesPick.cancelBlockStockout", seen).toJSONString());
        assertEquals(0, AppRun.row("sales_stockouts", "stockout_no", "CK15915").getIntValue("block"));
        // The case now holds the order's two scarves.
        assertEquals("[{\"spec_id\":1502,\"num\":2}]", AppRun.row("goods_cases", "case_no", "XH1502").getJSONArray("goods").toJSONString());
        // Confirming leads back to the blocked-order scan screen.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page).getClass().getSimpleName().startsWith("BlockPickingFragment"));
    }


    /** The texts of the text views a view shows on the screen (not those hidden), a line each. */
    private static String shownTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return "";
        }
        // Any TextView, buttons and check boxes included, gives its text and a line break; its
        // children are not read.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // Views that are neither text nor groups add nothing; for example a visible layout holding
        // a shown "CK15907" and a hidden "Express One" gives "CK15907\n".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** AppRun.answered with the choreographer paused: the main looper's clock moves on while it waits. */
    private JSONArray answeredWhilePaused(String method) throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // A copy of seen, since the lambda below needs an effectively final value.
        int since = seen;
        // Waits until the named request appears among the calls since seen.
        AppRun.until(() -> erp.calls.stream().skip(since).anyMatch(c -> method.equals(c.getString("method"))));
        // Then waits until the client has no request in flight, so the stub's data holds the
        // request's effects.
        AppRun.until(() -> !ErpServiceClient.hasPendingRequest());
        // With frames paused, delayed posts run only as the main looper's clock moves, so the
        // clock is moved on 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // lastCall gives the most recent call of that name, which is the one just awaited when it
        // was sent once.
        return AppRun.lastCall(method).getJSONArray("args");
    }

    /** The batch pick page of a scanned pick number, zone A chosen when the app asks for it. */
    private Activity pickPage(String pickNo) throws Exception {
        return pickPage(open("sales_pick_pick"), pickNo);
    }

    /** The same from the fetch page already open. */
    private Activity pickPage(Activity page, String pickNo) throws Exception {
        // Lets the fetch page's own first requests end before scanning.
        AppRun.settle();
        // Since the @After method clears the stored zone, this first scan opens the zone screen
        // instead of fetching.
        scan(pickNo);
        Activity zones = AppRun.follow(page);
        assertTrue(zones.getClass().getName(), zones instanceof SelectZoneActivity_);
        AdapterView<?> list = zones.findViewById(R.id.zone_gv);
        // Waits for both zones to load, then clicks zone A in the first cell.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppRun.idle();
        assertTrue(zones.isFinishing());
        assertEquals(page, AppRun.returnResult(zones));
        // The second scan fetches the pick list now that a zone is chosen; seen stays at this scan
        // for the caller.
        scan(pickNo);
        AppRun.answered("wms.stockout.Sales.fetchPickOrder", seen);
        return page;
    }

    @Test
    public void orderQueryWithTheOrderGoodsCheckCountsTheScannedGoodsAgainstTheOrder() throws Exception {
        Activity page = open("sales_order_search");
        // the menu's order goods check (订单货品校验)
        android.view.Menu menu = ((FragmentContainerActivity) page).getToolbar().getMenu();
        // Menu item 3 is the order goods check; performIdentifierAction returns true when the item
        // was handled.
        assertEquals("订单货品校验", String.valueOf(menu.findItem(3).getTitle()));
        assertTrue(menu.performIdentifierAction(3, 0));
        // The try lets the finally block switch the check off again whatever fails.
        try {
            scan("T5001");
            AppRun.answered("wms.stockout.Sales.queryOrderByScanNo", seen);
            FragmentOrderQueryBinding binding = AppRun.binding(AppRun.fragment(page, OrderQueryFragment.class));
            scan("6901234567892"); // a shirt by a line's barcode
            scan("G101-M"); // a shirt by its spec no.: the server names its goods
            // The spec number is not a line's barcode, so the server is asked for its goods.
            assertEquals("G101-M", AppRun.answered("wms.StockSpec.getGoodsByBarcode", seen).getString(1));
            scan("6900000000009"); // no goods of the order
            AppRun.answered("wms.StockSpec.getGoodsByBarcode", seen);
            // A barcode of no goods of the order gives this toast.
            assertEquals("货品错误", AppRun.toastText());
            scan("6901234567908"); // the bag
            // The finish view is read from the binding by reflection; tapping it ends the check
            // with a toast.
            AppRun.tap(ReflectionHelpers.getField(binding, "mboundView22"));
            assertEquals("校验完成", AppRun.toastText());
        } finally {
            // Clears the check's flag in the app's cache so later order-query tests start without
            // the check.
            com.telvodor.erp3.utils.KVCache.getInstance().put("openOrderCheck", false);
        }
    }
}
