/*
 * Backs a dialog where the user enters a new position in the current zone, a goods item found at
 * it and a quantity, then returns them to the calling page. Every scan goes through onScanBarcode
 * and is routed by which field has focus: the position field leads to a position lookup, the goods
 * field to a goods lookup, and any other focus to barcode counting that adds to the quantity. The
 * server callbacks write into the shared screen state (pdGoods, the text controllers, and the pack
 * and barcode dedupe sets) and move focus so the next scan takes the next route. A position must
 * be set before a goods lookup, and erpApi exists only after initStateEvent has run.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.List;

public class InputNewGoodsPositionViewModel extends RouteFragment.RouteViewModel<InputNewGoodsPositionState> {

    /**
     * Created in initStateEvent, so every query method depends on that having run first.
     */
    ErpServiceApi erpApi;

    /**
     * The selection dialog returns either a "barcode" entry, which is sent back through
     * onScanBarcode and routed by the current focus, or a "goods" GoodsInfo, which is copied into
     * a SmartGoodsInfoEx and added under the originally scanned barcode.
     */
    private void handleSelectedGoodsBundle(String barcode, Bundle goodsBundle) {
        if (goodsBundle.getString("barcode") != null) {
            // A barcode came back from the dialog: process it as a scan
            onScanBarcode(goodsBundle.getString("barcode"));
        } else {
            GoodsInfo selectedGoods = (GoodsInfo) goodsBundle.getSerializable("goods");
            SmartGoodsInfoEx goodsInfoEx = new SmartGoodsInfoEx();
            ObjectConverter.copyProperties(selectedGoods, goodsInfoEx);
            addScannedGoods(barcode, goodsInfoEx);
        }
    }

    /**
     * Reached when no input field has focus, so the scan counts toward the goods already chosen;
     * it never replaces that goods. An empty result only clears the loading dialog. A result that
     * does not match pdGoods by spec id falls through to the "not in position" toast.
     */
    private void onBarcodeQueryResult(String barcode, List<SmartGoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            return;
        }
        if (goodsInfoList.size() == 1) {
            SmartGoodsInfo goodsInfo = goodsInfoList.get(0);
            // same as pd goods , update number
            int goodsId = getStateValue().getPdGoods().getSpecId();
            if (goodsId == goodsInfo.getSpecId()) {
                // scan type 1: pack barcode, each pack may be scanned only once
                if (goodsInfo.getScanType() == 1) {
                    if (getStateValue().checkPackNoList(barcode)) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.barcode_scan_dup));
                        return;
                    } else
                        getStateValue().addToPackNoList(barcode);
                }
                int num = NumberUtils2.parseInt(getStateValue().getNumTextController().getText());
                // For example, a quantity field showing "3" and a containNum of 12 becomes "15".
                num += goodsInfo.getContainNum();
                getStateValue().getNumTextController().setText(String.valueOf(num));
                return;
            }
        } else {
            // When there are several matches, only the first entry with the same spec id and scan
            // type 0 or 4 is counted; the loop returns as soon as it finds one.
            for (int i = 0; i < goodsInfoList.size(); i++) {
                SmartGoodsInfo goodsInfo = goodsInfoList.get(i);
                int goodsId = getStateValue().getPdGoods().getSpecId();
                if (goodsId == goodsInfo.getSpecId() && (goodsInfo.getScanType() == 0 || goodsInfo.getScanType() == 4)) {
                    int num = NumberUtils2.parseInt(getStateValue().getNumTextController().getText());
                    num += goodsInfo.getContainNum();
                    getStateValue().getNumTextController().setText(String.valueOf(num));
                    return;
                }
            }
        }
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_not_in_position));
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The client is bound to this lifecycle and keyed by this view model's hash code.
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));

    }

    /**
     * With one match the goods is added at once; with several, the user picks from a dialog
     * filtered by the state's goods mask, and the choice is handled by handleSelectedGoodsBundle.
     */
    private void onPositionGoodsQueryResult(String barcode, List<SmartGoodsInfoEx> goodsInfoList) {
        LoadingDialog.setLoading(false);

        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (goodsInfoList.size() == 1) {
            SmartGoodsInfoEx goodsInfo = goodsInfoList.get(0);
            addScannedGoods(barcode, goodsInfo);
        } else {

            MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
            dialog.show(ResourceUtils.getString2(R.string.add_goods_dialog_title), goodsInfoList, getStateValue().getGoodsMask(), true, true, true).done(goodsBundle -> {
                handleSelectedGoodsBundle(barcode, goodsBundle);
            });
        }
    }

    private void onPositionInfoLoaded(String barcode, PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);

        int zoneId = positionInfo.getZoneId();
        // The position must belong to the zone already held in state; otherwise nothing is stored.
        if (zoneId != getStateValue().getZoneId()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.new_position_zone_inconsistent));
        } else {
            getStateValue().setPositionNo(barcode);
            getStateValue().setPositionId(positionInfo.getRecId());
            getStateValue().getPositionTextController().setText(barcode);
            // The goods field is asked for focus last, so the next scan is routed to
            // queryGoodsInPosition.
            getStateValue().getNumTextController().requestFocus();
            getStateValue().getGoodsController().requestFocus();
        }
    }

    private void onStockLoaded(SmartGoodsInfo goodsInfo, int num, List<SalesSupplyOrderDetail> salesDetailList) {
        LoadingDialog.setLoading(false);

        // Only the first returned row is read; an empty list counts as zero stock.
        int stockNum = salesDetailList.isEmpty() ? 0 : salesDetailList.get(0).getStockNum();
        if (stockNum == 0) {
            // Zero stock only warns, and the goods is still loaded, so onClickEnsure's stock check
            // is what blocks the confirmation.
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_stock_in_position));
        }

        // Properties are copied into the existing pdGoods object rather than replacing it, and the
        // source position is then stamped from state.
        ObjectConverter.copyProperties(goodsInfo, getStateValue().getPdGoods());
        getStateValue().getPdGoods().setFromPositionId(getStateValue().getPositionId());
        getStateValue().getPdGoods().setFromPositionNo(getStateValue().getPositionNo());

        getStateValue().getPdGoods().setStockNum(stockNum);
        getStateValue().getPdGoods().setNum(num);
        getStateValue().getNumTextController().setText(String.valueOf(getStateValue().getPdGoods().getNum()));
        getStateValue().getGoodsController().setText(goodsInfo.getBarcode());
        getStateValue().setShowGoodsStockNum(true);
        // Focusing the quantity field sends later scans to the counting branch of onScanBarcode.
        getStateValue().getNumTextController().requestFocus();
        getStateValue().refresh();
    }

    private void addScannedGoods(String barcode, SmartGoodsInfoEx goodsInfoEx) {
        SmartGoodsInfo goodsInfo = new SmartGoodsInfo();
        ObjectConverter.copyProperties(goodsInfoEx, goodsInfo);
        // The stock query below uses goodsInfoEx's own spec id, while the stored goods takes
        // targetId as its spec id.
        goodsInfo.setSpecId(goodsInfoEx.getTargetId());
        if (getStateValue().getOneToOneBarcodeSet().contains(barcode)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.barcode_scan_dup));
            return;
        } else {
            // The barcode is always added here, but the else branch below removes it again, so
            // only scan types 1 and 4 are blocked when scanned twice.
            getStateValue().getOneToOneBarcodeSet().add(barcode);
        }

        // scan types 1 and 4 carry a contained quantity; other barcodes count as one and may be rescanned
        int num = 1;
        if (goodsInfo.getScanType() == 1) {
            // For example, a type 4 barcode with containNum 6 starts the quantity at 6, while a
            // type 0 barcode starts it at 1.
            num = goodsInfo.getContainNum();
        } else if (goodsInfo.getScanType() == 4) {
            num = goodsInfo.getContainNum();
        } else {
            getStateValue().getOneToOneBarcodeSet().remove(barcode);
        }

        LoadingDialog.setLoading(true);
        // Copied into an effectively final local so the lambda can capture it.
        int finalNum = num;
        // 进行该库位下特定商品信息的查询
        erpApi.getShelve().queryPositionStock(Erp3Application.getInstance().getWarehouseId(), getStateValue().getZoneId(), getStateValue().getToZoneId(), goodsInfoEx.getSpecId(), getStateValue().getPositionNo()).done(res -> onStockLoaded(goodsInfo, finalNum, res));
    }

    public void resetPdGoods() {
        getStateValue().getGoodsController().setText("");
        // Swaps in a fresh detail object rather than clearing the old one, which drops any goods,
        // stock and source position loaded by onStockLoaded.
        getStateValue().setPdGoods(new SalesSupplyOrderDetail());
    }

    public void onClickCancel() {
        RouteUtils.pop();
    }

    /**
     * The checks run in a fixed order and each stops at the first failure: goods chosen (nonzero
     * spec id), quantity entered, position entered, quantity not above stock, and quantity not
     * zero. For example, with a stock of 5, an entry of 7 is rejected before the zero check is
     * reached.
     */
    public void onClickEnsure() {
        if (!(getStateValue().getPdGoods().getSpecId() != 0)) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.new_task_no_select_goods));
            return;
        }
        if (TextUtils.isEmpty(getStateValue().getNumTextController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_num_no_input));
            return;
        }
        if (TextUtils.isEmpty(getStateValue().getPositionTextController().getText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.error_no_input));
            return;
        }
        if (NumberUtils2.parseInt(getStateValue().getNumTextController().getText()) > getStateValue().getPdGoods().getStockNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.high_stock_num));
            return;
        }
        if (NumberUtils2.parseInt(getStateValue().getNumTextController().getText()) == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.err_num));
            return;
        }
        // The confirmed quantity is written into pdGoods as its down quantity and also sent
        // separately under "num".
        getStateValue().getPdGoods().setDownNum(NumberUtils2.parseInt(getStateValue().getNumTextController().getText()));
        Bundle bundle = new Bundle();
        bundle.putInt("num", NumberUtils2.parseInt(getStateValue().getNumTextController().getText()));
        bundle.putSerializable("newDownGoods", getStateValue().getPdGoods());
        bundle.putString("positionNo", getStateValue().getPositionNo());
        bundle.putInt("positionId", getStateValue().getPositionId());

        bundle.putInt("goodsSpecId", getStateValue().getPdGoods().getSpecId());
        RouteUtils.popWithBundle(bundle);
    }

    /**
     * The position route also requires isShowNewGoodsInput; otherwise a position-field scan falls
     * to the later branches.
     */
    public void onScanBarcode(String barcode) {
        if (getStateValue().getPositionTextController().hasFocus() && getStateValue().isShowNewGoodsInput()) {
            queryPositionByBarcode(barcode);
        } else if (getStateValue().getGoodsController().hasFocus()) {
            queryGoodsInPosition(barcode);
        } else {
            // check if pack scaned
            if (getStateValue().checkPackNoList(barcode)) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.barcode_scan_dup));
                return;
            }
            // A repeat of the state's stored barcode, compared ignoring case, adds pdGoods'
            // containNum locally without a server call.
            if (barcode.equalsIgnoreCase(getStateValue().getBarcode())) {
                int num = NumberUtils2.parseInt(getStateValue().getNumTextController().getText());
                num += getStateValue().getPdGoods().getContainNum();
                getStateValue().getNumTextController().setText(String.valueOf(num));
            } else {

                LoadingDialog.setLoading(true);
                erpApi.getStock().queryGoodsByBarcode(Erp3Application.getInstance().getWarehouseId(), barcode).done(goodsInfoList -> onBarcodeQueryResult(barcode, goodsInfoList));
            }
        }
    }

    /**
     * Without a position number it asks for one and moves focus back to the position field, so the
     * user's next scan sets the position.
     */
    public void queryGoodsInPosition(String barcode) {
        if (getStateValue().getPositionNo() == null || getStateValue().getPositionNo().isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.please_input_new_position_no));
            getStateValue().getPositionTextController().requestFocus();
        } else {
            LoadingDialog.setLoading(true);

            erpApi.getStock().smartScanInEx(Erp3Application.getInstance().getWarehouseId(), barcode, 3, 0).done(goodsInfos -> onPositionGoodsQueryResult(barcode, goodsInfos));
        }
    }

    /**
     * The loading dialog opened here is closed in onPositionInfoLoaded.
     */
    public void queryPositionByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        erpApi.getBase().getPositionByNo(Erp3Application.getInstance().getWarehouseId(), barcode).done(positionInfo -> onPositionInfoLoaded(barcode, positionInfo));
    }
}
