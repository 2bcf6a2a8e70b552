/*
 * Subclass of SalesByPrintedOrderFragment that reads its two fragment arguments, binds four views
 * and the list's long press, and forwards scan broadcasts and the goods display result to the base
 * handlers. onCreate installs this instance's notifier while init_ registers the listener and
 * injects the arguments, so salesBatchPickOrder and currentZoneId are set before onInitUI reads
 * them. onViewCreated triggers onViewChanged, which binds the views, attaches the long-click
 * listener and then calls onInitUI. FragmentBuilder_ writes the batch and the zone under the keys
 * that injectFragmentArguments_ reads back.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesByPrintedOrderFragment_
    extends SalesByPrintedOrderFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes under these keys and injectFragmentArguments_ reads them back; each
     * key equals the name of the base field it fills.
     */
    public final static String SALES_BATCH_PICK_ORDER_ARG = "salesBatchPickOrder";
    public final static String CURRENT_ZONE_ID_ARG = "currentZoneId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * A broadcast without extras is read through an empty Bundle, so onScanBarcode receives null
     * as the barcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            if (intent.getExtras()!= null) {
                bundle = intent.getExtras();
            } else {
                bundle = new Bundle();
            }
            String value_ = bundle.getString(VALUE_EXTRA);
            onScanBarcode(value_);
        }

        public final static String VALUE_EXTRA = "value";

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the arguments and app are in place when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_sales_by_printed_order only when the base class returns
        // no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_by_printed_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound views along with the root view so none of them outlives the
        // destroyed hierarchy.
        contentView_ = null;
        mPickZone = null;
        mOrderDetailsView = null;
        mEmptyView = null;
        mTvOrderInfo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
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
        mPickZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_pick_zone));
        mOrderDetailsView = ((ListView) hasViews.internalFindViewById(R.id.lv_big_order_detail));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        mTvOrderInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_order_info));
        if (mOrderDetailsView!= null) {
            mOrderDetailsView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The list position goes straight to markGoodsLackDialog, and returning true
                    // consumes the long press.
                    markGoodsLackDialog(position);
                    return true;
                }

            }
            );
        }
        // Runs only after binding, because onInitUI uses mOrderDetailsView and mEmptyView.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or with a key missing, the field keeps its default: null for the
        // batch and 0 for the zone.
        if (args_!= null) {
            if (args_.containsKey(SALES_BATCH_PICK_ORDER_ARG)) {
                salesBatchPickOrder = ((SalesPickData) args_.getSerializable(SALES_BATCH_PICK_ORDER_ARG));
            }
            if (args_.containsKey(CURRENT_ZONE_ID_ARG)) {
                currentZoneId = args_.getInt(CURRENT_ZONE_ID_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the receiver is added here and removed in onPause, scans reach the fragment only
        // while it is resumed.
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
        switch (requestCode) {
            // Only the goods display setting request is routed, and it is handled whatever
            // resultCode comes back; every other code is ignored.
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SalesByPrintedOrderFragment>
    {


        @Override
        public SalesByPrintedOrderFragment build() {
            SalesByPrintedOrderFragment_ fragment_ = new SalesByPrintedOrderFragment_();
            // Returns the concrete subclass so that argument injection and view binding take
            // place.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ salesBatchPickOrder(SalesPickData salesBatchPickOrder) {
            // Stored with putSerializable, which requires SalesPickData to be Serializable; it is
            // read back with getSerializable and a cast.
            args.putSerializable(SALES_BATCH_PICK_ORDER_ARG, salesBatchPickOrder);
            return this;
        }

        public FragmentBuilder_ currentZoneId(int currentZoneId) {
            args.putInt(CURRENT_ZONE_ID_ARG, currentZoneId);
            return this;
        }

    }

}
