package com.telvodor.erp3.ui.pages.page_setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SettingActivity that binds its views, wires their listeners and offers intent() for
 * starting the screen.
 */
public final class SettingActivity_ extends SettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds listeners registered in init_; it fires on every setContentView so the view fields are
     * bound again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> ,Object> beanMap = new HashMap<>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Keyed by class, so storing a second bean of the same class replaces the first.
        beanMap.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return ((T) beanMap.get(beanClass));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed at call time, which onCreate has just swapped to
        // this activity's own one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Must run before any content view is set, or the window feature request fails; init_
        // therefore comes ahead of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so listeners registered during init_ and super.onCreate
        // attach here. The previous one is restored right after so the swap does not leak to other
        // components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // settings screen layout
        setContentView(2131492935);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every setContentView variant notifies, so onViewChanged reruns and rebinds all fields
        // and listeners to the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails with ClassCastException at the caller's
        // assignment. An id absent from the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these may be null when the current layout lacks the id, which is why each
        // listener below is attached only after a null check.
        ckbForbidScan = ((CheckBox) hasViews.internalFindViewById(R.id.ckb_forbid_scan));
        cbSnInput = ((CheckBox) hasViews.internalFindViewById(R.id.setting_sn_input_switch));
        cbScanSound = ((CheckBox) hasViews.internalFindViewById(R.id.setting_scan_sound_switch));
        cbProtoEngineProp = ((CheckBox) hasViews.internalFindViewById(R.id.setting_proto_engine_porp_switch));
        cbCrashReporting = ((CheckBox) hasViews.internalFindViewById(R.id.setting_crash_reporting_switch));
        cbDisallowDeviceData = ((CheckBox) hasViews.internalFindViewById(R.id.setting_disallow_devicedata_checkbox));
        cbDisallowClassify = ((CheckBox) hasViews.internalFindViewById(R.id.setting_disallow_classify_checkbox));
        cbLongPressResetKey = ((CheckBox) hasViews.internalFindViewById(R.id.setting_long_press_keydown_resetkey_checkbox));
        cbHighlightMatchSort = ((CheckBox) hasViews.internalFindViewById(R.id.setting_highlight_match_sort_checkbox));
        cbFastPrint = ((CheckBox) hasViews.internalFindViewById(R.id.cbFastPrint));
        cbUseConsigneePrintDialog = ((CheckBox) hasViews.internalFindViewById(R.id.ckb_use_consignee_print_dialog));
        btnFullSync = ((TextView) hasViews.internalFindViewById(R.id.btn_full_sync));
        cbCustomBatchCount = ((CheckBox) hasViews.internalFindViewById(R.id.cbCustomBatchCount));
        cbAutoPrintLogistics = ((CheckBox) hasViews.internalFindViewById(R.id.cb_auto_print_logistics));
        cbCustomBatchProductFirst = ((CheckBox) hasViews.internalFindViewById(R.id.cbCustomBatchProductFirst));
        cbRealCostPrice = ((CheckBox) hasViews.internalFindViewById(R.id.cbRealCostPrice));
        cbBatch486 = ((CheckBox) hasViews.internalFindViewById(R.id.cbBatch486));
        rgYiDaLogisticPrintType = ((RadioGroup) hasViews.internalFindViewById(R.id.rgYiDaLogisticPrintType));
        rbYiDaLogisticBigPrintWifi = ((RadioButton) hasViews.internalFindViewById(R.id.rbYiDaLogisticBigPrintWifi));
        rbYiDaLogisticBigPrint = ((RadioButton) hasViews.internalFindViewById(R.id.rbYiDaLogisticBigPrint));
        rbOtherPrinting = ((RadioButton) hasViews.internalFindViewById(R.id.rb_other_printing));
        cbSinglePrintDialog = ((CheckBox) hasViews.internalFindViewById(R.id.cb_single_print_dialog));
        cbDecimalPoint = ((CheckBox) hasViews.internalFindViewById(R.id.cb_decimal_pot));
        rgSoftScanType = ((RadioGroup) hasViews.internalFindViewById(R.id.rgSoftScanType));
        rbSoftFullScreenType = ((RadioButton) hasViews.internalFindViewById(R.id.rbSoftFullScreenType));
        rbSoftHalfScreenType = ((RadioButton) hasViews.internalFindViewById(R.id.rbSoftHalfScreenType));
        cbPointScanSound = ((CheckBox) hasViews.internalFindViewById(R.id.setting_point_scan_sound_switch));
        cbVirtualProductScan = ((CheckBox) hasViews.internalFindViewById(R.id.cbVirtualProductScan));
        cbShowConsigneeName = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_consignee_name));
        cbShowReceiverInfo = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show_receiver_info));
        cbBrushPositionAfterShipping = ((CheckBox) hasViews.internalFindViewById(R.id.cb_brushpositionaftershiping));
        cbPreSaleReturn = ((CheckBox) hasViews.internalFindViewById(R.id.cbPreSaleReturn));
        cbPromptShippedOverStock = ((CheckBox) hasViews.internalFindViewById(R.id.cb_prompt_shipped_count_over_stock_quantity_switch));
        cbAllowNegativeStock = ((CheckBox) hasViews.internalFindViewById(R.id.cbAllowNegativeStockSwitch));
        cbCreateOrderPrompt = ((CheckBox) hasViews.internalFindViewById(R.id.cbCreateOrderPrompt));
        cbMovePositionAllowStore = ((CheckBox) hasViews.internalFindViewById(R.id.cbMovePositionAllowStoreSwitch));
        cbFullScreenDeliveryNumShow = ((CheckBox) hasViews.internalFindViewById(R.id.cb_full_screen_delivery_num_show_switch));
        cbHalfScreenDeliveryNumShow = ((CheckBox) hasViews.internalFindViewById(R.id.cb_half_screen_delivery_num_show_switch));
        cbFullScreenPower = ((CheckBox) hasViews.internalFindViewById(R.id.cb_full_screen_power_switch));
        rbStillPacking = ((RadioButton) hasViews.internalFindViewById(R.id.rb_still_packing));
        rbTwoPicking = ((RadioButton) hasViews.internalFindViewById(R.id.rb_two_picking));
        sbNormalSound = ((SeekBar) hasViews.internalFindViewById(R.id.normal_sound));
        tvVersionCode = ((TextView) hasViews.internalFindViewById(R.id.tvVersionCode));
        {
            // The logout view is kept only locally. It gets a click listener and is not stored in
            // a field.
            View view = hasViews.internalFindViewById(R.id.btn_logout);
            if (btnFullSync!= null) {
                btnFullSync.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onFullSyncClick();
                    }
                });
            }
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onLogoutClick();
                    }
                });
            }
        }
        if (cbRealCostPrice!= null) {
            cbRealCostPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_.this.onRealCostPriceChecked(b);
                }
            });
        }
        if (cbFullScreenDeliveryNumShow!= null) {
            cbFullScreenDeliveryNumShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_.this.onFullScreenDeliveryNumShowChecked(b);
                }
            });
        }
        if (cbBatch486!= null) {
            cbBatch486.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_.this.onBatch486Checked(b);
                }
            });
        }
        if (cbSinglePrintDialog!= null) {
            cbSinglePrintDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_.this.onSinglePrintDialogChecked(b);
                }
            });
        }
        if (cbPointScanSound!= null) {
            cbPointScanSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_.this.onPointScanSoundChecked(b);
                }
            });
        }
        if (cbDecimalPoint!= null) {
            cbDecimalPoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SettingActivity_.this.onDecimalPointChecked(b);
                }
            });
        }
        if (sbNormalSound!= null) {
            sbNormalSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // i is the new progress and b tells whether the user moved the bar. Both are
                    // passed through unchanged, and the touch start and stop callbacks do nothing.
                    SettingActivity_.this.onNormalSoundProgressChanged(i, b);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // Runs last, after every field is bound and every listener attached. Any setChecked it
        // performs on these boxes will therefore fire the listeners above.
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SettingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then framework fragment, then Activity. The result
            // goes back to whichever of these started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and the screen starts as a plain launch.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 triggers onSettingsResult whatever the result code, after super has
        // handled the result.
        if (requestCode == 20) {
            onSettingsResult();
        }
    }

}
