/*
 * Wires the check-goods type list to its layout. onCreate registers this fragment with its own
 * notifier and sets mApp. onCreateView inflates the layout when the superclass returns no view.
 * onViewCreated fires the notifier, so onViewChanged binds the row fields, attaches click
 * listeners that forward to the superclass handlers, and then calls onInitUI. onDestroyView drops
 * the view references, and builder() returns a builder that makes new instances with arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckGoodsTypeFragment_ extends CheckGoodsTypeFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ attach to this fragment's notifier; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_check_goods_type, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the content view and row fields so the fragment stops holding views once they are
        // destroyed; onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        mOtherStockin = null;
        mStepStockin = null;
        mLlThirdType = null;
        mTvThreeType = null;
        mLlFourthType = null;
        mTvFourthType = null;
        mLlFifthType = null;
        mTvFifthType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated, so bindings and onInitUI run against the fully
        // created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mOtherStockin = hasViews.internalFindViewById(R.id.down_shelve);
        mStepStockin = hasViews.internalFindViewById(R.id.up_shelve);
        mLlThirdType = hasViews.internalFindViewById(R.id.ll_third_type);
        mTvThreeType = hasViews.internalFindViewById(R.id.tv_three_type);
        mLlFourthType = hasViews.internalFindViewById(R.id.ll_fourth_type);
        mTvFourthType = hasViews.internalFindViewById(R.id.tv_fourth_type);
        mLlFifthType = hasViews.internalFindViewById(R.id.ll_fifth_type);
        mTvFifthType = hasViews.internalFindViewById(R.id.tv_fifth_type);
        // The batch row is kept only as a local, so it needs no field and no clearing in
        // onDestroyView.
        View view_ll_batch_check = hasViews.internalFindViewById(R.id.ll_batch_check);
        // Each null check skips the listener for an id the layout lacks instead of failing.
        if (mOtherStockin != null) {
            mOtherStockin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toNormalCheck();
                }
            });
        }
        if (mStepStockin != null) {
            mStepStockin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toQuickCheck();
                }
            });
        }
        if (mLlThirdType != null) {
            mLlThirdType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toQuantityCheck();
                }
            });
        }
        if (mLlFourthType != null) {
            mLlFourthType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toUniqueNoCheck();
                }
            });
        }
        if (mLlFifthType != null) {
            mLlFifthType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toSingleCheck();
                }
            });
        }
        if (view_ll_batch_check != null) {
            view_ll_batch_check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckGoodsTypeFragment_.this.toBatchCheck();
                }
            });
        }
        // Runs last because it writes text and visibility to the fields bound above.
        onInitUI();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CheckGoodsTypeFragment> {

        @Override
        public CheckGoodsTypeFragment build() {
            // Each build makes a new instance that carries the builder's arguments.
            CheckGoodsTypeFragment_ fragment_ = new CheckGoodsTypeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
