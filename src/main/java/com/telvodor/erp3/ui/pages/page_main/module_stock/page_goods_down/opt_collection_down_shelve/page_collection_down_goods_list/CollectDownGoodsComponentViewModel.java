/*
 * Holds the state of one goods line in a collection take-down and turns barcode scans into
 * additions to its input take-down quantity. A scan of the line's own barcode adds the main
 * contained quantity at once. Any other barcode goes to the goods API through the parent view
 * model, using the parent's warehouse id. The result counts only if its spec matches the line.
 * Results of scan type 1 are unique: each such barcode is remembered so it is counted once. The
 * parent also gives spoken feedback for rejected scans. Every change goes through setState lambdas
 * that edit the shared detail.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.opt_collection_down_shelve.page_collection_down_goods_list;

import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class CollectDownGoodsComponentViewModel extends BaseComponentViewModel<CollectDownGoodsComponentViewModel.CollectDownGoodsState, CollectionDownGoodsListViewModel> {

    /**
     * The detail must be set before getDisplayInfo, onScanBarcode or resetState run, because each
     * of them dereferences it.
     */
    public static class CollectDownGoodsState {

        private CollectGoodsDetailVO detail;
        private List<String> scannedBarcodes;
        /**
         * Passed to GoodsInfoUtils.getInfo to pick which goods fields form the displayed text. It
         * starts at 0 until set.
         */
        private int infoMode = 0;



        public CollectGoodsDetailVO getDetail() {
            return detail;
        }

        public String getDisplayInfo() {
            return GoodsInfoUtils.getInfo(infoMode, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        }

        public List<String> getScannedBarcodes() {
            // Created lazily so callers can add to it without a null check. setScannedBarcodes can
            // swap in a new list at any time.
            if (scannedBarcodes == null) {
                scannedBarcodes = new ArrayList<>();
            }
            return scannedBarcodes;
        }

        public void setDetail(CollectGoodsDetailVO detail) {
            this.detail = detail;
        }

        public void setInfoMode(int infoMode) {
            this.infoMode = infoMode;
        }

        public void setScannedBarcodes(List<String> scannedBarcodes) {
            this.scannedBarcodes = scannedBarcodes;
        }
    }

    private boolean isSpecMatch(SmartGoodsInfoEx smartGoodsInfoEx) {
        // A query result belongs to this line only when its spec id equals the detail's spec id.
        return getState().detail.getSpecId() == smartGoodsInfoEx.getSpecId();
    }

    private void handleQueryResult(String barcode, List<SmartGoodsInfoEx> infoExes) {
        // The loading indicator is cleared first, so each return path below leaves it off.
        LoadingDialog.setLoading(false);
        SmartGoodsInfoEx smartGoodsInfoEx = StreamSupport.stream(infoExes)
                .filter(this::isSpecMatch)
                .findAny().orElse(null);
        // The barcode resolved, but to no spec of this line, so it is rejected by voice and the
        // quantity is untouched.
        if (smartGoodsInfoEx == null) {
            getParentViewModel().showAndSpeak(getStringRes(2131820993));
            return;
        }
        // Scan types other than 1 may repeat, and each scan adds again. For example, an input of
        // "4" with containNum 6 becomes "10".
        if (smartGoodsInfoEx.getScanType() != 1) {
            // add the contained quantity of the scanned packing barcode
            setState(state -> {
                state.getDetail().setInputDownNum(String.valueOf(NumberParser.parseInt(state.getDetail().getInputDownNum()) + smartGoodsInfoEx.getContainNum()));
                return state;
            });
        } else {
            // A unique barcode already in the list is refused before any state change.
            if (getState().getScannedBarcodes().indexOf(barcode) >= 0) {
                getParentViewModel().showAndSpeak(getStringRes(2131820975));
                return;
            }
            // unique barcodes may only be counted once
            setState(state -> {
                // The barcode is recorded in the same update that adds its quantity, so the list
                // and the count stay in step.
                state.getScannedBarcodes().add(barcode);
                state.getDetail().setInputDownNum(String.valueOf(NumberParser.parseInt(state.getDetail().getInputDownNum()) + smartGoodsInfoEx.getContainNum()));
                return state;
            });
        }
    }

    private void queryByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        // Only the success callback is attached, and it carries the scanned barcode through to the
        // handler for the duplicate check.
        getParentViewModel().api().goods().queryGoodsByBarcode(getParentViewModel().getStateValue().warehouseId, barcode, 2, 0)
                .done(smartGoodsInfoExes -> handleQueryResult(barcode, smartGoodsInfoExes));
    }

    public void resetState() {
        // reset the input to the remaining quantity to take down
        setState(state -> {
            CollectGoodsDetailVO detail = state.getDetail();
            // For example, a recommended 10 with 3 already taken down sets the input to "7".
            detail.setInputDownNum(String.valueOf(detail.getRecommendDownNum() - detail.getDownNum()));
            return state;
        });
    }

    @Override
    public void onScanBarcode(String barcode) {
        // The comparison ignores case. A match is handled locally with no API call. For example,
        // an input of "2" with a main contained quantity of 1 becomes "3".
        if (barcode.equalsIgnoreCase(getState().getDetail().getBarcode())) {
            // the goods' own barcode adds its main contained quantity
            setState(state -> {
                CollectGoodsDetailVO detail = state.getDetail();
                detail.setInputDownNum(String.valueOf(NumberParser.parseInt(detail.getInputDownNum()) + detail.getMainContainNum()));
                return state;
            });
        } else {
            queryByBarcode(barcode);
        }
    }
}
