/*
 * Subclass that connects QuatilyInspectTypeFragment's annotations to the fragment lifecycle.
 * onCreate registers this instance with its own view-changed notifier. After onViewCreated, that
 * notifier calls onViewChanged, which looks up the six annotated views and attaches four click
 * handlers: two on text views and two on row containers. It then runs onInitUI. onDestroyView
 * clears the content view and all six bound fields. builder() is how callers obtain instances.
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

public final class QuatilyInspectTypeFragment_
    extends QuatilyInspectTypeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then restores
        // the previous notifier so unrelated fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no content view is held, that is before onCreateView and after
        // onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the step shelve layout only when the superclass gives no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_step_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the content view and every bound field so nothing references the destroyed
        // hierarchy until onViewChanged rebinds them.
        contentView_ = null;
        mReceiveBasket = null;
        mExchangeBasket = null;
        mReturnStockin = null;
        mLlThirdType = null;
        mLlFourthType = null;
        mTvFourthType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so binding and UI setup always follow view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuatilyInspectTypeFragment_.FragmentBuilder_ builder() {
        return new QuatilyInspectTypeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can be null if the layout lacks that id, which the checks below guard for
        // the click handlers.
        mReceiveBasket = ((TextView) hasViews.internalFindViewById(R.id.down_shelve));
        mExchangeBasket = ((TextView) hasViews.internalFindViewById(R.id.up_shelve));
        // The third row's label is bound separately from its container; the text is set on this
        // view and the click goes to the container.
        mReturnStockin = ((TextView) hasViews.internalFindViewById(R.id.tv_three_type));
        mLlThirdType = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_third_type));
        mLlFourthType = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_fourth_type));
        mTvFourthType = ((TextView) hasViews.internalFindViewById(R.id.tv_fourth_type));
        if (mReceiveBasket!= null) {
            mReceiveBasket.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuatilyInspectTypeFragment_.this.receiveBasket();
                }

            });
        }
        if (mExchangeBasket!= null) {
            mExchangeBasket.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuatilyInspectTypeFragment_.this.exchangeBasket();
                }

            });
        }
        // The third and fourth handlers go on the RelativeLayout rows, not their text views,
        // matching the @Click ids.
        if (mLlThirdType!= null) {
            mLlThirdType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuatilyInspectTypeFragment_.this.returnStockin();
                }

            });
        }
        // This handler leads to addGoodsToCase, whose navigation still waits on the server
        // setting.
        if (mLlFourthType!= null) {
            mLlFourthType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuatilyInspectTypeFragment_.this.addGoodsToCase();
                }

            });
        }
        // Runs last because onInitUI dereferences the four text views and both rows.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<QuatilyInspectTypeFragment_.FragmentBuilder_, QuatilyInspectTypeFragment>
    {


        @Override
        public QuatilyInspectTypeFragment build() {
            QuatilyInspectTypeFragment_ fragment_ = new QuatilyInspectTypeFragment_();
            // Copies the builder's arguments onto the new fragment before returning it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
