/*
 * Holds the search text and the result list for the customer chooser. selectCustomer checks the
 * text, queries customers by that text and the given condition, and posts the results to the list
 * state observed by the activity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order.CustomerDto;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.List;

public class PreStockInChooseCustomerViewModel extends BaseViewModel {
    private MutableLiveData<String> mInputSelectInfoState;
    private MutableLiveData<List<CustomerDto>> mCustomerListState;


    public void selectCustomer(int condition) {
        // An empty search text only prompts the user; no request is made and the list keeps its
        // last value.
        if (TextUtils.isEmpty(getInputSelectInfoState().getValue())) {
            showAndSpeak(getStringRes(R.string.select_please_input_search_condition));
            return;
        }

        showNetworkRequestDialog(true);
        api().other().queryCustomersBySpecificInfo(getInputSelectInfoState().getValue(), condition).done(customers -> {
            showNetworkRequestDialog(false);
            // No match still posts an empty list, so the activity clears old rows and shows its
            // empty view.
            if (customers == null || customers.size() == 0) {
                showAndSpeak(getStringRes(R.string.sales_return_f_customer_not_found));
                getCustomerListState().setValue(new ArrayList<>());
            } else {
                // BeanUtils.copyList is given a factory for new CustomerDto objects, one per
                // result.
                getCustomerListState().setValue(BeanUtils.copyList(customers, c -> new CustomerDto()));
            }
        });
    }

    @Override
    public void initModelEvent() {
    }

    public MutableLiveData<String> getInputSelectInfoState() {
        if (mInputSelectInfoState == null) {
            mInputSelectInfoState = new MutableLiveData<>();
            // Starts as an empty string rather than null, so readers see text before any input.
            mInputSelectInfoState.setValue("");
        }
        return mInputSelectInfoState;
    }

    public MutableLiveData<List<CustomerDto>> getCustomerListState() {
        if (mCustomerListState == null) {
            mCustomerListState = new MutableLiveData<>();
        }
        return mCustomerListState;
    }
}
