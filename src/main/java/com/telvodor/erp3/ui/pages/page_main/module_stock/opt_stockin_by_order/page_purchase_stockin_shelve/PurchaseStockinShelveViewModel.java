/*
 * Drives a shelving screen for goods received against a purchase order. Scanned barcodes, box
 * codes, typed spec numbers or a picked goods entry are matched to rows of the state's goods list.
 * The matched row is moved to index 0, and its quantity or position is changed there. Row 0 is the
 * working row: position lookups, remark edits, serial-number dialogs and the overflow check all
 * act on goods list item 0. Each row counts loose units in stockinNum and the units of an open box
 * code in num. packNumMap keeps the box quantities already folded into stockinNum. submit folds
 * open boxes, checks positions and builds request maps; a confirmation dialog then hands them to
 * submitStockin, which pops the page on success.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.select_stock_in_shelve_dialog.SelectStockInShelveDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_purchase_stockin_shelve.stockin_shelve_setting_dialog.StockInShelveSettingViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * View model for the shelving page; its state object holds the goods rows, their UI controllers
 * and flags such as the position-focus and scroll flags.
 */
public class PurchaseStockinShelveViewModel extends RouteFragment.RouteViewModel<PurchaseStockinShelveState> {
    private ErpServiceApi erpApi;
    private Activity activity;
    /**
     * Holds the submit confirmation dialog while it is open; showDialog refuses to open another
     * while this is non-null, and its dismiss listener sets it back to null.
     */
    public Dialog dialog;
    private Erp3Application app;
    /**
     * Cached once in initStateEvent and sent with position lookups, box searches, pack info
     * requests and both submit calls.
     */
    private short warehouseId;
    /**
     * 备注编辑框
     */
    private AlertDialog inputDialog;
    /**
     * When true, filterOrderGoods drops box contents whose spec has no row, and addGoodsNum never
     * appends a row that is not already in the list.
     */
    private boolean strictFilter = true;
    /**
     * When false, checkExceed returns at once and no received-quantity ceiling is enforced.
     */
    private boolean checkOverflow = true;
    /**
     * Passed unchanged to both submit endpoints.
     */
    private String extraParam;

    /**
     * Must run before any other method here, because it sets activity, erpApi, app and
     * warehouseId; the API client is bound to the lifecycle and tagged with this object's hash
     * code.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        activity = mFragment.getActivity();
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        app = Erp3Application.getInstance();
        warehouseId = app.getWarehouseId();
    }

    /**
     * 点击扫描条码
     */
    public void onScanBarcode(String barcode) {
        // 判断是否是扫码对应货位
        if (getStateValue().getPositionFocusNode()) {
            LoadingDialog.setLoading(true);
            erpApi.getBase().getPositionByNo(warehouseId, barcode)
                    .done(this::onPositionLoaded);
            return;
        }

        // 判断是否输入的商品条码
        if (barcode.equalsIgnoreCase(getStateValue().getGoodsList().get(0).getBarcode())) {
            PurchaseStockinShelveState state = getStateValue();
            PurchaseGoodDetail goodDetail = state.getGoodsList().get(0);

            // 判断是否允许输入上架商品
            if (goodDetail.getSnType() == 1) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stockin_by_order_shevle_goods_limit));
                onHintClick();
                return;
            }

            // 如果是整托的，先拆托
            if (StringUtils.isNotEmpty(goodDetail.getPackNo())) {
                splitPack(goodDetail);
            }

            // 修改商品数以及显示状态
            if (goodDetail.isChange()) {
                goodDetail.setNum(goodDetail.getNum() + goodDetail.getMainContainNum());
            } else {
                goodDetail.setStockinNum(goodDetail.getStockinNum() + goodDetail.getMainContainNum());
            }
            state.refreshController.refreshItem2(0);
            return;
        }

        // 判断是否是商品条码
        List<PurchaseGoodDetail> goodsList = StreamSupport.stream(getStateValue().getGoodsList()).filter(o -> barcode.equalsIgnoreCase(o.getBarcode()) && !o.isDefect()).collect(Collectors.toList());
        int size = goodsList.size();
        if (size == 0) {
            // 判断是否是外箱码
            searchPackNo(barcode);
        } else if (size == 1) {
            // The matched row's open box is folded before new loose units are added to it.
            if (StringUtils.isNotEmpty(goodsList.get(0).getPackNo())) {
                splitPack(goodsList.get(0));
            }
            addGoodsNum(goodsList.get(0), goodsList.get(0).getContainNum(), "");

        } else {
            showSelectShelveDialog(goodsList);
        }
    }

    /**
     * 修改显示模式
     */
    public void refreshShowSetting() {
        // Re-reads the display masks and the image switch from app settings, with defaults 18, 0
        // and true, and redraws the page.
        PurchaseStockinShelveState state = getStateValue();
        state.setGoodsShowMask(app.getInt("goods_info", 18));
        state.setGoodsProMask(app.getInt("switch_show_custom_property", 0));
        state.setGoodsShowImage(Erp3Application.getInstance().getBoolean("show_image", true));
        state.refreshPage();
    }

    /** 打印商品信息 **/
    public void printGoods() {
        // 没有设置不打印
        if (getStateValue().getPrintType() == StockInSelectOrderViewModel.PrintType.NonePrint) {
            return;
        }

        PurchaseGoodDetail goodsDetail = getStateValue().getGoodsList().get(0);
        // 不允许打印
        if (goodsDetail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stockin_by_order_shevle_goods_limit));
            return;
        }

        // 获取装箱信息后跳转打印
        loadPackInfo(goodsDetail.getSpecId());
    }

    /**
     * Box id and zone id come from app settings, each defaulting to 0; the pack info reply goes to
     * onPackInfoLoaded, which opens the box print page.
     */
    private void loadPackInfo(final int specId) {
        int boxId = app.getInt("pack_box_box_id", 0);
        int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);

        LoadingDialog.setLoading(true);
        erpApi.getShelve().getGoodsPackInfo(specId, warehouseId, zoneId, boxId)
                .done(this::onPackInfoLoaded);
    }

    /** 根据推荐货位选择货位 **/
    public void onScanClick(final StockDetail info) {
        // Copies the picked recommended position onto row 0 and focuses row 0's quantity field, so
        // the next input is a count.
        PurchaseStockinShelveState state = getStateValue();
        state.getGoodsList().get(0).setPositionNo(info.getPositionNo());
        state.getGoodsList().get(0).setPositionId(info.getPositionId());

        state.getStockinNumControllers().get(0).requestFocus();
        state.refreshController.refreshItem2(0);
    }

    /** 显示设置 **/
    public void showSettingDialog() {
        // The listener maps onAddShelf to the remark editor, onDeleteShelf to deleting row 0 and
        // onEditShelf to adding a new position row.
        new StockInShelveSettingDialog().showSettingDialog(new StockInShelveSettingViewModel.OnSettingOptionListener() {
            @Override
            public void onAddShelf() {
                PurchaseStockinShelveViewModel.this.editRemark();
            }

            @Override
            public void onDeleteShelf() {
                PurchaseStockinShelveViewModel.this.deletePosition();
            }

            @Override
            public void onEditShelf() {
                PurchaseStockinShelveViewModel.this.addPosition();
            }
        });
    }

    /**
     * 菜单操作
     */
    public boolean onMenuClick(final int id) {
        // Id 1 opens the goods display settings for a result, 2 submits, 3 asks for text to handle
        // as a scanned barcode and 4 asks for a spec number to search; every id, unknown ones
        // included, returns true.
        switch (id) {
            case 1:
                GoodsShowSettingActivity_.intent(mFragment).showPropInfo(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                submit();
                break;
            case 3:
                showInputDialog(0);
                break;
            case 4:
                showInputDialog(2);
                break;
            default: break;
        }
        return true;
    }

    /**
     * The type travels into onEditResult: 0 routes the typed text to onScanBarcode and 2 to
     * searchGoodsBySpecNo. Nothing opens when the fragment has no activity.
     */
    private void showInputDialog(int type) {
        if (mFragment.getActivity() == null) {
            return;
        }
        String returnHint = ResourceUtils.getString2(R.string.mesg_qc_change_reason_hint);
        String ensure = ResourceUtils.getString2(2131821850);

        // The defaults above already equal the type 0 texts, so any other type keeps them.
        if (type == 0) {
            returnHint = ResourceUtils.getString2(R.string.mesg_qc_change_reason_hint);
            ensure = ResourceUtils.getString2(2131821850);
        } else if (type == 2) {
            returnHint = ResourceUtils.getString2(R.string.mesg_print_input_barcode);
            ensure = ResourceUtils.getString2(R.string.action_print);
        }

        new EditDialog()
                .show(false, returnHint, ensure, ResourceUtils.getString2(R.string.action_ensure), ResourceUtils.getString2(R.string.action_cancel))
                .done(result -> onEditResult(type, result));
    }

    /** 增加货位 **/
    public void addPosition() {
        // Lets one goods line be split over several positions: a copy of row 0 with quantities,
        // position, serials and remark reset is inserted at index 0, pushing the old row 0 to
        // index 1, and then opened for editing.
        PurchaseStockinShelveState state = getStateValue();

        // 复制首条商品
        PurchaseGoodDetail detail = new PurchaseGoodDetail();
        // The copy starts from row 0 so spec, batch, expected quantity and similar fields match;
        // the following setters clear what must start empty.
        ObjectConverter.copyProperties(state.getGoodsList().get(0), detail);
        // 清空复制的详情
        detail.setStockinNum(0);
        detail.setPositionNo("");
        detail.setPositionId(0);
        detail.setNum(0);
        detail.setSnCodeList(new ArrayList<>());
        detail.setRemark("");
        // 添加到首位
        state.getGoodsList().add(0, detail);
        state.refreshAllList();

        // 拉起编辑条目
        state.setEditListener(detail, 0);
    }

    /** 编辑备注 **/
    public void editRemark() {
        // Row 0 is read before the activity check, so an empty goods list fails here even without
        // an activity.
        List<PurchaseGoodDetail> goodsList = getStateValue().getGoodsList();
        StockinGoodsDetail stockinDetail = goodsList.get(0);
        if (activity == null) {
            return;
        }
        // 编辑框
        EditText mEditText = new EditText(activity);
        mEditText.setText(stockinDetail.getRemark());
        // Puts the cursor after any existing remark, or at 0 when there is none.
        mEditText.setSelection(!TextUtils.isEmpty(stockinDetail.getRemark()) ? stockinDetail.getRemark().length() : 0);
        mEditText.setPadding(10, 10, 10, 10);
        // 自定义dialog
        inputDialog = new AlertDialog.Builder(activity)
                .setTitle(ResourceUtils.getString2(R.string.mesg_edit_shelve_remark))
                .setView(mEditText)
                .setPositiveButton(ResourceUtils.getString2(R.string.action_ensure), null)
                .setNeutralButton(ResourceUtils.getString2(R.string.action_cancel), null)
                .create();
        // The positive listener is set on the button after show, because getButton only returns a
        // button once the dialog is shown; this replaces the auto-dismissing click, so saveRemark
        // can keep the dialog open for a remark that is too long.
        inputDialog.show();
        inputDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            saveRemark(mEditText, view);
        });
    }

    /** 提交上架 **/
    public void submit() {
        // 存在未设置货位的商品时不能提交
        List<PurchaseGoodDetail> list = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(detail -> detail.getStockinNum() + detail.getNum() > 0 && detail.getPositionId() == 0)
                .collect(Collectors.toList());
        if (list.size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_cant_unbranch_no_pos));
            for (PurchaseGoodDetail detail : list) {
                // The index is looked up again on each pass because every moveToTop reorders the
                // list.
                int index = getStateValue().getGoodsList().indexOf(detail);
                moveToTop(index);
            }
            return;
        }

        // Pre-order ids are added only for pre-orders; source order id and number are always taken
        // from the stockin order.
        Map<String, Object> order = new HashMap<>();
        if (getStateValue().isPreOrder()) {
            order.put("pre_order_id", getStateValue().getStockinOrder().getPreOrderId());
            order.put("pre_order_no", getStateValue().getStockinOrder().getPreOrderNo());
        }
        order.put("src_order_id", getStateValue().getStockinOrder().getPurchaseId());
        order.put("src_order_no", getStateValue().getStockinOrder().getOrderNo());

        order.put("warehouse_id", warehouseId);
        //拼装商品数据
        List<Map<String, Object>> goods = new ArrayList<>();
        // Each row's open box is folded before its line is built: num is stored under the box
        // code, added to stockinNum and cleared. This changes the rows themselves, before the
        // confirmation dialog appears.
        for (PurchaseGoodDetail mGoodsDetail : getStateValue().getGoodsList()) {
            Map<String, Object> good = new HashMap<>();
            if (StringUtils.isNotEmpty(mGoodsDetail.getPackNo())) {
                if (mGoodsDetail.getNum() > 0) {
                    mGoodsDetail.getPackNumMap().put(mGoodsDetail.getPackNo(), mGoodsDetail.getNum());
                }
                mGoodsDetail.setStockinNum(mGoodsDetail.getStockinNum() + mGoodsDetail.getNum());
                mGoodsDetail.setNum(0);
                mGoodsDetail.setPackNo(null);
                mGoodsDetail.setChange(false);
            }
            // Only rows with positive stockinNum and a position become request lines; for example
            // a row with stockinNum 4 and an open box of 2 has been folded to 6 and sends num 6.
            if (mGoodsDetail.getStockinNum() > 0 && mGoodsDetail.getPositionId() > 0) {
                good.put("spec_id", mGoodsDetail.getSpecId());
                good.put("expect_num", mGoodsDetail.getExpectNum());
                //使用本次的到货数量
                good.put("num", mGoodsDetail.getStockinNum() + mGoodsDetail.getNum());
                good.put("defect", false);
                // The all-zero date string is sent as null; any other expiry date is sent as it
                // is.
                good.put("expire_date", "0000-00-00".equals(mGoodsDetail.getExpireDate()) ? null : mGoodsDetail.getExpireDate());
                good.put("batch_id", mGoodsDetail.getBatchId());
                good.put("position_id", mGoodsDetail.getPositionId());
                good.put("remark", mGoodsDetail.getRemark());
                goods.add(good);
            }
        }

        // When no row qualifies, a toast is shown and no dialog opens.
        if (goods.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_cant_unbranch_no_data));
            return;
        }
        showDialog(builder -> createSubmitDialog(goods, order, builder));
    }

    /**
     * Builds the confirmation dialog: it shows the count of distinct spec ids and the total units.
     * Lines for spec 7 with 3 and 2 units and spec 9 with 1 unit show 2 goods and 6 units.
     */
    private AlertDialog createSubmitDialog(List<Map<String, Object>> goods, Map<String, Object> order, AlertDialog.Builder builder) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_process_dialog, null);
        ContainsEmojiEditText remarkEt = (ContainsEmojiEditText) dialogView.findViewById(R.id.edit_remark);
        AlertDialog dialog = builder.create();
        dialog.setView(dialogView);

        Button mStockInBtn = (Button) dialogView.findViewById(R.id.stockin);
        Button mOnlyGoodBtn = (Button) dialogView.findViewById(R.id.only_good);
        TextView tvGoodNum = (TextView) dialogView.findViewById(R.id.tv_good_num);
        TextView tvGoodTotal = (TextView) dialogView.findViewById(R.id.tv_good_total);
        List<Integer> count = new ArrayList<>();
        int num = 0;
        for (Map<String, Object> goodMap : goods) {
            if (count.indexOf(goodMap.get("spec_id")) < 0) {
                count.add((Integer) goodMap.get("spec_id"));
            }
            num += (Integer) goodMap.get("num");
        }
        tvGoodNum.setText(String.format(ResourceUtils.getString2(R.string.mesg_purchase_order_good_num), count.size()));
        tvGoodTotal.setText(String.format(ResourceUtils.getString2(R.string.mesg_stockin_by_order_good_total), num));

        // The remark is read from the text field when the dialog is built, falling back to the
        // order's remark when the field is empty; this captured value is what the merged
        // submission later sends.
        String remark = String.valueOf(remarkEt.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(remarkEt.getText());
        order.put("remark", remark);
        mStockInBtn.setText(ResourceUtils.getString2(R.string.mesg_stock_goods));
        mOnlyGoodBtn.setText(ResourceUtils.getString2(R.string.mesg_only_good_goods));
        // The two buttons differ only in the onlyGoodStock flag: the only-good button gives source
        // 2, the stock-in button source 1.
        mOnlyGoodBtn.setOnClickListener(v -> onOnlyGoodClick(order, remarkEt, goods, remark, v));
        mStockInBtn.setOnClickListener(v -> onStockinClick(order, remarkEt, goods, remark, v));

        // Returned so showDialog can store it in the dialog field.
        dialog.show();
        return dialog;
    }

    /**
     * Reads the remark field again at click time for the order map, submits with source 2, then
     * dismisses the stored dialog, which triggers onDialogDismiss.
     */
    private void onOnlyGoodClick(Map<String, Object> order, ContainsEmojiEditText remarkEt, List<Map<String, Object>> goods, String remark, View v) {
        order.put("remark", String.valueOf(remarkEt.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(remarkEt.getText()));
        submitStockin(order, goods, true, remark);
        dialog.dismiss();
    }

    /**
     * Same as the only-good handler but submits with source 1.
     */
    private void onStockinClick(Map<String, Object> order, ContainsEmojiEditText remarkEt, List<Map<String, Object>> goods, String remark, View v) {
        order.put("remark", String.valueOf(remarkEt.getText()).isEmpty() ? getStateValue().getStockinOrder().getRemark() : String.valueOf(remarkEt.getText()));
        submitStockin(order, goods, false, remark);
        dialog.dismiss();
    }

    /**
     * Opens at most one dialog at a time: when one is already open it returns null, so callers
     * must allow for null. The continuation builds the dialog from a fresh builder, and the
     * promise resolves with that dialog once it is dismissed.
     */
    protected Promise<AlertDialog, Object, Double> showDialog(SortToggleRefresh<AlertDialog.Builder, AlertDialog> continuation) {
        if (dialog != null) {
            return null;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialog = continuation.apply(builder);

        final Deferred deferred = new DeferredObject();
        dialog.setOnDismissListener(dialog1 -> onDialogDismiss(deferred, dialog1));

        return deferred.promise();
    }

    /**
     * Resolves with the field before clearing it, so the next submit can open a new dialog.
     */
    private void onDialogDismiss(Deferred deferred, DialogInterface dialogInterface) {
        deferred.resolve((AlertDialog) dialog);

        dialog = null;
    }

    /**
     * Source is 1 for a normal stock-in and 2 for the good-stock-only choice.
     */
    private void submitStockin(Map<String, Object> order, List<Map<String, Object>> goods, boolean onlyGoodStock, String remark) {
        int source = 1;
        if (onlyGoodStock) {
            source = 2;
        }

        List<BoxGoodsDetailDTO> boxGoodls = new ArrayList<>();
        Map<Map, Iterable<String>> snCodes = new HashMap<>();
        // Every box code recorded on a row becomes one box line; a row whose map holds codes A
        // with 10 and B with 12 yields two lines with the row's spec, batch and expiry.
        for (PurchaseGoodDetail mGoodsDetail : getStateValue().getGoodsList()) {
            if (!mGoodsDetail.getPackNumMap().isEmpty()) {
                Iterator<Map.Entry<String, Integer>> iterator = mGoodsDetail.getPackNumMap().entrySet().iterator();
                while (iterator.hasNext()) {
                    BoxGoodsDetailDTO boxGoodsDetailDTO = new BoxGoodsDetailDTO();
                    Map.Entry<String, Integer> entry = iterator.next();
                    boxGoodsDetailDTO.setSpecId(mGoodsDetail.getSpecId());
                    boxGoodsDetailDTO.setBatchId(mGoodsDetail.getBatchId());
                    boxGoodsDetailDTO.setExpireDate(mGoodsDetail.getExpireDate());
                    boxGoodsDetailDTO.setNum(entry.getValue());
                    boxGoodsDetailDTO.setPackNo(entry.getKey());
                    boxGoodls.add(boxGoodsDetailDTO);
                }
            }

            // Serial codes are grouped per row under a map of spec, defect flag, batch, position
            // and expiry; two rows with equal values produce equal keys, and the later row's list
            // replaces the earlier one.
            if (mGoodsDetail.getSnCodeList().size() > 0) {
                Map<String, Object> snParams = new HashMap<>();
                snParams.put("spec_id", mGoodsDetail.getSpecId());
                snParams.put("defect", mGoodsDetail.isDefect());
                snParams.put("batch_id", mGoodsDetail.getBatchId());
                snParams.put("position_id", mGoodsDetail.getPositionId());
                String expireDate = "0000-00-00".equals(mGoodsDetail.getExpireDate()) ? null : mGoodsDetail.getExpireDate();
                snParams.put("expire_date", expireDate);

                snCodes.put(snParams, mGoodsDetail.getSnCodeList());
            }
        }

        LoadingDialog.setLoading(true);
        // With purchase ids set, the merged endpoint gets those ids, the remark captured when the
        // dialog was built, the provider and the warehouse, and receives neither the order map nor
        // the box lines; otherwise the single-order endpoint gets both.
        if (getStateValue().getPurchaseIds() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("purchase_ids", getStateValue().getPurchaseIds());
            params.put("remark", remark);
            params.put("provider_id", getStateValue().getProviderId());
            params.put("warehouse_id", warehouseId);
            erpApi.getStockin().submitMergedPurchaseStockin(params, goods, snCodes, source, extraParam)
                    .done(recId -> {
                        LoadingDialog.setLoading(false);
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.common_save_success));
                        RouteUtils.pop();
                    });

        } else {
            erpApi.getStockin().submitPurchaseStockin(order, goods, boxGoodls, snCodes, source, extraParam, null)
                    .done(recId -> {
                        LoadingDialog.setLoading(false);
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.common_save_success));
                        RouteUtils.pop();
                    });
        }

    }

    /**
     * 保存备注信息
     */
    private void saveRemark(EditText remarkEditText, View v) {
        // Remarks longer than 255 characters are refused with a toast and the dialog stays open;
        // otherwise row 0 takes the text and the dialog closes.
        String remark = remarkEditText.getText().toString();
        if (remark.length() > 255) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stockin_by_order_remark_length));
            return;
        }
        getStateValue().getGoodsList().get(0).setRemark(remarkEditText.getText().toString());
        getStateValue().refreshController.refreshItem2(0);
        inputDialog.dismiss();
    }

    /** 选择序列号 **/
    private void openSnCodeDialog() {
        onHintClick();
    }

    /**
     * Opens the serial-number dialog for row 0 with a source order built from the purchase id,
     * type 10 and the warehouse, passing both the list of all scanned serials and the row's own
     * list.
     */
    public void onHintClick() {
        PurchaseGoodDetail goodDetail = getStateValue().getGoodsList().get(0);

        StockinOrder order = new StockinOrder();
        order.setSrcOrderId(getStateValue().getStockinOrder().getPurchaseId());
        order.setSrcOrderType(10);
        order.setWarehouseId(warehouseId);

        new SnCodeDialog()
                .show(goodDetail, order, getStateValue().getAllSnCodeList(), goodDetail.getSnCodeList())
                .done(bundle -> onSnCodeResult(goodDetail, bundle));
    }

    /**
     * A null bundle leaves every list and count as it was. Empty result strings clear the lists,
     * and the row's stockinNum is then set to its serial count, replacing any counted quantity;
     * for example 3 codes give stockinNum 3.
     */
    private void onSnCodeResult(PurchaseGoodDetail goodsDetail, Bundle bundle) {
        if (bundle != null) {
            String allSnList = bundle.getString("all_sn_list", "");
            String goodsSnList = bundle.getString("goods_sn_list", "");
            if (StringUtils.isNotEmpty(allSnList)) {
                getStateValue().setAllSnCodeList(JSON.parseArray(allSnList, String.class));
            } else {
                getStateValue().getAllSnCodeList().clear();
            }

            if (StringUtils.isNotEmpty(goodsSnList)) {
                List<String> snCodeList = JSON.parseArray(goodsSnList, String.class);
                goodsDetail.setSnCodeList(snCodeList);
            } else {
                goodsDetail.getSnCodeList().clear();
            }
            // 修改入库数
            goodsDetail.setStockinNum(goodsDetail.getSnCodeList().size());
            getStateValue().refreshController.refreshItem2(0);
        }
    }

    /**
     * Opens the box print page with the warehouse and pack info, and flags whether to print by
     * Bluetooth and that this is the stock-in-and-pack flow.
     */
    private void openPackBoxPrint(final GoodsPackInfo goodsPackInfo) {
        Bundle bundle = new Bundle();
        bundle.putShort("warehouseId", warehouseId);
        bundle.putSerializable("goodsInfo", goodsPackInfo);
        bundle.putBoolean("useBluetoothPrinter", getStateValue().getPrintType().equals(StockInSelectOrderViewModel.PrintType.PrintByBluetooth));
        bundle.putBoolean("stockinAndPack", true);
        RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_PACK_BOX_PRINT, bundle);
    }

    private void onShelveSelected(List<PurchaseGoodDetail> goodsList, int integer) {
        selectShelve(goodsList, integer);
    }

    /**
     * The chosen goods are handled as if their barcode had been scanned.
     */
    private void onGoodsSelected(Bundle bundle) {
        final GoodsInfo checkGoods = (GoodsInfo) bundle.getSerializable("goods");
        onScanBarcode(checkGoods.getBarcode());
    }

    /**
     * 编辑dialog对返回的结果进行处理
     */
    private void onEditResult(int operation, Bundle result) {
        boolean flag = result.getBoolean("ensure");
        if (flag) {
            String updateText = result.getString("text");
            if (!TextUtils.isEmpty(updateText)) {
                switch (operation) {
                    case 0:
                        onScanBarcode(updateText);
                        break;
                    case 2:
                        searchGoodsBySpecNo(updateText);
                        break;
                }
            }
        }
    }

    /**
     * 按商家编码查询商品
     */
    private void searchGoodsBySpecNo(String barcodes) {
        // Records an operation code with DCDBHelper, then queries non-defect specs matching the
        // typed number; onGoodsLoaded handles the reply.
        LoadingDialog.setLoading(true);

        Context context = mFragment.getContext();
        DCDBHelper.getInstants(context, app).addOp("665");

        Map<String, Object> params = new HashMap<>();
        params.put("spec_no", barcodes);
        params.put("defect", false);
        params.put("sort_pattern", 0);
        erpApi.getGoods().querySpecsForPda(params)
                .done(this::onGoodsLoaded);
    }

    /** 扫码对应货位 **/
    private void onPositionLoaded(final PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        PurchaseStockinShelveState state = getStateValue();

        state.getGoodsList().get(0).setPositionId(positionInfo.getRecId());
        state.getGoodsList().get(0).setPositionNo(positionInfo.getPositionNo());

        if (positionInfo.getPositionNo() != null) {
            state.getPositionControllers().get(0).setText(positionInfo.getPositionNo());
        }
    }

    /**
     * 扫描外箱码
     */
    private void searchPackNo(final String packNo) {
        // The text matched no row barcode, so it is searched as a box code; onPackGoodsLoaded gets
        // both the code and the results.
        LoadingDialog.setLoading(true);
        erpApi.getStock().searchSmartGoods(warehouseId, packNo)
                .done(goodsList -> onPackGoodsLoaded(packNo, goodsList));
    }

    private void onGoodsLoaded(List<GoodsInfo> goodsInfos) {
        LoadingDialog.setLoading(false);

        // No match gives a toast. One match is fed back into onScanBarcode by its barcode, and
        // several open a picker whose choice also ends in onScanBarcode.
        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_no_goods));
            return;
        }

        if (goodsInfos.size() == 1) {
            onScanBarcode(goodsInfos.get(0).getBarcode());
        } else {
            showMultipleGoodsDialog(goodsInfos);
        }
    }

    private void onPackInfoLoaded(GoodsPackInfo goodsPackInfo) {
        LoadingDialog.setLoading(false);
        openPackBoxPrint(goodsPackInfo);
    }

    private void onPackGoodsLoaded(String packNo, List<SmartGoodsInfo> infos) {
        // Results of type 2 are dropped; among the rest, an entry with row 0's spec is preferred,
        // so repeat box scans keep working on the current row.
        List<SmartGoodsInfo> smartGoodsInfoList = StreamSupport.stream(infos).filter(info -> info.getType() != 2).collect(Collectors.toList());

        LoadingDialog.setLoading(false);
        if (smartGoodsInfoList != null && smartGoodsInfoList.size() != 0) {
            SmartGoodsInfo selectedSmartGoodsInfo = StreamSupport.stream(smartGoodsInfoList)
                    .filter(this::isFirstSpec)
                    .findAny()
                    .orElse(null);
            if (selectedSmartGoodsInfo != null) {
                PurchaseGoodDetail goodDetail = getStateValue().getGoodsList().get(0);

                // For serial goods the box code is checked as a serial code by the state only when
                // the entry has interceptSpecNo; otherwise the scan is refused and the serial
                // dialog opens.
                if (goodDetail.getSnType() == 1) {
                    if (selectedSmartGoodsInfo.isInterceptSpecNo()) {
                        getStateValue().checkSnCode(packNo, goodDetail);
                    } else {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stockin_by_order_shevle_goods_limit));
                        onHintClick();
                        return;
                    }
                } else {
                    if (StringUtils.isNotEmpty(goodDetail.getPackNo())) {
                        splitPack(goodDetail);
                    }

                    // Scan type 1 counts the box as a whole: a code already used by the same spec
                    // is refused, otherwise the row enters box mode with num equal to the box
                    // quantity, for example 12.
                    if (selectedSmartGoodsInfo.getScanType() == 1) {
                        if (!checkPackNoUnused(selectedSmartGoodsInfo.getSpecId(), packNo)) {
                            return;
                        }
                        goodDetail.setPackNo(packNo);
                        goodDetail.setNum(selectedSmartGoodsInfo.getContainNum());
                        addGoodsNum(goodDetail, selectedSmartGoodsInfo.getContainNum(), packNo);
                    } else {
                        // Other scan types copy the entry's snType onto the row and add the box
                        // quantity as loose units.
                        goodDetail.setSnType(selectedSmartGoodsInfo.getSnType());
                        addGoodsNum(goodDetail, selectedSmartGoodsInfo.getContainNum(), "");
                    }

                }
            } else {
                // No entry for row 0's spec: the entries are narrowed to specs that have rows,
                // every row of each spec becomes a candidate, and entries without a row get a new
                // row copied from the box info.
                List<SmartGoodsInfo> limitInfos = filterOrderGoods(smartGoodsInfoList);
                if (limitInfos.size() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stock_shelve_no_pur));
                    return;
                }

                List<PurchaseGoodDetail> goodDetailList = new ArrayList<>();
                for (SmartGoodsInfo goodsInfo : limitInfos) {
                    List<PurchaseGoodDetail> list = StreamSupport.stream(getStateValue().getGoodsList()).filter(goodDetailItem -> goodsInfo.getSpecId() == goodDetailItem.getSpecId()).collect(Collectors.toList());
                    if (list.size() > 0) {
                        StreamSupport.stream(list).forEach(goodDetailItem -> {
                            // The box entry's scan type, box quantity and interceptSpecNo flag are
                            // copied onto existing rows so handleByScanType and the picker act on
                            // them.
                            goodDetailItem.setScanType(goodsInfo.getScanType());
                            goodDetailItem.setContainNum(goodsInfo.getContainNum());
                            goodDetailItem.setInterceptSpecNo(goodsInfo.isInterceptSpecNo());
                            goodDetailList.add(goodDetailItem);
                        });
                    } else {
                        PurchaseGoodDetail goodDetail = new PurchaseGoodDetail();
                        ObjectConverter.copyProperties(goodsInfo, goodDetail);
                        goodDetail.setRemark("");
                        goodDetailList.add(goodDetail);
                    }
                }
                // No candidate gives a no-goods toast, one candidate is counted by its scan type,
                // and several open the row picker.
                switch (goodDetailList.size()) {
                    case 0:
                        //得到的商品数据不对，统一报货号问题
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_no_goods));
                        return;
                    case 1:
                        PurchaseGoodDetail detail = goodDetailList.get(0);
                        handleByScanType(detail, packNo);
                        break;
                    default:
                        // 选择的商品编号有多条货品数据
                        showSelectShelveDialog(goodDetailList);
                        break;
                }
            }
        }
    }

    /**
     * Scan type 0 adds the box quantity as loose units and keeps the box code only when
     * interceptSpecNo is set; type 1 counts a whole box after the duplicate-code check and folding
     * of any open box; type 4 adds loose units; any other type is refused.
     */
    private void handleByScanType(PurchaseGoodDetail goodDetail, String packNo) {
        switch (goodDetail.getScanType()) {
            case 0:
                String usePackNo = goodDetail.isInterceptSpecNo() ? packNo : "";
                addGoodsNum(goodDetail, goodDetail.getContainNum(), usePackNo);
                break;
            case 1:
                if (!checkPackNoUnused(goodDetail.getSpecId(), packNo)) {
                    return;
                }
                if (StringUtils.isNotEmpty(goodDetail.getPackNo())) {
                    splitPack(goodDetail);
                }

                addGoodsNum(goodDetail, goodDetail.getContainNum(), packNo);
                break;
            case 4:
                addGoodsNum(goodDetail, goodDetail.getContainNum(), "");
                break;
            default:
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_can_not_shelve));
                break;
        }
    }

    /**
     * The picker returns an index into goodDetails, which selectShelve uses.
     */
    private void showSelectShelveDialog(List<PurchaseGoodDetail> goodDetails) {
        SelectStockInShelveDialog dialog = new SelectStockInShelveDialog();
        dialog.showDialog(goodDetails, select -> onShelveSelected(goodDetails, select));
    }

    private void showMultipleGoodsDialog(List<GoodsInfo> goodsInfos) {
        // Uses the same goods display mask setting as the page, with default 18.
        int mask = app.getInt("goods_info", 18);
        MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
        dialog.show(goodsInfos, mask).done(result -> onGoodsSelected(result));
    }

    private List<SmartGoodsInfo> filterOrderGoods(List<SmartGoodsInfo> list) {
        // The list passes unchanged only when strict filtering is off and the order is not a
        // pre-order.
        if (!strictFilter && !getStateValue().isPreOrder()) {
            return list;
        }

        // Walks from the end so removing an entry does not shift entries not yet visited; the
        // argument list itself is changed and returned.
        int size = list.size() - 1;
        for (int i = size; i >= 0; i--) {
            int specId = list.get(i).getSpecId();
            long num = StreamSupport.stream(getStateValue().getGoodsList()).filter(goodsList -> goodsList.getSpecId() == specId).count();
            if (num == 0) {
                list.remove(i);
            }
        }

        return list;
    }

    private boolean isFirstSpec(SmartGoodsInfo goodsInfo) {
        int specId = getStateValue().getGoodsList().get(0).getSpecId();
        return specId == goodsInfo.getSpecId();
    }

    /**
     * 校验外箱码是否已被同一商品使用
     *
     * @param packNo 外箱码
     */
    private boolean checkPackNoUnused(int specId, String packNo) {
        for (PurchaseGoodDetail bean : getStateValue().getGoodsList()) {
            if (bean.getSpecId() == specId) {
                if (bean.getPackNumMap().containsKey(packNo)) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_pack_no_used));
                    return false;
                } else if (bean.getPackNo() != null && bean.getPackNo().equals(packNo)) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_pack_no_used));
                    return false;

                }
            }
        }
        return true;
    }

    /** 外箱码拆托 **/
    private void splitPack(PurchaseGoodDetail goodDetail) {
        // Does nothing when no units or no box code are open; for example box B with num 12 on
        // stockinNum 5 becomes map entry B = 12, stockinNum 17 and num 0.
        if (goodDetail.getNum() == 0) {
            return;
        }

        if (StringUtils.isNotEmpty(goodDetail.getPackNo())) {
            goodDetail.getPackNumMap().put(goodDetail.getPackNo(), goodDetail.getNum());
            goodDetail.setStockinNum(goodDetail.getStockinNum() + goodDetail.getNum());
            goodDetail.setPackNo(null);
            goodDetail.setNum(0);
        }
    }

    /**
     * Every other candidate is moved to the top in turn, then addGoodsNum moves the chosen row to
     * the top last, so it ends at index 0 with the other candidates right after it.
     */
    public void selectShelve(List<PurchaseGoodDetail> goodsList, int atPosition) {
        for (int i = 0; i < goodsList.size(); i++) {
            if (i != atPosition) {
                int index = getStateValue().getGoodsList().indexOf(goodsList.get(i));
                moveToTop(index);
            }
        }

        PurchaseGoodDetail goodDetail = goodsList.get(atPosition);
        addGoodsNum(goodDetail, goodDetail.getContainNum(), "");
    }

    /**
     * @param positionIndex 将需要展示的商品放到最前面
     */
    public void moveToTop(int positionIndex) {
        // Negative indexes (row not found) and index 0 (already on top) leave the list unchanged.
        if (positionIndex <= 0) {
            return;
        }

        // 先删掉条目，再重新添加到首位
        PurchaseGoodDetail mGoodsDetail = getStateValue().getGoodsList().get(0);
        // The current row 0 loses its working status, so its open box is folded into stockinNum
        // and its remark cleared first.
        if (mGoodsDetail.getNum() != 0 && StringUtils.isNotEmpty(mGoodsDetail.getPackNo())) {
            mGoodsDetail.getPackNumMap().put(mGoodsDetail.getPackNo(), mGoodsDetail.getNum());
            mGoodsDetail.setStockinNum(mGoodsDetail.getStockinNum() + mGoodsDetail.getNum());
            mGoodsDetail.setPackNo(null);
            mGoodsDetail.setNum(0);
            mGoodsDetail.setRemark("");
        }

        PurchaseStockinShelveState state = getStateValue();

        // 复制指定条目
        PurchaseGoodDetail detail = new PurchaseGoodDetail();
        // A copy replaces the row at index 0; it shares the original packNumMap, and for serial
        // goods its stockinNum is taken from the serial count.
        ObjectConverter.copyProperties(state.getGoodsList().get(positionIndex), detail);
        detail.setPackNumMap(state.getGoodsList().get(positionIndex).getPackNumMap());
        if (detail.getSnCodeList().size() > 0) {
            detail.setStockinNum(detail.getSnCodeList().size());
        } else {
            detail.setStockinNum(state.getGoodsList().get(positionIndex).getStockinNum());
        }
        // 添加到首位
        state.setPositionFocusNode(false);
        state.getGoodsList().remove(positionIndex);
        state.getGoodsList().add(0, detail);

        // 移动到指定位置
        state.setScroll(true);
        state.refreshAllList();

        // Lets the state adjust its controllers for the row that moved from this index.
        getStateValue().changeController(positionIndex);
    }

    /** 删除当前货位条目 **/
    public void deletePosition() {
        // Rows holding serial codes cannot be deleted.
        if (getStateValue().getGoodsList().get(0).getSnCodeList().size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stockin_by_order_shevle_delete_limit));
            return;
        }

        long num = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(this::isSameSpec)
                .count();
        // The count includes row 0 itself, so 1 means it is the only row for its spec, and the
        // spec's last line is kept.
        if (num == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stock_shelve_pur_limit));
            return;
        }

        // The row and its controller are removed together so rows and controllers stay at matching
        // indexes.
        getStateValue().getGoodsList().remove(0);
        getStateValue().removeController();
        getStateValue().refreshAllList();
    }

    private boolean isSameSpec(PurchaseGoodDetail o) {
        int specId = getStateValue().getGoodsList().get(0).getSpecId();
        return o.getSpecId() == specId;
    }

    /**
     * 首条商品时打开设置弹窗
     */
    public boolean onPositionChanged(int position) {
        // Only row 0 opens the settings dialog and reports true; other positions report false.
        if (position != 0) {
            return false;
        }

        showSettingDialog();
        return true;
    }

    /**
     * 存在已上架数量时确认后才退出
     */
    public boolean onBackPress() {
        // Counts rows with a nonzero stockinNum; with none, false lets the normal back handling
        // run. Units held only in an open box are not counted.
        int sum = 0;
        for (StockinGoodsDetail goodsDetail : getStateValue().getGoodsList()) {
            if (goodsDetail.getStockinNum() == 0) {
                continue;
            }

            sum++;
        }

        if (sum == 0) {
            return false;
        }

        // Otherwise a confirmation dialog opens and true is returned; the page is popped only when
        // the user confirms.
        String message = ResourceUtils.getString2(R.string.msg_pruchase_stockin_by_order_back_log_only);
        new MessageDialog().show(message,
                ResourceUtils.getString2(R.string.action_ensure), ResourceUtils.getString2(R.string.action_cancel)).done(params -> {
            if (params.getBoolean("ensure")) {
                RouteUtils.pop();
            }
        });
        return true;
    }

    public void onDeleteClick(int id) {
        // Only id 0 is handled: row 0's counts, box code, box map and box-mode flag are reset,
        // while its position and serial codes are kept.
        switch (id) {
            case 0:
                StockinGoodsDetail itemData = getStateValue().getItemData(id);

                if (itemData == null) {
                    return;
                }

                itemData.setPackNo("");
                itemData.setStockinNum(0);
                itemData.setNum(0);
                itemData.clearPackNumMap();
                itemData.setChange(false);
                getStateValue().refreshController.refreshItem2(0);
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the position makes submit flag this row again until a new position is set.
     */
    public void onPositionClear(int id) {

        // 设置为空，重新选
        getStateValue().getItemData(id).setPositionId(0);
        getStateValue().getItemData(id).setPositionNo("");
    }

    public String getPositionText(StockDetail stockDetail) {
        // Capacity 0 shows position and stock only; otherwise free room is capacity minus stock
        // floored at 0, for example capacity 50 with stock 20 shows 30 and with stock 62 shows 0.
        int max = stockDetail.getMaxCapacity().intValue();
        if (max == 0) {
            return String.format(ResourceUtils.getString2(R.string.mesg_prompt_detail), stockDetail.getPositionNo(), stockDetail.getStockNum());
        } else {
            return String.format(ResourceUtils.getString2(R.string.txt_allocate_container_pro), stockDetail.getPositionNo(), stockDetail.getStockNum(), Math.max((max - stockDetail.getStockNum()), 0));
        }
    }

    public String getStockText(final PurchaseGoodDetail item) {
        // The shown count adds the open box to counted units, for example 10 plus 12 gives "22".
        return String.valueOf(item.getStockinNum() + item.getNum());
    }

    public void onItemClick(final int op) {
        // Op 0 prints; any other value is taken as a row index, and that row is moved to the top
        // after a toast.
        switch (op) {
            case 0://打印
                printGoods();
                break;
            default:
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stockin_by_order_log));
                moveToTop(op);
                break;
        }
    }

    /** 判断是否超收 **/
    public boolean checkExceed(int incNum, boolean isFinish) {
        // Returns true on every path; the toast and the clamping of row 0 are its only effects.
        if (!checkOverflow) {
            return true;
        }

        PurchaseStockinShelveState state = getStateValue();
        PurchaseGoodDetail item = state.getGoodsList().get(0);
        int others = 0;
        // Collects rows of row 0's spec in list order, so the first, skipped in the loop, is row 0
        // itself; others sums stockinNum of the remaining rows.
        List<PurchaseGoodDetail> max = StreamSupport.stream(getStateValue().getGoodsList()).filter(s -> item.getSpecId() == s.getSpecId()).collect(Collectors.toList());
        for (int i = 0; i < max.size(); i++) {
            if (i == 0) {
                continue;
            }
            others += max.get(i).getStockinNum();
        }
        int sum = getStateValue().getGoodsList().get(0).getStockinNum() + others;
        // For example expected 20, row 0 stockinNum 8 and num 0, another row 10, increment 3 gives
        // 21, which is over 20.
        if (sum + item.getNum() + incNum > item.getExpectNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stock_shelve_out));
            // A zero increment means a typed value is being checked, so it is clamped: finishing
            // sets num to expected minus row 0's stockinNum and others, otherwise stockinNum
            // becomes expected minus others, for example 20 - 10 = 10.
            if (incNum == 0) {
                if (isFinish) {
                    item.setNum(item.getExpectNum() - item.getStockinNum() - others);
                } else {
                    getStateValue().getGoodsList().get(0).setStockinNum(item.getExpectNum() - others);
                }
            }
            state.refreshController.refreshItem2(0);
        }
        return true;
    }

    /** 增加商品上架数量 **/
    public void addGoodsNum(PurchaseGoodDetail goodDetail, int num, String packNo) {
        if (goodDetail == null) {
            return;
        }
        List<PurchaseGoodDetail> goodDetails = getStateValue().getGoodsList();
        // With strict filtering off, a row built from box info is appended before it is moved to
        // the top.
        if (!strictFilter && goodDetails.indexOf(goodDetail) < 0) {
            goodDetails.add(goodDetail);
        }
        // A row in the list is moved to index 0 and the local variable then points at the copy
        // placed there; a row not in the list is changed only as the passed object.
        if (goodDetails.indexOf(goodDetail) >= 0) {
            moveToTop(goodDetails.indexOf(goodDetail));
            goodDetail = goodDetails.get(0);
        }
        // 判断是否允许输入上架商品
        if (goodDetail.getSnType() == 1) {
            // For serial goods the box code is checked as a serial code by the state when
            // interceptSpecNo is set; otherwise the serial dialog opens on the main thread after
            // 300 ms.
            if (goodDetail.isInterceptSpecNo()) {
                getStateValue().checkSnCode(packNo, goodDetail);
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.mesg_stockin_by_order_shevle_goods_limit));
                new Handler(Looper.getMainLooper()).postDelayed(this::openSnCodeDialog, 300);
                return;
            }
        } else {
            if (!checkExceed(num, false)) {
                return;
            }
            // A box code puts the row in box mode with num set to the box quantity, and the check
            // below then skips adding it a second time.
            if (StringUtils.isNotEmpty(packNo)) {
                goodDetail.setChange(true);
                goodDetail.setPackNo(packNo);
                goodDetail.setNum(num);
            }

            // Without a box code, box-mode rows grow num and other rows grow stockinNum; for
            // example stockinNum 4 plus a box quantity of 6 gives 10.
            if (goodDetail.isChange()) {
                if (StringUtils.isEmpty(packNo)) {
                    goodDetail.setNum(goodDetail.getNum() + num);
                }
            } else {
                goodDetail.setStockinNum(goodDetail.getStockinNum() + num);
            }

            // Setting the state to itself pushes the changed rows to the state's observers.
            getState().setValue(getStateValue());
        }
    }

}
