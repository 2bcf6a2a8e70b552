/*
 * Runs a return stock-in scanning screen. Scanned barcodes arrive through onScanBarcode and fill
 * the first empty slot, in this order: the inspector field, then the inspection case field, then
 * caseList as numbered cases. The zone is restored from app config or picked through
 * SelectZoneActivity_ under request code 3, and the pick is saved back to config. toAddGoods
 * checks for an operator, at least one case and a chosen goods type. It then passes caseList,
 * zoneId, inspectCase, the defect flag and currentOperateId to ReturnStockinGoodsFragment and
 * clears the scan fields.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseShelveInfo;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.adapter.ReturnStockinCaseAdapter;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_return_stockin)
public class ReturnStockinFragment extends BaseGoodsFragment {

    /**
     * Bit tested against an employee's roles mask; a scanned employee without this bit is refused
     * as operator.
     */
    private static final int INSPECTOR_CHECK = 1 << 10;

    @App
    Erp3Application app;
    @ViewById(R.id.case_list)
    ListView mListView;
    @ViewById(R.id.empty_view)
    TextView mEmptyView;
    @ViewById(R.id.product)
    RadioButton rbProduct;
    @ViewById(R.id.defective)
    RadioButton rbDefective;
    @ViewById(R.id.zone_select)
    TextView zoneSelect;
    @ViewById(R.id.table_head)
    LinearLayout tableHead;
    @ViewById(R.id.case_inspect)
    ClearEditView tvCaseInspect;
    @ViewById(R.id.tv_operate_no)
    ClearEditView mOperateNo;

    /**
     * Zone id restored from config in onInitUI and replaced by onZoneSelected.
     */
    private int zoneId = 0;
    /**
     * The 1-based number given to the next added case. Example: with cases 1, 2 and 3 this is 4;
     * deleting case 2 renumbers case 3 to 2 and lowers this to 3.
     */
    private int index = 1;
    private ArrayList<CaseShelveInfo> caseList;
    ReturnStockinCaseAdapter mAdapter;

    InspectCaseInfo inspectCase;
    /**
     * -1 means no operator yet; 0 means the logged-in user name was filled in without a scan;
     * otherwise it holds the scanned employee's id. toAddGoods refuses to continue while this is
     * negative.
     */
    int currentOperateId = -1;

    @AfterViews
    void onInitUI() {
        setTitle("销退入库");
        setHasOptionsMenu(true);
        mListView.setEmptyView(mEmptyView);
        // The saved zone id is checked against the local Zone table; when no row matches, the user
        // is prompted and the picker opens at once.
        zoneId = app.getInt("return_stockin_zone", 0);
        List<Zone> zoneList = SugarRecord.find(Zone.class, "zone_id=" + zoneId);
        if (zoneList.isEmpty()) {
            showAndSpeak("请选择货区");
            onClickSelectZone();
        } else {
            zoneSelect.setText("入库货区：" + zoneList.get(0).getZoneNo());
        }

        // The adapter holds this same list, so appending to caseList and calling
        // notifyDataSetChanged is enough to show a new row.
        caseList = new ArrayList<>();
        mAdapter = new ReturnStockinCaseAdapter(caseList);
        mListView.setAdapter(mAdapter);

        // With operator scanning turned off in config, the field is prefilled with the logged-in
        // user name and id 0, so the first scan goes straight to the case field.
        if (!app.getBoolean("return_stockin_scan", true)) {
            String userName = ErpServiceClient.getUname();
            currentOperateId = 0;
            mOperateNo.setText(userName);
        }
    }

    @Click(R.id.zone_select)
    void onClickSelectZone() {
        SelectZoneActivity_.intent(this).startForResult(3);
    }

    @OnActivityResult(3)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo) {
        // A cancelled pick, or a warehouse id of 0, leaves the current zone unchanged and unsaved.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (app.getWarehouseId() == 0) {
            return;
        }
        zoneSelect.setText("入库货区：" + zoneNo);
        this.zoneId = zoneId;
        app.putConfig("return_stockin_zone", zoneId);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while a request is pending or a dialog is up, so a second scan cannot
        // be routed to a field that an earlier lookup is about to fill.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正要等待服务器响应,请稍后...");
            return;
        }
        if (isDialogShown())
            return;

        if (TextUtils.isEmpty(mOperateNo.getText())) {
            // Operator step: the employee must exist and carry the inspector bit; only then are
            // the barcode shown and the id stored.
            api().base().getEmployeeByNo(barcode).done(employee -> {
                if (employee == null) {
                    showAndSpeak("质检员不存在。");
                    return;
                }
                int rolesMask = employee.getRolesMask();
                if ((rolesMask & INSPECTOR_CHECK) == 0) {
                    showAndSpeak("不是质检员工号");
                    return;
                }
                mOperateNo.setText(barcode);
                currentOperateId = employee.getEmployeeId();
            });

        } else {
            if (TextUtils.isEmpty(tvCaseInspect.getText())) {
                api().shelve().getCaseDetailByNoForInspect(app.getWarehouseId(), barcode).done(inspectCase -> {
                    // An inspection case with null or empty details is refused. A defect value of
                    // 1 checks rbProduct and 2 checks rbDefective, and both lock the two buttons;
                    // any other value leaves the choice to the user.
                    if (inspectCase.getDetails() == null || inspectCase.getDetails().isEmpty()) {
                        showAndSpeak("筐内无货品，请重新扫描。");
                    } else {
                        tvCaseInspect.setText(barcode);
                        this.inspectCase = inspectCase;
                        int defect = this.inspectCase.getDefect();
                        if (defect == 1) {
                            rbProduct.setChecked(true);
                            rbProduct.setEnabled(false);
                            rbDefective.setEnabled(false);
                        } else if (defect == 2) {
                            rbDefective.setChecked(true);
                            rbProduct.setEnabled(false);
                            rbDefective.setEnabled(false);
                        }
                    }
                });
            } else {
                // The duplicate check trims and ignores case before any server call, so a scan of
                // " ab1" matches a stored "AB1".
                CaseShelveInfo shelveInfo = StreamSupport.stream(caseList).filter(caseInfo -> barcode.trim().equalsIgnoreCase(caseInfo.getCaseNo().trim())).findFirst().orElse(null);
                if (shelveInfo != null) {
                    showAndSpeak("此小筐已经添加。");
                } else {
                    api().shelve().getCaseInfoByCaseNo(app.getWarehouseId(), barcode).done(shelveInfo1 -> {
                        // A case is refused when it does not exist, has use type 1, or still holds
                        // goods. An accepted case takes the next index and the scanned text as its
                        // case number, and is then appended and scrolled to.
                        if (shelveInfo1 == null) {
                            showAndSpeak("小筐不存在");
                            return;
                        }
                        if (shelveInfo1.getUseType() == 1) {
                            showAndSpeak("小筐状态不正确");
                            return;
                        }
                        if (shelveInfo1.getGoodsNum() != 0) {
                            showAndSpeak("请先处理筐内货品");
                            return;
                        }
                        shelveInfo1.setIndex(index);
                        shelveInfo1.setCaseNo(barcode);
                        caseList.add(shelveInfo1);
                        refreshList(shelveInfo1);
                        index++;
                    });
                }
            }
        }
    }

    @AfterTextChange(R.id.case_inspect)
    public void onTextChange() {
        // Clearing the inspection case unlocks the type buttons that a defect value had locked.
        if (TextUtils.isEmpty(tvCaseInspect.getText())) {
            rbDefective.setEnabled(true);
            rbProduct.setEnabled(true);
        }
    }

    @ItemLongClick(R.id.case_list)
    public void onItemLongClick(final int position) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正要等待服务器响应,请稍后...");
            return;
        }
        if (isDialogShown())
            return;

        alert(builder -> builder.setMessage("确定删除当前筐？")
                .setPositiveButton("确定", (dialog, which) -> deleteCase(position))
                .setNegativeButton("取消", null).show());
    }

    private void deleteCase(final int position) {
        final CaseShelveInfo detail = caseList.get(position);
        // The type buttons are unlocked only when the removed case has a nonzero defect and no
        // other case in the list has one.
        if (detail.getDefect() != 0) {
            CaseShelveInfo found = StreamSupport.stream(caseList).filter(c -> c.getDefect() != 0 && c.getIndex() != detail.getIndex()).findAny().orElse(null);
            if (found == null) {
                rbProduct.setEnabled(true);
                rbDefective.setEnabled(true);
            }
        }

        // Every case numbered above the removed one moves down by one, so numbering stays 1..n
        // with no gaps.
        for (CaseShelveInfo info : caseList) {
            if (info.getIndex() > detail.getIndex()) {
                int index = info.getIndex();
                index--;
                info.setIndex(index);
            }
        }
        index--;
        // The case is removed by object, after renumbering, so position is not used again once the
        // list has shifted.
        caseList.remove(detail);
        mAdapter.notifyDataSetChanged();
    }

	@Click(R.id.bt_dispatch)
	public void toAddGoods() {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("正要等待服务器响应,请稍后...");
            return;
        }

        // Checks run in order (operator, then cases, then goods type), and the first one that
        // fails is spoken.
        if (TextUtils.isEmpty(mOperateNo.getText()) || currentOperateId < 0) {
            showAndSpeak("请扫入质检员信息");
            return;
        }

        if (caseList.size() == 0) {
            showAndSpeak("请扫描筐号，添加小筐。");
            return;
        }
        if (!rbDefective.isChecked() && !rbProduct.isChecked()) {
            showAndSpeak("请选择添加货品类型");
            return;
        }

        // The defect flag is true whenever rbProduct is unchecked, which given the check above
        // means rbDefective is checked.
        ReturnStockinGoodsFragment fragment = ReturnStockinGoodsFragment_.builder().caseList(caseList)
                .zoneId(zoneId).inspectCase(inspectCase).defect(!rbProduct.isChecked()).operateId(currentOperateId).build();
		getContainer().replaceFragment(fragment, "ReturnStockinGoodsFragment", null);
        // After the hand-off the case numbering and the inspection case are reset. The operator is
        // cleared only when operator scanning is on, so a prefilled user name stays.
        index = 1;
        tvCaseInspect.setText("");
        if (app.getBoolean("return_stockin_scan", true)) {
            currentOperateId = -1;
            mOperateNo.setText("");
        }
    }

    /**
     * The header is shown once the list has rows. A non-null case is also selected and scrolled
     * into view.
     */
    public void refreshList(CaseShelveInfo errorCase) {
        if (caseList.size() > 0)
            tableHead.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        if (errorCase != null) {
            scrollToGoods(errorCase);
        }
    }

    private void scrollToGoods(CaseShelveInfo errorCase) {
        // The position is looked up in the adapter's data by object equality before the row is
        // selected and scrolled to.
        int pos = mAdapter.getData().indexOf(errorCase);
        mListView.setItemChecked(pos, true);
        mListView.smoothScrollToPosition(pos);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when both scan fields are empty; otherwise the base class decides.
        if (TextUtils.isEmpty(mOperateNo.getText()) && TextUtils.isEmpty(tvCaseInspect.getText())) {
            return false;
        }
        return super.onBackPressed();
    }

}
