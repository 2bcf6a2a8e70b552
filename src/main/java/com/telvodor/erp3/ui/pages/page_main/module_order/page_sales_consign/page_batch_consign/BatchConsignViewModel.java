/*
 * Holds the state and server calls behind batch consignment scanning. When the app parameter
 * stockout_reuse_logistics_no is on, a scanned barcode is first checked against stockouts sharing
 * that logistics number; otherwise, or when nothing needs choosing, it is loaded as a pick list,
 * kept in pickListData and published through stockoutInfoLiveData. Consigning sends ids to the
 * server, then clears the pick list, signals refreshLiveData and publishes any per-order failures
 * through errorMessagesLiveData. Each server call turns the loading dialog on, and its done
 * callback turns it off.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.page_batch_consign;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto_pure.stockout.PickListDataDto;
import com.telvodor.erp3.api.dto_pure.stockout.PickStockoutInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.ui.widget.select_errormessage_dialog.SelectErrorMessageDialog;
import com.telvodor.erp3.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class BatchConsignViewModel extends BaseViewModel {
    private RefreshLiveData refreshLiveData = new RefreshLiveData();
    private PickListDataDto pickListData;
    /**
     * 控制输入状态，false禁用输入，true启用输入
     */
    private boolean inputEnabled = true;
    /**
     * 控制所在page是否显示（用于ViewPager）
     */
    private boolean userVisible;

    /**
     * Both are created lazily by their getters, so go through the getters; the fields stay null
     * until first requested.
     */
    private MutableLiveData<List<PickStockoutInfo>> stockoutInfoLiveData;
    private MutableLiveData<List<ErrorMessage>> errorMessagesLiveData;

    public RefreshLiveData getRefreshLiveData() {
        return refreshLiveData;
    }

    public MutableLiveData<List<ErrorMessage>> getErrorMessagesLiveData() {
        if (errorMessagesLiveData == null) {
            errorMessagesLiveData = new MutableLiveData<>();
        }
        return errorMessagesLiveData;
    }

    public MutableLiveData<List<PickStockoutInfo>> getStockoutInfoLiveData() {
        if (stockoutInfoLiveData == null) {
            stockoutInfoLiveData = new MutableLiveData<>();
        }
        return stockoutInfoLiveData;
    }


    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    @Override
    public void initModelEvent() {

    }

    /**
     * The selection dialog's Bundle carries the chosen pack number under result_info, and
     * onScanResult loads it as a pick list.
     */
    private void showErrorDialog(List<ErrorMessage> errorMessages) {
        new SelectErrorMessageDialog()
                .show(errorMessages)
                .done(this::onScanResult);
    }

    private void loadStockoutsByNo(String barcode) {
        LoadingDialog.setLoading(true);
        api().stockout().queryStockoutsByLogisticsNo(barcode, false)
                .done(errorMessages -> onStockoutsFound(barcode, errorMessages));
    }

    private void consignOrders(List<Integer> orderIds) {
        LoadingDialog.setLoading(true);
        api().stockout().batchConsign(orderIds, null)
                .done(this::onConsignSuccess);
    }

    private void loadPickListByNo(String pickListNo) {
        LoadingDialog.setLoading(true);
        api().stockout().getPickListInfoByNo(pickListNo).done(this::onPickListLoaded);
    }

    /**
     * A null list shows a message. An empty list leaves nothing to choose, so the barcode itself
     * is loaded as a pick list number. One or more entries open the selection dialog.
     */
    private void onStockoutsFound(String barcode, List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);

        if (errorMessages == null) {
            showAndSpeak(getStringRes(2131821313));
        } else if (errorMessages.size() == 0) {
            loadPickListByNo(barcode);
        } else {
            showErrorDialog(errorMessages);
        }
    }

    /**
     * The screen is reset whether or not some orders failed. Dropping pickListData makes
     * consignPickList do nothing until the next scan. A non-empty error list is published, which
     * makes the fragment open its error dialog.
     */
    private void onConsignSuccess(List<ErrorMessage> errorMessages) {
        LoadingDialog.setLoading(false);

        DCDBHelper.getInstants(mContext, mApp).addOp("639");

        getRefreshLiveData().refresh();
        getStockoutInfoLiveData().setValue(null);
        pickListData = null;

        if (errorMessages != null && errorMessages.size() != 0) {
            showAndSpeak(mContext.getString(2131820892));

            getErrorMessagesLiveData().setValue(errorMessages);
        } else {
            showAndSpeak(mContext.getString(2131820893));
        }
    }

    private void onPickListLoaded(PickListDataDto pickListData) {
        LoadingDialog.setLoading(false);

        this.pickListData = pickListData;

        getStockoutInfoLiveData().setValue(this.pickListData.getStockoutInfo());

    }

    private void onScanResult(Bundle bundle) {
        if (bundle != null) {
            String packNo = bundle.getString("result_info");
            loadPickListByNo(packNo);
        }
    }

    /**
     * Scans are dropped while input is disabled (the fragment does this while its error dialog is
     * open) or while the page is not the visible one.
     */
    public void handleBarcode(String barcode) {
        if (!inputEnabled) {
            return;
        }

        if (!userVisible) {
            return;
        }

        if (mApp.getBooleanParsed("stockout_reuse_logistics_no", false)) {
            loadStockoutsByNo(barcode);
        } else {
            loadPickListByNo(barcode);
        }
    }

    /**
     * Collects each selected message's order id and consigns them all in one call.
     */
    public void consignSelected(List<ErrorMessage> selected) {
        List<Integer> stockoutIds = new ArrayList<>();
        StreamSupport.stream(selected).forEach(it->{stockoutIds.add(it.getOrderId());});

        consignOrders(stockoutIds);
    }

    /**
     * Does nothing before a pick list has loaded, or after a consign has cleared it.
     */
    public void consignPickList() {
        if (pickListData == null) {
            return;
        }
        consignOrders(pickListData.getStockoutIdList());
    }
}
