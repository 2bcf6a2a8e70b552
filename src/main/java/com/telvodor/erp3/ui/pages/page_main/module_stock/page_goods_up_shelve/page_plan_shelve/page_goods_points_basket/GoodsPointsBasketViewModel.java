/*
 * Drives the page where scanned goods are added to cases and then shelved in a batch. A scanned
 * barcode is queried for the current warehouse and the state's zone. The result becomes the
 * displayed goods and is merged into the first case whose aisle prefixes match, after which the
 * list scrolls to that case. Submitting one case, or all cases with index -1, asks for
 * confirmation and sends one entry per goods line to batchShelveCase; on success it drops the
 * submitted case or returns to PLAN_SHELVE_CHOOSE. initStateEvent must run first, since it sets
 * the app and service fields the other methods use.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class GoodsPointsBasketViewModel extends RouteFragment.RouteViewModel<GoodsPointsBasketState> {

    private Erp3Application app;
    private ErpServiceApi serviceApi;
    /**
     * Public so the view can bind it; scrollToCase passes it a list position, not a case's index
     * field.
     */
    public RecyclerSelectionHolder scrollHelper = new RecyclerSelectionHolder();

    /**
     * Only a confirmed dialog proceeds; cancelling leaves the cases untouched.
     */
    private void onConfirmSubmit(int caseIndex, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            submitShelve(caseIndex);
        }
    }

    /**
     * With 3 cases and caseIndex 1, case 1 is removed and the 2 left are re-rendered; removing the
     * last remaining case returns to the choose page instead.
     */
    private void onSubmitSuccess(int caseIndex, Void v) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastRes(R.string.submit_success);
        DCDBHelper.getInstants(mFragment.getContext(), app).addOp("1330");

        if (caseIndex < 0) {
            RouteUtils.popTo(RouteUtils.Page.PLAN_SHELVE_CHOOSE);
            return;
        }
        getStateValue().getCaseList().remove(caseIndex);
        if (getStateValue().getCaseList().size() == 0) {
            RouteUtils.popTo(RouteUtils.Page.PLAN_SHELVE_CHOOSE);
            return;
        }

        getStateValue().refreshList();
    }

    /**
     * caseIndex 小于 0 时提交全部料箱
     */
    private void submitShelve(int caseIndex) {
        List<Map<String, Object>> params = new ArrayList<>();
        // Submits every case: with goods lists of sizes 2, null and 1, the null one is skipped and
        // 3 entries are sent.
        if (caseIndex < 0) {
            for (int i = 0; i < getStateValue().getCaseList().size(); i++) {
                if (getStateValue().getCaseList().get(i).getCaseGoodsList() == null) {
                    continue;
                }
                params.addAll(buildCaseGoodsParams(i));
            }
        } else {
            params = buildCaseGoodsParams(caseIndex);
        }

        LoadingDialog.setLoading(true);
        serviceApi.getShelve().batchShelveCase(ErpServiceClient.getUid(), params)
                .done(v -> onSubmitSuccess(caseIndex, v));
    }

    /**
     * Builds one map per goods line, each carrying the case's recId, so a case with recId 7 and
     * two goods yields two maps with case_id 7.
     */
    private List<Map<String, Object>> buildCaseGoodsParams(int caseIndex) {
        List<Map<String, Object>> params = new ArrayList<>();
        for (CaseGoodsInfo goodsInfo : getStateValue().getCaseList().get(caseIndex).getCaseGoodsList()) {
            Map<String, Object> param = new HashMap<>();
            param.put("case_id", getStateValue().getCaseList().get(caseIndex).getRecId());
            param.put("spec_id", goodsInfo.getSpecId());
            param.put("num", goodsInfo.getNum());

            params.add(param);
        }

        return params;
    }

    private void onGoodsSettingResult(Bundle bundle) {
        // Only a saved result rereads the mask, using the same key and default as initState, and
        // the setter notifies the bound info text.
        if (bundle != null && bundle.getBoolean("save")) {
            getStateValue().setGoodsShowMask(app.getInt("goods_info", 18));
        }
    }

    private void searchByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        // onGoodsQueried handles the reply, and onDispatchBarcode keeps a second query from
        // starting while this one is pending.
        serviceApi.getShelve().queryCaseGoods(app.getWarehouseId(), getStateValue().getZoneId(), barcode, false)
                .done(this::onGoodsQueried);
    }

    /**
     * 按巷道前缀匹配料箱，已有同规格货品则累加数量
     */
    private void addGoodsToCase(CaseGoodsInfo goodsInfo) {
        // Only the first case in list order with a matching aisle prefix (case-insensitive)
        // receives the goods; if none matches, nothing is added and no toast is shown.
        for (CaseShelveInfo caseShelveInfo : getStateValue().getCaseList()) {
            for (String prefix : caseShelveInfo.getAisleList()) {
                if (prefix.equalsIgnoreCase(goodsInfo.getPrefix())) {
                    CaseGoodsInfo matchGoods = findSameGoods(caseShelveInfo, goodsInfo);
                    if (matchGoods != null) {
                        // Existing line with num 4 and a scanned containNum of 6 becomes 10.
                        int num = matchGoods.getNum() + goodsInfo.getContainNum();
                        matchGoods.setNum(num);
                        ToastUtils.showToastAndReport(ResourceUtils.getStringWithIntArg(R.string.goods_match_succ, caseShelveInfo.getIndex()));
                    } else {
                        // The queried object itself is added, so the next scan of the same spec is
                        // found by findSameGoods and accumulated.
                        goodsInfo.setNum(goodsInfo.getContainNum());
                        caseShelveInfo.getCaseGoodsList().add(goodsInfo);
                        ToastUtils.showToastAndReport(ResourceUtils.getStringWithIntArg(R.string.goods_match_succ, caseShelveInfo.getIndex()));
                    }
                    getStateValue().refreshList();
                    // currentIndex takes the case's own index field, while the scroll below uses
                    // the case's position in the list; the two are separate values.
                    getStateValue().setCurrentIndex(caseShelveInfo.getIndex());
                    int index = getStateValue().getCaseList().indexOf(caseShelveInfo);
                    // Posted to the main looper so the selection runs after the current
                    // main-thread work, once the refreshed list has been handled.
                    new Handler(Looper.getMainLooper()).post(() -> scrollToCase(index));
                    return;
                }
            }
        }
    }

    private CaseGoodsInfo findSameGoods(CaseShelveInfo caseShelveInfo, CaseGoodsInfo goodsInfo) {
        // Matches on spec id alone; any one matching line is returned, or null if the case has
        // none.
        CaseGoodsInfo matchGoodsDetail = StreamSupport.stream(caseShelveInfo.getCaseGoodsList())
                .filter(singleGoods -> singleGoods.getSpecId() == goodsInfo.getSpecId())
                .findAny().orElse(null);
        if (matchGoodsDetail != null) {
            return matchGoodsDetail;
        }

        return null;
    }

    private void scrollToCase(int index) {
        scrollHelper.notifySelected(index);
    }

    private void onGoodsQueried(CaseGoodsInfo caseGoodsInfo) {
        LoadingDialog.setLoading(false);

        // A null reply only clears the loading dialog; the previously shown goods stay current.
        if (caseGoodsInfo == null) {
            return;
        }

        getStateValue().setCurrentGoodsInfo(caseGoodsInfo);
        updateGoodsInfoVisibility();
        addGoodsToCase(caseGoodsInfo);
    }

    /**
     * refreshGoodsShowMask re-notifies the unchanged mask so the info text is rebuilt for the
     * newly queried goods.
     */
    private void updateGoodsInfoVisibility() {
        if (getStateValue().getCurrentGoodsInfo() == null) {
            getStateValue().setShowGoodsInfo(false);
        } else {
            getStateValue().setShowGoodsInfo(true);
            getStateValue().refreshGoodsShowMask();
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        app = Erp3Application.getInstance();
        // The service is tied to this lifecycle and tagged with the class name plus hashCode,
        // which keeps the tag distinct per instance.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Drops scans while any request is outstanding, so queries and loading dialogs don't
        // overlap.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastRes(R.string.request_in_process);
            return;
        }

        searchByBarcode(barcode);
    }

    public String getCaseNumText(CaseShelveInfo caseShelveInfo) {
        // Shows the case's goodsNum plus the quantities added on this page: goodsNum 5 with lines
        // of 2 and 3 displays "10", and with no lines just "5".
        if (caseShelveInfo.getCaseGoodsList() == null || caseShelveInfo.getCaseGoodsList().size() == 0) {
            return String.valueOf(caseShelveInfo.getGoodsNum());
        }
        int total = 0;
        for (CaseGoodsInfo goodsInfo : caseShelveInfo.getCaseGoodsList()) {
            total += goodsInfo.getNum();
        }
        return String.valueOf(caseShelveInfo.getGoodsNum() + total);
    }

    /**
     * Returns an empty string until goods have been queried; otherwise the mask and seven goods
     * fields go to GoodsInfoUtils.getInfo.
     */
    public String getGoodsInfoText(int mask) {
        CaseGoodsInfo goodsInfo = getStateValue().getCurrentGoodsInfo();
        if (goodsInfo == null) {
            return "";
        }
        return GoodsInfoUtils.getInfo(mask, goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo.getSpecName(),
                goodsInfo.getSpecCode(), goodsInfo.getBarcode());
    }

    /**
     * Always returns true, so every menu id counts as handled, including unknown ones.
     */
    public boolean onMenuItemClick(int menuId) {
        switch (menuId) {
            case 1:
                onSubmitClick();
                break;
            case 2:
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_image", false);
                RouteUtils.startFragmentWithArgs(fragment, bundle)
                        .done(this::onGoodsSettingResult);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns true so the exit is treated as handled; leaving to PLAN_SHELVE_CHOOSE happens only
     * after the dialog is confirmed.
     */
    public boolean confirmExit() {
        MessageDialog dialog = new MessageDialog();
        dialog.show(ResourceUtils.getString2(R.string.confirm_exit_choose_case),
                ResourceUtils.getString2(R.string.tip), ResourceUtils.getString2(R.string.cancel))
                .done(bundle -> {
                    if (bundle.getBoolean("ensure")) {
                        RouteUtils.popTo(RouteUtils.Page.PLAN_SHELVE_CHOOSE);
                    }
                });
        return true;
    }

    public void onSubmitClick() {
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastRes(R.string.request_in_process);
            return;
        }

        // -1 means all cases, which skips the empty-case check in confirmSubmit.
        confirmSubmit(-1);
    }

    public void confirmSubmit(int caseIndex) {
        // Only an in-range single case is checked for being empty; for -1, cases with null lists
        // are filtered later in submitShelve.
        if (caseIndex >= 0 && caseIndex < getStateValue().getCaseList().size()) {
            if (getStateValue().getCaseList().get(caseIndex).getCaseGoodsList().isEmpty()) {
                ToastUtils.showToastRes(R.string.case_is_empty);
                return;
            }
        }

        MessageDialog dialog = new MessageDialog();
        dialog.show(ResourceUtils.getString2(R.string.confirm_submit_case),
                ResourceUtils.getString2(R.string.tip), ResourceUtils.getString2(R.string.cancel))
                .done(bundle -> onConfirmSubmit(caseIndex, bundle));
    }
}
