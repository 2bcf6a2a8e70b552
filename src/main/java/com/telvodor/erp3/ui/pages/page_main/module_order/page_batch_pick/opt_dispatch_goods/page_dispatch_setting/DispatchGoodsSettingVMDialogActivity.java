/*
 * Dialog-styled activity pinned to the bottom of the screen where the user edits dispatch settings
 * held by DispatchGoodsSettingViewModel. restoreState sizes the window and hands the launch extras
 * to the view model. initData connects the settings and printer-list LiveData to the binding and
 * the spinner. Confirm sends the spinner position and the row and column text to saveSettings, and
 * the activity returns RESULT_OK only when that call succeeds.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ActivityDispatchSettingDialogDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.utils.DialogUtils2;

import java.util.List;

public class DispatchGoodsSettingVMDialogActivity extends BaseVMActivity<DispatchGoodsSettingViewModel, ActivityDispatchSettingDialogDbBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_setting_dialog_db;
    }

    @Override
    protected void initData() {
        mViewModel.getSettingsLiveData().observe(this, this::onSettingsChanged);
        mViewModel.getSortOptionsLiveData().observe(this, this::showSortOptions);
    }

    @Override
    protected void bindViews() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        DialogUtils2.setWindowHeightRatio(this, 0.85);
        DialogUtils2.setWindowWidthRatio(this, 1.0);
        getWindow().setGravity(Gravity.BOTTOM);
        // A current_index above 0 makes the view model ignore mode, scan type and show type
        // changes.
        Integer currentIndex = (Integer) getIntent().getSerializableExtra("current_index");
        mViewModel.setCurrentIndex(currentIndex);
        Integer mode = (Integer) getIntent().getSerializableExtra("have_sort_mode");
        // An absent extra becomes -1, which leaves mode changes unlocked in the view model.
        mViewModel.setHaveSortMode(mode == null ? -1 : mode);

        mBinding.btnBack.setOnClickListener(this::onBackClick);
        mBinding.btnCancel.setOnClickListener(this::onCancelClick);
        mBinding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }


    private void onConfirmClick(View view) {
        // When saving fails, the view model has already shown and spoken the reason, and the
        // dialog stays open.
        if (mViewModel.saveSettings(mBinding.spPrinter.getSelectedItemPosition(), String.valueOf(mBinding.etRow.getText()), String.valueOf(mBinding.etColumn.getText()))) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Finishing without setResult leaves the caller with Android's default RESULT_CANCELED.
     */
    private void onCancelClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Runs once for the placeholder-only list and again when the printer list arrives, so the
     * adapter is rebuilt each time.
     */
    private void showSortOptions(List<String> sortOptions) {
        mBinding.spPrinter.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sortOptions));
        // Reading through the getter also republishes the settings, which calls onSettingsChanged
        // again.
        String printer = mViewModel.getSettingsLiveData().getValue().getPrinter();
        int index = sortOptions.indexOf(printer);
        // Position 0 is the placeholder and already the default selection, and -1 (printer not in
        // the list) leaves the spinner on it.
        if (index > 0) {
            mBinding.spPrinter.setSelection(index);
        }
    }

    private void onSettingsChanged(DispatchGoodsSettingViewModel.DispatchSettings settings) {
        mBinding.setSettings(settings);
    }
}
