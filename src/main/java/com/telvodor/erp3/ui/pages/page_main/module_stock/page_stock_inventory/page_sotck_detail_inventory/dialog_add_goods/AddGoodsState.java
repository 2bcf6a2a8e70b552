/*
 * Holds the input state of the add-goods dialog: the scanned position and goods, the text
 * controllers for position number, barcode, main quantity and auxiliary quantity, and the mode
 * flags. initState must run first, because it reads the arguments and stored config and wires the
 * two quantity controllers together. After that, editing either quantity rewrites the other
 * through the goods' unit ratio. Each sync returns early when the rounded product already matches,
 * which ends the round trip between the listeners. The batch and date setters write straight into
 * the current GoodsInfo, while the getters fall back to placeholder text when it is absent.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;

import java.math.BigDecimal;

public class AddGoodsState extends BaseState {

    private EditTextController mPositionNoController = new EditTextController();
    /**
     * Filled from the application at init and used by the view model for position and barcode
     * lookups.
     */
    public short mWarehouseId;

    private PositionInfo mPositionInfo;
    private GoodsInfo mGoodsInfo;
    private EditTextController mGoodsController = new EditTextController();
    private EditTextController mNumController = new EditTextController();
    private EditTextController mAuxUnitNumController = new EditTextController();

    private boolean mUseAuxUnit;// 是否用辅助单位，初始化去sp中取，更新到sp中
    /**
     * Read from the "goods_info" config with a default of 1 and handed to
     * MultipleGoodsSelectDialog when a barcode matches several goods.
     */
    private int mGoodsMask; // 商品显示信息取值

    /**
     * These defaults stand when initState gets no bundle.
     */
    private boolean isPosition = false;
    private boolean isShowDetail = true;

    @Override
    protected void initState(Bundle bundle) {
        if(null != bundle) {
            // The mere presence of a bundle turns on position mode. A missing "isDetail" key reads
            // as false.
            isPosition = true;
            isShowDetail = bundle.getBoolean("isDetail");
        }
        mUseAuxUnit = Erp3Application.getInstance().getBoolean(AddGoodsDialog.useAuxUnitKey,false);
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 1);
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();

        // Each listener writes the other controller, so a change to one field re-enters the
        // opposite sync. The equality checks in both methods stop the chain after one round.
        mAuxUnitNumController.setTextListener(text -> syncNumFromAux(text));
        mNumController.setTextListener(text -> syncAuxFromNum(text));
    }

    /**
     * 将辅助单位的值与原单位同步
     */
    private void syncNumFromAux(String text) {
        if(null == mGoodsInfo)
            return;

        double auxUnitNum = NumberParser.parseDouble(text);
        int num = NumberParser.parseInt(mNumController.getText());
        // Example: with ratio 10, aux "1.5" and num "15", round(15.0) equals 15, so the method
        // returns without writing.
        if(Math.round(auxUnitNum * mGoodsInfo.getUnitRatio()) == num) // 避免重复设置
            return;

        // Rounds to the nearest whole main quantity, matching the equality checks. With
        // ratio 10 and an auxiliary value of 1.55, this gives 16.
        mNumController.setText("" + Math.round(auxUnitNum * mGoodsInfo.getUnitRatio())); // 触发主单位变化
    }

    /**
     * 将原单位的值与辅助单位同步
     */
    private void syncAuxFromNum(String text) {
        if(null == mGoodsInfo)
            return;

        double auxUnitNum = NumberParser.parseDouble(mAuxUnitNumController.getText());
        int num = NumberParser.parseInt(text);
        // The check keeps a user-typed aux value that already maps to this quantity. With ratio
        // 10, aux 1.55 produced 16, and the returning "16" finds round(15.5) == 16, so 1.55 is not
        // replaced by 1.60.
        if(Math.round(auxUnitNum * mGoodsInfo.getUnitRatio()) == num) // 避免重复设置
            return;

        // Flooring to two decimals can give an aux value whose product is not the quantity. With
        // num 17 and ratio 3, this yields "5.66". The listener then computes round(16.98) = 17,
        // which matches, so the loop stops.
        BigDecimal decimal = BigDecimal.valueOf((double) num / mGoodsInfo.getUnitRatio()).setScale(2, BigDecimal.ROUND_FLOOR);
        mAuxUnitNumController.setText(decimal.toString()); // 触发辅助单位变化
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }

    public void setUseAuxUnit(boolean useAuxUnit) {
        mUseAuxUnit = useAuxUnit;
        // The value is saved to config, so the next initState starts with it.
        Erp3Application.getInstance().putConfig(AddGoodsDialog.useAuxUnitKey, mUseAuxUnit);
    }

    public EditTextController getNumController() {
        return mNumController;
    }

    public EditTextController getAuxUnitNumController() {
        return mAuxUnitNumController;
    }

    public boolean isUseAuxUnit() {
        return mUseAuxUnit;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public PositionInfo getPositionInfo() {
        return mPositionInfo;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        mPositionInfo = positionInfo;
    }

    public EditTextController getPositionNoController() {
        return mPositionNoController;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public EditTextController getGoodsController() {
        return mGoodsController;
    }

    public GoodsInfo getGoodsInfo() {
        return mGoodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        mGoodsInfo = goodsInfo;
    }

    /**
     * Requires goods to be set. The view model only calls this after its null check in
     * selectBatchNo.
     */
    public void setBatchNo(int batchId, String batchNo) {
        mGoodsInfo.setBatchId(batchId);
        mGoodsInfo.setBatchNo(batchNo);
    }

    public String getBatchNo() {
        // Returns a prompt string when no goods is selected or its batch number is empty.
        return mGoodsInfo != null && !TextUtils.isEmpty(mGoodsInfo.getBatchNo()) ? mGoodsInfo.getBatchNo() : "请点击选择批次";
    }

    public void setProductDate(String productDate) {
        mGoodsInfo.setProduceDate(productDate);
    }

    public String getProductDate() {
        // Returns "0000-00-00" when there is no goods or no produce date. getExpireDate uses the
        // same fallback.
        return mGoodsInfo != null && !TextUtils.isEmpty(mGoodsInfo.getProduceDate()) ? mGoodsInfo.getProduceDate() : "0000-00-00";
    }

    public void setExpireDate(String expireDate) {
        mGoodsInfo.setExpireDate(expireDate);
    }

    public String getExpireDate() {
        return mGoodsInfo != null && !TextUtils.isEmpty(mGoodsInfo.getExpireDate()) ? mGoodsInfo.getExpireDate() : "0000-00-00";
    }

    public boolean isPosition() {
        return isPosition;
    }

    public void setPosition(boolean position) {
        isPosition = position;
    }
}
