/*
 * Component view model for picking one spec. Its state holds the candidate specs and a display
 * mode, and rows describe each spec through GoodsInfoUtils. Selecting a row pops the route and
 * asks the parent view model to fetch details for that spec.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class SelectAllocationShelveGoodsComponentViewModel extends BaseComponentViewModel<SelectAllocationShelveGoodsComponentViewModel.SelectGoodsState, AllocationShelveGoodsViewModel> {
    public void selectItem(int index) {
        RouteUtils.pop();
        
        // The index is a row position in specs, and an index outside the list throws from get. For
        // example, selectItem(1) sends the second spec to fetchSpecDetails.
        getParentViewModel().fetchSpecDetails(getState().specs.get(index));
    }

    public static class SelectGoodsState {
        private List<StockSpecInfo> specs;
        /**
         * Passed as the first argument to GoodsInfoUtils.getInfo. Its value is whatever the last
         * setMode call stored.
         */
        private int mode;

        public List<StockSpecInfo> getSpecs() {
            return specs;
        }

        public int getMode() {
            return mode;
        }

        public String describeGoods(int index) {
            // Each StockSpecInfo is read as a GoodsInfo, and the mode plus seven of its fields go
            // to getInfo to build the row text.
            GoodsInfo goods = getSpecs().get(index);
            return GoodsInfoUtils.getInfo(getMode()
                    , goods.getGoodsName()
                    , goods.getShortName()
                    , goods.getGoodsNo()
                    , goods.getSpecNo()
                    , goods.getSpecName()
                    , goods.getSpecCode()
                    , goods.getBarcode());
        }

        public void setSpecs(List<StockSpecInfo> specs) {
            this.specs = specs;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
