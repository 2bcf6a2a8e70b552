/*
 * Subclass that carries out the wiring declared by the annotations on OrderInputActivity. onCreate
 * requests a window without a title and then sets the layout. Each setContentView overload fires
 * onViewChanged, which finds the edit field and buttons, attaches click listeners and calls
 * initUI. Scan broadcasts are delivered only between onResume and onPause. The static intent
 * methods return an IntentBuilder_ that starts the activity from a context, a platform fragment or
 * a support fragment, so the result goes back to whichever one launched it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderInputActivity_ extends OrderInputActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final IntentFilter intentFilter_ = new IntentFilter();

    /**
     * Missing extras become an empty bundle, so the scan handler gets null as the barcode.
     */
    private final BroadcastReceiver scanReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String barcode = extras.getString("value");
            OrderInputActivity_.this.onScanBarcode(barcode);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes initState register this activity on its own notifier, and the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, and this call goes to the int overload
        // below, which notifies viewChangedNotifier_ directly.
        setContentView(R.layout.activity_order_input);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every overload notifies, so views are bound however the content is set.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        // Window features have to be requested before content is set, which is why this runs in
        // initState ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        intentFilter_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so scans only arrive while the activity is
        // in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver_, intentFilter_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver_);
        super.onPause();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        orderEdit = hasViews.internalFindViewById(R.id.et_order_input);
        View view_btn_ok = hasViews.internalFindViewById(R.id.btn_ok);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);

        // A button missing from the layout simply gets no listener.
        if (view_btn_ok != null) {
            view_btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderInputActivity_.this.onConfirmClick();
                }
            });
        }

        if (view_btn_cancel != null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderInputActivity_.this.onCancelClick();
                }
            });
        }

        // initUI runs after orderEdit has been assigned.
        initUI();
    }

    public static OrderInputActivity_.IntentBuilder_ intent(Context context) {
        return new OrderInputActivity_.IntentBuilder_(context);
    }

    public static OrderInputActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new OrderInputActivity_.IntentBuilder_(fragment);
    }

    public static OrderInputActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new OrderInputActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Builds the launch intent and remembers which kind of fragment, if any, launched it, so
     * startForResult can route the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderInputActivity_.IntentBuilder_>
    {
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderInputActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), OrderInputActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), OrderInputActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a support fragment first, then a platform fragment, then an Activity context.
            // A context that is not an Activity cannot receive a result, so it just starts the
            // activity.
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
    }
}
