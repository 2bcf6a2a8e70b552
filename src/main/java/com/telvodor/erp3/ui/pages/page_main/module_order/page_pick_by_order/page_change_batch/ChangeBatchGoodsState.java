/*
 * Screen state for switching a picked line to another batch. initState reads the original line and
 * stockout id from the route bundle. setChangeGoodsList builds candidates by copying the original
 * line and overwriting the batch fields with server rows. The selected index toggles through
 * setCurrent. getOldGoods and getSelectGoods build the old and new request payloads, and
 * getBundleGoods gives the chosen candidate back to the previous page. The display mask and image
 * flag come from app config.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.page_change_batch;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.ChangeBatchGoodsInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RouteUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChangeBatchGoodsState extends BaseState {

    private SalesPickGoodsData changeGoods;
    private List<SmartGoodsInfo> changeGoodsList = new ArrayList<>();
    private int stockoutId;

    /**
     * -1 means nothing is selected. getSelectGoods and getBundleGoods index the list with this
     * value, so they need it to be 0 or more.
     */
    private int current = -1;
    private int mGoodsMask;
    private boolean mShowImage;
    private String currentPosition;

    /**
     * Sets the position id and the scanned position number on the stored list element itself and
     * returns that element.
     */
    public SmartGoodsInfo getBundleGoods() {
        SmartGoodsInfo info = changeGoodsList.get(current);
        info.setPositionId(getSelectGoods().getPositionId());
        info.setPositionNo(currentPosition);
        return info;
    }

    public SalesPickGoodsData getChangeGoods() {
        return changeGoods;
    }


    public List<SmartGoodsInfo> getChangeGoodsList() {
        return changeGoodsList;
    }

    @Bindable()
    public int getCurrent() {
        return current;
    }

    /**
     * Returns a fixed prompt until a position is scanned, and afterwards a label with the position
     * appended; getPositionStr returns the raw value.
     */
    @Bindable
    public String getCurrentPosition() {
        if (StringUtils.isEmpty(currentPosition)) {
            return "请扫描货位";
        } else {
            return "当前货位：" + currentPosition;
        }
    }

    public String getGoodsInfo(SmartGoodsInfo item) {
        return GoodsInfoUtils.getInfo(mGoodsMask, item);
    }

    public int getGoodsMask() {
        return mGoodsMask;
    }

    /**
     * Item ids 1 and 2 are matched in the view model's onMenuItemClick: 1 opens the goods info
     * settings and 2 submits the change.
     */
    public ArrayList<Scaffold.MenuItem> getMenuList() {
        ArrayList<Scaffold.MenuItem> itemArrayList = new ArrayList<>();
        itemArrayList.add(new Scaffold.MenuItem(1, BaseComponentViewModel.getStringRes(R.string.menu_goods_Info)));
        itemArrayList.add(new Scaffold.MenuItem(2, "", R.drawable.ic_icon_check, true));
        return itemArrayList;
    }

    /**
     * Both payloads carry the stockout id and the original line's num, so the request moves the
     * same quantity from the old batch to the new one.
     */
    public ChangeBatchGoodsInfo getOldGoods() {
        ChangeBatchGoodsInfo changeBatchGoodsInfo = new ChangeBatchGoodsInfo();
        ObjectConverter.copyProperties(changeGoods, changeBatchGoodsInfo);
        changeBatchGoodsInfo.setStockoutId(stockoutId);
        changeBatchGoodsInfo.setNum(changeGoods.getNum());
        return changeBatchGoodsInfo;
    }

    public String getPositionStr() {
        return currentPosition;
    }

    public ChangeBatchGoodsInfo getSelectGoods() {
        ChangeBatchGoodsInfo changeBatchGoodsInfo = new ChangeBatchGoodsInfo();
        ObjectConverter.copyProperties(getChangeGoodsList().get(current), changeBatchGoodsInfo);
        changeBatchGoodsInfo.setStockoutId(stockoutId);
        changeBatchGoodsInfo.setNum(changeGoods.getNum());
        return changeBatchGoodsInfo;
    }

    @Override
    protected void initState(Bundle bundle) {

        // With no bundle the route is popped and changeGoods stays null.
        if (bundle == null) {
            RouteUtils.pop();
            return;
        }

        changeGoods = (SalesPickGoodsData) bundle.getSerializable("change_goods");
        stockoutId = bundle.getInt("stockout_id");

        refreshGoodsMask();

    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public void refreshGoodsMask() {
        // Falls back to a mask of 18 and to showing images when these settings are not stored.
        mGoodsMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImage = Erp3Application.getInstance().getBoolean("show_image", true);
    }

    /**
     * Replaces the list with a new one rather than clearing it. Each row is cast to its expected
     * type: batch_id and position_id as Integer, expire_date and batch_no as String, and total_num
     * as BigDecimal, which is turned into a string and then parsed to an int.
     */
    public void setChangeGoodsList(List<Map<String, Object>> changeGoodsResultList) {
        changeGoodsList = new ArrayList<>();
        for (Map<String, Object> item : changeGoodsResultList) {
            SmartGoodsInfo info = new SmartGoodsInfo();
            ObjectConverter.copyProperties(changeGoods, info);
            info.setBatchId((Integer) item.get("batch_id"));
            info.setExpireDate((String) item.get("expire_date"));
            info.setNum(NumberUtils2.parseInt(String.valueOf((BigDecimal) item.get("total_num"))));
            info.setBatchNo((String) item.get("batch_no"));
            info.setPositionId((Integer) item.get("position_id"));
            changeGoodsList.add(info);
        }
    }

    /**
     * Selecting the current index again clears it. With current 2, setCurrent(2) gives -1 and
     * setCurrent(3) gives 3; setCurrent(-1) always ends at -1.
     */
    public void setCurrent(int current) {
        if (current == this.current) {
            this.current = -1;
        } else
            this.current = current;

        notifyPropertyChanged(BR.current);

    }

    public void setCurrentPosition(String positionStr) {
        this.currentPosition = positionStr;
        notifyPropertyChanged(BR.currentPosition);
    }
}
