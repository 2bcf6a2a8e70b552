/*
 * A GoodsNumDialogActivity subclass that wires up the quantity-entry screen at runtime through the
 * AndroidAnnotations view-change notifier. onCreate first copies launch extras into inherited
 * fields, then inflates activity_goods_num; that inflation triggers onViewChanged, which binds
 * views and listeners and finally calls onInitUI. While the screen is resumed, local SCANRESULT
 * broadcasts are passed to onScanBarcode. Callers launch it through the nested IntentBuilder_,
 * whose setters write the same extra keys that injectExtras_ reads back, so the two must change
 * together.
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

public final class GoodsNumDialogActivity_
        extends GoodsNumDialogActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_. If a string changes
     * on one side only, the matching field silently keeps its default.
     */
    public static final String WAREHOUSE_ID_EXTRA = "warehouseId";
    public static final String GOODS_INFO_EXTRA = "goodsInfo";
    public static final String PACK_NO_EXTRA = "packNo";
    public static final String GOODS_SHOW_MASK_EXTRA = "goodsShowMask";
    public static final String CHECK_DUPLICATE_PACK_SET_EXTRA = "checkDuplicatePackSet";
    public static final String FOR_STOCKIN_EXTRA = "forStockin";
    public static final String ZEROABLE_EXTRA = "zeroable";
    public static final String PACK_NUM_MAP_EXTRA = "packNumMap";
    public static final String EXPECT_STOCK_NAME_EXTRA = "expectStockName";
    /**
     * This notifier belongs to this instance alone, and every setContentView overload fires it, so
     * onViewChanged runs once per content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ adds the scan action to this filter, and each onResume registration reuses it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Converts a local scan broadcast into a call to onScanBarcode on this activity.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the broadcast has no extras, an empty Bundle is used, so getString returns null
            // instead of throwing, and onScanBarcode must cope with a null value.
            Bundle extras_ = ((intent.getExtras() != null)?intent.getExtras():new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            onScanBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one while init_ and super.onCreate run, so
        // registerOnViewChangedListener in init_ attaches to it; the previous notifier is restored
        // right after.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so inherited fields already hold their extras and the
        // window feature is requested early enough.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflation comes after the notifier swap, but the overridden setContentView notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs.
        setContentView(R.layout.activity_goods_num);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        // Window features must be requested before any content view exists, which is why this
        // happens here rather than after setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The receiver matches only this action, and it is actually registered later, in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets onViewChanged rebind every field to the new view
        // hierarchy.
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
     * Static entry points for launching this screen. The fragment overloads make the result return
     * to that fragment rather than to its host activity.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when the lookup returns null; only the listener wiring below is
        // null-guarded, so a layout missing an id leaves the field null.
        llGoodsInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        mGoodsInfo = ((TextView) hasViews.internalFindViewById(R.id.goods_name));
        mTvNum = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_num));
        llTipInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_tip_info));
        tvLeftTip = ((TextView) hasViews.internalFindViewById(R.id.tv_left_tip));
        tvLeftNum = ((TextView) hasViews.internalFindViewById(R.id.tv_left_num));
        tvRightNum = ((TextView) hasViews.internalFindViewById(R.id.tv_right_num));
        tvRightTip = ((TextView) hasViews.internalFindViewById(R.id.tv_right_tip));
        View btn_iv_reset = hasViews.internalFindViewById(R.id.iv_reset);
        View btn_submits = hasViews.internalFindViewById(R.id.submits);
        View btn_cancel = hasViews.internalFindViewById(R.id.cancel);
        if (btn_iv_reset != null) {
            btn_iv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onClickReset();
                }
            });
        }
        if (btn_submits != null) {
            btn_submits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    submitInfo();
                }
            });
        }
        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onClickCancel();
                }
            });
        }
        // tv_num is looked up again as a TextView to attach the watcher. onNumChange runs after
        // every edit, including programmatic setText calls on mTvNum.
        TextView view_tv_num = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        if (view_tv_num != null) {
            view_tv_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    onNumChange();
                }
            });
        }
        // Called last so onInitUI sees every field and listener already bound.
        onInitUI();
    }

    private void injectExtras_() {
        // Without extras every field keeps its declared default. Each key is read only when
        // present, so an absent extra never overwrites a default with 0, false or null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(WAREHOUSE_ID_EXTRA)) {
                // Read with getShort, which matches the short written by
                // IntentBuilder_.warehouseId.
                warehouseId = extras_.getShort(WAREHOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(GOODS_INFO_EXTRA)) {
                // The cast assumes the caller stored a GoodsStockNumInfo; any other type under
                // this key throws ClassCastException here.
                goodsInfo = ((GoodsNumDialogActivity.GoodsStockNumInfo) extras_.getSerializable(GOODS_INFO_EXTRA));
            }
            if (extras_.containsKey(PACK_NO_EXTRA)) {
                packNo = extras_.getString(PACK_NO_EXTRA);
            }
            if (extras_.containsKey(GOODS_SHOW_MASK_EXTRA)) {
                goodsShowMask = extras_.getInt(GOODS_SHOW_MASK_EXTRA);
            }
            if (extras_.containsKey(CHECK_DUPLICATE_PACK_SET_EXTRA)) {
                checkDuplicatePackSet = (HashSet<String>) extras_.getSerializable(CHECK_DUPLICATE_PACK_SET_EXTRA);
            }
            if (extras_.containsKey(FOR_STOCKIN_EXTRA)) {
                forStockin = extras_.getBoolean(FOR_STOCKIN_EXTRA);
            }
            if (extras_.containsKey(ZEROABLE_EXTRA)) {
                zeroable = extras_.getBoolean(ZEROABLE_EXTRA);
            }
            if (extras_.containsKey(PACK_NUM_MAP_EXTRA)) {
                packNumMap = (HashMap<String, Integer>) extras_.getSerializable(PACK_NUM_MAP_EXTRA);
            }
            if (extras_.containsKey(EXPECT_STOCK_NAME_EXTRA)) {
                expectStockName = extras_.getString(EXPECT_STOCK_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so fields follow the replacement intent. Keys absent from the new intent
        // keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and paired with the unregister in onPause, so scans that
        // arrive while the screen is in the background are not delivered here.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    /**
     * A fluent launcher: each setter stores one extra on the inherited intent and returns the
     * builder for chaining.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsNumDialogActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because getActivity() provides the context the intent
            // is built with.
            super(fragment.getActivity(), GoodsNumDialogActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsNumDialogActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent,requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent,requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent,requestCode, lastOptions);
                    } else {
                        context.startActivity(intent,lastOptions);
                    }
                }
            }
            // Returned so the caller can chain further calls after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Takes a short because injectExtras_ reads this key with getShort.
         */
        public IntentBuilder_ warehouseId(short value) {
            return super.extra(WAREHOUSE_ID_EXTRA, value);
        }

        public IntentBuilder_ goodsInfo(GoodsNumDialogActivity.GoodsStockNumInfo value) {
            return super.extra(GOODS_INFO_EXTRA, value);
        }

        public IntentBuilder_ packNo(String value) {
            return super.extra(PACK_NO_EXTRA, value);
        }

        public IntentBuilder_ goodsShowMask(int value) {
            return super.extra(GOODS_SHOW_MASK_EXTRA, value);
        }

        public IntentBuilder_ checkDuplicatePackSet(HashSet<String> value) {
            return super.extra(CHECK_DUPLICATE_PACK_SET_EXTRA, value);
        }

        public IntentBuilder_ forStockin(boolean value) {
            return super.extra(FOR_STOCKIN_EXTRA, value);
        }

        public IntentBuilder_ zeroable(boolean value) {
            return super.extra(ZEROABLE_EXTRA, value);
        }

        public IntentBuilder_ packNumMap(HashMap<String, Integer> value) {
            return super.extra(PACK_NUM_MAP_EXTRA, value);
        }

        public IntentBuilder_ expectStockName(String value) {
            return super.extra(EXPECT_STOCK_NAME_EXTRA, value);
        }

    }
}
