/*
 * Connects a code-pick screen's arguments, views, click handlers and barcode broadcasts to the
 * ScCodePickFragment it extends, using the AndroidAnnotations runtime. The builder packs the cart
 * number, pick data and reverse flag into an argument Bundle, and onCreate copies them into
 * inherited fields before the superclass runs. onCreateView keeps the root view, and onViewCreated
 * fires the notifier, whose callback onViewChanged looks up each widget, wires clicks to inherited
 * handlers and then calls onInitUI. Scan results arrive as local broadcasts only between onResume
 * and onPause, and onDestroyView clears every view field it binds so none outlive their hierarchy.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick;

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
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScCodePickFragment_
        extends ScCodePickFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys shared by the builder setters and injectFragmentArguments_; renaming one side
     * alone would leave the matching field unset.
     */
    public static final String M_CART_NO_ARG = "mCartNo";
    public static final String M_SALES_PICK_DATA_ARG = "mSalesPickData";
    public static final String IS_REVERSE_ARG = "isReverse";

    /**
     * Root view from onCreateView; internalFindViewById searches only under it, so lookups give
     * null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    /**
     * Notifier owned by this fragment: onCreate installs it while init_ registers the listener,
     * and onViewCreated fires it to reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Bean cache behind BeanHolder, keyed by class, so it holds at most one bean per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Given the scan-result action in init_ and reused each time onResume registers the receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns a scan broadcast into a call to onScanGoodsBarcode with the string extra named value.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle bundleIn = intent.getExtras();

                    // A broadcast with no extras is treated as an empty Bundle, so the lookup
                    // below yields null instead of throwing, and the handler still runs with a
                    // null value.
                    if (bundleIn == null) {
                        bundleIn = new Bundle();
                    }

                    String value = bundleIn.getString("value");

                    ScCodePickFragment_.this.onScanGoodsBarcode(value);
                }
            };

    /**
     * Entry point for creating this fragment with its arguments; the nested builder below fills
     * the argument Bundle.
     */
    public static ScCodePickFragmentBuilder builder() {
        return new ScCodePickFragmentBuilder();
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
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    /**
     * Runs inside onCreate while this fragment's notifier is installed, so the listener
     * registration lands on onViewChangedNotifier_ rather than on whichever notifier was current
     * before.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        // Only broadcasts with this action reach the receiver; other local broadcasts are not
        // delivered to it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Copies each argument into its inherited field only when its key is present, so an absent
     * key, or a null arguments Bundle, leaves the field at the value it already had.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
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
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for init_ and super.onCreate, then restores the
        // previous one so registrations made later elsewhere go where they went before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the arguments and mApp are already set if the
        // superclass's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the superclass wins; the default layout is inflated only when it returns
        // null, with attachToRoot false because the fragment framework attaches the returned view
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sc_code_pick_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old hierarchy be collected while the fragment object
        // lives on; onViewChanged binds them again after the next onCreateView.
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
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause pairs with registering after super.onResume, so scans
        // reach onScanGoodsBarcode only while the fragment is resumed.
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
        // The result code and data are not examined, so any return with this request code,
        // including a cancelled one, runs onGoodsShowSet.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            onGoodsShowSet();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlPickGoodsInfo = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_pick_goods_info);
        tvSeparatePickSortView = (TextView) hasViews.internalFindViewById(R.id.tv_separate_pick_order);
        tvGoodsNameTag = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name_tag);
        tvGoodsName = (TextView) hasViews.internalFindViewById(R.id.tv_goods_name);
        tvGoodsOtherInfo = (TextView) hasViews.internalFindViewById(R.id.tv_goods_other_info);
        tvPositionNo = (TextView) hasViews.internalFindViewById(R.id.tv_position_no);
        tvGoodsNum = (TextView) hasViews.internalFindViewById(R.id.tv_goods_num);
        chkScanOnce = (CheckBox) hasViews.internalFindViewById(R.id.chk_scan_once);
        llGoodsInfo = (RelativeLayout) hasViews.internalFindViewById(R.id.ll_goods_info);
        ivGoodsImg = (ImageView) hasViews.internalFindViewById(R.id.iv_goods_img);
        llBasicUnit = (LinearLayout) hasViews.internalFindViewById(R.id.ll_basic_unit);
        tvBaseUnit = (TextView) hasViews.internalFindViewById(R.id.tv_base_unit);
        llStockNum = (LinearLayout) hasViews.internalFindViewById(R.id.ll_stock_num);
        tvStockNum = (TextView) hasViews.internalFindViewById(R.id.tv_stock_num);
        lvPickGoodsList = (ListView) hasViews.internalFindViewById(R.id.lv_pick_goods_list);
        // These four views are held only as locals for attaching click handlers, so onDestroyView
        // has nothing of theirs to clear.
        View view_jhc = hasViews.internalFindViewById(R.id.jhc);
        View view_mark_lack = hasViews.internalFindViewById(R.id.mark_lack);
        View view_no_barcode = hasViews.internalFindViewById(R.id.no_barcode);
        View view_fade_show = hasViews.internalFindViewById(R.id.fade_show);

        if (view_jhc != null){
            view_jhc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScCodePickFragment_.this.getJhcInfo();
                }
            });
        }

        if (view_mark_lack != null) {
            view_mark_lack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScCodePickFragment_.this.onMarkLackButtonClicked();
                }
            });
        }

        if (view_no_barcode != null){
            view_no_barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScCodePickFragment_.this.onNoBarcodePickButtonClick();
                }
            });
        }
        if (view_fade_show != null){
            view_fade_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScCodePickFragment_.this.showToast();
                }
            });
        }
       // Every change of the checkbox, whether by a tap or by setChecked in code, passes the new
       // state to onScanOnceChange.
       if (chkScanOnce != null){
           chkScanOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   ScCodePickFragment_.this.onScanOnceChange(isChecked);
               }
           });
       }

        // onInitUI runs last so every field above is bound and every listener attached before it
        // touches the views.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs first, then the notifier calls onViewChanged with this fragment
        // as the view source, which searches the contentView_ kept by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder whose args Bundle becomes the fragment's arguments; each setter returns the builder
     * for chaining, and a setter left uncalled leaves its key absent so the matching field keeps
     * its default.
     */
    public static class ScCodePickFragmentBuilder extends FragmentBuilder<ScCodePickFragmentBuilder, ScCodePickFragment> {

        @Override
        public ScCodePickFragment build() {
            // Always creates this subclass, so the argument injection, view binding and scan
            // receiver above are in place on the returned fragment.
            ScCodePickFragment_ fragment_ = new ScCodePickFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ScCodePickFragmentBuilder setIsReverse(boolean isReverse) {
            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;
        }

        public ScCodePickFragmentBuilder setCartNo(String cartNo) {
            args.putString(M_CART_NO_ARG, cartNo);
            return this;
        }

        public ScCodePickFragmentBuilder setSalesPickData(SalesPickData salesPickData) {
            args.putSerializable(M_SALES_PICK_DATA_ARG, salesPickData);
            return this;
        }
    }

}
