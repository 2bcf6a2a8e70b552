/*
 * Runs the one-case goods check screen. It watches LiveData in OneCaseCheckViewModel to draw the
 * pick list, the package and multi-product choice dialogs, the error dialog and the operator
 * spinner, and it sends taps and scanned barcodes back to the view model. onDispatchBarcode routes
 * each scan by which input has focus and by the table and package registration flags. A scan
 * either fills an input, queries package goods, or goes to viewModel.onBarcodeScanned, so focus
 * changes among binding.h, binding.f, binding.i, binding.d and binding.e decide what the next scan
 * does. submitCheck guards the final viewModel.submitCheck(0), and onActivityResult re-reads
 * stored settings after the settings screen closes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check;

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
import com.telvodor.erp3.databinding.FragmentOneCaseCheckVmDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ConfirmDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.QrCodeDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsSettingActivity_;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

public class OneCaseCheckVmFragment extends BaseVMFragment<OneCaseCheckViewModel, FragmentOneCaseCheckVmDbBinding> {

    /**
     * Created in onViewReady. displayPickList uses it without a null check, while onActivityResult
     * checks for null first.
     */
    private OneCaseCheckAdapter adapter;

    @Override
    protected int initView() {
        return R.layout.fragment_one_case_check_vm_db;
    }

    /**
     * Observer of getPackagerIndexLive, so index changes in the view model move binding.A's
     * selection.
     */
    private void setSpinnerPosition(Integer position) {
        binding.A.setSelection(position);
    }

    private void onSubmitClick(View v) {
        submitCheck();
    }

    /**
     * Clear listener of binding.f. Focusability is turned back on because handleScannedPackage
     * turns it off once a package is accepted.
     */
    private void clearGoodsInput() {
        binding.f.setText("");
        binding.f.setFocusable(true);
        binding.f.setFocusableInTouchMode(true);
        binding.f.requestFocus();
    }

    /**
     * Clear listener of binding.h. onDispatchBarcode turns its focusability off after a scan, so
     * it must be turned back on before requestFocus can work.
     */
    private void clearTableInput() {
        binding.h.setText("");
        binding.h.setFocusable(true);
        binding.h.setFocusableInTouchMode(true);
        binding.h.requestFocus();
    }

    /**
     * Focus listener of binding.e. While binding.e has focus, binding.q gets the border_line
     * drawable; otherwise binding.q gets a plain white background. Nothing happens if binding.q is
     * null.
     */
    private void highlightGoodsInput(View v, boolean hasFocus) {
        if (binding.q == null) {
            return;
        }
        if (hasFocus) {
            binding.q.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_line));
        } else {
            binding.q.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * Same outline rule, with binding.f's focus driving binding.s.
     */
    private void highlightPackageInput(View v, boolean hasFocus) {
        if (binding.s == null) {
            return;
        }
        if (hasFocus) {
            binding.s.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_line));
        } else {
            binding.s.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * Same outline rule, with binding.h's focus driving binding.t.
     */
    private void highlightTableInput(View v, boolean hasFocus) {
        if (binding.t == null) {
            return;
        }
        if (hasFocus) {
            binding.t.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_line));
        } else {
            binding.t.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * A click on binding.m opens binding.A's dropdown through performClick.
     */
    private void clickSpinner(View view) {
        binding.A.performClick();
    }

    /**
     * The clear button and the cancel button both lead to the same reset confirmation.
     */
    private void onClearClick(View view) {
        showClearConfirm();
    }

    private void onCancelClick(View view) {
        showClearConfirm();
    }

    /**
     * Runs only when the user confirms the dialog in submitCheck. It passes the same argument 0
     * that handleScannedPackage uses when it submits automatically.
     */
    private void commitCheck() {
        viewModel.submitCheck(0);
    }

    /**
     * Reached only from the confirm callback in onPickItemClick.
     */
    private void removePickGoods(PickGoodsData data) {
        viewModel.submitPicked(data);
    }

    /**
     * A new dialog is built on each showPackageGoodsDialog call; dismissPackageDialog and
     * selectPackage close the latest one.
     */
    private AlertDialog packageDialog;

    private void dismissPackageDialog(View v) {
        packageDialog.dismiss();
    }

    /**
     * Setting this LiveData fires handleScannedPackage through the observer in setupViews, so a
     * chosen row follows the same path as a single-package result.
     */
    private void selectPackage(PackageGoodsInfo packageGoodsInfo) {
        viewModel.getSinglePackageGoods().setValue(packageGoodsInfo);
        packageDialog.dismiss();
    }

    /**
     * position indexes the current getPickGoodsLive list, which is the list displayPickList gave
     * the adapter.
     */
    private void onPickItemClick(int position) {
        if (viewModel.getPickGoodsLive().getValue() == null) {
            return;
        }
        PickGoodsData pickGoodsData = viewModel.getPickGoodsLive().getValue().get(position);
        if (pickGoodsData.getPickStatus() == 1 || pickGoodsData.getPickStatus() == -1) {// 已分拣或禁用的商品点击无效
            showAndSpeak(getStringRes(R.string.product_disabled));
            return;
        }
        // The first callback is the cancel action and does nothing; only confirming removes the
        // row.
        new ConfirmDialog(getContext(), R.string.title_hint, getStringRes(R.string.msg_remove_from_order), () -> {
        }, () -> removePickGoods(pickGoodsData)).showDialog();
    }

    /**
     * ArrayAdapter shows each EmployeeDTO through its toString(). The saved getPackagerIndex is
     * restored after rebinding, so the chosen operator stays selected when the list reloads.
     */
    private void bindOperatorSpinner(List<EmployeeDTO> employees) {
        ArrayAdapter<EmployeeDTO> adapter = new ArrayAdapter<>(getActivity(), R.layout.adapter_spinner_item, employees);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        binding.A.setAdapter(adapter);
        binding.A.setSelection(viewModel.getPackagerIndex());
    }

    /**
     * A null result empties binding.f and focuses it for another scan. Otherwise the package id
     * and the text "name / barcode" are stored; for example, goods "Box A" with barcode "123"
     * gives "Box A / 123". binding.f is then made unfocusable, so later scans no longer reach the
     * queryPackageGoods branch of onDispatchBarcode.
     */
    private void handleScannedPackage(PackageGoodsInfo packageGoodsInfo) {
        if (packageGoodsInfo == null) {
            binding.f.setText("");
            binding.f.setFocusable(true);
            binding.f.setFocusableInTouchMode(true);
            binding.f.requestFocus();
            return;
        }
        viewModel.setPackageId(packageGoodsInfo.getTargetId());
        viewModel.getPackageNo().setValue(packageGoodsInfo.getGoodsName() + " / " + packageGoodsInfo.getBarcode());
        binding.f.setFocusable(false);
        binding.f.setFocusableInTouchMode(false);
        binding.f.clearFocus();

        if (viewModel.getStateValue().logisticsStartEnd)
            binding.i.requestFocus();
        else
            binding.e.requestFocus();

        // When every item is already picked, the check is submitted right away, without the
        // confirm dialog that submitCheck shows.
        if (viewModel.checkAllPicked()) {
            viewModel.submitCheck(0);
        }
    }

    /**
     * 扫描商品或刷新界面后显示新的PickList
     *
     * @param pickGoodsData pickData
     */
    private void displayPickList(List<PickGoodsData> pickGoodsData) {
        // A null list clears the rows but leaves all visibilities as they were.
        if (pickGoodsData == null) {
            adapter.setDataSrc(new ArrayList<>());
            return;
        }
        adapter.setDataSrc(pickGoodsData);
        binding.q.setVisibility(View.GONE);
        binding.y.setVisibility(View.GONE);
        binding.w.setVisibility(View.VISIBLE);
        // binding.v is shown only when bit 0 of the consign status is clear. For example, status 2
        // shows it, while status 3 leaves it as it was; applyScanModeLayout hides it again later.
        if ((viewModel.getConsignStatus() & 1) != 1) {
            binding.v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示多商品选择框
     */
    private void showPickerDialog(List data) {
        // Choosing an entry in the dialog passes the selection to viewModel.pickBySpecId. A null
        // list shows nothing.
        if (data != null) {
            dialogManager = new BarcodeMultiProductDialog(getContext(), viewModel.loadGoodsTextSize(), viewModel.loadShowImage(), data);
            dialogManager.setSelectListener(this.viewModel::pickBySpecId);
            dialogManager.show2();
        }
    }

    /**
     * The flag is stored before the dialog opens, so QrCodeDialog appears only while
     * check_goods_f_normal is still false in stored config.
     */
    private void showSettingGuide() {
        if (!Erp3Application.getInstance().getBoolean("check_goods_f_normal", false)) {
            Erp3Application.getInstance().putConfig("check_goods_f_normal", Boolean.TRUE);
            QrCodeDialog qrCodeDialog = new QrCodeDialog(getContext());
            qrCodeDialog.show();
        }
    }

    /**
     * Kept so that onDispatchBarcode can drop scans while the error dialog is open.
     */
    private CheckGoodsErrorDialog errorDialog;

    private void showCheckErrors(List msg) {
        if (msg == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog width is 96% of the screen width, truncated; for example, 1080 px gives 1036.
        errorDialog =new CheckGoodsErrorDialog(getContext(), (int) (dm.widthPixels * 0.96));
        errorDialog.showErrors(msg);
        errorDialog.show();
    }

    @Override
    protected void setupViews() {
        // Each LiveData updates one part of the screen. The three refresh observers below ignore
        // null and 0, so only a positive signal acts.
        viewModel.getPackageGoods().observe(this, this::showPackageGoodsDialog);
        viewModel.getEmployees().observe(this, this::bindOperatorSpinner);
        viewModel.getSinglePackageGoods().observe(this, this::handleScannedPackage);
        viewModel.getPickGoodsLive().observe(this, this::displayPickList);
        viewModel.getSmartGoods().observe(this, this::showPickerDialog);
        viewModel.getErrorMessages().observe(this, this::showCheckErrors);

        viewModel.getGoodsRefresh().observe(this, this::applyScanModeLayout);
        viewModel.getPackageRefresh().observe(this, this::focusGoodsInput);
        viewModel.getTableRefresh().observe(this, this::focusTableInput);
        viewModel.getPackagerIndexLive().observe(this, this::setSpinnerPosition);
    }

    /**
     * Puts back the scan layout that displayPickList replaced. It shows binding.y or binding.q
     * depending on the logistics start/end mode, focuses binding.i or binding.e, and hides
     * binding.w and binding.v.
     */
    private void applyScanModeLayout(Integer ifFirst) {
        if (ifFirst == null || ifFirst == 0) {
            return;
        }
        if (viewModel.getStateValue().logisticsStartEnd) {
            binding.y.setVisibility(View.VISIBLE);
            binding.q.setVisibility(View.GONE);
            binding.i.requestFocus();
        } else {
            binding.q.setVisibility(View.VISIBLE);
            binding.y.setVisibility(View.GONE);
            binding.e.requestFocus();
        }
        binding.w.setVisibility(View.GONE);
        binding.v.setVisibility(View.GONE);
    }

    /**
     * Fired after submitCheck calls getPackageRefresh().refresh(). Focusability is turned back on
     * because handleScannedPackage may have turned it off.
     */
    private void focusGoodsInput(Integer ifFirst) {
        if (ifFirst == null || ifFirst == 0) {
            return;
        }
        binding.f.setFocusable(true);
        binding.f.setFocusableInTouchMode(true);
        binding.f.requestFocus();
    }

    /**
     * Fired after submitCheck calls getTableRefresh().refresh(), so the user is sent back to
     * binding.h.
     */
    private void focusTableInput(Integer ifFirst) {
        if (ifFirst == null || ifFirst == 0) {
            return;
        }
        binding.h.setFocusable(true);
        binding.h.setFocusableInTouchMode(true);
        binding.h.requestFocus();
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        setTitle(getString(R.string.title_check_goods));

        // The settings icon belongs to the hosting activity's layout, not to this fragment's
        // binding.
        getActivity().findViewById(R.id.iv_setting).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.iv_setting).setOnClickListener(this::onShowFunctionSetting);

        // The text size and image flag are read once here; onActivityResult pushes new values
        // after settings change.
        adapter = new OneCaseCheckAdapter(getContext(), viewModel.loadGoodsTextSize(), viewModel.loadShowImage());
        adapter.setListener(this::onPickItemClick);

        binding.z.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.z.setAdapter(adapter);

        binding.l.setOnClickListener(this::onClearClick);
        binding.N.setOnClickListener(this::onCancelClick);
        binding.b.setOnClickListener(this::onSubmitClick);
        binding.f.setOnClearListener(this::clearGoodsInput);
        binding.h.setOnClearListener(this::clearTableInput);
        binding.e.setOnFocusChangeListener(this::highlightGoodsInput);
        binding.f.setOnFocusChangeListener(this::highlightPackageInput);
        binding.h.setOnFocusChangeListener(this::highlightTableInput);

        // Same layout choice as applyScanModeLayout, but binding.w and binding.v are left
        // unchanged.
        if (viewModel.getStateValue().logisticsStartEnd) {
            binding.y.setVisibility(View.VISIBLE);
            binding.q.setVisibility(View.GONE);
            binding.i.requestFocus();
        } else {
            binding.q.setVisibility(View.VISIBLE);
            binding.y.setVisibility(View.GONE);
            binding.e.requestFocus();
        }

        // The table request comes after the package request. When both are registered, binding.h
        // keeps focus, so the table is scanned first and onDispatchBarcode then moves on to
        // binding.f.
        if (viewModel.getRegisterPackage().getValue()) {
            binding.f.setFocusable(true);
            binding.f.setFocusableInTouchMode(true);
            binding.f.requestFocus();
        }

        if (viewModel.getRegisterTable().getValue()) {
            binding.h.setFocusable(true);
            binding.h.setFocusableInTouchMode(true);
            binding.h.requestFocus();
        }
        binding.m.setOnClickListener(this::clickSpinner);
        // Writes the user's operator choice back to the view model's packager index.
        binding.A.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setPackagerIndex(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs last, so the one-time QR guide opens on top of the screen once it is set up.
        showSettingGuide();
    }


    /**
     * Checks run in a fixed order: missing table, missing package, a registered weight that parses
     * to zero, then completion. The first failing check speaks a message, and the table and
     * package cases also send focus back through their refresh LiveData. Only submitControl or
     * checkAllPicked leads to the confirm dialog that runs commitCheck.
     */
    public void submitCheck() {
        if (viewModel.getRegisterTable().getValue() && TextUtils.isEmpty(viewModel.getTableNo().getValue())) {
            showAndSpeak(getStringRes(R.string.register_table_first));
            viewModel.getTableRefresh().refresh();
        } else if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getPackageNo().getValue())) {
            showAndSpeak(getStringRes(R.string.register_package_first));
            viewModel.getPackageRefresh().refresh();
        } else if (viewModel.getStateValue().showWeightRegister && NumberUtils2.parseFloat(viewModel.getStateValue().weightText) == 0) {
            showAndSpeak(getStringRes(R.string.weight_can_not_be_zero));
        } else if (viewModel.getStateValue().submitControl || viewModel.checkAllPicked()) {
            new ConfirmDialog(getContext(), null, getStringRes(R.string.check_finished), () -> {
            }, this::commitCheck).showDialog();
        } else {
            showAndSpeak(getStringRes(R.string.choose_goods_or_enter_one));
        }
    }

    @Override
    protected void beforeBinding() {
        // Hands the view model to the layout's data binding before the views are used.
        binding.setViewModel(viewModel);
    }

    /**
     * Confirming calls viewModel.resetCheck; cancelling does nothing.
     */
    public void showClearConfirm() {
        new ConfirmDialog(getContext(), null, getString(R.string.release_goods), () -> {
        }, viewModel::resetCheck).showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request code is handled, and resultCode is not checked.
        if (requestCode == Pref.RESQUEST_FUNCTION_SETTING) {
            if (adapter != null) {
                adapter.updateDisplay(viewModel.loadGoodsTextSize(), viewModel.loadShowImage());
            }

            // The old flags are read before they are compared with the stored settings.
            boolean isRegPackage = viewModel.getRegisterPackage().getValue();
            boolean isRegTable = viewModel.getRegisterTable().getValue();
            viewModel.getRegisterPacker().setValue(Erp3Application.getInstance().getBoolean("setting_register_packer", false));

            // When a stored flag differs from the view model, the matching value is cleared and
            // the flag flipped. For example, if the package flag was true and the stored setting
            // is now false, packageNo becomes "" and the flag is set to false.
            if (isRegPackage != Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false)) {
                viewModel.getPackageNo().setValue("");
                isRegPackage = !isRegPackage;
                viewModel.getRegisterPackage().setValue(isRegPackage);
            }

            if (isRegTable != Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false)) {
                viewModel.getTableNo().setValue("");
                isRegTable = !isRegTable;
                viewModel.getRegisterTable().setValue(isRegTable);
            }

            // Focus requests run from lowest to highest priority: binding.i or binding.e first,
            // then an empty binding.f, then an empty binding.h. The last request wins.
            if (viewModel.getStateValue().logisticsStartEnd && TextUtils.isEmpty(binding.i.getText())) {
                binding.i.requestFocus();
            } else {
                binding.e.requestFocus();
            }

            if (isRegPackage && TextUtils.isEmpty(binding.f.getText())) {
                binding.f.setFocusable(true);
                binding.f.setFocusableInTouchMode(true);
                binding.f.requestFocus();
            }

            if (isRegTable && TextUtils.isEmpty(binding.h.getText().toString())) {
                binding.h.setFocusable(true);
                binding.h.setFocusableInTouchMode(true);
                binding.h.requestFocus();
            }

            //称重
            if (data != null) {
                // The scale_info extra from the settings result becomes the scale pattern; a null
                // Intent skips this.
                viewModel.scalesDetail.setPattern(data.getStringExtra("scale_info"));
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // The scale is stopped before normal back handling.
        viewModel.stopScale();
        return super.onBackPressed();
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scans are ignored while the error dialog is showing.
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        hideKeyboard();
        if (viewModel.getRegisterTable().getValue() && binding.h.hasFocus() && TextUtils.isEmpty(viewModel.getTableNo().getValue())) { //扫描table序列号，当前扫描桌架号
            binding.h.setText(barcode);
            binding.h.setFocusable(false);
            binding.h.setFocusableInTouchMode(false);
            binding.h.clearFocus();
            if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getPackageNo().getValue())) { //登记包裹码，登记器件聚焦切换
                binding.f.setFocusable(true);
                binding.f.setFocusableInTouchMode(true);
                binding.f.requestFocus();
            } else {
                if (viewModel.getStateValue().logisticsStartEnd) {//起止物流单号模式
                    binding.i.requestFocus();
                } else {
                    binding.e.requestFocus();
                }
            }
        } else if (viewModel.getRegisterTable().getValue() && binding.h.hasFocus()) { //扫描任意码，当前扫描其他
            binding.h.setFocusable(false);
            binding.h.setFocusableInTouchMode(false);
            binding.h.clearFocus();
            if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getPackageNo().getValue())) { //登记包裹码，登记器件聚焦切换
                binding.f.setFocusable(true);
                binding.f.setFocusableInTouchMode(true);
                binding.f.requestFocus();
                this.onDispatchBarcode(barcode);
            } else {
                if (viewModel.getStateValue().logisticsStartEnd) {//起止物流单号模式
                    binding.i.requestFocus();
                } else {
                    binding.e.requestFocus();
                }
                this.onDispatchBarcode(barcode);
            }
        } else if (viewModel.getRegisterPackage().getValue() && binding.f.hasFocus()) {
            viewModel.queryPackageGoods(barcode);
        } else if (viewModel.getStateValue().logisticsStartEnd) {
            if (binding.i.hasFocus() && TextUtils.isEmpty(binding.i.getText())) {
                binding.i.setText(barcode);
                viewModel.getStateValue().startLogisticsNo = barcode;//对起始物流单号赋值
                binding.d.requestFocus();
            } else if (binding.d.hasFocus() && !TextUtils.isEmpty(binding.i.getText())) {
                binding.d.setText(barcode);
                viewModel.getStateValue().endLogisticsNo = barcode;//对结束物流单号赋值
                viewModel.onBarcodeScanned(viewModel.getStateValue().startLogisticsNo);
            } else {
                viewModel.onBarcodeScanned(barcode);
            }
        } else {
            viewModel.onBarcodeScanned(barcode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment reference and the settings are refreshed on every resume, including the
        // return from the settings screen.
        viewModel.setFragment(this);
        viewModel.loadSettings();
    }

    /**
     * 展示功能设置页面
     */
    public void onShowFunctionSetting(View view) {
        // The result comes back to onActivityResult under the same RESQUEST_FUNCTION_SETTING code.
        CheckGoodsSettingActivity_.intent(this)
                .showCsRemark(true).showPrintInfo(true)
                .showRegisterWeight(true).showFixPack(true).showScanOnce(true)
                .startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    /**
     * 展示一订单多包裹供用户选择
     */
    public void showPackageGoodsDialog(List<PackageGoodsInfo> data) {
        // show() comes before setContentView, because an AlertDialog installs its own layout when
        // first shown and would otherwise replace the custom one.
        packageDialog = new AlertDialog.Builder(getActivity()).create();
        packageDialog.show();

        Window window = packageDialog.getWindow();

        // Touches outside the dialog do not close it; the close icon and picking a row both
        // dismiss it.
        packageDialog.setCanceledOnTouchOutside(false);

        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            if (dm.widthPixels > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width uses integer math at 96% of the system display width; for example, 720
                // px gives 691.
                lp.width = dm.widthPixels * 96 / 100;
                window.setAttributes(lp);
            }
            window.setContentView(R.layout.dialog_check_goods_choose_package);
            ImageView cancel = window.findViewById(R.id.iv_close);
            RecyclerView rvPackage = window.findViewById(R.id.rv_package_list);
            TextView tvTitle = window.findViewById(R.id.tv_title);

            tvTitle.setText(getString(R.string.register_package_first));
            cancel.setOnClickListener(this::dismissPackageDialog);
            rvPackage.setLayoutManager(new LinearLayoutManager(getContext()));
            CheckGoodsChoosePackageAdapter adapter = new CheckGoodsChoosePackageAdapter(data, getContext(), viewModel.loadGoodsTextSize());
            // Tapping a row runs selectPackage, which stores the package and closes the dialog.
            adapter.setOnPackageClickListener(this::selectPackage);
            rvPackage.setAdapter(adapter);
        }
    }
}
