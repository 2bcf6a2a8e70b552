/*
 * Lets the user look up goods by a scanned or typed goods number, check rows in the result list,
 * and hand the checked rows to MoveGoodsVmFragment. A barcode arrives through onDispatchBarcode,
 * or a search tap uses the typed value. Either way the ViewModel is asked to look it up, and the
 * fragment reacts to its goods-list LiveData. A null list means the page is waiting for a scan:
 * the hint shows and the results are hidden. A non-null list gets the current display settings and
 * is shown. EventBus registration follows the visibility hint, so only the visible page takes
 * barcodes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentMoveByGoodsNoDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm.MoveGoodsVmFragment;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoveByGoodsNoVmFragment extends BaseVMFragment<MoveByGoodsNoViewModel, FragmentMoveByGoodsNoDbBinding> {

    /**
     * Holds the last setUserVisibleHint value. Barcode handling and EventBus registration both
     * depend on it, so a hidden page ignores scans.
     */
    private boolean mIsVisibleToUser;
    private MoveByGoodsNoRvAdapter mRvAdapter;

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // The hasObservers guard keeps a rerun of initBindingEvent from attaching a second
        // observer to the same LiveData.
        if (!mViewModel.getGoodsListState().hasObservers()) {
            mViewModel.getGoodsListState().observe(this, moveGoodsVos -> {
                // A null list is the reset state, which onClickNext also sets before leaving. It
                // shows the scan hint, hides the results and clears the typed goods number.
                if (moveGoodsVos == null) {
                    mBinding.tvInformScanGoodsNo.setVisibility(View.VISIBLE);
                    mBinding.tvTotalStockNum.setVisibility(View.GONE);
                    mBinding.rvGoods.setVisibility(View.GONE);
                    mBinding.btnNext.setVisibility(View.GONE);
                    mViewModel.getInputGoodsNoState().setValue("");
                } else {
                    mBinding.tvInformScanGoodsNo.setVisibility(View.GONE);
                    mBinding.tvTotalStockNum.setVisibility(View.VISIBLE);
                    mBinding.rvGoods.setVisibility(View.VISIBLE);
                    mBinding.btnNext.setVisibility(View.VISIBLE);
                    // Display settings are pushed before setDataSrc so the new rows bind with the
                    // current batch, expiry, mask and image values.
                    mRvAdapter.setBatchAndExpire(mViewModel.isBatchKey(), mViewModel.isExpireKey());
                    mRvAdapter.setShowGoodsMask(mViewModel.getGoodsShowMaskState().getValue());
                    mRvAdapter.setShowImage(mViewModel.isShowImage());
                    mRvAdapter.setDataSrc(moveGoodsVos);
                }
            });
        }

        if (!mViewModel.getGoodsShowMaskState().hasObservers()) {
            mViewModel.getGoodsShowMaskState().observe(this, aInt -> {
                // This is skipped while the adapter does not exist yet. Otherwise all three
                // display settings are reapplied together with the new mask.
                if (mRvAdapter != null) {
                    mRvAdapter.setBatchAndExpire(mViewModel.isBatchKey(), mViewModel.isExpireKey());
                    mRvAdapter.setShowGoodsMask(aInt);
                    mRvAdapter.setShowImage(mViewModel.isShowImage());
                }
            });
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_move_by_goods_no_db;
    }

    @Override
    protected void initViewEvent(View rootView, @Nullable Bundle savedInstanceState) {
        mRvAdapter = new MoveByGoodsNoRvAdapter(getContext());
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.setAdapter(mRvAdapter);

        mBinding.tvSearch.setOnClickListener(v -> {
            // Search runs only for a non-empty typed value and goes through the same path as a
            // hardware scan.
            if (!TextUtils.isEmpty(mViewModel.getInputGoodsNoState().getValue())) {
                onScanBarcode(mViewModel.getInputGoodsNoState().getValue(), true);
            }
        });

        mBinding.btnNext.setOnClickListener(v -> onClickNext());

        // A page built while hidden drops its EventBus registration so it does not receive
        // barcodes meant for the visible page. setUserVisibleHint registers it again once the page
        // is shown.
        if (!mIsVisibleToUser) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Before the view exists, only the flag is stored, and initViewEvent acts on it later.
        if (getView() == null) {
            return;
        }
        if (mIsVisibleToUser) {
            // The isRegistered check avoids a second registration when the same hint repeats.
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
        if (!mIsVisibleToUser) {
            return;
        }
        // Hides the keyboard and mirrors the code into the input state, so a scanned value shows
        // in the field. It then asks the ViewModel to look the code up.
        hideKeyboard();
        mViewModel.getInputGoodsNoState().setValue(code);
        mViewModel.onScanBarcode(code);
    }


    public void onClickNext() {
        List<MoveByGoodsNoVo> data = mViewModel.getGoodsListState().getValue();
        if (data == null) {
            return;
        }
        // Only checked rows are kept, and each is copied into a fresh object before serialization.
        List<MoveByGoodsNoVo> moveGoodsList = new ArrayList<>();
        for (MoveByGoodsNoVo vo : data) {
            if (vo.isCheck()) {
                MoveByGoodsNoVo dto = new MoveByGoodsNoVo();
                BeanUtils.copy(vo, dto);
                moveGoodsList.add(dto);
            }
        }

        // When nothing is checked, the user is prompted by text and voice, and the page stays put.
        if (moveGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.goods_f_please_choose_goods));
            return;
        }
        // Clearing the list returns this page to its scan prompt. Unregistering stops it from
        // taking barcodes once the next page replaces it.
        mViewModel.getGoodsListState().setValue(null);
        EventBus.getDefault().unregister(this);
        Bundle bundle = new Bundle();
        // The selection travels to MoveGoodsVmFragment as a JSON string under
        // move_goods_list_args.
        bundle.putString("move_goods_list_args", JSON.toJSONString(moveGoodsList));
        Logger.log("move_goods_list_args" + "\t" + JSON.toJSONString(moveGoodsList));
        MoveGoodsVmFragment fragment = new MoveGoodsVmFragment();
        fragment.setArguments(bundle);
        getContainer().replaceFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are handled by the ViewModel; this method only forwards them.
        mViewModel.onHandleActivityResult(requestCode, resultCode, data);
    }

}
