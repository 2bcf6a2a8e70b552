/*
 * Runs the show-list page: removing rows, handing the edited list back, submitting the allocation,
 * and assigning scanned target positions. Submit goes from the menu to a confirmation, then to
 * onSubmitConfirmed, then to submitAllocation. submitAllocation builds one DTO per row plus a
 * serial map, checks serial counts and missing target positions, and calls submitQuickAllocation.
 * On success the page records an operation, clears the list and pops. In shelve mode, a scan looks
 * up a position in the target warehouse and applies it to every selected row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_show_list;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class DetailAllocationShowListViewModel extends RouteFragment.RouteViewModel<DetailAllocationShowListState> {
    private Erp3Application app;

    private ErpServiceApi erpApi;

    /**
     * Generated once in initStateEvent and sent with every submit from this page instance, so
     * repeated submits share one id.
     */
    private String requestId;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        requestId = UUID.randomUUID().toString();
    }

    /**
     * An out-of-range position removes nothing. Once the list is empty, the page closes through
     * pop, without the list bundle that returnWithGoodsList sends.
     */
    public void removeGoods(int position) {
        if (position < getStateValue().getGoodsList().size()) {
            getStateValue().getGoodsList().remove(position);
            getStateValue().refreshView();
        }
        if (getStateValue().getGoodsList().size() == 0)
            RouteUtils.pop();
    }

    /**
     * Sends the current list back as JSON under the shared key, including removals and any target
     * positions; the add page's onDetailListReturned parses it. Always returns true.
     */
    public boolean returnWithGoodsList() {
        Bundle bundle = new Bundle();
        bundle.putString(DetailAllocationShowListState.GOODS_LIST_STRING, JSON.toJSONString(getStateValue().getGoodsList()));
        RouteUtils.popWithBundle(bundle);
        return true;
    }

    public boolean onMenuItemClick(int id) {

        switch (id) {
            case R.id.action_submit:
                showSubmitConfirm();

        }
        return true;
    }

    public void showSubmitConfirm() {
        new MessageDialog().show(ResourceUtils.getString2(2131820612), ResourceUtils.getString2(2131820635)
                        , ResourceUtils.getString2(2131820634), true, false, !getStateValue().isContainShelve())
                .done(result -> onSubmitConfirmed(result));
    }

    /**
     * A null result submits nothing. The ensure flag picks shelve mode (type 2) over plain mode
     * (type 1).
     */
    private void onSubmitConfirmed(Bundle bundle) {
        if (bundle == null) return;
        boolean isShelve = bundle.getBoolean("ensure");
        submitAllocation(isShelve);
    }

    private void submitAllocation(boolean isShelve) {
        List<DetailAllocationVO> list = getStateValue().getGoodsList();

        List<AllocationSubmitGoodsDTO> submitGoodsDTO = new ArrayList<>();

        // Keyed by a map of spec, defect, batch, position and expire date. HashMap compares these
        // keys by content, so two rows with identical values keep only the later row's serials.
        Map<Map<String, Object>, List<String>> snCodeMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            DetailAllocationVO goodsInfo = list.get(i);
            AllocationSubmitGoodsDTO submitInfo = new AllocationSubmitGoodsDTO();
            submitInfo.setSpecId(goodsInfo.getSpecId());
            submitInfo.setDefect(goodsInfo.isDefect() ? 1 : 0);
            submitInfo.setNum(goodsInfo.getNum());
            submitInfo.setFromPositionId(goodsInfo.getPositionId());
            submitInfo.setBatchId(goodsInfo.getBatchId());
            submitInfo.setExpireDate(goodsInfo.getExpireDate());
            // Target positions are sent only in shelve mode.
            if (getStateValue().isContainShelve())
                submitInfo.setToPositionId(goodsInfo.getToPositionId());
            submitGoodsDTO.add(submitInfo);


            if (goodsInfo.getSnList().size() > 0) {
                // For snType 2, a row may not carry more serials than its quantity. One such row
                // aborts the submit before any request is made, even after earlier rows were
                // built.
                if (goodsInfo.getSnType() == 2 && goodsInfo.getNum() < goodsInfo.getSnList().size()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822025));
                    return;
                }

                Map<String, Object> snItemSpecMap = new HashMap<>();
                snItemSpecMap.put("spec_id", goodsInfo.getSpecId());
                snItemSpecMap.put("defect", goodsInfo.isDefect() ? 1 : 0);
                snItemSpecMap.put("batch_id", goodsInfo.getBatchId());
                snItemSpecMap.put("position_id", goodsInfo.getPositionId());
                // An all-zero date string is sent as empty.
                snItemSpecMap.put("expire_date", "0000-00-00".equals(goodsInfo.getExpireDate()) ? "" : goodsInfo.getExpireDate());
                snCodeMap.put(snItemSpecMap, goodsInfo.getSnList());
            }
        }
        // In shelve mode every row needs a target position; a zero id on any row shows a dialog
        // and aborts.
        if (getStateValue().isContainShelve() && (int) StreamSupport.stream(submitGoodsDTO).filter(dto -> dto.getToPositionId() == 0).count() > 0) {
            new MessageDialog()
                    .show("存在货品未选择调入货位", ResourceUtils.getString2(2131820878), "", true, false, false);
            return;
        }
        Map<String, Object> orderMap = new HashMap<>();
        orderMap.put("from_warehouse_id", getStateValue().getFromWarehouseId());
        orderMap.put("to_warehouse_id", getStateValue().getToWarehouseId());
        orderMap.put("mode", 7);
        orderMap.put("remark", getStateValue().getOrderRemark());
        orderMap.put("is_pda_quick_stockout", true);

        // Type 2 goes with a shelve submit and type 1 with a plain one, following the choice made
        // in the confirmation.
        int type = isShelve ? 2 : 1;
        LoadingDialog.setLoading(true);
        erpApi.getOther().submitQuickAllocation(orderMap, submitGoodsDTO, type, requestId, snCodeMap).done(result -> onSubmitSuccess(isShelve, result));

    }

    /**
     * Ends loading and records operation code 771 for a shelve submit or 770 otherwise. Then
     * clears the list before popping.
     */
    private void onSubmitSuccess(boolean isShelve, Integer result) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820606));
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp(isShelve ? "771" : "770");
        getStateValue().getGoodsList().clear();
        RouteUtils.pop();
    }

    /**
     * Ignored while any client request is pending. At least one row must be selected, and the
     * selection is captured here, before the position lookup returns.
     */
    public void onScanBarcode(String barcode) {
        if(ErpServiceClient.hasPendingRequest()) {
            return;
        }

        List<DetailAllocationVO> selectList = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(goodsInfo -> goodsInfo.isSelect()).collect(Collectors.toList());

        if (selectList == null || selectList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820620));
            return;
        }

        erpApi.getBase().getPositionByNo(getStateValue().getToWarehouseId(), barcode)
                .done(positionInfo -> onPositionScanned(barcode, selectList, positionInfo));
    }

    /**
     * A null position shows a toast and keeps the selection. Otherwise the raw code becomes the
     * displayed scan position, and each captured row gets the position's rec id and number and is
     * unselected. The next scan therefore needs a new selection.
     */
    private void onPositionScanned(String code, List<DetailAllocationVO> selectList, PositionInfo positionInfo) {
        if (positionInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821567));
            return;
        }
        getStateValue().setScanPosition(code);
        for (DetailAllocationVO goodsInfo : selectList) {
            goodsInfo.setToPositionId(positionInfo.getRecId());
            goodsInfo.setToPositionNo(positionInfo.getPositionNo());
            goodsInfo.setSelect(false);
        }
        getStateValue().refreshView();
    }
}
