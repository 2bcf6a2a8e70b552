/*
 * Extends FastQcDialogActivity with the wiring its fields and callbacks depend on. onCreate reads
 * intent extras into the inherited fields and removes the title bar before the superclass runs,
 * then sets the layout. Setting any content view notifies onViewChanged, which looks up the views,
 * attaches the confirm click and quantity text listeners, and finally calls init(). Between
 * onResume and onPause a local broadcast receiver passes each scan result's "value" extra to
 * onScanResult. The nested builder puts the same extra keys into an Intent so a fragment can start
 * the dialog for a result.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FastQcDialogActivity_ extends FastQcDialogActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects this instance's view-changed listeners. It is the current notifier during init_, so
     * the registration made there lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by the exact class passed in. A class that was never put
     * yields null.
     */
    private final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();
    /**
     * Gets the scan action in init_ and is reused for every onResume registration.
     */
    private final IntentFilter scanFilter = new IntentFilter();
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras is replaced by an empty Bundle, so onScanResult receives
            // null instead of this line throwing.
            Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = bundle.getString("value");
            FastQcDialogActivity_.this.onScanResult(value);

        }
    };

    /**
     * Runs before super.onCreate for two reasons. The window feature must be requested before any
     * content is set. The extras must already be in the fields when the superclass and the later
     * init() read them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        readExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        scanFilter.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Each field is overwritten only when its key is present; a missing key leaves the field's
     * current value. The keys must match the builder's, including qcRemark going into remark and
     * goodsShowMask going into showMask.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("warehouseId")) {
            this.warehouseId = extras_.getShort("warehouseId");
        }
        if (extras_.containsKey("qcGoodsInfo")) {
            this.goodsInfo = ((QcGoodsInfo)(extras_.getSerializable("qcGoodsInfo")));
        }
        if (extras_.containsKey("isBatchExpire")) {
            this.isBatchExpire = extras_.getBoolean("isBatchExpire");
        }
        if (extras_.containsKey("qcRemark")) {
            this.remark = extras_.getString("qcRemark");
        }
        if (extras_.containsKey("mask")) {
            this.mask = extras_.getByte("mask");
        }
        if (extras_.containsKey("goodsShowMask")) {
            this.showMask = extras_.getInt("goodsShowMask");
        }
    }

    public static FastQcDialogActivityBuilder intentBuilder(Fragment fragment) {
        return new FastQcDialogActivityBuilder(fragment);
    }

    public static FastQcDialogActivityBuilder intent(Fragment fragment) {
        return intentBuilder(fragment);
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast: whatever putBean stored under this class is returned as T.
        return ((T) beanMap.get(clazz));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only for init_ and super.onCreate, then restores the
        // previous one so listeners registered elsewhere are not collected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so the views exist before init() runs.
        setContentView(R.layout.activity_fast_qc_dialog);
    }

    @Override
    public void onPause() {
        // Unregistered on pause and registered again on resume, so scans are delivered only while
        // the dialog is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, scanFilter);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups can yield null if an id is absent from the layout. The listener blocks
        // below check for null, but these assignments do not.
        scanEdit = hasViews.internalFindViewById(R.id.scan_edit);
        numEdit = hasViews.internalFindViewById(R.id.num_edit);
        infoText = hasViews.internalFindViewById(R.id.tv_qc_info);
        closeButton = hasViews.internalFindViewById(R.id.iv_close);
        {
            View view = hasViews.internalFindViewById(R.id.confirm_button);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FastQcDialogActivity_.this.submit();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.num_edit);
            if (view!= null) {
                // Only afterTextChanged forwards, so each edit of the quantity field calls
                // onNumChanged once, after the text has changed.
                TextView.class.cast(view).addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable editable) {
                        FastQcDialogActivity_.this.onNumChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


                    }

                });
            }
        }
        // Called after every view and listener is bound, so init() can rely on them.
        init();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras so the fields follow a replacement intent; keys absent from the new
     * intent keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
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
     * Builds the Intent for FastQcDialogActivity_ from a support fragment. Each setter stores one
     * extra under the key readExtras expects.
     */
    public static class FastQcDialogActivityBuilder
        extends ActivityIntentBuilder<FastQcDialogActivityBuilder> {

        private android.app.Fragment fragment;
        private Fragment supportFragment;

        public FastQcDialogActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), FastQcDialogActivity_.class);
            supportFragment = fragment;
        }

        public FastQcDialogActivityBuilder goodsShowMask(int goodsShowMask) {
            return super.extra("goodsShowMask", goodsShowMask);
        }

        public FastQcDialogActivityBuilder isBatchExpire(boolean isBatchExpire) {
            return super.extra("isBatchExpire", isBatchExpire);
        }

        public FastQcDialogActivityBuilder mask(byte mask) {
            return super.extra("mask", mask);
        }

        public FastQcDialogActivityBuilder qcGoodsInfo(QcGoodsInfo qcGoodsInfo) {
            return super.extra("qcGoodsInfo", qcGoodsInfo);
        }

        public FastQcDialogActivityBuilder qcRemark(String qcRemark) {
            return super.extra("qcRemark", qcRemark);
        }

        public FastQcDialogActivityBuilder warehouseId(short warehouseId) {
            return super.extra("warehouseId", warehouseId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the support fragment makes that fragment receive the result. The
            // later branches fall back to a framework fragment, then to the context as an
            // Activity. A context that is not an Activity starts the dialog with no result
            // delivered.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
