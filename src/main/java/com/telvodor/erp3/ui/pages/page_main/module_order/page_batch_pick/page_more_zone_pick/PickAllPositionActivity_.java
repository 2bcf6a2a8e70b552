/*
 * Extends PickAllPositionActivity with the wiring its lifecycle relies on: the zone id from the
 * launch intent, the position list and its item clicks, and scan broadcasts. onCreate makes this
 * instance's notifier current and runs init so the activity registers with it. It then calls the
 * parent onCreate, restores the previous notifier and only then sets the layout. setContentView
 * notifies the listener, so onViewChanged finds the list, hooks up clicks and calls loadPositions.
 * Scan results reach onScanResult only while the activity is resumed, and PickAllPositionBuilder
 * starts it from a fragment with the specId extra.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PickAllPositionActivity_ extends PickAllPositionActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds this activity's view listener, which each setContentView overload notifies.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, with one bean per class key.
     */
    private final Map<Class<?>, Object> beans = new HashMap<>();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Registered in onResume and unregistered in onPause, so scans broadcast while the activity is
     * paused are not delivered here.
     */
    private final BroadcastReceiver scanResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast without extras is treated as an empty bundle, so getString yields null
            // and onScanResult receives null instead of the lookup throwing.
            if (extras == null) {
                extras = new Bundle();
            }
            String value = extras.getString("value");
            PickAllPositionActivity_.this.onScanResult(value);
        }
    };

    public static PickAllPositionBuilder builder(Fragment fragment) {
        return new PickAllPositionBuilder(fragment);
    }

    /**
     * Must run while viewChangedNotifier is the current notifier so that
     * registerOnViewChangedListener attaches this activity to it and not to some other notifier.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectIntentExtras();
        // Window features have to be requested before any content view is set, which is why this
        // sits in init ahead of setContentView in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The filter is only used once onResume registers the scan receiver with it.
        intentFilter.addAction("android.intent.action.SCANRESULT");

    }

    /**
     * Copies the specId extra into zoneId; when the intent has no extras or no such key, zoneId
     * keeps its current value.
     */
    private void injectIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("specId")) {
            this.zoneId = extras.getInt("specId");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> tClass) {
        // Returns null for a class that was never stored through putBean.
        return (T) beans.get(tClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView still works because
        // notifyViewChanged is called on this instance's own notifier field, which already holds
        // the listener.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.page_show_all_pick_position);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(scanResultReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(scanResultReceiver, intentFilter);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView is null if the layout has no position_list view; then no click listener is
        // attached, but loadPositions still runs.
        listView = hasViews.internalFindViewById(R.id.position_list);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Forwards only the row index; the row view and the row id are dropped.
                    PickAllPositionActivity_.this.onPositionItemClick(position);
                }
            });
        }
        // Runs after the lookup, so listView is already assigned when positions load.
        loadPositions();
    }

    @Override
    public <T> void putBean(Class<T> tClass, T t) {
        // A second put for the same class replaces the earlier bean.
        beans.put(tClass, t);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads specId so zoneId follows the replacement intent; this method itself does not
        // call loadPositions.
        injectIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Builds the launch intent for this activity on behalf of a support fragment and starts it for
     * a result.
     */
    public static class PickAllPositionBuilder extends ActivityIntentBuilder<PickAllPositionBuilder> {

        private Fragment fragment;
        private android.app.Fragment nativeFragment;

        public PickAllPositionBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context for the intent.
            super(fragment.getActivity(), PickAllPositionActivity_.class);
            this.fragment = fragment;
        }

        public PickAllPositionBuilder specId(int specId) {
            // Stored under the same key that injectIntentExtras reads, so the value ends up in
            // zoneId.
            return super.extra("specId", specId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (nativeFragment != null) {
                nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // The returned starter is bound to the builder's context.
            return new PostActivityStarter(context);
        }
    }

}
