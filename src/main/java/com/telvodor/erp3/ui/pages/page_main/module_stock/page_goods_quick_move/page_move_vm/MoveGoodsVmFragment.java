/*
 * Hosts the quick-move page. It feeds the JSON goods list from its arguments into
 * MoveGoodsViewModel, shows it through MoveGoodsRvAdapter, and passes scanned barcodes to the view
 * model as destination positions. Quantity edits from the adapter are checked against stock and
 * written into the MoveGoodsVo objects held in the view model's list, which submitMoveOrder later
 * reads. Observers redraw the list when data or display settings change, confirm moves that
 * include zero quantities, and leave the page when the list becomes null. Menu items open the
 * display settings and a position-association screen whose result is handled like a scan.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentMoveGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.PositionAssociateActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;

public class MoveGoodsVmFragment extends BaseVMFragment<MoveGoodsViewModel, FragmentMoveGoodsDbBinding> {

    /**
     * Argument key for the JSON goods string, read in initViewEvent.
     */
    public static final String MOVE_GOODS_LIST_ARGS = "move_goods_list_args";

    private MoveGoodsRvAdapter mAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_move_goods_db;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // A null list is posted after a successful move, so this closes the page instead of
        // binding.
        mViewModel.getMoveGoodsListState().observe(this, moveGoodsVos -> {
            if (moveGoodsVos == null) {
                FragmentContainerActivity containerActivity = getContainer();
                if (containerActivity != null) {
                    containerActivity.popupFragment();
                }
                return;
            }
            // Flags and mask are applied before setDataSrc so the rows bind with the current
            // settings; each setter redraws the list.
            mAdapter.setBatchAndExpire(mViewModel.isBatchKey(), mViewModel.isExpireKey());
            mAdapter.setShowGoodsMask(mViewModel.getGoodsShowMaskState().getValue());
            mAdapter.setShowImage(mViewModel.isShowImage());
            mAdapter.setDataSrc(moveGoodsVos);
        });

        // Null or zero values are ignored, so only a real signal shows the dialog. Confirming
        // resubmits with zero-quantity lines accepted.
        mViewModel.getInformZeroMoveNum().observe(this, refresh -> {
            if (refresh == null || refresh == 0) {
                return;
            }
            alert(getStringRes(R.string.quick_move_f_exist_zero_move_num), true, r -> {
                if (r) {
                    mViewModel.submitMoveOrder(true);
                }
            });
        });

        mViewModel.getGoodsShowMaskState().observe(this, mask -> {
            // The adapter is created only in initViewEvent, hence the null check.
            if (mAdapter != null) {
                mAdapter.setBatchAndExpire(mViewModel.isBatchKey(), mViewModel.isExpireKey());
                mAdapter.setShowGoodsMask(mask);
                mAdapter.setShowImage(mViewModel.isShowImage());
            }
        });
    }

    @Override
    protected void initViewEvent(View v, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.move_f_quick_move));
        mViewModel.handleGoodsList(getArguments().getString(MOVE_GOODS_LIST_ARGS));
        mAdapter = new MoveGoodsRvAdapter(getContext());

        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.setAdapter(mAdapter);
        // Writes straight into the view model's list elements, so quantity edits post no LiveData
        // update.
        mAdapter.setListener((position, inputStr) -> {
            if (mViewModel.getMoveGoodsListState().getValue().size() <= 0) {
                return;
            }
            MoveGoodsVo moveGoodsVo = mViewModel.getMoveGoodsListState().getValue().get(position);
            // An empty field counts as zero, and submitMoveOrder then skips that line.
            if (TextUtils.isEmpty(inputStr)) {
                moveGoodsVo.setMoveNum(0);
                return;
            }
            // With stock 5, an input of 7 gives a warning, stores 0 and rebinds the row so it
            // shows 0. An input of 4 is stored as is.
            int inputNum = Integer.parseInt(inputStr);
            if (inputNum > moveGoodsVo.getStockNum()) {
                showAndSpeak(getStringRes(R.string.move_f_move_num_not_allow_stock_num));
                moveGoodsVo.setMoveNum(0);
                mAdapter.notifyItemChanged(position);
            } else {
                moveGoodsVo.setMoveNum(inputNum);
            }
        });
        // The first submit passes false so that zero-quantity lines trigger the confirmation
        // dialog.
        mBinding.btnMove.setOnClickListener(v1 -> {
            mViewModel.submitMoveOrder(false);
        });
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        // Any barcode dispatched to this page is treated as a position number.
        mViewModel.onScanPositionNo(barcode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1 and 2 are matched in onOptionsItemSelected.
        menu.add(0, 1, 0, getStringRes(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.position_associate_input)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 18 returns to onActivityResult, which rereads the settings whatever
                // the result code.
                GoodsShowSettingActivity_.intent(this)
                        .showBatchExpire(true)
                        .startForResult(18);
                return true;

            case 2:
                PositionAssociateActivity_.intent(this).startForResult(11);
                return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only an OK result carries a position number. It is routed through onDispatchBarcode
            // so it is looked up like a scan.
            case 11:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                String barcode = data.getStringExtra("position_no");
                onDispatchBarcode(barcode);
                break;

            case 18:
                mViewModel.onHandleGoodsShowSetting();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed; the page closes only if the user confirms the dialog.
        alert(getStringRes(R.string.shelve_up_f_exit_cur_page_tag), true, r -> {
            if (r) {
                FragmentContainerActivity containerActivity = getContainer();
                if (containerActivity != null) {
                    containerActivity.popupFragment();
                }
            }
        });
        return true;
    }
}
