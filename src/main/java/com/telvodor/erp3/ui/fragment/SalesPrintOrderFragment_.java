/*
 * Hooks SalesPrintOrderFragment into the fragment lifecycle for AndroidAnnotations. onCreate reads
 * the order and zone arguments and the application object. Once the view exists, onViewChanged
 * binds the printer label, attaches handlers for the label, the print button and the go-pick
 * button, then runs onInitUI. The static builder writes arguments under the same keys
 * injectFragmentArguments_ reads back.
 */
package com.telvodor.erp3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPrintOrderFragment_ extends SalesPrintOrderFragment implements HasViews, OnViewChangedListener {

    /**
     * Must match the keys used by the builder and by injectFragmentArguments_.
     */
    public static final String SALES_BATCH_PICK_ORDER_ARG = "salesBatchPickOrder";
    public static final String ZONE_ID_ARG = "zoneId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers with it, and restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after it is destroyed, so onViewChanged skips listeners
        // for views it cannot find.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the base class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_print_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only the printer label is kept as a field; the print and pick buttons are locals in
        // onViewChanged, so nothing else needs clearing.
        mPrinterInfoTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are in place before super.onCreate and well before onInitUI reads
        // salesBatchPickOrder.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored contentView_, so every lookup in onViewChanged can
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesPrintOrderFragment_.FragmentBuilder_ builder() {
        return new SalesPrintOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPrinterInfoTextView = ((TextView) hasViews.internalFindViewById(R.id.printer_info));
        // These buttons only need click handlers, so they are looked up without being stored.
        View view_print = hasViews.internalFindViewById(R.id.print_order);
        View view_pick = hasViews.internalFindViewById(R.id.bt_go_pick);
        if (mPrinterInfoTextView != null) {
            mPrinterInfoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPrintOrderFragment_.this.refreshPrinterList();
                }
            });
        }
        if (view_print != null) {
            view_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPrintOrderFragment_.this.printOrder();
                }
            });
        }
        if (view_pick != null) {
            view_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesPrintOrderFragment_.this.goPickGoods();
                }
            });
        }
        // Called last, once the label and every click handler are set, because onInitUI writes to
        // the label.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves salesBatchPickOrder null and zoneId 0.
        if (args_ != null) {
            if (args_.containsKey("salesBatchPickOrder")) {
                salesBatchPickOrder = ((SalesPickData) args_.getSerializable("salesBatchPickOrder"));
            }
            if (args_.containsKey("zoneId")) {
                zoneId = (args_.getInt("zoneId"));
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<SalesPrintOrderFragment_.FragmentBuilder_, SalesPrintOrderFragment> {

        @Override
        public SalesPrintOrderFragment build() {
            // Builds the subclass so the lifecycle wiring applies, and attaches the Bundle filled
            // by the chained setters.
            SalesPrintOrderFragment_ fragment_ = new SalesPrintOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesPrintOrderFragment_.FragmentBuilder_ salesBatchPickOrder(SalesPickData salesBatchPickOrder) {
            args.putSerializable("salesBatchPickOrder", salesBatchPickOrder);
            return this;
        }

        public SalesPrintOrderFragment_.FragmentBuilder_ zoneId(int zoneId) {
            args.putInt("zoneId", zoneId);
            return this;
        }
    }
}
