/*
 * Drives a three-step scan flow that swaps a quality-inspection case with a target case.
 * onScanBarcode fills the first empty field in the state, in the order operator, quality case,
 * target case. Each scan triggers a server lookup whose callback checks the result and stores both
 * the scanned code and its id. submitExchange checks all three, then sends exchangeCase with the
 * ids, and onExchangeSuccess records an operation and clears the case fields. The
 * exchange_basket_scan setting decides whether the operator is scanned and cleared each time, or
 * taken once from the logged-in user.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_exchange_case;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class ExchangeCaseViewModel extends RouteFragment.RouteViewModel<ExchangeCaseState> {

    private ErpServiceApi erpService;
    private Erp3Application app;
    /**
     * Ids from the scan lookups, kept beside the codes shown in the state; they start at 0 and are
     * set to -1 after an exchange.
     */
    private int qualityCaseId, targetCaseId, operatorId;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpService = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();

        // With basket scanning off, the logged-in user becomes the operator up front, so the first
        // scan goes to the quality case.
        if (!app.getBoolean("exchange_basket_scan", true)) {
            String uName = ErpServiceClient.getUname();
            operatorId = ErpServiceClient.getUid();
            getStateValue().setOperateUser(uName);
        }
    }

    public void submitExchange() {

        // The checks run in scan order, so the toast names the first missing step.
        if (TextUtils.isEmpty(getStateValue().operateUser) || operatorId < 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.inspect_case_operator_empty));

            return;
        }

        if (TextUtils.isEmpty(getStateValue().qualityCase) || qualityCaseId <= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.inspect_case_inspect_exchange_not_scanned));

            return;
        }

        if (TextUtils.isEmpty(getStateValue().targetCase) || targetCaseId <= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.inspect_case_target_exchange_not_scanned));

            return;
        }

        LoadingDialog.setLoading(true);

        erpService.inspect().exchangeCase(qualityCaseId, targetCaseId, operatorId).done(this::onExchangeSuccess);
    }

    private void onExchangeSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);
        // Logs the exchange through DCDBHelper under operation code 417 before telling the user.
        DCDBHelper.getInstants(app.getApplicationContext(), app).addOp("417");

        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.inspect_case_exchange_success));

        // The operator is kept for the next exchange only when it came from the login, not from a
        // scan.
        if (app.getBoolean("exchange_basket_scan", true)) {
            operatorId = -1;
            getStateValue().setOperateUser("");
        }

        // Clearing both codes sends the next scans back to the quality-case step.
        qualityCaseId = -1;
        targetCaseId = -1;
        getStateValue().setQualityCase("");
        getStateValue().setTargetCase("");
    }

    public void onScanBarcode(String code) {

        // Example: with an operator set and the quality case empty, a scanned code is looked up as
        // an inspect case in the current warehouse. Once both are set, each further scan replaces
        // the target case.
        if (TextUtils.isEmpty(getStateValue().operateUser)) {
            LoadingDialog.setLoading(true);
            erpService.base().getEmployeeByNo(code).done((user) -> onOperatorLoaded(code, user));
        } else if (TextUtils.isEmpty(getStateValue().qualityCase)) {
            LoadingDialog.setLoading(true);
            erpService.stock().queryInspectCase(app.getWarehouseId(), code).done((inspectCase -> onQualityCaseLoaded(code, inspectCase)));
        } else {
            LoadingDialog.setLoading(true);
            erpService.stock().queryCaseShelveInfo(app.getWarehouseId(), code).done((shelveInfo -> onTargetCaseLoaded(code, shelveInfo)));
        }
    }

    private void onOperatorLoaded(String code, EmployeeDTO employee) {
        LoadingDialog.setLoading(false);
        if (employee == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.inspect_case_operator_not_existed));
            return;
        }

        operatorId = employee.getEmployeeId();
        // The state shows the scanned code as the operator, not the employee's name.
        getStateValue().setOperateUser(code);
    }

    private void onQualityCaseLoaded(String code, InspectCaseInfo inspectCase) {
        LoadingDialog.setLoading(false);

        // A quality case with no inspection details is refused and the field stays empty, so the
        // next scan retries this step.
        if (inspectCase.getDetails() == null || inspectCase.getDetails().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.return_case_inspect_toast_no_details));
            return;
        }

        qualityCaseId = inspectCase.getCaseId();
        getStateValue().setQualityCase(code);
    }

    private void onTargetCaseLoaded(String code, CaseShelveInfo shelveInfo) {
        LoadingDialog.setLoading(false);
        if (shelveInfo == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.return_case_inspect_toast_no_case));
            return;
        }

        // Use type 1 is rejected with the case_not_enable message, and a case still holding goods
        // with case_not_empty; only an empty case that passes both checks becomes the target.
        if (shelveInfo.getUseType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.case_not_enable));
            return;
        }

        if (shelveInfo.getGoodsNum() != 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.case_not_empty));

            return;
        }

        // The target is identified by its rec id, which submitExchange sends as targetCaseId.
        targetCaseId = shelveInfo.getRecId();
        getStateValue().setTargetCase(code);
    }
}
