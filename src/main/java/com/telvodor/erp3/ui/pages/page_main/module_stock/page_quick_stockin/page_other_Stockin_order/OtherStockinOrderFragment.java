/*
 * Lets the user choose a warehouse, a zone and an order remark, then opens the screen that records
 * goods for that choice. Zone lists are fetched per warehouse and start with a placeholder zone
 * whose id is 0. Choosing the placeholder leads to the quick shelve screen; any other zone leads
 * to the stock-in screen, with warehouse, zone and remark passed as arguments. The chosen
 * warehouse and zone are saved to app config, and the saved zone is used to restore the selection.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.widget.ArrayAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.BaseOtherStockinOrderFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveFragment;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_other_strockin_order)
public class OtherStockinOrderFragment extends BaseOtherStockinOrderFragment {

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);

        setTitle(getStringRes(R.string.stockin_f_stockin_other_title));

        super.loadHistoryRemark();

        setSelectInfo();
    }

    @Override
    public void startStockin() {
        // Nothing opens while another network request is still running, or before both lists have
        // loaded.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.net_busying));
            return;
        }
        if (warehouseList == null || zoneList == null) {
            showAndSpeak(getStringRes(R.string.net_err_retry));
            return;
        }

        super.startStockin();

        // Spinner positions index straight into the loaded lists, so they must stay in step with
        // the adapters set in getZones.
        short warehouseId = warehouseList.get(stockinWarehouse.getSelectedItemPosition()).getWarehouseId();
        int zoneId = zoneList.get(stockinZone.getSelectedItemPosition()).getZoneId();
        app.putConfig("stockin_warehouse", warehouseId);
        app.putConfig("stockin_zone", zoneId);
        // Zone 0 is the placeholder added in getZones. This branch stops EventBus delivery to this
        // fragment and passes on only the remark.
        if (zoneId == 0) {
            EventBus.getDefault().unregister(this);
            Bundle args = new Bundle();
            args.putString("stockin_shelve_order_remark_arg", String.valueOf(orderRemark.getText()));
            Fragment fragment = new QuickStockinShelveFragment();
            fragment.setArguments(args);
            getContainer().replaceFragment(fragment);
        } else {
            Fragment fragment = OtherStockInFragment_.builder()
                    .stockinWarehouse(warehouseId)
                    .stockinZone(zoneId)
                    .orderRemark(String.valueOf(orderRemark.getText()))
                    .build();
            getContainer().replaceFragment(fragment, "OtherStockInFragment", null);
            // Clearing the remark means the field is empty if the user comes back to this page.
            orderRemark.setText("");
        }
    }

    @Override
    public void getZones(int pos, boolean isSelect) {
        api().base().getZoneList(warehouseList.get(pos).getWarehouseId())
                .done(result -> {
                    if (result == null) return;
                    zoneList = result;
                    Zone basicZone = new Zone();
                    basicZone.setZoneId(0);
                    basicZone.setZoneNo(getStringRes(R.string.nothing));
                    // With the placeholder at index 0, every real zone moves down one place in the
                    // spinner.
                    zoneList.add(0, basicZone);
                    stockinZone.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, zoneList));
                    if (isSelect) {
                        // Restores the saved zone. If no zone matches, the adapter's default
                        // selection stays.
                        int id = app.getInt("stockin_zone", 0);
                        Zone zone = StreamSupport.stream(zoneList)
                                .filter(item -> item.getZoneId() == id)
                                .findFirst().orElse(null);
                        if (zone != null) {
                            int index = zoneList.indexOf(zone);
                            stockinZone.setSelection(index);
                        }
                    }
                });
    }
}
