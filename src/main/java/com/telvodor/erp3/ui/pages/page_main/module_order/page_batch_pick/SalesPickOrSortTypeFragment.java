/*
 * Offers a choice between picking and sorting goods for a sales batch pick. The view shows two
 * labelled options. Tapping one first checks the matching user right, then replaces the
 * container's fragment with the pick or the sort order-fetch screen.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods.SalesSortFetchOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods.SalesSortFetchOrderFragment_;
import com.telvodor.erp3.utils.ResourceUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_pick_or_sort)
public class SalesPickOrSortTypeFragment extends BaseFragment {

    @ViewById(R.id.pick_goods)
    TextView mPickGoods;

    @ViewById(R.id.sort_goods)
    TextView mSortGoods;

    /**
     * Runs after view injection, so mPickGoods and mSortGoods are already bound when their texts
     * are set.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.pick_or_sort));
        setHasOptionsMenu(true);
        mPickGoods.setText(getString(R.string.pick_goods));
        mSortGoods.setText(getString(R.string.sort_goods));
    }

    @Click(R.id.pick_goods)
    public void toPickGoods() {
        // Without the right, the no-permission message is shown and spoken, and the screen does
        // not change.
        if (!checkUserRight("pda_sales_batch_pick_pick")) {
            showAndSpeak(ResourceUtils.getString2(R.string.no_permission));
            return;
        }
        SalesPickFetchOrderFragment fragment = SalesPickFetchOrderFragment_.builder().build();
        // The tag is the built object's class name, "SalesPickFetchOrderFragment_" with its
        // trailing underscore, not the declared type's name.
        getContainer().replaceFragment(fragment, fragment.getClass().getSimpleName(), null);
    }

    @Click(R.id.sort_goods)
    public void toSortGoods() {
        // This is the same guard as for picking, but it checks the separate sort right, so a user
        // may hold one right without the other.
        if (!checkUserRight("pda_sales_batch_pick_sort")) {
            showAndSpeak(ResourceUtils.getString2(R.string.no_permission));
            return;
        }
        SalesSortFetchOrderFragment fragment = SalesSortFetchOrderFragment_.builder().build();
        getContainer().replaceFragment(fragment, fragment.getClass().getSimpleName(), null);
    }
}
