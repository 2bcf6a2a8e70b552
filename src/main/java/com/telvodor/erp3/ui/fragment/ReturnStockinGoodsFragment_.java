/*
 * Carries out the annotations of ReturnStockinGoodsFragment: it reads the fragment arguments into
 * fields in onCreate, binds views and click handlers once the view exists, and then calls
 * onInitUI. During onCreate, its own OnViewChangedNotifier is installed so that init_ registers
 * this fragment as a listener. onViewCreated then fires onViewChanged, so onInitUI runs only after
 * the views are bound. Scan broadcasts reach onScanBarcode only between onResume and onPause, and
 * FragmentBuilder_ packs the five arguments into the Bundle that injectFragmentArguments_ reads
 * back.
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
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseShelveInfo;
import com.telvodor.erp3.api.dto.InspectCaseInfo;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnStockinGoodsFragment_ extends ReturnStockinGoodsFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_; each equals the name of
     * the field it fills.
     */
    public static final String CASE_LIST_ARG = "caseList";
    public static final String DEFECT_ARG = "defect";
    public static final String INSPECT_CASE_ARG = "inspectCase";
    public static final String OPERATE_ID_ARG = "operateId";
    public static final String ZONE_ID_ARG = "zoneId";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of init_ and restores the previous
        // one afterwards, so the listener registration in init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; onViewChanged checks the
        // button and the list for null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout itself when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_stockin_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so none outlives the destroyed hierarchy; they are bound again
        // on the next onViewCreated.
        contentView_ = null;
        mListView = null;
        mEmptyView = null;
        mBox = null;
        tvGoodsName = null;
        tvGoodsNo = null;
        tvSpecName = null;
        tvSpecNo = null;
        tvSpecCode = null;
        tvBarcode = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The scan action is the only one in the filter used by the receiver registration in
        // onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds views and ends by calling onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = (ListView) hasViews.internalFindViewById(R.id.case_list);
        mEmptyView = (TextView) hasViews.internalFindViewById(R.id.empty_view);
        mBox = (TextView) hasViews.internalFindViewById(R.id.current_box);
        tvGoodsName = (TextView) hasViews.internalFindViewById(R.id.goods_name);
        tvGoodsNo = (TextView) hasViews.internalFindViewById(R.id.goods_no);
        tvSpecName = (TextView) hasViews.internalFindViewById(R.id.spec_name);
        tvSpecNo = (TextView) hasViews.internalFindViewById(R.id.spec_no);
        tvSpecCode = (TextView) hasViews.internalFindViewById(R.id.spec_code);
        tvBarcode = (TextView) hasViews.internalFindViewById(R.id.barcode);
        View view_bt_submit = hasViews.internalFindViewById(R.id.bt_submit);
        if (view_bt_submit != null) {
            view_bt_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ReturnStockinGoodsFragment_.this.submit();
                }
            });
        }
        if (mListView != null) {
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ReturnStockinGoodsFragment_.this.onItemLongClick(i);
                    // Returning true consumes the long-press, so no ordinary item click follows
                    // it.
                    return true;
                }
            });
        }
        // Runs last, after all views and listeners are set, so onInitUI can use every bound view.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys present in the Bundle overwrite fields; a missing key leaves false, 0 or null.
        // A missing inspectCase makes onInitUI throw when it reads the details.
        if (args != null) {
            if (args.containsKey(DEFECT_ARG)) {
                defect = args.getBoolean(DEFECT_ARG);
            }
            if (args.containsKey(ZONE_ID_ARG)) {
                zoneId = args.getInt(ZONE_ID_ARG);
            }
            if (args.containsKey(INSPECT_CASE_ARG)) {
                inspectCase = (InspectCaseInfo) args.getSerializable(INSPECT_CASE_ARG);
            }
            if (args.containsKey(OPERATE_ID_ARG)) {
                operateId = args.getInt(OPERATE_ID_ARG);
            }
            if (args.containsKey(CASE_LIST_ARG)) {
                caseList = (ArrayList<CaseShelveInfo>) args.getSerializable(CASE_LIST_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered with the local broadcast manager, so only broadcasts sent in-process through
        // it arrive.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no scan is handled while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast without extras gets an empty Bundle, so getString yields null and
            // onScanBarcode receives null.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            Bundle _extras = extras_;
            String value = _extras.getString(VALUE_EXTRA);
            ReturnStockinGoodsFragment_.this.onScanBarcode(value);
        }
    };
    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 is dispatched, and onGoodsShowSet runs whatever resultCode is,
        // cancel included.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    /**
     * Collects arguments in args; build attaches them to a new instance of this subclass, whose
     * onCreate reads them back.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ReturnStockinGoodsFragment> {

        @Override
        public ReturnStockinGoodsFragment build() {
            ReturnStockinGoodsFragment_ fragment_ = new ReturnStockinGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ defect(boolean defect) {
            args.putBoolean(DEFECT_ARG, defect);
            return this;
        }

        public FragmentBuilder_ zoneId(int zoneId) {
            args.putInt(ZONE_ID_ARG, zoneId);
            return this;
        }

        public FragmentBuilder_ inspectCase(InspectCaseInfo inspectCase) {
            args.putSerializable(INSPECT_CASE_ARG, inspectCase);
            return this;
        }

        public FragmentBuilder_ operateId(int operateId) {
            args.putInt(OPERATE_ID_ARG, operateId);
            return this;
        }

        /**
         * The list is stored as a Serializable and cast back to ArrayList in
         * injectFragmentArguments_.
         */
        public FragmentBuilder_ caseList(ArrayList<CaseShelveInfo> caseList) {
            args.putSerializable(CASE_LIST_ARG, caseList);
            return this;
        }
    }
}
