/*
 * Dialog activity that picks a batch for the spec id passed as specId and returns the batch's
 * number and id. It has two modes. In typed entry, a scan or confirmed text looks up a batch
 * number directly. In list mode, opened from the title, it loads the spec's batches and filters
 * them by typed or scanned text. Both modes end in the view model's batchLiveData, and any
 * non-null row there is returned with RESULT_OK before the activity finishes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.BatchDialogActivityBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseArrayAdapter;
import com.telvodor.erp3.utils.DialogUtils2;

import java.util.List;
import java.util.Map;

public class BatchSelectVmDialogActivity extends BaseVMActivity<BatchSelectViewModel, BatchDialogActivityBinding> {
    BaseArrayAdapter adapter;
    int specId;

    /**
     * A null list means no batches were found. The dialog then shows the typed-entry mode (confirm
     * button and title visible) and hides the list.
     */
    private void showBatches(List<String> list) {
        if (list == null) {
            this.binding.closeImage.setVisibility(View.GONE);
            this.binding.confirmButton.setVisibility(View.VISIBLE);
            this.binding.searchEdit.setHint(getResString(R.string.label_input_batch_no));
            this.binding.titleText.setVisibility(View.VISIBLE);
            this.binding.contentLayout.setVisibility(View.GONE);
            this.binding.listView.setVisibility(View.GONE);
            return;
        }
        // A new adapter is built for every published list, so each filter result replaces the rows
        // shown.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.adapter = new BaseArrayAdapter(list, this);
        // The click reads from this exact list, so after filtering, position 0 is the first
        // filtered number, not the first batch overall.
        this.adapter.setItemClickListener(position -> onBatchItemClick(list, position));
        this.binding.listView.setLayoutManager(linearLayoutManager);
        this.binding.listView.setAdapter(this.adapter);
    }

    private void onBatchChosen(Map<String, Object> map) {
        // A null row from the lookup is ignored and the dialog stays open.
        if (map != null) {
            returnBatchResult(map);
        }
    }

    private void onConfirmClick(View view) {
        // Empty text gives a spoken prompt. Any other text goes through onBarcodeScanned, so it is
        // looked up only while the list is hidden.
        if (TextUtils.isEmpty(this.binding.searchEdit.getText())) {
            showAndSpeak(getResString(R.string.info_no_batch_input));
        } else {
            onBarcodeScanned(this.binding.searchEdit.getText().toString());
        }
    }

    private void onManualInputClick(View view) {
        showManualInput();
    }

    private void onFilterClick(View view) {
        // Filters by the search box's current text; empty text restores the full list.
        this.viewModel.filterBatchNos(String.valueOf(this.binding.searchEdit.getText()));
    }

    private void onBatchItemClick(List<String> list, int position) {
        this.viewModel.selectBatch(list.get(position));
    }

    /**
     * The row must hold "batch_id" as an Integer, or the cast or
     * unboxing fails.
     */
    private void returnBatchResult(Map<String, Object> map) {
        Intent intent = new Intent();
        intent.putExtra("batchNo", (String) map.get("batch_no"));
        intent.putExtra("batchId", ((Integer) map.get("batch_id")).intValue());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        // Both observers are attached here, and these getter calls are what create the live data
        // that later loads and clicks set.
        this.viewModel.getBatchNoLiveData().observe(this, list -> showBatches(list));
        this.viewModel.getBatchLiveData().observe(this, map -> onBatchChosen(map));
    }

    @Override
    protected void restoreState(@Nullable Bundle bundle) {
        // Passes 0.9 as the window width ratio.
        DialogUtils2.setWindowWidthRatio(this, 0.9d);
        // The caller must put specId as an Integer; a missing extra fails when the value is
        // unboxed.
        this.specId = (Integer) getIntent().getSerializableExtra("specId");
        this.binding.searchEdit.setHintTextColor(ContextCompat.getColor(this, R.color.textColorHint));
        this.binding.confirmButton.setOnClickListener(view -> onConfirmClick(view));
        this.binding.titleText.setOnClickListener(view -> onManualInputClick(view));
        SpannableString spannableString = new SpannableString(getResString(R.string.label_scan_more_batch));
        // The span underlines the whole title.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.binding.titleText.setText(spannableString);
        // Clicking the close image filters the list by the current text.
        this.binding.closeImage.setOnClickListener(view -> onFilterClick(view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.batch_dialog_activity;
    }

    @Override
    public void onBarcodeScanned(String str) {
        // While the list is visible, a scan fills the search box and filters the list; otherwise
        // the scan is looked up as a batch number.
        if (this.binding.listView.getVisibility() == View.VISIBLE) {
            this.binding.searchEdit.setText(str);
            this.viewModel.filterBatchNos(str);
            return;
        }
        this.viewModel.loadBatchDetail(str);
    }

    @Override
    protected void bindViews() {
        this.binding.setViewModel(this.viewModel);
    }

    /**
     * Switches to list mode and loads the batches. If none come back, showBatches receives null
     * and switches straight back to typed entry.
     */
    public void showManualInput() {
        this.binding.closeImage.setVisibility(View.VISIBLE);
        this.binding.confirmButton.setVisibility(View.GONE);
        this.binding.searchEdit.setHint(getResString(R.string.label_batch_filter));
        this.binding.titleText.setVisibility(View.GONE);
        this.binding.contentLayout.setVisibility(View.VISIBLE);
        this.binding.listView.setVisibility(View.VISIBLE);
        this.viewModel.loadBatches(this.specId);
    }
}
