/*
 * Drives a quick purchase stock-in shelving screen: a scanned barcode is looked up as purchase
 * goods, a provider is settled, the item becomes the current goods, and its stock specs are loaded
 * to offer recommended positions. Scanning or picking a position then shelves the current goods
 * into the goods list held in the state, which the save flow submits in one request. The printType
 * value picks one of two quantity modes: 0 keeps packNum and totalNum counters, and any other
 * value keeps a pack size and a pack count in focus nodes, whose product gives the total. Text
 * listeners on the focus nodes keep these quantities in step as the user types. initStateEvent
 * must run before anything else, since it sets the application, the service API and the warehouse
 * id that the request paths use.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.shelve.BoxCodeInfo;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.api.dto.stockin.PurchaseReturnOrder;
import com.telvodor.erp3.api.dto.stockin.QuickPurchaseGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting.GoodsInfoSelectFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_select_batch_no.BatchEntryDialog;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.list_item_select_dialog.ListItemSelectDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.DatePickerHelper;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Screen state is reached through getStateValue(); currentGoodsInfo is the item being shelved, and
 * goodsList holds the shelved lines that the shelve list page and submitOrder read.
 */
public class QuickPurchaseShelveViewModel extends
        RouteFragment.RouteViewModel<QuickPurchaseShelveState> {

    private Erp3Application app;
    /**
     * Read once from the stockin_warehouse setting (default 0) and narrowed to short; it is sent
     * with every server query and set on the submitted order.
     */
    private short warehouseId;
    private PreferenceStore stateStore = PreferenceStore.getInstance();

    private ErpServiceApi serviceApi;
    BarcodeMultiProductDialog selectDialog;
    /**
     * Cleared whenever the shelve state is reset or the input is cleared, so it lives only as long
     * as one current item.
     */
    Set<String> usedKeys = new HashSet<>();
    /**
     * Created once per initStateEvent and passed with every submit from this screen, so repeated
     * saves from the same screen carry the same id; the submit fail handler reacts to one specific
     * error detail.
     */
    private String requestUuid;
    /**
     * When false, checkExpectNum passes every quantity without checking.
     */
    private boolean checkNumEnabled;
    /**
     * While false, a scan matching the current barcode only bumps the local count; while true,
     * every scan goes to the server lookup.
     */
    private boolean barcodeScanLocked = false;

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        app = Erp3Application.getInstance();
        // The API is bound to the lifecycle and tagged with the class name plus this instance's
        // hashCode, so each view model instance gets its own tag.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, getClass().getName() + hashCode());
        warehouseId = (short) app.getInt("stockin_warehouse", 0);
        requestUuid = UUID.randomUUID().toString();
        checkNumEnabled = app.getBooleanParsed("stockin_purchase_check_num", true);
        // Optional comma list of warehouse ids limiting the quantity check. For example "3,5" with
        // warehouseId 5 gives one match and keeps the check, while warehouseId 7 gives no match
        // and turns it off; an empty setting leaves the flag as configured.
        String checkNumWarehouses = app.getStringValue("stockin_purchase_check_num_warehouse_id", "");
        if (!checkNumWarehouses.isEmpty()) {
            String[] warehouseIdArray = StringUtils.split(checkNumWarehouses, ',');
            int match = 0;
            for (String warehouseIdStr : warehouseIdArray) {
                // NumberUtils.toShort yields 0 for text it cannot parse, so a malformed entry only
                // matches warehouse id 0.
                short wareId = NumberUtils.toShort(warehouseIdStr);
                if (warehouseId == wareId) {
                    match++;
                }
            }
            if (match == 0) {
                checkNumEnabled = false;
            }
        }
        // The four listeners wire the count, unit, pack size and pack count fields to their
        // handlers; each handler reads the other fields from state when it runs.
        getStateValue().inputNumFocusNode.setTextListener(newText -> onInputNumChanged(newText));
        getStateValue().unitFocusNode.setTextListener(t -> onUnitNumChanged(t));
        getStateValue().numFocusNode.setTextListener(text -> onPackNumChanged(text));
        getStateValue().packNumFocusNode.setTextListener(text -> onPackCountChanged(text));
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        super.onDispatchBarcode(barcode);
        // Scans go to the goods lookup when no item is current or a quantity field has focus;
        // otherwise they resolve a position only if the position field has focus, and are dropped
        // in all other cases.
        if (getStateValue().getCurrentGoodsInfo() == null || getStateValue().inputNumFocusNode.isValid()
                || getStateValue().numFocusNode.isValid()) {
            onBarcodeScanned(barcode);
        } else if (getStateValue().positionFocusNode.isValid()) {
            queryPositionByCode(barcode);
        }
    }

    /**
     * Always returns true, so the back press is consumed either way: with shelved goods only a
     * toast is shown, and with an empty list a confirm dialog decides in onExitConfirmed whether
     * to leave.
     */
    public boolean onBackPress() {
        if (getStateValue().getGoodsList().size() > 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822182));
            return true;
        } else {
            new MessageDialog().show(ResourceUtils.getString2(2131820929),
                    ResourceUtils.getString2(2131820878),
                    ResourceUtils.getString2(2131820750))
                    .done(result -> onExitConfirmed(result));
            return true;
        }
    }

    public void onPositionClear() {
        getStateValue().setShelvePosition(null);
    }

    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Case values are view resource ids; an id not listed here does nothing.
        switch (view.getId()) {
            case 2131296410:
                onSaveClick();
                break;
            case 2131296453:
                goToShelveList();
                break;
            case 2131296862:
                // 添加一个单位
                addOneUnit();
                break;
            case 2131296900:
                // 清空数量
                clearInput();
                break;
            case 2131298019:
                // 显示批次
                openBatchDialog();
                break;
            case 2131298149:
                // pickDate(1) edits the expire date and pickDate(0) the produce date, matching the
                // type test in pickDate.
                pickDate(1);
                break;
            case 2131298380:
                pickDate(0);
                break;
        }
    }

    /**
     * Always returns true. Items 3 and 4 open a text dialog whose entry is sent on as a goods
     * barcode (type 0) or as a recommended-position search (type 1).
     */
    public boolean onMenuItemClick(int menuId) {
        switch (menuId) {
            case 1:
                //「选择栏目」
                GoodsInfoSelectFragment goodsInfoSelectFragment = new GoodsInfoSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("show_image", true);
                bundle.putBoolean("show_prop_info", true);
                bundle.putBoolean("show_batch_expire", true);
                bundle.putBoolean("use_assist_unit", true);
                bundle.putBoolean("show_goods_tag", true);
                // The flags pick which display options the column page offers; on return
                // onGoodsSelected redraws the current item if the user saved.
                RouteUtils.startFragmentWithArgs(goodsInfoSelectFragment, bundle).done(result -> onGoodsSelected(result));
                break;
            case 2://清除数据
                resetShelveState();
                break;
            case 3:
                showEditDateDialog(0);
                break;
            case 4:
                showEditDateDialog(1);
                break;
        }
        return true;
    }

    public void onBarcodeScanned(String barcode) {
        // A repeat scan of the current item's barcode is counted locally without a server call;
        // the barcode compare ignores case.
        if (!barcodeScanLocked && getStateValue().getCurrentGoodsInfo() != null
                && getStateValue().getCurrentGoodsInfo().getBarcode().equalsIgnoreCase(barcode)) {
            int packedNum = getStateValue().getPackNum();
            int totalNum = getStateValue().getTotalNum();
            // Each repeat scan adds mainContainNum. With printType 0, packNum 6, totalNum 6 and
            // mainContainNum 6, both counters become 12.
            packedNum = packedNum + getStateValue().getCurrentGoodsInfo().getMainContainNum();
            if (getStateValue().getPrintType() == 0) {
                getStateValue().setTotalNum(totalNum + getStateValue().getCurrentGoodsInfo().getMainContainNum());
                getStateValue().setPackNum(packedNum);
            } else {
                // In box mode the pack size field grows instead: text "12" with mainContainNum 6
                // is written back as "18", leaving totalNum to the field's listener.
                int numOld = NumberParser.parseInt(getStateValue().numFocusNode.getText());
                packedNum = numOld + getStateValue().getCurrentGoodsInfo().getMainContainNum();
                getStateValue().numFocusNode.notifyError(String.valueOf(packedNum));
            }
        } else {
            // The loading dialog stays up until onBarcodeQueryResult turns it off.
            LoadingDialog.setLoading(true);
            serviceApi.getStockin().getPurchaseGoodsByBarcode(warehouseId, getStateValue()
                    .getProviderId(), barcode, getStateValue().isDefect(), 0).done(result -> onBarcodeQueryResult(result));
        }
    }

    public void refreshExpireDates() {
        //保质期与失效期显示与隐藏
        getStateValue().setShowGoodsProduct(app.getBoolean("expire_key", false));
        PurchaseGoodDetail detail = getStateValue().getCurrentGoodsInfo();
        // An empty expire date or "0000-00-00" counts as unset and leaves the shown dates as they
        // were; otherwise the produce date is worked back from the expire date (the false flag)
        // using the validity days and type.
        if (StringUtils.isNotEmpty(detail.getExpireDate()) && !detail.getExpireDate().equals("0000-00-00")) {
            getStateValue().setExpireTime(detail.getExpireDate());
            detail.setProduceDate(DateShiftUtil.shiftDate(detail.getExpireDate(), detail.getValidityDays(), detail.getValidityType(), false));
            getStateValue().setProductTime(detail.getProduceDate());
        }
    }

    public void fillGoodsInfo(PurchaseGoodDetail detail) {
        // The count field is cleared before the null check, so even a null detail resets it.
        getStateValue().inputNumFocusNode.clear();
        if (detail == null) {
            return;
        }
        // An empty batch number shows a fallback resource string instead.
        getStateValue().setBatchNo(TextUtils.isEmpty(detail.getBatchNo()) ? ResourceUtils.getString2(2131822099) : detail.getBatchNo());
        String goodsInfo = GoodsInfoUtils.bindGoodsProperty(GoodsInfoUtils.getInfo(getStateValue().getGoodsShowMask(), detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode()),
                getStateValue().getGoodsProMask(), detail.getProp1(), detail.getProp2(),
                detail.getProp3(), detail.getProp4(), detail.getProp5(), detail.getProp6());
        getStateValue().setGoodsInfo(goodsInfo);
        getStateValue().setUnitRatio(String.valueOf(detail.getUnitRatio()));
        // Display flags are read from the app settings on each fill, so options changed on the
        // column page take effect when onGoodsSelected calls this again.
        getStateValue().setShowImage(app.getBoolean("show_image", true));
        getStateValue().setShowGoodsUseAssistUnit(app.getBoolean("use_assist_unit", false));
        getStateValue().setShowBatchNo(app.getBoolean("batch_key", false));
        getStateValue().setShowGoodsTag(app.getBoolean("showGoodsTag", false));
        getStateValue().setBatchNo(StringUtils.isEmpty(detail.getBatchNo()) ? ResourceUtils.getString2(2131822099) : detail.getBatchNo());
        getStateValue().setImageUrl(detail.getImgUrl());
        getStateValue().setProviderName(detail.getProviderName());
        // The expected quantity set by addGoodsDetail or applyProvider is what the screen shows as
        // the order quantity.
        getStateValue().setOrderNum(String.valueOf(detail.getExpectNum()));
        refreshExpireDates();
    }

    public void onSaveClick() {
        // Saving is refused while any request is still pending, and an empty list does nothing.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821296));
            return;
        }
        if (getStateValue().getGoodsList().isEmpty()) {
            return;
        }
        // Lines whose pack map is null or empty have no box codes yet; only these are sent to the
        // box code request if the user agrees.
        List<PurchaseGoodDetail> boxList = StreamSupport.stream(getStateValue().getGoodsList())
                .filter(detail -> detail.getPackMap() == null || detail.getPackMap().isEmpty()).toList();
        // 有货品尚无箱码时先询问是否上传箱码
        if (getStateValue().getPrintType() != 0 && boxList != null && !boxList.isEmpty()) {
            new MessageDialog().show(ResourceUtils.getString2(2131822202),
                    ResourceUtils.getString2(2131822228),
                    ResourceUtils.getString2(2131822252))
                    .done(result -> onBoxDialogResult(boxList, result));
        } else {
            confirmSubmit(false, null);
        }
    }

    public void shelveCurrentGoods() {
        // Shelving needs a chosen position and a non-zero quantity; on failure a toast is shown
        // and nothing in the state changes.
        if (getStateValue().getShelvePosition() == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821875));
            return;
        }
        if (getStateValue().getTotalNum() + getStateValue().getPackNum() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822261));
            return;
        }

        // With 0 as the extra amount this checks the current totalNum plus what is already listed
        // for the spec against the expected quantity.
        if (!checkExpectNum(0)) return;

        if (getStateValue().getPrintType() != 0) {
            // In box mode the field texts are stored on the item so the shelve list and the box
            // code request can read pack size and count later.
            getStateValue().getCurrentGoodsInfo().setPackNum(getStateValue().numFocusNode.getText());
            getStateValue().getCurrentGoodsInfo().setPackCount(getStateValue().packNumFocusNode.getText());
        }

        // The position, quantity, provider and defect flag are written onto the current item
        // object itself, which is the object later added to the list.
        getStateValue().getCurrentGoodsInfo().setNum(getStateValue().getTotalNum());
        getStateValue().getCurrentGoodsInfo().setPositionNo(getStateValue().getShelvePosition().getPositionNo());
        getStateValue().getCurrentGoodsInfo().setPositionId(getStateValue().getShelvePosition().getRecId());
        // A provider chosen at screen level overrides the item's own provider fields; with no
        // screen provider, the item keeps the one set when it was scanned.
        if (getStateValue().getProviderId() > 0) {
            getStateValue().getCurrentGoodsInfo().setProviderName(getStateValue().getProviderNo());
            getStateValue().getCurrentGoodsInfo().setProviderId(getStateValue().getProviderId());
        }
        getStateValue().getCurrentGoodsInfo().setDefect(getStateValue().isDefect());

        // An existing line matches on the five keys in isSameGoods; matching lines in count mode
        // are merged by adding quantities.
        StockinGoodsDetail detail = StreamSupport.stream(getStateValue().getGoodsList()).filter(stockinGoodsDetail -> isSameGoods(stockinGoodsDetail)).findAny().orElse(null);
        if (detail == null) {
            getStateValue().addToGoodsList(getStateValue().getCurrentGoodsInfo());
        } else {
            // Box mode keeps one line per key; a duplicate is refused with a toast and the state
            // is not reset, so the user can change the position or quantities and retry.
            if (getStateValue().getPrintType() != 0) {
                ToastUtils.showToastRes(2131822175);
                return;
            }
            detail.setNum(detail.getNum() + getStateValue().getCurrentGoodsInfo().getNum());
        }
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820595));
        // Resetting drops the current item, so the list now holds the only reference to the added
        // object.
        resetShelveState();
    }

    private boolean isSameGoods(PurchaseGoodDetail detail) {
        // Two lines are the same goods only when spec, expire date, batch, position and provider
        // all match; restoreFromBundle and onBoxCodesLoaded use the same five keys. The current
        // item's expire date must not be null.
        return getStateValue().getCurrentGoodsInfo().getSpecId() == detail.getSpecId() &&
                getStateValue().getCurrentGoodsInfo().getExpireDate().equals(detail.getExpireDate()) &&
                getStateValue().getCurrentGoodsInfo().getBatchId() == detail.getBatchId() &&
                getStateValue().getCurrentGoodsInfo().getPositionId() == detail.getPositionId() &&
                getStateValue().getCurrentGoodsInfo().getProviderId() == detail.getProviderId();
    }

    public void applyProductionDate(String productionDate, PurchaseGoodDetail product, int type) {
        // Both resource strings are used as regex patterns by replaceAll: matches of the first
        // become "-" and matches of the second are removed, which normalises the picker's text
        // before date shifting.
        productionDate = productionDate.replaceAll(ResourceUtils.getString2(2131820911), "-");
        productionDate = productionDate.replaceAll(ResourceUtils.getString2(2131820912), "");
        int validityDays = product.getValidityDays();
        // Type 0 takes the text as a produce date and works the expire date forward (true flag);
        // any other type takes it as an expire date and works the produce date back.
        if (type == 0) { //0：由生产日期推算失效日期
            product.setProduceDate(productionDate);
            product.setExpireDate(DateShiftUtil.shiftDate(productionDate, validityDays, product.getValidityType(), true));
        } else {
            product.setExpireDate(productionDate);
            product.setProduceDate(DateShiftUtil.shiftDate(productionDate, validityDays, product.getValidityType(), false));
        }
        // The shown dates come from the item after the shift, so both always reflect the item's
        // stored values.
        getStateValue().setProductTime(product.getProduceDate());
        getStateValue().setExpireTime(product.getExpireDate());
    }

    private void onBarcodeQueryResult(List<PurchaseGoodDetail> goodsInfos) {
        // Loading is turned off first so every branch, including the empty one, dismisses it.
        LoadingDialog.setLoading(false);
        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (goodsInfos.size() > 1) {
            //弹出类似于选择规格弹框
            showMultiSpecDialog(goodsInfos);
        } else {
            addGoodsDetail(goodsInfos.get(0));
        }
    }

    private void addGoodsDetail(PurchaseGoodDetail detail) {
        // Items with snType 1 are refused here, so they never become the current item.
        if (detail.getSnType() == 1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821112));
            return;
        }
        if (getStateValue().getCurrentGoodsInfo() == null) {//为空直接填充信息
            // With no provider on the screen the item goes through chooseProvider, which later
            // calls applyProvider and sets up the item in the same way as the branch below.
            if (getStateValue().getProviderId() <= 0) {
                //选择供应商
                chooseProvider(detail);
            } else {
                //判断状态是否是新建，甚至是数量
                if (!getStateValue().isCreateNewOrder() && detail.getNum() == 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822209));
                } else {
                    detail.setProviderId(getStateValue().getProviderId());
                    detail.setProviderName(getStateValue().getProviderNo());
                    detail.setExpectNum(detail.getNum());
                    getStateValue().setCurrentGoodsInfo(detail);
                    // The first scan starts at one containNum: with containNum 10, packNum and
                    // totalNum both become 10 in count mode, while box mode writes "10" into the
                    // pack size field.
                    if (getStateValue().getPrintType() == 0) {
                        getStateValue().setPackNum(detail.getContainNum());
                        getStateValue().setTotalNum(detail.getContainNum());
                    } else {
                        getStateValue().numFocusNode.notifyError(String.valueOf(detail.getContainNum()));
                        getStateValue().numFocusNode.clear();
                    }
                    fillGoodsInfo(getStateValue().getCurrentGoodsInfo());
                    // Loading stock specs fills the recommended positions for the new current
                    // item.
                    loadStockSpecs(getStateValue().getCurrentGoodsInfo(), getStateValue().getCurrentGoodsInfo().getBarcode());
                }
            }
        } else if (detail.getSpecId() != getStateValue().getCurrentGoodsInfo().getSpecId()) {//与当前货品规格不相同
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else {
            //后面1：1扫描
            if (getStateValue().getPrintType() == 0) {
                // Later scans add containNum only if the limit allows. With containNum 10,
                // expectNum 25 and nothing listed: second scan 0+10+10=20 passes and gives 20;
                // third scan 0+20+10=30 fails and the count stays 20.
                if (checkExpectNum(detail.getContainNum())) {
                    getStateValue().setPackNum(getStateValue().getPackNum() + detail.getContainNum());
                    getStateValue().setTotalNum(getStateValue().getTotalNum() + detail.getContainNum());
                }
            } else {
                // In box mode repeated scans grow the pack size text, for example "10" becomes
                // "20", and the field's listener recomputes the total.
                int numOld = NumberParser.parseInt(getStateValue().numFocusNode.getText());
                int numNew = numOld + detail.getContainNum();
                getStateValue().numFocusNode.notifyError(String.valueOf(numNew));
                getStateValue().numFocusNode.clear();
            }
        }

    }

    private void onBatchSelected(PurchaseGoodDetail detail, Bundle result) {
        // A null result means the batch dialog was closed without a choice; the batch is written
        // onto the item captured when the dialog opened, not the current item at return time.
        if (result == null) return;
        String value = result.getString("batch_no");
        int batchId = result.getInt("batch_id");
        detail.setBatchId(batchId);
        detail.setBatchNo(value);
        getStateValue().setBatchNo(value);
    }

    private void showMultiSpecDialog(List<PurchaseGoodDetail> list) {
        // The dialog is kept in a field; its listener hands back a spec id, which onSpecChosen
        // maps to one entry of the same list.
        selectDialog = new BarcodeMultiProductDialog(mFragment.getContext(), getStateValue().getGoodsShowMask(),
                getStateValue().isShowImage(), list);
        selectDialog.setSelectListener(specId -> onSpecChosen(list, specId));
        selectDialog.show2();
    }

    private void onUnitNumChanged(String s) {
        //去掉前置0，并按单位换算更新数量
        if ("0.0".equals(s)) {
            getStateValue().unitFocusNode.notifyError("");
            return;
        }
        if (s.length() > 1 && s.startsWith("0")) {
            getStateValue().unitFocusNode.notifyError(s.substring(1));
            return;
        }

        // The old unit count is read before setUnitCount replaces it, so the old unit share can be
        // taken out of the total; if that share exceeds the current count it is treated as 0.
        int unitInputNum = getStateValue().getUnitCount();
        double unitRatio = NumberParser.parseDouble(getStateValue().getUnitRatio());
        double calculateNum = unitInputNum * unitRatio;
        if (calculateNum > NumberParser.parseInt(getStateValue().getShowPackNum())) {
            calculateNum = 0;
        }
        getStateValue().setUnitCount(NumberParser.parseInt(s));
        double curUnitInputNum = NumberParser.parseInt(s);
        double curUnitRatio = NumberParser.parseDouble(getStateValue().getUnitRatio());
        double curPackInput = curUnitInputNum * curUnitRatio;
        // Example: unit ratio 12, old unit count 1, shown count "15", new text "2": the old share
        // is 12, so the new count is 2*12+15-12 = 27, written to the count field.
        int finalCount = (int) (curPackInput + NumberParser.parseInt(getStateValue().getShowPackNum()) - calculateNum);
        getStateValue().inputNumFocusNode.notifyError(String.valueOf(finalCount));
    }

    private void pickDate(int type) {//type：0 生产日期 1：失效日期
        // Needs a current item, since the detail is read without a check; the picker opens on the
        // item's stored date for the chosen type.
        PurchaseGoodDetail detail = getStateValue().getCurrentGoodsInfo();
        String key = type == 0 ? detail.getProduceDate() : detail.getExpireDate();
        DatePickerHelper.showDatePicker(mFragment.getActivity(), key, type == 0,
                newKey -> onDatePicked(detail, type, newKey));
    }

    private void openBatchDialog() {
        PurchaseGoodDetail info = getStateValue().getCurrentGoodsInfo();
        // Without a current item the batch dialog is not opened; the dialog lists batches for the
        // item's spec.
        if (info == null) return;
        int specId = info.getSpecId();
        new BatchEntryDialog()
                .showBatchEntry(specId)
                .done(result -> onBatchSelected(info, result));
    }

    private void showEditDateDialog(int type) {
        // Returns when the fragment has no activity; type 1 and type 0 use different title and
        // hint strings.
        if (mFragment.getActivity() == null) return;
        String title = type == 1 ? ResourceUtils.getString2(2131822161) : ResourceUtils.getString2(2131821845);
        String subTitle = type == 1 ? ResourceUtils.getString2(2131821067) : ResourceUtils.getString2(2131821850);
        new EditDialog().show(false, title, subTitle,
                ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750),
                true, true)
                .done(result -> onDateEdited(type, result));
    }

    private void onDateEdited(int type, Bundle result) {
        // Only a confirmed, non-empty entry is acted on; the dispatch is posted to the main looper
        // 500 ms later, so it runs after this dialog callback has returned.
        if (result == null) return;
        boolean ensure = result.getBoolean("ensure");
        if (ensure) {
            String newValue = result.getString("text");
            if (!TextUtils.isEmpty(newValue)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchBarcodeByMode(type, newValue), 500);
            }
        }
    }

    private void dispatchBarcodeByMode(int type, String value) {
        // Type 0 goes through onDispatchBarcode, so the same focus rules as a real scan decide
        // between goods lookup and position lookup.
        if (type == 0) {
            //查询货品
            onDispatchBarcode(value);
        } else {
            queryRecommendPosition(value);
        }
    }

    private void showProviderSelectDialog(List<ProviderInfo> providerInfos, PurchaseGoodDetail info) {
        // With no providers nothing is shown; each provider's toString text is one list entry, and
        // the picked index maps back into the same list in onProviderChosen.
        if (providerInfos == null || providerInfos.size() == 0) {
            return;
        }
        List<String> sources = StreamSupport.stream(providerInfos)
                .map(ProviderInfo::toString).toList();
        ListItemSelectDialog dialog = new ListItemSelectDialog();
        dialog.show("选择供应商", sources)
                .done(result -> onProviderChosen(providerInfos, info, result));
    }

    /**
     * 判断规格是否相同
     *
     * @param detail 本单商品
     * @return 规格是否相同
     */
    private boolean isSameSpec(PurchaseGoodDetail detail) {
        // Only the spec id is compared, so checkExpectNum sums every listed line of the spec
        // whatever its batch, position or provider.
        if (getStateValue().getCurrentGoodsInfo().getSpecId() == detail.getSpecId()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkExpectNum(int inputNum) {
        // The limit applies only when supplementing an existing order with the check turned on;
        // new orders and disabled checks always pass.
        if (!getStateValue().isCreateNewOrder()) {//如果是补充，需要判断入库此货品列表
            if (checkNumEnabled) {
                // The AtomicInteger is a mutable total that the lambda can update. Example: listed
                // 8 and 5 of the spec, totalNum 10, extra 3, expectNum 25: 13+10+3 = 26 > 25, so a
                // toast is shown and false is returned.
                AtomicInteger atomicInteger = new AtomicInteger();
                StreamSupport.stream(getStateValue().getGoodsList()).filter(s -> isSameSpec(s)).forEach(s -> atomicInteger.set(atomicInteger.get() + s.getNum()));
                if (atomicInteger.get() + getStateValue().getTotalNum() + inputNum > getStateValue().getCurrentGoodsInfo().getExpectNum()) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822174));
                    return false;
                }
                return true;
            }
        }

        return true;
    }

    private void onPositionQueryResult(List<PurchaseGoodDetail> goodsInfos) {
        // Handles the result of the manual search from the edit dialog exactly as
        // onBarcodeQueryResult handles a scan.
        LoadingDialog.setLoading(false);
        if (goodsInfos == null || goodsInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else {
            //需要添加单品（与原扫描逻辑一致）
            if (goodsInfos.size() > 1) {
                //弹出类似于选择规格弹框
                showMultiSpecDialog(goodsInfos);
            } else {
                addGoodsDetail(goodsInfos.get(0));
            }
        }
    }

    private void confirmSubmit(boolean uploadBox, List<PurchaseGoodDetail> bList) {
        // The box flag and list are carried through the dialog to onConfirmResult, which picks
        // between fetching box codes and submitting directly.
        new MessageDialog().show(ResourceUtils.getString2(2131820612),
                ResourceUtils.getString2(2131820635),
                ResourceUtils.getString2(2131820632))
                .done(result -> onConfirmResult(uploadBox, bList, result));
    }

    private void loadStockSpecs(PurchaseGoodDetail detail, String code) {
        // Queries by barcode with the screen's warehouse; the detail is kept so
        // onRecPositionsLoaded can pick its spec when the barcode matches several.
        LoadingDialog.setLoading(true);
        serviceApi.getStock().queryStockSpecByBarcode(warehouseId, code, 0, false)
                .done(result -> onRecPositionsLoaded(detail, result));
    }

    private void applyProvider(ProviderInfo result, PurchaseGoodDetail info) {
        // In supplement mode a provider with no purchase quantity is refused and the current item
        // is cleared, so the next scan starts fresh.
        if (!getStateValue().isCreateNewOrder() && result.getNum() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822209));
            getStateValue().setCurrentGoodsInfo(null);
            return;
        }
        //下面要刷新状态、货品信息页面
        getStateValue().setProviderName(info.getProviderName());
        // The item's provider list is emptied once a provider is settled; expectNum then comes
        // from the chosen provider's quantity.
        info.getProviderList().clear();
        info.setProviderId(result.getProviderId());
        info.setProviderName(result.getProviderName());
        info.setExpectNum(result.getNum());
        getStateValue().setCurrentGoodsInfo(info);

        // From here on the setup mirrors addGoodsDetail: start at one containNum, fill the display
        // and load recommended positions.
        if (getStateValue().getPrintType() == 0) {
            getStateValue().setPackNum(info.getContainNum());
            getStateValue().setTotalNum(info.getContainNum());
        } else {
            getStateValue().numFocusNode.notifyError(String.valueOf(info.getContainNum()));
            getStateValue().numFocusNode.clear();
        }
        fillGoodsInfo(getStateValue().getCurrentGoodsInfo());
        loadStockSpecs(getStateValue().getCurrentGoodsInfo(), getStateValue().getCurrentGoodsInfo().getBarcode());
    }

    private void onDatePicked(PurchaseGoodDetail info, int type, String newKey) {
        applyProductionDate(newKey, info, type);
    }

    private void onConfirmResult(boolean uploadBox, List<PurchaseGoodDetail> boxList, Bundle value) {
        // A null result means the dialog was dismissed and nothing is sent. Both buttons submit;
        // the choice only sets the upload flag.
        if (value == null)
            return;
        // In the box path the confirm choice travels to uploadBoxCodes and on to submitOrder after
        // the box codes arrive.
        if (uploadBox) {
            uploadBoxCodes(boxList, value.getBoolean("ensure"));
            return;
        }
        if (value.getBoolean("ensure")) {
            submitOrder(true);
        } else {
            submitOrder(false);
        }
    }

    private void resetShelveState() {
        // Resets the per-item state only; the shelved goods list is kept.
        getStateValue().setCurrentGoodsInfo(null);
        getStateValue().setShelvePosition(null);
        getStateValue().setShelvePositionNo("");
        getStateValue().setPackNum(0);
        getStateValue().setTotalNum(0);
        getStateValue().setProductTime(null);
        getStateValue().setExpireTime(null);
        usedKeys.clear();
        getStateValue().setUnitNum("");
    }

    private boolean isInStockZone(StockDetail detail) {
        // With a stock-in zone set, only stock details in that zone are offered as positions.
        if (getStateValue().getStockInZoneId() == detail.getZoneId()) {
            return true;
        }
        return false;
    }

    private void clearSavedGoodsList() {
        List<String> list = new ArrayList<>();
        list.add("stockin_shelve_goods_remove_list_arg");
        // Removes the saved goods list key from the preference store so a later visit does not
        // restore it.
        stateStore.removeAll(list);
    }

    private void goToShelveList() {
        // With an empty list nothing opens.
        if (getStateValue().getGoodsList().isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The list goes to the next page as JSON; IgnoreNonFieldGetter leaves out getters with no
        // backing field.
        bundle.putString("stockin_shelve_goods_list_arg", JSON.toJSONString(getStateValue().getGoodsList(), SerializerFeature.IgnoreNonFieldGetter));
        bundle.putString("stockin_shelve_order_remark_arg", getStateValue().getOrderRemark());
        bundle.putBoolean("create_new_order", getStateValue().isCreateNewOrder());
        bundle.putInt("printType", getStateValue().getPrintType());
        // In box mode the current pack size and count texts are passed along too.
        if (getStateValue().getPrintType() != 0) {
            bundle.putString("packNum", getStateValue().numFocusNode.getText());
            bundle.putString("packCount", getStateValue().packNumFocusNode.getText());
        }
        RouteUtils.startFragmentWithArgs(new SmartPurchaseShelveShowListFragment(), bundle)
                .done(result -> onShelveListReturn(result));
    }

    private void onShelveListReturn(Bundle result) {
        // A null result means the list page returned nothing to apply.
        if (result == null) {
            return;
        }
        restoreFromBundle(result);
    }

    private void restoreFromBundle(Bundle bundle) {
        // A returned list string replaces the whole goods list, so removals made on the list page
        // carry back here.
        String listString = bundle.getString("stockin_shelve_goods_remove_list_arg");
        PurchaseGoodDetail goodDetail = (PurchaseGoodDetail) bundle.getSerializable("stockin_shelve_EDIT_GOODS");
        // The list is replaced before the edited line is searched, so the search runs on the
        // returned list.
        if (listString != null) {
            getStateValue().getGoodsList().clear();
            getStateValue().setGoodsList(JSON.parseArray(listString, PurchaseGoodDetail.class));
        }

        if (goodDetail != null) {
            // The line matching the edited item on the five keys of isSameGoods is removed, and
            // the item becomes current again so it can be re-shelved with new values.
            PurchaseGoodDetail detail = StreamSupport.stream(getStateValue().getGoodsList()).filter(stockinGoodsDetail -> (stockinGoodsDetail.getSpecId() == goodDetail
                    .getSpecId() &&
                    goodDetail.getExpireDate().equals(stockinGoodsDetail.getExpireDate()) &&
                    goodDetail.getBatchId() == stockinGoodsDetail.getBatchId() &&
                    goodDetail.getPositionId() == stockinGoodsDetail.getPositionId() &&
                    goodDetail.getProviderId() == stockinGoodsDetail.getProviderId())).findAny().orElse(null);
            getStateValue().getGoodsList().remove(detail);
            getStateValue().setCurrentGoodsInfo(goodDetail);
            // The saved quantity fills both counters, and a position object is rebuilt from the
            // stored position number and id.
            getStateValue().setPackNum(goodDetail.getNum());
            getStateValue().setTotalNum(goodDetail.getNum());
            getStateValue().setProviderName(goodDetail.getProviderName());
            getStateValue().setShelvePosition(new PositionInfo());
            PositionInfo info = getStateValue().getShelvePosition();
            info.setPositionNo(goodDetail.getPositionNo());
            info.setRecId(goodDetail.getPositionId());
            getStateValue().setShelvePositionNo(goodDetail.getPositionNo());
            getStateValue().setProductTime(goodDetail.getProduceDate());
            getStateValue().setExpireTime(goodDetail.getExpireDate());
            loadStockSpecs(getStateValue().getCurrentGoodsInfo(), getStateValue().getCurrentGoodsInfo().getBarcode());
        }
    }

    private void queryRecommendPosition(String code) {
        // Skips the search while the position field has focus; otherwise the result goes to
        // onPositionQueryResult.
        if (getStateValue().positionFocusNode.isValid()) return;
        LoadingDialog.setLoading(true);
        serviceApi
                .getStockin()
                .searchPurchaseGoods(warehouseId, getStateValue().getProviderId(), code, getStateValue().isDefect(), 0).done(result -> onPositionQueryResult(result));
    }

    private void onRecPositionsLoaded(PurchaseGoodDetail detail, List<StockSpecInfo> infos) {
        LoadingDialog.setLoading(false);
        // Needs a non-null list; zero specs gives a toast, and a spec with no details leaves the
        // previous recommended positions in place.
        int allSize = infos.size();
        if (allSize == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
        } else if (allSize == 1) {
            if (infos.get(0).getDetails() != null && infos.get(0).getDetails().size() > 0) {
                List<StockDetail> showList;
                // For a single spec, with no stock-in zone only details with a positive position
                // id are offered; with a zone only details in that zone are offered.
                if (getStateValue().getStockInZoneId() <= 0) {
                    showList = StreamSupport.stream(infos.get(0).getDetails()).filter(stockDetail -> stockDetail.getPositionId() > 0)
                            .collect(Collectors.toList());
                } else {
                    showList = StreamSupport.stream(infos.get(0).getDetails()).filter(stockDetail -> isInStockZone(stockDetail))
                            .collect(Collectors.toList());
                }
                getStateValue().setRecPositionList(showList);
            }
        } else { //规格有多个
            // With several specs the one matching the item's spec id is used, and its details are
            // shown without the zone or position filter.
            StockSpecInfo stockSpecInfo = StreamSupport.stream(infos).filter(info -> info.getSpecId() == detail.getSpecId()).findAny().orElse(null);
            if (stockSpecInfo == null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820993));
                return;
            }
            if (stockSpecInfo.getDetails() != null && stockSpecInfo.getDetails().size() > 0) {
                getStateValue().setRecPositionList(stockSpecInfo.getDetails());
            }
        }

    }

    private void onProviderChosen(List<ProviderInfo> tmp, PurchaseGoodDetail info, Bundle result) {
        if (result != null) {
            // The chosen index from the dialog picks the provider from the same list that was
            // shown.
            applyProvider(tmp.get(result.getInt("index")), info);
        }
    }

    private void queryPositionByCode(String code) {
        // Resolves a scanned position number in the screen's warehouse; the result goes to
        // onPositionResolved.
        LoadingDialog.setLoading(true);
        serviceApi.getBase().getPositionByNo(warehouseId, code)
                .done(result -> onPositionResolved(result));
    }

    private void onPositionResolved(PositionInfo info) {
        LoadingDialog.setLoading(false);
        // An unknown position gives a toast and keeps the old one; a found position is set and
        // shelving runs at once.
        if (info == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821577));
            return;
        }
        getStateValue().setShelvePosition(info);
        getStateValue().setShelvePositionNo(info.getPositionNo());
        shelveCurrentGoods();
    }

    /**
     * 选择推荐库位 并执行上架
     *
     * @param position 推荐库位下标
     */
    public void onRecPositionClick(int position) {
        if (getStateValue().getRecPositionList().size() > position) {
            StockDetail tmpDetail = getStateValue().getRecPositionList().get(position);
            // Entries with no position id are ignored, and nothing happens while
            // isUseRecommendPosition is true; an index past the list end is also ignored.
            if (tmpDetail.getPositionId() > 0 && !getStateValue().isUseRecommendPosition()) {
                getStateValue().setShelvePosition(new PositionInfo());
                getStateValue().getShelvePosition().setPositionNo(tmpDetail.getPositionNo());
                getStateValue().getShelvePosition().setRecId(tmpDetail.getPositionId());
                ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822178));
                getStateValue().setShelvePositionNo(tmpDetail.getPositionNo());
                shelveCurrentGoods();
            }
        }

    }

    private void onSpecChosen(List<PurchaseGoodDetail> list, int _position) {
        // The value handed back by the dialog is compared as a spec id; the first matching entry
        // goes through addGoodsDetail as if scanned.
        PurchaseGoodDetail goodsInfo = StreamSupport.stream(list).filter(detail -> detail.getSpecId() == _position).findFirst().orElse(null);
        addGoodsDetail(goodsInfo);
    }

    private void onInputNumChanged(String newText) {
        // ".0" is written back as "0"; in count mode the text becomes totalNum directly, while box
        // mode ignores this field.
        if (".0".equals(newText)) {
            getStateValue().inputNumFocusNode.notifyError("0");
            return;
        }
        if (getStateValue().getPrintType() == 0) {
            getStateValue().setTotalNum(NumberParser.parseInt(newText));
        }
    }

    private void onPackNumChanged(String newText) {
        // Only active in box mode and with a current item; total = pack size times pack count.
        if (getStateValue().getPrintType() != 0) {
            String packCountText = getStateValue().packNumFocusNode.getText();
            int packNum = NumberParser.parseInt(newText) * NumberParser.parseInt(packCountText);
            if (getStateValue().getCurrentGoodsInfo() != null) {
                // Example: pack size "12" and count "3" give 36; with expectNum 30 in supplement
                // mode, a toast is shown, the field reverts to the item's stored size, say "10",
                // and the total becomes 10*3 = 30.
                if (!getStateValue().isCreateNewOrder() && packNum > getStateValue().getCurrentGoodsInfo().getExpectNum()) {
                    ToastUtils.showToastAndReport("超出应入数量");
                    getStateValue().setTotalNum(NumberParser.parseInt(getStateValue().getCurrentGoodsInfo().getPackNum()) * NumberParser.parseInt(packCountText));
                    getStateValue().numFocusNode.notifyError(getStateValue().getCurrentGoodsInfo().getPackNum());
                } else {
                    // A value within the limit is stored on the item, so the next rejected edit
                    // reverts to it.
                    getStateValue().setTotalNum(packNum);
                    getStateValue().getCurrentGoodsInfo().setPackNum(newText);
                }
            }
        }
    }

    private void onPackCountChanged(String newText) {
        // Mirrors onPackNumChanged with the roles swapped: the count is checked against the limit
        // and stored on the item when accepted.
        if (getStateValue().getPrintType() != 0) {
            String packNumText = getStateValue().numFocusNode.getText();
            int packNum = NumberParser.parseInt(newText) * NumberParser.parseInt(packNumText);
            if (getStateValue().getCurrentGoodsInfo() != null) {
                if (!getStateValue().isCreateNewOrder() && packNum > getStateValue().getCurrentGoodsInfo().getExpectNum()) {
                    ToastUtils.showToastAndReport("超出应入数量");
                    getStateValue().setTotalNum(NumberParser.parseInt(getStateValue().getCurrentGoodsInfo().getPackCount()) * NumberParser.parseInt(packNumText));
                    getStateValue().packNumFocusNode.notifyError(getStateValue().getCurrentGoodsInfo().getPackCount());
                } else {
                    getStateValue().setTotalNum(packNum);
                    getStateValue().getCurrentGoodsInfo().setPackCount(newText);
                }
            }
        }
    }

    private void addOneUnit() {
        // Adds one unit ratio to both counters, truncated to int: with ratio 12, totalNum 5 and
        // packNum 5 both become 17. Without a current item only the count field is cleared.
        getStateValue().inputNumFocusNode.clear();
        GoodsInfo detail = getStateValue().getCurrentGoodsInfo();
        if (detail != null) {
            getStateValue().setTotalNum((int) (getStateValue().getTotalNum() + detail.getUnitRatio()));
            getStateValue().setPackNum((int) (getStateValue().getPackNum() + detail.getUnitRatio()));
        }
    }

    private void clearInput() {
        // Zeroes the counters and writes "0" into the unit, pack size and pack count fields; the
        // pack number on the item is cleared only if an item is current.
        getStateValue().setPackNum(0);
        getStateValue().setTotalNum(0);
        getStateValue().unitFocusNode.notifyError("0");
        getStateValue().numFocusNode.notifyError("0");
        getStateValue().packNumFocusNode.notifyError("0");
        if (getStateValue().getCurrentGoodsInfo() != null) {
            getStateValue().getCurrentGoodsInfo().setPackNo(null);
            usedKeys.clear();
        }
    }

    private void uploadBoxCodes(List<PurchaseGoodDetail> gList, boolean upload) {
        List<Map<String, Object>> codeList = new ArrayList<>();
        // One request row per non-null line, carrying spec, position, provider, box count (pack
        // count) and per-box quantity (pack size).
        for (int index = 0; index < gList.size(); index++) {
            PurchaseGoodDetail info = gList.get(index);
            if (info != null) {
                Map<String, Object> param = new HashMap<>();
                param.put("spec_id", info.getSpecId());
                param.put("position_id", info.getPositionId());
                param.put("box_num", NumberParser.parseInt(info.getPackCount()));
                param.put("num", NumberParser.parseInt(info.getPackNum()));
                param.put("provider_id", info.getProviderId());
                codeList.add(param);
            }
        }
        LoadingDialog.setLoading(true);
        serviceApi
                .getShelve()
                .getBoxCodes(warehouseId, codeList, 0)
                .done(result -> onBoxCodesLoaded(upload, result));
    }

    /**
     * The result list must not be null. Each box code entry is matched to shelved lines on spec,
     * provider, batch, expire date and position.
     */
    private void onBoxCodesLoaded(boolean upload, List<BoxCodeInfo> result) {
        LoadingDialog.setLoading(false);
        for (BoxCodeInfo info : result) {
            for (PurchaseGoodDetail good : getStateValue().getGoodsList()) {
                if (info.getSpecId() == good.getSpecId() &&
                        info.getProviderId() == good.getProviderId() &&
                        info.getBatchId() == good.getBatchId() &&
                        good.getExpireDate().equals(info.getExpireDate()) &&
                        info.getPositionId() == good.getPositionId()) {
                    // Each matched line gets a fresh map of box number to quantity, empty if the
                    // entry has no box numbers; this is the map submitOrder merges per spec.
                    Map<String, Integer> map = new HashMap<>();
                    if (info.getPackNoNumList() != null) {
                        for (BoxCodeInfo.BoxNoInfo boxNoInfo : info.getPackNoNumList()) {
                            map.put(boxNoInfo.getPackNo(), boxNoInfo.getNum());
                        }
                    }
                    good.setPackMap(map);
                }
            }
        }
        // Submits after the box codes are stored, so submitOrder sees the filled pack maps.
        if (upload) {
            submitOrder(true);
        } else {
            submitOrder(false);
        }
    }

    private void onExitConfirmed(Bundle result) {
        // Only a confirmed exit clears the saved list and pops the page.
        if (result != null && result.getBoolean("ensure")) {
            clearSavedGoodsList();
            RouteUtils.pop();
        }
    }

    private void onGoodsSelected(Bundle result) {
        // Redraws the current item only when the column page reports a save.
        if (result != null && result.getBoolean("save")) {
            if (getStateValue().getCurrentGoodsInfo() != null) {
                fillGoodsInfo(getStateValue().getCurrentGoodsInfo());
            }
        }
    }

    private void onBoxDialogResult(List<PurchaseGoodDetail> boxList, Bundle value) {
        // Confirm sends the listed lines on to the box code path; the other button opens the
        // shelve list instead; a dismissed dialog does nothing.
        if (value != null) {
            if (value.getBoolean("ensure")) {
                confirmSubmit(true, boxList);
            } else {
                goToShelveList();
            }
        }
    }

    private void submitOrder(boolean upload) {
        PurchaseReturnOrder order = new PurchaseReturnOrder();
        order.setWarehouseId(warehouseId);
        order.setProviderId(getStateValue().getProviderId());
        order.setRemark(getStateValue().getOrderRemark());
        // Pack maps gathered per spec id, sent with the order alongside the flat line list.
        Map<Integer, Map<String, Integer>> map = new HashMap<>();
        order.setPurchaserId(ErpServiceClient.getUid());
        List<QuickPurchaseGoodsDetail> goodsDetailList = new ArrayList<>();
        for (PurchaseGoodDetail detail : getStateValue().getGoodsList()) {
            QuickPurchaseGoodsDetail quickDetail = new QuickPurchaseGoodsDetail();
            quickDetail.setSpecId(detail.getSpecId());
            quickDetail.setNum(detail.getNum());
            quickDetail.setPositionId(detail.getPositionId());
            // A screen-level provider overrides each line's provider; with 0 on the screen each
            // line keeps its own.
            quickDetail.setProviderId(getStateValue().getProviderId() == 0 ? detail.getProviderId() : getStateValue().getProviderId());
            quickDetail.setDefect(getStateValue().isDefect());
            // "0000-00-00" means no expire date and is sent as null.
            String expDate = "0000-00-00".equals(detail.getExpireDate()) ? null : detail.getExpireDate();
            quickDetail.setExpireDate(expDate);
            quickDetail.setBatchId(detail.getBatchId());
            goodsDetailList.add(quickDetail);

            if (detail.getPackMap() != null && !detail.getPackMap().isEmpty()) {
                if (map.containsKey(detail.getSpecId())) {
                    Map<String, Integer> values = map.get(detail.getSpecId());
                    if (values != null) {
                        values.putAll(detail.getPackMap());
                    }
                } else {
                    // A copy of the first line's packMap is stored here, so later lines of the same
                    // spec are merged into that copy by putAll. A box number repeated across
                    // those lines keeps the later line's count.
                    map.put(detail.getSpecId(), new HashMap<>(detail.getPackMap()));
                }
            }
        }
        // Sent empty; the request takes it as a separate argument.
        Map<String, Object> paramMap = new HashMap<>();

        LoadingDialog.setLoading(true);

        // New orders send type 2 and supplements 1; the upload flag sends 2 and otherwise 1.
        int orderType = getStateValue().isCreateNewOrder() ? 2 : 1;
        int onceOrder = upload ? 2 : 1;
        serviceApi
                .getStockin().submitQuickPurchaseStockin(order, goodsDetailList, paramMap, orderType, onceOrder, requestUuid, map)
                .done(result -> onSubmitSuccess(result))
                .fail(error -> {
                    // Only this error detail is acted on here: the page shows the same success
                    // text as onSubmitSuccess and is popped.
                    if ("重复提交".equals(error.getDetail())) {
                        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
                        RouteUtils.pop();
                    }
                });
    }

    private void onSubmitSuccess(List<QuickPurchaseGoodsDetail> result) {
        // After a successful submit, an op code is recorded ("670" for a supplement, "671" for a
        // new order) and the page is popped.
        LoadingDialog.setLoading(false);
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131822306));
        if (!getStateValue().isCreateNewOrder()) {
            DCDBHelper.getInstants(app, app).addOp("670");
        } else {
            DCDBHelper.getInstants(app, app).addOp("671");
        }
        RouteUtils.pop();
    }

    private void chooseProvider(PurchaseGoodDetail detail) {
        // No providers gives a toast; exactly one is applied without asking; several open the
        // selection dialog.
        if (detail.getProviderList() == null || detail.getProviderList().size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821051));
        } else if (detail.getProviderList().size() == 1) {
            applyProvider(detail.getProviderList().get(0), detail);
        } else {
            showProviderSelectDialog(detail.getProviderList(), detail);
        }
    }

}
