/*
 * Subclass of SalesUpPickShelveListFragment that wires the fragment's lifecycle into the parent's
 * fields and handlers. In onCreate, init_ registers this class as a view listener and copies the
 * order and supply step from the arguments bundle into the parent. onViewCreated then fires
 * onViewChanged, which binds the layout views, attaches click listeners and finally calls
 * onInitUI. Scan broadcasts reach onScanBarcode only between onResume and onPause. Activity
 * results are routed by request code to the parent's result handlers, and FragmentBuilder_ builds
 * instances with their arguments already set.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesUpPickShelveListFragment_
    extends SalesUpPickShelveListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The first four keys are read from result intents in onActivityResult. The two argument keys
     * are shared by FragmentBuilder_ and injectFragmentArguments_, so the writer and the reader
     * always use the same names.
     */
    public final static String MOVE_NUM_EXTRA = "move_num";
    public final static String POSITION_NO_EXTRA = "position_no";
    public final static String NUM_EXTRA = "num";
    public final static String PACK_MAP_EXTRA = "pack_map";
    public final static String SUPPLY_STEP_ARG = "supplyStep";
    public final static String UP_SHELVE_ORDER_ARG = "upShelveOrder";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards the "value" extra of a scan broadcast to onScanBarcode. If the intent has no extras
     * or no such key, null is passed instead of throwing, so onScanBarcode must accept null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            String value = null;
            Bundle extras = null;
            if (intent.getExtras()!= null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            if (extras.containsKey(VALUE_EXTRA)) {
                value = extras.getString(VALUE_EXTRA);
            } else {
                value = null;
            }
            SalesUpPickShelveListFragment_ .this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration inside init_ attaches to it.
        // The previous notifier is restored after super.onCreate, which limits the swap to this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // There is no root view before onCreateView or after onDestroyView, so lookups return null
        // and onViewChanged skips binding listeners to views it cannot find.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept. Otherwise the fixed layout is inflated with
        // attach set to false, because the container attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_pick_shelve_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so nothing keeps the destroyed hierarchy alive. The
        // fields are assigned again on the next onViewChanged.
        contentView_ = null;
        listView = null;
        toZone = null;
        fromZone = null;
        zoneSelect = null;
        tvSupplyUp = null;
        currentPosition = null;
        lineCurrentPosition = null;
        sortButton = null;
        lineButton = null;
        emptyView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate runs, so the parent's onCreate already sees
        // upShelveOrder and supplyStep.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // This is the only action the scan receiver listens for. The filter itself is registered
        // in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as HasViews, so every lookup in onViewChanged goes through
        // internalFindViewById and therefore through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        toZone = ((TextView) hasViews.internalFindViewById(R.id.to_zone));
        fromZone = ((TextView) hasViews.internalFindViewById(R.id.from_zone));
        zoneSelect = ((LinearLayout) hasViews.internalFindViewById(R.id.zone_select));
        tvSupplyUp = ((TextView) hasViews.internalFindViewById(R.id.tv_supply_up));
        currentPosition = ((TextView) hasViews.internalFindViewById(R.id.current_position));
        lineCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.line_currrent_position));
        sortButton = ((TextView) hasViews.internalFindViewById(R.id.tv_sort));
        lineButton = ((LinearLayout) hasViews.internalFindViewById(R.id.line_button));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        // pos_cancel is not kept in a field; only its click is wired. Each listener below is
        // attached only when its view exists in the layout.
        View view_pos_cancel = hasViews.internalFindViewById(R.id.pos_cancel);
        if (view_pos_cancel!= null) {
            view_pos_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesUpPickShelveListFragment_.this.onPositionCancelClick();
                }

            }
            );
        }
        if (sortButton!= null) {
            sortButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesUpPickShelveListFragment_.this.onSortClick();
                }

            }
            );
        }
        if (tvSupplyUp!= null) {
            tvSupplyUp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesUpPickShelveListFragment_.this.getUpGoodsList();
                }

            }
            );
        }
        // Runs last, once every field and listener is set, so onInitUI can use any bound view.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves the field at its current value instead of setting it to null.
            if (args_.containsKey(UP_SHELVE_ORDER_ARG)) {
                upShelveOrder = ((SalesSupplyOrder) args_.getSerializable(UP_SHELVE_ORDER_ARG));
            }
            if (args_.containsKey(SUPPLY_STEP_ARG)) {
                supplyStep = ((SalesPickShelveListAdapter.SupplyStep) args_.getSerializable(SUPPLY_STEP_ARG));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is unregistered in onPause before super.onPause runs, so scans reach the
        // fragment only while it is resumed.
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
        // resultCode is never checked, so a cancelled result still calls the handler, with default
        // values. Request codes other than 11, 13, 18 and 22 are passed only to super.
        switch (requestCode) {
            case  11 :
                Bundle extras_ = null;
                String position = null;
                // A null data intent, or one without extras, is replaced by an empty bundle, so
                // position ends up null instead of throwing.
                if (data!= null && (data.getExtras()!= null)) {
                    extras_ = data.getExtras();
                } else {
                    extras_ = new Bundle();
                }
                if (extras_.containsKey(POSITION_NO_EXTRA)) {
                    position = extras_.getString(POSITION_NO_EXTRA);
                } else {
                    position = null;
                }
                this.onScanByNearbyPositionResult(position);
                break;

            case  13 :
                int num;
                // Example: a result with no data calls onGoodsNumResult(0, null). num falls back
                // to 0 and packMap to null whenever its key is missing.
                HashMap packMap = null;
                Bundle extras__ = null;
                if (data!= null && (data.getExtras()!= null)) {
                    extras__ = data.getExtras();
                } else {
                    extras__ = new Bundle();
                }
                if (extras__.containsKey(NUM_EXTRA)) {
                    num = extras__.getInt(NUM_EXTRA);
                } else {
                    num = 0;
                }
                if (extras__.containsKey(PACK_MAP_EXTRA)) {
                    packMap = ((HashMap) extras__.getSerializable(PACK_MAP_EXTRA));
                } else {
                    packMap = null;
                }
                this.onGoodsNumResult(num, packMap);
                break;

            case  18 :
                // This request code reads no data at all from the result.
                this.onGoodsShowSet();
                break;

            case  22 :
                int moveNum;
                Bundle extras = null;
                if (data!= null && (data.getExtras()!= null)) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                if (extras.containsKey(MOVE_NUM_EXTRA)) {
                    moveNum = extras.getInt(MOVE_NUM_EXTRA);
                } else {
                    // A missing move_num extra is delivered as 0.
                    moveNum = 0;
                }
                this.onGoodsShelveRequest(moveNum);
                break;

        }
    }

    /**
     * The setters fill args, and build attaches args to a new SalesUpPickShelveListFragment_ so
     * injectFragmentArguments_ finds them in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SalesUpPickShelveListFragment>
    {



        @Override
        public SalesUpPickShelveListFragment build() {
            SalesUpPickShelveListFragment_ fragment_ = new SalesUpPickShelveListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ upShelveOrder(SalesSupplyOrder upShelveOrder) {
            // Stored with putSerializable, so injectFragmentArguments_ casts the value back from
            // getSerializable under the same key.
            args.putSerializable(UP_SHELVE_ORDER_ARG, upShelveOrder);
            return this;
        }

        public FragmentBuilder_ supplyStep(SalesPickShelveListAdapter.SupplyStep supplyStep) {
            args.putSerializable(SUPPLY_STEP_ARG, supplyStep);
            return this;
        }

    }

}
