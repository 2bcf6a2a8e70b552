/*
 * Concrete subclass that wires CaseGoodsShelveActivity at run time. It reads the intent extras
 * into the fields, binds the views and the shelve button once content is set, and registers the
 * scan broadcast receiver while the activity is resumed. onCreate runs setup before the
 * superclass, and setContentView then notifies onViewChanged, which binds the views and calls
 * onInit last. That order lets onInit see both the extras and the views. IntentBuilder_ builds the
 * launching intent under the same extra keys that injectExtras_ reads.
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
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseGoodsShelveActivity_
    extends CaseGoodsShelveActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects view-change listeners for this activity; onViewChanged is registered with it during
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The keys match the field names and are used both by IntentBuilder_ and by injectExtras_.
     */
    public final static String CASE_ID_EXTRA = "caseId";
    public final static String CASE_SHELVE_GOODS_EXTRA = "caseShelveGoods";
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Receives local scan broadcasts and passes the value extra to onScanBarcode. A broadcast
     * without extras reads from an empty bundle, so the value passed is null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras());
            String value = extras_.getString(VALUE_EXTRA);
            onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, so listeners registered
        // then attach to this activity's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the no-title window feature is requested before any
        // content is set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then calls onInit.
        setContentView(R.layout.activity_case_goods_shelve);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = ((Erp3Application_) Erp3Application_.getInstance());
        injectExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The filter takes effect only when the receiver is registered in onResume.
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies listeners, so the views are rebound whenever the
        // content changes.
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

    public static CaseGoodsShelveActivity_.IntentBuilder_ intent(Context context) {
        return new CaseGoodsShelveActivity_.IntentBuilder_(context);
    }

    public static CaseGoodsShelveActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CaseGoodsShelveActivity_.IntentBuilder_(fragment);
    }

    public static CaseGoodsShelveActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CaseGoodsShelveActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; the button listener is set only if
        // that view exists.
        tvGoodsName = hasViews.internalFindViewById(R.id.goods_name);
        tvPositionNo = hasViews.internalFindViewById(R.id.position_no);
        tvShelveNum = hasViews.internalFindViewById(R.id.shelve_num);
        {
            View view = hasViews.internalFindViewById(R.id.up_shelve);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CaseGoodsShelveActivity_.this.shelveGoods();
                    }

                }
                );
            }
        }
        // Runs last, once all three view fields are bound.
        onInit();
    }

    private void injectExtras_() {
        // Missing keys leave the fields at their defaults: 0 for caseId and null for
        // caseShelveGoods.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CASE_ID_EXTRA)) {
                caseId = extras_.getInt(CASE_ID_EXTRA);
            }
            if (extras_.containsKey(CASE_SHELVE_GOODS_EXTRA)) {
                caseShelveGoods = ((SalesBatchPickGoodsDetail) extras_.getSerializable(CASE_SHELVE_GOODS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes the injected extras.
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are received only while the activity is resumed; the receiver is removed in
        // onPause before the superclass pause runs.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    /**
     * Intent builder for this screen; the constructor used records which fragment, if any, should
     * receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CaseGoodsShelveActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, CaseGoodsShelveActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CaseGoodsShelveActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CaseGoodsShelveActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * The caller context is needed to receive the activity result
         * 
         * 
         * 
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the support fragment if one was given, else through the platform
            // fragment, else through the activity. A context that is not an activity can only
            // start the screen without a result.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

        /**
         * Each setter stores its value under the matching key and returns the builder for
         * chaining.
         */
        public CaseGoodsShelveActivity_.IntentBuilder_ caseId(int caseId) {
            return super.extra(CASE_ID_EXTRA, caseId);
        }

        public CaseGoodsShelveActivity_.IntentBuilder_ caseShelveGoods(SalesBatchPickGoodsDetail caseShelveGoods) {
            return super.extra(CASE_SHELVE_GOODS_EXTRA, caseShelveGoods);
        }

    }

}
