/*
 * Shows a menu of three stock-in types and opens the matching order screen when one is tapped. It
 * reuses the fragment_step_shelve layout and sets the labels of its rows in onInitUI. Each handler
 * builds the target fragment through its builder and asks the host container to replace the
 * current fragment, using the target's simple class name as the tag.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockinOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.OtherStockinOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStrockinOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.QuickPurchaseStrockinOrderFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockinOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockinOrderFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The layout's view ids are named for shelving; only the labels set in onInitUI mark them as
 * stock-in choices.
 */
@EFragment(R.layout.fragment_step_shelve)
public class QuickStockinTypeFragment extends BaseFragment {
    @ViewById(R.id.tv_down_shelve)
    TextView mOtherStockin;

    @ViewById(R.id.tv_up_shelve)
    TextView mStepStockin;

    @ViewById(R.id.rl_third_type)
    RelativeLayout mLlThirdType;

    @ViewById(R.id.tv_three_type)
    TextView mTvThreeType;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.stockin_f_stockin_type_title));
        setHasOptionsMenu(true);
        mOtherStockin.setText(getStringRes(R.string.stockin_f_stockin_other_title));
        mStepStockin.setText(getStringRes(R.string.stockin_f_stockin_step_other_title));
        mLlThirdType.setVisibility(View.VISIBLE);
        mTvThreeType.setText(getStringRes(R.string.stockin_f_stockin_quick_purchase));
    }

    /**
     * The tv_down_shelve row opens the other stock-in order screen. The replacement is tagged with
     * OtherStockinOrderFragment's simple name and gets null as its third argument.
     */
    @Click(R.id.tv_down_shelve)
    public void toOtherStockin() {
        OtherStockinOrderFragment fragment = OtherStockinOrderFragment_.builder().build();
        getContainer().replaceFragment(fragment, OtherStockinOrderFragment.class.getSimpleName(), null);
    }

    /**
     * The tv_up_shelve row opens the step stock-in order screen.
     */
    @Click(R.id.tv_up_shelve)
    public void toStepOtherStockin() {
        StepStockinOrderFragment fragment = StepStockinOrderFragment_.builder().build();
        getContainer().replaceFragment(fragment, StepStockinOrderFragment.class.getSimpleName(), null);
    }

    /**
     * The third row, made visible in onInitUI, opens the quick purchase stock-in screen.
     */
    @Click(R.id.rl_third_type)
    public void toQuickPurchaseStockin(){
        QuickPurchaseStrockinOrderFragment fragment = QuickPurchaseStrockinOrderFragment_.builder().build();
        getContainer().replaceFragment(fragment,QuickPurchaseStrockinOrderFragment.class.getSimpleName(),null);
    }
}
