/*
 * Subclass that connects QuickPurchaseStrockinOrderFragment to its layout and to the Android
 * lifecycle. onCreate registers this object with a view notifier and injects the application.
 * onCreateView inflates the layout when the parent supplies none. onViewCreated fires
 * onViewChanged, which looks up the views, attaches the click and selection listeners and finally
 * calls onInitUI. onDestroyView clears the view references, so each new view is looked up again;
 * FragmentBuilder_ creates instances that carry arguments.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.LTEditSpinner;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickPurchaseStrockinOrderFragment_ extends QuickPurchaseStrockinOrderFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the view-change listeners registered during onCreate and fires them once the view
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one, so the registration inside init_ attaches to it;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so the lookups in
        // onViewChanged give null and the null checks there skip binding.
        return (contentView_==null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the parent class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_purchase_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // object lives on.
        contentView_ = null;
        stockinWarehouse = null;
        stockinZone = null;
        orderRemark = null;
        mProvider = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists, so onViewChanged can find the views and onInitUI sees
        // them bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A static helper to build the QuickPurchaseStrockinOrderFragment_ instance.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields declared in the parent classes are filled here by their ids.
        stockinWarehouse = ((Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse));
        stockinZone = ((Spinner) hasViews.internalFindViewById(R.id.stockin_zone));
        orderRemark = ((EditText) hasViews.internalFindViewById(R.id.order_remark));
        mProvider = ((LTEditSpinner) hasViews.internalFindViewById(R.id.provider));
        View view_start_stockin = hasViews.internalFindViewById(R.id.start_stockin);
        View view_ll_stockin_warhouse = hasViews.internalFindViewById(R.id.ll_stockin_warhouse);
        View view_ll_provider_select = hasViews.internalFindViewById(R.id.ll_provider_select);
        if (view_start_stockin != null) {
            view_start_stockin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickPurchaseStrockinOrderFragment_.this.startStockin();
                }
            });
        }
        if (view_ll_stockin_warhouse != null) {
            view_ll_stockin_warhouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickPurchaseStrockinOrderFragment_.this.getWarehouse();
                }
            });
        }
        if (view_ll_provider_select != null) {
            view_ll_provider_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickPurchaseStrockinOrderFragment_.this.getProvider();
                }
            });
        }
        // Passes the spinner position on to onWarehouseChanged, or false with -1 when nothing is
        // selected.
        if (stockinWarehouse != null) {
            stockinWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    QuickPurchaseStrockinOrderFragment_.this.onWarehouseChanged(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    QuickPurchaseStrockinOrderFragment_.this.onWarehouseChanged(false, -1);
                }
            });
        }
        // onInitUI runs last, after every field and listener above is set.
        onInitUI();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QuickPurchaseStrockinOrderFragment> {
        @Override
        public QuickPurchaseStrockinOrderFragment build() {
            // Builds this subclass rather than the parent, so the wiring above takes effect; args
            // carries whatever the builder collected.
            QuickPurchaseStrockinOrderFragment_ fragment_ = new QuickPurchaseStrockinOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
