/*
 * Shows the shelve goods list passed in as a JSON argument, lets the user delete rows after
 * confirmation, and submits the list as a stock-in order through the view model. initViewEvent
 * loads the argument into the view model and wires up the adapter. initBindingEvent pushes each
 * new list into the adapter and pops the fragment once the list turns null after a successful
 * submit. A plain submit is refused while any row carries unique numbers or pack counts, while
 * submit-and-examine skips those checks. Pressing back stores the current list as JSON in KVCache.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.databinding.FragmentQuickStockinShelveShowListVmBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.KVCache;

import java.util.List;

import java8.util.stream.StreamSupport;

public class QuickStockinShelveShowListVmFragment extends BaseVMFragment<QuickStockinShelveShowListViewModel, FragmentQuickStockinShelveShowListVmBinding> {
    /**
     * Argument key for the JSON array of ShelveGoodsDetail that initGoodsList parses.
     */
    public static final String STOCKIN_SHELVE_GOODS_LIST = "stockin_shelve_goods_list_arg";
    /**
     * Argument key for the order remark that both submit buttons pass to clickSubmit.
     */
    public static final String STOCKIN_SHELVE_ORDER_REMARK = "stockin_shelve_order_remark_arg";
    /**
     * KVCache key written by onBackPressed and cleared by the view model after a successful
     * submit.
     */
    public static final String STOCKIN_SHELVE_REMOVE_LIST = "stockin_shelve_goods_remove_list_arg";
    QuickStockinShelveListAdapter mAdapter;
    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        mViewModel.getGoodsListState().observe(this, goodsList -> {
            // A null list means the submit succeeded. The fragment pops itself only when it is
            // attached to a container.
            if(goodsList == null)
            {
                //close self
                FragmentContainerActivity containerActivity = getContainer();
                if(containerActivity!= null)
                {
                    containerActivity.popupFragment();
                }
                return;
            }
            mAdapter.setDataSrc(goodsList);
        });
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstance) {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.shelve_up_f_other_stock_in_shelve));

        mViewModel.initGoodsList(getArguments().getString(STOCKIN_SHELVE_GOODS_LIST));

        mAdapter = new QuickStockinShelveListAdapter(getContext(), mViewModel.getGoodsShowMask(), mViewModel.getShowImage());
        mBinding.rvShelveList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvShelveList.setAdapter(mAdapter);
        // deleteGoods removes the row in place without notifying observers, so the adapter is
        // refreshed here after the user confirms.
        mAdapter.setDeleteGoodsListener((position) -> {
            alert(getString(R.string.add_logistics_f_delete_consign), true, (yes) -> {
                if(yes)
                {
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
        // Returns true for every item, so all menu selections are consumed here, not only the done
        // action.
        return true;
    }

    public void submitList() {
        alert((builder) -> {
            // The positive button runs the checks and then a plain submit (action 1). The negative
            // button submits for examine (action 2) with no checks.
            return builder.setMessage(getStringRes(R.string.stockin_f_ask_commit_stockin_order))
                    .setPositiveButton(getStringRes(R.string.stockin_f_commit_stockin_order), (dialog, which) -> {
                        // 是否是强码
                        ShelveGoodsDetail strongUniqueDetail = StreamSupport.stream(mViewModel.getGoodsListState().getValue())
                                .filter(detail -> detail.getUniqueNoSet() != null && detail.getUniqueNoSet().size() > 0)
                                .findAny().orElse(null);
                        // Any row with a non-empty unique number set blocks a plain submit and
                        // shows a spoken message instead.
                        if (strongUniqueDetail != null) {
                            showAndSpeak(getStringRes(R.string.stockin_f_strong_code_commit_examine));
                            return;
                        }
                        // 是否有箱号
                        ShelveGoodsDetail packMapGoodsDetail = StreamSupport.stream(mViewModel.getGoodsListState().getValue())
                                .filter(detail -> detail.getPackMap()!= null && detail.getPackMap().size() > 0)
                                .findAny().orElse(null);
                        // Checked only after the unique number check passes. Any row with pack
                        // counts also blocks a plain submit.
                        if (packMapGoodsDetail != null) {
                            showAndSpeak(getStringRes(R.string.stockin_f_create_stockin_order_without_boxno_retry));
                            return;
                        }
                            mViewModel.clickSubmit(false, getArguments().getString(STOCKIN_SHELVE_ORDER_REMARK));
                    })
                    .setNegativeButton(getStringRes(R.string.submit_and_examine),
                            (dialog, which) -> mViewModel.clickSubmit(true, getArguments().getString(STOCKIN_SHELVE_ORDER_REMARK)))
                    .show();
        });
    }

    @Override
    public boolean onBackPressed() {
        List<ShelveGoodsDetail> goodsList = mViewModel.getGoodsListState().getValue();
        // The list is saved before the base class handles back, whatever its current contents.
        KVCache.getInstance().put(STOCKIN_SHELVE_REMOVE_LIST, JSON.toJSONString(goodsList));

        return super.onBackPressed();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_quick_stockin_shelve_show_list_vm;
    }
}
