/*
 * Extends SalesPickOnlyFragment with argument loading, view binding, click wiring and scan-barcode
 * delivery. onCreate swaps in this fragment's own view-change notifier, and init_ registers the
 * fragment with it, reads its arguments and adds the scan action to the filter. onCreateView keeps
 * the view, onViewCreated fires the notifier, and onViewChanged binds every view field and
 * listener before calling onInitUI. The scan receiver is registered in onResume and removed in
 * onPause, so scans arrive only while the fragment is in the foreground. The nested builder puts
 * arguments into a Bundle under the same keys that injectFragmentArguments_ reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only;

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

public final class SalesPickOnlyFragment_
        extends SalesPickOnlyFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys shared by the builder setters and injectFragmentArguments_. Changing one side
     * alone would silently leave the field unset.
     */
    public static final String M_CART_NO_ARG = "mCartNo";
    public static final String M_SALES_PICK_DATA_ARG = "mSalesPickData";
    public static final String IS_REVERSE_ARG = "isReverse";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Passes the scanned string from the "value" extra to onScanGoodsBarcode. An intent without
     * extras reads from an empty Bundle, so the handler then receives null instead of the code
     * throwing.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle receiveBundle = (intent.getExtras() != null) ? intent.getExtras() : new Bundle();
            String barcode = receiveBundle.getString("value");
            onScanGoodsBarcode(barcode);
        }
    };
    /**
     * Holds only the scan action added in init_. It is reused on every resume.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Bean instances keyed by class. Putting a second bean of the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only for onCreate, so the registration in init_ goes to this
        // fragment's notifier. The previous notifier is restored afterwards, so any other fragment
        // keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the arguments, mApp and the filter are ready when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Re-read on every onCreate, so a recreated fragment gets its fields back from the
        // arguments Bundle that the framework keeps.
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A view from the parent takes priority. Otherwise item_pick is inflated without
        // attaching, because the fragment manager adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.item_pick, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every view reference once the view is gone. A fragment kept on the back stack
        // then holds no dead views, and code that runs later sees null.
        super.onDestroyView();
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
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source. That source looks up views
        // in contentView_, which onCreateView has already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits scan handling to the resumed
        // fragment. LocalBroadcastManager delivers only intents sent through it inside this app.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause so that no scan reaches the handler while the fragment
        // is pausing.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    public static SalesPickOnlyFragmentBuilder builder() {
        return new SalesPickOnlyFragmentBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null once the view is destroyed or before it exists, instead of throwing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the parent's view fields. These are the same fields that onDestroyView clears.
        rlPickGoodsInfo = hasViews.internalFindViewById(R.id.rl_goods_info_pick);
        tvSeparatePickSortView = hasViews.internalFindViewById(R.id.tv_separate_sort_hint);
        tvGoodsNameTag = hasViews.internalFindViewById(R.id.tv_goods_name_tag);
        tvGoodsName = hasViews.internalFindViewById(R.id.tv_goods_name);
        tvGoodsOtherInfo = hasViews.internalFindViewById(R.id.tv_goods_other_info);
        tvPositionNo = hasViews.internalFindViewById(R.id.tv_goods_position);
        tvGoodsNum = hasViews.internalFindViewById(R.id.tv_goods_num);
        chkScanOnce = (CheckBox) hasViews.internalFindViewById(R.id.chk_scan_once_pick);
        llGoodsInfo = hasViews.internalFindViewById(R.id.ll_sales_goods_info);
        ivGoodsImg = (ImageView) hasViews.internalFindViewById(R.id.iv_goods_img);
        llBasicUnit = hasViews.internalFindViewById(R.id.ll_basic_unit);
        tvBaseUnit = hasViews.internalFindViewById(R.id.tv_base_unit);
        llStockNum = hasViews.internalFindViewById(R.id.ll_stock_num);
        tvStockNum = hasViews.internalFindViewById(R.id.tv_stock_num);
        lvPickGoodsList = (ListView) hasViews.internalFindViewById(R.id.lv_goods_list);
        llBeforeGoods = hasViews.internalFindViewById(R.id.ll_before_goods);
        tvBeforeGoods = hasViews.internalFindViewById(R.id.tv_before_goods);
        llBatchInfo = hasViews.internalFindViewById(R.id.ll_batch_info);
        tvBatchNo = hasViews.internalFindViewById(R.id.tv_batch_no);
        llExpireDate = hasViews.internalFindViewById(R.id.ll_expire_date);
        tvExpireDate = hasViews.internalFindViewById(R.id.tv_expire_date);
        tvMarkTag = hasViews.internalFindViewById(R.id.tv_mark_tag);
        tvToDispatch = (TextView) hasViews.internalFindViewById(R.id.tv_to_dispatch);
        btnPrintStock = (TextView) hasViews.internalFindViewById(R.id.btn_print_stock);

        // These views are needed only to attach click listeners, so they stay local and are not
        // stored.
        View view_btnBefore = hasViews.internalFindViewById(R.id.btn_before_goods);
        View view_btnJhcInfo = hasViews.internalFindViewById(R.id.btn_jhc_info);
        View vew_tvToast = hasViews.internalFindViewById(R.id.tv_to_toast);
        View view_btnLack = hasViews.internalFindViewById(R.id.btn_mark_lack);
        View view_btnNoBarcode = hasViews.internalFindViewById(R.id.btn_no_barcode_pick);

        // Each listener is attached only if its view exists in the layout. A layout without a
        // given button simply offers no action for it.
        if (view_btnJhcInfo != null) {
            view_btnJhcInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getJhcInfo();
                }
            });
        }

        if (view_btnLack != null) {
            view_btnLack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMarkLackButtonClicked();
                }
            });
        }

        if (btnPrintStock != null) {
            btnPrintStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    printStockTag();
                }
            });
        }

        if (view_btnNoBarcode != null) {
            view_btnNoBarcode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNoBarcodePickButtonClick();
                }
            });
        }

        if (tvToDispatch != null) {
            tvToDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickToDiapatch();
                }
            });
        }

        if (vew_tvToast != null) {
            vew_tvToast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                }
            });
        }

        if (view_btnBefore != null) {
            view_btnBefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBeforeGoods();
                }
            });
        }

        if (ivGoodsImg != null) {
            ivGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageClick();
                }
            });
        }
        if (chkScanOnce != null) {
            chkScanOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Forwards the new checked state each time the user toggles the box.
                    onScanOnceChange(b);
                }
            });
        }
        // Called last, so the parent's setup code can rely on every field and listener above being
        // in place.
        onInitUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods-show-settings request reloads the display settings. All other results are
        // handled by the parent alone.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            onGoodsShowSet();
        }
    }

    /**
     * Each value is read only if its key is present. A missing argument leaves the field at
     * whatever the parent initialised, and missing arguments overall change nothing.
     */
    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey(M_CART_NO_ARG)) {
                mCartNo = args.getString(M_CART_NO_ARG);
            }
            if (args.containsKey(M_SALES_PICK_DATA_ARG)) {
                mSalesPickData = (SalesPickData) args.getSerializable(M_SALES_PICK_DATA_ARG);
            }
            if (args.containsKey(IS_REVERSE_ARG)) {
                isReverse = args.getBoolean(IS_REVERSE_ARG);
            }
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. A class that was never put returns null.
        return (T) beans_.get(beanClass);
    }

    /**
     * Fluent builder: each setter writes one argument into the shared Bundle and returns the
     * builder for chaining.
     */
    public static class SalesPickOnlyFragmentBuilder extends FragmentBuilder<SalesPickOnlyFragmentBuilder, SalesPickOnlyFragment> {

        @Override
        public SalesPickOnlyFragment build() {
            // The declared return type is the parent, but the object is this subclass, so all the
            // wiring above applies to it.
            SalesPickOnlyFragment_ fragment_ = new SalesPickOnlyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesPickOnlyFragmentBuilder setIsReverse(boolean isReverse) {
            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;
        }

        public SalesPickOnlyFragmentBuilder setCartNo(String CartNo) {
            args.putString(M_CART_NO_ARG, CartNo);
            return this;
        }
        /**
         * Stored as Serializable and read back with getSerializable, so SalesPickData must stay
         * serializable.
         */
        public SalesPickOnlyFragmentBuilder setSalesPickData(SalesPickData SalesPickData) {
            args.putSerializable(M_SALES_PICK_DATA_ARG, SalesPickData);
            return this;
        }

    }

}
