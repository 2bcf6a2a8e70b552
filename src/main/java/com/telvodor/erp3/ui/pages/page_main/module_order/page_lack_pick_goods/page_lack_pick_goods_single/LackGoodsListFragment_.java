/*
 * A fragment subclass that connects LackGoodsListFragment to the AndroidAnnotations view runtime
 * and to scanner broadcasts. onCreate sets the application instance and the scan filter action
 * before the parent's onCreate runs. onViewCreated fires onViewChanged, which binds the list, text
 * views and buttons, attaches the click handlers, and calls onInitUI. Between onResume and
 * onPause, a local broadcast receiver passes each scan's "value" extra to onScanBarcode. An
 * activity result with request code 18 triggers onGoodsShowSet.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_pick_goods_single;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LackGoodsListFragment_ extends LackGoodsListFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static LackGoodsListBuilder builder() {
        return new LackGoodsListBuilder();
    }

    /**
     * Same order as onCreate requires: the listener is registered on this instance's notifier and
     * the filter is filled in before any onResume registration.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // intentFilter1_ is declared near the end of the class, but field initializers run at
        // construction, so it already exists here.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 acts, and it ignores resultCode; for example, a cancelled result
        // with code 18 still calls onGoodsShowSet.
        switch (requestCode) {
            case 18:
                onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers on it, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply a view; otherwise the lack goods list layout is inflated without
        // attaching it, since the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_lack_goods_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Each bound view is set to null so a destroyed view is not kept, and the next view cycle
        // rebinds it.
        lvGoods = null;
        tvStockOutNo = null;
        tvEmptyView = null;
        btnSubmit = null;
        btnReturn = null;
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause pairs with the registration in onResume, so scans
        // arriving while paused are not handled.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // LocalBroadcastManager delivers only broadcasts sent through it inside this app process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvGoods = (ListView) hasViews.internalFindViewById(R.id.lv_goods);
        tvStockOutNo = (TextView) hasViews.internalFindViewById(R.id.tv_stockout_no);
        tvEmptyView = (TextView) hasViews.internalFindViewById(R.id.tv_empty_view);
        btnSubmit = (Button) hasViews.internalFindViewById(R.id.btn_submit);
        btnReturn = (Button) hasViews.internalFindViewById(R.id.btn_return);
        // A listener is attached only when the layout has the button; a missing button is skipped
        // rather than failing.
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LackGoodsListFragment_.this.clickButton();
                }
            });
        }
        if (btnReturn != null) {
            btnReturn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LackGoodsListFragment_.this.returnButton();
                }
            });
        }
        // onInitUI runs after all views and listeners are set on each new view.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Each matching broadcast is handled on the main thread by LocalBroadcastManager and forwarded
     * to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Null extras become an empty Bundle, so getString returns null and onScanBarcode
            // receives null instead of the receiver throwing.
            if (extras == null) {
                extras = new Bundle();
            }
            String data = extras.getString("value");
            LackGoodsListFragment_.this.onScanBarcode(data);
        }

    };

    public static class LackGoodsListBuilder extends FragmentBuilder<LackGoodsListBuilder, LackGoodsListFragment> {

        @Override
        public LackGoodsListFragment build() {
            LackGoodsListFragment_ fragment_ = new LackGoodsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
