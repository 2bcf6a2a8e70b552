/*
 * Extends ShelveGoodsActivity with the wiring its annotated fields rely on: it fills warehouseId,
 * shelveGoodsList and goodsShowMask from the intent extras, binds the shelve list and its item
 * clicks, and passes barcode scan broadcasts to onScanBarcode. onCreate makes this object's
 * notifier current while init_ registers it, runs the parent's onCreate, restores the previous
 * notifier and then sets the layout, whose notification calls onViewChanged and so onInitUI. The
 * scan receiver is live only between onResume and onPause. IntentBuilder_ builds the intents that
 * start this screen with those extras.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShelveGoodsActivity_ extends ShelveGoodsActivity implements HasViews, OnViewChangedListener {

    public static final String WAREHOUSE_ID_EXTRA = "warehouseId";
    public static final String SHELVE_GOODS_LIST_EXTRA = "shelveGoodsList";
    public static final String GOODS_SHOW_MASK_EXTRA = "goodsShowMask";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Takes the "value" string of each scan result and passes it on; a broadcast without extras
     * falls back to an empty Bundle, so onScanBarcode gets null instead of the read throwing.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value_ = extras.getString("value");
            ShelveGoodsActivity_.this.onScanBarcode(value_);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once init_
        // has registered this activity as a listener on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs after the extras are injected, so it already sees
        // warehouseId, shelveGoodsList and goodsShowMask.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which notifies onViewChanged; views
        // are therefore bound and onInitUI runs only after super.onCreate has returned.
        setContentView(R.layout.activity_shelve_goods);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        // The feature has to be requested before any content view is set, so it cannot move below
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only broadcasts with this action sent through LocalBroadcastManager reach the scan
        // receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static ShelveGoodsActivity_.IntentBuilder_ intent(Context context) {
        return new ShelveGoodsActivity_.IntentBuilder_(context);
    }

    public static ShelveGoodsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ShelveGoodsActivity_.IntentBuilder_(fragment);
    }

    public static ShelveGoodsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ShelveGoodsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // When the layout has no shelve list the click listener is skipped, but onInitUI is still
        // called.
        mShelveList = ((ListView) hasViews.internalFindViewById(R.id.shelve_list));
        if (mShelveList != null) {
            mShelveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the row position is forwarded; the clicked view and row id are dropped.
                    ShelveGoodsActivity_.this.onItemClick(position);
                }

            });
        }
        onInitUI();
    }

    private void injectExtras_() {
        // Fields are overwritten only for keys that are present, so a missing extra leaves the
        // field at its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(WAREHOUSE_ID_EXTRA)) {
                // Bundle.getShort returns 0 when the value was not stored as a short, so callers
                // must put a short, as the warehouseId builder method does.
                warehouseId = extras_.getShort(WAREHOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(SHELVE_GOODS_LIST_EXTRA)) {
                // The list must have been put as a Serializable ArrayList of
                // SalesSupplyOrderDetail; the cast does not check its elements.
                shelveGoodsList = ((ArrayList<SalesSupplyOrderDetail>) extras_.getSerializable(SHELVE_GOODS_LIST_EXTRA));
            }
            if (extras_.containsKey(GOODS_SHOW_MASK_EXTRA)) {
                goodsShowMask = extras_.getInt(GOODS_SHOW_MASK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-injecting keeps the fields in step with a replacing intent; onInitUI is not run again
        // here.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and unregistering on pause means scans sent while the screen is in
        // the background are not delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before the parent's onPause, so no scan is handled once pausing has begun.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ShelveGoodsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShelveGoodsActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShelveGoodsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ShelveGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored as a short, matching the getShort read in injectExtras_.
         */
        public ShelveGoodsActivity_.IntentBuilder_ warehouseId(short warehouseId) {
            return super.extra(WAREHOUSE_ID_EXTRA, warehouseId);
        }

        public ShelveGoodsActivity_.IntentBuilder_ shelveGoodsList(ArrayList<SalesSupplyOrderDetail> shelveGoodsList) {
            return super.extra(SHELVE_GOODS_LIST_EXTRA, shelveGoodsList);
        }

        public ShelveGoodsActivity_.IntentBuilder_ goodsShowMask(int goodsShowMask) {
            return super.extra(GOODS_SHOW_MASK_EXTRA, goodsShowMask);
        }

    }

}
