/*
 * Drives the scan-to-stock-out flow. Each scanned unique code is looked up on the server, checked,
 * and merged into the state's goods list, with one entry per spec and first provider. The flow
 * keeps two parallel lists: scCodes, every accepted code, and providerIds, every distinct
 * provider. The list page can edit the goods list and send it back. When it does, both lists are
 * rebuilt from the returned goods. On submit, the goods list becomes order items, and the order is
 * sent with both lists. When the submit succeeds, all three are cleared.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;
import com.telvodor.erp3.api.dto.stockout.PurchaseReturnGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockout.page_stockout_goods_list.ScCodeStockOutListState;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class ScCodeStockOutViewModel extends RouteFragment.RouteViewModel<ScCodeStockOutState> {

    private Fragment fragment;
    private ErpServiceApi serviceApi;
    private Erp3Application app;
    /**
     * Every accepted unique code. It is used to reject repeat scans and is sent as-is on submit.
     */
    private List<String> scCodes = new ArrayList<>();
    /**
     * Distinct provider ids over all scanned goods, sent with the submit request.
     */
    private List<Integer> providerIds = new ArrayList<>();

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
    }

    /**
     * Rejects a code already accepted before any server call. Otherwise it shows the loading
     * dialog and queries the code in the current warehouse.
     */
    public void onScanBarcode(String scCode) {

        if (scCodes.indexOf(scCode) >= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821880));
            return;
        }
        LoadingDialog.setLoading(true);
        serviceApi.getStockout()
                .queryScCodeGoodsInfo(app.getWarehouseId(), scCode, false, 0)
                .done(returnGoodsInfo ->
                        onScanResult(scCode, returnGoodsInfo));
    }

    /**
     * Hides the loading dialog, then rejects the result in order: no result, an empty unique code,
     * a status other than 20, or no providers. Only the first provider in the list is used.
     */
    private void onScanResult(String scCode, PurchaseReturnGoodsInfo returnGoodsInfo) {
        LoadingDialog.setLoading(false);
        if (returnGoodsInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993)); //  没有获取到商品信息
            return;
        }
        if(StringUtils.isNullOrEmpty(returnGoodsInfo.getScCode())){
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821855)); // 出库的商品需要唯一码不空
            return;
        }
        int scStatus = returnGoodsInfo.getScStatus();
        if (scStatus != 20) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822131)); // 商品状态不对 不可以出库
            return;
        }
        if (returnGoodsInfo.getProviderList() == null || returnGoodsInfo.getProviderList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821633));
            return;
        }
        // Adds the first provider's id to providerIds only if it is absent. A returned 0 counts as
        // absent.
        int existedProviderId = StreamSupport.stream(providerIds)
                .filter(integer -> integer == returnGoodsInfo.getProviderList().get(0).getProviderId())
                .findFirst().orElse(0);
        if (existedProviderId == 0) {
            providerIds.add(returnGoodsInfo.getProviderList().get(0).getProviderId());
        }
        // Looks for an existing entry with the same spec and the same first provider. Two scans of
        // one spec from different providers stay separate entries.
        ScCodeStockoutGoodsInfo stockOutSpec = StreamSupport.stream(getStateValue().getStockoutList())
                .filter(stockoutGoodsInfo -> returnGoodsInfo.getSpecId() == stockoutGoodsInfo.getSpecId() &&
                        returnGoodsInfo.getProviderList().get(0).getProviderId() == stockoutGoodsInfo.getProviderInfo().getProviderId())
                .findAny().orElse(null);
        // New entry: copies the result's properties, records the code, and takes the spec id from
        // the result's target id before adding it to the list.
        if (stockOutSpec == null) {
            ScCodeStockoutGoodsInfo stockoutGoodsInfo = new ScCodeStockoutGoodsInfo();
            ObjectConverter.copyProperties(returnGoodsInfo, stockoutGoodsInfo);
            stockoutGoodsInfo.getScCodeList().add(scCode);
            stockoutGoodsInfo.setSpecId(returnGoodsInfo.getTargetId());
            stockoutGoodsInfo.setProviderInfo(returnGoodsInfo.getProviderList().get(0));
            scCodes.add(scCode);
            getStateValue().getStockoutList().add(stockoutGoodsInfo);
            getStateValue().refresh();
        } else {
            stockOutSpec.getScCodeList().add(scCode);
            // Existing entry: it gains the code, and its scCode becomes the code from this latest
            // result.
            stockOutSpec.setScCode(returnGoodsInfo.getScCode());
            scCodes.add(scCode);
            getStateValue().refresh();
        }
    }

    /**
     * Takes the list page's result. The page may have removed goods or codes, so scCodes and
     * providerIds are rebuilt from what comes back rather than kept. A missing or empty FINAL_DATA
     * clears everything.
     */
    private void onStockoutListReturned(Bundle result) {
        String goodsStringOrigin = result.getString(ScCodeStockOutListState.FINAL_DATA);
        if (StringUtils.isNullOrEmpty(goodsStringOrigin)) {
            getStateValue().setStockoutList(new ArrayList<>());
            scCodes.clear();
            providerIds.clear();
        } else {
            List<ScCodeStockoutGoodsInfo> stockoutGoodsInfos = JSON.parseArray(goodsStringOrigin, ScCodeStockoutGoodsInfo.class);
            getStateValue().setStockoutList(stockoutGoodsInfos);
            scCodes.clear();
            providerIds.clear();
            StreamSupport.stream(stockoutGoodsInfos).forEach(stockoutGoodsInfo -> collectScCodes(stockoutGoodsInfo));
        }
        // The list page sets SUBMIT only when the user chose to submit there. IS_CHECKED then
        // carries that dialog's answer.
        if (result.getBoolean(ScCodeStockOutListState.SUBMIT)) {
            submitStockout(result.getBoolean(ScCodeStockOutListState.IS_CHECKED));
        }
    }

    /**
     * Expects a non-empty code list, which the list page keeps by removing goods whose last code
     * is deleted. Sets scCode to the last code, so an entry with codes [A, B, C] shows C.
     */
    private void collectScCodes(ScCodeStockoutGoodsInfo scCodeStockoutGoodsInfo) {
        scCodes.addAll(scCodeStockoutGoodsInfo.getScCodeList());
        if (!providerIds.contains(scCodeStockoutGoodsInfo.getProviderInfo().getProviderId())) {
            providerIds.add(scCodeStockoutGoodsInfo.getProviderInfo().getProviderId());
        }
        scCodeStockoutGoodsInfo.setScCode(scCodeStockoutGoodsInfo.getScCodeList().get(scCodeStockoutGoodsInfo.getScCodeList().size() - 1));
    }

    /**
     * Does nothing when nothing has been scanned. Otherwise it sends the list as a JSON string to
     * the list page and handles its result when the page pops.
     */
    public void openStockoutList() {

        if (getStateValue().getStockoutList().size() == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        String goodsString = JSON.toJSONString(getStateValue().getStockoutList());
        bundle.putSerializable(ScCodeStockOutState.STOCKOUT_LIST_STRING, goodsString);

        RouteUtils.startPageWithArgs(RouteUtils.Page.STALL_STOCKOUT_SHOW_LIST, bundle)
                .done(returnBundle -> onStockoutListReturned(returnBundle));
    }

    /**
     * Builds one item per goods entry and sends the order with providerIds and scCodes. The check
     * flag comes from whichever submit dialog was answered.
     */
    private void submitStockout(boolean check) {
        PurchaseStockoutOrder currentOrder = new PurchaseStockoutOrder();
        currentOrder.setWarehouseId(app.getWarehouseId());
        currentOrder.setPdaQuickStockout(true);

        List<Object> item_list = new ArrayList<>();

        for (ScCodeStockoutGoodsInfo goodsInfo : getStateValue().getStockoutList()) {
            item_list.add(buildOrderItem(goodsInfo));
        }
        LoadingDialog.setLoading(true);
        serviceApi.getStockout().submitScCodeStockout(currentOrder, item_list, providerIds, scCodes, check, "")
                .done(aVoid -> onSubmitSuccess(aVoid));
    }

    /**
     * Uses fragment's context, so setFragment must have run, which the fragment does in onResume.
     * Clearing the state list and both code lists leaves the screen ready for a new batch.
     */
    private void onSubmitSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820948));
        DCDBHelper.getInstants(fragment.getContext(), app).addOp("960");
        getStateValue().getStockoutList().clear();
        providerIds.clear();
        scCodes.clear();
        getStateValue().refresh();
    }

    /**
     * The quantity is the count of scanned codes, so an entry holding 3 codes is sent with num 3.
     * Batch and position are always 0, and defect is always false.
     */
    public Map<String, Object> buildOrderItem(ScCodeStockoutGoodsInfo stockoutGoodsInfo) {

        Map<String, Object> result = new HashMap<>();

        result.put("spec_id", (stockoutGoodsInfo.getSpecId()));
        result.put("num", (stockoutGoodsInfo.getScCodeList().size()));

        result.put("provider_id", (stockoutGoodsInfo.getProviderInfo().getProviderId()));
        result.put("batch_id", (0));
        result.put("position_id", (0));
        result.put("remark", "");
        result.put("defect", (false));

        return result;
    }

    /**
     * Always reports the item as handled. Submit with an empty list is ignored without a dialog.
     */
    public boolean onMenuItemSelected(int menuId) {

        switch (menuId) {
            case 1:
                GoodsShowSettingActivity_.intent(fragment)
                        .showProduct(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;

            case 2:
                if(getStateValue().getStockoutList().size() == 0) {
                    return true;
                }
                new MessageDialog().show(ResourceUtils.getString2(2131820880),
                        ResourceUtils.getString2(2131822303), ResourceUtils.getString2(2131820949))
                        .done(result -> onSubmitDialog(result));

                break;
        }
        return true;
    }

    /**
     * A null result, with the dialog closed without an answer, does nothing. Any other result
     * submits, and the ensure button decides only the check flag.
     */
    private void onSubmitDialog(Bundle result) {
        if (result == null) {
            return;
        }
        if (result.getBoolean("ensure")) {
            submitStockout(true);
        } else {
            submitStockout(false);
        }
    }

    /**
     * Asks before leaving only when scanned goods would be lost. With an empty list it pops at
     * once. It always returns true.
     */
    public boolean confirmExit() {
        if (getStateValue().getStockoutList().size() > 0) {
            new MessageDialog().show(ResourceUtils.getString2(2131820879), ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                    .done(resultBundle -> {
                        if (resultBundle != null && resultBundle.getBoolean("ensure")) {
                            RouteUtils.pop();
                        }
                    });
        } else {
            RouteUtils.pop();
        }
        return true;
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
