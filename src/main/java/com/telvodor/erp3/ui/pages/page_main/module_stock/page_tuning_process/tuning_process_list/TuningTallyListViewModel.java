/*
 * Turns a tap on a tuning tally menu row into navigation, after first checking that the user holds
 * the right for that row. Rows 0 and 1 open the collection order selection screens for going down
 * and up. Rows 2 and 3 open the same order list fragment, passing a shelvesType flag of false or
 * true and a different tag. If the right is missing, a toast is shown and reported, and no screen
 * is opened.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_select_collection_order.SelectCollectionOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_select_up_order.SelectUpCollectionOrderVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_order_list.TuningTallyOrderListFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class TuningTallyListViewModel extends RouteFragment.RouteViewModel<TuningTallyListState> {

    /**
     * position is the tapped row index; any value outside 0 to 3 falls through to default and does
     * nothing.
     */
    public void onItemClick(int position){
        switch (position) {
            case 0:
                // Each case checks its own right key before it builds a fragment, so a denied user
                // never has a screen pushed.
                if (!checkUserRight("pda_stock_optimize_tally_collect_down")){
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.user_power_not_permitted));
                    return;
                }
                SelectCollectionOrderVMFragment collectionOrderVMFragment = new SelectCollectionOrderVMFragment();
                RouteUtils.startFragment(collectionOrderVMFragment);
                break;
            case 1:
                if (!checkUserRight("pda_stock_optimize_tally_collect_up")){
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.user_power_not_permitted));
                    return;
                }
                SelectUpCollectionOrderVMFragment orderVMFragment = new SelectUpCollectionOrderVMFragment();
                RouteUtils.startFragment(orderVMFragment);
                break;
            case 2:
                if (!checkUserRight("pda_stock_optimize_tally_optimize_down")){
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.user_power_not_permitted));
                    return;
                }
                Bundle downBundle = new Bundle();
                // Apart from the tag, the shelvesType flag is the only difference from case 3:
                // false here, true there.
                downBundle.putBoolean("shelvesType", false);
                TuningTallyOrderListFragment downTuningTallyGoodsListFragment = new TuningTallyOrderListFragment();
                // The tag is passed with the bundle, so the two launches of
                // TuningTallyOrderListFragment in cases 2 and 3 carry different tags even though
                // they share one class.
                RouteUtils.startFragmentWithTag(downTuningTallyGoodsListFragment, "TUNING_TALLY_DOWN_SHELVES_ORDER", downBundle);
                break;
            case 3:
                if (!checkUserRight("pda_stock_optimize_tally_optimize_up")){
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.user_power_not_permitted));
                    return;
                }
                Bundle upBundle = new Bundle();
                upBundle.putBoolean("shelvesType", true);
                TuningTallyOrderListFragment upTuningTallyGoodsListFragment = new TuningTallyOrderListFragment();
                RouteUtils.startFragmentWithTag(upTuningTallyGoodsListFragment, "TUNING_TALLY_UP_SHELVES_ORDER", upBundle);
                break;
            default:
                break;
        }
    }
}
