package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.SalesPickOnlyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import erpstub.ErpStubServer;

import java.time.Duration;

/** Jobs of the sales-order module, from the main menu against the ERP stand-in: batch pick, order query, order reprint. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @After
    public void settle() {
        AppRun.settle();
        // the chosen pick zone is kept by the app between runs; the next start asks for it again
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("sales_pick_zone_id", 0);
    }

    private static Activity open(String tag) throws Exception {
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), tag);
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        return page;
    }

    /** The stand-in's calls before the last scan. */
    private int seen;

    private void scan(String barcode) throws Exception {
        seen = AppRun.standIns().calls.size();
        AppRun.scan(barcode);
    }
    @Test
    public void orderQueryShowsTheScannedOrderWithItsStockoutAndLines() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_order_search");
        scan("T5001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.queryOrderByScanNo", seen);
        assertEquals(1, args.getIntValue(0));
        assertEquals("T5001", args.getString(1));
        assertEquals(1, args.getIntValue(2));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("CK9001"));
        assertTrue(shown, shown.contains("YT0001"));
    }

    @Test
    public void orderQueryOfAnUnknownNumberShowsTheServersMessage() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_order_search");
        scan("T9999");
        AppRun.answered("wms.stockout.Sales.queryOrderByScanNo", seen);
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("T9999 not found"));
        assertTrue(!AppRun.screen(page).contains("CK9001"));
    }

    @Test
    public void reprintLoadsTheScannedOrdersWaybillAndReceiver() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_order_reprint");
        scan("YT0001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getTrade", seen);
        assertEquals("YT0001", args.getString(0));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("T5001"));
        assertTrue(shown, shown.contains("Wang Fang"));
        assertTrue(shown, shown.contains("Express One"));
    }

    @Test
    public void batchPickAsksForTheZoneThenFetchesThePickOrderIntoThePickPage() throws Exception {
        ErpStubServer erp = AppRun.standIns();
        Activity page = open("sales_pick_pick");
        AppRun.settle();
        scan("JH0001");
        Activity zones = AppRun.follow(page);
        assertTrue(zones.getClass().getName(), zones instanceof SelectZoneActivity_);
        AdapterView<?> list = zones.findViewById(R.id.zone_gv);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppRun.idle();
        assertTrue(zones.isFinishing());
        assertEquals(page, AppRun.returnResult(zones));

        scan("JH0001");
        JSONArray args = AppRun.answered("wms.stockout.Sales.fetchPickOrder", seen);
        assertEquals(1, args.getIntValue(0));
        assertEquals(1, args.getIntValue(1));
        assertEquals("JH0001", args.getString(2));
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SalesPickOnlyFragment));
        String shown = AppRun.screen(page);
        assertTrue(shown, shown.contains("A-01-01"));
    }
}
