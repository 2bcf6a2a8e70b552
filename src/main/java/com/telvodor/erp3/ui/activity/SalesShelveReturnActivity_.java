/*
 * Opens a sales shelve-return screen as a subclass of SalesShelveReturnActivity and wires it up:
 * it fills the injected fields and Intent extras, binds views, and forwards scanner broadcasts to
 * onScanBarcode. onCreate installs this instance's view notifier while init_ runs, so that
 * setContentView later calls onViewChanged. onViewChanged binds the widgets and the confirm
 * button, then calls onInitUI. The scan receiver is active only between onResume and onPause.
 * IntentBuilder_ lets callers pass the goods detail, show mask and zone id, and starts the screen
 * from a Context, a framework Fragment or a support Fragment.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesShelveReturnActivity_ extends SalesShelveReturnActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_; both sides must use the same strings
     * or the values are silently lost.
     */
    public static final String GOODS_INFO_EXTRA = "goodsInfo";
    public static final String GOODS_SHOW_MASK_EXTRA = "goodsShowMask";
    public static final String ZONE_ID_EXTRA = "zoneId";
    /**
     * Per-instance notifier; it only receives this activity as a listener because onCreate makes
     * it the current notifier while init_ registers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Starts empty; init_ adds the scan-result action, which must happen before onResume registers
     * the receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Handles scan broadcasts delivered through LocalBroadcastManager, so only broadcasts sent
     * inside this app's process reach it.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_;
            // A broadcast with no extras gets an empty Bundle, so the lookup below yields null
            // rather than throwing, and onScanBarcode must accept a null value.
            if (intent.getExtras()!= null) {
                extras_ = intent.getExtras();
            } else {
                extras_ = new Bundle();
            }
            String valueExtra = extras_.getString(VALUE_EXTRA);
            SalesShelveReturnActivity_.this.onScanBarcode(valueExtra);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be restored
        // after super.onCreate; without the swap, registerOnViewChangedListener in init_ would
        // attach to the wrong notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the app reference and the extras are set by the
        // time the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below then calls notifyViewChanged,
        // which runs onViewChanged and so onInitUI.
        setContentView(R.layout.activity_stockin_shelve);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a caller that asks for the wrong view type gets a ClassCastException at
        // the assignment site, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        // Window features have to be requested before any content view is set, which is why this
        // sits in init_ ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the base call, so views are looked up only
        // once the layout has been inflated.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesShelveReturnActivity_.IntentBuilder_ intent(Context context) {
        return new SalesShelveReturnActivity_.IntentBuilder_(context);
    }

    public static SalesShelveReturnActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SalesShelveReturnActivity_.IntentBuilder_(fragment);
    }

    public static SalesShelveReturnActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SalesShelveReturnActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups are not null-checked; if the layout lacks an id, the field stays null and
        // onInitUI or later code must cope with that.
        mGoodsInfo = ((TextView) hasViews.internalFindViewById(R.id.goods_info));
        mRecommendPos = ((TextView) hasViews.internalFindViewById(R.id.recommend_pos));
        mStockinPos = ((ClearEditView) hasViews.internalFindViewById(R.id.stockin_pos));
        mStockinNum = ((ClearEditView) hasViews.internalFindViewById(R.id.stockin_num));
        View view_bt_confirm = hasViews.internalFindViewById(R.id.bt_confirm);
        // The confirm button is optional: without it, comitInfo can't be reached by a click.
        if (view_bt_confirm!= null) {
            view_bt_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SalesShelveReturnActivity_.this.comitInfo();
                }
            });
        }
        // onInitUI runs last, so it can rely on every field bound above.
        onInitUI();
    }

    /**
     * Only keys that are present overwrite fields, so a missing zoneId keeps the field's existing
     * value (0 for an unset int field) rather than being reset.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(GOODS_INFO_EXTRA)) {
                goodsInfo = ((SalesSupplyOrderDetail) extras_.getSerializable(GOODS_INFO_EXTRA));
            }
            if (extras_.containsKey(GOODS_SHOW_MASK_EXTRA)) {
                goodsShowMask = extras_.getInt(GOODS_SHOW_MASK_EXTRA);
            }
            if (extras_.containsKey(ZONE_ID_EXTRA)) {
                zoneId = extras_.getInt(ZONE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras whenever a new Intent replaces the current one, keeping the fields in
        // step with getIntent().
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so scans that arrive while the screen is in
        // the background are not delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SalesShelveReturnActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SalesShelveReturnActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SalesShelveReturnActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SalesShelveReturnActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks a launcher in priority order: support fragment, then framework fragment, then
            // an Activity context; the result returns to whichever of these started the activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the request code is
                        // dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public SalesShelveReturnActivity_.IntentBuilder_ goodsInfo(SalesSupplyOrderDetail goodsInfo) {
            return super.extra(GOODS_INFO_EXTRA, goodsInfo);
        }

        public SalesShelveReturnActivity_.IntentBuilder_ goodsShowMask(int goodsShowMask) {
            return super.extra(GOODS_SHOW_MASK_EXTRA, goodsShowMask);
        }

        public SalesShelveReturnActivity_.IntentBuilder_ zoneId(int zoneId) {
            return super.extra(ZONE_ID_EXTRA, zoneId);
        }
    }
}
