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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding, intent-extra reading and scan-broadcast delivery on top of
 * GoodsNumDialogActivity; the dialog behaviour itself stays in the parent class.
 */
public final class GoodsNumDialogActivity_ extends GoodsNumDialogActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Scan results reach the dialog only while it is resumed: the receiver is registered in
     * onResume and unregistered in onPause, so scans sent while paused are not delivered.
     */
    private final BroadcastReceiver broadcastReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras gets an empty bundle, so onScanResult receives null instead
            // of the receiver throwing.
            Bundle bundle = (intent.getExtras() == null ? new Bundle() : intent.getExtras());
            String result = bundle.getString("value");
            onScanResult(result);
        }
    };

    /**
     * Runs before super.onCreate, so extras and the app reference are set before the parent's
     * onCreate, and the no-title request comes before any content view is set.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        readIntentExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        intentFilter_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Copies only the keys that are present, so an absent key leaves the field at its current
     * value and callers may omit any extra. Called again from setIntent.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_ .containsKey("mWarehouseId")) {
                // Read with getShort, so the value must be put as a short, as warehouseId in the
                // builder does; a value stored under another type reads back as 0.
                mWarehouseId = extras_ .getShort("mWarehouseId");
            }
            if (extras_ .containsKey("mGoodsInfo")) {
                mGoodsInfo = ((GoodsNumDialogActivity.GoodsStockNumInfo) extras_ .getSerializable("mGoodsInfo"));
            }
            if (extras_ .containsKey("mPackNo")) {
                mPackNo = extras_ .getString("mPackNo");
            }
            if (extras_ .containsKey("mGoodsShowMask")) {
                mGoodsShowMask = extras_ .getInt("mGoodsShowMask");
            }
            if (extras_ .containsKey("mCheckDuplicatePackSet")) {
                mCheckDuplicatePackSet = ((HashSet) extras_ .getSerializable("mCheckDuplicatePackSet"));
            }
            if (extras_ .containsKey("mZeroable")) {
                mZeroable = extras_ .getBoolean("mZeroable");
            }
            if (extras_ .containsKey("mPackNumMap")) {
                mPackNumMap = ((HashMap) extras_ .getSerializable("mPackNumMap"));
            }
            if (extras_ .containsKey("mOldPackNumMap")) {
                mOldPackNumMap = ((HashMap) extras_ .getSerializable("mOldPackNumMap"));
            }
            if (extras_ .containsKey("mExpectStockName")) {
                mExpectStockName = extras_ .getString("mExpectStockName");
            }
            if (extras_ .containsKey("mInputNormalNum")) {
                mInputNormalNum = ((Boolean) extras_ .getSerializable("mInputNormalNum"));
            }
            if (extras_ .containsKey("mIsNoticesDownNum")) {
                mIsNoticesDownNum = ((Boolean) extras_ .getSerializable("mIsNoticesDownNum"));
            }
            if (extras_ .containsKey("mIsNoticesOverDownNum")) {
                mIsNoticesOverDownNum = ((Boolean) extras_ .getSerializable("mIsNoticesOverDownNum"));
            }
            if (extras_ .containsKey("mIsNoticesUpNum")) {
                Boolean isNoticesUpNum = ((Boolean) extras_ .getSerializable("mIsNoticesUpNum"));
            }
            if (extras_ .containsKey("mIsFromSupply")) {
                mIsFromSupply = ((Boolean) extras_ .getSerializable("mIsFromSupply"));
            }
            if (extras_ .containsKey("mSourceFunctionName")) {
                mSourceFunctionName = extras_ .getString("mSourceFunctionName");
            }
            if (extras_ .containsKey("mForbidInput")) {
                mForbidInput = extras_ .getBoolean("mForbidInput");
            }
        }
    }

    /**
     * Entry point for starting this dialog from a support Fragment so that the result returns to
     * that fragment.
     */
    public static FragmentIntentBuilder builder(Fragment fragment) {
        return new FragmentIntentBuilder(fragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround initialize, because registerOnViewChangedListener
        // attaches this activity to whichever notifier is current. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView fires onViewChanged, which binds the views and then runs
        // initViews, so the parent's onCreate runs before any view exists.
        setContentView(2131492906);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver_, intentFilter_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, so each click listener below is
        // attached only if its view exists.
        LinearLayout goodsNumLayout = ((LinearLayout) hasViews.internalFindViewById(2131297122));
        goodsInfoView = ((TextView) hasViews.internalFindViewById(2131298177));
        numEdit = ((AutoHideXClearEditView) hasViews.internalFindViewById(2131298275));
        alertLayout = ((LinearLayout) hasViews.internalFindViewById(2131297313));
        TextView invalidView = ((TextView) hasViews.internalFindViewById(2131298231));
        scanCountView = ((TextView) hasViews.internalFindViewById(2131298230));
        remainView = ((TextView) hasViews.internalFindViewById(2131298441));
        hintView = ((TextView) hasViews.internalFindViewById(2131298442));
        View view_minus = hasViews.internalFindViewById(2131296964);
        View view_confirm = hasViews.internalFindViewById(2131296457);
        View view_cancel = hasViews.internalFindViewById(2131296384);
        if (view_minus!= null) {
            view_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearInput();
                }
            });
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirm();
                }
            });
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
        }
        // Same view as numEdit. Every text change, including a programmatic setText, calls
        // onNumChanged.
        TextView view_num_edit = ((TextView) hasViews.internalFindViewById(2131298275));
        if (view_num_edit!= null) {
            view_num_edit.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                    onNumChanged();
                }
            });
        }
        // initViews runs only after every view field and listener above has been assigned.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A replacement intent is read again, so fields follow its extras; keys it lacks keep their
     * current values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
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
     * Puts extras under the same keys that readIntentExtras reads back.
     */
    public static class FragmentIntentBuilder extends ActivityIntentBuilder<FragmentIntentBuilder> {

        private Fragment supportFragment;
        private android.app.Fragment nativeFragment;

        public FragmentIntentBuilder(Fragment fragment) {
            // The fragment must already be attached, because its activity is used as the launching
            // context.
            super(fragment.getActivity(), GoodsNumDialogActivity_.class);
            supportFragment = fragment;
        }

        public FragmentIntentBuilder warehouseId(short warehouseId) {
            return super.extra("mWarehouseId", warehouseId);
        }

        public FragmentIntentBuilder goodsInfo(GoodsStockNumInfo goodsInfo) {
            return super.extra("mGoodsInfo", goodsInfo);
        }

        public FragmentIntentBuilder packNo(String packNo) {
            return super.extra("mPackNo", packNo);
        }

        public FragmentIntentBuilder goodsShowMask(int goodsShowMask) {
            return super.extra("mGoodsShowMask", goodsShowMask);
        }

        public FragmentIntentBuilder expectStockName(String expectStockName) {
            return super.extra("mExpectStockName", expectStockName);
        }

        public FragmentIntentBuilder sourceFunctionName(String sourceFunctionName) {
            return super.extra("mSourceFunctionName", sourceFunctionName);
        }

        public FragmentIntentBuilder forbidInput(boolean forbidInput) {
            return super.extra("mForbidInput", forbidInput);
        }

        /**
         * Starting through the fragment delivers the result to that fragment. A context that is
         * not an Activity cannot receive a result, so in that case the dialog is started plainly
         * and requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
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
