/*
 * Runs the scan-and-count screen that puts goods into stock against one order, for the purchase,
 * transfer, other, material, product and quick-process kinds named by operateType. The rows of
 * mGoodsList are shared with StockinGoodsListNonePrintAdapter and hold each spec's expected and
 * counted quantity; when a spec is split by date, its rows sit next to each other. A barcode
 * broadcast is matched against those rows or looked up on the server, and scanGoodsSpec then
 * either adds a unit count or parks a box code as a pending amount. That pending amount is folded
 * into the count on the next scan or on submit, and afterCheckNum caps each spec's total against
 * its expected number. Completing the order opens a shortage dialog whose buttons send the counts
 * with a force flag; the reply either closes the screen or reloads the order and rebuilds the
 * adapter.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsDetailDTO;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseOrder;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.DateChooserDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.activity.GoodsPackBoxActivity_;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Fragment that owns the goods rows, listens to the adapter's row events (date add, delete and
 * edit, focus, placeholder click), and turns scans and dialogs into changes on those rows.
 */
@EFragment(R.layout.fragment_stockin_order_list)
public class OldStockinListFragment extends BaseGoodsFragment implements StockinGoodsListNonePrintAdapter.OperateListener, StockinGoodsListNonePrintAdapter.DateChangeListener, StockinGoodsListNonePrintAdapter.PlaceHolderClickListener {

    @App
    Erp3Application app;

    /**
     * Order number used by refreshView to fetch the order again after a partial submit.
     */
    @FragmentArg
    String orderNo;
    /**
     * Order passed in by the caller. Its goods list becomes the first mGoodsList, and its remark
     * is the fallback remark on submit.
     */
    @FragmentArg
    StockinOrder stockinOrder;
    /**
     * Chooses the checks, the fetch call and the submit call. It is compared with equals, so it
     * must not be null.
     */
    @FragmentArg
    String operateType;
    @ViewById(R.id.lv_quick_process_stockin)
    ListView mListView;

    /**
     * Warehouse read from the application at init and sent with every lookup, fetch and submit.
     */
    private short warehouseId;
    /**
     * Id of the menu item added at runtime in onCreateOptionsMenu; it is matched in
     * onOptionsItemSelected next to the inflated item ids.
     */
    final int MENU_SHOW_GOODS_INFO = 1;

    StockinGoodsListNonePrintAdapter mNonePrintAdapter;
    DateChooserDialog dateTimePicKDialog;

    /**
     * Any value other than NonePrint lets a placeholder tap open box packing; PrintByBluetooth
     * also selects the Bluetooth printer there.
     */
    @FragmentArg
    StockInSelectOrderViewModel.PrintType printType = StockInSelectOrderViewModel.PrintType.NonePrint;

    /**
     * Row waiting for a batch choice. It is set by changeBatchInfo before request 52 starts and
     * read when that result comes back.
     */
    StockinGoodsDetail mCurrentGoods;
    private boolean showExpire;
    private boolean showBatch;
    /**
     * When true, a count above the expected number is refused. When false, the user is asked to
     * confirm instead. Purchase stock-in reads it from settings.
     */
    boolean isCheckNum = true;

    List<BoxGoodsDetailDTO> boxGoodsList = new ArrayList<>();
    private String requestId;

    private boolean mShowAndSpeakOrderNum; //是否显示播报订单数量

    private boolean modifyAbsoluteNum = false;

    /**
     * Only purchase stock-in reads this from settings. When false, scans of specs that are not in
     * the order are appended as new rows instead of being refused.
     */
    private boolean mCheckGoodsNotInOrder = true; // 采购入库 是否检查商品有没有在订单中

    /**
     * Non-null while the shortage dialog is open. markLackDialog uses it to refuse a second
     * dialog, and the dismiss listener clears it.
     */
    public Dialog markLackDialog;
    private int mStockinOrderId = 0;
    private AlertDialog mRemarkDialog;
    /**
     * Same list object the adapter renders, so row changes made here only need a notify call. Rows
     * of one spec are kept next to each other, and the run-based code relies on that.
     */
    List<StockinGoodsDetail> mGoodsList;

    /**
     * Reads the display and check settings, then builds the adapter only if none exists yet, so
     * re-entering the view keeps the current one. The goods-info mask defaults to 1*2+1*16 = 18.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle("按单入库");
        warehouseId = app.getWarehouseId();
        mGoodsList = stockinOrder.getGoodsList();

        mGoodsShowMask = app.getInt("goods_info", 1 * 2 + 1 * 16);
        showExpire = app.getBoolean("expire_key", false);
        showBatch = app.getBoolean("batch_key", false);
        // Fresh request id, sent with submits and with the finish call. It is generated again
        // below and again after every reload.
        requestId = UUID.randomUUID().toString();
        mShowAndSpeakOrderNum = KVCache.getInstance().getBooleanWithDefault("show_and_speak_order_num", false);
        // These two checks are read from settings only for purchase stock-in. Every other type
        // keeps the field defaults: isCheckNum true and mCheckGoodsNotInOrder true.
        if (operateType.equals("purchase_stockin")) {
            isCheckNum = app.getBooleanParsed("stockin_purchase_check_num", true);
            mCheckGoodsNotInOrder = app.getBooleanParsed("stockin_purchase_check_purchase_goods", true);
        }

        if (mNonePrintAdapter == null) {
            mNonePrintAdapter = new StockinGoodsListNonePrintAdapter(mGoodsList, mGoodsShowMask, mListView,isCheckNum);
            // Date fields are shown when either the expiry setting or the product-date setting is
            // on.
            final boolean referExpire = showExpire || app.getBoolean("product_key", false);
            mNonePrintAdapter.setBatchAndExpire(referExpire, showBatch);
            mNonePrintAdapter.setShowImage(app.getBoolean("show_image", true));
            mNonePrintAdapter.setOperateType(operateType);
            mListView.setAdapter(mNonePrintAdapter);
            mNonePrintAdapter.setListener(this);
            mNonePrintAdapter.setChangeDateListener(this);
            mNonePrintAdapter.setmItemPlaceHolderClickListener(this);
            mNonePrintAdapter.setItemAddRemarkListener(position -> showInputRemarkDialog(position));
            mNonePrintAdapter.setChangeBatchInfoListener(this::changeBatchInfo);
            mNonePrintAdapter.setShowDialogListener(this::showToastDialog);
            setAdapterListener();
        }
        requestId = UUID.randomUUID().toString();
    }

    /**
     * The box-count and stock-in-count callbacks are wired both here and in reloadGoodsList,
     * because each of them builds a new adapter.
     */
    private void setAdapterListener() {
        mNonePrintAdapter.setChangeBoxNumListener(this::onBoxNumChecked);
        mNonePrintAdapter.setChangeStockinNumListener(this::onStockinNumChecked);
    }

    /**
     * Redraws every row. When a row is given, it also checks that row and scrolls to it.
     */
    public void refreshList(StockinGoodsDetail goods) {
        mNonePrintAdapter.notifyDataSetChanged();
        if (goods != null) {
            scrollToGoods(goods);
        }
    }

    /**
     * Looks the row up by equals in the adapter's data. A row that is not found gives -1.
     */
    public void scrollToGoods(StockinGoodsDetail goods) {
        int pos = mNonePrintAdapter.getData().indexOf(goods);
        mListView.setItemChecked(pos, true);
        mListView.smoothScrollToPosition(pos);
    }

    /**
     * Result of request 13: adds a typed quantity to the first non-defect row of the returned
     * spec. A spec id of 0 or a negative amount is ignored.
     */
    @OnActivityResult(13)
    void onInutGoodsNumResult(@OnActivityResult.Extra("spec_id") int specId,
                              @OnActivityResult.Extra("num") int goodsNum,
                              @OnActivityResult.Extra("pack_map") HashMap<String, Integer> numMap) {
        if (specId == 0 || goodsNum < 0) {
            return;
        }
        StockinGoodsDetail goods = StreamSupport.stream(mGoodsList).filter(goods1 -> goods1.getSpecId() == specId && !goods1.isDefect()).findAny().orElse(null);
        if (goods == null) {
            showAndSpeak(getStringRes(R.string.tip_goods_not_found));
            return;
        }
        if (numMap != null&&!numMap.isEmpty()) {

        }
        // Only a positive amount passes through the limit check and is added. An amount of 0
        // leaves the count alone but still refreshes the list.
        if (goodsNum> 0) {
            if (!afterCheckNum(goods, goodsNum)) {
                showAndSpeak(getStringRes(R.string.tip_num_max));
                return;
            }
            goods.setStockinNum(goods.getStockinNum() + goodsNum);
        }
        if (numMap != null && !numMap.isEmpty()) {
            for (Map.Entry<String, Integer> entry : numMap.entrySet()) {
                addPackToList(goods, entry.getKey(), entry.getValue());
                goodsNum += entry.getValue();
            }
        }

        refreshList(goods);
    }

    private void addPackToList(StockinGoodsDetail goods, String packNo, Integer packNum) {
        int specId = goods.getSpecId();
    }

    /**
     * Sums the counted quantity over every row of this spec, plus any pending box amount on those
     * rows, and compares the sum plus goodsNum with this row's expected number. Example: rows
     * counted 3 and 2, expected 6, scan 2 gives 7 > 6, so with isCheckNum on it returns false. An
     * expected number of 0 means no limit.
     */
    private boolean afterCheckNum(StockinGoodsDetail goods, int goodsNum) {
        int stockinNum = 0;
        for (StockinGoodsDetail goodsDetail : mGoodsList) {
            if (goods.getSpecId() == goodsDetail.getSpecId()) {
                stockinNum += goodsDetail.getStockinNum();
                if (StringUtils.isNotEmpty(goodsDetail.getPackNo())) {
                    stockinNum += goodsDetail.getNum();
                }
            }
        }

        if (stockinNum + goodsNum > goods.getExpectNum()) {
            if (goods.getExpectNum() != 0) {
                if (isCheckNum) {
                    return false;
                } else {
                    // With checking off and no earlier confirmation for this spec, the confirm
                    // dialog is shown and execution then reaches the final return true. The amount
                    // is therefore added at once, and applyToastChoice adjusts it later.
                    if (!goods.isShowToast()) {
                        showToastDialog(goodsNum, mGoodsList.indexOf(goods), false);
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 提示框
     *
     * @param num 扫描添加的数量
     */
    public void showToastDialog(int num, int position, boolean bothAdd) {
        // Speaks and shows the same string resource. The answer goes to applyToastChoice with the
        // row position and amount.
        showAndSpeak(getStringRes(2131822170));
        alert(getStringRes(2131822170), (confirmed) -> applyToastChoice(position, bothAdd, num, confirmed));
    }

    /**
     * On confirm, every row of the spec is flagged so that later overruns pass afterCheckNum
     * without asking; with bothAdd the row's count is set to num, not added to it. On decline, the
     * flags are cleared and this row is cut back to what the other rows leave of the expected
     * number.
     */
    private void applyToastChoice(int position, boolean bothAdd, int num, Boolean confirmed) {
        StockinGoodsDetail goods = mGoodsList.get(position);
        if (confirmed) {
            if (bothAdd) {
                goods.setStockinNum(num);
            }
            for (StockinGoodsDetail goodsDetail : mGoodsList) {
                if (goods.getSpecId() == goodsDetail.getSpecId()) {
                    goodsDetail.setShowToast(true);
                }
            }
            mNonePrintAdapter.notifyDataSetChanged();
            mNonePrintAdapter.notifyItem(goods.getSpecId(), position);
        } else {
            goods.setShowToast(false);
            int otherNum = 0;
            for (StockinGoodsDetail goodsDetail : mGoodsList) {
                if (goods.getSpecId() == goodsDetail.getSpecId() && !goods.equals(goodsDetail)) {
                    goodsDetail.setShowToast(false);
                    otherNum += goodsDetail.getStockinNum();
                }
            }
            // With a pending box, the box amount is trimmed; otherwise the count is trimmed.
            // Example: expected 10, other rows 4, no box gives a count of 10 - 4 = 6.
            if (goods.getNum() > 0) {
                goods.setNum(goods.getExpectNum() - otherNum - goods.getStockinNum());
            } else {
                goods.setStockinNum(goods.getExpectNum() - otherNum);
            }
            mNonePrintAdapter.notifyDataSetChanged();
            mNonePrintAdapter.notifyItem(goods.getSpecId(), position);
        }
    }

    /**
     * Fills the shortage dialog with the number of distinct specs and the total quantity being
     * sent. The normal button submits without force and the alternative button submits with force.
     * The dialog is shown here, and the same object is returned so markLackDialog can keep it.
     */
    private AlertDialog buildLackDialog(List<Map<String, Object>> goodsList,
                                        Map<String, Object> orderParams,
                                        final int submitType, final AlertDialog.Builder builder) {
        View lackView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_dialog_ontouch_inputmessage, null);
        ContainsEmojiEditText confirm_reason = (ContainsEmojiEditText) lackView
                .findViewById(R.id.reason);
        AlertDialog lackDialog = builder.create();
        lackDialog.setView(lackView);

        Button normal = lackView.findViewById(R.id.markLack_normal);
        Button alternative = lackView.findViewById(R.id.markLack_alternative);
        TextView goodsNumText = lackView.findViewById(R.id.text_goods_num);
        TextView productNumText = lackView.findViewById(R.id.text_product_num);
        List<Integer> specIds = new ArrayList<>();
        int totalNum = 0;
        for (Map<String, Object> goods : goodsList) {
            // List lookup by boxed spec id, so each spec is counted once however many date rows it
            // has.
            if (specIds.indexOf(goods.get("spec_id")) < 0) {
                specIds.add((Integer) goods.get("spec_id"));
            }
            totalNum += (int) goods.get("num");
        }
        goodsNumText.setText(String.format(getStringRes(R.string.tip_goods_num), specIds.size()));
        productNumText.setText(String.format(getStringRes(R.string.tip_product_num), totalNum));
        // The remark is taken when the dialog is built, before the user can type. The button
        // handlers read the field again so the typed reason wins. An empty reason falls back to
        // the order's remark.
        orderParams.put("remark", String.valueOf(confirm_reason.getText()).isEmpty() ? stockinOrder.getRemark() : String.valueOf(confirm_reason.getText()));
        normal.setText(getStringRes(R.string.task_completed));
        alternative.setText(getStringRes(R.string.stockin_force));
        normal.setOnClickListener(i -> submitLackDialogNormal(orderParams, confirm_reason, submitType, goodsList, i));
        alternative.setOnClickListener(i -> submitLackDialogAlternate(confirm_reason, orderParams, submitType, goodsList, i));
        lackDialog.show();
        return lackDialog;
    }

    /**
     * Reads the reason again at click time, submits without force, then dismisses. The dismiss
     * clears markLackDialog through the listener.
     */
    private void submitLackDialogNormal(Map<String, Object> orderParams,
                                        ContainsEmojiEditText confirm_reason, int submitType,
                                        List<Map<String, Object>> goodsList, View i) {
        orderParams.put("remark", String.valueOf(confirm_reason.getText())
                .isEmpty() ? stockinOrder.getRemark() : String
                .valueOf(confirm_reason.getText()));
        submitInfo(submitType, orderParams, goodsList, false);
        markLackDialog.dismiss();
    }

    /**
     * Same as the normal path, but submitInfo receives forceImport true, which becomes force value
     * 2.
     */
    private void submitLackDialogAlternate(ContainsEmojiEditText confirm_reason,
                                           Map<String, Object> orderParams, int submitType,
                                           List<Map<String, Object>> goodsList, View i) {
        orderParams.put("remark", String.valueOf(confirm_reason.getText())
                .isEmpty() ? stockinOrder.getRemark() : String
                .valueOf(confirm_reason.getText()));
        submitInfo(submitType, orderParams, goodsList, true);
        markLackDialog.dismiss();

    }

    /**
     * Walks each run of adjacent rows with the same spec and sums their counts against the
     * expected number of the run's last row. A complete run adds its row count, not 1. Example:
     * rows A:3, A:2 with 5 expected, then B:1 with 4 expected gives 2 + 0 = 2. The submit
     * callbacks compare this with the row count to decide whether every row is done.
     */
    private int getCompleteStockInGoodsKinds() {
        int result = 0, index = 0;
        while (index < mGoodsList.size()) {
            int stockInNum = mGoodsList.get(index).getStockinNum();
            int left = index + 1;
            while (left < mGoodsList.size() && mGoodsList.get(index).getSpecId() == mGoodsList.get(left).getSpecId()) {
                stockInNum += mGoodsList.get(left++).getStockinNum();
            }
            if (stockInNum >= mGoodsList.get(left - 1).getExpectNum()) {
                result += left - index;
            }
            index = left;
        }
        return result;
    }

    /**
     * Before building the request, each pending box is committed into the row's count and box map.
     * This change stays on the rows even if the shortage dialog is then dismissed without
     * submitting.
     */
    private void submitStockInGoods() {
        final Map<String, Object> orderParams = new HashMap<>();
        orderParams.put("src_order_id", stockinOrder.getSrcOrderId());
        orderParams.put("src_order_no", stockinOrder.getSrcOrderNo());
        orderParams.put("warehouse_id", warehouseId);

        List<Map<String, Object>> goodsList = new ArrayList<>();

        for (StockinGoodsDetail goods : mGoodsList) {
            final Map<String, Object> detail = new HashMap<>();
            if (!StringUtils.isEmpty(goods.getPackNo())) {
                if (goods.getNum() > 0) {
                    goods.getPackNumMap().put(goods.getPackNo(), goods.getNum());
                }
                goods.setStockinNum(goods.getStockinNum() + goods.getNum());
                goods.setNum(0);
                goods.setPackNo(null);
                goods.setChange(false);
            }
            // Only rows with a positive count are sent. If no row qualifies, the user hears the
            // failure tip and no dialog opens.
            if (goods.getStockinNum() > 0) {
                detail.put("spec_id", goods.getSpecId());
                detail.put("expect_num", goods.getExpectNum());
                detail.put("num", goods.getStockinNum());
                detail.put("defect", false);
                // An all-zero placeholder expiry is sent as null rather than as text.
                detail.put("expire_date",
                        "0000-00-00".equals(goods.getExpireDate()) ? null : goods.getExpireDate());
                detail.put("batch_id", goods.getBatchId());
                detail.put("remark", goods.getRemark());
                goodsList.add(detail);
            }
        }
        if (goodsList.isEmpty()) {
            showAndSpeak(getStringRes(R.string.complete_num_fail));
            return;
        }
        // Counted after the pending boxes above were folded in, so boxes scanned last still count
        // toward completion.
        int finishCount = getCompleteStockInGoodsKinds();
        markLackDialog((builder) -> buildLackDialog(
                goodsList, orderParams, finishCount, builder));
    }

    /**
     * Builds and keeps one shortage dialog at a time. While one is open it returns null instead of
     * a promise. The promise resolves with the dialog when it is dismissed.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(
            Transformer<AlertDialog.Builder, AlertDialog> build) {
        if (markLackDialog != null) {
            return null;
        } else {
            markLackDialog = build.apply(new AlertDialog.Builder(getActivity()));
            final Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
            markLackDialog.setOnDismissListener((dialog) -> onLackDialogDismissed(deferred, dialog));
            return deferred.promise();
        }
    }

    /**
     * Resolves with the stored dialog before clearing the field, so the promise never receives
     * null from a normal dismiss.
     */
    private void onLackDialogDismissed(Deferred<AlertDialog, Object, Double> deferred,
                                       DialogInterface di) {
        deferred.resolve((AlertDialog) markLackDialog);
        markLackDialog = null;
    }

    /**
     * Inserts a copy of the row directly after it, so the spec's rows stay adjacent. Spec and
     * expected number are kept; dates, box state, counts, batch and remark are reset. Both rows
     * are marked as having more than one date.
     */
    @Override
    public void onAddDateListener(StockinGoodsDetail goods, int adapterPos) {
        StockinGoodsDetail newGoods = new StockinGoodsDetail();
        goods.setHasMoreThanOneDate(true);
        ObjectConverter.copyProperties(goods, newGoods);
        newGoods.setExpireDate(null);
        newGoods.setProduceDate(null);

        newGoods.setPackNo(null);
        newGoods.setNum(0);
        newGoods.setStockinNum(0);
        newGoods.setChange(false);
        newGoods.clearPackNumMap();

        newGoods.setFirstItem(false);
        newGoods.setBatchId(0);
        newGoods.setBatchNo("");

        newGoods.setHasMoreThanOneDate(true);
        newGoods.setHasFocus(false);
        newGoods.setRemark("");

        mGoodsList.add(adapterPos + 1, newGoods);
        mNonePrintAdapter.notifyDataSetChanged();
    }



    @Override
    public void noneChangeDate(int position, int type) {
        showDateDialog(position, type);
    }

    /**
     * 获取批次ID
     */
    public void changeBatchInfo(int position) {
        mCurrentGoods = mGoodsList.get(position);
        Intent intent = new Intent(getContext(), BatchSelectVmDialogActivity.class);
        intent.putExtra("specId", mCurrentGoods.getSpecId());
        startActivityForResult(intent, 52);
    }

    /**
     * A cancelled result leaves the row's batch unchanged.
     */
    @OnActivityResult(52)
    void onAddGiftResult(int resultCode, @OnActivityResult.Extra("batchNo") String batchNo, @OnActivityResult.Extra("batchId") int batchId) {
        if (resultCode != Activity.RESULT_OK) return;
        mCurrentGoods.setBatchId(batchId);
        mCurrentGoods.setBatchNo(batchNo);
        mNonePrintAdapter.notifyDataSetChanged();
    }

    /**
     * @param position 0 表示生产日期，其他表示过期日期
     */
    public void changeDateInfo(String text, StockinGoodsDetail info, int position) {
        String date = text.replaceAll("[年|月]", "-").replaceAll("[日]", "");
        int days = info.getValidityDays();
        if (position == 0) {
            info.setProduceDate(date);
            info.setExpireDate(DateShiftUtil.shiftDate(date, days, info.getValidityType(), true));
        } else {
            info.setExpireDate(date);
            info.setProduceDate(DateShiftUtil.shiftDate(date, days, info.getValidityType(), false));
        }
        mNonePrintAdapter.notifyDataSetChanged();
    }

    /**
     * Purchase stock-in with the order check off keeps every result. Otherwise results whose spec
     * has no row are removed, walking backwards so removals do not shift entries not yet visited.
     */
    public void filterGoodsNotInList(List<SmartGoodsInfo> goodsList) {
        if (operateType.equals("purchase_stockin") && !mCheckGoodsNotInOrder) {
            return;
        }
        for (int i = goodsList.size() - 1; i >= 0; --i) {
            int specId = goodsList.get(i).getSpecId();
            long count = StreamSupport.stream(mGoodsList).filter(goods -> goods.getSpecId() == specId).count();
            if (count == 0) {
                goodsList.remove(i);
            }
        }
    }

    /**
     * Callback from the multi-product dialog for server results: picks the first result with the
     * chosen spec.
     */
    private void solveScanBySpecId(String barcode, List<SmartGoodsInfo> goodsList, final int specId) {
        SmartGoodsInfo goodsInfo = StreamSupport.stream(goodsList).filter(goods -> goods.getSpecId() == specId).findFirst().orElse(null);
        solveScanGoodsInfo(barcode, goodsInfo);
    }

    /**
     * Same as solveScanBySpecId for local matches. A StockinGoodsDetail is used directly as the
     * scan info.
     */
    private void solveScanBySpecIdFromList(String barcode, List<StockinGoodsDetail> goodsList, final int specId) {
        SmartGoodsInfo goodsInfo = StreamSupport.stream(goodsList).filter(goods -> goods.getSpecId() == specId).findFirst().orElse(null);
        solveScanGoodsInfo(barcode, goodsInfo);
    }

    /**
     * Resolves a scan to the row it counts into. Specs with serial-number type 1 are refused. A
     * spec missing from the order is refused unless purchase stock-in has the order check off, in
     * which case a new row is appended.
     */
    private void solveScanGoodsInfo(String barcode, SmartGoodsInfo goodsInfo) {
        if (goodsInfo == null) {
            return;
        }
        if (goodsInfo.getSnType() == 1) {
            showAndSpeak(getStringRes(R.string.tip_no_sn_spec));
            return;
        }
        int specId = goodsInfo.getSpecId();

        StockinGoodsDetail goods = StreamSupport.stream(mGoodsList).filter(goods1 -> goods1.getSpecId() == specId && !goods1.isDefect()).findAny().orElse(null);
        if (goods == null) {
            if (!operateType.equals("purchase_stockin") || mCheckGoodsNotInOrder) {
                showAndSpeak(getStringRes(R.string.tip_goods_not_found));
                return;
            }
            goods = addPurchaseGoodsNotInList(goodsInfo);
        } else {
            // For a spec already present, the count goes to its focused row, or to its first row
            // when none is focused.
            int index = getCurrentFocusLine(specId);
            goods = mGoodsList.get(index);
        }
        final int position = mGoodsList.indexOf(goods);
        mListView.smoothScrollToPosition(position);
        // 0、4: 按单品数量入库；1: 箱码，按箱号入库
        switch (goodsInfo.getScanType()) {
            case 0:
                scanGoodsSpec(goods, null, goodsInfo.getContainNum());
                break;
            case 1:
                // Box codes are upper-cased, so pending and committed box numbers are compared in
                // one case.
                scanGoodsSpec(goods, barcode.toUpperCase(), goodsInfo.getContainNum());
                break;
            case 4:
                scanGoodsSpec(goods, null, goodsInfo.getContainNum());
                break;
            default:
                showAndSpeak(getStringRes(R.string.tip_invalid_QR_code));
                break;
        }
    }

    /**
     * Looks only at the first run of rows with this spec and stops at the first row of another
     * spec after it. It returns the focused row in that run, or else gives focus to the run's
     * first row and returns it. The spec must be present; otherwise the index stays -1 and the get
     * call throws.
     */
    private int getCurrentFocusLine(int specId) {
        int result = -1;
        for (int i = 0; i < mGoodsList.size(); ++i) {
            if (specId == mGoodsList.get(i).getSpecId()) {
                if (result == -1) {
                    result = i;
                }
                if (mGoodsList.get(i).isHasFocus()) {
                    result = i;
                    return result;
                }
            } else if (result != -1) {
                break;
            }
        }
        mGoodsList.get(result).setHasFocus(true);
        return result;
    }

    /**
     * Row built by copying the scan info. It goes at the end of the list and is scrolled into
     * view.
     */
    private StockinGoodsDetail addPurchaseGoodsNotInList(SmartGoodsInfo goodsInfo) {
        final StockinGoodsDetail newGoods = new StockinGoodsDetail();
        ObjectConverter.copyProperties(goodsInfo, newGoods);

        mGoodsList.add(newGoods);
        mNonePrintAdapter.notifyDataSetChanged();
        mListView.smoothScrollToPosition(mGoodsList.size() - 1);
        return newGoods;
    }

    //扫商品spec
    private void scanGoodsSpec(final StockinGoodsDetail goods, String boxCode, int goodsNum) {
        int goodsPosition = mGoodsList.indexOf(goods);
        mListView.smoothScrollToPosition(goodsPosition);

        if (StringUtils.isEmpty(boxCode)) {
            if (StringUtils.isNotEmpty(goods.getPackNo())) {
                if (goods.getNum() != 0) {
                    goods.getPackNumMap().put(goods.getPackNo(), goods.getNum());
                }
                goods.setStockinNum(goods.getStockinNum() + goods.getNum());
                goods.setPackNo(null);
            }
            goods.setChange(false);
            // The pending box was committed above, so packNo is null and the limit check no longer
            // counts num twice.
            if (!afterCheckNum(goods, goodsNum)) {
                showAndSpeak(getStringRes(R.string.tip_num_max));
                return;
            }
            goods.setStockinNum(goods.getStockinNum() + goodsNum);
            goods.setNum(0);
        } else {
            if (!checkGoodsPackNoNumMap(goods.getSpecId(), boxCode)) {
                return;
            }

            if (StringUtils.isNotEmpty(goods.getPackNo())) {
                if (goods.getNum() != 0) {
                    goods.getPackNumMap().put(goods.getPackNo(), goods.getNum());
                }
                goods.setStockinNum(goods.getStockinNum() + goods.getNum());
                goods.setPackNo(null);
                goods.setNum(0);
            }
            if (!afterCheckNum(goods, goodsNum)) {
                showAndSpeak(getStringRes(R.string.tip_num_max));
                return;
            }
            goods.setChange(true);
            goods.setPackNo(boxCode);
            goods.setNum(goodsNum);
        }
        mNonePrintAdapter.notifyDataSetChanged();
        setScrollListener(goods.getSpecId(), goodsPosition);
    }

    /**
     * A box code already committed in a row's map, or pending on a row, of the same spec is
     * refused with a spoken tip.
     */
    private boolean checkGoodsPackNoNumMap(int specId, String boxCode) {
        for (StockinGoodsDetail goods : mGoodsList) {
            if (goods.getSpecId() == specId) {
                if (goods.getPackNumMap().containsKey(boxCode)) {
                    showAndSpeak(getStringRes(R.string.tip_pack_no_duplicate));
                    return false;
                } else if (goods.getPackNo() != null && goods.getPackNo().equals(boxCode)) {
                    showAndSpeak(getStringRes(R.string.tip_pack_no_duplicate));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Refreshes the row now, and again whenever scrolling stops, because the smooth scroll may
     * still be moving when notify runs. Each call replaces the list's only scroll listener, so it
     * tracks the latest row.
     */
    public void setScrollListener(int specId, int position) {
        mNonePrintAdapter.notifyItem(specId, position);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    mNonePrintAdapter.notifyItem(specId, position);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * Adapter callback that moves focus: clears it on every row, redrawing those that had it, then
     * focuses the given position if it is in range.
     */
    @Override
    public void onModifyFocusLineData(int specId, int position) {
        Log.e("--->", position + "");
        for (StockinGoodsDetail goods : mGoodsList) {
            if (goods.isHasFocus()) {
                goods.setHasFocus(false);
                mNonePrintAdapter.notifyItem(goods.getSpecId(), mGoodsList.indexOf(goods));
            }
            goods.setHasFocus(false);
        }
        if (position < mGoodsList.size()) {
            mGoodsList.get(position).setHasFocus(true);
            mNonePrintAdapter.notifyItem(specId, position);
        }
    }

    /**
     * Remark editor for one row, with the cursor placed at the end of the existing text.
     */
    private void showInputRemarkDialog(final int position) {
        final StockinGoodsDetail goods = mGoodsList.get(position);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final EditText editText = new EditText(getActivity());
        editText.setText(goods.getRemark());
        editText.setSelection(TextUtils.isEmpty(goods.getRemark()) ? 0 : goods.getRemark().length());
        editText.setPadding(10, 10, 10, 10);
        mRemarkDialog = new AlertDialog.Builder(activity).setTitle(getStringRes(R.string
                .remark_input)).setView(editText).setPositiveButton(getStringRes(R.string.confirm),
                null).setNeutralButton(getStringRes(R.string.cancel), null)
                .create();
        mRemarkDialog.show();
        // The positive click is replaced after show(), because before that the button does not
        // exist. This also stops the dialog from closing by itself, so an overlong remark keeps it
        // open.
        mRemarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> saveRemarkInput(editText, goods, v));
    }

    /**
     * Remarks longer than 255 characters are refused, and the dialog stays open for editing.
     */
    private void saveRemarkInput(EditText editText, StockinGoodsDetail goods, View v) {
        if (editText.getText().toString().length() > 255) {
            showAndSpeak(getStringRes(R.string.tip_inputmessage));
        } else {
            goods.setRemark(editText.getText().toString());
            mRemarkDialog.dismiss();
        }

    }

    /**
     * Opens a picker only when none is showing. Type 0 edits the production date and any other
     * type edits the expiry date, starting from the row's current value.
     */
    private void showDateDialog(int position, final int type) {
        if (dateTimePicKDialog == null || !dateTimePicKDialog.isShowing()) {
            FragmentActivity activity = getActivity();
            GoodsInfo info = mGoodsList.get(position);
            String date = type == 0 ? info.getProduceDate() : info.getExpireDate();
            dateTimePicKDialog = new DateChooserDialog(activity, date);
            dateTimePicKDialog.show3();
            dateTimePicKDialog.setDateListener((postion) -> applyDateChange(position, type, postion));
        }
    }

    /**
     * The string the listener passes in is the chosen date text, despite its parameter name.
     */
    private void applyDateChange(final int position, final int type, String postion) {
        changeDateInfo(postion, mGoodsList.get(position), type);
    }

    /**
     * Scanner broadcast, registered only while the fragment is resumed. Scans are dropped while
     * another dialog or the remark dialog is open.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (isDialogShown()) {
            return;
        }
        hideKeyboard();
        String barcode = value;
        if (mRemarkDialog != null && mRemarkDialog.isShowing()) {
            return;
        }

        // Local match by barcode, ignoring case and defect rows. One match counts into its spec's
        // focused row using that row's pack quantity, several matches open a chooser, and none
        // asks the server.
        List<StockinGoodsDetail> goodsDetailList = StreamSupport.stream(mGoodsList)
                .filter(goods1 -> barcode.equalsIgnoreCase(goods1.getBarcode()) && !goods1.isDefect())
                .collect(Collectors.toList());
        if (goodsDetailList != null && goodsDetailList.size() == 1) {
            scanGoodsSpec(mGoodsList.get(getCurrentFocusLine(goodsDetailList.get(0).getSpecId())),
                    null, goodsDetailList.get(0).getContainNum());
        } else if (goodsDetailList != null && goodsDetailList.size() >= 1) {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsDetailList);
            multiProductDialog.setSelectListener(id -> solveScanBySpecIdFromList(barcode, goodsDetailList, id));
            multiProductDialog.show2();
        } else {
            LoadingDialog.setLoading(true);
            api().goods().getSmGoodsInfoByBarcode(warehouseId, barcode)
                    .done(goodsList -> {
                        LoadingDialog.setLoading(false);
                        // An empty server reply only clears the loading state, with no spoken tip.
                        if (goodsList == null || goodsList.size() == 0) {
                            return;
                        }
                        filterGoodsNotInList(goodsList);
                        if (goodsList.size() == 0) {
                            showAndSpeak(getStringRes(R.string.tip_goods_not_found));
                        } else if (goodsList.size() == 1) {
                            goodsList.get(0).setOneToOneBarcode(true);
                            solveScanGoodsInfo(barcode, goodsList.get(0));
                        } else {
                            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                                    mGoodsShowMask, app.getBoolean("show_image", true), goodsList);
                            multiProductDialog.setSelectListener(id -> solveScanBySpecId(barcode, goodsList, id));
                            multiProductDialog.show2();
                        }
                    });
        }
    }

    /**
     * Back from the display settings: reloads the mask and date and batch flags and pushes them
     * into the existing adapter.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 1 * 2 + 1 * 16);
        showExpire = app.getBoolean("expire_key", false);
        showBatch = app.getBoolean("batch_key", false);
        if (mNonePrintAdapter != null) {
            mNonePrintAdapter.setGoodsShowMask(mGoodsShowMask);
            mNonePrintAdapter.setShowImage(app.getBoolean("show_image", true));
            final boolean referExpire = showExpire || app.getBoolean("product_key", false);
            mNonePrintAdapter.setBatchAndExpire(referExpire, showBatch);
            mNonePrintAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A tap on a row's placeholder opens box packing for that spec. This only happens when
     * printing is on, no dialog is open, and the spec is not serial-number type 1.
     */
    @Override
    public void itemPlaceHolderClickListener(int position) {
        if (printType == StockInSelectOrderViewModel.PrintType.NonePrint) {
            return;
        }
        if (isDialogShown()) {
            return;
        }
        StockinGoodsDetail goods = mGoodsList.get(position);
        if (goods.getSnType() == 1) {
            showAndSpeak(getStringRes(R.string.tip_no_sn_spec));
            return;
        }
        makePackBox(goods.getSpecId());
    }

    /**
     * Box and zone come from settings, with the zone falling back to the barcode-print zone key.
     * The loading state is cleared in startGoodsPackBox.
     */
    private void makePackBox(int specId) {
        int boxId = app.getInt("pack_box_box_id", 0);
        final int zoneId = app.getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        LoadingDialog.setLoading(true);
        api().pack()
                .getGoodsPackInfo(specId, warehouseId, zoneId, boxId)
                .done(this::startGoodsPackBox);
    }

    private void startGoodsPackBox(GoodsPackInfo goodsInfo) {
        LoadingDialog.setLoading(false);
        Intent intent = new Intent(getActivity(), GoodsPackBoxActivity_.class);
        intent.putExtra("warehouseId", warehouseId);
        intent.putExtra("goodsInfo", goodsInfo);
        intent.putExtra("useBluetoothPrinter", printType
                .equals(StockInSelectOrderViewModel.PrintType.PrintByBluetooth));
        intent.putExtra("stockinAndPack", true);
        startActivity(intent);
    }

    /**
     * Matches the promise's done callback shape, which is why it takes an ignored Void.
     */
    private void closeContainer(Void v) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    private void openQuickProcessStockout(Boolean confirmed) {
        if (confirmed) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("QuickProcessStockoutFragment", 0);
            }
        }
    }

    /**
     * On confirm, marks the order finished with the current request id and leaves the screen when
     * that succeeds.
     */
    private void finishStockinOrder(Boolean confirmed) {
        if (confirmed) {
            api().stockIn().updateStatusFinish(requestId).done(this::closeContainer);
        }
    }

    /**
     * Finds the inclusive bounds [start, end] of the run holding the deleted row. If that row was
     * first in the run, the next row becomes first and takes its remark. The multi-date flag stays
     * true only if at least two rows remain: a run of 3 gives end - start = 2, so true; a run of 2
     * gives 1, so false.
     */
    @Override
    public void onDeleteDateListener(StockinGoodsDetail goods, int position) {
        int start = position - 1;
        while (start >= 0 && mGoodsList.get(start).getSpecId() == goods.getSpecId()) {
            --start;
        }
        int end = position + 1;
        while (end < mGoodsList.size() && mGoodsList.get(end).getSpecId() == goods.getSpecId()) {
            ++end;
        }
        ++start;
        --end;
        if (start == position) {
            mGoodsList.get(start + 1).setFirstItem(true);
            mGoodsList.get(start + 1).setRemark(mGoodsList.get(start).getRemark());
        }
        boolean more = end - start > 1;
        while (start <= end) {
            mGoodsList.get(start++).setHasMoreThanOneDate(more);
        }
        mGoodsList.remove(position);
        mNonePrintAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the current list, which the adapter still shows, then fetches the order again by
     * type. The loaded callbacks replace mGoodsList and rebuild the adapter.
     */
    private void refreshView() {
        if (mGoodsList != null) {
            mGoodsList.clear();
        }
        LoadingDialog.setLoading(true);
        switch (operateType) {
            case "transfer_stockin":
                api().stockIn().fetchDetailByTransferNo(warehouseId, orderNo, 0).done(this::onTransferOrderLoaded);
                break;
            case "purchase_stockin":
                api().stockIn().fetchPurchaseByNo(orderNo, warehouseId, 0).done(this::onPurchaseOrderLoaded);
                break;
            case "other_stockin":
                api().stockIn().fetchDetailByOtherNo(warehouseId, orderNo, 0).done(this::onOtherOrderLoaded);
                break;
            case "material_stockin":
                api().stockIn().getStockinOrderGoodsDetailByOrderNo(orderNo, 0).done(this::onMaterialOrderLoaded);
                break;
            case "product_stockin":
            case "quick_process_stockin":
                api().stockIn().getStockinOrderGoodsDetailByOrderNo(orderNo, 1).done(this::onProductOrderLoaded);
                break;
            default:
                LoadingDialog.setLoading(false);
                break;
        }
    }

    /**
     * Each loaded callback clears loading first. A null order or null goods list leaves the
     * emptied list in place.
     */
    private void onProductOrderLoaded(StockinOrder order) {
        LoadingDialog.setLoading(false);
        if (order != null && order.getGoodsList() != null) {
            mGoodsList = order.getGoodsList();
            reloadGoodsList();
        }
    }

    private void onMaterialOrderLoaded(StockinOrder order) {
        LoadingDialog.setLoading(false);
        if (order != null && order.getGoodsList() != null) {
            mGoodsList = order.getGoodsList();
            reloadGoodsList();
        }
    }

    private void onOtherOrderLoaded(StockinOrder order) {
        LoadingDialog.setLoading(false);
        if (order != null && order.getGoodsList() != null) {
            mGoodsList = order.getGoodsList();
            reloadGoodsList();
        }
    }

    private void onTransferOrderLoaded(StockinOrder order) {
        LoadingDialog.setLoading(false);
        if (order != null && order.getGoodsList() != null) {
            mGoodsList = order.getGoodsList();
            reloadGoodsList();
        }
    }

    /**
     * Purchase rows are cast one by one into a new list of stock-in rows before the adapter is
     * rebuilt.
     */
    private void onPurchaseOrderLoaded(PurchaseOrder order) {
        LoadingDialog.setLoading(false);
        if (order != null && order.getGoodsList() != null) {
            mGoodsList = StreamSupport.stream(order.getGoodsList())
                    .map(goods -> (StockinGoodsDetail) goods)
                    .collect(Collectors.toList());
            reloadGoodsList();
        }
    }

    /**
     * Builds a new adapter over the new list with the same settings and listeners as onInitUI. It
     * also draws a new request id, so the next submit or finish call uses a fresh one.
     */
    private void reloadGoodsList() {
        mNonePrintAdapter = new StockinGoodsListNonePrintAdapter(mGoodsList, mGoodsShowMask,
                mListView, isCheckNum);
        final boolean referExpire = showExpire || app.getBoolean("product_key", false);
        mNonePrintAdapter.setBatchAndExpire(referExpire, showBatch);
        mNonePrintAdapter.setShowImage(app.getBoolean("show_image", true));
        mNonePrintAdapter.setOperateType(operateType);
        mListView.setAdapter(mNonePrintAdapter);
        mNonePrintAdapter.setChangeDateListener(OldStockinListFragment.this);
        mNonePrintAdapter.setListener(OldStockinListFragment.this);
        mNonePrintAdapter.setmItemPlaceHolderClickListener(OldStockinListFragment.this);
        mNonePrintAdapter.setItemAddRemarkListener(position -> showInputRemarkDialog(position));
        mNonePrintAdapter.setChangeBatchInfoListener(this::changeBatchInfo);
        mNonePrintAdapter.setShowDialogListener(this::showToastDialog);
        setAdapterListener();
        requestId = UUID.randomUUID().toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_quick_process_in, menu);
        menu.add(0, MENU_SHOW_GOODS_INFO, 0, getStringRes(R.string.goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * The complete action starts the submit flow but returns false. The display item opens the
     * settings screen, whose result lands in onGoodsShowSet.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_stockin_purchase_complete:
                submitStockInGoods();
                return false;
            case MENU_SHOW_GOODS_INFO:
                GoodsShowSettingActivity_.intent(this)
                        .showBatchExpire(true)
                        .showProduct(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * With nothing counted, returns false so the normal back handling runs. Otherwise it asks
     * first: quick-process opens the stockout route, and every other type finishes the order on
     * the server.
     */
    @Override
    public boolean onBackPressed() {
        int exist = 0;
        for (StockinGoodsDetail goods : mGoodsList) {
            if (goods.getStockinNum() != 0) {
                ++exist;
            }
        }
        if (exist == 0) {
            return false;
        }
        if (operateType.equals("quick_process_stockin")) {
            alert(getStringRes(R.string.tip_stockin_order_exist), true, (confirm) -> openQuickProcessStockout(confirm));
            return true;
        } else {
            alert(getStringRes(R.string.tip_stockin_order_exist), true, (confirm) -> finishStockinOrder(confirm));
            return true;
        }
    }

    /**
     * Adapter reports for an entered count and box count over the limit. They are spoken only when
     * limits are enforced.
     */
    private void onStockinNumChecked(int num) {
        if (isCheckNum) {
            showAndSpeak(getStringRes(R.string.tip_num_max));
        }
    }

    private void onBoxNumChecked(int num) {
        if (isCheckNum) {
            showAndSpeak(getStringRes(R.string.tip_num_max));
        }
    }

    /**
     * Maps the shortage choice to force value 2 (forced) or 1, and sends through the call for the
     * operation type. Product and quick-process share the product call, and material uses it with
     * isProduct false. An unknown type only clears loading.
     */
    private void submitInfo(int submitType, Map<String, Object> orderParams,
                            List<Map<String, Object>> goodsList, boolean forceImport) {
        final int force = forceImport ? 2 : 1;
        LoadingDialog.setLoading(true);
        switch (operateType) {
            case "quick_process_stockin":
                submitProductInfo(submitType, orderParams, goodsList, true, force);
                break;
            case "product_stockin":
                submitProductInfo(submitType, orderParams, goodsList, true, force);
                break;
            case "material_stockin":
                submitProductInfo(submitType, orderParams, goodsList, false, force);
                break;
            case "purchase_stockin":
                api().stockIn().submitOriginGoodsDetailToServerV3(orderParams, goodsList, null, null, force,
                        requestId, null)
                        .done(result -> onPurchaseSubmitted(submitType, result));
                break;
            case "transfer_stockin":
                api().stockIn().submitTransferGoodsDetailToServer(orderParams, goodsList, null, null, force, requestId, null, 0)
                        .done(result -> onTransferSubmitted(submitType, result));
                break;
            case "other_stockin":
                api().stockIn().submitOtherGoodsDetailToServer(orderParams, goodsList, null, null, force, requestId, null)
                        .done(result -> onOtherSubmitted(submitType, result));
                break;
            default:
                LoadingDialog.setLoading(false);
                break;
        }
    }

    private void submitProductInfo(int submitType, Map<String, Object> orderParams, List<Map<String, Object>> goodsList, boolean isProduct, int force) {
        api().stockIn().submitProductInfoToServer(orderParams, goodsList, force, isProduct, null)
                .done(result -> onProductSubmitted(submitType, result));
    }

    /**
     * submitType carries the completed-row count from getCompleteStockInGoodsKinds. When it equals
     * the number of rows, every row is done and the screen moves on; otherwise the order is
     * reloaded to show what remains. Example: 3 rows with 2 complete gives a reload.
     */
    private void onProductSubmitted(int submitType, Integer result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.line_accept));
        if (submitType == mGoodsList.size()) {
            if (operateType.equals("quick_process_stockin")) {
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.openRoute("QuickProcessStockoutFragment", 0);
                }
            } else {
                closeContainer(null);
            }
        } else {
            refreshView();
        }
    }

    /**
     * Same completion rule as the product callback, but a full completion always closes the
     * screen.
     */
    private void onOtherSubmitted(int submitType, Integer result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.line_accept));
        if (submitType == mGoodsList.size()) {
            closeContainer(null);
        } else {
            refreshView();
        }
    }

    /**
     * Transfer reply: a full completion closes the screen, anything less reloads the order.
     */
    private void onTransferSubmitted(int submitType, Integer result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.line_accept));
        if (submitType == mGoodsList.size()) {
            closeContainer(null);
        } else {
            refreshView();
        }
    }

    /**
     * Purchase reply: a full completion closes the screen, anything less reloads the order.
     */
    private void onPurchaseSubmitted(int submitType, Integer result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.line_accept));
        if (submitType == mGoodsList.size()) {
            closeContainer(null);
        } else {
            refreshView();
        }
    }

}
