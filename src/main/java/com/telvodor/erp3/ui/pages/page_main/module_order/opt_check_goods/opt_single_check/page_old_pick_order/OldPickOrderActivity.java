/*
 * Shows a list of pick orders received as a serializable intent extra, then returns the order
 * number of the tapped row to the caller as the activity result and closes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_old_pick_order;

import android.app.Activity;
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

    @ViewById(R.id.orderListView)
    ListView listView;

    @Extra("orderListBean")
    OldPickOrderInfoListBean orderListBean;

    /**
     * Runs once the layout's views are bound. orderListBean must already hold a list, because the
     * same entries feed both the adapter and the click lookup.
     */
    @AfterViews
    void setupList() {
        initToolbar();
        setTitle(getStringRes(R.string.unfinished_list));

        OldPickOrderAdapter adapter = new OldPickOrderAdapter(orderListBean.getOrderList(), getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes the same list the adapter was built from, so the tapped row
                // and the returned order number always match. The caller reads the value under the
                // key order_no.
                intent.putExtra("order_no",orderListBean.getOrderList().get(position).getOrderNo());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

}
