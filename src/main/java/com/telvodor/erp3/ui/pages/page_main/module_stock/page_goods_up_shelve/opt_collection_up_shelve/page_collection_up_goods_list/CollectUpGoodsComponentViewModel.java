/*
 * Drives the up-shelve entry for one collected goods line. onScanBarcode receives each scan; while
 * the input helper is valid, the scan sets the actual position, and otherwise it adds to the
 * detail's input quantity. A scan equal to the detail's barcode fills in the remaining count. Any
 * other barcode is looked up through the parent view model's stock API, and a result with the
 * detail's spec adds its contain number. UpGoodsState holds the detail, the barcodes already
 * counted and the input helper, and each change goes through setState.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_collection_up_shelve.page_collection_up_goods_list;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.vo.shelve.CollectGoodsDetailVO;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class CollectUpGoodsComponentViewModel extends BaseComponentViewModel<CollectUpGoodsComponentViewModel.UpGoodsState, CollectionUpGoodsListViewModel> {

    @Override
    public void onScanBarcode(String barcode) {
        // The barcode is read as a position number in the parent's warehouse. Only a done callback
        // is attached, so a failed lookup changes no state here.
        if (getState().getHelper().isValid()) {
            getParentViewModel().api().position().getPositionByNo(getParentViewModel().getStateValue().getWarehouseId(), barcode).done(this::onPositionScanned);
        } else {
            // equalsIgnoreCase makes this match case-insensitive, unlike the duplicate check in
            // onGoodsListLoaded.
            if (barcode.equalsIgnoreCase(getState().getDetail().getBarcode())) {
                // scanning the goods barcode fills in the whole remaining quantity
                setState(state -> {
                    CollectGoodsDetailVO detail = state.getDetail();
                    // Remaining is down minus up: with down 10 and up 4 the input becomes "6",
                    // replacing whatever was typed before.
                    detail.setInputUpNum(String.valueOf(detail.getDownNum() - detail.getUpNum()));
                    return state;
                });
            } else {
                queryGoods(barcode);
            }
        }
    }

    private void onPositionScanned(PositionInfo positionInfo) {
        setState(state -> {
            state.getDetail().setActualPositionNo(positionInfo.getPositionNo());
            state.getDetail().setActualPositionId(positionInfo.getRecId());
            // Focus moves on only after both the position number and the record id are stored.
            state.getHelper().focusNext();
            return state;
        });
    }

    private void queryGoods(final String barcode) {
        // Loading is switched off again in onGoodsListLoaded, which is reached only through done.
        // The query passes the fixed arguments 2 and 0.
        LoadingDialog.setLoading(true);
        getParentViewModel().api().stock().queryGoodsByBarcode(getParentViewModel().getStateValue().warehouseId, barcode, 2, 0)
            .done(batchGoodsInfos -> onGoodsListLoaded(barcode, batchGoodsInfos));
    }

    private void onGoodsListLoaded(final String barcode, final List<SmartGoodsInfoEx> batchGoodsInfos) {
        LoadingDialog.setLoading(false);

        // Keeps any result whose spec id equals the detail's. If several match, findAny may return
        // any one of them; an empty or unmatched list gives null.
        SmartGoodsInfoEx smartGoodsInfo = StreamSupport.stream(batchGoodsInfos)
            .filter(itemBatchInfo -> isSameSpec(itemBatchInfo))
            .findAny().orElse(null);
        if (smartGoodsInfo == null) {
            getParentViewModel().showAndSpeak(getStringRes(R.string.toast_no_spec_stock));
        } else {

            // scan type 1: each barcode may only be counted once
            if (smartGoodsInfo.getScanType() == 1) {
                // indexOf compares with equals, so this duplicate check is case-sensitive.
                if (getState().getBarcodes().indexOf(barcode) >= 0) {
                    getParentViewModel().showAndSpeak(getStringRes(R.string.toast_barcode_already_scaned));
                    return;
                }
                setState(state -> {
                    state.getBarcodes().add(barcode);
                    // NumberParser reads the current text. For example, input "3" plus a contain
                    // number of 12 gives "15".
                    state.getDetail().setInputUpNum(String.valueOf(NumberParser.parseInt(state.getDetail().getInputUpNum()) + smartGoodsInfo.getContainNum()));
                    return state;
                });
            } else {
                // Other scan types add the contain number on every scan, repeated barcodes
                // included, and record nothing in barcodes.
                setState(state -> {
                    state.getDetail().setInputUpNum(String.valueOf(NumberParser.parseInt(state.getDetail().getInputUpNum()) + smartGoodsInfo.getContainNum()));
                    return state;
                });
            }
        }
    }

    private boolean isSameSpec(SmartGoodsInfoEx SmartGoodsInfoEx) {
        return getState().detail.getSpecId() == SmartGoodsInfoEx.getSpecId();
    }


    /**
     * State of one goods line: detail is the line being edited, barcodes lists the codes counted
     * under scan type 1, helper decides in onScanBarcode whether a scan is a position, and
     * infoType selects the format of getDisplayText.
     */
    public static class UpGoodsState  {
        private CollectGoodsDetailVO detail;
        private List<String> barcodes;
        private int infoType = 0;
        private TextInputHelper helper = new TextInputHelper();


        public CollectGoodsDetailVO getDetail() {
            return detail;
        }


        public String getDisplayText() {
            return GoodsInfoUtils.getInfo(infoType, detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(),
                detail.getSpecCode(), detail.getBarcode());
        }

        /**
         * The list is created lazily, so callers never get null, even after setBarcodes(null).
         */
        public List<String> getBarcodes() {
            if (barcodes == null) {
                barcodes = new ArrayList<>();
            }
            return barcodes;
        }

        public TextInputHelper getHelper() {
            return helper;
        }


        public void setDetail(CollectGoodsDetailVO detail) {
            this.detail = detail;
        }

        public void setBarcodes(List<String> barcodes) {
            this.barcodes = barcodes;
        }
    }

    /**
     * For example, input "5" with a main contain number of 20 becomes "25"; the existing value is
     * added to, not cleared.
     */
    public void reset() {
        // adds one main container's quantity to the input
        setState(state -> {
            CollectGoodsDetailVO detail = state.getDetail();
            detail.setInputUpNum(String.valueOf(NumberParser.parseInt(detail.getInputUpNum()) + detail.getMainContainNum()));
            return state;
        });
    }
}
