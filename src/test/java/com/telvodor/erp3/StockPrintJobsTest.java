/*
 * Robolectric cases log in as zhang, open print-handling pages of the stock module from the main
 * menu, and act as a user would, with scans, taps and typed text. Before acting, each case
 * snapshots erp.calls.size() and, where it checks them, the sizes of the pack_boxes and
 * printed_labels tables and of PrintPP_CPCL.PRINTED. Its assertions therefore look only at what
 * its own actions added. Results are checked as the JSON arguments of recorded server calls, the
 * rows the server data gained, and toast or screen text. The private helpers at the end reach list
 * dialogs, private binding fields and paired Bluetooth devices.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.databinding.FragmentBoxInfoRefreshDbBinding;
import com.telvodor.erp3.databinding.FragmentEmptyPrintDbBinding;
import com.telvodor.erp3.databinding.FragmentNewGoodsPackBoxBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print.NewPackBoxPrintFragment;
import com.telvodor.erp3.databinding.FragmentNewPackBoxReprintBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint.NewPackBoxReprintViewModel;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.databinding.FragmentStockTagPrintGoodsBinding;
import com.telvodor.erp3.databinding.FragmentBarcodeTagDbBinding;
import com.telvodor.erp3.databinding.FragmentNewPackBoxPrintBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeFragment;
import com.telvodor.erp3.databinding.FragmentBarcodeTagPrintDbBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_print_kind_type.SelectPrintKindFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position.StockTagPrintSelectPositionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.BarcodeTagVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintVmFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print.EmptyBoxPrintVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxFragment;
import android.widget.ListView;
import com.telvodor.erp3.api.dto.system.Printer;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsVmFragment;
import com.telvodor.erp3.databinding.FragmentRefreshBoxGoodsDbBinding;
import android.widget.Spinner;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyVmFragment;
import com.telvodor.erp3.databinding.DialogPurchaseOrderBinding;
import com.telvodor.erp3.databinding.FragmentGoodsPackBoxVmDbBinding;
import com.telvodor.erp3.databinding.DialogHistoryPrintBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.history_print_dialog.HistoryPrintDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import android.view.ViewGroup;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.GoodsPackBoxVmFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import erpstub.ErpStubServer;

/** Printing jobs of module_stock (menu 打印处理) from the main menu against the ERP stand-in: box codes and labels. */
@RunWith(RobolectricTestRunner.class)
public class StockPrintJobsTest {

    /**
     * The ErpStubServer the cases read: calls holds the requests made, as JSON objects with a
     * method key, and data holds the tables those requests grow.
     */
    private ErpStubServer erp;

    /**
     * Runs before every case, so erp is set before any test body reads erp.calls or erp.data.
     */
    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    /**
     * Runs after every case, a failing one included.
     */
    @After
    public void settle() {
        AppRun.settle();
        // Two hangtag cases set this JVM-wide system property. Clearing it here keeps it from
        // carrying over into the cases that run after them in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Looks up the pack_boxes row whose pack_no equals the given box code, so cases can read or
     * set its num and spec_id.
     */
    private JSONObject box(String packNo) {
        return AppRun.row("pack_boxes", "pack_no", packNo);
    }

    @Test
    public void boxUpdateCountsTheScannedGoodsIntoTheScannedBox() throws Exception {
        // Every case starts from the main menu of user zhang and opens its page through a menu
        // key, which returns the page's FragmentContainerActivity.
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_update");
        BoxInfoRefreshVmFragment fragment = AppRun.fragment(page, BoxInfoRefreshVmFragment.class);
        BoxInfoRefreshViewModel model = fragment.getViewModel();
        // Snapshot taken before the first scan. It is passed to answered so that only calls made
        // from here on are looked at.
        int calls = erp.calls.size();

        AppRun.scan("BX23001");
        assertEquals("[1,\"BX23001\"]", AppRun.answered("wms.StockSpec.queryBoxGoodsInfo", calls).toJSONString());
        // The pack info call must also have happened, though its arguments are not checked, before
        // the screen text is read.
        AppRun.answered("wms.GoodsPack.queryGoodsPackInfo", calls);
        FragmentBoxInfoRefreshDbBinding view = AppRun.binding(fragment);
        // The screen text is also the failure message, so a failed check prints what the page
        // showed.
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("箱码：BX23001"));
        // Right after the box scan, the count field holds 5.
        assertEquals("5", model.getStateValue().getInputUpdateNum());
        AppRun.scan("6902301000019");
        AppRun.answered("wms.StockSpec.querySpecsByBarcode", calls);
        // A second snapshot, so the lookup below finds the call of the second scan rather than the
        // first.
        int second = erp.calls.size();
        AppRun.scan("6902301000019");
        AppRun.answered("wms.StockSpec.querySpecsByBarcode", second);
        // Two scans of the same barcode took the count from 5 to 15, that is, 5 per scan in this
        // data.
        assertEquals("15", model.getStateValue().getInputUpdateNum());
        AppRun.tap(view.submitButton);

        // Submit sends 1, the box code, spec 2301, the new count 15, 2390 and 0. 2390 is the id
        // the other cases give Carton S.
        assertEquals("[1,\"BX23001\",2301,15,2390,0]", AppRun.answered("wms.GoodsSN.updateBoxGoodsNum", calls).toJSONString());
        // The server's row for the box now holds the submitted count 15.
        assertEquals(15, box("BX23001").getIntValue("num"));
        // After the submit the scanned-box flag is false again, and the success toast follows.
        assertFalse(model.getStateValue().isScannedBoxBarCode());
        assertEquals("Change success", AppRun.toastText());
    }

    @Test
    public void boxUpdateShowsTheServersMessageForAnUnknownBoxCode() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.openMenu(main, "query_service_print_deal_update");
        int calls = erp.calls.size();

        AppRun.scan("BX23999");
        AppRun.answered("wms.StockSpec.queryBoxGoodsInfo", calls);
        // An unknown box code shows the server's message text as the toast, unchanged.
        assertEquals("箱码不存在: BX23999", AppRun.toastText());
    }

    @Test
    public void boxUpdateFillsAnEmptyBoxWithTheScannedGoodsCountedOnTheRepackPage() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application.getInstance().putConfig("pack_box_warehouse_id", 1); // the warehouse chosen on an earlier visit
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_update");
        int calls = erp.calls.size();

        AppRun.scan("BX23003"); // an empty box: the next scan names its goods
        assertEquals("[1,\"BX23003\"]", AppRun.answered("wms.StockSpec.queryBoxGoodsInfo", calls).toJSONString());
        AppRun.scan("6902302000018");
        AppRun.answered("wms.GoodsPack.queryGoodsPackInfo", calls);
        // For an empty box, the goods scan opens the repack page instead of counting on the box
        // page. The case waits for that page before reading its fields.
        AppRun.until(() -> AppRun.shows(page, RefreshBoxGoodsVmFragment.class));
        AppRun.answered("wms.GoodsPack.getGoodsPackInfo", calls);
        FragmentRefreshBoxGoodsDbBinding repack = AppRun.binding(AppRun.fragment(page, RefreshBoxGoodsVmFragment.class));
        // Each goods scan on the repack page gets its own snapshot, so every barcode lookup
        // checked belongs to that scan.
        int seen = erp.calls.size();
        AppRun.scan("6902302000018");
        AppRun.answered("setting.GoodsSpec.queryGoodsByBarcode", seen);
        seen = erp.calls.size();
        AppRun.scan("6902302000018");
        AppRun.answered("setting.GoodsSpec.queryGoodsByBarcode", seen);
        // Two scans on the repack page put 2 in its count field.
        AppRun.until(() -> "2".equals(repack.tvBarcodeText.getText().toString()));
        // Taken before the confirm, so the box lookup made when the box page returns is told apart
        // from the first one.
        seen = erp.calls.size();
        AppRun.tap(repack.mbtnEnsureBtn);

        // The repack sends 1, the box code, the scanned goods' spec 2302, the count 2 and two
        // zeros. Unlike the box page update, the material sent here is 0.
        assertEquals("[1,\"BX23003\",2302,2,0,0]", AppRun.answered("wms.GoodsPack.refreshBoxGoods", calls).toJSONString());
        // The box that was empty now carries the scanned goods and the count.
        assertEquals(2302, box("BX23003").getIntValue("spec_id"));
        assertEquals(2, box("BX23003").getIntValue("num"));
        assertEquals("Repack success", AppRun.toastText());
        AppRun.until(() -> AppRun.shows(page, BoxInfoRefreshVmFragment.class));
        assertEquals("[1,\"BX23003\"]", AppRun.answered("wms.StockSpec.queryBoxGoodsInfo", seen).toJSONString()); // the box shown again
    }

    @Test
    public void boxUpdateRepackCountsOneWhenTheCountFieldWasCleared() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application.getInstance().putConfig("pack_box_warehouse_id", 1);
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_update");
        box("BX23003").put("spec_id", 0); // empty again, whatever an earlier case filled it with
        box("BX23003").put("num", 0);
        int calls = erp.calls.size();

        AppRun.scan("BX23003");
        AppRun.answered("wms.StockSpec.queryBoxGoodsInfo", calls);
        AppRun.scan("6902302000018");
        // Here no pack info call is checked between the scan and the wait; the repack page is
        // waited for first.
        AppRun.until(() -> AppRun.shows(page, RefreshBoxGoodsVmFragment.class));
        AppRun.answered("wms.GoodsPack.getGoodsPackInfo", calls);
        FragmentRefreshBoxGoodsDbBinding repack = AppRun.binding(AppRun.fragment(page, RefreshBoxGoodsVmFragment.class));
        repack.tvBarcodeText.setText(""); // the user deletes the count before scanning
        int seen = erp.calls.size();
        AppRun.scan("6902302000018");
        AppRun.answered("setting.GoodsSpec.queryGoodsByBarcode", seen);
        // With the count field blank, one scan shows 1: the blank is counted up from zero.
        AppRun.until(() -> "1".equals(repack.tvBarcodeText.getText().toString()));
    }

    @Test
    public void emptyBoxesCreatesTheEnteredNumberOfBoxCodesOfTheChosenBoxAndPrintsThemOnTheChosenPrinter() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_empty");
        FragmentEmptyPrintDbBinding view = AppRun.binding(AppRun.fragment(page, EmptyBoxPrintVmFragment.class));
        // Table sizes are taken before the taps, so the checks below test growth by exactly the
        // new boxes and labels, whatever earlier cases added.
        int boxes = erp.data.getJSONArray("pack_boxes").size();
        int labels = erp.data.getJSONArray("printed_labels").size();
        int calls = erp.calls.size();

        // Tapping the material row loads every pack box material and opens the material list,
        // where choose taps Carton L.
        AppRun.tap(view.packBoxText);
        AppRun.answered("goods.Goods.allPackBox", calls);
        choose(page, "Carton L");
        view = AppRun.binding(AppRun.fragment(page, EmptyBoxPrintVmFragment.class)); // the page's view is made again on the way back
        assertEquals("Carton L", view.packBoxText.getText().toString());
        AppRun.tap(view.printServiceText);
        AppRun.answered("system.Service.getPrinterList", calls);
        // The printer list is the latest AlertDialog shown. The id of its first entry is kept for
        // the createEmptyBoxes check.
        ListView printers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Integer printer = ((Printer) printers.getAdapter().getItem(0)).getId();
        // The click goes through the adapter's own view of entry 0. Idling after it lets the
        // choice be handled before the count is typed.
        printers.performItemClick(printers.getAdapter().getView(0, null, printers), 0, 0);
        AppRun.idle();
        // The number of box codes to create.
        view.inputEdit.setText("2");
        AppRun.tap(view.confirmButton);

        // The arguments are 1, two zeros, Carton L's id 2391, 0, an empty string, the count 2 and
        // the chosen printer's id.
        assertEquals("[1,0,0,2391,0,\"\",2," + printer + "]", AppRun.answered("wms.StockSpec.createEmptyBoxes", calls).toJSONString());
        assertEquals(boxes + 2, erp.data.getJSONArray("pack_boxes").size());
        // The last new row, at index boxes + 1, carries the material id 2391.
        assertEquals(2391, erp.data.getJSONArray("pack_boxes").getJSONObject(boxes + 1).getIntValue("box_id"));
        // One printed label per new box.
        assertEquals(labels + 2, erp.data.getJSONArray("printed_labels").size());
        // The count field is emptied after a successful create.
        assertEquals("", view.inputEdit.getText().toString());
    }

    @Test
    public void emptyBoxesPrintsTheNewBoxCodesOnTheBluetoothPrinter() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application app = Erp3Application.getInstance();
        // what the user chose on an earlier visit: Bluetooth printing on the paired label printer, box Carton S
        app.putConfig("pack_box_print_by_bluetooth", true);
        app.putConfig("pack_box_box_id", 2390);
        app.putConfig("pack_box_box_name", "Carton S");
        // Pairs the printer and stores its address in config, where the page can read it when it
        // opens.
        pairLabelPrinter("00:11:22:33:44:40");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_empty");
        EmptyBoxPrintVmFragment fragment = AppRun.fragment(page, EmptyBoxPrintVmFragment.class);
        // Waits until both the CPCL printer object and the print template are loaded, since the
        // Bluetooth print path uses both.
        AppRun.until(() -> fragment.getViewModel().getStateValue().getPrintPPCPcl() != null && fragment.getViewModel().getStateValue().getPrintTemplateBody() != null);
        FragmentEmptyPrintDbBinding view = AppRun.binding(fragment);
        int boxes = erp.data.getJSONArray("pack_boxes").size();
        // PRINTED is a static list that keeps labels across cases, so its size is recorded first.
        int printed = com.qr.print.PrintPP_CPCL.PRINTED.size();
        int calls = erp.calls.size();
        view.inputEdit.setText("2");
        AppRun.tap(view.confirmButton);

        // With Bluetooth printing the last argument is null rather than a server printer id. The
        // material is Carton S's 2390, taken from config.
        assertEquals("[1,0,0,2390,0,\"\",2,null]", AppRun.answered("wms.StockSpec.createEmptyBoxes", calls).toJSONString());
        // The two new rows sit at indexes boxes and boxes + 1; this is the first one's code.
        String first = erp.data.getJSONArray("pack_boxes").getJSONObject(boxes).getString("pack_no");
        // Print data is then fetched for exactly the two new codes, in the order the rows were
        // added.
        assertEquals("[1,[\"" + first + "\",\"" + erp.data.getJSONArray("pack_boxes").getJSONObject(boxes + 1).getString("pack_no") + "\"]]",
                AppRun.answered("wms.StockSpec.getBoxPrintData", calls).toJSONString());
        // One CPCL label per new box, so PRINTED grows by 2.
        AppRun.until(() -> com.qr.print.PrintPP_CPCL.PRINTED.size() == printed + 2);
        // The first label printed names the first new box.
        assertTrue(com.qr.print.PrintPP_CPCL.PRINTED.get(printed), com.qr.print.PrintPP_CPCL.PRINTED.get(printed).contains("Box: " + first));
    }

    /** The label printer paired with the handheld and used the last time (Bluetooth, the config's address). */
    private static void pairLabelPrinter(String mac) {
        // The default adapter is switched on through its Robolectric shadow before the device is
        // made.
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        org.robolectric.Shadows.shadowOf(adapter).setEnabled(true);
        // getRemoteDevice returns the device for this address, which the shadow then marks as
        // bonded.
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(mac);
        org.robolectric.Shadows.shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        // The one UUID set is the standard Bluetooth Serial Port Profile UUID.
        org.robolectric.Shadows.shadowOf(device).setUuids(new android.os.ParcelUuid[]{android.os.ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        // Each call overwrites this config. When it is called twice, the last address is the one
        // stored.
        Erp3Application.getInstance().putConfig("pack_box_bluetooth_addr", mac);
    }

    /**
     * Robolectric runs this case with a screen configuration 360dp wide and 640dp high.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void packAndPrintPacksTheScannedGoodsIntoTheEnteredBoxesAndPrintsTheirCodes() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application app = Erp3Application.getInstance();
        // what the user chose on an earlier visit: warehouse, zone and cloud printer
        app.putConfig("pack_box_warehouse_id", 1);
        app.putConfig("pack_box_zone_id", 1);
        app.putConfig("pack_box_zone_NO", "A");
        // Printer id 1801 and its name, which the submit sends as the printer.
        app.putConfig("pack_box_service_printer", 1801);
        app.putConfig("pack_box_service_printer_name", "Box label printer");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_create");
        int boxes = erp.data.getJSONArray("pack_boxes").size();
        int labels = erp.data.getJSONArray("printed_labels").size();
        int calls = erp.calls.size();

        // The material is chosen before the goods scan, so the stall lookup below already carries
        // its id 2390.
        chooseBoxMaterial(page, "Carton S");
        AppRun.scan("6902301000019");
        // The stall lookup sends the scanned barcode, warehouse 1, zone 1 from config and material
        // 2390.
        assertEquals("[\"6902301000019\",1,1,2390]", AppRun.answered("wms.StockShelve.getStall", calls).toJSONString());
        AppRun.answered("system.Service.getPrinterList", calls);
        FragmentNewGoodsPackBoxBinding view = AppRun.binding(AppRun.fragment(page, NewGoodsPackBoxFragment.class));
        // The pack number field fills to 10 by itself after the scan. Carton L later gives 20.
        assertEquals("10", view.etPack.getText().toString());
        view.etBox.setText("2");
        AppRun.tap(view.btnSubmitPrint);

        // Submit sends 1, spec 2301, pack number 10, material 2390, 0, an empty string, the box
        // count 2 and printer 1801.
        assertEquals("[1,2301,10,2390,0,\"\",2,1801]", AppRun.answered("wms.GoodsPack.submitPackBox", calls).toJSONString());
        assertEquals(boxes + 2, erp.data.getJSONArray("pack_boxes").size());
        // The second new row, at boxes + 1, holds the packed goods.
        JSONObject packed = erp.data.getJSONArray("pack_boxes").getJSONObject(boxes + 1);
        assertEquals(2301, packed.getIntValue("spec_id"));
        assertEquals(10, packed.getIntValue("num"));
        // Each new box gets one printed label.
        assertEquals(labels + 2, erp.data.getJSONArray("printed_labels").size());
        assertEquals("Submit success", AppRun.toastText());

        // the goods' box codes printed again, from the page's list of them
        int seen = erp.calls.size();
        // Asks for every box code of the goods' spec 2301.
        AppRun.tap(view.btnLoadPackNos);
        assertEquals("[1,2301]", AppRun.answered("wms.GoodsPack.getGoodsPackNos", seen).toJSONString());
        Dialog codes = ShadowDialog.getLatestDialog();
        // The code dialog shows one row per pack_boxes row with spec 2301. That count includes
        // boxes from earlier cases as well as the two just packed.
        int shirtBoxes = ((ListView) codes.findViewById(R.id.lv)).getCount();
        assertEquals(erp.data.getJSONArray("pack_boxes").stream().filter(b -> ((JSONObject) b).getIntValue("spec_id") == 2301).count(), shirtBoxes);
        AppRun.tap(codes.findViewById(R.id.btn_confirm)); // every code is checked
        JSONArray reprint = AppRun.answered("system.Service.printPackNos", seen);
        // The reprint goes to printer 1801, with one entry per listed code.
        assertEquals(1801, reprint.getIntValue(0));
        assertEquals(shirtBoxes, reprint.getJSONArray(1).size());
        // Labels grew by 2 for the packing plus one per reprinted code.
        assertEquals(labels + 2 + shirtBoxes, erp.data.getJSONArray("printed_labels").size());

        // another box material for the next boxes: its capacity is the pack number
        seen = erp.calls.size();
        // Tapping the material name opens the material list again. Choosing Carton L then reloads
        // the pack info.
        AppRun.tap(view.tvPackBox);
        choose(page, "Carton L");
        // The reload sends spec 2301, warehouse 1, zone 1 and the new material 2391.
        assertEquals("[2301,1,1,2391]", AppRun.answered("wms.GoodsPack.getGoodsPackInfo", seen).toJSONString());
        FragmentNewGoodsPackBoxBinding again = AppRun.binding(AppRun.fragment(page, NewGoodsPackBoxFragment.class));
        // Carton L's capacity of 20 replaces the 10 of Carton S.
        AppRun.until(() -> "20".equals(again.etPack.getText().toString()));
    }

    @Test
    public void packAndPrintPrintsTheNewBoxCodesOnTheBluetoothPrinter() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application app = Erp3Application.getInstance();
        // what the user chose on an earlier visit: warehouse, zone, Bluetooth printing on the paired label printer
        app.putConfig("pack_box_warehouse_id", 1);
        app.putConfig("pack_box_zone_id", 1);
        app.putConfig("pack_box_zone_NO", "A");
        // The paired printer's address goes into config the same way as in the empty-box case.
        pairLabelPrinter("00:11:22:33:44:38");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_create");
        int boxes = erp.data.getJSONArray("pack_boxes").size();
        int printed = com.qr.print.PrintPP_CPCL.PRINTED.size();
        int calls = erp.calls.size();

        FragmentNewPackBoxPrintBinding print = AppRun.binding(AppRun.fragment(page, NewPackBoxPrintFragment.class));
        AppRun.tap(print.mLayoutTwo); // the print type: Bluetooth
        AppRun.until(() -> AppRun.shows(page, NewSelectPrintTypeFragment.class));
        // mboundView1 is a private binding field reached through field; it is the Bluetooth entry
        // on the print type page.
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, NewSelectPrintTypeFragment.class)), "mboundView1"));
        // Choosing the type returns to the print page before the material is chosen.
        AppRun.until(() -> AppRun.shows(page, NewPackBoxPrintFragment.class));
        chooseBoxMaterial(page, "Carton S");
        AppRun.scan("6902301000019");
        AppRun.answered("wms.StockShelve.getStall", calls);
        NewGoodsPackBoxFragment pack = AppRun.fragment(page, NewGoodsPackBoxFragment.class);
        // As for empty boxes, both the printer object and the template must be loaded before the
        // submit.
        AppRun.until(() -> pack.getViewModel().getStateValue().getPrintPPCpcl() != null && pack.getViewModel().getStateValue().getPrintTemplateBody() != null);
        FragmentNewGoodsPackBoxBinding view = AppRun.binding(pack);
        view.etBox.setText("1");
        AppRun.tap(view.btnSubmitPrint);

        // Here the printer argument is null and the box count is 1.
        assertEquals("[1,2301,10,2390,0,\"\",1,null]", AppRun.answered("wms.GoodsPack.submitPackBox", calls).toJSONString());
        String code = erp.data.getJSONArray("pack_boxes").getJSONObject(boxes).getString("pack_no");
        // Print info is fetched for the single new code.
        assertEquals("[1,[\"" + code + "\"]]", AppRun.answered("wms.GoodsPack.getPackBoxPrintInfo", calls).toJSONString());
        AppRun.until(() -> com.qr.print.PrintPP_CPCL.PRINTED.size() == printed + 1);
        String label = com.qr.print.PrintPP_CPCL.PRINTED.get(printed);
        // The label names the box code, the goods and the pack number 10.
        assertTrue(label, label.contains("Box: " + code) && label.contains("Linen shirt") && label.contains("Num: 10"));
    }

    @Test
    public void reprintPrintsTheBoxCodesOfTheScannedBoxsGoodsAgain() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application app = Erp3Application.getInstance();
        // what the user chose on an earlier visit: the warehouse
        app.putConfig("pack_box_warehouse_id", 1);
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_reprint");
        NewPackBoxReprintFragment fragment = AppRun.fragment(page, NewPackBoxReprintFragment.class);
        FragmentNewPackBoxReprintBinding view = AppRun.binding(fragment);
        int labels = erp.data.getJSONArray("printed_labels").size();
        int calls = erp.calls.size();

        AppRun.tap(field(view, "secondPageTab")); // the box page
        AppRun.tap(view.printerNameText); // the cloud printer to print on
        assertEquals("[1,3]", AppRun.answered("system.Service.queryPrinters", calls).toJSONString());
        // choose matches each entry's toString exactly, so the entry shown as Box label printer is
        // picked.
        choose((AlertDialog) ShadowDialog.getLatestDialog(), "Box label printer");
        assertEquals("Box label printer", view.printerNameText.getText().toString());
        AppRun.scan("BX23002");
        // The scanned box is looked up with warehouse 1 from config.
        assertEquals("[1,\"BX23002\"]", AppRun.answered("wms.StockSpec.queryBoxGoods", calls).toJSONString());
        // Tapping print box asks for every box code of spec 2301, the goods in BX23002.
        AppRun.tap(view.printBoxText);
        assertEquals("[1,2301]", AppRun.answered("wms.GoodsPack.queryPackNosBySpec", calls).toJSONString());
        Dialog choose = ShadowDialog.getLatestDialog();
        // The expected codes in table order: every pack_boxes row with spec 2301, as the dialog
        // should list them.
        java.util.List<Object> codes = erp.data.getJSONArray("pack_boxes").stream().map(JSONObject.class::cast)
                .filter(b -> b.getIntValue("spec_id") == 2301).map(b -> b.get("pack_no")).collect(java.util.stream.Collectors.toList());
        assertEquals(codes.size(), ((ListView) choose.findViewById(R.id.lit_7f090456)).getCount());
        // Confirms the dialog with the codes as listed.
        AppRun.tap(choose.findViewById(R.id.lit_7f0900b7));

        // The label request sends printer 1801, the codes in table order, and 1.
        assertEquals("[1801," + com.alibaba.fastjson.JSON.toJSONString(codes) + ",1]", AppRun.answered("system.Service.printPackBoxLabels", calls).toJSONString());
        assertEquals(labels + codes.size(), erp.data.getJSONArray("printed_labels").size());
        // Labels are recorded in the order of the codes sent, which puts BX23002 second.
        assertEquals("BX23002", erp.data.getJSONArray("printed_labels").getJSONObject(labels + 1).getString("pack_no"));
        assertEquals("Send information success", AppRun.toastText());
    }

    @Test
    public void reprintAsksForAPrinterWhenNoServerPrinterWasChosenYet() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        // what the user chose on an earlier visit: the warehouse, but no printer
        Erp3Application.getInstance().putConfig("pack_box_warehouse_id", 1);
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_reprint");
        NewPackBoxReprintFragment fragment = AppRun.fragment(page, NewPackBoxReprintFragment.class);
        FragmentNewPackBoxReprintBinding view = AppRun.binding(fragment);
        int calls = erp.calls.size();

        AppRun.tap(field(view, "secondPageTab")); // the box page
        AppRun.scan("BX23002");
        assertEquals("[1,\"BX23002\"]", AppRun.answered("wms.StockSpec.queryBoxGoods", calls).toJSONString());
        AppRun.tap(view.printBoxText);

        // With no printer chosen, tapping print box only shows this toast.
        assertEquals("Choose printer", AppRun.toastText());
        // No box code lookup was made after the snapshot, so the missing printer stops the flow
        // before the server is asked.
        assertFalse(erp.calls.stream().skip(calls).anyMatch(c -> "wms.GoodsPack.queryPackNosBySpec".equals(c.getString("method"))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hangTagsPrintsATagPerScanOfEachScannedGoods() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal"); // 打印处理: the print kinds
        // The kind list is the binding's private recyclerView field.
        RecyclerView kinds = (RecyclerView) field(AppRun.binding(AppRun.fragment(page, SelectPrintKindFragment.class)), "recyclerView");
        // Waits for all six kinds. Each shown row text ends in a newline, and hangtags sit at
        // index 4.
        AppRun.until(() -> AppRun.shownRows(kinds).size() == 6);
        assertEquals("Print hangtags\n", AppRun.shownRows(kinds).get(4));
        int labels = erp.data.getJSONArray("printed_labels").size();
        int calls = erp.calls.size();
        // Tapping the fifth child opens the hangtag search page.
        AppRun.tap(kinds.getChildAt(4));
        AppRun.until(() -> AppRun.shows(page, BarcodeTagVmFragment.class));

        FragmentBarcodeTagDbBinding search = AppRun.binding(AppRun.fragment(page, BarcodeTagVmFragment.class));
        AppRun.until(search.buttonAdd::hasOnClickListeners); // the page is bound
        AppRun.tap(search.buttonAdd); // goods barcode mode: no order to look up
        AppRun.until(() -> AppRun.shows(page, BarcodeTagPrintVmFragment.class));
        BarcodeTagPrintVmFragment tagsPage = AppRun.fragment(page, BarcodeTagPrintVmFragment.class);
        BarcodeTagPrintViewModel tags = tagsPage.getViewModel();
        FragmentBarcodeTagPrintDbBinding tagsView = AppRun.binding(tagsPage);
        AppRun.until(tagsView.layoutRoot::hasOnClickListeners); // the page is bound
        AppRun.tap(tagsView.layoutRoot); // the printer row: the cloud printer to print on
        // Here the printer query sends 1 and 1, unlike the 1 and 3 of the reprint page.
        assertEquals("[1,1]", AppRun.answered("system.Service.queryPrinters", calls).toJSONString());
        choose((AlertDialog) ShadowDialog.getLatestDialog(), "Box label printer");
        // The chosen name shows on the printer row.
        assertEquals("Box label printer", tagsView.textViewSecond.getText().toString());
        AppRun.scan("6902301000019");
        // The first scan's lookup sends 1, the barcode, 6 and 0.
        assertEquals("[1,\"6902301000019\",6,0]", AppRun.answered("wms.StockSpec.queryGoodsByBarcode", calls).toJSONString());
        // A repeat scan of the same goods is not checked against the server; it adds to that
        // goods' count instead of adding a row.
        AppRun.scan("6902301000019");
        // Snapshot after the repeat scan, so the next lookup found is the third scan's.
        int second = erp.calls.size();
        AppRun.scan("6901234567892");
        AppRun.answered("wms.StockSpec.queryGoodsByBarcode", second);
        // Three scans of two different goods give two list entries.
        assertEquals(2, tags.getStateValue().getGoodsList().size());
        AppRun.tap(field(tagsView, "printButton"));
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        // The MessageDialog's ensure button confirms the print.
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));

        JSONArray args = AppRun.answered("system.Service.printBarcodeTags", calls);
        // The request goes to printer 1801, the id of Box label printer.
        assertEquals(1801, args.getIntValue(0));
        assertEquals(2, args.getJSONArray(1).size());
        assertEquals(2301, args.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
        // Spec 2301 was scanned twice, so it gets 2 prints; the other goods gets 1.
        assertEquals(2, args.getJSONArray(1).getJSONObject(0).getIntValue("print_count"));
        assertEquals(1, args.getJSONArray(1).getJSONObject(1).getIntValue("print_count"));
        assertEquals(labels + 2, erp.data.getJSONArray("printed_labels").size());
        // One printed_labels row per goods, the first with print_count 2.
        assertEquals(2, erp.data.getJSONArray("printed_labels").getJSONObject(labels).getIntValue("print_count"));
    }

    @Test
    public void hangTagsInTagModePrintsTheScannedGoodsOnTheChosenPrintService() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        // Opens the hangtag search page directly through its own menu key.
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_tag");
        FragmentBarcodeTagDbBinding search = AppRun.binding(AppRun.fragment(page, BarcodeTagVmFragment.class));
        int labels = erp.data.getJSONArray("printed_labels").size();
        int calls = erp.calls.size();
        AppRun.until(search.buttonAdd::hasOnClickListeners); // the page is bound
        AppRun.tap(field(search, "mboundView3")); // tags, not barcodes
        AppRun.tap(search.buttonAdd);
        AppRun.until(() -> AppRun.shows(page, BarcodeTagPrintVmFragment.class));
        BarcodeTagPrintVmFragment tagsPage = AppRun.fragment(page, BarcodeTagPrintVmFragment.class);
        FragmentBarcodeTagPrintDbBinding tagsView = AppRun.binding(tagsPage);
        AppRun.until(tagsView.layoutRoot::hasOnClickListeners); // the page is bound
        AppRun.tap(tagsView.layoutRoot); // the print service row
        // In tag mode the row lists print services, queried with 1 and 5, instead of printers.
        assertEquals("[1,5]", AppRun.answered("system.Service.queryPrintServices", calls).toJSONString());
        choose((AlertDialog) ShadowDialog.getLatestDialog(), "Box label printer");
        int seen = erp.calls.size();
        AppRun.scan("6902301000019");
        AppRun.answered("wms.StockSpec.queryGoodsByBarcode", seen);
        AppRun.scan("6902301000019"); // counted on the page
        AppRun.tap(field(tagsView, "printButton"));
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));

        JSONArray args = AppRun.answered("system.Service.printGoodsTags", calls);
        // printGoodsTags sends 1, the service name rather than an id, and the goods with a num per
        // spec.
        assertEquals(1, args.getIntValue(0));
        assertEquals("Box label printer", args.getString(1));
        assertEquals(1, args.getJSONArray(2).size());
        assertEquals(2301, args.getJSONArray(2).getJSONObject(0).getIntValue("spec_id"));
        // Two scans of the same goods give num 2 on one entry.
        assertEquals(2, args.getJSONArray(2).getJSONObject(0).getIntValue("num"));
        assertEquals(labels + 1, erp.data.getJSONArray("printed_labels").size());
        // The recorded label carries printer_id 1801, although the request named the service.
        assertEquals(1801, erp.data.getJSONArray("printed_labels").getJSONObject(labels).getIntValue("printer_id"));
        // After printing, the page returns to the search page.
        AppRun.until(() -> AppRun.shows(page, BarcodeTagVmFragment.class));
    }

    @Test
    public void hangTagsInTagModePrintOnThePrintServiceChosenOnAnEarlierVisit() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_tag");
        FragmentBarcodeTagDbBinding search = AppRun.binding(AppRun.fragment(page, BarcodeTagVmFragment.class));
        int calls = erp.calls.size();
        // Waits for the click listener, as in the case above, before tapping.
        AppRun.until(search.buttonAdd::hasOnClickListeners);
        AppRun.tap(field(search, "mboundView3")); // tags
        AppRun.tap(search.buttonAdd);
        AppRun.until(() -> AppRun.shows(page, BarcodeTagPrintVmFragment.class));
        FragmentBarcodeTagPrintDbBinding first = AppRun.binding(AppRun.fragment(page, BarcodeTagPrintVmFragment.class));
        AppRun.until(first.layoutRoot::hasOnClickListeners);
        AppRun.tap(first.layoutRoot);
        AppRun.answered("system.Service.queryPrintServices", calls);
        choose((AlertDialog) ShadowDialog.getLatestDialog(), "Box label printer");
        page.onBackPressed(); // nothing scanned: the page closes
        AppRun.until(() -> AppRun.shows(page, BarcodeTagVmFragment.class));
        // Opens the tag page again through the search page's add button.
        AppRun.tap(AppRun.<FragmentBarcodeTagDbBinding>binding(AppRun.fragment(page, BarcodeTagVmFragment.class)).buttonAdd);
        AppRun.until(() -> AppRun.shows(page, BarcodeTagPrintVmFragment.class));
        FragmentBarcodeTagPrintDbBinding again = AppRun.binding(AppRun.fragment(page, BarcodeTagPrintVmFragment.class));
        int seen = erp.calls.size();
        AppRun.scan("6902301000019");
        AppRun.answered("wms.StockSpec.queryGoodsByBarcode", seen);
        AppRun.tap(field(again, "printButton")); // no service chosen on this visit
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        // The name chosen on the first visit is still the one sent, without the service list being
        // opened again.
        assertEquals("Box label printer", AppRun.answered("system.Service.printGoodsTags", calls).getString(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hangTagsPrintTheGoodsOfAPurchaseOrderOrStockInChosenFromTheList() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: a rebind of the same mode selects nothing
        NewMainActivity main = AppRun.mainMenu("zhang");
        // The snapshot comes before the page opens, because the provider list loads as the page
        // opens.
        int calls = erp.calls.size();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_tag");
        int labels = erp.data.getJSONArray("printed_labels").size();
        FragmentBarcodeTagDbBinding search = AppRun.binding(AppRun.fragment(page, BarcodeTagVmFragment.class));
        AppRun.until(search.buttonAdd::hasOnClickListeners); // the page is bound
        AppRun.answered("setting.PurchaseProvider.listByRight", calls);

        // barcodes of a purchase order: the order's goods, a label per piece
        ((Spinner) field(search, "mboundView7")).setSelection(2);
        // Selecting the third spinner entry lists purchase orders, queried with 1 and 0.
        assertEquals("[1,0]", AppRun.answered("purchase.PurchaseOrder.queryPurchaseOrder", calls).toJSONString());
        AppRun.tap(orderRow(field(search, "mboundView11"), "CG20401"));
        // The print data request sends the order number, 1, 0 and 3.
        assertEquals("[\"CG20401\",1,0,3]", AppRun.answered("wms.StockBarcode.getPrintData", calls).toJSONString());
        AppRun.until(() -> AppRun.shows(page, BarcodeTagPrintVmFragment.class));
        FragmentBarcodeTagPrintDbBinding tagsView = AppRun.binding(AppRun.fragment(page, BarcodeTagPrintVmFragment.class));
        RecyclerView goods = (RecyclerView) field(tagsView, "recyclerView");
        // The order's two goods show as two rows.
        AppRun.until(() -> AppRun.shownRows(goods).size() == 2);
        AppRun.until(tagsView.layoutRoot::hasOnClickListeners);
        int seen = erp.calls.size();
        AppRun.tap(tagsView.layoutRoot); // the printer row
        // Snapshot taken just before the printer row tap, so the query checked is the one that tap
        // makes.
        assertEquals("[1,1]", AppRun.answered("system.Service.queryPrinters", seen).toJSONString());
        choose((AlertDialog) ShadowDialog.getLatestDialog(), "Box label printer");
        AppRun.tap(field(tagsView, "printButton"));
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray args = AppRun.answered("system.Service.printBarcodeTags", calls);
        // The order's goods, 2001 and 2002, get 8 and 4 prints.
        assertEquals(2001, args.getJSONArray(1).getJSONObject(0).getIntValue("spec_id"));
        assertEquals(8, args.getJSONArray(1).getJSONObject(0).getIntValue("print_count"));
        assertEquals(2002, args.getJSONArray(1).getJSONObject(1).getIntValue("spec_id"));
        assertEquals(4, args.getJSONArray(1).getJSONObject(1).getIntValue("print_count"));
        assertEquals(labels + 2, erp.data.getJSONArray("printed_labels").size());

        // tags of a stock-in, back on the search page
        AppRun.until(() -> AppRun.shows(page, BarcodeTagVmFragment.class));
        // A fresh binding of the search page is used after the return.
        FragmentBarcodeTagDbBinding again = AppRun.binding(AppRun.fragment(page, BarcodeTagVmFragment.class));
        AppRun.tap(field(again, "mboundView3")); // tags, not barcodes
        ((Spinner) field(again, "mboundView7")).setSelection(3);
        // Selecting the fourth spinner entry in tag mode lists stock-ins, queried with 1 and 10.
        assertEquals("[1,10]", AppRun.answered("wms.stockin.Base.getStockinOrderList", calls).toJSONString());
        AppRun.tap(orderRow(field(again, "mboundView11"), "RK42301"));
        // The detail request sends the number in a one-item list, and 6.
        assertEquals("[[\"RK42301\"],6]", AppRun.answered("wms.stockout.Sales.queryTagsPrintDetail", calls).toJSONString());
        AppRun.until(() -> AppRun.shows(page, BarcodeTagPrintVmFragment.class));
        FragmentBarcodeTagPrintDbBinding tags = AppRun.binding(AppRun.fragment(page, BarcodeTagPrintVmFragment.class));
        AppRun.until(tags.layoutRoot::hasOnClickListeners);
        seen = erp.calls.size();
        AppRun.tap(tags.layoutRoot); // the print service row
        // In tag mode the row again lists print services.
        assertEquals("[1,5]", AppRun.answered("system.Service.queryPrintServices", seen).toJSONString());
        choose((AlertDialog) ShadowDialog.getLatestDialog(), "Box label printer");
        AppRun.tap(field(tags, "printButton"));
        AppRun.until(() -> AppRun.shows(page, MessageDialog.class));
        AppRun.tap(field(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        args = AppRun.answered("system.Service.printGoodsTags", calls);
        assertEquals("Box label printer", args.getString(1));
        assertEquals(2302, args.getJSONArray(2).getJSONObject(0).getIntValue("spec_id"));
        // The stock-in's goods, spec 2302 first, get nums 3 and 2.
        assertEquals(3, args.getJSONArray(2).getJSONObject(0).getIntValue("num"));
        assertEquals(2, args.getJSONArray(2).getJSONObject(1).getIntValue("num"));
        // Four records in all: two from the purchase order's barcodes and two from the stock-in's
        // tags.
        assertEquals(labels + 4, erp.data.getJSONArray("printed_labels").size());
    }

    @Test
    public void hangTagsShowTheServersMessageForAnUnknownOrderNumber() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: a rebind of the same mode selects nothing
        NewMainActivity main = AppRun.mainMenu("zhang");
        int calls = erp.calls.size();
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_tag");
        FragmentBarcodeTagDbBinding search = AppRun.binding(AppRun.fragment(page, BarcodeTagVmFragment.class));
        AppRun.until(search.buttonAdd::hasOnClickListeners); // the page is bound
        AppRun.answered("setting.PurchaseProvider.listByRight", calls);
        ((Spinner) field(search, "mboundView7")).setSelection(2);
        // Purchase order mode, selected as in the case above.
        AppRun.answered("purchase.PurchaseOrder.queryPurchaseOrder", calls);

        // In barcode mode, a scanned order number goes straight to the print data call.
        AppRun.scan("CG29999");
        AppRun.answered("wms.StockBarcode.getPrintData", calls);
        AppRun.until(() -> "单号不存在: CG29999".equals(AppRun.toastText()));
        // After switching to tag mode, the next scanned number goes to the tag detail call
        // instead.
        AppRun.tap(field(search, "mboundView3")); // tags
        AppRun.scan("CG29998");
        AppRun.answered("wms.stockout.Sales.queryTagsPrintDetail", calls);
        AppRun.until(() -> "单号不存在: CG29998".equals(AppRun.toastText()));
        // Neither unknown number leaves the search page.
        assertTrue(AppRun.shows(page, BarcodeTagVmFragment.class));
    }

    /** The order list's row that shows the number (its click area). */
    private static View orderRow(View list, String no) {
        RecyclerView orders = (RecyclerView) list;
        // Waits until some shown row has the number, since the order list fills after its query
        // returns.
        AppRun.until(() -> AppRun.shownRows(orders).stream().anyMatch(r -> r.contains(no)));
        // The index i is used both for shownRows and for getChildAt, so the two must list rows in
        // the same order.
        for (int i = 0; i < orders.getChildCount(); i++) {
            if (AppRun.shownRows(orders).get(i).contains(no)) {
                // Returns the first child of the matching row, its click area, rather than the row
                // itself.
                return ((android.view.ViewGroup) orders.getChildAt(i)).getChildAt(0);
            }
        }
        // Reached only if no child matches after the wait.
        throw new AssertionError("no row " + no);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockLabelsPrintsTheStockOfTheScannedPositionsGoodsOnTheBluetoothPrinter() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        pairLabelPrinter("00:11:22:33:44:24"); // printer B, also paired
        pairLabelPrinter("00:11:22:33:44:23"); // printer A, used the last time
        FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "query_service_print_deal_stock_tag");
        StockTagPrintSelectPositionFragment select = AppRun.fragment(page, StockTagPrintSelectPositionFragment.class);
        // The page connects to printer A from config on its own; the case waits until the printer
        // object exists.
        AppRun.until(() -> select.getViewModel().getStateValue().getBluetoothManager().getPrinter() != null);
        // A connected, the printer row tapped: the search finds A and B, B's row tapped
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.telvodor.erp3.utils.PermissionUtils.BLUETOOTH_PERMISSIONS);
        // Bluetooth permissions are granted first, so the title tap can start a device search.
        AppRun.tap(((com.telvodor.erp3.databinding.FragmentStockTagPrintSelectPositionBinding) AppRun.binding(select)).titleText);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // The search is played through broadcasts on the page: started, then one found per device,
        // then finished.
        page.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        for (String mac : new String[]{"00:11:22:33:44:23", "00:11:22:33:44:24"}) {
            // Names are set on the shadow devices before each found broadcast, so the list can
            // show them.
            org.robolectric.Shadows.shadowOf(adapter.getRemoteDevice(mac)).setName(mac.endsWith("23") ? "Tag printer A" : "Tag printer B");
            page.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(mac)));
        }
        page.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // The device list of the Bluetooth choose page is the private mboundView2 field.
        RecyclerView devices = (RecyclerView) field(AppRun.binding(AppRun.fragment(page, com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseFragment.class)), "mboundView2");
        AppRun.until(() -> AppRun.shownRows(devices).size() == 3);
        // A header row comes first, then B and A, each showing name and address.
        assertEquals("[已绑定设备\n, Tag printer B\n00:11:22:33:44:24\n, Tag printer A\n00:11:22:33:44:23\n]", AppRun.shownRows(devices).toString());
        // Child 1 is printer B's row, the first after the header.
        AppRun.tap(devices.getChildAt(1));
        // Waits both for the return to the position page and for B's connected message.
        AppRun.until(() -> AppRun.shows(page, StockTagPrintSelectPositionFragment.class) && AppRun.screen(page).contains("Tag printer B  连接成功"));
        // The chosen printer's address replaces A's in config.
        assertEquals("00:11:22:33:44:24", Erp3Application.getInstance().getStringCached("pack_box_bluetooth_addr", ""));
        assertTrue(select.getViewModel().getStateValue().getBluetoothManager().getPrinter().isConnected());
        int printed = com.qr.print.PrintPP_CPCL.PRINTED.size();
        int calls = erp.calls.size();

        AppRun.scan("C-23-01");
        // The stock request sends 1 and the position code.
        assertEquals("[1,\"C-23-01\"]", AppRun.answered("wms.StockSpec.getPositionStock", calls).toJSONString());
        AppRun.answered("setting.PrintTemplate.getDefault", calls);
        StockTagPrintSelectGoodsFragment goods = AppRun.fragment(page, StockTagPrintSelectGoodsFragment.class);
        // No choice dialog is needed for this position; the print page shows stock 12.
        assertEquals("12", goods.getViewModel().getStateValue().getStockNumStr());
        FragmentStockTagPrintGoodsBinding print = AppRun.binding(goods);
        AppRun.tap(print.primaryButton);

        // Checked without waiting: the label is already in PRINTED after the tap.
        assertEquals(printed + 1, com.qr.print.PrintPP_CPCL.PRINTED.size());
        String label = com.qr.print.PrintPP_CPCL.PRINTED.get(printed);
        assertTrue(label, label.contains("Linen shirt") && label.contains("12"));

        AppRun.tap(print.secondaryButton); // back to the position
        AppRun.until(() -> AppRun.shows(page, StockTagPrintSelectPositionFragment.class));
        int seen = erp.calls.size();
        AppRun.scan("C-23-02"); // shirts and trousers
        assertEquals("[1,\"C-23-02\"]", AppRun.answered("wms.StockSpec.getPositionStock", seen).toJSONString());
        // Two goods match, so the choice dialog opens, and the Navy row is tapped.
        AppRun.tap(chooseRow(page, "Navy"));
        AppRun.answered("setting.PrintTemplate.getDefault", seen);
        StockTagPrintSelectGoodsFragment trousers = AppRun.fragment(page, StockTagPrintSelectGoodsFragment.class);
        // The trousers' stock is 6.
        assertEquals("6", trousers.getViewModel().getStateValue().getStockNumStr());
        AppRun.tap(((FragmentStockTagPrintGoodsBinding) AppRun.binding(trousers)).primaryButton);

        assertEquals(printed + 2, com.qr.print.PrintPP_CPCL.PRINTED.size());
        label = com.qr.print.PrintPP_CPCL.PRINTED.get(printed + 1);
        assertTrue(label, label.contains("Linen trousers") && label.contains("Stock: 6"));

        seen = erp.calls.size();
        AppRun.scan("6902301000019"); // the shirts of this position, on the print page
        // Scanning a goods barcode on the print page sends 1, 2302, the barcode and false.
        assertEquals("[1,2302,\"6902301000019\",false]", AppRun.answered("wms.StockSpec.getGoodsByBarcode", seen).toJSONString());
        // The same page now shows the shirts' stock at this position, 4.
        assertEquals("4", trousers.getViewModel().getStateValue().getStockNumStr());
        AppRun.tap(((FragmentStockTagPrintGoodsBinding) AppRun.binding(trousers)).primaryButton);
        label = com.qr.print.PrintPP_CPCL.PRINTED.get(printed + 2);
        // The label carries the position code C-23-02 and the stock 4.
        assertTrue(label, label.contains("Linen shirt") && label.contains("Position: C-23-02") && label.contains("Stock: 4"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stockInPackBoxPagePacksTheTappedGoodsIntoTheChosenBoxesPrintedOnTheServerPrinterChosenOnAnEarlierVisit() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Erp3Application app = Erp3Application.getInstance();
        app.putConfig("stockin_f_stockin_print_mode", 2); // stock-in setting: box codes printed on a server printer
        app.putConfig("pack_box_service_printer", 1801); // the printer chosen on an earlier visit
        app.putConfig("pack_box_service_printer_name", "Box label printer");
        // The try keeps the print mode reset in finally, whatever fails inside.
        try {
            // Snapshot before opening the page, because the page loads the open purchase orders as
            // it opens.
            int calls = erp.calls.size();
            FragmentContainerActivity page = (FragmentContainerActivity) AppRun.openMenu(main, "other_purchase_stockin");
            AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", calls);
            AppRun.scan("CG20401");
            AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
            PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
            // Settles pending work before the goods list is read.
            AppRun.settle();
            RecyclerView rows = ((com.telvodor.erp3.databinding.FragmentPurchaseStockinOnly2Binding) AppRun.binding(goods)).recyclerView;
            AppRun.until(() -> rows.getChildCount() > 0);
            // The row's binding comes from DataBindingUtil.bind on the first child. Tapping its
            // content area opens box packing for that goods.
            AppRun.tap(((com.telvodor.erp3.databinding.ItemPurchaseStockinOnlyBinding) androidx.databinding.DataBindingUtil.bind(rows.getChildAt(0))).contentLayout); // the first goods: pack it into boxes
            AppRun.answered("wms.GoodsPack.getGoodsPackInfo", calls);
            AppRun.until(() -> AppRun.shows(page, GoodsPackBoxVmFragment.class));

            // The packing page loads the printer list with 1 and 3.
            assertEquals("[1,3]", AppRun.answered("system.Service.queryPrinterList", calls).toJSONString());
            FragmentGoodsPackBoxVmDbBinding view = AppRun.binding(AppRun.fragment(page, GoodsPackBoxVmFragment.class));
            // The first shown row holds the printer name from config.
            AppRun.until(() -> AppRun.shownRows((ViewGroup) view.getRoot()).get(0).contains("Box label printer"));
            // the box arrow: its list, Carton S tapped (a box holds 12 socks), two boxes entered, packed
            AppRun.tap(field(view, "mboundView2"));
            AppRun.answered("goods.Barcode.queryPackBoxList", calls);
            AppRun.until(() -> AppRun.showing(page, BottomListSingleSelectDialog.class));
            RecyclerView boxes = ((DialogPurchaseOrderBinding) AppRun.binding(AppRun.fragment(page, BottomListSingleSelectDialog.class))).recyclerView;
            AppRun.until(() -> AppRun.shownRows(boxes).contains("Carton S\n"));
            int seen = erp.calls.size();
            // The Carton S row is found by its text among the shown rows.
            AppRun.tap(boxes.getChildAt(AppRun.shownRows(boxes).indexOf("Carton S\n")));
            // Pack info is asked for spec 2001, 1, 0 and material 2390.
            assertEquals("[2001,1,0,2390]", AppRun.answered("wms.GoodsPack.getGoodsPackInfo", seen).toJSONString());
            // The goods-in-box field fills to 12 before the box count is typed.
            AppRun.until(() -> "12".equals(view.etExpressCode.getText().toString()));
            view.etCoding.setText("2");
            java.util.List<String> shown = AppRun.shownRows((ViewGroup) view.getRoot());
            assertTrue(shown.toString(), shown.get(1).contains("Carton S")); // the box arrow, the inputs and their buttons on the screen
            // Rows 4 to 6: goods in box with Fill, box codes with History, and the Pack button.
            assertEquals("[Goods in box: \n12\nFill\n, Box codes: \n2\nHistory\n, Pack\n]", shown.subList(4, 7).toString());
            int packed = erp.data.getJSONArray("pack_boxes").size();
            int labels = erp.data.getJSONArray("printed_labels").size();
            AppRun.tap(view.btnElementClear);

            // packBox sends 1, spec 2001, 12 per box, 2390, 0, an empty string, 2 boxes and
            // printer 1801.
            assertEquals("[1,2001,12,2390,0,\"\",2,1801]", AppRun.answered("wms.StockSpec.packBox", seen).toJSONString());
            assertEquals(packed + 2, erp.data.getJSONArray("pack_boxes").size());
            JSONObject box = erp.data.getJSONArray("pack_boxes").getJSONObject(packed + 1);
            // The three values are joined into one string, so a failure shows all of them.
            assertEquals("2001 12 2390", box.get("spec_id") + " " + box.get("num") + " " + box.get("box_id"));
            assertEquals(labels + 2, erp.data.getJSONArray("printed_labels").size());
            // The labels went to printer 1801, the one from config.
            assertEquals(1801, erp.data.getJSONArray("printed_labels").getJSONObject(labels + 1).getIntValue("printer_id"));
            assertEquals("Send information success", AppRun.toastText());
            // History: the goods' box codes, all checked; select all cleared, the second new box ticked and confirmed
            seen = erp.calls.size();
            AppRun.tap(view.btnExpressCode);
            // The history is asked for with 1 and spec 2001.
            assertEquals("[1,2001]", AppRun.answered("wms.StockSpec.queryPackHistory", seen).toJSONString());
            AppRun.until(() -> AppRun.showing(page, HistoryPrintDialog.class));
            DialogHistoryPrintBinding history = AppRun.binding(AppRun.fragment(page, HistoryPrintDialog.class));
            String first = erp.data.getJSONArray("pack_boxes").getJSONObject(packed).getString("pack_no"), second = box.getString("pack_no");
            AppRun.until(() -> AppRun.shownRows(history.historyRecycler).size() == 2);
            // Two rows, each code between newlines, for the two boxes just packed.
            assertEquals("[\n" + first + "\n, \n" + second + "\n]", AppRun.shownRows(history.historyRecycler).toString()); // the two boxes just packed
            shown = AppRun.shownRows((ViewGroup) ((ViewGroup) history.getRoot()).getChildAt(0));
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Select all\n", "Confirm\n")));
            // Select all starts checked; tapping it clears every row.
            AppRun.tap(field(history, "selectAllCheckBox"));
            // Then only the second row is ticked.
            AppRun.tap(history.historyRecycler.getChildAt(1));
            AppRun.tap(history.printButton);
            // remotePrint sends printer 1801, the one ticked code and 1.
            assertEquals("[1801,[\"" + second + "\"],1]", AppRun.answered("system.Service.remotePrint", seen).toJSONString());
            // The new label record is for that code.
            assertEquals(second, erp.data.getJSONArray("printed_labels").getJSONObject(labels + 2).get("pack_no"));
        } finally {
            // Puts the print mode back to 0 even when an assertion fails.
            app.putConfig("stockin_f_stockin_print_mode", 0);
        }
    }

    /** Taps the box material row of the print page and the material's name on the list it opens. */
    private static void chooseBoxMaterial(FragmentContainerActivity page, String name) throws Exception {
        // mLayoutOne is the material row of the print page.
        AppRun.tap(((FragmentNewPackBoxPrintBinding) AppRun.binding(AppRun.fragment(page, NewPackBoxPrintFragment.class))).mLayoutOne);
        choose(page, name);
        // Waits for the print page to return after the material is picked.
        AppRun.until(() -> AppRun.shows(page, NewPackBoxPrintFragment.class));
    }

    /** Taps the name on the box material list (goods.Goods.allPackBox) that is open. */
    private static void choose(FragmentContainerActivity page, String name) throws Exception {
        // Waits for the material page before reading its binding.
        AppRun.until(() -> AppRun.shows(page, NewSelectPackBoxFragment.class));
        // The list is the binding's private mboundView1 field.
        RecyclerView materials = (RecyclerView) field(AppRun.binding(AppRun.fragment(page, NewSelectPackBoxFragment.class)), "mboundView1");
        // Waits until a row's text is exactly the name plus a newline, so a name that is only part
        // of a longer one does not match.
        AppRun.until(() -> AppRun.shownRows(materials).contains(name + "\n"));
        // The row's first child is tapped, not the row itself.
        AppRun.tap(((android.view.ViewGroup) materials.getChildAt(AppRun.shownRows(materials).indexOf(name + "\n"))).getChildAt(0)); // its name
    }

    /** Taps the entry of the list dialog that shows the text. */
    private static void choose(AlertDialog dialog, String text) {
        ListView list = dialog.getListView();
        // Walks every adapter entry and compares its toString with the text exactly; the first
        // equal entry wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i).toString())) {
                // performItemClick gets the adapter's own view for the entry, its position, and
                // the position again as the id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Idles so the click's effects land before returning.
                AppRun.idle();
                return;
            }
        }
        // No equal entry fails the case.
        throw new AssertionError("no " + text + " in the list");
    }

    private static View field(Object binding, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the binding's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = binding.getClass().getDeclaredField(name);
        // setAccessible lets a private field be read.
        f.setAccessible(true);
        // The cast throws ClassCastException if the field does not hold a View.
        return (View) f.get(binding);
    }

    /** The row that shows the text in the goods choice dialog (a scan that matched several goods), once both rows show on the screen. */
    private static View chooseRow(Activity page, String text) throws ReflectiveOperationException {
        AppRun.until(() -> AppRun.showing(page, MultipleGoodsSelectDialog.class));
        RecyclerView list = (RecyclerView) field(AppRun.binding(AppRun.fragment(page, MultipleGoodsSelectDialog.class)), "recyclerView");
        // Waits for exactly two rows before searching, so a half-filled list is not searched.
        AppRun.until(() -> AppRun.shownRows(list).size() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when it contains the text followed by a newline, so the text must end
            // a line of the row.
            if (AppRun.shownRows(list).get(i).contains(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the rows shown.
        throw new AssertionError("no row " + text + " in " + AppRun.shownRows(list));
    }
}
