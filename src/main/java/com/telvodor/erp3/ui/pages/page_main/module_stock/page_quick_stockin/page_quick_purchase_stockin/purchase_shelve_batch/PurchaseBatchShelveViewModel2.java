/*
 * Runs the batch shelving screen for quick purchase stock-in. Each scanned or typed code is either
 * resolved to a shelf position or matched against purchase goods, first among the rows already on
 * screen and then through the stock-in API, and each hit is merged into rows keyed by spec,
 * position and provider. The state's goods list and its two controller lists run in parallel, so
 * every insert or removal must touch all of them at the same index, and each controller callback
 * finds its row by the controller's index. currentDetail carries a good chosen by selectProvider
 * or tryMatchProvider through applyProvider into addGoodsDetail, while waitingDialog blocks scans
 * and keyword searches until a mixing prompt is answered. initStateEvent must run first, because
 * it creates the API client and settles the warehouse and the quantity check.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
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
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 采购批量上架VM
 */
public class PurchaseBatchShelveViewModel2 extends RouteFragment.RouteViewModel<PurchaseBatchShelveState>{

    /**
     * Application instance, set in initStateEvent and used to read the stored settings that shape
     * this screen.
     */
    private Erp3Application erp3App;

    /**
     * API client bound to the page lifecycle and keyed by class name plus hash code. It stays null
     * until initStateEvent runs, so no lookup or submit can happen before that.
     */
    private ErpServiceApi erpServiceApi;

    /**
     * Sent with the submit request. It stays the same across repeated submits until onSubmitResult
     * replaces it after a reply arrives.
     */
    private String requestId;

    /**
     * Stock-in warehouse from settings, default 0. It is passed to position and goods lookups and
     * compared with the checked-warehouse list.
     */
    private short warehouseId;

    /**
     * When true, and the screen is not creating a new order, a scanned or typed quantity may not
     * exceed the row's order num. It is turned off when a non-empty checked-warehouse list lacks
     * this warehouse.
     */
    private boolean checkNum;

    /**
     * 多商品选择弹框
     */
    BarcodeMultiProductDialog multiProductDialog;

    /**
     * A configured barcode that, when scanned, only clears the last spec and does not search for
     * goods.
     */
    private String lastBarcode = "";

    //当前入库记录
    private PurchaseGoodDetail currentDetail;

    /**
     * 供应商选择弹框
     */
    private AlertDialog providerDialog;


    /**
     * 是否禁止混放
     */
    private boolean forbidMixing = false;

    /**
     * 是否等待混放弹框用户响应
     */
    private boolean waitingDialog;


    /**
     * Reads every setting this screen uses once. The quantity check is settled here, before any
     * scan, and refreshSummary sets the counters from whatever rows the state already holds.
     */
    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        erp3App = Erp3Application.getInstance();

        //接口请求初始化
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, this.getClass().getName() + this.hashCode());
        // A fresh id for each screen instance, later sent with the submit.
        requestId = UUID.randomUUID().toString();

        // The setting is read as an int and narrowed to short, so only values inside the short
        // range survive unchanged.
        warehouseId = (short) erp3App.getInt("stockin_warehouse", 0);
        checkNum = erp3App.getBooleanParsed("stockin_purchase_check_num", true);

        //表单验证数量问题
        String warehouseIdText = erp3App.getStringValue("stockin_purchase_check_num_warehouse_id", "");
        // With a list such as "3,5" and warehouse 5, the count is 1 and the check stays on. With
        // warehouse 7 the count is 0 and the check goes off. An empty setting keeps the value read
        // above, and NumberUtils.toShort turns a non-numeric entry into 0.
        if (!warehouseIdText.isEmpty()) {
            String[] warehouseIds = StringUtils.split(warehouseIdText, ',');
            int count = 0;
            for (String listedId : warehouseIds) {
                if (warehouseId == NumberUtils.toShort(listedId)) {
                    count++;
                }
            }
            if (count == 0) {
                //当前仓库不在验证仓库列表中，关闭表单验证
                checkNum = false;
            }
        }

        //是否禁止混放
        forbidMixing = Erp3Application.getInstance().getBooleanParsed("stockin_forbid_mixing", false);

        // Read once, so a change to this setting only takes effect when the screen opens again.
        lastBarcode = Erp3Application.getInstance().getStringValue("sku_switch_barcode", "");

        //初始化上架数
        refreshSummary();

        // Called only to get the player instance for this activity; the returned value is not
        // kept.
        SoundEffectPlayer.getInstance(mFragment.getActivity());
    }

    /**
     * Entry point for scanner input and for barcodes typed in the edit dialog. Input is dropped
     * while any API request is pending, so a scan during a lookup is lost, not queued.
     */
    @Override
    public void onDispatchBarcode(String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            return;
        }

        // In position mode the code names a shelf position. onPositionLoaded then switches the
        // mode off, so the next scan is treated as a goods barcode.
        if (getStateValue().isPositionCheck()) {
            //扫库位条码模式
            queryPositionByBarcode(barcode);
        } else {
            //正常扫条码模式
            onBarcodeScanned(barcode);
            //如果该条码没有扫到 需要再次置显都会底部列表
            if (!getStateValue().isShowBottom()) {
                // Set right away, even if the scan later finds nothing, because the lookup runs
                // asynchronously.
                getStateValue().setShowBottom(true);
            }
        }
    }

    /**
     * Handles clicks inside list rows. A position past the end of the goods list is ignored, since
     * the list may have changed after the view was bound.
     */
    public void onViewClick(View view, int position) {
        if (view == null) {
            return;
        }

        List<PurchaseGoodDetail> list = getStateValue().getPurchaseGoodList();
        if (list.size() <= position) {
            return;
        }
        PurchaseGoodDetail detail = list.get(position);
        switch (view.getId()) {
            // Adds the row's unit ratio, truncated to int, to the number currently typed in the
            // row; for example, ratio 12.0 and text "5" give "17". NumberUtils2.parseInt reads the
            // typed text.
            case R.id.tv_plusone:
                //自动加增量
                getStateValue().getStockinNumControllers().get(position).setText(String.valueOf((int) detail.getUnitRatio() + NumberUtils2.parseInt(getStateValue().getStockinNumControllers().get(position).getText()))
                );
                // The summary is recomputed from the rows' stock-in numbers, not from the
                // controller text.
                refreshSummary();
                break;
            case R.id.tv_batch_no:
                //批次号
                showBatchDialog(position, detail);
                break;
            case R.id.tv_produce:
                //生产日期
                showDatePicker(position, detail, true);
                break;
            case R.id.tv_expire:
                //有效日期
                showDatePicker(position, detail, false);
                break;
        }
    }

    /**
     * Handles the toolbar menu. Field 1 opens display settings, 2 submits, and 3 and 4 open the
     * edit dialog for barcode or keyword input. Any other field does nothing, and true is returned
     * in every case.
     */
    public boolean onMenuItemSelected(int field) {
        switch (field) {
            case 1: {
                //商品信息显示设置
                GoodsInfoSelectFragment fragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_image", true);
                bundle.putBoolean("show_batch_expire", true);
                bundle.putBoolean("use_assist_unit", true);
                bundle.putBoolean("show_goods_tag", true);
                // The settings page result reloads the display options only when it reports a
                // save.
                RouteUtils.startFragmentWithArgs(fragment, bundle)
                        .done(result -> onSelectGoodsResult(result));
                break;
            }
            case 2:
                //提交
                confirmSubmit();
                break;
            case 3:
                //条码搜索
                showEditDialog(0);
                break;
            case 4:
                //关键字搜索
                showEditDialog(1);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Leaves at once when there are no rows. Otherwise it leaves only after the dialog returns
     * ensure as true. It returns true so the back event counts as handled here.
     */
    public boolean onBackPressed() {
        if (!getStateValue().getPurchaseGoodList().isEmpty()) {
            //提示没有提交的页面是否要退出
            new MessageDialog()
                    .show(ResourceUtils.getString2(2131820929),
                            ResourceUtils.getString2(2131820878),
                            ResourceUtils.getString2(2131820750))
                    .done(z -> {
                        if (z != null && z.getBoolean("ensure")) {
                            RouteUtils.pop();
                        }
                    });
        } else {
            RouteUtils.pop();
        }
        return true;
    }

    /**
     * Copies display options from settings into the state, each with the default shown, then
     * rebuilds the list so the rows redraw with them.
     */
    public void loadSettings() {
        getStateValue().setShowImage(erp3App.getBoolean("show_image", true));
        getStateValue().setGoodsShowMask(erp3App.getInt("goods_info", 18));
        getStateValue().setShowExpire(erp3App.getBoolean("expire_key", false));
        getStateValue().setShowGoodsProduct(erp3App.getBoolean("product_key", false));
        getStateValue().setShowGoodsBatch(erp3App.getBoolean("batch_key", false));
        getStateValue().setShowGoodsTag(erp3App.getBoolean("showGoodsTag", false));
        getStateValue().setShowGoodsUseAssistUnit(erp3App.getBoolean("use_assist_unit", false));

        getStateValue().reFreshList();
    }

    //替换供应商信息
    public void applyProvider(ProviderInfo provider) {
        // currentDetail must already be set; selectProvider and tryMatchProvider set it before
        // calling here. The provider's num replaces the detail's num, so the order quantity used
        // by the checks comes from the chosen provider.
        currentDetail.setProviderName(provider.getProviderName());
        currentDetail.setProviderId(provider.getProviderId());
        currentDetail.setNum(provider.getNum());
        // Placement of the detail, now that it has a provider, continues in addGoodsDetail.
        addGoodsDetail();
    }

    //位置选择更新
    public void onRadioCheckedChanged(int checkedId) {
        // Only switches position mode. The stored position is kept until a new one is looked up,
        // and an unknown id changes nothing.
        switch (checkedId) {
            case R.id.rb_scan_loc: //扫库位
                getStateValue().setPositionCheck(true);
                break;
            case R.id.rb_no_loc: //未上架
                getStateValue().setPositionCheck(false);
                break;
        }
    }

    //添加控制器
    public void addStockinControllers(PurchaseGoodDetail goodsDetail, int index) {
        // Creates two controllers seeded from the row's stock-in number and unit count, and wires
        // them to the handlers below.
        EditTextController stockinNumController = new EditTextController();
        EditTextController unitNumController = new EditTextController();
        stockinNumController.setText(String.valueOf(goodsDetail.getStockinNum()));
        unitNumController.setText(String.valueOf(goodsDetail.getUnitCount()));

        unitNumController.setTextListener(str -> onUnitNumChanged(unitNumController, str));
        stockinNumController.setTextListener(str -> onStockinNumChanged(stockinNumController, str));
        stockinNumController.setFocusListener(hasFocus -> onFocusChanged(stockinNumController, hasFocus));

        // A non-negative index inserts at that place and -1 appends. Callers pass the index where
        // they put the row, which keeps both controller lists aligned with the goods list.
        if (index >= 0) {
            getStateValue().getStockinNumControllers().add(index, stockinNumController);
            getStateValue().getUnitNumControllers().add(index, unitNumController);
        } else {
            getStateValue().getStockinNumControllers().add(stockinNumController);
            getStateValue().getUnitNumControllers().add(unitNumController);
        }
    }

    // 表单验证
    public boolean checkNumExceeds(int index, int inputCount) {

        //展示画面列表
        List<PurchaseGoodDetail> purchaseGoodList = getStateValue().getPurchaseGoodList();

        // Returns true when the quantity is refused. Example: order num 10 with input 12 is
        // refused and the row is capped at 10; order num 0 is refused without changing the row;
        // input 10 or less, or a disabled check, returns false.
        if (!getStateValue().isCreateNewOrder() && checkNum) {
            //本次输入数量
            int inputGoodsNum = inputCount;
            //表单验证开启
            if (inputGoodsNum > purchaseGoodList.get(index).getNum()) {
                if (purchaseGoodList.get(index).getNum() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));
                    return true;
                } else {
                    //本次入库数量不能大于当前订单需要入库的数量
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));
                    purchaseGoodList.get(index).setStockinNum(purchaseGoodList.get(index).getNum());
                    //聚焦至本次数量修改文本框
                    if (index < getStateValue().getStockinNumControllers().size()) {
                        focusAndRequest(index);
                    }
                    refreshSummary();
                    return true;
                }
            }
        }
        return false;
    }

    //添加分隔符
    public CustomItemDecoration getItemDecoration(int diffSpace) {
        // Converts the dp spacing to pixels using the application context.
        return new CustomItemDecoration(DensityUtils.dip2px(
                Erp3Application.getInstance(), diffSpace));
    }

    private void onEditDialogResult(int index, Bundle bundle) {
        // If the ensure flag is missing or the text is empty, nothing happens.
        if (bundle.getBoolean("ensure")) {
            String keyword = bundle.getString("text");
            if (TextUtils.isEmpty(keyword)) {
                //空字符不进行搜索操作
                return;
            }
            // The search runs on the main looper 500 ms later, not inside the dialog callback
            // itself.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                dispatchByType(index, keyword);
            }, 500);
        }
    }

    private void dispatchByType(int index, String keyword) {
        // Index 0 goes through onDispatchBarcode, so the pending-request and position-mode rules
        // also apply to typed barcodes; any other index runs a keyword search.
        if (index == 0) {
            //条码检索
            onDispatchBarcode(keyword);
        } else {
            //关键字检索
            searchGoods(keyword);
        }
    }

    private void showBatchDialog(int position, PurchaseGoodDetail goodDetail) {
        // Offers the batches of the row's spec. The chosen batch is written to the row object
        // captured here.
        new BatchEntryDialog()
                .showBatchEntry(goodDetail.getSpecId())
                .done(bundle -> onBatchSelected(goodDetail, position, bundle));
    }

    private void onBatchSelected(PurchaseGoodDetail goodDetail, int position, Bundle bundle) {
        // A null bundle means nothing was chosen, and the row stays as it was.
        if (bundle == null) {
            return;
        }
        // getInt yields 0 when the bundle lacks the key.
        int batchId = bundle.getInt("batch_id");
        final String batchNo = bundle.getString("batch_no");
        goodDetail.setBatchId(batchId);
        goodDetail.setBatchNo(batchNo);
        // Only this row is redrawn; the list is not rebuilt.
        getStateValue().refreshController.refreshItem2(position);
    }

    private void showDatePicker(int position, PurchaseGoodDetail goodDetail, boolean isProduce) {
        // The picker opens on the date being edited.
        String def = isProduce ? goodDetail.getProduceDate() : goodDetail.getExpireDate();
        DatePickerHelper.showDatePicker(mFragment.getActivity(), def, isProduce, date -> onDateSelected(goodDetail, isProduce, position, date));
    }

    private void onDateSelected(PurchaseGoodDetail goodDetail, boolean isProduce, int position, String date) {
        String expireDate;
        String produceDate;
        // Keeps both dates in step: picking one derives the other from the validity days and type,
        // with the boolean telling shiftDate which end it starts from.
        int validityDays = goodDetail.getValidityDays();
        if (isProduce) {
            produceDate = date;
            expireDate = DateShiftUtil.shiftDate(date, validityDays, goodDetail.getValidityType(), true);
            goodDetail.setProduceDate(produceDate);
            goodDetail.setExpireDate(expireDate);
        } else {
            expireDate = date;
            produceDate = DateShiftUtil.shiftDate(date, validityDays, goodDetail.getValidityType(), false);
            goodDetail.setExpireDate(expireDate);
            goodDetail.setProduceDate(produceDate);
        }
        getStateValue().refreshController.refreshItem2(position);
    }

    //查库位数据
    private void queryPositionByBarcode(String positionCode) {
        // Loading stays on until onPositionLoaded clears it.
        LoadingDialog.setLoading(true);
        erpServiceApi.getBase().getPositionByNo(warehouseId, positionCode)
                .done(this::onPositionLoaded);
    }

    //库位查询结束
    private void onPositionLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        // Every later row match compares against this position record through its rec id, and its
        // number is shown on screen.
        getStateValue().setPositionInfo(positionInfo);
        getStateValue().setPositionNo(positionInfo.getPositionNo());
        getStateValue().setPositionCheck(false);
    }

    //根据关键字查询商品
    private void searchGoods(String barcodeOrName) {
        // A keyword search does nothing, with no message, in position mode or while a mixing
        // prompt is waiting for an answer.
        if (getStateValue().isPositionCheck()) {
            return;
        }
        if (waitingDialog) {
            return;
        }
        LoadingDialog.setLoading(true);
        // Sends the screen's provider id, the defect flag and a 0 argument along with the keyword;
        // the reply goes to onGoodsSearchedByCode.
        erpServiceApi.getStockin().queryPurchaseGoodsByKeyword(warehouseId, getStateValue().getProviderId(), barcodeOrName, getStateValue().isDefect(), 0)
                .done(this::onGoodsSearchedByCode);
        //如果该条码没有扫到 需要再次置显都会底部列表
        if (!getStateValue().isShowBottom()) {
            getStateValue().setShowBottom(true);
        }
    }

    private void onGoodsSearchedByCode(List<PurchaseGoodDetail> list) {
        // No hit shows a toast, several hits open a pick list, and a single hit goes straight to
        // handleGoods.
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else {
            if (list.size() > 1) {
                //多商品选择
                showMultiProductDialog(list);
            } else {
                handleGoods(list.get(0));
            }
        }
    }

    private void showMultiProductDialog(List<PurchaseGoodDetail> list) {
        // Kept in a field; the selection callback holds on to the list the dialog was built from.
        multiProductDialog = new BarcodeMultiProductDialog(mFragment.getContext(), getStateValue().getGoodsShowMask(), getStateValue().isShowImage(), list);
        multiProductDialog.setSelectListener(specId -> onMultiProductSelected(list, specId));
        multiProductDialog.show2();
    }

    private void onMultiProductSelected(List<PurchaseGoodDetail> list, int specId) {
        // Picks the first entry whose spec id equals the chosen one.
        PurchaseGoodDetail found = StreamSupport.stream(list)
                .filter(item -> item.getSpecId() == specId)
                .findFirst()
                .orElse(null);
        handleGoods(found);
    }

    // 选择商品
    private void handleGoods(PurchaseGoodDetail goodDetail) {
        // A good with sn type 1 is refused before anything else is checked.
        if (goodDetail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            return;
        }
        //没输供应商，新增详情
        if (getStateValue().getProviderId() <= 0) {
            //选择供应商
            if (getStateValue().isChooseEvery()) {
                // With no provider fixed on the screen and chooseEvery set, each good goes through
                // provider selection.
                selectProvider(goodDetail);
            } else {
                //同商品同库位同供应商为同一商品
                List<PurchaseGoodDetail> purchaseGoodDetails = StreamSupport.stream(getStateValue().getPurchaseGoodList())
                        .filter(d -> d.getSpecId() == goodDetail.getSpecId())
                        .collect(Collectors.toList());
                // No row of this spec exists yet. A provider already used by a row of the same
                // goods is reused if possible; otherwise the user picks one. Either way,
                // addGoodsDetail adds the row.
                if (purchaseGoodDetails == null || purchaseGoodDetails.size() == 0) {
                    if (!tryMatchProvider(goodDetail)) {
                        selectProvider(goodDetail);
                    }
                } else {
                    PurchaseGoodDetail found = StreamSupport.stream(purchaseGoodDetails)
                            .filter((detail) -> isAtPosition(detail))
                            .findAny()
                            .orElse(null);
                    // Rows of this spec exist, but none at the current position. A copy of the
                    // first one is made for this position, starting at its contain num.
                    if (found == null) {
                        //商品不在采购列表里面并且设置不允许新订单入库
                        if (!getStateValue().isCreateNewOrder() && purchaseGoodDetails.get(0).getNum() == 0) {
                            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822209));
                            return;
                        }
                        PurchaseGoodDetail detail = new PurchaseGoodDetail();
                        ObjectConverter.copyProperties(purchaseGoodDetails.get(0), detail);
                        detail.setPositionId(getStateValue().getPositionInfo().getRecId());
                        detail.setPositionNo(getStateValue().getPositionInfo().getPositionNo());
                        detail.setStockinNum(detail.getContainNum());
                        // With mixing forbidden and a spec already scanned, the new row waits for
                        // the prompt; onAddConfirmed adds it only if the answer is ensure.
                        if (forbidMixing && getStateValue().getLastSpecId() != 0) {
                            waitingDialog = true;
                            new MessageDialog()
                                    .show(ResourceUtils.getString2(2131820918),
                                            ResourceUtils.getString2(2131820878),
                                            ResourceUtils.getString2(2131820750))
                                    .done(bundle -> onAddConfirmed(detail, bundle));
                        } else {
                            getStateValue().getPurchaseGoodList().add(detail);
                            getStateValue().reFreshList();
                            addStockinControllers(detail, -1);
                            getStateValue().setLastSpecId(detail.getSpecId());
                            focusItem(getStateValue().getPurchaseGoodList().size() - 1);
                            refreshSummary();
                        }
                    } else {
                        // Example: a row at 8 with contain num 6 and order num 12 gives 14, which
                        // is more than 12, so the scan is refused and nothing changes.
                        if (!getStateValue().isCreateNewOrder() && checkNum && found.getStockinNum() + goodDetail.getContainNum() > found.getNum()) {
                            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));
                            return;
                        }
                        getStateValue().setLastSpecId(found.getSpecId());
                        // The row is found again by spec and position, and its count is raised by
                        // writing found's number plus the contain num into that row's controller.
                        PurchaseGoodDetail detail = StreamSupport.stream(getStateValue().getPurchaseGoodList())
                                .filter(item -> {
                                    return item.getSpecId() == found.getSpecId() && item.getPositionId() == found.getPositionId();
                                }).findAny().orElse(null);
                        if (detail != null) {
                            int index = getStateValue().getPurchaseGoodList().indexOf(detail);
                            getStateValue().getStockinNumControllers().get(index).setText(String.valueOf(found.getStockinNum() + goodDetail.getContainNum()));
                            focusItem(getStateValue().getPurchaseGoodList().indexOf(detail));
                        }
                        refreshSummary();
                    }
                }
            }
        } else {
            //商品不在采购列表里面并且设置不允许新订单入库
            if (!getStateValue().isCreateNewOrder() && goodDetail.getNum() == 0) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822209));
                return;
            }
            //查找某个供应商相同商品详情，供应商相同，库位相同，就一个商品详情
            PurchaseGoodDetail found = StreamSupport.stream(getStateValue().getPurchaseGoodList())
                    .filter((item) -> isSameKey(goodDetail, item))
                    .findFirst()
                    .orElse(null);
            // Here the provider is fixed on the screen, so a row only matches with the same spec,
            // the current position and that provider, as isSameKey tests.
            if (found == null) {
                // The server object itself becomes the row. It starts at its contain num and takes
                // the screen's provider id, the screen's provider number as its provider name, and
                // the current position.
                goodDetail.setStockinNum(goodDetail.getContainNum());
                goodDetail.setProviderId(getStateValue().getProviderId());
                goodDetail.setProviderName(getStateValue().getProviderNo());
                goodDetail.setPositionNo(getStateValue().getPositionInfo().getPositionNo());
                goodDetail.setPositionId(getStateValue().getPositionInfo().getRecId());
                // The same prompt gate as above; onAddToEndConfirmed appends the row if the answer
                // is ensure.
                if (forbidMixing && getStateValue().getLastSpecId() != 0) {
                    waitingDialog = true;
                    new MessageDialog()
                            .show(ResourceUtils.getString2(2131820918),
                                    ResourceUtils.getString2(2131820878),
                                    ResourceUtils.getString2(2131820750))
                            .done(bundle -> onAddToEndConfirmed(goodDetail, bundle));
                } else {
                    getStateValue().getPurchaseGoodList().add(goodDetail);
                    getStateValue().reFreshList();
                    addStockinControllers(goodDetail, -1);
                    focusItem(getStateValue().getPurchaseGoodList().size() - 1);
                    getStateValue().setLastSpecId(goodDetail.getSpecId());
                    refreshSummary();
                }
            } else {
                // The same cap as in the other branch, checked against the existing row's order
                // num.
                if (!getStateValue().isCreateNewOrder() && checkNum && found.getStockinNum() + goodDetail.getContainNum() > found.getNum()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));

                    return;
                }
                // The prompt appears here even when the scanned spec equals the last one, because
                // only a non-zero last spec is tested.
                if (forbidMixing && getStateValue().getLastSpecId() != 0) {
                    waitingDialog = true;
                    new MessageDialog()
                            .show(ResourceUtils.getString2(2131820918),
                                    ResourceUtils.getString2(2131820878),
                                    ResourceUtils.getString2(2131820750))
                            .done(bundle -> onSameDetailConfirmed(found, found, goodDetail, bundle));
                } else {
                    // The controller at the same index as the row receives the raised number.
                    int index = getStateValue().getPurchaseGoodList().indexOf(found);
                    if (index >= 0) {
                        getStateValue().getStockinNumControllers().get(index).setText(String.valueOf(found.getStockinNum() + goodDetail.getContainNum()));
                        focusItem(index);
                    }
                    getStateValue().setLastSpecId(found.getSpecId());
                    refreshSummary();
                }
            }
        }
    }

    /**
     * Places currentDetail, which carries the chosen provider. Rows are grouped by spec and
     * provider; within a group, the row at the current position is raised, or a copy is made for
     * that position.
     */
    private void addGoodsDetail() {
        //采购列表里所有含有当前商品的列表
        List<PurchaseGoodDetail> list = StreamSupport.stream(getStateValue().getPurchaseGoodList())
                .filter(e -> matchesCurrent(e))
                .collect(Collectors.toList());
        //没找到该商品详情，创建一个
        if (list == null || list.size() == 0) {
            //在上架列表创建供应商
            currentDetail.setPositionId(getStateValue().getPositionInfo().getRecId());
            // An empty position number is replaced by a fixed placeholder text.
            currentDetail.setPositionNo(StringUtils.isEmpty(getStateValue().getPositionInfo().getPositionNo()) ? "\u91c7\u8d2d\u672a\u4e0a\u67b6" : getStateValue().getPositionInfo().getPositionNo());
            //未选择过商品直接添加
            if (!forbidMixing || getStateValue().getLastSpecId() == 0) {
                getStateValue().setLastSpecId(currentDetail.getSpecId());
                // The row is added before the check because checkNumExceeds reads it by index. On
                // refusal it is removed before any controller exists, so the parallel lists stay
                // aligned.
                getStateValue().getPurchaseGoodList().add(currentDetail);
                if (checkNumExceeds(getStateValue().getPurchaseGoodList().indexOf(currentDetail), currentDetail.getContainNum())) {
                    //超过可入库数量 删除原行
                    getStateValue().getPurchaseGoodList().remove(currentDetail);
                    return;
                }
                getStateValue().reFreshList();
                // The stock-in number is set only after the check passes, so the controller added
                // below starts at the contain num.
                currentDetail.setStockinNum(currentDetail.getContainNum());
                addStockinControllers(currentDetail, -1);
                focusItem(getStateValue().getPurchaseGoodList().size() - 1);
                refreshSummary();
            } else {
                // onAddCurrentConfirmed handles the answer and repeats the steps of the branch
                // above.
                waitingDialog = true;
                //弹框提示用户
                new MessageDialog()
                        .show(ResourceUtils.getString2(2131820918),
                                ResourceUtils.getString2(2131820878),
                                ResourceUtils.getString2(2131820750))
                        .done(bundle -> onAddCurrentConfirmed(bundle));

            }
        } else {
            PurchaseGoodDetail detail = StreamSupport.stream(list)
                    .filter(value -> isAtCurrentPosition(value))
                    .findAny()
                    .orElse(null);
            //列表里面没有该库位的该商品
            if (detail == null) {
                // The copy takes the group's first row's data, the current position and
                // currentDetail's contain num, and is appended along with its controller.
                PurchaseGoodDetail newDetail = new PurchaseGoodDetail();
                ObjectConverter.copyProperties(list.get(0), newDetail);
                newDetail.setPositionId(getStateValue().getPositionInfo().getRecId());
                newDetail.setPositionNo(getStateValue().getPositionInfo().getPositionNo());
                newDetail.setStockinNum(currentDetail.getContainNum());
                getStateValue().setLastSpecId(newDetail.getSpecId());
                getStateValue().getPurchaseGoodList().add(newDetail);
                getStateValue().reFreshList();
                addStockinControllers(newDetail, -1);
                focusItem(getStateValue().getPurchaseGoodList().size() - 1);
                refreshSummary();
            } else {
                // Here the prompt appears only when the last spec differs from this one; the raise
                // uses the row's main contain num.
                if (getStateValue().getLastSpecId() != 0 && forbidMixing && getStateValue().getLastSpecId() != currentDetail.getSpecId()) {
                    waitingDialog = true;
                    new MessageDialog()
                            .show(ResourceUtils.getString2(2131820918),
                                    ResourceUtils.getString2(2131820878),
                                    ResourceUtils.getString2(2131820750))
                            .done(bundle -> onAddExistingConfirmed(detail, bundle));
                } else {
                    int index = getStateValue().getPurchaseGoodList().indexOf(detail);
                    if (index >= 0) {
                        focusItem(index);
                        getStateValue().getStockinNumControllers().get(index).setText(String.valueOf(detail.getStockinNum() + detail.getMainContainNum()));
                    }
                    getStateValue().setLastSpecId(currentDetail.getSpecId());
                    refreshSummary();
                }
            }
        }
    }

    private boolean matchesCurrent(PurchaseGoodDetail d) {
        // Same spec and same provider; the position is not considered.
        return d.getSpecId() == currentDetail.getSpecId() && currentDetail.getProviderId() == d.getProviderId();
    }

    // 选择供应商
    private void selectProvider(PurchaseGoodDetail detail) {
        //无可供商品
        if (detail.getProviderList() == null || detail.getProviderList().size() == 0) {
            // When the good has no known providers, only a toast is shown and no row is added.
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821051));
        } else {
            //有检索 但查到的数据供应商和检索的不匹配
            if (getStateValue().getProviderId() > 0 && detail.getProviderId() != getStateValue().getProviderId()) {
                // A provider fixed on the screen that differs from the good's own provider is
                // refused.
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821655));
            } else {
                //该商品只有一个供应商
                if (detail.getProviderList().size() == 1) {
                    //记录设置的当前需要商品详情
                    currentDetail = detail;
                    //自动选择供应商
                    applyProvider(detail.getProviderList().get(0));
                } else {
                    //记录设置的当前需要商品详情
                    currentDetail = detail;
                    //弹框供应商选择
                    showProviderDialog(detail);
                }
            }
        }
    }

    /**
     * 查询相同供应商
     */
    private boolean tryMatchProvider(PurchaseGoodDetail goodDetai) {
        // Runs only when not in by-goods-sku mode. Rows of the same goods id, which can be other
        // specs, supply the providers to try.
        if (!getStateValue().isByGoodsSku()) {
            List<PurchaseGoodDetail> list = StreamSupport.stream(getStateValue().getPurchaseGoodList())
                    .filter(e -> e.getGoodsId() == goodDetai.getGoodsId())
                    .toList();
            boolean isMatched = false;
            if (list != null && !list.isEmpty()) {
                // Walks the rows in list order and the good's providers in their order; the first
                // pair with equal provider ids wins. Example: rows with providers 7 then 3 and a
                // good offering 3 then 7 pick provider 7, from the first row.
                for (int j = 0; j < list.size() && goodDetai.getProviderList() != null && !goodDetai.getProviderList().isEmpty(); j++) {
                    if (isMatched) {
                        break;
                    }
                    for (int i = 0; i < goodDetai.getProviderList().size(); i++) {
                        if (goodDetai.getProviderList().get(i).getProviderId() == list.get(j).getProviderId()) {
                            currentDetail = goodDetai;
                            // applyProvider adds the row before true is returned, so the caller
                            // must not add it again.
                            applyProvider(goodDetai.getProviderList().get(i));
                            isMatched = true;
                            break;
                        }
                    }
                }
            }
            if (isMatched) {
                return true;
            }
        }
        return false;
    }

    private boolean isSameKey(PurchaseGoodDetail d1, PurchaseGoodDetail d2) {
        // d1 supplies only the spec. Position and provider come from the screen, not from either
        // row.
        return d2.getSpecId() == d1.getSpecId() &&
                d2.getPositionId() == getStateValue().getPositionInfo().getRecId() &&
                d2.getProviderId() == getStateValue().getProviderId();
    }

    private boolean isAtPosition(PurchaseGoodDetail purchaseGoodDetail) {
        // The same test as isAtCurrentPosition and isSamePosition: the row sits at the position
        // loaded last.
        return purchaseGoodDetail.getPositionId() == getStateValue().getPositionInfo().getRecId();
    }

    private boolean isAtCurrentPosition(PurchaseGoodDetail purchaseGoodDetail) {
        return purchaseGoodDetail.getPositionId() == getStateValue().getPositionInfo().getRecId();
    }

    private boolean isLastSpec(PurchaseGoodDetail p) {
        // Used by onFocusConfirmed to find a row of the spec scanned last.
        return getStateValue().getLastSpecId() == p.getSpecId();
    }

    private void showProviderDialog(PurchaseGoodDetail detail) {
        // Each list entry shows the ProviderInfo's string form. Picking one applies it to
        // currentDetail, which still refers to this detail.
        providerDialog = new AlertDialog.Builder(mFragment.getActivity())
                .setTitle(ResourceUtils.getString2(2131821091))
                .setAdapter(new ArrayAdapter<>(mFragment.getActivity(),
                                android.R.layout.simple_list_item_1,
                                detail.getProviderList()),
                        (dialogInterface, i) -> onProviderItemSelected(detail, dialogInterface, i))
                .setOnDismissListener((dialogInterface) -> onProviderDialogDismiss(dialogInterface))
                .create();
        // The reference is dropped again when the dialog is dismissed.
        providerDialog.show();
    }

    /**
     * 查询聚焦item
     */
    private void focusItem(int index) {
        // Clears the focus flag on every other focused row, redrawing each one, and sets the flag
        // on the target; focusAndRequest redraws the target. onFocusChanged tests this flag to
        // skip its prompt.
        for (int i = 0; i < getStateValue().getPurchaseGoodList().size(); i++) {
            PurchaseGoodDetail p = getStateValue().getPurchaseGoodList().get(i);
            if (p.isHasFocus() && i != index) {
                p.setHasFocus(false);
                getStateValue().refreshController.refreshItem2(i);
            } else {
                if (i == index) {
                    p.setHasFocus(true);
                }
            }
        }
        //获取当前的input控件
        focusAndRequest(index);
    }

    /**
     * 滚动至指定索引
     */
    private void scrollTo(int index) {
        // The state's scroll controller moves the list to that row.
        getStateValue().scrollController.notifySelected(index);
    }

    /**
     * 选中指定item
     */
    private void focusAndRequest(int index) {
        // index must be valid in the controller list, because it is read without a check.
        getStateValue().refreshController.refreshItem2(index);
        // 请求焦点
        getStateValue().getStockinNumControllers().get(index).requestFocus();
        // The scroll runs 100 ms later on the main looper, after the redraw above has been issued.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            scrollTo(index);
        }, 100);
    }

    /**
     * 更新合计数量
     */
    private void refreshSummary() {
        // Example: rows of spec 5 with quantity 3, spec 5 with quantity 2 at another position, and
        // spec 9 with quantity 4 give 2 kinds and a sum of 9. The kind count is the number of
        // distinct spec ids, regardless of position or provider.
        List<PurchaseGoodDetail> list = getStateValue().getPurchaseGoodList();
        List<Integer> skus = new ArrayList<>();
        int totalQty = 0;
        for (PurchaseGoodDetail pd : list) {
            if (skus.indexOf(pd.getSpecId()) < 0) {
                skus.add(pd.getSpecId());
            }
            totalQty += pd.getStockinNum();
        }
        getStateValue().setGoodsKindCount(skus.size());
        getStateValue().setSumCount(totalQty);
    }

    /**
     * 输入框编辑值改变，对商品入库数量进行更新
     */
    private void onStockinNumChanged(EditTextController controller, String text) {
        // The row is found through the controller's index, so a controller that is not in the list
        // is ignored.
        int index = getStateValue().getStockinNumControllers().indexOf(controller);
        if (index < 0) {
            return;
        }
        PurchaseGoodDetail pd = getStateValue().getPurchaseGoodList().get(index);
        // Strips one leading zero per call, so "05" becomes "5", while a lone "0" is parsed as
        // zero. The row's number is not set in the stripping branch.
        if (text.length() > 1 && text.startsWith("0")) {
            controller.setText(text.substring(1));
            refreshSummary();
        } else {
            pd.setStockinNum(NumberUtils2.parseInt(text));
            refreshSummary();
        }
    }

    /**
     * 输入框编辑值改变，对商品入库数量进行更新
     */
    private void onUnitNumChanged(EditTextController controller, String text) {
        int index = getStateValue().getUnitNumControllers().indexOf(controller);
        if (index < 0) {
            return;
        }
        PurchaseGoodDetail pd = getStateValue().getPurchaseGoodList().get(index);
        if (text.length() > 1 && text.startsWith("0")) {
            controller.setText(text.substring(1));
        } else {

            // Keeps loose pieces when the unit count changes. Example: ratio 12, unit count 1 and
            // stock-in 15 give an old unit part of 12, and typing 2 gives 24 + 15 − 12 = 27. With
            // stock-in 5, the old part 12 is above 5 and counts as 0, so typing 2 gives 29.
            double inputNum = pd.getUnitCount() * pd.getUnitRatio();
            inputNum = inputNum > pd.getStockinNum() ? 0 : inputNum;
            pd.setUnitCount(NumberUtils2.parseInt(text));
            // The result is truncated to int. The unit count is stored before the stock-in text is
            // written.
            getStateValue().getStockinNumControllers().get(index).setText(String.valueOf((int) (NumberUtils2.parseInt(text) * pd.getUnitRatio() + pd.getStockinNum() - inputNum)));
            refreshSummary();
        }
    }

    private void onFocusChanged(EditTextController controller, boolean hasFocus) {
        int index = getStateValue().getStockinNumControllers().indexOf(controller);
        if (index < 0) {
            return;
        }
        PurchaseGoodDetail pd = getStateValue().getPurchaseGoodList().get(index);
        //如果已经选中同一商品 不再二次弹选 便于二次修改
        if (forbidMixing && getStateValue().getLastSpecId() != 0 && hasFocus && !pd.isHasFocus()) {
            waitingDialog = true;
            //弹框提示用户
            new MessageDialog()
                    .show(ResourceUtils.getString2(2131820918),
                            ResourceUtils.getString2(2131820878),
                            ResourceUtils.getString2(2131820750))
                    .done(bundle -> onFocusConfirmed(pd, index, bundle));
        }
    }

    private void onBarcodeScanned(String barcode) {
        // Scans are dropped while a prompt is waiting for an answer.
        if (waitingDialog) {
            return;
        }
        // Matching the configured barcode clears the last spec, so the next add does not trigger
        // the mixing prompt.
        if (barcode.equals(lastBarcode)) {
            //扫到切换条码，重置上次扫描的规格
            getStateValue().setLastSpecId(0);
            return;
        }

        //是否选择供应商
        if (getStateValue().isChooseEvery()) {
            // With chooseEvery set, each barcode goes to the server so that a provider can be
            // chosen.
            searchByBarcode(barcode);
        } else {
            //在采购列表里面找到该商品详情，这里暂定为只找到一个相同条形码的商品详情
            List<PurchaseGoodDetail> list = StreamSupport.stream(getStateValue().getPurchaseGoodList())
                    .filter(g -> barcode.equalsIgnoreCase(g.getBarcode()))
                    .collect(Collectors.toList());
            // Rows on screen are matched by barcode ignoring case; if none match, the barcode goes
            // to the server.
            if (list == null || list.size() == 0) {
                searchByBarcode(barcode);
            } else {
                PurchaseGoodDetail detail = StreamSupport.stream(list)
                        .filter(p -> isSamePosition(p))
                        .findAny()
                        .orElse(null);
                //列表里面找到当前库位该商品，计数加一
                if (detail != null) {
                    // A row at the current position is raised by its main contain num. The prompt
                    // appears only when its spec differs from the last one.
                    if (getStateValue().getLastSpecId() != 0 && forbidMixing && getStateValue().getLastSpecId() != detail.getSpecId()) {
                        waitingDialog = true;
                        new MessageDialog()
                                .show(ResourceUtils.getString2(2131820918),
                                        ResourceUtils.getString2(2131820878),
                                        ResourceUtils.getString2(2131820750))
                                .done(bundle -> onSwitchSpecConfirmed(detail, bundle));
                    } else {
                        int index = getStateValue().getPurchaseGoodList().indexOf(detail);
                        if (index >= 0) {
                            focusItem(index);
                            getStateValue().getStockinNumControllers().get(index).setText(String.valueOf(detail.getStockinNum() + detail.getMainContainNum()));
                        }
                        getStateValue().setLastSpecId(detail.getSpecId());
                        refreshSummary();
                    }
                } else {
                    // No row exists at this position, so a copy of the first barcode match is
                    // placed at the top of the list, starting at that match's contain num.
                    PurchaseGoodDetail pd = new PurchaseGoodDetail();
                    ObjectConverter.copyProperties(list.get(0), pd);
                    pd.setPositionNo(getStateValue().getPositionInfo().getPositionNo());
                    pd.setPositionId(getStateValue().getPositionInfo().getRecId());
                    pd.setStockinNum(list.get(0).getContainNum());
                    if (forbidMixing && getStateValue().getLastSpecId() != 0) {
                        waitingDialog = true;
                        //弹框提示用户
                        new MessageDialog()
                                .show(ResourceUtils.getString2(2131820918),
                                        ResourceUtils.getString2(2131820878),
                                        ResourceUtils.getString2(2131820750))
                                .done(bundle -> onAddToTopConfirmed(pd, bundle));
                    } else {
                        // The row is inserted at index 0 and its controller also at index 0, so
                        // the lists stay aligned.
                        getStateValue().getPurchaseGoodList().add(0, pd);
                        getStateValue().reFreshList();
                        addStockinControllers(pd, 0);
                        getStateValue().setLastSpecId(pd.getSpecId());
                        focusItem(0);
                        refreshSummary();
                    }
                }
            }
        }
    }

    private boolean isSamePosition(PurchaseGoodDetail purchaseGoodDetail) {
        return purchaseGoodDetail.getPositionId() == getStateValue().getPositionInfo().getRecId();
    }

    private void searchByBarcode(String barcode) {
        // Works like the keyword search but by barcode; the reply goes to onGoodsSearched.
        LoadingDialog.setLoading(true);
        erpServiceApi.getStockin().queryPurchaseGoodsByBarcode(warehouseId, getStateValue().getProviderId(), barcode, getStateValue().isDefect(), 0)
                .done(this::onGoodsSearched);
    }

    private void onGoodsSearched(List<PurchaseGoodDetail> list) {
        // Same branching as onGoodsSearchedByCode: a toast for no hit, a pick list for several,
        // handleGoods for one.
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else {
            if (list.size() > 1) {
                //多商品选择
                showMultiProductDialog(list);
            } else {
                handleGoods(list.get(0));
            }
        }
    }

    private void submitOrder(boolean confirm) {
        // The warehouse is read from settings again here rather than taken from the field.
        short warehouseId = (short) erp3App.getInt("stockin_warehouse", 0);
        List<QuickPurchaseGoodsDetail> details = new ArrayList<>();
        List<PurchaseGoodDetail> list = getStateValue().getPurchaseGoodList();
        for (int i = 0; i < list.size(); i++) {
            PurchaseGoodDetail pd = list.get(i);
            QuickPurchaseGoodsDetail detail = new QuickPurchaseGoodsDetail();
            detail.setSpecId(pd.getSpecId());
            detail.setDefect(getStateValue().isDefect());
            detail.setNum(pd.getStockinNum());
            detail.setProviderId(pd.getProviderId());
            detail.setPositionId(pd.getPositionId());
            // The all-zero date text is sent as null; any other value passes unchanged.
            detail.setExpireDate("0000-00-00".equals(pd.getExpireDate()) ? null : pd.getExpireDate());
            detail.setBatchId(pd.getBatchId());
            detail.setRemark(pd.getRemark());
            details.add(detail);
        }
        PurchaseReturnOrder purchaseOrder = new PurchaseReturnOrder();
        purchaseOrder.setWarehouseId(warehouseId);
        purchaseOrder.setRemark(getStateValue().getOrderRemark());
        purchaseOrder.setPurchaserId(ErpServiceClient.getUid());
        purchaseOrder.setProviderId(getStateValue().getProviderId());
        // confirm selects 2, otherwise 1. The create-new-order setting selects the stock-in flag
        // in the same way.
        int doStatus = confirm ? 2 : 1;
        LoadingDialog.setLoading(true);
        int stockinFlag = getStateValue().isCreateNewOrder() ? 2 : 1;
        // Rows, the order header and the current request id go out in one call, and the reply goes
        // to onSubmitResult.
        erpServiceApi.getStockin().submitQuickPurchaseStockin(
                        purchaseOrder, details, null, stockinFlag,
                        doStatus, requestId, new HashMap<>()
                )
                .done(this::onSubmitResult);
    }

    private void onSubmitResult(List list) {
        // The returned list is not read. The screen closes after a toast, a new request id and a
        // local operation record.
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822244));
        requestId = UUID.randomUUID().toString();
        //入库成功进行本地log收集
        DCDBHelper.getInstants(erp3App, erp3App).addOp("698");
        //返回上个页面
        RouteUtils.pop();
    }

    private void confirmSubmit() {
        // Refused with a toast while a request is pending; with no rows, nothing happens.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821296));
            return;
        }
        if (getStateValue().getPurchaseGoodList().isEmpty()) {
            return;
        }
        new MessageDialog()
                .show(ResourceUtils.getString2(2131822171),
                        ResourceUtils.getString2(2131822181),
                        ResourceUtils.getString2(2131822303))
                .done(bundle -> onSubmitConfirm(bundle));
    }

    private void onSubmitConfirm(Bundle bundle) {
        // A null bundle does nothing. ensure true submits with confirm false, and any other answer
        // submits with confirm true.
        if (bundle != null) {
            if (bundle.getBoolean("ensure")) {
                submitOrder(false);
            } else {
                submitOrder(true);
            }
        }
    }

    private void onSelectGoodsResult(Bundle result) {
        if (result != null && result.getBoolean("save")) {
            loadSettings();
        }
    }

    /**
     * i is the clicked position in the provider list the adapter shows.
     */
    private void onProviderItemSelected(PurchaseGoodDetail detail, DialogInterface dialogInterface, int i) {
        //替换为指定供应商
        applyProvider(detail.getProviderList().get(i));
    }

    private void onProviderDialogDismiss(DialogInterface dialogInterface) {
        providerDialog = null;
    }

    private void onAddConfirmed(PurchaseGoodDetail detail, Bundle z) {
        // Cleared first, whatever the answer, so scanning resumes even after a cancel.
        waitingDialog = false;
        if (z != null && z.getBoolean("ensure")) {
            // The row and its controller are both appended, so their indexes match.
            getStateValue().getPurchaseGoodList().add(detail);
            getStateValue().reFreshList();
            addStockinControllers(detail, -1);
            getStateValue().setLastSpecId(detail.getSpecId());
            focusItem(getStateValue().getPurchaseGoodList().size() - 1);
            refreshSummary();
        }
    }

    private void onAddToEndConfirmed(PurchaseGoodDetail detail, Bundle z) {
        waitingDialog = false;
        if (z != null && z.getBoolean("ensure")) {
            getStateValue().getPurchaseGoodList().add(detail);
            getStateValue().reFreshList();
            addStockinControllers(detail, -1);
            getStateValue().setLastSpecId(detail.getSpecId());
            focusItem(getStateValue().getPurchaseGoodList().size() - 1);
            refreshSummary();
        }
    }

    private void onAddExistingConfirmed(PurchaseGoodDetail found, Bundle z) {
        waitingDialog = false;
        // found is the existing row captured when the prompt opened. The last spec is taken from
        // currentDetail, which addGoodsDetail was placing.
        if (z != null && z.getBoolean("ensure")) {
            //找到该商品库位位置，更新计数
            int index = getStateValue().getPurchaseGoodList().indexOf(found);
            if (index >= 0) {
                // The increment uses the row's main contain num, as without the prompt.
                getStateValue().getStockinNumControllers().get(index).setText(String.valueOf(found.getStockinNum() + found.getMainContainNum()));
                focusItem(index);
            }
            getStateValue().setLastSpecId(currentDetail.getSpecId());
            refreshSummary();
        }
    }

    private void onAddCurrentConfirmed(Bundle z) {
        waitingDialog = false;
        // Same steps as the direct path in addGoodsDetail, including removing a refused row before
        // its controller exists.
        if (z != null && z.getBoolean("ensure")) {
            getStateValue().setLastSpecId(currentDetail.getSpecId());
            getStateValue().getPurchaseGoodList().add(currentDetail);
            if (checkNumExceeds(getStateValue().getPurchaseGoodList().indexOf(currentDetail), currentDetail.getContainNum())) {
                //超过可入库数量 删除原行
                getStateValue().getPurchaseGoodList().remove(currentDetail);
                return;
            }
            getStateValue().reFreshList();
            currentDetail.setStockinNum(currentDetail.getContainNum());
            addStockinControllers(currentDetail, -1);
            focusItem(getStateValue().getPurchaseGoodList().size() - 1);
            refreshSummary();
        }
    }

    private void onFocusConfirmed(PurchaseGoodDetail pd, int index, Bundle z) {
        waitingDialog = false;
        if (z != null && z.getBoolean("ensure")) {
            // On ensure, the focused row's spec becomes the last spec and the row takes the focus
            // flag.
            getStateValue().setLastSpecId(pd.getSpecId());
            focusItem(index);
        } else {
            //取消操作，取锁定焦点到该商品规格上部商品
            PurchaseGoodDetail found = StreamSupport.stream(getStateValue().getPurchaseGoodList())
                    .filter(detail -> isLastSpec(detail))
                    .findAny()
                    .orElse(null);
            // On cancel, focus returns to a row of the last spec. If none remains, the list is
            // rebuilt instead.
            if (found != null) {
                int fIndex = getStateValue().getPurchaseGoodList().indexOf(found);
                focusItem(fIndex);
            } else {
                getStateValue().reFreshList();
            }
        }
    }

    private void onSameDetailConfirmed(PurchaseGoodDetail found, PurchaseGoodDetail pd, PurchaseGoodDetail goodDetail, Bundle z) {
        waitingDialog = false;
        // found and pd are the same row here; the increment is the scanned good's contain num.
        if (z != null && z.getBoolean("ensure")) {
            int index = getStateValue().getPurchaseGoodList().indexOf(found);
            if (index >= 0) {
                getStateValue().getStockinNumControllers().get(index).setText(String.valueOf(pd.getStockinNum() + goodDetail.getContainNum()));
                focusItem(index);
            }
            getStateValue().setLastSpecId(found.getSpecId());
            refreshSummary();
        }
    }

    private void onAddToTopConfirmed(PurchaseGoodDetail pd, Bundle z) {
        waitingDialog = false;
        if (z != null && z.getBoolean("ensure")) {
            // The row and its controller both go to index 0, matching the direct path in
            // onBarcodeScanned.
            getStateValue().getPurchaseGoodList().add(0, pd);
            getStateValue().reFreshList();
            addStockinControllers(pd, 0);
            getStateValue().setLastSpecId(pd.getSpecId());
            focusItem(0);
            refreshSummary();
        }
    }

    private void onSwitchSpecConfirmed(PurchaseGoodDetail detail, Bundle z) {
        waitingDialog = false;
        if (z != null && z.getBoolean("ensure")) {
            //找到该商品库位位置，更新计数
            int index = getStateValue().getPurchaseGoodList().indexOf(detail);
            if (index >= 0) {
                // The row is focused before its number is raised by its main contain num.
                focusItem(index);
                getStateValue().getStockinNumControllers().get(index).setText(String.valueOf(detail.getStockinNum() + detail.getMainContainNum()));
            }
            getStateValue().setLastSpecId(detail.getSpecId());
            refreshSummary();
        }
    }

    private void showEditDialog(final int index) {
        // Nothing opens without an activity.
        if (mFragment.getActivity() == null) {
            return;
        }
        String title;
        // Index 1 selects the keyword title and hint, and any other index the barcode ones. The
        // index is passed back to onEditDialogResult to choose the search.
        if (index == 1) {
            title = ResourceUtils.getString2(2131822161);
        } else {
            title = ResourceUtils.getString2(2131821845);

        }
        String hint;
        if (index == 1) {
            hint = ResourceUtils.getString2(2131821067);
        } else {
            hint = ResourceUtils.getString2(2131821850);
        }
        new EditDialog()
                .show(Boolean.FALSE,
                        title,
                        hint,
                        ResourceUtils.getString2(2131820878),
                        ResourceUtils.getString2(2131820750),
                        true,
                        true)
                .done(bundle -> onEditDialogResult(index, bundle));
    }
}
