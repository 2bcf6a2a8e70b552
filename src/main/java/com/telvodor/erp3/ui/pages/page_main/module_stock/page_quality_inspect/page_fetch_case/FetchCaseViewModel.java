/*
 * Runs a two-scan flow that gives a quality-inspection case to an operator. A scan first resolves
 * an employee, and once an operator name is shown, later scans resolve a case by number in the
 * current warehouse. The resolved ids stay in caseId and employeeId, while the strings shown on
 * screen live in FetchCaseState. submitFetch checks both before it calls receiveCaseToInspect.
 * initStateEvent must run first, because it creates the service client and the application
 * reference that the other methods use.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_fetch_case;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

public class FetchCaseViewModel extends RouteFragment.RouteViewModel<FetchCaseState> {
    /**
     * Server id of the scanned case. It is 0 until a case is fetched and -1 after a submit, and
     * submitFetch accepts only values above 0.
     */
    private int caseId;
    private Erp3Application app;
    /**
     * Id of the resolved operator. submitFetch rejects negative values, so the -1 set after a
     * submit means no operator, and the check is paired with a non-empty operateUser.
     */
    private int employeeId;
    private ErpServiceApi serviceApi;

    /**
     * After success the case is always cleared. The operator is cleared only when operators are
     * scanned per submitFetch (receive_basket_scan, default true).
     */
    private void onSubmitDone(Void v) {
        LoadingDialog.setLoading(false);
        // Records the finished operation through DCDBHelper under code 416, before the success
        // toast is shown.
        DCDBHelper.getInstants(app.getApplicationContext(), app).addOp("416");
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.fetch_case_success));

        // When the flag is false, initStateEvent filled the operator from the logged-in user, so
        // it is kept for the next case.
        if (app.getBoolean("receive_basket_scan", true)) {
            employeeId = -1;
            getStateValue().setOperateUser("");
        }
        getStateValue().setQualityCase("");
        caseId = -1;
    }

    private void onCaseFetched(String scanned, InspectCaseInfo caseInfo) {
        LoadingDialog.setLoading(false);
        // A case with no detail lines is refused and caseId and the shown case stay unchanged, so
        // an earlier valid case remains selected.
        if (caseInfo.getDetails() == null || caseInfo.getDetails().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.case_no_goods));
            return;
        }
        caseId = caseInfo.getCaseId();
        getStateValue().setQualityCase(scanned);
    }

    private void onEmployeeFetched(String scanned, EmployeeDTO employeeDTO) {
        LoadingDialog.setLoading(false);
        // A null result means no employee matched the scanned number, and nothing is changed.
        if (employeeDTO == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.employee_not_found));
            return;
        }
        employeeId = employeeDTO.getEmployeeId();
        getStateValue().setOperateUser(scanned);
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to the given lifecycle and keyed by this instance's hash code.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, this.hashCode() + "");
        app = Erp3Application.getInstance();
        // With scanning off, the operator is the logged-in user. operateUser is then non-empty, so
        // the very first scan already goes to case lookup.
        if (!app.getBoolean("receive_basket_scan", true)) {
            employeeId = ErpServiceClient.getUid();
            getStateValue().setOperateUser(ErpServiceClient.getUname());
        }
    }

    public void submitFetch() {
        // The operator is checked before the case, so when both are missing only the no-operator
        // message appears.
        if (TextUtils.isEmpty(getStateValue().operateUser) || employeeId < 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_operator));
            return;
        } else if (TextUtils.isEmpty(getStateValue().qualityCase) || caseId <= 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.fetch_case_empty));
            return;
        }
        LoadingDialog.setLoading(true);


        // Only the success path is handled here, and on success onSubmitDone resets the case and,
        // depending on the flag, the operator.
        serviceApi.getOther().receiveCaseToInspect(caseId, employeeId)
                .done(this::onSubmitDone);

    }

    public void onScanBarcode(String barcode) {
        // The operator field decides what a scan means: if it is empty, the barcode is an employee
        // number, and otherwise it is a case number. For example, on a fresh screen with scanning
        // on, scan 1 sets the operator, and scan 2 and later scans look up cases.
        if (!TextUtils.isEmpty(getStateValue().operateUser)) {

            LoadingDialog.setLoading(true);
            serviceApi.getShelve().getCaseDetailByNoForInspect(app.getWarehouseId(), barcode)
                    .done((InspectCaseInfo caseInfo) -> onCaseFetched(barcode, caseInfo));
        } else {
            LoadingDialog.setLoading(true);
            serviceApi.getBase().getEmployeeByNo(barcode).done(dto -> onEmployeeFetched(barcode, dto));

        }
    }
}
