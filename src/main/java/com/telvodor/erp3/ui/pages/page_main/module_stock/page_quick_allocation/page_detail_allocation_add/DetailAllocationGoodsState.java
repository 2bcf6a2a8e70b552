/*
 * Holds the goods screen's data for one allocation between the warehouses received from the
 * selection screen. showInfo turns a scanned goods record into one row per stock detail at the
 * current position, subtracts quantities already in showList, then rebuilds numControllers, one
 * editable quantity field per row at the same index. Edits, copies and unit additions go through
 * those fields and back into the rows, and setNumInfo keeps the row and quantity totals in step.
 * The menu items and the display mask used by getGoodsName are also kept here.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class DetailAllocationGoodsState extends BaseState {

  /**
   * Bit mask handed to GoodsInfoUtils.getInfo; loaded by refreshSetting, 18 when nothing is
   * stored.
   */
  int goodsShowMask;
  boolean showImage;
  private List<DetailAllocationVO> goodsDetailList = new ArrayList<>();
  /**
   * Rows already added to the allocation; showInfo subtracts their quantities from the matching
   * rows of the next scanned goods.
   */
  private List<DetailAllocationVO> showList = new ArrayList<>();
  /**
   * Kept parallel to goodsDetailList: the field at index i edits row i, and onNumEdited finds the
   * row by the field's index.
   */
  private List<EditTextController> numControllers = new ArrayList<>();
  public RecyclerViewController refreshController = new RecyclerViewController();
  private StockSpecInfo currentGoods;
  private PositionInfo currentPosition;
  private String showPosition;
  private String goodsName;
  private List<Scaffold.MenuItem> menuItemList = new ArrayList<>();
  short fromWarehouseId, toWarehouseId;
  String fromWarehouseNo, toWarehouseNo, orderRemark;
  boolean containShelve;
  /**
   * Number of rows with a positive quantity and the sum of those quantities, both recomputed by
   * setNumInfo.
   */
  private int sizeCount = 0;
  private int numCount = 0;
  boolean viewDefect;

  /**
   * Appends the four items; changeDefect relies on the id-2 item being at index 1.
   */
  private void initMenuList() {
    menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string
        .scan_sn_error)));
    menuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string
        .view_defect_goods)));
    menuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(R.string
        .copy_num), R.drawable.ic_more_horiz_white_24dp, true));
    menuItemList.add(new Scaffold.MenuItem(5,
        BaseViewModel.getStringRes(R.string.title_setting)));
  }

  private void onNumEdited(EditTextController controller, String text) {
    int position = numControllers.indexOf(controller);
    // Input above the row's stock is refused: with stock 5 and 8 typed, a toast shows and the
    // field is set back to 5; otherwise the row takes the typed number and the totals are
    // recomputed.
    if (NumberParser.parseInt(controller.getText()) > goodsDetailList.get(position).getStockNum()) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stock_less_than));
      controller.setText(String.valueOf(goodsDetailList.get(position).getStockNum()));
    } else {
      goodsDetailList.get(position).setNum(NumberParser.parseInt(controller.getText()));
      setNumInfo();
    }
  }


  private boolean isSamePosition(DetailAllocationVO detailAllocationVO) {
    // currentPosition must be set before showInfo runs, since every detail is compared with it.
    return detailAllocationVO.getPositionId() == currentPosition.getRecId();
  }

  public void addItemUnit(int index) {
    // The unit ratio is truncated to int: quantity 3 with ratio 12 gives 15, with ratio 2.5 gives
    // 5. The value goes into the field, not the row.
    int unitNum = goodsDetailList.get(index).getNum() + (int) goodsDetailList.get(index).getUnitRatio();
    numControllers.get(index).setText(String.valueOf(unitNum));
    refreshController.refreshItem2(index);
  }

  public void changeDefect() {
    setViewDefect(!viewDefect);
    // Swaps the id-2 item's label at index 1 to match the new defect mode.
    menuItemList.remove(1);
    menuItemList.add(1, new Scaffold.MenuItem(2, viewDefect ? ResourceUtils
        .getString2(R.string.cancel_defect) : ResourceUtils.getString2(R.string.view_defect_goods)));
  }

  public void copyNum() {
    // Sets every row to its full stock, then rebuilds the fields so they show the new values
    // before the totals are recomputed.
    for (DetailAllocationVO detailAllocationVO : goodsDetailList) {
      detailAllocationVO.setNum(detailAllocationVO.getStockNum());
    }
    refreshController();
    setNumInfo();
  }

  /**
   * 0 when no goods is set; otherwise the stock sum of the current rows, which showInfo checks
   * before taking off quantities already added.
   */
  public int getAbleStock() {
    int ableStock = 0;
    if (null != currentGoods) {
      if (null != goodsDetailList && goodsDetailList.size() == 0) {
        return 0;
      }
      for (DetailAllocationVO detailAllocationVO : goodsDetailList) {
        ableStock += detailAllocationVO.getStockNum();
      }
    }
    return ableStock;
  }

  public StockSpecInfo getCurrentGoods() {
    return currentGoods;
  }

  public PositionInfo getCurrentPosition() {
    return currentPosition;
  }

  public short getFromWarehouseId() {
    return fromWarehouseId;
  }

  public String getFromWarehouseNo() {
    return fromWarehouseNo;
  }

  public List<DetailAllocationVO> getGoodsDetailList() {
    return goodsDetailList;
  }

  public String getGoodsName() {
    // Empty while no goods is shown, for example after resetView or when showInfo found no stock.
    if (null == currentGoods) {
      return "";
    } else {
      return GoodsInfoUtils.getInfo(goodsShowMask, currentGoods.getGoodsName(),
          currentGoods.getShortName(), currentGoods.getGoodsNo(), currentGoods.getSpecNo(),
          currentGoods.getSpecName(), currentGoods.getSpecCode(), currentGoods.getBarcode());
    }
  }

  public int getGoodsShowMask() {
    return goodsShowMask;
  }

  public List<Scaffold.MenuItem> getMenuItemList() {
    return menuItemList;
  }

  public List<EditTextController> getNumControllers() {
    return numControllers;
  }

  public int getNumCount() {
    return numCount;
  }

  public String getOrderRemark() {
    return orderRemark;
  }

  public List<DetailAllocationVO> getShowList() {
    return showList;
  }

  public String getShowPosition() {
    return showPosition;
  }

  public int getSizeCount() {
    return sizeCount;
  }

  public short getToWarehouseId() {
    return toWarehouseId;
  }

  public String getToWarehouseNo() {
    return toWarehouseNo;
  }

  @Override
  protected void initState(Bundle bundle) {
    // A bundle comes from the selection screen's confirm action; without one, the added rows are
    // cleared.
    if (null != bundle) {
      fromWarehouseId = bundle.getShort(BatchSelectWarehouseState.FROM_WAREHOUSE_ID);
      toWarehouseId = bundle.getShort(BatchSelectWarehouseState.TO_WAREHOUSE_ID);
      fromWarehouseNo = bundle.getString(BatchSelectWarehouseState.FROM_WAREHOUSE_NO);
      toWarehouseNo = bundle.getString(BatchSelectWarehouseState.TO_WAREHOUSE_NO);
      orderRemark = bundle.getString(BatchSelectWarehouseState.ORDER_REMARK, "");
      containShelve = bundle.getBoolean(BatchSelectWarehouseState.CONTAIN_SHELVE, false);

      showPosition = ResourceUtils.getString2(R.string.input_position_root);
      initMenuList();
      refreshSetting();
    } else {
      showList.clear();
      refreshView();
    }
  }

  public boolean isContainShelve() {
    return containShelve;
  }

  public boolean isShowImage() {
    return showImage;
  }

  public boolean isViewDefect() {
    return viewDefect;
  }

  public void itemCopy(int i) {
    // Writes the row's stock into the field rather than into the row.
    numControllers.get(i).setText(
        String.valueOf(goodsDetailList.get(i).getStockNum()));
    refreshController.refreshItem2(i);
  }

  public void refreshController() {
    // Throws away the old fields and builds one per row from its current quantity, so the previous
    // listeners no longer feed onNumEdited; the last field gets focus.
    numControllers.clear();
    for (int i = 0; i < goodsDetailList.size(); i++) {
      EditTextController controller = new EditTextController();
      controller.setText(String.valueOf(goodsDetailList.get(i).getNum()));
      numControllers.add(controller);
      controller.setTextListener(text -> onNumEdited(controller, text));
    }
    if (numControllers.size() >= 1) {
      numControllers.get(numControllers.size() - 1).requestFocus();
    }
  }

  public void refreshSetting() {
    Erp3Application application = Erp3Application.getInstance();
    // Defaults are 18 for the mask and true for images when nothing is stored.
    goodsShowMask = application.getInt("goods_info", 18);
    showImage = application.getBoolean("show_image", true);
  }

  public void refreshView() {

  }

  public void resetView() {
    // Clears the goods, rows and position and restores the position prompt; fields and totals are
    // left as they are.
    currentGoods = null;
    goodsDetailList.clear();
    showPosition = ResourceUtils.getString2(R.string.input_position_root);
    currentPosition = null;
  }

  public void setCurrentGoods(StockSpecInfo currentGoods) {
    this.currentGoods = currentGoods;
  }

  public void setCurrentPosition(PositionInfo currentPosition) {
    this.currentPosition = currentPosition;
  }

  public void setGoodsDetailList(List<DetailAllocationVO> goodsDetailList) {
    this.goodsDetailList = goodsDetailList;
  }

  public void setNumControllers(List<EditTextController> numControllers) {
    this.numControllers = numControllers;
  }

  public void setNumInfo() {
    // Counts only positive quantities: rows with 3, 0 and 2 give sizeCount 2 and numCount 5.
    sizeCount = 0;
    numCount = 0;
    for (DetailAllocationVO vo : goodsDetailList) {
      if (vo.getNum() > 0) {
        sizeCount++;
        numCount += vo.getNum();
      }
    }
  }

  public void setShowList(List<DetailAllocationVO> showList) {
    this.showList = showList;
  }

  public void setShowPosition(String showPosition) {
    this.showPosition = showPosition;
  }

  public void setViewDefect(boolean viewDefect) {
    this.viewDefect = viewDefect;
  }

  public void showInfo(StockSpecInfo goods) {
    currentGoods = goods;
    goodsDetailList =
        StreamSupport.stream(goods.getDetails())
            .map(detail -> {
              DetailAllocationVO vo = new DetailAllocationVO();
              ObjectConverter.copyProperties(goods, vo);
              ObjectConverter.copyProperties(detail, vo);
              vo.setUnitRatio(goods.getUnitRatio());
              vo.setSnType(goods.getSnType());
              return vo;
            })
            .filter(this::isSamePosition)
            .collect(Collectors.toList());

    // No stock at the current position drops the goods; goodsDetailList already holds the filtered
    // rows at this point.
    if (getAbleStock() == 0) {
      ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.error_no_stock));
      currentGoods = null;
      return;
    }

    setGoodsDetailList(goodsDetailList);
    // subtract quantities already added to the list from the available stock
    for (DetailAllocationVO detailAllocationVO : goodsDetailList) {
      for (DetailAllocationVO showListGoods : showList) {
        // A row matches an added row when spec, position, batch and expire date are equal: stock
        // 10 with 4 already added becomes 6.
        if (detailAllocationVO.getSpecId() == showListGoods.getSpecId()
            && detailAllocationVO.getPositionId() == showListGoods.getPositionId()
            && detailAllocationVO.getBatchId() == showListGoods.getBatchId()
            && detailAllocationVO.getExpireDate().equals(showListGoods.getExpireDate())) {
          detailAllocationVO.setStockNum(
              detailAllocationVO.getStockNum() - showListGoods.getNum());
        }
      }
    }
    // Fields are rebuilt after the subtraction so they and the totals use the new rows.
    refreshController();
    setNumInfo();
  }
}
