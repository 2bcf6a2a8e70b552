/*
 * Wires CaseGoodsListFragment's annotations at runtime. In onCreate it restores caseShelveInfo
 * from the argument bundle and injects the application object. After the view is created it binds
 * the list view and its long-press listener, then calls onInitUI. It registers a local scan
 * receiver while the fragment is resumed, and sends activity results with codes 14 and 18 to their
 * handlers. Its builder stores the case under "caseShelveInfo", so the argument is in the bundle
 * the fragment is recreated from.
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
import com.telvodor.erp3.api.dto.CaseShelveInfo;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseGoodsListFragment_ extends CaseGoodsListFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Argument key shared by the builder and injectFragmentArguments_.
     */
    public static final String CASE_SHELVE_INFO_ARG = "caseShelveInfo";
    /**
     * Result extra read for request code 14; it must match the key the shelving activity puts in
     * its result.
     */
    public static final String CASE_GOODS_EXTRA = "case_goods";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped while init_ registers this fragment, then the previous
        // one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, before onCreateView or after onDestroyView.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_case_goods_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The list reference is dropped with the view and bound again in onViewChanged.
        mlistView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, and so before onInitUI, which calls
        // caseShelveInfo.getDetails().
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so the list view can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mlistView = (ListView) hasViews.internalFindViewById(R.id.case_goods_list);
        if (mlistView != null) {
            mlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    CaseGoodsListFragment_.this.shelveGoods(position);
                    // Returning true consumes the long press so no normal click follows it.
                    return true;
                }
            });
        }
        // onInitUI comes after mlistView is bound, because it sets the adapter on it.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CASE_SHELVE_INFO_ARG)) {
                // Without the key, the field keeps its current value.
                caseShelveInfo = ((CaseShelveInfo) args.getSerializable(CASE_SHELVE_INFO_ARG));
            }
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver scanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intentValue = intent;
            Bundle extras;
            if (intentValue.getExtras() != null) {
                extras = intentValue.getExtras();
            } else {
                // Without extras an empty bundle is used, so the barcode passed on is null.
                extras = new Bundle();
            }
            String value;
            value = extras.getString(VALUE_EXTRA);
            CaseGoodsListFragment_.this.scanGoodsBarcode(value);
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while resumed, so only the foreground fragment gets scan
        // broadcasts.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause to match the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by request code: 14 is the shelving result and 18 is the display settings screen.
        if (requestCode == 14) {
            Intent dataIntent = data;
            Bundle extras;
            if (dataIntent != null && dataIntent.getExtras() != null) {
                extras = dataIntent.getExtras();
            } else {
                // With null data or no extras, getSerializable returns null, and the handler
                // returns on a null result.
                extras = new Bundle();
            }
            onScanByNearbyPositionResult(((SalesBatchPickGoodsDetail) extras.getSerializable(CASE_GOODS_EXTRA)));
        } else if (requestCode == 18) {
            // Code 18 ignores the result code and the data; the handler only reads config again.
            onGoodsShowSet();
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CaseGoodsListFragment> {


        @Override
        public CaseGoodsListFragment build() {
            CaseGoodsListFragment_ fragment_ = new CaseGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ caseShelveInfo(CaseShelveInfo caseShelveInfo) {
            // putSerializable needs CaseShelveInfo to be Serializable; injectFragmentArguments_
            // reads the same key back.
            args.putSerializable(CASE_SHELVE_INFO_ARG, caseShelveInfo);
            return this;
        }
    }

}
