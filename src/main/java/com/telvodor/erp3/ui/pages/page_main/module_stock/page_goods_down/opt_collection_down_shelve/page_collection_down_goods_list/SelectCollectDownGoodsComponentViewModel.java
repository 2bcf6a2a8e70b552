/*
 * View model for the candidate-selection popup. Its state holds the candidate rows and the
 * goods-info display mode. Picking a row closes the popup and hands the chosen item to the parent
 * list view model, which opens the quantity popup for it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class SelectCollectDownGoodsComponentViewModel extends BaseComponentViewModel<SelectCollectDownGoodsComponentViewModel.CollectDownState,
        CollectionDownGoodsListViewModel> {

    public void selectItem(int position) {
        // Pops the selection popup first, then passes the row at position in items, not in the
        // parent's goods list, to selectDownGoods.
        RouteUtils.pop();
        getParentViewModel().selectDownGoods(getState().items.get(position));
    }
    public static class CollectDownState {
        private List<CollectGoodsDetailVO> items;
        private int infoMode;

        public List<CollectGoodsDetailVO> getItems() {
            return items;
        }

        public int getInfoMode() {
            return infoMode;
        }

        public String getItemInfo(int index) {
            // Builds a row's text by passing the item's names, codes and barcode to GoodsInfoUtils
            // with the current infoMode; index must lie within items.
            CollectGoodsDetailVO vo = items.get(index);
            return GoodsInfoUtils.getInfo(getInfoMode(), vo.getGoodsName(), vo.getShortName(),
                    vo.getGoodsNo(), vo.getSpecNo(), vo.getSpecName(),
                    vo.getSpecCode(), vo.getBarcode());
        }

        public void setItems(List<CollectGoodsDetailVO> items) {
            this.items = items;
        }

        public void setInfoMode(int infoMode) {
            this.infoMode = infoMode;
        }

        public void setShowImage(boolean b) {

        }
    }

}
