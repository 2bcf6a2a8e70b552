/*
 * Holds the bindable screen state for choosing a single stock-in order: the storage type passed in
 * the arguments, the chosen order, zone, provider and search type, and the fetched order, zone and
 * provider lists. initState must run first, since it fetches the preference store that
 * getStockinMode and isShowZoneSelect read, derives the title and purchase flag from the storage
 * type, and fills the four search-type labels. Setters for selections, provider name and zone name
 * call notifyPropertyChanged so bound views refresh, while list setters and plain flags notify
 * nothing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.StockOrderListDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextBinder;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class StockInChooseOrderState extends BaseState {

    /**
     * Argument key read in initState; when the key is missing the storage type becomes an empty
     * string, so no title is set.
     */
    public static final String STORAGE_TYPE = "storage_type";
    /**
     * Compared with equals against literal constants in getStockinMode and isShowZoneSelect, and
     * against string resources in initState; it stays null when initState gets no arguments, which
     * makes all those checks false.
     */
    private String storageType;
    private String orderNo;
    private String title;
    private List<NewZone> zoneList = new ArrayList<>();
    private NewZone selectZone;
    private String zoneName;
    //视图相关数据
    public EditTextController controller = new EditTextController();
    private boolean purchase;
    private boolean showRemark;
    public EditTextBinder editProvideListener = new EditTextBinder();
    private List<ProviderInfo> providerList = new ArrayList<>();
    private String providerName;
    private PreferenceStore mKVCache;
    private ProviderInfo selectedProviderInfo;
    private List<StockOrderListDetail> orderList = new ArrayList<>();
    private int selectZoneListIndex;
    private int selectProviderListIndex;

    private EditTextController barcodeController = new EditTextController();
    /**
     * initState fills this with four labels in a fixed order, so selectTypeIndex 0 to 3 picks
     * order, provider, title_provider and zone respectively.
     */
    private List<String> typeList = new ArrayList<>();
    private int selectTypeIndex = 0;

    public EditTextController getBarcodeController() {
        return barcodeController;
    }

    public List<StockOrderListDetail> getOrderList() {
        return orderList;
    }

    public String getOrderNo() {
        return orderNo;
    }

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

    /**
     * Maps the storage type to a stored mode: two of the four literal types read
     * stockin_purchase_stockin_mode, the other two read stockin_other_stockin_mode, each
     * defaulting to 0, and any other type returns 0 without reading preferences; mKVCache is only
     * set in initState, so an earlier call with a matching type throws NullPointerException.
     */
    public int getStockinMode() {
        if ("\u91c7\u8d2d\u5165\u5e93".equals(storageType) || "\u9884\u7ea6\u5165\u5e93".equals(storageType)) {
            return mKVCache.getIntWithDefault("stockin_purchase_stockin_mode", 0);
        } else if ("\u5176\u5b83\u5165\u5e93".equals(storageType) || "\u8c03\u62e8\u5165\u5e93".equals(storageType)) {
            return mKVCache.getIntWithDefault("stockin_other_stockin_mode", 0);
        }
        return 0;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public List<NewZone> getZoneList() {
        if (zoneList == null) {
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
        // Set before anything else because the show-remark read below and every later mode lookup
        // go through this store.
        mKVCache = PreferenceStore.getInstance();
        if (null != arguments) {
            // The empty default means TextUtils.isEmpty below skips setTitle when the key is
            // absent.
            storageType = arguments.getString(STORAGE_TYPE, "");
            if (!TextUtils.isEmpty(storageType)) {
                setTitle(storageType);
            }
            // True only when the storage type equals the purchase_stockin or return_together
            // string resource; with null arguments this line is skipped and the flag stays false.
            setPurchase(ResourceUtils.getString(R.string.purchase_stockin).equals(storageType)
                    || ResourceUtils.getString(R.string.return_together).equals(storageType));
        }
        // These adds append on every call, so a second initState would repeat the four labels and
        // shift nothing else.
        typeList.add(ResourceUtils.getString(R.string.order));
        typeList.add(ResourceUtils.getString(R.string.provider));
        typeList.add(ResourceUtils.getString(R.string.title_provider));
        typeList.add(ResourceUtils.getString(R.string.zone));

        // The remark toggle defaults to shown when the preference was never written.
        setShowRemark(mKVCache.getBooleanWithDefault("purchase_stock_in_show_remark", true));
    }

    public boolean isPurchase() {
        return purchase;
    }

    public boolean isShowRemark() {
        return showRemark;
    }

    /**
     * For example, with storageType equal to the third literal and a stored other-mode of 2,
     * getStockinMode returns 2 and the zone picker shows; a stored 0, or any type outside the four
     * literals, hides it.
     */
    public boolean isShowZoneSelect() {
        return ("\u91c7\u8d2d\u5165\u5e93".equals(storageType)
                || "\u5176\u5b83\u5165\u5e93".equals(storageType)
                || "\u8c03\u62e8\u5165\u5e93".equals(storageType)
                || "\u9884\u7ea6\u5165\u5e93".equals(storageType))
                && getStockinMode() != 0;
    }

    public void refreshList() {
    }

    public void setBarcodeController(EditTextController barcodeController) {
        this.barcodeController = barcodeController;
    }

    public void setOrderList(List<StockOrderListDetail> orderList) {
        // Null is replaced with an empty list, so getOrderList never returns null.
        this.orderList = orderList == null ? new ArrayList<>() : orderList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProviderList(List<ProviderInfo> providerList) {
        // Copies into the existing list instead of replacing it, so references obtained earlier
        // from getProviderList see the new contents; a null argument throws from addAll after the
        // list is already cleared, and nothing is notified.
        this.providerList.clear();
        this.providerList.addAll(providerList);
    }

    // the numbers are data-binding property ids
    public void setProviderName(String providerName) {
        this.providerName = providerName;
        // Both ids are sent, so bindings keyed to either one re-read after a name change.
        notifyPropertyChanged(95);
        notifyPropertyChanged(43);
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public void setSelectProviderListIndex(int selectProviderListIndex) {
        this.selectProviderListIndex = selectProviderListIndex;
        notifyPropertyChanged(113);
    }

    public void setSelectTypeIndex(int selectTypeIndex) {
        // Clears the barcode text only when the search type actually changes, so text typed for
        // the previous type is not reused; setting the same index keeps it.
        if (selectTypeIndex != this.selectTypeIndex) {
            barcodeController.setText("");
        }
        this.selectTypeIndex = selectTypeIndex;
    }

    public void setSelectZone(NewZone selectZone) {
        this.selectZone = selectZone;
        // selectZone must be non-null because its toString becomes the zone name, and setting that
        // name fires the zone-name notification.
        setZoneName(selectZone.toString());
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        // Stores the reference as given, possibly null; getZoneList replaces null with a fresh
        // list on the next read.
        this.zoneList = zoneList;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
        notifyPropertyChanged(181);
    }
}
