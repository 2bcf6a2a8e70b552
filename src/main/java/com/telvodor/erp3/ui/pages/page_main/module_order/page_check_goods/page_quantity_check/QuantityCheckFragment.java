/*
 * A fragment for checking an order by goods quantity: a warehouse worker scans an order number,
 * types the total number of items counted, and the check is submitted when that total matches the
 * order. Scanner broadcasts arrive in onScanBarcode, which first fills the optional packing-table
 * and package-barcode fields and then loads the order through getGoodsDetails. onClickComplete
 * either compares the typed count or, once the detail list has been opened, asks for confirmation,
 * and both paths end in submitCheckInfo. The loaded stockout ids, picker id and goods count are
 * shared state that refreshView resets after each submit, mark or cancel.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quantity_check;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.InformDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsNoAlreadyCheckAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsSettingActivity_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * @Descrp 按数量验货
 */
@EFragment(R.layout.fragment_quantity_check_goods)
public class QuantityCheckFragment extends BaseGoodsFragment {

    @App
    Erp3Application mApp;
    @ViewById(R.id.edt_input_pack_barcode)
    AutoHideXClearEditView edtInputPackBarcode;
    @ViewById(R.id.edt_input_table)
    AutoHideXClearEditView edtInputTable;
    @ViewById(R.id.tv_position_order)
    TextView tvPositionOrder;
    @ViewById(R.id.iv_position_order)
    ImageView ivPositionOrder;
    @ViewById(R.id.lv_check_list)
    ListView lvCheckList;
    @ViewById(R.id.btn_complete)
    Button btnComplete;
    @ViewById(R.id.ll_register_pack)
    LinearLayout llRegisterPack;
    @ViewById(R.id.ll_register_table)
    LinearLayout llRegisterTable;
    @ViewById(R.id.rl_number_info)
    RelativeLayout rlNumberInfo;
    @ViewById(R.id.rl_quantity_check)
    RelativeLayout rlQuantityCheck;
    @ViewById(R.id.edt_input_order_no)
    AutoHideXClearEditView edtInputOrderNo;
    @ViewById(R.id.tv_order_info)
    TextView tvOrderInfo;
    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;
    @ViewById(R.id.rl_bottom)
    RelativeLayout rlBottom;
    //点击显示详情参数
    @ViewById(R.id.tv_show_details)
    TextView tvShowDetails;
    @ViewById(R.id.tv_input_num)
    TextView tvInputNum;
    @ViewById(R.id.tv_goods_count)
    TextView tvGoodsCount;

    short mWarehouseId;  //当前仓库ID
    /**
     * True sorts goods by position number from high to low, false from low to high; every newly
     * loaded order starts at true.
     */
    boolean mPosSort;  //排序方式

    List<PickGoodsData> mCheckGoodsList;
    CheckGoodsNoAlreadyCheckAdapter mAdapter;
    private AlertDialog mBuilder;
    /**
     * Goods id of the registered package: 0 until a package barcode is resolved, then the chosen
     * package's target id, and set to -1 at submit time when package registration is off.
     */
    private int mPackageSpceId;
    private boolean isShowRegisterPack;
    private boolean isRegisterTable;
    /**
     * Stockout id of the loaded order, sent with every goods line and with the pick-error mark;
     * refreshView sets it back to 0.
     */
    int mStockoutId;
    private CheckGoodsErrorDialog mDialog;
    /**
     * Replaced by the server's id list on each order load and cleared after a submit or a
     * pick-error mark; this is the id list that batchExamine receives.
     */
    private List<Integer> mStockOutIdList = new ArrayList<>();
    int mPickerId;
    /**
     * Set by showCheckList and cleared by refreshView; it decides whether the complete button
     * checks the typed count or asks to confirm the detail list.
     */
    private boolean orderDetailIsVisible;
    /**
     * Consign status of the loaded order; when its lowest bit is set the order is not opened for
     * checking.
     */
    int mOrderStatus;
    /**
     * Sum of getNum() over the loaded order's goods lines, compared with the typed count; it is
     * added to on load, so refreshView must zero it before the next order.
     */
    int mOrderGoodsCount;

    /**
     * Reads the display mask and the two registration switches from app config, shows only the
     * enabled registration rows, and starts with only the order-number row visible.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(false);
        setTitle(getString(R.string.check_f_quantity_check_title));
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mWarehouseId = mApp.getWarehouseId();
        mPosSort = true;
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);
        rlNumberInfo.setVisibility(View.GONE);
        // Scanning locks a filled field by making it non-focusable, so clearing it must make it
        // focusable again before it can take the next scan.
        edtInputPackBarcode.setOnClearListener(() -> {
            edtInputPackBarcode.setText("");
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
        });
        edtInputTable.setOnClearListener(() -> {
            edtInputTable.setText("");
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
        });
        rlBottom.setVisibility(View.GONE);
        llInputOrderNo.setVisibility(View.VISIBLE);
        // Each input row gets a blue border while its field has focus, which shows the worker
        // where the next scan will go; the null checks skip the change when the view is no longer
        // bound.
        edtInputOrderNo.setOnFocusChangeListener((v, hasFocus) -> {
            if (llInputOrderNo == null) return;
            if (hasFocus) {
                llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
            }
        });
        edtInputPackBarcode.setOnFocusChangeListener((v, hasFocus) -> {
            if (llRegisterPack == null) return;
            if (hasFocus) {
                llRegisterPack.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterPack.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
            }
        });
        edtInputTable.setOnFocusChangeListener((v, hasFocus) -> {
            if (llRegisterTable == null) return;
            if (hasFocus) {
                llRegisterTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterTable.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
            }
        });
        // Focus goes to the first step still needed: table first, then package, then order number,
        // which matches the order onScanBarcode fills them.
        if (isRegisterTable) {
            edtInputTable.requestFocus();
        } else if (isShowRegisterPack) {
            edtInputPackBarcode.requestFocus();
        } else {
            edtInputOrderNo.requestFocus();
        }
        showSettingGuide();
    }

    /**
     * Shows the guide dialog only once; the flag is stored before the dialog opens, so later
     * visits skip it.
     */
    private void showSettingGuide() {
        if (!mApp.getBoolean("check_goods_f_number", false)) {
            mApp.putConfig("check_goods_f_number", true);
            new GuideSettingDialog(getContext()).showDialog();
        }
    }

    /**
     * Opens the settings screen for a result; the return is handled in onGoodsShowSet, which
     * re-reads every setting this fragment uses.
     */
    public void onShowFunctionSetting(View view) {
        CheckGoodsSettingActivity_.intent(this)
                .showRegisterPackTable(true)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * Two modes share this button: with the detail list open it checks table and package
     * registration and then asks to confirm; otherwise it compares the typed total with
     * mOrderGoodsCount.
     */
    @Click(R.id.btn_complete)
    public void onClickComplete() {
        if (orderDetailIsVisible) {
            if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
                showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
                edtInputTable.setFocusable(true);
                edtInputTable.setFocusableInTouchMode(true);
                edtInputTable.requestFocus();
                return;
            }
            // Here the package check uses the resolved id rather than the field text, so a typed
            // but unresolved barcode is not enough.
            if (isShowRegisterPack && mPackageSpceId == 0) {
                showAndSpeak(getString(R.string.scan_pack_barcode));
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
                return;
            }
            showSubmitDialog();
        } else {
            if (StringUtils.isEmpty(tvInputNum.getText())) {
                showAndSpeak(getString(R.string.check_f_input_check_num));
                tvInputNum.requestFocus();
                return;
            }
            // For an order with lines of 2 and 3 items mOrderGoodsCount is 5: typing 5 submits,
            // while typing 4 speaks an error, reveals the show-details link and clears the input
            // for a retry.
            if (mOrderGoodsCount != Integer.parseInt(tvInputNum.getText().toString())) {
                showAndSpeak(getString(R.string.check_f_check_num_error));
                tvShowDetails.setVisibility(View.VISIBLE);
                tvInputNum.setText("");
            } else {
                submitCheckInfo(0);
            }
        }
    }

    /**
     * Runs when the settings screen returns; it refreshes the adapter's display options and then
     * re-applies the registration switches.
     */
    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        }
        // A field is emptied only when its switch changed, so a table or package registered
        // earlier survives a settings visit that leaves its switch alone.
        if (isShowRegisterPack != mApp.getBoolean("setting_check_goods_register_package", false)) {
            edtInputPackBarcode.setText("");
        }
        if (isRegisterTable != mApp.getBoolean("setting_check_goods_register_table", false)) {
            edtInputTable.setText("");
        }
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);
        if (isShowRegisterPack) {
            if (TextUtils.isEmpty(edtInputPackBarcode.getText())) {
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
            }
        }
        // The table request comes after the package request, so when both fields are empty the
        // table field ends up with focus.
        if (isRegisterTable) {
            if (TextUtils.isEmpty(edtInputTable.getText())) {
                edtInputTable.setFocusable(true);
                edtInputTable.setFocusableInTouchMode(true);
                edtInputTable.requestFocus();
            }
        }
    }

    /**
     * Registered only between resume and pause, so scans reach this fragment only while it is in
     * the foreground.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value")String code) {
        // Scans are dropped while the package-choice dialog or the check-error dialog is open, and
        // are refused with a spoken notice while a network request is pending.
        if (mBuilder != null && mBuilder.isShowing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }
        hideKeyboard();
        // An empty, focused table field takes the scanned code as the table, is locked, and passes
        // focus to the package field if that is still empty, else to the order number; the scan
        // stops here.
        if (isRegisterTable && (edtInputTable.hasFocus() && TextUtils.isEmpty(edtInputTable.getText().toString()))) {
            edtInputTable.setText(code);
            edtInputTable.setFocusable(false);
            edtInputTable.setFocusableInTouchMode(false);
            edtInputTable.clearFocus();
            if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
            }
            else{
                edtInputOrderNo.requestFocus();
            }
            return;
        }
        // A filled table field that still has focus is locked, and the same code is scanned again;
        // the table field is now unfocused, so the second pass treats the code as a package
        // barcode or an order number.
        if (isRegisterTable && edtInputTable.hasFocus()) {
            edtInputTable.setFocusable(false);
            edtInputTable.setFocusableInTouchMode(false);
            edtInputTable.clearFocus();
            if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
                onScanBarcode(code);
            }
            else{
                edtInputOrderNo.requestFocus();
                onScanBarcode(code);
            }
            return;
        }
        // A scan with the package field focused resolves a package; otherwise an order is looked
        // up only when no order is loaded, so scans during a check are ignored.
        if (isShowRegisterPack && edtInputPackBarcode.hasFocus()) {
            searchPackageBarcode(code);
        } else if (!(rlQuantityCheck.getVisibility() == View.VISIBLE || lvCheckList.getVisibility() == View.VISIBLE)) {
            getGoodsDetails(code);
        }
    }

    /**
     * A long press marks the pressed goods line as a pick error after confirmation; lines with
     * status 1 (checked) or -1 (already marked) are refused.
     */
    @ItemLongClick(R.id.lv_check_list)
    public void registerGoods(int position) {
        final PickGoodsData data = mCheckGoodsList.get(position);
        if (data.getPickStatus() == 1 || data.getPickStatus() == -1) {
            showAndSpeak(getString(R.string.check_f_order_checked_or_marked));
            return;
        }
        alert(getString(R.string.check_f_mark_pick_error), true, confirmed -> {
            if (confirmed) {
                registerPickError(data);
            }
        });
    }

    /**
     * The request carries only the current stockout id; the pressed item is used only to show
     * status -1 locally before the view is reset for the next order.
     */
    private void registerPickError(PickGoodsData data) {
        showNetworkRequestDialog(true);
        api().stockout().registerPickError(Arrays.asList(mStockoutId)).done(aVoid -> {
            showNetworkRequestDialog(false);
            data.setPickStatus(-1);
            mAdapter.notifyDataSetChanged();
            ImageToast.show(getString(R.string.check_f_goods_marked_success), R.mipmap.ic_check_mark);
            ttsUtil.speak(getString(R.string.check_f_goods_marked_success));
            mStockOutIdList.clear();
            refreshView();
        });
    }

    /**
     * Description:查询可以验货的商品
     */

    private void getGoodsDetails(String code) {
        // Loads an order for checking, but only after any enabled table and package registration
        // has been filled in, so an order cannot start without them.
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }
        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
            showAndSpeak(getString(R.string.scan_pack_barcode));
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
            return;
        }
        showNetworkRequestDialog(true);
        api().stockout().getTradeAndDetailForExamine(code, false, false)
                .done(tradeDetailInfo -> {
                    showNetworkRequestDialog(false);
                    // A null result, missing details or an empty detail list are all reported as
                    // an unknown order and leave the view unchanged.
                    if (tradeDetailInfo == null || tradeDetailInfo.getDetails() == null || tradeDetailInfo.getDetails().size() == 0) {
                        showAndSpeak(getString(R.string.check_f_order_error));
                        return;
                    }
                    DCDBHelper.getInstants(getContext(), mApp).addOp("517");
                    // These fields hold the order for the later submit or pick-error mark, and
                    // stay set until refreshView.
                    mStockoutId = tradeDetailInfo.getStockoutId();
                    mStockOutIdList = tradeDetailInfo.getStockoutIdList();
                    mPickerId = tradeDetailInfo.getPickerId();
                    mOrderStatus = tradeDetailInfo.getConsignStatus();
                    mAdapter = new CheckGoodsNoAlreadyCheckAdapter(tradeDetailInfo.getDetails(), mGoodsShowMask, getActivity(), this);
                    lvCheckList.setAdapter(mAdapter);
                    mAdapter.setShowImage(mApp.getBoolean("show_image", true));
                    // The list is the adapter's own data, so sorting, status changes and the
                    // submitted lines all act on what the list view shows.
                    mCheckGoodsList = mAdapter.getData();
                    mPosSort = true;
                    tvPositionOrder.setText(getString(mPosSort ? R.string.check_f_sort_positive : R.string.check_f_sort_reverse));
                    ivPositionOrder.setImageResource(mPosSort ? R.mipmap.ic_order : R.mipmap.ic_reverse_order);
                    sortGoodsList();
                    // An order already marked as checked is announced and the view is reset at
                    // once; otherwise the quantity panel opens and focus moves to the count input.
                    if ((mOrderStatus & 1) == 1) {
                        showAndSpeak(getString(R.string.check_f_order_checked_dialog));
                        refreshView();
                    } else {
                        tvOrderInfo.setText(getString(R.string.logistics_list) + " " + code);
                        rlQuantityCheck.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.VISIBLE);
                        tvShowDetails.setVisibility(View.GONE);
                        llInputOrderNo.setVisibility(View.GONE);
                        //统计数量
                        for (PickGoodsData pickGoodsData : tradeDetailInfo.getDetails()) {
                            // Adds to the current value rather than assigning it, which relies on
                            // refreshView having zeroed it.
                            mOrderGoodsCount += pickGoodsData.getNum();
                        }
                        lvCheckList.setVisibility(View.GONE);
                        tvInputNum.requestFocus();
                    }
                });
    }

    /**
     * Confirmation for the detail-list path; only the second callback submits, and the first does
     * nothing and leaves the order loaded.
     */
    private void showSubmitDialog() {
        new InformDialog(getContext(), null,
                getString(R.string.check_f_confirm_submit_check_info),
                () -> {

                }, () -> {
            submitCheckInfo(0);
        }).showDialog();
    }

    /**
     * Description:验货接口
     */

    public void submitCheckInfo(int order_pick_status) {
        // The same registration checks as in getGoodsDetails are repeated here, because the
        // quantity path of onClickComplete calls this method without checking them.
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }
        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
            showAndSpeak(getString(R.string.scan_pack_barcode));
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
            return;
        }
        // Nothing is sent when no order has been loaded since the fragment started.
        if (mCheckGoodsList == null) return;
        List<Map<String, Object>> list = new ArrayList<>();
        // Each goods line is sent with its ordered quantity from getNum(), not its picked
        // quantity, together with the loaded stockout id, no defect flag and no serial numbers.
        for (PickGoodsData data : mCheckGoodsList) {
            Map<String, Object> map = new HashMap<>();
            map.put("stockout_id", mStockoutId);
            map.put("spec_id", data.getSpecId());
            map.put("defect", false);
            map.put("num", data.getNum());
            map.put("scan_type", 1);
            map.put("sn_list", null);
            list.add(map);
        }
        // -1 marks the submit as having no package.
        if (!isShowRegisterPack) {
            mPackageSpceId = -1;
        }
        // A null table is sent when table registration is off.
        String table = isRegisterTable ? edtInputTable.getText().toString() : null;

        showNetworkRequestDialog(true);
        api().stockout().batchExamine(
                mStockOutIdList,
                list,
                mPickerId,
                order_pick_status,
                table,
                mPackageSpceId
        ).done(errorList -> {
            showNetworkRequestDialog(false);
            // A null or empty error list means success; otherwise the errors are shown in a dialog
            // 96% of the screen width, which also blocks scans until it is closed.
            if (errorList == null || errorList.size() == 0) {
                ImageToast.show(getString(R.string.check_f_check_complete), R.mipmap.ic_check_mark);
                ttsUtil.speak(getString(R.string.check_f_check_complete));
            } else {
                ttsUtil.speak(getStringRes(R.string.check_f_check_fail));
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = (int) (dm.widthPixels * 0.96);
                mDialog = new CheckGoodsErrorDialog(getContext(), width);
                mDialog.init(errorList);
                mDialog.show();
            }
            // The view is reset whether the submit succeeded or returned errors, so a failed order
            // must be scanned again.
            mStockOutIdList.clear();
            refreshView();
        });
    }

    /**
     * Description:刷新界面
     */

    private void refreshView() {
        // Resets the per-order ids, count and mode, and returns to order-number entry; the table
        // and package fields and mPackageSpceId are not touched, so they carry over to the next
        // order.
        mStockoutId = 0;
        mPickerId = 0;
        llInputOrderNo.setVisibility(View.VISIBLE);
        rlNumberInfo.setVisibility(View.GONE);
        lvCheckList.setVisibility(View.GONE);
        rlQuantityCheck.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        rlNumberInfo.setVisibility(View.GONE);
        tvInputNum.setText("");
        mOrderGoodsCount = 0;
        orderDetailIsVisible = false;
    }

    /**
     * Does nothing before an order with goods is loaded; otherwise it flips the direction, updates
     * the label and icon, and re-sorts.
     */
    @Click({R.id.ll_sort_button, R.id.tv_position_order})
    public void onClickSortButton() {
        if (mCheckGoodsList == null || mCheckGoodsList.size() == 0) {
            return;
        }
        mPosSort = !mPosSort;
        tvPositionOrder.setText(getString(mPosSort ? R.string.check_f_sort_positive : R.string.check_f_sort_reverse));
        ivPositionOrder.setImageResource(mPosSort ? R.mipmap.ic_order : R.mipmap.ic_reverse_order);
        sortGoodsList();
    }

    /**
     * Description:排序
     */

    private void sortGoodsList() {
        // Lines that need no checking, or whose picked quantity already equals their quantity, are
        // marked fully picked with status 1 and collected so they can be moved to the end.
        List<PickGoodsData> tempList = new ArrayList<>();
        for (PickGoodsData data : mAdapter.getData()) {
            if (data.isNotNeedExamine() || data.getPickNum() == data.getNum()) {
                data.setPickNum(data.getNum());
                data.setPickStatus(1);
                tempList.add(data);
            }
        }
        // mPosSort true compares o2 to o1, giving descending position numbers; false gives
        // ascending.
        if (mPosSort) {
            Collections.sort(mAdapter.getData(), (o1, o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
        } else {
            Collections.sort(mAdapter.getData(), (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        }
        // Completed lines are removed and appended after the sort. Example: positions 3, 1, 2 with
        // the line at 2 complete, in descending mode: sorted 3, 2, 1; remove 2 to get 3, 1; append
        // to get 3, 1, 2.
        if (tempList.size() > 0) {
            for (PickGoodsData d : tempList) {
                mAdapter.getData().remove(d);
            }
            mAdapter.getData().addAll(tempList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Description:查询包装条码
     */

    private void searchPackageBarcode(String barcode) {
        // Resolves a scanned package barcode to a package goods id: no match is spoken as an
        // error, several matches open a choice dialog, and exactly one is applied at once.
        showNetworkRequestDialog(true);
        api().goods().getBarcodePackages(barcode).done(packageGoodsInfos -> {
            showNetworkRequestDialog(false);
            if (packageGoodsInfos == null || packageGoodsInfos.size() == 0) {
                showAndSpeak(getString(R.string.check_f_goods_not_package));
            } else if (packageGoodsInfos.size() != 1) {
                showPackageGoodsDialog(packageGoodsInfos);
            } else if (packageGoodsInfos.size() == 1) {
                // Exactly one match fills and locks the package field and moves focus on to the
                // order number, as in the dialog's item click.
                mPackageSpceId = packageGoodsInfos.get(0).getTargetId();
                edtInputPackBarcode.setText(barcode);
                edtInputPackBarcode.setFocusable(false);
                edtInputPackBarcode.setFocusableInTouchMode(false);
                edtInputPackBarcode.clearFocus();
                edtInputOrderNo.requestFocus();
            }
        });
    }

    /**
     * Description:选择同条码商品弹框
     */

    public void showPackageGoodsDialog(List<PackageGoodsInfo> datas) {
        // Builds the package-choice dialog by hand; the reference is kept in mBuilder so
        // onScanBarcode can ignore scans while it is open.
        CheckGoodsChoosePackageAdapter adapter;
        TextView title;
        ImageView cancel;
        RecyclerView recyclerView;

        // The dialog is shown before its window is configured, and the window's content is then
        // replaced by the goods-list layout.
        mBuilder = (new AlertDialog.Builder(getActivity())).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);//点击屏幕不消失
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            // Width is 96% of the system display width, and is set only when that width is
            // positive.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            if (dm.widthPixels > 0) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = dm.widthPixels * 96 / 100;
                window.setAttributes(layoutParams);
            }

            window.setContentView(R.layout.dialog_goods_list);
            cancel = window.findViewById(R.id.iv_cancel_remark);
            recyclerView = window.findViewById(R.id.rcvGoodsList);
            title = window.findViewById(R.id.tv_title);
            title.setText(getString(R.string.scan_pack_barcode));
            // Cancelling just closes the dialog, so mPackageSpceId and the package field stay as
            // they were.
            cancel.setOnClickListener(v -> {
                mBuilder.dismiss();
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CheckGoodsChoosePackageAdapter(datas, getContext(), mGoodsShowMask);
            // Picking a package stores its target id, shows its barcode in the locked package
            // field, moves focus to the order number and closes the dialog.
            adapter.setOnItemClickListener(packageGoodsInfo -> {
                mPackageSpceId = packageGoodsInfo.getTargetId();
                edtInputPackBarcode.setText(packageGoodsInfo.getBarcode());
                edtInputPackBarcode.setFocusable(false);
                edtInputPackBarcode.setFocusableInTouchMode(false);
                edtInputPackBarcode.clearFocus();
                edtInputOrderNo.requestFocus();
                mBuilder.dismiss();
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Switches from the quantity panel to the full goods list with the total count, and puts the
     * complete button into confirm-and-submit mode.
     */
    @Click(R.id.tv_show_details)
    public void showCheckList() {
        lvCheckList.setVisibility(View.VISIBLE);
        rlNumberInfo.setVisibility(View.VISIBLE);
        tvGoodsCount.setText(String.valueOf(mOrderGoodsCount));
        rlBottom.setVisibility(View.VISIBLE);
        rlQuantityCheck.setVisibility(View.GONE);
        orderDetailIsVisible = true;
    }

    /**
     * When an order is loaded the reset waits for confirmation in the dialog's second callback;
     * with no order loaded the view is reset directly.
     */
    @Click({R.id.tv_get_next_order, R.id.iv_new})
    public void getNextOrder() {
        if (rlQuantityCheck.getVisibility() == View.VISIBLE || lvCheckList.getVisibility() == View.VISIBLE) {
            new InformDialog(getContext(), null,
                    getString(R.string.check_f_cancel_check_order),
                    () -> {

                    }, () -> {
                refreshView();
            }).showDialog();
        } else {
            refreshView();
        }
    }

    /**
     * Does nothing when package registration is off.
     */
    @Click(R.id.edt_input_order_no)
    public void onClickInputEditText() {
        // When pack registration is on, tapping the order number field shows the package row and
        // moves focus to the package field.
        if (isShowRegisterPack) {
            llRegisterPack.setVisibility(View.VISIBLE);
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
        }
    }

}
