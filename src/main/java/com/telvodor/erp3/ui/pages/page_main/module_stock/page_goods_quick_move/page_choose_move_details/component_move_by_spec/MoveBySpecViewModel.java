/*
 * Backs the exact-move screen. A scanned barcode is queried against the current warehouse. A
 * single match becomes the selected spec and its per-position stock rows. Several matches are
 * published so that the fragment can show a chooser, which then calls solveScanResult. Display
 * settings are read from app preferences on init and again when the settings screen returns. All
 * LiveData fields are created lazily by their getters, and the fragment observes them.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_spec;

import androidx.lifecycle.MutableLiveData;
import android.content.Intent;

import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveBySpecViewModel extends BaseViewModel {
    // 仓库 id
    private short mWarehouseId;

    /**
     * Text, image and unit states for the goods header. They are filled by refreshGoodsInfo.
     */
    private MutableLiveData<String> mGoodsNameState;
    private MutableLiveData<String> mTotalStockState;
    private MutableLiveData<String> mGoodsPicUrlState;
    private MutableLiveData<String> mGoodsUnitState;
    private MutableLiveData<Boolean> mGoodsShowImageState;
    private MutableLiveData<Boolean> mGoodsShowUnitState;
    /**
     * The selected spec. Null means nothing has been scanned, and the fragment shows the scan
     * prompt.
     */
    private MutableLiveData<GoodsStockSpec> mGoodsStockSpecState;
    /**
     * Position rows for the selected spec. Null hides the list.
     */
    private MutableLiveData<List<QuickMoveGoodsPositionStockVo>> mPositionStockListState;

    /**
     * Candidates when a barcode matches several specs. The fragment resets it to null after it
     * shows the chooser.
     */
    private MutableLiveData<List<GoodsStockSpec>> mMultiGoodsListState;
    /**
     * Whether the last barcode was typed by hand rather than scanned. If so, solveScanResult
     * registers it as a wrong barcode.
     */
    private boolean mIsInputBarcode;
    /**
     * Bit mask that decides which goods fields GoodsInfoUtils puts into the name text.
     */
    private int mGoodsShowMask;
    private String mBarcode;
    private boolean batchKey;
    private boolean expireKey;

    @Override
    public void initModelEvent() {
        // The getters create their LiveData on first use, so the setValue calls below are safe
        // even before any observer exists.
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        batchKey = mApp.getBoolean("batch_key", false);
        expireKey = mApp.getBoolean("expire_key", false);
        getGoodsShowImageState().setValue(mApp.getBoolean("show_image", true));
        getGoodsShowUnitState().setValue(mApp.getBoolean("show_basic_unit", false));
    }

    /**
     * 商品条码搜索
     */
    protected void searchGoods(String barcode, boolean isInputBarcode) {
        // Clears the previous result first, which hides the list and header while the new query
        // runs.
        getPositionStockListState().setValue(null);
        getGoodsStockSpecState().setValue(null);
        DCDBHelper.getInstants(mContext, mApp).addOp("473");

        showNetworkRequestDialog(true);
        // The request dialog is closed in the done callback. If nothing matches, the method
        // returns there and both states stay null.
        api().stock().queryGoodsStockSpec(mWarehouseId, barcode, false, true)
                .done(goodsStockList -> {
                    showNetworkRequestDialog(false);
                    if (goodsStockList == null || goodsStockList.size() == 0) {
                        return;
                    }

                    DCDBHelper.getInstants(mContext, mApp).addOp("445");
                    // The barcode and input flag are stored only for a non-empty result.
                    // solveScanResult and refreshGoodsInfo read them later.
                    setInputBarcode(isInputBarcode);
                    setBarcode(barcode);
                    // One match is applied at once. More than one is handed to the fragment's
                    // chooser.
                    if (goodsStockList.size() == 1) {
                        solveScanResult(goodsStockList.get(0));
                    } else {
                        getMultiGoodsListState().setValue(goodsStockList);
                    }
                });
    }

    /**
     * 根据扫描结果刷新数据
     */
    void solveScanResult(GoodsStockSpec goodsStockSpec) {
        // The spec is published before the list. The fragment's spec observer calls
        // refreshGoodsInfo, which uses the barcode stored by searchGoods.
        getGoodsStockSpecState().setValue(goodsStockSpec);
        if (goodsStockSpec.getDetails() == null) {
            // With no details the list is empty rather than null, so the list stays visible but
            // shows no rows.
            getPositionStockListState().setValue(new ArrayList<>());
        } else {
            // Each detail is copied into a new row object, so the check state starts fresh for
            // each scan.
            getPositionStockListState().setValue(
                    BeanUtils.copyList(goodsStockSpec.getDetails(), s -> new QuickMoveGoodsPositionStockVo())
            );
        }

        if (isInputBarcode()) {
            signWrongBarcode(getBarcode(), goodsStockSpec.getSpecId());
        }
    }

    /**
     * 刷新商品信息
     */
    public void refreshGoodsInfo() {
        // Does nothing until a spec is selected.
        GoodsStockSpec spec = getGoodsStockSpecState().getValue();
        if (spec == null) return;
        getGoodsNameState().setValue
                (GoodsInfoUtils.getInfo
                        (mGoodsShowMask,
                                spec.getGoodsName(),
                                spec.getShortName(),
                                spec.getGoodsNo(),
                                spec.getSpecNo(),
                                spec.getSpecName(),
                                spec.getSpecCode(),
                                getBarcode()));

        getTotalStockState().setValue(String.valueOf(spec.getStockNum()));
        getGoodsPicUrlState().setValue(spec.getImgUrl());
        getGoodsUnit().setValue(spec.getUnitName());
    }

    /**
     * 登记条码错误
     */
    private void signWrongBarcode(String barcode, int specId) {
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(specId);
        // Uses the app's current warehouse id, not the one cached in initModelEvent, and attaches
        // no callback to the request.
        api().pick().registerWrongBarcode(mApp.getWarehouseId(), 20, wrongBarcode);
    }

    /**
     * 处理相关界面 onActivityResult
     */
    public void onHandleActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-reads every display setting, rebuilds the header, then re-posts the same list.
        // Observers fire again, and the fragment hands the new batch and expiry flags to the
        // adapter before resetting its data.
        if (requestCode == 18) { //商品信息显示设置 回调
            setGoodsShowMask(mApp.getInt("goods_info", 0x12));
            setBatchKey(mApp.getBoolean("batch_key", false));
            setExpireKey(mApp.getBoolean("expire_key", false));
            getGoodsShowImageState().setValue(mApp.getBoolean("show_image", true));
            getGoodsShowUnitState().setValue(mApp.getBoolean("show_basic_unit", false));
            refreshGoodsInfo();
            getPositionStockListState().setValue(getPositionStockListState().getValue());
        }
    }

    /**
     * Lazily created, like every state getter below, so views and the ViewModel always share one
     * instance.
     */
    public MutableLiveData<List<GoodsStockSpec>> getMultiGoodsListState() {
        if (mMultiGoodsListState == null) {
            mMultiGoodsListState = new MutableLiveData<>();
        }
        return mMultiGoodsListState;
    }

    public MutableLiveData<String> getGoodsNameState() {
        if (mGoodsNameState == null) {
            mGoodsNameState = new MutableLiveData<>();
        }
        return mGoodsNameState;
    }

    public MutableLiveData<String> getTotalStockState() {
        if (mTotalStockState == null) {
            mTotalStockState = new MutableLiveData<>();
        }
        return mTotalStockState;
    }

    public MutableLiveData<String> getGoodsPicUrlState() {
        if (mGoodsPicUrlState == null) {
            mGoodsPicUrlState = new MutableLiveData<>();
        }
        return mGoodsPicUrlState;
    }

    public MutableLiveData<Boolean> getGoodsShowImageState() {
        if (mGoodsShowImageState == null) {
            mGoodsShowImageState = new MutableLiveData<>();
        }
        return mGoodsShowImageState;
    }

    public MutableLiveData<List<QuickMoveGoodsPositionStockVo>> getPositionStockListState() {
        if (mPositionStockListState == null) {
            mPositionStockListState = new MutableLiveData<>();
        }
        return mPositionStockListState;
    }

    public MutableLiveData<GoodsStockSpec> getGoodsStockSpecState() {
        if (mGoodsStockSpecState == null) {
            mGoodsStockSpecState = new MutableLiveData<>();
        }
        return mGoodsStockSpecState;
    }

    public MutableLiveData<String> getGoodsUnit() {
        if (mGoodsUnitState == null) {
            mGoodsUnitState = new MutableLiveData<>();
        }
        return mGoodsUnitState;
    }

    public MutableLiveData<Boolean> getGoodsShowUnitState() {
        if (mGoodsShowUnitState == null) {
            mGoodsShowUnitState = new MutableLiveData<>();
        }
        return mGoodsShowUnitState;
    }

    public int getGoodsShowMask() {
        return mGoodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        mGoodsShowMask = goodsShowMask;
    }

    public boolean isInputBarcode() {
        return mIsInputBarcode;
    }

    public void setInputBarcode(boolean inputBarcode) {
        mIsInputBarcode = inputBarcode;
    }

    public String getBarcode() {
        return mBarcode;
    }

    public void setBarcode(String barcode) {
        mBarcode = barcode;
    }

    public boolean isBatchKey() {
        return batchKey;
    }

    public void setBatchKey(boolean batchKey) {
        this.batchKey = batchKey;
    }

    public boolean isExpireKey() {
        return expireKey;
    }

    public void setExpireKey(boolean expireKey) {
        this.expireKey = expireKey;
    }
}
