/*
 * Binds PositionAssociateActivity into the Android lifecycle. onCreate makes a per-activity
 * notifier current, injects the app field, requests the no-title feature and adds the scan action
 * to the filter, all before calling super. It then sets the layout, which fires onViewChanged to
 * look up the position list and route its item clicks to onItemClickPosition. Scan broadcasts
 * arrive through a local receiver only between onResume and onPause. IntentBuilder_ launches the
 * screen for a result from an activity, a platform fragment or an androidx fragment.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PositionAssociateActivity_
    extends PositionAssociateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes the current notifier for the length of onCreate so that this activity's listener
     * registration is stored here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns each scan broadcast into an onScanBarcode call carrying the "value" extra. An intent
     * with no extras is read as an empty bundle, so value is null.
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
                PositionAssociateActivity_.this.onScanBarcode(value);
            }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. init_ must run while this notifier is current and before
        // super.onCreate, because the window feature has to be requested before content is added.
        // The old notifier is put back straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This calls the override below, which notifies listeners and so runs onViewChanged.
        setContentView(R.layout.activity_position_associate);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast to T is not checked here. A wrong expected type fails where the caller assigns
        // the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is the only action in the receiver's filter, so scans sent under any other action
        // are ignored.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told once the layout is attached so the list view can be bound. All three
        // overloads do the same.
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
     * Static factories for launching this screen. Each one wraps its origin in a new
     * IntentBuilder_.
     */
    public static PositionAssociateActivity_.IntentBuilder_ intent(Context context) {
        return new PositionAssociateActivity_.IntentBuilder_(context);
    }

    public static PositionAssociateActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PositionAssociateActivity_.IntentBuilder_(fragment);
    }

    public static PositionAssociateActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PositionAssociateActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the row position is passed on to onItemClickPosition. If the layout has no such
        // list, the field stays null and no listener is attached.
        lvPositionList = ((ListView) hasViews.internalFindViewById(R.id.lv_position_list));
        if (lvPositionList!= null) {
            lvPositionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PositionAssociateActivity_.this.onItemClickPosition(position);
                }
            }
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are delivered only while the screen is resumed. Unregistering before super.onPause
        // stops them reaching a paused screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PositionAssociateActivity_.IntentBuilder_>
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
            // Prefers the androidx fragment, then the platform fragment, so the result returns to
            // that fragment. With neither, an activity context starts for a result, and any other
            // context starts without one.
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
