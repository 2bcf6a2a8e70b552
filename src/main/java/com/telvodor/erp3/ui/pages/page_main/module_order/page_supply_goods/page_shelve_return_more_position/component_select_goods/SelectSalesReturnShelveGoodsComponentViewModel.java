/*
 * Holds the state for picking one return detail and hands the picked detail to the parent page.
 * SelectGoodsState keeps the details list together with display options, and its index-based
 * getters build each row's goods text and expiry text.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class SelectSalesReturnShelveGoodsComponentViewModel extends BaseComponentViewModel<SelectSalesReturnShelveGoodsComponentViewModel.SelectGoodsState, SalesReturnShelveMorePositionViewModel> {
    public void onItemClicked(int index) {
        // The picker route is popped first, and then the parent starts the return for the detail
        // at that index, which must lie within the details list.
        RouteUtils.pop();
        SalesSupplyOrderDetail detail = getState().getDetails().get(index);
        getParentViewModel().startReturn(detail);
    }

    public static class SelectGoodsState {
        /**
         * Addressed by row index in onItemClicked, getExpireText and getGoodsInfo, and sized by
         * the adapter's item count.
         */
        private List<SalesSupplyOrderDetail> details;
        private int mode;
        private int selectedIndex;
        private boolean batchMode;
        private boolean showExpiry;

        public String getExpireText(int position) {
            SalesSupplyOrderDetail detail = details.get(position);
            // With showExpiry, the expire date is shifted by the detail's validity days and type
            // and shown after the validity-start label; otherwise the raw expire date follows the
            // expire label.
            if (showExpiry) {
                String date = DateShiftUtil.shiftDate(detail.getExpireDate(),
                        detail.getValidityDays(), detail.getValidityType(),false);
                return BaseComponentViewModel.getStringRes(R.string.validity_start) + date;
            } else {
                return BaseComponentViewModel.getStringRes(R.string.expire_goods_s) + detail.getExpireDate();
            }
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public List<SalesSupplyOrderDetail> getDetails() {
            return details;
        }

        public int getMode() {
            return mode;
        }

        public String getGoodsInfo(int index) {
            SalesSupplyOrderDetail detail = details.get(index);
            // The current mode decides how GoodsInfoUtils combines the name, short name, codes,
            // spec fields and barcode into one string.
            return GoodsInfoUtils.getInfo(getMode(), detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                    detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        }

        public boolean isBatchMode() {
            return batchMode;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public void setDetails(List<SalesSupplyOrderDetail> details) {
            this.details = details;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setBatchMode(boolean batchMode) {
            this.batchMode = batchMode;
        }

        public void setShowExpiry(boolean showExpiry) {
            this.showExpiry = showExpiry;
        }
    }
}
