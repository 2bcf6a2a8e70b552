/*
 * Shows the goods records passed in as JSON arguments, lets the user delete rows after confirming,
 * and submits them as a quick purchase stock-in through the view model. The view model's list
 * LiveData drives both the adapter and navigation: a non-null list refills the rows, and the null
 * set after a successful submit pops back to the order screen. Pressing back saves the current
 * list to KVCache as JSON under the remove-list key.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.databinding.FragmentQuickPurchaseShelveShowListVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.KVCache;

import java8.util.stream.StreamSupport;

public class QuickPurchaseShelveShowListVmFragment extends BaseVMFragment<QuickPurchaseShelveShowListViewModel, FragmentQuickPurchaseShelveShowListVmBinding> {

    /**
     * The goods list JSON and the order remark are read from the arguments; the remove-list key
     * names the KVCache entry written on back press.
     */
    public static final String STOCKIN_SHELVE_GOODS_LIST = "stockin_shelve_goods_list_arg";
    public static final String STOCKIN_SHELVE_REMOVE_LIST = "stockin_shelve_goods_remove_list_arg";
    public static final String STOCKIN_SHELVE_ORDER_REMARK = "stockin_shelve_order_remark_arg";

    QuickPurchaseShelveListAdapter mAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_quick_purchase_shelve_show_list_vm;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        mViewModel.getGoodsListState().observe(this, purchaseGoodsDetailBeans -> {
            // The view model sets null after a successful submit, so the container pops back by
            // tag instead of showing an empty list.
            if (purchaseGoodsDetailBeans == null) {
                FragmentContainerActivity containerActivity = getContainer();
                if (containerActivity != null) {
                    containerActivity.popupFragment("QuickPurchaseStrockinOrderFragment", 0);
                }
                return;
            }
            mAdapter.setDataSrc(purchaseGoodsDetailBeans);
        });
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.stockin_f_quick_purchase_stockin_tag));
        // mAdapter must be assigned before the list observer dispatches, because the observer
        // writes into it with setDataSrc.
        mViewModel.initGoodsList(getArguments().getString(STOCKIN_SHELVE_GOODS_LIST));
        mAdapter = new QuickPurchaseShelveListAdapter(getContext(), mViewModel.getGoodsShowMask(), mViewModel.getShowImage());
        mBinding.rvShelveList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvShelveList.setAdapter(mAdapter);

        // A row is removed only after confirmation, and a full refresh follows because deleteGoods
        // changes the list without notifying observers. Deleting row 2 of 5, for example, rebinds
        // the four rows left with their new positions.
        mAdapter.setDeleteGoodsListener(position -> {
            alert(getString(R.string.add_logistics_f_delete_consign), true, isConfirm -> {
                if (isConfirm) {
                    mViewModel.deleteGoods(position);
                    mAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            submitList();
        }
        // Returns true for every item, so each selection counts as handled here.
        return true;
    }

    public void submitList() {
        alert(builder -> {
            return builder.setMessage(getStringRes(R.string.stockin_f_ask_commit_stockin_order))
                    .setPositiveButton(getStringRes(R.string.stockin_f_commit_stockin_order), (dialog, which) -> {
                        // A plain commit is refused when any record carries a non-empty serial
                        // list; such lists go only through submit-and-examine, the negative
                        // button, which skips this check.
                        PurchaseGoodDetail result = StreamSupport.stream(mViewModel.getGoodsListState().getValue()).filter(item -> item.getGoodsUniqueList() != null && item.getGoodsUniqueList().size() > 0).findAny().orElse(null);
                        if (result != null) {
                            showAndSpeak(getStringRes(R.string.stockin_f_strong_code_commit_examine));
                            return;
                        }
                        mViewModel.clickSubmit(false, getArguments().getString(STOCKIN_SHELVE_ORDER_REMARK));
                    }).setNegativeButton(getStringRes(R.string.submit_and_examine), (dialog, which) -> {
                mViewModel.clickSubmit(true, getArguments().getString(STOCKIN_SHELVE_ORDER_REMARK));
            }).show();
        });
    }

    @Override
    public boolean onBackPressed() {
        // Saves the current list, after any deletes, as JSON before leaving; the view model
        // removes this key after a successful submit.
        KVCache.getInstance().put(STOCKIN_SHELVE_REMOVE_LIST, JSON.toJSONString(mViewModel.getGoodsListState().getValue()));
        return super.onBackPressed();
    }
}
