/*
 * Runs a goods-check screen where each scanned unique code confirms one unit of an outbound order.
 * In order mode, a scan fetches the trade that the code belongs to, builds the goods list, counts
 * that first code and switches to goods mode. Later scans mark matching codes checked and raise
 * pick counts; once no line is short, the check goes to batchExamine and is then printed through
 * the selected print service. Optional table and packaging fields, turned on from config, must be
 * filled before submitting, and the scan receiver routes barcodes to them by focus. The last three
 * checked orders are kept for reprinting.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_unique_no_check;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.UniqueNo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.PrinterListActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.GuideSettingDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.InformDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.CheckGoodsSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_print_fail.PrintErrorListBean;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check.PrintFailListActivity_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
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

@EFragment(R.layout.fragment_check_goods)
public class UniqueNoCheckFragment extends BaseGoodsFragment {
    /**
     * Set true only after batchExamine succeeds with no errors, and reset after a successful
     * print; onSubmitCheck reads it to choose between resubmitting the check and only retrying the
     * print.
     */
    boolean checkSuccess = false;
    @App
    Erp3Application mApp;
    /**
     * Target id of the chosen packaging, set by searchPackageBarcode or the package dialog and
     * sent to batchExamine; submitCheckInfo forces it to -1 when packaging registration is off.
     */
    private int packageSpceId ;
    @ViewById(R.id.lv_check_list)
    ListView mLvCheckList;
    @ViewById(R.id.edt_input_order_no)
    AutoHideXClearEditView edtInputOrderNo;
    @ViewById(R.id.edt_input_pack_barcode)
    AutoHideXClearEditView edtInputPackBarcode;
    @ViewById(R.id.edt_input_table)
    AutoHideXClearEditView edtInputTable;
    @ViewById(R.id.btn_lack_goods)
    Button btnLackGoods;
    @ViewById(R.id.tv_empty_view)
    TextView mTvEmptyView;
    @ViewById(R.id.tv_printer_info)
    TextView mTvPrinterInfo;
    @ViewById(R.id.ll_print_service)
    LinearLayout mLlPrintService;
    @ViewById(R.id.ll_input_order_no)
    LinearLayout llInputOrderNo;
    @ViewById(R.id.ll_register_pack)
    LinearLayout llRegisterPack;
    @ViewById(R.id.ll_register_table)
    LinearLayout llRegisterTable;

    /**
     * Both flags come from config at start-up and are read again in onGoodsShowSet when the
     * settings screen returns.
     */
    private boolean isShowRegisterPack;
    private boolean isRegisterTable;

    /**
     * Stockout ids handed to printOrder: the current stockoutId after a check, or the ids picked
     * on the print-fail list.
     */
    List<Integer> currentStockoutList;
    /**
     * Id and stockout number of the order being checked; addRePrintList pushes it into the reprint
     * history after a successful check.
     */
    ErrorMessage currentOrder;
    /**
     * Reprint history shown on the print-fail list, capped at three entries by addRePrintList.
     */
    List<ErrorMessage> oldStockoutList;
    PrintFailListDialog mDialog;
    SoundPlayer sounds;
    String currentPrinter;
    short warehouseId;
    /**
     * stockoutId of zero means no order is loaded; onSubmitCheck returns early on it, and
     * refreshView and the lack handler reset it to zero.
     */
    int stockoutId, pickerId, orderStatus;
    List<PickGoodsData> mCheckGoodsList;
    List<UniqueNo> mUniqueNoList;
    List<EmployeeDTO> mPackagerList;
    /**
     * operate_order sends the next scan to getUniqueOrderInfo as an order lookup; operate_goods
     * sends it to checkUniqueNo against the loaded list.
     */
    OperateType operateType;
    CheckGoodsAdapter mAdapter;


    /**
     * While this dialog is showing, onScanBarcode drops every scan.
     */
    private AlertDialog builder;//包装物弹窗

    @AfterViews
    void onInitUI() {

        setHasOptionsMenu(false);

        // These toolbar views belong to the host activity, so they are looked up there and rewired
        // each time this fragment builds its views.
        getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onShowFunctionSetting);

        // The submit button starts hidden and is shown only when batchExamine returns errors or
        // printing fails, so the user can retry by hand.
        getActivity().findViewById(R.id.iv_submit).setVisibility(View.GONE);
        getActivity().findViewById(R.id.iv_submit).setOnClickListener(this::onSubmitCheck);

        getActivity().findViewById(R.id.iv_rectangle_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_rectangle_setting).setOnClickListener(this::onShowSettingPopWindow);


        setTitle(getStringRes(R.string.check_f_unique_no_check_title));

        mPackagerList = new ArrayList<>();
        operateType = OperateType.operate_order;
        // Display mask read with a default of 18; it is passed to both adapters and reread after
        // the settings screen.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        warehouseId = mApp.getWarehouseId();
        sounds = SoundPlayer.getInstance(getActivity());
        oldStockoutList = new ArrayList<>();
        isShowRegisterPack = mApp.getBoolean("setting_check_goods_register_package", false);
        isRegisterTable = mApp.getBoolean("setting_check_goods_register_table", false);
        llRegisterPack.setVisibility(isShowRegisterPack ? View.VISIBLE : View.GONE);
        llRegisterTable.setVisibility(isRegisterTable ? View.VISIBLE : View.GONE);

        btnLackGoods.setVisibility(View.GONE);

        llInputOrderNo.setVisibility(View.VISIBLE);
        mLlPrintService.setVisibility(View.VISIBLE);

        // A field is made non-focusable once a scan fills it, so clearing it must restore
        // focusability, or the next scan could not land there.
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

        loadPrinterSetting();

        operateType = OperateType.operate_order;
        // Each field's container gets a blue border while the field has focus and a white
        // background otherwise; the null checks skip this when the container reference is not set.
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
                llRegisterTable .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        });

        // Initial focus follows the order onScanBarcode fills the fields: table code first, then
        // packaging barcode, then order number.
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
        // The flag is written before the dialog opens, so the guide appears only on the first
        // visit.
        boolean isShow = mApp.getBoolean("check_goods_f_unique_no", false);
        if (!isShow) {
            mApp.putConfig("check_goods_f_unique_no", true);
            new GuideSettingDialog(getContext()).showDialog();
        }
    }

    public void onShowFunctionSetting(View view) {
        // The result comes back to onGoodsShowSet, which reapplies display and registration
        // settings.
        CheckGoodsSettingActivity_.intent(this)
                .showRegisterPackTable(true)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    public void onSubmitCheck(View view) {

        // Both checks run before the stockoutId check, so a missing table code or packaging
        // barcode is announced even when no order is loaded.
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }

        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
            showAndSpeak("请扫包装码");
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
            return;
        }

        if (stockoutId == 0) {
            return;
        }

        // Before a successful check, the whole check is submitted again with temp 0. After one,
        // only printing failed, so just the current stockout is reprinted, and the history stays
        // unchanged.
        if (!checkSuccess) {
            submitCheckInfo(0);
        } else {
            currentStockoutList = Arrays.asList(stockoutId);
            printOrder(false);
        }
    }

    public void onShowSettingPopWindow(View view) {
        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.pop_single_check, null);
        PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popview);
        // The history row is hidden, so reprint is the only action this popup offers here.
        popview.findViewById(R.id.ll_history_pick_order).setVisibility(View.GONE);
        popview.findViewById(R.id.ll_reprint_order).setOnClickListener(v -> {
            popupWindow.dismiss();
            // With an empty history nothing can be reprinted; while the print-fail dialog is
            // already showing the tap is ignored.
            if (oldStockoutList.size() == 0) {
                showAndSpeak(getString(R.string.check_f_have_no_reprint_order));
                return;
            }
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            PrintFailListActivity_.intent(UniqueNoCheckFragment.this)
                    .mPrintErrorListBean(new PrintErrorListBean(oldStockoutList))
                    .startForResult(Pref.REQUEST_CHECK_PRINT_FAIL_LIST);
        });

        setBackgroundAlpha(0.5f);//设置屏幕透明度
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.color_transparent));//设置PopupWindow的背景
        popupWindow.setFocusable(true);//设置PopupWindow是否能响应外部点击事件
        ImageView imageView = (ImageView) getActivity().findViewById(R.id.iv_rectangle_setting);


        // Measuring with two zero specs (unspecified) gives the content width before the popup is
        // shown, which the offset below needs.
        popupWindow.getContentView().measure(0, 0);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        Rect anchorRect = new Rect();
        imageView.getGlobalVisibleRect(anchorRect);
        // For example, a popup 300 px wide and an anchor 48 px wide give -(300 - 48) - 10 = -262.
        int popupWindowOffectX = - (popupWidth - (anchorRect.right - anchorRect.left)) - 10;//向左偏移，使弹窗右侧与按钮右侧对齐后再左移10像素
        int popupWindowOffectY = 10;//向下偏移10像素

        popupWindow.showAsDropDown(imageView, popupWindowOffectX, popupWindowOffectY);

        //监听事件
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));//在dismiss中恢复透明度

    }

    /**
     * Dims the whole activity window: 0.5 while the popup is open and 1.0 again on dismiss. Values
     * run from 0 (clear) to 1 (opaque).
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;//透明度取值为0~1
        getActivity().getWindow().setAttributes(lp);
    }

    @OnActivityResult(Pref.REQUEST_CHECK_PRINT_FAIL_LIST)
    void onResultPrintFail(int resultCode
            , @OnActivityResult.Extra("print_stock_out_id_list_bean") PrintErrorListBean mPrintErrorListBean) {

        // Only the orders picked on the print-fail list are collected, and they are printed with
        // the reprint flag set.
        if (resultCode == Activity.RESULT_OK) {
            currentStockoutList = new ArrayList<>();
            for (ErrorMessage errorMessage: mPrintErrorListBean.getErrorList()) {
                currentStockoutList.add(errorMessage.getId());
            }
            printOrder(true);
        }
    }

    @OnActivityResult(Pref.RESQUEST_FUNCTION_SETTING)
    void onGoodsShowSet() {
        // Display mask and image setting are pushed into the existing adapter so the list redraws
        // without reloading the order.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask);
            mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        }

        // A field whose registration flag has changed is cleared, so a value typed under the old
        // setting is not submitted.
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

        // 判断焦点
        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText())) {
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
        }
        // This check runs after the packaging one, so when both fields are empty the table field
        // ends up with focus, matching onInitUI.
        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
        }
    }

    /**
     * Scans arrive as a local broadcast, registered only between resume and pause, so a scan
     * reaches this screen only while it is in front.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {

        if (builder !=null&&builder.isShowing()){//如果弹窗打开则不扫码
            return;
        }

        // While any request is still pending the scan is rejected, so two lookups or submits
        // cannot overlap.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getText(R.string.net_busy).toString());
            return;
        }

        hideKeyboard();
        // An empty, focused table field takes the barcode as the table code, then locks itself and
        // passes focus to an empty packaging field or to the order number.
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
        }

        // With packaging registration on and the packaging field focused, the barcode is looked up
        // as packaging, not as an order or unique code.
        if (isShowRegisterPack && edtInputPackBarcode.hasFocus()) {
            searchPackageBarcode(barcode);
            return;
        }

        // A successful check prints at once, so scanning is refused until a print service is
        // chosen.
        if (StringUtils.isEmpty(currentPrinter)) {
            showAndSpeak("请先选择打印服务");
            return;
        }
        if (operateType == OperateType.operate_order) {
            getUniqueOrderInfo(barcode);
        } else {
            checkUniqueNo(barcode);
        }
    }

    @ItemLongClick(R.id.lv_check_list)
    public void registerGoods(int position)
    {
        // Long-pressing a row shows every unique code of the order whose spec matches that row,
        // checked or not.
        final int specId=mCheckGoodsList.get(position).getSpecId();
        List<UniqueNo> uniqueNoList= StreamSupport.stream(mUniqueNoList).filter(no ->specId==no.getSpecId()).collect(Collectors.toList());
        ShowUniqueNoDialog mShowUniqueNoDialog=new ShowUniqueNoDialog(getContext(),uniqueNoList);
        mShowUniqueNoDialog.setCanceledOnTouchOutside(true);
        mShowUniqueNoDialog.show();
    }

    private void loadPrinterSetting() {
        // An empty cached name means no printer; currentPrinter then stays null, and onScanBarcode
        // refuses scans until one is chosen.
        String printer = mApp.getStringCached("pick_current_printer", "");
        if (!printer.isEmpty()) {
            currentPrinter = printer;
            mTvPrinterInfo.setText(currentPrinter);
        } else {
            mTvPrinterInfo.setText("请选择打印服务");
        }
    }

    @Click(R.id.btn_select_printer)
    public void selectPrinter() {
        // An empty list from the service resets the label and asks for a print service; otherwise
        // the names go to the printer list screen, and onResultPrinter stores the choice.
        showNetworkRequestDialog(true);
        api().system().getPrintServiceList(warehouseId
                , 2)
                .done(printers -> {
                    showNetworkRequestDialog(false);
                    if (printers == null || printers.size() == 0) {
                        showAndSpeak("请开启打印服务");
                        mTvPrinterInfo.setText("请选择打印服务");
                        return;
                    }
                    PrinterListActivity_.intent(this).withPrinterList(printers.toArray(new String[printers.size()])).startForResult(Pref.REQUEST_PRINTER_LIST);
                });
    }

    @OnActivityResult(Pref.REQUEST_PRINTER_LIST)
    void onResultPrinter(int resultCode,
                         @OnActivityResult.Extra("printer") String printer) {
        // The choice is stored only on RESULT_OK, so a cancelled picker keeps the previous
        // printer.
        if (resultCode == Activity.RESULT_OK) {
            currentPrinter = printer;
            mTvPrinterInfo.setText(currentPrinter);
            mApp.putConfig("pick_current_printer", currentPrinter);
        }
    }

    /**
     * Picks a printer from an in-place dialog and saves it under the same config key as
     * onResultPrinter.
     */
    private void printerChoose(List<String> printers) {
        new AlertDialog.Builder(getActivity())
                .setTitle("选择打印服务")
                .setAdapter(new ArrayAdapter<>(getContext()
                                , android.R.layout.simple_spinner_dropdown_item
                                , printers)
                        , (dialog, position) -> {
                            currentPrinter = printers.get(position);
                            mTvPrinterInfo.setText(currentPrinter);
                            mApp.putConfig("pick_current_printer", currentPrinter);
                        })
                .create()
                .show();
    }

    /**
     * The scanned code is one unit's unique code, not an order number. Besides loading the trade,
     * the first scan counts as the check of that code.
     */
    private void getUniqueOrderInfo(String pickOrderNo) {
        showNetworkRequestDialog(true);
        api().stockout().getTradeForUniqueNoExamine(pickOrderNo)
                .done(tradeDetailInfo -> {
                    showNetworkRequestDialog(false);
                    if (tradeDetailInfo == null || tradeDetailInfo.getDetails() == null
                            || tradeDetailInfo.getDetails().size() == 0) {
                        showAndSpeak("订单错误，请确认");
                        return;
                    }

                    // A local op record is logged as soon as a trade with details is found, before
                    // the consign-status check.
                    DCDBHelper.getInstants(getContext(), mApp).addOp("518");

                    stockoutId = tradeDetailInfo.getStockoutId();
                    pickerId = tradeDetailInfo.getPickerId();
                    orderStatus = tradeDetailInfo.getConsignStatus();

                    // When the lowest bit of the consign status is set, the order is announced as
                    // already checked. Mode stays operate_order, so the next scan is again an
                    // order lookup.
                    if ((orderStatus & 0x01) == 1) {
                        showAndSpeak(getString(R.string.check_f_order_checked_dialog));
                        return;
                    }

                    mAdapter = new CheckGoodsAdapter(tradeDetailInfo.getDetails(), mGoodsShowMask, getActivity(), this);
                    mAdapter.setShowImage(mApp.getBoolean("show_image", true));
                    // The order-number row is hidden while the goods of this order are being
                    // checked.
                    llInputOrderNo.setVisibility(View.GONE);
                    mCheckGoodsList = mAdapter.getData();
                    mUniqueNoList=tradeDetailInfo.getUniqueNoList();
                    // The code matching the scan, compared without case, is marked checked, so
                    // checkUniqueNo will not accept it again.
                    final UniqueNo firstCheckUniqueNo = StreamSupport.stream(mUniqueNoList)
                            .filter(no -> no.getUniqueNo().equalsIgnoreCase(pickOrderNo))
                            .findAny()
                            .orElse(null);
                    firstCheckUniqueNo.setChecked(true);
                    currentOrder = new ErrorMessage();
                    currentOrder.setId(tradeDetailInfo.getStockoutId());
                    currentOrder.setError(tradeDetailInfo.getStockoutNo());
                    final int specId=firstCheckUniqueNo.getSpecId();
                    PickGoodsData firstData= StreamSupport.stream(mCheckGoodsList).filter(data -> data.getSpecId()==specId).findFirst().orElse(null);
                    firstData.setPickNum(firstData.getPickNum()+1);
                    // For a one-unit line, the pick count goes from 0 to 1, equal to num, so the
                    // status becomes 1. A one-unit order is then complete, and
                    // checkUniqueNoComplete submits it straight away.
                    if(firstData.getPickNum()==firstData.getNum())
                        firstData.setPickStatus(1);//待换成常量
                    mLvCheckList.setAdapter(mAdapter);
                    operateType = OperateType.operate_goods;

                    checkUniqueNoComplete();
                });
    }

    /**
     * Only codes that are not yet checked can match, so scanning the same code twice makes the
     * second scan announce an error and change nothing.
     */
    private void checkUniqueNo(String pickOrderNo) {
        UniqueNo uniqueNo = StreamSupport.stream(mUniqueNoList)
                .filter(no -> pickOrderNo.equalsIgnoreCase(no.getUniqueNo())&&!no.isChecked())
                .findAny()
                .orElse(null);
        if (uniqueNo == null) {
            showAndSpeak("唯一码错误或唯一码已验");
            return;
        }
        uniqueNo.setChecked(true);
        // The first goods line with the same spec gets the unit. For example, with num 2, one scan
        // gives pick count 1 and a second gives 2, which marks the line done.
        PickGoodsData pickGoodsData = StreamSupport.stream(mCheckGoodsList)
                .filter(data -> uniqueNo.getSpecId() == data.getSpecId())
                .findFirst().orElse(null);
        pickGoodsData.setPickNum(pickGoodsData.getPickNum()+1);
        if(pickGoodsData.getPickNum()==pickGoodsData.getNum())
            pickGoodsData.setPickStatus(1);
        mAdapter.notifyDataSetChanged();

        checkUniqueNoComplete();
    }

    /**
     * Submits the check as soon as no line has num greater than its pick count; the lack button is
     * shown afterwards whether or not a submit started.
     */
    private void checkUniqueNoComplete()
    {
        PickGoodsData data = StreamSupport.stream(mCheckGoodsList)
                .filter(pickGoodsData -> pickGoodsData.getNum()>pickGoodsData.getPickNum())
                .findAny()
                .orElse(null);
        if (data == null) {
            //如果订单所有货品已全部验货则提交验货
            submitCheckInfo(0);
        }
        btnLackGoods.setText("缺货");
        btnLackGoods.setVisibility(View.VISIBLE);
    }

    /**
     * temp is passed on as batchExamine's fourth argument; every caller here passes 0. The table
     * and packaging checks repeat those in onSubmitCheck, because an automatic submit skips that
     * method.
     */
    public void submitCheckInfo(int temp) {

        if (isRegisterTable && TextUtils.isEmpty(edtInputTable.getText().toString())) {
            showAndSpeak(getStringRes(R.string.check_f_please_input_pack_table));
            edtInputTable.setFocusable(true);
            edtInputTable.setFocusableInTouchMode(true);
            edtInputTable.requestFocus();
            return;
        }

        if (isShowRegisterPack && TextUtils.isEmpty(edtInputPackBarcode.getText().toString())) {
            showAndSpeak("请扫包装码");
            edtInputPackBarcode.setFocusable(true);
            edtInputPackBarcode.setFocusableInTouchMode(true);
            edtInputPackBarcode.requestFocus();
            return;
        }

        if (mCheckGoodsList == null) {
            return;
        }
        // One map per goods line is sent, with the line's full quantity num, not its pick count,
        // and the current stockoutId on each map.
        List<Object> goodsList = new ArrayList<>();
        for (PickGoodsData data : mCheckGoodsList) {
            Map<String, Object> item = new HashMap<>();
            item.put("stockout_id", stockoutId);
            item.put("spec_id", data.getSpecId());
            item.put("defect", false);
            item.put("num", data.getNum());
            item.put("scan_type", 1);
            item.put("sn_list", null);

            goodsList.add(item);
        }

        // -1 is sent when packaging is not registered; otherwise the last target id chosen by scan
        // or dialog is used.
        if (!isShowRegisterPack) {
            packageSpceId = -1;
        }

        // With table registration off, a null table code is sent.
        String tableCode = isRegisterTable ?  edtInputTable.getText().toString() : null;

        List<Integer> stockoutList = new ArrayList<>();
        stockoutList.add(stockoutId);

        showNetworkRequestDialog(true);
        api().stockout().batchExamine(stockoutList
                , goodsList
                , pickerId
                , temp
                , tableCode
                , packageSpceId)
        .done(errorList -> {
            showNetworkRequestDialog(false);
            // Any error shows the submit button so the user can retry. checkSuccess stays false,
            // so the retry submits the check again.
            if (errorList != null && errorList.size() != 0) {
                getActivity().findViewById(R.id.iv_submit).setVisibility(View.VISIBLE);
                showAndSpeak("请手动提交");
                return;
            }

            showAndSpeak("验货完成");
            // After a successful check the mode returns to order lookup and the order joins the
            // reprint history before printing. checkSuccess is set so that a failed print is
            // retried as print only.
            operateType = OperateType.operate_order;
            addRePrintList();
            checkSuccess = true;
            currentStockoutList = Arrays.asList(stockoutId);
            printOrder(false);

        });
    }


    /**
     * isReprint is false for a fresh check and for print-only retries, and true for orders sent
     * back from the print-fail list.
     */
    private void printOrder(boolean isReprint) {

        if (currentStockoutList == null || currentStockoutList.size() == 0) {
            return;
        }

        showNetworkRequestDialog(true);
        api().system().batchPrintByService(warehouseId
                , currentPrinter
                , currentStockoutList
                , 1
                , isReprint)
                .done(errorList -> {
                    showNetworkRequestDialog(false);
                    // On print errors the print-fail list opens with the whole history; after a
                    // successful check that history already includes the current order.
                    if (errorList != null && errorList.size() != 0) {
                        if (oldStockoutList.size() == 0) {
                            showAndSpeak("无可重打单据");
                            return;
                        }

                        PrintFailListActivity_.intent(this)
                                .mPrintErrorListBean(new PrintErrorListBean(oldStockoutList))
                                .startForResult(Pref.REQUEST_CHECK_PRINT_FAIL_LIST);
                        return;
                    }
                    showAndSpeak("打印成功");
                    // After a successful print, checkSuccess is cleared so the next submit starts
                    // a new check.
                    checkSuccess = false;

                    // The unique-code list is cleared unless it holds exactly one entry.
                    if (mUniqueNoList.size() != 1) {
                        mUniqueNoList.clear();
                    }

                    refreshView();
                })
                .fail(e -> {
                    getActivity().findViewById(R.id.iv_submit).setVisibility(View.VISIBLE);
                    showAndSpeak("请手动打印");
                });
    }

    /**
     * Returns to order-lookup mode. Setting mCheckGoodsList to null lets onBackPressed pass
     * through and makes submitCheckInfo return early.
     */
    private void refreshView() {
        stockoutId = 0;
        pickerId = 0;

        llInputOrderNo.setVisibility(View.VISIBLE);
        btnLackGoods.setVisibility(View.GONE);
        getActivity().findViewById(R.id.iv_submit).setVisibility(View.GONE);
        operateType = OperateType.operate_order;
        mCheckGoodsList = null;
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed while goods are loaded, and the user is asked to confirm. Confirming
        // clears the list, so the activity's onBackPressed that follows finds it empty and lets
        // back go through.
        if (mCheckGoodsList != null && mCheckGoodsList.size() != 0) {
            InformDialog dialog = new InformDialog(getContext(), null, getString(R.string.exit_query), () -> {
            }, () -> {
                mCheckGoodsList.clear();
                getActivity().onBackPressed();
            });
            dialog.showDialog();

            return true;
        }
        return false;
    }

    @Click(R.id.btn_lack_goods)
    public void onClickSortButton() {
        // Lack handling needs a loaded goods list. After confirmation, examineLackHandle is called
        // for the current stockout, and on success the screen goes back to order lookup.
        if (mCheckGoodsList == null || mCheckGoodsList.size() == 0) {
            return;
        }
        alert("确认缺货处理？", true, eixt -> {
            if (eixt) {
                showNetworkRequestDialog(true);
                api().stockout().examineLackHandle(stockoutId)
                        .done(aBoolean -> {
                            showNetworkRequestDialog(false);
                            showAndSpeak("请开始下一单");
                            if (mAdapter != null) {
                                // The adapter is cleared so the rows of the abandoned order leave
                                // the list view.
                                mAdapter.clear();
                            }
                            llInputOrderNo.setVisibility(View.VISIBLE);
                            btnLackGoods.setVisibility(View.GONE);
                            operateType = OperateType.operate_order;
                            stockoutId = 0;
                        });
            }
        });
    }

    /**
     * With no match, the barcode is announced as not packaging. With several matches the user
     * picks from a dialog. With exactly one, its target id is stored, the field locks and focus
     * moves to the order number.
     */
    private void searchPackageBarcode(String barcode) {
        showNetworkRequestDialog(true);
        api().goods().getBarcodePackages(barcode)
                .done(packageGoodsInfos -> {
                    showNetworkRequestDialog(false);
                    if (packageGoodsInfos == null || packageGoodsInfos.size() == 0) {
                        showAndSpeak("该货品不是包装物");
                        return;
                    }
                    if(packageGoodsInfos.size()!=1)
                        showPackageGoodsDialog(packageGoodsInfos);
                    else if(packageGoodsInfos.size()==1) {
                        packageSpceId=packageGoodsInfos.get(0).getTargetId();
                        edtInputPackBarcode.setText(barcode);
                        edtInputPackBarcode.setFocusable(false);
                        edtInputPackBarcode.setFocusableInTouchMode(false);
                        edtInputPackBarcode.clearFocus();
                        edtInputOrderNo.requestFocus();
                    }
                });
    }

    public void showPackageGoodsDialog(List<PackageGoodsInfo> packageGoodsInfos) {
        // The dialog is shown before its window is configured, so getWindow returns a window whose
        // attributes and content can still be set.
        builder = new AlertDialog.Builder(getActivity()).create();
        builder.show();
        Window window = builder.getWindow();
        builder.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the input method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            //设置宽度
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            if (dm.widthPixels > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog takes 96 percent of the screen width; on a 1080 px screen, 1080 * 96
                // / 100 = 1036 px after integer truncation.
                lp.width = dm.widthPixels * 96 / 100;
                window.setAttributes(lp);
            }

            window.setContentView(R.layout.dialog_goods_list);
            ImageView iv_close = (ImageView) window.findViewById(R.id.iv_cancel_remark);
            RecyclerView listView = (RecyclerView) window.findViewById(R.id.rcvGoodsList);
            TextView title = (TextView) window.findViewById(R.id.tv_title);
            title.setText("请选择包装物");
            iv_close.setOnClickListener(v -> builder.dismiss());
            listView.setLayoutManager(new LinearLayoutManager(getContext()));

            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(packageGoodsInfos, getContext(), mGoodsShowMask);
            // Picking an entry stores its target id and shows its own barcode, not the scanned
            // one, then locks the field the same way a single match does.
            adapter.setOnItemClickListener(info-> {

                        packageSpceId=info.getTargetId();
                        edtInputPackBarcode.setText(info.getBarcode());
                        edtInputPackBarcode.setFocusable(false);
                        edtInputPackBarcode.setFocusableInTouchMode(false);
                        edtInputPackBarcode.clearFocus();
                        edtInputOrderNo.requestFocus();
                        builder.dismiss();});

            listView.setAdapter(adapter);

        }
    }

    /**
     * Tapping the order-number row shows the packaging row whatever the config flag says and moves
     * focus to the packaging field.
     */
    @Click(R.id.ll_input_order_no)
    public void onClickInputEditText() {
        llRegisterPack.setVisibility(View.VISIBLE);
        edtInputPackBarcode.setFocusable(true);
        edtInputPackBarcode.setFocusableInTouchMode(true);
        edtInputPackBarcode.requestFocus();
    }

    /**
     * Keeps at most three entries and renumbers them from 1. For example, with A, B and C stored,
     * adding D drops A, and the list becomes B=1, C=2, D=3.
     */
    private void addRePrintList() {
        if (currentOrder == null) return;
        if (oldStockoutList.size() >= 3) {
            oldStockoutList.remove(0);
        }

        currentOrder.setNo(String.valueOf(oldStockoutList.size() + 1));
        oldStockoutList.add(currentOrder);
        StreamSupport.stream(oldStockoutList).forEach(order -> order.setNo(String.valueOf(oldStockoutList.indexOf(order) + 1)));
    }

    /**
     * The two modes that decide how onScanBarcode handles a scanned code: order lookup, or
     * checking a unique code against the loaded goods.
     */
    enum OperateType {operate_order, operate_goods }
}
