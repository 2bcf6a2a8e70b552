/*
 * Runs a quick goods check, where a scanned code is resolved to stockout orders whose goods are
 * then submitted as fully checked in one request. onScan picks one of three paths from settings:
 * fetch batch check info and submit it at once, look up orders first when logistics numbers may be
 * reused, or load one trade's details and submit them through submitCheck. Before a single-trade
 * submit, a missing table location or package is asked for through refresh signals, and
 * retrySubmit repeats the submit once it is supplied. The state the screen observes lives in
 * lazily created LiveData fields, and requestId gets a fresh UUID after every submit result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class QuickCheckViewModel extends BaseViewModel<QuickCheckViewModel.QuickCheckState> {
    /**
     * When false, every submit result clears the selected package and puts checkMode back to 0.
     * loadSettings reloads it, with a default of true.
     */
    private boolean fixPackage = true;
    /**
     * Sent to submitStockout as the check mode. It starts at 0 and is changed by setCheckMode.
     * submitCheck forces it to -1 when package registration is off, and it is reset to 0 after a
     * submit when fixPackage is false.
     */
    private int checkMode;
    private MutableLiveData<Boolean> sortDescending;

    /**
     * Defaults to true, so refreshPickList sorts by position number from high to low until
     * toggleSort flips it.
     */
    public MutableLiveData<Boolean> getSortDescending() {
        if (sortDescending == null) {
            sortDescending = new MutableLiveData<>();
            sortDescending.setValue(true);
        }
        return sortDescending;
    }

    /**
     * Mutable screen state that is published through setState. scanOnce sends scans to the batch
     * check path in onScan, and tradeDetail is filled in by SetTradeDetailRefresh.
     */
    public static class QuickCheckState {
        public boolean buyerMessageEnabled;
        public boolean remarkEnabled;
        public boolean hintShown = true;
        public TradeDetailInfo tradeDetail;
        public boolean scanOnce;
    }

    /**
     * Running total of goods units checked through the batch path. It starts at 0 and only
     * onSubmitResult changes it.
     */
    public MutableLiveData<Integer> getGoodsCount() {
        if (goodsCount == null) {
            goodsCount = new MutableLiveData<>();
            goodsCount.setValue(0);
        }
        return goodsCount;
    }

    /**
     * Running total of stockout orders checked through the batch path, adjusted only by
     * onSubmitResult.
     */
    public MutableLiveData<Integer> getOrderCount() {
        if (orderCount == null) {
            orderCount = new MutableLiveData<>();
            orderCount.setValue(0);
        }
        return orderCount;
    }

    private MutableLiveData<Integer> orderCount;
    private MutableLiveData<Integer> goodsCount;

    @Override
    protected QuickCheckState initState(Bundle args) {
        QuickCheckState state = new QuickCheckState();
        state.buyerMessageEnabled = mApp.getBoolean("setting_check_goods_buyer_message", false);
        state.remarkEnabled = mApp.getBoolean("setting_check_goods_remark", false);
        requestId = UUID.randomUUID().toString();
        return state;
    }

    /**
     * The flag is changed on the current state object in place, and setState(null) is then called
     * to publish that object.
     */
    public void showHint() {
        getStateValue().hintShown = true;
        setState(null);
    }

    /**
     * Does nothing when no trade details are loaded. Otherwise the direction flips and
     * refreshPickList re-sorts pickGoods, with finished items still kept at the end.
     */
    public void toggleSort() {
        if (pickGoods == null || pickGoods.size() == 0) {
            return;
        }

        getSortDescending().setValue(!getSortDescending().getValue());

        refreshPickList();
    }

    public void hideHint() {
        getStateValue().hintShown = false;
        setState(null);
    }


    /**
     * Rereads the check settings. scanOnce decides in onScan whether scans take the batch path,
     * and fixPackage decides whether a chosen package survives a submit.
     */
    public void loadSettings() {
        getStateValue().buyerMessageEnabled = mApp.getBoolean("setting_check_goods_buyer_message", false);
        getStateValue().remarkEnabled = mApp.getBoolean("setting_check_goods_remark", false);

        getStateValue().scanOnce = Erp3Application.getInstance().getBoolean("setting_check_scan_once", false);

        fixPackage = mApp.getBoolean("setting_check_goods_fix_package", true);

        setState(null);
    }


    public void searchPackage(String keyWord) {
        LoadingDialog.setLoading(true);
        api().goods().getBarcodePackages(keyWord).done(this::onPackageListLoaded);
    }

    public void setCheckMode(int mode) {
        checkMode = mode;
    }


    /**
     * submitCheck sets submitting before its guards, so the flag stays true when it returns early
     * to ask for a table location or package. Calling this afterwards resends the stored trade's
     * stockout ids and picker with printExpress 1.
     */
    public void retrySubmit() {
        if (submitting) {
            submitCheck(getStateValue().tradeDetail.getStockoutIdList(), getStateValue().tradeDetail.getPickerId(), 1);
        }
    }

    @Override
    public void initModelEvent() {
        checkMode = 0;
    }

    private MutableLiveData<List<ErrorMessage>> errorMessages;

    public MutableLiveData<List<ErrorMessage>> getErrorMessages() {
        if (errorMessages == null)
            errorMessages = new MutableLiveData<>();
        return errorMessages;
    }


    private MutableLiveData<List<PickGoodsData>> pickGoodsList;

    public MutableLiveData<List<PickGoodsData>> getGoodsList() {
        return getPickGoodsList();
    }

    /**
     * Returns the same LiveData as getRegisterTable, so the table registration setting drives this
     * visibility flag.
     */
    public MutableLiveData<Boolean> getVisibleFlag() {
        return getRegisterTable();
    }

    public MutableLiveData<List<PickGoodsData>> getPickGoodsList() {
        if (pickGoodsList == null) {
            pickGoodsList = new MutableLiveData<>();
        }
        return pickGoodsList;
    }

    /**
     * Details of the currently loaded trade. refreshPickList sorts and reorders this list in
     * place, and a successful submit marks every item fully picked.
     */
    private List<PickGoodsData> pickGoods;
    /**
     * Stockout of the loaded trade; submitCheck writes it onto every spec row.
     */
    private int stockoutId;
    private String requestId;


    /**
     * While table registration is on and no location has been entered, a scan only asks for the
     * location and is not looked up.
     */
    public void onScan(String show_type) {

        if (getRegisterTable().getValue() && TextUtils.isEmpty(getSearchText().getValue())) {
            getRegisterTableRefresh().refresh();
        } else {
            // scanOnce sends the code to the batch path, which submits without showing details.
            // Otherwise the stockout_reuse_logistics_no setting decides whether orders are looked
            // up before the trade details are loaded.
            if (getStateValue().scanOnce) {
                loadCheckInfo(show_type);
            } else {
                // 是否使用物流单循环使用
                boolean logistics_no = mApp.getBooleanParsed("stockout_reuse_logistics_no", false);
                if (logistics_no) {
                    loadOrderList(show_type);
                } else {
                    loadTradeDetail(show_type);
                }
            }
        }

    }

    /**
     * onLookupResult loads the trade details only when this lookup returns an empty error list.
     */
    private void loadOrderList(String show_type) {
        LoadingDialog.setLoading(true);
        api().stockout().fetchOrderList(show_type, false).done(orderList -> {
            onLookupResult(show_type, orderList);
        });
    }


    private void loadTradeDetail(String show_type) {
        LoadingDialog.setLoading(true);
        api().stockout().getTradeAndDetailForExamine(show_type, false, false).done(this::onTradeDetailLoaded);
    }

    private void loadCheckInfo(String show_type) {
        LoadingDialog.setLoading(true);
        api().stockout().fetchCheckInfo(show_type).done(this::onCheckInfoLoaded);
    }

    private void onCheckInfoLoaded(CheckInfo checkInfo) {
        LoadingDialog.setLoading(false);
        // A null or empty check info is only announced; nothing is submitted.
        if (checkInfo == null || checkInfo.getSpecList() == null || checkInfo.getSpecList().size() == 0) {
            showAndSpeak(mContext.getString(R.string.data_is_empty));
            return;
        }

        // The counters are copied into one-element arrays so the submit callback can adjust them
        // before they are published.
        final List<Map<String, Object>> specList = new ArrayList<>();
        int[] orderCountValue = {getOrderCount().getValue()};
        int[] goodsCountValue = {getGoodsCount().getValue()};
        // Every stockout in the batch is counted before submitting, and onSubmitResult takes
        // failed ones back out. Example: counters at 3 orders and 10 goods, plus a batch of 2
        // stockouts with rows of 4 and 1 units, give 5 and 15 before the result.
        orderCountValue[0] += checkInfo.getStockoutIdList().size();
        for (PickGoodsData goodsData : checkInfo.getSpecList()) {
            Map<String, Object> map = new HashMap<>();
            map.put("stockout_id", goodsData.getStockoutId());
            map.put("spec_id", goodsData.getSpecId());
            map.put("defect", false);
            map.put("num", goodsData.getNum());
            // scan_type 4 is sent for goods flagged isNotNeedExamine, and 1 for all others.
            map.put("scan_type", goodsData.isNotNeedExamine() ? 4 : 1);
            map.put("sn_list", null);
            specList.add(map);
            goodsCountValue[0] += goodsData.getNum();
        }
        // The entered table location is sent only when table registration is on.
        String location = getRegisterTable().getValue() ? getSearchText().getValue() : null;

        LoadingDialog.setLoading(true);
        // The picker is taken from the first spec row, which the emptiness check above guarantees
        // exists.
        api().stockout().submitStockout(checkInfo.getStockoutIdList(), specList, checkInfo.getSpecList().get(0).getPickerId(),
                1, location, checkMode, false, -1.0F, 0, requestId)
                .done(errorMessages -> onSubmitResult(orderCountValue, specList, goodsCountValue, errorMessages));
    }


    private void onTradeDetailLoaded(TradeDetailInfo tradeDetail) {
        LoadingDialog.setLoading(false);
        if (tradeDetail == null || tradeDetail.getDetails() == null || tradeDetail.getDetails().size() == 0) {
            showAndSpeak(mContext.getString(R.string.data_is_empty));
            return;
        }
        setState(new SetTradeDetailRefresh(tradeDetail));
        DCDBHelper.getInstants(mContext, mApp).addOp("516");

        pickGoods = tradeDetail.getDetails();

        getPickGoodsList().setValue(pickGoods);


        stockoutId = tradeDetail.getStockoutId();
        // Each newly loaded trade starts sorted descending, whatever the previous toggle was.
        getSortDescending().setValue(true);
        refreshPickList();
        int consignStatus = tradeDetail.getConsignStatus();
        // When bit 0 of consignStatus is set, the items are only marked fully picked and
        // announced, and nothing is submitted. Example: status 3 gives 3 & 1 = 1, so no submit;
        // status 2 gives 0, so submitCheck runs.
        if ((consignStatus & 1) == 1) {
            StreamSupport.stream(pickGoods).forEach(goods -> {
                goods.setPickNum(goods.getNum());
                goods.setPickStatus(1);
            });
            showAndSpeak(mContext.getString(R.string.order_is_all_pick));
        } else {
            submitCheck(tradeDetail.getStockoutIdList(), tradeDetail.getPickerId(), 1);
        }
    }


    /**
     * Set by submitCheck and cleared by either submit callback. It stays true when submitCheck
     * returns early, and retrySubmit relies on that.
     */
    private boolean submitting;
    private MutableLiveData<List<PackageGoodsInfo>> packageGoodsList;

    /**
     * The guards run in order: a missing table location first, then package registration while
     * checkMode is still 0. Each one signals the screen and returns without submitting.
     */
    private void submitCheck(List<Integer> stockoutIds, int pickerId, int printExpress) {
        submitting = true;
        if (getRegisterTable().getValue() && TextUtils.isEmpty(getSearchText().getValue())) {
            getRegisterTableRefresh().refresh();
            return;
        }

        if (getRegisterPackage().getValue() && checkMode == 0) {
            getPackageRefresh().refresh();
            return;
        }

        // Returns while submitting is still true.
        if (pickGoods == null) return;

        // Every detail is sent with its full num, so the whole trade is checked in one request.
        final List<Map<String, Object>> specList = new ArrayList<>();
        for (PickGoodsData goodsData : pickGoods) {
            Map<String, Object> map = new HashMap<>();
            map.put("stockout_id", stockoutId);
            map.put("spec_id", goodsData.getSpecId());
            map.put("defect", false);
            map.put("num", goodsData.getNum());
            map.put("scan_type", goodsData.isNotNeedExamine() ? 4 : 1);
            map.put("sn_list", null);
            specList.add(map);
        }

        // Without package registration, the mode sent is always -1.
        if (!getRegisterPackage().getValue()) {
            checkMode = -1;
        }

        String location = getRegisterTable().getValue() ? getSearchText().getValue() : null;

        LoadingDialog.setLoading(true);
        api().stockout().submitStockout(stockoutIds, specList, pickerId, printExpress, location, checkMode, false, -1.0F, 0, requestId)
                .done(this::onSubmitFinished);
    }

    private RefreshLiveData packageRefresh;
    private RefreshLiveData registerTableRefresh;
    private MutableLiveData<String> remarkText;
    private MutableLiveData<String> scanText;
    private MutableLiveData<String> searchText;
    private MutableLiveData<Boolean> registerTable;
    private MutableLiveData<Boolean> registerPackage;
    private MutableLiveData<PackageGoodsInfo> selectedPackage;
    private int goodsInfoSize;
    private boolean showImage;

    public boolean loadShowImage() {
        return showImage = mApp.getBoolean("show_image", true);
    }

    /**
     * Reads the goods_info size setting and caches it, with a default of 18.
     */
    public int loadGoodsInfoSize() {
        return goodsInfoSize = mApp.getInt("goods_info", 18);
    }

    public RefreshLiveData getPackageRefresh() {
        if (packageRefresh == null)
            packageRefresh = new RefreshLiveData();
        return packageRefresh;
    }

    public RefreshLiveData getRegisterTableRefresh() {
        if (registerTableRefresh == null)
            registerTableRefresh = new RefreshLiveData();
        return registerTableRefresh;
    }

    public MutableLiveData<String> getRemarkText() {
        if (remarkText == null) {
            remarkText = new MutableLiveData<>();
            remarkText.setValue("");
        }
        return remarkText;
    }

    public MutableLiveData<String> getScanText() {
        if (scanText == null) {
            scanText = new MutableLiveData<>();
            scanText.setValue("");
        }
        return scanText;
    }

    public MutableLiveData<String> getSearchText() {
        if (searchText == null) {
            searchText = new MutableLiveData<>();
            searchText.setValue("");
        }
        return searchText;
    }

    /**
     * Initialised once from setting_check_goods_register_table on first access; onScan and
     * submitCheck both read it.
     */
    public MutableLiveData<Boolean> getRegisterTable() {
        if (registerTable == null) {
            registerTable = new MutableLiveData<>();
            registerTable.setValue(mApp.getBoolean("setting_check_goods_register_table", false));
        }
        return registerTable;
    }

    /**
     * Initialised once from setting_check_goods_register_package; submitCheck uses it to decide
     * between requesting a package and forcing mode -1.
     */
    public MutableLiveData<Boolean> getRegisterPackage() {
        if (registerPackage == null) {
            registerPackage = new MutableLiveData<>();
            registerPackage.setValue(mApp.getBoolean("setting_check_goods_register_package", false));
        }
        return registerPackage;
    }


    public MutableLiveData<List<PackageGoodsInfo>> getPackageGoodsList() {
        if (packageGoodsList == null)
            packageGoodsList = new MutableLiveData<>();
        return packageGoodsList;
    }

    public MutableLiveData<PackageGoodsInfo> getSelectedPackage() {
        if (selectedPackage == null) {
            selectedPackage = new MutableLiveData<>();
        }
        return selectedPackage;
    }

    /**
     * Handles the single-trade submit result. A non-empty error list is published and spoken.
     * Otherwise every item is marked fully picked and the list is republished; pickGoods is
     * non-null here because submitCheck returns before submitting when it is null.
     */
    private void onSubmitFinished(List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);
        requestId = UUID.randomUUID().toString();
        if (!fixPackage) {
            getSelectedPackage().setValue(null);
            checkMode = 0;
        }
        if (errorMessages != null && errorMessages.size() != 0) {
            getErrorMessages().setValue(errorMessages);
            ttsUtil.speak(mContext.getString(R.string.check_failed));
        } else {
            ttsUtil.speak(mContext.getString(R.string.check_successed));
            ImageToast.show(mContext.getString(R.string.check_successed), R.drawable.ic_done_black_24dp);
            StreamSupport.stream(pickGoods).forEach(goods -> {
                goods.setPickNum(goods.getNum());
                goods.setPickStatus(1);
            });
            getPickGoodsList().setValue(pickGoods);
        }

        submitting = false;
    }

    /**
     * Removes failed orders from the batch counters. Each error subtracts one order and the num of
     * every spec row whose stockout_id matches its order id. Example: 5 orders and 15 goods, with
     * one error on a stockout whose rows hold 4 units, give 4 and 11.
     */
    private void onSubmitResult(int[] orderCountValue, List<Map<String, Object>> specList, int[] goodsCountValue, List<ErrorMessage> errorMessages) {
        requestId = UUID.randomUUID().toString();
        if (errorMessages != null && errorMessages.size() != 0) {
            orderCountValue[0] -= errorMessages.size();
            for (ErrorMessage errorMessage : errorMessages) {
                for (Map<String, Object> map : specList) {
                    if (errorMessage.getOrderId() == (int) map.get("stockout_id")) {
                        goodsCountValue[0] -= (int) map.get("num");
                    }
                }
            }
            getErrorMessages().setValue(errorMessages);
            ttsUtil.speak(mContext.getString(R.string.check_failed));
        }
        // The counters are published even when there are no errors, so the increments made before
        // the submit show up.
        getGoodsCount().setValue(goodsCountValue[0]);
        getOrderCount().setValue(orderCountValue[0]);
        LoadingDialog.setLoading(false);
        submitting = false;
        if (!fixPackage) {
            getSelectedPackage().setValue(null);
            checkMode = 0;
        }
    }

    private void showErrorMessageDialog(List<ErrorMessage> errorMessages) {
        new SelectErrorMessageDialog()
                .show(errorMessages)
                .done(this::onErrorMessageSelected);
    }

    /**
     * The chosen entry's result_info is loaded as a trade, and a null bundle does nothing.
     */
    private void onErrorMessageSelected(Bundle bundle) {
        if (bundle != null) {
            String orderNo = bundle.getString("result_info");
            loadTradeDetail(orderNo);
        }
    }

    /**
     * A null list is announced as an invalid order. An empty list means the code is loaded as a
     * trade, and any errors are offered in a selection dialog.
     */
    private void onLookupResult(String code, List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);
        if (errorMessages == null) {
            showAndSpeak(getStringRes(R.string.order_is_not_valid));
        } else if (errorMessages.size() == 0) {
            loadTradeDetail(code);
        } else {
            showErrorMessageDialog(errorMessages);
        }
    }


    /**
     * No package is announced, exactly one is selected directly, and several are published for the
     * user to choose from.
     */
    private void onPackageListLoaded(List<PackageGoodsInfo> packageGoodsList) {
        LoadingDialog.setLoading(false);
        if (packageGoodsList == null
                || packageGoodsList.size() == 0) {
            showAndSpeak(mContext.getString(R.string.package_not_exists));
        } else if (packageGoodsList.size() == 1) {
            getSelectedPackage().setValue(packageGoodsList.get(0));
        } else {
            getPackageGoodsList().setValue(packageGoodsList);
        }
    }

    /**
     * Needs pickGoods to be non-null. Items that need no examination or are picked in full are
     * marked done and moved to the end, and the rest are sorted by position number in the current
     * direction. Example: open A at position 1, open B at 3 and finished C at 2, sorted
     * descending, give B, A, C.
     */
    private void refreshPickList() {
        List<PickGoodsData> finishGoodsList = new ArrayList<>();
        for (PickGoodsData goodsData : pickGoods) {
            if (goodsData.isNotNeedExamine() || goodsData.getPickNum() == goodsData.getNum()) {
                goodsData.setPickNum(goodsData.getNum());
                goodsData.setPickStatus(1);
                finishGoodsList.add(goodsData);
            }
        }

        if (getSortDescending().getValue() == true) {
            Collections.sort(pickGoods, (o1, o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
        } else {
            Collections.sort(pickGoods, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        }

        if (finishGoodsList.size() > 0) {
            for (PickGoodsData goodsData : finishGoodsList) {
                pickGoods.remove(goodsData);
            }
            pickGoods.addAll(finishGoodsList);
        }
        getPickGoodsList().setValue(pickGoods);
    }
}
