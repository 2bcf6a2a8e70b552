/*
 * Binds a stockout-by-order goods fragment to its layout, arguments, click and selection handlers,
 * and barcode scan broadcasts. onCreate runs init_, which copies fragment arguments into fields,
 * takes the application instance and adds the scan action to the intent filter. After the view is
 * created, onViewChanged looks up the views, attaches listeners and then calls onInitUI. The scan
 * receiver is registered only between onResume and onPause. onActivityResult routes known request
 * codes to handler methods, and FragmentBuilder_ writes arguments under the same keys that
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.pick.PickData;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutByOrderGoodsFragment_
    extends StockoutByOrderGoodsFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * These three keys are shared by FragmentBuilder_ when storing arguments and by
     * injectFragmentArguments_ when reading them, so changing one changes both sides.
     */
    public static final String RETURN_ORDER_ARG = "returnOrder";
    public static final String OPERATE_TYPE_ARG = "operateType";
    public static final String CURRENT_ZONE_ID_ARG = "currentZoneId";
    public static final String SPEC_ID_EXTRA = "spec_id";
    public static final String NUM_EXTRA = "num";
    public static final String PACK_MAP_EXTRA = "pack_map";
    public static final String POSITION_INFO_EXTRA = "position_info";
    /**
     * Per-instance notifier whose registered listener is this fragment; it is fired once per
     * created view in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view from onCreateView until onDestroyView, and is what internalFindViewById
     * searches.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the listener registration inside init_ lands
        // on it, then restores the previous notifier so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups give null and
        // onViewChanged leaves the view fields null and skips attaching listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies its own view it is kept, and the goods layout is inflated
        // only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockout_byorder_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after the view is destroyed keeps later code from touching
        // views that no longer belong to a live layout.
        contentView_ = null;
        mListView = null;
        mCurrentPosition = null;
        mLineCurrentPosition = null;
        mSpStockoutZone = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter is filled here in onCreate, so it already holds the scan action when onResume
        // registers the receiver with it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, which is when views are bound and onInitUI runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StockoutByOrderGoodsFragment_.FragmentBuilder_ builder() {
        return new StockoutByOrderGoodsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.goods_list));
        mCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.current_position));
        mLineCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.line_currrent_position));
        mSpStockoutZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_stockout_zone));
        // Each listener is attached only if its view exists in the layout, so a layout without one
        // of these ids just loses that handler.
        View view_pos_cancel = hasViews.internalFindViewById(R.id.pos_cancel);
        if (view_pos_cancel!= null) {
            view_pos_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StockoutByOrderGoodsFragment_.this.onClickPositionCancel();
                }

            }
            );
        }
        if (mSpStockoutZone!= null) {
            mSpStockoutZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onNothingSelected(final AdapterView<?> parent) {
                    // Nothing selected is reported with a false flag and index -1, while a
                    // selection passes true and the list position.
                    StockoutByOrderGoodsFragment_.this.onChooseZone(false, (-1));
                }

                @Override
                public void onItemSelected(final AdapterView<?> parent, final View view, final int i, final long l) {
                    StockoutByOrderGoodsFragment_.this.onChooseZone(true, i);
                }

            }
            );
        }
        if (mListView!= null) {
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    StockoutByOrderGoodsFragment_.this.onItemLongClick(position);
                    // Returning true marks the long click as consumed.
                    return true;
                }

            }
            );
        }
        // Called last, so onInitUI sees all four view fields already assigned.
        onInitUI();
    }

    /**
     * Only keys present in the arguments overwrite fields, so a missing key leaves the field at
     * the value it had before injection.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(RETURN_ORDER_ARG)) {
                returnOrder = ((PickData) args_.getSerializable(RETURN_ORDER_ARG));
            }
            if (args_.containsKey(OPERATE_TYPE_ARG)) {
                operateType = args_.getInt(OPERATE_TYPE_ARG);
            }
            if (args_.containsKey(CURRENT_ZONE_ID_ARG)) {
                currentZoneId = args_.getInt(CURRENT_ZONE_ID_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are received only while the fragment is resumed, and onPause unregisters the same
        // receiver instance.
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
        // Request codes other than 6, 13, 15, 18 and 30 get no handling beyond the superclass
        // call.
        switch (requestCode) {
            case  6 :
                cleanButton();
                break;
            case  13 :
                Bundle bundle13;
                // With no result intent or no extras an empty Bundle is used, so getInt gives 0
                // and getSerializable gives null.
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle13 = data.getExtras();
                } else {
                    bundle13 = new Bundle();
                }
                // For example, a canceled input with no data reaches onInputGoodsNumResult as num
                // 0 and a null pack map; the literal keys match NUM_EXTRA and PACK_MAP_EXTRA.
                onInputGoodsNumResult(bundle13 .getInt("num"), ((HashMap) bundle13 .getSerializable("pack_map")));
                break;
            case  15 :
                Bundle bundle15;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle15 = data.getExtras();
                } else {
                    bundle15 = new Bundle();
                }
                // The position is null when the result carries no "position_info" extra.
                goodsSourceResponse(((PositionInfo) bundle15 .getSerializable("position_info")));
                break;
            case  18 :
                onGoodsShowSet();
                break;
            case  30 :
                Bundle bundle30;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle30 = data.getExtras();
                } else {
                    bundle30 = new Bundle();
                }
                // Missing spec_id or num extras arrive at onQcSuccess as 0.
                onQcSuccess(bundle30 .getInt("spec_id"), bundle30 .getInt("num"));
                break;
        }
    }

    /**
     * Receives local scan broadcasts and passes the string under the "value" extra to
     * onScanGoodsBarcode.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


        public static final String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            String barcode_;
            Bundle extras_;
            // A broadcast without extras still reaches onScanGoodsBarcode, with a null barcode.
            if (intent.getExtras()!= null) {
                extras_ = intent.getExtras();
            } else {
                extras_ = new Bundle();
            }
            barcode_ = extras_ .getString(VALUE_EXTRA);
            StockoutByOrderGoodsFragment_.this.onScanGoodsBarcode(barcode_);
        }

    }
    ;
    /**
     * Starts empty and gets its single action in init_, before any registration in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    public static class FragmentBuilder_
        extends FragmentBuilder<StockoutByOrderGoodsFragment_.FragmentBuilder_, StockoutByOrderGoodsFragment>
    {


        @Override
        public StockoutByOrderGoodsFragment build() {
            StockoutByOrderGoodsFragment_ fragment_ = new StockoutByOrderGoodsFragment_();
            // The arguments set through the chained methods below become the fragment's arguments,
            // which injectFragmentArguments_ reads during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public StockoutByOrderGoodsFragment_.FragmentBuilder_ returnOrder(PickData returnOrder) {
            args.putSerializable(RETURN_ORDER_ARG, returnOrder);
            return this;
        }

        public StockoutByOrderGoodsFragment_.FragmentBuilder_ operateType(int operateType) {
            args.putInt(OPERATE_TYPE_ARG, operateType);
            return this;
        }

        public StockoutByOrderGoodsFragment_.FragmentBuilder_ currentZoneId(int currentZoneId) {
            args.putInt(CURRENT_ZONE_ID_ARG, currentZoneId);
            return this;
        }

    }

}
