/*
 * Connects the annotated activity to Android: it reads the salesPickOrder extra, requests no title
 * bar, binds the ListView, runs setupAdapter and routes scan broadcasts to onScanResult. The order
 * is onCreate, then init_ (listener registration, extras, window feature, intent filter), then
 * super.onCreate, then setContentView, whose override triggers onViewChanged. The scan receiver is
 * registered with LocalBroadcastManager in onResume and removed in onPause. FragmentIntentBuilder
 * starts the activity from a fragment, with the pick data as an extra.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PickExceptionOrderDialogActivity_ extends PickExceptionOrderDialogActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beanMap_ = new HashMap< Class<?> , Object>();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Reads the "value" string extra. When the intent carries no extras an empty Bundle is used,
     * so null is passed on to onScanResult.
     */
    private final  BroadcastReceiver scanReceiver  = new BroadcastReceiver() {

        @Override
        public void onReceive(
                Context context, Intent intent) {
            final Intent localIntent = intent;
            String value1 = null;
            Bundle values = ((localIntent.getExtras() == null) ? (new Bundle()): intent.getExtras());
            value1 = values.getString("value");

            PickExceptionOrderDialogActivity_ .this.onScanResult(value1);
        }

    };

    public PickExceptionOrderDialogActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity with whichever notifier is current, so this instance's
        // notifier is installed first and the earlier one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content is set only after init_, because the overridden setContentView leads to
        // setupAdapter, which needs salesPickOrder already loaded.
        setContentView(R.layout.activity_pick_exception_order_dialog);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        loadExtras();
        // Window features must be requested before any content is added, which is why this runs in
        // init_ ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    private void loadExtras() {
        final Bundle extras = getIntent().getExtras();
        // A missing extras bundle or key leaves salesPickOrder null, which setupAdapter turns into
        // an empty list.
        if (extras != null) {
            if (extras.containsKey("salesPickOrder")) {
                // The serialized extra must be a SalesPickData, or this cast throws.
                this.salesPickOrder = ((SalesPickData) extras.getSerializable("salesPickOrder"));
            }
        }
    }

    public static PickExceptionOrderDialogActivity_.FragmentIntentBuilder intentBuilder(Fragment fragment) {
        return new PickExceptionOrderDialogActivity_.FragmentIntentBuilder(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass_) {
        // Unchecked cast from the map; a class that was never put returns null.
        return ((T)(this.beanMap_.get(beanClass_)));
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, intentFilter);
    }

    @Override
    public <T> void putBean(Class<T> beanClass_, T bean) {
        beanMap_ .put(beanClass_, bean);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public void setIntent(Intent newIntent_) {
        super.setIntent(newIntent_);

        // A replacement intent reloads salesPickOrder, but the list is rebuilt only when
        // setupAdapter runs again.
        loadExtras();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    /**
     * Runs on every setContentView overload, so each content change finds the list again and
     * builds a new adapter from the current salesPickOrder.
     */
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        setupAdapter();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors registering after super.onResume, so scans
        // arrive only between those two calls.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver);
        super.onPause();
    }

    public static class FragmentIntentBuilder
            extends ActivityIntentBuilder<PickExceptionOrderDialogActivity_.FragmentIntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment appFragment;

        public FragmentIntentBuilder(Fragment fragment) {
            // The context is fragment.getActivity(), so the fragment has to be attached to an
            // activity when the builder is created.
            super(fragment.getActivity(), PickExceptionOrderDialogActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, so the result returns to that fragment.
            // Otherwise an Activity context starts it for a result, and any other context uses a
            // plain startActivity, which returns no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                }  else {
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
         * Uses the same "salesPickOrder" key that loadExtras reads; the two strings must stay
         * equal.
         */
        public FragmentIntentBuilder pickData(SalesPickData pickData) {
            return super.extra("salesPickOrder", pickData);
        }

    }

}
