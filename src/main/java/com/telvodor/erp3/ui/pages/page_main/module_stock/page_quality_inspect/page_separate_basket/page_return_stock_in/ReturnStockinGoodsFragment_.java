/*
 * Wires up what the annotations on ReturnStockinGoodsFragment request. It reads the fragment
 * arguments, binds the views and click handlers, registers the scan receiver while the fragment is
 * resumed, and routes activity results. Instances come from FragmentBuilder_, which stores each
 * argument in a Bundle under the *_ARG keys. onCreate injects the arguments and the application.
 * After onViewCreated, the views are found in the inflated content and onInitUI runs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket.page_return_stock_in;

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
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnStockinGoodsFragment_
    extends ReturnStockinGoodsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder stores each argument under these keys and injectFragmentArguments_ reads them
     * back, so the two always agree.
     */
    public final static String DEFECT_ARG = "defect";
    public final static String ZONE_ID_ARG = "zoneId";
    public final static String INSPECT_CASE_ARG = "inspectCase";
    public final static String OPERATE_ID_ARG = "operateId";
    public final static String CASE_LIST_ARG = "caseList";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the value extra of a local scan broadcast to onScanBarcode. A missing extras bundle
     * is replaced with an empty one, in which case the value passed is null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            ReturnStockinGoodsFragment_.this.onScanBarcode(value);
        }

    }
    ;

    /**
     * Swaps in this fragment's notifier while init_ registers the listener, then restores the
     * previous one, so the registration lands on this instance's notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, since no content view is held
     * then.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T)contentView_.findViewById(id));
    }

    /**
     * Uses the parent's view if it returns one; otherwise inflates the layout named in the class
     * annotation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_stock_in_goods, container, false);
        }
        return contentView_;
    }

    /**
     * Clears every view reference once the view is destroyed; onViewChanged binds them again when
     * a new view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        lvCase = null;
        tvEmptyView = null;
        tvBox = null;
        tvGoodsName = null;
        tvGoodsNo = null;
        tvSpecName = null;
        tvSpecNo = null;
        tvSpecCode = null;
        tvBarcode = null;
    }

    /**
     * Runs inside onCreate, so the argument fields and mApp are set before any view callback; mApp
     * comes from the application singleton.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Fires onViewChanged on the registered listener, which binds the views and then calls
     * onInitUI.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Binds every view, attaches the submit click and the list long-press, and calls onInitUI only
     * after that, so the init code finds the views set. Each listener is attached only if its view
     * exists in the layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        lvCase = ((ListView) hasViews.internalFindViewById(R.id.case_list));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        tvBox = ((TextView) hasViews.internalFindViewById(R.id.current_box));
        tvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.goods_name));
        tvGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.goods_no));
        tvSpecName = ((TextView) hasViews.internalFindViewById(R.id.spec_name));
        tvSpecNo = ((TextView) hasViews.internalFindViewById(R.id.spec_no));
        tvSpecCode = ((TextView) hasViews.internalFindViewById(R.id.spec_code));
        tvBarcode = ((TextView) hasViews.internalFindViewById(R.id.barcode));
        View view_btnSubmit = hasViews.internalFindViewById(R.id.btn_submit);
        if (view_btnSubmit!= null) {
            view_btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ReturnStockinGoodsFragment_.this.submit();
                }

            }
            );
        }
        if (lvCase!= null) {
            lvCase.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ReturnStockinGoodsFragment_.this.onItemLongClick(position);
                    // Returning true consumes the long press, so no normal item click follows it.
                    return true;
                }

            }
            );
        }
        onInitUI();
    }

    /**
     * Only keys present in the bundle overwrite fields; absent keys leave Java defaults (false, 0,
     * null), and a null inspectCase or caseList would then reach onInitUI.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(DEFECT_ARG)) {
                defect = args_.getBoolean(DEFECT_ARG);
            }
            if (args_.containsKey(ZONE_ID_ARG)) {
                zoneId = args_.getInt(ZONE_ID_ARG);
            }
            if (args_.containsKey(INSPECT_CASE_ARG)) {
                inspectCase = ((InspectCaseInfo) args_.getSerializable(INSPECT_CASE_ARG));
            }
            if (args_.containsKey(OPERATE_ID_ARG)) {
                operateId = args_.getInt(OPERATE_ID_ARG);
            }
            if (args_.containsKey(CASE_LIST_ARG)) {
                caseList = ((ArrayList<CaseShelveInfo> ) args_.getSerializable(CASE_LIST_ARG));
            }
        }
    }

    /**
     * The receiver is registered only between resume and pause, so scans reach the fragment only
     * while it is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    /**
     * A result for the goods display request re-reads the mask whatever the resultCode; other
     * request codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    /**
     * Each setter stores one argument and returns the builder for chaining. build creates this
     * subclass and attaches the collected bundle; inspectCase and caseList are stored as
     * Serializable.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ReturnStockinGoodsFragment_.FragmentBuilder_, ReturnStockinGoodsFragment>
    {


        @Override
        public ReturnStockinGoodsFragment build() {
            ReturnStockinGoodsFragment_ fragment_ = new ReturnStockinGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ReturnStockinGoodsFragment_.FragmentBuilder_ defect(boolean defect) {
            args.putBoolean(DEFECT_ARG, defect);
            return this;
        }

        public ReturnStockinGoodsFragment_.FragmentBuilder_ zoneId(int zoneId) {
            args.putInt(ZONE_ID_ARG, zoneId);
            return this;
        }

        public ReturnStockinGoodsFragment_.FragmentBuilder_ inspectCase(InspectCaseInfo inspectCase) {
            args.putSerializable(INSPECT_CASE_ARG, inspectCase);
            return this;
        }

        public ReturnStockinGoodsFragment_.FragmentBuilder_ operateId(int operateId) {
            args.putInt(OPERATE_ID_ARG, operateId);
            return this;
        }

        public ReturnStockinGoodsFragment_.FragmentBuilder_ caseList(ArrayList<CaseShelveInfo> caseList) {
            args.putSerializable(CASE_LIST_ARG, caseList);
            return this;
        }

    }

}
