/*
 * Lists earlier pick orders passed in through the orderListBean extra and lets the user choose
 * one. Choosing a row returns that order's number under order_no with RESULT_OK and closes the
 * screen, so the screen is meant to be started for a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.pick.OldPickOrderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_old_pick_order)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class OldPickOrderActivity extends BaseActivity {

    /**
     * Must be in the launching intent, because onInitUI reads its order list without checking for
     * null.
     */
    @Extra("orderListBean")
    OldPickOrderInfoListBean mOldPickOrderInfoListBean;

    @ViewById(R.id.lv_order)
    ListView lvOrder;

    @AfterViews
    void onInitUI() {
        initToolbar();
        setTitle(getStringRes(R.string.check_f_old_pick_list));

        // The adapter and the click handler read the same list from the bean, so a clicked
        // position maps directly to the entry whose number is returned.
        OldPickOrderAdapter adapter = new OldPickOrderAdapter(
                mOldPickOrderInfoListBean.getOrderList(), getApplicationContext());
        lvOrder.setAdapter(adapter);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent intent = new Intent();
                intent.putExtra("order_no",
                        mOldPickOrderInfoListBean.getOrderList().get(position).getOrderNo());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
