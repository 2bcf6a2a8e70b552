/*
 * Connects the SalesNewOneCaseOrderFragment superclass to AndroidAnnotations plumbing. Fragment
 * arguments for a sales pick order, a cart number and a reverse flag are written by a builder, and
 * onCreate copies them into inherited fields. Once onViewCreated fires, the content view's
 * children are bound into fields and clicks are routed to superclass methods, after which onInitUI
 * runs. A local broadcast receiver, active only between onResume and onPause, passes scan results
 * to onScanGoodsBarcode. onDestroyView clears the bound view references and the root view.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.MGridView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass holding the lifecycle hooks, view lookups and bean map. The view fields, handlers
 * and onInitUI it uses are declared in the superclass.
 */
@SuppressLint("NonConstantResourceId")
public final class SalesNewOneCaseOrderFragment_

    extends SalesNewOneCaseOrderFragment

    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys the builder writes under. injectFragmentArguments_ repeats these strings as literals,
     * so both places must change together.
     */
    public final static String SALES_PICK_ORDER_ARG = "salesPickOrder";

    public final static String CART_NO_ARG = "cartNo";

    public final static String IS_REVERSE_ARG = "isReverse";

    /**
     * Root view kept for internalFindViewById. It is null before onCreateView and again after
     * onDestroyView, and lookups then yield null.
     */
    private View contentView_;

    /**
     * Per-instance notifier. It is installed during onCreate to collect this fragment's
     * registration and is fired from onViewCreated to reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_= new OnViewChangedNotifier();

    /**
     * BeanHolder storage keyed by class. putBean with a class already present overwrites the
     * earlier value, and getBean returns null for an unknown class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override

    public void onCreate(Bundle savedInstanceState) {

        // Makes this instance's notifier the current one while init_ registers the listener. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Placed ahead of super.onCreate so the injected fields, mApp and the filter action
        // already exist when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    private void init_(Bundle savedInstanceState) {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");

    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Prefers a view supplied by the superclass. The fixed layout is inflated only when super
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView_ == null) {

            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(2131493174, container, false);

        }

        return contentView_;

    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Comes after super.onViewCreated. It runs onViewChanged, which binds the fields and
        // finishes with onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);

    }

    @Override

    public void onDestroyView() {

        super.onDestroyView();
        // Drops the root and the bound view fields so the old view hierarchy can be collected
        // while the fragment object stays alive. They are rebound on the next onViewCreated.
        contentView_ = null;
        tvTypeSchedule = null;
        tvCurPosition = null;
        ivGoods = null;
        tvGoodsInfo = null;
        tvGoodsOtherInfo = null;
        tvShouldPick = null;
        gvNewDistribute = null;
        tvNextPosition = null;
        tvNextGoodsInfo = null;
        tvNextGoodsOtherInfo = null;
        ivNextGoods = null;
        rlCurrentGoodsInfo = null;
        llCurrentPosition = null;
        llNextInfo = null;
        rlNextButton = null;
        llStockNum = null;
        tvStockNum = null;
        btnCommit = null;
        tvNextPickNum = null;
        llGoodsUnit = null;
        tvGoodsUnit = null;
        llBeforeGoods = null;
        tvBeforeGoods = null;
        llBatchInfo = null;
        tvBatchNo = null;
        llExpireDate = null;
        tvExpireDate = null;

    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 18 is acted on, calling onGoodsShowSet regardless of resultCode. Other
        // request codes get just the superclass call.
        switch (requestCode) {

            case 18:

                onGoodsShowSet();

                break;

        }

    }

    @Override

    public <T extends View> T internalFindViewById(int id) {

        // Yields null when there is no root view, which is why onViewChanged checks each looked-up
        // view before attaching a listener.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));

    }

    @Override

    public <T> T getBean(Class<T> beanClass) {

        return (T) beans_.get(beanClass);

    }

    @Override

    public <T> void putBean(Class<T> beanClass, T value) {

        beans_.put(beanClass, value);

    }

    /**
     * Builder entry point, for example builder().withSalesPickOrder(order).withCartNo(c).build().
     */
    public static SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder builder() {

        return new SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder();

    }

    /**
     * Empty until init_ adds the scan action. onResume registers the receiver with this filter
     * afterwards.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


        @Override

        public void onReceive(Context context, Intent intent) {

            Bundle b = intent.getExtras();

            // When extras are missing, an empty Bundle stands in, so getString("value") returns
            // null and the handler is called with null.
            if (b != null) {

            } else {

                b = new Bundle();

            }

            String string = b.getString("value");
            onScanGoodsBarcode(string);

        }

    }

            ;
    /**
     * Accumulates arguments in the inherited args Bundle. A key left unset is absent at injection
     * time, and the corresponding field keeps its prior value.
     */
    public static class SalesNewOneCaseOrderBuilder

        extends FragmentBuilder<SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder,SalesNewOneCaseOrderFragment > {

        @Override

        public SalesNewOneCaseOrderFragment build() {

            // The subclass is created, not SalesNewOneCaseOrderFragment itself, so argument
            // injection and view binding happen for the returned fragment.
            SalesNewOneCaseOrderFragment_ fragment_ = new SalesNewOneCaseOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;

        }

        public SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder withCartNo(String cartNo) {

            args.putString(CART_NO_ARG, cartNo);
            return this;

        }

        public SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder withIsReverse(boolean isReverse) {

            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;

        }

        public SalesNewOneCaseOrderFragment_.SalesNewOneCaseOrderBuilder withSalesPickOrder(SalesPickData salesPickOrder) {

            // putSerializable requires SalesPickData to be Serializable. It is restored with
            // getSerializable and a cast in injectFragmentArguments_.
            args.putSerializable(SALES_PICK_ORDER_ARG, salesPickOrder);
            return this;

        }

    }

    @Override

    public void onResume() {

        super.onResume();
        // Uses LocalBroadcastManager, so only broadcasts sent through that manager inside the app
        // are delivered, and only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);

    }

    @Override

    public void onPause() {

        // Unregistered before super.onPause, matching the registration in onResume so no scan
        // reaches the handler while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();

    }

    private void injectFragmentArguments_() {

        // A null Bundle skips injection entirely. Otherwise each field changes only when its key
        // is present.
        Bundle args = getArguments();

        if (args!= null) {

            if (args.containsKey("salesPickOrder")) {

                salesPickOrder = ((SalesPickData) args.getSerializable("salesPickOrder"));

            }

            if (args.containsKey("cartNo")) {

                cartNo = args.getString("cartNo");

            }

            if (args.containsKey("isReverse")) {

                isReverse = args.getBoolean("isReverse");

            }

        }

    }

    @Override

    public void onViewChanged(HasViews hasViews) {

        // Unlike lookups without casts, each result here is cast to the field's widget type. A
        // null lookup casts to null and leaves the field null.
        tvTypeSchedule = ((TextView) hasViews.internalFindViewById(2131298614));

        tvCurPosition = ((TextView) hasViews.internalFindViewById(2131298095));

        ivGoods = ((ImageView) hasViews.internalFindViewById(2131296918));

        tvGoodsInfo = ((TextView) hasViews.internalFindViewById(2131298174));

        tvGoodsOtherInfo = ((TextView) hasViews.internalFindViewById(2131298183));

        tvShouldPick = ((TextView) hasViews.internalFindViewById(2131298491));

        gvNewDistribute = ((MGridView) hasViews.internalFindViewById(2131296832));

        tvNextPosition = ((TextView) hasViews.internalFindViewById(2131298262));

        tvNextGoodsInfo = ((TextView) hasViews.internalFindViewById(2131298257));

        tvNextGoodsOtherInfo = ((TextView) hasViews.internalFindViewById(2131298258));

        ivNextGoods = ((ImageView) hasViews.internalFindViewById(2131296938));

        rlCurrentGoodsInfo = ((RelativeLayout) hasViews.internalFindViewById(2131297634));

        llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(2131297093));

        llNextInfo = ((LinearLayout) hasViews.internalFindViewById(2131297176));

        rlNextButton = ((ConstraintLayout) hasViews.internalFindViewById(2131297655));

        llStockNum = ((RelativeLayout) hasViews.internalFindViewById(2131297294));

        tvStockNum = ((TextView) hasViews.internalFindViewById(2131298537));

        btnCommit = ((Button) hasViews.internalFindViewById(2131296391));

        tvNextPickNum = ((TextView) hasViews.internalFindViewById(2131298261));

        llGoodsUnit = ((LinearLayout) hasViews.internalFindViewById(2131297132));

        tvGoodsUnit = ((TextView) hasViews.internalFindViewById(2131298195));

        llBeforeGoods = ((LinearLayout) hasViews.internalFindViewById(2131297064));

        tvBeforeGoods = ((TextView) hasViews.internalFindViewById(2131298027));

        llBatchInfo = ((LinearLayout) hasViews.internalFindViewById(2131297062));

        tvBatchNo = ((TextView) hasViews.internalFindViewById(2131298019));

        llExpireDate = ((LinearLayout) hasViews.internalFindViewById(2131297113));

        tvExpireDate = ((TextView) hasViews.internalFindViewById(2131298145));

        // These views serve only as click targets, so they live in locals and need no clearing in
        // onDestroyView.
        View view_currentGoodsNoBarcode = hasViews.internalFindViewById(2131298094);

        View view_jhcAsk = hasViews.internalFindViewById(2131296924);

        View view_currentGoodsMarkLack = hasViews.internalFindViewById(2131298093);

        View view_nextGoodsMarkLack = hasViews.internalFindViewById(2131298259);

        View view_nextGoodsNoBarcode = hasViews.internalFindViewById(2131298260);

        View view_goodsAndPositionInfo = hasViews.internalFindViewById(2131298498);

        // Attaches a listener only when the view was found. Each listener calls one superclass
        // method and ignores the clicked view.
        if(btnCommit != null){

            btnCommit.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.OnClickCommit();

                }

            });

        }

        if(view_currentGoodsNoBarcode != null){

            view_currentGoodsNoBarcode.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.currentGoodsNoBarcode();

                }

            });

        }

        if(view_jhcAsk != null){

            view_jhcAsk.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.getJhcInfo();

                }

            });

        }

        if(view_currentGoodsMarkLack != null){

            view_currentGoodsMarkLack.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.currentGoodsMarkLack();

                }

            });

        }

        if(view_nextGoodsMarkLack != null){

            view_nextGoodsMarkLack.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.nextGoodsMarkLack();

                }

            });

        }

        if(view_nextGoodsNoBarcode != null){

            view_nextGoodsNoBarcode.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.nextGoodsNoBarcode();

                }

            });

        }

        if(view_goodsAndPositionInfo != null){

            view_goodsAndPositionInfo.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.showGoodsAndPositionInfo();

                }

            });

        }

        if(ivGoods != null){

            ivGoods.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.showCurrentGoodsImage();

                }

            });

        }

        if(ivNextGoods != null){

            ivNextGoods.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.showNextGoodsImage();

                }

            });

        }

        // Looked up after the other listeners are attached but still before onInitUI, so its
        // listener is in place when the superclass initialises the display.
        View view_beforeGoods = hasViews.internalFindViewById(2131296915);

        if(view_beforeGoods != null){

            view_beforeGoods.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    SalesNewOneCaseOrderFragment_.this.showBeforeGoods();

                }

            });

        }

        // Runs once every lookup and listener above is done, so the superclass works with fully
        // bound fields.
        onInitUI();

    }

}
