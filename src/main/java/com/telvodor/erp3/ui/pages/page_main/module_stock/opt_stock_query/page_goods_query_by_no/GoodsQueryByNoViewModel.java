/*
 * Runs the goods-number stock query. A dispatched code is stored as the goods number and queried
 * for the selected warehouse, and the result fills the state's spec list, summed stock and
 * property names. On resume it reloads settings. If the warehouse selection changed since the last
 * query, it clears the results and repeats the query for the stored number. Tapping a row sends
 * that spec's barcode to page 0 of the parent StockQueryBaseFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfo;
import com.telvodor.erp3.api.dto.stock.StockGoodsInfoByGoodsNo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class GoodsQueryByNoViewModel extends RouteFragment.RouteViewModel<GoodsQueryByNoState> {
    private ErpServiceApi erpApi;
    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(this.hashCode()));
        app = Erp3Application.getInstance();
    }

    @Override
    public void onDispatchBarcode(String goodsNo) {
        // Closes any open dialog before handling the code, even when the code is empty and nothing
        // is queried.
        ActivityHolder.dismissDialog();
        if (StringUtils.isEmpty(goodsNo)) {
            return;
        }
        getStateValue().setGoodsNo(goodsNo);

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("warehouse_id", getStateValue().getSelectWarehouseId());
        parameter.put("goods_no", goodsNo);

        // Records operation "410" through the DC database helper before the request is sent.
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("410");
        // Turned off again at the start of handleGoodsResult.
        LoadingDialog.setLoading(true);
        erpApi.getStock().queryByGoodsNo(parameter).done(goodsInfoByGoodsNo -> {
            handleGoodsResult(goodsInfoByGoodsNo);
        });
    }


    public void onResume() {
        getStateValue().setSetting();
        //如果切换过仓库 清空当前商品
        if (getStateValue().getLastWarehouseId() != getStateValue().getSelectWarehouseId()){
            getStateValue().setTotalNum(0);
            getStateValue().setGoodsList(new ArrayList<>());
            getStateValue().setLastWarehouseId(getStateValue().getSelectWarehouseId());
            if (StringUtils.isNotEmpty(getStateValue().getGoodsNo())){
                onDispatchBarcode(getStateValue().getGoodsNo());
            }
        }
    }

    private void handleGoodsResult(StockGoodsInfoByGoodsNo stockGoodsInfoByGoodsNo) {
        LoadingDialog.setLoading(false);
        // A null result, a null spec list or an empty one all show a hint and clear the list and
        // total, so specs from an earlier code are not left on screen.
        if (stockGoodsInfoByGoodsNo == null || stockGoodsInfoByGoodsNo.getSpecList() == null
                || stockGoodsInfoByGoodsNo.getSpecList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hint_cannot_get_goodsnoinfo));
            getStateValue().setTotalNum(0);
            getStateValue().setGoodsList(new ArrayList<>());
            return;
        }

        getStateValue().setGoodsProMap(stockGoodsInfoByGoodsNo.getPropMap());
        // Sums stock over every spec, e.g. specs with 3, 0 and 7 give 10.
        int totalNum = StreamSupport.stream(stockGoodsInfoByGoodsNo.getSpecList()).mapToInt(StockGoodsInfo::getStockNum).sum();
        getStateValue().setTotalNum(totalNum);
        getStateValue().setGoodsList(stockGoodsInfoByGoodsNo.getSpecList());
    }

    public void onItemClick(int idx) {
        // Ignores an index at or past the current list size.
        if (idx >= getStateValue().getGoodsList().size())
            return;

        StockGoodsInfo goodsInfo = getStateValue().getGoodsList().get(idx);
        if (StringUtils.isEmpty(goodsInfo.getBarcode())) {
            ToastUtils.showToastAndReport("货品无条码，请维护");
            return;
        }
        // Only a parent StockQueryBaseFragment can take the barcode; any other parent just logs
        // the case.
        if (mFragment.getParentFragment() instanceof StockQueryBaseFragment) {
            ((StockQueryBaseFragment) mFragment.getParentFragment()).sendBarcodeToPage(0,
                    getStateValue().getGoodsList().get(idx).getBarcode());
        } else {
            JournalLogger.logMessage("异常问题-库存查询未查找到StockQueryBaseFragment");
        }
    }
}
