/*
 * Handles the dialog's scanning logic. Each scanned code is checked either against the return
 * goods list held in state or against the server, and accepted codes are added to
 * SnCodeDialogState. onScanBarcode picks one of four paths: the return check, the allocation
 * check, like-code search, or the plain SN status query. Each path ends by adding the code and
 * setting the scan status, or by showing a toast. Server calls use mApi, which initStateEvent
 * creates, so it must run before any scan. clickConfirm returns the lists, and deleteSnCode
 * removes a code after the user confirms.
 */
package com.telvodor.erp3.ui.widget.sn_code_dialog;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SalesReturnSnGoods;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class SnCodeDialogViewModel extends RouteFragment.RouteViewModel<SnCodeDialogState> {

    /**
     * These values are compared against the status numbers that the server returns for a code and
     * that the return goods entries carry.
     */
    public static final int SN_STATUS_NEW = -1;
    public static final int SN_STATUS_STOCKIN = 20;
    public static final int SN_STATUS_STOCKOUT = 40;
    ErpServiceApi mApi;


    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to the lifecycle, and this instance's hashCode string is passed
        // with it.
        mApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }


    public void onScanBarcode(String sn) {

        // Return mode applies when the check list is non-empty or the dialog was opened through
        // the sales-return overload. In both cases no StockinOrder is needed, which the else
        // branch depends on.
        if (getStateValue().getCheckGoodsList().size() > 0 || "smart_return".equals(getStateValue().getOperateType())) {
            //退货sn校验、智能退货
            checkSalesReturnGoods(sn);
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("sn", sn);
            param.put("spec_id", getStateValue().getGoodsInfo().getSpecId());
            // These reads need a StockinOrder. It comes either from the first two overloads or
            // from the one initState builds for the stock-out overload.
            param.put("warehouse_id", getStateValue().getStockinOrder().getWarehouseId());
            param.put("src_order_id", getStateValue().getStockinOrder().getSrcOrderId());
            param.put("src_order_type", getStateValue().getStockinOrder().getSrcOrderType());

            if ("allocation".equals(getStateValue().getOperateType())) {
                // 调拨
                mApi.getOther().checkAllocationSn(param).done(resp -> onAllocationScanResult(sn, resp));
            } else if (getStateValue().getSearchType() > 0) {
                //模糊搜索
                likeCodeSelect(sn, getStateValue().getStockinOrder().getSrcOrderType() == 2);
            } else {
                // 查询sn状态
                mApi.getOther().querySnStatus(param).done(resp -> onScanResult(sn, resp));
            }
        }
    }

    private void onScanResult(String sn, Integer snStatus) {
        // The result is used only when no operate type is set. Accepted statuses are
        // SN_STATUS_NEW, SN_STATUS_STOCKOUT and 5. For example, a status of 20 is rejected with
        // sn_cannot_scan, while 40 goes on to addSnCode's duplicate check.
        if (StringUtils.isEmpty(getStateValue().getOperateType())) {
            if (snStatus == SN_STATUS_NEW || snStatus == SN_STATUS_STOCKOUT || snStatus == 5) {
                getStateValue().addSnCode(sn);
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_cannot_scan));
                getStateValue().setScanStatus(false, ResourceUtils.getString2(R.string.sn_cannot_scan));
            }
        }
    }

    private void onAllocationScanResult(String sn, Integer snStatus) {
        // The limit is checked when the server answers, not before sending. For example, with a
        // contain number of 3 and three codes already in goodsSnCodeList, a fourth scan only shows
        // out_of_contains.
        if (getStateValue().getGoodsSnCodeList().size() == getStateValue().getGoodsInfo().getContainNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.out_of_contains));
            return;
        }
        // Status 20 is accepted for any SN type. Status -1 is accepted only when the goods SN type
        // is 2.
        if (snStatus == SN_STATUS_STOCKIN || (getStateValue().getGoodsInfo().getSnType() == 2 && snStatus== SN_STATUS_NEW)) {
            getStateValue().addSnCode(sn);
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_cannot_scan));
            getStateValue().setScanStatus(false, ResourceUtils.getString2(R.string.sn_cannot_scan));
        }
    }

    /**
     * isPurchase is true when the source order type is 2, which selects the stock-in search (it
     * also takes the source order id) instead of the stock-out one. Both searches send the current
     * searchType.
     */
    private void likeCodeSelect(String sn, boolean isPurchase) {
        LoadingDialog.setLoading(true);
        if (isPurchase) {
            mApi.getStockin().searchSnByLikeCode((short) getStateValue().getStockinOrder().getWarehouseId(),
                    getStateValue().getStockinOrder().getSrcOrderId(),
                    getStateValue().getGoodsInfo().getSpecId(),
                    false,
                    sn,
                    getStateValue().getSearchType()).done(this::onSelectResult);
        } else {
            mApi.getStockout().searchSnByLikeCode((short) getStateValue().getStockinOrder().getWarehouseId(),
                    getStateValue().getGoodsInfo().getSpecId(),
                    false,
                    sn,
                    getStateValue().getSearchType()).done(this::onLikeCodeResult);
        }
    }

    /**
     * The stock-in result gets no separate loading reset, but afterSelect clears the loading
     * dialog on both paths anyway.
     */
    private void onSelectResult(Map result) {
        afterSelect(result);
    }

    private void onLikeCodeResult(Map result) {
        LoadingDialog.setLoading(false);
        afterSelect(result);
    }

    /**
     * Looks for a return entry that matches the scanned code. See matchesCheckedGoods for the
     * match rules.
     */
    private void checkSalesReturnGoods(String sn) {
        SalesReturnSnGoods goods = StreamSupport.stream(getStateValue().getCheckGoodsList())
                .filter(g -> matchesCheckedGoods(sn, g))
                .findAny()
                .orElse(null);

        if (goods == null) {
            // An unmatched code reaches the server only when the SN type is 1 and not_check_sn was
            // passed. Otherwise it is rejected with sn_code_not_test. A code already in
            // goodsSnCodeList is rejected before any request, which prevents duplicates on this
            // path.
            if (getStateValue().getGoodsInfo().getSnType() == 1 && getStateValue().isNotCheckSn()) {
                if (getStateValue().getGoodsSnCodeList().indexOf(sn) >= 0) {
                    getStateValue().setScanStatus(false, ResourceUtils.getString2(R.string.sn_code_not_test));
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_code_not_test));
                    return;
                }
                LoadingDialog.setLoading(true);
                mApi.getStockin().checkReturnSn(sn, getStateValue().getGoodsInfo().getSpecId(), getStateValue().isDefect()).done(resp -> onSnCheckResult(sn, resp));
            } else {
                getStateValue().setScanStatus(false, ResourceUtils.getString2(R.string.sn_code_not_test));
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.sn_code_not_test));
            }
        } else {
            // A matched entry moves from 40 to 41, so a second scan of the same code no longer
            // matches and is rejected. snCodeList is not touched here.
            getStateValue().getGoodsSnCodeList().add(sn);
            goods.setStatus(41);
            getStateValue().setScanStatus(true, ResourceUtils.getString2(R.string.can_continue_scan));
        }
    }

    /**
     * The response body is not read. Once the request completes, the code is added to
     * goodsSnCodeList only, and the status is set to continue.
     */
    private void onSnCheckResult(String sn, Map resp) {
        LoadingDialog.setLoading(false);
        getStateValue().getGoodsSnCodeList().add(sn);
        getStateValue().setScanStatus(true, ResourceUtils.getString2(R.string.can_continue_scan));
    }

    private boolean matchesCheckedGoods(String sn, SalesReturnSnGoods g) {
        // All three must hold: the same spec id as the dialog's goods, the same code ignoring
        // case, and the entry still at SN_STATUS_STOCKOUT.
        return getStateValue().getGoodsInfo().getSpecId() == g.getSpecId() && sn.equalsIgnoreCase(g.getSn()) && g.getStatus() == SN_STATUS_STOCKOUT;
    }

    /**
     * Each returned code not yet in snCodeList is added to both lists. For example, if ["A","B"]
     * comes back while "A" is already scanned, only "B" is added. A missing or empty "snList"
     * shows a toast and leaves the scan status unchanged.
     */
    private void afterSelect(Map result) {
        LoadingDialog.setLoading(false);
        List<String> snList = (List<String>) result.get("snList");
        if (snList != null && snList.size() != 0) {
            for (String snCode : snList) {
                if (getStateValue().getSnCodeList().indexOf(snCode) < 0) {
                    getStateValue().getSnCodeList().add(snCode);
                    getStateValue().getGoodsSnCodeList().add(snCode);
                }
            }
            getStateValue().setScanStatus(true, ResourceUtils.getString2(R.string.can_continue_scan));
        } else {
            ToastUtils.showToastAndReport("无可用sn码");
        }
    }

    /**
     * All three lists go back as JSON strings under fixed keys. Empty lists are sent as "[]", so a
     * caller always gets a parseable string.
     */
    public void clickConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("all_sn_list", JSON.toJSONString(getStateValue().getSnCodeList()));
        bundle.putString("goods_sn_list", JSON.toJSONString(getStateValue().getGoodsSnCodeList()));
        bundle.putString("sales_return_sn_list", JSON.toJSONString(getStateValue().getCheckGoodsList()));
        RouteUtils.popWithBundle(bundle);
    }

    /**
     * Nothing is removed until the user confirms in the message dialog.
     */
    public void deleteSnCode(String sn) {
        new MessageDialog().show("确认是否删除？", ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancel))
                .done(bundle -> onDeleteConfirmed(sn, bundle));
    }

    private void onDeleteConfirmed(String sn, Bundle bundle) {
        // Only a result bundle with "ensure" set to true deletes. Any other answer leaves both
        // lists as they are.
        if (bundle.getBoolean("ensure")) {
            getStateValue().deleteSnCode(sn);
        }
    }
}
