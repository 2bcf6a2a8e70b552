/*
 * Subclass of BatchPurchaseStrockinOrderFragment that supplies its layout, injects the application
 * object, binds the warehouse, zone, remark and provider views, and routes clicks and spinner
 * selections to the parent's methods. In onCreate it makes its own OnViewChangedNotifier current
 * so that init_ registers this fragment as a listener. onViewCreated then fires that notifier, and
 * onViewChanged looks up views through internalFindViewById on the stored content view.
 * onDestroyView drops the content view and every bound view field so none of them outlives the
 * destroyed hierarchy.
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
import com.telvodor.erp3.ui.widget.MyAutoCompleteTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchPurchaseStrockinOrderFragment_ extends BatchPurchaseStrockinOrderFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance: listeners registered while it is the current notifier are
     * collected here, and it is fired once each time the view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Root view returned from onCreateView; it is null before view creation and after
     * onDestroyView, and in those windows internalFindViewById returns null for every id.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the previous one. init_
        // must run while ours is current, and the previous notifier is restored afterwards so that
        // whichever one was active before stays active for later registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so if the view at the id has a different type, the
        // ClassCastException surfaces at the caller's assignment, as in onViewChanged.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent's onCreateView takes priority, and the fixed layout is inflated
        // only when that returns null. attachToRoot is false because the fragment system attaches
        // the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_purchase_strockin_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These fields are cleared after super.onDestroyView, so the parent's own teardown can
        // still read them.
        contentView_ = null;
        stockinWarehouse = null;
        stockinZone = null;
        orderRemark = null;
        mProvider = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application is taken from the Erp3Application_ singleton, not from the hosting
        // activity.
        app = Erp3Application_.getInstance();
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after super.onViewCreated, when contentView_ is already set, so the lookups
        // in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BatchPurchaseStrockinOrderFragment_.FragmentBuilder_ builder() {
        return new BatchPurchaseStrockinOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout has no such id, so listeners below are attached
        // only to views that were found.
        stockinWarehouse = (Spinner) hasViews.internalFindViewById(R.id.stockin_warehouse);
        stockinZone = (Spinner) hasViews.internalFindViewById(R.id.stockin_zone);
        orderRemark = (MyAutoCompleteTextView) hasViews.internalFindViewById(R.id.order_remark);
        mProvider = (LTEditSpinner) hasViews.internalFindViewById(R.id.provider);
        View view_start_stockin = hasViews.internalFindViewById(R.id.start_stockin);
        View view_ll_stockin_warhouse = hasViews.internalFindViewById(R.id.ll_stockin_warhouse);
        View view_ll_provider_select = hasViews.internalFindViewById(R.id.ll_provider_select);
        if (view_start_stockin != null) {
            view_start_stockin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchPurchaseStrockinOrderFragment_.this.startStockin();
                }
            });
        }
        if (view_ll_stockin_warhouse != null) {
            view_ll_stockin_warhouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchPurchaseStrockinOrderFragment_.this.getWarehouse();
                }
            });
        }
        if (view_ll_provider_select != null) {
            view_ll_provider_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchPurchaseStrockinOrderFragment_.this.getProvider();
                }
            });
        }
        if (stockinWarehouse != null) {
            stockinWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                   // No selection reports false with position -1, while a selection reports true
                   // with its zero-based position. For example, picking the third warehouse calls
                   // onWarehouseChanged(true, 2).
                   BatchPurchaseStrockinOrderFragment_.this.onWarehouseChanged(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                   BatchPurchaseStrockinOrderFragment_.this.onWarehouseChanged(true, position);
                }
            });
        }
        // onInitUI runs last, after every view field and listener is in place, so it can read and
        // fill the bound views.
        onInitUI();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BatchPurchaseStrockinOrderFragment> {

        @Override
        public BatchPurchaseStrockinOrderFragment build() {
            // build returns this subclass so the wiring above applies. Whatever arguments the
            // builder collected become the fragment's arguments, and this builder adds no setters
            // of its own.
            BatchPurchaseStrockinOrderFragment_ fragment_ = new BatchPurchaseStrockinOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
