/*
 * Looks up stock for a scanned goods number in the current warehouse and publishes the result
 * through LiveData: a text total and a flat list with one row per stock detail. Display switches
 * (batch, expiry, image) and the goods-info mask are read from app settings. They are re-read when
 * the settings screen returns with request code 18. Only the mask change reaches observers; the
 * switches are plain fields that callers read through the getters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import androidx.lifecycle.MutableLiveData;
import android.content.Intent;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveByGoodsNoViewModel extends BaseViewModel {

    /**
     * Set only in initModelEvent; onScanBarcode sends this value, so that method must run first.
     */
    private short mWarehouseId;
    private MutableLiveData<String> mInputGoodsNoState;
    /**
     * 根据当前条码查到的总库存数
     */
    private MutableLiveData<String> mTotalStockNumState;
    private MutableLiveData<List<MoveByGoodsNoVo>> mGoodsListState;
    // 商品信息显示
    protected MutableLiveData<Integer> mGoodsShowMaskState;

    /**
     * 批次管理开关
     */
    private boolean batchKey;
    /**
     * 效期管理开关
     */
    private boolean expireKey;

    /**
     * 是否显示商品图片开关
     */
    private boolean mShowImage;

    @Override
    public void initModelEvent() {
        mWarehouseId = mApp.getWarehouseId();
        // These defaults match the ones used in onHandleActivityResult, so both paths read the
        // same settings the same way.
        batchKey = mApp.getBoolean("batch_key", false);
        expireKey = mApp.getBoolean("expire_key", false);
        mShowImage = mApp.getBoolean("show_image", true);
    }

    public void onScanBarcode(String barcode) {

        Map<String, String> map = new HashMap<>();
        map.put("goods_no", barcode);
        // The dialog is hidden only inside the success callback.
        showNetworkRequestDialog(true);
        api().stock().querySpecListByGoods(mWarehouseId, map, false, true).done(stockSpecInfoList -> {
            showNetworkRequestDialog(false);
            // A null or empty response changes neither the total nor the list, so the previous
            // scan's results stay on screen.
            if (stockSpecInfoList != null && stockSpecInfoList.size() != 0) {
                long totalStockNum = 0;
                List<MoveByGoodsNoVo> moveByGoodsNoVoList = new ArrayList<>();
                for (StockSpecInfo stockSpecInfo : stockSpecInfoList) {
                    // Only specs that have details add to the total. Spec A with stock 10 and two
                    // details, plus spec B with stock 4 and none, gives a total of 10 and two
                    // rows.
                    if (stockSpecInfo.getDetails() != null && stockSpecInfo.getDetails().size() != 0) {
                        totalStockNum += stockSpecInfo.getStockNum();
                        for (StockDetail stockDetail : stockSpecInfo.getDetails()) {
                            // Each detail becomes one row: first the spec's fields are copied onto
                            // it, then the detail's.
                            MoveByGoodsNoVo moveByGoodsNoVo = new MoveByGoodsNoVo();
                            BeanUtils.copy(stockSpecInfo, moveByGoodsNoVo);
                            BeanUtils.copy(stockDetail, moveByGoodsNoVo);
                            moveByGoodsNoVoList.add(moveByGoodsNoVo);
                        }
                    }
                }
                getTotalStockNumState().setValue(String.format(getStringRes(R.string.quick_move_total_stock), totalStockNum));
                // When no spec has details, the total above shows 0, the list is cleared and a
                // notice is spoken.
                if (moveByGoodsNoVoList.size() == 0) {
                    getGoodsListState().setValue(null);
                    showAndSpeak(getStringRes(R.string.quick_move_no_stock));
                } else {
                    getGoodsListState().setValue(moveByGoodsNoVoList);
                }
            }
        });
    }

    public MutableLiveData<String> getInputGoodsNoState(){
        if(mInputGoodsNoState == null){
            mInputGoodsNoState = new MutableLiveData<>();
        }
        return mInputGoodsNoState;
    }

    public MutableLiveData<String> getTotalStockNumState() {
        if (mTotalStockNumState == null) {
            mTotalStockNumState = new MutableLiveData<>();
        }
        return mTotalStockNumState;
    }

    public MutableLiveData<List<MoveByGoodsNoVo>> getGoodsListState(){
        if (mGoodsListState == null) {
            mGoodsListState = new MutableLiveData<>();
        }
        return mGoodsListState;
    }

    /**
     * The mask is seeded from the goods_info setting, default 18, on first access. Observers
     * attached later still receive that value.
     */
    public MutableLiveData<Integer> getGoodsShowMaskState() {
        if (mGoodsShowMaskState == null) {
            mGoodsShowMaskState = new MutableLiveData<>();
            mGoodsShowMaskState.setValue(mApp.getInt("goods_info", 18));
        }
        return mGoodsShowMaskState;
    }

    public void onHandleActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored. Any return with this code re-reads all four settings,
        // whether or not the user changed anything.
        if (requestCode == 18) {
            setBatchKey(mApp.getBoolean("batch_key", false));
            setExpireKey(mApp.getBoolean("expire_key", false));
            setShowImage(mApp.getBoolean("show_image", true));

            getGoodsShowMaskState().setValue(mApp.getInt("goods_info", 18));
        }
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

    public boolean isShowImage() {
        return mShowImage;
    }

    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
    }
}
