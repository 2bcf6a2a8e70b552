package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), "sales_register");
        AppRun.tap(page.findViewById(R.id.llayout_register_pick));
        AppRun.fragment(page, RegisterPickerFragment.class);
        AppRun.answered("setting.Employee.getByRole", 0);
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
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), "sales_register_packer");
        AppRun.answered("setting.Employee.getByRole", 0);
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
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), "sales_register_examiner");
        AppRun.answered("setting.Employee.getByRole", 0);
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
        AppRun.openMenu(AppRun.mainMenu("zhang"), "sales_register_examiner");
        AppRun.answered("setting.Employee.getByRole", 0);
        scan("T17999");
        AppRun.answered("wms.stockout.Sales.registerExaminer", seen);
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("T17999 not found"));
    }

    @Test
    public void operatorRegisteringRecordsTheOperatorAndOperationOnTheScannedOrders() throws Exception {
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), "sales_register_operator");
        AppRun.answered("setting.OperationReason.getOperationReasons", 0);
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
}
