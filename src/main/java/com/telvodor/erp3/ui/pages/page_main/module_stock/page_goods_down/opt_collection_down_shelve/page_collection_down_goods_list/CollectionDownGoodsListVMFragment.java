/*
 * Hosts the collection take-down goods list. It observes the view model state and pushes the goods
 * list and info mode into the adapter. The options menu opens the goods display settings screen,
 * whose OK result makes the view model reload its display config. Refresh resets the list. Back
 * asks for confirmation before leaving.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentCollectionDownGoodsListDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.RouteUtils;

public class CollectionDownGoodsListVMFragment extends BaseVMFragment<CollectionDownGoodsListViewModel, FragmentCollectionDownGoodsListDbBinding> {

    private CollectionDownGoodsListVMAdapter adapter;

    @Override
    protected int initView() {
        return 2131493118;
    }
    @Override
    protected void setupViews() {
        // The observer is tied to this fragment's lifecycle. renderState uses the adapter, so the
        // adapter must exist before any state is delivered.
        viewModel.getState().observe(this, this::renderState);
    }

    private void renderState(CollectionDownGoodsListViewModel.CollectionDownGoodsListState collectionDownGoodsListState) {
        if (collectionDownGoodsListState == null){
            return;
        }
        adapter.setData(collectionDownGoodsListState.goodsList);
        // The info mode comes from the view model's current state value, not from the state passed
        // in. Each render redraws the list twice, once for each adapter setter.
        adapter.setInfoMode(viewModel.getStateValue().getInfoMode());
    }

    @Override
    protected void onViewReady(View rootView, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(2131821910));
        setHasOptionsMenu(true);
        adapter = new CollectionDownGoodsListVMAdapter(getContext());
        binding.goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.goodsList.setAdapter(adapter);
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored, so the display config is reloaded only after the
        // settings screen returns OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                viewModel.refreshDisplayConfig();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press is always consumed. The page is popped only if the user confirms the
        // dialog.
        alert(getString(2131820929), true, confirmed -> {
            if (confirmed) {
                RouteUtils.pop();
            }
        });
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131558406, menu);
        // Item id 1 is added in code on top of the inflated menu and is matched by case 1 below.
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(2131821135)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // It is started for a result with REQUEST_GOODS_SHOW_SETTING, so onActivityResult
                // can route the return to refreshDisplayConfig.
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case R.id.menu_refresh:
                viewModel.resetList();
                break;
        }
        return false;
    }
}
