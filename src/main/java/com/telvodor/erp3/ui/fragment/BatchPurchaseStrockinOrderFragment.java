/*
 * Order setup for batch purchase stock-in. The user picks a warehouse, restored from the last
 * saved choice, and a provider from a server list, then enters a remark. startStockin opens
 * BatchPurchaseStockinFragment with those values. The provider list is fetched once and cached,
 * and the chosen provider id is kept in providerSelect, where 0 means none chosen.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.ui.widget.LTEditSpinner;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.BaseOtherStockinOrderFragment;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_quick_purchase_strockin_order)
public class BatchPurchaseStrockinOrderFragment extends BaseOtherStockinOrderFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.provider)
    LTEditSpinner mProvider;

    /**
     * Stays null until a non-empty list arrives; startStockin refuses to continue while it is
     * null.
     */
    List<ProviderInfo> mProviderList;

    /**
     * Provider id from the last spinner pick; 0 means no provider chosen.
     */
    int providerSelect;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("批量采购入库");
        setSelectInfo();
    }

    @Override
    public void getWarehouseSelected() {
        // Config key stockin_warehouse holds the warehouse id last used by startStockin, with 0
        // meaning nothing saved. A saved id missing from warehouseList leaves the current
        // selection unchanged.
        int warehouseChoiceId = app.getInt("stockin_warehouse", 0);
        if(warehouseChoiceId != 0) {
            Warehouse warehouseChoice =StreamSupport.stream(warehouseList)
                    .filter(item -> item.getWarehouseId() == warehouseChoiceId)
                    .findFirst()
                    .orElse(null);
            if (warehouseChoice != null) {
                stockinWarehouse.setSelection(warehouseList.indexOf(warehouseChoice));
            }
        }
        // Providers are loaded each time the warehouse selection is applied.
        getProvider();
    }

    @Click(R.id.stockin_warehouse)
    public void getWarehouse() {
        setSelectInfo();
    }

    @Click(R.id.provider)
    public void getProvider() {
        // The cached list is reused, so the server is asked only until one non-empty result
        // arrives. An empty or null result is not cached, and the next click retries.
        if (mProviderList != null) {
            setListData();
            return;
        }

        api().base().listProviders()
                .done(testList -> {
                    if (testList != null && testList.size() != 0) {
                        mProviderList = testList;
                        setListData();
                    } else {
                        showAndSpeak("供应商列表获取失败，请重试。");
                    }
                });
    }

    private void setListData() {
        LTEditSpinner.OnESItemClickListener<ProviderInfo> clickListener = new LTEditSpinner.OnESItemClickListener<ProviderInfo>() {
            @Override
            public void onItemClick(ProviderInfo obj) {
                providerSelect = obj.getProviderId();
            }
        };

        LTEditSpinner.OnTextChangeListener<ProviderInfo> textChangeListener = new LTEditSpinner.OnTextChangeListener<ProviderInfo>() {
            @Override
            public void onTextChanged(String text) {
                // Clearing the text drops the selection, but editing it to other text keeps the
                // last picked id.
                if (StringUtils.isEmpty(text)) {
                    providerSelect = 0;
                }
            }
        };
        mProvider.initData(mProviderList, clickListener, textChangeListener);
    }

    @Override
    public void startStockin() {
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }

        if (warehouseList == null || mProviderList == null) {
            showAndSpeak("网络错误，请退出重试。");
            return;
        }

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);

        // The warehouse is saved before the provider check, so it is remembered even when starting
        // is refused for want of a provider.
        short warehouseId = warehouseList.get(stockinWarehouse.getSelectedItemPosition()).getWarehouseId();
        app.putConfig("stockin_warehouse",warehouseId);
        if (providerSelect == 0) {
            showAndSpeak("请选择供应商");
            return;
        }

        BatchPurchaseStockinFragment fragment = BatchPurchaseStockinFragment_.builder()
                .stockinWarehouse(warehouseId)
                .providerId(providerSelect)
                .orderRemark(String.valueOf(orderRemark.getText()))
                .build();
        getContainer().replaceFragment(fragment, BatchPurchaseStockinFragment.class.getSimpleName(), null);

        // After the hand-over the provider input and selection are reset, so returning to this
        // screen requires choosing a provider again.
        mProvider.clearInfo();
        providerSelect = 0;
        if (mProvider.getPopupWindow() != null) {
            mProvider.getPopupWindow().dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hides the soft keyboard before the base back handling runs.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);
        return super.onBackPressed();
    }
}
