/*
 * Runs the other stock-in screen on top of the shared stock-in fragment: it sets the title, lets a
 * tapped row take a remark, and submits the list. showSubmitDialog defers to the base check first
 * and otherwise asks whether to submit plainly or to submit and review. Both choices end in
 * subClick, which builds the order and line maps and pops the fragment once stock-in succeeds.
 */
package com.telvodor.erp3.ui.fragment;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;
import com.telvodor.erp3.ui.adapter.OtherStockinAdapter;
import com.telvodor.erp3.ui.dialog.AddRemarkDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_other_stockin)
public class OtherStockInFragment extends BaseOtherStockinFragment {

    @AfterViews
    @Override
    void onInitUI() {
        setTitle("其他入库");
        super.onInitUI();
        onItemClick();
    }

    @Override
    public boolean showSubmitDialog() {
        // A true result from the base check stops here; otherwise the dialog is shown and false is
        // returned without waiting for the user's choice.
        if (super.showSubmitDialog()) {
            return true;
        }
        alert(builder -> {
            return builder.setMessage("确认提交当前入库单？")
                    .setPositiveButton("提交入库单", ((dialog, which) -> {
                        subClick(false);
                    }))
                    .setNegativeButton("提交并审核", ((dialog, which) -> {
                        subClick(true);
                    }))
                    .show();
        });
        return false;
    }

    private void subClick(boolean isCheck){
        List<Map<String, Object>> subGoodsList = getSubGoodsList();
        Map<String, Object> order = new HashMap<>();
        order.put("warehouse_id", stockinWarehouse);
        order.put("remark", orderRemark);
        // Pack codes are allowed only with submit-and-review; for example, one entry in
        // goodsPackNoNumMap with a plain submit shows the alert and sends nothing.
        if (!isCheck && goodsPackNoNumMap.size() > 0) {
            alert("生成待审核入库单不可使用箱码，请重新选择。");
            return;
        }
        // The mode argument is 2 for submit-and-review and 1 for a plain submit.
        api().stockin().createUseDefaultPos(order, subGoodsList, stockinZone, isCheck ? 2 : 1, goodsPackNoNumMap).done(r -> {
            showAndSpeak("入库成功。");
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.popupFragment();
            }
        });
    }

    public void onItemClick(){
        mAdapter.setOnItemClickListener(position -> {
            showDialog(() -> {
                AddRemarkDialog addRemarkDialog = new AddRemarkDialog(getActivity(),
                        screenWidth);
                // The remark is written into the row at the tapped position, and the list is
                // redrawn once the dialog completes.
                addRemarkDialog.setOnClickConfirm(info -> stockinGoodsList.get(position).setRemark(info));
                return addRemarkDialog;
            }).done(r -> {
                mAdapter.notifyDataSetChanged();
            });
        });
    }

    private List<Map<String, Object>> getSubGoodsList() {
        List<Map<String, Object>> subGoodsList = new ArrayList<>();

        for (int i = 0; i < stockinGoodsList.size(); i++) {
            OtherStockinAdapter.StockinGoodsInfo goodsInfo = stockinGoodsList.get(i);
            Map<String, Object> par = new HashMap<>();
            par.put("spec_id", goodsInfo.getSpecId());
            // Every line is sent with defect 0.
            par.put("defect", 0);
            par.put("num", goodsInfo.getNum());
            par.put("position_id", goodsInfo.getPositionId());
            par.put("remark", goodsInfo.getRemark());
            subGoodsList.add(par);
        }
        return subGoodsList;
    }
}
