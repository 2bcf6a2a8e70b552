/*
 * Closes the position picker with the position the user tapped.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class SelectZancunPositionViewMode extends RouteFragment.RouteViewModel<SelectZancunPositionState> {
    /**
     * index must lie within the state's list, or get throws. The PositionInfo is returned to the
     * caller by popping the route with it.
     */
    public void selectPosition(int index) {
        PositionInfo position = getStateValue().getPositionInfoList().get(index);

        Bundle extras = new Bundle();
        extras.putSerializable("position", position);

        RouteUtils.popWithBundle(extras);
    }
}
