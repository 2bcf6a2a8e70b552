/*
 * Runs the batch goods check screen. The view model publishes LiveData, and the fragment observes
 * it to show goods, package and product choice dialogs, error lists, packer choices and focus
 * requests. In the other direction, the fragment turns scans, clicks and menu picks into view
 * model calls. Every code, whether from the scanner, the camera result or the keyboard dialog,
 * enters through onDispatchBarcode. It is routed by focus: first the table field, then the package
 * field, then the logistics start/end pair, otherwise a plain goods scan. Submission goes through
 * checkAndSubmit, and returning setting screens reach onActivityResult, which rereads stored flags
 * into the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.databinding.FragmentBatchCheckVmDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.QrCodeDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ConfirmDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsSettingActivity_;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps three pieces of view state beside the inherited binding and viewModel: the goods list
 * adapter, the package choice dialog and the last error dialog. Each dialog field is replaced
 * whenever a new dialog is built.
 */
public class BatchCheckVMFragment extends BaseVMFragment<BatchCheckViewModel, FragmentBatchCheckVmDbBinding> {

    /**
     * Created once in onViewReady from the view model's display options, then updated in place
     * when the goods display setting screen returns.
     */
    private BatchCheckVMAdapter adapter;
    /**
     * Reassigned on every package list emission, so the close and choose handlers act on the
     * dialog built last.
     */
    private AlertDialog packageDialog;
    /**
     * Kept so onDispatchBarcode can drop scans while the error list is on screen.
     */
    private CheckGoodsErrorDialog errorDialog;

    /**
     * Binds each view model LiveData to its handler, with this fragment as lifecycle owner, so
     * handlers run only while the fragment is active.
     */
    @Override
    protected void setupViews() {
        viewModel.getPackageGoodsList().observe(this, packageGoodsInfoList -> showPackageGoodsDialog(packageGoodsInfoList));

        viewModel.getPackagerList().observe(this, employeeDTOList -> setupEmployeeSpinner(employeeDTOList));
        viewModel.getPackageGoods().observe(this, packageGoodsInfo -> onPackageGoodsSelected(packageGoodsInfo));
        viewModel.getPickGoods().observe(this, list -> displayGoodsList(list));
        viewModel.getSmartGoods().observe(this, list -> showChoosePackageDialog(list));
        viewModel.getErrorMessages().observe(this, errorEntries -> showErrorDialog(errorEntries));

        // These three streams act as triggers: their handlers ignore null or zero, so only a
        // non-zero emission changes panels or focus.
        viewModel.getPickRefresh().observe(this, integer -> onPanelModeChanged(integer));
        viewModel.getLogisticsFlag().observe(this, flag -> onLogisticsFlagChanged(flag));
        viewModel.getPackageRefresh().observe(this, integer -> onBarcodeFocusRequested(integer));
        viewModel.getTableRefresh().observe(this, integer -> onQuantityFocusRequested(integer));

        // The spinner selection and the list scroll follow indexes chosen inside the view model.
        viewModel.getPackagerIndex().observe(this, index -> setSpinnerSelection(index));
        viewModel.getSelectedRow().observe(this, index -> scrollGoodsPositionIntoView(index));
    }

    /**
     * Jumps the list to the row the view model marked; the position must fall within the adapter's
     * current rows.
     */
    private void scrollGoodsPositionIntoView(Integer position) {
        binding.rvGoodsList.scrollToPosition(position);
    }

    /**
     * Builds the adapter, hooks the buttons and the clear and focus listeners, then gives focus to
     * the first input the current mode needs.
     */
    @Override
    protected void onViewReady(View view, @Nullable Bundle bundle) {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.batch_qualified));
        adapter = new BatchCheckVMAdapter(getContext()
                , viewModel.getGoodsInfoSize(), viewModel.isShowImage(), viewModel.isShowBasicUnit());
        // Rows can be edited only when the view model reports check rights.
        adapter.setEditable(viewModel.hasCheckRight());
        // A long press asks to delete the row; see onPickItemClick.
        adapter.setLongClickListener(i -> onPickItemClick(i));

        // Ticking a row is passed straight to the view model.
        adapter.setCheckListener(index -> viewModel.onItemSelected(index));
        binding.rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGoodsList.setAdapter(adapter);

        binding.btnBack.setOnClickListener(v -> onBackClick(v));
        binding.btnExit.setOnClickListener(v -> onExitClick(v));
        binding.btnSubmit.setOnClickListener(v -> onCompleteClick(v));

        binding.etPackage.setOnClearListener(() -> clearBarcodeInput());

        binding.etTable.setOnClearListener(() -> clearQuantityInput());

        binding.etGoodsBarcode.setOnFocusChangeListener((v, hasFocus) -> onFocusHighlightE(v, hasFocus));
        binding.etTagId.setOnFocusChangeListener((v, hasFocus) -> onFocusHighlightG(v, hasFocus));
        binding.etPickId.setOnFocusChangeListener((v, hasFocus) -> onFocusHighlightD(v, hasFocus));
        binding.etPackage.setOnFocusChangeListener((v, hasFocus) -> onFocusHighlightF(v, hasFocus));
        binding.etTable.setOnFocusChangeListener((v, hasFocus) -> onFocusHighlightH(v, hasFocus));

        // Focus follows the same precedence as onDispatchBarcode: table, then package, then the
        // logistics start tag, else the goods barcode. The flags are unboxed here, so they must
        // already hold values when the view is ready.
        if (viewModel.getRegisterTable().getValue()) {
            binding.etTable.setFocusable(true);
            binding.etTable.setFocusableInTouchMode(true);
            binding.etTable.requestFocus();
        } else if (viewModel.getRegisterPackage().getValue()) {
            binding.etPackage.setFocusable(true);
            binding.etPackage.setFocusableInTouchMode(true);
            binding.etPackage.requestFocus();
        } else if (viewModel.getStateValue().startEndLogistics) {
            binding.etTagId.setFocusable(true);
            binding.etTagId.setFocusableInTouchMode(true);
            binding.etTagId.requestFocus();
        } else {
            binding.etGoodsBarcode.setFocusable(true);
            binding.etGoodsBarcode.setFocusableInTouchMode(true);
            binding.etGoodsBarcode.requestFocus();
        }

        // Tapping the packer row opens the spinner dropdown through onSpinnerButtonClick.
        binding.layoutPacker.setOnClickListener(v -> onSpinnerButtonClick(v));

        binding.spPackager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the position is stored; choosing nothing leaves the stored position
                // unchanged.
                viewModel.setPackagerPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        showSettingGuide();
    }

    /**
     * Shows the QR guide dialog only on first use. The flag is written true before the dialog
     * opens, so every later call skips it, even if the first dialog was closed at once.
     */
    private void showSettingGuide() {
        if (!Erp3Application.getInstance().getBoolean("check_goods_f_normal", false)) {
            Erp3Application.getInstance().putConfig("check_goods_f_normal", Boolean.TRUE);
            QrCodeDialog dialog = new QrCodeDialog(getContext());
            dialog.show();
        }
    }

    @Override
    protected void beforeBinding() {
        // Hands the view model to the layout's data binding as its variable.
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onBackPressed() {
        // The scale is released first, whatever the base class then returns.
        viewModel.releaseScale();
        return super.onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The settings icon lives in the host activity's title bar, not in this menu. It is made
        // visible and pointed at the function setting screen each time the menu is built.
        this.getActivity().findViewById(R.id.title_settings).setVisibility(View.VISIBLE);
        this.getActivity().findViewById(R.id.title_settings).setOnClickListener(v -> onShowFunctionSetting(v));

        // Item ids 1 to 3 are matched in onOptionsItemSelected, and all three stay in the overflow
        // menu.
        menu.add(0, 1, 0, getStringRes(R.string.restore_default_settings)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(0, 2, 0, getStringRes(R.string.keyboard_input)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getStringRes(R.string.camera_scan_text)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        hideKeyboard();

        // Table step: table registration is on, the table field has focus and the remark value is
        // still empty. The code is written into the table field, that field stops taking focus,
        // and the next missing input is focused. Example: table and package both required, with
        // remark and weight empty, gives code into table, then the package field is focused.
        if (viewModel.getRegisterTable().getValue() && binding.etTable.hasFocus() && TextUtils.isEmpty(viewModel.getRemark().getValue())) {
            binding.etTable.setText(barcode);
            binding.etTable.setFocusable(false);
            binding.etTable.setFocusableInTouchMode(false);
            binding.etTable.clearFocus();

            // The package field takes focus only while no package text is held in the weight
            // value.
            if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getWeight().getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
            } else if (viewModel.getStateValue().startEndLogistics) {
                binding.etTagId.requestFocus();
            } else {
                binding.etGoodsBarcode.requestFocus();
            }
        } else if (viewModel.getRegisterTable().getValue() && binding.etTable.hasFocus()) {
            // Table code already set: move focus on and handle the scan again with the new focus
            binding.etTable.setFocusable(false);
            binding.etTable.setFocusableInTouchMode(false);
            binding.etTable.clearFocus();

            // Each branch moves focus before calling itself again. The table field is no longer
            // focused or focusable, so the repeat call cannot come back into this branch.
            if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getWeight().getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
                onDispatchBarcode(barcode);
            } else if (viewModel.getStateValue().startEndLogistics) {
                binding.etTagId.requestFocus();
                onDispatchBarcode(barcode);
            } else {
                binding.etGoodsBarcode.requestFocus();
                onDispatchBarcode(barcode);
            }
        } else if (viewModel.getRegisterPackage().getValue() && binding.etPackage.hasFocus()) {
            // A scan into the focused package field is sent as a package search instead of a goods
            // scan.
            viewModel.searchPackageGoods(barcode);
        } else {
            // Logistics mode takes two scans. The first, into an empty tag field, becomes
            // startLogisticsNo and moves focus to the pick field. The second, into the pick field
            // once a tag exists, becomes endLogisticsNo and runs the scan with the start number.
            // Example: scan A then B gives start A, end B and onBarcodeScanned(A).
            if (viewModel.getStateValue().startEndLogistics) {
                if (binding.etTagId.hasFocus() && TextUtils.isEmpty(binding.etTagId.getText())) {
                    binding.etTagId.setText(barcode);
                    viewModel.getStateValue().startLogisticsNo = barcode;
                    binding.etPickId.requestFocus();
                } else if (binding.etPickId.hasFocus() && !TextUtils.isEmpty(binding.etTagId.getText())) {
                    binding.etPickId.setText(barcode);
                    viewModel.getStateValue().endLogisticsNo = barcode;
                    viewModel.onBarcodeScanned(viewModel.getStateValue().startLogisticsNo);
                } else {
                    // Any other focus in logistics mode treats the code as an ordinary goods scan.
                    viewModel.onBarcodeScanned(barcode);
                }
            } else {
                viewModel.onBarcodeScanned(barcode);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids match onCreateOptionsMenu: 1 opens the goods display setting screen, 2 the keyboard
        // entry dialog, and 3 the camera scanner under request code 53.
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this).showBasicUnit(true).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                showInputDialog();
                break;
            case 3:
                startActivityForResult(new Intent(getContext(), CameraScanActivity.class), 53);
                break;
        }

        // Returns false even after handling, so Android goes on with its normal menu processing.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.setFragment(this);
        viewModel.loadSettings();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_batch_check_vm_db;
    }

    /**
     * Long press handling. Rows whose pick status is 1 or -1 only trigger the spoken message. Any
     * other status asks for confirmation, then submits the row through submitGoodsCheck, and
     * cancel does nothing. Example: status 0 opens the confirm dialog; status -1 speaks the
     * message.
     */
    private void onPickItemClick(int i) {
        if (viewModel.getPickGoods().getValue() == null) {
            return;
        }
        // The row is read from the view model's list, not the adapter, so index i must match that
        // list.
        PickGoodsData data = viewModel.getPickGoods().getValue().get(i);
        if (data.getPickStatus() == 1 || data.getPickStatus() == -1) {
            showAndSpeak(getStringRes(R.string.panel_status_status_unpickable));
        } else {
            ConfirmDialog dialog = new ConfirmDialog(getContext(), R.string.delete, getStringRes(R.string.confirm_to_delete_this_goods)
                    , () -> {
            }
                    , () -> submitPickGoods(data));
            dialog.showDialog();
        }
    }

    /**
     * Table refresh trigger: any non-zero value makes the table field focusable and focused.
     * checkAndSubmit raises it when the remark is empty.
     */
    private void onQuantityFocusRequested(Integer integer) {
        if (integer == null || integer == 0) {
            return;
        }
        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();
    }

    /**
     * Package refresh trigger: a non-zero value focuses the package field. checkAndSubmit raises
     * it when no package is chosen.
     */
    private void onBarcodeFocusRequested(Integer integer) {
        if (integer != null && integer != 0) {
            binding.etPackage.setFocusable(true);
            binding.etPackage.setFocusableInTouchMode(true);
            binding.etPackage.requestFocus();
        }
    }

    /**
     * Switches between the tag-scan and goods-barcode panels only while no goods are loaded. Once
     * rows exist, displayGoodsList has hidden both panels and the flag is ignored. The Boolean is
     * unboxed, so it must not be null.
     */
    private void onLogisticsFlagChanged(Boolean value) {
        if (viewModel.getPickGoods().getValue() != null && viewModel.getPickGoods().getValue().size() > 0) {
            return;
        }
        binding.layoutTagScan.setVisibility(value ? View.VISIBLE : View.GONE);
        binding.layoutGoodsBarcode.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    /**
     * On a non-zero refresh, returns to scan mode. It shows the panel for the current logistics
     * mode, hides the goods list and bottom bar, and empties both logistics fields so the next tag
     * pair starts blank.
     */
    private void onPanelModeChanged(Integer integer) {
        if (integer == null || integer == 0) {
            return;
        }
        if (viewModel.getStateValue().startEndLogistics) {
            binding.layoutTagScan.setVisibility(View.VISIBLE);
            binding.layoutGoodsBarcode.setVisibility(View.GONE);
            binding.etTagId.requestFocus();
        } else {
            binding.layoutGoodsBarcode.setVisibility(View.VISIBLE);
            binding.layoutTagScan.setVisibility(View.GONE);
            binding.etGoodsBarcode.requestFocus();
        }
        binding.layoutGoodsList.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.GONE);

        binding.etTagId.setText("");
        binding.etPickId.setText("");
    }

    /**
     * The back and exit buttons both go through the same exit confirmation.
     */
    private void onBackClick(View v) {
        showExitConfirmDialog();
    }

    private void onExitClick(View v) {
        showExitConfirmDialog();
    }

    /**
     * Leaves through the container only after the user confirms; cancel does nothing.
     */
    public void showExitConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), null, getString(R.string.confirm_to_exit)
                , () -> {
        }
                , () -> getContainer().goBack());
        dialog.showDialog();
    }

    private void onCompleteClick(View v) {
        checkAndSubmit();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty remark with table required,
     * missing package text, zero scale weight, then completeness. Only the first two also raise a
     * refresh so the matching field gets focus. Example: remark set, package required but weight
     * empty gives the package message and a focused package field, with nothing submitted.
     */
    public void checkAndSubmit() {
        if (viewModel.getRegisterTable().getValue() && TextUtils.isEmpty(viewModel.getRemark().getValue())) {
            showAndSpeak(getStringRes(R.string.please_input_desk_code));
            viewModel.getTableRefresh().refresh();
        } else if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getWeight().getValue())) {
            showAndSpeak(getStringRes(R.string.please_choose_package));
            viewModel.getPackageRefresh().refresh();
        } else if (viewModel.getStateValue().readWeightFromScale && NumberUtils2.parseFloat(viewModel.getStateValue().weightText) == 0) {
            showAndSpeak(getStringRes(R.string.weight_is_zero));
        } else if (!viewModel.getStateValue().checkSubmitControl || viewModel.isAllPicked()) {
            new ConfirmDialog(getContext(), null, getStringRes(R.string.confirm_opr)
                    , () -> {
            }
                    , () -> commitCheck()).showDialog();
        } else {
            showAndSpeak(getStringRes(R.string.no_goods_can_operate));
        }
    }

    /**
     * Clearing the package field makes it focusable again, because choosing a package in
     * onPackageGoodsSelected leaves it unfocusable.
     */
    private void clearBarcodeInput() {
        binding.etPackage.setText("");
        binding.etPackage.setFocusable(true);
        binding.etPackage.setFocusableInTouchMode(true);
        binding.etPackage.requestFocus();
    }

    /**
     * Clearing the table field restores focus, because a table scan in onDispatchBarcode leaves it
     * unfocusable.
     */
    private void clearQuantityInput() {
        binding.etTable.setText("");
        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();
    }

    /**
     * The goods barcode row gets the rounded drawable while its field has focus, and gray
     * otherwise.
     */
    private void onFocusHighlightE(View v, boolean hasFocus) {
        if (binding.layoutGoodsBarcode == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutGoodsBarcode.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cmp_btn_bg_corner_2dp));
        } else {
            binding.layoutGoodsBarcode.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray2));
        }
    }

    /**
     * The tag field and the pick field both recolor the same tag-scan row.
     */
    private void onFocusHighlightG(View v, boolean hasFocus) {
        if (binding.layoutTagScan == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutTagScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cmp_btn_bg_corner_2dp));
        } else {
            binding.layoutTagScan.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray2));
        }
    }

    /**
     * Same row as the tag field's handler, driven by the pick field's focus.
     */
    private void onFocusHighlightD(View v, boolean hasFocus) {
        if (binding.layoutTagScan == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutTagScan.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cmp_btn_bg_corner_2dp));
        } else {
            binding.layoutTagScan.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray2));
        }
    }

    /**
     * Highlights the package row while the package field has focus.
     */
    private void onFocusHighlightF(View v, boolean hasFocus) {
        if (binding.layoutPackage == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutPackage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cmp_btn_bg_corner_2dp));
        } else {
            binding.layoutPackage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray2));
        }
    }

    /**
     * Highlights the table row while the table field has focus.
     */
    private void onFocusHighlightH(View v, boolean hasFocus) {
        if (binding.layoutTable == null) {
            return;
        }
        if (hasFocus) {
            binding.layoutTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cmp_btn_bg_corner_2dp));
        } else {
            binding.layoutTable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray2));
        }
    }

    /**
     * Opens the packer dropdown as if the spinner itself were tapped.
     */
    private void onSpinnerButtonClick(View v) {
        binding.spPackager.performClick();
    }

    private void commitCheck() {
        // Submits with argument 0, the same call onPackageGoodsSelected makes when every item is
        // already picked.
        viewModel.submit(0);
    }


    private void submitPickGoods(PickGoodsData pickGoodsData) {
        // Sends the row confirmed for deletion in onPickItemClick to the view model.
        viewModel.submitGoodsCheck(pickGoodsData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three returns: goods display settings, function settings, and the camera scan
        // under request code 53.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                if (adapter != null) {
                    // Redraws rows with the view model's current size, image and basic unit
                    // options.
                    adapter.updateDisplayOptions(viewModel.getGoodsInfoSize(), viewModel.isShowImage(), viewModel.isShowBasicUnit());
                }
                break;
            case Pref.RESQUEST_FUNCTION_SETTING:
                // The current flags are captured before the stored settings are reread, so only
                // real changes clear data.
                boolean previousUniqueSetting = viewModel.getRegisterPackage().getValue();
                boolean previousMultiSetting = viewModel.getRecommendPackage().getValue();
                boolean previousRegisterTable = viewModel.getRegisterTable().getValue();

                viewModel.getRegisterPacker().setValue(Erp3Application.getInstance().getBoolean("setting_register_packer", false));

                boolean settingUniquePackage = Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false);
                // When register-package flips, the package text in the weight value is cleared and
                // the flag is toggled. Toggling the old value equals the new setting because they
                // differ. Example: old false, stored true gives weight "" and flag true.
                if (previousUniqueSetting != settingUniquePackage) {
                    viewModel.getWeight().setValue("");
                    viewModel.getRegisterPackage().setValue(!previousUniqueSetting);
                }

                boolean settingMultiPackage = Erp3Application.getInstance().getBoolean("setting_check_goods_recommend_package", false);
                // Recommend-package is toggled the same way, but no data is cleared.
                if (previousMultiSetting != settingMultiPackage) {
                    viewModel.getRecommendPackage().setValue(!previousMultiSetting);
                }

                boolean settingRegisterTable = Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false);
                // When register-table flips, the remark value is cleared before the flag toggles.
                if (previousRegisterTable != settingRegisterTable) {
                    viewModel.getRemark().setValue("");
                    viewModel.getRegisterTable().setValue(!previousRegisterTable);
                }

                // Each required field that is still empty requests focus. If both are empty, the
                // table request runs last and keeps focus.
                if (settingUniquePackage) {
                    if (TextUtils.isEmpty(binding.etPackage.getText())) {
                        binding.etPackage.setFocusable(true);
                        binding.etPackage.setFocusableInTouchMode(true);
                        binding.etPackage.requestFocus();
                    }
                }
                if (settingRegisterTable) {
                    if (TextUtils.isEmpty(binding.etTable.getText().toString())) {
                        binding.etTable.setFocusable(true);
                        binding.etTable.setFocusableInTouchMode(true);
                        binding.etTable.requestFocus();
                    }
                }

                if (data != null) {
                    // The scale pattern comes back in the scale_info extra; a result without data
                    // leaves the pattern unchanged.
                    viewModel.scalesDetail.setPattern(data.getStringExtra("scale_info"));
                }
                break;
            case 53:
                // Only result_type 1 is used. Its result_string goes through the same routing as a
                // hardware scan, while other types and a missing bundle are ignored.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    int resultType = bundle.getInt("result_type");
                    if (resultType == 1) {
                        String barcode = bundle.getString("result_string");
                        onDispatchBarcode(barcode);
                    }
                }
                break;
        }
    }

    /**
     * Opens function settings with every section shown; the result returns under
     * RESQUEST_FUNCTION_SETTING.
     */
    public void onShowFunctionSetting(View v) {
        CheckGoodsSettingActivity_.intent(this)
                .showRegisterPacker(true)
                .showRegisterPackage(true)
                .showRecommendPack(true)
                .showRegisterPackTable(true)
                .showElescaleInfo(true)
                .showPrintInfo(true)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * Needs an attached activity. Confirmed non-empty text goes to onDispatchBarcode through
     * onInputDialogResult, and anything else is dropped.
     */
    private void showInputDialog() {
        if (getActivity() == null) {
            return;
        }
        new EditDialog()
                .show(Boolean.FALSE, ResourceUtils.getString2(R.string.keyboard_input)
                        , ResourceUtils.getString2(R.string.hint_check_goods)
                        , ResourceUtils.getString2(R.string.type_code)
                        , ResourceUtils.getString2(R.string.text_cancel))
                .done(result -> onInputDialogResult(result));
    }

    private void onInputDialogResult(Bundle result) {
        if (result.getBoolean("ensure")) {
            String text = result.getString("text");
            if (!TextUtils.isEmpty(text)) {
                onDispatchBarcode(text);
            }
        }
    }

    /**
     * Builds a new dialog for each emission. Its window is styled and given the layout after
     * show(), and the dialog cannot close by a touch outside. Width is 96% of the screen using
     * integer math, for example 1080 px times 96 divided by 100 gives 1036 px.
     */
    public void showPackageGoodsDialog(List<PackageGoodsInfo> packageGoodsInfoList) {
        packageDialog = new AlertDialog.Builder(getActivity()).create();
        packageDialog.show();
        Window window = packageDialog.getWindow();
        packageDialog.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard serve inputs inside this
            // dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Uses the system display metrics, not this context's.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            if (screenWidth > 0) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = screenWidth * 96 / 100;
                window.setAttributes(layoutParams);
            }
            window.setContentView(R.layout.dialog_choose_package_vm);
            ImageView closeButton = window.findViewById(R.id.close_button);
            RecyclerView recyclerView = window.findViewById(R.id.choose_package_recyclerview);
            TextView tips = window.findViewById(R.id.tips);
            tips.setText(getString(R.string.please_choose_package));

            closeButton.setOnClickListener(v -> dismissPackageDialog(v));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // This local adapter shadows the field; the goods list adapter is left untouched.
            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(packageGoodsInfoList, getContext(), viewModel.getGoodsInfoSize());
            // Choosing a row goes through onPackageChosen, which stores the choice and closes this
            // dialog.
            adapter.setOnPackageClickListener((index) -> onPackageChosen(index));
            recyclerView.setAdapter(adapter);
        }
    }

    private void dismissPackageDialog(View v) {
        // Dismisses whichever package dialog was built last.
        packageDialog.dismiss();
    }

    /**
     * A null package resets the package field for a new scan. A chosen package stores its target
     * id and writes "name / barcode" into the weight value, for example "Box / 123". It then locks
     * the package field, focuses the next scan field, and submits at once if everything is already
     * picked.
     */
    private void onPackageGoodsSelected(PackageGoodsInfo packageGoodsInfo) {
        if (packageGoodsInfo == null) {
            binding.etPackage.setText("");
            binding.etPackage.setFocusable(true);
            binding.etPackage.setFocusableInTouchMode(true);
            binding.etPackage.requestFocus();
        } else {
            viewModel.setPackageId(packageGoodsInfo.getTargetId());
            viewModel.getWeight().setValue(packageGoodsInfo.getGoodsName() + " / " + packageGoodsInfo.getBarcode());

            binding.etPackage.setFocusable(false);
            binding.etPackage.setFocusableInTouchMode(false);
            binding.etPackage.clearFocus();

            if (viewModel.getStateValue().startEndLogistics) {
                binding.etTagId.requestFocus();
            } else {
                binding.etGoodsBarcode.requestFocus();
            }

            if (viewModel.isAllPicked()) {
                viewModel.submit(0);
            }
        }
    }

    private void onPackageChosen(PackageGoodsInfo index) {
        // Setting the value fires the observer that calls onPackageGoodsSelected.
        viewModel.getPackageGoods().setValue(index);
        packageDialog.dismiss();
    }

    /**
     * A null list only empties the adapter and leaves the panels alone. Any non-null list, even an
     * empty one, hides both scan panels and shows the list with the state's unit ratio.
     */
    private void displayGoodsList(List<PickGoodsDataVo> pickGoodsDataList) {
        if (pickGoodsDataList == null) {
            adapter.setDataSrc(new ArrayList<>());
        } else {
            adapter.setDataSrc(pickGoodsDataList);
            adapter.setUnitRatio(viewModel.getState().getValue().unitRatio);

            binding.layoutGoodsBarcode.setVisibility(View.GONE);
            binding.layoutTagScan.setVisibility(View.GONE);
            binding.layoutGoodsList.setVisibility(View.VISIBLE);

            // Bottom bar only shows when bit 1 of the check flags is not set
            if ((viewModel.getConsignStatus() & 1) != 1) {
                // Example: status 4 gives 4 & 1 = 0 and shows the bar; 5 gives 1 and leaves the
                // bar unchanged.
                binding.layoutBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null list does nothing. Otherwise the dialog is kept in the inherited dialogManager, and
     * the chosen entry goes to pickBySpecId.
     */
    private void showChoosePackageDialog(List barcodeSkuInfoList) {
        if (barcodeSkuInfoList != null) {
            (dialogManager = new BarcodeMultiProductDialog(getContext()
                    , viewModel.getGoodsInfoSize(), viewModel.isShowImage(), barcodeSkuInfoList))
                    .setSelectListener((index) -> viewModel.pickBySpecId(index));
            dialogManager.show2();
        }
    }

    /**
     * Rebuilds the packer spinner from the list, then reselects the position stored in the view
     * model so the new adapter does not leave another item chosen.
     */
    private void setupEmployeeSpinner(List<EmployeeDTO> employeeDTOList) {
        ArrayAdapter<EmployeeDTO> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_goods_count, employeeDTOList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        binding.spPackager.setAdapter(spinnerAdapter);
        binding.spPackager.setSelection(viewModel.getPackagerPosition());
    }

    /**
     * Null is ignored. Each non-null list builds a new dialog at 96% of the screen width, for
     * example 1080 px times 0.96 gives 1036 after the int cast. That dialog becomes the one
     * onDispatchBarcode checks.
     */
    private void showErrorDialog(List errorEntries) {
        if (errorEntries == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        errorDialog = new CheckGoodsErrorDialog(getContext(), (int) (dm.widthPixels * 0.96));

        errorDialog.showErrors(errorEntries);
        errorDialog.show();
    }

    /**
     * The index is unboxed, so the view model must not emit null here.
     */
    private void setSpinnerSelection(Integer index) {
        binding.spPackager.setSelection(index);
    }
}
