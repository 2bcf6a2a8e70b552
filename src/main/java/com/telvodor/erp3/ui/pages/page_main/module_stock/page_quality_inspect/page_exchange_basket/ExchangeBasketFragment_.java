/*
 * Wires up ExchangeBasketFragment: it injects mApp, binds the three input fields and the exchange
 * button, and routes local scan broadcasts to onScanBarcode. onCreate installs this instance's
 * notifier so that init_ can register the fragment as a view listener. onCreateView falls back to
 * inflating fragment_receive_basket, and onViewCreated then triggers onViewChanged, which assigns
 * the fields, hooks the button and calls onInitUI. The receiver is live only between onResume and
 * onPause, and onDestroyView drops the view references.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_basket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeBasketFragment_
        extends ExchangeBasketFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped only for the length of init_ and super.onCreate, so the
        // listener registration goes to this instance and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists; the unchecked cast means a mismatched type surfaces as
        // ClassCastException where the caller assigns the result.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if there is one; otherwise the layout is inflated without
        // attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_receive_basket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view hierarchy go while the fragment stays alive;
        // onViewChanged rebinds them.
        contentView_ = null;
        this.edtQualityInspector = null;
        this.edtQualityBasket = null;
        this.edtToQualityBasket = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is set before super.onCreate so it is available from the first lifecycle callback
        // after this one.
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after super.onViewCreated, once contentView_ is set, so the lookups in
        // onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and onInitUI and onScanBarcode
        // then work with that null field.
        edtQualityInspector = (ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_inspector);
        edtQualityBasket = (ClearEditView) hasViews.internalFindViewById(R.id.tv_quality_basket);
        edtToQualityBasket = (ClearEditView) hasViews.internalFindViewById(R.id.tv_to_quality_basket);
        {
            View view = hasViews.internalFindViewById(R.id.btn_receive_basket);
            // The exchange button gets its handler only if the layout contains it.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExchangeBasketFragment_.this.onReceiveBasket();
                    }
                });
            }
        }
        // onInitUI runs after the fields are bound, since it may write the preset user name into
        // edtQualityInspector.
        onInitUI();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become an empty Bundle, so onScanBarcode receives null rather than
            // the receiver throwing.
            final Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString(VALUE_EXTRA);
            ExchangeBasketFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause, so scans are delivered only while the fragment is
        // resumed and never to two registrations at once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ExchangeBasketFragment> {

        @Override
        public ExchangeBasketFragment build() {
            ExchangeBasketFragment_ fragment_ = new ExchangeBasketFragment_();
            // Builder arguments are passed through, and the subclass instance is returned so that
            // its wiring is applied.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
