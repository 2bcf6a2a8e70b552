/*
 * Holds the page state for a position check: the launch arguments (check type and a JSON check
 * list), the goods rows loaded for checking, and a scan cursor. The cursor is either waiting for a
 * position code (scan type 1) or waiting for a goods barcode at the current position (scan type
 * 2). Display switches come from application settings in refresh, which initState calls once and
 * the view model calls again after the goods-info settings page saves. The getters return the
 * field objects themselves, so the view model adds to, sorts and edits the check list and barcode
 * set in place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewPositionCheckDetailState extends BaseState {

    /**
     * Both keys are read in initState and reused by the view model to forward the same values to
     * the submit page.
     */
    public final static String TYPE = "type";// 盘点类型
    public final static String JSON_CHECK_LIST = "json_check_list"; // 盘点结果列表

    /**
     * Item ids 1, 2 and 3 must match the cases handled in the view model's onMenuItemSelected.
     */
    private final List<Scaffold.MenuItem> mMenuItems = new ArrayList<>();
    private int mCheckType;
    // 1：扫描货位，2：扫描货品
    private int mScanType = 1;
    /**
     * Position id and number are set when the cursor moves to scan type 2, and reset to 0 and ""
     * by the view model's resetScanState.
     */
    private int mCurrentPositionId;
    private String mCurrentPosition;

    /**
     * Starts empty rather than null, so the view model's isEmpty checks work before the server
     * list arrives; it is then replaced whole by setCheckGoodsPositionList.
     */
    private List<PositionCheckGoodsDetail> mCheckGoodsPositionList = new ArrayList<>();
    /**
     * True means the next toggleSort orders by spec id then position; false means it orders by
     * position only.
     */
    private boolean mSortStatus = true;

    private String mJsonCheckList;
    /**
     * Bitmask read from the "goods_info" setting (default 18) and passed unchanged to the count
     * dialog, the batch adapter and the multi-goods dialog.
     */
    private int mGoodsShowMask;

    private boolean mShowImg;
    private boolean mShowBatch;
    private boolean mShowExpire;
    private boolean mShowGoodsTag;
    private boolean mShowProduct;

    private short mWarehouseId;


    /**
     * Barcodes that a server lookup resolved to exactly one spec; only these are matched against
     * loaded rows without asking the server again.
     */
    private final Set<String> mOneToOneBarcodeSet = new HashSet<>();

    public final RecyclerSelectionHolder mScrollController = new RecyclerSelectionHolder();

    public List<PositionCheckGoodsDetail> getCheckGoodsPositionList() {
        return mCheckGoodsPositionList;
    }

    public int getCheckType() {
        return mCheckType;
    }

    public String getCurrentPosition() {
        return mCurrentPosition;
    }

    public int getCurrentPositionId() {
        return mCurrentPositionId;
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

    public Set<String> getOneToOneBarcodeSet() {
        return mOneToOneBarcodeSet;
    }

    public int getScanType() {
        return mScanType;
    }

    public RecyclerSelectionHolder getScrollController() {
        return mScrollController;
    }

    public short getWarehouseId() {
        return mWarehouseId;
    }

    @Override
    protected void initState(Bundle bundle) {

        // A missing type becomes 0; a missing JSON string stays null, which the view model treats
        // as nothing to load.
        mCheckType = bundle.getInt(TYPE, 0);
        mJsonCheckList = bundle.getString(JSON_CHECK_LIST);

        // Item 1 opens goods-info settings, icon item 2 opens the submit page, and item 3 opens
        // manual position entry.
        mMenuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.goods_info_config)));
        mMenuItems.add(new Scaffold.MenuItem(2, "", R.drawable.erp3_icon_info_tag, true));
        mMenuItems.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(R.string.select_by_position)));
        // The warehouse is captured once here and used for every server call the view model makes.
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

    public boolean isSortStatus() {
        return mSortStatus;
    }

    public void onRefresh() {

    }

    public void refresh() {
        Erp3Application application = Erp3Application.getInstance();
        // Reads every display flag fresh, so calling refresh again picks up changes saved on the
        // settings page.
        mGoodsShowMask = application.getInt("goods_info", 18);
        mShowImg = application.getBoolean("show_image", true);
        mShowBatch = application.getBoolean("batch_key", true);
        // Expiry is shown when either key is on, e.g. expire_key false with product_key true still
        // gives true.
        mShowExpire = application.getBoolean("expire_key", true) || Erp3Application.getInstance().getBoolean("product_key", false);
        mShowProduct = application.getBoolean("product_key", false);
        mShowGoodsTag = application.getBoolean("showGoodsTag", false);
    }

    public void setCheckGoodsPositionList(List<PositionCheckGoodsDetail> checkGoodsPositionList) {
        mCheckGoodsPositionList = checkGoodsPositionList;
    }

    public void setCurrentPosition(String currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void setCurrentPositionId(int currentPositionId) {
        mCurrentPositionId = currentPositionId;
    }

    public void setScanType(int scanType) {
        mScanType = scanType;
    }

    public void setSortStatus(boolean sortStatus) {
        mSortStatus = sortStatus;
    }
}
