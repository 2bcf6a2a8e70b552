/*
 * Holds the arguments of the goods list dialog: the goods list, the display mask, a title and
 * several show flags. initState copies them out of the Bundle that
 * GroupListDialog.showGroupListDialog fills, and GroupListViewModel reads the list and the barcode
 * flag from here when an item is picked or a code is scanned.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_group_list_by_specId;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class GroupListState extends BaseState {

  private List<SalesSupplyOrderDetail> mGoodsList = new ArrayList<>();
  protected int mGoodsMask;

  public List<SalesSupplyOrderDetail> getGoodsList() {
    return mGoodsList;
  }

  public int getGoodsMask() {
    return mGoodsMask;
  }

  public String getTitle() {
    return mTitle;
  }

  private String mTitle;
  private boolean mShowExpireDate;
  private boolean mShowBatch;
  private boolean mShowImg; //是否显示图片
  private boolean mShowStockNum; //是否显示库存
  private boolean mDeliverBarcode;

  @Override
  protected void initState(Bundle arguments) {
    // The cast is unchecked because of generic erasure, so a list of another GoodsInfo subtype
    // passes here and fails only when an element is used as a SalesSupplyOrderDetail.
    mGoodsList = (List<SalesSupplyOrderDetail>) arguments.getSerializable("goods");
    mGoodsMask = arguments.getInt("mask");
    // showGroupListDialog puts no "title" or "stockNum" key, so with its arguments the title is
    // null and the stock flag false; setTitle and setShowStockNum can set them afterwards.
    mTitle = arguments.getString("title");
    mShowBatch = arguments.getBoolean("showBatch", false);
    mDeliverBarcode = arguments.getBoolean("deliverBarcode",false);
    mShowExpireDate = arguments.getBoolean("showExpireDate", false);
    mShowStockNum = arguments.getBoolean("stockNum",false);
  }

  public boolean isDeliverBarcode() {
    return mDeliverBarcode;
  }

  public boolean isShowBatch() {
    return mShowBatch;
  }

  public boolean isShowExpireDate() {
    return mShowExpireDate;
  }

  public boolean isShowImg() {
    return mShowImg;
  }

  public boolean isShowStockNum() {
    return mShowStockNum;
  }

  public void setDeliverBarcode(boolean deliverBarcode) {
    mDeliverBarcode = deliverBarcode;
  }

  public void setGoodsList(List<SalesSupplyOrderDetail> goodsList) {
    mGoodsList = goodsList;
  }

  public void setGoodsMask(int goodsMask) {
    mGoodsMask = goodsMask;
  }

  public void setShowBatch(boolean showBatch) {
    mShowBatch = showBatch;
  }

  public void setShowExpireDate(boolean showExpireDate) {
    mShowExpireDate = showExpireDate;
  }

  public void setShowImg(boolean showImg) {
    mShowImg = showImg;
  }

  public void setShowStockNum(boolean showStockNum) {
    mShowStockNum = showStockNum;
  }

  public void setTitle(String title) {
    mTitle = title;
  }
}
