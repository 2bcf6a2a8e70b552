/*
 * Drives the setup page for quick purchase stock-in. On start it fills the page state with print
 * options, saved remarks and saved switches, then asks the server for warehouses. The warehouse
 * reply triggers a zone request, and the zone reply triggers a provider request, so the three
 * lists arrive in that order. Dialog callbacks and radio-button changes write the user's choices
 * into the shared page state. submit checks that all three lists are filled and a warehouse is
 * chosen, then persists the switches. It then opens one of five stock-in screens, picked from the
 * goods-type, stock-in-way, up-way and quick-consign-match flags, and passes the choices in a
 * Bundle.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.only_stockin.QuickPurchaseOnlyStockInFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinQuickConsignFragment;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class QuickPurchaseStockInOrderViewModel extends RouteFragment.RouteViewModel<QuickPurchaseStockInOrderState>
{
    /**
     * Prefix for the journal log line written in submit.
     */
    private static final String CLASS_NAME = QuickPurchaseStockInOrderViewModel.class.getName();

    private ErpServiceApi erpServiceApi;
    private Erp3Application erp3Application;
    /**
     * Display names of the three box-code print types; the position in this list is the printType
     * value passed on submit.
     */
    private List<String> printTypeNames;

    /**
     * Persistent key-value store that keeps the five page switches between visits.
     */
    private PreferenceStore cache = PreferenceStore.getInstance();

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);
        // The API client is bound to the page lifecycle and keyed by this instance's hash code.
        erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
        erp3Application = Erp3Application.getInstance();
        // The synchronous setup runs first. loadWarehouses only sends a request, so
        // restoreSettings and the history check both run before any warehouse data arrives.
        initPrintTypes();
        loadRemarks();
        loadWarehouses();
        restoreSettings();
        checkHistoryConsign();
    }

    /**
     * Reads the saved remarks from a JSON array string. Anything not wrapped in brackets, such as
     * "abc", is replaced with "[]". A null result or a parse error also yields an empty list, so
     * the state never receives null.
     */
    protected void loadRemarks() {
        String items = PreferenceStore.getInstance().getString("quick_other_stock_in_remark");
        if (TextUtils.isEmpty(items) || !items.startsWith("[") || !items.endsWith("]")) {
            items = "[]";
        }
        List<String> remarkList;

        try {
            remarkList = JSON.parseArray(items, String.class);
            if (remarkList == null) {
                remarkList = new ArrayList<String>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            remarkList = new ArrayList<>();
        }
        getStateValue().setRemarkList(remarkList);
    }

    /**
     * The names are built only on the first call and reused after that, but each call resets the
     * selection to the first print type.
     */
    private void initPrintTypes() {
        if(printTypeNames == null)
        {
            printTypeNames = new ArrayList<>();
            printTypeNames.add(ResourceUtils.getString(R.string.print_type_name_first));
            printTypeNames.add(ResourceUtils.getString(R.string.print_type_name_second));
            printTypeNames.add(ResourceUtils.getString(R.string.print_type_name_third));
        }

        getStateValue().setPrintTypeName(printTypeNames.get(0));
        getStateValue().setSelectPrintListIndex(0);
    }


    /**
     * Requires the cached consign info to be longer than two characters, so a two-character value
     * such as "[]" or "{}" shows no dialog. If the user confirms, the consign fragment opens with
     * no arguments; otherwise this page is popped.
     */
    private void checkHistoryConsign()
    {
        String json = getKVCache().getString("stockin_consign_info");
        if(StringUtils.isNotEmpty(json) && json.length() > 2)
        {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.show("存在历史单据，请先进行处理", ResourceUtils.getString(2131820878), ResourceUtils.getString(R.string.text_continue), false)
                    .done(resultResult -> {
                boolean ensure = resultResult.getBoolean("ensure");
                if (ensure) {
                    StockinQuickConsignFragment fragment = new StockinQuickConsignFragment();
                    RouteUtils.startFragmentWithArgs(fragment, null);
                } else {
                    RouteUtils.pop();
                }
            });
        }
    }

    /**
     * When no value has been saved, every switch defaults to false except create_new_order, which
     * defaults to true.
     */
    private void restoreSettings() {
        getStateValue().setGoodsField(cache.getBooleanWithDefault("goods_defect", false));
        getStateValue().setStockInWay(cache.getBooleanWithDefault("stockin_and_shelve", false));
        getStateValue().setUpWay(cache.getBooleanWithDefault("shelve_batch_select", false));
        getStateValue().setChooseWay(cache.getBooleanWithDefault("search_first_provider", false));
        getStateValue().setCheckNoPurchaseOrder(cache.getBooleanWithDefault("create_new_order", true));
    }

    /**
     * Writes the same five keys that restoreSettings reads. Because it is called only from submit
     * after validation, switch changes persist only when a submit gets past the warehouse check.
     */
    private void saveSettings() {
        cache.put("goods_defect", getStateValue().isGoodsField());
        cache.put("stockin_and_shelve", getStateValue().isStockInWay());
        cache.put("shelve_batch_select", getStateValue().isUpWay());
        cache.put("search_first_provider", getStateValue().isChooseWay());
        cache.put("create_new_order", getStateValue().isCheckNoPurchaseOrder());
    }

    /**
     * Providers are fetched only once. A non-empty list, which already holds the inserted "not
     * limited" entry, means they are loaded, so later zone reloads do not refetch them.
     */
    private void loadProviders() {
        if (!getStateValue().getProviderList().isEmpty()) {
            return;
        }

        erpServiceApi.getBase().listProviders().done(this::handleProviders);
    }

    private void loadWarehouses() {
        erpServiceApi.getBase().listMyWarehouses().done(this::handleWarehouseList);
    }

    /**
     * Restores the saved warehouse, where an id of 0 means none is saved. If the saved id is not
     * found in the list, the index keeps whatever value the state already held.
     */
    private void handleWarehouses(List<NewWarehouse> warehouseList) {

        if (warehouseList == null || warehouseList.isEmpty()) {
            return;
        }


        int warehouseId = erp3Application.getInt("stockin_warehouse", 0);
        if (warehouseId != 0) {
            NewWarehouse warehouse = StreamSupport.stream(warehouseList).filter(w -> {
                return w.getWarehouseId() == warehouseId;
            }).findFirst().orElse(null);

            if (warehouse != null) {
                // The warehouse is selected here without requesting zones; the loadZones call
                // below requests them once, restoring the saved zone.
                getStateValue().setSelectWarehouseIndex(warehouseList.indexOf(warehouse));
                getStateValue().setSelectNewWarehouse(warehouse);
                getStateValue().setWareHouseName(warehouse.getName());
            }
        }

        // Example: if the saved warehouse sits at index 2, zones are requested for list item 2
        // with saved-zone restore turned on.
        if (warehouseList != null && warehouseList.size() > getStateValue().getSelectWarehouseIndex()) {
            loadZones(warehouseList.get(getStateValue().getSelectWarehouseIndex()).getWarehouseId(), true);
        }
    }

    /**
     * The list is stored before selection so that the indexes refer to it. A null reply leaves the
     * state unchanged and sends no zone or provider request.
     */
    private void handleWarehouseList(List<NewWarehouse> warehouseList) {
        if (warehouseList == null) {
            return;
        }

        getStateValue().setWarehouseList(warehouseList);
        handleWarehouses(warehouseList);
    }

    /**
     * An empty reply shows a toast and leaves the provider list empty, so submit stops with the
     * missing-information message. Otherwise an id-0 "not limited" entry is inserted at the front
     * of the received list and selected, which shifts each real provider down by one.
     */
    private void handleProviders(List<ProviderInfo> providerInfos) {

        if (providerInfos == null || providerInfos.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.input_provider_empty));
            return;
        }

        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.setProviderId(0);
        providerInfo.setProviderName(ResourceUtils.getString(R.string.not_limited));
        providerInfos.add(0, providerInfo);

        getStateValue().setProviderList(providerInfos);

        getStateValue().setSelectedProviderInfo(providerInfo);
        getStateValue().setProviderName(providerInfo.getProviderName());
        getStateValue().setSelectProviderListIndex(0);
    }

    /**
     * Puts an id-0 "not specified" zone at the front and selects it. When isUseSave is set, it
     * then looks up the saved stockin_zone id. Example: the server returns [A id 5, B id 7] and
     * the saved id is 7, so the list becomes [none, A, B] and index 2 is selected. A saved id of 9
     * is not found, so index 0 is selected. An unsaved id defaults to 0, which matches the front
     * entry.
     */
    private void handleZones(boolean isUseSave, List<NewZone> newZoneList) {
        if (newZoneList == null) {
            return;
        }

        NewZone zone = new NewZone();
        zone.setZoneId(0);
        zone.setZoneNo(ResourceUtils.getString(R.string.not_specified_zone));
        newZoneList.add(0, zone);
        getStateValue().setZoneList(newZoneList);

        selectZone(0);
        if (isUseSave) {
            int zoneId = erp3Application.getInt("stockin_zone", 0);
            NewZone newZone = StreamSupport.stream(newZoneList).filter(z -> {
                return z.getZoneId() == zoneId;
            }).findFirst().orElse(null);

            if (newZone != null) {
                getStateValue().setSelectZoneListIndex(newZoneList.indexOf(newZone));
                selectZone(newZoneList.indexOf(newZone));
            } else {
                selectZone(0);
            }
        }

        // Runs after every zone reply, but only the first run actually sends a provider request.
        loadProviders();

    }

    /**
     * The chosen option comes back through onPrintTypeResult.
     */
    public void showPrintTypeDialog() {
        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptions("选择箱码打印", printTypeNames, getStateValue().getSelectPrintListIndex())
                .done(this::onPrintTypeResult);
    }

    /**
     * Does nothing until providers are loaded; the list is shown with filtering turned on.
     */
    public void showProviderDialog() {

        if (getStateValue().getProviderList().isEmpty()) {
            return;
        }

        List<String> providerNames = StreamSupport.stream(getStateValue().getProviderList()).map(ProviderInfo::toString).toList();

        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptionsWithFilter("选择供应商", providerNames, getStateValue().getSelectProviderListIndex(), true)
                .done(this::onProviderResult);
    }

    /**
     * Each option is shown through NewWarehouse.toString, in list order, so the returned index
     * maps straight back to the list.
     */
    public void showWarehouseDialog() {
        List<String> names = StreamSupport.stream(getStateValue().getWarehouseList()).map(NewWarehouse::toString).toList();

        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptions("请选择仓库", names, getStateValue().getSelectWarehouseIndex())
                .done(this::onWarehouseResult);
    }

    public void showZoneDialog() {
        List<String> zoneNamesz = StreamSupport.stream(getStateValue().getZoneList()).map(NewZone::toString)
                .toList();

        BottomListSingleSelectDialog dialog = new BottomListSingleSelectDialog();
        dialog.showOptions("请选择货区", zoneNamesz, getStateValue().getSelectZoneListIndex())
                .done(this::onZoneResult);
    }

    /**
     * Reads "index" from the dialog result and ignores a null result or an out-of-range index.
     */
    private void onWarehouseResult(Bundle bundle)
    {
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (index >= 0 && index < getStateValue().getWarehouseList().size()) {
                // Selecting a warehouse reloads its zones without the saved zone, so the zone
                // choice resets to the "not specified" entry.
                selectWarehouse(index);
            }
        }
    }

    private void onZoneResult(Bundle bundle)
    {
        if (bundle != null) {
            int index = bundle.getInt("index");
            if (index >= 0 && index < getStateValue().getZoneList().size()) {
                selectZone(index);
            }
        }
    }

    /**
     * Maps the id of the tapped radio button to a flag in the page state.
     */
    public void onOptionChanged(int id) {
        switch (id) {
            case R.id.rb_yes_shelve_first:
                getStateValue().setChooseWay(true);
                break;
            case R.id.rb_up_select:
                getStateValue().setUpWay(true);
                // falls through: batch shelving also clears the provider-first choice
            case R.id.rb_no_shelve_first:
                getStateValue().setChooseWay(false);
                break;
            case R.id.rb_goods_field:
                // Choosing defect goods also resets the print type to the first option.
                getStateValue().setGoodsField(true);
                getStateValue().setSelectPrintListIndex(0);
                getStateValue().setPrintTypeName(printTypeNames.get(0));
                break;
            case R.id.rb_no_goods_field:
                getStateValue().setGoodsField(false);
                break;
            case R.id.rb_stock_in_and_shelve:
                getStateValue().setStockInWay(true);
                break;
            case R.id.rb_stock_in:
                getStateValue().setStockInWay(false);
                break;
            case 2131297555:
                // 推荐上架
                getStateValue().setUpWay(false);
                break;
            case R.id.rb_normal_stock_in:
                getStateValue().setGoodsType(false);
                break;
            case R.id.rb_couple_goods:
                getStateValue().setByGoodsSku(true);
                break;
            case R.id.rb_choose_goods:
                getStateValue().setByGoodsSku(false);
                break;
            case R.id.rb_consign_stock_in:
                // These two flags stay off in the saved settings if the user then submits.
                getStateValue().setGoodsType(true);
                // 代销采购入库 不允许当前的一些设置
                getStateValue().setStockInWay(false);
                getStateValue().setCheckNoPurchaseOrder(false);
                break;
            default:
                break;
        }
    }

    /**
     * @brief 提交订单，跳转至扫描界面
     */
    public void submit() {
        // Blocks submit while any request is still pending, for example while the zone list is
        // loading.
        if (ErpServiceClient.hasPendingRequest()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.too_much_request));
            return;
        }

        List<NewWarehouse> newWarehouseList = getStateValue().getWarehouseList();
        List<ProviderInfo> providerList = getStateValue().getProviderList();
        List<NewZone> zoneList = getStateValue().getZoneList();
        if (newWarehouseList.isEmpty() || providerList.isEmpty() || zoneList.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.missing_information));
            return;
        }

        NewWarehouse selectedNewWarehouse = getStateValue().getSelectNewWarehouse();
        // -1 means no warehouse is chosen. putConfig runs before the check, so -1 is stored as
        // well.
        short warehouseId = -1;
        if (selectedNewWarehouse != null) {
            warehouseId = selectedNewWarehouse.getWarehouseId();
        }

        erp3Application.putConfig("stockin_warehouse", warehouseId);
        if (warehouseId == -1) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.warehouse_select_tips));
            return;
        }

        // The switches are saved only after every check has passed.
        saveSettings();

        // The selected provider and zone are set whenever their lists are non-empty, because the
        // handlers always select index 0. The emptiness check above therefore guards these calls.
        JournalLogger.logMessage(CLASS_NAME + "供应商：" + getStateValue().getSelectedProviderInfo().getProviderName()
                + "\t" + "是否残次：" + getStateValue().isGoodsField() + "\t" + "备注："
                + getStateValue().editRemarkListener.getText() + "\t" + "采购属性："
                + (getStateValue().isCheckNoPurchaseOrder() ? "允许" : "不允许") + "\t" + "供应商扫描设置(每次扫描)："
                + !getStateValue().isChooseWay() + "\t" + "入库货区：" + getStateValue().getSelectZone().toString());

        // 代销采购入库
        if (getStateValue().isGoodsType()) {
            // The consign branch uses snake_case keys and sends no warehouse id or print type. It
            // records op "955" through DCDBHelper before routing.
            Bundle bundle = new Bundle();
            bundle.putBoolean("goods_defect", getStateValue().isGoodsField());//是否残次
            bundle.putInt("provider_id", getStateValue().getSelectedProviderInfo().getProviderId());//供应商smallid
            bundle.putInt("stockin_zone_id", getStateValue().getSelectZone().getZoneId());//入库货区Id
            bundle.putString("provider_no", getStateValue().getSelectedProviderInfo().getProviderName());//供应商
            bundle.putString("order_remark", getStateValue().editRemarkListener.getText());//订单备注
            DCDBHelper.getInstants(erp3Application, erp3Application).addOp("955");
            RouteUtils.startPageWithArgs(RouteUtils.Page.PURCHASE_STOCKIN_SMART_SC_CODE, bundle);
            return;
        }

        // 判断是否走智能上架方式
        if (getStateValue().isStockInWay()) {
            // Unregisters this from EventBus before moving to one of the shelving screens.
            EventBus.getDefault().unregister(this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("goods_defect", getStateValue().isGoodsField());
            bundle.putInt("provider_id", getStateValue().getSelectedProviderInfo().getProviderId());
            bundle.putInt("stockin_zone_id", getStateValue().getSelectZone().getZoneId());
            bundle.putString("provider_no", getStateValue().getSelectedProviderInfo().getProviderName());
            bundle.putString("order_remark", getStateValue().editRemarkListener.getText());
            bundle.putBoolean("create_order", getStateValue().isCheckNoPurchaseOrder());
            bundle.putInt("printType", getStateValue().getSelectPrintListIndex());


            // 上架方式
            // 批次上架
            if (getStateValue().isUpWay()) {
                // 根据商品SKU识别：采购上架模式，批量上架,根据商品SKU识别
                if (getStateValue().isChooseWay()) {
                    bundle.putBoolean("byGoodsSku", getStateValue().isByGoodsSku());
                }
                // choose_type is the inverse of chooseWay; byGoodsSku is added only when chooseWay
                // is set.
                bundle.putBoolean("choose_type", !getStateValue().isChooseWay());
                PurchaseBatchShelveFragment fragment = new PurchaseBatchShelveFragment();
                RouteUtils.startFragmentWithArgs(fragment, bundle);
            } else {
                // 推荐上架
                QuickPurchaseShelveFragment fragment = new QuickPurchaseShelveFragment();
                RouteUtils.startFragmentWithArgs(fragment, bundle);
            }
        }
        // 普通采购入库
        else {
            // The normal branch uses camelCase keys and, unlike the other branches, includes the
            // warehouse id.
            Bundle bundle = new Bundle();

            bundle.putShort("warehouseId", warehouseId);
            bundle.putInt("providerId", getStateValue().getSelectedProviderInfo().getProviderId());
            bundle.putString("providerName", getStateValue().getSelectedProviderInfo().getProviderName());
            bundle.putBoolean("isDefect", getStateValue().isGoodsField());
            bundle.putString("orderRemark", getStateValue().editRemarkListener.getText());
            // operateType is 2 when checkNoPurchaseOrder is set, otherwise 1.
            bundle.putInt("operateType", getStateValue().isCheckNoPurchaseOrder() ? 2 : 1);

            bundle.putBoolean("chooseFirst", getStateValue().isChooseWay());
            if (getStateValue().isChooseWay()) {
                bundle.putBoolean("byGoodsSku", getStateValue().isByGoodsSku());
            }
            bundle.putInt("zoneId", getStateValue().getSelectZone().getZoneId());
            bundle.putInt("printType", getStateValue().getSelectPrintListIndex());

            // The quick-consign-match flag chooses between the consign match screen and the plain
            // stock-in screen.
            if (getStateValue().isOpenQuickConsignMatch()) {
                StockinQuickConsignFragment fragment = new StockinQuickConsignFragment();
                RouteUtils.startFragmentWithArgs(fragment, bundle);
            } else {
                QuickPurchaseOnlyStockInFragment fragment = new QuickPurchaseOnlyStockInFragment();
                RouteUtils.startFragmentWithArgs(fragment, bundle);
            }

        }
    }

    /**
     * Checks only the upper bound; the dialog callback has already range-checked the index. It
     * sets the warehouse, name and index, then reloads the zones with the saved zone ignored.
     */
    public void selectWarehouse(int index) {
        List<NewWarehouse> warehouseList = getStateValue().getWarehouseList();
        if (warehouseList != null && warehouseList.size() > index) {
            getStateValue().setSelectNewWarehouse(warehouseList.get(index));
            getStateValue().setWareHouseName(getStateValue().getSelectNewWarehouse().getName());
            getStateValue().setSelectWarehouseIndex(index);
            loadZones(warehouseList.get(index).getWarehouseId(), false);
        }
    }

    /**
     * Sends the request asynchronously; the reply goes to handleZones, which replaces the whole
     * zone list.
     */
    public void loadZones(short warehouseId, boolean isUseSave) {
        erpServiceApi.getBase().queryZoneList(warehouseId, -1)
                .done(newZoneList -> handleZones(isUseSave, newZoneList));
    }

    /**
     * An index past the end is ignored, for example when this is called before any zones have
     * arrived.
     */
    public void selectZone(int index) {
        List<NewZone> zoneList = getStateValue().getZoneList();
        if (zoneList != null && zoneList.size() > index) {
            getStateValue().setSelectZone(zoneList.get(index));
            getStateValue().setSelectZoneListIndex(index);
        }
    }

    /**
     * Sets the index, the provider object and the displayed name together, so they always match.
     */
    private void onProviderResult(Bundle result) {
        if (result != null) {
            int index = result.getInt("index");
            if (index >= 0 && index < getStateValue().getProviderList().size()) {
                getStateValue().setSelectProviderListIndex(index);
                getStateValue().setSelectedProviderInfo(getStateValue().getProviderList().get(index));
                getStateValue().setProviderName( getStateValue().getSelectedProviderInfo().getProviderName());
            }
        }
    }

    private void onPrintTypeResult(Bundle result)
    {
        if (result != null) {
            int index = result.getInt("index");
            // The bound comes from printTypeNames, which always holds three entries.
            if (index >= 0 && index < printTypeNames.size()) {
                getStateValue().setSelectPrintListIndex(index);
                getStateValue().setPrintTypeName(printTypeNames.get(index));
            }
        }
    }
}
