/*
 * Drives a stock-in shelving screen where scanned or typed codes become quantities placed on
 * storage positions and are then submitted as a stock-in. The goods list lives in
 * OtherStockinShelveState, and row 0 is always the row being worked on: scans, position picks,
 * prints and remark edits act on it, and moveDetailToFront brings another row there before it is
 * touched. Each row keeps a committed count (stockinNum) and a pending box count (num) under a
 * temporary box code (packNo); flushPackNo and moveDetailToFront move pending box counts into
 * packNumMap and stockinNum. submitShelve builds the item list and opens a remark dialog through
 * showDialog, and the dialog's buttons call submitStockin, which sends box and SN data to the
 * server and pops the page on success.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.other_stockin_shelve;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class OtherStockinShelveViewModel extends RouteFragment.RouteViewModel<OtherStockinShelveState> {

    /**
     * Set in initStateEvent, so every method that builds dialogs or views depends on that having
     * run first.
     */
    private Activity activity;
    private ErpServiceApi erpService;
    /**
     * When true, smart-scan results whose spec is not already in the goods list are dropped by
     * filterGoodsByState, and addToShelve does not append unknown rows.
     */
    private boolean filterMatching = true;
    private short warehouseId;
    private Erp3Application app;
    /**
     * Generated once in initStateEvent and sent with every submission from this view model
     * instance, so repeated submits share one id.
     */
    private String requestId;
    /**
     * Held so onRemarkEdited can dismiss the remark editor after its own validation, because the
     * positive button's default auto-dismiss is replaced.
     */
    private AlertDialog settingDialog;
    /**
     * Non-null only while the submit remark dialog is open; showDialog refuses to open a second
     * one, and the dismiss listener clears it.
     */
    public Dialog shelveDialog;


    /**
     * hasRemark selects the putaway flag: 2 when the user confirms from the remark dialog, 1 when
     * they skip. Box counts and SN codes are read from the live goods list rather than from
     * itemData, so they reflect the flush done in submitShelve.
     */
    private void submitStockin(Map<String, Object> mapData, List<Map<String, Object>> itemData, boolean hasRemark, String orderRemark) {
        int doToPutaway = hasRemark ? 2 : 1;
        List<BoxGoodsDetailDTO> packNumList = new ArrayList<>();
        Map<Map<String, Object>, List<String>> snCodeMap = new HashMap<>();

        // Each packNumMap entry becomes its own box DTO, so a row with boxes B1→12 and B2→8 yields
        // two DTOs for the same spec, batch and expiry.
        for (StockinGoodsDetail goods : getStateValue().getGoodsList()) {
            if (!goods.getPackNumMap().isEmpty()) {
                for (Map.Entry<String, Integer> pack : goods.getPackNumMap().entrySet()) {
                    BoxGoodsDetailDTO boxDTO = new BoxGoodsDetailDTO();
                    boxDTO.setSpecId(goods.getSpecId());
                    boxDTO.setBatchId(goods.getBatchId());
                    boxDTO.setExpireDate(goods.getExpireDate());
                    boxDTO.setNum(pack.getValue());
                    boxDTO.setPackNo(pack.getKey());
                    packNumList.add(boxDTO);
                }
            }
            if (goods.getSnCodeList().size() > 0) {
                // The key map is compared by content in the HashMap, so two rows with the same
                // spec, defect flag, batch, position and expiry share one entry and their SN lists
                // are merged.
                Map<String, Object> specMap = new HashMap<>();
                specMap.put("spec_id", goods.getSpecId());
                specMap.put("defect", goods.isDefect());
                specMap.put("batch_id", goods.getBatchId());
                specMap.put("position_id", goods.getPositionId());
                // The all-zero date is sent as null, matching how submitShelve writes expire_date
                // on items.
                specMap.put("expire_date", "0000-00-00".equals(goods.getExpireDate()) ? null : goods.getExpireDate());
                if (snCodeMap.containsKey(specMap)) {
                    // A new list is built before adding, so the list held by the first row is not
                    // appended to in place.
                    List<String> mergedSnList = new ArrayList<>(snCodeMap.get(specMap));
                    mergedSnList.addAll(goods.getSnCodeList());
                    snCodeMap.put(specMap, mergedSnList);
                } else {
                    snCodeMap.put(specMap, goods.getSnCodeList());
                }
            }
        }
        // The loading flag is cleared only inside the done callbacks; the shown code registers no
        // failure handler here.
        LoadingDialog.setLoading(true);
        // The same payload goes to one of two endpoints; the order variant takes an extra trailing
        // argument of 0.
        if (getStateValue().isOtherStockin()) {
            erpService.getStockin().submitOtherStockin(mapData, itemData, packNumList,
                    null, doToPutaway, requestId, snCodeMap).done(result -> {
                LoadingDialog.setLoading(false);
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131822244));
                RouteUtils.pop();
            });
        } else {
            erpService.getStockin().submitOrderStockin(mapData, itemData, packNumList,
                    null, doToPutaway, requestId, snCodeMap, 0).done(result -> {
                LoadingDialog.setLoading(false);
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131822244));
                RouteUtils.pop();
            });
        }
    }

    /**
     * Resolves the promise returned by showDialog with the dialog that just closed, then clears
     * the field so showDialog can open a new one.
     */
    private void onShelveDialogDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialogInterface) {
        deferred.resolve((AlertDialog) shelveDialog);
        shelveDialog = null;
    }

    private void onPackInfoLoaded(GoodsPackInfo info) {
        LoadingDialog.setLoading(false);
        openPackBoxPrint(info);
    }

    /**
     * Compares spec ids with the current row 0; used by removeFirstGoods to count how many rows
     * share that spec.
     */
    private boolean isSameSpecAsFirst(StockinGoodsDetail bp) {
        return bp.getSpecId() == getStateValue().getGoodsList().get(0).getSpecId();
    }

    /**
     * True when a smart-scan result has the same spec as row 0, letting handleSmartGoodsScan apply
     * the scan to the current row without a lookup.
     */
    private boolean isSameSpec(SmartGoodsInfo smartGoodsInfo) {
        return getStateValue().getGoodsList().get(0).getSpecId() == (smartGoodsInfo.getSpecId());
    }

    /**
     * An empty remark box falls back to the order's remark, so confirming without typing keeps the
     * existing order remark.
     */
    private void onRemarkConfirm(Map<String, Object> mapData, ContainsEmojiEditText etRemark, List<Map<String, Object>> itemData, String orderRemark, View view) {
        String remark = String.valueOf(etRemark.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(etRemark.getText());
        mapData.put("remark", remark);
        submitStockin(mapData, itemData, true, orderRemark);
        // Dismissing after submitStockin triggers onShelveDialogDismissed, which clears
        // shelveDialog.
        shelveDialog.dismiss();
    }

    /**
     * Same as onRemarkConfirm except submitStockin receives false, giving putaway flag 1 instead
     * of 2.
     */
    private void onRemarkSkip(Map<String, Object> mapData, ContainsEmojiEditText etRemark, List<Map<String, Object>> itemData, String orderRemark, View view) {
        String remark = String.valueOf(etRemark.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(etRemark.getText());
        mapData.put("remark", remark);
        submitStockin(mapData, itemData, false, orderRemark);
        shelveDialog.dismiss();
    }

    /**
     * Writes the scanned position onto row 0 only; the text controller is updated only when the
     * server returned a position number.
     */
    private void onPositionScanned(PositionInfo position) {
        LoadingDialog.setLoading(false);
        OtherStockinShelveState state = getStateValue();
        state.getGoodsList().get(0).setPositionId(position.getRecId());
        state.getGoodsList().get(0).setPositionNo(position.getPositionNo());

        if (position.getPositionNo() != null) {
            state.getPositionControllers().get(0).setText(position.getPositionNo());
        }
    }

    /**
     * One result is fed back through onScanBarcode using its barcode; several open a picker whose
     * choice also ends in onScanBarcode.
     */
    private void handleGoodsListScan(List<GoodsInfo> data) {
        LoadingDialog.setLoading(false);
        if (data == null || data.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131820993));
        } else if (data.size() == 1) {
            onScanBarcode(data.get(0).getBarcode());
        } else {
            showMultiGoodsSelect(data);
        }
    }

    /**
     * Results of type 2 are discarded before anything else, and an empty remainder ends the scan
     * silently after clearing the loading flag.
     */
    private void handleSmartGoodsScan(String spec, List<SmartGoodsInfo> data) {
        List<SmartGoodsInfo> originalData = StreamSupport.stream(data)
                .filter(smartGoodsInfo -> smartGoodsInfo.getType() != 2)
                .collect(Collectors.toList());
        LoadingDialog.setLoading(false);
        if (originalData == null || originalData.size() == 0) {
            return;
        }
        // If any result matches row 0's spec, the scan is applied to row 0 directly; otherwise the
        // results are matched against the whole list in the else branch.
        SmartGoodsInfo first = StreamSupport.stream(originalData).filter(smartGoodsInfo -> isSameSpec(smartGoodsInfo)).findAny().orElse(null);
        if (first != null) {
            StockinGoodsDetail detail = this.getStateValue().getGoodsList().get(0);
            if (detail.getSnType() == 1) {
                if (first.isInterceptSpecNo()) {
                    //校验SN码
                    getStateValue().checkSnCode(spec,detail);
                }else {
                    //不校验SN
                    ToastUtils.showToastAndReport(ResourceUtils.getString(2131821112));
                    onSnTextClick();
                }
            } else {
                //处理商品的扫码类型
                if (StringUtils.isNotEmpty(detail.getPackNo())) {
                    // A pending box on row 0 is committed first so that the new scan does not
                    // overwrite its packNo and num.
                    flushPackNo(detail);
                }
                if (first.getScanType() == 1) {
                    //扫码类型是整箱，校验箱码是否重复
                    if (checkPackNotDuplicate(first.getSpecId(), spec)) {
                        addToShelve(detail, first.getContainNum(), spec);
                        // packNo and num are set again after addToShelve, which acts on the row
                        // now at index 0; addToShelve copies the row when it moves it, so these
                        // setters can reach a different object than the one it updated.
                        detail.setPackNo(spec);
                        detail.setNum(first.getContainNum());
                    }
                } else {
                    // Non-box scans copy the scan's SN type onto the row before adding one
                    // contain-quantity with no box code.
                    detail.setSnType(first.getSnType());
                    addToShelve(detail, first.getContainNum(), "");
                }
            }
        } else {

            // Filters in place, so originalData itself loses non-matching specs when
            // filterMatching is true.
            filterGoodsByState(originalData);
            if (originalData.size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131821018));
                return;
            }
            List<StockinGoodsDetail> dataList = new ArrayList<>();

            // Every existing row of a matching spec receives the scan settings and becomes a
            // candidate; a spec with no row gets a fresh detail copied from the scan result with
            // an empty remark.
            for (SmartGoodsInfo smartGoodsInfo : originalData) {
                List<StockinGoodsDetail> detailList = StreamSupport.stream(getStateValue().getGoodsList())
                        .filter(specNoItem -> smartGoodsInfo.getSpecId() == specNoItem.getSpecId())
                        .collect(Collectors.toList());

                if (detailList.size() > 0) {
                    StreamSupport.stream(detailList).forEach(detail -> {
                        detail.setScanType(smartGoodsInfo.getScanType());
                        detail.setContainNum(smartGoodsInfo.getContainNum());
                        detail.setInterceptSpecNo(smartGoodsInfo.isInterceptSpecNo());
                        dataList.add(detail);
                    });
                } else {
                    StockinGoodsDetail detail = new StockinGoodsDetail();
                    ObjectConverter.copyProperties(smartGoodsInfo, detail);
                    detail.setRemark("");
                    dataList.add(detail);
                }
            }

            // One candidate is handled according to its scan type; several go to a picker, whose
            // selection runs through selectGoodsDetail.
            switch (dataList.size()) {
                case 0:
                    ToastUtils.showToastAndReport(ResourceUtils.getString(2131820993));
                    break;
                case 1:
                    handleScanType(dataList.get(0), spec);
                    break;
                default:
                    showMultiSelect(dataList);
            }
        }
    }

    /**
     * which follows showEditDialog: 0 treats the text as a barcode, 2 as a spec number; a
     * cancelled or empty input does nothing.
     */
    private void onEnsureDialogResult(int which, Bundle data) {
        if (data.getBoolean("ensure")) {
            String input = data.getString("text");
            if (!TextUtils.isEmpty(input)) {
                switch (which) {
                    case 0:
                        onScanBarcode(input);
                        break;
                    case 2:
                        searchBySpecNo(input);
                        break;
                }
            }
        }
    }

    /**
     * A null bundle means the picker closed without a choice, so nothing moves.
     */
    private void onMultiSelectResult(List<StockinGoodsDetail> dataList, Bundle data) {
        if (data != null) {
            selectGoodsDetail(dataList, data.getInt("index"));
        }
    }

    private void onGoodsSelected(Bundle data) {
        GoodsInfo goodsInfo = (GoodsInfo) data.getSerializable("goods");
        onScanBarcode(goodsInfo.getBarcode());
    }

    /**
     * The dialog returns both SN lists as JSON arrays; an empty string clears the corresponding
     * list instead of parsing it.
     */
    private void onSnCodeResult(StockinGoodsDetail goods, Bundle data) {
        if (data != null) {
            String allSnList = data.getString("all_sn_list", "");
            String goodsSnList = data.getString("goods_sn_list", "");

            if (StringUtils.isNotEmpty(allSnList)) {
                getStateValue().setAllSnCodeList(JSON.parseArray(allSnList, String.class));
            } else {
                getStateValue().getAllSnCodeList().clear();
            }

            if (StringUtils.isNotEmpty(goodsSnList)) {
                goods.setSnCodeList(JSON.parseArray(goodsSnList, String.class));
            } else {
                goods.getSnCodeList().clear();
            }

            // For SN rows the committed count equals the number of SN codes, e.g. three codes give
            // stockinNum 3.
            goods.setStockinNum(goods.getSnCodeList().size());
            getStateValue().refreshController.refreshItem2(0);
        }
    }

    private AlertDialog showRemarkDialog(List<Map<String, Object>> itemData, Map<String, Object> mapData, AlertDialog.Builder builder) {
        // Builds the submit summary dialog on the builder supplied by showDialog and returns it
        // already shown.
        View remarkView = LayoutInflater.from(activity).inflate(2131493073, null);
        ContainsEmojiEditText etRemark = remarkView.findViewById(R.id.et_remark);
        final AlertDialog dialog = builder.create();
        dialog.setView(remarkView);
        Button btnContinue = remarkView.findViewById(R.id.btn_remark_skip);
        Button btnConfirm = remarkView.findViewById(R.id.btn_remark_confirm);
        TextView tvType = remarkView.findViewById(R.id.tv_remark_stockin_type);
        TextView tvAmount = remarkView.findViewById(R.id.tv_remark_stockin_amount);
        List<Integer> goodsList = new ArrayList<>();
        int totalNum = 0;
        // Counts distinct spec ids and sums the quantities; e.g. items (spec 5, num 3), (spec 5,
        // num 2), (spec 7, num 4) show 2 kinds and total 9.
        for (Map<String, Object> item : itemData) {
            if (goodsList.indexOf((int) item.get("spec_id")) < 0) {
                goodsList.add((int) item.get("spec_id"));
            }
            totalNum += (int) item.get("num");
        }
        tvType.setText(String.format(ResourceUtils.getString(2131821043), goodsList.size()));
        tvAmount.setText(String.format(ResourceUtils.getString(2131821121), totalNum));
        // The text field was just inflated, so this starts mapData with the order's remark; the
        // button handlers recompute it from what the user typed.
        String orderRemark = String.valueOf(etRemark.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark()
                : String.valueOf(etRemark.getText());
        mapData.put("remark", orderRemark);
        btnContinue.setText(ResourceUtils.getString(2131822181));
        btnConfirm.setText(ResourceUtils.getString(2131822179));

        //确认上架提交
        btnConfirm.setOnClickListener(view -> onRemarkConfirm(mapData, etRemark, itemData, orderRemark, view));

        //不确认上架提交
        btnContinue.setOnClickListener(view -> onRemarkSkip(mapData, etRemark, itemData, orderRemark, view));

        dialog.show();
        return dialog;
    }


    /**
     * Scan type 1 is a whole-box scan using the scanned code as box code, 4 adds a
     * contain-quantity without a box code, and 0 uses the scanned code only when the row
     * intercepts spec numbers; other types are rejected with a message.
     */
    private void handleScanType(StockinGoodsDetail detail, String scanCode) {
        switch (detail.getScanType()) {
            case 1:
                //校验箱码是否重复
                if (checkPackNotDuplicate(detail.getSpecId(), scanCode)) {
                    //商品详情中的箱码已有内容，先把箱码登记回packNumMap
                    if (StringUtils.isNotEmpty(detail.getPackNo())) {
                        flushPackNo(detail);
                    }
                    addToShelve(detail, detail.getContainNum(), scanCode);
                }
                break;
            case 4:
                addToShelve(detail, detail.getContainNum(), "");
                break;
            case 0:
                addToShelve(detail, detail.getContainNum(), detail.isInterceptSpecNo() ? scanCode : "");
                break;
            default:
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131821881));
                break;
        }
    }

    /**
     * A box code counts as used for a spec when any row of that spec has it in packNumMap or as
     * its pending packNo; either case shows a message and returns false.
     */
    private boolean checkPackNotDuplicate(int id, String spec) {
        List<StockinGoodsDetail> list = getStateValue().getGoodsList();
        for (StockinGoodsDetail detail : list) {
            if (detail.getSpecId() == id) {
                if (detail.getPackNumMap().containsKey(spec)) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(2131821841));
                    return false;
                } else if (detail.getPackNo() != null && detail.getPackNo().equals(spec)) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(2131821841));
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Box and zone ids come from saved settings, the zone falling back to a second key, and
     * default to 0.
     */
    private void printPackBox(int specId) {
        int boxId = app.getInt("pack_box_box_id", 0);
        int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        LoadingDialog.setLoading(true);
        erpService.getShelve().getGoodsPackInfo(specId, warehouseId, zoneId, boxId).done(goodsPackInfo -> onPackInfoLoaded(goodsPackInfo));

    }


    /**
     * Walks backwards so removing an element does not shift the indexes still to be visited; the
     * list passed in is changed and also returned.
     */
    private List<SmartGoodsInfo> filterGoodsByState(List<SmartGoodsInfo> goodsList) {
        if (!filterMatching) {
            return goodsList;
        }
        for (int i = goodsList.size() - 1; i >= 0; --i) {
            int specId = goodsList.get(i).getSpecId();
            if (StreamSupport.stream(getStateValue().getGoodsList())
                    .filter(specNoItem -> specNoItem.getSpecId() == specId).count() == 0) {
                goodsList.remove(i);
            }
        }
        return goodsList;
    }

    /**
     * The flag marks the print page as packing during stock-in, and Bluetooth printing follows the
     * state's print type.
     */
    private void openPackBoxPrint(GoodsPackInfo goodsInfo) {
        Bundle arg = new Bundle();
        arg.putShort("warehouseId", warehouseId);
        arg.putSerializable("goodsInfo", goodsInfo);
        arg.putBoolean("useBluetoothPrinter", getStateValue()
                .getPrintType().equals(StockInSelectOrderViewModel.PrintType.PrintByBluetooth));
        arg.putBoolean("stockinAndPack", true); //标记为入库中的装箱
        RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_PACK_BOX_PRINT, arg);
    }

    /**
     * Records operation "665" with the DC helper, then searches non-defect goods by spec number
     * with sort pattern 0; results go to handleGoodsListScan.
     */
    private void searchBySpecNo(String specNo) {
        LoadingDialog.setLoading(true);
        DCDBHelper.getInstants(this.mFragment.getContext(), this.app)
                .addOp("665");
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("spec_no", specNo);
        mapData.put("defect", Boolean.FALSE);
        mapData.put("sort_pattern", 0);
        erpService.getGoods().searchGoodsBySpecNo(mapData).done(goodsDetail -> handleGoodsListScan(goodsDetail));
    }

    /**
     * The original barcode is kept with the results because whole-box scans use it as the box
     * code.
     */
    private void searchByBarcode(String barcode) {
        LoadingDialog.setLoading(true);
        erpService.getStock().scanSmartGoods(warehouseId, barcode)
                .done(list -> handleSmartGoodsScan(barcode, list));
    }


    /**
     * Remarks over 255 characters are refused and the dialog stays open; a valid remark is stored
     * on row 0 and the editor closes.
     */
    private void onRemarkEdited(EditText etRemark, View view) {
        if (etRemark.getText().toString().length() > 255) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131822253));
            return;
        }
        getStateValue().getGoodsList().get(0).setRemark(etRemark.getText().toString());
        getStateValue().refreshController.refreshItem2(0);
        settingDialog.dismiss();
    }

    /**
     * Commits a pending box: e.g. packNo "B1", num 12, stockinNum 5 becomes packNumMap {B1:12},
     * stockinNum 17, packNo null, num 0. Nothing changes when num is 0 or packNo is empty.
     */
    private void flushPackNo(StockinGoodsDetail goodsDetail) {
        if (goodsDetail.getNum() != 0 && StringUtils.isNotEmpty(goodsDetail.getPackNo())) {
            //如果箱码数量不为0，且箱码不为空的时候，保存当前箱码数量，清空当前箱码数量和箱码
            goodsDetail.getPackNumMap().put(goodsDetail.getPackNo(), goodsDetail.getNum());
            goodsDetail.setStockinNum(goodsDetail.getStockinNum() + goodsDetail.getNum());
            goodsDetail.setPackNo(null);
            goodsDetail.setNum(0);
        }
    }

    /**
     * Does nothing when the fragment is detached from its activity; which 0 asks for a barcode, 2
     * for a spec number, and any other value keeps the barcode texts.
     */
    private void showEditDialog(int which) {
        if (this.mFragment.getActivity() == null) {
            return;
        }

        String title = ResourceUtils.getString(2131821845);
        String textHint = ResourceUtils.getString(2131821850);

        switch (which) {
            case 0:
                title = ResourceUtils.getString(2131821845);
                textHint = ResourceUtils.getString(2131821850);
                break;
            case 2:
                title = ResourceUtils.getString(2131822161);
                textHint = ResourceUtils.getString(2131821067);
                break;
        }
        EditDialog editDialog = new EditDialog();
        Promise<Bundle, Object, Object> promise = editDialog.show(false, title, textHint,
                ResourceUtils.getString(2131820878), ResourceUtils.getString(2131820750));
        promise.done(result -> onEnsureDialogResult(which, result));
    }

    /**
     * Passes the current display mask so the picker shows goods fields the same way as the page.
     */
    private void showMultiSelect(List<StockinGoodsDetail> goodsList) {
        MultipleGoodsSelectDialog selectDialog = new MultipleGoodsSelectDialog();
        Promise<Bundle, Object, Object> promise = selectDialog.show(goodsList, getStateValue().getGoodsShowMask());
        promise.done(result -> onMultiSelectResult(goodsList, result));
    }

    private void showMultiGoodsSelect(List<GoodsInfo> data) {
        // 18 is the default display mask when no "goods_info" setting is saved.
        int showFlag = app.getInt("goods_info", 18);
        MultipleGoodsSelectDialog selectDialog = new MultipleGoodsSelectDialog();
        Promise<Bundle, Object, Object> promise = selectDialog.show(data, showFlag);
        promise.done(result -> onGoodsSelected(result));
    }

    /**
     * Rows that have quantity but no position block the submit: each is moved to the front in
     * turn, so the last one found ends at row 0, and the method returns.
     */
    public void submitShelve() {
        List<StockinGoodsDetail> filterList = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(item -> (item.getStockinNum() + item.getNum() > 0) && (item.getPositionId() == 0))
                .collect(Collectors.toList());
        if (filterList.size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131822250));
            for (StockinGoodsDetail position : filterList) {
                moveDetailToFront(getStateValue().getGoodsList().indexOf(position));
            }
            return;
        }

        Map<String, Object> mapData = new HashMap<>();
        mapData.put("src_order_id", getStateValue().getStockinOrder().getSrcOrderId());
        mapData.put("src_order_no", getStateValue().getStockinOrder().getSrcOrderNo());
        mapData.put("warehouse_id", warehouseId);

        List<Map<String, Object>> itemList = new ArrayList<>();
        // A pending box is committed into packNumMap and stockinNum, which leaves num at 0, so the
        // item num below equals stockinNum.
        for (StockinGoodsDetail goods : getStateValue().getGoodsList()) {
            Map<String, Object> item = new HashMap<>();
            if (StringUtils.isNotEmpty(goods.getPackNo())) {
                //提交上架的时候，如果临时箱码不为空，则需要登记箱码和箱码数量
                if (goods.getNum() > 0) {
                    goods.getPackNumMap().put(goods.getPackNo(), goods.getNum());
                }
                goods.setStockinNum(goods.getStockinNum() + goods.getNum());
                goods.setNum(0);
                goods.setPackNo(null);
                goods.setChange(false);
            }
            // Only rows with a committed quantity and a position are sent; rows with zero quantity
            // are skipped, and an empty result aborts with a message.
            if (goods.getStockinNum() > 0 && goods.getPositionId() > 0) {
                item.put("spec_id", goods.getSpecId());
                item.put("expect_num", goods.getExpectNum());
                item.put("num", goods.getStockinNum() + goods.getNum());
                item.put("defect", goods.isDefect());
                item.put("expire_date", "0000-00-00".equals(goods.getExpireDate()) ? null : goods.getExpireDate());
                item.put("batch_id", goods.getBatchId());
                item.put("position_id", goods.getPositionId());
                item.put("remark", goods.getRemark());
                itemList.add(item);
            }
        }

        if (itemList.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131822211));
            return;
        }

        //显示备注修改的弹窗
        this.showDialog((builder) -> showRemarkDialog(itemList, mapData, builder));

    }

    /**
     * Clones row 0 into a new row with no quantity, position, box, SN codes or remark and puts it
     * first, so the same goods can be shelved to a second position.
     */
    public void addNewDetail() {
        OtherStockinShelveState state = getStateValue();
        StockinGoodsDetail detail = new StockinGoodsDetail();
        ObjectConverter.copyProperties(state.getGoodsList().get(0), detail);
        detail.setStockinNum(0);
        detail.setPositionNo("");
        detail.setPositionId(0);
        detail.setNum(0);
        detail.setPackNo(null);
        detail.setChange(false);
        detail.setSnCodeList(new ArrayList<>());
        detail.setRemark("");
        state.getGoodsList().add(0, detail);
        state.refreshAllList();
        state.setEditListener(detail, 0);
    }

    /**
     * Applies a chosen position to row 0 and moves focus to its quantity field.
     */
    public void onPositionClick(StockDetail stockDetail) {
        OtherStockinShelveState state = getStateValue();
        state.getGoodsList().get(0).setPositionNo(stockDetail.getPositionNo());
        state.getGoodsList().get(0).setPositionId(stockDetail.getPositionId());
        state.getStockinNumControllers().get(0).requestFocus();
        state.refreshController.refreshItem2(0);
    }

    /**
     * Reads row 0 before the activity check, so an empty goods list fails here even when no dialog
     * would be shown.
     */
    public void showRemarkEditor() {
        List<StockinGoodsDetail> goodsList = getStateValue().getGoodsList();
        StockinGoodsDetail detail = goodsList.get(0);
        if (activity == null) return;
        // 创建可编辑的input控件
        final EditText inputComment = new EditText(activity);
        // 设置文本内容
        inputComment.setText(detail.getRemark());
        // 设置光标的显示位置
        inputComment.setSelection(TextUtils.isEmpty(detail.getRemark()) ? 0 : detail.getRemark().length());
        // 设置内边距
        inputComment.setPadding(10, 10, 10, 10);

        // 创建AlertDialog对象
        settingDialog = new AlertDialog.Builder(activity)
                .setTitle(ResourceUtils.getString(2131822168))
                .setView(inputComment)
                .setPositiveButton(ResourceUtils.getString(2131820878), null)
                .setNeutralButton(ResourceUtils.getString(2131820750), null).create();
        settingDialog.show();

        // setPositiveButton的按钮点击后会自动dismiss对话框，
        // 在show过对话框之后重新设置确定按钮的监听，备注过长时不关闭对话框
        settingDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> onRemarkEdited(inputComment, view));
    }

    /**
     * Each unselected candidate is moved to the front in turn, pushing the selected one down;
     * addToShelve then moves the selected one to row 0 and adds its contain-quantity.
     */
    public void selectGoodsDetail(List<StockinGoodsDetail> goodsList, int position) {
        //把未选中的商品依次移到首位，最后处理选中的商品
        for (int i = 0; i < goodsList.size(); i++) {
            if (i != position) {
                moveDetailToFront(getStateValue().getGoodsList().indexOf(goodsList.get(i)));
            }
        }
        addToShelve(goodsList.get(position), goodsList.get(position).getContainNum(), "");
    }

    /**
     * Must run before any other method here: it sets the activity, service client, app, warehouse
     * and request id they read.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        activity = mFragment.getActivity();
        erpService = ErpServiceClient.createDefaultApi(lifecycle, this.hashCode() + "");
        app = Erp3Application.getInstance();
        warehouseId = app.getWarehouseId();
        requestId = UUID.randomUUID().toString();
    }

    /**
     * Checks whether adding number would exceed the expected quantity across all rows of row 0's
     * spec. E.g. expect 20, row 0 committed 5 and pending 0, other rows 8, number 10: 23 > 20
     * shows a message.
     */
    public boolean checkExpectNum(int number, boolean isBox) {
        OtherStockinShelveState state = getStateValue();

        StockinGoodsDetail goodsDetail = state.getGoodsList().get(0);

        // The filter keeps list order, so index 0 of list is row 0 itself and otherNum sums only
        // the other rows of that spec.
        List<StockinGoodsDetail> list = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(detail -> goodsDetail.getSpecId() == detail.getSpecId())
                .collect(Collectors.toList());

        int otherNum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i != 0)
                otherNum += list.get(i).getStockinNum();
        }

        if (getStateValue().getGoodsList().get(0).getStockinNum() + otherNum + goodsDetail.getNum() + number > goodsDetail.getExpectNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131822233));
            // With number 0 the over-count came from direct edits, so the value is clamped: box
            // mode sets num to the remaining room, otherwise stockinNum becomes expect minus
            // others, e.g. 20 - 8 = 12.
            if (number == 0) {
                if (isBox)
                    goodsDetail.setNum(goodsDetail.getExpectNum() - goodsDetail.getStockinNum() - otherNum);
                else
                    goodsDetail.setStockinNum(goodsDetail.getExpectNum() - otherNum);
            }
            state.refreshController.refreshItem2(0);
        }

        return true;
    }

    /**
     * The factory builds and shows the dialog; the returned promise resolves with it once it is
     * dismissed, or null is returned when one is already open.
     */
    protected Promise<AlertDialog, Object, Double> showDialog(SortToggleRefresh<AlertDialog.Builder, AlertDialog> factory) {
        if (shelveDialog != null) return null;
        shelveDialog = factory.apply(new AlertDialog.Builder(activity));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        shelveDialog.setOnDismissListener(dialog -> onShelveDialogDismissed(deferred, dialog));
        return deferred.promise();
    }

    /**
     * Index 0 or below is a no-op. The current row 0 first commits any pending box and loses its
     * remark, so leaving a row never drops a scanned box count.
     */
    public void moveDetailToFront(int position) {
        if (position <= 0) return;
        StockinGoodsDetail beforeItem = getStateValue().getGoodsList().get(0);
        //处理当前list中0位置的商品的箱码数量和箱码的问题
        if (beforeItem.getNum() != 0 && StringUtils.isNotEmpty(beforeItem.getPackNo())) {
            //如果箱码数量不为0，且临时箱码不为空的时候，保存当前箱码和箱码数量，清空当前箱码数量、箱码和备注
            beforeItem.getPackNumMap().put(beforeItem.getPackNo(), beforeItem.getNum());
            beforeItem.setStockinNum(beforeItem.getStockinNum() + beforeItem.getNum());
            beforeItem.setPackNo(null);
            beforeItem.setNum(0);
            beforeItem.setRemark("");
        }

        OtherStockinShelveState state = getStateValue();
        //修改了位置的商品的数据
        StockinGoodsDetail goodsDetail = new StockinGoodsDetail();
        // The moved row is replaced by a copy, so references held elsewhere to the old object no
        // longer point at the list entry; the box map is assigned explicitly so its entries carry
        // over.
        ObjectConverter.copyProperties(state.getGoodsList().get(position), goodsDetail);
        goodsDetail.setPackNumMap(state.getGoodsList().get(position).getPackNumMap());
        // An SN row's committed count is reset to its SN code count.
        if (goodsDetail.getSnCodeList().size() > 0) {
            goodsDetail.setStockinNum(goodsDetail.getSnCodeList().size());
        } else {
            goodsDetail.setStockinNum(state.getGoodsList().get(position).getStockinNum());
        }


        //防止滑到这个位置的EditText去
        state.setPositionFocusNode(false);
        //把当前选中的移到0号位置，再重新渲染一遍
        state.getGoodsList().remove(position);
        state.getGoodsList().add(0, goodsDetail);
        //移动滚动条
        state.setScroll(true);
        state.refreshAllList();

        // Runs after the list is rebuilt so the state can update its per-row controllers for the
        // moved position.
        getStateValue().changeController(position);
    }

    /**
     * Returns false when no row has a committed quantity, so the caller can leave at once;
     * otherwise it asks first and pops only if the user confirms. Pending box counts in num are
     * not counted here.
     */
    public boolean confirmExit() {
        int i = 0;
        for (StockinGoodsDetail detail : getStateValue().getGoodsList()) {
            if (detail.getStockinNum() != 0) {
                i++;
            }
        }
        if (i == 0) {
            return false;
        }
        new MessageDialog().show(
                ResourceUtils.getString(2131822177),
                ResourceUtils.getString(2131820878),
                ResourceUtils.getString(2131820750))
                .done(result -> {
                    if (result.getBoolean("ensure")) {
                        RouteUtils.pop();
                    }
                });
        return true;
    }

    /**
     * Only row 0 can be reset; it loses its box code, both counts and all recorded boxes.
     */
    public void clearPackInfo(int position) {
        if (position != 0) return;

        StockinGoodsDetail detail = getStateValue().getItemData(position);
        if (detail != null) {
            detail.setPackNo("");
            detail.setStockinNum(0);
            detail.setNum(0);
            detail.clearPackNumMap();
            detail.setChange(false);
            getStateValue().refreshController.refreshItem2(0);
        }
    }

    public void onPositionClear(int position) {
        SmartGoodsInfo detail = getStateValue().getItemData(position);
        detail.setPositionId(0);
        detail.setPositionNo("");
    }

    /**
     * Rows with SN codes cannot be removed, and the last row of a spec is kept, so removal only
     * takes out extra position rows added by addNewDetail.
     */
    public void removeFirstGoods() {
        if (getStateValue().getGoodsList().get(0).getSnCodeList().size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131822022));
            return;
        }
        if (StreamSupport.stream(getStateValue().getGoodsList()).filter(bp -> isSameSpecAsFirst(bp)).count() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131820641));
            return;
        }
        getStateValue().getGoodsList().remove(0);
        getStateValue().removeController();
        getStateValue().refreshAllList();
    }

    /**
     * 菜单点击处理
     */
    public boolean onMenuItemSelected(int itemId) {
        // Item 1 opens goods display settings, 2 submits, 3 asks for a barcode, 4 asks for a spec
        // number; every id returns true.
        switch (itemId) {
            case 1:
                GoodsShowSettingActivity_.intent(mFragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 3:
                showEditDialog(0);
                break;
            case 2:
                submitShelve();
                break;
            case 4:
                showEditDialog(2);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * While the position field has focus, any scan is treated as a position code. Otherwise a scan
     * matching row 0's barcode adds one main-unit quantity to row 0, and other barcodes are looked
     * up among non-defect rows or on the server.
     */
    public void onScanBarcode(String barcode) {
        if (this.getStateValue().getPositionFocusNode()) {
            LoadingDialog.setLoading(true);
            this.erpService.getBase().getPositionByNo(this.warehouseId, barcode).done(info -> {
                this.onPositionScanned(info);
            });
        } else if (barcode.equalsIgnoreCase(this.getStateValue().getGoodsList().get(0).getBarcode())) {
            OtherStockinShelveState state = this.getStateValue();
            StockinGoodsDetail goods = state.getGoodsList().get(0);
            if (goods.getSnType() == 1) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131821112));
                this.onSnTextClick();
                return;
            }

            // A pending box is committed first, which clears packNo and num on row 0.
            if (StringUtils.isNotEmpty(goods.getPackNo())) {
                flushPackNo(goods);
            }

            // Rows in box mode count into num, others into stockinNum; e.g. stockinNum 4 with main
            // contain-quantity 1 becomes 5.
            if (goods.isChange()) {
                goods.setNum(goods.getNum() + goods.getMainContainNum());
            } else {
                goods.setStockinNum(goods.getStockinNum() + goods.getMainContainNum());
            }
            state.refreshController.refreshItem2(0);
        } else {
            List<StockinGoodsDetail> dataList = StreamSupport.stream(this.getStateValue().getGoodsList()).
                    filter(datailItem -> barcode.equalsIgnoreCase(datailItem.getBarcode()) && !datailItem.isDefect()).
                    collect(Collectors.toList());

            // No local match sends the barcode to the smart scan, one match adds its
            // contain-quantity, several open a picker.
            switch (dataList.size()) {
                case 0:
                    this.searchByBarcode(barcode);
                    break;
                case 1:
                    if (StringUtils.isNotEmpty(dataList.get(0).getPackNo())) {
                        flushPackNo(dataList.get(0));
                    }

                    addToShelve(dataList.get(0), dataList.get(0).getContainNum(), "");
                    break;
                default:
                    showMultiSelect(dataList);
            }
        }
    }

    /**
     * A max capacity of 0 shows only position and stock; otherwise the free space is shown and
     * floored at 0, e.g. capacity 100 with stock 130 shows 0.
     */
    public String getPositionText(StockDetail detail) {
        int maxCapacity = detail.getMaxCapacity().intValue();
        if (maxCapacity == 0) {
            return String.format(ResourceUtils.getString(2131822231), detail.getPositionNo(), detail.getStockNum());
        } else {
            return String.format(ResourceUtils.getString(2131822224), detail.getPositionNo(),
                    detail.getStockNum(), Math.max(maxCapacity - detail.getStockNum(), 0));
        }
    }

    /**
     * Does nothing when printing is turned off; SN-managed goods are not box-printed and only show
     * a message.
     */
    public void printCurrent() {
        if (getStateValue().getPrintType() == StockInSelectOrderViewModel.PrintType.NonePrint) {
            return;
        }
        StockinGoodsDetail detail = this.getStateValue().getGoodsList().get(0);
        if (detail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821112));
        } else {
            this.printPackBox(detail.getSpecId());
        }
    }


    /**
     * The displayed total adds committed and pending box quantity, e.g. 17 + 6 shows "23".
     */
    public String getTotalNumText(StockinGoodsDetail bp) {
        return String.valueOf(bp.getStockinNum() + bp.getNum());
    }


    /**
     * Tapping row 0 prints its box label; tapping another row shows a message and brings that row
     * to the front.
     */
    public void onDetailPrintOrRemove(int index) {
        if (index == 0) {
            this.printCurrent();
        } else {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131822176));
            this.moveDetailToFront(index);
        }
    }

    public void onItemClick(Integer index) {
        onDetailPrintOrRemove(index);
    }

    /**
     * Only menu id 0 is handled, by opening the shelve settings dialog; other ids return false.
     */
    public boolean onMenuAction(int menuItemId) {
        switch (menuItemId) {
            case 0:
                showSettingDialog();
                return true;

            default:
                return false;
        }
    }

    /**
     * Defaults are mask 18 and showing images when no settings are saved.
     */
    public void refreshDisplaySettings() {
        OtherStockinShelveState state = this.getStateValue();
        int showFlag = this.app.getInt("goods_info", 18);
        state.setGoodsShowMask(showFlag);
        boolean showImage = Erp3Application.getInstance().getBoolean("show_image", true);
        state.setGoodsShowImage(showImage);
        state.refreshPage();
    }


    public void showSettingDialog() {
        final StockInShelveSettingDialog dialog = new StockInShelveSettingDialog();
        // As wired here, onAddShelf opens the remark editor, onDeleteShelf removes row 0, and
        // onEditShelf adds a new position row.
        dialog.showSettingDialog(new StockInShelveSettingViewModel.OnSettingOptionListener() {
            @Override
            public void onAddShelf() {
                showRemarkEditor();
            }

            @Override
            public void onDeleteShelf() {
                removeFirstGoods();
            }

            @Override
            public void onEditShelf() {
                addNewDetail();
            }

        });
    }

    /**
     * Source order type is 10 for other stock-in and 2 otherwise; the dialog receives both the
     * shared SN list and row 0's list so duplicates across rows can be checked.
     */
    public void onSnTextClick() {
        StockinGoodsDetail goods = this.getStateValue().getGoodsList().get(0);
        StockinOrder stockinOrder = new StockinOrder();
        stockinOrder.setSrcOrderId(this.getStateValue().getStockinOrder().getSrcOrderId());
        stockinOrder.setSrcOrderType(this.getStateValue().isOtherStockin() ? 10 : 2);
        stockinOrder.setWarehouseId(this.warehouseId);
        SnCodeDialog dialog = new SnCodeDialog();
        Promise<Bundle, Object, Object> promise = dialog.show(goods, stockinOrder, this.getStateValue().getAllSnCodeList(), goods.getSnCodeList());
        promise.done(result -> this.onSnCodeResult(goods, result));
    }

    /**
     * Moves the given row to the front and adds containNum to it. A non-empty packNo starts a new
     * pending box with num set to containNum; an empty one adds to num in box mode or to
     * stockinNum otherwise.
     */
    public void addToShelve(StockinGoodsDetail list, int containNum, String packNo) {
        if (list == null) return;
        List<StockinGoodsDetail> goodsList = getStateValue().getGoodsList();
        // 不过滤订单外商品时，把不在列表中的商品加入列表
        if (!filterMatching) {
            if (goodsList.indexOf(list) < 0) {
                goodsList.add(list);
            }
        }
        // moveDetailToFront inserts a copy at index 0, so list is reassigned to that copy before
        // any further change.
        if (goodsList.indexOf(list) >= 0) {
            moveDetailToFront(goodsList.indexOf(list));
            list = goodsList.get(0);
        }

        // SN-managed goods never get quantity here: either the code is checked as an SN, or the SN
        // dialog is reopened after 300 ms on the main thread.
        if (list.getSnType() == 1) {
            if (list.isInterceptSpecNo()) {
                getStateValue().checkSnCode(packNo, list);
            }else {
                //不校验SN码
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131821112));
                // 重新拉起SN码弹窗
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::reShowSnDialog, 300);
            }
            return;
        }

        // e.g. packNo "" with box mode off, containNum 6 and stockinNum 4 yields stockinNum 10.
        if (checkExpectNum(containNum, false)) {
            //如果是扫码商品，处理之前商品改变的数量和箱码的问题
            //当扫码类型为箱码的时候，给num增加，条码是箱码
            if (StringUtils.isNotEmpty(packNo)) {
                list.setChange(true);
                list.setPackNo(packNo);
                list.setNum(containNum);
            }

            if (list.isChange()) {
                if (StringUtils.isEmpty(packNo)) {
                    list.setNum(list.getNum() + containNum);
                }
            } else {
                list.setStockinNum(list.getStockinNum() + containNum);
            }

            // Publishing the same state object again notifies observers so the list redraws.
            getState().setValue(getStateValue());
        }
    }

    /**
     * Method reference target for the delayed reopen in addToShelve.
     */
    private void reShowSnDialog() {
        onSnTextClick();
    }
}
