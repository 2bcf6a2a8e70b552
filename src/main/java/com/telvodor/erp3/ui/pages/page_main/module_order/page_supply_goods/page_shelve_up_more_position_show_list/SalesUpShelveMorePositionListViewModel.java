/*
 * Holds the list screen's state: the goods passed in with the fragment's arguments, plus display
 * preferences read from the app's settings. initState parses the goods once, and initModelEvent
 * then loads the preferences through a LoadListRefresh. The adapter reads both the goods and the
 * preferences.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position_show_list;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SalesUpShelveMorePositionListViewModel extends BaseViewModel<SalesUpShelveMorePositionListViewModel.ListState> {
    @Override
    public void initModelEvent() {
        // Runs the first preference load once the model is ready, so the rows pick up the saved
        // display settings.
        this.refreshList();
    }

    private ListState applyPreferences(ListState state) {
        // Each setting falls back to its default when it was never stored: an info length of 18
        // and images shown, with the product key and goods tag turned off.
        state.setGoodsInfoLength(mApp.getInt("goods_info", 18));
        state.setFlag(this.getFlag(mApp));
        state.setShowImage(mApp.getBoolean("show_image", true));
        state.setShowProductKey(mApp.getBoolean("product_key", false));
        state.setShowGoodsTag(mApp.getBoolean("showGoodsTag", false));
        return state;
    }

    /**
     * 在此生成初始的Model状态。
     *
     * @param bundle 启动Fragment时传入的Bundle数据
     * @return 新的Model状态
     */
    @Override
    public ListState initState(Bundle bundle) {
        ListState state = new ListState();
        // The goods arrive as JSON text under the "fragment_shelved_list" key. When that key is
        // missing or empty, goods stays null until getGoods replaces it with an empty list.
        String listJson = bundle.getString("fragment_shelved_list");

        if (StringUtils.isNotNullOrEmpty(listJson)) {
            state.setGoods(JSON.parseArray(listJson, SalesShelveGoodsVO.class));
        }

        return state;
    }

    public void refreshList() {
        setState(new LoadListRefresh(this));
    }

    /**
     * Edits the given state in place and returns that same object.
     */
    public ListState refreshPreferences(ListState state) {
        this.applyPreferences(state);
        return state;
    }

    public static class ListState {
        int goodsInfoLength;
        boolean showImage;
        int flag;
        List<SalesShelveGoodsVO> goods;
        boolean showProductKey;
        boolean showGoodsTag;

        public int getFlagValue() {
            return flag;
        }

        public int getGoodsInfoLength() {
            return goodsInfoLength;
        }

        public List<SalesShelveGoodsVO> getGoods() {
            // Creates the list on first read, so the adapter and other callers never receive null.
            if (null == goods) {
                goods = new ArrayList<>();
            }
            return goods;
        }

        public boolean isShowGoodsTag() {
            return showGoodsTag;
        }

        public boolean isShowImage() {
            return showImage;
        }

        public boolean isShowProductKey() {
            return showProductKey;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGoodsInfoLength(int goodsInfoLength) {
            this.goodsInfoLength = goodsInfoLength;
        }

        public void setGoods(List<SalesShelveGoodsVO> goods) {
            this.goods = goods;
        }

        public void setShowGoodsTag(boolean showGoodsTag) {
            this.showGoodsTag = showGoodsTag;
        }

        public void setShowImage(boolean showImage) {
            this.showImage = showImage;
        }

        public void setShowProductKey(boolean showProductKey) {
            this.showProductKey = showProductKey;
        }
    }
}
