/*
 * Loads one goods item into the up-shelve component state. A property copy of the goods becomes
 * the current item, and the scanned code is recorded when present. The quantity then resets to
 * "1", and the info flag is taken from the state's goods info limit.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.ObjectConverter;
import com.raizlabs.android.dbflow.StringUtils;

public final class GoodsTextRefresh implements BaseViewModel.StateRefresh {
    public final SalesShelveGoodsVO goods;
    public final String code;

    public GoodsTextRefresh(SalesShelveGoodsVO goods, String code) {
        this.goods = goods;
        this.code = code;
    }

    @Override
    public final Object onRefresh(Object state) {
        String code = this.code;
        SalesUpShelveMorePositionViewModel.UpShelveState upShelveState = (SalesUpShelveMorePositionViewModel.UpShelveState) state;
        // The component gets a separate instance, so setting fields on it leaves the caller's
        // goods object unchanged.
        SalesShelveGoodsVO copy = new SalesShelveGoodsVO();
        ObjectConverter.copyProperties(goods, copy);
        upShelveState.upComponentState.setGoods(copy);
        // A null or empty code is skipped, so no blank entry is added to the scanned barcodes.
        if (StringUtils.isNotNullOrEmpty(code)) {
            upShelveState.upComponentState.getScannedBarcodes().add(code);
        }
        upShelveState.upComponentState.setQuantity("1");
        upShelveState.upComponentState.setInfoFlag(upShelveState.getGoodsInfoLimit());
        return upShelveState;
    }
}
