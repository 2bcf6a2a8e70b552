/*
 * Does the runtime wiring for GoodsWeightFragment. It injects the application, inflates the
 * layout, binds every view field and click handler once the view exists, and then calls onInitUI.
 * It registers the scan broadcast receiver only between onResume and onPause and routes request
 * code 18 to onGoodsShowSet. onDestroyView clears all view fields, so late callbacks in the parent
 * see null. Instances come from builder(), which returns this subclass typed as the parent.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsWeightFragment_
    extends GoodsWeightFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to it. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so each bound field is null
        // outside the view's lifetime.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent's onCreateView takes precedence; the declared layout is
        // inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_weight, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the fields lets the parent's null checks in the posted weight update and in
        // onCallback skip work once the view is gone.
        contentView_ = null;
        mWeigtEqipment = null;
        mGoodsBarcode = null;
        mBtSearch = null;
        lineGoodsInfo = null;
        lineGoodsNo = null;
        mGoodsNo = null;
        lineSpecCode = null;
        mSpecCode = null;
        lineSpecName = null;
        mSpecName = null;
        lineSpecNo = null;
        mSpecNo = null;
        lineBarcode = null;
        mBarcode = null;
        lineGoodsName = null;
        mGoodsName = null;
        mGoodsWeight = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate, so app is set before onInitUI or any handler reads
        // config from it.
        app = Erp3Application_.getInstance();
        // The filter is filled once here and used for each registration in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds views and then runs onInitUI; this repeats on every
        // view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWeigtEqipment = ((TextView) hasViews.internalFindViewById(R.id.weight_equipment));
        mGoodsBarcode = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_goods_barcode));
        mBtSearch = ((Button) hasViews.internalFindViewById(R.id.bt_search));
        lineGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.goods_info));
        lineGoodsNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no));
        mGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        lineSpecCode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code));
        mSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        lineSpecName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name));
        mSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        lineSpecNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no));
        mSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        lineBarcode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_barcode));
        mBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        lineGoodsName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name));
        mGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        mGoodsWeight = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_weight));
        // next_goods has no field in the parent, so it is looked up only to attach the submit
        // handler.
        View view_next_goods = hasViews.internalFindViewById(R.id.next_goods);
        // Each listener is attached only if its view exists in the inflated layout.
        if (mWeigtEqipment!= null) {
            mWeigtEqipment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsWeightFragment_.this.connectionScales();
                }

            }
            );
        }
        if (view_next_goods!= null) {
            view_next_goods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsWeightFragment_.this.submitGoodsWeight();
                }

            }
            );
        }
        if (mBtSearch!= null) {
            mBtSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsWeightFragment_.this.searchGoods();
                }

            }
            );
        }
        // Runs last so that onInitUI sees every bound view, since it hides lineGoodsInfo and later
        // writes to mWeigtEqipment.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public static  final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is read through an empty Bundle, so getString returns
            // null rather than failing on a null Bundle.
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
            String value = extras_.getString("value");
            GoodsWeightFragment_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onResume() {
        super.onResume();
        // Scan broadcasts are received only while the fragment is resumed; onPause unregisters
        // before the parent pauses.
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
            // Code 18 redraws the goods info whatever resultCode the settings screen returned.
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GoodsWeightFragment_.FragmentBuilder_, GoodsWeightFragment>
    {


        @Override
        public GoodsWeightFragment build() {
            // Builds the subclass so all the wiring above applies, and any args collected by the
            // builder become the fragment's arguments.
            GoodsWeightFragment_ fragment_ = new GoodsWeightFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
