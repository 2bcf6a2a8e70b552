/*
 * Screen for stocking in against an existing document: the user picks one of five source types and
 * a print option, then scans or types a document number. getOrderInfo saves the chosen type, hides
 * the keyboard and dispatches to a per-type lookup. Each async callback checks the result and,
 * when there are goods to receive, opens StockinListFragment with the order, the number, the
 * operate type and the print choice from getPrintType. The chosen type, the print-pack flag and
 * the Bluetooth preference are persisted through app and restored in onInitUI and loadSetting.
 * Scans arrive as local broadcasts and go through the same lookup as the select button.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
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
 * <p>
 * 按单入库
 * </p>
 */
@EFragment(R.layout.fragment_stockin_select_order)
public class StockinSelectOrderFragment extends BaseFragment {

    /**
     * Operate types are passed to StockinListFragment and are also stored under
     * stockin_byorder_type so the last choice can be restored.
     */
    public static final String OPERATE_QUICK_PROCESS_STOCKIN = "quick_process_stockin";
    public static final String OPERATE_PRODUCT_STOCKIN = "product_stockin";
    public static final String OPERATE_MATERIAL_STOCKIN = "material_stockin";
    public static final String OPERATE_OTHER_STOCKIN = "other_stockin";
    public static final String OPERATE_TRANSFER_STOCKIN = "transfer_stockin";
    public static final String OPERATE_PURCHASE_STOCKIN = "purchase_stockin";
    /**
     * Aliases of the print radio ids, so rgPrintType.check can take them directly.
     */
    public static final int PRINT_TYPE_BLUETOOTH = R.id.blue_tooth;
    public static final int PRINT_TYPE_COMPUTER = R.id.computer;
    @App
    Erp3Application app;
    @ViewById(R.id.stockin_order)
    ClearEditView stockOrderSelect;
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
     * Warehouse read once in onInitUI; only the purchase lookup uses this copy, while the other
     * lookups read app.getWarehouseId() at call time.
     */
    private short warehouseId;

    @AfterViews
    void onInitUI() {
        // Runs after the views are bound; the radio buttons are dereferenced directly, so the
        // layout must supply each of them.
        setHasOptionsMenu(true);
        setTitle("按单入库");

        warehouseId = app.getWarehouseId();

        // Restores the last type saved by getOrderInfo; a missing or unknown stored value falls
        // back to purchase.
        String last_stockin = app.getStringCached("stockin_byorder_type", OPERATE_PURCHASE_STOCKIN);
        switch (last_stockin) {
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
                break;
        }

        loadSetting();
        // Attached after loadSetting, so restoring the saved radio does not call onPrintTypeChange
        // and rewrite the preference.
        rgPrintType.setOnCheckedChangeListener((group, checkedId) -> onPrintTypeChange(checkedId));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
    }

    @Click(R.id.btn_select)
    void selectOrder() {
        // Empty input is rejected with a spoken prompt before any lookup.
        if (TextUtils.isEmpty(stockOrderSelect.getText())) {
            showAndSpeak("请扫描或输入单号");
            return;
        }
        // With print-pack on, one of the two print radios must be selected; otherwise no lookup is
        // made.
        if (mPrintPack.isChecked() &&
                (rgPrintType.getCheckedRadioButtonId() != R.id.blue_tooth
                        && rgPrintType.getCheckedRadioButtonId() != R.id.computer)) {
            showAndSpeak("请选择打印方式");
            return;
        }
        // The typed number is trimmed here, whereas scanned codes reach getOrderInfo untrimmed.
        getOrderInfo(String.valueOf(stockOrderSelect.getText()).trim());
    }

    @CheckedChange(R.id.ck_print_pack)
    void onCheckChanged(boolean isChecked) {
        // Persisted on every change, including the one loadSetting causes when it restores the box
        // to a different state.
        app.putConfig("stockin_print_pack", isChecked);
        if (isChecked) {
            linePrintType.setVisibility(View.VISIBLE);
            boolean blue = app.getBoolean("pack_box_print_by_bluetooth", false);
            // Once the radio listener from onInitUI is attached, this check also fires
            // onPrintTypeChange, which stores the same value back.
            rgPrintType.check(blue ? PRINT_TYPE_BLUETOOTH : PRINT_TYPE_COMPUTER);
        } else {
            linePrintType.setVisibility(View.GONE);
        }
    }

    public void onPrintTypeChange(int checkId) {
        // Any id other than blue_tooth, including -1 when the group is cleared, saves false.
        app.putConfig("pack_box_print_by_bluetooth", checkId == R.id.blue_tooth);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        // Shows the scanned code and looks it up immediately, passing the code as received.
        stockOrderSelect.setText(code);
        getOrderInfo(code);
    }

    private void getOrderInfo(String orderNo) {
        InputMethodManager imManager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.hideSoftInputFromWindow(stockOrderSelect.getWindowToken(), 0);

        // The checked type decides both the saved preference and the lookup; with no type checked
        // (-1), the default branch does nothing and nothing is saved.
        int type = mRgStockinType.getCheckedRadioButtonId();

        switch (type) {
            case R.id.purchase_stockin:
                app.putConfig("stockin_byorder_type", StockinSelectOrderFragment.OPERATE_PURCHASE_STOCKIN);
                purchaseStockinOrderInfo(orderNo);
                break;
            case R.id.transfer_stockin:
                app.putConfig("stockin_byorder_type", StockinSelectOrderFragment.OPERATE_TRANSFER_STOCKIN);
                transferStockinOrderInfo(orderNo);
                break;
            case R.id.other_stockin:
                app.putConfig("stockin_byorder_type", StockinSelectOrderFragment.OPERATE_OTHER_STOCKIN);
                otherStrockinOrderInfo(orderNo);
                break;
            case R.id.material_stockin:
                app.putConfig("stockin_byorder_type", StockinSelectOrderFragment.OPERATE_MATERIAL_STOCKIN);
                // Material and product use the same lookup and differ only in the processType
                // passed (0 here, 1 for product), the operate type and the prompt text.
                materialStockinOrderInfo(orderNo, 0);
                break;
            case R.id.product_stockin:
                app.putConfig("stockin_byorder_type", StockinSelectOrderFragment.OPERATE_PRODUCT_STOCKIN);
                productStockinOrderInfo(orderNo, 1);
                break;
            default:
                break;
        }
    }

    private void purchaseStockinOrderInfo(String orderNo) {
        // Uses the warehouse cached in onInitUI; a null result ends the callback silently.
        api().stockin().fetchPurchaseByNo(orderNo, warehouseId).done(purchaseOrder -> {
            if (purchaseOrder == null) return;

            if (purchaseOrder.getGoodsList().size() == 0) {
                showAndSpeak("无可入库货品。");
                stockOrderSelect.setText("");
                return;
            }

            // The purchase order is converted into a new StockinOrder: srcOrderId takes the
            // purchase id, the remark is copied and the goods are collected into a new list.
            StockinOrder stockinOrder = new StockinOrder();
            stockinOrder.setSrcOrderId(purchaseOrder.getPurchaseId());
            stockinOrder.setRemark(purchaseOrder.getRemark());
            List<PurchaseGoodDetail> goodDetailList = StreamSupport.stream(purchaseOrder.getGoodsList())
                    .map(good -> good).collect(Collectors.toList());
            stockinOrder.setGoodsList(goodDetailList);

            // The list screen replaces this one under the tag StockinListFragment; printType is
            // read from the controls when the callback runs, not when the button was pressed.
            StockinListFragment fragment = StockinListFragment_.builder()
                    .stockinOrder(stockinOrder)
                    .orderNo(orderNo)
                    .operateType(OPERATE_PURCHASE_STOCKIN)
                    .printType(getPrintType())
                    .build();
            getContainer().replaceFragment(fragment, "StockinListFragment", null);
        });
    }

    private void transferStockinOrderInfo(String orderNo) {
        api().other().getStockinDetailByTransferNo(
                app.getWarehouseId(),
                orderNo).done(stockinOrder -> {
            // Unlike the other lookups, no goods-count check is made here; any non-null result
            // opens the list with srcOrderNo set to the typed number.
            if (stockinOrder == null) return;
            stockinOrder.setSrcOrderNo(orderNo);

            StockinListFragment fragment = StockinListFragment_.builder()
                    .stockinOrder(stockinOrder)
                    .orderNo(orderNo)
                    .operateType(OPERATE_TRANSFER_STOCKIN)
                    .printType(getPrintType())
                    .build();
            getContainer().replaceFragment(fragment, "StockinListFragment", null);
        });
    }

    private void otherStrockinOrderInfo(String orderNo) {
        api().stockin().fetchOtherStockinDetail(app.getWarehouseId(), orderNo).done(stockinOrder -> {
            if (stockinOrder == null) return;
            // An empty goods list is announced and the input is cleared so the next scan starts
            // from an empty field.
            if (stockinOrder.getGoodsList().size() == 0) {
                showAndSpeak("无可入库货品");
                stockOrderSelect.setText("");
                return;
            }
            stockinOrder.setSrcOrderNo(orderNo);
            StockinListFragment fragment = StockinListFragment_.builder()
                    .stockinOrder(stockinOrder)
                    .orderNo(orderNo)
                    .operateType(OPERATE_OTHER_STOCKIN)
                    .printType(getPrintType())
                    .build();
            getContainer().replaceFragment(fragment, "StockinListFragment", null);
        });
    }

    private PrintType getPrintType() {
        PrintType printType;
        // Example: with the box unchecked the result is NonePrint whatever the radio shows; with
        // the box checked and Computer selected, or neither radio selected, the result is
        // PrintByService.
        if (!mPrintPack.isChecked()) {
            printType = PrintType.NonePrint;
        } else {
            if (rgPrintType.getCheckedRadioButtonId() == R.id.blue_tooth) {
                printType = PrintType.PrintByBluetooth;
            } else {
                printType = PrintType.PrintByService;
            }
        }
        return printType;
    }

    private void materialStockinOrderInfo(String orderNo, int processType) {
        api().stockin().getProcessDetailByNo(orderNo, processType).done(stockinOrder -> {
            if (stockinOrder == null) {
                return;
            }
            // Here a null goods list is treated like an empty one.
            if (stockinOrder.getGoodsList() == null || stockinOrder.getGoodsList().size() == 0) {
                showAndSpeak("无可入库货品");
                stockOrderSelect.setText("");
                return;
            }

            stockinOrder.setSrcOrderNo(stockinOrder.getSrcOrderNo());
            // srcOrderId comes from the process id returned by the lookup.
            stockinOrder.setSrcOrderId(stockinOrder.getProcessId());
            StockinListFragment fragment = StockinListFragment_.builder()
                    .stockinOrder(stockinOrder)
                    .orderNo(orderNo)
                    .operateType(OPERATE_MATERIAL_STOCKIN)
                    .printType(getPrintType())
                    .build();
            getContainer().replaceFragment(fragment, "StockinListFragment", null);
        });
    }

    private void productStockinOrderInfo(String orderNo, int processType) {
        api().stockin().getProcessDetailByNo(orderNo, processType).done(stockinOrder -> {
            if (stockinOrder == null) {
                return;
            }
            if (stockinOrder.getGoodsList() == null || stockinOrder.getGoodsList().size() == 0) {
                showAndSpeak("无可入库货品。");
                stockOrderSelect.setText("");
                return;
            }

            stockinOrder.setSrcOrderNo(stockinOrder.getSrcOrderNo());
            stockinOrder.setSrcOrderId(stockinOrder.getProcessId());
            StockinListFragment fragment = StockinListFragment_.builder()
                    .stockinOrder(stockinOrder)
                    .orderNo(orderNo)
                    .operateType(OPERATE_PRODUCT_STOCKIN)
                    .printType(getPrintType())
                    .build();
            getContainer().replaceFragment(fragment, "StockinListFragment", null);
        });
    }

    void loadSetting() {
        // Two keys are passed with a default of false; the result drives the check box and the
        // print-type row the same way onCheckChanged does.
        boolean isChecked = app.getBoolean("stockin_print_pack",
                "purchase_print_barcode", false);
        mPrintPack.setChecked(isChecked);
        if (isChecked) {
            linePrintType.setVisibility(View.VISIBLE);

            boolean useBluetooth = app.getBoolean("pack_box_print_by_bluetooth",
                    false);
            rgPrintType.check(useBluetooth ? PRINT_TYPE_BLUETOOTH : PRINT_TYPE_COMPUTER);
        } else {
            linePrintType.setVisibility(View.GONE);
        }
    }

    /**
     * Print choice handed to StockinListFragment as a Serializable argument.
     */
    public enum PrintType {
        NonePrint,
        PrintByBluetooth,
        PrintByService
    }

}
