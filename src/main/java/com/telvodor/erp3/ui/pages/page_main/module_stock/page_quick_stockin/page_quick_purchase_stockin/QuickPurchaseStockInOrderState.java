/*
 * Holds the bindable settings chosen on the quick purchase stock-in screen: stock-in and order
 * modes, entry method, provider, warehouse, zone, remark and print selections, and the quick
 * direct-consign switch. Most setters store the value and notify the binding; several also notify
 * goneProviderChoose, a property computed from providerName, goodsType, stockInWay and upWay, so
 * the provider area reacts when any of those four changes. Enabling goodsType or goodsField turns
 * quick consign off, and quick consign refuses to turn on while the stockout_open_batch setting
 * equals 1. initState only caches the smart_match_consign_open configuration.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextBinder;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickPurchaseStockInOrderState extends BaseState {
    //入库方式
    private boolean stockInWay;
    //订单类型
    private boolean goodsType;
    //选择方式
    private boolean chooseWay = true;
    //是否按商品条码录入
    private boolean byGoodsSku = true;
    //检查采购单
    private boolean checkNoPurchaseOrder = true;
    //商品字段
    private boolean goodsField;
    //供货商名称
    private String providerName;
    //供货商列表
    private List<ProviderInfo> providerList;

    private List<String> remarkList;
    //选择的供货商索引
    private int selectProviderListIndex;
    //选择的供货商对象
    private ProviderInfo selectedProviderInfo;
    //仓库名称
    private String wareHouseName;
    //仓库列表
    private List<NewWarehouse> warehouseList;
    //选择的仓库索引
    private int selectWarehouseIndex;
    //货位名称
    private String zoneName;
    //货位列表
    private List<NewZone> zoneList;
    /**
     * Index into zoneList; neither this nor the other index setters check it against the list
     * size.
     */
    private int selectZoneListIndex;
    //选择的仓库
    private NewWarehouse selectNewWarehouse;
    //选择的货位
    private NewZone selectZone;
    //供货商layout是否隐藏
    private boolean goneProviderChoose;
    //供货商监听
    public EditTextBinder editProvideListener = new EditTextBinder();
    //备注监听
    public EditTextBinder editRemarkListener = new EditTextBinder();
    private String selectRemark;
    //系统配置 smart_match_consign_open 是否开启
    private boolean openSmartMatchConsign;
    //是否开启此单快速直发
    private boolean openQuickConsignMatch = false;

    //入库模式 true上架 false非上架
    private boolean upWay = true;

    /**
     * The print type code and its display name have separate setters that do not update each
     * other, so callers must set both together.
     */
    private int printType = 0;
    private String printTypeName;

    /**
     * Not bindable: setSelectPrintListIndex changes it without notifying views.
     */
    private int selectPrintListIndex = 0;


    /**
     * savedInstanceState is ignored, so every other field starts at its declared default:
     * chooseWay, byGoodsSku, checkNoPurchaseOrder and upWay true, the rest false, 0 or null.
     */
    @Override
    protected void initState(Bundle savedInstanceState) {
        //启动时查询一次
        openSmartMatchConsign = Erp3Application.getInstance().getBooleanParsed("smart_match_consign_open", false);
    }

    @Bindable
    public boolean isStockInWay() {
        return stockInWay;
    }

    /**
     * Also notifies goneProviderChoose because that getter reads stockInWay.
     */
    public void setStockInWay(boolean stockInWay) {
        this.stockInWay = stockInWay;
        notifyPropertyChanged(BR.stockInWay);
        notifyPropertyChanged(BR.goneProviderChoose);
    }

    @Bindable
    public boolean isGoodsType() {
        return goodsType;
    }

    /**
     * Turning goodsType on switches quick consign off through its setter, which sends its own
     * notification; turning it off leaves quick consign unchanged.
     */
    public void setGoodsType(boolean goodsType) {
        this.goodsType = goodsType;
        if (goodsType) {
            setOpenQuickConsignMatch(false);
        }
        notifyPropertyChanged(BR.goodsType);
        notifyPropertyChanged(BR.goneProviderChoose);
    }

    @Bindable
    public boolean isByGoodsSku() {
        return byGoodsSku;
    }

    public void setByGoodsSku(boolean byGoodsSku) {
        this.byGoodsSku = byGoodsSku;
        notifyPropertyChanged(BR.byGoodsSku);
    }

    @Bindable
    public boolean isChooseWay() {
        return chooseWay;
    }

    public void setChooseWay(boolean chooseWay) {
        this.chooseWay = chooseWay;
        notifyPropertyChanged(BR.chooseWay);
    }

    @Bindable
    public String getProviderName() {
        return providerName;
    }

    /**
     * providerName feeds isGoneProviderChoose, hence the second notification.
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
        notifyPropertyChanged(BR.providerName);
        notifyPropertyChanged(BR.goneProviderChoose);
    }

    /**
     * Created empty on first read, as are the other lists here, so bound adapters never receive
     * null.
     */
    @Bindable
    public List<ProviderInfo> getProviderList() {
        if (providerList == null) {
            providerList = new ArrayList<>();
        }
        return providerList;
    }


    public void setProviderList(List<ProviderInfo> providerList) {
        this.providerList = providerList;
        notifyPropertyChanged(BR.providerList);
    }

    @Bindable
    public List<String> getRemarkList() {
        if (null == remarkList) {
            remarkList = new ArrayList<>();
        }
        return remarkList;
    }

    public void setRemarkList(List<String> remarkList) {
        this.remarkList = remarkList;
        notifyPropertyChanged(BR.remarkList);
    }

    @Bindable
    public int getSelectProviderListIndex() {
        return selectProviderListIndex;
    }

    public void setSelectProviderListIndex(int selectProviderListIndex) {
        this.selectProviderListIndex = selectProviderListIndex;
        notifyPropertyChanged(BR.selectProviderListIndex);
    }

    @Bindable
    public ProviderInfo getSelectedProviderInfo() {
        return selectedProviderInfo;
    }

    public void setSelectedProviderInfo(ProviderInfo selectedProviderInfo) {
        this.selectedProviderInfo = selectedProviderInfo;
        notifyPropertyChanged(BR.selectedProviderInfo);
    }

    @Bindable
    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
        notifyPropertyChanged(BR.wareHouseName);
    }

    @Bindable
    public List<NewWarehouse> getWarehouseList() {
        if (null == warehouseList) {
            warehouseList = new ArrayList<>();
        }
        return warehouseList;
    }

    public void setWarehouseList(List<NewWarehouse> warehouseList) {
        this.warehouseList = warehouseList;
        notifyPropertyChanged(BR.warehouseList);
    }

    @Bindable
    public int getSelectWarehouseIndex() {
        return selectWarehouseIndex;
    }

    public void setSelectWarehouseIndex(int selectWarehouseIndex) {
        this.selectWarehouseIndex = selectWarehouseIndex;
        notifyPropertyChanged(BR.selectWarehouseIndex);
    }

    @Bindable
    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
        notifyPropertyChanged(BR.zoneName);
    }

    @Bindable
    public List<NewZone> getZoneList() {
        if (null == zoneList) {
            zoneList = new ArrayList<>();
        }
        return zoneList;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
        notifyPropertyChanged(BR.zoneList);
    }

    @Bindable
    public int getSelectZoneListIndex() {
        return selectZoneListIndex;
    }

    public void setSelectZoneListIndex(int selectZoneListIndex) {
        this.selectZoneListIndex = selectZoneListIndex;
        notifyPropertyChanged(BR.selectZoneListIndex);
    }

    public NewWarehouse getSelectNewWarehouse() {
        return selectNewWarehouse;
    }

    /**
     * Copies the warehouse name into wareHouseName so the bound name refreshes; the argument must
     * be non-null because getName is called on it, and the object itself fires no notification.
     */
    public void setSelectNewWarehouse(NewWarehouse selectNewWarehouse) {
        this.selectNewWarehouse = selectNewWarehouse;
        setWareHouseName(selectNewWarehouse.getName());
    }

    public NewZone getSelectZone() {
        return selectZone;
    }

    /**
     * Shows the zone's toString as its name; the argument must be non-null for the same reason as
     * the warehouse setter.
     */
    public void setSelectZone(NewZone selectZone) {
        this.selectZone = selectZone;
        setZoneName(selectZone.toString());
    }

    @Bindable
    public boolean isCheckNoPurchaseOrder() {
        return checkNoPurchaseOrder;
    }

    public void setCheckNoPurchaseOrder(boolean checkNoPurchaseOrder) {
        this.checkNoPurchaseOrder = checkNoPurchaseOrder;
        notifyPropertyChanged(BR.checkNoPurchaseOrder);
    }

    @Bindable
    public boolean isGoneProviderChoose() {
        // True only when providerName equals the literal 全部, goodsType is false, and stockInWay is
        // not on together with upWay off. Example: 全部, goodsType false, stockInWay true, upWay
        // false gives false; setting upWay true makes it true. A null providerName always gives
        // false.
        return "全部".equals(providerName) && !goodsType && !(stockInWay && !upWay);
    }

    public void setGoneProviderChoose(boolean goneProviderChoose) {
        this.goneProviderChoose = goneProviderChoose;
        notifyPropertyChanged(BR.goneProviderChoose);
    }

    /**
     * Returns the value cached by initState, not a fresh read of the configuration.
     */
    public boolean getSysConfig() {
        return openSmartMatchConsign;
    }

    @Bindable
    public boolean isGoodsField() {
        return goodsField;
    }

    /**
     * Same rule as setGoodsType: enabling this field forces quick consign off.
     */
    public void setGoodsField(boolean goodsField) {
        this.goodsField = goodsField;
        if (goodsField) {
            setOpenQuickConsignMatch(false);
        }
        notifyPropertyChanged(BR.goodsField);
    }

    @Bindable
    public boolean isOpenQuickConsignMatch() {
        return openQuickConsignMatch;
    }

    /**
     * Disabling is always accepted. Enabling shows and reports a toast and leaves the flag false
     * when the stockout_open_batch setting parses to 1. The notification below fires in every
     * branch, so a bound switch turned on is redrawn off in that case.
     */
    public void setOpenQuickConsignMatch(boolean openQuickConsignMatch) {
        if (openQuickConsignMatch) {
            if (Erp3Application.getInstance().getIntParsed("stockout_open_batch", 0) == 1) {
                ToastUtils.showToastAndReport("开启了内仓指定批次不可使用极速直发");
                this.openQuickConsignMatch = false;
            } else {
                this.openQuickConsignMatch = openQuickConsignMatch;
            }
        } else {
            this.openQuickConsignMatch = openQuickConsignMatch;
        }
        notifyPropertyChanged(BR.openQuickConsignMatch);
    }

    @Bindable
    public boolean isUpWay() {
        return upWay;
    }

    /**
     * upWay feeds isGoneProviderChoose, so that property is notified too.
     */
    public void setUpWay(boolean upWay) {
        this.upWay = upWay;
        notifyPropertyChanged(BR.upWay);
        notifyPropertyChanged(BR.goneProviderChoose);
    }

    @Bindable
    public int getPrintType() {
        return printType;
    }

    /**
     * Stores the code only; printTypeName must be set separately for the displayed name to change.
     */
    public void setPrintType(int printType) {
        this.printType = printType;
        notifyPropertyChanged(BR.printType);
    }

    @Bindable
    public String getPrintTypeName() {
        return printTypeName;
    }

    public void setPrintTypeName(String printTypeName) {
        this.printTypeName = printTypeName;
        notifyPropertyChanged(BR.printTypeName);
    }

    public int getSelectPrintListIndex() {
        return selectPrintListIndex;
    }

    public void setSelectPrintListIndex(int selectPrintListIndex) {
        this.selectPrintListIndex = selectPrintListIndex;
    }
}
