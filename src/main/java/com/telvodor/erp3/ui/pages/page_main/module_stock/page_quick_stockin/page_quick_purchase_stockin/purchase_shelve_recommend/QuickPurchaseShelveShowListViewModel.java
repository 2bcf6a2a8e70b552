/*
 * Keeps the goods records waiting to be shelved in a LiveData parsed from JSON, and turns them
 * into a quick purchase stock-in request. Deletes change the held list in place, so the caller
 * must refresh its own view. A submit maps each record to a request line, groups serial lists by
 * spec id and sends them with the configured warehouse. On success it drops a cached key and sets
 * the list to null, which the observing screen takes as its signal to leave.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QuickPurchaseShelveShowListViewModel extends BaseViewModel {
    public static final String TAG = "QuickPurchaseShelveShowListViewModel：";
    String requestId;

    MutableLiveData<List<PurchaseGoodDetail>> mGoodsListState;

    @Override
    public void initModelEvent() {
        requestId = UUID.randomUUID().toString();
    }

    public void initGoodsList(String listJson) {
        List<PurchaseGoodDetail> purchaseGoodDetails = JSON.parseArray(listJson, PurchaseGoodDetail.class);
        getGoodsListState().setValue(purchaseGoodDetails);
        Logger.log(TAG + "货品列表：" + listJson);
    }

    public int getGoodsShowMask() {
        // Reads the goods-name display mask from app settings, 18 when no value is set.
        return mApp.getInt("goods_info", 18);
    }

    public boolean getShowImage() {
        return mApp.getBoolean("show_image", true);
    }

    public void deleteGoods(int position) {
        Logger.log(TAG + "删除货品位置：" + position);
        // Removes the item in place without setValue, so observers are not notified; the fragment
        // calls notifyDataSetChanged after this.
        mGoodsListState.getValue().remove(position);
    }

    public MutableLiveData<List<PurchaseGoodDetail>> getGoodsListState() {
        // Created lazily, so the fragment can observe it before initGoodsList runs, and every
        // caller shares one instance.
        if (mGoodsListState == null) {
            mGoodsListState = new MutableLiveData<>();
        }
        return mGoodsListState;
    }

    public void clickSubmit(boolean isExamine, String remark) {
        //获取配置中的入库仓库
        short warehouseId = (short) mApp.getInt("stockin_warehouse", 0);
        List<QuickPurchaseGoodsDetail> goodsDetails = new ArrayList<>();
        List<PurchaseGoodDetail> goodsList = getGoodsListState().getValue();
        // Maps each spec id to one combined serial list. Records sharing a spec id append their
        // lists to the first non-empty list stored for it: two spec 7 records with [A] and [B]
        // give 7 → [A, B]. A spec whose records all have null or empty lists gets no entry.
        Map goodsUniques = new HashMap<>();

        for (int i = 0; i < goodsList.size(); i++) {
            PurchaseGoodDetail goodsListRec = goodsList.get(i);
            QuickPurchaseGoodsDetail goodsItem = new QuickPurchaseGoodsDetail();
            goodsItem.setSpecId(goodsListRec.getSpecId());
            goodsItem.setDefect(goodsListRec.isDefect());
            goodsItem.setNum(goodsListRec.getNum());
            goodsItem.setProviderId(goodsListRec.getProviderId());
            goodsItem.setPositionId(goodsListRec.getPositionId());
            goodsItem.setExpireDate(goodsListRec.getExpireDate());
            goodsItem.setBatchId(goodsListRec.getBatchId());
            goodsItem.setRemark(goodsListRec.getRemark());
            goodsDetails.add(goodsItem);

            //添加入库单中的序列号信息
            if (goodsUniques.containsKey(goodsListRec.getSpecId())) {
                if (goodsListRec.getGoodsUniqueList() != null) {
                    ((List) goodsUniques.get(goodsListRec.getSpecId())).addAll(goodsListRec.getGoodsUniqueList());
                }
            } else if (goodsListRec.getGoodsUniqueList() != null && goodsListRec.getGoodsUniqueList().size() != 0) {
                goodsUniques.put(goodsListRec.getSpecId(), goodsListRec.getGoodsUniqueList());
            }
        }
        PurchaseReturnOrder purchaseReturnOrder = new PurchaseReturnOrder();
        purchaseReturnOrder.setWarehouseId(warehouseId);
        purchaseReturnOrder.setRemark(remark);
        purchaseReturnOrder.setPurchaserId((ErpServiceClient.getUid()));

        // Submit-and-examine sends type 2; a plain commit sends 1.
        int type = isExamine ? 2 : 1;

        showNetworkRequestDialog(true);

        String requestUuid = UUID.randomUUID().toString();
        api().stockin().smartCreate(purchaseReturnOrder, goodsDetails, goodsUniques, 0, type, requestUuid).done(jsonObject -> {
            showNetworkRequestDialog(false);
            showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
            requestId = UUID.randomUUID().toString();

            // Drops the cached list snapshot stored under the key the fragment writes on back
            // press; the null value set afterwards makes the fragment's observer pop back.
            List<String> removeKey = new ArrayList<>();
            removeKey.add("stockin_shelve_goods_remove_list_arg");
            DCDBHelper.getInstants(mContext, mApp).addOp("697");
            mKVCache.removeAll(removeKey);
            mGoodsListState.setValue(null);
        });
    }
}
