/*
 * Adds lifecycle wiring to GoodsPositionStockInFragment. It uses the view from the superclass's
 * onCreateView, or inflates a default layout when that returns null. After the view exists it
 * finds the child views by id, attaches click handlers and calls initView. Scan results arrive as
 * local broadcasts, are received only between onResume and onPause, and are passed to
 * onScanBarcode. The view references are cleared when the view is destroyed. The view binding
 * depends on the order of calls: onCreate registers this fragment on its own notifier, and that
 * notifier is fired from onViewCreated.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_position_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.DropDownMenuView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsPositionStockInFragment_ extends GoodsPositionStockInFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while onCreate runs; firing it is what leads to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static GoodsPositionStockInBuilder builder() {
        return new GoodsPositionStockInBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may build its own view; the default layout is inflated only when it
        // returns null. The stored view is the one that internalFindViewById searches.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_position_stock_in, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, because init_ registered the fragment on this
        // notifier during onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, and onCreate has just installed this
        // fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // The filter field is declared below but is already initialized here, because init_ runs
        // from onCreate, after construction.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered after super.onResume and removed in onPause, so scans are
        // handled only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            // A broadcast without extras gets an empty bundle, so getString returns null and
            // onScanBarcode receives null rather than the call failing.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            GoodsPositionStockInFragment_.this.onScanBarcode(value);
        }
    };

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null before onCreateView or after onDestroyView, so lookups made at those times
        // give null views.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so only registrations made during init_ go
        // to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled, and resultCode and data are ignored, so
        // onGoodsShowSetting runs whether or not the other screen reported success.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            onGoodsShowSetting();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every bound view; onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        downMenuView = null;
        mTvInform = null;
        mRvStockInGoods = null;
        mLlBottomChoose = null;
        mBtnNextPosition = null;
        mBtnSubmit = null;
        emptyView = null;
    }

    @SuppressWarnings("unchecked")
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> clazz, T result) {
        beans_.put(clazz, result);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when no bean has been stored for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id; the three click targets are
        // null-checked before listeners are attached.
        downMenuView = (DropDownMenuView) hasViews.internalFindViewById(R.id.goods_source);
        mTvInform = (TextView) hasViews.internalFindViewById(R.id.id_tv_inform);
        mRvStockInGoods = (RecyclerView) hasViews.internalFindViewById(R.id.rv_stockin_goods);
        mLlBottomChoose = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_choose);
        mBtnNextPosition = (Button) hasViews.internalFindViewById(R.id.btn_scan_next);
        mBtnSubmit = (Button) hasViews.internalFindViewById(R.id.btn_submit);
        emptyView = (EmptyPageScanView) hasViews.internalFindViewById(R.id.empty_view);
        if (downMenuView != null) {
            downMenuView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GoodsPositionStockInFragment_.this.onDropDownMenuClick();
                }
            });
        }
        if (mBtnNextPosition != null) {
            mBtnNextPosition.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GoodsPositionStockInFragment_.this.onClickNextPosition();
                }
            });
        }
        if (mBtnSubmit != null) {
            mBtnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GoodsPositionStockInFragment_.this.onClickSubmit();
                }
            });
        }
        // Runs last, after every view field is assigned and every listener is attached.
        initView();
    }

    public static class GoodsPositionStockInBuilder extends FragmentBuilder<GoodsPositionStockInBuilder, GoodsPositionStockInFragment> {

        @Override
        public GoodsPositionStockInFragment build() {
            // The builder returns this subclass, so the lifecycle wiring above applies, and the
            // builder's args become the fragment's arguments.
            GoodsPositionStockInFragment_ fragment_ = new GoodsPositionStockInFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
