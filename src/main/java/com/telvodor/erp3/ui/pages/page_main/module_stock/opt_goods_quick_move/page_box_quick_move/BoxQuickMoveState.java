/*
 * Holds the state of the box quick-move page. This covers the list of packs to move, the target
 * position, whether input is taken as a position or a pack number, and display settings read from
 * app preferences.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BoxQuickMoveState extends BaseState {

    /**
     * The argument key for a JSON array of GoodsPackInfo records.
     */
    public static String DATA = "data";
    private final List<Scaffold.MenuItem> mMenuItemList = new ArrayList<>();
    private int mSelectType = 1; //1 is move position,2 is goods pack no
    private PositionInfo positionInfo;
    private final EditTextController mController = new EditTextController();
    private boolean mShowImage;
    private int mShowMark;
    private short mWarehouseId;
    /**
     * Starts empty. initState replaces it only when the DATA argument is present.
     */
    private List<GoodsPackInfo> mListData = new ArrayList<>();

    public EditTextController getController() {
        return mController;
    }

    public List<GoodsPackInfo> getListData() {
        return mListData;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    public int getSelectType() {
        return mSelectType;
    }

    public int getShowMark() {
        return mShowMark;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle args) {
        // Menu id 1 is the id that BoxQuickMoveViewModel.onMenuItemClick acts on.
        mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.item_detail_show_setting)));
        // The warehouse id is captured once here, and every server call on the page uses it.
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();

        String data = args.getString(DATA);
        // If the argument is missing or empty, the list stays empty.
        if (!TextUtils.isEmpty(data)) {
            setListData(JSON.parseArray(data, GoodsPackInfo.class));
        }

        refreshStatue();
    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public void refresh() {

    }

    /**
     * Reloads the two display settings from app preferences. The defaults apply when a key is
     * unset.
     */
    public void refreshStatue() {
        mShowMark = Erp3Application.getInstance().getInt("goods_info", 0x12);
        mShowImage = Erp3Application.getInstance().getBoolean("show_image", true);
    }

    public void setListData(List<GoodsPackInfo> listData) {
        mListData = listData;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public void setSelectType(int selectType) {
        mSelectType = selectType;
    }

    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
    }

    public void setShowMark(int showMark) {
        mShowMark = showMark;
    }

    public void setWarehouseId(short warehouseId) {
        mWarehouseId = warehouseId;
    }


}
