/*
 * Extends PositionCheckFragment with view binding, click wiring, activity-result routing and scan
 * broadcasts. In onCreate it registers itself with its own view-change notifier. Once the view
 * exists, onViewCreated fires that notifier, which looks up the child views, attaches the three
 * button handlers and then calls onInitUI. onDestroyView clears every view reference so none
 * outlives the view. While the fragment is resumed, a local broadcast receiver forwards each scan
 * result string to onScanPosition; instances are made through builder(), which sets the fragment
 * arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check;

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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionCheckFragment_ extends PositionCheckFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys read from the result of request 52 in onActivityResult.
     */
    public static final String BATCH_NO_EXTRA = "batchNo";
    public static final String BATCH_ID_EXTRA = "batchId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, which is why onViewChanged
        // checks each button for null before attaching a handler.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlShowZeroStockGoods = hasViews.internalFindViewById(R.id.rl_show_zero_stock_goods);
        cbShowZeroStockGoods = hasViews.internalFindViewById(R.id.cb_show_zero_stock_goods);
        listView = hasViews.internalFindViewById(R.id.list_view);
        btnSubmitButton = hasViews.internalFindViewById(R.id.btn_submit_button);
        btnNextPosition = hasViews.internalFindViewById(R.id.btn_next_position);
        tvEmptyView = hasViews.internalFindViewById(R.id.tv_empty_view);
        btnConfirmCopy = hasViews.internalFindViewById(R.id.btn_confirm_copy);
        tvCurrentPosition = hasViews.internalFindViewById(R.id.tv_current_position);
        tvSumCount = hasViews.internalFindViewById(R.id.tv_sum_count);
        tvCurrentCount = hasViews.internalFindViewById(R.id.tv_current_count);
        if (btnSubmitButton != null) {
            btnSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PositionCheckFragment_.this.onSubmit();
                }
            });
        }
        if (btnNextPosition != null) {
            btnNextPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PositionCheckFragment_.this.goToNextPosition();
                }
            });
        }
        if (btnConfirmCopy != null) {
            btnConfirmCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PositionCheckFragment_.this.confirmCopy();
                }
            });
        }

        // Runs after all the fields above are assigned, so onInitUI can use them; any view not
        // found in the layout stays null.
        onInitUI();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        rlShowZeroStockGoods = null;
        cbShowZeroStockGoods = null;
        listView = null;
        btnSubmitButton = null;
        btnNextPosition = null;
        tvEmptyView = null;
        btnConfirmCopy = null;
        tvCurrentPosition = null;
        tvSumCount = null;
        tvCurrentCount = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and the superclass onCreate run, so the
        // registration in init_ goes to this fragment's own notifier; the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // intentFilter is set by a field initializer, so it already exists here even though it is
        // declared lower down; adding the action before onResume lets the receiver match scan
        // broadcasts.
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, the position-check layout is inflated without being
        // attached to the container, as a fragment requires.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_position_check, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 52:
                // Missing data or extras fall back to an empty bundle, so posNo is null and posId
                // is 0, and onAddGiftResult still receives the result code.
                Bundle extra = null;
                if (data != null && data.getExtras() != null) {
                    extra = data.getExtras();
                } else {
                    extra = new Bundle();
                }
                String posNo = extra.getString(BATCH_NO_EXTRA);
                int posId = extra.getInt(BATCH_ID_EXTRA);
                onAddGiftResult(resultCode, posNo, posId);
                break;
            case 18:
                onGoodsShowSet();
                break;
        }
    }

    private final BroadcastReceiver onScanPositionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same empty-bundle fallback applies here, so onScanPosition receives null when
            // the broadcast carries no "value" extra.
            Bundle bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            String data = bundle.getString("value");
            onScanPosition(data);
        }
    };

    private final IntentFilter intentFilter = new IntentFilter();

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause, so scans are handled only
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanPositionReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanPositionReceiver);
        super.onPause();
    }


    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PositionCheckFragment> {

        @Override
        public PositionCheckFragment build() {
            // Creates the PositionCheckFragment_ subclass, so fragments built this way get the
            // view binding above.
            PositionCheckFragment_ fragment_ = new PositionCheckFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }


    /**
     * Beans stored per class by putBean and returned with an unchecked cast by getBean; a class
     * never stored yields null.
     */
    private final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }
}
