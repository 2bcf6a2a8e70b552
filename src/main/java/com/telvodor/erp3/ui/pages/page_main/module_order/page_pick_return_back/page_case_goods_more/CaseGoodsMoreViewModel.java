/*
 * Drives the case-goods return screen on top of CaseGoodsMoreState. Before any position is set, a
 * scanned code is looked up as a warehouse position; once one is found, the number inputs are
 * shown. After that, a scanned barcode is matched against the case rows, first locally and then
 * through a server lookup by spec id. A single match adds one to that row, and several matches
 * open a selection dialog whose chosen index is applied the same way. submitReturn sends one entry
 * per row with a positive useNum against the case id and closes the page on success.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CaseGoodsMoreViewModel extends RouteFragment.RouteViewModel<CaseGoodsMoreState> {

    private ErpServiceApi erpService;
    private Erp3Application app;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // Creates the API client bound to this lifecycle, with this instance's hash code as its
        // tag.
        erpService = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
        app = Erp3Application.getInstance();

        // Reads the saved goods info mask, falling back to 0x12. onGoodsInfoSettingDone reads it
        // again after the setting page returns.
        getStateValue().setGoodsMask(app.getInt("goods_info", 0x12));
    }

    public void scanBarcode(String barcode) {
        // no return position yet: the scanned code is a position
        if (getStateValue().getReturnPosition().getRecId() == 0) {
            LoadingDialog.setLoading(true);
            erpService.getBase().getPositionByNo(app.getWarehouseId(), barcode)
                    .done(this::onPositionFetched);
            return;
        }

        // Matches the barcode case-insensitively against the rows in this case; more than one row
        // can share a barcode.
        final List<CaseGoodsData> goodsData = StreamSupport.stream(getStateValue().getCaseGoodsList())
                .filter(caseGoodsData -> barcode.equalsIgnoreCase(caseGoodsData.getBarcode()))
                .collect(Collectors.toList());

        // When nothing in the case matches, the server is asked which goods carry the barcode, and
        // onGoodsFetchedByBarcode narrows the answer to this case.
        if (goodsData == null || goodsData.size() == 0) {
            LoadingDialog.setLoading(true);
            erpService.getBase().queryGoodsByBarcode(barcode).done(this::onGoodsFetchedByBarcode);
        } else {
            if (goodsData.size() > 1) {
                // The dialog returns a bundle whose "index" points into goodsData.
                new MultipleGoodsSelectDialog().show("", goodsData
                        , getStateValue().getGoodsMask(), false, false)
                        .done(bundle -> onGoodsPickedFromBarcode(goodsData, bundle));
            } else {
                getStateValue().addGoodsNum(goodsData.get(0));
            }
        }
    }

    /**
     * Reports the click as handled for every id, including unknown ones.
     */
    public boolean onMenuItemClick(int id) {
        switch (id) {
            case 1:
                submitReturn();
                break;

            case 2:
                RouteUtils.startFragment(new GoodsInfoSelectFragment())
                        .done(this::onGoodsInfoSettingDone);
                break;

            case 3:
                showBarcodeInputDialog();
                break;

            default:
                break;
        }

        return true;
    }

    public void submitReturn() {
        // Blocks submission until a position with a non-zero recId has been scanned.
        if (getStateValue().getReturnPosition() == null || getStateValue().getReturnPosition().getRecId() == 0) {
            ToastUtils.showToastAndReport("请先扫描货位");
            return;
        }

        List<Map<String, Object>> list = new ArrayList<>();

        // Only rows with a positive useNum are sent, each marked as non-defective. For example,
        // rows with useNum 0 and 3 produce a single entry with num 3.
        for (CaseGoodsData data : getStateValue().getCaseGoodsList()) {
            if (data.getUseNum() > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("spec_id", data.getSpecId());
                map.put("position_id", getStateValue().getReturnPosition().getRecId());
                map.put("num", data.getUseNum());
                map.put("defect", false);
                list.add(map);
            }
        }

        if (list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_return_goods_info));
            return;
        }

        // On success, the loading dialog is hidden, a message is shown, and the page is popped.
        LoadingDialog.setLoading(true);
        erpService.getShelve().returnCaseGoods(getStateValue().getCaseId(), list)
                .done(result -> {
                    LoadingDialog.setLoading(false);
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_repeat_operation));
                    RouteUtils.pop();
                });
    }

    /**
     * A null result only hides the loading dialog, so the position stays unset and the next scan
     * is still read as a position.
     */
    private void onPositionFetched(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        if (positionInfo != null) {
            getStateValue().setReturnPosition(positionInfo);
            getStateValue().setShowNumInput(true);
        }
    }

    private void onGoodsFetchedByBarcode(List<GoodsInfo> list) {
        LoadingDialog.setLoading(false);

        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_no_find_product));
            return;
        }

        if (list.size() > 0) {
            // keep only goods that are in this case
            final List<CaseGoodsData> goodsData = new ArrayList<>();
            // Walks the server list from last to first, so goodsData ends up in reverse server
            // order. For example, server results [A, B], both found in the case, give [B, A].
            for (int i = list.size() - 1; i >= 0; i--) {
                GoodsInfo goodsInfo = list.get(i);
                CaseGoodsData data = StreamSupport.stream(getStateValue().getCaseGoodsList())
                        .filter(caseGoodsData -> goodsInfo.getSpecId() == caseGoodsData.getSpecId())
                        .findAny().orElse(null);
                if (data != null) {
                    goodsData.add(data);
                }
            }
            if (goodsData.size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_no_find_product));
                return;
            }
            if (goodsData.size() == 1) {
                getStateValue().addGoodsNum(goodsData.get(0));
            } else {
                new MultipleGoodsSelectDialog().show("", goodsData, getStateValue().getGoodsMask(), false, false)
                        .done(bundle -> onGoodsPickedFromLookup(goodsData, bundle));
            }
        }
    }

    /**
     * A null bundle, such as from a dismissed dialog, changes nothing; otherwise the index selects
     * from the list shown in the dialog.
     */
    private void onGoodsPickedFromBarcode(List<CaseGoodsData> list, Bundle bundle) {
        if (bundle != null) {
            final int position = bundle.getInt("index");
            CaseGoodsData data = list.get(position);
            getStateValue().addGoodsNum(data);
        }
    }

    /**
     * Same handling as onGoodsPickedFromBarcode, applied to the rows narrowed down from the server
     * lookup.
     */
    private void onGoodsPickedFromLookup(List<CaseGoodsData> list, Bundle bundle) {
        if (bundle != null) {
            final int position = bundle.getInt("index");
            CaseGoodsData data = list.get(position);
            getStateValue().addGoodsNum(data);
        }
    }

    /**
     * The returned bundle is ignored; the mask is read again from the app setting.
     */
    private void onGoodsInfoSettingDone(Bundle bundle) {
        getStateValue().setGoodsMask(app.getInt("goods_info", 0x12));
    }

    /**
     * Opens a text dialog for typing a barcode by hand; its result is passed to
     * onBarcodeInputDone.
     */
    private void showBarcodeInputDialog() {
        new EditDialog().show(false
                , ResourceUtils.getString2(R.string.hint_scan_barcode)
                , ResourceUtils.getString2(R.string.pick_hint_input_barcode)
                , ResourceUtils.getString2(R.string.zxing_ok)
                , ResourceUtils.getString2(R.string.zxing_cancel))
                .done(bundle -> onBarcodeInputDone(bundle));
    }

    /**
     * Acts only when "ensure" is true and the entered text is non-empty; it then hands the text to
     * onDispatchBarcode.
     */
    private void onBarcodeInputDone(Bundle bundle) {
        final boolean ensure = bundle.getBoolean("ensure");
        if (ensure) {
            String barcode = bundle.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                onDispatchBarcode(barcode);
            }
        }
    }
}
