/*
 * Holds the state of a pre-stock-in screen for returned goods: the scanned goods list, the item
 * last scanned, the total quantity and the number of distinct items, all as LiveData for the view
 * to observe. A scan first tries to add one to a listed item whose barcode is already known to
 * match a single product. Otherwise it asks the server and either adds or increments the single
 * match through onSolveScanGoods or publishes several matches. Every count change ends in
 * refreshGoodsNumAndKind. submit turns the list into SubmitGoods rows, sends them with the order
 * info from handleArgs and signals completion once the server accepts them.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods;

import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.SubmitGoods;

import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.utils.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.StreamSupport;

public class PreStockInViewModel extends BaseViewModel {

    // input
    public static final String ORDER_INFO = "order_info";

    // state
    private MutableLiveData<List<PreStockInGoods>> mGoodsListState; // 预入仓商品列表
    /**
     * Published when a barcode matches more than one product, with each product's spec id already
     * copied from its target id; nothing in this class reads it back.
     */
    private MutableLiveData<List<PreStockInGoods>> mMultiGoodsState;
    /**
     * The item that the latest scan incremented or added.
     */
    private MutableLiveData<PreStockInGoods> mCurrentGoods;
    /**
     * Display mask read from the goods_info setting.
     */
    private MutableLiveData<Integer> mGoodsShowMaskState;
    private MutableLiveData<Integer> mGoodsNumState; // 入库数量
    private MutableLiveData<Integer> mGoodsKindState; // 入库商品种类数

    private RefreshLiveData mCompletedStockInState = new RefreshLiveData(); // 入库完成

    // setting
    private boolean mShowImage;
    private boolean mShowExpireDate;

    /**
     * Barcodes that the server resolved to exactly one product; only these are counted locally in
     * scanGoods without a new request. Being a set, it holds each barcode once, and it is never
     * cleared.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    // model
    private HashMap<String, Object> mOrderInfo = new HashMap<>();

    @Override
    public void initModelEvent() {
        // When nothing is stored, images are shown, expiry dates are hidden and the mask falls
        // back to 18.
        mShowImage = mApp.getBoolean("show_image", true);
        mShowExpireDate = mApp.getBoolean("expire_key", false);
        getGoodsShowMaskState().setValue(mApp.getInt("goods_info", 18));
    }

    public void handleArgs(Bundle bundle) {
        // Replaces the default empty map. If the bundle has no entry under ORDER_INFO,
        // getSerializable returns null and the field becomes null.
        mOrderInfo = (HashMap<String, Object>) bundle.getSerializable(ORDER_INFO);
    }

    public void scanGoods(String barcode) {
        // Needs both a listed item with this barcode and the barcode in mOneToOneBarcodeSet. For
        // example, the second scan of a barcode that once matched a single product adds 1 to that
        // item and skips the network.
        PreStockInGoods goods = StreamSupport.stream(getGoodsListState().getValue())
                .filter(x -> barcode.equals(x.getBarcode()) &&
                        mOneToOneBarcodeSet.contains(barcode))
                .findFirst().orElse(null);
        if (goods != null) {
            goods.setStockInNum(goods.getStockInNum() + 1);
            getCurrentGoods().setValue(goods);
            refreshGoodsNumAndKind();
            return;
        }
        showNetworkRequestDialog(true);
        api().goods().scanBarcode(barcode).done(dtoGoods -> {
            showNetworkRequestDialog(false);
            // A null or empty reply means the barcode is unknown, so the error is spoken and
            // nothing changes.
            if (dtoGoods == null || dtoGoods.size() == 0) {
                showAndSpeak(getStringRes(R.string.goods_f_error_barcode));
                return;
            }
            if (dtoGoods.size() == 1) {
                // The spec id is copied from the target id because onSolveScanGoods matches list
                // items on spec id.
                dtoGoods.get(0).setSpecId(dtoGoods.get(0).getTargetId());
                onSolveScanGoods(dtoGoods.get(0));
                // The barcode is recorded only after the item is in the list, so the next scan of
                // it can be counted locally.
                if (!mOneToOneBarcodeSet.contains(barcode)) {
                    mOneToOneBarcodeSet.add(barcode);
                }
            } else {
                // Several matches: each gets its spec id, but none is added until one is passed to
                // onSolveScanGoods.
                StreamSupport.stream(dtoGoods).forEach(x -> x.setSpecId(x.getTargetId()));
                getMultiGoodsState().setValue(dtoGoods);
            }
        });
    }

    /**
     * Matches on spec id. It increments an existing item or appends the new one with a count of 1.
     * The list is changed in place and its LiveData is not set again, so observers learn of the
     * change through the current-goods, count and kind states.
     */
    public void onSolveScanGoods(PreStockInGoods goods) {
        List<PreStockInGoods> goodsList = getGoodsListState().getValue();
        PreStockInGoods target = StreamSupport.stream(goodsList)
                .filter(x -> x.getSpecId() == goods.getSpecId()).findFirst().orElse(null);
        if (target != null) {
            target.setStockInNum(target.getStockInNum() + 1);
            getCurrentGoods().setValue(target);
        } else {
            // 新品
            goodsList.add(goods);
            goods.setStockInNum(1);
            getCurrentGoods().setValue(goods);
        }
        refreshGoodsNumAndKind();
    }

    public void refreshGoodsNumAndKind() {
        List<PreStockInGoods> goodsList = getGoodsListState().getValue();
        // Kind is the list size and quantity is the sum of the stock-in counts. For example, two
        // items counted 3 and 2 give kind 2 and quantity 5. The one-element array lets the lambda
        // add to a local.
        getGoodsKindState().setValue(goodsList.size());
        int[] goodsNum = new int[]{0};
        StreamSupport.stream(goodsList).forEach(x -> goodsNum[0] += x.getStockInNum());
        getGoodsNumState().setValue(goodsNum[0]);
    }

    public void submit() {
        List<PreStockInGoods> goodsList = getGoodsListState().getValue();
        List<SubmitGoods> submitGoodsList = new ArrayList<>();
        StreamSupport.stream(goodsList).forEach(x -> {
            SubmitGoods submitGoods = new SubmitGoods();
            BeanUtils.copy(x, submitGoods);
            // Every row gets the fixed SPECIAL_REFUND_OFFSHELF position and the counted quantity.
            submitGoods.setPositionId(PositionInfo.SPECIAL_REFUND_OFFSHELF);
            submitGoods.setProductionDate(x.getProduceDate());
            submitGoods.setNum(x.getStockInNum());
            // A zero unit ratio is set to 1 on the source item before dividing. For example, a
            // quantity of 12 with ratio 6 gives num2 2, and with ratio 0 it gives 12.
            if (x.getUnitRatio() == 0) {
                x.setUnitRatio(1);
            }
            submitGoods.setNum2(new BigDecimal(submitGoods.getNum() / x.getUnitRatio()));
            submitGoodsList.add(submitGoods);
        });

        showNetworkRequestDialog(true);
        api().stockin().submitAndCheck(mOrderInfo, submitGoodsList)
                .done(stockDocId -> {
                    // On success it records an operation code, hides the dialog, speaks and shows
                    // the success message, then fires the completion event.
                    DCDBHelper.getInstants(mContext, mApp).addOp("682");
                    showNetworkRequestDialog(false);
                    ttsUtil.speak(getStringRes(R.string.stockin_f_stockin_success));
                    ImageToast.show(getStringRes(R.string.stockin_f_stockin_success), R.mipmap.ic_check_mark);
                    getCompletedStockInState().refresh();
                });
    }

    /**
     * Called after the goods display settings screen returns, to reload the same three settings
     * that initModelEvent reads.
     */
    public void handleGoodsShowSettingResult() {
        mShowImage = mApp.getBoolean("show_image", true);
        mShowExpireDate = mApp.getBoolean("expire_key", false);
        getGoodsShowMaskState().setValue(mApp.getInt("goods_info", 18));
    }

    /**
     * The LiveData getters create their holder on first use. The list starts empty, so scanning
     * and counting can stream it without a null check.
     */
    public MutableLiveData<List<PreStockInGoods>> getGoodsListState() {
        if (mGoodsListState == null) {
            mGoodsListState = new MutableLiveData<>();
            mGoodsListState.setValue(new ArrayList<>());
        }
        return mGoodsListState;
    }

    public MutableLiveData<List<PreStockInGoods>> getMultiGoodsState() {
        if (mMultiGoodsState == null) {
            mMultiGoodsState = new MutableLiveData<>();
        }
        return mMultiGoodsState;
    }

    public MutableLiveData<PreStockInGoods> getCurrentGoods() {
        if (mCurrentGoods == null) {
            mCurrentGoods = new MutableLiveData<>();
        }
        return mCurrentGoods;
    }

    public MutableLiveData<Integer> getGoodsShowMaskState() {
        if (mGoodsShowMaskState == null) {
            mGoodsShowMaskState = new MutableLiveData<>();
        }
        return mGoodsShowMaskState;
    }

    /**
     * Quantity and kind start at 0. The multi-goods, current-goods and mask states start with no
     * value.
     */
    public MutableLiveData<Integer> getGoodsNumState() {
        if (mGoodsNumState == null) {
            mGoodsNumState = new MutableLiveData<>();
            mGoodsNumState.setValue(0);
        }
        return mGoodsNumState;
    }

    public MutableLiveData<Integer> getGoodsKindState() {
        if (mGoodsKindState == null) {
            mGoodsKindState = new MutableLiveData<>();
            mGoodsKindState.setValue(0);
        }
        return mGoodsKindState;
    }

    public RefreshLiveData getCompletedStockInState() {
        return mCompletedStockInState;
    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public void setShowImage(boolean showImage) {
        mShowImage = showImage;
    }

    public boolean isShowExpireDate() {
        return mShowExpireDate;
    }

    public void setShowExpireDate(boolean showExpireDate) {
        mShowExpireDate = showExpireDate;
    }
}
