/*
 * Holds the bindable state of the batch-selection dialog: the batch rows parsed from the JSON
 * argument, the goods name and image shown with them, and whether expiry dates are shifted for
 * display. initState fills everything from the dialog's arguments and an application preference.
 * Of the setters, only setGoodsList notifies bound views.
 */
package com.telvodor.erp3.ui.widget.bottom_select_batch_dialog;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class BottomSelectBatchState extends BaseState {
    private List<SupplyStockInGoodsInfo> goodsList;
    private String goodsName;
    private String imgUrl;
    private boolean showImage;

    private boolean showProduct;

    @Bindable
    public List<SupplyStockInGoodsInfo> getGoodsList() {
        // Returns an empty list instead of null when no batches were set or parsed.
        if (goodsList==null){
            goodsList=new ArrayList<>();
        }
        return goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowProduct() {
        return showProduct;
    }

    @Override
    protected void initState(Bundle arguments) {
        if (arguments != null) {
            String batchList = arguments.getString("batchList");
            goodsName = arguments.getString("goodsName");
            imgUrl = arguments.getString("imgUrl");
            showImage = arguments.getBoolean("showImage");

            // fastjson maps each element of the JSON array onto a SupplyStockInGoodsInfo.
            goodsList = JSON.parseArray(batchList, SupplyStockInGoodsInfo.class);
        }

        // Read even when there are no arguments; a missing preference defaults to false, which
        // leaves expiry dates unchanged in BottomSelectBatchViewModel.getProductTime.
        showProduct = Erp3Application.getInstance().getBoolean("product_key", false);
    }

    public void setGoodsList(List<SupplyStockInGoodsInfo> goodsList) {
        this.goodsList = goodsList;
        notifyPropertyChanged(BR.goodsList);
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowProduct(boolean showProduct) {
        this.showProduct = showProduct;
    }
}
