/*
 * Holds the data shown by the move-by-spec screen: the current warehouse, display settings, the
 * chosen spec with its per-position stock rows, and a controller used to redraw single rows.
 * initState loads the warehouse and display flags from the application's settings and then calls
 * onRefreshPage. After each lookup, the view model fills the goods and position fields and calls
 * onRefreshPage again. The position list and the chosen spec are cleared together before each new
 * query and after a move is submitted, so both are empty between a scan and its result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.List;

public class MoveBySpecState extends BaseState {
    /**
     * Row-level redraw handle: after toggling a row's check mark, the view model calls
     * refreshItem2 with that row's index instead of redrawing the whole list.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();

    private short warehouseId;
    private String goodsName;
    private String goodsPicUrl;
    private String goodsUnit;
    /**
     * Stock of the whole spec, kept as text; the view model fills it from the spec's stock number.
     */
    private String totalStock;
    /**
     * Display setting passed as the first argument to GoodsInfoUtils.getInfo, together with the
     * spec's names, its codes and the scanned barcode, to build goodsName.
     */
    private int goodsShowMask;
    private boolean goodsShowImage;
    private boolean goodsShowUnit;
    private boolean showProduct;
    private boolean batchKey;
    private boolean expireKey;

    /**
     * Rows the user checks to choose source positions; each row is built from one spec detail, and
     * submitMove reads their check flags.
     */
    private List<QuickMoveGoodsPositionStockVo> goodsPositionStockVoList;
    private List<GoodsStockSpec> goodsStockSpecList;
    /**
     * The single spec currently shown; it is null until a lookup resolves one, and null again once
     * a query starts or a move is submitted.
     */
    private GoodsStockSpec goodsStockSpec;

    private boolean showGoodsTag;

    private boolean showPositionAvailableNum;

    public boolean isShowProduct() {
        return showProduct;
    }

    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
    }

    public boolean isBatchKey() {
        return batchKey;
    }

    public void setBatchKey(boolean batchKey) {
        this.batchKey = batchKey;
    }

    public boolean isExpireKey() {
        return expireKey;
    }

    public void setExpireKey(boolean expireKey) {
        this.expireKey = expireKey;
    }

    /**
     * Empties the list in place rather than replacing it, so the state keeps the same list object;
     * a null list is left as it is.
     */
    public void clearGoodsPositionStockVoList() {
        if (goodsPositionStockVoList != null) {
            goodsPositionStockVoList.clear();
        }
    }

    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        this.goodsShowImage = goodsShowImage;
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public List<QuickMoveGoodsPositionStockVo> getGoodsPositionStockVoList() {
        return goodsPositionStockVoList;
    }

    public void setGoodsPositionStockVoList(List<QuickMoveGoodsPositionStockVo> goodsPositionStockVoList) {
        this.goodsPositionStockVoList = goodsPositionStockVoList;
    }

    public List<GoodsStockSpec> getGoodsStockSpecList() {
        return goodsStockSpecList;
    }

    public void setGoodsStockSpecList(List<GoodsStockSpec> goodsStockSpecList) {
        this.goodsStockSpecList = goodsStockSpecList;
    }

    public GoodsStockSpec getGoodsStockSpec() {
        return goodsStockSpec;
    }

    public void setGoodsStockSpec(GoodsStockSpec goodsStockSpec) {
        this.goodsStockSpec = goodsStockSpec;
    }

    public boolean isGoodsShowUnit() {
        return goodsShowUnit;
    }

    public void setGoodsShowUnit(boolean goodsShowUnit) {
        this.goodsShowUnit = goodsShowUnit;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public boolean isShowGoodsTag() {
        return showGoodsTag;
    }

    public void setShowGoodsTag(boolean showGoodsTag) {
        this.showGoodsTag = showGoodsTag;
    }

    public boolean isShowPositionAvailableNum() {
        return showPositionAvailableNum;
    }

    public void setShowPositionAvailableNum(boolean showPositionAvailableNum) {
        this.showPositionAvailableNum = showPositionAvailableNum;
    }

    @Override
    protected void initState(Bundle args) {
        // Each setting is read with an explicit default, so a missing key gives 18 for the goods
        // display setting, true for images and false for every other flag.
        Erp3Application app = Erp3Application.getInstance();
        setWarehouseId(app.getWarehouseId());
        setGoodsShowMask(app.getInt("goods_info", 18));
        setBatchKey(app.getBoolean("batch_key", false));
        setExpireKey(app.getBoolean("expire_key", false));
        setShowProduct(app.getBoolean("product_key", false));
        setGoodsShowImage(app.getBoolean("show_image", true));
        setGoodsShowUnit(app.getBoolean("show_basic_unit", false));
        setShowGoodsTag(app.getBoolean("showGoodsTag", false));
        setShowPositionAvailableNum(app.getBoolean("goods_f_position_available_num", false));
        // Runs last, so any redraw sees all the settings already loaded.
        onRefreshPage();
    }

    /**
     * Hook called after state fields change; its body is empty here, and the view model calls it
     * after each header update.
     */
    public void onRefreshPage(){

    }
}
