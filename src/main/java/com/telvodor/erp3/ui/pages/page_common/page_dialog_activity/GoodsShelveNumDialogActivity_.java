/*
 * Hosts the goods shelve-quantity dialog on top of GoodsShelveNumDialogActivity and wires it to
 * intents, views and scanner broadcasts. onCreate installs this activity's view-change notifier,
 * and init_ copies intent extras into the inherited fields and prepares the scan filter, all
 * before the parent's onCreate runs. setContentView then fires onViewChanged, which binds the
 * views, attaches click, check and text listeners, and calls initViews last. While the activity is
 * resumed, a local broadcast receiver passes each scanned value to onScanResult. The nested
 * builder lets a support Fragment start the dialog for a result, writing extras under the same
 * keys that loadExtras reads.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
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

public final class GoodsShelveNumDialogActivity_ extends GoodsShelveNumDialogActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered in init_ while this notifier is current; each
     * setContentView override fires it, so onViewChanged runs only once the layout's views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one bean per class key; putting a second bean for the same
     * class replaces the first.
     */
    private final Map<Class<?>, Object> beanMap = new HashMap<>();
    /**
     * Starts empty and gains the scan action in init_; onResume registers the receiver with it,
     * and onResume always runs after onCreate.
     */
    private final IntentFilter scanFilter = new IntentFilter();
    /**
     * Forwards every matching local broadcast to onScanResult, which the parent class or a
     * subclass handles.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // If the broadcast has no extras, an empty Bundle is used, so getString returns null
            // and onScanResult receives null instead of the code failing here.
            final Bundle res = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String barcode = res.getString("value");
            onScanResult(barcode);
        }

    }
    ;

    @Override
    public void onPause() {
        // Unregisters before super.onPause so no scan reaches the dialog while it is not in front.
        // Together with onResume, this keeps at most one registration active.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(scanReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registers after the parent has resumed, so scan results arrive only once the activity is
        // fully in the foreground.
        super.onResume();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(scanReceiver, scanFilter);
    }

    /**
     * The builder takes its context from fragment.getActivity(), so the fragment has to be
     * attached when this is called.
     */
    public static GoodsShelveNumDialogIntentBuilder newBuilder(Fragment fragment) {
        return new GoodsShelveNumDialogIntentBuilder(fragment);
    }

    public static GoodsShelveNumDialogIntentBuilder intent(Fragment fragment) {
        return newBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so init_ registers this activity on it.
        // The previous notifier is restored right after the parent's onCreate, which leaves other
        // components' view binding unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the extras fields are set and the no-title feature is
        // requested before the parent's onCreate and before any content is set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overridden setContentView even though the global
        // notifier has already been restored, because the override notifies onViewChangedNotifier_
        // directly.
        setContentView(com.telvodor.erp3.R.layout.dialog_goods_shelve_num);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        loadExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only broadcasts with this action reach scanReceiver.
        scanFilter.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Re-reads the extras whenever a new intent is set. Fields whose keys are missing from the new
     * intent keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Copies each extra into its field only when the key is present, so absent keys leave field
     * defaults untouched. Bundle's typed getters return their default (0 or false) when the stored
     * type differs, so a warehouse id stored as an int would be read as 0.
     */
    @SuppressWarnings("unchecked")
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mWarehouseId")) {
                // Read as a short, which matches the short written by the builder's warehouseId
                // setter.
                warehouseId = extras_.getShort("mWarehouseId");
            }
            if (extras_.containsKey("mGoodsInfo")) {
                // The deserialized stock record that the parent dialog reads for its display and
                // checks.
                stockInfo = ((GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable("mGoodsInfo"));
            }
            if (extras_.containsKey("mPackNo")) {
                currentBarcode = extras_.getString("mPackNo");
            }
            if (extras_.containsKey("mGoodsShowMask")) {
                goodsShowMask = extras_.getInt("mGoodsShowMask");
            }
            if (extras_.containsKey("mCheckDuplicatePackSet")) {
                // Raw-typed cast; element types are not checked here and only matter where the set
                // is used.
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
                unitName = extras_.getString("mExpectStockName");
            }
            if (extras_.containsKey("mInputNormalNum")) {
                // These flags are read as serialized Boolean objects rather than primitives, so
                // the sender has to store Boolean values under these keys.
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
            if (extras_.containsKey("mZoneId")) {
                // The builder's zoneId setter writes this key, so its value lands in orderId.
                orderId = extras_.getInt("mZoneId");
            }
            if (extras_.containsKey("mFromPositionId")) {
                fromPositionId = extras_.getInt("mFromPositionId");
            }
            if (extras_.containsKey("mRequestId")) {
                requestId = extras_.getString("mRequestId");
            }
            if (extras_.containsKey("mShowBindGoodsPosition")) {
                bindPositionEnabled = extras_.getBoolean("mShowBindGoodsPosition");
            }
            if (extras_.containsKey("mCurrentMaxCapacity")) {
                // Both capacity limits are ints written by the builder's currentMaxCapacity and
                // currentMinCapacity setters.
                defaultMaxCapacity = extras_.getInt("mCurrentMaxCapacity");
            }
            if (extras_.containsKey("mCurrentMinCapacity")) {
                defaultMinCapacity = extras_.getInt("mCurrentMinCapacity");
            }
            if (extras_.containsKey("mUnitRatio")) {
                // Read as a double, matching the builder's unitRatio(double) setter.
                unitRatio = extras_.getDouble("mUnitRatio");
            }
            if (extras_.containsKey("isShowUnitRatio")) {
                showUnitFields = extras_.getBoolean("isShowUnitRatio");
            }
            if (extras_.containsKey("isShowBindPosition")) {
                showBindPosition = extras_.getBoolean("isShowBindPosition");
            }
        }
    }

    /**
     * Looks up every view by id, so a field stays null if the current layout lacks that id, and
     * each listener is attached only when its view exists. initViews is called last so it sees
     * bound fields and active listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        LinearLayout parentLayout = ((LinearLayout) hasViews.internalFindViewById(com.telvodor.erp3.R.id.shelve_num_dialog_parent));
        goodsInfoView = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.shelve_num_dialog_title));
        numEdit = ((AutoHideXClearEditView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.shelve_num_dialog_input));
        alertLayout = ((LinearLayout) hasViews.internalFindViewById(com.telvodor.erp3.R.id.shelve_num_dialog_spec_warn));
        TextView hintView_ = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.dialog_hint));
        scanCountView = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.dialog_scan_count));
        remainView = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.txt_dialog_remain));
        hintView = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.txt_dialog_hint));
        unitCheckBox = ((CheckBox) hasViews.internalFindViewById(com.telvodor.erp3.R.id.checkbox_goods_unit));
        unitLayout = ((LinearLayout) hasViews.internalFindViewById(com.telvodor.erp3.R.id.layout_pro_unit));
        unitRatioText = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.txt_goods_unitRatio));
        unitRow = ((LinearLayout) hasViews.internalFindViewById(com.telvodor.erp3.R.id.row_pro_unit_num));
        unitNumEdit = ((ClearEditView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.edit_pro_unit_num));
        bindPositionCheckBox = ((CheckBox) hasViews.internalFindViewById(com.telvodor.erp3.R.id.checkbox_bind_position));
        positionEdit = ((ClearEditView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.et_goods_belong));
        bindPositionLayout = ((LinearLayout) hasViews.internalFindViewById(com.telvodor.erp3.R.id.row_goods_belong_position));
        maxCapacityEdit = ((ClearEditView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.txt_goods_upper_limit));
        bindPositionExtraLayout = ((LinearLayout) hasViews.internalFindViewById(com.telvodor.erp3.R.id.row_bind_position_extra));
        minCapacityEdit = ((ClearEditView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.txt_goods_lower_limit));
        availableText = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.txt_usable_quantity));
        // The confirm button is kept in a field, while the other clickable views stay local
        // because only their listeners are needed.
        confirmButton = ((Button) hasViews.internalFindViewById(com.telvodor.erp3.R.id.btn_confirm));
        View iconDelete = hasViews.internalFindViewById(com.telvodor.erp3.R.id.dialog_icon_delete);
        View btnCancel = hasViews.internalFindViewById(com.telvodor.erp3.R.id.dialog_btn_cancel);
        View imgInvnenum = hasViews.internalFindViewById(com.telvodor.erp3.R.id.img_shelve_num_dialog_copy_inven_num);
        View iconCancel = hasViews.internalFindViewById(com.telvodor.erp3.R.id.dialog_icon_cancel);
        if (iconDelete!= null) {
            iconDelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsShelveNumDialogActivity_.this.clearInput();
                }

            }
            );
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsShelveNumDialogActivity_.this.confirm();
                }

            }
            );
        }
        if (btnCancel!= null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsShelveNumDialogActivity_.this.cancel();
                }

            }
            );
        }
        if (imgInvnenum!= null) {
            imgInvnenum.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsShelveNumDialogActivity_.this.copyTotalInNum(view);
                }

            }
            );
        }
        if (iconCancel!= null) {
            iconCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsShelveNumDialogActivity_.this.cancel();
                }

            }
            );
        }
        if (unitCheckBox!= null) {
            // The new checked state is not passed on; onUnitToggled is called with no arguments
            // for both checking and unchecking.
            unitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    GoodsShelveNumDialogActivity_.this.onUnitToggled();
                }

            }
            );
        }
        if (bindPositionCheckBox!= null) {
            bindPositionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    GoodsShelveNumDialogActivity_.this.onBindPositionToggled();
                }

            }
            );
        }
        // Looks up the same view as numEdit again so a watcher can be attached. afterTextChanged
        // calls onNumChanged after every edit, including text set from code.
        TextView dialogInput = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.shelve_num_dialog_input));
        if (dialogInput!= null) {
            dialogInput.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable editable) {
                    GoodsShelveNumDialogActivity_.this.onNumChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

            }
            );
        }
        // The unit-quantity field gets its own watcher, so edits there call onUnitQuantityChanged
        // rather than onNumChanged.
        TextView unitNumInput = ((TextView) hasViews.internalFindViewById(com.telvodor.erp3.R.id.edit_pro_unit_num));
        if (unitNumInput!= null) {
            unitNumInput.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable editable) {
                    GoodsShelveNumDialogActivity_.this.onUnitQuantityChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

            }
            );
        }
        // Runs after every view is bound and every listener is attached, so setup that changes
        // text also triggers the watchers above.
        initViews();
    }

    /**
     * All three overloads notify after the parent sets the content, so any later setContentView
     * call runs onViewChanged again, rebinding the fields and attaching the listeners anew.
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

    /**
     * Returns null for a class that was never put. The cast is unchecked and relies on putBean's
     * typed signature.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T > T getBean(Class<T> beanClass) {
        return ((T) beanMap.get(beanClass));
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    /**
     * The unchecked cast means a mismatched view type fails with ClassCastException where the
     * result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each setter stores one extra under the key that loadExtras reads, and some names differ from
     * their keys. For example, currentBarcode writes mPackNo and zoneId writes mZoneId, which ends
     * up in orderId. Not every key that loadExtras reads has a setter here.
     */
    public static class GoodsShelveNumDialogIntentBuilder
        extends ActivityIntentBuilder<GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private Fragment supportFragment_;

        public GoodsShelveNumDialogIntentBuilder(Fragment fragment) {
            // Dereferences the fragment to get its activity, so a null fragment fails here.
            super(fragment.getActivity(), GoodsShelveNumDialogActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the context as an
         * Activity, and finally a plain startActivity with no result. The only constructor stores
         * a non-null support fragment, so the first branch is the one taken, and it does not pass
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a transition on the same context after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Controls whether the dialog shows the unit fields; read back into showUnitFields.
         */
        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder showUnitRatio(boolean showUnitRatio) {
            return super.extra("isShowUnitRatio", showUnitRatio);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder currentMaxCapacity(int currentMaxCapacity) {
            return super.extra("mCurrentMaxCapacity", currentMaxCapacity);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder currentBarcode(String currentBarcode) {
            return super.extra("mPackNo", currentBarcode);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder requestId(String requestId) {
            return super.extra("mRequestId", requestId);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder currentMinCapacity(int currentMinCapacity) {
            return super.extra("mCurrentMinCapacity", currentMinCapacity);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder fromPositionId(int fromPositionId) {
            return super.extra("mFromPositionId", fromPositionId);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder goodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo) {
            return super.extra("mGoodsInfo", goodsInfo);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder goodsShowMask(int goodsShowMask) {
            return super.extra("mGoodsShowMask", goodsShowMask);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder inputNormalNum(Boolean inputNormalNum) {
            return super.extra("mInputNormalNum", inputNormalNum);
        }

        /**
         * Read back into bindPositionEnabled.
         */
        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder showBindGoodsPosition(boolean showBindGoodsPosition) {
            return super.extra("mShowBindGoodsPosition", showBindGoodsPosition);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder unitRatio(double unitRatio) {
            return super.extra("mUnitRatio", unitRatio);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder warehouseId(short warehouseId) {
            return super.extra("mWarehouseId", warehouseId);
        }

        public GoodsShelveNumDialogActivity_.GoodsShelveNumDialogIntentBuilder zoneId(int zoneId) {
            return super.extra("mZoneId", zoneId);
        }

    }

}
