/*
 * Extends RefreshBoxGoodsState so that refreshGoodsMask and each overridden setter run the base
 * method and then notify the inherited onStateChange listener. The notification always follows
 * super, so the listener reads the stored values. Capacity can be set one field at a time or all
 * together through setCapacity, and each route notifies once per call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_box_info_refresh_page_refresh_box_goods_RefreshBoxGoodsState$$SetState
        extends RefreshBoxGoodsState {
	@Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        // Notifies after the base refresh with no value to compare, so every call reaches the
        // listener.
        onStateChange.onChange();
    }

	@Override
    public void setAdviceNum(String adviceNum) {
        super.setAdviceNum(adviceNum);
        onStateChange.onChange();
    }

	@Override
    public void setBoxCapacity(String boxCapacity) {
        super.setBoxCapacity(boxCapacity);
        onStateChange.onChange();
    }

	@Override
    public void setBoxGoodsInfo(BoxGoodsInfo boxGoodsInfo) {
        super.setBoxGoodsInfo(boxGoodsInfo);
        onStateChange.onChange();
    }

	@Override
    public void setBoxName(String boxName) {
        super.setBoxName(boxName);
        onStateChange.onChange();
    }

	@Override
    public void setCapacity(String adviceCapacity, String minCapcacity, String maxCapcacity) {
        super.setCapacity(adviceCapacity, minCapcacity, maxCapcacity);
        onStateChange.onChange();
    }

	@Override
    public void setGoodsPackInfo(GoodsPackInfo goodsPackInfo) {
        super.setGoodsPackInfo(goodsPackInfo);
        onStateChange.onChange();
    }

	@Override
    public void setGoodsShowMask(int goodsShowMask) {
        super.setGoodsShowMask(goodsShowMask);
        onStateChange.onChange();
    }

	@Override
    public void setMaxCapacity(String maxCapacity) {
        super.setMaxCapacity(maxCapacity);
        onStateChange.onChange();
    }

	@Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

	@Override
    public void setMinCapacity(String minCapacity) {
        super.setMinCapacity(minCapacity);
        onStateChange.onChange();
    }

	@Override
    public void setNumPerBox(String numPerBox) {
        super.setNumPerBox(numPerBox);
        onStateChange.onChange();
    }

	@Override
    public void setShowImage(Boolean showImage) {
        super.setShowImage(showImage);
        onStateChange.onChange();
    }

	@Override
    public void setWarehouseId(short warehouseId) {
        super.setWarehouseId(warehouseId);
        onStateChange.onChange();
    }
}
