/*
 * Shows a dialog-sized window where the user counts one spec at one position and submits the
 * counts as a QC move order. The stock details of the spec at this position are marked raw, with
 * check quantity seeded from stock quantity; when none exist, one editable row is added. The
 * adapter reports batch taps, date taps and quantity edits back here. Batch and date edits first
 * record the tapped row in selectedDetail, and the result callbacks write into that row. On
 * submit, every row becomes a QC detail, and the total counted quantity is returned to the caller
 * under the extra num.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.BatchSelectVmDialogActivity;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * 盘点商品弹窗
 */
@EActivity(R.layout.activity_patrol_check_goods_dialog)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class PatrolCheckGoodsDialogActivity extends BaseActivity {
    /**
     * Required extra that supplies the spec, its position, validity settings and the stock details
     * to check.
     */
    @Extra
    StockSpecInfo specInfo;
    @ViewById(R.id.recycler)
    RecyclerView recyclerView;
    @ViewById(R.id.positionGoodsTxt)
    TextView goodsInfoView;
    @ViewById(R.id.checkSubmitBtn)
    AutoLogButton submitButton;
    @App
    Erp3Application app;

    PatrolCheckGoodsAdapter adapter;
    /**
     * Only one pick is open at a time, and the last row tapped receives the result of the batch
     * activity or date dialog.
     */
    StockDetail selectedDetail; // 点击编辑过期日期或批次的小条目

    /**
     * QC提交成功后返回盘点数量
     */
    private void onQcSubmitted(int num, Integer ret) {
        // The server return value is ignored; only the summed count goes back to the caller.
        LoadingDialog.setLoading(false);

        Intent data = new Intent();
        data.putExtra("num", num);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Must run after the adapter is created, because the adapter calls checkNumListener with no
     * null check.
     */
    private void bindAdapterCallbacks() {
        adapter.setBatchClickListener(this::onBatchSelectRequested);
        adapter.setDateChangeListener(this::onDateSelectRequested);
        adapter.setCheckNumListener(this::setCheckNum2);
    }

    private void onDateSelectRequested(int pos, int type) {
        selectedDetail = adapter.getDetails().get(pos);
        DateChooserDialog dialog = new DateChooserDialog(this, type == 0
                ? selectedDetail.getProduceDate() : selectedDetail.getExpireDate());
        dialog.show3();
        // The listener is attached after show3, and the chosen type decides which date is set and
        // which is derived.
        dialog.setDateListener(d -> onDateSelected(type, d));
    }

    private void onBatchSelectRequested(int pos) {
        selectedDetail = adapter.getDetails().get(pos);
        Intent intent = new Intent(this, BatchSelectVmDialogActivity.class);
        intent.putExtra("specId", specInfo.getSpecId());
        // Request code 52 matches onBatchSelected, which writes into selectedDetail.
        startActivityForResult(intent, 52);
    }

    private boolean matchesPosition(StockDetail detail) {
        return specInfo.getPositionId() == detail.getPositionId();
    }

    private void onDateSelected(int type, String date) {
        applyScannedDate(date, selectedDetail, type);
    }

    /**
     * A cancelled or failed pick leaves the selected row unchanged.
     */
    @OnActivityResult(52)
    public void onBatchSelected(int resultCode, @OnActivityResult.Extra("batchNo") String vmResult, @OnActivityResult.Extra("batchId") int vmId) {
        if (resultCode != RESULT_OK) {
            return;
        }

        selectedDetail.setBatchId(vmId);
        selectedDetail.setBatchNo(vmResult);
        // A full rebind is needed because the batch text of an arbitrary row changed.
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.recycler_add_iv)
    public void onAddRowClicked() {
        addRow();
    }

    @AfterViews
    void setupViews() {
        DialogUtils2.setWindowWidthRatio(this, 0.9);
        DialogUtils2.setWindowHeightRatio(this, 0.8);

        // Only details whose position id equals the spec's position id are kept; the adapter gets
        // this new filtered list.
        List<StockDetail> details = StreamSupport.stream(specInfo.getDetails())
                .filter(this::matchesPosition)
                .collect(Collectors.toList());

        for (StockDetail d : details) {
            d.setRawData(true); // 扫描前就存在的数据
            // Starting the count at the current stock means an unchanged row submits its existing
            // quantity.
            d.setCheckNum(d.getStockNum());
            d.setValidityDays(specInfo.getValidityDays());
            d.setValidityType(specInfo.getValidityType());
        }

        // 如果一行都没有，添加一行
        if (details.size() == 0) {
            // The placeholder row is not raw, so its batch and dates can be edited.
            details.add(newManualRow());
        }


        adapter = new PatrolCheckGoodsAdapter(details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        // The description format index comes from the goods_info setting, defaulting to 18, and is
        // passed to GoodsInfoUtils.getInfo as is.
        int index = app.getInt("goods_info", 18);
        String desc = GoodsInfoUtils.getInfo(index,
                specInfo.getGoodsName(), specInfo.getShortName(), specInfo.getGoodsNo(), specInfo.getSpecNo(),
                specInfo.getSpecName(), specInfo.getSpecCode(), specInfo.getBarcode());
        goodsInfoView.setText(desc);

        bindAdapterCallbacks();
    }

    @Click(R.id.checkSubmitBtn)
    public void onSubmitClicked() {
        StockQcOrder qcOrder = new StockQcOrder();
        qcOrder.setWarehouseId(app.getWarehouseId());
        qcOrder.setPositionId(specInfo.getPositionId());
        // Every QC detail carries a batch id and expiry date from its row, matching the
        // batch/expiry flag set here.
        qcOrder.setIsBatchExpire(true);

        qcOrder.setRemark(getStringRes(R.string.patrol_warehouse));

        List<StockQcDetail> qcDetails = new ArrayList<>();
        int num = 0;
        // Rows are sent in list order, and each one becomes a non-defect detail for this spec,
        // with the counted quantity as its new number.
        for (StockDetail stockDetail : adapter.getDetails()) {
            StockQcDetail qcDetail = new StockQcDetail();
            qcDetail.setSpecId(specInfo.getSpecId());
            qcDetail.setDefect(false);
            qcDetail.setBatchId(stockDetail.getBatchId());
            qcDetail.setExpireDate(stockDetail.getExpireDate());
            qcDetail.setNewNum(stockDetail.getCheckNum());
            // Example: rows counted 3 and 5 give num 8, which onQcSubmitted returns as the num
            // extra.
            num += stockDetail.getCheckNum();
            qcDetail.setPackNumMap(null);

            qcDetails.add(qcDetail);
        }
        LoadingDialog.setLoading(true);
        // The total is copied to an effectively final local so the done lambda can capture it.
        int finalNum = num;
        getApiService().getMove().makeQcMoveOrder(qcOrder, qcDetails, false, false)
                .done(ret -> onQcSubmitted(finalNum, ret));
    }


    public void addRow() {
        // The new row goes on top, shifting every other position, so all rows are rebound to
        // refresh the position-captured listeners.
        adapter.getDetails().add(0, newManualRow());
        adapter.notifyDataSetChanged();
    }

    /**
     * A manual row is not raw, so the adapter makes its batch and dates editable. It inherits the
     * spec's validity so date derivation works.
     */
    private StockDetail newManualRow() {
        StockDetail detail = new StockDetail();
        detail.setValidityDays(specInfo.getValidityDays());
        detail.setValidityType(specInfo.getValidityType());
        return detail;
    }

    /**
     * Writes the parsed quantity into the row at the position captured when the row was bound.
     */
    public void setCheckNum2(int pos, String n) {
        adapter.getDetails().get(pos).setCheckNum(NumberParser.parseInt(n));
    }

    public void applyScannedDate(String data, StockDetail detail, int type) {
        // Swaps the resource-defined separators before storing; replaceAll reads both resource
        // strings as regular expressions.
        data = data.replaceAll(getStringRes(R.string.date_separate_sharp), "-")
                .replaceAll(getStringRes(R.string.date_separate_year), "");

        int shiftDays = detail.getValidityDays();
        // Type 0 stores the production date and derives expiry with the flag true; otherwise it
        // stores expiry and derives production with the flag false. Both shifts use the row's
        // validity days and type.
        if (type == 0) {
            detail.setProduceDate(data);
            String shiftResult = DateShiftUtil.shiftDate(data, shiftDays, detail.getValidityType(), true);
            detail.setExpireDate(shiftResult);
        } else {
            detail.setExpireDate(data);
            String shiftResult = DateShiftUtil.shiftDate(data, shiftDays, detail.getValidityType(), false);
            detail.setProduceDate(shiftResult);
        }
        // Both date cells of the edited row changed, so the list is rebound to show them.
        adapter.notifyDataSetChanged();
    }
}
