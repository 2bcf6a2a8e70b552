/*
 * Drives a check of one order's goods. A scanned logistics number loads the order's pick lines,
 * item scans then count each line up, and once no line is short the check is submitted
 * automatically. operateType switches between these two phases. pickGoods, stockoutIds and
 * scannedBarcodes hold the current order until resetCheck clears them, which happens after a
 * submit result or a defect report. Server calls show the loading dialog and pass their results to
 * private handlers, which publish to LiveData and to the shared CheckState through setState. An
 * optional Bluetooth scale feeds readings through WeightStreamParser into the weight text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto_pure.base.ScalesDetail;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.BluetoothManager2;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.WeightStreamParser;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

/**
 * Also serves as the scale manager's status callback and as the parser's weight listener, so scale
 * events arrive in onCallback and readWeight.
 */
public class OneCaseCheckViewModel extends BaseViewModel<OneCaseCheckViewModel.CheckState> implements BluetoothManager2.Callback, WeightStreamParser.WeightListener {

    private RefreshLiveData goodsRefresh = new RefreshLiveData();
    private RefreshLiveData tableRefresh = new RefreshLiveData();
    private RefreshLiveData packageRefresh = new RefreshLiveData();

    /**
     * When the universal barcode is enabled, scanning it in goods mode submits the check without
     * picking anything.
     */
    private boolean universalBarcodeOpen = false;
    private String universalBarcode;

    private MutableLiveData<List<PickGoodsData>> pickGoodsLive;
    private MutableLiveData<SpannableString> itemCountText;
    private MutableLiveData<SpannableString> pickCountText;

    private MutableLiveData<List<PackageGoodsInfo>> packageGoodsLive;
    private MutableLiveData<PackageGoodsInfo> singlePackageGoods;
    private MutableLiveData<Integer> packagerIndexLive;
    private MutableLiveData<String> tableNo;
    private MutableLiveData<String> packageNo;
    private MutableLiveData<List<ErrorMessage>> errorMessagesLive;
    private MutableLiveData<List<SmartGoodsInfo>> smartGoodsLive;

    private MutableLiveData<Boolean> sortDescending;
    private MutableLiveData<Boolean> registerTable;
    private MutableLiveData<Boolean> registerPackage;
    private MutableLiveData<Boolean> registerPacker;

    private SoundEffectPlayer soundPlayer;

    /**
     * Selects what a scan means: operate_order loads an order by logistics number, and
     * operate_goods counts an item of the loaded order.
     */
    private OperateType operateType;
    /**
     * Pick lines of the loaded order, kept in display order with completed lines at the end. It is
     * null between orders.
     */
    private List<PickGoodsData> pickGoods;

    /**
     * Sent with the submit, and replaced by -1 when package registration is off.
     */
    private int packageId;

    /**
     * Sent with every submit and regenerated after each result, so each submission carries its own
     * id.
     */
    private String batchUuid;
    private int consignStatus;

    private int pickerId;
    private boolean showImage;
    private int goodsTextSize;

    /**
     * Stockouts of the loaded order. Each submit line is repeated for every id here.
     */
    private List<Integer> stockoutIds = new ArrayList<>();

    /**
     * Barcodes that a server search resolved to exactly one line of this order. Only these can
     * match pick lines locally.
     */
    private Set<String> scannedBarcodes = new HashSet<>();

    private MutableLiveData<List<EmployeeDTO>> employeeLiveData;

    /**
     * When true, the single package goods survives resetCheck. It is read from the settings in
     * loadSettings.
     */
    private boolean fixPackage = true;
    private final List<EmployeeDTO> employeeList = new ArrayList<>();
    /**
     * Index into employeeList of the chosen packer. It is checked against the list bounds before
     * use in submitCheck.
     */
    private int packagerIndex = 0;

    /**
     * Used to move scale readings onto the main thread before they touch state.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());


    //称重
    BigDecimal weight;
    /**
     * Scale description that the parser uses, either loaded from saved JSON or built as a default
     * in initScale.
     */
    ScalesDetail scalesDetail;
    /**
     * Set by callback code 15. While it is true, initScale reports failure and does not
     * auto-connect.
     */
    boolean scaleFault;
    BluetoothManager2 scaleManager;
    WeightStreamParser scaleReader;
    Fragment fragment;

    @Override
    protected CheckState initState(Bundle bundle) {
        CheckState checkState = new CheckState();
        checkState.showBuyerMessage = mApp.getBoolean("setting_check_goods_buyer_message", false);
        checkState.showCsRemark = mApp.getBoolean("setting_check_goods_remark", false);
        checkState.showWeightRegister = mApp.getBoolean("setting_check_goods_register_weight", false);
        checkState.readWeight = mApp.getBoolean("batch_check_read_weight_from_scale", false);
        checkState.logisticsStartEnd = mApp.getBoolean("setting_check_scan_start_end_logistics", false);

        new EditTextController();

        checkState.scaleStatus = ResourceUtils.getString2(R.string.scale_not_connected);

        if (checkState.readWeight) {
            scaleManager = new BluetoothManager2(this);
            initScale();
        }
        return checkState;
    }


    @Override
    public void initModelEvent() {
        operateType = OperateType.operate_order;
        soundPlayer = SoundEffectPlayer.getInstance(mContext);
        batchUuid = UUID.randomUUID().toString();
        getStateValue().submitControl = PreferenceStore.getInstance().getBooleanWithDefault("check_submit_control", false);

        if (scaleManager != null) {
            scaleManager.disconnect();
        }
        loadEmployees();
        loadUniversalBarcodeSettings();
    }
    public void setFragment(Fragment fragment){
        this.fragment = fragment;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void showGoodsDetails() {
        getStateValue().detailsHidden = false;
        setState(null);
    }

    public void hideGoodsDetails() {
        getStateValue().detailsHidden = true;
        setState(null);
    }

    /**
     * These are read once here, so later changes to the settings take effect only when this is
     * called again.
     */
    private void loadUniversalBarcodeSettings() {
        universalBarcodeOpen = mApp.getBooleanParsed("stockout_open_universal_barcode", false);
        universalBarcode = mApp.getStringCached("stockout_universal_barcode", "");
    }

    /**
     * Each LiveData getter below creates its holder on first use, so observers and setters share
     * one instance.
     */
    public MutableLiveData<String> getTableNo() {
        if (tableNo == null) {
            tableNo = new MutableLiveData<>();
        }
        return tableNo;
    }

    public MutableLiveData<String> getPackageNo() {
        if (packageNo == null) {
            packageNo = new MutableLiveData<>();
        }
        return packageNo;
    }

    public MutableLiveData<SpannableString> getItemCountText() {
        if (itemCountText == null) {
            itemCountText = new MutableLiveData<>();
        }
        return itemCountText;
    }

    public MutableLiveData<SpannableString> getPickCountText() {
        if (pickCountText == null) {
            pickCountText = new MutableLiveData<>();
        }
        return pickCountText;
    }

    public MutableLiveData<List<PickGoodsData>> getPickGoodsLive() {
        if (pickGoodsLive == null) {
            pickGoodsLive = new MutableLiveData<>();
        }
        return pickGoodsLive;
    }

    public MutableLiveData<Boolean> getSortDescending() {
        if (sortDescending == null) {
            sortDescending = new MutableLiveData<>();
            sortDescending.setValue(true);
        }
        return sortDescending;
    }

    /**
     * Returns the same LiveData as getRegisterTable, so the table layout shows exactly when table
     * registration is on.
     */
    public MutableLiveData<Boolean> getShowTableLayout() {
        return getRegisterTable();
    }

    public MutableLiveData<Boolean> getRegisterTable() {
        if (registerTable == null) {
            registerTable = new MutableLiveData<>();
            // Seeded from the settings only when first created; later setting changes do not reach
            // this holder.
            registerTable.setValue(mApp.getBoolean("setting_check_goods_register_table", false));
        }
        return registerTable;
    }

    public MutableLiveData<Boolean> getRegisterPackage() {
        if (registerPackage == null) {
            registerPackage = new MutableLiveData<>();
            registerPackage.setValue(mApp.getBoolean("setting_check_goods_register_package", false));
        }
        return registerPackage;
    }

    public MutableLiveData<Boolean> getRegisterPacker() {
        if (registerPacker == null) {
            registerPacker = new MutableLiveData<>();
            registerPacker.setValue(mApp.getBoolean("setting_register_packer", false));
        }
        return registerPacker;
    }

    public MutableLiveData<List<ErrorMessage>> getErrorMessages() {
        if (errorMessagesLive == null) {
            errorMessagesLive = new MutableLiveData<>();
        }
        return errorMessagesLive;
    }

    public MutableLiveData<List<SmartGoodsInfo>> getSmartGoods() {
        if (smartGoodsLive == null) {
            smartGoodsLive = new MutableLiveData<>();
        }
        return smartGoodsLive;
    }

    public MutableLiveData<List<EmployeeDTO>> getEmployees() {
        if (employeeLiveData == null) {
            employeeLiveData = new MutableLiveData<>();
        }
        return employeeLiveData;
    }

    public RefreshLiveData getGoodsRefresh() {
        return goodsRefresh;
    }

    public RefreshLiveData getTableRefresh() {
        return tableRefresh;
    }

    public RefreshLiveData getPackageRefresh() {
        return packageRefresh;
    }

    public MutableLiveData<PackageGoodsInfo> getSinglePackageGoods() {
        if (singlePackageGoods == null) {
            singlePackageGoods = new MutableLiveData<>();
        }
        return singlePackageGoods;
    }

    public MutableLiveData<List<PackageGoodsInfo>> getPackageGoods() {
        if (packageGoodsLive == null) {
            packageGoodsLive = new MutableLiveData<>();
        }
        return packageGoodsLive;
    }

    public MutableLiveData<Integer> getPackagerIndexLive() {
        if (packagerIndexLive == null) {
            packagerIndexLive = new MutableLiveData<>();
        }
        return packagerIndexLive;
    }

    public int getPackagerIndex() {
        return packagerIndex;
    }

    public void setPackagerIndex(int packagerIndex) {
        this.packagerIndex = packagerIndex;
    }

    public int getConsignStatus() {
        return consignStatus;
    }

    /**
     * A scan loads an order in order mode and counts an item in goods mode. With logistics reuse
     * on, the number first passes the reuse check.
     */
    public void onBarcodeScanned(String barcode) {
        switch (operateType) {
            case operate_order:
                if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
                    loadByLogistics(barcode);
                } else {
                    queryTradeByLogistics(barcode);
                }
                break;
            case operate_goods:
                pickByBarcode(barcode);
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the display and scan settings into the current state and refreshes the goods view.
     */
    public void loadSettings() {
        getStateValue().showBuyerMessage = mApp.getBoolean("setting_check_goods_buyer_message", false);
        getStateValue().showCsRemark = mApp.getBoolean("setting_check_goods_remark", false);
        getStateValue().showWeightRegister = mApp.getBoolean("setting_check_goods_register_weight", false);
        getStateValue().scanOnce = mApp.getBoolean("setting_check_scan_once", false);
        getStateValue().logisticsStartEnd = mApp.getBoolean("setting_check_scan_start_end_logistics", false);
        fixPackage = mApp.getBoolean("setting_check_goods_fix_package", true);

        goodsRefresh.refresh();
        setState(null);
    }

    public boolean loadShowImage() {
        return showImage = mApp.getBoolean("show_image", true);
    }

    public int loadGoodsTextSize() {
        return goodsTextSize = mApp.getInt("goods_info", 18);
    }


    /**
     * Lines that need no examination, or are already fully picked, are forced to full with status
     * 1. The list is sorted by position number, descending by default. Completed lines are then
     * moved to the end in their original list order, because they were collected before the sort.
     * For example, with lines A(pos 1, done), B(pos 2) and C(pos 3), a descending sort gives C, B,
     * A, and A then stays last.
     */
    public void sortAndCompletePicks() {
        List<PickGoodsData> completedGoods = new ArrayList<>();
        for (PickGoodsData goods : pickGoods) {
            if (goods.isNotNeedExamine() || goods.getPickNum() == goods.getNum()) {
                goods.setPickNum(goods.getNum());
                goods.setPickStatus(1);
                completedGoods.add(goods);
            }
        }
        if (getSortDescending().getValue()) {
            Collections.sort(pickGoods, (o1, o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
        } else {
            Collections.sort(pickGoods, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        }

        if (completedGoods.size() > 0) {
            for (PickGoodsData goods : completedGoods) {
                pickGoods.remove(goods);
            }
            pickGoods.addAll(completedGoods);
        }

        getPickGoodsLive().setValue(pickGoods);
    }

    /**
     * Sums num and pickNum over all lines. Only the trailing figures are coloured: with 3 of 5
     * picked, "3/5" has length 3, so the last 3 characters get the span. The variety span also
     * covers the empty-stock suffix, which is added when bit 0 of consignStatus is set.
     */
    private void refreshCounts() {
        int pickNum = 0;
        int num = 0;
        for (PickGoodsData data : pickGoods) {
            num += data.getNum();
            pickNum += data.getPickNum();
        }
        String pickComplete = (consignStatus & 1) == 1 ? "（" + getStringRes(R.string.pick_empty_stock) + "）" : "";
        SpannableString pickCountText = new SpannableString(getStringRes(R.string.check_quantity) + " " +
                pickNum + "/" + num);
        SpannableString itemCountText = new SpannableString(getStringRes(R.string.check_variety) + " " +
                pickGoods.size() + pickComplete);
        pickCountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.erp_color_primary)), pickCountText.length() - String.valueOf(pickNum + "/" + num).length(), pickCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemCountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.erp_color_primary)), itemCountText.length() - String.valueOf(pickGoods.size() + pickComplete).length(), itemCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getItemCountText().setValue(itemCountText);
        getPickCountText().setValue(pickCountText);
    }

    /**
     * Checks the required registrations in order: table, package, then weight. The first one
     * missing is announced and the submit stops, with the matching input refreshed for table and
     * package. Otherwise each pick line is sent once per stockout, so 2 stockouts and 3 lines give
     * 6 entries, each carrying the line's full num rather than its pickNum.
     */
    public void submitCheck(int battlePoint) {
        if (getRegisterTable().getValue() && TextUtils.isEmpty(getTableNo().getValue())) {
            showAndSpeak(getStringRes(R.string.input_table_no));
            tableRefresh.refresh();
        } else if (getRegisterPackage().getValue() && TextUtils.isEmpty(getPackageNo().getValue())) {
            showAndSpeak(getStringRes(R.string.input_package_no));
            packageRefresh.refresh();
        } else if (getStateValue().showWeightRegister && NumberParser.parseFloat(getStateValue().weightText) == 0) {
            showAndSpeak(getStringRes(R.string.register_weight));
        } else {
            // A reset or not-yet-loaded order leaves nothing to submit.
            if (pickGoods == null) return;
            List<Object> pickedItems = new ArrayList<>();
            for (Integer stockoutId : stockoutIds) {
                for (PickGoodsData data : pickGoods) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("stockout_id", stockoutId);
                    map.put("spec_id", data.getSpecId());
                    map.put("defect", false);
                    map.put("num", data.getNum());
                    // Lines that need no examination are sent with scan type 4, and all others
                    // with scan type 1.
                    map.put("scan_type", data.isNotNeedExamine() ? 4 : 1);
                    map.put("sn_list", null);
                    pickedItems.add(map);
                }
            }

            if (!getRegisterPackage().getValue()) {
                packageId = -1;
            }

            String tno = getRegisterTable().getValue() ? getTableNo().getValue() : null;
            int packager = 0;
            if (getRegisterPacker().getValue()) {
                // An out-of-range packer index aborts before the loading dialog is shown.
                if (packagerIndex < 0 || packagerIndex >= employeeList.size()) {
                    showAndSpeak(ResourceUtils.getString2(R.string.employee_is_empty));
                    return;
                }
                packager = employeeList.get(packagerIndex).getEmployeeId();
            }
            LoadingDialog.setLoading(true);

            api().stockout().submitCheckGoods(
                    stockoutIds,
                    pickedItems,
                    pickerId,
                    battlePoint,
                    tno,
                    packageId,
                    true,
                    getStateValue().showWeightRegister ? NumberParser.parseFloat(getStateValue().weightText) : -1
                    , packager, batchUuid
            )
                    .done(errorMessages -> onSubmitResult(errorMessages));
        }
    }

    /**
     * Scans in goods mode. A barcode not yet confirmed for this order goes to the warehouse
     * barcode search, and the result comes back through onBarcodeGoodsLoaded.
     */
    private void pickByBarcode(String barcode) {
        if (universalBarcodeOpen && barcode.equals(universalBarcode)) {
            submitCheck(0);
            return;
        }
        PickGoodsData item = StreamSupport.stream(pickGoods)
                .filter(data -> matchesBarcode(barcode, data))
                .findFirst()
                .orElse(null);
        if (item == null) {
            LoadingDialog.setLoading(true);
            api().goods().searchGoodsByBarcode(mApp.getWarehouseId(), barcode).done(goodsInfos -> onBarcodeGoodsLoaded(barcode, goodsInfos));
        } else if (item.getPickNum() == item.getNum()) {
            showAndSpeak(getStringRes(R.string.this_goods_picked));
        } else {
            soundPlayer.playSound(1);
            // With scan-once on, a single scan fills the whole line. Otherwise each scan adds one.
            if (getStateValue().scanOnce) {
                item.setPickNum(item.getNum());
            } else {
                item.setPickNum(item.getPickNum() + 1);
            }
            // A line that has just become full moves to the end and is marked complete.
            if (item.getNum() == item.getPickNum()) {
                pickGoods.remove(item);
                pickGoods.add(item);
                item.setPickStatus(1);
            }
            getPickGoodsLive().setValue(pickGoods);
            // This may submit the whole check if this scan filled the last open line.
            checkAllPicked();
        }
    }

    /**
     * Picks by spec id, either after a server barcode search or from outside. It follows the same
     * counting, reordering and auto-submit steps as a local barcode match.
     */
    public void pickBySpecId(int specId) {
        PickGoodsData item = StreamSupport.stream(pickGoods)
                .filter(data -> specId == data.getSpecId())
                .findFirst()
                .orElse(null);
        if (item == null) {
            showAndSpeak(getStringRes(R.string.barcode_goods_not_found));
        } else if (item.getPickNum() == item.getNum()) {
            showAndSpeak(getStringRes(R.string.this_goods_picked));
        } else {
            soundPlayer.playSound(1);
            if (getStateValue().scanOnce) {
                item.setPickNum(item.getNum());
            } else {
                item.setPickNum(item.getPickNum() + 1);
            }
            if (item.getNum() == item.getPickNum()) {
                pickGoods.remove(item);
                pickGoods.add(item);
                item.setPickStatus(1);
            }
            getPickGoodsLive().setValue(pickGoods);
            checkAllPicked();
        }
    }

    /**
     * Refreshes the counters, then submits with battle point 0 once no line has num above pickNum.
     * An empty list also counts as fully picked. Returns true when a submit was started.
     */
    public boolean checkAllPicked() {
        if (pickGoods == null) return false;

        refreshCounts();

        PickGoodsData pickGoodsData = StreamSupport.stream(pickGoods)
                .filter(goodsData -> goodsData.getNum() > goodsData.getPickNum())
                .findFirst()
                .orElse(null);

        if (pickGoodsData == null) {
            submitCheck(0);
            return true;
        }
        return false;

    }


    /**
     * Screen state shared with the view through setState. The two refreshers shown here overwrite
     * the order fields in place.
     */
    public static class CheckState {
        public TradeDetailInfo tradeDetail;
        public int checkedNum;
        public int goodsNum;
        public String weightText;
        public boolean submitControl;

        //配置
        public boolean showBuyerMessage; //买家留言
        public boolean showWeightRegister; //录入重量
        public boolean showCsRemark; //商家备注
        public boolean readWeight; //连接电子称
        public boolean scanOnce;
        public boolean logisticsStartEnd;
        public String startLogisticsNo;
        public String endLogisticsNo;

        /**
         * Goods details start hidden and are toggled by showGoodsDetails and hideGoodsDetails.
         */
        public boolean detailsHidden = true;

        public String scaleStatus;
    }

    /**
     * The match is case-insensitive, but it also needs the barcode to have been resolved by an
     * earlier server search in this order. Because of this, the first scan of any barcode always
     * goes to the server.
     */
    private boolean matchesBarcode(String barcode, PickGoodsData data) {
        return barcode.equalsIgnoreCase(data.getBarcode()) &&
                scannedBarcodes.contains(barcode);
    }

    enum OperateType {
        operate_order,
        operate_goods
    }

    /**
     * Uses the saved scale description when there is one. Otherwise it builds a default whose
     * pattern captures a sign in group 1 and a decimal number followed by kg in group 2, and saves
     * it as JSON for the next run. It then attaches the parser, with this as listener, and
     * connects to the saved device address only when no fault has been flagged.
     */
    private void initScale() {
        String angke = mApp.getStringCached("bluetooth_scale", "");
        if(TextUtils.isEmpty(angke)){
            scalesDetail = new ScalesDetail();
            scalesDetail.setName("坤宏");
            scalesDetail.setCaptureId(2);
            scalesDetail.setSignId(1);
            scalesDetail.setPattern("([\\+\\-])\\s*([\\d\\.]+)\\s*kg\\r\\n");
            scalesDetail.setNegativeVal("-");
            scalesDetail.setRatio(1000.0);
            scalesDetail.setReversed(0);
            mApp.putConfig("bluetooth_scale",JSON.toJSONString(scalesDetail));
        }else {
            scalesDetail = JSON.parseObject(angke, ScalesDetail.class);
        }

        scaleReader = new WeightStreamParser(scalesDetail);
        scaleReader.setListener(this);
        String address = mApp.getStringCached("bluetooth_scal_mac","");
        if (scaleFault) {
            getStateValue().scaleStatus = ResourceUtils.getString2(R.string.scale_connect_fail);
        }
        scaleManager.setDataReader(scaleReader);
        if(!TextUtils.isEmpty(address)){
            if(!scaleFault){
                scaleManager.connect(address);
            }
       }
    }

    /**
     * Keeps only search results whose spec id appears among the order's pick lines. It walks
     * backwards so that removing by index does not skip the next element.
     */
    private void removeUnmatchedGoods(List<SmartGoodsInfo> goods) {
        if (goods == null || goods.size() == 0) {
            return;
        }

        for (int i = goods.size() - 1; i >= 0; i--) {
            SmartGoodsInfo goodsInfo = goods.get(i);
            int specId = goodsInfo.getSpecId();
            long count = StreamSupport.stream(pickGoods)
                    .filter(data -> data.getSpecId() == specId)
                    .count();
            if (count == 0) {
                goods.remove(i);
            }
        }
    }

    /**
     * Asks the server whether this logistics number can be reused. The answer is handled in
     * onLogisticsResult.
     */
    private void loadByLogistics(String logisticsNo) {
        LoadingDialog.setLoading(true);
        // 使用物流编号可以重复获取拣货单 //
        api().stockout()
                .checkReuseLogisticsNo(logisticsNo, false)
                .done(list -> onLogisticsResult(logisticsNo, list));
    }

    /**
     * Fetches the order and its details for examination. The result goes to onTradeDetailLoaded.
     */
    private void queryTradeByLogistics(String logisticsNo) {
        LoadingDialog.setLoading(true);
        api().stockout()
                .getTradeAndDetailForExamine(logisticsNo, false, true)
                .done(info -> onTradeDetailLoaded(info));
    }

    /**
     * The entry the user picks comes back as a bundle and is loaded as a logistics number.
     */
    private void showErrorMessageDialog(List<ErrorMessage> errorMessages) {
        SelectErrorMessageDialog errorMessageDialog = new SelectErrorMessageDialog();
        errorMessageDialog.show(errorMessages)
                .done(bundle -> onErrorMessageSelected(bundle));
    }

    /**
     * Looks up the goods in a package barcode. One result or several results are published to
     * different LiveData holders.
     */
    public void queryPackageGoods(String packageCode) {
        LoadingDialog.setLoading(true);
        api().packaging()
                .getBarcodePackages(packageCode)
                .done(packageGoodsInfos -> onPackageGoodsLoaded(packageCode, packageGoodsInfos));
    }

    /**
     * Skips the request when more than one employee is already loaded. With zero or one, the list
     * is cleared and fetched again.
     */
    public void loadEmployees() {
        if (employeeList.size() > 1) {
            return;
        }
        employeeList.clear();
        api().base().getEmployeesByRole("packager").done(employees -> onEmployeesLoaded(employees));
    }

    /**
     * Handles a server barcode search. Results outside this order are dropped. Several matches are
     * published so the user can choose, and exactly one match is picked by spec id and its barcode
     * remembered for local matching.
     */
    private void pickByBarcode(String barcode, List<SmartGoodsInfo> smartGoodsInfos) {
        removeUnmatchedGoods(smartGoodsInfos);
        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
            showAndSpeak(getStringRes(R.string.barcode_goods_not_found));
        } else if (smartGoodsInfos.size() > 1) {
            getSmartGoods().setValue(smartGoodsInfos);
        } else {
            SmartGoodsInfo goodsInfo = smartGoodsInfos.get(0);
            pickBySpecId(goodsInfo.getSpecId());
            if (!scannedBarcodes.contains(barcode)) {
                scannedBarcodes.add(barcode);
            }
        }
    }

    /**
     * Whatever the outcome, the batch id is renewed, the order is cleared and the screen returns
     * to order mode. Errors are published for display rather than shown as a toast.
     */
    private void onSubmitResult(List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);

        batchUuid = UUID.randomUUID().toString();
        if (errorMessages == null || errorMessages.size() == 0) {
            ImageToast.show(getStringRes(R.string.submit_success), R.drawable.ok);
            ttsUtil.speak(getStringRes(R.string.submit_success));
        } else {
            ttsUtil.speak(getStringRes(R.string.check_has_error));
            getErrorMessages().setValue(errorMessages);
        }
        stockoutIds.clear();

        operateType = OperateType.operate_order;

        // 清除所有数据 //
        getStateValue().checkedNum = 0;
        getStateValue().goodsNum = 0;
        getStateValue().weightText = "";
        resetCheck();
    }

    /**
     * Preselects the signed-in user as packer when that user is in the list. Otherwise
     * packagerIndex keeps its earlier value.
     */
    private void onEmployeesLoaded(List<EmployeeDTO> employees) {
        if (employees != null && employees.size() != 0) {
            employeeList.addAll(employees);
            // 尝试填入当前用户作为打包员 //
            EmployeeDTO self = StreamSupport.stream(employeeList)
                    .filter(employee -> ErpServiceClient.getUid() == employee.getEmployeeId())
                    .findAny()
                    .orElse(null);
            if (self != null) {
                packagerIndex = employeeList.indexOf(self);
            }
            employeeLiveData.setValue(employeeList);
        } else {
            showAndSpeak(ResourceUtils.getString2(R.string.employee_is_empty));
        }
    }

    /**
     * Loads a scanned order. With start/end logistics checking on, the order's start number and
     * the last entry of its logistics sequence must both match the entered ones, ignoring case, or
     * nothing is changed. When bit 0 of consignStatus is set, every line is filled and the screen
     * stays in order mode, prompting for the weight. Otherwise the screen switches to goods mode
     * for item scans.
     */
    private void onTradeDetailLoaded(TradeDetailInfo info) {
        LoadingDialog.setLoading(false);
        if (info == null || info.getDetails() == null || info.getDetails().size() == 0) {
            showAndSpeak(getStringRes(R.string.no_goods_need_pick));
        } else {
            if(getStateValue().logisticsStartEnd){
                if(!getStateValue().startLogisticsNo.equalsIgnoreCase(info.getStartLogisticsNo())
                        || !getStateValue().endLogisticsNo.equalsIgnoreCase(info.getPicklistLogisticsNoSeq().get(info.getPicklistLogisticsNoSeq().size() - 1))){
                    showAndSpeak(getStringRes(R.string.last_and_end_logistics_no_not_same));
                    return;
                }
            }
            DCDBHelper.getInstants(mContext, mApp).addOp("640");

            setState(new TradeDetailRefresher(info));
            stockoutIds = info.getStockoutIdList();
            pickerId = info.getPickerId();
            consignStatus = info.getConsignStatus();

            pickGoods = info.getDetails();
            getPickGoodsLive().setValue(pickGoods);

            // A packer set on the order overrides the current selection only if that employee is
            // in the loaded list. The index is published either way.
            if (info.getPackagerId() > 0) {
                EmployeeDTO employee = StreamSupport.stream(employeeList)
                        .filter(employeeDTO -> info.getPackagerId() == employeeDTO.getEmployeeId())
                        .findAny()
                        .orElse(null);
                if (employee != null) {
                    int index = employeeList.indexOf(employee);
                    packagerIndex = index;
                }
                getPackagerIndexLive().setValue(packagerIndex);
            }

            // Masked lines are filled before sorting, so that sortAndCompletePicks moves them to
            // the end as completed.
            fillMaskedPickNum();
            sortAndCompletePicks();
            refreshCounts();


            if ((consignStatus & 1) == 1) {
                StreamSupport.stream(info.getDetails()).forEach(data -> data.setPickNum(data.getNum()));
                sortAndCompletePicks();
                refreshCounts();
                showAndSpeak(getStringRes(R.string.check_consign_stock_and_please_edit_weight));
            } else {
                operateType = OperateType.operate_goods;
            }
        }
    }

    /**
     * A null answer is reported as a server error. An empty list means the number can be used
     * directly, and any messages are shown for the user to choose from.
     */
    private void onLogisticsResult(String logisticsNo, List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);
        if (errorMessages == null) {
            showAndSpeak(getStringRes(R.string.server_error));
        } else if (errorMessages.size() == 0) {
            queryTradeByLogistics(logisticsNo);
        } else {
            showErrorMessageDialog(errorMessages);
        }
    }

    private void onErrorMessageSelected(Bundle dataBundle) {
        if (dataBundle != null) {
            String logistics = dataBundle.getString("result_info");
            queryTradeByLogistics(logistics);
        }
    }

    /**
     * Clears the current order so the next scan loads a new one. With pickGoods null, later
     * counting and submit calls return early.
     */
    public void resetCheck() {
        setState(ClearStateRefresher.INSTANCE);
        scannedBarcodes = new HashSet<>();
        pickerId = 0;

        operateType = OperateType.operate_order;
        pickGoods = null;
        if(!fixPackage){
            getSinglePackageGoods().setValue(null);
        }
        getPickGoodsLive().setValue(pickGoods);

        getGoodsRefresh().refresh();
    }


    /**
     * Reports each line with its current pickNum, unlike submitCheck, which sends the full num.
     * The given line is marked with status -1 once the server answers.
     */
    public void submitPicked(PickGoodsData goodsData) {
        List<Map<String, Object>> defectGoods = new ArrayList<>();

        for (PickGoodsData data : pickGoods) {
            Map<String, Object> item = new HashMap<>();
            item.put("spec_id", data.getSpecId());
            item.put("defect", false);
            item.put("num", data.getPickNum());
            defectGoods.add(item);
        }
        LoadingDialog.setLoading(true);
        api().stockout()
                .submitDefectGoods(stockoutIds, defectGoods)
                .done(aVoid -> onDefectSubmitted(goodsData, aVoid));
    }

    /**
     * A line whose mask has bit 0 set, for example mask 3, counts as already picked.
     */
    private void fillMaskedPickNum() {
        for (PickGoodsData data : pickGoods) {
            boolean isLv1 = (data.getMask() & 1) == 1;
            if (isLv1) {
                data.setPickNum(data.getNum());
            }
        }
    }

    private void onDefectSubmitted(PickGoodsData goodsData, Void aVoid) {
        LoadingDialog.setLoading(false);
        goodsData.setPickStatus(-1);
        ImageToast.show(getStringRes(R.string.add_defect_success), R.drawable.ok);
        ttsUtil.speak(getStringRes(R.string.add_defect_success));

        stockoutIds.clear();
        operateType = OperateType.operate_order;
        resetCheck();
    }


    /**
     * With a single result, the scanned package code is stamped onto it as its barcode before it
     * is published.
     */
    private void onPackageGoodsLoaded(String packageCode, List<PackageGoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        if (goodsInfos == null || goodsInfos.size() == 0) {
            showAndSpeak(getStringRes(R.string.no_goods_in_package));
        } else if (goodsInfos.size() == 1) {
            goodsInfos.get(0).setBarcode(packageCode);
            getSinglePackageGoods().setValue(goodsInfos.get(0));
        } else {
            getPackageGoods().setValue(goodsInfos);
        }
    }

    private void onBarcodeGoodsLoaded(String barcode, List<SmartGoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        pickByBarcode(barcode, goodsInfos);
    }

    /**
     * Copies a loaded order into the state: checkedNum becomes the number of stockouts and
     * goodsNum becomes the basket index.
     */
    private class TradeDetailRefresher implements BaseViewModel.StateRefresh {

        TradeDetailInfo tradeDetailInfo;

        TradeDetailRefresher(TradeDetailInfo tradeDetailInfo) {
            this.tradeDetailInfo = tradeDetailInfo;
        }

        @Override
        public Object onRefresh(Object o) {
            CheckState state = (CheckState) o;
            state.tradeDetail = tradeDetailInfo;
            state.checkedNum = tradeDetailInfo.getStockoutIdList().size();
            state.goodsNum = tradeDetailInfo.getBasketIndex();
            return state;
        }
    }

    /**
     * Needs setFragment to have been called and a scale manager to exist, which happens when
     * reading weight is enabled.
     */
    public void connectScale() {
        scaleManager.showDeviceChooser(fragment.getContext());
    }

    public void stopScale() {
        if(scaleManager != null){
            scaleManager.disconnect();
        }
    }

    /**
     * The choice is saved to the settings. Enabling it creates a fresh manager and reconnects
     * through initScale. Disabling it disconnects, clears the fault flag and resets the status
     * text.
     */
    public void setReadWeightFromScale(boolean enabled) {
        getStateValue().readWeight = enabled;
        mApp.putConfig("batch_check_read_weight_from_scale", enabled);
        if (enabled) {
            scaleManager = new BluetoothManager2(this);
            initScale();
        }
        if (!enabled) {
            if (scaleManager != null) {
                scaleManager.disconnect();
                scaleFault = false;
                getStateValue().scaleStatus = ResourceUtils.getString2(R.string.scale_not_connected);
            }
        }
        setState(null);
        getGoodsRefresh().refresh();
    }

    @Override
    public void onCallback(int what, String str) {
        weight = null;
        switch (what) {
            case 2:
                getStateValue().scaleStatus = ResourceUtils.getString2(2131822375);
                break;
            case 3:
                getStateValue().scaleStatus = ResourceUtils.getString2(2131822376);
                break;
            case 5:
                getStateValue().scaleStatus = ResourceUtils.getString2(2131822372);
                break;
            case 11:
                // 保存电子称地址 //
                mApp.putConfig("bluetooth_scal_mac",str);
                break;
            case 15:
                scaleFault = true;
                getStateValue().scaleStatus = ResourceUtils.getString2(R.string.scale_connect_fail);
                break;
            default:
                getStateValue().scaleStatus = ResourceUtils.getString2(R.string.please_register_by_manual);
                break;
        }
        setState(null);
    }

    @Override
    public void readWeight(int i) {
        // 读数除以1000，保留两位小数 //
        weight = BigDecimal.valueOf(i).divide(BigDecimal.valueOf(1000),2, RoundingMode.DOWN);
        mainHandler.post(()->applyWeight());
    }

    private void applyWeight(){
        if(weight == null){
            return;
        }
        getStateValue().weightText = String.valueOf(weight);
        setState(null);
    }
}
