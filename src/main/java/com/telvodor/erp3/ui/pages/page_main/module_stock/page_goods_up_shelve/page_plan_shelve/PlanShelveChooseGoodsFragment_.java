/*
 * Carries out the work declared by annotations in PlanShelveChooseGoodsFragment. It injects the
 * application, binds the three views, wires the two spinner listeners, registers the scan receiver
 * while resumed and routes activity results to the annotated handlers. The order is: onCreate
 * registers this as view-change listener, onCreateView inflates the layout, then onViewCreated
 * notifies, which makes onViewChanged look up the views and finally call onInitUI. builder()
 * creates instances carrying arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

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
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanShelveChooseGoodsFragment_
    extends PlanShelveChooseGoodsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys for the case and order screens; onActivityResult reads the same literals.
     */
    public final static String CASE_NO_EXTRA = "case_no";
    public final static String ORDER_LIST_EXTRA = "order_list";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards the value extra of each scan broadcast to onScanBarcode; a missing extras bundle
     * yields a null value.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = ((intent.getExtras() != null)?intent.getExtras():new Bundle());
            String value = extras_.getString("value");
            PlanShelveChooseGoodsFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so the registration lands on this
        // fragment's notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times find
        // no views.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise inflates the layout named on the
        // class annotation.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_plan_shelve_choose, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view hierarchy; onViewChanged assigns them again on
        // the next creation.
        contentView_ = null;
        lvShelveList = null;
        tvEmptyView = null;
        spStockinZone = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // Only the scan action is added; onResume registers the receiver with this filter.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each view creation; onInitUI at the end needs these fields already set.
        lvShelveList = ((ListView) hasViews.internalFindViewById(R.id.lv_shelve_list));
        tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        spStockinZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_stockin_zone));
        {
            // The stockin_zone listener is attached only if that id exists in the inflated layout.
            View view = hasViews.internalFindViewById(R.id.stockin_zone);
            if (view!= null) {
                AdapterView adapterView = (AdapterView)view;
                adapterView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){


                    @Override
                    public void onNothingSelected(final AdapterView<?> adapterView) {
                        PlanShelveChooseGoodsFragment_.this.onStockinZoneSelected(false, null);
                    }

                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                        PlanShelveChooseGoodsFragment_.this.onStockinZoneSelected(true, ((Zone) adapterView.getAdapter().getItem(position)));
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sp_stockin_zone);
            if (view!= null) {
                AdapterView adapterView = (AdapterView)view;
                adapterView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){


                    @Override
                    public void onNothingSelected(final AdapterView<?> adapterView) {
                        // No selection is reported to the fragment as position -1.
                        PlanShelveChooseGoodsFragment_.this.onGoodsSourceSelect(false, -1);
                    }

                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                        PlanShelveChooseGoodsFragment_.this.onGoodsSourceSelect(true, position);
                    }

                }
                );
            }
        }
        // Called last, once views and listeners are in place.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so scans are delivered only while the fragment is
        // resumed.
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
            case Pref.REQUEST_CASE_INPUT:
                // Missing data or extras fall back to an empty Bundle, so the handler gets null
                // and returns early.
                Bundle extras_ = ((data != null && data.getExtras() != null)?data.getExtras():new Bundle());
                String caseNo = extras_.getString("case_no");
                getCaseGoods(caseNo);
                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
            case Pref.REQUEST_ORDER_INPUT:
                Bundle orderExtras_ = ((data != null && data.getExtras() != null)?data.getExtras():new Bundle());
                String orderNo = orderExtras_.getString("order_list");
                inputOrdersNo(orderNo);
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PlanShelveChooseGoodsFragment_ .FragmentBuilder_, PlanShelveChooseGoodsFragment>
    {


        @Override
        public PlanShelveChooseGoodsFragment build() {
            // The arguments collected by the builder are attached before the instance is returned.
            PlanShelveChooseGoodsFragment_ fragment_ = new PlanShelveChooseGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
