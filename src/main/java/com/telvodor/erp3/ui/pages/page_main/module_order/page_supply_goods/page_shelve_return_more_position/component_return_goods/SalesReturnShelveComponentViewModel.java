/*
 * Drives one return-shelve form. Scanned text goes either to a position lookup or to goods
 * matching, and the results reach SalesReturnShelveState through small refresh objects passed to
 * setState. confirmShelve checks the accumulated quantity before it hands the order detail to the
 * parent view model. The parent supplies the API, the shop id used in both lookups, the spoken
 * messages and the final submit. A detail must be in the state before any goods scan or confirm,
 * because both read it directly.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_return_goods;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

import java8.util.stream.StreamSupport;

public class SalesReturnShelveComponentViewModel extends BaseComponentViewModel<SalesReturnShelveComponentViewModel.SalesReturnShelveState, SalesReturnShelveMorePositionViewModel> {

    @Override
    public void onScanBarcode(String barcode) {
        // When the scan input helper reports valid, the scanned text is taken as a position number
        // and nothing else happens for this scan.
        if (getState().scanState.isValid()) {
            getParentViewModel().api().position().getPositionByNo(getParentViewModel().getStateValue().getSortAscendingShopId(), barcode)
                    .done(this::onPositionFound);
            return;
        }

        // Barcodes are compared with the detail's barcode ignoring case, and a match adds exactly
        // one without any server call.
        if (barcode.equalsIgnoreCase(getState().getDetail().getBarcode())) {
            // 扫描的商品条码与所需上架商品条码匹配，直接更新上架数量
            setState(IncrementQuantityRefresh.INSTANCE);
        } else {
            // 扫描的条码与所需商品条码不匹配，重新查询商品信息
            queryGoodsByBarcode(barcode);
        }
    }

    /**
     * 判断扫描到的商品规格ID是否与当前上架商品一致
     */
    private boolean matchesSpec(SmartGoodsInfoEx smartGoodsInfoExs) {
        // Only the spec id is compared, so any goods result with the detail's spec is accepted,
        // whichever barcode produced it.
        return (getState().getDetail().getSpecId() == smartGoodsInfoExs.getSpecId());
    }

    /**
     * 按条码查询商品信息
     */
    private void queryGoodsByBarcode(String barcode) {
        // The loading indicator is switched off again at the start of onGoodsFound, when the
        // search result arrives.
        LoadingDialog.setLoading(true);
        getParentViewModel().api().goods()
                .searchGoods(getParentViewModel().getStateValue().getSortAscendingShopId(), barcode, 2, 0)
                .done(smartGoodsInfoExs -> onGoodsFound(barcode, smartGoodsInfoExs));
    }

    /**
     * 查询到商品信息的处理，如果是序列号，要检验序列号是否重复并加入序列号列表，若是普通商品直接更新数量
     */
    private void onGoodsFound(String barcode, List<SmartGoodsInfoEx> smartGoodsInfoExs) {
        LoadingDialog.setLoading(false);

        // findAny is used, so when several results share the detail's spec, one of them is taken;
        // an empty list gives null.
        SmartGoodsInfoEx goodsInfoEx = StreamSupport.stream(smartGoodsInfoExs)
                .filter(this::matchesSpec)
                .findAny()
                .orElse(null);

        if (goodsInfoEx == null) {
            getParentViewModel().showAndSpeak(getStringRes(R.string.check_barcode_relation));
            return;
        }


        // Scan type 1 follows the barcode-list path; any other value adds the goods' contain num
        // directly, so quantity "2" with contain num 6 becomes "8".
        if (goodsInfoEx.getScanType() != 1) {
            setState(new ScannedGoodsRefresh(goodsInfoEx));
        } else {
            if (getState().getScannedBarcodes().indexOf(barcode) >= 0) {
                // 序列号重复扫描
                getParentViewModel().showAndSpeak(getStringRes(R.string.not_repeat_serial_num));
            } else {
                setState(new ScannedBarcodeRefresh(barcode, goodsInfoEx));
            }
        }
    }

    private void onPositionFound(PositionInfo positionInfo) {
        // A null lookup result leaves the current position unchanged and shows no message.
        if (positionInfo == null) return;
        setState(new PositionInfoRefresh(positionInfo));
    }

    public void submitReturnShelve() {
        confirmShelve();
    }

    public void confirmShelve() {
        // The quantity text is parsed at submit time, so a typed value and scanned increments are
        // checked the same way.
        int num = NumberUtils2.parseInt(getState().getQuantity());
        if (num == 0) {
            getParentViewModel().showAndSpeak(getStringRes(R.string.input_shelve_quantity));
            return;
        }
        SalesReturnShelveState state = getState();
        // The upper bound is the remainder not yet shelved: with down num 10 and up num 4, a
        // quantity of 6 passes and 7 is rejected.
        if (num > (state.getDetail().getDownNum() - state.getDetail().getUpNum())) {
            getParentViewModel().showAndSpeak(getStringRes(R.string.return_exceed_maximum_shelve_amount));
            return;
        }
        // If no position was scanned, getPosition returns its placeholder and the detail gets
        // position id 0.
        state.getDetail().setToPositionId(state.getPosition().getRecId());
        state.getDetail().setNum(num);
        getParentViewModel().submitReturn(state.getDetail());
    }

    public static class SalesReturnShelveState {
        public TextInputHelper scanState = new TextInputHelper();
        public TextInputHelper quantityState = new TextInputHelper();
        String quantity;
        List<String> scannedBarcodes;
        PositionInfo position;
        SalesSupplyOrderDetail detail;

        public String getQuantity() {
            return quantity;
        }

        public List<String> getScannedBarcodes() {
            return scannedBarcodes;
        }

        /**
         * Builds a placeholder whenever the field is null, so this getter never returns null.
         */
        public PositionInfo getPosition() {
            if (position == null) {
                position = new PositionInfo();
                position.setRecId(0);
                position.setPositionNo("");
            }
            return position;
        }

        public SalesSupplyOrderDetail getDetail() {
            return detail;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setScannedBarcodes(List<String> scannedBarcodes) {
            this.scannedBarcodes = scannedBarcodes;
        }

        public void setPosition(PositionInfo position) {
            this.position = position;
        }

        public void setDetail(SalesSupplyOrderDetail detail) {
            this.detail = detail;
        }
    }
}
