/*
 * Runs the quick examine screen: fetches an order by number, lists its goods sorted by position
 * with finished lines last, and examines the whole order in one batch call. Flags read from
 * settings decide whether a table number and a package must be supplied first. When one is
 * missing, a RefreshLiveData ping asks the UI to prompt for it, and isAlreadyScanOrder stays true
 * so tryAutoSubmit can retry once the input exists. Each getter creates its LiveData on first use.
 * getGoodsDetails fills mCheckGoodsList, mStockoutId and mTradeDetailInfo, which the sorting and
 * submission code then reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_quick_check;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.api.dto_pure.goods.PackageGoodsInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickCheckViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> mIsRegisterTableState;
    private MutableLiveData<Boolean> mIsShowRegisterPackState;
    private MutableLiveData<Integer> mGoodsShowMaskState;
    private MutableLiveData<Boolean> mPosSortState;

    private MutableLiveData<String> mInputTableState;
    private MutableLiveData<String> mInputPackState;
    private MutableLiveData<String> mInputOrderNoState;

    private MutableLiveData<List<PickGoodsData>> mCheckGoodsListState;
    private MutableLiveData<List<PackageGoodsInfo>> mPackageListState;
    private MutableLiveData<PackageGoodsInfo> mPackageState;

    private RefreshLiveData mInformTableState;
    private RefreshLiveData mInformPackState;

    private MutableLiveData<List<ErrorMessage>> mCheckGoodsErrorListState;

    private TradeDetailInfo mTradeDetailInfo;

    private List<PickGoodsData> mCheckGoodsList;

    /**
     * Copied into every spec row that submitCheckInfo sends.
     */
    private int mStockoutId;

    /**
     * 0 means no package has been chosen yet and blocks submission when package registration is
     * on. -1 is sent when registration is off. Any other value comes from setPackageSpceId.
     */
    private int mPackageSpceId;

    /**
     * Set on every submit attempt and cleared only when a batch response arrives. A submit blocked
     * by missing input leaves it true, which is what lets tryAutoSubmit retry.
     */
    private boolean isAlreadyScanOrder;

    @Override
    public void initModelEvent() {
        mPackageSpceId = 0;
    }

    public void getGoodsDetails(String orderNo) {
        // The Boolean unboxing is safe because the getter always stores a value before returning.
        // A missing table number stops the lookup before any request is made.
        if (getIsRegisterTableState().getValue() && TextUtils.isEmpty(getInputTableState().getValue())) {
            getInformTableState().refresh();
            return;
        }

        showNetworkRequestDialog(true);
        api().stockout().getTradeAndDetailForExamine(orderNo, false, false).done(tradeDetailInfo -> {
            showNetworkRequestDialog(false);
            // A null result or one with no detail lines is reported as a bad order and leaves the
            // previously loaded order in place.
            if (tradeDetailInfo == null || tradeDetailInfo.getDetails() == null || tradeDetailInfo.getDetails().size() == 0) {
                showAndSpeak(mContext.getString(R.string.check_f_order_error));
                return;
            }
            mTradeDetailInfo = tradeDetailInfo;
            // Records operation code "516" through DCDBHelper, but only for orders that actually
            // loaded.
            DCDBHelper.getInstants(mContext, mApp).addOp("516");
            mCheckGoodsList = tradeDetailInfo.getDetails();
            getCheckGoodsListState().setValue(mCheckGoodsList);
            mStockoutId = tradeDetailInfo.getStockoutId();

            // Each newly loaded order starts with position sorting set back to true, which means
            // descending.
            getPosSortState().setValue(true);
            sortGoodsList();

            // already examined orders are not submitted again
            if ((tradeDetailInfo.getConsignStatus() & 1) == 1) {
                showAndSpeak(mContext.getString(R.string.check_f_order_checked_dialog));
            } else {
                submitCheckInfo(tradeDetailInfo.getStockoutIdList(), tradeDetailInfo.getPickerId(), 1);
            }
        });
    }

    /**
     * Marks each line that needs no examination, or whose pickNum already equals num, as done by
     * setting pickNum to num and status to 1. It then sorts by positionNo and moves the done lines
     * to the end in their sorted order. For example, positions A, B and C with B done, sorted
     * descending, give C, B, A and then C, A, B.
     */
    private void sortGoodsList() {
        List<PickGoodsData> scanedPickGoodsList = new ArrayList<>();

        for (PickGoodsData pickGoodsData : mCheckGoodsList) {
            if (pickGoodsData.isNotNeedExamine() || pickGoodsData.getPickNum() == pickGoodsData.getNum()) {
                pickGoodsData.setPickNum(pickGoodsData.getNum());
                pickGoodsData.setPickStatus(1);
                scanedPickGoodsList.add(pickGoodsData);
            }
        }

        if (getPosSortState().getValue()) {
            Collections.sort(mCheckGoodsList, (o1, o2) -> o2.getPositionNo().compareTo(o1.getPositionNo()));
        } else {
            Collections.sort(mCheckGoodsList, (o1, o2) -> o1.getPositionNo().compareTo(o2.getPositionNo()));
        }

        // finished goods go to the end of the list
        if (scanedPickGoodsList.size() > 0) {
            for (PickGoodsData goodsData : scanedPickGoodsList) {
                // remove(Object) drops the first element equal to the done line, and addAll below
                // re-appends it, so each done line appears once.
                mCheckGoodsList.remove(goodsData);
            }

            mCheckGoodsList.addAll(scanedPickGoodsList);
        }

        // Posts the same list instance again so that observers redraw after it was changed in
        // place.
        getCheckGoodsListState().setValue(mCheckGoodsList);
    }

    private void submitCheckInfo(List<Integer> stockoutNoList, int reasonId, int areaId) {
        isAlreadyScanOrder = true;
        // The table is checked before the package, so when both are missing only the table prompt
        // fires on this attempt.
        if (getIsRegisterTableState().getValue() && TextUtils.isEmpty(getInputTableState().getValue())) {
            getInformTableState().refresh();
            return;
        }

        if (getIsShowRegisterPackState().getValue() && mPackageSpceId == 0) {
            getInformPackState().refresh();
            return;
        }
        if (mCheckGoodsList == null) return;
        // Every line is sent with its full num, defect false, scan_type 1 and no serial list, so
        // the order is examined as a whole whatever pickNum holds.
        List<Map> stockoutSpecList = new ArrayList<>();
        for (PickGoodsData pickGoodsData : mCheckGoodsList) {
            Map map = new HashMap();
            map.put("stockout_id", mStockoutId);
            map.put("spec_id", pickGoodsData.getSpecId());
            map.put("defect", false);
            map.put("num", pickGoodsData.getNum());
            map.put("scan_type", 1);
            map.put("sn_list", null);
            stockoutSpecList.add(map);
        }

        if (!getIsShowRegisterPackState().getValue()) {
            // The -1 stays in the field after this call, so later submits skip the package check
            // until setPackageSpceId or initModelEvent changes it.
            mPackageSpceId = -1;
        }

        // The table number is sent only when table registration is on; otherwise null is sent.
        String tableNo = getIsRegisterTableState().getValue() ? getInputTableState().getValue() : null;
        String finalTableNo = tableNo;
        showNetworkRequestDialog(true);
        api().stockout().batchExamine(stockoutNoList, stockoutSpecList, reasonId, areaId, finalTableNo, mPackageSpceId).done(errors -> {
            showNetworkRequestDialog(false);
            // A null or empty error list counts as success and is announced. Any errors are posted
            // for the UI to show.
            if (errors == null || errors.size() == 0) {
                ttsUtil.speak(mContext.getString(R.string.check_f_check_complete));
                ImageToast.show(mContext.getString(R.string.check_f_check_complete), R.mipmap.ic_check_mark);
            } else {
                getCheckGoodsErrorListState().setValue(errors);
                ttsUtil.speak(mContext.getString(R.string.check_f_check_fail));
            }
            // Cleared on both success and failure, so tryAutoSubmit does nothing until the next
            // blocked or pending submit.
            isAlreadyScanOrder = false;
        });
    }

    public void onClickSortButton() {
        // Does nothing until an order with at least one line is loaded. Otherwise it flips the
        // direction and sorts again.
        if (mCheckGoodsList == null || mCheckGoodsList.size() == 0) return;
        getPosSortState().setValue(!getPosSortState().getValue());
        sortGoodsList();
    }

    public void searchPackageBarcode(String packageBarcode) {
        showNetworkRequestDialog(true);
        api().goods().getBarcodePackages(packageBarcode).done(packageGoodsInfoList -> {
            showNetworkRequestDialog(false);
            // No package is reported aloud. Exactly one package is posted as the single choice.
            // Several packages are posted as a list to pick from.
            if (packageGoodsInfoList == null || packageGoodsInfoList.size() == 0) {
                showAndSpeak(mContext.getString(R.string.check_f_not_package));
                return;
            }

            if (packageGoodsInfoList.size() != 1) {
                getPackageListState().setValue(packageGoodsInfoList);
            } else if (packageGoodsInfoList.size() == 1) {
                getPackageState().setValue(packageGoodsInfoList.get(0));
            }
        });
    }

    public void tryAutoSubmit() {
        // Resubmits the last loaded order with the same arguments that getGoodsDetails used.
        if (isAlreadyScanOrder) {
            submitCheckInfo(mTradeDetailInfo.getStockoutIdList(), mTradeDetailInfo.getPickerId(), 1);
        }
    }

    public MutableLiveData<Boolean> getIsRegisterTableState() {
        if (mIsRegisterTableState == null) {
            mIsRegisterTableState = new MutableLiveData<>();
            // The setting is read once per ViewModel; changes made later to the setting are not
            // picked up here.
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

    public MutableLiveData<Integer> getGoodsShowMaskState() {
        if (mGoodsShowMaskState == null) {
            mGoodsShowMaskState = new MutableLiveData<>();
            // Falls back to 18 when the "goods_info" setting is absent.
            mGoodsShowMaskState.setValue(mApp.getInt("goods_info", 18));
        }
        return mGoodsShowMaskState;
    }

    public MutableLiveData<Boolean> getPosSortState() {
        if (mPosSortState == null) {
            mPosSortState = new MutableLiveData<>();
            // true sorts positions in descending order and false in ascending order.
            mPosSortState.setValue(true);
        }
        return mPosSortState;
    }

    public MutableLiveData<String> getInputTableState() {
        if (mInputTableState == null) {
            mInputTableState = new MutableLiveData<>();
            mInputTableState.setValue("");
        }
        return mInputTableState;
    }

    public MutableLiveData<String> getInputPackState() {
        if (mInputPackState == null) {
            mInputPackState = new MutableLiveData<>();
            mInputPackState.setValue("");
        }
        return mInputPackState;
    }

    public MutableLiveData<String> getInputOrderNoState() {
        if (mInputOrderNoState == null) {
            mInputOrderNoState = new MutableLiveData<>();
            mInputOrderNoState.setValue("");
        }
        return mInputOrderNoState;
    }

    public MutableLiveData<List<PickGoodsData>> getCheckGoodsListState() {
        if (mCheckGoodsListState == null) {
            mCheckGoodsListState = new MutableLiveData<>();
        }
        return mCheckGoodsListState;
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

    /**
     * Any non-zero value satisfies the package precondition in submitCheckInfo.
     */
    public void setPackageSpceId(int packageSpceId) {
        mPackageSpceId = packageSpceId;
    }

    /**
     * Refreshed whenever a submit or lookup is blocked by a missing table number.
     */
    public RefreshLiveData getInformTableState() {
        if (mInformTableState == null) {
            mInformTableState = new RefreshLiveData();
        }
        return mInformTableState;
    }

    /**
     * Refreshed whenever a submit is blocked because no package has been chosen.
     */
    public RefreshLiveData getInformPackState() {
        if (mInformPackState == null) {
            mInformPackState = new RefreshLiveData();
        }
        return mInformPackState;
    }

    public MutableLiveData<List<ErrorMessage>> getCheckGoodsErrorListState() {
        if (mCheckGoodsErrorListState == null) {
            mCheckGoodsErrorListState = new MutableLiveData<>();
        }
        return mCheckGoodsErrorListState;
    }
}
