/*
 * Subclass of SalesSinglePickGoodsFragment that fills its fields from arguments, finds its list,
 * receives scan broadcasts and is built through FragmentBuilder_. onCreate makes its notifier
 * current while init_ reads salesSingleOrder and zoneId and registers for view changes;
 * onCreateView keeps the root view, and onViewCreated notifies, which sets listView and calls
 * onInitUI. Between onResume and onPause a local broadcast receiver passes each scanned value to
 * onScanBarcode. A returned goods-display-setting request calls onGoodsShowSet.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesBatchPickOrder;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesSinglePickGoodsFragment_ extends SalesSinglePickGoodsFragment implements HasViews, OnViewChangedListener {
    /**
     * Keys shared by FragmentBuilder_, which writes the arguments, and injectFragmentArguments_,
     * which reads them; both sides must use the same key or the value is lost.
     */
    public static final String SALES_SINGLE_ORDER_ARG = "salesSingleOrder";
    public static final String ZONE_ID_ARG = "zoneId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of throwing.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority; the layout is inflated only when the
        // parent returns null, with attachToRoot false because the fragment manager adds the view
        // to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_single_pick_goodslist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are cleared so the destroyed view hierarchy is not held while the fragment instance
        // lives on, for example on the back stack.
        contentView_ = null;
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate, so the parent's onCreate already sees
        // salesSingleOrder and zoneId.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // Only broadcasts with this action reach onScanBarcodeReceiver_; the filter field is built
        // with the instance, so it already exists here.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The target type comes from the listView field through internalFindViewById's generic T;
        // null if the layout lacks list_view.
        listView = hasViews.internalFindViewById(R.id.list_view);
        onInitUI();
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras is treated as an empty bundle, so value is null and
            // onScanBarcode is still called with null.
            Bundle extras = (intent.getExtras() != null) ? intent.getExtras() : new Bundle();
            String value = extras.getString(VALUE_EXTRA);
            SalesSinglePickGoodsFragment_.this.onScanBarcode(value);
        }
    };

    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so scans are handled only while the fragment
        // is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods-display-setting request is acted on, whatever resultCode is; other
        // request codes reach only the parent's handler.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Each key is read only when present, so a missing key leaves the field's current
            // value rather than writing null or 0.
            if (args.containsKey(SALES_SINGLE_ORDER_ARG)) {
                salesSingleOrder = (SalesBatchPickOrder) args.getSerializable(SALES_SINGLE_ORDER_ARG);
            }
            if (args.containsKey(ZONE_ID_ARG)) {
                zoneId = args.getInt(ZONE_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesSinglePickGoodsFragment> {
        @Override
        public SalesSinglePickGoodsFragment build() {
            // Builds the subclass so the wiring above runs, and returns it typed as the parent
            // class with the collected args.
            SalesSinglePickGoodsFragment_ fragment_ = new SalesSinglePickGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ salesSingleOrder(SalesBatchPickOrder salesSingleOrder) {
            // Written with putSerializable, matching the getSerializable cast to
            // SalesBatchPickOrder when arguments are read.
            args.putSerializable(SALES_SINGLE_ORDER_ARG, salesSingleOrder);
            return this;
        }

        public FragmentBuilder_ zoneId(int zoneId) {
            args.putInt(ZONE_ID_ARG, zoneId);
            return this;
        }
    }
}
