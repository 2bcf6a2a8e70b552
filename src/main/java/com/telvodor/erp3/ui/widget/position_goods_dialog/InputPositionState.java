/*
 * Holds the dialog's editable values: text controllers for quantity, position and auxiliary-unit
 * quantity, plus the goods, opening barcode, zone and chosen position. `initState` fills it from
 * the route arguments and app config. It then links the quantity and auxiliary controllers so each
 * converts into the other through the goods unit ratio. `InputPositionViewModel` reads and changes
 * this state while it handles scans and confirm. The pack-code list records scanned package
 * barcodes so that a repeat can be refused.
 */
package com.telvodor.erp3.ui.widget.position_goods_dialog;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InputPositionState extends BaseState {

    private final EditTextController mNumTextController = new EditTextController();
    private final EditTextController mPositionTextController = new EditTextController();
    private final EditTextController mAuxUnitNumController = new EditTextController();
    private SmartGoodsInfo mGoods;
    private int mSetInputNum;
    private int mPositionId;
    private String mPositionNo;
    private int mZoneId;
    private String mBarcode;
    private boolean mUseAuxUnit;
    private int mGoodsMask;
    /**
     * Created on the first add; null means no package barcode has been recorded yet.
     */
    private List<String> mPackNoList;


    public void addToPackNoList(String packNo) {
        if (mPackNoList == null) {
            mPackNoList = new ArrayList<>();
        }
        // Adding at index size appends; this method does not check for duplicates, so callers
        // check `checkPackNoList` first.
        mPackNoList.add(mPackNoList.size(), packNo);
    }

    /**
     * 检查包装码，如果已经扫描过，再次扫描时返回true
     */
    public boolean checkPackNoList(String packNo) {
        if (mPackNoList == null) {
            return false;
        }
        return mPackNoList.contains(packNo);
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

    /**
     * Returns the initial quantity argument (1 by default); `setInputNum` changes only this field,
     * not the quantity text.
     */
    public int getInputNum() {
        return mSetInputNum;
    }

    public EditTextController getNumTextController() {
        return mNumTextController;
    }

    public SmartGoodsInfo getPdGoods() {
        return mGoods;
    }

    public int getPositionId() {
        return mPositionId;
    }

    public String getPositionNo() {
        return mPositionNo;
    }

    public EditTextController getPositionTextController() {
        return mPositionTextController;
    }

    public int getZoneId() {
        return mZoneId;
    }

    @Override
    protected void initState(Bundle arguments) {
        // Reads 0 when the two-argument `show` opened the dialog.
        mZoneId = arguments.getInt("zoneId");
        mGoods = (SmartGoodsInfo) arguments.getSerializable(InputPositionDialog.GOODS);
        mBarcode = arguments.getString(InputPositionDialog.BARCODE);
        mSetInputNum = arguments.getInt("setInputNum", 1);
        mUseAuxUnit = Erp3Application.getInstance().getBoolean(InputPositionDialog.USE_AUX_UNIT, false);
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mNumTextController.setText(String.valueOf(mGoods.getContainNum()));
        // Recording the opening barcode makes a later scan of the same package fail
        // `checkPackNoList`.
        if (mGoods.getScanType() == 1) {//第一次加载，如果是扫包装码，添加到包装码列表中
            addToPackNoList(mBarcode);
        }
        mGoods.setScanType((byte) 0);
        // Set while no listener is attached, so the quantity is not recalculated from this zero.
        mAuxUnitNumController.setText("0");
        mAuxUnitNumController.setTextListener(this::convertAuxToNum);
        mNumTextController.setTextListener(this::convertNumToAux);
        // Set after both listeners are attached, so a listener call runs `convertNumToAux`.
        // Example with 1 and unit ratio 12: round(0*12)=0≠1, so aux becomes 0.08.
        // `convertAuxToNum` then finds round(0.96)=1 already equal and stops.
        mNumTextController.setText(String.valueOf(mSetInputNum));
        // With the position field focused, the view model sends the first scan to
        // `onScanPosition`.
        mPositionTextController.requestFocus();
    }

    public boolean isUseAuxUnit() {
        return mUseAuxUnit;
    }

    public void setInputNum(int inputNum) {
        mSetInputNum = inputNum;
    }

    public void setPositionId(int positionId) {
        mPositionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        mPositionNo = positionNo;
    }

    public void setUseAuxUnit(boolean useAuxUnit) {
        mUseAuxUnit = useAuxUnit;
        // Persisted, so the next dialog's `initState` starts with the same choice.
        Erp3Application.getInstance().putConfig(InputPositionDialog.USE_AUX_UNIT, mUseAuxUnit);
    }

    public void setZoneId(int zoneId) {
        mZoneId = zoneId;
    }

    /******************** 单位处理逻辑 ********************/
    private void convertAuxToNum(String auxNum) {
        double auxUnitNum = NumberParser.parseDouble(auxNum);
        int num = NumberParser.parseInt(mNumTextController.getText());
        if (Math.round(auxUnitNum * mGoods.getUnitRatio()) == num) {
            return;
        }
        mNumTextController.setText("" + Math.round(auxUnitNum * mGoods.getUnitRatio()));
    }

    private void convertNumToAux(String num) {
        double auxNum = NumberParser.parseDouble(mAuxUnitNumController.getText());
        int inputNum = NumberParser.parseInt(num);
        // A zero ratio returns before the division below; the equality check ends the
        // back-and-forth between the two listeners.
        if (Math.round(auxNum * mGoods.getUnitRatio()) == inputNum || mGoods.getUnitRatio() == 0) {
            return;
        }
        BigDecimal bigDecimal = BigDecimal.valueOf((double) inputNum / mGoods.getUnitRatio());
        // Floors to two decimals, for example 10/12 = 0.8333 becomes 0.83. Because round(0.83 ×
        // 12) = round(9.96) = 10, `convertAuxToNum` leaves the quantity unchanged.
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_FLOOR);
        mAuxUnitNumController.setText(bigDecimal.toString());
    }
}
