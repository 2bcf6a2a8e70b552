/*
 * A GoodsPackBoxActivity subclass that wires up the pack-box creation screen through the
 * AndroidAnnotations view-change notifier. onCreate copies launch extras into inherited fields,
 * then inflates activity_create_pack_box; the resulting onViewChanged binds the screen's views,
 * attaches click and long-click handlers and ends with onInitUI. While resumed, local SCANRESULT
 * broadcasts go to onScanBarcode, and results from screens this activity opens are routed by
 * request code in onActivityResult. The nested IntentBuilder_ writes the launch extras that
 * injectExtras_ reads, while the zone and box keys are read only from result intents.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsPackBoxActivity_
        extends GoodsPackBoxActivity
        implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_ writes the five launch keys declared here (bluetooth printer, goods info,
     * warehouse, stockin-and-pack, position) and injectExtras_ reads them; a key renamed on one
     * side only leaves the field at its default.
     */
    public static final String USE_BLUETOOTH_PRINTER_EXTRA = "useBluetoothPrinter";
    public static final String GOODS_INFO_EXTRA = "goodsInfo";
    public static final String WAREHOUSE_ID_EXTRA = "warehouseId";
    /**
     * These zone and box keys are read from result data in onActivityResult, not from the launch
     * intent.
     */
    public static final String ZONE_ID_EXTRA = "zone_id";
    public static final String ZONE_NO_EXTRA = "zone_no";
    public static final String BOX_ID_EXTRA = "box_id";
    public static final String BOX_NAME_EXTRA = "box_name";
    public static final String STOCKIN_AND_PACK_EXTRA = "stockinAndPack";
    public static final String POSITION_ID_EXTRA = "positionId";
    /**
     * This instance's own notifier; every setContentView overload fires it, so onViewChanged runs
     * after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ fills this filter with the scan action, and onResume reuses it each time.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras falls back to an empty Bundle, so the scanned value
            // reaches onScanBarcode as null instead of throwing.
            Bundle extras_ = ((intent.getExtras() != null)?intent.getExtras():new Bundle());
            String value = extras_.getString(VALUE_EXTRA);
            onScanBarcode(value);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered in init_ attaches to it,
        // then restores the previous one once super.onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so extras already sit in fields and the window feature is
        // requested before any content exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The overridden setContentView notifies onViewChangedNotifier_ directly, so inflation
        // still triggers onViewChanged after the swap is undone.
        setContentView(R.layout.activity_create_pack_box);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier that onCreate made current just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        // This has to precede setContentView, because window features can't be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The receiver matches only this action; registration happens in onResume.
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after inflation lets onViewChanged rebind fields to the new hierarchy.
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
     * Static launch entry points. The fragment overloads deliver the result to that fragment
     * instead of its activity.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when lookup returns null; only the listener wiring below is
        // null-guarded.
        lineGoodsName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_name));
        mGoodsName = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        lineGoodsNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_goods_no));
        mGoodsNo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_no));
        lineSpecCode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_code));
        mSpecCode = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_code));
        lineSpecName = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_name));
        mSpecName = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_name));
        lineSpecNo = ((LinearLayout) hasViews.internalFindViewById(R.id.line_spec_no));
        mSpecNo = ((TextView) hasViews.internalFindViewById(R.id.tv_spec_no));
        lineBarcode = ((LinearLayout) hasViews.internalFindViewById(R.id.line_barcode));
        mBarcode = ((TextView) hasViews.internalFindViewById(R.id.tv_barcode));
        mTvAdviceNum = ((TextView) hasViews.internalFindViewById(R.id.tv_advice_num));
        mTvNumPerBox = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_num_per_box));
        mTvBoxCount = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_box_count));
        mPrintService = ((TextView) hasViews.internalFindViewById(R.id.tv_print_service));
        mImageView = ((ImageView) hasViews.internalFindViewById(R.id.image_view));
        mTvMaxCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_max_capacity));
        mTvMinCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_min_capacity));
        mTvBoxCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_box_capacity));
        mTvBoxName = ((TextView) hasViews.internalFindViewById(R.id.tv_pack_box));
        // These views are held in locals only for listener wiring and are not kept as fields.
        View tv_tv_reference_zone = hasViews.internalFindViewById(R.id.tv_reference_zone);
        View btn_btn_history = hasViews.internalFindViewById(R.id.btn_history);
        View btn_btn_copy_num = hasViews.internalFindViewById(R.id.btn_copy_num);
        View btn_btn_finish = hasViews.internalFindViewById(R.id.btn_finish);
        View btn_btn_create_box = hasViews.internalFindViewById(R.id.btn_create_box);
        if (tv_tv_reference_zone != null) {
            tv_tv_reference_zone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onSelectZone();
                }
            });
        }
        if (btn_btn_history != null) {
            btn_btn_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onClickShowHistory();
                }
            });
        }
        if (btn_btn_copy_num != null) {
            btn_btn_copy_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onClickCopyNum();
                }
            });
        }
        // mImageView and mTvBoxName are both stored as fields and made clickable, so code
        // elsewhere can update them after a click.
        if (mImageView != null) {
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    showImage();
                }
            });
        }
        if (btn_btn_finish != null) {
            btn_btn_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    goNextGoods();
                }
            });
        }
        if (mTvBoxName != null) {
            mTvBoxName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onSelectPackBox();
                }
            });
        }
        if (btn_btn_create_box != null) {
            btn_btn_create_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onClickCreateBox();
                }
            });
        }
        // A long press on the capacity text calls onLongClickBoxCapacity; a plain tap on it does
        // nothing here.
        if (mTvBoxCapacity != null) {
            mTvBoxCapacity.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(android.view.View view) {
                    onLongClickBoxCapacity();
                    // Returning true consumes the long press, so no click event follows it.
                    return true;
                }
            });
        }
        // Called last so onInitUI sees every bound field and listener.
        onInitUI();
    }

    private void injectExtras_() {
        // Without extras all fields keep their declared defaults. Each key is read only when
        // present, so an absent one never resets a field to 0, false or null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(WAREHOUSE_ID_EXTRA)) {
                // Read with getShort, which matches IntentBuilder_.warehouseId(short).
                warehouseId = extras_.getShort(WAREHOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(USE_BLUETOOTH_PRINTER_EXTRA)) {
                useBluetoothPrinter = extras_.getBoolean(USE_BLUETOOTH_PRINTER_EXTRA);
            }
            if (extras_.containsKey(GOODS_INFO_EXTRA)) {
                // The cast assumes a GoodsPackInfo was stored; any other type under this key
                // throws ClassCastException.
                goodsInfo = ((GoodsPackInfo) extras_.getSerializable(GOODS_INFO_EXTRA));
            }
            if (extras_.containsKey(STOCKIN_AND_PACK_EXTRA)) {
                stockinAndPack = extras_.getBoolean(STOCKIN_AND_PACK_EXTRA);
            }
            if (extras_.containsKey(POSITION_ID_EXTRA)) {
                // Read with getInt, which matches IntentBuilder_.positionId(int).
                positionId = extras_.getInt(POSITION_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the replacement intent; keys it lacks keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and undone in onPause, so background scans are not handled
        // by this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so base-class result handling happens before the routing below.
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code; any code not listed is left to super alone.
        switch (requestCode) {
            case 3 :
                // When the child screen returned no data (for example on cancel), the empty Bundle
                // makes getInt yield 0 and getString null, so onSelectZoneResult must decide from
                // resultCode.
                Bundle extras_ = ((data != null && data.getExtras() != null)?data.getExtras():new Bundle());
                onSelectZoneResult(resultCode, extras_.getInt(ZONE_ID_EXTRA), extras_.getString(ZONE_NO_EXTRA));
                break;
            case 5 :
                Bundle extras5_ = ((data != null && data.getExtras() != null)?data.getExtras():new Bundle());
                // Same fallback as the zone case: with no data, the box id arrives as 0 and the
                // name as null, so resultCode decides whether they mean anything.
                onSelectPackBoxResult(resultCode, extras5_.getInt(BOX_ID_EXTRA), extras5_.getString(BOX_NAME_EXTRA));
                break;
            case 18 :
                // This case passes neither resultCode nor data, so onGoodsShowSet runs on any
                // outcome, cancel included.
                onGoodsShowSet();
                break;
        }
    }

    /**
     * A fluent launcher: each setter stores one extra on the inherited intent and returns the
     * builder for chaining.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsPackBoxActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because getActivity() provides the context the intent
            // is built with.
            super(fragment.getActivity(), GoodsPackBoxActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsPackBoxActivity_.class);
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

        public IntentBuilder_ useBluetoothPrinter(boolean value) {
            return super.extra(USE_BLUETOOTH_PRINTER_EXTRA, value);
        }

        /**
         * Stored as a Serializable extra and cast back to GoodsPackInfo in injectExtras_.
         */
        public IntentBuilder_ goodsInfo(GoodsPackInfo value) {
            return super.extra(GOODS_INFO_EXTRA, value);
        }

        public IntentBuilder_ stockinAndPack(boolean value) {
            return super.extra(STOCKIN_AND_PACK_EXTRA, value);
        }

        /**
         * Takes an int because injectExtras_ reads this key with getInt.
         */
        public IntentBuilder_ positionId(int value) {
            return super.extra(POSITION_ID_EXTRA, value);
        }

    }
}
