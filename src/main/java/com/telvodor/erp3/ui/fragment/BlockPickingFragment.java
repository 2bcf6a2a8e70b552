/*
 * Looks up an intercepted stockout order from a typed or scanned order or logistics number and
 * opens BlockGoodsListFragment for it. A checkbox switches on a case mode in which a case number
 * is also required, and returnCase follows the visibility of the case row. Outside case mode, a
 * scan opens the list at once with case id 0. In case mode, a scan into an empty barcode field
 * fetches and caches the order, and later scans are looked up as case numbers whose record id
 * becomes caseId. Submit checks the fields, then reuses the cached order if the field still holds
 * the scanned number, or fetches it again.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_block_picking)
public class BlockPickingFragment extends BaseGoodsFragment{

    @ViewById(R.id.ce_input_barcode)
    ClearEditView inputBarcode;
    @ViewById(R.id.case_info)
    ClearEditView mCaseInfo;
    @ViewById(R.id.line_case_info)
    LinearLayout lineCaseInfo;
    @App
    Erp3Application app;
    private short warehouseId;
    private boolean returnCase;
    /**
     * Cached order and the number it was fetched with. Only a case-mode scan sets this pair, and
     * it lets submit skip a second fetch.
     */
    private LackGoodsOrder lackGoodsOrder;
    private String lackGoodsOrderNo;
    /**
     * The value 0 means no case. Otherwise it holds the record id returned by a successful case
     * lookup.
     */
    private int caseId;

    @AfterViews
    void onInitUI() {
        setTitle("解除拦截");
        warehouseId = app.getWarehouseId();
        setHasOptionsMenu(true);
        // returnCase starts from the case row's visibility in the layout, so the flag and the
        // visible row agree before the checkbox is ever touched.
        returnCase = (lineCaseInfo.getVisibility()==View.VISIBLE);
        // Any cached order is dropped each time the views are set up, so a rebuilt view starts
        // with a fresh lookup.
        lackGoodsOrder = null;
    }

    @CheckedChange(R.id.point_case)
    public void onPointCartChange(boolean isChecked) {
        if (isChecked) {
            lineCaseInfo.setVisibility(View.VISIBLE);
            returnCase = true;
        } else {
            lineCaseInfo.setVisibility(View.GONE);
            returnCase = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title,menu);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Click(R.id.bt_submit)
    void onClickSubmit() {
        // An empty barcode field prompts for an order or waybill number.
        if (TextUtils.isEmpty(inputBarcode.getText())) {
            showAndSpeak("请扫描或输入订单号或物流单号");
            return;
        }

        if (TextUtils.isEmpty(inputBarcode.getText())) {
            showAndSpeak("请扫描或输入订单号或物流单号");
            return;
        }
        // In case mode, submit also needs text in the case field. A scanned case fills that field
        // only after its lookup succeeds.
        if (returnCase && TextUtils.isEmpty(mCaseInfo.getText())){
            showAndSpeak("请扫入或输入小筐信息");
            return;
        }

        // Outside case mode the case id is forced to 0, so a case scanned before the checkbox was
        // cleared is not sent.
        if (!returnCase){
            caseId = 0;
        }

        // An order already fetched by a scan is reused while the field still holds the scanned number.
        if (lackGoodsOrder == null || !String.valueOf(inputBarcode.getText()).equals(lackGoodsOrderNo)) {
            api().pick().fetchBlockStockoutOrder(warehouseId,String.valueOf(inputBarcode.getText()))
                    .done(lackGoodsOrder -> {
                        this.lackGoodsOrder = lackGoodsOrder;
                        BlockGoodsListFragment fragment = BlockGoodsListFragment_.builder()
                                .blockGoodsOrder(this.lackGoodsOrder)
                                .caseId(caseId)
                                .build();
                        // Each path that opens the list uses the same tag, and replaces this
                        // fragment in the container.
                        getContainer().replaceFragment(fragment, "BlockGoodsListFragment", null);
                    });
        } else {
            BlockGoodsListFragment fragment = BlockGoodsListFragment_.builder()
                    .blockGoodsOrder(lackGoodsOrder)
                    .caseId(caseId)
                    .build();
            getContainer().replaceFragment(fragment, "BlockGoodsListFragment", null);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (!returnCase) {
            api().pick().fetchBlockStockoutOrder(warehouseId, value)
                    .done(blockGoodsOrder -> {
                        // A direct scan outside case mode always opens the list with case id 0 and
                        // leaves the cached order untouched.
                        caseId = 0;
                        BlockGoodsListFragment fragment = BlockGoodsListFragment_.builder()
                                .blockGoodsOrder(blockGoodsOrder)
                                .caseId(caseId)
                                .build();
                        getContainer().replaceFragment(fragment, "BlockGoodsListFragment", null);
                    });
            return;
        }

        // In case mode, an empty barcode field means the scan is an order or logistics number. The
        // field is filled only after the fetch succeeds, so a failed lookup leaves it empty for
        // the next scan.
        if (TextUtils.isEmpty(inputBarcode.getText())) {
            api().pick().fetchBlockStockoutOrder(warehouseId,value)
                    .done(lackGoodsOrder -> {
                        this.lackGoodsOrder = lackGoodsOrder;
                        lackGoodsOrderNo = value;
                        inputBarcode.setText(value);
                    });
            return;
        }

        // Once the barcode field holds text, each further scan is treated as a trimmed case
        // number.
        String caseNo = value.trim();
        api().shelve().getCaseInfoByCaseNo(warehouseId,caseNo)
                .done(caseShelveInfo -> {
                    // A case whose use type is 2 is rejected with a spoken message, and both
                    // caseId and the case field keep their previous values.
                    if (caseShelveInfo.getUseType()==2){
                        showAndSpeak("筐属性不正确。");
                        return;
                    }
                    // A valid case sets the id that submit sends and shows the scanned case
                    // number.
                    caseId = caseShelveInfo.getRecId();
                    mCaseInfo.setText(caseNo);
                });

    }

}
