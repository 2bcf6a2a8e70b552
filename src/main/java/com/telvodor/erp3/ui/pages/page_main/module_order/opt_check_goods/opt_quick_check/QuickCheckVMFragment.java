/*
 * Drives the quick goods-check screen. setupViews ties each ViewModel LiveData to a handler, and
 * onDispatchBarcode routes every scan to the table, package or goods step depending on which input
 * has focus and which register options are on. A package search result goes from
 * getPackageGoodsList into a chooser dialog. The chosen row is posted to getSelectedPackage, whose
 * observer sets the check mode and retries submission. onActivityResult reapplies settings after
 * the settings screen returns, and the fields errorDialog, packageDialog and adapter carry the
 * current dialogs and list adapter between callbacks.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.databinding.FragmentQuickCheckVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.QrCodeDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_error.CheckGoodsErrorDialog;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsChoosePackageAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common.CheckGoodsSettingActivity_;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class QuickCheckVMFragment extends BaseVMFragment<QuickCheckViewModel, FragmentQuickCheckVmBinding> {
    private CheckGoodsErrorDialog errorDialog;
    private AlertDialog packageDialog;
    private QuickCheckVMAdapter adapter;

    @Override
    protected int initView() {
        return 2131493215;
    }

    @Override
    protected void setupViews() {
        viewModel.getPackageGoodsList().observe(this, this::showPackageGoodsDialog);
        viewModel.getSelectedPackage().observe(this, this::showPackageInfo);
        viewModel.getPackageRefresh().observe(this, this::promptPackageInput);
        viewModel.getRegisterTableRefresh().observe(this, this::promptTableInput);
        viewModel.getPickGoodsList().observe(this, this::setupGoodsList);
        viewModel.getOrderCount().observe(this, this::updateCountLabels);
        viewModel.getErrorMessages().observe(this, this::showErrorDialog);
    }

    private void promptPackageInput(Integer count) {
        // A count of 0 means no refresh was requested, so nothing is spoken or focused. The field
        // is made focusable again because accepting a package leaves it non-focusable.
        if (count == 0) {
            return;
        }
        showAndSpeak(getString(2131821888));
        binding.etPackage.setFocusable(true);
        binding.etPackage.setFocusableInTouchMode(true);
        binding.etPackage.requestFocus();

    }

    /**
     * Same rule as the package prompt: 0 is ignored, and any other count re-enables and focuses
     * the table field.
     */
    private void promptTableInput(Integer count) {
        if (count == 0) {
            return;
        }
        showAndSpeak(getStringRes(2131820827));
        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();

    }

    private void setupGoodsList(List goodsList) {
        // A null list is ignored and the current adapter stays in place. Each non-null list gets a
        // fresh adapter built with the current info mode and image setting.
        if (goodsList == null) return;
        adapter = new QuickCheckVMAdapter(getContext(), viewModel.loadGoodsInfoSize(), viewModel.loadShowImage());
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGoods.setAdapter(adapter);
        adapter.setDataSrc(goodsList);
    }

    private void updateCountLabels(Integer count) {
        // Both counter labels are shown only in scan-once mode, but their text is rewritten on
        // every count change.
        if (viewModel.getStateValue().scanOnce) {
            binding.tvOrderCount.setVisibility(View.VISIBLE);
            binding.tvGoodsCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvOrderCount.setVisibility(View.GONE);
            binding.tvGoodsCount.setVisibility(View.GONE);
        }
        binding.tvOrderCount.setText(ResourceUtils.getStringWithIntArg(2131821784, count));
        binding.tvGoodsCount.setText(ResourceUtils.getStringWithIntArg(2131821783, viewModel.getGoodsCount().getValue()));
    }

    private void showErrorDialog(List<ErrorMessage> errorMessages) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 96% of the screen width, so 1080 px gives (int) 1036.8 = 1036 px. The
        // field is kept so that onDispatchBarcode can ignore scans while the dialog is showing.
        errorDialog = new CheckGoodsErrorDialog(getContext(), (int) (dm.widthPixels * 0.96));
        errorDialog.showErrors(errorMessages);
        errorDialog.show();
    }

    private void showPackageInfo(PackageGoodsInfo packageGoodsInfo) {
        // A null package clears the package field and reopens it for a new scan.
        if (packageGoodsInfo == null) {
            binding.etPackage.setText("");
            binding.etPackage.setFocusable(true);
            binding.etPackage.setFocusableInTouchMode(true);
            binding.etPackage.requestFocus();
        } else {
            // An accepted package is shown as "name / barcode", and its target id becomes the
            // check mode before retrySubmit runs. The package field is then locked, so later scans
            // skip the package branch of onDispatchBarcode and reach the goods barcode field.
            viewModel.getScanText().setValue(packageGoodsInfo.getGoodsName() + " / " + packageGoodsInfo.getBarcode());
            viewModel.setCheckMode(packageGoodsInfo.getTargetId());
            binding.etPackage.setFocusable(false);
            binding.etPackage.setFocusableInTouchMode(false);
            binding.etPackage.clearFocus();
            binding.etBarcode.requestFocus();
            viewModel.retrySubmit();
        }
    }

    private void showSettingGuide() {
        // The flag is stored before the guide is shown, so the guide appears only once even if it
        // is dismissed at once.
        boolean guideShown = Erp3Application.getInstance().getBoolean("check_goods_f_quick", false);
        if (!guideShown) {
            Erp3Application.getInstance().putConfig("check_goods_f_quick", true);
            new QrCodeDialog(getContext()).show();
        }
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // The host activity's right button opens the settings screen, and onActivityResult handles
        // its result.
        getActivity().findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.btn_right).setOnClickListener(this::onShowFunctionSetting);
        setHasOptionsMenu(( false));
        setTitle(getString(2131820835));
        binding.etPackage.setOnClearListener(() -> {
            resetPackageInput();
        });
        binding.etTable.setOnClearListener(() -> {
            resetTableInput();
        });
        // Each input highlights its own surrounding row: etBarcode drives llBarcode, etPackage
        // drives llPackage, and etTable drives llTable.
        binding.etBarcode.setOnFocusChangeListener((v, hasFocus) -> {
            setPackageFocusHighlight(v, hasFocus);
        });
        binding.etPackage.setOnFocusChangeListener((v, hasFocus) -> {
            setGoodsFocusHighlight(v, hasFocus);
        });
        binding.etTable.setOnFocusChangeListener((v, hasFocus) -> {
            setScanTableFocusHighlight(v, hasFocus);
        });

        // Initial focus follows the scan order: the table field if table registration is on, then
        // the package field, otherwise the goods barcode field.
        if (viewModel.getRegisterTable().getValue()) {
            // 开启了表扫描
            binding.etTable.requestFocus();
        } else if (viewModel.getRegisterPackage().getValue()) {
            // 开启了箱扫描
            binding.etPackage.requestFocus();
        } else {
            binding.etBarcode.requestFocus();
        }
        showSettingGuide();
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    /**
     * The field is re-enabled because a table scan leaves it non-focusable, and focus returns to
     * it.
     */
    private void resetTableInput() {
        binding.etTable.setText("");
        binding.etTable.setFocusable(true);
        binding.etTable.setFocusableInTouchMode(true);
        binding.etTable.requestFocus();
    }

    private void resetPackageInput() {
        // Check mode 0 drops the mode taken from the cleared package. The field is made focusable
        // again because accepting a package locked it.
        viewModel.setCheckMode(0);
        binding.etPackage.setText("");
        binding.etPackage.setFocusable(true);
        binding.etPackage.setFocusableInTouchMode(true);
        binding.etPackage.requestFocus();
    }

    /**
     * Gaining focus swaps the row background to a drawable, and losing focus restores a plain
     * color. The null check skips layouts that lack this row.
     */
    private void setPackageFocusHighlight(View view, boolean hasFocus) {
        if (binding.llBarcode == null) {
            return;
        }
        if (hasFocus) {
            binding.llBarcode.setBackground(ContextCompat.getDrawable(getContext(), 2131230809));
        } else {
            binding.llBarcode.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099993));
        }
    }

    private void setGoodsFocusHighlight(View view, boolean hasFocus) {
        if (binding.llPackage == null) {
            return;
        }
        if (hasFocus) {
            binding.llPackage.setBackground(ContextCompat.getDrawable(getContext(), 2131230809));
        } else {
            binding.llPackage.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099993));
        }
    }

    private void setScanTableFocusHighlight(View view, boolean hasFocus) {
        if (binding.llTable == null) {
            return;
        }
        if (hasFocus) {
            binding.llTable.setBackground(ContextCompat.getDrawable(getContext(), 2131230809));
        } else {
            binding.llTable.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099993));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request is handled. Display options go into the existing adapter,
        // whose setters redraw every row.
        if (requestCode == Pref.RESQUEST_FUNCTION_SETTING) {
            if (adapter != null) {
                adapter.setShowImage(viewModel.loadShowImage());
                adapter.setInfoMode(viewModel.loadGoodsInfoSize());
            }
            // When the register-package option changed, the current package text and check mode
            // are cleared before the new value is applied, so a package from the old mode does not
            // stay active.
            if (viewModel.getRegisterPackage().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false)) {
                viewModel.setCheckMode(0);
                viewModel.getScanText().setValue("");
                viewModel.getRegisterPackage().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_package", false));
            }
            // A changed register-table option likewise clears the scanned table code before the
            // new value is stored.
            if (viewModel.getRegisterTable().getValue() != Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false)) {
                viewModel.getSearchText().setValue("");
                viewModel.getRegisterTable().setValue(Erp3Application.getInstance().getBoolean("setting_check_goods_register_table", false));
            }
            // A step that is enabled but still empty gets focus back. If both steps qualify, the
            // table field requests focus last and ends up focused.
            if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getScanText().getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
            }
            if (viewModel.getRegisterTable().getValue() && TextUtils.isEmpty(viewModel.getSearchText().getValue())) {
                binding.etTable.setFocusable(true);
                binding.etTable.setFocusableInTouchMode(true);
                binding.etTable.requestFocus();
            }
            // Turning scan-once on clears the goods list value, and turning it off resets both
            // counters to 0.
            viewModel.getStateValue().scanOnce = Erp3Application.getInstance().getBoolean("setting_check_scan_once", false);
            if (viewModel.getStateValue().scanOnce) {
                viewModel.getPickGoodsList().setValue(null);
            } else {
                viewModel.getOrderCount().setValue(0);
                viewModel.getGoodsCount().setValue(0);
            }
        }
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scans are dropped while the error dialog is showing.
        if (null != errorDialog && errorDialog.isShowing()) {
            return;
        }
        hideKeyboard();
        // First table scan: the barcode becomes the table code and the table field is locked.
        // Focus then moves to the package field if that step is enabled and empty, otherwise to
        // the goods field.
        if (viewModel.getRegisterTable().getValue() && binding.etTable.hasFocus()
                && TextUtils.isEmpty(viewModel.getSearchText().getValue())) {
            binding.etTable.setText(barcode);
            binding.etTable.setFocusable(false);
            binding.etTable.setFocusableInTouchMode(false);
            binding.etTable.clearFocus();
            if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getScanText().getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
            } else {
                binding.etBarcode.requestFocus();
            }
        } else if (viewModel.getRegisterTable().getValue() && binding.etTable.hasFocus()) {
            binding.etTable.setFocusable(false);
            binding.etTable.setFocusableInTouchMode(false);
            binding.etTable.clearFocus();
            if (viewModel.getRegisterPackage().getValue() && TextUtils.isEmpty(viewModel.getScanText().getValue())) {
                binding.etPackage.setFocusable(true);
                binding.etPackage.setFocusableInTouchMode(true);
                binding.etPackage.requestFocus();
                onDispatchBarcode(barcode);
            } else {
                binding.etBarcode.requestFocus();
                onDispatchBarcode(barcode);
            }
        } else if (viewModel.getRegisterPackage().getValue() && binding.etPackage.hasFocus()) {
            viewModel.searchPackage(barcode);
        } else {
            viewModel.onScan(barcode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadSettings();
    }

    public void onShowFunctionSetting(View view) {
        // The request code passed here is the one onActivityResult checks.
        CheckGoodsSettingActivity_.intent(this).showScanOnce(false).showRegisterPack(true).showScanOnce(true).startForResult(Pref.RESQUEST_FUNCTION_SETTING);
    }

    public void showPackageGoodsDialog(List<PackageGoodsInfo> packageGoodsInfos) {
        // The dialog is shown before its window is configured, so the content view set below
        // replaces what the builder created.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        packageDialog = builder.create();
        packageDialog.show();
        Window window = packageDialog.getWindow();
        // Touches outside do not cancel the dialog; only the close icon or choosing a package
        // dismisses it.
        packageDialog.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setBackgroundDrawableResource(2131099809);
            // Clearing this flag lets the soft keyboard work with the dialog window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            // Width is 96% of the system display, computed in integers with the multiplication
            // first, so 720 px × 96 / 100 = 691 px. A zero width keeps the default size.
            if (dm.widthPixels > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = dm.widthPixels * 96 / 100;
                window.setAttributes(lp);
            }
            window.setContentView(2131493007);

            ImageView packageClose = (ImageView) window.findViewById(R.id.iv_close);
            RecyclerView packageRv = (RecyclerView) window.findViewById(R.id.rv_package);
            TextView title = (TextView) window.findViewById(R.id.tv_title);

            title.setText(getStringRes(2131820775));
            packageClose.setOnClickListener(this::dismissPackageDialog);
            packageRv.setLayoutManager(new LinearLayoutManager(getContext()));
            // Rows use the same goods info mode as the main list, and a row click passes the
            // package to onPackageSelected.
            CheckGoodsChoosePackageAdapter packageInfoAdapter = new CheckGoodsChoosePackageAdapter(packageGoodsInfos, getContext(), viewModel.loadGoodsInfoSize());
            packageInfoAdapter.setOnPackageClickListener(this::onPackageSelected);
            packageRv.setAdapter(packageInfoAdapter);
        }
    }

    private void onPackageSelected(PackageGoodsInfo packageGoodsInfo) {
        // Setting the selected package fires the showPackageInfo observer, which applies the
        // package and retries submission; the chooser then closes.
        viewModel.getSelectedPackage().setValue(packageGoodsInfo);
        packageDialog.dismiss();
    }


    private void dismissPackageDialog(View view) {
        packageDialog.dismiss();
    }
}
