/*
 * Builds the goods display settings screen on top of GoodsShowSettingActivity and lets callers
 * open it with five boolean options. onCreate makes this instance's notifier the current one while
 * init_ registers the view listener, sets app, reads the extras and asks for a title-less window.
 * It then restores the previous notifier and sets the layout, and each setContentView override
 * fires onViewChanged. onViewChanged fills the checkbox, layout and radio-button fields, wires the
 * confirm click to onSave and finally calls onInitUI. IntentBuilder_ writes the extras under the
 * same keys that injectExtras_ reads back.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsShowSettingActivity_
        extends GoodsShowSettingActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * Keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); renaming one side alone
     * makes the option silently fall back to the field's existing value.
     */
    public static final String SHOW_BATCH_EXIPRE_EXTRA = "showBatchExipre";
    public static final String SHOW_NEXT_BUTTON_EXTRA = "showNextButton";
    public static final String SHOW_PICK_SETTING_EXTRA = "showPickSetting";
    public static final String SHOW_IMAGE_EXTRA = "showImage";
    public static final String SHOW_POSITION_AND_GOODS_INFO_EXTRA = "showPositionAndGoodsInfo";
    /**
     * Owned by this instance; a listener registered while it is the current notifier is called
     * each time setContentView runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // By this call, app and the extras fields are already assigned, because init_ ran first.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations elsewhere are not routed into this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_goods_show_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type only fails when its result is cast at
        // the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content view rebinds all fields
        // and runs onInitUI again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsShowSettingActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsShowSettingActivity_.IntentBuilder_(context);
    }

    public static GoodsShowSettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsShowSettingActivity_.IntentBuilder_(fragment);
    }

    public static GoodsShowSettingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new GoodsShowSettingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null, and the field is then set to null rather than causing an error
        // here.
        chkGoodsName = ((CheckBox) hasViews.internalFindViewById(R.id.chk_goods_name));
        chkShortName = ((CheckBox) hasViews.internalFindViewById(R.id.chk_short_name));
        chkGoodsNo = ((CheckBox) hasViews.internalFindViewById(R.id.chk_goods_no));
        chkSpecNo = ((CheckBox) hasViews.internalFindViewById(R.id.chk_spec_no));
        chkSpecName = ((CheckBox) hasViews.internalFindViewById(R.id.chk_spec_name));
        chkSpecCode = ((CheckBox) hasViews.internalFindViewById(R.id.chk_spec_code));
        chkBarcode = ((CheckBox) hasViews.internalFindViewById(R.id.chk_barcode));
        chkBatch = ((CheckBox) hasViews.internalFindViewById(R.id.chk_batch));
        chkExipre = ((CheckBox) hasViews.internalFindViewById(R.id.chk_exipre));
        chkNextGood = ((CheckBox) hasViews.internalFindViewById(R.id.bt_next));
        chkShowImage = ((CheckBox) hasViews.internalFindViewById(R.id.show_image));
        lineBatchExipre = ((LinearLayout) hasViews.internalFindViewById(R.id.line_batch_exipre));
        pickSetting = ((LinearLayout) hasViews.internalFindViewById(R.id.pick_setting));
        pickLift = ((RadioButton) hasViews.internalFindViewById(R.id.pick_left));
        pickRight = ((RadioButton) hasViews.internalFindViewById(R.id.pick_right));
        showPositionGoods = ((LinearLayout) hasViews.internalFindViewById(R.id.line_position_goodsinfo));
        chkShowPosition = ((CheckBox) hasViews.internalFindViewById(R.id.show_position));
        chkShowGoodsInfo = ((CheckBox) hasViews.internalFindViewById(R.id.show_goods_info));
        {
            View view = hasViews.internalFindViewById(R.id.tv_confirm);
            // The save handler is attached only when the layout contains tv_confirm.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        GoodsShowSettingActivity_.this.onSave();
                    }

                });
            }
        }
        // Runs last, so onInitUI can rely on every field above and on the extras read in init_.
        onInitUI();
    }

    private void injectExtras_() {
        // With no extras at all, every option keeps whatever value its field already has.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // containsKey is checked first so that an absent key leaves the field unchanged
            // instead of being overwritten by getBoolean's false default.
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
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the options from the new intent but does not rerun onInitUI, so views already
        // set up are not refreshed by this call.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<GoodsShowSettingActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used, and
         * startForResult checks them in that order.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, GoodsShowSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GoodsShowSettingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsShowSettingActivity_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then platform fragment, then an Activity
            // context. Only in the last fallback, a non-Activity context, is the screen started
            // without requestCode, so no result comes back.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

        public GoodsShowSettingActivity_.IntentBuilder_ showBatchExipre(boolean showBatchExipre) {
            return super.extra(SHOW_BATCH_EXIPRE_EXTRA, showBatchExipre);
        }

        public GoodsShowSettingActivity_.IntentBuilder_ showNextButton(boolean showNextButton) {
            return super.extra(SHOW_NEXT_BUTTON_EXTRA, showNextButton);
        }

        public GoodsShowSettingActivity_.IntentBuilder_ showPickSetting(boolean showPickSetting) {
            return super.extra(SHOW_PICK_SETTING_EXTRA, showPickSetting);
        }

        public GoodsShowSettingActivity_.IntentBuilder_ showImage(boolean showImage) {
            return super.extra(SHOW_IMAGE_EXTRA, showImage);
        }

        public GoodsShowSettingActivity_.IntentBuilder_ showPositionAndGoodsInfo(boolean showPositionAndGoodsInfo) {
            return super.extra(SHOW_POSITION_AND_GOODS_INFO_EXTRA, showPositionAndGoodsInfo);
        }

    }

}
