/*
 * Runs the position-picking dialog as the activity callers actually start. It reads launch extras
 * into the inherited fields, requests a title-less window and sets the layout, then binds each
 * view field and wires the click, check and text listeners before running the parent's init
 * methods. Binding rides on OnViewChangedNotifier: during onCreate this instance's notifier is
 * made current so init_ can register the activity on it, and every setContentView variant then
 * fires onViewChanged. Scans arrive as in-process broadcasts with action
 * android.intent.action.SCANRESULT whose value extra is passed to onScanBarcode, and the receiver
 * is live only between onResume and onPause. IntentBuilder_ puts the same extra keys that
 * injectExtras_ reads.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.HashSet;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockoutByOrderWithPositionActivity_ extends StockoutByOrderWithPositionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys, each equal to the name of the field it fills; the builder setters and
     * injectExtras_ must use the same string, or the value is silently not read.
     */
    public final static String IS_SHOW_UNIT_RATIO_EXTRA = "isShowUnitRatio";
    public final static String M_CHECK_DUPLICATE_PACK_SET_EXTRA = "mCheckDuplicatePackSet";
    public final static String M_EXPECT_STOCK_NAME_EXTRA = "mExpectStockName";
    public final static String M_FOR_STOCKIN_EXTRA = "mForStockin";
    public final static String M_GOODS_INFO_EXTRA = "mGoodsInfo";
    public final static String M_GOODS_SHOW_MASK_EXTRA = "mGoodsShowMask";
    public final static String M_INPUT_NORMAL_NUM_EXTRA = "mInputNormalNum";
    public final static String M_IS_FROM_SUPPLY_EXTRA = "mIsFromSupply";
    public final static String M_IS_NOTICES_DOWN_NUM_EXTRA = "mIsNoticesDownNum";
    public final static String M_OLD_PACK_NUM_MAP_EXTRA = "mOldPackNumMap";
    public final static String M_PACK_NO_EXTRA = "mPackNo";
    public final static String M_PACK_NUM_MAP_EXTRA = "mPackNumMap";
    public final static String M_SOURCE_FUNCTION_NAME_EXTRA = "mSourceFunctionName";
    public final static String M_UNIQUE_NO_EXTRA = "mUniqueNo";
    public final static String M_UNIQUE_NO_SET_EXTRA = "mUniqueNoSet";
    public final static String M_UNIT_RATIO_EXTRA = "mUnitRatio";
    public final static String M_WAREHOUSE_ID_EXTRA = "mWarehouseId";
    public final static String M_ZEROABLE_EXTRA = "mZeroable";
    public final static String M_ZONE_ID_EXTRA = "mZoneId";
    /**
     * Notifier private to this instance; it is made current only during onCreate, so the
     * registration in init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Gets its single action in init_ and is used when the receiver is registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Turns each scan broadcast into an onScanBarcode call with the broadcast's value extra.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            String value;
            // A broadcast without extras gets an empty Bundle, so value becomes null instead of
            // throwing, and onScanBarcode then receives null.
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            value = extras_.getString("value");
            StockoutByOrderWithPositionActivity_.this.onScanBarcode(value);
        }

    }
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current and keeps the old one to restore, so listeners
        // registered by init_ attach to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and the window feature are set before super.onCreate, so the parent's onCreate
        // already sees the injected fields; window features must also be requested before any
        // content is set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so activities created later do not register on this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged to bind the views
        // and start the UI init.
        setContentView(R.layout.activity_stockout_by_order_with_position);
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException where the
     * result is used, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        mApp = Erp3Application_.getInstance();
        injectExtras_();
        // Title-less window, matching the WindowFeature declared on the parent class, requested
        // before the parent's onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only broadcasts with this action reach onScanBarcodeReceiver_.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    /**
     * Each setContentView variant calls notifyViewChanged after the parent sets the content, so
     * view fields are rebound whenever the content view changes.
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
     * Entry points for callers: each builds the launch intent from a Context, a framework Fragment
     * or a support Fragment, and the fragment forms also route the result back to that fragment.
     */
    public static StockoutByOrderWithPositionActivity_ .IntentBuilder_ intent(Context context) {
        return new StockoutByOrderWithPositionActivity_ .IntentBuilder_(context);
    }

    public static StockoutByOrderWithPositionActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new StockoutByOrderWithPositionActivity_ .IntentBuilder_(fragment);
    }

    public static StockoutByOrderWithPositionActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new StockoutByOrderWithPositionActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds view fields by id; an id missing from the current layout leaves its field null.
        llGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        tvGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tvNum = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_num));
        llTipInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_tip_info));
        tvLeftTip = ((TextView) hasViews.internalFindViewById(R.id.tv_left_tip));
        tvLeftNum = ((TextView) hasViews.internalFindViewById(R.id.tv_left_num));
        tvRightNum = ((TextView) hasViews.internalFindViewById(R.id.tv_right_num));
        tvRightTip = ((TextView) hasViews.internalFindViewById(R.id.tv_right_tip));
        cbUseUnitRatio = ((CheckBox) hasViews.internalFindViewById(R.id.cb_use_unit_ratio));
        llConversionUnit = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_conversion_unit));
        tvConversionUnit = ((TextView) hasViews.internalFindViewById(R.id.tv_conversion_unit));
        llAssitNum = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_assist_num));
        ceAssistNum = ((ClearEditView) hasViews.internalFindViewById(R.id.ce_assist_num));
        edtCommendPos = ((ClearEditView) hasViews.internalFindViewById(R.id.edt_recommend_pos));
        {
            // Each listener is attached only when its view exists, so a layout without that button
            // simply has no handler.
            View view = hasViews.internalFindViewById(R.id.iv_reset);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        StockoutByOrderWithPositionActivity_.this.onClickReset();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_submits);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        StockoutByOrderWithPositionActivity_.this.submitInfo();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        StockoutByOrderWithPositionActivity_.this.onClickCancel();
                    }

                }
                );
            }
        }
        // Any toggle of the checkbox calls onCbUseUnitRatioChange, whatever the new state.
        if (cbUseUnitRatio!= null) {
            cbUseUnitRatio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    StockoutByOrderWithPositionActivity_.this.onCbUseUnitRatioChange();
                }

            }
            );
        }
        {
            // onNumChange runs after every edit to tv_num, including programmatic setText calls
            // such as the one in onInitUI.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        StockoutByOrderWithPositionActivity_.this.onNumChange();
                    }

                }
                );
            }
        }
        {
            // Every edit to the assist number field calls setTextChangeListener afterwards.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.ce_assist_num));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        StockoutByOrderWithPositionActivity_.this.setTextChangeListener();
                    }

                }
                );
            }
        }
        // UI init runs only here, after every field above is bound, so it may use the views.
        onInitUI();
        initView();
        onInitUI();
    }

    /**
     * Copies launch extras into fields; an absent key leaves its field unchanged, and a null
     * extras Bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_WAREHOUSE_ID_EXTRA)) {
                // Read with getShort to match the short builder setter; if a value of another type
                // is put under this key, Bundle returns the default 0 instead.
                mWarehouseId = extras_.getShort(M_WAREHOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(M_GOODS_INFO_EXTRA)) {
                // Serializable extras are cast to the field type, so a value of another type here
                // throws ClassCastException.
                mGoodsInfo = ((GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable(M_GOODS_INFO_EXTRA));
            }
            if (extras_.containsKey(M_PACK_NO_EXTRA)) {
                mPackNo = extras_.getString(M_PACK_NO_EXTRA);
            }
            if (extras_.containsKey(M_GOODS_SHOW_MASK_EXTRA)) {
                mGoodsShowMask = extras_.getInt(M_GOODS_SHOW_MASK_EXTRA);
            }
            if (extras_.containsKey(M_CHECK_DUPLICATE_PACK_SET_EXTRA)) {
                mCheckDuplicatePackSet = ((HashSet<String> ) extras_.getSerializable(M_CHECK_DUPLICATE_PACK_SET_EXTRA));
            }
            if (extras_.containsKey(M_UNIQUE_NO_SET_EXTRA)) {
                mUniqueNoSet = ((HashSet<String> ) extras_.getSerializable(M_UNIQUE_NO_SET_EXTRA));
            }
            if (extras_.containsKey(M_UNIQUE_NO_EXTRA)) {
                mUniqueNo = extras_.getString(M_UNIQUE_NO_EXTRA);
            }
            if (extras_.containsKey(M_FOR_STOCKIN_EXTRA)) {
                mForStockin = extras_.getBoolean(M_FOR_STOCKIN_EXTRA);
            }
            if (extras_.containsKey(M_ZEROABLE_EXTRA)) {
                mZeroable = extras_.getBoolean(M_ZEROABLE_EXTRA);
            }
            if (extras_.containsKey(M_PACK_NUM_MAP_EXTRA)) {
                mPackNumMap = ((HashMap<String, Integer> ) extras_.getSerializable(M_PACK_NUM_MAP_EXTRA));
            }
            if (extras_.containsKey(M_OLD_PACK_NUM_MAP_EXTRA)) {
                mOldPackNumMap = ((HashMap<String, Integer> ) extras_.getSerializable(M_OLD_PACK_NUM_MAP_EXTRA));
            }
            if (extras_.containsKey(M_EXPECT_STOCK_NAME_EXTRA)) {
                mExpectStockName = extras_.getString(M_EXPECT_STOCK_NAME_EXTRA);
            }
            if (extras_.containsKey(M_INPUT_NORMAL_NUM_EXTRA)) {
                // These flags travel as Boolean objects through getSerializable, matching the
                // Boolean builder setters, not as primitive booleans.
                mInputNormalNum = ((Boolean) extras_.getSerializable(M_INPUT_NORMAL_NUM_EXTRA));
            }
            if (extras_.containsKey(M_IS_NOTICES_DOWN_NUM_EXTRA)) {
                mIsNoticesDownNum = ((Boolean) extras_.getSerializable(M_IS_NOTICES_DOWN_NUM_EXTRA));
            }
            if (extras_.containsKey(M_IS_FROM_SUPPLY_EXTRA)) {
                mIsFromSupply = ((Boolean) extras_.getSerializable(M_IS_FROM_SUPPLY_EXTRA));
            }
            if (extras_.containsKey(M_SOURCE_FUNCTION_NAME_EXTRA)) {
                mSourceFunctionName = extras_.getString(M_SOURCE_FUNCTION_NAME_EXTRA);
            }
            if (extras_.containsKey(M_UNIT_RATIO_EXTRA)) {
                mUnitRatio = extras_.getDouble(M_UNIT_RATIO_EXTRA);
            }
            if (extras_.containsKey(IS_SHOW_UNIT_RATIO_EXTRA)) {
                isShowUnitRatio = extras_.getBoolean(IS_SHOW_UNIT_RATIO_EXTRA);
            }
            if (extras_.containsKey(M_ZONE_ID_EXTRA)) {
                // onScanBarcode compares each scanned position's zone against this value.
                mZoneId = extras_.getInt(M_ZONE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new intent; keys missing from it keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while the activity is resumed, so scans sent while it is
        // paused are not delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        // Unregistered before the parent's onPause, pairing with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    /**
     * Fluent builder: each setter stores one extra under the key injectExtras_ reads and returns
     * the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StockoutByOrderWithPositionActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor is used, and startForResult checks
         * them to decide who receives the result.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Plain Context launch; startForResult starts for a result only if this context is an
         * Activity.
         */
        public IntentBuilder_(Context context) {
            super(context, StockoutByOrderWithPositionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StockoutByOrderWithPositionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), StockoutByOrderWithPositionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, then framework fragment, then an
            // Activity context; the support fragment path passes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can't receive a result, so the activity is
                        // started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the builder's context, never to a fragment.
            return new PostActivityStarter(context);
        }

        /**
         * Typed short so the extra is stored as a short, which getShort in injectExtras_ requires.
         */
        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mWarehouseId(short mWarehouseId) {
            return super.extra(M_WAREHOUSE_ID_EXTRA, mWarehouseId);
        }

        /**
         * The activity edits this object's position fields and returns them as separate extras,
         * not the object itself.
         */
        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mGoodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo mGoodsInfo) {
            return super.extra(M_GOODS_INFO_EXTRA, mGoodsInfo);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mPackNo(String mPackNo) {
            return super.extra(M_PACK_NO_EXTRA, mPackNo);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mGoodsShowMask(int mGoodsShowMask) {
            return super.extra(M_GOODS_SHOW_MASK_EXTRA, mGoodsShowMask);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mCheckDuplicatePackSet(
            HashSet<String> mCheckDuplicatePackSet) {
            return super.extra(M_CHECK_DUPLICATE_PACK_SET_EXTRA, mCheckDuplicatePackSet);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mUniqueNoSet(HashSet<String> mUniqueNoSet) {
            return super.extra(M_UNIQUE_NO_SET_EXTRA, mUniqueNoSet);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mUniqueNo(String mUniqueNo) {
            return super.extra(M_UNIQUE_NO_EXTRA, mUniqueNo);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mForStockin(boolean mForStockin) {
            return super.extra(M_FOR_STOCKIN_EXTRA, mForStockin);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mZeroable(boolean mZeroable) {
            return super.extra(M_ZEROABLE_EXTRA, mZeroable);
        }

        /**
         * onInitUI later reassigns mPackNumMap from mGoodsInfo after the parent's init has run,
         * replacing the value passed here.
         */
        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mPackNumMap(HashMap<String, Integer> mPackNumMap) {
            return super.extra(M_PACK_NUM_MAP_EXTRA, mPackNumMap);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mOldPackNumMap(HashMap<String, Integer> mOldPackNumMap) {
            return super.extra(M_OLD_PACK_NUM_MAP_EXTRA, mOldPackNumMap);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mExpectStockName(String mExpectStockName) {
            return super.extra(M_EXPECT_STOCK_NAME_EXTRA, mExpectStockName);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mInputNormalNum(Boolean mInputNormalNum) {
            return super.extra(M_INPUT_NORMAL_NUM_EXTRA, mInputNormalNum);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mIsNoticesDownNum(Boolean mIsNoticesDownNum) {
            return super.extra(M_IS_NOTICES_DOWN_NUM_EXTRA, mIsNoticesDownNum);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mIsFromSupply(Boolean mIsFromSupply) {
            return super.extra(M_IS_FROM_SUPPLY_EXTRA, mIsFromSupply);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mSourceFunctionName(String mSourceFunctionName) {
            return super.extra(M_SOURCE_FUNCTION_NAME_EXTRA, mSourceFunctionName);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mUnitRatio(double mUnitRatio) {
            return super.extra(M_UNIT_RATIO_EXTRA, mUnitRatio);
        }

        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ isShowUnitRatio(boolean isShowUnitRatio) {
            return super.extra(IS_SHOW_UNIT_RATIO_EXTRA, isShowUnitRatio);
        }

        /**
         * Zone that scanned positions must belong to; without it mZoneId stays 0, and any position
         * whose zone id isn't 0 is rejected.
         */
        public StockoutByOrderWithPositionActivity_ .IntentBuilder_ mZoneId(int mZoneId) {
            return super.extra(M_ZONE_ID_EXTRA, mZoneId);
        }

    }

}
