/*
 * Subclass of GoodsPackBoxFragment that is actually created at runtime, through builder(). It
 * looks up the views, attaches click and checked-change listeners and routes scan broadcasts and
 * activity results into the parent's handler methods. onCreate registers this fragment for
 * view-change notification. onViewCreated then triggers onViewChanged, which binds every view
 * field before calling onInitUI. The scan receiver is registered only between onResume and
 * onPause, and view references are dropped in onDestroyView.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsPackBoxFragment_
    extends GoodsPackBoxFragment
    implements HasViews, OnViewChangedListener
{

    public final static String WAREHOUSE_NAME_EXTRA = "warehouse_name";
    public final static String WAREHOUSE_ID_EXTRA = "warehouse_id";
    public final static String ZONE_NO_EXTRA = "zone_no";
    public final static String BOX_ID_EXTRA = "box_id";
    public final static String BOX_NAME_EXTRA = "box_name";
    public final static String ZONE_ID_EXTRA = "zone_id";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the scan broadcast's "value" extra to onScanBarcode. A broadcast without extras reads
     * from an empty Bundle, so the code passed is null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle localBundle;
            if (intent.getExtras()!= null) {
                localBundle = intent.getExtras();
            } else {
                localBundle = new Bundle();
            }
            String code = localBundle.getString(VALUE_EXTRA);
            GoodsPackBoxFragment_.this.onScanBarcode(code);

        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in while init_ runs, so the listener registration
        // inside init_ goes to this instance. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so every lookup
        // returns null and onViewChanged skips wiring for those views.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies no view, the screen's layout is inflated without attaching it to
        // the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pack_box_print, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the content view and every bound view field once the view is destroyed, so the
        // fragment holds no references to views that are gone.
        contentView_ = null;
        tvStockinWarehouse = null;
        tvReferenceZone = null;
        tvPackBox = null;
        tvBarcode = null;
        radioGroup = null;
        blueTooth = null;
        computer = null;
        mTvPrintPosition = null;
        mLlPrintPosition = null;
        mCkReturnPrint = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment with the notifier that onCreate has installed, and sets the scan
        // action on the filter used by onResume.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment once the view exists, so internalFindViewById can
        // see contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is bound before any listener is attached and before onInitUI runs,
        // because those steps read the fields.
        tvStockinWarehouse = hasViews.internalFindViewById(R.id.tv_stockin_warehouse);
        tvReferenceZone = hasViews.internalFindViewById(R.id.tv_reference_zone);
        tvPackBox = hasViews.internalFindViewById(R.id.tv_pack_box);
        tvBarcode = hasViews.internalFindViewById(R.id.ed_barcode);
        radioGroup = hasViews.internalFindViewById(R.id.radio_print_type);
        blueTooth = hasViews.internalFindViewById(R.id.blue_tooth);
        computer = hasViews.internalFindViewById(R.id.computer);
        mTvPrintPosition = hasViews.internalFindViewById(R.id.tv_print_position);
        mLlPrintPosition = hasViews.internalFindViewById(R.id.ll_print_position);
        mCkReturnPrint = hasViews.internalFindViewById(R.id.ck_return_print);
        // The search button is only given a listener and is not kept in a field.
        View view_search = hasViews.internalFindViewById(R.id.search);
        if (tvStockinWarehouse!= null) {
            tvStockinWarehouse.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsPackBoxFragment_.this.onSelectWarehouse();
                }
            }
            );
        }
        if (tvReferenceZone!= null) {
            tvReferenceZone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsPackBoxFragment_.this.onSelectZone();
                }
            }
            );
        }
        if (tvPackBox!= null) {
            tvPackBox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsPackBoxFragment_.this.onSelectPackBox();
                }
            }
            );
        }
        if (view_search!= null) {
            view_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsPackBoxFragment_.this.searchGoods();
                }
            }
            );
        }
        if (mCkReturnPrint!= null) {
            mCkReturnPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    GoodsPackBoxFragment_.this.returnPrintSet(isCheck);
                }
            }
            );
        }
        // Runs last, after all views are bound and listeners attached, so the parent's setup can
        // read and update the views.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent's onResume runs first, reloading settings and clearing the barcode field
        // before scans can arrive.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregisters before the parent pauses, so no scan is handled while the screen is not in
        // front.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sends each known request code to its handler. Missing data becomes an empty Bundle, so
        // the handler gets 0 or null extras, and it still checks the result code itself. Unknown
        // codes are ignored.
        switch (requestCode) {
            case SELECT_BOX_REQUEST:
                Bundle localBundle4;
                if (data!= null && data.getExtras()!= null) {
                    localBundle4 = data.getExtras();
                } else {
                    localBundle4 = new Bundle();
                }
                onSelectPackBoxResult(resultCode, localBundle4 .getInt(BOX_ID_EXTRA), localBundle4 .getString(BOX_NAME_EXTRA));
                break;
            case SELECT_WAREHOUSE_REQUEST:
                Bundle localBundle;
                if (data!= null && data.getExtras()!= null) {
                    localBundle = data.getExtras();
                } else {
                    localBundle = new Bundle();
                }
                // The warehouse id is read as a short, to match the short the warehouse handler
                // expects.
                onSelectWarehouseResult(resultCode, localBundle.getShort(WAREHOUSE_ID_EXTRA), localBundle.getString(WAREHOUSE_NAME_EXTRA));
                break;
            case SELECT_ZONE_REQUEST:
                Bundle localBundle2;
                if (data!= null && data.getExtras()!= null) {
                    localBundle2 = data.getExtras();
                } else {
                    localBundle2 = new Bundle();
                }
                onSelectZoneResult(resultCode, localBundle2 .getInt(ZONE_ID_EXTRA), localBundle2 .getString(ZONE_NO_EXTRA));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the fragment as this subclass, so the wiring above applies, and hands the collected
     * arguments to it.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GoodsPackBoxFragment>
    {


        @Override
        public GoodsPackBoxFragment build() {
            GoodsPackBoxFragment_ fragment_ = new GoodsPackBoxFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
