/*
 * Drives the final confirmation step of making an order. It summarizes the goods in the passed
 * trade info, lets the user pick a payment account and a settle term, and can print a cash receipt
 * on a Bluetooth printer. On confirmation, submitGoods turns the goods into detail DTOs and, by
 * mSaleType, sends them through createOfflineTrade, createOnlineTrade or createTrade with a
 * per-page request id. Each result handler shows an error dialog or, on success, prints if asked
 * and routes to MakeOrderSelectTypeFragment_. Ticking the print checkbox creates the
 * BluetoothManager, whose callback supplies the printer that MakeOrderPrinter is prepared with,
 * together with the template fetched at that moment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.pack.Account;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Also acts as the Bluetooth callback target, so printer connection events arrive in onCallback
 * below.
 */
@EFragment(R.layout.fragment_make_sure_order)
public class MakeOrderSubmitFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {
    @App
    Erp3Application mApp;

    @ViewById
    TextView tvTypeNum, tvGoodsNum,
            tvAccountPrice,
            tvAccountInfo,
            tvChoosePrinter,
            tvSettleMethod,
            tvGetGoodsType;

    @ViewById
    CheckBox cbPrintCash;

    @ViewById
    LinearLayout llLogisticsInfo, llPrinterChoose;

    @ViewById
    View vLine;

    /**
     * Handed on unchanged to MakeOrderPrinter.prepare for the receipt; nothing else here reads it.
     */
    @FragmentArg
    CustomerDto mCustomer;
    @FragmentArg
    TradeInfoVo mTradeInfo;
    /**
     * Picks the submit path in submitGoods: 0, 1 and 2 each have their own API call and op code,
     * and any other value submits nothing.
     */
    @FragmentArg
    int mSaleType;

    private List<MakeOrderGoodsInfo> mGoodsList;

    private List<Account> mAccountList;

    /**
     * Zero means no account chosen yet, which submitInfo rejects; it is seeded from the app config
     * and replaced by setAccountInfo.
     */
    int mAccountId;

    MakeOrderPrinter printCashUtil;

    /**
     * Settle term code to label, filled by setSettleInfo; the key is what ends up as the trade's
     * delivery term.
     */
    Map<Integer, String> settleMap;
    /**
     * Sent with every create call, so a second submit from this page reuses the same id until
     * refreshRequestId or onCreateOrderFailed replaces it.
     */
    private String requestId;
    private PrintTemplateBody printTemplateBody;

    /**
     * Dialog size for the pickers, taken as 80% of the display width and 60% of its height in
     * onInitUI.
     */
    int mScreenWidth;
    int mScreenHeight;

    private PreferenceStore mKVCache;

    /**
     * Fetched from the BluetoothManager on each callback; submitInfo uses it to tell whether a
     * printer is connected.
     */
    private PrintPP_CPCL printPPCpcl;

    private PermissionBg permissionBg;

    BluetoothManager bluetoothManager;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.make_order_make_sure));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The int cast truncates: a 1080 by 2340 display gives 864 by 1404.
        mScreenWidth = (int) (dm.widthPixels * 0.8);
        mScreenHeight = (int) (dm.heightPixels * 0.6);
        mGoodsList = mTradeInfo.getGoodsList();
        tvTypeNum.setText(String.valueOf(getTypeNum()));
        int goodsNum = 0;
        for (MakeOrderGoodsInfo g : mGoodsList) {
            // Adds each line's sale count, so two lines of 3 and 2 show 5, while the type count
            // above counts distinct specs.
            goodsNum += g.getSaleNum();
        }
        tvGoodsNum.setText(String.valueOf(goodsNum));
        // The shown total is receivable plus post amount, for example 100.00 plus 8.0 displays
        // ￥108.00, the same sum later sent as the directly paid amount.
        tvAccountPrice.setText("￥" + mTradeInfo.getReceivable().add(BigDecimal.valueOf(mTradeInfo.getPostAmount())));
        // The last chosen account id and name are restored from the app config, where
        // setAccountInfo stores them.
        mAccountId = mApp.getInt("make_order_account_type_id", 0);
        tvAccountInfo.setText(mApp.getStringCached("make_order_account_type_name", getString(R.string.shop_cloth_def)));
        requestId = UUID.randomUUID().toString();
        mKVCache = PreferenceStore.init(mApp);
        printCashUtil = new MakeOrderPrinter();
        // Restores the print checkbox state; the layout rows are set by hand because this runs
        // before any check change is handled.
        cbPrintCash.setChecked(mKVCache.getBoolean("make_order_print_cash_check"));
        llPrinterChoose.setVisibility(cbPrintCash.isChecked() ? View.VISIBLE : View.GONE);
        vLine.setVisibility(cbPrintCash.isChecked() ? View.VISIBLE : View.GONE);
        setSettleInfo();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; leaving only happens in onBackConfirmed once the
        // user agrees.
        alert(getString(R.string.back_sure), true, this::onBackConfirmed);
        return true;
    }

    private void onBackConfirmed(Boolean isConfirmed) {
        if (isConfirmed) {
            if (bluetoothManager != null) {
                bluetoothManager.close();
            }
            // Clears the chosen settle term on the trade info, so the term has to be picked again
            // next time this step is shown.
            mTradeInfo.setDeliveryTerm(0);
            FragmentContainerActivity fca = getContainer();
            if (fca != null) {
                fca.goBack();
            }
        }
    }

    @Click(R.id.btn_sure)
    public void submitInfo() {
        // Checks run in a fixed order and the first failure stops the submit: account, settle
        // term, credit for customer id 0, then printer connection.
        if (mAccountId == 0) {// 检测账户是否选择
            showAndSpeak(getString(R.string.please_select_wallet));
            return;
        }

        if (mTradeInfo.getDeliveryTerm() == 0) {
            showAndSpeak("请选择余款处理方式");
            return;
        }

        // Term 4 is refused when the customer id is 0, and the term is reset to 0 so the user must
        // pick again.
        if (mTradeInfo.getDeliveryTerm() == 4 && mTradeInfo.getCustomerId() == 0) {
            showAndSpeak("散客不支持挂账");
            mTradeInfo.setDeliveryTerm(0);
            return;
        }

        if (cbPrintCash.isChecked() && (printPPCpcl == null || !printPPCpcl.isConnected())) {
            showAndSpeak("请先连接打印机");
            // Starts the permission and device search flow instead of submitting; the user has to
            // press submit again once connected.
            getPrinter();
            return;
        }

        alert(getString(R.string.title_confirm_add_sale), true, this::onSubmitConfirmed);
    }

    private void onSubmitConfirmed(Boolean isConfirm) {
        if (isConfirm) {
            submitGoods();
        }
    }

    // 获取商品所有种类
    private int getTypeNum() {
        // Counts distinct spec ids, for example lines with specs 5, 5 and 7 give 2.
        Set<Integer> specIds = new HashSet<>();
        StreamSupport.stream(mGoodsList).forEach(o -> {
            if (!specIds.contains(o.getSpecId())) {
                specIds.add(o.getSpecId());
            }
        });
        return specIds.size();
    }

    private void submitGoods() {
        TradeInfoDto trade = new TradeInfoDto();
        trade.setShopId(mTradeInfo.getShopId());
        trade.setRemark(mTradeInfo.getRemark() == null ? "" : mTradeInfo.getRemark());
        trade.setWarehouseId(mTradeInfo.getWarehouseId());
        trade.setReceivable(mTradeInfo.getReceivable());
        trade.setGoodsAmount(mTradeInfo.getGoodsAmount());
        trade.setAccountId(mAccountId);
        trade.setDeliveryTerm(mTradeInfo.getDeliveryTerm());
        trade.setCustomerId(mTradeInfo.getCustomerId());
        trade.setPostAmount(mTradeInfo.getPostAmount());
        // Term 4 records nothing as paid directly; every other term records the full receivable
        // plus post amount.
        trade.setDirectPaid(mTradeInfo.getDeliveryTerm() == 4 ? BigDecimal.ZERO : mTradeInfo.getReceivable().add(BigDecimal.valueOf(mTradeInfo.getPostAmount())));

        List<DetailInfoDto> detailInfoDtos = new ArrayList<>();
        List<Map<String, Integer>> lastRefuelList = new ArrayList<>();
        for (MakeOrderGoodsInfo info : mGoodsList) {
            DetailInfoDto dto = new DetailInfoDto();
            dto.setGiftType(info.getGiftType());
            dto.setNum(info.getSaleNum());
            dto.setSpecId(info.getSpecId());
            dto.setGoodsName(info.getGoodsName());
            dto.setSpecName(info.getSpecName());
            dto.setPrice(info.getRetailPrice());
            // Share amount is show price times quantity, for example 12 times 3 gives 36.
            dto.setShareAmount(BigDecimal.valueOf(info.getShowPrice()).multiply(BigDecimal.valueOf(info.getSaleNum())));
            dto.setRemark("");
            dto.setSpecNo(info.getSpecNo());
            detailInfoDtos.add(dto);

            // Each goods line also yields a position and spec pair, sent alongside the details for
            // the first two sale types.
            Map<String, Integer> params = new HashMap<>();
            params.put("position_id", info.getPositionId());
            params.put("spec_id", info.getSpecId());
            lastRefuelList.add(params);
        }
        // Only the first goods line is checked: if its position id is 0, no position list is sent
        // at all. An empty goods list has no first line to read.
        boolean hasAllPositive = lastRefuelList.get(0).get("position_id") == 0;
        if (hasAllPositive) {
            lastRefuelList = null;
        }

        // Each sale type logs its own op code before calling its API; type 2 sends no position
        // list.
        switch (mSaleType) {
            case 0:
                DCDBHelper.getInstants(getContext(), mApp).addOp("677");
                submitOffLineOrder(trade, detailInfoDtos, lastRefuelList);
                break;

            case 1:
                DCDBHelper.getInstants(getContext(), mApp).addOp("679");
                submitOnlineOrder(trade, detailInfoDtos, lastRefuelList);
                break;

            case 2:
                DCDBHelper.getInstants(getContext(), mApp).addOp("680");
                createOrderLikePc(trade, detailInfoDtos);
                break;
        }
    }

    private void submitOffLineOrder(TradeInfoDto trade,
                                    List<DetailInfoDto> detailInfoDtos, List<Map<String, Integer>> lastRefuelList) {
        LoadingDialog.setLoading(true);
        // Only a done handler is attached here, so a failed request gets no reply from this page.
        api().sales().createOfflineTrade(trade, detailInfoDtos, lastRefuelList, requestId).done(this::onOffLineOrderResult);
    }

    @SuppressWarnings("unchecked")
    private void onOffLineOrderResult(Map map) {
        LoadingDialog.setLoading(false);
        String tradeNo = (String) map.get("tradeNo");
        // Success means the error list is null or empty; any entry opens the error dialog instead.
        List<HashMap<String, String>> errorList = (List<HashMap<String, String>>) map.get("errorList");
        if (errorList == null || errorList.size() == 0) {
            showAndSpeak(getString(R.string.success_submit_trade));
            if (cbPrintCash.isChecked()) {
                // When print reports false the method still returns, so the page stays open and
                // the user is not routed away.
                boolean connected = printCashUtil.print(tradeNo);
                if (connected) {
                    // The one-second delay gives the print job time before the Bluetooth
                    // connection is closed and the page leaves.
                    new Handler().postDelayed(() -> closePrinterAndReturnAfterPrint(), 1000);
                }
                return;
            }
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute(MakeOrderSelectTypeFragment_.class.getSimpleName(), 0);
            }
        } else {
            ShowErrorDialog errorDialog = new ShowErrorDialog(getContext(), (List) errorList);
            errorDialog.setCanceledOnTouchOutside(false);
            // Dismissing the dialog issues a new request id, so the next submit is sent as a new
            // request.
            errorDialog.setDismissListener(() -> refreshRequestId());
            errorDialog.show();
        }
    }

    /**
     * Shares the close-and-leave path used after the other two success prints.
     */
    private void closePrinterAndReturnAfterPrint() {
        closePrinterAndReturnAfterError();
    }

    public void submitOnlineOrder(TradeInfoDto trade,
                                  List<DetailInfoDto> detailInfoDtos,
                                  List<Map<String, Integer>> lastRefuelList) {

        // The receiver and logistics fields are copied only for the online and createTrade paths;
        // the offline trade is sent without them.
        trade.setReceiverAddress(mTradeInfo.getReceiverAddress());
        trade.setReceiverProvince(mTradeInfo.getReceiverProvince());
        trade.setReceiverCity(mTradeInfo.getReceiverCity());
        trade.setLogisticsId(mTradeInfo.getLogisticsId());
        trade.setReceiverDistrict(mTradeInfo.getReceiverDistrict());
        trade.setReceiverName(mTradeInfo.getReceiverName());
        trade.setReceiverMobile(mTradeInfo.getReceiverMobile());

        LoadingDialog.setLoading(true);
        api().sales().createOnlineTrade(trade, detailInfoDtos, lastRefuelList, requestId).done(this::onOnlineOrderResult)
                .fail(this::onOnlineOrderFailed);
    }

    /**
     * A failed request routes straight back to the type selection page.
     */
    private void onOnlineOrderFailed(RequestError e) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute(MakeOrderSelectTypeFragment_.class.getSimpleName(), 0);
        }
    }

    @SuppressWarnings("unchecked")
    private void onOnlineOrderResult(Map map) {
        LoadingDialog.setLoading(false);
        String tradeNo = (String) map.get("tradeNo");
        // Unlike the other two paths, errors come as a map from a message to its list of entries.
        Map<String, List> errorObject = (Map<String, List>) map.get("errorList");
        List<HashMap<String, String>> errorList = new ArrayList<>();
        String errorMessage = "";
        if (errorObject == null) {
            showAndSpeak(getString(R.string.add_success));
            if (cbPrintCash.isChecked()) {
                boolean connected = printCashUtil.print(tradeNo);
                if (connected) {
                    new Handler().postDelayed(() -> closePrinterAndReturnAfterError(), 1000);
                }
                return;
            }
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute(MakeOrderSelectTypeFragment_.class.getSimpleName(), 0);
            }
        } else {
            // Only the last entry visited survives the loop, so with several keys only one message
            // and its list reach the dialog.
            for (String key : errorObject.keySet()) {
                errorList = errorObject.get(key);
                errorMessage = key;
            }
            ShowErrorDialog errorDialog = new ShowErrorDialog(getContext(), (List) errorList, errorMessage);
            errorDialog.setCanceledOnTouchOutside(false);
            // Dismissing leads back to the type selection page rather than letting the user retry
            // here with a new id.
            errorDialog.setDismissListener(() -> returnToSelectType());
            errorDialog.show();
        }
    }

    private void closePrinterAndReturnAfterError() {
        closePrinterAndReturn();
    }

    /**
     * Closes the Bluetooth connection before routing away; it expects the manager that ticking the
     * print checkbox created.
     */
    private void closePrinterAndReturn() {
        bluetoothManager.close();
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute(MakeOrderSelectTypeFragment_.class.getSimpleName(), 0);
        }
    }

    private void returnToSelectType() {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute(MakeOrderSelectTypeFragment_.class.getSimpleName(), 0);
        }
    }

    /**
     * Gives the next submit a fresh id after an error dialog closes.
     */
    private void refreshRequestId() {
        requestId = UUID.randomUUID().toString();
    }

    public void createOrderLikePc(TradeInfoDto trade, List<DetailInfoDto> detailInfoDtos) {
        trade.setReceiverAddress(mTradeInfo.getReceiverAddress());
        trade.setReceiverProvince(mTradeInfo.getReceiverProvince());
        trade.setReceiverCity(mTradeInfo.getReceiverCity());
        trade.setLogisticsId(mTradeInfo.getLogisticsId());
        trade.setReceiverDistrict(mTradeInfo.getReceiverDistrict());
        trade.setReceiverName(mTradeInfo.getReceiverName());
        trade.setReceiverMobile(mTradeInfo.getReceiverMobile());

        LoadingDialog.setLoading(true);
        api().sales().createTrade(trade, detailInfoDtos, requestId)
                .done(this::onCreateOrderResult)
                .fail(this::onCreateOrderFailed);
    }

    /**
     * Only the request id is replaced; the page stays so the user can retry.
     */
    private void onCreateOrderFailed(RequestError e) {
        requestId = UUID.randomUUID().toString();
    }

    @SuppressWarnings("unchecked")
    private void onCreateOrderResult(Map map) {
        LoadingDialog.setLoading(false);
        String tradeNo = (String) map.get("tradeNo");
        List<HashMap<String, String>> errorList = (List<HashMap<String, String>>) map.get("errorList");
        // One entry whose error is empty counts as success. An empty list or a missing error key
        // shows the dialog, since String.valueOf(null) is the non-empty "null".
        if (errorList != null && (errorList.size() != 1 || !String.valueOf(errorList.get(0).get("error")).isEmpty())) {
            ShowErrorDialog errorDialog = new ShowErrorDialog(getContext(), (List) errorList, "");
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setDismissListener(() -> refreshRequestId());
            errorDialog.show();
        } else {
            showAndSpeak(getString(R.string.add_success));
            if (cbPrintCash.isChecked()) {
                boolean connected = printCashUtil.print(tradeNo);
                if (connected) {
                    new Handler().postDelayed(() -> closePrinterAndReturn(), 1000);
                }
                return;
            }
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute(MakeOrderSelectTypeFragment_.class.getSimpleName(), 0);
            }
        }
    }

    @Click(R.id.rl_wallet)
    public void getAccountInfo() {
        LoadingDialog.setLoading(true);
        // Accounts are fetched from the server on each tap rather than kept from the last load.
        api().base().listAccounts().done(this::onAccountListLoaded);
    }

    private void onAccountListLoaded(List<Account> accounts) {
        LoadingDialog.setLoading(false);
        // A null or empty account list opens no picker.
        if (accounts != null && accounts.size() != 0) {
            this.mAccountList = accounts;
            List<String> list = new ArrayList<>();
            for (Account account : mAccountList) {
                list.add(account.getName());
            }
            // The picker shows names only; setAccountInfo maps the chosen name back to an account.
            MakeOrderSelectTypeDialog dialog = new MakeOrderSelectTypeDialog(getContext(), list, mScreenWidth, mScreenHeight);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(this::setAccountInfo);
            dialog.show();
        }
    }

    /**
     * The name is shown and stored even when no account matches; with duplicate names the first
     * match supplies the id.
     */
    private void setAccountInfo(String name) {
        tvAccountInfo.setText(name);
        mApp.putConfig("make_order_account_type_name", name);
        for (Account account : mAccountList) {
            if (name.equals(account.getName())) {
                mAccountId = account.getRecId();
                mApp.putConfig("make_order_account_type_id", mAccountId);
                break;
            }
        }
    }

    @CheckedChange(R.id.cbPrintCash)
    public void onCheckChange() {
        // The checkbox state is persisted so onInitUI can restore it on the next visit.
        mKVCache.put("make_order_print_cash_check", cbPrintCash.isChecked());
        llPrinterChoose.setVisibility(cbPrintCash.isChecked() ? View.VISIBLE : View.GONE);
        vLine.setVisibility(cbPrintCash.isChecked() ? View.VISIBLE : View.GONE);
        if (cbPrintCash.isChecked()) {
            // Ticking builds a new Bluetooth manager and reloads the template; unticking closes
            // any existing connection.
            getprinterInfo();
        } else {
            if (bluetoothManager != null) {
                bluetoothManager.close();
            }
        }
    }

    @Click(R.id.llPrinterChoose)
    public void getPrinter() {
        // With permissions already granted the device search opens at once; otherwise an
        // explanation banner is shown while the system request runs.
        if (PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            // Same reliance on bluetoothManager as closePrinterAndReturn. When the permission call
            // returns false, the banner explains the request, and onRequestPermissionsResult hides
            // it. The device list is the dialog, which hands the chosen device to this manager
            // (the list page's result would go to the route below, as this page is no route).
            bluetoothManager.showSearchByDialog(getContext());
        } else {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许蓝桥助手使用”蓝牙“和”定位“权限", "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    private void getprinterInfo() {
        // A new manager per tick; a saved printer value, if any, is bound right away so a
        // reconnect needs no search.
        bluetoothManager = new BluetoothManager(this);
        String deviceAddress = mKVCache.getString("make_order_printer_addr");
        if (!TextUtils.isEmpty(deviceAddress)) {
            bluetoothManager.bindDevice(deviceAddress);
        }
        getPrintTemplate();
    }

    private void getPrintTemplate() {
        // Fetches the default template for cash sales; only a done handler is attached.
        api().base().getDefaultPrintTemplate("cashsales").done(this::onPrintTemplateLoaded);
    }

    private void onPrintTemplateLoaded(PrintTemplate template) {
        if (template == null) {
            showAndSpeak("模板未设置");
            return;
        }
        printTemplateBody = template.getJson();
        // A template with no nodes is treated like a missing one and the body is set to null.
        if (printTemplateBody.getNodes().size() == 0) {
            printTemplateBody = null;
            showAndSpeak("模板为空");
        }
        // A printer that connected before the template came is prepared again, now with it.
        if (printPPCpcl != null) {
            printCashUtil.prepare(mApp, printPPCpcl, printTemplateBody, mTradeInfo, mSaleType, mCustomer);
        }
    }

    @Override
    public void onCallback(int type, String printerName) {
        // Callbacks are ignored while the printer label view is not bound.
        if (tvChoosePrinter == null) {
            return;
        }
        if (TextUtils.isEmpty(printerName)) {
            printerName = getString(R.string.shop_cloth_def);
        }
        tvChoosePrinter.setText(printerName);
        // Read on every callback, so a later disconnect event also refreshes the printer that
        // submitInfo checks.
        printPPCpcl = bluetoothManager.getPrinter();
        // Only callback type 11 saves the printer and prepares the receipt; other types just
        // update the label and printer field.
        if (type == 11) {
            // The value saved is the callback's printer name, or the default label when it was
            // empty; getprinterInfo later passes it to bindDevice.
            mKVCache.put("make_order_printer_addr", printerName);
            // printTemplateBody is null here if the template is missing or empty, or not yet
            // loaded; onPrintTemplateLoaded then prepares the receipt again with it.
            printCashUtil.prepare(mApp, printPPCpcl, printTemplateBody, mTradeInfo, mSaleType, mCustomer);
        }
    }

    private void setSettleInfo() {
        // Only terms 1 and 4 can be chosen, so the delivery term is 0, 1 or 4.
        settleMap = new HashMap<>();
        settleMap.put(1, "款到发货");
        settleMap.put(4, "挂账");
    }

    @Click(R.id.ll_getgoods_type)
    public void getSettleMethod() {
        List<String> settleList = new ArrayList<>();
        // The picker lists the labels in the map's iteration order.
        for (Map.Entry<Integer, String> entry : settleMap.entrySet()) {
            settleList.add(entry.getValue());
        }
        MakeOrderSelectTypeDialog dialog = new MakeOrderSelectTypeDialog(getContext(), settleList, mScreenWidth, mScreenHeight);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(this::setSettleMethod);
        dialog.show();
    }

    /**
     * The chosen label is matched back to its term code; a label not in the map changes nothing.
     */
    private void setSettleMethod(String name) {
        for (Map.Entry<Integer, String> entry : settleMap.entrySet()) {
            if (name.equals(entry.getValue())) {
                mTradeInfo.setDeliveryTerm(entry.getKey());
                tvSettleMethod.setText(entry.getValue());
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hides the explanation banner that getPrinter showed while the request was pending.
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permanent denial leads to the settings dialog, any other denial to the rationale
        // dialog, and a grant opens the device search.
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            bluetoothManager.showSearchByDialog(getContext());
        }
    }
}
