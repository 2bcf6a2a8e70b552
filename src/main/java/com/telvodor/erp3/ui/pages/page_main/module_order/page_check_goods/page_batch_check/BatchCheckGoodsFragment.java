/*
 * Runs batch inspection of outbound goods: a scanned order number loads its goods lines, which may
 * span several stockout ids, and each scanned goods barcode counts one unit on a line up to its
 * target quantity. Scanner broadcasts arrive in onScanBarcode. It routes each scan first by which
 * register field has focus, then by mOperateType, to getGoodsDetails, checkGoods or
 * searchPackageBarcode. When every line is full, or on the complete button or the universal
 * barcode, submitCheckInfo sends one batchExamine for all stockout ids. An optional table remark
 * and package barcode must be filled before submitting, and isCheckAllAlready lets a later package
 * entry retry a stopped submit. After a submit or an error mark, refreshView returns the screen to
 * order number entry.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_batch_check;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

@EFragment(R.layout.fragment_normal_check)
public class BatchCheckGoodsFragment extends BaseGoodsFragment {
    /**
     * Picker shown when a scanned barcode resolves to several products on the current order; its
     * click listener feeds checkScanGoods.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    private CheckGoodsAdapter mAdapter;
    private int mStockoutId;
    private String mUniversalBarcode;
    /**
     * Scan strings that the server has resolved to exactly one product. Only scans in this set are
     * matched locally against line barcodes; any other scan goes through smartScanIn first.
     * refreshView replaces it for each new order.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    /**
     * Package picker built by showPackageGoodsDialog when one package barcode matches several
     * packages.
     */
    private AlertDialog mBuilder;
    /**
     * Error dialog listing failed stockouts after a batch submit; while it is showing,
     * onScanBarcode drops every scan.
     */
    private CheckGoodsErrorDialog mDialog;
    /**
     * Mirrors the "setting_check_goods_register_package" setting; when true, a package barcode
     * must be entered before submission.
     */
    private boolean isShowRegisterPack;
    /**
     * Mirrors "setting_check_goods_register_table"; when true, the table field text is required
     * and is sent as the submit remark.
     */
    private boolean isRegisterTable;

    @App
    Erp3Application mApp;

    @ViewById(R.id.lv_check_list)
    ListView lvCheckList;

    @ViewById(R.id.edt_input_pack_barcode)
    AutoHideXClearEditView edtInputPackBarcode;

    @ViewById(R.id.edt_input_table)
    AutoHideXClearEditView edtInputTable;

    @ViewById(R.id.ll_register_pack)
    LinearLayout llRegisterPack;

    @ViewById(R.id.ll_register_table)
    LinearLayout llRegisterTable;

    @ViewById(R.id.tv_position_order)
    TextView tvPositionOrder;

    @ViewById(R.id.iv_position_order)
    ImageView ivPositionOrder;

    @ViewById(R.id.tv_pick_schedule_num)
    TextView tvPickScheduleNum;

    @ViewById(R.id.tv_pick_schedule_kind)
    TextView tvPickScheduleKind;

    @ViewById(R.id.rl_info)
    RelativeLayout rlInfo;

    @ViewById(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;

    @ViewById(R.id.edt_input_order_no)
    AutoHideXClearEditView edtInputOrderNo;

    private boolean mPosSort;//false 逆序  true 正序
    /**
     * Consign status of the loaded order. Bit 0x01 marks it as already examined, which prefills
     * counts and keeps the screen in order mode.
     */
    private int mOrderStatus;
    /**
     * Decides what a scan means when neither register field takes it: operate_order treats it as
     * an order number, operate_goods as a goods barcode.
     */
    enum OperateType{
        operate_order,
        operate_goods
    }
    private OperateType mOperateType;
    /**
     * Every stockout id of the loaded batch. submitCheckInfo and registerPickError send the whole
     * list, and both clear it once their request succeeds.
     */
    private List<Integer> mStockOutIdList = new ArrayList<>();
    /**
     * Lines of the loaded order, taken from the adapter's data; null means no order is loaded.
     */
    private List<PickGoodsData> mCheckGoodsList;
    private int mPickerId;
    private SoundPlayer mSounds;
    /**
     * Set when a submit is attempted, even if it then stops for a missing table or package entry.
     * A later package selection sees it and resubmits automatically.
     */
    private boolean isCheckAllAlready;
    private boolean mIsOpenUniversalBarcode = false;
    /**
     * Package target id chosen through the package barcode. It is sent with the submit, or -1 when
     * package registration is off.
     */
    private int mPackageSpceId;

    /**
     * Sets the title, the settings button, the default sort and the register rows from stored
     * settings. Focus goes first to the table field, then the package field, then the order number
     * field, the same order in which onScanBarcode checks them.
     */
    @AfterViews
    void onInitUI() {
        // 条码界面不需要菜单
        setHasOptionsMenu(false);
        setTitle(getString(R.string.check_f_sales_check));

        // 右上角设置按钮显示
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);

        mOperateType = OperateType.operate_order;
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mPosSort = true;//默认正序显示

        mSounds = SoundPlayer.getInstance(getActivity());

        loadUniversalBarcodeSetting(); // 加载通用条码设置

        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);

        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);

        // Fields are made non-focusable after a successful scan, so clearing one must re-enable
        // focus to let it take the next scan.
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

        // Highlights the row of whichever field has focus; if the row view reference is null, the
        // listener changes nothing.
        edtInputOrderNo.setOnFocusChangeListener((View v, boolean hasFocus) ->
        {
            if (llInputOrderNo == null) return;
            if (hasFocus) {
                llInputOrderNo.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.bg_blue_border_edittext));
            } else {
                llInputOrderNo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });
        edtInputPackBarcode.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (llRegisterPack == null) return;
            if (hasFocus) {
                llRegisterPack.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterPack.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });
        edtInputTable.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (llRegisterTable == null) return;
            if (hasFocus) {
                llRegisterTable.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.bg_blue_border_edittext));
            } else {
                llRegisterTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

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
     * Shows the guide only on the first visit: the flag is stored before the dialog opens, so
     * later calls find it true.
     */
    private void showSettingGuide() {
        if (!mApp.getBoolean("check_goods_f_normal", false)) {
            mApp.putConfig("check_goods_f_normal", true);
            GuideSettingDialog dialog = new GuideSettingDialog(getContext());
            dialog.showDialog();
        }
    }

    /**
     * The settings screen's result is handled by onGoodsShowSet, which rereads every display and
     * register setting.
     */
    public void onShowFunctionSetting(View v) {
        // Request code 37 must match @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING) in onGoodsShowSet.
        CheckGoodsSettingActivity_.intent(this)
                .showRegisterPackTable(true)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    @Click(R.id.btn_complete)
    public void onClickCompleteButton() {
        // Checks the table field before the package field, matching submitCheckInfo. The confirm
        // dialog then calls submitCheckInfo(0), which checks both again.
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
        showSubmitDialog();//提交
    }

    /**
     * Compares the old flags with the stored settings before overwriting them, so a field is
     * cleared only when its register option was switched. Focus requests run pack first, then
     * table. The later request wins, so the table field ends up focused when both are empty and
     * required.
     */
    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        }
        if (isShowRegisterPack != mApp.getBoolean("setting_check_goods_register_package", false)) {
            edtInputPackBarcode.setText("");
        }
        if (isRegisterTable != mApp.getBoolean("setting_check_goods_register_table", false)) {
            edtInputTable.setText("");
        }
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);
        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText())) {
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

    /**
     * 加载通用条码设置
     */
    private void loadUniversalBarcodeSetting() {
        // Read only from onInitUI, so a change to these settings applies the next time the
        // fragment's views are set up.
        mIsOpenUniversalBarcode = mApp.getBooleanParsed("stockout_open_universal_barcode", false);
        mUniversalBarcode = mApp.getStringValue("stockout_universal_barcode", "");
    }

    /**
     * Handles scanner broadcasts while the fragment is resumed. Scans are dropped while a request
     * is pending or the error dialog is open. After that, the table field, the package field and
     * finally mOperateType decide, in that order, what the scan is.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String scan) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getText(R.string.net_busy).toString());
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        hideKeyboard();
        // The first scan into an empty, focused table field fills it and locks it. Focus then
        // moves to the package field if that is required and empty, otherwise to the order number
        // field.
        if (isRegisterTable && edtInputTable.hasFocus() && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            edtInputTable.setText(scan);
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
        }
        // A focused table field that already has text keeps its text; it is locked and unfocused,
        // and the same scan is dispatched again. The recursive call cannot land here again because
        // the table field no longer has focus, so the scan goes to the package field or to order
        // or goods handling.
        if (isRegisterTable && edtInputTable.hasFocus()) {
            edtInputTable.setFocusable(false);
            edtInputTable.setFocusableInTouchMode(false);
            edtInputTable.clearFocus();
            if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
                edtInputPackBarcode.setFocusable(true);
                edtInputPackBarcode.setFocusableInTouchMode(true);
                edtInputPackBarcode.requestFocus();
                onScanBarcode(scan);
            } else {
                edtInputOrderNo.requestFocus();
                onScanBarcode(scan);
            }
            return;
        }
        if (isShowRegisterPack && edtInputPackBarcode.hasFocus()) {
            searchPackageBarcode(scan);
            return;
        }
        // Focus on the order number field plays no part here; only mOperateType decides, so in
        // goods mode every remaining scan counts as goods.
        switch (mOperateType) {
            case operate_order:
                getGoodsDetails(scan);
                break;
            case operate_goods:
                checkGoods(scan);
                break;
            default:
                break;
        }
    }

    @Click({R.id.ll_position_order, R.id.nav_goods_sort})
    public void onClickSortButton() {
        // Sorting needs a loaded, non-empty list.
        if (mCheckGoodsList == null || mCheckGoodsList.size() == 0) return;

        mPosSort = !mPosSort;
        tvPositionOrder.setText(getString(mPosSort ? R.string.check_f_sort_positive : R.string.check_f_sort_reverse));
        ivPositionOrder.setImageResource(mPosSort ? R.mipmap.ic_order : R.mipmap.ic_reverse_order);
        sortGoodsList();
    }

    @Click({R.id.nav_get_next, R.id.btn_get_next})
    public void getNextOrder() {
        // If the list view is visible, the dialog asks before dropping the current order; its
        // second callback runs refreshView and the first does nothing.
        if (lvCheckList.getVisibility() == View.VISIBLE) {
            new InformDialog(getContext(), null, getString(R.string.check_f_cancel_check_order),
                    () -> {
                    },
                    this::refreshView).showDialog();
        } else {
            refreshView();
        }

    }

    @ItemLongClick(R.id.lv_check_list)
    public void registerGoods(int idx) {
        // idx is looked up in mCheckGoodsList, which was taken from mAdapter.getData(). Lines with
        // status -1 (set by registerPickError) or 1 (set when fully counted) are refused.
        PickGoodsData goodsData = mCheckGoodsList.get(idx);
        if (goodsData.getPickStatus() == -1 || goodsData.getPickStatus() == 1) {
            showAndSpeak(getString(R.string.check_f_order_checked_or_marked));
        } else {
            new InformDialog(getContext(), R.string.check_f_exception, getString(R.string.check_f_mark_pick_error),
                    () -> {
                    },
                    () -> registerPickError(goodsData)).showDialog();
        }
    }

    /**
     * The request carries every stockout id of the batch, not just the clicked line. On success
     * the line is marked -1 and then the whole order is dropped by refreshView, so the screen
     * returns to order number entry.
     */
    private void registerPickError(PickGoodsData goodsData) {
        showNetworkRequestDialog(true);
        api().stockout().registerPickError(mStockOutIdList)
                .done(v -> {
                    showNetworkRequestDialog(false);
                    goodsData.setPickStatus(-1);
                    mAdapter.notifyDataSetChanged();
                    ImageToast.show(getString(R.string.check_f_goods_marked_success), R.mipmap.ic_check_mark);
                    ttsUtil.speak(getString(R.string.check_f_goods_marked_success));
                    isCheckAllAlready = false;
                    mStockOutIdList.clear();
                    mOperateType = OperateType.operate_order;
                    refreshView();
                });
    }

    /**
     * Loads the order for a scanned order number. An empty result leaves the screen in order mode.
     * Otherwise it stores the batch ids and picker, builds the adapter, prefills examined lines,
     * sorts them and shows progress.
     */
    private void getGoodsDetails(String stockoutNo) {
        showNetworkRequestDialog(true);
        api().stockout().getTradeAndDetailForExamine(stockoutNo,false,true)
                .done(tradeDetail -> {
                    showNetworkRequestDialog(false);
                    if (null == tradeDetail || tradeDetail.getDetails() == null || tradeDetail.getDetails().size() == 0) {
                        showAndSpeak(getString(R.string.check_f_order_error));
                        return;//取订单出错
                    }
                    //dc-op
                    DCDBHelper.getInstants(getContext(), mApp).addOp("640");
                    mStockoutId = tradeDetail.getStockoutId();
                    mStockOutIdList = tradeDetail.getStockoutIdList();
                    mPickerId = tradeDetail.getPickerId();
                    mOrderStatus = tradeDetail.getConsignStatus();
                    mAdapter = new CheckGoodsAdapter(tradeDetail.getDetails(), mGoodsShowMask, getActivity(),this);
                    lvCheckList.setAdapter(mAdapter);
                    mAdapter.setShowImage(mApp.getBoolean("show_image", true));
                    llInputOrderNo.setVisibility(View.GONE);
                    rlInfo.setVisibility(View.VISIBLE);

                    mCheckGoodsList = mAdapter.getData();
                    // Runs before sorting, so prefilled lines (pickNum equal to num) are moved to
                    // the end by sortGoodsList.
                    solveExaminedGoods();

                    // Each loaded order starts with mPosSort true, whatever the previous order
                    // used.
                    mPosSort = true;//默认正向排序
                    tvPositionOrder.setText(getString(R.string.check_f_sort_positive));
                    ivPositionOrder.setImageResource(R.mipmap.ic_order);
                    sortGoodsList();
                    setSchedule();

                    // An already examined order only shows full counts. mOperateType stays
                    // operate_order and the bottom bar stays hidden, so the next scan is read as a
                    // new order number.
                    if ((mOrderStatus & 0x01) == 0x01) {
                        //订单已验货：只把数量补满，不提交
                        for (PickGoodsData goods : mAdapter.getData()) {
                            goods.setPickNum(goods.getNum());
                        }
                        sortGoodsList();
                        setSchedule();
                        showAndSpeak(getString(R.string.check_f_order_checked_dialog));
                        return;
                    } else {
                        mOperateType = OperateType.operate_goods;
                        rlBottom.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Lines that need no examination or are fully counted are set to full count and status 1 and
     * collected first. The whole list is then sorted by position string: with mPosSort true, o2 is
     * compared to o1, so "B" comes before "A". The collected lines are removed and appended at the
     * end in their pre-sort order.
     */
    private void sortGoodsList() {
        List<PickGoodsData> completeList = new ArrayList<>();
        //首先遍历所有商品，把已经验货的商品放入列表
        for (PickGoodsData goods : mAdapter.getData()) {
            if(!goods.isNotNeedExamine() && goods.getPickNum() != goods.getNum()) continue;
            goods.setPickNum(goods.getNum());
            goods.setPickStatus(1);
            completeList.add(goods);
        }

        //按货位排序列表
        if(mPosSort){
            Collections.sort(mAdapter.getData(), (o1, o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
        }else {
            Collections.sort(mAdapter.getData(), (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        }

        //再把已经验货的商品加到最后
        if(completeList.size() > 0){
            for(PickGoodsData goods : completeList){
                mAdapter.getData().remove(goods);
            }
            mAdapter.getData().addAll(completeList);
        }

        // 刷新列表
        mAdapter.notifyDataSetChanged();
    }

    private void checkGoods(String scan) {
        // When the universal barcode option is on, scanning that barcode submits the whole batch
        // at once without counting lines.
        if (mIsOpenUniversalBarcode && scan.equals(mUniversalBarcode)) {
            submitCheckInfo(0);
            return;
        }
        // A local match needs both a case-insensitive barcode match and the scan being in
        // mOneToOneBarcodeSet, so the first scan of any barcode for an order always goes to the
        // server.
        PickGoodsData goods = StreamSupport.stream(mCheckGoodsList)
                .filter(g -> scan.equalsIgnoreCase(g.getBarcode())&&mOneToOneBarcodeSet.contains(scan))
                .findFirst().orElse(null);

        if (goods == null) {
            showNetworkRequestDialog(true);
            api().stock().smartScanIn(mApp.getWarehouseId(), scan)
                    .done(list -> {
                        showNetworkRequestDialog(false);

                        // Drops server results whose spec is not on this order before the empty
                        // check, so a barcode of unrelated goods is reported as wrong goods.
                        // filterGoodsInList returns early on null.
                        filterGoodsInList(list);
                        if (null == list || list.size() == 0) {
                            showAndSpeak(getString(R.string.goods_f_error_goods));
                            return;
                        }

                        // 如果有多个商品，则启动商品选择列表
                        if (list.size() > 1) {
                            multiProductDialog =
                                    new ABarcodeMultiProductDialog(getContext(), BatchCheckGoodsFragment.this,
                                                                   mGoodsShowMask,
                                                                   mApp.getBoolean("show_image", true),
                                                                   list, null);
                            multiProductDialog.setOnClickListener(this::checkScanGoods);
                            multiProductDialog.show();
                        } else {
                            // Only a single-product result is cached in mOneToOneBarcodeSet; after
                            // a multi-product pick, the same barcode keeps asking the server.
                            checkScanGoods(list.get(0).getSpecId());
                            if(!mOneToOneBarcodeSet.contains(scan))mOneToOneBarcodeSet.add(scan);
                        }
                    });
        } else {
            // A full line rejects extra scans rather than counting above num.
            if (goods.getPickNum() == goods.getNum()) {
                showAndSpeak(getString(R.string.check_f_current_goods_check_complete));
                return;
            }

            mSounds.play(SoundPlayer.SOUND_NORMAL);
            goods.setPickNum(goods.getPickNum() + 1);

            // 扫描数量和目标数量相同 的 行自动跳转到最后
            if (goods.getNum() == goods.getPickNum()) {
                mCheckGoodsList.remove(goods);
                mCheckGoodsList.add(goods);
                goods.setPickStatus(1);
            }

            // 刷新列表
            mAdapter.notifyDataSetChanged();
            // 判断是否扫描完毕
            checkIsComplete();
        }
    }

    /**
     * 滤掉不在当前验货列表中的商品
     */
    private void filterGoodsInList(List<SmartGoodsInfo> list) {
        if (null == list || list.size() == 0) return;
        // Walks from the last index down, so removing index i does not shift the entries still to
        // be checked. Example: with three results where only index 1 is off the order, indexes 2,
        // 1 and 0 are checked and index 1 is removed.
        for(int i=list.size()-1; i>=0; i--){
            int specId = list.get(i).getSpecId();

            long count = StreamSupport.stream(mCheckGoodsList)
                    .filter(data -> data.getSpecId() == specId)
                    .count();

            if(count == 0){
                list.remove(i);
            }
        }
    }

    /**
     * Counts one unit on the first line with this spec id; it is public so the multi-product
     * picker can call it through a method reference. It uses the same full-line check, move-to-end
     * and completion steps as the local match in checkGoods.
     */
    public void checkScanGoods(int specId){
        PickGoodsData goodsData = StreamSupport.stream(mCheckGoodsList)
                .filter(g -> specId == g.getSpecId())
                .findFirst().orElse(null);

        if (null == goodsData) {
            showAndSpeak(getString(R.string.goods_f_error_goods));
            return;
        }

        if (goodsData.getPickNum() == goodsData.getNum()) {
            showAndSpeak(getString(R.string.check_f_current_goods_check_complete));
            return;
        }

        mSounds.play(SoundPlayer.SOUND_NORMAL);
        goodsData.setPickNum(goodsData.getPickNum() + 1);

        // 扫描数量和目标数量相同 的 行自动跳转到最后
        if (goodsData.getNum() == goodsData.getPickNum()) {
            mCheckGoodsList.remove(goodsData);
            mCheckGoodsList.add(goodsData);
            goodsData.setPickStatus(1);
        }

        // 刷新列表
        mAdapter.notifyDataSetChanged();

        // 判断是否扫描完毕
        checkIsComplete();
    }

    private void checkIsComplete() {
        // Refreshes progress first so the final count shows before submitting. When no line has
        // num greater than pickNum, the batch is submitted automatically.
        setSchedule();
        PickGoodsData goods = StreamSupport.stream(mCheckGoodsList)
                .filter(g -> g.getNum() > g.getPickNum())
                .findFirst().orElse(null);

        if (goods == null) {
            submitCheckInfo(0);
        }
    }

    private void solveExaminedGoods(){
        for(PickGoodsData goodsData : mAdapter.getData()){
            // Lines whose mask has bit 0x01 set are treated as already examined and start at full
            // count.
            if(((goodsData.getMask() & 0x01) == 0x01)){
                goodsData.setPickNum(goodsData.getNum());
            }
        }
    }
    private void showSubmitDialog(){
        // Confirmation before a manual submit; its second callback calls submitCheckInfo(0).
        new InformDialog(getContext(), null, getString(R.string.check_f_confirm_submit_check_info),
                () -> {
                },
                () -> submitCheckInfo(0)).showDialog();
    }

    /**
     * Validates the table and package entries, builds one detail per stockout id per line, sends
     * batchExamine and then resets the screen. type is passed to batchExamine unchanged; every
     * call in this fragment uses 0.
     */
    public void submitCheckInfo(int type) {
        // Set before the checks below, so if the package barcode is missing, registering it later
        // resubmits through searchPackageBarcode or the package picker.
        isCheckAllAlready = true;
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
        if (mCheckGoodsList == null) return;
        List<Map<String, Object>> detailList = new ArrayList<>();
        // Cross product of ids and lines: 2 stockout ids and 3 lines give 6 maps. num is the
        // line's target quantity, not the counted pickNum.
        for (Integer stockoutId : mStockOutIdList) {
            for (PickGoodsData detail : mCheckGoodsList) {
                Map<String, Object> map = new HashMap<>();
                map.put("stockout_id", stockoutId);
                map.put("spec_id", detail.getSpecId());
                map.put("defect", false);
                map.put("num", detail.getNum());
                map.put("scan_type", 1);
                map.put("sn_list", null);
                detailList.add(map);
            }
        }

        if (!isShowRegisterPack) {
            mPackageSpceId = -1;
        }
        //detailList 描述的是多个stockoutId 所有都验货
        String remark = isRegisterTable? edtInputTable.getText().toString() : null;
        showNetworkRequestDialog(true);
        api().stockout().batchExamine(mStockOutIdList, detailList, mPickerId, type, remark, mPackageSpceId)
                .done(list -> {
                    showNetworkRequestDialog(false);

                    // A null or empty response means every stockout passed. A non-empty one lists
                    // the failed stockouts, shown in the error dialog at 96% of screen width, for
                    // example 1036 px on a 1080 px screen.
                    if (null == list || list.size() == 0) {
                        ImageToast.show(getString(R.string.check_f_check_complete), R.mipmap.ic_check_mark);
                        ttsUtil.speak(getString(R.string.check_f_check_complete));
                    } else {
                        //list 为验货失败的 出库单列表
                        ttsUtil.speak(getStringRes(R.string.check_f_check_fail));
                        DisplayMetrics display = getResources().getDisplayMetrics();
                        mDialog = new CheckGoodsErrorDialog(getContext(), (int) (display.widthPixels * 0.96));
                        mDialog.init(list);
                        mDialog.show();
                    }
                    // The reset runs for success and failure alike, so the next scan is again read
                    // as an order number.
                    isCheckAllAlready = false;
                    mStockOutIdList.clear();
                    mOperateType = OperateType.operate_order;
                    refreshView();
                });
    }

    /**
     * Builds two progress labels from sums over all lines: counted over target units, and the line
     * count, with the numeric tail coloured. Example: lines with num 3 pick 1 and num 2 pick 2
     * give "1/5"? no, "3/5" after the count label and 2 after the kind label.
     */
    private void setSchedule(){
        int totalNum = 0, checkedNum = 0;
        String alreadyStr = "";

        for(PickGoodsData pickGoodsData : mCheckGoodsList){
            totalNum += pickGoodsData.getNum();
            checkedNum += pickGoodsData.getPickNum();
        }
        if ((mOrderStatus & 0x01) == 0x01) {
            alreadyStr = "（" + getString(R.string.check_f_order_already_check_prompt) + "）";
        }
        SpannableString numStr = new SpannableString(getString(R.string.check_f_check_num) +
                " " + checkedNum + "/" + totalNum);
        SpannableString kindStr = new SpannableString(getString(R.string.check_f_check_kind) +
                " " + mCheckGoodsList.size() + alreadyStr);
        // The span starts at the total length minus the length of the "checked/total" text, so
        // only the numbers are coloured; for "3/5" that is the last three characters. The kind
        // span likewise covers the line count plus any already-examined suffix.
        numStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.border_line)),
                numStr.length() - String.valueOf(checkedNum + "/" + totalNum).length(), numStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        kindStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.border_line)),
                kindStr.length() - String.valueOf(mCheckGoodsList.size() + alreadyStr).length(), kindStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPickScheduleKind.setText(kindStr);
        tvPickScheduleNum.setText(numStr);
    }

    /**
     * Looks up packages for a barcode scanned into the package field. One match is taken directly,
     * several open the picker, and none is reported to the user.
     */
    private void searchPackageBarcode(String scan) {
        showNetworkRequestDialog(true);
        api().goods().getBarcodePackages(scan).done(packageGoodsList -> {
            showNetworkRequestDialog(false);
            // 没有对应该条码的包材
            if (null == packageGoodsList || packageGoodsList.size() == 0) {
                showAndSpeak(getString(R.string.check_f_goods_not_package));
                return;
            }
            // 该条码对应有多少包材,选多条码
            if (packageGoodsList.size() != 1) {
                showPackageGoodsDialog(packageGoodsList);
            } else {
                // 只有一个包材
                if (packageGoodsList.size() == 1) {
                    // Locks the field with the scan text and moves focus to the order number
                    // field. If a submit was already attempted, it is retried now that the package
                    // is known.
                    mPackageSpceId = packageGoodsList.get(0).getTargetId();
                    edtInputPackBarcode.setText(scan);
                    edtInputPackBarcode.setFocusable(false);
                    edtInputPackBarcode.setFocusableInTouchMode(false);
                    edtInputPackBarcode.clearFocus();
                    edtInputOrderNo.requestFocus();
                    if (isCheckAllAlready) {
                        submitCheckInfo(0);
                    }
                }
            }
        });
    }

    public void showPackageGoodsDialog(List<PackageGoodsInfo> packageGoodsList) {
        mBuilder = new AlertDialog.Builder(getActivity()).create();
        // The window is fetched and configured only after show(); if it is null, the dialog stays
        // shown without the list.
        mBuilder.show();
        Window window = mBuilder.getWindow();
        mBuilder.setCanceledOnTouchOutside(false);
        if (window == null) return;
        window.setBackgroundDrawableResource(R.color.color_transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if (dm.widthPixels > 0) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // 96% of the system display width, for example 1080 px gives 1036 px after integer
            // division.
            attr.width = dm.widthPixels * 96 / 100;
            window.setAttributes(attr);
        }
        window.setContentView(R.layout.dialog_goods_list);
        ImageView ivCancel = (ImageView) window.findViewById(R.id.iv_cancel_remark);
        RecyclerView rcvGoodsList = (RecyclerView) window.findViewById(R.id.rcvGoodsList);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.scan_pack_barcode));

        ivCancel.setOnClickListener(v -> mBuilder.dismiss());
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(packageGoodsList, getContext(), mGoodsShowMask);
        // Choosing a package does what the single-match path in searchPackageBarcode does, except
        // the field shows the package's own barcode; then the picker closes.
        adapter.setOnItemClickListener(packageGoodsInfo -> {
            mPackageSpceId = packageGoodsInfo.getTargetId();
            edtInputPackBarcode.setText(packageGoodsInfo.getBarcode());
            edtInputPackBarcode.setFocusable(false);
            edtInputPackBarcode.setFocusableInTouchMode(false);
            edtInputPackBarcode.clearFocus();
            edtInputOrderNo.requestFocus();
            if (isCheckAllAlready) {
                submitCheckInfo(0);
            }
            mBuilder.dismiss();
        });
        rcvGoodsList.setAdapter(adapter);
    }

    /**
     * Returns to order number entry and clears per-order state, including the one-to-one barcode
     * cache. Table and package inputs, mPackageSpceId and mStockOutIdList are not touched here;
     * callers that finish a batch clear the id list themselves.
     */
    private void refreshView(){
        mOneToOneBarcodeSet = new HashSet<>();
        mStockoutId = 0;
        mPickerId = 0;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        llInputOrderNo.setVisibility(View.VISIBLE);
        rlInfo.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        mOperateType = OperateType.operate_order;
        isCheckAllAlready = false;
        mCheckGoodsList = null;
    }
}
