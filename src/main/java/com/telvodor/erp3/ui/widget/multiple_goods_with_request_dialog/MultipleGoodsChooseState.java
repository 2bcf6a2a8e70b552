/*
 * Holds the goods dialog's data, filled once from the route arguments in initState and read
 * through getters by the view model. The goods list, mask and warehouse id come from the keys the
 * dialog's show sets. The batch and expiry flags fall back to false when absent, and the image
 * flag comes from an app-wide setting that defaults to true.
 */
package com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class MultipleGoodsChooseState extends BaseState {

    private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
    private int mGoodsMask;
    private short mWarehouseId;
    private boolean mShowBatch;
    private boolean mShowExpireDate;

    /**
     * Each call sets the status flag of every non-null item to false and then returns the live
     * list, not a copy. Any caller, including the view model when it finishes the page, therefore
     * gets items with status false.
     */
    public List<SalesSupplyOrderDetail> getGoodsList() {
        for (SalesSupplyOrderDetail goods : mGoodsList) {
            if (goods != null) goods.setStatus(false);
        }
        return mGoodsList;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public boolean getShowBatch() {
        return mShowBatch;
    }

    public boolean getShowExpireDate() {
        return mShowExpireDate;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle args) {
        Erp3Application mApp = Erp3Application_.getInstance();

        mGoodsList = (List<SalesSupplyOrderDetail>) args.getSerializable(MultipleGoodsChooseDialog.GOODS);
        mGoodsMask = args.getInt(MultipleGoodsChooseDialog.MASK);
        mShowBatch = args.getBoolean(MultipleGoodsChooseDialog.SHOW_BATCH, false);
        mShowExpireDate = args.getBoolean(MultipleGoodsChooseDialog.SHOW_EXPIRE_DATE, false);
        mWarehouseId = args.getShort(MultipleGoodsChooseDialog.WAREHOUSE_ID);

        mShowImage = mApp.getBoolean("show_image", true);
    }

    private boolean mShowImage;

    public boolean isShowImage() {
        return mShowImage;
    }

    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
    }

    public void setWarehouseId(short warehouseId) {
        this.mWarehouseId = warehouseId;
    }

}
