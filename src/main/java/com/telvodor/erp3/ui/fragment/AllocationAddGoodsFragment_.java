/*
 * Carries out the wiring declared by annotations on AllocationAddGoodsFragment: it reads the
 * arguments, binds the views, attaches the long-click listener, registers the scan receiver and
 * routes activity results. onCreate installs its own notifier while init_ runs, so init_ registers
 * this object with that notifier. onViewCreated later fires it, and onViewChanged binds the views
 * and then calls onInitUI. FragmentBuilder_ writes arguments under the same keys that
 * injectFragmentArguments_ reads. An instance of the plain parent class gets none of this wiring.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllocationAddGoodsFragment_
    extends AllocationAddGoodsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; they match the strings used by the builder and by injectFragmentArguments_.
     */
    public static final String FROM_WAREHOUSE_ID_ARG = "fromWarehouseId";
    public static final String ORDER_REMARK_ARG = "orderRemark";
    public static final String TO_WAREHOUSE_ID_ARG = "toWarehouseId";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current while init_ registers this object, then restores
        // the previous notifier so other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    private View contentView_;


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no layout, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return(T) contentView_.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the annotated layout only when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_allocation_add_goods, container, false);
        }
        return contentView_;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the view references together with the layout; onViewChanged binds them again when
        // a new view is created.
        mListView = null;
        mEmptyView = null;
        mGoodsCount = null;
        mNumCount = null;
    }


    private final IntentFilter intentFilter1_ = new IntentFilter();


    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter holds only the scan action and is used by the registration in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after contentView_ is set, so internalFindViewById can reach the new
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    public static AllocationAddGoodsFragment_.FragmentBuilder_ builder() {
        return new AllocationAddGoodsFragment_.FragmentBuilder_();
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        mGoodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
        mNumCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
        {
            View view = hasViews.internalFindViewById(R.id.list_view);
            // The listener is attached only if the list view exists in the layout.
            if (view!= null) {
                ((AdapterView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                        AllocationAddGoodsFragment_.this.onItemLongClick((i));
                        // Returning true marks the long press as handled.
                        return true;
                    }

                });
            }
        }
        // Called last because onInitUI uses mListView and mEmptyView, which are bound just above.
        onInitUI();
    }


    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves the field at its default: 0 for the ids and null for the
            // remark.
            if (args_.containsKey("fromWarehouseId")) {
                fromWarehouseId = args_.getShort("fromWarehouseId");
            }
            if (args_.containsKey("toWarehouseId")) {
                toWarehouseId = args_.getInt("toWarehouseId");
            }
            if (args_.containsKey("orderRemark")) {
                orderRemark = args_.getString("orderRemark");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses LocalBroadcastManager, so only broadcasts sent inside this app's process reach
        // onScanBarcode.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }


    @Override
    public void onPause() {
        // Unregisters before super.onPause so no scan is delivered while the fragment is pausing.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }


    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";


        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no extras yields an empty bundle, so value is null rather than
            // throwing here.
            Bundle intentExtras = (intent.getExtras() != null)?intent.getExtras(): new Bundle();
            final String value = intentExtras.getString(VALUE_EXTRA);
            AllocationAddGoodsFragment_.this.onScanBarcode((value));
        }

    }
    ;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the request code; onGoodsShowSet runs whatever the result code is.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<AllocationAddGoodsFragment_.FragmentBuilder_, AllocationAddGoodsFragment>
    {


        @Override
        public AllocationAddGoodsFragment build() {
            // Returns the wiring subclass with the builder's arguments attached.
            AllocationAddGoodsFragment_ fragment_ = new AllocationAddGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        public AllocationAddGoodsFragment_.FragmentBuilder_ fromWarehouseId(short fromWarehouseId) {
            args.putShort("fromWarehouseId", fromWarehouseId);
            return this;
        }


        public AllocationAddGoodsFragment_.FragmentBuilder_ toWarehouseId(int toWarehouseId) {
            args.putInt("toWarehouseId", toWarehouseId);
            return this;
        }


        public AllocationAddGoodsFragment_.FragmentBuilder_ orderRemark(String orderRemark) {
            args.putString("orderRemark", orderRemark);
            return this;
        }

    }

}
