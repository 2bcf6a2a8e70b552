/*
 * Subclass of EmptyPositionState whose overrides run the parent's setter and then call
 * onStateChange.onChange(). Each call through these three setters therefore fires one
 * notification, even when the new value equals the old one.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_common_page_activity_page_empty_position_EmptyPositionState$$SetState extends EmptyPositionState {
    @Override
    public void setPositionInfoList(List<EmptyPositionInfo> positionInfoList){
        // The parent stores the list first, so the listener reads the new list when onChange
        // fires.
        super.setPositionInfoList(positionInfoList);
        onStateChange.onChange();
    }

    @Override
    public void setPositionName(String positionName){
        super.setPositionName(positionName);
        onStateChange.onChange();
    }

    @Override
    public void setToastInfo(String toastInfo){
        super.setToastInfo(toastInfo);
        onStateChange.onChange();
    }
}
