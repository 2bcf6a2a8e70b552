/*
 * Collects goods lines for a non-purchase stock-in and sends them to the stock-in API, either as a
 * plain order or as one submitted for examination. The goods list, adapter, unique-number set,
 * warehouse, zone and remark used here are inherited from the base class and shared with it. A
 * submit dialog picks the mode. clickSubmit then turns the lines into request maps, merges box
 * numbers per spec and posts them with a per-order request id. After a successful response the
 * list is emptied and a fresh id is made for the next order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order;

import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.AddRemarkDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.BaseOtherStockinFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.OtherStockinAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_other_stockin)
public class OtherStockInFragment extends BaseOtherStockinFragment {
    /**
     * Request id sent with each create call. It is replaced only on init and after a successful
     * create, so a retry after a failed call sends the same id again.
     */
    private String requestId;

    @AfterViews
    @Override
    public void onInitUI() {
        setTitle(getStringRes(R.string.stockin_f_stockin_other_title));
        super.onInitUI();
        requestId = UUID.randomUUID().toString();
    }

    @Override
    public boolean showSubmitDialog() {
        // A true result from the base check means it has already dealt with the submit, so no
        // dialog is shown and true is passed on. Otherwise the dialog is shown and false is
        // returned.
        if (super.showSubmitDialog()) return true;

        alert(builder -> builder.setMessage(getStringRes(R.string.stockin_f_ask_commit_stockin_order))
                .setPositiveButton(getStringRes(R.string.stockin_f_commit_stockin_order), (dialog, which) -> {
                    // A plain submit goes through only when no unique numbers were scanned. Orders
                    // holding unique numbers must use the examine button instead.
                    if (uniqueNoSet.getUniqueNoMap() == null || uniqueNoSet.getUniqueNoMap().size() <= 0) {
                        clickSubmit(false);
                    } else {
                        showAndSpeak(getStringRes(R.string.stockin_f_strong_code_commit_examine));
                    }
                })
                .setNegativeButton(getStringRes(R.string.submit_and_examine), (dialog, which) -> {
                    clickSubmit(true);
                }).show());
        return false;
    }

    /**
     * Builds the header and line payloads and posts them. needExamine picks submitType 2 over 1.
     */
    private void clickSubmit(boolean needExamine) {
        //入库单明细
        List<Map<String, Object>> goodsList = getSubGoodsList();

        //入库单信息
        Map<String, Object> argMap = new HashMap<>();
        argMap.put("warehouse_id", stockinWarehouse);
        argMap.put("remark", orderRemark);

        // True when at least one line carries box numbers. Without examination such an order is
        // refused here and nothing is sent.
        boolean hasPackNo = StreamSupport.stream(stockinGoodsList)
                .filter(v -> v.getGoodsPackNoMap() != null && v.getGoodsPackNoMap().size() != 0).count() != 0;
        if (!needExamine && hasPackNo) {
            alert(getStringRes(R.string.stockin_f_create_stockin_order_without_boxno_retry));
        } else {
            HashMap<Integer, java.util.Set<String>> uniqueNoMap = uniqueNoSet.getUniqueNoMap();
            //generate api params
            int submitType = needExamine ? 2 : 1;
            Map<Integer, Map<String, Integer>> packNoMap = getPackNoMap();
            //send request
            showNetworkRequestDialog(true);
            // The zone and the merged box-number map travel alongside the flat goods list. The
            // request dialog is hidden in the success callback.
            api().stockin().createUseDefaultPos(argMap, goodsList, stockinZone, packNoMap, uniqueNoMap, submitType, requestId)
                    .done(r -> {
                        showNetworkRequestDialog(false);
                        showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
                        // clear data
                        stockinGoodsList.clear();
                        mEmptyView.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        requestId = UUID.randomUUID().toString();
                        // DC
                        DCDBHelper.getInstants(getContext(), app).addOp("667");
                        setNumInfo();
                        // 更新历史备注
                        super.updateHistoryRemark(orderRemark);
                    });
        }
    }


    /**
     * 获取批次箱号List
     *
     * @return 按spec_id整理之后的箱号数组<br>
     * map 结构如下<br>
     * spec_id<br>
     * {批次箱号 batch_no, 箱号数量 box_num}<br>
     */
    private Map<Integer, Map<String, Integer>> getPackNoMap() {
        Map<Integer, Map<String, Integer>> allPackNoMap = new HashMap<>();
        for (OtherStockinAdapter.StockinGoodsInfo info : stockinGoodsList) {
            if (info.getGoodsPackNoMap() != null && info.getGoodsPackNoMap().size() != 0) {
                // 根据specId将记录合并
                Map<String, Integer> goodsPackNoMap = allPackNoMap.get(info.getSpecId());
                if (goodsPackNoMap == null) {
                    goodsPackNoMap = new HashMap<>();
                    allPackNoMap.put(info.getSpecId(), goodsPackNoMap);
                }
                // Lines with the same spec id share one inner map, and a box number found on two
                // lines keeps the later line's count. For example, lines {5: A=2} and {5: A=3,
                // B=1} give {5: {A=3, B=1}}.
                for (Map.Entry<String, Integer> entry : info.getGoodsPackNoMap().entrySet()) {
                    goodsPackNoMap.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return allPackNoMap;
    }

    @Override
    public void setAdapterListener() {
        super.setAdapterListener();
        // pos is the adapter position at click time. The remark dialog writes its result straight
        // into that goods line, which getSubGoodsList later sends.
        mAdapter.setOnItemClickListener(pos -> showDialog(() -> {
                    AddRemarkDialog dialog = new AddRemarkDialog(getActivity(), screenWidth);
                    dialog.setDialogListener(remark -> stockinGoodsList.get(pos).setRemark(remark));
                    return dialog;
                })
        );
    }

    /**
     * Builds one map per goods line in list order, with defect fixed at 0. Unlike getPackNoMap,
     * lines with the same spec id are not merged here.
     */
    private List<Map<String, Object>> getSubGoodsList() {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (int i = 0; i < stockinGoodsList.size(); i++) {
            OtherStockinAdapter.StockinGoodsInfo orderGoodsInfo = stockinGoodsList.get(i);
            // Spec 相关信息
            Map<String, Object> goodsInfo = new HashMap<>();
            goodsInfo.put("spec_id", orderGoodsInfo.getSpecId());
            goodsInfo.put("defect", 0);
            goodsInfo.put("num", orderGoodsInfo.getNum());
            goodsInfo.put("position_id", orderGoodsInfo.getPositionId());
            goodsInfo.put("expire_date", orderGoodsInfo.getExpireDate());
            goodsInfo.put("batch_id", orderGoodsInfo.getBatchId());
            goodsInfo.put("remark", orderGoodsInfo.getRemark());
            goodsList.add(goodsInfo);
        }

        return goodsList;
    }
}
