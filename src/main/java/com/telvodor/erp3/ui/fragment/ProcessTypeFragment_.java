/*
 * Subclass that connects ProcessTypeFragment's annotations to the fragment lifecycle. onCreate
 * registers this instance with its own view-changed notifier. After onViewCreated, that notifier
 * calls onViewChanged, which looks up the four annotated views, attaches the two click handlers
 * and then runs onInitUI. onDestroyView clears the content view and every bound field. builder()
 * is the way callers obtain instances.
 */
package com.telvodor.erp3.ui.fragment;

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

public final class ProcessTypeFragment_
    extends ProcessTypeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier around init_ so the registration attaches here, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no content view is held, so lookups made outside the view's
        // lifetime yield null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the step shelve layout only if the superclass returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_step_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulls every bound view after the view is destroyed so the fragment does not hold the old
        // hierarchy; onViewChanged binds them again for a new view.
        mOtherStockin = null;
        mStepStockin = null;
        mLlThirdType = null;
        mLlFourthType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProcessTypeFragment_.FragmentBuilder_ builder() {
        return new ProcessTypeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id.
        mOtherStockin = ((TextView) hasViews.internalFindViewById(R.id.down_shelve));
        mStepStockin = ((TextView) hasViews.internalFindViewById(R.id.up_shelve));
        mLlThirdType = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_third_type));
        mLlFourthType = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_fourth_type));
        // A click handler is attached only when its view was found.
        if (mOtherStockin!= null) {
            mOtherStockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProcessTypeFragment_.this.toQuickProcessFragment();
                }

            });
        }
        if (mStepStockin!= null) {
            mStepStockin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProcessTypeFragment_.this.toStepProcessFragment();
                }

            });
        }
        // Runs last because onInitUI dereferences all four bound fields.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProcessTypeFragment_.FragmentBuilder_, ProcessTypeFragment>
    {


        @Override
        public ProcessTypeFragment build() {
            ProcessTypeFragment_ fragment_ = new ProcessTypeFragment_();
            // Copies the builder's arguments onto the new fragment before returning it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
