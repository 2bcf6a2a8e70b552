/*
 * Subclass of SalesSellingGoodsFragment that supplies its lifecycle wiring: onCreate reads the
 * pickOrder and carNo arguments and the application instance, onViewCreated looks up the views and
 * attaches click, selection and long-click listeners before calling onInitUI, and onDestroyView
 * drops the view references. While the fragment is resumed, a local broadcast receiver passes each
 * scan result's value extra to onScanBarcode. onActivityResult routes three request codes to their
 * handlers, and FragmentBuilder_ creates instances carrying an arguments bundle.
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

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesSellingGoodsFragment_ extends SalesSellingGoodsFragment implements HasViews, OnViewChangedListener {
    /**
     * Argument keys shared by the builder, which writes under them, and injectFragmentArguments_,
     * which reads them back, so both sides must use the same strings.
     */
    public static final String PICK_ORDER_ARG = "pickOrder";
    public static final String CAR_NO_ARG = "carNo";
    /**
     * Extra keys read from activity results in onActivityResult.
     */
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    private View contentView_;
    /**
     * Notifier owned by this instance; init_ registers this fragment on it and onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that registerOnViewChangedListener in
        // init_ lands on it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the arguments and app are already in place when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why every lookup in
        // onViewChanged is null-checked.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // If the parent supplies no view, fragment_sales_by_order is inflated with
            // attachToRoot false, so the container is only used for layout parameters.
            contentView_ = inflater.inflate(R.layout.fragment_sales_by_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields keeps the fragment from holding a destroyed view tree while the
        // instance itself lives on.
        contentView_ = null;
        mPickZone = null;
        mOrderDetailsView = null;
        mEmptyView = null;
        mLinePosition = null;
        mTvCurrentPosition = null;
        mCancelButton = null;
        separatePickSortView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The scan action is added once here; the same filter is reused each time onResume
        // registers the receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment, so views are bound and onInitUI runs for every
        // new view, not just the first.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPickZone = hasViews.internalFindViewById(R.id.sp_pick_zone);
        mOrderDetailsView = hasViews.internalFindViewById(R.id.lv_big_order_detail);
        mEmptyView = hasViews.internalFindViewById(R.id.tv_empty_view);
        mLinePosition = hasViews.internalFindViewById(R.id.line_currrent_position);
        mTvCurrentPosition = hasViews.internalFindViewById(R.id.current_position);
        mCancelButton = hasViews.internalFindViewById(R.id.pos_cancel);
        separatePickSortView = hasViews.internalFindViewById(R.id.tv_separate_pick_sort);
        // The zone-select row is only needed for its click listener, so it is kept in a local.
        View view_line_zone_select = hasViews.internalFindViewById(R.id.line_zone_select);
        if (view_line_zone_select != null) {
            view_line_zone_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesSellingGoodsFragment_.this.onLineClick();
                }
            });
        }
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesSellingGoodsFragment_.this.onPositionCancelClick();
                }
            });
        }
        if (mPickZone != null) {
            mPickZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // A selection passes true with the position; losing the selection passes false
                    // and -1.
                    SalesSellingGoodsFragment_.this.onChooseZone(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    SalesSellingGoodsFragment_.this.onChooseZone(false, -1);
                }
            });
        }
        if (mOrderDetailsView != null) {
            mOrderDetailsView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    SalesSellingGoodsFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });
        }
        // onInitUI runs last, after every view field and listener is set.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing arguments, or a missing key, leave pickOrder and carNo untouched.
        if (args != null) {
            if (args.containsKey(PICK_ORDER_ARG)) {
                pickOrder = ((PickData) args.getSerializable(PICK_ORDER_ARG));
            }
            if (args.containsKey(CAR_NO_ARG)) {
                carNo = args.getString(CAR_NO_ARG);
            }
        }
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras;
            // A broadcast without extras is read through an empty Bundle, so onScanBarcode then
            // receives null.
            if (intent.getExtras() != null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            SalesSellingGoodsFragment_.this.onScanBarcode(value);
        }
    };

    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onResume() {
        super.onResume();
        // Scans are only delivered between onResume and onPause; broadcasts sent while paused are
        // not received.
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
            case 13:
                Bundle extras;
                // Missing result data falls back to an empty Bundle, so onInputNumResult gets num
                // 0 and a null map.
                if (data != null && data.getExtras() != null) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                onInputNumResult(extras.getInt(NUM_EXTRA), (HashMap) extras.getSerializable(PACK_MAP_EXTRA));
                break;
            case 18:
                // resultCode is not passed to any of these handlers, so they run whatever the
                // result was.
                onGoodsShowSet();
                break;
            case 30:
                Bundle extras2;
                // Same fallback: onQcSuccess gets 0 for both spec id and count when no extras came
                // back.
                if (data != null && data.getExtras() != null) {
                    extras2 = data.getExtras();
                } else {
                    extras2 = new Bundle();
                }
                onQcSuccess(extras2.getInt(SPEC_ID_EXTRA), extras2.getInt(NUM_EXTRA));
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesSellingGoodsFragment> {
        @Override
        public SalesSellingGoodsFragment build() {
            SalesSellingGoodsFragment_ fragment_ = new SalesSellingGoodsFragment_();
            // args holds whatever pickOrder and carNo stored; build attaches that bundle to a new
            // instance.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ pickOrder(PickData pickOrder) {
            args.putSerializable(PICK_ORDER_ARG, pickOrder);
            return this;
        }

        public FragmentBuilder_ carNo(String carNo) {
            args.putString(CAR_NO_ARG, carNo);
            return this;
        }
    }
}
