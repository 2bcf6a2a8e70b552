/*
 * Drives a quantity-check screen: barcode scans become calls on QuantityCheckViewModel, and the
 * model's LiveData comes back as views, dialogs and spoken tips. The screen has three states: a
 * code-scan row, a goods-scan area with a bottom bar, and a goods list with a header and bottom
 * bar. onDispatchBarcode passes a scan to viewModel.onScan only while neither the goods-scan area
 * nor the list is visible. Optional table and package rows, switched on in a settings screen and
 * kept as stored flags, are filled first; keyboard focus decides which field a scanned barcode
 * goes to. The Integer event streams use 0 for "nothing to do", and any other value triggers the
 * matching tip or state change.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.databinding.FragmentQuantityCheckGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.QrCodeDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ConfirmDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsSettingActivity_;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

public class QuantityCheckVMFragment extends BaseVMFragment<QuantityCheckViewModel, FragmentQuantityCheckGoodsDbBinding> {

    /**
     * Created in onViewReady with an empty list. onDataChanged later swaps in the view model's
     * pick list, so adapter positions match indexes into viewModel.pickGoodsList().
     */
    private QuantityCheckVMAdapter quantityAdapter;
    /**
     * Holds the most recent package-choice dialog. onDispatchBarcode checks whether it is showing
     * to drop scans, and the close and select handlers dismiss it through this field.
     */
    private AlertDialog packageDialog;
    /**
     * Holds the latest error dialog, so that onDispatchBarcode can drop scans while the
     * differences are on screen.
     */
    private CheckGoodsErrorDialog checkErrorDialog;

    @Override
    protected void beforeBinding() {
        // The view model is handed to the binding before any observer is registered, so layout
        // expressions can read its fields from the first bind.
        binding.setViewModel(viewModel);
    }

    @Override
    protected void setupViews() {
        // Every view-model stream is observed with the fragment as lifecycle owner, so the
        // handlers below run only while the fragment is active.
        viewModel.packageGoods().observe(this, this::onGoodsInfoChanged);
        viewModel.packageGoodsList().observe(this, this::showPackageGoodsDialog);
        viewModel.packagers().observe(this, this::showEmployeeList);
        viewModel.showPackageError().observe(this, this::onBarcodeInvalid);
        viewModel.showTabError().observe(this, this::onQuantityInvalid);
        viewModel.pickGoodsList().observe(this, this::onDataChanged);
        viewModel.clearEvent().observe(this, this::onModeChanged);
        viewModel.showDetailEvent().observe(this, this::onPickModeChanged);
        viewModel.confirmEvent().observe(this, this::onShowSubmitDialog);
        viewModel.errorMessages().observe(this, this::showCheckErrorDialog);
        viewModel.inputEmptyEvent().observe(this, this::showNotFoundTip);
        viewModel.quantityMismatchEvent().observe(this, this::showInvalidTip);
        viewModel.packagerPosition().observe(this, this::onSelectionChanged);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_quantity_check_goods_db;
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle bundle) {
        setHasOptionsMenu(false);
        setTitle(getString(R.string.module_autonomous_entrance_quantity_check));
        // The right-hand action in the host activity's bar is made visible here and opens the
        // function settings screen.
        getActivity().findViewById(R.id.op_bar_right)
                .setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.op_bar_right)
                .setOnClickListener(this::onShowFunctionSetting);

        /**
         * 根据设置显示包裹登记、台位登记输入行
         */
        binding.layoutPackage.setVisibility(viewModel.registerPackageChanged()
                .getValue() ? View.VISIBLE : View.GONE);
        binding.layoutTable.setVisibility(viewModel.registerTableChanged()
                .getValue() ? View.VISIBLE : View.GONE);
        binding.layoutListHeader.setVisibility(View.GONE);
        // Display mode and image flag are read from the view model once here; onActivityResult
        // pushes new values into the adapter after the settings screen returns.
        quantityAdapter = new QuantityCheckVMAdapter(getContext(), viewModel.loadGoodsInfoSize(), viewModel.loadShowImage());
        quantityAdapter.setDataSrc(new ArrayList<>());

        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGoods.setAdapter(quantityAdapter);
        // A long press, not a tap, on a goods row starts the manual pick confirmation.
        quantityAdapter.setOnItemLongClickListener(this::onPickItemClick);

        // Clearing either input through its clear action makes the field focusable again and takes
        // focus back, so the next scan refills that field.
        binding.etPackage.setOnClearListener(this::resetBarcodeInput);
        binding.etTable.setOnClearListener(this::resetQuantityInput);

        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutScanCode.setVisibility(View.VISIBLE);

        binding.layoutEmployee.setOnClickListener(this::onSelectorClick);

        // The spinner choice is copied into the view model right away; showEmployeeList and
        // onSelectionChanged read the same index back when the list or position changes.
        binding.spinnerEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                viewModel.setSelectedEmployeeIndex(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.etScanCode.setOnFocusChangeListener(this::onPackageFocusChange);
        binding.etPackage.setOnFocusChangeListener(this::onPackageInputFocusChange);
        binding.etTable.setOnFocusChangeListener(this::onQuantityFocusChange);
        // Focus order on entry: table first, then package, then the main scan row.
        // onDispatchBarcode routes scans by the field that holds focus.
        if (viewModel.registerTableChanged().getValue()) {
            binding.etTable.requestFocus();
        } else if (viewModel.registerPackageChanged().getValue()) {
            binding.etPackage.requestFocus();
        } else {
            binding.etScanCode.requestFocus();
        }

        // Shown once per install, before the buttons are wired.
        showSettingGuide();


        // Both btnExit and btnBack lead to the same exit confirmation. btnRegister switches to the
        // goods-list state.
        binding.btnRegister.setOnClickListener(this::switchToPackageMode);
        binding.btnExit.setOnClickListener(this::onSubmitClick);
        binding.btnBack.setOnClickListener(this::onConfirmClick);
    }


    public void onShowFunctionSetting(View view) {
        // The settings screen is opened with package and packer registration offered and table
        // registration not offered. Its result returns to onActivityResult under the same request
        // code.
        CheckGoodsSettingActivity_.intent(this)
                .showRegisterPackage(true)
                .showRegisterPackTable(false)
                .showRegisterPacker(true)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model still holds the settings from before the settings screen was opened, so
        // they are compared with the stored flags before being overwritten.
        if (requestCode == Pref.RESQUEST_FUNCTION_SETTING) {
            if (quantityAdapter != null) {
                quantityAdapter.setMode(viewModel.loadGoodsInfoSize());
                quantityAdapter.setShowImage(viewModel.loadShowImage());
            }

            // If package registration was switched either on or off, the registered package id and
            // number are cleared, so no value from the old mode stays behind.
            if (viewModel.registerPackageChanged()
                    .getValue() != Erp3Application.getInstance()
                    .getBoolean("setting_check_goods_register_package", false)) {
                viewModel.setPackageId(0);
                viewModel.packageNo().setValue("");
            }

            if (viewModel.registerTableChanged()
                    .getValue() != Erp3Application.getInstance()
                    .getBoolean("setting_check_goods_register_table", false)) {
                // A changed table setting clears only the table number; the table row has no
                // separate id.
                viewModel.tableNo().setValue("");
            }

            // The three flags are copied into the view model only after the comparisons above,
            // because the comparisons need the old values.
            viewModel.registerPackageChanged()
                    .setValue(Erp3Application.getInstance()
                            .getBoolean("setting_check_goods_register_package", false));
            viewModel.registerTableChanged()
                    .setValue(Erp3Application.getInstance()
                            .getBoolean("setting_check_goods_register_table", false));
            viewModel.registerPackerChanged()
                    .setValue(Erp3Application.getInstance()
                            .getBoolean("setting_register_packer", false));

            // Both focus requests can run. The table request comes last and wins, so with both
            // rows on and empty the table field gets focus first, as it does in onViewReady.
            if (viewModel.registerPackageChanged()
                    .getValue() && TextUtils.isEmpty(viewModel.packageNo()
                    .getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
            }

            if (viewModel.registerTableChanged()
                    .getValue() && TextUtils.isEmpty(viewModel.tableNo()
                    .getValue())) {
                binding.etTable.setFocusable(true);
                binding.etTable.setFocusableInTouchMode(true);
                binding.etTable.requestFocus();
            }
        }
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scans that arrive while the package chooser or the error dialog is open are dropped, not
        // queued.
        if (packageDialog != null && packageDialog.isShowing()) {
            return;
        }

        if (checkErrorDialog != null && checkErrorDialog.isShowing()) {
            return;
        }

        // Wherever focus is, the keyboard is hidden first so it does not cover the fields whose
        // focus is moved below.
        hideKeyboard();

        // First case: the table row is on, its field has focus, and no table number is set yet.
        // The barcode becomes the table number, the table field is locked, and focus moves to the
        // package field if it is still empty, otherwise to the main scan row.
        if (viewModel.registerTableChanged()
                .getValue() && binding.etTable.hasFocus()
                && TextUtils.isEmpty(viewModel.tableNo()
                .getValue())) {
            viewModel.tableNo().setValue(barcode);
            binding.etTable.setFocusable(false);
            binding.etTable.setFocusableInTouchMode(false);
            binding.etTable.clearFocus();

            if (viewModel.registerPackageChanged()
                    .getValue() && TextUtils.isEmpty(viewModel.packageNo()
                    .getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
            } else {
                binding.etScanCode.requestFocus();
            }

            return;
        } else if (viewModel.registerTableChanged()
                .getValue() && binding.etTable.hasFocus()) {
            // Second case: the table field has focus but already holds a number. The field is
            // locked, focus moves on, and the same barcode is dispatched again. Because etTable is
            // now unfocusable and has lost focus, the second pass cannot enter either table
            // branch.
            binding.etTable.setFocusable(false);
            binding.etTable.setFocusableInTouchMode(false);
            binding.etTable.clearFocus();

            if (viewModel.registerPackageChanged()
                    .getValue() && TextUtils.isEmpty(viewModel.packageNo()
                    .getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
                onDispatchBarcode(barcode);
            } else {
                binding.etScanCode.requestFocus();
                onDispatchBarcode(barcode);
            }

            return;
        } else if (viewModel.registerPackageChanged()
                .getValue() && binding.etPackage.hasFocus()) {
            // Third case: a barcode scanned while the package field has focus is looked up as
            // package goods. The result arrives through packageGoodsList or showPackageError.
            viewModel.loadGoodsByCode(barcode);
            return;
        }

        // In the goods-scan or list state, a scanner barcode that reaches this point is ignored
        // instead of being passed to onScan.
        if (binding.layoutGoodsScan.getVisibility() == View.VISIBLE || binding.rvGoods.getVisibility() == View.VISIBLE) {
            return;
        }

        viewModel.onScan(barcode);
    }

    /**
     * 确认退出
     */
    public void confirmExit() {
        // Leaving needs confirmation only while goods are on screen, which is the goods-scan area
        // or the list. From the plain scan row the page goes back at once.
        if (binding.layoutGoodsScan.getVisibility() == View.VISIBLE
                || binding.rvGoods.getVisibility() == View.VISIBLE) {
            ConfirmDialog dialog = new ConfirmDialog(getContext(), null, getString(R.string.tip_quit_msg), () -> {}, () -> onLeaveConfirmed());
            dialog.showDialog();
        } else {
            getContainer().goBack();
        }
    }

    /**
     * 长按货品后确认拣货
     */
    public void onPickItemClick(int position) {
        // The position comes from the adapter. It indexes the view model's current list, which is
        // the same list onDataChanged gave the adapter.
        PickGoodsData info = viewModel.pickGoodsList().getValue().get(position);
        // A pick status of 1 or -1 is treated as already picked and only produces a spoken tip.
        // Any other status asks for confirmation before viewModel.onPickGoods.
        if (info.getPickStatus() == 1 || info.getPickStatus() == -1) {
            showAndSpeak(getString(R.string.tip_already_picked));
        } else {
            alert(getString(R.string.check_quantity_select_pick_goods), true,
                    (yes) -> onPickConfirmed(info, yes));
        }
    }

    /**
     * 显示包裹选择对话框
     */
    public void showPackageGoodsDialog(List<PackageGoodsInfo> dataSrc) {
        // Each emission builds a new dialog and replaces the field. It is shown before its window
        // is configured, so the content view set below replaces the default alert layout.
        packageDialog = new AlertDialog.Builder(getActivity()).create();
        packageDialog.show();
        Window window = packageDialog.getWindow();
        packageDialog.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM allows input-method interaction with this dialog
            // window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            DisplayMetrics dm = Resources.getSystem()
                    .getDisplayMetrics();
            if (dm.widthPixels > 0) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The width is 96% of the system display width, using integer arithmetic: for 1080
                // px, 1080 * 96 / 100 = 1036.
                attributes.width = dm.widthPixels * 96 / 100;
                window.setAttributes(attributes);
            }

            window.setContentView(R.layout.dialog_check_goods_choose_package);
            ImageView cancelImageView = (ImageView) window.findViewById(R.id.iv_close);
            RecyclerView packageRecyclerView = (RecyclerView) window.findViewById(R.id.rv_packages);
            TextView textView = (TextView) window.findViewById(R.id.tv_title);
            textView.setText(getString(R.string.find_more_packages));

            cancelImageView.setOnClickListener(this::onPackageDialogCancel);
            packageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The chooser adapter uses the same goods-info display mode as the main list.
            CheckGoodsChoosePackageAdapter packageAdapter = new CheckGoodsChoosePackageAdapter(dataSrc, getContext(), viewModel.loadGoodsInfoSize());
            packageAdapter.setOnPackageClickListener(this::onPackageSelected);
            packageRecyclerView.setAdapter(packageAdapter);
        }
    }

    private void onSubmitClick(View view) {
        confirmExit();
    }

    private void onConfirmClick(View view) {
        confirmExit();
    }

    /**
     * 选货对话框按钮点击
     */
    private void onPickConfirmed(PickGoodsData info, Boolean yes) {
        if (yes) {
            viewModel.onPickGoods(info);
        }
    }

    /**
     * 关闭包裹选择对话框
     */
    private void onPackageDialogCancel(View view) {
        // Closing the chooser without a choice leaves the package field focused, so the next scan
        // is looked up as a package again.
        packageDialog.dismiss();
    }

    /**
     * 选中包裹
     */
    private void onPackageSelected(PackageGoodsInfo info) {
        // Setting the value fires the packageGoods observer, onGoodsInfoChanged, which registers
        // the package and moves focus. The dialog is then closed.
        viewModel.packageGoods().setValue(info);
        packageDialog.dismiss();
    }

    /**
     * 焦点改变时
     */
    private void onPackageFocusChange(View view, boolean hasFocus) {
        // The three focus handlers differ only in which row they recolor: the focused drawable on
        // gain, the unfocused color on loss.
        if (binding.layoutScanCode == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutScanCode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.focused_bg));
        } else {
            binding.layoutScanCode.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.box_unfocused_bg));
        }
    }

    /**
     * 焦点改变时
     */
    private void onPackageInputFocusChange(View view, boolean hasFocus) {
        if (binding.layoutPackage == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutPackage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.focused_bg));
        } else {
            binding.layoutPackage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.box_unfocused_bg));
        }
    }

    /**
     * 焦点改变时
     */
    private void onQuantityFocusChange(View view, boolean hasFocus) {
        if (binding.layoutTable == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.focused_bg));
        } else {
            binding.layoutTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.box_unfocused_bg));
        }
    }

    /**
     * 显示货品列表
     */
    private void switchToPackageMode(View view) {
        binding.rvGoods.setVisibility(View.VISIBLE);
        binding.layoutListHeader.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        binding.layoutGoodsScan.setVisibility(View.GONE);
        // The view model is told that register mode is on. The visibility changes here produce the
        // list state that makes onDispatchBarcode ignore scans.
        viewModel.setRegisterMode(true);
    }

    /**
     * 提交盘点结果
     */
    private void onSubmitConfirmed() {
        // The check is submitted with the argument 0. It runs only from the confirm action of the
        // submit dialog.
        viewModel.submitCheck(0);
    }

    /**
     * 退出页面
     */
    private void onLeaveConfirmed() {
        getContainer().goBack();
    }

    /**
     * 工号点击
     */
    private void onSelectorClick(View view) {
        // The whole employee row acts as the spinner's trigger.
        binding.spinnerEmployee.performClick();
    }

    /**
     * 显示员工列表
     */
    private void showEmployeeList(List<EmployeeDTO> dataSrc) {
        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, dataSrc);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        binding.spinnerEmployee.setAdapter(adapter);
        // After the adapter is replaced, the selection is restored from the view model's index, so
        // a reloaded list keeps the chosen packer.
        binding.spinnerEmployee.setSelection(viewModel.getSelectedEmployeeIndex());
    }

    /**
     * 选中包裹后登记
     */
    private void onGoodsInfoChanged(PackageGoodsInfo info) {
        // The package target id is stored for submission. The text field shows goods name and
        // barcode joined by " / ", for example name "Mug" and barcode "690123" give "Mug /
        // 690123".
        viewModel.setPackageId(info.getTargetId());
        viewModel.packageNo().setValue(String.format("%s / %s", info.getGoodsName(), info.getBarcode()));

        // The filled package field is locked against focus, so later scans skip the package branch
        // of onDispatchBarcode and go to the main scan row.
        binding.etPackage.setFocusable(false);
        binding.etPackage.setFocusableInTouchMode(false);
        binding.etPackage.clearFocus();
        binding.etScanCode.requestFocus();
    }

    private void onBarcodeInvalid(Integer showTip) {
        // A value of 0 means no error. Any other value speaks the tip and unlocks the package
        // field for a new scan.
        if (showTip == 0) {
            return;
        }

        showAndSpeak(getString(R.string.find_more_packages));
        binding.etPackage.setFocusable(true);
        binding.etPackage.setFocusableInTouchMode(true);
        binding.etPackage.requestFocus();
    }

    /**
     * 数量不合法时
     */
    private void onQuantityInvalid(Integer showTip) {
        if (showTip == 0) {
            return;
        }

        // The table field is unlocked and focused again, so the next scan lands in the table
        // branch of onDispatchBarcode.
        showAndSpeak(getStringRes(R.string.tip_please_input_valid_quantity));

        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();
    }

    /**
     * 刷新列表
     */
    private void onDataChanged(List<PickGoodsData> data) {
        quantityAdapter.setDataSrc(data);
    }

    /**
     * 回到扫码状态
     */
    private void onModeChanged(Integer mode) {
        // A non-zero value resets to the scan-row state: only layoutScanCode stays visible, and
        // the goods-scan text is emptied.
        if (mode == 0) {
            return;
        }

        binding.layoutScanCode.setVisibility(View.VISIBLE);
        binding.layoutListHeader.setVisibility(View.GONE);
        binding.rvGoods.setVisibility(View.GONE);
        binding.layoutGoodsScan.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutListHeader.setVisibility(View.GONE);
        binding.etGoodsScan.setText("");
    }

    /**
     * 进入货品扫描状态
     */
    private void onPickModeChanged(Integer mode) {
        if (mode == 0) {
            return;
        }

        // Goods-scan state: btnRegister stays hidden here until showInvalidTip reveals it.
        binding.layoutGoodsScan.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        binding.btnRegister.setVisibility(View.GONE);
        binding.layoutScanCode.setVisibility(View.GONE);
        binding.rvGoods.setVisibility(View.GONE);
        binding.etGoodsScan.requestFocus();
    }

    /**
     * 选中项改变
     */
    private void onSelectionChanged(Integer position) {
        binding.spinnerEmployee.setSelection(position);
    }

    /**
     * 包裹输入框清空时
     */
    private void resetBarcodeInput() {
        binding.etPackage.setText("");
        binding.etPackage.setFocusable(true);
        binding.etPackage.setFocusableInTouchMode(true);
        binding.etPackage.requestFocus();
    }

    /**
     * 输入框清空时
     */
    private void resetQuantityInput() {
        binding.etTable.setText("");
        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();
    }


    /**
     * 显示设置向导
     */
    private void showSettingGuide() {
        // The flag is written before the dialog is shown, so the QR guide appears only while the
        // stored flag is still false.
        if (!Erp3Application.getInstance().getBoolean("check_goods_f_number", false)) {
            Erp3Application.getInstance().putConfig("check_goods_f_number", Boolean.TRUE);
            QrCodeDialog dialog = new QrCodeDialog(getContext());
            dialog.show();
        }
    }

    private void showCheckErrorDialog(List data) {
        appState.speak(getStringRes(R.string.tip_view_corresponding_differences_stock));
        // The dialog width is 96% of this context's display width, e.g. (int) (1080 * 0.96) =
        // 1036. The text is spoken before the dialog appears.
        checkErrorDialog = new CheckGoodsErrorDialog(getContext(), (int) (getResources().getDisplayMetrics().widthPixels * 0.96));
        checkErrorDialog.showErrors(data);

        checkErrorDialog.show();
    }

    private void showNotFoundTip(Integer showTip) {
        if (showTip == 0) {
            return;
        }

        // Focus returns to the goods-scan field so the next scan can retry the goods lookup.
        showAndSpeak(getString(R.string.tip_not_fund_the_goods));
        binding.etGoodsScan.requestFocus();
    }

    private void showInvalidTip(Integer showTip) {
        if (showTip == 0) {
            return;
        }

        // Shows the register button as the way into the list state and clears the quantity entered
        // for the rejected code.
        showAndSpeak(getString(R.string.tip_code_need_register));
        binding.btnRegister.setVisibility(View.VISIBLE);
        viewModel.quantity().setValue("");
    }

    private void showSubmitDialog() {
        // Confirming submits the check. Cancelling does nothing and leaves the screen as it is.
        ConfirmDialog dialog = new ConfirmDialog(getContext(), null, getString(R.string.tip_confirm_submit_check_result), () -> {}, () -> onSubmitConfirmed());
        dialog.showDialog();
    }

    private void onShowSubmitDialog(Integer show) {
        // Only a non-zero confirm event opens the submit dialog.
        if (show == 0) {
            return;
        }

        showSubmitDialog();
    }
}
