/*
 * Holds the state for the quick-move page and submits the move. The fragment supplies the source
 * position rows, the barcode and the goods spec. initModelEvent reads the warehouse and the goods
 * display mask from the application and clears the target text. A scanned barcode is resolved to a
 * position in that warehouse, which records its id and number. submitMoveOrder then sends one
 * detail per row to that target, and on success it announces the result and pops the page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move;

import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovePositionViewModel extends BaseViewModel {

    /**
     * 移库-参数
     */
    private MutableLiveData<List<QuickMoveGoodsPositionStockVo>> mMovePositionList = new MutableLiveData<>();

    /**
     * Bound text of the target position. onDispatchBarcode sets it to the scanned code, and
     * submitMoveOrder requires it to still equal mPositionNo.
     */
    public MutableLiveData<String> strToPosition = new MutableLiveData<>();

    private int mGoodsShowMask;

    private QuickMoveGoodsStockSpecVo mGoodsStockSpec;

    /**
     * Record id of the last resolved target position. It stays 0 until a lookup succeeds, and a
     * value of 0 blocks submission.
     */
    private int mPositionId;

    private String mPositionNo;

    private short mWarehouseId;

    private String mCurrentBarCode;

    public void setGoodsStockSpec(QuickMoveGoodsStockSpecVo goodsStockSpec) {
        this.mGoodsStockSpec = goodsStockSpec;
    }

    public String getCurrentBarCode() {
        return mCurrentBarCode;
    }

    public void setCurrentBarCode(String currentBarCode) {
        this.mCurrentBarCode = currentBarCode;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public int getPositionId() {
        return mPositionId;
    }

    public MutableLiveData<List<QuickMoveGoodsPositionStockVo>> getMovePositionList() {
        return mMovePositionList;
    }

    @Override
    public void initModelEvent() {
        mWarehouseId = mApp.getWarehouseId();
        // Defaults to 18 when no "goods_info" value is stored. The fragment passes this mask to
        // GoodsInfoUtils.getInfo.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        // Starting empty makes submitMoveOrder refuse until a position barcode has been resolved.
        strToPosition.setValue("");
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public void submitMoveOrder() {
        // Three guards apply: empty text, no resolved id, or text that differs from the resolved
        // number. Example: scanning A01 resolves id 57 and sets the text to A01. If the text is
        // then changed to A02, the equals check fails and the scan-position prompt is spoken.
        if (TextUtils.isEmpty(strToPosition.getValue()) || mPositionId == 0
                || !strToPosition.getValue().equals(mPositionNo)) {
            showAndSpeak(getStringRes(R.string.scan_f_scan_position_firstly));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("warehouse_id", mWarehouseId);
        List<MoveOrderDetail> moveOrderDetails = new ArrayList<>();
        // Builds one detail per source row. Each detail moves that row's move quantity, batch,
        // defect flag and expiry to the same target id, and the spec id comes from the single
        // goods spec.
        for (QuickMoveGoodsPositionStockVo info : mMovePositionList.getValue()) {
            MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
            moveOrderDetail.setFromPositionId(info.getPositionId());
            moveOrderDetail.setToPositionId(mPositionId);
            moveOrderDetail.setBatchId(info.getBatchId());
            moveOrderDetail.setNum(info.getMoveNum());
            moveOrderDetail.setDefect(info.isDefect());
            moveOrderDetail.setExpireDate(info.getExpireDate());
            moveOrderDetail.setSpecId(mGoodsStockSpec.getSpecId());

            moveOrderDetails.add(moveOrderDetail);
        }
        // On success an operation code is recorded, success is announced and the page pops itself.
        // Popping requires mContext to be a FragmentContainerActivity.
        api().move().createQuickMove(params, moveOrderDetails, true).done(aVoid -> {
            //dc
            DCDBHelper.getInstants(mContext, mApp).addOp("474");
            showAndSpeak(getStringRes(R.string.move_f_success));
            ((FragmentContainerActivity) mContext).popupFragment();
        });
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        // The lookup is scoped to the current warehouse. Only a successful lookup updates the id,
        // the number and the displayed text together, so a failed scan keeps the previous target.
        api().base().getPositionByNo(mWarehouseId, barcode)
                .done(positionInfo -> {
                    mPositionId = positionInfo.getRecId();
                    mPositionNo = barcode;
                    strToPosition.setValue(barcode);
                });
    }
}
