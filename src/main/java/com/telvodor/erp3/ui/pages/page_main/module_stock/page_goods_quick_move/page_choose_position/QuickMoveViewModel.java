/*
 * Holds the quick-move screen's state. A barcode is looked up through the stock API for the
 * current warehouse. One match goes straight to solveScanResult, while several are published in
 * mMultiProductState for the fragment's picker. solveScanResult turns the spec into a view object
 * and publishes the goods, the total stock and the per-position stock list, then shows submit.
 * onSubmitClick keeps the eligible checked positions, stores them on the goods object and replaces
 * the fragment with the move-position page. mCurrentBarcode is shared with the fragment, which
 * reads it when redrawing and picking.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_position;

import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.WrongBarcode;
import com.telvodor.erp3.api.dto_pure.stock.GoodsStockSpec;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.QuickMoveGoodsStockSpecVo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_move.MovePositionVMFragment;
import com.telvodor.erp3.ui.widget.base.BaseLiveData;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.base.InitializedLiveData;
import com.telvodor.erp3.ui.widget.base.ListLiveData;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickMoveViewModel extends BaseViewModel {

    /**
     * The current goods object, read by the fragment's header. onSubmitClick stores the selected
     * positions on it before passing it on.
     */
    BaseLiveData<QuickMoveGoodsStockSpecVo> mGoodsStockSpecState = new BaseLiveData<>();

    MutableLiveData<List<QuickMoveGoodsPositionStockVo>> mPositionStockList = new MutableLiveData<>();
    MutableLiveData<Boolean> mGoodsShowImage = new MutableLiveData<>();          //商品图片显示开关
    ListLiveData<List<GoodsStockSpec>> mMultiProductState = new ListLiveData<>();
    RefreshLiveData mGoodsInfoRefreshState = new RefreshLiveData();
    /**
     * Bit mask of goods fields to display, 18 when "goods_info" is not stored; the fragment
     * overwrites it after the display settings screen.
     */
    int mGoodsShowMask;

    InitializedLiveData<String> mTotalStockState = new InitializedLiveData<>("");
    /**
     * Submit button visibility: GONE until solveScanResult has resolved a goods spec.
     */
    InitializedLiveData<Integer> mSubmit = new InitializedLiveData<>(View.GONE);

    private String mCurrentBarcode;
    /**
     * Read once in initModelEvent for lookups; signWrongBarcode reads the warehouse id from mApp
     * again instead.
     */
    private short mWarehouseId;

    @Override
    public void initModelEvent() {
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsShowImage.setValue(mApp.getBoolean("show_image", true));
    }

    public MutableLiveData<Boolean> getGoodsShowImage() {
        return mGoodsShowImage;
    }

    // 派发扫描事件
    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        Log.i("from_event_interceptor3", barcode);
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // Only scanner input is trimmed here; typed input from the fragment is passed as entered.
        onScanBarcode(barcode.trim(), false);
    }

    // 扫描条码
    public void onScanBarcode(String barcode, boolean readFromKeyboard) {
        DCDBHelper.getInstants(mContext, mApp).addOp("473");
        // The barcode is stored before the lookup so the multi-product picker can pass it back
        // later through getCurrentBarCode.
        mCurrentBarcode = barcode;
        api().stock().queryGoodsStockSpec(mWarehouseId, barcode, false, true)
                .done(list -> {
                    // An empty or null result changes nothing, so the previously shown goods stays
                    // on screen.
                    if (list == null || list.size() == 0) return;
                    DCDBHelper.getInstants(mContext, mApp).addOp("445");
                    if (list.size() == 1) {
                        solveScanResult(barcode, readFromKeyboard, list.get(0));
                    } else {
                        // The readFromKeyboard flag is not carried into this path; the picker's
                        // callback always passes false.
                        mMultiProductState.setValue(list);
                    }
                });
    }

    public String getCurrentBarCode() {
        return mCurrentBarcode;
    }

    // 扫描到商品后的拖尾工作
    public void solveScanResult(String barcode, boolean readFromKeyborad, GoodsStockSpec spec) {
        if (spec == null)
            return;

        // Stored again because the fragment's picker also calls this method directly.
        mCurrentBarcode = barcode;
        QuickMoveGoodsStockSpecVo vo = new QuickMoveGoodsStockSpecVo();
        BeanUtils.copy(spec, vo);
        mGoodsStockSpecState.setValue(vo);
        mGoodsInfoRefreshState.refresh();

        mTotalStockState.setValue(String.valueOf(spec.getStockNum()));

        // copyList builds one new QuickMoveGoodsPositionStockVo per detail of the goods just
        // published and copies the detail into it.
        mPositionStockList.setValue(BeanUtils.copyList(mGoodsStockSpecState.getValue().getDetails(), quickMoveGoodsPositionStockVo -> new QuickMoveGoodsPositionStockVo()));
        mSubmit.setValue(View.VISIBLE);

        // Only a typed barcode that resolved to a spec is reported as a wrong barcode, with that
        // spec's id.
        if (readFromKeyborad) {
            signWrongBarcode(barcode, spec.getSpecId());
        }
    }

    // 标记错码
    private void signWrongBarcode(String barcode, int specId) {
        WrongBarcode wrongBarcode = new WrongBarcode();
        wrongBarcode.setBarcode(barcode);
        wrongBarcode.setSpecId(specId);
        api().pick().registerWrongBarcode(mApp.getWarehouseId(), 20, wrongBarcode);
    }


    public String getCurrentBarcode() {
        return mCurrentBarcode;
    }

    public void setCurrentBarcode(String currentBarcode) {
        this.mCurrentBarcode = currentBarcode;
    }

    public void onSubmitClick() {
        List<QuickMoveGoodsPositionStockVo> list = new ArrayList<>();
        for (int i = 0; i < mPositionStockList.getValue().size(); i++) {
            if (mPositionStockList.getValue().get(i).isCheck()) {
                QuickMoveGoodsPositionStockVo vo = mPositionStockList.getValue().get(i);
                // A checked row qualifies when its position id is positive, or when it is the
                // special temp position and has stock. For example, a checked row at position 5
                // with 0 stock is kept, but a checked special temp row with 0 stock is dropped.
                if (vo.getPositionId() > 0 || (vo.getPositionId() == PositionInfo.SPECIAL_PD_TEMP && vo.getStockNum() > 0))
                    list.add(vo);
            }
        }
        // With nothing eligible, the user is prompted (shown and spoken) and no navigation
        // happens.
        if (list.size() < 1) {
            showAndSpeak(getStringRes(R.string.goods_f_please_choose_goods));
            return;
        }
        // The goods object, now carrying the selection, is passed serialized under
        // "mGoodsStockSpec" with the barcode. mContext must be a FragmentContainerActivity for the
        // fragment replacement to work.
        mGoodsStockSpecState.getValue().setMovePositionList(list);
        ((FragmentContainerActivity) mContext).replaceFragment((MovePositionVMFragment) ARouter.getInstance().build("/main/stock/move_position")
                .withSerializable("mGoodsStockSpec", mGoodsStockSpecState.getValue())
                .withString("mCurrentBarcode", mCurrentBarcode)
                .navigation());
    }

    public MutableLiveData<Integer> getSubmit() {
        return mSubmit;
    }

}
