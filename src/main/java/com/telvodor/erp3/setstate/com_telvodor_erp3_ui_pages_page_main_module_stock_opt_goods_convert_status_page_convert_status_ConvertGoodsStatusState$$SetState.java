/*
 * Adds change notification to ConvertGoodsStatusState. Each override delegates to the parent first
 * and then calls the inherited onStateChange.onChange(), and this covers both whole-list
 * replacement and single-item additions. Mode flags, the position and the display toggles each
 * notify on their own call.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState;
import com.telvodor.erp3.ui.widget.Scaffold;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_stock_opt_goods_convert_status_page_convert_status_ConvertGoodsStatusState$$SetState extends ConvertGoodsStatusState {

    @Override
    public void addToInfoDetailsList(StockPositionInfoDetail goodsInfo) {
        // Notifies after each single item is added. Adding n items one by one fires onChange n
        // times, while setInfoDetailsList with the full list fires it once.
        super.addToInfoDetailsList(goodsInfo);
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setConvertToDefect(boolean convertToDefect) {
        super.setConvertToDefect(convertToDefect);
        onStateChange.onChange();
    }

    @Override
    public void setGoodsMask(int goodsMask) {
        super.setGoodsMask(goodsMask);
        onStateChange.onChange();
    }

    @Override
    public void setInfoDetailsList(List<StockPositionInfoDetail> infoDetailsList) {
        super.setInfoDetailsList(infoDetailsList);
        onStateChange.onChange();
    }

    /**
     * Switching scan mode and then setting the position or position number takes separate calls,
     * with a notification after each one.
     */
    @Override
    public void setIsScanPositionMode(boolean isScanPositionMode) {
        super.setIsScanPositionMode(isScanPositionMode);
        onStateChange.onChange();
    }

    @Override
    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        super.setMenuItemList(menuItemList);
        onStateChange.onChange();
    }

    @Override
    public void setPositionInfo(PositionInfo positionInfo) {
        super.setPositionInfo(positionInfo);
        onStateChange.onChange();
    }

    @Override
    public void setPositionNo(String positionNo) {
        super.setPositionNo(positionNo);
        onStateChange.onChange();
    }

    @Override
    public void setShowBatch(boolean showBatch) {
        super.setShowBatch(showBatch);
        onStateChange.onChange();
    }

    @Override
    public void setShowExpire(boolean showExpire) {
        super.setShowExpire(showExpire);
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean showImg) {
        super.setShowImg(showImg);
        onStateChange.onChange();
    }
}
