/*
 * Plain holder for the empty-position route state: the result list, the scanned position name and
 * a message; initState sets nothing.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position;

import android.os.Bundle;

import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class EmptyPositionState extends BaseState {

    private List<EmptyPositionInfo> positionInfoList;
    private String positionName;
    private String toastInfo;

    @Override
    protected void initState(Bundle savedInstanceState) {

    }

    /**
     * A null list, including one stored through the setter, is replaced by a new empty list here,
     * so this getter never returns null.
     */
    public List<EmptyPositionInfo> getPositionInfoList() {
        if (positionInfoList == null) {
            positionInfoList = new ArrayList<>();
        }
        return positionInfoList;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getToastInfo() {
        return toastInfo;
    }

    public void setPositionInfoList(List<EmptyPositionInfo> positionInfoList) {
        this.positionInfoList = positionInfoList;
    }

    /**
     * Filled from the scanned barcode before the query starts.
     */
    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setToastInfo(String toastInfo) {
        this.toastInfo = toastInfo;
    }
}
