/*
 * Links a pick-only fragment subclass to its arguments, layout, views, click handlers and scanner
 * broadcasts, and hands all behavior to superclass methods. A builder packs the order, cart number
 * and reverse flag into the arguments Bundle. onCreate makes this instance's notifier current,
 * reads those arguments back, sets the application reference, then restores the previous notifier.
 * Once the view exists, onViewCreated fires that notifier, and its callback onViewChanged binds
 * each view field, attaches click handlers and finally calls initView. While the fragment is
 * resumed, a local broadcast receiver forwards scan results to onScanGoodsBarcode, and
 * onDestroyView clears every view field bound in onViewChanged.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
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

/**
 * Final subclass that adds lifecycle plumbing and the BeanHolder, HasViews and
 * OnViewChangedListener hooks to the superclass; instances are meant to come from builder() and
 * build().
 */
@SuppressLint("NonConstantResourceId")
public final class SalesStrongNewPickOnlyFragment_
        extends SalesStrongNewPickOnlyFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys. The builder and injectFragmentArguments_ spell the same strings as literals,
     * so changing a constant here alone would not change what is stored or read.
     */
    public static final String SALES_PICK_ORDER_ARG = "salesPickOrder";
    public static final String CART_NO_ARG = "cartNo";
    public static final String IS_REVERSE_ARG = "isReverse";
    /**
     * Instance-owned notifier: listeners registered while it is current during onCreate are the
     * ones called when onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by the requested class.
     */
    private final Map<Class<?>, Object> beans = new HashMap<>();
    /**
     * Starts empty; init_ adds the scan action before onResume first registers the receiver with
     * it.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver onScanGoodsBarcodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras falls back to an empty Bundle, so getString returns null
            // instead of throwing, and onScanGoodsBarcode then receives null.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString("value");
            SalesStrongNewPickOnlyFragment_.this.onScanGoodsBarcode(value);
        }
    };
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, so
     * internalFindViewById returns null in both windows.
     */
    private View contentView;

    /**
     * Entry point for creating the fragment with arguments, for example
     * builder().setCartNo(no).setIsReverse(true).build().
     */
    public static SalesStrongNewPickOnlyFragmentBuilder builder() {
        return new SalesStrongNewPickOnlyFragmentBuilder();
    }

    /**
     * Runs inside onCreate while this instance's notifier is current, so the registration below
     * subscribes this fragment to its own notifier and not to whichever one was current before.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments_();
        this.mApp = Erp3Application_.getInstance();
        this.intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Each field is overwritten only when its key is present, so a missing key leaves the
     * superclass's default value; a null Bundle skips all three.
     */
    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("salesPickOrder")) {
                this.salesPickOrder = (SalesPickData) args.getSerializable("salesPickOrder");
            }

            if (args.containsKey("cartNo")) {
                this.cartNo = args.getString("cartNo");
            }

            if (args.containsKey("isReverse")) {
                this.isReverse = args.getBoolean("isReverse");
            }
        }

    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean; the cast is unchecked, so a wrong
        // stored type surfaces later as a ClassCastException at the caller.
        return (T) this.beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods show setting request is handled here; resultCode and data are not
        // checked, so the handler runs whether or not that screen returned a result.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            this.onGoodsShowSettingResult();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so registrations made during init_ land on it;
        // the previous one is kept to be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.init_(savedInstanceState);
        // init_ runs before super.onCreate, so arguments and mApp are already set when the
        // superclass's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view; the layout below is inflated only
        // when it returns null, without attaching it to the container.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(2131493314, container, false);
        }

        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so these references are dropped to avoid
        // holding destroyed views; any superclass code touching them after this point sees null
        // until onViewChanged runs again.
        this.contentView = null;
        this.tvTypeSchedule = null;
        this.ivJhc = null;
        this.llCurPosition = null;
        this.tvCurPosition = null;
        this.llStockNum = null;
        this.tvStockNum = null;
        this.rlCurrentGoodsInfo = null;
        this.ivGoodsImg = null;
        this.tvGoodsInfo = null;
        this.tvGoodsOtherInfo = null;
        this.tvCurLackGoods = null;
        this.tvShouldPick = null;
        this.tvCurNoBarcode = null;
        this.rlCurButton = null;
        this.lvPickGoodsList = null;
        this.btnCommit = null;
        this.llNextInfo = null;
        this.tvNextPosition = null;
        this.ivNextGoodsImg = null;
        this.tvNextGoodsInfo = null;
        this.tvNextGoodsOtherInfo = null;
        this.tvNextPickNum = null;
        this.rlNextButton = null;
        this.tvNextLackGoods = null;
        this.tvNextNoBarcode = null;
        this.llGoodsUnit = null;
        this.tvGoodsUnit = null;
        this.tvGoodsType = null;
        this.llBeforeGoods = null;
        this.tvBeforeGoods = null;
        this.llBatchInfo = null;
        this.tvBatchNo = null;
        this.llExpireDate = null;
        this.tvExpireDate = null;
        this.tvToDispatch = null;
        this.btnPrintStock = null;
        this.tvJumpGoods = null;
        this.tvJumpNextGoods = null;
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so scans are delivered only
        // while the fragment is resumed and broadcasts sent while paused are not queued.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.onScanGoodsBarcodeReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens after super.onResume, so the superclass has finished resuming
        // before any scan can reach onScanGoodsBarcode.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.onScanGoodsBarcodeReceiver, this.intentFilter);
    }

    /**
     * Called when onViewCreated fires the notifier, and looks views up through
     * internalFindViewById on contentView; each cast must match the view type in the layout, or a
     * ClassCastException is thrown here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTypeSchedule = (ScrollingTextView) hasViews.internalFindViewById(2131298614);
        this.ivJhc = (ImageView) hasViews.internalFindViewById(2131296924);
        this.llCurPosition = (LinearLayout) hasViews.internalFindViewById(2131297093);
        this.tvCurPosition = (TextView) hasViews.internalFindViewById(2131298095);
        this.llStockNum = (RelativeLayout) hasViews.internalFindViewById(2131297294);
        this.tvStockNum = (TextView) hasViews.internalFindViewById(2131298537);
        this.rlCurrentGoodsInfo = (RelativeLayout) hasViews.internalFindViewById(2131297634);
        this.ivGoodsImg = (ImageView) hasViews.internalFindViewById(2131296918);
        this.tvGoodsInfo = (TextView) hasViews.internalFindViewById(2131298174);
        this.tvGoodsOtherInfo = (TextView) hasViews.internalFindViewById(2131298183);
        this.tvCurLackGoods = (TextView) hasViews.internalFindViewById(2131298093);
        this.tvShouldPick = (TextView) hasViews.internalFindViewById(2131298491);
        this.tvCurNoBarcode = (TextView) hasViews.internalFindViewById(2131298094);
        this.rlCurButton = (RelativeLayout) hasViews.internalFindViewById(2131297633);
        this.lvPickGoodsList = (ListView) hasViews.internalFindViewById(2131297367);
        this.btnCommit = (Button) hasViews.internalFindViewById(2131296391);
        this.llNextInfo = (LinearLayout) hasViews.internalFindViewById(2131297176);
        this.tvNextPosition = (TextView) hasViews.internalFindViewById(2131298262);
        this.ivNextGoodsImg = (ImageView) hasViews.internalFindViewById(2131296938);
        this.tvNextGoodsInfo = (TextView) hasViews.internalFindViewById(2131298257);
        this.tvNextGoodsOtherInfo = (TextView) hasViews.internalFindViewById(2131298258);
        this.tvNextPickNum = (TextView) hasViews.internalFindViewById(2131298261);
        this.rlNextButton = (ConstraintLayout) hasViews.internalFindViewById(2131297655);
        this.tvNextLackGoods = (TextView) hasViews.internalFindViewById(2131298259);
        this.tvNextNoBarcode = (TextView) hasViews.internalFindViewById(2131298260);
        this.llGoodsUnit = (LinearLayout) hasViews.internalFindViewById(2131297132);
        this.tvGoodsUnit = (TextView) hasViews.internalFindViewById(2131298195);
        this.tvGoodsType = (TextView) hasViews.internalFindViewById(2131298194);
        this.llBeforeGoods = (LinearLayout) hasViews.internalFindViewById(2131297064);
        this.tvBeforeGoods = (TextView) hasViews.internalFindViewById(2131298027);
        this.llBatchInfo = (LinearLayout) hasViews.internalFindViewById(2131297062);
        this.tvBatchNo = (TextView) hasViews.internalFindViewById(2131298019);
        this.llExpireDate = (LinearLayout) hasViews.internalFindViewById(2131297113);
        this.tvExpireDate = (TextView) hasViews.internalFindViewById(2131298145);
        this.tvToDispatch = (TextView) hasViews.internalFindViewById(2131298595);
        this.btnPrintStock = (TextView) hasViews.internalFindViewById(2131298372);
        this.tvJumpGoods = (TextView) hasViews.internalFindViewById(2131298218);
        this.tvJumpNextGoods = (TextView) hasViews.internalFindViewById(2131298219);
        // This view is only used to attach a click handler and is not kept in a field, so
        // onDestroyView has nothing to clear for it.
        View _llWaitDispatch = hasViews.internalFindViewById(2131296915);
        // A lookup returns null when the id is absent from the inflated layout, so each handler is
        // attached only when its view was found, and the rest of the binding still proceeds.
        if (this.tvToDispatch != null) {
            this.tvToDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the dispatch text calls the superclass's clickToDiapatch.
                    SalesStrongNewPickOnlyFragment_.this.clickToDiapatch();
                }
            });
        }

        if (this.btnCommit != null) {
            this.btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.commitPickGoods();
                }
            });
        }

        if (this.tvCurLackGoods != null) {
            this.tvCurLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.onClickCurLackGoods();
                }
            });
        }

        if (this.tvCurNoBarcode != null) {
            this.tvCurNoBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.onClickCurNoBarcode();
                }
            });
        }

        if (this.tvNextLackGoods != null) {
            this.tvNextLackGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.onClickNextLackGoods();
                }
            });
        }

        if (this.btnPrintStock != null) {
            this.btnPrintStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.printStockTag();
                }
            });
        }

        if (this.tvNextNoBarcode != null) {
            this.tvNextNoBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.onClickNextNoBarcode();
                }
            });
        }

        if (this.ivJhc != null) {
            this.ivJhc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.getJhcInfo();
                }
            });
        }

        if (this.ivGoodsImg != null) {
            this.ivGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.onShowCurrentGoodsImg();
                }
            });
        }

        if (this.ivNextGoodsImg != null) {
            this.ivNextGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.onShowNextGoodsImg();
                }
            });
        }

        if (this.tvJumpGoods != null) {
            this.tvJumpGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.jumpPickGoods();
                }
            });
        }

        if (this.tvJumpNextGoods != null) {
            this.tvJumpNextGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.jumpNextGoods();
                }
            });
        }

        if (_llWaitDispatch != null) {
            _llWaitDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalesStrongNewPickOnlyFragment_.this.showBeforeGoods();
                }
            });
        }

        // initView runs last, after every field is bound and every handler attached, so the
        // superclass can rely on them, or on null where a view was missing.
        this.initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here, after super.onViewCreated, is what triggers onViewChanged;
        // without it no view field would be bound.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        this.beans.put(beanClass, bean);
    }

    /**
     * Collects arguments in the Bundle provided by FragmentBuilder; each setter writes one key and
     * returns the builder for chaining.
     */
    public static class SalesStrongNewPickOnlyFragmentBuilder
            extends FragmentBuilder<SalesStrongNewPickOnlyFragmentBuilder, SalesStrongNewPickOnlyFragment> {

        @Override
        public SalesStrongNewPickOnlyFragment build() {
            // Builds this subclass rather than the superclass, so the lifecycle hooks above are in
            // place even though the declared return type is the superclass.
            SalesStrongNewPickOnlyFragment_ fragment_ = new SalesStrongNewPickOnlyFragment_();
            // Arguments are set before the fragment is attached, which is when the framework
            // allows it; injectFragmentArguments_ later reads them back in onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public SalesStrongNewPickOnlyFragmentBuilder setCartNo(String cartNo) {
            // A null cart number is still stored under its key, so injection overwrites the field
            // with null instead of keeping the default.
            this.args.putString("cartNo", cartNo);
            return this;
        }

        public SalesStrongNewPickOnlyFragmentBuilder setIsReverse(boolean isReverse) {
            this.args.putBoolean("isReverse", isReverse);
            return this;
        }

        public SalesStrongNewPickOnlyFragmentBuilder setSalesPickOrder(SalesPickData salesPickOrder) {
            // The order travels as a Serializable and is read back with getSerializable and a cast
            // to SalesPickData in injectFragmentArguments_.
            this.args.putSerializable("salesPickOrder", salesPickOrder);
            return this;
        }
    }
}
