/*
 * Entry page for shelving with the title "补货上架" and two buttons. The tv_up_shleve button opens
 * SalesDownPickShelveListFragment at step STEP_DOWN, and tv_down_shleve opens
 * StepUpShelveFragment; both replace the current content through getContainer().
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 补货上架
 */
@EFragment(R.layout.fragment_step_shelve)
public class StepShelveFragment extends BaseFragment {

    @ViewById(R.id.tv_up_shleve)
    TextView tvDownShelve;
    @ViewById(R.id.rl_second_type)
    RelativeLayout rlSecondType;

    /**
     * Runs after the views are injected, so the title and options menu are set once the view
     * exists.
     */
    @AfterViews
    void onInitUI() {
        setTitle("补货上架");
        setHasOptionsMenu(true);
    }

    @Click(R.id.tv_up_shleve)
    public void toDoneShelve() {
        // supplyStep is set on the builder before build so that it ends up in the new fragment's
        // arguments.
        SalesDownPickShelveListFragment_.SalesDownPickShelveListBuilder_ builder = SalesDownPickShelveListFragment_.builder();
        builder.supplyStep(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN);
        SalesDownPickShelveListFragment fragment = builder.build();
        getContainer().replaceFragment(fragment, "SALES_PICK_SHELVE", null);
    }

    @Click(R.id.tv_down_shleve)
    public void toUpShelve() {
        // This builder is given no arguments before build.
        StepUpShelveFragment fragment = StepUpShelveFragment_.builder().build();
        getContainer().replaceFragment(fragment, "StepUpShelveFragment", null);
    }
}
