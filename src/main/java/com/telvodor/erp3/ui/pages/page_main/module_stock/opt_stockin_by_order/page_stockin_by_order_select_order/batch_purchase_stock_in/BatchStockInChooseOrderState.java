/*
 * Holds the bindable screen state for choosing several purchase orders to stock in together: the
 * order list with per-order check flags, zone and provider lists and selections, a stock-in mode,
 * toolbar menu items and a two-entry search-type list. initState fills the menu items and search
 * types, and other values arrive through setters, most of which call notifyPropertyChanged. Lists
 * changed in place, by setProviderList or by mutating orders, are announced through refreshList or
 * refreshProviderList, which notify without changing state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.batch_purchase_stock_in;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 采购批量入库选择给入库单状态类
 */

public class BatchStockInChooseOrderState extends BaseState {
    private List<NewZone> zoneList = new ArrayList<>();
    private String zoneName;

    private List<ProviderInfo> providerList = new ArrayList<>();
    private String providerName;

    private List<PurchaseOrderDTO> purchaseOrderList = new ArrayList<>();  //采购列表

    private int selectProviderListIndex;
    private ProviderInfo selectedProviderInfo;
    private boolean selectAll;
    /**
     * A second provider index, independent of selectProviderListIndex; its setter notifies
     * nothing.
     */
    private int selectProviderIndex;
    private NewZone selectZone;
    private int selectZoneListIndex;
    /**
     * Defaults to true here; only setShowRemark changes it, and no binding is notified.
     */
    private boolean showRemark = true;
    private int stockInMode;
    /**
     * Public and filled by initState with two entries, ids 1 and 2, for the filter and
     * start-stock-in actions.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    private EditTextController barcodeController = new EditTextController();
    private List<String> typeList = new ArrayList<>();
    /**
     * Index into typeList, which initState fills with the order and provider labels, so 0 means
     * order and 1 means provider.
     */
    private int selectTypeIndex = 0;

    public EditTextController getBarcodeController() {
        return barcodeController;
    }

    @Bindable
    public List<ProviderInfo> getProviderList() {
        if (providerList == null) {
            new ArrayList<>();
        }
        return providerList;
    }

    @Bindable
    public String getProviderName() {
        return providerName;
    }

    @Bindable
    public List<PurchaseOrderDTO> getPurchaseOrderList() {
        // setPurchaseOrderList can store null, so this lazily swaps in an empty list before
        // bindings read it.
        if (purchaseOrderList == null) {
            purchaseOrderList = new ArrayList<>();
        }
        return purchaseOrderList;
    }


    public int getSelectProviderIndex() {
        return selectProviderIndex;
    }

    @Bindable
    public int getSelectProviderListIndex() {
        return selectProviderListIndex;
    }

    public int getSelectTypeIndex() {
        return selectTypeIndex;
    }

    public NewZone getSelectZone() {
        return selectZone;
    }

    @Bindable
    public int getSelectZoneListIndex() {
        return selectZoneListIndex;
    }

    @Bindable
    public ProviderInfo getSelectedProviderInfo() {
        return selectedProviderInfo;
    }

    @Bindable
    public int getStockInMode() {
        return stockInMode;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    @Bindable
    public List<NewZone> getZoneList() {
        // setZoneList stores its argument unchanged, so null is turned into an empty list here.
        if (null == zoneList) {
            zoneList = new ArrayList<>();
        }
        return zoneList;
    }

    @Bindable
    public String getZoneName() {
        return zoneName;
    }

    @Override
    protected void initState(Bundle arguments) {
        // Each call appends, so a second initState would duplicate both the menu items and the
        // type labels.
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.filter), R.drawable.ic_filter, true));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString(R.string.start_stock_in), R.drawable.ic_zhandian_clear, true));

        typeList.add(ResourceUtils.getString(R.string.order));
        typeList.add(ResourceUtils.getString(R.string.provider));
    }

    @Bindable
    public boolean isSelectAll() {
        return selectAll;
    }

    public boolean isShowRemark() {
        return showRemark;
    }

    // the numbers are data-binding property ids
    public void refreshList() {
        // Sends the same id as setPurchaseOrderList without replacing the list, so views re-read
        // orders changed in place.
        notifyPropertyChanged(97);
    }

    public void refreshProviderList() {
        // Notifies without touching the provider list; setProviderList copies into the list but
        // notifies nothing, so this call refreshes views after it.
        notifyPropertyChanged(94);
    }

    public void selectAll(boolean isCheck) {
        // Sets every order's check flag, then passes the same list to setPurchaseOrderList to fire
        // its notification; the selectAll field itself is changed only through setSelectAll.
        for (PurchaseOrderDTO order :
                purchaseOrderList) {
            order.setCheck(isCheck);
        }
        setPurchaseOrderList(purchaseOrderList);
    }

    public void setBarcodeController(EditTextController barcodeController) {
        this.barcodeController = barcodeController;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList.clear();
        // Keeps the same list instance and notifies nothing; refreshProviderList announces the
        // change.
        this.providerList.addAll(providerList);
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
        notifyPropertyChanged(95);
        notifyPropertyChanged(43);
    }

    public void setPurchaseOrderList(List<PurchaseOrderDTO> orderList) {
        // Stores the reference unchanged, so the field can hold null until getPurchaseOrderList
        // next replaces it.
        this.purchaseOrderList = orderList;
        notifyPropertyChanged(97);
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        notifyPropertyChanged(110);
    }

    public void setSelectProviderIndex(int selectProviderIndex) {
        this.selectProviderIndex = selectProviderIndex;
    }

    public void setSelectProviderListIndex(int selectProviderListIndex) {
        this.selectProviderListIndex = selectProviderListIndex;
        notifyPropertyChanged(113);
    }

    public void setSelectTypeIndex(int selectTypeIndex) {
        // Clears the barcode text only when the search type actually changes.
        if (selectTypeIndex != this.selectTypeIndex) {
            barcodeController.setText("");
        }
        this.selectTypeIndex = selectTypeIndex;
    }


    public void setSelectZone(NewZone selectZone) {
        // Does not update zoneName or notify; the displayed name must be set separately through
        // setZoneName.
        this.selectZone = selectZone;
    }

    public void setSelectZoneListIndex(int selectZoneListIndex) {
        this.selectZoneListIndex = selectZoneListIndex;
        notifyPropertyChanged(118);
    }

    public void setSelectedProviderInfo(ProviderInfo selectedProviderInfo) {
        this.selectedProviderInfo = selectedProviderInfo;
        notifyPropertyChanged(119);
    }

    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
    }

    public void setStockInMode(int mode) {
        // The mode is stored as given, with no range check, and announced to bindings.
        stockInMode = mode;
        notifyPropertyChanged(161);
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
        notifyPropertyChanged(180);
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
        notifyPropertyChanged(181);
    }
}
