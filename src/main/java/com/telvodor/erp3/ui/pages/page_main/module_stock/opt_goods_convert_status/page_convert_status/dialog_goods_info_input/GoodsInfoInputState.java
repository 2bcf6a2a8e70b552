/*
 * Holds the state of the quantity dialog: the goods record, a piece count and a unit count, kept
 * in step with each other. Each of the two text controllers has a listener that runs one validator
 * on every edit. A validator recomputes the other field through the goods' unit ratio and clamps
 * the piece count to the stock number. goodsNumString is the text the view model edits and later
 * parses into goodsNum when the user confirms.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.dialog_goods_info_input;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.Formatter;

public class GoodsInfoInputState extends BaseState {
    private final EditTextController mGoodsNumTextController = new EditTextController();
    private final EditTextController mUnitNumTextController = new EditTextController();

    private StockPositionInfoDetail mGoodsInfo;
    private int goodsNum;
    private boolean showBatch;
    private boolean showExpire;
    private String goodsNumString;
    private String unitNum;
    /**
     * This flag starts false and changes only through setUseUnitRatio. While it is false, the
     * round-trip checks below are skipped.
     */
    private boolean mUseUnitRatio;

    /**
     * Runs on every change to the piece field.
     */
    private void validateGoodsNum(String s) {
        if (null == mGoodsInfo) return;
        // Reads the unit field as it stands now, not the new piece text.
        double n1 = NumberUtils2.parseDouble(mUnitNumTextController.getText());
        if (mUseUnitRatio) {
            int n2 = NumberUtils2.parseInt(s);
            // If the unit field already matches, the method stops here. This covers the case where
            // validateUnitNum wrote this piece text, so the two fields do not keep rewriting each
            // other.
            if (Math.round(n1 * mGoodsInfo.getUnitRatio()) == n2) {
                return;
            }
            // Shows pieces as units to two decimals: 18 pieces at ratio 12 gives "1.50".
            mUnitNumTextController.setText(new Formatter().format("%.2f", 1.0 * n2 / getGoodsInfo().getUnitRatio()).toString());
        }
        // The stock check runs only when the ratio path did not return early. A count above stock
        // is replaced by the stock number.
        if (NumberUtils2.parseInt(s) > getGoodsInfo().getStockNum()) {
            mGoodsNumTextController.setText(String.valueOf(getGoodsInfo().getStockNum()));
            ToastHelper.getInstance().showToastRes(R.string.stock_num_is_shortage);
        }
    }

    /**
     * Runs on every change to the unit field. Pieces become round(units × ratio), so 1.5 units at
     * ratio 12 gives 18. If that product exceeds stock, the piece field is set to the stock number
     * instead and a shortage toast is shown.
     */
    private void validateUnitNum(String s) {
        if (null == mGoodsInfo) return;
        // The value is a float, so the product below is not rounded before the stock comparison.
        float n1 = NumberUtils2.parseFloat(s);
        int n2 = NumberUtils2.parseInt(mGoodsNumTextController.getText());
        // When the ratio is off, this guard is skipped and the piece field is always rewritten.
        if (mUseUnitRatio) {
            if (Math.round(n1 * mGoodsInfo.getUnitRatio()) == n2) {
                return;
            }
        }
        // The unrounded product is compared with stock. At ratio 12 and stock 120, 10.01 units
        // gives 120.12, so the piece field is clamped to 120 and the shortage toast still appears.
        if (n1 * getGoodsInfo().getUnitRatio() > getGoodsInfo().getStockNum()) {
            mGoodsNumTextController.setText(String.valueOf(getGoodsInfo().getStockNum()));
            ToastHelper.getInstance().showToastRes(R.string.stock_num_is_shortage);
            return;
        }
        mGoodsNumTextController.setText(String.valueOf(Math.round(n1 * getGoodsInfo().getUnitRatio())));
    }

    public StockPositionInfoDetail getGoodsInfo() {
        return mGoodsInfo;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsNumString() {
        return goodsNumString;
    }

    public EditTextController getGoodsNumTextController() {
        return mGoodsNumTextController;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public EditTextController getUnitNumTextController() {
        return mUnitNumTextController;
    }

    @Override
    protected void initState(Bundle bundle) {
        mGoodsInfo = (StockPositionInfoDetail) bundle.getSerializable("goods");
        // The dialog stored this value with putSerializable as an Integer, and getInt reads it
        // back from the same bundle entry.
        goodsNum = bundle.getInt("goodsNumInList");
        showBatch = bundle.getBoolean("showBatch");
        showExpire = bundle.getBoolean("showExpire");
        goodsNumString = String.valueOf(goodsNum);

        // The unit field starts at one piece expressed in units, so ratio 4 gives "0.25".
        mUnitNumTextController.setText(new Formatter().format("%.2f", (1.0 / getGoodsInfo().getUnitRatio())).toString());
        // The listeners are registered after the unit text is seeded, so the seed itself cannot
        // run validateUnitNum.
        mGoodsNumTextController.setTextListener(s -> {
            validateGoodsNum(s);
        });
        mUnitNumTextController.setTextListener(s -> {
            validateUnitNum(s);
        });
    }

    public boolean isShowBatch() {
        return showBatch;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public boolean isUseUnitRatio() {
        return mUseUnitRatio;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsNumString(String goodsNumString) {
        this.goodsNumString = goodsNumString;
    }

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
    }

    public void setShowExpire(boolean showExpire) {
        this.showExpire = showExpire;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    public void setUseUnitRatio(boolean useUnitRatio) {
        mUseUnitRatio = useUnitRatio;
    }
}
