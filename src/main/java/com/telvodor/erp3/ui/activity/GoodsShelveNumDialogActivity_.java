/*
 * Wires GoodsShelveNumDialogActivity into the running app. onCreate installs a view-change
 * notifier; init then injects the application and the intent extras and requests a title-less
 * window before super.onCreate runs. setContentView triggers onViewChanged, which looks up the
 * views, attaches click, check and text listeners, and only then calls onInitUI and onInitUIEx. A
 * scan-result broadcast is forwarded to onScanBarcode while the activity is resumed.
 * IntentBuilder_ starts the dialog with typed extras whose keys match the ones injectExtras_ reads
 * back.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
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

public final class GoodsShelveNumDialogActivity_ extends GoodsShelveNumDialogActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Each key is shared by injectExtras_ and IntentBuilder_; renaming one side alone silently
     * drops that extra.
     */
    public static final String CHECK_DUPLICATE_PACK_SET_EXTRA = "checkDuplicatePackSet";
    public static final String CURRENT_MAX_CAPACITY_EXTRA = "currentMaxCapacity";
    public static final String CURRENT_MIN_CAPACITY_EXTRA = "currentMinCapacity";
    public static final String EXPECT_STOCK_NAME_EXTRA = "expectStockName";
    public static final String FOR_STOCKIN_EXTRA = "forStockin";
    public static final String GOODS_INFO_EXTRA = "goodsInfo";
    public static final String GOODS_SHOW_MASK_EXTRA = "goodsShowMask";
    public static final String PACK_NO_EXTRA = "packNo";
    public static final String PACK_NUM_MAP_EXTRA = "packNumMap";
    public static final String SHOW_BIND_GOODS_POSITION_EXTRA = "showBindGoodsPosition";
    public static final String WAREHOUSE_ID_EXTRA = "warehouseId";
    public static final String ZEROABLE_EXTRA = "zeroable";

    /**
     * Collects the listeners registered during init and tells them when content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's notifier current lets registerOnViewChangedListener in init
        // attach to it. The previous notifier is restored afterwards so other instances are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so window features are requested before any content exists,
        // and so app and the extras are already set during the superclass's onCreate.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last so the overridden setContentView fires onViewChanged with every field
        // already injected.
        setContentView(R.layout.activity_goods_shelve_num);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view behind the id, or a
        // ClassCastException follows at the assignment.
        return (T) findViewById(id);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The only action the scan receiver listens for.
        intentFilter.addAction("android.intent.action.SCANRESULT");

    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies, so views are re-bound however the content is
        // set.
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
     * Entry points for starting the dialog; each returns a builder bound to the given caller.
     */
    public static GoodsShelveNumDialogActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsShelveNumDialogActivity_.IntentBuilder_(context);
    }

    public static GoodsShelveNumDialogActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new GoodsShelveNumDialogActivity_.IntentBuilder_(supportFragment);
    }

    public static GoodsShelveNumDialogActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new GoodsShelveNumDialogActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        mGoodsInfo = ((TextView) hasViews.internalFindViewById(R.id.goods_name));
        mTvNum = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_num));
        llTipInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_tip_info));
        tvLeftTip = ((TextView) hasViews.internalFindViewById(R.id.tv_left_tip));
        tvLeftNum = ((TextView) hasViews.internalFindViewById(R.id.tv_left_num));
        tvRightNum = ((TextView) hasViews.internalFindViewById(R.id.tv_right_num));
        tvRightTip = ((TextView) hasViews.internalFindViewById(R.id.tv_right_tip));
        ckBindGoodsPosition = ((CheckBox) hasViews.internalFindViewById(R.id.ck_bind_goods_position));
        llLineMaxCapacity = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_line_max_capacity));
        tvMaxCapacity = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_max_capacity));
        llLineMinCapacity = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_line_min_capacity));
        tvMinCapacity = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_min_capacity));

        View view_iv_reset = hasViews.internalFindViewById(R.id.iv_reset);
        View view_submits = hasViews.internalFindViewById(R.id.submits);
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);


        if (view_iv_reset != null) {
            view_iv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickReset();
                }
            });
        }
        if (view_submits != null) {
            view_submits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitInfo();
                }
            });
        }
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCancel();
                }
            });
        }
        if (ckBindGoodsPosition != null) {
            // Registered before onInitUIEx runs, so its setChecked call reaches
            // bindGoodsPositionChange whenever the restored state differs from the layout's.
            ckBindGoodsPosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                               @Override
                                                               public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                                   bindGoodsPositionChange();
                                                               }

                                                           }
            );
        }

        View view_tv_num = hasViews.internalFindViewById(R.id.tv_num);
        if (view_tv_num != null) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // onNumChange runs after every edit of the quantity field, including ones made
                    // in code.
                    onNumChange();
                }
            };
            ((TextView) view_tv_num).addTextChangedListener(textWatcher);

        }
        // Base initialisation runs first, and onInitUIEx relies on the views bound above.
        onInitUI();
        onInitUIEx();

    }

    private void injectExtras_() {
        // Only keys that are present overwrite fields, so absent extras keep the field defaults
        // (binding hidden, capacities 0); with no extras at all, every field keeps its default.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(WAREHOUSE_ID_EXTRA)) {
                // Read as a short, matching the builder's warehouseId setter; a value stored under
                // this key with another type is not read back.
                this.warehouseId = extras_.getShort(WAREHOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(GOODS_INFO_EXTRA)) {
                this.goodsInfo = ((GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable(GOODS_INFO_EXTRA));
            }
            if (extras_.containsKey(PACK_NO_EXTRA)) {
                this.packNo = extras_.getString(PACK_NO_EXTRA);
            }
            if (extras_.containsKey(GOODS_SHOW_MASK_EXTRA)) {
                this.goodsShowMask = extras_.getInt(GOODS_SHOW_MASK_EXTRA);
            }
            if (extras_.containsKey(CHECK_DUPLICATE_PACK_SET_EXTRA)) {
                this.checkDuplicatePackSet = ((HashSet<String>) extras_.getSerializable(CHECK_DUPLICATE_PACK_SET_EXTRA));
            }
            if (extras_.containsKey(FOR_STOCKIN_EXTRA)) {
                this.forStockin = extras_.getBoolean(FOR_STOCKIN_EXTRA);
            }
            if (extras_.containsKey(ZEROABLE_EXTRA)) {
                this.zeroable = extras_.getBoolean(ZEROABLE_EXTRA);
            }
            if (extras_.containsKey(PACK_NUM_MAP_EXTRA)) {
                this.packNumMap = ((HashMap<String, Integer>) extras_.getSerializable(PACK_NUM_MAP_EXTRA));
            }
            if (extras_.containsKey(EXPECT_STOCK_NAME_EXTRA)) {
                this.expectStockName = extras_.getString(EXPECT_STOCK_NAME_EXTRA);
            }
            if (extras_.containsKey(SHOW_BIND_GOODS_POSITION_EXTRA)) {
                this.showBindGoodsPosition = extras_.getBoolean(SHOW_BIND_GOODS_POSITION_EXTRA);
            }
            if (extras_.containsKey(CURRENT_MAX_CAPACITY_EXTRA)) {
                this.currentMaxCapacity = extras_.getInt(CURRENT_MAX_CAPACITY_EXTRA);
            }
            if (extras_.containsKey(CURRENT_MIN_CAPACITY_EXTRA)) {
                this.currentMinCapacity = extras_.getInt(CURRENT_MIN_CAPACITY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injecting makes the fields follow a new intent, but nothing here rebuilds the views,
        // so the UI keeps its earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered only while resumed; scan broadcasts sent while the activity is paused are not
        // delivered to it.
        localBroadcastManager.registerReceiver(onScanBarcodeReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Unregistered before super.onPause, mirroring the order used in onResume.
        localBroadcastManager.unregisterReceiver(onScanBarcodeReceiver);
        super.onPause();
    }


    private final BroadcastReceiver onScanBarcodeReceiver = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so value becomes null and
            // onScanBarcode receives null instead of crashing here.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String value = extras.getString("value");
            GoodsShelveNumDialogActivity_.this.onScanBarcode(value);

        }
    };

    /**
     * Fluent builder; each setter returns the same builder so extras can be chained before
     * startForResult.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<GoodsShelveNumDialogActivity_.IntentBuilder_> {

        /**
         * The constructor used sets at most one of these, which decides how startForResult
         * launches the dialog.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsShelveNumDialogActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GoodsShelveNumDialogActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsShelveNumDialogActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, then the context. The
            // support path does not pass lastOptions, and a context that is not an Activity starts
            // the dialog without a result, dropping requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored as a short so injectExtras_ can read it with getShort.
         */
        public GoodsShelveNumDialogActivity_.IntentBuilder_ warehouseId(short warehouseId) {
            return super.extra(WAREHOUSE_ID_EXTRA, warehouseId);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ goodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo goodsInfo) {
            return super.extra(GOODS_INFO_EXTRA, goodsInfo);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ packNo(String packNo) {
            return super.extra(PACK_NO_EXTRA, packNo);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ goodsShowMask(int goodsShowMask) {
            return super.extra(GOODS_SHOW_MASK_EXTRA, goodsShowMask);
        }

        /**
         * Stored as a Serializable, so HashSet is required for the matching cast in injectExtras_.
         */
        public GoodsShelveNumDialogActivity_.IntentBuilder_ checkDuplicatePackSet(HashSet<String> checkDuplicatePackSet) {
            return super.extra(CHECK_DUPLICATE_PACK_SET_EXTRA, checkDuplicatePackSet);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ forStockin(boolean forStockin) {
            return super.extra(FOR_STOCKIN_EXTRA, forStockin);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ zeroable(boolean zeroable) {
            return super.extra(ZEROABLE_EXTRA, zeroable);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ packNumMap(HashMap<String, Integer> packNumMap) {
            return super.extra(PACK_NUM_MAP_EXTRA, packNumMap);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ expectStockName(String expectStockName) {
            return super.extra(EXPECT_STOCK_NAME_EXTRA, expectStockName);
        }

        /**
         * Without true here, the capacity extras only pre-set fields: nothing is filled in, no
         * options are returned, and currentMaxCapacity still drives the overflow check.
         */
        public GoodsShelveNumDialogActivity_.IntentBuilder_ showBindGoodsPosition(boolean showBindGoodsPosition) {
            return super.extra(SHOW_BIND_GOODS_POSITION_EXTRA, showBindGoodsPosition);
        }

        public GoodsShelveNumDialogActivity_.IntentBuilder_ currentMaxCapacity(int currentMaxCapacity) {
            return super.extra(CURRENT_MAX_CAPACITY_EXTRA, currentMaxCapacity);
        }

        /**
         * Like the maximum, only a positive value is shown in the field.
         */
        public GoodsShelveNumDialogActivity_.IntentBuilder_ currentMinCapacity(int currentMinCapacity) {
            return super.extra(CURRENT_MIN_CAPACITY_EXTRA, currentMinCapacity);
        }
    }
}
