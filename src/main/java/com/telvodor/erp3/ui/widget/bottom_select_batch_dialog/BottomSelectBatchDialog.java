/*
 * Opens the batch-selection bottom dialog as a dialog route. show packs the batch JSON, goods
 * name, image URL and image flag into arguments that BottomSelectBatchState reads back. It sizes
 * the route from the screen metrics and returns the promise from pushing the route.
 */
package com.telvodor.erp3.ui.widget.bottom_select_batch_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseBottomDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class BottomSelectBatchDialog extends BaseBottomDialog<BottomSelectBatchViewModel> {
    @Override
    protected int initView() {
        return R.layout.fragment_bottom_select_batch_dialog;
    }


    public  Promise<Bundle, Object, Object> show(String batchJson, String goodsName,
                                                 boolean showImage, String imgUrl) {

        Bundle bundle = new Bundle();
        // These key names must match the ones read in BottomSelectBatchState.initState.
        bundle.putString("batchList", batchJson);
        bundle.putString("goodsName", goodsName);
        bundle.putString("imgUrl", imgUrl);
        bundle.putBoolean("showImage", showImage);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().getWidth());
        route.setWidth((int) (ScreenMetrics.getInstance().getHeight() * 0.85));
        route.setArguments(bundle);
        return RouteUtils.pushRoute(route);
    }
}
