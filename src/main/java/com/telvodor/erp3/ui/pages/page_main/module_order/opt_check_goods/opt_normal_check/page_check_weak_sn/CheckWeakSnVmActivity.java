/*
 * Shows the serial list for one goods line in a window that covers only part of the screen. It
 * binds the view model, passes hardware scans to checkAndAddSn and renders rows through
 * SnNoAdapter. Row taps remove a serial. When the view model fires checkRefresh, the list is
 * returned to the caller.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ActivityCheckWeakSnDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.List;

public class CheckWeakSnVmActivity extends BaseVMActivity<CheckWeakSnViewModel, ActivityCheckWeakSnDbBinding> {

    private SnNoAdapter snAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_weak_sn_db;
    }

    @Override
    protected void bindViews() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        viewModel.getSnList().observe(this, this::updateSnList);
        viewModel.getSnListRefresh().observe(this, this::onSnCountChanged);
        viewModel.getCheckRefresh().observe(this, this::onCheckPassed);
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        // The window takes 96% of the display width and 70% of its height.
        DialogUtils2.setWindowWidthRatio(this, 0.96);
        DialogUtils2.setWindowHeightRatio(this, 0.7);
        snAdapter = new SnNoAdapter(this);
        binding.goodsList.setLayoutManager(new LinearLayoutManager(this));
        binding.goodsList.setAdapter(snAdapter);
        snAdapter.setListener(this::removeSn);

        // Loads the goods data and existing serials; the scan checks read both. setActivity
        // follows so the platform confirm dialog has a host.
        viewModel.loadIntent(getIntent());
        viewModel.setActivity(this);
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        viewModel.checkAndAddSn(barcode);
    }

    private void updateSnList(List<String> list) {
        // A null list, which is the state before loadIntent, is shown as empty.
        if (list == null) {
            snAdapter.setDataSrc(new ArrayList<>());
        } else {
            snAdapter.setDataSrc(list);
        }
    }

    private void onSnCountChanged(Integer count) {
        // The emitted Integer is ignored when it is null or 0. Any other value redraws every row.
        if (count != null && count != 0) {
            snAdapter.notifyDataSetChanged();
        }
    }

    private void onCheckPassed(Integer integer) {
        // Same rule as above: only a non-null, non-zero value ends the screen.
        if (integer != null && integer != 0) {
            Intent i = new Intent();
            // Returns a copy of the current list with RESULT_OK.
            i.putExtra("goods_weak_sn_list", new ArrayList<>(viewModel.getSnList().getValue()));
            setResult(RESULT_OK, i);
            finish();
        }
    }

    private void removeSn(String sn) {
        viewModel.removeSn(sn);
    }
}
