/*
 * Drives an empty-box label printing screen: the user picks a box spec, a print mode (a
 * server-side printer or a Bluetooth CPCL printer) and a quantity, and onPrint asks the server to
 * create that many empty boxes. Each choice is saved in app config under pack_box_* keys and
 * restored in initStateEvent. In cloud mode the request carries the chosen printer id and the flow
 * ends with a toast. In Bluetooth mode the returned box ids are sent back for per-label data, and
 * each label is drawn locally from the loaded template and printed in turn. Connection updates
 * arrive through onCallback, which stores the printer handle in state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_empty_box_print;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class EmptyBoxPrintViewModel extends RouteFragment.RouteViewModel<EmptyBoxPrintState> implements BluetoothManager.BluetoothCallback {

    /**
     * Set by the fragment on every resume and used for permission requests, dialogs and contexts,
     * so the methods that touch it rely on it being set.
     */
    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Created only when the Bluetooth permissions are not yet granted; the fragment hides it when
     * the permission result arrives.
     */
    private PermissionBg permissionBg;
    private ErpServiceApi serviceApi;
    private Erp3Application app;

    /**
     * When requestFragmentPermissions returns true the device search dialog opens at once;
     * otherwise an explanation panel is shown, and the fragment calls this method again once the
     * permissions come back granted.
     */
    public void checkBluetoothPermission() {
        if (PermissionUtils.requestFragmentPermissions(fragment, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            getStateValue().getBluetoothManager().showSearchDeviceDialog(fragment.getContext());
        } else {
            permissionBg = new PermissionBg(fragment.getActivity());
            permissionBg.show("请允许示例应用使用”蓝牙“和”定位“权限", "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }


    /**
     * The checks run in this order: quantity first, then printer, then (in Bluetooth mode) the
     * label template. Nothing is sent to the server unless all of them pass.
     */
    public void onPrint() {
        // 1. 输入合法性检查
        if (NumberUtils2.parseInt(getStateValue().getInputNum()) == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.qty_must_bigger_than_zero));
            return;
        }

        // 2. 打印机连接检查
        if (!getStateValue().isPrintByBluetooth() && getStateValue().getServicePrinterId() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_choose_printer));
            return;
        }

        if (getStateValue().isPrintByBluetooth()) {
            // In Bluetooth mode createEmptyBoxes is therefore always sent with a null printer id.
            getStateValue().setServicePrinterId(null);
            if (getStateValue().getPrintPPCPcl() == null || !getStateValue().getPrintPPCPcl().isConnected()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_not_connect_printer));
                // Nothing is submitted; the picker or printer list is reopened and the user has to
                // tap print again.
                reconnectPrinter();
                return;
            }
            if (getStateValue().getPrintTemplateBody() == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.template_load_failed));
                // The template loads asynchronously, so the user must retry once
                // applyPrintTemplate has stored it.
                fetchTemplate();
                return;
            }
        }

        LoadingDialog.setLoading(true);
        // The zeros and the empty string are fixed arguments; only the warehouse, box spec id,
        // quantity and printer id vary. The list of created box ids goes to onPrintSubmitted,
        // which also clears the loading state.
        serviceApi.stock().createEmptyBoxes(
                app.getWarehouseId(),
                0,
                0,
                getStateValue().getBoxId(),
                0,
                "",
                NumberUtils2.parseInt(getStateValue().getInputNum()),
                getStateValue().getServicePrinterId()
        ).done(this::onPrintSubmitted);
    }

    public PermissionBg getPermissionBg() {
        return permissionBg;
    }

    /**
     * The result lands in applyPrintTemplate, which sets or clears the template body that onPrint
     * and printLabel depend on.
     */
    public void fetchTemplate() {
        serviceApi.base().getDefaultPrintTemplate("stockin_pack")
                .done(this::applyPrintTemplate);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to this lifecycle and keyed by this view model's hash code.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        // The print mode is restored first, which creates the Bluetooth manager or restores the
        // saved cloud printer.
        restorePrintType();
        restoreSavedBox();
    }

    /**
     * With nothing saved the box id falls back to 0 and the label to the placeholder; a saved
     * empty name also keeps the placeholder.
     */
    void restoreSavedBox() {
        String packBoxLabel = app.getStringCached("pack_box_box_name","");
        getStateValue().setBoxId(app.getInt("pack_box_box_id", 0));
        getStateValue().setPackBox(ResourceUtils.getString2(R.string.please_select));
        if (StringUtils.isNotEmpty(packBoxLabel)) {
            getStateValue().setPackBox(packBoxLabel);
        }
    }

    /**
     * Stores the list in state through onPrintListLoaded, whereas loadPrinters shows a picker
     * dialog with the same query.
     */
    public void fetchPrintList() {
        LoadingDialog.setLoading(true);
        serviceApi.system().getPrinterList(app.getWarehouseId(), 3).done(this::onPrintListLoaded);
    }

    public void restorePrintType() {
        getStateValue().setPrintByBluetooth(app.getBoolean("pack_box_print_by_bluetooth", false));
        getStateValue().setPrintType(ResourceUtils.getString2(getStateValue().isPrintByBluetooth() ? R.string.toolbar_title_print_type_bluetooth : R.string.toolbar_title_print_type_cloud));
        if (getStateValue().isPrintByBluetooth()) {
            // A fresh manager is bound to the address that onCallback remembered last time, if
            // any.
            getStateValue().setBluetoothManager(new BluetoothManager(this));
            String oldBluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
            if (!TextUtils.isEmpty(oldBluetoothAddr)) {
                getStateValue().getBluetoothManager().bindDevice(oldBluetoothAddr);
            }
            getStateValue().setPrintService(ResourceUtils.getString2(R.string.please_select));
            fetchTemplate();
        } else {
            restoreServicePrinter();
        }
    }

    /**
     * Without a saved id the label stays at the placeholder even if a printer name was stored.
     */
    public void restoreServicePrinter() {
        getStateValue().setServicePrinterId(app.getIntegerOrNull("pack_box_service_printer"));
        getStateValue().setPrintService(ResourceUtils.getString2(R.string.please_select));

        if (getStateValue().getServicePrinterId() == null) {
            return;
        }

        String printerLabel = app.getStringCached("pack_box_service_printer_name","");
        if (!printerLabel.isEmpty()) {
            getStateValue().setPrintService(printerLabel);
        }
    }

    /**
     * Closes any Bluetooth link before leaving the page, then reports true to the caller.
     */
    public boolean onClose() {
        if (getStateValue().getBluetoothManager() != null) {
            getStateValue().getBluetoothManager().close();
        }

        RouteUtils.pop();
        return true;
    }

    public void selectPackBox() {
        RouteUtils.startPage(RouteUtils.Page.SELECT_BOX_PACK)
                .done(this::onPackBoxSelected);
    }

    /**
     * Bluetooth mode goes through the permission check and device search; cloud mode fetches
     * printers and shows a picker.
     */
    public void choosePrinter() {
        if (getStateValue().isPrintByBluetooth()) {
            // 蓝牙打印
            checkBluetoothPermission();
        } else {
            loadPrinters();
        }
    }

    public void selectPrintType() {
        RouteUtils.startPage(RouteUtils.Page.SELECT_PRINT_TYPE)
                .done(this::onPrintTypeSelected);
    }

    /**
     * Sets the page size from the template, then draws each node by its field name: the fixed
     * kinds are drawn directly and any other field is looked up in data by drawNodeField. Returns
     * false only when the printer does not answer "Ok", which stops printAllLabels.
     */
    boolean printLabel(Map<String, Object> data){
        String operator = ErpServiceClient.getUname();
        PrintPP_CPCL p = getStateValue().getPrintPPCPcl();
        p.pageSetup(getStateValue().getPrintTemplateBody().getWidth(),getStateValue().getPrintTemplateBody().getHeight());

        List<PrintTemplateNode> nodes=getStateValue().getPrintTemplateBody().getNodes();
        for (PrintTemplateNode node: nodes) {
            switch (node.getField()){
                // This case and PrintOperator both draw the node text followed by the logged-in
                // user name.
                case "operator_name":
                    p.drawText(node.getLeft(),node.getTop(),node.getWidth(),node.getHeight(),node.getText()
                                    + operator,node.getFontSize(),0,node.getFontWeight(),
                            node.getTextDecoration(),false);
                    break;
                // Static text draws the node's value, with no data lookup.
                case "StaticText":
                    p.drawText(node.getLeft(),node.getTop(),node.getWidth(),node.getHeight(),node.getValue()
                            ,node.getFontSize(),0,node.getFontWeight(),node.getTextDecoration(),false);
                    break;
                case "PrintOperator":
                    p.drawText(node.getLeft(),node.getTop(),node.getWidth(),node.getHeight(),node.getText()
                            + operator,node.getFontSize(),0,node.getFontWeight(),
                            node.getTextDecoration(),false);
                    break;
                case "PrintTime":
                    // The timestamp is taken per label at print time.
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    p.drawText(node.getLeft(),node.getTop(),node.getWidth(),node.getHeight(),node.getText()
                            + date,node.getFontSize(),0,node.getFontWeight(),
                            node.getTextDecoration(),false);
                    break;
                case "Horizontal":
                    // Draws from (left, top) to (left + width, top) with thickness 2; left 10 and
                    // width 200 end at x 210.
                    p.drawLine(2,node.getLeft(),node.getTop(),node.getLeft()+node.getWidth(),node.getTop(),true);
                    break;
                case "Vertical":
                    // Same as above but downward: from (left, top) to (left, top + height).
                    p.drawLine(2,node.getLeft(),node.getTop(),node.getLeft(),node.getTop()+node.getHeight(),true);
                    break;
                default:
                    drawNodeField(node,data);
                    break;
            }
        }
        // Any reply other than the exact string "Ok" counts as a failure.
        String retStr=p.print(0,1);
        if ("Ok".equals(retStr)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_success));
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_bluetooth_printer_error));
            return false;
        }
        return true;
    }

    /**
     * The connection is checked again because it can drop during the server round trip; the boxes
     * already exist at this point, so a missing printer only reopens the picker. The ids fetch
     * per-box print data, handled by printAllLabels.
     */
    private void submitPrintLabels(List<String> labelData) {
        if (getStateValue().getPrintPPCPcl()== null || !getStateValue().getPrintPPCPcl().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_not_connect_printer));
            reconnectPrinter();
            return;
        }
        LoadingDialog.setLoading(true);
        serviceApi.stock().getBoxPrintData(app.getWarehouseId(), labelData)
                .done(this::printAllLabels);
    }

    private void drawNodeField(PrintTemplateNode node, Map<String, Object> data) {
        Object val = data.get(node.getField());
        if (val instanceof BigDecimal) {
            // Truncates toward negative infinity at two decimals: 3.149 prints 3.14 and -1.005
            // prints -1.01. A field missing from data prints as an empty string.
            val = ((BigDecimal) val).setScale(2, RoundingMode.FLOOR);
        }
        String value = val == null ? "" : val.toString();
        drawNodeValue(node, value);
    }

    // 添加打印标签明细
    private void drawNodeValue(PrintTemplateNode node, String value) {
        // A positive showMode draws a barcode, with a caption only when bcNotext is 0; other modes
        // draw plain text after the node label.
        if (node.getShowMode()>0) {
            if (node.getBcNotext() == 0) {
                // The caption sits 40 above the node's bottom edge: top 20 and height 100 give y
                // 80.
                int y = node.getTop() + node.getHeight() - 40;
                getStateValue().getPrintPPCPcl().drawText(node.getLeft(), y, value, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
            }
            // The barcode height is bcHeight minus 44, so 120 gives 76.
            getStateValue().getPrintPPCPcl().drawBarCode(node.getLeft(), node.getTop(), value, node.getPrintType(), 0, 2, node.getBcHeight() - 44);
        } else {
            getStateValue().getPrintPPCPcl().drawText(node.getLeft(),node.getTop(),node.getWidth(),node.getHeight(),node.getText()
                            + value,node.getFontSize(),0,node.getFontWeight(),
                    node.getTextDecoration(),false);
        }
    }

    /**
     * Unlike fetchPrintList, the result is shown as a choice dialog.
     */
    private void loadPrinters() {
        LoadingDialog.setLoading(true);
        int warehouseId = Erp3Application.getInstance().getWarehouseId();
        serviceApi.system().getPrinterList(warehouseId, 3)
                .done(this::showPrinterDialog);
    }

    /**
     * Stores the chosen printer in state and saves its id and name under the keys
     * restoreServicePrinter reads on the next visit.
     */
    private void onPrinterSelected(List<Printer> printers, DialogInterface dialogInterface, int index) {
        Printer printer = printers.get(index);
        getStateValue().setPrinter(printer);
        getStateValue().setPrintService(printer.getName());
        getStateValue().setServicePrinterId(printer.getId());

        if (printer == null && getStateValue().getPrinter().getId() == null) {
            Erp3Application.getInstance().removeConfig("pack_box_service_printer");
            Erp3Application.getInstance().removeConfig("pack_box_service_printer_name");
            return;
        }

        Erp3Application.getInstance().putConfig("pack_box_service_printer", printer.getId());
        Erp3Application.getInstance().putConfig("pack_box_service_printer_name", printer.getName());
    }

    /**
     * In Bluetooth mode the picker opens only if permissions are already granted, with no
     * explanation panel; in cloud mode the printer list is reloaded into state.
     */
    public void reconnectPrinter() {
        if (getStateValue().isPrintByBluetooth()) {
            if (PermissionUtils.requestFragmentPermissions(fragment, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
                getStateValue().getBluetoothManager().showSearchDeviceDialog(fragment.getContext());
            }
        } else {
            fetchPrintList();
        }
    }

    /**
     * Runs after a print mode change. Bluetooth mode replaces the manager with a fresh one bound
     * to the remembered address and reloads the template; cloud mode closes any manager and
     * restores the saved printer, and later Bluetooth callbacks are ignored by onCallback's mode
     * check.
     */
    public void resetPrinterConnection() {
        if (getStateValue().isPrintByBluetooth()) {
            if (getStateValue().getBluetoothManager() != null) {
                getStateValue().getBluetoothManager().close();
            }
            getStateValue().setBluetoothManager(new BluetoothManager(this));
            String oldBluetoothAddr = app.getStringCached("pack_box_bluetooth_addr", "");
            if (!TextUtils.isEmpty(oldBluetoothAddr)) {
                getStateValue().getBluetoothManager().bindDevice(oldBluetoothAddr);
            }
            getStateValue().setPrintService(ResourceUtils.getString2(R.string.please_select));
            fetchTemplate();
        } else {
            if (getStateValue().getBluetoothManager() != null) {
                getStateValue().getBluetoothManager().close();
            }
            restoreServicePrinter();
        }
    }

    private void showPrinterDialog(List<Printer> printers) {
        LoadingDialog.setLoading(false);
        // A null or empty list only shows a toast, and no dialog appears.
        if (printers == null || printers.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_print_not_found));
            return;
        }

        // Each row shows a Printer through ArrayAdapter, which renders items with toString.
        AlertDialog chooseDialog = new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(ResourceUtils.getString2(R.string.hint_not_connect_printer))
                .setAdapter(
                        new ArrayAdapter<>(fragment.requireActivity(),
                                android.R.layout.simple_spinner_dropdown_item, printers),
                        (dialogInterface, i) -> onPrinterSelected(printers, dialogInterface, i))
                .create();
        chooseDialog.show();
    }

    /**
     * A template with no nodes is treated like a load failure: the body is reset to null, so
     * onPrint keeps refusing Bluetooth printing.
     */
    private void applyPrintTemplate(PrintTemplate printTemplate) {
        if (printTemplate == null){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.template_load_failed));
            return;
        }
        getStateValue().setPrintTemplateBody(printTemplate.getJson());
        if (getStateValue().getPrintTemplateBody().getNodes().size()==0){
            getStateValue().setPrintTemplateBody(null);
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_print_not_success_pack));
        }
    }

    /**
     * Receives the created box ids. The quantity is cleared before branching; Bluetooth mode goes
     * on to fetch label data, while cloud mode ends with a success toast.
     */
    private void onPrintSubmitted(List<String> ids) {
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(fragment.getContext(), app).addOp("499");
        getStateValue().setInputNum("");

        if (getStateValue().isPrintByBluetooth()) {
            submitPrintLabels(ids);
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.submit_success));
        }
    }

    private void onPrintListLoaded(List<Printer> printList) {
        LoadingDialog.setLoading(false);
        getStateValue().setPrintList(printList);
    }

    /**
     * A null bundle means the page closed without a choice, and nothing changes.
     */
    private void onPrintTypeSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isBluetoothPrinting = bundle.getBoolean("is_blue_tooth");
        getStateValue().setPrintType(ResourceUtils.getString2(isBluetoothPrinting ? R.string.toolbar_title_print_type_bluetooth : R.string.toolbar_title_print_type_cloud));
        // The mode is saved and set in state before resetPrinterConnection, which branches on it.
        Erp3Application.getInstance().putConfig("pack_box_print_by_bluetooth", isBluetoothPrinting);
        getStateValue().setPrintService(ResourceUtils.getString2(R.string.please_select_printer));
        getStateValue().setPrintByBluetooth(isBluetoothPrinting);
        resetPrinterConnection();
    }

    /**
     * A null bundle means no box was chosen; otherwise the spec id and name are saved under the
     * keys restoreSavedBox reads.
     */
    private void onPackBoxSelected(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        PackBox packBox = (PackBox) bundle.getSerializable("packBox");
        Erp3Application.getInstance().putConfig("pack_box_box_id", packBox.getSpecId());
        Erp3Application.getInstance().putConfig("pack_box_box_name", packBox.getName());
        getStateValue().setBoxId(packBox.getSpecId());
        getStateValue().setPackBox(packBox.getName());
    }

    /**
     * Connection updates from BluetoothManager, ignored in cloud mode. msg becomes the printer
     * label, and the printer handle is refreshed on each call so onPrint sees the current
     * connection.
     */
    @Override
    public void onCallback(int status, String msg) {
        if (!getStateValue().isPrintByBluetooth()) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            msg = ResourceUtils.getString2(R.string.please_select);
        }
        getStateValue().setPrintService( msg);
        getStateValue().setPrintPPCPcl(getStateValue().getBluetoothManager().getPrinter());
        // 状态为 11 时记住该设备
        if (status == 11) {
            // The saved value is later passed to bindDevice by restorePrintType and
            // resetPrinterConnection.
            app.putConfig("pack_box_bluetooth_addr", msg);
        }
    }

    /**
     * Prints the labels in the order the server returns them and stops at the first failure,
     * leaving the rest unprinted.
     */
    private void printAllLabels(List<Map<String, Object>> printData) {
        LoadingDialog.setLoading(false);

        for (Map<String, Object> printDatum : printData) {
            if (!printLabel(printDatum)) {
                return;
            }
        }
    }
}
