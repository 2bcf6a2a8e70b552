/*
 * Extends ScCodeStockInState so that all nine of its overridden mutators call the superclass first
 * and then onStateChange.onChange. They range from appending or replacing goods code list entries
 * to setting the remark, scroll holder, image flag, spec id list and warehouse id. The listener
 * therefore runs against the state as the superclass just left it.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_supply_chain_opt_sc_code_stockin_ScCodeStockInState$$SetState extends ScCodeStockInState {
    @Override
    public void addGoodsScCodeListInfo(GoodsScCodeListInfo goodsScCodeListInfo) {
        super.addGoodsScCodeListInfo(goodsScCodeListInfo);
        // Gives one notification per appended entry, so adding a batch of entries one at a time
        // fires onChange for each entry.
        onStateChange.onChange();
    }

    @Override
    public void refresh() {
        super.refresh();
        // refresh itself changes nothing here; it only adds the notification after whatever the
        // superclass refresh does.
        onStateChange.onChange();
    }

    @Override
    public void refreshGoodsMask() {
        super.refreshGoodsMask();
        onStateChange.onChange();
    }

    @Override
    public void setGoodsScCodeListInfo(List<GoodsScCodeListInfo> goodsScCodeListInfo) {
        super.setGoodsScCodeListInfo(goodsScCodeListInfo);
        // Replacing the whole list fires a single onChange, unlike repeated addGoodsScCodeListInfo
        // calls.
        onStateChange.onChange();
    }

    @Override
    public void setOrderRemark(String orderRemark) {
        super.setOrderRemark(orderRemark);
        onStateChange.onChange();
    }

    @Override
    public void setScrollController(RecyclerSelectionHolder scrollController) {
        super.setScrollController(scrollController);
        // Swapping the selection holder notifies even though it changes no shown goods data.
        onStateChange.onChange();
    }

    @Override
    public void setShowImg(boolean showImg) {
        super.setShowImg(showImg);
        onStateChange.onChange();
    }

    @Override
    public void setSpecIdList(List<Integer> specIdList) {
        super.setSpecIdList(specIdList);
        // The spec id list is forwarded uncopied, and null or empty lists still notify.
        onStateChange.onChange();
    }

    @Override
    public void setWareHouseId(short wareHouseId) {
        super.setWareHouseId(wareHouseId);
        // wareHouseId is a short, so callers holding an int must narrow it before calling.
        onStateChange.onChange();
    }
}
