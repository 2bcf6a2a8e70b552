/*
 * Extends BaseSalesPickFragment with the view binding, listener wiring, scanner broadcast hookup
 * and lifecycle plumbing it relies on. onCreate registers this fragment on its own view-change
 * notifier. Once the view exists, the notifier calls onViewChanged, which looks up each view
 * field, attaches click and check listeners and then calls onInitUI. Scanner results arrive as
 * local broadcasts only between onResume and onPause and are passed to onScanGoodsBarcode.
 * onDestroyView clears the content view and every bound field, so they stay null until the next
 * view is created.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseSalesPickFragment_
        extends BaseSalesPickFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; init_ registers this fragment on it while it is the current notifier,
     * and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; internalFindViewById returns null while it is null, that
     * is before the view is created and after onDestroyView.
     */
    private View contentView_;
    /**
     * Filter for the scanner broadcast; init_ adds its action before onResume first registers the
     * receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast without extras gets an empty Bundle, so the lookup yields null instead
            // of throwing and onScanGoodsBarcode is still called.
            if (extras == null) {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            onScanGoodsBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ lands on it,
        // then restores the previous notifier so later creations use their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app is already assigned when the base class's
        // creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class supplies no view, the pick/sort layout is inflated without attaching
        // it; the container attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_pick_or_sort, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are dropped together with the view so the fragment keeps no references into
        // a destroyed hierarchy; onViewChanged binds them again.
        contentView_ = null;
        separatePickSortView = null;
        goodsNameView = null;
        positionNoView = null;
        nextButton = null;
        markLackGoods = null;
        textNum = null;
        lineInfo = null;
        goodsNumView = null;
        goodsSumView = null;
        scanOnce = null;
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
        lineGoodsName = null;
        mPickList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Only broadcasts with this action reach the scan receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on the listener registered in init_, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the content view and yields null for ids the layout lacks.
        separatePickSortView = hasViews.internalFindViewById(R.id.tv_separate_pick_sort);
        goodsNameView = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        positionNoView = (TextView) hasViews.internalFindViewById(R.id.tv_position_no);
        nextButton = (TextView) hasViews.internalFindViewById(R.id.bt_next);
        markLackGoods = (TextView) hasViews.internalFindViewById(R.id.bt_lack_goods);
        textNum = (TextView) hasViews.internalFindViewById(R.id.text_goods_num);
        lineInfo = hasViews.internalFindViewById(R.id.line1);
        goodsNumView = (TextView) hasViews.internalFindViewById(R.id.tv_goods_num);
        goodsSumView = (TextView) hasViews.internalFindViewById(R.id.tv_goods_sum);
        scanOnce = hasViews.internalFindViewById(R.id.chk_scan_once);
        lineGoodsNo = hasViews.internalFindViewById(R.id.line_goods_no);
        mGoodsNo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_no);
        lineSpecCode = hasViews.internalFindViewById(R.id.line_spec_code);
        mSpecCode = (TextView) hasViews.internalFindViewById(R.id.tv_spec_code);
        lineSpecName = hasViews.internalFindViewById(R.id.line_spec_name);
        mSpecName = (TextView) hasViews.internalFindViewById(R.id.tv_spec_name);
        lineSpecNo = hasViews.internalFindViewById(R.id.line_spec_no);
        mSpecNo = (TextView) hasViews.internalFindViewById(R.id.tv_spec_no);
        lineBarcode = hasViews.internalFindViewById(R.id.line_barcode);
        mBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_barcode);
        lineGoodsName = hasViews.internalFindViewById(R.id.line_goods_name);
        mPickList = (ListView) hasViews.internalFindViewById(R.id.pick_goods_list);
        View viewNoBarcode = hasViews.internalFindViewById(R.id.bt_no_barcode);
        // Listeners are attached only when the view exists, so a layout without one of these
        // controls leaves that action unwired.
        if (markLackGoods != null) {
            markLackGoods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onMarkLackButtonClicked();
                }
            });
        }
        if (viewNoBarcode != null) {
            viewNoBarcode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onNoBarcodePickButtonClick();
                }
            });
        }
        if (scanOnce != null) {
            scanOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onScanOnceChange(b);
                }
            });
        }
        // Called last, after every field is bound and every listener is set, so onInitUI can use
        // them.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so scans are delivered only while the fragment
        // is resumed.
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
        // Only the goods display setting request is handled, and onGoodsShowSet runs whatever the
        // result code or data; other request codes are ignored after super.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BaseSalesPickFragment> {

        @Override
        public BaseSalesPickFragment build() {
            // Creates this subclass rather than the base class so the wiring above applies; the
            // builder's collected arguments become the fragment's arguments.
            BaseSalesPickFragment_ fragment_ = new BaseSalesPickFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
