/*
 * Extends `SalesStrongNewPickTypeFragment` with the lifecycle wiring it relies on, using
 * AndroidAnnotations. `onCreate` reads the fragment arguments into fields and registers for
 * view-change callbacks. After `onCreateView` supplies the content view, `onViewCreated` fires
 * `onViewChanged`, which binds every view field, attaches click handlers and then calls
 * `onInitUI`. While the fragment is resumed, a local broadcast receiver forwards scan results to
 * `onScanGoodsBarcode`, and `onDestroyView` clears every view reference. `Builder` writes the same
 * argument keys that `injectFragmentArguments_` reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort;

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
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class SalesStrongNewPickTypeFragment_
    extends SalesStrongNewPickTypeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during `init_`; `onViewCreated` notifies them once the
     * view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Filled with the scan-result action in `init_`, then used for registration in `onResume`.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Set only between `onCreateView` and `onDestroyView`; outside that window
     * `internalFindViewById` returns null.
     */
    private View contentView_;
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // When the intent has no extras, an empty bundle is used, so `getString` yields null
            // and `onScanGoodsBarcode` receives null rather than this code throwing.
            Bundle resultBundle = (intent.getExtras()!= null)?intent.getExtras(): new Bundle();
            String value = resultBundle.getString("value");
            onScanGoodsBarcode(value);
        }

    };

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * These three keys must match the literals used in `injectFragmentArguments_` and in the
     * `Builder` setters.
     */
    public final static String IS_REVERSE_ARG = "isReverse" ;

    public final static String CART_NO_ARG = "cartNo" ;

    public final static String SALES_PICK_ORDER_ARG = "salesPickOrder" ;

    public static SalesStrongNewPickTypeFragment_.Builder builder() {
        return new SalesStrongNewPickTypeFragment_.Builder();
    }

    /**
     * Runs before `super.onCreate`, so the base class already has its arguments and `mApp` when
     * its own `onCreate` runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * A field is overwritten only when its key is present; a missing key or missing bundle leaves
     * the field at its current value.
     */
    private void injectFragmentArguments_() {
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
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so that `registerOnViewChangedListener` inside
        // `init_` goes to it. The previous notifier is put back afterwards, so later registrations
        // elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view; only when it returns null is the layout inflated.
        // `attachToRoot` is false because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_strong_pick_one_goods, container, false);
        }
        return contentView_;
    }

    /**
     * The fragment can outlive its view, so every bound reference is cleared here. A later
     * `onViewChanged` binds them again against the new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        tvJumpGoods = null;
        tvJumpNextGoods = null;
    }

    @Override
    public void onPause() {
        // Unregistering before `super.onPause`, and registering after `super.onResume`, limits
        // scan delivery to the resumed window. Only broadcasts sent through
        // `LocalBroadcastManager` in this process reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTypeSchedule = hasViews.internalFindViewById(R.id.tv_goods_and_pick_type);
        tvCurPosition = hasViews.internalFindViewById(R.id.tv_position_name);
        ivGoods = hasViews.internalFindViewById(R.id.iv_goods);
        tvGoodsInfo = hasViews.internalFindViewById(R.id.tv_goods_info);
        tvGoodsOtherInfo = hasViews.internalFindViewById(R.id.tv_goods_info_other);
        tvShouldPick = hasViews.internalFindViewById(R.id.tv_should_pick_num);
        gvNewDistribute = hasViews.internalFindViewById(R.id.gv_new_distribute);
        tvNextPosition = hasViews.internalFindViewById(R.id.tv_next_position_name);
        tvNextGoodsInfo = hasViews.internalFindViewById(R.id.tv_next_goods_info);
        tvNextGoodsOtherInfo = hasViews.internalFindViewById(R.id.tv_next_goods_info_other);
        ivNextGoods = hasViews.internalFindViewById(R.id.iv_next_goods);
        rlCurrentGoodsInfo = hasViews.internalFindViewById(R.id.rl_ll);
        llCurrentPosition = hasViews.internalFindViewById(R.id.ll_current_position);
        llNextInfo = hasViews.internalFindViewById(R.id.ll_next_info);
        rlNextButton = hasViews.internalFindViewById(R.id.rl_show_btn);
        llStockNum = hasViews.internalFindViewById(R.id.ll_stock_num);
        tvStockNum = hasViews.internalFindViewById(R.id.tv_stock_num);
        btnCommit = hasViews.internalFindViewById(R.id.btn_commit);
        tvNextPickNum = hasViews.internalFindViewById(R.id.tv_next_pick_num);
        llGoodsUnit = hasViews.internalFindViewById(R.id.ll_goods_unit);
        tvGoodsUnit = hasViews.internalFindViewById(R.id.tv_goods_unit);
        tvGoodsType = hasViews.internalFindViewById(R.id.tv_goods_type);
        llBeforeGoods = hasViews.internalFindViewById(R.id.ll_before_goods);
        tvBeforeGoods = hasViews.internalFindViewById(R.id.tv_before_goods);
        llBatchInfo = hasViews.internalFindViewById(R.id.ll_batch_info);
        tvBatchNo = hasViews.internalFindViewById(R.id.tv_batch_no);
        llExpireDate = hasViews.internalFindViewById(R.id.ll_expire_date);
        tvExpireDate = hasViews.internalFindViewById(R.id.tv_expire_date);
        btnPrintStock = hasViews.internalFindViewById(R.id.btn_print_stock);
        tvJumpGoods = hasViews.internalFindViewById(R.id.tv_jump_goods);
        tvJumpNextGoods = hasViews.internalFindViewById(R.id.tv_jump_next_goods);
        {
            // These views are looked up only to receive click handlers and are not kept in fields.
            View view = hasViews.internalFindViewById(R.id.ll_can_show_goods_msg);
            View view2 = hasViews.internalFindViewById(R.id.no_goods_barcode);
            View view3 = hasViews.internalFindViewById(R.id.ll_jhc);
            View view4 = hasViews.internalFindViewById(R.id.goods_error);
            View view5 = hasViews.internalFindViewById(R.id.next_goods_error);
            View view6 = hasViews.internalFindViewById(R.id.next_no_goods_barcode);
            View view7 = hasViews.internalFindViewById(R.id.rl_next_show_btn);
            if (btnCommit!= null) {
                btnCommit.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The capitalised name is the base-class method this button calls.
                        OnClickCommit();
                    }

                }
                );
            }
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showBeforeGoods();
                    }

                }
                );
            }
            if (view2!= null) {
                view2.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        currentGoodsNoBarcode();
                    }

                }
                );
            }
            if (view3!= null) {
                view3.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        getJhcInfo();
                    }

                }
                );
            }
            if (view4!= null) {
                view4.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        currentGoodsMarkLack();
                    }

                }
                );
            }
            if (view5!= null) {
                view5.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        nextGoodsMarkLack();
                    }

                }
                );
            }
            if (btnPrintStock!= null) {
                btnPrintStock.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        printStockTag();
                    }

                }
                );
            }
            if (view6!= null) {
                view6.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        nextGoodsNoBarcode();
                    }

                }
                );
            }
            if (view7!= null) {
                view7.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showGoodsAndPositionInfo();
                    }

                }
                );
            }
            if (ivGoods!= null) {
                ivGoods.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showCurrentGoodsImage();
                    }

                }
                );
            }
            if (ivNextGoods!= null) {
                ivNextGoods.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showNextGoodsImage();
                    }

                }
                );
            }
            if (tvJumpGoods!= null) {
                tvJumpGoods.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clickJumpGoods();
                    }

                }
                );
            }
            if (tvJumpNextGoods!= null) {
                tvJumpNextGoods.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        jumpNextGoods();
                    }

                }
                );
            }
        }
        // Called last, so the base class sees every field already bound and every handler
        // attached.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after `super.onViewCreated`, so the binding in `onViewChanged` sees the view
        // returned by `onCreateView`.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * `args` is the bundle held by `FragmentBuilder`. Each setter writes one key, and `build`
     * attaches that bundle to a new instance of this subclass, so the argument injection and view
     * wiring above take effect.
     */
    public static class Builder
        extends FragmentBuilder<SalesStrongNewPickTypeFragment_.Builder, SalesStrongNewPickTypeFragment>
    {


        @Override
        public SalesStrongNewPickTypeFragment build() {
            SalesStrongNewPickTypeFragment_ fragment_ = new SalesStrongNewPickTypeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesStrongNewPickTypeFragment_.Builder setCartNo(String cartNo) {
            args.putString("cartNo", cartNo);
            return this;
        }

        public SalesStrongNewPickTypeFragment_.Builder setReverse(boolean reverse) {
            args.putBoolean("isReverse", reverse);
            return this;
        }

        public SalesStrongNewPickTypeFragment_.Builder setSalesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable("salesPickOrder", salesPickOrder);
            return this;
        }

    }

}
