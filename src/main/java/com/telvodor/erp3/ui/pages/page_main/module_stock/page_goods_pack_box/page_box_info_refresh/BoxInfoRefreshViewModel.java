/*
 * Drives the box refresh screen through scanning and server calls. A box barcode is looked up
 * first and the result goes into the state. An empty box then takes a goods barcode, which is
 * resolved to one goods pack record (directly or through a choice dialog) and opened on the
 * refresh goods page. A box that already holds goods takes repeat scans that add to the quantity,
 * and submitUpdate sends that quantity to the server. Which action a scan or submit performs
 * depends on which edit-text controller has focus. Warehouse, zone and box choices are written to
 * the cache and to the state together.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsVmFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class BoxInfoRefreshViewModel extends RouteFragment.RouteViewModel<BoxInfoRefreshState> {


    /**
     * Created in initStateEvent, so no query or update method can run before that call.
     */
    private ErpServiceApi erpApi;
    /**
     * Set by the fragment in onResume. The string lookups, the settings intent and the operation
     * log all read it, so those paths need the fragment to have resumed.
     */
    private Fragment fragment;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API object is built from the page lifecycle and this instance's hash code as text.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, "" + this.hashCode());

        // Focus starts on the box barcode field, so the first scan is treated as a box barcode.
        getStateValue().getBoxBarcodeController().requestFocus();
    }

    /**
     * Sends the barcode along with the app's warehouse id and the zone and box ids saved on this
     * page.
     */
    public void queryGoodsInBox(String barcode) {
        LoadingDialog.setLoading(true);
        erpApi.getShelve().queryGoodsPackInfo(barcode,
                Erp3Application.getInstance().getWarehouseId(),
                getStateValue().getZoneId(),
                getStateValue().getBoxId())
                .done(result -> onGoodsPackListLoaded(result));
    }

    /**
     * An empty or null list closes the loading dialog and does nothing else. One record opens the
     * refresh page straight away. Several records are kept in the state and shown in a choice
     * dialog.
     */
    private void onGoodsPackListLoaded(List<GoodsPackInfo> result) {
        LoadingDialog.setLoading(false);

        if (result == null || result.size() == 0) {
            return;
        }

        if (result.size() == 1) {
            getStateValue().setGoodsPackInfo(result.get(0));
            openRefreshBoxGoods(getStateValue().getGoodsPackInfo());
        } else {
            getStateValue().setMultiGoodsList(result);
            new MultipleGoodsSelectDialog().show(result, getStateValue().getGoodsShowMask())
                    .done(bundle -> onGoodsPackSelected(bundle));
        }
    }

    public void selectWarehouse() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("persist", false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_WAREHOUSE, bundle)
                .done(bundle1 -> onWarehouseSelected(bundle1));
    }

    /**
     * A null bundle means the picker was closed without a choice.
     */
    private void onWarehouseSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        NewWarehouse warehouse = (NewWarehouse) bundle.getSerializable("warehouse");

        // A new warehouse clears the saved zone, so the next loadZone reads id 0. The local
        // NewZone rows are deleted as well, and the zone label is reset to a resource string.
        getKVCache().put("pack_box_warehouse_id", warehouse.getWarehouseId());
        getKVCache().put("pack_box_zone_id", 0);
        getKVCache().put("pack_box_zone_NO", "");
        getStateValue().setWarehouseId(warehouse.getWarehouseId());
        getStateValue().setStockInWareHouse(warehouse.getName());
        getStateValue().setZoneNo(fragment.getString(2131820871));

        SQLite.delete(NewZone.class).execute();
    }

    public void selectZone() {
        // Reads the warehouse id through Erp3Application rather than the KVCache used elsewhere; 0
        // stops with a toast before the zone picker opens.
        short warehouseId = (short) Erp3Application.getInstance().getInt("pack_box_warehouse_id", 0);
        if (warehouseId == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131820697));
            return;
        }
        Bundle b = new Bundle();
        b.putShort(NewSelectZoneState.WAREHOUSE_ID, warehouseId);
        b.putByte(NewSelectZoneState.TYPE, (byte) 2);
        b.putBoolean(NewSelectZoneState.PERSIST, false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, b)
                .done(id -> onZoneSelected(id));
    }

    /**
     * Stores both the zone id and the zone's toString text, because loadZone resets the id to 0 if
     * the text is empty.
     */
    private void onZoneSelected(Bundle id) {
        NewZone zone = (NewZone) id.getSerializable(NewSelectZoneState.ZONE);

        getKVCache().put("pack_box_zone_id", zone.getZoneId());
        getKVCache().put("pack_box_zone_NO", zone.toString());

        getStateValue().setZoneId(zone.getZoneId());
        getStateValue().setZoneNo(zone.toString());
    }

    public void selectBoxPack() {
        RouteUtils.startPage(RouteUtils.Page.SELECT_BOX_PACK)
                .done(id -> onPackBoxSelected(id));
    }

    /**
     * Saves the box's spec id as the box id, which queryGoodsInBox and queryBoxGoodsBySpec then
     * send to the server.
     */
    private void onPackBoxSelected(Bundle id) {
        PackBox packBox = (PackBox) id.getSerializable("packBox");

        getKVCache().put("pack_box_box_id", packBox.getSpecId());
        getKVCache().put("pack_box_box_name", packBox.getName());

        getStateValue().setBoxId(packBox.getSpecId());
        getStateValue().setPackBox(packBox.getName());
    }

    /**
     * Only id 1 has an action, but every id returns true.
     */
    public boolean onMenuItemSelected(int id) {
        switch (id) {
            case 1:
                GoodsShowSettingActivity_.intent(fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
        }
        return true;
    }

    public void showEditNumDialog() {
        new EditDialog().show(true,
                ResourceUtils.getString(2131820705),
                ResourceUtils.getString(2131821864),
                ResourceUtils.getString(2131820878),
                ResourceUtils.getString(2131820750))
                .done(id -> onEditTextConfirmed(id));
    }

    private void onEditTextConfirmed(Bundle id) {
        String text = id.getString("text");

        // Trims before checking, so input made only of spaces is rejected with a toast rather than
        // queried.
        if (StringUtils.isEmpty(text.trim())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821864));
            return;
        }

        queryGoodsInBox(text.trim());
    }

    /**
     * Opens the refresh goods page with the warehouse id, the chosen goods pack record and the
     * current box record. It reads getBoxGoodsInfo(), so it needs a box lookup to have finished
     * first.
     */
    public void openRefreshBoxGoods(GoodsPackInfo goodsPackInfo) {
        int boxCapacity;
        short warehouseId = Erp3Application.getInstance().getWarehouseId();
        // For an empty box (spec id 0), the warehouse chosen on this page is passed instead of the
        // app's warehouse.
        if (getStateValue().getBoxGoodsInfo().getSpecId() == 0) {
            warehouseId = getStateValue().getWarehouseId();
        }
        // The capacity written into the goods pack record is always 0.
        boxCapacity = 0;
        goodsPackInfo.setBoxCapacity(boxCapacity);
        RefreshBoxGoodsVmFragment vmFragment = new RefreshBoxGoodsVmFragment();
        Bundle b = new Bundle();
        b.putShort(BoxInfoRefreshState.WAREHOUSE_ID, warehouseId);
        b.putSerializable(BoxInfoRefreshState.GOODS_PACK_INFO, goodsPackInfo);
        b.putSerializable(BoxInfoRefreshState.BOX_GOODS_INFO, getStateValue().getBoxGoodsInfo());
        RouteUtils.startFragmentWithArgs(vmFragment, b)
                .done(i -> onBoxConfirmResult(i));

    }

    /**
     * When the refresh page reports success, the box is looked up again by its saved barcode so
     * the page shows the new contents.
     */
    private void onBoxConfirmResult(Bundle id) {
        boolean result = id.getBoolean("result");

        if (result) {
            String boxBarcode  = getStateValue().getInputBoxBarcode();
            searchBoxByBarcode(boxBarcode);
        }
    }

    /**
     * An empty or null barcode shows a toast and sends no request.
     */
    public void searchBoxByBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            ToastUtils.showToastAndReport(fragment.getString(2131821868));
            return;
        }
        LoadingDialog.setLoading(true);
        erpApi.getStock().queryBoxGoodsInfo(Erp3Application.getInstance().getWarehouseId(), barcode)
                .done(result -> onBoxInfoLoaded(barcode, result));

    }

    /**
     * Saves the barcode, marks the box as scanned and seeds both the stored count and the edit
     * quantity from the returned num. For example, num 6 sets both to "6".
     */
    private void onBoxInfoLoaded(String barcode, BoxGoodsInfo result) {
        LoadingDialog.setLoading(false);
        getStateValue().setInputBoxBarcode(barcode);
        getStateValue().setScannedBoxBarCode(true);

        getStateValue().setBoxGoodsInfo(result);
        getStateValue().setBoxContainNum(String.valueOf(result.getNum()));
        getStateValue().setInputUpdateNum(String.valueOf(result.getNum()));
        if (result.getSpecId() == 0) {//  empty box
            getStateValue().setEmptyBox(true);
            getStateValue().getBoxBarcodeController();
            getStateValue().getBoxGoodsInfo().setBarcode(barcode);
            getStateValue().getGoodsBarcodeController().requestFocus();//  focus on goods query field
        } else {
            // For a box that already holds goods, the box barcode itself is used to look up goods
            // pack records, and focus moves to the quantity field so later scans add to it.
            queryBoxGoodsBySpec(barcode);
            getStateValue().getBoxNumController().requestFocus();//  focus on num field
        }

    }

    public void queryBoxGoodsBySpec(String barcode) {
        LoadingDialog.setLoading(true);
        erpApi.getShelve().queryGoodsPackInfo(barcode,
                Erp3Application.getInstance().getWarehouseId(),
                getStateValue().getZoneId(),
                getStateValue().getBoxId())
                .done(result -> onBoxGoodsListLoaded(result));
    }

    /**
     * Unlike onGoodsPackListLoaded, this only stores the result and opens no page or dialog.
     */
    private void onBoxGoodsListLoaded(List<? extends GoodsPackInfo> result) {
        LoadingDialog.setLoading(false);

        if (result == null || result.size() == 0) {
            return;
        }

        if (result.size() > 1) {
            getStateValue().setMultiGoodsList((List<GoodsPackInfo>) result);

        } else {
            getStateValue().setGoodsPackInfo(result.get(0));

        }
    }

    /**
     * Acts on each focused field in turn. The goods branch does not return after starting its
     * query. The box branch clears the previous box and goods data before searching again.
     */
    public void submitUpdate() {
        if (getStateValue().getGoodsBarcodeController().hasFocus()) {
            if (getStateValue().getGoodsBarcodeController().getText().isEmpty()) {
                getStateValue().setScannedBoxBarCode(false);
                ToastUtils.showToastAndReport("请扫描货品条码");
                return;
            }
            queryGoodsInBox(getStateValue().getGoodsBarcodeController().getText().trim());
        }

        if (getStateValue().getBoxBarcodeController().hasFocus()) {

            getStateValue().setScannedBoxBarCode(false);
            getStateValue().setBoxGoodsInfo(null);
            getStateValue().setGoodsPackInfo(null);
            getStateValue().setEmptyBox(false);
            searchBoxByBarcode(getStateValue().getBoxBarcodeController().getText().trim());
        }
        // This runs whenever neither barcode field has focus, not only when the quantity field has it.
        if (getStateValue().getBoxNumController().hasFocus() ||
                (!getStateValue().getBoxBarcodeController().hasFocus()
                        && !getStateValue().getGoodsBarcodeController().hasFocus())) {
            // With no box loaded yet, nothing is sent and no loading dialog is shown.
            final BoxGoodsInfo info = getStateValue().getBoxGoodsInfo() ;
            if (info == null) {
                return;
            }
            LoadingDialog.setLoading(true);
            // The quantity text is parsed with NumberUtils2 and sent with the box record's pack
            // number, spec, box and position ids.
            erpApi.getOther().updateBoxGoodsNum(
                    Erp3Application.getInstance().getWarehouseId(),
                    info.getPackNo(),
                    info.getSpecId(),
                    NumberUtils2.parseInt(getStateValue().getInputUpdateNum()),
                    info.getBoxId(),
                    info.getPositionId())
                    .done(result -> onUpdateSuccess(result));
        }
    }

    /**
     * After an update, an operation entry is logged through DCDBHelper, the box and goods data are
     * cleared and focus returns to the box barcode field for the next box.
     */
    private void onUpdateSuccess(Void result) {
        LoadingDialog.setLoading(false);

        DCDBHelper.getInstants(fragment.getContext(), Erp3Application.getInstance()).addOp("500");
        getStateValue().setScannedBoxBarCode(false);
        getStateValue().setBoxGoodsInfo(null);
        getStateValue().setGoodsPackInfo(null);
        getStateValue().setEmptyBox(false);
        ToastUtils.showToastAndReport(fragment.getString(2131820692));

        getStateValue().getBoxBarcodeController().requestFocus();
    }

    /**
     * Any open dialog is dismissed first. The scan is then routed by focus: box field starts a new
     * box lookup, quantity field checks the goods against the box, and goods field is used only
     * for an empty box with a warehouse chosen. Any other case ignores the scan.
     */
    public void onScanBarcode(String barcode) {

        ActivityHolder.dismissDialog();

        if (getStateValue().getBoxBarcodeController().hasFocus()) {

            getStateValue().setScannedBoxBarCode(false);
            getStateValue().setBoxGoodsInfo(null);
            getStateValue().setGoodsPackInfo(null);
            getStateValue().setEmptyBox(false);
            searchBoxByBarcode(barcode);
        } else if (getStateValue().getBoxNumController().hasFocus()) {
            searchStockSpecs(barcode);

        } else if (getStateValue().getGoodsBarcodeController().hasFocus() && getStateValue().isEmptyBox()) {
            if (getStateValue().getWarehouseId() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131821816));
                return;
            }
            getStateValue().getGoodsBarcodeController().setText(barcode);
            queryGoodsInBox(barcode);
        }
    }

    /**
     * Looks up specs for the scanned goods barcode in the app's warehouse. The 0 and true
     * arguments are passed as they stand.
     */
    private void searchStockSpecs(final String specBarcode) {
        LoadingDialog.setLoading(true);
        erpApi.getStock().querySpecsByBarcode(Erp3Application.getInstance().getWarehouseId(),
                specBarcode,
                0,
                true)
                .done(result -> onSpecListLoaded(result));

    }

    private void onSpecListLoaded(List<? extends StockSpecInfo> result) {
        LoadingDialog.setLoading(false);

        if (result == null || result.size() == 0) {
            ToastUtils.showToastAndReport(fragment.getString(2131820993));
            return;
        }

        // The scan counts if any returned spec has the same spec id as the loaded box; otherwise
        // the same toast as for an empty result is shown.
        if (StreamSupport.stream(result).filter(info -> matchesBoxSpec(info)).count() != 0) {
            increaseUpdateNum();
        } else {
            ToastUtils.showToastAndReport(fragment.getString(2131820993));
        }

    }

    private boolean matchesBoxSpec(StockSpecInfo info) {
        return info.getSpecId() == getStateValue().getBoxGoodsInfo().getSpecId();
    }

    /**
     * Each matching scan adds one box's num to the quantity. With num 6 the text goes "6", then
     * "12", then "18".
     */
    private void increaseUpdateNum() {
        int currentUpdateNum = NumberUtils2.parseInt(getStateValue().getInputUpdateNum());
        currentUpdateNum += getStateValue().getBoxGoodsInfo().getNum();
        String currentUpdateNumStr = String.valueOf(currentUpdateNum);
        getStateValue().setInputUpdateNum(currentUpdateNumStr);
    }

    /**
     * A null bundle means the choice dialog was closed without a pick, so nothing opens.
     */
    private void onGoodsPackSelected(Bundle id) {
        if (id == null) {
            return;
        }
        GoodsPackInfo info = (GoodsPackInfo) id.getSerializable("goods");
        getStateValue().setGoodsPackInfo(info);
        openRefreshBoxGoods(getStateValue().getGoodsPackInfo());
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
