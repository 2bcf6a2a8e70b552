/*
 * Drives the barcode maintenance screen: a scan or a typed search either looks up goods or, once
 * goods are shown, is taken as the new barcode to bind. Lookups go through the service API, either
 * by position stock or by a goods field chosen in onSearchWaySelected. chooseGoods then shows the
 * single match or opens a selection dialog, and showGoods loads the chosen goods into the state
 * and resets the inputs. submitBarcode sends the binding, after which onBarcodeBound clears the
 * screen. initStateEvent must run before any of this, because it creates the API client and the
 * application reference.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_barcode_maintenance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.api.dto_pure.goods.BarcodeMaintenanceGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.TextInputHelper;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条码维护ViewModel类
 */

public class BarcodeMaintenanceViewModel extends RouteFragment.RouteViewModel<BarcodeMaintenanceState> {
    private Erp3Application app;
    private ErpServiceApi serviceApi;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is tied to the lifecycle and tagged with this instance's hash code as a
        // string.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
    }

    public void onScanBarcode(String barcodeText) {
        TextInputHelper helper = getStateValue().mContainNumFocusNode;

        TextInputHelper newBarcodeInputHelper =  getStateValue().mNewBarcodeFocusNode;
        // A scan counts as the new barcode when the new-barcode helper is valid, or when goods are
        // already shown and the search helper is not valid; otherwise it starts a new lookup.
        if (newBarcodeInputHelper.isValid() || (getStateValue().getCurrentGoods() != null && !getStateValue().mSearchFocusNode.isValid())) {
            helper.clear();
            getStateValue().setNewBarcodeText(barcodeText);
            // Puts the contain-number helper's index at the end of the current contain number
            // text, for example index 1 for the default "1".
            helper.setIndex(getStateValue().getContainNum().length());
        } else {
            getStateValue().mSearchFocusNode.clear();
            ActivityHolder.dismissDialog();
            // A position search asks for the stock at that location in the current warehouse;
            // every other search way is sent as the request key, for example {"goods_no": scanned
            // text}.
            if ("position".equals(getStateValue().getSearchWay())) {
                LoadingDialog.setLoading(true);
                serviceApi.getStock()
                        .getPositionStock(app.getWarehouseId(), barcodeText)
                        .done(this::onPositionStockLoaded);
            } else {
                LoadingDialog.setLoading(true);
                Map<String, String> map = new HashMap<>();
                map.put(getStateValue().getSearchWay(), barcodeText);
                serviceApi.getGoods()
                        .searchGoods(map)
                        .done(l -> onSpecListLoaded(ObjectConverter.convertList(l, g -> new BarcodeMaintenanceGoodsInfo())));
            }

        }
    }

    private void onPositionStockLoaded(PositionStockInfo positionStockInfo) {
        LoadingDialog.setLoading(false);
        // A null result, null details or an empty detail list all count as no goods at that
        // location.
        if (positionStockInfo == null || positionStockInfo.getDetails() == null || positionStockInfo.getDetails().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.stock_insert_location_not_exist_goods));
        } else {
            // 上传统计
            DCDBHelper.getInstants(mFragment.getContext(), app).addOp("453");

            // 对货品信息去除重复信息
            sortAndDeduplicateDetails(positionStockInfo.getDetails());
            // 对货品列表进行展示
            List<BarcodeMaintenanceGoodsInfo> collect = ObjectConverter.convertList(positionStockInfo.getDetails(),
                    (PositionStockDetail stockDetail) -> {
                        return new BarcodeMaintenanceGoodsInfo();
                    });
            chooseGoods(collect);
        }
    }

    private void onSpecListLoaded(List<BarcodeMaintenanceGoodsInfo> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            DialogUtils.showAndSpeak(ResourceUtils.getString2(R.string.barcode_maintenance_no_goods_error));
        } else if (list.size() > 0) {
            // 上传统计
            DCDBHelper.getInstants(mFragment.getContext(), app).addOp("453");
            chooseGoods(list);
        }
    }

    private void chooseGoods(List<BarcodeMaintenanceGoodsInfo> list) {
        // Expects a non-empty list, which both callers check before calling; with exactly one
        // entry no dialog is shown.
        if (list.size() == 1) {
            showGoods(list.get(0));
        } else {
            new MultipleGoodsSelectDialog()
                    .show(list, getStateValue().getGoodsShowMask(),
                            false,
                            false)
                    .done(bundle -> {
                        onGoodsSelected(list, bundle);
                    });
        }
    }

    private void onGoodsSelected(List<BarcodeMaintenanceGoodsInfo> list, Bundle bundle) {
        if (bundle != null) {
            // The dialog returns the chosen position under "index", which indexes the same list it
            // showed; a null bundle means nothing was chosen, and the state stays unchanged.
            int i = bundle.getInt("index");
            showGoods(list.get(i));
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onSearchWaySelected(int resId) {
        // The search helper is cleared even when the id matches no case, and in that case the
        // previous search way is kept.
        getStateValue().mSearchFocusNode.clear();
        switch (resId) {
            case R.id.spec_no:
                getStateValue().setSearchWay("spec_no");
                break;

            case R.id.goods_no:
                getStateValue().setSearchWay("goods_no");
                break;

            case R.id.goods_name:
                getStateValue().setSearchWay("goods_name");
                break;

            case R.id.position:
                getStateValue().setSearchWay("position");
                break;
        }
    }

    public void submitBarcode() {
        ActivityHolder.dismissDialog();
        // The checks run in order, first an empty new barcode and then a contain number that
        // parses to zero; each shows and speaks a notice and stops before any request is sent.
        if (TextUtils.isEmpty(getStateValue().getNewBarcodeText())) {
            DialogUtils.showAndSpeak(ResourceUtils.getString2(R.string.barcode_maintenance_new_barcode_notice));
            return;
        }
        if (NumberUtils2.parseInt(getStateValue().getContainNum()) == 0) {
            DialogUtils.showAndSpeak(ResourceUtils.getString2(R.string.barcode_maintenance_contain_num_zero_notice));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Sends "is_suite" as "0", the current goods' spec id as "target_id", and the contain
        // number as "target_num".
        map.put("is_suite", "0");
        map.put("target_id", String.valueOf(getStateValue().getCurrentGoods().getSpecId()));
        map.put("barcode", getStateValue().getNewBarcodeText());
        map.put("target_num", getStateValue().getContainNum());

        LoadingDialog.setLoading(true);
        serviceApi.getGoods()
                .insertBarcode(map)
                .done(this::onBarcodeBound);
    }

    private void onBarcodeBound(Void aVoid) {
        LoadingDialog.setLoading(false);
        getStateValue().mSearchFocusNode.clear();
        // Clearing the goods also empties the image URL, and the contain number goes back to "1",
        // matching the state's initial values.
        getStateValue().setCurrentGoods(null);
        getStateValue().setSearchText("");
        getStateValue().setContainNum("1");
        getStateValue().setNewBarcodeText("");

        DialogUtils.showAndSpeak(ResourceUtils.getString2(R.string.goods_binding_complete));
    }

    public void showGoods(BarcodeMaintenanceGoodsInfo goods) {
        getStateValue().mNewBarcodeFocusNode.clear();
        // The goods must be set before setGoodsInfoStr, which reads them to build the info text.
        getStateValue().setCurrentGoods(goods);
        getStateValue().setContainNum("1");
        getStateValue().setNewBarcodeText("");
        getStateValue().setGoodsInfoStr(getStateValue().getGoodsShowMask());
    }

    public void search() {
        if (TextUtils.isEmpty(getStateValue().getSearchText())) {
            return;
        }
        getStateValue().mSearchFocusNode.clear();
        // The text is trimmed and then handled exactly like a scan, so it may also become the new
        // barcode.
        onScanBarcode(getStateValue().getSearchText().trim());
    }

    public boolean onMenuItemClick(int id) {
        switch (id) {
            // Id 1 is the settings item added in the state's initState, and the screen is started
            // for a result with request code Pref.REQUEST_GOODS_SHOW_SETTING; every id returns
            // true.
            case 1:
                GoodsShowSettingActivity_.intent(mFragment)
                        .showImage(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
        }
        return true;
    }

    public void applyGoodsShowSetting(boolean showGoodsPic, int goodsInfoMask) {
        getStateValue().setGoodsShowMask(goodsInfoMask);
        getStateValue().setShowGoodsImage(showGoodsPic);
        // Rebuilds the info text with the new mask; with no goods shown the text becomes empty.
        getStateValue().setGoodsInfoStr(goodsInfoMask);
    }

    private void sortAndDeduplicateDetails(List<PositionStockDetail> details) {
        // Sorts by ascending spec id so that duplicates sit next to each other.
        Collections.sort(details, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        //去除集合中重复的元素,保留唯一
        for (int i = details.size() - 1; i >= 1; --i) {
            if (details.get(i).getSpecId() == details.get(i - 1).getSpecId()) {
                details.remove(i);
            }
        }
    }
}
