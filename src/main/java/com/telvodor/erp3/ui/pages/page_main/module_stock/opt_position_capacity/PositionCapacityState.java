/*
 * Holds the screen data for setting a goods item's capacity on a storage position: the zone list
 * and selected zone, the scanned position and goods record, the capacity and stock text the user
 * edits, and display settings read from app preferences. initState starts in position-scan mode
 * with an empty record, builds the two menu entries and loads the settings. Selecting a different
 * zone or calling resetView clears the scanned data and returns to position-scan mode. Each new
 * scan record rebuilds the displayed goods name from the current show mask.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.GoodsPositionCapacity;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PositionCapacityState extends BaseState {

    private List<NewZone> zoneList = new ArrayList<>();

    private GoodsPositionCapacity currentScanInfo;

    /**
     * True while the next barcode is read as a position. False once a position is known and a
     * goods barcode is expected.
     */
    private boolean isScanPosition;

    private boolean isPositionQd;

    /**
     * Stock count as last loaded from the server. It is compared with the edited stockNum to
     * decide whether a stock check order is needed before saving.
     */
    private int lastStockNum;

    /**
     * Stock and capacity values are kept as text because they are edited by the user; resetView
     * sets them back to "0".
     */
    private String stockNum;

    private String minCapacity;

    private String maxCapacity;

    private String goodsName;

    private NewZone selectZone;

    private int goodsShowMask;

    private boolean showBasicUnit;

    private List<Scaffold.MenuItem> menuItemList = new ArrayList<>();

    public GoodsPositionCapacity getCurrentScanInfo() {
        return currentScanInfo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsShowMask() {
        return goodsShowMask;
    }

    public int getLastStockNum() {
        return lastStockNum;
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public List<Scaffold.MenuItem> getMenuItemList() {
        return menuItemList;
    }

    public String getMinCapacity() {
        return minCapacity;
    }

    public NewZone getSelectZone() {
        return selectZone;
    }

    public String getStockNum() {
        return stockNum;
    }

    public List<NewZone> getZoneList() {
        return zoneList;
    }

    @Override
    protected void initState(Bundle bundle) {
        isScanPosition = true;
        currentScanInfo = new GoodsPositionCapacity();
        initMenuList();
        resetSetting();
    }

    public boolean isPositionQd() {
        return isPositionQd;
    }

    public boolean isScanPosition() {
        return isScanPosition;
    }

    public boolean isShowBasicUnit() {
        return showBasicUnit;
    }

    private void initMenuList() {
        // Ids 1 and 2 are the values that onMenuItemSelected in the view model switches on.
        menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.goods_property_set)));
        menuItemList.add(new Scaffold.MenuItem(2, BaseViewModel.getStringRes(R.string.type_position_scan_barcode)));
    }

    public void resetSetting() {
        Erp3Application app = Erp3Application.getInstance();
        // The mask decides which name parts setGoodsName joins. Reloading it and then rebuilding
        // the name lets a changed display setting show at once.
        goodsShowMask = app.getInt("goods_info", 18);
        showBasicUnit = app.getBoolean("show_basic_unit", false);

        setGoodsName();
    }

    public void resetView() {
        // The zone, the zone list, the display settings and lastStockNum are left untouched; only
        // the scan data and the edited values go back to their start values.
        currentScanInfo = new GoodsPositionCapacity();
        maxCapacity = "0";
        minCapacity = "0";
        isPositionQd = false;
        isScanPosition = true;
        stockNum = "0";
        goodsName = "";
    }

    public void setCapacity() {
        // Numbers become text by string concatenation, so a max capacity of 50 becomes "50".
        setMaxCapacity(currentScanInfo.getMaxCapacity() + "");
        setMinCapacity(currentScanInfo.getMinCapacity() + "");
    }

    public void setCurrentGoods(GoodsPositionCapacity info) {
        // A goods lookup returns a record without the scanned position. The position and size
        // fields are therefore copied over from the current record before the new record replaces
        // it.
        info.setPositionId(currentScanInfo.getPositionId());
        info.setPositionNo(currentScanInfo.getPositionNo());
        info.setSizeId(currentScanInfo.getSizeId());
        info.setSizeName(currentScanInfo.getSizeName());
        setCurrentScanInfo(info);
    }

    public void setCurrentScanInfo(GoodsPositionCapacity currentScanInfo) {
        this.currentScanInfo = currentScanInfo;
        setGoodsName();
    }

    public void setGoodsName() {
        // Nothing is rebuilt until a goods spec is known, so the previous name text stays in
        // place.
        if (currentScanInfo == null || currentScanInfo.getSpecId() == 0)
            return;
        StringBuffer goodsName = new StringBuffer("");
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0) {
            goodsName.append(currentScanInfo.getGoodsName());
        }
        if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            // The bar separator is added only when both parts are non-empty. With both mask bits
            // on, name "Tee" and short name "T" give "Tee|T"; with only the short-name bit on, the
            // result is just "T".
            goodsName.append(StringUtils.isNotEmpty(goodsName) && StringUtils.isNotEmpty(currentScanInfo.getShortName()) ? "|" : "");
            goodsName.append(currentScanInfo.getShortName());
        }
        this.goodsName = goodsName.toString();
    }

    public void setLastStockNum(int lastStockNum) {
        this.lastStockNum = lastStockNum;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setMinCapacity(String minCapacity) {
        this.minCapacity = minCapacity;
    }

    public void setPositionQd(boolean positionQd) {
        isPositionQd = positionQd;
    }

    public void setScanPosition(boolean scanPosition) {
        isScanPosition = scanPosition;
    }

    public void setSelectZone(int index) {
        // An index past the end of the list is ignored, so with an empty list no zone gets
        // selected.
        if (index < zoneList.size()) {
            // Choosing the zone that is already selected keeps the scanned data, while the first
            // selection or a different zone clears it. If the old zone is not found in a newly set
            // list, indexOf gives -1, so index 0 counts as a change.
            if (selectZone == null || index != zoneList.indexOf(selectZone)) {
                selectZone = zoneList.get(index);
                resetView();
            }
        }
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setZoneList(List<NewZone> zoneList) {
        this.zoneList = zoneList;
    }

}
