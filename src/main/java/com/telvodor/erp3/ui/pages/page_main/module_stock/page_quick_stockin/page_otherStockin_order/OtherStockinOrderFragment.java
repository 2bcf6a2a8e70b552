/*
 * Sets up other stock-in by letting the user pick a warehouse, a zone and an order remark. Each
 * warehouse's zones are loaded with a "none" zone of id 0 placed first. On start the page saves
 * the chosen ids and replaces itself with OtherStockInFragment, passing the warehouse, zone and
 * remark as arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_otherStockin_order;

import android.widget.ArrayAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.BaseOtherStockinOrderFragment;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 其他入库单
 */
@EFragment(R.layout.fragment_other_strockin_order)
public class OtherStockinOrderFragment extends BaseOtherStockinOrderFragment {

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.stockin_f_stockin_other_title));
        super.loadHistoryRemark();
        setSelectInfo();
    }

    // 开始入库
    @Override
    public void startStockin() {
        // Refuses to start while any request is pending or while either list is still null,
        // because both spinner selections index into those lists below.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }

        if (this.warehouseList == null || this.zoneList == null) {
            showAndSpeak(getStringRes(R.string.net_err_retry));
            return;
        }

        super.startStockin();

        // Spinner positions index directly into the lists. getZones keeps them aligned by building
        // the zone adapter from the same zoneList.
        short warehouseId = warehouseList.get(stockinWarehouse.getSelectedItemPosition()).getWarehouseId();
        int stockinZoneId = zoneList.get(stockinZone.getSelectedItemPosition()).getZoneId();

        // The saved zone id is what getZones looks up on a first update to restore the selection.
        app.putConfig("stockin_warehouse", warehouseId);
        app.putConfig("stockin_zone", stockinZoneId);

        OtherStockInFragment otherStockInFragment = OtherStockInFragment_.builder()
                .stockinWarehouse(warehouseId)
                .stockinZone(stockinZoneId)
                .orderRemark(String.valueOf(orderRemark.getText()))
                .build();
        // Replaces this page with the stock-in page. The remark field is cleared afterwards so the
        // next start does not carry the old remark.
        getContainer().replaceFragment(otherStockInFragment, "OtherStockInFragment", null);
        orderRemark.setText("");
    }

    // 绑定仓库时，获取仓库对应的货区
    @Override
    public void getZones(int position, boolean isFirstUpdate) {
        // The zone list arrives asynchronously. A null result leaves the previous zoneList and
        // adapter untouched.
        short warehouseId = warehouseList.get(position).getWarehouseId();
        api().base().getZoneList(warehouseId).done(zoneList -> {
            if (zoneList == null) {
                return;
            }
            this.zoneList = zoneList;

            // 货区选项添加无货区
            Zone zero = new Zone();
            // Inserting the id 0 zone at index 0 shifts every server zone up by one. Example: a
            // saved zone at server index 2 is selected at index 3. Because 0 is also the default
            // when nothing is saved, that case selects the first entry.
            zero.setZoneId(0);
            zero.setZoneNo(getStringRes(R.string.nothing));
            this.zoneList.add(0, zero);

            stockinZone.setAdapter(new ArrayAdapter<Zone>(getActivity(), android.R.layout.simple_list_item_1, this.zoneList));

            // 绑定上次保存的货区
            if (isFirstUpdate) {
                int zoneId = app.getInt("stockin_zone", 0);
                Zone zone = StreamSupport.stream(this.zoneList)
                        .filter(item -> item.getZoneId() == zoneId).findFirst().orElse(null);
                // If the saved zone is no longer in the list, the spinner keeps its default
                // selection.
                if (zone != null) {
                    int index = this.zoneList.indexOf(zone);
                    stockinZone.setSelection(index);
                }
            }
        });
    }

}
