/*
 * Wires the quick-move fragment into the Android lifecycle. onCreate installs this instance's view
 * notifier and loads the stockSpecInfo and currentBarcode arguments and the application object
 * before the base onCreate runs. onViewCreated triggers onViewChanged, which binds the target
 * field, goods text, position list and submit button and then calls onInitUI. While the fragment
 * is resumed, local scan broadcasts go to onScanBarcode, and onActivityResult routes request 11 to
 * the position-association handler and request 18 to the goods display handler. FragmentBuilder_
 * is how callers create the fragment with its arguments.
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
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MovePositionFragment_
        extends MovePositionFragment
        implements HasViews, OnViewChangedListener
{
    public static final String CURRENT_BARCODE_ARG = "currentBarcode";
    public static final String POSITION_NO_EXTRA = "position_no";
    public static final String STOCK_SPEC_INFO_ARG = "stockSpecInfo";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Missing extras become an empty Bundle, so a broadcast without "value" passes a null barcode
     * to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context,Intent intent_) {
            Bundle extras_ = ((intent_.getExtras() != null)?intent_.getExtras(): new Bundle());
            String barcode = extras_.getString(VALUE_EXTRA);
            MovePositionFragment_.this.onScanBarcode(barcode);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration in init_ goes to its own notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null while no view exists, that is, before onCreateView or after onDestroyView.
        return ((contentView_ == null)?null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater_, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returns no view; attachToRoot is false because the
            // container attaches the returned view itself.
            contentView_ = inflater_.inflate(R.layout.fragment_move_position, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the hierarchy is gone; they are bound again on the next
        // onViewChanged.
        contentView_ = null;
        mToPosition = null;
        mGoodsInfo = null;
        mPositionList = null;
        mBtSubmit = null;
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

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mToPosition = (ClearEditView) hasViews.internalFindViewById(R.id.to_position);
        mGoodsInfo = (TextView) hasViews.internalFindViewById(R.id.goods_info);
        mPositionList = (ListView) hasViews.internalFindViewById(R.id.position_list);
        mBtSubmit = (Button) hasViews.internalFindViewById(R.id.bt_submit);
        // onInitUI uses the goods text, list and button directly without null checks, so those ids
        // must exist in the layout.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys present in the arguments overwrite fields; without stockSpecInfo in the
        // arguments the field stays null.
        if (args_ != null) {
            if (args_.containsKey(STOCK_SPEC_INFO_ARG)) {
                stockSpecInfo = ((StockSpecInfo) args_.getSerializable(STOCK_SPEC_INFO_ARG));
            }
            if (args_.containsKey(CURRENT_BARCODE_ARG)) {
                currentBarcode = args_.getString(CURRENT_BARCODE_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is live only between onResume and onPause, so scans arriving while paused
        // are not delivered to this fragment.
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
        // resultCode is not inspected; with no data the extras are empty and positionNo is null,
        // which onScanByNearbyPositionResult ignores.
        switch (requestCode) {
            case 11:
                Bundle extras_ = ((data != null && data.getExtras() != null)?data.getExtras(): new Bundle());
                String positionNo = extras_.getString(POSITION_NO_EXTRA);
                onScanByNearbyPositionResult(positionNo);
                break;
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MovePositionFragment>
    {


        @Override
        public MovePositionFragment build() {
            // Builds this subclass so the wiring above applies, handing it the args Bundle that
            // the setters filled.
            MovePositionFragment_ fragment_ = new MovePositionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ stockSpecInfo(StockSpecInfo stockSpecInfo) {
            args.putSerializable(STOCK_SPEC_INFO_ARG, stockSpecInfo);
            return this;
        }

        public FragmentBuilder_ currentBarcode(String currentBarcode) {
            args.putString(CURRENT_BARCODE_ARG, currentBarcode);
            return this;
        }

    }
}
