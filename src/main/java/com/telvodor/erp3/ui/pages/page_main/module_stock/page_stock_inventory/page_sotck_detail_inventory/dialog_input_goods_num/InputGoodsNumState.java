/*
 * Holds the editable state of the quantity dialog: the goods line, the scanned barcode, two linked
 * text fields and the pack barcodes already counted. initState must run first, because it fills
 * the base-unit field from the goods' contain number and then wires the listeners. Those listeners
 * keep the base-unit quantity and the auxiliary-unit quantity in step through the goods' unit
 * ratio. Each listener returns early when the other field already agrees, so one edit does not set
 * off endless rewrites. The view model reads and extends the pack list to reject barcodes scanned
 * twice.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InputGoodsNumState extends BaseState {
    /**
     * 单品明细
     */
    private PdOrderDetail.PdGoods mPdGoods;

    private final EditTextController mNumTextController = new EditTextController();
    private final EditTextController mAuxUnitNumController = new EditTextController();
    private String mBarcode;
    private boolean mInputNum = false;
    private boolean mUseAuxUnit;
    private int mGoodsMask;
    private List<String> mPackNoList;

    public PdOrderDetail.PdGoods getPdGoods() {
        return mPdGoods;
    }

    public EditTextController getNumTextController() {
        return mNumTextController;
    }

    @Override
    protected void initState(Bundle bundle) {
        mPdGoods = (PdOrderDetail.PdGoods) bundle.getSerializable("goods");
        mBarcode = bundle.getString("barcode");
        mUseAuxUnit = Erp3Application.getInstance().getBoolean(InputGoodsNumDialog.USE_AUX_UNIT_KEY, false);
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 0x12);
        mNumTextController.setText(String.valueOf(mPdGoods.getContainNum()));
        // A scan type of 1 makes the opening barcode the first entry of the pack list, so scanning
        // the same barcode again in the dialog is rejected.
        if(mPdGoods.getScanType()==1){
            addToPackNoList(mBarcode);
        }
        // Clears the scan type on the goods object after it is read, so the value is not used
        // again from this object.
        mPdGoods.setScanType((byte) 0);

        mAuxUnitNumController.setText("0");
        // The listeners are attached only after both fields have their starting text, so those
        // first setText calls do not set off a conversion.
        mAuxUnitNumController.setTextListener(this::updateNumFromAux);
        mNumTextController.setTextListener(this::updateAuxFromNum);
    }

    private void updateNumFromAux(String value)
    {
        double aux = NumberUtils2.parseDouble(value);
        int num = NumberUtils2.parseInt(mNumTextController.getText());
        // Example: with ratio 12, an auxiliary value of 2.5 gives 30, so a base quantity of 30
        // already matches and is left alone.
        if(Math.round(aux * mPdGoods.getUnitRatio()) == num) {
            return;
        }

        // 单位比例大于100时
        if(mPdGoods.getUnitRatio() > 100 && Math.abs(aux * mPdGoods.getUnitRatio() - num) < 1) {
            return;
        }

        // 单位比例大于200时
        if(mPdGoods.getUnitRatio() > 200 && Math.abs(aux * mPdGoods.getUnitRatio() - num) < 2) {
            return;
        }

        // 单位比例大于400时
        if(mPdGoods.getUnitRatio() > 400 && Math.abs(aux * mPdGoods.getUnitRatio() - num) < 3) {
            return;
        }

        mNumTextController.setText(String.valueOf(Math.round(aux * mPdGoods.getUnitRatio())));
    }

    private void updateAuxFromNum(String value)
    {
        double aux = NumberUtils2.parseDouble(mAuxUnitNumController.getText());
        int num = NumberUtils2.parseInt(value);
        if(Math.round(aux * mPdGoods.getUnitRatio()) == num) {
            return;
        }

        // Divides to two decimals, rounding half up. Example: a count of 30 with ratio 12 gives
        // 2.50, and a count of 7 with ratio 3 gives 2.33.
        BigDecimal bigNumber = new BigDecimal(num);
        BigDecimal newAux = bigNumber.divide(BigDecimal.valueOf(mPdGoods.getUnitRatio()), 2, BigDecimal.ROUND_HALF_UP);
        mAuxUnitNumController.setText(String.valueOf(newAux));
    }


    public String getBarcode() {
        return mBarcode;
    }

    public EditTextController getAuxUnitNumController() {
        return mAuxUnitNumController;
    }

    public boolean isUseAuxUnit() {
        return mUseAuxUnit;
    }

    public void setUseAuxUnit(boolean value) {
        mUseAuxUnit = value;
        Erp3Application.getInstance().putConfig(InputGoodsNumDialog.USE_AUX_UNIT_KEY, mUseAuxUnit);
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public void addToPackNoList(String packNo){
        if(mPackNoList==null){
            mPackNoList = new ArrayList<>();
        }
        // Appends at the end and does not check for duplicates itself; callers check with
        // checkPackNoList first.
        mPackNoList.add(mPackNoList.size(),packNo);
    }

    public boolean checkPackNoList(String packNo){
        // The list is created lazily, so null means nothing has been recorded yet and any barcode
        // counts as new.
        if(mPackNoList==null){
            return false;
        }
        return mPackNoList.contains(packNo);

    }
}
