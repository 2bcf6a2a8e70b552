/*
 * Subclasses PositionAssociateActivity to bind its fields, views and listeners. onCreate makes its
 * own view-change notifier current while init_ registers this activity as a listener, sets app,
 * removes the window title and adds the scan-result action to a filter. Each setContentView
 * overload then notifies the listener, so onViewChanged finds the position list and routes row
 * taps to onItemClickPosition. Between onResume and onPause, a local broadcast receiver passes
 * scanned values to onScanBarcode. The static intent methods return a builder that starts this
 * activity from a context, a platform fragment or a support fragment.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionAssociateActivity_ extends PositionAssociateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier during onCreate, so that registerOnViewChangedListener in init_
     * attaches this activity to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * init_ adds the scan-result action to this filter, and onResume uses it to register the
     * receiver.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Registered through LocalBroadcastManager, so it gets intents sent with that manager inside
     * this app process, not global broadcasts.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            Bundle bundle_;
            // A missing extras bundle is replaced by an empty one, so getString yields null
            // instead of throwing, and onScanBarcode can receive null.
            if (extras_ == null) {
                bundle_ = new Bundle();
            } else {
                bundle_ = extras_;
            }
            String value = bundle_.getString(VALUE_EXTRA);
            PositionAssociateActivity_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the notifier becomes current before init_ registers the listener and
        // is restored after super.onCreate, so later registrations by other objects go back to the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate goes through the overridden setContentView,
        // which fires onViewChanged and binds the list.
        setContentView(R.layout.activity_position_associate);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and the caller chooses T, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // A window feature must be requested before content is set, which is why this runs in
        // init_ ahead of setContentView.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the parent has installed the views, so lookups in
        // onViewChanged can find them.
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

    public static PositionAssociateActivity_ .IntentBuilder_ intent(Context context) {
        return new PositionAssociateActivity_ .IntentBuilder_(context);
    }

    public static PositionAssociateActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PositionAssociateActivity_ .IntentBuilder_(fragment);
    }

    public static PositionAssociateActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PositionAssociateActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvPositionList = ((ListView) hasViews.internalFindViewById(R.id.lv_position_list));
        // If the layout has no such list, the field stays null and no click listener is attached.
        if (lvPositionList!= null) {
            lvPositionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only the row position is forwarded; the row id is ignored.
                    PositionAssociateActivity_.this.onItemClickPosition(i);
                }

            }
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregistration in onPause, so scans reach the activity only while it is
        // resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PositionAssociateActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PositionAssociateActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PositionAssociateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PositionAssociateActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment comes first, then a platform fragment, then an Activity context,
            // so the result returns to whichever caller built the builder; the support-fragment
            // path passes no options bundle.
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
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
