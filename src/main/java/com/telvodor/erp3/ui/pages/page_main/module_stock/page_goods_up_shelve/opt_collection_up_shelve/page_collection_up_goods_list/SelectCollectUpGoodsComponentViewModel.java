/*
 * The view model of the selection popup. Its state holds the candidate rows and the info type used
 * to label them. A tap closes the popup and passes the chosen row to the parent list page, which
 * opens the quantity popup for it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.api.dto.shelve.CollectGoodsDetailDTO;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class SelectCollectUpGoodsComponentViewModel extends BaseComponentViewModel<SelectCollectUpGoodsComponentViewModel.CollectUpState,CollectionUpGoodsListViewModel> {


    /**
     * Pops the popup route first. Then CollectionUpGoodsListViewModel.selectGoods prefills
     * containNum and opens the quantity popup for the row at this index.
     */
    public void onItemClick(int index) {
        RouteUtils.pop();
        getParentViewModel().selectGoods(getState().goodsList.get(index));
    }

    public static class CollectUpState{
        private int infoType;
        private List<CollectGoodsDetailVO> goodsList;

        public List<CollectGoodsDetailVO> getGoodsList() {
            return goodsList;
        }

        public int getInfoType() {
            return infoType;
        }

        /**
         * Builds a row label with GoodsInfoUtils.getInfo from the stored info type and the row's
         * names, codes and barcode. The index must lie within goodsList.
         */
        public String getDisplayText(int index){
            CollectGoodsDetailDTO detailDTO = goodsList.get(index);
            return GoodsInfoUtils.getInfo(getInfoType(),detailDTO.getGoodsName(),detailDTO.getShortName(),detailDTO.getGoodsNo(),detailDTO.getSpecNo(),detailDTO.getSpecName(),detailDTO.getSpecCode(),detailDTO.getBarcode());
        }

        public void setGoodsList(List<CollectGoodsDetailVO> goodsList) {
            this.goodsList = goodsList;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public void setShowImage(boolean b) {
        }
    }
}
