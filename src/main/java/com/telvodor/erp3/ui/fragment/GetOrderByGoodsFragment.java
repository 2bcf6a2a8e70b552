/*
 * Screen where scanning a goods barcode makes the server pick one matching order from the chosen
 * source position and print it on the selected printer. The returned order is kept and shown, and
 * a button reprints it after confirmation. Printers come from the server. The last choice is saved
 * in config and matched against the fresh list at startup, while a refresh always opens the
 * chooser. The source position comes back from GoodsSourceActivity through an activity result.
 */
package com.telvodor.erp3.ui.fragment;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.TradeConsignInfo;
import com.telvodor.erp3.ui.activity.GoodsSourceActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_get_order_by_goods)
public class GetOrderByGoodsFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.goods_source)
    TextView tvGoodsSource;
    @ViewById(R.id.logistics_info)
    LinearLayout lineLogisticsInfo;
    @ViewById(R.id.printer_info)
    TextView tvPrinterInfo;
    @ViewById(R.id.logistics_no)
    TextView tvLogisticsNo;
    @ViewById(R.id.receiver_address)
    TextView tvReceiverAddress;
    @ViewById(R.id.receiver_name)
    TextView tvReceiverName;
    @ViewById(R.id.goods_info)
    TextView tvGoodsInfo;

    /**
     * positionId stays 0 until a source is chosen; tradeInfo is the last order returned by a scan
     * and is what reprint uses.
     */
    private short warehouseId;
    List<String> printerList;
    String currentPrinter;
    int positionId;
    TradeConsignInfo tradeInfo;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("极速拣货");
        warehouseId = app.getWarehouseId();
        lineLogisticsInfo.setVisibility(View.GONE);
        getPrinterList(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a dialog is open, such as the reprint confirmation or the
        // printer chooser.
        if (isDialogShown()) {
            return;
        }
        if (positionId == 0) {
            showAndSpeak("请选择货品来源。");
            return;
        }
        // The barcode is trimmed before sending; a null reply leaves the previously shown order in
        // place.
        api().pick().fetchOneOrderByGoods(warehouseId, barcode.trim(), positionId, currentPrinter).done(tradeInfo -> {
            if (tradeInfo == null) {
                return;
            }
            this.tradeInfo = tradeInfo;
            showOrderInfo(tradeInfo);
            // A non-empty error list is spoken instead of the success prompt, though the order is
            // still kept and displayed.
            if (!TextUtils.isEmpty(tradeInfo.getErrorList())) {
                showAndSpeak(tradeInfo.getErrorList());
            } else {
                showAndSpeak("打印成功");
            }
        });
    }

    private void printData() {
        if (tradeInfo == null) {
            return;
        }
        // The single stockout id of the current order is sent as a one-element list.
        List<Integer> stockoutIds = new ArrayList<>();
        stockoutIds.add(tradeInfo.getStockoutId());
        api().system().batchPrintByService(warehouseId, currentPrinter, stockoutIds, 1, true).done(result -> {
            // A null or empty result counts as success; otherwise only the first entry's error is
            // spoken.
            if (result == null || result.size() == 0) {
                showAndSpeak("打印成功");
            } else {
                showAndSpeak(result.get(0).getError());
            }
        });
    }

    private void showOrderInfo(TradeConsignInfo info) {
        lineLogisticsInfo.setVisibility(View.VISIBLE);
        tvLogisticsNo.setText(info.getLogisticsNo());
        tvReceiverAddress.setText(info.getReceiverAddress());
        tvReceiverName.setText(info.getReceiverName());
        tvGoodsInfo.setText(info.getGoodsName());
    }

    @Click(R.id.repeat_print)
    public void repeatPrintOrder() {
        // Reprint needs a selected printer and goes through a confirmation alert; with no fetched
        // order, printData returns silently.
        if (TextUtils.isEmpty(currentPrinter)) {
            showAndSpeak("请选择打印机。");
        } else {
            alert("当前订单已经打印，确定重复打印？", true, confirmed -> {
                if (confirmed) {
                    printData();
                }
            });
        }

    }

    @Click(R.id.refresh_printer)
    public void refreshPrinterList() {
        getPrinterList(false);
    }

    @Click(R.id.goods_source)
    public void chooseGoodsSource() {
        // Request code 15 must match @OnActivityResult(Pref.REQUEST_GOODS_SOURCE) on goodsSourceRequest.
        GoodsSourceActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SOURCE);
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SOURCE)
    public void goodsSourceRequest(@OnActivityResult.Extra("position_info") PositionInfo info) {
        // A null info, for example when nothing was chosen, keeps the previous source.
        if (info == null) {
            return;
        }
        tvGoodsSource.setText(info.getPositionNo());
        positionId = info.getRecId();
    }


    private void getPrinterList(boolean checkMemory) {
        api().system().getPrintServiceList(warehouseId, 2).done(printerList -> {
            // At startup an empty or null list only shows the placeholder. On refresh a null list
            // becomes empty and the chooser opens anyway, so an empty dialog is possible.
            if (checkMemory && (printerList == null || printerList.size() == 0)) {
                tvPrinterInfo.setText("无");
            } else {
                this.printerList = printerList == null ? new ArrayList<>() : printerList;
                if (checkMemory) {
                    checkPrinterMemory();
                } else {
                    printerChoose();
                }
            }
        });
    }

    private void checkPrinterMemory() {
        // Because the default is non-empty, a missing setting still goes through matching and
        // leaves the placeholder. Only an empty stored value opens the chooser. Example: stored
        // "P1" absent from the list gives currentPrinter null and the placeholder text.
        String printer = app.getStringCached("get_order_printer_default", "无");
        if (!printer.isEmpty()) {
            currentPrinter = StreamSupport.stream(printerList).filter(p -> p.equals(printer)).findFirst().orElse(null);
            if (currentPrinter == null || currentPrinter.isEmpty()) {
                tvPrinterInfo.setText("无");
            } else {
                tvPrinterInfo.setText(currentPrinter);
            }
        } else {
            printerChoose();
        }
    }

    private void printerChoose() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("选择打印机")
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, printerList), (dialog1, which) -> {
                    currentPrinter = printerList.get(which);
                    tvPrinterInfo.setText(currentPrinter);
                    // Saved under the same key checkPrinterMemory reads, so the choice is restored
                    // on the next start.
                    app.putConfig("get_order_printer_default", currentPrinter);
                }).create();
        dialog.show();
    }

    @Override
    public boolean onBackPressed() {
        // Before any order has been fetched this reports false; afterwards it defers to the base
        // class.
        if (tradeInfo == null) {
            return false;
        }
        return super.onBackPressed();
    }
}
