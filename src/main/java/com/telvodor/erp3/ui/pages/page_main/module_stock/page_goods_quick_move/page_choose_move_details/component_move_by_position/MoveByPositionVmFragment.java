/*
 * Position page of the quick-move flow. The user scans a position barcode, the ViewModel fills the
 * goods list, the user checks rows, and Next hands the checked rows to MoveGoodsVmFragment. The
 * list LiveData decides which views show, and null means the page is waiting for a scan. Barcodes
 * arrive through EventBus and onDispatchBarcode. Registration follows the visibility hint, so only
 * the visible page reacts.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_position;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentMoveByPositionDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm.MoveGoodsVmFragment;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoveByPositionVmFragment extends BaseVMFragment<MoveByPositionViewModel, FragmentMoveByPositionDbBinding> {

    private MoveByPositionRvAdapter mPositionRvAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_move_by_position_db;
    }

    /**
     * Holds the last visibility hint, which gates both barcode handling and EventBus registration.
     */
    private boolean mIsVisibleToUser;

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // The guard keeps a rerun of initBindingEvent from adding a duplicate observer.
        if (!mViewModel.getMoveGoodsListState().hasObservers()) {
            mViewModel.getMoveGoodsListState().observe(this, moveGoodsVoList -> {
                if (moveGoodsVoList == null) {
                    mBinding.tvInformScanPosition.setVisibility(View.VISIBLE);
                    mBinding.rvGoods.setVisibility(View.GONE);
                    // The adapter's rows are cleared as well as hidden, so it holds nothing from
                    // the previous position.
                    mPositionRvAdapter.setDataSrc(new ArrayList<>());
                    mBinding.btnNext.setVisibility(View.GONE);
                    mBinding.tvPosition.setVisibility(View.GONE);
                } else {
                    // Settings reach the adapter before the data so the new rows bind with them.
                    mPositionRvAdapter.setBatchAndExpire(mViewModel.isBatchKey(), mViewModel.isExpireKey());
                    mPositionRvAdapter.setShowGoodsMask(mViewModel.getGoodsShowMaskState().getValue());
                    mPositionRvAdapter.setShowImage(mViewModel.isShowImage());
                    mPositionRvAdapter.setDataSrc(moveGoodsVoList);
                    mBinding.tvInformScanPosition.setVisibility(View.GONE);
                    mBinding.rvGoods.setVisibility(View.VISIBLE);
                    mBinding.btnNext.setVisibility(View.VISIBLE);
                    mBinding.tvPosition.setVisibility(View.VISIBLE);
                }
            });
        }

        if (!mViewModel.getGoodsShowMaskState().hasObservers()) {
            mViewModel.getGoodsShowMaskState().observe(this, aInt -> {
                // Updates are skipped until initViewEvent has created the adapter.
                if (mPositionRvAdapter != null) {
                    mPositionRvAdapter.setShowGoodsMask(aInt);
                    mPositionRvAdapter.setBatchAndExpire(mViewModel.isBatchKey(), mViewModel.isExpireKey());
                    mPositionRvAdapter.setShowImage(mViewModel.isShowImage());
                }
            });
        }
    }

    @Override
    protected void initViewEvent(View rootView, @Nullable Bundle savedInstanceState) {
        mPositionRvAdapter = new MoveByPositionRvAdapter(getContext());
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.setAdapter(mPositionRvAdapter);

        mBinding.btnNext.setOnClickListener(v -> onClickNext());

        // A page built while hidden drops its EventBus registration, and setUserVisibleHint
        // registers it once the page is shown.
        if (!mIsVisibleToUser) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Without a view, only the flag is recorded, and initViewEvent acts on it later.
        if (getView() == null) {
            return;
        }
        if (mIsVisibleToUser) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isRequiredRegisterEventBus() {
        return mIsVisibleToUser;
    }

    @Override
    public void onDispatchBarcode(String code) {
        super.onDispatchBarcode(code);
        onScanBarcode(code, false);
    }

    public void onScanBarcode(String code, boolean isClick) {
        // A hidden page ignores scans. Unlike the goods-number page, this page does not hide the
        // keyboard or mirror the input.
        if (!mIsVisibleToUser) {
            return;
        }
        mViewModel.onScanBarcode(code);
    }

    private void onClickNext() {
        if (mViewModel.getMoveGoodsListState().getValue() == null) {
            return;
        }
        // Checked rows are copied into plain MoveGoodsDto objects, so the JSON holds only the
        // DTO's properties.
        List<MoveGoodsDto> moveGoodsList = new ArrayList<>();
        for (MoveByPositionVo vo : mViewModel.getMoveGoodsListState().getValue()) {
            if (vo.isCheck()) {
                MoveGoodsDto dto = new MoveGoodsDto();
                BeanUtils.copy(vo, dto);
                moveGoodsList.add(dto);
            }
        }
        // With no selection, the user is prompted by text and voice, and the page stays put.
        if (moveGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.goods_f_please_choose_goods));
            return;
        }
        // The page resets to its scan prompt and stops taking barcodes before the next page
        // replaces it. The checked rows travel as JSON under move_goods_list_args.
        mViewModel.getMoveGoodsListState().setValue(null);
        EventBus.getDefault().unregister(this);
        Bundle bundle = new Bundle();
        bundle.putString("move_goods_list_args", JSON.toJSONString(moveGoodsList));
        Logger.log("move_goods_list_args" + "\t" + JSON.toJSONString(moveGoodsList));
        MoveGoodsVmFragment fragment = new MoveGoodsVmFragment();
        fragment.setArguments(bundle);
        getContainer().replaceFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the ViewModel can reload display settings after request 18.
        mViewModel.onHandleActivityResult(requestCode, resultCode, data);
    }
}
