/*
 * Opens the shelve-input bottom dialog as a routed dialog. showShelveInput packs the zone, source
 * position, goods detail, capacity info, default quantity and zone-binding flag into a Bundle,
 * whose keys ShelveInputState.initState reads back. It then sizes the route from ScreenMetrics,
 * pushes it and hands the route's promise to the caller.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_shelve_input_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class ShelveInputDialog extends BaseBottomDialog<ShelveInputViewModel> {

    /**
     * Supplies the layout resource that the base bottom dialog inflates.
     */
    @Override
    protected int initView() {
        return R.layout.dialog_shelve_input;
    }

    public Promise<Bundle, Object, Object> showShelveInput(String title,
                                                           NewZone selectZone,
                                                           int fromPositionId,
                                                           ShelveGoodsDetail detail,
                                                           PositionCapacityInfo capacityInfo,
                                                           int goodsNum,
                                                           boolean zoneBindPosition) {

        // These keys must match the ones read in ShelveInputState.initState; a renamed key is read
        // there as null, 0 or false without any error.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("select_zone", selectZone);
        bundle.putInt("from_position_id", fromPositionId);
        bundle.putSerializable("shelve_goods", detail);
        bundle.putSerializable("position_capacity", capacityInfo);
        bundle.putInt("goods_num", goodsNum);
        bundle.putBoolean("zone_bind_position", zoneBindPosition);

        // The width is derived with scaleHeight(0.8) and the height with scaleWidth(1.00), both as
        // ScreenMetrics provides them.
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setWidth(ScreenMetrics.getInstance().scaleHeight(0.8));
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(1.00));

        route.setArguments(bundle);

        // RouteUtils decides when the returned promise resolves; after a successful shelve the
        // dialog's view model pops with a Bundle holding "shelve_num".
        return RouteUtils.pushRoute(route);
    }
}
