/*
 * Subclass that does the view binding and click wiring declared by annotations on
 * QuickStockinTypeFragment. In onCreate it installs its own notifier so it can register itself as
 * a view listener. If the parent creates no view, onCreateView inflates fragment_step_shelve.
 * After the view exists, onViewCreated fires onViewChanged, which fills the four view fields,
 * attaches click listeners that call the parent's handlers, and then runs onInitUI. onDestroyView
 * drops every view reference, and builder() creates instances that carry an arguments bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickStockinTypeFragment_
    extends QuickStockinTypeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped around init_ so that the registration goes to this fragment's
        // own notifier. The previous notifier is restored afterwards, and init_ must run before
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null both before onCreateView and after onDestroyView, so view lookups made
        // outside that window find nothing.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent's onCreateView gives no view, the layout is inflated here without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_step_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent so the content view already exists when onViewChanged looks up
        // views in it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the content view and the view fields means this fragment does not hold the
        // destroyed view hierarchy until the next onCreateView.
        contentView_ = null;
        mOtherStockin = null;
        mStepStockin = null;
        mLlThirdType = null;
        mTvThreeType = null;
    }

    public static QuickStockinTypeFragment_.FragmentBuilder_ builder() {
        return new QuickStockinTypeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mOtherStockin = ((TextView) hasViews.internalFindViewById(R.id.tv_down_shelve));
        mStepStockin = ((TextView) hasViews.internalFindViewById(R.id.tv_up_shelve));
        mLlThirdType = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_third_type));
        mTvThreeType = ((TextView) hasViews.internalFindViewById(R.id.tv_three_type));
        // A view missing from the layout stays null and simply gets no listener, instead of
        // causing a crash.
        if (mOtherStockin != null) {
            mOtherStockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuickStockinTypeFragment_.this.toOtherStockin();
                }

            });
        }
        if (mStepStockin != null) {
            mStepStockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuickStockinTypeFragment_.this.toStepOtherStockin();
                }

            });
        }
        if (mLlThirdType != null) {
            mLlThirdType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuickStockinTypeFragment_.this.toQuickPurchaseStockin();
                }

            });
        }
        // onInitUI is called last, after every field and listener is in place.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<QuickStockinTypeFragment_.FragmentBuilder_, QuickStockinTypeFragment>
    {


        @Override
        public QuickStockinTypeFragment build() {
            // Creates the subclass, attaches the builder's collected arguments, and returns it
            // typed as QuickStockinTypeFragment.
            QuickStockinTypeFragment_ fragment_ = new QuickStockinTypeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
