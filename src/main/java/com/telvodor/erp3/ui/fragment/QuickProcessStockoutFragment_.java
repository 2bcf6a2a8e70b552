/*
 * Wires the stock-out fragment's views and scanner input to the superclass's handlers. onCreate
 * registers this object on its own view notifier. onViewCreated then fires onViewChanged, which
 * looks up the view fields, attaches the click and spinner listeners and calls onInitUI last. Scan
 * results arrive as broadcasts registered on the activity between onResume and onPause, and are
 * passed to onScanBarcode. onDestroyView drops every view reference, and builder() creates
 * instances that carry an arguments bundle.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickProcessStockoutFragment_
        extends QuickProcessStockoutFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view set in onCreateView. It is null before the view exists and after onDestroyView, so
     * internalFindViewById returns null at those times.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance. onViewChanged is attached to it during onCreate and fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only while init_ runs, so the listener registration inside
        // init_ lands here. The previous notifier is restored afterwards, so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view returned by the superclass is used as is. Otherwise the fragment's own layout is
        // inflated without attaching it to container, which is left to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_quick_process_stockout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so every bound view is cleared to avoid holding
        // destroyed views. onViewChanged binds them again on the next onViewCreated.
        contentView_ = null;
        mClProcessNo = null;
        mSpOrderList = null;
        mSpPackager = null;
        mSpStockoutZone = null;
        mLlSpProcessNo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter is filled once here in onCreate, before onResume first registers the receiver
        // with it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the view source, so every lookup goes through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuickProcessStockoutFragment_.FragmentBuilder_ builder() {
        return new QuickProcessStockoutFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is missing from the layout. The null checks below skip
        // wiring for such views and leave the field null.
        mClProcessNo = hasViews.internalFindViewById(R.id.cl_process_no);
        mSpOrderList = hasViews.internalFindViewById(R.id.sp_order_list);
        mSpPackager = hasViews.internalFindViewById(R.id.sp_packager);
        mSpStockoutZone = hasViews.internalFindViewById(R.id.sp_stockout_zone);
        mLlSpProcessNo = hasViews.internalFindViewById(R.id.ll_sp_process_no);
        View view_line_zone_select = hasViews.internalFindViewById(R.id.line_zone_select);
        View view_ll_packager = hasViews.internalFindViewById(R.id.ll_packager);
        View view_bt_stockout = hasViews.internalFindViewById(R.id.bt_stockout);
        if (view_line_zone_select != null) {
            view_line_zone_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on the zone row, the packager row and the stock-out button each
                    // forward to a superclass method with no arguments.
                    QuickProcessStockoutFragment_.this.setStockoutZone();
                }
            });
        }
        if (view_ll_packager != null) {
            view_ll_packager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickProcessStockoutFragment_.this.getPackagerList();
                }
            });
        }
        if (view_bt_stockout != null) {
            view_bt_stockout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickProcessStockoutFragment_.this.onStockoutBtClick();
                }
            });
        }
        if (mSpPackager != null) {
            mSpPackager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No selection is reported as false with position -1. A real selection passes
                    // true and the selected row index.
                    QuickProcessStockoutFragment_.this.onPackagerSelect(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                    QuickProcessStockoutFragment_.this.onPackagerSelect(true, position);
                }
            });
        }
        if (mSpOrderList != null) {
            mSpOrderList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    QuickProcessStockoutFragment_.this.onSelectProcessOrder(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                    QuickProcessStockoutFragment_.this.onSelectProcessOrder(true, position);
                }
            });
        }
        // Runs only after every lookup and listener assignment above.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so getString returns null and
            // onScanBarcode receives null instead of the lookup failing.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String scan_result_message = extras.getString(VALUE_EXTRA);
            QuickProcessStockoutFragment_.this.onScanBarcode(scan_result_message);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered through the activity context, so it receives broadcasts of the scan action
        // sent anywhere on the device, but only while this fragment is resumed.
        getActivity().registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause pairs with each onResume registration. Unregistering
        // a receiver that is not registered would throw IllegalArgumentException.
        getActivity().unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<QuickProcessStockoutFragment_.FragmentBuilder_, QuickProcessStockoutFragment> {

        @Override
        public QuickProcessStockoutFragment build() {
            // The builder has no setters of its own. build() returns this subclass, so the wiring
            // above is in place, with whatever arguments the base builder collected.
            QuickProcessStockoutFragment_ fragment_ = new QuickProcessStockoutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
