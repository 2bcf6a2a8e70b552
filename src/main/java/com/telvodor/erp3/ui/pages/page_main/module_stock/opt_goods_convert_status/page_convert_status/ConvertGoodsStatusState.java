/*
 * Holds the conversion page's data: display settings from app preferences, the direction flag from
 * the route arguments, the menu, the chosen position and the goods rows with their quantities. The
 * model changes this data through setters and reads it back. At submit time, getDefectChangeOrder
 * and getDefectChangeList turn the position, remark and rows into the order header and detail
 * lines. initState needs arguments that hold "toDefectFragment".
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.DefectChangeOrder;
import com.telvodor.erp3.api.dto.DefectChangeOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;

import java.util.ArrayList;
import java.util.List;

public class ConvertGoodsStatusState extends BaseState {

    private List<Scaffold.MenuItem> mMenuItemList;

    /**
     * Read from the "goods_info" preference with a default of 18, and passed to
     * GoodsInfoUtils.getInfo to build a row's display text.
     */
    private int mGoodsMask;

    private boolean mShowImg;
    private boolean mShowBatch;
    private boolean mShowExpire;

    private boolean mConvertToDefectMode; // true，转为残次，false，转为正常

    /**
     * Once a row has gone through the input dialog, its stockNum is the quantity to convert.
     */
    private List<StockPositionInfoDetail> mInfoDetailsList = new ArrayList<>();

    private String remark;

    /**
     * Starts true, so the first scan is taken as a position.
     */
    private boolean mScanPositionMode = true; // 处于扫货位模式还是扫商品模式
    /**
     * Starts as an empty PositionInfo, so getRecId and setPositionNo work before any position is
     * scanned or chosen.
     */
    private PositionInfo mPositionInfo = new PositionInfo(); // 当前被扫描的位置信息
    private String mPositionNo; // 扫入的位置名

    @Override
    protected void initState(Bundle args) {
        refreshGoodsMask();
        // This is the same key that the choice page puts in its arguments.
        mConvertToDefectMode = args.getBoolean("toDefectFragment");

        mMenuItemList = new ArrayList<>();
        // Ids 1 to 3 are the ones onMenuItemSelected handles.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.config)));
        mMenuItemList.add(new Scaffold.MenuItem(2,ResourceUtils.getString2(R.string.select_position)));
        mMenuItemList.add(new Scaffold.MenuItem(3,ResourceUtils.getString2(R.string.menu_add_remark), R.drawable.ic_comment_white_24dp, true));
    }

    public void refreshGoodsMask() {
        // Reads the display preferences again each time it is called, and initState calls it
        // first.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image",true);
        mShowBatch = Erp3Application.getInstance().getBoolean("batch_key", false);
        mShowExpire = Erp3Application.getInstance().getBoolean("expire_key", false);
    }
    public void addToInfoDetailsList(StockPositionInfoDetail detail) {
        // The guard matters because setInfoDetailsList can replace the list with any value.
        if (mInfoDetailsList != null) {
            mInfoDetailsList.add(detail);
        }
    }

    public List<DefectChangeOrderDetail> getDefectChangeList(){
        List<DefectChangeOrderDetail> list = new ArrayList<>();

        // Fields with matching names are copied first, and then three fields are set: the defect
        // flag from the direction, num from the row quantity, and a target position equal to the
        // source. For example, a row with stockNum 4 at position 7 becomes a detail with num 4 and
        // toPositionId 7.
        for (int i = 0; i < getInfoDetailsList().size(); i++) {
            StockPositionInfoDetail src = getInfoDetailsList().get(i);

            DefectChangeOrderDetail dest = new DefectChangeOrderDetail();
            ObjectConverter.copyProperties(src, dest);

            dest.setDefect(isConvertToDefectMode());
            dest.setNum(src.getStockNum());
            dest.setToPositionId(src.getFromPositionId());

            list.add(dest);
        }

        return list;
    }

    public DefectChangeOrder getDefectChangeOrder(){
        DefectChangeOrder defectChangeOrder = new DefectChangeOrder();

        defectChangeOrder.setRemark(remark);
        // The change number is sent empty, the rec id is the position's rec id, and type carries
        // the direction.
        defectChangeOrder.setChangeNo("");
        defectChangeOrder.setRecId(getPositionInfo().getRecId());
        defectChangeOrder.setWarehouseId(Erp3Application.getInstance().getWarehouseId());
        defectChangeOrder.setType(isConvertToDefectMode());

        return defectChangeOrder;
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    public String getGoodsName(int position) {
        // position is an index into the detail list.
        return GoodsInfoUtils.getInfo(mGoodsMask, mInfoDetailsList.get(position));
    }

    public List<StockPositionInfoDetail> getInfoDetailsList() {
        return mInfoDetailsList;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    // 求转换的商品数量总和
    public int getNumSum(){
        // Adds up the row quantities, so rows of 2 and 3 give 5, and an empty list gives 0.
        int sum = 0;
        for (int i = 0; i < getInfoDetailsList().size(); i++) {
            sum += getInfoDetailsList().get(i).getStockNum();
        }
        return sum;
    }

    public PositionInfo getPositionInfo() {
        return mPositionInfo;
    }
    public String getPositionNo() {
        return mPositionNo;
    }
    public String getRemark() {
        return remark;
    }

    public boolean isConvertToDefectMode() {
        return mConvertToDefectMode;
    }
    public boolean isScanPositionMode() {
        return mScanPositionMode;
    }
    public boolean isShowBatch() {
        return mShowBatch;
    }
    public boolean isShowExpire() {
        return mShowExpire;
    }
    public boolean isShowImg() {
        return mShowImg;
    }

    public void setConvertToDefect(boolean convertToDefect) {
        mConvertToDefectMode = convertToDefect;
    }

    public void setGoodsMask(int mGoodsMask) {
        this.mGoodsMask = mGoodsMask;    }

    public void setInfoDetailsList(List<StockPositionInfoDetail> list) {
        mInfoDetailsList = list;
    }

    public void setIsScanPositionMode(boolean scanPositionMode) {
        mScanPositionMode = scanPositionMode;
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;

    }

    public void setPositionInfo(PositionInfo positionInfo) {
        mPositionInfo = positionInfo;
    }
    public void setPositionNo(String positionNo) {
        mPositionNo = positionNo;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setShowBatch(boolean mShowBatch) {
        this.mShowBatch = mShowBatch;
    }
    public void setShowExpire(boolean mShowExpire) {
        this.mShowExpire = mShowExpire;
    }
    public void setShowImg(boolean mShowImg) {
        this.mShowImg = mShowImg;
    }
}
