/*
 * Collects a warehouse, a supplier and a remark for a quick purchase stock-in, then opens
 * QuickPurchaseStockinFragment with them. getWarehouseSelected, which overrides a base class hook,
 * restores the last used warehouse from app config and then starts the supplier load. The supplier
 * list is fetched from the server once and cached in mProviderList; later taps only rebind it to
 * the LTEditSpinner. providerSelect holds the chosen supplier id, where 0 means none, and
 * startStockin refuses to continue while it is 0.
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

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_quick_purchase_strockin_order)
public class QuickPurchaseStrockinOrderFragment extends BaseOtherStockinOrderFragment {
    @ViewById(R.id.provider)
    LTEditSpinner mProvider;
    /**
     * Id of the supplier picked in the spinner; 0 means none, and it goes back to 0 when the text
     * is cleared or after a stock-in starts.
     */
    int providerSelect;
    /**
     * Supplier list cached after the first successful fetch; it stays null until then, and
     * startStockin treats null as a load failure.
     */
    List<ProviderInfo> mProviderList;

    @App
    Erp3Application app;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("快速采购入库");
        setSelectInfo();
    }

    @Override
    public void getWarehouseSelected() {
        // Warehouse id that startStockin stored under "stockin_warehouse"; the default 0 skips the
        // restore.
        int warehouseID = app.getInt("stockin_warehouse", 0);
        if (warehouseID != 0) {
            // Finds the warehouse with that id in the list; if it is no longer there, the spinner
            // keeps its current selection.
            Warehouse warehouse = StreamSupport.stream(warehouseList)
                    .filter(w -> w.getWarehouseId() == warehouseID)
                    .findFirst().orElse(null);
            if (warehouse != null) {
                stockinWarehouse.setSelection(warehouseList.indexOf(warehouse));
            }
        }
        // Supplier loading is chained here, so it starts right after the warehouse selection step.
        getProvider();
    }

    @Click(R.id.ll_stockin_warhouse)
    public void getWarehouse() {
        setSelectInfo();
    }

    @Click(R.id.ll_provider_select)
    public void getProvider() {
        // Reuses the cached list instead of calling the server again.
        if (mProviderList != null) {
            setListData();
            return;
        }

        api().base().listProviders()
                .done(responses -> {
                    // A null or empty response leaves mProviderList null, so the next tap sends
                    // the request again.
                    if (responses == null || responses.size() == 0) {
                        showAndSpeak("供应商列表获取失败，请重试。");
                        return;
                    }

                    mProviderList = responses;
                    setListData();

                });
    }

    private void setListData() {
        // Only picking an item sets providerSelect; typed text alone never does.
        LTEditSpinner.OnESItemClickListener itemClickListener = new LTEditSpinner.OnESItemClickListener<ProviderInfo>(){
            @Override
            public void onItemClick(ProviderInfo item) {
                providerSelect = item.getProviderId();
            }
        };
        LTEditSpinner.OnTextChangeListener textChangeListener = new LTEditSpinner.OnTextChangeListener<ProviderInfo>(){
            @Override
            public void onTextChanged(String text) {
                // Clearing the text drops the selection, so a stale supplier id cannot be
                // submitted.
                if(StringUtils.isEmpty(text)){
                    providerSelect = 0;
                }
            }
        };
        mProvider.initData(mProviderList, itemClickListener, textChangeListener);
    }

    @Override
    public void startStockin() {
        // Refuses to start while another server request is still outstanding.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage("正要等待服务器响应,请稍后...");
            return;
        }

        if (warehouseList == null || mProviderList == null) {
            showAndSpeak("网络错误，请退出重试。");
            return;
        }

        InputMethodManager mInputManager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputManager.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);

        // The warehouse at the spinner position is saved before the supplier check, so the choice
        // is remembered even when the user still has to pick a supplier.
        short warehouseID = warehouseList.get(stockinWarehouse.getSelectedItemPosition())
                .getWarehouseId();
        app.putConfig("stockin_warehouse", warehouseID);

        if(providerSelect == 0){
            showAndSpeak("请选择供应商");
            return;
        }

        // Warehouse, supplier id and remark travel to the next screen as fragment arguments.
        QuickPurchaseStockinFragment fragment = QuickPurchaseStockinFragment_.builder()
                .stockinWarehouse(warehouseID)
                .providerId(providerSelect)
                .orderRemark(String.valueOf(orderRemark.getText()))
                .build();
        getContainer().replaceFragment(fragment, QuickPurchaseStockinFragment.class.getSimpleName(), null);

        // Resets the form after navigating, so coming back to this screen starts a fresh order.
        orderRemark.setText("");
        mProvider.clearInfo();
        providerSelect = 0;
        if(mProvider.getPopupWindow() != null){
            mProvider.getPopupWindow().dismiss();
        }

    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard bound to the remark field before the normal back handling runs.
        InputMethodManager mInputManager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputManager.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);
        return super.onBackPressed();
    }

}
