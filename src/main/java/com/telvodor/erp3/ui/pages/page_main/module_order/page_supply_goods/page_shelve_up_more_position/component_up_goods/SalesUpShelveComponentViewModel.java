/*
 * Drives the up-shelve component for one goods line. Scanned barcodes go to onScanBarcode: a
 * position number is checked against the parent's zone, and a goods barcode either bumps the
 * quantity locally or starts a goods search whose result adds to it. Each state change runs
 * through a small refresh object passed to setState, and all of them edit the shared
 * ComponentState. submitUpShelve checks the quantity and the position, copies them into the goods
 * object and hands it to the parent view model.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods;

import android.content.Context;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionViewModel;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

import java8.util.stream.StreamSupport;

public class SalesUpShelveComponentViewModel extends BaseComponentViewModel<SalesUpShelveComponentViewModel.ComponentState, SalesUpShelveMorePositionViewModel> {

    /**
     * 验证SKU是否匹配
     *
     * @param goods 要验证的商品数据
     * @return 是否匹配
     */
    private boolean isSameSpec(SmartGoodsInfoEx goods) {
        // Compares only the spec id. onGoodsListLoaded uses this as its filter, so a search result
        // of a different spec is treated as goods that do not exist.
        return getState().getGoods().getSpecId() == goods.getSpecId();
    }

    /**
     * 显示并设置货位信息
     */
    private void applyPosition(PositionInfo position) {
        // A position is taken only when its zone id equals the zone id in the parent's state. Any
        // other position is refused with a spoken message and the current position stays as it
        // was.
        if (position.getZoneId() == this.getParentViewModel().getStateValue().getZoneId()) {
            this.setState(new SetPositionRefresh(position));
        } else {
            this.getParentViewModel().showAndSpeak(getStringRes(R.string.msg_position_is_error));
        }
    }

    /**
     * 通过条码加载商品信息
     * @param barcode 要查询的条码
     */
    private void queryGoodsByBarcode(String barcode) {
        // The loading flag stays on until onGoodsListLoaded clears it. That callback is the only
        // place in this class that turns the flag off.
        LoadingDialog.setLoading(true);
        this.getParentViewModel().api().goods().searchGoods(
                this.getParentViewModel().getStateValue().getWarehouseId()
                , barcode
                , 2
                , 0)
                .done(goodsInfos -> this.onGoodsListLoaded(barcode, goodsInfos));
    }

    /**
     * 查找与当前商品相同规格的商品并累加数量。按条码逐个扫描时拒绝重复的条码
     */
    private void onGoodsListLoaded(String barcode, List<SmartGoodsInfoEx> goodsInfos) {
        LoadingDialog.setLoading(false);

        // Takes any one result whose spec matches the current goods. Results of other specs are
        // dropped, and an empty list ends up as null.
        SmartGoodsInfoEx goods = StreamSupport.stream(goodsInfos)
                .filter(this::isSameSpec)
                .findAny()
                .orElse(null);

        if (goods == null) {
            this.getParentViewModel().showAndSpeak(getStringRes(R.string.msg_not_exist_goods));
            return;
        }

        // With a scan type of 1, each barcode is recorded and may count only once. Any other scan
        // type adds the goods' contain number each time and records nothing.
        if (goods.getScanType() != 1) {
            this.setState(new SetGoodsRefresh(goods));
        } else {
            // Checks the state's scanned list for the barcode. The list must already be set, and
            // clearing the name field replaces it with an empty list.
            if (this.getState().getScannedBarcodes().indexOf(barcode) >= 0) {
                this.getParentViewModel().showAndSpeak(getStringRes(R.string.msg_barcode_has_been_scanned));
                return;
            }

            this.setState(new ScanGoodsRefresh(barcode, goods));
        }
    }

    @Override
    public void initModelContext(Context context, StateConnector<ComponentState> connector) {
        // Drops any stored position before the base initialization runs. A later getPosition then
        // returns a fresh placeholder with rec id 0 and an empty position number.
        getState().setPosition(null);
        super.initModelContext(context, connector);
    }

    /**
     * 按剩余数量填充
     */
    public void fillRemaining() {
        this.setState(FillRemainingRefresh.INSTANCE);
    }

    /**
     * 提交上架
     */
    public void submitUpShelve() {
        // The checks run in a fixed order: zero quantity, then quantity above the down number,
        // then a missing position. For example, with a down number of 5, the text "6" is refused
        // before the position is looked at.
        int quantity = NumberParser.parseInt(getState().getQuantity());
        if (quantity == 0) {
            this.getParentViewModel().showAndSpeak(getStringRes(R.string.msg_quantity_need_greater_zero));
            return;
        }
        if (quantity > getState().getGoods().getDownNum()) {
            this.getParentViewModel().showAndSpeak(getStringRes(R.string.msg_not_less_than_down_quantity));
            return;
        }

        // A rec id of 0 marks the placeholder that getPosition builds, which means no position has
        // been accepted yet.
        if (getState().getPosition().getRecId() == 0) {
            this.getParentViewModel().showAndSpeak("请扫描货位");
            return;
        }

        // Writes the target position and the quantity into the goods object itself. The parent
        // receives that same object with these fields already filled in.
        getState().getGoods().setToPositionId(getState().getPosition().getRecId());
        getState().getGoods().setUpNum(NumberParser.parseInt(getState().getQuantity()));
        getState().getGoods().setToPositionNo(getState().getPosition().getPositionNo());

        this.getParentViewModel().submitSingleUp(getState().getGoods());
    }

    @Override
    public void onScanBarcode(String barcode) {
        // While scanHolder reports valid, a scan is read as a position number and looked up within
        // the parent's warehouse. Otherwise the scan is read as a goods barcode.
        if (this.getState().scanHolder.isValid()) {
            this.getParentViewModel().api().position().getPositionByNo(getParentViewModel().getStateValue().getWarehouseId(), barcode)
                    .done(positionInfo -> this.applyPosition(positionInfo));
        } else {
            // A scan equal to the current goods' barcode, ignoring case, adds one without any
            // server call. Any other barcode goes through the goods search.
            if (barcode.equalsIgnoreCase(this.getState().getGoods().getBarcode())) {
                this.setState(IncrementQuantityRefresh.INSTANCE);
            } else {
                this.queryGoodsByBarcode(barcode);
            }
        }
    }

    /**
     * Mutable state shared by this view model, its refresh objects and the data-bound layout. Each
     * refresh edits this object in place and returns it.
     */
    public static class ComponentState {
        public TextInputHelper scanHolder = new TextInputHelper();
        SalesShelveGoodsVO goods;
        PositionInfo position;
        List<String> scannedBarcodes;
        String quantity;
        int infoFlag;

        public String getGoodsInfoText() {
            return GoodsInfoUtils.getInfo(
                    getInfoFlag(),
                    getGoods().getGoodsName(),
                    getGoods().getShortName(),
                    getGoods().getGoodsNo(),
                    getGoods().getSpecNo(),
                    getGoods().getSpecName(),
                    getGoods().getSpecCode(),
                    getGoods().getBarcode());
        }

        public int getInfoFlag() {
            return infoFlag;
        }

        public String getQuantity() {
            return quantity;
        }

        public List<String> getScannedBarcodes() {
            return scannedBarcodes;
        }

        public PositionInfo getPosition() {
            // Creates a placeholder position on first read and keeps it, so callers never see
            // null. Its rec id of 0 is the "no position" marker that submitUpShelve tests.
            if (null == position) {
                position = new PositionInfo();
                position.setRecId(0);
                position.setPositionNo("");
            }
            return position;
        }

        public SalesShelveGoodsVO getGoods() {
            return goods;
        }

        public void setInfoFlag(int infoFlag) {
            this.infoFlag = infoFlag;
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

        public void setGoods(SalesShelveGoodsVO goods) {
            this.goods = goods;
        }
    }
}
