/*
 * Drives a screen where goods are scanned out of one warehouse, given a target position in another
 * warehouse and a quantity, gathered into a list of shelved entries, and finally submitted as a
 * quick allocation stock-out. A scanned barcode goes to the position lookup while the position
 * input is valid, and to the goods lookup otherwise. Goods pass through spec selection and spec
 * details into addGoodsState, and positions pass through checkPositionInfo or checkPosition into
 * validateShelve and shelveGoods. The state object holds the current goods, position, quantity
 * text and shelved list. scannedSnList holds every serial number taken in this session across all
 * goods and is handed to the serial-number dialog. submitGoods turns the shelved list into DTOs
 * plus a serial-number map and sends them with requestUuid.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_goods;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.AllocationSubmitGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_quick_allocation_shelve.page_allocation_shelve_list.AllocationShelveGoodsListVMFragment;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PopUp;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;
import com.telvodor.erp3.utils.TextInputHelper;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class AllocationShelveGoodsViewModel extends BaseViewModel<AllocationShelveGoodsViewModel.AllocationShelveGoodsState> {

    /**
     * Created once in initStateEvent and sent with every quickAllocationStockout call, so repeated
     * submits from one page visit carry the same id.
     */
    private String requestUuid;
    /**
     * Read in loadSettings; when true, goods only get quantity 0 on entry and the later position
     * scan triggers validation.
     */
    private boolean scanPositionFirst = false; //先扫货位再扫商品
    /**
     * Read in loadSettings; together with scanPositionFirst, scanning a different goods item
     * shelves the current one through validateShelve instead of rejecting the scan.
     */
    private boolean autoAdd = false;
    /**
     * Serial numbers of all goods in the session, not just the current one. Entries are added by
     * addScannedSn, replaced by the dialog result in restoreSnLists, rebuilt from the shelved list
     * in restoreEditGoods, and the current goods' numbers are removed by resetGoods(true).
     */
    List<String> scannedSnList = new ArrayList<>();

    /**
     * Screen state. fromWarehouseId drives goods and serial-number lookups, while toWarehouseId
     * drives position, zone and spec-detail lookups. Several getters create their value lazily, so
     * callers get an empty list or an empty position instead of null.
     */
    public static class AllocationShelveGoodsState {
        private short fromWarehouseId;
        private short toWarehouseId;
        /**
         * Display flags passed to GoodsInfoUtils; initState and loadGoodsInfo fill this from the
         * goods_info setting, defaulting to 18.
         */
        private int goodsInfoFlags;
        /**
         * Set in initState from bit 2 of the pda_position_must_be_scanned setting and exposed
         * through isPositionLocked.
         */
        private boolean scanPositionRequired;

        private StockSpecInfo goods;
        private String quantityText;
        private String remark;
        private List<NewZone> zones;
        private NewZone zone;
        private List<StockDetail> positions;
        private StockDetail position;
        /**
         * Entries already shelved in this session, at most one per spec id, because shelveGoods
         * updates a matching entry instead of adding a second one.
         */
        private List<AllocationSubmitGoodsVO> shelvedGoods;

        public TextInputHelper positionInput = new TextInputHelper();
        public TextInputHelper goodsInput = new TextInputHelper();
        private boolean defectGoods = false;
        private String goodsSearchText;

        public String getGoodsSearchText() {
            return goodsSearchText;
        }

        public void setGoodsSearchText(String goodsSearchText) {
            this.goodsSearchText = goodsSearchText;
        }

        public void setToWarehouseId(short toWarehouseId) {
            this.toWarehouseId = toWarehouseId;
        }

        /**
         * Backing state for the spec-selection popup; showSpecSelectDialog fills its specs and
         * buildComponent hands it to the component.
         */
        SelectAllocationShelveGoodsComponentViewModel.SelectGoodsState selectGoods = new SelectAllocationShelveGoodsComponentViewModel.SelectGoodsState();

        public StockSpecInfo getGoods() {
            return goods;
        }

        public boolean isDefect() {
            return defectGoods;
        }

        public short getFromWarehouseId() {
            return fromWarehouseId;
        }

        /**
         * Returns an empty string when no goods is loaded; otherwise the name is composed from the
         * goods fields as selected by goodsInfoFlags.
         */
        public String getGoodsDisplayName() {
            if (getGoods() == null) return "";
            return GoodsInfoUtils.getInfo(getGoodsInfoFlags(), getGoods().getGoodsName(), getGoods().getShortName(), getGoods().getGoodsNo(),
                    getGoods().getSpecNo(), getGoods().getSpecName(), getGoods().getSpecCode(), getGoods().getBarcode());
        }

        public int getGoodsInfoFlags() {
            return goodsInfoFlags;
        }

        public String getQuantityText() {
            return quantityText;
        }

        public boolean isPositionLocked() {
            return scanPositionRequired;
        }

        public String getRemark() {
            return remark;
        }

        public void setGoods(StockSpecInfo goods) {
            this.goods = goods;
        }

        public void setFromWarehouseId(short fromWarehouseId) {
            this.fromWarehouseId = fromWarehouseId;
        }

        public void setDefect(boolean defect) {
            this.defectGoods = defect;
        }

        public void setGoodsInfoFlags(int goodsInfoFlags) {
            this.goodsInfoFlags = goodsInfoFlags;
        }

        public void setQuantityText(String quantityText) {
            this.quantityText = quantityText;
        }

        public void setScanPositionRequired(boolean scanPositionRequired) {
            this.scanPositionRequired = scanPositionRequired;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Created empty on first read, so code that reads positions before goods are added gets an
         * empty list.
         */
        public List<StockDetail> getPositions() {
            if (positions == null) {
                positions = new ArrayList<>();
            }
            return positions;
        }

        public NewZone getZone() {
            return zone;
        }

        /**
         * Creates an empty StockDetail when none is set, so resetGoods can set null and the next
         * read still works. validateShelve treats a positionId of 0 as "no position chosen".
         */
        public StockDetail getPosition() {
            if (position == null) {
                position = new StockDetail();
            }
            return position;
        }

        public List<AllocationSubmitGoodsVO> getShelvedGoods() {
            if (shelvedGoods == null) {
                shelvedGoods = new ArrayList<>();
            }
            return shelvedGoods;
        }

        public short getToWarehouseId() {
            return toWarehouseId;
        }

        /**
         * On first read the list holds a single placeholder zone with id 0. buildPositions treats
         * id 0 as "no zone filter", and initStateEvent fetches real zones only while at most this
         * placeholder is present.
         */
        public List<NewZone> getZones() {
            if (zones == null) {
                zones = new ArrayList<>();
                NewZone zone = new NewZone();
                zone.setZoneNo(getStringRes(R.string.allocation_default_no_zone));
                zone.setZoneId(0);
                zones.add(zone);
            }
            return zones;
        }

        public void setPositions(List<StockDetail> positions) {
            this.positions = positions;
        }

        public void setZone(NewZone zone) {
            this.zone = zone;
        }

        public void setPosition(StockDetail position) {
            this.position = position;
        }

        public void setShelvedGoods(List<AllocationSubmitGoodsVO> shelvedGoods) {
            this.shelvedGoods = shelvedGoods;
        }
    }

    /**
     * Reads the two scan-flow switches from the key-value cache; both default to false, which
     * means goods first and no auto-shelving.
     */
    public void loadSettings() {
        scanPositionFirst = mKVCache.getBooleanWithDefault("allocation_setting_scan_position_first", false);
        autoAdd = mKVCache.getBooleanWithDefault("allocation_auto_add", false);
    }

    /**
     * Rejects a serial number already in the current goods' list. Otherwise it sets containNum to
     * the stock number and asks the server to check the number against the source warehouse; the
     * answer arrives in onSnCheckResult. The source order fields come from a fresh StockinOrder.
     */
    private void checkSnCode(SmartGoodsInfo item) {
        if (getStateValue().getGoods().getSnList() != null
                && getStateValue().getGoods().getSnList().contains(item.getSnNo())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_quantity_cannot_over_one));
        } else {
            StockinOrder order = new StockinOrder();
            order.setWarehouseId(getStateValue().getFromWarehouseId());
            item.setContainNum(item.getStockNum());
            Map<String, Object> checkParams = new HashMap<>();
            checkParams.put("sn", item.getSnNo());
            checkParams.put("spec_id", item.getSpecId());
            checkParams.put("warehouse_id", order.getWarehouseId());
            checkParams.put("src_order_id", order.getSrcOrderId());
            checkParams.put("src_order_type", order.getSrcOrderType());
            api().stock().checkSn(checkParams).done(result -> onSnCheckResult(item, result));
        }
    }

    /**
     * 重置一个商品
     *
     * @param clearSn 是否清除 Sn 列表
     */
    public void resetGoods(boolean clearSn) {
        // Removes the current goods' serial numbers from the session list so they can be scanned
        // again; shelveGoods passes false because those numbers now belong to a shelved entry.
        if (clearSn && getStateValue().getGoods() != null) {
            scannedSnList.removeAll(getStateValue().getGoods().getSnList());
        }

        setState(state -> {
            state.setGoods(null);
            // A null position makes getPosition hand out a fresh empty StockDetail, so the next
            // validateShelve reports that no position is chosen.
            state.setPosition(null);
            state.setQuantityText("0");
            return state;
        });
    }

    public void restoreState(Bundle viewStateBundle) {
        // Used when returning to this page with the shelved list and optionally a goods item to
        // edit; see restoreEditGoods.
        setState(state -> applyRestoreEditGoods(viewStateBundle, state));
    }

    /**
     * A serial number is refused once the goods' list already holds as many numbers as the item's
     * stock. Example: stock 3 and 3 serial numbers scanned means a fourth is refused. Otherwise
     * the number is accepted when the check result is 20, or when it is -1 and the item's snType
     * is 2.
     */
    private void onSnCheckResult(SmartGoodsInfo item, Integer result) {
        int containNum = item.getStockNum();
        if (getStateValue().getGoods().getSnList().size() == containNum) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.stockin_quantity_cannot_over_stock));
        } else {
            if (result == 20 || (item.getSnType() == 2 && (result == -1))) {
                setState(state -> applyAddScannedSn(item, state));
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.new_stockin_cannot_sn));
            }
        }
    }

    /**
     * Stores the chosen zone directly and then rebuilds the position list for the current goods
     * through buildPositions, which filters by that zone's id.
     */
    public void selectItem(int index) {
        getStateValue().setZone(getStateValue().getZones().get(index));
        setState(state -> applyFillPositions(state));
    }

    public void submitSearch() {
        onScanBarcode(getStateValue().getGoodsSearchText());
    }

    public void onNextClick() {
        openShelveList();
    }

    public void onHintClick() {
        // The hint action fills the quantity with the whole available stock; see clearState.
        clearState();
    }

    public void onTipClick() {
        openSnDialog();
    }

    public void onConfirmClick() {
        validateShelve();
    }

    /**
     * Re-reads only the goods_info display flags; the current goods stay as they are.
     */
    public void clearGoods() {
        setState(state -> applyLoadGoodsInfo(state));
    }

    public void openShelveList() {
        // Does nothing while no goods have been shelved.
        if (getStateValue().getShelvedGoods().size() == 0) return;

        Bundle args = new Bundle();
        args.putShort("from_warehouse_id", getStateValue().getFromWarehouseId());
        args.putShort("to_warehouse_id", getStateValue().getToWarehouseId());
        args.putString("order_remark", getStateValue().getRemark());
        args.putBoolean("goods_defect", getStateValue().isDefect());
        // The list goes as parcelables under the same key that restoreEditGoods reads back, so the
        // list page can return it for editing.
        args.putParcelableArrayList("submit_goods_list_string", (ArrayList<? extends Parcelable>) getStateValue().getShelvedGoods());
        RouteUtils.startFragmentWithArgs(new AllocationShelveGoodsListVMFragment(), args);
    }

    public void openSnDialog() {
        StockinOrder order = new StockinOrder();
        order.setWarehouseId(getStateValue().getFromWarehouseId());
        // Requires a current goods item. The dialog receives the session-wide list and the goods'
        // own list; its result bundle is applied by restoreSnLists.
        getStateValue().getGoods().setContainNum(getStateValue().getGoods().getStockNum());
        new SnCodeDialog().show(getStateValue().getGoods(),
                order, scannedSnList,
                getStateValue().getGoods().getSnList(),
                "allocation")
                .done(this::onSnDialogResult);
    }

    public void showDefectDialog() {
        // The chosen answer is passed as the defect flag to submitGoods, which maps it to the
        // defect mode sent to the server.
        DialogUtils.confirmAndCancelCanEditDialog(mContext, BaseViewModel.getStringRes(R.string.is_defect_or_no),
                BaseViewModel.getStringRes(R.string.defect_allocation),
                BaseViewModel.getStringRes(R.string.default_allocation), this::onDefectConfirmed);
    }

    private void onDefectConfirmed(Boolean isDefect) {
        submitGoods(isDefect);
    }

    private void onSnDialogResult(Bundle bundle) {
        // A null bundle, such as a dismissed dialog, leaves both serial-number lists untouched.
        if (bundle != null) {
            setState(state -> applyRestoreSnLists(bundle, state));
        }
    }

    public void onPositionClick(StockDetail goods) {
        setState(state -> checkPosition(goods, state));
    }

    /**
     * 验证商品的货位和上架数量
     */
    public void validateShelve() {
        // Checks run in this order and stop at the first failure: a position is set, the quantity
        // is non-zero, the quantity does not exceed stock, and for snType 2 there are no more
        // serial numbers than the quantity. On success applyShelveGoods stores the entry.
        if (getStateValue().getPosition().getPositionId() == 0) {
            showAndSpeak(getStringRes(R.string.allocation_no_position_error));
            return;
        }

        if (NumberParser.parseInt(getStateValue().getQuantityText()) == 0) {
            showAndSpeak(getStringRes(R.string.toast_quantity_zero));
            return;
        }

        // Defect transfers compare against defect stock. Example: quantity "5" with
        // stockNumForDefect 3 in defect mode is refused as over stock.
        int containNum = getStateValue().isDefect() ? getStateValue().getGoods().getStockNumForDefect() : getStateValue().getGoods().getStockNum();
        if (NumberParser.parseInt(getStateValue().getQuantityText()) > containNum) {
            showAndSpeak(getStringRes(R.string.stockin_quantity_cannot_over_stock));
            return;
        }
        // Example: snType 2 with 4 serial numbers and quantity "3" is refused, while 3 numbers and
        // quantity "5" passes.
        if (getStateValue().getGoods().getSnType() == 2 && getStateValue().getGoods().getSnList().size() > NumberParser.parseInt(getStateValue().getQuantityText())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.allocation_quantity_not_more_sncode));
            return;
        }
        setState(state -> applyShelveGoods(state));
    }

    /**
     * 将上架数量设为商品的全部库存
     */
    public void clearState() {
        setState(state -> {
            // Needs a current goods item. With stockNum 12 and no defect flag, the quantity text
            // becomes "12".
            state.setQuantityText(String.valueOf(state.isDefect() ? state.getGoods().getStockNumForDefect() : state.getGoods().getStockNum()));
            return state;
        });
    }

    @Override
    public void onScanBarcode(String barcode) {
        // While the position input is active, every scan is treated as a position number in the
        // target warehouse; otherwise it is treated as a goods barcode in the source warehouse.
        if (getStateValue().positionInput.isValid()) {
            api().warehouse().getPositionByNo(getStateValue().getToWarehouseId(), barcode).done(data -> onPositionScanned(barcode, data));
        } else {
            // Rescanning the barcode of the goods already on screen is compared without case and
            // adds the main package quantity, without a server lookup.
            if (getStateValue().getGoods() != null && barcode.equalsIgnoreCase(getStateValue().getGoods().getBarcode())) {
                setState(this::addMainContainNum);  //扫描当前商品条码时添加主包装数量
            } else {
                // Switched off again in handleScannedGoods.
                LoadingDialog.setLoading(true);
                api().goods().getGoodsByBarcode(getStateValue().getFromWarehouseId(), barcode)
                        .done(data -> handleScannedGoods(data));
            }
        }
    }

    private void onPositionScanned(String barcode, PositionInfo position) {
        setState(state -> checkPositionInfo(position, barcode, state));
    }

    /**
     * Converts the looked-up position into a StockDetail whose positionId is the position's record
     * id, and resets the position input. In scan-position-first mode with quantity 0, the position
     * is only stored and the goods input is cleared. With a quantity already entered, the same or
     * an empty current position leads straight to validation, while a different one asks for
     * confirmation first. Otherwise the position is stored and validated at once.
     */
    private AllocationShelveGoodsState checkPositionInfo(PositionInfo scannedPosition, String barcode, AllocationShelveGoodsState state) {
        StockDetail position = new StockDetail();
        ObjectConverter.copyProperties(scannedPosition, position);
        position.setPositionId(scannedPosition.getRecId());
        state.positionInput.reset();

        if (scanPositionFirst) {
            if (NumberParser.parseInt(getStateValue().getQuantityText()) == 0) {
                state.goodsInput.clear();
                state.setPosition(position);
                return state;
            } else {
                // The scanned text is compared with the stored position number without case, so
                // rescanning the current position confirms it.
                if (barcode.equalsIgnoreCase(getStateValue().getPosition().getPositionNo())) {
                    validateShelve();
                } else if (StringUtils.isEmpty(getStateValue().getPosition().getPositionNo())) {
                    getStateValue().setPosition(position);
                    validateShelve();
                } else {
                    MessageDialog dialog = new MessageDialog();
                    dialog.show(ResourceUtils.getString(R.string.dialog_title), ResourceUtils.getString(R.string.message_dialog_ensure), ResourceUtils.getString(R.string.message_dialog_cancel), true)
                            .done(bundle -> onChangePositionConfirmed(position, bundle));
                    return state;
                }
            }
        } else {
            state.setPosition(position);
            validateShelve();
            return state;
        }
        // Branches that work on getStateValue() directly, or that defer to validateShelve, return
        // null here.
        return null;
    }

    private void onChangePositionConfirmed(StockDetail position, Bundle bundle) {
        // Only an "ensure" answer switches to the new position and validates; any other answer
        // clears the position input so a new scan can be made.
        if (bundle.getBoolean("ensure")) {
            getStateValue().setPosition(position);
            validateShelve();
        } else {
            getStateValue().positionInput.clear();
        }
    }

    /**
     * Same decision flow as checkPositionInfo, but for a position tapped in the list, so the
     * position numbers are compared directly and no lookup result needs converting.
     */
    private AllocationShelveGoodsState checkPosition(StockDetail position, AllocationShelveGoodsState state) {
        state.positionInput.reset();

        if (scanPositionFirst) {
            if (NumberParser.parseInt(getStateValue().getQuantityText()) == 0) {
                state.goodsInput.clear();
                state.setPosition(position);
                return state;
            } else {
                if (position.getPositionNo().equalsIgnoreCase(getStateValue().getPosition().getPositionNo())) {
                    validateShelve();
                } else if (StringUtils.isEmpty(getStateValue().getPosition().getPositionNo())) {
                    getStateValue().setPosition(position);
                    validateShelve();
                } else {
                    // The prompt asks whether to continue with a position other than the one
                    // scanned.
                    new MessageDialog().show("非当前扫描货位是否继续？", "是", "否", true)
                            .done(bundle -> onSwitchPositionConfirmed(position, bundle));
                    return state;
                }
            }
        } else {
            state.setPosition(position);
            validateShelve();
            return state;
        }
        return null;
    }

    private void onSwitchPositionConfirmed(StockDetail stockDetail, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            getStateValue().setPosition(stockDetail);
            validateShelve();
        } else {
            getStateValue().positionInput.clear();
        }
    }

    /**
     * An empty result reports an unknown SKU. With no current goods, several matches open the spec
     * picker, and a single match goes on to fetchSpecDetails. With goods already on screen, only a
     * match of the same spec adds quantity.
     */
    private void handleScannedGoods(List<SmartGoodsInfo> data) {
        LoadingDialog.setLoading(false);
        if (data == null || data.size() == 0) {
            showAndSpeak(getStringRes(R.string.toast_other_sku));
        } else if (getStateValue().getGoods() == null) {
            if (data.size() > 1) {
                List<StockSpecInfo> stockSpecInfo = new ArrayList<>();
                for (SmartGoodsInfo item : data) {
                    StockSpecInfo info = new StockSpecInfo();
                    ObjectConverter.copyProperties(item, info);
                    info.setContainNum(item.getContainNum());
                    info.setMainContainNum(item.getMainContainNum());
                    stockSpecInfo.add(info);
                }
                showSpecSelectDialog(stockSpecInfo);
            } else {
                StockSpecInfo item = new StockSpecInfo();
                // A spec that was already shelved starts from its shelved entry, reusing its
                // target position and serial numbers, but takes the stock numbers from this fresh
                // scan.
                AllocationSubmitGoodsVO vo = StreamSupport.stream(getStateValue().getShelvedGoods())
                        .filter(it -> data.get(0).getSpecId() == it.getSpecId()).findAny().orElse(null);
                if (vo == null) {
                    ObjectConverter.copyProperties(data.get(0), item);
                } else {
                    ObjectConverter.copyProperties(vo, item);
                    StockDetail position = new StockDetail();
                    position.setPositionNo(vo.getToPositionNo());
                    position.setPositionId(vo.getToPositionId());
                    getStateValue().setPosition(position);
                    item.setStockNum(data.get(0).getStockNum());
                    item.setStockNumForDefect(data.get(0).getStockNumForDefect());
                    item.setSnList(new ArrayList<>());
                    item.getSnList().addAll(vo.getSnList());
                }
                item.setContainNum(data.get(0).getContainNum());
                fetchSpecDetails(item);
            }
        } else {
            SmartGoodsInfo goods = StreamSupport.stream(data).filter(this::isSameSpec).findAny().orElse(null);
            if (goods == null) {
                // With both switches on, a different goods item shelves the current one through
                // validateShelve instead of showing an error; the new barcode is not loaded.
                if (scanPositionFirst && autoAdd) {
                    validateShelve();
                    return;
                }
                showAndSpeak(getStringRes(R.string.toast_other_sku));
            } else {
                setState(state -> addContainNum(goods, state));
            }
        }
    }

    private boolean isSameSpec(SmartGoodsInfo goods) {
        return getStateValue().getGoods().getSpecId() == goods.getSpecId();
    }

    /**
     * Serial-number goods (snType 1) cannot be counted by barcode, so the dialog opens instead.
     * For other goods, quantity "3" with mainContainNum 6 becomes "9".
     */
    private AllocationShelveGoodsState addMainContainNum(AllocationShelveGoodsState state) {
        if (state.getGoods() != null && state.getGoods().getSnType() == 1) {
            openSnDialog();
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.add_stock_sn_del));
        } else {
            state.setQuantityText(String.valueOf(
                    NumberParser.parseInt(
                            state.getQuantityText()
                    ) + state.getGoods().getMainContainNum()
            ));
            return state;
        }
        return null;
    }

    /**
     * Serial-number goods with a serial number in the scan are checked through checkSnCode.
     * Without one, the dialog opens. For other goods the scan's containNum is added, so "2" plus 1
     * gives "3".
     */
    private AllocationShelveGoodsState addContainNum(SmartGoodsInfo goods, AllocationShelveGoodsState state) {
        if (goods.getSnType() == 1) { //序列号商品
            if (TextUtils.isEmpty(goods.getSnNo())) {
                openSnDialog();
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.add_stock_sn_del));
            } else {
                checkSnCode(goods);
            }
        } else {
            state.setQuantityText(String.valueOf(
                    NumberParser.parseInt(
                            state.getQuantityText()
                    ) + goods.getContainNum()
            ));
            return state;
        }
        return null;
    }

    /**
     * Shows the zone-loading error; it is the fail handler of the zone list request in
     * initStateEvent.
     */
    private void onRequestFailed(RequestError requestError) {
        showAndSpeak(getStringRes(R.string.toast_get_zone_fail));
    }

    private void showSpecSelectDialog(List<StockSpecInfo> goods) {
        // Fills the picker's state first so the popup component reads the specs through the
        // connector in buildComponent.
        setState(state -> {
            state.selectGoods.setSpecs(goods);
            return state;
        });
        PopUp popUp = new PopUp();
        popUp.setCancelable(true);
        popUp.setLogic(AllocationShelveGoodsViewModel.this);
        popUp.setPageName("component_select_goods");
        popUp.setCanceledOnTouchOutside(false);
        popUp.setBackgroundColor(Color.TRANSPARENT);
        // The popup takes 80% of the screen height; on a 2000 px screen that is 1600.
        popUp.setHeight((int) (ScreenMetrics.getInstance().getHeight() * 0.8));
        popUp.show();
    }

    /**
     * Loads the per-position stock rows for this barcode in the target warehouse, passing 1 for
     * defect and 0 otherwise. onSpecDetailsLoaded attaches them and continues with addGoods.
     */
    public void fetchSpecDetails(StockSpecInfo item) {
        LoadingDialog.setLoading(true);
        api().goods().getStockSpecInfo(getStateValue().getToWarehouseId(), item.getBarcode(), getStateValue().isDefect() ? 1 : 0, true)
                .done(data -> onSpecDetailsLoaded(item, data));
    }

    private void onSpecDetailsLoaded(StockSpecInfo item, List<StockSpecInfo> data) {
        LoadingDialog.setLoading(false);
        // Only the row with the same spec id is used, because one barcode can return several
        // specs.
        StockSpecInfo spec = StreamSupport.stream(data).filter(it -> item.getSpecId() == it.getSpecId()).findAny().orElse(null);
        if (spec == null) {
            showAndSpeak(getStringRes(R.string.allocation_submit_list_barcode_fetch_return_null));
            return;
        }
        item.setDetails(spec.getDetails());
        addGoods(item);
    }

    /**
     * Fetched zones are appended after the placeholder, and index 0 stays selected, so no zone
     * filter applies until the user picks one.
     */
    private void showSpecList(List<NewZone> zones) {
        setState(state -> {
            state.getZones().addAll(zones);
            state.setZone(state.getZones().get(0));
            return state;
        });
    }

    public void addGoods(StockSpecInfo item) {
        setState(state -> addGoodsState(item, state));
    }

    /**
     * With goods already on screen, the same spec adds its containNum and a different spec is
     * shelved or rejected as in handleScannedGoods. New goods get their position list and then a
     * starting quantity. In scan-position-first mode that is "0" until a position is chosen;
     * otherwise it is containNum, or a serial-number check for snType 1. For a spec already
     * shelved, the shelved position is reused and the quantity continues from it.
     */
    private AllocationShelveGoodsState addGoodsState(StockSpecInfo item, AllocationShelveGoodsState state) {
        if (state.getGoods() != null) {
            if (item.getSpecId() == state.getGoods().getSpecId()) { //已有商品，并且待添加商品和已有商品相同
                if (state.getGoods().getSnType() == 1) {
                    openSnDialog();
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.add_stock_sn_del));
                    return null;
                }
                state.setQuantityText(String.valueOf(NumberParser.parseInt(state.getQuantityText()) + item.getContainNum()));
                return state;
            } else {
                if (scanPositionFirst && autoAdd) {
                    validateShelve();
                    return null;
                }
                showAndSpeak(getStringRes(R.string.toast_other_sku));
                return null;
            }
         }
        AllocationSubmitGoodsVO vo = StreamSupport.stream(getStateValue().getShelvedGoods()).filter(it -> item.getSpecId() == it.getSpecId()).findAny().orElse(null);
        state.setGoods(item);
        state.goodsInput.clear();
        // The list depends on the zone chosen at this moment; selectItem rebuilds it when the zone
        // changes.
        state.setPositions(buildPositions(item));

        if (vo == null) {//待添加商品货位没有上架过
            if (scanPositionFirst) {
                state.positionInput.clear();
                state.setQuantityText("0");
            } else {
                if (item.getSnType() == 1) {
                    if (TextUtils.isEmpty(item.getSnNo())) {
                        openSnDialog();
                        ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.add_stock_sn_del));
                    } else {
                        checkSnCode(item);
                    }
                    return null;
                } else {
                    state.setQuantityText(String.valueOf(NumberParser.parseInt(state.getQuantityText()) + item.getContainNum()));
                }
            }

        } else {  //待添加商品货位已经上架过
            StockDetail position = new StockDetail();
            position.setPositionNo(vo.getToPositionNo());
            position.setPositionId(vo.getToPositionId());
            state.setPosition(position);
            if (item.getSnType() == 1) {
                openSnDialog();
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.add_stock_sn_del));
                return null;
            } else {
                // Continues from the shelved count: shelved num 5 with containNum 1 gives "6", and
                // shelveGoods later replaces that entry's num.
                state.setQuantityText(String.valueOf(vo.getNum() + item.getContainNum()));
            }
        }
        return state;
    }

    /**
     * Returns null when the goods or its details are missing. Without a zone or with the id-0
     * placeholder zone, it keeps every row with a positive position id; otherwise it keeps only
     * rows whose zone id matches the chosen zone.
     */
    private List<StockDetail> buildPositions(StockSpecInfo item) {
        if (item == null || item.getDetails() == null)
            return null;
        List<StockDetail> positions = new ArrayList<>();
        if (getStateValue().getZone() == null || getStateValue().getZone().getZoneId() == 0) {
            positions = StreamSupport.stream(item.getDetails()).filter(location -> location.getPositionId() > 0)
                    .collect(Collectors.toList());
        } else {
            positions = StreamSupport.stream(item.getDetails()).filter(detail -> isCurrentZone(detail))
                    .collect(Collectors.toList());
        }
        return positions;
    }


    private boolean isCurrentZone(StockDetail detail) {
        return getStateValue().getZone().getZoneId() == detail.getZoneId();
    }


    @Override
    public AllocationShelveGoodsState initState(Bundle bundle) {  //进入该页面
        AllocationShelveGoodsState state = new AllocationShelveGoodsState();
        if (bundle != null) {
            state.setFromWarehouseId(bundle.getShort("from_warehouse_id"));
            state.setToWarehouseId(bundle.getShort("to_warehouse_id"));
            state.setRemark(bundle.getString("order_remark", ""));
        }

        // Falls back to 18 when the setting is absent.
        state.setGoodsInfoFlags(mApp.getInt("goods_info", 18));

        // 扫描货位是否必须的设置
        int positionMustBeScanned = mApp.getInt("pda_position_must_be_scanned", 0);
        // Only bit 2 of the setting counts: 3 and 2 turn the lock on, while 1 and 0 leave it off.
        boolean positionMustBeScannedInDiffStock = (positionMustBeScanned & 2) != 0;
        state.setScanPositionRequired(positionMustBeScannedInDiffStock);

        return state;
    }

    @Override
    public void initStateEvent() {  //进入该页面
        // Each page visit gets a new id here, so every submit from the same visit carries the same
        // id.
        requestUuid = UUID.randomUUID().toString();
        loadSettings();
        // Zones are loaded only while the list holds at most the placeholder, so revisiting with
        // real zones loaded does not append them again.
        if( getStateValue().getZones().size() <= 1) {
            api().warehouse().getZoneList(getStateValue().getToWarehouseId(), -1)
                    .done(this::showSpecList)
                    .fail(this::onRequestFailed);
        }
    }

    @Override
    public BaseVmComponent buildComponent(String componentPageName) {
        if (componentPageName.equals("component_select_goods")) {
            // The connector gives the picker the shared selectGoods state, refreshing its display
            // mode from goods_info on every read. Changes the child reports through set are
            // ignored.
            return makeUpComponent(
                    new SelectAllocationShelveGoodsComponent(),
                    new BaseComponentViewModel.StateConnector() {
                        @Override
                        public Object get() {
                            SelectAllocationShelveGoodsComponentViewModel.SelectGoodsState sgs = getStateValue().selectGoods;
                            sgs.setMode(mApp.getInt("goods_info", 18));
                            return sgs;
                        }

                        @Override
                        public void set(Object childState) {
                        }
                    });
        } else {
            return super.buildComponent(componentPageName);
        }
    }

    /**
     * The apply methods adapt each helper below into a setState callback that returns the same
     * state object it was given.
     */
    public AllocationShelveGoodsState applyAddScannedSn(SmartGoodsInfo smartGoodsInfo, AllocationShelveGoodsState shelveState) {
        addScannedSn(smartGoodsInfo, shelveState);
        return shelveState;
    }

    public AllocationShelveGoodsState applyRestoreSnLists(Bundle bundle, AllocationShelveGoodsState shelveState){
        restoreSnLists( bundle,  shelveState);
        return shelveState;
    }

    public AllocationShelveGoodsState applyFillPositions(AllocationShelveGoodsState shelveState) {
        fillPositions(shelveState);
        return shelveState;
    }

    public AllocationShelveGoodsState applyRestoreEditGoods(Bundle bundle, AllocationShelveGoodsState shelveState) {
        restoreEditGoods( bundle,  shelveState);
        return shelveState;
    }

    public AllocationShelveGoodsState applyLoadGoodsInfo(AllocationShelveGoodsState shelveState) {
        loadGoodsInfo( shelveState);
        return shelveState;
    }

    public AllocationShelveGoodsState applyShelveGoods(AllocationShelveGoodsState shelveState) {
        shelveGoods( shelveState);
        return shelveState;
    }


    private AllocationShelveGoodsState addScannedSn(SmartGoodsInfo smartGoodsInfo, AllocationShelveGoodsState state){
        // The number is added to the goods held by getStateValue(), and the quantity becomes the
        // count of serial numbers. Example: a third accepted number sets the quantity to "3".
        getStateValue().getGoods().getSnList().add(smartGoodsInfo.getSnNo());
        if (scannedSnList != null) {
            scannedSnList.add(smartGoodsInfo.getSnNo());
        }
        state.setQuantityText(String.valueOf(getStateValue().getGoods().getSnList().size()));
        return state;
    }

    /**
     * The dialog returns both lists as JSON string arrays. An empty string clears the matching
     * list instead of replacing it. The goods' num and the quantity text both become the goods'
     * serial-number count.
     */
    private AllocationShelveGoodsState restoreSnLists(Bundle bundle, AllocationShelveGoodsState state){
        String allSnList = bundle.getString("all_sn_list", "");
        String goodsSnList = bundle.getString("goods_sn_list", "");
        if (StringUtils.isNotEmpty(allSnList)) {
            scannedSnList = JSON.parseArray(allSnList, String.class);
        } else {
            scannedSnList.clear();
        }
        if (StringUtils.isNotEmpty(goodsSnList)) {
            state.getGoods().setSnList(JSON.parseArray(goodsSnList, String.class));
        } else {
            state.getGoods().getSnList().clear();
        }
        state.getGoods().setNum(getStateValue().getGoods().getSnList().size());
        state.setQuantityText(String.valueOf(getStateValue().getGoods().getSnList().size()));
        return state;
    }

    private AllocationShelveGoodsState fillPositions(AllocationShelveGoodsState state){
        state.setPositions(buildPositions(state.getGoods()));
        return state;
    }

    private AllocationShelveGoodsState restoreEditGoods(Bundle bundle, AllocationShelveGoodsState state){
        // Reads the shelved list under the key written by openShelveList; "edit_goods_arg" holds
        // the goods to edit, if any.
        state.setShelvedGoods(bundle.getParcelableArrayList("submit_goods_list_string"));
        StockSpecInfo goods = (StockSpecInfo) bundle.getSerializable("edit_goods_arg");
        state.setGoods(goods);
        state.goodsInput.clear();
        if (goods != null) {
            // For edited goods, the quantity, serial numbers and target position come back from
            // the shelved entry of the same spec id.
            AllocationSubmitGoodsVO shelvedGoods = StreamSupport.stream(state.getShelvedGoods()).filter(it -> goods.getSpecId() == it.getSpecId()).findAny().orElse(null);
            state.setQuantityText(String.valueOf(goods.getNum()));
            goods.setSnList(new ArrayList<>());
            goods.getSnList().addAll(shelvedGoods.getSnList());
            StockDetail position = new StockDetail();
            position.setPositionNo(shelvedGoods.getToPositionNo());
            position.setPositionId(shelvedGoods.getToPositionId());
            state.setPosition(position);
        } else {
            state.setQuantityText("");
        }
        // The session list is rebuilt from every shelved entry, so numbers scanned for goods that
        // were never shelved are dropped.
        scannedSnList.clear();
        for(AllocationSubmitGoodsVO vo : state.getShelvedGoods())
            scannedSnList.addAll(vo.getSnList());
        return state;
    }

    private AllocationShelveGoodsState loadGoodsInfo(AllocationShelveGoodsState state){
        state.setGoodsInfoFlags(mApp.getInt("goods_info", 18));
        return state;
    }

    /**
     * A spec not yet shelved gets a new entry copied from the goods, with quantity, target
     * position, defect 1/0 and serial numbers. An existing entry of the same spec has its
     * position, serial numbers and num replaced, not added to. The goods are then cleared while
     * their serial numbers stay in the session list.
     */
    private AllocationShelveGoodsState shelveGoods(AllocationShelveGoodsState state){
        StockSpecInfo goods = getStateValue().getGoods();
        AllocationSubmitGoodsVO shelvedGoods = StreamSupport.stream(getStateValue().getShelvedGoods()).filter(it -> goods.getSpecId() == it.getSpecId()).findAny().orElse(null);
        if (shelvedGoods == null) {
            AllocationSubmitGoodsVO vo = new AllocationSubmitGoodsVO();
            ObjectConverter.copyProperties(goods, vo);
            vo.setNum(NumberParser.parseInt(getStateValue().getQuantityText()));
            vo.setToPositionNo(getStateValue().getPosition().getPositionNo());
            vo.setToPositionId(getStateValue().getPosition().getPositionId());
            vo.setDefect(getStateValue().isDefect() ? 1 : 0);
            vo.setSnList(state.getGoods().getSnList());
            getStateValue().getShelvedGoods().add(vo);
        } else {
            shelvedGoods.setToPositionId(getStateValue().getPosition().getPositionId());
            shelvedGoods.setToPositionNo(getStateValue().getPosition().getPositionNo());
            shelvedGoods.setSnList(state.getGoods().getSnList());

            shelvedGoods.setNum(NumberParser.parseInt(getStateValue().getQuantityText()));
        }
        showAndSpeak("上架成功");
        resetGoods(false);
        return state;
    }

    private void submitGoods(boolean isDefect) {
        // Stops the whole submit when any entry holds more serial numbers than its quantity;
        // entries without serial numbers are not checked.
        if (StreamSupport.stream(getStateValue().getShelvedGoods())
                .anyMatch(it -> it.getSnList().size() > 0 && it.getNum() < it.getSnList().size())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.allocation_quantity_not_more_sncode));
            return;
        }
        List<AllocationSubmitGoodsDTO> list = new ArrayList<>();
        // Serial numbers are grouped per entry, keyed by a map of spec, defect, batch, source
        // position and expiry date.
        Map<Map<String, Object>, List<String>> sns = new HashMap<>();
        StreamSupport.stream(getStateValue().getShelvedGoods()).forEach(it -> {
            AllocationSubmitGoodsDTO dto = new AllocationSubmitGoodsDTO();
            ObjectConverter.copyProperties(it, dto);
            list.add(dto);
            if (it.getSnList().size() > 0) {
                if (it.getNum() < it.getSnList().size()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.allocation_quantity_not_more_sncode));
                    return;
                }
                Map<String, Object> snInfo = new HashMap<>();
                snInfo.put("spec_id", it.getSpecId());
                snInfo.put("defect", it.getDefect());
                snInfo.put("batch_id", it.getBatchId());
                snInfo.put("position_id", it.getFromPositionId());
                // The all-zero expiry date is sent as an empty string.
                snInfo.put("expire_date", "0000-00-00".equals(it.getExpireDate()) ? "" : it.getExpireDate());
                sns.put(snInfo, it.getSnList());
            }
        });
        Map<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("from_warehouse_id", getStateValue().getFromWarehouseId());
        orderInfo.put("to_warehouse_id", getStateValue().getToWarehouseId());
        orderInfo.put("remark", getStateValue().getRemark());
        orderInfo.put("mode", 5);
        orderInfo.put("is_pda_quick_stockout", true);

        // The defect answer from showDefectDialog is sent as 2 for defect and 1 otherwise.
        int isDefectNum = isDefect ? 2 : 1;
        LoadingDialog.setLoading(true);
        api().stock().quickAllocationStockout(orderInfo, list, isDefectNum, requestUuid, sns).done(result -> onSubmitDone(isDefect, result));
    }

    private void onSubmitDone(boolean isDefect, Integer result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.toast_submit_success));
        // Records one of two operation codes, chosen by the defect flag, and then leaves the page.
        DCDBHelper.getInstants(mContext, mApp).addOp(isDefect ? "907" : "906");
        RouteUtils.pop(); //调拨出库提交成功，出去
    }

    /**
     * Asks for confirmation before leaving whenever goods are on screen or anything is shelved;
     * otherwise it leaves at once. Both paths return true.
     */
    public boolean onBackPressed() {
        if (getStateValue().getGoods() != null || getStateValue().getShelvedGoods().size() > 0) {
            MessageDialogFactory.show(mContext, MessageDialogFactory.Style.style1, "", ResourceUtils.getString(R.string.allocation_quit_edit), "确定", "取消")
                    .done(ret -> RouteUtils.pop());
        } else {
            RouteUtils.pop();
        }

        return true;
    }
}
