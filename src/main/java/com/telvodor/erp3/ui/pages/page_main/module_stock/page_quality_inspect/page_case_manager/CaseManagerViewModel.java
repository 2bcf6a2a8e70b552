/*
 * Drives the case manager screen. Once the lifecycle is bound, it builds a service client, reads
 * the warehouse id from the application and queries that warehouse's cases, and the result
 * replaces the list in CaseManagerState. Row actions take a list position: opening a case and
 * clearing a case both look up the CaseInfo at that position and stop with a toast when the case
 * holds no goods. Opening pushes CaseGoodsFragment with the case's rec_id under the "caseId" key.
 * Clearing asks for confirmation in a MessageDialog, calls the clear service only on a positive
 * answer, and reloads the list on success. Two helpers turn numeric quality and status codes into
 * labels.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.CaseInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

public class CaseManagerViewModel extends RouteFragment.RouteViewModel<CaseManagerState> {

    /**
     * Created in initStateEvent; every service call in this class needs that method to have run
     * first.
     */
    private ErpServiceApi erpService;
    /**
     * Warehouse passed to queryCaseList, read once from the application when the lifecycle is
     * bound.
     */
    private short defaultWarehouse;

    private void loadCaseList() {
        // The call is asynchronous: showCaseList runs only when the query completes through done,
        // so the state keeps its previous list until then.
        erpService.getShelve().queryCaseList(defaultWarehouse).done(this::showCaseList);
    }

    private void showCaseList(List<CaseInfo> caseList) {
        getStateValue().setCaseList(caseList);
    }

    /**
     * After a clear, the list is queried again so the shown goods counts come from the service
     * rather than from local edits.
     */
    private void onClearSuccess(Void value) {
        ToastUtils.showToastAndReport("\u6e05\u7a7a\u8d27\u54c1\u6210\u529f");
        loadCaseList();
    }

    public void openCaseGoods(int index) {
        List<CaseInfo> caseList = getStateValue().getCaseList();
        // Only the upper bound is checked; a position past the end does nothing.
        if (index < caseList.size()) {
            CaseInfo info = caseList.get(index);
            if (info != null) {
                // An empty case has nothing to show, so no page is pushed; confirmClearCase
                // applies the same check.
                if (info.getGoods_num() == 0) {
                    ToastUtils.showToastAndReport("\u7b50\u5185\u65e0\u8d27\u54c1");
                    return;
                }
                int caseId = info.getRec_id();
                Bundle bundle = new Bundle();
                // CaseGoodsState.initState reads this same "caseId" key, so the two names must
                // stay in step.
                bundle.putInt("caseId", caseId);
                RouteUtils.startFragmentWithArgs(new CaseGoodsFragment(), bundle);
            }
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to the given lifecycle and tagged with this class's simple name.
        erpService = ErpServiceClient.createDefaultApi(lifecycle, getClass().getSimpleName());
        Erp3Application context = Erp3Application.getInstance();
        defaultWarehouse = context.getWarehouseId();
        // Loading needs both erpService and defaultWarehouse, so it must come after the two
        // assignments above.
        loadCaseList();
    }

    private void onClearConfirmed(int caseId, Bundle data) {
        // Only a non-null result with "ensure" set to true triggers the clear; any other result
        // leaves the case untouched.
        if (data != null && data.getBoolean("ensure")) {
            erpService.getShelve().clearCase(caseId).done(this::onClearSuccess);
        }
    }

    public void confirmClearCase(int index) {
        List<CaseInfo> caseList = getStateValue().getCaseList();
        if (index < caseList.size()) {
            CaseInfo info = caseList.get(index);
            if (info != null) {
                if (info.getGoods_num() == 0) {
                    ToastUtils.showToastAndReport("\u7b50\u5185\u65e0\u8d27\u54c1");
                    return;
                }
                // The id is captured in a local so the lambda below clears this case even if the
                // state's list is replaced before the dialog closes.
                int caseId = info.getRec_id();
                new MessageDialog().show(ResourceUtils.getString2(R.string.alert_clear_case_confirm),
                                ResourceUtils.getString2(R.string.ensure),
                                ResourceUtils.getString2(R.string.cancel))
                        .done(param -> onClearConfirmed(caseId, param));
            }
        }
    }

    /**
     * Maps quality codes 0 to 3 to fixed labels; any other code, including a negative one, yields
     * an empty string.
     */
    public String getQualityText(int quality) {
        switch (quality) {
            case 0:
                return "\u65e0";
            case 1:
                return "\u6b63\u54c1";
            case 2:
                return "\u6b8b\u54c1";
            case 3:
                return "\u8d28\u68c0\u4e2d";
            default:
                return "";
        }
    }

    /**
     * Follows the same scheme for status codes 0 to 3; unknown codes give an empty string.
     */
    public String getStatusText(int status) {
        switch (status) {
            case 0:
                return "\u7a7a\u95f2";
            case 1:
                return "\u62e3\u8d27\u653e\u56de";
            case 2:
                return "\u9500\u9000\u4e0a\u67b6";
            case 3:
                return "\u8d27\u54c1\u4e0a\u67b6";
            default:
                return "";
        }
    }
}
