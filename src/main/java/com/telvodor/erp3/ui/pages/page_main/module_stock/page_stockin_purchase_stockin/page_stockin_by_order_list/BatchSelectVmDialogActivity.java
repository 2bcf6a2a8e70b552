/*
 * Shows a dialog-style screen where the user types or scans a batch number, or switches to a
 * filterable list of the spec's history batches, and then returns the chosen batch to the caller.
 * It reads specId from the launching intent and forwards input to BatchSelectViewModel. It reacts
 * to the ViewModel's two LiveData streams: the name list toggles between list mode and
 * manual-entry mode, and a batch map ends the screen with RESULT_OK carrying batchNo and batchId.
 * Whether the list is visible decides whether input filters the list or goes to the server.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stockin_purchase_stockin.page_stockin_by_order_list;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.BatchDialogActivityBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseArrayAdapter;
import com.telvodor.erp3.utils.ActivityUtils;

import java.util.Map;

public class BatchSelectVmDialogActivity extends BaseVMActivity<BatchSelectViewModel, BatchDialogActivityBinding> {
    @Override
    protected int initView() {
        return R.layout.batch_dialog_activity;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        //返回的批次list
        mViewModel.getBatchNoListState().observe(this, list -> {
            // A null list means there is no history or the request failed. The views go back to
            // manual-entry mode, with the submit button and history link shown and the filter
            // icon, prompt and list hidden.
            if (list == null) {
                mBinding.ivAddSelect.setVisibility(View.GONE);
                mBinding.btnSubmit.setVisibility(View.VISIBLE);
                mBinding.etNewBatchNo.setHint(getStringRes(R.string.stockin_f_insert_or_scan));
                mBinding.tvHistoryBatchChoose.setVisibility(View.VISIBLE);
                mBinding.llPromptInfo.setVisibility(View.GONE);
                mBinding.rvHistoryBatchList.setVisibility(View.GONE);
            } else {
                // A new adapter is built for every posted list, filtered lists included.
                LinearLayoutManager manager = new LinearLayoutManager(this);
                mArrayAdapter = new BaseArrayAdapter(list, this);
                // The click reads the name from the list on screen at that moment, which may be a
                // filtered subset; the ViewModel maps that name back to its position in the full
                // list.
                mArrayAdapter.setItemClickListener(position -> mViewModel.setBatchIdByPosition(list.get(position)));
                mBinding.rvHistoryBatchList.setLayoutManager(manager);
                mBinding.rvHistoryBatchList.setAdapter(mArrayAdapter);
            }
        });
        //返回的批次信息
        mViewModel.getBatchInfoState().observe(this, map -> {
            if (map != null) {
                setGoodsBatch(map);
            }
        });
    }

    BaseArrayAdapter mArrayAdapter;

    int specId;

    @Override
    protected void initViewEvent(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setWidth(this, 0.9);
        // The launcher must put an Integer under specId; the cast unboxes it and throws if the
        // extra is absent.
        specId = (int) getIntent().getSerializableExtra("specId");
        mBinding.etNewBatchNo.setHintTextColor(ContextCompat.getColor(this, R.color.hint_text));
        mBinding.btnSubmit.setOnClickListener(v -> {
            // Empty input is rejected with a spoken prompt; otherwise the text takes the same path
            // as a scanned code.
            if (TextUtils.isEmpty(mBinding.etNewBatchNo.getText())) {
                showAndSpeak(getStringRes(R.string.stockin_f_insert_select_batch));
                return;
            }
            onDispatchBarcode(mBinding.etNewBatchNo.getText().toString());
        });
        mBinding.tvHistoryBatchChoose.setOnClickListener(v -> getHistoryBatch());
        SpannableString spannable = new SpannableString(getStringRes(R.string.stockin_f_history_batch_choose));
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvHistoryBatchChoose.setText(spannable);
        mBinding.ivAddSelect.setOnClickListener((view) -> mViewModel.selectBatchInList(String.valueOf(mBinding.etNewBatchNo.getText())));
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        //判断是扫描还是对list的筛选
        if (mBinding.rvHistoryBatchList.getVisibility() == View.VISIBLE) {
            mBinding.etNewBatchNo.setText(barcode);
            mViewModel.selectBatchInList(barcode);
        } else {
            mViewModel.selectOrAddBatch(barcode);
        }
    }

    /**
     * 历史批次选择
     */
    public void getHistoryBatch() {
        // The views switch to list mode before the request is sent, so input arriving meanwhile
        // already filters. A null answer switches them back.
        mBinding.ivAddSelect.setVisibility(View.VISIBLE);
        mBinding.btnSubmit.setVisibility(View.GONE);
        mBinding.etNewBatchNo.setHint(getStringRes(R.string.stockin_f_supply_fuzzy_query));
        mBinding.tvHistoryBatchChoose.setVisibility(View.GONE);
        mBinding.llPromptInfo.setVisibility(View.VISIBLE);
        mBinding.rvHistoryBatchList.setVisibility(View.VISIBLE);
        mViewModel.getHistoryBatch(specId);
    }

    /**
     * 设置商品批次
     */
    private void setGoodsBatch(Map<String, Object> map) {
        Intent intent = new Intent();
        intent.putExtra("batchNo", (String) (map.get("batch_no")));
        // batch_id must hold an Integer in the returned map, because the cast unboxes it. Setting
        // the result and finishing hands both values to the caller.
        intent.putExtra("batchId", (int) map.get("batch_id"));
        setResult(RESULT_OK, intent);
        finish();
    }
}
