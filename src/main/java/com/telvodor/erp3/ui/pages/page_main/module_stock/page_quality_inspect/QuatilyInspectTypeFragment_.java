/*
 * Subclass of the inspection menu fragment that binds its views by hand. It inflates the layout
 * when the parent supplies no view and keeps the root so ids can be looked up in it. On view
 * creation it hooks the clicks of the four menu items to the parent's handlers and then runs the
 * parent's init step. A static builder creates instances with the builder's argument bundle
 * attached.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuatilyInspectTypeFragment_
        extends QuatilyInspectTypeFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current during init so that init_ registers the
        // fragment on it. The previous notifier is restored after super.onCreate, so other
        // fragments keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after it is destroyed, and onViewChanged then
        // skips the listeners for those ids.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority. Otherwise the layout is inflated without
        // attaching it, and the container adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quality_inspect, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root so that later lookups no longer reach the destroyed view.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener that was registered in onCreate, which is this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View viewById = hasViews.internalFindViewById(R.id.tv_fetch_basket);
        View viewById2 = hasViews.internalFindViewById(R.id.tv_pour_out_basket);
        View viewById3 = hasViews.internalFindViewById(R.id.tv_separate_basket);
        View viewById4 = hasViews.internalFindViewById(R.id.tv_add_basket);
        // An id that is missing from the layout is skipped rather than causing a failure.
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuatilyInspectTypeFragment_.this.receiveBasket();
                }
            });
        }
        if (viewById2 != null) {
            viewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuatilyInspectTypeFragment_.this.exchangeBasket();
                }
            });
        }
        if (viewById3 != null) {
            viewById3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuatilyInspectTypeFragment_.this.returnStockin();
                }
            });
        }
        if (viewById4 != null) {
            viewById4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuatilyInspectTypeFragment_.this.addGoodsToCase();
                }
            });
        }
        // Runs after all click bindings are in place, so the init step sees a fully wired screen.
        onInitUI();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QuatilyInspectTypeFragment> {

        @Override
        public QuatilyInspectTypeFragment build() {
            QuatilyInspectTypeFragment_ fragment_ = new QuatilyInspectTypeFragment_();
            // args is the builder's argument bundle, attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
