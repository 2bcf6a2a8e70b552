/*
 * Wraps DispatchGoodsFragment to bind its view fields, read its arguments, set the app reference,
 * attach click and check listeners, and route barcode-scan broadcasts and activity results to the
 * superclass's handlers. onCreate installs this instance's OnViewChangedNotifier while init_
 * registers the fragment and copies the arguments. After onViewCreated the notifier calls
 * onViewChanged, which looks up each view through internalFindViewById and then runs onInitUI. The
 * scan receiver is registered only between onResume and onPause, onDestroyView drops the view
 * references, and FragmentBuilder_ packs the pickOrder and cartBarcode arguments that init_ reads
 * back.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.ui.widget.MGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DispatchGoodsFragment_
    extends DispatchGoodsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by FragmentBuilder_ and injectFragmentArguments_; if the two sides used
     * different keys, the field would silently stay unset.
     */
    public final static String CART_BARCODE_ARG = "cartBarcode";
    public final static String PICK_ORDER_ARG = "pickOrder";
    /**
     * Extra read from the result delivered for request code 100 in onActivityResult.
     */
    public final static String STOCKOUT_ID_EXTRA = "stockout_id";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in first so that the registration made in init_ lands on this
        // instance's notifier, and the previous one is restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so pickOrder, cartBarcode and app are already set when
        // the superclass's onCreate code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so each lookup
        // returns null and the null checks in onViewChanged skip the matching listener.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; only when it returns null is
        // fragment_dispatch_goods inflated, with attachToRoot false so the fragment's container
        // adds it itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dispatch_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every view reference stops the fragment from holding a destroyed hierarchy;
        // onViewChanged fills the fields again on the next onViewCreated.
        contentView_ = null;
        mGoodsName = null;
        mSumCount = null;
        mCurrentCount = null;
        mCurrentBox = null;
        mRelativeView = null;
        printerOrder = null;
        mLlPirntButton = null;
        upOrderInfo = null;
        tvOrderCount = null;
        mListView = null;
        mLastBox = null;
        mGridView = null;
        mGoodsNo = null;
        mSpecNo = null;
        mSpecName = null;
        mSpecCode = null;
        mBarcode = null;
        lackGoodsList = null;
        tvPrinterInfo = null;
        linePrintService = null;
        mWallShow = null;
        mCkScanOnce = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The filter has exactly this one action, so the receiver only sees broadcasts sent with
        // it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first so the superclass's own view setup finishes before the notifier binds
        // fields and calls onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DispatchGoodsFragment_.FragmentBuilder_ builder() {
        return new DispatchGoodsFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mGoodsName = ((TextView) hasViews.internalFindViewById(R.id.goods_name));
        mSumCount = ((TextView) hasViews.internalFindViewById(R.id.sum_count));
        mCurrentCount = ((TextView) hasViews.internalFindViewById(R.id.current_count));
        mCurrentBox = ((TextView) hasViews.internalFindViewById(R.id.current_box));
        mRelativeView = ((RelativeLayout) hasViews.internalFindViewById(R.id.dispatch_info));
        printerOrder = ((Button) hasViews.internalFindViewById(R.id.print_order));
        mLlPirntButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_print_button));
        upOrderInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.order_info));
        tvOrderCount = ((TextView) hasViews.internalFindViewById(R.id.tv_order_count));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.box_goods_list));
        mLastBox = ((TextView) hasViews.internalFindViewById(R.id.last_box));
        mGridView = ((MGridView) hasViews.internalFindViewById(R.id.gv_separate_distribute));
        mGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.goods_no));
        mSpecNo = ((TextView) hasViews.internalFindViewById(R.id.spec_no));
        mSpecName = ((TextView) hasViews.internalFindViewById(R.id.spec_name));
        mSpecCode = ((TextView) hasViews.internalFindViewById(R.id.spec_code));
        mBarcode = ((TextView) hasViews.internalFindViewById(R.id.barcode));
        lackGoodsList = ((ListView) hasViews.internalFindViewById(R.id.lack_list));
        tvPrinterInfo = ((TextView) hasViews.internalFindViewById(R.id.printer_info));
        linePrintService = ((LinearLayout) hasViews.internalFindViewById(R.id.print_service));
        mWallShow = ((CheckBox) hasViews.internalFindViewById(R.id.ck_wall_show));
        mCkScanOnce = ((CheckBox) hasViews.internalFindViewById(R.id.ck_scan_once));
        // Each listener is attached only if its view exists in the inflated layout, which avoids a
        // NullPointerException when a view is absent.
        if (printerOrder!= null) {
            printerOrder.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    DispatchGoodsFragment_.this.printOrder();
                }

            }
            );
        }
        if (tvPrinterInfo!= null) {
            tvPrinterInfo.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    DispatchGoodsFragment_.this.refreshPrinterList();
                }

            }
            );
        }
        if (mWallShow!= null) {
            mWallShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    DispatchGoodsFragment_.this.onSortWallChecked();
                }

            }
            );
        }
        // Called last, so onInitUI can rely on every view field and listener set above.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Only keys that are present are copied; a missing key leaves the field at whatever
            // value it already held.
            if (args_.containsKey(PICK_ORDER_ARG)) {
                pickOrder = ((PickData) args_.getSerializable(PICK_ORDER_ARG));
            }
            if (args_.containsKey(CART_BARCODE_ARG)) {
                cartBarcode = args_.getString(CART_BARCODE_ARG);
            }
        }
    }

    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means scans reach onScanBarcode only while
        // the fragment is resumed; each register must be matched by an unregister.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 18 and 100 are passed only to super and otherwise ignored.
        switch (requestCode) {
            case  18 :
                this.onGoodsShowSet();
                break;
            case  100 :
                // A result with no data or no extras yields 0, and getInt also returns 0 when the
                // key is absent, so for example an extras bundle without stockout_id calls
                // afterShowGoodsInfo(resultCode, 0).
                int stockout_id_ = 0;
                if ((data!= null)&&(data.getExtras()!= null)) {
                    Bundle extras_ = data.getExtras();
                    stockout_id_ = extras_.getInt(STOCKOUT_ID_EXTRA);
                } else {
                    stockout_id_ = 0;
                }
                this.afterShowGoodsInfo(resultCode, stockout_id_);
                break;
        }
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        public void onReceive(Context context, Intent intent) {
            // Substituting an empty Bundle makes getString return null instead of throwing, so
            // onScanBarcode may receive a null value.
            Bundle b = (intent.getExtras()!= null)?intent.getExtras():new Bundle();
            String value = b.getString(VALUE_EXTRA);
            onScanBarcode(value);
        }

    }
    ;

    public static class FragmentBuilder_
        extends FragmentBuilder<DispatchGoodsFragment_.FragmentBuilder_, DispatchGoodsFragment>
    {


        @Override
        public DispatchGoodsFragment build() {
            // The subclass is instantiated so that all the wiring above applies, and it takes the
            // args bundle filled by the setters below.
            DispatchGoodsFragment_ fragment_ = new DispatchGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder for chaining, as in
         * builder().pickOrder(order).cartBarcode(code).build(); a setter that is never called
         * leaves its key out, and the field is then not injected.
         */
        public DispatchGoodsFragment_.FragmentBuilder_ pickOrder(PickData pickOrder) {
            args.putSerializable(PICK_ORDER_ARG, pickOrder);
            return this;
        }

        public DispatchGoodsFragment_.FragmentBuilder_ cartBarcode(String cartBarcode) {
            args.putString(CART_BARCODE_ARG, cartBarcode);
            return this;
        }

    }

}
