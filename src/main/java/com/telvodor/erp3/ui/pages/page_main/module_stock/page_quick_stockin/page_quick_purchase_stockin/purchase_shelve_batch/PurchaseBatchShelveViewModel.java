/*
 * Builds a list of purchase shelve lines from barcode scans and submits them as one stock-in
 * request. A scanned position becomes mCurrentPosition, and later goods scans either add to an
 * existing line or open a new one at that position, matched by barcode locally or by spec id after
 * a server lookup. When no provider is fixed, the lookup publishes the goods' providers through
 * providerListState and processing resumes in setProviderInfo, so that call depends on
 * mCurrentGoods set by selectProvider. mShelveGoodsList is the instance pushed to shelveListState,
 * and clickSubmit reads it back from there, converts it to request lines and resets the page state
 * on success.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BeanUtils;
import com.telvodor.erp3.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PurchaseBatchShelveViewModel extends BaseViewModel {
    public final String TAG = "PurchaseBatchShelveTag: ";
    public short mWarehouseId;
    public int mProviderId;
    public String mProviderName;
    /**
     * Working list of shelve lines; the same instance is set on shelveListState after each change
     * and is replaced by a new empty list after a successful submit.
     */
    public List<PurchaseGoodDetail> mShelveGoodsList = new ArrayList<>();
    public boolean mDefect;
    public String mOrderRemark = "";
    /**
     * When true, every scan goes to the server lookup and, without a fixed provider, always asks
     * for a provider even if the spec is already listed.
     */
    public boolean mChooseEvery;
    /**
     * Position given to new lines; it starts as a fresh PositionInfo until a position barcode is
     * resolved, and is reset to one after submit.
     */
    public PositionInfo mCurrentPosition = new PositionInfo();

    /**
     * Observed by the page; each is created lazily by its getter below.
     */
    public MutableLiveData<List<PurchaseGoodDetail>> shelveListState;
    public MutableLiveData<String> currentPositionState;
    public MutableLiveData<Boolean> scanPosState;
    public MutableLiveData<List<ProviderInfo>> providerListState;

    /**
     * Goods waiting for a provider choice between selectProvider and setProviderInfo.
     */
    public PurchaseGoodDetail mCurrentGoods;
    /**
     * Unique codes accepted in this session, used to reject a repeat scan of the same code.
     */
    public List<String> mUniqueNoList = new ArrayList<>();
    /**
     * Unique code from the latest server scan, or null when that scan was not scan type 2.
     */
    String mUniqueNo = null;
    /**
     * Random token passed to smartCreate; it is regenerated only after a successful submit, so a
     * retry after a failed one carries the same token.
     */
    String timeStept;

    @Override
    public void initModelEvent() {
        mApp = Erp3Application.getInstance();
        // Warehouse id from the "stockin_warehouse" setting, default 0, narrowed to short for the
        // API calls.
        mWarehouseId = (short) mApp.getInt("stockin_warehouse", 0);
        timeStept = UUID.randomUUID().toString();
    }

    /**
     * Stores the page settings; a providerId of 0 or less means no fixed provider, which sends new
     * goods through provider selection.
     */
    public void setInitInfo(int providerId, boolean defect, String remark, boolean chooseEvery, String providerName) {
        mProviderId = providerId;
        mDefect = defect;
        mOrderRemark = remark;
        mChooseEvery = chooseEvery;
        mProviderName = providerName;
    }


    /**
     * Resolves a position barcode in the current warehouse; on success it becomes the position for
     * later scans, its number is published and scanPosState is set false.
     */
    public void getPositionInfo(String barcode) {
        api().base().getPositionByNo(mWarehouseId, barcode).done(positionInfo -> {
            showNetworkRequestDialog(false);
            mCurrentPosition = positionInfo;
            getCurrentPosition().setValue(mCurrentPosition.getPositionNo());
            getScanPosState().setValue(false);
        });
    }


    /**
     * Tries the local list first: lines are matched by barcode ignoring case, then by current
     * position. Example: lines with this barcode at positions A and B, current position B, and B's
     * count goes up by 1; current position C, and a copy of the first match is added at C with
     * count 1.
     */
    public void getScanGoodsInfo(String barcode) {
        if (mChooseEvery) {
            selectGoodsByApi(barcode);
            return;
        }

        // Case-insensitive barcode match against every listed line, across all positions and
        // providers.
        List<PurchaseGoodDetail> goods = StreamSupport.stream(mShelveGoodsList).filter(goodDetail -> {
            return barcode.equalsIgnoreCase(goodDetail.getBarcode());
        }).collect(Collectors.toList());

        if (goods == null || goods.size() == 0) {
            // Barcode not listed yet, so the server decides what goods it is.
            selectGoodsByApi(barcode);
        } else {
            PurchaseGoodDetail goodDetail = StreamSupport.stream(goods)
                    .filter(g -> g.getPositionId() == mCurrentPosition.getRecId()).findAny().orElse(null);

            if (goodDetail != null) {
                goodDetail.setStockinNum(goodDetail.getStockinNum() + 1);
            } else {
                goodDetail = new PurchaseGoodDetail();
                // The copy keeps the first match's provider, spec and other fields; only position
                // and count are set anew.
                BeanUtils.copy(goods.get(0), goodDetail);
                goodDetail.setPositionNo(mCurrentPosition.getPositionNo());
                goodDetail.setPositionId(mCurrentPosition.getRecId());
                goodDetail.setStockinNum(1);
                mShelveGoodsList.add(goodDetail);
            }
            getShelveListState().setValue(mShelveGoodsList);
        }
    }

    /**
     * Server lookup of a barcode for this warehouse, provider and defect flag; results of sn type
     * 1 are refused with a spoken notice.
     */
    private void selectGoodsByApi(String barcode) {
        showNetworkRequestDialog(true);
        api().stockin().scanGoodsForPurchase(mWarehouseId, mProviderId, barcode, mDefect, 0).done(goodsDetail -> {
            showNetworkRequestDialog(false);
            if (goodsDetail.getSnType() == 1) {
                showAndSpeak(getStringRes(R.string.goods_f_strong_sn_disable_notify));
                return;
            }

            // Cleared first so a code from an earlier scan is never attached to this one.
            mUniqueNo = null;
            if (goodsDetail.getScanType() == 2) {
                // For scan type 2 the scanned barcode itself is kept as a unique code, and a code
                // already in mUniqueNoList is refused.
                if (mUniqueNoList.indexOf(barcode) >= 0) {
                    showAndSpeak(getStringRes(R.string.scan_f_scan_repeat));
                    return;
                }
                mUniqueNo = barcode;
            }

            // No fixed provider: a spec not yet listed, or any scan when mChooseEvery is set, goes
            // to provider selection.
            if (mProviderId <= 0) {
                if (mChooseEvery) {
                    selectProvider(goodsDetail);
                } else {
                    // Match by spec id only, whatever the provider, so an already chosen provider
                    // is reused.
                    List<PurchaseGoodDetail> goods = StreamSupport.stream(mShelveGoodsList).filter(g -> g.getSpecId() == goodsDetail.getSpecId()).collect(Collectors.toList());

                    if (goods == null || goods.size() == 0) {
                        selectProvider(goodsDetail);
                        return;
                    }
                    PurchaseGoodDetail goodDetail = StreamSupport.stream(goods).filter(g -> g.getPositionId() == mCurrentPosition.getRecId()).findAny().orElse(null);
                    if (goodDetail == null) {
                        goodDetail = new PurchaseGoodDetail();
                        BeanUtils.copy(goods.get(0), goodDetail);
                        goodDetail.setPositionId(mCurrentPosition.getRecId());
                        goodDetail.setPositionNo(mCurrentPosition.getPositionNo());
                        goodDetail.setStockinNum(1);
                        mShelveGoodsList.add(goodDetail);
                        getShelveListState().setValue(mShelveGoodsList);
                    } else {
                        // Adds the server-returned num instead of 1; for example a count of 3 and
                        // num 2 gives 5.
                        goodDetail.setStockinNum(goodDetail.getStockinNum() + goodsDetail.getNum());
                    }
                }
                return;
            } else {
                // Fixed provider: a line must match spec, current position and provider; the first
                // such line is used.
                PurchaseGoodDetail goodDetail = StreamSupport.stream(mShelveGoodsList)
                        .filter(good -> good.getSpecId() == goodsDetail.getSpecId()
                                && good.getPositionId() == mCurrentPosition.getRecId()
                                && good.getProviderId() == mProviderId)
                        .findFirst().orElse(null);
                if (goodDetail == null) {
                    Logger.log(TAG + "添加新货品：" + goodsDetail.getBarcode());
                    // The server object itself becomes the new line, filled with provider and
                    // position.
                    goodsDetail.setStockinNum(1);
                    goodsDetail.setProviderId(mProviderId);
                    goodsDetail.setProviderName(mProviderName);
                    goodsDetail.setPositionNo(mCurrentPosition.getPositionNo());
                    goodsDetail.setPositionId(mCurrentPosition.getRecId());
                    mShelveGoodsList.add(goodsDetail);
                    goodDetail = goodsDetail;
                } else {
                    goodDetail.setStockinNum(goodDetail.getStockinNum() + 1);
                }

                // The unique code goes both into the session list and onto the line that received
                // the scan.
                if (mUniqueNo != null) {
                    mUniqueNoList.add(mUniqueNo);
                    goodDetail.getGoodsUniqueList().add(mUniqueNo);
                }

                getShelveListState().setValue(mShelveGoodsList);
            }
        });
    }

    /**
     * With no provider list the user is told the goods has no supplier; a non-empty list is
     * published for the user to pick from, and the goods is kept in mCurrentGoods for
     * setProviderInfo.
     */
    private void selectProvider(PurchaseGoodDetail goodsDetail) {
        if (goodsDetail.getProviderList() == null || goodsDetail.getProviderList().size() == 0) {
            showAndSpeak(getStringRes(R.string.goods_f_no_supplier));
        } else if (mProviderId > 0 && goodsDetail.getProviderId() != mProviderId) {
            showAndSpeak(getStringRes(R.string.purchase_stockout_f_supplier_not_have_this_goods));
        } else if (goodsDetail.getProviderList().size() > 0) {
            mCurrentGoods = goodsDetail;
            providerListState.setValue(mCurrentGoods.getProviderList());
        }
    }


    /**
     * Finishes a scan once a provider is chosen: lines are matched by spec and chosen provider,
     * then by current position, in the same way as the local path.
     */
    private void selectGoods() {
        List<PurchaseGoodDetail> goods = StreamSupport.stream(mShelveGoodsList)
                .filter(goodDetail -> goodDetail.getSpecId() == mCurrentGoods.getSpecId()
                        && mCurrentGoods.getProviderId() == goodDetail.getProviderId())
                .collect(Collectors.toList());

        if (goods == null || goods.size() == 0) {
            mCurrentGoods.setPositionId(mCurrentPosition.getRecId());
            // With no position scanned, the line gets a fixed placeholder label as its position
            // number.
            mCurrentGoods.setPositionNo(StringUtils.isEmpty(mCurrentPosition.getPositionNo()) ? "采购未上架" : mCurrentPosition.getPositionNo());
            mCurrentGoods.setStockinNum(1);
            mShelveGoodsList.add(mCurrentGoods);
            getShelveListState().setValue(mShelveGoodsList);
        } else {
            PurchaseGoodDetail goodDetail = StreamSupport.stream(goods).filter(gd -> gd.getPositionId() == mCurrentPosition.getRecId()).findAny().orElse(null);
            if (goodDetail == null) {
                goodDetail = new PurchaseGoodDetail();
                BeanUtils.copy(goods.get(0), goodDetail);
                goodDetail.setPositionId(mCurrentPosition.getRecId());
                goodDetail.setPositionNo(mCurrentPosition.getPositionNo());
                goodDetail.setStockinNum(1);
                mShelveGoodsList.add(goodDetail);
            } else {
                goodDetail.setStockinNum(goodDetail.getStockinNum() + 1);
            }
            getShelveListState().setValue(mShelveGoodsList);
        }
    }

    /**
     * Copies the chosen provider onto the pending goods, clears the published list, then adds the
     * goods via selectGoods.
     */
    public void setProviderInfo(ProviderInfo info) {
        mCurrentGoods.setProviderName(info.getProviderName());
        mCurrentGoods.setProviderId(info.getProviderId());
        providerListState.setValue(null);
        selectGoods();
    }


    /**
     * Builds one request line per shelve line, taking defect from the page and the rest from the
     * line; unique codes are grouped by spec id, e.g. spec 7 at two positions with codes [a] and
     * [b] gives 7 → [a, b].
     */
    public void clickSubmit(boolean isPrint) {
        // Warehouse is read again from settings at submit time, not taken from mWarehouseId.
        short warehouseId = (short) mApp.getInt("stockin_warehouse", 0);
        List<QuickPurchaseGoodsDetail> goods = new ArrayList<>();
        Map<Integer, List<String>> maps = new HashMap<>();
        // getShelveListState guarantees a non-null list, so an empty page submits no lines.
        List<PurchaseGoodDetail> list = getShelveListState().getValue();
        for (int i = 0; i < list.size(); i++) {
            PurchaseGoodDetail d = list.get(i);
            QuickPurchaseGoodsDetail detail = new QuickPurchaseGoodsDetail();
            detail.setSpecId(d.getSpecId());
            detail.setDefect(mDefect);
            detail.setNum(d.getStockinNum());
            detail.setProviderId(d.getProviderId());
            detail.setPositionId(d.getPositionId());
            detail.setExpireDate(d.getExpireDate());
            detail.setBatchId(d.getBatchId());
            detail.setRemark(d.getRemark());
            goods.add(detail);

            if (maps.containsKey(d.getSpecId())) {
                maps.get(d.getSpecId()).addAll(d.getGoodsUniqueList());
            } else if (d.getGoodsUniqueList() != null && d.getGoodsUniqueList().size() != 0) {
                maps.put(d.getSpecId(), d.getGoodsUniqueList());
            }
        }

        PurchaseReturnOrder order = new PurchaseReturnOrder();
        order.setWarehouseId(warehouseId);
        order.setRemark(mOrderRemark);
        order.setPurchaserId(ErpServiceClient.getUid());
        order.setProviderId(mProviderId);
        // isPrint is sent as printOpen 2, otherwise 1.
        int printOpen = isPrint ? 2 : 1;

        showNetworkRequestDialog(true);
        api().stockin().smartCreate(order, goods, maps, 0, printOpen, timeStept)
                .done(stockInOrder -> {
                    showNetworkRequestDialog(false);
                    showAndSpeak(getStringRes(R.string.stockin_f_stockin_success));
                    timeStept = UUID.randomUUID().toString();
                    // Records operation code "698" through DCDBHelper after a successful stock-in.
                    DCDBHelper.getInstants(mContext, mApp).addOp("698");
                    // Resets for the next batch: empty list, a new position scan requested,
                    // position text and object cleared.
                    mShelveGoodsList = new ArrayList<>();
                    shelveListState.setValue(mShelveGoodsList);
                    getScanPosState().setValue(true);
                    getCurrentPosition().setValue("");
                    mCurrentPosition = new PositionInfo();
                });
    }

    /**
     * Lazy getter; the same LiveData instance is returned on every later call.
     */
    public MutableLiveData<String> getCurrentPosition() {
        if (currentPositionState == null) {
            currentPositionState = new MutableLiveData<>();
        }
        return currentPositionState;
    }

    public MutableLiveData<Boolean> getScanPosState(){
        if (scanPosState == null) scanPosState = new MutableLiveData<>();
        return scanPosState;
    }

    /**
     * Besides creating the LiveData, it also seeds an empty list so readers never get a null
     * value.
     */
    public MutableLiveData<List<PurchaseGoodDetail>> getShelveListState(){
        if (shelveListState == null) {
            shelveListState = new MutableLiveData<>();
        }if (shelveListState.getValue() == null) {
            shelveListState.setValue(new ArrayList<>());
        }
        return shelveListState;
    }

    public MutableLiveData<List<ProviderInfo>> getProviderListState(){
        if (providerListState == null) {
            providerListState = new MutableLiveData<>();
        }
        return providerListState;
    }
}
