/*
 * Extends ConsignPageFragment with argument injection, view lookup and a builder. onCreate
 * registers this fragment with its own view-change notifier, then copies the salesMode and
 * logisticsNo arguments into the base fields before the base onCreate runs. Once the view is
 * created, the notifier calls onViewChanged, which binds viewPager and vpIndicator and then calls
 * onInitUI. onDestroyView drops those references again. The nested builder creates this subclass
 * with the arguments set, so the injection takes place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsignPageFragment_ extends ConsignPageFragment implements HasViews, OnViewChangedListener {

    public final static String SALES_MODE_ARG = "salesMode";
    public final static String LOGISTICS_NO_ARG = "logisticsNo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around init_, so the registration there lands on
        // this fragment's notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, when no content view is held.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; the fixed layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_consignv2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so nothing keeps or uses the old view; onViewChanged sets them again for the
        // next view.
        contentView_ = null;
        viewPager = null;
        vpIndicator = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs only after the base class has handled the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewPager = hasViews.internalFindViewById(R.id.vp_content);
        this.vpIndicator = hasViews.internalFindViewById(R.id.view_pager_indicator);
        // onInitUI runs after both lookups; either field is null if its id is absent from the
        // layout.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves its field as it was; a present key always overwrites it, with
            // null too for logisticsNo.
            if (args_.containsKey(SALES_MODE_ARG)) {
                salesMode = args_.getBoolean(SALES_MODE_ARG);
            }
            if (args_.containsKey(LOGISTICS_NO_ARG)) {
                logisticsNo = args_.getString(LOGISTICS_NO_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ConsignPageFragment> {

        @Override
        public ConsignPageFragment build() {
            // Builds this subclass rather than the base class, so argument injection and view
            // binding happen.
            ConsignPageFragment_ fragment_ = new ConsignPageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ConsignPageFragment_.FragmentBuilder_ salesMode(boolean salesMode) {
            // The keys match the ones injectFragmentArguments_ reads.
            args.putBoolean(SALES_MODE_ARG, salesMode);
            return this;
        }

        public ConsignPageFragment_.FragmentBuilder_ logisticsNo(String logisticsNo) {
            args.putString(LOGISTICS_NO_ARG, logisticsNo);
            return this;
        }
    }
}
