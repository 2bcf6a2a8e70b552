/*
 * Connects ReturnStockinFragment's annotations to Android callbacks. onCreate registers this
 * fragment with its own OnViewChangedNotifier. onViewCreated then triggers onViewChanged, which
 * binds the view fields, attaches the click, long-click and text listeners, and finally calls
 * onInitUI. A local broadcast receiver forwards scans to onScanBarcode only between onResume and
 * onPause. onActivityResult sends request code 3 to onZoneSelected, and onDestroyView drops the
 * view references.
 */
package com.telvodor.erp3.ui.fragment;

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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnStockinFragment_ extends ReturnStockinFragment implements HasViews, OnViewChangedListener {

    /**
     * Extra keys read from the zone picker's result under request code 3.
     */
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String ZONE_ID_EXTRA = "zone_id";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras are replaced by an empty Bundle, so onScanBarcode receives a null
            // barcode instead of the receiver throwing.
            Bundle extras_ = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String barcode = extras_.getString(VALUE_EXTRA);
            ReturnStockinFragment_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_, so the listener registration inside it goes
        // to this fragment's own notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; the null checks in
        // onViewChanged rely on this.
        return ((contentView_ == null) ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the fragment's layout is inflated here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_stockin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are nulled so nothing holds the destroyed view tree; the next onViewChanged
        // binds them again.
        contentView_ = null;
        mListView = null;
        mEmptyView = null;
        rbProduct = null;
        rbDefective = null;
        zoneSelect = null;
        tableHead = null;
        tvCaseInspect = null;
        mOperateNo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application field is filled from the singleton instance rather than injected.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so contentView_ is already set, which internalFindViewById needs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReturnStockinFragment_.FragmentBuilder_ builder() {
        return new ReturnStockinFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.case_list));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        rbProduct = ((RadioButton) hasViews.internalFindViewById(R.id.product));
        rbDefective = ((RadioButton) hasViews.internalFindViewById(R.id.defective));
        zoneSelect = ((TextView) hasViews.internalFindViewById(R.id.zone_select));
        tableHead = ((LinearLayout) hasViews.internalFindViewById(R.id.table_head));
        tvCaseInspect = ((ClearEditView) hasViews.internalFindViewById(R.id.case_inspect));
        mOperateNo = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_operate_no));
        // The dispatch button is looked up only to attach its click handler and is not kept in a
        // field.
        View view_bt_dispatch = hasViews.internalFindViewById(R.id.bt_dispatch);
        if (zoneSelect != null) {
            zoneSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReturnStockinFragment_.this.onClickSelectZone();
                }
            });
        }
        if (view_bt_dispatch != null) {
            view_bt_dispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReturnStockinFragment_.this.toAddGoods();
                }
            });
        }
        if (mListView != null) {
            mListView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int detailIndex, long id) {
                    ReturnStockinFragment_.this.onItemLongClick(detailIndex);
                    // Returning true consumes the long click so no ordinary click follows.
                    return true;
                }
            });
        }
        // The case field is looked up again as a TextView; only afterTextChanged is forwarded, and
        // the other two callbacks do nothing.
        TextView casePickerView = ((TextView) hasViews.internalFindViewById(R.id.case_inspect));
        if (casePickerView != null) {
            casePickerView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    ReturnStockinFragment_.this.onTextChange();
                }
            });
        }
        // onInitUI runs last because it uses the bound views and may open the zone picker.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans reach the fragment only while it is resumed; onPause unregisters the receiver
        // before super.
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
            case 3:
                {
                    // A null intent or null extras become an empty Bundle, giving zone id 0 and a
                    // null zone number; onZoneSelected checks resultCode first.
                    Bundle extras_ = ((data == null || data.getExtras() == null) ? new Bundle() : data.getExtras());
                    onZoneSelected(resultCode, extras_.getInt(ZONE_ID_EXTRA), extras_.getString(ZONE_NO_EXTRA));
                    break;
                }
        }
    }

    /**
     * Builder whose build creates a ReturnStockinFragment_ and attaches the accumulated arguments
     * to it.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ReturnStockinFragment_.FragmentBuilder_, ReturnStockinFragment> {


        @Override
        public ReturnStockinFragment build() {
            ReturnStockinFragment_ fragment_ = new ReturnStockinFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
