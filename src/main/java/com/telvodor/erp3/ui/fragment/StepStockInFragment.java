/*
 * Step-wise stock-in screen built on the shared other-stock-in fragment. It rejects scans of type
 * 1 and replaces the submit prompt with a choice between adding more goods and submitting for
 * review. It posts the listed goods together with the task id, warehouse, zone, remark and a
 * per-view request id. Success pops the fragment, and so does a tip-type failure once its alert is
 * dismissed; any other failure is only spoken.
 */
package com.telvodor.erp3.ui.fragment;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.BaseOtherStockinFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.OtherStockinAdapter;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment(R.layout.fragment_other_stockin)
public class StepStockInFragment extends BaseOtherStockinFragment {

    /**
     * Set from the fragment arguments before onCreate finishes; it stays 0 if the caller never
     * supplies it.
     */
    @FragmentArg
    public int taskId;

    String requestId;

    @Override
    @AfterViews
    public void onInitUI() {
        setTitle("分步入库");
        // A fresh random id for each view setup, and every submit from that view sends the same
        // value.
        requestId = UUID.randomUUID().toString();
        super.onInitUI();
    }

    @Override
    public void checkScanGoods(SmartGoodsInfo smartGoodsInfo, String barcode) {
        // A scan type of 1 is rejected with a spoken message and never reaches the base class
        // check.
        if (smartGoodsInfo.getScanType() == 1) {
            showAndSpeak("不可使用箱码");
            return;
        }
        super.checkScanGoods(smartGoodsInfo, barcode);
    }

    @Override
    public boolean showSubmitDialog() {
        // When the base prompt reports that it handled things, that result is passed through and
        // no dialog is shown here.
        if (super.showSubmitDialog()) return true;
        // The positive button submits with needReview false and the negative with true; both paths
        // go through subClick, and the method still returns false.
        alert(builder -> builder.setMessage("直接完成入库单或分步提交，继续添加货品？")
                .setPositiveButton("继续添加", (dialog, which) -> subClick(false))
                .setNegativeButton("提交转审核", (dialog, which) -> subClick(true)).show());
        return false;
    }

    private void subClick(boolean needReview) {
        List<Map<String, Object>> subGoodsList = getSubGoodsList();
        Map map = new HashMap();
        map.put("rec_id", taskId);
        map.put("warehouse_id", stockinWarehouse);
        map.put("remark", orderRemark);
        api().stockin().makeOtherInUseDefaultPos(map, subGoodsList, stockinZone, needReview, requestId)
                .done(v -> {
                    showAndSpeak("提交成功。");
                    FragmentContainerActivity container = getContainer();
                    if (container != null) container.popupFragment();
                }).fail(e -> {
            // Only the tip code gets the error sound, an alert and a pop after the alert is
            // dismissed; any other error is spoken and the screen stays open for another try.
            if ("app.show-tip".equals(e.getCode())) {
                sounds.play(SoundPlayer.SOUND_ERROR);
                String message = e.getMessage();
                showAndSpeak(message);
                alert(builder -> builder.setMessage(message).setPositiveButton("确定", null).show())
                        .done(dialog -> {
                            FragmentContainerActivity container = getContainer();
                            if (container != null) container.popupFragment();
                        });
            } else {
                showAndSpeak(e.getMessage());
            }

        });
    }

    /**
     * 生成分步提交货品列表
     */
    private List<Map<String, Object>> getSubGoodsList() {
        // Builds one map per entry in stockinGoodsList with defect always false. For example, two
        // entries give two maps, and an empty list gives an empty list.
        List<Map<String, Object>> subGoodsList = new ArrayList<>();
        for (int i = 0; i < stockinGoodsList.size(); ++i) {
            OtherStockinAdapter.StockinGoodsInfo info = stockinGoodsList.get(i);

            Map subMap = new HashMap();
            subMap.put("spec_id", info.getSpecId());
            subMap.put("defect", false);
            subMap.put("position_id", info.getPositionId());
            subMap.put("num", info.getNum());
            subGoodsList.add(subMap);
        }
        return subGoodsList;
    }

}
