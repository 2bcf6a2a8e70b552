/*
 * Searches customers by keyword in one of two search modes and returns the tapped one to the
 * caller under the "customer" extra. Each result list is shown in a new MakeOrderCustomerAdapter
 * whose click listener ends the activity with that customer. When a price-type string is passed
 * in, an add-customer button appears that opens MakeOrderAddCustomerActivity_ for a result. A
 * customer returned from there is forwarded to this screen's caller the same way.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_make_order_choose_customer)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MakeOrderChooseCustomerActivity extends BaseActivity {

    @ViewById(R.id.customer_list)
    RecyclerView customerList;

    @ViewById(R.id.empty_view)
    TextView emptyView;

    @ViewById(R.id.keyword_input)
    EditText keywordInput;

    /**
     * Passed unchanged to the add-customer screen; when null, the add button is hidden.
     */
    @Extra
    String mPriceTypeString;

    /**
     * Each search replaces the adapter. The empty view is shown only when the result is empty.
     */
    private void showCustomers(List<CustomerDto> customers) {

        // set list
        LinearLayoutManager manager = new LinearLayoutManager(this);
        customerList.setLayoutManager(manager);
        MakeOrderCustomerAdapter adapter = new MakeOrderCustomerAdapter(customers, this);
        adapter.setClickListener(this::finishWithCustomer);
        customerList.setAdapter(adapter);
        emptyView.setVisibility(customers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void search(int type) {
        hideKeyboard();
        // An empty keyword stops here with a spoken message, after the keyboard is already hidden.
        if (TextUtils.isEmpty(keywordInput.getText())) {
            showAndSpeak(getString(R.string.err_search_keyword_empty));
            return;
        }
        // The mode number goes to the API as-is: 1 from searchNormal, 2 from searchWholesale.
        getApiService().customer()
                .queryCustomersBySpecificInfo(keywordInput.getText().toString(), type)
                .done(this::showCustomers);
    }

    @Click(R.id.normal)
    public void searchNormal() {
        search(1);
    }

    @Click(R.id.wholesale)
    public void searchWholesale() {
        search(2);
    }

    private void finishWithCustomer(CustomerDto customer) {
        Intent intent = new Intent();
        intent.putExtra("customer", customer);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void addCustomer(View view) {
        hideKeyboard();
        MakeOrderAddCustomerActivity_.builder(this)
                .setPriceType(mPriceTypeString)
                .startForResult(Pref.REQUEST_MAKE_ORDER_ADD_CUSTOMER);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The button shows only when mPriceTypeString was supplied, since the add screen builds
        // its price-type list from that string.
        findViewById(R.id.add_customer_btn).setVisibility(mPriceTypeString == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.add_customer_btn).setOnClickListener(this::addCustomer);
    }

    @AfterViews
    void initViews() {

        initToolbar();
        setTitle(getString(R.string.choose_customer));
    }

    @OnActivityResult(Pref.REQUEST_MAKE_ORDER_ADD_CUSTOMER)
    void onCustomerPicked(int result, @OnActivityResult.Extra("customer") CustomerDto customer) {
        // A cancelled or failed add leaves this screen open so the user can search again.
        if (result != RESULT_OK) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("customer", customer);
        setResult(RESULT_OK, intent);
        finish();
    }

}
