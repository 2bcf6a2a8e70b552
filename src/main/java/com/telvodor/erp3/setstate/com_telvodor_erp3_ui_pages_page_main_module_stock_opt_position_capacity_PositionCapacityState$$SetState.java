/*
 * Adds notification to PositionCapacityState. Its reset methods, setCapacity and each setter run
 * the parent first and then call the inherited onStateChange.onChange(). The listener therefore
 * sees the state after every step, and a sequence such as resetSetting followed by resetView
 * notifies twice.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.GoodsPositionCapacity;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_position_capacity.PositionCapacityState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_position_capacity_PositionCapacityState$$SetState extends PositionCapacityState {

    @Override
    public void resetSetting() {
        super.resetSetting();
        onStateChange.onChange();
    }

    @Override
    public void resetView() {
        super.resetView();
        onStateChange.onChange();
    }

    /**
     * setCapacity takes no argument, so whatever value it applies comes from the parent's own
     * fields. Notification follows once the parent returns.
     */
    @Override
    public void setCapacity() {
        super.setCapacity();
        onStateChange.onChange();
    }

    @Override
    public void setCurrentScanInfo(GoodsPositionCapacity currentScanInfo) {
        super.setCurrentScanInfo(currentScanInfo);
        onStateChange.onChange();
    }

    @Override
    public void setPositionQd(boolean positionQd) {
        super.setPositionQd(positionQd);
        onStateChange.onChange();
    }

    @Override
    public void setScanPosition(boolean scanPosition) {
        super.setScanPosition(scanPosition);
        onStateChange.onChange();
    }

    /**
     * selectZone is an int passed straight to the parent. Notification happens regardless of
     * whether it matches an entry in the zone list.
     */
    @Override
    public void setSelectZone(int selectZone) {
        super.setSelectZone(selectZone);
        onStateChange.onChange();
    }

    @Override
    public void setStockNum(String stockNum) {
        super.setStockNum(stockNum);
        onStateChange.onChange();
    }

    @Override
    public void setZoneList(List<NewZone> zoneList) {
        super.setZoneList(zoneList);
        onStateChange.onChange();
    }
}
