/*
 * Drives the stock module's pages end to end under Robolectric. It covers quick, step and detail
 * transfers between warehouses; stock-out by order for transfers, production, other, purchase
 * return and JIT orders; quick and step production; stock-in by order, with and without shelving;
 * batch and appointment purchase stock-in; and smart purchase stock-in with box codes and quick
 * consign. Each test opens a main-menu item through open() and acts as a user would, by scanning
 * codes and tapping views and menu items. It then checks the requests the app sent, as recorded in
 * erp.calls, and the server's tables in erp.data. Before each action that sends a request, a test
 * takes erp.calls.size(), so AppRun.answered looks only at requests made after that point and
 * returns the named request's arguments. Tests that change the warehouse settings or a trade in
 * erp.data undo the change in a finally block, so it is undone whether the test passes or fails.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.OldStockinListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in.BatchStockInChooseOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.stock_in_setting.StockInSettingBottomDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_jit_goods_stock_out.StockoutByJITOrderGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_choose_order_info.NewStockoutChooseInfoFragment;
import com.telvodor.erp3.databinding.FragmentAllocationSelectWarehouseBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsFragment;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list.DetailAllocationShowListFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve.OtherStockinShelveViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve_more_batch_shelve.OtherStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.PurchaseStockinShelveViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order.ShowPrintOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_more_batch_shelve.PurchaseStockinMoreBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseStockinOrderBinding;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShelveBinding;
import com.telvodor.erp3.databinding.DialogPurchaseOrderBinding;
import com.telvodor.erp3.databinding.FragmentDetailAllocationGoodsBinding;
import com.telvodor.erp3.databinding.FragmentDetailAllocationListBinding;
import com.telvodor.erp3.databinding.FragmentPurchaseBatchShelveBinding;
import com.telvodor.erp3.databinding.FragmentSmartStockinShelveShowListBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.SmartPurchaseShelveShowListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStockInOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinQuickConsignFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods.ProcessGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInChooseOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.StockInSubmitDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods.StockoutByOrderGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.BatchAllocationFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationFragment;
import com.telvodor.erp3.databinding.FragmentManualOptQuickAllocationBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.AllocationShelveGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods.SelectAllocationShelveGoodsComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_list.AllocationShelveGoodsListVMFragment;
import com.telvodor.erp3.databinding.FragmentAllocationShelveGoodsDbBinding;
import com.telvodor.erp3.databinding.FragmentAllocationShelveListDbBinding;
import com.telvodor.erp3.databinding.ComponentAllocationShelveSelectGoodsBinding;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_allocation_add_goods.AllocationAddGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationAddGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationOrderFragment;
import com.telvodor.erp3.databinding.FragmentStepAllocationOrderDbBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import erpstub.ErpStubServer;

/** Jobs of module_stock between warehouses and by order, from the main menu against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockTransferJobsTest {

    /**
     * The test server of the current test. erp.data holds its tables (stock, orders, trades,
     * settings, printers), which tests read as expected values and sometimes edit to set up a
     * case. erp.calls is the ordered list of requests received, whose size marks where each step's
     * lookup starts. It is reassigned before every test, so a test never reads a value from an
     * earlier one.
     */
    private ErpStubServer erp;

    /**
     * Runs before every test. It gives this class the server from AppRun.standIns(), so every
     * helper below that reads erp.calls or erp.data works on the current test's server.
     */
    @Before
    public void standIns() throws Exception {
        // Assigned here and nowhere else. Any helper that reads erp before this runs would throw a
        // NullPointerException, which is why no field initializer touches it.
        erp = AppRun.standIns();
    }

    /**
     * Runs after every test, even one that failed, so the next test starts from a settled state.
     */
    @After
    public void settle() {
        // The same AppRun.settle() that tests call between steps. Here it lets the work a test
        // left queued finish before the next @Before runs.
        AppRun.settle();
    }

    /**
     * Copies the objects of one erp.data table into a java.util.List, so callers can use stream
     * filters and List indexing, which the fastjson array is read through here only by index. The
     * key must name an existing table: for an absent key getJSONArray gives null, and all.size()
     * then throws a NullPointerException.
     */
    private java.util.List<JSONObject> rows(String key) {
        JSONArray all = erp.data.getJSONArray(key);
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        // Keeps the table's order, so rows(key).get(size - 1) is the row appended last, as the
        // quick transfer test relies on for its new transfer order.
        for (int i = 0; i < all.size(); i++) {
            out.add(all.getJSONObject(i));
        }
        return out;
    }

    /** The main menu, with both of the user's warehouses in the local table, as the warehouse choice stores them. */
    private FragmentContainerActivity open(String tag) throws Exception {
        // Every test enters the stock pages through this main screen, logged in as the user the
        // menu tags below are set up for.
        com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity main = AppRun.mainMenu("zhang");
        // Lets the main screen's startup work finish before the warehouse is stored. Otherwise
        // that work could still be writing the local table while storeWarehouse runs.
        AppRun.settle();
        // Adds warehouse 2 to the local warehouse table as the warehouse choice would. The
        // destination spinners then have a second entry, which is why tests select position 1 to
        // get to_warehouse_id 2. The short cast matches the id's parameter type.
        AppRun.storeWarehouse((short) 2, "East warehouse");
        // The tag picks the menu item, for example "warehouse_allocation_quick" or
        // "other_purchase_stockin". Every stock item opens a FragmentContainerActivity that hosts
        // the item's pages as fragments.
        Activity page = AppRun.openMenu(main, tag);
        // The message is the class of the activity that actually opened, so a menu tag leading
        // elsewhere fails with a readable name rather than a ClassCastException on the next line.
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        return (FragmentContainerActivity) page;
    }

    @Test
    public void quickTransferSendsTheScannedGoodsToTheOtherWarehouse() throws Exception {
        // Quick transfer: the source is the current warehouse 1, and the destination is chosen on
        // the first page before any goods are scanned.
        FragmentContainerActivity page = open("warehouse_allocation_quick");
        ((Spinner) page.findViewById(R.id.sp_to_warehouse)).setSelection(1);
        // Starts the transfer order with the destination set on the line above. Selecting position
        // 1 gives warehouse 2, which is why the request below carries to_warehouse_id 2.
        AppRun.tap(page.findViewById(R.id.tv_allocation_order));
        // Looked up only after the tap, because the add-goods fragment is pushed by it. The
        // reference is kept so the ensure menu item can be driven on it directly.
        AllocationAddGoodsFragment add = AppRun.fragment(page, AllocationAddGoodsFragment.class);
        // The socks (spec 2001) are counted over both of warehouse 1's positions 2011 and 2012,
        // because the transfer may take them from either. Only the total is checked after the
        // submit.
        int socks = AppRun.stock(1, 2001, 2011, false) + AppRun.stock(1, 2001, 2012, false);
        int jackets = AppRun.stock(1, 2002, 2011, false);
        // The marker for the first lookup. Requests recorded from here on are the ones the next
        // scans cause.
        int calls = erp.calls.size();

        // The first socks scan must send searchSmartGoods. Its answer has to arrive before the
        // second scan, or the second could be counted against a goods the page does not know yet.
        AppRun.scan("6920000020011");
        AppRun.answered("goods.GoodsSpec.searchSmartGoods", calls);
        // A second scan of the same barcode adds one to the socks' row. The marker is taken again
        // only afterwards, so the next check sees the jacket's lookup alone.
        AppRun.scan("6920000020011");
        calls = erp.calls.size();
        AppRun.scan("6920000020028");
        // The jacket lookup's arguments are the source warehouse id 1 and the scanned barcode,
        // serialized exactly. A change in argument order or type fails here.
        assertEquals("[1,\"6920000020028\"]", AppRun.answered("goods.GoodsSpec.searchSmartGoods", calls).toJSONString());
        // The ensure item is passed as a RoboMenuItem straight to the fragment, without going
        // through the toolbar. It opens the remark dialog picked up below.
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_ensure));
        // Runs the main looper so the dialog is actually shown before
        // ShadowDialog.getLatestDialog() reads it.
        AppRun.idle();
        Dialog remark = ShadowDialog.getLatestDialog();
        calls = erp.calls.size();
        // The normal submit of the remark dialog sends quickTransfer. The marker taken just before
        // it keeps the lookups from the scans out of the search.
        AppRun.tap(remark.findViewById(R.id.btn_submit_order_normal));
        JSONArray args = AppRun.answered("wms.StockSpec.quickTransfer", calls);

        // The first argument is the transfer head, with warehouse 1 as the source and the
        // spinner's warehouse 2 as the destination.
        assertEquals(1, args.getJSONObject(0).getIntValue("from_warehouse_id"));
        assertEquals(2, args.getJSONObject(0).getIntValue("to_warehouse_id"));
        // Three scans of two goods give two rows, since repeated scans of the socks add to one row
        // instead of making a new one.
        assertEquals(2, args.getJSONArray(1).size());
        // The third argument of quickTransfer is checked as 1 for this plain submit.
        assertEquals(1, args.getIntValue(2));
        // The three scans move 2 socks and 1 jacket. For example, if the socks total 10 over
        // positions 2011 and 2012 before, it must be 8 after, whichever position gave them.
        assertEquals(socks - 2, AppRun.stock(1, 2001, 2011, false) + AppRun.stock(1, 2001, 2012, false));
        assertEquals(jackets - 1, AppRun.stock(1, 2002, 2011, false));
        // rows() is called twice: once for the size, once for the list. The last row is the
        // transfer order the submit appended.
        JSONObject transfer = rows("transfer_orders").get(rows("transfer_orders").size() - 1);
        assertEquals(2, transfer.getIntValue("to_warehouse_id"));
        // The first detail row holds the socks, with a num of 2 that sums both socks scans.
        assertEquals(2, transfer.getJSONArray("details").getJSONObject(0).getIntValue("num"));
        assertEquals("Transfer submit success", AppRun.toastText());
        // After a successful submit the page goes back to the batch allocation page, ready for the
        // next transfer.
        assertTrue(AppRun.page(page) instanceof BatchAllocationFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickTransferInShelveModeShelvesTheGoodsOnTheOtherWarehousesPositions() throws Exception {
        // Stock is read before the menu opens: socks in warehouse 1 over both positions, and socks
        // in warehouse 2 at position 2021, where the shelving should put them.
        int socks = AppRun.stock(1, 2001, 2011, false) + AppRun.stock(1, 2001, 2012, false);
        int socksThere = AppRun.stock(2, 2001, 2021, false);
        FragmentContainerActivity page = open("warehouse_allocation_quick");
        ((Spinner) page.findViewById(R.id.sp_to_warehouse)).setSelection(1);
        // Shelve mode is switched on before the order starts, so the tap below opens the shelve
        // form instead of the add-goods page.
        AppRun.tap(page.findViewById(R.id.sw_allocation_shelve)); // shelve at once
        // Taken before the order tap, because opening the shelve form asks for the zone list
        // checked two lines down.
        int calls = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.tv_allocation_order));
        AllocationShelveGoodsVMFragment shelve = AppRun.fragment(page, AllocationShelveGoodsVMFragment.class);
        // The binding gives direct access to the form's goods list, position field and next
        // button, which the steps below drive.
        FragmentAllocationShelveGoodsDbBinding form = AppRun.binding(shelve);
        // The zone list must arrive before any scan, so the form's position lookups have their
        // zones.
        AppRun.answered("setting.WarehousePosition.getZoneList", calls);

        // the socks, twice, onto the position of the other warehouse that holds them, chosen from its list
        calls = erp.calls.size();
        AppRun.scan("6920000020011");
        // The socks' stock info is asked for the destination warehouse 2 with the barcode. The
        // trailing 0 and true are checked as they are sent.
        assertEquals("[2,\"6920000020011\",0,true]", AppRun.answered("goods.GoodsSpec.getStockSpecInfo", calls).toJSONString());
        // The second socks scan makes two socks waiting to be shelved before a position is chosen.
        AppRun.scan("6920000020011");
        AppRun.settle();
        // The form lists the positions of warehouse 2 that hold the socks. Exactly one is
        // expected, E-20-01, which the request below resolves to position id 2021.
        java.util.List<String> positions = AppRun.shownRows(form.goodsList);
        assertEquals(positions.toString(), 1, positions.size());
        assertTrue(positions.toString(), positions.get(0).contains("E-20-01"));
        // Tapping the row's icon shelves the counted socks on that listed position. The row
        // binding is reached through the holder, as row() below does.
        AppRun.tap(this.<com.telvodor.erp3.databinding.ItemAllocationShelveShowPositionDbBinding>row(form.goodsList, 0).clickIcon);
        // The shelving success message, shown by the app as the toast text.
        assertEquals("上架成功", AppRun.toastText());
        // a barcode of two goods: the choice lists both, the blue mug chosen, its position scanned
        calls = erp.calls.size();
        // The barcode is shared by two goods, so the app looks it up by barcode and, instead of
        // counting it, opens a choice of the goods.
        AppRun.scan("6920000020707");
        AppRun.answered("goods.Barcode.getGoodsByBarcode", calls);
        // The choice component is looked up only after the barcode request has been answered,
        // since it is created from that answer.
        SelectAllocationShelveGoodsComponent choice = AppRun.fragment(page, SelectAllocationShelveGoodsComponent.class);
        androidx.recyclerview.widget.RecyclerView mugs = AppRun.<ComponentAllocationShelveSelectGoodsBinding>binding(choice).goodsList;
        AppRun.settle();
        // The choice lists the goods' specs as the goods display settings show them: only the spec
        // name and a line break, in the order Red then Blue.
        assertEquals(java.util.Arrays.asList("Red\n", "Blue\n"), AppRun.shownRows(mugs)); // the specs, in the goods display set
        calls = erp.calls.size();
        // The second child is the Blue mug. Choosing it asks for its stock info before the form
        // takes it.
        AppRun.tap(mugs.getChildAt(1).findViewById(R.id.root_layout));
        AppRun.answered("goods.GoodsSpec.getStockSpecInfo", calls);
        // Focus moves to the position field, so the next scan is read as a position number and not
        // as a goods barcode.
        form.shelveEdit.requestFocus();
        calls = erp.calls.size();
        // The scanned position is resolved by getPositionByPositionNo. The mug is put on E-20-02,
        // which the submit below shows as position id 2022.
        AppRun.scan("E-20-02");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);

        // the list of the goods shelved: the socks edited (one more), then the list sent
        AppRun.tap(form.selectNextButton);
        AllocationShelveGoodsListVMFragment list = AppRun.fragment(page, AllocationShelveGoodsListVMFragment.class);
        androidx.recyclerview.widget.RecyclerView shelved = AppRun.<FragmentAllocationShelveListDbBinding>binding(list).recyclerView;
        AppRun.settle();
        // Two rows: the socks on E-20-01 and the mug on E-20-02.
        assertEquals(2, AppRun.shownRows(shelved).size());
        calls = erp.calls.size();
        // Editing the socks' row looks the socks up again, first by barcode for the smart goods
        // and then for the stock spec. Both requests come after the same marker.
        AppRun.tap(text(shelved.getChildAt(0), "edit"));
        // The edit's lookup carries the source warehouse id 1, not the destination, together with
        // the barcode.
        assertEquals("[1,\"6920000020011\"]", AppRun.answered("goods.Barcode.getSmartGoodsByBarcode", calls).toJSONString());
        AppRun.answered("goods.Barcode.getStockSpecByBarcode", calls);
        // The edit returns to the shelve form, which is a new fragment instance. It is waited for
        // and looked up again, not reused from the start of the test.
        AppRun.until(() -> AppRun.page(page) instanceof AllocationShelveGoodsVMFragment);
        AppRun.settle();
        FragmentAllocationShelveGoodsDbBinding again = AppRun.binding(AppRun.fragment(page, AllocationShelveGoodsVMFragment.class));
        // The socks' shelved count of 2 comes back into the form's field, so one more scan makes 3
        // and does not restart at 1.
        assertEquals("2", again.specWeightTitle.getText().toString()); // the number shelved, back in the form
        AppRun.scan("6920000020011");
        AppRun.settle();
        // The third sock is shelved on the same listed position through its row icon. This is why
        // the submit below sends num 3 for the socks.
        AppRun.tap(this.<com.telvodor.erp3.databinding.ItemAllocationShelveShowPositionDbBinding>row(again.goodsList, 0).clickIcon);
        AppRun.tap(again.selectNextButton);
        list = AppRun.fragment(page, AllocationShelveGoodsListVMFragment.class);
        // The submit item is sent to the list fragment itself. It asks for confirmation in an
        // AlertDialog, answered below with its positive button.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_allocation_submit));
        AppRun.idle();
        calls = erp.calls.size();
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        JSONArray args = AppRun.answered("wms.StockSpec.submitAllocation", calls);

        assertEquals(2, args.getJSONObject(0).getIntValue("to_warehouse_id"));
        JSONArray rows = args.getJSONArray(1); // goods, number, position
        // Rows are checked in order as "spec num position": socks 2001, 3 onto position 2021, then
        // mug 2072, 1 onto position 2022. A reorder of the rows, or a lost edit count, fails here.
        assertEquals("2001 3 2021 2072 1 2022", rows.getJSONObject(0).get("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(0).get("to_position_id")
                + " " + rows.getJSONObject(1).get("spec_id") + " " + rows.getJSONObject(1).get("num") + " " + rows.getJSONObject(1).get("to_position_id"));
        // The 3 socks leave warehouse 1 and arrive on warehouse 2's position 2021. For example, 5
        // there before makes 8 after.
        assertEquals(socks - 3, AppRun.stock(1, 2001, 2011, false) + AppRun.stock(1, 2001, 2012, false));
        assertEquals(socksThere + 3, AppRun.stock(2, 2001, 2021, false));
        // The mug position is checked as exactly 1, so the test assumes it starts with no mugs
        // there.
        assertEquals(1, AppRun.stock(2, 2072, 2022, false));
        // After the submit the page returns to the batch allocation page. It is waited for,
        // because the return follows the answer.
        AppRun.until(() -> AppRun.page(page) instanceof BatchAllocationFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickTransferInShelveModeTakesAKeyboardsDoneInTheSearchField() throws Exception {
        // The same opening as the shelve-mode test: destination warehouse 2, shelve switched on,
        // zone list waited for.
        FragmentContainerActivity page = open("warehouse_allocation_quick");
        ((Spinner) page.findViewById(R.id.sp_to_warehouse)).setSelection(1);
        AppRun.tap(page.findViewById(R.id.sw_allocation_shelve)); // shelve at once
        int calls = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.tv_allocation_order));
        FragmentAllocationShelveGoodsDbBinding form = AppRun.binding(AppRun.fragment(page, AllocationShelveGoodsVMFragment.class));
        AppRun.answered("setting.WarehousePosition.getZoneList", calls);

        // The form must handle the Done action on the empty search field without leaving the form
        // or failing.
        form.goodsSearchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); // a keyboard's Done comes without a key event
        AppRun.settle();
        // The form is still the current page after the Done action. A crash or an unwanted
        // navigation would break this.
        assertTrue(AppRun.page(page) instanceof AllocationShelveGoodsVMFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickTransferBackOnTheGoodsChoiceClosesOnlyTheChoice() throws Exception {
        // Shelve mode again, since the goods choice below belongs to the shelve form.
        FragmentContainerActivity page = open("warehouse_allocation_quick");
        ((Spinner) page.findViewById(R.id.sp_to_warehouse)).setSelection(1);
        AppRun.tap(page.findViewById(R.id.sw_allocation_shelve)); // shelve at once
        int calls = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.tv_allocation_order));
        AppRun.answered("setting.WarehousePosition.getZoneList", calls);
        // a barcode of two goods: the choice pops up, and the back key closes it
        calls = erp.calls.size();
        // The barcode shared by two goods opens the choice in a PopUp fragment's dialog, which is
        // what the back key is sent to.
        AppRun.scan("6920000020707");
        AppRun.answered("goods.Barcode.getGoodsByBarcode", calls);
        AppRun.settle();
        Dialog choice = AppRun.fragment(page, com.telvodor.erp3.utils.PopUp.class).getDialog();
        // A back press reaches a Dialog as a down and up pair: Dialog starts tracking the key on
        // ACTION_DOWN and handles the back only on the tracked ACTION_UP, so both events are sent.
        choice.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        choice.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        AppRun.settle();
        // The message names the current page. The back must close only the PopUp, leaving the
        // activity running and the shelve form in place.
        assertTrue(String.valueOf(AppRun.page(page)), !page.isFinishing() && AppRun.page(page) instanceof AllocationShelveGoodsVMFragment); // the form stays
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickTransferTurnedWithTheGoodsChoiceOpenStartsAgainWithoutTheChoice() throws Exception {
        // Shelve mode with the goods choice open, to check what the recreated activity shows.
        FragmentContainerActivity page = open("warehouse_allocation_quick");
        ((Spinner) page.findViewById(R.id.sp_to_warehouse)).setSelection(1);
        AppRun.tap(page.findViewById(R.id.sw_allocation_shelve)); // shelve at once
        int calls = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.tv_allocation_order));
        AppRun.answered("setting.WarehousePosition.getZoneList", calls);
        calls = erp.calls.size();
        // The choice must be showing before the recreate below, which is why the barcode request
        // is waited for and the looper settled.
        AppRun.scan("6920000020707"); // a barcode of two goods: the choice pops up
        AppRun.answered("goods.Barcode.getGoodsByBarcode", calls);
        AppRun.settle();
        page.recreate(); // the device is turned
        // Runs the looper so the old activity is destroyed and the new one created before
        // getInstance reads it.
        AppRun.idle();
        // The old activity reference is stale after recreate(). The new instance is taken from the
        // static getInstance.
        FragmentContainerActivity turned = FragmentContainerActivity.getInstance();
        // The recreated screen restarts at the batch allocation page and does not restore the
        // PopUp choice, so no dialog is left whose form is gone.
        assertTrue(AppRun.page(turned) instanceof BatchAllocationFragment && !AppRun.showing(turned, com.telvodor.erp3.utils.PopUp.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quickTransferByNumberSendsTheNumbersEnteredForTheScannedPosition() throws Exception {
        // Both goods are read only at position 2011, the position scanned below, since transfer by
        // number takes them from the scanned position.
        int socks = AppRun.stock(1, 2001, 2011, false);
        int jackets = AppRun.stock(1, 2002, 2011, false);
        FragmentContainerActivity page = open("warehouse_allocation_quick");
        // The setting is stored after the menu opens but before the order starts. The by-number
        // page reads it when it opens and expects the position scan first.
        PreferenceStore.getInstance().put("allocation_scan_position", true); // the transfer setting: the position scanned first
        ((Spinner) page.findViewById(R.id.sp_to_warehouse)).setSelection(1);
        // The by-number check box makes the order open the manual page, where each goods' number
        // is typed in, instead of the scan-counting page.
        AppRun.tap(page.findViewById(R.id.cb_num_add)); // by number
        AppRun.tap(page.findViewById(R.id.tv_allocation_order));
        FragmentManualOptQuickAllocationBinding form = AppRun.binding(AppRun.fragment(page, ManualOptQuickAllocationFragment.class));
        int calls = erp.calls.size();
        // The position is scanned first, as the setting asks. Its id 2011 is sent below as the
        // from_position_id of both rows.
        AppRun.scan("T-20-01");
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        // Three socks, entered as a number in the socks' row, which is at the top after its scan.
        numberRow(form, "6920000020011", 3);
        // Three jackets as well, changed to 2 below through the row's number dialog.
        numberRow(form, "6920000020028", 3);
        AppRun.settle();
        // the jackets' number changed to 2 in the row's number dialog
        AppRun.tap(text(form.productsRecycler.getChildAt(0), "change"));
        // The number dialog is the latest dialog. Its decor view is searched for the first
        // EditText and the confirm text, since the dialog has no view ids used here.
        android.view.View numbers = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        child(numbers, EditText.class).setText("2");
        AppRun.tap(text(numbers, "confirm"));
        java.util.List<String> shown = AppRun.shownRows(form.productsRecycler);
        // The first row's text starts with the jacket's spec "XL" and a line break, which shows
        // the goods scanned last are listed on top.
        assertTrue(shown.toString(), !shown.isEmpty() && shown.get(0).startsWith("XL\n")); // the jackets scanned last, on top
        // The kinds count shows two kinds of goods, whatever their numbers.
        assertEquals("Kind text 2", form.txtGoodsKindNum.getText().toString());
        // The submit text opens a MessageDialog, whose "Submit and verify" option submits and
        // verifies in one request.
        AppRun.tap(form.txtSubmitText);
        calls = erp.calls.size();
        AppRun.tap(text(AppRun.fragment(page, MessageDialog.class).getView(), "Submit and verify"));
        JSONArray args = AppRun.answered("wms.stocktransfer.Edit.submitStockTransfer", calls);

        // Mode 6 is the mode the app sends for a transfer with positions scanned.
        assertEquals(6, args.getJSONObject(0).getIntValue("mode")); // positions scanned
        assertEquals(2, args.getJSONObject(0).getIntValue("to_warehouse_id"));
        JSONArray rows = args.getJSONArray(1);
        // Rows in page order as "spec num from-position": jackets 2002, 2 from 2011, then socks
        // 2001, 3 from 2011. The changed number 2 must reach the request, not the 3 first entered.
        assertEquals("2002 2 2011 2001 3 2011", rows.getJSONObject(0).get("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(0).get("from_position_id")
                + " " + rows.getJSONObject(1).get("spec_id") + " " + rows.getJSONObject(1).get("num") + " " + rows.getJSONObject(1).get("from_position_id"));
        // The third argument, 2, comes from choosing "Submit and verify".
        assertEquals(2, args.getIntValue(2)); // verified at once
        // The stock leaves position 2011 only. For example, 10 socks there before leave 7.
        assertEquals(socks - 3, AppRun.stock(1, 2001, 2011, false));
        assertEquals(jackets - 2, AppRun.stock(1, 2002, 2011, false));
        assertEquals("Allocation success", AppRun.toastText());
        // After success the page returns to the batch allocation page, waited for because it
        // follows the answer.
        AppRun.until(() -> AppRun.page(page) instanceof BatchAllocationFragment);
    }

    /** On the transfer by number page: a goods scanned at the position, the number entered in its row (the top one) and added. */
    private void numberRow(FragmentManualOptQuickAllocationBinding form, String barcode, int num) throws Exception {
        // The marker is taken per goods, so each scan's queryStockSpecsByBarcode is found after it
        // and not matched to an earlier goods' request.
        int calls = erp.calls.size();
        AppRun.scan(barcode);
        AppRun.answered("wms.StockSpec.queryStockSpecsByBarcode", calls);
        // Settles so the new row is laid out and is child 0 before its EditText is filled.
        AppRun.settle();
        // The scanned goods' row is at the top, child 0, since rows are newest first. A goods
        // scanned while its row is lower down would fill the wrong row.
        android.view.View row = form.productsRecycler.getChildAt(0);
        // The first EditText found depth-first in the row is taken as its number field.
        child(row, EditText.class).setText(String.valueOf(num));
        // The row's "add" keeps the entered number for that goods. Without it the number typed is
        // not part of the submit.
        AppRun.tap(text(row, "add"));
    }

    @Test
    public void stepTransferTakesTheScannedGoodsOutForTheChosenWarehouse() throws Exception {
        // Step transfer opens first on an order page where the destination is chosen.
        FragmentContainerActivity page = open("warehouse_allocation_step");
        StepAllocationOrderFragment order = AppRun.fragment(page, StepAllocationOrderFragment.class);
        FragmentStepAllocationOrderDbBinding form = AppRun.binding(order);
        // The destination spinner gets its adapter only after the warehouses load, so selecting
        // earlier would do nothing.
        AppRun.until(() -> form.secondSpinner.getAdapter() != null);
        // Position 1 is warehouse 2 from open(), the to_warehouse_id checked below.
        form.secondSpinner.setSelection(1);
        // The submit on the order page opens the step add-goods page, looked up next.
        AppRun.tap(form.submitButton);
        StepAllocationAddGoodsFragment add = AppRun.fragment(page, StepAllocationAddGoodsFragment.class);
        // Socks are counted over both positions of warehouse 1, as in the quick transfer, since
        // the take-out may use either.
        int socks = AppRun.stock(1, 2001, 2011, false) + AppRun.stock(1, 2001, 2012, false);
        int jackets = AppRun.stock(1, 2002, 2011, false);
        int calls = erp.calls.size();

        // The jacket is scanned first. Its smartSearchGoods request must be answered before the
        // socks are scanned.
        AppRun.scan("6920000020028");
        AppRun.answered("wms.StockSpec.smartSearchGoods", calls);
        calls = erp.calls.size();
        AppRun.scan("6920000020011");
        // The socks' lookup sends warehouse 1 and the barcode.
        assertEquals("[1,\"6920000020011\"]", AppRun.answered("wms.StockSpec.smartSearchGoods", calls).toJSONString());
        // Two more socks scans make 3 socks in all, which the stock check below expects.
        AppRun.scan("6920000020011");
        AppRun.scan("6920000020011");
        // The submit item is passed to the fragment directly. Its confirmation dialog is found as
        // the latest dialog after the looper runs.
        add.onOptionsItemSelected(new RoboMenuItem(R.id.menu_submit));
        AppRun.idle();
        calls = erp.calls.size();
        // The dialog's confirm sends submitQuickTransfer. The marker before it keeps the scans'
        // lookups out of the search.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        JSONArray args = AppRun.answered("wms.stocktransfer.Edit.submitQuickTransfer", calls);

        assertEquals(2, args.getJSONObject(0).getIntValue("to_warehouse_id"));
        // Mode 8 is the mode the app sends for step transfer, unlike the quick transfer's 6 or the
        // detail transfer's 7.
        assertEquals(8, args.getJSONObject(0).getIntValue("mode"));
        // The third argument, 2, is checked as the step submit sends it.
        assertEquals(2, args.getIntValue(2));
        // 3 socks and 1 jacket leave warehouse 1. For example, 12 socks over both positions leave
        // 9.
        assertEquals(socks - 3, AppRun.stock(1, 2001, 2011, false) + AppRun.stock(1, 2001, 2012, false));
        assertEquals(jackets - 1, AppRun.stock(1, 2002, 2011, false));
        assertEquals("Submit success", AppRun.toastText());
        // After the submit the page is the step order page again, ready for the next order.
        assertTrue(AppRun.page(page) instanceof StepAllocationOrderFragment);
    }

    /**
     * The stock-out page scrolls its list to the row after the one taken down; on a screen that shows only part of the
     * list, Robolectric's frame clock never lets that scroll end. A tall handheld screen shows the whole order.
     */
    private static final String TALL = "w480dp-h1600dp";

    /** Takes a goods down in the stock-out page: its position scanned, then its barcode, the quantity entered. */
    private void takeDown(FragmentContainerActivity page, String downGoods, String position, String barcode, int num) throws Exception {
        // The position is scanned first, so the stock-out page knows where the goods are taken
        // from before its barcode comes.
        AppRun.scan(position);
        AppRun.scan(barcode);
        // The barcode scan starts a separate quantity activity, GoodsNumDialogActivity. follow()
        // gives the activity started from the page.
        Activity dialog = AppRun.follow(page);
        assertTrue(dialog.getClass().getName(), dialog instanceof GoodsNumDialogActivity);
        ((EditText) dialog.findViewById(R.id.num_edit)).setText(String.valueOf(num));
        // The marker is taken before the confirm, since the take-down request is sent only after
        // the quantity returns to the page.
        int calls = erp.calls.size();
        AppRun.tap(dialog.findViewById(R.id.layout_confirm));
        // the finished quantity screen leaves the front, as Android pauses it: its scanner receiver goes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dialog);
        // Delivers the quantity activity's result to the page, which then sends the take-down
        // request named by downGoods.
        AppRun.returnResult(dialog);
        // Waits for this goods' take-down request. Without the wait, the next scan could reach the
        // page while it still handles this one.
        AppRun.answered(downGoods, calls);
    }

    /** Opens a stock-out by order item, waits for its open orders and scans the order's number; gives its goods page. */
    private FragmentContainerActivity stockoutOrder(String tag, String orders, String no, String pickData) throws Exception {
        // Every stock-out by order item asks for its open orders on opening. They are waited for
        // before the order number is scanned.
        FragmentContainerActivity page = open(tag);
        // 0 starts the search at the first recorded request, since open() itself does not sit
        // between a marker and this request.
        AppRun.answered(orders, 0);
        int calls = erp.calls.size();
        AppRun.scan(no);
        // The pick data request sends 1, 1 and the scanned order number. The exact serialization
        // is checked, so the number is sent as a quoted string.
        assertEquals("[1,1,\"" + no + "\"]", AppRun.answered(pickData, calls).toJSONString());
        return page;
    }

    /** The stock-out page's submit, confirmed; gives the finishing request's arguments. */
    private JSONArray confirmStockout(FragmentContainerActivity page, String finish) throws Exception {
        // Item id 2 is sent straight to the goods fragment as its submit. A RoboMenuItem is built
        // for that id and no toolbar menu is used.
        AppRun.fragment(page, StockoutByOrderGoodsFragment.class).onOptionsItemSelected(new RoboMenuItem(2));
        AppRun.idle();
        int calls = erp.calls.size();
        // The positive button of the AlertDialog confirms. The marker just before it points the
        // search at the finishing request.
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        return AppRun.answered(finish, calls);
    }

    private JSONObject order(String list, String key, String no) {
        // Matches on equals from the given number, so a row whose key field is missing or null is
        // skipped. If no row matches, get() throws NoSuchElementException and the test fails at
        // this lookup.
        return rows(list).stream().filter(o -> no.equals(o.getString(key))).findFirst().get();
    }

    @Test
    @Config(qualifiers = TALL)
    public void transferStockoutTakesTheOrdersGoodsDownAndConfirmsIt() throws Exception {
        // The stock-out takes both goods from position 2011 of warehouse 1, so only that position
        // is read.
        int socks = AppRun.stock(1, 2001, 2011, false);
        int jackets = AppRun.stock(1, 2002, 2011, false);
        FragmentContainerActivity page = stockoutOrder("warehouse_allocation_stockout", "wms.stockout.Transfer.getAllocationOrders", "TF20901",
                "wms.stockout.Transfer.fetchPickDataByTransferNo");

        // Four socks at T-20-01. The argument check below shows T-20-01 is position id 2011.
        takeDown(page, "wms.stockout.Transfer.transferDownGoods", "T-20-01", "6920000020011", 4);
        // The last take-down request's third argument is a list of rows. Its first row is the
        // socks just taken.
        JSONObject down = AppRun.lastCall("wms.stockout.Transfer.transferDownGoods").getJSONArray("args").getJSONArray(2).getJSONObject(0);
        assertEquals(2001, down.getIntValue("spec_id"));
        assertEquals(2011, down.getIntValue("from_position_id"));
        assertEquals(4, down.getIntValue("num"));
        // Two jackets at the same position, taken after the socks' request was checked.
        takeDown(page, "wms.stockout.Transfer.transferDownGoods", "T-20-01", "6920000020028", 2);
        // Stock falls at the take-down and not only at the confirm. For example, 20 socks at 2011
        // become 16 before the order is confirmed.
        assertEquals(socks - 4, AppRun.stock(1, 2001, 2011, false));
        assertEquals(jackets - 2, AppRun.stock(1, 2002, 2011, false));

        // Confirming the stock-out sends checkStockoutOrder, with the stock-out id as its first
        // argument.
        JSONArray args = confirmStockout(page, "wms.stockout.Transfer.checkStockoutOrder");
        JSONObject order = order("transfer_orders", "transfer_no", "TF20901");
        // The request's first argument must equal the stockout_id the server keeps on the transfer
        // order. The order is read after the confirm.
        assertEquals(order.getIntValue("stockout_id"), args.getIntValue(0));
        // Status 50 is the value the server gives a confirmed stock-out here.
        assertEquals(50, order.getIntValue("status"));
        assertEquals("Stock out success", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = TALL)
    public void productionStockoutTakesTheProcessOrdersMaterialsDown() throws Exception {
        // Only the socks' stock is checked. The jackets are taken down too, but only as part of
        // the order.
        int socks = AppRun.stock(1, 2001, 2011, false);
        // Production stock-out uses the process order's own open-orders and pick data requests,
        // with the same helper as the transfer stock-out.
        FragmentContainerActivity page = stockoutOrder("warehouse_goods_product_stockout", "wms.stockout.Process.fetchUnAllStockOutProcess", "PR20502",
                "wms.stockout.Process.fetchProcessPickData");
        // The production take-down request is productionDownGoods, not the transfer's, while the
        // helper's steps are the same.
        takeDown(page, "wms.stockout.Process.productionDownGoods", "T-20-01", "6920000020011", 6);
        takeDown(page, "wms.stockout.Process.productionDownGoods", "T-20-01", "6920000020028", 3);
        assertEquals(socks - 6, AppRun.stock(1, 2001, 2011, false));

        // The submit is answered by submitProductionStockout. Its first argument is the stock-out
        // id, checked below against the order.
        JSONArray args = confirmStockout(page, "wms.stockout.Process.submitProductionStockout");
        JSONObject order = order("process_orders", "process_no", "PR20502");
        assertEquals(order.getIntValue("stockout_id"), args.getIntValue(0));
        assertEquals(50, order.getIntValue("status"));
        // The materials' out_num on the process order records the 6 socks taken down.
        assertEquals(6, order.getJSONArray("details").getJSONObject(0).getIntValue("out_num"));
    }

    @Test
    @Config(qualifiers = TALL)
    public void otherStockoutTakesTheOrdersGoodsDown() throws Exception {
        // Only the jackets' stock at 2011 is checked in this test.
        int jackets = AppRun.stock(1, 2002, 2011, false);
        FragmentContainerActivity page = stockoutOrder("other_others_stockout", "wms.stockout.Other.getOtherStockoutOrders", "QT20701",
                "wms.stockout.Other.fetchOtherStockoutPickData");
        // The other stock-out's take-down request is otherDownGoods.
        takeDown(page, "wms.stockout.Other.otherDownGoods", "T-20-01", "6920000020011", 3);
        takeDown(page, "wms.stockout.Other.otherDownGoods", "T-20-01", "6920000020028", 1);
        assertEquals(jackets - 1, AppRun.stock(1, 2002, 2011, false));
        // on the position, goods the order doesn't hold and a barcode no goods has are looked up and refused
        AppRun.scan("T-20-01");
        // A goods that exists but is not on the order is still looked up, and the page shows its
        // own refusal message.
        assertEquals("Package not include goods", refused("6920000020615", "wms.StockSpec.smartScanBarcode"));
        // A barcode no goods has is looked up too, and the server's error message, naming the
        // barcode, is shown as sent.
        assertEquals("条码不存在: 6920000029999", refused("6920000029999", "wms.StockSpec.smartScanBarcode"));

        // The arguments of the confirm are not checked here, only the order status afterwards.
        confirmStockout(page, "wms.stockout.Other.checkStockoutOrder");
        assertEquals(50, order("other_stockout_orders", "other_out_no", "QT20701").getIntValue("status"));
        assertEquals("Stock out success", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = TALL)
    public void purchaseReturnStockoutTakesTheReturnsGoodsDown() throws Exception {
        // Purchase return stock-out is opened through open() and not stockoutOrder, because its
        // pick data request has a fourth argument the helper does not expect.
        FragmentContainerActivity page = open("other_purchase_stockout");
        // Waits for the open returns the item asks for when it opens.
        AppRun.answered("wms.stockout.PurchaseReturn.getPurchaseReturnOrders", 0);
        int calls = erp.calls.size();
        AppRun.scan("RT20601");
        // The pick data request sends 1, 1, the return number and true. The helper's check in
        // stockoutOrder would fail on the extra argument.
        assertEquals("[1,1,\"RT20601\",true]", AppRun.answered("wms.stockout.PurchaseReturn.fetchPickDataByReturnNo", calls).toJSONString());
        // Two socks then two jackets at T-20-01, each through the quantity activity.
        takeDown(page, "wms.stockout.PurchaseReturn.purchaseReturnDownGoods", "T-20-01", "6920000020011", 2);
        takeDown(page, "wms.stockout.PurchaseReturn.purchaseReturnDownGoods", "T-20-01", "6920000020028", 2);

        confirmStockout(page, "wms.stockout.PurchaseReturn.checkStockoutOrder");
        JSONObject order = order("purchase_return_orders", "return_no", "RT20601");
        assertEquals(50, order.getIntValue("status"));
        // The second detail row, the jackets, records an out_num of 2.
        assertEquals(2, order.getJSONArray("details").getJSONObject(1).getIntValue("out_num"));
        // back on the order page, the provider's returns are asked for again: none is left open
        AppRun.answered("wms.stockout.PurchaseReturn.getPurchaseReturnOrders", erp.calls.size() - 1);
        // After confirming, the page goes back to the order choice page, since no return is left
        // open.
        assertTrue(AppRun.page(page) instanceof NewStockoutChooseInfoFragment);
        // With no open return left, the app shows its "None" message as the toast.
        assertEquals("None", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = TALL)
    public void jitStockoutTakesTheJitOrdersGoodsDown() throws Exception {
        // The JIT order's goods page is StockoutByJITOrderGoodsFragment, and its take-down goes
        // through the sales pick request.
        FragmentContainerActivity page = stockoutOrder("jit_stockout_out", "wms.stockout.JitOrder.getJitOrders", "JIT20951",
                "wms.stockout.JitOrder.fetchJitPickData");
        // Two socks through the quantity activity, as for the other stock-outs.
        takeDown(page, "wms.stockout.Sales.submitPickDownGoods", "T-20-01", "6920000020011", 2);
        // a line of one piece is taken down by its scan alone
        AppRun.scan("T-20-01");
        // The marker is taken before the barcode, since this scan alone sends the take-down
        // without a quantity activity.
        int down = erp.calls.size();
        AppRun.scan("6920000020028");
        // The take-down row's num is 1: a line for one piece is taken down by its scan, with no
        // quantity entered.
        assertEquals(1, AppRun.answered("wms.stockout.Sales.submitPickDownGoods", down).getJSONArray(2).getJSONObject(0).getIntValue("num"));

        // The JIT goods page submits with item id 4, unlike the stock-out goods page's 2, so
        // confirmStockout is not used.
        AppRun.fragment(page, StockoutByJITOrderGoodsFragment.class).onOptionsItemSelected(new RoboMenuItem(4));
        AppRun.idle();
        int calls = erp.calls.size();
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The JIT finish request is finishStockoutForType27. Its first argument is the stock-out
        // id, checked below against the order.
        JSONArray args = AppRun.answered("wms.stockout.Sales.finishStockoutForType27", calls);
        JSONObject order = order("jit_orders", "order_no", "JIT20951");
        assertEquals(order.getIntValue("stockout_id"), args.getIntValue(0));
        assertEquals(50, order.getIntValue("status"));
        // The second detail row, the jacket, records an out_num of 1, the single piece scanned.
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("out_num"));
    }

    @Test
    @Config(qualifiers = TALL)
    public void quickProductionTakesMaterialsOutProducesAndReceivesTheProducts() throws Exception {
        // The product boxes (spec 2003) are received onto position 91 of warehouse 1, read before
        // and after.
        int boxes = AppRun.stock(1, 2003, 91, false);
        // from its menu item: the stages hand back to the quick page by its route name
        FragmentContainerActivity page = open("warehouse_goods_product_quick");
        // The quick production page asks for employees by role as it opens. 0 searches from the
        // first recorded request.
        AppRun.answered("setting.Employee.getByRole", 0);
        // the materials: the process order scanned, each taken down, the stock-out confirmed
        int calls = erp.calls.size();
        // Scanning the process order number asks for its pick data and moves to the stock-out
        // goods page for its materials.
        AppRun.scan("PR20504");
        AppRun.answered("wms.stockout.Sales.getPickData", calls);
        takeDown(page, "wms.stockout.Process.productionDownGoods", "T-20-01", "6920000020011", 4);
        takeDown(page, "wms.stockout.Process.productionDownGoods", "T-20-01", "6920000020028", 2);
        // The same stock-out confirm as the production stock-out, on the materials of this order.
        confirmStockout(page, "wms.stockout.Process.submitProductionStockout");
        // Status 50 after the materials are out, the same as the production stock-out sets.
        assertEquals(50, order("process_orders", "process_no", "PR20504").getIntValue("status"));
        // the production: scanned again, processed as planned
        calls = erp.calls.size();
        // The same number scanned again now asks for the production of the order, since its
        // materials are already out.
        AppRun.scan("PR20504");
        AppRun.answered("process.Process.producingByNo", calls);
        calls = erp.calls.size();
        // The process button sends producing with the order as planned. Its reality_count of 2 is
        // the number produced.
        AppRun.tap(page.findViewById(R.id.btn_process));
        assertEquals(2, AppRun.answered("process.Process.producing", calls).getJSONObject(0).getIntValue("reality_count"));
        // After production, the page asks for the order's stock-in using the same marker, so both
        // requests come after the process tap.
        AppRun.answered("wms.stockin.Base.getStockinOrder", calls);
        // the products: scanned into stock (a goods that is no product of the order is looked up and refused)
        assertEquals("Tip goods not found", refused("6920000020615", "goods.Barcode.getSmGoodsInfoByBarcode"));
        // Two scans of the box, the product, give the 2 boxes received below.
        AppRun.scan("6920000020035");
        AppRun.scan("6920000020035");
        // The complete item is sent to the old stock-in list fragment, which opens a dialog whose
        // normal button submits.
        AppRun.fragment(page, OldStockinListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_stockin_purchase_complete));
        AppRun.idle();
        calls = erp.calls.size();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.markLack_normal));
        JSONArray args = AppRun.answered("wms.stockin.Base.submitProductInfoToServer", calls);

        // The stock-in's source order id is the process order's id, 20504.
        assertEquals(20504, args.getJSONObject(0).getIntValue("src_order_id"));
        // The 2 boxes produced land on position 91. For example, 8 boxes there before make 10.
        assertEquals(boxes + 2, AppRun.stock(1, 2003, 91, false));
        // After the products are received, the process order's status becomes 70.
        assertEquals(70, order("process_orders", "process_no", "PR20504").getIntValue("status"));
    }

    @Test
    @Config(qualifiers = TALL)
    public void transferStockoutAsksTheStockOfAPositionItsPickDataLacks() throws Exception {
        FragmentContainerActivity page = stockoutOrder("warehouse_allocation_stockout", "wms.stockout.Transfer.getAllocationOrders", "TF20905",
                "wms.stockout.Transfer.fetchPickDataByTransferNo");
        // T-20-03 holds no socks: their stock there is asked for and the socks are listed on top at that position, none to take
        emptyPosition("T-20-03");
        int calls = erp.calls.size();
        AppRun.scan("6920000020011");
        // The page asks for the socks' stock at the scanned position: 1, a position id, spec 2001,
        // false, 0 and an empty string, serialized exactly.
        assertEquals("[1,2013,2001,false,0,\"\"]", AppRun.answered("wms.StockSpec.getDetailStock", calls).toJSONString());
        AppRun.settle();
        // The list is read with shownRows on the page's lv_goods view, cast to ViewGroup.
        java.util.List<String> shown = AppRun.shownRows((android.view.ViewGroup) page.findViewById(R.id.lv_goods));
        // The socks' row comes to the top showing T-20-03, although none can be taken there.
        assertTrue(shown.toString(), !shown.isEmpty() && shown.get(0).contains("T-20-03"));
    }

    /** A position scanned on the stock-out page that its order's pick data doesn't give, looked up. */
    private void emptyPosition(String position) {
        // The marker is taken per position scan, so the lookup found is the one this scan sent.
        int calls = erp.calls.size();
        AppRun.scan(position);
        // Waits for the position lookup. A goods scan sent before it answers would be read against
        // the previous position.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
    }

    @Test
    @Config(qualifiers = TALL)
    public void jitStockoutRefusesGoodsAtAPositionWithoutTheirStock() throws Exception {
        // The socks at position 2012 are read before, and must be the same after, since the
        // refused take-down changes nothing.
        int socks = AppRun.stock(1, 2001, 2012, false);
        FragmentContainerActivity page = stockoutOrder("jit_stockout_out", "wms.stockout.JitOrder.getJitOrders", "JIT20952",
                "wms.stockout.JitOrder.fetchJitPickData");
        // an empty position: the socks' stock there is asked for and the take-down refused
        emptyPosition("T-20-03");
        // The JIT page asks the stock at the position through getPositionStockNum, and refuses the
        // take-down with its zero-stock message.
        assertEquals("Zero stock position", refused("6920000020011", "goods.GoodsSpec.getPositionStockNum"));
        // The stock request carries the same arguments as the transfer stock-out's getDetailStock:
        // warehouse, a position id, spec 2001 and the trailing values.
        assertEquals("[1,2013,2001,false,0,\"\"]", AppRun.lastCall("goods.GoodsSpec.getPositionStockNum").getJSONArray("args").toJSONString());
        // No stock leaves position 2012 when a take-down at another position is refused.
        assertEquals(socks, AppRun.stock(1, 2001, 2012, false));
    }

    @Test
    public void quickProductionTakesTheOrderOfTheProcesserChosen() throws Exception {
        // The marker is taken before open(), since the employee list request is sent while the
        // page opens.
        int calls = erp.calls.size();
        FragmentContainerActivity page = open("warehouse_goods_product_quick");
        AppRun.answered("setting.Employee.getByRole", calls);
        Spinner processers = page.findViewById(R.id.sp_packer);
        // The spinner counts 2 entries: item 0, then the one employee with the processing role.
        AppRun.until(() -> processers.getAdapter() != null && processers.getAdapter().getCount() == 2);
        // Index 1 is the employee loaded from the role request. The adapter's item is compared by
        // its toString.
        assertEquals("Sun", processers.getAdapter().getItem(1).toString()); // the one employee with the processing role
        calls = erp.calls.size();
        // Choosing the employee asks for that employee's process orders, with the marker just
        // before it.
        processers.setSelection(1);
        // The request sends 1 and the chosen employee's id, 2091.
        assertEquals("[1,2091]", AppRun.answered("process.Process.getProcessOrderListByEmployee", calls).toJSONString());
        // The employee's order number, PR20505, is filled into the number field from the answer.
        assertEquals("PR20505", ((EditText) page.findViewById(R.id.edt_process_no)).getText().toString()); // the employee's order
        calls = erp.calls.size();
        // The stock-out button takes the order number from the field and asks for its pick data,
        // as scanning it would.
        AppRun.tap(page.findViewById(R.id.bt_stockout));
        assertEquals("[1,1,\"PR20505\"]", AppRun.answered("wms.stockout.Sales.getPickData", calls).toJSONString());
        // The pick data moves the page to the stock-out goods page, waited for because it follows
        // the answer.
        AppRun.until(() -> AppRun.page(page) instanceof StockoutByOrderGoodsFragment);
    }

    @Test
    @Config(qualifiers = TALL)
    public void quickProductionReceivesTheProductsInTheBatchChosen() throws Exception {
        // The marker is taken before open(), since the employees request comes with it.
        int calls = erp.calls.size();
        FragmentContainerActivity page = open("warehouse_goods_product_quick");
        AppRun.answered("setting.Employee.getByRole", calls);
        // Set after the page opens but before the scan, so the stock-in list shows its batch
        // field.
        PreferenceStore.getInstance().put("batch_key", true); // the goods display setting: batches shown
        calls = erp.calls.size();
        // PR20506 is already produced, so its scan asks for its stock-in order instead of pick
        // data.
        AppRun.scan("PR20506"); // produced: its products to receive
        AppRun.answered("wms.stockin.Base.fetchStockinOrder", calls);
        OldStockinListFragment list = AppRun.fragment(page, OldStockinListFragment.class);
        AppRun.settle();
        // The product row's batch text opens the batch choice as a separate activity, found
        // through follow().
        AppRun.tap(page.findViewById(R.id.tv_batch_no)); // the product row's batch
        Activity batch = AppRun.follow(page);
        assertTrue(batch.getClass().getName(), batch instanceof com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectVmDialogActivity);
        // a batch number scanned that no batch has: the server's message; then the goods' batches listed and one chosen
        calls = erp.calls.size();
        // A batch number no batch has is looked up, and the server's message naming it is shown as
        // the toast.
        AppRun.scan("B99999");
        AppRun.answered("wms.StockSpec.getBatchByNo", calls);
        assertEquals("批次不存在: B99999", AppRun.toastText());
        calls = erp.calls.size();
        // Tapping the batch page's title asks for the batches of the goods. Its first argument's
        // spec_id must be the product's, 2003.
        AppRun.tap(batch.findViewById(R.id.title_text));
        assertEquals(2003, AppRun.answered("wms.StockSpec.getBatchList", calls).getJSONObject(0).getIntValue("spec_id"));
        androidx.recyclerview.widget.RecyclerView batches = batch.findViewById(R.id.list_view);
        // Waits until both batches are laid out, since the list fills after the answer.
        AppRun.until(() -> batches.getChildCount() == 2);
        // Row texts are trimmed before comparing, so line breaks and spaces around the batch
        // numbers do not matter.
        assertEquals("[B20031, B20032]", AppRun.shownRows(batches).stream().map(String::trim).collect(java.util.stream.Collectors.toList()).toString());
        // The second batch, B20032, is chosen.
        AppRun.tap(batches.getChildAt(1));
        // Delivers the batch activity's result to the page, which then shows the chosen batch
        // number.
        AppRun.returnResult(batch);
        AppRun.settle();
        // The row's batch field shows B20032 after the result is delivered.
        assertEquals("B20032", ((android.widget.TextView) page.findViewById(R.id.tv_batch_no)).getText().toString());
        AppRun.scan("6920000020035");
        AppRun.scan("6920000020035");
        // The complete item goes to the stock-in list fragment kept from before, which opens the
        // normal/lack dialog.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_stockin_purchase_complete));
        AppRun.idle();
        calls = erp.calls.size();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.markLack_normal));
        JSONObject row = AppRun.answered("wms.stockin.Base.submitProductInfoToServer", calls).getJSONArray(1).getJSONObject(0);

        // The submitted row carries spec 2003, num 2 and batch id 20032. The batch number chosen
        // by the user becomes the batch's id.
        assertEquals("2003 2 20032", row.get("spec_id") + " " + row.get("num") + " " + row.get("batch_id"));
        // The process order's first product records an in_num of 2.
        assertEquals(2, order("process_orders", "process_no", "PR20506").getJSONArray("products").getJSONObject(0).getIntValue("in_num"));
        // a part received: the page stays and shows the product still to come in
        assertEquals("[\"PR20506\",1]", AppRun.answered("wms.stockin.Base.getStockinOrderGoodsDetailByOrderNo", calls).toJSONString());
        AppRun.settle();
        // The expected number left is 1, so the order plans 3 products and 2 are received.
        assertEquals("1", ((android.widget.TextView) page.findViewById(R.id.tv_expect_num)).getText().toString());
    }

    @Test
    public void anUnknownStockoutOrderNumberShowsTheServersMessage() throws Exception {
        FragmentContainerActivity page = open("warehouse_allocation_stockout");
        // Waits for the open transfer orders before scanning, as stockoutOrder does.
        AppRun.answered("wms.stockout.Transfer.getAllocationOrders", 0);
        int calls = erp.calls.size();
        AppRun.scan("TF99999");
        // The number is looked up like any order number, and the server refuses it.
        AppRun.answered("wms.stockout.Transfer.fetchPickDataByTransferNo", calls);
        // The server's message naming the number is shown as it came.
        assertEquals("单据不存在: TF99999", AppRun.toastText());
        // The page stays on the order choice page when the order is unknown.
        assertTrue(AppRun.page(page) instanceof NewStockoutChooseInfoFragment);
    }

    /** Opens a stock-in by order item, waits for its open orders, scans the order's number and then the goods; submits. */
    private JSONArray stockin(String tag, String orders, String no, String detail, String submit, String... barcodes) throws Exception {
        // Opens the stock-in item and, with 0, searches for its open-orders request from the first
        // recorded request.
        FragmentContainerActivity page = open(tag);
        AppRun.answered(orders, 0);
        int calls = erp.calls.size();
        AppRun.scan(no);
        // The order detail request must answer before the goods scans, so the list fragment has
        // the order's rows.
        AppRun.answered(detail, calls);
        StockInListFragment list = AppRun.fragment(page, StockInListFragment.class);
        // Each barcode is scanned in the order given, without waiting between scans, since these
        // scans are counted on the page.
        for (String barcode : barcodes) {
            AppRun.scan(barcode);
        }
        AppRun.settle();
        // the order's goods shown as rows, with their values
        java.util.List<String> shown = AppRun.shownRows(child(list.getView(), androidx.recyclerview.widget.RecyclerView.class));
        // The first barcode's spec_name is read from the server's goods table, so the check needs
        // no copy of the name.
        String name = AppRun.row("goods", "barcode", barcodes[0]).getString("spec_name");
        // At least one row must show the first goods' spec name.
        assertTrue(shown.toString(), shown.stream().anyMatch(row -> row.contains(name)));
        // Item 2 is passed to the view model, which opens the submit dialog.
        list.getViewModel().onMenuItemClick(2);
        AppRun.idle();
        calls = erp.calls.size();
        // The dialog binding's submitButton field is read by name with ReflectionHelpers, and
        // tapping it sends the submit.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, StockInSubmitDialog.class)), "submitButton"));
        JSONArray args = AppRun.answered(submit, calls);
        assertEquals("Stockin success", AppRun.toastText());
        // After a successful stock-in, the page returns to the order choice page.
        assertTrue(AppRun.page(page) instanceof StockInChooseOrderFragment);
        return args;
    }

    /** The binding of a list's row laid out at that place. */
    @SuppressWarnings("unchecked")
    private <B extends androidx.databinding.ViewDataBinding> B row(androidx.recyclerview.widget.RecyclerView list, int at) {
        // at counts children as laid out, not adapter positions. The holder must be a
        // BaseRVHolder, or the cast throws ClassCastException. B is chosen by the caller and is
        // not checked by the cast, so a wrong binding type fails only where it is used.
        return ((com.telvodor.erp3.ui.widget.base.BaseRVHolder<B>) list.getChildViewHolder(list.getChildAt(at))).getBinding();
    }

    /** The first view of a type under a view (a page's list that its binding keeps to itself). */
    private static <V extends android.view.View> V child(android.view.View view, Class<V> type) {
        // The view itself counts first, so calling child on an EditText with EditText.class
        // returns that view.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            // Children are searched in index order and depth-first, so the first match in layout
            // order wins, even if a later child holds one nearer the top.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = child(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches. Callers use the result at once, so a missing view fails there
        // with a NullPointerException.
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void transferStockinReceivesTheScannedGoodsOfTheOrder() throws Exception {
        // Socks received at position 91, read before and after.
        int socks = AppRun.stock(1, 2001, 91, false);
        // Three scans: two socks and one jacket, received on transfer order TF20902.
        JSONArray args = stockin("warehouse_allocation_stockin", "wms.stockin.Transfer.queryTransferOrders", "TF20902",
                "wms.stockin.Transfer.fetchDetailByTransferNo", "wms.stockin.Transfer.submitTransferStockin",
                "6920000020011", "6920000020011", "6920000020028");
        // The detail request sends 1, the transfer number and 0, serialized exactly.
        assertEquals("[1,\"TF20902\",0]", AppRun.lastCall("wms.stockin.Transfer.fetchDetailByTransferNo").getJSONArray("args").toJSONString());
        assertEquals(20902, args.getJSONObject(0).getIntValue("src_order_id"));
        // Two rows: the socks' two scans are one row.
        assertEquals(2, args.getJSONArray(1).size());
        assertEquals(socks + 2, AppRun.stock(1, 2001, 91, false));
        JSONObject order = order("transfer_orders", "transfer_no", "TF20902");
        // The first detail row, the socks, records in_num 2; the second, the jacket, records 1.
        assertEquals(2, order.getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("in_num"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void otherStockinReceivesTheScannedGoodsOfTheOrder() throws Exception {
        // Boxes (spec 2003) at position 91 are read, since two of the three scans are boxes.
        int boxes = AppRun.stock(1, 2003, 91, false);
        // One sock and two boxes are scanned on the other stock-in order QR20801.
        JSONArray args = stockin("other_others_stockin", "wms.stockin.Other.fetchUnAllInStockOtherIns", "QR20801",
                "wms.stockin.Other.fetchDetailByOtherNo", "wms.stockin.Other.submitOtherStockin",
                "6920000020011", "6920000020035", "6920000020035");
        assertEquals(20801, args.getJSONObject(0).getIntValue("src_order_id"));
        assertEquals(boxes + 2, AppRun.stock(1, 2003, 91, false));
        // The first detail row records the single sock received.
        assertEquals(1, order("other_stockin_orders", "other_in_no", "QR20801").getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void otherStockinCountsASuiteScannedAsItsGoods() throws Exception {
        FragmentContainerActivity page = open("other_others_stockin");
        AppRun.answered("wms.stockin.Other.fetchUnAllInStockOtherIns", 0);
        int calls = erp.calls.size();
        // The order scanned, then its detail waited for before any goods, as in stockin().
        AppRun.scan("QR20804");
        AppRun.answered("wms.stockin.Other.fetchDetailByOtherNo", calls);
        StockInListFragment list = AppRun.fragment(page, StockInListFragment.class);
        calls = erp.calls.size();
        // The suite's barcode asks for the suite's detail instead of counting a goods.
        AppRun.scan("6920000020813"); // the travel kit: two pairs of socks and a jacket
        // The suite detail request sends only the suite id, 2081.
        assertEquals("[2081]", AppRun.answered("goods.Suite.getDetail", calls).toJSONString());
        // The suite dialog lists the suite's two goods, and 2 suites are entered.
        assertEquals(2, suites(page, 2).size());
        AppRun.settle();
        java.util.List<String> shown = AppRun.shownRows(child(list.getView(), androidx.recyclerview.widget.RecyclerView.class));
        // 2 suites of 2 pairs of socks and 1 jacket each give 4 socks in row 0 and 2 jackets in
        // row 1.
        assertTrue(shown.toString(), shown.get(0).contains("4") && shown.get(1).contains("2")); // the suites' goods counted in their rows

        // The same menu item and submit dialog as stockin() uses.
        list.getViewModel().onMenuItemClick(2);
        AppRun.idle();
        calls = erp.calls.size();
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, StockInSubmitDialog.class)), "submitButton"));
        JSONArray rows = AppRun.answered("wms.stockin.Other.submitOtherStockin", calls).getJSONArray(1);
        // Rows as "spec num": socks 2001 with 4, then jacket 2002 with 2, expanded from the 2
        // suites.
        assertEquals("2001 4 2002 2", rows.getJSONObject(0).get("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(1).get("spec_id") + " " + rows.getJSONObject(1).get("num"));
        JSONObject order = order("other_stockin_orders", "other_in_no", "QR20804");
        assertEquals(4, order.getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
        // The order's two rows record the 4 socks and 2 jackets received.
        assertEquals(2, order.getJSONArray("details").getJSONObject(1).getIntValue("in_num"));
    }

    /** The counts of the purchase goods page submitted from its menu (item 2) and confirmed in its submit dialog. */
    private static void submitCounts(FragmentContainerActivity page, PurchaseStockinOnlyVmFragment goods) throws Exception {
        // Item 2 of the purchase goods page's view model opens the same submit dialog as the other
        // stock-in pages.
        goods.getViewModel().onMenuClick(2);
        // Runs the looper so the submit dialog exists before its binding is looked up.
        AppRun.idle();
        // The button field is read from the binding by name. Its tap sends the stock-in.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, StockInSubmitDialog.class)), "submitButton"));
    }

    /**
     * submitCounts with the warehouse's quick consign on: the first commit's binding of the submit dialog
     * (ComponentPurchaseStockinOnlySubmitDialogBindingImpl) keeps its only submit button INVISIBLE for a purchase stock-in
     * with quick consign, and no other view of the dialog submits, so its view model is confirmed as that button would.
     */
    private static void submitCountsWithQuickConsign(FragmentContainerActivity page, PurchaseStockinOnlyVmFragment goods) throws Exception {
        // The same menu item as submitCounts, which shows the submit dialog.
        goods.getViewModel().onMenuClick(2);
        AppRun.idle();
        // The button is expected INVISIBLE. If it became visible, this assertion fails and the
        // view-model call below would no longer match what the user does.
        assertEquals(android.view.View.INVISIBLE, ReflectionHelpers.<android.view.View>getField(AppRun.binding(AppRun.fragment(page, StockInSubmitDialog.class)), "submitButton").getVisibility());
        // Calls confirmSubmit on the dialog's view model, as the button would.
        AppRun.fragment(page, StockInSubmitDialog.class).getViewModel().confirmSubmit();
    }

    @Test
    public void purchaseStockinCountsASuiteScannedAsItsGoods() throws Exception {
        // Purchase stock-in opens on its order choice, which asks for purchase orders not fully
        // received.
        FragmentContainerActivity page = open("other_purchase_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        int calls = erp.calls.size();
        // The purchase order scanned is fetched by its number before any goods.
        AppRun.scan("CG20406");
        AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
        PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
        AppRun.settle();
        calls = erp.calls.size();
        // The suite's barcode on a purchase order asks for fetchSuitDetail, a different request
        // from the other stock-in's getDetail.
        AppRun.scan("6920000020813"); // the travel kit: two pairs of socks and a jacket
        assertEquals("[2081]", AppRun.answered("goods.Suite.fetchSuitDetail", calls).toJSONString());
        // 2 suites entered, so each goods is counted twice its quantity in the suite.
        suites(page, 2);
        calls = erp.calls.size();
        submitCounts(page, goods);
        JSONArray rows = AppRun.answered("wms.stockin.Base.submitStockin", calls).getJSONArray(1);

        // 2 suites give 4 socks and 2 jackets, sent as two rows in that order.
        assertEquals("2001 4 2002 2", rows.getJSONObject(0).get("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(1).get("spec_id") + " " + rows.getJSONObject(1).get("num"));
        // The purchase order's second row, the jacket, records arrive_num 2.
        assertEquals(2, order("purchase_orders", "purchase_no", "CG20406").getJSONArray("details").getJSONObject(1).getIntValue("arrive_num"));
    }

    @Test
    public void otherStockinLeftWithCountsNotSubmittedDropsTheStockinRequest() throws Exception {
        // The socks' in_num on the order before the test, which must be unchanged at the end.
        int socks = order("other_stockin_orders", "other_in_no", "QR20801").getJSONArray("details").getJSONObject(0).getIntValue("in_num");
        FragmentContainerActivity page = open("other_others_stockin");
        AppRun.answered("wms.stockin.Other.fetchUnAllInStockOtherIns", 0);
        int calls = erp.calls.size();
        AppRun.scan("QR20801");
        AppRun.answered("wms.stockin.Other.fetchDetailByOtherNo", calls);
        AppRun.fragment(page, StockInListFragment.class);
        // One sock counted but not submitted.
        AppRun.scan("6920000020011");
        AppRun.settle();
        // Going back with counts not submitted asks first, in a MessageDialog.
        page.onBackPressed(); // the counts are asked about
        AppRun.idle();
        calls = erp.calls.size();
        android.view.View ask = AppRun.fragment(page, MessageDialog.class).getView();
        // The dialog's text is found by exact match, so this asserts the question is shown.
        assertTrue(text(ask, "Check order not commit if exit") != null);
        // Confirming the exit drops the stock-in the page had made. The drop request is a Purchase
        // request, even on the other stock-in page.
        AppRun.tap(text(ask, "Confirm"));
        AppRun.answered("wms.stockin.Purchase.deleteStockinOrderInfo", calls);
        // The page returns to the order choice page after the drop.
        AppRun.until(() -> AppRun.page(page) instanceof StockInChooseOrderFragment);
        // No in_num was added for the sock counted but not submitted.
        assertEquals(socks, order("other_stockin_orders", "other_in_no", "QR20801").getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
    }

    /** The suite dialog a scanned suite opens: the number of suites entered and confirmed; gives the suite's goods it listed. */
    private java.util.List<String> suites(FragmentContainerActivity page, int num) throws Exception {
        // The suite dialog's view is taken first. Its list and number field are searched in it.
        android.view.View dialog = AppRun.fragment(page, SuitMessageDialog.class).getView();
        // Settles so the dialog's list of goods is laid out before its rows are read.
        AppRun.settle();
        java.util.List<String> goods = AppRun.shownRows(child(dialog, androidx.recyclerview.widget.RecyclerView.class));
        // The first EditText in the dialog is its number of suites.
        child(dialog, EditText.class).setText(String.valueOf(num));
        // "OK" confirms the number. The dialog closes after it.
        AppRun.tap(text(dialog, "OK"));
        // Waits until the dialog is gone, so the goods counts have been applied before the caller
        // goes on.
        AppRun.until(() -> !AppRun.showing(page, SuitMessageDialog.class));
        return goods;
    }

    /** Scans a barcode on a stock-in or stock-out page whose order lacks it; gives the message shown. */
    private String refused(String barcode, String lookup) {
        // The marker is taken before the scan, so the lookup named is the one this barcode caused.
        int calls = erp.calls.size();
        AppRun.scan(barcode);
        AppRun.answered(lookup, calls);
        // Gives the toast after the lookup answered, which is the page's refusal or the server's
        // error.
        return AppRun.toastText();
    }

    @Test
    public void otherStockinRefusesGoodsOffTheOrder() throws Exception {
        // The other stock-in order QR20801, opened the same way as in stockin().
        FragmentContainerActivity page = open("other_others_stockin");
        AppRun.answered("wms.stockin.Other.fetchUnAllInStockOtherIns", 0);
        int calls = erp.calls.size();
        AppRun.scan("QR20801");
        AppRun.answered("wms.stockin.Other.fetchDetailByOtherNo", calls);
        AppRun.fragment(page, StockInListFragment.class);

        // A goods not on the order is looked up through smartScan and refused with "Error goods".
        assertEquals("Error goods", refused("6920000020615", "wms.StockSpec.smartScan"));
        // A barcode no goods has gets the server's message naming the barcode.
        assertEquals("条码不存在: 6920000029999", refused("6920000029999", "wms.StockSpec.smartScan"));
    }

    /** The first text view under a view that shows a text. */
    private static android.widget.TextView text(android.view.View view, String text) {
        // Matches the whole text exactly, including case and spacing, so "OK" does not match "OK
        // ".
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Children in index order and depth-first. The first match in layout order is
                // returned.
                android.widget.TextView found = text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view shows the text. Callers tap or read the result directly.
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void otherStockinTakesTheBatchChosenForAGoodsRow() throws Exception {
        FragmentContainerActivity page = open("other_others_stockin");
        AppRun.answered("wms.stockin.Other.fetchUnAllInStockOtherIns", 0);
        int calls = erp.calls.size();
        AppRun.scan("QR20801");
        AppRun.answered("wms.stockin.Other.fetchDetailByOtherNo", calls);
        StockInListFragment list = AppRun.fragment(page, StockInListFragment.class);
        // One sock scanned, so its row is child 0 of the list.
        AppRun.scan("6920000020011");
        AppRun.settle();
        // the socks' row: its batch tapped, the batch's number scanned in the batch page
        android.view.View row = child(list.getView(), androidx.recyclerview.widget.RecyclerView.class).getChildAt(0);
        // The sock row's batch shows "Default batch no" until one is chosen. Tapping it opens the
        // batch entry.
        AppRun.tap(text(row, "Default batch no"));
        // The batch entry dialog is waited for before the batch number is scanned into it.
        AppRun.fragment(page, com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog.class);
        AppRun.settle();
        calls = erp.calls.size();
        // The batch number is scanned into the dialog and looked up by its number only.
        AppRun.scan("B20011");
        assertEquals("[\"B20011\"]", AppRun.answered("wms.GoodsBatch.queryBatchByNo", calls).toJSONString());
        // After the batch is found, the list page is current again.
        AppRun.until(() -> AppRun.page(page) instanceof StockInListFragment);
        AppRun.settle();
        // The sock row now shows the scanned batch number.
        assertTrue(AppRun.shownRows(child(list.getView(), androidx.recyclerview.widget.RecyclerView.class)).get(0).contains("B20011"));

        list.getViewModel().onMenuItemClick(2);
        AppRun.idle();
        calls = erp.calls.size();
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, StockInSubmitDialog.class)), "submitButton"));
        JSONObject goods = AppRun.answered("wms.stockin.Other.submitOtherStockin", calls).getJSONArray(1).getJSONObject(0);
        // The submitted row carries spec 2001, num 1 and batch id 20011.
        assertEquals("2001 1 20011", goods.get("spec_id") + " " + goods.get("num") + " " + goods.get("batch_id"));
    }

    @Test
    public void purchaseStockinRefusesGoodsOffThePurchaseOrder() throws Exception {
        // Purchase stock-in of CG20401, opened and fetched as in the other purchase tests.
        FragmentContainerActivity page = open("other_purchase_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        int calls = erp.calls.size();
        AppRun.scan("CG20401");
        AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
        AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
        AppRun.settle();

        // On the purchase page a goods off the order is refused after queryByBarcode with "Error
        // goods".
        assertEquals("Error goods", refused("6920000020615", "wms.StockSpec.queryByBarcode"));
        // An unknown barcode gets the server's message naming it.
        assertEquals("条码不存在: 6920000029999", refused("6920000029999", "wms.StockSpec.queryByBarcode"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void purchaseStockinAsksTheBatchOfARowByItsProduceDate() throws Exception {
        FragmentContainerActivity page = open("other_purchase_stockin");
        // The batch display setting is stored before the order is fetched, so the rows show their
        // batch field.
        PreferenceStore.getInstance().put("batch_key", true); // the goods display setting: batches shown
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        int calls = erp.calls.size();
        AppRun.scan("CG20401");
        AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
        PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
        AppRun.settle();
        // the row's batch tapped: no batch made on its produce date (none entered): the server's message
        calls = erp.calls.size();
        // The row's batch field asks for the batch made on the row's produce date.
        AppRun.tap(text(goods.getView(), "Default batch no"));
        // Waits for fetchBatch and then runs the looper so its message is shown.
        JSONArray args = AppRun.answered("wms.GoodsBatch.fetchBatch", calls);
        AppRun.idle();
        // With no produce date entered, the date sent is "0000-00-00".
        assertEquals("[\"0000-00-00\"]", args.toJSONString());
        // The server's message naming that date is shown as the toast.
        assertEquals("生产日期无批次: 0000-00-00", AppRun.toastText());
    }

    @Test
    public void productStockinReceivesTheProductsMade() throws Exception {
        // The product boxes land on position 91, read before and after.
        int boxes = AppRun.stock(1, 2003, 91, false);
        // Three box scans on process order PR20503, received as products.
        JSONArray args = stockin("warehouse_goods_product_stockin", "wms.stockin.Process.fetchUnAllStockInProcess", "PR20503",
                "wms.stockin.Process.getDetailByNo", "wms.stockin.Process.create",
                "6920000020035", "6920000020035", "6920000020035");
        // The source order id is the process order's, 20503.
        assertEquals(20503, args.getJSONObject(0).getIntValue("src_order_id"));
        assertEquals(boxes + 3, AppRun.stock(1, 2003, 91, false));
        // The process order's first product records in_num 3.
        assertEquals(3, order("process_orders", "process_no", "PR20503").getJSONArray("products").getJSONObject(0).getIntValue("in_num"));
    }

    @Test
    public void materialStockinReceivesTheMaterialsLeftOver() throws Exception {
        // The leftover socks land on position 91.
        int socks = AppRun.stock(1, 2001, 91, false);
        // The same process order PR20503 as the product stock-in, but through the materials item,
        // with two sock scans.
        stockin("warehouse_goods_product_material_stockin", "wms.stockin.Process.fetchUnAllStockInProcess", "PR20503",
                "wms.stockin.Process.getDetailByNo", "wms.stockin.Process.create", "6920000020011", "6920000020011");
        assertEquals(socks + 2, AppRun.stock(1, 2001, 91, false));
        // The materials are recorded on the process order's details, not its products.
        assertEquals(2, order("process_orders", "process_no", "PR20503").getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
    }

    @Test
    public void stepProductionRecordsTheProductsMadeInTheTimesEntered() throws Exception {
        FragmentContainerActivity page = open("warehouse_goods_product_step");
        int calls = erp.calls.size();
        // Step production starts from the process order number, looked up by producingByNo.
        AppRun.scan("PR20501");
        assertEquals("[\"PR20501\"]", AppRun.answered("process.Process.producingByNo", calls).toJSONString());
        // Waits for the process goods page.
        AppRun.fragment(page, ProcessGoodsFragment.class);
        ((EditText) page.findViewById(R.id.edt_process_num)).setText("4");
        // The marker is taken after the number is typed, so the search finds the producing request
        // sent by the process button.
        calls = erp.calls.size();
        AppRun.tap(page.findViewById(R.id.btn_process));
        JSONArray args = AppRun.answered("process.Process.producing", calls);

        // The request's first argument is the head, with the process id of the scanned order.
        assertEquals(20501, args.getJSONObject(0).getIntValue("process_id"));
        // The number typed, 4, is sent as the reality_count.
        assertEquals(4, args.getJSONObject(0).getIntValue("reality_count"));
        // The second argument holds 3 rows.
        assertEquals(3, args.getJSONArray(1).size());
        // The first process order in the table is the one scanned here.
        JSONObject order = rows("process_orders").get(0);
        // After recording the production, the order's status is 60.
        assertEquals(60, order.getIntValue("status"));
        // The product's num becomes 4, the number typed.
        assertEquals(4, order.getJSONArray("products").getJSONObject(0).getIntValue("num"));
        assertEquals("Submit success", AppRun.toastText());
        // After success the page leaves the process goods page. The message names the page
        // actually shown.
        assertTrue(AppRun.page(page).getClass().getName(), !(AppRun.page(page) instanceof ProcessGoodsFragment));
    }

    @Test
    public void purchaseStockinReceivesTheScannedGoodsOfThePurchaseOrder() throws Exception {
        // Socks at position 91, before and after.
        int socks = AppRun.stock(1, 2001, 91, false);
        FragmentContainerActivity page = open("other_purchase_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        int calls = erp.calls.size();
        AppRun.scan("CG20401");
        // The purchase order is fetched with its number, 1 and 0.
        assertEquals("[\"CG20401\",1,0]", AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls).toJSONString());
        PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
        AppRun.settle();
        // Three sock scans and one jacket scan, so row 0 carries 3.
        AppRun.scan("6920000020011");
        AppRun.scan("6920000020011");
        AppRun.scan("6920000020011");
        AppRun.scan("6920000020028");
        calls = erp.calls.size();
        // submitCounts opens and confirms the submit dialog, so the marker must be taken before
        // it.
        submitCounts(page, goods);
        JSONArray args = AppRun.answered("wms.stockin.Base.submitStockin", calls);

        // The source order id is the purchase order's, 20401.
        assertEquals(20401, args.getJSONObject(0).getIntValue("src_order_id"));
        assertEquals(3, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        // 3 socks received onto 91.
        assertEquals(socks + 3, AppRun.stock(1, 2001, 91, false));
        JSONObject order = order("purchase_orders", "purchase_no", "CG20401");
        // The purchase order's rows record arrive_num 3 for the socks and 1 for the jacket.
        assertEquals(3, order.getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("arrive_num"));
        assertEquals("Stockin success", AppRun.toastText());
    }

    @Test
    public void purchaseStockinWithQuickConsignHasTheServerPrintTheTradesWaitingForTheGoods() throws Exception {
        // the warehouse's settings: purchase stock-in with quick consign, its waybills printed by the server
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Quick consign is switched on in warehouse 1's settings. The item's pages read it from
        // the server.
        settings.put("purchase_stockin_quick_consign", "1");
        // "0" is the print setting where the server prints the waybills itself, as the test name
        // says.
        settings.put("stockin_auto_print_logistics_and_consign", "0");
        // The settings must be put back even if an assertion fails, which the finally block does.
        try {
            int socks = AppRun.stock(1, 2001, 91, false);
            // The marker is taken before open(), because the open-orders request comes with it.
            int calls = erp.calls.size();
            FragmentContainerActivity page = open("other_purchase_stockin");
            AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", calls);
            calls = erp.calls.size();
            // CG20412 is the purchase order whose socks a trade waits for.
            AppRun.scan("CG20412");
            AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
            PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
            AppRun.settle();
            // Two socks counted, which the consign row below carries.
            AppRun.scan("6920000020011");
            AppRun.scan("6920000020011");
            calls = erp.calls.size();
            // The submit dialog hides its button for quick consign, so the view model confirms in
            // its place.
            submitCountsWithQuickConsign(page, goods);
            // the counts hold the trade waiting for socks, the goods are received, the trade's stock-out printed and consigned
            JSONObject row = AppRun.answered("wms.stockin.Base.submitConsign", calls).getJSONArray(1).getJSONObject(0);
            assertEquals("2001 2", row.get("spec_id") + " " + row.get("num"));
            // The stock-in is then submitted, found after the same marker.
            AppRun.answered("wms.stockin.Base.submitStockin", calls);
            // The print request comes after the stock-in, asking the server to print.
            JSONArray print = AppRun.answered("wms.stockin.Base.submitPrint", calls);

            // The print request's second argument lists only the stock-out id 30973.
            assertEquals("[30973]", print.getJSONArray(1).toJSONString());
            // The trade waiting for the socks, 20973, is consigned on the server.
            assertEquals("consigned", AppRun.row("consign_trades", "trade_id", 20973).getString("status"));
            // The 2 socks are received onto 91 as well as given to the trade.
            assertEquals(socks + 2, AppRun.stock(1, 2001, 91, false));
            assertEquals(2, order("purchase_orders", "purchase_no", "CG20412").getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        } finally {
            // The settings put at the start are removed.
            settings.remove("purchase_stockin_quick_consign");
            settings.remove("stockin_auto_print_logistics_and_consign");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void purchaseStockinWithQuickConsignPrintsAndConsignsTheTradesOnItsPrintPage() throws Exception {
        // the warehouse's settings: purchase stock-in with quick consign, its stock-outs printed and consigned on the print page
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Quick consign again, here with the print setting "2", which sends the stock-outs to the
        // print page.
        settings.put("purchase_stockin_quick_consign", "1");
        settings.put("stockin_auto_print_logistics_and_consign", "2");
        try {
            int calls = erp.calls.size();
            FragmentContainerActivity page = open("other_purchase_stockin");
            AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", calls);
            calls = erp.calls.size();
            // CG20413's jacket is waited for by trade 20974.
            AppRun.scan("CG20413");
            AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
            PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
            AppRun.settle();
            AppRun.scan("6920000020028");
            calls = erp.calls.size();
            // The same dialog confirm as the previous test, through the view model.
            submitCountsWithQuickConsign(page, goods);
            // The stock-in must be sent before the print page appears.
            AppRun.answered("wms.stockin.Base.submitStockin", calls);
            // the print page: the jacket with its trade's stock-out, the logistics chosen, one stock-out counted, printed and consigned
            ShowPrintOrderVMFragment print = AppRun.fragment(page, ShowPrintOrderVMFragment.class);
            // The binding gives access to the print list, the logistics text and the confirm
            // button.
            com.telvodor.erp3.databinding.FragmentShowPrintOrderDbBinding form = AppRun.binding(print);
            AppRun.settle();
            // The print list's first row shows the jacket's spec, XL.
            assertTrue(AppRun.shownRows(form.printList).toString(), AppRun.shownRows(form.printList).get(0).contains("XL"));
            calls = erp.calls.size();
            // Tapping the info text asks for the logistics names and shows them in an AlertDialog.
            AppRun.tap(form.infoText);
            AppRun.answered("wms.stockout.Sales.getLogisticsNames", calls);
            androidx.appcompat.app.AlertDialog logistics = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The first logistics name is read from the list, so the test does not hard-code it.
            String chosen = logistics.getListView().getAdapter().getItem(0).toString();
            // performItemClick on the shadow list chooses it as a tap would.
            shadowOf(logistics.getListView()).performItemClick(0);
            AppRun.idle();
            // The row's arrow counts its stock-out, as the confirm needs at least one.
            AppRun.tap(this.<com.telvodor.erp3.databinding.ItemShowPrintOrderDbBinding>row(form.printList, 0).arrowView);
            calls = erp.calls.size();
            // The confirm sends printAndConsign and then consign, both after this marker.
            AppRun.tap(form.confirmButton);
            JSONArray printed = AppRun.answered("wms.stockout.Sales.printAndConsign", calls);
            // The print request sends 1, the chosen logistics name, the stock-out list [30974], 1,
            // false and 2.
            assertEquals("[1,\"" + chosen + "\",[30974],1,false,2]", printed.toJSONString());
            // The consign request sends the same stock-out and an empty string.
            assertEquals("[[30974],\"\"]", AppRun.answered("wms.stockout.Sales.consign", calls).toJSONString());

            JSONObject trade = AppRun.row("consign_trades", "trade_id", 20974);
            // The trade is consigned with the logistics name chosen.
            assertEquals("consigned " + chosen, trade.getString("status") + " " + trade.getString("logistics_name"));
            // the order received in full: back at the order choice
            AppRun.until(() -> AppRun.page(page) instanceof StockInChooseOrderFragment);
        } finally {
            // The settings put at the start are removed.
            settings.remove("purchase_stockin_quick_consign");
            settings.remove("stockin_auto_print_logistics_and_consign");
        }
    }

    @Test
    public void purchaseStockinShelvesTheScannedGoodsOnTheScannedPositions() throws Exception {
        FragmentContainerActivity page = open("other_purchase_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        // Shelve while receiving is stored after the menu but before the order is scanned, so the
        // order opens the shelve page.
        PreferenceStore.getInstance().put("stockin_purchase_stockin_mode", 1); // the stock-in setting: shelve while receiving
        // Socks are put on 2011 and jackets on 2012 by the positions scanned below.
        int socks = AppRun.stock(1, 2001, 2011, false);
        int jackets = AppRun.stock(1, 2002, 2012, false);
        int calls = erp.calls.size();
        AppRun.scan("CG20405");
        AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
        // The view model holds the row position and count controllers that shelveRow focuses.
        PurchaseStockinShelveViewModel shelve = AppRun.fragment(page, PurchaseStockinShelveFragment.class).getViewModel();
        AppRun.settle();
        // Two socks then T-20-01, which is position id 2011.
        shelveRow(shelve.getStateValue().getPositionControllers(), shelve.getStateValue().getStockinNumControllers(), "6920000020011", 2, "T-20-01");
        // One jacket then T-20-02, which is position id 2012.
        shelveRow(shelve.getStateValue().getPositionControllers(), shelve.getStateValue().getStockinNumControllers(), "6920000020028", 1, "T-20-02");
        // Item 2 is passed to the view model, which opens the submit dialog.
        shelve.onMenuClick(2);
        AppRun.idle();
        calls = erp.calls.size();
        // The dialog's stockin button sends submitPurchaseStockin.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.stockin));
        JSONArray args = AppRun.answered("wms.stockin.Purchase.submitPurchaseStockin", calls);

        // The source order id is the purchase order's, 20405.
        assertEquals(20405, args.getJSONObject(0).getIntValue("src_order_id"));
        assertEquals(2, args.getJSONArray(1).size());
        // 2 socks added at 2011 and 1 jacket at 2012.
        assertEquals(socks + 2, AppRun.stock(1, 2001, 2011, false));
        assertEquals(jackets + 1, AppRun.stock(1, 2002, 2012, false));
        JSONObject order = order("purchase_orders", "purchase_no", "CG20405");
        // The order's rows record arrive_num 2 and 1.
        assertEquals(2, order.getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("arrive_num"));
        // The page goes back to the order choice page after the submit.
        AppRun.until(() -> AppRun.page(page) instanceof StockInChooseOrderFragment);
    }

    /** On the shelve-while-receiving page: a goods scanned (its row comes to the top), then its position scanned into the row's position field. */
    private void shelveRow(java.util.List<EditTextController> positions, java.util.List<EditTextController> counts, String barcode, int times, String position) {
        // Each scan counts one into the goods' row, which comes to the top. times 0 scans nothing
        // and only sets the position.
        for (int i = 0; i < times; i++) {
            AppRun.scan(barcode);
        }
        // Focus moves to the top row's position field, so the next scan is read as a position.
        positions.get(0).requestFocus();
        int calls = erp.calls.size();
        AppRun.scan(position);
        // Waits for the position lookup, so the row has its position before focus moves.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        // Focus goes back to the count field, so a later goods scan counts and does not fill a
        // position.
        counts.get(0).requestFocus();
    }

    /**
     * Stock-in by order with the stock-in setting (mode 1: shelve while receiving, 2: shelve more batches) of transfer and
     * other stock-in: the item opened, its open orders waited for, the order's number scanned; gives its shelve page.
     */
    private FragmentContainerActivity shelvingOrder(String tag, String orders, int mode, String no, String detail) throws Exception {
        // The marker is taken before open(), because the open-orders request comes with it.
        int calls = erp.calls.size();
        FragmentContainerActivity page = open(tag);
        AppRun.answered(orders, calls);
        // The mode is stored after the menu opens but before the order scan, which reads it to
        // choose the shelve page.
        PreferenceStore.getInstance().put("stockin_other_stockin_mode", mode);
        calls = erp.calls.size();
        AppRun.scan(no);
        // Waits for the order's detail request, so the shelve page exists when the helper returns.
        AppRun.answered(detail, calls);
        return page;
    }

    /** On the shelve-while-receiving page: socks twice onto T-20-01, a jacket onto T-20-02, submitted and checked. */
    private JSONArray shelveWhileReceiving(FragmentContainerActivity page, String submit) throws Exception {
        // The other stock-in's shelve view model is used for both transfer and other stock-in,
        // unlike the purchase one.
        OtherStockinShelveViewModel shelve = AppRun.fragment(page, OtherStockinShelveFragment.class).getViewModel();
        AppRun.settle();
        // The same scan pattern as the purchase shelve test: 2 socks on T-20-01, then 1 jacket on
        // T-20-02.
        shelveRow(shelve.getStateValue().getPositionControllers(), shelve.getStateValue().getStockinNumControllers(), "6920000020011", 2, "T-20-01");
        shelveRow(shelve.getStateValue().getPositionControllers(), shelve.getStateValue().getStockinNumControllers(), "6920000020028", 1, "T-20-02");
        // Item 2 goes to the view model's onMenuItemSelected, which opens the remark dialog.
        shelve.onMenuItemSelected(2);
        AppRun.idle();
        int calls = erp.calls.size();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remark_confirm)); // submitted and checked
        JSONArray args = AppRun.answered(submit, calls);
        // After the submit the page goes back to the order choice page.
        AppRun.until(() -> AppRun.page(page) instanceof StockInChooseOrderFragment);
        return args;
    }

    @Test
    public void transferStockinShelvesTheScannedGoodsOnTheScannedPositions() throws Exception {
        int socks = AppRun.stock(1, 2001, 2011, false);
        int jackets = AppRun.stock(1, 2002, 2012, false);
        // Mode 1, shelve while receiving, on transfer order TF20903.
        FragmentContainerActivity page = shelvingOrder("warehouse_allocation_stockin", "wms.stockin.Transfer.queryTransferOrders", 1,
                "TF20903", "wms.stockin.Transfer.fetchDetailByTransferNo");
        // Transfer stock-in with shelving submits through submitOrderStockin.
        JSONArray args = shelveWhileReceiving(page, "wms.stockin.Base.submitOrderStockin");

        assertEquals(20903, args.getJSONObject(0).getIntValue("src_order_id"));
        // The fifth argument is 2.
        assertEquals(2, args.getIntValue(4));
        // 2 socks at 2011 and 1 jacket at 2012 are received.
        assertEquals(socks + 2, AppRun.stock(1, 2001, 2011, false));
        assertEquals(jackets + 1, AppRun.stock(1, 2002, 2012, false));
        JSONObject order = order("transfer_orders", "transfer_no", "TF20903");
        // The order's rows record in_num 2 and 1.
        assertEquals(2, order.getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("in_num"));
    }

    @Test
    public void otherStockinShelvesTheScannedGoodsOnTheScannedPositions() throws Exception {
        int socks = AppRun.stock(1, 2001, 2011, false);
        int jackets = AppRun.stock(1, 2002, 2012, false);
        // Mode 1 on other stock-in order QR20802.
        FragmentContainerActivity page = shelvingOrder("other_others_stockin", "wms.stockin.Other.fetchUnAllInStockOtherIns", 1,
                "QR20802", "wms.stockin.Other.fetchDetailByOtherNo");
        // The shelve fragment is waited for before the refused scan.
        AppRun.fragment(page, OtherStockinShelveFragment.class);
        AppRun.settle();
        // On the shelve page, a goods off the order is looked up through scanSmartGoods and
        // refused.
        assertEquals("Goods not include in order", refused("6920000020615", "wms.StockSpec.scanSmartGoods")); // not on the order
        JSONArray args = shelveWhileReceiving(page, "wms.stockin.Other.submitOtherStockin");

        // Other stock-in sends the order number, not its id, as the source.
        assertEquals("QR20802", args.getJSONObject(0).getString("src_order_no"));
        // The fifth argument is 2, as for the transfer.
        assertEquals(2, args.getIntValue(4));
        JSONArray rows = args.getJSONArray(1); // goods, number, position
        // Rows as "spec num position": jacket 2002, 1 at 2012 first, then socks 2001, 2 at 2011,
        // so the goods shelved last is sent first.
        assertEquals("2002 1 2012 2001 2 2011", rows.getJSONObject(0).get("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(0).get("position_id")
                + " " + rows.getJSONObject(1).get("spec_id") + " " + rows.getJSONObject(1).get("num") + " " + rows.getJSONObject(1).get("position_id"));
        assertEquals(socks + 2, AppRun.stock(1, 2001, 2011, false));
        assertEquals(jackets + 1, AppRun.stock(1, 2002, 2012, false));
        JSONObject order = order("other_stockin_orders", "other_in_no", "QR20802");
        // The order's rows record in_num 2 for the socks and 1 for the jacket.
        assertEquals(2, order.getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("in_num"));
    }

    @Test
    public void otherStockinShelvingFindsTheGoodsBySpecNo() throws Exception {
        int socks = AppRun.stock(1, 2001, 2012, false);
        // Mode 1 on QR20805, whose socks are found by spec number.
        FragmentContainerActivity page = shelvingOrder("other_others_stockin", "wms.stockin.Other.fetchUnAllInStockOtherIns", 1,
                "QR20805", "wms.stockin.Other.fetchDetailByOtherNo");
        OtherStockinShelveViewModel shelve = AppRun.fragment(page, OtherStockinShelveFragment.class).getViewModel();
        AppRun.settle();
        // An unknown spec number gets the server's message naming it.
        assertEquals("商家编码不存在: G9999-X", specNo(page, "G9999-X", "goods.GoodsSpec.searchGoodsBySpecNo")); // no goods has it: the server's message
        // The socks' spec number entered twice counts two socks.
        specNo(page, "G2001-L", "goods.GoodsSpec.searchGoodsBySpecNo");
        specNo(page, "G2001-L", "goods.GoodsSpec.searchGoodsBySpecNo");
        // times 0: no scan, only T-20-02 into the socks' position.
        shelveRow(shelve.getStateValue().getPositionControllers(), shelve.getStateValue().getStockinNumControllers(), "6920000020011", 0, "T-20-02");
        // The toolbar's item 2 is clicked through the activity's shadow.
        shadowOf(page).clickMenuItem(2);
        AppRun.idle();
        int calls = erp.calls.size();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remark_confirm)); // submitted and checked
        JSONObject row = AppRun.answered("wms.stockin.Other.submitOtherStockin", calls).getJSONArray(1).getJSONObject(0);

        // The row carries spec 2001, num 2 and position id 2012.
        assertEquals("2001 2 2012", row.get("spec_id") + " " + row.get("num") + " " + row.get("position_id"));
        assertEquals(socks + 2, AppRun.stock(1, 2001, 2012, false));
        // The order's socks record in_num 2.
        assertEquals(2, order("other_stockin_orders", "other_in_no", "QR20805").getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
        AppRun.until(() -> AppRun.page(page) instanceof StockInChooseOrderFragment);
    }

    /** A spec no. entered in the shelve page's spec no. query (its menu item 4); gives the last message shown. */
    private String specNo(FragmentContainerActivity page, String specNo, String lookup) throws Exception {
        // The lookup's first argument is checked to carry the spec number entered, as spec_no.
        assertEquals(specNo, query(page, specNo, lookup).getJSONObject(0).getString("spec_no"));
        // Gives the toast shown after the query, which is the server's message when nothing
        // matches.
        return AppRun.toastText();
    }

    /** A text entered in the page's query (its menu item 4) and looked up; gives the lookup's arguments. */
    private JSONArray query(FragmentContainerActivity page, String text, String lookup) throws Exception {
        // Item 4 opens the page's query dialog through the toolbar.
        shadowOf(page).clickMenuItem(4);
        AppRun.until(() -> AppRun.showing(page, EditDialog.class));
        // The text is put straight into the edit dialog's field.
        AppRun.<com.telvodor.erp3.databinding.DialogEditBinding>binding(AppRun.fragment(page, EditDialog.class)).editView.setText(text);
        int calls = erp.calls.size();
        // The dialog's "Confirm" sends the lookup named by the caller.
        AppRun.tap(text(AppRun.fragment(page, EditDialog.class).getView(), "Confirm"));
        JSONArray args = AppRun.answered(lookup, calls);
        // Settles so the page applies the lookup's answer before the caller goes on.
        AppRun.settle();
        return args;
    }

    /** On the more-batch shelve page: socks twice onto T-20-01, a second batch of one onto T-20-02, a jacket onto T-20-02; submitted. */
    private JSONArray shelveMoreBatches(FragmentContainerActivity page, String submit) throws Exception {
        // The more-batch shelve view model holds the goods list with each goods' batches.
        OtherStockinMoreBatchShelveViewModel shelve = AppRun.fragment(page, OtherStockinMoreBatchShelveFragment.class).getViewModel();
        AppRun.settle();
        // 2 socks into batch 0 of the top goods, then T-20-01.
        shelveBatch(shelve, 0, "6920000020011", 2, "T-20-01");
        // addBatch(0) adds a batch to the top goods, which is still the socks.
        shelve.addBatch(0); // a second batch of the socks, on another position
        AppRun.settle();
        // 1 sock into the new batch 1, then T-20-02.
        shelveBatch(shelve, 1, "6920000020011", 1, "T-20-02");
        shelveBatch(shelve, 0, "6920000020028", 1, "T-20-02"); // the jackets come to the top
        // Item 2 goes to the view model, which opens the submit dialog.
        shelve.onMenuItemSelected(2);
        AppRun.idle();
        int calls = erp.calls.size();
        // The dialog's submit button sends the request named by the caller.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        JSONArray args = AppRun.answered(submit, calls);
        AppRun.until(() -> AppRun.page(page) instanceof StockInChooseOrderFragment);
        return args;
    }

    @Test
    public void transferStockinShelvesTheScannedGoodsInBatchesOnTheScannedPositions() throws Exception {
        int socks = AppRun.stock(1, 2001, 2011, false);
        int socks2 = AppRun.stock(1, 2001, 2012, false);
        int jackets = AppRun.stock(1, 2002, 2012, false);
        // Mode 2 on transfer order TF20904.
        FragmentContainerActivity page = shelvingOrder("warehouse_allocation_stockin", "wms.stockin.Transfer.queryTransferOrders", 2,
                "TF20904", "wms.stockin.Transfer.fetchDetailByTransferNo");
        // Transfer stock-in in batches submits through submitStockinShelve.
        JSONArray args = shelveMoreBatches(page, "wms.stockin.Base.submitStockinShelve");

        assertEquals(20904, args.getJSONObject(0).getIntValue("src_order_id"));
        // 3 rows: two socks batches and one jacket batch.
        assertEquals(3, args.getJSONArray(1).size());
        assertEquals(socks + 2, AppRun.stock(1, 2001, 2011, false));
        // 1 sock at 2012 from the second batch, 2 at 2011 from the first, and 1 jacket at 2012.
        assertEquals(socks2 + 1, AppRun.stock(1, 2001, 2012, false));
        assertEquals(jackets + 1, AppRun.stock(1, 2002, 2012, false));
        // The socks' row records in_num 3, the sum of both batches.
        assertEquals(3, order("transfer_orders", "transfer_no", "TF20904").getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
    }

    @Test
    public void otherStockinShelvesTheScannedGoodsInBatchesOnTheScannedPositions() throws Exception {
        int socks = AppRun.stock(1, 2001, 2011, false);
        int socks2 = AppRun.stock(1, 2001, 2012, false);
        int jackets = AppRun.stock(1, 2002, 2012, false);
        // Mode 2 on other stock-in order QR20803.
        FragmentContainerActivity page = shelvingOrder("other_others_stockin", "wms.stockin.Other.fetchUnAllInStockOtherIns", 2,
                "QR20803", "wms.stockin.Other.fetchDetailByOtherNo");
        JSONArray args = shelveMoreBatches(page, "wms.stockin.Other.submitOtherStockinShelve");

        // Other stock-in sends the order number as the source, as in mode 1.
        assertEquals("QR20803", args.getJSONObject(0).getString("src_order_no"));
        // The same 3 rows as the transfer.
        assertEquals(3, args.getJSONArray(1).size());
        assertEquals(socks + 2, AppRun.stock(1, 2001, 2011, false));
        assertEquals(socks2 + 1, AppRun.stock(1, 2001, 2012, false));
        assertEquals(jackets + 1, AppRun.stock(1, 2002, 2012, false));
        JSONObject order = order("other_stockin_orders", "other_in_no", "QR20803");
        // The order's socks record 3, and its jacket 1.
        assertEquals(3, order.getJSONArray("details").getJSONObject(0).getIntValue("in_num"));
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("in_num"));
    }

    @Test
    public void otherStockinInBatchesTakesOffTheBatchWhoseDeleteIsTapped() throws Exception {
        // Mode 2 on QR20803, to add a batch and delete it.
        FragmentContainerActivity page = shelvingOrder("other_others_stockin", "wms.stockin.Other.fetchUnAllInStockOtherIns", 2,
                "QR20803", "wms.stockin.Other.fetchDetailByOtherNo");
        OtherStockinMoreBatchShelveFragment shelve = AppRun.fragment(page, OtherStockinMoreBatchShelveFragment.class);
        // The list of the socks' batches, read before any change. Its size is checked at the end.
        java.util.List<?> batches = shelve.getViewModel().getStateValue().getGoodsList().get(0).getBatchList();
        // Adds a second batch to the top goods, so the delete has one to remove.
        shelve.getViewModel().addBatch(0); // a second batch, as shelveMoreBatches takes one
        AppRun.settle();
        // The goods list is read from the binding by field name.
        androidx.recyclerview.widget.RecyclerView goods = ReflectionHelpers.getField(AppRun.binding(shelve), "goodsRecyclerView");
        // Row 0's view is bound to get its batch list.
        androidx.recyclerview.widget.RecyclerView rows = ReflectionHelpers.getField(
                androidx.databinding.DataBindingUtil.bind(AppRun.listRow(goods, 0)), "batchRecyclerView");
        // Waits until the batch list shows both batches.
        AppRun.until(() -> rows.getAdapter().getItemCount() == 2);
        // The second batch row's delete view, read by field name, is tapped.
        AppRun.tap(ReflectionHelpers.getField(androidx.databinding.DataBindingUtil.bind(AppRun.listRow(rows, 1)), "moreDelBatchView"));
        // The batch list read at the start drops to one batch.
        AppRun.until(() -> batches.size() == 1);
    }

    /** On the more-batch shelve page: a batch of the top goods chosen, the goods scanned (times) into it, then its position. */
    private void shelveBatch(OtherStockinMoreBatchShelveViewModel shelve, int batch, String barcode, int times, String position) {
        // Focus goes to the chosen batch's count field, so the scans count into that batch.
        shelve.getStateValue().getGoodsList().get(0).getBatchList().get(batch).getStockinNumController().requestFocus();
        for (int i = 0; i < times; i++) {
            AppRun.scan(barcode);
        }
        AppRun.settle();
        // Focus moves to the same batch's position field, so the next scan sets its position.
        shelve.getStateValue().getGoodsList().get(0).getBatchList().get(batch).getPositionController().requestFocus();
        int calls = erp.calls.size();
        AppRun.scan(position);
        // Waits for the position lookup before the next step.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
    }

    @Test
    public void purchaseStockinInBatchesShelvesTheGoodsOnTheScannedPositions() throws Exception {
        int socks = AppRun.stock(1, 2001, 2011, false);
        int jackets = AppRun.stock(1, 2002, 2012, false);
        FragmentContainerActivity page = open("other_purchase_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        // Mode 2 is stored before the order scan, which opens the purchase more-batch shelve page.
        PreferenceStore.getInstance().put("stockin_purchase_stockin_mode", 2); // the stock-in setting: shelve more batches
        int calls = erp.calls.size();
        AppRun.scan("CG20407");
        AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
        // The purchase more-batch shelve view model drives the batches.
        PurchaseStockinMoreBatchShelveViewModel shelve = AppRun.fragment(page, PurchaseStockinMoreBatchShelveFragment.class).getViewModel();
        AppRun.settle();
        // a code that is none of the order's barcodes is looked up; goods the order lacks are refused
        assertEquals("Goods not include in order", refused("6920000020615", "wms.StockSpec.searchSmartGoods"));
        // 3 socks into the top goods' first batch, then T-20-01.
        purchaseBatch(shelve, "6920000020011", 3, "T-20-01");
        // the jackets found by their spec no., entered in the page's spec no. query
        specNo(page, "G2002-XL", "goods.GoodsSpec.queryForPDA");
        // times 0: the jacket the query counted is on top, and only T-20-02 is scanned into it.
        purchaseBatch(shelve, "6920000020028", 0, "T-20-02"); // the jacket counted by the query, now on top
        // The toolbar's item 2 opens the submit dialog.
        shadowOf(page).clickMenuItem(2);
        AppRun.idle();
        calls = erp.calls.size();
        // The dialog's "Commit stockin order" text is found in its decor view and tapped.
        AppRun.tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Commit stockin order"));
        JSONArray args = AppRun.answered("wms.stockin.Base.submitStockinOrder", calls);

        // The source order id is the purchase order's, 20407.
        assertEquals(20407, args.getJSONObject(0).getIntValue("src_order_id"));
        JSONArray rows = args.getJSONArray(1); // goods, number, position
        // Rows as "spec num position": jacket 2002, 1 at 2012 first, then socks 2001, 3 at 2011.
        assertEquals("2002 1 2012 2001 3 2011", rows.getJSONObject(0).get("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(0).get("position_id")
                + " " + rows.getJSONObject(1).get("spec_id") + " " + rows.getJSONObject(1).get("num") + " " + rows.getJSONObject(1).get("position_id"));
        assertEquals(socks + 3, AppRun.stock(1, 2001, 2011, false));
        assertEquals(jackets + 1, AppRun.stock(1, 2002, 2012, false));
        JSONObject order = order("purchase_orders", "purchase_no", "CG20407");
        // The order's rows record 3 and 1.
        assertEquals(3, order.getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        assertEquals(1, order.getJSONArray("details").getJSONObject(1).getIntValue("arrive_num"));
        assertEquals("Stockin success", AppRun.toastText());
        AppRun.until(() -> AppRun.page(page) instanceof StockInChooseOrderFragment);
    }

    /** On the purchase more-batch shelve page: the top goods' first batch, the goods scanned (times) into it, then its position. */
    private void purchaseBatch(PurchaseStockinMoreBatchShelveViewModel shelve, String barcode, int times, String position) {
        // Always the top goods' first batch, which purchaseBatch fills.
        shelve.getStateValue().getGoodsList().get(0).getBatchList().get(0).getStockinNumController().requestFocus();
        for (int i = 0; i < times; i++) {
            AppRun.scan(barcode);
        }
        // Settles so the counts are applied before the position field is focused.
        AppRun.settle();
        shelve.getStateValue().getGoodsList().get(0).getBatchList().get(0).getPositionController().requestFocus();
        int calls = erp.calls.size();
        AppRun.scan(position);
        // Waits for the position lookup.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
    }

    @Test
    public void batchPurchaseStockinReceivesTheGoodsOfTheScannedOrdersTogether() throws Exception {
        int socks = AppRun.stock(1, 2001, 91, false);
        // Batch purchase stock-in opens on its order choice.
        FragmentContainerActivity page = open("other_purchase_batch_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        // Two orders scanned onto the choice. They are fetched together by the menu option below.
        AppRun.scan("CG20402");
        AppRun.scan("CG20403");
        int calls = erp.calls.size();
        // Option 1 of the choice's view model fetches the scanned orders together.
        AppRun.fragment(page, BatchStockInChooseOrderFragment.class).getViewModel().onMenuOptionSelected(1);
        // The fetch sends both numbers, then 1 and 0.
        assertEquals("[[\"CG20402\",\"CG20403\"],1,0]", AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNos", calls).toJSONString());
        PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
        AppRun.settle();
        // Four socks and one box over the two orders.
        for (int i = 0; i < 4; i++) {
            AppRun.scan("6920000020011");
        }
        AppRun.scan("6920000020035");
        calls = erp.calls.size();
        submitCounts(page, goods);
        JSONArray args = AppRun.answered("wms.stockin.Purchase.submitPurchase", calls);

        // The submit sends both purchase ids joined by a comma.
        assertEquals("20402,20403", args.getJSONObject(0).getString("purchase_ids"));
        assertEquals(socks + 4, AppRun.stock(1, 2001, 91, false));
        // The 4 socks are spread over the two orders, 2 each.
        assertEquals(2, order("purchase_orders", "purchase_no", "CG20402").getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        assertEquals(2, order("purchase_orders", "purchase_no", "CG20403").getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        // The box goes to CG20403's second row.
        assertEquals(1, order("purchase_orders", "purchase_no", "CG20403").getJSONArray("details").getJSONObject(1).getIntValue("arrive_num"));
        assertEquals("Stockin success", AppRun.toastText());
    }

    /** Batch purchase stock-in with the stock-in mode chosen in the page's settings: the orders scanned and taken together; gives the page it opens. */
    private FragmentContainerActivity batchPurchase(String mode, String... orders) throws Exception {
        // The marker 0 finds the open-orders request sent with open().
        FragmentContainerActivity page = open("other_purchase_batch_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        // Item 2 opens the settings sheet.
        shadowOf(page).clickMenuItem(2); // the settings
        AppRun.until(() -> AppRun.showing(page, StockInSettingBottomDialog.class));
        android.view.View settings = AppRun.fragment(page, StockInSettingBottomDialog.class).getView();
        // The option's text is tapped, as the caller names it.
        AppRun.tap(text(settings, mode));
        int calls = erp.calls.size();
        // "OK" applies the setting. The shelving modes ask for the zone list.
        AppRun.tap(text(settings, "OK"));
        AppRun.answered("setting.WarehousePosition.getZoneList", calls); // the shelving modes choose a zone
        // Orders are scanned onto the choice, in the order given.
        for (String no : orders) {
            AppRun.scan(no);
        }
        calls = erp.calls.size();
        // Item 1 starts the stock-in and fetches the orders together.
        shadowOf(page).clickMenuItem(1); // stock in
        AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNos", calls);
        return page;
    }

    @Test
    public void batchPurchaseStockinShelvesTheOrdersGoodsWhileReceiving() throws Exception {
        int socks = AppRun.stock(1, 2001, 2011, false);
        // "Allow no loc up" chooses mode 1 on orders CG20408 and CG20409.
        FragmentContainerActivity page = batchPurchase("Allow no loc up", "CG20408", "CG20409"); // mode 1: shelve while receiving
        PurchaseStockinShelveViewModel shelve = AppRun.fragment(page, PurchaseStockinShelveFragment.class).getViewModel();
        AppRun.settle();
        // 3 socks on T-20-01, then 2 jackets on T-20-02.
        shelveRow(shelve.getStateValue().getPositionControllers(), shelve.getStateValue().getStockinNumControllers(), "6920000020011", 3, "T-20-01");
        shelveRow(shelve.getStateValue().getPositionControllers(), shelve.getStateValue().getStockinNumControllers(), "6920000020028", 2, "T-20-02");
        shadowOf(page).clickMenuItem(2);
        AppRun.idle();
        int calls = erp.calls.size();
        // The stockin button sends submitMergedPurchaseStockin.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.stockin));
        JSONArray args = AppRun.answered("wms.stockin.Purchase.submitMergedPurchaseStockin", calls);

        // Both purchase ids, joined by a comma.
        assertEquals("20408,20409", args.getJSONObject(0).getString("purchase_ids"));
        // 2 rows: socks and jackets.
        assertEquals(2, args.getJSONArray(1).size());
        assertEquals(socks + 3, AppRun.stock(1, 2001, 2011, false));
        // The 3 socks are split 2 to CG20408 and 1 to CG20409. The 2 jackets go to CG20409.
        assertEquals(2, order("purchase_orders", "purchase_no", "CG20408").getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        assertEquals(1, order("purchase_orders", "purchase_no", "CG20409").getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        assertEquals(2, order("purchase_orders", "purchase_no", "CG20409").getJSONArray("details").getJSONObject(1).getIntValue("arrive_num"));
        // After the submit the page goes back to the batch order choice.
        AppRun.until(() -> AppRun.page(page) instanceof BatchStockInChooseOrderFragment);
    }

    @Test
    public void batchPurchaseStockinShelvesTheOrdersGoodsInBatches() throws Exception {
        int jackets = AppRun.stock(1, 2002, 2012, false);
        // "Allow no loc" chooses mode 2 on orders CG20410 and CG20411.
        FragmentContainerActivity page = batchPurchase("Allow no loc", "CG20410", "CG20411"); // mode 2: shelve more batches
        PurchaseStockinMoreBatchShelveViewModel shelve = AppRun.fragment(page, PurchaseStockinMoreBatchShelveFragment.class).getViewModel();
        AppRun.settle();
        // The goods' order on the page is not fixed, so the position is chosen by spec: 2002, the
        // jackets, go to T-20-02, and the rest to T-20-01.
        purchaseBatch(shelve, shelve.getStateValue().getGoodsList().get(0).getBarcode(), 2, shelve.getStateValue().getGoodsList().get(0).getSpecId() == 2002 ? "T-20-02" : "T-20-01");
        purchaseBatch(shelve, shelve.getStateValue().getGoodsList().get(1).getBarcode(), 2, shelve.getStateValue().getGoodsList().get(1).getSpecId() == 2002 ? "T-20-02" : "T-20-01");
        shadowOf(page).clickMenuItem(2);
        AppRun.idle();
        int calls = erp.calls.size();
        // The dialog's "Commit stockin order" sends submitPurchaseOrdersStockin.
        AppRun.tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Commit stockin order"));
        JSONArray args = AppRun.answered("wms.stockin.Purchase.submitPurchaseOrdersStockin", calls);

        // Both purchase ids, joined by a comma.
        assertEquals("20410,20411", args.getJSONObject(0).getString("purchase_ids"));
        assertEquals(2, args.getJSONArray(1).size());
        // The 2 jackets are at 2012.
        assertEquals(jackets + 2, AppRun.stock(1, 2002, 2012, false));
        // Each order's first row records arrive_num 2.
        assertEquals(2, order("purchase_orders", "purchase_no", "CG20410").getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        assertEquals(2, order("purchase_orders", "purchase_no", "CG20411").getJSONArray("details").getJSONObject(0).getIntValue("arrive_num"));
        AppRun.until(() -> AppRun.page(page) instanceof BatchStockInChooseOrderFragment);
    }

    @Test
    public void appointmentStockinReceivesTheGoodsOfTheAppointedPurchase() throws Exception {
        // the item is shown only when the warehouse uses appointments
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Appointments on, so the appointment stock-in item is shown.
        settings.put("purchase_order_stockin_support_use_pre_order", "1");
        // The setting is removed in finally whatever the result.
        try {
            int boxes = AppRun.stock(1, 2003, 91, false);
            // The appointment item asks for pre-orders not fully received.
            FragmentContainerActivity page = open("other_pre_purchase_stockin");
            AppRun.answered("wms.stockin.Purchase.queryNoneFullInPreOrder", 0);
            int calls = erp.calls.size();
            // The appointment number is scanned and fetched with 1 and 0.
            AppRun.scan("YY20451");
            assertEquals("[\"YY20451\",1,0]", AppRun.answered("purchase.PurchaseOrder.fetchPreOrderByNo", calls).toJSONString());
            PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
            AppRun.settle();
            // One jacket and two boxes.
            AppRun.scan("6920000020028");
            AppRun.scan("6920000020035");
            AppRun.scan("6920000020035");
            calls = erp.calls.size();
            submitCounts(page, goods);
            JSONArray args = AppRun.answered("wms.stockin.Base.submitStockin", calls);

            // The stock-in carries the appointment's id and its purchase order's id.
            assertEquals(20451, args.getJSONObject(0).getIntValue("pre_order_id"));
            assertEquals(20404, args.getJSONObject(0).getIntValue("src_order_id"));
            // 2 boxes received onto 91.
            assertEquals(boxes + 2, AppRun.stock(1, 2003, 91, false));
            // The appointment is marked received.
            assertEquals("received", order("pre_orders", "pre_order_no", "YY20451").getString("status"));
            // The purchase order's second row records arrive_num 2.
            assertEquals(2, order("purchase_orders", "purchase_no", "CG20404").getJSONArray("details").getJSONObject(1).getIntValue("arrive_num"));
        } finally {
            // The setting is removed.
            settings.remove("purchase_order_stockin_support_use_pre_order");
        }
    }

    /** In the detail transfer page: a position scanned, then a goods, the quantity entered in its row and the row kept. */
    private void detailRow(DetailAllocationGoodsFragment add, String position, String barcode, int num) throws Exception {
        int calls = erp.calls.size();
        AppRun.scan(position);
        // Waits for the position lookup before the goods scan.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        calls = erp.calls.size();
        AppRun.scan(barcode);
        // The goods is looked up by barcode at the scanned position.
        AppRun.answered("wms.StockSpec.queryStockGoodsByBarcode", calls);
        // The top row's number controller takes the quantity.
        add.getViewModel().getStateValue().getNumControllers().get(0).setText(String.valueOf(num));
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(add), "mboundView15")); // OK: the row joins the list
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void detailTransferSendsTheRowsChosenPerPosition() throws Exception {
        // Detail transfer opens on a warehouse choice.
        FragmentContainerActivity page = open("warehouse_allocation_quick_detail");
        BatchSelectWarehouseFragment choose = AppRun.fragment(page, BatchSelectWarehouseFragment.class);
        FragmentAllocationSelectWarehouseBinding form = AppRun.binding(choose);
        // Position 1 is warehouse 2.
        form.spWarehouseTo.setSelection(1);
        // The choice's submit opens the detail goods page.
        AppRun.tap(form.tvSubmit);
        DetailAllocationGoodsFragment add = AppRun.fragment(page, DetailAllocationGoodsFragment.class);
        // Socks at 2012 and jackets at 2011, matching the positions scanned.
        int socks = AppRun.stock(1, 2001, 2012, false);
        int jackets = AppRun.stock(1, 2002, 2011, false);

        // 3 socks from T-20-02 (2012).
        detailRow(add, "T-20-02", "6920000020011", 3);
        // 5 jackets from T-20-01 (2011).
        detailRow(add, "T-20-01", "6920000020028", 5);
        AppRun.tap(AppRun.<FragmentDetailAllocationGoodsBinding>binding(add).decreaseImage); // the list (without shelving)
        // The list fragment shows the rows kept.
        DetailAllocationShowListFragment list = AppRun.fragment(page, DetailAllocationShowListFragment.class);
        AppRun.settle();
        java.util.List<String> shown = AppRun.shownRows(AppRun.<FragmentDetailAllocationListBinding>binding(list).rcList);
        // 2 rows, the first at T-20-02, the position of the row kept first.
        assertEquals(shown.toString(), 2, shown.size());
        assertTrue(shown.toString(), shown.get(0).contains("T-20-02"));
        // The view model's submit opens a MessageDialog.
        list.getViewModel().onMenuItemClick(R.id.action_submit);
        AppRun.idle();
        int calls = erp.calls.size();
        // The dialog binding's cancelButton field is tapped, and the submit request is expected
        // after it.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "cancelButton"));
        JSONArray args = AppRun.answered("wms.stocktransfer.Edit.submitQuickAllocation", calls);

        // Mode 7 is the detail transfer's.
        assertEquals(7, args.getJSONObject(0).getIntValue("mode"));
        assertEquals(2, args.getJSONObject(0).getIntValue("to_warehouse_id"));
        // The first row comes from position 2012.
        assertEquals(2012, args.getJSONArray(1).getJSONObject(0).getIntValue("from_position_id"));
        // 3 socks leave 2012 and 5 jackets leave 2011.
        assertEquals(socks - 3, AppRun.stock(1, 2001, 2012, false));
        assertEquals(jackets - 5, AppRun.stock(1, 2002, 2011, false));
        assertEquals("Allocation success", AppRun.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void detailTransfersSettingMenuItemOpensTheGoodsShowSettings() throws Exception {
        FragmentContainerActivity page = open("warehouse_allocation_quick_detail");
        BatchSelectWarehouseFragment choose = AppRun.fragment(page, BatchSelectWarehouseFragment.class);
        // Warehouse 2 chosen through the binding.
        AppRun.<FragmentAllocationSelectWarehouseBinding>binding(choose).spWarehouseTo.setSelection(1);
        AppRun.tap(AppRun.<FragmentAllocationSelectWarehouseBinding>binding(choose).tvSubmit);
        // Waits for the detail goods page.
        AppRun.fragment(page, DetailAllocationGoodsFragment.class);
        android.view.Menu menu = page.getToolbar().getMenu();
        // Item 5 of the toolbar is titled as the settings string.
        assertEquals(page.getString(R.string.title_setting), String.valueOf(menu.findItem(5).getTitle()));
        // Performs item 5.
        menu.performIdentifierAction(5, 0);
        // The next activity started is the goods show settings.
        assertEquals(GoodsShowSettingActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smartPurchaseStockinShelvesTheScannedGoodsOnTheScannedPositionsInBatches() throws Exception {
        FragmentContainerActivity page = smartPurchaseShelving(R.id.rb_up_select); // by batch
        PurchaseBatchShelveViewModel2 shelve = AppRun.fragment(page, PurchaseBatchShelveFragment.class).getViewModel();
        // Bags at 2011 and caps at 2012, before and after.
        int bags = AppRun.stock(1, 2061, 2011, false);
        int caps = AppRun.stock(1, 2062, 2012, false);

        // T-20-01, then two bag scans onto it.
        batchShelve("T-20-01", "6920000020615", "6920000020615");
        // The scan-position option makes the next scan a position.
        AppRun.tap(page.findViewById(R.id.rb_scan_loc)); // the next position scanned
        // T-20-02 with no goods.
        batchShelve("T-20-02");
        // The cap found through the query, counting one on the position.
        query(page, "G2062", "wms.stockin.Purchase.queryPurchaseGoodsByKeyword"); // the cap found by its spec no. in the page's query
        AppRun.settle();
        java.util.List<String> shown = AppRun.shownRows(AppRun.<FragmentPurchaseBatchShelveBinding>binding(AppRun.fragment(page, PurchaseBatchShelveFragment.class)).rvGoods);
        // The first row shows T-20-02.
        assertTrue(shown.toString(), !shown.isEmpty() && shown.get(0).contains("T-20-02")); // the goods on the position scanned
        // The finish button is on screen at this size.
        assertTrue(page.findViewById(R.id.btn_finish).getGlobalVisibleRect(new android.graphics.Rect()));
        // Item 2 of the view model opens the MessageDialog.
        shelve.onMenuItemSelected(2);
        AppRun.idle();
        int calls = erp.calls.size();
        // The ensure button sends submitQuickPurchaseStockin.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray rows = AppRun.answered("wms.stockin.Purchase.submitQuickPurchaseStockin", calls).getJSONArray(1);

        assertEquals(2, rows.size());
        // Rows as "spec num position provider": bags 2061, 2 at 2011, provider 2001; caps 2062, 1
        // at 2012, provider 2001.
        for (int i = 0; i < 2; i++) { // goods, number, position, provider
            JSONObject row = rows.getJSONObject(i);
            assertEquals(i == 0 ? "2061 2 2011 2001" : "2062 1 2012 2001", row.get("spec_id") + " " + row.get("num") + " " + row.get("position_id") + " " + row.get("provider_id"));
        }
        // 2 bags at 2011, 1 cap at 2012.
        assertEquals(bags + 2, AppRun.stock(1, 2061, 2011, false));
        assertEquals(caps + 1, AppRun.stock(1, 2062, 2012, false));
        // After the submit the page goes back to the order page.
        AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
    }

    @Test
    public void smartPurchaseStockinShelvesTheScannedGoodsOnTheirRecommendedPositions() throws Exception {
        // The raw resource id here is the way tapped last in smartPurchaseShelving.
        FragmentContainerActivity page = smartPurchaseShelving(2131297555); // on recommended positions
        QuickPurchaseShelveFragment shelve = AppRun.fragment(page, QuickPurchaseShelveFragment.class);
        // Bags at 2011 and caps at 2012.
        int bags = AppRun.stock(1, 2061, 2011, false);
        int caps = AppRun.stock(1, 2062, 2012, false);
        // 2 bags, then the first recommended position.
        recommended(shelve, "6920000020615", 2);
        // the cap found by its spec no. in the page's query, then put on the first position recommended
        int calls = erp.calls.size();
        // The cap found by the query, then its stock spec.
        query(page, "G2062-S", "wms.stockin.Purchase.searchPurchaseGoods");
        AppRun.answered("wms.StockSpec.queryStockSpecByBarcode", calls);
        // The first recommended position is chosen.
        AppRun.tap(AppRun.listRow(AppRun.<FragmentQuickPurchaseShelveBinding>binding(shelve).rvRecPosition, 0));
        // The bottom action saves.
        AppRun.tap(AppRun.<FragmentQuickPurchaseShelveBinding>binding(shelve).tvBottomAction); // save
        calls = erp.calls.size();
        // The ensure button sends the submit.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray rows = AppRun.answered("wms.stockin.Purchase.submitQuickPurchaseStockin", calls).getJSONArray(1);

        // 2 rows. The first is the bags.
        assertEquals(2, rows.size());
        JSONObject row = rows.getJSONObject(0);
        // 2 bags at 2011, provider 2001.
        assertEquals("2061 2 2011 2001", row.get("spec_id") + " " + row.get("num") + " " + row.get("position_id") + " " + row.get("provider_id"));
        assertEquals(bags + 2, AppRun.stock(1, 2061, 2011, false));
        // 1 cap at 2012.
        assertEquals(caps + 1, AppRun.stock(1, 2062, 2012, false));
        AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
    }

    @Test
    public void smartPurchaseStockinSendsTheGoodsShelvedOnRecommendedPositionsFromTheirList() throws Exception {
        // The same raw way as above.
        FragmentContainerActivity page = smartPurchaseShelving(2131297555);
        QuickPurchaseShelveFragment shelve = AppRun.fragment(page, QuickPurchaseShelveFragment.class);
        int bags = AppRun.stock(1, 2061, 2011, false);
        // 2 bags, then 1 cap, each on its first recommended position.
        recommended(shelve, "6920000020615", 2);
        recommended(shelve, "6920000020622", 1);
        // The goods count opens the list of shelved goods.
        AppRun.tap(AppRun.<FragmentQuickPurchaseShelveBinding>binding(shelve).tvGoodsCount); // the list of the goods shelved
        SmartPurchaseShelveShowListFragment list = AppRun.fragment(page, SmartPurchaseShelveShowListFragment.class);
        // The list holds 2 items.
        assertEquals(2, AppRun.<FragmentSmartStockinShelveShowListBinding>binding(list).recyclerView.getAdapter().getItemCount());
        // Option 1 sends.
        list.getViewModel().onOptionSelected(1); // send
        AppRun.idle();
        int calls = erp.calls.size();
        // The ensure button sends quickPurchaseStockin.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray rows = AppRun.answered("wms.stockin.Purchase.quickPurchaseStockin", calls).getJSONArray(1);

        // Rows as "spec num position": bags 2061, 2 at 2011; cap 2062, 1 at 2012.
        assertEquals("2061 2 2011 2062 1 2012", rows.getJSONObject(0).get("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(0).get("position_id")
                + " " + rows.getJSONObject(1).get("spec_id") + " " + rows.getJSONObject(1).get("num") + " " + rows.getJSONObject(1).get("position_id"));
        assertEquals(bags + 2, AppRun.stock(1, 2061, 2011, false));
        // The success toast as the app shows it.
        assertEquals("Quickstockin shelve success", AppRun.toastText());
        AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
    }

    /** On the recommended shelve page: a goods scanned (times), then the first position holding it chosen from its list. */
    private void recommended(QuickPurchaseShelveFragment shelve, String barcode, int times) throws Exception {
        int calls = erp.calls.size();
        // Only the first scan waits for the lookup. Later scans count without a request.
        AppRun.scan(barcode);
        AppRun.answered("wms.StockSpec.queryStockSpecByBarcode", calls);
        // Starts at 1, so times scans in all. times 0 still scans once.
        for (int i = 1; i < times; i++) {
            AppRun.scan(barcode);
        }
        // The first recommended position is chosen.
        AppRun.tap(AppRun.listRow(AppRun.<FragmentQuickPurchaseShelveBinding>binding(shelve).rvRecPosition, 0));
    }

    @Test
    public void smartPurchaseStockinWithBoxCodesHasTheServerMakeTheCodesOfTheBoxesShelved() throws Exception {
        // The same raw way, with box codes made by the server (2).
        FragmentContainerActivity page = smartPurchaseShelving(2131297555, 2); // on recommended positions, box codes by the server
        QuickPurchaseShelveFragment shelve = AppRun.fragment(page, QuickPurchaseShelveFragment.class);
        FragmentQuickPurchaseShelveBinding form = AppRun.binding(shelve);
        // The box count before, to find the new boxes.
        int boxes = erp.data.getJSONArray("pack_boxes").size();
        int calls = erp.calls.size();
        AppRun.scan("6920000020615");
        AppRun.answered("wms.StockSpec.queryStockSpecByBarcode", calls);
        // 2 bags a box, 3 boxes.
        form.etNum.setText("2"); // 2 bags a box, 3 boxes
        form.etPackNum.setText("3");
        AppRun.tap(AppRun.listRow(form.rvRecPosition, 0));
        AppRun.tap(form.tvBottomAction); // save: the boxes' codes asked for first
        // The first ensure answers the first MessageDialog.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        AppRun.idle();
        calls = erp.calls.size();
        // The second ensure sends getBoxCodes, then the submit.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONObject row = AppRun.answered("wms.StockShelve.getBoxCodes", calls).getJSONArray(1).getJSONObject(0);
        JSONArray args = AppRun.answered("wms.stockin.Purchase.submitQuickPurchaseStockin", calls);

        // The box request's row: spec 2061, position 2011, box_num 3, num 2.
        assertEquals("2061 2011 3 2", row.get("spec_id") + " " + row.get("position_id") + " " + row.get("box_num") + " " + row.get("num"));
        // 3 boxes added.
        assertEquals(boxes + 3, erp.data.getJSONArray("pack_boxes").size());
        // The first new box is at the old count.
        JSONObject box = erp.data.getJSONArray("pack_boxes").getJSONObject(boxes);
        // The box holds 2 bags at 2011.
        assertEquals("2061 2 2011", box.get("spec_id") + " " + box.get("num") + " " + box.get("position_id"));
        // The submit's arguments contain the box code.
        assertTrue(args.toJSONString(), args.toJSONString().contains(box.getString("pack_no"))); // the codes go with the stock-in
        AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
    }

    @Test
    public void smartPurchaseStockinPrintsTheBoxCodesOfTheGoodsShelvedOnTheServerPrinterChosen() throws Exception {
        // The same raw way, with the server printer.
        FragmentContainerActivity page = smartPurchaseShelving(2131297555, 2);
        FragmentQuickPurchaseShelveBinding form = twoBoxesOfACapOnTheFirstRecommendedPosition(page);
        // The goods count opens the list.
        AppRun.tap(form.tvGoodsCount); // the list of the goods shelved
        SmartPurchaseShelveShowListFragment list = AppRun.fragment(page, SmartPurchaseShelveShowListFragment.class);
        // the server's printer chosen from the warehouse's printers, then the codes of the goods without codes printed
        int calls = erp.calls.size();
        // The arrow view asks for the printer list.
        AppRun.tap(child(list.getView(), com.telvodor.erp3.ui.widget.BottomArrowView.class));
        AppRun.answered("system.Service.queryPrinterList", calls);
        AppRun.idle();
        // The first printer of warehouse 1.
        JSONObject printer = rows("printers").stream().filter(p -> p.getIntValue("warehouse_id") == 1).findFirst().get(); // the first listed
        // The first row of the choice is tapped.
        AppRun.tap(AppRun.listRow(AppRun.<DialogPurchaseOrderBinding>binding(AppRun.fragment(page, BottomListSingleSelectDialog.class)).recyclerView, 0));
        // Waits until the chosen printer's name is set.
        AppRun.until(() -> printer.getString("name").equals(list.getViewModel().getStateValue().getSelectPrint()));
        // The label count before.
        int labels = erp.data.getJSONArray("printed_labels").size();
        // Option 2 prints.
        list.getViewModel().onOptionSelected(2); // print
        AppRun.idle();
        calls = erp.calls.size();
        // The ensure button sends batchCreatePackByPda.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray args = AppRun.answered("wms.GoodsPack.batchCreatePackByPda", calls);

        // The third argument is the printer id.
        assertEquals(printer.getIntValue("id"), args.getIntValue(2));
        // 2 labels printed, one per box.
        assertEquals(labels + 2, erp.data.getJSONArray("printed_labels").size());
        // The first new label went to the chosen printer.
        assertEquals(printer.get("id"), erp.data.getJSONArray("printed_labels").getJSONObject(labels).get("printer_id"));
        AppRun.idle();
        assertEquals("Smart shelve printserver submited", AppRun.toastText());
        // the row cleared: its codes dropped, the list left empty
        String code = erp.data.getJSONArray("printed_labels").getJSONObject(labels).getString("pack_no");
        androidx.recyclerview.widget.RecyclerView shown = AppRun.<FragmentSmartStockinShelveShowListBinding>binding(list).recyclerView;
        // One row in the list.
        AppRun.until(() -> shown.getChildCount() == 1);
        // The row's clear.
        AppRun.tap(androidx.databinding.DataBindingUtil.<com.telvodor.erp3.databinding.ItemSmartStockinShelveShowListBinding>bind(shown.getChildAt(0)).actionView); // the row's clear
        calls = erp.calls.size();
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        // The delete request's first argument contains the code.
        assertTrue(AppRun.answered("wms.GoodsPack.deleteByNo", calls).getJSONArray(0).contains(code));
        // No box with that code remains.
        assertTrue(erp.data.getJSONArray("pack_boxes").stream().noneMatch(b -> code.equals(((JSONObject) b).getString("pack_no"))));
        // The page goes back to the shelve page.
        AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseShelveFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smartPurchaseStockinPrintsTheBoxCodesOfAShelvedRowOnTheBluetoothPrinter() throws Exception {
        // The same raw way, with Bluetooth printing (1).
        FragmentContainerActivity page = smartPurchaseShelving(2131297555, 1); // on recommended positions, box codes by Bluetooth
        // the label printer paired with the handheld and used the last time
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is enabled.
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:16");
        // The device is bonded.
        shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        // The device's UUIDs are set.
        shadowOf(device).setUuids(new android.os.ParcelUuid[]{android.os.ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        // The device is stored as the printer used last.
        com.telvodor.erp3.Erp3Application.getInstance().putConfig("pack_box_bluetooth_addr", device.getAddress());
        FragmentQuickPurchaseShelveBinding form = twoBoxesOfACapOnTheFirstRecommendedPosition(page);
        int calls = erp.calls.size();
        AppRun.tap(form.tvGoodsCount); // the list of the goods shelved: the printer connected, the label template loaded
        // The list page, which connects and loads the template.
        SmartPurchaseShelveShowListFragment list = AppRun.fragment(page, SmartPurchaseShelveShowListFragment.class);
        AppRun.answered("setting.PrintTemplate.getDefault", calls);
        // Waits until the print selection shows the connected text.
        AppRun.until(() -> String.valueOf(list.getViewModel().getStateValue().getSelectPrint()).contains("连接成功"));
        // Box count before.
        int boxes = erp.data.getJSONArray("pack_boxes").size();
        // Printed count before.
        int printed = com.qr.print.PrintPP_CPCL.PRINTED.size();
        androidx.recyclerview.widget.RecyclerView shown = AppRun.<FragmentSmartStockinShelveShowListBinding>binding(list).recyclerView;
        // One row.
        AppRun.until(() -> shown.getChildCount() == 1);
        calls = erp.calls.size();
        java.util.ArrayList<android.view.View> print = new java.util.ArrayList<>();
        // The row's print, found by its text.
        shown.getChildAt(0).findViewsWithText(print, "Print", android.view.View.FIND_VIEWS_WITH_TEXT); // the row's print, found by its word
        // The row ends with Print, Edit and Clear, and the print view is visible.
        assertTrue(AppRun.shownRows(shown).toString(), AppRun.shownRows(shown).get(0).endsWith("Print\nEdit\nClear\n") && print.get(0).getGlobalVisibleRect(new android.graphics.Rect()));
        AppRun.tap(print.get(0));
        // No server printer, so labels are printed on the device.
        JSONArray pack = AppRun.answered("wms.GoodsPack.batchCreatePackByPda", calls); // no server printer: the codes printed here
        // The request's row: spec 2062, box_num 2, num 1; third argument 0.
        assertEquals("2062 2 1 0", pack.getJSONArray(1).getJSONObject(0).get("spec_id") + " " + pack.getJSONArray(1).getJSONObject(0).get("box_num")
                + " " + pack.getJSONArray(1).getJSONObject(0).get("num") + " " + pack.get(2));
        String first = erp.data.getJSONArray("pack_boxes").getJSONObject(boxes).getString("pack_no");
        String second = erp.data.getJSONArray("pack_boxes").getJSONObject(boxes + 1).getString("pack_no");
        // The print data request sends 1 and both new codes.
        assertEquals("[1,[\"" + first + "\",\"" + second + "\"]]", AppRun.answered("wms.GoodsPack.getPackCodePrintData", calls).toJSONString());

        // Waits until 2 labels are printed.
        AppRun.until(() -> com.qr.print.PrintPP_CPCL.PRINTED.size() == printed + 2);
        java.util.List<String> labels = com.qr.print.PrintPP_CPCL.PRINTED.subList(printed, printed + 2);
        // Each label carries its box code.
        assertTrue(labels.toString(), labels.get(0).contains("Box: " + first) && labels.get(1).contains("Box: " + second));
    }

    /** On the shelving page, a cap scanned, 1 a box in 2 boxes, on the first recommended position: the page's form. */
    private FragmentQuickPurchaseShelveBinding twoBoxesOfACapOnTheFirstRecommendedPosition(FragmentContainerActivity page) throws Exception {
        QuickPurchaseShelveFragment shelve = AppRun.fragment(page, QuickPurchaseShelveFragment.class);
        FragmentQuickPurchaseShelveBinding form = AppRun.binding(shelve);
        int calls = erp.calls.size();
        // The cap is scanned.
        AppRun.scan("6920000020622");
        AppRun.answered("wms.StockSpec.queryStockSpecByBarcode", calls);
        // 1 cap a box, 2 boxes.
        form.etNum.setText("1");
        form.etPackNum.setText("2");
        // The first recommended position is chosen.
        AppRun.tap(AppRun.listRow(form.rvRecPosition, 0));
        return form;
    }

    /** Smart purchase stock-in set to receive and shelve (the way given) in the first warehouse: its shelving page. */
    private FragmentContainerActivity smartPurchaseShelving(int way) throws Exception {
        // No box-code print.
        return smartPurchaseShelving(way, 0);
    }

    /** The same with the box-code print chosen (0 none, 1 Bluetooth, 2 the server's printer). */
    private FragmentContainerActivity smartPurchaseShelving(int way, int boxPrint) throws Exception {
        int calls = erp.calls.size(); // the stand-in's calls since this test's menu
        FragmentContainerActivity page = open("other_purchase_stockin_intelligent");
        // The providers request sent with open().
        AppRun.answered("setting.PurchaseProvider.listByRight", calls);
        QuickPurchaseStockInOrderFragment choose = AppRun.fragment(page, QuickPurchaseStockInOrderFragment.class);
        FragmentQuickPurchaseStockinOrderBinding form = AppRun.binding(choose);
        // The warehouse view in the form's first group.
        AppRun.tap(((android.view.ViewGroup) ((android.view.ViewGroup) form.getRoot()).getChildAt(0)).getChildAt(1)); // the warehouse
        // The first warehouse.
        AppRun.tap(AppRun.listRow(AppRun.<DialogPurchaseOrderBinding>binding(AppRun.fragment(page, BottomListSingleSelectDialog.class)).recyclerView, 0));
        // Its zone list.
        AppRun.answered("setting.WarehousePosition.queryZoneList", calls);
        // Waits until the zone is set.
        AppRun.until(() -> choose.getViewModel().getStateValue().getSelectZone() != null); // the answer's zone applied
        // the options tapped, each after another choice of its group: the last tapped counts
        AppRun.tap(page.findViewById(R.id.rb_stock_in));
        AppRun.tap(page.findViewById(R.id.rb_stock_in_and_shelve));
        // The other way is tapped first, so tapping way is a change.
        AppRun.tap(page.findViewById(way == R.id.rb_up_select ? R.id.rb_recommend_position : R.id.rb_up_select));
        AppRun.tap(page.findViewById(way));
        if (boxPrint != 0) {
            // The box-code print view, child 11.
            AppRun.tap(((android.view.ViewGroup) ((android.view.ViewGroup) form.getRoot()).getChildAt(0)).getChildAt(11)); // the box-code print
            // The option at boxPrint.
            AppRun.tap(AppRun.listRow(AppRun.<DialogPurchaseOrderBinding>binding(AppRun.fragment(page, BottomListSingleSelectDialog.class)).recyclerView, boxPrint));
            // Waits until the index is set.
            AppRun.until(() -> choose.getViewModel().getStateValue().getSelectPrintListIndex() == boxPrint);
        }
        AppRun.until(() -> !com.telvodor.erp3.api.impl.ErpServiceClient.hasPendingRequest()); // submit refuses while a list loads
        // The submit opens the shelving page.
        AppRun.tap(form.btnSubmit);
        // Waits until the order page is left.
        AppRun.until(() -> !(AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment));
        return page;
    }

    /** On the batch shelve page: the position scanned, then each goods scanned onto it. */
    private void batchShelve(String position, String... barcodes) {
        int calls = erp.calls.size();
        // The position first.
        AppRun.scan(position);
        // Waits for the position lookup.
        AppRun.answered("setting.WarehousePosition.getPositionByPositionNo", calls);
        for (String barcode : barcodes) {
            calls = erp.calls.size();
            // Each goods onto the position.
            AppRun.scan(barcode);
            // Waits for each lookup.
            AppRun.answered("wms.stockin.Purchase.queryPurchaseGoodsByBarcode", calls);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smartPurchaseStockinWithQuickConsignGivesTheGoodsToTheTradesWaitingForThem() throws Exception {
        // the warehouse's setting: quick consign may be chosen
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Quick consign may be chosen.
        settings.put("smart_match_consign_open", "1");
        try {
            // Bags at 91.
            int bags = AppRun.stock(1, 2061, 91, false);
            int calls = erp.calls.size();
            FragmentContainerActivity page = open("other_purchase_stockin_intelligent");
            AppRun.answered("setting.PurchaseProvider.listByRight", calls);
            FragmentQuickPurchaseStockinOrderBinding form = AppRun.binding(AppRun.fragment(page, QuickPurchaseStockInOrderFragment.class));
            // The warehouse view.
            AppRun.tap(((android.view.ViewGroup) ((android.view.ViewGroup) form.getRoot()).getChildAt(0)).getChildAt(1)); // the warehouse
            calls = erp.calls.size();
            AppRun.tap(AppRun.listRow(AppRun.<DialogPurchaseOrderBinding>binding(AppRun.fragment(page, BottomListSingleSelectDialog.class)).recyclerView, 0));
            // Its zone list.
            AppRun.answered("setting.WarehousePosition.queryZoneList", calls);
            // Quick consign is checked.
            AppRun.tap(form.cbQuickConsignMatch);
            // The submit opens the quick consign page.
            AppRun.tap(form.btnSubmit);
            StockinQuickConsignFragment consign = AppRun.fragment(page, StockinQuickConsignFragment.class);

            // each unit scanned asks for a trade waiting for it: the first bag goes to its trade, the second into stock, the
            // cap is matched to its trade
            for (String barcode : new String[]{"6920000020615", "6920000020615", "6920000020622"}) {
                // Each scan asks for a waiting trade.
                calls = erp.calls.size();
                AppRun.scan(barcode);
                AppRun.answered("wms.stockout.SalesPick.queryConsignInfo", calls);
            }
            // Settles before reading the rows.
            AppRun.settle();
            androidx.recyclerview.widget.RecyclerView rows = AppRun.<com.telvodor.erp3.databinding.FragmentStockinQuickConsignBinding>binding(consign).targetRecycler;
            java.util.List<String> shown = AppRun.shownRows(rows);
            // 2 rows with the values shown.
            assertTrue(shown.toString(), shown.size() == 2 && shown.get(0).contains("0 / 0 / 1") && shown.get(1).contains("1 / 1 / 0"));
            // the cap's row deleted: its trade given back
            AppRun.tap(text(rows.getChildAt(0), "delete"));
            calls = erp.calls.size();
            // Confirming gives the trade back.
            AppRun.tap(text(AppRun.fragment(page, MessageDialog.class).getView(), "Confirm"));
            // The cancel request sends trade 20972.
            assertEquals("[[20972]]", AppRun.answered("sales.TradeQuery.cancelSmartConsignTrade", calls).toJSONString());
            // The trade is waiting again.
            assertEquals("waiting", AppRun.row("consign_trades", "trade_id", 20972).getString("status"));
            // saved: the bags received, one of them consigned to its trade
            shadowOf(page).clickMenuItem(2);
            AppRun.idle();
            calls = erp.calls.size();
            // "Commit examine" sends submitQuickConsignStockin.
            AppRun.tap(text(AppRun.fragment(page, MessageDialog.class).getView(), "Commit examine"));
            JSONObject bag = AppRun.answered("wms.stockin.Base.submitQuickConsignStockin", calls).getJSONArray(1).getJSONObject(0);

            // The bag row: spec 2061, num 2, trade list [20971].
            assertEquals("2061 2 [20971]", bag.get("spec_id") + " " + bag.get("num") + " " + bag.get("trade_id_list"));
            // That trade is consigned.
            assertEquals("consigned", AppRun.row("consign_trades", "trade_id", 20971).getString("status"));
            // 2 bags received.
            assertEquals(bags + 2, AppRun.stock(1, 2061, 91, false));
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm)); // the numbers as the server took them
            AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
        } finally {
            // The setting is removed.
            settings.remove("smart_match_consign_open");
        }
    }

    /** The smart purchase stock-in's order page with the first warehouse chosen and submitted: its goods page. */
    private QuickPurchaseOnlyStockInFragment smartPurchaseGoods(FragmentContainerActivity page) throws Exception {
        // 0 finds the providers request, so this must follow open().
        AppRun.answered("setting.PurchaseProvider.listByRight", 0);
        FragmentQuickPurchaseStockinOrderBinding form = AppRun.binding(AppRun.fragment(page, QuickPurchaseStockInOrderFragment.class));
        // The warehouse view.
        AppRun.tap(((android.view.ViewGroup) ((android.view.ViewGroup) form.getRoot()).getChildAt(0)).getChildAt(1)); // the warehouse
        int calls = erp.calls.size();
        // The first warehouse.
        AppRun.tap(AppRun.listRow(AppRun.<DialogPurchaseOrderBinding>binding(AppRun.fragment(page, BottomListSingleSelectDialog.class)).recyclerView, 0));
        // Its zone list.
        AppRun.answered("setting.WarehousePosition.queryZoneList", calls);
        // The submit with no shelving opens the only-stockin page.
        AppRun.tap(form.btnSubmit);
        return AppRun.fragment(page, QuickPurchaseOnlyStockInFragment.class);
    }

    @Test
    public void smartPurchaseStockinReceivesTheGoodsOfTheSuitesScanned() throws Exception {
        // Bags and caps at 91.
        int bags = AppRun.stock(1, 2061, 91, false);
        int caps = AppRun.stock(1, 2062, 91, false);
        FragmentContainerActivity page = open("other_purchase_stockin_intelligent");
        QuickPurchaseOnlyStockInFragment goods = smartPurchaseGoods(page);
        // the suite scanned: its goods of their provider, the number of suites entered
        int calls = erp.calls.size();
        // The suite barcode.
        AppRun.scan("6920000020820");
        // The detail request sends 2082, 0 and 1.
        assertEquals("[2082,0,1]", AppRun.answered("wms.stockin.Base.getSuiteDetail", calls).toJSONString());
        AppRun.idle();
        com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageDialog suite
                = AppRun.fragment(page, com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageDialog.class);
        com.telvodor.erp3.databinding.FragmentCombinationPackageBinding dialog = AppRun.binding(suite);
        // 2 suites.
        dialog.numberEdit.setText("2");
        AppRun.tap(dialog.confirmButton);
        // Action 2 opens the MessageDialog.
        goods.getViewModel().handleMenuAction(2);
        AppRun.idle();
        calls = erp.calls.size();
        // The ensure button submits.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray rows = AppRun.answered("wms.stockin.Base.submitQuickStockin", calls).getJSONArray(1);

        // 2 rows.
        assertEquals(2, rows.size());
        // 2 suites give 4 caps, so 2 a suite.
        assertEquals("2062 4 2001", rows.getJSONObject(0).getString("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(0).get("provider_id"));
        // And 2 bags, so 1 a suite.
        assertEquals("2061 2 2001", rows.getJSONObject(1).getString("spec_id") + " " + rows.getJSONObject(1).get("num") + " " + rows.getJSONObject(1).get("provider_id"));
        assertEquals(bags + 2, AppRun.stock(1, 2061, 91, false));
        // Stocks rise by 2 and 4.
        assertEquals(caps + 4, AppRun.stock(1, 2062, 91, false));
    }

    @Test
    public void smartPurchaseStockinWithQuickConsignHoldsTheTradesWaitingForTheGoodsAndLetsThemGoAfterTheStockin() throws Exception {
        // the warehouse's settings: purchase stock-in with quick consign, its stock-outs not printed here
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Quick consign on.
        settings.put("purchase_stockin_quick_consign", "1");
        // Stock-outs not printed here.
        settings.put("stockin_auto_print_logistics_and_consign", "0");
        try {
            // Caps at 91.
            int caps = AppRun.stock(1, 2062, 91, false);
            FragmentContainerActivity page = open("other_purchase_stockin_intelligent");
            QuickPurchaseOnlyStockInFragment goods = smartPurchaseGoods(page);
            int calls = erp.calls.size();
            // One cap scanned.
            AppRun.scan("6920000020622");
            AppRun.answered("wms.stockin.Base.searchGoodsByBarcode", calls);
            // Action 2 opens the MessageDialog.
            goods.getViewModel().handleMenuAction(2);
            AppRun.idle();
            calls = erp.calls.size();
            AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton")); // the goods held for their trades, then received
            // The hold request's row.
            JSONObject row = AppRun.answered("wms.stockin.Base.createConsignOrder", calls).getJSONArray(1).getJSONObject(0);
            // Then the stock-in.
            JSONArray stockin = AppRun.answered("wms.stockin.Base.submitQuickStockin", calls);
            // Then the cancel.
            JSONArray cancel = AppRun.answered("wms.stockin.Base.cancelConsignOrder", calls);

            // The held row: spec 2062, num 1, provider 2001.
            assertEquals("2062 1 2001", row.get("spec_id") + " " + row.get("num") + " " + row.get("provider_id"));
            // The stock-in row: 2062, 1.
            assertEquals("2062 1", stockin.getJSONArray(1).getJSONObject(0).get("spec_id") + " " + stockin.getJSONArray(1).getJSONObject(0).get("num"));
            // The cancel lists 30972.
            assertEquals("[30972]", cancel.getJSONArray(1).toJSONString());
            // The trade is waiting again.
            assertEquals("waiting", AppRun.row("consign_trades", "trade_id", 20972).getString("status"));
            // 1 cap received.
            assertEquals(caps + 1, AppRun.stock(1, 2062, 91, false));
            // Back to the order page.
            AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
        } finally {
            // The settings are removed.
            settings.remove("purchase_stockin_quick_consign");
            settings.remove("stockin_auto_print_logistics_and_consign");
        }
    }

    @Test
    public void smartPurchaseStockinWithQuickConsignAndNoTradeWaitingGoesBackToItsOrderPage() throws Exception {
        // the warehouse's setting: purchase stock-in with quick consign; the cap's trade no longer waits for it
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Quick consign on.
        settings.put("purchase_stockin_quick_consign", "1");
        // The cap's trade no longer waits.
        JSONObject trade = AppRun.row("consign_trades", "trade_id", 20972);
        trade.put("status", "consigned");
        try {
            FragmentContainerActivity page = open("other_purchase_stockin_intelligent");
            QuickPurchaseOnlyStockInFragment goods = smartPurchaseGoods(page);
            int calls = erp.calls.size();
            // One cap.
            AppRun.scan("6920000020622");
            AppRun.answered("wms.stockin.Base.searchGoodsByBarcode", calls);
            // Action 2.
            goods.getViewModel().handleMenuAction(2);
            AppRun.idle();
            calls = erp.calls.size();
            // The ensure button submits.
            AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
            // Only the stock-in is sent.
            AppRun.answered("wms.stockin.Base.submitQuickStockin", calls);
            // Settles.
            AppRun.settle();

            // only the goods page closed: the order page is shown again, its screen still open
            assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
            // The activity is not finishing.
            assertTrue("the order page closed as well", !page.isFinishing());
        } finally {
            // The setting is removed.
            settings.remove("purchase_stockin_quick_consign");
            // The trade is restored.
            trade.put("status", "waiting");
            trade.remove("request_id");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smartPurchaseStockinWithQuickConsignPrintsTheTradesStockoutsOnThePrintServiceChosen() throws Exception {
        // the warehouse's settings: purchase stock-in with quick consign, its stock-outs printed and consigned on the print page
        JSONObject settings = erp.data.getJSONObject("settings").getJSONObject("1");
        // Quick consign on.
        settings.put("purchase_stockin_quick_consign", "1");
        // Stock-outs on the print page.
        settings.put("stockin_auto_print_logistics_and_consign", "2");
        // The cap's trade, read for its status.
        JSONObject trade = AppRun.row("consign_trades", "trade_id", 20972);
        try {
            FragmentContainerActivity page = open("other_purchase_stockin_intelligent");
            QuickPurchaseOnlyStockInFragment goods = smartPurchaseGoods(page);
            int calls = erp.calls.size();
            // One cap.
            AppRun.scan("6920000020622");
            AppRun.answered("wms.stockin.Base.searchGoodsByBarcode", calls);
            goods.getViewModel().handleMenuAction(2);
            AppRun.idle();
            calls = erp.calls.size();
            // The ensure button submits.
            AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
            AppRun.answered("wms.stockin.Base.submitQuickStockin", calls);
            // the print page of the trade's stock-out: the print service chosen from the warehouse's
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderVMFragment print
                    = AppRun.fragment(page, com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderVMFragment.class);
            // The print page's binding.
            com.telvodor.erp3.databinding.FragmentQuickPurchaseShowPrintOrderDbBinding printForm = AppRun.binding(print);
            AppRun.settle();
            calls = erp.calls.size();
            // The title asks for the logistics list.
            AppRun.tap(printForm.titleText);
            // It sends 1 and 2.
            assertEquals("[1,2]", AppRun.answered("system.Service.getLogisticsList", calls).toJSONString());
            AppRun.idle();
            androidx.appcompat.app.AlertDialog services = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The first service.
            String chosen = services.getListView().getAdapter().getItem(0).toString();
            // Chosen.
            shadowOf(services.getListView()).performItemClick(0);
            AppRun.idle();

            // It is the first printer of warehouse 1.
            assertEquals(rows("printers").stream().filter(p -> p.getIntValue("warehouse_id") == 1).findFirst().get().getString("name"), chosen);
            // The title shows it.
            assertEquals(chosen, printForm.titleText.getText().toString());
            // The trade is held.
            assertEquals("held", trade.getString("status")); // held for the stock-in until printed
            // printed: the held trade's waybill on the service chosen, then printed and consigned
            calls = erp.calls.size();
            // The action prints.
            AppRun.tap(printForm.actionButton);
            // The print request.
            assertEquals("[1,\"" + chosen + "\",[30972],1,false,2]", AppRun.answered("system.Service.printLogistics", calls).toJSONString());
            // Then print and consign.
            assertEquals("[[30972],\"\"]", AppRun.answered("wms.stockout.Sales.printAndConsign", calls).toJSONString());
            // The last printed entry.
            JSONObject waybill = trade.getJSONArray("printed").getJSONObject(trade.getJSONArray("printed").size() - 1);
            // Printed on the service, as a waybill, and consigned.
            assertEquals(chosen + " waybill printed", waybill.get("printer") + " " + waybill.get("print_type") + " " + trade.getString("status"));
            // Back to the order page.
            AppRun.until(() -> AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
            // The success toast.
            assertEquals("Order consign success", AppRun.toastText());
        } finally {
            // The settings are removed.
            settings.remove("purchase_stockin_quick_consign");
            settings.remove("stockin_auto_print_logistics_and_consign");
            // The trade's request id.
            String request = trade.getString("request_id"); // the stock-in and trade held for the page let go
            // Held stock-ins with that id are removed.
            erp.data.getJSONArray("stockin_orders").removeIf(o -> "held".equals(((JSONObject) o).getString("status")) && request != null && request.equals(((JSONObject) o).getString("request_id")));
            // The trade is restored.
            trade.put("status", "waiting");
            trade.remove("request_id");
        }
    }

    @Test
    public void smartPurchaseStockinReceivesTheScannedGoodsOfTheirProvider() throws Exception {
        // Bags and caps at 91.
        int bags = AppRun.stock(1, 2061, 91, false);
        int caps = AppRun.stock(1, 2062, 91, false);
        FragmentContainerActivity page = open("other_purchase_stockin_intelligent");
        QuickPurchaseOnlyStockInFragment goods = smartPurchaseGoods(page);

        int calls = erp.calls.size();
        // An unknown barcode.
        AppRun.scan("6920000029999");
        AppRun.answered("wms.stockin.Base.searchGoodsByBarcode", calls);
        // The server's message.
        assertEquals("条码不存在: 6920000029999", AppRun.toastText());
        calls = erp.calls.size();
        AppRun.scan("6920000020615");
        // The lookup sends 1, 0, the barcode, false and 0.
        assertEquals("[1,0,\"6920000020615\",false,0]", AppRun.answered("wms.stockin.Base.searchGoodsByBarcode", calls).toJSONString());
        // A second bag.
        AppRun.scan("6920000020615");
        // the cap found by its name in the page's query
        assertEquals("[1,0,\"cotton cap\",false,0]", query(page, "cotton cap", "wms.stockin.Base.searchGoodsByKeyword").toJSONString());
        // Action 2.
        goods.getViewModel().handleMenuAction(2);
        AppRun.idle();
        calls = erp.calls.size();
        // The ensure button submits.
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, MessageDialog.class)), "ensureButton"));
        JSONArray args = AppRun.answered("wms.stockin.Base.submitQuickStockin", calls);

        // Warehouse 1.
        assertEquals(1, args.getJSONObject(0).getIntValue("warehouse_id"));
        JSONArray rows = args.getJSONArray(1); // the last goods scanned first
        // 2 rows.
        assertEquals(2, rows.size());
        // Cap 2062, 1, provider 2001.
        assertEquals("2062 1 2001", rows.getJSONObject(0).getString("spec_id") + " " + rows.getJSONObject(0).get("num") + " " + rows.getJSONObject(0).get("provider_id"));
        // Bags 2061, 2, provider 2001.
        assertEquals("2061 2 2001", rows.getJSONObject(1).getString("spec_id") + " " + rows.getJSONObject(1).get("num") + " " + rows.getJSONObject(1).get("provider_id"));
        assertEquals(2, args.getIntValue(3)); // receiving without a purchase order allowed
        // Stocks rise by 2 and 1.
        assertEquals(bags + 2, AppRun.stock(1, 2061, 91, false));
        assertEquals(caps + 1, AppRun.stock(1, 2062, 91, false));
        // The success toast.
        assertEquals("Submit success", AppRun.toastText());
        // The order page is shown.
        assertTrue(AppRun.page(page).getClass().getName(), AppRun.page(page) instanceof QuickPurchaseStockInOrderFragment);
    }
}
