/*
 * Subclass of ElectronicPickingListFragment that wires its lifecycle through the
 * AndroidAnnotations runtime. onCreate installs this fragment's notifier, and init_ then registers
 * the listener, injects the serialized pick order from the arguments, sets the application and
 * prepares the scan filter. onCreateView keeps or inflates the content view, and onViewCreated
 * fires onViewChanged. onViewChanged binds the list and label, attaches the long-click handler and
 * then calls onInitUI. Scan broadcasts arrive only between onResume and onPause, and the nested
 * builder creates instances that carry the order argument.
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
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElectronicPickingListFragment_
    extends ElectronicPickingListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    // Shared key: the builder writes the pick order under it and injectFragmentArguments_ reads it
    // back.
    public final static String SALES_BATCH_PICK_ORDER_ARG = "salesBatchPickOrder";
    private final IntentFilter intentFilter1_ = new IntentFilter();
    // Local receiver that passes the scanned text in the "value" extra to onScanBarcode.
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // An empty bundle stands in for missing extras so the key check below runs unchanged;
            // an intent with no extras or no key delivers null to onScanBarcode.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value;
            if (extras_.containsKey(VALUE_EXTRA)) {
                value = extras_.getString(VALUE_EXTRA);
            } else {
                value = null;
            }
            ElectronicPickingListFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is restored after
        // super.onCreate so the registration in init_ lands on this fragment's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the arguments, app and filter are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView this yields null, so any binding done then
        // leaves the fields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may build no view of its own; the fallback inflates with attachToRoot false
        // because the fragment manager attaches the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_electronic_picking, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held; onViewChanged binds
        // them again on the next view creation.
        contentView_ = null;
        mElecSortingList = null;
        separatePickSortView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ElectronicPickingListFragment_.FragmentBuilder_ builder() {
        return new ElectronicPickingListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mElecSortingList = ((ListView) hasViews.internalFindViewById(R.id.elec_sorting_list));
        separatePickSortView = ((TextView) hasViews.internalFindViewById(R.id.tv_separate_pick_sort));
        {
            View view = hasViews.internalFindViewById(R.id.elec_sorting_list);
            // A layout without this id skips the listener instead of throwing.
            if (view!= null) {
                ((ListView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                        ElectronicPickingListFragment_.this.onGoodsItemLongClick(i);
                        // Returning true consumes the long press, so no ordinary item click
                        // follows it.
                        return true;
                    }

                }
                );
            }
        }
        // Called last so onInitUI sees the list and label already bound.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no key, salesBatchPickOrder keeps whatever value it already had.
        if (args!= null) {
            if (args.containsKey(SALES_BATCH_PICK_ORDER_ARG)) {
                salesBatchPickOrder = ((SalesPickData) args.getSerializable(SALES_BATCH_PICK_ORDER_ARG));
            }
        }
    }

    public void onResume() {
        super.onResume();
        // Scans are received only while resumed; onPause unregisters before calling super.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING is handled, and onGoodsShowSet runs whatever the
        // resultCode or data.
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    // build creates the subclass, attaches the accumulated args bundle and returns it typed as the
    // base fragment.
    public static class FragmentBuilder_
        extends FragmentBuilder<ElectronicPickingListFragment_.FragmentBuilder_, ElectronicPickingListFragment> {


        @Override
        public ElectronicPickingListFragment build() {
            ElectronicPickingListFragment_ fragment_ = new ElectronicPickingListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chainable setter that stores the order as a Serializable under
         * SALES_BATCH_PICK_ORDER_ARG.
         */
        public ElectronicPickingListFragment_.FragmentBuilder_ salesBatchPickOrder(SalesPickData salesBatchPickOrder) {
            args.putSerializable(SALES_BATCH_PICK_ORDER_ARG, salesBatchPickOrder);
            return this;
        }

    }

}
