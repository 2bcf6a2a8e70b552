/*
 * Holds the screen state for choosing storage positions to check: display preferences, warehouse
 * id, menu entries, check-type names, quantity range inputs, the loaded goods list, and the filter
 * and select-all flags. initState fills it once, reading preferences through refresh and building
 * the menu and type lists. The view model later replaces the goods list and flips the flags, and
 * it calls refresh again after goods-info settings are saved. The order of the type list matches
 * the spinner index that the view model sends with each list query.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_manage;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewPositionCheckManageState extends BaseState {

    /**
     * Created in initState after refresh; the view model uses it to redraw a single row when that
     * row's check flag flips.
     */
    private RecyclerViewController refreshController;

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public boolean isShowGoodsTag() {
        return mShowGoodsTag;
    }

    public boolean isShowProduct() {
        return mShowProduct;
    }

    public boolean isShowExpire() {
        return mShowExpire;
    }

    public boolean isShowBatch() {
        return mShowBatch;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    //仓库
    private short mWarehouseId;
    //菜单项
    private final List<Scaffold.MenuItem> mMenuItems = new ArrayList<>();
    //盘点类型
    private final List<String> mTypeList = new ArrayList<>();
    //筛选条件的设置
    private boolean mShowGoodsTag;
    /**
     * Switches dates to production-date mode; set only by refresh.
     */
    private boolean mShowProduct;
    /**
     * True when either the expire or the production preference is on, so the date column also
     * stays visible in production mode.
     */
    private boolean mShowExpire;
    private boolean mShowBatch;
    private boolean mShowImg;
    /**
     * Defaults to 18 when the goods_info preference is unset; it is passed to the goods text
     * builder and to the multi-goods picker.
     */
    private int mGoodsShowMask;
    //盘点类型索引
    private int spinnerSelectIndex = 0;
    //数量范围Controller
    private final EditTextController mMinController = new EditTextController();
    /**
     * The min and max controllers hold the raw quantity range text; the view model parses both and
     * clears both before opening the detail page.
     */
    private final EditTextController mMaxController = new EditTextController();
    //货品列表
    private List<PositionCheckGoodsDetail> mCheckManageGoodsList = new ArrayList<>();
    //筛选状态
    private boolean mFilterStatus;
    //全选状态
    private boolean mSelectAllStatus = true;


    public int getSpinnerSelectIndex() {
        return spinnerSelectIndex;
    }

    public List<String> getTypeList() {
        return mTypeList;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    public EditTextController getMinController() {
        return mMinController;
    }

    public EditTextController getMaxController() {
        return mMaxController;
    }

    public List<PositionCheckGoodsDetail> getCheckManageGoodsList() {
        return mCheckManageGoodsList;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return mMenuItems;
    }

    public boolean isFilterStatus() {
        return mFilterStatus;
    }

    /**
     * Starts true, which means the first select-all toggle checks every row.
     */
    public boolean isSelectAllStatus() {
        return mSelectAllStatus;
    }

    public void setFilterStatus(boolean filterStatus) {
        this.mFilterStatus = filterStatus;
    }

    public void setSpinnerSelectIndex(int spinnerSelectIndex) {
        this.spinnerSelectIndex = spinnerSelectIndex;
    }

    /**
     * Stores the caller's list object itself, so later changes made through that reference are
     * seen here.
     */
    public void setCheckManageGoodsList(List<PositionCheckGoodsDetail> mCheckManageGoodsList) {
        this.mCheckManageGoodsList = mCheckManageGoodsList;
    }

    public void setSelectAllStatus(boolean selectAllStatus) {
        this.mSelectAllStatus = selectAllStatus;
    }

    public void setRefreshController(RecyclerViewController refreshController) {
        this.refreshController = refreshController;
    }

    /**
     * The view model calls this right after clearing the goods list for an empty query result.
     */
    public void onRefresh() {

    }

    @Override
    protected void initState(Bundle arguments) {
        // refresh runs first so the display flags are ready. The menu items use ids 1 and 2, which
        // are the cases the view model's onMenuItemClick switches on.
        refresh();
        refreshController = new RecyclerViewController();
        mWarehouseId = Erp3Application.getInstance().getWarehouseId();
        mMenuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.label_filter_panel)));
        mMenuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.label_multiple_input)));
        // Indices 0, 1 and 2 are stored as the spinner index and sent with the list query, and
        // onListLoaded picks its empty-result message by these same indices.
        mTypeList.add(0, ResourceUtils.getString2(R.string.label_all_position));
        mTypeList.add(1, ResourceUtils.getString2(R.string.label_fast_position));
        mTypeList.add(2, ResourceUtils.getString2(R.string.label_sync_position));
    }
    public void refresh(){
        Erp3Application app = Erp3Application.getInstance();
        mGoodsShowMask = app.getInt("goods_info", 18);
        mShowImg = app.getBoolean("show_image", true);
        mShowBatch = app.getBoolean("batch_key", true);
        // Production mode forces the expire flag on. For example, expire_key false with
        // product_key true gives mShowExpire true and mShowProduct true.
        mShowExpire = app.getBoolean("expire_key", true)||Erp3Application.getInstance().getBoolean("product_key", false);
        mShowProduct = app.getBoolean("product_key", false);
        mShowGoodsTag = app.getBoolean("showGoodsTag", false);
    }
}
