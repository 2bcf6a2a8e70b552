/*
 * Drives the sales-order module's registering, waybill, shipping, weighing and counter-sale pages
 * under Robolectric, opening each page from the main menu and acting as the user would: taps,
 * scans, spinner choices and typed text. After each action a test reads the request it expects
 * from the call log of AppRun.standIns() and then checks the rows in that object's data. The field
 * seen holds the size of that log just before the latest action, so each AppRun.answered lookup
 * covers only the requests made after that point. open, openReusingWaybillNumbers and scan set
 * seen themselves, and tests set it again before any tap whose request they check. The helpers
 * first, field, choose and pick find views that have no id, read private state by reflection, and
 * wait for adapters to fill before selecting or clicking.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight.SalesWeightFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderSelectGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderSelectTypeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderSubmitFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign.BatchConsignVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.SalesConsignFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.order_consign_dialog.OrderConsignDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Shipping and registering jobs of the sales-order module, from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderShipJobsTest {

    /**
     * JUnit runs this after every test, whether it passed or failed. AppRun.settle is also called
     * inside open, once the main menu is up.
     */
    @After
    public void settle() {
        AppRun.settle();
    }

    /** The stand-in's calls before the last scan. */
    private int seen;

    private void scan(String barcode) throws Exception {
        // seen is taken before the scan, so the answered checks that follow read only requests
        // this scan caused. Two scans in a row each move it forward, so a check after the second
        // scan never matches the first scan's request of the same name.
        seen = AppRun.standIns().calls.size();
        AppRun.scan(barcode);
    }

    /**
     * The menu item's page, opened once the main menu's own requests are answered: the app's client refuses a request
     * while another is pending, so a page's first request would be dropped.
     */
    private Activity open(String tag) throws Exception {
        // Each page is reached through a fresh main menu for the same login, so a test that opens
        // several pages in turn gets a new menu every time.
        com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        // seen is counted after the menu's own requests. Because of that, a page's first request,
        // such as setting.Employee.getByRole on the register pages, is the first match an answered
        // lookup finds.
        seen = AppRun.standIns().calls.size();
        return AppRun.openMenu(main, tag);
    }

    /** The menu item's page, with the data set's setting stockout_reuse_logistics_no on as the main menu reads it. */
    private Activity openReusingWaybillNumbers(String tag) throws Exception {
        // The settings object is changed in place inside AppRun.standIns().data, so the main menu
        // reads the new value while open runs.
        JSONObject settings = AppRun.standIns().data.getJSONObject("settings").getJSONObject("1");
        // Stored as the string "1", not as a number, and it is on only for the length of the try
        // block.
        settings.put("stockout_reuse_logistics_no", "1");
        try {
            return open(tag);
        } finally {
            // The finally block removes the key whether open returns or throws, which leaves the
            // data set with no stockout_reuse_logistics_no key. Any value the key held before the
            // call is not put back.
            settings.remove("stockout_reuse_logistics_no");
        }
    }

    /** The first view of that type in the tree (views a binding holds have no id). */
    private static <T> T first(android.view.View view, Class<T> type) {
        // A depth-first, pre-order search: the root is tested first, then each child subtree in
        // index order, and the first match wins. For a MessageDialog's view, the first Button
        // found is the one the tests treat as its ensure button.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null is returned when nothing in the tree is of the type, so a caller that uses the
        // result at once fails with a NullPointerException, not an assertion message.
        return null;
    }

    /**
     * Looks for a declared field, private ones included, starting at the object's own class and
     * going up through its superclasses. The first class that declares the name wins, so a
     * subclass field hides a superclass field of the same name. Field.get boxes primitives, which
     * is why a boolean field is read with Boolean.class.
     */
    private static <T> T field(Object owner, String name, Class<T> type) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // type.cast throws ClassCastException if the stored value is not of the asked
                // type; a null value passes through as null.
                return type.cast(f.get(owner));
            } catch (NoSuchFieldException e) {
                // the superclass's
            } catch (IllegalAccessException e) {
                // Because setAccessible(true) has just been called, this branch should not be
                // reached. If it is, the test still fails with the cause attached.
                throw new AssertionError(e);
            }
        }
        // The search reached the top of the class chain without finding the name, so the test
        // fails with that name as the message.
        throw new AssertionError(name);
    }

    /** The user picks the employee from the page's spinner. */
    private static void choose(android.view.View spinner, int employeeId) {
        // A cast, not a lookup: passing a view that is not a Spinner fails here with a
        // ClassCastException.
        android.widget.Spinner list = (android.widget.Spinner) spinner;
        // Waits until the adapter exists and holds more than one entry. With only a single entry
        // loaded, the loop below would not get to run over the full list.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Every entry is checked with no break, so if the same employee id appears twice, the last
        // match is the one selected. If the id is not there at all, the selection stays as it was
        // and nothing fails here; the later checks on the request's employee id catch it instead.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The cast means the adapter must hold EmployeeDTO items. That is why sp_package_info
            // can go through this helper on the consign tabs: it also lists employees.
            if (((com.telvodor.erp3.api.dto.base.EmployeeDTO) list.getAdapter().getItem(i)).getEmployeeId() == employeeId) {
                list.setSelection(i);
            }
        }
        // Idling lets the spinner's selection listener run before the caller scans, so the chosen
        // employee is already in place when the next request is built.
        AppRun.idle();
    }

    /** A tap on a list's row, once the list holds it. */
    private static void pick(android.widget.AdapterView<?> list, int row) {
        // row is an adapter position, so the wait is for getCount() > row. For example,
        // pick(terms, 3) waits for at least four entries.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // Idling after the adapter fills lets the list lay out its child views; before layout,
        // getChildAt(row) returns null.
        AppRun.idle();
        // getChildAt counts only the views on screen, so row matches the adapter position only
        // while the list shows its first rows from the top.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        AppRun.idle();
    }

    private static JSONObject stockout(String no) throws Exception {
        // Looks up the sales_stockouts row by its stockout_no, such as CK17001. The tests read
        // picker_id, packager_id, examiner_id, status, weight and package_spec_id from these rows
        // after the pages act.
        return AppRun.row("sales_stockouts", "stockout_no", no);
    }

    /**
     * Reaches the picker page through the register_pick tile of the sales_register group page, not
     * through the sales_register_picker menu item used later. It then registers one order by
     * scanning and one by typing its number and confirming.
     */
    @Test
    public void pickerRegisteringFromTheGroupPageSetsThePickerOnTheScannedAndTypedOrders() throws Exception {
        Activity page = open("sales_register");
        AppRun.tap(page.findViewById(R.id.llayout_register_pick));
        AppRun.fragment(page, RegisterPickerFragment.class);
        // The employee list is requested as the page starts, so this lookup reads from the seen
        // that open set, with no scan in between.
        AppRun.answered("setting.Employee.getByRole", seen);
        choose(page.findViewById(R.id.sp_employee_no), 1701);
        scan("NE17001");
        // registerPicker takes the scanned number first and the employee id second. Compare
        // registerPackager below, which carries the employee at index 2.
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerPicker", seen);
        assertEquals("NE17001", args.getString(0));
        assertEquals(1701, args.getIntValue(1));
        ((android.widget.TextView) page.findViewById(R.id.edt_input_logistics_no)).setText("CK17002"); // typed, then confirmed
        // Reset here so the next lookup finds the confirm button's registerPicker request, not the
        // scan's earlier one with the same method name.
        seen = AppRun.standIns().calls.size();
        // A height above zero shows the button was laid out with room on screen. A tap on a view
        // with zero size would not test what a user can reach.
        assertTrue(page.findViewById(R.id.btn_confirm).getHeight() > 0);
        AppRun.tap(page.findViewById(R.id.btn_confirm));
        args = AppRun.answered("wms.stockout.Sales.registerPicker", seen);
        assertEquals("CK17002", args.getString(0));
        // The scan was by waybill number NE17001, but the picker lands on order CK17001, so the
        // scanned number was resolved to its order.
        assertEquals(1701, stockout("CK17001").getIntValue("picker_id"));
        assertEquals(1701, stockout("CK17002").getIntValue("picker_id"));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("2"));
        assertTrue(shown, shown.contains("Chen")); // the picker spinner shows the employee's name
    }
    @Test
    public void packerRegisteringSetsThePackerOnEachScannedWaybill() throws Exception {
        // Opened straight from its own menu item; the employee list request is the first one after
        // open.
        Activity page = open("sales_register_packer");
        AppRun.answered("setting.Employee.getByRole", seen);
        choose(page.findViewById(R.id.packer_spinner), 1701);
        scan("NE17001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerPackager", seen);
        assertEquals("NE17001", args.getString(0));
        // Index 2 carries the packer's id, against index 1 for the picker and examiner requests.
        assertEquals(1701, args.getIntValue(2));
        scan("NE17002");
        AppRun.answered("wms.stockout.Sales.registerPackager", seen);
        assertEquals(1701, stockout("CK17001").getIntValue("packager_id"));
        assertEquals(1701, stockout("CK17002").getIntValue("packager_id"));
        String shown = AppRun.screen(page);
        // The check only needs a 4 somewhere in the page's text after the two registrations.
        assertTrue(shown, shown.contains("4"));
    }

    @Test
    public void checkerRegisteringSetsTheExaminerOnTheScannedOrders() throws Exception {
        // Scans T17001 and T17002 here, not waybill numbers, and the examiner still ends up on
        // CK17001 and CK17002.
        Activity page = open("sales_register_examiner");
        AppRun.answered("setting.Employee.getByRole", seen);
        choose(page.findViewById(R.id.sp_checker), 1701);
        scan("T17001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerExaminer", seen);
        // The request carries the number exactly as scanned, with the T prefix; turning it into an
        // order is left to the answering side.
        assertEquals("T17001", args.getString(0));
        assertEquals(1701, args.getIntValue(1));
        scan("T17002");
        AppRun.answered("wms.stockout.Sales.registerExaminer", seen);
        assertEquals(1701, stockout("CK17001").getIntValue("examiner_id"));
        assertEquals(1701, stockout("CK17002").getIntValue("examiner_id"));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("4"));
    }

    @Test
    public void checkerRegisteringOfAnUnknownOrderShowsTheServersMessage() throws Exception {
        // No examiner is chosen, so the request goes out with whatever the spinner starts on; only
        // the failure message is checked.
        open("sales_register_examiner");
        AppRun.answered("setting.Employee.getByRole", seen);
        scan("T17999");
        AppRun.answered("wms.stockout.Sales.registerExaminer", seen);
        // String.valueOf turns a missing toast into "null", so the assertion fails with a readable
        // message instead of a NullPointerException.
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("T17999 not found"));
    }

    /**
     * With the reuse setting on, each of the four register pages makes its own lookup request for
     * the scanned number before its register request: checkReuseLogisticsNo for picker,
     * queryOrdersByLogisticsNo for packer, getOrdersByLogisticsNo for examiner and
     * checkRegisterOrder for operator. Every page is opened fresh, which moves seen past the
     * previous page's requests.
     */
    @Test
    public void registeringWithReusedWaybillNumbersLooksEachNumberUpBeforeRegistering() throws Exception {
        Activity page = openReusingWaybillNumbers("sales_register_picker");
        choose(page.findViewById(R.id.sp_employee_no), 1701);
        scan("NE17013");
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.checkReuseLogisticsNo", seen).getString(0));
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.registerPicker", seen).getString(0));
        page = openReusingWaybillNumbers("sales_register_packer");
        choose(page.findViewById(R.id.packer_spinner), 1701);
        scan("NE17013");
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.queryOrdersByLogisticsNo", seen).getString(0));
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.registerPackager", seen).getString(0));
        page = openReusingWaybillNumbers("sales_register_examiner");
        choose(page.findViewById(R.id.sp_checker), 1701);
        scan("NE17013");
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.getOrdersByLogisticsNo", seen).getString(0));
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.registerExaminer", seen).getString(0));
        // The operator page has no employee spinner; it first loads the operation reasons, and the
        // request is answered before the scan.
        openReusingWaybillNumbers("sales_register_operator");
        AppRun.answered("setting.OperationReason.getOperationReasons", seen);
        scan("NE17013");
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.checkRegisterOrder", seen).getString(0));
        assertEquals("NE17013", AppRun.answered("wms.stockout.Sales.registerOperator", seen).getString(0));
        // All four registrations went to the same order, CK17013. After them it carries all three
        // employee ids and exactly one operation.
        JSONObject registered = stockout("CK17013");
        assertEquals(1701, registered.getIntValue("picker_id"));
        assertEquals(1701, registered.getIntValue("packager_id"));
        assertEquals(1701, registered.getIntValue("examiner_id"));
        assertEquals(1, registered.getJSONArray("operations").size());
    }

    @Test
    public void consignWithReusedWaybillNumbersLooksTheNumberUpBeforeShipping() throws Exception {
        // The consign page with reuse on checks the scanned number with checkConsignOrder, then
        // ships it with consignTrade.
        openReusingWaybillNumbers("sales_order_consign");
        AppRun.answered("setting.Employee.getByRole", seen);
        scan("NE17020");
        assertEquals("NE17020", AppRun.answered("wms.stockout.Sales.checkConsignOrder", seen).getString(0));
        assertEquals("NE17020", AppRun.answered("wms.StockSpec.consignTrade", seen).getString(0));
        // 110 is the same status every shipping test in this class expects after shipping.
        assertEquals(110, stockout("CK17020").getIntValue("status"));
    }

    /**
     * Registers an operation, using the first reason the reason spinner offers and no employee
     * choice on the page.
     */
    @Test
    public void operatorRegisteringRecordsTheOperatorAndOperationOnTheScannedOrders() throws Exception {
        Activity page = open("sales_register_operator");
        AppRun.answered("setting.OperationReason.getOperationReasons", seen);
        scan("NE17001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerOperator", seen);
        assertEquals("NE17001", args.getString(0));
        // Index 1 carries 1 and index 2 carries 1701. The stored operations below hold these as
        // employee_id and reason_id.
        assertEquals(1, args.getIntValue(1));
        assertEquals(1701, args.getIntValue(2));
        // The second scan uses an order number, CK17002, rather than a waybill number, and it is
        // still registered.
        scan("CK17002");
        AppRun.answered("wms.stockout.Sales.registerOperator", seen);
        assertEquals(1, stockout("CK17001").getJSONArray("operations").getJSONObject(0).getIntValue("employee_id"));
        // reason_id 1701 is the reason the spinner showed first, and its title is what the screen
        // check below looks for.
        assertEquals(1701, stockout("CK17002").getJSONArray("operations").getJSONObject(0).getIntValue("reason_id"));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("Repack")); // the reason spinner shows the operation's title
    }
    /**
     * Scanning a waybill number loads that order's waybill list. A new waybill is then added with
     * a carrier, a print count and a weight, and the list is loaded again.
     */
    @Test
    public void extraWaybillsAreAddedToTheScannedOrderAndListed() throws Exception {
        Activity page = open("sales_add_logistics");
        scan("NE17005");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getLogisticsOrderList", seen);
        // The list request is keyed by the order's numeric id, 17905, not by the scanned text
        // NE17005.
        assertEquals(17905, args.getIntValue(0));
        AppRun.tap(page.findViewById(R.id.bt_add_logistics));
        AppRun.answered("setting.Logistics.getLogisticsList", seen);
        android.widget.Spinner carriers = page.findViewById(R.id.spinner_logistics_type);
        // The carrier is found by its shown text through the item's toString. No break and no
        // failure if the name is missing; in that case the carrier-id check on addLogistics fails
        // instead.
        for (int i = 0; i < carriers.getAdapter().getCount(); i++) {
            if ("Speed Post".equals(String.valueOf(carriers.getAdapter().getItem(i)))) {
                carriers.setSelection(i);
            }
        }
        ((android.widget.TextView) page.findViewById(R.id.cl_print_num)).setText("2");
        ((android.widget.TextView) page.findViewById(R.id.cl_goods_weight)).setText("1.5");
        // Reset after the list and carrier requests, so both addLogistics and the list reload that
        // follows it are read from the creation tap onward.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(page.findViewById(R.id.btn_create_and_print));
        args = AppRun.answered("wms.stockout.Sales.addLogistics", seen);
        assertEquals(17905, args.getIntValue(0));
        // Request layout: index 0 is the order id, 1 the carrier id (1702 for the chosen carrier),
        // 2 the typed weight 1.5 and 4 the typed print count 2. Index 3 is not checked.
        assertEquals(1702, args.getIntValue(1));
        assertEquals(1.5, args.getDoubleValue(2), 0.001);
        assertEquals(2, args.getIntValue(4));
        AppRun.answered("wms.stockout.Sales.getLogisticsOrderList", seen);
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("NE17005") && shown.contains("SP171"));
        // Counts waybill rows in the data tied to order 17905 after the add, three in all.
        assertEquals(3, AppRun.standIns().data.getJSONArray("logistics_orders").stream()
                .filter(w -> ((JSONObject) w).getIntValue("stockout_id") == 17905).count());
    }
    @Test
    public void anExtraWaybillIsMadeTheOrdersMainOneAndTheFormerMainOneDeleted() throws Exception {
        // The order scanned here has three waybills. One extra is made the main one, and the
        // former main one is then deleted through a long press.
        Activity page = open("sales_add_logistics");
        scan("NE17017");
        AppRun.answered("wms.stockout.Sales.getLogisticsOrderList", seen);
        android.widget.ListView waybills = page.findViewById(R.id.lv_logistics_list);
        // Waits both for three adapter entries and for more than one child view, since the tap
        // below reaches into the second laid-out row.
        AppRun.until(() -> waybills.getAdapter() != null && waybills.getAdapter().getCount() == 3 && waybills.getChildCount() > 1);
        // seen is reset once here and not again, so the later lookup for deleteLogisticsOrder also
        // reads from this point on; it is a different method, so it cannot match the earlier
        // request.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(waybills.getChildAt(1).findViewById(R.id.item_setting_button)); // NE17018
        android.view.View confirm = AppRun.fragment(page, com.telvodor.erp3.ui.widget.message_dialog.MessageDialog.class).getView();
        AppRun.tap(first(confirm, android.widget.Button.class)); // its ensure button
        JSONArray args = AppRun.answered("wms.stockout.Sales.setMainLogisticsOrder", seen);
        // Arguments are the order id 17917 and the chosen waybill's rec_id 17018. Afterwards the
        // tag values of rows 17018 and 17017 are swapped to 0 and 1, and the order's logistics_no
        // becomes NE17018.
        assertEquals("[17917,17018]", args.toJSONString());
        assertEquals(0, AppRun.row("logistics_orders", "rec_id", 17018).getIntValue("tag"));
        assertEquals(1, AppRun.row("logistics_orders", "rec_id", 17017).getIntValue("tag"));
        assertEquals("NE17018", stockout("CK17017").getString("logistics_no"));
        // a long press on the row of NE17017, an extra waybill now, as the list passes it on, and the delete confirmed
        waybills.getOnItemLongClickListener().onItemLongClick(waybills, waybills.getChildAt(0), 0, waybills.getItemIdAtPosition(0));
        AppRun.idle();
        // The confirm dialog for the delete is the latest dialog shown, and btn_db2_positive is
        // its confirm button.
        AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        args = AppRun.answered("wms.stockout.Sales.deleteLogisticsOrder", seen);
        // The delete takes the order id and a list of waybill rec_ids, [17917,[17017]] here. That
        // leaves two rows for the order, and the list shrinks to match.
        assertEquals("[17917,[17017]]", args.toJSONString());
        assertEquals(2, AppRun.standIns().data.getJSONArray("logistics_orders").stream()
                .filter(w -> ((JSONObject) w).getIntValue("stockout_id") == 17917).count());
        AppRun.until(() -> waybills.getAdapter().getCount() == 2);
    }
    @Test
    public void consignByOrderShipsEachScannedOrderWithTheChosenPackager() throws Exception {
        // Ships orders one scan at a time, with packager 1702 chosen before the first scan. The
        // scans use both T and NE numbers.
        Activity page = open("sales_order_consign");
        AppRun.answered("setting.Employee.getByRole", seen);
        choose(page.findViewById(R.id.sp_packager), 1702);
        // choose already idles; this second idle gives the selection's effects one more pass
        // before the scan.
        AppRun.idle();
        scan("T17005");
        JSONArray args = AppRun.answered("wms.StockSpec.consignTrade", seen);
        assertEquals("T17005", args.getString(0));
        // consignTrade carries the scanned number at index 0 and the packager at index 2; the
        // packager also ends up stored on the shipped order.
        assertEquals(1702, args.getIntValue(2));
        scan("NE17006");
        args = AppRun.answered("wms.StockSpec.consignTrade", seen);
        assertEquals("NE17006", args.getString(0));
        assertEquals(110, stockout("CK17005").getIntValue("status"));
        assertEquals(110, stockout("CK17006").getIntValue("status"));
        assertEquals(1702, stockout("CK17006").getIntValue("packager_id"));
        String shown = AppRun.screen(page);
        // The page shows a receiver name and street address for a shipped order, taken from the
        // data set's rows.
        assertTrue(shown, shown.contains("Xu Hui") && shown.contains("4 Mill Street"));
    }
    @Test
    public void quickMatchShipsTheOrderWaitingForEachScannedArrival() throws Exception {
        // Each scanned goods barcode is matched against the orders waiting for it and ships them
        // when purchase arrivals are the chosen source.
        Activity page = open("sales_quick_match_consign");
        // the notice shown on the first start: one button, its caller showing no cancel
        Object notice = AppRun.binding(AppRun.fragment(page, com.telvodor.erp3.ui.widget.message_dialog.MessageDialog.class));
        assertEquals(android.view.View.INVISIBLE, field(notice, "cancelButton", android.view.View.class).getVisibility());
        AppRun.tap(field(notice, "ensureButton", android.view.View.class));
        AppRun.idle();
        // The arrival-source spinner is the first Spinner in the fragment's view tree; index 1 is
        // the purchase-arrivals entry, per the inline note.
        android.widget.Spinner arrival = first(AppRun.fragment(page, QuickMatchConsignFragment.class).getView(), android.widget.Spinner.class);
        arrival.setSelection(1); // purchase arrivals: a match ships at once
        AppRun.idle();
        scan("6901234517028");
        JSONArray args = AppRun.answered("wms.StockSpec.quickMatchConsign", seen);
        // Index 1 is the matched goods' spec id and index 2 the count shipped, one per plain scan.
        // Index 0 carries 1 in both tests.
        assertEquals(1, args.getIntValue(0));
        assertEquals(1702, args.getIntValue(1));
        assertEquals(1, args.getIntValue(2));
        // lastCall returns the whole recorded call; the lookup that came before the shipping
        // request passed -2 as its fifth argument.
        assertEquals(-2, AppRun.lastCall("wms.StockSpec.queryQuickMatchGoods").getJSONArray("args").getIntValue(4));
        scan("6901234517011");
        args = AppRun.answered("wms.StockSpec.quickMatchConsign", seen);
        assertEquals(1701, args.getIntValue(1));
        assertEquals(110, stockout("CK17003").getIntValue("status"));
        assertEquals(110, stockout("CK17004").getIntValue("status"));
        String shown = AppRun.screen(page);
        // The expected text is compared literally, including its full-width colon, against the
        // page's counter after the two scans.
        assertTrue(shown, shown.contains("直发单件：1"));
    }
    @Test
    public void quickMatchCountsTheArrivalScannedInTheCountDialogAndShipsThatManyOfTheWaitingOrders() throws Exception {
        Activity page = open("sales_quick_match_consign");
        // Back closes the first-start notice instead of its ensure button, which the previous test
        // taps.
        page.onBackPressed(); // the notice shown on the first start
        AppRun.idle();
        first(AppRun.fragment(page, QuickMatchConsignFragment.class).getView(), android.widget.Spinner.class).setSelection(1);
        AppRun.idle();
        // This scan does not ship at once. Its queryQuickMatchGoods answer opens the
        // OrderConsignDialog, whose edit field counts the arrivals scanned while it is open.
        scan("6901234517035"); // three orders wait for the tie: the count dialog asks how many arrived
        AppRun.answered("wms.StockSpec.queryQuickMatchGoods", seen);
        com.telvodor.erp3.databinding.DialogOrderConsignBinding count = AppRun.binding(AppRun.fragment(page, OrderConsignDialog.class));
        // A spec number is not a barcode the dialog knows, so it is looked up with queryByBarcode
        // and then counted as the same goods, taking the count from empty to 1.
        scan("G1703-B"); // the tie's spec no. on another label: looked up, the same goods
        JSONArray args = AppRun.answered("wms.StockSpec.queryByBarcode", seen);
        // The spec number travels at index 1 of the barcode query; index 0 is not checked.
        assertEquals("G1703-B", args.getString(1));
        AppRun.until(() -> "1".equals(count.editView.getText().toString()));
        scan("6901234517035"); // two more, by the tie's own barcode
        AppRun.until(() -> "2".equals(count.editView.getText().toString()));
        scan("6901234517035");
        AppRun.until(() -> "3".equals(count.editView.getText().toString()));
        // The confirm button is found by position as the fifth child of the dialog's root, so a
        // change to the order of that layout's children breaks this tap.
        AppRun.tap(((android.view.ViewGroup) count.getRoot()).getChildAt(4)); // confirm
        args = AppRun.answered("wms.StockSpec.quickMatchConsign", seen);
        assertEquals(1703, args.getIntValue(1));
        // The shipped count is the dialog's final 3, and all three waiting orders, CK17014 to
        // CK17016, reach status 110.
        assertEquals(3, args.getIntValue(2));
        for (String no : new String[]{"CK17014", "CK17015", "CK17016"}) {
            assertEquals(110, stockout(no).getIntValue("status"));
        }
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("直发单件：3"));
    }
    @Test
    public void weighAndShipSendsTheScalesWeightForEachScannedOrder() throws Exception {
        // the scale paired before: a bonded Bluetooth device whose readings the app's parser reads
        String mac = "00:11:22:33:44:55";
        // The scale device, its bond state and the permissions are set up before the main menu
        // opens, so every part of the app that reads them sees a paired, permitted scale.
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice scale = adapter.getRemoteDevice(mac);
        shadowOf(scale).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        shadowOf(scale).setUuids(new android.os.ParcelUuid[]{android.os.ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.telvodor.erp3.utils.PermissionUtils.BLUETOOTH_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("bluetooth_scal_mac", mac);
        seen = AppRun.standIns().calls.size();
        Activity page = AppRun.openMenu(main, "sales_weight_consign");
        SalesWeightFragment weigh = AppRun.fragment(page, SalesWeightFragment.class);
        choose(page.findViewById(R.id.spPackager), 1701);
        // the scale model chosen in the settings: the list of models, the chosen one's reading format kept
        seen = AppRun.standIns().calls.size();
        AppRun.tap(page.findViewById(R.id.toolbar_setting));
        Activity settings = AppRun.follow(page);
        AppRun.answered("setting.EScale.all", seen);
        android.widget.Spinner models = settings.findViewById(R.id.sales_weight_setting_scale);
        // Waits for at least nine scale models to be listed before selecting, so index 2 refers to
        // a loaded entry.
        AppRun.until(() -> models.getAdapter() != null && models.getAdapter().getCount() >= 9);
        seen = AppRun.standIns().calls.size();
        // Choosing a model fetches its details by the model's type with setting.EScale.get; seen
        // was reset just before, so that request is the first match.
        models.setSelection(2);
        AppRun.idle();
        com.telvodor.erp3.api.dto_pure.base.ScalesInfo chosen = (com.telvodor.erp3.api.dto_pure.base.ScalesInfo) models.getSelectedItem();
        assertEquals(chosen.getType(), AppRun.answered("setting.EScale.get", seen).getIntValue(0));
        assertEquals(chosen.getName(), ((android.widget.TextView) models.getSelectedView()).getText().toString());
        AppRun.tap(settings.findViewById(R.id.sales_weight_setting_save));
        assertEquals(page, AppRun.returnResult(settings));
        // After saving, the cached bluetooth_scale value holds the chosen model's name in double
        // quotes, a JSON string field.
        assertTrue(((Erp3Application) RuntimeEnvironment.getApplication()).getStringCached("bluetooth_scale", "").contains("\"" + chosen.getName() + "\""));
        // The page connects to the scale once the settings are saved; mIsConnect is read until it
        // turns true.
        AppRun.until(() -> field(weigh, "mIsConnect", Boolean.class));
        // Two reflective steps, the fragment's mManager and then its socket, reach the Bluetooth
        // socket. Robolectric's input-stream feeder is an OutputStream whose bytes the socket's
        // input stream then returns to the app's reader.
        java.io.OutputStream scaleOut = shadowOf((android.bluetooth.BluetoothSocket) field(field(weigh, "mManager", Object.class), "socket", Object.class))
                .getInputStreamFeeder();

        // Six identical readings of 1.250 kg, each ending in CR LF. The wait below ends once the
        // page shows the weight as 1.2500, with four decimals.
        scaleOut.write("+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n".getBytes());
        AppRun.until(() -> "1.2500".equals(((android.widget.TextView) page.findViewById(R.id.tv_pack_weight)).getText().toString()));
        scan("SP17007");
        // salesWeight carries the scanned number at index 0, the weight at 2 and the packager at
        // 3. Index 1 is not checked.
        JSONArray args = AppRun.answered("wms.stockout.Sales.salesWeight", seen);
        assertEquals("SP17007", args.getString(0));
        assertEquals(1.25, args.getDoubleValue(2), 0.0001);
        assertEquals(1701, args.getIntValue(3));

        // A new reading replaces the shown weight before the next scan, so the second order is
        // sent with 0.8 and not the earlier 1.25.
        scaleOut.write("+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n".getBytes());
        AppRun.until(() -> "0.8000".equals(((android.widget.TextView) page.findViewById(R.id.tv_pack_weight)).getText().toString()));
        scan("T17008");
        args = AppRun.answered("wms.stockout.Sales.salesWeight", seen);
        assertEquals(0.8, args.getDoubleValue(2), 0.0001);
        assertEquals(110, stockout("CK17007").getIntValue("status"));
        assertEquals(0.8, stockout("CK17008").getDoubleValue("weight"), 0.0001);
        // After the second ship, the order-info text on the page is empty.
        assertEquals("", ((android.widget.TextView) page.findViewById(R.id.tv_order_info)).getText().toString());
    }
    /**
     * The w360dp-h640dp screen size applies to this test only and fixes how much of each page is
     * laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void counterSaleCreatesTheOrderAndPrintsTheCashReceipt() throws Exception {
        // Builds a counter sale through shop, warehouse, scanned goods, a gift, a customer found
        // by phone number, and the receipt printer. It then comes back to the page and submits,
        // with the receipt made on the kept printer.
        Activity page = open("sales_select_goods_order");
        AppRun.tap(page.findViewById(R.id.layout_shopSales));
        Activity shops = AppRun.follow(page);
        AppRun.answered("setting.Shop.mineOffline", seen);
        // the user's offline shop listed by its name
        android.widget.ListView shopList = shops.findViewById(R.id.list_view);
        AppRun.until(() -> shopList.getChildCount() > 0);
        // Exactly one row is expected: the offline shop's name, read from the shops data for shop
        // 1701, followed by a newline.
        assertEquals(java.util.Collections.singletonList(AppRun.row("shops", "shop_id", 1701).getString("shop_name") + "\n"), AppRun.shownRows(shopList));
        pick(shopList, 0);
        Activity warehouses = AppRun.returnResult(shops);
        AppRun.answered("setting.strategy.ShopWarehouse.get", seen);
        pick(warehouses.findViewById(R.id.warehouse_list), 0);
        assertEquals(page, AppRun.returnResult(warehouses));
        AppRun.answered("wms.stockout.Sales.getPriceTypeList", seen);
        // The same barcode is scanned twice with a different one between. Only the first two scans
        // have their requests checked; the third is followed by an idle alone.
        scan("6901234517011");
        AppRun.answered("wms.stockout.Sales.searchGoodsByBarcode", seen);
        scan("6901234517028");
        AppRun.answered("wms.stockout.Sales.searchGoodsByBarcode", seen);
        scan("6901234517011");
        AppRun.idle();
        // a belt as a gift: its barcode typed on the screen of the menu's "add gifts"
        assertTrue(shadowOf(page).clickMenuItem(5));
        Activity gift = AppRun.follow(page);
        ((android.widget.TextView) gift.findViewById(R.id.input_edit)).setText("6901234517028");
        seen = AppRun.standIns().calls.size();
        AppRun.tap(gift.findViewById(R.id.title_text)); // confirm
        assertEquals(page, AppRun.returnResult(gift));
        AppRun.answered("wms.stockout.Sales.searchGoodsByBarcode", seen);
        // the customer, found by the mobile no.: the prices of the goods in the customer's last order
        MakeOrderSelectGoodsFragment goods = AppRun.fragment(page, MakeOrderSelectGoodsFragment.class);
        // The customer row has only a generated-style id, lit_7f09033b, and it is used as it
        // stands.
        AppRun.tap(goods.getView().findViewById(R.id.lit_7f09033b)); // the customer row
        Activity customers = AppRun.follow(page);
        ((android.widget.TextView) customers.findViewById(R.id.keyword_input)).setText("13800017011");
        seen = AppRun.standIns().calls.size();
        AppRun.tap(customers.findViewById(R.id.wholesale)); // by mobile no.
        // Searching by mobile number sends the number with 2. The name search in the next test
        // sends 1.
        assertEquals("[\"13800017011\",2]", AppRun.answered("crm.Customer.queryBySpecificInfo", seen).toJSONString());
        androidx.recyclerview.widget.RecyclerView found = customers.findViewById(R.id.customer_list);
        AppRun.until(() -> found.getChildCount() == 1);
        AppRun.tap(found.getChildAt(0));
        assertEquals(page, AppRun.returnResult(customers));
        JSONArray prices = AppRun.answered("wms.stockout.Sales.getCustomerLastBuyPrice", seen);
        assertEquals(1701, prices.getIntValue(0));
        // The last-price request carries the customer id at index 0 and, at index 2, the spec ids
        // of the goods on the order, 1701 and 1702 among them.
        assertTrue(prices.getJSONArray(2).containsAll(java.util.Arrays.asList(1701, 1702)));
        // The last price for spec 1701 is read from the fragment's private goods list, where the
        // customer's last-order price of 48.0 has been applied.
        assertEquals(48.0, field(goods, "mSalesGoodsList", java.util.List.class).stream()
                .filter(g -> ((com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderGoodsInfo) g).getSpecId() == 1701)
                .mapToDouble(g -> ((com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.MakeOrderGoodsInfo) g).getLastBuyPrice()).findFirst().getAsDouble(), 0.001);
        AppRun.tap(field(goods, "btnToSubmit", android.view.View.class));
        // the receipt printer used the last time, paired, connects as the box is ticked
        String mac = "00:11:22:33:44:66";
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice printer = adapter.getRemoteDevice(mac);
        shadowOf(printer).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        shadowOf(printer).setUuids(new android.os.ParcelUuid[]{android.os.ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        // The printer address is stored as the one used last before the receipt box is ticked, so
        // ticking it connects to that device.
        com.telvodor.erp3.utils.PreferenceStore.getInstance().put("make_order_printer_addr", mac);
        seen = AppRun.standIns().calls.size();
        AppRun.tap(page.findViewById(R.id.cb_print_cash));
        AppRun.answered("setting.PrintTemplate.getDefault", seen);
        MakeOrderSubmitFragment submit = AppRun.fragment(page, MakeOrderSubmitFragment.class);
        // printPPCpcl is set once the printer connection is made; waiting on it keeps the printer
        // swap below from racing the first connection.
        AppRun.until(() -> field(submit, "printPPCpcl", com.qr.print.PrintPP_CPCL.class) != null);
        // another paired receipt printer chosen on the printer row: the search lists the paired printers, a tap on the second
        android.bluetooth.BluetoothDevice second = adapter.getRemoteDevice("00:11:22:33:44:67");
        shadowOf(second).setName("Receipt 2");
        shadowOf(second).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        shadowOf(second).setUuids(printer.getUuids());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.telvodor.erp3.utils.PermissionUtils.BLUETOOTH_PERMISSIONS);
        AppRun.tap(page.findViewById(R.id.ll_printer_choose));
        for (android.bluetooth.BluetoothDevice paired : new android.bluetooth.BluetoothDevice[]{second, printer}) {
            // ACTION_FOUND broadcasts are sent for both paired devices, the second printer first,
            // so the chooser's device list fills as it would during a search.
            page.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, paired));
        }
        android.widget.ListView printers = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.device_list);
        pick(printers, 1);
        // the receipt's printer (the stand-in keeps the address it connected to), its name on the row, kept for the next sale
        AppRun.until(() -> "00:11:22:33:44:67".equals(field(field(field(submit, "printCashUtil", Object.class), "printer", Object.class), "address", String.class)));
        assertTrue(((android.widget.TextView) page.findViewById(R.id.tv_choose_printer)).getText().toString().startsWith("Receipt 2"));
        assertEquals("00:11:22:33:44:67", com.telvodor.erp3.utils.PreferenceStore.getInstance().getString("make_order_printer_addr"));
        // the next time on the page (back to the goods, on again): the box ticked as left, the kept printer connects
        // as the page opens, before the receipt template's answer, and the receipt is made on it with the template
        page.onBackPressed();
        // Going back to the goods asks for confirmation, and its positive button is pressed. The
        // next submit tap then reopens the submit page with the receipt box still ticked.
        AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive)); // sure to go back
        seen = AppRun.standIns().calls.size();
        AppRun.tap(field(goods, "btnToSubmit", android.view.View.class));
        AppRun.answered("setting.PrintTemplate.getDefault", seen);
        AppRun.tap(page.findViewById(R.id.view_account_info));
        AppRun.answered("finance.Payment.accountList", seen);
        pick(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_warehouse), 0);
        AppRun.tap(page.findViewById(R.id.view_settle_method));
        android.widget.ListView terms = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_warehouse);
        AppRun.until(() -> terms.getAdapter() != null);
        for (int i = 0; i < terms.getAdapter().getCount(); i++) {
            // The settlement term is matched by its exact shown text, the one the inline note
            // calls payment before delivery.
            if ("款到发货".equals(terms.getAdapter().getItem(i))) {
                pick(terms, i); // payment before delivery
            }
        }
        // PRINTED is static, so its size is taken just before the submit; the check then counts
        // only this sale's receipt and not prints from earlier tests.
        int printed = com.qr.print.PrintPP_CPCL.PRINTED.size();
        AppRun.tap(page.findViewById(R.id.btn_submit));
        AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive)); // sure to add the sale
        JSONArray args = AppRun.answered("wms.stockout.Sales.createOfflineTrade", seen);
        JSONObject trade = args.getJSONObject(0);
        assertEquals(1701, trade.getIntValue("shop_id"));
        assertEquals(1, trade.getIntValue("warehouse_id"));
        assertEquals(1701, trade.getIntValue("account_id"));
        assertEquals(1701, trade.getIntValue("customer_id"));
        // The trade object at index 0 holds shop, warehouse, account and customer ids and a
        // receivable of 153.5. The same total appears on the printed receipt.
        assertEquals(153.5, trade.getDoubleValue("receivable"), 0.001);
        assertEquals(3, args.getJSONArray(1).size());
        // Three detail lines go out, and the third is the gift: gift_type 2, spec 1702.
        assertEquals(2, args.getJSONArray(1).getJSONObject(2).getIntValue("gift_type"));
        assertEquals(1702, args.getJSONArray(1).getJSONObject(2).getIntValue("spec_id"));
        JSONArray orders = AppRun.standIns().data.getJSONArray("sales_orders");
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        // The request id at index 3 ties the call to the newest sales_orders row, whose second
        // detail line has a quantity of 2.
        assertEquals(args.getString(3), order.getString("request_id"));
        assertEquals(2, order.getJSONArray("details").getJSONObject(1).getIntValue("num"));
        assertEquals(printed + 1, com.qr.print.PrintPP_CPCL.PRINTED.size());
        String receipt = com.qr.print.PrintPP_CPCL.PRINTED.get(com.qr.print.PrintPP_CPCL.PRINTED.size() - 1);
        assertTrue(receipt, receipt.contains("No: " + order.getString("trade_no")) && receipt.contains("Wool scarf") && receipt.contains("Total: 153.5"));
        // a second after printing, the page goes back to the sale types for the next sale
        AppRun.until(() -> AppRun.page(page) instanceof MakeOrderSelectTypeFragment);
    }
    @Test
    public void counterSaleOrderOfACustomerIsCreatedWithItsReceiverAndCarrier() throws Exception {
        // A regular order for a customer: the customer, found by name, and a carrier chosen by its
        // shown text set the receiver and carrier on the created trade.
        Activity page = open("sales_select_goods_order");
        AppRun.tap(page.findViewById(R.id.layout_makeOrder));
        AppRun.tap(page.findViewById(R.id.ll_choose_customer));
        Activity customers = AppRun.follow(page);
        ((android.widget.TextView) customers.findViewById(R.id.keyword_input)).setText("Zhou");
        seen = AppRun.standIns().calls.size();
        AppRun.tap(customers.findViewById(R.id.normal)); // by name
        JSONArray args = AppRun.answered("crm.Customer.queryBySpecificInfo", seen);
        // A name search sends the typed text with 1, against 2 for the mobile-number search above.
        assertEquals("[\"Zhou\",1]", args.toJSONString());
        androidx.recyclerview.widget.RecyclerView found = customers.findViewById(R.id.customer_list);
        AppRun.until(() -> found.getChildCount() == 1);
        AppRun.tap(found.getChildAt(0));
        assertEquals(page, AppRun.returnResult(customers));
        AppRun.tap(page.findViewById(R.id.ll_get_logistics_list));
        Activity carriers = AppRun.follow(page);
        android.widget.ListView carrierList = carriers.findViewById(R.id.lv_customer_select);
        AppRun.until(() -> carrierList.getAdapter() != null);
        // No break and no failure if the carrier name is missing; the logistics_id check on
        // createTrade catches that case.
        for (int i = 0; i < carrierList.getAdapter().getCount(); i++) {
            if ("Speed Post".equals(String.valueOf(carrierList.getAdapter().getItem(i)))) {
                pick(carrierList, i);
            }
        }
        assertEquals(page, AppRun.returnResult(carriers));
        // seen is reset once before the goods page and not again until the submit, so each lookup
        // through the account list reads from here.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(page.findViewById(R.id.btn_go_select_goods));
        // Going to the goods first opens the online-shop list; shop row 0 and warehouse row 0 are
        // picked.
        Activity shops = AppRun.follow(page); // the goods page asks for the online shop first
        AppRun.answered("setting.Shop.getOnlineShops", seen);
        pick(shops.findViewById(R.id.list_view), 0);
        Activity warehouses = AppRun.returnResult(shops);
        AppRun.answered("setting.strategy.ShopWarehouse.get", seen);
        pick(warehouses.findViewById(R.id.warehouse_list), 0);
        assertEquals(page, AppRun.returnResult(warehouses));
        AppRun.answered("wms.stockout.Sales.getPriceTypeList", seen);
        scan("6901234517028");
        AppRun.answered("wms.stockout.Sales.searchGoodsByBarcode", seen);
        AppRun.tap(field(AppRun.fragment(page, MakeOrderSelectGoodsFragment.class), "btnToSubmit", android.view.View.class));
        AppRun.tap(page.findViewById(R.id.view_account_info));
        AppRun.answered("finance.Payment.accountList", seen);
        pick(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_warehouse), 0);
        AppRun.tap(page.findViewById(R.id.view_settle_method));
        pick(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_warehouse), 0);
        seen = AppRun.standIns().calls.size();
        AppRun.tap(page.findViewById(R.id.btn_submit));
        AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive)); // sure to add the sale
        // createTrade carries its request id at index 2, while createOfflineTrade above carries it
        // at index 3. The order row is found by that id.
        args = AppRun.answered("wms.stockout.Sales.createTrade", seen);
        JSONObject trade = args.getJSONObject(0);
        assertEquals(1701, trade.getIntValue("customer_id"));
        assertEquals(1702, trade.getIntValue("shop_id"));
        assertEquals(1702, trade.getIntValue("logistics_id"));
        assertEquals("Zhou Min", trade.getString("receiver_name"));
        JSONObject order = AppRun.row("sales_orders", "request_id", args.getString(2));
        // The new order starts at waiting_pick, with the customer's stored receiver address and
        // the scanned goods' spec 1702 as its first detail.
        assertEquals("waiting_pick", order.getString("status"));
        assertEquals("17 Garden Lane", order.getString("receiver_address"));
        assertEquals(1702, order.getJSONArray("details").getJSONObject(0).getIntValue("spec_id"));
        AppRun.until(() -> AppRun.page(page) instanceof MakeOrderSelectTypeFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchConsignShipsTheOrdersOfTheScannedPickList() throws Exception {
        Activity page = open("sales_order_consign");
        // The batch tab is the third child of the pager indicator, and tapping it starts a scroll
        // animation.
        AppRun.tap(((android.view.ViewGroup) page.findViewById(R.id.view_pager_indicator)).getChildAt(2)); // the batch tab
        androidx.viewpager.widget.ViewPager tabs = page.findViewById(R.id.vp_content);
        AppRun.until(() -> {
            // Under Robolectric nothing draws frames, so computeScroll is called by hand until the
            // pager has scrolled one page width per tab: 2 × width for tab index 2.
            tabs.computeScroll(); // what each frame's draw does on a device: the pager scrolls on to the tab
            return tabs.getScrollX() == 2 * tabs.getWidth();
        });
        scan("JH1701");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getPickListIfoByNo", seen);
        assertEquals("JH1701", args.getString(0));
        com.telvodor.erp3.databinding.FragmentBatchConsignVmBinding tab = AppRun.binding(AppRun.fragment(page, BatchConsignVmFragment.class));
        java.util.List<String> rows = AppRun.shownRows(tab.consignRecycler);
        assertEquals(rows.toString(), 2, rows.size());
        // The list shows the newer order first, CK17010 above CK17009, but the batchConsign
        // request lists the ids in the other order, [17909,17910].
        assertTrue(rows.toString(), rows.get(0).contains("CK17010") && rows.get(1).contains("CK17009")); // newest first
        AppRun.tap(tab.consignButton);
        args = AppRun.answered("wms.stockout.Sales.batchConsign", seen);
        assertEquals("[17909,17910]", args.getJSONArray(0).toJSONString());
        assertEquals(110, stockout("CK17009").getIntValue("status"));
        assertEquals(110, stockout("CK17010").getIntValue("status"));
    }
    @Test
    public void consignOnThePickListTabRegistersTheScannedPackingMaterial() throws Exception {
        Activity page = open("sales_order_consign");
        // Turns on packing-material registration in the consign settings and returns to the page
        // before the pick-list tab is shown, so the tab starts with that setting in place.
        AppRun.tap(page.findViewById(R.id.tv_setting)); // the consign settings: register the packing material
        Activity settings = AppRun.follow(page);
        AppRun.answered("setting.EScale.all", seen);
        AppRun.tap(settings.findViewById(R.id.cb_register_pack));
        settings.onBackPressed();
        assertEquals(page, AppRun.returnResult(settings));
        // Reset after the settings round trip; the employee list that the pick-list tab requests
        // as it appears is then the first match.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(((android.view.ViewGroup) page.findViewById(R.id.view_pager_indicator)).getChildAt(1)); // the pick-list tab
        androidx.viewpager.widget.ViewPager tabs = page.findViewById(R.id.vp_content);
        AppRun.until(() -> {
            tabs.computeScroll(); // what each frame's draw does on a device
            // Tab index 1 is fully shown once scrollX equals one page width.
            return tabs.getScrollX() == tabs.getWidth();
        });
        AppRun.answered("setting.Employee.getByRole", seen);
        android.view.View tab = AppRun.fragment(page, SalesConsignFragment.class).getView();
        scan("6901234517905"); // the box
        assertEquals("6901234517905", AppRun.answered("goods.Barcode.getPackage", seen).getString(0));
        // A scanned package barcode is looked up with goods.Barcode.getPackage, and the field
        // shows the package name and its barcode joined by " / ".
        assertEquals("Carton box S / 6901234517905", ((android.widget.TextView) tab.findViewById(R.id.edt_package_no)).getText().toString());
        scan("NE17024");
        AppRun.answered("wms.stockout.Sales.getConsignPickInfo", seen);
        // sp_package_info lists employees, since choose casts its items to EmployeeDTO.
        choose(tab.findViewById(R.id.sp_package_info), 1701);
        ((android.widget.TextView) tab.findViewById(R.id.et_goods_list_weight)).setText("0.6");
        seen = AppRun.standIns().calls.size();
        AppRun.tap(tab.findViewById(R.id.bt_sales_consign_submit));
        JSONArray args = AppRun.answered("wms.stockout.Sales.pickListConsign", seen);
        assertEquals("[17924]", args.getJSONArray(0).toJSONString());
        // pickListConsign carries the order ids at index 0 and the package's spec id 1790 at index
        // 2; that spec id is also stored on the shipped order.
        assertEquals(1790, args.getIntValue(2));
        assertEquals(110, stockout("CK17024").getIntValue("status"));
        assertEquals(1790, stockout("CK17024").getIntValue("package_spec_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void consignByPickListShipsItsOrdersWithTheTypedWeightAndPackager() throws Exception {
        Activity page = open("sales_order_consign");
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_content)).setCurrentItem(1);
        AppRun.idle();
        AppRun.answered("setting.Employee.getByRole", seen);
        scan("JH1702");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getConsignPickInfo", seen);
        // Looking up the pick list sends 1 at index 0 and the scanned pick-list number at index 1.
        assertEquals(1, args.getIntValue(0));
        assertEquals("JH1702", args.getString(1));
        android.view.View tab = AppRun.fragment(page, SalesConsignFragment.class).getView();
        choose(tab.findViewById(R.id.sp_package_info), 1701);
        ((android.widget.TextView) tab.findViewById(R.id.et_goods_list_weight)).setText("2.4");
        seen = AppRun.standIns().calls.size();
        assertTrue(tab.findViewById(R.id.bt_sales_consign_submit).getHeight() > 0); // on the page, below the pick list's goods
        AppRun.tap(tab.findViewById(R.id.bt_sales_consign_submit));
        args = AppRun.answered("wms.stockout.Sales.pickListConsign", seen);
        // Both orders of pick list JH1702 go in one request, with the typed weight 2.4 at index 1
        // and the chosen employee 1701 at index 3.
        assertEquals("[17911,17912]", args.getJSONArray(0).toJSONString());
        assertEquals(2.4, args.getDoubleValue(1), 0.001);
        assertEquals(110, stockout("CK17011").getIntValue("status"));
        assertEquals(110, stockout("CK17012").getIntValue("status"));
        assertEquals(1701, args.getIntValue(3));
        // After shipping, the submit button is GONE, so a second submit cannot be made for the
        // same pick list.
        assertEquals(android.view.View.GONE, tab.findViewById(R.id.bt_sales_consign_submit).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchConsignWithReusedWaybillNumbersLooksTheScannedNumberUpFirst() throws Exception {
        // With the reuse setting on, the batch tab first checks whether the scanned number is a
        // shared waybill number. Here it is not, so the tab goes on to load it as a pick list.
        Activity page = openReusingWaybillNumbers("sales_order_consign");
        AppRun.tap(((android.view.ViewGroup) page.findViewById(R.id.view_pager_indicator)).getChildAt(2)); // the batch tab
        androidx.viewpager.widget.ViewPager tabs = page.findViewById(R.id.vp_content);
        AppRun.until(() -> {
            tabs.computeScroll();
            return tabs.getScrollX() == 2 * tabs.getWidth();
        });
        scan("JH1703");
        // no two orders share that number as their waybill no.: it is the pick list's no.
        assertEquals("JH1703", AppRun.answered("wms.stockout.Sales.queryStockoutsByLogisticsNo", seen).getString(0));
        assertEquals("JH1703", AppRun.answered("wms.stockout.Sales.getPickListIfoByNo", seen).getString(0));
        com.telvodor.erp3.databinding.FragmentBatchConsignVmBinding tab = AppRun.binding(AppRun.fragment(page, BatchConsignVmFragment.class));
        java.util.List<String> rows = AppRun.shownRows(tab.consignRecycler);
        // Pick list JH1703 holds one order, CK17030, and only that order's id 17930 goes into
        // batchConsign.
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains("CK17030"));
        seen = AppRun.standIns().calls.size();
        AppRun.tap(tab.consignButton);
        assertEquals("[17930]", AppRun.answered("wms.stockout.Sales.batchConsign", seen).getJSONArray(0).toJSONString());
        assertEquals(110, stockout("CK17030").getIntValue("status"));
    }
}
