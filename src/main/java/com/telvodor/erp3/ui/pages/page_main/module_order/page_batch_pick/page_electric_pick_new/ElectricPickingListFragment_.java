/*
 * Wires the picking list fragment into the Android lifecycle: it reads the pick order and cart
 * number from the arguments, finds the list and text views once the view exists, attaches click
 * and long-click handlers, and forwards scan broadcasts and a settings result to the base class's
 * handlers. View lookup runs through OnViewChangedNotifier: init_ registers this object during
 * onCreate, and onViewCreated triggers onViewChanged, which ends by calling onInitUI. The scan
 * receiver is registered only between onResume and onPause.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick_new;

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

public final class ElectricPickingListFragment_
        extends ElectricPickingListFragment implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder and injectFragmentArguments_ use the same literal strings.
     */
    public static final String M_SALES_PICK_ORDER_ARG = "mSalesPickOrder";
    public static final String M_CART_NO_ARG = "mCartNo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * Usage: builder().mSalesPickOrder(order).mCartNo(no).build() puts both values into the
     * arguments bundle that init_ reads back during onCreate.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so every lookup in
        // onViewChanged can yield null.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only while init_ and super.onCreate run, so the
        // registration in init_ lands on it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the picking layout when the base class supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_electronic_picking, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references keeps the fragment from holding views of a destroyed
        // hierarchy while the fragment itself lives on.
        contentView_ = null;
        lvElecSorting = null;
        tvSeparatePickSort = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // The filter gets its scan action here, before onResume first registers the receiver with
        // it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged against this fragment now that contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvElecSorting = ((ListView) hasViews.internalFindViewById(R.id.lv_elec_sorting));
        tvSeparatePickSort = ((TextView) hasViews.internalFindViewById(R.id.tv_separate_pick_sort));
        {
            View view = hasViews.internalFindViewById(R.id.iv_jhc);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ElectricPickingListFragment_.this.getJhcInfo();
                    }

                });
            }
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        if (lvElecSorting!= null) {
            lvElecSorting.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ElectricPickingListFragment_.this.onGoodsItemLongClick(position);
                    return true;
                }

            });
        }
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or keys leave the fields at whatever value they already hold.
        if (args_ != null) {
            if (args_.containsKey("mSalesPickOrder")) {
                mSalesPickOrder = ((SalesPickData) args_.getSerializable("mSalesPickOrder"));
            }
            if (args_.containsKey("mCartNo")) {
                mCartNo = args_.getString("mCartNo");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps scans from reaching the fragment
        // while it is not in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast without extras is read through an empty bundle, so onScanBarcode then
            // gets null instead of the read throwing.
            Bundle extras = ((extras_ != null)?extras_ :new Bundle());
            String value = extras.getString(VALUE_EXTRA);
            ElectricPickingListFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the base class first; only the goods-display settings request also
        // triggers onGoodsShowSet.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            onGoodsShowSet();
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ElectricPickingListFragment>
    {


        @Override
        public ElectricPickingListFragment build() {
            ElectricPickingListFragment_ fragment_ = new ElectricPickingListFragment_();
            // The builder's args bundle becomes the fragment's arguments, to be read back by
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mSalesPickOrder(SalesPickData mSalesPickOrder) {
            args.putSerializable("mSalesPickOrder", mSalesPickOrder);
            return this;
        }

        public FragmentBuilder_ mCartNo(String mCartNo) {
            args.putString("mCartNo", mCartNo);
            return this;
        }

    }

}
