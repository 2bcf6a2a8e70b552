/*
 * Drives the goods choice dialog and builds each row's text from the state's mask. It ends the
 * page in one of two ways: with the single tapped item, or after a server lookup of a scanned
 * barcode. Both exits go through finishPage, which wraps the results in a Bundle under the EXTRA
 * keys and pops the route. initStateEvent creates the API client, and it must run before
 * onScanBarcode.
 */
package com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.vo.ShelveGoodsListVO;
import com.telvodor.erp3.vo.SmartScanGoods;

import java.util.ArrayList;
import java.util.List;

public class MultipleGoodsChooseViewModel extends RouteFragment.RouteViewModel<MultipleGoodsChooseState> {

    public static final String EXTRA_SHELVE_GOODS_LIST = "shelve_goods_list";
    public static final String EXTRA_PACK_NO = "pack_no";
    public static final String EXTRA_SMART_SCAN_GOODS_LIST = "smart_scan_goods_list";
    public static final String EXTRA_BARCODE = "barcode";
    private ErpServiceApi mApi;


    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        mApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
    }

    public String getGoodsInfo(SalesSupplyOrderDetail goodsInfo) {
        return GoodsInfoUtils.getInfo(getStateValue().getGoodsMask(), goodsInfo.getGoodsName(),
                goodsInfo.getShortName(), goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(),
                goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode());
    }

    /**
     * 确认选择
     */
    public void onListItemSelect(int position) {
        // getGoodsList resets every item's status first. A position outside the list throws
        // IndexOutOfBoundsException.
        SalesSupplyOrderDetail goods = getStateValue().getGoodsList().get(position);
        List<SalesSupplyOrderDetail> selectedList = new ArrayList<>();
        selectedList.add(goods);
        finishPage(selectedList, null, 0, null, null);
    }

    /**
     * 按扫描的条码查询货品
     */
    public void onScanBarcode(String goodsSpecCode) {
        // Only a done callback is attached, so the page stays open unless the lookup succeeds.
        mApi.getStock()
                .queryGoodsByBarcode(getStateValue().getWarehouseId(), goodsSpecCode, 3, 0)
                .done(result -> {
                    finishWithSmartScanList(goodsSpecCode, result);
                });
    }

    private void finishWithSmartScanList(String barcode, List smartScanList) {
        // A null or empty result returns without closing the page.
        if (smartScanList == null || smartScanList.size() == 0) return;
        SmartScanGoods smartScanGoods = new SmartScanGoods();
        smartScanGoods.setSmartScanList(smartScanList);
        // Unlike a tap, this path returns the whole goods list together with the server result and
        // the scanned code.
        finishPage(getStateValue().getGoodsList(), null, 0, smartScanGoods, barcode);
    }

    /**
     * Both callers pass null for packNo and 0 for suiteId. A null smartScanGoods or barcode is
     * stored in the Bundle as null.
     */
    private void finishPage(List<SalesSupplyOrderDetail> selectedGoodsList,
                            String packNo, int suiteId, SmartScanGoods smartScanGoods
            , String barcode) {
        ShelveGoodsListVO shelveGoods = new ShelveGoodsListVO();
        shelveGoods.setSuiteId(suiteId);
        shelveGoods.setShelveGoodsList(selectedGoodsList);

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SHELVE_GOODS_LIST, shelveGoods);
        bundle.putString(EXTRA_PACK_NO, packNo);
        bundle.putSerializable(EXTRA_SMART_SCAN_GOODS_LIST, smartScanGoods);
        bundle.putString(EXTRA_BARCODE, barcode);
        RouteUtils.popWithBundle(bundle);
    }
}
