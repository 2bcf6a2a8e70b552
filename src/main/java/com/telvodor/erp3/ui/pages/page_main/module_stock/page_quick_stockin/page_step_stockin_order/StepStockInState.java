/*
 * Holds the state of the stock-in page that StepStockInOrderViewModel.submit opens: the chosen
 * warehouse, zone, order, reason and remark, plus the goods list, counts and position data.
 * initState copies the ids and remark from the Bundle that submit builds, reads goods display
 * settings from app config, and builds the toolbar menu. The goods list, counts, position number
 * and check flag are bindable and notify on change. The display flags, ids and barcode set are
 * plain fields with no notifications.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StepStockInState extends BaseState {

    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    public RecyclerViewController refreshController = new RecyclerViewController();
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();
    private List<StockInGoodsInfo> stockInGoodsList;  // 入库单商品详情
    private PositionInfo positionInfo;
    private String positionNo;  // 要保存的货位编号
    private Set<String> oneToOneBarcodeSet; // 类one to one 单据的条码集合(表唯一性)
    private short warehouseId;
    /**
     * Filled from the Bundle key zoneId, not zoneSelectId.
     */
    private int zoneSelectId;
    private int taskId;  // 选择的单据id
    private String orderRemark;    // 单据备注
    private int reasonId; // 原因

    /**
     * Both counts start at 0 and change only through their setters, each of which notifies bound
     * views.
     */
    private int sumCount;
    private int goodsKindCount;

    private int goodsShowMask;
    private boolean showExpire, showGoodsProduct, showGoodsBatch, showGoodsUseAssistUnit;

    private boolean showBottomSelect;

    private boolean positionCheck = true;

    @Override
    protected void initState(Bundle savedInstanceState) {
        // With no Bundle, the ids stay 0 and the remark stays null.
        if(savedInstanceState != null){
            warehouseId = savedInstanceState.getShort("warehouseId");
            zoneSelectId = savedInstanceState.getInt("zoneId");
            taskId = savedInstanceState.getInt("taskId");
            orderRemark = savedInstanceState.getString("remark");
            reasonId = savedInstanceState.getInt("reasonId");
        }

        Erp3Application app = Erp3Application.getInstance();
        // 显示商品信息
        goodsShowMask = app.getInt("goods_info", 18);
        showExpire = app.getBoolean("expire_key", false);
        showGoodsProduct = app.getBoolean("product_key", false);
        showGoodsBatch = app.getBoolean("batch_key", false);
        showGoodsUseAssistUnit = app.getBoolean("use_assist_unit", false);

        // Adds three entries with ids 1 to 3: two titled from string resources and one shown only
        // as an icon with an empty title.
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.page_title_search)));
        menuItems.add(new Scaffold.MenuItem(2, "", R.drawable.h_interrogation, true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.check_over)));
    }

    /**
     * Fires the same notification as setStockInGoodsList without replacing the list, so bound
     * views redraw after items are changed in place.
     */
    public void reFreshList() {
        notifyPropertyChanged(160);
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
        notifyPropertyChanged(88);
    }

    @Bindable
    public boolean isPositionCheck() {
        return positionCheck;
    }

    public void setPositionCheck(boolean positionCheck) {
        this.positionCheck = positionCheck;
        notifyPropertyChanged(85);
    }

    @Bindable
    public int getGoodsKindCount() {
        return goodsKindCount;
    }

    public void setGoodsKindCount(int goodsKindCount) {
        this.goodsKindCount = goodsKindCount;
        notifyPropertyChanged(50);
    }

    @Bindable
    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
        notifyPropertyChanged(165);
    }

    @Bindable
    public boolean isShowBottomSelect() {
        return showBottomSelect;
    }

    public void setShowBottomSelect(boolean showBottomSelect) {
        this.showBottomSelect = showBottomSelect;
        notifyPropertyChanged(128);
    }

    @Bindable
    public List<StockInGoodsInfo> getStockInGoodsList() {
        // Created on first access, so bound adapters get an empty list rather than null before any
        // goods arrive.
        if (stockInGoodsList == null) {
            stockInGoodsList = new ArrayList<>();
        }
        return stockInGoodsList;
    }

    public void setStockInGoodsList(List<StockInGoodsInfo> stockInGoodsList) {
        this.stockInGoodsList = stockInGoodsList;
        notifyPropertyChanged(160);
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    /**
     * The display flags are read once in initState; their setters fire no notification, so bound
     * views are not told of later changes.
     */
    public boolean isShowExpire() {
        return showExpire;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    public boolean isShowGoodsProduct() {
        return showGoodsProduct;
    }

    public void setShowGoodsProduct(boolean showGoodsProduct) {
        this.showGoodsProduct = showGoodsProduct;
    }

    public boolean isShowGoodsBatch() {
        return showGoodsBatch;
    }

    public void setShowGoodsBatch(boolean showGoodsBatch) {
        this.showGoodsBatch = showGoodsBatch;
    }

    public boolean isShowGoodsUseAssistUnit() {
        return showGoodsUseAssistUnit;
    }

    public void setShowGoodsUseAssistUnit(boolean showGoodsUseAssistUnit) {
        this.showGoodsUseAssistUnit = showGoodsUseAssistUnit;
    }

    @Bindable
    public String getPositionNo() {
        return positionNo;
    }

    /**
     * Passes the current mask and seven text fields of the item to GoodsInfoUtils, which builds
     * the text; a changed goodsShowMask affects only later calls.
     */
    public String getGoodsInfo(StockInGoodsInfo info) {

        return GoodsInfoUtils.getInfo(goodsShowMask,
                info.getGoodsName(),info.getShortName(),info.getGoodsNo(),info.getSpecNo(),
                info.getSpecName(), info.getSpecCode(), info.getBarcode());
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    /**
     * warehouseId, taskId and reasonId have no setters; only the Bundle read in initState sets
     * them.
     */
    public short getWarehouseId() {
        return warehouseId;
    }


    /**
     * Created empty on first access, so callers can add to it directly; adding a barcode already
     * present leaves the set unchanged.
     */
    public Set<String> getOneToOneBarcodeSet() {
        if (oneToOneBarcodeSet == null) {
            oneToOneBarcodeSet = new HashSet<>();
        }
        return oneToOneBarcodeSet;
    }

    public void setOneToOneBarcodeSet(Set<String> oneToOneBarcodeSet) {
        this.oneToOneBarcodeSet = oneToOneBarcodeSet;
    }

    public int getZoneSelectId() {
        return zoneSelectId;
    }

    public void setZoneSelectId(int zoneSelectId) {
        this.zoneSelectId = zoneSelectId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getReasonId() {
        return reasonId;
    }
}
