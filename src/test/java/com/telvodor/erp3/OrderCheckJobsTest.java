package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.databinding.FragmentBoxCheckAddGoodsBinding;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import erpstub.ErpStubServer;

/** The check modes of 出库验货 (goods checked before shipping), from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderCheckJobsTest {

    private static final String SHIRT = "6901234567892"; // spec 101
    private static final String BAG = "6901234567908"; // spec 102

    @After
    public void settle() {
        AppRun.settle();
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

    private static JSONObject stockout(int id) throws Exception {
        return AppRun.standIns().data.getJSONArray("sales_stockouts").stream()
                .map(JSONObject.class::cast).filter(so -> so.getIntValue("stockout_id") == id).findFirst().get();
    }

    @Test
    public void boxCheckPacksTheScannedGoodsOfTheOrderIntoABox() throws Exception {
        Activity page = open("sales_stockout_box_check");
        scan("YT16601");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getBoxCheckOrder", seen);
        assertEquals("YT16601", args.getString(0));
        assertEquals(1, args.getIntValue(1));
        AppRun.until(() -> AppRun.page(page) instanceof BoxAddGoodsFragment);
        scan(SHIRT);
        scan(SHIRT);
        scan(BAG);
        FragmentBoxCheckAddGoodsBinding view = AppRun.binding(AppRun.page(page));
        assertEquals("3", view.currentCountText.getText().toString());
        seen = AppRun.standIns().calls.size();
        AppRun.tap(view.submitText);
        JSONArray pack = AppRun.answered("wms.stockout.Pack.createPack", seen);
        assertEquals(16601, pack.getJSONObject(0).getIntValue("stockout_id"));
        assertEquals(2, pack.getJSONArray(1).size());
        AppRun.answered("wms.stockout.Sales.queryBoxCheckOrder", seen);
        JSONArray boxes = stockout(16601).getJSONArray("boxes");
        assertEquals(1, boxes.size());
        int packed = 0;
        for (Object line : boxes.getJSONObject(0).getJSONArray("goods")) {
            packed += ((JSONObject) line).getIntValue("num");
        }
        assertEquals(3, packed);
        // the box is cleared for the next one
        assertEquals("0", view.currentCountText.getText().toString());
    }

    @Test
    public void boxCheckOfAnUnknownOrderShowsTheServersMessage() throws Exception {
        Activity page = open("sales_stockout_box_check");
        scan("YT16999");
        AppRun.answered("wms.stockout.Sales.getBoxCheckOrder", seen);
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("YT16999 not found"));
        assertTrue(!(AppRun.page(page) instanceof BoxAddGoodsFragment));
    }

    @Test
    public void waveCheckChecksEachOrderOfThePickListAndPrintsIt() throws Exception {
        open("sales_stockout_check_pick");
        scan("JH16501");
        assertEquals("JH16501", AppRun.answered("wms.stockout.Sales.getPickCheckOrder", seen).getString(0));
        scan(SHIRT);
        JSONArray find = AppRun.answered("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", seen);
        assertEquals(16501, find.getIntValue(0));
        assertEquals(SHIRT, find.getString(1));
        scan(SHIRT);
        JSONArray check = AppRun.answered("wms.stockout.Sales.submitCheckGoods", seen);
        assertEquals(16501, check.getJSONArray(0).getIntValue(0));
        assertEquals(101, check.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
        assertEquals(16501, AppRun.answered("system.Service.printTrades", seen).getJSONArray(2).getIntValue(0));
        assertTrue(stockout(16501).getBooleanValue("examined"));
        assertEquals(1, stockout(16501).getJSONArray("printed").size());

        scan(BAG);
        AppRun.answered("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", seen);
        scan(BAG);
        scan(BAG);
        check = AppRun.answered("wms.stockout.Sales.submitCheckGoods", seen);
        assertEquals(16502, check.getJSONArray(0).getIntValue(0));
        assertEquals(2, check.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        AppRun.answered("system.Service.printTrades", seen);
        assertTrue(stockout(16502).getBooleanValue("examined"));
        assertEquals("checked", AppRun.standIns().data.getJSONArray("sales_orders").stream().map(JSONObject.class::cast)
                .filter(t -> t.getIntValue("trade_id") == 16502).findFirst().get().getString("status"));
    }

    @Test
    public void normalCheckLoadsTheOrderAndSubmitsItWhenItsGoodsAreScanned() throws Exception {
        open("sales_stockout_check_normal");
        scan("YT16091");
        assertEquals("YT16091", AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen).getString(0));
        scan(SHIRT);
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        scan(SHIRT);
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        scan(BAG);
        JSONArray check = AppRun.answered("wms.stockout.Sales.batchExamine", seen);
        assertEquals(16091, check.getJSONArray(0).getIntValue(0));
        assertEquals(2, check.getJSONArray(1).size());
        assertTrue(stockout(16091).getBooleanValue("examined"));
        assertEquals(2, stockout(16091).getJSONArray("examined_goods").size());
        // the next order is asked for: the same order again is refused by the server
        scan("YT16091");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("already checked"));
    }
}
