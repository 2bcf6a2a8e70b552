/*
 * Holds the input state for the position dialog: controllers for quantity, aux-unit quantity,
 * position and goods code, plus zone ids, barcode and a list of pack numbers. initState reads the
 * Bundle arguments and app config, sets the starting texts and attaches listeners that keep
 * quantity and aux quantity in step through the goods' unit ratio. Clearing the position text
 * resets the resolved position id and number.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InputNewGoodsPositionState extends BaseState {

  private final EditTextController mNumTextController = new EditTextController();
  private final EditTextController mPositionTextController = new EditTextController();
  private boolean mUseAuxUnit; //是否启用辅助单位输入
  private final EditTextController mAuxUnitNumController = new EditTextController();
  private SalesSupplyOrderDetail mGoods;
  private int mPositionId;
  private int mGoodsMask;
  private String mPositionNo;
  private String mBarcode;
  private int mSetInputNum;  //设置传入的input参数
  private List<String> mOneToOneBarcodeSet = new ArrayList<>();
  /**
   * Created on first add, so it stays null until a pack number is recorded; checkPackNoList treats
   * null as empty.
   */
  private List<String> mPackNoList;
  private final EditTextController mGoodsController = new EditTextController();
  private boolean mShowGoodsStockNum; //是否显示库存
  private boolean mShowNewGoodsInput; //是否显示商品编码输入框
  private int mZoneId;
  private int mToZoneId; //目标库区ID

  public void addToPackNoList(String packNo){
    if(mPackNoList == null){
      mPackNoList = new ArrayList<>();
    }
    // Adding at index size appends; duplicates are not filtered.
    mPackNoList.add(mPackNoList.size(),packNo);
  }

  public boolean checkPackNoList(String packNo){
    if(mPackNoList == null) return false;
    return mPackNoList.contains(packNo);
  }

  public EditTextController getAuxUnitNumController() {
    return mAuxUnitNumController;
  }

  public String getBarcode() {
    return mBarcode;
  }

  public EditTextController getGoodsController() {
    return mGoodsController;
  }

  public int getGoodsMask() {
    return mGoodsMask;
  }

  public String getGoodsName(GoodsInfo goodsInfo) {
    if (goodsInfo == null) {
      return null;
    }
    return GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo);
  }

  public int getInputNum() {
    return mSetInputNum;
  }

  public EditTextController getNumTextController() {
    return mNumTextController;
  }

  public List<String> getOneToOneBarcodeSet() {
    return mOneToOneBarcodeSet;
  }

  public SalesSupplyOrderDetail getPdGoods() {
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

  public int getToZoneId() {
    return mToZoneId;
  }

  public int getZoneId() {
    return mZoneId;
  }

  @Override
  protected void initState(Bundle arguments) {
    mZoneId = arguments.getInt("zoneId");
    mToZoneId = arguments.getInt("toZoneId");
    // The goods must be a non-null SalesSupplyOrderDetail, since the cast and the getContainNum
    // call below depend on it.
    mGoods = (SalesSupplyOrderDetail) arguments.getSerializable("goods");
    mBarcode = arguments.getString("barcode");
    mSetInputNum = arguments.getInt("setInputNum", 1);
    mUseAuxUnit = Erp3Application.getInstance().getBoolean(
        InputNewGoodsPositionDialog.USE_AUX_UNIT_KEY, false);
    mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
    mNumTextController.setText(String.valueOf(mGoods.getContainNum()));
    // A scan type of 1 records the opening barcode as a pack number, then the type is reset to 0
    // on the goods object so later reads see 0.
    if (mGoods.getScanType() == 1) {
      addToPackNoList(mBarcode);
    }
    mGoods.setScanType((byte) 0);
    // Both starting texts so far are written before the listeners are attached, so neither
    // triggers a conversion.
    mAuxUnitNumController.setText("0");
    mAuxUnitNumController.setTextListener(this::onAuxUnitNumChanged);
    mNumTextController.setTextListener(this::onNumChanged);
    mPositionTextController.setTextListener(this::onPositionTextChanged);
    mGoodsController.setTextListener(code->{});
    // This later setText replaces the containNum shown above and comes after onNumChanged is
    // attached, so the displayed quantity is mSetInputNum.
    mNumTextController.setText(String.valueOf(mSetInputNum));
    mPositionTextController.requestFocus();
    // A spec id of 0 turns on the goods-code input; focus stays on the position field.
    if(getPdGoods().getSpecId() == 0) {
      mShowNewGoodsInput = true;
      mPositionTextController.requestFocus(); //货位输入焦点
    }
  }

  /**
   * Converts an aux-unit entry into the whole quantity. The two listeners write into each other's
   * fields, and the early return when both already agree is what stops them from calling each
   * other again and again.
   */
  private void onAuxUnitNumChanged(String auxNumStr) {
    double auxUnitNum = NumberParser.parseDouble(auxNumStr);
    int num = NumberParser.parseInt(mNumTextController.getText());

    if (Math.round(auxUnitNum * mGoods.getUnitRatio()) == num) {
      return;
    }

    // The quantity is rounded and written as a whole number. For example, an aux value of 2.55
    // with a ratio of 12 gives 30.6, which is written as "31".
    long newNum = Math.round(auxUnitNum * mGoods.getUnitRatio());
    mNumTextController.setText("" + newNum);
  }

  private void onNumChanged(String numStr) {
    double auxUnitNum = NumberParser.parseDouble(mAuxUnitNumController.getText());
    int num = NumberParser.parseInt(numStr);
    if (Math.round(auxUnitNum * mGoods.getUnitRatio()) == num) {
      return;
    }
    // A ratio of zero means there is no aux unit, so the aux field is left as it is.
    if (mGoods.getUnitRatio() == 0) {
      return;
    }
    // For example, a quantity of 24 with a ratio of 12 gives "2.00"; then 2.00 times 12 rounds to
    // 24, so onAuxUnitNumChanged returns at once. ROUND_FLOOR rounds down toward negative
    // infinity.
    double newAuxUnitNum = num / mGoods.getUnitRatio();
    BigDecimal newAuxUnitNumStr = BigDecimal.valueOf(newAuxUnitNum).setScale(2,BigDecimal
        .ROUND_FLOOR);
    mAuxUnitNumController.setText(newAuxUnitNumStr.toString());
  }

  private void onPositionTextChanged(String str) {
    // Only an empty text clears the id and number; other edits keep the last values until
    // setPositionId and setPositionNo are called.
    if (str.isEmpty()) {
      setPositionId(0);
      setPositionNo("");
    }
  }

  public void refresh() {}

  public boolean isShowGoodsStockNum() {
    return mShowGoodsStockNum;
  }

  public boolean isShowNewGoodsInput() {
    return mShowNewGoodsInput;
  }

  public boolean isUseAuxUnit() {
    return mUseAuxUnit;
  }

  public void setInputNum(int inputNum) {
    mSetInputNum = inputNum;
  }

  public void setOneToOneBarcodeSet(
      List<String> oneToOneBarcodeSet) {
    mOneToOneBarcodeSet = oneToOneBarcodeSet;
  }

  public void setPdGoods(SalesSupplyOrderDetail pdGoods) {
    mGoods = pdGoods;
  }

  public void setPositionId(int positionId) {
    mPositionId = positionId;
  }

  public void setPositionNo(String positionNo) {
    mPositionNo = positionNo;
  }

  public void setShowGoodsStockNum(boolean showGoodsStockNum) {
    mShowGoodsStockNum = showGoodsStockNum;
  }

  public void setShowNewGoodsInput(boolean showNewGoodsInput) {
    mShowNewGoodsInput = showNewGoodsInput;
  }

  public void setToZoneId(int toZoneId) {
    mToZoneId = toZoneId;
  }

  /**
   * The choice is also saved to app config under USE_AUX_UNIT_KEY, so initState of a later dialog
   * starts with it.
   */
  public void setUseAuxUnit(boolean useAuxUnit) {
    mUseAuxUnit = useAuxUnit;
    Erp3Application.getInstance().putConfig(InputNewGoodsPositionDialog.USE_AUX_UNIT_KEY, mUseAuxUnit);
  }

  public void setZoneId(int zoneId) {
    mZoneId = zoneId;
  }
}
