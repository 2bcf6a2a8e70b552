/*
 * Provides the quality inspection menu screen. It sets the screen title, and each of four tapped
 * items replaces the container's content with a new sub-screen from that sub-screen's builder,
 * tagged with its class's simple name and given null as the third argument. Adding goods to a
 * basket is the only entry gated by an app setting.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_basket.AddCaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_basket.AddCaseGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_basket.ExchangeBasketFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_basket.ExchangeBasketFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_receive_baseket.ReceiveBasketFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_receive_baseket.ReceiveBasketFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket.ReturnStockinFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket.ReturnStockinFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * 质检
 */

@EFragment(R.layout.fragment_quality_inspect)
public class QuatilyInspectTypeFragment extends BaseFragment {

    /**
     * Runs once the views are bound. setHasOptionsMenu(true) lets this fragment add items to the
     * host's options menu.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.quality_inspect_f_quality_inspect_title));
        setHasOptionsMenu(true);
    }

    @Click(R.id.tv_fetch_basket)
    public void receiveBasket() {
        // The builder returns the underscore subclass, which binds views and listeners; the plain
        // class is used only for its simple name as the tag.
        ReceiveBasketFragment fragment = ReceiveBasketFragment_.builder().build();
        getContainer().replaceFragment(fragment, ReceiveBasketFragment.class.getSimpleName(), null);
    }


    @Click(R.id.tv_pour_out_basket)
    public void exchangeBasket() {
        ExchangeBasketFragment fragment = ExchangeBasketFragment_.builder().build();
        getContainer().replaceFragment(fragment, ExchangeBasketFragment.class.getSimpleName(), null);
    }


    @Click(R.id.tv_separate_basket)
    public void returnStockin() {
        ReturnStockinFragment fragment = ReturnStockinFragment_.builder().build();
        getContainer().replaceFragment(fragment, ReturnStockinFragment.class.getSimpleName(), null);
    }

    @Click(R.id.tv_add_basket)
    public void addGoodsToCase() {
        // The setting is parsed as a boolean and defaults to false when absent, so with no setting
        // the user only sees and hears the no-permission message.
        if (app().getBooleanParsed("stockin_sales_inspect", false)) {
            AddCaseGoodsFragment fragment = AddCaseGoodsFragment_.builder().build();
            getContainer().replaceFragment(fragment, AddCaseGoodsFragment.class.getSimpleName(), null);
        } else {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_have_no_right_to_inspect));
        }
    }
}
