/*
 * Runs a quantity check for outbound orders. A scanned code becomes a trade, either directly or
 * through a logistics-number lookup and a choice dialog. The trade's lines are stored, sorted and
 * summed into a required total, and the quantity the user types must match that total before the
 * lines are submitted for examination. onTradeLoaded fills the shared fields (stockoutId,
 * stockoutIdList, pickerId, pickDetails, checkedCount), and onConfirm, submitCheck and onPickGoods
 * read them; resetState zeroes most of them after each submit, pick or full-pick notice. Settings
 * decide whether a table number, package and packager must be given, and the same checks guard
 * scan, confirm and submit. The UI is driven through lazily created LiveData holders, one-shot
 * RefreshLiveData events and a CheckState object that is changed in place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class QuantityCheckViewModel extends BaseViewModel<QuantityCheckViewModel.CheckState> {

    /**
     * Mutable screen state held by reference: methods change its fields in place and then call
     * setState, while ClearTradeRefresh drops only tradeInfo.
     */
    public static class CheckState {
        public TradeDetailInfo tradeInfo;
        public boolean dialogVisible = true;
        public boolean showCsRemark;
        public boolean showBuyerMessage;
        public boolean detailExpanded;
    }

    /**
     * Lines of the loaded trade. This is the same list object that trade.getDetails() returned, so
     * sorting it reorders the trade's details too. It is null until the first trade loads.
     */
    private List<PickGoodsData> pickDetails;
    private int stockoutId;
    /**
     * Starts empty but is replaced by the trade's own list in onTradeLoaded, so the later clear()
     * calls empty that list.
     */
    private List<Integer> stockoutIdList = new ArrayList<>();
    private boolean registerMode;
    private int packageId;
    /**
     * Sent with every examineGoods call and replaced only when a reply arrives, so a repeated
     * submit before the reply carries the same id.
     */
    private String requestUuid;
    /**
     * Index into employeeList read by submitCheck; it must stay within that list's bounds while
     * packer registration is on.
     */
    private int selectedEmployeeIndex = 0;
    /**
     * Required total for the current trade; the typed quantity must equal it before submitCheck
     * runs from onConfirm.
     */
    private int checkedCount;
    private int pickerId;
    /**
     * Status bits of the loaded trade; only the lowest bit is tested, in onTradeLoaded.
     */
    private int consignStatus;
    private boolean showImage;
    private int goodsInfoSize;

    private MutableLiveData<List<ErrorMessage>> deliverySelectObserver;
    private MutableLiveData<List<PickGoodsData>> pickDetailObserver;
    private MutableLiveData<List<PackageGoodsInfo>> packageGoodsListLiveData;
    private MutableLiveData<List<EmployeeDTO>> packagersLiveData;
    private MutableLiveData<PackageGoodsInfo> packageGoodsLiveData;
    private MutableLiveData<String> infoTextLiveData;
    private MutableLiveData<String> quantityLiveData;
    private MutableLiveData<String> remarkLiveData;
    private MutableLiveData<Integer> packagerPositionLiveData;
    private MutableLiveData<String> checkedCountLiveData;
    private MutableLiveData<String> packageCodeLiveData;
    private MutableLiveData<String> tableLiveData;
    private MutableLiveData<Boolean> sortDescendingLiveData;
    private RefreshLiveData quantityMismatchEvent;
    /**
     * Packagers fetched by loadPackagers, searched by employee id both for the logged-in user and
     * for a trade's named packager.
     */
    private final List<EmployeeDTO> employeeList = new ArrayList<>();

    private MutableLiveData<Boolean> registerTabChanged;
    private MutableLiveData<Boolean> registerPackageChanged;
    private MutableLiveData<Boolean> registerPackerChanged;
    private RefreshLiveData confirmEvent;
    private RefreshLiveData inputEmptyEvent;
    private RefreshLiveData clearEvent;
    private RefreshLiveData showDetailEvent;
    private RefreshLiveData showTabError;
    private RefreshLiveData showPackageError;

    public int getSelectedEmployeeIndex() {
        return selectedEmployeeIndex;
    }

    public void setSelectedEmployeeIndex(int selectedEmployeeIndex) {
        this.selectedEmployeeIndex = selectedEmployeeIndex;
    }

    public void setRegisterMode(boolean registerMode) {
        this.registerMode = registerMode;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    protected CheckState initState(Bundle initBundle) {
        CheckState state = new CheckState();
        // These settings are read once here; reloadSettings reads them again into the existing
        // state.
        state.showBuyerMessage = mApp.getBoolean("setting_check_goods_buyer_message", false);
        state.showCsRemark = mApp.getBoolean("setting_check_goods_remark", false);
        return state;
    }

    @Override
    public void initModelEvent() {
        mApp.prepare();

        // The first request id; onSubmitResult replaces it after every reply, and submitCheck
        // reads it, so this must run before any submit.
        requestUuid = UUID.randomUUID().toString();

        // 查询打包员
        loadPackagers();
    }

    public void showDialog() {
        getStateValue().dialogVisible = true;
        setState(null);
    }

    public void hideDialog() {
        getStateValue().dialogVisible = false;
        setState(null);
    }

    /**
     * Each accessor like this creates its holder on first call, so the fields stay null until
     * then; other code should go through the accessors, not the fields.
     */
    public MutableLiveData<List<PickGoodsData>> pickGoodsList() {
        if (pickDetailObserver == null) {
            pickDetailObserver = new MutableLiveData<>();
        }
        return pickDetailObserver;
    }

    public RefreshLiveData clearEvent() {
        if (clearEvent == null) {
            clearEvent = new RefreshLiveData();
        }
        return clearEvent;
    }

    public RefreshLiveData showDetailEvent() {
        if (showDetailEvent == null) {
            showDetailEvent = new RefreshLiveData();
        }
        return showDetailEvent;
    }

    /**
     * Drops tradeInfo and zeroes the ids and count, but leaves pickDetails, stockoutIdList,
     * packageId and consignStatus as they are. Callers that need stockoutIdList emptied clear it
     * before calling this.
     */
    public void resetState() {
        setState(ClearTradeRefresh.INSTANCE);
        stockoutId = 0;
        pickerId = 0;
        checkedCount = 0;
        registerMode = false;

        clearEvent().refresh();
    }

    public MutableLiveData<List<ErrorMessage>> errorMessages() {
        if (deliverySelectObserver == null) {
            deliverySelectObserver = new MutableLiveData<>();
        }
        return deliverySelectObserver;
    }

    public void reloadSettings() {
        getStateValue().showBuyerMessage = mApp.getBoolean("setting_check_goods_buyer_message", false);
        getStateValue().showCsRemark = mApp.getBoolean("setting_check_goods_remark", false);
        setState(null);
    }


    /**
     * The three register flags take their setting only when first created, and reloadSettings does
     * not refresh them. Seeding a value here keeps the Boolean unboxing in onScan, onConfirm and
     * submitCheck from meeting null.
     */
    public MutableLiveData<Boolean> registerTableChanged() {
        if (registerTabChanged == null) {
            registerTabChanged = new MutableLiveData<Boolean>();
            registerTabChanged.setValue(mApp.getBoolean("setting_check_goods_register_table", false));
        }
        return registerTabChanged;
    }

    public MutableLiveData<Boolean> registerPackageChanged() {
        if (registerPackageChanged == null) {
            registerPackageChanged = new MutableLiveData<Boolean>();
            registerPackageChanged.setValue(mApp.getBoolean("setting_check_goods_register_package", false));
        }
        return registerPackageChanged;
    }

    public MutableLiveData<Boolean> registerPackerChanged() {
        if (registerPackerChanged == null) {
            registerPackerChanged = new MutableLiveData<Boolean>();
            registerPackerChanged.setValue(mApp.getBoolean("setting_register_packer", false));
        }
        return registerPackerChanged;
    }

    /**
     * Refuses the scan while a required table number or package code is blank. It then picks the
     * lookup path: with logistics-number reuse on, the code is first checked as a tracking number;
     * otherwise it goes straight to loadTrade.
     */
    public void onScan(String code) {
        if (registerTableChanged().getValue() && TextUtils.isEmpty(tableNo().getValue())) {
            showTabError().refresh();
            return;
        }

        if (registerPackageChanged().getValue() && TextUtils.isEmpty(packageNo().getValue())) {
            showPackageError().refresh();
            return;
        }

        // check logistics
        if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            // find trades
            loadByLogistics(code);
        } else {
            loadTrade(code);
        }
    }

    /**
     * Posts every line of pickDetails with its current pick count for the single stockoutId. A
     * trade must already be loaded, since pickDetails is iterated directly. The argument line is
     * only touched after success, in onPickSuccess.
     */
    public void onPickGoods(PickGoodsData pickGoodsData) {
        //全部拣货
        List<Object> params = new ArrayList<Object>();
        for (PickGoodsData pickGoods : pickDetails) {
            HashMap<String, Object> goods = new HashMap<String, Object>();
            goods.put("spec_id", pickGoods.getSpecId());
            goods.put("defect", false);
            goods.put("num", pickGoods.getPickNum());
            params.add(goods);
        }
        LoadingDialog.setLoading(true);
        api().stockout()
                .pickGoods(Arrays.asList(stockoutId), params)
                .done(v -> onPickSuccess(pickGoodsData, v));
    }

    private void onPickSuccess(PickGoodsData pickGoodsData, Void aVoid) {
        LoadingDialog.setLoading(false);
        // Status -1 is set only here, distinct from the 1 that sortPickDetails assigns.
        pickGoodsData.setPickStatus(-1);
        ImageToast.show(mContext.getString(R.string.pick_success), R.mipmap.success_circle);
        ttsUtil.speak(mContext.getString(R.string.pick_success));
        stockoutIdList.clear();
        resetState();
    }

    public boolean loadShowImage() {
        showImage = mApp.getBoolean("show_image", true);
        return showImage;
    }

    /**
     * Three outcomes: no match speaks a not-found message, exactly one package goes to
     * packageGoods, and two or more go to packageGoodsList.
     */
    public void loadGoodsByCode(String positionCode) {
        LoadingDialog.setLoading(true);
        api().goods()
                .getBarcodePackages(positionCode)
                .done(list -> {
                    LoadingDialog.setLoading(false);
                    if (list == null || list.size() == 0) {
                        showAndSpeak(mContext.getString(R.string.check_null));
                    } else {
                        if (list.size() != 1) {
                            packageGoodsList().setValue(list);
                        } else if (list.size() == 1) {
                            packageGoods().setValue(list.get(0));
                        }
                    }
                });
    }

    public int loadGoodsInfoSize() {
        goodsInfoSize = mApp.getInt("goods_info", 18);
        return goodsInfoSize;
    }

    /**
     * Pushes the current checkedCount into the LiveData on every call. The shown value therefore
     * updates only when this accessor or getSummaryText runs again, because the count field is
     * changed without touching the LiveData.
     */
    public MutableLiveData<String> checkedCount() {
        if (checkedCountLiveData == null) {
            checkedCountLiveData = new MutableLiveData<>();
        }
        checkedCountLiveData.setValue(String.valueOf(checkedCount));
        return checkedCountLiveData;
    }

    public MutableLiveData<List<PackageGoodsInfo>> packageGoodsList() {
        if (packageGoodsListLiveData == null) {
            packageGoodsListLiveData = new MutableLiveData<>();
        }
        return packageGoodsListLiveData;
    }

    public MutableLiveData<PackageGoodsInfo> packageGoods() {
        if (packageGoodsLiveData == null) {
            packageGoodsLiveData = new MutableLiveData<>();
        }
        return packageGoodsLiveData;
    }

    /**
     * Skips the request once more than one employee is loaded; with zero or one it clears the list
     * and fetches again. On a non-empty reply it preselects the entry whose id equals the
     * logged-in uid, and otherwise keeps the previous index. An empty or null reply only speaks an
     * error and leaves the list empty.
     */
    public void loadPackagers() {
        if (employeeList.size() > 1) {
            return;
        }
        employeeList.clear();
        api().base()
                .getEmployeesByRole("packager")
                .done(employees -> {
                    if (employees != null && employees.size() != 0) {
                        employeeList.addAll(employees);
                        EmployeeDTO selected = StreamSupport.stream(employeeList)
                                .filter(item -> ErpServiceClient.getUid() == item.getEmployeeId())
                                .findAny()
                                .orElse(null);
                        if (selected != null) {
                            selectedEmployeeIndex = employeeList.indexOf(selected);
                        }
                        packagers().setValue(employeeList);
                    } else {
                        showAndSpeak(ResourceUtils.getString2(R.string.error_packager_null));
                    }
                });
    }

    public MutableLiveData<List<EmployeeDTO>> packagers() {
        if (packagersLiveData == null) {
            packagersLiveData = new MutableLiveData<>();
        }
        return packagersLiveData;
    }

    /**
     * Defaults to descending; onTradeLoaded also forces it back to true for every new trade.
     */
    public MutableLiveData<Boolean> sortDescending() {
        if (sortDescendingLiveData == null) {
            sortDescendingLiveData = new MutableLiveData<>();
            sortDescendingLiveData.setValue(true);
        }
        return sortDescendingLiveData;
    }

    /**
     * ================================== text box and buttons
     */

    public MutableLiveData<String> infoText() {
        if (infoTextLiveData == null) {
            infoTextLiveData = new MutableLiveData<>();
        }
        return infoTextLiveData;
    }

    public MutableLiveData<String> quantity() {
        if (quantityLiveData == null) {
            quantityLiveData = new MutableLiveData<>();
        }
        return quantityLiveData;
    }

    public MutableLiveData<String> remark() {
        if (remarkLiveData == null) {
            remarkLiveData = new MutableLiveData<>();
        }
        return remarkLiveData;
    }

    public MutableLiveData<Integer> packagerPosition() {
        if (packagerPositionLiveData == null)
            packagerPositionLiveData = new MutableLiveData<>();
        return packagerPositionLiveData;
    }

    public MutableLiveData<String> packageNo() {
        if (packageCodeLiveData == null) {
            packageCodeLiveData = new MutableLiveData<>();
        }
        return packageCodeLiveData;
    }

    public MutableLiveData<String> tableNo() {
        if (tableLiveData == null) {
            tableLiveData = new MutableLiveData<>();
        }
        return tableLiveData;
    }

    /**
     * Lines that need no examination, or whose pick count already equals their quantity, are
     * filled to full quantity, given status 1 and moved to the end. The rest are ordered by
     * position number in the chosen direction. Example: positions A, B, C with B exempt, sorted
     * descending, give C, B, A; removing B leaves C, A, and appending B gives C, A, B. The moved
     * lines keep their order from before the sort.
     */
    public void sortPickDetails() {
        if (pickDetails == null || pickDetails.size() == 0) {
            return;
        }
        List<PickGoodsData> needToRemove = new ArrayList<>();
        //筛除免验
        for (PickGoodsData pickGoodsData : pickDetails) {
            //免验,设置已拣好数量=商品数量,并移动至最后
            if (pickGoodsData.isNotNeedExamine() || pickGoodsData.getPickNum() == pickGoodsData.getNum()) {
                pickGoodsData.setPickNum(pickGoodsData.getNum());
                pickGoodsData.setPickStatus(1);
                needToRemove.add(pickGoodsData);
            }
        }
        if (sortDescending().getValue()) {
            Collections.sort(pickDetails, (trade1, trade2)
                    -> trade2.getPositionNo().compareTo(trade1.getPositionNo()));
        } else {
            Collections.sort(pickDetails, (trade1, trade2)
                    -> trade1.getPositionNo().compareTo(trade2.getPositionNo()));
        }
        if (needToRemove.size() > 0) {
            for (PickGoodsData pickGoods : needToRemove) {
                pickDetails.remove(pickGoods);
            }
            pickDetails.addAll(needToRemove);
        }
        pickGoodsList().setValue(pickDetails);
    }


    public RefreshLiveData confirmEvent() {
        if (confirmEvent == null) {
            confirmEvent = new RefreshLiveData();
        }
        return confirmEvent;
    }

    public RefreshLiveData inputEmptyEvent() {
        if (inputEmptyEvent == null) {
            inputEmptyEvent = new RefreshLiveData();
        }
        return inputEmptyEvent;
    }

    public RefreshLiveData quantityMismatchEvent() {
        if (quantityMismatchEvent == null) {
            quantityMismatchEvent = new RefreshLiveData();
        }
        return quantityMismatchEvent;
    }

    public RefreshLiveData showTabError() {
        if (showTabError == null) {
            showTabError = new RefreshLiveData();
        }
        return showTabError;
    }

    public RefreshLiveData showPackageError() {
        if (showPackageError == null) {
            showPackageError = new RefreshLiveData();
        }
        return showPackageError;
    }

    /**
     * In register mode the table and package must be set, and only confirmEvent fires; the package
     * test here uses packageId rather than the packageNo text that onScan and submitCheck check.
     * Otherwise the typed quantity must be present and equal checkedCount. Example: with
     * checkedCount 7, typing 6 fires quantityMismatchEvent and typing 7 calls submitCheck(0).
     */
    public void onConfirm() {
        if (registerMode) {
            if (registerTableChanged().getValue() && TextUtils.isEmpty(tableNo().getValue())) {
                showTabError().refresh();
                return;
            }
            if (registerPackageChanged().getValue() && packageId == 0) {
                showPackageError().refresh();
                return;
            }
            confirmEvent().refresh();
        } else {
            if (StringUtils.isEmpty(quantity().getValue())) {
                inputEmptyEvent().refresh();
                return;
            }
            if (checkedCount != NumberUtils2.parseInt(quantity().getValue())) {
                quantityMismatchEvent().refresh();
                return;
            }
            submitCheck(0);
        }
    }

    public void confirm() {
        onConfirm();
    }

    public void expandDetail() {
        getStateValue().detailExpanded = true;
        setState(null);
    }

    public void collapseDetail() {
        getStateValue().detailExpanded = false;
        setState(null);
    }

    /**
     * Flips the direction and reorders the current lines at once; with no lines loaded only the
     * flag changes.
     */
    public void toggleMode() {
        sortDescending().setValue(!sortDescending().getValue());
        sortPickDetails();
    }

    public void onOptionClick() {
        loadPackagers();
    }

    /**
     * The get* methods below expose the same holders under generic slot names. Mode is the sort
     * direction; the first and second panels are the table and package flags; the option is the
     * packer flag. The four inputs are remark, package code, table number and quantity, in that
     * order; tip is infoText and summary is checkedCount.
     */
    public MutableLiveData<Boolean> getModeOn() {
        return sortDescending();
    }

    public MutableLiveData<Boolean> getFirstPanelVisible() {
        return registerTableChanged();
    }

    public MutableLiveData<Boolean> getSecondPanelVisible() {
        return registerPackageChanged();
    }

    public MutableLiveData<Boolean> getOptionVisible() {
        return registerPackerChanged();
    }

    public MutableLiveData<String> getFirstInput() {
        return remark();
    }

    public MutableLiveData<String> getSecondInput() {
        return packageNo();
    }

    public MutableLiveData<String> getThirdInput() {
        return tableNo();
    }

    public MutableLiveData<String> getFourthInput() {
        return quantity();
    }

    public MutableLiveData<String> getTipText() {
        return infoText();
    }

    public MutableLiveData<String> getSummaryText() {
        return checkedCount();
    }

    /**
     * ================================== Network
     */

    private void loadByLogistics(String trackingNo) {
        LoadingDialog.setLoading(true);
        api().stockout()
                .checkLogisticsNo(trackingNo, false)
                .done(list -> {
                    LoadingDialog.setLoading(false);
                    if (list == null) {
                        showAndSpeak(getStringRes(R.string.not_pick));
                    } else if (list.size() == 0) {
                        loadTrade(trackingNo);
                    } else {
                        showErrorMessageDialog(list);
                    }
                });
    }

    private void loadTrade(String scanCode) {
        LoadingDialog.setLoading(true);
        api().stockout()
                .getTradeAndDetailForExamine(scanCode, false, false)
                .done(trade -> onTradeLoaded(scanCode, trade));
    }

    private void showErrorMessageDialog(List<ErrorMessage> list) {
        SelectErrorMessageDialog dialog = new SelectErrorMessageDialog();
        dialog.show(list)
                .done(this::onErrorMessageSelected);
    }

    /**
     * Null data loads nothing; otherwise the bundle's result_info string is used as the scan code.
     */
    private void onErrorMessageSelected(Bundle data) {
        if (data != null) {
            String scanCode = data.getString("result_info");
            loadTrade(scanCode);
        }
    }

    private void onTradeLoaded(String scanCode, TradeDetailInfo trade) {
        LoadingDialog.setLoading(false);
        // A trade with no detail lines is treated like an unknown code and changes no fields.
        if (trade == null || trade.getDetails() == null || trade.getDetails().size() == 0) {
            showAndSpeak(mContext.getString(R.string.scan_code_not_exist));
            return;
        }

        // tradeInfo enters the state before the full-pick test below, which clears it again
        // through resetState.
        getStateValue().tradeInfo = trade;
        setState(null);
        // Records an operation entry with a fixed code in the DCDBHelper store for each trade that
        // loads.
        DCDBHelper dc = DCDBHelper.getInstants(mContext, mApp);
        // dc record
        dc.addOp("517");
        stockoutId = trade.getStockoutId();
        stockoutIdList = trade.getStockoutIdList();
        pickerId = trade.getPickerId();
        consignStatus = trade.getConsignStatus();

        // Aliases the trade's own detail list, so sortPickDetails below also reorders
        // trade.getDetails().
        pickDetails = trade.getDetails();
        pickGoodsList().setValue(pickDetails);
        // Each new trade starts sorted descending, whatever the previous toggle was.
        sortDescending().setValue(true);
        // A trade that names a packager selects that employee. If none in employeeList matches,
        // the previous index is published unchanged.
        if (trade.getPackagerId() > 0) {
            EmployeeDTO selected = StreamSupport.stream(employeeList)
                    .filter(item -> trade.getPackagerId() == item.getEmployeeId())
                    .findAny()
                    .orElse(null);
            if (selected != null) {
                selectedEmployeeIndex = employeeList.indexOf(selected);
            }
            packagerPosition().setValue(selectedEmployeeIndex);
        }

        sortPickDetails();

        // full pick
        if ((consignStatus & 0x01) == 1) {
            showAndSpeak(mContext.getString(R.string.pick_full));
            resetState();
            return;
        }

        // Starts from zero for each loaded trade and sums the line quantities.
        // Example: lines with num 2 and 3 give 5, and the user must type 5.
        checkedCount = 0;
        for (PickGoodsData goods : trade.getDetails()) {
            checkedCount += goods.getNum();
        }

        // Shows the code as scanned, which after the logistics dialog is the chosen result_info.
        infoText().setValue(mContext.getString(R.string.current_order_text) + " " + scanCode);
        //显示一覧
        showDetailEvent().refresh();
    }

    /**
     * Repeats the table and package checks because this public method can be called directly with
     * a defect count. Without a loaded trade it returns silently.
     */
    public void submitCheck(int defectNum) {
        //检验拣货的信息是否完整
        if (registerTableChanged().getValue() && TextUtils.isEmpty(tableNo().getValue())) {
            showTabError().refresh();
            return;
        }

        if (registerPackageChanged().getValue() && TextUtils.isEmpty(packageNo().getValue())) {
            showPackageError().refresh();
            return;
        }


        if (pickDetails == null) {
            return;
        }

        List<Object> pickGoodsList = new ArrayList<>();
        // Each line is sent with its full quantity, not its pick count, and scan_type is 4 for
        // exempt lines and 1 otherwise. defect is false on every line; the defect total travels
        // separately as defectNum.
        for (PickGoodsData pickGoods : pickDetails) {
            HashMap<String, Object> goods = new HashMap<>();
            goods.put("stockout_id", stockoutId);
            goods.put("spec_id", pickGoods.getSpecId());
            goods.put("defect", false);
            goods.put("num", pickGoods.getNum());
            goods.put("scan_type", pickGoods.isNotNeedExamine() ? 4 : 1);
            goods.put("sn_list", null);
            pickGoodsList.add(goods);
        }

        // -1 stands for no package while package registration is off. It overwrites the field, so
        // a later register-mode confirm sees -1, which passes its packageId == 0 test.
        if (!registerPackageChanged().getValue()) {
            packageId = -1;
        }

        String tableNoInput = null;
        if (registerTableChanged().getValue()) {
            tableNoInput = tableNo().getValue();
        }

        // 0 is sent when packer registration is off; when it is on, an empty employeeList aborts
        // the submit before the index is read.
        int packagerId = 0;
        if (registerPackerChanged().getValue()) {
            if (employeeList.isEmpty()) {
                showAndSpeak(ResourceUtils.getString2(R.string.error_packager_null));
                return;
            }
            packagerId = employeeList.get(selectedEmployeeIndex).getEmployeeId();
        }
        LoadingDialog.setLoading(true);
        api().stockout()
                .examineGoods(stockoutIdList, pickGoodsList, pickerId, defectNum, tableNoInput, packageId, false, -1.0F, packagerId, requestUuid)
                .done(this::onSubmitResult);
    }

    /**
     * Whatever the outcome, the request id is renewed and the trade is cleared, so returned errors
     * are published while resetState is already dropping the trade.
     */
    private void onSubmitResult(List<ErrorMessage> errorMsgs) {
        LoadingDialog.setLoading(false);
        requestUuid = UUID.randomUUID().toString();
        if (errorMsgs == null || errorMsgs.size() == 0) {
            ImageToast.show(mContext.getString(R.string.success), R.mipmap.success_circle);
            ttsUtil.speak(mContext.getString(R.string.success));
        } else {
            errorMessages().setValue(errorMsgs);
        }
        stockoutIdList.clear();
        resetState();
    }
}
