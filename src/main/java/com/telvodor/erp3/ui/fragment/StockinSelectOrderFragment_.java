/*
 * Subclass that wires StockinSelectOrderFragment to Android. It inflates
 * fragment_stockin_select_order when the base class returns no view, supplies the app instance,
 * binds the ten view fields and the two click handlers, and relays scan broadcasts to
 * onScanBarcode. onCreate installs this instance's notifier while init_ registers on it.
 * onViewCreated then fires it, so onViewChanged binds the views before calling onInitUI. The scan
 * receiver is registered only between onResume and onPause.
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

public final class StockinSelectOrderFragment_ extends StockinSelectOrderFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view; null before onCreateView and after onDestroyView, when every lookup through
     * internalFindViewById yields null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is installed so the listener registration targets it;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stockin_select_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // All view fields are cleared along with the root so no reference to the destroyed tree
        // remains; they are rebound on the next onViewChanged.
        super.onDestroyView();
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
        // app is set before super.onCreate and before any view binding, and onInitUI relies on it
        // for the cached settings and the warehouse.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even if an id is missing, but onInitUI dereferences most of them, so
        // the layout must contain each.
        stockOrderSelect = (ClearEditView) hasViews.internalFindViewById(R.id.stockin_order);
        mPrintPack = (CheckBox) hasViews.internalFindViewById(R.id.ck_print_pack);
        mRgStockinType = (RadioGroup) hasViews.internalFindViewById(R.id.rg_stockin_type);
        rgPrintType = (RadioGroup) hasViews.internalFindViewById(R.id.radio_print_type);
        linePrintType = (LinearLayout) hasViews.internalFindViewById(R.id.print_type);
        mPurchaseStockin = (RadioButton) hasViews.internalFindViewById(R.id.purchase_stockin);
        mTransferStockin = (RadioButton) hasViews.internalFindViewById(R.id.transfer_stockin);
        mOtherStockin = (RadioButton) hasViews.internalFindViewById(R.id.other_stockin);
        mMaterialStockin = (RadioButton) hasViews.internalFindViewById(R.id.material_stockin);
        mProductStockin = (RadioButton) hasViews.internalFindViewById(R.id.product_stockin);
        View view_btn_select = hasViews.internalFindViewById(R.id.btn_select);
        if (view_btn_select != null) {
            view_btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StockinSelectOrderFragment_.this.selectOrder();
                }
            });
        }
        // The check box listener is attached before onInitUI, so the setChecked call in
        // loadSetting reaches onCheckChanged whenever it changes the box.
        if (mPrintPack != null) {
            mPrintPack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    StockinSelectOrderFragment_.this.onCheckChanged(isChecked);
                }
            });
        }
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
        // Paired with the unregister in onPause, so scans reach the fragment only while it is
        // resumed.
        mgr.registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
        mgr.unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // No extras yields a null value, which is still passed to onScanBarcode.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            final String value = extras_.getString(VALUE_EXTRA);
            StockinSelectOrderFragment_.this.onScanBarcode(value);
        }
    };

    /**
     * No argument setters are defined, so build() only attaches whatever arguments the inherited
     * builder holds.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StockinSelectOrderFragment> {

        @Override
        public StockinSelectOrderFragment build() {
            StockinSelectOrderFragment_ fragment_ = new StockinSelectOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
