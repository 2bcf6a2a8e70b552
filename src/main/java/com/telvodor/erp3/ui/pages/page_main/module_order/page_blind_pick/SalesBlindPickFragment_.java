/*
 * Wires the blind-pick basket screen to its base class. It reads the BlindPickInfo argument into
 * the inherited field, binds the layout's views and listeners, and forwards scanner broadcasts and
 * activity results to the inherited handlers. During onCreate the fragment's own notifier is
 * installed, so init_ registers this fragment as its view listener. Once the view exists,
 * onViewCreated fires that notifier, which runs onViewChanged to look up the views and finish with
 * onInitUI. The scan receiver is registered only between onResume and onPause, view references are
 * dropped in onDestroyView, and callers obtain instances through builder().
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.BlindPickInfo;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesBlindPickFragment_
        extends SalesBlindPickFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder when writing and injectFragmentArguments_ when reading;
     * changing one without the other leaves blindPickInfo unset.
     */
    public final static String BLIND_PICK_INFO_ARG = "blindPickInfo";
    /**
     * Extra key read from the result intent of the goods-source request in onActivityResult.
     */
    public final static String POSITION_INFO_EXTRA = "position_info";

    /**
     * Notifier owned by this fragment; it collects this fragment as listener during onCreate and
     * fires it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view kept for internalFindViewById; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Receives the scan action in init_, before onResume registers the receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so the barcode passed on is null
            // instead of the lookup throwing.
            Bundle intentExtras = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String inScanGoodsBarcode = intentExtras.getString("value");
            onScanGoodsBarcode(inScanGoodsBarcode);
        }
    };

    public static BlindPickFragmentBuilder builder() {
        return new BlindPickFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so it can be restored afterwards;
        // the swap makes the registration inside init_ land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument and mApp are already set when the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the basket layout when the base class supplies no view.
            contentView_ = inflater.inflate(R.layout.go_blind_pick_basket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, so views are bound and onInitUI runs only once
        // the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references lets the destroyed hierarchy be released; onViewChanged binds
        // fresh ones if the view is created again.
        contentView_ = null;
        llScanGoodsInfo = null;
        spPickZone = null;
        tvGoodsName = null;
        tvGoodsNo = null;
        tvSpecCode = null;
        tvSpecName = null;
        tvSpecNo = null;
        tvBarcode = null;
        tvStockNum = null;
        tvPickNum = null;
        tvOrderCount = null;
        tvEmptyView = null;
        btnSubmit = null;
        tvGoodsSource = null;
        ivGoodsImg = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView every lookup yields null, and the null checks in onViewChanged then
        // skip the listener wiring.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the local broadcast manager, so only broadcasts sent through it inside this app
        // reach the receiver; paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than these two are ignored here after the base class has seen them.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SOURCE:
                // A cancelled or empty result yields an empty Bundle, so info is null and
                // goodsSourceRequest receives null.
                Bundle bundle = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
                PositionInfo info = (PositionInfo) bundle.getSerializable(POSITION_INFO_EXTRA);
                goodsSourceRequest(info);
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llScanGoodsInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_scan_goods_info);
        spPickZone = (Spinner) hasViews.internalFindViewById(R.id.sp_pick_zone);
        tvGoodsName = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        tvGoodsNo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_no);
        tvSpecCode = (TextView) hasViews.internalFindViewById(R.id.tv_spec_code);
        tvSpecName = (TextView) hasViews.internalFindViewById(R.id.tv_spec_name);
        tvSpecNo = (TextView) hasViews.internalFindViewById(R.id.tv_spec_no);
        tvBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_barcode);
        tvStockNum = (TextView) hasViews.internalFindViewById(R.id.tv_stock_num);
        tvPickNum = (TextView) hasViews.internalFindViewById(R.id.tv_pick_num);
        tvOrderCount = (TextView) hasViews.internalFindViewById(R.id.tv_order_count);
        tvEmptyView = (TextView) hasViews.internalFindViewById(R.id.tv_empty_view);
        btnSubmit = (Button) hasViews.internalFindViewById(R.id.btn_submit);
        tvGoodsSource = (TextView) hasViews.internalFindViewById(R.id.tv_goods_source);
        ivGoodsImg = (ImageView) hasViews.internalFindViewById(R.id.iv_goods_img);
        {
            // Each listener is attached only if its view exists in the inflated layout.
            if (tvGoodsSource != null) {
                tvGoodsSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseGoodsSource();
                    }
                });
            }
        }
        {
            if (btnSubmit != null) {
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSubmitClick();
                    }
                });
            }
        }
        {
            if (spPickZone != null) {
                spPickZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view_, int o, long id) {
                        // The spinner position is forwarded as is, with selected set to true;
                        // onNothingSelected sends false and -1.
                        onItemSelect(true, o);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        onItemSelect(false, -1);
                    }
                });
            }
        }
        {
            // Looks up tv_pick_num again, the same view stored in tvPickNum, to attach the text
            // watcher.
            TextView view = (TextView) hasViews.internalFindViewById(R.id.tv_pick_num);
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only the after-change callback is forwarded, so each edit of the pick
                        // count calls afterTextChange once.
                        afterTextChange();
                    }
                });
            }
        }
        // Called last, after all view fields and listeners are in place.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // When the key is absent, blindPickInfo keeps whatever value it already had.
            if (args_.containsKey(BLIND_PICK_INFO_ARG)) {
                blindPickInfo = (BlindPickInfo) args_.getSerializable(BLIND_PICK_INFO_ARG);
            }
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public static class BlindPickFragmentBuilder
            extends FragmentBuilder<BlindPickFragmentBuilder, SalesBlindPickFragment> {

        public BlindPickFragmentBuilder setBlindPickInfo(BlindPickInfo blindPickInfo) {
            // Stored as Serializable under the key that injectFragmentArguments_ reads back.
            args.putSerializable(BLIND_PICK_INFO_ARG, blindPickInfo);
            return this;
        }

        @Override
        public SalesBlindPickFragment build() {
            // Creates the subclass rather than the base type, so the wiring above takes effect;
            // args holds whatever the setters added.
            SalesBlindPickFragment_ fragment_ = new SalesBlindPickFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
