/*
 * Drives the stock-tag position page: the Bluetooth printer connection, the warehouse choice and
 * the handling of a scanned position code. A scan is checked against the state and the position's
 * stock is fetched. The stock line found there, taken directly or picked in a selection dialog,
 * goes with the printer to the goods print page. Printer connection relies on the fragment set
 * through setFragment for permissions and dialogs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_select_position;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsFragment;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class StockTagPrintSelectPositionViewModel extends RouteFragment.RouteViewModel<StockTagPrintSelectPositionState> implements BluetoothManager.BluetoothCallback {
    private PermissionBg permissionBg;
    private ErpServiceApi apiService;
    private Erp3Application app;
    private Fragment fragment;


    public PermissionBg getPermissionBg() {
        return permissionBg;
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        apiService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        initPrinter();
    }

    /**
     * Closes and drops any existing BluetoothManager before creating a new one, so a repeat call
     * does not leave the old one open. It then rebinds the last saved printer address, if there is
     * one. The printer name shows the no-printer text until onCallback reports a device.
     */
    public void initPrinter() {
        if (getStateValue().getBluetoothManager() != null) {
            getStateValue().getBluetoothManager().close();
            getStateValue().setBluetoothManager(null);
        }
        getStateValue().setBluetoothManager(new BluetoothManager(this));
        String deviceCode = app.getStringCached("pack_box_bluetooth_addr", "");
        if (!TextUtils.isEmpty(deviceCode)) {
            getStateValue().getBluetoothManager().bindDevice(deviceCode);
        }
        getStateValue().setPrinterName(ResourceUtils.getString2(R.string.string_no_printer));
    }

    /**
     * Closes the printer connection before leaving the page, and returns true so the back press
     * counts as handled.
     */
    public boolean handleBack() {
        if (getStateValue().getBluetoothManager() != null) {
            getStateValue().getBluetoothManager().close();
        }
        RouteUtils.pop();
        return true;
    }

    /**
     * Needs setFragment to have run first; the fragment does this in onResume. When the permission
     * request returns true, the device search dialog opens. Otherwise an explanatory overlay is
     * shown, and the fragment hides it when the permission result arrives.
     */
    public void connectPrinter() {
        if (PermissionUtils.requestFragmentPermissions(fragment, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            getStateValue().getBluetoothManager().showSearchDeviceDialog(fragment.getContext());
        } else {
            permissionBg = new PermissionBg(fragment.getActivity());
            permissionBg.show("请允许云仓助手使用”蓝牙“和”定位“权限", "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }

    }

    public void selectWarehouse() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("persist", false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_WAREHOUSE, bundle).done(result -> onWarehouseSelected(result));
    }

    @Override
    public void onCallback(int msgType, String msg) {
        // An empty message shows the no-printer placeholder instead. Only message type 11 saves
        // the message as the printer address, under the key that initPrinter reads back.
        String printerName = msg;
        if (TextUtils.isEmpty(printerName)) {
            printerName = ResourceUtils.getString2(R.string.string_no_printer);
        }
        getStateValue().setPrinterName(printerName);
        if (msgType == 11) {
            app.putConfig("pack_box_bluetooth_addr", msg);
        }
    }

    private void onWarehouseSelected(Bundle result) {
        // A null result leaves the current warehouse unchanged. Otherwise the chosen id is cached
        // under the same key name that the state's loadWarehouse reads, and both the id and the
        // label are updated in the state.
        if (result == null) return;
        NewWarehouse newWarehouse = (NewWarehouse) result.getSerializable("warehouse");
        getKVCache().put("print_stock_tag_warehouse", newWarehouse.getWarehouseId());
        getStateValue().setWarehouseId(newWarehouse.getWarehouseId());
        getStateValue().setWareHouse(newWarehouse.getName());
    }

    /**
     * The checks run in order: warehouse id 0, no printer from the BluetoothManager, then an empty
     * barcode. Each failure shows a toast and stops. Only when all three pass is the loading
     * dialog raised and the position's stock requested for the current warehouse.
     */
    public void onScanBarcode(String barcode) {
        ActivityHolder.dismissDialog();
        if (getStateValue().getWarehouseId() == 0) {
            ToastUtils.showToastAndReport("请选择仓库");
            return;
        }
        if (getStateValue().getBluetoothManager().getPrinter() == null) {
            ToastUtils.showToastAndReport("请选择打印机");
            return;
        }
        if (StringUtils.isEmpty(barcode)) {
            ToastUtils.showToastAndReport("请扫描或输入货位");
            return;
        }
        LoadingDialog.setLoading(true);
        apiService.getStock().getPositionStock(getStateValue().getWarehouseId(), barcode).done(positionStockInfo -> onPositionLoaded(barcode, positionStockInfo));
    }

    /**
     * The loading dialog is cleared first. The scanned barcode becomes the position number,
     * together with the server's position id and the current warehouse. The number of stock lines
     * decides the path: zero gives a toast, one opens the print page directly, and three, for
     * example, open a multi-select dialog.
     */
    private void onPositionLoaded(String barcode, PositionStockInfo positionStockInfo) {
        LoadingDialog.setLoading(false);
        PositionInfo positionInfo = new PositionInfo();
        positionInfo.setRecId(positionStockInfo.getPositionId());
        positionInfo.setWarehouseId(getStateValue().getWarehouseId());
        positionInfo.setPositionNo(barcode);
        int dialogType = positionStockInfo.getDetails().size();
        if (dialogType == 0) {
            ToastUtils.showToastAndReport("货位上无货品，请扫描其他货位");
        } else if (dialogType == 1) {
            openPrintPage(positionInfo, positionStockInfo.getDetails().get(0));
        } else {
            int count = app.getInt("goods_info", 18);
            new MultipleGoodsSelectDialog()
                    .show(positionStockInfo.getDetails(), count, true, true)
                    .done(bundle -> onGoodsSelected(positionInfo, positionStockInfo, bundle));
        }
    }

    private void onGoodsSelected(PositionInfo positionInfo, PositionStockInfo positionStockInfo, Bundle bundle) {
        // A null bundle returns without printing. Otherwise the bundle's index picks the line, so
        // index 2 of three lines prints the third.
        if (bundle == null) return;
        int index = bundle.getInt("index");
        openPrintPage(positionInfo, positionStockInfo.getDetails().get(index));
    }

    private void openPrintPage(PositionInfo positionInfo, PositionStockDetail positionStockDetail) {
        Bundle bundle = new Bundle();
        // The print page receives the BluetoothManager itself as a serializable argument, together
        // with its shown name, the selected stock line and the position.
        bundle.putSerializable("printer", getStateValue().getBluetoothManager());
        bundle.putString("printer_name", getStateValue().getPrinterName());
        bundle.putSerializable("print_goods", positionStockDetail);
        bundle.putSerializable("position_info", positionInfo);

        RouteUtils.startFragmentWithArgs(new StockTagPrintSelectGoodsFragment(), bundle);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
