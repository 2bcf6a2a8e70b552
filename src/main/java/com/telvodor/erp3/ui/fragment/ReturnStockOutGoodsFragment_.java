/*
 * Subclass of the return fragment that wires it to the Android lifecycle: it reads the four
 * fragment arguments from the Bundle, binds the layout's views and routes scan broadcasts to
 * onScanBarcode. In onCreate it briefly installs its own OnViewChangedNotifier, so that init_
 * registers this fragment with that notifier. onViewCreated later fires the notifier, which runs
 * onViewChanged to look up views and start the UI. Scan broadcasts are delivered only between
 * onResume and onPause. Instances are made through builder(), whose setters store arguments under
 * the same keys that injectFragmentArguments_ reads.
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
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnStockOutGoodsFragment_ extends ReturnStockOutGoodsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_. Renaming one side
     * alone breaks argument passing.
     */
    public final static String CHOOSE_EVERY_ARG = "chooseEvery";
    public final static String IS_DEFECT_ARG = "isDefect";
    public final static String STOCKOUT_ORDER_ARG = "stockoutOrder";
    public final static String SUBMIT_AND_CHECK_ARG = "submitAndCheck";
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, which
     * makes every view lookup return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside init_ lands on it, then
        // restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so arguments and app are already set when the base class's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast: a view of the wrong type only fails where the caller assigns the result.
        return (T)contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is kept. The layout is inflated only when that call
        // returns null, with attachToRoot false so the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_goods_out, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to destroyed views so the fragment does not keep the old hierarchy
        // alive.
        contentView_ = null;
        tipMessage = null;
        listView = null;
        goodsCount = null;
        numCount = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter gets its action here, before onResume first registers the receiver with it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier now that the view exists, which calls onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReturnStockOutGoodsFragment_.FragmentBuilder_ builder() {
        return new ReturnStockOutGoodsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById and yields null for an id the layout
        // lacks.
        tipMessage = ((TextView) hasViews.internalFindViewById(R.id.tip_message));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        goodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
        numCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
        // A long press passes only the position to onItemLongClick and returns true to consume the
        // event.
        if (listView != null) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long arg3) {
                    ReturnStockOutGoodsFragment_.this.onItemLongClick(position);
                    return true;
                }

            }
            );
        }
        onInitUI();
        onInitUI();
    }

    private void injectFragmentArguments_() {
        // Only keys that are present overwrite fields, so missing arguments keep their defaults.
        // When there is no Bundle at all, nothing is injected.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(CHOOSE_EVERY_ARG)) {
                chooseEvery = args_.getBoolean(CHOOSE_EVERY_ARG);
            }
            if (args_.containsKey(IS_DEFECT_ARG)) {
                isDefect = args_.getBoolean(IS_DEFECT_ARG);
            }
            if (args_.containsKey(STOCKOUT_ORDER_ARG)) {
                stockoutOrder = ((PurchaseStockoutOrder) args_.getSerializable(STOCKOUT_ORDER_ARG));
            }
            if (args_.containsKey(SUBMIT_AND_CHECK_ARG)) {
                submitAndCheck = args_.getBoolean(SUBMIT_AND_CHECK_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits scan delivery to the time
        // the fragment is in the foreground.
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
        // Only request code 18 is handled here. Other codes reach only the base class.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                onGoodsShowSet();
                break;
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        // Extra key that carries the scanned text.
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast without extras is read from an empty Bundle, so code becomes null
            // instead of the read failing.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String code = extras_.getString(VALUE_EXTRA);
            ReturnStockOutGoodsFragment_.this.onScanBarcode(code);
        }

    }
    ;

    /**
     * Collects arguments into the inherited args Bundle. build() creates this subclass, attaches
     * that Bundle and returns it typed as the base fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ReturnStockOutGoodsFragment_.FragmentBuilder_, ReturnStockOutGoodsFragment>
    {


        @Override
        public ReturnStockOutGoodsFragment build() {
            ReturnStockOutGoodsFragment_ fragment_ = new ReturnStockOutGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key and returns the builder for chaining. Keys never set are
         * absent, which leaves the matching field at its default.
         */
        public ReturnStockOutGoodsFragment_.FragmentBuilder_ chooseEvery(boolean chooseEvery) {
            args.putBoolean(CHOOSE_EVERY_ARG, chooseEvery);
            return this;
        }

        public ReturnStockOutGoodsFragment_.FragmentBuilder_ isDefect(boolean isDefect) {
            args.putBoolean(IS_DEFECT_ARG, isDefect);
            return this;
        }

        public ReturnStockOutGoodsFragment_.FragmentBuilder_ stockoutOrder(PurchaseStockoutOrder stockoutOrder) {
            args.putSerializable(STOCKOUT_ORDER_ARG, stockoutOrder);
            return this;
        }

        public ReturnStockOutGoodsFragment_.FragmentBuilder_ submitAndCheck(boolean submitAndCheck) {
            args.putBoolean(SUBMIT_AND_CHECK_ARG, submitAndCheck);
            return this;
        }

    }

}
