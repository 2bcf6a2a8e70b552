/*
 * Lets the user enter a new customer's name and mobile, pick one of three fixed customer types and
 * a price type, then saves the customer through the customer API and returns it to the caller. The
 * price types arrive as a JSON string extra. They are parsed into PriceTypeInfoDto entries and
 * shown in a spinner, and the spinner position is later used to index back into that same list. On
 * a successful insert the activity finishes with RESULT_OK and puts the customer under the
 * "customer" extra, now carrying the new id and the chosen price type's display name.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_make_order_add_customer)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MakeOrderAddCustomerActivity extends BaseActivity {

    @ViewById(R.id.type_spinner)
    Spinner typeSpinner;

    @ViewById(R.id.price_type_spinner)
    Spinner priceTypeSpinner;

    @ViewById(R.id.mobile_input)
    TextView mobileInput;

    @ViewById(R.id.name_input)
    TextView nameInput;

    @Extra
    String mTypeMapString;

    /**
     * Parsed from mTypeMapString in loadPriceTypes, in the same order as the price-type spinner's
     * adapter; onSubmitClick relies on this when it maps the selected position to an id.
     */
    List<PriceTypeInfoDto> priceTypes;

    private void loadPriceTypes() {

        // Runs from initViews, so mTypeMapString has already been injected from the intent by
        // then.
        priceTypes = JSON.parseArray(mTypeMapString, PriceTypeInfoDto.class);

        priceTypeSpinner.setAdapter(new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                priceTypes
        ));
    }

    private void finishWithCustomer(CustomerDto customer, Integer customerId) {

        // The display name comes from the selected item's toString, while the id was stored from
        // the same selection in onSubmitClick, so both describe one entry.
        customer.setPriceTypeName(priceTypeSpinner.getSelectedItem().toString());
        customer.setCustomerId(customerId);

        Intent intent = new Intent();
        intent.putExtra("customer", customer);

        setResult(RESULT_OK, intent);
        finish();
    }

    @AfterViews
    void initViews() {

        initToolbar();
        setTitle(getStringRes(R.string.add_customer));

        // type
        List<String> names = new ArrayList<>();
        names.add("普通客户");
        names.add("分销商");
        names.add("线下批发");

        typeSpinner.setAdapter(new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                names
        ));

        loadPriceTypes();
    }

    @Click(R.id.submit_btn)
    public void onSubmitClick() {

        if (TextUtils.isEmpty(mobileInput.getText()) || TextUtils.isEmpty(nameInput.getText())) {
            showAndSpeak(getStringRes(R.string.err_mobile_or_name_empty));
            return;
        }

        CustomerDto customer = new CustomerDto();
        customer.setName(nameInput.getText().toString());
        customer.setMobile(mobileInput.getText().toString());
        // The type is the spinner index, 0, 1 or 2 for the three labels added in initViews, in
        // that order.
        customer.setType(typeSpinner.getSelectedItemPosition());
        customer.setPriceType(priceTypes.get(priceTypeSpinner.getSelectedItemPosition()).getId());

        // Only a done callback is attached, so the screen stays open unless the insert succeeds;
        // the captured customer gets its id and price-type name only afterwards.
        getApiService().customer()
                .insertCustomer(customer)
                .done(customerId -> finishWithCustomer(customer, customerId));
    }
}
