/*
 * Builds the goods source picker on top of GoodsSourceActivity and adds a local broadcast receiver
 * for scan results. onCreate makes this instance's notifier current while init_ registers the view
 * listener, sets app, reads showPositionInput, asks for a title-less window and adds the scan
 * action to the filter. It then restores the previous notifier and sets the layout, and each
 * setContentView override fires onViewChanged. onViewChanged binds the list, input and row fields,
 * forwards list taps to onItemClick and then calls onInit. Between onResume and onPause, scan
 * broadcasts sent through LocalBroadcastManager are passed to onScanBarcode, so scans reach the
 * screen only while it is in the foreground.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsSourceActivity_
        extends GoodsSourceActivity
        implements HasViews, OnViewChangedListener
{
    public static final String SHOW_POSITION_INPUT_EXTRA = "showPositionInput";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Empty until init_ adds the scan action, which always happens in onCreate before the first
     * onResume registers the receiver.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so getString returns null and
            // onScanBarcode receives a null barcode rather than failing here.
            Bundle extras = (intent.getExtras()!= null)?intent.getExtras():new Bundle();
            String barcode = extras.getString("value");
            GoodsSourceActivity_.this.onScanBarcode(barcode);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_goods_source);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The action string must match the one in the parent's @Receiver annotation for scans to
        // arrive.
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Replacing the content view rebinds the fields and runs onInit again, which rebuilds the
        // list.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsSourceActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsSourceActivity_.IntentBuilder_(context);
    }

    public static GoodsSourceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsSourceActivity_.IntentBuilder_(fragment);
    }

    public static GoodsSourceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new GoodsSourceActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPosition = ((ClearEditView) hasViews.internalFindViewById(R.id.position_no));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        positionInput = ((LinearLayout) hasViews.internalFindViewById(R.id.position_input));
        // The tap listener is attached only when list_view exists in the current layout.
        if (mListView!= null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the row index is forwarded; the view and id are dropped.
                    GoodsSourceActivity_.this.onItemClick(position);
                }

            }
            );
        }
        // Called after binding and the tap listener, so onInit can use every field set above.
        onInit();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // An absent key leaves showPositionInput unchanged instead of resetting it to false.
            if (extras_.containsKey(SHOW_POSITION_INPUT_EXTRA)) {
                showPositionInput = extras_.getBoolean(SHOW_POSITION_INPUT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates only the flag; the visibility of the input row set by onInit is not recomputed.
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume; this must stay paired with the unregister in onPause,
        // or the receiver would be registered twice.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter);
    }

    @Override
    public void onPause() {
        // Scans broadcast while the screen is paused are not received and are not queued.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<GoodsSourceActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, GoodsSourceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GoodsSourceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsSourceActivity_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same dispatch as the settings builder: support fragment, then platform fragment,
            // then an Activity context. A non-Activity context starts the screen without
            // requestCode, so no position result comes back.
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
         * Sets the flag that both hides the input row and makes onScanBarcode ignore scans.
         */
        public GoodsSourceActivity_.IntentBuilder_ showPositionInput(boolean showPositionInput) {
            return super.extra(SHOW_POSITION_INPUT_EXTRA, showPositionInput);
        }

    }

}
