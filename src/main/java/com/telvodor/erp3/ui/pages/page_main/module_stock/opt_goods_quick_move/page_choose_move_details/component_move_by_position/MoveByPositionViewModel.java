/*
 * Drives the screen that picks goods to move by position barcode. onScanBarcode clears the current
 * rows, asks the stock api for everything stored at the scanned position in the state's warehouse,
 * and makes one row per detail. Rows with a default record id are moved to the front. toggleCheck
 * and checkAll select rows; submitMove copies the selected rows, records move kind 1, opens the
 * move page, and rescans the stored position through onMoveResult when that page returns.
 * initStateEvent must run before scanning, since it creates the api.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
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
import java.util.List;

public class MoveByPositionViewModel extends RouteFragment.RouteViewModel<MoveByPositionState> {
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

    private void onMoveResult(Bundle result) {
        // The result bundle is ignored. Rescanning the stored position reloads what remains after
        // the move.
        onScanBarcode(getStateValue().getPositionBarcode());
    }

    /**
     * 提交移动
     */
    public void submitMove() {
        List<MoveGoodsDto> moveGoodsDtoList = new ArrayList<>();
        List<MoveByPositionVo> dtoList = getStateValue().getMoveGoodsList();
        // Before any scan the list is null, and the method returns without a toast.
        if (dtoList == null) {
            return;
        }
        for (MoveByPositionVo moveGoodsDto : dtoList) {
            if (moveGoodsDto.isCheck()) {
                // Each selected row is copied into a new MoveGoodsDto, so the bundle holds
                // snapshots separate from the list that is cleared below.
                MoveGoodsDto temp = new MoveGoodsDto();
                ObjectConverter.copyProperties(moveGoodsDto, temp);
                moveGoodsDtoList.add(temp);
            }
        }
        if (moveGoodsDtoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.please_choose_items));
        } else {
            getStateValue().clearMoveGoodsList();
            // 记录快速移动方式
            PreferenceStore.getInstance().put("quick_move_f_kind", 1);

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
            case 18:
                // Request code 18 rereads every display flag with initState's defaults and then
                // refreshes the page.
                getStateValue().setBatchKey(app.getBoolean("batch_key", false));
                getStateValue().setExpireKey(app.getBoolean("expire_key", false));
                getStateValue().setShowProduct(app.getBoolean("product_key", false));
                getStateValue().setShowImage(app.getBoolean("show_image", true));
                getStateValue().setShowPositionAvailableNum(app.getBoolean("goods_f_position_available_num", false));
                getStateValue().setShowMark(app.getInt("goods_info", 18));
                getStateValue().onRefreshPage();
                break;

            case 53:
                // Request code 53 scans a barcode only when the extras exist and result_type is 1;
                // any other type is ignored.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    int type = bundle.getInt("result_type");
                    if (type == 1) {
                        String barCode = bundle.getString("result_string");
                        onScanBarcode(barCode);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 切换check状态
     */
    public void toggleCheck(int pos) {
        List<MoveByPositionVo> items = getStateValue().getMoveGoodsList();
        // Returns when there is no list or pos is at or past its end. Unlike the goods-number
        // screen, there is no check on position or stock.
        if (items == null || (items.size() <= pos)) {
            return;
        }
        MoveByPositionVo item = items.get(pos);
        if (item != null) {
            item.setCheck(!item.isCheck());
            getStateValue().refreshController.refreshItem2(pos);
        }
    }

    public String getExpireText(MoveByPositionVo item) {
        // The literal "0000-00-00" is returned as is. Other dates are shifted with the validity
        // days and type only when the product flag is on.
        if (!"0000-00-00".equals(item.getExpireDate()) && getStateValue().isShowProduct()) {
            return DateShiftUtil.shiftDate(item.getExpireDate(), item.getValidityDays(),
                    item.getValidityType(), false);
        } else {
            return item.getExpireDate();
        }
    }

    public String getItemText(MoveByPositionVo moveGoodsDto) {
        // The showMark setting decides which fields GoodsInfoUtils joins. The defect label is
        // appended last.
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
        // 清空库存
        getStateValue().clearMoveGoodsList();
        LoadingDialog.setLoading(true);
        api.getStock().queryPositionStock(getStateValue().getWarehouseId(), barcode)
                .done(stockInfo -> {
                    LoadingDialog.setLoading(false);
                    if (stockInfo == null || stockInfo.getDetails() == null
                            || stockInfo.getDetails().size() == 0) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.move_no_goods));
                        return;
                    }
                    List<MoveByPositionVo> goodsList = new ArrayList<>();
                    for (PositionStockDetail positionStockDetail : stockInfo.getDetails()) {
                        MoveByPositionVo moveGoodsDto = new MoveByPositionVo();
                        ObjectConverter.copyProperties(positionStockDetail, moveGoodsDto);
                        // The position id comes from the reply. The position number is set to the
                        // scanned barcode text.
                        moveGoodsDto.setPositionId(stockInfo.getPositionId());
                        moveGoodsDto.setPositionNo(barcode);
                        goodsList.add(moveGoodsDto);
                    }
                    MoveByPositionState state = getStateValue();
                    // Sorts in place and returns the same list.
                    goodsList = sortDefaultFirst(goodsList);
                    state.setMoveGoodsList(goodsList);
                    // The barcode is stored only when details came back, so onMoveResult rescans
                    // the last position that had stock.
                    getStateValue().setPositionBarcode(barcode);
                    getStateValue().onRefreshPage();
                });
    }

    /**
     * 如果货品预设了储位，就把那个排在第一
     */
    private List<MoveByPositionVo> sortDefaultFirst(List<MoveByPositionVo> positionOpts) {
        // A default row found at index i is inserted at 0 and its old copy, now at i+1, is
        // removed. [A,B,C] with C default becomes [C,A,B,C] and then [C,A,B]. With B and C both
        // default the result is [C,B,A], so later defaults end up ahead of earlier ones.
        for (int i = 0; i < positionOpts.size(); i++) {
            MoveByPositionVo product = positionOpts.get(i);
            if (product.getDefaultRecId() > 0) {
                positionOpts.add(0, product);
                positionOpts.remove(i + 1);
            }
        }
        return positionOpts;
    }

    /**
     * 全选
     */
    public void checkAll() {

        // Marks every row, then refreshes the whole page instead of single rows. A null list is
        // skipped.
        List<MoveByPositionVo> moveGoodsList = getStateValue().getMoveGoodsList();
        if (moveGoodsList != null) {
            for (MoveByPositionVo o : moveGoodsList) {
                o.setCheck(true);
            }
            getStateValue().onRefreshPage();
        }
    }
}
