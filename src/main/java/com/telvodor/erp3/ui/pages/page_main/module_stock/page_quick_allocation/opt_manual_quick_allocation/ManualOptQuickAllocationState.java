/*
 * Holds the bindable screen state for a manual quick allocation: the toolbar menu, scanned goods,
 * counts, warehouse ids and remark from the opening bundle, and the current-position prompt.
 * initState runs first: it rebuilds the menu, reads the bundle, reads the position-scan switch
 * from application settings, then calls refresh for display settings. Setters that call
 * notifyPropertyChanged update bound views; setGoodsShowMask, setShowImg, setDefect,
 * setSelectIndex and setScanPosition do not, so views see those values only when something else
 * notifies. setCurrentPosition keeps the position, its prompt text and the scanPosition flag in
 * step.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ManualOptQuickAllocationState extends BaseState {
    /**
     * 商品信息显示掩码
     */
    private int mGoodsShowMask;
    /**
     * 是否开启扫描库位开关
     */
    private boolean mScanPosition;
    /**
     * 是否显示图片
     */
    private boolean mShowImg;
    /**
     * 扫描的是否为残次
     */
    private boolean isDefect;

    private List<Scaffold.MenuItem> menuItems = new ArrayList<>();
    /**
     * 商品列表
     */
    private List<StockSpecInfo> goodsList = new ArrayList<>();
    /**
     * 调出仓库id
     */
    private short fromWarehouseId;
    /**
     * 调入仓库id
     */
    private short toWarehouseId;
    /**
     * 调拨单备注
     */
    private String orderRemark;

    /**
     * Set by callers through setTotalNum and not computed from goodsList here, so it can differ
     * from the list.
     */
    private int totalNum;
    /**
     * Public, so views and the view model reach these controllers directly rather than through
     * bindable getters.
     */
    public RecyclerViewController refreshController = new RecyclerViewController();
    public RecyclerSelectionHolder scrollController = new RecyclerSelectionHolder();
    private int goodsKindNum;
    /**
     * 当前库位提示文字
     */
    private String currentPositionNo;
    /**
     * 选中项下标
     */
    private int selectIndex = -1;
    /**
     * 当前是否需要扫描库位
     */
    private boolean scanPosition;

    /**
     * A null value means no position is chosen yet; setCurrentPosition then sets scanPosition to
     * true.
     */
    private PositionInfo currentPosition;

    @Override
    protected void initState(Bundle bundle) {
        // Clearing first keeps a repeated initState from adding a second set; ids 1 to 4 tell the
        // refresh, description, trays and check entries apart.
        menuItems.clear();
        menuItems.add(new Scaffold.MenuItem(1, "", R.drawable.icon_refresh, true));
        menuItems.add(new Scaffold.MenuItem(2, ResourceUtils.getString2(R.string.description_text)));
        menuItems.add(new Scaffold.MenuItem(3, ResourceUtils.getString2(R.string.trays_management)));
        menuItems.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(R.string.check)));

        // With a null bundle both warehouse ids stay 0 and orderRemark stays null; a missing key
        // gives 0 for the ids and an empty string for the remark.
        if (null != bundle) {
            fromWarehouseId = bundle.getShort("from_warehouse_id");
            toWarehouseId = bundle.getShort("to_warehouse_id");
            orderRemark = bundle.getString("order_remark", "");
        }

        // When the switch is on, clearing the position shows the prompt with an empty number and
        // marks a scan as needed.
        mScanPosition = Erp3Application.getInstance().getBoolean("allocation_scan_position", false);
        if (mScanPosition) {
            setCurrentPosition(null);
        }
        refresh();
    }

    public void refresh() {
        Erp3Application application = Erp3Application.getInstance();

        // Defaults to a mask of 18 and shown images when settings are absent; neither assignment
        // notifies bindings.
        mGoodsShowMask = application.getInt("goods_info", 18);
        mShowImg = application.getBoolean("show_image", true);
    }

    public int addGoods(StockSpecInfo item) {
        // Index 0 puts the newest scan first, and indexOf then finds it at 0.
        goodsList.add(0, item);
        notifyPropertyChanged(BR.goodsList);
        return goodsList.indexOf(item);
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
        notifyPropertyChanged(BR.menuItems);
    }

    public void setGoodsList(List<StockSpecInfo> itemIdList) {
        // The caller's list is kept by reference, so later edits to it show here but redraw only
        // after refreshGoodsList.
        goodsList = itemIdList;
        notifyPropertyChanged(BR.goodsList);
    }

    @Bindable
    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    @Bindable
    public List<StockSpecInfo> getGoodsList() {
        return goodsList;
    }

    @Bindable
    public int getTotalNum() {
        return totalNum;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public void refreshGoodsList() {
        notifyPropertyChanged(BR.goodsList);
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
        notifyPropertyChanged(BR.totalNum);
    }

    public short getFromWarehouseId() {
        return fromWarehouseId;
    }

    public short getToWarehouseId() {
        return toWarehouseId;
    }

    public void refreshMenuItems() {
        notifyPropertyChanged(BR.menuItems);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
    }

    public boolean isDefect() {
        return isDefect;
    }

    public void setDefect(boolean defect) {
        isDefect = defect;
    }

    @Bindable
    public int getGoodsKindNum() {
        return goodsKindNum;
    }

    public void setGoodsKindNum(int goodsKindNum) {
        this.goodsKindNum = goodsKindNum;
        notifyPropertyChanged(BR.goodsKindNum);
    }

    /**
     * Returns the settings switch read in initState, not the per-scan scanPosition flag.
     */
    public boolean isNeedScanPosition() {
        return mScanPosition;
    }

    @Bindable
    public String getCurrentPositionNo() {
        return currentPositionNo;
    }

    public void setCurrentPositionNo(String currentPositionNo) {
        // The stored value is the formatted prompt, so getCurrentPositionNo never returns the bare
        // position number.
        this.currentPositionNo = String.format(ResourceUtils.getString2(R.string.current_position_tips), currentPositionNo);
        notifyPropertyChanged(BR.currentPositionNo);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public boolean isShowImg() {
        return mShowImg;
    }

    public void setShowImg(boolean showImg) {
        mShowImg = showImg;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public boolean isScanPosition() {
        return scanPosition;
    }

    public void setScanPosition(boolean scanPosition) {
        this.scanPosition = scanPosition;
    }

    public PositionInfo getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(PositionInfo currentPosition) {
        // Passing null gives a prompt with an empty number and scanPosition true; a position gives
        // its number in the prompt and scanPosition false.
        this.currentPosition = currentPosition;
        setCurrentPositionNo(null == currentPosition ? "" : currentPosition.getPositionNo());
        setScanPosition(null == currentPosition);
    }
}
