/*
 * Subclass that connects SalesDownPickShelveListFragment to the fragment lifecycle. During
 * onCreate it copies the fixedOrder and supplyStep arguments into the base fields before the base
 * onCreate runs. It inflates fragment_sales_pick_shelve_list and binds the list, zone selectors,
 * position views and buttons. It then routes clicks, item clicks and long clicks to the base
 * handlers and calls onInitUI. While resumed, local scan broadcasts go to onScanBarcode, and
 * onActivityResult unpacks extras for six request codes into matching base handlers.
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
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.ui.adapter.SalesPickShelveListAdapter;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesDownPickShelveListFragment_
        extends SalesDownPickShelveListFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; injectFragmentArguments_ and FragmentBuilder_ use the same literal strings.
     */
    public static final String FIXED_ORDER_ARG = "fixedOrder";
    public static final String SUPPLY_STEP_ARG = "supplyStep";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so init_ registers on it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so the base onCreate already sees fixedOrder and supplyStep
        // set.
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter needs the action before onResume registers the receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the base returns no view; attachToRoot is false because
        // the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_pick_shelve_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops every bound view with the hierarchy; code that runs after this sees null.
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

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout; each listener below is attached
        // only to a non-null view.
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
        // Kept only as a local because nothing but its click listener needs it.
        View view_posCancel = hasViews.internalFindViewById(R.id.pos_cancel);
        if (toZone!= null) {
            toZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesDownPickShelveListFragment_.this.onClickSelectToZone();
                }
            });
        }
        if( fromZone!= null)
            fromZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesDownPickShelveListFragment_.this.onClickSelectFromZone();
                }
            });
        if( view_posCancel != null)
        {
            view_posCancel.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesDownPickShelveListFragment_.this.onPositionCancelClick();
                }
            }));
        }

        if( sortButton != null)
        {
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesDownPickShelveListFragment_.this.onSortClick();
                }
            });
        }

        if(tvSupplyUp != null)
        {
            tvSupplyUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The supply-up label triggers getUpGoodsList.
                    SalesDownPickShelveListFragment_.this.getUpGoodsList();
                }
            });
        }

        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SalesDownPickShelveListFragment_.this.onItemClick(position);
                }
            });
            // Returning true consumes the long press, so a normal item click is not delivered for
            // the same touch.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    SalesDownPickShelveListFragment_.this.onItemLongClick(position);
                    return true;
                }
            });
        }
        // Runs after every field above is bound.
        onInitUI();
    }

    /**
     * Each key is optional: an absent key leaves the field unchanged, and a present key holding
     * null sets it to null. A value of another type fails the cast during onCreate.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("fixedOrder")) {
                fixedOrder =((SupplyOrder) args.getSerializable("fixedOrder"));
            }
            if (args.containsKey("supplyStep")) {
                supplyStep =((SalesPickShelveListAdapter.SupplyStep) args.getSerializable("supplyStep"));
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SalesDownPickShelveListFragment>
    {


        @Override
        public SalesDownPickShelveListFragment build() {
            SalesDownPickShelveListFragment_ fragment_ = new SalesDownPickShelveListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the order serialized in args; build hands args to the fragment, and
         * injectFragmentArguments_ reads them back.
         */
        public FragmentBuilder_ fixedOrder(SupplyOrder fixedOrder) {
            args.putSerializable("fixedOrder", fixedOrder);
            return this;
        }

        public FragmentBuilder_ supplyStep(SalesPickShelveListAdapter.SupplyStep supplyStep) {
            args.putSerializable("supplyStep", supplyStep);
            return this;
        }
    }

    /**
     * Extra keys read from activity results below.
     */
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String TYPE_EXTRA = "type";
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String SHELVE_GOODS_EXTRA = "shelve_goods";
    public static final String PACK_NO_EXTRA = "pack_no";
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String POSITION_NO_EXTRA = "position_no";
    private IntentFilter intentFilter1_ = new IntentFilter();
    private BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        private final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty Bundle stands in for missing extras, so the barcode passed on is null
            // rather than failing here.
            Bundle extras_ = (intent.getExtras() == null) ? new Bundle() : intent.getExtras();
            String barcode = extras_.getString(VALUE_EXTRA);
            SalesDownPickShelveListFragment_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, in the reverse order of onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlisted request codes reach only super. Only case 3 passes resultCode; the others run
        // whatever the result, e.g. a cancelled request 13 with no data calls
        // onInputGoodsNumResult(0, null).
        switch (requestCode) {

            case 3:
                Bundle bundle = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
                // Missing extras give 0 for the id and type and null for the zone number.
                onZoneSelected(resultCode, bundle.getInt(ZONE_ID_EXTRA), bundle.getString(ZONE_NO_EXTRA), bundle.getByte(TYPE_EXTRA));
                break;
            case 13:
                // Reuses the bundle variable declared in case 3, since all cases share the switch
                // block's scope.
                bundle = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
                // The pack map is read as a raw HashMap; when the extra is absent it is null.
                onInputGoodsNumResult(bundle.getInt(NUM_EXTRA), (HashMap) bundle.getSerializable(PACK_MAP_EXTRA));
                break;
            case 11:
                bundle = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
                onScanByNearbyPositionResult(bundle.getString(POSITION_NO_EXTRA));
                break;
            case 30:
                bundle = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
                onQcSuccess(bundle.getInt(SPEC_ID_EXTRA), bundle.getInt(NUM_EXTRA));
                break;
            case 16:
                bundle = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
                // Absent extras give a null detail and a null pack number.
                getNeedShelveGoods((SalesSupplyOrderDetail) bundle.getSerializable(SHELVE_GOODS_EXTRA), bundle.getString(PACK_NO_EXTRA));
                break;
            case 18:
                // This result carries no extras; only the handler runs.
                onGoodsShowSet();
                break;

        }

    }
}
