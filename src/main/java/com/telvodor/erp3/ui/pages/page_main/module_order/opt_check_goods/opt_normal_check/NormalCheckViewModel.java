/*
 * Drives a handheld goods-checking screen for outbound orders, where each scan is routed by
 * operateType: in operate_order mode it loads an order, directly or via a logistics-number lookup,
 * and in operate_goods mode it counts a goods barcode against that order's lines.
 * onTradeDetailLoaded and applyTradeDetail build pickGoodsList, the shared list that the scan
 * paths update through pickNum and pickStatus, while serialNumbers and scannedSnSet hold per-order
 * serial and barcode data. Once every line reaches its required num, isAllChecked triggers
 * submitCheck, which posts batchExamine. Each submit callback and resetState clear the order state
 * and return to operate_order, so the next scan starts a new order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ConfirmDialog;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * The view model's state type is CheckState. Most other screen data is published through separate
 * lazily created LiveData fields whose getters are listed further down.
 */
public class NormalCheckViewModel extends BaseViewModel<NormalCheckViewModel.CheckState> {

    /**
     * Holds the order data shown around the goods list. fillTradeDetail and clearTradeDetail
     * mutate the same instance in place. detailVisible is switched by markNeedRefresh and
     * clearNeedRefresh, scanOnce is set from a right in initModelEvent, and the three show flags
     * are read from settings in initState and saveSettings.
     */
    public static class CheckState {
        public TradeDetailInfo tradeDetail;
        public boolean detailVisible = true;
        public boolean showBuyerMessage;
        public boolean showDisplayItems;
        public boolean showSellerRemark;
        public String buyerMessage;
        public String sellerRemark;
        public String firstColoredText;
        public String secondColoredText;
        public boolean scanOnce = false;
        public boolean submitControl = false;
        public List<String> displayItems = new ArrayList<>();
        public List<String> operatorNames = new ArrayList<>();
    }

    /**
     * 操作状态
     */
    enum OperateType {
        /**
         * operate_order means the next scan is an order or logistics code. operate_goods means
         * scans are goods barcodes. applyTradeDetail switches to operate_goods unless the order is
         * canceled, and every submit callback and resetState switch back.
         */
        operate_order, operate_goods
    }

    /**
     * Parsed from the fragment_use_right JSON in initModelEvent. It stays null when that value is
     * empty, and hasCheckRight then returns false.
     */
    List<Right> rightList;
    /**
     * The LiveData fields are created on first access by their getters. The register* and
     * packAfterCheck getters also re-read their setting on every call, so getValue() after calling
     * the getter always reflects the current setting.
     */
    MutableLiveData<Boolean> registerTable;
    private MutableLiveData<Boolean> registerPicker, registerPackage,
            packAfterCheck, specifyBatchLive, registerPacker, registerOperator;
    private MutableLiveData<List<PackageGoodsInfo>> packageGoodsLive;
    private RefreshLiveData scanRefresh, goodsRefresh, registerRefresh, logisticsRefresh;
    private MutableLiveData<String> sourceNoLive, targetNoLive, scanNoLive;
    private MutableLiveData<Integer> stepLive;
    private MutableLiveData<Integer> goodsIndexLive;
    private MutableLiveData<Integer> packagerIndexLive;
    private MutableLiveData<SpannableString> pickCountLive, checkCountLive, checkNoticeLive;
    private MutableLiveData<Boolean> sortDesc;
    private MutableLiveData<PickGoodsDataVo> selectedGoodsLive;
    private MutableLiveData<String> examinerLive;
    private MutableLiveData<List<EmployeeDTO>> pickerListLive;
    private MutableLiveData<List<EmployeeDTO>> packagerListLive;
    private MutableLiveData<List<PickGoodsDataVo>> goodsListLive;
    private MutableLiveData<List<SmartGoodsInfoEx>> smartGoodsLive;
    private MutableLiveData<List<ErrorMessage>> errorMessagesLive;
    private MutableLiveData<List<String>> operatorNames;
    /**
     * 分拣人员
     */
    private final List<EmployeeDTO> pickers = new ArrayList<>();
    /**
     * 打包人员
     */
    private final List<EmployeeDTO> packagers = new ArrayList<>();
    /**
     * 通用条码设置
     */
    private boolean universalEnabled = false;
    private String universalBarcode;
    private int goodsInfoTextSize;

    private boolean showImage;
    private OperateType operateType;
    private int stockoutId;
    private int consignStatus;

    private int packagerIndex = 0;
    /**
     * Maps a spec id to the serials collected for that spec. fillTradeDetail seeds it from the
     * order, the serial paths in handleSmartGoods add to it, and submitCheck and submitAllGoods
     * send it as sn_list. resetState replaces the map rather than clearing it.
     */
    private Map<Integer, List<String>> serialNumbers = new HashMap<>();
    /**
     * Barcodes that the server once resolved to exactly one single goods item with snType 0. A
     * later scan of the same barcode is matched against the local list through matchesScannedSn,
     * without another server lookup.
     */
    private Set<String> scannedSnSet = new HashSet<>();
    /**
     * Null between orders, and many public entry points return early on null. While an order is
     * loaded, open lines are kept in position order and completed lines are moved to the end.
     */
    private List<PickGoodsDataVo> pickGoodsList;
    /**
     * 扫描模式：0 初始；2 扫通用条码；3 有手动验货的货品
     */
    private int scanMode = 0;
    /**
     * Obtained in initModelEvent, and every successful count plays sound 1. Scan handling
     * therefore needs initModelEvent to have run first.
     */
    private SoundEffectPlayer soundPlayer;
    private String resultInfo;
    private int pickerId;
    private int pickerIndex;
    private int packageId;
    /**
     * A fresh UUID is generated at init and again after each batchExamine response. A second
     * submit made before the response arrives therefore carries the same id.
     */
    private String requestId;
    /**
     * The line that the weak-serial paths act on. It is set by handleSmartGoods for snType 2 or by
     * setCurrentGoods, and read by addSnToGoods and onWeakSnResult, which both need it to be
     * non-null.
     */
    private PickGoodsDataVo currentGoods;
    /**
     * When false, resetState posts a one-element list holding null to packageGoodsLive.
     */
    private boolean fixPackage = true;
    /**
     * 是否禁止自动选择货品
     */
    private boolean autoSelectForbidden = false;

    /**
     * Re-reads the setting on each call and defaults to true. The field only caches the last value
     * read.
     */
    public boolean isShowImage() {
        showImage = mApp.getBoolean("show_image", true);
        return showImage;
    }

    /**
     * The request is built from every line in pickGoodsList with its current pickNum and sent
     * through giveUpExamine for the current stockoutId. The argument is not used in the request;
     * it is only handed to onPickSuccess once the call completes.
     */
    private void submitPickData(PickGoodsDataVo pickGoodsDataVo) {
        List<Map<String, Object>> details = new ArrayList<>();

        for (PickGoodsDataVo data : pickGoodsList) {
            Map<String, Object> detail = new HashMap<>();
            detail.put("spec_id", data.getSpecId());
            detail.put("defect", false);
            detail.put("num", data.getPickNum());
            details.add(detail);
        }
        LoadingDialog.setLoading(true);
        api().sales().giveUpExamine(Arrays.asList(stockoutId), details)
                .done(data -> {
                    onPickSuccess(pickGoodsDataVo, data);
                });
    }

    /**
     * Called with the response of loadTradeByCode. When the order is missing or has no detail
     * lines, the user is told, and the view model stays in operate_order with the previous
     * pickGoodsList untouched.
     */
    private void onTradeDetailLoaded(TradeDetailInfo tradeDetail) {
        LoadingDialog.setLoading(false);
        if (tradeDetail == null || tradeDetail.getDetails() == null || tradeDetail.getDetails().size() == 0) {
            showAndSpeak(mContext.getString(R.string.no_stockout_details));
            return;
        }

        DCDBHelper.getInstants(mContext, mApp).addOp("515");
        // Without picker registration, the order's own picker name is fetched and written into the
        // placeholder entry. A picker id of 0 skips the request in loadPicker.
        if (!getRegisterPicker().getValue()) {
            loadPicker(tradeDetail.getPickerId());
        }

        specifyBatchLive.setValue(tradeDetail.isSpecifyBatch());
        // Preselects the order's packager when that employee is in packagers. When the id is not
        // found, the current packagerIndex is republished unchanged.
        if (tradeDetail.getPackagerId() > 0) {
            EmployeeDTO emp = StreamSupport.stream(packagers).filter(e -> tradeDetail.getPackagerId() == e.getEmployeeId()).findAny().orElse(null);
            if (emp != null) {
                packagerIndex = packagers.indexOf(emp);
            }
            getPackagerIndexLive().setValue(packagerIndex);
        }


        setState(new NormalCheckTradeRefresh(this, tradeDetail));

        // Bit 0 of consignStatus marks a canceled order. The goods are applied when the order has
        // no examiner or is canceled; otherwise only the examiner name is published, pickGoodsList
        // is not built and operateType stays operate_order.
        if (TextUtils.isEmpty(tradeDetail.getExaminer())
                || ((tradeDetail.getConsignStatus() & 1) == 1)) {
            applyTradeDetail(tradeDetail);
        } else {
            getExaminerLive().setValue(tradeDetail.getExaminer());
        }
    }

    /**
     * The name and id go into the placeholder at index 0 instead of a new entry. A null employee
     * leaves the list unchanged.
     */
    private void onPickerLoaded(int pickerId, EmployeeDTO employee) {
        LoadingDialog.setLoading(false);
        if (employee == null) {
            return;
        }
        pickers.get(0).setShortName(employee.getShortName());
        pickers.get(0).setEmployeeId(pickerId);
        getPickerListLive().setValue(pickers);
    }

    /**
     * Searches pickers by employee id, and applyTradeDetail passes the order's picker id. No
     * match, for example id 0, restores the dashed placeholder name. With picker registration on,
     * the list is not touched.
     */
    private void updatePickerName(int index) {
        if (!getRegisterPicker().getValue()) {
            EmployeeDTO employee = StreamSupport.stream(pickers).filter(p -> p.getEmployeeId() == index).findFirst().orElse(null);
            if (employee == null) {
                pickers.get(0).setShortName("- - - - - - - - - - - - - - - - -");
            } else {
                pickers.get(0).setShortName(employee.getShortName());
            }
            pickerListLive.setValue(pickers);
        }
    }

    /**
     * Appends the loaded employees and preselects the logged-in user when that user appears among
     * them. An empty response leaves packagers empty, and submitCheck then refuses to submit while
     * packer registration is on.
     */
    private void onPackagersLoaded(List<EmployeeDTO> employees) {
        if (employees == null || employees.size() == 0) {
            showAndSpeak(ResourceUtils.getString2(R.string.get_empty_packager));
            return;
        }

        packagers.addAll(employees);
        EmployeeDTO employeeDTO = StreamSupport.stream(packagers).filter(p -> ErpServiceClient.getUid() == p.getEmployeeId()).findAny().orElse(null);
        if (employeeDTO != null) {
            packagerIndex = packagers.indexOf(employeeDTO);
        }
        packagerListLive.setValue(packagers);
    }

    /**
     * Sums num and pickNum over all lines. Example: lines needing 3 and 2 with 1 and 2 counted
     * give "3/5", and only that suffix is colored by measuring its length back from the end. The
     * order line colors from the third character to the end, and the method needs
     * state.tradeDetail to be non-null.
     */
    private void refreshCountText() {
        int num = 0;
        int pickNum = 0;

        for (PickGoodsDataVo data : pickGoodsList) {
            num += data.getNum();
            pickNum += data.getPickNum();

        }
        String notice = "";
        if ((consignStatus & 1) == 1) {
            notice = "（" + mContext.getString(R.string.canceled) + "）";
        }
        SpannableString checkedCountText = new SpannableString(mContext.getString(R.string.checked_goods_count) + " " + pickNum + "/" + num);
        SpannableString kindCountText = new SpannableString(mContext.getString(R.string.goods_kind_count) + " " + pickGoodsList.size());
        checkedCountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.titleColor)), checkedCountText.length() - (pickNum + "/" + num).length(), checkedCountText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        kindCountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.titleColor)), kindCountText.length() - String.valueOf(pickGoodsList.size()).length(), kindCountText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pickCountLive.setValue(kindCountText);
        checkCountLive.setValue(checkedCountText);

        // A canceled order appends the canceled notice in full-width parentheses after the trade
        // number.
        SpannableString orderNoticeText = new SpannableString(ResourceUtils.getString2(R.string.order_no) + " " + getStateValue().tradeDetail.getTradeNo() + notice);
        orderNoticeText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.titleColor)), 2, orderNoticeText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkNoticeLive.setValue(orderNoticeText);
    }

    /**
     * An empty picker response returns before loadPackagers, so packagers are then loaded only
     * when loadPickers or selectPacker is called again.
     */
    private void onPickersLoaded(List<EmployeeDTO> employees) {
        if (employees == null || employees.size() == 0) {
            return;
        }
        loadPackagers();
        pickers.addAll(employees);
        pickerListLive.setValue(pickers);
    }

    /**
     * Runs after saveExamineProgress, which stores partial progress, and then clears the order, so
     * the next scan loads a new one.
     */
    private void onSubmitCheckSuccess(Void data) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.pick_submit_success));
        resetState();
    }


    /**
     * Lists the orders returned for a logistics number. The chosen entry's result_info is loaded
     * as an order code through onErrorSelected.
     */
    private void showErrorMessageDialog(List<ErrorMessage> errorMessages) {
        SelectErrorMessageDialog selectErrorMessageDialog = new SelectErrorMessageDialog();
        selectErrorMessageDialog.show(errorMessages).done(bundle -> {
            onErrorSelected(bundle);
        });
    }


    /**
     * Rebuilds pickGoodsList from the order each time, so any counts made earlier are replaced.
     * pickNum starts from the server's checkNum, which makes saved progress show as already
     * counted.
     */
    private void applyTradeDetail(TradeDetailInfo tradeDetail) {
        stockoutId = tradeDetail.getStockoutId();
        pickerId = tradeDetail.getPickerId();
        updatePickerName(pickerId);
        consignStatus = tradeDetail.getConsignStatus();
        List<PickGoodsDataVo> datas = ObjectConverter.convertList(tradeDetail.getDetails()
                , e -> new PickGoodsDataVo());
        pickGoodsList = datas;
        // Resets the sort to descending before sortGoods, so a newly loaded order always starts in
        // the same order.
        getSortDesc().setValue(true);
        StreamSupport.stream(pickGoodsList).forEach(e -> {
            e.setPickNum(e.getCheckNum());
        });
        sortGoods();
        refreshCountText();

        // A canceled order has every line filled to its num with status 1, so nothing can be
        // scanned. The view model also stays in operate_order, so the next scan is read as a new
        // order code.
        if ((consignStatus & 1) == 1) {
            StreamSupport.stream(pickGoodsList).forEach(e -> {
                e.setPickNum(e.getNum());
                e.setPickStatus(1);
            });
            refreshCountText();
            showAndSpeak(mContext.getString(R.string.canceled_order_no_check));
        } else {
            operateType = OperateType.operate_goods;
            stepLive.setValue(0);
        }
    }

    /**
     * Lines that need no examining or are already full are set to num with status 1 and moved to
     * the end, in the same sort order as the rest. Example: positions A, B and C with B full,
     * sorted descending, give C, A, B.
     */
    private void sortGoods() {
        List<PickGoodsDataVo> noPickDetail = new ArrayList<>();
        for (PickGoodsDataVo pickGoodsDataVo : pickGoodsList) {
            if (pickGoodsDataVo.isNotNeedExamine() || pickGoodsDataVo.getPickNum() == pickGoodsDataVo.getNum()) {
                pickGoodsDataVo.setPickNum(pickGoodsDataVo.getNum());
                pickGoodsDataVo.setPickStatus(1);
                noPickDetail.add(pickGoodsDataVo);
            }
        }
        if (getSortDesc().getValue()) {
            Collections.sort(pickGoodsList, (v1, v2) -> {
                return v2.getPositionNo().compareTo(v1.getPositionNo());
            });
        } else {
            Collections.sort(pickGoodsList, (v1, v2) -> {
                return v1.getPositionNo().compareTo(v2.getPositionNo());
            });
        }
        if (noPickDetail.size() > 0) {
            for (PickGoodsDataVo pickGoodsDataVo : noPickDetail) {
                pickGoodsList.remove(pickGoodsDataVo);
            }
            pickGoodsList.addAll(noPickDetail);
        }

        getGoodsListLive().setValue(pickGoodsList);
    }


    /**
     * Id 0 means the order has no picker, so no request is made and the loading dialog is not
     * shown.
     */
    private void loadPicker(int pickerId) {
        if (pickerId == 0) {
            return;
        }
        LoadingDialog.setLoading(true);

        api().base().getEmployeeSimpleInfo(pickerId)
                .done(employee -> {
                    onPickerLoaded(pickerId, employee);
                });
    }


    /**
     * Builds the operator list as "title：shortname" per entry and falls back to the single "无"
     * entry when the order has none. For each detail with a non-empty snList, that list replaces
     * any existing serialNumbers entry for the same spec.
     */
    private CheckState fillTradeDetail(TradeDetailInfo tradeDetail, CheckState state) {
        state.tradeDetail = tradeDetail;
        state.displayItems.clear();
        state.operatorNames.clear();
        for (GoodsInfo goods : tradeDetail.getSuiteList()) {
            state.displayItems.add(goods.getImgUrl());
        }

        for (Map<String, String> map : tradeDetail.getOperatorInfo()) {
            String operatorName = map.get("title") + "：" + map.get("shortname");
            state.operatorNames.add(operatorName);
        }

        if (state.operatorNames.size() == 0) {
            state.operatorNames.add("无");
        }
        getOperatorNames().setValue(state.operatorNames);
        for (PickGoodsData e : tradeDetail.getDetails()) {
            if (e.getSnList() != null && e.getSnList().size() > 0) {
                serialNumbers.put(e.getSpecId(), e.getSnList());
            }
        }

        state.buyerMessage = tradeDetail.getBuyerMessage();
        state.sellerRemark = tradeDetail.getCsRemark();

        state.firstColoredText = String.format(ResourceUtils.getString2(R.string.wait_examine), tradeDetail.getExaminedNum());
        state.secondColoredText = String.format(ResourceUtils.getString2(R.string.not_need_examine), tradeDetail.getNotExamineNum());

        return state;
    }


    /**
     * Runs after submitOrderGoods and leaves the order the same way the other submit callbacks do,
     * returning to operate_order and clearing the lists.
     */
    private void onSubmitOrderSuccess(Void data) {
        LoadingDialog.setLoading(false);
        ImageToast.show(mContext.getString(R.string.submit_order_success), R.mipmap.normal_icon);
        ttsUtil.speak(mContext.getString(R.string.submit_order_success));
        operateType = OperateType.operate_order;
        resetState();
    }


    /**
     * Re-adds the "无" entry so the operator list never ends up empty, matching initModelEvent and
     * fillTradeDetail.
     */
    private CheckState clearTradeDetail(CheckState state) {
        state.tradeDetail = null;
        state.buyerMessage = null;
        state.sellerRemark = null;
        state.displayItems.clear();
        state.operatorNames.clear();
        state.operatorNames.add("无");
        getOperatorNames().setValue(state.operatorNames);
        return state;
    }

    /**
     * Entry point used by the confirm callback in showCancelPickDialog.
     */
    private void submitGoodsPick(PickGoodsDataVo pickGoodsVo) {
        submitPickData(pickGoodsVo);
    }


    /**
     * Status -1, together with 1, is a status that the scan loops leave untouched and
     * showCancelPickDialog refuses. resetState then discards pickGoodsList.
     */
    private void onPickSuccess(PickGoodsDataVo pickGoodsVo, Void data) {
        LoadingDialog.setLoading(false);
        pickGoodsVo.setPickStatus(-1);

        ImageToast.show(mContext.getString(R.string.give_up_distribution), R.mipmap.normal_icon);
        ttsUtil.speak(mContext.getString(R.string.give_up_distribution));
        operateType = OperateType.operate_order;
        resetState();
    }

    /**
     * An empty result shows a notice and leaves packageGoodsLive at its previous value.
     */
    private void onPackageGoodsLoaded(List<PackageGoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        if (goodsInfos == null || goodsInfos.size() == 0) {
            showAndSpeak(mContext.getString(R.string.input_range_get_none));
            return;
        }
        getPackageGoodsLive().setValue(goodsInfos);
    }

    /**
     * A null bundle means nothing was selected, and no order is loaded.
     */
    private void onErrorSelected(Bundle bundle) {
        if (bundle != null) {
            String no = bundle.getString("result_info");
            loadTradeByCode(no);
        }
    }

    /**
     * The placeholder is labelled "无" when picker registration is on and shows dashes otherwise.
     * Its id of -1 keeps it distinct from real employee ids. The picker request follows, and
     * packagers are loaded after it.
     */
    private void initPickerList() {
        EmployeeDTO picker = new EmployeeDTO();
        picker.setEmployeeId(-1);
        if (getRegisterPicker().getValue()) {
            picker.setShortName("无");
        } else {
            picker.setShortName("- - - - - - - - - - - - - - - - -");
        }
        picker.setEmployeeNo("");
        pickers.add(picker);
        pickerListLive.setValue(pickers);
        loadPickers();
    }


    /**
     * position indexes pickGoodsList in its current order, which is the same list posted to
     * goodsListLive. Finished lines (status 1) and given-up lines (status -1) are refused. The
     * dialog's first callback does nothing, and only the second gives up the check.
     */
    public void showCancelPickDialog(int position) {
        PickGoodsDataVo pickGoodsVo = pickGoodsList.get(position);
        if (pickGoodsVo.getPickStatus() != 1 && pickGoodsVo.getPickStatus() != -1) {
            ConfirmDialog dialog = new ConfirmDialog(mContext, R.string.hint, mContext.getString(R.string.cancel_order_review)
                    , () -> {
            }, () -> {
                submitGoodsPick(pickGoodsVo);
            });
            dialog.showDialog();
        } else {
            showAndSpeak(mContext.getString(R.string.status_not_allowed));
        }
    }

    /**
     * pickNum becomes the serial count rather than an increment. Example: with num 3 and two
     * serials after this add, pickNum is 2 and the line stays open. A full line moves to the end
     * with status 1, and completing the last line submits at once.
     */
    private void addSnToGoods(List<String> serials, String serial) {
        serials.add(serial);
        currentGoods.setPickNum(serials.size());
        if (currentGoods.getNum() == currentGoods.getPickNum()) {
            pickGoodsList.remove(currentGoods);
            pickGoodsList.add(currentGoods);
            currentGoods.setPickStatus(1);
        }

        getGoodsListLive().setValue(pickGoodsList);
        if (isAllChecked()) {
            submitCheck();
        }
    }

    /**
     * Plays the scan sound before the oversupply check, so a rejected scan still sounds. With
     * scanOnce, a goods item that is not snType 1 is filled to num by one scan. Otherwise each
     * scan adds containNum units; for example num 10, pickNum 8 and containNum 3 give 11 > 10,
     * which is rejected with nothing changed.
     */
    private void scanGoodsBarcode(PickGoodsDataVo pickGoodsVo, SmartGoodsInfoEx smartGoodsInfoEx, String barcode) {
        soundPlayer.playSound(1);
        if (smartGoodsInfoEx.getSnType() != 1 && getStateValue().scanOnce) {
            pickGoodsVo.setPickNum(pickGoodsVo.getNum());
            pickGoodsVo.getBarcodeList().add(barcode);
        } else {
            if (pickGoodsVo.getNum() < pickGoodsVo.getPickNum() + pickGoodsVo.getContainNum()) {
                ToastUtils.showToastRes(R.string.goods_oversupply);
                return;
            }
            pickGoodsVo.setPickNum(pickGoodsVo.getPickNum() + pickGoodsVo.getContainNum());
            pickGoodsVo.getBarcodeList().add(barcode);
        }

        for (int i = 0; i < pickGoodsList.size(); i++) {
            PickGoodsData detailsData = pickGoodsList.get(i);
            if (detailsData.getPickStatus() != 1 && detailsData.getPickStatus() != -1) {
                if (detailsData.getSpecId() == pickGoodsVo.getSpecId()) {
                    detailsData.setPickStatus(-2);
                } else {
                    detailsData.setPickStatus(0);
                }
            }
        }

        if (pickGoodsVo.getNum() == pickGoodsVo.getPickNum()) {
            pickGoodsList.remove(pickGoodsVo);
            pickGoodsList.add(pickGoodsVo);
            pickGoodsVo.setPickStatus(1);
        }

        getGoodsListLive().setValue(pickGoodsList);
        // A line that has just been completed selects index 0 when the goods sort setting is on.
        // Otherwise the selection follows the line to its position, which is the end of the list
        // if it was completed.
        if (pickGoodsList.contains(pickGoodsVo)) {
            if (pickGoodsVo.getNum() == pickGoodsVo.getPickNum() && mApp.getBoolean("setting_check_goods_goods_sort", false)) {
                getGoodsIndexLive().setValue(0);
            } else {
                getGoodsIndexLive().setValue(pickGoodsList.indexOf(pickGoodsVo));
            }
        }
        if (isAllChecked()) {
            submitCheck();
        }
    }

    /**
     * Matches only a line whose barcode equals the scan ignoring case, whose snType is 0, and
     * whose barcode is in scannedSnSet. Serial-tracked goods therefore always go through the
     * server lookup.
     */
    private boolean matchesScannedSn(String barcode, PickGoodsDataVo vo) {
        return barcode.equalsIgnoreCase(vo.getBarcode())
                && vo.getSnType() == 0
                && scannedSnSet.contains(barcode);
    }

    /**
     * The universal barcode is checked first and submits everything with scanMode 2, unless a
     * serial-tracked line is short. The local match skips the server request; otherwise
     * smartScanInEx resolves the barcode within the current warehouse and stockout and continues
     * in onBarcodeLookup.
     */
    private void scanBarcodeInOperateGoods(String barcode) {
        if (universalEnabled && barcode.equals(universalBarcode)) {
            if (!allSnGoodsChecked()) {
                showAndSpeak(getStringRes(R.string.unique_sn_goods_not_all_check));
                return;
            }

            scanMode = 2;

            submitCheck();

            return;
        }

        PickGoodsDataVo detailsData = StreamSupport.stream(pickGoodsList)
                .filter(e -> matchesScannedSn(barcode, e))
                .findFirst()
                .orElse(null);

        if (detailsData == null) {
            LoadingDialog.setLoading(true);
            api().stock().smartScanInEx(mApp.getWarehouseId(), barcode, 6, getStateValue().tradeDetail.getStockoutId())
                    .done(smartGoods -> onBarcodeLookup(barcode, smartGoods));
            return;
        }

        // A full line is reported instead of overflowing. Unlike scanGoodsBarcode, scanOnce here
        // fills the line without checking snType, since matchesScannedSn already limits this path
        // to snType 0.
        if (detailsData.getPickNum() == detailsData.getNum()) {
            showAndSpeak(mContext.getString(R.string.goods_have_checked));
            return;
        }

        soundPlayer.playSound(1);
        if (getStateValue().scanOnce) {
            detailsData.setPickNum(detailsData.getNum());
            detailsData.getBarcodeList().add(barcode);
        } else {
            if (detailsData.getNum() < detailsData.getPickNum() + detailsData.getContainNum()) {
                ToastUtils.showToastRes(R.string.goods_oversupply);
                return;
            }
            detailsData.setPickNum(detailsData.getPickNum() + detailsData.getContainNum());
            detailsData.getBarcodeList().add(barcode);
        }

        for (int i = 0; i < pickGoodsList.size(); i++) {
            PickGoodsData pickGoods = pickGoodsList.get(i);
            if (pickGoods.getPickStatus() != 1 && pickGoods.getPickStatus() != -1) {
                if (pickGoods.getSpecId() == detailsData.getSpecId()) {
                    pickGoods.setPickStatus(-2);
                } else {
                    pickGoods.setPickStatus(0);
                }
            }
        }


        if (detailsData.getNum() == detailsData.getPickNum()) {
            pickGoodsList.remove(detailsData);
            pickGoodsList.add(detailsData);
            detailsData.setPickStatus(1);
        }

        // The index is posted before the list here, while scanGoodsBarcode posts the list first.
        // Observers of both LiveData see the two updates in that order.
        if (pickGoodsList.contains(detailsData)) {
            if (detailsData.getNum() == detailsData.getPickNum() && mApp.getBoolean("setting_check_goods_goods_sort", false)) {
                getGoodsIndexLive().setValue(0);
            } else {
                getGoodsIndexLive().setValue(pickGoodsList.indexOf(detailsData));
            }
        }

        getGoodsListLive().setValue(pickGoodsList);

        if (isAllChecked()) {
            submitCheck();
        }
    }

    /**
     * Unless auto-select is forbidden, matches whose spec is not on the order are dropped first.
     * Several remaining matches are handed to smartGoodsLive for a choice, and exactly one is
     * applied directly.
     */
    private void onBarcodeLookup(String barcode, List<SmartGoodsInfoEx> smartGoodsList) {
        LoadingDialog.setLoading(false);
        //去掉不在验货列表中的货品
        if (!autoSelectForbidden) {
            removeUnmatchedSmartGoods(smartGoodsList);
        }

        //未搜索到为0
        if (smartGoodsList == null || smartGoodsList.size() == 0) {
            showAndSpeak(mContext.getString(R.string.goods_not_found));
            return;
        }

        if (smartGoodsList.size() > 1) {
            getSmartGoodsLive().setValue(smartGoodsList);
            return;
        }

        handleSmartGoods(smartGoodsList.get(0), barcode);

        // The barcode is cached only after handleSmartGoods has run, so the first scan of a
        // barcode always takes the server path and later scans of the same barcode can match
        // locally.
        if (!scannedSnSet.contains(barcode) && smartGoodsList.get(0).getSnType() == 0 && smartGoodsList.get(0).getType() == 1) {
            scannedSnSet.add(barcode);
        }
    }

    private void loadLogisticsNoOrder(String logisticsNo) {
        LoadingDialog.setLoading(true);
        api().sales().checkLogisticsNo(logisticsNo, false)
                .done(tradeNos -> {
                    onLogisticsLookup(logisticsNo, tradeNos);
                });
    }

    /**
     * A new requestId is generated for whatever response arrives. Returned error messages are
     * published rather than shown here, and the order is reset in both cases.
     */
    private void onOrderSubmitted(List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);
        requestId = UUID.randomUUID().toString();
        if (errorMessages == null || errorMessages.size() == 0) {
            ImageToast.show(mContext.getString(R.string.order_success), R.mipmap.normal_icon);
            ttsUtil.speak(mContext.getString(R.string.order_success));
        } else {
            getErrorMessagesLive().setValue(errorMessages);
        }

        operateType = OperateType.operate_order;
        resetState();
    }

    /**
     * True when no line with snType 1 or 2 is short of its num, which includes the case of an
     * empty list.
     */
    private boolean allSnGoodsChecked() {
        return StreamSupport.stream(pickGoodsList)
                .filter(e -> (e.getSnType() == 1 || e.getSnType() == 2) && e.getPickNum() != e.getNum())
                .count() == 0;
    }

    /**
     * A null response means the number cannot be used. An empty list means no conflict, so the
     * logistics number itself is loaded as the order code. Any other result lets the user pick one
     * entry.
     */
    private void onLogisticsLookup(String logisticsNo, List<ErrorMessage> tradeNos) {
        LoadingDialog.setLoading(false);
        if (tradeNos == null) {
            showAndSpeak(getStringRes(R.string.cannot_use_logistics_no));
            return;
        }
        if (tradeNos.size() == 0) {
            loadTradeByCode(logisticsNo);
        } else {
            showErrorMessageDialog(tradeNos);
        }
    }

    /**
     * Read once in initModelEvent. The barcode defaults to an empty string when not configured.
     */
    private void loadUniversalBarcodeSetting() {
        universalEnabled = mApp.getBooleanParsed("stockout_open_universal_barcode", false);
        universalBarcode = mApp.getStringCached("stockout_universal_barcode", "");
    }

    /**
     * 检查货品有效性 检查条码对应的货品数是否可用，如果可用返回true
     */
    private boolean checkGoodsNumsAvailable(List<GoodsNumInfo> goodsNumInfoList) {
        // Every component of a suite must find a line of the same spec with enough room left, or
        // one that needs no examining. Example: remaining 1 against a component num of 2 fails,
        // and the whole suite is rejected before any count changes. An empty list passes.
        for (GoodsNumInfo goodsNumInfo : goodsNumInfoList) {
            PickGoodsDataVo pickGoodsVo = StreamSupport.stream(pickGoodsList)
                    .filter(e -> goodsNumInfo.getSpecId() == e.getSpecId() && (e.getNum() - e.getPickNum() >= goodsNumInfo.getNum() || e.isNotNeedExamine()))
                    .findAny()
                    .orElse(null);
            if (pickGoodsVo == null) {
                showAndSpeak("货品不在列表中或已验完");
                return false;
            }
        }

        return true;
    }

    /**
     * Iterates backwards so that removing an element does not shift the indices still to be
     * visited. Suites (type 2) match any line, so they are kept whenever pickGoodsList is
     * non-empty.
     */
    private void removeUnmatchedSmartGoods(List<SmartGoodsInfoEx> smartGoodsList) {
        if (smartGoodsList == null || smartGoodsList.size() == 0) {
            return;
        }
        for (int i = smartGoodsList.size() - 1; i >= 0; i--) {
            SmartGoodsInfoEx smartGoods = smartGoodsList.get(i);
            long matchedCount = StreamSupport.stream(pickGoodsList)
                    .filter(p -> p.getSpecId() == smartGoods.getSpecId() || smartGoods.getType() == 2)
                    .count();

            if (matchedCount == 0) {
                smartGoodsList.remove(i);
            }
        }
    }

    /**
     * Validation runs over all components before any count is applied, so a failed suite changes
     * nothing. The same filter then finds each target line; lines that need no examining keep
     * their count unchanged.
     */
    private void onGoodsNumsLoaded(List<GoodsNumInfo> goodsNumInfoList) {
        LoadingDialog.setLoading(false);

        if (checkGoodsNumsAvailable(goodsNumInfoList)) {
            for (GoodsNumInfo goodsNumInfo : goodsNumInfoList) {
                PickGoodsDataVo pickGoodsVo = StreamSupport.stream(pickGoodsList).filter(e -> goodsNumInfo.getSpecId() == e.getSpecId() && (e.getNum() - e.getPickNum() >= goodsNumInfo.getNum() || e.isNotNeedExamine()))
                        .findAny()
                        .orElse(null);

                if (!pickGoodsVo.isNotNeedExamine()) {
                    pickGoodsVo.setPickNum(pickGoodsVo.getPickNum() + goodsNumInfo.getNum());
                }
            }
            getGoodsListLive().setValue(pickGoodsList);
            if (isAllChecked()) {
                submitCheck();
            }
        }
    }

    /**
     * A null result means the dialog was dismissed. ensure true means the user chose to register
     * anyway: the serial is stored under specId, whose list handleSmartGoods created before
     * opening the dialog, and the barcode is then counted.
     */
    private void onSnDialogResult(int specId, String barcode, PickGoodsDataVo pickGoodsVo, SmartGoodsInfoEx smartGoodsInfoEx, Bundle result) {
        if (result == null) {
            return;
        }

        if (result.getBoolean("ensure")) {
            serialNumbers.get(specId).add(barcode);

            scanGoodsBarcode(pickGoodsVo, smartGoodsInfoEx, barcode);
        }
    }

    /**
     * On confirmation, the weak serial is added through addSnToGoods, which relies on currentGoods
     * still being the line set by handleSmartGoods.
     */
    private void onWeakSnDialogResult(List<String> weakSnList, String weakSn, Bundle result) {
        if (result == null) {
            return;
        }

        if (result.getBoolean("ensure")) {
            addSnToGoods(weakSnList, weakSn);
        }
    }

    /**
     * Feeds the response straight into onTradeDetailLoaded, which also closes the loading dialog.
     */
    private void loadTradeByCode(String code) {
        LoadingDialog.setLoading(true);

        api().sales().getTradeAndDetailForExamineWithFlags(code, false, false, false, true, true)
                .done(tradeDetail -> {
                    onTradeDetailLoaded(tradeDetail);
                });

    }

    /**
     * Re-reads the display settings into the current state and republishes it with setState(null),
     * the same pattern as markNeedRefresh. fixPackage is refreshed here too, which changes what
     * resetState does next.
     */
    public void saveSettings() {
        getStateValue().showBuyerMessage = mApp.getBoolean("setting_check_goods_buyer_message", false);
        getStateValue().showDisplayItems = mApp.getBoolean("setting_check_goods_show_suit_image", false);
        getStateValue().showSellerRemark = mApp.getBoolean("setting_check_goods_remark", false);
        fixPackage = mApp.getBoolean("setting_check_goods_fix_package", true);
        setState(null);
    }

    public int getGoodsInfoTextSize() {
        goodsInfoTextSize = mApp.getInt("goods_info", 18);
        return goodsInfoTextSize;
    }

    /**
     * The remaining getters create their LiveData on first use. Some seed an initial value, such
     * as empty strings, empty spannables, false or 8, so getValue() on them is never null.
     */
    public RefreshLiveData getRegisterRefresh() {
        if (registerRefresh == null) {
            registerRefresh = new RefreshLiveData();
        }
        return registerRefresh;
    }

    public RefreshLiveData getLogisticsRefresh() {
        if (logisticsRefresh == null) {
            logisticsRefresh = new RefreshLiveData();
        }

        return logisticsRefresh;
    }

    public void loadPackageGoods(String packageNo) {
        LoadingDialog.setLoading(true);
        api().goods().getBarcodePackages(packageNo).done(data -> onPackageGoodsLoaded(data));
    }

    public MutableLiveData<String> getTargetNoLive() {
        if (targetNoLive == null) {
            targetNoLive = new MutableLiveData<>();
            targetNoLive.setValue("");
        }
        return targetNoLive;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public MutableLiveData<String> getSourceNoLive() {
        if (sourceNoLive == null) {
            sourceNoLive = new MutableLiveData<>();
            sourceNoLive.setValue("");
        }
        return sourceNoLive;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public MutableLiveData<String> getScanNoLive() {
        if (scanNoLive == null) {
            scanNoLive = new MutableLiveData<>();
            scanNoLive.setValue("");
        }
        return scanNoLive;
    }

    /**
     * The setting is stored as an int, and only 1 turns picker registration on. Because the value
     * is set on every call, callers can read getValue() without a null check.
     */
    public MutableLiveData<Boolean> getRegisterPicker() {
        if (registerPicker == null) {
            registerPicker = new MutableLiveData<>();
        }
        registerPicker.setValue(mApp.getIntParsed("stockout_examine_register_picker", 0) == 1);
        return registerPicker;
    }

    public MutableLiveData<Boolean> getRegisterTable() {
        if (registerTable == null) {
            registerTable = new MutableLiveData<>();
        }
        registerTable.setValue(mApp.getBoolean("setting_check_goods_register_table", false));
        return registerTable;
    }

    public void setPackagerIndex(int packagerIndex) {
        this.packagerIndex = packagerIndex;
    }

    public MutableLiveData<Boolean> getRegisterOperator() {
        if (registerOperator == null) {
            registerOperator = new MutableLiveData<>();
        }
        registerOperator.setValue(mApp.getBoolean("setting_register_operator", false));
        return registerOperator;
    }

    public void setPickerIndex(int pickerIndex) {
        this.pickerIndex = pickerIndex;
    }

    public MutableLiveData<Boolean> getRegisterPackage() {
        if (registerPackage == null) {
            registerPackage = new MutableLiveData<>();
        }
        registerPackage.setValue(mApp.getBoolean("setting_check_goods_register_package", false));
        return registerPackage;
    }

    public void setCurrentGoods(PickGoodsDataVo pickGoodsDataVo) {
        this.currentGoods = pickGoodsDataVo;
    }

    public MutableLiveData<Boolean> getRegisterPacker() {
        if (registerPacker == null) {
            registerPacker = new MutableLiveData<>();
        }
        registerPacker.setValue(mApp.getBoolean("setting_register_packer", false));
        return registerPacker;
    }

    public MutableLiveData<SpannableString> getPickCountLive() {
        if (pickCountLive == null) {
            pickCountLive = new MutableLiveData<>();
            pickCountLive.setValue(new SpannableString(""));
        }
        return pickCountLive;
    }

    /**
     * Rebuilds the list from the stored order, which resets every pickNum to the server's checkNum
     * and discards counts made since the order was loaded.
     */
    public void reapplyTradeDetail() {
        if (getStateValue().tradeDetail != null) {
            applyTradeDetail(getStateValue().tradeDetail);
        }
    }

    public MutableLiveData<SpannableString> getCheckCountLive() {
        if (checkCountLive == null) {
            checkCountLive = new MutableLiveData<>();
            checkCountLive.setValue(new SpannableString(""));
        }
        return checkCountLive;
    }

    public MutableLiveData<List<String>> getOperatorNames() {
        if (operatorNames == null) {
            operatorNames = new MutableLiveData<>();
        }
        return operatorNames;
    }

    /**
     * Table and package registration are checked first. In scanMode 0, any manually checked line
     * switches the mode to 3. Each line is then sent with scan_type 4 when it needs no examining,
     * 2 when checked manually, 3 in universal mode and 1 otherwise; num is the required quantity,
     * not pickNum.
     */
    public void submitCheck() {
        if (getRegisterTable().getValue() && TextUtils.isEmpty(getScanNoLive().getValue())) {
            showAndSpeak(getStringRes(R.string.plz_input_table_barcode));
            getLogisticsRefresh().refresh();
            return;
        }

        if (getRegisterPackage().getValue() && TextUtils.isEmpty(getSourceNoLive().getValue())) {
            showAndSpeak(mContext.getString(R.string.source_no_is_empty));
            getRegisterRefresh().refresh();
            return;
        }

        if (pickGoodsList == null) {
            return;
        }
        if (scanMode == 0) {
            boolean anyMatch = StreamSupport.stream(pickGoodsList)
                    .anyMatch(e -> e.isChecked());
            // 如果有了手动扫描数量
            if (anyMatch) {
                scanMode = 3;
            }
        }

        List<Map<String, Object>> scanRequestData = new ArrayList<>();

        for (PickGoodsDataVo pickGoodsVo : pickGoodsList) {
            Map<String, Object> detail = new HashMap<>();

            detail.put("stockout_id", stockoutId);
            detail.put("spec_id", pickGoodsVo.getSpecId());
            detail.put("defect", false);
            detail.put("num", pickGoodsVo.getNum());
            detail.put("barcode_list", pickGoodsVo.getBarcodeList());
            if (pickGoodsVo.isNotNeedExamine()) {
                detail.put("scan_type", 4);
            } else {
                if (pickGoodsVo.isChecked()) {
                    detail.put("scan_type", 2);
                } else {
                    if (scanMode == 2) {
                        detail.put("scan_type", 3);
                    } else {
                        detail.put("scan_type", 1);
                    }
                }
            }
            List<String> serials = serialNumbers.get(pickGoodsVo.getSpecId());
            detail.put("sn_list", (serials != null && serials.size() != 0) ? serials : null);
            scanRequestData.add(detail);
        }

        // Without package registration the package id is sent as -1.
        if (!getRegisterPackage().getValue()) {
            packageId = -1;
        }
        String logisticsTableNo = getRegisterTable().getValue() ? getScanNoLive().getValue() : null;

        // With picker registration on, the chosen picker overrides the order's picker, and the
        // placeholder at index 0 counts as no choice.
        if (getRegisterPicker().getValue()) {
            if (pickerIndex == 0) {
                showAndSpeak(mContext.getString(R.string.check_picker_hint));
                return;
            }
            pickerId = pickers.get(pickerIndex).getEmployeeId();
        }

        int packagerId = 0;
        // The packer index is range-checked because packagers may be empty or reloading. Example:
        // packagers empty and index 0 gives a prompt and no request.
        if (getRegisterPacker().getValue()) {
            if (packagerIndex < 0 || packagerIndex >= packagers.size()) {
                showAndSpeak(ResourceUtils.getString2(R.string.get_empty_packager));
                return;
            }
            packagerId = packagers.get(packagerIndex).getEmployeeId();
        }

        LoadingDialog.setLoading(true);
        // The request covers every stockout id in the order, not only stockoutId, and carries
        // requestId. onOrderSubmitted resets the view model once the response arrives.
        api().sales().batchExamine(getStateValue().tradeDetail.getStockoutIdList(), scanRequestData, pickerId, scanMode, logisticsTableNo, packageId, false, -1.0F, packagerId, requestId)
                .done(data -> {
                    onOrderSubmitted(data);
                });
    }

    public MutableLiveData<List<PackageGoodsInfo>> getPackageGoodsLive() {
        if (packageGoodsLive == null) {
            packageGoodsLive = new MutableLiveData<>();
        }
        return packageGoodsLive;
    }

    /**
     * Returns early only when more than one packager is held. With zero or one, the list is
     * cleared and fetched again.
     */
    public void loadPackagers() {
        if (packagers.size() > 1) {
            return;
        }

        packagers.clear();
        api().base().getEmployeesByRole("packager")
                .done(employees -> {
                    onPackagersLoaded(employees);
                });
    }

    public void selectPacker() {
        loadPackagers();
    }

    public MutableLiveData<List<EmployeeDTO>> getPackagerListLive() {
        if (packagerListLive == null) {
            packagerListLive = new MutableLiveData<>();
        }
        return packagerListLive;
    }

    /**
     * More than one entry means real pickers are already appended after the placeholder, so only
     * the packagers are loaded.
     */
    public void loadPickers() {
        if (pickers.size() > 1) {
            loadPackagers();
            return;
        }

        api().base().getEmployeesByRole("picker")
                .done(employees -> {
                    onPickersLoaded(employees);
                });
    }

    public MutableLiveData<List<EmployeeDTO>> getPickerListLive() {
        if (pickerListLive == null) {
            pickerListLive = new MutableLiveData<>();
        }
        return pickerListLive;
    }

    public MutableLiveData<Boolean> getSortDesc() {
        if (sortDesc == null) {
            sortDesc = new MutableLiveData<>();
        }
        return sortDesc;
    }

    public MutableLiveData<Boolean> getPackAfterCheck() {
        if (packAfterCheck == null) {
            packAfterCheck = new MutableLiveData<>();
        }
        packAfterCheck.setValue(mApp.getBoolean("setting_check_goods_register_pack_after_check", false));
        return packAfterCheck;
    }

    public MutableLiveData<Integer> getStepLive() {
        if (stepLive == null) {
            stepLive = new MutableLiveData<>();
            stepLive.setValue(8);
        }
        return stepLive;
    }

    public MutableLiveData<Integer> getGoodsIndexLive() {
        if (goodsIndexLive == null) {
            goodsIndexLive = new MutableLiveData<>();
        }
        return goodsIndexLive;
    }

    public int getPackagerIndex() {
        return packagerIndex;
    }

    public MutableLiveData<Integer> getPackagerIndexLive() {
        if (packagerIndexLive == null) {
            packagerIndexLive = new MutableLiveData<>();
        }
        return packagerIndexLive;
    }

    public boolean isShowBasicUnit() {
        return mApp.getBoolean("show_basic_unit", true);
    }

    public MutableLiveData<Boolean> getSpecifyBatchLive() {
        if (specifyBatchLive == null) {
            specifyBatchLive = new MutableLiveData<>();
            specifyBatchLive.setValue(false);
        }
        return specifyBatchLive;
    }

    public Map<Integer, List<String>> getSerialNumbers() {
        return serialNumbers;
    }

    public RefreshLiveData getScanRefresh() {
        if (scanRefresh == null) {
            scanRefresh = new RefreshLiveData();
        }
        return scanRefresh;
    }

    public MutableLiveData<SpannableString> getCheckNoticeLive() {
        if (checkNoticeLive == null) {
            checkNoticeLive = new MutableLiveData<>();
            checkNoticeLive.setValue(new SpannableString(""));
        }
        return checkNoticeLive;
    }

    public MutableLiveData<PickGoodsDataVo> getSelectedGoodsLive() {
        if (selectedGoodsLive == null) {
            selectedGoodsLive = new MutableLiveData<>();
        }
        return selectedGoodsLive;
    }

    /**
     * Saves partial progress instead of finishing: check_num carries the counted pickNum, and
     * scan_type is 0 for every line. sn_list is added only for specs that have an entry.
     */
    public void submitAllGoods() {
        if (pickGoodsList == null) {
            return;
        }

        List<Map<String, Object>> scanRequestData = new ArrayList<>();

        for (PickGoodsDataVo pickGoodsVo : pickGoodsList) {
            Map<String, Object> detail = new HashMap<>();

            detail.put("spec_id", pickGoodsVo.getSpecId());
            detail.put("scan_type", 0);
            detail.put("check_num", pickGoodsVo.getPickNum());
            detail.put("barcode_list", pickGoodsVo.getBarcodeList());

            if (getSerialNumbers().get(pickGoodsVo.getSpecId()) != null) {
                detail.put("sn_list", getSerialNumbers().get(pickGoodsVo.getSpecId()));
            }

            scanRequestData.add(detail);
        }

        LoadingDialog.setLoading(true);
        api().sales().saveExamineProgress(stockoutId, scanRequestData)
                .done(data -> {
                    onSubmitCheckSuccess(data);
                });
    }

    /**
     * Sets up the scan mode, request id, picker list, sound player and barcode settings before
     * reading rights. When rights are empty or fail to parse, the method returns early, scanOnce
     * stays false and hasCheckRight returns false.
     */
    @Override
    public void initModelEvent() {
        operateType = OperateType.operate_order;
        requestId = UUID.randomUUID().toString();
        initPickerList();
        getSortDesc().setValue(true);
        soundPlayer = SoundEffectPlayer.getInstance(mContext);
        loadUniversalBarcodeSetting();
        getStateValue().submitControl = PreferenceStore.getInstance()
                .getBooleanWithDefault("check_submit_control", false);
        getStateValue().operatorNames.add("无");
        getOperatorNames().setValue(getStateValue().operatorNames);

        autoSelectForbidden = Erp3Application.getInstance().getBooleanParsed("stockout_examine_barcode_forbid_auto_select_goods", false);

        //判断是否有验货
        String rights = mApp.getStringValue("fragment_use_right", "");
        if (TextUtils.isEmpty(rights)) {
            return;
        }
        rightList = new ArrayList<>();
        try {
            rightList = JSON.parseArray(rights, Right.class);
        } catch (Exception e) {
            return;
        }
        Right right = StreamSupport.stream(rightList).
                filter(r -> r.getRightCode().equals("pda_sales_stockout_normal_examine_scan_once"))
                .findAny().orElse(null);
        getStateValue().scanOnce = (right != null);
    }

    /**
     * Only the three display flags are read from settings. Everything else starts at its field
     * default.
     */
    @Override
    protected CheckState initState(Bundle bundle) {
        CheckState checkState = new CheckState();
        checkState.showBuyerMessage = mApp.getBoolean("setting_check_goods_buyer_message", false);
        checkState.showDisplayItems = mApp.getBoolean("setting_check_goods_show_suit_image", false);
        checkState.showSellerRemark = mApp.getBoolean("setting_check_goods_remark", false);
        return checkState;
    }


    /**
     * Looks up a fixed right code in the parsed rights list.
     */
    public boolean hasCheckRight() {
        if (rightList == null) {
            return false;
        }
        Right right = StreamSupport.stream(rightList).
                filter(r -> r.getRightCode().equals("pda_sales_stockout_normal_examine_check_examine"))
                .findAny()
                .orElse(null);
        return right != null;
    }

    /**
     * Also refreshes the count texts, so it needs a loaded tradeDetail. It returns true when no
     * line still has num greater than pickNum, which includes an empty list.
     */
    public boolean isAllChecked() {
        if (pickGoodsList == null) {
            return false;
        }
        refreshCountText();
        PickGoodsData detailsData = StreamSupport.stream(pickGoodsList)
                .filter(e -> e.getNum() > e.getPickNum())
                .findFirst()
                .orElse(null);
        return detailsData == null;
    }

    /**
     * Suites (type 2) are expanded on the server and applied component by component. Otherwise the
     * first line of the same spec is taken through SmartGoodsApplier, and missing or already full
     * lines are reported.
     */
    public void handleSmartGoods(SmartGoodsInfoEx smartGoodsInfoEx, String barcodeFromScan) {
        if (smartGoodsInfoEx.getType() == 2) {
            LoadingDialog.setLoading(true);
            api().goods().getSuiteDetails(smartGoodsInfoEx.getSpecId())
                    .done(goodsNumInfoList -> onGoodsNumsLoaded(goodsNumInfoList));
            return;
        }

        int specId = smartGoodsInfoEx.getSpecId();

        PickGoodsDataVo pickGoodsVo = (PickGoodsDataVo) StreamSupport.stream(pickGoodsList)
                .filter(p -> specId == p.getSpecId())
                .map(new SmartGoodsApplier(smartGoodsInfoEx))
                .findFirst()
                .orElse(null);

        if (pickGoodsVo == null) {
            showAndSpeak(mContext.getString(R.string.goods_not_found));
            return;
        }

        if (pickGoodsVo.getPickNum() == pickGoodsVo.getNum()) {
            showAndSpeak(mContext.getString(R.string.goods_have_checked));
            return;
        }

        // For snType 1 a serial number is required, and a repeated barcode is refused. A serial
        // already registered on the platform needs confirmation; otherwise it is stored and then
        // counted like any other scan.
        if (smartGoodsInfoEx.getSnType() == 1) {
            if (StringUtils.isEmpty(smartGoodsInfoEx.getSnNo())) {
                showAndSpeak(getStringRes(R.string.should_input_sn_no));
                return;
            }

            if (serialNumbers.get(specId) == null) {
                serialNumbers.put(specId, new ArrayList<>());
            }

            if (serialNumbers.get(specId).contains(barcodeFromScan)) {
                showAndSpeak(getStringRes(R.string.relative_sn_no_exists));
                return;
            }

            if (smartGoodsInfoEx.getPlatformOut() == 1) {
                new MessageDialog().show("此序列号在此平台已登记", "继续登记", "取消登记")
                        .done(result -> onSnDialogResult(specId, barcodeFromScan, pickGoodsVo, smartGoodsInfoEx, result));

                return;
            }

            serialNumbers.get(specId).add(barcodeFromScan);
        } else if (smartGoodsInfoEx.getSnType() == 2) {
            currentGoods = pickGoodsVo;
            if (smartGoodsInfoEx.isInterceptSpecNo() || smartGoodsInfoEx.isInterceptBarcodeNo()) {
                List<String> serialNoList = serialNumbers.get(currentGoods.getSpecId());
                if (serialNoList == null) {
                    serialNoList = new ArrayList<>();
                    serialNumbers.put(currentGoods.getSpecId(), serialNoList);
                } else {
                    int index = serialNoList.indexOf(barcodeFromScan);
                    if (index >= 0) {
                        ToastUtils.showToastAndReport(getStringRes(R.string.relative_sn_no_exists));
                        return;
                    }
                }
                if (smartGoodsInfoEx.getPlatformOut() == 1) {
                    List<String> finalSerialNoList = serialNoList;
                    new MessageDialog().show("此序列号在此平台已登记", "继续登记", "取消登记")
                            .done(result -> onWeakSnDialogResult(finalSerialNoList, barcodeFromScan, result));
                } else {
                    addSnToGoods(serialNoList, barcodeFromScan);
                }

            } else {

                getSelectedGoodsLive().setValue(currentGoods);

            }
            return;
        }

        scanGoodsBarcode(pickGoodsVo, smartGoodsInfoEx, barcodeFromScan);
    }

    /**
     * The index only selects the line whose serial type is checked. Serial-tracked goods must be
     * scanned, canceled orders ignore the click, and other clicks only submit when every line is
     * already full.
     */
    public void onGoodsItemClick(int index) {
        if (pickGoodsList == null || pickGoodsList.size() == 0) {
            return;
        }

        PickGoodsData goods = pickGoodsList.get(index);

        if (goods.getSnType() == 1 || goods.getSnType() == 2) {
            showAndSpeak(getStringRes(R.string.scan_barcode));
        } else {
            // 如果已经取消验货了
            if ((consignStatus & 1) == 1) {
                return;
            }
            if (isAllChecked()) {
                submitCheck();
            }
        }
    }

    /**
     * Performs the same register checks as submitCheck but does not submit itself. Passing every
     * check only fires goodsRefresh.
     */
    public void onSubmitClick() {
        if (pickGoodsList == null) {
            return;
        }

        if (!allSnGoodsChecked()) {
            showAndSpeak(getStringRes(R.string.unique_sn_goods_not_all_check));
            return;
        }
        //是否登记周转表
        if (getRegisterTable().getValue() && TextUtils.isEmpty(getScanNoLive().getValue())) {
            showAndSpeak(getStringRes(R.string.plz_input_table_barcode));
            getLogisticsRefresh().refresh();
            return;
        }
        //是否登记包裹号
        if (getRegisterPackage().getValue() && TextUtils.isEmpty(getSourceNoLive().getValue())) {
            showAndSpeak(mContext.getString(R.string.source_no_is_empty));
            getRegisterRefresh().refresh();
            return;
        }

        getGoodsRefresh().refresh();
    }

    public MutableLiveData<List<SmartGoodsInfoEx>> getSmartGoodsLive() {
        if (smartGoodsLive == null) {
            smartGoodsLive = new MutableLiveData<>();
        }
        return smartGoodsLive;
    }

    public void markNeedRefresh() {
        getStateValue().detailVisible = true;
        setState(null);
    }

    public MutableLiveData<List<PickGoodsDataVo>> getGoodsListLive() {
        if (goodsListLive == null) {
            goodsListLive = new MutableLiveData<>();
        }

        return goodsListLive;
    }

    /**
     * Refused while any serial-tracked line exists. Otherwise each spec is sent with its counted
     * pickNum.
     */
    public void onSubmitOrder() {
        if (pickGoodsList == null) {
            return;
        }
        boolean anyMatch = StreamSupport.stream(pickGoodsList)
                .anyMatch(e -> e.getSnType() == 1 || e.getSnType() == 2);
        if (anyMatch) {
            showAndSpeak(getStringRes(R.string.unique_sn_goods_not_allowed));
            return;
        }

        List<Map<String, Object>> details = new ArrayList<>();

        for (PickGoodsDataVo pickGoodsVo : pickGoodsList) {
            Map<String, Object> detail = new HashMap<>();
            detail.put("spec_id", pickGoodsVo.getSpecId());
            detail.put("defect", false);
            detail.put("num", pickGoodsVo.getPickNum());
            details.add(detail);
        }
        LoadingDialog.setLoading(true);
        api().sales().submitOrderGoods(stockoutId, details)
                .done(data -> {
                    onSubmitOrderSuccess(data);
                });
    }

    public RefreshLiveData getGoodsRefresh() {
        if (goodsRefresh == null) {
            goodsRefresh = new RefreshLiveData();
        }
        return goodsRefresh;
    }

    /**
     * Flips the direction and re-sorts, which keeps completed lines at the end.
     */
    public void toggleSort() {
        if (pickGoodsList == null || pickGoodsList.size() == 0) {
            return;
        }
        getSortDesc().setValue(!getSortDesc().getValue());

        sortGoods();
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void clearNeedRefresh() {
        getStateValue().detailVisible = false;
        setState(null);
    }

    public MutableLiveData<List<ErrorMessage>> getErrorMessagesLive() {
        if (errorMessagesLive == null) {
            errorMessagesLive = new MutableLiveData<>();
        }

        return errorMessagesLive;
    }

    /**
     * The returned list replaces the stored serials for currentGoods rather than being appended,
     * and pickNum becomes its size. Example: three serials for a line needing 3 complete it and
     * move it to the end.
     */
    public void onWeakSnResult(Intent intent) {
        List<String> weakSnList = (List<String>) intent.getSerializableExtra("goods_weak_sn_list");
        if (weakSnList == null) {
            weakSnList = new ArrayList<>();
        }
        List<String> serialNoList = serialNumbers.get(currentGoods.getSpecId());

        if (serialNoList == null) {
            serialNoList = new ArrayList<>();
            serialNumbers.put(currentGoods.getSpecId(), serialNoList);
        } else {
            serialNoList.clear();
        }

        serialNoList.addAll(weakSnList);

        soundPlayer.playSound(1);
        currentGoods.setPickNum(weakSnList.size());
        if (currentGoods.getNum() == currentGoods.getPickNum()) {
            pickGoodsList.remove(currentGoods);
            pickGoodsList.add(currentGoods);
            currentGoods.setPickStatus(1);
        }

        getGoodsListLive().setValue(pickGoodsList);
        if (isAllChecked()) {
            submitCheck();
        }
    }

    public MutableLiveData<String> getExaminerLive() {
        if (examinerLive == null) {
            examinerLive = new MutableLiveData<>();
        }
        return examinerLive;
    }

    /**
     * A logistics number is first checked for reuse when that setting is on. Otherwise the scan is
     * loaded as an order code.
     */
    public void onScanInput(String barcode) {
        switch (operateType) {
            case operate_order:
                if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
                    loadLogisticsNoOrder(barcode);
                } else {
                    loadTradeByCode(barcode);
                }
                break;

            case operate_goods:
                scanBarcodeInOperateGoods(barcode);
                break;
        }
    }

    /**
     * Replaces the serial collections with new objects instead of clearing them, so lists handed
     * out earlier through getSerialNumbers are not emptied. The list LiveData is set to null and
     * scanRefresh fires last.
     */
    public void resetState() {
        pickGoodsList = null;
        scanMode = 0;
        scannedSnSet = new HashSet<>();
        serialNumbers = new HashMap<>();
        stockoutId = 0;
        pickerId = 0;
        operateType = OperateType.operate_order;
        if (!getRegisterPicker().getValue()) {
            // The dashed placeholder returns only when pickers are not registered, matching
            // updatePickerName.
            pickers.get(0).setShortName("- - - - - - - - - - - - - - - - -");
            getPickerListLive().setValue(pickers);
        }
        if (!fixPackage) {
            List<PackageGoodsInfo> list = new ArrayList<PackageGoodsInfo>();
            list.add(null);
            getPackageGoodsLive().setValue(list);
        }
        setState(new NormalCheckRefresh(this));
        getGoodsListLive().setValue(null);
        getScanRefresh().refresh();
    }



    /**
     * Public entry points to fillTradeDetail and clearTradeDetail, which both mutate and return
     * the given state.
     */
    public CheckState fillState(TradeDetailInfo tradeDetail, CheckState state) {
        fillTradeDetail(tradeDetail, state);
        return state;
    }

    public CheckState clearState(CheckState state) {
        clearTradeDetail(state);
        return state;
    }
}
