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
import android.widget.RelativeLayout;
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

/**
 * Subclass of UpShelveNumDialogActivity that fills its fields from intent extras and binds its
 * views and listeners. It also relays scan broadcasts to onScanResult. Launch it through
 * intentBuilder so the extra keys match the ones restoreExtras_ reads.
 */
public final class UpShelveNumDialogActivity_
        extends UpShelveNumDialogActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> initializerBeans = new HashMap<Class<?>, Object>();
    /**
     * Receives scan results sent through LocalBroadcastManager. It is registered only between
     * onResume and onPause, so scans sent while the activity is paused are not delivered here.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A broadcast without extras still reaches onScanResult, with a null result, instead
            // of failing on a null bundle.
            if (bundle == null) {
                bundle = new Bundle();
            }
            String result = bundle.getString("value");
            UpShelveNumDialogActivity_.this.onScanResult(result);
        }

    }
    ;
    private final IntentFilter scanFilter = new IntentFilter();

    /**
     * Runs before super.onCreate. Window features must be requested before any content exists, and
     * the listener must be registered while this activity's notifier is installed.
     */
    private void initBeforeCreate_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Extras are read before super.onCreate, so the fields are already populated when the base
        // class's onCreate runs.
        restoreExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only broadcasts with exactly this action string reach scanReceiver.
        scanFilter.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * A field is assigned only when its key is present, so a missing key keeps the field's current
     * value. The keys carry the m prefix that the builder writes.
     */
    private void restoreExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mWarehouseId")) {
                warehouseId = extras_.getShort("mWarehouseId");
            }
            if (extras_.containsKey("mGoodsInfo")) {
                stockInfo = (GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable("mGoodsInfo");
            }
            if (extras_.containsKey("mPackNo")) {
                packNo = extras_.getString("mPackNo");
            }
            if (extras_.containsKey("mGoodsShowMask")) {
                goodsShowMask = extras_.getInt("mGoodsShowMask");
            }
            if (extras_.containsKey("mCheckDuplicatePackSet")) {
                // These are unchecked casts. A value of another type stored under these keys
                // throws ClassCastException here.
                existingBarcodes = ((HashSet) extras_.getSerializable("mCheckDuplicatePackSet"));
            }
            if (extras_.containsKey("mZeroable")) {
                allowZero = extras_.getBoolean("mZeroable");
            }
            if (extras_.containsKey("mPackNumMap")) {
                packMap = ((HashMap) extras_.getSerializable("mPackNumMap"));
            }
            if (extras_.containsKey("mOldPackNumMap")) {
                scannedPackMap = ((HashMap) extras_.getSerializable("mOldPackNumMap"));
            }
            if (extras_.containsKey("mExpectStockName")) {
                expectStockName = extras_.getString("mExpectStockName");
            }
            if (extras_.containsKey("mInputNormalNum")) {
                // Boolean flags are read as Serializable because the builder stores boxed Boolean
                // values. A key stored with a null value yields null here.
                fillNumber = ((Boolean) extras_.getSerializable("mInputNormalNum"));
            }
            if (extras_.containsKey("mIsNoticesDownNum")) {
                needConfirm = ((Boolean) extras_.getSerializable("mIsNoticesDownNum"));
            }
            if (extras_.containsKey("mIsNoticesOverDownNum")) {
                noticesOverDownNum = ((Boolean) extras_.getSerializable("mIsNoticesOverDownNum"));
            }
            if (extras_.containsKey("mIsNoticesUpNum")) {
                Boolean test = ((Boolean) extras_.getSerializable("mIsNoticesUpNum"));
            }
            if (extras_.containsKey("mIsFromSupply")) {
                isFromSupply = ((Boolean) extras_.getSerializable("mIsFromSupply"));
            }
            if (extras_.containsKey("mSourceFunctionName")) {
                sourceFunctionName = extras_.getString("mSourceFunctionName");
            }
            if (extras_.containsKey("mForbidInput")) {
                forbidInput = extras_.getBoolean("mForbidInput");
            }
            if (extras_.containsKey("mUnitRatio")) {
                unitRatio = extras_.getDouble("mUnitRatio");
            }
        }
    }

    /**
     * The result of a startForResult launch is delivered to this fragment's onActivityResult.
     */
    public static UpShelveNumDialogBuilder intentBuilder(Fragment fragment) {
        return new UpShelveNumDialogBuilder(fragment);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) initializerBeans.get(clazz));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registration during creation reports to it.
        // The previous notifier is restored right after super.onCreate, so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initBeforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies the listeners, which runs onViewChanged and binds the views.
        setContentView(2131492945);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver,scanFilter);
    }

    /**
     * Runs after every setContentView call. A lookup returns null when the layout lacks that id,
     * so each listener is attached only when its view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout ll_focus_num = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_focus_num));
        tv_goods_name = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        et_show_num = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.et_show_num));
        et_show_value = ((LinearLayout) hasViews.internalFindViewById(R.id.et_show_value));
        TextView numValueEdit = ((TextView) hasViews.internalFindViewById(R.id.et_show_value_num));
        unitValueEdit = ((TextView) hasViews.internalFindViewById(R.id.et_show_unit_num));
        tv_normal_num = ((TextView) hasViews.internalFindViewById(R.id.tv_normal_num));
        tv_normal_value = ((TextView) hasViews.internalFindViewById(R.id.tv_normal_value));
        shelveUnitLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.shelve_unit_ll));
        unitValueView = ((TextView) hasViews.internalFindViewById(R.id.unit_value_tv));
        ratioLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ratio_ll));
        unitNumEdit = ((ClearEditView) hasViews.internalFindViewById(R.id.unit_num_et));
        unitCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.apply_ratio_num_cb));
        unitLabel = ((TextView) hasViews.internalFindViewById(R.id.unit_label_tv));
        quantityRow = ((RelativeLayout) hasViews.internalFindViewById(R.id.quantity_rl));
        View view_clear = hasViews.internalFindViewById(R.id.btn_clear);
        View view_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        View view_cancle = hasViews.internalFindViewById(R.id.btn_cancle);
        View view_unit = hasViews.internalFindViewById(R.id.unit_switch_tv);
        if (view_clear!= null) {
            view_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClearClicked();
                }

            }
            );
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onConfirmClicked();
                }

            }
            );
        }
        if (view_cancle!= null) {
            view_cancle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancelClicked();
                }

            }
            );
        }
        if (view_unit!= null) {
            view_unit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onUnitClicked();
                }

            }
            );
        }

        if(unitCheckBox!=null) {
            unitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    onUnitCheckChanged();
                }
            });
        }

        // This is the same view as et_show_num, looked up again as a TextView. onNumTextChanged
        // runs after every change, including text set from code.
        TextView textView = (TextView) hasViews.internalFindViewById(R.id.et_show_num);
        if (textView!= null) {
            textView.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable s) {
                    onNumTextChanged();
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

        // onUnitNumTextChanged fires for programmatic text changes as well as user input.
        TextView editText = (TextView) hasViews.internalFindViewById(R.id.unit_num_et);
        if (editText!= null) {
            editText.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable s) {
                    onUnitNumTextChanged();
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
        initViews();
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        initializerBeans.put(clazz, bean);
    }

    /**
     * Every setContentView overload notifies the listeners, so the fields are rebound to the new
     * views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Replacing the intent re-reads the extras. Keys absent from the new intent leave the earlier
     * values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        restoreExtras_();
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
     * Writes the extras that restoreExtras_ reads. Only some of those keys have setters here.
     */
    public static class UpShelveNumDialogBuilder
        extends ActivityIntentBuilder<UpShelveNumDialogBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public UpShelveNumDialogBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), UpShelveNumDialogActivity_.class);
            supportFragment = fragment;
        }

        public UpShelveNumDialogBuilder expectStockName(String expectStockName) {
            return super.extra("mExpectStockName", expectStockName);
        }

        public UpShelveNumDialogBuilder goodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo) {
            return super.extra("mGoodsInfo", goodsInfo);
        }

        public UpShelveNumDialogBuilder goodsShowMask(int goodsShowMask) {
            return super.extra("mGoodsShowMask", goodsShowMask);
        }

        public UpShelveNumDialogBuilder noticesOverDownNum(Boolean noticesOverDownNum) {
            return super.extra("mIsNoticesOverDownNum", noticesOverDownNum);
        }

        public UpShelveNumDialogBuilder packNo(String packNo) {
            return super.extra("mPackNo", packNo);
        }

        public UpShelveNumDialogBuilder unitRatio(double unitRatio) {
            return super.extra("mUnitRatio", unitRatio);
        }

        public UpShelveNumDialogBuilder warehouseId(short warehouseId) {
            return super.extra("mWarehouseId", warehouseId);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * A context that is not an Activity cannot return a result, so requestCode is dropped in
         * that branch.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This path passes no options, so any lastOptions set on the builder are ignored.
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
