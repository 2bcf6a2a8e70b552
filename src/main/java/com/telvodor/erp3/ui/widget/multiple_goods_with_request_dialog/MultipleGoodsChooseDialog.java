/*
 * Opens a dialog page that lists goods for the user to pick from, and returns the route's promise
 * to the caller. show packs the goods list, display mask and warehouse id into a Bundle under the
 * key constants below, and the state class reads them back by the same keys in its initState.
 */
package com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.io.Serializable;
import java.util.List;

import org.jdeferred.Promise;

public class MultipleGoodsChooseDialog extends RouteFragment<MultipleGoodsChooseViewModel> {
    protected final static String WAREHOUSE_ID = "warehouseId";
    public static final String GOODS = "goods";
    public static final String MASK = "mask";
    public static final String BARCODE = "barcode";
    public static final String SHOW_BATCH = "showBatch";
    public static final String SHOW_EXPIRE_DATE = "showExpireDate";

    @Override
    protected int initView() {
        return R.layout.dialog_multiple_goods_choose;
    }

    public Promise<Bundle, Object, Object> show(List<? extends GoodsInfo> goodsList, int mask,
                                                short warehouseId) {
        Bundle args = new Bundle();
        args.putInt(MASK, mask);
        args.putShort(WAREHOUSE_ID, warehouseId);
        // The list must be Serializable at runtime, or this cast throws ClassCastException.
        args.putSerializable(GOODS, (Serializable) goodsList);
        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }
}
