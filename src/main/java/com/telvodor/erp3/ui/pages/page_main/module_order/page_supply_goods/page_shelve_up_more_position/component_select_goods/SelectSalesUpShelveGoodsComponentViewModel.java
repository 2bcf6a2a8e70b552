/*
 * Backs the goods selection list. SelectGoodsState holds the goods, the info mode and the expiry
 * display switch, and it builds each row's texts by index. Picking a row pops the current route
 * and hands the chosen goods to the parent view model's upGoodsDirect, so the choice goes straight
 * into up-shelving.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_select_goods;

import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectSalesUpShelveGoodsComponentViewModel extends BaseComponentViewModel<SelectSalesUpShelveGoodsComponentViewModel.SelectGoodsState, SalesUpShelveMorePositionViewModel> {

    public static class SelectGoodsState {
        private int selectedPosition;
        /**
         * Null until it is set; getGoods then returns a fresh empty list each time, so adding to
         * that result does not change the state.
         */
        private List<SalesShelveGoodsVO> goods;
        /**
         * Forwarded as the first argument of GoodsInfoUtils.getInfo, together with the name,
         * number, spec and barcode fields.
         */
        private int infoMode;
        private boolean multiSelect;
        private boolean expireEnabled;

        public boolean isMultiSelect() {
            return multiSelect;
        }

        public void setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void setGoods(List<SalesShelveGoodsVO> goods) {
            this.goods = goods;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public List<SalesShelveGoodsVO> getGoods() {
            if (goods == null) {
                return new ArrayList<>();
            }
            return goods;
        }

        public int getInfoMode() {
            return infoMode;
        }

        public void setInfoMode(int infoMode) {
            this.infoMode = infoMode;
        }

        public void setExpireEnabled(boolean expireEnabled) {
            this.expireEnabled = expireEnabled;
        }

        /**
         * Reads the field directly rather than through getGoods, so a list must already be set and
         * the index must be in range. Items are list VOs read through the DTO type.
         */
        public String getGoodsInfo(int index) {
            SalesShelveGoodsDTO item = goods.get(index);
            return GoodsInfoUtils.getInfo(getInfoMode(),
                    item.getGoodsName(),
                    item.getShortName(),
                    item.getGoodsNo(),
                    item.getSpecNo(),
                    item.getSpecName(),
                    item.getSpecCode(),
                    item.getBarcode());
        }

        /**
         * With expireEnabled, one prefix is followed by the date that DateShiftUtil shifts by the
         * validity days and type, with the last argument false. Otherwise a different prefix is
         * followed by the raw expire date.
         */
        public String getExpireText(int index) {
            SalesShelveGoodsDTO goodsDTO = this.goods.get(index);
            if (expireEnabled) {
                return getStringRes(2131821075) + DateShiftUtil.shiftDate(goodsDTO.getExpireDate(), goodsDTO.getValidityDays(), goodsDTO.getValidityType(), false);
            } else {
                return getStringRes(2131820999) + goodsDTO.getExpireDate();
            }
        }
    }

    public void selectGoods(int index) {
        // The route is popped before the hand-off. The item is read through getGoods, so with an
        // unset list any index throws IndexOutOfBoundsException.
        RouteUtils.pop();
        getParentViewModel().upGoodsDirect(getState().getGoods().get(index));
    }
}
