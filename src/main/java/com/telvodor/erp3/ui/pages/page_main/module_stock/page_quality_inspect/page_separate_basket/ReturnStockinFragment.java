/*
 * Screen for returned goods: collect an inspector, an inspected case and a set of empty small
 * baskets, then pass them to ReturnStockinGoodsFragment. Setup restores the stock-in zone saved
 * under "return_stockin_zone" from the local Zone table and opens zone selection if no row
 * matches. Each scan fills the first empty step in order: the inspector field, then the inspected
 * case, then a basket appended to mCaseList with a running index. The inspected case's defect
 * value can lock the good/defective choice, and the lock is released when the case field is
 * cleared. The add button checks every step, builds the goods fragment from the collected state
 * and resets for the next batch.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.InspectCaseInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.local.Zone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket.page_return_stock_in.ReturnStockinGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket.page_return_stock_in.ReturnStockinGoodsFragment_;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Pref;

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

/**
 * 退货品检入库
 */

@EFragment(R.layout.fragment_return_stockin)
public class ReturnStockinFragment extends BaseGoodsFragment {


    @App
    Erp3Application mApp;

    @ViewById(R.id.empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.tv_operate_no)
    ClearEditView edtOperateNo;
    @ViewById(R.id.case_inspect)
    ClearEditView edtCaseInspect;
    @ViewById(R.id.zone_select)
    TextView tvZoneSelect;
    @ViewById(R.id.case_list)
    ListView lvCase;
    @ViewById(R.id.table_head)
    LinearLayout llTableHead;
    @ViewById(R.id.defective)
    RadioButton rbDefective;
    @ViewById(R.id.product)
    RadioButton rbProduct;

    /**
     * Shows mCaseList itself, so any change to the list must be followed by notifyDataSetChanged.
     */
    private BasketListAdapter mAdapter;

    private ArrayList<CaseShelveInfo> mCaseList;
    /**
     * Set by a successful scan of an inspected case and handed to the goods fragment.
     */
    private InspectCaseInfo mInspectCase;
    /**
     * Defaults to 0 when nothing has been saved; updated and saved by onZoneSelected.
     */
    private int mZoneId;
    /**
     * Next 1-based row index. It goes up on each add and down on each delete, and returns to 1
     * after a hand-off.
     */
    private int mIndex = 1;
    private static final int INSPECTOR_CHECK = 1024;
    /**
     * -1 means no inspector is set. When scanning is turned off it holds 0, which toAddGoods
     * accepts because only values below 0 are rejected.
     */
    private int mCurrentOperateId = -1;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.quality_inspect_f_separate_basket));
        setHasOptionsMenu(true);
        lvCase.setEmptyView(tvEmptyView);
        mZoneId = mApp.getInt("return_stockin_zone", 0);
        // A zone id with no row in the local table, such as the default 0, gives an empty list and
        // opens zone selection.
        List<Zone> zones = SQLite.select().from(Zone.class).where(Zone_Table.zoneId.is(mZoneId)).queryList();
        if (zones.isEmpty()) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_please_choose_zone));
            onClickSelectZone();
        } else {
            tvZoneSelect.setText(String.format(getStringRes(R.string.quality_inspect_f_stock_in_zone), zones.get(0).getZoneNo()));
        }

        mCaseList = new ArrayList<>();
        mAdapter = new BasketListAdapter(mCaseList);
        lvCase.setAdapter(mAdapter);

        boolean scanOperator = mApp.getBoolean("return_stockin_scan", true);
        // With operator scanning off, the field is filled with the login name, so every scan skips
        // the inspector branch.
        if (!scanOperator) {
            String userName = ErpServiceClient.getUname();
            mCurrentOperateId = 0;
            edtOperateNo.setText(userName);
        }
    }

    @Click(R.id.zone_select)
    void onClickSelectZone() {
        SelectZoneActivity_.intent(this).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int result, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo) {
        if (result != Activity.RESULT_OK) {
            return;
        }
        // With no warehouse set, the chosen zone is neither shown nor saved.
        if (mApp.getWarehouseId() == 0) {
            return;
        }
        tvZoneSelect.setText(String.format(getStringRes(R.string.quality_inspect_f_stock_in_zone), zoneNo));
        mZoneId = zoneId;
        mApp.putConfig("return_stockin_zone", mZoneId);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") final String value) {

        // A scan arriving during a request or while a dialog is open is dropped, so two lookups
        // never overlap.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }

        if (isDialogShown()) {
            return;
        }

        if (TextUtils.isEmpty(edtOperateNo.getText())) {  // 原本是空的，输入检验人

            showNetworkRequestDialog(true);
            api().base().getEmployeeByNo(value)
                    .done(r -> {
                        showNetworkRequestDialog(false);
                        if (r == null) {
                            showAndSpeak(getStringRes(R.string.quality_inspect_f_no_such_inspector));
                            return;
                        }
                        // The employee must have bit 0x400 set in the roles mask; any other
                        // employee is refused and the field stays empty.
                        if ((r.getRolesMask() & 0x400) == 0) {
                            showAndSpeak(getStringRes(R.string.quality_inspect_f_not_inspector_no));
                            return;
                        }
                        edtOperateNo.setText(value);
                        mCurrentOperateId = r.getEmployeeId();
                    });

        } else if (TextUtils.isEmpty(edtCaseInspect.getText())) {    // 输入检验框
            showNetworkRequestDialog(true);
            api().shelve().getCaseDetailByNoForInspect(mApp.getWarehouseId(), value)
                    .done(r -> {
                        showNetworkRequestDialog(false);
                        if (r.getDetails() == null || r.getDetails().isEmpty()) {
                            showAndSpeak(getStringRes(R.string.goods_f_none_goods_in_case));
                            return;
                        }

                        edtCaseInspect.setText(value);
                        mInspectCase = r;
                        // Defect 1 forces the good option and defect 2 forces defective, and both
                        // lock the buttons. Any other value leaves the choice open.
                        int defect = mInspectCase.getDefect();
                        if (defect == 1) {
                            rbProduct.setChecked(true);
                            rbProduct.setEnabled(false);
                            rbDefective.setEnabled(false);
                        } else if (defect == 2) {
                            rbDefective.setChecked(true);
                            rbProduct.setEnabled(false);
                            rbDefective.setEnabled(false);
                        }

                    });

        } else {
            // 扫描分篮的条码

            CaseShelveInfo result = StreamSupport.stream(mCaseList)
                    .filter(c -> value.trim().equalsIgnoreCase(c.getCaseNo().trim()))
                    .findFirst().orElse(null);

            // The basket is matched ignoring case and surrounding spaces; a match means it is
            // already listed, so no request is sent.
            if (result != null) {
                showAndSpeak(getStringRes(R.string.quality_inspect_f_the_basket_added));
                return;
            }

            showNetworkRequestDialog(true);

            api().shelve().getCaseInfoByCaseNo(mApp.getWarehouseId(), value)
                    .done(r -> {
                        showNetworkRequestDialog(false);

                        if (r == null) {
                            showAndSpeak(getStringRes(R.string.quality_inspect_f_little_basket_not_exist));
                            return;
                        }

                        // A basket is accepted only if it exists, its use type is not 1 and it
                        // holds no goods.
                        if (r.getUseType() == 1){
                            showAndSpeak(getStringRes(R.string.quality_inspect_f_little_basket_error_status));
                            return;
                        }

                        if (r.getGoodsNum() != 0){
                            showAndSpeak(getStringRes(R.string.quality_inspect_f_handle_goods_in_basket_first));
                            return;
                        }


                        // The row takes the current index and the scanned text as its number,
                        // which later duplicate checks compare against. With rows 1 to 3 listed,
                        // the new row is 4 and mIndex becomes 5.
                        r.setIndex(mIndex);
                        r.setCaseNo(value);
                        mCaseList.add(r);
                        refreshList(r);
                        mIndex++;
                    });

        }

    }

    @AfterTextChange(R.id.case_inspect)
    public void onTextChange(){
        // Clearing the inspected case, including the clear in toAddGoods, releases the lock set by
        // its defect value.
        if (TextUtils.isEmpty(edtCaseInspect.getText())){
            rbDefective.setEnabled(true);
            rbProduct.setEnabled(true);
        }
    }

    @ItemLongClick(R.id.case_list)
    public void onItemLongClick(final int position) {

        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }

        if (isDialogShown()) {
            return;
        }

        // The position is captured at the long press and used by deleteCase only after the user
        // confirms.
        alert(b -> b.setMessage(getStringRes(R.string.quality_inspect_f_confirm_delete_the_basket))
                .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> deleteCase(position))
                .setNegativeButton(getStringRes(R.string.cancel), null)
                .show());
    }

    private void deleteCase(int position) {
        CaseShelveInfo caseInfo = mCaseList.get(position);

        // The buttons are unlocked only when no other listed basket has a nonzero defect.
        if (caseInfo.getDefect() != 0) {
            CaseShelveInfo result = StreamSupport.stream(mCaseList)
                    .filter(k -> (k.getDefect() != 0 && k.getIndex() != caseInfo.getIndex()))
                    .findAny()
                    .orElse(null);
            if (result == null) {
                rbProduct.setEnabled(true);
                rbDefective.setEnabled(true);
            }
        }

        // Rows after the deleted one move up by one. Deleting row 2 of rows 1 to 3 renumbers row 3
        // as 2 and lowers mIndex from 4 to 3.
        for (CaseShelveInfo info : mCaseList) {
            if (info.getIndex() > caseInfo.getIndex()) {
                info.setIndex(info.getIndex() - 1);
            }
        }
        mIndex--;
        // Removal is by object, because the position was read before the rows were renumbered.
        mCaseList.remove(caseInfo);
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.btn_add)
    public void toAddGoods() {

        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.net_busying));
            return;
        }

        // Blocks only an empty field or an id of -1; the 0 used for the login user passes.
        if(TextUtils.isEmpty(edtOperateNo.getText()) || mCurrentOperateId < 0){
            showAndSpeak(getStringRes(R.string.quality_inspect_f_scan_inspector_information));
            return;
        }

        if (mCaseList.size() == 0) {
            showAndSpeak(getStringRes(R.string.quality_inspect_f_scan_basket_no_to_add_basket));
            return;
        }

        // 检查良品还是不良品未选择
        if (rbDefective.isChecked() == false && rbProduct.isChecked() == false){
            showAndSpeak(getStringRes(R.string.quality_inspect_f_please_choose_goods_kind));
            return;
        }

        // Because one option must be checked, defect is true exactly when defective is chosen.
        ReturnStockinGoodsFragment goodsFragment = ReturnStockinGoodsFragment_.builder()
                .caseList(mCaseList)
                .zoneId(mZoneId)
                .inspectCase(mInspectCase)
                .defect(!rbProduct.isChecked())
                .operateId(mCurrentOperateId)
                .build();
        getContainer().replaceFragment(goodsFragment);
        // Numbering restarts at 1 for the next batch of baskets.
        mIndex = 1;

        // Clearing this field runs onTextChange, which enables both radio buttons again.
        edtCaseInspect.setText("");
        // The inspector is kept between batches only when operator scanning is off.
        boolean scanOperator = mApp.getBoolean("return_stockin_scan", true);
        if (scanOperator){
            mCurrentOperateId = -1;
            edtOperateNo.setText("");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when both fields are empty; otherwise the base class handles the back
        // press.
        if (TextUtils.isEmpty(edtOperateNo.getText()) && TextUtils.isEmpty(edtCaseInspect.getText())) {
            return false;
        }
        return super.onBackPressed();
    }

    public void refreshList(CaseShelveInfo info) {
        // The header is shown once the list has rows and is not hidden here when the list empties.
        if (mCaseList.size() > 0)
            llTableHead.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        if (info != null)
            scrollToGoods(info);
    }

    private void scrollToGoods(CaseShelveInfo info) {
        // Finds the new row by indexOf on the adapter's data, then marks it as checked and scrolls
        // it into view.
        int editPos = mAdapter.getData().indexOf(info);
        lvCase.setItemChecked(editPos, true);
        lvCase.smoothScrollToPosition(editPos);
    }
}
