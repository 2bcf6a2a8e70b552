/*
 * A dialog-style activity that lists a pick's exception orders and removes each one when its
 * logistics number is scanned. setupAdapter runs after the views are bound: it sets the window to
 * 85% of the width and binds the list. onScanResult gets local scan broadcasts only while the
 * activity is resumed. After the last order is removed, the activity announces it and finishes;
 * back presses are ignored.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.view.Window;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.ExceptionOrder;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 *
 * 分拣时扫描异常订单的dialog
 */

@WindowFeature({Window.FEATURE_NO_TITLE})
@EActivity(R.layout.activity_pick_exception_order_dialog)
public class PickExceptionOrderDialogActivity extends BaseActivity {
    @ViewById(R.id.listview)
    ListView listView;

    @Extra()
    SalesPickData salesPickOrder;

    List<ExceptionOrder> orders;

    PickExceptionOrderAdapter adapter;
    @AfterViews
    void setupAdapter(){
        DialogUtils2.setWindowWidthRatio(this, 0.85);
        // Without pick data an empty list is used, so a scan reports an order error instead of
        // failing on null.
        if (salesPickOrder==null){
            orders = new ArrayList<>();
        }
        else
            orders = salesPickOrder.getExceptionOrderList();
        adapter = new PickExceptionOrderAdapter(orders);
        listView.setAdapter(adapter);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String value) {
        // Matches on the exact logistics number. If several orders share one number, findAny
        // removes only one of them per scan.
        ExceptionOrder order = StreamSupport.stream(orders).filter(exceptionOrder -> value.equals(exceptionOrder.getLogisticsNo())).findAny().orElse(null);
        if (order==null){
            showAndSpeak("订单错误");
            return;
        }
        // The adapter holds this same list object, so the removal shows in the rows once
        // notifyDataSetChanged runs.
        orders.remove(order);
        if (orders.size()==0){
            showAndSpeak("异常单处理完毕。");
            finish();
        }
        // This still runs after finish(), because finish only schedules the close.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {

    }

}
