/*
 * Operator register screen: the user picks an operator and a task type, then scans or types a
 * logistics number to register it. The choices live in RegisterOperatorViewModel LiveData. This
 * fragment observes them to fill the search dialog, the task-type spinner and the operator label,
 * and writes the user's picks back into them. A barcode scan sets the logistics number and
 * registers at once. When the view model reports the operator-over right, the activity's
 * function-setting icon opens RegisterSettingVMActivity, and on return the override flag is read
 * again from config.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto_pure.base.OperationDetails;
import com.telvodor.erp3.databinding.FragmentRegisterOperateVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingVMActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingViewModel;

public class RegisterOperateorVMFragment extends BaseVMFragment<RegisterOperatorViewModel, FragmentRegisterOperateVmBinding> {

    /**
     * Built only once the operator list arrives, so the dialog triggers below check for null and
     * do nothing before then.
     */
    private SearchDialog<EmployeeDTO> mSearchDialog;

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // Fires on every change of the logistics number, including the clear to an empty string
        // after a successful register. Focus therefore returns to the order-number field, ready
        // for the next scan.
        mViewModel.getEdtLogisticsNoState().observe(this, s -> mBinding.edtOrderNo.requestFocus());

        mViewModel.getOperatorListState().observe(this, employees -> {
            // A new dialog replaces the old one each time the list is published. Choosing an
            // employee sets the current operator, whose observer below updates the short-name
            // label.
            mSearchDialog = new SearchDialog<>(getContext(), employees);
            mSearchDialog.setTChooseListener(employee -> mViewModel.getCurrentOperatorState().setValue(employee));
        });

        mViewModel.getCurrentOperatorState().observe(this,
                employee -> mBinding.tvOperatorShortName.setText(employee.getShortName()));

        mViewModel.getOperationTypeListState().observe(this, operationDetailList -> {
            // The closed spinner uses the right-aligned item layout and the drop-down uses the
            // platform list item. ArrayAdapter shows each item's toString text.
            ArrayAdapter<OperationDetails> adapter = new ArrayAdapter<>(
                    getActivity(),
                    R.layout.item_spinner_right_alignment, operationDetailList);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            mBinding.spTaskType.setAdapter(adapter);
        });


        mViewModel.getCurrentOperationTypeState().observe(this, operationDetails -> {
            // Maps the chosen item back to its position in the published list. The view model
            // picks it from that same list, so indexOf finds it.
            mBinding.spTaskType.setSelection(mViewModel.getOperationTypeListState().getValue().indexOf(operationDetails));

        });

        // Only a non-null right shows the icon and wires its click; a null right leaves the icon
        // as it is.
        mViewModel.getRightState().observe(this, right -> {
            if (right != null) {
                getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(this::onClickFunctionButton);
            }
        });
    }

    @Override
    public void onDispatchBarcode(String code) {
        // The value must be set first, because onClickRegister reads the logistics number from
        // this state.
        mViewModel.getEdtLogisticsNoState().setValue(code);
        mViewModel.onClickRegister();
    }

    public void onClickFunctionButton(View view) {
        Intent intent = new Intent(getContext(), RegisterSettingVMActivity.class);
        intent.putExtra("mType", RegisterSettingViewModel.REGISTER_TYPE.OPERATE);
        // Request code 37 is matched in onActivityResult.
        startActivityForResult(intent, 37);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked. The override flag is therefore read again from config
        // whenever the settings activity returns, with true used when the key is absent.
        if (requestCode == 37) {
            mViewModel.setOverrideOperator(Erp3Application.app.getBoolean("register_staff_operator_override", true));
        }
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.register_f_register_operator));
        mBinding.tvOperator.setOnClickListener(v -> mViewModel.loadOperatorList());
        mBinding.tvTaskType.setOnClickListener(v -> mViewModel.loadTaskTypeList());
        mBinding.ivOperator.setOnClickListener(v -> {
            if (mSearchDialog != null) {
                mSearchDialog.showDialog();
            }

        });
        mBinding.tvOperatorShortName.setOnClickListener(v -> {
            if (mSearchDialog != null) {
                mSearchDialog.showDialog();
            }
        });
        mBinding.ivTaskType.setOnClickListener(v -> {
            mBinding.spTaskType.performClick();
        });
        mBinding.ivOperatorLockStatus.setOnClickListener(v -> {
            lockOperator();
        });
        mBinding.ivTypeLockStatus.setOnClickListener(v -> lockOperatorType());
        mBinding.btnRegister.setOnClickListener(v -> {
            mViewModel.onClickRegister();
        });

        mBinding.spTaskType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list the adapter was built from, which keeps the
                // view-model choice in step with the spinner.
                mViewModel.getCurrentOperationTypeState().setValue(mViewModel.getOperationTypeListState().getValue().get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Locking only disables the controls on this screen and leaves the view-model value unchanged.
     * It needs an operator already chosen; without one it speaks a prompt and leaves everything
     * enabled.
     */
    public void lockOperator() {
        if (mViewModel.getCurrentOperatorState().getValue() == null) {
            showAndSpeak(getStringRes(R.string.register_f_please_choose_operator));
            return;
        }
        mBinding.ivOperator.setVisibility(View.GONE);
        mBinding.tvOperatorShortName.setEnabled(false);
        mBinding.ivOperatorLockStatus.setImageResource(R.mipmap.ic_lock);
    }

    /**
     * The same rule applies to the task type: the spinner and its button are disabled only after a
     * type has been chosen.
     */
    public void lockOperatorType() {
        if (mViewModel.getCurrentOperationTypeState().getValue() == null) {
            showAndSpeak(getStringRes(R.string.register_f_please_choose_task_type));
            return;
        }
        mBinding.spTaskType.setEnabled(false);
        mBinding.ivTaskType.setVisibility(View.GONE);
        mBinding.ivTypeLockStatus.setImageResource(R.mipmap.ic_lock);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_register_operate_vm;
    }
}
