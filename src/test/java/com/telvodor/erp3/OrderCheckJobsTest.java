/*
 * Robolectric tests that open each outbound goods-check page from user zhang's main menu and drive
 * it with barcodes through AppRun.scan, taps and dialog buttons. They assert on the requests
 * AppRun.standIns() recorded and on the data rows those requests changed. Before each action the
 * field seen takes the size of that call log and is handed to AppRun.answered as the point from
 * which to look for the named request. The helpers scan, confirm, enterSn and confirmSns set seen
 * themselves; plain taps set it by hand first. Server settings, employee rights and app config
 * changed by a test are undone in a finally block.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.databinding.ActivityCheckWeakSnDbBinding;
import com.telvodor.erp3.databinding.DialogCheckGoodsSettingBinding;
import com.telvodor.erp3.databinding.ItemCheckGoodsBdBinding;
import com.telvodor.erp3.databinding.FragmentBoxCheckAddGoodsBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.checkGoodsDialog.CheckGoodsSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn.CheckWeakSnVmActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.databinding.FragmentBoxCheckShowBoxBinding;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxFragment;
import com.telvodor.erp3.databinding.FragmentBatchCheckVmDbBinding;
import com.telvodor.erp3.databinding.FragmentNormalCheckVmBinding;
import com.telvodor.erp3.databinding.FragmentOneCaseCheckVmDbBinding;
import com.telvodor.erp3.databinding.FragmentPickCheckBinding;
import com.telvodor.erp3.databinding.FragmentQuantityCheckGoodsDbBinding;
import com.telvodor.erp3.databinding.FragmentQuickCheckVmBinding;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import erpstub.ErpStubServer;

/** The check modes of 出库验货 (goods checked before shipping), from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderCheckJobsTest {

    /**
     * The spec ids in these comments are the values the assertions below compare against: spec_id
     * 101 for the shirt in the wave check, 1691 and 1692 in the serial-number calls, and 1790 as
     * the registered package_spec_id.
     */
    private static final String SHIRT = "6901234567892"; // spec 101
    private static final String BAG = "6901234567908"; // spec 102
    private static final String PACKAGE = "6901234517905"; // a carton box, spec 1790
    private static final String POWER_BANK = "6901691000019"; // spec 1691, weak serial numbers

    /**
     * Runs after every test, passing or failing, so work the last step started ends before the
     * next test builds its pages.
     */
    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Opens a menu entry by its tag. The page's class name is the assertion message, so a wrong
     * landing page is named when the check fails.
     */
    private static Activity open(String tag) throws Exception {
        Activity page = AppRun.openMenu(AppRun.mainMenu("zhang"), tag);
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        AppRun.settle(); // the page's own first requests (pickers, packagers) end before the first scan
        return page;
    }

    /** The stand-in's calls before the last scan. */
    private int seen;

    /**
     * The count is taken before the scan, so the next AppRun.answered skips every earlier call,
     * including the page's start-up requests.
     */
    private void scan(String barcode) throws Exception {
        seen = AppRun.standIns().calls.size();
        AppRun.scan(barcode);
    }

    /** A long press on a row of the list, as a user gives one to a goods line. */
    private static void longPress(ViewGroup list, int row) {
        // performLongClick must report the press as handled. AppRun.idle then runs so whatever the
        // press opened is in place before the next step looks for it.
        assertTrue(pressable(list.getChildAt(row)).performLongClick());
        AppRun.idle();
    }

    /** The first view of a row that takes a long press. */
    private static View pressable(View view) {
        // Depth-first search: the view itself if it is long-clickable, otherwise each child in
        // order, taking the first hit. It returns null when no view in the tree qualifies, and
        // performLongClick in longPress then throws on that null.
        if (view.isLongClickable()) {
            return view;
        }
        // The instanceof test in the loop condition comes before the cast, so a leaf that is not
        // long-clickable ends its branch with zero iterations and no cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = pressable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The yes of the dialog the page shows last. */
    private void confirm() throws Exception {
        // The latest dialog can be an AndroidX AlertDialog or a platform android.app.AlertDialog.
        // They share no getButton, so the tap below casts to whichever it is.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // seen is set before the tap so the request the yes sends is the one found afterwards.
        seen = AppRun.standIns().calls.size();
        AppRun.tap(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The list lays out its rows on the screen, one of them showing {@code value}. */
    private static void showsRow(ViewGroup list, String value) {
        // The whole row list is the failure message, so a failing check prints what was laid out.
        // A row matches when its text contains value anywhere, not only when it equals it.
        List<String> rows = AppRun.shownRows(list);
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains(value)));
    }

    /**
     * Fetches the sales_stockouts row with this stockout_id from the server's data, so assertions
     * see the state the submitted requests left behind.
     */
    private static JSONObject stockout(int id) throws Exception {
        return AppRun.row("sales_stockouts", "stockout_id", id);
    }

    @Test
    public void boxCheckPacksTheScannedGoodsOfTheOrderIntoABox() throws Exception {
        Activity page = open("sales_stockout_box_check");
        scan("YT16601");
        JSONArray args = AppRun.answered("wms.stockout.Sales.getBoxCheckOrder", seen);
        assertEquals("YT16601", args.getString(0));
        // getBoxCheckOrder gets the scanned order number first and 1 second.
        assertEquals(1, args.getIntValue(1));
        // The page switches to BoxAddGoodsFragment only after the order's answer is handled, so
        // goods are scanned only once AppRun.until sees that fragment.
        AppRun.until(() -> AppRun.page(page) instanceof BoxAddGoodsFragment);
        scan(SHIRT);
        scan(SHIRT);
        scan(BAG);
        FragmentBoxCheckAddGoodsBinding view = AppRun.binding(AppRun.page(page));
        // Two shirt scans and one bag scan put 3 in the current box before submit.
        assertEquals("3", view.currentCountText.getText().toString());
        seen = AppRun.standIns().calls.size();
        AppRun.tap(view.submitText);
        JSONArray pack = AppRun.answered("wms.stockout.Pack.createPack", seen);
        assertEquals(16601, pack.getJSONObject(0).getIntValue("stockout_id"));
        // Two box lines for three scans: the repeated shirt scans become one line, and the stored
        // box's nums add up to 3, as the sum below shows.
        assertEquals(2, pack.getJSONArray(1).size());
        AppRun.answered("wms.stockout.Sales.queryBoxCheckOrder", seen);
        JSONArray boxes = stockout(16601).getJSONArray("boxes");
        assertEquals(1, boxes.size());
        // Summing num over the box's goods checks quantities as well as the line count.
        int packed = 0;
        for (Object line : boxes.getJSONObject(0).getJSONArray("goods")) {
            packed += ((JSONObject) line).getIntValue("num");
        }
        assertEquals(3, packed);
        // the box is cleared for the next one
        assertEquals("0", view.currentCountText.getText().toString());

        // the packed boxes: print their packing list, then check the boxed order
        seen = AppRun.standIns().calls.size();
        // seen is set before this tap because loadOrderOneText sends queryBoxCheckOrder before the
        // page moves to BoxCheckShowBoxFragment.
        AppRun.tap(view.loadOrderOneText);
        AppRun.answered("wms.stockout.Sales.queryBoxCheckOrder", seen);
        AppRun.until(() -> AppRun.page(page) instanceof BoxCheckShowBoxFragment);
        FragmentBoxCheckShowBoxBinding shown = AppRun.binding(AppRun.page(page));
        seen = AppRun.standIns().calls.size();
        AppRun.tap(shown.printerName);
        AppRun.answered("system.Service.getPrinterList", seen);
        // The printer list comes back as an AndroidX AlertDialog list. A click on item 0 picks the
        // first printer getPrinterList returned.
        ListView printers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        printers.performItemClick(printers.getAdapter().getView(0, null, printers), 0, 0);
        AppRun.idle();
        // Selecting all boxes makes printBoxList carry the one box packed above, so its second
        // argument has size 1 and the box's printed list gets one entry.
        shown.selectAllBox.setChecked(true);
        seen = AppRun.standIns().calls.size();
        AppRun.tap(shown.bottomBar);
        JSONArray print = AppRun.answered("system.Service.printBoxList", seen);
        assertEquals(1, print.getJSONArray(1).size());
        assertEquals(1, stockout(16601).getJSONArray("boxes").getJSONObject(0).getJSONArray("printed").size());
        seen = AppRun.standIns().calls.size();
        // totalCountText sends checkGoods with the order id inside the first argument, and the
        // server then marks stockout 16601 examined.
        AppRun.tap(shown.totalCountText);
        JSONArray check = AppRun.answered("wms.stockout.Sales.checkGoods", seen);
        assertEquals(16601, check.getJSONArray(0).getIntValue(0));
        assertTrue(stockout(16601).getBooleanValue("examined"));
    }

    @Test
    public void boxCheckOfGoodsNotInTheOrderOrBoxedAlreadyShowsTheAppsMessage() throws Exception {
        Activity page = open("sales_stockout_box_check");
        // Two goods are tried below: a barcode with no goods, and the shirt already boxed for this
        // order. Both give the same toast and leave the box empty.
        scan("YT16602"); // its one shirt is boxed already
        AppRun.answered("wms.stockout.Sales.getBoxCheckOrder", seen);
        AppRun.until(() -> AppRun.page(page) instanceof BoxAddGoodsFragment);
        scan("6900000000009"); // no goods of the data set
        assertEquals("6900000000009", AppRun.answered("wms.StockSpec.searchSmartGoods", seen).getString(1));
        assertEquals("No goods found", AppRun.toastText());
        // Clearing the toast keeps the next assertion from passing on the message left by the
        // unknown barcode.
        ShadowToast.reset();
        scan(SHIRT);
        assertEquals(SHIRT, AppRun.answered("wms.StockSpec.searchSmartGoods", seen).getString(1));
        assertEquals("No goods found", AppRun.toastText());
        // Neither scan adds to the box, so its count is still 0.
        assertEquals("0", AppRun.<FragmentBoxCheckAddGoodsBinding>binding(AppRun.page(page)).currentCountText.getText().toString());
    }

    @Test
    public void boxCheckOfAnUnknownOrderShowsTheServersMessage() throws Exception {
        Activity page = open("sales_stockout_box_check");
        scan("YT16999");
        AppRun.answered("wms.stockout.Sales.getBoxCheckOrder", seen);
        // String.valueOf turns a missing toast into the text "null", so the failure prints it
        // instead of throwing.
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("YT16999 not found"));
        // The order was refused, so the page never moves on to adding goods.
        assertTrue(!(AppRun.page(page) instanceof BoxAddGoodsFragment));
    }

    @Test
    public void waveCheckChecksEachOrderOfThePickListAndPrintsIt() throws Exception {
        open("sales_stockout_check_pick");
        scan("JH16501");
        assertEquals("JH16501", AppRun.answered("wms.stockout.Sales.getPickCheckOrder", seen).getString(0));
        scan(SHIRT);
        // The first SHIRT scan asks which order of pick list 16501 holds that goods, sending the
        // pick list id and the barcode.
        JSONArray find = AppRun.answered("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", seen);
        assertEquals(16501, find.getIntValue(0));
        assertEquals(SHIRT, find.getString(1));
        scan(SHIRT);
        // The second scan of the same goods submits order 16501 and prints it at once, which also
        // adds one entry to its printed list.
        JSONArray check = AppRun.answered("wms.stockout.Sales.submitCheckGoods", seen);
        assertEquals(16501, check.getJSONArray(0).getIntValue(0));
        assertEquals(101, check.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
        // printTrades carries the order ids as its third argument.
        assertEquals(16501, AppRun.answered("system.Service.printTrades", seen).getJSONArray(2).getIntValue(0));
        assertTrue(stockout(16501).getBooleanValue("examined"));
        assertEquals(1, stockout(16501).getJSONArray("printed").size());

        scan(BAG);
        AppRun.answered("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", seen);
        scan(BAG);
        scan(BAG);
        // Of the three BAG scans, the first locates order 16502 and the next two are counted, so
        // the submit carries num 2.
        check = AppRun.answered("wms.stockout.Sales.submitCheckGoods", seen);
        assertEquals(16502, check.getJSONArray(0).getIntValue(0));
        assertEquals(2, check.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        AppRun.answered("system.Service.printTrades", seen);
        assertTrue(stockout(16502).getBooleanValue("examined"));
        // The check also sets the matching sales_orders row, trade_id 16502, to status checked.
        assertEquals("checked", AppRun.standIns().data.getJSONArray("sales_orders").stream().map(JSONObject.class::cast)
                .filter(t -> t.getIntValue("trade_id") == 16502).findFirst().get().getString("status"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void normalCheckLoadsTheOrderAndSubmitsItWhenItsGoodsAreScanned() throws Exception {
        Activity page = open("sales_stockout_check_normal");
        scan("YT16091");
        assertEquals("YT16091", AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen).getString(0));
        assertEquals(2, AppRun.answered("setting.Employee.getSimpleAdapter", seen).getIntValue(0)); // the order's picker
        showsRow(AppRun.<FragmentNormalCheckVmBinding>binding(AppRun.page(page)).rvGoods, "Blue");
        scan(SHIRT);
        // Each goods scan is looked up with smartScanInEx. The bag is the last goods missing, so
        // its scan ends in batchExamine for the whole order.
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        scan(SHIRT);
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        scan(BAG);
        JSONArray check = AppRun.answered("wms.stockout.Sales.batchExamine", seen);
        assertEquals(16091, check.getJSONArray(0).getIntValue(0));
        assertEquals(2, check.getJSONArray(1).size());
        assertTrue(stockout(16091).getBooleanValue("examined"));
        assertEquals("Order success", AppRun.toastText());
        // examined_goods gets two entries, one for each of the order's goods lines.
        assertEquals(2, stockout(16091).getJSONArray("examined_goods").size());
        // the next order is asked for: the same order again is refused by the server
        scan("YT16091");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("already checked"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quantityCheckSubmitsTheOrderWhenTheTypedQuantityMatchesIt() throws Exception {
        Activity page = open("sales_stockout_check_num");
        scan("YT16111");
        assertEquals("YT16111", AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen).getString(0));
        FragmentQuantityCheckGoodsDbBinding view = AppRun.binding(AppRun.page(page));
        view.etGoodsScan.setText("3"); // 2 shirts and a bag
        seen = AppRun.standIns().calls.size();
        // btnBack sends the typed total. 3 equals the order's total, so examineGoods goes out with
        // the order's two goods lines.
        AppRun.tap(view.btnBack);
        JSONArray check = AppRun.answered("wms.stockout.Sales.examineGoods", seen);
        assertEquals(16111, check.getJSONArray(0).getIntValue(0));
        assertEquals(2, check.getJSONArray(1).size());
        assertTrue(stockout(16111).getBooleanValue("examined"));
        // After the submit the quantity field is emptied for the next order.
        assertEquals("", String.valueOf(view.etGoodsScan.getText()));

        // a quantity that doesn't match offers the order's goods list
        scan("YT16112");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        view.etGoodsScan.setText("1"); // a shirt and a bag
        AppRun.tap(view.btnBack);
        // A total that does not match sends nothing and shows this toast.
        assertEquals("Tip code need register", AppRun.toastText());
        // btnRegister lists the order's goods, so the rows can be pressed.
        AppRun.tap(view.btnRegister);
        showsRow(view.rvGoods, "Blue");
        // a long press on a goods line registers the order's goods as picked so far
        longPress(view.rvGoods, 0);
        seen = AppRun.standIns().calls.size();
        // btn_db2_positive confirms the dialog the long press opened. pickGoods then registers the
        // order's two goods lines as picked.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_db2_positive));
        JSONArray pick = AppRun.answered("wms.stockout.Sales.pickGoods", seen);
        assertEquals(16112, pick.getJSONArray(0).getIntValue(0));
        assertEquals(2, stockout(16112).getJSONArray("pick_registered").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickCheckSubmitsEachScannedOrderWhole() throws Exception {
        Activity page = open("sales_stockout_check_quick");
        // Both orders go through one open page, which shows the page takes the next order number
        // after a submit without being reopened.
        for (int order : new int[]{16101, 16131}) {
            scan("YT" + order);
            assertEquals("YT" + order, AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen).getString(0));
            // A single order-number scan is enough: submitStockout follows the load with no goods
            // scanned.
            JSONArray check = AppRun.answered("wms.stockout.Sales.submitStockout", seen);
            assertEquals(order, check.getJSONArray(0).getIntValue(0));
            assertEquals(2, check.getJSONArray(1).size());
            assertEquals(1, check.getIntValue(3)); // the waybill printed with the check
            assertTrue(stockout(order).getBooleanValue("examined"));
            assertEquals(1, stockout(order).getJSONArray("printed").size());
            assertEquals("Check successed", AppRun.toastText());
            // After the success toast, the goods list still shows the order just checked.
            showsRow(AppRun.<FragmentQuickCheckVmBinding>binding(AppRun.page(page)).rvGoods, "Blue");
        }
    }

    @Test
    public void singleItemCheckChecksAndPrintsAnOrderPerScannedGoodsThenClosesThePickList() throws Exception {
        Activity page = open("sales_stockout_check_single");
        scan("JH16150");
        JSONArray pick = AppRun.answered("wms.stockout.Sales.fetchSingleGoodsPickOrderForExamine", seen);
        // The pick list number is the second argument of fetchSingleGoodsPickOrderForExamine.
        assertEquals("JH16150", pick.getString(1));
        // the pick list's two orders, none checked yet
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("数量：2\n已验：0\n"));
        scan(SHIRT);
        assertEquals(SHIRT, AppRun.answered("wms.stockout.Base.scanGoodsInPickOrder", seen).getString(1));
        // scanGoodsInPickOrder finds the goods in the pick list, then
        // examineSingleGoodsInPickOrder checks the one order holding it. The shirt belongs to
        // order 16151, which is printed at once.
        JSONArray check = AppRun.answered("wms.stockout.Sales.examineSingleGoodsInPickOrder", seen);
        assertEquals(16150, check.getIntValue(0));
        assertEquals(101, check.getJSONObject(1).getIntValue("spec_id"));
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("数量：2\n已验：1\n"));
        assertTrue(stockout(16151).getBooleanValue("examined"));
        assertEquals(1, stockout(16151).getJSONArray("printed").size());
        scan(BAG);
        AppRun.answered("wms.stockout.Sales.examineSingleGoodsInPickOrder", seen);
        assertTrue(stockout(16152).getBooleanValue("examined"));
        // After the second and last order is checked, the page sends completeSingleGoodsExamine
        // for pick list 16150 without a further scan.
        assertEquals(16150, AppRun.answered("wms.stockout.Sales.completeSingleGoodsExamine", seen).getIntValue(0));
        assertTrue(AppRun.standIns().data.getJSONArray("sales_pick_orders").stream().map(JSONObject.class::cast)
                .filter(p -> p.getIntValue("pick_id") == 16150).findFirst().get().getBooleanValue("examine_completed"));
    }

    @Test
    public void normalCheckGivesUpTheOrdersCheckOrSubmitsTheGoodsCheckedSoFar() throws Exception {
        Activity page = open("sales_stockout_check_normal");
        FragmentNormalCheckVmBinding view = AppRun.binding(AppRun.page(page));
        scan("YT16092");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        scan(SHIRT);
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        // a long press on a goods line gives the order's check up
        longPress(view.rvGoods, 0);
        confirm();
        // confirm set seen before tapping yes, so giveUpExamine is looked up from that point. Its
        // first argument holds the order id.
        JSONArray giveUp = AppRun.answered("wms.stockout.Sales.giveUpExamine", seen);
        assertEquals(16092, giveUp.getJSONArray(0).getIntValue(0));
        assertEquals(2, stockout(16092).getJSONArray("examine_given_up").size());

        // the order's goods submitted as checked so far
        scan("YT16093");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        scan(SHIRT);
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        seen = AppRun.standIns().calls.size();
        // seen is set before the tap because tvFinish itself sends submitOrderGoods with only the
        // one shirt scanned.
        AppRun.tap(view.tvFinish);
        JSONArray submit = AppRun.answered("wms.stockout.Sales.submitOrderGoods", seen);
        // The order id is the first argument of submitOrderGoods, not an array of ids.
        assertEquals(16093, submit.getIntValue(0));
        assertEquals(2, stockout(16093).getJSONArray("goods_submitted").size());
    }

    @Test
    public void hotSellingBatchCheckMarksTheOrderDefectiveFromAGoodsLine() throws Exception {
        Activity page = open("sales_stockout_check_batch");
        scan("YT16123");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        longPress(AppRun.<FragmentBatchCheckVmDbBinding>binding(AppRun.page(page)).rvGoodsList, 0);
        confirm();
        JSONArray defect = AppRun.answered("wms.stockout.Sales.markDefect", seen);
        // markDefect takes an array of order ids as its first argument, here only the loaded
        // order.
        assertEquals("[16123]", defect.getJSONArray(0).toJSONString());
        assertEquals(2, stockout(16123).getJSONArray("defect_marked").size());
    }

    @Test
    public void basketCheckMarksTheOrderDefectiveFromAGoodsLine() throws Exception {
        Activity page = open("sales_stockout_check_one_case");
        scan("YT16142");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        longPress(AppRun.<FragmentOneCaseCheckVmDbBinding>binding(AppRun.page(page)).z, 0);
        confirm();
        // The basket page marks the defect through submitDefectGoods. Its first argument has the
        // same shape as markDefect's: an array with the order id.
        JSONArray defect = AppRun.answered("wms.stockout.Sales.submitDefectGoods", seen);
        assertEquals("[16142]", defect.getJSONArray(0).toJSONString());
        assertEquals(2, stockout(16142).getJSONArray("defect_marked").size());
    }

    @Test
    public void waveCheckRegistersAGoodsLineAsPickedKeepsTheProgressOrRegistersTheCheckedCounts() throws Exception {
        Activity page = open("sales_stockout_check_pick");
        scan("JH16503");
        AppRun.answered("wms.stockout.Sales.getPickCheckOrder", seen);
        scan(SHIRT);
        AppRun.answered("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", seen);
        FragmentPickCheckBinding view = AppRun.binding(AppRun.page(page));
        longPress(view.rvGoods, 0);
        confirm();
        // The long press on the goods line and the dialog's yes send submitPickGoods for pick list
        // 16503.
        assertEquals("[16503]", AppRun.answered("wms.stockout.Sales.submitPickGoods", seen).getJSONArray(0).toJSONString());
        assertEquals(2, stockout(16503).getJSONArray("pick_registered").size());

        // The more menu opens a dialog. Its right button sends submitPickCheckResult, which keeps
        // the check progress of the pick list.
        AppRun.tap(view.moreMenuText);
        seen = AppRun.standIns().calls.size();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right));
        assertEquals(16503, AppRun.answered("wms.stockout.Sales.submitPickCheckResult", seen).getIntValue(0));
        assertEquals(2, stockout(16503).getJSONArray("examine_progress").size());

        scan(SHIRT);
        AppRun.answered("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", seen);
        seen = AppRun.standIns().calls.size();
        // submitCheckedText sends the counts checked so far. The server keeps them under
        // pick_lack_registered.
        AppRun.tap(view.submitCheckedText);
        assertEquals(16503, AppRun.answered("wms.stockout.Sales.submitCheckedGoods", seen).getIntValue(0));
        assertEquals(2, stockout(16503).getJSONArray("pick_lack_registered").size());
    }

    @Test
    public void singleItemCheckPrintsAnOrderAgainAndChecksAnOrderOfTheWaitingList() throws Exception {
        Activity page = open("sales_stockout_check_single");
        scan("JH16153");
        AppRun.answered("wms.stockout.Sales.fetchSingleGoodsPickOrderForExamine", seen);
        scan(SHIRT);
        AppRun.answered("wms.stockout.Sales.examineSingleGoodsInPickOrder", seen);
        // the more menu (its button shows on the page): print the last orders again
        View more = page.findViewById(R.id.ib_pick_more);
        // The width and height go into the message so a button with no layout is named before it
        // is tapped.
        assertTrue(more.getWidth() + "x" + more.getHeight(), more.isShown() && more.getWidth() > 0 && more.getHeight() > 0);
        AppRun.tap(more);
        // The more button opens a PopupWindow. Robolectric's shadow of the application returns the
        // latest one, whose content holds tv_create_print_error.
        AppRun.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_create_print_error));
        // AppRun.follow gives the activity the page started, here the list of orders that can be
        // printed again.
        Activity reprint = AppRun.follow(page);
        ListView orders = reprint.findViewById(R.id.listView);
        String order = ((android.widget.TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.errorText)).getText().toString();
        assertTrue(order, order.contains("CK16153"));
        AppRun.tap(reprint.findViewById(R.id.checkAllBox));
        AppRun.tap(reprint.findViewById(R.id.confirmButton));
        // seen is set before the result goes back, because batchPrintByService is sent only when
        // the reprint screen's result reaches the page.
        seen = AppRun.standIns().calls.size();
        AppRun.returnResult(reprint);
        JSONArray print = AppRun.answered("system.Service.batchPrintByService", seen);
        assertEquals("[16153]", print.getJSONArray(2).toJSONString());
        // printed now has two entries: the print made at check time and this reprint.
        assertEquals(2, stockout(16153).getJSONArray("printed").size());

        // the more menu: the pick list's orders waiting, one checked from the list
        seen = AppRun.standIns().calls.size();
        AppRun.tap(page.findViewById(R.id.ib_pick_more));
        AppRun.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wait_check));
        Activity waiting = AppRun.follow(page);
        // Opening the waiting list asks for the detail of pick list 16153.
        assertEquals(16153, AppRun.answered("wms.stockout.Sales.getSingleExamineOrderDetail", seen).getIntValue(0));
        androidx.recyclerview.widget.RecyclerView list = waiting.findViewById(R.id.lit_7f0905ed);
        seen = AppRun.standIns().calls.size();
        AppRun.tap(list.getChildAt(0).findViewById(R.id.lit_7f090716));
        // The first waiting row's button checks order 16154. With both orders checked, the pick
        // list is completed at once.
        JSONArray check = AppRun.answered("wms.stockout.Sales.examineSingleGoodsPickOrder", seen);
        assertEquals("[16154]", check.getJSONArray(1).toJSONString());
        assertTrue(stockout(16154).getBooleanValue("examined"));
        assertEquals(16153, AppRun.answered("wms.stockout.Sales.completeSingleGoodsExamine", seen).getIntValue(0));
    }

    @Test
    public void checkSettingsListTheScalesAndKeepTheChosenOne() throws Exception {
        Activity page = open("sales_stockout_check_normal");
        AppRun.tap(page.findViewById(R.id.tv_fragment_setting_add));
        Activity settings = AppRun.follow(page);
        AppRun.answered("setting.EScale.all", seen);
        android.widget.Spinner scales = settings.findViewById(R.id.scaleLabel);
        // getItem(9) is the tenth entry, so selecting index 9 must send scale id 10 to EScale.get.
        assertEquals("Scale 10", String.valueOf(scales.getAdapter().getItem(9)));
        seen = AppRun.standIns().calls.size();
        scales.setSelection(9);
        AppRun.idle();
        assertEquals(10, AppRun.answered("setting.EScale.get", seen).getIntValue(0));
        // The chosen scale is cached under bluetooth_scale, and the cached value contains its
        // name.
        assertTrue(Erp3Application.getInstance().getStringCached("bluetooth_scale", "").contains("Scale 10"));
    }

    @Test
    public void batchCheckScaleChooserClosedWithoutAPickLetsGoOfItsReceiver() throws Exception {
        com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity main = AppRun.mainMenu("zhang");
        // The flag must be on before the page opens, so tapping tvStockoutState offers the scale
        // chooser. The finally turns it off for later tests.
        Erp3Application.getInstance().putConfig("batch_check_read_weight_from_scale", true);
        try {
            Activity page = AppRun.openMenu(main, "sales_stockout_check_batch");
            AppRun.tap(AppRun.<FragmentBatchCheckVmDbBinding>binding(AppRun.page(page)).tvStockoutState);
            ShadowDialog.getLatestDialog().cancel(); // back, no scale picked
            AppRun.idle();
            // Once the chooser is cancelled, none of the application's registered receivers may
            // still be a BluetoothReceiver.
            assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                    .noneMatch(r -> r.broadcastReceiver instanceof com.telvodor.erp3.utils.BluetoothReceiver));
        } finally {
            Erp3Application.getInstance().putConfig("batch_check_read_weight_from_scale", false);
        }
    }

    @Test
    public void checkSettingsKeepRegisteringThePackageAfterTheCheckOffWhileNoPackageIsRegistered() throws Exception {
        Activity page = open("sales_stockout_check_normal");
        AppRun.tap(page.findViewById(R.id.tv_fragment_setting_add));
        Activity settings = AppRun.follow(page);
        android.widget.CheckBox afterCheck = settings.findViewById(R.id.registerPackAfterCheck);
        try {
            AppRun.tap(afterCheck); // register package is off, so the box unchecks itself
            assertTrue(!afterCheck.isChecked());
            assertTrue(!Erp3Application.getInstance().getBoolean("setting_check_goods_register_pack_after_check", false));
        } finally {
            // The finally writes false even though the box unchecked itself, so a stored true
            // cannot leak into later tests.
            Erp3Application.getInstance().putConfig("setting_check_goods_register_pack_after_check", false);
        }
    }

    @Test
    public void withWaybillNumbersReusedTheChecksAskWhichOrdersShareTheScannedNumber() throws Exception {
        // The settings object under key 1 is edited in place, so every page opened in the loop
        // sees waybill-number reuse turned on.
        JSONObject settings = AppRun.standIns().data.getJSONObject("settings").getJSONObject("1");
        settings.put("stockout_reuse_logistics_no", "1");
        try {
            // Each row gives the menu tag, the waybill number scanned, and the request that page
            // sends to ask which orders share that number.
            String[][] pages = {{"sales_stockout_check_normal", "YT16092", "wms.stockout.Sales.checkLogisticsNo"},
                    {"sales_stockout_check_quick", "YT16132", "wms.stockout.Sales.fetchOrderList"},
                    {"sales_stockout_check_num", "YT16112", "wms.stockout.Sales.checkLogisticsNo"},
                    {"sales_stockout_check_batch", "YT16123", "wms.stockout.Sales.checkReusableLogistics"},
                    {"sales_stockout_check_one_case", "YT16142", "wms.stockout.Sales.checkReuseLogisticsNo"}};
            for (String[] check : pages) {
                // Each pass opens a fresh page from the main menu. The page tag alone picks the
                // lookup request expected.
                open(check[0]);
                scan(check[1]);
                assertEquals(check[1], AppRun.answered(check[2], seen).getString(0));
                // one order holds that number: the page loads it
                assertEquals(check[1], AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen).getString(0));
            }
        } finally {
            // Removing the key restores the data's default setting for the other tests.
            settings.remove("stockout_reuse_logistics_no");
        }
    }

    /**
     * The warehouse's universal barcode (万能条码, settings stockout_open_universal_barcode / stockout_universal_barcode): scanned
     * after the order, it confirms all the order's goods at once.
     */
    private static Activity openWithUniversalBarcode(String tag) throws Exception {
        // Both settings are removed as soon as open returns. The page has to read them while it
        // opens, and open settles its first requests before that.
        JSONObject settings = AppRun.standIns().data.getJSONObject("settings").getJSONObject("1");
        settings.put("stockout_open_universal_barcode", "1");
        settings.put("stockout_universal_barcode", "ALL16");
        try {
            return open(tag);
        } finally {
            settings.remove("stockout_open_universal_barcode");
            settings.remove("stockout_universal_barcode");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hotSellingBatchCheckChecksEveryOrderOfTheBatchTogether() throws Exception {
        Activity page = openWithUniversalBarcode("sales_stockout_check_batch");
        scan("YT16121");
        JSONArray load = AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        assertEquals("YT16121", load.getString(0));
        showsRow(AppRun.<FragmentBatchCheckVmDbBinding>binding(AppRun.page(page)).rvGoodsList, "Blue");
        // ALL16 is the universal barcode set by openWithUniversalBarcode. Scanned after the order,
        // it checks both orders of the batch, 16121 and 16122, in one batchExamine.
        scan("ALL16");
        JSONArray check = AppRun.answered("wms.stockout.Sales.batchExamine", seen);
        assertEquals("[16121,16122]", check.getJSONArray(0).toJSONString());
        assertEquals(4, check.getJSONArray(1).size()); // two goods of each order
        assertTrue(stockout(16121).getBooleanValue("examined"));
        assertTrue(stockout(16122).getBooleanValue("examined"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void basketCheckSubmitsTheBasketsOrder() throws Exception {
        Activity page = openWithUniversalBarcode("sales_stockout_check_one_case");
        scan("YT16141");
        assertEquals("YT16141", AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen).getString(0));
        showsRow(AppRun.<FragmentOneCaseCheckVmDbBinding>binding(AppRun.page(page)).z, "Blue");
        // In basket check the same barcode submits only the loaded order 16141, with its two goods
        // lines, through submitCheckGoods.
        scan("ALL16");
        JSONArray check = AppRun.answered("wms.stockout.Sales.submitCheckGoods", seen);
        assertEquals(16141, check.getJSONArray(0).getIntValue(0));
        assertEquals(2, check.getJSONArray(1).size());
        assertTrue(stockout(16141).getBooleanValue("examined"));
    }

    @Test
    public void singleItemCheckWithPackagesRegisteredChecksEachOrderWhenItsPackageIsScanned() throws Exception {
        Activity page = open("sales_stockout_check_single");
        // the page's settings: register the package of each order
        AppRun.tap(page.findViewById(R.id.image_left));
        // AppRun.fragment finds the CheckGoodsSettingDialog the tap on image_left showed, and its
        // binding gives the check boxes.
        DialogCheckGoodsSettingBinding settings = AppRun.binding(AppRun.fragment(page, CheckGoodsSettingDialog.class));
        AppRun.tap(settings.checkBox2);
        assertEquals("register package", settings.checkBox2.getText().toString());
        AppRun.tap(settings.confirmButton);
        try {
            // Scans wait until the settings dialog has closed, so they reach the page and not the
            // dialog.
            AppRun.until(() -> !AppRun.showing(page, CheckGoodsSettingDialog.class));
            scan("JH16155");
            AppRun.answered("wms.stockout.Sales.fetchSingleGoodsPickOrderForExamine", seen);
            String[] goods = {SHIRT, BAG};
            // Each pass scans a goods, which matches an order of pick list 16155, then the carton.
            // i = 0 checks order 16155 with the shirt, and i = 1 checks 16156 with the bag. Both
            // register package spec 1790, and the checked count rises to i + 1.
            for (int i = 0; i < 2; i++) {
                scan(goods[i]);
                JSONArray match = AppRun.answered("wms.stockout.Sales.matchAndFetchSingleGoodsInPickOrder", seen);
                assertEquals(16155, match.getIntValue(0));
                assertEquals(goods[i], match.getJSONObject(1).getString("barcode"));
                scan(PACKAGE);
                // The carton barcode is resolved with getPackage before the order is checked and
                // registered with it.
                assertEquals(PACKAGE, AppRun.answered("goods.Barcode.getPackage", seen).getString(0));
                JSONArray check = AppRun.answered("wms.stockout.Sales.examineAndRegisterSingleGoodsInPickOrder", seen);
                assertEquals("[" + (16155 + i) + "]", check.getJSONArray(1).toJSONString());
                assertEquals(1790, check.getIntValue(2));
                assertTrue(stockout(16155 + i).getBooleanValue("examined"));
                assertEquals(1790, stockout(16155 + i).getIntValue("package_spec_id"));
                assertTrue(AppRun.screen(page), AppRun.screen(page).contains("数量：2\n已验：" + (i + 1) + "\n"));
            }
            assertEquals(16155, AppRun.answered("wms.stockout.Sales.completeSingleGoodsExamine", seen).getIntValue(0));
        } finally {
            // The dialog's choice is kept in app config under this key, so the finally turns it
            // off for later tests.
            Erp3Application.getInstance().putConfig("setting_check_goods_register_package", false);
        }
    }

    @Test
    public void quickCheckScanningOnceChecksTheWholeOrderOfEachScannedNumber() throws Exception {
        Activity page = open("sales_stockout_check_quick");
        // btn_right opens the page's settings screen, where scanOnceFlagCheck turns scan-once on.
        AppRun.tap(page.findViewById(R.id.btn_right));
        Activity settings = AppRun.follow(page);
        AppRun.tap(settings.findViewById(R.id.scanOnceFlagCheck));
        try {
            // The settings only reach the page when the screen's result is returned, before any
            // order is scanned.
            AppRun.returnResult(settings);
            for (int order : new int[]{16102, 16103}) {
                scan("YT" + order);
                assertEquals("YT" + order, AppRun.answered("wms.stockout.Sales.fetchCheckInfo", seen).getString(0));
                JSONArray check = AppRun.answered("wms.stockout.Sales.submitStockout", seen);
                assertEquals("[" + order + "]", check.getJSONArray(0).toJSONString());
                // Order 16102 is submitted with two goods lines and 16103 with one.
                assertEquals(order == 16102 ? 2 : 1, check.getJSONArray(1).size());
                assertTrue(stockout(order).getBooleanValue("examined"));
            }
            // an order checked already: the server's message
            scan("YT16103");
            AppRun.answered("wms.stockout.Sales.fetchCheckInfo", seen);
            assertTrue(String.valueOf(AppRun.toastText()), String.valueOf(AppRun.toastText()).contains("already checked"));
        } finally {
            Erp3Application.getInstance().putConfig("setting_check_scan_once", false);
        }
    }

    @Test
    public void waveCheckOfAnInterceptedOrderClearsTheInterceptionAndPrintsItsWaybill() throws Exception {
        // The clear right is granted only while the page opens and is removed before any scan, so
        // the page must read zhang's rights at opening.
        JSONArray rights = AppRun.row("employees", "account", "zhang").getJSONArray("rights");
        rights.add("pda_sales_clear_block");
        try {
            open("sales_stockout_check_pick");
        } finally {
            rights.remove("pda_sales_clear_block");
        }
        scan("JH16505");
        AppRun.answered("wms.stockout.Sales.getPickCheckOrder", seen);
        scan(SHIRT);
        AppRun.answered("wms.stockout.Sales.findTradeAndDetaiInPickOrderByGoods", seen);
        scan(SHIRT);
        AppRun.answered("wms.stockout.Sales.submitCheckGoods", seen);
        assertEquals("[16505]", AppRun.answered("system.Service.printTrades", seen).getJSONArray(2).toJSONString());
        assertTrue(stockout(16505).getBooleanValue("examined"));
        // The waybill print failed for this order, so printed is still null after the check even
        // though printTrades was sent.
        assertEquals(null, stockout(16505).getJSONArray("printed"));
        // the print failures: the intercepted order, its interception cleared, then printed again
        android.app.Dialog failed = ShadowDialog.getLatestDialog();
        ListView orders = failed.findViewById(R.id.failedLst);
        View row = orders.getChildAt(0);
        android.widget.TextView message = row.findViewById(R.id.message_text);
        assertTrue(message.getText().toString(), message.getText().toString().contains("CK16505"));
        View clear = row.findViewById(R.id.clear_block_button);
        // The clear button shows on the failed row because zhang held pda_sales_clear_block when
        // the page opened.
        assertTrue(clear.isShown());
        seen = AppRun.standIns().calls.size();
        AppRun.tap(clear);
        assertEquals("[16505]", AppRun.answered("wms.stockout.Sales.clearBlockForPDA", seen).getJSONArray(0).toJSONString());
        // After clearBlockForPDA the order's block value is 0.
        assertEquals(0, stockout(16505).getIntValue("block"));
        // Waits until the failed row's message text changes to the clearing result before choosing
        // the order for a new print.
        AppRun.until(() -> ((android.widget.TextView) orders.getChildAt(0).findViewById(R.id.message_text)).getText().toString().contains("解除拦截成功"));
        AppRun.tap(failed.findViewById(R.id.check_box_print));
        seen = AppRun.standIns().calls.size();
        // btn_print prints the checked failures again. This time printTrades succeeds and printed
        // gets its first entry.
        AppRun.tap(failed.findViewById(R.id.btn_print));
        assertEquals("[16505]", AppRun.answered("system.Service.printTrades", seen).getJSONArray(2).toJSONString());
        assertEquals(1, stockout(16505).getJSONArray("printed").size());
    }

    /** The binding of a screen the page opened. */
    @SuppressWarnings("unchecked")
    private static <T> T screenBinding(Activity screen) throws ReflectiveOperationException {
        // Reads the private binding field declared on BaseVMActivity by reflection. The cast is
        // unchecked, so a wrong T fails only where the value is used.
        java.lang.reflect.Field field = BaseVMActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(screen);
    }

    /** A serial number typed into the serial-number screen, taken with its add. */
    private void enterSn(ActivityCheckWeakSnDbBinding sn, String text) throws Exception {
        // seen is taken after the text is set and before the add tap, so the check request sent by
        // the add is the one found.
        sn.snInput.setText(text);
        seen = AppRun.standIns().calls.size();
        AppRun.tap(sn.leftButton);
    }

    /** The serial-number screen's confirm: its list goes back to the page, which submits the order once complete. */
    private void confirmSns(Activity screen, ActivityCheckWeakSnDbBinding sn) throws Exception {
        // The confirm must finish the screen. AppRun.returnResult then hands its serial numbers to
        // the page, which submits the order, so seen is set just before it.
        AppRun.tap(sn.rightButton);
        assertTrue(screen.isFinishing());
        seen = AppRun.standIns().calls.size();
        AppRun.returnResult(screen);
    }

    @Test
    public void normalCheckTakesTheWeakSerialNumbersEnteredForAGoodsAndSubmitsThemWithTheOrder() throws Exception {
        Activity page = open("sales_stockout_check_normal");
        scan("YT16191");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        scan(POWER_BANK);
        AppRun.answered("wms.StockSpec.smartScanInEx", seen);
        Activity screen = AppRun.follow(page);
        assertTrue(screen.getClass().getName(), screen instanceof CheckWeakSnVmActivity);
        ActivityCheckWeakSnDbBinding sn = screenBinding(screen);
        assertEquals("Power bank", sn.titleText.getText().toString());
        enterSn(sn, "WS16919999"); // not a serial number of that goods
        // checkWeakSn gets the typed number, the goods spec 1691 and the order 16191.
        assertEquals("[\"WS16919999\",1691,16191]", AppRun.answered("goods.GoodsSN.checkWeakSn", seen).toJSONString());
        assertEquals("Sn format incorrect", AppRun.toastText());
        // The rejected number is not counted, so the count stays 0.
        assertEquals("0", sn.messageText.getText().toString());
        for (String number : new String[]{"WS16910001", "WS16910002"}) {
            enterSn(sn, number);
            assertEquals(number, AppRun.answered("goods.GoodsSN.checkWeakSn", seen).getString(0));
        }
        assertEquals("2", sn.messageText.getText().toString());
        confirmSns(screen, sn);
        JSONArray check = AppRun.answered("wms.stockout.Sales.batchExamine", seen);
        assertEquals(16191, check.getJSONArray(0).getIntValue(0));
        // sn_list holds the numbers newest first: WS16910002, then WS16910001.
        assertEquals("[\"WS16910002\",\"WS16910001\"]", check.getJSONArray(1).getJSONObject(0).getJSONArray("sn_list").toJSONString());
        assertTrue(stockout(16191).getBooleanValue("examined"));
        assertEquals("Order success", AppRun.toastText());
    }

    @Test
    public void normalCheckWithTheMontageRuleTakesTheSerialNumbersOfABox() throws Exception {
        JSONObject settings = AppRun.standIns().data.getJSONObject("settings").getJSONObject("1");
        settings.put("open_strong_sn_montage_identify_rule", "1");
        Activity page;
        try {
            page = open("sales_stockout_check_normal");
        } finally {
            settings.remove("open_strong_sn_montage_identify_rule");
        }
        scan("YT16192");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        FragmentNormalCheckVmBinding view = AppRun.binding(AppRun.page(page));
        @SuppressWarnings("unchecked")
        View scanSn = ((BaseRVHolder<ItemCheckGoodsBdBinding>) view.rvGoods.findViewHolderForAdapterPosition(0)).getBinding().o;
        assertEquals("Scan sn", ((android.widget.TextView) scanSn).getText().toString());
        AppRun.tap(scanSn);
        Activity screen = AppRun.follow(page);
        ActivityCheckWeakSnDbBinding sn = screenBinding(screen);
        assertTrue(sn.positionSpinner.isShown());
        sn.positionSpinner.setSelection(2); // a box's code
        AppRun.idle();
        enterSn(sn, "BX16929"); // no box of that goods
        // The position picked in the spinner, 2, goes out as the last argument of getSnListByRule,
        // after the typed code.
        assertEquals("[1,1692,false,\"BX16929\",2]", AppRun.answered("goods.GoodsSN.getSnListByRule", seen).toJSONString());
        assertEquals("无可用sn码", AppRun.toastText());
        enterSn(sn, "BX16921");
        AppRun.answered("goods.GoodsSN.getSnListByRule", seen);
        // The one box code BX16921 adds two serial numbers at once, so the count reads 2.
        assertEquals("2", sn.messageText.getText().toString());
        confirmSns(screen, sn);
        JSONArray check = AppRun.answered("wms.stockout.Sales.batchExamine", seen);
        assertEquals("[\"SN16920002\",\"SN16920001\"]", check.getJSONArray(1).getJSONObject(0).getJSONArray("sn_list").toJSONString());
        assertTrue(stockout(16192).getBooleanValue("examined"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void normalCheckTakesTheStrongSerialNumbersScannedForAGoodsAndSubmitsThemWithTheOrder() throws Exception {
        Activity page = open("sales_stockout_check_normal");
        scan("YT16193");
        AppRun.answered("wms.stockout.Sales.getTradeAndDetailForExamine", seen);
        scan("SN16920011"); // a serial number of the order's speaker, held by the warehouse
        // A scanned serial number goes to smartScanInEx with 1, the number, 6 and the order 16193.
        assertEquals("[1,\"SN16920011\",6,16193]", AppRun.answered("wms.StockSpec.smartScanInEx", seen).toJSONString());
        FragmentNormalCheckVmBinding view = AppRun.binding(AppRun.page(page));
        @SuppressWarnings("unchecked")
        View scanSn = ((BaseRVHolder<ItemCheckGoodsBdBinding>) view.rvGoods.findViewHolderForAdapterPosition(0)).getBinding().o;
        AppRun.tap(scanSn);
        Activity screen = AppRun.follow(page);
        ActivityCheckWeakSnDbBinding sn = screenBinding(screen);
        // The serial number scanned on the page already counts, so the screen opens with 1.
        assertEquals("1", sn.messageText.getText().toString());
        enterSn(sn, "SN16929999"); // no serial number the warehouse holds
        // A number typed on the screen is checked with searchGoods using the same argument layout
        // as the page's smartScanInEx call.
        assertEquals("[1,\"SN16929999\",6,16193]", AppRun.answered("wms.StockSpec.searchGoods", seen).toJSONString());
        assertEquals("Sn not correct", AppRun.toastText());
        enterSn(sn, "SN16920012");
        AppRun.answered("wms.StockSpec.searchGoods", seen);
        assertEquals("2", sn.messageText.getText().toString());
        confirmSns(screen, sn);
        JSONArray check = AppRun.answered("wms.stockout.Sales.batchExamine", seen);
        assertEquals("[\"SN16920012\",\"SN16920011\"]", check.getJSONArray(1).getJSONObject(0).getJSONArray("sn_list").toJSONString());
        assertTrue(stockout(16193).getBooleanValue("examined"));
        // After the check, goods_sns ties both serial numbers to stockout 16193.
        assertEquals(16193, AppRun.row("goods_sns", "sn", "SN16920011").getIntValue("stockout_id"));
        assertEquals(16193, AppRun.row("goods_sns", "sn", "SN16920012").getIntValue("stockout_id"));
    }
}
