/*
 * Runs a quick purchase stock-in screen. Scanned barcodes and keyword searches are resolved
 * through the stock-in service into goods rows, and the user picks a provider when the page has
 * none. Rows are added to the state's goods list, or matching rows have their quantity increased,
 * and quantities can be edited by number or by assist unit. Combination goods are expanded into
 * their component rows through a dialog. When quick consign is on, moving to a different spec
 * creates consign orders. Submitting sends the rows and their box codes, then either prints,
 * cancels the consign orders or leaves the page. The goods list, the two editor-controller lists
 * kept at the same indexes, and lastSpecId (the spec currently being entered) are shared by every
 * path. initStateEvent must run before anything that calls the service.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.PurchaseSuitGoodsInfo;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.PurchaseStockinSuitDetail;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinConsignOrderSubmitInfoDTO;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.StockinTradOrderInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.PurchaseStockinGoods;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order.QuickPurchaseShowPrintOrderVMFragment;
import com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DatePickerHelper;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * View model behind the quick purchase stock-in page. It keeps the dialog flags and request
 * identity here and all row data in QuickPurchaseOnlyStockInState, read through getStateValue().
 */
public class QuickPurchaseOnlyStockInViewModel extends RouteFragment.RouteViewModel<QuickPurchaseOnlyStockInState> {
    private Erp3Application app;
    private ErpServiceApi erpService;
    /**
     * Chooser shown when a search returns several specs; every multi-result path replaces it with
     * a new dialog.
     */
    BarcodeMultiProductDialog goodsSelectDialog;
    /** 本次操作的请求标识 */
    private String requestId;
    /** 当前组合装的单品明细 */
    private List<PurchaseSuitGoodsInfo> suiteGoods;
    /**
     * True from the moment the combination dialog opens until onCombinationResult runs;
     * onDispatchBarcode ignores scans while it is set, so a scan cannot add rows behind the
     * dialog.
     */
    private boolean combinationShown;
    /**
     * Provider chooser for combination goods; onChooserDismissed sets it back to null.
     */
    private AlertDialog suiteDialog;
    /**
     * onSubmitConfirmed refuses a confirmed submit of type 1 while this list holds any entry; the
     * code here only reads it.
     */
    private List<String> blockingErrors = new ArrayList<>();
    /**
     * Sent as the sell-trade list of createConsignOrder and emptied once the consign response
     * arrives.
     */
    private List<PurchaseGoodDetail> consignGoods = new ArrayList<>();
    /**
     * Copies of goods resolved from barcode searches in no-provider mode; scanBarcode looks a code
     * up here first so that a repeat scan goes straight to provider selection without querying the
     * server.
     */
    List<PurchaseGoodDetail> scannedGoods = new ArrayList<>();

    /**
     * Prefix put before every JournalLogger message written by this class.
     */
    private static final String LOG_TAG = QuickPurchaseOnlyStockInViewModel.class.getName();

    /**
     * Set while a spec-switch confirmation dialog is open and cleared in each of its callbacks;
     * onDispatchBarcode drops all scans while it is true.
     */
    private boolean dialogPending;

    /**
     * 绑定推荐库位列表
     */
    @BindingAdapter(value = {"ll_goods_detail",}, requireAll = false)
    public static void bindPositionList(LinearLayout linearLayout, PurchaseGoodDetail detail) {
        // The container is rebuilt from scratch on every bind, so a recycled row never keeps the
        // positions of the goods it showed before.
        linearLayout.removeAllViews();
        for (StockDetail stockDetail : detail.getDetails()) {
            int maxStockInNum = stockDetail.getMaxCapacity().intValue();
            // Inflated without attaching, so that the view is attached to the container only once,
            // by addView below.
            View view = LayoutInflater.from(linearLayout.getContext()).inflate(2131493478, linearLayout, false);
            TextView tvPosition = view.findViewById(2131298341);
            TextView tvPosiCount = view.findViewById(2131298273);
            TextView tvCanStockInNum = view.findViewById(2131298054);
            tvPosition.setText(stockDetail.getPositionNo());
            tvPosiCount.setText(String.format(ResourceUtils.getString2(2131822229),
                    stockDetail.getStockNum()));
            tvCanStockInNum.setText(String.format(ResourceUtils.getString2(2131822226), Math.max(maxStockInNum - stockDetail.getStockNum(), 0)));
            linearLayout.addView(view);
        }
    }

    /**
     * Receives the result of the goods-info settings page opened from handleMenuAction. A null
     * bundle, from a page closed without a result, changes nothing; display settings are reloaded
     * from storage only when "save" is true.
     */
    private void onFilterSettingsResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean saved = bundle.getBoolean("save");
        // 保存更改
        if (saved) {
            loadDisplaySettings();
        }
    }

    /**
     * Runs after the delete confirmation. The size check is repeated because rows can be added or
     * removed while the dialog is open; an index past the end is ignored.
     */
    private void onDeleteConfirmed(int index, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            if (getStateValue().getStockInGoodsList().size() > index) {
                // 删除的是当前编辑行时清空上次编辑的单品
                if (getStateValue().getNumEditControllers().get(index).hasFocus()) {
                    getStateValue().setLastSpecId(0);
                }
                getStateValue().deleteGoods(index);
            }
        }
    }

    /**
     * Dispatches the text from the input dialog opened by showQuantityInput: type 0 treats it like
     * a scanned barcode, and type 1 runs a keyword search. A cancelled dialog or empty text does
     * nothing.
     */
    private void onEditDialogResult(int dialogType, Bundle bundle) {

        if (bundle.getBoolean("ensure")) {
            String result = bundle.getString("text");
            if (!TextUtils.isEmpty(result)) {
                switch (dialogType) {
                    case 0:
                        onDispatchBarcode(result);
                        break;
                    case 1:
                        searchByKeyword(result);
                        break;
                }
            }
        }
    }


    /**
     * Searches by keyword within the page's warehouse, provider (0 when none is chosen), defect
     * flag and zone. The loading indicator is turned off in the result callback.
     */
    private void searchByKeyword(String text) {
        LoadingDialog.setLoading(true);
        erpService.getStockin().searchGoodsByKeyword(getStateValue().getWarehouseId(),
                getStateValue().getProviderId(), text, getStateValue().isDefect(), getStateValue().getZoneId())
                .done(datas -> onKeywordSearchResult(text, datas));
    }

    /**
     * Splits on mode. With no page provider and every-time selection, results go through
     * handleDetailWithPack, which caches the goods and asks for a provider. Otherwise they go to
     * handleScannedDetail. In both modes an empty result shows a toast, and several results open
     * the spec chooser.
     */
    private void onKeywordSearchResult(String text, List<PurchaseGoodDetail> datas) {
        LoadingDialog.setLoading(false);
        if (getStateValue().getProviderId() == 0 && !getStateValue().isChooseFirst()) {
            if (datas == null || datas.size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
            } else if (datas.size() > 1) {
                // An empty code is passed as the barcode because a keyword search has no box code
                // to record in the pack map.
                showGoodsChooser(datas, "");
            } else {
                handleDetailWithPack(datas.get(0), "");
            }
            return;
        }
        LoadingDialog.setLoading(false);
        if (datas == null || datas.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (datas.size() > 1) {
            // 弹出多个商品选择窗口
            goodsSelectDialog = new BarcodeMultiProductDialog(
                    mFragment.getContext(), getStateValue().getGoodsShowMask(), getStateValue().isShowImage(), datas);
            // The chooser reports a spec id, not a list position; pickSpecForScan matches it
            // against getSpecId.
            goodsSelectDialog.setSelectListener(i -> pickSpecForScan(datas, text, i));
            goodsSelectDialog.show2();
        } else {
            handleScannedDetail(datas.get(0), "");
        }
    }

    /**
     * Does nothing unless quick consign is on. Every stock-in row becomes one trade entry whose
     * num is the row's current stock-in number, and consignGoods becomes the sell list. isSubmit
     * true makes the response handler submit the stock-in order afterwards, and targetIndex is the
     * row to refresh and scroll to once the response arrives.
     */
    private void submitConsignOrder(boolean isSubmit, int targetIndex) {
        if (!getStateValue().isOpenQuickConsign()){
            return;
        }
        Map<String, Object> orderInfo = new HashMap<>(); //订单信息
        orderInfo.put("warehouse_id", getStateValue().getWarehouseId());

        List<StockinConsignOrderSubmitInfoDTO> tradeList = new ArrayList<>();// 订单PurchaseGoodDetail列表
        for (PurchaseGoodDetail data : getStateValue().getStockInGoodsList()) {
            StockinConsignOrderSubmitInfoDTO consignTradeMeta = new StockinConsignOrderSubmitInfoDTO();
            ObjectConverter.copyProperties(data, consignTradeMeta);
            // The trade num is set from stockinNum explicitly, so the quantity sent is the amount
            // being put into stock, whatever copyProperties copied into num.
            consignTradeMeta.setNum(data.getStockinNum());
            consignTradeMeta.setProviderId(data.getProviderId());
            tradeList.add(consignTradeMeta);
        }
        List<StockinConsignOrderSubmitInfoDTO> sellTradeList = new ArrayList<>();
        for (PurchaseGoodDetail goodDetail : consignGoods) {
            StockinConsignOrderSubmitInfoDTO consignTradeMeta = new StockinConsignOrderSubmitInfoDTO();
            ObjectConverter.copyProperties(goodDetail, consignTradeMeta);
            consignTradeMeta.setProviderId(goodDetail.getProviderId());
            sellTradeList.add(consignTradeMeta);
        }
        LoadingDialog.setLoading(true);
        // The same requestId is sent on every consign call of this page, so all the consign orders
        // it creates belong to one operation.
        erpService.getStockin().createConsignOrder(orderInfo, tradeList, sellTradeList, requestId)
                .done(resultList -> refreshAfterConsign(isSubmit, targetIndex, resultList));
    }

    /**
     * Applies the consign response to the rows. Each row's stockout id list is cleared first, so a
     * row with no match in the response ends up with an empty list.
     */
    private void refreshAfterConsign(boolean isSubmit, int scrollTarget, List<StockinTradOrderInfoDTO> resultList) {
        LoadingDialog.setLoading(false);
        consignGoods.clear();

        for (PurchaseGoodDetail data : getStateValue().getStockInGoodsList()) {
            data.getStockoutIdList().clear();
            // A result matches on spec, batch, defect flag, provider and expire date, with an
            // empty date on either side read as "0000-00-00"; a row with no expire date therefore
            // matches a result whose date is null or empty.
            StockinTradOrderInfoDTO result = StreamSupport.stream(resultList)
                    .filter(i -> data.getSpecId() == i.getSpecId()
                            && data.getBatchId() == i.getBatchId()
                            && data.isDefect() == i.isDefect()
                            && (StringUtils.isEmpty(data.getExpireDate()) ? "0000-00-00" : data.getExpireDate())
                            .equals((StringUtils.isEmpty(i.getExpireDate()) ? "0000-00-00" : i.getExpireDate()))
                            && data.getProviderId() == i.getProviderId())
                    .findAny().orElse(null);
            if (result != null) {
                data.setStockoutIdList(result.getStockoutIdList());
            }
        }
        // Only the confirm-submit path passes isSubmit; it submits as create type 2 after the
        // stockout ids are in place.
        if (isSubmit) {
            submitOrder(2);
        }

        // 延迟刷新并滚动到指定行
        new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToRow(scrollTarget), 200);
    }


    /**
     * Turns each row into a PurchaseStockinGoods. copyProperties comes first, then the quantity,
     * dates, batch, stockout ids and recId are set again explicitly, so those fields always come
     * from the row. printStockinOrder uses the result.
     */
    public List<StockinGoodsDetail> buildStockinGoods() {
        List<StockinGoodsDetail> details = new ArrayList<>();
        for (PurchaseGoodDetail detail : getStateValue().getStockInGoodsList()) {
            PurchaseStockinGoods stockinGoodsDetail = new PurchaseStockinGoods();
            ObjectConverter.copyProperties(detail, stockinGoodsDetail);
            stockinGoodsDetail.setStockinNum(detail.getStockinNum());
            stockinGoodsDetail.setProduceDate(detail.getProduceDate());
            stockinGoodsDetail.setExpireDate(detail.getExpireDate());
            stockinGoodsDetail.setBatchId(detail.getBatchId());
            stockinGoodsDetail.setBatchNo(detail.getBatchNo());
            stockinGoodsDetail.setStockoutIdList(detail.getStockoutIdList());
            stockinGoodsDetail.setRecId(detail.getRecId());

            details.add(stockinGoodsDetail);
        }
        return details;
    }

    /**
     * Cancels the consign orders of this operation by sending every stockout id held by any row.
     * The page is popped whether the call succeeds or fails, so leaving never waits on the cancel.
     */
    private void cancelConsignOrder() {
        LoadingDialog.setLoading(true);
        List<Integer> stockOutIds = new ArrayList<>();
        for (PurchaseGoodDetail goods : getStateValue().getStockInGoodsList()) {
            if (goods.getStockoutIdList().size() > 0) {
                stockOutIds.addAll(goods.getStockoutIdList());
            }
        }
        erpService.getStockin().cancelConsignOrder(requestId, stockOutIds)
                .done(v -> {
                    LoadingDialog.setLoading(false);
                    RouteUtils.pop();
                })
                .fail(error -> {
                    LoadingDialog.setLoading(false);
                    RouteUtils.pop();
                });

    }


    /**
     * Opens the print page with a StockinOrder built from the current rows. Its source order
     * number is the page's requestId, which ties the print to the consign and submit calls made
     * with the same id.
     */
    private void printStockinOrder() {
        // 构建入库单货品列表
        List<StockinGoodsDetail> details = buildStockinGoods();

        StockinOrder order = new StockinOrder();
        order.setGoodsList(details);
        order.setSrcOrderNo(requestId);
        Bundle data = new Bundle();
        data.putSerializable("stockin_order", order);
        RouteUtils.startFragmentWithArgs(new QuickPurchaseShowPrintOrderVMFragment(), data);
    }

    /**
     * 未选择供应商时条码查询的回调
     */
    private void onSearchResultList(String type, List<PurchaseGoodDetail> details) {
        // A single result goes to handleDetailWithPack along with the scanned code, so a box code
        // can be recorded once a provider is chosen.
        LoadingDialog.setLoading(false);
        if (details == null || details.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (details.size() > 1) {
            showGoodsChooser(details, type);
        } else {
            PurchaseGoodDetail detail = details.get(0);
            handleDetailWithPack(detail, type);
        }
    }

    /**
     * Shows the multi-spec chooser for the no-provider path; picking a spec continues through
     * pickSpecForBarcode and handleDetailWithPack.
     */
    private void showGoodsChooser(List<PurchaseGoodDetail> details, String type) {
        // 弹出多个商品选择窗口
        goodsSelectDialog = new BarcodeMultiProductDialog(
                mFragment.getContext(), getStateValue().getGoodsShowMask(), getStateValue().isShowImage(), details);
        goodsSelectDialog.setSelectListener(i -> pickSpecForBarcode(details, type, i));
        goodsSelectDialog.show2();
    }


    /**
     * True when a suite component and a row share spec, batch and expire date and the row's
     * provider equals the page provider. It is used only when the page has a provider, so the page
     * provider stands in for the component's own.
     */
    private boolean matchesSuiteGoods(PurchaseSuitGoodsInfo suiteInfo, PurchaseGoodDetail detail){
        return suiteInfo.getSpecId() == detail.getSpecId()
                && getStateValue().getProviderId() == detail.getProviderId()
                && suiteInfo.getBatchId() == detail.getBatchId()
                && suiteInfo.getExpireDate().equals(detail.getExpireDate());
    }

    /**
     * Sets combinationShown before the dialog opens, so scans stop at once. The dialog receives
     * the purchase-mode flag (operate type 1), the quantity-check flag, the parent goods and the
     * components serialized to JSON; its result returns through onCombinationResult.
     */
    private void showCombinationDialog(PurchaseGoodDetail goodsDetail, List<PurchaseSuitGoodsInfo> purchaseSuitGoodsInfoList) {
        combinationShown = true;
        // 显示组合装填充窗口
        new CombinationPackageDialog().show(CombinationPackageDialog.FROM_PURCHASE_STOCK_IN,
                getStateValue().getOperateType() == 1, getStateValue().isCheckNum(),
                goodsDetail, JSON.toJSONString(purchaseSuitGoodsInfoList))
                .done(bundle -> onCombinationResult(bundle));
    }

    /**
     * Creates the unit and number controllers for a row inserted at position, so they are stored
     * at the same index as the row. A unit count of 0 shows as an empty field. The listeners look
     * their row up with indexOf when an event fires, so rows shifting after later insertions still
     * map to the right goods.
     */
    public void addGoodsRow(int position, PurchaseGoodDetail goodsDetail) {
        EditTextController numController = new EditTextController();
        EditTextController gdController = new EditTextController();
        gdController.setText(goodsDetail.getUnitCount() == 0 ? "" : String.valueOf(goodsDetail.getUnitCount()));
        numController.setText(String.valueOf(goodsDetail.getStockinNum()));
        getStateValue().scrollController.notifySelected(position);
        numController.requestFocus();
        gdController.setTextListener(s -> onUnitTextChanged(gdController, s));
        numController.setTextListener(s -> onNumTextChanged(numController, s));
        numController.setFocusListener(b -> onNumFocusChanged(numController, b));
        getStateValue().getUnitEditControllers().add(position, gdController);
        getStateValue().getNumEditControllers().add(position, numController);
    }

    /**
     * Handles a new assist-unit count. A leading zero is dropped by rewriting the text, for
     * example "05" becomes "5"; the rewrite fires this listener again with the clean value, so the
     * early return skips the calculation for the first pass.
     */
    private void onUnitTextChanged(
        /* @NonNull */ EditTextController gdController, String s) {
        if (s.length() > 1 && s.startsWith("0")) {
            gdController.setText(s.substring(1));
            return;
        }
        // 当前编辑行
        int index = getStateValue().getUnitEditControllers().indexOf(gdController);
        if (index < 0) {
            return;
        }
        PurchaseGoodDetail model = getStateValue().getStockInGoodsList().get(index);
        // 修改之前值
        double originNum = model.getUnitCount() * model.getUnitRatio();
        if (originNum > model.getStockinNum()) {
            originNum = 0;
        }
        // 修改
        model.setUnitCount(NumberUtils2.parseInt(s));
        // 计算
        int newNum = (int) (NumberUtils2.parseInt(s) * model.getUnitRatio() + model.getStockinNum() - originNum);
        // 更新
        EditTextController etController = getStateValue().getNumEditControllers().get(index);
        // Setting the number text fires onNumTextChanged, which stores the new stock-in number on
        // the row.
        etController.setText(String.valueOf(newNum));
        // 更新底部入库数量信息
        getStateValue().setNumInfo();
    }

    /**
     * Stores the typed stock-in number on its row. ".0" is rewritten to "0" and handled on the
     * listener's next call. A leading zero is stripped before parsing, so "07" is stored as 7;
     * this branch leaves the field text itself unchanged.
     */
    private void onNumTextChanged(
        /* @NonNull */ EditTextController numController, String s) {
        // 特殊处理规则
        if (".0".equals(s)) {
            numController.setText("0");
            return;
        }
        // 当前编辑行
        int index = getStateValue().getNumEditControllers().indexOf(numController);
        if (index < 0) {
            return;
        }
        // The row is read as a StockinGoodsDetail because only setStockinNum is needed here.
        StockinGoodsDetail model = getStateValue().getStockInGoodsList().get(index);
        // 去掉开头的0
        if (s.length() > 1 && s.startsWith("0")) {
            model.setStockinNum(NumberUtils2.parseInt(s.substring(1)));
            getStateValue().refreshController.refreshItem2(index);
            // 更新底部入库数量信息
            getStateValue().setNumInfo();
            return;
        }
        model.setStockinNum(NumberUtils2.parseInt(s));
        getStateValue().refreshController.refreshItem2(index);
        // 更新底部入库数量信息
        getStateValue().setNumInfo();
    }

    /**
     * Acts only when a row gains focus, lastSpecId is set and the row holds a different spec. With
     * the same-goods check on, it asks for confirmation first. Otherwise, with quick consign on,
     * it moves lastSpecId to the new spec and creates consign orders without submitting.
     */
    private void onNumFocusChanged(
        /* @NonNull */ EditTextController numController, boolean b) {
        // 该Controller所对应编辑行Adapter的位置信息
        int index = getStateValue().getNumEditControllers().indexOf(numController);
        if (index < 0) {
            return;
        }
        PurchaseGoodDetail detail = getStateValue().getStockInGoodsList().get(index);
        // 开启相同商品校验时,切换到不同商品进行提示
        if (getStateValue().isCheckNoMoreCode()
                && getStateValue().getLastSpecId() != 0
                && b && detail.getSpecId() != getStateValue().getLastSpecId()) {
            // 进行提示
            dialogPending = true;
            new MessageDialog().show(ResourceUtils.getString2(2131820918),
                    ResourceUtils.getString2(2131820878),
                    ResourceUtils.getString2(2131820750))
                    .done(bundle -> onSpecSwitchConfirmed(detail, numController, index, bundle));
        } else if (getStateValue().getLastSpecId() != 0
                && b && detail.getSpecId() != getStateValue().getLastSpecId()
                && getStateValue().isOpenQuickConsign() //是否开启快速补单
        ) {
            getStateValue().setLastSpecId(detail.getSpecId());
            submitConsignOrder(false, index);
        }
    }

    /**
     * Handles the spec-switch dialog opened on focus. Cancel or dismiss moves focus back to a row
     * of the last spec, if such a row is still in the list. Confirm makes the new spec current,
     * focuses it, and creates consign orders when quick consign is on and the page is not in
     * defect mode.
     */
    private void onSpecSwitchConfirmed(PurchaseGoodDetail detail, EditTextController numController, int editRowIndex, Bundle bundle) {
        dialogPending = false;
        if (bundle == null || !bundle.getBoolean("ensure")) {
            // 焦点回到上次编辑的商品
            PurchaseGoodDetail recentlyDetail = StreamSupport.stream(getStateValue().getStockInGoodsList())
                    .filter(it -> isLastSpec(it))
                    .findAny().orElse(null);
            if (recentlyDetail != null) {
                // 获取最近一次编辑的商品的数量Controller
                int lastModifiedIndex = getStateValue().getStockInGoodsList().indexOf(recentlyDetail);
                getStateValue().getNumEditControllers().get(lastModifiedIndex).requestFocus();
            }
        } else {
            getStateValue().setLastSpecId(detail.getSpecId());
            numController.requestFocus();
            //快速补单逻辑
            if (!getStateValue().isDefect() && getStateValue().isOpenQuickConsign()) {
                submitConsignOrder(false, editRowIndex);
            }
        }
    }


    /**
     * Stores the picked date and derives the other one with DateShiftUtil.shiftDate from the row's
     * validity days and validity type. The last argument is true when starting from the produce
     * date and false when starting from the expire date. The row is then redrawn.
     */
    private void applyDateChange(PurchaseGoodDetail detail, boolean isProduce, int scrollTarget, String date) {
        int qualityGuaranteePeriod = detail.getValidityDays();
        if (isProduce) {
            detail.setProduceDate(date);
            detail.setExpireDate(DateShiftUtil.shiftDate(date, qualityGuaranteePeriod, detail.getValidityType(), true));
        } else {
            detail.setExpireDate(date);
            detail.setProduceDate(DateShiftUtil.shiftDate(date, qualityGuaranteePeriod, detail.getValidityType(), false));
        }
        getStateValue().refreshController.refreshItem2(scrollTarget);
    }

    /**
     * Adds goods under the provider at providerIndex of its provider list. A row with the same
     * spec and the same provider has its quantity increased, possibly after a spec-switch prompt.
     * Otherwise detailModel itself becomes a new row at the top, carrying the chosen provider's
     * name, id, purchasable number and delivered number.
     */
    private void addGoodsWithProvider(PurchaseGoodDetail detailModel, int providerIndex, String dispatchBarcode) {
        final String TAG = LOG_TAG;
        JournalLogger.logMessage(TAG + "选择供应商id：" + detailModel.getProviderList().get(providerIndex).getProviderId());
        // 列表中已有同一单品同一供应商的货品时累加数量
        PurchaseGoodDetail model = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(
                it -> detailModel.getSpecId() == it.getSpecId()
                        && detailModel.getProviderList().get(providerIndex).getProviderId() == it.getProviderId()).findFirst().orElse(null);

        if (model != null) {
            int index = getStateValue().getStockInGoodsList().indexOf(model);
            // With no current spec there is nothing to compare, so the count is added without a
            // prompt. Scan type 1 means a box code was scanned, so the code is stored in the pack
            // map together with its contained quantity.
            if (getStateValue().getLastSpecId() == 0) {
                if (detailModel.getScanType() == 1) {
                    model.getPackMap().put(dispatchBarcode, detailModel.getContainNum());
                }
                addStockinCount(detailModel, model, index);
            } else if (getStateValue().isCheckNoMoreCode() && getStateValue().getLastSpecId() != model.getSpecId()) {
                // 开启了无码连扫判定,且两次判定不一致,提示是否继续添加
                dialogPending = true;
                new MessageDialog().show(ResourceUtils.getString2(2131820918),
                        ResourceUtils.getString2(2131820878),
                        ResourceUtils.getString2(2131820750))
                        .done(bundle -> onConfirmAddOverride(model, detailModel, dispatchBarcode, index, bundle));
            } else {
                if (detailModel.getScanType() == 1) {
                    model.getPackMap().put(dispatchBarcode, detailModel.getContainNum());
                }
                addStockinCount(detailModel, model, index);
            }
        } else {
            // 列表中没有该货品,按所选供应商新增
            ProviderInfo info = detailModel.getProviderList().get(providerIndex);
            detailModel.setProviderName(info.getProviderName());
            detailModel.setProviderId(info.getProviderId());
            detailModel.setNum(info.getNum());
            detailModel.setDeliveredNum(info.getDeliveredNum());
            if (detailModel.getScanType() == 1) {
                detailModel.getPackMap().put(dispatchBarcode, detailModel.getContainNum());
            }
            // 采购入库时检测是否还有采购数量
            if (getStateValue().getOperateType() == 1
                    && detailModel.getNum() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822210));
                return;
            }
            // A new row starts with the contained quantity of the scanned code, for example 6 for
            // a box of six.
            detailModel.setStockinNum(detailModel.getContainNum());
            JournalLogger.logMessage(TAG + "添加新货品：" + detailModel.getBarcode());
            if (getStateValue().getLastSpecId() == 0) {
                getStateValue().setLastSpecId(detailModel.getSpecId());
            }
            getStateValue().getStockInGoodsList().add(0, detailModel);
            getStateValue().reFreshList();
            addGoodsRow(0, detailModel);
            // 更新底部入库数量信息
            getStateValue().setNumInfo();
            //快速补单逻辑
            if (getStateValue().getLastSpecId() != 0 && detailModel.getSpecId() != getStateValue().getLastSpecId() && getStateValue().isOpenQuickConsign()) {
                getStateValue().setLastSpecId(detailModel.getSpecId());
                submitConsignOrder(false, 0);
            }


        }
    }

    /**
     * A negative index, such as indexOf on goods that are no longer in the list, is ignored.
     */
    private void scrollToIndex(int index) {
        // 滚动到指定位置
        if (index >= 0) {
            getStateValue().scrollController.notifySelected(index);
        }
    }

    /**
     * Redraws the row before selecting it, so the scrolled-to row shows values changed by the
     * consign response.
     */
    private void scrollToRow(int scrollTarget) {
        getStateValue().refreshController.refreshItem2(scrollTarget);
        getStateValue().scrollController.notifySelected(scrollTarget);
    }


    /**
     * Adds one component row per suite component, scaled by inputNum. A component with num 2 and
     * inputNum 3 adds 6. A component is matched to a row by spec, expire date, batch and the
     * single provider left in its provider list by the earlier narrowing step.
     */
    private void addSuiteNum(int inputNum) {
        for (PurchaseSuitGoodsInfo goods : suiteGoods) {
            StockinGoodsDetail model = StreamSupport.stream(getStateValue().getStockInGoodsList())
                    .filter(it -> goods.getSpecId() == it.getSpecId()
                            && goods.getExpireDate().equals(it.getExpireDate())
                            && goods.getBatchId() == it.getBatchId()
                            && goods.getProviderList().get(0).getProviderId() == it.getProviderId()).findAny().orElse(null);
            if (model == null) {
                // 新增PurchaseGoodDetail
                PurchaseGoodDetail detail = new PurchaseGoodDetail();
                ObjectConverter.copyProperties(goods, detail);
                detail.setProviderId(goods.getProviderList().get(0).getProviderId());
                detail.setProviderName(goods.getProviderList().get(0).getProviderName());
                detail.setDeliveredNum(goods.getProviderList().get(0).getDeliveredNum());
                detail.setNum(goods.getProviderList().get(0).getNum());
                // 入库数量检测
                if (getStateValue().getOperateType() == 1
                        && getStateValue().isCheckNum()
                        && goods.getNum() * inputNum > detail.getNum()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820751));
                    return;
                }

                detail.setStockinNum(goods.getNum() * inputNum);
                getStateValue().getStockInGoodsList().add(0, detail);
                addGoodsRow(0, detail);
                // 更新底部入库数量信息
                getStateValue().setNumInfo();
            } else {
                // 入库数量检测
                if (getStateValue().isCheckNum()
                        && getStateValue().getOperateType() == 1
                        && model.getStockinNum() + goods.getNum() * inputNum > model.getNum()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820751));
                    model.setStockinNum(model.getNum());
                    getStateValue().setStockinNum(getStateValue().getStockInGoodsList().indexOf(model), model.getNum());
                    continue;
                }
                // 增加入库数量
                int index = getStateValue().getStockInGoodsList().indexOf(model);
                getStateValue().setStockinNum(index, model.getStockinNum() + goods.getNum() * inputNum);
            }
        }
    }

    /**
     * Always returns true, so the caller treats the back action as handled. With rows present, the
     * page is popped only after the user confirms a message that includes the row count; with no
     * rows it is popped at once.
     */
    public boolean confirmExit() {
        // 未入库商品列表不为空,提示是否退出
        if (!getStateValue().getStockInGoodsList().isEmpty()) {
            new MessageDialog().show(
                    String.format(ResourceUtils.getString2(2131822113),
                            getStateValue().getStockInGoodsList().size()),
                    ResourceUtils.getString2(2131820878),
                    ResourceUtils.getString2(2131820750))
                    .done(bundle -> {
                        if (bundle != null && bundle.getBoolean("ensure")) {
                            RouteUtils.pop();
                        }
                    });
            return true;
        }

        RouteUtils.pop();
        return true;
    }

    /**
     * Prepares the combination dialog from the suite detail. With no page provider, a suite with
     * no providers is rejected, a single provider is applied to every component, and several
     * providers open a chooser. Each component's useNum is prefilled from the matching row's
     * stock-in number so the dialog can show what is already entered.
     */
    private void handleSuiteDetail(PurchaseGoodDetail goodsDetail, PurchaseStockinSuitDetail detail) {
        LoadingDialog.setLoading(false);
        if (getStateValue().getProviderId() == 0) {
            // 未选择供应商
            if (detail.getProviderList() == null || detail.getProviderList().size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822185));
            } else {
                suiteGoods = detail.getSuiteDetails();
                if (detail.getProviderList().size() == 1) {
                    int providerId = detail.getProviderList().get(0).getProviderId();
                    for (PurchaseSuitGoodsInfo info : suiteGoods) {
                        // Each component's provider list is reduced to a copy of the chosen
                        // provider's entry; addSuiteNum later reads index 0 of this list as the
                        // component's provider.
                        ProviderInfo providerCopy = new ProviderInfo();
                        ProviderInfo chosenProvider = StreamSupport.stream(info.getProviderList())
                                .filter(it -> providerId == it.getProviderId()).findAny().orElse(null);
                        ObjectConverter.copyProperties(chosenProvider, providerCopy);
                        info.getProviderList().clear();
                        info.getProviderList().add(providerCopy);
                        StockinGoodsDetail model = StreamSupport.stream(getStateValue().getStockInGoodsList())
                                .filter(it -> info.getSpecId() == it.getSpecId()
                                        && providerId == it.getProviderId()
                                        && info.getBatchId() == it.getBatchId()
                                        && info.getExpireDate().equals(it.getExpireDate())).findAny().orElse(null);
                        if (model != null) {
                            info.setUseNum(model.getStockinNum());
                        }
                    }
                    showCombinationDialog(goodsDetail, detail.getSuiteDetails());
                } else {
                    showSuiteChooser(goodsDetail, detail);
                }
            }
        } else {
            // With a page provider, suiteGoods is assigned in the loop header, and rows are
            // matched through matchesSuiteGoods, which uses the page provider.
            for (PurchaseSuitGoodsInfo goods : suiteGoods = detail.getSuiteDetails()) {
                StockinGoodsDetail model = StreamSupport.stream(getStateValue().getStockInGoodsList())
                        .filter(it -> matchesSuiteGoods(goods, it)).findAny().orElse(null);
                if (model != null) {
                    goods.setUseNum(model.getStockinNum());
                }
            }
            showCombinationDialog(goodsDetail, detail.getSuiteDetails());
        }
    }

    /**
     * Lists the suite's providers with ArrayAdapter, which labels each entry with its toString. A
     * tap continues in onSuiteProviderPicked, and dismissing the dialog clears suiteDialog.
     */
    private void showSuiteChooser(PurchaseGoodDetail goodsDetail, PurchaseStockinSuitDetail detail) {
        // 弹出窗口选择供应商
        suiteDialog = new AlertDialog.Builder(mFragment.getActivity())
                .setTitle(ResourceUtils.getString2(2131821091))
                .setAdapter(new ArrayAdapter(mFragment.getActivity(),
                        android.R.layout.simple_list_item_1, detail.getProviderList()),
                        (dialog, which) -> onSuiteProviderPicked(goodsDetail, detail, dialog, which))
                .setOnDismissListener(dialog -> onChooserDismissed(dialog)).create();
        suiteDialog.show();
    }

    /**
     * Opens a text input dialog; type 0 asks for a barcode and type 1 for a search keyword, each
     * with its own prompt and hint. It returns when the fragment has no activity.
     */
    private void showQuantityInput(int quantityType) {

        // 0:条码  1：搜索
        if (mFragment.getActivity() == null) {
            return;
        }
        String content = quantityType == 1 ? ResourceUtils.getString2(2131822161) : ResourceUtils.getString2(2131821845);
        String hint = quantityType == 1 ? ResourceUtils.getString2(2131821067) : ResourceUtils.getString2(2131821850);
        //显示输入框弹窗
        new EditDialog().show(false, content, hint, ResourceUtils.getString2(2131820878), ResourceUtils.getString2(2131820750))
                .done(bundle -> onEditDialogResult(quantityType, bundle));
    }

    /**
     * Combination goods cannot be stocked in defect mode. Otherwise their suite detail is fetched
     * for the page's provider and warehouse, and handleSuiteDetail shows the dialog.
     */
    private void expandCombination(PurchaseGoodDetail goodsDetail) {
        if (getStateValue().isDefect()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822186));
            return;
        }
        LoadingDialog.setLoading(true);
        erpService.getStockin().getSuiteDetail(goodsDetail.getSpecId(),
                getStateValue().getProviderId(), getStateValue().getWarehouseId())
                .done(detail -> handleSuiteDetail(goodsDetail, detail));
    }

    /**
     * Handles goods resolved for a scan or search when a provider is set or first-time selection
     * is on. Serial-numbered goods (sn type 1) are rejected, and combination goods (type 2) are
     * expanded unless first-time selection is on. Other goods either increase the first row with
     * the same spec, whatever its provider, or become a new row.
     */
    private void handleScannedDetail(PurchaseGoodDetail detailModel, String dispatchBarcode) {
        if (detailModel.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            return;
        }
        if (detailModel.getType() == 2) {
            if (getStateValue().isChooseFirst()) {
                ToastUtils.showToastAndReport ( "首次选择不可扫描组合装,请以单品录入或使用每次选择");
                return;
            }
            expandCombination(detailModel);
            return;
        }
        int scanType = detailModel.getScanType();
        int specId = detailModel.getSpecId();
        // 列表中已有该单品时累加数量
        PurchaseGoodDetail model = StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(
                it -> it.getSpecId() == specId).findFirst().orElse(null);
        if (model != null) {
            // 采购入库时检测是否还有采购数量
            if (getStateValue().getOperateType() == 1
                    && getStateValue().isCheckNum()
                    && model.getStockinNum() >= model.getNum()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));
                return;
            }
            int index = getStateValue().getStockInGoodsList().indexOf(model);
            if (scanType == 1) {
                model.getPackMap().put(dispatchBarcode, detailModel.getContainNum());
            }
            getStateValue().setStockinNum(index, model.getStockinNum() + detailModel.getContainNum());
            return;
        }

        // 列表中没有该单品
        List<StockDetail> positionList = StreamSupport.stream(detailModel.getDetails())
                .filter(it -> it.getPositionId() > 0).collect(Collectors.toList());
        detailModel.getDetails().clear();
        for (int i = 0; i < (positionList.size() >= 3 ? 3 : positionList.size()); i++) {
            // 添加最大三个推荐库位信息
            detailModel.getDetails().add(positionList.get(i));
        }
        // In no-provider mode, goods whose goodsId already appears in the list reuse that row's
        // provider; if that happens the goods have already been added.
        if (tryMatchProvider(dispatchBarcode, detailModel)) return;
        if (getStateValue().getProviderId() == 0) {
            selectProviderForScan(detailModel, dispatchBarcode);
            return;
        }
        // 采购入库时检测是否还有采购数量
        if (getStateValue().getOperateType() == 1
                && detailModel.getNum() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822209));
            return;
        }
        JournalLogger.logMessage(LOG_TAG + "添加新货品：" + detailModel.getBarcode());
        detailModel.setProviderId(getStateValue().getProviderId());
        detailModel.setProviderName(getStateValue().getProviderName());
        detailModel.setStockinNum(detailModel.getContainNum());
        getStateValue().getStockInGoodsList().add(0, detailModel);
        // 添加该行的编辑控制器
        addGoodsRow(0, detailModel);
        // The first goods entered becomes the current spec. After that, lastSpecId changes only
        // through the quick-consign check below or the switch dialogs.
        if (getStateValue().getLastSpecId() == 0) {
            getStateValue().setLastSpecId(detailModel.getSpecId());
        }
        if (detailModel.getScanType() == 1) {
            detailModel.getPackMap().put(dispatchBarcode, detailModel.getContainNum());
        }
        // 更新UI显示
        getStateValue().reFreshList();
        // 更新底部入库数量信息
        getStateValue().setNumInfo();

        //快速补单逻辑
        if (getStateValue().getLastSpecId() != 0 && detailModel.getSpecId() != getStateValue().getLastSpecId() && getStateValue().isOpenQuickConsign()) {
            getStateValue().setLastSpecId(detailModel.getSpecId());
            submitConsignOrder(false, 0);
        }
    }

    /**
     * Only in no-provider mode with by-goods-SKU off. The method looks for rows with the same
     * goodsId, which can be other specs of the same goods, and takes the first row whose provider
     * is in the scanned goods' provider list. Rows of goods 7 with providers 3 and 5, and a
     * provider list of [5, 9], give provider 5 at index 0. It returns true only when goods were
     * handed to addGoodsWithProvider.
     */
    private boolean tryMatchProvider(String dispatchBarcode, PurchaseGoodDetail detailModel) {
        boolean stockinSuccess = false;
        if (getStateValue().getProviderId() == 0 && !getStateValue().isByGoodsSku()) {
            // 列表中已有同一货品时,沿用其供应商
            List<PurchaseGoodDetail> list = StreamSupport.stream(getStateValue().getStockInGoodsList())
                    .filter(it -> it.getGoodsId() == detailModel.getGoodsId()).toList();
            if (list != null && !list.isEmpty()) {
                for (int j = 0; j < list.size(); j++) {
                    if (detailModel.getProviderList() == null
                            || detailModel.getProviderList().isEmpty()
                            || stockinSuccess) {
                        break;
                    }
                    for (int i = 0; i < detailModel.getProviderList().size(); i++) {
                        ProviderInfo providerInfo = detailModel.getProviderList().get(i);
                        if (providerInfo.getProviderId() == list.get(j).getProviderId()) {
                            addGoodsWithProvider(detailModel, i, dispatchBarcode);
                            stockinSuccess = true;
                            break;
                        }
                    }
                }
            }
        }
        if (stockinSuccess) {
            return true;
        }
        return false;
    }

    /**
     * 按扫描货品的包含数量累加已有货品的入库数量
     */
    private void addStockinCount(PurchaseGoodDetail detailModel, PurchaseGoodDetail goods, int targetIndex) {
        // Same cap as for scans: a row already at or above its purchasable number in purchase mode
        // with checking is left unchanged; otherwise it grows by the scanned goods' contained
        // quantity.
        if (getStateValue().getOperateType() == 1 && getStateValue().isCheckNum()
                && goods.getStockinNum() >= goods.getNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));
        } else {
            getStateValue().setStockinNum(targetIndex, goods.getStockinNum() + detailModel.getContainNum());
        }
    }

    /**
     * Writes the batch picked in the batch dialog onto the row and redraws it; a null result,
     * meaning the dialog was cancelled, leaves the row unchanged.
     */
    private void onBatchSelected(PurchaseGoodDetail goods, int row, Bundle data) {
        if (data == null) {
            return;
        }
        goods.setBatchId(data.getInt("batch_id"));
        goods.setBatchNo(data.getString("batch_no"));
        // 刷新显示
        getStateValue().refreshController.refreshItem2(row);
    }

    /**
     * Opens the batch entry dialog for the row's spec; the pick is applied through
     * onBatchSelected.
     */
    private void showBatchEntry(int scrollTarget, PurchaseGoodDetail goods) {
        // 选择添加批次信息
        new BatchEntryDialog().showBatchEntry(goods.getSpecId())
        .done(data -> onBatchSelected(goods, scrollTarget, data));
    }


    /**
     * Goods with no providers are rejected, a single provider is applied directly, and more than
     * one opens the provider chooser.
     */
    private void selectProviderForScan(PurchaseGoodDetail goodsDetail, String dispatchCode) {
        if (goodsDetail.getProviderList() == null || goodsDetail.getProviderList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821051));
        } else if (goodsDetail.getProviderList().size() == 1) {
            addGoodsWithProvider(goodsDetail, 0, dispatchCode);
        } else if (goodsDetail.getProviderList().size() > 1) {
            showProviderChooser(goodsDetail, dispatchCode);
        }
    }

    /**
     * 未选择供应商时的扫码处理,已查询过的条码直接选择供应商
     */
    private void scanBarcode(String dispatchCode) {
        // 箱码不可重复扫描
        List<PurchaseGoodDetail> goodDetails = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(it -> it.hasPackCode(dispatchCode)).toList();
        // A box code already recorded on any row cannot be scanned again.
        if (goodDetails != null && !goodDetails.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821841));
            return;
        }
        // A barcode resolved earlier is taken from scannedGoods by exact, case-sensitive match,
        // which skips the server query.
        PurchaseGoodDetail goods = StreamSupport.stream(scannedGoods)
                .filter(it -> dispatchCode.equals(it.getBarcode()))
                .findAny().orElse(null);
        if (goods != null) {
            selectProviderForScan(goods, dispatchCode);
            return;
        }
        LoadingDialog.setLoading(true);
        erpService.getStockin().searchGoodsByBarcode(getStateValue().getWarehouseId(), getStateValue().getProviderId(), dispatchCode,
                getStateValue().isDefect(), getStateValue().getZoneId())
                .done(datas -> onSearchResultList(dispatchCode, datas));
    }

    /**
     * The chooser passes a spec id; the first goods with that spec is handed on, or null if none
     * matches.
     */
    private void pickSpecForBarcode(List<PurchaseGoodDetail> goods, String dispatchCode, int specIndex) {
        PurchaseGoodDetail model = StreamSupport.stream(goods).filter(it -> it.getSpecId() == specIndex).findFirst().orElse(null);
        handleDetailWithPack(model, dispatchCode);
    }

    /**
     * Same spec-id lookup as pickSpecForBarcode, but continues in handleScannedDetail, the path
     * used when a provider is set or first-time selection is on.
     */
    private void pickSpecForScan(List<PurchaseGoodDetail> datas, String type, int i) {
        PurchaseGoodDetail model = StreamSupport.stream(datas).filter(it -> it.getSpecId() == i).findFirst().orElse(null);
        handleScannedDetail(model, type);
    }

    /**
     * Same lookup for the barcode-search chooser, keeping the scanned code so that a box code can
     * be recorded.
     */
    private void pickSpecForFlow(List<PurchaseGoodDetail> datas, String dispatchBarcode, int specId) {
        PurchaseGoodDetail model = StreamSupport.stream(datas).filter(it -> it.getSpecId() == specId).findFirst().orElse(null);
        handleScannedDetail(model, dispatchBarcode);
    }


    /**
     * Handles the confirmation after adding to an existing row of a different spec. The row's
     * index is looked up again because the list can change while the dialog is open; if the row is
     * gone nothing happens. On confirm the row becomes the current spec, gets focus and its count,
     * and consign orders are created when quick consign is on and the page is not in defect mode.
     */
    private void onConfirmAddOverride(PurchaseGoodDetail model, PurchaseGoodDetail detailModel, String dispatchBarcode, int index, Bundle bundle) {
        dialogPending = false;
        if (bundle == null || !bundle.getBoolean("ensure")) {
            return;
        }
        int targetIndex = getStateValue().getStockInGoodsList().indexOf(model);
        if (targetIndex < 0) {
            return;
        }
        scrollToIndex(targetIndex);
        if (detailModel.getScanType() == 1) {
            model.getPackMap().put(dispatchBarcode, detailModel.getContainNum());
        }
        getStateValue().setLastSpecId(model.getSpecId());
        getStateValue().getNumEditControllers().get(targetIndex).requestFocus();
        addStockinCount(detailModel, model, targetIndex);
        //快速补单逻辑
        if (!getStateValue().isDefect() && getStateValue().isOpenQuickConsign()) {
            submitConsignOrder(false, targetIndex);
        }

    }

    /**
     * which indexes the suite's provider list in the order it was shown. Every component is
     * narrowed to that provider and prefilled with its existing stock-in number, as in the
     * single-provider case.
     */
    private void onSuiteProviderPicked(PurchaseGoodDetail goodsDetail, PurchaseStockinSuitDetail detail, DialogInterface dialog, int which) {
        int providerId = detail.getProviderList().get(which).getProviderId();
        for (PurchaseSuitGoodsInfo info : suiteGoods) {
            ProviderInfo providerCopy = new ProviderInfo();
            ProviderInfo chosenProvider = StreamSupport.stream(info.getProviderList())
                    .filter(it -> providerId == it.getProviderId()).findAny().orElse(null);
            ObjectConverter.copyProperties(chosenProvider, providerCopy);
            info.getProviderList().clear();
            info.getProviderList().add(providerCopy);
            StockinGoodsDetail model = StreamSupport.stream(getStateValue().getStockInGoodsList())
                    .filter(it -> info.getSpecId() == it.getSpecId()
                            && providerId == it.getProviderId()
                            && info.getBatchId() == it.getBatchId()
                            && info.getExpireDate().equals(it.getExpireDate())).findAny().orElse(null);
            if (model != null) {
                info.setUseNum(model.getStockinNum());
            }
        }
        showCombinationDialog(goodsDetail, detail.getSuiteDetails());
    }

    private void onChooserDismissed(DialogInterface dialog) {
        suiteDialog = null;
    }

    /**
     * Adds the entered suite count when the dialog returns data. The scan block is lifted in every
     * case, including when the dialog was cancelled.
     */
    private void onCombinationResult(Bundle data) {
        if (data != null) {
            addSuiteNum(data.getInt("inputNum"));
        }
        combinationShown = false;
    }

    /**
     * Labels each provider with its toString. The selected index maps back into the same provider
     * list, because the labels keep the list's order.
     */
    private void showProviderChooser(PurchaseGoodDetail goodsDetail, String dispatchCode) {
        // 弹出窗口选择供应商
        List<String> choices = StreamSupport.stream(goodsDetail.getProviderList())
                .map(ProviderInfo::toString)
                .toList();
        new ListItemSelectDialog().show("选择供应商", choices)
                .done(data -> onProviderSelected(goodsDetail, dispatchCode, data));
    }

    /**
     * A null result, meaning the chooser was cancelled, adds nothing; otherwise the index from
     * "index" selects the provider.
     */
    private void onProviderSelected(PurchaseGoodDetail goodsDetail, String dispatchCode, Bundle data) {
        if (data == null) {
            return;
        }
        // 选择供应商完成
        int providerIndex = data.getInt("index");
        addGoodsWithProvider(goodsDetail, providerIndex, dispatchCode);
    }

    /**
     * Opens the picker on the row's current produce or expire date; the picked date is applied by
     * applyDateChange.
     */
    private void showDatePicker(int scrollTarget, PurchaseGoodDetail model, boolean isProduceDate) {
        String defDate;
        if (isProduceDate) {
            defDate = model.getProduceDate();
        } else {
            defDate = model.getExpireDate();
        }

        DatePickerHelper.showDatePicker(mFragment.getActivity(), defDate, isProduceDate,
                date -> applyDateChange(model, isProduceDate, scrollTarget, date));
    }


    /**
     * Opens the pack-box print page with the warehouse, the fetched pack info and whether print
     * type 1 (Bluetooth) is in use; "stockinAndPack" is always true from here.
     */
    private void printPackBox(GoodsPackInfo data) {
        LoadingDialog.setLoading(false);
        Bundle bundle = new Bundle();
        bundle.putShort("warehouseId", getStateValue().getWarehouseId());
        bundle.putSerializable("goodsInfo", data);
        bundle.putBoolean("useBluetoothPrinter", getStateValue().getPrintType() == 1);
        bundle.putBoolean("stockinAndPack", true);
        RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_PACK_BOX_PRINT, bundle);
    }

    /**
     * Handles goods resolved with no page provider. The rejection rules match handleScannedDetail.
     * A copy of the goods is cached in scannedGoods before the positions are trimmed, and the
     * goods then go to provider selection, which creates or increases the row.
     */
    private void handleDetailWithPack(PurchaseGoodDetail detail, String dispatchBarcode) {
        if (detail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            return;
        }
        if (detail.getType() == 2) {
            if (getStateValue().isChooseFirst()) {
                ToastUtils.showToastAndReport ( "首次选择不可扫描组合装,请以单品录入或使用每次选择");
                return;
            }
            expandCombination(detail);
            return;
        }
        // 拷贝一份存入已扫描货品集合
        PurchaseGoodDetail model = new PurchaseGoodDetail();
        List<ProviderInfo> list = new ArrayList<>();
        // The mapping function creates a new ProviderInfo for each entry, and the copy's provider
        // list is replaced by the list convertList returns.
        list = ObjectConverter.convertList(detail.getProviderList(), it -> {
            return new ProviderInfo();
        });
        ObjectConverter.copyProperties(detail, model);
        model.setProviderList(list);
        scannedGoods.add(model);

        int scanType = detail.getScanType();
        // Positions are filtered by isValidPosition, which also checks the zone, and the first
        // three are kept.
        List<StockDetail> positionList = StreamSupport.stream(detail.getDetails())
                .filter(it -> isValidPosition(it)).collect(Collectors.toList());
        detail.getDetails().clear();
        for (int i = 0; i < (positionList.size() >= 3 ? 3 : positionList.size()); i++) {
            // 添加最大三个推荐库位信息
            detail.getDetails().add(positionList.get(i));
        }
        // 非首次选择模式时直接选择供应商
        if (!getStateValue().isChooseFirst()) {
            selectProviderForScan(detail, dispatchBarcode);
            return;
        }
        // 首次选择模式
        if (scanType == 1) {
            // 要保存这个条码
            detail.getPackMap().put(dispatchBarcode, detail.getContainNum());
        }
    }


    /**
     * A position counts when its id is positive and, if the page has a zone, it lies in that zone;
     * with zone 0 every positive position qualifies.
     */
    private boolean isValidPosition(StockDetail it) {
        boolean flag = it.getPositionId() > 0;
        // 库区过滤
        if (getStateValue().getZoneId() != 0) {
            flag = flag && it.getZoneId() == getStateValue().getZoneId();
        }

        return flag;
    }

    /**
     * Refuses while any service request is still running and does nothing for an empty list. With
     * quick consign on and the page not in defect mode, confirming creates consign orders, which
     * then submit as type 2. Otherwise the dialog's two buttons submit as type 1 and type 2.
     */
    public void confirmSubmit() {
        // 请求阻塞
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821296));
            return;
        }
        if (getStateValue().getStockInGoodsList().isEmpty()) {
            return;
        } else {

            // 开启快速补单时的提示框
            if (!getStateValue().isDefect() && getStateValue().isOpenQuickConsign()) {

                new MessageDialog().show(ResourceUtils.getString2(2131822171),
                        ResourceUtils.getString2(2131822179),
                        ResourceUtils.getString2(2131820750))
                        .done(bundle -> onConsignConfirmed(bundle));
            } else {
                // 正常提示框
                new MessageDialog().show(ResourceUtils.getString2(2131822171),
                        ResourceUtils.getString2(2131822181),
                        ResourceUtils.getString2(2131822179))
                        .done(bundle -> onSubmitConfirmed(bundle));
            }
        }
    }

    /**
     * Only an explicit confirm triggers it; targetIndex 0 scrolls to the top row after the consign
     * response.
     */
    private void onConsignConfirmed(Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            submitConsignOrder(true, 0);
        }
    }

    /**
     * A non-null bundle with ensure false comes from the dialog's second button and still submits,
     * with create type 2. Only a null bundle, from a dismissed dialog, submits nothing.
     */
    private void onSubmitConfirmed(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("ensure")) {
                if (blockingErrors != null && blockingErrors.size() > 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822249));
                    return;
                }
                submitOrder(1);
            } else {
                submitOrder(2);
            }
        }
    }

    /**
     * Builds one detail per row, so rows with the same spec but different batches or providers
     * stay separate. Each row's provider is the page provider when one is set. An expire date of
     * "0000-00-00" is sent as null.
     */
    public void submitOrder(int orderCreateType) {
        PurchaseReturnOrder order = new PurchaseReturnOrder();
        order.setWarehouseId(getStateValue().getWarehouseId());
        order.setProviderId(getStateValue().getProviderId());
        order.setRemark(getStateValue().getOrderRemark());

        Map<Integer, Map<String, Integer>> packMap = new HashMap<>();

        order.setPurchaserId(ErpServiceClient.getUid());
        // 构建订单Purchase商品
        List<QuickPurchaseGoodsDetail> goods = new ArrayList<>();
        for (PurchaseGoodDetail model : getStateValue().getStockInGoodsList()) {
            QuickPurchaseGoodsDetail detail = new QuickPurchaseGoodsDetail();
            detail.setSpecId(model.getSpecId());
            detail.setNum(model.getStockinNum());
            detail.setProviderId(getStateValue().getProviderId() == 0 ? model.getProviderId() : getStateValue().getProviderId());
            detail.setDefect(getStateValue().isDefect());
            detail.setExpireDate("0000-00-00".equals(model.getExpireDate()) ? null : model.getExpireDate());
            detail.setBatchId(model.getBatchId());
            goods.add(detail);
            // Box codes are grouped by spec, and rows sharing a spec merge into one map. Row A of
            // spec 5 with {"BOX1":12} and row B of spec 5 with {"BOX2":6} give {5: {BOX1:12,
            // BOX2:6}}; a repeated code keeps the value of the later row.
            if (!model.getPackMap().isEmpty()) {
                if (packMap.containsKey(model.getSpecId())) {
                    Map<String, Integer> map = packMap.get(model.getSpecId());
                    if (map != null) {
                        map.putAll(model.getPackMap());
                    }
                } else {
                    packMap.put(model.getSpecId(), new HashMap<>(model.getPackMap()));
                }
            }
        }

        Map<String, Object> params = new HashMap<>();
        LoadingDialog.setLoading(true);
        // requestId goes with the submit as well, so the server can tie this stock-in to the
        // consign orders of the same operation.
        erpService.getStockin().submitQuickStockin(order, goods, params, getStateValue().getOperateType(),
                orderCreateType, requestId, packMap).done(data -> onSubmitSucceeded(data)).fail(error -> onSubmitFailed(error));
    }

    /**
     * Records an operation code for operate types 0, 1 and 2 (any other type records nothing),
     * then finishes the page through finishStockin.
     */
    private void onSubmitSucceeded(List<String> stockInIds) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
        switch (getStateValue().getOperateType()) {
            case 0:
                DCDBHelper.getInstants(app, app).addOp("669");
                break;
            case 1:
                DCDBHelper.getInstants(app, app).addOp("670");
                break;
            case 2:
                DCDBHelper.getInstants(app, app).addOp("671");
                break;
        }
        finishStockin();
    }

    /**
     * With quick consign on and the page not in defect mode, rows bound to stockout orders lead
     * either to cancelling those consign orders, when the auto-print setting is 0, or to the print
     * page, when it is any other value or unset (default 1). The print path does not pop this
     * page. In every other case the page is popped.
     */
    private void finishStockin() {
        if (getStateValue().isOpenQuickConsign() && !getStateValue().isDefect()) {
            int autoPrint = app.getIntParsed("stockin_auto_print_logistics_and_consign", 1);
            int boundNum = (int) StreamSupport.stream(getStateValue().getStockInGoodsList())
                    .filter(it -> it.getStockoutIdList().size() > 0).count();
            if (boundNum > 0) {
                if(autoPrint==0){
                    // 取消补单
                    cancelConsignOrder();
                }else {
                    // 打印入库单
                    printStockinOrder();
                }
                return;
            }
            RouteUtils.pop();
            return;
        }
        RouteUtils.pop();
    }

    /**
     * A failure whose detail equals the duplicate-submission text is handled like a success; any
     * other failure only hides the loading indicator and leaves the rows for another try.
     */
    private void onSubmitFailed(RequestError error) {
        LoadingDialog.setLoading(false);
        if ("重复提交".equals(error.getDetail())) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
            finishStockin();
        }
    }

    /**
     * 是否为上次编辑的单品
     */
    private boolean isLastSpec(PurchaseGoodDetail it) {
        return getStateValue().getLastSpecId() == it.getSpecId();
    }

    /**
     * Menu dispatch: 3 opens barcode input, 4 opens keyword search, 2 submits, and 1 opens the
     * goods-info settings page with every display option enabled. Every action id returns true.
     */
    public boolean handleMenuAction(int actionId) {
        switch (actionId) {
            case 3:
                // 打开条码输入窗口
                showQuantityInput(0);
                break;
            case 4:
                //搜索
                showQuantityInput(1);
                break;
            case 2:
                // 提交订单
                confirmSubmit();
                break;
            case 1:
                // 商品信息设置
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();

                Bundle bundle = new Bundle();
                bundle.putBoolean("show_image", true);
                bundle.putBoolean("show_prop_info", true);
                bundle.putBoolean("show_batch_expire", true);
                bundle.putBoolean("use_assist_unit", true);
                bundle.putBoolean("show_recommend_position", true);
                bundle.putBoolean("show_deliver_num", true);
                bundle.putBoolean("show_goods_tag", true);

                RouteUtils.startFragmentWithArgs(fragment, bundle)
                        .done(data -> onFilterSettingsResult(data));
                return true;
        }
        return true;
    }

    /**
     * Row button handler. Clicks on rows no longer in the list are ignored.
     */
    public void onEditClick(View view, int position) {
        if (view == null) return;
        List<PurchaseGoodDetail> stockInGoods = getStateValue().getStockInGoodsList();
        if (stockInGoods.size() <= position) return;
        PurchaseGoodDetail detail = stockInGoods.get(position);
        switch (view.getId()) {
            case 2131296862:
                // 按辅助单位比例增加入库数量
                getStateValue().getNumEditControllers().get(position).setText(String.valueOf((int) detail.getUnitRatio() + detail.getStockinNum()));
                getStateValue().setNumInfo();
                break;
            case 2131298380:
                // 选择生产日期
                showDatePicker(position, detail, true);
                break;
            case 2131298149:
                // 选择过期日期
                showDatePicker(position, detail, false);
                break;
            case 2131298019:
                showBatchEntry(position, detail);
                break;
        }
    }

    /**
     * Asks before deleting the row; the delete happens in onDeleteConfirmed.
     */
    public void onActionClick(int editRow) {
        new MessageDialog().show(ResourceUtils.getString2(2131820983),
                ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750))
                .done(bundle -> onDeleteConfirmed(editRow, bundle));
    }

    /**
     * Setting "0" fires onUnitTextChanged, which removes the units' share from the number; with
     * ratio 12, count 2 and number 30, the number becomes 0×12 + 30 − 24 = 6.
     */
    public void onUnitClear(int unitRow) {
        EditTextController etController = getStateValue().getUnitEditControllers().get(unitRow);
        etController.setText("0");
    }

    /**
     * Box codes are cleared before the number is reset, so those codes can be scanned into the
     * list again.
     */
    public void onNumClear(int row) {
        getStateValue().getStockInGoodsList().get(row).clearPackMap();
        getStateValue().getNumEditControllers().get(row).setText("0");
    }

    /**
     * With print type 0, tapping a row does nothing. Otherwise the pack info is fetched for the
     * row's spec, using the stored box id and a zone id that falls back to the barcode-print zone
     * setting, and the print page opens.
     */
    public void onItemClick(int position) {
        if (getStateValue().getPrintType() == 0) {
            return;
        }
        GoodsInfo goodsInfo = getStateValue().getStockInGoodsList().get(position);
        int boxId = Erp3Application.getInstance().getInt("pack_box_box_id", 0);
        int zoneId = Erp3Application.getInstance().getIntWithFallback("pack_box_zone_id", "print_barcode_zone", 0);
        LoadingDialog.setLoading(true);
        erpService
                .getShelve()
                .getGoodsPackInfo(goodsInfo.getSpecId(), getStateValue().getWarehouseId(),
                        zoneId, boxId)
                .done(data -> printPackBox(data));
    }

    /**
     * Sets up the fields that every later method relies on. The service client is bound to the
     * lifecycle and tagged with the class name plus the instance hash, and one random requestId is
     * created for the life of this view model.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        app = Erp3Application.getInstance();
        erpService = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        requestId = UUID.randomUUID().toString();

    }

    /**
     * Drops scans while a confirmation dialog or the combination dialog is open. The indicate
     * barcode only resets the current spec. Box codes already used show a toast. In no-provider
     * every-time mode, scans go to scanBarcode. Otherwise a row whose barcode matches, ignoring
     * case, is increased locally, and an unknown barcode is searched on the server.
     */
    @Override
    public void onDispatchBarcode(String dispatchCode) {
        super.onDispatchBarcode(dispatchCode);
        if (dialogPending) {
            return;
        }
        // 检测是否为结束条码
        if (dispatchCode.equals(getStateValue().getIndicateBarcode())) {
            getStateValue().setLastSpecId(0);
            return;
        }
        // 组合装填充窗口显示时,不处理扫码
        if (combinationShown) {
            return;
        }
        if (StreamSupport.stream(getStateValue().getStockInGoodsList()).filter(it -> it.getPackMap().containsKey(dispatchCode)).count() > 0) {
            ToastUtils.showToastRes(2131822214);
            return;
        }
        if (getStateValue().getProviderId() == 0 && !getStateValue().isChooseFirst()) {
            // 直接选择供应商
            scanBarcode(dispatchCode);
            return;
        }
        PurchaseGoodDetail detail = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(it -> dispatchCode.equalsIgnoreCase(it.getBarcode())).findFirst().orElse(null);
        // The index is -1 when no row matches, but it is only used in the matched branch.
        int scrollTarget = getStateValue().getStockInGoodsList().indexOf(detail);
        if (detail != null) {
            final String TAG = LOG_TAG;
            JournalLogger.logMessage(TAG + "本地条码匹配成功：" + dispatchCode);
            if (getStateValue().getLastSpecId() != 0
                    && getStateValue().isCheckNoMoreCode()
                    && getStateValue().getLastSpecId() != detail.getSpecId()) {
                // 开启相同商品校验且与上次编辑的单品不同时提示
                dialogPending = true;
                new MessageDialog().show(ResourceUtils.getString2(2131820918),
                        ResourceUtils.getString2(2131820878),
                        ResourceUtils.getString2(2131820750))
                        .done(bundle -> onScanSpecConfirmed(detail, scrollTarget, bundle));
            } else {
                // Counts the row first; when quick consign is on and a different spec was current,
                // the scanned spec then becomes current and consign orders are created for its
                // row.
                addScannedCount(detail, scrollTarget);
                //快速补单逻辑
                if (!getStateValue().isDefect() && getStateValue().getLastSpecId() != 0 && detail.getSpecId() != getStateValue().getLastSpecId()
                        && getStateValue().isOpenQuickConsign()) {
                    getStateValue().setLastSpecId(detail.getSpecId());
                    submitConsignOrder(false, scrollTarget);
                }
            }
        } else {
            LoadingDialog.setLoading(true);
            erpService.getStockin().searchGoodsByBarcode(getStateValue().getWarehouseId(), getStateValue().getProviderId(),
                    dispatchCode, getStateValue().isDefect(), getStateValue().getZoneId())
                    .done(datas -> onBarcodeSearchResult(dispatchCode, datas));
        }
    }

    /**
     * Confirmation for a scan that matched a row of a different spec. Confirm makes that spec
     * current, counts the scan, and creates consign orders when quick consign is on and the page
     * is not in defect mode; cancel ignores the scan.
     */
    private void onScanSpecConfirmed(PurchaseGoodDetail detail, int scrollTarget, Bundle bundle) {
        dialogPending = false;
        if (bundle != null && bundle.getBoolean("ensure")) {
            getStateValue().setLastSpecId(detail.getSpecId());
            addScannedCount(detail, scrollTarget);
            //快速补单逻辑
            if (!getStateValue().isDefect() && getStateValue().getLastSpecId() != 0
                    && getStateValue().isOpenQuickConsign()) {
                submitConsignOrder(false, scrollTarget);
            }
        }
    }

    /**
     * Server result for a barcode the list did not contain: none shows a toast, several open the
     * spec chooser, and one goes straight to handleScannedDetail with the scanned code.
     */
    private void onBarcodeSearchResult(String dispatchBarcode, List<PurchaseGoodDetail> response) {
        LoadingDialog.setLoading(false);
        if (response == null || response.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (response.size() > 1) {
            // 弹出多个商品选择窗口
            goodsSelectDialog = new BarcodeMultiProductDialog(
                    mFragment.getContext(), getStateValue().getGoodsShowMask(), getStateValue().isShowImage(), response);
            goodsSelectDialog.setSelectListener(specId -> pickSpecForFlow(response, dispatchBarcode, specId));
            goodsSelectDialog.show2();
        } else {
            PurchaseGoodDetail detail = response.get(0);
            handleScannedDetail(detail, dispatchBarcode);
        }
    }


    /**
     * Increases a locally matched row by its main contained quantity and makes it the current spec
     * if none is set. In purchase mode with checking, a row already at or above its purchasable
     * number is left unchanged.
     */
    private void addScannedCount(PurchaseGoodDetail model, int scrollTarget) {
        if (getStateValue().getLastSpecId() == 0) {
            getStateValue().setLastSpecId(model.getSpecId());
        }
        if (getStateValue().getOperateType() == 1 && getStateValue().isCheckNum()
                && model.getStockinNum() >= model.getNum()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));
        } else {
            getStateValue().setStockinNum(scrollTarget, model.getStockinNum() + model.getMainContainNum());
        }
    }

    /**
     * Copies stored display preferences into the state and redraws the list. Dates are shown when
     * either the expire or the produce preference is on; the goods-info mask defaults to 18 and
     * images default to shown.
     */
    public void loadDisplaySettings() {
        getStateValue().setGoodsShowMask(app.getInt("goods_info", 18));
        getStateValue().setShowImage(app.getBoolean("show_image", true));
        getStateValue().setShowDate(app.getBoolean("expire_key", false)
                || app.getBoolean("product_key", false));
        getStateValue().setShowBatch(app.getBoolean("batch_key", false));
        getStateValue().setShowAssistUnit(app.getBoolean("use_assist_unit", false));
        getStateValue().setShowGoodsTag(app.getBoolean("showGoodsTag", false));
        getStateValue().setShowRecommendPosition(app.getBoolean("show_recommend_position", false));
        getStateValue().setShowDeliverNum(app.getBoolean("purchaseDeliverNum", false));
        getStateValue().reFreshList();
    }

    /**
     * The position list is hidden when the row has no positions or the recommended-position
     * setting is off.
     */
    public boolean isPositionListHidden(PurchaseGoodDetail data) {
        return data.getDetails() == null
                || data.getDetails().size() == 0
                || !getStateValue().isShowRecommendPosition();
    }

    /**
     * The margin is given in dp and converted to pixels for the current display before the
     * decoration is built.
     */
    public CustomItemDecoration getItemDecoration(int margin) {
        CustomItemDecoration dividerItemDecoration = new CustomItemDecoration(
                DensityUtils.dip2px(Erp3Application.getInstance(), margin));
        return dividerItemDecoration;
    }

}
