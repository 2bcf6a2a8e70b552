/*
 * Runs a two-page screen for reprinting pack-box labels. One page resolves a shelf position and a
 * goods code, then opens the goods pack-box page. The other page scans a box barcode, fetches the
 * pack numbers for that box's spec and reprints the ones the user ticks. Labels go either to a
 * server-side printer picked from the warehouse's list, or over Bluetooth, where each template
 * node is drawn locally through the state's CPCL printer using per-pack data from the server. The
 * chosen warehouse, zone, pack box, print mode and printer are written to application config, and
 * the warehouse id is read back before zone selection, position lookup and box search.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_pack_box_reprint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.SuperDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_warehouse.NewSelectWarehouseState;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeState;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the Bluetooth callback so the manager created in initPrinter can report printer
 * connections back through onCallback.
 */
public class NewPackBoxReprintViewModel extends RouteFragment.RouteViewModel<NewPackBoxReprintState> implements BluetoothManager.BluetoothCallback {
    /**
     * Created per lifecycle in initStateEvent, so every server call here needs that method to have
     * run first.
     */
    private ErpServiceApi serviceApi;
    /**
     * Supplied through setFragment and used for dialogs, contexts, string lookups and starting
     * activities for results.
     */
    private Fragment fragment;
    private Erp3Application application;

    /**
     * Looks up the node's field name in the pack data and prints the value as text or barcode. A
     * BigDecimal is cut to two decimals with FLOOR, so 3.456 prints as 3.45 and -3.451 as -3.46. A
     * missing key or null value prints as an empty string.
     */
    private void drawNodeField(PrintTemplateNode node, Map<String, Object> pack) {
        Object value = pack.get(node.getField());
        if (value instanceof BigDecimal) {
            value = ((BigDecimal) value).setScale(2, RoundingMode.FLOOR);
        }
        String text = value == null ? "" : value.toString();
        drawNodeText(node, text);
    }

    /**
     * Uses the node's show mode to choose between a barcode and plain text positioned by the
     * node's box.
     */
    private void drawNodeText(PrintTemplateNode node, String text) {

        // show mode > 0 prints a barcode, optionally with its text below
        if (node.getShowMode() > 0) {

            if (node.getBcNotext() == 0) {
                // The caption sits 40 units above the node's bottom edge, e.g. top 100 and height
                // 120 give a caption at 180.
                int textTop = node.getTop() + node.getHeight() - 40;
                getStateValue().getPrintPPCpcl().drawText(node.getLeft(), textTop, text, node.getFontSize(), 0,
                        node.getFontWeight(), node.getTextDecoration(), false);
            }

            // The barcode height is the node's barcode height minus 44, e.g. 120 becomes 76, which
            // leaves room for the caption line drawn above.
            getStateValue().getPrintPPCpcl().drawBarCode(node.getLeft(), node.getTop(), text, node.getPrintType(), 0, 2,
                    node.getBcHeight() - 44);

        } else {
            // Plain text is the node's own label text followed by the value, e.g. a label of "Qty:
            // " with a value of 12 gives "Qty: 12".
            getStateValue().getPrintPPCpcl().drawText(node.getLeft(), node.getTop(),
                    node.getWidth(), node.getHeight(), node.getText() + text, node.getFontSize(), 0,
                    node.getFontWeight(), node.getTextDecoration(), false);
        }
    }

    /**
     * Asks for the default template under the "stockin_pack" key. onPrintTemplateLoaded stores it,
     * and printPackBoxLabel refuses to print until it is set.
     */
    public void loadStockinTemplate() {
        serviceApi.getBase().getDefaultPrintTemplate("stockin_pack").done(this::onPrintTemplateLoaded);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Draws one label from the stored template and the given pack data, then sends it. Returns
     * true only if the printer answers "Ok", so printAllLabels can stop at the first failure.
     */
    private boolean printPackBoxLabel(Map<String, Object> pack) {
        // The user name is read once and reused by every operator node on this label.
        String userName = ErpServiceClient.getUname();
        if (getStateValue().getPrintTemplateBody() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820739));
            return false;
        }
        // Page size comes from the template body, so it must be set before any drawing call.
        getStateValue().getPrintPPCpcl().pageSetup(getStateValue().getPrintTemplateBody().getWidth(), getStateValue().getPrintTemplateBody().getHeight());
        for (PrintTemplateNode node : getStateValue().getPrintTemplateBody().getNodes()) {
            // The node's field name picks what to draw: lines, static text, the print time and the
            // operator are built here, and any other name is looked up in the pack data.
            switch (node.getField()) {
                case "Horizontal":
                    // A horizontal line spans the node's width from its left edge, and a vertical
                    // one spans its height.
                    getStateValue().getPrintPPCpcl().drawLine(2, node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop(), true);
                    break;
                case "Vertical":
                    getStateValue().getPrintPPCpcl().drawLine(2, node.getLeft(), node.getTop(), node.getLeft(), node.getTop() + node.getHeight(), true);
                    break;
                case "StaticText":
                    getStateValue().getPrintPPCpcl().drawText(node.getLeft(), node.getTop(),
                            node.getWidth(), node.getHeight(), node.getValue(), node.getFontSize(), 0,
                            node.getFontWeight(), node.getTextDecoration(), false);

                    break;
                case "PrintTime":
                    // The time is taken when each label is drawn, so labels in one batch can carry
                    // different seconds.
                    String printTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    getStateValue().getPrintPPCpcl().drawText(node.getLeft(), node.getTop(),
                            node.getWidth(), node.getHeight(), node.getText() + printTime, node.getFontSize(), 0,
                            node.getFontWeight(), node.getTextDecoration(), false);

                    break;
                case "operator_name":
                case "PrintOperator":
                    getStateValue().getPrintPPCpcl().drawText(node.getLeft(), node.getTop(),
                            node.getWidth(), node.getHeight(), node.getText() + userName, node.getFontSize(), 0,
                            node.getFontWeight(), node.getTextDecoration(), false);

                    break;
                default:
                    drawNodeField(node, pack);
            }
        }
        // Any reply other than "Ok" counts as a failure, and further labels in the batch are
        // skipped.
        if ("Ok".equals(getStateValue().getPrintPPCpcl().print(0, 1))) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821597));
            return true;
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820702));
            return false;
        }
    }


    /**
     * Reads the saved print mode. In Bluetooth mode it replaces any existing manager so only one
     * connection is held, rebinds to the saved address if there is one, shows the default printer
     * name until onCallback reports a device, and loads the label template. Otherwise it restores
     * the saved server printer.
     */
    public void initPrinter() {
        getStateValue().setPrintByBluetooth(application.getBoolean("pack_box_print_by_bluetooth", false));

        if (getStateValue().isPrintByBluetooth()) {
            if (getStateValue().getBluetoothManager() != null) {
                getStateValue().getBluetoothManager().close();
                getStateValue().setBluetoothManager(null);
            }
            getStateValue().setBluetoothManager(new BluetoothManager(this));
            String address = application.getStringCached("pack_box_bluetooth_addr", "");
            if (!TextUtils.isEmpty(address)) {
                getStateValue().getBluetoothManager().bindDevice(address);
            }
            getStateValue().setPrinterName(ResourceUtils.getString2(2131820648));
            loadStockinTemplate();
        } else {
            initServicePrinter();
        }
    }

    /**
     * The name is reset to the default first and only replaced when a printer id is saved and its
     * cached name is non-empty.
     */
    public void initServicePrinter() {
        getStateValue().setServicePrinterId(application.getIntegerOrNull("pack_box_service_printer"));
        getStateValue().setPrinterName(ResourceUtils.getString2(2131820648));
        if (getStateValue().getServicePrinterId() == null) {
            return;
        }
        String printerName = application.getStringCached("pack_box_service_printer_name", "");
        if (!printerName.isEmpty()) {
            getStateValue().setPrinterName(printerName);
        }
    }

    /**
     * Ignored unless Bluetooth mode is on and the application instance exists. An empty printer
     * string falls back to the default name.
     */
    @Override
    public void onCallback(int type, String printer) {
        if (getStateValue().isPrintByBluetooth() && Erp3Application.getInstance() != null) {
            if (TextUtils.isEmpty(printer)) {
                printer = ResourceUtils.getString2(2131820648);
            }
            getStateValue().setPrinterName(printer);
            // Takes the manager's printer into state; printByBluetooth checks its connection
            // before printing.
            getStateValue().setPrintPPCpcl(getStateValue().getBluetoothManager().getPrinter());
            // For callback type 11 the reported printer string is saved under the address key that
            // initPrinter binds to on the next start.
            if (type == 11) {
                application.putConfig("pack_box_bluetooth_addr", printer);
            }
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to this lifecycle and keyed by this object's hash code as a
        // string.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        application = Erp3Application.getInstance();
    }

    /**
     * Closes any Bluetooth connection before leaving the page, and returns true so the back press
     * is treated as handled.
     */
    public boolean onBackPressed() {
        if (getStateValue().getBluetoothManager() != null) {
            getStateValue().getBluetoothManager().close();
        }
        RouteUtils.pop();
        return true;
    }

    public void selectWarehouse() {
        Bundle bundle = new Bundle();
        // PERSIST is false because onWarehouseSelected writes the choice to config itself.
        bundle.putBoolean(NewSelectWarehouseState.PERSIST, false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_WAREHOUSE, bundle).done(this::onWarehouseSelected);
    }

    public void selectPrintType() {
        RouteUtils.startPage(RouteUtils.Page.SELECT_PRINT_TYPE).done(this::onPrintTypeSelected);
    }

    /**
     * Zones are listed for the saved warehouse, so a warehouse must be chosen first; a stored id
     * of 0 means none is chosen.
     */
    public void selectZone() {
        short stockinWarehouseId = (short) Erp3Application.getInstance().getInt("pack_box_warehouse_id", 0);
        if (stockinWarehouseId == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820697));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putShort(NewSelectZoneState.WAREHOUSE_ID, stockinWarehouseId);
        bundle.putByte(NewSelectZoneState.TYPE, (byte) 2);
        bundle.putBoolean(NewSelectZoneState.PERSIST, false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_ZONE, bundle).done(this::onZoneSelected);
    }

    public void selectPackBox() {
        RouteUtils.startPage(RouteUtils.Page.SELECT_BOX_PACK).done(this::onPackBoxSelected);
    }

    /**
     * Only action 1 does anything, opening the goods display settings for a result. The event is
     * reported as handled either way.
     */
    public boolean onMenuItemClick(int action) {
        if (action == 1) {
            GoodsShowSettingActivity_.intent(fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }

        return true;
    }

    /**
     * Page 1 is the box-barcode page: it focuses the barcode field and starts the printer setup.
     * Any other page closes Bluetooth and focuses the position field while it is empty, otherwise
     * the goods field.
     */
    public void switchPage(int currentSwitchPage) {
        getStateValue().setCurrentSwitchPage(currentSwitchPage);
        if (currentSwitchPage == 1) {
            getStateValue().getBoxPageBoxBarcodeController().requestFocus();
            setBluetoothEnabled(true);
        } else {
            if (getStateValue().getPositionController().getText().isEmpty()) {
                getStateValue().getPositionController().requestFocus();
            } else {
                getStateValue().getGoodsController().requestFocus();
            }
            setBluetoothEnabled(false);
        }
    }

    /**
     * In Bluetooth mode this opens the device search dialog; otherwise it loads the server
     * printers for the current warehouse.
     */
    public void onPrintClicked(View view) {
        if (getStateValue().isPrintByBluetooth()) {
            showBluetoothSearchDialog();
        } else {
            loadPrinters();
        }
    }

    /**
     * Enabling re-runs initPrinter, which may pick the server printer if Bluetooth mode is off.
     * Disabling only closes the manager and leaves it in state, and initPrinter replaces it later.
     */
    public void setBluetoothEnabled(boolean enabled) {
        if (enabled) {
            initPrinter();
        } else {
            if (getStateValue().getBluetoothManager() != null) {
                getStateValue().getBluetoothManager().close();
            }
        }
    }

    /**
     * A scanned barcode goes to whichever of the three fields has focus; with none focused the
     * scan is dropped.
     */
    public void onScanBarcode(String barcode) {
        if (getStateValue().getPositionController().hasFocus()) {
            getStateValue().getPositionController().setText(barcode);
            queryPositionInfo();
        } else if (getStateValue().getGoodsController().hasFocus()) {
            getStateValue().getGoodsController().setText(barcode);
            search();
        } else if (getStateValue().getBoxPageBoxBarcodeController().hasFocus()) {
            searchBoxBarcode(barcode);
        }
    }

    /**
     * Needs the manager created by initPrinter in Bluetooth mode.
     */
    private void showBluetoothSearchDialog() {
        getStateValue().getBluetoothManager().showSearchDeviceDialog(fragment.getContext());
    }

    private void loadPrinters() {
        LoadingDialog.setLoading(true);
        // Printers are listed for the current warehouse, so a warehouse must be set in state.
        serviceApi.getSystem()
                .queryPrinters(getStateValue().getWarehouse().getWarehouseId(), 3)
                .done(this::showPrinterChooser)
        ;
    }

    /**
     * An empty or null list resets the printer id to 0, which makes printBox refuse to print until
     * a printer is chosen. Otherwise each Printer is shown through its toString in a chooser
     * dialog.
     */
    private void showPrinterChooser(List<Printer> printers) {
        LoadingDialog.setLoading(false);
        if (printers == null || printers.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820722));
            getStateValue().setPrinterName(ResourceUtils.getString2(2131820648));
            getStateValue().setServicePrinterId(0);
            return;
        }
        new AlertDialog.Builder(fragment.requireActivity()).setTitle(ResourceUtils.getString2(2131820696))
                .setAdapter(new ArrayAdapter<>(fragment.requireActivity(), android.R.layout.simple_spinner_dropdown_item,
                        printers), (dialog, which) -> onPrinterSelected(printers, dialog, which))
                .create().show();
    }

    /**
     * Checks, in order, that a box barcode is entered, that a server printer is chosen when not
     * printing over Bluetooth (null and 0 both mean none), and that a box lookup produced goods
     * with a non-zero spec id. Only then does it fetch that spec's pack numbers.
     */
    public void printBox() {
        if (getStateValue().getBoxPageBoxBarcodeController().getText().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821852));
            return;
        } else {
            if (getStateValue().isPrintByBluetooth() == false && (getStateValue().getServicePrinterId() == null || getStateValue().getServicePrinterId() == 0)) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820868));
                return;
            }
            if (getStateValue().getGoodsInfo() != null && getStateValue().getGoodsInfo().getSpecId() != 0) {
                loadPackNosBySpec(getStateValue().getGoodsInfo().getSpecId());
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821852));
                return;
            }
        }
    }

    public void submitBoxBarcode() {
        if (getStateValue().getBoxPageBoxBarcodeController().getText().isEmpty()) {
            return;
        }
        // The text is trimmed before the search, so surrounding spaces from typing or scanning do
        // not reach the server.
        searchBoxBarcode(getStateValue().getBoxPageBoxBarcodeController().getText().trim());
    }

    /**
     * Looks up the goods in a box by barcode in the saved warehouse. Success goes to
     * onBoxGoodsFound, and failure to onBoxBarcodeFailed.
     */
    public void searchBoxBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            ToastUtils.showToastAndReport(fragment.getString(2131821868));
            return;
        }
        LoadingDialog.setLoading(true);
        short stockoutWarehouseId = (short) Erp3Application.getInstance().getInt("pack_box_warehouse_id", 0);
        serviceApi.getStock()
                .queryBoxGoods(stockoutWarehouseId, barcode)
                .done(boxGoodsInfo -> onBoxGoodsFound(barcode, boxGoodsInfo))
                .fail(this::onBoxBarcodeFailed)
        ;
    }


    /**
     * The pack list comes back as maps, and handlePackNoList turns it into the selection dialog.
     */
    public void loadPackNosBySpec(int specId) {
        LoadingDialog.setLoading(true);
        serviceApi.getShelve().queryPackNosBySpec(getStateValue().getWarehouse().getWarehouseId(), specId)
                .done(this::handlePackNoList);

    }


    /**
     * A null bundle means the picker closed without a choice. The new mode is stored but the
     * printer is not reset here; the next initPrinter reads it.
     */
    private void onPrintTypeSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isPrintByBluetooth = bundle.getBoolean(NewSelectPrintTypeState.IS_BLUE_TOOTH);
        getStateValue().setPrintByBluetooth(isPrintByBluetooth);
        Erp3Application.getInstance().putConfig("pack_box_print_by_bluetooth", isPrintByBluetooth);
    }

    /**
     * Saves the new warehouse and clears the saved zone and the chosen server printer, so search
     * and printBox need a new zone and printer. When a zone is in state, every NewZone row in the
     * local database is deleted as well.
     */
    private void onWarehouseSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        NewWarehouse warehouse = (NewWarehouse) bundle.getSerializable(NewSelectWarehouseState.WAREHOUSE);
        Erp3Application.getInstance().putConfig("pack_box_warehouse_id", warehouse.getWarehouseId());
        Erp3Application.getInstance().putConfig("pack_box_zone_id", 0);
        Erp3Application.getInstance().putConfig("pack_box_zone_NO", "");
        getStateValue().setWarehouse(warehouse);

        getStateValue().setServicePrinterId(0);
        getStateValue().setPrinterName(ResourceUtils.getString2(2131820648));

        if (getStateValue().getZone() != null) {
            getStateValue().getZone().setZoneNo("");
            getStateValue().getZone().setZoneId(0);
            SQLite.delete(NewZone.class).execute();
        }
    }

    private void onZoneSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        NewZone zone = (NewZone) bundle.getSerializable(NewSelectZoneState.ZONE);
        getStateValue().setZone(zone);
        Erp3Application.getInstance().putConfig("pack_box_zone_id", zone.getZoneId());
        // The zone number is stored as the zone's toString text.
        Erp3Application.getInstance().putConfig("pack_box_zone_NO", zone.toString());
    }

    private void onPackBoxSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        PackBox packBox = (PackBox) bundle.getSerializable(NewSelectPackBoxState.PACK_BOX);
        getStateValue().setPackBox(packBox);
        // The box id setting is saved from the pack box's spec id.
        Erp3Application.getInstance().putConfig("pack_box_box_id", packBox.getSpecId());
        Erp3Application.getInstance().putConfig("pack_box_box_name", packBox.getName());
    }

    /**
     * The index from the dialog picks the printer, and its id and name are saved for
     * initServicePrinter to restore.
     */
    private void onPrinterSelected(List<Printer> printers, DialogInterface dialog, int which) {
        Printer printer = printers.get(which);
        getStateValue().setPrinter(printer);
        getStateValue().setPrinterName(printer.getName());
        getStateValue().setServicePrinterId(printer.getId());
        if ((printer == null) && (getStateValue().getPrinter().getId() == null)) {
            Erp3Application.getInstance().removeConfig("pack_box_service_printer");
            Erp3Application.getInstance().removeConfig("pack_box_service_printer_name");
        } else {
            Erp3Application.getInstance().putConfig("pack_box_service_printer", printer.getId());
            Erp3Application.getInstance().putConfig("pack_box_service_printer_name", printer.getName());
        }
    }

    /**
     * A null template or one with no nodes leaves the body null, so printPackBoxLabel shows an
     * error instead of printing.
     */
    private void onPrintTemplateLoaded(PrintTemplate printTemplate) {
        if (printTemplate == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820739));
            return;
        }
        getStateValue().setPrintTemplateBody(printTemplate.getJson());
        if (getStateValue().getPrintTemplateBody().getNodes().size() == 0) {
            getStateValue().setPrintTemplateBody(null);
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820717));
        }
    }

    private void showMultipleGoodsSelect(List<GoodsPackInfo> goodsInfoList) {
        // The goods mask from state is passed to the dialog, and the chosen item goes to
        // onGoodsSelected.
        new MultipleGoodsSelectDialog().show(goodsInfoList, getStateValue().getGoodsMask()).done(this::onGoodsSelected);
    }

    /**
     * Shows the pack numbers as a multiple-choice list with every item ticked at the start.
     * Confirming prints the ticked ones, and confirming with none ticked only shows a message.
     */
    private void showPackNoSelectDialog(final List<String> packNos) {
        new SuperDialog(fragment.requireActivity(), 2131493037, 0.8f, 0.8f) {
            @Override
            protected void onPreSetContent(View view) {
                ListView lv = view.findViewById(2131297366);
                ((TextView) view.findViewById(2131296439)).setText("\u8865\u6253");
                view.findViewById(2131296439).setOnClickListener(v -> onConfirm(lv, packNos, v));
                view.findViewById(2131296390).setOnClickListener(this::onCancel);
                lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, packNos));
                for (int i = 0; i < packNos.size(); i++) {
                    lv.setItemChecked(i, true);
                }
            }

            private void onConfirm(ListView lv, List<String> packNos, View v) {
                // The checked positions can keep entries that are now false after unticking, so
                // the loop below keeps only true ones. For example, ticking 0, 1 and 2 and then
                // unticking 1 leaves keys 0, 1 and 2, and only items 0 and 2 are printed.
                SparseBooleanArray sparseArray = lv.getCheckedItemPositions();
                if (lv.getCheckedItemCount() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820695));
                    return;
                }
                List<String> selectPackNos = new ArrayList<>();
                for (int i = 0; i < sparseArray.size(); i++) {
                    int key = sparseArray.keyAt(i);
                    // get the object by the key.
                    if (sparseArray.get(key)) {
                        selectPackNos.add(packNos.get(key));
                    }
                }
                printPackNos(selectPackNos);
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        }.show();
    }

    /**
     * Labels print one after another and the batch stops at the first failure; labels already sent
     * are not undone.
     */
    private void printAllLabels(List<Map<String, Object>> packList) {
        LoadingDialog.setLoading(false);
        for (Map<String, Object> pack : packList) {
            if (!printPackBoxLabel(pack)) {
                return;
            }
        }
    }

    /**
     * Bluetooth mode fetches print data and draws the labels locally; otherwise the server printer
     * chosen earlier is asked to print the listed pack numbers.
     */
    public void printPackNos(List<String> packnos) {
        if (getStateValue().isPrintByBluetooth()) {
            printByBluetooth(packnos);
        } else {
            LoadingDialog.setLoading(true);
            serviceApi.getSystem()
                    .printPackBoxLabels(getStateValue().getServicePrinterId(), packnos, 1)
                    .done(v -> {
                        LoadingDialog.setLoading(false);
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820736));
                    });
        }
    }

    private void onGoodsSelected(Bundle bundle) {
        // The dialog returns the chosen goods under the "goods" key.
        GoodsPackInfo goodsInfo = (GoodsPackInfo) bundle.getSerializable("goods");
        openGoodsPackBox(goodsInfo);
    }

    /**
     * With no printer or a disconnected one, the user is sent to the device search instead of
     * printing.
     */
    private void printByBluetooth(List<String> packnos) {
        if (getStateValue().getPrintPPCpcl() == null || getStateValue().getPrintPPCpcl().isConnected() == false) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820699));
            showBluetoothSearchDialog();
            return;
        }
        LoadingDialog.setLoading(true);
        serviceApi.getShelve().queryPackBoxPrintData(getStateValue().getWarehouse().getWarehouseId(), packnos)
                .done(this::printAllLabels);
    }

    /**
     * Closes Bluetooth, then opens the goods pack-box page with the print mode, the goods, the
     * warehouse and the looked-up position. The position must already be set, which search
     * ensures.
     */
    private void openGoodsPackBox(GoodsPackInfo goodsInfo) {
        if (getStateValue().getBluetoothManager() != null) {
            getStateValue().getBluetoothManager().close();
        }
        goodsInfo.setBoxCapacity(goodsInfo.getBoxCapacity());
        Bundle bundle = new Bundle();
        bundle.putBoolean(NewGoodsPackBoxState.IS_BLUE_TOOTH, getStateValue().isPrintByBluetooth());
        bundle.putSerializable(NewGoodsPackBoxState.GOODS_INFO, goodsInfo);
        bundle.putShort(NewGoodsPackBoxState.WAREHOUSE_ID, getStateValue().getWarehouse().getWarehouseId());
        bundle.putInt(NewGoodsPackBoxState.POSITION_ID, getStateValue().getPositionInfo().getRecId());
        RouteUtils.startPageWithArgs(RouteUtils.Page.GOODS_PACK_BOX, bundle);
    }

    /**
     * The position text must equal the number of the last position lookup, so text edited after a
     * lookup is rejected until queryPositionInfo runs again.
     */
    public void search() {
        if (TextUtils.isEmpty(getStateValue().getPositionController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821875));
            return;
        }
        if (TextUtils.isEmpty(getStateValue().getGoodsController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821864));
            return;
        }
        if (getStateValue().getPositionInfo() == null ||
                !getStateValue().getPositionController().getText().equals(getStateValue().getPositionInfo().getPositionNo())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821870));
            return;
        }
        searchGoodsByZone();
    }

    /**
     * Requires a warehouse with a positive id, a zone with a positive id and non-empty text, and a
     * chosen pack box, all of which go into the goods query.
     */
    private void searchGoodsByZone() {
        if (getStateValue().getWarehouse() == null || getStateValue().getWarehouse().getWarehouseId() <= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820698));
            return;
        }

        if (getStateValue().getZone() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820741));
            return;
        }

        if (TextUtils.isEmpty(getStateValue().getZone().toString()) || getStateValue().getZone().getZoneId() <= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821557));
            return;
        }

        if (getStateValue().getPackBox() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820715));
            return;
        }
        LoadingDialog.setLoading(true);
        serviceApi.getShelve().queryGoodsPackInfo(getStateValue().getGoodsController().getText(), getStateValue().getWarehouse().getWarehouseId(), getStateValue().getZone().getZoneId(), getStateValue().getPackBox().getSpecId())
                .done(this::onGoodsPackInfoList);
    }

    /**
     * Looks up the typed position number in the saved warehouse and hands the result to
     * onPositionFound.
     */
    public void queryPositionInfo() {
        short warehouseId = (short) Erp3Application.getInstance().getInt("pack_box_warehouse_id", 0);
        LoadingDialog.setLoading(true);
        serviceApi.getBase()
                .getPositionByNo(warehouseId, getStateValue().getPositionController().getText())
                .done(this::onPositionFound);
    }

    /**
     * One result opens the pack-box page directly, and several open a chooser; an empty or null
     * list only clears the loading dialog.
     */
    private void onGoodsPackInfoList(List<GoodsPackInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
        } else if (goodsInfoList.size() > 1) {
            showMultipleGoodsSelect(goodsInfoList);
        } else {
            openGoodsPackBox(goodsInfoList.get(0));
        }
    }

    /**
     * The field is overwritten with the server's position number so the equality check in search
     * passes, and focus moves on to the goods field.
     */
    private void onPositionFound(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(fragment.requireContext(), Erp3Application.getInstance()).addOp("498");
        getStateValue().getPositionController().setText(positionInfo.getPositionNo());
        getStateValue().setPositionInfo(positionInfo);
        getStateValue().getGoodsController().requestFocus();
    }

    /**
     * Clears the barcode and the goods info so printBox cannot print for a box that failed to
     * load.
     */
    private void onBoxBarcodeFailed(RequestError error) {
        getStateValue().getBoxPageBoxBarcodeController().setText("");
        getStateValue().setGoodsInfo(null);
    }

    /**
     * A spec id of 0 is treated as no goods in the box, and the field and goods info are left
     * unchanged. Otherwise the barcode and goods are stored for printBox.
     */
    private void onBoxGoodsFound(String barcode, BoxGoodsInfo boxGoodsInfo) {
        LoadingDialog.setLoading(false);
        if (boxGoodsInfo.getSpecId() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820700));
            return;
        }
        getStateValue().getBoxPageBoxBarcodeController().setText(barcode);
        getStateValue().setGoodsInfo(boxGoodsInfo);
    }

    /**
     * Keeps each entry's "pack_no" value in list order, so the dialog's item positions map
     * straight back to this list.
     */
    private void handlePackNoList(List<Map<String, Object>> packList) {
        LoadingDialog.setLoading(false);
        List<String> packNos = new ArrayList<>();
        for (Map<String, Object> pack : packList) {
            packNos.add((String) pack.get("pack_no"));
        }
        showPackNoSelectDialog(packNos);
    }


}
