/*
 * Holds the screen state for entering purchase stock-in quantities. Route arguments from the
 * Bundle and app settings are read once in initState, and the @Bindable getters expose them to the
 * layout. The goods list and the two EditTextController lists are parallel, so row actions such as
 * setStockinNum, deleteGoods and onClickCopyDelive use one position for all of them. After each
 * row change, setNumInfo recomputes the distinct-SKU count and the quantity sum and notifies the
 * view. Setters that call notifyPropertyChanged refresh bound views, while the plain setters only
 * store the value.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class QuickPurchaseOnlyStockInState extends BaseState {
    /**
     * Display and check switches loaded from app settings in initState; isCheckNum may then be
     * turned off by the warehouse filter at the end of initState.
     */
    private boolean isShowImage, isShowRecommendPosition, isShowDate, isCheckNoMoreCode;
    private boolean isShowBatch, isShowAssistUnit, isCheckNum, isShowDeliverNum, isShowGoodsTag;
    private String providerName, orderRemark, indicateBarcode;      //指定条码
    /**
     * Row i of each controller list belongs to item i of stockInGoodsList, so rows must be added
     * and removed in all three lists together.
     */
    private List<EditTextController> unitEditControllers = new ArrayList<>();
    private List<EditTextController> numEditControllers = new ArrayList<>();
    /**
     * Created lazily by getStockInGoodsList or replaced whole by setStockInGoodsList.
     */
    private List<PurchaseGoodDetail> stockInGoodsList;
    private int printType;
    private int zoneId;
    /**
     * goodsKindCount and sumCount are derived totals, written by setNumInfo through their
     * notifying setters.
     */
    private int providerId, goodsKindCount, sumCount, operateType;
    private short warehouseId;
    private boolean openQuickConsign;
    private boolean byGoodsSku, chooseFirst;
    private int lastSpecId;
    private boolean isDefect;
    private Erp3Application app;
    /**
     * Masks handed to GoodsInfoUtils in getGoodsInfo to choose which goods fields and custom
     * properties appear.
     */
    private int goodsShowMask, goodsProMask;
    /**
     * Filled with ids 1 to 4 in initState, which appends on every run rather than clearing first.
     */
    public List<Scaffold.MenuItem> menuItems = new ArrayList<>();

    @Override
    protected void initState(Bundle bundle) {
        // With a null Bundle the route fields keep Java defaults: 0, false and null.
        if (bundle != null) {
            warehouseId = bundle.getShort("warehouseId");
            providerId = bundle.getInt("providerId");
            providerName = bundle.getString("providerName");
            isDefect = bundle.getBoolean("isDefect");
            orderRemark = bundle.getString("orderRemark");
            operateType = bundle.getInt("operateType");
            chooseFirst = bundle.getBoolean("chooseFirst");
            byGoodsSku = bundle.getBoolean("byGoodsSku");
            printType = bundle.getInt("printType");
            zoneId = bundle.getInt("zoneId");
        }

        app = Erp3Application.getInstance();
        goodsShowMask = app.getInt("goods_info", 18);
        isShowImage = app.getBoolean("show_image", true);
        isShowAssistUnit = app.getBoolean("use_assist_unit", false);
        isShowBatch = app.getBoolean("batch_key", false);
        // The date column shows when either the expiry setting or the production-date setting is
        // on.
        isShowDate = app.getBoolean("expire_key", false)
                || app.getBoolean("product_key", false);
        isShowRecommendPosition = app.getBoolean("show_recommend_position", false);
        isShowGoodsTag = app.getBoolean("showGoodsTag", false);
        isShowDeliverNum = app.getBoolean("purchaseDeliverNum", false);
        goodsProMask = app.getInt("switch_show_custom_property", 0);
        openQuickConsign = app.getBooleanParsed("purchase_stockin_quick_consign", false);
        isCheckNum = app.getBooleanParsed("stockin_purchase_check_num", true);
        isCheckNoMoreCode = app.getBooleanParsed("stockin_forbid_mixing", false);
        indicateBarcode = app.getStringValue("sku_switch_barcode", "");

        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(R.string.back_to_home)));
        // Entry 2 takes its text from ResourceUtils.getString2 and passes an extra true argument,
        // unlike the other three entries.
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.add_provider), true));
        menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.defective_cargo)));
        menuItems.add(new Scaffold.MenuItem(4, BaseViewModel.getStringRes(R.string.purchase_stockin)));

        // A non-empty comma list limits the quantity check to the listed warehouses. With "3,7"
        // and warehouseId 5 nothing matches, ware stays 0 and isCheckNum becomes false; with
        // warehouseId 7 the app setting stands. Unparsable entries become 0 through
        // NumberUtils.toShort, so they match only warehouse 0.
        String warehouseCheckNum = app.getStringValue("stockin_purchase_check_num_warehouse_id", "");
        if (!warehouseCheckNum.isEmpty()) {
            String[] warehouses = StringUtils.split(warehouseCheckNum, ',');
            int ware = 0;
            for (String s : warehouses) {
                if (warehouseId == NumberUtils.toShort(s))
                    ware++;
            }
            // The filter can only switch the check off, and it runs only here, so a later
            // setWarehouseId does not re-apply it.
            if (ware == 0)
                isCheckNum = false;
        }
    }

    /**
     * Writes the number as text into the row's quantity field, recomputes totals, marks the row in
     * scrollController, then focuses the field; position must be a valid index in every parallel
     * list.
     */
    public void setStockinNum(int position, int number) {
        numEditControllers.get(position).setText(String.valueOf(number));

        setNumInfo();
        scrollController.notifySelected(position);
        numEditControllers.get(position).requestFocus();
    }

    @Bindable
    public boolean isCheckNum() {
        return isCheckNum;
    }

    public boolean isDefect() {
        return isDefect;
    }

    public int getPrintType() {
        return printType;
    }

    public int getLastSpecId() {
        return lastSpecId;
    }

    public boolean isByGoodsSku() {
        return byGoodsSku;
    }

    public boolean isChooseFirst() {
        return chooseFirst;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getProviderName() {
        return providerName;
    }

    public List<EditTextController> getUnitEditControllers() {
        return unitEditControllers;
    }

    public int getProviderId() {
        return providerId;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public List<EditTextController> getNumEditControllers() {
        return numEditControllers;
    }

    /**
     * Controllers shared with the view; scrollController receives the selected row from
     * setStockinNum.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();

    @Bindable
    public String getIndicateBarcode() {
        return indicateBarcode;
    }

    /**
     * Builds the row text from the fields chosen by goodsShowMask, then appends the prop1 to prop6
     * values selected by goodsProMask.
     */
    public String getGoodsInfo(PurchaseGoodDetail detail) {
        String info = GoodsInfoUtils.getInfo(goodsShowMask,
                detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        return GoodsInfoUtils.bindGoodsProperty(info, goodsProMask, detail.getProp1(), detail.getProp2(),
                detail.getProp3(), detail.getProp4(), detail.getProp5(), detail.getProp6());
    }

    /**
     * Returns the live list, so callers that add to it change this state directly without any
     * notification.
     */
    @Bindable
    public List<PurchaseGoodDetail> getStockInGoodsList() {
        if (stockInGoodsList == null)
            stockInGoodsList = new ArrayList<>();
        return stockInGoodsList;
    }

    /**
     * Recomputes both totals from the details. For example, rows with spec ids 10, 10 and 12 and
     * quantities 2, 3 and 1 give goodsKindCount 2 and sumCount 6. The field is read directly, so
     * the list must already exist, through the setter or the lazy getter.
     */
    public void setNumInfo() {
        sumCount = 0;
        goodsKindCount = 0;
        List<Integer> spec = new ArrayList<>();
        for (PurchaseGoodDetail detail : stockInGoodsList) {
            // A linear search keeps the spec ids unique, so the cost grows with the square of the
            // row count.
            if (spec.indexOf(detail.getSpecId()) < 0)
                spec.add(detail.getSpecId());
            sumCount += detail.getStockinNum();
        }
        goodsKindCount = spec.size();

        // Both totals go through their setters so the bound counters are notified.
        setGoodsKindCount(goodsKindCount);
        setSumCount(sumCount);
    }

    @Bindable
    public boolean isCheckNoMoreCode() {
        return isCheckNoMoreCode;
    }

    @Bindable
    public boolean isShowImage() {
        return isShowImage;
    }

    @Bindable
    public boolean isShowRecommendPosition() {
        return isShowRecommendPosition;
    }

    @Bindable
    public boolean isShowDate() {
        return isShowDate;
    }

    @Bindable
    public boolean isShowBatch() {
        return isShowBatch;
    }

    @Bindable
    public boolean isShowAssistUnit() {
        return isShowAssistUnit;
    }

    @Bindable
    public boolean isOpenQuickConsign() {
        return openQuickConsign;
    }

    @Bindable
    public boolean isShowGoodsTag() {
        return isShowGoodsTag;
    }

    @Bindable
    public int getSumCount() {
        return sumCount;
    }

    @Bindable
    public int getGoodsKindCount() {
        return goodsKindCount;
    }

    @Bindable
    public boolean isShowDeliverNum() {
        return isShowDeliverNum;
    }

    public void setDefect(boolean defect) {
        isDefect = defect;
    }

    public void setLastSpecId(int lastSpecId) {
        this.lastSpecId = lastSpecId;
    }

    public void setChooseFirst(boolean chooseFirst) {
        this.chooseFirst = chooseFirst;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    /**
     * Replacing the list neither resizes the controller lists nor recomputes the totals; callers
     * keep those in step and call setNumInfo.
     */
    public void setStockInGoodsList(List<PurchaseGoodDetail> stockInGoodsList) {
        this.stockInGoodsList = stockInGoodsList;

        notifyPropertyChanged(BR.stockInGoodsList);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public void setIndicateBarcode(String indicateBarcode) {
        this.indicateBarcode = indicateBarcode;

        notifyPropertyChanged(BR.indicateBarcode);
    }

    public void setCheckNoMoreCode(boolean checkNoMoreCode) {
        isCheckNoMoreCode = checkNoMoreCode;
        notifyPropertyChanged(BR.checkNoMoreCode);
    }

    public void setShowImage(boolean showImage) {
        isShowImage = showImage;
        notifyPropertyChanged(BR.showImage);
    }

    public void setShowRecommendPosition(boolean showRecommendPosition) {
        isShowRecommendPosition = showRecommendPosition;
        notifyPropertyChanged(BR.showRecommendPosition);
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
        notifyPropertyChanged(BR.showDate);
    }

    public void setShowBatch(boolean showBatch) {
        isShowBatch = showBatch;
        notifyPropertyChanged(BR.showBatch);
    }

    public void setShowAssistUnit(boolean showAssistUnit) {
        isShowAssistUnit = showAssistUnit;
        notifyPropertyChanged(BR.showAssistUnit);
    }

    public void setCheckNum(boolean checkNum) {
        isCheckNum = checkNum;
        notifyPropertyChanged(BR.checkNum);
    }

    public void setShowDeliverNum(boolean showDeliverNum) {
        isShowDeliverNum = showDeliverNum;
        notifyPropertyChanged(BR.showDeliverNum);
    }

    public void setShowGoodsTag(boolean showGoodsTag) {
        isShowGoodsTag = showGoodsTag;
        notifyPropertyChanged(BR.showGoodsTag);
    }

    public void setOpenQuickConsign(boolean openQuickConsign) {
        this.openQuickConsign = openQuickConsign;
        notifyPropertyChanged(BR.openQuickConsign);
    }

    public void setGoodsKindCount(int goodsKindCount) {
        this.goodsKindCount = goodsKindCount;
        notifyPropertyChanged(BR.goodsKindCount);
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
        notifyPropertyChanged(BR.sumCount);
    }

    /**
     * Re-announces the same list instance after in-place edits, which do not notify by themselves.
     */
    public void reFreshList() {
        notifyPropertyChanged(BR.stockInGoodsList);
    }

    /**
     * Removes the same index from all three parallel lists so later rows stay aligned, then
     * updates the totals and the list view.
     */
    public void deleteGoods(int position) {
        stockInGoodsList.remove(position);
        numEditControllers.remove(position);
        unitEditControllers.remove(position);

        setNumInfo();
        reFreshList();
    }

    /**
     * Copies the row's delivered quantity into its quantity field and focuses it before
     * recomputing the totals.
     */
    public void onClickCopyDelive(int position) {
        numEditControllers.get(position).setText(String.valueOf(stockInGoodsList.get(position).getDeliveredNum()));
        numEditControllers.get(position).requestFocus();
        setNumInfo();
    }
}
