/*
 * Holds the bindable view state of an order query page: the search types to pick from, the chosen
 * type index, the loaded stock-out order and its detail lines, check and goods totals, the display
 * settings list, the menu items and a goods info mask. initState fills the three base search types
 * and the menu, and reads the order check toggle and the mask from stored settings. Setters that
 * feed bound views call notifyPropertyChanged with the matching BR id, while the barcode selection
 * and sonMother fields change without notifying. Totals are derived from the detail list only when
 * their setters are called.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_order_query;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockout.SonMotherGoodsDetail;
import com.telvodor.erp3.api.dto.stockout.SonMotherOrderInfo;
import com.telvodor.erp3.api.dto.stockout.StockOutOrderInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.KVCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.stream.StreamSupport;

public class OrderQueryState extends BaseState {
    /**
     * Search types to pick from; initState adds types 1 to 3 and refreshSelectType may append type
     * 4.
     */
    private List<BarcodeInfo> barcodeInfos = new ArrayList<>();
    private int currentTypeIndex;
    private BarcodeInfo currentBarcodeInfo;
    private int totalGoodsNum;
    private int totalCheckNum;
    private String goodsInfo;
    private StockOutOrderInfo.OrderDTO order;
    private List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList;
    private List<String> settingList;
    private int mask;
    private boolean openOderCheck;
    /**
     * Menu entries with ids 1 to 3; setOpenOderCheck finds the toggle by id 3.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();

    private List<SonMotherGoodsDetail> sonMotherList = new ArrayList<>();

    private boolean showContent = true;
    private SonMotherOrderInfo sonMotherOrderInfo;

    public RecyclerViewController refreshController = new RecyclerViewController();
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();


    @Bindable
    public List<BarcodeInfo> getBarcodeInfos() {
        return barcodeInfos;
    }

    /**
     * Not bindable, and its setter does not notify, so views are not refreshed when the selection
     * changes.
     */
    public BarcodeInfo getCurrentBarcodeInfo() {
        return currentBarcodeInfo;
    }

    @Bindable
    public int getCurrentTypeIndex() {
        return currentTypeIndex;
    }

    /**
     * Passes the given type and the detail's names, goods number, spec fields and barcode to
     * GoodsInfoUtils, which builds the text.
     */
    public String getGoodsInfo(StockOutOrderInfo.OrderDetailListDTO orderDetailListDTO, int type) {
        return GoodsInfoUtils.getInfo(type,
                orderDetailListDTO.getGoodsName(), orderDetailListDTO.getShortName(), orderDetailListDTO.getGoodsNo(),
                orderDetailListDTO.getSpecNo(), orderDetailListDTO.getSpecName(), orderDetailListDTO.getSpecCode(),
                orderDetailListDTO.getBarcode());
    }


    @Bindable
    public int getMask() {
        return mask;
    }

    @Bindable
    public StockOutOrderInfo.OrderDTO getOrder() {
        return order;
    }

    @Bindable
    public List<StockOutOrderInfo.OrderDetailListDTO> getOrderDetailList() {
        // A null list is replaced with an empty one, so callers and the totals never see null.
        if (orderDetailList == null) {
            orderDetailList = new ArrayList<>();
        }
        return orderDetailList;
    }

    @Bindable
    public List<String> getSettingList() {
        if (settingList == null) {
            // Arrays.asList gives a fixed-size list, so adding or removing entries throws
            // UnsupportedOperationException.
            settingList = Arrays.asList(Erp3Application.getInstance().getResources().getStringArray(R.array.order_query_setting_array));
        }
        return settingList;
    }

    public List<SonMotherGoodsDetail> getSonMotherList() {
        return sonMotherList;
    }

    public SonMotherOrderInfo getSonMotherOrderInfo() {
        return sonMotherOrderInfo;
    }

    @Bindable
    public int getTotalCheckNum() {
        return totalCheckNum;
    }

    @Bindable
    public int getTotalGoodsNum() {
        return totalGoodsNum;
    }

    @Override
    protected void initState(Bundle initBundle) {
        Erp3Application app = Erp3Application.getInstance();
        barcodeInfos.add(new BarcodeInfo("订单编号", 1));
        barcodeInfos.add(new BarcodeInfo("出库单号", 2));
        barcodeInfos.add(new BarcodeInfo("物流单号", 3));
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.qrcode_scan)));
        menuItems.add(new Scaffold.MenuItem(2, BaseViewModel.getStringRes(R.string.settings)));
        // The toggle starts from the stored openOrderCheck flag, false if unset, and menu item 3
        // starts in the same state.
        openOderCheck = KVCache.getInstance().getBooleanWithDefault("openOrderCheck", false);
        menuItems.add(new Scaffold.MenuItem("订单货品校验", false, -1, 3, true, openOderCheck));
        // The mask falls back to 2+16, which is 18, when no goods_info value is stored.
        mask = app.getInt("goods_info", 2+16);
        // Loads the settings list now so it reflects stored settings rather than the lazy resource
        // default.
        setSettingList();
    }

    @Bindable
    public boolean isOpenOderCheck() {
        return openOderCheck;
    }

    @Bindable
    public boolean isShowContent() {
        return showContent;
    }

    public void refreshOrderDetailList() {
        notifyPropertyChanged(BR.orderDetailList);
    }

    public void refreshSelectType(boolean hasSonMotherOrder) {
        // Each call with true appends another type 4 entry; false leaves the list unchanged.
        if (hasSonMotherOrder) {
            barcodeInfos.add(new BarcodeInfo("子母单", 4));
            notifyPropertyChanged(BR.barcodeInfos);
        }
    }

    public void refreshView() {

    }

    public void setCurrentBarcodeInfo(BarcodeInfo currentBarcodeInfo) {
        this.currentBarcodeInfo = currentBarcodeInfo;
    }

    public void setCurrentTypeIndex(int currentTypeIndex) {
        this.currentTypeIndex = currentTypeIndex;
        notifyPropertyChanged(BR.currentTypeIndex);
    }

    public void setMask(int mask) {
        this.mask = mask;
        notifyPropertyChanged(BR.mask);
    }

    public void setOpenOderCheck(boolean openOderCheck) {
        this.openOderCheck = openOderCheck;
        // Keeps menu item 3's check mark in step with the flag; if that item is absent only the
        // flag changes, and nothing here writes the value to KVCache.
        Scaffold.MenuItem temp = StreamSupport.stream(menuItems).filter(ii -> ii.id == 3).findFirst().orElse(null);
        if (temp != null) {
            temp.check = openOderCheck;
        }
        notifyPropertyChanged(BR.openOderCheck);
    }

    public void setOrder(StockOutOrderInfo.OrderDTO order) {
        this.order = order;
        notifyPropertyChanged(BR.order);
    }

    public void setOrderDetailList(List<StockOutOrderInfo.OrderDetailListDTO> orderDetailList) {
        this.orderDetailList = orderDetailList;
        notifyPropertyChanged(BR.orderDetailList);
    }

    public void setSettingList() {
        // The stored value must be non-null because isEmpty is called on it directly. An empty
        // value falls back to the resource array; any other value is parsed as a JSON array of
        // strings.
        String orderQuerySetting = getKVCache().getString("order_query_order_setting");
        if (orderQuerySetting.isEmpty()) {
            settingList = Arrays.asList(Erp3Application.getInstance().getResources().getStringArray(R.array.order_query_setting_array));
        } else {
            settingList = JSON.parseArray(orderQuerySetting, String.class);
        }
        notifyPropertyChanged(BR.settingList);
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
        notifyPropertyChanged(BR.showContent);
    }

    public void setSonMotherList(List<SonMotherGoodsDetail> sonMotherList) {
        this.sonMotherList = sonMotherList;
    }

    public void setSonMotherOrderInfo(SonMotherOrderInfo sonMotherOrderInfo) {
        this.sonMotherOrderInfo = sonMotherOrderInfo;
    }

    public void setTotalCheckNum() {
        // Sums each detail's check count over the current list, giving 0 for an empty list; a null
        // count would fail to unbox.
        this.totalCheckNum = StreamSupport.stream(getOrderDetailList())
                .map(StockOutOrderInfo.OrderDetailListDTO::getCheckNum)
                .reduce(0, Integer::sum);
        notifyPropertyChanged(BR.totalCheckNum);
    }

    public void setTotalGoodsNum() {
        this.totalGoodsNum = StreamSupport.stream(getOrderDetailList())
                .map(r -> (int) r.getNum().doubleValue())
                .reduce(0, Integer::sum);
        notifyPropertyChanged(BR.totalGoodsNum);
    }

    /**
     * A label and type pair for one search option; toString returns the label, so anything that
     * renders the object as text shows it.
     */
    @Keep
    public class BarcodeInfo implements Serializable {
        private String name;
        private int type;

        public BarcodeInfo(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getBarcodeName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setBarcodeName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return name;
        }
    }

}
