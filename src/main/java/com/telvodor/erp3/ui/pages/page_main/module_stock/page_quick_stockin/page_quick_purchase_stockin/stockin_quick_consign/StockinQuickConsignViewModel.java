/*
 * Drives a quick purchase stock-in screen where each scan of a product is sent to the server for a
 * consign lookup. A scanned barcode or typed keyword is resolved to PurchaseGoodDetail rows,
 * either from the current list or from a server search. A provider is then chosen for the goods,
 * and the goods are added to the state's stock-in list. Each consign lookup either adds one unit
 * to stockinNum or appends one trade id to the consign or match order list. Saving turns every row
 * into a QuickPurchaseGoodsDetail and submits it with requestUuid. A dialog then shows how the
 * server's totals differ from the client's. Deleting a row or clearing the list first cancels the
 * linked trades on the server. All screen data lives in the state object reached through
 * getStateValue(), and scannedGoods caches server results for reuse.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.DatePickerHelper;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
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

/**
 * getStateValue, mFragment and getKVCache are used here but not declared in this class, so they
 * come from the RouteViewModel base.
 */
public class StockinQuickConsignViewModel extends RouteFragment.RouteViewModel<StockinQuickConsignState> {
    private static final String TAG = StockinQuickConsignViewModel.class.getName();

    /**
     * Holds the most recent multi-match choice dialog. It is replaced each time a search or
     * keyword query returns more than one product.
     */
    BarcodeMultiProductDialog goodsChoiceDialog;
    private ErpServiceApi erpApi;
    private Erp3Application app;
    /**
     * 防重guid
     */
    private String requestUuid;

    /**
     * Cache of copies of server search results, filled by addScannedGoods. scanBarcode checks it
     * by exact barcode before calling the server, so a repeated barcode reuses the cached goods.
     * Nothing in this class clears it.
     */
    List<PurchaseGoodDetail> scannedGoods = new ArrayList<>();

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        app = Erp3Application.getInstance();
        erpApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + this.hashCode());
        // Created once per init and sent with every submit. A resubmission therefore carries the
        // same value, and submitStockin's fail handler treats a "重复提交" (duplicate submission)
        // reply as already saved.
        requestUuid = UUID.randomUUID().toString();
    }

    /**
     * 保存结果
     *
     * @param result
     */
    private void onSaveResult(Bundle result) {
        if (result != null && result.getBoolean("save")) {
            loadDisplaySettings();
        }
    }

    /**
     * Entry point for goods found when no provider is set on the screen, reached through
     * onBarcodeSearchResult and onGoodsChosenBySpec. snType 1 goods are refused with a toast. A
     * copy of the goods is cached for later scans, the stock rows are trimmed, and the provider
     * choice follows.
     */
    private void addScannedGoods(PurchaseGoodDetail detail, String barcode) {
        //判断snType
        if (detail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821112));
            return;
        }
        //缓存原计划单
        PurchaseGoodDetail tmpDetail = new PurchaseGoodDetail();
        List<ProviderInfo> providerInfoList = new ArrayList<>();
        List<ProviderInfo> tmpProviders = ObjectConverter.convertList(detail.getProviderList(), data -> new ProviderInfo());
        // The copy gets its own provider list after copyProperties, so the cached entry holds
        // tmpProviders rather than whatever the property copy assigned.
        ObjectConverter.copyProperties(detail, tmpDetail);
        tmpDetail.setProviderList(tmpProviders);
        scannedGoods.add(tmpDetail);
        int scanType = detail.getScanType();
        //只取3个有推荐库位的
        List<StockDetail> detailList = StreamSupport.stream(detail.getDetails())
                .filter(this::isValidDetail)
                .collect(Collectors.toList());
        // The original list is cleared in place and refilled from the filtered copy, so the detail
        // keeps its own list object.
        detail.getDetails().clear();
        if (detailList.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                detail.getDetails().add(detailList.get(i));
            }
        } else {
            detail.getDetails().addAll(detailList);
        }
        // Provider selection continues into addGoodsWithProvider. When chooseFirst is set, the
        // goods are only cached here.
        if (!getStateValue().isChooseFirst()) {
            selectProvider(detail, barcode);
        }
    }

    /**
     * Entry point used when a provider is set or chooseFirst is on, reached through
     * showScanChoiceDialog, onGoodsQueryResult and addSelectedGoods. An existing row with the same
     * spec only gets another consign lookup. New goods are trimmed, matched to a listed provider,
     * or given the screen's provider.
     */
    private void addGoodsToList(PurchaseGoodDetail detail, String barcode) {
        //判断snType
        if (detail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821112));
            return;
        }

        int scanType = detail.getScanType();
        int specId = detail.getSpecId();
        // Matches on specId alone, whatever the provider, and takes the first row in list order.
        PurchaseGoodDetail editDetail = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(plan -> plan.getSpecId() == specId).findFirst().orElse(null);
        if (editDetail == null) {
            //新货品
            //只取3个有推荐库位的
            List<StockDetail> detailList = StreamSupport.stream(detail.getDetails())
                    .filter(subDetail -> subDetail.getPositionId() > 0)
                    .collect(Collectors.toList());
            detail.getDetails().clear();
            if (detailList.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    detail.getDetails().add(detailList.get(i));
                }
            } else {
                detail.getDetails().addAll(detailList);
            }
            //按列表中同款货品的供应商直接添加
            if (matchByProvider(barcode, detail)) {
                return;
            }
            //是否选择供应商
            if (getStateValue().getProviderId() == 0) {
                selectProvider(detail, barcode);
            } else {
                //判断入库方式
                if (getStateValue().getOperateType() == 1 && detail.getNum() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString(2131822209));
                    return;
                }
                //estimate consign type
                JournalLogger.logMessage(TAG + "添加新货品：" + detail.getBarcode());
                detail.setProviderId(getStateValue().getProviderId());
                detail.setProviderName(getStateValue().getProviderName());
                detail.setConsignOrderList(null);
                detail.setMatchOrderList(null);
                // New rows are inserted at index 0. The consign lookup that follows counts the
                // first unit.
                getStateValue().getStockInGoodsList().add(0, detail);
                this.fetchConsignInfo(detail);
            }
        } else {
            //判断入库方式
            if (getStateValue().getOperateType() == 1 && getStateValue().isCheckNum() && editDetail.getStockinNum() >= editDetail.getNum()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131822174));
                return;
            }
            //fetch consign info
            this.fetchConsignInfo(editDetail);
        }
    }

    /**
     * Runs after the delete confirmation and needs ensure=true. An out-of-range position is
     * ignored. The row itself is removed only in onOrdersRemoved, after the server has cancelled
     * its trades.
     */
    private void deleteGoods(int position, Bundle bundle) {
        if (bundle != null && bundle.getBoolean("ensure")) {
            if (getStateValue().getStockInGoodsList().size() <= position) {
                return;
            }
            this.checkOrderRelations(position, false);
        }
    }

    public void onSaveClick() {
        //————判断是否有网络请求
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821296));
            return;
        }
        //————判断入库货品是否为空
        List<PurchaseGoodDetail> detailList = getStateValue().getStockInGoodsList();
        // An empty list returns silently, with no dialog or toast.
        if (detailList.isEmpty()) {
            return;
        }
        //————询问是否需要保存提交
        MessageDialog dialog = new MessageDialog();
        dialog.show(ResourceUtils.getString(2131822171),
                ResourceUtils.getString(2131822179),
                ResourceUtils.getString(2131820750)).done(params -> {
            onSaveConfirmed(params);
        });
    }

    private void onSaveConfirmed(Bundle params) {
        if (params != null && params.getBoolean("ensure")) {
            // The 2 is the operateType argument of submitStockin. It is sent separately from the
            // state's own operate type, which is also included in the request.
            submitStockin(2);
        }
    }

    /**
     * Adds goods under the provider at providerIndex, which must be a valid index into the goods'
     * provider list. A row with the same spec and provider gets another lookup. Otherwise the
     * provider's name, id, num and delivered num are copied onto the goods, which are then
     * inserted at the top.
     */
    private void addGoodsWithProvider(PurchaseGoodDetail detail, int providerIndex, String barcode) {
        //还是查询是否合并
        JournalLogger.logMessage(TAG + "选择供应商id：" + detail.getProviderList().get(providerIndex).getProviderId());
        // The match needs both spec and provider, so the same spec from two providers forms two
        // separate rows.
        PurchaseGoodDetail editDetail = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(plan -> detail.getSpecId() == plan.getSpecId()
                        && detail.getProviderList().get(providerIndex).getProviderId() == plan.getProviderId())
                .findFirst().orElse(null);
        if (editDetail != null) {
            int index = getStateValue().getStockInGoodsList().indexOf(editDetail);

            //判断入库方式
            checkStockinNumAndAdd(editDetail);
        } else {
            ProviderInfo providerInfo = detail.getProviderList().get(providerIndex);
            //取出提示信息
            detail.setProviderName(providerInfo.getProviderName());
            detail.setProviderId(providerInfo.getProviderId());
            // num is taken from the chosen provider, so the operate type 1 check below tests that
            // provider's num.
            detail.setNum(providerInfo.getNum());

            detail.setDeliveredNum(providerInfo.getDeliveredNum());
            //判断入库方式
            if (getStateValue().getOperateType() == 1 && detail.getNum() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131822210));
            } else {
                //estimate consign type
                JournalLogger.logMessage(TAG + "添加新货品：" + detail.getBarcode());
                detail.setMatchOrderList(null);
                detail.setConsignOrderList(null);
                // stockinNum starts at 0. A first lookup with match_type 0 then makes it 1.
                detail.setStockinNum(0);
                getStateValue().getStockInGoodsList().add(0, detail);
                this.fetchConsignInfo(detail);
            }
        }
    }

    public void onScanBarcode(String barcode) {
        //reset old data
        for (PurchaseGoodDetail detail : getStateValue().getStockInGoodsList()) {
            // Every row's consignType is reset to -1 first, so only the row updated by this scan's
            // lookup shows a type afterwards.
            detail.setConsignType(-1);
        }
        //已有供应商或优先选择货品时，先匹配本地列表
        if (getStateValue().getProviderId() != 0 || getStateValue().isChooseFirst()) {
            //try match local
            PurchaseGoodDetail matchedGood = StreamSupport.stream(getStateValue().getStockInGoodsList())
                    .filter(detail -> barcode.equalsIgnoreCase(detail.getBarcode()))
                    .findFirst().orElse(null);
            //save index
            int index = getStateValue().getStockInGoodsList().indexOf(matchedGood);
            if (matchedGood != null) {
                JournalLogger.logMessage(TAG + "本地条码匹配成功：" + barcode);
                this.checkAndAddGoods(matchedGood);
            } else {
                //read from internet
                LoadingDialog.setLoading(true);
                //读取货品信息
                erpApi.getStockin().searchGoodsByBarcode(getStateValue().getWarehouseId(),
                        getStateValue().getProviderId(), barcode, false, getStateValue().getZoneId())
                        .done(result -> showScanChoiceDialog(barcode, result));
            }
        } else {
            scanBarcode(barcode);
        }
    }

    /**
     * Handles a scan when no provider is set and chooseFirst is off, which is the only way
     * onScanBarcode reaches it.
     */
    private void scanBarcode(String barcode) {
        //这里先判断本地是否存在
        List<PurchaseGoodDetail> goodsMatchBarcode = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(detail -> detail.hasPackCode(barcode)).toList();
        // A barcode that matches a pack code of any listed row is refused with a toast before any
        // lookup.
        if (goodsMatchBarcode != null && !goodsMatchBarcode.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821841));
            return;
        }
        //遍历扫描结果查询本地
        PurchaseGoodDetail matchedGood = StreamSupport.stream(scannedGoods)
                .filter(detail -> barcode.equals(detail.getBarcode()))
                .findAny().orElse(null);
        if (matchedGood != null) {
            // A fresh object is passed on, so the cached entry is not itself the row that gets
            // added and counted.
            PurchaseGoodDetail copyDetail = new PurchaseGoodDetail();
            ObjectConverter.copyProperties(matchedGood, copyDetail);
            selectProvider(copyDetail, barcode);
        } else {
            //访问网络
            //读取货品信息
            LoadingDialog.setLoading(true);
            // The state's providerId is always 0 on this path, so the search is not narrowed to a
            // provider.
            erpApi.getStockin().searchGoodsByBarcode(getStateValue().getWarehouseId(),
                    getStateValue().getProviderId(), barcode, false, getStateValue().getZoneId())
                    .done(result -> onBarcodeSearchResult(barcode, result));
        }
    }

    /**
     * Only applies when no provider is set on the screen and isByGoodsSku is off. Listed rows with
     * the same goodsId (not specId) are scanned in order. The first row whose provider appears in
     * the goods' provider list decides the choice. For example, rows for providers 7 then 9, with
     * goods listing [9, 7], lead to j=1 for provider 7.
     */
    private boolean matchByProvider(String barcode, PurchaseGoodDetail originGoods) {
        if (getStateValue().getProviderId() != 0 || getStateValue().isByGoodsSku()) {
            return false;
        }

        //查询本地入库货品列表
        List<PurchaseGoodDetail> goodsList = StreamSupport.stream(getStateValue().getStockInGoodsList())
                .filter(data -> data.getGoodsId() == originGoods.getGoodsId())
                .toList();
        if (goodsList == null || goodsList.isEmpty()) {
            return false;
        }
        boolean isMatched = false;
        // The isMatched test ends the outer loop after a hit, because the inner break only leaves
        // the inner loop. A null or empty provider list means no loop runs and false is returned.
        for (int i = 0; i < goodsList.size() && originGoods.getProviderList() != null
                && !originGoods.getProviderList().isEmpty() && !isMatched; i++) {
            for (int j = 0; j < originGoods.getProviderList().size(); j++) {
                if (originGoods.getProviderList().get(j).getProviderId() == goodsList.get(i).getProviderId()) {
                    addGoodsWithProvider(originGoods, j, barcode);
                    isMatched = true;
                    break;
                }
            }
        }

        return isMatched;
    }

    /**
     * Builds the order header from the warehouse, provider and remark, with the current uid as
     * purchaser. Each row becomes one QuickPurchaseGoodsDetail. Per-spec totals are kept for the
     * result dialog, and pack maps are merged per spec.
     */
    public void submitStockin(int operateType) {
        //————将数据封装，提交服务器进行处理，并进行处理
        //——组装单据数据
        PurchaseReturnOrder order = new PurchaseReturnOrder();
        order.setWarehouseId(getStateValue().getWarehouseId());
        order.setProviderId(getStateValue().getProviderId());
        order.setRemark(getStateValue().getOrderRemark());
        Map<Integer, Map<String, Integer>> packMap = new HashMap<>();
        order.setPurchaserId(ErpServiceClient.getUid());
        //——循环入库货品列表，组装成入库单，同时组装订单数据
        List<QuickPurchaseGoodsDetail> ordinaryGoods = new ArrayList<>();
        //用来存储所有的货品信息，提交成功后进行展示，防止数据丢失
        List<StockinMatchConfirmInfo> stockinPostResult = new ArrayList<>();
        for (PurchaseGoodDetail details : getStateValue().getStockInGoodsList()) {
            //组装普通货品数据
            QuickPurchaseGoodsDetail data = new QuickPurchaseGoodsDetail();
            data.setSpecId(details.getSpecId());
            // Each trade id counts as one unit. For example, stockinNum 2 with one consign id and
            // three match ids gives a num of 6.
            data.setNum(details.getStockinNum() + details.getConsignOrderList().size() + details.getMatchOrderList().size());
            // A provider set on the screen overrides the row's own provider.
            data.setProviderId(getStateValue().getProviderId() == 0 ? details.getProviderId() : getStateValue().getProviderId());
            data.setDefect(false);
            // The all-zero date placeholder is sent as null.
            data.setExpireDate("0000-00-00".equals(details.getExpireDate()) ? null : details.getExpireDate());
            data.setBatchId(details.getBatchId());
            // The trade id list holds the consign ids first, then the match ids.
            List<Integer> tradeOrder = new ArrayList<>();
            tradeOrder.addAll(details.getConsignOrderList());
            tradeOrder.addAll(details.getMatchOrderList());
            data.setTradeIdList(tradeOrder);
            ordinaryGoods.add(data);
            //组装入库货品对象，用来展示
            StockinMatchConfirmInfo postData = StreamSupport.stream(stockinPostResult)
                    .filter(postDetail -> details.getSpecId() == postDetail.getGoodsSpecInfo().getSpecId())
                    .findAny().orElse(null);
            if (postData == null) {
                postData = new StockinMatchConfirmInfo();
                // The goods spec info is copied only from the first row of each spec.
                ObjectConverter.copyProperties(details, postData.getGoodsSpecInfo());
                postData.setCheckNum(details.getConsignOrderList().size());
                postData.setReserveNum(details.getMatchOrderList().size());
                postData.setNoMatchNum(details.getStockinNum());
                stockinPostResult.add(postData);
            } else {
                postData.setCheckNum(postData.getCheckNum() + details.getConsignOrderList().size());
                postData.setReserveNum(postData.getReserveNum() + details.getMatchOrderList().size());
                postData.setNoMatchNum(postData.getNoMatchNum() + details.getStockinNum());
            }
            // Rows with an empty pack map add nothing. For a spec seen again, its entries are put
            // into the stored map, so later rows overwrite equal keys.
            if (!details.getPackMap().isEmpty()) {
                if (packMap.containsKey(details.getSpecId())) {
                    Map<String, Integer> packData = packMap.get(details.getSpecId());
                    if (packData != null) {
                        packData.putAll(details.getPackMap());
                    }
                } else {
                    packMap.put(details.getSpecId(), details.getPackMap());
                }
            }
        }
        //——提交
        Map<String, String> contactConfig = new HashMap<>();
        LoadingDialog.setLoading(true);
        // On success the client totals go to showChangeInfoDialog. On failure the loading
        // indicator is hidden. Only the duplicate-submit detail also shows the success toast and
        // leaves the page; any other failure stays on the screen.
        erpApi.getStockin().submitQuickConsignStockin(order, ordinaryGoods, contactConfig, getStateValue().getOperateType(), operateType, requestUuid, packMap)
                .done(result -> showChangeInfoDialog(stockinPostResult, result))
                .fail(requestError -> {
                    LoadingDialog.setLoading(false);
                    //如果失败是因为重复提交
                    if ("重复提交".equals(requestError.getDetail())) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString(2131822306));
                        RouteUtils.pop();
                    }
                });
    }

    private void checkAndAddGoods(PurchaseGoodDetail matchedGood) {
        //判断入库方式
        checkStockinNumAndAdd(matchedGood);
    }

    /**
     * 判断是否进行检验
     *
     * @param matchedGood
     */
    private void checkStockinNumAndAdd(PurchaseGoodDetail matchedGood) {
        if (getStateValue().getOperateType() == 1 && getStateValue().isCheckNum() && matchedGood.getStockinNum() >= matchedGood.getNum()) {
            //核对数量且已入库数量>=计划数时直接提醒
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131822174));
        } else {
            //fetch consign info
            fetchConsignInfo(matchedGood);
        }
    }

    /**
     * 提交成功后显示数据细节
     *
     * @param data         提交的数据
     * @param requestError 服务端返回的入库信息
     */
    private void showChangeInfoDialog(List<StockinMatchConfirmInfo> data, List<StockinMatchConfirmInfo> requestError) {
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString(2131822306));
        getKVCache().remove("stockin_consign_bundle");
        getKVCache().remove("stockin_consign_info");
        if (requestError == null || requestError.size() == 0) {
            RouteUtils.pop();
            return;
        }
        //计算变更数量
        for (StockinMatchConfirmInfo datum : requestError) {
            StockinMatchConfirmInfo clientInfo = StreamSupport.stream(data).filter(l -> datum.getGoodsSpecInfo().getSpecId() == l.getGoodsSpecInfo().getSpecId())
                    .findAny().orElse(null);
            if (clientInfo != null) {
                datum.setChangeNum1(clientInfo.getCheckNum() - datum.getCheckNum());
                datum.setChangeNum2(clientInfo.getReserveNum() - datum.getReserveNum());
                datum.setChangeNum3(datum.getNoMatchNum() - clientInfo.getNoMatchNum());
            }
        }
        DisplayMetrics displayMetrics = mFragment.getResources().getDisplayMetrics();
        // The dialog is 90% of the screen width, for example 972 px on a 1080 px screen. Because
        // it cannot be cancelled, only its listener dismisses it and leaves the page.
        ChangeInfoShowDialog dialog = new ChangeInfoShowDialog(mFragment.getContext(), (int) (displayMetrics.widthPixels * 0.9));
        dialog.setData(requestError, getStateValue().getGoodsShowMask());
        dialog.setListener(() -> {
            dialog.dismiss();
            RouteUtils.pop();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Confirmed clear from onExitRequested. The cached bundle and info are dropped, then position
     * -1 cancels the trades of all rows before leaving.
     */
    private void onClearConfirmed(Bundle params) {
        if (params != null && params.getBoolean("ensure")) {
            getKVCache().remove("stockin_consign_bundle");
            getKVCache().remove("stockin_consign_info");
            checkOrderRelations(-1, true);
        }
    }

    /**
     * 处理货品关联的单据后删除货品或退出
     *
     * @param position
     * @param isClearAll
     */
    private void checkOrderRelations(int position, boolean isClearAll) {
        //————收集货品关联的单据
        List<Integer> orderList = new ArrayList<>();
        if (position == -1) {
            for (PurchaseGoodDetail detail : getStateValue().getStockInGoodsList()) {
                orderList.addAll(detail.getMatchOrderList());
                orderList.addAll(detail.getConsignOrderList());
            }
        } else {
            PurchaseGoodDetail detail = getStateValue().getStockInGoodsList().get(position);
            orderList.addAll(detail.getMatchOrderList());
            orderList.addAll(detail.getConsignOrderList());
        }
        LoadingDialog.setLoading(true);
        erpApi.getPick().cancelSmartConsignTrade(orderList).done(result -> onOrdersRemoved(isClearAll, position, result));
    }

    /**
     * After the cancel succeeds, clear-all leaves the page without deleting rows one by one, and a
     * single delete removes the row at position through the state.
     */
    private void onOrdersRemoved(boolean isClearAll, int position, Void result) {
        LoadingDialog.setLoading(false);
        if (isClearAll) {
            RouteUtils.pop();
        } else {
            getStateValue().deleteGoods(position);
        }
    }

    /**
     * A null view or an out-of-range position is ignored. The clicked view's id selects the batch
     * picker or the produce or expire date picker for that row.
     */
    public void onItemButtonClick(View view, int position) {
        if (view == null) {
            return;
        }
        List<PurchaseGoodDetail> detailList = getStateValue().getStockInGoodsList();
        if (detailList.size() <= position) {
            return;
        }
        PurchaseGoodDetail purchaseGoodDetail = detailList.get(position);
        switch (view.getId()) {
            case R.id.edit_batch:
                //显示批次选择
                showBatchDialog(position, purchaseGoodDetail);
                break;
            case R.id.tv_product_date:
                //显示生产日期选择
                showDateDialog(position, purchaseGoodDetail, true);
                break;
            case R.id.tv_expire_date:
                //显示过期日期选择
                showDateDialog(position, purchaseGoodDetail, false);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then deleteGoods checks the ensure flag and the position before
     * cancelling the row's trades.
     */
    public void onDeleteClick(int position) {
        new MessageDialog().show(ResourceUtils.getString(2131820983),
                ResourceUtils.getString(2131820878),
                ResourceUtils.getString(2131820750)).done(params -> deleteGoods(position, params));
    }

    /**
     * Type 1 is a keyword search, and any other type is titled as barcode entry. Nothing is shown
     * without an attached activity.
     */
    private void showInputDialog(int type) {
        if (mFragment.getActivity() == null) {
            return;
        }
        String title = type == 1 ?
                ResourceUtils.getString(2131822161) :
                ResourceUtils.getString(2131821845);
        String hint = type == 1 ?
                ResourceUtils.getString(2131821067) :
                ResourceUtils.getString(2131821850);
        EditDialog dialog = new EditDialog();
        dialog.show(false,
                title,
                hint,
                ResourceUtils.getString(2131820878),
                ResourceUtils.getString(2131820750)
        ).done(result -> onInputDialogResult(type, result));
    }

    /**
     * Empty text does nothing. Type 0 runs as a scanned barcode, type 1 runs as a keyword query,
     * and other types are ignored.
     */
    private void onInputDialogResult(int type, Bundle result) {
        if (result.getBoolean("ensure")) {
            String text = result.getString("text");
            if (!TextUtils.isEmpty(text)) {
                switch (type) {
                    case 0:
                        onScanBarcode(text);
                        break;
                    case 1:
                        queryGoodsByInput(text);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The search uses the state's warehouse, provider and zone. Results go to onGoodsQueryResult
     * with the typed text.
     */
    private void queryGoodsByInput(String text) {
        LoadingDialog.setLoading(true);
        erpApi.getStockin().searchGoodsByKeyword(getStateValue().getWarehouseId(),
                getStateValue().getProviderId(),
                text,
                false, getStateValue().getZoneId())
                .done(result -> onGoodsQueryResult(text, result));
    }

    /**
     * 查询输入的名称
     *
     * @param filter
     * @param result
     */
    private void onGoodsQueryResult(String filter, List<PurchaseGoodDetail> result) {
        // When a provider is set or chooseFirst is on, several results open a choice dialog that
        // passes the typed text as the barcode, while a single result is added with an empty
        // barcode. Otherwise the results follow the no-provider path with an empty barcode.
        LoadingDialog.setLoading(false);
        if ((getStateValue().getProviderId() != 0 || getStateValue().isChooseFirst())) {
            LoadingDialog.setLoading(false);
            if (result == null || result.size() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString(2131820993));
            } else {
                if (result.size() > 1) {
                    goodsChoiceDialog = new BarcodeMultiProductDialog(mFragment.getContext(), getStateValue().getGoodsShowMask(), getStateValue().isShowImage(), result);
                    goodsChoiceDialog.setSelectListener(specId -> addSelectedGoods(result, filter, specId));
                    goodsChoiceDialog.show2();
                } else {
                    addGoodsToList(result.get(0), "");
                }
            }
        } else {
            onBarcodeSearchResult("", result);
        }
    }

    /**
     * Picks the first result with the chosen spec id and adds it through the provider-set path.
     */
    private void addSelectedGoods(List<PurchaseGoodDetail> result, String barcode, int specId) {
        //按规格id取出选中的货品
        PurchaseGoodDetail goodsSearchDetail = StreamSupport.stream(result)
                .filter(detail -> detail.getSpecId() == specId)
                .findFirst().orElse(null);
        addGoodsToList(goodsSearchDetail, barcode);
    }

    /**
     * 扫描条码处理结果
     *
     * @param barcode
     * @param goods
     */
    private void onBarcodeSearchResult(String barcode, List<PurchaseGoodDetail> goods) {
        // No-provider handling of search results. An empty result shows a toast, several results
        // open a choice dialog, and a single result goes to addScannedGoods.
        LoadingDialog.setLoading(false);
        if (goods == null || goods.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131820993));
        } else {
            if (goods.size() > 1) {
                showGoodsChoiceDialog(goods, barcode);
            } else {
                addScannedGoods(goods.get(0), barcode);
            }
        }
    }

    private void showGoodsChoiceDialog(List<PurchaseGoodDetail> goods, String barcode) {
        // The choice dialog here leads to addScannedGoods through onGoodsChosenBySpec. The dialog
        // in showScanChoiceDialog leads to addGoodsToList instead.
        goodsChoiceDialog = new BarcodeMultiProductDialog(mFragment.getContext(), getStateValue().getGoodsShowMask(), getStateValue().isShowImage(), goods);
        goodsChoiceDialog.setSelectListener(specId -> onGoodsChosenBySpec(goods, barcode, specId));
        goodsChoiceDialog.show2();
    }

    private void showScanChoiceDialog(String barcode, List<PurchaseGoodDetail> goods) {
        // Provider-set counterpart of onBarcodeSearchResult. It ends in addGoodsToList rather than
        // addScannedGoods.
        LoadingDialog.setLoading(false);
        if (goods == null || goods.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131820993));
        } else {
            if (goods.size() > 1) {
                goodsChoiceDialog = new BarcodeMultiProductDialog(mFragment.getContext(), getStateValue().getGoodsShowMask(), getStateValue().isShowImage(), goods);
                goodsChoiceDialog.setSelectListener(specId -> addSelectedGoods(goods, barcode, specId));
                goodsChoiceDialog.show2();
            } else {
                addGoodsToList(goods.get(0), barcode);
            }
        }
    }

    /**
     * Picks the first goods with the chosen spec id and adds it through the no-provider path.
     */
    private void onGoodsChosenBySpec(List<PurchaseGoodDetail> goods, String barcode, int specId) {
        //按规格id取出选中的货品
        PurchaseGoodDetail goodsSearchDetail = StreamSupport.stream(goods)
                .filter(detail -> detail.getSpecId() == specId)
                .findFirst().orElse(null);
        addScannedGoods(goodsSearchDetail, barcode);
    }

    public void loadDisplaySettings() {
        // The defaults are mask 18 and show image on, with every other flag off. Dates show when
        // either the expire key or the product key is on. The list is then refreshed so rows
        // redraw with the new settings.
        getStateValue().setGoodsShowMask(app.getInt("goods_info", 18));
        getStateValue().setShowImage(app.getBoolean("show_image", true));
        getStateValue().setShowDate(app.getBoolean("expire_key", false) || app.getBoolean("product_key", false));
        getStateValue().setShowBatch(app.getBoolean("batch_key", false));
        getStateValue().setShowGoodsTag(app.getBoolean("showGoodsTag", false));
        getStateValue().setShowRecommendPosition(app.getBoolean("show_recommend_position", false));
        getStateValue().reFreshList();
    }

    public boolean hasNoRecommendPosition(PurchaseGoodDetail detail) {
        // True when the goods have no stock rows or the recommend-position setting is off.
        return detail.getDetails() == null || detail.getDetails().size() == 0 || !getStateValue().isShowRecommendPosition();
    }

    private boolean isValidDetail(StockDetail subDetail) {
        // A zoneId of 0 on the screen accepts rows from any zone. Otherwise the row's zone must
        // match, and its position id must be positive either way.
        return subDetail.getPositionId() > 0 && (getStateValue().getZoneId() == 0 || subDetail.getZoneId() == getStateValue().getZoneId());
    }

    private void scrollToGoodsItem(PurchaseGoodDetail detail) {
        getStateValue().scrollToGoods(detail);
    }

    // region 弹框操作

    /**
     * 显示批次选择框
     *
     * @param position
     * @param goodsDetails
     */
    private void showBatchDialog(int position, PurchaseGoodDetail goodsDetails) {
        // The chosen batch comes back through onBatchSelected for the row at position.
        BatchEntryDialog dialog = new BatchEntryDialog();
        dialog.showBatchEntry(goodsDetails.getSpecId())
                .done(result -> onBatchSelected(goodsDetails, position, result));
    }

    /**
     * A null result, such as a dismissed dialog, leaves the batch unchanged. Otherwise the batch
     * id and number are set and only that row is refreshed.
     */
    private void onBatchSelected(PurchaseGoodDetail goodsDetails, int position, Bundle result) {
        if (result == null) {
            return;
        }
        goodsDetails.setBatchId(result.getInt("batch_id"));
        goodsDetails.setBatchNo(result.getString("batch_no"));
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * 显示生产日期、有效期选择框
     *
     * @param position
     * @param pGoodsDetail
     * @param isProductData
     */
    private void showDateDialog(int position,
                                PurchaseGoodDetail pGoodsDetail,
                                boolean isProductData) {
        // The picker opens on the current produce or expire date, depending on which field was
        // tapped.
        String dateToShow = isProductData ? pGoodsDetail.getProduceDate() : pGoodsDetail.getExpireDate();
        DatePickerHelper.showDatePicker(mFragment.getActivity(), dateToShow, isProductData, result -> onDateChosen(pGoodsDetail, isProductData, position, result));
    }

    /**
     * Setting one date derives the other from validityDays and validityType. shiftDate gets true
     * when deriving the expire date from the produce date, and false for the reverse.
     */
    private void onDateChosen(PurchaseGoodDetail pGoodsDetail, boolean isProductData, int position, String result) {
        int period = pGoodsDetail.getValidityDays();
        if (isProductData) {
            pGoodsDetail.setProduceDate(result);
            pGoodsDetail.setExpireDate(DateShiftUtil.shiftDate(result, period, pGoodsDetail.getValidityType(), true));
        } else {
            pGoodsDetail.setExpireDate(result);
            pGoodsDetail.setProduceDate(DateShiftUtil.shiftDate(result, period, pGoodsDetail.getValidityType(), false));
        }
        getStateValue().refreshController.refreshItem2(position);
    }

    /**
     * 显示供应商选择框
     */
    private void showProviderDialog(PurchaseGoodDetail tmpDetail, String barcode) {
        // The labels come from ProviderInfo.toString, so the chosen index lines up with the goods'
        // provider list.
        List<String> providerNameList = StreamSupport.stream(tmpDetail.getProviderList()).map(ProviderInfo::toString).toList();
        ListItemSelectDialog dialog = new ListItemSelectDialog();
        dialog.show("选择供应商", providerNameList).done(
                result -> onProviderChosen(tmpDetail, barcode, result));
    }

    /**
     * A null result adds nothing. Otherwise the chosen index goes to addGoodsWithProvider.
     */
    private void onProviderChosen(PurchaseGoodDetail tmpDetail, String barcode, Bundle result) {
        if (result != null) {
            addGoodsWithProvider(tmpDetail, result.getInt("index"), barcode);
        }
    }

    // endregion

    // region 提交接口

    /**
     * 添加货品前，选择供应商
     */
    private void selectProvider(PurchaseGoodDetail detail, String barcode) {
        // No providers shows a toast, and one provider is added without asking. More than one
        // provider opens the choice dialog.
        if (detail.getProviderList() == null || detail.getProviderList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(2131821051));
        } else if (detail.getProviderList().size() == 1) {
            //只有一个供应商 就直接添加入库货品列表
            addGoodsWithProvider(detail, 0, barcode);
        } else if (detail.getProviderList().size() > 1) {
            showProviderDialog(detail, barcode);
        }
    }

    /**
     * One request per scan or add. Its response changes the goods by exactly one unit or one trade
     * id.
     */
    private void fetchConsignInfo(PurchaseGoodDetail goodsDetail) {
        LoadingDialog.setLoading(true);

        erpApi.getPick().queryConsignInfo(goodsDetail.getSpecId(), getStateValue().getWarehouseId())
                .done(result -> onConsignInfoLoaded(goodsDetail, result));
    }

    /**
     * A null result leaves the goods unchanged. trade_id and match_type are cast straight to int,
     * so the map must hold integers for both. match_type 0 sets consignType 2 and adds one to
     * stockinNum. Type 1 sets consignType 0 and appends the trade to the consign list. Type 2 sets
     * consignType 1 and appends it to the match list. Any other type only refreshes the totals and
     * scrolls.
     */
    private void onConsignInfoLoaded(PurchaseGoodDetail goodsDetail, Map<String, Object> result) {
        LoadingDialog.setLoading(false);
        if (result == null) {
            return;
        }
        int tradeId = (int) result.get("trade_id");
        int matchType = (int) result.get("match_type");
        switch (matchType) {
            case 0:
                goodsDetail.setConsignType(2);
                goodsDetail.setStockinNum(goodsDetail.getStockinNum() + 1);
                break;
            case 1:
                goodsDetail.setConsignType(0);
                goodsDetail.getConsignOrderList().add(tradeId);
                break;
            case 2:
                goodsDetail.setConsignType(1);
                goodsDetail.getMatchOrderList().add(tradeId);
                break;
            default:
                break;
        }
        // Totals are recomputed before the delayed scroll to the updated row.
        getStateValue().setNumInfo();
        //delay for list refresh
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> scrollToGoodsItem(goodsDetail), 100);
    }

    // endregion

    public CustomItemDecoration getItemDecoration(int rightSpace) {
        // rightSpace is in dp and is converted to pixels for the decoration.
        return new CustomItemDecoration(DensityUtils.dip2px(Erp3Application.getInstance(), rightSpace));
    }

    /**
     * Type 1 opens the goods-info settings page with every display option enabled, and its result
     * reloads the settings when saved. Type 2 saves, type 3 asks for a barcode, and type 4 asks
     * for a keyword. The method returns true for any type, including unknown ones.
     */
    public boolean onOptionSelected(int type) {

        switch (type) {
            case 1:
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle param = new Bundle();
                param.putBoolean("show_image", true);
                param.putBoolean("show_prop_info", true);
                param.putBoolean("show_batch_expire", true);
                param.putBoolean("use_assist_unit", true);
                param.putBoolean("show_recommend_position", true);
                param.putBoolean("show_deliver_num", true);
                param.putBoolean("show_goods_tag", true);

                RouteUtils.startFragmentWithArgs(fragment, param).done(
                        result -> onSaveResult(result));
                break;
            case 2:
                onSaveClick();
                break;
            case 3:
                showInputDialog(0);
                break;
            case 4:
                showInputDialog(1);
                break;
        }
        return true;
    }

    /**
     * With rows present, it asks for confirmation and shows the row count. On ensure, the linked
     * trades are cancelled and the page is left. With no rows, the cache keys are dropped and the
     * page is left at once. It always returns true.
     */
    public boolean onExitRequested() {
        if (!getStateValue().getStockInGoodsList().isEmpty()) {
            MessageDialog dialog = new MessageDialog();
            dialog.show(String.format(ResourceUtils.getString(2131822113),
                    getStateValue().getStockInGoodsList().size()),
                    ResourceUtils.getString(2131820878),
                    ResourceUtils.getString(2131820750)).done(params -> {
                onClearConfirmed(params);
            });
        } else {
            getKVCache().remove("stockin_consign_bundle");
            getKVCache().remove("stockin_consign_info");
            RouteUtils.pop();
        }
        return true;
    }
}
