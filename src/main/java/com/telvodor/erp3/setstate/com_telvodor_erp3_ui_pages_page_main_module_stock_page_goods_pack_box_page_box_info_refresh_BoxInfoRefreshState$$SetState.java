/*
 * Extends BoxInfoRefreshState so that refreshGoodsMask and each of its setters for box, goods,
 * input and location fields run the base method and then call onChange on the inherited
 * onStateChange listener. Every notification comes after super returns, so the listener reads the
 * new value. If the base method throws, the exception propagates and no notification is sent.
 * Values are not compared, so setting the same input text again still notifies.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.BoxInfoRefreshState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_page_goods_pack_box_page_box_info_refresh_BoxInfoRefreshState$$SetState
        extends BoxInfoRefreshState {
	@Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        // Notifies with no argument of its own, after whatever the base refresh recalculated.
        onStateChange.onChange();
    }

	@Override
    public void setBoxContainNum(String boxContainNum) {
        super.setBoxContainNum(boxContainNum);
        onStateChange.onChange();
    }

	@Override
    public void setBoxGoodsInfo(BoxGoodsInfo boxGoodsInfo) {
        super.setBoxGoodsInfo(boxGoodsInfo);
        onStateChange.onChange();
    }

	@Override
    public void setBoxId(int boxId) {
        super.setBoxId(boxId);
        onStateChange.onChange();
    }

	@Override
    public void setEmptyBox(boolean emptyBox) {
        super.setEmptyBox(emptyBox);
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
    public void setImgShowMask(boolean imgShowMask) {
        super.setImgShowMask(imgShowMask);
        onStateChange.onChange();
    }

	@Override
    public void setInputBoxBarcode(String inputBoxBarcode) {
        super.setInputBoxBarcode(inputBoxBarcode);
        // The three input setters take String, so each text update the caller pushes, an empty
        // string included, produces exactly one notification.
        onStateChange.onChange();
    }

	@Override
    public void setInputGoodsBarcode(String inputGoodsBarcode) {
        super.setInputGoodsBarcode(inputGoodsBarcode);
        onStateChange.onChange();
    }

	@Override
    public void setInputUpdateNum(String inputUpdateNum) {
        super.setInputUpdateNum(inputUpdateNum);
        onStateChange.onChange();
    }

	@Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

	@Override
    public void setMultiGoodsList(List<GoodsPackInfo> multiGoodsList) {
        super.setMultiGoodsList(multiGoodsList);
        onStateChange.onChange();
    }

	@Override
    public void setPackBox(String packBox) {
        super.setPackBox(packBox);
        onStateChange.onChange();
    }

	@Override
    public void setScannedBoxBarCode(boolean scannedBoxBarCode) {
        super.setScannedBoxBarCode(scannedBoxBarCode);
        // Notifies whether the flag is set to true or false, since no prior value is read here.
        onStateChange.onChange();
    }

	@Override
    public void setStockInWareHouse(String stockInWareHouse) {
        super.setStockInWareHouse(stockInWareHouse);
        onStateChange.onChange();
    }

	@Override
    public void setWarehouseId(short warehouseId) {
        super.setWarehouseId(warehouseId);
        // Warehouse id, zone id and zone number are separate setters, so updating a whole location
        // through them notifies three times, once per call.
        onStateChange.onChange();
    }

	@Override
    public void setZoneId(int zoneId) {
        super.setZoneId(zoneId);
        onStateChange.onChange();
    }

	@Override
    public void setZoneNo(String zoneNo) {
        super.setZoneNo(zoneNo);
        onStateChange.onChange();
    }
}
