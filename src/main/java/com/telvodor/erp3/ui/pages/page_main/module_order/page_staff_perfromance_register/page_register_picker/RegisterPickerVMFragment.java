/*
 * Registers a typed or scanned logistics or pick batch number against a picker employee chosen in
 * a spinner, with the actual request made by RegisterPickerViewModel. The view model's LiveData
 * drives the view. The loaded employee list fills the spinner, a current-employee value moves the
 * selection, a new logistics value moves focus back to the input, and a non-empty error list opens
 * a dialog. Spinner choices are written back to the view model. Locking freezes the spinner and
 * saves the employee id under the key that reloadLastPackager reads. The override flag is set only
 * when the cached rights contain the matching right code.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;
import com.telvodor.erp3.databinding.FragmentRegisterStaffPickReplaceBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterErrorOrderAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingVMActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.RegisterSettingViewModel;

import java.util.List;

import java8.util.stream.StreamSupport;

public class RegisterPickerVMFragment extends BaseVMFragment<RegisterPickerViewModel, FragmentRegisterStaffPickReplaceBinding> {
    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // Each new list gets a fresh adapter, so the spinner always shows the view model's current
        // list.
        mViewModel.getPickerListState().observe(this, list -> {
            setPickerSpinnerView(list);
        });

        mViewModel.getCurrentEmployeeState().observe(this, employee -> {
            if (employee == null) return;
            // indexOf finds the employee in the list that is showing, so the value must be an
            // element of that list, as reloadLastPackager ensures.
            mBinding.spEmployeeNo.setSelection(mViewModel.getPickerListState().getValue().indexOf(employee));
        });

        // Fires on every value, including the empty string set after each registration, so focus
        // goes back to the input ready for the next scan.
        mViewModel.getEdtLogisticNoState().observe(this, s -> mBinding.edtInputLogistics.requestFocus());

        mViewModel.getRegisterErrorListState().observe(this, this::showRegisterErrorList);
    }

    private void setPickerSpinnerView(List<EmployeeDTO> list) {
        // ArrayAdapter shows each EmployeeDTO through its toString in the right-aligned item
        // layout.
        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_right_alignment, list);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mBinding.spEmployeeNo.setAdapter(adapter);
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.register_f_picker_title));
        setHasOptionsMenu(true);

        // getPackagerList returns at once when the list is already filled, so a tap here only does
        // work after a load that came back empty.
        mBinding.llTopInput.setOnClickListener(v -> mViewModel.getPackagerList());
        mBinding.btnConfirmRegisterPacker.setOnClickListener(this::onClickConfirmRegisterPacker);
        mBinding.ivTypeLockStatus.setOnClickListener(this::lockEmployee);
        mBinding.ivTaskType.setOnClickListener(v -> mBinding.spEmployeeNo.performClick());
        mBinding.spEmployeeNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same list the adapter was built from, since both come from
                // getPickerListState.
                mViewModel.setCurrentEmployee(mViewModel.getPickerListState().getValue().get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        checkOverrideRight();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // A scan writes the code into the bound field and registers at once, without the empty
        // check that the confirm button applies.
        mViewModel.getEdtLogisticNoState().setValue(barcode);
        mViewModel.confirmRegisterPacker(barcode);
    }

    public void onClickConfirmRegisterPacker(View view) {
        // An empty or null input asks the user to scan or type a number and sends nothing.
        if (TextUtils.isEmpty(mViewModel.getEdtLogisticNoState().getValue())) {
            showAndSpeak(getStringRes(R.string.register_f_scan_write_logistics_no_pick_batch_no));
            mBinding.edtInputLogistics.requestFocus();
        } else {
            hideKeyboard();
            mViewModel.confirmRegisterPacker(mViewModel.getEdtLogisticNoState().getValue());
        }

    }

    public void lockEmployee(View view) {
        // A missing or empty list means there is nothing to lock onto, so only a load-failure
        // prompt is shown.
        if (mViewModel.getPickerListState().getValue() == null || mViewModel.getPickerListState().getValue().size() == 0) {
            showAndSpeak(getStringRes(R.string.register_f_picker_loading_failed));
        } else {
            // Locking only goes one way in the code shown: the lock icon and the spinner are
            // disabled and nothing here enables them again.
            mViewModel.setLockStatus(true);
            mViewModel.setCurrentEmployee(mViewModel.getPickerListState().getValue().get(mBinding.spEmployeeNo.getSelectedItemPosition()));
            mBinding.ivTypeLockStatus.setImageResource(R.mipmap.ic_lock);
            mBinding.ivTaskType.setVisibility(View.GONE);
            // Saves the locked employee's id under "sales_picker", which reloadLastPackager
            // matches to choose the default picker the next time the list loads.
            Erp3Application.app.putConfig("sales_picker", mViewModel.getPickerListState().getValue().get(mBinding.spEmployeeNo.getSelectedItemPosition()).getEmployeeId());
            mBinding.ivTypeLockStatus.setEnabled(false);
            mBinding.spEmployeeNo.setEnabled(false);
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_register_staff_pick_replace;
    }

    private void checkOverrideRight() {
        String rightInfo = Erp3Application.app.getStringCached("fragment_use_right", "");
        // A null or empty cache becomes "[]", so parseArray returns an empty list and no override
        // right is found.
        if (rightInfo == null || rightInfo.length() == 0) {
            rightInfo = "[]";
        }
        List<Right> rightList = JSON.parseArray(rightInfo, Right.class);
        Right overrideRight = StreamSupport.stream(rightList).filter(right -> right.getRightCode().equals("pda_sales_register_picker_over")).findAny().orElse(null);
        if (overrideRight != null) {
            // With no saved setting the override flag defaults to true.
            mViewModel.setOverridePicker(Erp3Application.app.getBoolean("register_staff_pick_override", true));
            // The settings icon is found in the host activity's layout, not in this fragment's
            // binding.
            getActivity().findViewById(R.id.iv_function_setting).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.iv_function_setting).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), RegisterSettingVMActivity.class);
                intent.putExtra("mType", RegisterSettingViewModel.REGISTER_TYPE.PICK);
                // Request code 37 is the one onActivityResult checks for to reload the override
                // setting.
                startActivityForResult(intent, 37);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 37) {
            // The setting is read again whatever the resultCode, so a cancelled settings screen
            // still picks up any saved change.
            mViewModel.setOverridePicker(Erp3Application.app.getBoolean("register_staff_pick_override", true));
        }
    }

    private void showRegisterErrorList(List<RegisterError> errorList) {
        // The error state starts as an empty list, and the observer returns here on that first
        // value without opening a dialog.
        if (errorList.size() == 0) {
            return;
        }
        AlertDialog mDialog = new AlertDialog.Builder(getActivity()).create();
        // show() is called before the window is set up, and setContentView then replaces the
        // dialog's own content with the error layout.
        mDialog.show();
        Window window = mDialog.getWindow();

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Width comes from the system display metrics, not the activity's window.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (dm.widthPixels > 0) {
                // 屏幕宽度
                layoutParams.width = dm.widthPixels * 96 / 100;
            }
            window.setAttributes(layoutParams);
            window.setContentView(R.layout.dialog_register_error);
            window.findViewById(R.id.iv_cancel_remark).setOnClickListener(v -> mDialog.dismiss());
            RecyclerView rvErrorOrder = window.findViewById(R.id.rv_error);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(window.getContext());
            // The adapter gets the same list instance that was posted to the LiveData and shows it
            // as pick errors.
            RegisterErrorOrderAdapter registerErrorOrderAdapter = new RegisterErrorOrderAdapter(window.getContext(), errorList, RegisterErrorOrderAdapter.REGISTER_ERROR_KIND.PICK_ERROR);
            rvErrorOrder.setLayoutManager(mLinearLayoutManager);
            rvErrorOrder.setAdapter(registerErrorOrderAdapter);
        }

    }
}
