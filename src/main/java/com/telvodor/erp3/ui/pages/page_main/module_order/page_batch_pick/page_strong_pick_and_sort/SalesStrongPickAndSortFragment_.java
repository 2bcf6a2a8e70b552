/*
 * Extends the strong pick-and-sort fragment with its lifecycle wiring. During onCreate it copies
 * the fragment arguments into the base-class fields and prepares the scan-result intent filter.
 * After the view is created, it looks up every view field, attaches the click and selection
 * handlers, and then calls onInitUI. A scan receiver is registered on the local broadcast manager
 * only between onResume and onPause, and each scan is forwarded to onScanGoodsBarcode. The nested
 * builder writes the arguments under the same keys that injectFragmentArguments_ reads, so the two
 * sides must stay in step.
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

@SuppressLint("NonConstantResourceId")
public final class SalesStrongPickAndSortFragment_
    extends SalesStrongPickAndSortFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_; renaming one side
     * alone means the value is silently never injected.
     */
    public final static String IS_REVERSE_ARG = "isReverse";
    public final static String M_CART_NO_ARG = "mCartNo";
    public final static String M_SALES_PICK_ORDER_ARG = "mSalesPickOrder";
    /**
     * Holds the root view from onCreateView until onDestroyView; internalFindViewById returns null
     * outside that window.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so putting a second bean of the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Filled with its single action in init_, then used on every onResume registration.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extras bundle becomes an empty one so getString cannot throw;
            // onScanGoodsBarcode then receives null when the intent carries no "value" extra.
            Bundle extras_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras());
            String barcode = extras_.getString("value");
            onScanGoodsBarcode(barcode);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the old one.
        // init_ registers listeners while it is current, and the old notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so the arguments, mApp and the filter are already set
        // when the base class's onCreate executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ here, so
        // its later notifyViewChanged reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private void injectFragmentArguments_() {
        // With no arguments every field keeps its default. Only keys that are present overwrite a
        // field; a builder that called only setCartNo leaves mSalesPickOrder and isReverse
        // untouched.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(M_SALES_PICK_ORDER_ARG)) {
                // The cast holds as long as the value was stored by setSalesPickOrder.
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
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null, so every lookup in
        // onViewChanged would yield null and the guarded listeners would be skipped.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The unchecked cast matches because putBean's signature ties each stored value to its
        // class key.
        return (T) beans_.get(beanClass);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sales_strong_pick_and_sort_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and calls back into onViewChanged, so views are bound and
        // onInitUI runs only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesStrongPickAndSortBuilder builder() {
        return new SalesStrongPickAndSortBuilder();
    }

    @Override
    public void onDestroyView() {
        // Views are cleared after super.onDestroyView, so the base class still sees them there.
        // Dropping the references lets the old view hierarchy be freed while the fragment instance
        // lives on.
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
        btnPrintStock = null;
        tvJumpGoods = null;
    }

    @Override
    public void onPause() {
        // Paired with onResume so the receiver is live only while the fragment is resumed; scans
        // broadcast while paused are not delivered here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanGoodsBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume, so the base class has resumed before any scan can
        // arrive.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanGoodsBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each missing id leaves its field null; the listener code below guards against that for
        // the views it uses.
        tvSeparatePickSortView = hasViews.internalFindViewById(R.id.tvSeparatePickSortView);
        tvGoodsName = hasViews.internalFindViewById(R.id.tvGoodsName);
        tvGoodsOtherInfo = hasViews.internalFindViewById(R.id.tvGoodsOtherInfo);
        tvPositionNo = hasViews.internalFindViewById(R.id.tvPositionNo);
        tvNextGoods = hasViews.internalFindViewById(R.id.tvNextGoods);
        tvLackGoods = hasViews.internalFindViewById(R.id.tvLackGoods);
        llGoodsPackInfo = hasViews.internalFindViewById(R.id.llGoodsPackInfo);
        tvGoodsNum = hasViews.internalFindViewById(R.id.tvGoodsNum);
        tvGoodsSum = hasViews.internalFindViewById(R.id.tvGoodsSum);
        ivGoodsImg = hasViews.internalFindViewById(R.id.ivGoodsImg);
        tvGoodsNameTag = hasViews.internalFindViewById(R.id.tvGoodsNameTag);
        llStockNum = hasViews.internalFindViewById(R.id.llStockNum);
        tvStockNum = hasViews.internalFindViewById(R.id.tvStockNum);
        svFullView = hasViews.internalFindViewById(R.id.svFullView);
        tvBoxId = hasViews.internalFindViewById(R.id.tvBoxId);
        tlPickInfo = hasViews.internalFindViewById(R.id.tlPickInfo);
        gvDistribute = hasViews.internalFindViewById(R.id.gvDistribute);
        tvBox = hasViews.internalFindViewById(R.id.tvBox);
        tvShould = hasViews.internalFindViewById(R.id.tvShould);
        tvHave = hasViews.internalFindViewById(R.id.tvHave);
        tvSum = hasViews.internalFindViewById(R.id.tvSum);
        spSortWall = hasViews.internalFindViewById(R.id.spSortWall);
        gvNewDistribute = hasViews.internalFindViewById(R.id.gvNewDistribute);
        llGoodsUnit = hasViews.internalFindViewById(R.id.llGoodsUnit);
        tvGoodsUnit = hasViews.internalFindViewById(R.id.tvGoodsUnit);
        spScanType = hasViews.internalFindViewById(R.id.spScanType);
        llBeforeGoods = hasViews.internalFindViewById(R.id.llBeforeGoods);
        tvBeforeGoods = hasViews.internalFindViewById(R.id.tvBeforeGoods);
        llBatchInfo = hasViews.internalFindViewById(R.id.llBatchInfo);
        tvBatchNo = hasViews.internalFindViewById(R.id.tvBatchNo);
        llExpireDate = hasViews.internalFindViewById(R.id.llExpireDate);
        tvExpireDate = hasViews.internalFindViewById(R.id.tvExpireDate);
        btnPrintStock = hasViews.internalFindViewById(R.id.btnPrintStock);
        tvJumpGoods = hasViews.internalFindViewById(R.id.tvJumpGoods);
        // These three views are kept only as locals because nothing but their click listeners
        // needs them; one is looked up by a numeric id rather than an R.id name.
        View tempJhcInfoView = hasViews.internalFindViewById(R.id.add_jhc_container);
        View tempBeforeGoodsView = hasViews.internalFindViewById(2131296915);
        View tempEdtNoBarcodeView = hasViews.internalFindViewById(R.id.tvNoBarcodePick);
        // Every listener is null-guarded, so a layout without one of these views just skips that
        // binding.
        if (tempJhcInfoView!= null) {
            tempJhcInfoView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    getJhcInfo();
                }

            }
            );
        }
        if (tvLackGoods!= null) {
            tvLackGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onMarkLackButtonClicked();
                }

            }
            );
        }
        if (tempBeforeGoodsView!= null) {
            tempBeforeGoodsView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showBeforeGoods();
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
        if (tvNextGoods!= null) {
            tvNextGoods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNextButtonClick();
                }

            }
            );
        }
        if (tempEdtNoBarcodeView!= null) {
            tempEdtNoBarcodeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNoBarcodePickButtonClick();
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
        if (ivGoodsImg!= null) {
            ivGoodsImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    imageClick();
                }

            }
            );
        }
        if (spScanType!= null) {
            spScanType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The int passed along is the selected item's position in the spinner's
                    // adapter.
                    setScanType(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // No selection is reported as false with position -1, so setScanType must
                    // treat -1 as "none" rather than as an index.
                    setScanType(false, (-1));
                }

            }
            );
        }
        if (spSortWall!= null) {
            spSortWall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    setSortWallShow(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Same convention as the scan-type spinner: false and -1 mean nothing is
                    // selected.
                    setSortWallShow(false, (-1));
                }

            }
            );
        }
        // Called last, after every view field and listener is bound, so onInitUI can rely on them.
        onInitUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING is handled, and resultCode and data are ignored, so
        // onGoodsShowSet runs whether the other screen returned OK or was cancelled.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    /**
     * Collects the fragment arguments in the args bundle inherited from FragmentBuilder; each
     * setter returns this for chaining, e.g. builder().setCartNo("A1").setIsReverse(true).build().
     */
    public static class SalesStrongPickAndSortBuilder
        extends FragmentBuilder<SalesStrongPickAndSortBuilder, SalesStrongPickAndSortFragment>
    {


        @Override
        public SalesStrongPickAndSortFragment build() {
            // Builds this subclass, not the base class, so the argument injection, view binding
            // and scan receiver all apply; the result is returned as the base type.
            SalesStrongPickAndSortFragment_ fragment_ = new SalesStrongPickAndSortFragment_();
            // The setters must be called before build, since this is where the collected bundle
            // becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SalesStrongPickAndSortBuilder setIsReverse(boolean isReverse) {
            args.putBoolean(IS_REVERSE_ARG, isReverse);
            return this;
        }

        public SalesStrongPickAndSortBuilder setCartNo(String cartNo) {
            args.putString(M_CART_NO_ARG, cartNo);
            return this;
        }

        public SalesStrongPickAndSortBuilder setSalesPickOrder(SalesPickData salesPickOrder) {
            args.putSerializable(M_SALES_PICK_ORDER_ARG, salesPickOrder);
            return this;
        }

    }

}
