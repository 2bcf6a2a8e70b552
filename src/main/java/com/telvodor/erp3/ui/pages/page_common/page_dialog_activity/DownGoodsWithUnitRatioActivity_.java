/*
 * Concrete activity that does the wiring DownGoodsWithUnitRatioActivity declares through
 * AndroidAnnotations. It reads intent extras into the inherited fields, finds views by id,
 * attaches click, checked-change and text listeners, and passes scan broadcasts to onScanResult
 * while the activity is resumed. Start-up order matters: onCreate installs its own view-change
 * notifier and runs init_ before super.onCreate, then setContentView triggers onViewChanged.
 * onViewChanged binds the views and ends by calling initViews and then initViews2. IntentBuilder
 * launches the activity from a support Fragment for a result, using the same extra keys that
 * loadExtras_ reads.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;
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

public final class DownGoodsWithUnitRatioActivity_
    extends DownGoodsWithUnitRatioActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener that init_ registers. Each setContentView variant notifies it, so the
     * views are bound again whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beanMap_ = new HashMap<>();

    /**
     * Entry point for launching from a support Fragment; intent() is the same call under a shorter
     * name.
     */
    public static IntentBuilder intentBuilder(Fragment context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment context) {
        return intentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the preference holder, the extras and the no-title feature
     * are in place before the parent sets up. A window feature has to be requested before content
     * is set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app2 = Erp3Application_.getInstance();
        app2 = Erp3Application_.getInstance();
        loadExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The filter holds only the scan action, so scanReceiver_ reacts to nothing else.
        intentFilter_.addAction(ACTION_SCAN_RESULT);
    }

    private void loadExtras_() {
        // Each key that is present overwrites its field; an absent key leaves the field as it is,
        // for example unitRatio stays 1.0 and showPosition stays false on first load. Boxed flags
        // are read with getSerializable and cast to Boolean.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mWarehouseId")) {
                // The builder stores this as a short; getShort returns 0 if the value was stored
                // as another type.
                warehouseId = extras_.getShort("mWarehouseId");
            }
            if (extras_.containsKey("mGoodsInfo")) {
                stockInfo = ((GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable("mGoodsInfo"));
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
                packMap = ((HashMap<String, Integer>) extras_.getSerializable("mPackNumMap"));
            }
            if (extras_.containsKey("mOldPackNumMap")) {
                scannedPackMap = ((HashMap<String, Integer>) extras_.getSerializable("mOldPackNumMap"));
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
                Boolean isNoticesUpNum =  ((Boolean) extras_.getSerializable("mIsNoticesUpNum"));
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
            if (extras_.containsKey("mUnitRatio")) {
                unitRatio = extras_.getDouble("mUnitRatio");
            }
            if (extras_.containsKey("isShowUnitRatio")) {
                showUnitRatio = extras_.getBoolean("isShowUnitRatio");
            }
            if (extras_.containsKey("isShowPosition")) {
                showPosition = extras_.getBoolean("isShowPosition");
            }
            if (extras_.containsKey("mZoneId")) {
                zoneId = extras_.getInt("mZoneId");
            }
            if (extras_.containsKey("mShowSnInfo")) {
                showSnInfo = extras_.getBoolean("mShowSnInfo");
            }
            if (extras_.containsKey("mReturnOrder")) {
                returnOrder = ((PickData) extras_.getSerializable("mReturnOrder"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beanMap_ .get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged. Ids missing from the layout come back null, and
        // onViewChanged attaches listeners only to views that are found.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier only around init_ and super.onCreate, so the listener
        // registered in init_ lands on onViewChangedNotifier_; the previous notifier is then
        // restored. Setting the content afterwards triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_down_good);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap_ .put(clazz, bean);
    }

    /**
     * The mContent view has been set by super. We need to force re-injection of the view
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Same re-binding as the layout-id variant, for content passed in as a view.
        super.setContentView(view);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent reloads the extras. Keys missing from the new intent keep their current
        // values, not the declared defaults.
        super.setIntent(newIntent);
        loadExtras_();
    }

    /**
     * Field initializers run at construction, before onCreate, so the filter exists when init_
     * adds the scan action.
     */
    private final IntentFilter intentFilter_ = new IntentFilter();

    private final BroadcastReceiver scanReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is treated as an empty bundle, so a missing "value"
            // reaches onScanResult as null.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString("value");
            DownGoodsWithUnitRatioActivity_.this.onScanResult(value);
        }

    };

    @Override
    public void onPause() {
        // The receiver is registered only between onResume and onPause, so scans sent while the
        // dialog is paused are not delivered here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver_, intentFilter_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the view fields of the parent and of this class by id first, so the listeners and
        // initViews2 below use the views of the current layout.
        LinearLayout containerLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_container));
        goodsInfoView = ((TextView) hasViews.internalFindViewById(R.id.recieve_item_info));
        numEdit = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.num_edit));
        alertLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.alert_layout));
        TextView hintCountText = ((TextView) hasViews.internalFindViewById(R.id.hint_count));
        scanCountView = ((TextView) hasViews.internalFindViewById(R.id.scan_count));
        remainView = ((TextView) hasViews.internalFindViewById(R.id.remain_text));
        hintView = ((TextView) hasViews.internalFindViewById(R.id.hint_text));
        unitCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.unit_checkbox));
        ratioLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.ratio_layout));
        unitLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.unit_layout));
        unitRatioText = ((TextView) hasViews.internalFindViewById(R.id.unit_ratio_text));
        unitRatioLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.unit_ratio_layout));
        numInput = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.num_input));
        positionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.position_layout));
        positionInput = ((ClearEditView) hasViews.internalFindViewById(R.id.position_input));
        confirmButton = ((TextView) hasViews.internalFindViewById(R.id.confirm_button));
        closeIcon = ((ImageView) hasViews.internalFindViewById(R.id.clear_icon));
        availableText = ((TextView) hasViews.internalFindViewById(R.id.available_goods_num));
        // layout_confirm calls confirm, btn_close calls the parent's cancel, and btn_cancel calls
        // onCancelClick, which finishes with RESULT_CANCELED.
        View view_confirm = hasViews.internalFindViewById(R.id.layout_confirm);
        View view_close = hasViews.internalFindViewById(R.id.btn_close);
        View view_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        // The clear icon runs the parent's clearInput; clearing the position field goes through
        // clearPosition instead.
        ImageView view_clearIcon = closeIcon;
        if (view_clearIcon!= null) {
            view_clearIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownGoodsWithUnitRatioActivity_.this.clearInput();
                }

            }
            );
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownGoodsWithUnitRatioActivity_.this.confirm();
                }

            }
            );
        }
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownGoodsWithUnitRatioActivity_.this.cancel();
                }

            }
            );
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownGoodsWithUnitRatioActivity_.this.onCancelClick();
                }

            }
            );
        }
        // confirm_button opens the serial dialog. It is a different view from layout_confirm,
        // which confirms.
        TextView view_openSnButton = confirmButton;
        if (view_openSnButton!= null) {
            view_openSnButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DownGoodsWithUnitRatioActivity_.this.openSnDialog();
                }

            }
            );
        }
        // Attached before initViews2 runs, so any setChecked there that changes the state calls
        // onUnitCheckedChanged, as a user tap does.
        CompoundButton view_onUnitCheckedChangeListener = unitCheckBox;
        if (view_onUnitCheckedChangeListener!= null) {
            view_onUnitCheckedChangeListener.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DownGoodsWithUnitRatioActivity_.this.onUnitCheckedChanged();
                }

            }
            );
        }
        // Every change to num_edit, whether typed or set in code, calls onNumChanged, including
        // the text set after a serial result.
        TextView view_numEditTextWatcher = ((TextView) hasViews.internalFindViewById(R.id.num_edit));
        if (view_numEditTextWatcher!= null) {
            view_numEditTextWatcher.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    DownGoodsWithUnitRatioActivity_.this.onNumChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

            }
            );
        }
        // Edits to num_input call onRatioTextChanged, which ignores changes made while the field
        // lacks focus.
        TextView view_numInputEditTextWatcher = ((TextView) hasViews.internalFindViewById(R.id.num_input));
        if (view_numInputEditTextWatcher!= null) {
            view_numInputEditTextWatcher.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    DownGoodsWithUnitRatioActivity_.this.onRatioTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

            }
            );
        }
        // initViews2 runs last, after every view is bound and every listener is attached.
        initViews();
        initViews2();
    }

    /**
     * Broadcast action the scan receiver listens for.
     */
    private static final String ACTION_SCAN_RESULT = "android.intent.action.SCANRESULT";

    /**
     * Typed launcher; each setter stores its value under the key loadExtras_ reads, so
     * unitRatio(2.5) puts "mUnitRatio" = 2.5 into the intent.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<DownGoodsWithUnitRatioActivity_.IntentBuilder>
    {

        private android.app.Fragment fragmentHolder;
        private Fragment supportFragment;

        /**
         * The fragment's activity becomes the launch context and the fragment itself receives the
         * result; getActivity returns null for a fragment not attached to an activity.
         */
        public IntentBuilder(Fragment context) {
            super(context.getActivity() , DownGoodsWithUnitRatioActivity_.class);
            supportFragment = context;
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder showPosition(boolean showPosition) {
            return super.extra("isShowPosition", showPosition);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder showUnitRatio(boolean showUnitRatio) {
            return super.extra("isShowUnitRatio", showUnitRatio);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder expectStockName(String expectStockName) {
            return super.extra("mExpectStockName", expectStockName);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder goodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo) {
            return super.extra("mGoodsInfo", goodsInfo);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder goodsShowMask(int goodsShowMask) {
            return super.extra("mGoodsShowMask", goodsShowMask);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder inputNormalNum(Boolean inputNormalNum) {
            return super.extra("mInputNormalNum", inputNormalNum);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder oldPackNumMap(HashMap<String, Integer> oldPackNumMap) {
            return super.extra("mOldPackNumMap", oldPackNumMap);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder packNo(String packNo) {
            return super.extra("mPackNo", packNo);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder returnOrder(PickData returnOrder) {
            return super.extra("mReturnOrder", returnOrder);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder showSnInfo(boolean showSnInfo) {
            return super.extra("mShowSnInfo", showSnInfo);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder unitRatio(double unitRatio) {
            return super.extra("mUnitRatio", unitRatio);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder warehouseId(short warehouseId) {
            return super.extra("mWarehouseId", warehouseId);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder zeroable(boolean zeroable) {
            return super.extra("mZeroable", zeroable);
        }

        public DownGoodsWithUnitRatioActivity_.IntentBuilder zoneId(int zoneId) {
            return super.extra("mZoneId", zoneId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a support fragment, the result comes back to that fragment's onActivityResult
            // under requestCode. The later branches use a platform fragment, then an Activity; a
            // plain startActivity returns no result at all.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentHolder!= null) {
                    fragmentHolder.startActivityForResult(intent, requestCode, lastOptions);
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
