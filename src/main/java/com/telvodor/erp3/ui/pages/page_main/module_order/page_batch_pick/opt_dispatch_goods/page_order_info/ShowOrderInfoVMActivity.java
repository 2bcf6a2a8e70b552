/*
 * Shows the orders of one sales pick as a list and lets the user mark an order as dispatched.
 * restoreState hands the SalesPickData from the intent to the view model, and initData observes
 * the model's order list. Every emission of that list builds a fresh PickOrderVMAdapter. A tap on
 * a row's action asks the model to mark that order picked, which emits the list again. On back,
 * the model's updated SalesPickData is returned to the caller as the result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.databinding.ActivityShowPickOrderDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseVMActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;

import java.util.List;

public class ShowOrderInfoVMActivity extends BaseVMActivity<ShowOrderInfoViewModel, ActivityShowPickOrderDbBinding> {


    PickOrderVMAdapter adapter;
    /**
     * Read from the intent's is_disymic flag. When true, the adapter hides the per-order action.
     */
    boolean isDisymic = false;

    private void initAdapter(List<DispatchOrderVO> dispatchOrderVOList) {
        // A null list leaves the current adapter in place.
        if (dispatchOrderVOList == null) {
            return;
        }
        adapter = new PickOrderVMAdapter(this, viewModel.getGoodsShowMask());
        adapter.setHideAction(isDisymic);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setDataSrc(dispatchOrderVOList);
        adapter.setItemClickListener((position, orderId) -> onItemClick(position, orderId));
    }

    private void onItemClick(int position, int orderId) {
        viewModel.pickOrder(position, orderId);
        // While this activity is active, setValue in pickOrder runs the observer at once and
        // replaces the adapter. Scrolling here keeps the tapped row in view.
        binding.recyclerView.scrollToPosition(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_pick_order_db;
    }

    @Override
    protected void initData() {
        viewModel.getOrdersLiveData().observe(this, this::initAdapter);
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle(getResString(R.string.title_get_goodss_list));

        viewModel.loadSalesPick((SalesPickData) getIntent().getSerializableExtra("pick_order_extra"));
        isDisymic = getIntent().getBooleanExtra("is_disymic", false);

    }

    @Override
    protected void bindViews() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Carries the pick counts changed by pickOrder back to the caller.
        intent.putExtra("pick_goods_order_args", viewModel.salesPick);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
