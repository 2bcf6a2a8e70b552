/*
 * Drives a stock page that collects goods into a list and sends them to be printed as labels,
 * either on a chosen barcode printer or through a named print service, with isBarcodeMode picking
 * the branch throughout. Goods enter by barcode search, fuzzy search by goods number or device
 * scans. Server results are copied into BarcodeTagPrintInfo rows and either merged into an
 * existing row with the same spec id or appended. The printer choice is stored in app config and
 * reloaded in initStateEvent. Printing goes through a confirmation dialog, posts the rows, records
 * an op and pops the route on success. Positions in goodsList are assumed to match those in
 * numControllers.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stockin.BarcodeTagPrintInfo;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class BarcodeTagPrintViewModel extends RouteFragment.RouteViewModel<BarcodeTagPrintState> {
    /**
     * Used for dialogs, the settings activity launch and the DCDBHelper context; the fragment sets
     * it on each onResume, so calls that touch it need the fragment resumed at least once.
     */
    private Fragment hostFragment;
    /**
     * Created in initStateEvent and bound to that lifecycle; every server call in this class goes
     * through it.
     */
    private ErpServiceApi serviceApi;
    /**
     * Application instance, set in initStateEvent; holds the saved printer config and the
     * warehouse id used for service printing.
     */
    private Erp3Application app;


    /**
     * 打印机选择
     */

    private void onBarcodePrintersLoaded(List<Printer> printers) {
        // Callback for queryPrinters from onLayoutClick; the spinner is cleared first so it also
        // goes away when the list is empty and no dialog follows.
        LoadingDialog.setLoading(false);
        if (printers == null || printers.size() == 0) {
            //为空时需要提醒
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.empty_data_tips));
            return;
        }
        showPrinterDialog(printers);
    }

    /**
     * Same flow as the barcode printer callback, but the items are plain service names, so the
     * dialog shows the strings themselves.
     */
    private void onPrintServicesLoaded(List<String> services) {
        LoadingDialog.setLoading(false);
        if (services == null || services.size() == 0) {
            //为空时需要提醒
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.empty_data_tips));
            return;
        }
        showPrinterDialog(services);
    }

    /**
     * Handles a pick in showPrinterDialog; which indexes the list that was shown, and the element
     * type depends on the mode: Printer objects in barcode mode, strings otherwise.
     */
    private void onPrinterSelected(List<?> printers, DialogInterface dlg, int which) {
        // 条码打印的模式
        if (getStateValue().isBarcodeMode()) {
            Printer printer = (Printer) printers.get(which);
            getStateValue().setPrinter(printer);
            getStateValue().setPrintService(printer.getName());
            getStateValue().setServicePrinterId(printer.getId());

            // The id is saved only when present; a printer without one clears both keys, so
            // restorePrinterSettings then finds no saved id and leaves the state as it is.
            if (getStateValue().getPrinter() == null || getStateValue().getPrinter().getId() == null) {
                app.removeConfig("pack_box_service_printer");
                app.removeConfig("pack_box_service_printer_name");
            } else {
                app.putConfig("pack_box_service_printer", printer.getId());
                app.putConfig("pack_box_service_printer_name", printer.getName());
            }

        }
        // 实物打印的模式
        else {
            getStateValue().setPrintService((String) printers.get(which));
            // Service mode has no printer id; 0 keeps it off the -1 value that onPrintClick
            // rejects, and only the name is persisted.
            getStateValue().setServicePrinterId(0);
            app.putConfig("pack_box_service_printer_name", (String) printers.get(which));
        }
    }

    /**
     * 确认打印事件
     */
    private void confirmPrint(Bundle args) {
        // Runs from onPrintClick's dialog; the ensure flag is false on cancel or when it is
        // missing.
        boolean ensure = args.getBoolean("ensure", false);
        if (!ensure) {
            return;
        }
        // 条码打印模式，打印数量取货品数量
        if (getStateValue().isBarcodeMode()) {
            // In barcode mode the label count equals the goods quantity, e.g. a row with num 3
            // prints 3 tags.
            StreamSupport.stream(getStateValue().getGoodsList())
                    .forEach(value -> value.setPrintCount(value.getNum()));
        }
        // One map per row. Example: spec 5, num 3, zone 0, provider 7 in barcode mode gives
        // {spec_id 5, provider_id 7, print_count 3}; zone_id and provider_id are left out whenever
        // their value is 0, and service mode sends num instead of print_count.
        List<Map<String, Object>> listGoodsNum = new ArrayList<>();
        for (BarcodeTagPrintInfo info : getStateValue().getGoodsList()) {
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("spec_id", info.getSpecId());
            if (getStateValue().getZoneId() != 0) {
                infoMap.put("zone_id", getStateValue().getZoneId());
            }
            if (info.getProviderId() != 0) {
                infoMap.put("provider_id", info.getProviderId());
            }

            if (getStateValue().isBarcodeMode()) {
                infoMap.put("print_count", info.getPrintCount());
            } else {
                infoMap.put("num", info.getNum());
            }

            listGoodsNum.add(infoMap);
        }

        // The spinner stays on until a success callback clears it; both success paths pop the
        // page.
        LoadingDialog.setLoading(true);
        if (getStateValue().isBarcodeMode()) {
            serviceApi.getSystem().printBarcodeTags(getStateValue().getServicePrinterId(), listGoodsNum, 1).
                    done(this::onBarcodePrintSuccess);
        } else {
            serviceApi.getSystem().printGoodsTags(app.getWarehouseId(), getStateValue().getPrintService(),
                    listGoodsNum).done(this::onPrintSuccess);
        }

    }

    /**
     * Used for goods whose scan type is not 1; a repeat of the same spec id adds 1 to num instead
     * of creating a second row.
     */
    private void addOrIncrementGoods(BarcodeTagPrintInfo ret) {
        BarcodeTagPrintInfo existInfo = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(info -> info.getSpecId() == ret.getSpecId())
                .findFirst().orElse(null);

        if (existInfo != null) {
            existInfo.setNum(existInfo.getNum() + 1);
            // Passes the mutated list back through the setter so the state sees the change, then
            // focuses that row's quantity field, which relies on numControllers sharing
            // goodsList's order.
            getStateValue().setGoodsList(getStateValue().getGoodsList());
            int changeIndex = getStateValue().getGoodsList().indexOf(existInfo);
            getStateValue().getNumControllers().get(changeIndex).requestFocus();
        } else {
            getStateValue().addGoodsList(ret);
        }
    }

    /***
     * 记录扫描的条码次数. 同一条码重复扫描时弹出确认对话框; 货品已存在则数量加上包含数量, 不存在则添加到列表
     * @param barcodeScaned 扫描的条码
     * @param ret 扫描到的货品
     */
    private void applyScanBarcode(String barcodeScaned, BarcodeTagPrintInfo ret) {
        // For scan type 1 goods, keeps a per-row count of how often each raw barcode was scanned,
        // and treats a repeat as a reason to ask before adding again.
        List<BarcodeTagPrintInfo> goodsInfos = getStateValue().getGoodsList();
        if (goodsInfos != null && goodsInfos.size() > 0) {
            // Every row with the scanned spec id has its count for this barcode raised, so the
            // first scan onto an existing row sets it to 1 and a second scan sets it to 2.
            for (int i = 0; i < goodsInfos.size(); i++) {
                if (goodsInfos.get(i).getSpecId() == ret.getSpecId()) {
                    Map<String, Integer> map = goodsInfos.get(i).scanBarCodes;
                    // 说明已经添加过
                    if (map.containsKey(barcodeScaned)) {
                        // 获取扫描次数
                        Integer count = map.get(barcodeScaned);
                        map.put(barcodeScaned, count != null ? count + 1 : 1);
                    } else {
                        // 新添加--并且没有重复添加
                        map.put(barcodeScaned, 1);
                    }
                }
            }
            // 检查重复数据
            BarcodeTagPrintInfo multipleGoodsOne = StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(info -> {
                        // Matches a row if this barcode, compared without case, has been counted
                        // more than once on it; e.g. a count of 2 triggers the dialog, a count of
                        // 1 does not.
                        for (Map.Entry<String, Integer> entry : info.scanBarCodes.entrySet()) {
                            if (barcodeScaned.equalsIgnoreCase(entry.getKey()) && entry.getValue() > 1) {
                                return true;
                            }
                        }
                        return false;
                    }).findFirst().orElse(null);
            // 扫描的条码重复并且前提(条码不为空) 弹出确认对话框
            if (barcodeScaned != null && multipleGoodsOne != null) {
                // The add is deferred to onDuplicateScanConfirmed, so nothing changes unless the
                // user confirms.
                new MessageDialog().show(app.getString(R.string.multiple_goods_tip),
                        ResourceUtils.getString(R.string.app_ensure),
                        ResourceUtils.getString(R.string.app_cancel))
                        .done(bundle -> onDuplicateScanConfirmed(multipleGoodsOne, ret, bundle));
                return;
            }

            // 检查是否存在
            BarcodeTagPrintInfo existInfo = StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(info -> info.getSpecId() == ret.getSpecId())
                    .findFirst().orElse(null);

            // With no repeat, an existing row grows by the goods' contain number, e.g. num 2 plus
            // containNum 6 gives 8; a new row starts with this barcode counted once.
            if (existInfo != null) {
                existInfo.setNum(existInfo.getNum() + ret.getContainNum());
                getStateValue().setGoodsList(getStateValue().getGoodsList());
                int changeIndex = getStateValue().getGoodsList().indexOf(existInfo);
                getStateValue().getNumControllers().get(changeIndex).requestFocus();
            } else {
                ret.scanBarCodes.put(barcodeScaned, 1);
                getStateValue().addGoodsList(ret);
            }
            return;
        }
        // 第一个商品，添加
        ret.scanBarCodes.put(barcodeScaned, 1);
        // First row of an empty list, added with its barcode already counted once.
        getStateValue().addGoodsList(ret);
    }
    /**
     * 模糊搜索货品
     *
     * @param code 货品编号
     */
    private void searchGoodsFuzzy(String code) {
        // Results arrive in onFuzzyResultsLoaded, which turns the spinner off.
        LoadingDialog.setLoading(true);
        serviceApi.getGoods().fuzzySearchGoods(code).done(this::onFuzzyResultsLoaded);
    }

    /**
     * 多个货品同一商品条码确认
     */
    private void onDuplicateScanConfirmed(BarcodeTagPrintInfo multipleGoodsOne, BarcodeTagPrintInfo ret, Bundle args) {
        // On confirm, the contain number is added to the row that held the repeated barcode, which
        // may differ from a row found by spec id.
        boolean ensure = args.getBoolean("ensure", false);
        if (ensure) {
            multipleGoodsOne.setNum(multipleGoodsOne.getNum() + ret.getContainNum());
            getStateValue().setGoodsList(getStateValue().getGoodsList());
            int changeIndex = getStateValue().getGoodsList().indexOf(multipleGoodsOne);
            getStateValue().getNumControllers().get(changeIndex).requestFocus();
        }
    }

    /**
     * Callback for queryGoodsByBarcode; code is the searched barcode, carried through so that scan
     * type 1 goods can count it.
     */
    private void onScanResultsLoaded(String code, List<? extends GoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        if (goodsInfos == null || goodsInfos.size() == 0) {
            return;
        }

        // Each result is copied property by property into a new print row.
        List<BarcodeTagPrintInfo> printInfos = new ArrayList<>();
        for (int i = 0; i < goodsInfos.size(); i++) {
            BarcodeTagPrintInfo info = new BarcodeTagPrintInfo();
            ObjectConverter.copyProperties(goodsInfos.get(i), info);
            printInfos.add(info);
        }

        // 仅一件商品，直接添加 或者 打开选择商品对话框
        if (printInfos.size() == 1) {
            // Scan type 1 goes through the per-barcode counting path; any other type uses the
            // plain add-or-increment path.
            if (printInfos.get(0).getScanType() == 1) {
                // 拉取到的是多条码商品的条码
                applyScanBarcode(code, printInfos.get(0));
            } else {
                addOrIncrementGoods(printInfos.get(0));
            }
        } else if (printInfos.size() > 1) {
            // 弹出选择商品dialog
            new MultipleGoodsSelectDialog().show(printInfos, getStateValue().getGoodsMask())
                    .done(args -> onGoodsChosen(code, args));
        }
    }

    /**
     * Each result is merged by spec id: new ones are appended with num 1 and known ones gain 1;
     * the setter runs once after the loop.
     */
    private void onFuzzyResultsLoaded(List<BarcodeTagPrintInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        for (BarcodeTagPrintInfo info : goodsInfos) {
            BarcodeTagPrintInfo existInfo = StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(chosenInfo -> info.getSpecId() == chosenInfo.getSpecId())
                    .findAny().orElse(null);
            // 不存在则添加，存在则数量加1
            if (existInfo == null) {
                info.setNum(1);
                getStateValue().getGoodsList().add(info);
            } else {
                existInfo.setNum(existInfo.getNum() + 1);
            }
        }
        getStateValue().setGoodsList(getStateValue().getGoodsList());
    }

    /**
     * position comes from onItemClick and indexes goodsList directly.
     */
    private void onRemoveConfirmed(int position, Bundle args) {
        boolean ensure = args.getBoolean("ensure", false);
        if (ensure) {
            getStateValue().getGoodsList().remove(position);
            getStateValue().setGoodsList(getStateValue().getGoodsList());
        }
    }

    /**
     * 打印标签成功（条码打印）
     */
    private void onBarcodePrintSuccess(Void aVoid) {
        // Records the op through DCDBHelper, shows the completion toast and pops the page.
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(hostFragment.getContext(), app).addOp("927");
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.print_is_completed));
        RouteUtils.pop();
    }

    /**
     * 打印标签成功（实物打印）
     */
    private void onPrintSuccess(List<Void> aVoid) {
        // Same steps as the barcode success with its own op code; the list the service call
        // returns is not read.
        LoadingDialog.setLoading(false);
        DCDBHelper.getInstants(hostFragment.getContext(), app).addOp("928");
        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.print_is_completed));
        RouteUtils.pop();
    }

    /**
     * A null bundle from the selection dialog leaves the list unchanged; otherwise the chosen
     * goods follow the same scan-type split as a single search result.
     */
    private void onGoodsChosen(String code, Bundle args) {
        if (args == null) {
            return;
        }
        BarcodeTagPrintInfo ret = (BarcodeTagPrintInfo) args.getSerializable("goods");
        if (ret.getScanType() == 1) {
            // 拉取到的是多条码商品的条码
            applyScanBarcode(code, ret);
        } else {
            addOrIncrementGoods(ret);
        }
    }

    /**
     * With no saved name the not-selected text is shown. Service mode saves only the name, so a
     * saved name there also restores the id 0 that onPrinterSelected gives a chosen service.
     */
    public void restorePrinterSettings() {
        // A null id means nothing was saved, and the state keeps its current values.
        getStateValue().setServicePrinterId(app.getIntegerOrNull("pack_box_service_printer"));
        if (getStateValue().getServicePrinterId() == null) {
            return;
        }
        // The default text is set first and is replaced below by the saved name when there is one.
        getStateValue().setPrintService(ResourceUtils.getString(R.string.app_no_selected));
        String name = app.getStringCached("pack_box_service_printer_name", "");
        if (!name.isEmpty()) {
            getStateValue().setPrintService(name);
            if (!getStateValue().isBarcodeMode()) {
                getStateValue().setServicePrinterId(0);
            }
        }
    }

    /**
     * Removal happens only after the user confirms, in onRemoveConfirmed.
     */
    public void onItemClick(int position) {
        new MessageDialog().show(ResourceUtils.getString(R.string.remove_goods_tip),
                ResourceUtils.getString(R.string.app_ensure),
                ResourceUtils.getString(R.string.app_cancel))
                .done(bundle -> onRemoveConfirmed(position, bundle));
    }

    /**
     * Always returns true, consuming the back press; with rows present the page pops only after
     * confirmation.
     */
    public boolean onBackPressed() {
        if (getStateValue().getGoodsList().size() > 0) {
            new MessageDialog().show(ResourceUtils.getString(R.string.not_saved_tip),
                    ResourceUtils.getString(R.string.app_ensure),
                    ResourceUtils.getString(R.string.app_cancel))
                    .done(args -> {
                        boolean ensure = args.getBoolean("ensure", false);
                        if (ensure) {
                            RouteUtils.pop();
                        }
                    });
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    /**
     * Action 1 opens the goods display settings for a result and action 2 starts printing; other
     * ids do nothing, and true is still returned.
     */
    public boolean onMenuItemClick(int actionId) {
        switch (actionId) {
            case 1:
                GoodsShowSettingActivity_.intent(hostFragment)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                //确认提交打印
                onPrintClick();
                break;
            default:
                break;
        }
        return true;
    }

    public void onLayoutClick() {
        // Loads the choices for showPrinterDialog from the current info's warehouse; the query
        // type sent differs by mode.
        LoadingDialog.setLoading(true);
        if (getStateValue().isBarcodeMode()) {
            serviceApi.getSystem().queryPrinters(getStateValue().getBarcodeTagPrintInfo().getWareHouseId(), 1)
                    .done(this::onBarcodePrintersLoaded);
        } else {
            serviceApi.getSystem().queryPrintServices(getStateValue().getBarcodeTagPrintInfo().getWareHouseId(), 5)
                    .done(this::onPrintServicesLoaded);

        }
    }

    /**
     * 提交搜索
     */
    public void submitGoodsSearch() {
        // The title decides the search kind: one title routes to exact barcode search, the other
        // to fuzzy search by goods number, and any other title does nothing; empty input shows a
        // prompt matching the title.
        if (getStateValue().getGoodsBarcodeControllers().getText().isEmpty()) {
            if (getStateValue().getTitle().equals("\u8d27\u54c1\u6761\u7801(\u7cbe\u786e\u641c\u7d22)")) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.please_enter_the_goods_barcode));
            } else if (getStateValue().getTitle().equals("\u8d27\u54c1\u7f16\u53f7(\u6a21\u7cca\u641c\u7d22)")) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.please_enter_the_goods_number));
            }
            return;
        }
        if (getStateValue().getTitle().equals("\u8d27\u54c1\u6761\u7801(\u7cbe\u786e\u641c\u7d22)")) {
            searchGoodsByBarcode(getStateValue().getGoodsBarcodeControllers().getText().trim());
        } else if (getStateValue().getTitle().equals("\u8d27\u54c1\u7f16\u53f7(\u6a21\u7cca\u641c\u7d22)")) {
            searchGoodsFuzzy(getStateValue().getGoodsBarcodeControllers().getText().trim());
        }
    }

    public void setHostFragment(Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }


    /**
     * Each item is shown with the adapter's default text, which is its toString; requireActivity
     * throws if the host fragment is not attached.
     */
    public void showPrinterDialog(List<?> printerList) {
        new AlertDialog.Builder(hostFragment.requireActivity())
                .setTitle(ResourceUtils.getString(R.string.print_service_printer))
                .setAdapter(new ArrayAdapter<>(hostFragment.requireActivity(),
                                android.R.layout.simple_spinner_dropdown_item, printerList), (dlg, which) -> {
                            onPrinterSelected(printerList, dlg, which);
                        }
                ).create().show();
    }

    /**
     * 打印之前检查货品列表和打印机
     */
    public void onPrintClick() {
        // Blocks with a toast when the list is empty or no printer or service is chosen (id -1);
        // otherwise confirmation leads to confirmPrint.
        if (getStateValue().getGoodsList() == null || getStateValue().getGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.batch_print_null_tips));
            return;
        }

        if (getStateValue().getServicePrinterId() == -1) {
            //选择标签打印机
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.select_print_service));
            return;
        }
        new MessageDialog().show(ResourceUtils.getString(R.string.batch_print_tip),
                ResourceUtils.getString(R.string.app_ensure),
                ResourceUtils.getString(R.string.app_cancel))
                .done(this::confirmPrint);
    }

    /**
     * 根据条码搜索货品
     *
     * @param barcode 条码
     */
    public void searchGoodsByBarcode(String barcode) {
        // 先在列表中查找
        GoodsInfo goodsInfo = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(g -> g.getBarcode().equalsIgnoreCase(barcode))
                .findFirst().orElse(null);
        // A row with the same barcode, ignoring case, is counted locally without a server call:
        // its quantity text goes from empty to 1, or from e.g. 4 to 5.
        if (goodsInfo != null) {
            int changeIndex = getStateValue().getGoodsList().indexOf(goodsInfo);
            EditTextController controller = getStateValue().getNumControllers().get(changeIndex);
            if (controller.getText().isEmpty()) {
                controller.setText(String.valueOf(1));
                controller.requestFocus();
            } else {
                controller.setText(String.valueOf(NumberUtils2.parseInt(controller.getText().trim()) + 1));
                controller.requestFocus();
            }
            return;
        }

        // Otherwise the server is queried, with a query type chosen by mode.
        LoadingDialog.setLoading(true);
        serviceApi.getStock().queryGoodsByBarcode(getStateValue().getBarcodeTagPrintInfo().getWareHouseId(), barcode,
                getStateValue().isBarcodeMode() ? 6 : 1, 0)
                .done(list -> onScanResultsLoaded(barcode, list));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The api is tied to this lifecycle and tagged with this instance's hash code; app must be
        // set before restorePrinterSettings, which reads its config.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        restorePrinterSettings();
    }

    public void onScanBarcode(String barcode) {
        // Scans are ignored unless the page shows the barcode-search title.
        if (!getStateValue().getTitle().equals("\u8d27\u54c1\u6761\u7801(\u7cbe\u786e\u641c\u7d22)")) {
            return;
        }
        searchGoodsByBarcode(barcode);
    }
}
