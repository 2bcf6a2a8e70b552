/*
 * Supplies the wiring for SuitePositionNumDialogActivity: intent extras, the no-title window
 * feature, view binding, button clicks and a local scan receiver. onCreate runs init_ under this
 * activity's own notifier, then super.onCreate, then setContentView. Each setContentView overload
 * fires onViewChanged, which binds the two edit views and both buttons before calling
 * initDefaults. The intent builder starts the activity for a result from a fragment, so the result
 * reaches that fragment's onActivityResult. Scan broadcasts reach onScanResult only between
 * onResume and onPause.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 组合装货位数
 */
@SuppressWarnings({"all", "unchecked"})
public final class SuitePositionNumDialogActivity_
    extends SuitePositionNumDialogActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    // The activity registers on this notifier in init_, and every setContentView overload notifies
    // it, so the views are bound again whenever the content is replaced.
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static SuitePositionNumDialogActivity_.SuitePositionNumIntentBuilder_ intent(Fragment fragment) {
        return new SuitePositionNumDialogActivity_.SuitePositionNumIntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register on viewChangedNotifier_; the previous notifier is restored
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored. It still binds the views because the override
        // notifies viewChangedNotifier_, which this activity registered on in init_.
        setContentView(R.layout.dialog_suite_position_num);
    }
    private final Map<Class<?> , Object > beans = new HashMap<Class<?> , Object >();
    private final IntentFilter intentFilter = new IntentFilter();
    // Missing extras are replaced by an empty Bundle, so a broadcast without a barcode passes null
    // to onScanResult.
    private final BroadcastReceiver scanBarcodeReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            SuitePositionNumDialogActivity_.this.onScanResult(value);
        }

    }
    ;

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Extras are injected before super.onCreate, so positionId, defaultPositionNo and
        // defaultNum are set before initDefaults reads them.
        injectIntentExtras_();
        // The window feature must be requested before any content is set, and init_ runs ahead of
        // setContentView in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        positionNoView = ((ClearEditView) hasViews.internalFindViewById(R.id.et_position_no));
        numView = ((ClearEditView) hasViews.internalFindViewById(R.id.et_suite_num));
        View view_btn_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        if (view_btn_confirm!= null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SuitePositionNumDialogActivity_.this.onConfirmClicked();
                }

            }
            );
        }
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SuitePositionNumDialogActivity_.this.onCancelClicked();
                }

            }
            );
        }
        // initDefaults runs after both edit views are bound, because it writes into them.
        initDefaults();
    }

    public static class SuitePositionNumIntentBuilder_
        extends ActivityIntentBuilder<SuitePositionNumIntentBuilder_>
    {

        /**
         * Only the constructor assigns a field, and it sets fragment_, so startForResult takes the
         * first branch for builders made through intent(Fragment).
         */
        private android.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public SuitePositionNumIntentBuilder_(Fragment fragment) {
            // The intent is built on the fragment's activity, so the fragment must already be
            // attached when intent(fragment) is called.
            super(fragment.getActivity(), SuitePositionNumDialogActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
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
         * Each builder key must match the key read in injectIntentExtras_; a mismatch leaves the
         * field at its default.
         */
        public SuitePositionNumDialogActivity_.SuitePositionNumIntentBuilder_ defaultNum(int defaultNum) {
            return super.extra("defaultNum", defaultNum);
        }

        public SuitePositionNumDialogActivity_.SuitePositionNumIntentBuilder_ defaultPositionNo(String defaultPositionNo) {
            return super.extra("defaultPositionNo", defaultPositionNo);
        }

        public SuitePositionNumDialogActivity_.SuitePositionNumIntentBuilder_ positionId(int positionId) {
            return super.extra("positionId", positionId);
        }

    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Searches the whole activity window and returns null for an id that is not in the layout.
        return ((T) findViewById(id));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanBarcodeReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanBarcodeReceiver, intentFilter);
    }

    // Only keys that are present overwrite fields. Otherwise positionId stays 0, which
    // onConfirmClicked rejects as no position, and defaultPositionNo stays null.
    private void injectIntentExtras_() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("positionId")) {
                positionId = extras_.getInt("positionId");
            }
            if (extras_.containsKey("defaultPositionNo")) {
                defaultPositionNo = extras_.getString("defaultPositionNo");
            }
            if (extras_.containsKey("defaultNum")) {
                defaultNum = extras_.getInt("defaultNum");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras into the fields when a new intent is set. Views are not bound again
        // and initDefaults is not rerun here.
        super.setIntent(newIntent);
        injectIntentExtras_();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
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
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
