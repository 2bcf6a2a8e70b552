/*
 * Hosts the return shelving screen: once the view is ready it builds a RecyclerView with the
 * adapter, and an observer on the view model's state feeds each new state's return details into
 * that adapter. An overflow menu item opens the goods display settings screen for a result. Any
 * result for that request code makes the view model reload its preferences. Back press finishes
 * the hosting activity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentSalesReturnShelveDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;

public class SalesReturnShelveMorePositionVMFragment extends BaseVMFragment<SalesReturnShelveMorePositionViewModel, FragmentSalesReturnShelveDbBinding> {


    SalesReturnShelveMorePositionVMAdapter adapter;

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode, including a cancelled one, triggers the reload as long as the request
        // code matches.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            viewModel.refreshPreferences();
        }
    }

    @Override
    public boolean onBackPressed() {
        RouteUtils.finishActivity();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is matched in onOptionsItemSelected. The item stays in the overflow menu.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Every display option is offered in the settings screen, and the result comes back to
            // onActivityResult under REQUEST_GOODS_SHOW_SETTING.
            GoodsShowSettingActivity_.intent(this).showImage(true).showProduct(true)
                    .showGoodsTag(true).showBatchExpire(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for any item, not only id 1.
        return true;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_sales_return_shelve_db;
    }

    private void applyState(SalesReturnShelveMorePositionViewModel.PageState state) {
        // A null state is ignored; applyState also needs adapter, which is only created in
        // onViewReady.
        if (null == state) {
            return;
        }
        adapter.setData(state.getReturnDetails());
    }

    @Override
    protected void setupViews() {
        // The fragment is passed as the lifecycle owner, so state updates are tied to its
        // lifecycle.
        viewModel.getState().observe(this, pageState -> applyState(pageState));

    }

    @Override
    protected void onViewReady(View rootView, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.shelve_up) +"(区)");
        setHasOptionsMenu(true);
        adapter = new SalesReturnShelveMorePositionVMAdapter(getContext());
        // The adapter gets the view model before it is attached to the list, since binding a row
        // reads the view model's state.
        adapter.setViewModel(viewModel);
        binding.positionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.positionList.setAdapter(adapter);
    }

}
