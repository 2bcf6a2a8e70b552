/*
 * Subclass of CaseInputActivity that carries out its annotations: it requests a window without a
 * title, binds views and button clicks, and listens for local scan broadcasts between onResume and
 * onPause. The order in onCreate matters: init_ registers this activity with its own notifier,
 * then setContentView notifies onViewChanged, which binds the fields and ends with initViews.
 * IntentBuilder_ starts the screen from an activity, a platform fragment or a support fragment, so
 * the result returns to whichever one started it.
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
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseInputActivity_ extends CaseInputActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in during init_ and super.onCreate so that registration lands on
        // this activity's notifier; the previous one is restored before the content is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_case_bar_code);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        intentFilter__.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private final IntentFilter intentFilter__ = new IntentFilter();
    private final BroadcastReceiver scanReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No extras gives a null value, which onScanResult puts into the input; confirm then
            // treats the input as empty.
            Bundle receiverExtras = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String cardno = receiverExtras.getString("value");
            CaseInputActivity_.this.onScanResult(cardno);
        }
    };

    @Override
    public void onPause() {
        // Unregistered before super.onPause and registered after super.onResume, so scans reach
        // the screen only while it is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver_, intentFilter__);
    }

    /**
     * Each setContentView variant notifies after the content is set, so the views are bound again
     * for whichever layout is used.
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
        caseNoInput = ((ClearEditView) hasViews.internalFindViewById(R.id.caseNoInput));
        tvHint = ((TextView) hasViews.internalFindViewById(R.id.tv_hint));
        tvNotice = ((TextView) hasViews.internalFindViewById(R.id.tv_notice));
        View view_bt_confirm = hasViews.internalFindViewById(R.id.bt_confirm);
        View view_bt_cancel = hasViews.internalFindViewById(R.id.bt_cancel);
        // Clicks are wired only for buttons found in the layout; initViews runs after both.
        if (view_bt_confirm!= null) {
            view_bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseInputActivity_.this.onConfirmClick();
                }
            });
        }
        if (view_bt_cancel!= null) {
            view_bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseInputActivity_.this.onCancelClick();
                }
            });
        }
        initViews();
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T)(beans_.get(clazz)));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Entry points for starting the screen; the one matching the caller decides where
     * onActivityResult is delivered.
     */
    public static CaseInputActivity_.IntentBuilder_ intent(Context context) {
        return new CaseInputActivity_.IntentBuilder_(context);
    }

    public static CaseInputActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CaseInputActivity_.IntentBuilder_(fragment);
    }

    public static CaseInputActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CaseInputActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CaseInputActivity_.IntentBuilder_>
    {
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CaseInputActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CaseInputActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CaseInputActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference is support fragment, platform fragment, then activity; the
            // support fragment path passes no options bundle. A plain Context cannot receive
            // results, so it falls back to startActivity and the requestCode is not used.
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
