/*
 * Screen for updating a product's length, width and height: the user enters a barcode, and
 * UpdateGoodsVolumeModel drives the layout through LiveData states. A nonzero search state hides
 * the search button and moves focus to the length field, submit states 1 to 4 move focus through
 * the dimension fields and back to the barcode, and several matches open a picker whose choice
 * becomes the current goods. The menu opens the goods display settings, and the display mask is
 * reloaded from app config on return.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.databinding.FragmentReplaceUpdateGoodsVolumeBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

import java.util.List;

import java8.util.stream.StreamSupport;

public class RUpdateGoodsVolumeFragment extends BaseVMFragment<UpdateGoodsVolumeModel, FragmentReplaceUpdateGoodsVolumeBinding> {


    @Override
    protected int initView() {
        return R.layout.fragment_replace_update_goods_volume;
    }

    @Override
    protected void initViewEvent(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void setVMData() {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected void initBindingEvent() {
        setTitle(getString(R.string.goods_volume_f_update_volume));
        setHasOptionsMenu(true);

        mViewModel.getSearchState().observe(this, searchStatus -> {
            // Zero is ignored, so only a nonzero state switches the page from searching to
            // dimension entry.
            if (searchStatus == 0) {
                return;
            }
            mBinding.btnSearch.setVisibility(View.GONE);
            mBinding.llGoodsInfo.setVisibility(View.VISIBLE);
            mBinding.edtGoodsBarcode.clearFocus();
            mBinding.edtLength.requestFocus();
            hideKeyboard();
        });

        // 1 长, 2 宽, 3 高, 4 下一个商品
        mViewModel.getSubmitState().observe(this, submitStatus -> {
            // Null and values outside 1 to 4 leave focus where it is.
            if (submitStatus == null) {
                return;
            }
            switch (submitStatus) {
                case 1:
                    mBinding.edtLength.requestFocus();
                    break;
                case 2:
                    mBinding.edtWidth.requestFocus();
                    break;
                case 3:
                    mBinding.edtHeight.requestFocus();
                    break;
                case 4:
                    // State 4 resets for the next product: the info panel is hidden, the search
                    // button returns and the barcode field takes focus.
                    mBinding.llGoodsInfo.setVisibility(View.GONE);
                    mBinding.btnSearch.setVisibility(View.VISIBLE);
                    mBinding.edtGoodsBarcode.requestFocus();
                    break;
            }
        });

        mViewModel.getUpdateVolumeGoodsState().observe(this, goodsInfo -> {
            // Any change of the current goods, including a choice from the picker, makes the view
            // model refresh the goods fields.
            mViewModel.refreshGoodsView();
        });

        mViewModel.getUpdateVolumeGoodsListState().observe(this, this::showMultiGoodsListDialog);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, Menu.FIRST, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            GoodsShowSettingActivity_.intent(this).startForResult(18);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code the mask is reloaded whatever the result code, reading the
        // goods_info config value with 18 as the default.
        if (requestCode == 18) {
            mViewModel.getShowGoodsMaskState().setValue(Erp3Application.app.getInt("goods_info", 18));
        }
    }

    private void showMultiGoodsListDialog(List<GoodsInfo> goodsInfoList) {
        multiProductDialog = new ABarcodeMultiProductDialog(getContext(),
                null,
                mViewModel.getShowGoodsMaskState().getValue(),
                false,
                goodsInfoList, null);
        multiProductDialog.setOnClickListener((int which) -> {
            // The chosen spec id selects the matching entry, or null if none matches, and posting
            // it to the update state triggers the goods observer in initBindingEvent.
            mViewModel.setUpdateVolumeGoods(StreamSupport.stream(goodsInfoList)
                    .filter(n -> n.getSpecId() == which)
                    .findFirst()
                    .orElse(null));
            mViewModel.getUpdateVolumeGoodsState().setValue(mViewModel.getUpdateVolumeGoods());
        });
        multiProductDialog.show();
    }
}
