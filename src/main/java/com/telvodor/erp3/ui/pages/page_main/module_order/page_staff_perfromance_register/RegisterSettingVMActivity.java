/*
 * Settings screen for one register type (pick, pack, check or operate), passed in the intent extra
 * "mType". restoreState sets the type on the view model and shows only that type's section, with
 * the pick info, pick table and consign boxes loaded from app config. initData then observes the
 * view model. The Right for the type decides whether that type's override option shows, and each
 * boolean LiveData writes its value back to its own config key.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.databinding.ActivityRegisterSettingVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;

public class RegisterSettingVMActivity extends BaseVMActivity<RegisterSettingViewModel, ActivityRegisterSettingVmBinding> {

    /**
     * Checkbox states come from app config, with false as the default; the override boxes are set
     * later in applyRight, once the right is known.
     */
    private void init() {
        binding.cbPickInfo.setChecked(Erp3Application.instance.getBoolean("register_picker_pickinfo", false));
        binding.cbPickTable.setChecked(Erp3Application.instance.getBoolean("register_picker_picktable", false));
        binding.cbConsign.setChecked(Erp3Application.instance.getBoolean("register_picker_consign", false));

        // All four sections are hidden first, so at most the one for the current type ends up
        // visible.
        binding.layoutPick.setVisibility(View.GONE);
        binding.layoutPack.setVisibility(View.GONE);
        binding.layoutCheck.setVisibility(View.GONE);
        binding.layoutOperate.setVisibility(View.GONE);

        switch (viewModel.getType()) {
            case PICK:
                binding.layoutPick.setVisibility(View.VISIBLE);
                break;
            case PACK:
                binding.layoutPack.setVisibility(View.VISIBLE);
                break;
            case CHECK:
                binding.layoutCheck.setVisibility(View.VISIBLE);
                break;
            case OPERATE:
                binding.layoutOperate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Called with the Right that matches the current type, or with null when the user lacks it.
     * With a right, the type's override option shows and takes its saved value, defaulting to
     * true. Without one, the option hides and is unchecked. Either way the checkbox state is saved
     * back afterwards, so a PACK user with no right ends with register_picker_override stored as
     * false.
     */
    private void applyRight(Right right) {
        switch (viewModel.getType()) {
            case PICK:
                if (right != null) {
                    binding.layoutPickOverride.setVisibility(View.VISIBLE);
                    binding.cbPickOverride.setChecked(Erp3Application.instance.getBoolean("register_staff_pick_override", true));
                } else {
                    binding.layoutPickOverride.setVisibility(View.GONE);
                    binding.cbPickOverride.setChecked(false);
                }
                Erp3Application.instance.putConfig("register_staff_pick_override", binding.cbPickOverride.isChecked());
                break;
            case PACK:
                if (right != null) {
                    binding.layoutPackOverride.setVisibility(View.VISIBLE);
                    binding.cbPackOverride.setChecked(Erp3Application.instance.getBoolean("register_picker_override", true));
                } else {
                    binding.layoutPackOverride.setVisibility(View.GONE);
                    binding.cbPackOverride.setChecked(false);
                }
                Erp3Application.instance.putConfig("register_picker_override", binding.cbPackOverride.isChecked());
                break;
            case CHECK:
                if (right != null) {
                    binding.layoutCheckOverride.setVisibility(View.VISIBLE);
                    binding.cbCheckOverride.setChecked(Erp3Application.instance.getBoolean("register_staff_checker_override", true));
                } else {
                    binding.layoutCheckOverride.setVisibility(View.GONE);
                    binding.cbCheckOverride.setChecked(false);
                }
                Erp3Application.instance.putConfig("register_staff_checker_override", binding.cbCheckOverride.isChecked());
                break;
            case OPERATE:
                if (right != null) {
                    binding.layoutOperateOverride.setVisibility(View.VISIBLE);
                    binding.cbOperateOverride.setChecked(Erp3Application.instance.getBoolean("register_staff_operator_override", true));
                } else {
                    binding.layoutOperateOverride.setVisibility(View.GONE);
                    binding.cbOperateOverride.setChecked(false);
                }
                Erp3Application.instance.putConfig("register_staff_operator_override", binding.cbOperateOverride.isChecked());
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {

        // Each boolean LiveData mirrors one setting. Whenever it changes, the new value is stored
        // under the same config key that init and applyRight read, so the stored settings follow
        // whatever sets these values.
        viewModel.rightLiveData().observe(this, this::applyRight);
        viewModel.staffPickOverrideLiveData().observe(this, aBoolean -> {
            Erp3Application.instance.putConfig("register_staff_pick_override", aBoolean);
            Log.e("req", "" + aBoolean);
        });
        viewModel.pickerOverrideLiveData().observe(this, aBoolean -> Erp3Application.instance.putConfig("register_picker_override", aBoolean));
        viewModel.pickInfoLiveData().observe(this, aBoolean -> Erp3Application.instance.putConfig("register_picker_pickinfo", aBoolean));
        viewModel.pickTableLiveData().observe(this, aBoolean -> Erp3Application.instance.putConfig("register_picker_picktable", aBoolean));
        viewModel.pickerConsignLiveData().observe(this, aBoolean -> Erp3Application.instance.putConfig("register_picker_consign", aBoolean));
        viewModel.checkerOverrideLiveData().observe(this, aBoolean -> Erp3Application.instance.putConfig("register_staff_checker_override", aBoolean));
        viewModel.operatorOverrideLiveData().observe(this, aBoolean -> Erp3Application.instance.putConfig("register_staff_operator_override", aBoolean));
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getResString(R.string.str_register_setting));
        // The type must be set before init, since both init and applyRight switch on it.
        viewModel.setType((RegisterSettingViewModel.REGISTER_TYPE) getIntent().getSerializableExtra("mType"));
        init();
    }

    @Override
    protected void bindViews() {
        // Gives the layout's binding expressions access to the view model's LiveData.
        binding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_setting_vm;
    }
}
