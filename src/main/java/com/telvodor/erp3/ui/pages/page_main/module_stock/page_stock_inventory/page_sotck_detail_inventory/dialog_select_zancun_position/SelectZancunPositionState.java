/*
 * Builds the list of temporary positions the picker offers. Consignment positions are appended
 * only when an app-level switch and the caller's flag are both on. The order of this list is the
 * index order that SelectZancunPositionViewMode.selectPosition reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class SelectZancunPositionState extends BaseState {
    /**
     * Bundle key shared with SelectZancunPositionDialog.showPositionDialog for the consignment
     * flag.
     */
    public static final String SHOW_CONSIGN_POSITION = "allow_show_consign_position";
    private List<PositionInfo> mPositionInfoList;
    private boolean showConsignPosition = false;

    public List<PositionInfo> getPositionInfoList() {
        return mPositionInfoList;
    }

    @Override
    protected void initState(Bundle extras) {
        showConsignPosition = extras.getBoolean(SHOW_CONSIGN_POSITION, false);

        // The four base entries are added first in every case, so indexes 0 to 3 never change.
        mPositionInfoList = new ArrayList<>();
        mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_PURCHASE_OFFSHELF, "采购未上架"));
        mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_REFUND_OFFSHELF, "销退暂存"));
        mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_OTHER_OFFSHELF, "其它未上架"));
        mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_DOWN_GOODS, "下架暂存"));

        // Both conditions must hold: the app setting, parsed as a boolean with default false, and
        // the flag passed in extras.
        if (Erp3Application.getInstance().getBooleanParsed("smart_match_consign_open", false) && showConsignPosition) {
            mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_ORDER_CONSIGN, "直发暂存"));


            // The setting defaults to 1. Value 1 adds three separate consignment entries, for
            // eight in total. Any other value adds one combined entry, for six in total.
            int type = Erp3Application.getInstance().getIntParsed("smart_match_consign_temp_position_type", 1);
            if (type == 1) {
                mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_PURCHASE_CONSIGN, "采购直发"));
                mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_OTHER_CONSIGN, "其它直发"));
                mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_SMART_RETURN_CONSIGN, "销退直发"));
            } else {
                mPositionInfoList.add(new PositionInfo(PositionInfo.SPECIAL_SMART_ALL_ORDER_CONSIGN, "直发匹配待上架"));
            }
        }
    }
}
