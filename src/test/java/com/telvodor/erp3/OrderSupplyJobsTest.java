/*
 * Robolectric tests that drive the replenishment, return and JIT boxing pages of the app, using
 * the AppRun helpers against an ErpStubServer whose in-memory `data` and recorded `calls` they
 * inspect. Each test opens a page, from the new main menu, the classic grid or a warehouse-2 zone
 * chooser, then scans, taps and confirms numbers. It checks the arguments of the requests the page
 * sent and the rows the server changed. The `seen` field is shared by the helpers: it holds the
 * size of `calls` before the last open, scan or tap, and every `AppRun.answered` lookup starts
 * from it. The server data, settings and app config are shared by all tests, so tests put back
 * what they change in `finally` blocks and `settle()`.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.databinding.DialogPositionCheckDetailBinding;
import com.telvodor.erp3.databinding.FragmentKindSelectVMBinding;
import com.telvodor.erp3.databinding.FragmentPreStockInGoodsDbBinding;
import com.telvodor.erp3.databinding.FragmentPreSelectCustomerDbBinding;
import com.telvodor.erp3.databinding.FragmentPreSelectLogisticsDbBinding;
import com.telvodor.erp3.databinding.FragmentPreStockInOrderDbBinding;
import com.telvodor.erp3.databinding.FragmentReturnOrderRegisterDbBinding;
import com.telvodor.erp3.databinding.FragmentSmartReturnOrderDbBinding;
import com.telvodor.erp3.databinding.ItemSmartReturnOrderGoodsBinding;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReutrnKindVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.PreStockInOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_customer.PreSelectCustomerVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_select_logistics.PreSelectLogisticsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.SmartReturnOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_smart_return_order.page_error_list.RefundGoodsBatchListBottomDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse.PatrolDownGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse.PatrolUpGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesUpPickShelveListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply.ForecastSupplyFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_pre_shelve_Route.PreShelveRouteVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_shelve_up.PreShelveUpFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail.PositionCheckDetailDialog;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import erpstub.ErpStubServer;

import java.util.List;

/**
 * Jobs of replenishment and returns, from the main menu against the ERP stand-in: return register, lack count, JIT
 * boxing, pre-stock-in order, smart return, free pre-replenish and pre-replenish by order (these two in warehouse 2).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSupplyJobsTest {

    /**
     * Runs after every test. It lets pending work finish, then undoes the process-wide changes
     * that some tests make, so the next test starts from the same app state whichever test ran
     * before it.
     */
    @After
    public void settle() {
        AppRun.settle();
        // The smart return tests set this property before opening their page. Clearing it here
        // rather than at the end of each test means it is cleared even when a test fails halfway.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("printImmediately", false);
        // The zone ids stay in the app config between tests. Without this reset, a zone page would
        // not ask for zones again, and `pickZone` would wait for a list that never comes.
        forgetZones();
    }

    /** The app keeps the replenishment zones it was given; the next start asks for them again. */
    private static void forgetZones() {
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("sales_pick_shelve_from_zone_id", 0);
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("sales_pick_shelve_to_zone_id", 0);
    }

    /** Opens a main-menu item; `seen` counts the stand-in's calls before the page opens. */
    private Activity open(String tag) throws Exception {
        // Logs in and reaches the new main menu. The page is opened from there by its menu tag.
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle(); // the menu's last setting request: the client refuses a request while one is pending
        // `seen` is taken after the menu has settled, so the menu's own setting requests fall
        // before it. Only the requests the opened page sends are searched by the test's first
        // `answered`.
        seen = AppRun.standIns().calls.size();
        Activity page = AppRun.openMenu(main, tag);
        // The class name is the failure message, so a wrong activity is named when the assertion
        // fails.
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        return page;
    }

    /** The stand-in's calls before the last scan or tap. */
    private int seen;

    /**
     * `seen` is recorded before the scan is delivered, so the requests the scan causes are the
     * ones found after it.
     */
    private void scan(String barcode) throws Exception {
        seen = AppRun.standIns().calls.size();
        AppRun.scan(barcode);
    }

    /**
     * Same as `scan`: the call count is taken before the tap, so a request the tap sends counts as
     * after `seen`.
     */
    private void tap(android.view.View button) throws Exception {
        seen = AppRun.standIns().calls.size();
        AppRun.tap(button);
    }

    /** Picks the spinner's entry that shows that text. */
    private static void select(android.widget.Spinner spinner, String text) {
        // Compares the `String.valueOf` text of each adapter item with `text`, and the first equal
        // item wins. For example, with entries "A", "B" and text "B", index 1 is selected.
        // `idle()` then lets the spinner's listener run before the test goes on.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                AppRun.idle();
                return;
            }
        }
        // Reached only when no item matched. This also happens when the adapter has not been
        // filled yet, which is why tests wait for the page's load request before selecting.
        throw new AssertionError("no " + text + " in " + spinner);
    }


    /**
     * Registers two returned parcels under two carriers and checks that each saved row carries the
     * carrier that was selected when its number was scanned.
     */
    @Test
    public void returnRegisterSavesEachScannedParcelWithItsCarrierAndFlag() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_return_order_registe");
        // The flag query the page sends on opening must be answered first; otherwise the storage
        // spinner may not yet hold "Box damaged" and `select` would throw.
        AppRun.answered("setting.CommonFlag.queryByName", seen);
        FragmentReturnOrderRegisterDbBinding view = AppRun.binding(AppRun.fragment(page, ReturnOrderRegisterVMFragment.class));
        select(view.typeSpinner, "Swift Post");
        select(view.storageSpinner, "Box damaged");
        AppRun.idle();

        scan("SP1800001");
        tap(view.autoLogButton);
        JSONArray args = AppRun.answered("wms.stockin.RefundLogistics.saveLogistics", seen);
        // The first argument of the save request is a list of parcels. Only one parcel is sent per
        // tap, so element 0 is the scanned one.
        JSONObject parcel = args.getJSONArray(0).getJSONObject(0);
        assertEquals("SP1800001", parcel.getString("logistics_no"));
        assertEquals(1801, parcel.getIntValue("logistics_id"));
        assertEquals(1801, parcel.getIntValue("stockin_flag"));
        // Checks the server's stored row as well as the request, so a parcel that was sent but not
        // saved also fails.
        assertEquals(1801, AppRun.row("refund_logistics", "logistics_no", "SP1800001").getIntValue("logistics_id"));

        // Changing the carrier before the second scan must change the saved id, from 1801 to 1802
        // here. This shows the carrier is read at save time, per parcel.
        select(view.typeSpinner, "Rapid Freight");
        AppRun.idle();
        scan("SP1800002");
        tap(view.autoLogButton);
        AppRun.answered("wms.stockin.RefundLogistics.saveLogistics", seen);
        assertEquals(1802, AppRun.row("refund_logistics", "logistics_no", "SP1800002").getIntValue("logistics_id"));
        assertEquals("Operation success", AppRun.toastText());
        String shown = AppRun.screen(page);
        // The page's counter counts saved parcels: two saves give "register num 2".
        assertTrue(shown, shown.contains("Text register num 2"));
    }

    @Test
    public void returnRegisterRefusesAnEmptyNumberAndShowsTheServersMessageForARegisteredOne() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_return_order_registe");
        AppRun.answered("setting.CommonFlag.queryByName", seen);
        FragmentReturnOrderRegisterDbBinding view = AppRun.binding(AppRun.fragment(page, ReturnOrderRegisterVMFragment.class));
        select(view.typeSpinner, "Swift Post");
        AppRun.idle();
        // Tapped with no number scanned. The page must refuse locally: the toast is shown and the
        // call count is still `seen`, so no request reached the server.
        tap(view.autoLogButton);
        assertEquals("Logistics no fill error", AppRun.toastText());
        assertEquals(seen, erp.calls.size());

        // Puts a row with the same number into `refund_logistics` before scanning, so the server
        // rejects the save as already registered.
        JSONObject before = new JSONObject();
        before.put("logistics_id", 1801);
        before.put("logistics_no", "SP1800009");
        erp.data.getJSONArray("refund_logistics").add(before);
        scan("SP1800009");
        tap(view.autoLogButton);
        AppRun.answered("wms.stockin.RefundLogistics.saveLogistics", seen);
        // The server's rejection text is shown as the toast unchanged, and the counter below stays
        // at 0 because nothing was saved.
        assertEquals("logistics no SP1800009 already registered", AppRun.toastText());
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("Text register num 0"));
    }

    /**
     * Linear search of a server list for the first row with both that spec and that position. It
     * returns null when none matches; tests compare with null to prove a lack mark was removed.
     */
    private static JSONObject row(ErpStubServer erp, String list, int specId, int positionId) {
        JSONArray rows = erp.data.getJSONArray(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getJSONObject(i).getIntValue("spec_id") == specId && rows.getJSONObject(i).getIntValue("position_id") == positionId) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }


    /** Puts back the stand-in's stock of a goods at a position (good goods), as it was before a test. */
    private static void setStock(ErpStubServer erp, int warehouseId, int specId, int positionId, int num) {
        // Sets every good-goods row (defect false) for that warehouse, spec and position, not just
        // the first one. If no row matches, nothing is added, so it only restores counts that
        // already exist.
        for (Object r : erp.data.getJSONArray("stock")) {
            JSONObject row = (JSONObject) r;
            if (row.getIntValue("warehouse_id") == warehouseId && row.getIntValue("spec_id") == specId
                    && row.getIntValue("position_id") == positionId && !row.getBooleanValue("defect")) {
                row.put("stock_num", num);
            }
        }
    }

    /** The root view of the window shown last (a popup window): WindowManagerGlobal keeps the windows' root views. */
    private static View lastWindow() throws ReflectiveOperationException {
        // Popup windows are not in the activity's view tree, so the root is read from
        // WindowManagerGlobal's `mViews` list by reflection. The last entry is the window added
        // most recently. The list must hold at least one window, since `get(size - 1)` throws on
        // an empty list.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(global.getMethod("getInstance").invoke(null));
        return (View) roots.get(roots.size() - 1);
    }

    /** The first view of that type under the root. */
    private static <T extends View> T view(View root, Class<T> type) {
        // Depth-first, in child order, and the root itself is tested first. So `view(route,
        // ViewGroup.class)` returns `route` when it is a ViewGroup.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = view(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // No view of that type anywhere under the root. Callers that use the result directly would
        // then throw a NullPointerException.
        return null;
    }

    /** Scans a goods marked lacking and enters the number counted on its position in the check dialog. */
    private void countLacking(Activity page, String barcode, String counted) throws Exception {
        // The scan of a marked goods opens the position check dialog. The count is typed into the
        // dialog's first EditText, and confirm is sent through `tap`, so the `positionCheck`
        // request is found after `seen`.
        scan(barcode);
        AppRun.until(() -> AppRun.showing(page, PositionCheckDetailDialog.class));
        DialogPositionCheckDetailBinding dialog = AppRun.binding(AppRun.fragment(page, PositionCheckDetailDialog.class));
        view(dialog.getRoot(), EditText.class).setText(counted);
        tap(dialog.confirmButton);
    }

    /**
     * Counts the two marked positions one after the other and checks that each count replaces the
     * stock, clears its lack mark and removes the position from the list.
     */
    @Test
    public void lackCountSetsTheCountedStockOfEachScannedPositionAndDropsItsMark() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("shelve_lack_check");
        JSONArray query = AppRun.answered("wms.StockShelve.querySupplyOrderDetails", seen);
        // The list load's second argument is asserted to be 0.
        assertEquals(0, query.getIntValue(1));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("A-18-01") && shown.contains("B-18-01"));

        countLacking(page, "6901800000011", "7");
        JSONObject check = AppRun.answered("wms.StockShelve.positionCheck", seen).getJSONObject(0);
        assertEquals(1801, check.getIntValue("spec_id"));
        assertEquals(1801, check.getIntValue("position_id"));
        assertEquals(7, check.getIntValue("num"));
        // The stock becomes the counted number, 7, rather than old stock plus 7; the server sets
        // it from the check request.
        assertEquals(7, AppRun.stock(1, 1801, 1801, false));
        assertEquals(null, row(erp, "lack_marks", 1801, 1801));

        countLacking(page, "6901800000028", "5");
        AppRun.answered("wms.StockShelve.positionCheck", seen);
        assertEquals(5, AppRun.stock(1, 1802, 1802, false));
        assertEquals(null, row(erp, "lack_marks", 1802, 1802));
        shown = AppRun.screen(page);
        // Both positions counted, so neither remains on the screen.
        assertTrue(shown, !shown.contains("A-18-01") && !shown.contains("B-18-01"));
    }

    @Test
    public void lackCountOfAGoodsTheServerDoesNotKnowSaysSo() throws Exception {
        open("shelve_lack_check");
        AppRun.answered("wms.StockShelve.querySupplyOrderDetails", seen);
        scan("6909999999999");
        // A barcode the server does not know leads to a goods search, asserted to carry 1 and the
        // barcode, and then the "Error goods" toast.
        JSONArray args = AppRun.answered("wms.StockSpec.searchGoods", seen);
        assertEquals(1, args.getIntValue(0));
        assertEquals("6909999999999", args.getString(1));
        assertEquals("Error goods", AppRun.toastText());
    }


    /**
     * Packs three scans of one JIT order into a box, saves it with the label printer chosen, and
     * checks the box request, the label printed and the order's packed numbers.
     */
    @Test
    public void jitBoxingPacksTheScannedGoodsOfAnOrderIntoABoxAndPrintsItsLabel() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("jit_stockout_boxing");
        AppRun.answered("wms.stockout.JitOrder.queryJitOrdersNeedPackage", seen);
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("JIT18001"));
        // the box labels are printed as each box is saved: the page's display setting
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("printImmediately", true);

        scan("JIT18001");
        assertEquals("JIT18001", AppRun.answered("wms.stockout.JitOrder.getJitPackInfo", seen).getString(0));
        AppRun.answered("wms.stockout.Sales.getBoxingOrderInfo", seen);
        // The printer field opens a chooser. It loads the printer list from the server first, then
        // shows it as an AlertDialog list.
        tap(page.findViewById(R.id.tv_printer_info));
        AppRun.answered("system.Service.getPrinterList", seen);
        android.widget.ListView printers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int boxPrinter = 0;
        // Walks the list until an entry's text contains "Box label". There is no upper bound, so a
        // list without such an entry ends in an index exception.
        while (!String.valueOf(printers.getAdapter().getItem(boxPrinter)).contains("Box label")) {
            boxPrinter++;
        }
        // `performItemClick` needs a row view, so one is made from the adapter for that position.
        printers.performItemClick(printers.getAdapter().getView(boxPrinter, null, printers), boxPrinter, boxPrinter);
        AppRun.idle();
        assertEquals("Box label printer", ((TextView) page.findViewById(R.id.tv_printer_info)).getText().toString());

        // Only the first scan of each barcode is awaited as a goods lookup. The picked count then
        // counts scans: socks twice plus caps once gives "3".
        scan("6901800000011");
        AppRun.answered("goods.Barcode.searchByBarcode", seen);
        scan("6901800000011");
        scan("6901800000028");
        AppRun.answered("goods.Barcode.searchByBarcode", seen);
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_box_picked)).getText().toString());

        tap(page.findViewById(R.id.lit_7f0906fe));
        // The save asks for confirmation; tapping the dialog's positive button sends the save.
        AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_db2_positive));
        JSONArray box = AppRun.answered("wms.stockout.JitOrder.insertOrUpdate", seen);
        // Argument 3 is the order id; argument 0 holds the box header, with 3 goods. Argument 1
        // has 2 lines, one per spec, because the two scans of the socks merge into one line.
        assertEquals(18001, box.getIntValue(3));
        assertEquals(3, box.getJSONObject(0).getIntValue("goods_count"));
        assertEquals(2, box.getJSONArray(1).size());
        // Argument 4 is asserted true, as `printImmediately` was set on before the save.
        assertTrue(box.getBooleanValue(4));
        JSONArray print = AppRun.answered("system.Service.print", seen);
        // The print request's first argument is the id of the printer chosen above, 1801.
        assertEquals(1801, print.getIntValue(0));
        // The save and the print are the two requests after `seen`, so the search for the refresh
        // of the order info starts two calls later.
        AppRun.answered("wms.stockout.Sales.getBoxingOrderInfo", seen + 2);

        JSONObject order = AppRun.row("jit_orders", "order_id", 18001);
        // The socks were scanned twice, so the first order detail has 2 packed.
        assertEquals(2, order.getJSONArray("details").getJSONObject(0).getIntValue("packed_num"));
        // The label is found by the box id sent in the print request, which ties the printed label
        // to the saved box.
        JSONObject label = AppRun.row("printed_labels", "box_id", print.getJSONArray(1).getJSONArray(0).getJSONObject(0).get("id"));
        assertEquals("JIT18001", label.getString("order_no"));
        assertEquals(3, label.getIntValue("goods_count"));
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_picked_count)).getText().toString());
        // After the box is saved, the order's `stockout_status` is asserted to be 4.
        assertEquals(4, order.getIntValue("stockout_status"));
    }

    /**
     * Fills in the pre-stock-in order (remark, carrier, customer and waybill), scans the returned
     * goods and submits them, then checks the submitted header and the saved detail lines.
     */
    @Test
    public void preStockInOrderSubmitsTheScannedWaybillFlagAndReturnedGoods() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_return_order_pre_stockin");
        AppRun.answered("setting.CommonFlag.queryByName", seen);
        FragmentPreStockInOrderDbBinding order = AppRun.binding(AppRun.fragment(page, PreStockInOrderVMFragment.class));
        // The remark spinner is found by id on the activity, as it is reached there rather than
        // through the order binding.
        select(page.findViewById(R.id.spinner_remark), "Return checked");
        // the carrier, chosen on the logistics page the logistics field opens
        tap(order.logisticsText);
        AppRun.answered("setting.Logistics.getLogisticsList", seen);
        FragmentPreSelectLogisticsDbBinding carriers = AppRun.binding(AppRun.fragment(page, PreSelectLogisticsVMFragment.class));
        int carrier = 0;
        // The carrier list is searched by the text of its shown rows. The index is also the child
        // index tapped next, so the wanted row must be among the laid-out children.
        while (!AppRun.shownRows(carriers.recyclerView).get(carrier).contains("Rapid Freight")) {
            carrier++;
        }
        tap(carriers.recyclerView.getChildAt(carrier));
        // Choosing a carrier closes the logistics page. The test waits for that before reading the
        // order page again.
        AppRun.until(() -> !AppRun.showing(page, PreSelectLogisticsVMFragment.class));
        order = AppRun.binding(AppRun.fragment(page, PreStockInOrderVMFragment.class)); // its view is made anew on the way back
        assertEquals("Rapid Freight", order.logisticsText.getText().toString());
        // the customer, chosen on the customer page the search icon beside the customer field opens
        tap(order.scanIcon);
        AppRun.until(() -> AppRun.showing(page, PreSelectCustomerVMFragment.class));
        FragmentPreSelectCustomerDbBinding customers = AppRun.binding(AppRun.fragment(page, PreSelectCustomerVMFragment.class));
        // The customer search sends this text as its first argument and must come back with
        // exactly one row before that row is tapped.
        customers.searchEdit.setText("Zhou");
        tap(customers.sendButton);
        assertEquals("Zhou", AppRun.answered("crm.Customer.searchCustomer", seen).getString(0));
        AppRun.until(() -> AppRun.shownRows(customers.recyclerView).size() == 1);
        assertTrue(AppRun.shownRows(customers.recyclerView).get(0), AppRun.shownRows(customers.recyclerView).get(0).contains("Zhou Min"));
        tap(customers.recyclerView.getChildAt(0));
        AppRun.until(() -> !AppRun.showing(page, PreSelectCustomerVMFragment.class));
        order = AppRun.binding(AppRun.fragment(page, PreStockInOrderVMFragment.class));
        // After the customer is chosen, the customer field still shows the search text, not the
        // full name in the row.
        assertEquals("Zhou", order.customerEdit.getText().toString());
        // On the order page, a scan fills the waybill field; no request is awaited for it.
        scan("SF1800001");
        assertEquals("SF1800001", order.logisticsEdit.getText().toString());
        tap(order.submitButton);
        // Submitting the header does not send the order; it moves on to the goods page, where the
        // goods are scanned.
        AppRun.until(() -> AppRun.showing(page, PreStockInGoodsVMFragment.class));

        scan("6901800000011");
        AppRun.answered("goods.Barcode.scan", seen);
        scan("6901800000011");
        scan("6901800000028");
        AppRun.answered("goods.Barcode.scan", seen);
        FragmentPreStockInGoodsDbBinding goods = AppRun.binding(AppRun.fragment(page, PreStockInGoodsVMFragment.class));
        tap(goods.actionButton);
        AppRun.until(() -> AppRun.showing(page, MessageDialog.class));
        // The confirm message's first Button is tapped. The submit request is sent only after this
        // confirmation.
        tap(view(AppRun.fragment(page, MessageDialog.class).getView(), android.widget.Button.class));

        JSONArray args = AppRun.answered("wms.stockin.Base.submitPreStockIn", seen);
        assertEquals("SF1800001", args.getJSONObject(0).getString("logistics_no"));
        // The flag and the carrier are both asserted as 1802. The warehouse is 1, from the login,
        // and the customer 1701 comes from the chosen search row.
        assertEquals(1802, args.getJSONObject(0).getIntValue("flag_id"));
        assertEquals(1802, args.getJSONObject(0).getIntValue("logistics_id"));
        assertEquals(1, args.getJSONObject(0).getIntValue("warehouse_id"));
        assertEquals(1701, args.getJSONObject(0).getIntValue("customer_id"));
        JSONObject saved = AppRun.row("pre_stockin_orders", "logistics_no", "SF1800001");
        assertEquals(2, saved.getJSONArray("details").size());
        // Worked numbers: spec 1801 was scanned twice, so its line has 2, and the other spec was
        // scanned once, so its line has 1. The line order is not assumed.
        for (int i = 0; i < 2; i++) {
            JSONObject line = saved.getJSONArray("details").getJSONObject(i);
            assertEquals(line.getIntValue("spec_id") == 1801 ? 2 : 1, line.getIntValue("num"));
        }
        // After a successful submit the goods page closes.
        AppRun.until(() -> !AppRun.showing(page, PreStockInGoodsVMFragment.class));
    }

    /**
     * Scans a return waybill and its three goods, picks the third remark flag and confirms. It
     * checks the submit request, the stock added per goods and the return's new status.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smartReturnStocksInTheScannedGoodsOfTheReturnsUnderAScannedWaybill() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // a spinner reports a selection as Android does, when it changes on layout; Robolectric's own spinner would
        // report one on every rebind of the page, also while its zone list is still empty
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is set before the page opens, because the page's spinners are made during
        // the open.
        Activity page = open("sales_return_order_intelligent");
        AppRun.answered("setting.WarehousePosition.queryZoneList", seen);
        // Stock before the return, so the asserts below compare increases rather than fixed
        // numbers.
        int socks = AppRun.stock(1, 1801, 1801, false);
        int caps = AppRun.stock(1, 1802, 1802, false);

        scan("RT1800001");
        assertEquals("RT1800001", AppRun.answered("wms.stockin.SmartRefund.searchReturnByLogisticsNo", seen).getString(0));
        AppRun.answered("wms.stockin.SmartRefund.querySnByTradeOrderIdList", seen);
        String shown = AppRun.screen(page);
        // The waybill's return lines add up to 3 goods, matching the three scans that follow.
        assertTrue(shown, shown.contains("Total num text 3"));
        scan("6901800000011");
        AppRun.answered("wms.StockSpec.searchSpecByBarcode", seen);
        scan("6901800000011");
        scan("6901800000028");
        AppRun.answered("wms.StockSpec.searchSpecByBarcode", seen);

        FragmentSmartReturnOrderDbBinding view = AppRun.binding(AppRun.fragment(page, SmartReturnOrderVMFragment.class));
        List<String> rows = AppRun.shownRows(view.rvGoods);
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("A-18-01")));
        // The third flag button is checked by its text, "green", before it is tapped, and its
        // number 3 is what the submit carries.
        assertEquals("green", view.rbFlagType3.getText().toString());
        tap(view.rbFlagType3);
        tap(view.btnConfirm);
        JSONArray args = AppRun.answered("wms.stockin.SmartRefund.submitSmartReturn", seen);
        assertEquals("RT1800001", args.getJSONObject(0).getString("return_logistics_no"));
        assertEquals(3, args.getJSONObject(1).getIntValue("remark_flag"));
        // Argument 3 has 2 goods lines: the two socks scans make one line and the caps scan
        // another.
        assertEquals(2, args.getJSONArray(3).size());
        // Worked numbers: socks scanned twice gives stock + 2 at position 1801; caps scanned once
        // gives stock + 1 at position 1802.
        assertEquals(socks + 2, AppRun.stock(1, 1801, 1801, false));
        assertEquals(caps + 1, AppRun.stock(1, 1802, 1802, false));
        assertEquals("stocked_in", AppRun.row("sales_returns", "refund_id", 18301).getString("status"));
        assertEquals(3, AppRun.row("sales_returns", "refund_id", 18301).getIntValue("remark_flag"));
        assertEquals("Done successfully", AppRun.toastText());
    }

    /**
     * Chooses a batch for a returned goods through the batch dialog and checks that the submitted
     * line carries that batch and its expiry date.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smartReturnTakesTheBatchChosenForAReturnedGoods() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // the page shows a goods' batch only with batch and expiry management on (read as the menu opens)
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        settings.put("smart_stockin_manage_batch_expire_date", "1");
        int caps = AppRun.stock(1, 1802, 1802, false);
        // The return row is kept so that the `finally` block can put back its status and flag
        // after the submit changes them.
        JSONObject refund = AppRun.row("sales_returns", "refund_id", 18302);
        // Everything changed in this test is undone in `finally`: the setting, the weak-serial
        // config, the return's status and flag, and the caps stock. Later tests that use this
        // return or stock then see the original data.
        try {
            System.setProperty("robolectric.useRealSpinnerSelection", "true");
            Activity page = open("sales_return_order_intelligent");
            AppRun.answered("setting.WarehousePosition.queryZoneList", seen);
            scan("RT1800002");
            AppRun.answered("wms.stockin.SmartRefund.searchReturnByLogisticsNo", seen);
            FragmentSmartReturnOrderDbBinding view = AppRun.binding(AppRun.fragment(page, SmartReturnOrderVMFragment.class));
            // The return has a single goods line, so the row to bind is child 0 once it is laid
            // out.
            AppRun.until(() -> view.rvGoods.getChildCount() == 1);
            ItemSmartReturnOrderGoodsBinding row = androidx.databinding.DataBindingUtil.bind(view.rvGoods.getChildAt(0));
            tap(row.batchLayout);
            // Tapping the batch field asks the server for batches of this return line; the request
            // carries its trade order id.
            JSONObject asked = AppRun.answered("wms.stockin.SmartRefund.getBatchList", seen).getJSONObject(0);
            assertEquals(183021, asked.getIntValue("trade_order_id"));
            AppRun.until(() -> AppRun.showing(page, RefundGoodsBatchListBottomDialog.class));
            RecyclerView batches = view(AppRun.fragment(page, RefundGoodsBatchListBottomDialog.class).getView(), RecyclerView.class);
            // Waits until the batch dialog's list shows exactly one batch before tapping it.
            AppRun.until(() -> AppRun.shownRows(batches).size() == 1);
            assertTrue(AppRun.shownRows(batches).toString(), AppRun.shownRows(batches).get(0).contains("B18501"));
            tap(batches.getChildAt(0));
            AppRun.until(() -> !AppRun.showing(page, RefundGoodsBatchListBottomDialog.class));
            // The chosen batch appears on the goods row once the dialog closes.
            assertTrue(AppRun.shownRows(view.rvGoods).get(0), AppRun.shownRows(view.rvGoods).get(0).contains("B18501"));

            // the caps were sold with a serial number: with weak serial numbers scanned (the page's menu), it counts them
            org.robolectric.Shadows.shadowOf(page).clickMenuItem(5);
            // With weak serial numbers on, scanning the sold serial number counts that goods, so
            // confirm has something to submit.
            scan("SN18000001");
            tap(view.btnConfirm);
            JSONObject line = AppRun.answered("wms.stockin.SmartRefund.submitSmartReturn", seen).getJSONArray(3).getJSONObject(0);
            // The submitted line carries the batch chosen in the dialog and that batch's expiry
            // date.
            assertEquals(18501, line.getIntValue("batch_id"));
            assertEquals("2027-06-30", line.getString("expire_date"));
            assertEquals(caps + 1, AppRun.stock(1, 1802, 1802, false));
        } finally {
            settings.remove("smart_stockin_manage_batch_expire_date");
            ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("intelligent_return_goods_scan_weak_sn", false);
            refund.put("status", "waiting");
            refund.remove("remark_flag");
            setStock(erp, 1, 1802, 1802, caps);
        }
    }

    /**
     * The classic grid menu (main_menu_use_last, as the menu-style choice saves it) of a logged-in user on warehouse 1,
     * showing the grid of that menu (main_menu_id); taps the grid's item of that name and returns the page it opens.
     */
    private Activity openClassic(int menuId, String item) throws Exception {
        // Starts the app as a fresh process at its launcher intent, with the classic grid menu
        // chosen and warehouse 1 stored. Device info is set from the first `pda_devices` row of
        // the server data.
        ErpStubServer erp = AppRun.standIns();
        AppRun.freshProcess();
        AppRun.logIn("zhang");
        Erp3Application app = (Erp3Application) RuntimeEnvironment.getApplication();
        app.putConfig("equipment_barcode_info", erp.data.getJSONArray("pda_devices").getJSONObject(0).toJSONString());
        AppRun.storeWarehouse((short) 1, "Main warehouse");
        app.setWarehouseId((short) 1);
        app.putConfig("main_menu_id", menuId);
        com.telvodor.erp3.utils.PreferenceStore.getInstance().put("main_menu_use_last", true);
        // `follow` takes the activity the launch started. The `getConfig` request is used as the
        // sign that start-up has reached the menu's settings.
        Activity main = AppRun.follow(AppRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        AppRun.waitFor(() -> "setting.SysSetting.getConfig".equals(AppRun.lastRequest()));
        // On the first run another activity comes first. Finishing it and returning its result
        // leads back to the main activity.
        if (!(main instanceof com.telvodor.erp3.ui.pages.page_main.MainActivity)) {
            main.finish(); // the first-run introduction
            main = AppRun.returnResult(main);
        }
        AppRun.settle();
        AdapterView<?> grid = main.findViewById(R.id.lit_7f09023b);
        int at = 0;
        // Grid items are matched by their exact text. There is no bound, so a missing item ends in
        // an index exception.
        while (!item.equals(String.valueOf(grid.getAdapter().getItem(at)))) {
            at++;
        }
        // Taken right before the item click, so `answered` finds only the requests of the page it
        // opens.
        seen = erp.calls.size();
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
        return AppRun.follow(main);
    }

    /**
     * The classic grid item opens a kind list with three rows. The third opens the return
     * register, which then saves a scanned parcel as on the new menu.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void classicMenusSalesReturnPageListsTheReturnJobsAndOpensTheChosenOne() throws Exception {
        Activity page = openClassic(R.id.tv_sales_oper, "销售退货");
        AppRun.until(() -> AppRun.showing(page, SalesReutrnKindVMFragment.class));
        FragmentKindSelectVMBinding kinds = AppRun.binding(AppRun.fragment(page, SalesReutrnKindVMFragment.class));
        RecyclerView list = view(kinds.getRoot(), RecyclerView.class);
        // Waits for all three rows, then row index 2 is both checked by its text and tapped.
        AppRun.until(() -> AppRun.shownRows(list).size() == 3);
        assertEquals("Sales return register", AppRun.shownRows(list).get(2).trim());
        tap(list.getChildAt(2));
        AppRun.until(() -> AppRun.showing(page, ReturnOrderRegisterVMFragment.class));
        AppRun.answered("setting.CommonFlag.queryByName", seen);
        FragmentReturnOrderRegisterDbBinding register = AppRun.binding(AppRun.fragment(page, ReturnOrderRegisterVMFragment.class));
        select(register.typeSpinner, "Swift Post");
        scan("SP1800003");
        tap(register.autoLogButton);
        AppRun.answered("wms.stockin.RefundLogistics.saveLogistics", seen);
        // The parcel is saved with carrier id 1801, the same as when the page is opened from the
        // new menu.
        assertEquals(1801, AppRun.row("refund_logistics", "logistics_no", "SP1800003").getIntValue("logistics_id"));
    }

    /**
     * Reaches replenishment by order from the classic grid's down-shelve page, through the route
     * page's second choice.
     */
    @Test
    public void classicMenusPreReplenishPageOpensReplenishByOrder() throws Exception {
        AppRun.standIns();
        // the classic grid's goods down-shelve item asks for the right of the whole item
        JSONArray rights = AppRun.row("employees", "account", "zhang").getJSONArray("rights");
        rights.add("pda_stock_goods_downshelve");
        try {
            Activity page = openClassic(R.id.tv_stock_oper, "货品下架");
            tap(page.findViewById(R.id.ll_presupplyment_down_shelve));
            AppRun.until(() -> AppRun.showing(page, PreShelveRouteVmFragment.class));
            View route = AppRun.fragment(page, PreShelveRouteVmFragment.class).getView();
            assertTrue(AppRun.screen(page), AppRun.screen(page).contains("forecast supply shelve"));
            // `view` returns the route view itself when it is a ViewGroup, so this taps its second
            // child.
            tap(view(route, ViewGroup.class).getChildAt(1));
            AppRun.until(() -> AppRun.showing(page, ForecastSupplyFragment.class));
        } finally {
            rights.remove("pda_stock_goods_downshelve");
        }
    }

    /**
     * Searches returns first by buyer nick, unknown and then known, and then by a sold serial
     * number. It checks the request sent for each search and the positions shown.
     */
    @Test
    public void smartReturnFindsAReturnByTheBuyersNickOrBySoldSerialNumber() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Activity page = open("sales_return_order_intelligent");
        AppRun.answered("setting.WarehousePosition.queryZoneList", seen);
        FragmentSmartReturnOrderDbBinding view = AppRun.binding(AppRun.fragment(page, SmartReturnOrderVMFragment.class));
        // The search type is chosen by the spinner entry's text, which decides which search
        // request a scan sends.
        select(view.spSearchType, "客户网名");
        scan("nobody18");
        AppRun.answered("wms.stockin.SmartRefund.searchReturnOrder", seen);
        // An unknown nick still sends the search; the server's "no sales return" message is shown
        // as the toast.
        assertEquals("no sales return of buyer nobody18", AppRun.toastText());
        scan("buyer19");
        assertEquals("buyer19", AppRun.answered("wms.stockin.SmartRefund.searchReturnOrder", seen).getString(0));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("Total num text 1") && shown.contains("B-18-01"));

        // Cancel clears the shown return before the serial number search, so the later screen
        // checks see only the new result.
        tap(view.tvCancel);
        select(view.spSearchType, "SN码");
        scan("SN18000001");
        assertEquals("SN18000001", AppRun.answered("wms.stockin.SmartRefund.getReturnOrder", seen).getString(0));
        AppRun.answered("wms.stockin.SmartRefund.querySnByTradeOrderIdList", seen);
        shown = AppRun.screen(page);
        // The serial number finds only the return line at B-18-01; A-18-01 must not be on the
        // screen.
        assertTrue(shown, shown.contains("Total num text 1") && shown.contains("B-18-01") && !shown.contains("A-18-01"));
    }

    /**
     * Lists a box packed before for the order, prints its label and returns its goods. It checks
     * that the order's packed count drops by the box's one pair and that the box is removed.
     */
    @Test
    public void jitBoxedListPrintsAChosenBoxAndReturnsItsGoods() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // a box packed before: one pair of socks of the order
        JSONObject order = AppRun.row("jit_orders", "order_id", 18001);
        JSONObject socks = order.getJSONArray("details").getJSONObject(0);
        socks.put("packed_num", socks.getIntValue("packed_num") + 1);
        JSONObject box = JSONObject.parseObject("{box_id: 18199, order_id: 18001, goods_count: 1, goods: [{spec_id: 1801, num: 1, src_order_detail_id: 18011}]}");
        erp.data.getJSONArray("jit_boxes").add(box);
        // Read after the increment, so `packed - 1` is the count from before this test.
        int packed = socks.getIntValue("packed_num");
        Activity page = open("jit_stockout_boxing");
        AppRun.answered("wms.stockout.JitOrder.queryJitOrdersNeedPackage", seen);
        scan("JIT18001");
        AppRun.answered("wms.stockout.Sales.getBoxingOrderInfo", seen);
        tap(page.findViewById(R.id.tv_boxed_info));
        assertEquals(18001, AppRun.answered("wms.stockout.JitOrder.getBoxList", seen).getIntValue(0));
        android.widget.ListView boxes = page.findViewById(R.id.lv_box_list);
        int row = 0;
        // The box row is found by shown text containing the order number; the index is a child
        // index of the list.
        while (!AppRun.shownRows(boxes).get(row).contains("JIT18001")) {
            row++;
        }
        boxes.performItemClick(boxes.getChildAt(row), row, row);

        tap(page.findViewById(R.id.tv_printer_info));
        AppRun.answered("system.Service.getPrinterList", seen);
        android.widget.ListView printers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first printer in the list is chosen; the label print needs one to be set.
        printers.performItemClick(printers.getAdapter().getView(0, null, printers), 0, 0);
        AppRun.idle();
        tap(page.findViewById(R.id.btn_print_box_info));
        AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_db2_positive));
        JSONArray print = AppRun.answered("system.Service.print", seen);
        // The print request names the listed box, 18199, as the label's id.
        assertEquals(18199, print.getJSONArray(1).getJSONArray(0).getJSONObject(0).getIntValue("id"));
        assertEquals(1, AppRun.row("printed_labels", "box_id", 18199).getIntValue("type"));

        tap(page.findViewById(R.id.btn_return));
        AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_db2_positive));
        assertEquals(18199, AppRun.answered("wms.stockout.JitOrder.returnJitBoxGoods", seen).getJSONArray(0).getIntValue(0));
        // Worked numbers: the box held one pair, so the detail's packed count goes back from
        // `packed` to `packed - 1`.
        assertEquals(packed - 1, socks.getIntValue("packed_num"));
        // Returning the box goods deletes the box row from `jit_boxes`.
        assertTrue(erp.data.getJSONArray("jit_boxes").stream().noneMatch(b -> ((JSONObject) b).getIntValue("box_id") == 18199));
    }

    /**
     * A printer saved in the config but absent from the server's list must lead to no print
     * request when the chooser is closed without a choice.
     */
    @Test
    public void jitBoxedListPrintsNothingOnASavedPrinterTheListNoLongerHas() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        JSONObject box = JSONObject.parseObject("{box_id: 18198, order_id: 18001, goods_count: 1, goods: [{spec_id: 1801, num: 1, src_order_detail_id: 18011}]}");
        erp.data.getJSONArray("jit_boxes").add(box);
        try {
            Activity page = open("jit_stockout_boxing");
            Erp3Application app = (Erp3Application) RuntimeEnvironment.getApplication();
            // Written after the page has opened and before the printer field is tapped, so the
            // chooser sees this saved printer.
            app.putConfig("stockou_boxed_printer_name", "Old printer"); // chosen before, since removed
            app.putConfig("stockou_boxed_printer_id", 1899);
            AppRun.answered("wms.stockout.JitOrder.queryJitOrdersNeedPackage", seen);
            scan("JIT18001");
            AppRun.answered("wms.stockout.Sales.getBoxingOrderInfo", seen);
            tap(page.findViewById(R.id.tv_boxed_info));
            AppRun.answered("wms.stockout.JitOrder.getBoxList", seen);
            android.widget.ListView boxes = page.findViewById(R.id.lv_box_list);
            boxes.performItemClick(boxes.getChildAt(0), 0, 0);
            tap(page.findViewById(R.id.tv_printer_info));
            AppRun.answered("system.Service.getPrinterList", seen);
            // The chooser is cancelled, so the saved printer is never replaced by one from the
            // list.
            ShadowDialog.getLatestDialog().cancel(); // closed without choosing one
            AppRun.idle();
            tap(page.findViewById(R.id.btn_print_box_info));
            AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_db2_positive));
            // Settles before the check, so a print request sent late would also be in `calls`.
            AppRun.settle();
            // Only calls after `seen`, from the print tap on, are checked for a print request.
            assertTrue(erp.calls.stream().skip(seen).noneMatch(c -> "system.Service.print".equals(c.getString("method"))));
        } finally {
            // The added box and the saved printer config are removed even when an assert fails, so
            // other JIT tests start without them.
            erp.data.getJSONArray("jit_boxes").remove(box);
            ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("stockou_boxed_printer_name", "");
            ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("stockou_boxed_printer_id", 0);
        }
    }

    /** Taps the row of that spec in a list of supply lines (a row tap flags it for the page's menu choices). */
    private static void flagRow(android.widget.ListView list, int specId) {
        // Adapter items are read as SalesSupplyOrderDetail and the first with that spec is
        // clicked. A list with other item types would throw a ClassCastException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SalesSupplyOrderDetail) list.getAdapter().getItem(i)).getSpecId() == specId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppRun.idle();
                return;
            }
        }
        // No row has that spec, for example because the list was emptied by a step before.
        throw new AssertionError("no spec " + specId + " in the list");
    }

    /**
     * A refresh that finds no needs must empty the shown list rather than keep the rows that were
     * loaded before.
     */
    @Test
    public void replenishShelvingRefreshThatFindsNoNeedsEmptiesTheShownList() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // Needs of 2 socks and 1 cap give two list rows.
        supplyNeeds(erp, 2, 1);
        // `openInWarehouse2` returns the reserve zone chooser. `pickZone` answers it with R18 and
        // returns the page that asked, and `follow` takes the pick zone chooser that page starts
        // next. The second `pickZone` answers with P18 and returns the job page.
        Activity page = pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_sales_pick"), "R18")), "P18");
        AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
        android.widget.ListView list = page.findViewById(R.id.lv_zone_goods_list);
        assertEquals(2, list.getAdapter().getCount());
        // With both needs at 0, the refresh returns no goods.
        supplyNeeds(erp, 0, 0); // the needs were met elsewhere
        // A menu click does not go through `tap`, so `seen` is set by hand before it.
        seen = erp.calls.size();
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(R.id.group_goods_refresh);
        AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
        AppRun.idle();
        assertEquals(0, list.getAdapter().getCount()); // no stale rows left to take down
    }

    /**
     * Flags one goods as not needed and the other as lacking through the page's menu. It checks
     * the requests, the need set to 0, the lack mark made and the list emptied.
     */
    @Test
    public void replenishShelvingMarksFlaggedGoodsAsNotNeededOrLacking() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        Activity zones = openInWarehouse2("supply_sales_pick");
        Activity page = pickZone(AppRun.follow(pickZone(zones, "R18")), "P18");
        AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
        android.widget.ListView list = page.findViewById(R.id.lv_zone_goods_list);
        try {
            flagRow(list, 1801);
            seen = erp.calls.size();
            org.robolectric.Shadows.shadowOf(page).clickMenuItem(3); // 无需补货
            JSONArray none = AppRun.answered("wms.StockShelve.markNotSupply", seen);
            // Argument 1 is asserted as 1804 and argument 2 as the flagged spec list, [1801].
            assertEquals(1804, none.getIntValue(1));
            assertEquals("[1801]", none.getJSONArray(2).toString());
            // Need 0 in `supply_needs` belongs to the socks, as `supplyNeeds` sets it, so "not
            // needed" set their need to 0.
            assertEquals(0, erp.data.getJSONArray("supply_needs").getJSONObject(0).getIntValue("need_num"));
            flagRow(list, 1802);
            seen = erp.calls.size();
            org.robolectric.Shadows.shadowOf(page).clickMenuItem(4); // 标记缺货
            // The lack choice sends the same request as "not needed", with 2 in argument 3.
            assertEquals(2, AppRun.answered("wms.StockShelve.markNotSupply", seen).getIntValue(3));
            // The lack mark for the caps at 1804 carries their need, 1, as the lacking number.
            assertEquals(1, row(erp, "lack_marks", 1802, 1804).getIntValue("lack_num"));
            assertEquals(0, list.getAdapter().getCount());
        } finally {
            // The lack mark is removed even on failure, so later lack and patrol tests do not find
            // it.
            erp.data.getJSONArray("lack_marks").remove(row(erp, "lack_marks", 1802, 1804));
        }
    }

    /**
     * Drops whichever goods is shown first and checks that only its need is cleared and that the
     * list shrinks from 2 rows to 1.
     */
    @Test
    public void preReplenishByOrderDropsTheFlaggedGoods() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        Activity zones = openInWarehouse2("supply_pre_shelve_order");
        Activity page = pickZone(AppRun.follow(pickZone(zones, "R18")), "P18");
        AppRun.answered("wms.StockShelve.getSupplyGoods", seen);
        RecyclerView list = page.findViewById(R.id.rv_pre_supplyment);
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list.getChildAt(0)); // the first goods line on the screen
        seen = erp.calls.size();
        org.robolectric.Shadows.shadowOf(page).clickMenuItem(3); // 该商品不补
        JSONArray none = AppRun.answered("wms.StockShelve.setNotSupply", seen);
        assertEquals(1804, none.getIntValue(1));
        assertEquals(1, none.getJSONArray(2).size());
        // The dropped spec is read from the request, because which goods is shown first is not
        // fixed by the test.
        int dropped = none.getJSONArray(2).getIntValue(0);
        for (Object need : erp.data.getJSONArray("supply_needs")) {
            int spec = ((JSONObject) need).getIntValue("spec_id");
            // Worked numbers: if 1801 was dropped, its need is 0 and the caps keep 1; if 1802 was
            // dropped, the socks keep 2 and the caps have 0.
            assertEquals(spec == dropped ? 0 : spec == 1801 ? 2 : 1, ((JSONObject) need).getIntValue("need_num"));
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Adds two scanned goods to the patrol list, takes them to the down-shelve list and marks the
     * socks lacking there. It checks the request and the lack mark with the socks' need of 2.
     */
    @Test
    public void patrolMarksAFlaggedGoodsOfTheDownShelveListLacking() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        Activity zones = openInWarehouse2("supply_patrol_warehouse");
        Activity page = pickZone(AppRun.follow(pickZone(zones, "R18")), "P18");
        // Each barcode opens the goods chooser; the spec picked there makes the page load that
        // goods' supply need.
        for (String[] goods : new String[][]{{"6901800000011", "1801"}, {"6901800000028", "1802"}}) {
            scan(goods[0]);
            chooseGoods(page, Integer.parseInt(goods[1]));
            AppRun.answered("wms.StockShelve.getPatrolSupplyGoods", seen);
        }
        tap(page.findViewById(R.id.layout_down_shelve));
        AppRun.answered("wms.StockShelve.patrolDownShelve", seen);
        AppRun.until(() -> AppRun.showing(page, PatrolDownGoodsFragment.class));
        android.widget.ListView list = page.findViewById(R.id.lv_goods_list);
        try {
            flagRow(list, 1801);
            seen = erp.calls.size();
            // In this list the lack choice is menu item 4.
            org.robolectric.Shadows.shadowOf(page).clickMenuItem(4); // 标记缺货 (Menu.FIRST + 3)
            JSONArray lack = AppRun.answered("wms.StockShelve.markSupplyGoods", seen);
            assertEquals("[1801]", lack.getJSONArray(2).toString());
            // Argument 3 and the mark's lack number are both the socks' need, 2.
            assertEquals(2, lack.getIntValue(3));
            assertEquals(2, row(erp, "lack_marks", 1801, 1804).getIntValue("lack_num"));
            // The marked row leaves the list, so 1 of the 2 rows is left.
            assertEquals(1, list.getAdapter().getCount());
        } finally {
            erp.data.getJSONArray("lack_marks").remove(row(erp, "lack_marks", 1801, 1804));
        }
    }

    /** Opens a main-menu item in warehouse 2 (chosen before, as on the warehouse page), where the supply zones are. */
    private Activity openInWarehouse2(String tag) throws Exception {
        // Warehouse 2 is stored and set before the menu item opens, so the page reads warehouse 2.
        // Unlike `open`, there is no container check, because a zone chooser opens first.
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        AppRun.storeWarehouse((short) 2, "East warehouse");
        ((Erp3Application) RuntimeEnvironment.getApplication()).setWarehouseId((short) 2);
        seen = AppRun.standIns().calls.size();
        return AppRun.openMenu(main, tag);
    }

    /** Picks the only zone a zone page lists and returns to the page that asked. */
    private static Activity pickZone(Activity zones, String name) {
        // Static, so it leaves `seen` alone: the zone choice is not what the caller's next
        // `answered` looks for.
        AdapterView<?> list = zones.findViewById(R.id.zone_gv);
        // The list must hold exactly one zone; a chooser with more zones never satisfies the wait.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(name, String.valueOf(list.getAdapter().getItem(0)));
        list.performItemClick(list.getAdapter().getView(0, null, (ViewGroup) list), 0, 0);
        AppRun.idle();
        // Returns the chooser's result to the activity that started it, and that activity is what
        // is returned.
        return AppRun.returnResult(zones);
    }

    /** Taps the goods of that spec in the goods chooser a scanned position opens. */
    private void chooseGoods(Activity page, int specId) throws Exception {
        // The chooser is a dialog fragment on the page. The row is found by spec in its view
        // model's goods list, and the matching adapter position is tapped.
        AppRun.until(() -> AppRun.showing(page, MultipleGoodsChooseDialog.class));
        MultipleGoodsChooseDialog chooser = AppRun.fragment(page, MultipleGoodsChooseDialog.class);
        RecyclerView goods = view(chooser.getView(), RecyclerView.class);
        // Measured and laid out at a fixed 1080 by 1920, so the RecyclerView binds its view
        // holders. Without a layout, `findViewHolderForAdapterPosition` returns null.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        List<SalesSupplyOrderDetail> rows = chooser.getViewModel().getStateValue().getGoodsList();
        int row = 0;
        // There is no bound, so a spec missing from the chooser ends in an index exception.
        while (rows.get(row).getSpecId() != specId) {
            row++;
        }
        tap(goods.findViewHolderForAdapterPosition(row).itemView);
    }

    /** Confirms the number the number page opened from the page proposes (types it, given as "+n"), and hands it back. */
    /** Takes the goods down at the scanned position with the number the page proposes, into the supply order. */
    private void takeDown(Activity page, String position, int specId, String expected) throws Exception {
        // Scans the reserve position, picks the goods, confirms the proposed number and waits for
        // the detail to be added to the supply order.
        scan(position);
        chooseGoods(page, specId);
        confirmNumber(page, expected);
        AppRun.answered("wms.StockShelve.addSupplyOrderDetail", seen);
    }

    private void confirmNumber(Activity page, String expected) throws Exception {
        // The number page is started only after the server's answer is applied, so the test waits
        // for a started activity before following it.
        AppRun.until(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null); // opened once the answer is applied
        Activity number = AppRun.follow(page);
        // The two number pages differ by their field ids: `edit_num` is present only on one, and
        // that decides which field and button are used.
        boolean down = number.findViewById(R.id.edit_num) != null; // the down-shelve or the up-shelve number page
        TextView num = number.findViewById(down ? R.id.edit_num : R.id.num_edit);
        // "+n" types n, for pages that propose nothing or another number. Anything else is
        // asserted to be the proposed text; for example "4" passes only if the field already shows
        // 4.
        if (expected.startsWith("+")) {
            num.setText(expected.substring(1));
        } else {
            assertEquals(expected, num.getText().toString());
        }
        tap(number.findViewById(down ? R.id.button_add : R.id.btn_confirm));
        // The confirm must return to the page that opened the number page, not to another
        // activity.
        assertEquals(page, AppRun.returnResult(number));
        // the finished page goes away, as on a device: its scan receiver with it
        android.app.Instrumentation android = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy are run by hand because the finished activity is not torn down
        // otherwise. Its scan receiver would then take the next scans meant for the page.
        android.callActivityOnPause(number);
        android.callActivityOnStop(number);
        android.callActivityOnDestroy(number);
        AppRun.idle();
    }

    /**
     * Takes 4 socks and 3 caps down from R-18-01 and puts them up on P-18-01. It checks the down
     * and up requests, the stock moved and the need met.
     */
    @Test
    public void freePreReplenishTakesTheNeededGoodsDownFromAReservePositionAndPutsThemUpOnThePickPosition() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // Needs of 4 and 3 are the numbers the number pages must propose below.
        supplyNeeds(erp, 4, 3);
        int socks = AppRun.stock(2, 1801, 1803, false);
        // Pick stock of both goods before the test, summed so the end check does not depend on
        // each start value.
        int picked = AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false);
        Activity zones = openInWarehouse2("supply_pre_shelve_free");
        Activity page = pickZone(AppRun.follow(pickZone(zones, "R18")), "P18");
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        JSONArray load = AppRun.answered("wms.StockSpec.getSupplyGoodsByOrder", seen);
        // The load request carries the reserve zone id 1803 and the pick zone id 1804 chosen on
        // the zone pages.
        assertEquals(1803, load.getIntValue(1));
        assertEquals(1804, load.getIntValue(2));

        scan("R-18-01");
        chooseGoods(page, 1801);
        confirmNumber(page, "4");
        // The down request's argument 1 is the line taken: spec, the reserve position it came from
        // and the number, 4.
        JSONObject down = AppRun.answered("wms.StockSpec.supplyDownShelveByOrder", seen).getJSONObject(1);
        assertEquals(1801, down.getIntValue("spec_id"));
        assertEquals(1803, down.getIntValue("from_position_id"));
        assertEquals(4, down.getIntValue("num"));
        scan("R-18-01");
        chooseGoods(page, 1802);
        confirmNumber(page, "3");
        AppRun.answered("wms.StockSpec.supplyDownShelveByOrder", seen);
        // Only the socks' reserve stock is checked; it drops by the 4 taken down.
        assertEquals(socks - 4, AppRun.stock(2, 1801, 1803, false));

        // The go button moves to the up-shelve page; a position scan there comes before each goods
        // scan.
        tap(page.findViewById(R.id.btn_go));
        AppRun.until(() -> AppRun.showing(page, PreShelveUpFragment.class));
        scan("P-18-01");
        scan("6901800000011");
        AppRun.answered("goods.Barcode.smartScanBarcode", seen);
        confirmNumber(page, "4");
        JSONObject put = AppRun.answered("wms.StockSpec.salesSupplyShelveUp", seen).getJSONArray(2).getJSONObject(0);
        assertEquals(1804, put.getIntValue("to_position_id"));
        assertEquals(4, put.getIntValue("num"));
        scan("P-18-01");
        scan("6901800000028");
        AppRun.answered("goods.Barcode.smartScanBarcode", seen);
        confirmNumber(page, "3");
        AppRun.answered("wms.StockSpec.salesSupplyShelveUp", seen);
        // Worked numbers: 4 socks plus 3 caps put up gives the pick stock sum plus 7.
        assertEquals(picked + 7, AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false));
        // Putting the socks up meets their need, so need 0 falls to 0.
        assertEquals(0, erp.data.getJSONArray("supply_needs").getJSONObject(0).getIntValue("need_num"));
        AppRun.until(() -> !AppRun.showing(page, PreShelveUpFragment.class));
    }

    /** The pick position's needs as the data set holds them (another run may have met them). */
    private static void supplyNeeds(ErpStubServer erp, int socks, int caps) {
        // Assumes the socks' need is element 0 and the caps' element 1 of `supply_needs`; tests
        // read need 0 as the socks.
        JSONArray needs = erp.data.getJSONArray("supply_needs");
        needs.getJSONObject(0).put("need_num", socks);
        needs.getJSONObject(1).put("need_num", caps);
    }

    /**
     * Takes both goods down into a supply order, one detail at a time, then submits it. The order
     * id comes from the second add, and the saved order must be waiting to be put up.
     */
    @Test
    public void preReplenishByOrderTakesTheNeededGoodsDownIntoASupplyOrderAndSubmitsIt() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        int socks = AppRun.stock(2, 1801, 1803, false);
        Activity zones = openInWarehouse2("supply_pre_shelve_order");
        Activity page = pickZone(AppRun.follow(pickZone(zones, "R18")), "P18");
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        JSONArray load = AppRun.answered("wms.StockShelve.getSupplyGoods", seen);
        assertEquals(1803, load.getIntValue(1));
        assertEquals(1804, load.getIntValue(2));

        scan("R-18-01");
        chooseGoods(page, 1801);
        confirmNumber(page, "2");
        JSONArray first = AppRun.answered("wms.StockShelve.addSupplyDetail", seen);
        // The first add is sent with `rec_id` 0, as no order exists yet; the server makes one.
        assertEquals(0, first.getJSONObject(0).getIntValue("rec_id"));
        assertEquals(2, first.getJSONObject(1).getIntValue("down_num"));
        scan("R-18-01");
        chooseGoods(page, 1802);
        confirmNumber(page, "1");
        JSONArray second = AppRun.answered("wms.StockShelve.addSupplyDetail", seen);
        // The second add already carries the order made by the first, so its `rec_id` is that
        // order's id.
        int order = second.getJSONObject(0).getIntValue("rec_id");
        assertTrue(order > 0);
        assertEquals(socks - 2, AppRun.stock(2, 1801, 1803, false));

        tap(page.findViewById(R.id.btn_submit));
        // Submit names the same order as the adds.
        assertEquals(order, AppRun.answered("wms.StockShelve.submitSupplyOrder", seen).getIntValue(0));
        JSONObject saved = AppRun.row("supply_orders", "rec_id", order);
        assertEquals("to_up_shelve", saved.getString("status"));
        assertEquals(2, saved.getJSONArray("details").size());
        assertEquals("Suc to download", AppRun.toastText());
    }

    /**
     * Runs replenishment by order twice: with the by-zone setting, then with batches on. Each run
     * sends its own load and add requests.
     */
    @Test
    public void preReplenishByOrderByZoneOrByBatchTakesTheGoodsDownThatWay() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1"); // read as the menu opens
        try {
            // by zone: the pick zone's needs of a goods taken together
            settings.put("sales_stock_supply_goods_by_zone", "1");
            // Set inside the try, so the `finally` removes the settings even if this fails.
            supplyNeeds(erp, 2, 1);
            int socks = AppRun.stock(2, 1801, 1803, false);
            Activity page = pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_pre_shelve_order"), "R18")), "P18");
            // By zone, the load request is the zone variant; argument 2 is asserted as the pick
            // zone 1804.
            assertEquals(1804, AppRun.answered("wms.StockShelve.getSupplyGoodsByZone", seen).getIntValue(2));
            scan("R-18-01");
            chooseGoods(page, 1801);
            confirmNumber(page, "2");
            JSONObject line = AppRun.answered("wms.StockShelve.addSupplyDetailByZone", seen).getJSONObject(1);
            assertEquals(1803, line.getIntValue("from_position_id"));
            assertEquals(2, line.getIntValue("down_num"));
            assertEquals(socks - 2, AppRun.stock(2, 1801, 1803, false));
            tap(page.findViewById(R.id.btn_submit));
            AppRun.answered("wms.StockShelve.submitSupplyOrder", seen);

            // by batch: a line for each batch of the reserve zone; batch B18502 of R-18-02 taken
            settings.remove("sales_stock_supply_goods_by_zone");
            settings.put("stockout_open_batch", "1");
            // Forgetting the zones makes the second open show the zone choosers again, as
            // `pickZone` expects.
            forgetZones();
            int batch = AppRun.stock(2, 1801, 1805, false);
            Activity batchPage = pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_pre_shelve_order"), "R18")), "P18");
            AppRun.answered("wms.StockShelve.getSupplyGoodsByBatch", seen);
            scan("R-18-02");
            chooseGoods(batchPage, 1801);
            // By batch, the number is typed rather than checked, as "+2".
            confirmNumber(batchPage, "+2");
            line = AppRun.answered("wms.StockShelve.addSupplyDetailByBatch", seen).getJSONObject(1);
            // The add carries the batch of the scanned position R-18-02 and that position's id.
            assertEquals(18502, line.getIntValue("batch_id"));
            assertEquals(1805, line.getIntValue("from_position_id"));
            assertEquals(batch - 2, AppRun.stock(2, 1801, 1805, false));
            tap(batchPage.findViewById(R.id.btn_submit));
            int order = AppRun.answered("wms.StockShelve.submitSupplyOrder", seen).getIntValue(0);
            assertEquals("to_up_shelve", AppRun.row("supply_orders", "rec_id", order).getString("status"));
            // Restores the batch stock here, inside the try, so it runs only when the test reaches
            // this point.
            setStock(erp, 2, 1801, 1805, batch);
        } finally {
            settings.remove("sales_stock_supply_goods_by_zone");
            settings.remove("stockout_open_batch");
        }
    }

    /**
     * A goods scanned at a reserve position the list does not take it from is looked up by spec
     * and position, then added from that position with its batch.
     */
    @Test
    public void preReplenishByOrderLooksUpAGoodsScannedAtAReservePositionTheListDoesNotHoldItAt() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        int batch = AppRun.stock(2, 1801, 1805, false);
        Activity page = pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_pre_shelve_order"), "R18")), "P18");
        AppRun.answered("wms.StockShelve.getSupplyGoods", seen);
        // the list takes the socks from R-18-01; R-18-02 holds a few too
        scan("R-18-02");
        // An unlisted position is checked with the server before the goods scan.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
        scan("6901800000011");
        assertEquals("6901800000011", AppRun.answered("wms.StockSpec.getSmartGoodsByBarcode", seen).getString(1));
        // Argument 3 is the spec found by the barcode and argument 4 the scanned position's
        // number.
        JSONArray asked = AppRun.answered("wms.StockShelve.getSupplyGoodsBySpec", seen);
        assertEquals(1801, asked.getIntValue(3));
        assertEquals("R-18-02", asked.getString(4));
        // The number is typed as "+2", not checked against the page's proposal.
        confirmNumber(page, "+2");
        JSONObject line = AppRun.answered("wms.StockShelve.addSupplyDetail", seen).getJSONObject(1);
        assertEquals(1805, line.getIntValue("from_position_id"));
        assertEquals(18502, line.getIntValue("batch_id"));
        assertEquals(batch - 2, AppRun.stock(2, 1801, 1805, false));
        tap(page.findViewById(R.id.btn_submit));
        AppRun.answered("wms.StockShelve.submitSupplyOrder", seen);
        // Stock put back at the end; this runs only if the test gets this far.
        setStock(erp, 2, 1801, 1805, batch);
    }

    /**
     * The full replenishment flow. It takes both goods down into an order, opens its up-shelve
     * list, sorts by position and puts both up on P-18-01, then submits and checks the order is
     * done.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void replenishShelvingTakesTheNeededGoodsDownIntoASupplyOrderAndPutsThemUpOnThePickPosition() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        int socks = AppRun.stock(2, 1801, 1803, false);
        Activity zones = openInWarehouse2("supply_sales_pick");
        Activity page = pickZone(AppRun.follow(pickZone(zones, "R18")), "P18");
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        // On opening, the page asks for an order already in progress before loading the goods.
        AppRun.answered("wms.StockShelve.getExistSupplyOrder", seen);
        AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);

        scan("R-18-01");
        chooseGoods(page, 1801);
        // Choosing a goods sends a check request before the number page opens.
        AppRun.answered("wms.StockShelve.checkSupplyGoods", seen);
        confirmNumber(page, "2");
        JSONArray first = AppRun.answered("wms.StockShelve.addSupplyOrderDetail", seen);
        assertEquals(1801, first.getJSONObject(1).getIntValue("spec_id"));
        assertEquals(2, first.getJSONObject(1).getIntValue("down_num"));
        scan("R-18-01");
        chooseGoods(page, 1802);
        AppRun.answered("wms.StockShelve.checkSupplyGoods", seen);
        confirmNumber(page, "1");
        AppRun.answered("wms.StockShelve.addSupplyOrderDetail", seen);
        assertEquals(socks - 2, AppRun.stock(2, 1801, 1803, false));

        // The up button turns the order into the up-shelve order; its id is argument 0 of the
        // request.
        tap(page.findViewById(R.id.btn_supply_up));
        int order = AppRun.answered("wms.StockShelve.getUpShelveOrder", seen).getIntValue(0);
        // The order holds both details, one per goods taken down.
        assertEquals(2, AppRun.row("supply_orders", "rec_id", order).getJSONArray("details").size());
        AppRun.until(() -> AppRun.showing(page, SalesUpPickShelveListFragment.class));
        List<String> rows = AppRun.shownRows(page.findViewById(R.id.up_lv_goods_data));
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("P-18-01")));
        // the sort choices the sort button opens
        TextView sort = page.findViewById(R.id.lit_7f0908d6);
        tap(sort);
        // The sort choices are in a popup window, so the choice is looked up in the last window's
        // root rather than in the page.
        tap(lastWindow().findViewById(R.id.lit_7f0904db));
        assertEquals("Position asc", sort.getText().toString());
        // Pick stock is read after the take-down and before the put-up, so the check below sees
        // only the put-up.
        int picked = AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false);
        scan("P-18-01");
        scan("6901800000011");
        assertEquals("6901800000011", AppRun.answered("wms.StockSpec.smartScanInEx", seen).getString(1));
        confirmNumber(page, "2");
        JSONObject up = AppRun.answered("wms.StockShelve.addUpShelveDetail", seen).getJSONObject(1);
        assertEquals(1801, up.getIntValue("spec_id"));
        // The up detail carries the pick position 1804 and the socks' number, 2.
        assertEquals(1804, up.getIntValue("to_position_id"));
        assertEquals(2, up.getIntValue("up_num"));
        scan("P-18-01");
        scan("6901800000028");
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        confirmNumber(page, "1");
        AppRun.answered("wms.StockShelve.addUpShelveDetail", seen);
        // Worked numbers: 2 socks plus 1 cap gives the pick stock sum plus 3.
        assertEquals(picked + 3, AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false));

        tap(page.findViewById(R.id.upager_bottom_supply_select));
        // Submitting the up-shelve list names the same order and marks it done on the server.
        assertEquals(order, AppRun.answered("wms.StockShelve.submitUpShelve", seen).getIntValue(0));
        assertEquals("done", AppRun.row("supply_orders", "rec_id", order).getString("status"));
        AppRun.until(() -> !AppRun.showing(page, SalesUpPickShelveListFragment.class));
    }

    /**
     * With by-zone and an order size set, the page asks before loading the list. Leaving it with
     * goods taken down asks again, then clears the order's operator.
     */
    @Test
    public void replenishShelvingByZoneWithSupplyOrderSizeAsksBeforeLoadingAndFreesTheOrderOnLeaving() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1"); // read as the menu opens
        settings.put("sales_stock_supply_goods_by_zone", "1");
        settings.put("supply_order_size", "5");
        supplyNeeds(erp, 2, 1);
        int socks = AppRun.stock(2, 1801, 1803, false);
        // Stock at 1809 is read so the `finally` can put it back.
        int cart = AppRun.stock(2, 1801, 1809, false);
        // Null until the order is found, so the `finally` can also run when the test fails before
        // that.
        JSONObject order = null;
        try {
            Activity page = pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_sales_pick"), "R18")), "P18");
            assertEquals(1804, AppRun.answered("wms.StockShelve.fetchExistSupplyOrderByZone", seen).getIntValue(1));
            // the supply order size asks before the list is loaded
            tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_db2_positive));
            AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
            scan("R-18-01");
            chooseGoods(page, 1801);
            // The zone check request carries the chosen spec as argument 2.
            assertEquals(1801, AppRun.answered("wms.StockShelve.checkSupplyGoodsByZone", seen).getIntValue(2));
            confirmNumber(page, "2");
            int id = AppRun.answered("wms.StockShelve.addSupplyOrderDetailByZone", seen).getJSONObject(0).getIntValue("warehouse_id");
            assertEquals(2, id);
            assertEquals(socks - 2, AppRun.stock(2, 1801, 1803, false));
            // The order made by the add is the last row of `supply_orders`.
            order = (JSONObject) erp.data.getJSONArray("supply_orders").get(erp.data.getJSONArray("supply_orders").size() - 1);
            int zhang = order.getIntValue("operator_id");
            assertTrue(zhang > 0);

            // leaving with goods on the cart asks, then frees the order for others
            page.onBackPressed();
            // Lets the back press show its question before the positive button is looked up.
            AppRun.idle();
            tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_db2_positive));
            // The reset request names the operator the order had, and the server sets it back to
            // 0.
            assertEquals(zhang, AppRun.answered("wms.StockShelve.resetOperator", seen).getIntValue(0));
            assertEquals(0, order.getIntValue("operator_id"));
            AppRun.until(page::isFinishing); // the page was the only one of its screen
        } finally {
            settings.remove("sales_stock_supply_goods_by_zone");
            settings.remove("supply_order_size");
            // the order left being taken down would greet the next run: its goods go back
            erp.data.getJSONArray("supply_orders").remove(order);
            setStock(erp, 2, 1801, 1803, socks);
            setStock(erp, 2, 1801, 1809, cart);
        }
    }

    /**
     * Covers two lookups: caps scanned at a position the list does not use, and socks still needed
     * after their listed position is emptied.
     */
    @Test
    public void replenishShelvingLooksUpGoodsAtAnUnlistedPositionAndAnotherPositionWhenOneRunsEmpty() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        int socks = AppRun.stock(2, 1801, 1803, false);
        int caps = AppRun.stock(2, 1802, 1805, false);
        // The socks' need is 3 more than R-18-01 holds. If R-18-01 holds 10, the need is 13, and
        // taking all 10 leaves 3 to be found elsewhere.
        supplyNeeds(erp, socks + 3, 1); // more socks than R-18-01 holds
        Activity page = pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_sales_pick"), "R18")), "P18");
        AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
        android.widget.ListView list = page.findViewById(R.id.lv_zone_goods_list);
        try {
            // caps scanned at R-18-02, where the list does not take them from
            scan("R-18-02");
            AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
            scan("6901800000028");
            AppRun.answered("wms.StockSpec.smartScanInEx", seen);
            // The unlisted position's goods are asked for by spec (argument 3) and position number
            // (argument 4).
            JSONArray asked = AppRun.answered("wms.StockShelve.getPositionDownGoods", seen);
            assertEquals(1802, asked.getIntValue(3));
            assertEquals("R-18-02", asked.getString(4));
            confirmNumber(page, "1");
            // The caps are taken from 1805, the scanned position, not from the listed one.
            assertEquals(1805, AppRun.answered("wms.StockShelve.addSupplyOrderDetail", seen).getJSONObject(1).getIntValue("from_position_id"));
            assertEquals(caps - 1, AppRun.stock(2, 1802, 1805, false));

            // all socks of R-18-01 taken: the socks still needed are looked for at the reserve zone's other positions
            scan("R-18-01");
            chooseGoods(page, 1801);
            AppRun.answered("wms.StockShelve.checkSupplyGoods", seen);
            // The page proposes all the socks R-18-01 holds, the `socks` read at the start.
            confirmNumber(page, String.valueOf(socks));
            AppRun.answered("wms.StockShelve.addSupplyOrderDetail", seen);
            // Once R-18-01 is empty, the page looks the socks up again by barcode to find other
            // positions.
            assertEquals("6901800000011", AppRun.answered("wms.StockSpec.getStockSpecByBarcode", seen).getString(1));
            boolean other = false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                SalesSupplyOrderDetail row = (SalesSupplyOrderDetail) list.getAdapter().getItem(i);
                // Looks for a list row of the socks at R-18-02 with stock 5; any one such row is
                // enough.
                other |= row.getSpecId() == 1801 && "R-18-02".equals(row.getFromPositionNo()) && row.getStockNum() == 5;
            }
            assertTrue(other);
            tap(page.findViewById(R.id.btn_supply_up));
            int order = AppRun.answered("wms.StockShelve.getUpShelveOrder", seen).getIntValue(0);
            AppRun.until(() -> AppRun.showing(page, SalesUpPickShelveListFragment.class));
            // The order is marked done directly, because its goods are not put up in this test.
            AppRun.row("supply_orders", "rec_id", order).put("status", "done"); // not put up here
        } finally {
            setStock(erp, 2, 1801, 1803, socks);
            setStock(erp, 2, 1802, 1805, caps);
        }
    }

    /**
     * Gives up the put-up of the taken-down socks. It puts them back at R-18-02 through the
     * put-back page, and the order is put back whole and done.
     */
    @Test
    public void replenishShelvingPutsTheGoodsGivenUpBackFromTheCart() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        // Only the socks are needed, so the order holds one line and one put-back ends it.
        supplyNeeds(erp, 2, 0);
        int socks = AppRun.stock(2, 1801, 1803, false);
        int other = AppRun.stock(2, 1801, 1805, false);
        Activity page = pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_sales_pick"), "R18")), "P18");
        AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
        try {
            takeDown(page, "R-18-01", 1801, "2");
            tap(page.findViewById(R.id.btn_supply_up));
            int order = AppRun.answered("wms.StockShelve.getUpShelveOrder", seen).getIntValue(0);
            AppRun.until(() -> AppRun.showing(page, SalesUpPickShelveListFragment.class));

            // nothing put up: the socks are given up, and the page lists them to be put back
            tap(page.findViewById(R.id.upager_bottom_supply_select));
            // The negative button of the submit question gives up the put-up and turns the order
            // to "putting_back".
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE)); // 放弃上架
            AppRun.answered("wms.StockShelve.submitUpShelve", seen);
            assertEquals("putting_back", AppRun.row("supply_orders", "rec_id", order).getString("status"));
            // The bottom button's text changes to the put-back choice after the give-up.
            assertEquals("全部放回", ((TextView) page.findViewById(R.id.upager_bottom_supply_select)).getText().toString());
            scan("6901800000011");
            AppRun.answered("goods.Barcode.queryGoodsByBarcode", seen);
            Activity back = AppRun.follow(page);
            android.app.Instrumentation android = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            // Paused by hand, as on a device the page is behind the put-back screen; its scan
            // receivers then do not take the scans meant for that screen.
            android.callActivityOnPause(page); // the page is behind the put-back screen
            assertEquals("R-18-01", ((TextView) back.findViewById(R.id.from_position)).getText().toString());
            // The put-back target is scanned; the socks came from R-18-01 and go back to R-18-02.
            scan("R-18-02");
            AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
            // The number to put back defaults to the 2 taken down.
            assertEquals("2", ((TextView) back.findViewById(R.id.quantity_input)).getText().toString());
            tap(back.findViewById(R.id.confirm));
            JSONObject put = AppRun.answered("wms.StockSpec.submitShelveReturn", seen).getJSONObject(1);
            assertEquals(1805, put.getIntValue("to_position_id"));
            assertEquals(order, put.getIntValue("order_id"));
            assertEquals(2, put.getIntValue("num"));
            // Worked numbers: 2 put back at R-18-02 gives `other + 2`.
            assertEquals(other + 2, AppRun.stock(2, 1801, 1805, false));
            android.callActivityOnResume(page);
            java.lang.reflect.Method postResume = Activity.class.getDeclaredMethod("onPostResume");
            postResume.setAccessible(true);
            // `onPostResume` is protected, so it is called by reflection; the page's fragments
            // resume with it and register their scan receivers again.
            postResume.invoke(page); // its fragments resume with it (their scan receivers too)
            assertEquals(page, AppRun.returnResult(back));
            // the last goods put back: the order is put back whole
            assertEquals(order, AppRun.answered("wms.StockShelve.putBackAll", seen).getIntValue(0));
            assertEquals("done", AppRun.row("supply_orders", "rec_id", order).getString("status"));
            AppRun.until(() -> !AppRun.showing(page, SalesUpPickShelveListFragment.class)); // back to the down page
        } finally {
            setStock(erp, 2, 1801, 1803, socks);
            setStock(erp, 2, 1801, 1805, other);
        }
    }

    /**
     * With the steps setting, takes the socks down onto the cart, then chooses them from the
     * cart's list on the up-shelve side and submits the up order.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void replenishShelvingByStepsPutsUpTheGoodsChosenFromTheListOfTheCart() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1"); // read as the menu opens
        // Settings object "1" is read when the menu opens, so the step mode is set before
        // `openInWarehouse2`.
        settings.put("pda_supply_type", "1");
        supplyNeeds(erp, 2, 0);
        int socks = AppRun.stock(2, 1801, 1803, false);
        Erp3Application app = (Erp3Application) RuntimeEnvironment.getApplication();
        try {
            Activity page = openInWarehouse2("supply_sales_pick");
            tap(page.findViewById(R.id.tv_down_shelve));
            // The down button starts the zone chooser, so `follow(page)` is what `pickZone`
            // answers.
            pickZone(AppRun.follow(pickZone(AppRun.follow(page), "R18")), "P18");
            AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
            takeDown(page, "R-18-01", 1801, "2");
            tap(page.findViewById(R.id.btn_supply_up));
            // In step mode, the up button only finishes the down order; the goods stay on the
            // cart.
            AppRun.answered("wms.StockShelve.finishDownOrder", seen);
            // Cart stock after the down order, which the cart list must show.
            int cart = AppRun.stock(2, 1801, 1809, false);
            page.onBackPressed();
            AppRun.idle();
            tap(page.findViewById(R.id.tv_up_shelve));
            AppRun.answered("wms.StockShelve.getExistUpShelveOrder", seen);

            // the setting page's choice: the goods are chosen from the list of what the cart holds
            seen = erp.calls.size();
            org.robolectric.Shadows.shadowOf(page).clickMenuItem(R.id.action_setting);
            Activity setting = AppRun.follow(page);
            // The setting page's choice switches the up side to choosing goods from the cart list;
            // it is saved in the app config, which the `finally` resets.
            tap(setting.findViewById(R.id.chooseRight));
            setting.onBackPressed();
            // Returning from the setting page reloads the up-shelve goods for the pick zone 1804.
            AppRun.returnResult(setting);
            assertEquals(1804, AppRun.answered("wms.StockShelve.getUpShelveGoods", seen).getIntValue(2));
            android.widget.ListView list = page.findViewById(R.id.up_lv_up_shleve);
            int row = 0;
            while (((SalesSupplyOrderDetail) list.getAdapter().getItem(row)).getSpecId() != 1801) {
                row++;
            }
            // The socks' row shows the cart's stock read above.
            assertEquals(cart, ((SalesSupplyOrderDetail) list.getAdapter().getItem(row)).getStockNum());
            List<String> rows = AppRun.shownRows(list); // on the screen, with the number on the cart
            // The cart number appears as its own line of the row's shown text.
            assertTrue(rows.toString(), rows.stream().anyMatch(shown -> shown.contains("\n" + cart + "\n")));
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            AppRun.idle();
            confirmNumber(page, "+2");
            tap(page.findViewById(R.id.upager_tv_down_shelve));
            JSONArray made = AppRun.answered("wms.StockShelve.submitUpShelve", seen);
            assertEquals(1801, made.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
            // The up order made carries the chosen goods with the typed number, 2.
            assertEquals(2, made.getJSONArray(1).getJSONObject(0).getIntValue("down_num"));
            AppRun.until(() -> AppRun.showing(page, SalesUpPickShelveListFragment.class));
            JSONArray orders = erp.data.getJSONArray("supply_orders");
            // The newest order is marked done, because its goods are not put up here.
            orders.getJSONObject(orders.size() - 1).put("status", "done"); // the up order made: not put up here
        } finally {
            settings.remove("pda_supply_type");
            app.putConfig("sales_pick_shelve_step_choose_goods_type", false);
            setStock(erp, 2, 1801, 1803, socks);
        }
    }

    /**
     * Scanned positions are checked with the server: a pick position is refused as outside the
     * reserve zone, and an unknown one is refused with its number in the toast.
     */
    @Test
    public void replenishShelvingRefusesAPositionOutsideTheReserveZoneAndOneThatDoesNotExist() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        pickZone(AppRun.follow(pickZone(openInWarehouse2("supply_sales_pick"), "R18")), "P18");
        AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
        // P-18-01 exists but belongs to the pick zone, so the lookup answers and the page refuses
        // it.
        scan("P-18-01"); // the pick position the goods go to
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
        assertEquals("货位不属于源备货区", AppRun.toastText());
        scan("R-18-99");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", seen);
        assertEquals("货位不存在: R-18-99", AppRun.toastText());
    }

    /**
     * The patrol flow. Goods scanned first are added to the patrol list; then both are taken down,
     * put up on P-18-01 against the same order, and the order is checked as done.
     */
    @Test
    public void patrolTakesTheScannedGoodsDownForTheirPickPositionAndPutsThemUp() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        supplyNeeds(erp, 2, 1);
        int socks = AppRun.stock(2, 1801, 1803, false);
        int picked = AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false);
        Activity zones = openInWarehouse2("supply_patrol_warehouse");
        Activity page = pickZone(AppRun.follow(pickZone(zones, "R18")), "P18");
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);

        scan("6901800000011");
        // The patrol search carries the barcode as argument 2.
        assertEquals("6901800000011", AppRun.answered("wms.StockShelve.searchPatrolGoods", seen).getString(2));
        chooseGoods(page, 1801);
        AppRun.answered("wms.StockShelve.getPatrolSupplyGoods", seen);
        scan("6901800000028");
        chooseGoods(page, 1802);
        AppRun.answered("wms.StockShelve.getPatrolSupplyGoods", seen);
        tap(page.findViewById(R.id.layout_down_shelve));
        // The down-shelve request carries both patrolled goods in argument 3.
        assertEquals(2, AppRun.answered("wms.StockShelve.patrolDownShelve", seen).getJSONArray(3).size());
        AppRun.until(() -> AppRun.showing(page, PatrolDownGoodsFragment.class));

        scan("R-18-01");
        chooseGoods(page, 1801);
        AppRun.answered("wms.StockShelve.checkSupplyGoods", seen);
        confirmNumber(page, "2");
        assertEquals(2, AppRun.answered("wms.StockShelve.addSupplyOrderDetail", seen).getJSONObject(1).getIntValue("down_num"));
        // The caps go through `takeDown`, which awaits the same add request as the socks' steps
        // above.
        takeDown(page, "R-18-01", 1802, "1");
        assertEquals(socks - 2, AppRun.stock(2, 1801, 1803, false));

        // The supply-up button first fetches the order to put up; its id is argument 0.
        tap(page.findViewById(R.id.tv_supply_up));
        int order = AppRun.answered("wms.StockShelve.getSupplyOrder", seen).getIntValue(0);
        AppRun.until(() -> AppRun.showing(page, PatrolUpGoodsFragment.class));
        for (String[] goods : new String[][]{{"6901800000011", "2"}, {"6901800000028", "1"}}) {
            scan("P-18-01");
            scan(goods[0]);
            AppRun.answered("wms.StockSpec.smartScanInEx", seen);
            confirmNumber(page, goods[1]);
            // Each put-up names the same order.
            assertEquals(order, AppRun.answered("wms.StockShelve.upShelveSupplyDetail", seen).getIntValue(0));
        }
        assertEquals(picked + 3, AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false));
        // The same button, tapped again on the up page, checks the order, and the server then
        // marks it done.
        tap(page.findViewById(R.id.tv_supply_up));
        assertEquals(order, AppRun.answered("wms.StockShelve.checkSupplyOrder", seen).getIntValue(0));
        assertEquals("done", AppRun.row("supply_orders", "rec_id", order).getString("status"));
        AppRun.until(() -> !AppRun.showing(page, PatrolUpGoodsFragment.class));
    }

    /**
     * Step mode, start to end. It takes both goods down onto the cart and finishes the down order,
     * then scans them on the up side to make the up order and puts them up on P-18-01.
     */
    @Test
    public void replenishShelvingByStepsTakesTheGoodsDownOntoTheCartThenPutsTheScannedGoodsUp() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1"); // read as the menu opens
        settings.put("pda_supply_type", "1");
        try {
            supplyNeeds(erp, 2, 1);
            int picked = AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false);
            Activity page = openInWarehouse2("supply_sales_pick");
            tap(page.findViewById(R.id.tv_down_shelve));
            pickZone(AppRun.follow(pickZone(AppRun.follow(page), "R18")), "P18");
            AppRun.answered("wms.StockShelve.getSupplyGoodsInfo", seen);
            takeDown(page, "R-18-01", 1801, "2");
            takeDown(page, "R-18-01", 1802, "1");
            tap(page.findViewById(R.id.btn_supply_up));
            // After finishing, the down order is left with status "on_cart".
            int down = AppRun.answered("wms.StockShelve.finishDownOrder", seen).getIntValue(0);
            assertEquals("on_cart", AppRun.row("supply_orders", "rec_id", down).getString("status"));

            // Back returns to the step page's two choices, where the up side is opened.
            page.onBackPressed();
            AppRun.idle();
            tap(page.findViewById(R.id.tv_up_shelve));
            AppRun.answered("wms.StockShelve.getExistUpShelveOrder", seen);
            scan("6901800000011");
            // On the up side, a goods scan searches the cart's goods; argument 1 is the barcode.
            assertEquals("6901800000011", AppRun.answered("wms.StockShelve.searchSupplyGoods", seen).getString(1));
            confirmNumber(page, "+2");
            scan("6901800000028");
            AppRun.answered("wms.StockShelve.searchSupplyGoods", seen);
            confirmNumber(page, "+1");
            tap(page.findViewById(R.id.upager_tv_down_shelve));
            JSONArray made = AppRun.answered("wms.StockShelve.submitUpShelve", seen);
            // The up order made is for the pick zone 1804 and holds both goods.
            assertEquals(1804, made.getJSONObject(0).getIntValue("to_zone_id"));
            assertEquals(2, made.getJSONArray(1).size());
            AppRun.until(() -> AppRun.showing(page, SalesUpPickShelveListFragment.class));
            for (String[] goods : new String[][]{{"6901800000011", "2"}, {"6901800000028", "1"}}) {
                scan("P-18-01");
                scan(goods[0]);
                AppRun.answered("wms.StockSpec.smartScanInEx", seen);
                confirmNumber(page, goods[1]);
                AppRun.answered("wms.StockShelve.addUpShelveDetail", seen);
            }
            // Worked numbers: 2 socks plus 1 cap gives the pick stock sum plus 3.
            assertEquals(picked + 3, AppRun.stock(2, 1801, 1804, false) + AppRun.stock(2, 1802, 1804, false));
            tap(page.findViewById(R.id.upager_bottom_supply_select));
            int up = AppRun.answered("wms.StockShelve.submitUpShelve", seen).getIntValue(0);
            assertEquals("done", AppRun.row("supply_orders", "rec_id", up).getString("status"));
            AppRun.until(() -> !AppRun.showing(page, SalesUpPickShelveListFragment.class));
        } finally {
            // Removed in `finally`, so later replenishment tests open in the normal mode.
            settings.remove("pda_supply_type");
        }
    }
}
