/*
 * Holds the bindable state for the goods area of a stock-in order: the scanned goods rows, their
 * kind and quantity totals, the chosen warehouse, zone, remark, reason and logistics data, and the
 * flags that control how each row is drawn. initState restores the order fields from a saved
 * Bundle, reads display preferences and the commit-check right from the application store, and
 * builds the toolbar menu. Setters of bindable properties call notifyPropertyChanged so bound
 * views refresh. Plain holders such as the warehouse, zone, remark and logistics fields change
 * without any notification. The two public controllers are handed to the list view and shared with
 * it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.StreamSupport;

public class OtherStockInGoodsAreaState extends BaseState {
    /**
     * Bundle keys read in initState; the two logistics fields use inline literal keys instead of
     * these constants, so whatever saves them must use the same literals.
     */
    public static final String WAREHOUSE_ID = "warehouseId";
    public static final String ZONE_SELECT_ID = "zoneSelectId";
    public static final String ORDER_REMARK = "orderRemark";
    public static final String STOCKIN_REASON = "stockinReason";

    /**
     * Restored with Bundle.getShort, so it must be stored as a short under WAREHOUSE_ID; a missing
     * key or a different type reads as 0.
     */
    private short warehouseId;
    private int zoneSelectId;
    private String orderRemark;
    private int reasonId;
    private String logisticOrderNo;
    private int logisticId;

    private List<StockInGoodsInfo> stockInGoodsList;

    /**
     * Raw counts kept as ints; the bindable getters return them already formatted into display
     * strings, not as numbers.
     */
    private int goodsKindCount = 0;
    private PositionInfo positionInfo;

    /**
     * initState appends five entries with ids 1 to 5, the fifth having an empty title and an icon;
     * nothing clears the list first.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();

    private int sumCount = 0;

    public RecyclerViewController refreshController = new RecyclerViewController();
    // 商品滑动到编辑位置的控制器
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    private boolean showImage;
    private boolean showExpire;
    private boolean showGoodsProduct;
    private boolean showGoodsBatch;
    private boolean showCommitCheck;
    private boolean showGoodsUseAssistUnit;

    /**
     * Passed with the goods fields to GoodsInfoUtils.getInfo; read from the goods_info preference,
     * with 18 used when it is absent.
     */
    private int goodsShowMask;

    // 一件一码的条码集合
    private Set<String> oneToOneBarcodeSet;


    @Override
    protected void initState(Bundle savedInstanceState) {

        // Without saved state the order fields keep their defaults of 0 and null; the display
        // settings below are reread from preferences on every call either way.
        if (null != savedInstanceState) {
            warehouseId = savedInstanceState.getShort(WAREHOUSE_ID);
            zoneSelectId = savedInstanceState.getInt(ZONE_SELECT_ID);
            orderRemark = savedInstanceState.getString(ORDER_REMARK);
            reasonId = savedInstanceState.getInt(STOCKIN_REASON);
            logisticOrderNo = savedInstanceState.getString("logistic_order_no");
            logisticId = savedInstanceState.getInt("logistic_id");
        }

        Erp3Application application = Erp3Application.getInstance();
        goodsShowMask = application.getInt("goods_info", 18);
        showImage = application.getBoolean("show_image",true);
        showExpire = application.getBoolean("expire_key", false);
        showGoodsProduct = application.getBoolean("product_key", false);
        showGoodsBatch = application.getBoolean("batch_key", false);
        showGoodsUseAssistUnit = application.getBoolean("use_assist_unit", false);
        // Computed once here, and isShowCommitCheck returns this cached value, so later changes to
        // the stored rights are not seen by this instance.
        showCommitCheck = getHasRight();

        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.scan_pda)));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.stockin_print_record)));
        menuItems.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(R.string.bind_logistics)));
        menuItems.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(R.string.title_pda_quick_check)));
        menuItems.add(new Scaffold.MenuItem(5, "", R.drawable.menu_fangda,  true));
    }

    @Bindable
    public List<StockInGoodsInfo> getStockInGoodsList() {
        // Created on first read so bindings never receive null; after setStockInGoodsList(null)
        // the next read likewise gets a fresh empty list.
        if (null == stockInGoodsList) {
            stockInGoodsList = new ArrayList<>();
        }
        return stockInGoodsList;
    }

    public void setStockInGoodsList(List<StockInGoodsInfo> goodsList) {
        stockInGoodsList = goodsList;
        notifyPropertyChanged(BR.stockInGoodsList);
    }

    @Bindable
    public String getGoodsKindCount() {
        // Example: with goodsKindCount 3, String.format fills the negative_kcount pattern's
        // integer placeholder with 3.
        return String.format(ResourceUtils.getString2(R.string.negative_kcount), goodsKindCount);
    }

    public void setGoodsKindCount(int count) {
        goodsKindCount = count;
        notifyPropertyChanged(BR.goodsKindCount);
    }

    /**
     * The warehouse, zone, remark and logistics setters fire no change notification, so views
     * bound to them do not refresh on their own.
     */
    public void setWarehouseId(short id) {
        warehouseId = id;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public void setZoneSelectId(int id) {
        zoneSelectId = id;
    }

    public int getZoneSelectId() {
        return zoneSelectId;
    }

    public void setOrderRemark(String remark) {
        this.orderRemark = remark;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public int getReasonId() {
        return reasonId;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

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

    public boolean isShowCommitCheck() {
        return showCommitCheck;
    }

    /**
     * Delegates formatting to GoodsInfoUtils using the current mask; the row must be non-null
     * because its getters are called directly.
     */
    public String getGoodsInfo(StockInGoodsInfo goodInfo) {
        return GoodsInfoUtils.getInfo(goodsShowMask,
                goodInfo.getGoodsName(),
                goodInfo.getShortName(),
                goodInfo.getGoodsNo(),
                goodInfo.getSpecNo(),
                goodInfo.getSpecName(),
                goodInfo.getSpecCode(),
                goodInfo.getBarcode());
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    /**
     * Changing the mask fires no notification, and only later getGoodsInfo calls use the new
     * value.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    @Bindable
    public String getSumCount() {
        return String.format(ResourceUtils.getString2(R.string.sum_count), sumCount);
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
        notifyPropertyChanged(BR.sumCount);
    }

    /**
     * Parses the cached fragment_use_right JSON as a list of Right and reports whether any entry
     * has code pda_stock_other_stockin_check. Any exception thrown while parsing or scanning ends
     * the check with false.
     */
    public boolean getHasRight() {
        Erp3Application application = Erp3Application.getInstance();
        String rights = application.getStringCached("fragment_use_right", "");
        boolean hasRight = false;
        try {
            List<Right> rightList = JSON.parseArray(rights, Right.class);
            hasRight = StreamSupport.stream(rightList).anyMatch(right -> right.getRightCode().equals("pda_stock_other_stockin_check"));
        } catch (Exception e) {
            // 权限数据无法解析时视为无权限
        }
        return hasRight;
    }

    /**
     * Notifies the list property without replacing the list, for rows changed in place through
     * getStockInGoodsList.
     */
    public void reFreshList() {
        notifyPropertyChanged(BR.stockInGoodsList);
    }

    public String getLogisticOrderNo() {
        return logisticOrderNo;
    }

    public void setLogisticOrderNo(String logisticOrderNo) {
        this.logisticOrderNo = logisticOrderNo;
    }

    public int getLogisticId() {
        return logisticId;
    }

    public void setLogisticId(int logisticId) {
        this.logisticId = logisticId;
    }

    /**
     * Created lazily like the goods list, so callers can add barcodes without a null check; a null
     * passed to the setter is replaced on the next read.
     */
    public Set<String> getOneToOneBarcodeSet() {
        if (oneToOneBarcodeSet == null){
            oneToOneBarcodeSet = new HashSet<>();
        }
        return oneToOneBarcodeSet;
    }

    public void setOneToOneBarcodeSet(Set<String> oneToOneBarcodeSet) {
        this.oneToOneBarcodeSet = oneToOneBarcodeSet;
    }

}
