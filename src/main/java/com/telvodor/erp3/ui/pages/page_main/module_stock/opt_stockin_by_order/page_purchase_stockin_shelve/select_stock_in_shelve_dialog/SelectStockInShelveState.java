/*
 * Holds the goods rows and the goods-info mask for the shelve selection dialog. initState rebuilds
 * the rows from the JSON string written by SelectStockInShelveDialog.showDialog and then reads the
 * mask from app settings. getGoodsMessage combines that mask with one row's name, number, spec and
 * barcode fields through GoodsInfoUtils to build the row's text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.parser.ParserConfig;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class SelectStockInShelveState extends BaseState {

    private List<PurchaseGoodDetail> mPurchaseGoodDetails = new ArrayList<>();
    private int mGoodsMask;

    public List<PurchaseGoodDetail> getPurchaseGoodDetails() {
        return mPurchaseGoodDetails;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public void setGoodsMask(int goodsMask) {
        mGoodsMask = goodsMask;
    }

    public void setPurchaseGoodDetails(List<PurchaseGoodDetail> purchaseGoodDetails) {
        // A null list clears the current rows rather than storing null, so getPurchaseGoodDetails
        // never returns null; a non-null list is kept as the same object, not copied.
        if (purchaseGoodDetails == null){
            mPurchaseGoodDetails.clear();
        }else {
            mPurchaseGoodDetails = purchaseGoodDetails;
        }

    }

    /**
     * The index must lie within the current rows, or List.get throws.
     */
    public String getGoodsMessage(int i){
        PurchaseGoodDetail itemData = mPurchaseGoodDetails.get(i);
        return GoodsInfoUtils.getInfo(getGoodsMask(), itemData.getGoodsName(), itemData.getShortName(),
                itemData.getGoodsNo(), itemData.getSpecNo(), itemData.getSpecName(),
                itemData.getSpecCode(), itemData.getBarcode());
    }

    @Override
    protected void initState(Bundle arguments) {
        if (arguments != null) {
            String selectGoodArr = arguments.getString("selectGoodsList");
            ParserConfig mparserConfig = new ParserConfig();
            mparserConfig.propertyNamingStrategy = PropertyNamingStrategy.SnakeCase;
            JSONArray objects = JSON.parseArray(selectGoodArr);
            List<PurchaseGoodDetail> purchaseGoodDetails = new ArrayList<>();
            // Each array element is turned back into text and parsed on its own with the
            // snake-case parser config, keeping the array's order.
            for(int i = 0;i<objects.size();i++) {
                PurchaseGoodDetail t = JSON.parseObject(objects.getString(i), PurchaseGoodDetail.class, mparserConfig);
                purchaseGoodDetails.add(t);
            }
            setPurchaseGoodDetails(purchaseGoodDetails);
        }
        // The mask is read even without arguments; when no "goods_info" setting exists it falls
        // back to 0b10010, the same default ShowPrintOrderViewModel.getGoodsMask uses.
        setGoodsMask(Erp3Application.getInstance().getInt("goods_info", 0b10010));
    }
}
