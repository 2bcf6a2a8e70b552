/*
 * Holds the box data for the box list dialog. initState builds a new BoxShelveInfoDTO from the
 * "BOX_GOODS_INFO" argument, deleteBox edits that object's box list, and getBoxGoodsInfo hands it
 * to the view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ObjectConverter;

import java.util.List;

public class BoxListState extends BaseState {
    BoxShelveInfoDTO boxGoodsInfo;

    @Override
    protected void initState(Bundle arguments) {
        // With null arguments boxGoodsInfo stays null, and a later deleteBox call would then throw
        // a NullPointerException.
        if (arguments != null) {
            // work on a copy so the caller's data stays untouched until confirmed
            boxGoodsInfo = new BoxShelveInfoDTO();
            BoxShelveInfoDTO boxGoodsInfoTmp = (BoxShelveInfoDTO) arguments.getSerializable("BOX_GOODS_INFO");
            List<BoxShelveInfoDTO.Box> boxes = ObjectConverter.convertList(boxGoodsInfoTmp.getBoxInfoList(), boxInfoDTO -> new BoxShelveInfoDTO.Box());
            ObjectConverter.copyProperties(boxGoodsInfoTmp, boxGoodsInfo);
            // This runs after copyProperties, so the converted list, with one new Box per source
            // entry, is the list the new object ends up holding, whatever copyProperties wrote to
            // that field.
            boxGoodsInfo.setBoxInfoList(boxes);
        }
    }

    /**
     * List.remove matches by equals and removes only the first match; a box that is not in the
     * list leaves it unchanged.
     */
    public void deleteBox(BoxShelveInfoDTO.Box box) {
        boxGoodsInfo.getBoxInfoList().remove(box);
    }

    public BoxShelveInfoDTO getBoxGoodsInfo() {
        return boxGoodsInfo;
    }
}
