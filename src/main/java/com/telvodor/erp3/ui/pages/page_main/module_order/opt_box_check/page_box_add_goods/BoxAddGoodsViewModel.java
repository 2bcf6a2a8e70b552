/*
 * Handles the user actions of the box add-goods screen: barcode scans, the settings menu,
 * submitting the box and reloading the order. A scan first matches goods already in the box, then
 * order goods that still have a positive diffNum, and finally a remote goods search filtered down
 * to this order's spec ids. When more than one goods matches, the multi-goods picker is shown.
 * Submitting creates a pack through the stockout API and then reloads the order with type 3, which
 * resets the box. All list changes go through BoxAddGoodsState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_goods_list.BoxCheckShowGoodsFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class BoxAddGoodsViewModel extends RouteFragment.RouteViewModel<BoxAddGoodsState> {
    /**
     * Created in initStateEvent and tied to the page lifecycle, so it is null before that call.
     */
    ErpServiceApi erpServiceApi;
    Erp3Application app;
    /**
     * While this is non-null, onBarcodeInput ignores scans.
     */
    BarcodeMultiProductDialog pendingDialog;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();
    }

    /**
     * Only id 1 opens the settings page, but true is returned for every id.
     */
    public boolean onMenuSelected(int itemId) {
        if (itemId == 1) {
            GoodsInfoSelectFragment infoSelectFragment = new GoodsInfoSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_image", true);
            RouteUtils.startFragmentWithArgs(infoSelectFragment, bundle)
                    .done(this::onGoodsSettingSaved);

        }
        return true;
    }

    /**
     * Settings are re-read only when the returned bundle carries save as true.
     */
    private void onGoodsSettingSaved(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean saved = bundle.getBoolean("save");
        if (saved) {
            getStateValue().refreshSetting();
        }
    }

    public void submitPack() {
        // Nothing is sent when the box has no goods.
        if (getStateValue().getGoodsList().size() > 0) {
            Map<String, Object> logisticsOrderBox = new HashMap<>();
            // rec_id 0 is sent for the box and for each goods row; every row's num is its
            // currentPackNum in this box.
            logisticsOrderBox.put("rec_id", 0);
            logisticsOrderBox.put("stockout_id", getStateValue().getBoxCheckOrder().getStockoutId());
            logisticsOrderBox.put("logistics_order_id", getStateValue().getBoxCheckOrder().getStockoutLogisticsOrderId());

            List<Map<String, Object>> logisticsOrderGoods = new ArrayList<>();
            for (BoxCheckGoodsInfo goods : getStateValue().getGoodsList()) {
                Map<String, Object> logisticsOrderGoodsSingle = new HashMap<>();
                logisticsOrderGoodsSingle.put("rec_id", 0);
                logisticsOrderGoodsSingle.put("num", goods.getCurrentPackNum());
                logisticsOrderGoodsSingle.put("spec_id", goods.getSpecId());
                logisticsOrderGoodsSingle.put("batch_id", goods.getBatchId());
                logisticsOrderGoodsSingle.put("expire_date", goods.getExpireDate());
                logisticsOrderGoodsSingle.put("defect", false);
                logisticsOrderGoodsSingle.put("remark", "");
                logisticsOrderGoods.add(logisticsOrderGoodsSingle);
            }

            List<Integer> idList = new ArrayList<>();
            LoadingDialog.setLoading(true);
            // The loading indicator is turned off in onSubmitSuccess, and idList is passed in
            // empty.
            erpServiceApi.getStockout().createPack(logisticsOrderBox, logisticsOrderGoods, idList).done(this::onSubmitSuccess);
        }
    }

    private void onSubmitSuccess(Void result) {
        LoadingDialog.setLoading(false);
        // Type 3 falls to the default branch of onOrderLoaded, which stores the reloaded order and
        // empties the box.
        loadOrder(3);
    }

    public void loadOrder(int type) {
        LoadingDialog.setLoading(true);
        erpServiceApi.getStockout().queryBoxCheckOrder(getStateValue().getOrderNo(), app.getWarehouseId())
                .done(result -> onOrderLoaded(type, result));

    }

    private void onOrderLoaded(int type, BoxCheckOrderInfo result) {
        LoadingDialog.setLoading(false);
        // A missing order or an empty pack difference list shows an error toast and leaves the
        // state unchanged.
        if (result == null || result.getStockoutPackDiff().size() == 0) {
            ToastUtils.showToastAndReport("单据错误");
            return;
        }
        // The order number is copied onto the result, so later reloads keep querying with the same
        // number.
        result.setOrderNo(getStateValue().getOrderNo());
        getStateValue().setBoxCheckOrder(result);
        switch (type) {
            case 1:
                // Type 1 opens the packed-boxes page only when the order has boxes; the order is
                // still stored even when it has none.
                if (result.getStockoutLogisticsOrderBox().size() == 0) {
                    ToastUtils.showToastAndReport("无已装箱");
                    return;
                } else {
                    BoxCheckShowBoxFragment boxCheckShowBoxFragment = new BoxCheckShowBoxFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("box_check_order_info", result);
                    RouteUtils.startFragmentWithArgs(boxCheckShowBoxFragment, bundle);
                }
                break;
            case 2:
                BoxCheckShowGoodsFragment boxCheckShowGoodsFragment = new BoxCheckShowGoodsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("box_check_order_info", result);
                RouteUtils.startFragmentWithArgs(boxCheckShowGoodsFragment, bundle);
                break;
            default:
                getStateValue().resetList();
                break;
        }
    }

    public void onBarcodeInput(String barcode) {
        if (pendingDialog != null) return;
        // Barcodes are compared case-insensitively against goods already in the box. One match is
        // incremented by object, so its position argument 0 is unused, and several matches open
        // the picker in increment mode.
        List<BoxCheckGoodsInfo> list = StreamSupport.stream(getStateValue().getGoodsList()).filter(it -> barcode.equalsIgnoreCase(it.getBarcode())).toList();
        if (list.size() == 0) {
            searchByBarcode(barcode);
        } else if (list.size() == 1) {
            getStateValue().addNum(list.get(0), 0);
        } else {
            showMultipleGoodsDialog(list, false);
        }
    }

    private void searchByBarcode(String barcode) {
        List<BoxCheckGoodsInfo> list = StreamSupport.stream(getStateValue().getAllGoodsList())
                .filter(it -> barcode.equalsIgnoreCase(it.getBarcode()) && it.getDiffNum() > 0).toList();
        if (list.size() == 0) {
            searchRemoteGoods(barcode);
        } else if (list.size() == 1) {
            getStateValue().addItem(list.get(0));
        } else {
            showMultipleGoodsDialog(list, true);
        }
    }

    private void searchRemoteGoods(String barcode) {
        LoadingDialog.setLoading(true);
        erpServiceApi.getStock()
                .searchSmartGoods(app.getWarehouseId(), barcode)
                .done(this::onRemoteGoodsFound);
    }

    private void onRemoteGoodsFound(List<SmartGoodsInfo> result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_goods_found));
            return;
        }
        // keep only goods of this order that still have something left to pack
        Iterator<SmartGoodsInfo> iterator = result.iterator();
        while (iterator.hasNext()) {
            SmartGoodsInfo info = iterator.next();
            BoxCheckGoodsInfo checkGoodsInfo = StreamSupport.stream(getStateValue().getAllGoodsList()).filter(it ->
                    it.getDiffNum() > 0 && (info.getSpecId() == it.getSpecId())).findFirst().orElse(null);
            if (checkGoodsInfo == null) {
                iterator.remove();
            }
        }
        // The filtering above can remove every result, which is reported the same way as an empty
        // search.
        if (result.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_goods_found));
            return;
        }
        if (result.size() > 1) {
            showMultipleGoodsDialog(result, true);
        } else {
            // A single remaining result is matched by spec id: goods already in the box are
            // incremented, and anything else is copied in from allGoodsList.
            BoxCheckGoodsInfo checkGoodsInfo = StreamSupport.stream(getStateValue().getGoodsList()).filter(it ->
                    (result.get(0).getSpecId() == it.getSpecId())).findFirst().orElse(null);
            if (checkGoodsInfo == null) {
                BoxCheckGoodsInfo goodsInfo = StreamSupport.stream(getStateValue().getAllGoodsList()).filter(it ->
                        (result.get(0).getSpecId() == it.getSpecId())).findFirst().orElse(null);
                getStateValue().addItem(goodsInfo);
            } else {
                getStateValue().addNum(checkGoodsInfo, 0);
            }
        }
    }

    /**
     * With isAdd true the list holds candidates from the order or the remote search; with false it
     * holds rows already in the box.
     */
    public void showMultipleGoodsDialog(List<? extends GoodsInfo> goodsList, boolean isAdd) {
        new MultipleGoodsSelectDialog().show(goodsList, getStateValue().getGoodsShowMask())
                .done(data -> onGoodsSelected(isAdd, goodsList, data));
    }

    private void onGoodsSelected(boolean isAdd, List goodsList, Bundle data) {
        // A null result ends the pick without any change.
        if (data == null) {
            return;
        }
        int goodsIndex = data.getInt("index");
        if (isAdd) {
            // Candidates may be SmartGoodsInfo or order rows, so they are matched to the box by
            // spec id rather than by object.
            BoxCheckGoodsInfo checkGoodsInfo = StreamSupport.stream(getStateValue().getGoodsList()).filter(it ->
                    (((GoodsInfo) goodsList.get(goodsIndex)).getSpecId() == it.getSpecId())).findAny().orElse(null);
            if (checkGoodsInfo == null) {
                BoxCheckGoodsInfo goodsInfo = StreamSupport.stream(getStateValue().getAllGoodsList()).filter(it ->
                        (((GoodsInfo) goodsList.get(goodsIndex)).getSpecId() == it.getSpecId()) && it.getDiffNum() > 0).findAny().orElse(null);
                // Goods whose spec is not in the order with diffNum > 0 are rejected with a toast.
                if (goodsInfo == null) {
                    ToastUtils.showToastAndReport("货品错误或已装箱");
                    return;
                }
                getStateValue().addItem(goodsInfo);
            } else {
                getStateValue().addNum(checkGoodsInfo, 0);
            }
            pendingDialog = null;
        } else {
            // These items are the box rows themselves, so the picked one is incremented directly.
            getStateValue().addNum((BoxCheckGoodsInfo) goodsList.get(goodsIndex), 0);
        }
    }
}
