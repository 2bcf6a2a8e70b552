/*
 * Drives each supply-chain job of the main menu end to end under Robolectric, against the
 * in-process ErpStubServer. A test opens the job's page, then scans codes or taps views. It waits
 * for the matching server request and checks that request's arguments and the stub's data rows.
 * The before-method switches the menu group on in warehouse 1's settings. The after-method settles
 * pending work and then switches the group off. The open helper stores the call count in seen.
 * Later lookups start from that count, so requests sent while the page loaded are not matched.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.databinding.FragmentScCodeQueryDbBinding;
import com.telvodor.erp3.databinding.FragmentScFetchOrderBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick.ScCodePickFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_fetch_order.ScCodeFetchOrderFragment;
import com.telvodor.erp3.databinding.FragmentScCodeStockOutBinding;
import com.telvodor.erp3.databinding.FragmentScCodeStockoutListBinding;
import com.telvodor.erp3.databinding.FragmentScWallSelectBinding;
import com.telvodor.erp3.databinding.FragmentStallPickWallShowBinding;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_pick_and_sort.ScCodeUpWallFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.dialog_create_order_query.CreateOrderQueryDialog;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select.ScWallSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_show.ScWallShowFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.ScCodeQueryVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_code_sort_detail.ScCodeSortDetailFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan.ScSortCarScanFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.ScCodeStockOutFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeStockOutListFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import erpstub.ErpStubServer;

/**
 * The supply-chain (stall, SC code) jobs from the main menu, with the menu group on (setting enable_stock_no_sc_code of
 * warehouse 1): query, stock-in, sort to wall, wall query and release, stock-out.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainJobsTest {

    /**
     * The stub server returned by AppRun.standIns(). Its data object holds the tables and settings
     * the app reads and writes, and its calls list grows by one for each request the app sends.
     */
    private ErpStubServer erp;
    /**
     * The size of erp.calls once the current page has settled. It is passed to AppRun.answered as
     * the starting count for submits made later in a test.
     */
    private int seen;

    @Before
    public void scCodeMenuOn() throws Exception {
        // The setting can only be put after standIns has built the server, because settings()
        // reads erp.data.
        erp = AppRun.standIns();
        settings().put("enable_stock_no_sc_code", "1");
    }

    @After
    public void scCodeMenuOff() throws Exception {
        // Pending work is settled first, so anything the test left queued runs while the setting
        // is still "1". Then "0" is written back rather than the key being removed.
        AppRun.settle();
        settings().put("enable_stock_no_sc_code", "0");
    }

    private JSONObject settings() {
        // Warehouse 1's settings object, looked up under the string key "1" inside the settings
        // object of the stub data.
        return erp.data.getJSONObject("settings").getJSONObject("1");
    }

    private Activity open(String tag) throws Exception {
        // Opens the menu entry with this tag from the test user's main menu, then settles until
        // the page's startup work is done.
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), tag);
        AppRun.settle();
        // Taken after settle, so requests the page sends while loading fall before seen.
        seen = erp.calls.size();
        return page;
    }

    private JSONObject code(String scCode) {
        // The sc_codes row whose sc_code equals the given code. Tests read it after a submit to
        // check the status the stub gave it.
        return AppRun.row("sc_codes", "sc_code", scCode);
    }


    /** Scans a code and waits for the stand-in's answer to the request it sends. */
    private void scan(String scCode, String request) {
        // The count is taken per scan because repeated scans send the same request name. For
        // example, three stock-out scans each send queryScCodeGoodsInfo, and each wait must match
        // its own call, not an earlier one.
        int before = erp.calls.size();
        AppRun.scan(scCode);
        AppRun.answered(request, before);
    }

    /** Taps the button of a dialog (or page) that shows that text. */
    private static void tapText(View root, String text) throws InterruptedException {
        // Fails with the text in the message when nothing clickable shows exactly that text.
        View button = withText(root, text);
        assertTrue("no button " + text, button != null);
        AppRun.tap(button);
    }

    private static View withText(View view, String text) {
        // Only a clickable TextView whose whole text equals the given text matches. A
        // non-clickable label with the same words is skipped, and the search goes on below it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isClickable()) {
            return view;
        }
        // Depth-first over children in index order. The first match is returned, and null comes
        // back when no view in the tree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A bound view the binding keeps private. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object binding, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the binding's own class, so a field declared in a
        // superclass, or a renamed one, throws NoSuchFieldException.
        java.lang.reflect.Field f = binding.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(binding);
    }

    @Test
    public void scannedScCodesGoOutOfStockGroupedBySpecAndProvider() throws Exception {
        // The stock-out page scans three codes. The goods list shows one row per spec and
        // provider. The submit then groups the codes by spec.
        Activity page = open("sales_stall_stock_out");
        assertTrue(AppRun.page(page) instanceof ScCodeStockOutFragment);
        scan("SC24000011", "wms.stockout.Sales.queryScCodeGoodsInfo");
        scan("SC24000012", "wms.stockout.Sales.queryScCodeGoodsInfo");
        scan("SC24000013", "wms.stockout.Sales.queryScCodeGoodsInfo");
        // the list of the scanned goods, a row per spec and provider, then back to the scan page
        AppRun.tap(((FragmentScCodeStockOutBinding) AppRun.binding(AppRun.page(page))).actionButton);
        // The action button swaps in the goods-list fragment, and the test waits until it is
        // showing before reading its binding.
        AppRun.until(() -> AppRun.showing(page, ScCodeStockOutListFragment.class));
        FragmentScCodeStockoutListBinding list = AppRun.binding(AppRun.fragment(page, ScCodeStockOutListFragment.class));
        // Three codes give two rows here, because two of them share a spec and provider.
        AppRun.until(() -> AppRun.shownRows(list.goodsRecycler).size() == 2);
        assertTrue(AppRun.shownRows(list.goodsRecycler).toString(), AppRun.shownRows(list.goodsRecycler).get(0).contains("Stall 24 Li")
                && AppRun.shownRows(list.goodsRecycler).get(1).contains("Stall 24 Wang"));
        page.onBackPressed();
        // Waits for the scan page to be resumed, not just present, before the menu is used.
        AppRun.until(() -> AppRun.page(page) instanceof ScCodeStockOutFragment && AppRun.page(page).isResumed());

        // Selects the options-menu item whose id is 2. It asks for confirmation in a MessageDialog
        // before anything is sent.
        shadowOf(page).clickMenuItem(2);
        AppRun.until(() -> AppRun.showing(page, MessageDialog.class));
        tapText(AppRun.fragment(page, MessageDialog.class).getView(), page.getString(2131822303));

        // The submit's argument array: index 0 an object with the warehouse, 1 the grouped items,
        // 2 the spec ids, 3 the scanned codes in scan order.
        JSONArray args = AppRun.answered("wms.stockout.Sales.submitScCodeStockout", seen);
        assertEquals(1, args.getJSONObject(0).getIntValue("warehouse_id"));
        assertEquals("[\"SC24000011\",\"SC24000012\",\"SC24000013\"]", args.getJSONArray(3).toJSONString());
        assertEquals("[2401,2402]", args.getJSONArray(2).toJSONString());
        // One item per spec. Spec 2401 has num 2 and 2402 has num 1, which adds up to the three
        // scanned codes.
        JSONArray items = args.getJSONArray(1);
        assertEquals(2, items.size());
        assertEquals(2401, items.getJSONObject(0).getIntValue("spec_id"));
        assertEquals(2, items.getJSONObject(0).getIntValue("num"));
        assertEquals(2402, items.getJSONObject(1).getIntValue("spec_id"));
        assertEquals(1, items.getJSONObject(1).getIntValue("num"));
        // After the submit the stub marks the scanned codes with status 30. The first and last
        // codes are checked.
        assertEquals(30, code("SC24000011").getIntValue("status"));
        assertEquals(30, code("SC24000013").getIntValue("status"));
        AppRun.until(() -> page.getString(2131820948).equals(AppRun.toastText()));
    }

    @Test
    public void scannedScCodesAreStockedInWithTheRemarkGiven() throws Exception {
        // The stock-in page scans three codes, then sends them with a remark typed into the menu's
        // edit dialog.
        Activity page = open("sales_stall_stock_in");
        assertTrue(AppRun.page(page) instanceof ScCodeStockInVmFragment);
        scan("SC24000001", "wms.sc.StockGoodsScCode.getScCodeBaseInfo");
        scan("SC24000002", "wms.sc.StockGoodsScCode.getScCodeBaseInfo");
        scan("SC24000003", "wms.sc.StockGoodsScCode.getScCodeBaseInfo");

        // Menu item id 2 opens the EditDialog that takes the remark.
        shadowOf(page).clickMenuItem(2);
        AppRun.until(() -> AppRun.showing(page, EditDialog.class));
        com.telvodor.erp3.databinding.DialogEditBinding remark = AppRun.binding(AppRun.fragment(page, EditDialog.class));
        remark.editView.setText("stall 24 delivery");
        // Runs the main looper so the typed text is in place before the ensure button is tapped.
        AppRun.idle();
        tapText(AppRun.fragment(page, EditDialog.class).getView(), page.getString(R.string.dialog_ensure));

        JSONArray args = AppRun.answered("wms.stockin.Base.scCodeStockin", seen);
        // Compared as sets, so the order of the codes is not asserted. A TreeSet also drops
        // duplicates, which is why the size is checked on the next line.
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList("SC24000001", "SC24000002", "SC24000003")),
                new java.util.TreeSet<>(args.getJSONArray(0).toJavaList(String.class)));
        assertEquals(3, args.getJSONArray(0).size());
        assertEquals("stall 24 delivery", args.getString(1));
        for (String c : new String[]{"SC24000001", "SC24000002", "SC24000003"}) {
            // Each stocked-in code now has status 20.
            assertEquals(20, code(c).getIntValue("status"));
        }
        // The code's stockin_no equals that of the order row carrying the remark. This ties the
        // codes to the order the submit created.
        assertEquals(code("SC24000001").getString("stockin_no"), AppRun.row("sc_stockin_orders", "remark", "stall 24 delivery").getString("stockin_no"));
        AppRun.until(() -> page.getString(R.string.submit_success).equals(AppRun.toastText()));
    }

    @Test
    public void aScannedScCodeShowsItsGoodsAndTheOrderItIsBoundTo() throws Exception {
        // A scanned code shows its own goods, the order it is bound to, and that order's detail
        // rows.
        Activity page = open("sales_stall_goods_query");
        ScCodeQueryVmFragment query = AppRun.fragment(page, ScCodeQueryVmFragment.class);
        FragmentScCodeQueryDbBinding view = AppRun.binding(query);
        scan("SC24000022", "wms.sc.StockGoodsScCode.getScCodeOrderInfo");
        // Argument 1 of the query is the scanned code.
        assertEquals("SC24000022", AppRun.lastCall("wms.sc.StockGoodsScCode.getScCodeOrderInfo").getJSONArray("args").getString(1));
        // Waits until the code text shows the scanned code, which happens only after the answer is
        // bound.
        AppRun.until(() -> view.scCodeText.getText().toString().contains("SC24000022"));
        String screen = AppRun.screen(page);
        // AppRun.screen joins shown texts with newlines. So these checks need the values to be
        // adjacent on screen, such as the shop name directly above the order number.
        assertTrue(screen, screen.contains("Stall 24 Wang\nT2400001"));
        assertTrue(screen, screen.contains("SC24000021\nG2401-S\nSilk dress"));
        assertEquals(2, view.detailList.getAdapter().getItemCount());
    }

    @Test
    public void anUnknownScCodeGetsTheServersMessage() throws Exception {
        Activity page = open("sales_stall_goods_query");
        AppRun.fragment(page, ScCodeQueryVmFragment.class);
        scan("SC24999999", "wms.sc.StockGoodsScCode.getScCodeOrderInfo");
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing. The server's message for the unknown code must appear in the toast.
        AppRun.until(() -> String.valueOf(AppRun.toastText()).contains("唯一码 SC24999999 不存在"));
    }

    @Test
    public void scannedScCodesAreSortedIntoTheirOrdersBasketOnTheWall() throws Exception {
        // Each scan puts a code into its order's basket. The toast names the basket slot.
        Activity page = open("sales_stall_dispatch");
        assertTrue(AppRun.page(page) instanceof ScCodeUpWallFragment);
        scan("SC24000021", "wms.sc.StockoutScPickWall.getScCodeOrderForUpWall");
        AppRun.until(() -> "A1-1".equals(AppRun.toastText()));
        // After the first code only detail 0 of stockout 24001 is at 20. Detail 1 stays at 10
        // until its own code, SC24000022, is scanned.
        assertEquals(20, AppRun.row("sc_stockouts", "stockout_id", 24001).getJSONArray("details").getJSONObject(0).getIntValue("status"));
        assertEquals(10, AppRun.row("sc_stockouts", "stockout_id", 24001).getJSONArray("details").getJSONObject(1).getIntValue("status"));
        scan("SC24000022", "wms.sc.StockoutScPickWall.getScCodeOrderForUpWall");
        assertEquals("SC24000022", AppRun.lastCall("wms.sc.StockoutScPickWall.getScCodeOrderForUpWall").getJSONArray("args").getString(1));
        assertEquals(20, AppRun.row("sc_stockouts", "stockout_id", 24001).getJSONArray("details").getJSONObject(1).getIntValue("status"));
        AppRun.until(() -> page.getString(R.string.sc_code_put_already).equals(AppRun.toastText()));

        // the wall of the sorted order, with its baskets
        int before = erp.calls.size();
        // Menu item id 1 asks for the whole wall of the sorted order. The wait below checks that
        // the request names wall 2401.
        shadowOf(page).clickMenuItem(1);
        assertEquals(2401, AppRun.answered("wms.sc.StockoutScPickWall.getWallAllDetail", before).getIntValue(0));
        AppRun.until(() -> AppRun.showing(page, ScWallShowFragment.class));
        String screen = AppRun.screen(page);
        // Basket A1 shows 1/1 and A2 shows 0/1, each under the wall number.
        assertTrue(screen, screen.contains("W2401\nA1\n1/1\nA2\n0/1"));
    }

    @Test
    public void aChosenWallIsShownAndReleased() throws Exception {
        // The wall query page picks wall W2402, shows it, and releases it after confirmation.
        Activity page = open("sales_stall_wall_query");
        FragmentStallPickWallShowBinding wall = showWall(page, "W2402", 2402);
        assertEquals(1, wall.orderRecyclerView.getAdapter().getItemCount());

        // The generated binding keeps this view private, so it is reached by reflection. Tapping
        // it brings up the release confirmation.
        AppRun.tap(field(wall, "mboundView10"));
        AppRun.until(() -> AppRun.showing(page, MessageDialog.class));
        tapText(AppRun.fragment(page, MessageDialog.class).getView(), page.getString(R.string.dc_str_ensure));
        // The release names wall 2402. In the stub the wall goes back to status 0 and its stockout
        // to 95.
        assertEquals(2402, AppRun.answered("wms.sc.StockoutScPickWall.releaseWall", seen).getIntValue(0));
        assertEquals(0, AppRun.row("sc_walls", "wall_id", 2402).getIntValue("status"));
        assertEquals(95, AppRun.row("sc_stockouts", "stockout_id", 24002).getIntValue("status"));
        AppRun.until(() -> page.getString(R.string.text_stall_wall_auto_complete).equals(AppRun.toastText()));
        // Once released, the page leaves the wall view.
        AppRun.until(() -> !AppRun.showing(page, ScWallShowFragment.class));
    }

    @Test
    public void aScannedWaveIsSortedByItsScCodesIntoTheBasketsOfItsOrders() throws Exception {
        // A scanned wave number opens the sort page. Each scanned code is then sorted into the
        // basket of its order, and the wave is finally marked sorted.
        Activity page = open("sales_stall_order_dispatch");
        assertTrue(AppRun.page(page) instanceof ScSortCarScanFragment);
        scan("BC2400001", "wms.stockout.SalesPick.getSalesPickData");
        AppRun.until(() -> AppRun.showing(page, ScCodeSortDetailFragment.class));
        // A code unknown to the server is looked up through querySmartGoodsByCode, and the toast
        // reports it as not found.
        scan("SC24999999", "wms.StockSpec.querySmartGoodsByCode"); // a code the server doesn't know
        assertEquals(page.getString(R.string.sc_code_not_found), AppRun.toastText());

        // Scanned without waiting on a request. The wait below relies on the completion toast for
        // the order in basket C1.
        AppRun.scan("SC24000041");
        // order CK2400011 in basket C1 takes just this code
        AppRun.until(() -> page.getString(R.string.sc_code_order_complete).equals(AppRun.toastText()));
        AppRun.scan("SC24000042");
        // Starts from seen, so it does not single out which of the two scans' uploads is matched.
        // The status checks below read the stub rows instead. Argument 0 is the wave's pick id.
        JSONArray args = AppRun.answered("wms.stockout.Sales.uploadSortProgress", seen);
        assertEquals(2401, args.getIntValue(0));
        // A sorted detail has status 45. The second detail of 24012 is still at 40 until
        // SC24000043 is scanned.
        assertEquals(45, AppRun.row("sc_stockouts", "stockout_id", 24011).getJSONArray("details").getJSONObject(0).getIntValue("status"));
        assertEquals(45, AppRun.row("sc_stockouts", "stockout_id", 24012).getJSONArray("details").getJSONObject(0).getIntValue("status"));
        assertEquals(40, AppRun.row("sc_stockouts", "stockout_id", 24012).getJSONArray("details").getJSONObject(1).getIntValue("status"));
        // A fresh count, so the wait covers the upload sent for SC24000043 rather than one already
        // made.
        int before = erp.calls.size();
        AppRun.scan("SC24000043");
        AppRun.answered("wms.stockout.Sales.uploadSortProgress", before);
        assertEquals(45, AppRun.row("sc_stockouts", "stockout_id", 24012).getJSONArray("details").getJSONObject(1).getIntValue("status"));

        // Menu item id 2 finishes the wave. The stub marks pick order 2401 "sorted" and the page
        // closes the sort detail.
        shadowOf(page).clickMenuItem(2);
        args = AppRun.answered("wms.stockout.SalesPick.markPicklistSorted", seen);
        assertEquals(2401, args.getIntValue(0));
        assertEquals("sorted", AppRun.row("sales_pick_orders", "pick_id", 2401).getString("status"));
        AppRun.until(() -> page.getString(R.string.sort_finish_success).equals(AppRun.toastText()));
        AppRun.until(() -> !AppRun.showing(page, ScCodeSortDetailFragment.class));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aReusedLogisticsNoAsksWhichWaveToSort() throws Exception {
        // The setting is removed in finally right after the page opens, whether or not opening
        // throws. The rest of the test runs without the key.
        settings().put("stockout_reuse_logistics_no", "1");
        Activity page;
        try {
            page = open("sales_stall_order_dispatch");
        } finally {
            settings().remove("stockout_reuse_logistics_no");
        }
        // CK2400051 of wave BC2400005 and CK2400061 of wave BC2400006 share the logistics no.: the user taps the second
        scan("SF2400050", "wms.stockout.Sales.queryReuseLogisticsNo");
        // The lookup sends the logistics number and false.
        assertEquals("[\"SF2400050\",false]", AppRun.lastCall("wms.stockout.Sales.queryReuseLogisticsNo").getJSONArray("args").toJSONString());
        AppRun.until(() -> AppRun.showing(page, SelectErrorMessageDialog.class));
        RecyclerView choices = AppRun.fragment(page, SelectErrorMessageDialog.class).getView().findViewById(R.id.message_list);
        // Two waves share the number, so the dialog lists two rows. The second row names wave
        // BC2400006 and its order CK2400061.
        AppRun.until(() -> AppRun.shownRows(choices).size() == 2);
        assertTrue(AppRun.shownRows(choices).toString(), AppRun.shownRows(choices).get(1).contains("BC2400006")
                && AppRun.shownRows(choices).get(1).contains("CK2400061"));
        int before = erp.calls.size();
        AppRun.tap(choices.getChildAt(1));
        // Choosing row 1 loads that wave for warehouse 1, and the sort page opens on it with wall
        // W2406.
        assertEquals("[1,\"BC2400006\"]", AppRun.answered("wms.stockout.SalesPick.getSalesPickData", before).toJSONString());
        AppRun.until(() -> AppRun.showing(page, ScCodeSortDetailFragment.class));
        assertEquals("BC2400006", AppRun.fragment(page, ScCodeSortDetailFragment.class).getViewModel().getStateValue().getPickOrder().getPickNo());
        String screen = AppRun.screen(page);
        assertTrue(screen, screen.contains("W2406"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp") // the pick page's list of goods gets rows to scroll to
    public void aSupplementaryWaveOfTheChosenPickZoneIsPickedIntoTheScannedCart() throws Exception {
        // A type 2 zone in warehouse 1, added here so the zone picker has P24 to offer. It is
        // removed in finally.
        JSONObject zone = JSONObject.parseObject("{\"zone_id\": 2401, \"warehouse_id\": 1, \"zone_no\": \"P24\", \"name\": \"Pick 24\", \"type\": 2}");
        erp.data.getJSONArray("zones").add(zone); // a pick zone, only for this test: the order tests count the zones
        try {
            Activity page = open("sales_stall_order_pick");
            ScCodeFetchOrderFragment fetch = AppRun.fragment(page, ScCodeFetchOrderFragment.class);
            AppRun.tap(((FragmentScFetchOrderBinding) AppRun.binding(fetch)).zoneNoText);
            // Waits for the zone list to contain a clickable P24, not just for the picker to show.
            AppRun.until(() -> AppRun.showing(page, NewSelectZoneFragment.class) && withText(AppRun.fragment(page, NewSelectZoneFragment.class).getView(), "P24") != null);
            tapText(AppRun.fragment(page, NewSelectZoneFragment.class).getView(), "P24");
            // The chosen zone is in the view model's state before a cart is scanned.
            AppRun.until(() -> fetch.getViewModel().getStateValue().getCurrentZone() != null);
            // Stock of each spec before picking. It should drop by the picked counts: two dresses
            // and one coat.
            int dresses = AppRun.stock(2401, 2401);
            int coats = AppRun.stock(2402, 2402);

            scan("CART24", "wms.stockout.SalesPick.fetchPickList");
            // The fetch sends warehouse 1, zone 2401, the cart and false.
            assertEquals("[1,2401,\"CART24\",false]", AppRun.lastCall("wms.stockout.SalesPick.fetchPickList").getJSONArray("args").toJSONString());
            AppRun.until(() -> AppRun.showing(page, ScCodePickFragment.class));
            // Scanning the coat while the page asks for the dress is refused with the scan_error
            // toast.
            scan("6902400000028", "goods.Barcode.queryGoodsByBarcode"); // the coat, while the page asks for the dress
            assertEquals(page.getString(R.string.scan_error), AppRun.toastText());
            // The first dress is scanned without waiting. The second scan waits for
            // markGoodsPicked, sent once both dresses are picked.
            AppRun.scan("6902400000011");
            scan("6902400000011", "wms.stockout.SalesPick.markGoodsPicked"); // the dresses at P-24-01 are all picked
            scan("6902400000028", "wms.stockout.SalesPick.submitPickComplete"); // the coat at P-24-02, the last goods

            // The last goods completes pick order 2402. It ends as "picked" on cart CART24.
            assertEquals(2402, AppRun.lastCall("wms.stockout.SalesPick.submitPickComplete").getJSONArray("args").getIntValue(0));
            assertEquals(dresses - 2, AppRun.stock(2401, 2401));
            assertEquals(coats - 1, AppRun.stock(2402, 2402));
            assertEquals("picked", AppRun.row("sales_pick_orders", "pick_id", 2402).getString("status"));
            assertEquals("CART24", AppRun.row("sales_pick_orders", "pick_id", 2402).getString("cart_no"));
            AppRun.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null && page.getString(R.string.pick_finish)
                    .equals(String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        } finally {
            // Both steps run even when an assertion fails, so later tests see the zone list and
            // the saved pick zone as they were.
            erp.data.getJSONArray("zones").remove(zone);
            ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("sales_pick_zone_id", 0); // the app keeps the chosen pick zone; the next pick page asks again
        }
    }

    /** The wall page of the wall chosen on the wall query's spinner. */
    private FragmentStallPickWallShowBinding showWall(Activity page, String wallNo, int wallId) throws Exception {
        // The wall query must still be on its select page.
        assertTrue(AppRun.page(page) instanceof ScWallSelectFragment);
        FragmentScWallSelectBinding select = AppRun.binding(AppRun.page(page));
        android.widget.Spinner walls = field(select, "spinnerPickWall");
        // Waits for more than two spinner entries, meaning the wall list has loaded, before
        // searching it.
        AppRun.until(() -> walls.getAdapter() != null && walls.getAdapter().getCount() > 2);
        // Every entry is checked and the last equal one is selected. If none matches, the
        // selection stays put and the wall-id assertion below fails.
        for (int i = 0; i < walls.getAdapter().getCount(); i++) {
            if (wallNo.equals(String.valueOf(walls.getAdapter().getItem(i)))) {
                walls.setSelection(i);
            }
        }
        // Lets the selection settle before the submit button reads it.
        AppRun.idle();
        AppRun.tap(field(select, "submitButton"));
        // The wall detail request carries the chosen wall's id as argument 0.
        assertEquals(wallId, AppRun.answered("wms.sc.StockoutScPickWall.getWallAllDetail", seen).getIntValue(0));
        AppRun.until(() -> AppRun.showing(page, ScWallShowFragment.class));
        return AppRun.binding(AppRun.fragment(page, ScWallShowFragment.class));
    }

    /** The wall query's create order: a wall whose order is not all on it is released into a new wave of the pick zone chosen in the dialog. */
    @Test
    public void aWallsUnsortedOrderGoesIntoANewWaveOfTheChosenPickZone() throws Exception {
        JSONObject zone = JSONObject.parseObject("{\"zone_id\": 2401, \"warehouse_id\": 1, \"zone_no\": \"P24\", \"name\": \"Pick 24\", \"type\": 2}");
        erp.data.getJSONArray("zones").add(zone); // a pick zone, only for this test: the order tests count the zones
        try {
            // Wall W2404 holds one order fully sorted and one that is not.
            Activity page = open("sales_stall_wall_query");
            FragmentStallPickWallShowBinding wall = showWall(page, "W2404", 2404);
            // This private bound view opens the create-order dialog.
            AppRun.tap(field(wall, "mboundView9"));
            AppRun.until(() -> AppRun.showing(page, CreateOrderQueryDialog.class));
            CreateOrderQueryDialog dialog = AppRun.fragment(page, CreateOrderQueryDialog.class);
            android.widget.Spinner zones = field(AppRun.binding(dialog), "zoneSpinner");
            // Exactly one pick zone is listed, the P24 added above, and it is preselected.
            AppRun.until(() -> zones.getAdapter() != null && zones.getAdapter().getCount() == 1);
            assertEquals("P24", String.valueOf(zones.getSelectedItem()));
            tapText(dialog.getView(), page.getString(R.string.dialog_ensure));
            // Arguments: warehouse 1, zone 2401, wall 2404.
            assertEquals("[1,2401,2404]", AppRun.answered("wms.stockout.Sales.releaseWallToZone", seen).toJSONString());
            // The new wave is taken to be the last row of sales_pick_orders. It must be in zone
            // 2401 and must now own the unsorted stockout 24032.
            JSONObject wave = erp.data.getJSONArray("sales_pick_orders").getJSONObject(erp.data.getJSONArray("sales_pick_orders").size() - 1);
            assertEquals(2401, wave.getIntValue("zone_id"));
            assertEquals(wave.getIntValue("pick_id"), AppRun.row("sc_stockouts", "stockout_id", 24032).getIntValue("pick_id"));
            assertEquals(95, AppRun.row("sc_stockouts", "stockout_id", 24031).getIntValue("status")); // all on the wall: done
            // The wall itself is freed and goes back to status 0.
            assertEquals(0, AppRun.row("sc_walls", "wall_id", 2404).getIntValue("status"));
            AppRun.until(() -> page.getString(R.string.release_success).equals(AppRun.toastText()));
        } finally {
            erp.data.getJSONArray("zones").remove(zone);
        }
    }
}
