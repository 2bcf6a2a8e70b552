/*
 * Holds the screen data for submitting a position check: the check type and JSON goods list from
 * the route arguments, the warehouse id, an optional remark and the goods list the view model
 * loads and edits. initState reads the arguments once and then calls refresh. refresh copies
 * display preferences from the application, so the list can show or hide images, batch, expiry,
 * production date and tags, and it can be called again to pick up changed preferences.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_submit;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewPositionCheckSubmitState extends BaseState {
    public static final String JSON_CHECK_LIST = "json_check_list";

    public static final String TYPE = "type";

    /**
     * Holds a single entry with id 1, which the view model's menu handler treats as opening the
     * display settings.
     */
    private final List<Scaffold.MenuItem> mMenuItems = new ArrayList<>();

    /**
     * The getter returns this live list, so the view model's toggling and removals act on it
     * directly; the setter replaces it by reference.
     */
    private List<PositionCheckGoodsDetail> mConfirmGoodsList = new ArrayList<>();

    private String mJsonCheckList;

    private int mGoodsShowMask;

    private boolean mShowImg;

    private boolean mShowBatch;

    private boolean mShowExpire;

    private boolean mShowProduct;

    /**
     * 是否显示商品标签
     */
    private boolean mShowGoodsTag;

    private String mRemark;

    private short mWarehouseId;

    private int mCheckType;

    public int getCheckType() {
        return mCheckType;
    }

    public List<PositionCheckGoodsDetail> getConfirmGoodsList() {
        return mConfirmGoodsList;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public String getJsonCheckList() {
        return mJsonCheckList;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return mMenuItems;
    }

    public String getRemark() {
        return TextUtils.isEmpty(mRemark) ? "" : mRemark;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle args) {
        mMenuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.view_image)));
        // A missing type falls back to 0; the view model sends it to the server cast to a byte.
        mCheckType = args.getInt(TYPE, 0);
        mJsonCheckList = args.getString(JSON_CHECK_LIST);
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();

        refresh();
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public boolean isShowExpire() {
        return mShowExpire;
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public boolean isShowProduct() {
        return mShowProduct;
    }

    public void onRefresh() {

    }

    public void refresh() {
        mGoodsShowMask = Erp3Application.getInstance().getInt("goods_info", 18);
        mShowImg = Erp3Application.getInstance().getBoolean("show_image", true);
        mShowBatch = (Erp3Application.getInstance().getBoolean("batch_key", true));
        // Expiry is also shown when only product_key is on, because getExpireDateText then shifts
        // the stored date by the validity period for display.
        mShowExpire = (Erp3Application.getInstance().getBoolean("expire_key", true)) || (Erp3Application.getInstance().getBoolean("product_key", false));
        mShowProduct = (Erp3Application.getInstance().getBoolean("product_key", false));
        mShowGoodsTag = Erp3Application.getInstance().getBoolean("showGoodsTag", false);
    }

    public void setConfirmGoodsList(List<PositionCheckGoodsDetail> confirmGoodsList) {
        mConfirmGoodsList = confirmGoodsList;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }
}
