/*
 * Lists the goods of a collection up-shelve task. onViewReady sets the title, the options menu and
 * a RecyclerView with the adapter. setupViews observes the view model's state, so each change
 * pushes the goods list and display options into the adapter. Back presses ask for confirmation
 * before leaving. The single menu item opens the goods info display settings and refreshes the
 * view model when they are saved.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentCollectionUpGoodsListDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DensityUtils2;
import com.telvodor.erp3.utils.RouteUtils;

public class CollectionUpGoodsListVMFragment extends BaseVMFragment<CollectionUpGoodsListViewModel, FragmentCollectionUpGoodsListDbBinding> {
    private CollectionUpGoodsListVMAdapter adapter;

    @Override
    protected int initView() {
        return R.layout.fragment_collection_up_goods_list_db;
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.title_collection_up_goods));
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        adapter = new CollectionUpGoodsListVMAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Row spacing is 13 dp, converted to pixels for the current screen density.
        binding.recyclerView.addItemDecoration(new CustomItemDecoration(DensityUtils2.dpToPx(Erp3Application.getInstance(), 13)));
    }

    @Override
    protected void setupViews() {
        viewModel.getState().observe(this, this::onStateChanged);
    }

    private void onStateChanged(CollectionUpGoodsListViewModel.ListState state) {
        // Null states are ignored. The goods list comes from the observed state, but the display
        // options are read from getStateValue, and both adapter calls redraw the whole list.
        if (state == null) {
            return;
        }
        adapter.setData(state.goodsList);
        adapter.setDisplayOptions(viewModel.getStateValue().getGoodsInfoType(),
            viewModel.getStateValue().isShowImage(),viewModel.getStateValue().isShowGoodsTag());
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; the page is left only if the user confirms in
        // onBackConfirmed.
        alert(getString(R.string.msg_unsaved_data), true,
                this::onBackConfirmed);
        return true;
    }

    private void onBackConfirmed(Boolean aBoolean) {
        // A cancelled dialog does nothing, so the page stays open.
        if (aBoolean) {
            // also leave the page this list was opened from
            if (viewModel.getStateValue().isFromDownShelve()) {
                RouteUtils.pop();
                RouteUtils.pop();
            } else {
                RouteUtils.pop();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item id 1 is the value onOptionsItemSelected checks for.
        menu.add(0, 1, 0,
                getStringRes(R.string.title_display_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsInfoSelectFragment goodsInfoSelectFragment = new GoodsInfoSelectFragment();
            Bundle args = new Bundle();
            args.putBoolean("show_image", true);
            args.putBoolean("show_goods_tag", true);
            RouteUtils.startFragmentWithArgs(goodsInfoSelectFragment, args).done(bundle -> onGoodsInfoResult(bundle));
        }
        // Returns false even when the item is handled, so normal menu processing continues.
        return false;
    }

    private void onGoodsInfoResult(Bundle bundle) {
        // Refreshes only when the result bundle has "save" set to true; a null bundle or false
        // leaves the list unchanged.
        if (bundle != null && bundle.getBoolean("save")) {
            viewModel.refreshViewModel();
        }
    }
}
