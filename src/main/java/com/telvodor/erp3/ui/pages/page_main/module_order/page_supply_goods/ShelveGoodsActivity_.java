/*
 * Concrete subclass that callers start in place of ShelveGoodsActivity: it fills the launch-extra
 * fields, finds the list view, wires its item clicks, and runs onInitUI once a content view is
 * set. onCreate must inject extras and request the no-title feature before the superclass runs,
 * and only then set the layout, which triggers onViewChanged. A local broadcast receiver is
 * registered in onResume and removed in onPause, and it forwards each scan to onScanBarcode.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads, so a launch built with it
 * reaches the fields intact.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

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

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShelveGoodsActivity_
        extends ShelveGoodsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys are the field names; IntentBuilder_ writes them and injectExtras_ reads them, so
     * both must use these constants.
     */
    public static final String M_WAREHOUSE_ID_EXTRA = "mWarehouseId";
    public static final String M_SHELVE_GOODS_LIST_EXTRA = "mShelveGoodsList";
    public static final String M_GOODS_SHOW_MASK_EXTRA = "mGoodsShowMask";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ShelveGoodsActivity_.IntentBuilder_ intent(Context context) {
        return new ShelveGoodsActivity_.IntentBuilder_(context);
    }

    public static ShelveGoodsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ShelveGoodsActivity_.IntentBuilder_(fragment);
    }

    public static ShelveGoodsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ShelveGoodsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in for the length of init_, so that the listener
        // registered there attaches to this activity, and the previous notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the fields and window feature are set before any content
        // view exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; its override fires onViewChanged, which binds the
        // list and runs onInitUI.
        setContentView(R.layout.activity_shelve_goods);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        // A missing key leaves the field at its default: warehouse id 0, list null, mask 0.
        injectExtras_();
        // Must be requested before any setContentView call, or the platform rejects the feature
        // request.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The filter is filled once here and reused each time onResume registers the receiver.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Each setContentView variant fires the notifier, so the view lookup and onInitUI run again
     * after any content change.
     */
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks the list, no click listener is attached, but onInitUI is still
        // called.
        lvShelveList = hasViews.internalFindViewById(R.id.lv_shelve_list);
        if (lvShelveList != null) {
            lvShelveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShelveGoodsActivity_.this.onItemClick(position);
                }
            });
        }
        // Can run more than once, once per content change, which is why onInitUI reuses an
        // existing adapter.
        onInitUI();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_WAREHOUSE_ID_EXTRA)) {
                // Read as a short, so the caller must put a short under this key;
                // IntentBuilder_.mWarehouseId takes a short for this reason.
                mWarehouseId = extras_.getShort(M_WAREHOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(M_SHELVE_GOODS_LIST_EXTRA)) {
                // An unchecked cast: the extra must be a serializable ArrayList of
                // SalesSupplyOrderDetail.
                mShelveGoodsList = ((ArrayList<SalesSupplyOrderDetail> ) extras_.getSerializable(M_SHELVE_GOODS_LIST_EXTRA));
            }
            if (extras_.containsKey(M_GOODS_SHOW_MASK_EXTRA)) {
                mGoodsShowMask = extras_.getInt(M_GOODS_SHOW_MASK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new Intent's values replace the fields; keys absent from it
        // leave the old values, and the list is not re-bound here.
        injectExtras_();
    }

    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras yields an empty Bundle, so onScanBarcode then receives a
            // null barcode.
            Bundle extras_ = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String barcode = extras_.getString(VALUE_EXTRA);
            ShelveGoodsActivity_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; both use the same receiver instance, so removal
        // matches registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast; the type is whatever the caller assigns the result to.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ShelveGoodsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShelveGoodsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShelveGoodsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShelveGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries a support fragment, then a platform fragment, then an Activity context; a plain
         * Context falls back to startActivity, and requestCode is then ignored, so no result comes
         * back. The support-fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ShelveGoodsActivity_.IntentBuilder_ mWarehouseId(short mWarehouseId) {
            return super.extra(M_WAREHOUSE_ID_EXTRA, mWarehouseId);
        }

        public ShelveGoodsActivity_.IntentBuilder_ mShelveGoodsList(ArrayList<SalesSupplyOrderDetail> mShelveGoodsList) {
            return super.extra(M_SHELVE_GOODS_LIST_EXTRA, mShelveGoodsList);
        }

        public ShelveGoodsActivity_.IntentBuilder_ mGoodsShowMask(int mGoodsShowMask) {
            return super.extra(M_GOODS_SHOW_MASK_EXTRA, mGoodsShowMask);
        }

    }

}
