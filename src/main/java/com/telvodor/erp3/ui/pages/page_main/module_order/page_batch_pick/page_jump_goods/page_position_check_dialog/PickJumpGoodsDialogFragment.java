/*
 * Opens the jump-goods position check as a dialog route and hands the caller a Promise for the
 * result. The goods and a flag travel in a Bundle that PickJumpGoodsDialogState reads when it
 * initialises. Each resume is forwarded to the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.page_position_check_dialog;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import org.jdeferred.Promise;

public class PickJumpGoodsDialogFragment extends RouteFragment<PickJumpGoodsDialogViewModel> {

    /**
     * The dialog height is ScreenMetrics.scaleWidth(0.8), so it follows screen width, not height.
     * PickJumpGoodsDialogViewModel closes the dialog with RouteUtils.popWithBundle carrying
     * position_id and pick_num, or with RouteUtils.pop when it is closed.
     */
    public Promise<Bundle, Object, Object> showJumpGoodsDialog(SalesPickGoodsData goods, boolean showDistribute) {
        Bundle bundle = new Bundle();
        // The key must match the one PickJumpGoodsDialogState.initState reads.
        bundle.putSerializable("jump_goods", goods);
        bundle.putBoolean("show_distribute", showDistribute);

        RouteUtils.DialogRoute route = new RouteUtils.DialogRoute(this);
        route.setHeight(ScreenMetrics.getInstance().scaleWidth(0.8));
        route.setArguments(bundle);

        return RouteUtils.pushRoute(route);
    }

    @Override
    protected int initView() {
        return R.layout.dialog_pick_jump_goods;
    }

    @Override
    public void onResume() {
        super.onResume();

        mViewModel.onFragmentResumed(this);
    }
}
