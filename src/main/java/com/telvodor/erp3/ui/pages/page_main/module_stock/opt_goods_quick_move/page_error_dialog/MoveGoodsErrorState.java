/*
 * Holds what the force-move error dialog shows and resubmits: the warehouse map, the move order
 * details and the per-goods errors, all read from the route arguments in initState. It also holds
 * the force password the user types, which starts null. MoveGoodsErrorViewModel reads the
 * warehouse, the details and the password through the getters to resend the move order. It calls
 * setErrorList when the server still reports errors. getGoodsInfo builds each error row's label
 * from the app-wide goods display mask.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_error_dialog;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;
import java.util.Map;

public class MoveGoodsErrorState extends BaseState {
    /**
     * Argument keys shared with MoveGoodsErrorDialog, which writes them into the route Bundle.
     */
    public static final String ARG_WAREHOUSE_MAP = "warehouse_map";
    public static final String ARG_MOVE_GOODS_LIST = "move_goods_list";
    public static final String ARG_ERROR_LIST = "error_list";

    int goodsMask;
    String forcePassWord;
    Map<String, Object> warehouse;
    List<MoveOrderDetail> moveOrderDetailList;
    List<MoveGoodsDto> errorList;



    public List<MoveGoodsDto> getErrorList() {
        return errorList;
    }

    public String getForcePassWord() {
        return forcePassWord;
    }

    /**
     * Lets GoodsInfoUtils format the label from goodsMask, then appends a space and the defect
     * text for defective entries. goodsMask is set only in initState, so a call before that uses
     * 0.
     */
    public String getGoodsInfo(MoveGoodsDto errorInfo) {
        return GoodsInfoUtils.getInfo(goodsMask, errorInfo.getGoodsName(), errorInfo.getShortName(), errorInfo.getGoodsNo(), errorInfo.getSpecNo(),
                errorInfo.getSpecName(), errorInfo.getSpecCode(), errorInfo.getBarcode()) + (errorInfo.isDefect() ? (" " + ResourceUtils.getString2(R.string.defect_text)) : "");
    }



    public List<MoveOrderDetail> getMoveOrderDetailList() {
        return moveOrderDetailList;
    }

    public Map<String, Object> getWarehouse() {
        return warehouse;
    }

    @Override
    protected void initState(Bundle bundle) {
        Erp3Application app = Erp3Application.getInstance();
        goodsMask = app.getInt("goods_info", 18);

        // These are unchecked casts. A missing key yields null, and that null is passed unchanged
        // to createMoveOrder on submit.
        warehouse = (Map<String, Object>) bundle.getSerializable(ARG_WAREHOUSE_MAP);
        moveOrderDetailList = (List<MoveOrderDetail>) bundle.getSerializable(ARG_MOVE_GOODS_LIST);
        errorList = (List<MoveGoodsDto>) bundle.getSerializable(ARG_ERROR_LIST);

    }





    public void setErrorList(List<MoveGoodsDto> errorList) {
        this.errorList = errorList;
    }

    public void setForcePassWord(String forcePassWord) {
        this.forcePassWord = forcePassWord;
    }

    public void setMoveOrderDetailList(List<MoveOrderDetail> moveOrderDetailList) {
        this.moveOrderDetailList = moveOrderDetailList;
    }

    public void setWarehouse(Map<String, Object> warehouse) {
        this.warehouse = warehouse;
    }
}
