/*
 * Extends SalesStrongPickOnlyFragment with the view lookup, click wiring, argument injection and
 * scanner-broadcast handling that the base class relies on. During onCreate it installs its own
 * OnViewChangedNotifier so that init_ registers this instance as a listener, reads the fragment
 * arguments and fetches the application object before the superclass onCreate runs. Once the
 * layout exists, onViewCreated fires the notifier, and onViewChanged fills the view fields,
 * attaches the click handlers and finally calls onInitUI. Between onResume and onPause a local
 * broadcast receiver forwards SCANRESULT barcodes to onScanGoodsBarcode, and onDestroyView clears
 * the view fields again. FragmentBuilder_ packs the three arguments into the Bundle that
 * injectFragmentArguments_ later reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesStrongPickOnlyFragment_
    extends SalesStrongPickOnlyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; renaming a key on one side alone would leave the field at its default.
     */
    public final static String IS_REVERSE_ARG = "isReverse";
    public final static String M_CART_NO_ARG = "mCartNo";
    public final static String SALESPICK_ORDER_ARG = "salespickOrder";
    /**
     * Root view returned from onCreateView; it is null before creation and after onDestroyView,
     * and internalFindViewById returns null for every id during those windows.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; onCreate makes it the current notifier only while init_
     * runs, so the listener registration in init_ lands here rather than on another component's
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance storage behind getBean and putBean, keyed by class, so each class holds at most
     * one bean and a later putBean for the same class replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Filled with the SCANRESULT action in init_, which runs during onCreate and so before
     * onResume first uses this filter to register the receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras is read through an empty Bundle, so value becomes null
            // instead of the lookup throwing; onScanGoodsBarcode can therefore receive null.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString("value");
            SalesStrongPickOnlyFragment_.this.onScanGoodsBarcode(value);
        }

    };

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean has been stored for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView_;
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up through internalFindViewById; an id the layout lacks leaves its
        // field null, which is why each handler below is attached only after a null check.
        rlPickGoodsInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_pick_goods_info));
        tvSeparatePickSortView = ((ScrollingTextView) hasViews.internalFindViewById(R.id.tv_sort_number));
        tvGoodsNameTag = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name_tag));
        tvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tvGoodsOtherInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_info));
        tvPositionNo = ((TextView) hasViews.internalFindViewById(R.id.tv_position));
        tvGoodsNum = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_num));
        chkScanOnce = ((CheckBox) hasViews.internalFindViewById(R.id.chk_scan_once));
        llGoodsInfo = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        ivGoodsImg = ((ImageView) hasViews.internalFindViewById(R.id.ivGoodsImg));
        llBasicUnit = ((LinearLayout) hasViews.internalFindViewById(R.id.llBasicUnit));
        tvBaseUnit = ((TextView) hasViews.internalFindViewById(R.id.tvBaseUnit));
        llStockNum = ((RelativeLayout) hasViews.internalFindViewById(R.id.llStockNum));
        tvStockNum = ((TextView) hasViews.internalFindViewById(R.id.tvStockNum));
        lvPickGoodsList = ((ListView) hasViews.internalFindViewById(R.id.lv_pick_goods_list));
        llBeforeGoods = ((LinearLayout) hasViews.internalFindViewById(R.id.llBeforeGoods));
        tvBeforeGoods = ((TextView) hasViews.internalFindViewById(R.id.tvBeforeGoods));
        llBatchInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.llBatchInfo));
        tvBatchNo = ((TextView) hasViews.internalFindViewById(R.id.tvBatchNo));
        llExpireDate = ((LinearLayout) hasViews.internalFindViewById(R.id.llExpireDate));
        tvExpireDate = ((TextView) hasViews.internalFindViewById(R.id.tvExpireDate));
        tvMarkTag = ((TextView) hasViews.internalFindViewById(R.id.tvMarkTag));
        tvToDispatch = ((TextView) hasViews.internalFindViewById(R.id.tvToDispatch));
        btnPrintStock = ((TextView) hasViews.internalFindViewById(R.id.btnPrintStock));
        tvJumpGoods = ((TextView) hasViews.internalFindViewById(R.id.tv_jump_goods));
        {
            // Buttons that are not kept as fields are looked up only to attach their click
            // handler.
            View view = hasViews.internalFindViewById(R.id.btnBiaoQian);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        getJhcInfo();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnQueHuo);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        onMarkLackButtonClicked();
                    }

                }
                );
            }
        }
        if (btnPrintStock!= null) {
            btnPrintStock.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    printStockTag();
                }

            }
            );
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_no_barcode_pick);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        onNoBarcodePickButtonClick();
                    }

                }
                );
            }
        }
        if (tvJumpGoods!= null) {
            tvJumpGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    jumpPickGoods();
                }

            }
            );
        }
        if (tvToDispatch!= null) {
            tvToDispatch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    clickToDiapatch();
                }

            }
            );
        }
        {
            View view = hasViews.internalFindViewById(R.id.llToastArea2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        showToast();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnBeforeGoods);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        showBeforeGoods();
                    }

                }
                );
            }
        }
        if (ivGoodsImg!= null) {
            ivGoodsImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    imageClick();
                }

            }
            );
        }
        // The listener fires on every change of checked state, including changes made with
        // setChecked from code, and passes the new state to onScanOnceChange.
        if (chkScanOnce!= null) {
            chkScanOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onScanOnceChange(isChecked);
                }

            }
            );
        }
        // Runs last, so onInitUI sees every view field and click handler already in place.
        onInitUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view; only when it returns null is
        // fragment_sales_strong_pick_only inflated, without attaching it to container because the
        // framework adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sales_strong_pick_only, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, registered as a listener in init_, now that
        // contentView_ is set and lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view hierarchy so the fragment, which can outlive
        // its view, does not keep it; the next onViewChanged fills the fields again.
        contentView_ = null;
        rlPickGoodsInfo = null;
        tvSeparatePickSortView = null;
        tvGoodsNameTag = null;
        tvGoodsName = null;
        tvGoodsOtherInfo = null;
        tvPositionNo = null;
        tvGoodsNum = null;
        chkScanOnce = null;
        llGoodsInfo = null;
        ivGoodsImg = null;
        llBasicUnit = null;
        tvBaseUnit = null;
        llStockNum = null;
        tvStockNum = null;
        lvPickGoodsList = null;
        llBeforeGoods = null;
        tvBeforeGoods = null;
        llBatchInfo = null;
        tvBatchNo = null;
        llExpireDate = null;
        tvExpireDate = null;
        tvMarkTag = null;
        tvToDispatch = null;
        btnPrintStock = null;
        tvJumpGoods = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges
        // before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Set before super.onCreate, so mApp is already available when the base class's onCreate
        // runs.
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced; it is put back after super.onCreate
        // so later registrations by other components do not go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SalesStrongPickOnlyFragment_.FragmentBuilder_ builder() {
        return new SalesStrongPickOnlyFragment_ .FragmentBuilder_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while the fragment is resumed, so scans broadcast while
        // it is paused are not handled; LocalBroadcastManager delivers only broadcasts sent
        // through the same manager within this process.
        LocalBroadcastManager
            .getInstance(getActivity())
            .registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, the mirror image of onResume, which registers after
        // super.onResume.
        LocalBroadcastManager
            .getInstance(getActivity())
            .unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments Bundle, or with a key absent, the matching field keeps whatever value
        // the base class gave it.
        if (args!= null) {
            if (args.containsKey(IS_REVERSE_ARG)) {
                isReverse = args.getBoolean(IS_REVERSE_ARG);
            }
            if (args.containsKey(M_CART_NO_ARG)) {
                mCartNo = args.getString(M_CART_NO_ARG);
            }
            if (args.containsKey(SALESPICK_ORDER_ARG)) {
                // The cast expects the Serializable stored by FragmentBuilder_.salespickOrder.
                salespickOrder = ((SalesPickData) args.getSerializable(SALESPICK_ORDER_ARG));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING gets extra handling after the superclass call;
        // onGoodsShowSet runs for that code whatever resultCode is.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    /**
     * Fluent builder: each setter writes into the inherited args Bundle and returns the builder,
     * and build attaches that Bundle to a new fragment. A setter left uncalled leaves its key
     * absent, so injection keeps the default. Example:
     * builder().mCartNo(cart).isReverse(true).build() gives a fragment whose
     * injectFragmentArguments_ sets mCartNo and isReverse but leaves salespickOrder untouched.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<SalesStrongPickOnlyFragment_.FragmentBuilder_, SalesStrongPickOnlyFragment>
    {

        @Override
        public SalesStrongPickOnlyFragment build() {
            // Creates the subclass so that the wiring above applies, even though the declared
            // return type is the base class.
            SalesStrongPickOnlyFragment_ fragment_ = new SalesStrongPickOnlyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ isReverse(boolean isReverse) {
            args.putBoolean(SalesStrongPickOnlyFragment_.IS_REVERSE_ARG, isReverse);
            return this;
        }

        public SalesStrongPickOnlyFragment_ .FragmentBuilder_ mCartNo(String mCartNo) {
            args.putString(SalesStrongPickOnlyFragment_.M_CART_NO_ARG, mCartNo);
            return this;
        }

        public SalesStrongPickOnlyFragment_ .FragmentBuilder_ salespickOrder(SalesPickData salespickOrder) {
            args.putSerializable(SalesStrongPickOnlyFragment_.SALESPICK_ORDER_ARG, salespickOrder);
            return this;
        }

    }

}
