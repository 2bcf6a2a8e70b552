/*
 * Runs the quick-move screen: it binds the view model to the layout and observes its live data to
 * fill the goods header, the per-position stock list and the submit button's visibility. Scanner
 * barcodes go to the view model directly, and the options menu adds a dialog for typing one. When
 * a lookup matches several specs, a picker dialog shows them and sends the chosen one back to the
 * view model's solveScanResult. Returning from the display-settings screen reloads the field mask
 * and re-triggers the current goods state.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.databinding.FragmentQuickMoveVmBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.DisplayFieldUtils;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class QuickMoveVMFragment extends BaseVMFragment<QuickMoveViewModel, FragmentQuickMoveVmBinding> {
    /**
     * Holds the barcode input dialog's builder while that dialog is open; the dismiss listener
     * sets it back to null.
     */
    AlertDialog.Builder mBuilder;
    /**
     * Created in initViewEvent; the mPositionStockList observer hands each new list to it through
     * setDataSrc.
     */
    QuickMoveStockRVListAdapter mRVAdapter;

    @Override
    protected void setVMData() {
        mBinding.setData(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        // 获取多商品状态
        mViewModel.mMultiProductState.observe(this, goodsStockSpecs -> showMultiProductDialog(goodsStockSpecs));

        // 获取库位库存列表
        mViewModel.mPositionStockList.observe(this, positionStockList -> mRVAdapter.setDataSrc(positionStockList));

        // 获取商品信息状态
        mViewModel.mGoodsStockSpecState.observe(this, (t) -> setGoodsInfo(t));

        // 提交按钮显隐
        mViewModel.getSubmit().observe(this, t -> mBinding.btnSubmit.setVisibility(t));
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.move_f_quick_move));

        mRVAdapter = new QuickMoveStockRVListAdapter(getContext(), 0);
        mBinding.lvStockDetailList.setAdapter(mRVAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1 and 2 are matched in onOptionsItemSelected, so changing an id here means
        // changing it there too.
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.goods_f_goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.scan_f_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }

        if (item.getItemId() == 2) {
            showInputDialog();
        }
        // Returns true for every item, so the event is consumed even for ids other than 1 and 2.
        return true;
    }

    private void showInputDialog() {
        final EditText editText = new EditText(getActivity());

        // 设置hint
        editText.setHint(getStringRes(R.string.scan_f_please_input_barcode));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.edit_text_hint_color));
        mBuilder = new AlertDialog.Builder(getActivity());

        mBuilder.setTitle(getStringRes(R.string.scan_f_input_barcode))
                .setView(editText)
                .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> {
                    // Empty input is ignored. Passing true marks the barcode as typed, so a single
                    // match is also registered as a wrong barcode.
                    if (!TextUtils.isEmpty(editText.getText())) {
                        mViewModel.onScanBarcode(String.valueOf(editText.getText()), true);
                    }
                }).setOnDismissListener(dialog -> mBuilder = null).show();
    }

    // 弹出多商品弹窗
    private void showMultiProductDialog(List<GoodsStockSpec> goodsStockSpecs) {
        // With no specs there is nothing to pick, so no dialog is shown.
        if (goodsStockSpecs == null || goodsStockSpecs.size() == 0) {
            return;
        }

        // The picker dialog takes GoodsInfo, so each spec's matching properties are copied into a
        // new GoodsInfo.
        List<GoodsInfo> goodsInfoList = StreamSupport.stream(goodsStockSpecs)
                .map(t -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    BeanUtils.copy(t, goodsInfo);
                    return goodsInfo;
                }).collect(Collectors.toList());

        multiProductDialog = new ABarcodeMultiProductDialog(getContext(), this,
                mViewModel.mGoodsShowMask, mViewModel.getGoodsShowImage().getValue(), goodsInfoList, null);

        // The dialog returns only a spec id, so the original spec is looked up by id. With no
        // match, null reaches solveScanResult, which then returns without changes. Passing false
        // means a picked spec is never registered as a wrong barcode.
        multiProductDialog.setOnClickListener(specId -> {
            mViewModel.solveScanResult(mViewModel.getCurrentBarCode(), false,
                    StreamSupport.stream(goodsStockSpecs).filter(t -> t.getSpecId() == specId).findFirst().orElse(null));
        });

        multiProductDialog.show();
    }

    // 显示商品信息
    private void setGoodsInfo(QuickMoveGoodsStockSpecVo vo) {
        // Which of these fields show in the header is decided by GoodsInfoUtils from the current
        // show mask.
        mBinding.tvGoodsName.setText(GoodsInfoUtils.getInfo(mViewModel.mGoodsShowMask, vo.getGoodsName(), vo.getShortName(), vo.getGoodsNo(),
                vo.getSpecNo(), vo.getSpecName(), vo.getSpecCode(), mViewModel.getCurrentBarCode()));

        // This reads the image switch that the view model loads in initModelEvent.
        if (mViewModel.mGoodsShowImage.getValue()) {
            ImageUtils.load(getContext(), vo.getImgUrl(), mBinding.ivGoods, this, null);
            mBinding.ivGoods.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 商品显示设置页返回
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            // The mask is reloaded from storage after the settings screen. refreshState is called
            // only when a goods state exists, because setGoodsInfo reads the value's fields
            // without a null check.
            mViewModel.mGoodsShowMask = DisplayFieldUtils.getGoodsShowFlag();
            if (mViewModel.mGoodsStockSpecState.getValue() != null)
                mViewModel.mGoodsStockSpecState.refreshState();
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_quick_move_vm;
    }
}
