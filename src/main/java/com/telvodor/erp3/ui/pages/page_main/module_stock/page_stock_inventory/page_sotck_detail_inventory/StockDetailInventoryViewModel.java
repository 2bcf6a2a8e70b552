/*
 * Drives the stock-count detail page: it turns barcode scans, list taps, menu items and dialog
 * results into changes on the shared StockDetailInventoryState, then submits the counted goods to
 * the server. Scanning works in two steps: the first scan picks a position, and later scans look
 * up goods at that position locally, falling back to a server smart search. Each goods lookup then
 * runs through batch choice (when several entries match) into the quantity dialog, whose result is
 * written back through setGoodsNum. Counted goods collect in the state's finished list, which
 * submission serializes to JSON. Dialogs and network calls are promise-style, so each step
 * continues in a private callback.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_add_goods.AddGoodsDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_input_goods_num.InputGoodsNumDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_batch_no.SelectBatchNoDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position.SelectZancunPositionDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.select_dialog.SelectDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.StreamSupport;

public class StockDetailInventoryViewModel extends RouteFragment.RouteViewModel<StockDetailInventoryState> {
    /**
     * Host fragment, read for its activity and context when launching the settings screen and the
     * date picker, and when logging the submit operation.
     */
    Fragment fragment;
    /**
     * Created in initStateEvent, so it is null until that runs, and any scan, submit or cancel
     * before then would fail.
     */
    ErpServiceApi erpServiceApi;

    public void onScanBarcode(final String barcode) {
        // With no current position, the scan is treated as a position code; otherwise it is
        // treated as a goods barcode at that position.
        if (TextUtils.isEmpty(getStateValue().getCurrentPositionNo())) {
            // Picks the first pending goods whose position number equals the scan, ignoring case;
            // for example, scanning "a-01" selects an entry stored at "A-01".
            final PdOrderDetail.PdGoods first = StreamSupport.stream(StockDetailInventoryViewModel.this.getStateValue().getGoodsList()).filter(pdGoods -> pdGoods.getPositionNo().equalsIgnoreCase(barcode)).findFirst().orElse(null);
            if (first == null) {
                ToastUtils.showToastAndReport("没有搜索到相关货位");
                return;
            }
            getStateValue().setCurrentPositionNo(first.getPositionNo());
            getStateValue().scrollToGoods(first);
        } else {
            List<PdOrderDetail.PdGoods> pdGoods = StreamSupport.stream(StockDetailInventoryViewModel.this.getStateValue().getGoodsList()).filter(pdGoods1 -> matchesScannedGoods(barcode, pdGoods1)).toList();
            if (pdGoods == null || pdGoods.size() == 0) {
                // No local match at the current position, so the server resolves the barcode
                // within the page's warehouse; the loading indicator is cleared in
                // onSmartGoodsSearched.
                LoadingDialog.setLoading(true);
                this.erpServiceApi.stockApi().searchSmartGoods(getStateValue().getWarehouseId(), barcode).done(result -> onSmartGoodsSearched(barcode, result));
            } else {
                // A local barcode match counts in the item's main unit, so any contain number left
                // by an earlier smart search is reset first.
                StreamSupport.stream(pdGoods).forEach(goods -> goods.setContainNum(goods.getMainContainNum()));
                selectGoodsBatch(pdGoods, null);
            }
        }
    }

    /**
     * True only when both the barcode and the position number equal the current ones, ignoring
     * case, so identical barcodes at other positions are skipped.
     */
    private boolean matchesScannedGoods(final String barcode, final PdOrderDetail.PdGoods pdGoods) {
        return pdGoods.getBarcode().equalsIgnoreCase(barcode) && pdGoods.getPositionNo().equalsIgnoreCase(getStateValue().getCurrentPositionNo());
    }

    public void onSubmitRequested() {
        // A non-empty pending list means some goods were never counted, so the user is warned
        // before submitting; both paths end in submitInventory.
        if (getStateValue().getGoodsList().size() != 0) {
            new MessageDialog().show("存在未录入货品，是否继续提交？", "继续提交", "返回录入").done(this::onContinueSubmitConfirmed);
        } else {
            new MessageDialog().show("是否提交当前盘点单？", "确定", "返回").done(this::onSubmitConfirmed);
        }
    }

    private void onSmartGoodsSearched(final String barcode, final List<SmartGoodsInfo> result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.size() == 0) {
            ToastUtils.showToastAndReport("没有搜索到货品");
        } else {
            // A single server hit is used directly, and several hits make the user choose one
            // through the multiple-goods dialog.
            if (result.size() == 1) {
                // findSuitGoods returns the pending entries for the spec id, which can be several
                // batches of the same goods.
                final List<PdOrderDetail.PdGoods> list = this.getStateValue().findSuitGoods(result.get(0).getSpecId());
                if (list == null || list.size() == 0) {
                    ToastUtils.showToastAndReport("列表中没有此货品");
                    return;
                }
                // Every matching entry gets the server's contain number and scan type, so whichever
                // batch is picked counts in the scanned unit.
                StreamSupport.stream(list).forEach(pdGoods2 -> {
                    pdGoods2.setContainNum(result.get(0).getContainNum());
                    pdGoods2.setScanType(result.get(0).getScanType());
                });
                // The scanned barcode is passed on so the quantity dialog uses the container
                // barcode actually scanned rather than the entry's own barcode.
                this.selectGoodsBatch(list, barcode);
            } else {
                new MultipleGoodsSelectDialog().show(result, this.getStateValue().getGoodsMask()).done(this::onSmartGoodsChosen);
            }
        }
    }

    private void onSmartGoodsChosen(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The chosen item arrives under the "goods" key; unlike the single-hit path, the contain
        // number is reset to the main unit and no barcode is carried forward.
        final SmartGoodsInfo smartGoodsInfo = (SmartGoodsInfo) bundle.getSerializable("goods");
        final List<PdOrderDetail.PdGoods> list = this.getStateValue().findSuitGoods(smartGoodsInfo.getSpecId());
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport("列表中没有此货品");
            return;
        }
        StreamSupport.stream(list).forEach(goods -> goods.setContainNum(goods.getMainContainNum()));
        this.selectGoodsBatch(list, null);
    }

    /**
     * With one entry the quantity dialog opens at once; with several the user first picks a batch,
     * and a null barcode means the entry's own barcode is used.
     */
    private void selectGoodsBatch(final List<PdOrderDetail.PdGoods> pdGoods, String barcode) {
        if (pdGoods.size() == 1) {
            if (barcode == null) {
                this.showInputGoodsNumDialog(pdGoods.get(0), pdGoods.get(0).getBarcode());
            } else {
                this.showInputGoodsNumDialog(pdGoods.get(0), barcode);
            }
        } else {
            final List<String> list = new ArrayList<String>();
            for (final GoodsInfo goodsInfo : pdGoods) {
                // Each choice shows the expiry date and batch number on two lines, in list order,
                // so the returned index maps straight back into pdGoods.
                list.add("有效期：" + goodsInfo.getExpireDate() + "\n批次：" + goodsInfo.getBatchNo());
            }
            new SelectDialog().show("请选择批次有效期", list).done(bundle -> {
                // A scanned barcode is put into the selection result so onBatchSelected can pass
                // it to the quantity dialog.
                if (bundle != null && barcode != null) {
                    bundle.putString("barcode", barcode);
                }
                onBatchSelected(pdGoods, bundle);
            });
        }
    }

    private void onBatchSelected(List pdGoods, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final int int1 = bundle.getInt("index");
        // Uses the "barcode" value if one was added, otherwise the chosen entry's own barcode.
        this.showInputGoodsNumDialog((PdOrderDetail.PdGoods) pdGoods.get(int1), bundle.getString("barcode", ((PdOrderDetail.PdGoods) pdGoods.get(int1)).getBarcode()));
    }

    private void showInputGoodsNumDialog(final PdOrderDetail.PdGoods pdGoods, final String containBarcode) {
        new InputGoodsNumDialog().showInputGoodsNum(pdGoods, containBarcode).done(bundle -> applyGoodsNumInput(pdGoods, bundle));
        // Clears the current position as soon as the dialog opens, not when it closes, so the next
        // scan is read as a position code again.
        this.getStateValue().setCurrentPositionNo("");
    }

    private void applyGoodsNumInput(PdOrderDetail.PdGoods pdGoods, Bundle data) {
        if (data == null) {
            return;
        }
        // Marks that the user has entered a quantity; handleBack reads this flag to decide whether
        // to confirm before leaving.
        getStateValue().setNoOperations(false);
        int num = data.getInt("num");
        getStateValue().setGoodsNum(pdGoods, num);
    }

    public void onGoodsItemClicked(final int position) {
        final PdOrderDetail.PdGoods pdGoods = this.getStateValue().getGoodsList().get(position);
        // Taps open the quantity dialog only for goods at the current position; once a dialog has
        // cleared the position, taps do nothing until another position is scanned.
        if (!pdGoods.getPositionNo().equals(this.getStateValue().getCurrentPositionNo())) {
            return;
        }
        showInputGoodsNumDialog(pdGoods, pdGoods.getBarcode());
    }

    @Override
    protected void initStateEvent(final Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is tied to the page lifecycle and tagged with this view model's hash code
        // as a string.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
    }

    /**
     * Item 1 opens goods display settings with batch and expiry shown, item 2 adds goods by hand,
     * and item 3 selects a holding position; every id, even an unknown one, returns true.
     */
    public boolean onMenuItemSelected(final int itemId) {
        if (itemId == 1) {
            GoodsShowSettingActivity_.intent(fragment.getActivity()).showBatchExpire(true).start();
        } else if (itemId == 2) {
            final AddGoodsDialog addGoodsDialog = new AddGoodsDialog();
            addGoodsDialog.show().done(this::onAddGoodsResult);
        } else if (itemId == 3) {
            new SelectZancunPositionDialog().showPositionDialog(true).done(this::handleSelectedPosition);
        }
        return true;
    }

    private void onAddGoodsResult(Bundle data) {
        if (data == null) {
            return;
        }
        final PdOrderDetail.PdGoods pdGoods = (PdOrderDetail.PdGoods) data.getSerializable("goods");
        // A duplicate is an entry with the same spec, position and batch ids and the same expiry
        // date (ignoring case); a pending match just gets its count set.
        final PdOrderDetail.PdGoods exists = StreamSupport.stream(this.getStateValue().getGoodsList()).filter(goods -> pdGoods.getSpecId() == goods.getSpecId() && pdGoods.getPositionId() == goods.getPositionId() && pdGoods.getBatchId() == goods.getBatchId() && pdGoods.getExpireDate().equalsIgnoreCase(goods.getExpireDate())).findFirst().orElse(null);
        if (exists != null) {
            this.getStateValue().setGoodsNum(exists, pdGoods.getNewNum());
            return;
        }
        // The same key is checked against the finished list, so goods already counted are refused
        // rather than added twice.
        final PdOrderDetail.PdGoods submited = StreamSupport.stream(this.getStateValue().getFinishGoodsList()).filter(goods -> pdGoods.getSpecId() == goods.getSpecId() && pdGoods.getPositionId() == goods.getPositionId() && pdGoods.getBatchId() == goods.getBatchId() && pdGoods.getExpireDate().equalsIgnoreCase(goods.getExpireDate())).findFirst().orElse(null);
        if (submited != null) {
            ToastUtils.showToastAndReport("货品已录入");
            return;
        }
        this.getStateValue().addFinishGoods(pdGoods);
    }

    public void chooseBatchNo(final int position) {
        final PdOrderDetail.PdGoods pdGoods = this.getStateValue().getGoodsList().get(position);
        final SelectBatchNoDialog selectBatchNoDialog = new SelectBatchNoDialog();
        selectBatchNoDialog.showSelectBatchNoDialog(pdGoods.getSpecId()).done(bundle -> applyBatchSelection(pdGoods, bundle));
    }

    private void applyBatchSelection(PdOrderDetail.PdGoods pdGoods, Bundle data) {
        if (data == null) {
            return;
        }
        getStateValue().setGoodsBatch(pdGoods, data.getString("batch_no"), data.getInt("batch_id"));
    }

    public void openAlreadyInventoryPage() {
        if (this.getStateValue().getFinishGoodsList().size() == 0) {
            ToastUtils.showToastAndReport("没有已录货品");
        } else {
            final Bundle bundle = new Bundle();
            // The finished list goes to the already-counted page together with the count id.
            bundle.putSerializable("goodsList", (Serializable) (this.getStateValue()).getFinishGoodsList());
            bundle.putInt("pdId", this.getStateValue().getPdId());
            RouteUtils.startPageWithArgs(RouteUtils.Page.STOCK_DETAIL_ALREADY_INVENTORY, bundle).done(result -> onAlreadySubmitResult(result));
        }
    }

    private void onAlreadySubmitResult(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only an "isSubmit" result from that page triggers a reload, fetching the order by its
        // number in the app's current warehouse.
        if (bundle.getBoolean("isSubmit", false)) {
            LoadingDialog.setLoading(true);
            this.erpServiceApi.pdApi().getPdOrderDetail(getStateValue().getPdNo(), Erp3Application.getInstance().getWarehouseId()).done(orderDetail -> onOrderDetailLoaded(orderDetail));
        }
    }

    private void onOrderDetailLoaded(final PdOrderDetail orderDetail) {
        LoadingDialog.setLoading(false);
        // The current pdNo is copied onto the fetched detail before refreshOrderInfo, so the
        // refreshed state keeps the same order number.
        orderDetail.setPdNo(this.getStateValue().getPdNo());
        this.getStateValue().refreshOrderInfo(orderDetail);
    }

    public void onGoodsButtonClick(final View view, final PdOrderDetail.PdGoods pdGoods) {
        if (view == null) {
            return;
        }
        // The pur_date button calls showDatePicker with true and the produce_date button with
        // false; any other view id is ignored.
        switch (view.getId()) {
            case R.id.btn_pur_date: {
                showDatePicker(pdGoods, true);
                break;
            }
            case R.id.btn_produce_date: {
                showDatePicker(pdGoods, false);
                break;
            }
        }
    }

    private void showDatePicker(final PdOrderDetail.PdGoods pdGoods, boolean isProduceDate) {
        // The dialog opens on the production date when the flag is true, otherwise on the expiry
        // date.
        final DateChooserDialog dateChooserDialog = new DateChooserDialog(fragment.getActivity(), isProduceDate ? pdGoods.getProduceDate() : pdGoods.getExpireDate());
        dateChooserDialog.show3();
        dateChooserDialog.setDateListener(s -> applyDateInput(pdGoods, isProduceDate, s));
    }

    private void applyDateInput(PdOrderDetail.PdGoods pdGoods, boolean isProduceDate, String date) {
        // Turn a "年/月/日" formatted date into a dash-separated one
        final String replace = date.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        final int validityDays = pdGoods.getValidityDays();
        // Whichever date is entered, the other one is derived from it with the goods' validity
        // days and validity type; the last shiftDate flag says which direction to take.
        if (isProduceDate) {
            pdGoods.setProduceDate(replace);
            pdGoods.setExpireDate(DateShiftUtil.shiftDate(replace, validityDays, pdGoods.getValidityType(), true));
        } else {
            pdGoods.setExpireDate(replace);
            pdGoods.setProduceDate(DateShiftUtil.shiftDate(replace, validityDays, pdGoods.getValidityType(), false));
        }
        // Dates are set directly on the goods object, so the page is refreshed to show them.
        getStateValue().refreshPage();
    }

    private void onSubmitConfirmed(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only an explicit "ensure" confirmation submits; a dismissed dialog gives null or false.
        if (bundle.getBoolean("ensure")) {
            this.submitInventory();
        }
    }

    private void onContinueSubmitConfirmed(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.getBoolean("ensure")) {
            this.submitInventory();
        }
    }

    private void submitInventory() {
        // Submission needs at least one counted item, even when the user chose to continue with
        // goods still pending.
        if (this.getStateValue().getFinishGoodsList().size() == 0) {
            ToastUtils.showToastAndReport("请盘点货品");
            return;
        }
        final List list = new ArrayList();
        StreamSupport.stream(this.getStateValue().getFinishGoodsList()).forEach(pdGoods -> {
            final Map map = new HashMap();
            // rec_id is sent as a string while the other ids are sent as they are; one map per
            // finished item, in list order.
            map.put("rec_id", String.valueOf(pdGoods.getRecId()));
            map.put("spec_id", pdGoods.getSpecId());
            map.put("defect", pdGoods.isDefect());
            map.put("position_id", pdGoods.getPositionId());
            map.put("batch_id", pdGoods.getBatchId());
            map.put("expire_date", pdGoods.getExpireDate());
            map.put("new_num", pdGoods.getNewNum());
            map.put("remark", pdGoods.getRemark());
            list.add(map);
        });
        LoadingDialog.setLoading(true);
        // The detail list is sent as a JSON array along with a fresh random UUID created for each
        // call.
        this.erpServiceApi.pdApi().submitPdDetail(this.getStateValue().getPdId(), JSON.toJSONString(list), UUID.randomUUID().toString()).done(result -> onInventorySubmitted(result));
    }

    private void onInventorySubmitted(final Void result) {
        // Records operation code "918" before leaving the page; the loading indicator cleared here
        // is the one set in submitInventory.
        DCDBHelper.getInstants(fragment.getContext(), Erp3Application.getInstance()).addOp("918");
        LoadingDialog.setLoading(false);
        RouteUtils.pop();
        ToastUtils.showToastAndReport("盘点成功");
    }

    public boolean handleBack() {
        // When the noOperations flag is set, leaving needs confirmation; otherwise the page is
        // popped at once.
        if (getStateValue().isNoOperations()) {
            new MessageDialog().show(ResourceUtils.getString2(2131821547)
                    , ResourceUtils.getString2(2131820878)
                    , ResourceUtils.getString2(2131820750)
                    , true)
                    .done(bundle -> this.onCancelConfirmed(bundle));
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    private void onCancelConfirmed(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.getBoolean("ensure")) {
            // The server is told to release the count operator, and the page is popped whether
            // that call succeeds or fails.
            this.erpServiceApi.stockApi().pdaCancelOperator(getStateValue().getPdId()).done(result -> RouteUtils.pop()).fail(error -> RouteUtils.pop());
        }
    }

    private void handleSelectedPosition(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final PositionInfo positionInfo = (PositionInfo) bundle.getSerializable("position");
        // The selected position is accepted only if some pending goods sit at its record id, and
        // the first such entry is scrolled into view.
        final PdOrderDetail.PdGoods validGoods = StreamSupport.stream(this.getStateValue().getGoodsList()).filter(pdGoods -> pdGoods.getPositionId() == positionInfo.getRecId()).findFirst().orElse(null);
        if (validGoods == null) {
            ToastUtils.showToastAndReport("没有搜索到相关货位");
            return;
        }
        this.getStateValue().setZancunPosition(positionInfo.getRecId(), positionInfo.getPositionNo());
        this.getStateValue().scrollToGoods(validGoods);
    }
}
