/*
 * Connects the SalesNewPickTypeFragment superclass to AndroidAnnotations plumbing. During
 * onCreate, values from the arguments Bundle are copied into inherited fields. When onViewCreated
 * fires, the content view's children are bound into fields, and clicks on them are forwarded to
 * superclass methods. A builder stores a sales pick order, a cart number and a reverse flag under
 * the keys that injectFragmentArguments_ later reads. Scan results reach onScanGoodsBarcode
 * through a local broadcast receiver that is registered in onResume and removed in onPause.
 * onDestroyView drops the view references the fragment holds.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that supplies lifecycle hooks, view binding and bean storage. The view fields,
 * the click handlers and onInitUI it calls all belong to the superclass.
 */
@SuppressLint("NonConstantResourceId")
public final class SalesNewPickTypeFragment_
       extends SalesNewPickTypeFragment
       implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys used by the builder. injectFragmentArguments_ reads the same strings as
     * literals, so renaming a key means changing it in both places.
     */
    public final static String SALES_PICK_ORDER_ARG = "salesPickOrder";
    public final static String CART_NO_ARG = "cartNo";
    public final static String IS_REVERSE_ARG = "isReverse";

    /**
     * Root view returned from onCreateView. It is null before creation and after onDestroyView,
     * and in those windows internalFindViewById returns null.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance. onCreate installs it for a short time so that the
     * registration in init_ attaches here, and onViewCreated later fires it to reach
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backing store for BeanHolder, keyed by class. It holds one value per class, so a second
     * putBean with the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerOnViewChangedListener in init_
        // attaches to it. The previous notifier is put back after super.onCreate so that later
        // registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the arguments, mApp and the scan filter action are
        // already in place when the superclass's onCreate runs.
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
        // A view returned by the superclass takes priority. The fixed layout is inflated only when
        // super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131493174, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated. It triggers onViewChanged, which binds the fields,
        // attaches the listeners and then calls onInitUI.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound view fields lets the old hierarchy be collected while
        // the fragment object itself survives. The next onViewCreated binds them again.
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
        tvGoodsType = null;
        llBeforeGoods = null;
        tvBeforeGoods = null;
        llBatchInfo = null;
        tvBatchNo = null;
        llExpireDate = null;
        tvExpireDate = null;
        btnPrintStock = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods-display setting request is handled, and onGoodsShowSet runs whatever
        // resultCode is. For any other request code, only the superclass call happens.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no content view exists. The cast is unchecked, so
        // a view of the wrong type only fails when it is assigned to a typed field.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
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
     * Starting point for creating the fragment with arguments, for example
     * builder().withCartNo(c).withIsReverse(true).build().
     */
    public static SalesNewPickTypeBuilder builder() {
        return new SalesNewPickTypeBuilder();
    }

    /**
     * Filter for the scan action. init_ adds the action during onCreate, before onResume registers
     * the receiver with this filter.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // An intent without extras gets an empty Bundle. getString("value") then returns null,
            // and onScanGoodsBarcode receives null instead of the lookup failing.
            if (b != null) {}
            else {
                b = new Bundle();
            }
            String string = b.getString("value");
            onScanGoodsBarcode(string);
        }

    }
    ;

    /**
     * Fills the inherited args Bundle. A key that is never set stays absent, and
     * injectFragmentArguments_ then leaves the matching field as it was.
     */
    public static class SalesNewPickTypeBuilder
        extends FragmentBuilder<SalesNewPickTypeBuilder, SalesNewPickTypeFragment>
    {


        @Override
        public SalesNewPickTypeFragment build() {
            // Creates this subclass even though the declared return type is the superclass, so the
            // argument injection and view binding above take place.
            SalesNewPickTypeFragment_ fragment_ = new SalesNewPickTypeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesNewPickTypeBuilder withCartNo(String cartNo) {
            args.putString(CART_NO_ARG, cartNo);
            return this;
        }

        public SalesNewPickTypeBuilder withIsReverse(boolean isReverse) {
            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;
        }

        public SalesNewPickTypeBuilder withSalesPickOrder(SalesPickData salesPickOrder) {
            // putSerializable needs SalesPickData to be Serializable. injectFragmentArguments_
            // reads it back with getSerializable and a cast.
            args.putSerializable(SALES_PICK_ORDER_ARG, salesPickOrder);
            return this;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered through LocalBroadcastManager, so only broadcasts sent through that manager
        // within the app arrive, and only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, which pairs each onResume registration with a removal so
        // that scans are not handled while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    private void injectFragmentArguments_() {
        // Each field is set only when its key is present, so a missing key keeps the superclass
        // field's current value. A null Bundle leaves all three fields unchanged.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("salesPickOrder")) {
                salesPickOrder = ((SalesPickData)(args.getSerializable("salesPickOrder")));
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
        // Any lookup can return null when the id is absent from the layout or no root view exists,
        // and the matching field then stays null.
        tvTypeSchedule = hasViews.internalFindViewById(2131298614);
        tvCurPosition = hasViews.internalFindViewById(2131298095);
        ivGoods = hasViews.internalFindViewById(2131296918);
        tvGoodsInfo = hasViews.internalFindViewById(2131298174);
        tvGoodsOtherInfo = hasViews.internalFindViewById(2131298183);
        tvShouldPick = hasViews.internalFindViewById(2131298491);
        gvNewDistribute = hasViews.internalFindViewById(2131296832);
        tvNextPosition = hasViews.internalFindViewById(2131298262);
        tvNextGoodsInfo = hasViews.internalFindViewById(2131298257);
        tvNextGoodsOtherInfo = hasViews.internalFindViewById(2131298258);
        ivNextGoods = hasViews.internalFindViewById(2131296938);
        rlCurrentGoodsInfo = hasViews.internalFindViewById(2131297634);
        llCurrentPosition = hasViews.internalFindViewById(2131297093);
        llNextInfo = hasViews.internalFindViewById(2131297176);
        rlNextButton = hasViews.internalFindViewById(2131297655);
        llStockNum = hasViews.internalFindViewById(2131297294);
        tvStockNum = hasViews.internalFindViewById(2131298537);
        btnCommit = hasViews.internalFindViewById(2131296391);
        tvNextPickNum = hasViews.internalFindViewById(2131298261);
        llGoodsUnit = hasViews.internalFindViewById(2131297132);
        tvGoodsUnit = hasViews.internalFindViewById(2131298195);
        tvGoodsType = hasViews.internalFindViewById(2131298194);
        llBeforeGoods = hasViews.internalFindViewById(2131297064);
        tvBeforeGoods = hasViews.internalFindViewById(2131298027);
        llBatchInfo = hasViews.internalFindViewById(2131297062);
        tvBatchNo = hasViews.internalFindViewById(2131298019);
        llExpireDate = hasViews.internalFindViewById(2131297113);
        tvExpireDate = hasViews.internalFindViewById(2131298145);
        btnPrintStock = hasViews.internalFindViewById(2131298372);
        // Views needed only for a click listener are kept in locals instead of fields, so
        // onDestroyView has nothing to clear for them.
        View view_before_goods = hasViews.internalFindViewById(2131296915);
        View view_currentGoodsNoBarcode = hasViews.internalFindViewById(2131298094);
        View view_jhcAsk = hasViews.internalFindViewById(2131296924);
        View view_currentGoodsMarkLack = hasViews.internalFindViewById(2131298093);
        View view_nextGoodsMarkLack = hasViews.internalFindViewById(2131298259);
        View view_nextGoodsNoBarcode = hasViews.internalFindViewById(2131298260);
        View view_goodsAndPositionInfo = hasViews.internalFindViewById(2131298498);
        // Each listener is attached only when its view was found, and it forwards the click to one
        // superclass method without passing the view.
        if (btnCommit!= null) {
            btnCommit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.OnClickCommit();
                }

            }
            );
        }
        if (view_before_goods!= null) {
            view_before_goods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.showBeforeGoods();
                }

            }
            );
        }
        if (view_currentGoodsNoBarcode!= null) {
            view_currentGoodsNoBarcode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.currentGoodsNoBarcode();
                }

            }
            );
        }
        if (view_jhcAsk!= null) {
            view_jhcAsk.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.getJhcInfo();
                }

            }
            );
        }
        if (view_currentGoodsMarkLack!= null) {
            view_currentGoodsMarkLack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.currentGoodsMarkLack();
                }

            }
            );
        }
        if (view_nextGoodsMarkLack!= null) {
            view_nextGoodsMarkLack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.nextGoodsMarkLack();
                }

            }
            );
        }
        if (btnPrintStock!= null) {
            btnPrintStock.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.printStockTag();
                }

            }
            );
        }
        if (view_nextGoodsNoBarcode!= null) {
            view_nextGoodsNoBarcode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.nextGoodsNoBarcode();
                }

            }
            );
        }
        if (view_goodsAndPositionInfo!= null) {
            view_goodsAndPositionInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.showGoodsAndPositionInfo();
                }

            }
            );
        }
        if (ivGoods!= null) {
            ivGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.showCurrentGoodsImage();
                }

            }
            );
        }
        if (ivNextGoods!= null) {
            ivNextGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesNewPickTypeFragment_.this.showNextGoodsImage();
                }

            }
            );
        }
        // Called last, so that when the superclass sets up the display every field is already
        // bound and every listener is attached.
        onInitUI();
    }

}
