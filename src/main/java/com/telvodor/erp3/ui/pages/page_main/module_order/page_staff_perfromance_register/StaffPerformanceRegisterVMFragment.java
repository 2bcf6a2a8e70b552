/*
 * Hosts the staff-performance register menu and turns menu taps into navigation. Each of the four
 * row clicks is forwarded to StaffPerformanceRegisterViewModel, which checks the user's rights and
 * publishes the granted right code through getRightCodeState. This fragment observes that code and
 * swaps in the matching register screen through the container. It also hides the host activity's
 * function-setting icon whenever it resumes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentStaffPerformanceRegisterVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_checker.RegisterCheckerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator.RegisterOperateorVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer.RegisterPackerFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerVMFragment;

import org.apache.commons.lang3.StringUtils;

public class StaffPerformanceRegisterVMFragment extends BaseVMFragment<StaffPerformanceRegisterViewModel, FragmentStaffPerformanceRegisterVmBinding> {

    private ImageView ivFunctionSetting;

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // A code arrives here only after the view model has found the matching right. The state is
        // reset to null before navigating, so a later redelivery of the last value, for example
        // when this fragment becomes active again, does not open the same screen twice. The null
        // emitted by that reset also comes back here and stops at the empty check.
        mViewModel.getRightCodeState().observe(this, pdaRightCode -> {
            if (StringUtils.isEmpty(pdaRightCode)) {
                return;
            }
            mViewModel.getRightCodeState().setValue(null);
            goToFragmentByCode(pdaRightCode);
        });
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.register_staff_perfromance_title));
        setHasOptionsMenu(true);
        // The icon belongs to the host activity, not to this layout. The operator screen can make
        // it visible, so onResume hides it again whenever the menu is shown.
        ivFunctionSetting = (ImageView) getActivity().findViewById(R.id.iv_function_setting);

        mBinding.rlRegisterPick.setOnClickListener(v -> mViewModel.onClickRegisterPick());
        mBinding.rlRegisterPack.setOnClickListener(v -> mViewModel.onClickRegisterPack());
        mBinding.rlRegisterCheck.setOnClickListener(v -> mViewModel.onClickRegisterCheck());
        mBinding.rlOperatorCheck.setOnClickListener(v -> mViewModel.onClickRegisterOperator());
    }

    @Override
    public void onResume() {
        ivFunctionSetting.setVisibility(View.GONE);
        super.onResume();
    }


    private void goToFragmentByCode(String pdaRightCode) {
        switch (pdaRightCode) {
            case StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_PICKER:
                getContainer().replaceFragment(new RegisterPickerVMFragment());
                break;
            case StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_PACKER:
                getContainer().replaceFragment(RegisterPackerFragment_.builder().build());
                break;
            case StaffPerformanceRegisterViewModel.PDA_SALES_REGISTER_OPERATOR_FIRST:
                getContainer().replaceFragment(new RegisterOperateorVMFragment());
                break;
            // Codes without their own case fall through to the checker screen. Tapping the check
            // row publishes pda_sales_register_examiner_first, which no case above matches, so it
            // opens RegisterCheckerFragment_.
            default:
                getContainer().replaceFragment(RegisterCheckerFragment_.builder().build());
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_staff_performance_register_vm;
    }

}
