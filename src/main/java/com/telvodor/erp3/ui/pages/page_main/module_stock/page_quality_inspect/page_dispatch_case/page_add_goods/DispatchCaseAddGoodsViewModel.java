/*
 * Drives the add-goods step of dispatching inspected goods into shelve cases. It scans goods,
 * opens case details, and submits or removes cases through the shelve API. Scanned goods are
 * checked against the page state, which holds the case list, the inspected goods, the zone, the
 * operator and the defect flag. The server answers a submit with a list of over-quantity errors: a
 * null or empty list means success, and any entries open the error dialog. Each remote call turns
 * the loading indicator on before it starts and off in its callback.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorBottomDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_error_list.CaseGoodsErrorState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class DispatchCaseAddGoodsViewModel extends RouteFragment.RouteViewModel<DispatchCaseAddGoodsState> {

    private ErpServiceApi serviceApi;

    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The API is tied to the page lifecycle and tagged with this instance's hash code, so it
        // must exist before any scan or submit call.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        app = Erp3Application.getInstance();
    }

    public void onScanBarcode(String action) {
        LoadingDialog.setLoading(true);
        // The barcode is trimmed and sent with the warehouse, the current zone and the defect
        // flag, so the lookup follows the good or defective choice already held in the state.
        serviceApi.getShelve().queryInspectGoods(app.getWarehouseId(), getStateValue().getZoneId(), action.trim(), getStateValue().isDefect())
                .done(this::onGoodsInfoLoaded);
    }

    private void onGoodsInfoLoaded(CaseGoodsInfo result) {
        LoadingDialog.setLoading(false);
        // A null result only clears the loading indicator and leaves the state unchanged.
        if (result == null) {
            return;
        }
        getStateValue().checkInspectGoods(result);
    }

    public boolean onActionSelected(int actionId) {
        switch (actionId) {
            case 1:
                RouteUtils.startFragment(new GoodsInfoSelectFragment()).done(result -> {

                });
                break;
            case 2:
                checkAndSubmit(-1);
                break;
        }
        return true;
    }

    /**
     * A case with a null or empty goods list has nothing to show, so a toast is raised and the
     * details page is not opened.
     */
    public void openCaseDetails(int position) {
        if (getStateValue().getCaseList().get(position).getCaseGoodsList() == null
                || getStateValue().getCaseList().get(position).getCaseGoodsList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820971));
            return;
        }

        Bundle args = new Bundle();
        args.putSerializable("show_case", getStateValue().getCaseList().get(position));
        args.putSerializable("inspect_case", getStateValue().getInspectCase());
        RouteUtils.startFragmentWithArgs(new DispatchCaseShowDetailsFragment(), args)
                .done(result -> {
                    // The bundle the details page hands back is applied to the case at the same
                    // position.
                    onCaseDetailsResult(position, result);
                });
    }

    private void onCaseDetailsResult(int position, Bundle result) {
        if (result == null) {
            return;
        }

        CaseShelveInfo target = (CaseShelveInfo) result.get("current_case");
        getStateValue().refreshCaseDetails(position, target);
    }

    /**
     * Position -1 means submit all cases, and a non-negative position asks to remove that case. In
     * either case at least one case must hold goods, or nothing is sent.
     */
    public void checkAndSubmit(int position) {
        CaseShelveInfo target = StreamSupport.stream(getStateValue().getCaseList())
                .filter(caseShelveInfo -> caseShelveInfo.getCaseGoodsList() != null && caseShelveInfo.getCaseGoodsList().size() > 0)
                .findFirst().orElse(null);

        if (target == null) {
            // 没有任何商品，无需保存
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821703));
            return;
        }

        // Removing the only case is handled as a submit. With a single case, position 0 fails this
        // test and falls through to the submit branch, while position 2 of three cases goes to
        // removal.
        if (position >= 0 && !(position == 0 && getStateValue().getCaseList().size() == 1)) {

            // 删除的情况
            new MessageDialog().show(ResourceUtils.getString2(2131820880),
                    ResourceUtils.getString2(2131820878),
                    ResourceUtils.getString2(2131820750),
                    true)
                    .done(result -> {
                        onRemoveConfirmed(position, result);
                    });
        } else {
            // 提交的情况
            GoodsInfo next = StreamSupport.stream(getStateValue().getInspectGoodsList())
                    .filter(goodsInfo -> goodsInfo.getUseNum() < goodsInfo.getNum())
                    .findFirst().orElse(null);

            if (next != null) {
                new MessageDialog().show(ResourceUtils.getString2(2131821682),
                        ResourceUtils.getString2(2131821668),
                        ResourceUtils.getString2(2131822302),
                        true)
                        .done(this::onSubmitConfirmed);
            } else {
                submitAllCases(true);
            }
        }

    }


    private void onSubmitConfirmed(Bundle result) {
        if (result == null) {
            return;
        }
        // Either answer still submits, and the answer only decides whether a shortage is allowed.
        // A dismissal without a result submits nothing.
        if (result.getBoolean("ensure")) {
            // 提交状况为：有商品不足也要提交
            submitAllCases(true);
        } else {
            submitAllCases(false);
        }
    }

    private void onRemoveConfirmed(int position, Bundle result) {
        if (result == null) {
            return;
        }
        if (result.getBoolean("ensure")) {
            // 点击去除按钮确认
            submitSingleCase(position);
        }
    }

    /**
     * Flattens every case into rows of case id, spec id and quantity, and a case with a null goods
     * list adds no rows. The defect flag is sent as 2 for defective goods and 1 for good goods.
     */
    private void submitAllCases(boolean allow_short) {
        List<Map<String, Object>> data = new ArrayList<>();
        // 遍历商品，汇总需要存储的商品信息
        for (CaseShelveInfo caseShelveInfo : getStateValue().getCaseList()) {
            if (caseShelveInfo.getCaseGoodsList() == null) {
                continue;
            }
            for (CaseGoodsInfo caseGoodsInfo : caseShelveInfo.getCaseGoodsList()) {
                Map<String, Object> map = new HashMap<>();
                map.put("case_id", caseShelveInfo.getRecId());
                map.put("spec_id", caseGoodsInfo.getSpecId());
                map.put("num", caseGoodsInfo.getNum());
                data.add(map);
            }
        }
        int defect = getStateValue().isDefect() ? 2 : 1;
        LoadingDialog.setLoading(true);
        serviceApi.getShelve().submitDispatchCase(
                app.getWarehouseId(),
                2,
                defect,
                data,
                getStateValue().getInspectCase().getCaseId(),
                getStateValue().getOperateId(),
                allow_short
        ).done(this::onSubmitResult);
    }


    /**
     * Sends the rows of a single case with shortage always disallowed. The reply goes to
     * onRemoveResult with the same position, so the right case leaves the list.
     */
    private void submitSingleCase(int position) {
        List<Map<String, Object>> data = new ArrayList<>();
        // 遍历商品，汇总需要存储的商品信息
        if (getStateValue().getCaseList().get(position).getCaseGoodsList() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821718));
            return;
        }
        for (CaseGoodsInfo caseGoodsInfo : getStateValue().getCaseList().get(position).getCaseGoodsList()) {
            Map<String, Object> map = new HashMap<>();
            map.put("case_id", getStateValue().getCaseList().get(position).getRecId());
            map.put("spec_id", caseGoodsInfo.getSpecId());
            map.put("num", caseGoodsInfo.getNum());
            data.add(map);
        }
        int defect = getStateValue().isDefect() ? 2 : 1;
        LoadingDialog.setLoading(true);
        serviceApi.getShelve().submitDispatchCase(
                app.getWarehouseId(),
                2,
                defect,
                data,
                getStateValue().getInspectCase().getCaseId(),
                getStateValue().getOperateId(),
                false
        ).done(result -> onRemoveResult(position, result));
    }


    /**
     * On success an operation record is added through DCDBHelper, a toast is shown and the page is
     * popped.
     */
    private void onSubmitResult(List<CaseGoodsErrorState.AboveNumDetail> errList) {
        LoadingDialog.setLoading(false);
        if (errList == null || errList.size() == 0) {
            // 存储和去除后无超额数量错误
            DCDBHelper.getInstants(mFragment.getContext(), app).addOp("418");

            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
            RouteUtils.pop();
        } else {
            showErrorList(errList);
        }
    }

    private void onRemoveResult(int position, List<CaseGoodsErrorState.AboveNumDetail> errList) {
        LoadingDialog.setLoading(false);
        // Only a clean reply removes the case locally. If that empties the list the page is
        // popped, and the view is reset either way.
        if (errList == null || errList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
            getStateValue().getCaseList().remove(position);
            if (getStateValue().getCaseList().size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821659));
                RouteUtils.pop();
            }
            getStateValue().resetView();
        } else { // 存在超额商品
            showErrorList(errList);
        }
    }


    /**
     * Each server entry keeps its reported quantity. Its num is read before properties are copied
     * from the state's matching entry, found by case id and spec id, and is then stored as the
     * above-number. The whole list is then shown in the error dialog.
     */
    private void showErrorList(List<CaseGoodsErrorState.AboveNumDetail> errList) {
        for (CaseGoodsErrorState.AboveNumDetail aboveNum : errList) {
            int num = aboveNum.getNum();
            CaseGoodsErrorState.AboveNumDetail temp = getStateValue().getAboveGoods(aboveNum.getCaseId(), aboveNum.getSpecId());
            ObjectConverter.copyProperties(temp, aboveNum);
            aboveNum.setAboveNum(num);
        }
        new CaseGoodsErrorBottomDialog().show(errList);
    }

}
