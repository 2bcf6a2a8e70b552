/*
 * Runs a goods-check screen for outbound orders. A scanned order number loads that order's goods
 * lines, and each later scan adds one unit to a line's checked count; when every line is full, the
 * check is sent to the server. onScanBarcode routes every scan, by field focus and by
 * mOperateType, to the table field, the package lookup, getGoodsDetails or checkGoods. The loaded
 * lines, the stockout ids, the picker and the per-order barcode and serial sets are shared state.
 * refreshView clears that state after a submit, hang, lack report or error report, so the next
 * scan starts a new order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_normal_check;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.InformDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsSettingActivity_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_normal_check)
public class NormalCheckFragment extends BaseGoodsFragment {
    /**
     * Holds the chooser shown when one scanned barcode matches several products that are on the
     * loaded order.
     */
    private ABarcodeMultiProductDialog multiProductDialog;
    // FragmentViews
    @ViewById(R.id.edt_input_order_no)
    AutoHideXClearEditView edtInputOrderNo;
    @ViewById(R.id.edt_input_pack_barcode)
    AutoHideXClearEditView edtInputPackBarcode;
    @ViewById(R.id.edt_input_table)
    AutoHideXClearEditView edtInputTable;
    @ViewById(R.id.ll_register_pack)
    LinearLayout llRegisterPack;
    @ViewById(R.id.ll_register_table)
    LinearLayout llRegisterTable;
    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;
    @ViewById(R.id.ll_picker)
    LinearLayout llPicker;
    @ViewById(R.id.sp_picker)
    Spinner spPicker;
    @ViewById(R.id.lv_check_list)
    ListView lvCheckList;
    @ViewById(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @ViewById(R.id.rl_info)
    RelativeLayout rlInfo;
    @ViewById(R.id.iv_position_order)
    ImageView ivPositionOrder;
    @ViewById(R.id.iv_picker)
    ImageView ivPicker;
    @ViewById(R.id.tv_pick_lack)
    TextView tvPickLack;
    @ViewById(R.id.tv_position_order)
    TextView tvPositionOrder;
    @ViewById(R.id.tv_pick_schedule_kind)
    TextView tvPickScheduleKind;
    @ViewById(R.id.tv_pick_schedule_num)
    TextView tvPickScheduleNum;
    @App
    Erp3Application mApp;
    /**
     * Stockout ids returned with the loaded order. They are sent as the batch to batchExamine and
     * cleared after each finished server operation.
     */
    private List<Integer> mStockOutIdList = new ArrayList<>();
    /**
     * Single stockout id of the loaded order, used for the hang, pick-lack and pick-error
     * requests. It is 0 while no order is loaded.
     */
    private int mStockoutId;
    /**
     * True sorts lines by position number from high to low, false from low to high. It is reset to
     * true on each order load.
     */
    private boolean mPosSort;
    private SoundPlayer mSounds;
    /**
     * Goods lines of the loaded order, or null when none is loaded. Most click handlers return
     * early on null.
     */
    private List<PickGoodsData> mCheckGoodsList;
    private CheckGoodsAdapter mAdapter;

    /**
     * When enabled, scanning exactly mUniversalBarcode in goods mode submits the whole order at
     * once instead of checking one unit.
     */
    private boolean mIsOpenUniversalBarcode = false;
    private String mUniversalBarcode;

    private boolean isShowRegisterPack;
    /**
     * Error dialog from a failed batch submit. Scans are ignored while it is showing.
     */
    private CheckGoodsErrorDialog mDialog;
    /**
     * Target id of the chosen package goods. It is forced to -1 at submit time when package
     * registration is off.
     */
    private int mPackageSpceId;
    private android.support.v7.app.AlertDialog mBuilder;
    /**
     * Set when a submit is attempted, so that a package barcode entered afterwards resumes that
     * submit. It is cleared after each server result.
     */
    private boolean isCheckAllAlready;
    private boolean isRegisterTable;
    /**
     * Consign status of the loaded order. When its lowest bit is set, the order is shown fully
     * checked and the scan mode stays on orders.
     */
    private int mOrderStatus;
    private int mPickerId;
    /**
     * Index 0 holds the empty entry added in onInitUI, and fetched pickers follow it. A size above
     * 1 therefore means the fetch already succeeded.
     */
    private List<EmployeeDTO> mPickerList = new ArrayList<>();
    /**
     * From the stockout_examine_register_picker setting. When true, the user picks the picker in
     * the spinner and must choose one before submitting; when false, the disabled spinner only
     * shows the order's picker.
     */
    private boolean isNeedModifyPicker;
    private OperateType mOperateType;
    private Map<Integer, Set<String>> mSpecIdToSnNoSet = new HashMap<>();
    /**
     * Barcodes already matched by the server to a single product that is not sn type 1. Only these
     * barcodes are matched locally in checkGoods without another server call.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    @Click(R.id.ll_picker)
    public void getPicker() {
        // The list starts with one entry, so an empty or failed fetch leaves it at size 1 and the
        // next tap on the picker row fetches again.
        if (mPickerList.size() > 1) {
            //已经加载
            return;
        }
        api().base().getEmployeesByRole("picker").done(data -> {
            if (data != null && data.size() != 0) {
                mPickerList.addAll(data);
                setPickerSpinner(mPickerList);
            }
        });
    }

    /**
     * Rebuilds the spinner adapter over the shared list. The right-aligned layout is used when the
     * picker is editable, the gray-text one when it is read-only. It is called after every name
     * change so the spinner shows the new text.
     */
    private void setPickerSpinner(List<EmployeeDTO> mPickerList) {
        ArrayAdapter<EmployeeDTO> infoArrayAdapter = new ArrayAdapter<>(getActivity(), isNeedModifyPicker ? R.layout.item_spinner_right_alignment : R.layout.item_spinner_right_alignment_gray_text, mPickerList);
        infoArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spPicker.setAdapter(infoArrayAdapter);
    }

    private void setPickerName(int pickerId) {
        // In read-only mode, this writes the order's picker name into entry 0, which the disabled
        // spinner shows. If no fetched employee has that id, a row of dashes is written instead.
        // This also happens when the picker list has not loaded yet. In editable mode the user's
        // selection is left alone.
        if (!isNeedModifyPicker) {
            EmployeeDTO picker = StreamSupport.stream(mPickerList)
                    .filter(employee -> employee.getEmployeeId() == pickerId)
                    .findFirst().orElse(null);
            if (picker == null) {
                mPickerList.get(0).setShortName("- - - - - - - - - - - - - - - - -");
            } else {
                mPickerList.get(0).setShortName(picker.getShortName());
            }
            setPickerSpinner(mPickerList);
        }
    }

    @Click(R.id.tv_picker)
    public void emulateSpinnerClick() {
        // Lets a tap on the label open the spinner's dropdown.
        spPicker.performClick();
    }

    @AfterViews
    void onInitUI() {
        // Reads the check settings, builds the picker row and the input fields, and sets the first
        // focus. The empty picker entry is added before getPicker runs, so fetched employees land
        // at index 1 and later.
        setHasOptionsMenu(false);
        setTitle(getString(R.string.check_f_normal_check_title));
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);
        mOperateType = OperateType.operate_order;
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        isNeedModifyPicker = mApp.getIntParsed("stockout_examine_register_picker", 0) == 1;
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);
        SpannableString content = new SpannableString(getStringRes(R.string.check_f_pick_lack));
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPickLack.setText(content);
        tvPickLack.setVisibility(View.VISIBLE);
        llPicker.setVisibility(View.VISIBLE);
        ivPicker.setVisibility(isNeedModifyPicker ? View.VISIBLE : View.GONE);
        spPicker.setEnabled(isNeedModifyPicker);
        EmployeeDTO emptyInfo = new EmployeeDTO();
        emptyInfo.setEmployeeId(-1);
        if (isNeedModifyPicker) {
            emptyInfo.setShortName("无");
        } else {
            emptyInfo.setShortName("- - - - - - - - - - - - - - - - -");
        }
        mPickerList.add(emptyInfo);
        setPickerSpinner(mPickerList);
        getPicker();
        mPosSort = true;
        mSounds = SoundPlayer.getInstance(getActivity());
        loadUniversalBarcodeSetting();
        //包装注册
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        // Clearing a package or table field makes it focusable again and focuses it, because a
        // filled field is made unfocusable after a scan.
        edtInputPackBarcode.setOnClearListener(() -> {
            edtInputPackBarcode.setText("");
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
        });
        //台位
        edtInputTable.setOnClearListener(() -> {
            edtInputTable.setText("");
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
        });
        // Each input row gets a blue border while its field has focus and a white background
        // otherwise. The null check skips the callback when the row view is not available.
        edtInputOrderNo.setOnFocusChangeListener((v, hasFocus) -> {
            if (llInputOrderNo == null) {
                return;
            }
            if (hasFocus) {
                llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });
        edtInputPackBarcode.setOnFocusChangeListener((v, hasFocus) -> {
            if (llRegisterPack == null) {
                return;
            }
            if (hasFocus) {
                llRegisterPack.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterPack.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });
        edtInputTable.setOnFocusChangeListener((v, hasFocus) -> {
            if (llRegisterTable == null) {
                return;
            }
            if (hasFocus) {
                llRegisterTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });
        // Focus goes to the first required field: table, then package, then order number. This
        // matches the order in which onScanBarcode fills them.
        if (isRegisterTable) {
            edtInputTable.requestFocus();
        } else if (isShowRegisterPack) {
            edtInputPackBarcode.requestFocus();
        } else {
            edtInputOrderNo.requestFocus();
        }
        showSettingGuide();
    }

    private void showSettingGuide() {
        // The flag is stored before the guide is shown, so the guide appears only the first time.
        boolean isShow = mApp.getBoolean("check_goods_f_normal", false);
        if (!isShow) {
            mApp.putConfig("check_goods_f_normal", true);
            GuideSettingDialog guideDialog = new GuideSettingDialog(getContext());
            guideDialog.showDialog();
        }
    }

    public void onShowFunctionSetting(View view) {
        // Opens the settings screen; its result is handled in onGoodsShowSet.
        CheckGoodsSettingActivity_.intent(this).showRegisterPackTable(true).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    @Click(R.id.tv_pick_lack)
    public void onClickPickLack() {
        if (mCheckGoodsList == null) {
            return;
        }
        // Reports each line's current checked count as its picked quantity, with defect false, for
        // the loaded stockout id. On success the screen returns to waiting for an order number.
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PickGoodsData orderDetail : mCheckGoodsList) {
            Map<String, Object> row = new HashMap<>();
            row.put("spec_id", orderDetail.getSpecId());
            row.put("defect", false);
            row.put("num", orderDetail.getPickNum());
            rows.add(row);
        }
        showNetworkRequestDialog(true);
        api().stockout().examineRegisterPickLack(mStockoutId, rows).done(data -> {
            showNetworkRequestDialog(false);
            ImageToast.show(getString(R.string.check_f_register_pick_lack_success), R.mipmap.ic_check_mark);
            ttsUtil.speak(getString(R.string.check_f_register_pick_lack_success));
            isCheckAllAlready = false;
            mOperateType = OperateType.operate_order;
            mStockOutIdList.clear();
            refreshView();
        });
    }

    /**
     * 完成检货
     */
    @Click(R.id.btnFinish)
    public void onClickCompleteButton() {
        // Manual finish requires all lines of sn type 1 to be full, then the table and package
        // fields to be filled, before the confirm dialog appears. Other lines may still be short,
        // because submitCheckInfo sends each line's full quantity anyway.
        if (mCheckGoodsList == null) {
            return;
        }
        if (!checkSnGoodsChecked()) {
            showAndSpeak(getStringRes(R.string.check_f_sn_no_goods_wait_check));
            return;
        }
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }
        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
            //弹出扫描键盘提示
            showAndSpeak(getString(R.string.scan_pack_barcode));
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
            return;
        }
        showSubmitDialog();
    }

    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onGoodsShowSet() {
        // Re-reads display and registration settings when the settings screen returns. A
        // registration that was toggled clears its field, so an old value is not submitted. Table
        // focus is requested after package focus, so the table wins when both are empty, matching
        // the order used at init.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        }
        // 关闭包装注册功能界面需要清空输入框
        if (isShowRegisterPack != mApp.getBoolean("setting_check_goods_register_package", false)) {
            edtInputPackBarcode.setText("");
        }
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        if (isRegisterTable != mApp.getBoolean("setting_check_goods_register_table", false)) {
            edtInputTable.setText("");
        }
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText())) {
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
        }
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText())) {
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
        }
    }

    private void loadUniversalBarcodeSetting() {
        // Universal barcode settings are read only once, at init.
        mIsOpenUniversalBarcode = mApp.getBooleanParsed("stockout_open_universal_barcode", false);
        mUniversalBarcode = mApp.getStringValue("stockout_universal_barcode", "");
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // While a request is pending, scans are rejected so a second request cannot start on stale
        // state.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getText(R.string.net_busy).toString());
            return;
        }
        if (mDialog != null && mDialog.isShowing()) return;
        hideKeyboard();
        // 台位扫描
        if (isRegisterTable && edtInputTable.hasFocus() && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            edtInputTable.setText(barcode);
            edtInputTable.setFocusable(false);
            edtInputTable.setFocusableInTouchMode(false);
            edtInputTable.clearFocus();
            //开启了包装注册并且一次没录入扫描键盘到包装码
            if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
            } else {
                edtInputOrderNo.requestFocus();
            }
            return;
        }
        // With the table field focused but already filled, focus moves on and the same barcode is
        // handled again. The recursive call no longer sees table focus, so it reaches the package
        // or order/goods handling. For example, with package registration on and the package field
        // empty, such a scan ends in searchPackageBarcode.
        if (isRegisterTable && edtInputTable.hasFocus()) {
            edtInputTable.setFocusable(false);
            edtInputTable.setFocusableInTouchMode(false);
            edtInputTable.clearFocus();
            if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
                onScanBarcode(barcode);
            } else {
                edtInputOrderNo.requestFocus();
                onScanBarcode(barcode);
            }
            return;
        }
        // 包装注册的扫描
        if (isShowRegisterPack && edtInputPackBarcode.hasFocus()) {
            searchPackageBarcode(barcode);
            return;
        }
        // Outside the registration fields the mode decides: operate_order loads an order by its
        // number, operate_goods checks one unit.
        switch (mOperateType) {
            case operate_order:
                getGoodsDetails(barcode);
                break;
            case operate_goods:
                checkGoods(barcode);
                break;
        }
    }

    @Click({R.id.ll_sort, R.id.iv_position_order})
    public void onClickSortButton() {
        // Toggling does nothing until lines are loaded; after a toggle the label, icon and list
        // order are all updated together.
        if (mCheckGoodsList == null || mCheckGoodsList.size() == 0) {
            return;
        }
        mPosSort = !mPosSort;
        tvPositionOrder.setText(getString(mPosSort ? R.string.check_f_sort_positive : R.string.check_f_sort_reverse));
        ivPositionOrder.setImageResource(mPosSort ? R.mipmap.ic_order : R.mipmap.ic_reverse_order);
        sortGoodsList();
    }

    @Click({R.id.llNextOrder, R.id.ivNextOrder})
    // 取下一单时若有未提交的检货，询问是否挂单
    public void getNextOrder() {
        // A non-null goods list means an order is loaded but not submitted. The user can put it on
        // hold or discard it.
        if (mCheckGoodsList != null) {
            CheckGoodsInformHangDialog dialog = new CheckGoodsInformHangDialog(getContext());
            // Discarding resets the screen without telling the server; confirming hangs the order
            // first.
            dialog.setNegativeListener(() -> {
                refreshView();
            });
            dialog.setPositiveListener(this::hangOrder);
            dialog.showDialog();
            return;
        }
        refreshView();
    }

    /**
     * 挂单
     */
    private void hangOrder() {
        // An order with any line of sn type 1 cannot be hung.
        if (StreamSupport.stream(mCheckGoodsList)
                .anyMatch(goods -> goods.getSnType() == 1)) {
            showAndSpeak(getStringRes(R.string.check_f_contain_sn_type_goods_can_not_hang));
            return;
        }
        // Only lines whose checked count equals their quantity are sent, each with scan_type 0.
        // For example, lines at 2/2 and 1/3 send just the first line's spec id.
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PickGoodsData orderDetail : mCheckGoodsList) {
            if (orderDetail.getNum() == orderDetail.getPickNum()) {
                Map<String, Object> row = new HashMap<>();
                row.put("spec_id", orderDetail.getSpecId());
                row.put("scan_type", 0);
                rows.add(row);
            }
        }
        showNetworkRequestDialog(true);
        api().stockout().examineHang(mStockoutId, rows).done(data -> {
            showNetworkRequestDialog(false);
            showAndSpeak(getStringRes(R.string.check_f_hang_successfully));
            refreshView();
        });
    }

    @ItemLongClick(R.id.lv_check_list)
    public void registerGoods(int position) {
        // A long press offers to mark a pick error. Lines with status 1, which is set when a line
        // is full, or -1, which is set by registerPickError, are refused.
        PickGoodsData goodsDetail = mCheckGoodsList.get(position);
        if (goodsDetail.getPickStatus() == 1 || goodsDetail.getPickStatus() == -1) {
            showAndSpeak(getString(R.string.check_f_order_checked_or_marked));
            return;
        }
        InformDialog dialog = new InformDialog(getContext(), R.string.check_f_exception, getString(R.string.check_f_mark_pick_error), () -> {

        }, () -> registerPickError(goodsDetail));
        dialog.showDialog();
    }

    /**
     * 登记问题拣货
     *
     * @param goodsDetail 问题商品
     */
    private void registerPickError(PickGoodsData goodsDetail) {
        showNetworkRequestDialog(true);
        // The request carries the whole stockout id, not the single line. The line is marked -1,
        // and then refreshView clears the screen for the next order.
        api().stockout().registerPickError(Arrays.asList(mStockoutId)).done(data -> {
            showNetworkRequestDialog(false);
            goodsDetail.setPickStatus(-1);
            mAdapter.notifyDataSetChanged();
            ImageToast.show(getString(R.string.check_f_goods_marked_success), R.mipmap.ic_check_mark);
            ttsUtil.speak(getString(R.string.check_f_goods_marked_success));
            isCheckAllAlready = false;
            mOperateType = OperateType.operate_order;
            mStockOutIdList.clear();
            refreshView();
        });
    }

    /**
     * 获取订单详细信息
     *
     * @param tradeNo 订单号
     */
    private void getGoodsDetails(String tradeNo) {
        showNetworkRequestDialog(true);
        // Loads the order for a scanned number and switches the screen into goods mode. A missing
        // or empty detail list is treated as a wrong order and leaves the screen unchanged.
        api().stockout().getTradeAndDetailForExamine(tradeNo, false, false).done(detailInfo -> {
            showNetworkRequestDialog(false);
            if (detailInfo == null || detailInfo.getDetails() == null || detailInfo.getDetails().size() == 0) {
                showAndSpeak(getString(R.string.check_f_order_error));
                return;
            }
            DCDBHelper.getInstants(getContext(), mApp).addOp("515");
            mStockoutId = detailInfo.getStockoutId();
            //自己本身也需要返回的stockoutids
            mStockOutIdList = detailInfo.getStockoutIdList();
            mPickerId = detailInfo.getPickerId();
            setPickerName(mPickerId);
            mOrderStatus = detailInfo.getConsignStatus();
            // mCheckGoodsList is taken from the adapter's data. Later reorders of it are followed
            // by notifyDataSetChanged on the adapter, so the two are used as one list.
            mAdapter = new CheckGoodsAdapter(detailInfo.getDetails(), mGoodsShowMask, getActivity(), this);
            lvCheckList.setAdapter(mAdapter);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
            llInputOrderNo.setVisibility(View.GONE);
            rlInfo.setVisibility(View.VISIBLE);
            mCheckGoodsList = mAdapter.getData();
            // Order matters here. solveExaminedGoods fills the mask-flagged lines first.
            // sortGoodsList then moves full lines to the end with status 1, and setSchedule counts
            // the result.
            solveExaminedGoods();
            mPosSort = true;
            tvPositionOrder.setText(getString(R.string.check_f_sort_positive));
            ivPositionOrder.setImageResource(R.mipmap.ic_order);
            sortGoodsList();
            setSchedule();
            // When the status has its lowest bit set, every line is filled and the already-checked
            // prompt is shown. The mode stays operate_order and the bottom bar stays hidden, so
            // the next scan loads another order.
            if ((mOrderStatus & 1) == 1) {
                StreamSupport.stream(mAdapter.getData()).forEach(detail -> detail.setPickNum(detail.getNum()));
                sortGoodsList();
                setSchedule();
                showAndSpeak(getString(R.string.check_f_order_checked_dialog));
            } else {
                mOperateType = OperateType.operate_goods;
                rlBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 按照位置排序，已检数量等于数量的商品总是放置于列表最后
     */
    private void sortGoodsList() {
        // Lines that need no check or are already full are forced to full with status 1 and
        // collected before sorting. After the sort they are removed and appended in their pre-sort
        // order. Example with mPosSort true: A at position 3 (1/2), B at 1 (2/2) and C at 2 (0/1)
        // end as A, C, B.
        List<PickGoodsData> extras = new ArrayList<>();
        for (PickGoodsData goodsDetail : mAdapter.getData()) {
            if (goodsDetail.isNotNeedExamine() || goodsDetail.getPickNum() == goodsDetail.getNum()) {
                goodsDetail.setPickNum(goodsDetail.getNum());
                goodsDetail.setPickStatus(1);
                extras.add(goodsDetail);
            }
        }
        // With mPosSort true the lambda swaps its arguments, giving descending position numbers;
        // false gives ascending.
        if (mPosSort) {
            Collections.sort(mAdapter.getData(), (detail2, detail1) -> detail1.getPositionNo().compareTo(detail2.getPositionNo()));
        } else {
            Collections.sort(mAdapter.getData(), (detail1, detail2) -> detail1.getPositionNo().compareTo(detail2.getPositionNo()));
        }
        if (extras.size() > 0) {
            for (PickGoodsData extra : extras) {
                mAdapter.getData().remove(extra);
            }
            mAdapter.getData().addAll(extras);
        }
        mAdapter.notifyDataSetChanged();
    }


    private void checkGoods(String barcode) {
        // The universal barcode submits the order right away, provided every line of sn type 1 is
        // full.
        if (mIsOpenUniversalBarcode && barcode.equals(mUniversalBarcode)) {
            if (!checkSnGoodsChecked()) {
                showAndSpeak(getStringRes(R.string.check_f_sn_no_goods_wait_check));
                return;
            }
            submitCheckInfo(0);
            return;
        }
        // A local match needs three things: the barcode equals a line's barcode ignoring case,
        // that line is not sn type 1, and the barcode is in mOneToOneBarcodeSet. The first scan of
        // any barcode therefore always goes to the server.
        PickGoodsData goodsDetail = StreamSupport.stream(mCheckGoodsList)
                .filter(p -> barcode.equalsIgnoreCase(p.getBarcode()) && p.getSnType() != 1 && mOneToOneBarcodeSet.contains(barcode))
                .findFirst()
                .orElse(null);
        if (goodsDetail == null) {
            showNetworkRequestDialog(true);
            // The server resolves the barcode in the current warehouse. Results whose spec id is
            // not on the order are dropped before counting, so zero remaining results means wrong
            // goods.
            api().stock()
                    .smartScanIn(mApp.getWarehouseId(), barcode)
                    .done(data -> {
                        showNetworkRequestDialog(false);
                        filterGoodsInList(data);
                        if (data == null || data.size() == 0) {
                            showAndSpeak(getString(R.string.goods_f_error_goods));
                            return;
                        }
                        // Several matches open a chooser that checks the chosen spec id. In this
                        // case the barcode is not remembered in mOneToOneBarcodeSet.
                        if (data.size() > 1) {
                            multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this, mGoodsShowMask, mApp.getBoolean("show_image", true), data, null);
                            multiProductDialog.setOnClickListener(specId -> {
                                SmartGoodsInfo goods = StreamSupport.stream(data).filter(p -> p.getSpecId() == specId).findFirst().orElse(null);
                                checkScanGoods(goods, barcode);
                            });
                            multiProductDialog.show();
                        } else {
                            // A single match is checked, and a barcode that is not sn type 1 is
                            // remembered so later scans of it skip the server.
                            checkScanGoods(data.get(0), barcode);
                            if (!mOneToOneBarcodeSet.contains(barcode) && data.get(0).getSnType() != 1) {
                                // 保存单贴单关系
                                mOneToOneBarcodeSet.add(barcode);
                            }
                        }
                    });
        } else {
            // On the local-match path a full line is refused. Otherwise one unit is added, and a
            // line that becomes full moves to the end with status 1.
            if (goodsDetail.getPickNum() == goodsDetail.getNum()) {
                showAndSpeak(getString(R.string.check_f_current_goods_check_complete));
                return;
            }
            mSounds.play(SoundPlayer.SOUND_NORMAL);
            goodsDetail.setPickNum(goodsDetail.getPickNum() + 1);
            if (goodsDetail.getNum() == goodsDetail.getPickNum()) {
                mCheckGoodsList.remove(goodsDetail);
                mCheckGoodsList.add(goodsDetail);
                goodsDetail.setPickStatus(1);
            }
            mAdapter.notifyDataSetChanged();
            checkIsComplete();
        }
    }

    /**
     * 将不在列表之中的商品从扫描结果中删除
     */
    private void filterGoodsInList(List<SmartGoodsInfo> goodsInfoList) {
        // Iterates from the end so that removing index i does not shift entries not yet visited.
        // Each result is kept only if some order line has its spec id.
        if (goodsInfoList == null || goodsInfoList.size() == 0) return;
        for (int i = goodsInfoList.size() - 1; i >= 0; i--) {
            SmartGoodsInfo goods = goodsInfoList.get(i);
            int specId = goods.getSpecId();
            long count = StreamSupport.stream(mCheckGoodsList)
                    .filter(p -> p.getSpecId() == specId)
                    .count();
            if (count == 0) {
                goodsInfoList.remove(i);
            }
        }
    }

    public void checkScanGoods(SmartGoodsInfo goods, String barcode) {
        // Adds one unit to the order line with the same spec id as the resolved goods. Lines of sn
        // type 1 need a serial number in the server result. The scanned barcode is kept per spec
        // id, so the same serial cannot count twice.
        int specId = goods.getSpecId();
        PickGoodsData goodsDetail = StreamSupport.stream(mCheckGoodsList)
                .filter(p -> specId == p.getSpecId())
                .findFirst()
                .orElse(null);
        if (goodsDetail == null) {
            showAndSpeak(getString(R.string.goods_f_error_goods));
            return;
        }
        if (goodsDetail.getPickNum() == goodsDetail.getNum()) {
            showAndSpeak(getString(R.string.check_f_current_goods_check_complete));
            return;
        }
        // Example: a spec of sn type 1 with quantity 2. Scanning serial X adds 1, scanning X again
        // is refused, and scanning Y fills the line.
        if (goods.getSnType() == 1) {
            if (StringUtils.isEmpty(goods.getSnNo())) {
                showAndSpeak(getStringRes(R.string.check_f_please_scan_sn_no));
                return;
            } else if (mSpecIdToSnNoSet.get(specId) == null) {
                mSpecIdToSnNoSet.put(specId, new HashSet<>());
            }
            if (mSpecIdToSnNoSet.get(specId).contains(barcode)) {
                showAndSpeak(getStringRes(R.string.check_f_sn_no_scanned));
                return;
            } else {
                mSpecIdToSnNoSet.get(specId).add(barcode);
            }
        }
        mSounds.play(SoundPlayer.SOUND_NORMAL);
        goodsDetail.setPickNum(goodsDetail.getPickNum() + 1);
        // Moving a full line to the end keeps open lines at the top without a full re-sort.
        if (goodsDetail.getNum() == goodsDetail.getPickNum()) {
            mCheckGoodsList.remove(goodsDetail);
            mCheckGoodsList.add(goodsDetail);
            goodsDetail.setPickStatus(1);
        }
        mAdapter.notifyDataSetChanged();
        checkIsComplete();
    }

    /**
     * 检查商品是否满拣，全部满拣提交订单
     */
    private void checkIsComplete() {
        // Updates the progress text, then submits automatically with type 0 once no line has a
        // quantity above its checked count.
        setSchedule();
        PickGoodsData goodsDetail = StreamSupport.stream(mCheckGoodsList)
                .filter(pick -> pick.getNum() > pick.getPickNum())
                .findFirst()
                .orElse(null);
        if (goodsDetail == null) {
            submitCheckInfo(0);
        }
    }

    private void solveExaminedGoods() {
        for (PickGoodsData goodsDetail : mAdapter.getData()) {
            // Lines whose mask has its lowest bit set are treated as full from the start.
            if ((goodsDetail.getMask() & 1) == 1) {
                goodsDetail.setPickNum(goodsDetail.getNum());
            }
        }
    }

    private void showSubmitDialog() {
        // Confirm dialog before a manual submit; cancelling does nothing.
        InformDialog dialog = new InformDialog(getContext(), null,
                getString(R.string.check_f_confirm_submit_check_info), () -> {

        }, () -> {
            submitCheckInfo(0);
        });
        dialog.showDialog();
    }

    public void submitCheckInfo(int type) {
        // The flag is set before the checks. When the package field is missing, a later package
        // selection in searchPackageBarcode or the package chooser calls this method again.
        isCheckAllAlready = true;
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }
        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
            //弹出扫描键盘提示
            showAndSpeak(getString(R.string.scan_pack_barcode));
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
            return;
        }
        if (mCheckGoodsList == null) {
            return;
        }
        // Each row carries the line's full quantity, not its checked count, with scan_type 1. It
        // also carries the serials scanned for that spec id, or null when there are none.
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PickGoodsData orderDetail : mCheckGoodsList) {
            Map<String, Object> row = new HashMap<>();
            row.put("stockout_id", mStockoutId);
            row.put("spec_id", orderDetail.getSpecId());
            row.put("defect", false);
            row.put("num", orderDetail.getNum());
            row.put("scan_type", 1);
            Set<String> sns = mSpecIdToSnNoSet.get(orderDetail.getSpecId());
            row.put("sn_list", sns == null || sns.size() == 0 ? null : new ArrayList<>(sns));
            rows.add(row);
        }
        if (!isShowRegisterPack) {
            //如果没有打开的话,不传包装码
            mPackageSpceId = -1;
        }
        // The table code is sent only when table registration is on; otherwise null is sent.
        String registerTable = null;
        if (isRegisterTable) {
            registerTable = edtInputTable.getText().toString();
        }
        // In editable mode position 0 is the empty entry, so a real picker must be selected. In
        // read-only mode the picker id from the loaded order is sent.
        if (isNeedModifyPicker) {
            int index = spPicker.getSelectedItemPosition();
            if (index == 0) {
                showAndSpeak(getString(R.string.check_f_choose_picker));
                return;
            } else {
                mPickerId = mPickerList.get(index).getEmployeeId();
            }
        }
        showNetworkRequestDialog(true);
        // A null or empty result means success. Any returned rows are shown in an error dialog 96%
        // of the screen wide. In both cases the mode and ids are reset and the screen is cleared.
        api().stockout().batchExamine(mStockOutIdList, rows, mPickerId, type, registerTable, mPackageSpceId).done(data -> {
            showNetworkRequestDialog(false);
            if (data == null || data.size() == 0) {
                ImageToast.show(getString(R.string.check_f_check_complete), R.mipmap.ic_check_mark);
                ttsUtil.speak(getString(R.string.check_f_check_complete));
            } else {
                ttsUtil.speak(getStringRes(R.string.check_f_check_fail));
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                mDialog = new CheckGoodsErrorDialog(getContext(), (int) (displayMetrics.widthPixels * 0.96));
                mDialog.init(data);
                mDialog.show();
            }
            isCheckAllAlready = false;
            mOperateType = OperateType.operate_order;
            mStockOutIdList.clear();
            refreshView();
        });
    }


    private void setSchedule() {
        // Sums quantities and checked counts over all lines and colours only the trailing numbers.
        // Example: counts 3 of 5 give text ending in "3/5", and the span covers its last 3
        // characters. With 4 lines and no prompt, only the final character "4" is coloured.
        int pickNum = 0;
        int num = 0;
        for (PickGoodsData goodsDetail : mCheckGoodsList) {
            num += goodsDetail.getNum();
            pickNum += goodsDetail.getPickNum();
        }
        String prompt = "";
        if ((mOrderStatus & 1) == 1) {
            prompt = "（" + getString(R.string.check_f_order_already_check_prompt) + "）";
        }
        SpannableString pickNumString = new SpannableString(getString(R.string.check_f_check_num) + " " + pickNum + "/" + num);
        SpannableString pickKindString = new SpannableString(getString(R.string.check_f_check_kind) + " " + mCheckGoodsList.size() + prompt);
        pickNumString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.border_line)),
                pickNumString.length() - String.valueOf(pickNum + "/" + num).length(), pickNumString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pickKindString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.border_line)),
                pickKindString.length() - String.valueOf(mCheckGoodsList.size() + prompt).length(), pickKindString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPickScheduleKind.setText(pickKindString);
        tvPickScheduleNum.setText(pickNumString);
    }

    private void searchPackageBarcode(String barcode) {
        // Looks up package goods for the barcode. None means it is not a package, one is accepted
        // directly, and several open a chooser. Accepting stores the target id, locks the field
        // and moves focus to the order number. It then resumes a submit that was waiting for the
        // package.
        showNetworkRequestDialog(true);
        api().goods().getBarcodePackages(barcode).done(data -> {
            showNetworkRequestDialog(false);
            if (data == null || data.size() == 0) {
                //商品不是包装商品
                showAndSpeak(getString(R.string.check_f_goods_not_package));
                return;
            } else if (data.size() != 1) {
                //包装商品有多个选项
                showPackageGoodsDialog(data);
            } else if (data.size() == 1) {
                //包装商品只有一个选项,直接赋值
                mPackageSpceId = data.get(0).getTargetId();
                edtInputPackBarcode.setText(barcode);
                edtInputPackBarcode.setFocusable(false);
                edtInputPackBarcode.setFocusableInTouchMode(false);
                edtInputPackBarcode.clearFocus();
                edtInputOrderNo.requestFocus();
                if (isCheckAllAlready) {
                    //之前已尝试提交,补录包装后继续提交
                    submitCheckInfo(0);
                }
            }
        });
    }

    public void showPackageGoodsDialog(List<PackageGoodsInfo> data) {
        // The dialog is shown before its window is configured, and window setup is skipped when no
        // window is returned. Width is 96% of the system display width; for example, 1080 pixels
        // gives 1036.
        mBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            if (metrics.widthPixels > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = metrics.widthPixels * 96 / 100;
                window.setAttributes(lp);
            }
            window.setContentView(R.layout.dialog_goods_list);
            ImageView iv_cancel_remark = (ImageView) window.findViewById(R.id.iv_cancel_remark);
            RecyclerView rcvGoodList = (RecyclerView) window.findViewById(R.id.rcvGoodsList);
            TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
            tv_title.setText(getString(R.string.scan_pack_barcode));
            iv_cancel_remark.setOnClickListener(view -> {
                mBuilder.dismiss();
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rcvGoodList.setLayoutManager(linearLayoutManager);
            //包装商品选择
            CheckGoodsChoosePackageAdapter mAdapter = new CheckGoodsChoosePackageAdapter(data, getContext(), mGoodsShowMask);
            mAdapter.setOnItemClickListener(goodsInfo -> {
                mPackageSpceId = goodsInfo.getTargetId();
                edtInputPackBarcode.setText(goodsInfo.getBarcode());
                edtInputPackBarcode.setFocusable(false);
                edtInputPackBarcode.setFocusableInTouchMode(false);
                edtInputPackBarcode.clearFocus();
                edtInputOrderNo.requestFocus();
                if (isCheckAllAlready) {
                    //之前已尝试提交,补录包装后继续提交
                    submitCheckInfo(0);
                }
                mBuilder.dismiss();
            });
            rcvGoodList.setAdapter(mAdapter);
        }
    }

    private boolean checkSnGoodsChecked() {
        // True when every line of sn type 1 has its checked count equal to its quantity. Lines of
        // other types do not affect the result.
        long count = StreamSupport.stream(mCheckGoodsList)
                .filter(p -> p.getSnType() == 1 && p.getPickNum() != p.getNum())
                .count();
        return count == 0;
    }

    private void refreshView() {
        // 这两个变量的作用域在一次检货之内
        mOneToOneBarcodeSet = new HashSet<>();
        mSpecIdToSnNoSet = new HashMap<>();
        mStockoutId = 0;
        mPickerId = 0;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        llInputOrderNo.setVisibility(View.VISIBLE);
        rlInfo.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        mOperateType = OperateType.operate_order;
        mCheckGoodsList = null;
        if (!isNeedModifyPicker) {
            mPickerList.get(0).setShortName("- - - - - - - - - - - - - - - - -");
            setPickerSpinner(mPickerList);
        }
    }

    /**
     * Scan mode: operate_order treats a scan as an order number, operate_goods treats it as a
     * goods barcode.
     */
    enum OperateType {
        operate_order,
        operate_goods
    }
}
