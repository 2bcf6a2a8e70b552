/*
 * Holds the state of the quantity check screen: it looks up package barcodes, loads the goods of
 * an order by logistics number, orders them by position with finished lines last, and submits the
 * check. Values reach the view through lazily created LiveData getters, while the RefreshLiveData
 * ones act as one-shot signals asking the view to prompt for a table, a package or a goods count,
 * or to show the submit dialog. getGoodsDetails fills the stockout ids, picker, goods list and
 * total count that onClickComplete and submitCheckInfo later use. refreshData clears part of that
 * state after a submit, a pick error or an already-checked order. The table and package
 * registration settings, read from app preferences on first access, gate both lookup and submit.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quantity_check;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class QuantityCheckViewModel extends BaseViewModel {

    /**
     * Sum of num over the loaded order's lines; getGoodsDetails adds to it with +=, so it relies
     * on refreshData having zeroed it before the next order is loaded.
     */
    private int mOrderGoodsCount;
    private MutableLiveData<String> mInputGoodsNumState;
    private short mWarehouseId;
    /**
     * Selected package spec; onClickComplete treats 0 as "no package chosen", and submitCheckInfo
     * sends -1 when package registration is off.
     */
    private int mPackageSpceId;
    private MutableLiveData<String> mInputTableState;
    private MutableLiveData<String> mInputPackState;
    private MutableLiveData<String> mInputOrderNoState;
    private MutableLiveData<PackageGoodsInfo> mPackageState;
    private MutableLiveData<List<PackageGoodsInfo>> mPackageListState;
    private MutableLiveData<List<PickGoodsData>> mCheckGoodsListState;
    private MutableLiveData<String> mScanLogisticsNoState;
    private MutableLiveData<Integer> mGoodsShowMaskState;
    private MutableLiveData<Boolean> mIsRegisterTableState;
    private MutableLiveData<Boolean> mIsShowRegisterPackState;
    private MutableLiveData<Boolean> mPosSortState;
    private MutableLiveData<List<ErrorMessage>> mErrorListState;
    private int mStockoutId;
    private int mPickerId;
    private int mOrderStatus;
    /**
     * Chooses the branch in onClickComplete: true goes through the submit dialog, false compares a
     * typed goods count. It is set from the view and cleared by refreshData.
     */
    private boolean orderDetailIsVisible;

    /**
     * Replaced by the order's stockout id list in getGoodsDetails and cleared after a submit or a
     * pick error is registered.
     */
    private List<Integer> mStockOutIdList = new ArrayList<>();
    private List<PickGoodsData> mCheckGoodsList;

    private RefreshLiveData mInformInputPackState;
    private RefreshLiveData mInformInputTableState;
    private RefreshLiveData mInformRefreshView;
    private RefreshLiveData mInformSearchOrderDoneState;
    private RefreshLiveData mShowSubmitDialogState;
    private RefreshLiveData mInformInputGoodsNumState;
    private RefreshLiveData mInformInputGoodsNumErrorState;


    @Override
    public void initModelEvent() {
        mWarehouseId = mApp.getWarehouseId();
    }

    public void searchPackageBarcode(String code) {
        showNetworkRequestDialog(true);
        // A null or empty result is announced as "not a package"; more than one result is
        // published as a list for the user to choose from; exactly one is published directly as
        // the package.
        api().goods().getBarcodePackages(code).done(packageGoodsInfoList -> {
            showNetworkRequestDialog(false);
            if (packageGoodsInfoList == null || packageGoodsInfoList.size() == 0) {
                showAndSpeak(mContext.getString(R.string.check_f_goods_not_package));
                return;
            } else if (packageGoodsInfoList.size() != 1) {
                getPackageListState().setValue(packageGoodsInfoList);
            } else if (packageGoodsInfoList.size() == 1) {
                getPackageState().setValue(packageGoodsInfoList.get(0));
            }
        });
    }

    public MutableLiveData<Integer> getGoodsShowMaskState() {
        if (mGoodsShowMaskState == null) {
            mGoodsShowMaskState = new MutableLiveData<>();
            // Read from the "goods_info" preference, falling back to 18, only when the state is
            // first created; later preference changes are not picked up until a new value is set.
            mGoodsShowMaskState.setValue(mApp.getInt("goods_info", 18));
        }
        return mGoodsShowMaskState;
    }

    public MutableLiveData<Boolean> getPosSortState() {
        if (mPosSortState == null) {
            mPosSortState = new MutableLiveData<>();
            // true means sortGoodsList orders lines by descending position number.
            mPosSortState.setValue(true);
        }
        return mPosSortState;
    }

    public MutableLiveData<Boolean> getIsRegisterTableState() {
        if (mIsRegisterTableState == null) {
            mIsRegisterTableState = new MutableLiveData<>();
            // Read once from the setting, false when it is absent; the same holds for the package
            // setting below.
            mIsRegisterTableState.setValue(mApp.getBoolean("setting_check_goods_register_table", false));
        }
        return mIsRegisterTableState;
    }

    public MutableLiveData<Boolean> getIsShowRegisterPackState() {
        if (mIsShowRegisterPackState == null) {
            mIsShowRegisterPackState = new MutableLiveData<>();
            mIsShowRegisterPackState.setValue(mApp.getBoolean("setting_check_goods_register_package", false));
        }
        return mIsShowRegisterPackState;
    }

    public MutableLiveData<String> getInputTableState() {
        if (mInputTableState == null) {
            mInputTableState = new MutableLiveData<>();
        }
        return mInputTableState;
    }

    public MutableLiveData<String> getInputPackState() {
        if (mInputPackState == null) {
            mInputPackState = new MutableLiveData<>();
        }
        return mInputPackState;
    }

    public MutableLiveData<String> getInputOrderNoState() {
        if (mInputOrderNoState == null) {
            mInputOrderNoState = new MutableLiveData<>();
        }
        return mInputOrderNoState;
    }

    public MutableLiveData<String> getInputGoodsNumState() {
        if (mInputGoodsNumState == null) {
            mInputGoodsNumState = new MutableLiveData<>();
        }
        return mInputGoodsNumState;
    }

    public MutableLiveData<List<PackageGoodsInfo>> getPackageListState() {
        if (mPackageListState == null) {
            mPackageListState = new MutableLiveData<>();
        }
        return mPackageListState;
    }

    public MutableLiveData<PackageGoodsInfo> getPackageState() {
        if (mPackageState == null) {
            mPackageState = new MutableLiveData<>();
        }
        return mPackageState;
    }

    public RefreshLiveData getInformInputPackState() {
        if (mInformInputPackState == null) {
            mInformInputPackState = new RefreshLiveData();
        }
        return mInformInputPackState;
    }

    public RefreshLiveData getInformInputTableState() {
        if(mInformInputTableState == null){
            mInformInputTableState = new RefreshLiveData();
        }
        return mInformInputTableState;
    }

    public RefreshLiveData getInformRefreshView() {
        if (mInformRefreshView == null) {
            mInformRefreshView = new RefreshLiveData();
        }
        return mInformRefreshView;
    }

    public MutableLiveData<List<PickGoodsData>> getCheckGoodsListState() {
        if (mCheckGoodsListState == null) {
            mCheckGoodsListState = new MutableLiveData<>();
        }
        return mCheckGoodsListState;
    }

    public RefreshLiveData getInformSearchOrderDoneState() {
        if (mInformSearchOrderDoneState == null) {
            mInformSearchOrderDoneState = new RefreshLiveData();
        }
        return mInformSearchOrderDoneState;
    }

    public MutableLiveData<String> getScanLogisticsNoState() {
        if (mScanLogisticsNoState == null) {
            mScanLogisticsNoState = new MutableLiveData<>();
        }
        return mScanLogisticsNoState;
    }

    public RefreshLiveData getShowSubmitDialogState() {
        if (mShowSubmitDialogState == null) {
            mShowSubmitDialogState = new RefreshLiveData();
        }
        return mShowSubmitDialogState;
    }

    public MutableLiveData<List<ErrorMessage>> getErrorListState() {
        if (mErrorListState == null) {
            mErrorListState = new MutableLiveData<>();
        }
        return mErrorListState;
    }

    public RefreshLiveData getInformInputGoodsNumState() {
        if (mInformInputGoodsNumState == null) {
            mInformInputGoodsNumState = new RefreshLiveData();
        }
        return mInformInputGoodsNumState;
    }

    public RefreshLiveData getInformInputGoodsNumErrorState() {
        if (mInformInputGoodsNumErrorState == null) {
            mInformInputGoodsNumErrorState = new RefreshLiveData();
        }
        return mInformInputGoodsNumErrorState;
    }

    public int getOrderGoodsCount() {
        return mOrderGoodsCount;
    }

    public void setPackageSpceId(int packageSpceId) {
        this.mPackageSpceId = packageSpceId;
    }

    public void setOrderDetailIsVisible(boolean orderDetailIsVisible) {
        this.orderDetailIsVisible = orderDetailIsVisible;
    }

    /**
     * 按订单号查询商品明细
     */
    public void getGoodsDetails(String logisticsNo) {
        // Both settings getters give their state a value on creation, so getValue unboxes safely
        // here. A missing table or package input raises the matching prompt signal and returns
        // before any request is made.
        if (getIsRegisterTableState().getValue() && TextUtils.isEmpty(getInputTableState().getValue())) {
            getInformInputTableState().refresh();
            return;
        } else if (getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(getInputPackState().getValue())) {
            getInformInputPackState().refresh();
            return;
        }
        showNetworkRequestDialog(true);
        api().stockout().getTradeAndDetailForExamine(logisticsNo, false, false)
                .done(tradeDetailInfos -> {
                    showNetworkRequestDialog(false);
                    // A null response, a null detail list or an empty detail list are all reported
                    // as an order error and change no state.
                    if (tradeDetailInfos == null || tradeDetailInfos.getDetails() == null || tradeDetailInfos.getDetails().size() == 0) {
                        showAndSpeak(mContext.getString(R.string.check_f_order_error));
                    } else {
                        DCDBHelper.getInstants(mContext, mApp).addOp("517");
                        mStockoutId = tradeDetailInfos.getStockoutId();
                        mStockOutIdList = tradeDetailInfos.getStockoutIdList();
                        mPickerId = tradeDetailInfos.getPickerId();
                        mOrderStatus = tradeDetailInfos.getConsignStatus();
                        mCheckGoodsList = tradeDetailInfos.getDetails();
                        getCheckGoodsListState().setValue(mCheckGoodsList);
                        // Each newly loaded order starts in descending position order;
                        // sortGoodsList then reorders the list already published above in place
                        // and publishes it again.
                        getPosSortState().setValue(true);
                        sortGoodsList();

                        // When the lowest bit of the consign status is set, the message is spoken
                        // and refreshData resets the state, so no goods count is summed and no
                        // search-done signal is sent, although the list has already been
                        // published.
                        if ((mOrderStatus & 1) == 1) {
                            showAndSpeak(mContext.getString(R.string.check_f_order_checked_dialog));
                            refreshData();
                            return;
                        }

                        // Example: lines with num 2 and 3 bring a count of 0 to 5, the value
                        // onClickComplete later compares with the typed number.
                        for (PickGoodsData pickGoodsData : tradeDetailInfos.getDetails()) {
                            mOrderGoodsCount += pickGoodsData.getNum();
                        }

                        getScanLogisticsNoState().setValue(mContext.getString(R.string.logistics_list) + " " + logisticsNo);
                        getInformSearchOrderDoneState().refresh();
                    }

                });
    }

    /**
     * Clears the ids, goods count and detail flag and signals the view to refresh; mStockOutIdList
     * and mCheckGoodsList are not touched here.
     */
    public void refreshData() {
        mStockoutId = 0;
        mPickerId = 0;
        mOrderGoodsCount = 0;
        orderDetailIsVisible = false;
        getInformRefreshView().refresh();
    }

    /**
     * Lines that need no examining, or whose picked count equals num, are marked fully picked
     * (pickNum set to num, status 1) and moved to the end in their order before sorting. The rest
     * are sorted by positionNo, descending when the sort state is true. Example: positions A, B, C
     * with B done, descending, gives C, B, A, then B is removed and appended, giving C, A, B.
     */
    public void sortGoodsList() {

        if (mCheckGoodsList == null || mCheckGoodsList.size() == 0) {
            return;
        }

        List<PickGoodsData> mHasPickedList = new ArrayList<>();
        for (PickGoodsData mCheckData : mCheckGoodsList) {
            if (mCheckData.isNotNeedExamine() || mCheckData.getPickNum() == mCheckData.getNum()) {
                mCheckData.setPickNum(mCheckData.getNum());
                mCheckData.setPickStatus(1);
                mHasPickedList.add(mCheckData);
            }
        }

        if (getPosSortState().getValue()) {
            Collections.sort(mCheckGoodsList, (o1, o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
        } else {
            Collections.sort(mCheckGoodsList, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        }

        if (mHasPickedList.size() > 0) {
            for (PickGoodsData mCheckData : mHasPickedList) {
                mCheckGoodsList.remove(mCheckData);
            }
            mCheckGoodsList.addAll(mHasPickedList);
        }
        getCheckGoodsListState().setValue(mCheckGoodsList);
    }


    /**
     * Example for the count branch: with an order count of 5, typed "5" submits with form 0, while
     * "4" raises the count error signal. An empty input raises the count prompt instead.
     */
    public void onClickComplete() {
        if (orderDetailIsVisible) {
            if (getIsRegisterTableState().getValue() && TextUtils.isEmpty(getInputTableState().getValue())) {
                getInformInputTableState().refresh();
                return;
            }

            // Here the package check uses the chosen spec id, where 0 means none, whereas
            // submitCheckInfo checks the package input text.
            if (getIsShowRegisterPackState().getValue() && 0 == mPackageSpceId) {
                getInformInputPackState().refresh();
                return;
            }

            getShowSubmitDialogState().refresh();
        } else {
            if (StringUtils.isEmpty(getInputGoodsNumState().getValue())) {
                getInformInputGoodsNumState().refresh();
                return;
            }

            if (mOrderGoodsCount == Integer.parseInt(getInputGoodsNumState().getValue())) {
                submitCheckInfo(0);
            } else {
                getInformInputGoodsNumErrorState().refresh();
            }
        }
    }

    /**
     * form is passed unchanged to batchExamine; the count branch of onClickComplete passes 0. The
     * table and package checks are repeated because this can be called directly as well as through
     * onClickComplete.
     */
    public void submitCheckInfo(int form) {

        if (getIsRegisterTableState().getValue() && TextUtils.isEmpty(getInputTableState().getValue())) {
            getInformInputTableState().refresh();
            return;
        }

        if (getIsShowRegisterPackState().getValue() && TextUtils.isEmpty(getInputPackState().getValue())) {
            getInformInputPackState().refresh();
            return;
        }

        // Returns silently, with no signal to the view, when no order has been loaded.
        if (mCheckGoodsList == null) {
            return;
        }

        List<Map> mParams = new ArrayList<>();
        // One entry per goods line, all under the current mStockoutId, with the line's full num
        // sent as the checked quantity and defect always false.
        for (PickGoodsData goodsInfo : mCheckGoodsList) {
            Map map = new HashMap();
            map.put("stockout_id", mStockoutId);
            map.put("spec_id", goodsInfo.getSpecId());
            map.put("defect", false);
            map.put("num", goodsInfo.getNum());
            map.put("scan_type", 1);
            map.put("sn_list", null);
            mParams.add(map);
        }

        // 若没有打开包材校验开关, mPackageSpceId 赋值为 -1
        if (!getIsShowRegisterPackState().getValue()) {
            mPackageSpceId = -1;
        }

        // The table value is sent only when table registration is on, otherwise null.
        String table = getIsRegisterTableState().getValue() ? getInputTableState().getValue() : null;

        showNetworkRequestDialog(true);
        api().stockout().batchExamine(mStockOutIdList, mParams, mPickerId, form, table, mPackageSpceId).done(examineMessageInfo -> {
            showNetworkRequestDialog(false);
            // A non-empty message list is published for the view to show; otherwise success is
            // shown and spoken. Both paths then clear the stockout ids and reset through
            // refreshData.
            if (examineMessageInfo != null && examineMessageInfo.size() != 0) {
                getErrorListState().setValue(examineMessageInfo);
            } else {
                ImageToast.show(mContext.getString(R.string.check_f_check_complete), R.mipmap.ic_check_mark);
                ttsUtil.speak(mContext.getString(R.string.check_f_check_complete));
            }
            mStockOutIdList.clear();
            refreshData();
        });
    }

    /**
     * Reports only the current mStockoutId, as a one-element list. On success the line is marked
     * with pick status -1, as opposed to the 1 that sortGoodsList sets, and the state is reset as
     * after a submit.
     */
    public void registerPickError(PickGoodsData goods) {
        showNetworkRequestDialog(true);
        api().stockout().registerPickError(Arrays.asList(mStockoutId)).done(object -> {
            showNetworkRequestDialog(false);
            goods.setPickStatus(-1);
            ImageToast.show(mContext.getString(R.string.check_f_goods_marked_success), R.mipmap.ic_check_mark);
            ttsUtil.speak(mContext.getString(R.string.check_f_goods_marked_success));
            mStockOutIdList.clear();
            refreshData();
        });
    }
}
