/*
 * Exercises the warehouse jobs that run without an order and the sales-return quality-check basket
 * jobs, starting from the main menu under Robolectric. The order-free jobs are quick and step
 * other stock-in, quick stock-out and purchase quick return. The basket jobs are fetch, exchange,
 * add, split and manage. Each test opens a page through AppRun and feeds it scans, taps and menu
 * clicks, then checks the requests recorded in erp.calls, the rows held in erp.data, stock counts
 * and the toast. Most tests note erp.calls.size() before acting, so later lookups and stream skips
 * consider only the requests that follow. Tests that change server settings or add rows undo the
 * change in a finally block.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.databinding.FragmentCaseManagerBinding;
import com.telvodor.erp3.databinding.FragmentExchangeCaseBinding;
import com.telvodor.erp3.databinding.FragmentFetchCaseBinding;
import com.telvodor.erp3.databinding.FragmentOtherStockInWayBinding;
import com.telvodor.erp3.databinding.FragmentOtherStockInGoodsAreaBinding;
import com.telvodor.erp3.databinding.FragmentBatchEntryBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveFragment;
import com.telvodor.erp3.databinding.DialogShelveSettingBinding;
import com.telvodor.erp3.ui.widget.shelve_setting_dialog.message_dialog.ShelveSettingDialog;
import com.telvodor.erp3.databinding.FragmentStepStockinOrderBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInOrder2Fragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockInWayFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaFragment;
import com.telvodor.erp3.databinding.FragmentDispatchCaseSelectBinding;
import com.telvodor.erp3.databinding.DialogPurchaseOrderBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseFragment;
import com.telvodor.erp3.databinding.FragmentQuickStockoutInputInfoBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info.QuickStockoutInputInfoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseFragment;
import com.telvodor.erp3.ui.widget.common_dialog_with_input.CommonPromptDialog;
import com.alibaba.fastjson.JSONArray;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case.ExchangeCaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case.FetchCaseFragment;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.MainActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.QualityInspectKindVMFragment;
import com.telvodor.erp3.ui.pages.page_setting.SettingActivity;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.databinding.DialogEditBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import erpstub.ErpStubServer;

/** Stock jobs without an order and the return QC baskets, from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockNoOrderJobsTest {

    /**
     * ERP server object for the current test; its calls list records each request the app sends
     * and its data object holds the rows the assertions read back.
     */
    private ErpStubServer erp;

    /**
     * Runs before each test, so every test starts with the server object that AppRun.standIns
     * returns.
     */
    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Reads back the goods_cases row whose case_id matches, so assertions see the server's state
     * after a job rather than what the page shows.
     */
    private JSONObject basket(int caseId) {
        return AppRun.row("goods_cases", "case_id", caseId);
    }

    /**
     * Adds up the num field of every entry in the basket's goods array. An empty array gives 0,
     * which is how an emptied basket is recognised. Entries with num 3 and 1 give 4.
     */
    private static int goodsIn(JSONObject basket) {
        return basket.getJSONArray("goods").stream().mapToInt(g -> ((JSONObject) g).getIntValue("num")).sum();
    }

    @Test
    public void fetchBasketGivesTheScannedBasketToTheScannedEmployee() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "sales_return_check_fetch");
        FragmentFetchCaseBinding view = AppRun.binding(AppRun.fragment(page, FetchCaseFragment.class));
        // Request count before the first scan; the answered lookups below are given it as their
        // starting point.
        int calls = erp.calls.size();

        AppRun.scan("E1701");
        // The employee lookup carries only the scanned employee no.
        assertEquals("[\"E1701\"]", AppRun.answered("setting.Employee.getByNo", calls).toJSONString());
        AppRun.scan("ZJ2202");
        // The scanned case no. is sent as the second argument, after a leading 1, and the case
        // field then shows it.
        assertEquals("[1,\"ZJ2202\"]", AppRun.answered("wms.GoodsCase.getDetailByCaseNoForInspect", calls).toJSONString());
        assertEquals("ZJ2202", view.qualityCaseEdit.getText().toString());
        AppRun.tap(view.submitButton);

        // The receive request pairs the case id with the employee id: 2202 for ZJ2202 and 1701 for
        // E1701 in this data.
        assertEquals("[2202,1701]", AppRun.answered("wms.GoodsCase.receiveCaseToInspect", calls).toJSONString());
        // The server row now names the scanned employee as the basket's operator.
        assertEquals(1701, basket(2202).getIntValue("operator_id"));
        assertEquals("Fetch case success", AppRun.toastText());
        // Both inputs are empty after success, so the next employee and basket can be scanned
        // straight away.
        assertEquals("", view.qualityCaseEdit.getText().toString());
        assertEquals("", view.operateUserEdit.getText().toString());
    }

    /** From the classic menu: 库存 › 销退质检 lists the return QC jobs; a tap on 领筐 opens the fetch-basket page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void classicMenuReturnQcListsItsJobsAndOpensTheTappedOne() throws Exception {
        // Saving settings with the last-menu option checked returns to the classic MainActivity
        // rather than the new main menu.
        NewMainActivity main = AppRun.mainMenu("zhang");
        SettingActivity settings = (SettingActivity) AppRun.openMenu(main, "base_setting_set");
        ((CheckBox) settings.findViewById(R.id.mainMenuUseLastCheck)).setChecked(true);
        AppRun.tap(settings.findViewById(R.id.saveButton));
        // returnResult delivers the settings page's result to the activity that opened it; the
        // cast fails the test if that is not a MainActivity.
        MainActivity classic = (MainActivity) AppRun.returnResult(settings);
        // Selects the Inventory entry of the classic drawer, which fills the grid read below.
        ShellJobsTest.drawerItem(classic, "Inventory");
        GridView grid = classic.findViewById(2131296827);
        // Walks the grid's adapter until an item's text equals the label, leaving item at that
        // index.
        int item = 0;
        while (!"销退质检".equals(grid.getAdapter().getItem(item).toString())) {
            item++;
        }
        // The index serves as both position and id, the way a tap on that cell reports it.
        grid.performItemClick(null, item, item);
        Activity page = AppRun.follow(classic);
        // The binding field is private, so it is read by reflection through field.
        RecyclerView kinds = (RecyclerView) field(AppRun.binding(AppRun.fragment(page, QualityInspectKindVMFragment.class)), "recyclerView");
        // The kinds arrive asynchronously; without this wait shownRows could still be empty and
        // the checks below would fail.
        AppRun.until(() -> !AppRun.shownRows(kinds).isEmpty());
        assertEquals("Quality inspect process", ((FragmentContainerActivity) page).getToolbar().getTitle().toString());
        // Each shown row ends in a newline because shownRows joins the row's texts; the five kinds
        // appear in this order.
        assertEquals("[Process collar basket\n, Process inverted basket\n, Process divide basket\n, Process add basket\n, Basket manager\n]",
                AppRun.shownRows(kinds).toString());
        // The first row is the fetch job, so tapping it must bring up FetchCaseFragment.
        AppRun.tap(kinds.getChildAt(0));
        AppRun.until(() -> AppRun.shows(page, FetchCaseFragment.class));
    }

    @Test
    public void fetchBasketShowsTheServersMessageForAnUnknownEmployee() throws Exception {
        // Same page as the fetch test, but the scanned employee no. has no matching employee on
        // the server.
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "sales_return_check_fetch");
        FragmentFetchCaseBinding view = AppRun.binding(AppRun.fragment(page, FetchCaseFragment.class));
        int calls = erp.calls.size();

        AppRun.scan("E9999");
        // Only waits for the lookup; the error text it returns is what the toast must show.
        AppRun.answered("setting.Employee.getByNo", calls);
        assertEquals("员工不存在: E9999", AppRun.toastText());
        // The operator field stays empty, so no unknown employee can be carried into a submit.
        assertEquals("", view.operateUserEdit.getText().toString());
    }

    @Test
    public void exchangeBasketMovesTheGoodsOfTheQcBasketIntoTheEmptyOne() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "sales_return_check_invented");
        FragmentExchangeCaseBinding view = AppRun.binding(AppRun.fragment(page, ExchangeCaseFragment.class));
        // Count before the scans; all lookups below are made relative to it.
        int calls = erp.calls.size();

        AppRun.scan("E001");
        AppRun.answered("setting.Employee.getByNo", calls);
        AppRun.scan("ZJ2201");
        // The first basket scanned after the employee is looked up as the quality-check basket.
        assertEquals("[1,\"ZJ2201\"]", AppRun.answered("wms.StockSpec.queryInspectCase", calls).toJSONString());
        AppRun.scan("ZJ2203");
        // The second basket is looked up for its shelve information, marking it as the receiving
        // basket.
        assertEquals("[1,\"ZJ2203\"]", AppRun.answered("wms.StockSpec.queryCaseShelveInfo", calls).toJSONString());
        AppRun.tap(view.confirmButton);

        // Arguments are the source case id, the target case id and then 1, in that order.
        assertEquals("[2201,2203,1]", AppRun.answered("wms.GoodsCase.exchangeCase", calls).toJSONString());
        // Worked result: 2201 ends with 0 units, while 2203 ends with 4 units in 2 goods rows.
        assertEquals(0, goodsIn(basket(2201)));
        assertEquals(4, goodsIn(basket(2203)));
        assertEquals(2, basket(2203).getJSONArray("goods").size());
        assertEquals("Inspect case exchange success", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void manageBasketsClearsTheTappedBasketAndShowsTheGoodsOfAnother() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        // Counted before the page opens, because opening it sends the first case-list request.
        int calls = erp.calls.size();
        Activity page = AppRun.openMenu(main, "sales_return_check_manage");
        assertEquals("[1]", AppRun.answered("wms.GoodsCase.queryCaseList", calls).toJSONString());
        FragmentCaseManagerBinding view = AppRun.binding(AppRun.fragment(page, CaseManagerFragment.class));
        AppRun.until(() -> !AppRun.shownRows(view.recyclerView).isEmpty());
        // The clear icon is looked up inside the ZJ2204 row, after row has scrolled that row onto
        // the screen.
        AppRun.tap(clearIcon(view.recyclerView, "ZJ2204"));
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        // Clearing happens only after the confirm dialog's ensure button, which is read by
        // reflection.
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));

        assertEquals("[2204]", AppRun.answered("wms.GoodsCase.clear", calls).toJSONString());
        assertEquals(0, goodsIn(basket(2204)));
        assertEquals("清空货品成功", AppRun.toastText());
        // Counts case-list requests made since the page opened: the first comes from opening and
        // the second from the refresh after clearing. Waiting for 2 keeps the next tap from
        // landing on a list that is still being replaced.
        AppRun.until(() -> erp.calls.stream().skip(calls).filter(c -> "wms.GoodsCase.queryCaseList".equals(c.getString("method"))).count() == 2);

        // New starting point, so the goods-list lookup ignores the requests before the refresh.
        int seen = erp.calls.size();
        AppRun.tap(row(view.recyclerView, "ZJ2202"));
        assertEquals("[2202]", AppRun.answered("wms.GoodsCase.getGoodsList", seen).toJSONString());
        // Tapping a row opens CaseGoodsFragment, whose private goodsRecycler is read by
        // reflection.
        RecyclerView goods = (RecyclerView) field(AppRun.binding(AppRun.fragment(page, CaseGoodsFragment.class)), "goodsRecycler");
        AppRun.until(() -> AppRun.shownRows(goods).size() == 1);
        assertEquals("2\n\n", AppRun.shownRows(goods).get(0)); // the socks' number (the goods text is drawn by an AutoAdaptTextView)
    }

    @Test
    public void quickStockoutTakesTheScannedGoodsOffTheScannedPosition() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        // Counted before opening, because the page loads logistics and stock-out reasons as it
        // opens.
        int calls = erp.calls.size();
        Activity page = AppRun.openMenu(main, "other_others_quick_stockout");
        AppRun.answered("setting.Logistics.getLogisticsList", calls);
        // Reasons are requested for the class named by the single argument.
        assertEquals("[\"stockout\"]", AppRun.lastCall("setting.OperationReason.queryByClassAdapter").getJSONArray("args").toJSONString());
        FragmentQuickStockoutInputInfoBinding info = AppRun.binding(AppRun.fragment(page, QuickStockoutInputInfoFragment.class));
        // Index 1 picks the reason whose id, 2201, shows up in the stock-out request below; idle
        // lets the selection listener run before submit.
        info.spQuickStockReason.setSelection(1);
        AppRun.idle();
        AppRun.tap(info.spQuickStockSubmit);
        NewQuickStockOutVmFragment out = AppRun.fragment(page, NewQuickStockOutVmFragment.class);
        // Stock before the job, so the end checks compare differences instead of fixed amounts.
        int socks = AppRun.stock(2201, 2201);
        int hats = AppRun.stock(2202, 2201);

        AppRun.scan("A-22-01");
        // The position is scanned first; its lookup carries the position no. after a leading 1.
        assertEquals("[1,\"A-22-01\"]", AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls).toJSONString());
        // The same barcode twice: each scan sends its own stock query, and the page adds both to
        // one goods line of quantity 2.
        for (String barcode : new String[]{"6922000000011", "6922000000011"}) {
            int seen = erp.calls.size();
            AppRun.scan(barcode);
            assertEquals("[1,\"" + barcode + "\",0,true]", AppRun.answered("wms.StockSpec.queryStockByBarcode", seen).toJSONString());
        }
        // the hat by its spec no. (menu: enter spec no.), a mistyped one first
        int seen = erp.calls.size();
        enter(page, 4, "G2209-1");
        AppRun.answered("goods.GoodsSpec.searchGoodsBySpecNo", seen);
        // A spec no. the server does not know only produces a toast and adds no goods line.
        assertEquals("商家编码不存在: G2209-1", AppRun.toastText());
        seen = erp.calls.size();
        enter(page, 4, "G2202-1");
        // The found spec's barcode is then used for the same stock query a scan would make.
        assertEquals("G2202-1", AppRun.answered("goods.GoodsSpec.searchGoodsBySpecNo", seen).getJSONObject(0).getString("spec_no"));
        assertEquals("[1,\"6922000000028\",0,true]", AppRun.answered("wms.StockSpec.queryStockByBarcode", seen).toJSONString());
        // Two lines: socks with 2 and the hat with 1.
        assertEquals(2, out.getViewModel().getStateValue().getGoodsList().size());
        // Menu item 5 opens the submit prompt, and its ensure button sends the stock-out.
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(5);
        AppRun.until(() -> AppRun.shows(page, CommonPromptDialog.class));
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, CommonPromptDialog.class)), "ensureButton"));

        JSONArray args = AppRun.answered("wms.stockout.Sales.quickStockout", calls);
        // The first argument holds the header: warehouse 1 and the reason picked on the first
        // page.
        assertEquals(1, args.getJSONObject(0).getIntValue("warehouse_id"));
        assertEquals(2201, args.getJSONObject(0).getIntValue("reason_id"));
        assertEquals(2, args.getJSONArray(1).size());
        JSONObject socksOut = args.getJSONArray(1).getJSONObject(1); // the last scanned goods come first
        assertEquals(2201, socksOut.getIntValue("spec_id"));
        // Worked quantity: two scans of the socks barcode give num 2, taken from position 2201.
        assertEquals(2, socksOut.getIntValue("num"));
        assertEquals(2201, socksOut.getIntValue("position_id"));
        // Server stock dropped by the sent amounts: socks by 2 and the hat by 1.
        assertEquals(socks - 2, AppRun.stock(2201, 2201));
        assertEquals(hats - 1, AppRun.stock(2202, 2201));
        assertEquals("Stock out success", AppRun.toastText());
        // After success the page returns to its input step, ready for a new stock-out.
        assertTrue(AppRun.shows(page, QuickStockoutInputInfoFragment.class));
    }

    @Test
    public void addBasketPutsTheScannedGoodsIntoTheScannedEmptyBasket() throws Exception {
        // This setting lives in the shared server data, so the finally block removes it again to
        // keep other tests unaffected.
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        settings.put("stockin_sales_inspect", "1");
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            Activity page = AppRun.openMenu(main, "sales_return_check_add");
            AddCaseFragment fragment = AppRun.fragment(page, AddCaseFragment.class);
            int calls = erp.calls.size();

            // Employee first, then the empty basket, then the goods.
            AppRun.scan("E2201");
            AppRun.answered("setting.Employee.getByNo", calls);
            AppRun.scan("ZJ2205");
            assertEquals("[1,\"ZJ2205\"]", AppRun.answered("wms.GoodsCase.scan", calls).toJSONString());
            // Each new barcode triggers a goods lookup on the server.
            for (String barcode : new String[]{"6922000000011", "6922000000028"}) {
                int seen = erp.calls.size();
                AppRun.scan(barcode);
                AppRun.answered("setting.GoodsSpec.getGoodsByBarcode", seen);
            }
            AppRun.scan("6922000000011"); // counted on the page: the barcode is the goods' own
            // Three scans but two lines: the repeated socks barcode raises the count of the
            // existing line.
            assertEquals(2, fragment.getViewModel().getStateValue().getCaseGoodsList().size());
            // Menu item 2 uploads the basket's goods.
            org.robolectric.Shadows.shadowOf(page).clickMenuItem(2);

            JSONArray args = AppRun.answered("wms.GoodsCase.submitCaseGoods", calls);
            // Arguments start with the basket id 2205 and the scanned employee id 2201.
            assertEquals(2205, args.getIntValue(0));
            assertEquals(2201, args.getIntValue(1));
            assertEquals(2, basket(2205).getJSONArray("goods").size());
            // Worked total: 2 socks plus 1 hat give 3 units in 2 goods rows.
            assertEquals(3, goodsIn(basket(2205)));
            assertEquals(2201, basket(2205).getIntValue("operator_id"));
            assertEquals("Upload basket success", AppRun.toastText());
            // After upload the page is back in its basket-scanning state.
            assertTrue(fragment.getViewModel().getStateValue().isCheckCase());
        } finally {
            settings.remove("stockin_sales_inspect");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void splitBasketPutsTheScannedGoodsOfTheQcBasketIntoTheShelvingBasket() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "sales_return_check_divide");
        FragmentDispatchCaseSelectBinding view = AppRun.binding(AppRun.fragment(page, DispatchCaseSelectCaseFragment.class));
        int calls = erp.calls.size();

        // The employee comes first, then the quality-check basket ZJ2207, then the shelving basket
        // ZJ2206.
        AppRun.scan("E2201");
        AppRun.answered("setting.Employee.getByNo", calls);
        AppRun.scan("ZJ2207");
        assertEquals("[1,\"ZJ2207\"]", AppRun.answered("wms.GoodsCase.getDetailByCaseNoForInspect", calls).toJSONString());
        AppRun.scan("ZJ2206");
        AppRun.answered("wms.GoodsCase.scan", calls);
        // The zone field is a private binding field, reached by reflection.
        AppRun.tap(field(view, "zoneDropDown")); // the zone to shelve into
        AppRun.until(() -> AppRun.showing(page, BottomListSingleSelectDialog.class));
        RecyclerView zones = ((DialogPurchaseOrderBinding) AppRun.binding(AppRun.fragment(page, BottomListSingleSelectDialog.class))).recyclerView;
        AppRun.until(() -> AppRun.shownRows(zones).contains("B\n"));
        // The row is picked by its shown text rather than by a fixed index, so the order of the
        // zone list does not matter.
        AppRun.tap(zones.getChildAt(AppRun.shownRows(zones).indexOf("B\n")));
        AppRun.tap(view.confirmButton);
        // Confirming the baskets and zone moves the flow on to the goods-scanning page.
        AppRun.until(() -> AppRun.shows(page, DispatchCaseAddGoodsFragment.class));
        for (String barcode : new String[]{"6922000000011", "6922000000011", "6922000000028"}) {
            int seen = erp.calls.size();
            AppRun.scan(barcode);
            // Each goods scan is checked against the chosen zone, whose id (2) is the second
            // argument.
            assertEquals(2, AppRun.answered("wms.StockShelve.queryInspectGoods", seen).getIntValue(1)); // zone B
        }
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(2);

        // Index 3 holds the list of target baskets; index 4 the source basket; index 5 the
        // employee.
        JSONArray args = AppRun.answered("wms.GoodsCase.submitDispatchCase", calls);
        assertEquals(2, args.getJSONArray(3).size());
        assertEquals(2206, args.getJSONArray(3).getJSONObject(0).getIntValue("case_id"));
        assertEquals(2207, args.getIntValue(4));
        assertEquals(2201, args.getIntValue(5));
        // Worked move: 2 socks and 1 hat, 3 units, go into 2206 and leave 2207 with 0.
        assertEquals(3, goodsIn(basket(2206)));
        assertEquals(0, goodsIn(basket(2207)));
        assertEquals("Submit success", AppRun.toastText());
        // After submitting, the flow returns to basket selection for the next split.
        AppRun.until(() -> AppRun.shows(page, DispatchCaseSelectCaseFragment.class));
    }

    @Test
    public void purchaseQuickReturnSendsTheScannedGoodsBackToTheChosenProvider() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        // Counted before opening, because the page requests logistics as it opens.
        int calls = erp.calls.size();
        Activity page = AppRun.openMenu(main, "other_purchase_quick_stockout");
        AppRun.answered("setting.Logistics.getLogisticsList", calls);
        // The return flag is looked up by the name given as the single argument.
        assertEquals("[\"return\"]", AppRun.lastCall("setting.CommonFlag.queryByName").getJSONArray("args").toJSONString());
        ((TextView) page.findViewById(R.id.edtProvider)).setText("Lakeside Textiles");
        AppRun.tap(page.findViewById(R.id.btnSubmit));
        int towels = AppRun.stock(2203, 2202);
        int mats = AppRun.stock(2204, 2202);

        // Two towel scans and one bath-mat scan; each sends the barcode to scanGoods.
        for (String barcode : new String[]{"6922000000035", "6922000000035", "6922000000042"}) {
            int seen = erp.calls.size();
            AppRun.scan(barcode);
            assertEquals("[1,\"" + barcode + "\",false,0]", AppRun.answered("wms.stockout.PurchaseReturn.scanGoods", seen).toJSONString());
        }
        // The submit menu item opens a confirm dialog, which is tapped once the looper has run.
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(R.id.menu_submit);
        AppRun.idle();
        AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        JSONArray args = AppRun.answered("wms.stockout.PurchaseReturn.quickCreateMultiple", calls);
        assertEquals(2201, args.getJSONObject(0).getIntValue("provider_id"));
        // Two goods lines; the towels line has num 2 from its two scans.
        assertEquals(2, args.getJSONArray(1).size());
        JSONObject towelsOut = args.getJSONArray(1).getJSONObject(1); // the last scanned goods come first
        assertEquals(2203, towelsOut.getIntValue("spec_id"));
        assertEquals(2, towelsOut.getIntValue("num"));
        assertEquals(towels - 2, AppRun.stock(2203, 2202));
        assertEquals(mats - 1, AppRun.stock(2204, 2202));
        // Exactly one purchase return row exists on the server after the job.
        assertEquals(1, erp.data.getJSONArray("purchase_returns").size());
    }

    @Test
    public void purchaseQuickReturnRefusesMoreThanWasBoughtFromTheProviderWhenTheSettingLimitsIt() throws Exception {
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Turns on the limit that compares return amounts with what was bought; it is removed in
        // finally.
        settings.put("purchase_is_exceed_return_amount", "1");
        try {
            NewMainActivity main = AppRun.mainMenu("zhang");
            int calls = erp.calls.size();
            Activity page = AppRun.openMenu(main, "other_purchase_quick_stockout");
            AppRun.answered("setting.Logistics.getLogisticsList", calls);
            ((TextView) page.findViewById(R.id.edtProvider)).setText("Lakeside Textiles");
            AppRun.tap(page.findViewById(R.id.btnSubmit));
            // One towel and two bath mats, while only one mat was bought from this provider.
            for (String barcode : new String[]{"6922000000035", "6922000000042", "6922000000042"}) {
                int seen = erp.calls.size();
                AppRun.scan(barcode);
                AppRun.answered("wms.stockout.PurchaseReturn.scanGoods", seen);
            }
            // what can still go back to Lakeside: one bath mat was bought from it
            assertEquals("[1,2201,2204]", AppRun.lastCall("wms.stockin.SmartRefund.queryReturnStockOutNum").getJSONArray("args").toJSONString());
            org.robolectric.Shadows.shadowOf(page).clickMenuItem(R.id.menu_submit);
            AppRun.idle();
            AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

            // The over-limit message is shown at submit.
            assertEquals("Toast stockout num over purchase return stockout", AppRun.toastText());
            // Checks every request since the snapshot: no quick create was sent, so nothing was
            // returned.
            assertTrue(erp.calls.stream().skip(calls).noneMatch(c -> "wms.stockout.PurchaseReturn.quickCreateMultiple".equals(c.getString("method"))));
        } finally {
            settings.remove("purchase_is_exceed_return_amount");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickOtherStockinPutsTheScannedGoodsOnTheirPositionsOfTheChosenZone() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application.getInstance().putConfig("batch_key", true); // the goods rows show their batch (the user's display setting)
        // Counted before opening, because the page loads reasons and logistics at once.
        int calls = erp.calls.size();
        Activity page = AppRun.openMenu(main, "other_others_quick_stockin");
        AppRun.answered("setting.OperationReason.queryByClassAdapter", calls);
        AppRun.answered("setting.Logistics.getLogistics", calls);
        FragmentOtherStockInWayBinding way = AppRun.binding(AppRun.fragment(page, OtherStockInWayFragment.class));
        // The logistics spinner has only the generated binding name, so it is fetched by
        // reflection.
        android.widget.Spinner logistics = (android.widget.Spinner) field(way, "mboundView5");
        AppRun.until(() -> way.zoneSpinner.getCount() > 1 && logistics.getCount() > 1); // "无" and the server's logistics
        way.zoneSpinner.setSelection(1); // Zone A
        // Reason at index 1, which sends reason_id 2202 below.
        way.reasonSpinner.setSelection(1);
        AppRun.idle();
        AppRun.tap(way.submitButton);
        AppRun.until(() -> AppRun.shows(page, OtherStockInGoodsAreaFragment.class));
        int socks = AppRun.stock(2201, 2201);
        int hats = AppRun.stock(2202, 2201);

        // Each scan asks for the goods on positions of the chosen zone, with the barcode as the
        // second argument.
        for (String barcode : new String[]{"6922000000011", "6922000000028"}) {
            int seen = erp.calls.size();
            AppRun.scan(barcode);
            assertEquals(barcode, AppRun.answered("wms.StockSpec.searchPositionGoods", seen).getString(1));
        }
        AppRun.scan("6922000000011"); // counted on the page
        // Stock of the blue scarf before the job, read with 2206 and 2202 as the other stock
        // checks use their ids.
        int blue = AppRun.stock(2206, 2202);
        int seen = erp.calls.size();
        AppRun.scan("6922000000059"); // the scarf's barcode: red on A-22-01, blue on A-22-02
        assertEquals("6922000000059", AppRun.answered("wms.StockSpec.searchPositionGoods", seen).getString(1));
        // Two goods share this barcode, so a choice dialog opens; picking Blue returns to the
        // goods page.
        AppRun.tap(chooseRow(page, "Blue"));
        AppRun.until(() -> AppRun.shows(page, OtherStockInGoodsAreaFragment.class));
        // the scarf's batch, from the batches the goods has (the row's batch field, then the dialog's history)
        RecyclerView goods = ((FragmentOtherStockInGoodsAreaBinding) AppRun.binding(AppRun.fragment(page, OtherStockInGoodsAreaFragment.class))).goodsRecyclerView;
        // The newest line is first, so the blue scarf on A-22-02 heads the list.
        AppRun.until(() -> !AppRun.shownRows(goods).isEmpty() && AppRun.shownRows(goods).get(0).startsWith("Blue\nA-22-02\n"));
        TextView scarfBatch = goods.getChildAt(0).findViewById(R.id.edt_batch_no);
        // Tapping the row's batch field opens the batch entry dialog.
        AppRun.tap(scarfBatch);
        AppRun.until(() -> AppRun.showing(page, BatchEntryDialog.class));
        FragmentBatchEntryBinding batch = AppRun.binding(AppRun.fragment(page, BatchEntryDialog.class));
        seen = erp.calls.size();
        AppRun.tap(field(batch, "mboundView3")); // the batches used before
        // The batch history is requested for the scarf's spec, 2206.
        assertEquals(2206, AppRun.answered("wms.GoodsBatch.getBatchByStockSpecPDA", seen).getJSONObject(0).getIntValue("spec_id"));
        AppRun.until(() -> AppRun.shownRows(batch.batchRecycler).contains("P2206-B\n"));
        // The wanted batch is found by its text and tapped, which closes the dialog.
        AppRun.tap(batch.batchRecycler.getChildAt(AppRun.shownRows(batch.batchRecycler).indexOf("P2206-B\n")));
        AppRun.until(() -> AppRun.shows(page, OtherStockInGoodsAreaFragment.class));
        // The row's batch field now shows the chosen batch.
        AppRun.until(() -> "P2206-B".equals(((TextView) goods.getChildAt(0).findViewById(R.id.edt_batch_no)).getText().toString()));
        // Menu item 5 asks for confirmation, and the ensure button sends the order.
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(5);
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));

        JSONArray args = AppRun.answered("wms.stockin.Other.submitOtherStockInOrder", calls);
        assertEquals(1, args.getJSONObject(0).getIntValue("warehouse_id"));
        assertEquals(2202, args.getJSONObject(0).getIntValue("reason_id"));
        // The third argument is the chosen zone, 1 for Zone A.
        assertEquals(1, args.getIntValue(2));
        // Three lines: socks (2), hat (1) and the blue scarf (1).
        assertEquals(3, args.getJSONArray(1).size());
        assertEquals(socks + 2, AppRun.stock(2201, 2201));
        assertEquals(hats + 1, AppRun.stock(2202, 2201));
        // Each spec's stock rose by the scanned amount.
        assertEquals(blue + 1, AppRun.stock(2206, 2202));
        // The scarf line carries batch_id 2212, the id behind the batch picked in the dialog.
        assertEquals(2212, args.getJSONArray(1).stream().map(JSONObject.class::cast).filter(g -> g.getIntValue("spec_id") == 2206)
                .findFirst().get().getIntValue("batch_id"));
        assertEquals("Msg submit order success", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickOtherStockinWithoutZoneShelvesTheScannedGoodsOnTheScannedPosition() throws Exception {
        int calls = erp.calls.size();
        // Opens the shelve page with all zones; the calls count is taken first because the reason
        // request fires on opening.
        Activity page = quickStockinShelvePage(calls);
        FragmentQuickStockinShelveBinding shelve = AppRun.binding(AppRun.fragment(page, QuickStockinShelveFragment.class));
        // Hat stock at the hat's target, read before the job.
        int hats = AppRun.stock(2202, 2202);

        AppRun.scan("6922000000028");
        // Scanning goods first sends both the goods scan and the stock-spec query for that
        // barcode.
        assertEquals("[1,\"6922000000028\"]", AppRun.answered("goods.GoodsSpec.scanGoods", calls).toJSONString());
        assertEquals("[1,\"6922000000028\",0,false]", AppRun.answered("goods.GoodsSpec.queryStockSpecInfo", calls).toJSONString());
        // Waits until the position list under the goods shows where hats already are.
        AppRun.until(() -> AppRun.shownRows(shelve.positionRecyclerView).toString().contains("A-22-01")); // the position that holds hats, shown under the goods
        AppRun.scan("6922000000028"); // counted on the page
        shelve.shelvePositionInput.requestFocus(); // the user taps the position field
        AppRun.scan("A-22-02");
        // Scanning the position with the position field focused completes the shelve, and the
        // helper below checks the result.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);

        twoHatsShelvedOnA2202(calls, hats);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickOtherStockinWithPositionFirstShelvesTheCountedGoodsWhenAddIsTapped() throws Exception {
        int calls = erp.calls.size();
        Activity page = quickStockinShelvePage(calls);
        FragmentQuickStockinShelveBinding shelve = AppRun.binding(AppRun.fragment(page, QuickStockinShelveFragment.class));
        // Menu item 3 opens the shelve settings dialog.
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(3); // the page's settings
        AppRun.until(() -> AppRun.showing(page, ShelveSettingDialog.class));
        DialogShelveSettingBinding settings = AppRun.binding(AppRun.fragment(page, ShelveSettingDialog.class));
        // This option changes the scan order, so the position is asked for right after the goods.
        AppRun.tap(settings.tvScanSecond); // scan the position first
        AppRun.tap(settings.ensureButton);
        AppRun.until(() -> AppRun.shows(page, QuickStockinShelveFragment.class));
        int hats = AppRun.stock(2202, 2202);

        AppRun.scan("6922000000028");
        AppRun.answered("goods.GoodsSpec.queryStockSpecInfo", calls);
        AppRun.scan("A-22-02"); // the position field has the focus after the goods
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        // Two further scans of the same barcode fill the count.
        AppRun.scan("6922000000028"); // then the count field: counted twice
        AppRun.scan("6922000000028");
        // Counting alone sends no stock-in; only the Add tap below does.
        assertTrue(erp.calls.stream().skip(calls).noneMatch(c -> "wms.stockin.Base.quickStockin".equals(c.getString("method"))));
        AppRun.tap(shelve.closeButton); // the page's Add button (btn_stockin_shelve_add)

        twoHatsShelvedOnA2202(calls, hats);
    }

    /** The quick other stock-in's shelve page, from the menu, for the first reason and all zones. */
    private Activity quickStockinShelvePage(int calls) throws Exception {
        // Logs in and opens the quick other stock-in page; callers pass in the calls count taken
        // before this.
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "other_others_quick_stockin");
        AppRun.answered("setting.OperationReason.queryByClassAdapter", calls);
        FragmentOtherStockInWayBinding way = AppRun.binding(AppRun.fragment(page, OtherStockInWayFragment.class));
        // Only the zone spinner is awaited, because the reason spinner's entries are not needed
        // before setSelection.
        AppRun.until(() -> way.zoneSpinner.getCount() > 1);
        way.reasonSpinner.setSelection(1); // the zone stays at all zones
        AppRun.idle();
        AppRun.tap(way.submitButton);
        // Submitting without a zone opens the shelve page, not the zone goods page.
        AppRun.until(() -> AppRun.shows(page, QuickStockinShelveFragment.class));
        return page;
    }

    /** The quickStockin request that ends the quick other stock-in took two hats to A-22-02, and they stand there. */
    private void twoHatsShelvedOnA2202(int calls, int hats) {
        // The request sent when the shelve ends, searched for among calls after the caller's
        // count.
        JSONArray args = AppRun.answered("wms.stockin.Base.quickStockin", calls);
        assertEquals(2202, args.getJSONObject(0).getIntValue("reason_id"));
        assertEquals(1, args.getJSONArray(1).size());
        // One line: spec 2202 on position 2202 with num 2, from the two hat scans.
        assertEquals(2202, args.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
        assertEquals(2202, args.getJSONArray(1).getJSONObject(0).getIntValue("position_id"));
        assertEquals(2, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        // Worked: the hat stock at 2202 ends exactly 2 above its value before the job.
        assertEquals(hats + 2, AppRun.stock(2202, 2202));
        assertEquals("上架成功", AppRun.toastText());
    }

    @Test
    public void stepOtherStockinPutsTheScannedGoodsOnTheirPositionsOfTheChosenZone() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        // Counted before opening, because the reasons are requested as the page opens.
        int calls = erp.calls.size();
        Activity page = AppRun.openMenu(main, "other_others_step_stockin");
        AppRun.answered("setting.OperationReason.queryByClassAdapter", calls);
        FragmentStepStockinOrderBinding order = AppRun.binding(AppRun.fragment(page, StepStockInOrder2Fragment.class));
        // Both spinners must be filled before choosing, or setSelection(1) would be out of their
        // range.
        AppRun.until(() -> order.zoneSpinner.getCount() > 1 && order.reasonSpinner.getCount() > 1);
        order.zoneSpinner.setSelection(1);
        order.reasonSpinner.setSelection(1);
        AppRun.idle();
        // Submitting the order moves on to the goods-scanning page.
        AppRun.tap(order.submitButton);
        AppRun.until(() -> AppRun.shows(page, StepStockInFragment.class));
        int socks = AppRun.stock(2201, 2201);
        int hats = AppRun.stock(2202, 2201);

        for (String barcode : new String[]{"6922000000011", "6922000000028"}) {
            int seen = erp.calls.size();
            AppRun.scan(barcode);
            assertEquals(barcode, AppRun.answered("wms.StockSpec.searchPositionGoods", seen).getString(1));
        }
        // The repeated socks scan only raises the count, so two lines are sent.
        AppRun.scan("6922000000011"); // counted on the page
        // Menu item 2 asks for confirmation before the stock-in is sent.
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(2);
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));

        JSONArray args = AppRun.answered("wms.stockin.Base.submitStockIn", calls);
        assertEquals(1, args.getJSONObject(0).getIntValue("warehouse_id"));
        assertEquals(1, args.getIntValue(2)); // Zone A
        assertEquals(2202, args.getJSONObject(0).getIntValue("reason_id"));
        assertEquals(2, args.getJSONArray(1).size());
        assertEquals(socks + 2, AppRun.stock(2201, 2201));
        assertEquals(hats + 1, AppRun.stock(2202, 2201));
        // After success the flow goes back to the order page.
        AppRun.until(() -> AppRun.shows(page, StepStockInOrder2Fragment.class));
    }

    @Test
    public void stepOtherStockinKeepsTheChosenZoneWhenATaskIsPicked() throws Exception {
        // A task row added to the server data so the task spinner has one real entry; finally
        // removes it.
        JSONObject task = new JSONObject();
        task.put("rec_id", 2209);
        task.put("other_in_no", "QR2209");
        task.put("warehouse_id", 1);
        erp.data.getJSONArray("stockin_tasks").add(task);
        try {
            Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), "other_others_step_stockin");
            FragmentStepStockinOrderBinding order = AppRun.binding(AppRun.fragment(page, StepStockInOrder2Fragment.class));
            // Waits for the task spinner to hold 2 entries: one added task plus one other entry.
            AppRun.until(() -> order.zoneSpinner.getCount() > 1 && order.taskSpinner.getCount() == 2 && order.reasonSpinner.getCount() > 1);
            order.zoneSpinner.setSelection(1);
            AppRun.idle();
            // The task is picked after the zone, with idle between them, so its listener runs
            // after the zone choice.
            order.taskSpinner.setSelection(1);
            AppRun.idle();
            // The zone stays at index 1 after the task is picked.
            assertEquals(1, order.zoneSpinner.getSelectedItemPosition());
        } finally {
            erp.data.getJSONArray("stockin_tasks").remove(task);
        }
    }

    /** Enters the text in the input dialog that the page's menu item opens, and confirms it. */
    private static void enter(Activity page, int menuItem, String text) throws Exception {
        // The menu item opens an EditDialog; the wait keeps setText from running before the dialog
        // exists.
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(menuItem);
        AppRun.until(() -> AppRun.showing(page, EditDialog.class));
        DialogEditBinding input = AppRun.binding(AppRun.fragment(page, EditDialog.class));
        input.editView.setText(text);
        // The ensure button is private in the binding, so it is reached by reflection.
        AppRun.tap(field(input, "ensureButton"));
    }

    /** The row that shows the text in the goods choice dialog (a scan that matched several goods), once both rows show on the screen. */
    private static View chooseRow(Activity page, String text) throws ReflectiveOperationException {
        // Waits for the choice dialog, then for both rows to be shown before searching them.
        AppRun.until(() -> AppRun.showing(page, MultipleGoodsSelectDialog.class));
        RecyclerView list = (RecyclerView) field(AppRun.binding(AppRun.fragment(page, MultipleGoodsSelectDialog.class)), "recyclerView");
        AppRun.until(() -> AppRun.shownRows(list).size() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row matches when one of its TextViews ends with the text, because texts puts a
            // newline after each one.
            if (texts(list.getChildAt(i)).contains(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        // No matching row fails the test and lists what was shown.
        throw new AssertionError("no row " + text + " in " + AppRun.shownRows(list));
    }

    /**
     * Reads a private field declared on the binding's own class; a name declared only on a
     * superclass throws NoSuchFieldException, and a non-View field fails the cast.
     */
    private static View field(Object binding, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = binding.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (View) f.get(binding);
    }

    /** The clear icon of the list's row that shows the case no. */
    private static View clearIcon(RecyclerView list, String caseNo) {
        // Returns null when the row holds no clickable ImageView.
        return clickable(row(list, caseNo));
    }

    /** The list's row that shows the case no., the list scrolled (as a user does) until it shows on the screen. */
    private static View row(RecyclerView list, String caseNo) {
        // Scrolls to every adapter position in turn, laying the list out each time, because only
        // attached children can be searched.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            AppRun.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // A match must be visible on screen as well, so the tap goes to a row a user could
                // reach.
                if (texts(list.getChildAt(i)).contains(caseNo + "\n") && !AppRun.shownRows(list).isEmpty()
                        && list.getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect())) {
                    return list.getChildAt(i);
                }
            }
        }
        // An empty adapter or a missing case no. ends here.
        throw new AssertionError("no row " + caseNo + " in " + AppRun.shownRows(list));
    }

    /**
     * Joins the text of every TextView under the view, depth first, each followed by a newline. A
     * row holding TextViews ZJ2204 and 3 gives "ZJ2204\n3\n"; a view with no TextView gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Depth-first search for the first ImageView that has a click listener; returns null when none
     * is found.
     */
    private static View clickable(View view) {
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }


}
