/*
 * Shows the recommended pick position and quantity for one goods line and lets the operator
 * replace the position by scanning. A scanned position is accepted only when it lies in the
 * caller's zone (mZoneId) and holds positive stock of the same spec, batch and expiry; other scans
 * go to the base class. On submit, the base class must accept the quantity and a position must be
 * set; then position, quantity, pack map, unique number set and new stock count go back to the
 * caller as the result.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.content.Intent;
import android.view.Window;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.ActivityUtils;
import com.telvodor.erp3.utils.Convert;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

/**
 * 按单出库-推荐货位-拣货-扫描商品输入数弹出框
 *
 */

@EActivity(R.layout.activity_stockout_by_order_with_position)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class StockoutByOrderWithPositionActivity extends DownGoodsWithUnitRatioActivity {

    @ViewById(R.id.edt_recommend_pos)
    ClearEditView edtCommendPos;

    @Extra
    int mZoneId;

    /**
     * Stock at the last accepted scanned position; it stays 0 if the recommended position is kept,
     * and is returned as new_stock_num.
     */
    private int mNewStockNum;

    @Override
    @AfterViews
    public void onInitUI() {
        super.onInitUI();
        ActivityUtils.setWidth(this, 0.9);
        edtCommendPos.setText(mGoodsInfo.getPositionNo());

        // With no key listener the position can't be typed, so it changes only by scanning or by
        // clearing.
        edtCommendPos.setKeyListener(null);

        edtCommendPos.setOnClearListener(() -> {
            // Position id 0 means no position, so beforeSubmit blocks submitting until a new
            // position is scanned.
            mGoodsInfo.setPositionId(0);
        });
        tvNum.setText(String.valueOf(mGoodsInfo.getNum()));
        mPackNumMap = mGoodsInfo.getSpecPackNoSetMap();

        tvNum.requestFocus();
        // The caret goes to the end of the quantity text but never past 9; for example, num 120
        // gives length 3 and a caret at 3.
        tvNum.setSelection(String.valueOf(mGoodsInfo.getNum()).length() <= 9 ? String.valueOf(mGoodsInfo.getNum()).length() : 9);
    }

    @Override
    public void onScanBarcode(String barcode) {
        if (isDialogShown()) {
            return;
        }
        // While the position field has focus the barcode is read as a position number; otherwise
        // the base class handles it as usual.
        if (edtCommendPos.hasFocus()) {
            api().base().getPositionByPositionNo(mWarehouseId, barcode).done(position -> {
                if (position.getZoneId() != mZoneId) {
                    showAndSpeak(getStringRes(R.string.stock_out_f_position_not_in_current_zone));
                    return;
                }
                api().stock().getPositionStock(mWarehouseId, position.getRecId(), mGoodsInfo.getSpecId(), false,
                        mGoodsInfo.getBatchId(), mGoodsInfo.getExpireDate() == null ? "" : mGoodsInfo.getExpireDate()).done(newStocknum -> {
                    if (newStocknum <= 0) {
                        showAndSpeak(getStringRes(R.string.stock_out_f_zero_stock_position));
                    } else {
                        mGoodsInfo.setPositionId(position.getRecId());
                        mGoodsInfo.setPositionNo(position.getPositionNo());
                        edtCommendPos.setText(position.getPositionNo());
                        mGoodsInfo.setAvailable(newStocknum);
                        mNewStockNum = newStocknum;
                    }
                });
            });
        } else {
            super.onScanBarcode(barcode);
        }
    }

    @Override
    public boolean beforeSubmit(Intent intent) {
        if (StringUtils.isEmpty(edtCommendPos.getText()) || mGoodsInfo.getPositionId() == 0) {
            showAndSpeak(getStringRes(R.string.scan_f_please_scan_position_tag));
            return false;
        }
        return true;
    }

    @Override
    public void submitInfo() {
        // Stops here when the base class rejects the parsed quantity.
        if (!confirmCurrentInput(Convert.toInt(tvNum.getText()))) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("position_no", mGoodsInfo.getPositionNo());
        intent.putExtra("num", mTotalNum);
        intent.putExtra("position_id", mGoodsInfo.getPositionId());
        intent.putExtra("pack_map", mPackNumMap);
        intent.putExtra("unique_no_set", mCurrentUniqueNoSet);
        intent.putExtra("new_stock_num", mNewStockNum);
        // Runs after the intent is built, so a missing position aborts without setting any result.
        if (!beforeSubmit(intent)) {
            return;
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
