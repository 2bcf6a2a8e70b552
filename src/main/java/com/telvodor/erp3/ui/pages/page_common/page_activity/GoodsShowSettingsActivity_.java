/*
 * Lets the user pick which goods fields a settings screen shows, by extending
 * GoodsShowSettingsActivity to fill its fields from intent extras, bind its views and route their
 * clicks to the parent's handlers. onCreate installs this instance's notifier, and init_ registers
 * the activity with it, reads the extras and asks for a window without a title, before the
 * parent's onCreate runs. The following setContentView fires the notifier, and onViewChanged then
 * looks up every view, attaches click listeners and finally calls onInitUI. IntentBuilder_ writes
 * the same extra keys that injectExtras_ reads, so callers launch the screen through intent(...)
 * and its fluent setters.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as the view container for its own lookups through internalFindViewById, and as the listener
 * that receives the view-changed callback once a layout is set.
 */
public final class GoodsShowSettingsActivity_
    extends GoodsShowSettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key is written by an IntentBuilder_ setter and read by injectExtras_, so a key must
     * stay the same in both places or the value is silently ignored.
     */
    public final static String SHOW_EXPIRE_ONLY_EXTRA = "showExpireOnly";
    public final static String SHOW_BATCH_EXIPRE_EXTRA = "showBatchExipre";
    public final static String SHOW_NEXT_BUTTON_EXTRA = "showNextButton";
    public final static String SHOW_PICK_SETTING_EXTRA = "showPickSetting";
    public final static String SHOW_IMAGE_EXTRA = "showImage";
    public final static String SHOW_POSITION_AND_GOODS_INFO_EXTRA = "showPositionAndGoodsInfo";
    public final static String SHOW_STOCK_NUM_EXTRA = "showStockNum";
    public final static String SHOW_SUPPLIER_EXTRA = "showSupplier";
    public final static String PROPERTY_MAP_EXTRA = "propertyMap";
    public final static String SHOW_REMARK_EXTRA = "showRemark";
    /**
     * Owned by this instance: it collects the listener registered in init_ and fires it each time
     * a setContentView overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration in init_ attaches to
        // it, and keeps the previous one so it can be put back once the parent's onCreate has
        // returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras and the app reference are already in the
        // fields when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so anything created later does not
        // register with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here: the override below notifies the listener, which runs
        // onViewChanged, so the view fields stay null until this call returns.
        setContentView(R.layout.activity_layout_goods_show_setting);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; findViewById returns null when the layout has no
        // such id, and a wrong type fails with ClassCastException at the caller's assignment.
        return ((T) findViewById(id));
    }

    /**
     * The title feature is requested here, before any content view is set, which Android requires
     * for window features to take effect.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Takes the application singleton rather than the Context, so app is set even before the
        // parent's onCreate runs.
        app = Erp3Application_.getInstance();
        injectExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies, so setting content again repeats onViewChanged:
        // the fields are rebound, the listeners are attached again and onInitUI runs again.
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
     * Entry point when starting from any Context; a non-Activity context can start the screen but
     * cannot receive a result.
     */
    public static GoodsShowSettingsActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsShowSettingsActivity_.IntentBuilder_(context);
    }

    /**
     * Entry point from a platform Fragment, so a result goes back to that fragment.
     */
    public static GoodsShowSettingsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsShowSettingsActivity_.IntentBuilder_(fragment);
    }

    /**
     * Entry point from an AndroidX Fragment, which takes priority in startForResult.
     */
    public static GoodsShowSettingsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new GoodsShowSettingsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id; the fields are assigned
        // even then, while listeners below are attached only to views that were found.
        chkGoodsName = ((CheckBox) hasViews.internalFindViewById(R.id.chk_goods_name));
        rlGoodsName = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_goods_name));
        chkShortName = ((CheckBox) hasViews.internalFindViewById(R.id.chk_short_name));
        rlShortName = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_short_name));
        chkGoodsNo = ((CheckBox) hasViews.internalFindViewById(R.id.chk_goods_no));
        rlGoodsNo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_goods_no));
        chkSpecNo = ((CheckBox) hasViews.internalFindViewById(R.id.chk_spec_no));
        rlSpecNo = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_spec_no));
        chkSpecName = ((CheckBox) hasViews.internalFindViewById(R.id.chk_spec_name));
        rlSpecName = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_spec_name));
        chkSpecCode = ((CheckBox) hasViews.internalFindViewById(R.id.chk_spec_code));
        rlSpecCode = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_spec_code));
        chkBarcode = ((CheckBox) hasViews.internalFindViewById(R.id.chk_barcode));
        rlBarcode = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_barcode));
        chkBatch = ((CheckBox) hasViews.internalFindViewById(R.id.chk_batch));
        rlBatch = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_batch));
        chkExipre = ((CheckBox) hasViews.internalFindViewById(R.id.chk_exipre));
        rlExipre = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_exipre));
        // The checkbox stored as chkNextGood is looked up under R.id.btn_next.
        chkNextGood = ((CheckBox) hasViews.internalFindViewById(R.id.btn_next));
        chkShowImage = ((CheckBox) hasViews.internalFindViewById(R.id.show_image));
        rlShowImage = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_image));
        lineBatchExipre = ((LinearLayout) hasViews.internalFindViewById(R.id.line_batch_exipre));
        pickSetting = ((LinearLayout) hasViews.internalFindViewById(R.id.pick_setting));
        pickLift = ((RadioButton) hasViews.internalFindViewById(R.id.pick_left));
        pickRight = ((RadioButton) hasViews.internalFindViewById(R.id.pick_right));
        showPositionGoods = ((LinearLayout) hasViews.internalFindViewById(R.id.line_position_goodsinfo));
        chkShowPosition = ((CheckBox) hasViews.internalFindViewById(R.id.show_position));
        chkShowGoodsInfo = ((CheckBox) hasViews.internalFindViewById(R.id.show_goods_info));
        mChkStockNum = ((CheckBox) hasViews.internalFindViewById(R.id.chk_stock_num));
        rlStockNum = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_stock_num));
        cbShowSupplier = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_supplier));
        rlShowSupplier = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_supplier));
        llShowProperty = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_show_property));
        mCbShowProp1 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop1));
        rlShowProp1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop1));
        tvShowProp1 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop1));
        mCbShowProp2 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop2));
        rlShowProp2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop2));
        tvShowProp2 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop2));
        mCbShowProp3 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop3));
        rlShowProp3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop3));
        tvShowProp3 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop3));
        mCbShowProp4 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop4));
        rlShowProp4 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop4));
        tvShowProp4 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop4));
        mCbShowProp5 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop5));
        rlShowProp5 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop5));
        tvShowProp5 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop5));
        mCbShowProp6 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop6));
        rlShowProp6 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop6));
        tvShowProp6 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop6));
        mCbShowProp7 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop7));
        rlShowProp7 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop7));
        tvShowProp7 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop7));
        mCbShowProp8 = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_prop8));
        rlShowProp8 = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_prop8));
        tvShowProp8 = ((TextView) hasViews.internalFindViewById(R.id.tv_show_prop8));
        mCbShowRemark = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_remark));
        rlShowRemark = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_remark));
        // The save view is not kept in a field; it only gets a listener that calls onSave.
        View view_save = hasViews.internalFindViewById(R.id.btn_save);
        if (view_save!= null) {
            view_save.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onSave();
                }

            }
            );
        }
        // These rows and the image row share onClick, which receives the tapped row view and can
        // tell the rows apart by its id; the checkboxes inside the rows get no listener here.
        if (rlGoodsName!= null) {
            rlGoodsName.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlShortName!= null) {
            rlShortName.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlGoodsNo!= null) {
            rlGoodsNo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlSpecNo!= null) {
            rlSpecNo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlSpecName!= null) {
            rlSpecName.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlSpecCode!= null) {
            rlSpecCode.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlBarcode!= null) {
            rlBarcode.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rlShowImage!= null) {
            rlShowImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClick(view);
                }

            }
            );
        }
        // The batch, expiry, supplier and remark rows all go to onClickBatchExpireOrSupplier,
        // again with the tapped row as argument.
        if (rlBatch!= null) {
            rlBatch.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClickBatchExpireOrSupplier(view);
                }

            }
            );
        }
        if (rlExipre!= null) {
            rlExipre.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClickBatchExpireOrSupplier(view);
                }

            }
            );
        }
        if (rlShowSupplier!= null) {
            rlShowSupplier.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClickBatchExpireOrSupplier(view);
                }

            }
            );
        }
        if (rlShowRemark!= null) {
            rlShowRemark.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClickBatchExpireOrSupplier(view);
                }

            }
            );
        }
        // All eight property rows share onGoodsProperty, which gets the row view and so can tell
        // which of the eight was tapped.
        if (rlShowProp1!= null) {
            rlShowProp1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        if (rlShowProp2!= null) {
            rlShowProp2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        if (rlShowProp3!= null) {
            rlShowProp3.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        if (rlShowProp4!= null) {
            rlShowProp4.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        if (rlShowProp5!= null) {
            rlShowProp5.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        if (rlShowProp6!= null) {
            rlShowProp6.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        if (rlShowProp7!= null) {
            rlShowProp7.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        if (rlShowProp8!= null) {
            rlShowProp8.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onGoodsProperty(view);
                }

            }
            );
        }
        // The stock-number row is the only one routed to onClickOtherSettings.
        if (rlStockNum!= null) {
            rlStockNum.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoodsShowSettingsActivity_.this.onClickOtherSettings(view);
                }

            }
            );
        }
        // Called last, so onInitUI sees every view field and listener already set.
        onInitUI();
    }

    /**
     * Only keys present in the bundle overwrite a field, so a missing key keeps the field's
     * current value, and a null bundle leaves every field unchanged; getBoolean yields false when
     * the stored value is not a boolean.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOW_EXPIRE_ONLY_EXTRA)) {
                showExpireOnly = extras_.getBoolean(SHOW_EXPIRE_ONLY_EXTRA);
            }
            if (extras_.containsKey(SHOW_BATCH_EXIPRE_EXTRA)) {
                showBatchExipre = extras_.getBoolean(SHOW_BATCH_EXIPRE_EXTRA);
            }
            if (extras_.containsKey(SHOW_NEXT_BUTTON_EXTRA)) {
                showNextButton = extras_.getBoolean(SHOW_NEXT_BUTTON_EXTRA);
            }
            if (extras_.containsKey(SHOW_PICK_SETTING_EXTRA)) {
                showPickSetting = extras_.getBoolean(SHOW_PICK_SETTING_EXTRA);
            }
            if (extras_.containsKey(SHOW_IMAGE_EXTRA)) {
                showImage = extras_.getBoolean(SHOW_IMAGE_EXTRA);
            }
            if (extras_.containsKey(SHOW_POSITION_AND_GOODS_INFO_EXTRA)) {
                showPositionAndGoodsInfo = extras_.getBoolean(SHOW_POSITION_AND_GOODS_INFO_EXTRA);
            }
            if (extras_.containsKey(SHOW_STOCK_NUM_EXTRA)) {
                showStockNum = extras_.getBoolean(SHOW_STOCK_NUM_EXTRA);
            }
            if (extras_.containsKey(SHOW_SUPPLIER_EXTRA)) {
                showSupplier = extras_.getBoolean(SHOW_SUPPLIER_EXTRA);
            }
            if (extras_.containsKey(PROPERTY_MAP_EXTRA)) {
                // The cast throws ClassCastException if a different Serializable type is stored
                // under this key, and a key mapped to null sets propertyMap to null.
                propertyMap = ((GoodsPropertyMap) extras_.getSerializable(PROPERTY_MAP_EXTRA));
            }
            if (extras_.containsKey(SHOW_REMARK_EXTRA)) {
                showRemark = extras_.getBoolean(SHOW_REMARK_EXTRA);
            }
        }
    }

    /**
     * A replacement intent updates the fields from its extras, but keys it lacks keep their
     * earlier values; views are not rebound and onInitUI is not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent launcher: each setter stores one extra under the key that injectExtras_ reads and
     * returns the builder, so calls can be chained before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsShowSettingsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsShowSettingsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, while the fragment itself is
            // kept so that startForResult can route the result to it.
            super(fragment.getActivity(), GoodsShowSettingsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsShowSettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Routes the start by what the builder holds: an AndroidX fragment first, then a platform
         * fragment, then an Activity context; any other context cannot receive a result, so it
         * starts plainly and requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
            // The returned starter wraps the same context, which lets the caller chain a step
            // after the activity has been started.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter below stores one value in the intent's extras; a value that is never set
         * leaves its key absent, so the activity keeps its default for that field.
         */
        public GoodsShowSettingsActivity_.IntentBuilder_ showExpireOnly(boolean showExpireOnly) {
            return super.extra(SHOW_EXPIRE_ONLY_EXTRA, showExpireOnly);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showBatchExipre(boolean showBatchExipre) {
            return super.extra(SHOW_BATCH_EXIPRE_EXTRA, showBatchExipre);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showNextButton(boolean showNextButton) {
            return super.extra(SHOW_NEXT_BUTTON_EXTRA, showNextButton);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showPickSetting(boolean showPickSetting) {
            return super.extra(SHOW_PICK_SETTING_EXTRA, showPickSetting);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showImage(boolean showImage) {
            return super.extra(SHOW_IMAGE_EXTRA, showImage);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showPositionAndGoodsInfo(boolean showPositionAndGoodsInfo) {
            return super.extra(SHOW_POSITION_AND_GOODS_INFO_EXTRA, showPositionAndGoodsInfo);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showStockNum(boolean showStockNum) {
            return super.extra(SHOW_STOCK_NUM_EXTRA, showStockNum);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showSupplier(boolean showSupplier) {
            return super.extra(SHOW_SUPPLIER_EXTRA, showSupplier);
        }

        /**
         * Stored as a Serializable extra; injectExtras_ reads it back with getSerializable and a
         * cast to GoodsPropertyMap.
         */
        public GoodsShowSettingsActivity_.IntentBuilder_ propertyMap(GoodsPropertyMap propertyMap) {
            return super.extra(PROPERTY_MAP_EXTRA, propertyMap);
        }

        public GoodsShowSettingsActivity_.IntentBuilder_ showRemark(boolean showRemark) {
            return super.extra(SHOW_REMARK_EXTRA, showRemark);
        }

    }

}
