/*
 * Extends AddGoodsState so that setting the batch number, the expiry or production date, the goods
 * info, the position info or the auxiliary-unit flag each triggers onStateChange after the
 * superclass stores the value.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsState;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_stock_inventory_page_sotck_detail_inventory_dialog_add_goods_AddGoodsState$$SetState extends AddGoodsState {
    @Override
    public void setBatchNo(int index, String batchNo) {
        super.setBatchNo(index, batchNo);
        // index and batchNo go straight to the superclass with no range check here; if super
        // throws, onChange is not reached.
        onStateChange.onChange();
    }

    @Override
    public void setExpireDate(String expire_date) {
        super.setExpireDate(expire_date);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsInfo(GoodsInfo goodsInfo) {
        super.setGoodsInfo(goodsInfo);
        // A null goodsInfo is forwarded as is, and the listener is still called if super accepts
        // it.
        onStateChange.onChange();
    }

    @Override
    public void setPositionInfo(PositionInfo positionInfo) {
        super.setPositionInfo(positionInfo);
        onStateChange.onChange();
    }

    @Override
    public void setProductDate(String product_date) {
        super.setProductDate(product_date);
        onStateChange.onChange();
    }

    @Override
    public void setUseAuxUnit(boolean useAuxUnit) {
        super.setUseAuxUnit(useAuxUnit);
        // Called even when useAuxUnit equals the current value, because this override does not
        // compare the old and new values.
        onStateChange.onChange();
    }

}
