/*
 * Drives the normal goods-check screen. It binds the view model's LiveData streams to the picker
 * and packer spinners, the goods list, dialogs and input focus, and it routes each scanned or
 * typed barcode to the right input. Every code goes through onDispatchBarcode, which fills the
 * table number, loads package goods or hands the code to the view model as a goods scan, depending
 * on which field has focus. Focus moves from table to package to barcode, following the
 * register-table, register-package and pack-after-check flags kept in the view model. Results from
 * the settings, display, camera and weak-SN screens come back through onActivityResult.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.databinding.FragmentNormalCheckVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ConfirmDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.QrCodeDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn.CheckWeakSnVmActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsSettingActivity_;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * The viewModel, binding and dialogManager fields used below are not declared here, so they come
 * from BaseVMFragment through these type arguments.
 */
public class NormalCheckVMFragment extends BaseVMFragment<NormalCheckViewModel, FragmentNormalCheckVmBinding> {

    /**
     * Registers every observer with this fragment as lifecycle owner, so LiveData delivers only
     * while the fragment is active and drops the observers when it is destroyed.
     */
    @Override
    protected void setupViews() {

        viewModel.getPickerListLive().observe(this, this::bindEmployeeListSpinner);
        viewModel.getPackagerListLive().observe(this, this::bindEmployeeSpinner);
        viewModel.getPackageGoodsLive().observe(this, this::showPackageGoodsDialog);
        viewModel.getErrorMessagesLive().observe(this, this::showErrorDialog);

        viewModel.getScanRefresh().observe(this, this::onRefreshRequested);
        // These trigger streams carry an Integer; the focus and confirm handlers skip 0, so only a
        // value other than 0 acts.
        viewModel.getRegisterRefresh().observe(this, this::focusGoodsInput);
        viewModel.getLogisticsRefresh().observe(this, this::focusSecondInput);
        viewModel.getGoodsListLive().observe(this, this::updateDataList);
        viewModel.getOperatorNames().observe(this, this::bindListSpinner);
        viewModel.getGoodsRefresh().observe(this, this::showConfirmDialog);
        viewModel.getSmartGoodsLive().observe(this, this::showSpecPicker);
        viewModel.getExaminerLive().observe(this, this::showRemoveConfirm);
        viewModel.getSelectedGoodsLive().observe(this, this::launchWeakSnIfPresent);

        // Index streams move the list scroll position and the packer spinner selection from
        // view-model state.
        viewModel.getGoodsIndexLive().observe(this, this::scrollListToPosition);
        viewModel.getPackagerIndexLive().observe(this, this::setSpinnerSelection);
    }

    /**
     * Kept after showErrorDialog so that onDispatchBarcode can drop scans while the error list is
     * on screen.
     */
    private CheckGoodsErrorDialog errorDialog;

    /**
     * Goods-list adapter created in onViewReady; onActivityResult and refreshView check it for
     * null before use.
     */
    private CheckGoodsVmAdapter adapter;

    @Override
    protected int initView() {
        return R.layout.fragment_normal_check_vm;
    }

    @Override
    protected void beforeBinding() {
        // Hands the view model to the layout's data-binding variable so the layout's expressions
        // can read its state.
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.check_goods_function_f_normal_check));

        Erp3Application erp3Application = Erp3Application.getInstance();

        // The adapter takes the current display options, and rows become editable only when the
        // user has the check right; the three listeners send long-press to the cancel-pick dialog,
        // check taps straight to the view model, and SN taps to the weak-SN screen.
        adapter = new CheckGoodsVmAdapter(getContext(), viewModel.getGoodsInfoTextSize(), viewModel.isShowImage(), viewModel.isShowBasicUnit());
        adapter.setEditable(viewModel.hasCheckRight());
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGoods.setAdapter(adapter);
        adapter.setLongClickListener(this::onCheckItemClick);
        adapter.setCheckListener(viewModel::onGoodsItemClick);
        adapter.setSnClickListener(this::onPickItemClick);

        SpannableString spannableString = new SpannableString(getStringRes(R.string.check_goods_function_f_normal_check_reset));
        // Underlines the whole reset label, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvReset.setText(spannableString);

        // Tapping either row container opens its spinner, so the whole row acts as the spinner's
        // touch target.
        binding.llPicker.setOnClickListener(this::openFirstSpinner);
        binding.llPacker.setOnClickListener(this::openEmployeeSpinner);

        binding.spPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes each picker selection to the view model as an index into the picker
                // employee list.
                viewModel.setPickerIndex(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the operator spinner with the names in the current state; bindListSpinner
        // replaces this adapter when getOperatorNames emits.
        binding.spOperatorName.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, viewModel.getStateValue().operatorNames));

        binding.spPacker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setPackagerIndex(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both finish controls open the same exit options.
        binding.btnFinish.setOnClickListener(this::onMenuButtonClick);
        binding.tvFinish.setOnClickListener(this::onOptionsButtonClick);

        // The clear actions must make their field focusable again, because fillPackageGoods and
        // the table branch of onDispatchBarcode lock the field after a value is registered.
        binding.etPackage.setOnClearListener(this::clearGoodsInput);
        binding.etTable.setOnClearListener(this::clearSecondInput);

        binding.etBarcode.setOnFocusChangeListener(this::onGoodsFocusChange);
        // The application instance is captured once and used as the context for ContextCompat
        // lookups in the package field's focus handler.
        binding.etPackage.setOnFocusChangeListener((view1, hasFocus) -> onGoodsFocusChangeWithApp(erp3Application, view1, hasFocus));
        binding.etTable.setOnFocusChangeListener(this::onSecondFocusChange);

        // Chooses the first field to focus. The table number wins when tables are registered. The
        // package field is next, but only when packages are registered before the check and not
        // after it. Otherwise focus goes to the goods barcode.
        if (viewModel.getRegisterTable().getValue()) {
            binding.etTable.setFocusable(true);
            binding.etTable.setFocusableInTouchMode(true);
            binding.etTable.requestFocus();
        } else if (viewModel.getRegisterPackage().getValue() && !viewModel.getPackAfterCheck().getValue()) {
            binding.etPackage.setFocusable(true);
            binding.etPackage.setFocusableInTouchMode(true);
            binding.etPackage.requestFocus();
        } else {
            binding.etBarcode.setFocusable(true);
            binding.etBarcode.setFocusableInTouchMode(true);
            binding.etBarcode.requestFocus();
        }

        showSettingGuide();
    }

    private void setSpinnerSelection(Integer integer) {
        binding.spPacker.setSelection(integer);
    }

    /**
     * Row-click handler for the multi-package chooser: fills the package field from the chosen
     * row, then closes the chooser.
     */
    private void onPackageChosen(PackageGoodsInfo item) {
        fillPackageGoods(item);
        // packageGoodsDialog is set only by the multi-item chooser, and this listener is attached
        // only to that chooser's adapter.
        packageGoodsDialog.dismiss();
    }

    /**
     * A null package clears the field and refocuses it, or the barcode field in pack-after-check
     * mode. A package records its target id and shows as name and barcode, so "Box" with barcode
     * "123" reads "Box / 123". The field is then locked and focus goes to the barcode field.
     */
    private void fillPackageGoods(PackageGoodsInfo packageGoodsInfo) {
        if (packageGoodsInfo == null) {
            binding.etPackage.setText("");
            binding.etPackage.setFocusable(true);
            binding.etPackage.setFocusableInTouchMode(true);
            if (!viewModel.getPackAfterCheck().getValue()) {
                binding.etPackage.requestFocus();
            } else {
                binding.etBarcode.requestFocus();
            }
        } else {
            viewModel.setPackageId(packageGoodsInfo.getTargetId());
            binding.etPackage.setText(packageGoodsInfo.getGoodsName() + " / " + packageGoodsInfo.getBarcode());
            binding.etPackage.setFocusable(false);
            binding.etPackage.setFocusableInTouchMode(false);
            binding.etPackage.clearFocus();
            binding.etBarcode.requestFocus();

            // In pack-after-check mode the package is registered last, so once every item is
            // checked this call submits the check without a further step.
            if (viewModel.isAllChecked() && viewModel.getPackAfterCheck().getValue()) {
                viewModel.submitCheck();
            }
        }
    }

    /**
     * Shows the guide dialog only once: the config flag is set to true before the dialog opens, so
     * later visits skip it.
     */
    private void showSettingGuide() {
        if (!Erp3Application.getInstance().getBoolean("check_goods_f_normal", false)) {
            Erp3Application.getInstance().putConfig("check_goods_f_normal", true);
            new QrCodeDialog(getContext()).show();
        }
    }

    /**
     * Makes the package field focusable and focuses it; a 0 trigger is ignored.
     */
    private void focusGoodsInput(Integer registerRefresh) {
        if (registerRefresh == 0) return;
        binding.etPackage.setFocusable(true);
        binding.etPackage.setFocusableInTouchMode(true);
        binding.etPackage.requestFocus();
    }

    /**
     * Makes the table field focusable and focuses it; a 0 trigger is ignored.
     */
    private void focusSecondInput(Integer logisticsRefresh) {
        if (logisticsRefresh == 0) return;
        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();
    }

    /**
     * A null selection is ignored, so clearing the selected goods in the view model opens nothing.
     */
    private void launchWeakSnIfPresent(PickGoodsDataVo pickGoodsDataVo) {
        if (pickGoodsDataVo != null) {
            launchWeakSnCheck(pickGoodsDataVo);
        }
    }

    /**
     * Scrolls the goods list to the index the view model emits.
     */
    private void scrollListToPosition(Integer pair) {
        binding.rvGoods.scrollToPosition(pair);
    }

    /**
     * 检测弱sn
     */
    private void launchWeakSnCheck(PickGoodsDataVo data) {
        // Request code 54 brings the result back to onActivityResult, which passes it to
        // onWeakSnResult only on RESULT_OK. putExtra needs a Serializable, so the serial-number
        // map must be a Serializable implementation or this cast throws.
        Intent intent = new Intent(getActivity(), CheckWeakSnVmActivity.class);
        intent.putExtra("GOODS", data);
        intent.putExtra("goods_spec_id_to_sn_map", (Serializable) viewModel.getSerialNumbers());
        intent.putExtra("order_stockout_id", viewModel.getStateValue().tradeDetail.getStockoutId());
        startActivityForResult(intent, 54);
    }

    /**
     * A 0 trigger is ignored. With submit control on, an incomplete check is refused with a spoken
     * hint. Otherwise a confirm dialog opens: one button does nothing and the other calls
     * resumeCheck, which submits.
     */
    private void showConfirmDialog(Integer integer) {
        if (integer == 0) return;
        if (viewModel.getStateValue().submitControl && !viewModel.isAllChecked()) {
            showAndSpeak(getStringRes(R.string.hint_submit_goods_no_enough));
            return;
        }

        ConfirmDialog dlg = new ConfirmDialog(getContext(), null, getStringRes(R.string.dialog_msg_check_goods_submit), () -> {
        }, this::resumeCheck);
        dlg.showDialog();
    }

    /**
     * A long press asks the view model to show the cancel-pick dialog for that row position.
     */
    private void onCheckItemClick(int position) {
        viewModel.showCancelPickDialog(position);
    }

    /**
     * The position indexes the same list the adapter shows, since updateDataList feeds the adapter
     * from this LiveData. The row is marked current before its weak-SN screen opens.
     */
    private void onPickItemClick(int position) {
        viewModel.setCurrentGoods(viewModel.getGoodsListLive().getValue().get(position));
        launchWeakSnCheck(viewModel.getGoodsListLive().getValue().get(position));
    }

    /**
     * A new adapter starts at its first item, so the stored packager index is applied again after
     * the adapter is set.
     */
    private void bindEmployeeSpinner(List<EmployeeDTO> employeeDTOS) {
        ArrayAdapter<EmployeeDTO> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.tmd_checked_text_line, employeeDTOS);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

        binding.spPacker.setAdapter(arrayAdapter);
        binding.spPacker.setSelection(viewModel.getPackagerIndex());
    }

    private void bindListSpinner(List<String> strings) {
        binding.spOperatorName.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, strings));
    }

    private void bindEmployeeListSpinner(List<EmployeeDTO> employeeDTOS) {
        // The item layout depends on the register-picker flag at the moment the list arrives.
        int layoutId = viewModel.getRegisterPicker().getValue() ? R.layout.tmd_checked_text_line : R.layout.tmd_simple_spinner_item;
        ArrayAdapter<EmployeeDTO> arrayAdapter = new ArrayAdapter<>(getActivity(), layoutId, employeeDTOS);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

        binding.spPicker.setAdapter(arrayAdapter);
    }

    /**
     * Opens the picker spinner's dropdown as if it had been tapped.
     */
    private void openFirstSpinner(View v) {
        binding.spPicker.performClick();
    }

    private void openEmployeeSpinner(View v) {
        binding.spPacker.performClick();
    }

    private void onMenuButtonClick(View v) {
        showExitOptions();
    }

    private void onOptionsButtonClick(View v) {
        showExitOptions();
    }

    /**
     * Empties the package field and unlocks it for a new scan.
     */
    private void clearGoodsInput() {
        binding.etPackage.setText("");
        binding.etPackage.setFocusable(true);
        binding.etPackage.setFocusableInTouchMode(true);
        binding.etPackage.requestFocus();
    }

    /**
     * Empties the table field and unlocks it for a new scan.
     */
    private void clearSecondInput() {
        binding.etTable.setText("");
        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();
    }

    /**
     * Gives the barcode row a blue border while its field has focus and a white background
     * otherwise; it returns early when the binding has no llBarcode view.
     */
    private void onGoodsFocusChange(View v, boolean hasFocus) {
        if (binding.llBarcode == null) return;
        if (hasFocus) {
            binding.llBarcode.setBackground(ResourceUtils.getDrawable(R.drawable.shape_border_blue));
        } else {
            binding.llBarcode.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
        }
    }

    private void onGoodsFocusChangeWithApp(Erp3Application erp3Application, View v, boolean hasFocus) {
        if (binding.llPackage == null) return;
        if (hasFocus) {
            binding.llPackage.setBackground(ContextCompat.getDrawable(erp3Application, R.drawable.shape_border_blue));
        } else {
            binding.llPackage.setBackgroundColor(ContextCompat.getColor(erp3Application, R.color.color_white));
        }
    }

    /**
     * Same highlight rule for the table row.
     */
    private void onSecondFocusChange(View v, boolean hasFocus) {
        if (binding.llTable == null) return;
        if (hasFocus) {
            binding.llTable.setBackground(ResourceUtils.getDrawable(R.drawable.shape_border_blue));
        } else {
            binding.llTable.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
        }
    }

    /**
     * With the goods list visible, it offers reset or submit-all through the ConfirmDialog in this
     * package. That class is different from the imported page_dialog ConfirmDialog, hence the full
     * name. With the list hidden, it resets straight away.
     */
    public void showExitOptions() {
        if (binding.rvGoods.getVisibility() == View.VISIBLE) {
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.ConfirmDialog optionDialog =
                    new com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.ConfirmDialog(getContext());
            optionDialog.setFirstListener(viewModel::resetState);
            optionDialog.setSecondListener(viewModel::submitAllGoods);
            optionDialog.show4();
        } else {
            viewModel.resetState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.RESQUEST_FUNCTION_SETTING:
                // The source number is cleared only when the register-package setting actually
                // changed, so a package already entered survives an unchanged setting.
                if (viewModel.getRegisterPackage().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false)) {
                    viewModel.getSourceNoLive().setValue("");
                    viewModel.getRegisterPackage().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false));
                }
                viewModel.getRegisterPacker().setValue(Erp3Application.getInstance().getBoolean("setting_register_packer", false));
                viewModel.getRegisterOperator().setValue(Erp3Application.getInstance().getBoolean("setting_register_operator", false));
                if (viewModel.getRegisterTable().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false)) {
                    // Likewise, the table scan number is cleared only when the register-table
                    // setting changed.
                    viewModel.getScanNoLive().setValue("");
                    viewModel.getRegisterTable().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false));
                }

                // Focus requests run from lowest to highest priority: barcode, then an empty
                // package field, then an empty table field. The last request wins, so an empty
                // table field takes focus first.
                binding.etBarcode.requestFocus();

                if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(binding.etPackage.getText()) && !viewModel.getPackAfterCheck().getValue()) {
                    binding.etPackage.setFocusable(true);
                    binding.etPackage.setFocusableInTouchMode(true);
                    binding.etPackage.requestFocus();
                }

                if (viewModel.getRegisterTable().getValue()) {
                    if (TextUtils.isEmpty(binding.etTable.getText())) {
                        binding.etTable.setFocusable(true);
                        binding.etTable.setFocusableInTouchMode(true);
                        binding.etTable.requestFocus();
                    }
                }

                break;
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                if (adapter != null) {
                    // Applies the display options just saved on the show-setting screen to the
                    // existing adapter.
                    adapter.setShowImages(viewModel.isShowImage());
                    adapter.setShowSelector(viewModel.isShowBasicUnit());
                    adapter.setInfoMode(viewModel.getGoodsInfoTextSize());
                }
                break;
            // Camera scan result: only result_type 1 is dispatched as a barcode; a missing data
            // intent or extras bundle is ignored.
            case 53:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null)
                        return;
                    if (bundle.getInt("result_type") == 1) {
                        onDispatchBarcode(bundle.getString("result_string"));
                    }
                }
                break;
            case 54:
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.onWeakSnResult(data);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // With no goods loaded it returns false. Otherwise it asks before quitting and returns
        // true; onBackConfirmed leaves only if the user confirms.
        if (viewModel.getGoodsListLive().getValue() == null || viewModel.getGoodsListLive().getValue().size() == 0) {
            return false;
        }
        alert(getString(R.string.dialog_quit_check_normal), true, this::onBackConfirmed);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Shows the host activity's setting button and points it at the function settings. Menu
        // ids 1 to 3 match the cases in onOptionsItemSelected.
        getActivity().findViewById(R.id.tv_fragment_setting_add).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.tv_fragment_setting_add).setOnClickListener(this::onShowFunctionSetting);
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.btn_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.title_input)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, getStringRes(R.string.page_title_camera_scan)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public void onShowFunctionSetting(View view) {
        // Opens check settings with every register and print option visible; the result comes back
        // under RESQUEST_FUNCTION_SETTING and refreshes the flags.
        CheckGoodsSettingActivity_.intent(this)
                .showRegisterPacker(true)
                .showRegisterOperator(true).showRegisterPackage(true)
                .showRegisterPackTable(true).showRegisterPackAfterCheck(true)
                .showPrintInfo(true)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * Entry point for every code, whether from the scanner, the camera or manual input. While the
     * picker dropdown is open, the code is read as an employee number.
     */
    @Override
    public void onDispatchBarcode(String barcode) {
        if (binding.spPicker.isOpened()) {
            // Takes the first employee whose number equals the code, selects it and closes the
            // dropdown; with no match it only shows a toast.
            EmployeeDTO employeeDTO = StreamSupport.stream(viewModel.getPickerListLive().getValue()).filter(e -> e.getEmployeeNo().equals(barcode)).findFirst().orElse(null);
            if (employeeDTO == null) {
                ToastUtils.showToast(getString(R.string.error_no_exsit_employee));
            } else {
                binding.spPicker.setSelection(viewModel.getPickerListLive().getValue().indexOf(employeeDTO));
                binding.spPicker.performClosedEvent();
                binding.spPicker.dismiss();
            }

        } else {
            // The code is stored as result info before the error-dialog check, so
            // selectMatchingSpec can use it later, even for a scan dropped here.
            viewModel.setResultInfo(barcode);
            if (errorDialog != null && errorDialog.isShowing()) return;
            hideKeyboard();

            // 检查登记台号
            if (viewModel.getRegisterTable().getValue() && binding.etTable.hasFocus() && TextUtils.isEmpty(viewModel.getScanNoLive().getValue())) {
                binding.etTable.setText(barcode);
                binding.etTable.setFocusable(false);
                binding.etTable.setFocusableInTouchMode(false);
                binding.etTable.clearFocus();

                if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getSourceNoLive().getValue())) {
                    if (!viewModel.getPackAfterCheck().getValue()) {
                        binding.etPackage.setFocusable(true);
                        binding.etPackage.setFocusableInTouchMode(true);
                        binding.etPackage.requestFocus();
                    } else {
                        binding.etBarcode.requestFocus();
                    }
                } else {
                    binding.etBarcode.requestFocus();
                }

                return;
            }

            // The table field has focus but a table number is already set. The field is locked,
            // focus moves on, and the same code is dispatched again. The table field no longer has
            // focus, so the second pass reaches the package or goods branch instead of looping.
            if (viewModel.getRegisterTable().getValue() && binding.etTable.hasFocus()) {
                binding.etTable.setFocusable(false);
                binding.etTable.setFocusableInTouchMode(false);
                binding.etTable.clearFocus();

                if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getSourceNoLive().getValue()) && !viewModel.getPackAfterCheck().getValue()) {
                    binding.etPackage.setFocusable(true);
                    binding.etPackage.setFocusableInTouchMode(true);
                    binding.etPackage.requestFocus();
                    onDispatchBarcode(barcode);
                } else {
                    binding.etBarcode.requestFocus();
                    onDispatchBarcode(barcode);
                }

                return;
            }

            // 检查是否登记包裹
            if (viewModel.getRegisterPackage().getValue() && binding.etPackage.hasFocus()) {
                viewModel.loadPackageGoods(barcode);
            } else {
                viewModel.onScanInput(barcode);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // 显示
                GoodsShowSettingActivity_.intent(this).showImage(true).showBasicUnit(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                showInputDialog();
                break;
            case 3:
                startActivityForResult(new Intent(getContext(), CameraScanActivity.class), 53);
                break;
        }
        return false;
    }

    /**
     * Returns early when the fragment is detached. The entered code goes to onInputDialogDone.
     */
    private void showInputDialog() {
        if (getActivity() == null) return;
        EditDialog editDialog = new EditDialog();
        editDialog
                .show(false,
                        ResourceUtils.getString(R.string.title_input),
                        ResourceUtils.getString(R.string.label_input_code),
                        ResourceUtils.getString(R.string.title_camera_scan),
                        ResourceUtils.getString(R.string.btn_ensure))
                .done(this::onInputDialogDone);
    }

    /**
     * Confirm callback from showConfirmDialog; it submits the check.
     */
    private void resumeCheck() {
        viewModel.submitCheck();
    }

    /**
     * The emitted value is ignored; any emission redraws the list.
     */
    private void onRefreshRequested(Integer integer) {
        refreshView();
    }

    /**
     * A null list becomes an empty one, so the adapter is always given a list. The tip row is
     * shown again, and refreshView hides it.
     */
    private void updateDataList(List<PickGoodsDataVo> datas) {
        if (datas == null) {
            adapter.setDataSrc(new ArrayList<>());
        } else {
            adapter.setDataSrc(datas);
        }

        binding.llTip.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the view model's settings each time the fragment resumes, including after returning
     * from the settings screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.saveSettings();
    }

    /**
     * Looks up the picked spec id in the dialog's list: with specs 10 and 12, id 12 picks the
     * second entry, and id 99 passes null. The result goes to the view model together with the
     * stored scan code.
     */
    private void selectMatchingSpec(List<SmartGoodsInfoEx> goodsInfoExes, int goodsSpecId) {
        SmartGoodsInfoEx matchedInfo = StreamSupport
                .stream(goodsInfoExes)
                .filter(e -> e.getSpecId() == goodsSpecId)
                .findFirst()
                .orElse(null);
        viewModel.handleSmartGoods(matchedInfo, viewModel.getResultInfo());
    }

    /**
     * Keeps the dialog in dialogManager and resolves the picked id against the same list the
     * dialog was built from.
     */
    private void showSpecPicker(List<SmartGoodsInfoEx> goodsInfoExes) {
        dialogManager = new BarcodeMultiProductDialog(getContext(), viewModel.getGoodsInfoTextSize(), viewModel.isShowImage(), goodsInfoExes);
        dialogManager.setSelectListener(id -> selectMatchingSpec(goodsInfoExes, id));
        dialogManager.show2();
    }

    private void ignoreCurrentItem() {
        viewModel.reapplyTradeDetail();
    }

    /**
     * A null value is ignored. Otherwise the number is put into the prompt, and choosing to ignore
     * it reapplies the trade detail.
     */
    private void showRemoveConfirm(String currNo) {
        if (currNo != null) {
            ConfirmDialog dialog = new ConfirmDialog(getContext(), null, String.format(getStringRes(R.string.hint_select_goods_exist_and_ask), currNo), () -> {
            }, this::ignoreCurrentItem);
            dialog.showDialog();
        }
    }

    /**
     * Redraws every row and hides both tip views.
     */
    private void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        binding.llTip.setVisibility(View.GONE);
        binding.tvTip.setVisibility(View.GONE);
    }

    /**
     * The dialog is 96% of screen width, with the fraction cut off: 1080 px gives 1036. Storing it
     * in errorDialog makes onDispatchBarcode drop scans while it shows.
     */
    private void showErrorDialog(List errorMessages) {
        ToastUtils.showToast(getStringRes(R.string.hint_goods_err));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        errorDialog = new CheckGoodsErrorDialog(getContext(), (int) (dm.widthPixels * 0.96));
        errorDialog.showErrors(errorMessages);
        errorDialog.show();
    }

    /**
     * Only an "ensure" result with non-empty text goes on, through the same path as a scanned
     * code.
     */
    private void onInputDialogDone(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String code = bundle.getString("text");
            if (!TextUtils.isEmpty(code)) {
                onDispatchBarcode(code);
            }
        }
    }

    /**
     * Leaves only when the user confirmed and the fragment still has a container activity.
     */
    private void onBackConfirmed(Boolean confirm) {
        if (confirm) {
            FragmentContainerActivity container = getContainer();
            if (container != null)
                container.goBack();
        }
    }

    /**
     * The multi-package chooser; onPackageChosen and dismissPackageDialog close it.
     */
    private AlertDialog packageGoodsDialog;

    private void showPackageGoodsDialog(List<PackageGoodsInfo> packageGoodsInfos) {
        // 显示商品列表
        if (packageGoodsInfos.size() == 1) {
            fillPackageGoods(packageGoodsInfos.get(0));
            return;
        }
        packageGoodsDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown and would replace an earlier setContentView.
        packageGoodsDialog.show();
        Window window = packageGoodsDialog.getWindow();
        packageGoodsDialog.setCanceledOnTouchOutside(false);
        // 设置宽度
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's window work with the soft input
            // method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            if (metrics.widthPixels > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Integer math gives 96% of the display width: 720 px gives 720*96/100 = 691.
                lp.width = metrics.widthPixels * 96 / 100;
                window.setAttributes(lp);
            }

            window.setContentView(R.layout.tmd_dialog_change_item_group);
            ImageView confirm = window.findViewById(R.id.btn_confirm);
            RecyclerView packageGoodsGroup = window.findViewById(R.id.rv_package_goods_group);
            TextView dialogTitle = window.findViewById(R.id.tv_dialog_title);
            dialogTitle.setText(getString(R.string.hint_addtional_package_goods));

            confirm.setOnClickListener(this::dismissPackageDialog);

            packageGoodsGroup.setLayoutManager(new LinearLayoutManager(getContext()));
            // This local adapter shadows the goods-list field and serves only the chooser's rows.
            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(packageGoodsInfos, getContext(), viewModel.getGoodsInfoTextSize());
            adapter.setOnPackageClickListener(this::onPackageChosen);
            packageGoodsGroup.setAdapter(adapter);
        }
    }

    /**
     * Close button of the multi-package chooser.
     */
    private void dismissPackageDialog(View v) {
        packageGoodsDialog.dismiss();
    }
}
