/*
 * Drives a stock page that prints barcodes or tags for an order: the user picks a print mode from
 * a spinner, a warehouse and zone, and optionally a provider, then types, scans or taps an order.
 * selectPrintMode and switchBarcodeMode derive a numeric type code held in state. submitSearch and
 * onPurchaseOrderClick copy that code and the order number into the shared print-info object, then
 * query either barcode data or tag details. The result callbacks hide the loading dialog and open
 * a detail page with the print-info object in a bundle. The host fragment must be attached before
 * the provider dropdown is built, because the dropdown view is looked up through it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.xuexiang.xutil.display.DensityUtils;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stockin.StockinInfoDetail;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.PurchaseOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_barcode_tag_print.page_barcode_tag_print_detail.BarcodeTagPrintVmFragment;
import com.telvodor.erp3.utils.CustomItemDecoration;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class BarcodeTagViewModel extends RouteFragment.RouteViewModel<BarcodeTagState> {

    /**
     * Created in initStateEvent, so every load method here depends on that having run first.
     */
    private ErpServiceApi serviceApi;
    /**
     * Assigned only by setupProviderDropdown, so it stays null until a provider list has been
     * shown.
     */
    private AutoCompleteTextView providerSearchView;

    private List<ProviderInfo> providerList;

    /**
     * Set by attachFragment from the host's onResume; setupProviderDropdown reads its view and
     * context.
     */
    private Fragment hostFragment;

    /**
     * Stores the spinner label at index both in state and in the print info, so switchBarcodeMode
     * can later recover the index with indexOf.
     */
    public void selectPrintMode(int index) {
        getStateValue().setCurrentPrintMode(getStateValue().getSpinnerStrings().get(index));
        getStateValue().getBarcodeTagPrintInfo().setPrintMode(getStateValue().getSpinnerStrings().get(index));
        applyTypeMode(index);
        // Only index 2 and index 3 load an order list.
        switch (index) {
            // Purchase orders for the current warehouse; the callback also resets the provider
            // field to the All label.
            case 2:
                LoadingDialog.setLoading(true);
                serviceApi.getOther().queryPurchaseOrders(getStateValue().getWarehouseId(), 0)
                        .done(this::onPurchaseOrdersLoaded);
                break;
            // Stock-in orders are fetched instead and converted into PurchaseOrderDTO rows by
            // onStockinDetailsLoaded.
            case 3:
                LoadingDialog.setLoading(true);
                serviceApi.getStockin().getStockinOrderList(getStateValue().getWarehouseId(), 10)
                        .done(this::onStockinDetailsLoaded);
                break;
        }
    }

    /**
     * Sets the type code for a spinner index from the current barcode mode: index 0 or 1 gives 1
     * in barcode mode and 3 otherwise, index 2 gives 3 or 4, and index 3 gives 4 or 6. Any other
     * index keeps the previous type code.
     */
    private void applyTypeMode(int index) {
        boolean barcodeMode = getStateValue().isBarcodeMode();
        switch (index) {
            case 0:
            case 1:
                getStateValue().setTypeMode(barcodeMode ? 1 : 3);
                break;
            case 2:
                getStateValue().setTypeMode(barcodeMode ? 3 : 4);
                break;
            case 3:
                getStateValue().setTypeMode(barcodeMode ? 4 : 6);
                break;
        }
    }

    /**
     * Must run before any provider list arrives, because setupProviderDropdown reads this
     * fragment's view.
     */
    public void attachFragment(Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    public void selectWarehouse() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("persist", false);
        RouteUtils.startPageWithArgs(RouteUtils.Page.SELECT_WAREHOUSE, bundle)
                .done(this::onWarehouseSelected);
    }

    /**
     * Reuses the cached provider list when it has entries; otherwise it loads the list, and the
     * load callback builds the dropdown.
     */
    public void onContainerClick() {
        if (providerList == null || providerList.size() == 0) {
            loadProviders();
            return;
        }

        setupProviderDropdown(providerList);
    }

    public void onPageEvent() {
        loadProviders();
    }

    public void onAddClick() {
        submitSearch();
    }

    public void loadProviders() {
        serviceApi.getBase().listProviders()
                .done(this::onProviderListLoaded);
    }

    /**
     * The All label restores the stored full list and ignores purchaseOrderDTOS; any other name
     * keeps only orders whose provider name matches exactly, e.g. orders from providers A, B, A
     * filtered by A leave two rows.
     */
    public void filterPurchaseOrders(List<PurchaseOrderDTO> purchaseOrderDTOS, String providerName) {
        if (providerName.equals(ResourceUtils.getString(R.string.All))) {
            getStateValue().setPurchaseOrders(getStateValue().getAllPurchaseOrders());
            return;
        }
        List<PurchaseOrderDTO> list = StreamSupport.stream(purchaseOrderDTOS).filter(o -> o.getProviderName().equals(providerName)).toList();
        getStateValue().setPurchaseOrders(list);
    }

    private void onPurchaseOrdersLoaded(List<PurchaseOrderDTO> purchaseOrderDTOS) {
        LoadingDialog.setLoading(false);
        // Both the visible list and the unfiltered copy are set, so later provider filtering
        // starts from the full result.
        getStateValue().setPurchaseOrders(purchaseOrderDTOS);
        getStateValue().setAllPurchaseOrders(purchaseOrderDTOS);
        // The provider dropdown may not be set up yet, since this view is only assigned there.
        if (providerSearchView != null) {
            providerSearchView.setText(ResourceUtils.getString(R.string.All));
        }
    }

    /**
     * Each provider load also reloads the zones of the current warehouse.
     */
    private void onProviderListLoaded(List<ProviderInfo> providerInfos) {
        loadZones(getStateValue().getWarehouseId());
        this.providerList = providerInfos;
        // Synthetic entry with id 0 and the All label is put at position 0; its name is the value
        // filterPurchaseOrders treats as no filter. A null or empty result still yields a one-item
        // list holding it.
        ProviderInfo all = new ProviderInfo();
        all.setProviderId(0);
        all.setProviderName(ResourceUtils.getString(R.string.All));
        if (providerList == null || providerList.size() == 0) {
            providerList = new ArrayList<>();
            providerList.add(0, all);
            setupProviderDropdown(providerList);
        } else {
            providerList.add(0, all);
            setupProviderDropdown(providerList);
        }

    }

    private void onWarehouseSelected(Bundle result) {
        // A null result leaves warehouse, zone and cache untouched.
        if (result == null) {
            return;
        }
        NewWarehouse newWarehouse = (NewWarehouse) result.getSerializable("warehouse");
        // Stores the new warehouse id and resets the cached zone id to 0 and zone number to empty.
        getKVCache().put("pack_box_warehouse_id", newWarehouse.getWarehouseId());
        getKVCache().put("pack_box_zone_id", 0);
        getKVCache().put("pack_box_zone_NO", "");
        getStateValue().setWarehouseId(newWarehouse.getWarehouseId());
        getStateValue().getBarcodeTagPrintInfo().setWareHouseId(newWarehouse.getWarehouseId());
        getStateValue().setStockInWareHouse(newWarehouse.getName());
        // Removes every locally stored zone row before the zones of the new warehouse are fetched.
        SQLite.delete(NewZone.class).execute();
        loadZones(newWarehouse.getWarehouseId());
    }

    private void onZoneListLoaded(List<NewZone> newZones) {
        LoadingDialog.setLoading(false);
        // A null list keeps the previous zones in state.
        if (newZones == null) {
            return;
        }
        getStateValue().setZoneList(newZones);
    }

    private void setupProviderDropdown(List<ProviderInfo> providerInfos) {
        // Looks the view up again on each call, replacing the stored reference and its adapter.
        providerSearchView = (AutoCompleteTextView) hostFragment.getView().findViewById(R.id.tv_search_provider);
        ArrayAdapter<ProviderInfo> adapter = new ArrayAdapter<>(hostFragment.getContext(),
                R.layout.support_simple_spinner_dropdown_item,
                providerInfos);
        providerSearchView.setAdapter(adapter);
        providerSearchView.setOnClickListener(this::onProviderClick);
        providerSearchView.setOnItemClickListener(this::onProviderItemSelected);

    }

    private void onProviderItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Clears the shown list first, then refilters the stored full list by the text now in the
        // field.
        getStateValue().setPurchaseOrders(new ArrayList<>());
        filterPurchaseOrders(getStateValue().getAllPurchaseOrders(), providerSearchView.getText().toString());
    }

    private void onProviderClick(View view) {
        providerSearchView.showDropDown();
    }

    private void openTagPrint(List barcodeTagDetails) {
        LoadingDialog.setLoading(false);
        // A null or empty result shows a toast built from the current print mode and stops without
        // navigating.
        if (barcodeTagDetails == null || barcodeTagDetails.size() == 0) {
            ToastUtils.showToastAndReport(getStateValue().getCurrentPrintMode() + "不存在");
            return;
        }

        // Details are attached to the shared print info, the order input is cleared, and the whole
        // object is passed serialized to the tag print page.
        getStateValue().getBarcodeTagPrintInfo().setTagsPrintDataDetails(barcodeTagDetails);
        getStateValue().getOrderController().setText("");
        Bundle bundle = new Bundle();
        bundle.putSerializable("barcodeTagInfo", getStateValue().getBarcodeTagPrintInfo());
        RouteUtils.startPageWithArgs(RouteUtils.Page.BARCODE_TAG_PRINT_TAG, bundle);
    }

    private void openBarcodePrint(List barcodeTagDetails) {
        LoadingDialog.setLoading(false);
        if (barcodeTagDetails == null || barcodeTagDetails.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.Empty));
            return;
        }
        // Copies the current zone into the print info before it is serialized for
        // BarcodeTagPrintVmFragment.
        getStateValue().getBarcodeTagPrintInfo().setZoneId(getStateValue().getZoneId());
        getStateValue().getOrderController().setText("");
        getStateValue().getBarcodeTagPrintInfo().setBarcodePrintDataDetails(barcodeTagDetails);
        Bundle bundle = new Bundle();
        bundle.putSerializable("barcodeTagInfo", getStateValue().getBarcodeTagPrintInfo());
        RouteUtils.startFragmentWithArgs(new BarcodeTagPrintVmFragment(), bundle);
    }

    private void onStockinDetailsLoaded(List<StockinInfoDetail> stockinInfoDetails) {
        LoadingDialog.setLoading(false);
        List<PurchaseOrderDTO> purchaseOrderDTOS = new ArrayList<>();
        // Only the stock-in number and provider name are carried over; the number is stored as the
        // purchase number, so onPurchaseOrderClick treats these rows like purchase orders.
        for (int i = 0; i < stockinInfoDetails.size(); i++) {
            PurchaseOrderDTO purchaseOrderDTO = new PurchaseOrderDTO();
            purchaseOrderDTO.setPurchaseNo(stockinInfoDetails.get(i).getStockinNo());
            purchaseOrderDTO.setProviderName(stockinInfoDetails.get(i).getProviderName());
            purchaseOrderDTOS.add(purchaseOrderDTO);
        }
        getStateValue().setPurchaseOrders(purchaseOrderDTOS);
        getStateValue().setAllPurchaseOrders(purchaseOrderDTOS);
        providerSearchView.setText(ResourceUtils.getString(R.string.All));
    }

    private void loadZones(int warehouseId) {
        // Queries with the warehouse id held in state; onZoneListLoaded turns the dialog off.
        LoadingDialog.setLoading(true);
        serviceApi.getBase().getZoneList(getState().getValue().getWarehouseId(), -1)
                .done(this::onZoneListLoaded);
    }

    public void switchBarcodeMode(boolean isChecked) {
        getStateValue().setBarcodeMode(isChecked);
        getStateValue().getBarcodeTagPrintInfo().setBarcodeMode(isChecked);
        // Recomputes the type code for the stored print mode; if that label is not in the spinner
        // list, indexOf returns -1 and the previous code stays.
        applyTypeMode(getStateValue().getSpinnerStrings().indexOf(getStateValue().getBarcodeTagPrintInfo().getPrintMode()));
    }

    private void queryBarcodeDetails(String orderNo, int typeMode) {
        LoadingDialog.setLoading(true);
        // Barcode data is requested for the order within the selected warehouse and zone, with the
        // type code as its mode.
        serviceApi.getOther().getBarcodePrintData(orderNo, getStateValue().getWarehouseId(), getStateValue().getZoneId(), typeMode)
                .done(this::openBarcodePrint);
    }

    private void queryTagDetails(int pageType, List<String> orderNoList) {
        LoadingDialog.setLoading(true);
        // The type code is sent as the page type, together with the list of order numbers.
        serviceApi.getStockout().queryTagsPrintDetail(orderNoList, pageType)
                .done(this::openTagPrint);
    }

    public void submitSearch() {
        // These two print modes open the detail page directly, with no order number, once a
        // warehouse is chosen.
        if (getStateValue().getCurrentPrintMode().equals("\u8d27\u54c1\u6761\u7801(\u7cbe\u786e\u641c\u7d22)") ||
                getStateValue().getCurrentPrintMode().equals("\u8d27\u54c1\u7f16\u53f7(\u6a21\u7cca\u641c\u7d22)")) {

            // A warehouse id of 0 means none has been chosen yet.
            if (getStateValue().getWarehouseId() == 0){
                ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.please_select_the_warehouse));
                return;
            }
            Bundle bundle = new Bundle();
            getStateValue().getBarcodeTagPrintInfo().setZoneId(getStateValue().getZoneId());
            // Both detail lists are emptied, so the detail page does not show results from an
            // earlier order.
            getStateValue().getBarcodeTagPrintInfo().setBarcodePrintDataDetails(new ArrayList<>());
            getStateValue().getBarcodeTagPrintInfo().setTagsPrintDataDetails(new ArrayList<>());
            bundle.putSerializable("barcodeTagInfo", getStateValue().getBarcodeTagPrintInfo());
            RouteUtils.startFragmentWithArgs(new BarcodeTagPrintVmFragment(), bundle);
            return;
        }
        // Other modes need an order number; it is trimmed, so input made only of spaces counts as
        // empty.
        String orderNo = getStateValue().getOrderController().getText().trim();
        if (orderNo.isEmpty()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString(R.string.Please_enter_purchase_order));
            return;
        }

        // Type code and order number go into the print info before the query, so the detail page
        // receives them along with the results.
        getStateValue().getBarcodeTagPrintInfo().setTypeMode(getStateValue().getTypeMode());
        getStateValue().getBarcodeTagPrintInfo().setOrderNo(orderNo);

        if (getStateValue().isBarcodeMode()) {
            queryBarcodeDetails(orderNo, getStateValue().getTypeMode());
        } else {
            List<String> orderNoList = new ArrayList<>();
            orderNoList.add(orderNo);
            queryTagDetails(getStateValue().getTypeMode(), orderNoList);
        }

    }

    public void onScanBarcode(String barcode) {
        // Scans are ignored in the print mode set as the default in initStateEvent; otherwise the
        // scanned code replaces the input and is searched like a typed order.
        if (getStateValue().getBarcodeTagPrintInfo().getPrintMode().equals("\u8d27\u54c1\u6761\u7801(\u7cbe\u786e\u641c\u7d22)")) {
            return;
        }

        getStateValue().getOrderController().setText(barcode.trim());
        submitSearch();
    }

    public void onPurchaseOrderClick(PurchaseOrderDTO purchaseOrderDTO) {
        // Same routing as the end of submitSearch, but the order comes from the tapped row and no
        // empty-input or warehouse check is made.
        getStateValue().getBarcodeTagPrintInfo().setOrderNo(purchaseOrderDTO.getPurchaseNo());
        getStateValue().getBarcodeTagPrintInfo().setTypeMode(getStateValue().getTypeMode());
        if (getStateValue().isBarcodeMode()) {
            queryBarcodeDetails(purchaseOrderDTO.getPurchaseNo(), getStateValue().getTypeMode());
        } else {
            List<String> orderNoList = new ArrayList<>();
            orderNoList.add(purchaseOrderDTO.getPurchaseNo());
            queryTagDetails(getStateValue().getTypeMode(), orderNoList);
        }
    }

    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        // The client is tied to this lifecycle and keyed by this view model's hash code.
        serviceApi = ErpServiceClient.createDefaultApi(lifecycle, hashCode() + "");
        // These defaults match spinner index 0 in barcode mode, for which applyTypeMode also gives
        // type code 1.
        getStateValue().setTypeMode(1);
        getStateValue().getBarcodeTagPrintInfo().setBarcodeMode(true);
        getStateValue().getBarcodeTagPrintInfo().setPrintMode("\u8d27\u54c1\u6761\u7801(\u7cbe\u786e\u641c\u7d22)");
    }

    public CustomItemDecoration getItemDecoration(int height) {
        // Converts the height from dp to pixels using the application context.
        return new CustomItemDecoration(DensityUtils.dip2px(Erp3Application.getInstance(), height));
    }
}
