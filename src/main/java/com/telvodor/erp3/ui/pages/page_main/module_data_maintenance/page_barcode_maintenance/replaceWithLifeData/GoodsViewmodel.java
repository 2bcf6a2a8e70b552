/*
 * Holds the state of the barcode maintenance screen and performs its two server operations:
 * looking up goods by the chosen field and inserting a new barcode for the selected spec.
 * scanBarcode stores its outcome in LiveData for the fragment, either one record for the info
 * panel or a list for the picker, and records the single or picked record as the goods waiting for
 * a barcode. onConfirm sends that record's spec id with the new barcode and, on success, clears
 * the selection and bumps a counter the fragment observes. Several LiveData fields are created
 * lazily by their getters, so those getters must run before the methods that use the fields
 * directly.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance.replaceWithLifeData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.content.Context;
import android.widget.Toast;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.utils.BeanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsViewmodel extends ViewModel{
    private static final String GOODS_NO = "goods_no";
    private static final String SPEC_NO = "spec_no";
    private static final String GOODS_NAME = "goods_name";
    private static final String POSITION_WAY = "position";
    /**
     * Used as the request parameter name, so the lookup sends e.g. {"spec_no": barcode}.
     */
    private String mSearchWay = SPEC_NO;
    private MutableLiveData<List<BarcodeMaintenanceGoodsInfo>> showGoodsListState;
    private MutableLiveData<Integer> mGoodsShowMask;
    private MutableLiveData<Boolean> mGoodsShowImage;
    private MutableLiveData<BarcodeMaintenanceGoodsInfo> showGoodsInfoViewState;
    /**
     * The goods whose spec id onConfirm sends as target_id; null means no goods has been chosen
     * yet.
     */
    private BarcodeMaintenanceGoodsInfo mGoodsOfWaitingForInsertBarcode;
    private MutableLiveData<String> edtNewBarcodeState;
    /**
     * specListState and confirmState are event counters: only a change of value matters, and each
     * increment makes observers fire again.
     */
    private MutableLiveData<Integer> specListState;
    private MutableLiveData<String> edtInputState;
    private MutableLiveData<String> msg;
    private MutableLiveData<Integer> confirmState;
    public MutableLiveData<Short> mWarehouseId;
    ErpServiceApi api;
    Context context;

    public void initViewModel(ErpServiceApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public BarcodeMaintenanceGoodsInfo getGoodsOfWaitingForInsertBarcode() {
        return mGoodsOfWaitingForInsertBarcode;
    }

    public MutableLiveData<Integer> getConfirmState() {
        if (null == confirmState) {
            confirmState = new MutableLiveData<>();
            confirmState.setValue(0);
        }
        return confirmState;
    }

    public MutableLiveData<String> getEdtNewBarcodeState() {
        if (null == edtNewBarcodeState) {
            edtNewBarcodeState = new MutableLiveData<>();
            edtNewBarcodeState.setValue("");
        }
        return edtNewBarcodeState;
    }

    public MutableLiveData<Integer> getSpecListState() {
        if (null == specListState) {
            specListState = new MutableLiveData<>();
            specListState.setValue(0);
        }
        return specListState;
    }

    public MutableLiveData<String> getEdtInputState() {
        if (null == edtInputState) {
            edtInputState = new MutableLiveData<>();
            edtInputState.setValue("");
        }
        return edtInputState;
    }

    /**
     * Dereferences the field directly, so getSpecListState must have created it first; the
     * fragment's observer does this.
     */
    public void changeSpecListState() {
        specListState.setValue(specListState.getValue() + 1);
    }

    public void changeConfirmState() {
        confirmState.setValue(confirmState.getValue() + 1);
    }

    public void clearGoodsOfWaitingForInsertBarcode() {
        mGoodsOfWaitingForInsertBarcode = null;
    }

    public MutableLiveData<List<BarcodeMaintenanceGoodsInfo>> getShowGoodsListState() {
        if (null == showGoodsListState) {
            showGoodsListState = new MutableLiveData<>();
        }
        return showGoodsListState;
    }

    public MutableLiveData<Short> getWarehouseId() {
        if (null == mWarehouseId) {
            mWarehouseId = new MutableLiveData<>();
            mWarehouseId.setValue(Erp3Application.app.getWarehouseId());
        }
        return mWarehouseId;
    }

    public MutableLiveData<Boolean> getGoodsShowImage() {
        if (null == mGoodsShowImage) {
            mGoodsShowImage = new MutableLiveData<>();
            mGoodsShowImage.setValue(Erp3Application.app.getBoolean("show_image", true));
        }
        return mGoodsShowImage;
    }

    public MutableLiveData<Integer> getGoodsShowMask() {
        if (null == mGoodsShowMask) {
            mGoodsShowMask = new MutableLiveData<>();
            mGoodsShowMask.setValue(Erp3Application.app.getInt("goods_info", 0b10010));
        }
        return mGoodsShowMask;
    }

    public MutableLiveData<BarcodeMaintenanceGoodsInfo> getShowGoodsInfoViewState() {
        if (null == showGoodsInfoViewState) {
            showGoodsInfoViewState = new MutableLiveData<>();
        }
        return showGoodsInfoViewState;
    }

    public void setSearchWay(String searchWay) {
        this.mSearchWay = searchWay;
    }

    public void setGoodsOfWaitingForInsertBarcode(BarcodeMaintenanceGoodsInfo goodsOfWaitingForInsertBarcode) {
        this.mGoodsOfWaitingForInsertBarcode = goodsOfWaitingForInsertBarcode;
    }

    /**
     * Unlike getWarehouseId, this returns null until that getter has created the field.
     */
    public MutableLiveData<Short> getWI() {
        return mWarehouseId;
    }

    /**
     * Does nothing while ErpServiceClient reports a request in flight, so repeated scans cannot
     * overlap.
     */
    public void scanBarcode(String barcode) {
        if (ErpServiceClient.hasPendingRequest()) return;
        Map<String, String> params = new HashMap<>();
        params.put(mSearchWay, barcode);
        if (POSITION_WAY.equals(mSearchWay)) {
                            // Reads mWarehouseId directly; getWarehouseId creates it and seeds it
                            // from the application's warehouse.
                            api.stock().queryStockDetailByPosition(mWarehouseId.getValue(), barcode).done(res -> {
                                if (null == res || null == res.getDetails() || res.getDetails().size() == 0) return;
                                // Several stock rows for one spec are reduced to one, so the
                                // single-result check counts specs, not rows.
                                distinctListBySpecId(res.getDetails());
                                if (res.getDetails().size() == 1) {
                                    BarcodeMaintenanceGoodsInfo goodsExtraMessage = new BarcodeMaintenanceGoodsInfo();
                                    // Stock details are copied into goods info objects so that
                                    // both branches hand the fragment the same type.
                                    BeanUtils.copy(res.getDetails().get(0), goodsExtraMessage);
                                    showGoodsInfoViewState.setValue(goodsExtraMessage);
                                    mGoodsOfWaitingForInsertBarcode = goodsExtraMessage;

                                } else {
                                    mGoodsOfWaitingForInsertBarcode = null;
                                    List<BarcodeMaintenanceGoodsInfo> goodsList = new ArrayList<>();
                                    goodsList = BeanUtils.copyList(res.getDetails(), detail -> new BarcodeMaintenanceGoodsInfo());
                                    showGoodsListState.setValue(goodsList);

                                }
                            });
        } else {
            api.goods().querySpecListByGoods(params).done(goodsList -> {
                if (null == goodsList || goodsList.size() == 0) return;
                // Records an operation code through DCDBHelper; this happens only on the
                // non-position path and only when the search found something.
                DCDBHelper.getInstants(Erp3Application.app, Erp3Application.app).addOp("453");
                // Posted before the result so that the fragment's reset runs first and the goods
                // info set below shows the panel again.
                changeSpecListState();
                mGoodsOfWaitingForInsertBarcode = null;
                if (goodsList.size() == 1) {
                    showGoodsInfoViewState.setValue(goodsList.get(0));
                    mGoodsOfWaitingForInsertBarcode = goodsList.get(0);
                } else {
                    showGoodsListState.setValue(goodsList);

                }
            });
        }
    }

    /**
     * Sorts by spec id in place, then walks from the end and removes each entry equal to its
     * predecessor. Example: spec ids [5, 3, 5] sort to [3, 5, 5]; at index 2 the 5 equals index 1
     * and is removed, leaving [3, 5]. Walking backwards keeps the indexes of unvisited entries
     * valid after each removal.
     */
    private void distinctListBySpecId(List<PositionStockDetail> details) {
        Collections.sort(details, (o1, o2) ->
            o1.getSpecId() -o2.getSpecId());
        for (int i = details.size() - 1; i >= 1; i--) {
            if (details.get(i).getSpecId() == details.get(i - 1).getSpecId()) {
                details.remove(i);
            }
        }
    }

    /**
     * Returns silently unless a goods is selected and the new-barcode value is non-empty. The
     * request always inserts one barcode for a single spec ("is_suite" 0, "target_num" 1).
     */
    public void onConfirm() {
        if (null == getGoodsOfWaitingForInsertBarcode() || edtNewBarcodeState.getValue().length() == 0) return;
        Map<String, String> param = new HashMap<>();
        param.put("is_suite", "0");
        param.put("target_id", String.valueOf(getGoodsOfWaitingForInsertBarcode().getSpecId()));
        param.put("barcode", edtNewBarcodeState.getValue());
        param.put("target_num", "1");
        api.goods().insertBarcode(param).done(v -> {
            // The selection is cleared before the counter moves, so any scan made after the
            // fragment resets starts a new search.
            clearGoodsOfWaitingForInsertBarcode();
            changeConfirmState();
        }).fail(e -> {
        });
    }


    Context getContext() {
        return context;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Uses the context stored by initViewModel, so it needs that call first; the message is shown
     * as a long toast and also spoken.
     */
    void showAndSpeak(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        Erp3Application.app.speak(msg);
    }
}
