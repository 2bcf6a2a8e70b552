/*
 * Opens a dialog listing goods and returns the promise from the route push; the view model pops
 * the route with the chosen item and its index. Each shorter show overload funnels into the
 * seven-argument form. When they are omitted, the title is null, the batch, expiry and
 * barcode-delivery flags are false, and the extra-info string is empty. The constants are the
 * bundle keys shared with MultipleGoodsSelectState and the view model.
 */
package com.telvodor.erp3.ui.widget.multiple_goods_select;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.io.Serializable;
import java.util.List;

import org.jdeferred.Promise;

public class MultipleGoodsSelectDialog extends RouteFragment<MultipleGoodsSelectViewModel> {
    public static final String GOODS = "goods";
    public static final String INDEX = "index";
    public static final String BARCODE = "barcode";
    /**
     * Key for the integer mask, which is passed unchanged into the state's goods mask.
     */
    public static final String MASK = "mask";
    public static final String TITLE = "title";
    public static final String SHOW_BATCH = "showBatch";
    /**
     * Protected rather than public, which still gives access within this package, where the state
     * reads it.
     */
    protected static final String DELIVER_BARCODE = "deliverBarcode";
    public static final String SHOW_EXPIRE_DATE = "showExpireDate";
    /**
     * Key for the free-form extra text; a caller that skips it gets an empty string, not null.
     */
    public static final String EXPEND_INFO = "expend_info";


    public Promise<Bundle, Object, Object> show(List<? extends GoodsInfo> goodsList, int mask) {
        return show(goodsList, mask, "");
    }


    public Promise<Bundle, Object, Object> show(List<? extends GoodsInfo> goodsList, int mask, String expendInfo) {
        // The title is left null here, and the state returns it from getTitle without
        // substitution.
        return show(null, goodsList, mask, false, false, false, expendInfo);
    }

    public Promise<Bundle, Object, Object> show(String title, List<? extends GoodsInfo> goodsList, int mask, boolean showBatch, boolean showExpire) {
        return show(title, goodsList, mask, showBatch, showExpire, false, "");
    }

    public Promise<Bundle, Object, Object> show(String title, List<? extends GoodsInfo> goodsList,
                                                int mask, boolean showBatch, boolean showExpire, boolean deliverBarcode) {
        return show(title, goodsList, mask, showBatch, showExpire, deliverBarcode, "");
    }

    public Promise<Bundle, Object, Object> show(List<? extends GoodsInfo> goodsList,
                                                int mask, boolean showBatch, boolean showExpireDate) {
        return show(null, goodsList, mask, showBatch, showExpireDate, false, "");
    }

    public Promise<Bundle, Object, Object> show(String title,
                                                List<? extends GoodsInfo> goodsList,
                                                int mask,
                                                boolean showBatch,
                                                boolean showExpireDate,
                                                boolean deliverBarcode,
                                                String expendInfo) {
        final Bundle args = new Bundle();
        args.putInt(MASK, mask);
        args.putString(TITLE, title);
        args.putBoolean(SHOW_BATCH, showBatch);
        args.putBoolean(SHOW_EXPIRE_DATE, showExpireDate);
        args.putBoolean(DELIVER_BARCODE, deliverBarcode);
        args.putString(EXPEND_INFO, expendInfo);
        // The list object must itself be Serializable, such as an ArrayList, or this cast throws
        // ClassCastException. Its GoodsInfo elements must also be serializable if the bundle is
        // ever written out.
        args.putSerializable(GOODS, (Serializable) goodsList);

        final RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        // Uses the same 0.9 height factor as the list dialog.
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.9));
        route.setArguments(args);
        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_multiple_goods_select;
    }
}
