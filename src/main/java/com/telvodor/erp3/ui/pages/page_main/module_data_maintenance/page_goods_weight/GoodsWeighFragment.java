/*
 * Hosts the goods-weighing screen, attaching itself to its view model and refreshing the goods
 * display when request code 18 returns a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;

public class GoodsWeighFragment extends RouteFragment<GoodsWeighViewModel> {

    @Override
    protected int initView() {
        return 2131493323;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Gives the view model the fragment and activity it later uses for menus, dialogs and
        // device choice.
        mViewModel.attachFragment(this);
    }

    // 更新显示信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18) {
            mViewModel.refreshGoodsDisplay(mViewModel.getState2().getCurrentGoodsInfo());
        }
    }
}
