/*
 * Concrete activity the SN scanning dialog runs as. It reads launch extras into the parent's
 * fields, binds the parent's view fields once the layout is set, and forwards local scan
 * broadcasts to onScanResult. onCreate installs its own view-change notifier around the parent's
 * creation and then sets the layout. That call reaches onViewChanged, which binds the views, wires
 * the confirm button and finally calls initViews, so initViews always sees the extras already
 * read. IntentBuilder writes extras under the same keys readExtras reads.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnDownGoodsDialogActivity_
        extends SnDownGoodsDialogActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Dispatches layout-set events to the listeners registered while it is the current notifier;
     * this activity registers itself in init_.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    private final IntentFilter scanFilter = new IntentFilter();
    /**
     * Turns a scan broadcast into an onScanResult call with the broadcast's "value" extra.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras_ = intent.getExtras();
            // A broadcast without extras gets an empty bundle, so the code becomes null and
            // onScanResult ignores it.
            Bundle extras = (extras_ != null) ? extras_ : new Bundle();

            String code = extras.getString("value");
            onScanResult(code);

        }
    };

    /**
     * Runs before the parent's onCreate because the window feature has to be requested before any
     * content view is set, and the extras have to be in place before views are bound.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        readExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        scanFilter.addAction("android.intent.action.SCANRESULT");
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mGoodsInfo")) {
                mGoodsInfo = ((GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable("mGoodsInfo"));
            }
            if (extras_.containsKey("snCodeListStr")) {
                snCodeListStr = extras_.getString("snCodeListStr");
            }
            if (extras_.containsKey("mGoodsShowMask")) {
                mGoodsShowMask = extras_.getInt("mGoodsShowMask");
            }
            if (extras_.containsKey("mReturnOrder")) {
                mReturnOrder = ((PickData) extras_.getSerializable("mReturnOrder"));
            }
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Beans are stored and looked up by their exact class; a class never stored returns null.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beanMap_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier afterwards limits notifier_ to this activity's creation,
        // while registrations made inside init_ land on notifier_.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout triggers onViewChanged through notifier_, which in turn runs
        // initViews.
        setContentView(R.layout.activity_sn_down_goods);
    }

    @Override
    public void onPause() {
        // Scans are delivered only between onResume and onPause; the receiver is removed before
        // the parent pauses.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver);
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, scanFilter);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks that id; only the confirm button is
        // checked for null here.
        statusText = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        goodsInfoText = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_info));
        scanCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_scan_count));
        snListView = ((RecyclerView) hasViews.internalFindViewById(R.id.sn_list));
        expectText = ((TextView) hasViews.internalFindViewById(R.id.tv_expect));
        modeSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinner_sn_check_type));
        montageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_montage));
        View confirmView = hasViews.internalFindViewById(R.id.btn_confirm);
        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirm();
                }
            });
        }
        // Runs last, so every view field above is already assigned.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    /**
     * Every setContentView variant notifies listeners, so the view fields are rebound whenever the
     * content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    /**
     * A replacement intent has its extras read again, which overwrites fields for the keys it
     * contains and keeps the old values for the rest.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SnDownGoodsDialogActivity_.class);
        }

        /**
         * The key matches the one readExtras looks for; changing only one side drops the value
         * without any error.
         */
        public IntentBuilder goodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo) {
            return super.extra("mGoodsInfo", goodsInfo);
        }

        public IntentBuilder goodsShowMask(int goodsShowMask) {
            return super.extra("mGoodsShowMask", goodsShowMask);
        }

        public IntentBuilder returnOrder(PickData returnOrder) {
            return super.extra("mReturnOrder", returnOrder);
        }

        public IntentBuilder snCodeListStr(String snCodeList) {
            return super.extra("snCodeListStr", snCodeList);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }

            }
            return new PostActivityStarter(context);
        }

    }

}
