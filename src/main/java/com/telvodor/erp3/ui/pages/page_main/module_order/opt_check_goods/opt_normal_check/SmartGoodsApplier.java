/*
 * Copies containNum from one goods info record onto each pick goods item it is applied to,
 * returning the same item so it can run as a mapping step.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;

import java8.util.function.Function;

// Passes the goods info and each goods item to NormalCheckViewModel
public final class SmartGoodsApplier implements Function {
    public final SmartGoodsInfoEx goodsInfo;

    public SmartGoodsApplier(SmartGoodsInfoEx goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    @Override
    public final Object apply(Object vo) {
        // The raw Function accepts any object, but anything other than a PickGoodsDataVo fails
        // this cast with a ClassCastException.
        PickGoodsDataVo pickGoodsDataVo = (PickGoodsDataVo) vo;
        pickGoodsDataVo.setContainNum(goodsInfo.getContainNum());
        return pickGoodsDataVo;
    }
}
