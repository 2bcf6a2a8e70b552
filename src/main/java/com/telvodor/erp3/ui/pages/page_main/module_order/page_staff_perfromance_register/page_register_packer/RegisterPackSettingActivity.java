/*
 * Lets the user adjust the settings for one kind of staff registration, chosen by the registerType
 * extra, and saves each choice as soon as a checkbox changes. After the views are bound, initViews
 * loads the stored flags into the checkboxes, hides every type-specific section and then reveals
 * the one for registerType. Permission rights are read from the cached JSON array under
 * fragment_use_right and decide which panels appear; when a right is missing, the matching flags
 * are written as false. Most flags are stored through app.putConfig, while the batch, case,
 * split-part and register-for-pick flags are stored through KVCache.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.utils.KVCache;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting_register)
public class RegisterPackSettingActivity extends BaseActivity{
    @App
    Erp3Application app;

    @ViewById(R.id.cb_pick_info)
    CheckBox pickInfoCheckBox;
    @ViewById(R.id.cb_pick_table)
    CheckBox pickTableCheckBox;
    @ViewById(R.id.cb_permanent_package)
    CheckBox permanentPackageCheckBox;
    @ViewById(R.id.cb_consign)
    CheckBox consignCheckBox;
    @ViewById(R.id.cb_multiplepackages)
    CheckBox multiplePackagesCheckBox;
    @ViewById(R.id.cb_pick_override)
    CheckBox pickOverrideCheckBox;
    @ViewById(R.id.cb_pack_override_r)
    CheckBox packOverrideCheckBox;
    @ViewById(R.id.cb_checker_override)
    CheckBox checkerOverrideCheckBox;
    @ViewById(R.id.cb_operator_override)
    CheckBox operatorOverrideCheckBox;
    @ViewById(R.id.cb_consignafterpick)
    CheckBox consignAfterPickCheckBox;
    @ViewById(R.id.cb_consignaftercheck)
    CheckBox consignAfterCheckCheckBox;
    @ViewById(R.id.cb_batch_check)
    CheckBox batchCheckCheckBox;
    @ViewById(R.id.cb_register_for_pick)
    CheckBox batchRegisterForPickCheckBox;


    @ViewById(R.id.rl_consign_panel)
    RelativeLayout consignPanel;
    @ViewById(R.id.rl_batch_register_panel)
    RelativeLayout batchRegisterPanel;
    @ViewById(R.id.cb_batch_register)
    CheckBox batchRegisterCheckBox;
    @ViewById(R.id.cb_case_register)
    CheckBox caseRegisterCheckBox;
    @ViewById(R.id.cb_split_part)
    CheckBox splitPartCheckBox;

    @ViewById(R.id.ll_pickinfo)
    RelativeLayout pickInfoPanel;
    @ViewById(R.id.ll_packinfo)
    RelativeLayout packInfoPanel;

    @ViewById(R.id.rl_pick_override_panel)
    RelativeLayout pickPanel;
    @ViewById(R.id.ll_pick_register)
    LinearLayout pickLayout;

    @ViewById(R.id.rl_pack_override_panel)
    RelativeLayout packOverridePanel;
    @ViewById(R.id.ll_pack_register)
    LinearLayout packLayout;

    @ViewById(R.id.rl_check_panel)
    RelativeLayout checkPanel;
    @ViewById(R.id.ll_check_register)
    LinearLayout checkLayout;

    @ViewById(R.id.rl_operate_panel)
    RelativeLayout operatePanel;
    @ViewById(R.id.ll_operate_register)
    LinearLayout operateLayout;


    /**
     * Must be supplied by the launching intent, because initViews and initRegisterTypeSettings
     * switch on it, and a switch on a null enum throws NullPointerException.
     */
    @Extra
    REGISTER_TYPE registerType;

    /**
     * The kinds of registration this screen configures; each one selects a section of the layout
     * and an override right code.
     */
    public enum REGISTER_TYPE {
        PICK,
        PACK,
        CHECK,
        OPERATE
    }

    @AfterViews
    void initViews() {
        initToolbar();
        setTitle(getStringRes(R.string.register_settings));

        pickInfoCheckBox.setChecked(app.getBoolean("register_picker_pickinfo", false));
        pickTableCheckBox.setChecked(app.getBoolean("register_picker_picktable", false));
        // The type-specific override flags are loaded and stored before the shared flags below.
        initRegisterTypeSettings();

        // Without the consign right, the flag is forced off and stored, so the read below picks up
        // the false just written. With the right, the stored value is shown.
        if (hasRight("stock_salesout_reg_packager_reg_send")) {
            consignPanel.setVisibility(View.VISIBLE);
        } else {
            consignCheckBox.setChecked(false);
            app.putConfig("register_picker_consign", Boolean.FALSE);
            consignPanel.setVisibility(View.GONE);
        }
        consignCheckBox.setChecked(app.getBoolean("register_picker_consign", false));
        // Unlike the pick info flags, permanent package is on when nothing is stored.
        permanentPackageCheckBox.setChecked(app.getBoolean("register_pack_permanent_package", true));

        // The pick info panel follows the pick info checkbox; the PACK branch below and
        // onPickInfoChecked apply the same rule to the pack info panel.
        pickInfoPanel.setVisibility(pickInfoCheckBox.isChecked() ? View.VISIBLE : View.GONE);
        batchRegisterForPickCheckBox.setChecked(KVCache.getInstance().getBooleanWithDefault("register_picker_batch_register_for_pick", false));


        // Every type-specific section starts hidden so that the switch below reveals only the one
        // for registerType.
        pickLayout.setVisibility(View.GONE);
        packLayout.setVisibility(View.GONE);
        checkLayout.setVisibility(View.GONE);
        operateLayout.setVisibility(View.GONE);
        packInfoPanel.setVisibility(View.GONE);
        switch (registerType) {
            case PICK:
                pickLayout.setVisibility(View.VISIBLE);
                break;
            case PACK:
                // Batch register settings are loaded only for PACK; for the other types their
                // stored values are left untouched.
                initBatchRegisterSettings();
                packLayout.setVisibility(View.VISIBLE);
                packInfoPanel.setVisibility(pickInfoCheckBox.isChecked() ? View.VISIBLE : View.GONE);
                multiplePackagesCheckBox.setChecked(app.getBoolean("register_pack_multiple_packages", false));
                break;
            case CHECK:
                checkLayout.setVisibility(View.VISIBLE);
                break;
            // OPERATE falls through into default, which does nothing further.
            case OPERATE:
                operateLayout.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    /**
     * Looks for the override right of the current type in the cached rights list, using an empty
     * JSON array when nothing is cached. With the right, the type's panel is shown and its flags
     * are loaded, and the override flag is on by default. Without it, the panel is hidden, and for
     * PICK, PACK and OPERATE the override box is unchecked. In every case the boxes' states are
     * stored afterwards, so for those three types a missing right leaves the override flag saved
     * as false.
     */
    private void initRegisterTypeSettings() {
        List<Right> rights = JSON.parseArray(app.getStringCached("fragment_use_right", "[]"), Right.class);
        Right overRight = StreamSupport.stream(rights).filter(this::matchesOverRight).findAny().orElse(null);
        switch (registerType) {
            case PICK:
                if (overRight != null) {
                    pickPanel.setVisibility(View.VISIBLE);
                    pickOverrideCheckBox.setChecked(app.getBoolean("register_staff_pick_override", true));
                    consignAfterPickCheckBox.setChecked(app.getBoolean("register_staff_consign_after_pick", false));
                } else {
                    pickPanel.setVisibility(View.GONE);
                    pickOverrideCheckBox.setChecked(false);
                }
                // These flags are stored after the branch so that the saved values match what the
                // boxes show, including a forced false.
                app.putConfig("register_staff_pick_override", pickOverrideCheckBox.isChecked());
                app.putConfig("register_staff_consign_after_pick", consignAfterPickCheckBox.isChecked());
                break;
            case PACK:
                if (overRight != null) {
                    packOverridePanel.setVisibility(View.VISIBLE);
                    packOverrideCheckBox.setChecked(app.getBoolean("register_picker_override", true));
                } else {
                    packOverridePanel.setVisibility(View.GONE);
                    packOverrideCheckBox.setChecked(false);
                }
                app.putConfig("register_picker_override", packOverrideCheckBox.isChecked());
                break;
            case CHECK:
                if (overRight != null) {
                    checkPanel.setVisibility(View.VISIBLE);
                    checkerOverrideCheckBox.setChecked(app.getBoolean("register_staff_checker_override", true));
                    consignAfterCheckCheckBox.setChecked(app.getBoolean("register_staff_consign_after_check", false));
                    batchCheckCheckBox.setChecked(app.getBoolean("register_staff_batch_check", false));
                } else {
                    // In this branch the boxes are not unchecked, so the values stored below are
                    // whatever the boxes already hold.
                    checkPanel.setVisibility(View.GONE);
                }
                app.putConfig("register_staff_checker_override", checkerOverrideCheckBox.isChecked());
                app.putConfig("register_staff_consign_after_check", consignAfterCheckCheckBox.isChecked());
                app.putConfig("register_staff_batch_check", batchCheckCheckBox.isChecked());
                break;
            case OPERATE:
                if (overRight != null) {
                    operatePanel.setVisibility(View.VISIBLE);
                    operatorOverrideCheckBox.setChecked(app.getBoolean("register_staff_operator_override", true));
                } else {
                    operatePanel.setVisibility(View.GONE);
                    operatorOverrideCheckBox.setChecked(false);
                }
                app.putConfig("register_staff_operator_override", operatorOverrideCheckBox.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Reads the batch-register right from the same cached list. With the right, the three mutually
     * exclusive mode flags are loaded from KVCache and the panel keeps its layout visibility.
     * Without it, the panel is hidden and all three flags are stored as false.
     */
    private void initBatchRegisterSettings() {
        List<Right> rights = JSON.parseArray(app.getStringCached("fragment_use_right", "[]"), Right.class);
        Right overRight = StreamSupport.stream(rights).filter(right -> right.getRightCode().equals("stock_salesout_reg_packager_reg_batch")).findAny().orElse(null);
        if (overRight != null) {
            batchRegisterCheckBox.setChecked(KVCache.getInstance().getBooleanWithDefault("register_picker_batch_register", false));
            caseRegisterCheckBox.setChecked(KVCache.getInstance().getBooleanWithDefault("register_picker_case_register", false));
            splitPartCheckBox.setChecked(KVCache.getInstance().getBooleanWithDefault("register_picker_split_part", false));
        } else {
            batchRegisterPanel.setVisibility(View.GONE);
            KVCache.getInstance().put("register_picker_batch_register", Boolean.FALSE);
            KVCache.getInstance().put("register_picker_case_register", Boolean.FALSE);
            KVCache.getInstance().put("register_picker_split_part", Boolean.FALSE);
        }
    }

    /**
     * Maps the register type to the right code that unlocks its override settings; PACK and any
     * unlisted value keep the packer code.
     */
    private String getOverRightCode() {
        String rightCode = "pda_sales_register_packer_over";
        switch (registerType) {
            case PICK:
                rightCode = "pda_sales_register_picker_over";
                break;
            case CHECK:
                rightCode = "pda_sales_register_examiner_over";
                break;
            case OPERATE:
                rightCode = "pda_sales_register_operator_over";
                break;
            case PACK:
            default:
                break;
        }
        return rightCode;
    }

    /**
     * Filter predicate for initRegisterTypeSettings: a right matches when its code equals the code
     * for the current type.
     */
    private boolean matchesOverRight(Right right) {
        return right.getRightCode().equals(getOverRightCode());
    }

    /**
     * The pick info flag controls both the pick info panel and the pack info panel.
     */
    @CheckedChange(R.id.cb_pick_info)
    public void onPickInfoChecked(boolean isChecked) {
        app.putConfig("register_picker_pickinfo", isChecked);
        pickInfoPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        packInfoPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @CheckedChange(R.id.cb_pick_table)
    public void onPickTableChecked(boolean isChecked) {
        app.putConfig("register_picker_picktable", isChecked);
    }

    @CheckedChange(R.id.cb_permanent_package)
    public void onPermanentPackageChecked(boolean isChecked) {
        app.putConfig("register_pack_permanent_package", isChecked);
    }

    @CheckedChange(R.id.cb_consign)
    public void onConsignChecked(boolean isChecked) {
        app.putConfig("register_picker_consign", isChecked);
    }

    @CheckedChange(R.id.cb_multiplepackages)
    public void onMultiplePackagesChecked(boolean isChecked) {
        app.putConfig("register_pack_multiple_packages", isChecked);
    }

    @CheckedChange(R.id.cb_pick_override)
    public void onPickOverrideChecked(boolean isChecked) {
        app.putConfig("register_staff_pick_override", isChecked);
    }

    @CheckedChange(R.id.cb_pack_override_r)
    public void onPackOverrideChecked(boolean isChecked) {
        app.putConfig("register_picker_override", isChecked);
    }

    @CheckedChange(R.id.cb_checker_override)
    public void onCheckerOverrideChecked(boolean isChecked) {
        app.putConfig("register_staff_checker_override", isChecked);
    }

    @CheckedChange(R.id.cb_operator_override)
    public void onOperatorOverrideChecked(boolean isChecked) {
        app.putConfig("register_staff_operator_override", isChecked);
    }

    @CheckedChange(R.id.cb_consignafterpick)
    public void onConsignAfterPickChecked(boolean isChecked) {
        app.putConfig("register_staff_consign_after_pick", isChecked);
    }

    @CheckedChange(R.id.cb_batch_check)
    public void onBatchCheckChecked(boolean isChecked) {
        app.putConfig("register_staff_batch_check", isChecked);
    }

    @CheckedChange(R.id.cb_consignaftercheck)
    public void onConsignAfterCheckChecked(boolean isChecked) {
        app.putConfig("register_staff_consign_after_check", isChecked);
    }

    /**
     * Batch, case and split-part registration exclude each other. Checking one unchecks the other
     * two, and each uncheck that changes a box fires that box's own handler, which stores false.
     * For example, checking batch while case is on stores case=false and then batch=true.
     * Unchecking stores only this flag and changes nothing else.
     */
    @CheckedChange(R.id.cb_batch_register)
    public void onBatchRegisterChecked(boolean isChecked) {
        if (isChecked) {
            caseRegisterCheckBox.setChecked(false);
            splitPartCheckBox.setChecked(false);
        }
        KVCache.getInstance().put("register_picker_batch_register", isChecked);
    }

    /**
     * The same exclusion as in onBatchRegisterChecked, applied to case registration.
     */
    @CheckedChange(R.id.cb_case_register)
    public void onCaseRegisterChecked(boolean isChecked) {
        if (isChecked) {
            batchRegisterCheckBox.setChecked(false);
            splitPartCheckBox.setChecked(false);
        }
        KVCache.getInstance().put("register_picker_case_register", isChecked);
    }

    /**
     * Stored on its own, apart from the three exclusive modes.
     */
    @CheckedChange(R.id.cb_register_for_pick)
    public void onBatchRegisterForPickChecked(boolean isChecked) {
        KVCache.getInstance().put("register_picker_batch_register_for_pick", isChecked);
    }

    /**
     * The same exclusion, applied to split-part registration.
     */
    @CheckedChange(R.id.cb_split_part)
    public void onSplitPartChecked(boolean isChecked) {
        if (isChecked) {
            caseRegisterCheckBox.setChecked(false);
            batchRegisterCheckBox.setChecked(false);
        }
        KVCache.getInstance().put("register_picker_split_part", isChecked);
    }

    /**
     * Returns true only when the cached rights list holds a right whose code equals the given one.
     * Unlike the other lookups here, it reads through Erp3Application.getInstance with an
     * empty-string default, and any exception during parsing or matching is swallowed and gives
     * false.
     */
    public boolean hasRight(String right) {
        String fragmentRight = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
        boolean result = false;
        try {
            result = StreamSupport.stream(JSON.parseArray(fragmentRight, Right.class))
                    .anyMatch(r -> r.getRightCode().equals(right));
        } catch (Exception e) {
        }
        return result;
    }
}
