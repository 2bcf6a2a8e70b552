/*
 * Holds the shelve list as LiveData and turns it into a stock-in order request. The fragment fills
 * the list through initGoodsList from a JSON array and removes rows by index. clickSubmit flattens
 * each row into a goods map, merges unique numbers and pack counts per spec id, and sends them
 * with a request id. That id is created in initModelEvent and replaced after each success. On
 * success the cached list is cleared and the LiveData is set to null, which the fragment treats as
 * the signal to close.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class QuickStockinShelveShowListViewModel extends BaseViewModel{
    public static final String TAG = "QuickStockinShelveShowListViewModel：";
    MutableLiveData<List<ShelveGoodsDetail>> mGoodsListState;
    /**
     * Only the success callback replaces this id, so a submit after an unsuccessful one sends the
     * same id again.
     */
    String requestId;
    @Override
    public void initModelEvent() {
        requestId = UUID.randomUUID().toString();
    }

    public void initGoodsList(String jsonStr) {
        List<ShelveGoodsDetail> details = JSON.parseArray(jsonStr, ShelveGoodsDetail.class);
        // setValue must run on the main thread, as LiveData requires. It notifies the fragment's
        // observer, which hands the list to the adapter.
        getGoodsListState().setValue(details);
        Logger.log(TAG + "货品列表：" + jsonStr);
    }
    public int getGoodsShowMask() {
        return mApp.getInt("goods_info", 18);
    }

    public boolean getShowImage() {
        return mApp.getBoolean("show_image",true);
    }

    public void deleteGoods(int position) {
        Logger.log(TAG + "删除货品位置：" +position);
        // The list is changed in place without setValue, so observers are not notified. The caller
        // must refresh the adapter itself.
        mGoodsListState.getValue().remove(position);
    }
    public MutableLiveData<List<ShelveGoodsDetail>> getGoodsListState() {
        // Created lazily, so observers can attach before initGoodsList runs.
        if (mGoodsListState == null)
        {
            mGoodsListState = new MutableLiveData<>();
        }
        return mGoodsListState;
    }

    public void clickSubmit(boolean isCommitExamine, String orderRemark) {
        short warehouseId = (short) mApp.getInt("stockin_warehouse", 0);

        List<Map<String,Object>> goodsList = new ArrayList<>();
        List<ShelveGoodsDetail> details = getGoodsListState().getValue();
        Map<Integer, Set<String>> uniqueNoMap = new HashMap<>();
        Map<Integer, Map<String,Integer>> packMap = new HashMap<>();
        // Every row becomes its own goods entry, even when spec ids repeat. Only unique numbers
        // and pack counts are merged per spec.
        for (int i = 0; i < details.size(); i++) {
            ShelveGoodsDetail detail = details.get(i);
            Map<String,Object> goods = new HashMap<>();
            goods.put("spec_id", detail.getSpecId());
            goods.put("defect", 0);
            goods.put("num", detail.getNum());
            goods.put("position_id", detail.getPositionId());
            goods.put("expire_date", detail.getExpireDate());
            goods.put("batch_id", detail.getBatchId());
            goods.put("remark", detail.getRemark());
            goodsList.add(goods);
            // unique no
            if(uniqueNoMap.containsKey(detail.getSpecId()))
            {
                // A spec's first row creates a set entry only when it has at least one unique
                // number. Later rows add to that set, and duplicates collapse.
                if (detail.getUniqueNoSet() != null) {
                    uniqueNoMap.get(detail.getSpecId()).addAll(detail.getUniqueNoSet());
                }
            } else if (detail.getUniqueNoSet() != null && detail.getUniqueNoSet().size() != 0){
                uniqueNoMap.put(detail.getSpecId(), new HashSet<>(detail.getUniqueNoSet()));
            }
            // packer no
            if(packMap.containsKey(detail.getSpecId()))
            {
                if (detail.getPackMap() != null) {
                    Map<String,Integer> specPack = packMap.get(detail.getSpecId());
                    for (Map.Entry<String,Integer> e : detail.getPackMap().entrySet()) {
                        Integer old = specPack.get(e.getKey());
                        // Counts for the same pack key are summed. For example, rows of one spec
                        // with {B1:2} and {B1:3, B2:1} give {B1:5, B2:1}. If either count is null,
                        // the new value replaces the old one.
                        specPack.put(e.getKey(), old == null || e.getValue() == null ? e.getValue() : old + e.getValue());
                    }
                }
            } else if (detail.getPackMap() != null && detail.getPackMap().size() != 0){
                packMap.put(detail.getSpecId(), new HashMap<>(detail.getPackMap()));
            }
        }
        Map<String,Object> extraInfo = new HashMap<>();
        extraInfo.put("warehouse_id", warehouseId);
        extraInfo.put("remark", orderRemark);
        int stockinType = 0;
        // create param
        int action = isCommitExamine ? 2 : 1;
        showNetworkRequestDialog(true);
        api().stockin().createUseDefaultPos(extraInfo, goodsList, stockinType, packMap, uniqueNoMap, action, requestId)
                .done(r -> {
                    showNetworkRequestDialog(false);
                    // finish pager
                    showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
                    // A fresh id is generated so the next submit is sent as a new request.
                    requestId = UUID.randomUUID().toString();
                    List<String> remove_list = new ArrayList<>();
                    remove_list.add(QuickStockinShelveShowListVmFragment.STOCKIN_SHELVE_REMOVE_LIST);
                    // Removes the list that the fragment caches under this key on back press.
                    mKVCache.removeAll(remove_list);
                    // A null value makes the fragment pop itself.
                    mGoodsListState.setValue(null);
                });
    }
}
