/*
 * Adds a logistics number, weights and two display flags to NewGoodsInfo for one goods row in the
 * parent/child stock-out view. The mother flag controls how the logistics number is presented.
 */
package com.telvodor.erp3.api.dto.stockout;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.new_base.NewGoodsInfo;
import com.telvodor.erp3.utils.ResourceUtils;

public class SonMotherGoodsDetail extends NewGoodsInfo {
    private String logisticsNo; // 物流编码
    private double weight; // 商品总重量
    private boolean isMother; // 是否子母单
    private double tradeVolumeWeight;//商品体积重量
    private boolean showOrderNo; // 是否是同一订单下的商品

    public String getLogisticsNo() {
        // Returns a formatted label, not the raw value. The isMother flag picks which string
        // resource becomes the format pattern, and logisticsNo fills it. Because setLogisticsNo
        // stores the raw value, a set followed by a get does not give back the same text.
        return String.format(isMother ? ResourceUtils.getString(R.string.pick_order_detail_shop_no) : ResourceUtils.getString(R.string.pick_order_detail_order_no), logisticsNo);
    }

    public double getTradeVolumeWeight() {
        return tradeVolumeWeight;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isMother() {
        return isMother;
    }

    public boolean isShowOrderNo() {
        return showOrderNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    /**
     * Named for a boolean property "mother", so it pairs with isMother() in bean-style access.
     */
    public void setMother(boolean mother) {
        isMother = mother;
    }

    public void setShowOrderNo(boolean showOrderNo) {
        this.showOrderNo = showOrderNo;
    }

    public void setTradeVolumeWeight(double tradeVolumeWeight) {
        this.tradeVolumeWeight = tradeVolumeWeight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
