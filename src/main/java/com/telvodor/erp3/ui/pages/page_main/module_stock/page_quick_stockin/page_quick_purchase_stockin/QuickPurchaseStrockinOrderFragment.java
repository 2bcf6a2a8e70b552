/*
 * Collects the settings for starting a quick purchase stock-in: warehouse, zone, supplier, defect
 * flag, remark, operate type and shelve type. After the views are bound, getWarehouseSelected
 * restores the saved warehouse and calls getZones. getZones loads that warehouse's zones and, in
 * its callback, calls getProvider, so the supplier list loads after the first zone response.
 * onItemClick stores the chosen supplier id in providerSelect, and startStockin reads it.
 * startStockin checks the loaded lists, saves the warehouse, and opens a shelve fragment for
 * operate type 0 or QuickPurchaseStockinFragment for other types. It then clears the remark and
 * supplier inputs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.local.Warehouse;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.BaseOtherStockinOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveFragment;
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_quick_purchase_strockin_order)
public class QuickPurchaseStrockinOrderFragment extends BaseOtherStockinOrderFragment implements
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Prefix for the Logger line written in startStockin; it ends with a full-width colon.
     */
    public static final String TAG = "QuickPurchaseStrockinOrderFragment：";
    @App
    Erp3Application app;
    @ViewById(R.id.provider)
    MyAutoCompleteTextView mProvider;
    @ViewById(R.id.rb_defect_goods)
    RadioButton mRbDefectGoods;
    @ViewById(R.id.rg_operate_type)
    RadioGroup mRgOperateType;
    @ViewById(R.id.rb_choose_every)
    RadioButton mRbChooseEvery;
    @ViewById(R.id.sp_stockin_zone)
    Spinner spStockinZone;
    @ViewById(R.id.ll_shelve_type)
    LinearLayout llShelveType;
    @ViewById(R.id.rg_shelve_type)
    RadioGroup rgShelveType;

    /**
     * Supplier list with an "all" entry (id 0) at index 0. It is null until the first non-empty
     * load, and startStockin refuses to continue while it is null.
     */
    List<ProviderInfo> mProviderList;
    /**
     * Holds a supplier id, not a list index; -1 means no choice yet, and startStockin resets it to
     * -1 after each start.
     */
    int providerSelect = -1;

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.stockin_f_stockin_quick_purchase));
        initAutoCompleteTextView();
        setSelectInfo();
        mRgOperateType.setOnCheckedChangeListener(this);
    }

    /**
     * Attaches empty adapters so both fields can show a drop-down on tap before any data arrives;
     * setListData later replaces the supplier adapter, while the remark list stays empty here.
     */
    private void initAutoCompleteTextView() {
        List<String> remarkList = new ArrayList<>();
        ArrayAdapter<String> arr_adapter1 = new ArrayAdapter<>(this.getContext(), R.layout.item_quick_stock_in_remark, remarkList);
        orderRemark.setAdapter(arr_adapter1);
        orderRemark.setOnClickListener(v -> orderRemark.showDropDown());
        List<ProviderInfo> proviList = new ArrayList<>();
        ArrayAdapter<ProviderInfo> arr_adapter2 = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_dropdown_item_1line, proviList);
        mProvider.setAdapter(arr_adapter2);
        mProvider.setOnClickListener(v -> mProvider.showDropDown());
    }

    @Override
    public void getWarehouseSelected() {
        // The warehouse id that startStockin saved under "stockin_warehouse"; 0 means nothing is
        // saved, so the spinner keeps its current position.
        int stockinWarehouseSelect = app.getInt("stockin_warehouse", 0);
        if (stockinWarehouseSelect != 0) {
            // If the saved id is not in the current list, the selection is left unchanged.
            Warehouse mWarehouse = StreamSupport.stream(warehouseList).filter(warehouse1 -> warehouse1.getWarehouseId() == stockinWarehouseSelect).findFirst().orElse(null);
            if (mWarehouse != null) {
                stockinWarehouse.setSelection(warehouseList.indexOf(mWarehouse));
            }
        }
        // Zones load for whatever position is now selected, e.g. saved id 3 found at index 2 loads
        // the zones for index 2.
        getZones(stockinWarehouse.getSelectedItemPosition(), false);
    }

    @Click(R.id.ll_stockin_warhouse)
    public void getWarehouse() {
        setSelectInfo();
    }

    @Override
    public void getZones(int select, boolean isTran) {
        // getProvider runs first in the callback, so suppliers load even when the zone response is
        // null.
        api().base().getZoneList(warehouseList.get(select).getWarehouseId()).done(zoneInfoList -> {
            getProvider();
            if (zoneInfoList == null) {
                return;
            }
            zoneList = zoneInfoList;
            // A placeholder zone with id 0 at index 0 gives the spinner a "nothing" choice and
            // passes zone id 0 downstream when it is selected.
            Zone zone = new Zone();
            zone.setZoneId(0);
            zone.setZoneNo(getStringRes(R.string.nothing));
            zoneList.add(0, zone);
            spStockinZone.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, zoneList));

            // The fallback of 0 matches the placeholder, so with no saved zone the spinner shows
            // "nothing".
            int stockinZoneSelect = app.getInt("stockin_zone", 0);
            Zone mZone = StreamSupport.stream(zoneList).filter(zone1 -> zone1.getZoneId() == stockinZoneSelect).findFirst().orElse(null);
            if (mZone != null) {
                spStockinZone.setSelection(zoneList.indexOf(mZone));
            }
        });
    }

    @Click(R.id.ll_provider_select)
    public void getProvider() {
        // Once loaded, the cached list is reused and not fetched again.
        if (mProviderList != null) {
            setListData();
            return;
        }
        api().base().listProviders().done(proInfoList -> {
            // On null or empty, mProviderList stays null, so the next tap on the supplier row
            // fetches again.
            if (proInfoList == null || proInfoList.size() == 0) {
                showAndSpeak(getString(R.string.please_pull_supplier_list_again));
                return;
            }
            ProviderInfo providerInfo = new ProviderInfo();
            providerInfo.setProviderId(0);
            providerInfo.setProviderName(getStringRes(R.string.all));
            proInfoList.add(0, providerInfo);
            mProviderList = proInfoList;
            setListData();
        });
    }

    /**
     * Builds a new adapter from mProviderList on every call and routes item clicks to onItemClick,
     * which sets providerSelect.
     */
    private void setListData() {
        ArrayAdapter<ProviderInfo> arr_adapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_dropdown_item_1line, mProviderList);
        mProvider.setAdapter(arr_adapter);
        mProvider.setOnClickListener(v -> mProvider.showDropDown());
        mProvider.setOnItemClickListener(this);
    }

    @Override
    public void startStockin() {
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }
        // Any of the three lists still null means a load has not finished, so the start is
        // refused.
        if (warehouseList == null || mProviderList == null || zoneList == null) {
            showAndSpeak(getStringRes(R.string.net_error));
            return;
        }
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);
        // The warehouse is saved before the supplier check, so it is remembered even when the
        // start is rejected for a missing supplier.
        short warehouseId = warehouseList.get(stockinWarehouse.getSelectedItemPosition()).getWarehouseId();
        app.putConfig("stockin_warehouse", warehouseId);
        // Choosing the "all" entry gives id 0, which passes this check.
        if (providerSelect == -1){
            showAndSpeak(getString(R.string.please_choose_supplier));
            return;
        }
        //埋点信息
        boolean pieceShelve = mRbDefectGoods.isChecked();
        String remark = String.valueOf(orderRemark.getText());
        int purchaseType = getOperateType();
        boolean supplierScan = mRbChooseEvery.isChecked();
        String zoneNo = zoneList.get(spStockinZone.getSelectedItemPosition()).getZoneNo();
        Logger.log(TAG + "供应商：" + providerSelect + "\t是否残次：" + pieceShelve + "\t备注：" + remark + "\t采购属性：" + purchaseType + "\t供应商扫描设置(每次扫描)：" + supplierScan + "\t入库货区：" + zoneNo);

        // Operate type 0 goes to a shelve fragment with Bundle arguments; the EventBus
        // registration is dropped before leaving.
        if (getOperateType() == 0) {
            EventBus.getDefault().unregister(this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("goods_defect", mRbDefectGoods.isChecked());
            bundle.putInt("provider_id", providerSelect);
            // Finds the display name for the chosen id, to send as "provider_no".
            ProviderInfo pro = StreamSupport.stream(mProviderList).filter(providerInfo -> providerInfo.getProviderId() == providerSelect).findAny().orElse(null);
            bundle.putString("provider_no",pro.getProviderName());
            bundle.putString("order_remark",String.valueOf(orderRemark.getText()));
            // The shelve type decides the target; with no radio checked, nothing opens, but the
            // inputs below are still cleared.
            switch (rgShelveType.getCheckedRadioButtonId()) {
                case R.id.rb_recommend_position:
                    Fragment fragment = new QuickPurchaseShelveFragment();
                    fragment.setArguments(bundle);
                    getContainer().replaceFragment(fragment);
                    break;
                // Only the batch shelve screen gets the "choose_type" flag.
                case R.id.rb_batch_select_position:
                    bundle.putBoolean("choose_type",mRbChooseEvery.isChecked());
                    Fragment batchShelveFragment = new PurchaseBatchShelveVmFragment();
                    batchShelveFragment.setArguments(bundle);
                    getContainer().replaceFragment(batchShelveFragment);
                    break;
                default:
                    break;
            }
        } else {
            // Types 1 and 2 pass the warehouse id and the selected zone id, which is 0 when
            // "nothing" is chosen.
            QuickPurchaseStockinFragment fragment = QuickPurchaseStockinFragment_.builder()
                    .stockinWarehouse(warehouseId)
                    .providerId(providerSelect)
                    .isDefect(mRbDefectGoods.isChecked())
                    .orderRemark(String.valueOf(orderRemark.getText()))
                    .operateType(getOperateType())
                    .chooseEvery(mRbChooseEvery.isChecked())
                    .mZoneId(zoneList.get(spStockinZone.getSelectedItemPosition()).getZoneId())
                    .build();
            getContainer().replaceFragment(fragment, "QuickPurchaseStockinFragment", null);
        }
        // Resetting providerSelect forces a new supplier choice before the next start.
        orderRemark.setText("");
        providerSelect = -1;
        mProvider.setText("");
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard opened by the remark field before handing back navigation to the base
        // class.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(orderRemark.getWindowToken(), 0);
        return super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Matches the field's text against supplier names, not the clicked position; if two
        // suppliers share a name, either may be returned.
        ProviderInfo providerInfo = StreamSupport.stream(mProviderList).filter(item -> String.valueOf(mProvider.getText()).equals(item.getProviderName())).findAny().orElse(null);
        providerSelect = providerInfo.getProviderId();
    }

    /**
     * 获取采购单操作类型
     */
    private int getOperateType() {
        switch (mRgOperateType.getCheckedRadioButtonId()) {
            case R.id.rb_batch_purchase_stockin:
                return 1;
            case R.id.rb_quick_purchase_stockin:
                return 0;
            case R.id.rb_strict_batch:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The shelve-type row applies only to quick stock-in (operate type 0), so it is hidden for
        // the batch types.
        if (checkedId == R.id.rb_quick_purchase_stockin){
            llShelveType.setVisibility(View.VISIBLE);
        }else {
            llShelveType.setVisibility(View.GONE);
        }
    }
}
