/*
 * Drives the screen that picks stock rows to move by goods number. onScanBarcode looks up stock
 * specs for the goods number in the state's warehouse, turns each stock detail into one selectable
 * row, and stores the rows and a total in the state. toggleCheck decides which rows can be
 * selected, and getItemBackgroundColor colours them. submitMove copies the selected rows, records
 * move kind 2, opens the move page, and reruns the last search through onMoveResult when that page
 * finishes. initStateEvent must run first, since it creates the api used by the search.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsVo;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveByGoodsNoViewModel extends RouteFragment.RouteViewModel<MoveByGoodsNoState> {
    private ErpServiceApi api;
    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to this lifecycle and tagged with a string built from this instance's
        // hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        app = Erp3Application.getInstance();
    }

    /**
     * The result bundle is ignored. Searching again with the stored goods number reloads
     * quantities after the move, because submitMove emptied the list before leaving.
     */
    private void onMoveResult(Bundle result) {
        onScanBarcode(getStateValue().getInputGoodsNo());
    }

    /**
     * 提交移动
     */
    public void submitMove() {

        // Before any search the list is null, and the method returns without a toast.
        List<MoveByGoodsNoVo> dtoList = getStateValue().getMoveGoodsList();
        if (dtoList == null) {
            return;
        }
        List<MoveGoodsDto> moveGoodsDtoList = new ArrayList<>();
        for (MoveByGoodsNoVo moveByGoodsNoVo : dtoList) {
            if (moveByGoodsNoVo.isCheck()) {
                // Each selected row is copied into a new object, so the bundle carries a snapshot
                // that does not change when the list rows are later edited or cleared.
                MoveByGoodsNoVo temp = new MoveByGoodsNoVo();
                ObjectConverter.copyProperties(moveByGoodsNoVo, temp);
                moveGoodsDtoList.add(temp);
            }
        }
        // With nothing selected the user gets a toast, and the list and stored move kind stay
        // untouched.
        if (moveGoodsDtoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.please_choose_items));
        } else {
            // The list is emptied before navigation, so the screen has no rows until onMoveResult
            // searches again.
            getStateValue().clearMoveGoodsList();
            // 记录快速移动方式
            PreferenceStore.getInstance().put("quick_move_f_kind", 2);

            Bundle bundle = new Bundle();
            MoveGoodsVo moveGoodsVo = new MoveGoodsVo();
            moveGoodsVo.setMoveGoodsList(moveGoodsDtoList);
            bundle.putSerializable("move_info_args", moveGoodsVo);
            RouteUtils.startPageWithArgs(RouteUtils.Page.MOVE_GOODS, bundle)
                    .done(this::onMoveResult);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 18 rereads the display settings with the same keys and defaults as
            // initState and then refreshes the page. resultCode and data are not read.
            case 18:
                getStateValue().setBatchKey(app.getBoolean("batch_key", false));
                getStateValue().setExpireKey(app.getBoolean("expire_key", false));
                getStateValue().setShowProduct(app.getBoolean("product_key", false));
                getStateValue().setShowImage(app.getBoolean("show_image", true));
                getStateValue().setShowMark(app.getInt("goods_info", 18));
                getStateValue().onRefreshPage();
                break;

            default:
                break;
        }
    }

    public void refreshGoods() {
        // Does nothing until a search has stored a goods number.
        if (!TextUtils.isEmpty(getStateValue().getInputGoodsNo())) {
            onScanBarcode(getStateValue().getInputGoodsNo());
        }
    }

    public int getItemBackgroundColor(MoveByGoodsNoVo item) {
        // Checked rows use repeat_check. An unchecked row is white if its positionId is above 0,
        // or if it equals SPECIAL_PD_TEMP with stock above 0; every other row gets bg_disable. For
        // example, positionId 0 with stock 5 is drawn with bg_disable.
        if (item.isCheck()) {
            return ContextCompat.getColor(mFragment.getContext(), R.color.repeat_check);
        } else {
            if ((item.getPositionId() > 0) || (item.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && item.getStockNum() > 0)) {
                return Color.WHITE;
            }
            return ContextCompat.getColor(mFragment.getContext(), R.color.bg_disable);
        }
    }

    public String getExpireText(MoveByGoodsNoVo item) {
        // The literal "0000-00-00" is returned as is. Other dates go through DateShiftUtil with
        // the row's validity days and type only when the product flag is on.
        if (!"0000-00-00".equals(item.getExpireDate()) && getStateValue().isShowProduct()) {
            return DateShiftUtil.shiftDate(item.getExpireDate(), item.getValidityDays(),
                    item.getValidityType(), false);
        } else {
            return item.getExpireDate();
        }
    }

    public String getItemText(MoveByGoodsNoVo moveGoodsDto) {
        // The showMark setting tells GoodsInfoUtils which name, number and code fields to join.
        // The defect label is appended after that text.
        String defect = moveGoodsDto.isDefect() ? (" " + ResourceUtils.getString(R.string.defect)) : "";
        return GoodsInfoUtils.getInfo(getStateValue().getShowMark(),
                moveGoodsDto.getGoodsName(),
                moveGoodsDto.getShortName(),
                moveGoodsDto.getGoodsNo(),
                moveGoodsDto.getSpecNo(),
                moveGoodsDto.getSpecName(),
                moveGoodsDto.getSpecCode(),
                moveGoodsDto.getBarcode()) + defect;
    }

    public void onScanBarcode(String barcode){
        Map<String, Object> params = new HashMap<>();
        params.put("goods_no", barcode);
        // The loading dialog is hidden only inside the done callback.
        LoadingDialog.setLoading(true);
        api.getStock().searchStockSpecs(getStateValue().getWarehouseId(), params, false, true)
                .done(stockSpecInfos -> {
                    LoadingDialog.setLoading(false);
                    // An empty or null reply returns early and leaves the previous rows, total and
                    // goods number in place.
                    if (stockSpecInfos == null || stockSpecInfos.size() == 0) {
                        return;
                    }

                    // Only specs that have details add to the total, and they add their spec-level
                    // stock. Specs with 3 and 5 plus one without details holding 2 give 8.
                    int stockNum = 0;
                    List<MoveByGoodsNoVo> goodsList = new ArrayList<>();
                    for (StockSpecInfo o : stockSpecInfos) {
                        if (o.getDetails() != null && o.getDetails().size() != 0) {
                            // 有库存的货品才可以移动出来
                            stockNum += o.getStockNum();
                            for (StockDetail stockDetail : o.getDetails()) {
                                MoveByGoodsNoVo moveGoodsDto = new MoveByGoodsNoVo();
                                // The spec is copied first and the detail second, so same-named
                                // detail properties win. Validity days and type are then set from
                                // the spec after both copies.
                                ObjectConverter.copyProperties(o, moveGoodsDto);
                                ObjectConverter.copyProperties(stockDetail, moveGoodsDto);
                                moveGoodsDto.setValidityDays(o.getValidityDays());
                                moveGoodsDto.setValidityType(o.getValidityType());
                                goodsList.add(moveGoodsDto);
                            }
                        }
                    }
                    // The total is set even when no rows are kept; in that case it is formatted
                    // with 0.
                    getStateValue().setTotalStockNum(String.format(ResourceUtils.getString(R.string.total_stock_num), stockNum));
                    if (goodsList.size() == 0) {
                        // When no spec has details, the old rows are cleared but the stored goods
                        // number is not changed.
                        getStateValue().clearMoveGoodsList();
                        getStateValue().onRefreshPage();
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.move_no_stock));
                    } else {
                        // The goods number is stored only here, so a search that finds no rows
                        // does not replace the one that onMoveResult and refreshGoods reuse.
                        getStateValue().setInputGoodsNo(barcode);
                        getStateValue().setMoveGoodsList(goodsList);
                        getStateValue().onRefreshPage();
                    }
                });
    }

    /**
     * 切换check状态
     */
    public void toggleCheck(int pos) {
        List<MoveByGoodsNoVo> items = getStateValue().getMoveGoodsList();
        // Returns when the list is null, empty, or pos is at or past its end.
        if (getStateValue().getMoveGoodsList() == null
                || getStateValue().getMoveGoodsList().isEmpty() ||
                getStateValue().getMoveGoodsList().size() <= pos) {
            return;
        }
        MoveByGoodsNoVo item = items.get(pos);
        // Same rule as MoveByGoodsNoVo's click listener. A row at a negative position other than
        // SPECIAL_PD_TEMP, or one with negative stock (for example -1), cannot be toggled.
        if (((item.getPositionId() < 0) && (item.getPositionId() != PositionInfo.SPECIAL_PD_TEMP))
                || item.getStockNum() < 0) {
            return;
        }
        item.setCheck(!item.isCheck());
        // Only this row is redrawn, not the whole page.
        getStateValue().refreshController.refreshItem2(pos);
    }
}
