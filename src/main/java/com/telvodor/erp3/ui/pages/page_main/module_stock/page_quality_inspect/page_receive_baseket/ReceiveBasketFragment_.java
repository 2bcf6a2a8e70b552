/*
 * Subclass of ReceiveBasketFragment that carries out its annotations at runtime. onCreate installs
 * its own notifier while init_ registers the fragment as a view listener, looks up the application
 * instance and adds the scan action to the intent filter. onCreateView keeps or inflates the
 * layout, and onViewCreated then fires onViewChanged, which binds both fields, attaches the
 * receive button's click handler and only then calls onInitUI. Between onResume and onPause a
 * local broadcast receiver forwards each scan's "value" extra to onScanBarcode. builder() makes
 * instances of this subclass rather than the parent.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_receive_baseket;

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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiveBasketFragment_
    extends ReceiveBasketFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter0_ = new IntentFilter();
    private View contentView_;
    /**
     * A broadcast with no extras gets an empty Bundle, so value arrives as null instead of the
     * lookup failing on getExtras().
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = ((intent.getExtras() != null)?intent.getExtras():new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            ReceiveBasketFragment_.this.onScanBarcode(value);
        }

    }
    ;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current just for init_, so the registration inside
        // init_ lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks the button for null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class is kept; the layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_fetch_basket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view and field references are dropped so the destroyed view is not held; they stay
        // null until onViewChanged runs again.
        super.onDestroyView();
        contentView_ = null;
        tvQualityInspector = null;
        tvQualityBasket = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        intentFilter0_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This calls onViewChanged on the listener registered in init_, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvQualityInspector = hasViews.internalFindViewById(R.id.tv_quality_inspector);
        tvQualityBasket = hasViews.internalFindViewById(R.id.tv_quality_basket);
        View view_btn_receive_basket = hasViews.internalFindViewById(R.id.btn_receive_basket);
        if (view_btn_receive_basket != null) {
            view_btn_receive_basket.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiveBasketFragment_.this.onReceiveBasket();
                }

            }
            );
        }
        // onInitUI runs after the fields are bound, and again whenever the view is recreated.
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans reach onScanBarcode only while the fragment is resumed; broadcasts sent while it
        // is paused are not delivered.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter0_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReceiveBasketFragment>
    {


        @Override
        public ReceiveBasketFragment build() {
            ReceiveBasketFragment_ fragment_ = new ReceiveBasketFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
