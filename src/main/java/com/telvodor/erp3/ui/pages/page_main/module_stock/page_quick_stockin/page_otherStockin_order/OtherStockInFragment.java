/*
 * Runs the other stock-in page: goods rows collected in stockinGoodsList are confirmed and sent as
 * one stock-in order. showSubmitDialog asks whether to submit plainly or with examine, and
 * clickSubmit builds the goods rows, a pack-number map per spec and the unique-number map. It then
 * posts them with the warehouse, zone and remark. A requestId accompanies each create call and is
 * renewed after every success. Tapping a row lets the user attach a remark to that row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_otherStockin_order;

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

/**
 * 其他入库单
 */

@EFragment(R.layout.fragment_other_stockin)
public class OtherStockInFragment extends BaseOtherStockinFragment {

    /**
     * Sent with each create request and reused by every retry of the same batch. It is replaced
     * only after a successful submit or when onInitUI runs again.
     */
    private String requestId;

    @Override
    @AfterViews
    public void onInitUI() {
        setTitle(getStringRes(R.string.stockin_f_stockin_other_title));
        super.onInitUI();

        requestId = UUID.randomUUID().toString();
    }

    /**
     * 其他入库单-单据提交
     */
    @Override
    public boolean showSubmitDialog() {
        // When the parent returns true, this returns true immediately and shows no dialog of its
        // own. Otherwise it shows the confirm dialog and returns false.
        boolean superAsk = super.showSubmitDialog();
        if(superAsk){
            return true;
        }

        // The positive button submits with examine false, unless unique numbers are recorded. The
        // negative button submits with examine true in every case.
        alert((builder)->builder
            .setMessage(getStringRes(R.string.stockin_f_ask_commit_stockin_order))
            .setPositiveButton(getStringRes(R.string.stockin_f_commit_stockin_order), (q, i)->{
                //如果是强制编码，提示审核；
                if(uniqueNoSet.getUniqueNoMap() != null && uniqueNoSet.getUniqueNoMap().size() > 0){
                    showAndSpeak(getStringRes(R.string.stockin_f_strong_code_commit_examine));
                    return;
                }
                clickSubmit(false);
            })
            .setNegativeButton(getStringRes(R.string.submit_and_examine), (q,c)->{
                        clickSubmit(true);

                    }
            ).show());
        return false;
    }

    /**
     * Builds the order header from the warehouse and remark fields. It sends optType 2 when
     * examine is true and 1 otherwise.
     */
    private void clickSubmit(boolean examine){
        List<Map<String, Object>> goodsList = getSubGoodsList();
        Map<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("warehouse_id", stockinWarehouse);
        orderInfo.put("remark", orderRemark);

        // True when at least one row has a non-empty pack-number map. Such orders may only be
        // submitted with examine, so a plain submit shows an alert and stops before any request is
        // sent.
        boolean isHasPack = StreamSupport.stream(stockinGoodsList)
                .filter(info -> info.getGoodsPackNoMap() != null && info.getGoodsPackNoMap().size() != 0).count() != 0;

        if (examine == false && isHasPack) {
            alert(getStringRes(R.string.stockin_f_create_stockin_order_without_boxno_retry));
            return;
        }

        HashMap<Integer, java.util.Set<String>> uniqueNoMap = uniqueNoSet.getUniqueNoMap();

        int optType=examine?2:1;
        Map<Integer, Map<String, Integer>> packMap = getPackNoMap();
        api().stockin().createUseDefaultPos(orderInfo,
                goodsList, stockinZone, packMap, uniqueNoMap, optType, requestId).done(aVoid -> {
                    // On success the list, empty view and counts are reset and a fresh requestId
                    // is made, so the next batch is not sent under the previous id. The remark is
                    // also saved to the history.
                    showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
                    stockinGoodsList.clear();
                    mEmptyView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    requestId = UUID.randomUUID().toString();
                    DCDBHelper.getInstants(getContext(), app).addOp("484");
                    setNumInfo();
                    super.updateHistoryRemark(orderRemark);
        });
    }

    /**
     * Merges each row's pack-number map into one map per spec id, skipping rows without packs.
     * Example: two rows of spec 7 with {B1:3} and {B2:5} give {7:{B1:3, B2:5}}. If both rows carry
     * B1, the later row's count replaces the earlier one rather than being added to it.
     */
    private Map<Integer, Map<String, Integer>> getPackNoMap() {
        Map<Integer, Map<String, Integer>> m = new HashMap<>();
        for (OtherStockinAdapter.StockinGoodsInfo si : stockinGoodsList) {
            if (si.getGoodsPackNoMap() == null || si.getGoodsPackNoMap().size() == 0) {
                continue;
            }
            Map<String, Integer> pack = m.get(si.getSpecId());
            if (pack == null) {
                pack = new HashMap<>();
                m.put(si.getSpecId(), pack);
            }
            Map<String, Integer> packNoMap = si.getGoodsPackNoMap();
            for (Map.Entry<String, Integer> entry : packNoMap.entrySet()) {
                pack.put(entry.getKey(), entry.getValue());
            }
        }

        return m;
    }

    @Override
    public void setAdapterListener() {
        super.setAdapterListener();

        // Tapping a row opens a remark dialog. The remark is stored on the row at the tapped
        // index, and the list redraws once the dialog completes.
        mAdapter.setOnItemClickListener((position) -> {

            //弹出对话框，设置商品备注
            showDialog(() -> {
                AddRemarkDialog dialog = new AddRemarkDialog(getActivity(), screenWidth);
                dialog.setDialogListener(remark -> {
                    stockinGoodsList.get(position).setRemark(remark);
                });
                return dialog;

            }).done((aVoid) -> mAdapter.notifyDataSetChanged());

        });
    }

    /**
     * Produces one map per row, in list order. The defect value is fixed at 0 for every row, and
     * the remark is each row's own remark.
     */
    private List<Map<String, Object>> getSubGoodsList() {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (int index = 0; index < stockinGoodsList.size(); index++) {
            OtherStockinAdapter.StockinGoodsInfo info = stockinGoodsList.get(index);
            Map<String,Object> goods = new HashMap<>();
            goods.put("spec_id", info.getSpecId());
            goods.put("defect", 0);
            goods.put("num", info.getNum());
            goods.put("position_id", info.getPositionId());
            goods.put("expire_date", info.getExpireDate());
            goods.put("remark", info.getRemark());

            goodsList.add(goods);
        }
        return goodsList;
    }
}
