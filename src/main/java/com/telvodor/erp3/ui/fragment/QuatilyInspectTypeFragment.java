/*
 * Sales-return quality inspection menu built on the step shelve layout. All four rows are shown
 * and labelled receive basket, exchange basket, split basket and add basket. The first three rows
 * replace the current fragment with their screen directly. The add-basket row first fetches the
 * stockin_sales_inspect setting and proceeds only when the value is "1". For any other value it
 * speaks a message that the inspection is not enabled.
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

@EFragment(R.layout.fragment_step_shelve)
public class QuatilyInspectTypeFragment extends BaseFragment {
    @ViewById(R.id.down_shelve)
    TextView mReceiveBasket;
    @ViewById(R.id.up_shelve)
    TextView mExchangeBasket;
    /**
     * Holds the third row's label, which this screen labels as split basket; its clicks are bound
     * to the ll_third_type row, not to this text.
     */
    @ViewById(R.id.tv_three_type)
    TextView mReturnStockin;
    @ViewById(R.id.ll_third_type)
    RelativeLayout mLlThirdType;
    @ViewById(R.id.ll_fourth_type)
    RelativeLayout mLlFourthType;
    /**
     * Holds the fourth row's label, set to add basket.
     */
    @ViewById(R.id.tv_fourth_type)
    TextView mTvFourthType;

    @AfterViews
    void onInitUI() {
        setTitle("销退质检");
        setHasOptionsMenu(true);
        mReceiveBasket.setText("领筐");
        mExchangeBasket.setText("倒筐");
        mReturnStockin.setText("分筐");
        mTvFourthType.setText("加筐");
        // Both extra rows are made visible because this menu uses all four entries, unlike the
        // two-entry production menu on the same layout.
        mLlThirdType.setVisibility(View.VISIBLE);
        mLlFourthType.setVisibility(View.VISIBLE);
    }

    /**
     * 领筐
     */
    @Click(R.id.down_shelve)
    public void receiveBasket() {
        ReceiveBasketFragment receiveBasketFragment = ReceiveBasketFragment_.builder().build();
        getContainer().replaceFragment(receiveBasketFragment, "ReceiveBasketFragment", null);
    }

    /**
     * 倒筐
     */
    @Click(R.id.up_shelve)
    public void exchangeBasket() {
        ExchangeBasketFragment exchangeBasketFragment = ExchangeBasketFragment_.builder().build();
        getContainer().replaceFragment(exchangeBasketFragment, "ExchangeBasketFragment", null);
    }

    /**
     * 分筐
     */
    @Click(R.id.ll_third_type)
    public void returnStockin() {
        ReturnStockinFragment returnStockinFragment = ReturnStockinFragment_.builder().build();
        getContainer().replaceFragment(returnStockinFragment, "ReturnStockinFragment", null);
    }

    /**
     * 加筐
     */
    @Click(R.id.ll_fourth_type)
    public void addGoodsToCase() {
        // Navigation depends on a server setting, so the screen change happens asynchronously once
        // the result arrives.
        api().base().getSetting("stockin_sales_inspect")
          .done(result -> {
              // Comparing from the constant keeps a null result from throwing. A null, "0" or any
              // other value falls through to the refusal message.
              if ("1".equals(result)) {
                  AddCaseGoodsFragment addCaseGoodsFragment = AddCaseGoodsFragment_.builder().build();
                  getContainer().replaceFragment(addCaseGoodsFragment, "AddCaseGoodsFragment", null);
              } else {
                  // Spoken message meaning sales-return inspection is not enabled and the
                  // operation is not allowed.
                  showAndSpeak("未开启销退质检，不可操作。");
              }
          });
    }
}
