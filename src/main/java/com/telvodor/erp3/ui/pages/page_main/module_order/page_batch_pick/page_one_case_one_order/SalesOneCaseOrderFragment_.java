/*
 * Binds a sales picking fragment to its launch arguments, its layout views, its click and spinner
 * handlers and a local scan broadcast, then passes control to the superclass hooks. onCreate swaps
 * in this fragment's view notifier, copies the pick order, cart number and reverse flag out of the
 * argument bundle, and runs the superclass. onCreateView keeps the root view, and onViewCreated
 * fires the notifier so that onViewChanged can find views by id, attach listeners and finally call
 * onInitUI. Between onResume and onPause, each locally broadcast scan result is handed as a string
 * to onScanGoodsBarcode. onDestroyView drops the bound views so the next view creation looks them
 * up again.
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
import android.widget.AdapterView;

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

/**
 * Final subclass that adds argument injection, view binding, listener wiring and scan handling to
 * SalesOneCaseOrderFragment. Create it through builder() so the argument bundle is filled under
 * the keys that injectFragmentArguments_ reads.
 */
@SuppressLint("NonConstantResourceId")
public final class SalesOneCaseOrderFragment_ extends SalesOneCaseOrderFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Bundle keys read by injectFragmentArguments_. The builder writes the same literal strings,
     * so a key renamed on one side only leaves the field at its superclass value.
     */
    public static final String IS_REVERSE_ARG = "isReverse";

    public static final String M_CART_NO_ARG = "mCartNo";

    public static final String M_SALES_PICK_ORDER_ARG = "mSalesPickOrder";

    /**
     * Notifier owned by this instance. onCreate makes it the static current notifier while init_
     * registers this fragment, and onViewCreated fires it once the root view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Storage for BeanHolder, with one bean per class. A second putBean for the same class
     * replaces the first, and getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Root view returned by onCreateView. While it is null, before onCreateView or after
     * onDestroyView, internalFindViewById returns null for every id.
     */
    private View contentView_;

    /**
     * Receives its one action in init_ and is registered together with the receiver in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Takes the "value" string from the extras. An intent without extras reads from a new empty
     * Bundle, so onScanGoodsBarcode receives null instead of the receiver throwing.
     */
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle tmpResult = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String result = tmpResult.getString("value");
            onScanGoodsBarcode(result);
        }
    };

    /**
     * Entry point for creating this fragment with arguments; see the builder class below.
     */
    public static SalesOneCaseOrderFragmentBuilder builder() {
        return new SalesOneCaseOrderFragmentBuilder();
    }

    /**
     * Runs before super.onCreate, so the arguments, mApp and the scan filter are ready by the time
     * the superclass onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Each field is overwritten only when its key is present. A missing bundle or key leaves the
     * superclass value. A non-SalesPickData value under the pick-order key fails the cast with
     * ClassCastException.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(M_SALES_PICK_ORDER_ARG)) {
                mSalesPickOrder = ((SalesPickData) args.getSerializable(M_SALES_PICK_ORDER_ARG));
            }
            if (args.containsKey(M_CART_NO_ARG)) {
                mCartNo = args.getString(M_CART_NO_ARG);
            }
            if (args.containsKey(IS_REVERSE_ARG)) {
                isReverse = args.getBoolean(IS_REVERSE_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced only for init_ and super.onCreate and is then
        // restored. Registrations made in that span attach to this fragment's notifier, and later
        // ones go back to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes priority. Only when it returns null is
        // fragment_single_sorting inflated, with attachToRoot false because the fragment manager
        // adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_single_sorting, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated. contentView_ is already set at this point, so the
        // lookups in onViewChanged can find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Nulling the view fields releases the old hierarchy while the fragment instance lives on.
        // They are filled again on the next onViewCreated.
        super.onDestroyView();
        contentView_ = null;
        tvSeparatePickSortView = null;
        tvGoodsName = null;
        tvGoodsOtherInfo = null;
        tvPositionNo = null;
        tvNextGoods = null;
        tvLackGoods = null;
        llGoodsPackInfo = null;
        tvGoodsNum = null;
        tvGoodsSum = null;
        ivGoodsImg = null;
        tvGoodsNameTag = null;
        llStockNum = null;
        tvStockNum = null;
        svFullView = null;
        tvBoxId = null;
        tlPickInfo = null;
        gvDistribute = null;
        tvBox = null;
        tvShould = null;
        tvHave = null;
        tvSum = null;
        spSortWall = null;
        gvNewDistribute = null;
        llGoodsUnit = null;
        tvGoodsUnit = null;
        spScanType = null;
        llBeforeGoods = null;
        tvBeforeGoods = null;
        llBatchInfo = null;
        tvBatchNo = null;
        llExpireDate = null;
        tvExpireDate = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are delivered only while the fragment is resumed, because this registration is
        // paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the inflated view. The listener blocks below
        // attach only to views that were found.
        tvSeparatePickSortView = hasViews.internalFindViewById(R.id.tv_single_sort_top);
        tvGoodsName = hasViews.internalFindViewById(R.id.tv_goods_info_titleLeft);
        tvGoodsOtherInfo = hasViews.internalFindViewById(R.id.tv_goods_info_center);
        tvPositionNo = hasViews.internalFindViewById(R.id.tv_single_sorting_top);
        tvNextGoods = hasViews.internalFindViewById(R.id.tv_change_small_box);
        tvLackGoods = hasViews.internalFindViewById(R.id.tv_lack_pick);
        llGoodsPackInfo = hasViews.internalFindViewById(R.id.ll_goods_info_pack);
        tvGoodsNum = hasViews.internalFindViewById(R.id.tv_goods_info_pack);
        tvGoodsSum = hasViews.internalFindViewById(R.id.tv_goods_info_sum);
        ivGoodsImg = hasViews.internalFindViewById(R.id.iv_goods_image);
        tvGoodsNameTag = hasViews.internalFindViewById(R.id.tv_goods_info_titleRight);
        llStockNum = hasViews.internalFindViewById(R.id.show_stock_num);
        tvStockNum = hasViews.internalFindViewById(R.id.tv_single_body_title_right);
        svFullView = hasViews.internalFindViewById(R.id.sv_full_view);
        tvBoxId = hasViews.internalFindViewById(R.id.tv_single_title);
        tlPickInfo = hasViews.internalFindViewById(R.id.tl_pick_info);
        gvDistribute = hasViews.internalFindViewById(R.id.gv_distribute_new);
        tvBox = hasViews.internalFindViewById(R.id.tv_bluepop_one_content);
        tvShould = hasViews.internalFindViewById(R.id.tv_should_pick_num);
        tvHave = hasViews.internalFindViewById(R.id.tv_max_distribute);
        tvSum = hasViews.internalFindViewById(R.id.tv_pick_sum);
        spSortWall = hasViews.internalFindViewById(R.id.sp_show_sortwall);
        gvNewDistribute = hasViews.internalFindViewById(R.id.gv_distribute);
        llGoodsUnit = hasViews.internalFindViewById(R.id.ll_show_unit_goodsinfo);
        tvGoodsUnit = hasViews.internalFindViewById(R.id.sp_goods_unit);
        spScanType = hasViews.internalFindViewById(R.id.sp_select_scan_type);
        llBeforeGoods = hasViews.internalFindViewById(R.id.ll_show_before_goods);
        tvBeforeGoods = hasViews.internalFindViewById(R.id.tv_show_before_goods);
        llBatchInfo = hasViews.internalFindViewById(R.id.ll_show_batch);
        tvBatchNo = hasViews.internalFindViewById(R.id.tv_show_batch_no);
        llExpireDate = hasViews.internalFindViewById(R.id.ll_show_expire_date);
        tvExpireDate = hasViews.internalFindViewById(R.id.tv_show_expire_date);
        // These three buttons are kept only as locals because nothing but their click handlers is
        // needed.
        View view_jhcInfoButton = hasViews.internalFindViewById(R.id.bt_goods_request);
        View view_noBarcodePickButton = hasViews.internalFindViewById(R.id.bt_no_barcode_single_sorting);
        View view_beforeGoodsButton = hasViews.internalFindViewById(R.id.btn_single_sorting_beforeGoods);
        if (view_jhcInfoButton != null) {
            view_jhcInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOneCaseOrderFragment_.this.getJhcInfo();
                }
            });
        }
        if (tvLackGoods != null) {
            tvLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOneCaseOrderFragment_.this.onMarkLackButtonClicked();
                }
            });
        }
        if (tvNextGoods != null) {
            tvNextGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOneCaseOrderFragment_.this.onNextButtonClick();
                }
            });
        }
        if (view_noBarcodePickButton != null) {
            view_noBarcodePickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOneCaseOrderFragment_.this.onNoBarcodePickButtonClick();
                }
            });
        }
        if (view_beforeGoodsButton != null) {
            view_beforeGoodsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOneCaseOrderFragment_.this.showBeforeGoods();
                }
            });
        }
        if (ivGoodsImg != null) {
            ivGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesOneCaseOrderFragment_.this.imageClick();
                }
            });
        }
        if (spScanType != null) {
            spScanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A spinner selection passes true and the chosen position. A cleared selection
                    // passes false and -1, so setScanType and setSortWallShow must treat -1 as no
                    // choice.
                    SalesOneCaseOrderFragment_.this.setScanType(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    SalesOneCaseOrderFragment_.this.setScanType(false, -1);
                }
            });
        }
        if (spSortWall != null) {
            spSortWall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    SalesOneCaseOrderFragment_.this.setSortWallShow(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    SalesOneCaseOrderFragment_.this.setSortWallShow(false, -1);
                }
            });
        }
        // Runs last, so the superclass UI setup sees every field bound and every listener
        // attached.
        onInitUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING is handled here, and resultCode and data are not
        // checked. onGoodsShowSet therefore runs whatever the settings screen returned, and any
        // other code reaches only the superclass.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING: {
                onGoodsShowSet();
                break;
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The field is read once into a local, so the null check and the lookup use the same view.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    /**
     * Fills the argument bundle held by FragmentBuilder. build() creates this subclass, not the
     * base class, so the arguments are injected and the views bound when the fragment is created.
     */
    public static class SalesOneCaseOrderFragmentBuilder extends FragmentBuilder<SalesOneCaseOrderFragmentBuilder, SalesOneCaseOrderFragment> {
        @Override
        public SalesOneCaseOrderFragment build() {
            // The same args bundle is set on each fragment that build() makes, so calling build()
            // twice gives two fragments sharing one bundle.
            SalesOneCaseOrderFragment_ fragment_ = new SalesOneCaseOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * These literal keys must stay equal to the *_ARG constants above, or
         * injectFragmentArguments_ finds nothing.
         */
        public SalesOneCaseOrderFragmentBuilder withIsReverse(boolean isReverse) {
            args.putBoolean("isReverse", isReverse);
            return this;
        }

        public SalesOneCaseOrderFragmentBuilder withCartNo(String cartNo) {
            args.putString("mCartNo", cartNo);
            return this;
        }

        public SalesOneCaseOrderFragmentBuilder withSalesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable("mSalesPickOrder", salesPickOrder);
            return this;
        }
    }
}
