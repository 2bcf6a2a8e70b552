/*
 * Collects goods packs by box number for a quick move. Each code that is entered or scanned is
 * checked against the server. A pack is rejected if its quantity exceeds the stock at its position
 * or its code is already listed; otherwise it is appended. onCountClick hands the list as JSON to
 * the box quick-move page and clears it when that page finishes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveState;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class MoveByBoxViewModel extends RouteFragment.RouteViewModel<MoveByBoxNoState> {

    private ErpServiceApi api;
    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        api = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
    }

    public void onConfirmClick() {
        // Trims surrounding spaces; scans that arrive through onScanBarcode are used untrimmed.
        String code = getStateValue().getBarCodeController().getText().trim();
        loadPackInfo(code);
    }

    private void loadPackInfo(String code) {
        LoadingDialog.setLoading(true);
        api.getStock()
                .scanGoodsPack(getStateValue().getWarehouseId(), code)
                .done(goodsPackInfo -> onPackInfoLoaded(code, goodsPackInfo));
    }

    private void onPackInfoLoaded(String code, GoodsPackInfo info) {
        LoadingDialog.setLoading(false);
        // Rejects a pack whose quantity exceeds the stock at its position: num 10 with position
        // stock 8 is refused, while 8 with 8 passes.
        if (info.getNum() > info.getPositionStockNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821722));
            return;
        }
        // Duplicates are found by comparing each listed pack number with the entered code,
        // ignoring case; any match rejects the new pack.
        List<GoodsPackInfo> list = StreamSupport.stream(getStateValue().getListData())
                .filter(item -> item.getPackNo().equalsIgnoreCase(code))
                .collect(Collectors.toList());
        if (list.size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
            return;
        }

        getStateValue().getListData().add(info);
        getStateValue().onRefreshPage();
    }

    public void onItemClick(int position) {
        List<GoodsPackInfo> list = getStateValue().getListData();
        // A position at or past the list size is ignored.
        if (list != null && list.size() > position) {
            list.remove(position);
            getStateValue().onRefreshPage();
        }
    }

    public void onCountClick() {
        // Stores page 3 so the quick-move page reopens in box mode.
        PreferenceStore.getInstance().put("quick_move_f_kind", 3);
        Bundle bundle = new Bundle();
        // The whole list goes as a JSON string under BoxQuickMoveState.DATA.
        bundle.putString(BoxQuickMoveState.DATA, JSON.toJSONString(getStateValue().getListData()));
        RouteUtils.startPageWithArgs(RouteUtils.Page.BOX_QUICK_MOVE, bundle)
                .done(data -> onBoxQuickMoveDone(data));
    }

    private void onBoxQuickMoveDone(Bundle data) {
        // When the box page reports done, the list and the input are reset for a new batch.
        getStateValue().getListData().clear();
        getStateValue().getBarCodeController().setText("");
        getStateValue().onRefreshPage();
    }

    /**
     * Reads the image and goods_info settings again, so changed display options take effect
     * without rebuilding the state.
     */
    public void refreshSettings() {
        getStateValue().setShowImage(app.getBoolean("show_image", true));
        getStateValue().setShowMark(app.getInt("goods_info", 18));
        getStateValue().onRefreshPage();
    }

    public void onScanBarcode(String barcode) {
        getStateValue().getBarCodeController().setText(barcode);
        loadPackInfo(barcode);
    }
}
