/*
 * Connects the new-style pick fragment to its layout, its arguments and its scanner broadcasts.
 * onCreate installs this fragment's own OnViewChangedNotifier while init_ runs. init_ registers
 * the fragment as the view listener, copies the arguments into the base fields and adds the scan
 * action to the intent filter. onCreateView keeps the root view, and onViewCreated then triggers
 * onViewChanged, which looks up every view inside that root, attaches the click handlers and
 * finally calls onInitUI. Scan broadcasts are received only between onResume and onPause, and
 * onDestroyView drops all view references.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesNewPickTypeNewFragment_ extends SalesNewPickTypeNewFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the builder stores the cart number and under which injectFragmentArguments_
     * reads it back, so both sides must use this same string.
     */
    public final static String CART_NO_ARG = "cartNo";

    public final static String SALES_PICK_ORDER_ARG = "salesPickOrder";

    /**
     * Root view kept from onCreateView. While it is null, before onCreateView and after
     * onDestroyView, internalFindViewById returns null for every id.
     */
    private View contentView_;

    /**
     * Notifier owned by this fragment. Only listeners registered while it is installed in onCreate
     * receive the notifyViewChanged call made from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The scan action is added in init_ during onCreate, so the filter is complete before onResume
     * first registers the receiver with it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Passes each scan broadcast to onScanGoodsBarcode with its "value" extra. An intent with no
     * extras, or with no such key, passes null, so the handler has to accept null.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            String value;
            Bundle extras = intent.getExtras();
            if (extras!= null) {
                value = extras.getString(VALUE_EXTRA);
            } else {
                value = null;
            }
            SalesNewPickTypeNewFragment_.this.onScanGoodsBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so that the registerOnViewChangedListener call inside
        // init_ lands on it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields and the intent filter are already set
        // by the time the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A field whose type does not match the view for an id fails with
        // ClassCastException at its assignment in onViewChanged, not here.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets the first chance to supply the view. The default layout is inflated
        // only when it returns null, and attachToRoot is false because the fragment manager adds
        // the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate((R.layout.fragment_new_pick), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view stops the destroyed hierarchy from being held
        // while the fragment object lives on. Code that runs after this point sees null fields.
        contentView_ = null;
        tvTypeSchedule = null;
        tvCurPosition = null;
        ivGoods = null;
        tvGoodsInfo = null;
        tvShouldPick = null;
        gvNewDistribute = null;
        tvNextPosition = null;
        tvNextGoodsInfo = null;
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
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // Only broadcasts with this action string reach onScanGoodsBarcodeReceiver_; broadcasts
        // with any other action are filtered out.
        intentFilter1_ .addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, at a point where contentView_ is already set,
        // so the lookups in onViewChanged search a real view tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null, and the field then stays null.
        tvTypeSchedule = hasViews.internalFindViewById(R.id.tv_type_schedule);
        tvCurPosition = hasViews.internalFindViewById(R.id.tv_cur_position);
        ivGoods = hasViews.internalFindViewById(R.id.iv_goods_img);
        tvGoodsInfo = hasViews.internalFindViewById(R.id.tv_goods_info);
        tvShouldPick = hasViews.internalFindViewById(R.id.tv_should_pick);
        gvNewDistribute = hasViews.internalFindViewById(R.id.gv_new_distribute);
        tvNextPosition = hasViews.internalFindViewById(R.id.tv_next_position);
        tvNextGoodsInfo = hasViews.internalFindViewById(R.id.tv_next_goods_info);
        ivNextGoods = hasViews.internalFindViewById(R.id.iv_next_goods_img);
        rlCurrentGoodsInfo = hasViews.internalFindViewById(R.id.rl_current_goods_info);
        llCurrentPosition = hasViews.internalFindViewById(R.id.ll_current_position);
        llNextInfo = hasViews.internalFindViewById(R.id.ll_next_Info);
        rlNextButton = hasViews.internalFindViewById(R.id.rl_next_button);
        llStockNum = hasViews.internalFindViewById(R.id.ll_stock_num);
        tvStockNum = hasViews.internalFindViewById(R.id.tv_stock_num);
        btnCommit = hasViews.internalFindViewById(R.id.btn_commit);
        tvNextPickNum = hasViews.internalFindViewById(R.id.tv_next_pick_num);
        llGoodsUnit = hasViews.internalFindViewById(R.id.ll_goods_unit);
        tvGoodsUnit = hasViews.internalFindViewById(R.id.tv_goods_unit);
        // These views only receive click listeners and are not stored in fields.
        View tvCurNoBarcode = hasViews.internalFindViewById(R.id.tv_cur_no_barcode);
        View ivJhc = hasViews.internalFindViewById(R.id.iv_jhc);
        View tvCurLackGoods = hasViews.internalFindViewById(R.id.tv_cur_lack_goods);
        View tvNextLackGoods = hasViews.internalFindViewById(R.id.tv_next_lack_goods);
        View tvNextNoBarcode = hasViews.internalFindViewById(R.id.tv_next_no_barcode);
        View tvShowInfo = hasViews.internalFindViewById(R.id.tv_show_info);
        View goodsImg = hasViews.internalFindViewById(R.id.goods_img);
        // A listener is attached only when its view was found. A layout without one of these ids
        // skips that handler instead of throwing.
        if (btnCommit!= null) {
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.OnClickCommit();
                }
            });
        }
        if (tvCurNoBarcode!= null) {
            tvCurNoBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.currentGoodsNoBarcode();
                }
            });
        }
        if (ivJhc!= null) {
            ivJhc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.getJhcInfo();
                }
            });
        }
        if (tvCurLackGoods!= null) {
            tvCurLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.currentGoodsMarkLack();
                }
            });
        }
        if (tvNextLackGoods!= null) {
            tvNextLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.nextGoodsMarkLack();
                }
            });
        }
        if (tvNextNoBarcode!= null) {
            tvNextNoBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.nextGoodsNoBarcode();
                }
            });
        }
        if (tvShowInfo!= null) {
            tvShowInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.showGoodsAndPositionInfo();
                }
            });
        }
        if (goodsImg!= null) {
            goodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.showCurrentGoodsImage();
                }
            });
        }
        if (ivNextGoods!= null) {
            ivNextGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickTypeNewFragment_.this.showNextGoodsImage();
                }
            });
        }
        // Runs last, after every field is bound and every listener is attached.
        onInitUI();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // The containsKey checks leave a field untouched when the builder never set that
            // argument.
            if (args.containsKey(SALES_PICK_ORDER_ARG)) {
                salesPickOrder = ((SalesPickData) args.getSerializable(SALES_PICK_ORDER_ARG));
            }
            if (args.containsKey(CART_NO_ARG)) {
                cartNo = args.getString(CART_NO_ARG);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so scans reach this fragment only while it is
        // resumed, and each registration is undone once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code triggers onGoodsShowSet. resultCode is not checked, so the call
        // happens whatever result the launched screen returned.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            this.onGoodsShowSet();
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SalesNewPickTypeNewFragment> {


        @Override
        public SalesNewPickTypeNewFragment build() {
            // Builds the subclass so that all of the lifecycle wiring above applies, even though
            // the declared return type is the base fragment.
            SalesNewPickTypeNewFragment_ fragment_ = new SalesNewPickTypeNewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Calling this again replaces the stored order, because putSerializable overwrites the
         * same key.
         */
        public FragmentBuilder_ salesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable(SALES_PICK_ORDER_ARG, salesPickOrder);
            return this;
        }

        public FragmentBuilder_ cartNo(String cartNo) {
            args.putString(CART_NO_ARG, cartNo);
            return this;
        }

    }

}
