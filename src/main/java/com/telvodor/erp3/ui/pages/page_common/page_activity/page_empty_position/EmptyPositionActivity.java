/*
 * Screen that looks up empty storage positions for a scanned barcode. A scan hides the top layout,
 * echoes the barcode in countText and asks EmptyPositionOldViewModel to load. The view model's two
 * LiveData values then drive the screen through the observers set in initData. The position list
 * fills the RecyclerView adapter and switches between the no-data text and the bottom layout,
 * while the message value only changes that text.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;
import com.telvodor.erp3.databinding.ActivityEmptyPositionDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.EmptyPositionRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空货位查询
 */

public class EmptyPositionActivity extends BaseVMActivity<EmptyPositionOldViewModel, ActivityEmptyPositionDbBinding> {


    /**
     * Created in restoreState; showPositions writes every result into it, so it must exist before
     * the first list update arrives.
     */
    private EmptyPositionRvAdapter positionAdapter;

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getResString(R.string.title_empty_position));
        dismissLoading();
        positionAdapter = new EmptyPositionRvAdapter(this);
        binding.positionList.setLayoutManager(new LinearLayoutManager(this));
        binding.positionList.setAdapter(positionAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty_position_db;
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        binding.topLayout.setVisibility(View.GONE);
        binding.countText.setText(barcode);
        binding.countText.setVisibility(View.VISIBLE);
        viewModel.loadPositions(barcode);
    }


    /**
     * A null list is handed to the adapter as an empty list. Null or empty shows titleText, which
     * holds the latest message, and hides bottomLayout; a non-empty list does the reverse.
     */
    private void showPositions(List<EmptyPositionInfo> data) {
        if (data == null) {
            positionAdapter.setDataSrc(new ArrayList<>());
        } else {
            positionAdapter.setDataSrc(data);
        }

        if (data == null || data.isEmpty()) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only sets the text; whether titleText is visible depends on showPositions.
     */
    private void showEmptyText(String message) {
        binding.titleText.setText(message);
    }


    @Override
    protected void initData() {
        viewModel.getPositionList().observe(this, this::showPositions);
        viewModel.getToastMessage().observe(this, this::showEmptyText);
    }

    @Override
    protected void bindViews() {
        binding.setViewModel(viewModel);
    }
}
