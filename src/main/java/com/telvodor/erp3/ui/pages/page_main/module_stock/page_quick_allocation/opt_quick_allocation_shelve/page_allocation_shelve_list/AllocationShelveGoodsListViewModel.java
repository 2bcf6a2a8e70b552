/*
 * Holds the goods list, the source and target warehouses, the remark and the defect flag read from
 * the page arguments. It drives two flows. A barcode lookup finds the smart goods record in the
 * source warehouse, then the spec stock in the target warehouse, matching each by spec id, and
 * ends by popping back with the list and the found spec. A submit turns every list item into a
 * DTO, groups serial numbers under maps of their stock attributes, and sends one allocation
 * request tagged with this model's request id. On success it records an op code and pops two
 * pages.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_list;

import android.os.Bundle;
import android.os.Parcelable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsVO;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class AllocationShelveGoodsListViewModel extends BaseViewModel<AllocationShelveGoodsListViewModel.ViewState> {

    /**
     * Set once in initModelEvent and reused by every submit from this model, so a repeated submit
     * carries the same id.
     */
    private String requestId;

    public void removeGoods(AllocationSubmitGoodsVO goods) {
        setState(viewState -> {
            // Removes by equals from the state's own list, in place, and hands the same state
            // object back to setState.
            viewState.getGoodsList().remove(goods);
            return viewState;
        });
    }

    public void fetchSpecByBarcode(AllocationSubmitGoodsVO goods) {
        // The loading flag is cleared in onSmartGoodsLoaded, which runs from the done callback.
        LoadingDialog.setLoading(true);
        api().goods().getSmartGoodsByBarcode(getStateValue().getFromWarehouseId(), goods.getBarcode())
                .done(smartGoodsInfos -> onSmartGoodsLoaded(goods, smartGoodsInfos));
    }

    private void onSmartGoodsLoaded(AllocationSubmitGoodsVO goods, List<SmartGoodsInfo> smartGoodsInfos) {
        LoadingDialog.setLoading(false);
        // A null or empty result and a result with no matching spec both show and speak the same
        // not-found message.
        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0) {
            showAndSpeak(getStringRes(R.string.allocation_submit_list_barcode_fetch_return_null));
            return;
        }
        // Keeps only a record whose spec id equals the row's; if several match, findAny may return
        // any of them.
        SmartGoodsInfo smartGoodsInfo = StreamSupport.stream(smartGoodsInfos)
                .filter(info -> goods.getSpecId() == info.getSpecId())
                .findAny().orElse(null);
        if (smartGoodsInfo == null) {
            showAndSpeak(getStringRes(R.string.allocation_submit_list_barcode_fetch_return_null));
            return;
        }
        // Copies the matched record onto a new StockSpecInfo, then overwrites num with the row's
        // quantity, so the amount carried forward is the queued one.
        StockSpecInfo stockSpecInfo = new StockSpecInfo();
        ObjectConverter.copyProperties(smartGoodsInfo, stockSpecInfo);
        stockSpecInfo.setNum(goods.getNum());
        refreshSpecStock(stockSpecInfo);
    }

    public void refreshSpecStock(StockSpecInfo stockSpecInfo) {
        LoadingDialog.setLoading(true);
        // Looks up stock in the target warehouse, passing 1 when the state's defect flag is set
        // and 0 otherwise.
        api().goods().getStockSpecByBarcode(getStateValue().getToWarehouseId(), stockSpecInfo.getBarcode(), getStateValue().isDefect() ? 1 : 0, true)
                .done(stockSpecInfos -> onSpecDetailsLoaded(stockSpecInfo, stockSpecInfos));
    }

    private void onSpecDetailsLoaded(StockSpecInfo stockSpecInfo, List<StockSpecInfo> stockSpecInfos) {
        LoadingDialog.setLoading(false);
        StockSpecInfo info = StreamSupport.stream(stockSpecInfos)
                .filter(s -> stockSpecInfo.getSpecId() == s.getSpecId())
                .findAny().orElse(null);
        if (info == null) {
            showAndSpeak(getStringRes(R.string.allocation_submit_list_barcode_fetch_return_null));
            return;
        }
        // Only the details come from this second lookup; every other field stays as copied from
        // the smart goods record.
        stockSpecInfo.setDetails(info.getDetails());
        openEditGoods(stockSpecInfo);
    }

    public void openEditGoods(StockSpecInfo item) {
        Bundle bundle = new Bundle();
        // The cast requires the state list to be an ArrayList. getGoodsList and
        // Bundle.getParcelableArrayList both supply one.
        bundle.putParcelableArrayList("submit_goods_list_string", (ArrayList<? extends Parcelable>) getStateValue().getGoodsList());
        // Null when reached from a back press, meaning there is no item to edit.
        bundle.putSerializable("edit_goods_arg", item);
        RouteUtils.popWithBundle(bundle);
    }

    public void showDefectConfirmDialog() {
        // The answer from this dialog becomes the defect argument of submitAllocation.
        DialogUtils.confirmAndCancelCanEditDialog(mContext, getStringRes(R.string.transmit_order_confirm_transmit),
                getStringRes(R.string.total_profit_ensure),
                getStringRes(R.string.total_profit_cancel),
                this::onDefectConfirmed);
    }

    private void onDefectConfirmed(Boolean aBoolean) {
        submitAllocation(aBoolean);
    }

    private void submitAllocation(boolean defect) {
        List<AllocationSubmitGoodsDTO> goodsDTOS = new ArrayList<>();
        // Keys are attribute maps compared by content. Two rows with the same spec, defect, batch,
        // position and expiry share a key, and the later row's serial list replaces the earlier
        // one.
        Map<Map<String, Object>, List<String>> snMap = new HashMap<>();
        StreamSupport.stream(getStateValue().getGoodsList()).forEach(goods -> collectSubmitItem(goodsDTOS, snMap, goods));

        Map<String, Object> params = new HashMap<>();
        params.put("from_warehouse_id", getStateValue().getFromWarehouseId());
        params.put("to_warehouse_id", getStateValue().getToWarehouseId());
        params.put("remark", getStateValue().getRemark());
        params.put("mode", 5);
        params.put("is_pda_quick_stockout", true);
        // Maps the dialog answer to the request's defect code: true gives 2, false gives 1. Items
        // and serial keys use the state's defect flag instead.
        int isDefect = defect ? 2 : 1;

        LoadingDialog.setLoading(true);
        api().stock().submitAllocation(params, goodsDTOS, isDefect, requestId, snMap)
                .done(num -> onSubmitSuccess(defect, num));
    }

    private void onSubmitSuccess(boolean defect, Integer num) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.allocation_submit_success));

        // Records op code 907 after a defect submit and 906 otherwise.
        DCDBHelper.getInstants(mContext, mApp).addOp(defect ? "907" : "906");
        // Two pops leave this list page and the page beneath it.
        RouteUtils.pop();
        RouteUtils.pop();
    }

    /**
     * Every item becomes a DTO, even when its serial check fails; that check only skips the serial
     * entry. For example, num 2 with 3 serials shows a toast and adds no key, but the DTO is still
     * sent.
     */
    private void collectSubmitItem(List<AllocationSubmitGoodsDTO> goodsDTOS, Map<Map<String, Object>, List<String>> snMap, AllocationSubmitGoodsVO goods) {
        AllocationSubmitGoodsDTO dto = new AllocationSubmitGoodsDTO();
        ObjectConverter.copyProperties(goods, dto);
        dto.setDefect(getStateValue().isDefect() ? 1 : 0);
        goodsDTOS.add(dto);
        if (goods.getSnList().size() > 0) {
            if (goods.getNum() < goods.getSnList().size()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.allocation_submit_list_sn_goods_submit_num_depend_on_sn_number));
                return;
            }
            // serial numbers are keyed by the spec, defect state, batch, position and expiry they belong to
            Map<String, Object> map = new HashMap<>();
            map.put("spec_id", goods.getSpecId());
            map.put("defect", getStateValue().isDefect() ? 1 : 0);
            map.put("batch_id", goods.getBatchId());
            map.put("position_id", goods.getFromPositionId());
            // The all-zero date is sent as an empty string; any other value, null included, passes
            // through unchanged.
            map.put("expire_date", "0000-00-00".equals(goods.getExpireDate()) ? "" : goods.getExpireDate());
            snMap.put(map, goods.getSnList());
        }
    }

    @Override
    public void initModelEvent() {
        // A fresh id per model initialisation, so separate visits to this page submit with
        // different ids.
        requestId = UUID.randomUUID().toString();
        // Reads the saved goods_info display setting, falling back to 18 when none is stored.
        getStateValue().setGoodsInfoType(mApp.getInt("goods_info", 18));
    }


    @Override
    public ViewState initState(Bundle arguments) {
        ViewState viewState = new ViewState();
        // May be null if the argument is absent; getGoodsList then substitutes an empty list.
        viewState.setGoodsList(arguments.getParcelableArrayList("submit_goods_list_string"));
        // Bundle.getShort returns 0 when the key is missing, as it does for the target warehouse
        // below.
        viewState.setFromWarehouseId(arguments.getShort("from_warehouse_id"));
        viewState.setToWarehouseId(arguments.getShort("to_warehouse_id"));
        viewState.setRemark(arguments.getString("order_remark", ""));
        viewState.setDefect(arguments.getBoolean("goods_defect", false));
        return viewState;
    }


    /**
     * Plain holder for the screen state; only getGoodsList contains any logic.
     */
    public static class ViewState {

        List<AllocationSubmitGoodsVO> goodsList;
        short fromWarehouseId;
        short toWarehouseId;
        String remark;
        int goodsInfoType;
        boolean defect;

        public short getFromWarehouseId() {
            return fromWarehouseId;
        }

        public boolean isDefect() {
            return defect;
        }

        public int getGoodsInfoType() {
            return goodsInfoType;
        }

        public String getRemark() {
            return remark;
        }


        public List<AllocationSubmitGoodsVO> getGoodsList() {
            // Creates and stores the list on first access, so callers can add or remove without
            // null checks and later calls return the same instance.
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            return goodsList;
        }

        public short getToWarehouseId() {
            return toWarehouseId;
        }


        public void setFromWarehouseId(short fromWarehouseId) {
            this.fromWarehouseId = fromWarehouseId;
        }

        public void setDefect(boolean defect) {
            this.defect = defect;
        }

        public void setGoodsInfoType(int goodsInfoType) {
            this.goodsInfoType = goodsInfoType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setGoodsList(List<AllocationSubmitGoodsVO> goodsList) {
            this.goodsList = goodsList;
        }

        public void setToWarehouseId(short toWarehouseId) {
            this.toWarehouseId = toWarehouseId;
        }
    }
}
