/*
 * Drives the pack-box print page. The user picks a warehouse, zone, pack box and print mode
 * through routed selection pages, and each pick is written both to state and to app config so
 * NewPackBoxPrintState can restore it. A scanned or typed code runs search, which checks the code
 * and then, in queryGoodsPack, the warehouse, zone and pack box before calling the shelve service
 * with their ids. One result opens the goods pack box page directly; several first open a
 * selection dialog. setFragment must have run before a menu click or opening the pack box page,
 * since both use the fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_print;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeState;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class NewPackBoxPrintViewModel extends RouteFragment.RouteViewModel<NewPackBoxPrintState> {
    /**
     * Created in initStateEvent and bound to the lifecycle; it is null before that call.
     */
    private ErpServiceApi erpService;

    /**
     * Set on each resume by NewPackBoxPrintFragment; used to start the settings activity and as
     * the context in openGoodsPackBox.
     */
    private Fragment fragment;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }

    /**
     * The code is written into the input field first because search and queryGoodsPack both read
     * the query text from there.
     */
    public void onScanBarcode(String code) {
        getStateValue().getEditTextController().setText(code);
        search();
    }

    public void selectPackBox() {
        RouteUtils.startPage(RouteUtils.Page.SELECT_BOX_PACK)
                .done(this::onPackBoxSelected);
    }

    /**
     * Only the empty-input check lives here; warehouse, zone and pack box are checked in
     * queryGoodsPack.
     */
    public void search() {
        if (TextUtils.isEmpty(getStateValue().getEditTextController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_or_code_not_empty));
            return;
        }
        queryGoodsPack();
    }

    /**
     * Only id 1, the settings item added in the state, starts anything; true is returned for every
     * id, so any click counts as handled.
     */
    public boolean onMenuItemClick(int itemId) {
        if (itemId == 1) {
            GoodsShowSettingActivity_.intent(fragment)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        return true;
    }

    public void selectZone() {
        // Reads the warehouse from config rather than state; an id of 0 means no warehouse is
        // chosen, so the zone picker is not opened.
        short id = (short) Erp3Application.getInstance().getInt("pack_box_warehouse_id", 0);
        if (id == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820697));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putShort(NewSelectZoneState.WAREHOUSE_ID, id);
        bundle.putByte(NewSelectZoneState.TYPE, (byte) 2);
        // The picker is told not to persist; onZoneSelected saves the choice to config itself.
        bundle.putBoolean(NewSelectZoneState.PERSIST, false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, bundle)
                .done(this::onZoneSelected);
    }

    public void selectPrintType() {
        RouteUtils.startPage(RouteUtils.Page.SELECT_PRINT_TYPE)
                .done(this::onPrintTypeSelected);
    }

    public void selectWarehouse() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(NewSelectWarehouseState.PERSIST, false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_WAREHOUSE, bundle)
                .done(this::onWarehouseSelected);
    }

    private void onPackBoxSelected(Bundle bundle) {
        // A null bundle means the picker closed without a choice; state and config stay unchanged.
        if (bundle == null) {
            return;
        }
        PackBox packBox = (PackBox) bundle.getSerializable(NewSelectPackBoxState.PACK_BOX);
        getStateValue().setPackBox(packBox);
        // Both the spec id and the name are saved because initPackBox rebuilds the box from these
        // two keys.
        Erp3Application.getInstance().putConfig("pack_box_box_id", packBox.getSpecId());
        Erp3Application.getInstance().putConfig("pack_box_box_name", packBox.getName());
    }

    private void onZoneSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        NewZone zone = (NewZone) bundle.getSerializable(NewSelectZoneState.ZONE);
        getStateValue().setZone(zone);
        Erp3Application.getInstance().putConfig("pack_box_zone_id", zone.getZoneId());
        Erp3Application.getInstance().putConfig("pack_box_zone_NO", zone.toString());
    }

    private void onPrintTypeSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isPrintByBluetooth = bundle.getBoolean(NewSelectPrintTypeState.IS_BLUE_TOOTH);
        // Config is written only when the mode actually changes.
        if (isPrintByBluetooth != getStateValue().isPrintByBluetooth()) {
            getStateValue().setPrintByBluetooth(isPrintByBluetooth);
            Erp3Application.getInstance().putConfig("pack_box_print_by_bluetooth", isPrintByBluetooth);
        }
    }

    /**
     * A new warehouse invalidates the zone: the zone keys in config are cleared, state gets a
     * placeholder zone with id 0 so queryGoodsPack asks for a zone again, and every locally stored
     * zone row is deleted.
     */
    private void onWarehouseSelected(Bundle bundle) {
        if (bundle == null) return;
        NewWarehouse warehouse = (NewWarehouse) bundle.getSerializable(NewSelectWarehouseState.WAREHOUSE);
        Erp3Application.getInstance().putConfig("pack_box_warehouse_id", warehouse.getWarehouseId());
        Erp3Application.getInstance().putConfig("pack_box_zone_id", 0);
        Erp3Application.getInstance().putConfig("pack_box_zone_NO", "");
        getStateValue().setWarehouse(warehouse);

        NewZone zone = new NewZone();
        zone.setZoneId(0);
        zone.setZoneNo("");
        getStateValue().setZone(zone);
        SQLite.delete(NewZone.class).execute();
    }

    private void onGoodsPackInfoResult(List<GoodsPackInfo> goodsPackInfoList) {
        // Loading is turned off before any check, so it ends for empty results as well as found
        // ones.
        LoadingDialog.setLoading(false);
        // A null or empty result ends silently with no message.
        if (goodsPackInfoList == null || goodsPackInfoList.size() == 0) {
            return;
        }
        if (goodsPackInfoList.size() > 1) {
            showMultipleGoodsDialog(goodsPackInfoList);
        } else {
            openGoodsPackBox(goodsPackInfoList.get(0));
        }
    }

    private void showMultipleGoodsDialog(List<GoodsPackInfo> goodsPackInfoList) {
        new MultipleGoodsSelectDialog().show(goodsPackInfoList, getStateValue().getGoodsMask())
                .done(this::onMultipleGoodsSelected);
    }

    /**
     * Checks run in order warehouse, zone, pack box; the first failure shows its toast and no
     * request is sent. Ids must be above 0, so the placeholder zone with id 0 set in
     * onWarehouseSelected fails here.
     */
    private void queryGoodsPack() {
        if (getStateValue().getWarehouse() == null || getStateValue().getWarehouse().getWarehouseId() <= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820698));
            return;
        }
        if (getStateValue().getZone() == null || getStateValue().getZone().getZoneId() <= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.warehouse_can_not_be_empty));
            return;
        }
        if (getStateValue().getPackBox() == null ||
                StringUtils.isNullOrEmpty(getStateValue().getPackBox().getName())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.please_select_pack_box_first));
            return;
        }

        LoadingDialog.setLoading(true);
        // Sends the typed or scanned text together with the warehouse id, zone id and pack box
        // spec id; the result goes to onGoodsPackInfoResult.
        erpService.getShelve().getStall(getStateValue().getEditTextController().getText(),
                getStateValue().getWarehouse().getWarehouseId(),
                getStateValue().getZone().getZoneId(),
                getStateValue().getPackBox().getSpecId())
                .done(this::onGoodsPackInfoResult);
    }

    private void onMultipleGoodsSelected(Bundle bundle) {
        GoodsPackInfo goodsPackInfo = (GoodsPackInfo) bundle.getSerializable("goods");
        openGoodsPackBox(goodsPackInfo);
    }

    /**
     * requireContext throws if the fragment is not attached, so this must run while the page is
     * shown. The next page receives the print mode, the chosen goods and the warehouse id.
     */
    private void openGoodsPackBox(GoodsPackInfo goodsPackInfo) {
        DCDBHelper.getInstants(fragment.requireContext(), Erp3Application.getInstance()).addOp("497");
        goodsPackInfo.setBoxCapacity(goodsPackInfo.getBoxCapacity());
        Bundle bundle = new Bundle();
        bundle.putBoolean(NewGoodsPackBoxState.IS_BLUE_TOOTH, getStateValue().isPrintByBluetooth());
        bundle.putSerializable(NewGoodsPackBoxState.GOODS_INFO, goodsPackInfo);
        bundle.putShort(NewGoodsPackBoxState.WAREHOUSE_ID, getStateValue().getWarehouse().getWarehouseId());
        RouteUtils.startPageWithArgs(RouteUtils.Page.GOODS_PACK_BOX, bundle);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
