/*
 * Subclass of StockinShelveFragment that connects the base class to its layout views, click and
 * selection listeners, local scan-result broadcasts and activity results. onCreate makes this
 * instance's notifier current while init_ registers the fragment as a view listener. After
 * onViewCreated, the notifier calls onViewChanged, which looks up views in contentView_, attaches
 * listeners and finally calls onInitUI. The scan receiver is registered only between onResume and
 * onPause, and onDestroyView clears every view reference so none outlive the view.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.local.Zone;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so that onViewChanged can find views through internalFindViewById, which
 * works only while contentView_ is set.
 */
public final class StockinShelveFragment_
        extends StockinShelveFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys read from result bundles in onActivityResult; they must match the keys the returning
     * activity puts in its result intent.
     */
    public static final String NUM_EXTRA = "num";
    public static final String OPTIONS_EXTRA = "options";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String ORDER_LIST_EXTRA = "order_list";
    public static final String SPEC_ID_EXTRA = "spec_id";

    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and
     * internalFindViewById returns null then.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current while init_ registers the listener, and the
        // previous notifier is restored afterwards so later registrations don't land on this
        // fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view first; the layout is inflated only when it returns
        // null. attachToRoot is false because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockin_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after the view is gone keeps the fragment from holding a destroyed view
        // tree while it stays alive.
        contentView_ = null;
        mShelveListView = null;
        mEmptyView = null;
        mStockinZoneSpinner = null;
        mGoodsSourceSpinner = null;
        mLineStockinZone = null;
        mLineGoodsSource = null;
        mLineShelveUpTip = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The scan action is added to the filter here, and onResume uses that filter to register
        // the receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the base onViewCreated means contentView_ is already set when
        // onViewChanged looks views up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mShelveListView = hasViews.internalFindViewById(R.id.shelve_list);
        mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        mStockinZoneSpinner = hasViews.internalFindViewById(R.id.stockin_zone);
        mGoodsSourceSpinner = hasViews.internalFindViewById(R.id.goods_source);
        mLineStockinZone = hasViews.internalFindViewById(R.id.line_stockin_zone);
        mLineGoodsSource = hasViews.internalFindViewById(R.id.line_goods_source);
        mLineShelveUpTip = hasViews.internalFindViewById(R.id.ll_shelveup_tip);
        // Each binding is null-checked, so a layout without one of these ids just skips that
        // listener.
        if (mLineStockinZone != null) {
            mLineStockinZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockinShelveFragment_.this.onZoneSelect();
                }
            });
        }
        if (mLineGoodsSource != null) {
            mLineGoodsSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockinShelveFragment_.this.getGoodsSorce();
                }
            });
        }
        if (mStockinZoneSpinner != null) {
            mStockinZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No selection is reported as (false, null); a selection passes the adapter
                    // item at that position, so the adapter must hold Zone objects or the cast
                    // fails.
                    StockinShelveFragment_.this.onStockinZoneSelected(false, null);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    StockinShelveFragment_.this.onStockinZoneSelected(true, (Zone) adapterView.getAdapter().getItem(position));
                }
            });
        }
        if (mGoodsSourceSpinner != null) {
            mGoodsSourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // -1 stands for no selection; otherwise the raw spinner position is passed,
                    // e.g. the third entry gives 2.
                    StockinShelveFragment_.this.onGoodsSourceSelect(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    StockinShelveFragment_.this.onGoodsSourceSelect(true, position);
                }
            });
        }
        // Runs last, after every view and listener above is bound.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras falls back to an empty bundle, so value is null and
            // onScanBarcode gets null.
            android.os.Bundle extras_ = intent.getExtras() != null ? intent.getExtras() : new android.os.Bundle();
            String value = extras_.getString(VALUE_EXTRA);
            StockinShelveFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors registering after super.onResume, so scans
        // reach the fragment only while it is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked by any case, and request codes other than these three are
        // ignored.
        switch (requestCode) {
            case 13:
                // A null intent or missing extras yields an empty bundle, so getInt gives 0 and
                // getSerializable gives null.
                android.os.Bundle extras_3 = data != null ? data.getExtras() != null ? data.getExtras() : new android.os.Bundle() : new android.os.Bundle();
                onGoodsShelveRequest(extras_3.getInt(SPEC_ID_EXTRA), extras_3.getInt(NUM_EXTRA), (HashMap) extras_3.getSerializable(PACK_MAP_EXTRA), (ShelveOptions) extras_3.getSerializable(OPTIONS_EXTRA));
                break;
            case 18:
                // This case uses no data from the result.
                onGoodsShowSet();
                break;
            case 19:
                // Same fallback as above, so inputOrdersNo receives null when no order list came
                // back.
                android.os.Bundle extras_19 = data != null ? data.getExtras() != null ? data.getExtras() : new android.os.Bundle() : new android.os.Bundle();
                inputOrdersNo(extras_19.getString(ORDER_LIST_EXTRA));
                break;
        }
    }

    /**
     * build creates the subclass, not the base class, so the bindings above are active; the
     * collected args are attached as the fragment's arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StockinShelveFragment> {

        @Override
        public StockinShelveFragment build() {
            StockinShelveFragment_ fragment_ = new StockinShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
