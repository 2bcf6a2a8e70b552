/*
 * Extends the stock-in list fragment with lifecycle wiring. Fragment arguments are copied into
 * fields and the application instance is set before the base onCreate runs, and the list view is
 * bound once the content view exists. While resumed, it listens for local scan broadcasts and
 * forwards the scanned value to onScanBarcode. Results for three request codes are unpacked from
 * the result extras and routed to handler methods. A nested builder packs the four arguments into
 * a Bundle under the same keys that injectFragmentArguments_ reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list;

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
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.StockinSelectOrderFragment;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.LinkedHashSet;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockinListFragment_
    extends StockinListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument and extra keys. The methods below use matching string literals rather than these
     * constants, so a renamed key must be changed in both places.
     */
    public final static String STOCKIN_ORDER_ARG = "stockinOrder";
    public final static String PRINT_TYPE_ARG = "printType";
    public final static String ORDER_NO_ARG = "orderNo";
    public final static String OPERATE_TYPE_ARG = "operateType";
    public final static String BATCH_NO_EXTRA = "batchNo";
    public final static String BATCH_ID_EXTRA = "batchId";
    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String NUM_EXTRA = "num";
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String UNIQUE_NO_SET_EXTRA = "unique_no_set";
    /**
     * Root view of the fragment. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById returns null at those times.
     */
    private View contentView_;
    /**
     * Per-instance notifier that holds this fragment as its listener; calling notifyViewChanged on
     * it triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Gets the scan action in init_, before onResume registers the receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras;
            // A broadcast without extras falls back to an empty Bundle, so barcode is null instead
            // of the call throwing.
            if (intent.getExtras()!= null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            String barcode = extras.getString("value");
            StockinListFragment_.this.onScanBarcode(barcode);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registerOnViewChangedListener call inside
        // init_ attaches to it. The previous notifier is restored afterwards, so other components
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the arguments and the app field are already set
        // when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence. The list layout is inflated only
        // when that is null, and it is not attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockin_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping both references lets the destroyed view hierarchy be collected while the
        // fragment lives on; the next onCreateView and onViewCreated bind them again.
        contentView_ = null;
        mListView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        this.app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so list binding and onInitUI happen each time a new content view is
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StockinListFragment_.FragmentBuilder_ builder() {
        return new StockinListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up in contentView_ through internalFindViewById; a layout without list_view gives
        // null here.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys that are present overwrite fields, so an absent key leaves that field's
        // current value, and a null Bundle changes nothing.
        if (args != null) {
            if (args.containsKey("stockinOrder")) {
                stockinOrder = ((StockinOrder) args.getSerializable("stockinOrder"));
            }
            if (args.containsKey("printType")) {
                printType = ((StockinSelectOrderFragment.PrintType) args.getSerializable("printType"));
            }
            if (args.containsKey("orderNo")) {
                orderNo = args.getString("orderNo");
            }
            if (args.containsKey("operateType")) {
                operateType = args.getString("operateType");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and paired with the unregister in onPause. Scans therefore
        // arrive only in the foreground, and only from broadcasts sent through the local broadcast
        // manager of this process.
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
        // Request codes other than these three are handled only by the base class call above.
        switch (requestCode) {
            case 52:
                {
                    Bundle extras;
                    // Missing data or extras fall back to an empty Bundle, giving a null batchNo
                    // and a batchId of 0. resultCode is passed through unchanged.
                    if ((data!= null)&&(data.getExtras()!= null)) {
                        extras = data.getExtras();
                    } else {
                        extras = new Bundle();
                    }
                    this.onAddGiftResult(resultCode, extras.getString("batchNo"), extras.getInt("batchId"));
                }
                break;
            // Result code and data are ignored here; returning from the settings screen is enough
            // to trigger onGoodsShowSet.
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                {
                    this.onGoodsShowSet();
                }
                break;
            case 13:
                {
                    Bundle extras;
                    if ((data!= null)&&(data.getExtras()!= null)) {
                        extras = data.getExtras();
                    } else {
                        extras = new Bundle();
                    }
                    // Without extras, spec_id and num become 0 and both collections are null. The
                    // casts throw if the sender stored other collection types under these keys.
                    this.onInutGoodsNumResult(extras.getInt("spec_id"), extras.getInt("num"),((HashMap) extras.getSerializable("pack_map")),((LinkedHashSet<String> ) extras.getSerializable("unique_no_set")));
                }
                break;
        }
    }

    /**
     * Fluent builder. Each setter stores one argument in the shared args Bundle and returns the
     * builder, and build hands that Bundle to a new fragment instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<StockinListFragment_.FragmentBuilder_, StockinListFragment>
    {


        @Override
        public StockinListFragment build() {
            StockinListFragment_ fragment_ = new StockinListFragment_();
            // The arguments travel with the fragment, so injectFragmentArguments_ finds them
            // during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public StockinListFragment_.FragmentBuilder_ stockinOrder(StockinOrder stockinOrder) {
            args.putSerializable("stockinOrder", stockinOrder);
            return this;
        }

        public StockinListFragment_.FragmentBuilder_ printType(StockinSelectOrderFragment.PrintType printType) {
            args.putSerializable("printType", printType);
            return this;
        }

        public StockinListFragment_.FragmentBuilder_ orderNo(String orderNo) {
            args.putString("orderNo", orderNo);
            return this;
        }

        public StockinListFragment_.FragmentBuilder_ operateType(String operateType) {
            args.putString("operateType", operateType);
            return this;
        }

    }

}
