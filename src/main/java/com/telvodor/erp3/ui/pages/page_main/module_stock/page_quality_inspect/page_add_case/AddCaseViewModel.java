/*
 * Runs the add-to-case flow in three scan stages kept in AddCaseState. First comes an operator
 * barcode; this stage is skipped when the add_basket_scan setting is false, and the logged-in user
 * is used instead. Next comes a case barcode, which the server checks before it is accepted. Last
 * come goods barcodes, added to the case's list. Each server call turns the loading dialog on, and
 * its done callback turns it off. Accepting a case stores its record id and turns case checking
 * off, which adds a save item. Saving sends every row, and success resets the state to wait for a
 * new case.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class AddCaseViewModel extends RouteFragment.RouteViewModel<AddCaseState> {
    private Erp3Application app;
    private ErpServiceApi api;
    /**
     * Record id of the accepted case: 0 until a case is accepted, then sent with each goods row on
     * save.
     */
    private int caseRecId = 0;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The api is tied to this lifecycle and keyed by this object's hash code.
        api = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
        // Defaults to true, in which case the operator has to be scanned before anything else.
        boolean scanOperator = app.getBoolean("add_basket_scan", true);
        if (!scanOperator) {
            EmployeeDTO employeeDTO = new EmployeeDTO();
            employeeDTO.setEmployeeId(ErpServiceClient.getUid());
            employeeDTO.setEmployeeNo(ErpServiceClient.getUname());
            getStateValue().setOperateUser(employeeDTO);
        }
    }

    public void loadCase() {
        // Requires an operator with a non-empty number and a non-negative id, then a non-empty
        // case number, and shows a toast for whichever check fails first.
        if (TextUtils.isEmpty(getStateValue().getOperateUser().getEmployeeNo())
                || getStateValue().getOperateUser().getEmployeeId() < 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.need_employee));
        } else {
            if (TextUtils.isEmpty(getStateValue().getCaseNo())) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.case_no_error));
            } else {
                // Any open dialog is dismissed before the case lookup starts.
                ActivityHolder.dismissDialog();
                LoadingDialog.setLoading(true);
                api.getShelve().scanCase(app.getWarehouseId(), getStateValue().getCaseNo())
                        .done(this::onCaseLoaded);
            }
        }
    }

    /**
     * 扫描条码
     *
     * @param barcode
     */
    public void onScanBarcode(String barcode) {
        // While no operator number is set, every scan is treated as an employee number.
        if (StringUtils.isEmpty(getStateValue().getOperateUser().getEmployeeNo())) {
            LoadingDialog.setLoading(true);
            api.getBase().getEmployeeByNo(barcode)
                    .done(employeeDTO -> onEmployeeLoaded(barcode, employeeDTO));
        } else {
            if (getStateValue().isCheckCase()) {
                getStateValue().setCaseNo(barcode);
                loadCase();
            } else {
                // A barcode that matches a row marked one-to-one, ignoring case, just increments
                // that row locally without a server call; any other barcode is looked up on the
                // server.
                CaseGoodsInfo caseGoodsInfo = StreamSupport.stream(getStateValue().getCaseGoodsList())
                        .filter(temp -> temp.isOneToOneBarcode() && barcode.equalsIgnoreCase(temp.getBarcode())).findFirst().orElse(null);
                if (caseGoodsInfo != null) {
                    caseGoodsInfo.setNum(caseGoodsInfo.getNum() + 1);
                    getStateValue().refreshController();
                } else {
                    LoadingDialog.setLoading(true);
                    api.getBase().getGoodsByBarcode(barcode)
                            .done(goodsInfos -> onGoodsListLoaded(barcode, goodsInfos));
                }
            }
        }
    }

    public boolean onMenuItemSelected(int itemId) {
        // Item ids match those created in AddCaseState; the method reports every item as handled.
        if (itemId == 1) {
            RouteUtils.startFragment(new GoodsInfoSelectFragment())
                    .done(this::refreshAfterGoodsSelect);
        } else if (itemId == 2) {
            saveCaseGoods();
        }
        return true;
    }

    private void refreshAfterGoodsSelect(Bundle bundle) {
        getStateValue().refreshState();
    }

    private void onEmployeeLoaded(String barcode, EmployeeDTO employeeDTO) {
        LoadingDialog.setLoading(false);
        if (employeeDTO == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.emp_not_exist));
        } else {
            // The scanned barcode is stored as the employee number, so later scans pass the
            // operator check.
            employeeDTO.setEmployeeNo(barcode);
            getStateValue().setOperateUser(employeeDTO);
        }
    }

    private void onGoodsListLoaded(String barcode, List<GoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);
        if (null == goodsInfos || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_not_exist));
        } else {
            // When several goods share one barcode, the user picks one. The pick keeps the flag
            // the server returned, since this path does not mark it one-to-one.
            if (goodsInfos.size() > 1) {
                new MultipleGoodsSelectDialog()
                        .show(goodsInfos, getStateValue().getGoodsShowMask())
                        .done(data -> addGoodsFromDialog(barcode, data));
                return;
            }
            // A single match is marked one-to-one, so later scans of the same barcode are counted
            // locally in onScanBarcode.
            goodsInfos.get(0).setOneToOneBarcode(true);
            getStateValue().addGoods(goodsInfos.get(0), barcode);
        }
    }

    private void addGoodsFromDialog(String barcode, Bundle bundle) {
        GoodsInfo goodsInfo = (GoodsInfo) bundle.getSerializable("goods");
        getStateValue().addGoods(goodsInfo, barcode);
    }

    private void onCaseLoaded(CaseShelveInfo caseShelveInfo) {
        LoadingDialog.setLoading(false);
        if (caseShelveInfo != null) {
            // A case with use type 1 or a non-zero defect value only shows a toast, and case
            // checking stays on.
            if (caseShelveInfo.getUseType() == 1) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.already_on_shelve));
                return;
            } else if (caseShelveInfo.getDefect() != 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.case_wrong));
                return;
            } else {
                // A case that already holds goods needs confirmation; an empty case is accepted
                // directly with a begin count of 0.
                if (caseShelveInfo.getGoodsNum() > 0) {
                    confirmClearCase(caseShelveInfo);
                } else {
                    caseRecId = caseShelveInfo.getRecId();
                    getStateValue().setBeginCount(0);
                    getStateValue().setCaseGoodsList(new ArrayList<>());
                    getStateValue().setCheckCase(false);
                    getStateValue().setGoodsCount();
                }
            }
        }
    }

    private void confirmClearCase(CaseShelveInfo caseShelveInfo) {
        //弹出对话框
        String msg = String.format(ResourceUtils.getString2(R.string.case_goods_num_is_not_zero), caseShelveInfo.getGoodsNum());
        new MessageDialog().show(msg, ResourceUtils.getString2(R.string.confirm_to_discard), ResourceUtils.getString2(R.string.cancel))
                .done(data -> applyCaseSelection(caseShelveInfo, data));
    }

    private void applyCaseSelection(CaseShelveInfo caseShelveInfo, Bundle data) {
        boolean ensure = data.getBoolean("ensure");
        // On confirmation the case's existing count becomes the begin count. For example, 4
        // existing goods plus one scan shows 5.
        if (ensure) {
            caseRecId = caseShelveInfo.getRecId();
            getStateValue().setBeginCount(caseShelveInfo.getGoodsNum());
            getStateValue().setCaseGoodsList(new ArrayList<>());
            getStateValue().setCheckCase(false);
            getStateValue().setGoodsCount();
        }
    }

    public void saveCaseGoods() {
        // Nothing is sent when there are no rows.
        if (getStateValue().getCaseGoodsList().size() == 0) {
            return;
        }

        List<Map<Object, Object>> goodsMaps = new ArrayList<>();
        for (int i = 0; i < getStateValue().getCaseGoodsList().size(); i++) {
            CaseGoodsInfo goodsInfo = getStateValue().getCaseGoodsList().get(i);
            Map<Object, Object> goods = new HashMap<>();
            // caseRecId goes into every row map and is also passed as the case argument of the
            // submit call.
            goods.put("case_id", caseRecId);
            goods.put("spec_id", goodsInfo.getSpecId());
            goods.put("num", goodsInfo.getNum());
            goodsMaps.add(goods);
        }
        LoadingDialog.setLoading(true);
        api.getShelve().submitCaseGoods(caseRecId, getStateValue().getOperateUser().getEmployeeId(),
                2, 0, goodsMaps)
                .done(this::onCaseSubmitted);
    }

    private void onCaseSubmitted(Void aVoid) {
        LoadingDialog.setLoading(false);
        // Records a fixed operation code through DCDBHelper, using the fragment's context.
        DCDBHelper.getInstants(mFragment.getContext(),app).addOp("419");
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.upload_basket_success));
        getStateValue().setCaseGoodsList(new ArrayList<>());
        getStateValue().setCaseNo("");
        // Turning checking back on removes the save item and makes the next scan a case number;
        // the operator stays set.
        getStateValue().setCheckCase(true);
    }

}
