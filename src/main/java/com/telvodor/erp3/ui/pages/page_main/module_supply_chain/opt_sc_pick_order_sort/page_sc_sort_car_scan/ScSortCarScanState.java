/*
 * Holds the scan screen's state: the last scan text, a scan type that the view model forwards to
 * the goods-detail page, and a pick-wall list that starts with one placeholder entry.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_sort.page_sc_sort_car_scan;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class ScSortCarScanState extends BaseState {
    private String mScanInfo;
    private List<StallPickWallDTO> mPickWall = new ArrayList<>();
    private int mScanType;

    @Override
    protected void initState(Bundle bundle) {
        // Scan type starts at 0, and that is the value sent as scan_type unless setScanType
        // changes it.
        mScanType = 0;

        // The placeholder has rec id 0, so the list holds one entry until setPickWall replaces the
        // whole list reference.
        StallPickWallDTO dto = new StallPickWallDTO();
        dto.setRecId(0);
        dto.setWallNo("无");
        mPickWall.add(dto);
    }

    public List<StallPickWallDTO> getPickWall() {
        return mPickWall;
    }

    public String getScanInfo() {
        return mScanInfo;
    }

    public int getScanType() {
        return mScanType;
    }

    public void setPickWall(List<StallPickWallDTO> pickWall) {
        mPickWall = pickWall;
    }

    public void setScanInfo(String scanInfo) {
        mScanInfo = scanInfo;
    }

    public void setScanType(int scanType) {
        mScanType = scanType;
    }

}
