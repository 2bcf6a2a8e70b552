/*
 * Runs the case-selection step of dispatching inspected goods. Each scan is read in turn as an
 * operator's employee number, then an inspection case number, then shelve case numbers. Zones come
 * from the local database or, if none are stored, from the server. Confirming hands the zone, the
 * inspection case with its shelve cases, the operator id and the defect flag to the add-goods
 * page. When that page returns, the state is cleared for the next inspection.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

public class DispatchCaseSelectCaseViewModel extends RouteFragment.RouteViewModel<DispatchCaseSelectCaseState> {

    private ErpServiceApi serviceApi;
    private Erp3Application app;

    /**
     * Employee id of the verified operator. onConfirmClick refuses a negative value, and
     * resetInspection sets -1 when the operator must be scanned again.
     */
    private int operateId;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        app = Erp3Application.getInstance();

        loadZones();

        // With operator scanning turned off, the logged-in user name becomes the operator with id
        // 0, which skips the first scan stage.
        if (!app.getBoolean("return_stockin_scan", true)) {
            String name = ErpServiceClient.getUname();
            operateId = 0;
            getStateValue().setOperateUser(name);
        }
    }

    private void loadZones() {
        // Zones of type 6 are left out of the local query. If nothing is stored locally, the list
        // is requested from the server for the current warehouse instead.
        List<NewZone> result = SQLite.select().from(NewZone.class)
                .where(NewZone_Table.type.isNot(6))
                .queryList();
        if (result == null || result.size() == 0) {
            LoadingDialog.setLoading(true);
            serviceApi.getBase().queryZoneList(app.getWarehouseId(), -1)
                    .done(this::onZonesLoaded);
        } else {
            getStateValue().setZoneList(result);
            // The saved zone id, 0 when unset, picks the initial zone, with the first zone as the
            // fallback.
            getStateValue().initSelectZone(app.getInt("return_stockin_zone", 0));
        }
    }

    private void onZonesLoaded(List<NewZone> result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821967));
            return;
        }

        getStateValue().setZoneList(result);
        getStateValue().initSelectZone(app.getInt("return_stockin_zone", 0));
    }

    public void onDefectRadioChanged(int id) {
        switch (id) {
            case R.id.radio_good:
                getStateValue().setDefect(false);
                break;
            case R.id.radio_bad:
                getStateValue().setDefect(true);
                break;
        }
    }

    public void onScanBarcode(String action) {
        // The stage checks run in order, so an inspection case cannot be scanned before an
        // operator is set.
        if (TextUtils.isEmpty(getStateValue().getOperateUser())) {
            LoadingDialog.setLoading(true);
            serviceApi.getBase().getEmployeeByNo(action).done(userInfo -> onOperatorVerified(action, userInfo));
        } else {
            if (TextUtils.isEmpty(getStateValue().getInspectCase().getCaseNo())) {
                LoadingDialog.setLoading(true);
                serviceApi.getShelve().getCaseDetailByNoForInspect(app.getWarehouseId(), action)
                        .done(result -> onInspectCaseLoaded(action, result));
            } else {
                // Case numbers are compared trimmed and ignoring case, so "ab1 " matches an
                // existing "AB1" and is rejected before any server call.
                CaseShelveInfo exist = StreamSupport.stream(getStateValue().getShelveCaseList())
                        .filter(v -> action.trim().equalsIgnoreCase(v.getCaseNo().trim()))
                        .findFirst().orElse(null);
                if (exist != null) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821716));
                    return;
                }
                LoadingDialog.setLoading(true);

                // 搜索箱子信息
                serviceApi.getShelve().scanCase(app.getWarehouseId(), action).done(result -> onShelveCaseLoaded(action, result));
            }
        }
    }

    private void onOperatorVerified(String employeeNo, EmployeeDTO result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821692));
            return;
        }
        // The employee's role mask must have bit 10 set: a mask of 1024 passes, while 1023 does
        // not.
        if ((result.getRolesMask() & (1 << 10)) == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821695));
            return;
        }
        getStateValue().setOperateUser(employeeNo);
        operateId = result.getEmployeeId();
    }

    private void onInspectCaseLoaded(String caseNo, InspectCaseInfo result) {

        LoadingDialog.setLoading(false);
        if (result.getDetails() == null || result.getDetails().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821052));
            return;
        }
        // Storing the scanned number as the case number moves later scans to the shelve-case
        // stage.
        result.setCaseNo(caseNo);
        getStateValue().setInspectCase(result);
        // Defect 1 selects good goods and 2 selects defective goods, while any other value keeps
        // the current choice.
        if (result.getDefect() == 1) {
            getStateValue().setDefect(false);
        } else if (result.getDefect() == 2) {
            getStateValue().setDefect(true);
        }
    }

    private void onShelveCaseLoaded(String action, CaseShelveInfo result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821689));
            return;
        }
        // A case is refused if the server returns none, if its use type is 1, or if it already
        // holds goods, so only empty cases are collected.
        if (result.getUseType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821688));
            return;
        }
        if (result.getGoodsNum() != 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821681));
            return;
        }

        result.setCaseNo(action);
        getStateValue().getShelveCaseList().add(result);
        // The index is 1-based from the case's position after it is appended, so the third case
        // added gets 3.
        result.setIndex(getStateValue().getShelveCaseList().indexOf(result) + 1);

        getStateValue().refreshList();
    }


    public void onSelectZoneClick() {
        if (getStateValue().getZoneList() == null || getStateValue().getZoneList().size() == 0) {
            return;
        }
        // Each option is a zone's toString, and the current zone's index is preselected, which is
        // -1 if that zone is not in the list.
        List<String> options = StreamSupport.stream(getStateValue().getZoneList()).map(NewZone::toString).toList();

        new BottomListSingleSelectDialog()
                .showOptions(ResourceUtils.getString2(2131820648), options,
                        getStateValue().getZoneList().indexOf(getStateValue().getSelectZone()))
                .done(this::onZoneSelected);
    }

    private void onZoneSelected(Bundle result) {
        if (result == null) {
            return;
        }
        int selectedIndex = result.getInt("index");
        // An out-of-range index, including a negative one, leaves the selection unchanged.
        if (selectedIndex < 0 || selectedIndex >= getStateValue().getZoneList().size()) {
            return;
        }
        getStateValue().setSelectZone(selectedIndex);
    }

    public void confirmDeleteCase(int position) {
        new MessageDialog().show(ResourceUtils.getString2(2131821670),
                ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750),
                true)
                .done(result -> onDeleteCaseResult(position, result));
    }

    private void onDeleteCaseResult(int position, Bundle result) {
        if (result == null) {
            return;
        }
        if (result.getBoolean("ensure")) {
            getStateValue().deleteCase(position);
        }
    }

    public void onConfirmClick() {
        // An operator and at least one shelve case are required before moving on.
        if (TextUtils.isEmpty(getStateValue().getOperateUser()) || operateId < 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821708));
            return;
        }
        if (getStateValue().getShelveCaseList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821706));
            return;
        }
        Bundle args = new Bundle();
        args.putInt("zone_id", getStateValue().getSelectZone().getZoneId());
        // The shelve cases are attached to the inspection case, so the add-goods page receives
        // them in a single argument.
        getStateValue().getInspectCase().setShelveCaseList(getStateValue().getShelveCaseList());
        args.putSerializable("inspect_case", getStateValue().getInspectCase());
        args.putInt("operate_id", operateId);
        args.putBoolean("goods_defect", getStateValue().isDefect());
        RouteUtils.startFragmentWithArgs(new DispatchCaseAddGoodsFragment(), args)
                .done(this::resetInspection);
    }

    /**
     * Runs whenever the add-goods page returns, with or without a result, and clears the
     * inspection case and the scanned cases. The operator is kept only when operator scanning is
     * off.
     */
    private void resetInspection(Bundle result) {
        getStateValue().setInspectCase(new InspectCaseInfo());
        getStateValue().getShelveCaseList().clear();
        if (app.getBoolean("return_stockin_scan", true)) {
            operateId = -1;
            getStateValue().setOperateUser("");
        }
        getStateValue().refreshList();
    }
}
