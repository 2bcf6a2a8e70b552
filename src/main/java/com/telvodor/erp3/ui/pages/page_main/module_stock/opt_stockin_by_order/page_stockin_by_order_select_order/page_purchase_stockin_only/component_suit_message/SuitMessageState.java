/*
 * Holds the data behind the suit dialog: the suit's barcode and name, the goods in it, a display
 * mask, and the controller for the quantity field. initState rebuilds these from the argument
 * bundle that SuitMessageDialog.openSuitMessage fills, decoding the JSON goods list. Each call
 * also presets the quantity text to 1.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;

import java.util.ArrayList;
import java.util.List;

public class SuitMessageState extends BaseState {
    private String barcode;
    private String goodsName;
    /**
     * This state owns the list: the setter replaces its contents rather than the reference, while
     * the getter hands out the live list.
     */
    private List<GoodsNumInfo> suitGoodsList = new ArrayList<>();
    private int goodsMask;
    public EditTextController numController = new EditTextController();

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<GoodsNumInfo> getSuitGoodsList() {
        return suitGoodsList;
    }

    public void setSuitGoodsList(List<GoodsNumInfo> suitGoodsList) {
        this.suitGoodsList.clear();
        this.suitGoodsList.addAll(suitGoodsList);
    }

    public int getGoodsMask() {
        return goodsMask;
    }

    public void setGoodsMask(int goodsMask) {
        this.goodsMask = goodsMask;
    }

    /**
     * position must be a valid index into suitGoodsList. The mask and that item's name, short
     * name, goods number, spec number, spec name, spec code and barcode all go to
     * GoodsInfoUtils.getInfo, which builds the line.
     */
    public String getGoodsMessage(int position) {
        GoodsNumInfo goodsNumInfo = suitGoodsList.get(position);
        return GoodsInfoUtils.getInfo(goodsMask, goodsNumInfo.getGoodsName(), goodsNumInfo.getShortName(),
                                      goodsNumInfo.getGoodsNo(), goodsNumInfo.getSpecNo(),
                                      goodsNumInfo.getSpecName(), goodsNumInfo.getSpecCode(),
                                      goodsNumInfo.getBarcode());
    }

    @Override
    protected void initState(Bundle savedState) {
        if (savedState != null){
            String barcode = savedState.getString("barcode");
            String goodsName = savedState.getString("goodsName");
            String goodsNumInfos = savedState.getString("goodsNumInfos");
            List<GoodsNumInfo> goodsNumInfoList = null;
            try {
                goodsNumInfoList = JSON.parseArray(goodsNumInfos, GoodsNumInfo.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Read under goodsShowMask, the key the dialog writes, although the field is
            // goodsMask; getInt gives 0 when the key is absent.
            int goodsShowMask = savedState.getInt("goodsShowMask");

            setBarcode(barcode);
            setGoodsName(goodsName);
            setSuitGoodsList(goodsNumInfoList);
            setGoodsMask(goodsShowMask);
        }

        if (numController != null){
            numController.setText("1");
        }
    }
}
