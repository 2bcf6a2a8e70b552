/*
 * Subclass of SalesByOrderFragment that binds its layout views, attaches click, selection and
 * long-click listeners, and forwards barcode broadcasts and activity results to the base class's
 * handler methods. onCreate installs this instance's notifier while init_ runs, so the listener
 * registration lands on it. onViewCreated then fires onViewChanged, which looks up the views by
 * id, attaches listeners and only then calls onInitUI. The scan receiver is registered with the
 * local broadcast manager only between onResume and onPause, and onDestroyView drops every view
 * reference bound in onViewChanged. builder() creates instances whose arguments come from the
 * shared FragmentBuilder.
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

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesByOrderFragment_
    extends SalesByOrderFragment
    implements HasViews, OnViewChangedListener
{

    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String NUM_EXTRA = "num";
    public final static String PACK_MAP_EXTRA = "pack_map";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns a local SCANRESULT broadcast into a call to onScanBarcode. A broadcast with no extras
     * gets an empty Bundle, so the barcode passed on is null rather than the read throwing.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            if (intent.getExtras()!= null) {
                bundle = intent.getExtras();
            } else {
                bundle = new Bundle();
            }
            String value_ = bundle.getString(VALUE_EXTRA);
            onScanBarcode(value_);
        }

        public final static String VALUE_EXTRA = "value";

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, so the registration in init_ goes to
        // this instance's notifier and the previous one is restored once the base onCreate has
        // run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so that app and the intent filter are already set when
        // the base onCreate executes.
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
        // Returns null before onCreateView and after onDestroyView; onViewChanged checks for null
        // before attaching each listener.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view, and only when it returns null is the layout
        // inflated here. The view is not attached to the container because the fragment manager
        // attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_by_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mPickZone = null;
        mOrderDetailsView = null;
        mEmptyView = null;
        mLinePosition = null;
        mTvCurrentPosition = null;
        mCancelButton = null;
        mTipMessage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // This is the only action the scan receiver listens for, and the filter is used only when
        // onResume registers the receiver.
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this instance once the view exists, so every lookup goes through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the layout lacks that id, which is why the listener setup
        // below checks for null first.
        mPickZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_pick_zone));
        mOrderDetailsView = ((ListView) hasViews.internalFindViewById(R.id.lv_big_order_detail));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        mLinePosition = ((LinearLayout) hasViews.internalFindViewById(R.id.line_currrent_position));
        mTvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.current_position));
        mCancelButton = ((TextView) hasViews.internalFindViewById(R.id.pos_cancel));
        mTipMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_separate_pick_sort));
        {
            // This row is not kept in a field; it is used only to route clicks to onLineClick.
            View view = hasViews.internalFindViewById(R.id.line_zone_select);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onLineClick();
                    }

                }
                );
            }
        }
        if (mCancelButton!= null) {
            mCancelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onPositionCancelClick();
                }

            }
            );
        }
        if (mPickZone!= null) {
            mPickZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // A real selection passes true and the adapter position, while
                    // onNothingSelected passes false and -1, so the handler can tell the two cases
                    // apart.
                    onChooseZone(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    onChooseZone(false, (-1));
                }

            }
            );
        }
        if (mOrderDetailsView!= null) {
            mOrderDetailsView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    SalesByOrderFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }

            }
            );
        }
        // Called last so that onInitUI sees every field bound and every listener attached.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the receiver is added here and removed in onPause, scans are delivered only
        // while the fragment is resumed.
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
        // Only the request code is matched, so each handler runs whatever resultCode the child
        // screen returned.
        switch (requestCode) {
            case  18 :
                onGoodsShowSet();
                break;
            case  13 :
            {
                Bundle bundle;
                // A null intent or one without extras falls back to an empty Bundle, so getInt
                // yields 0 and getSerializable yields null instead of throwing.
                if (data!= null&&data.getExtras()!= null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onInutGoodsNumResult(bundle.getInt(NUM_EXTRA), ((HashMap) bundle.getSerializable(PACK_MAP_EXTRA)));
                break;
            }
            case  30 :
            {
                Bundle bundle;
                if (data!= null&&data.getExtras()!= null) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                // The same fallback applies here: missing extras give a spec id and a count of 0.
                onQcSuccess(bundle.getInt(SPEC_ID_EXTRA), bundle.getInt(NUM_EXTRA));
                break;
            }
            case  6 :
                cleanButton();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SalesByOrderFragment>
    {


        @Override
        public SalesByOrderFragment build() {
            // Returns the concrete subclass so that the view binding above takes place, using the
            // arguments collected by FragmentBuilder.
            SalesByOrderFragment_ fragment_ = new SalesByOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
