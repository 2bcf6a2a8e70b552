package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight.SalesWeightFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_quick_match_consign.QuickMatchConsignFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import erpstub.ErpStubServer;

/** Shipping and registering jobs of the sales-order module, from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderShipJobsTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The stand-in's calls before the last scan. */
    private int seen;

    private void scan(String barcode) throws Exception {
        seen = AppRun.standIns().calls.size();
        AppRun.scan(barcode);
    }

    /**
     * The menu item's page, opened once the main menu's own requests are answered: the app's client refuses a request
     * while another is pending, so a page's first request would be dropped.
     */
    private Activity open(String tag) throws Exception {
        com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.settle();
        seen = AppRun.standIns().calls.size();
        return AppRun.openMenu(main, tag);
    }

    /** The first view of that type in the tree (views a binding holds have no id). */
    private static <T> T first(android.view.View view, Class<T> type) {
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
        return null;
    }

    private static <T> T field(Object owner, String name, Class<T> type) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return type.cast(f.get(owner));
            } catch (NoSuchFieldException e) {
                // the superclass's
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(name);
    }

    private static JSONObject stockout(String no) throws Exception {
        JSONArray rows = AppRun.standIns().data.getJSONArray("sales_stockouts");
        for (int i = 0; i < rows.size(); i++) {
            if (no.equals(rows.getJSONObject(i).getString("stockout_no"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(no);
    }

    @Test
    public void pickerRegisteringFromTheGroupPageSetsThePickerOnTheScannedOrders() throws Exception {
        Activity page = open("sales_register");
        AppRun.tap(page.findViewById(R.id.llayout_register_pick));
        AppRun.fragment(page, RegisterPickerFragment.class);
        AppRun.answered("setting.Employee.getByRole", seen);
        scan("NE17001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerPicker", seen);
        assertEquals("NE17001", args.getString(0));
        assertEquals(1701, args.getIntValue(1));
        scan("CK17002");
        args = AppRun.answered("wms.stockout.Sales.registerPicker", seen);
        assertEquals("CK17002", args.getString(0));
        assertEquals(1701, stockout("CK17001").getIntValue("picker_id"));
        assertEquals(1701, stockout("CK17002").getIntValue("picker_id"));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("2"));
    }
    @Test
    public void packerRegisteringSetsThePackerOnEachScannedWaybill() throws Exception {
        Activity page = open("sales_register_packer");
        AppRun.answered("setting.Employee.getByRole", seen);
        scan("NE17001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerPackager", seen);
        assertEquals("NE17001", args.getString(0));
        assertEquals(1701, args.getIntValue(2));
        scan("NE17002");
        AppRun.answered("wms.stockout.Sales.registerPackager", seen);
        assertEquals(1701, stockout("CK17001").getIntValue("packager_id"));
        assertEquals(1701, stockout("CK17002").getIntValue("packager_id"));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("4"));
    }

    @Test
    public void checkerRegisteringSetsTheExaminerOnTheScannedOrders() throws Exception {
        Activity page = open("sales_register_examiner");
        AppRun.answered("setting.Employee.getByRole", seen);
        scan("T17001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerExaminer", seen);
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
        open("sales_register_examiner");
        AppRun.answered("setting.Employee.getByRole", seen);
        scan("T17999");
        AppRun.answered("wms.stockout.Sales.registerExaminer", seen);
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("T17999 not found"));
    }

    @Test
    public void operatorRegisteringRecordsTheOperatorAndOperationOnTheScannedOrders() throws Exception {
        Activity page = open("sales_register_operator");
        AppRun.answered("setting.OperationReason.getOperationReasons", seen);
        scan("NE17001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.registerOperator", seen);
        assertEquals("NE17001", args.getString(0));
        assertEquals(1, args.getIntValue(1));
        assertEquals(1701, args.getIntValue(2));
        scan("CK17002");
        AppRun.answered("wms.stockout.Sales.registerOperator", seen);
        assertEquals(1, stockout("CK17001").getJSONArray("operations").getJSONObject(0).getIntValue("employee_id"));
        assertEquals(1701, stockout("CK17002").getJSONArray("operations").getJSONObject(0).getIntValue("reason_id"));
    }
    @Test
    public void extraWaybillsAreAddedToTheScannedOrderAndListed() throws Exception {
        Activity page = open("sales_add_logistics");
        scan("NE17005");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getLogisticsOrderList", seen);
        assertEquals(17905, args.getIntValue(0));
        AppRun.tap(page.findViewById(R.id.bt_add_logistics));
        AppRun.answered("setting.Logistics.getLogisticsList", seen);
        ((android.widget.Spinner) page.findViewById(R.id.spinner_logistics_type)).setSelection(1);
        ((android.widget.TextView) page.findViewById(R.id.cl_print_num)).setText("2");
        ((android.widget.TextView) page.findViewById(R.id.cl_goods_weight)).setText("1.5");
        seen = AppRun.standIns().calls.size();
        AppRun.tap(page.findViewById(R.id.btn_create_and_print));
        args = AppRun.answered("wms.stockout.Sales.addLogistics", seen);
        assertEquals(17905, args.getIntValue(0));
        assertEquals(1702, args.getIntValue(1));
        assertEquals(1.5, args.getDoubleValue(2), 0.001);
        assertEquals(2, args.getIntValue(4));
        AppRun.answered("wms.stockout.Sales.getLogisticsOrderList", seen);
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("NE17005") && shown.contains("SP171"));
        assertEquals(3, AppRun.standIns().data.getJSONArray("logistics_orders").stream()
                .filter(w -> ((JSONObject) w).getIntValue("stockout_id") == 17905).count());
    }
    @Test
    public void consignByOrderShipsEachScannedOrderWithTheChosenPackager() throws Exception {
        Activity page = open("sales_order_consign");
        AppRun.answered("setting.Employee.getByRole", seen);
        ((android.widget.Spinner) page.findViewById(R.id.sp_packager)).setSelection(2);
        AppRun.idle();
        scan("T17005");
        JSONArray args = AppRun.answered("wms.StockSpec.consignTrade", seen);
        assertEquals("T17005", args.getString(0));
        assertEquals(1702, args.getIntValue(2));
        scan("NE17006");
        args = AppRun.answered("wms.StockSpec.consignTrade", seen);
        assertEquals("NE17006", args.getString(0));
        assertEquals(110, stockout("CK17005").getIntValue("status"));
        assertEquals(110, stockout("CK17006").getIntValue("status"));
        assertEquals(1702, stockout("CK17006").getIntValue("packager_id"));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("Xu Hui") && shown.contains("4 Mill Street"));
    }
    @Test
    public void quickMatchShipsTheOrderWaitingForEachScannedArrival() throws Exception {
        Activity page = open("sales_quick_match_consign");
        page.onBackPressed(); // the notice shown on the first start
        AppRun.idle();
        android.widget.Spinner arrival = first(AppRun.fragment(page, QuickMatchConsignFragment.class).getView(), android.widget.Spinner.class);
        arrival.setSelection(1); // purchase arrivals: a match ships at once
        AppRun.idle();
        scan("6901234517028");
        JSONArray args = AppRun.answered("wms.StockSpec.quickMatchConsign", seen);
        assertEquals(1, args.getIntValue(0));
        assertEquals(1702, args.getIntValue(1));
        assertEquals(1, args.getIntValue(2));
        assertEquals(-2, AppRun.lastCall("wms.StockSpec.queryQuickMatchGoods").getJSONArray("args").getIntValue(4));
        scan("6901234517011");
        args = AppRun.answered("wms.StockSpec.quickMatchConsign", seen);
        assertEquals(1701, args.getIntValue(1));
        assertEquals(110, stockout("CK17003").getIntValue("status"));
        assertEquals(110, stockout("CK17004").getIntValue("status"));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("直发单件：1"));
    }
    @Test
    public void weighAndShipSendsTheScalesWeightForEachScannedOrder() throws Exception {
        // the scale paired before: a bonded Bluetooth device whose readings the app's parser reads
        String mac = "00:11:22:33:44:55";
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
        AppRun.until(() -> field(weigh, "mIsConnect", Boolean.class));
        java.io.OutputStream scaleOut = shadowOf((android.bluetooth.BluetoothSocket) field(field(weigh, "mManager", Object.class), "socket", Object.class))
                .getInputStreamFeeder();

        scaleOut.write("+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n+  1.250 kg\r\n".getBytes());
        AppRun.until(() -> "1.2500".equals(((android.widget.TextView) page.findViewById(R.id.tv_pack_weight)).getText().toString()));
        scan("SP17007");
        JSONArray args = AppRun.answered("wms.stockout.Sales.salesWeight", seen);
        assertEquals("SP17007", args.getString(0));
        assertEquals(1.25, args.getDoubleValue(2), 0.0001);
        assertEquals(1701, args.getIntValue(3));

        scaleOut.write("+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n+  0.800 kg\r\n".getBytes());
        AppRun.until(() -> "0.8000".equals(((android.widget.TextView) page.findViewById(R.id.tv_pack_weight)).getText().toString()));
        scan("T17008");
        args = AppRun.answered("wms.stockout.Sales.salesWeight", seen);
        assertEquals(0.8, args.getDoubleValue(2), 0.0001);
        assertEquals(110, stockout("CK17007").getIntValue("status"));
        assertEquals(0.8, stockout("CK17008").getDoubleValue("weight"), 0.0001);
        assertEquals("", ((android.widget.TextView) page.findViewById(R.id.tv_order_info)).getText().toString());
    }
}
