/*
 * Holds the quantity dialog's state. This covers two linked text fields, base quantity and
 * auxiliary-unit quantity, kept consistent through the goods' unit ratio. It also holds the bounds
 * and a list of pack barcodes already counted. initState reads the arguments and the app config,
 * seeds both fields, wires the cross-updating listeners, then applies the preset and the min. The
 * view model reads the controllers and calls addToPackNoList and checkPackNoList while handling
 * scans.
 */
package com.telvodor.erp3.ui.widget.input_goods_num_aux_dialog;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InputGoodsNumState extends BaseState {
    private final EditTextController mNumTextController;
    private final EditTextController mAuxUnitNumController;
    private int mSetInputNum;
    private int mInputNumMin;
    private int mInputNumMax;
    private boolean mUseAuxUnit;
    /**
     * Created lazily on the first add; null means no pack barcode has been recorded.
     */
    private List<String> mPackNoList;
    private SmartGoodsInfo mGoods;
    private String mBarcode;
    private int mGoodsMask;

    public InputGoodsNumState() {
        mNumTextController = new EditTextController();
        mAuxUnitNumController = new EditTextController();

    }

    @Override
    protected void initState(Bundle bundle) {

        mGoods = (SmartGoodsInfo) bundle.getSerializable("goods");
        mBarcode = bundle.getString("barcode");
        // With no values supplied, the preset, the min and the max all default to 1.
        mSetInputNum = bundle.getInt("setInputNum", 1);
        mInputNumMin = bundle.getInt(InputGoodsNumDialog.INPUT_NUM_MIN, 1);
        mInputNumMax = bundle.getInt(InputGoodsNumDialog.INPUT_NUM_MAX, 1);

        // Read from stored config and written back by setUseAuxUnit, so the last choice carries
        // over.
        mUseAuxUnit = Erp3Application.getInstance().getBoolean(InputGoodsNumDialog.USE_AUX_UNIT, false);
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        // This text is set before any listener is registered, so no conversion runs for it; the
        // preset below then replaces it.
        mNumTextController.setText(String.valueOf(mGoods.getContainNum()));
        // A scan type of 1 records the opening barcode, so scanning that same barcode again is
        // rejected as a duplicate.
        if (mGoods.getScanType() == 1) {
            addToPackNoList(mBarcode);
        }
        mGoods.setScanType((byte) 0);
        // The aux field starts at "0", also before its listener exists.
        mAuxUnitNumController.setText("0");
        // Editing the auxiliary amount sets quantity = round(aux × ratio). With ratio 12, aux 1.5
        // and quantity 18, round(18.0) == 18, so nothing is written. This guard keeps the two
        // listeners from rewriting each other.
        mAuxUnitNumController.setTextListener((String text) -> {
            double auxNum = NumberParser.parseDouble(text);
            int num = NumberParser.parseInt(mNumTextController.getText());
            if (Math.round(auxNum * mGoods.getUnitRatio()) == num) {
                return;
            }
            mNumTextController.setText("" + Math.round(auxNum * mGoods.getUnitRatio()));
        });
        // The reverse direction sets aux = quantity / ratio, floored to two decimals. With ratio
        // 12 and aux 1.5, changing the quantity to 24 gives 18 ≠ 24, so aux becomes "2.00". The
        // other listener's guard then finds round(2.00 × 12) = 24 and stops.
        mNumTextController.setTextListener((String text) -> {
            double auxNum = NumberParser.parseDouble(mAuxUnitNumController.getText());
            int num = NumberParser.parseInt(text);
            if (Math.round(auxNum * mGoods.getUnitRatio()) == num) {
                return;
            }
            // Skipping a zero ratio avoids dividing by zero.
            if (mGoods.getUnitRatio() != 0) {
                BigDecimal newAuxNum;
                newAuxNum = BigDecimal.valueOf(num / mGoods.getUnitRatio()).setScale(2, BigDecimal.ROUND_FLOOR);
                mAuxUnitNumController.setText(newAuxNum.toString());
            }
        });
        //限制数量
        mNumTextController.setText(String.valueOf(mSetInputNum));
        // A min other than 1 overrides the preset. For example, show(goods, code, 5, 10) leaves
        // the text at "5".
        if(mInputNumMin!=1){
            mNumTextController.setText(String.valueOf(mInputNumMin)); //限制最小值
        }
        // The swap runs after the text has been set. A min of 5 with max left at its default of 1
        // becomes min 1, max 5, while the text stays at "5".
        if(mInputNumMin > mInputNumMax) {  //如果只填写输入数量的最小值,则最大值默认为最小值
            int temp = mInputNumMin;
            mInputNumMin = mInputNumMax;
            mInputNumMax = temp;
        }


        mNumTextController.requestFocus();
    }

    public void addToPackNoList(String barcode) {
        if (mPackNoList == null) {
            mPackNoList = new ArrayList<>();
        }
        // Inserting at index size() appends, so barcodes are kept in scan order.
        mPackNoList.add(mPackNoList.size(), barcode);
    }

    public boolean checkPackNoList(String barcode) {
        if (mPackNoList == null) return false;
        return mPackNoList.contains(barcode);
    }

    public EditTextController getAuxUnitNumController() {
        return mAuxUnitNumController;
    }

    public String getBarcode() {
        return mBarcode;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public int getInputNumMax() {
        return mInputNumMax;
    }

    public int getInputNumMin() {
        return mInputNumMin;
    }

    public EditTextController getNumTextController() {
        return mNumTextController;
    }

    public SmartGoodsInfo getPdGoods() {
        return mGoods;
    }

    public int getSetInputNum() {
        return mSetInputNum;
    }

    public boolean isUseAuxUnit() {
        return mUseAuxUnit;
    }

    public void setInputNumMax(int mInputNumMax) {
        this.mInputNumMax = mInputNumMax;
    }

    public void setInputNumMin(int mInputNumMin) {
        this.mInputNumMin = mInputNumMin;
    }

    public void setSetInputNum(int mSetInputNum) {
        this.mSetInputNum = mSetInputNum;
    }

    /**
     * Persists the choice immediately, so the next initState picks it up.
     */
    public void setUseAuxUnit(boolean mUseAuxUnit) {
        this.mUseAuxUnit = mUseAuxUnit;
        Erp3Application.getInstance().putConfig(InputGoodsNumDialog.USE_AUX_UNIT, this.mUseAuxUnit);
    }
}
