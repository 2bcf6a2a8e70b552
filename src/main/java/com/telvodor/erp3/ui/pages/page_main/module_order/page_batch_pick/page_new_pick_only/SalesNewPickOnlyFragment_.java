/*
 * Extends SalesNewPickOnlyFragment with argument injection, view lookups, click wiring and scan
 * broadcasts. onCreate makes this fragment's notifier current while init_ registers the fragment,
 * copies arguments into salesPickOrder, cartNo and isReverse, sets mApp and prepares the scan
 * filter. onCreateView keeps the root in contentView_, and onViewCreated notifies the listener.
 * onViewChanged then binds every view field, attaches the click handlers and ends with initView.
 * Scan results reach onScanGoodsBarcode only between onResume and onPause, onDestroyView clears
 * the view fields, and the nested builder packs arguments under the three key constants.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_only;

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
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class SalesNewPickOnlyFragment_
        extends SalesNewPickOnlyFragment
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Argument keys shared by the builder's setters and injectFragmentArguments_; changing a key
     * on only one side leaves the matching field unset.
     */
    public static final String SALES_PICK_ORDER_ARG = "salesPickOrder";

    public static final String CART_NO_ARG = "cartNo";

    public static final String IS_REVERSE_ARG = "isReverse";

    /**
     * Backs getBean and putBean; a repeated put for the same class replaces the bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Root view, held between onCreateView and onDestroyView; outside that window it is null, and
     * internalFindViewById then returns null.
     */
    private View contentView_;

    /**
     * The scan action is added in init_, and the filter is used when onResume registers the
     * receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Holds this fragment's view listener, which onViewCreated notifies.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static SalesNewPickOnlyFragmentBuilder builder() {
        return new SalesNewPickOnlyFragmentBuilder();
    }

    /**
     * Must run while onViewChangedNotifier_ is current so the fragment registers with its own
     * notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Copies each argument that is present; a missing key, or no arguments at all, leaves the
     * field at its existing value.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(SALES_PICK_ORDER_ARG)) {
                // Read back with a cast, so the stored value must be a SalesPickData; the
                // builder's salesPickOrder setter stores exactly that type.
                salesPickOrder = (SalesPickData) args_.getSerializable(SALES_PICK_ORDER_ARG);
            }
            if (args_.containsKey(CART_NO_ARG)) {
                cartNo = args_.getString(CART_NO_ARG);
            }
            if (args_.containsKey(IS_REVERSE_ARG)) {
                isReverse = args_.getBoolean(IS_REVERSE_ARG);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // The cast takes the type the caller asks for, so a mismatch surfaces as a
        // ClassCastException where the result is assigned.
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parent handling runs first. Only request code 18 is routed to onGoodsShowSettingResult,
        // whatever the resultCode or data, and every other code is ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                onGoodsShowSettingResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so the swap only covers this fragment's
        // setup.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one; otherwise the layout is inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragemnt_sales_pick_only, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the parent tears down the view, every reference into the old hierarchy is dropped
        // so the fragment does not keep those views alive. onViewChanged assigns them again when a
        // new view is created.
        super.onDestroyView();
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
        tvGoodsType = null;
        llBeforeGoods = null;
        tvBeforeGoods = null;
        llBatchInfo = null;
        tvBatchNo = null;
        llExpireDate = null;
        tvExpireDate = null;
        tvToDispatch = null;
        btnPrintStock = null;
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so the receiver is not registered twice across
        // pause and resume cycles.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gets the manager through the host activity, the same manager onPause unregisters from.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so a missing id or a missing root leaves
        // that field null, and the null checks below skip listeners for it.
        tvTypeSchedule = hasViews.internalFindViewById(R.id.tv_goods_num);
        ivJhc = hasViews.internalFindViewById(R.id.iv_jhc);
        llCurPosition = hasViews.internalFindViewById(R.id.ll_cur_position);
        tvCurPosition = hasViews.internalFindViewById(R.id.tv_cur_position);
        llStockNum = hasViews.internalFindViewById(R.id.ll_stock_num);
        tvStockNum = hasViews.internalFindViewById(R.id.tv_stock_num);
        rlCurrentGoodsInfo = hasViews.internalFindViewById(R.id.rl_cur_goods_info);
        ivGoodsImg = hasViews.internalFindViewById(R.id.iv_goods_img);
        tvGoodsInfo = hasViews.internalFindViewById(R.id.tv_goods_info);
        tvGoodsOtherInfo = hasViews.internalFindViewById(R.id.tv_goods_other_info);
        tvCurLackGoods = hasViews.internalFindViewById(R.id.tv_cur_lack_goods);
        tvShouldPick = hasViews.internalFindViewById(R.id.tv_should_pick);
        tvCurNoBarcode = hasViews.internalFindViewById(R.id.tv_cur_no_barcode);
        rlCurButton = hasViews.internalFindViewById(R.id.rl_cur_btn);
        lvPickGoodsList = hasViews.internalFindViewById(R.id.lv_goods_list);
        btnCommit = hasViews.internalFindViewById(R.id.btn_commit);
        llNextInfo = hasViews.internalFindViewById(R.id.ll_next_info);
        tvNextPosition = hasViews.internalFindViewById(R.id.tv_next_position);
        ivNextGoodsImg = hasViews.internalFindViewById(R.id.iv_next_goods_img);
        tvNextGoodsInfo = hasViews.internalFindViewById(R.id.tv_next_goods_info);
        tvNextGoodsOtherInfo = hasViews.internalFindViewById(R.id.tv_next_goods_other_info);
        tvNextPickNum = hasViews.internalFindViewById(R.id.tv_next_pick_num);
        rlNextButton = hasViews.internalFindViewById(R.id.rl_next_btn);
        tvNextLackGoods = hasViews.internalFindViewById(R.id.tv_next_lack_goods);
        tvNextNoBarcode = hasViews.internalFindViewById(R.id.tv_next_no_barcode);
        llGoodsUnit = hasViews.internalFindViewById(R.id.ll_goods_unit);
        tvGoodsUnit = hasViews.internalFindViewById(R.id.tv_goods_unit);
        tvGoodsType = hasViews.internalFindViewById(R.id.tv_goods_type);
        llBeforeGoods = hasViews.internalFindViewById(R.id.ll_before_goods);
        tvBeforeGoods = hasViews.internalFindViewById(R.id.tv_before_goods);
        llBatchInfo = hasViews.internalFindViewById(R.id.ll_batch_info);
        tvBatchNo = hasViews.internalFindViewById(R.id.tv_batch_no);
        llExpireDate = hasViews.internalFindViewById(R.id.ll_expire_date);
        tvExpireDate = hasViews.internalFindViewById(R.id.tv_expire_date);
        tvToDispatch = hasViews.internalFindViewById(R.id.tv_to_dispatch);
        btnPrintStock = hasViews.internalFindViewById(R.id.btn_print_stock);
        // Kept only as a local variable because this view needs a click handler but no field.
        View view_iv_choose_report_bg = hasViews.internalFindViewById(R.id.iv_choose_report_bg);
        if (tvToDispatch != null) {
            tvToDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.clickToDiapatch();
                }
            });
        }
        if (btnCommit != null) {
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.commitPickGoods();
                }
            });
        }
        if (tvCurLackGoods != null) {
            tvCurLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.onClickCurLackGoods();
                }
            });
        }
        if (tvCurNoBarcode != null) {
            tvCurNoBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.onClickCurNoBarcode();
                }
            });
        }
        if (tvNextLackGoods != null) {
            tvNextLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.onClickNextLackGoods();
                }
            });
        }
        if (btnPrintStock != null) {
            btnPrintStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.printStockTag();
                }
            });
        }
        if (tvNextNoBarcode != null) {
            tvNextNoBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.onClickNextNoBarcode();
                }
            });
        }
        if (ivJhc != null) {
            ivJhc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.getJhcInfo();
                }
            });
        }
        if (ivGoodsImg != null) {
            ivGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.onShowCurrentGoodsImg();
                }
            });
        }
        if (ivNextGoodsImg != null) {
            ivNextGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.onShowNextGoodsImg();
                }
            });
        }
        if (view_iv_choose_report_bg != null) {
            view_iv_choose_report_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesNewPickOnlyFragment_.this.showBeforeGoods();
                }
            });
        }
        // Called last so initView finds every field and listener already set.
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the parent's onViewCreated; by then contentView_ holds the root that
        // internalFindViewById searches.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Only receives while it is registered, between onResume and onPause.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast without extras becomes an empty bundle, so onScanGoodsBarcode gets null
            // instead of the lookup throwing a NullPointerException.
            if (extras == null) {
                extras = new Bundle();
            }
            String value = extras.getString("value");
            SalesNewPickOnlyFragment_.this.onScanGoodsBarcode(value);
        }
    };

    /**
     * Collects arguments in a Bundle and creates the subclass, so argument injection and view
     * wiring run on the fragment it builds.
     */
    public static class SalesNewPickOnlyFragmentBuilder
            extends FragmentBuilder<SalesNewPickOnlyFragmentBuilder, SalesNewPickOnlyFragment> {
        @Override
        public SalesNewPickOnlyFragment build() {
            SalesNewPickOnlyFragment_ fragment_ = new SalesNewPickOnlyFragment_();
            // Arguments are attached before the fragment is returned because
            // injectFragmentArguments_ reads them during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes under its key constant and returns this for chaining; a setter that
         * is never called leaves its field at the default after injection.
         */
        public SalesNewPickOnlyFragmentBuilder cartNo(String cartNo) {
            args.putString(CART_NO_ARG, cartNo);
            return this;
        }

        public SalesNewPickOnlyFragmentBuilder isReverse(boolean isReverse) {
            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;
        }

        /**
         * Stored as a Serializable, matching the getSerializable read in injectFragmentArguments_.
         */
        public SalesNewPickOnlyFragmentBuilder salesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable(SALES_PICK_ORDER_ARG, salesPickOrder);
            return this;
        }
    }
}
