/*
 * Menu screen with two buttons that each replace the current content in the container activity.
 * One opens the down-shelve pick list in its down step, and the other opens the up-shelve step
 * screen.
 */
package com.telvodor.erp3.ui.fragment;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * 补货上架
 */
@EFragment(R.layout.fragment_step_shelve)
public class StepShelveFragment extends BaseFragment {
    @AfterViews
    void onInitUI() {
        setTitle("补货上架");
        setHasOptionsMenu(true);
    }

    @Click(R.id.down_shelve)
    public void toDoneShelve() {
        // The list fragment learns which step it serves through its builder argument, here the
        // down step.
        SalesDownPickShelveListFragment waitDownShelveListFragment = SalesDownPickShelveListFragment_.builder()
                .supplyStep(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)
                .build();
        getContainer().replaceFragment(waitDownShelveListFragment, "SALES_PICK_SHELVE", null);
    }

    @Click(R.id.up_shelve)
    public void toUpShelve() {
        StepUpShelveFragment stepUpShelveFragment = StepUpShelveFragment_.builder().build();
        getContainer().replaceFragment(stepUpShelveFragment, "StepUpShelveFragment", null);
    }

}
