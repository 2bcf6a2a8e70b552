/*
 * Holds the selection page's data: the pick walls offered for choosing, the chosen wall and two
 * scan fields. The list starts with one placeholder entry whose rec id is 0. Walls loaded later
 * are appended after it, so choosing position 0 means no real wall was chosen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_wall_query.page_sc_wall_select;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.sc_code_bean.StallPickWallDTO;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class ScWallSelectState extends BaseState{

    private List<StallPickWallDTO> mPickWall = new ArrayList<>();
    private StallPickWallDTO mSelectWall;

    private int mScanType;
    private String mScanInfo;

    public List<StallPickWallDTO> getPickWall() {
        return mPickWall;
    }

    public String getScanInfo() {
        return mScanInfo;
    }

    public int getScanType() {
        return mScanType;
    }

    public StallPickWallDTO getSelectWall() {
        return mSelectWall;
    }

    @Override
    protected void initState(Bundle arguments) {
        mScanType = 0;
        // The placeholder gets rec id 0, the value the view model's confirm step rejects with a
        // prompt to select a wall.
        StallPickWallDTO wallDTO = new StallPickWallDTO();
        wallDTO.setRecId(0);
        wallDTO.setWallNo("无");
        mPickWall.add(wallDTO);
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

    public void setSelectWall(StallPickWallDTO selectWall) {
        mSelectWall = selectWall;
    }

}
