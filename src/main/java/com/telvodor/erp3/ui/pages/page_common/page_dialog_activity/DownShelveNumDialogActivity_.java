/*
 * Binds the annotated DownShelveNumDialogActivity to real Android calls. onCreate makes this
 * instance's notifier current, runs init_ to read intent extras and prepare the scan filter, and
 * then calls setContentView. That call fires onViewChanged, which fills the view fields, attaches
 * the click, check and text listeners, and only then runs initViews. A local receiver for scan
 * broadcasts is live between onResume and onPause and passes the scanned value to onScanResult.
 * FragmentIntentBuilder writes extras under the same keys that readIntentExtras looks up, so the
 * two must be changed together.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownShelveNumDialogActivity_ extends DownShelveNumDialogActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The notifier that setContentView uses to trigger onViewChanged; init_ registers this
     * activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Forwards each scan broadcast that matches intentFilter_ to onScanResult on the main thread.
     */
    private final BroadcastReceiver scanResultReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // When the intent has no extras, an empty Bundle stands in, so value becomes null
            // instead of the lookup failing.
            String value = (intent.getExtras() != null ? intent.getExtras() : new Bundle()).getString("value");
            onScanResult(value);
        }

    }
    ;

    private void init_(Bundle savedInstanceState) {
        // The static register call attaches to whichever notifier is current, which is why
        // onCreate swaps in onViewChangedNotifier_ before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Extras must be read before super.onCreate and before the views are bound, because
        // initViews uses fields such as unitRatio and stockInfo.
        readIntentExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only this action is accepted; the filter is passed to the receiver registration in
        // onResume.
        intentFilter_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Entry point for callers: chain the setters, then start the dialog for a result.
     */
    public static FragmentIntentBuilder createIntentBuilder(Fragment fragment) {
        return new FragmentIntentBuilder(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for any class that putBean has not stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's assignment and not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back after super.onCreate, so the swap only covers
        // this activity's own setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calling this triggers notifyViewChanged, which leads to onViewChanged, field binding and
        // initViews.
        setContentView(R.layout.dialog_unit_down_num);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, mirroring onResume, so no scan reaches the dialog
        // while it is paused.
        LocalBroadcastManager
            .getInstance(this)
            .unregisterReceiver(scanResultReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume, so scans are delivered only while the dialog is in the
        // foreground.
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(scanResultReceiver_, intentFilter_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout layout = ((LinearLayout) hasViews.internalFindViewById(2131297122));
        // Fields are assigned before any listener is attached and before initViews, so those
        // callbacks always find bound views.
        goodsInfoView = ((TextView) hasViews.internalFindViewById(R.id.text_info));
        numEdit = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edit_num));
        alertLayout = hasViews.internalFindViewById(R.id.alert_layout);
        TextView view_log_goods_distribute = hasViews.internalFindViewById(R.id.view_log_goods_distribute);
        scanCountView = ((TextView) hasViews.internalFindViewById(R.id.view_pack_distribute));
        remainView = ((TextView) hasViews.internalFindViewById(R.id.view_pack_remain));
        hintView = ((TextView) hasViews.internalFindViewById(R.id.view_hint));
        unitRatioLayout = hasViews.internalFindViewById(R.id.unit_ratio_layout);
        unitRatioText = ((TextView) hasViews.internalFindViewById(R.id.text_ratio));
        baseNumLayout = hasViews.internalFindViewById(R.id.base_num_layout);
        unitNumEdit = ((ClearEditView) hasViews.internalFindViewById(R.id.edit_unit_num));
        unitCheck = ((CheckBox) hasViews.internalFindViewById(R.id.check_unit_num));
        View button_clear = hasViews.internalFindViewById(R.id.button_clear);
        View button_add = hasViews.internalFindViewById(R.id.button_add);
        View button_cancel = hasViews.internalFindViewById(R.id.button_cancel);
        {
            View view = button_clear;
            // Each listener is attached only if the layout contains the view; a missing id leaves
            // that action unbound instead of throwing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DownShelveNumDialogActivity_.this.clearInput();
                    }

                }
                );
            }
        }
        {
            View view = button_add;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DownShelveNumDialogActivity_.this.confirm();
                    }

                }
                );
            }
        }
        {
            View view = button_cancel;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DownShelveNumDialogActivity_.this.cancel();
                    }

                }
                );
            }
        }
        {
            // Set before initViews, so the setChecked call there fires onUnitCheckChanged whenever
            // the saved state differs from the default, and the value read from config is saved
            // again.
            CompoundButton compoundButton = unitCheck;
            if (compoundButton!= null) {
                compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        DownShelveNumDialogActivity_.this.onUnitCheckChanged();
                    }

                }
                );
            }
        }
        {
            // Calls onNumChanged after every edit of the base number, including edits made by
            // code; the focus check in that method stops loops.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.edit_num));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable editable) {
                        DownShelveNumDialogActivity_.this.onNumChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                }
                );
            }
        }
        {
            // The unit field's watcher feeds onUnitNumChanged, which converts back to base pieces.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.edit_unit_num));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable editable) {
                        DownShelveNumDialogActivity_.this.onUnitNumChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                }
                );
            }
        }
        initViews();
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second bean of the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listeners, so any of the three ways of setting
        // content binds the fields again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again for the new intent; keys the new intent lacks keep their old field
        // values.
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

    private void readIntentExtras() {
        // Each key is read only if present, so extras the caller leaves out keep the field's
        // default value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mWarehouseId")) {
                warehouseId = extras_.getShort("mWarehouseId");
            }
            if (extras_.containsKey("mGoodsInfo")) {
                stockInfo = (GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable("mGoodsInfo");
            }
            if (extras_.containsKey("mPackNo")) {
                currentBarcode = extras_.getString("mPackNo");
            }
            if (extras_.containsKey("mGoodsShowMask")) {
                goodsShowMask = extras_.getInt("mGoodsShowMask");
            }
            if (extras_.containsKey("mCheckDuplicatePackSet")) {
                existingBarcodes = ((HashSet<String> ) extras_.getSerializable("mCheckDuplicatePackSet"));
            }
            if (extras_.containsKey("mZeroable")) {
                allowZero = extras_.getBoolean("mZeroable");
            }
            if (extras_.containsKey("mPackNumMap")) {
                packMap = ((HashMap<String, Integer> ) extras_.getSerializable("mPackNumMap"));
            }
            if (extras_.containsKey("mOldPackNumMap")) {
                scannedPackMap = ((HashMap<String, Integer> ) extras_.getSerializable("mOldPackNumMap"));
            }
            if (extras_.containsKey("mExpectStockName")) {
                unitName = extras_.getString("mExpectStockName");
            }
            if (extras_.containsKey("mInputNormalNum")) {
                fillNumber = ((Boolean) extras_.getSerializable("mInputNormalNum"));
            }
            if (extras_.containsKey("mIsNoticesDownNum")) {
                needConfirm = ((Boolean) extras_.getSerializable("mIsNoticesDownNum"));
            }
            if (extras_.containsKey("mIsNoticesOverDownNum")) {
                pickConfirmed = ((Boolean) extras_.getSerializable("mIsNoticesOverDownNum"));
            }
            if (extras_.containsKey("mIsNoticesUpNum")) {
                Boolean isNoticesUpNum = ((Boolean) extras_.getSerializable("mIsNoticesUpNum"));
            }
            if (extras_.containsKey("mIsFromSupply")) {
                firstScanPending = ((Boolean) extras_.getSerializable("mIsFromSupply"));
            }
            if (extras_.containsKey("mSourceFunctionName")) {
                callerTag = extras_.getString("mSourceFunctionName");
            }
            if (extras_.containsKey("mForbidInput")) {
                readOnly = extras_.getBoolean("mForbidInput");
            }
            // Read as a double, matching setUnitRatio; if the key is absent, unitRatio stays 0 and
            // initViews then treats it as 1.
            if (extras_.containsKey("mUnitRatio")) {
                unitRatio = extras_.getDouble("mUnitRatio");
            }
        }
    }

    /**
     * Collects extras into an intent for this dialog and starts it on behalf of a support
     * Fragment.
     */
    public static class FragmentIntentBuilder
        extends ActivityIntentBuilder<FragmentIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private Fragment supportFragment_;

        public FragmentIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context for the intent, so the fragment must
            // be attached when the builder is created.
            super(fragment.getActivity(), DownShelveNumDialogActivity_.class);
            supportFragment_ = fragment;
        }

        public FragmentIntentBuilder setExpectStockName(String expectStockName) {
            return super.extra("mExpectStockName", expectStockName);
        }

        public FragmentIntentBuilder setGoodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo) {
            return super.extra("mGoodsInfo", goodsInfo);
        }

        public FragmentIntentBuilder setGoodsShowMask(int goodsShowMask) {
            return super.extra("mGoodsShowMask", goodsShowMask);
        }

        public FragmentIntentBuilder setIsNoticesDownNum(Boolean isNoticesDownNum) {
            return super.extra("mIsNoticesDownNum", isNoticesDownNum);
        }

        public FragmentIntentBuilder setPackNo(String packNo) {
            return super.extra("mPackNo", packNo);
        }

        public FragmentIntentBuilder setSourceFunctionName(String sourceFunctionName) {
            return super.extra("mSourceFunctionName", sourceFunctionName);
        }

        /**
         * Stored under mUnitRatio, the key readIntentExtras uses for unitRatio.
         */
        public FragmentIntentBuilder setUnitRatio(double unitRatio) {
            return super.extra("mUnitRatio", unitRatio);
        }

        public FragmentIntentBuilder setWarehouseId(short warehouseId) {
            return super.extra("mWarehouseId", warehouseId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the support fragment sends the result to that fragment's
            // onActivityResult instead of to its activity.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Without a fragment, only an Activity can receive a result; any other context
                    // just starts the dialog and no result comes back.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter lets the caller chain follow-up calls, such as transition
            // animations, on the same context.
            return new PostActivityStarter(context);
        }

    }

}
