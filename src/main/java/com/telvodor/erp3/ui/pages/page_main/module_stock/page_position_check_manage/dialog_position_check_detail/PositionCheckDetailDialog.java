/*
 * Shows a position check goods detail as a dialog route and returns a promise for its outcome.
 * showDialog puts the mask and goods under the keys defined in PositionCheckDetailDialogState,
 * which reads them back in initState. The view model then ends the route.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.dialog_position_check_detail;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class PositionCheckDetailDialog extends RouteFragment<PositionCheckDetailDialogViewModel> {

    public Promise<Bundle, Object, Object> showDialog(PositionCheckGoodsDetail goods, int mask) {
        Bundle args = new Bundle();
        args.putInt(PositionCheckDetailDialogState.MASK, mask);
        args.putSerializable(PositionCheckDetailDialogState.GOODS, goods);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        // The height is the value ScreenMetrics.scaleWidth gives for 0.7.
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.7));
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_position_check_detail;
    }

}
