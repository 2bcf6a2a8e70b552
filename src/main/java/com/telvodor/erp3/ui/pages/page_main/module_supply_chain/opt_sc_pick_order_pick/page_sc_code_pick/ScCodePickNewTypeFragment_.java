/*
 * Connects a code-pick screen with a current item, a next item and a goods list to the
 * ScCodePickNewTypeFragment it extends, using the AndroidAnnotations runtime. The builder stores
 * the pick order, cart number and reverse flag as fragment arguments, which onCreate copies into
 * inherited fields before the superclass runs. After onCreateView keeps the root view,
 * onViewCreated fires the notifier; onViewChanged then binds the widgets, attaches click handlers
 * that call inherited methods, and calls initView. Barcode scans reach onScanGoodsBarcode as local
 * broadcasts only while the fragment is resumed, and onDestroyView clears each bound view field.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass returned by the builder; it adds argument injection, view binding, click wiring
 * and the scan receiver to the fragment it extends.
 */
@SuppressLint("NonConstantResourceId")
public final class ScCodePickNewTypeFragment_
        extends ScCodePickNewTypeFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys written by the builder setters and read by injectFragmentArguments_; both sides must
     * use the same constant or the field stays unset.
     */
    public static final String SALES_PICK_ORDER_ARG = "salesPickOrder";
    public static final String CART_NO_ARG = "cartNo";
    public static final String IS_REVERSE_ARG = "isReverse";
    /**
     * Root view from onCreateView; internalFindViewById returns null while it is null, that is
     * before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Installed during onCreate so init_ registers this fragment on it, and fired from
     * onViewCreated to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Receives the scan-result action in init_; onResume registers the receiver with it each time.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the value string extra of each scan broadcast to onScanGoodsBarcode.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle bundleIn = intent.getExtras();

                    // Missing extras become an empty Bundle, so getString returns null and
                    // onScanGoodsBarcode is still called, with null.
                    if (bundleIn == null) {
                        bundleIn = new Bundle();
                    }

                    String value = bundleIn.getString("value");

                    ScCodePickNewTypeFragment_.this.onScanGoodsBarcode(value);
                }
            };

    /**
     * Returns a fresh builder; each call starts with an empty argument Bundle of its own.
     */
    public static ScCodePickNewTypeFragmentBuilder builder() {
        return new ScCodePickNewTypeFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; yields null when nothing was put for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Replaces any bean already stored for the same class.
        beans_.put(beanClass, bean);
    }

    /**
     * Must run while onViewChangedNotifier_ is the installed notifier, as onCreate arranges, so
     * the static registration below attaches this fragment to it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // Restricts the receiver to this single action.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Each field is set only when its key is present; a null Bundle or a missing key leaves the
     * inherited value as it was.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(SALES_PICK_ORDER_ARG)) {
                salesPickOrder = (SalesPickData) args.getSerializable(SALES_PICK_ORDER_ARG);
            }
            if (args.containsKey(CART_NO_ARG)) {
                cartNo = args.getString(CART_NO_ARG);
            }
            if (args.containsKey(IS_REVERSE_ARG)) {
                isReverse = args.getBoolean(IS_REVERSE_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be put back after super.onCreate; without
        // the restore, later registrations elsewhere would land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and mApp are set before super.onCreate, so they are available if the
        // superclass's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default layout is inflated only when the superclass returns no view; attachToRoot is
        // false because the framework adds the returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sc_code_pick_new_type_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and all bound widgets releases the old hierarchy while the fragment
        // object stays alive; onViewChanged rebinds them after the next onCreateView.
        contentView_ = null;
        tvTypeSchedule = null;
        ivJhc = null;
        llCurPosition = null;
        tvCurPosition = null;
        llStockNum = null;
        tvStockNum = null;
        rlCurrentGoodsInfo = null;
        ivGoodsImg = null;
        tvGoodsInfo = null;
        tvGoodsOtherInfo = null;
        tvCurLackGoods = null;
        tvShouldPick = null;
        tvCurNoBarcode = null;
        rlCurButton = null;
        lvPickGoodsList = null;
        btnCommit = null;
        llNextInfo = null;
        tvNextPosition = null;
        ivNextGoodsImg = null;
        tvNextGoodsInfo = null;
        tvNextGoodsOtherInfo = null;
        tvNextPickNum = null;
        rlNextButton = null;
        tvNextLackGoods = null;
        tvNextNoBarcode = null;
        llGoodsUnit = null;
        tvGoodsUnit = null;
    }

    @Override
    public void onPause() {
        // Paired with registration after super.onResume: the receiver is only registered between
        // resume and pause, so scans while paused are not delivered here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((onScanGoodsBarcodeReceiver_), intentFilter1_);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 is matched as a bare number, and the result code and data are not
        // examined, so any return with it, cancelled or not, runs onGoodsShowSettingResult.
        if (requestCode == 18) {
            onGoodsShowSettingResult();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTypeSchedule = (TextView) hasViews.internalFindViewById(R.id.tv_type_schedule);
        ivJhc = (ImageView) hasViews.internalFindViewById(R.id.jhc);
        llCurPosition = (LinearLayout) hasViews.internalFindViewById(R.id.ll_cur_position);
        tvCurPosition = (TextView) hasViews.internalFindViewById(R.id.tv_cur_position);
        llStockNum = (LinearLayout) hasViews.internalFindViewById(R.id.ll_stock_num);
        tvStockNum = (TextView) hasViews.internalFindViewById(R.id.tv_stock_num);
        rlCurrentGoodsInfo = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_current_goods_info);
        ivGoodsImg = (ImageView) hasViews.internalFindViewById(R.id.iv_goods_img);
        tvGoodsInfo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_info);
        tvGoodsOtherInfo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_other_info);
        tvCurLackGoods = (TextView) hasViews.internalFindViewById(R.id.tv_cur_lack_goods);
        tvShouldPick = (TextView) hasViews.internalFindViewById(R.id.tv_should_pick);
        tvCurNoBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_cur_no_barcode);
        rlCurButton = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_cur_button);
        lvPickGoodsList = (ListView) hasViews.internalFindViewById(R.id.lv_pick_goods_list);
        btnCommit = (Button) hasViews.internalFindViewById(R.id.btn_commit);
        llNextInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_next_info);
        tvNextPosition = (TextView) hasViews.internalFindViewById(R.id.tv_next_position);
        ivNextGoodsImg = (ImageView) hasViews.internalFindViewById(R.id.iv_next_goods_img);
        tvNextGoodsInfo = (TextView) hasViews.internalFindViewById(R.id.tv_next_goods_info);
        tvNextGoodsOtherInfo = (TextView) hasViews.internalFindViewById(R.id.tv_next_goods_other_info);
        tvNextPickNum = (TextView) hasViews.internalFindViewById(R.id.tv_next_pick_num);
        rlNextButton = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_next_button);
        tvNextLackGoods = (TextView) hasViews.internalFindViewById(R.id.tv_next_lack_goods);
        tvNextNoBarcode = (TextView) hasViews.internalFindViewById(R.id.tv_next_no_barcode);
        llGoodsUnit = (LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_unit);
        tvGoodsUnit = (TextView) hasViews.internalFindViewById(R.id.tv_goods_unit);

        // A widget missing from the layout leaves its field null, so its action simply has no
        // trigger; nothing fails at bind time.
        if (btnCommit != null) {
            btnCommit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.commitPickGoods();
                }
            });
        }

        if (tvCurLackGoods != null) { // 当前商品缺货按钮点击事件
            tvCurLackGoods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.onClickCurLackGoods();
                }
            });
        }

        if (tvCurNoBarcode != null) { // 当前商品无码拣货按钮点击事件
            tvCurNoBarcode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.onClickCurNoBarcode();
                }
            });
        }

        if (tvNextLackGoods != null) { // 下一商品缺货按钮点击事件
            tvNextLackGoods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.onClickNextLackGoods();
                }
            });
        }

        if (tvNextNoBarcode != null) { // 下一商品无码拣货按钮点击事件
            tvNextNoBarcode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.onClickNextNoBarcode();
                }
            });
        }

        // Tapping the jhc image calls getJhcInfo, the same handler the other code-pick fragment
        // wires to its view with the jhc id.
        if (ivJhc != null) {
            ivJhc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.getJhcInfo();
                }
            });
        }

        if (ivGoodsImg != null) { // 查看图片点击事件
            ivGoodsImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.onShowCurrentGoodsImg();
                }
            });
        }

        if (ivNextGoodsImg != null) { // 查看下一商品图片点击事件
            ivNextGoodsImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ScCodePickNewTypeFragment_.this.onShowNextGoodsImg();
                }
            });
        }


        // initView runs only after every field is bound and every listener attached, so it can use
        // any of them.
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass's onViewCreated runs first; notifying afterwards makes onViewChanged
        // search the contentView_ already kept by onCreateView.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fills the argument Bundle inherited from FragmentBuilder; setters chain, and a setter left
     * uncalled leaves its key absent so the field keeps its default.
     */
    public static class ScCodePickNewTypeFragmentBuilder extends FragmentBuilder<ScCodePickNewTypeFragmentBuilder, ScCodePickNewTypeFragment> {

        @Override
        public ScCodePickNewTypeFragment build() {
            // Creates this subclass so the fragment handed back carries the injection and binding
            // above, then attaches the collected arguments.
            ScCodePickNewTypeFragment_ fragment = new ScCodePickNewTypeFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public ScCodePickNewTypeFragmentBuilder setCartNo(String cartNo) {
            args.putString(CART_NO_ARG, cartNo);
            return this;
        }

        public ScCodePickNewTypeFragmentBuilder setIsReverse(boolean isReverse) {
            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;
        }

        /**
         * Stored as a Serializable under salesPickOrder and read back in injectFragmentArguments_
         * by getSerializable with a cast to SalesPickData.
         */
        public ScCodePickNewTypeFragmentBuilder setSalesPickOrder(SalesPickData salesPickData) {
            args.putSerializable(SALES_PICK_ORDER_ARG, salesPickData);
            return this;
        }
    }

}
