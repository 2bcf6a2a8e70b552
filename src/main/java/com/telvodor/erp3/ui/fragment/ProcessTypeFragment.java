/*
 * Goods production menu built on the step shelve layout. It relabels the first two rows as quick
 * production and step production and hides the third and fourth rows. Each click replaces the
 * current fragment in the container with the matching screen.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 货品生产类型
 */
@EFragment(R.layout.fragment_step_shelve)
public class ProcessTypeFragment extends BaseFragment {
    /**
     * Holds the down_shelve text, which this screen labels as quick production.
     */
    @ViewById(R.id.down_shelve)
    TextView mOtherStockin;
    /**
     * Holds the up_shelve text, which this screen labels as step production.
     */
    @ViewById(R.id.up_shelve)
    TextView mStepStockin;
    @ViewById(R.id.ll_third_type)
    RelativeLayout mLlThirdType;
    @ViewById(R.id.ll_fourth_type)
    RelativeLayout mLlFourthType;

    @AfterViews
    void onInitUI() {
        setTitle("货品生产");
        setHasOptionsMenu(true);
        mOtherStockin.setText("快速生产");
        mStepStockin.setText("分步生产");
        // Hiding the two extra rows leaves only the two production choices.
        mLlThirdType.setVisibility(View.GONE);
        mLlFourthType.setVisibility(View.GONE);
    }
    /**
     * 快速生产
     */
    @Click(R.id.down_shelve)
    public void toQuickProcessFragment() {
        // Building through the underscore subclass keeps the target fragment's annotation wiring
        // active.
        QuickProcessStockoutFragment quickProcessStockoutFragment = QuickProcessStockoutFragment_.builder().build();
        getContainer().replaceFragment(quickProcessStockoutFragment, "QuickProcessStockoutFragment", null);
    }

    /**
     * 分步生产
     */
    @Click(R.id.up_shelve)
    public void toStepProcessFragment() {
        // The subclass is what registers the scan receiver, so a plain ProcessSelectFragment would
        // never receive scans.
        ProcessSelectFragment processSelectFragment = ProcessSelectFragment_.builder().build();
        getContainer().replaceFragment(processSelectFragment, "ProcessSelectFragment", null);
    }

}
