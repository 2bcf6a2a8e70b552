/*
 * Wraps SalesBlindPickFragment with the AndroidAnnotations lifecycle wiring that binds its views,
 * arguments, scan receiver and activity results. In onCreate it registers itself with its own
 * view-change notifier, reads the blindPickInfo argument, obtains the application instance and
 * sets up the scan intent filter. onCreateView supplies the root view, and onViewCreated fires
 * onViewChanged, which looks up every view field, attaches the click, selection and text listeners
 * and then calls onInitUI. Scan broadcasts reach onScanGoodsBarcode only between onResume and
 * onPause. Activity results are routed by request code, and the nested builder is how callers pass
 * a BlindPickInfo in.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesBlindPickFragment_ extends SalesBlindPickFragment implements HasViews, OnViewChangedListener {

    /**
     * The builder writes this key and injectFragmentArguments_ reads it, so both sides must use
     * the same constant.
     */
    public static final String BLIND_PICK_INFO_ARG = "blindPickInfo";
    /**
     * The extra key read from the result Intent in the request-code-15 branch of onActivityResult.
     */
    public static final String POSITION_INFO_EXTRA = "position_info";
    /**
     * Root view held from onCreateView until onDestroyView; while it is null, internalFindViewById
     * returns null for every id.
     */
    private View contentView_;
    /**
     * A notifier per instance, so that onViewCreated notifies only the listener that init_
     * registered for this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so
        // registerOnViewChangedListener in init_ attaches to it; the previous notifier is put back
        // afterwards so the swap does not outlive this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so blindPickInfo and app are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so T is whatever type the caller assigns the result to; a
        // mismatch fails at that caller.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view; the layout is inflated only if it
        // returns null, with attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_blind_pick, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every view reference releases the destroyed hierarchy while the fragment
        // instance lives on; until onViewChanged runs again, every one of these fields is null.
        contentView_ = null;
        mLlScanGoodsInfo = null;
        mPickZone = null;
        lineGoodsName = null;
        mGoodsName = null;
        lineGoodsNo = null;
        mGoodsNo = null;
        lineSpecCode = null;
        mSpecCode = null;
        lineSpecName = null;
        mSpecName = null;
        lineSpecNo = null;
        mSpecNo = null;
        lineBarcode = null;
        mBarcode = null;
        mStockNum = null;
        mPickNum = null;
        mOrderCount = null;
        mEmptyView = null;
        mSubmit = null;
        mGoodsSource = null;
        mGoodsImg = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter is only used when the receiver is registered in onResume, which always comes
        // after this call in onCreate.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in init_, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id, so the listeners below are attached
        // only to views that exist.
        mLlScanGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_scan_goods_info));
        mPickZone = ((Spinner) hasViews.internalFindViewById(R.id.pick_zone));
        lineGoodsName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name));
        mGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        lineGoodsNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no));
        mGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        lineSpecCode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code));
        mSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        lineSpecName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name));
        mSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        lineSpecNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no));
        mSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        lineBarcode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_barcode));
        mBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        mStockNum = ((TextView) hasViews.internalFindViewById(R.id.tv_stock_num));
        mPickNum = ((TextView) hasViews.internalFindViewById(R.id.tv_pick_num));
        mOrderCount = ((TextView) hasViews.internalFindViewById(R.id.tv_order_count));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        mSubmit = ((Button) hasViews.internalFindViewById(R.id.bt_confirm));
        mGoodsSource = ((TextView) hasViews.internalFindViewById(R.id.goods_source));
        mGoodsImg = ((ImageView) hasViews.internalFindViewById(R.id.goods_img));

        if (mGoodsSource != null) {
            mGoodsSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseGoodsSource();
                }
            });
        }

        if (mSubmit != null) {
            mSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }
            });
        }

        if (mPickZone != null) {
            mPickZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing selected is reported as selected false with position -1.
                    onItemSelect(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelect(true, position);
                }
            });
        }

        // This is the same id as mPickNum. The watcher forwards only afterTextChanged, so every
        // change, including text set from code, calls afterTextChange.
        TextView tvPickNum = ((TextView) hasViews.internalFindViewById(R.id.tv_pick_num));
        if (tvPickNum != null) {
            tvPickNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    afterTextChange();
                }
            });
        }
        // Runs last, so onInitUI sees every view field and listener in place.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no key, blindPickInfo keeps whatever value it already had.
        if (args_ != null) {
            if (args_.containsKey(BLIND_PICK_INFO_ARG)) {
                blindPickInfo = ((BlindPickInfo) args_.getSerializable(BLIND_PICK_INFO_ARG));
            }
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                // A broadcast without extras gets an empty Bundle, so the value read below is null
                // and onScanGoodsBarcode receives null.
                extras_ = new Bundle();
            }
            String value = extras_.getString(VALUE_EXTRA);
            onScanGoodsBarcode(value);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration here, paired with unregistration in onPause, limits scan results to the
        // resumed fragment; the two calls must stay balanced.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so each branch runs even when the started activity was
        // cancelled.
        switch (requestCode) {
            case 15:
                Bundle bundle;
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras();
                } else {
                    // With no result data, positionInfo below is null and that null is passed to
                    // goodsSourceRequest.
                    bundle = new Bundle();
                }
                PositionInfo positionInfo = (PositionInfo) (bundle.getSerializable(POSITION_INFO_EXTRA));
                goodsSourceRequest(positionInfo);
                break;
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesBlindPickFragment> {

        @Override
        public SalesBlindPickFragment build() {
            SalesBlindPickFragment_ fragment_ = new SalesBlindPickFragment_();
            // The arguments gathered by the builder become the fragment's arguments, which
            // injectFragmentArguments_ reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ blindPickInfo(BlindPickInfo blindPickInfo) {
            // Stored as Serializable under BLIND_PICK_INFO_ARG and cast back to BlindPickInfo on
            // the fragment side.
            args.putSerializable(BLIND_PICK_INFO_ARG, blindPickInfo);
            return this;
        }
    }
}
