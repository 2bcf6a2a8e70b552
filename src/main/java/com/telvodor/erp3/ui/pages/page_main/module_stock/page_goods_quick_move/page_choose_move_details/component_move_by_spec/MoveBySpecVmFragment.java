/*
 * Shows the exact-move page, where a barcode is scanned, the matching spec is chosen and position
 * rows are checked. Barcode events reach onDispatchBarcode only while the page is visible. They go
 * to MoveBySpecViewModel.searchGoods, and this fragment observes the resulting LiveData to toggle
 * views, fill the adapter and open a chooser when a barcode matches several specs. "Next" packs
 * the checked rows into MoveGoodsDto objects as JSON arguments, clears the states and replaces
 * this page with MoveGoodsVmFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_spec;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.databinding.FragmentMoveBySpecDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move_vm.MoveGoodsVmFragment;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 精确移动 component
 */
public class MoveBySpecVmFragment extends BaseVMFragment<MoveBySpecViewModel, FragmentMoveBySpecDbBinding> {
    /**
     * Tracks page visibility. It gates both barcode handling and EventBus registration.
     */
    private boolean mIsVisibleToUser;
    private MoveBySpecRvAdapter mRvAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_move_by_spec_db;
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // The hasObservers checks stop a second observer being added if this method runs again
        // while the ViewModel survives.
        if (!mViewModel.getMultiGoodsListState().hasObservers()) {
            //多商品匹配对话框
            mViewModel.getMultiGoodsListState().observe(this, list -> {
                if (list == null) return;
                // The value is reset to null after the chooser is shown. The null check ignores
                // that reset and any earlier value.
                showMultiGoodsDialog(list);
                //处理附属dialog选择 计算完毕 置为null
                mViewModel.getMultiGoodsListState().setValue(null);
            });
        }

        if (!mViewModel.getPositionStockListState().hasObservers()) {
            //根据 扫描 刷新商品对应的区域列表
            mViewModel.getPositionStockListState().observe(this, positionStockList -> {
                if (positionStockList == null) {
                    mBinding.rvGoods.setVisibility(View.GONE);
                } else {
                    // The flags are set before the data, so the rows are bound with the current
                    // settings.
                    mRvAdapter.setBatchAndExpire(mViewModel.isBatchKey(), mViewModel.isExpireKey());
                    mRvAdapter.setDataSrc(positionStockList);
                    mBinding.rvGoods.setVisibility(View.VISIBLE);
                }
            });
        }

        if (!mViewModel.getGoodsStockSpecState().hasObservers()) {
            //刷新区域上面的商品信息
            mViewModel.getGoodsStockSpecState().observe(this, goodsStockSpec -> {
                // No spec means the scan prompt is shown and the goods header and Next button are
                // hidden.
                if (goodsStockSpec == null) {
                    mBinding.tvInformScanGoods.setVisibility(View.VISIBLE);
                    mBinding.btnNext.setVisibility(View.GONE);
                    mBinding.rlGoods.setVisibility(View.GONE);
                } else {
                    mBinding.tvInformScanGoods.setVisibility(View.GONE);
                    mBinding.btnNext.setVisibility(View.VISIBLE);
                    mBinding.rlGoods.setVisibility(View.VISIBLE);
                    mViewModel.refreshGoodsInfo();
                }
            });
        }
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        // The adapter starts with the flags read in the ViewModel's initModelEvent.
        mRvAdapter = new MoveBySpecRvAdapter(getContext(),
                mViewModel.isBatchKey(),
                mViewModel.isExpireKey());
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.setAdapter(mRvAdapter);

        mBinding.ivGoods.setOnClickListener(v -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(getContext(), null, null);
            dialog.setTargetView(mBinding.ivGoods, mViewModel.getGoodsStockSpecState().getValue().getImgUrl());
            dialog.show();
        });

        mBinding.btnNext.setOnClickListener(v -> onClickNext());

        // A page that starts hidden drops its EventBus registration. setUserVisibleHint registers
        // it again once the page is shown.
        if (!mIsVisibleToUser) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Before the view exists, only the flag is recorded, and initViewEvent applies it later.
        if (getView() == null) return;

        if (mIsVisibleToUser) {
            // EventBus rejects a second register of the same subscriber, so registration is
            // checked first.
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
    public void onDispatchBarcode(String barcode) {
        // Dispatched barcodes count as scanned, so they never lead to a wrong-barcode
        // registration.
        onScanBarcode(barcode, false);
    }

    public void onScanBarcode(String barcode, boolean isInputBarcode) {
        if (mIsVisibleToUser) {
            mViewModel.searchGoods(barcode, isInputBarcode);
        }
    }

    private void showMultiGoodsDialog(List<GoodsStockSpec> specList) {
        // Each spec is copied by property into a GoodsInfo for the chooser dialog.
        List<GoodsInfo> goodsInfoList = StreamSupport.stream(specList)
                .map(goodsStockSpec -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    BeanUtils.copy(goodsStockSpec, goodsInfo);
                    return goodsInfo;
                })
                .collect(Collectors.toList());

        // The image is shown if the setting has not been loaded yet.
        boolean isShowImage = mViewModel.getGoodsShowImageState().getValue() == null
                ? true
                : mViewModel.getGoodsShowImageState().getValue();
        multiProductDialog = new ABarcodeMultiProductDialog(
                getContext(), this,
                mViewModel.getGoodsShowMask(),
                isShowImage,
                goodsInfoList, null);
        // The chosen specId is mapped back to the first spec with that id, which is then applied
        // as a single scan result.
        multiProductDialog.setOnClickListener(specId -> {
            GoodsStockSpec selected = StreamSupport.stream(specList)
                    .filter(goodsStockSpec -> goodsStockSpec.getSpecId() == specId)
                    .findFirst().orElse(null);
            mViewModel.solveScanResult(selected);
        });
        multiProductDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the ViewModel, which reacts only to the settings request code.
        mViewModel.onHandleActivityResult(requestCode, resultCode, data);
    }

    private void onClickNext() {
        // Builds one move entry per checked row. Spec properties are copied first, and row
        // properties then overwrite any that share a name. Example: three rows with two checked
        // give two entries.
        List<QuickMoveGoodsPositionStockVo> voList = mViewModel.getPositionStockListState().getValue();
        GoodsStockSpec spec = mViewModel.getGoodsStockSpecState().getValue();
        if (voList == null || spec == null) return;

        List<MoveGoodsDto> moveGoodsDtos = new ArrayList<>();
        for (QuickMoveGoodsPositionStockVo vo : voList) {
            if (!vo.isCheck()) continue;

            MoveGoodsDto moveGoodsDto = new MoveGoodsDto();
            BeanUtils.copy(spec, moveGoodsDto);
            BeanUtils.copy(vo, moveGoodsDto);
            moveGoodsDtos.add(moveGoodsDto);
        }

        // With nothing checked, the user gets a spoken prompt and stays on this page.
        if (moveGoodsDtos.size() == 0) {
            showAndSpeak(getStringRes(R.string.goods_f_please_choose_goods));
            return;
        }
        //清空相关 state 方法返回数据
        mViewModel.getPositionStockListState().setValue(null);
        // The states are cleared so that the page returns to its scan prompt when it comes back.
        mViewModel.getGoodsStockSpecState().setValue(null);
        // 跳转到商品移动页面之前反注册，因为该页面也有条码响应 EventBus 事件
        EventBus.getDefault().unregister(this);
        // The next page reads the selected entries as a JSON array under this key.
        Bundle args = new Bundle();
        args.putString("move_goods_list_args", JSON.toJSONString(moveGoodsDtos));
        Logger.log("move_goods_list_args" + "\t" + JSON.toJSONString(moveGoodsDtos));
        MoveGoodsVmFragment fragment = new MoveGoodsVmFragment();
        fragment.setArguments(args);
        getContainer().replaceFragment(fragment);
    }
}
