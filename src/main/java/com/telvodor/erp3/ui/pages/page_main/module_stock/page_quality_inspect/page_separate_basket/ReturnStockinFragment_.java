/*
 * Extends ReturnStockinFragment to bind its views, attach click, long-click and text listeners,
 * forward barcode scan broadcasts and deliver zone selection results to the parent's handler
 * methods. onCreate installs this fragment's own notifier, and init_ registers the fragment with
 * it. onViewCreated fires it, so onViewChanged looks up each view, wires listeners and calls
 * onInitUI. Scans arrive only between onResume and onPause, when the local receiver is registered.
 * onDestroyView drops every view reference, and the next onViewCreated rebinds them.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instances come from builder(), whose build method creates this subclass rather than the parent,
 * so the view binding and receiver wiring below apply.
 */
public final class ReturnStockinFragment_
	extends ReturnStockinFragment
	implements HasViews, OnViewChangedListener
{

    /**
     * The field name for setting the zone id
     */
    public final static String ZONE_ID_EXTRA = "zone_id";

    /**
     * The field name for setting the zone no
     */
    public final static String ZONE_NO_EXTRA = "zone_no";
    /**
     * Root view from onCreateView. internalFindViewById returns null while this is null, which is
     * before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier. onCreate makes it current, so the registration in init_ attaches this
     * fragment to it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Its single action is added in init_ during onCreate, before onResume first registers the
     * receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards each scan result string to the parent's onScanBarcode. Because it is registered
     * through LocalBroadcastManager, only broadcasts sent through that in-process manager reach
     * it.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        /**
         * the barcode key used to set
         */
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentExtras = intent.getExtras();
            Bundle extras;
            // An intent with no extras is given an empty Bundle, so getString yields null instead
            // of throwing, and onScanBarcode then receives null.
            if (intentExtras != null) {
                extras = intentExtras;
            } else {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            ReturnStockinFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier, which is restored after
        // super.onCreate so later registrations do not land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApp and the intent filter are already set when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view. Only when it returns null is the layout inflated,
        // and it is not attached to the container because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so these references are cleared to avoid keeping
        // destroyed views. onViewChanged assigns them again on the next view creation.
        contentView_ = null;
        lvCase = null;
        tvEmptyView = null;
        rbProduct = null;
        rbDefective = null;
        tvZoneSelect = null;
        llTableHead = null;
        edtCaseInspect = null;
        edtOperateNo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs before the fields are bound, so on first creation the parent
        // sees them still null. The notification then calls onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null if the layout lacks the id. Listeners below are attached only
        // to views that were found.
        lvCase = ((ListView) hasViews.internalFindViewById(R.id.case_list));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        rbProduct = ((RadioButton) hasViews.internalFindViewById(R.id.product));
        rbDefective = ((RadioButton) hasViews.internalFindViewById(R.id.defective));
        tvZoneSelect = ((TextView) hasViews.internalFindViewById(R.id.zone_select));
        llTableHead = ((LinearLayout) hasViews.internalFindViewById(R.id.table_head));
        edtCaseInspect = ((ClearEditView) hasViews.internalFindViewById(R.id.case_inspect));
        edtOperateNo = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_operate_no));
        View view_btn_dispatch = hasViews.internalFindViewById(R.id.btn_dispatch);
        if (tvZoneSelect!= null) {
            tvZoneSelect.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReturnStockinFragment_.this.onClickSelectZone();
                }
            });
        }
        if (view_btn_dispatch!= null) {
            view_btn_dispatch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReturnStockinFragment_.this.toAddGoods();
                }
            });
        }
        if (lvCase!= null) {
            lvCase.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ReturnStockinFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });
        }
        // Only afterTextChanged forwards anything, and without the text, so onTextChange has to
        // read the field itself.
        TextWatcher textWatcher_case_inspect = new android.text.TextWatcher() {


            @Override
            public void afterTextChanged(android.text.Editable s) {
                ReturnStockinFragment_.this.onTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }
        ;
        // Looks up the same id as edtCaseInspect again, cast to TextView, to attach the watcher.
        TextView caseInspectView = ((TextView) hasViews.internalFindViewById(R.id.case_inspect));
        if (caseInspectView!= null) {
            caseInspectView.addTextChangedListener(textWatcher_case_inspect);
        }
        // Called last, so onInitUI can rely on every field and listener above being set.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, balancing the registration in onResume, so no scan
        // reaches the fragment while it is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the parent's handling above.
        if (requestCode == Pref.REQUEST_SELECT_ZONE) {
            Intent dataIntent;
            // A null result or one without extras is replaced by an empty Intent whose extras are
            // null, so zoneId becomes 0 and zoneNo null. For example, a cancelled selection with
            // no data still calls onZoneSelected with resultCode unchanged, 0 and null.
            if (data!= null) {
                if (data.getExtras()!= null) {
                    dataIntent = data;
                } else {
                    dataIntent = new Intent();
                }
            } else {
                dataIntent = new Intent();
            }
            Bundle dataBundle;
            if (dataIntent!= null) {
                dataBundle = dataIntent.getExtras();
            } else {
                dataBundle = null;
            }
            int zoneId;
            if (dataBundle!= null) {
                // Bundle.getInt returns 0 when the key is absent.
                zoneId = dataBundle.getInt(ZONE_ID_EXTRA);
            } else {
                zoneId = 0;
            }
            String zoneNo;
            if (dataBundle!= null) {
                zoneNo = dataBundle.getString(ZONE_NO_EXTRA);
            } else {
                zoneNo = null;
            }
            ReturnStockinFragment_.this.onZoneSelected(resultCode, zoneId, zoneNo);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReturnStockinFragment>
    {


        @Override
        public ReturnStockinFragment build() {
            ReturnStockinFragment_ fragment_ = new ReturnStockinFragment_();
            // args is the Bundle collected by the FragmentBuilder base and becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
