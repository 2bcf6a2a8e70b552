/*
 * Looks up the stock held at a scanned position and exposes it as a list of selectable rows.
 * onScanBarcode clears the list and queries the stock API for the current warehouse. On a
 * non-empty answer it publishes the sorted rows, then the scanned barcode, and the fragment
 * observes these LiveData values. Display settings are read from app storage in initModelEvent and
 * reloaded in onHandleActivityResult. There the mask is set last so its observers see the new
 * flags.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_position;

import androidx.lifecycle.MutableLiveData;
import android.content.Intent;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveByPositionViewModel extends BaseViewModel {

    private MutableLiveData<String> mPositionBarcodeState;
    private MutableLiveData<List<MoveByPositionVo>> mMoveGoodsListState;
    private MutableLiveData<Integer> mGoodsShowMaskState;

    /**
     * Read once in initModelEvent, this warehouse is used by every position query.
     */
    private short mWarehouseId;

    private boolean batchKey, expireKey;
    private boolean mShowImage;

    @Override
    public void initModelEvent() {
        mWarehouseId = mApp.getWarehouseId();
        batchKey = mApp.getBoolean("batch_key", false);
        expireKey = mApp.getBoolean("expire_key", false);
        mShowImage = mApp.getBoolean("show_image", true);
    }

    public void onScanBarcode(String barcode) {
        // Nulling the list first returns the screen to its scan prompt while the request runs. It
        // stays there if the position turns out to hold nothing.
        getMoveGoodsListState().setValue(null);
        showNetworkRequestDialog(true);
        api().stock().queryStockDetailByPosition(mWarehouseId, barcode)
                .done(positionStockInfo -> {
                    showNetworkRequestDialog(false);
                    // A null response, null details and an empty detail list are all treated as no
                    // goods at this position.
                    if (positionStockInfo != null && positionStockInfo.getDetails() != null && positionStockInfo.getDetails().size() != 0) {
                        List<MoveByPositionVo> moveGoodsVoList = new ArrayList<>();
                        for (PositionStockDetail detail : positionStockInfo.getDetails()) {
                            MoveByPositionVo vo = new MoveByPositionVo();
                            BeanUtils.copy(detail, vo);
                            // Each row takes the position id from the response and the scanned
                            // barcode as its position number.
                            vo.setPositionId(positionStockInfo.getPositionId());
                            vo.setPositionNo(barcode);
                            moveGoodsVoList.add(vo);
                        }
                        getMoveGoodsListState().setValue(sortByDefaultPosition(moveGoodsVoList));
                        getPositionBarcodeState().setValue(barcode);
                    } else {
                        showAndSpeak(getStringRes(R.string.stock_check_f_no_goods_in_position));
                    }
                });
    }

    // Moves items that have a default position to the front of the list
    private List<MoveByPositionVo> sortByDefaultPosition(List<MoveByPositionVo> list) {
        // Works in place: each match is inserted at 0 and its old entry, now shifted to i + 1, is
        // removed, so later matches land before earlier ones. For example, [A, B*, C, D*] becomes
        // [B, A, C, D] and then [D, B, A, C].
        for (int i = 0; i < list.size(); i++) {
            MoveByPositionVo vo = list.get(i);
            if (vo.getDefaultRecId() > 0) {
                list.add(0, vo);
                list.remove(i + 1);
            }
        }
        return list;
    }

    public void onHandleActivityResult(int request, int result, Intent data) {
        // Only request code 18 reloads. The flags are set before the mask value so the fragment's
        // mask observer reapplies the fresh flags.
        if (request == 18) {
            setBatchKey(mApp.getBoolean("batch_key", false));
            setExpireKey(mApp.getBoolean("expire_key", false));
            setShowImage(mApp.getBoolean("show_image", true));
            getGoodsShowMaskState().setValue(mApp.getInt("goods_info", 18));
        }
    }

    public MutableLiveData<String> getPositionBarcodeState() {
        if (mPositionBarcodeState == null) {
            mPositionBarcodeState = new MutableLiveData<>();
        }
        return mPositionBarcodeState;
    }

    public MutableLiveData<List<MoveByPositionVo>> getMoveGoodsListState() {
        if (mMoveGoodsListState == null) {
            mMoveGoodsListState = new MutableLiveData<>();
        }
        return mMoveGoodsListState;
    }

    public MutableLiveData<Integer> getGoodsShowMaskState() {
        if (mGoodsShowMaskState == null) {
            mGoodsShowMaskState = new MutableLiveData<>();
            // The mask is seeded when created, so the int the fragment unboxes for the adapter is
            // not null.
            mGoodsShowMaskState.setValue(mApp.getInt("goods_info", 18));
        }
        return mGoodsShowMaskState;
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
