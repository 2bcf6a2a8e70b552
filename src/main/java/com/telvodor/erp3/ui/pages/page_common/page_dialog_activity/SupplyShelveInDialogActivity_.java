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

public final class SupplyShelveInDialogActivity_ extends SupplyShelveInDialogActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private final IntentFilter scanResultFilter = new IntentFilter();
    private final BroadcastReceiver scanResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A broadcast without extras is treated as an empty Bundle, so a missing "value"
            // reaches onScanResult as null instead of throwing here.
            Bundle extras =intent.getExtras()!=null?intent.getExtras():new Bundle();
            String value = extras.getString("value");
            onScanResult(value);
        }
    };

    /**
     * Runs before super.onCreate. The window feature has to be requested before any content is
     * set, and the extras have to be in the fields before the base class and view setup read them.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. onCreate installs this instance's notifier
        // first, so this activity receives its own onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        readExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only scans sent through LocalBroadcastManager with this action reach scanResultReceiver.
        scanResultFilter.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Only keys present in the intent overwrite a field. Absent keys leave the field's current
     * value, which on first launch is its default. The Serializable casts throw ClassCastException
     * if a caller stored another type under the same key.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // Read with getShort, so the sender must store a short, as withWarehouseId does.
            // Bundle returns 0 for a value of another type.
            if (extras.containsKey("mWarehouseId")) {
                this.warehouseId = extras.getShort("mWarehouseId");
            }
            if (extras.containsKey("mGoodsInfo")) {
                this.stockInfo = (GoodsNumDialogActivity.GoodsStockNumInfo) extras.getSerializable("mGoodsInfo");
            }
            if (extras.containsKey("mPackNo")) {
                this.currentBarcode = extras.getString("mPackNo");
            }
            if (extras.containsKey("mGoodsShowMask")) {
                this.goodsShowMask = extras.getInt("mGoodsShowMask");
            }
            if (extras.containsKey("mCheckDuplicatePackSet")) {
                this.existingBarcodes = (HashSet) extras.getSerializable("mCheckDuplicatePackSet");
            }
            if (extras.containsKey("mZeroable")) {
                this.allowZero = extras.getBoolean("mZeroable");
            }
            if (extras.containsKey("mPackNumMap")) {
                this.packMap = (HashMap) extras.getSerializable("mPackNumMap");
            }
            if (extras.containsKey("mOldPackNumMap")) {
                this.scannedPackMap = (HashMap) extras.getSerializable("mOldPackNumMap");
            }
            if (extras.containsKey("mExpectStockName")) {
                this.unitName = extras.getString("mExpectStockName");
            }
            if (extras.containsKey("mInputNormalNum")) {
                this.fillNumber = (Boolean) extras.getSerializable("mInputNormalNum");
            }
            if (extras.containsKey("mIsNoticesDownNum")) {
                this.needConfirm = (Boolean) extras.getSerializable("mIsNoticesDownNum");
            }
            if (extras.containsKey("mIsNoticesOverDownNum")) {
                this.pickConfirmed = (Boolean) extras.getSerializable("mIsNoticesOverDownNum");
            }
            if (extras.containsKey("mIsNoticesUpNum")) {
                Boolean showSupplyRequired = (Boolean) extras.getSerializable("mIsNoticesUpNum");
            }
            if (extras.containsKey("mIsFromSupply")) {
                this.firstScanPending = (Boolean) extras.getSerializable("mIsFromSupply");
            }
            if (extras.containsKey("mSourceFunctionName")) {
                this.callerTag = extras.getString("mSourceFunctionName");
            }
            if (extras.containsKey("mForbidInput")) {
                this.readOnly = extras.getBoolean("mForbidInput");
            }
            if (extras.containsKey("mCurrentMaxCapacity")) {
                this.maxNum = extras.getInt("mCurrentMaxCapacity");
            }
            if (extras.containsKey("mZoneId")) {
                this.warehouseId2 = extras.getInt("mZoneId");
            }
            if (extras.containsKey("mUnitRatio")) {
                this.unitRatio = extras.getDouble("mUnitRatio");
            }
        }
    }

    /**
     * The fragment must be attached, because the builder takes its context from
     * fragment.getActivity(). The result is delivered to this fragment's onActivityResult.
     */
    public static SupplyShelveInIntentBuilder intentBuilder(Fragment fragment) {
        return new SupplyShelveInIntentBuilder(fragment);
    }

    /**
     * The notifier is swapped in only around init_ and super.onCreate, then the previous one is
     * restored. setContentView runs last and fires onViewChanged on this activity's own notifier,
     * so the views get bound after the fields are filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_manual_scan_dialog);
    }

    /**
     * Unregistered on every pause, so scan broadcasts that arrive while the dialog is not in the
     * foreground are dropped.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanResultReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(scanResultReceiver, scanResultFilter);
    }

    /**
     * Every view can be null if the current layout lacks its id. Listeners are attached only when
     * the view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout infoPageContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_info_page_container);
        this.mGoodsInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_info_title));
        this.mNumEdit = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.et_load_goods_num));
        this.mAlertLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.rl_preshelve_alert));
        TextView scannedLabel = (TextView) hasViews.internalFindViewById(R.id.tv_scanned);
        this.mTvScannedNum = ((TextView) hasViews.internalFindViewById(R.id.tv_scanned_num));
        this.mTvRemain = ((TextView) hasViews.internalFindViewById(R.id.tv_pre_shelve_remain_num));
        this.mTvAlert = ((TextView) hasViews.internalFindViewById(R.id.tv_preshelve_alert));
        this.mCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.cb_enable_largest_unit));
        this.mUnitNumInputLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_whole_num_input));
        this.mUnitRatioText = ((TextView) hasViews.internalFindViewById(R.id.tv_ratio_value));
        this.mBoxNumInputLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_box_num_input));
        this.mEtUnitNumber = ((ClearEditView) hasViews.internalFindViewById(R.id.et_whole_num_input));
        CheckBox checkBox2 = (CheckBox) hasViews.internalFindViewById(R.id.cb_enable_min_unit);
        this.mEtBoxNumber = ((ClearEditView) hasViews.internalFindViewById(R.id.et_box_num_input));
        this.mEtMaxNum = ((ClearEditView) hasViews.internalFindViewById(R.id.et_max_box_num_input));
        this.mEtMinNum = ((ClearEditView) hasViews.internalFindViewById(R.id.et_min_num_input));
        this.mTotalNumText = ((TextView) hasViews.internalFindViewById(R.id.tv_total_num_value));
        this.mPositionText = ((TextView) hasViews.internalFindViewById(R.id.tv_pos_value));
        this.mGoodsImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_img));
        this.mLotNumberText = ((TextView) hasViews.internalFindViewById(R.id.frg_supply_goods_lot_number));
        this.mExpirationDateText = ((TextView) hasViews.internalFindViewById(R.id.frg_supply_goods_shelf_life));
        View pressedView1 = hasViews.internalFindViewById(R.id.bt_clear);
        View pressedView2 = hasViews.internalFindViewById(R.id.bt_back);
        View pressedView3 = hasViews.internalFindViewById(R.id.bt_cancel);
        View pressedView4 = hasViews.internalFindViewById(R.id.bt_fill_bill_num);
        if (pressedView1 != null) {
            pressedView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SupplyShelveInDialogActivity_.this.clearInput();
                }
            });
        }
        if (pressedView2 != null) {
            pressedView2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SupplyShelveInDialogActivity_.this.confirm();
                }
            });
        }
        if (pressedView3 != null) {
            pressedView3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SupplyShelveInDialogActivity_.this.cancel();
                }
            });
        }
        if (pressedView4 != null) {
            pressedView4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SupplyShelveInDialogActivity_.this.copyTotalInNum(view);
                }
            });
        }
        CheckBox checkBox1 = mCheckBox;
        if (checkBox1!= null) {
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SupplyShelveInDialogActivity_.this.onUnitChecked();
                }
            });
        }
        // This is the same view as mNumEdit, looked up again by id.
        TextView textView1 = (TextView) hasViews.internalFindViewById(R.id.et_load_goods_num);
        if (textView1!= null) {
            textView1.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    SupplyShelveInDialogActivity_.this.onNumChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
            });
        }
        TextView textView2 = (TextView) hasViews.internalFindViewById(R.id.et_whole_num_input);
        if (textView2!= null) {
            textView2.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    SupplyShelveInDialogActivity_.this.onUnitNumChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
            });
        }
        // The text watchers are attached before initViews runs. Any text initViews or initViews4
        // puts into those fields therefore already fires onNumChanged or onUnitNumChanged.
        initViews();
        initViews4();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T t) {
        beans_.put(clazz, t);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The fields are re-read from the new intent. Keys missing from it keep the values from the
     * previous intent.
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
     * Returns null when the id is not in the current content view. onViewChanged guards against
     * that.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Sets only a subset of the extras that readExtras understands. Fields such as currentBarcode
     * or packMap keep their defaults when the dialog is launched through this builder.
     */
    public static class SupplyShelveInIntentBuilder
            extends ActivityIntentBuilder<SupplyShelveInIntentBuilder> {

        private Fragment fragment_;
        private android.app.Fragment fragment;

        public SupplyShelveInIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SupplyShelveInDialogActivity_.class);
            fragment_ = fragment;
        }

        public SupplyShelveInIntentBuilder withMaxCapacity(int maxCapacity) {
            return super.extra("mCurrentMaxCapacity", maxCapacity);
        }

        public SupplyShelveInIntentBuilder withGoodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo) {
            return super.extra("mGoodsInfo", goodsInfo);
        }

        public SupplyShelveInIntentBuilder withGoodsShowMask(int mask) {
            return super.extra("mGoodsShowMask", mask);
        }

        public SupplyShelveInIntentBuilder withInputNormalNum(Boolean inputNormal) {
            return super.extra("mInputNormalNum", inputNormal);
        }

        public SupplyShelveInIntentBuilder withFromSupply(Boolean isFromSupply) {
            return super.extra("mIsFromSupply", isFromSupply);
        }

        public SupplyShelveInIntentBuilder withUnitRatio(double unitRatio) {
            return super.extra("mUnitRatio", unitRatio);
        }

        public SupplyShelveInIntentBuilder withWarehouseId(short warehouseId) {
            return super.extra("mWarehouseId", warehouseId);
        }

        public SupplyShelveInIntentBuilder withZoneId(int zoneId) {
            return super.extra("mZoneId", zoneId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
