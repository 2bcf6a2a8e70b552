/*
 * Runs the batch consignment page. It forwards scanned barcodes to BatchConsignViewModel and lists
 * a loaded pick list's stockouts with a count and a consign button. When a consign reports failed
 * orders, it opens a BatchConsignErrorDialog. Three LiveData objects drive the screen: stockout
 * data switches to the list side, the refresh signal switches back, and error messages open the
 * dialog. Scanning input stays disabled while the dialog is open, and a retry consigns only the
 * rows the user checked.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto_pure.stockout.PickStockoutInfo;
import com.telvodor.erp3.databinding.FragmentBatchConsignVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

import java.util.ArrayList;
import java.util.List;

public class BatchConsignVmFragment extends BaseVMFragment<BatchConsignViewModel, FragmentBatchConsignVmBinding> {
    BatchConsignErrorDialog errorDialog;

    private BatchConsignOrderVmAdapter stockoutAdapter;

    /**
     * 控制所在page是否显示（用于ViewPager）
     */
    private boolean userVisible;

    @Override
    protected int initView() {
        return 2131493093;
    }

    @Override
    protected void setupViews() {
        // onLoadingChanged and onStockoutsChanged toggle the same containers, so whichever fires
        // last decides which side is visible.
        viewModel.getRefreshLiveData().observe(this, this::onLoadingChanged);
        viewModel.getStockoutInfoLiveData().observe(this, this::onStockoutsChanged);
        viewModel.getErrorMessagesLiveData().observe(this, this::showErrorDialog);
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    /**
     * Pushes the visibility that setUserVisibleHint stored, since the hint may have arrived before
     * the view model existed.
     */
    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        viewModel.setUserVisible(userVisible);

        stockoutAdapter = new BatchConsignOrderVmAdapter(getContext());
        binding.consignRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.consignRecycler.setAdapter(stockoutAdapter);

        binding.consignButton.setOnClickListener(this::onConsignClick);
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        viewModel.handleBarcode(barcode);
    }

    /**
     * A value of 0 is ignored. Any other value shows the left container and hides both the consign
     * button and the right container.
     */
    private void onLoadingChanged(Integer integer) {
        if (integer == 0) {
            return;
        }

        binding.consignButton.setVisibility(View.GONE);
        binding.leftContainer.setVisibility(View.VISIBLE);
        binding.rightContainer.setVisibility(View.GONE);
    }

    /**
     * A null or empty list only empties the adapter and leaves the containers as they are. After a
     * consign, the layout switch is left to onLoadingChanged.
     */
    private void onStockoutsChanged(List<PickStockoutInfo> pickStockouts) {
        if (pickStockouts == null || pickStockouts.size() == 0) {
            stockoutAdapter.setDataSrc(new ArrayList<>());
            return;
        }

        stockoutAdapter.setDataSrc(pickStockouts);
        binding.consignButton.setVisibility(View.VISIBLE);
        binding.leftContainer.setVisibility(View.GONE);
        binding.rightContainer.setVisibility(View.VISIBLE);

        binding.summaryText.setText(String.valueOf(pickStockouts.size()));
    }


    private void onConsignClick(View view) {
        viewModel.consignPickList();
    }

    /**
     * Input is disabled before the isShowing check, so a repeat delivery while the dialog is open
     * keeps input off. Only the dismiss listener turns it back on.
     */
    private void showErrorDialog(List<ErrorMessage> errorMessages) {
        viewModel.setInputEnabled(false);

        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog width is 86% of the screen width, truncated: 1080 px gives 928.
        int width = (int) (dm.widthPixels * 0.86);

        errorDialog = new BatchConsignErrorDialog(getContext(), width);

        // Rewrites the messages in place: the dialog shows the order name as the number, and the
        // order number is prefixed to the error text. These same objects later reach
        // consignSelected.
        for (ErrorMessage errorMessage : errorMessages) {
            errorMessage.setNo(errorMessage.getOrderName());
            errorMessage.setError(errorMessage.getOrderNo() + errorMessage.getError());
        }

        // getColor returns ARGB, so an opaque color gives eight hex digits: 0xFFE53935 becomes
        // "#ffe53935", which Color.parseColor reads as #AARRGGBB.
        String color = "#" + Integer.toHexString(getResources().getColor(2131099945));
        errorDialog.setMessage(getString(2131820886), color);
        errorDialog.setErrorList(errorMessages);
        errorDialog.setConfirmListener(checkedItems -> onErrorItemsChecked(errorMessages, checkedItems));
        errorDialog.setCancelListener(this::dismissErrorDialog);
        // Back presses and outside taps cannot close the dialog; only its buttons dismiss it, and
        // every dismissal re-enables input.
        errorDialog.setCancelable(false);
        errorDialog.setOnDismissListener(this::onErrorDialogDismiss);
        errorDialog.show();
    }

    /**
     * Positions index errorMessages, the same list given to setErrorList. False entries left by
     * unchecked rows are skipped.
     */
    private void onErrorItemsChecked(List<ErrorMessage> errorMessages, SparseBooleanArray checkedItems) {
        List<ErrorMessage> checkedErrorMessage = new ArrayList<>();
        int size = checkedItems.size();
        for (int i = 0; i <= size - 1; i++) {
            int errorIndex = checkedItems.keyAt(i);
            ErrorMessage errorMessage = errorMessages.get(errorIndex);
            if (checkedItems.get(errorIndex)) {
                checkedErrorMessage.add(errorMessage);
            }
        }

        viewModel.consignSelected(checkedErrorMessage);
    }

    private void dismissErrorDialog() {
        errorDialog.dismiss();
    }

    private void onErrorDialogDismiss(DialogInterface dialog) {
        viewModel.setInputEnabled(true);
    }

    /**
     * The view model may still be null here, so the value is also stored for onViewReady to push
     * later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (viewModel != null) {
            viewModel.setUserVisible(userVisible);
        }
    }
}
