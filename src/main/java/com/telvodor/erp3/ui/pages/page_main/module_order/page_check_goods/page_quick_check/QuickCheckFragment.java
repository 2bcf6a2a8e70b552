/*
 * Runs a one-scan order check: scanning an order barcode loads its goods from the server, reorders
 * them and submits every line at its full quantity as checked in one batch call. Scans arrive
 * through a local broadcast receiver and are routed by which input has focus: an optional
 * packing-table field, an optional packaging-barcode field, or the order field. Submission needs a
 * table number and a packaging spec id when those settings are on. isAlreadyScanOrder lets a later
 * packaging scan or dialog choice resubmit an order that was held back for lack of one. The
 * settings screen returns through an activity result that re-reads the display and registration
 * flags.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsNoAlreadyCheckAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsSettingActivity_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_normal_check)
public class QuickCheckFragment extends BaseGoodsFragment {
    @ViewById(R.id.tv_pick_schedule_num)
    TextView tvPickScheduleNum;
    @ViewById(R.id.tv_pick_schedule_kind)
    TextView tvPickScheduleKind;
    @App
    Erp3Application mApp;
    @ViewById(R.id.edt_input_pack_barcode)
    AutoHideXClearEditView edtInputPackBarcode;
    @ViewById(R.id.edt_input_table)
    AutoHideXClearEditView edtInputTable;
    CheckGoodsNoAlreadyCheckAdapter mAdapter;
    @ViewById(R.id.tv_position_order)
    TextView tvPositionOrder;
    //订单相关信息
    @ViewById(R.id.edt_input_order_no)
    AutoHideXClearEditView edtInputOrderNo;
    List<PickGoodsData> mCheckGoodsList;
    @ViewById(R.id.iv_position_order)
    ImageView ivPositionOrder;
    @ViewById(R.id.lv_check_list)
    ListView lvCheckList;
    SoundPlayer mSounds;
    @ViewById(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @ViewById(R.id.rl_info)
    RelativeLayout rlInfo;
    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;
    @ViewById(R.id.ll_register_pack)
    LinearLayout llRegisterPack;
    @ViewById(R.id.ll_register_table)
    LinearLayout llRegisterTable;
    /**
     * Stockout id of the loaded order; it is written into every submitted line, while the batch
     * call itself receives the order's full id list.
     */
    private int mStockoutId;
    private boolean isRegisterTable;
    private boolean isShowRegisterPack;
    private TradeDetailInfo mTradeDetailInfo;
    /**
     * Set at the start of submitCheckInfo and cleared when the batch reply arrives or when a
     * loaded order is already checked. It stays true when a submit stops early for a missing table
     * or packaging, so a packaging scan or choice made meanwhile resubmits the loaded order.
     */
    private boolean isAlreadyScanOrder;
    private AlertDialog mBuilder;
    /**
     * Chosen packaging spec id: 0 means none chosen yet and blocks a submit while packaging
     * registration is on; submitCheckInfo stores -1 here when that registration is off.
     */
    private int mPackageSpceId;
    private CheckGoodsErrorDialog mDialog;

    short mWarehouseId;
    /**
     * Sort direction read by sortGoodsList; true sorts by position number descending, false
     * ascending.
     */
    boolean mPosSort;

    @AfterViews
    void onInitUI() {
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);

        setHasOptionsMenu(false);
        setTitle(getString(R.string.check_f_quick_check_title));
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mWarehouseId = mApp.getWarehouseId();
        mPosSort = false;
        mPackageSpceId = 0;
        mSounds = SoundPlayer.getInstance(getActivity());
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);
        rlInfo.setVisibility(View.GONE);
        tvPickScheduleNum.setVisibility(View.INVISIBLE);
        tvPickScheduleKind.setVisibility(View.INVISIBLE);

        // Clearing the packaging field makes it focusable again, because a completed packaging
        // scan leaves the field unfocusable.
        edtInputPackBarcode.setOnClearListener(() -> {
            edtInputPackBarcode.setText("");
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
        });

        // The same applies to the table field, which a completed table scan locks.
        edtInputTable.setOnClearListener(() -> {
            edtInputTable.setText("");
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
        });

        // Focus changes only restyle the row that surrounds each input; the null check skips the
        // callback when that row view is not bound.
        edtInputOrderNo.setOnFocusChangeListener((v, hasFocus) -> {
            if (llInputOrderNo == null) return;
            if (hasFocus) {
                llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        edtInputPackBarcode.setOnFocusChangeListener((v, hasFocus) -> {
            if (llRegisterPack == null) return;
            if (hasFocus) {
                llRegisterPack.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterPack.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        edtInputTable.setOnFocusChangeListener((v, hasFocus) -> {
            if (llRegisterTable == null) return;
            if (hasFocus) {
                llRegisterTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        // Initial focus follows the order the scan router expects: table first, then packaging,
        // then order number.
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
        // The guide shows only once: the flag is stored before the dialog opens, so later calls
        // skip it even if the dialog was dismissed.
        if (!mApp.getBoolean("check_goods_f_quick", false)) {
            mApp.putConfig("check_goods_f_quick", true);
            new GuideSettingDialog(getContext()).showDialog();
        }
    }

    public void onShowFunctionSetting(View v) {
        CheckGoodsSettingActivity_.intent(this).showRegisterPackTable(true).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        }

        // Old and new registration flags are compared before the fields are overwritten, so only
        // an input whose setting was toggled is cleared. Clearing the packaging field also drops
        // the chosen spec id, including a -1 left by an earlier submit made with packaging off.
        if (isShowRegisterPack != mApp.getBoolean("setting_check_goods_register_package", false)) {
            edtInputPackBarcode.setText("");
            mPackageSpceId = 0;
        }

        if (isRegisterTable != mApp.getBoolean("setting_check_goods_register_table", false)) {
            edtInputTable.setText("");
        }
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);
        // When both inputs are enabled and empty, the table request runs last and takes focus,
        // matching the table-then-packaging order of scans.
        if(isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText())) {
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
        }
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Any scan is refused with a spoken message while a network request is pending, and
        // ignored silently while the error dialog is open.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        hideKeyboard();
        // Scans are routed by focus. An empty, focused table field takes the scan as the table
        // number, locks itself and passes focus to an empty packaging field, or else to the order
        // field.
        if (isRegisterTable && edtInputTable.hasFocus() && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            edtInputTable.setText(barcode);
            edtInputTable.setFocusable(false);
            edtInputTable.setFocusableInTouchMode(false);
            edtInputTable.clearFocus();
            if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
            } else {
                edtInputOrderNo.requestFocus();
            }
            return;
        } else if (isRegisterTable && edtInputTable.hasFocus()) {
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
        } else if (isShowRegisterPack && edtInputPackBarcode.hasFocus()) {
            searchPackageBarcode(barcode);
            return;
        }

        getGoodsDetails(barcode);
    }

    @Click ({R.id.rl_header, R.id.rl_sort})
    public void onClickSortButton() {
        // Clicks are ignored before an order with goods is loaded; each click flips the direction
        // and re-sorts.
        if (mCheckGoodsList == null || mCheckGoodsList.size() == 0) {
            return;
        }
        mPosSort = !mPosSort;
        tvPositionOrder.setText(mPosSort ? getString(R.string.check_f_sort_positive) :
                getString(R.string.check_f_sort_reverse));
        ivPositionOrder.setImageResource(mPosSort ? R.mipmap.ic_order : R.mipmap.ic_reverse_order);
        sortGoodsList();
    }

    /**
     * 从服务器获取订单信息，4种情况，1.服务器端返回错误 2.订单部存在 3.订单已经复核，4.有未复核商品
     */
    private void getGoodsDetails(String barcode) {
        // Without a table number the order is not requested at all, so a check cannot start.
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }
        showNetworkRequestDialog(true);
        api().stockout().getTradeAndDetailForExamine(barcode, false, false).done(tradeDetailInfo -> {
            showNetworkRequestDialog(false);
            // A null reply, or an order with no detail lines, is reported as an order error and
            // leaves any previously loaded order and adapter in place.
            if (tradeDetailInfo == null
                    || tradeDetailInfo.getDetails() == null
                    || tradeDetailInfo.getDetails().size() == 0) {
                showAndSpeak(getString(R.string.check_f_order_error));
                return;
            }
            DCDBHelper.getInstants(getContext(), mApp).addOp("516");
            mTradeDetailInfo = tradeDetailInfo;
            mStockoutId = tradeDetailInfo.getStockoutId();
            // A new adapter replaces the old one for each order, and mCheckGoodsList holds the
            // list returned by its getData, which submitCheckInfo iterates.
            mAdapter = new CheckGoodsNoAlreadyCheckAdapter(tradeDetailInfo.getDetails(), mGoodsShowMask, getActivity(), this);
            lvCheckList.setAdapter(mAdapter);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
            llInputOrderNo.setVisibility(View.GONE);
            mCheckGoodsList = mAdapter.getData();
            rlInfo.setVisibility(View.VISIBLE);
            mPosSort = true;
            tvPositionOrder.setText(getString(R.string.check_f_sort_positive));
            ivPositionOrder.setImageResource(R.mipmap.ic_order);
            sortGoodsList();
            // When the lowest bit of the consign status is set, the order-checked message is
            // spoken and nothing is submitted; otherwise the order is submitted at once with type
            // 1.
            if ((tradeDetailInfo.getConsignStatus() & 1) == 1) {
                isAlreadyScanOrder = false;
                showAndSpeak(getString(R.string.check_f_order_checked_dialog));
            } else {
                submitCheckInfo(tradeDetailInfo.getStockoutIdList(), tradeDetailInfo.getPickerId(), 1);
            }
        });
    }

    private void sortGoodsList() {
        List<PickGoodsData> orderList = new ArrayList<>();

        // A line is marked complete (pick count set to its quantity, status 1) and set aside for
        // the tail when it needs no check or is already fully picked. For example, quantity 3
        // picked 3 is moved; quantity 3 picked 1 on a line that needs checking stays in sorted
        // place.
        for (PickGoodsData goods : mAdapter.getData()) {
            if (!goods.isNotNeedExamine() && goods.getPickNum() != goods.getNum()) continue;
            goods.setPickNum(goods.getNum());
            goods.setPickStatus(1);
            orderList.add(goods);
        }
        // Sorting happens before the set-aside lines are removed and appended, so unfinished lines
        // stay in position order at the top and completed lines follow in their pre-sort order.
        if (mPosSort) {
            Collections.sort(mAdapter.getData(), (o1, o2) ->
                    o2.getPositionNo().compareTo(o1.getPositionNo()));
        } else {
            Collections.sort(mAdapter.getData(), (o1, o2) ->
                    o1.getPositionNo().compareTo(o2.getPositionNo()));
        }
        if (orderList.size() > 0) {
            for (PickGoodsData goods : orderList) {
                mAdapter.getData().remove(goods);
            }
            mAdapter.getData().addAll(orderList);

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 提交复核数据
     *  @param stockoutIdList 订单ID
     * @param pickerId       拣货人ID
     * @param type           复核类型
     */
    public void submitCheckInfo(List<Integer> stockoutIdList, int pickerId, int type) {
        // The flag is set before the checks below, so an early return still leaves the order
        // marked as pending and a later packaging scan resubmits it.
        isAlreadyScanOrder = true;
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }

        if (isShowRegisterPack && mPackageSpceId == 0) {
            showAndSpeak(getString(R.string.scan_pack_barcode));
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
            return;
        }

        // No order has been loaded yet, so there is nothing to submit.
        if (mCheckGoodsList == null) {
            return;
        }

        List<Map<String, Object>> list = new ArrayList<>();
        // Every line is sent at its full quantity with the single mStockoutId, no defect and no
        // serial numbers, regardless of its pick count.
        for (PickGoodsData gd : mCheckGoodsList) {
            Map<String, Object> obj = new HashMap<>();
            obj.put("stockout_id", mStockoutId);
            obj.put("spec_id", gd.getSpecId());
            obj.put("defect", false);
            obj.put("num", gd.getNum());
            obj.put("scan_type", 1);
            obj.put("sn_list", null);
            list.add(obj);
        }

        // With packaging registration off, the request carries -1 instead of the unset 0.
        if (!isShowRegisterPack) {
            mPackageSpceId = -1;
        }

        String tableNo = null;
        // The table number is sent only when table registration is on; otherwise the request gets
        // null.
        if (isRegisterTable) {
            tableNo = edtInputTable.getText().toString();
        }

        showNetworkRequestDialog(true);
        api().stockout().batchExamine(stockoutIdList, list, pickerId, type, tableNo, mPackageSpceId).done(errors -> {
            showNetworkRequestDialog(false);
            // A null or empty error list means success. Otherwise the errors open in a dialog 96%
            // of the screen wide, for example 1080 pixels times 0.96 gives 1036 after the cast,
            // and scans are ignored while it is open. The pending flag is cleared in both cases.
            if (errors == null || errors.size() == 0) {
                ttsUtil.speak(getString(R.string.check_f_check_complete));
                ImageToast.show(getString(R.string.check_f_check_complete), R.mipmap.ic_check_mark);
            } else {
                ttsUtil.speak(getStringRes(R.string.check_f_check_fail));

                DisplayMetrics dm = getResources().getDisplayMetrics();
                mDialog = new CheckGoodsErrorDialog(getContext(), (int) (dm.widthPixels * 0.96));
                mDialog.init(errors);
                mDialog.show();
            }
            isAlreadyScanOrder = false;
        });
    }

    private void searchPackageBarcode(String barcode) {
        showNetworkRequestDialog(true);
        api().goods().getBarcodePackages(barcode).done(list -> {
            showNetworkRequestDialog(false);
            // With no match the barcode is not packaging, and several matches open a choice
            // dialog. Exactly one match supplies the packaging spec, fills and locks the field,
            // moves focus to the order field, and submits an order left pending by
            // submitCheckInfo.
            if (list == null || list.size() == 0) {
                showAndSpeak("该货品不是包装物");
            } else if (list.size() != 1) {
                showPackageGoodsDialog(list);
            } else if (list.size() == 1) {
                mPackageSpceId = list.get(0).getTargetId();
                edtInputPackBarcode.setText(barcode);
                edtInputPackBarcode.setFocusable(false);
                edtInputPackBarcode.setFocusableInTouchMode(false);
                edtInputPackBarcode.clearFocus();
                edtInputOrderNo.requestFocus();
                if (isAlreadyScanOrder) {
                    submitCheckInfo(mTradeDetailInfo.getStockoutIdList(), mTradeDetailInfo.getPickerId(), 1);
                }
            }
        });
    }

    public void showPackageGoodsDialog(List<PackageGoodsInfo> goodsList) {
        // The dialog is shown before its window is set up, because setContentView on the window
        // afterwards replaces the layout the dialog installs when shown.
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);

        if(window == null) {
            return;
        }

        window.setBackgroundDrawableResource(R.color.color_transparent);
        //可能要清除FLAG重新给
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

        // 为获取屏幕宽、高
        if (dm.widthPixels > 0) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置宽度
            lp.width = dm.widthPixels * 96 / 100;
            window.setAttributes(lp);
        }

        //设置布局
        window.setContentView(R.layout.dialog_goods_list);
        ImageView ivCancel = window.findViewById(R.id.iv_cancel_remark);
        RecyclerView rcvGoodsList = window.findViewById(R.id.rcvGoodsList);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        tvTitle.setText("请选择包装物");

        //取消按钮
        ivCancel.setOnClickListener(view -> mBuilder.dismiss());
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(goodsList, getContext(), mGoodsShowMask);
        // Picking an item does the same as a single packaging match in searchPackageBarcode,
        // including the resubmit of a pending order, and then closes the dialog.
        adapter.setOnItemClickListener(item -> {
            mPackageSpceId = item.getTargetId();
            edtInputPackBarcode.setText(item.getBarcode());
            edtInputPackBarcode.setFocusable(false);
            edtInputPackBarcode.setFocusableInTouchMode(false);
            edtInputPackBarcode.clearFocus();
            edtInputOrderNo.requestFocus();
            if (isAlreadyScanOrder) {
                submitCheckInfo(mTradeDetailInfo.getStockoutIdList(), mTradeDetailInfo.getPickerId(), 1);
            }
            mBuilder.dismiss();
        });
        rcvGoodsList.setAdapter(adapter);
    }
}
