/*
 * Drives the return-registration screen: it loads logistics companies and then stock-in flags into
 * the state, fills the tracking number from scans, checks the input and saves one refund-logistics
 * record. Each option list starts with a placeholder at index 0, and server results are appended
 * after it. Loading is chained: the logistics response triggers the flag query. On success the
 * state is marked for reset and its counter goes up; otherwise the first returned error is shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.StockinRefundLogisticsDto;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrderRegisterViewModel extends RouteFragment.RouteViewModel<ReturnOrderRegisterState> {
    private ErpServiceApi api;
    private Erp3Application app;
    private Fragment fragment;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to this lifecycle and tagged with this instance's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        initAll();
    }

    private void initAll() {
        // The request goes out first, but its callback appends to whatever list the state holds at
        // that time, so the placeholder set in the next line is expected to stay at index 0.
        loadLogistics();
        initLogisticsList();
        initFlagList();
    }

    private void initLogisticsList() {
        Logistics noLimitation = new Logistics();
        noLimitation.setLogisticsId((short) 0);
        noLimitation.setLogisticsName(ResourceUtils.getString2(R.string.no_logistics_limit));

        List<Logistics> logisticsList = new ArrayList<>();
        logisticsList.add(noLimitation);

        getStateValue().setLogistics(logisticsList);
    }

    private void initFlagList() {
        Flag noFlag = new Flag();
        noFlag.setFlagId(0);
        noFlag.setFlagName(ResourceUtils.getString2(R.string.no_logistics_limit));

        List<Flag> flags = new ArrayList<>();

        flags.add(0, noFlag);

        getStateValue().setStockinFlag(flags);
    }

    private void addStockinFlags(List<Flag> flags) {
        getStateValue().getStockinFlag().addAll(flags);
    }

    /**
     * Appends server companies after the placeholder, then starts the flag query, so flags load
     * only after logistics arrive.
     */
    private void addLogistics(List<Logistics> logistics) {
        getStateValue().getLogistics().addAll(logistics);
        loadRefundLogistics();
    }

    public void selectFlag(int position) {
        // position indexes the state's list directly; a position past the list end throws.
        getStateValue().setCurrentFlag(getStateValue().getStockinFlag().get(position));
    }

    public void selectLogistics(int position) {
        getStateValue().setCurrentLogistics(getStateValue().getLogistics().get(position));
    }

    public void onScanBarcode(String barcode) {
        // Keywords are stripped before the number is written to the text field, so the field and
        // any auto-submit see the cleaned value.
        String valideBarcode = stripKeyword(barcode);
        getStateValue().getLogisticsNoTextController().setText(valideBarcode);
        if (getStateValue().getAutoSubmit()) {
            checkAndSubmit();
        }
    }

    // Removes the first configured keyword found as a prefix or suffix of the scanned code
    private String stripKeyword(String origin) {
        if (!TextUtils.isEmpty(getStateValue().getReturnFilerLogisticsNo())) {
            // Keywords are tried in listed order, prefix before suffix for each; e.g. with
            // "AB,XY", "AB123" gives "123" and "123XY" gives "123". An empty entry matches any
            // code and returns it unchanged, ending the search.
            String[] filers = getStateValue().getReturnFilerLogisticsNo().split(",");
            int len = origin.length();
            for (String it : filers) {
                if (origin.startsWith(it)) return origin.substring(it.length());
                else if (origin.endsWith(it)) return origin.substring(0, len - it.length());
            }
        }
        return origin;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void checkAndSubmit() {
        // Whitespace-only input counts as empty.
        if (TextUtils.isEmpty(getStateValue().getLogisticsNoTextController().getText().trim())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.logistics_no_fill_error));
            return;
        }

        // index 0 is the placeholder entry, not a real logistics company
        int currentItem = getStateValue().getLogistics().indexOf(getStateValue().getCurrentLogistics());
        if (currentItem == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.please_select_error));
            return;
        }
        submitRegister();
    }

    private void submitRegister() {
        StockinRefundLogisticsDto dto = new StockinRefundLogisticsDto();
        // The company is looked up again by index; the same indexOf lookup is used for the flag.
        int index = getStateValue().getLogistics().indexOf(getStateValue().getCurrentLogistics());
        dto.setLogisticsId(getStateValue().getLogistics().get(index).getLogisticsId());
        dto.setLogisticsNo(getStateValue().getLogisticsNoTextController().getText().trim());
        int flagIndex = getStateValue().getStockinFlag().indexOf(getStateValue().getCurrentFlag());
        dto.setStockinFlag(getStateValue().getStockinFlag().get(flagIndex).getFlagId());
        dto.setRemark(getStateValue().getRemarkTextController().getText().trim());
        List<StockinRefundLogisticsDto> list = new ArrayList<>();
        list.add(dto);

        // The loading dialog is cleared only inside the done callback.
        LoadingDialog.setLoading(true);
        api.getStockin().saveRefundLogistics(list)
                .done(result -> {
                    LoadingDialog.setLoading(false);
                    // The operation code is recorded before the result is checked, so it is logged
                    // for success and error replies alike.
                    DCDBHelper.getInstants(fragment.getContext(), app).addOp("772");
                    // A null or empty result list means every record was saved.
                    if (result == null || result.size() == 0) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.operation_success));
                        getStateValue().setIsReset(true);
                        getStateValue().setRegisterNum();
                        return;
                    }

                    String error = result.get(0).getError();
                    // This one error text is shown with the success message appended instead of
                    // being treated as a plain failure.
                    if (error.equals("无头件")) {
                        ToastUtils.showToastAndReport(result.get(0).getError() + ResourceUtils.getString2(R.string.operation_success));
                    } else {
                        ToastUtils.showToastAndReport(result.get(0).getError());
                    }
                });
    }

    public void loadRefundLogistics() {
        // Flags are queried by the name "refund_logistics" and appended after the placeholder
        // flag.
        api.getBase().queryFlagsByName("refund_logistics")
                .done(flags -> addStockinFlags(flags));
    }

    public void loadLogistics() {
        api.getBase().getLogisticsList()
                .done(logisticsList -> addLogistics(logisticsList));
    }
}
