/*
 * Subclass that wires StockinListFragment to Android. It inflates fragment_stockin_list when the
 * base class returns no view, copies the builder's arguments into the base fields, binds the list
 * view and its click handlers, and relays scan broadcasts and activity results to base-class
 * handlers. onCreate temporarily installs this instance's notifier so that the listener registered
 * in init_ attaches to it. onViewCreated later fires that notifier, which runs onViewChanged and
 * finally onInitUI. The scan receiver is registered only between onResume and onPause.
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

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockinListFragment_
        extends StockinListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys match the literals written by FragmentBuilder_ and read in
     * injectFragmentArguments_; the three *_EXTRA keys name values read from the result Intent in
     * onActivityResult.
     */
    public static final String ORDER_NO_ARG = "orderNo";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String NUM_EXTRA = "num";
    public static final String PRINT_TYPE_ARG = "printType";
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String STOCKIN_ORDER_ARG = "stockinOrder";

    /**
     * Root view from onCreateView; null before it and after onDestroyView, and in those periods
     * internalFindViewById returns null for every id.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so the registration in init_ attaches to it; the
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base class already sees
        // stockinOrder, printType, orderNo and operateType there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback layout when the base class supplies none; attachToRoot is false because the
            // fragment manager attaches the returned view itself.
            contentView_ = inflater.inflate(R.layout.fragment_stockin_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping the view references releases the detached tree; mListView stays null until
        // onViewChanged runs for the next view.
        mListView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter is filled once here and reused for every onResume registration.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so view binding and onInitUI happen after the base onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mListView is assigned even when the id is missing; listeners are attached only if it is
        // found, but onInitUI runs either way.
        mListView = (ListView) hasViews.internalFindViewById(R.id.list_view);
        if (mListView!= null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StockinListFragment_.this.onItemClick(position);
                }
            });
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    StockinListFragment_.this.onLongClickItem(position);
                    // Returning true consumes the long press, so onItemClick is not also delivered
                    // for the same touch.
                    return true;
                }
            });
        }
        onInitUI();
    }

    /**
     * Each setter writes one argument, and build() creates this subclass so the injection and
     * wiring above apply; a setter that is not called leaves its key absent and
     * injectFragmentArguments_ skips that field.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StockinListFragment> {

        @Override
        public StockinListFragment build() {
            StockinListFragment_ fragment_ = new StockinListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ stockinOrder(StockinOrder stockinOrder) {
            args.putSerializable("stockinOrder", stockinOrder);
            return this;
        }

        public FragmentBuilder_ printType(StockinSelectOrderFragment.PrintType printType) {
            args.putSerializable("printType", printType);
            return this;
        }

        public FragmentBuilder_ orderNo(String orderNo) {
            args.putString("orderNo", orderNo);
            return this;
        }

        public FragmentBuilder_ operateType(String operateType) {
            args.putString("operateType", operateType);
            return this;
        }

    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each key is checked separately, so an absent argument leaves the field untouched rather
        // than overwriting it with null.
        if (args_!= null) {
            if (args_.containsKey("stockinOrder")) {
                this.stockinOrder = ((StockinOrder) args_.getSerializable("stockinOrder"));
            }
            if (args_.containsKey("printType")) {
                this.printType = ((StockinSelectOrderFragment.PrintType) args_.getSerializable("printType"));
            }
            if (args_.containsKey("orderNo")) {
                this.orderNo = args_.getString("orderNo");
            }
            if (args_.containsKey("operateType")) {
                this.operateType = args_.getString("operateType");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
        // Paired with the unregister in onPause, so scans reach onScanBarcode only while this
        // fragment is resumed.
        mgr.registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
        mgr.unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast with no extras still reaches onScanBarcode, with a null value.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            final String value = extras_.getString(VALUE_EXTRA);
            StockinListFragment_.this.onScanBarcode(value);
        }

    };

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not consulted, so any result for request 13 is forwarded. With no data
        // Intent, the empty Bundle yields spec_id 0, num 0 and a null pack_map.
        if (requestCode == 13) {
            Bundle extras;
            if(data != null && data.getExtras() != null) {
                extras = data.getExtras();
            } else {
                extras = new Bundle();
            }
            final int spec_id = extras.getInt(SPEC_ID_EXTRA);
            final int num = extras.getInt(NUM_EXTRA);
            final HashMap pack_map = (HashMap) extras.getSerializable(PACK_MAP_EXTRA);
            onInutGoodsNumResult(spec_id, num, pack_map);
        } else if (requestCode == 18) {
            // Request 18 carries no payload; only the callback is invoked.
            onGoodsShowSet();
        }

    }

}
