/*
 * Drives the pre-return screen, where goods are collected by barcode scanning and then submitted.
 * A scanned code goes to the view model; when several goods match, the view model posts them, and
 * a picker dialog sends the chosen one back. Count edits, deletions and date changes modify the
 * goods objects and the list held by the goods LiveData in place, then notify the adapter directly
 * instead of posting a new value. Submitting and leaving both go through confirmation dialogs, and
 * a nonzero completion state pops the fragment off its container.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentPreStockInDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateTimePickDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.utils.DateUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class PreStockInFragment extends BaseVMFragment<PreStockInViewModel, FragmentPreStockInDbBinding> {
    protected final int ITEM_GOODS_SHOW_SETTING = 0x01;

    private PreStockInAdapter mStockInAdapter;

    /**
     * Kept so that a second date tap is ignored while a picker is still showing.
     */
    private DateTimePickDialog mDateTimePicKDialog;

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        mViewModel.getMultiGoodsState().observe(this, goodsList -> {
            if (goodsList == null || goodsList.size() == 0) {
                return;
            }
            // A new dialog is built for each posted list, using the current show mask and image
            // flag.
            multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                    this, mViewModel.getGoodsShowMaskState().getValue(),
                    mViewModel.isShowImage(), goodsList, null);
            multiProductDialog.setOnClickListener(item -> {
                // The dialog reports a spec id. The first goods with that spec id is passed on, or
                // null if none matches.
                PreStockInGoods goods = StreamSupport.stream(goodsList).filter(g -> g.getSpecId() == item).findFirst().orElse(null);
                mViewModel.onSolveScanGoods(goods);
            });
            multiProductDialog.show();
        });
        mViewModel.getGoodsListState().observe(this, goodsList -> {
            if (goodsList == null) {
                // A null list is shown as empty, so the adapter always receives a list.
                goodsList = new ArrayList<>();
            }
            mStockInAdapter.setDataSrc(goodsList);
        });
        mViewModel.getCurrentGoods().observe(this, target -> {
            if (target == null) {
                return;
            }
            // 刷新当前商品并滚动到其位置
            int preStockInGoodsId = mViewModel.getGoodsListState().getValue().indexOf(target);
            // preStockInGoodsId is the index found by equals in the same list the adapter shows,
            // so it is the position to refresh and scroll to.
            mStockInAdapter.notifyItemChanged(preStockInGoodsId);
            mBinding.rvGoods.scrollToPosition(preStockInGoodsId);
            mBinding.rlSubmit.setVisibility(View.VISIBLE);
            mBinding.tvInformScanGoods.setVisibility(View.GONE);
        });
        mViewModel.getGoodsShowMaskState().observe(this, mask -> {
            if (mask == null) {
                return;
            }
            // A new mask also makes the adapter re-read the image and expiry flags, and every row
            // is then rebound, because the adapter applies these settings only during binding. A
            // non-empty list is scrolled back to the top.
            mStockInAdapter.setGoodsShowMask(mViewModel.getGoodsShowMaskState().getValue());
            mStockInAdapter.setShowImage(mViewModel.isShowImage());
            mStockInAdapter.setShowExpireDate(mViewModel.isShowExpireDate());
            mStockInAdapter.notifyDataSetChanged();
            if (mViewModel.getGoodsListState().getValue() != null
                    && mViewModel.getGoodsListState().getValue().size() != 0) {
                mBinding.rvGoods.scrollToPosition(0);
            }
        });

        mViewModel.getCompletedStockInState().observe(this, action -> {
            // Null and 0 mean no completed submission; any other value leaves the screen.
            if (action == null || action == 0) {
                return;
            }
            // 返回上个界面
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.popupFragment();
            }
        });
    }

    @Override
    protected void initViewEvent(View rootView, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.sales_return_f_pre_return));
        setHasOptionsMenu(true);
        // The view model receives the arguments before the adapter is set up from its state.
        mViewModel.handleArgs(getArguments());
        mStockInAdapter = new PreStockInAdapter(getContext());
        mStockInAdapter.setGoodsShowMask(mViewModel.getGoodsShowMaskState().getValue());
        mStockInAdapter.setShowImage(mViewModel.isShowImage());
        mStockInAdapter.setShowExpireDate(mViewModel.isShowExpireDate());

        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.setAdapter(mStockInAdapter);
        // Adapter callbacks: a long press asks to delete, a date tap opens the picker, and each
        // count edit refreshes the view model's goods number and kind.
        mStockInAdapter.setOnDeleteItemListener(this::onDeleteGoods);
        mStockInAdapter.setOnChangeDateListener(this::showDateDialog);
        mStockInAdapter.setOnRefreshGoodsNumAndKind(mViewModel::refreshGoodsNumAndKind);
        mBinding.rvGoods.setFocusableInTouchMode(false);

        mBinding.btnSubmit.setOnClickListener(v -> {
            String title = getStringRes(R.string.submit_and_examine);
            alert(title, true, result -> {
                if (result) {
                    mViewModel.submit();
                }
            });
        });
    }

    @Override
    protected int initView() {
        return R.layout.fragment_pre_stock_in_db;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem addItem = menu.add(Menu.NONE, ITEM_GOODS_SHOW_SETTING, Menu.NONE, getStringRes(R.string.goods_f_goods_display));
        addItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the display settings screen; its result returns through onActivityResult with
        // Pref.REQUEST_GOODS_SHOW_SETTING.
        if (item.getItemId() == ITEM_GOODS_SHOW_SETTING) {
            // 跳到界面设置界面
            GoodsShowSettingActivity_.intent(this)
                    .showImage(true)
                    .showBatchExpire(true)
                    .showBatchExpire(true)
                    .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
            return true;
        }
        return true;
    }

    @Override
    public void onDispatchBarcode(String code) {
        mViewModel.scanGoods(code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so the settings are re-read whatever resultCode comes
        // back.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            mViewModel.handleGoodsShowSettingResult();
        }
    }

    /**
     * Deletes after confirmation. The index is checked against the current list, so with 3 goods a
     * pos of 3 or more does nothing.
     */
    private void onDeleteGoods(int pos) {
        String title = getStringRes(R.string.goods_f_confirm_delete_this_goods);
        alert(title, false, result -> {
            if (result) {
                List<PreStockInGoods> goodsList = mViewModel.getGoodsListState().getValue();
                if (goodsList == null)
                    return;
                if (goodsList.size() <= pos)
                    return;
                // Removes from the LiveData's own list without setting a new value, so the adapter
                // is notified here. An emptied list brings back the scan hint; otherwise the view
                // model refreshes goods number and kind.
                goodsList.remove(pos);
                mStockInAdapter.notifyDataSetChanged();
                if (goodsList.size() == 0) {
                    mBinding.rlSubmit.setVisibility(View.GONE);
                    mBinding.tvInformScanGoods.setVisibility(View.VISIBLE);
                } else {
                    mViewModel.refreshGoodsNumAndKind();
                }
            }
        });
    }

    /**
     * Opens a date picker for the row at pos, starting from its production date when typeIndex is
     * 0 and from its expiry date otherwise. An out-of-range pos or a picker that is already
     * showing makes this do nothing.
     */
    private void showDateDialog(int pos, final int typeIndex) {
        List<PreStockInGoods> goodsList = mViewModel.getGoodsListState().getValue();
        if (goodsList == null) {
            return;
        }
        if (goodsList.size() <= pos) {
            return;
        }
        if (mDateTimePicKDialog == null || !mDateTimePicKDialog.isShowing()) {
            mDateTimePicKDialog = new DateTimePickDialog(getActivity(), typeIndex == 0 ?
                    goodsList.get(pos).getProduceDate() : goodsList.get(pos).getExpireDate());
            mDateTimePicKDialog.dateTimePicKDialog();
            // The callback keeps the list and pos captured here, so it updates the goods object
            // that was tapped.
            mDateTimePicKDialog.setOnDateListener(date -> changeDateInfo(pos, date,
                    goodsList.get(pos), typeIndex));
        }
    }

    /**
     * Turns the picker's year, month and day markers into dashes, so Y年M月D日 becomes Y-M-D, and
     * stores the result in the chosen field. The other date is derived from it and the validity
     * days through DateUtils.dataCom, with the boolean set differently for each direction. Only
     * that row is then rebound.
     */
    public void changeDateInfo(int adapterPosition, String date, PreStockInGoods mGoods, int typeIndex) {
        String newDate = date.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int expireDay = mGoods.getValidityDays();
        if (typeIndex == 0) {
            mGoods.setProduceDate(newDate);
            mGoods.setExpireDate(DateUtils.dataCom(newDate, expireDay, true));
        } else {
            mGoods.setExpireDate(newDate);
            mGoods.setProduceDate(DateUtils.dataCom(newDate, expireDay, false));
        }
        mStockInAdapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public boolean onBackPressed() {
        // With no goods, the back press is not consumed and default handling applies. Otherwise it
        // is consumed, and the fragment pops only if the user confirms the dialog.
        if (mViewModel.getGoodsListState().getValue() == null
                || mViewModel.getGoodsListState().getValue().size() == 0) {
            return false;
        }
        alert(getStringRes(R.string.stockin_f_check_order_not_commit_if_exit), true,
                result -> {
                    if (result) {
                        // 返回上个界面
                        FragmentContainerActivity activity = getContainer();
                        if (activity != null) {
                            activity.popupFragment();
                        }
                    }
                });

        return true;
    }
}
