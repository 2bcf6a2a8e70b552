/*
 * Lets the user scan or type an order number, pick a stock-in type and an optional box-label print
 * mode, then fetches the matching order and replaces itself with StockinListFragment. The chosen
 * type, the print-pack checkbox and the Bluetooth-or-computer choice are saved in app config and
 * restored in onInitUI and loadSetting, so the screen reopens as it was left. Both the select
 * button and a local scan broadcast lead to getOrderInfo, which runs one fetch method per checked
 * type radio. Each fetch callback closes the progress dialog, rejects null or empty orders, and
 * builds the next fragment with the operate type and getPrintType().
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.StockinListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list.StockinListFragment_;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * Views and app are injected before onInitUI runs; getOrderInfo and getPrintType switch on the
 * layout's radio ids.
 */
@EFragment(R.layout.fragment_stockin_select_order)
public class StockinSelectOrderFragment extends BaseFragment {

    @ViewById(R.id.stockin_order)
    ClearEditView stockOrderSelect;
    @App
    Erp3Application app;
    @ViewById(R.id.ck_print_pack)
    CheckBox mPrintPack;
    @ViewById(R.id.rg_stockin_type)
    RadioGroup mRgStockinType;
    @ViewById(R.id.radio_print_type)
    RadioGroup rgPrintType;
    @ViewById(R.id.print_type)
    LinearLayout linePrintType;
    @ViewById(R.id.purchase_stockin)
    RadioButton mPurchaseStockin;
    @ViewById(R.id.transfer_stockin)
    RadioButton mTransferStockin;
    @ViewById(R.id.other_stockin)
    RadioButton mOtherStockin;
    @ViewById(R.id.material_stockin)
    RadioButton mMaterialStockin;
    @ViewById(R.id.product_stockin)
    RadioButton mProductStockin;

    /**
     * Operate types are saved under config key stockin_byorder_type and passed to
     * StockinListFragment as operateType; onInitUI maps them back to radio buttons.
     */
    public static final String OPERATE_PURCHASE_STOCKIN = "purchase_stockin";
    public static final String OPERATE_TRANSFER_STOCKIN = "transfer_stockin";
    public static final String OPERATE_OTHER_STOCKIN = "other_stockin";
    public static final String OPERATE_MATERIAL_STOCKIN = "material_stockin";
    public static final String OPERATE_PRODUCT_STOCKIN = "product_stockin";
    public static final String OPERATE_QUICK_PROCESS_STOCKIN = "quick_process_stockin";

    /**
     * Read once in onInitUI and used only by the purchase fetch; the transfer and other fetches
     * read the warehouse from app on each call.
     */
    private short warehouseId;

    /**
     * Value of getPrintType that is handed to StockinListFragment: NonePrint when the print-pack
     * box is unchecked, otherwise Bluetooth or service printing.
     */
    public enum PrintType {
        NonePrint,
        PrintByBluetooth,
        PrintByService
    }

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.stockin_f_by_order_stockin));
        warehouseId = app.getWarehouseId();

        // Restores the type last saved by getOrderInfo; purchase is used both when nothing is
        // saved and when the saved value matches no constant.
        String operateType = app.getStringCached("stockin_byorder_type", OPERATE_PURCHASE_STOCKIN);
        switch (operateType) {
            case OPERATE_PURCHASE_STOCKIN:
                mPurchaseStockin.setChecked(true);
                break;
            case OPERATE_TRANSFER_STOCKIN:
                mTransferStockin.setChecked(true);
                break;
            case OPERATE_OTHER_STOCKIN:
                mOtherStockin.setChecked(true);
                break;
            case OPERATE_MATERIAL_STOCKIN:
                mMaterialStockin.setChecked(true);
                break;
            case OPERATE_PRODUCT_STOCKIN:
                mProductStockin.setChecked(true);
                break;
            default:
                mPurchaseStockin.setChecked(true);
        }
        // The print-type listener is attached only after loadSetting, so checking the saved radio
        // there does not write pack_box_print_by_bluetooth back to config.
        loadSetting();
        rgPrintType.setOnCheckedChangeListener((group, checkedId) -> StockinSelectOrderFragment.this.onPrintTypeChange(checkedId));
    }

    /**
     * Scanner results arrive as a local broadcast while the fragment is resumed; the code goes
     * straight to getOrderInfo without the empty-text and print-type checks that selectOrder
     * makes.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        stockOrderSelect.setText(code);
        getOrderInfo(code);
    }

    @Click(R.id.btn_select)
    void selectOrder() {
        if (TextUtils.isEmpty(stockOrderSelect.getText())) {
            showAndSpeak(getStringRes(R.string.scan_f_scan_input));
            return;
        }

        // With box printing on, one of the two print radios must be checked, otherwise
        // getPrintType would fall through to PrintByService without a real choice.
        if (mPrintPack.isChecked()) {
            if (rgPrintType.getCheckedRadioButtonId() != R.id.blue_tooth
                    && rgPrintType.getCheckedRadioButtonId() != R.id.computer) {
                showAndSpeak(getStringRes(R.string.print_f_choose_print_type));
                return;
            }
        }

        // Trimmed so spaces around a typed number do not reach the API.
        String strOrder = String.valueOf(stockOrderSelect.getText()).trim();
        getOrderInfo(strOrder);
    }

    @CheckedChange(R.id.ck_print_pack)
    void onCheckChanged(boolean isChecked) {
        // Saved on every toggle, including the one loadSetting causes when it restores a checked
        // state.
        app.putConfig("stockin_print_pack", isChecked);
        if (isChecked) {
            linePrintType.setVisibility(View.VISIBLE);
            boolean printPackByBluetooth = app.getBoolean("pack_box_print_by_bluetooth", false);
            // Turning printing on reselects the saved print method, with computer as the default.
            rgPrintType.check(printPackByBluetooth ? R.id.blue_tooth : R.id.computer);
        } else {
            linePrintType.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏键盘, 并通过订单号获得相应的单据
     */
    private void getOrderInfo(String strOrder){
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the request; the dialog opened next is closed in the fetch
        // callback or in the default branch.
        imm.hideSoftInputFromWindow(stockOrderSelect.getWindowToken(), 0);
        showNetworkRequestDialog(true);
        //按入库类型, 分别调用相应方法获得入库单据
        switch (mRgStockinType.getCheckedRadioButtonId()){
            case R.id.purchase_stockin:
                // Each branch saves its type before fetching, so the next onInitUI restores it
                // even if the fetch finds nothing.
                app.putConfig("stockin_byorder_type", OPERATE_PURCHASE_STOCKIN);
                purchaseStockinOrderInfo(strOrder);
                break;
            case R.id.transfer_stockin:
                app.putConfig("stockin_byorder_type", OPERATE_TRANSFER_STOCKIN);
                transferStockinOrderInfo(strOrder);
                break;
            case R.id.other_stockin:
                app.putConfig("stockin_byorder_type", OPERATE_OTHER_STOCKIN);
                otherStrockinOrderInfo(strOrder);
                break;
            case R.id.material_stockin:
                app.putConfig("stockin_byorder_type", OPERATE_MATERIAL_STOCKIN);
                // Material and product use the same API, told apart by type codes 0 and 1.
                materialStockinOrderInfo(strOrder, 0);
                break;
            case R.id.product_stockin:
                app.putConfig("stockin_byorder_type", OPERATE_PRODUCT_STOCKIN);
                productStockinOrderInfo(strOrder, 1);
                break;
            default:
                // With no type radio checked no request is made to close the dialog, so it is
                // closed here.
                showNetworkRequestDialog(false);
                break;
        }
    }

    /**
     * 调用API选择采购入库单物流
     */
    private void purchaseStockinOrderInfo(String strOrder){
        api().stockin().fetchPurchaseByNo(strOrder, warehouseId).done(order -> {
            showNetworkRequestDialog(false);

            // A null order only closes the dialog; no message is shown.
            if (order == null) {
                return;
            }

            // Each type logs its own op code; for purchase it is logged before the empty-goods
            // check.
            DCDBHelper.getInstants(getContext(), app).addOp("478");
            //采购订单中无商品时, 提示重新扫描
            if (order.getGoodsList().size() == 0) {
                // Clearing the field lets the next scan or entry start fresh.
                showAndSpeak(getStringRes(R.string.stockin_f_no_goods_for_stockin));
                stockOrderSelect.setText("");
                return;
            }

            // The purchase result is not used as the StockinOrder itself; a new one is built with
            // the purchase id as source id and the remark copied over.
            StockinOrder stockinOrder = new StockinOrder();
            stockinOrder.setSrcOrderId(order.getPurchaseId());
            stockinOrder.setRemark(order.getRemark());
            // Each goods item is cast to StockinGoodsDetail and collected into a new list for the
            // built order.
            List<StockinGoodsDetail> goodList = StreamSupport.stream(order.getGoodsList()).map(e->(StockinGoodsDetail) e).collect(Collectors.toList());
            stockinOrder.setGoodsList(goodList);
            //关闭当前页面, 跳转至入库单物流详情页面
            StockinListFragment stockinListFragment = StockinListFragment_.builder().stockinOrder(stockinOrder).orderNo(strOrder)
                    .operateType(OPERATE_PURCHASE_STOCKIN).printType(getPrintType()).build();
            // The scanned number goes along as orderNo, separate from the source id set above.
            getContainer().replaceFragment(stockinListFragment, "StockinListFragment", null);
        });
    }

    /**
     * 调用API获取调拨入库单
     */
    private void transferStockinOrderInfo(String orderNo) {
        api().other().getStockinDetailByTransferNo(app.getWarehouseId(), orderNo).done(order -> {
            showNetworkRequestDialog(false);

            if (order == null) {
                return;
            }

            DCDBHelper.getInstants(getContext(), app).addOp("479");
            // The transfer response is tagged with the scanned number; unlike the other types, no
            // empty-goods check is made.
            order.setSrcOrderNo(orderNo);
            //关闭当前页面, 跳转至入库单物流详情页面
            StockinListFragment stockinListFragment = StockinListFragment_.builder().stockinOrder(order).orderNo(orderNo).operateType(OPERATE_TRANSFER_STOCKIN).printType(getPrintType()).build();
            getContainer().replaceFragment(stockinListFragment, "StockinListFragment", null);
        });
    }

    /**
     * 调用API选择其他单号入库单
     */
    private void otherStrockinOrderInfo(String orderNo) {
        api().stockin().fetchOtherStockinDetail(app.getWarehouseId(), orderNo).done(order -> {
            showNetworkRequestDialog(false);

            if (order == null) {
                return;
            }

            if (order.getGoodsList().size() == 0) {
                showAndSpeak(getStringRes(R.string.stockin_f_no_goods_for_stockin));
                stockOrderSelect.setText("");
                return;
            }

            // Here the empty check runs before the op code is logged, so an empty order logs
            // nothing.
            DCDBHelper.getInstants(getContext(), app).addOp("480");
            //关闭当前页面, 跳转至入库单物流详情页面
            StockinListFragment stockinListFragment = StockinListFragment_.builder().stockinOrder(order).orderNo(orderNo).operateType(OPERATE_OTHER_STOCKIN).printType(getPrintType()).build();
            getContainer().replaceFragment(stockinListFragment, "StockinListFragment", null);
        });
    }

    /**
     * Example: box unchecked gives NonePrint; checked with blue_tooth gives PrintByBluetooth;
     * checked with computer, or with no radio checked on the scan path, gives PrintByService.
     */
    private PrintType getPrintType(){
        if (!mPrintPack.isChecked()) {
            return PrintType.NonePrint;
        }
        else if (rgPrintType.getCheckedRadioButtonId() == R.id.blue_tooth) {
            return PrintType.PrintByBluetooth;
        }
        return PrintType.PrintByService;
    }

    /**
     * 根据单号、类型获得入库详情, 用于 0-物料入库 1-成品入库
     * @param orderNo 入库单号
     * @param type 入库单据类型
     */
    private void materialStockinOrderInfo(String orderNo, int type){
        api().stockin().getProcessDetailByNo(orderNo, type).done(order -> {
            showNetworkRequestDialog(false);

            if (order == null) {
                return;
            }

            // A null goods list is treated like an empty one.
            if (order.getGoodsList() == null || order.getGoodsList().size() == 0) {
                showAndSpeak(getStringRes(R.string.stockin_f_no_goods_for_stockin));
                stockOrderSelect.setText("");
                return;
            }

            DCDBHelper.getInstants(getContext(), app).addOp("481");
            order.setSrcOrderNo(order.getSrcOrderNo());
            // The process id becomes the source order id that StockinListFragment receives.
            order.setSrcOrderId(order.getProcessId());
            //关闭当前页面, 跳转至入库单物流详情页面
            StockinListFragment stockinListFragment = StockinListFragment_.builder().stockinOrder(order).orderNo(orderNo).operateType(OPERATE_MATERIAL_STOCKIN).printType(getPrintType()).build();
            getContainer().replaceFragment(stockinListFragment, "StockinListFragment", null);
        });
    }

    /**
     * 根据单号、类型获得入库详情, 用于 0-物料入库 1-成品入库
     * @param orderNo 入库单号
     * @param type 入库单据类型
     */
    private void productStockinOrderInfo(String orderNo, int type){
        // Same flow as materialStockinOrderInfo, differing only in its op code and
        // OPERATE_PRODUCT_STOCKIN.
        api().stockin().getProcessDetailByNo(orderNo, type).done(order -> {
            showNetworkRequestDialog(false);

            if (order == null) {
                return;
            }

            if (order.getGoodsList() == null || order.getGoodsList().size() == 0) {
                showAndSpeak(getStringRes(R.string.stockin_f_no_goods_for_stockin));
                stockOrderSelect.setText("");
                return;
            }

            DCDBHelper.getInstants(getContext(), app).addOp("482");
            order.setSrcOrderNo(order.getSrcOrderNo());
            order.setSrcOrderId(order.getProcessId());
            //关闭当前页面, 跳转至入库单物流详情页面
            StockinListFragment stockinListFragment = StockinListFragment_.builder().stockinOrder(order).orderNo(orderNo).operateType(OPERATE_PRODUCT_STOCKIN).printType(getPrintType()).build();
            getContainer().replaceFragment(stockinListFragment, "StockinListFragment", null);
        });
    }

    public void onPrintTypeChange(int checkedId){
        // Only a boolean is stored: true for Bluetooth, false for any other checked id.
        app.putConfig("pack_box_print_by_bluetooth", checkedId == R.id.blue_tooth);
    }

    void loadSetting(){
        boolean isPrintPack = app.getBoolean("stockin_print_pack", "purchase_print_barcode", false);
        mPrintPack.setChecked(isPrintPack);
        // Visibility is set here directly because setChecked calls onCheckChanged only when the
        // state changes, so not when the box stays unchecked.
        linePrintType.setVisibility(isPrintPack ? View.VISIBLE : View.GONE);
        boolean printByBluetooth = app.getBoolean("pack_box_print_by_bluetooth", false);
        // The hidden radio group gets the saved print method even when printing is off.
        rgPrintType.check(printByBluetooth ? R.id.blue_tooth : R.id.computer);
    }
}
