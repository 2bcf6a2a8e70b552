/*
 * Drives the stock count dialog by editing the StockDetail held in GoodsStockPdState: batch
 * choices come from BatchEntryDialog, dates from a date picker, and the count from the typed text.
 * Ensure writes the count into the detail and pops the route with it; cancel pops without a
 * bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd;

import android.os.Bundle;

import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.utils.DatePickerHelper;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class GoodsStockPdViewModel extends RouteFragment.RouteViewModel<GoodsStockPdState> {

    private void applyBatchInfo(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // The batch id and number are written onto the held detail itself, so the detail that
        // onClickEnsure returns carries them.
        StockDetail detail = getStateValue().getCurrentPosition();
        detail.setBatchId(bundle.getInt("batch_id"));
        detail.setBatchNo(bundle.getString("batch_no"));
        getStateValue().setCurrentPosition(detail);
    }

    private void applyDateSelection(StockDetail detail, boolean isProduceDate, String date) {
        int validityDays = detail.getValidityDays();
        if (isProduceDate) {
            detail.setProduceDate(date);
            // Picking one date derives the other from validityDays and validityType; the last
            // argument is true when moving from the produce date and false when moving from the
            // expire date.
            String expireDate = DateShiftUtil.shiftDate(date, validityDays, detail.getValidityType(), true);
            detail.setExpireDate(expireDate);

        } else {
            detail.setExpireDate(date);
            String produceDate = DateShiftUtil.shiftDate(date, validityDays, detail.getValidityType(), false);
            detail.setProduceDate(produceDate);
        }

        getStateValue().setCurrentPosition(detail);
    }

    public void onClickCancel() {
        RouteUtils.pop();
    }

    public void onClickEnsure() {
        // StringUtils.isEmpty treats null and empty alike, so an untouched count field also stops
        // here with a toast.
        if (StringUtils.isEmpty(getStateValue().getCheckNum())){
            ToastUtils.showToastAndReport("请输入盘点数量");
            return;
        }
        getStateValue().getCurrentPosition().setStockNum(NumberParser.parseInt(getStateValue().getCheckNum()));
        Bundle bundle = new Bundle();
        bundle.putBoolean("ensure", true);
        bundle.putSerializable("change_position", getStateValue().getCurrentPosition());
        RouteUtils.popWithBundle(bundle);
    }

    public void selectBatch() {
        new BatchEntryDialog().showBatchEntry(getStateValue().getSpecId())
                .done(this::applyBatchInfo);
    }

    public void showDatePicker(boolean isProduceDate) {
        StockDetail stockDetail = getStateValue().getCurrentPosition();
        String defaultDate = isProduceDate ? stockDetail.getProduceDate() : stockDetail.getExpireDate();

        // The callback writes into the detail fetched before the picker opened.
        DatePickerHelper.showDatePicker(mFragment.getActivity(), defaultDate, isProduceDate, date -> {
            applyDateSelection(stockDetail, isProduceDate, date);
        });
    }
}
