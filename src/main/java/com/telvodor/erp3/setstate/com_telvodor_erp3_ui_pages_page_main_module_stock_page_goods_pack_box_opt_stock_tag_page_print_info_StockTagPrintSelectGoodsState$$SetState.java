/*
 * Extends StockTagPrintSelectGoodsState so that refreshGoodsMask and five setters each run the
 * base method and then call onStateChange.onChange. The listener is always invoked after super
 * returns, so it sees the updated goods, mask, menu, image flag or warehouse id rather than the
 * previous one.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.opt_stock_tag.page_print_info.StockTagPrintSelectGoodsState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_opt_stock_tag_page_print_info_StockTagPrintSelectGoodsState$$SetState
        extends StockTagPrintSelectGoodsState {
	@Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        // Notifies even though no argument is passed, so the listener runs after whatever the base
        // refresh recomputed.
        onStateChange.onChange();
    }

	@Override
    public void setCurrentGoods(PositionStockDetail currentGoods) {
        super.setCurrentGoods(currentGoods);
        onStateChange.onChange();
    }

	@Override
    public void setGoodsShowMask(int goodsShowMask) {
        super.setGoodsShowMask(goodsShowMask);
        onStateChange.onChange();
    }

	@Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

	@Override
    public void setShowImage(Boolean showImage) {
        super.setShowImage(showImage);
        onStateChange.onChange();
    }

	@Override
    public void setWarehouseId(short WarehouseId) {
        super.setWarehouseId(WarehouseId);
        onStateChange.onChange();
    }
}
