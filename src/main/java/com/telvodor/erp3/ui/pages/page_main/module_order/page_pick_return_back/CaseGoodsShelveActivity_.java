/*
 * Wires CaseGoodsShelveActivity into the Android activity lifecycle: it sets the app instance,
 * copies caseId and goods from the Intent extras, turns off the title bar, and sets the shelve
 * layout. Setting the layout notifies this activity's view-changed notifier, whose onViewChanged
 * binds the six views, attaches submit to the shelve button and runs initUI. A local broadcast
 * receiver for scan results is active from onResume to onPause and forwards each barcode to
 * onScanResult. The nested builder packs caseId and goods into the Intent and starts the activity
 * for a result through the calling fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back;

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
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseGoodsShelveActivity_
        extends CaseGoodsShelveActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the builder and injectExtras; the goods key here differs from the key
     * under which the result is returned.
     */
    public static final String CASEID_EXTRA = "caseId";
    public static final String CASEGOODS_EXTRA = "caseShelveGoods";
    private final IntentFilter intentFilter = new IntentFilter();
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's notifier current while initFromBundle runs puts its listener
        // registration on viewChangedNotifier, which the setContentView overrides notify later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is back; the overrides notify
        // viewChangedNotifier directly, so onViewChanged still runs, and initUI already sees the
        // injected extras.
        setContentView(R.layout.shelve_activity_possess_shelve);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras();
        // Window features must be requested before any content is set, which is why this runs
        // before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onPause() {
        // Removed before super.onPause and added after super.onResume, so scans reach onScanResult
        // only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, intentFilter);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Keys missing from the extras leave the current values untouched, both on creation
            // and when setIntent injects again.
            if (extras_ .containsKey(CASEID_EXTRA)) {
                caseId = extras_ .getInt(CASEID_EXTRA);
            }
            if (extras_ .containsKey(CASEGOODS_EXTRA)) {
                goods = ((CaseGoodsData) extras_ .getSerializable(CASEGOODS_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsNameText = hasViews.internalFindViewById(R.id.goods_name);
        positionText = hasViews.internalFindViewById(R.id.position_no);
        numEdit = hasViews.internalFindViewById(R.id.et_sheve_num);
        positionEdit = hasViews.internalFindViewById(R.id.et_sheve_scan_position);
        controlsLayout = hasViews.internalFindViewById(R.id.editText);
        submitButton = hasViews.internalFindViewById(R.id.shelve_button);
        // The button is looked up a second time to attach the click handler, which calls submit as
        // the @Click binding declares.
        View view_shelve_button = hasViews.internalFindViewById(R.id.shelve_button);
        if (view_shelve_button != null) {
            view_shelve_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseGoodsShelveActivity_.this.submit();
                }
            });
        }
        // initUI runs only after every view field is assigned, since it writes to them.
        initUI();
    }

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = ((intent.getExtras() != null)? intent.getExtras(): (new Bundle()));
            String barcode = extras_ .getString("value");
            CaseGoodsShelveActivity_.this.onScanResult(barcode);
        }
    };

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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new Intent replaces caseId and goods with its extras, under the same missing-key rule.
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> name) {
        return (T) beans.get(name);
    }

    @Override
    public <T> void putBean(Class<T> name, T bean) {
        beans.put(name, bean);
    }

    public static CaseGoodsShelveActivity_.CaseGoodsShelveActivityBuilder builder(Fragment supportFragment) {
        return new CaseGoodsShelveActivity_.CaseGoodsShelveActivityBuilder(supportFragment);
    }

    public static class CaseGoodsShelveActivityBuilder
            extends ActivityIntentBuilder<CaseGoodsShelveActivity_.CaseGoodsShelveActivityBuilder> {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public CaseGoodsShelveActivityBuilder(Fragment fragment) {
            // The fragment's activity serves as the context for the Intent.
            super(fragment.getActivity(), CaseGoodsShelveActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the support fragment sends the result to that fragment's
            // onActivityResult, where the list fragment handles the shelve request code.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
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

        public CaseGoodsShelveActivity_.CaseGoodsShelveActivityBuilder setCaseId(int caseId) {
            // Stored under CASEID_EXTRA, the key injectExtras reads.
            return super.extra(CASEID_EXTRA, caseId);
        }

        public CaseGoodsShelveActivity_.CaseGoodsShelveActivityBuilder setGoods(CaseGoodsData goods) {
            return super.extra(CASEGOODS_EXTRA, goods);
        }
    }
}
