/*
 * Wires OrderInputActivity into the Android lifecycle. During onCreate it injects the app field,
 * requests the no-title window feature and adds the scan action to the filter. Setting the content
 * view then fires onViewChanged, which binds the input field, attaches the submit and cancel
 * handlers and finally runs onInitUI. A local broadcast receiver passes each scan to
 * onScanBarcode; it is registered in onResume and removed in onPause. The nested IntentBuilder_
 * starts this screen from a context, a platform fragment or a support fragment.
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

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderInputActivity_
    extends OrderInputActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while init_ runs and notifies them once a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the "value" string extra of each scan broadcast and hands it to onScanBarcode on this
     * instance. A broadcast without extras is read from an empty bundle, so value arrives as null
     * rather than the broadcast being dropped.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
            public final static String VALUE_EXTRA = "value";

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras_ = intent.getExtras();
                if (extras_ == null) {
                    extras_ = new Bundle();
                }
                String value = extras_.getString(VALUE_EXTRA);
                OrderInputActivity_.this.onScanBarcode(value);
            }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that registerOnViewChangedListener inside
        // init_ lands on it. The previous notifier is restored after super.onCreate. init_ runs
        // before super.onCreate so the window feature is requested before any content exists.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView, which calls notifyViewChanged and so
        // runs onViewChanged.
        setContentView(R.layout.activity_order_input);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected view type is taken on faith. A mismatch
        // only surfaces as a ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Once the receiver is registered in onResume, only broadcasts with this action reach it.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified after the layout is attached so onViewChanged can find the views.
        // The other two overloads behave the same way.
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

    /**
     * Entry points for callers, for example intent(activity).startForResult(code) to get
     * "order_list" back in onActivityResult.
     */
    public static OrderInputActivity_.IntentBuilder_ intent(Context context) {
        return new OrderInputActivity_.IntentBuilder_(context);
    }

    public static OrderInputActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OrderInputActivity_.IntentBuilder_(fragment);
    }

    public static OrderInputActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderInputActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A button absent from the layout is skipped rather than causing a failure. onInitUI runs
        // last, after the field and both listeners are in place.
        mTvOrderInput = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_order_input));
        View view_submits = hasViews.internalFindViewById(R.id.submits);
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);
        if (view_submits!= null) {
            view_submits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderInputActivity_.this.submitInfo();
                }
            }
            );
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderInputActivity_.this.cancel();
                }
            }
            );
        }
        onInitUI();
    }

    @Override
    public void onResume() {
        // Registering after super.onResume and unregistering before super.onPause confines scan
        // delivery to the resumed state. A scan broadcast while the screen is paused never reaches
        // it.
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderInputActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderInputActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrderInputActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderInputActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the most specific origin: the support fragment first, then the platform
            // fragment, then an activity context. A plain context cannot receive a result, so
            // startActivity is used and the request code plays no part.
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

    }

}
