/*
 * Carries out the injection that the annotations on StockinSelectOrderFragment ask for: it
 * inflates the layout, finds and assigns the view fields, attaches the click and checked-change
 * handlers, and registers the scan receiver. onCreate registers this fragment with its own
 * OnViewChangedNotifier, onCreateView inflates the layout, and onViewCreated notifies, which calls
 * onViewChanged to bind the views and finally onInitUI. The scan receiver is registered only
 * between onResume and onPause, and the view fields are cleared in onDestroyView. Instances come
 * from builder(), which passes its arguments to a new fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockinSelectOrderFragment_ extends StockinSelectOrderFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns a SCANRESULT broadcast into an onScanBarcode call with its value extra.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context_, Intent intent_) {
            Bundle extras = intent_.getExtras();
            // An intent without extras gets an empty Bundle, so getString returns null instead of
            // failing; onScanBarcode then receives null.
            if (extras == null) {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            onScanBarcode(value);
        }

    }
    ;

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null and
        // the bound fields end up null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in while init_ registers the listener, then the
        // previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view; otherwise the layout is inflated without being
        // attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockin_select_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed view tree while the fragment object may
        // stay alive.
        contentView_ = null;
        stockOrderSelect = null;
        mPrintPack = null;
        mRgStockinType = null;
        rgPrintType = null;
        linePrintType = null;
        mPurchaseStockin = null;
        mTransferStockin = null;
        mOtherStockin = null;
        mMaterialStockin = null;
        mProductStockin = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is taken from the application singleton.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and runs onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StockinSelectOrderFragment_.FragmentBuilder_ builder() {
        return new StockinSelectOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockOrderSelect = ((ClearEditView) hasViews.internalFindViewById(R.id.stockin_order));
        mPrintPack = ((CheckBox) hasViews.internalFindViewById(R.id.ck_print_pack));
        mRgStockinType = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_stockin_type));
        rgPrintType = ((RadioGroup) hasViews.internalFindViewById(R.id.radio_print_type));
        linePrintType = ((LinearLayout) hasViews.internalFindViewById(R.id.print_type));
        mPurchaseStockin = ((RadioButton) hasViews.internalFindViewById(R.id.purchase_stockin));
        mTransferStockin = ((RadioButton) hasViews.internalFindViewById(R.id.transfer_stockin));
        mOtherStockin = ((RadioButton) hasViews.internalFindViewById(R.id.other_stockin));
        mMaterialStockin = ((RadioButton) hasViews.internalFindViewById(R.id.material_stockin));
        mProductStockin = ((RadioButton) hasViews.internalFindViewById(R.id.product_stockin));
        View view_btn_select = hasViews.internalFindViewById(R.id.btn_select);
        // A button missing from the layout is skipped rather than causing a failure.
        if (view_btn_select!= null) {
            view_btn_select.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    selectOrder();
                }

            }
            );
        }
        if (mPrintPack!= null) {
            mPrintPack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onCheckChanged(isChecked);
                }

            }
            );
        }
        // Called last, after every view field is assigned and the print-pack listener is attached,
        // so its setChecked calls reach onCheckChanged.
        onInitUI();
    }

    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so scans reach only a resumed fragment.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StockinSelectOrderFragment_.FragmentBuilder_, StockinSelectOrderFragment>
    {


        @Override
        public StockinSelectOrderFragment build() {
            StockinSelectOrderFragment_ fragment_ = new StockinSelectOrderFragment_();
            // Arguments collected by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
