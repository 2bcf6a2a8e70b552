/*
 * Lets the user pick one of three goods-allocation modes. Each click calls
 * AllocationKindChooseViewModel.selectKind, which checks the user's rights and, if the mode is
 * allowed, posts it to selectedKind. The observer registered in setupViews then navigates and sets
 * the value back to null, so the same choice is not replayed when the observer becomes active
 * again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentChooseAllocationKindBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_batch_select_warehouse.BatchSelectWarehouseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationOrderFragment;
import com.telvodor.erp3.utils.RouteUtils;

public class AllocationKindChooseFragment extends BaseVMFragment<AllocationKindChooseViewModel, FragmentChooseAllocationKindBinding> {
    @Override
    protected void beforeBinding() {

    }

    /**
     * Quick and step replace the fragment in the current container. Detail instead opens
     * BatchSelectWarehouseFragment as a new route, with allocation_type set to
     * quick_detail_allocation.
     */
    private void onKindChanged(String kind) {
        // The null check skips the null that this method writes back itself, which LiveData also
        // delivers to this observer.
        if (kind != null) {
            switch (kind) {
                case "pda_stock_goods_allocation_quick":
                    getContainer().replaceFragment(new BatchAllocationFragment_.FragmentBuilder_().build());
                    break;
                case "pda_stock_goods_allocation_detail": {
                    Bundle args = new Bundle();
                    args.putString("allocation_type", "quick_detail_allocation");
                    RouteUtils.startFragmentWithArgs(new BatchSelectWarehouseFragment(), args);
                }
                break;
                case "pda_stock_goods_allocation_step":
                    getContainer().replaceFragment(new StepAllocationOrderFragment());
                    break;
            }
            viewModel.getSelectedKind().setValue(null);
        }
    }

    @Override
    protected void setupViews() {
        // Observing with the fragment as owner means navigation only happens while the fragment is
        // at least started.
        viewModel.getSelectedKind().observe(this, this::onKindChanged);

    }

    @Override
    protected void onViewReady(View parent, @androidx.annotation.Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.goods_allocation));
        setHasOptionsMenu(true);
        // The click mapping is: secondLayout selects quick, firstLayout selects detail and
        // thirdLayout selects step.
        binding.secondLayout.setOnClickListener(this::onQuickClick);
        binding.firstLayout.setOnClickListener(this::onDetailClick);
        binding.thirdLayout.setOnClickListener(this::onStepClick);

    }

    private void onStepClick(View view) {
        viewModel.selectKind("pda_stock_goods_allocation_step");
    }

    private void onDetailClick(View view) {
        viewModel.selectKind("pda_stock_goods_allocation_detail");
    }

    private void onQuickClick(View view) {
        viewModel.selectKind("pda_stock_goods_allocation_quick");
    }

    @Override
    protected int initView() {
        return R.layout.fragment_choose_allocation_kind;
    }
}
