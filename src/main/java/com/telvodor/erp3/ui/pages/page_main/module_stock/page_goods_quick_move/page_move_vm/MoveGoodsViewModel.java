/*
 * Holds the state of the quick-move page: the goods list parsed from JSON, the scanned destination
 * position, display settings read from app preferences, and a signal for zero quantities. Scanning
 * looks the position up by number in the current warehouse and stores its id and text. Submitting
 * builds one move order detail per line with a non-zero quantity and sends them as a quick move.
 * After a successful submit a null list is posted, which the fragment takes as the cue to close.
 * The warehouse id that scans and submits send is set only in initModelEvent.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveGoodsViewModel extends BaseViewModel {

    private int mPositionId;

    private MutableLiveData<String> mInputPositionState;
    private MutableLiveData<List<MoveGoodsVo>> mMoveGoodsListState;
    private RefreshLiveData mInformZeroMoveNum = new RefreshLiveData();
    private MutableLiveData<Integer> mGoodsShowMaskState;

    // 批次效期管理
    private boolean batchKey;
    private boolean expireKey;
    // 显示图片标识
    private boolean mShowImage;

    @Override
    public void initModelEvent() {
        mWarehouseId = mApp.getWarehouseId();
        // 初始化批次效期设置
        batchKey = mApp.getBoolean("batch_key", false);
        expireKey = mApp.getBoolean("expire_key", false);
        mShowImage = mApp.getBoolean("show_image", true);
    }

    /**
     * Parses the JSON array from the fragment's arguments; setting it makes the fragment configure
     * the adapter and fill the list.
     */
    public void handleGoodsList(String moveGoodsListArgs) {
        List<MoveGoodsVo> moveGoodsVos = JSON.parseArray(moveGoodsListArgs, MoveGoodsVo.class);
        getMoveGoodsListState().setValue(moveGoodsVos);
    }

    /**
     * The dialog is hidden and state is updated only in the done callback. The id is stored before
     * the text, so an observer of the position text sees the matching id.
     */
    public void onScanPositionNo(String barcode) {
        showNetworkRequestDialog(true);
        api().base().getPositionByNo(mWarehouseId, barcode).done(positionInfo -> {
            showNetworkRequestDialog(false);
            mPositionId = positionInfo.getRecId();
            getInputPositionState().setValue(barcode);
        });
    }

    public void submitMoveOrder(boolean isQueryMoveNumZero) {
        // The position text stays empty until a scan succeeds, so this blocks submitting without a
        // destination.
        if (TextUtils.isEmpty(getInputPositionState().getValue())) {
            showAndSpeak(getStringRes(R.string.scan_f_scan_position_firstly));
            return;
        }

        Map<String, Object> header = new HashMap<>();
        header.put("warehouse_id", mWarehouseId);

        List<MoveOrderDetail> detailList = new ArrayList<>();
        // Zero-quantity lines are skipped but remembered, so the user can be asked whether to move
        // the rest.
        boolean isExitZeroMoveNum = false;
        for (MoveGoodsVo goods : getMoveGoodsListState().getValue()) {
            if (goods.getMoveNum() == 0) {
                isExitZeroMoveNum = true;
                continue;
            }
            MoveOrderDetail detail = new MoveOrderDetail();
            detail.setFromPositionId(goods.getPositionId());
            detail.setToPositionId(mPositionId);
            detail.setBatchId(goods.getBatchId());
            detail.setNum(goods.getMoveNum());
            detail.setDefect(goods.isDefect());
            detail.setExpireDate(goods.getExpireDate());
            detail.setSpecId(goods.getSpecId());
            detailList.add(detail);
        }

        // With no non-zero lines the user is told to enter quantities. If some lines are zero and
        // the move has not been confirmed, the fragment is signalled to ask and calls back with
        // true. For example, quantities 3, 0, 5 with false raise the signal, while with true two
        // details are sent.
        if (detailList.size() == 0) {
            showAndSpeak(getStringRes(R.string.quick_move_f_input_move_num));
            return;
        } else if (isExitZeroMoveNum && !isQueryMoveNumZero) {
            getInformZeroMoveNum().refresh();
            return;
        }
        showNetworkRequestDialog(true);
        api().move()
                .createQuickMove(header, detailList, true)
                .done(moveOrderId -> {
                    showNetworkRequestDialog(false);
                    // Records an operation with DCDBHelper after each successful move.
                    DCDBHelper.getInstants(mContext, mApp).addOp("474");
                    showAndSpeak(getStringRes(R.string.move_f_success));
                    getMoveGoodsListState().setValue(null);
                });
    }


    /**
     * Re-reads the display settings when the settings screen returns. The three flags are set
     * before the mask is posted because the fragment's mask observer reads them when it redraws.
     */
    public void onHandleGoodsShowSetting() {
        // 初始化批次效期设置
        setBatchKey(mApp.getBoolean("batch_key", false));
        setExpireKey(mApp.getBoolean("expire_key", false));
        setShowImage(mApp.getBoolean("show_image", true));
        getGoodsShowMaskState().setValue(mApp.getInt("goods_info", 0x12));
    }

    private short mWarehouseId;

    /**
     * Lazily created holding an empty string, so the check in submitMoveOrder has a value before
     * any scan.
     */
    public MutableLiveData<String> getInputPositionState() {
        if (mInputPositionState == null) {
            mInputPositionState = new MutableLiveData<>();
            mInputPositionState.setValue("");
        }
        return mInputPositionState;
    }

    public MutableLiveData<List<MoveGoodsVo>> getMoveGoodsListState() {
        if (mMoveGoodsListState == null) {
            this.mMoveGoodsListState = new MutableLiveData<>();
        }
        return mMoveGoodsListState;
    }

    public RefreshLiveData getInformZeroMoveNum() {
        return mInformZeroMoveNum;
    }

    public MutableLiveData<Integer> getGoodsShowMaskState() {
        if (mGoodsShowMaskState == null) {
            mGoodsShowMaskState = new MutableLiveData<>();
            mGoodsShowMaskState.setValue(mApp.getInt("goods_info", 0x12));
        }
        return mGoodsShowMaskState;
    }

    /**
     * These setters notify no one, so the adapter only sees flag changes when the list or mask
     * LiveData fires.
     */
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
        this.mShowImage = showImage;
    }

}
