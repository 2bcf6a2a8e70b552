/*
 * Holds the screen data for the position query: the scanned position, its server result, the
 * displayed goods rows, and display flags read from application settings. The view model writes
 * the position and goods list into it, and the layout reads the text helpers from it. setSetting
 * runs in initState and again on every resume, so settings changed elsewhere take effect when the
 * user returns. lastWarehouseId together with getSelectWarehouseId lets the view model notice that
 * another warehouse was chosen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsQueryByPositionState extends BaseState {


    /**
     * Warehouse that was selected when this state was initialised or last reset; the view model's
     * onResume compares it with getSelectWarehouseId.
     */
    private short lastWarehouseId;
    private String positionNo;
    private PositionStockInfo currentPosition;
    /**
     * Starts empty so getGoodsKindCount can run before any position has been loaded.
     */
    private List<PositionStockDetail> goodsList = new ArrayList<>();
    /**
     * Written only by getGoodsKindCount, so getSumCount shows a current total only after
     * getGoodsKindCount has run on the current goodsList.
     */
    private int goodsSum;

    @Override
    protected void initState(Bundle bundle) {
        // Settings are loaded before the first use of the display flags.
        setSetting();
        lastWarehouseId = getSelectWarehouseId();
    }

    public void setShowZeroGoods(boolean showZeroGoods) {
        this.showZeroGoods = showZeroGoods;
    }

    /**
     * 当前位置上的商品列表
     */
    public List<PositionStockDetail> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PositionStockDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public short getSelectWarehouseId() {
        // The warehouse is read from the key-value cache on every call instead of being stored
        // here, so a change made on another page is visible immediately.
        return getKVCache().getShort("stock_query_change_warehouse_id");
    }

    public String getPositionNo() {
        return positionNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public PositionStockInfo getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(PositionStockInfo currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Counts distinct spec ids and, as a side effect, recomputes goodsSum. Example: rows (spec 5,
     * stock 3), (spec 5, stock 2), (spec 7, stock 1) return "种类：2" and set goodsSum to 6.
     */
    public String getGoodsKindCount() {

        List<Integer> specList = new ArrayList<>();
        goodsSum = 0;

        for (PositionStockDetail detail : goodsList) {
            goodsSum += detail.getStockNum();
            // Uses a linear indexOf on a list, so each spec id is counted once no matter how many
            // rows share it.
            if (specList.indexOf(detail.getSpecId()) < 0) {
                specList.add(detail.getSpecId());
            }
        }
        getSumCount();

        return "种类：" + specList.size();
    }

    /**
     * Picks the date by the two flags: produce date only, expire date only, or both through the
     * produce_expire_date_format string.
     */
    public String getShowDate(PositionStockDetail detail) {
        if (showProduct && !showExpireData) {
            return detail.getProduceDate();
        } else if (!showProduct && showExpireData) {
            return detail.getExpireDate();
        } else if (showProduct && showExpireData) {
            return String.format(ResourceUtils.getString(R.string.produce_expire_date_format),
                    detail.getProduceDate(), detail.getExpireDate());
        }
        return ResourceUtils.getString(R.string.expire_date);
    }

    /**
     * Returns the label that goes with the text from getShowDate for the same combination of
     * flags.
     */
    public String getShowDateTag() {
        if (showProduct && !showExpireData) {
            return ResourceUtils.getString(R.string.produce_date_with_colon);
        } else if (!showProduct && showExpireData) {
            return ResourceUtils.getString(R.string.expire_date);
        } else if (showProduct && showExpireData) {
            return ResourceUtils.getString(R.string.product_expire_short);
        }
        return ResourceUtils.getString(R.string.expire_date);
    }

    public String getSumCount() {
        return "总量：" + goodsSum;
    }

    /**
     * Builds the name text from the fields selected by goodsShowMask and appends the defect tag
     * after a space for defect rows.
     */
    public String getGoodsName(PositionStockDetail detail) {

        if (detail == null) {
            return "";
        }

        String str = GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        str += detail.isDefect() ? " " + ResourceUtils.getString(R.string.defect_tag) : "";
        return str;
    }

    public boolean isShowZeroGoods() {
        return showZeroGoods;
    }

    /**
     * Read by the view model's filterGoods to decide whether rows with stock of zero or less are
     * shown.
     */
    private boolean showZeroGoods;

    private boolean showBatch;
    private boolean showExpireData;
    private boolean showProduct;
    private boolean showSupplier;

    public boolean isShowBatch() {
        return showBatch;
    }

    public boolean isShowExpireData() {
        return showExpireData;
    }

    public boolean isShowProduct() {
        return showProduct;
    }

    /**
     * Bit mask passed to GoodsInfoUtils.getInfo to choose which name, number and spec fields are
     * shown.
     */
    private int goodsShowMask;
    private boolean goodsShowImage;

    public short getLastWarehouseId() {
        return lastWarehouseId;
    }

    public void setLastWarehouseId(short lastWarehouseId) {
        this.lastWarehouseId = lastWarehouseId;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        this.goodsShowImage = goodsShowImage;
    }

    private boolean showPositionAvailableNum;

    public boolean isShowPositionAvailableNum() {
        return showPositionAvailableNum;
    }

    public void setShowPositionAvailableNum(boolean showPositionAvailableNum) {
        this.showPositionAvailableNum = showPositionAvailableNum;
    }

    public boolean isShowSupplier() {
        return showSupplier;
    }

    /**
     * Rereads every display flag from application settings. Defaults are mask 18 and images on,
     * with all the other flags off.
     */
    public void setSetting() {
        Erp3Application application = Erp3Application.getInstance();

        goodsShowMask = application.getInt("goods_info", 18);
        goodsShowImage = application.getBoolean("show_image", true);
        showProduct = application.getBoolean("product_key", false);
        showSupplier = application.getBoolean("showSupplier", false);
        showZeroGoods = application.getBoolean("stock_query_show_zero_stock", false);
        showBatch = application.getBoolean("batch_key", false);
        showExpireData = application.getBoolean("expire_key", false);
        showPositionAvailableNum = application.getBoolean("goods_f_position_available_num", false);
    }
}
