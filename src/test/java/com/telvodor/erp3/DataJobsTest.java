/*
 * Robolectric tests of the goods master-data jobs, each run from the main menu as user "zhang"
 * against the ErpStubServer returned by AppRun.standIns. A test opens a menu entry, checks which
 * fragment appeared, scans a code through AppRun.scan, and types into fields of the page's
 * generated binding. Results are read straight from the stub's data tables ("goods",
 * "goods_barcodes") or from its recorded calls. Because work finishes asynchronously, each step is
 * followed by AppRun.until, idle or settle before its effect is asserted.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.telvodor.erp3.databinding.FragmentBarcodeMaintenancesDbBinding;
import com.telvodor.erp3.databinding.FragmentReplaceUpdateGoodsVolumeBinding;
import com.telvodor.erp3.databinding.FragmentVmGoodsWeightBinding;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.BarcodeMaintenanceFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighFragment;
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeVmFragment;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import erpstub.ErpStubServer;

/** The goods master-data jobs from the main menu: scan goods, change their volume, weight or barcodes. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    /**
     * Replaced before every test, so data and recorded calls never carry over from another test.
     */
    private ErpStubServer erp;

    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }
        /**
         * Walks the stub's "goods" array afresh on each call, so polling lambdas see later
         * changes, and returns the first entry whose spec_id matches; an unknown id fails the test
         * with an AssertionError carrying that id.
         */
        private JSONObject goods(int specId) {
        for (int i = 0; i < erp.data.getJSONArray("goods").size(); i++) {
            if (erp.data.getJSONArray("goods").getJSONObject(i).getIntValue("spec_id") == specId) {
                return erp.data.getJSONArray("goods").getJSONObject(i);
            }
        }
        throw new AssertionError(specId);
    }

    @Test
    public void scannedGoodsGetTheirNewVolume() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity activity = AppRun.openMenu(main, "query_service_volume_maintain");
        Fragment page = AppRun.page(activity);
        assertTrue(String.valueOf(page), page instanceof UpdateGoodsVolumeVmFragment);
        FragmentReplaceUpdateGoodsVolumeBinding view = AppRun.binding(page);

        AppRun.scan("6901234567908");
        // tv4 shows the scanned barcode once lookup is done; tv6 and tvDatum then hold the goods
        // and spec numbers of goods 102.
        AppRun.until(() -> "6901234567908".equals(view.tv4.getText().toString()));
        assertEquals("G102", view.tv6.getText().toString());
        assertEquals("G102-1", view.tvDatum.getText().toString());

        view.edtLength.setText("30.5");
        view.edtWidth.setText("20");
        view.edtHeight.setText("4.25");
        // Lets the typed dimensions reach the binding before the save tap.
        AppRun.idle();
        // mboundView183 is the generated binding's field for the save view, which has no id of its
        // own.
        AppRun.tap(view.mboundView183);
        // Done when goods 102 has a stored length and tv4 has been cleared for the next scan.
        AppRun.until(() -> goods(102).containsKey("length") && view.tv4.getText().length() == 0);
        JSONObject bag = goods(102);
        // Values are compared as strings, so they must come back exactly as typed, e.g. "30.5" not
        // "30.50".
        assertEquals("30.5", bag.getString("length"));
        assertEquals("20", bag.getString("width"));
        assertEquals("4.25", bag.getString("height"));
        // Goods 101 shares the table and must not pick up a length.
        assertNull(goods(101).get("length"));
    }

    @Test
    public void scannedGoodsGetTheWeightEnteredByHand() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("goods_weight_read_scale", false);
        Activity activity = AppRun.openMenu(main, "query_service_goods_weight");
        Fragment page = AppRun.page(activity);
        assertTrue(String.valueOf(page), page instanceof GoodsWeighFragment);
        FragmentVmGoodsWeightBinding view = AppRun.binding(page);

        AppRun.scan("6901234567892");
        AppRun.until(() -> view.tvSpecName.getText().length() > 0);
        assertEquals("M", view.tvSpecName.getText().toString());

        view.tvGoodsWeight.setText("1.25");
        AppRun.idle();
        AppRun.tap(view.btnNextGoods);
        AppRun.until(() -> goods(101).containsKey("weight"));
        // compareTo ignores scale, so a stored 1.250 still matches the typed 1.25 where
        // BigDecimal.equals would not.
        assertEquals(0, new BigDecimal("1.25").compareTo(goods(101).getBigDecimal("weight")));
    }

    @Test
    public void aLoneDecimalPointTypedAsWeightIsNotSent() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        ((Erp3Application) RuntimeEnvironment.getApplication()).putConfig("goods_weight_read_scale", false);
        Fragment page = AppRun.page(AppRun.openMenu(main, "query_service_goods_weight"));
        FragmentVmGoodsWeightBinding view = AppRun.binding(page);

        AppRun.scan("6901234567892");
        AppRun.until(() -> view.tvSpecName.getText().length() > 0);
        view.tvGoodsWeight.setText(".");
        AppRun.idle();
        // Counts calls before the tap so that only requests made after it are checked below.
        int calls = erp.calls.size();
        AppRun.tap(view.btnNextGoods);
        AppRun.settle();
        assertTrue(erp.calls.stream().skip(calls).noneMatch(c -> "goods.Weighing.updateSpec".equals(c.getString("method"))));
        // The spec name is still "M", so the page stayed on the scanned goods rather than moving
        // on.
        assertEquals("M", view.tvSpecName.getText().toString());
    }

    @Test
    public void aScannedBarcodeIsAddedToTheGoodsFoundBySpecNo() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity activity = AppRun.openMenu(main, "query_service_barcode_maintain");
        Fragment page = AppRun.page(activity);
        assertTrue(String.valueOf(page), page instanceof BarcodeMaintenanceFragment);
        FragmentBarcodeMaintenancesDbBinding view = AppRun.binding(page);
        // mboundView7 has no public accessor on the generated binding, so reflection reads the
        // text view that shows the found goods.
        Field info = view.getClass().getDeclaredField("mboundView7");
        info.setAccessible(true);
        TextView goodsText = (TextView) info.get(view);

        AppRun.scan("G102-1");
        // Scanning the spec number "G102-1" selects goods 102; its text is ready when it contains
        // "Blue".
        AppRun.until(() -> goodsText.getText().toString().contains("Blue"));
        AppRun.settle();
        // The current table size is also the index the new row will take, as read back below.
        int barcodes = erp.data.getJSONArray("goods_barcodes").size();
        // The second scan is the new barcode, which the page puts into remarkEditView.
        AppRun.scan("6909999999001");
        AppRun.until(() -> "6909999999001".equals(view.remarkEditView.getText().toString()));
        // The text set in barcodeEditView is what comes back as target_num.
        view.barcodeEditView.setText("2");
        AppRun.idle();
        AppRun.tap(view.submitView);
        // Waits for the table to grow, then reads the row appended at the old size.
        AppRun.until(() -> erp.data.getJSONArray("goods_barcodes").size() > barcodes);
        JSONObject added = erp.data.getJSONArray("goods_barcodes").getJSONObject(barcodes);
        assertEquals(102, added.getIntValue("target_id"));
        assertEquals("6909999999001", added.getString("barcode"));
        assertEquals(2, added.getIntValue("target_num"));
        // The goods_binding_complete toast is expected only after the row is stored.
        AppRun.until(() -> activity.getString(R.string.goods_binding_complete).equals(AppRun.toastText()));
    }
}
