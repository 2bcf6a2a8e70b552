/*
 * Holds the display state of a barcode stock query: the spec currently shown, its ordered stock
 * rows, and a set of display switches copied from app preferences. initState calls setSetting and
 * then records the warehouse id from the key-value cache, so that a later resume can spot a
 * warehouse switch by comparing against getSelectWarehouseId. The view model calls setSetting
 * again on resume and after request code 18, so switches follow changed preferences. Derived
 * getters combine switches with the current spec, for example getShowDate picks produce and expire
 * dates from showProduct and showExpireData.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsQueryByBarcodeState extends BaseState {
    /**
     * Starts as an empty StockSpecInfo rather than null, so reads work before any query;
     * setCurrentSpecGoods can still store null, which getGoodsName and getRatioNum check for.
     */
    private StockSpecInfo currentSpecGoods = new StockSpecInfo();
    /**
     * Rows for currentSpecGoods after the view model's sorting and zero-stock filtering; the view
     * model replaces it through setPositionList and also swaps single entries in place by index.
     */
    private List<StockDetail> positionList = new ArrayList<>();

    /**
     * Mask read from the "goods_info" preference; GoodsInfoUtils.getInfo uses it to build the
     * name, and the view model passes it to the multiple-goods selection dialog.
     */
    private int goodsShowMask;
    /**
     * Mask from "switch_show_custom_property" (default 0), given to bindGoodsProperty together
     * with the six custom properties.
     */
    private int goodsProMask;
    private boolean goodsShowImage;
    private boolean showProduct;
    private boolean showZeroGoods;
    private boolean showBatch;
    private boolean showExpireData;
    private boolean showSupplier;
    private boolean showValidityDays;
    private boolean showBasicUnit;
    private boolean showSevenSales;
    private boolean showFourteenSales;
    private boolean repertoryTag;
    private boolean showGoodsTag;
    private boolean showBrand;
    private boolean showType;
    private boolean showPositionAvailableNum;

    /**
     * Warehouse id seen at init or at the last resume that detected a change; compared with the
     * cached id to decide whether positions must be reloaded.
     */
    private short lastWarehouseId;

    public boolean isShowPositionAvailableNum() {
        return showPositionAvailableNum;
    }

    public void setShowPositionAvailableNum(boolean showPositionAvailableNum) {
        this.showPositionAvailableNum = showPositionAvailableNum;
    }

    @Override
    protected void initState(Bundle pageBundle) {
        // Settings are loaded before the warehouse id is captured; both come from stored values,
        // not from the page bundle.
        setSetting();
        lastWarehouseId = getSelectWarehouseId();
    }

    public String getGoodsName() {
        if (currentSpecGoods == null) {
            return "";
        }

        // getInfo builds the base text from the fields selected by goodsShowMask, then
        // bindGoodsProperty combines it with prop1 to prop6 according to goodsProMask.
        return GoodsInfoUtils.bindGoodsProperty(GoodsInfoUtils.getInfo(goodsShowMask, currentSpecGoods),
                getGoodsProMask(), currentSpecGoods.getProp1(), currentSpecGoods.getProp2(),
                currentSpecGoods.getProp3(), currentSpecGoods.getProp4(), currentSpecGoods.getProp5(),
                currentSpecGoods.getProp6());
    }

    /**
     * Rereads every switch from preferences with the defaults shown, overwriting any value set
     * earlier through setShowZeroGoods, setShowProduct or setGoodsShowImage; the view model
     * persists the zero-stock choice before setting it so a later reload keeps it.
     */
    public void setSetting() {
        Erp3Application app = Erp3Application.getInstance();
        this.goodsShowMask = app.getInt("goods_info", 0x0012);
        this.goodsProMask = app.getInt("switch_show_custom_property", 0x0000);
        this.goodsShowImage = app.getBoolean("show_image", true);
        this.showProduct = app.getBoolean("product_key", false);
        this.showSupplier = app.getBoolean("showSupplier", false);
        this.showValidityDays = app.getBoolean("validity_days", false);
        this.showBasicUnit = app.getBoolean("show_basic_unit", false);
        // These three fields are declared further down the class but are filled here with the
        // rest.
        this.showUnitRatio = app.getBoolean("sales_selling_show_unit_info", false);
        this.showRatioNum = app.getBoolean("sales_selling_show_goods_unit_num", false);
        this.orderOccupyNum = app.getBoolean("goods_f_order_occupy_num",false);
        this.showZeroGoods = app.getBoolean("stock_query_show_zero_stock", false);
        this.showBatch = app.getBoolean("batch_key", false);
        this.showExpireData = app.getBoolean("expire_key", false);
        this.showSevenSales = app.getBoolean("showSevenSales", false);
        this.showFourteenSales = app.getBoolean("showFourteenSales", false);
        this.repertoryTag = app.getBoolean("showRepertoryTag", false);
        this.showGoodsTag = app.getBoolean("showGoodsTag", false);
        this.showBrand = app.getBoolean("show_brand", false);
        this.showType = app.getBoolean("show_type", false);
        this.showPositionAvailableNum = app.getBoolean("goods_f_position_available_num", false);
    }

    /**
     * 是否显示批次
     */
    public boolean isShowBatch() {
        return showBatch;
    }

    /**
     * 是否显示零库存的商品
     */
    public boolean isShowZeroGoods() {
        return showZeroGoods;
    }

    /**
     * 是否显示有效期
     */
    public boolean isShowExpireData() {
        return showExpireData;
    }

    /**
     * 是否显示生产日期
     */
    public boolean isShowProduct() {
        return showProduct;
    }

    /**
     * 供应商
     */
    public boolean isShowSupplier() {
        return showSupplier;
    }

    /**
     * 商品保质期
     */
    public boolean isShowValidityDays() {
        return showValidityDays;
    }

    /**
     * 商品七天销量
     */
    public boolean isShowSevenSales() {
        return showSevenSales;
    }

    public boolean isShowFourteenSales() {
        return showFourteenSales;
    }

    /**
     * 商品库存标签
     */
    public boolean isRepertoryTag() {
        return repertoryTag;
    }

    /**
     * 商品标签
     */
    public boolean isShowGoodsTag() {
        return showGoodsTag;
    }
    /**
     * 品牌
     */
    public boolean isShowBrand() {
        return showBrand;
    }

    /**
     * 商品类型
     */
    public boolean isShowType() {
        return showType;
    }

    /**
     * 是否显示基本单位
     * @return 返回是否显示基本单位
     */
    public boolean isShowBasicUnit() {
        return showBasicUnit;
    }

    /**
     * 是否显示商品图片
     */
    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }

    /**
     * 货位显示的日期
     */
    public String getShowDate(StockDetail stockDetail) {
        // Chooses by the two switches: produce only gives the produce date, expire only the expire
        // date, both fill format_expire_produce with produce date then expire date, and neither
        // returns the label_select string.
        String showText;
        if (showProduct && !showExpireData) {
            showText = stockDetail.getProduceDate();
        } else if (!showProduct && showExpireData) {
            showText = stockDetail.getExpireDate();
        } else if (showProduct && showExpireData) {
            showText = String.format(ResourceUtils.getString(R.string.format_expire_produce), stockDetail.getProduceDate(), stockDetail.getExpireDate());
        } else {
            showText = ResourceUtils.getString(R.string.label_select);
        }

        return showText;
    }

    /**
     * Label that goes with getShowDate; the expire-only case and the neither case both return
     * label_select.
     */
    public String getShowDateTag() {
        String showText;

        if (showProduct && !showExpireData) {
            showText = ResourceUtils.getString(R.string.label_procduce_time);
        } else if (!showProduct && showExpireData) {
            showText = ResourceUtils.getString(R.string.label_select);
        } else if (showProduct && showExpireData) {
            showText = ResourceUtils.getString(R.string.label_expire_produce_time);
        } else {
            showText = ResourceUtils.getString(R.string.label_select);
        }

        return showText;
    }

    /**
     * 当前商品
     */
    public StockSpecInfo getCurrentSpecGoods() {
        return currentSpecGoods;
    }

    public void setCurrentSpecGoods(StockSpecInfo currentSpecGoods) {
        this.currentSpecGoods = currentSpecGoods;
    }

    /**
     * 货位列表
     */
    public List<StockDetail> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<StockDetail> stockGoodsInfoList) {
        this.positionList = stockGoodsInfoList;
    }

    public short getSelectWarehouseId() {
        // Read from the key-value cache on each call, so it reflects a warehouse chosen elsewhere,
        // unlike lastWarehouseId which is only updated explicitly.
        return getKVCache().getShort("stock_query_change_warehouse_id");
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public int getGoodsProMask() {
        return goodsProMask;
    }

    public short getLastWarehouseId() {
        return lastWarehouseId;
    }

    public void setLastWarehouseId(short lastWarehouseId) {
        this.lastWarehouseId = lastWarehouseId;
    }

    /**
     * Filled by setSetting from "sales_selling_show_unit_info".
     */
    private boolean showUnitRatio;

    /**
     * Filled by setSetting from "sales_selling_show_goods_unit_num".
     */
    private boolean showRatioNum;

    /**
     * Filled by setSetting from "goods_f_order_occupy_num".
     */
    private boolean orderOccupyNum;

    public boolean isShowRatioNum() {
        return showRatioNum;
    }

    public boolean isOrderOccupyNum(){
        return orderOccupyNum;
    }

    /**
     * 是否显示箱信息
     */
    public boolean isShowUnitRatio() {
        return showUnitRatio;
    }

    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
    }

    public void setShowZeroGoods(boolean showZeroGoods) {
        this.showZeroGoods = showZeroGoods;
    }

    public void setBoxShowInfo(BoxGoodsInfo model) {
    }

    /**
     * 显示的包装单位数量
     */
    public String getRatioNum() {
        // With no current spec the text is "0"; otherwise stock number divided by unit ratio is
        // shown with exactly two decimals, e.g. stock 30 and ratio 10 give "3.00".
        if (currentSpecGoods == null) {
            return "0";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        return String.valueOf(format.format(currentSpecGoods.getStockNum() / currentSpecGoods.getUnitRatio()));
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        this.goodsShowImage = goodsShowImage;
    }

    public void refreshView(){

    }
}
