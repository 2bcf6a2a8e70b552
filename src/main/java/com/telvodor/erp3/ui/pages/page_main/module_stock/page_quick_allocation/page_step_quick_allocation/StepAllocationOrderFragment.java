/*
 * Collects a source warehouse, a target warehouse and an optional remark, then opens
 * StepAllocationAddGoodsFragment with them as arguments. The view model's two LiveData lists fill
 * the two spinners, and each spinner preselects the warehouse ID saved at the last successful
 * submit. startAllocation checks the selections against the view model's plain lists, saves both
 * IDs as the next defaults, starts the next fragment and clears the remark.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.databinding.FragmentStepAllocationOrderDbBinding;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

public class StepAllocationOrderFragment extends BaseVMFragment<StepAllocationOrderViewModel, FragmentStepAllocationOrderDbBinding> {

    /**
     * Config keys for the last submitted source and target IDs; the populate methods read them and
     * startAllocation writes them.
     */
    private static final String ALLOCATION_FROM_WAREHOUSE = "allocation_f_step_allocation_from_warehouse";
    private static final String ALLOCATION_TO_WAREHOUSE = "allocation_f_step_allocation_to_warehouse";

    /**
     * Replaces the first spinner's adapter with the given list, then selects the saved warehouse
     * if one matches; otherwise the new adapter's default selection stays. This runs again on
     * every LiveData update and is skipped when the list is null or there is no activity.
     */
    private void populateFirstSpinner(List<NewWarehouse> warehouses) {
        if (warehouses == null || getActivity() == null) {
            return;
        }

        ArrayAdapter<NewWarehouse> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, warehouses);
        binding.firstSpinner.setAdapter(adapter);

        // 0 is the fallback and means no saved choice. For example, a saved 12 selects the first
        // warehouse whose ID is 12, and an ID that is no longer in the list is ignored.
        int defaultWarehouseId = Erp3Application.getInstance().getInt(ALLOCATION_FROM_WAREHOUSE, 0);
        if (defaultWarehouseId != 0) {
            NewWarehouse defaultWarehouse = StreamSupport.stream(warehouses).filter(w -> w.getWarehouseId() == defaultWarehouseId).findFirst().orElse(null);
            if (defaultWarehouse != null) {
                binding.firstSpinner.setSelection(warehouses.indexOf(defaultWarehouse));
            }
        }
    }

    /**
     * Same steps as populateFirstSpinner, but using the target list and the target key.
     */
    private void populateSecondSpinner(List<NewWarehouse> warehouses) {
        if (warehouses == null || getActivity() == null) {
            return;
        }

        ArrayAdapter<NewWarehouse> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, warehouses);
        binding.secondSpinner.setAdapter(adapter);

        int defaultWarehouseId = Erp3Application.getInstance().getInt(ALLOCATION_TO_WAREHOUSE, 0);
        if (defaultWarehouseId != 0) {
            NewWarehouse defaultWarehouse = StreamSupport.stream(warehouses).filter(w -> w.getWarehouseId() == defaultWarehouseId).findFirst().orElse(null);
            if (defaultWarehouse != null) {
                binding.secondSpinner.setSelection(warehouses.indexOf(defaultWarehouse));
            }
        }
    }

    private void onSubmitClicked(View v) {
        startAllocation();
    }

    @Override
    protected void setupViews() {
        // Both observers are bound to this fragment's lifecycle, and each list arrival rebuilds
        // only its own spinner.
        viewModel.getWarehouseLiveData().observe(this, this::populateFirstSpinner);
        viewModel.getToWarehouseLiveData().observe(this, this::populateSecondSpinner);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(2131820629));

        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected int initView() {
        return 2131493284;
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    /**
     * Returns silently when the source or target list is null or empty. Both warehouses are looked up by
     * spinner position in their own lists.
     */
    public void startAllocation() {
        if (viewModel.getWarehouses() == null || viewModel.getWarehouses().size() == 0) {
            return;
        }
        if (viewModel.getToWarehouses() == null || viewModel.getToWarehouses().size() == 0
                || binding.secondSpinner.getSelectedItemPosition() < 0) {
            return;
        }

        // Spinner positions index directly into the view model lists; this works because each
        // spinner's adapter wraps the same list object the LiveData delivered. If the source and
        // target IDs are equal, an error is shown and nothing is submitted.
        if (viewModel.getWarehouses().get(binding.firstSpinner.getSelectedItemPosition()).getWarehouseId() ==
                viewModel.getToWarehouses().get(binding.secondSpinner.getSelectedItemPosition()).getWarehouseId()) {
            showAndSpeak(getStringRes(2131820627));
            return;
        }

        // A null remark passes; a remark longer than 255 characters is rejected.
        if (viewModel.getRemark().getValue() != null && viewModel.getRemark().getValue().length() > 255) {
            showAndSpeak(getStringRes(2131820630));
            return;
        }

        // Hides the keyboard opened for the remark input before moving to the next screen.
        InputMethodManager imm = (InputMethodManager) Erp3Application.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.inputEdit.getWindowToken(), 0);

        short fromWarehouseId = viewModel.getWarehouses().get(binding.firstSpinner.getSelectedItemPosition()).getWarehouseId();
        short toWarehouseId = viewModel.getToWarehouses().get(binding.secondSpinner.getSelectedItemPosition()).getWarehouseId();

        // The IDs are saved only after every check has passed, so the next visit preselects this
        // pair.
        Erp3Application.getInstance().putConfig(ALLOCATION_FROM_WAREHOUSE, fromWarehouseId);
        Erp3Application.getInstance().putConfig(ALLOCATION_TO_WAREHOUSE, toWarehouseId);

        StepAllocationAddGoodsFragment fragment = new StepAllocationAddGoodsFragment();
        Bundle args = new Bundle();
        args.putShort("from_warehouse_id", fromWarehouseId);
        args.putShort("to_warehouse_id", toWarehouseId);
        args.putString("order_remark", viewModel.getRemark().getValue());
        RouteUtils.startFragmentWithArgs(fragment, args);

        // Cleared after the arguments are built, so the next step receives the text while this
        // screen is empty when the user comes back to it.
        viewModel.getRemark().setValue("");
    }
}
