/*
 * Holds the goods-number query page's results and display settings: the queried number, the spec
 * list with its summed stock, and the property names to show. Display masks and flags come from
 * application settings through setSetting, which runs at init and again on each resume.
 * setGoodsProMap rebuilds proList. The warehouse id recorded at the last query lets the view model
 * detect a warehouse switch.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GoodsQueryByNoState extends BaseState {
    private String goodsNo;
    private int totalNum;
    private List<StockGoodsInfo> goodsList = new ArrayList<>();
    private GoodsPropertyMap goodsProMap;
    private List<String> proList;
    private int goodsShowMask;      // 商品信息显示选项
    private int goodsPropertyMask;  // 属性名称显示选项
    private boolean goodsShowImage;  // 是否显示商品图片
    private boolean showSupplier;    // 是否显示供应商
    private boolean showGoodsRemark; //是否显示商品属性备注
    //上次查询时的仓库id
    private short lastWarehouseId;


    /**
     * Always builds eight entries, one per property slot 1 to 8, so positions stay fixed. A slot
     * gets its name only when its mask bit (1, 2, 4 … 0x80) is set and the trimmed name is not
     * empty; otherwise it gets an empty string. For example, mask 5 sets bits 1 and 4; with names
     * present for slots 1 and 3, indexes 0 and 2 get names and the rest are blank. goodsProMap
     * must already be set, which setGoodsProMap ensures.
     */
    public void bindGoodsProperty(){
        proList = new ArrayList<>();
        //如果选项没选中
        if ((goodsPropertyMask & 1) == 0 || TextUtils.isEmpty(goodsProMap.getProp1().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp1());
        }
        if ((goodsPropertyMask & 2) == 0 || TextUtils.isEmpty(goodsProMap.getProp2().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp2());
        }
        if ((goodsPropertyMask & 4) == 0 || TextUtils.isEmpty(goodsProMap.getProp3().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp3());
        }
        if ((goodsPropertyMask & 8) == 0 || TextUtils.isEmpty(goodsProMap.getProp4().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp4());
        }
        if ((goodsPropertyMask & 0x10) == 0 || TextUtils.isEmpty(goodsProMap.getProp5().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp5());
        }
        if ((goodsPropertyMask & 0x20) == 0 || TextUtils.isEmpty(goodsProMap.getProp6().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp6());
        }
        if ((goodsPropertyMask & 0x40) == 0 || TextUtils.isEmpty(goodsProMap.getProp7().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp7());
        }
        if ((goodsPropertyMask & 0x80) == 0 || TextUtils.isEmpty(goodsProMap.getProp8().trim())){
            proList.add("");
        }else{
            proList.add(goodsProMap.getProp8());
        }
    }

    public List<StockGoodsInfo> getGoodsList() {
        return goodsList;
    }

    /**
     * Shows the full name when its mask bit is set and the name is not blank. The short name is
     * then appended after " | " if a full name is already present and the short name is not blank;
     * otherwise it is formatted alone with the same name hint. With both bits set, "Cup" and "C1"
     * give the formatted "Cup" followed by " | C1".
     */
    public String getGoodsName(StockGoodsInfo goodsInfo) {
        StringBuffer name = new StringBuffer("");

        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goodsInfo.getGoodsName()))
            name.append(String.format(ResourceUtils.getString2(R.string.hint_goodsName), goodsInfo.getGoodsName()));
        if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (name.length() > 0) {
                if (StringUtils.isNotBlank(goodsInfo.getShortName()))
                    name.append(" | " + goodsInfo.getShortName());
            } else {
                name.append(String.format(ResourceUtils.getString2(R.string.hint_goodsName), goodsInfo.getShortName()));
            }
        }
        return name.toString();
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public GoodsPropertyMap getGoodsProMap() {
        return goodsProMap;
    }

    public int getGoodsPropertyMask() {
        return goodsPropertyMask;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public short getLastWarehouseId() {
        return lastWarehouseId;
    }

    public List<String> getProList() {
        return proList;
    }

    /**
     * Reads the live warehouse selection for the stock query from the key-value cache;
     * lastWarehouseId holds the one the previous query used.
     */
    public short getSelectWarehouseId() {
        return getKVCache().getShort("stock_query_change_warehouse_id");
    }

    /**
     * Turns the summed stock into display text through a resource template.
     */
    public String getTotalNum() {
        return String.format(ResourceUtils.getString2(R.string.text_total_stock_num), totalNum);
    }

    @Override
    protected void initState(Bundle bundle) {
        setSetting();
        // Recording the current selection here means the first onResume sees no change and neither
        // clears nor re-queries.
        lastWarehouseId = getSelectWarehouseId();
    }

    public boolean isGoodsShowImage() {
        return goodsShowImage;
    }

    public boolean isShowGoodsRemark() {
        return showGoodsRemark;
    }

    public boolean isShowSupplier() {
        return showSupplier;
    }

    public void setGoodsList(List<StockGoodsInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * Setting the map also rebuilds proList, because proList is only built in bindGoodsProperty.
     */
    public void setGoodsProMap(GoodsPropertyMap goodsProMap) {
        this.goodsProMap = goodsProMap;
        bindGoodsProperty();
    }

    public void setGoodsShowImage(boolean goodsShowImage) {
        this.goodsShowImage = goodsShowImage;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setLastWarehouseId(short lastWarehouseId) {
        this.lastWarehouseId = lastWarehouseId;
    }

    /**
     * Called again on every resume so that changed settings take effect when the page comes back
     * to the foreground.
     */
    public void setSetting() {
        Erp3Application app = Erp3Application.getInstance();
        goodsShowMask = app.getInt("goods_info", 18);
        goodsShowImage = app.getBoolean("show_image", true);
        showSupplier = app.getBoolean("showSupplier", false);
        goodsPropertyMask = app.getInt("switch_show_custom_property", 0);
        showGoodsRemark = app.getBoolean("switch_show_remark", false);
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
