/*
 * Extends the zone pick-list fragment with its lifecycle wiring: arguments, views, listeners, a
 * scan receiver and result routing. onCreate swaps in this instance's view notifier so init_ can
 * register the fragment and load its arguments before super.onCreate runs. onCreateView keeps or
 * inflates the layout, and onViewCreated fires the notifier, which makes onViewChanged bind the
 * list, label and spinner, attach their listeners and call onInitUI. Between onResume and onPause,
 * local scan broadcasts are forwarded to onScanBarcode, and onActivityResult routes request codes
 * 13 and 18 to their handlers. FragmentBuilder_ packs the three arguments into the Bundle that
 * injectFragmentArguments_ reads back.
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
import com.telvodor.erp3.api.dto.pick.PickData;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreZonePickListFragment_
        extends MoreZonePickListFragment
        implements HasViews, OnViewChangedListener {
    public static final String CART_NO_ARG = "cartNo";
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String PICK_SORT_ARG = "pickSort";
    public static final String SALES_BATCH_PICK_ORDER_ARG = "salesBatchPickOrder";
    public static final String SPEC_ID_EXTRA = "spec_id";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the scanned text from the "value" extra; an intent without extras yields an empty
     * Bundle, so a null value, not an exception, reaches onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString(VALUE_EXTRA);
            MoreZonePickListFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is restored after
        // super.onCreate so only the registration made in init_ lands on this fragment's own
        // notifier, and later fragments are not wired to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks each view it looks up.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins; only when it returns null is
        // fragment_more_zone_picked inflated, unattached, for the container to add.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_more_zone_picked, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references once the view is destroyed keeps the fragment from holding
        // the old hierarchy; the next onCreateView and onViewChanged bind fresh ones.
        contentView_ = null;
        mElecSortingList = null;
        separatePickSortView = null;
        mSpPickZone = null;
    }

    /**
     * Runs before super.onCreate, so the arguments and app are already set when the base onCreate
     * runs, and the listener registration goes to this fragment's notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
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
        mElecSortingList = (ListView) hasViews.internalFindViewById(R.id.elec_sorting_list);
        separatePickSortView = (TextView) hasViews.internalFindViewById(R.id.tv_separate_pick_sort);
        mSpPickZone = (Spinner) hasViews.internalFindViewById(R.id.sp_pick_zone);
        // Listeners are attached only to views the layout provides; onInitUI still runs when one
        // of them is missing.
        if (mElecSortingList != null) {
            mElecSortingList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    MoreZonePickListFragment_.this.onGoodsItemLongClick(position);
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }
        if (mSpPickZone != null) {
            mSpPickZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No selection is reported as (false, -1) and a selection as (true, position);
                    // for example, picking the third zone gives (true, 2).
                    MoreZonePickListFragment_.this.onChooseZone(false, -1);
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    MoreZonePickListFragment_.this.onChooseZone(true, position);
                }
            });
        }
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A key absent from the arguments leaves its field unchanged, so a field keeps its default
        // when the matching builder setter was not called.
        if (args_ != null) {
            if (args_.containsKey(SALES_BATCH_PICK_ORDER_ARG)) {
                salesBatchPickOrder = (PickData) args_.getSerializable(SALES_BATCH_PICK_ORDER_ARG);
            }
            if (args_.containsKey(CART_NO_ARG)) {
                cartNo = args_.getString(CART_NO_ARG);
            }
            if (args_.containsKey(PICK_SORT_ARG)) {
                pickSort = args_.getBoolean(PICK_SORT_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so scans reach the fragment only while it is
        // in the foreground; both calls use the same receiver object and must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch depends on the request code alone, and resultCode is not checked. When data or
        // its extras are null, the empty Bundle yields specId 0, num 0 and a null map, so a result
        // without data arrives as onInputGoodsNumResult(0, 0, null).
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
                Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                int specId = extras.getInt(SPEC_ID_EXTRA);
                int num = extras.getInt(NUM_EXTRA);
                HashMap map = (HashMap) extras.getSerializable(PACK_MAP_EXTRA);
                onInputGoodsNumResult(specId, num, map);
                break;
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MoreZonePickListFragment> {
        @Override
        public MoreZonePickListFragment build() {
            // Instantiating this subclass rather than the base is what makes the wiring above run;
            // the accumulated args Bundle becomes the fragment's arguments.
            MoreZonePickListFragment_ fragment_ = new MoreZonePickListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ salesBatchPickOrder(PickData salesBatchPickOrder) {
            args.putSerializable(SALES_BATCH_PICK_ORDER_ARG, salesBatchPickOrder);
            return this;
        }

        public FragmentBuilder_ cartNo(String cartNo) {
            args.putString(CART_NO_ARG, cartNo);
            return this;
        }

        public FragmentBuilder_ pickSort(boolean pickSort) {
            args.putBoolean(PICK_SORT_ARG, pickSort);
            return this;
        }
    }
}
