/*
 * Drives the quick stock-out info screen. On startup it restores the saved remark options and
 * requests the user's warehouses. It then chains the remaining loads, so reasons are requested
 * only after warehouses arrive and logistics only after reasons arrive. The reason list and the
 * logistics list each start with a placeholder entry with id 0. Position callbacks from the view
 * record the chosen items in the state. Submit validates them, saves the warehouse id for next
 * time and packs the choices into a Bundle that opens the stock-out fragment, and its completion
 * callback reloads the warehouse chain.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.page_input_info;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.StockinReason;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutVmFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class QuickStockoutInputInfoViewModel extends RouteFragment.RouteViewModel<QuickStockoutInputInfoState> {

    private Erp3Application app;
    private ErpServiceApi serviceApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is created here, before the loads below, because they use it at once.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle,hashCode()+"");
        app = Erp3Application.getInstance();

        loadRemarks();
        loadWarehouses();
    }

    protected void loadRemarks() {
        // Remarks are stored as a JSON string array; an empty value or one not wrapped in brackets
        // becomes "[]", e.g. "abc" gives no options while ["a","b"] gives two.
        String remarkString = PreferenceStore.getInstance().getString("quick_other_stock_in_remark");
        if (TextUtils.isEmpty(remarkString) || !remarkString.startsWith("[")
                || !remarkString.endsWith("]")) {
            remarkString = "[]";
        }
        List<String> remarkList;
        // A parse failure or a null result also falls back to an empty list, so the state always
        // gets a non-null list.
        try {
            remarkList = JSON.parseArray(remarkString, String.class);
            if (remarkList == null) {
                remarkList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            remarkList = new ArrayList<>();
        }
        getStateValue().setRemarkList(remarkList);

    }



    private void loadWarehouses() {
        //加载仓库列表
        serviceApi.base().listMyWarehouses().done(warehouses -> onWarehousesLoaded(warehouses));
    }

    private void onWarehousesLoaded(List<NewWarehouse> warehouses) {
        // A null response keeps the previous list and selection and ends the chain, so reasons and
        // logistics are not requested.
        if (warehouses == null) {
            return;
        }
        getStateValue().setWarehouseList(warehouses);

        restoreWarehouseSelection(warehouses);
    }


    private void restoreWarehouseSelection(List<NewWarehouse> warehouses){
        // Reads the id that submit saves under the same key; the default 0 means nothing is saved
        // and the index keeps its value. Example: a saved id of 12 with warehouse ids 5 and 12
        // selects index 1.
        int warehouseID = app.getInt("stockin_warehouse", 0);
        if (warehouseID != 0) {

            NewWarehouse selectWarehouse= StreamSupport.stream(warehouses).
                    filter(warehouse -> warehouse.getWarehouseId() == warehouseID)
                    .findFirst()
                    .orElse(null);

            if(selectWarehouse != null) getStateValue()
                    .setSelectWarehouseIndex(warehouses.indexOf(selectWarehouse));
        }

        // Reasons load only when the index falls inside the list; an empty list with index 0 fails
        // the test 0 > 0, so nothing more is requested.
        if(warehouses != null && warehouses.size() > getStateValue().getSelectWarehouseIndex())
            loadReasons();
    }


    public void loadReasons() {
        // Clears the state's own list and puts the id-0 placeholder first, so index 0 means no
        // reason; the same instance is filled when the response arrives.
        List<StockinReason> stockinReasonList = getStateValue().getReasonList();
        stockinReasonList.clear();
        StockinReason reason = new StockinReason();
        reason.setReasonId(0);
        reason.setTitle("无");
        stockinReasonList.add(reason);

        String operation = "stockout";
        serviceApi.base().queryStockinReasonsByClass(operation).done(list -> onReasonsLoaded(stockinReasonList, list));
    }

    private void onReasonsLoaded(List<StockinReason> stockinReasonList, List<StockinReason> fetchedReasonList) {
        if (fetchedReasonList == null) {
            return;
        }
        stockinReasonList.addAll(fetchedReasonList);
        // Resets the selection to the placeholder at 0 and passes the changed list back to fire
        // the notification; only after this are the logistics loaded.
        getStateValue().setSelectReasonIndex(0);
        getStateValue().setReasonList(stockinReasonList);

        loadLogisticsList();
    }

    private void loadLogisticsList() {
        // Built fresh on each call with the id-0 placeholder at index 0, so the default logistics
        // index 0 maps to it.
        final ArrayList<Logistics> allLogistics = new ArrayList<>();
        Logistics logistics = new Logistics();
        logistics.setLogisticsId((short) 0);
        logistics.setLogisticsName("无");
        allLogistics.add(0, logistics);

        LoadingDialog.setLoading(true);
        serviceApi.base().getLogisticsList().done(
                logistics1 -> onLogisticsLoaded(allLogistics,logistics1)
        ).fail(requestError -> onLogisticsFailed(allLogistics,requestError));
    }

    private void onLogisticsLoaded(ArrayList<Logistics> allLogistics,List<Logistics> logistics) {
        LoadingDialog.setLoading(false);
        // A null or empty response still publishes the list holding just the placeholder.
        if (logistics != null && !logistics.isEmpty()) {
            allLogistics.addAll(logistics);
        }
        getStateValue().setLogisticsList(allLogistics);
    }


    private void onLogisticsFailed(ArrayList<Logistics> allLogistics,RequestError error) {
        // On failure the state still gets the list with just the placeholder, so the selector is
        // never left empty.
        getStateValue().setLogisticsList(allLogistics);
    }

    public void selectLogistic(int position){
        getStateValue().setSelectLogisticIndex(position);
    }

    public void selectReason(int position){
        List<StockinReason> stockinReasonList = getStateValue().getReasonList();
        // A position at or past the list size is ignored and the previous choice stays; a valid
        // one stores the reason object, which submit reads back.
        if(stockinReasonList != null && stockinReasonList.size() > position){
            getStateValue().setSelectReason(stockinReasonList.get(position));
        }
    }

    public void selectWarehouse(int position){
        List<NewWarehouse> warehouses = getStateValue().getWarehouseList();
        if(warehouses != null && warehouses.size() > position){
            getStateValue().setSelectNewWarehouse(warehouses.get(position));
        }
    }

    /**
     * The checks run in this order and each returns early with a toast: a request still pending,
     * no warehouses loaded, or no warehouse or reason chosen yet.
     */
    public void submit(){
        // 上一次请求没有完成
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.last_request_not_finished));
            return ;
        }
        // 未获取到仓库数据
        if (getStateValue().getWarehouseList().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.warehouse_not_fetched));
            return;
        }

        //仓库和原因都是必填选项
        if(getStateValue().getSelectNewWarehouse() == null || getStateValue().getSelectReason() == null){
            ToastUtils.showToastAndReport("数据获取中，请稍等片刻");
            return;
        }

        ActivityHolder.dismissDialog();


        //保存仓库ID到配置中
        NewWarehouse newWarehouse = getStateValue().getSelectNewWarehouse();
        if (newWarehouse != null ) {
            short warehouseId = newWarehouse.getWarehouseId();
            // Saved under the key that restoreWarehouseSelection reads, so the next load
            // preselects this warehouse.
            app.putConfig("stockin_warehouse", warehouseId);
        }

        // Stays 0, the placeholder's id, unless the index falls inside the list; e.g. index 2 in a
        // three-entry list reads the third entry's id.
        short logisticId = 0;
        if (getStateValue().getLogisticList() != null && !getStateValue().getLogisticList().isEmpty() && getStateValue().getLogisticList().size() > getStateValue().getSelectLogisticIndex()) {
            //获取选中的物流信息
            logisticId = getStateValue().getLogisticList().get(getStateValue().getSelectLogisticIndex()).getLogisticsId();
        }


        //跳入下一步
        Bundle bundle = new Bundle();

        if(getStateValue().getSelectNewWarehouse() !=null)
            bundle.putShort("warehouse_id",getStateValue().getSelectNewWarehouse().getWarehouseId());

        bundle.putString("order_remark",getStateValue().editTextListener.getText());
        // warehouse_id is stored as a short, but logistic_id and stockout_reason are stored as
        // ints, so readers must use the matching getter for each key.
        bundle.putInt("logistic_id",logisticId);

        bundle.putString("logistic_order_no",getStateValue().logisticOrderListener.getText().trim());
        bundle.putInt("stockout_reason",getStateValue().getSelectReason().getReasonId());
        bundle.putBoolean("defective",getStateValue().isQueryDefective());

        RouteUtils.startFragmentWithArgs(new NewQuickStockOutVmFragment(),bundle)
                .done(args -> onStockoutDone(args));

        // The remark is cleared as soon as the route starts, without waiting for its callback.
        getStateValue().editTextListener.setText("");
    }

    // 从出库页面返回后重新加载仓库列表
    private void onStockoutDone(Bundle result){
        // Reruns the whole chain of warehouses, then reasons, then logistics, which restores the
        // warehouse just saved and resets the reason index to the placeholder.
        loadWarehouses();
    }

}
