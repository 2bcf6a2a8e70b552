/*
 * Runs a three-stage scan-to-verify workflow for picked goods. The first scan loads a pick order,
 * the next scan loads one trade (stockout) inside it, and later scans raise the check count on
 * that trade's detail lines. When the state reports the trade complete, the lines are submitted,
 * optional printing follows, and the pick order's counters advance. All workflow data lives in the
 * shared PickCheckState reached through getStateValue(). initStateEvent must run before any scan,
 * because it creates the API client that every call uses.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ConfirmDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsSettingActivity_;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps only the API client, the application handle and the submission request id; the pick order,
 * trade, detail lines and printer all live in the state object.
 */
public class PickCheckViewModel extends RouteFragment.RouteViewModel<PickCheckState> {

    /**
     * Created in initStateEvent, bound to the lifecycle and tagged with this instance's hash code;
     * it is null before that call.
     */
    private ErpServiceApi api;
    /**
     * Sent with each check submission and replaced only when a submission's response arrives, so a
     * repeated submit before the reply carries the same id.
     */
    private String requestId;
    private Erp3Application app;

    /**
     * The meaning of the scanned code depends on the current stage: no pick order means a pick
     * order code, an empty detail list means goods used to find a trade in the pick order, and
     * otherwise a goods barcode checked against the loaded lines.
     */
    public void onScanBarcode(final String code) {
        if (getStateValue().getPickOrderInfo() == null) {
            LoadingDialog.setLoading(true);
            api.getStockout().getPickCheckOrder(code).done(this::onPickOrderLoaded);
        } else if (getStateValue().getDetails().size() == 0) {
            // Load the trade of the current pick order by the scanned code.
            LoadingDialog.setLoading(true);
            api.getStockout().findTradeAndDetaiInPickOrderByGoods(getStateValue().getPickOrderInfo().getPickOrderId(), code, false)
                    .done(this::onTradeLoaded);
        } else {
            scanLocalGoods(code);
        }
    }

    /**
     * The fully qualified name is needed because the imported ConfirmDialog is a different class.
     * The first action discards the current trade and the second submits the pick result.
     */
    public void showMoreMenu() {
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.ConfirmDialog dialog =
                new com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.ConfirmDialog(mFragment.getContext());
        dialog.setFirstListener(this::resetState);
        dialog.setSecondListener(this::submitPickResult);
        dialog.show4();
    }

    /**
     * Refuses the whole submission when any line has sn type 1 or 2. Otherwise it sends each
     * line's checked quantity, not its required quantity, with defect set to false.
     */
    public void submitCheckedQuantities() {
        if (getStateValue().getDetails() == null) {
            return;
        }
        if (StreamSupport.stream(getStateValue().getDetails())
                .anyMatch(details -> (details.getSnType() == 1) || (details.getSnType() == 2))) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.check_order_contains_sn_or_batch));
            return;
        }
        List<Map<String, Object>> details = new ArrayList<>();
        for (PickGoodsData info : getStateValue().getDetails()) {
            Map<String, Object> goods = new HashMap<>();
            goods.put("spec_id", info.getSpecId());
            goods.put("defect", false);
            goods.put("num", info.getCheckNum());
            details.add(goods);
        }
        LoadingDialog.setLoading(true);
        // Needs a loaded trade, since the stockout id comes from the trade info.
        api.getStockout().submitCheckedGoods(getStateValue().getTradeInfo().getStockoutId(), details)
                .done(this::onClearDone);
    }

    /**
     * Clears only the trade and its lines. The pick order stays, so the next scan looks up another
     * trade in the same pick order.
     */
    private void onClearDone(Void response) {
        LoadingDialog.setLoading(false);
        ImageToast.show(ResourceUtils.getString2(2131820839), R.mipmap.icon_check_success);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820839));
        getStateValue().setTradeInfo(null);
        getStateValue().setDetails(new ArrayList<>());
    }

    /**
     * Gives the manual submit path the same completeness rule that the scan paths apply before
     * calling submitCheck.
     */
    public void submitIfComplete() {
        if (!getStateValue().checkOrderComplete()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pick_check_not_complete));
            return;
        }
        submitCheck();
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The hash code tag ties this client to this view model instance.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        // Gives the first check submission an id before any response has replaced it.
        requestId = UUID.randomUUID().toString();
    }

    /**
     * Lists the print services for the current warehouse; the reply is handled on the UI by
     * showPrinterPicker.
     */
    public void loadPrinters() {
        LoadingDialog.setLoading(true);
        api.getSystem().getPrintServiceList(app.getWarehouseId(), 2).done(this::showPrinterPicker);
    }

    /**
     * An empty or null list stops with a toast and shows no picker.
     */
    private void showPrinterPicker(final List<String> printers) {
        LoadingDialog.setLoading(false);
        if (printers == null || printers.size() == 0) {
            ToastUtils.showToastAndReport("请开启打印机");
            return;
        }
        // Reset the selection if the saved printer is not available
        if (StringUtils.isNotEmpty(getStateValue().getCurrentPrinter())
                && !printers.contains(getStateValue().getCurrentPrinter())) {
            getStateValue().setCurrentPrinter(ResourceUtils.getString2(R.string.pick_check_printer_default));
            app.putConfig("pick_current_printer", "");
        }
        // The chosen entry is written to both the state and the "pick_current_printer" config, so
        // the choice persists beyond this screen.
        new AlertDialog.Builder(mFragment.getContext())
                .setTitle(ResourceUtils.getString2(R.string.pick_printer_select))
                .setAdapter(new ArrayAdapter<>(mFragment.getContext(), android.R.layout.simple_spinner_dropdown_item, printers),
                        (dialog, which) -> {
                            getStateValue().setCurrentPrinter(printers.get(which));
                            app.putConfig("pick_current_printer", printers.get(which));
                        })
                .create().show();
    }

    /**
     * Matches only lines with sn type 0 whose barcode equals the scan, ignoring case. No match
     * sends the barcode to a remote goods search, one match is applied directly, and several
     * matches open a picker.
     */
    private void scanLocalGoods(final String barcode) {
        List<PickGoodsData> goodsList = StreamSupport.stream(getStateValue().getDetails())
                .filter(data -> data.getSnType() == 0 && data.getBarcode().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());
        if (goodsList.size() == 0) {
            // 本地不存在该商品。
            LoadingDialog.setLoading(true);
            api.getStock().searchGoodsByBarcode(app.getWarehouseId(), barcode, 6, 0)
                    .done(goodsInfos -> onRemoteGoodsFound(barcode, goodsInfos));
        } else if (goodsList.size() == 1) {
            applyScan(goodsList.get(0), barcode);
        } else {
            // The picker's result bundle carries an "index" into goodsList.
            new MultipleGoodsSelectDialog().show(goodsList, 0)
                    .done(bundle -> onGoodsSelected(goodsList, barcode, bundle));
        }
    }

    /**
     * A null bundle means the picker closed without a choice, so nothing changes.
     */
    private void onGoodsSelected(final List<PickGoodsData> goodsList, final String barcode, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final int index = bundle.getInt("index");
        applyScan(goodsList.get(index), barcode);
    }

    /**
     * Rejects a line that is already fully checked, or one where adding its contain number would
     * exceed the required number. Example: num 5, checkNum 3, containNum 3 gives 6 > 5, which is
     * rejected; with containNum 1, checkNum 4 gives 5 ≤ 5 and is accepted.
     */
    private void applyScan(final PickGoodsData details, final String barcode) {
        if (details.getCheckNum() == details.getNum()) {
            ToastUtils.showToastAndReport("货品已验完");
            return;
        }
        if (details.getNum() < details.getCheckNum() + details.getContainNum()) {
            ToastUtils.showToastRes(R.string.shop_order_num_intercept);
            return;
        }
        // In scan-once mode a single scan fills the whole line and records no barcode; otherwise
        // each scan adds one and stores the barcode.
        if (getStateValue().isScanOnce()) {
            details.setCheckNum(details.getNum());
        } else {
            details.setCheckNum(details.getCheckNum() + 1);
            details.getBarcodeList().add(barcode);
        }
        // The list is refreshed first, then the trade is submitted automatically as soon as every
        // line is complete.
        getStateValue().refreshList(details);
        if (getStateValue().checkOrderComplete()) {
            submitCheck();
        }
    }

    /**
     * Handles a barcode not found locally by matching the server results to the trade's lines on
     * spec id. Results with no matching line are dropped; one survivor is applied directly and
     * several open a picker.
     */
    private void onRemoteGoodsFound(final String barcode, List<SmartGoodsInfoEx> specInfos) {
        LoadingDialog.setLoading(false);
        if (specInfos == null || specInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_not_exist));
            return;
        }
        // Removing through the iterator allows filtering the list while looping over it.
        Iterator<SmartGoodsInfoEx> iterator = specInfos.iterator();
        while (iterator.hasNext()) {
            SmartGoodsInfoEx specInfo = iterator.next();
            PickGoodsData details = StreamSupport.stream(getStateValue().getDetails())
                    .filter(item -> specInfo.getSpecId() == item.getSpecId())
                    .findFirst().orElse(null);
            if (details == null) {
                iterator.remove();
            }
        }
        // The same not-found message is shown when results exist but none belong to this trade.
        if (specInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_not_exist));
        } else {
            if (specInfos.size() > 1) {
                new MultipleGoodsSelectDialog().show(specInfos, 0)
                        .done(bundle -> onSpecSelected(barcode, bundle));
            } else {
                applySmartGoods(specInfos.get(0), barcode);
            }
        }
    }

    /**
     * The picker returns the chosen SmartGoodsInfoEx under the "goods" key; a null bundle means no
     * choice was made.
     */
    private void onSpecSelected(final String barcode, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        applySmartGoods((SmartGoodsInfoEx) bundle.getSerializable("goods"), barcode);
    }

    /**
     * Builds one entry per line, each with the required num and scan_type 4 for lines not needing
     * examination, 2 for manually checked lines, and 1 otherwise. Example: lines not-needed,
     * checked, scanned give 4, 2, 1 and an overall scanType of 3; with no checked line the overall
     * value stays 0.
     */
    private void submitCheck() {
        List<Map<String, Object>> details = new ArrayList<>();
        int scanType = 0;
        for (PickGoodsData info : getStateValue().getDetails()) {
            Map<String, Object> goods = new HashMap<>();
            goods.put("stockout_id", getStateValue().getTradeInfo().getStockoutId());
            goods.put("spec_id", info.getSpecId());
            goods.put("defect", false);
            goods.put("num", info.getNum());
            goods.put("barcode_list", info.getBarcodeList());
            if (info.isNotNeedExamine()) {
                goods.put("scan_type", 4);
            } else if (info.isChecked()) {
                scanType = 3;
                goods.put("scan_type", 2);
            } else {
                goods.put("scan_type", 1);
            }
            details.add(goods);

        }
        LoadingDialog.setLoading(true);
        // Sends the current requestId together with the fixed literal arguments shown.
        api.getStockout().submitCheckGoods(
                Arrays.asList(getStateValue().getTradeInfo().getStockoutId()), details,
                0, scanType, "", 0, false, -1.0f, 0, requestId)
                .done(this::onCheckSubmitted);
    }

    /**
     * The request id is renewed on every response, success or failure, so the next submission is
     * seen as a new request.
     */
    private void onCheckSubmitted(List<ErrorMessage> errors) {
        LoadingDialog.setLoading(false);
        requestId = UUID.randomUUID().toString();
        if (errors == null || errors.size() == 0) {
            ImageToast.show(ResourceUtils.getString2(R.string.check_submit_success), R.mipmap.icon_check_success);
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.check_submit_success));
            // Must run before the trade info is cleared on the next line, because it reads the
            // stockout id from it.
            printAfterCheck(getStateValue().getTradeInfo().getStockoutId());
            getStateValue().setTradeInfo(null);
            // The examined counter goes up and the not-examined counter goes down by one, keeping
            // their sum unchanged.
            getStateValue().getPickOrderInfo().setExaminedNum(getStateValue().getPickOrderInfo().getExaminedNum() + 1);
            getStateValue().getPickOrderInfo().setNotExamineNum(getStateValue().getPickOrderInfo().getNotExamineNum() - 1);
            getStateValue().setDetails(new ArrayList<>());
            getStateValue().setInfo();
            // Once the pick order is complete it is dropped, so the next scan is read as a new
            // pick order code.
            if (getStateValue().checkPickComplete()) {
                getStateValue().setPickOrderInfo(null);
            }
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.check_submit_error));
            DisplayMetrics dm = mFragment.getResources().getDisplayMetrics();
            Context context = mFragment.getContext();
            // The error dialog is sized to 96% of the screen width.
            CheckGoodsErrorDialog dialog = new CheckGoodsErrorDialog(context, (int) (dm.widthPixels * 0.96));
            dialog.showErrors(errors);
            dialog.show();
        }
    }

    /**
     * Receives the stockout id from onCheckSubmitted. The two settings map to a print type: both
     * on gives 3, logistics only 2, consign only 1, and neither 0, which returns without printing.
     * The defaults are logistics on and consign off, so an unset config gives 2.
     */
    private void printAfterCheck(final int saleTradeId) {

        boolean logisticsPrintAble = app.getBoolean("print_logistics_no_after_check", true);
        boolean consignPrintAble = app.getBoolean("print_consign_no_after_check", false);
        // 3: both, 2: logistics only, 1: consign only, 0: none
        int printType;

        if (logisticsPrintAble) {
            if (consignPrintAble) {
                printType = 3;
            } else {
                printType = 2;
            }
        } else {
            if (consignPrintAble) {
                printType = 1;
            } else {
                printType = 0;
            }
        }

        if (printType == 0) {
            return;
        }
        LoadingDialog.setLoading(true);
        // Prints with the printer name currently held in the state.
        api.getSystem()
                .printTrades(app.getWarehouseId(), getStateValue().getCurrentPrinter(),
                        Arrays.asList(saleTradeId), 1, true, printType)
                .done(errors -> showPrintFailures(saleTradeId, errors));

    }

    /**
     * Each error is rewritten so that its number becomes the order name and its text is prefixed
     * with the order number and two spaces. The retry dialog is 80% of the screen width.
     */
    private void showPrintFailures(final int saleTradeId, final List<ErrorMessage> errors) {
        LoadingDialog.setLoading(false);
        if (errors == null || errors.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pick_check_print_all_success));
            return;
        }
        for (ErrorMessage error : errors) {
            error.setNo(error.getOrderName());
            error.setError(error.getOrderNo() + "  " + error.getError());
        }
        DisplayMetrics dm = mFragment.getResources().getDisplayMetrics();
        Context context = mFragment.getContext();
        PrintFailListDialog dialog = new PrintFailListDialog(context, (int) (dm.widthPixels * 0.8));
        dialog.setErpApi(api);
        dialog.setData(errors, false);
        dialog.setPrintListener((checkedItems, printer) -> onPrintDialogConfirmed(saleTradeId, checkedItems, printer));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Retries by rerunning printAfterCheck for the same id, which reads the settings and printer
     * from the state again.
     */
    private void onPrintDialogConfirmed(final int saleTradeId,
                                        final SparseBooleanArray checkedItems, final String printer) {
        printAfterCheck(saleTradeId);
    }

    /**
     * Adds the remote result's contain number to the matching line. Example: num 10, checkNum 4,
     * containNum 6 gives 10 and is accepted; containNum 7 gives 11 > 10 and is rejected. The
     * barcode is recorded even in scan-once mode.
     */
    public void applySmartGoods(final SmartGoodsInfoEx goods, final String barcode) {
        PickGoodsData details = StreamSupport.stream(getStateValue().getDetails())
                .filter(data -> goods.getSpecId() == data.getSpecId())
                .findFirst().orElse(null);
        if (details.getNum() < details.getCheckNum() + goods.getContainNum()) {
            ToastUtils.showToastRes(R.string.shop_order_num_intercept);
            return;
        }
        details.setCheckNum(details.getCheckNum() + goods.getContainNum());
        details.getBarcodeList().add(barcode);
        getStateValue().refreshList(details);
        if (getStateValue().checkOrderComplete()) {
            submitCheck();
        }
    }

    /**
     * Delegates to onGoodsCheckChanged, so both entry points follow the same rules.
     */
    public void setItemChecked(PickGoodsData details, boolean checked) {
        onGoodsCheckChanged(details, checked);
    }

    /**
     * Lines with sn type 1 or 2 cannot be toggled by hand, and setting the same checked value
     * again does nothing. Checking fills the line to its required num, while unchecking zeroes
     * both checkNum and pickStatus.
     */
    public void onGoodsCheckChanged(PickGoodsData details, boolean checked) {
        if (details.getSnType() == 1 || details.getSnType() == 2) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820787));
            return;
        }
        if (checked == details.isChecked()) {
            return;
        }
        details.setChecked(checked);
        if (checked) {
            details.setCheckNum(details.getNum());
        } else {
            details.setCheckNum(0);
            details.setPickStatus(0);
        }
        getStateValue().refreshList(details);
        // A manual toggle can complete the trade, and then it is submitted at once, the same as
        // after a scan.
        if (getStateValue().checkOrderComplete()) {
            submitCheck();
        }
    }

    /**
     * Sends each line's current checkNum and scanned barcodes with scan_type 0, even when the
     * lines are not complete.
     */
    public void submitPickResult() {
        List<Map<String, Object>> details = new ArrayList<>();
        for (PickGoodsData info : getStateValue().getDetails()) {
            Map<String, Object> goods = new HashMap<>();
            goods.put("spec_id", info.getSpecId());
            goods.put("scan_type", 0);
            goods.put("check_num", info.getCheckNum());
            goods.put("barcode_list", info.getBarcodeList());
            details.add(goods);
        }
        LoadingDialog.setLoading(true);
        api.getStockout().submitPickCheckResult(getStateValue().getTradeInfo().getStockoutId(), details)
                .done(this::onSubmitDone);
    }

    /**
     * On success the trade is cleared, and the pick order is dropped if it is complete, the same
     * way resetState does.
     */
    private void onSubmitDone(Void response) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pick_check_submit_result_success));
        getStateValue().setTradeInfo(null);
        getStateValue().setDetails(new ArrayList<>());
        if (getStateValue().checkPickComplete()) {
            getStateValue().setPickOrderInfo(null);
        }
    }

    /**
     * A pick order with no unexamined trades is not stored, so the next scan is again treated as a
     * pick order code.
     */
    private void onPickOrderLoaded(PickCheckOrderInfo orderInfo) {
        LoadingDialog.setLoading(false);
        if (orderInfo.getNotExamineNum() == 0) {
            ToastUtils.showToastAndReport("分拣单已验完");
            return;
        }
        getStateValue().setPickOrderInfo(orderInfo);
    }

    /**
     * Discards the trade and its lines without submitting them. The pick order is kept unless
     * checkPickComplete reports it finished.
     */
    public void resetState() {
        getStateValue().setTradeInfo(null);
        getStateValue().setDetails(new ArrayList<>());
        if (getStateValue().checkPickComplete()) {
            getStateValue().setPickOrderInfo(null);
        }
    }

    /**
     * Pick status 1 and -1 both count as already confirmed. The dialog's first action does nothing
     * and the second submits the pick.
     */
    public void confirmPickAt(final int index) {
        final PickGoodsData details = getStateValue().getDetails().get(index);
        if (details.getPickStatus() == 1 || details.getPickStatus() == -1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pick_already_confirmed));
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(mFragment.getContext(),
                R.string.pick_check_confirm_title, ResourceUtils.getString2(R.string.pick_check_confirm_confirmed),
                () -> {
                }, () -> confirmPick(details));
        dialog.showDialog();
    }

    private void confirmPick(final PickGoodsData details) {
        submitPick(details);
    }

    /**
     * Sends the pick number of every line in the trade, not only the chosen one; the chosen line
     * alone is marked afterwards.
     */
    private void submitPick(final PickGoodsData details) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (PickGoodsData info : getStateValue().getDetails()) {
            Map<String, Object> pick = new HashMap<>();
            pick.put("spec_id", info.getSpecId());
            pick.put("defect", false);
            pick.put("num", info.getPickNum());
            goods.add(pick);
        }
        LoadingDialog.setLoading(true);
        api.getStockout().submitPickGoods(
                Arrays.asList(getStateValue().getTradeInfo().getStockoutId()), goods)
                .done(v -> onPickSubmitted(details, v));
    }

    /**
     * Status -1 blocks a second confirmation in confirmPickAt and is drawn in black by
     * getStatusColor.
     */
    private void onPickSubmitted(final PickGoodsData details, Void response) {
        LoadingDialog.setLoading(false);
        details.setPickStatus(-1);
        getStateValue().refreshList(details);
        ImageToast.show(ResourceUtils.getString2(R.string.pick_check_submit_success), R.mipmap.icon_check_success);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.pick_check_submit_success));
    }

    /**
     * Records operation code "1334" through DCDBHelper, then replaces the detail list with the
     * trade's lines, which moves scanning to its third stage.
     */
    private void onTradeLoaded(TradeDetailInfo tradeInfo) {
        LoadingDialog.setLoading(false);
        DCDBHelper dcDBHelper = DCDBHelper.getInstants(mFragment.getContext(), Erp3Application.getInstance());
        dcDBHelper.addOp("1334");
        getStateValue().setTradeInfo(tradeInfo);
        getStateValue().setDetails(tradeInfo.getDetails());
    }

    /**
     * Offers typed entry as an alternative to the scanner; the result is handled by onEnsureInput.
     */
    private void showBarcodeInput() {
        new EditDialog()
                .show(false, ResourceUtils.getString2(R.string.pick_check_scan_pick_input),
                        ResourceUtils.getString2(R.string.pick_check_scan_hint),
                        ResourceUtils.getString2(R.string.pick_check_scan_ensure),
                        ResourceUtils.getString2(R.string.pick_check_scan_cancel)).done(this::onEnsureInput);
    }

    /**
     * Only a confirmed, non-empty entry is used, and it goes through onScanBarcode, so typed and
     * scanned codes follow the same stage logic.
     */
    private void onEnsureInput(Bundle data) {
        boolean ensure = data.getBoolean("ensure");
        if (ensure) {
            final String input = data.getString("text");
            if (!TextUtils.isEmpty(input)) {
                onScanBarcode(input);
            }
        }
    }

    /**
     * Item 1 opens goods display settings with image, batch expiry and basic unit shown. Item 4
     * opens the check settings screen for a result, with only the scan-once option shown. Item 2
     * opens manual entry. The method always returns false.
     */
    public boolean onMenuItemSelected(int itemId) {
        switch (itemId) {
            case 1:
                final GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                final Bundle args = new Bundle();
                args.putBoolean("show_image", true);
                args.putBoolean("show_batch_expire", true);
                args.putBoolean("show_basic_unit", true);
                RouteUtils.startFragmentWithArgs(fragment, args);
                break;
            case 4:
                // The result returns under Pref.RESQUEST_FUNCTION_SETTING.
                CheckGoodsSettingActivity_.intent(mFragment)
                        .showPrintInfo(false)
                        .showRegisterWeight(false)
                        .showRegisterPackage(false)
                        .showScanOnce(true)
                        .showBatchCheck(false)
                        .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
                break;
            case 2:
                showBarcodeInput();
                break;
        }
        return false;
    }

    /**
     * Maps pick status to a row color: -2 full gray, -1 black, 1 a separate color resource, and
     * any other value gray.
     */
    public int getStatusColor(PickGoodsData info) {
        switch (info.getPickStatus()) {
            case -2:
                return ResourceUtils.getColor(R.color.full_gray);
            case -1:
                return ResourceUtils.getColor(R.color.black);
            case 1:
                return ResourceUtils.getColor(2131099823);
            default:
                return ResourceUtils.getColor(R.color.gray);
        }
    }
}
