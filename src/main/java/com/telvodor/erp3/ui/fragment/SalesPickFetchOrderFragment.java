/*
 * Starting screen for batch picking: it restores the last chosen pick zone, uses a server setting
 * to decide whether the pick-and-sort checkbox is visible, and turns each scanned barcode into a
 * pick-list request. The server reply chooses the next screen. Print jobs, sort jobs and pick
 * group -2 have their own screens; otherwise the pick type chooses one of five picking fragments.
 * A zone chosen in SelectZoneActivity (request code 3) is saved in app config under
 * "sales_pick_zone_id" and read back on the next onInitUI, and a scan with no zone opens zone
 * selection instead.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_pick_fetch_picklist)
public class SalesPickFetchOrderFragment extends BaseFragment {

    /**
     * Application instance that supplies the warehouse id and stores the chosen zone id.
     */
    @App
    Erp3Application app;

    @ViewById(R.id.pick_zone)
    TextView pickZone;

    @ViewById(R.id.ck_pick_sort)
    CheckBox mCkPickSort;
    private short warehouseId;
    /**
     * 0 means no zone is chosen; getPickOrder then opens zone selection instead of fetching.
     */
    private int zoneId;

    /**
     * Runs after views are bound; loads the saved zone id and checks it against the local Zone
     * table, so an id with no local row resets to 0 and the label shows the select-zone prompt.
     */
    @AfterViews
    void onInitUI() {
        setTitle("批量拣货");
        setHasOptionsMenu(true);
        warehouseId = app.getWarehouseId();
        zoneId = app.getInt("sales_pick_zone_id", 0);
        // The query is built from an int, so it is a plain numeric equality filter; with the
        // default 0 and no matching row, the list is empty.
        List<Zone> list = SugarRecord.find(Zone.class, "zone_id=" + zoneId);
        // Fetching the setting is asynchronous, so the checkbox can appear after the zone label is
        // already set.
        getPickWay();
        if (list.isEmpty()) {
            zoneId = 0;
            pickZone.setText("请选择货区");
        } else {
            pickZone.setText(list.get(0).getZoneNo());
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
    }

    /**
     * The checkbox becomes visible only when the setting is exactly "0"; any other value leaves
     * its visibility as the layout defines it.
     */
    private void getPickWay() {
        api().base().getSetting("pda_pick_at_have_num_position").done(setting -> {
            if (setting.equals("0"))  //订单拣货可以施行边捡边分方式
                mCkPickSort.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Registered only between resume and pause; the scanned value is used as the pick-list
     * barcode.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local=true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(
            @Receiver.Extra("value") String value) {
        //拣货单条码
        getPickOrder(value);
    }

    @Click(R.id.pick_zone)
    void onClickSelectZone() {
        SelectZoneActivity_.intent(this).startForResult(3);
    }

    /**
     * Checks the reply in a fixed order, and each branch that matches ends the handling: null
     * reply, print flag, empty detail list, sort flag, pick group -2, and finally pick type.
     */
    private void getPickOrder(String barcode) {
        if (zoneId == 0) {
            onClickSelectZone();
            return;
        }

        // The checkbox state is sent with the request and, for pick type 4, passed on again to the
        // next screen.
        api().pick().fetchPickList(warehouseId, zoneId, barcode, mCkPickSort.isChecked()).done(pickOrderResult -> {
            if (pickOrderResult == null) {
                showAndSpeak("网络错误，请重试。");
                return;
            }
            // The print check comes before the empty-list check, so a print reply opens the print
            // screen even with no goods.
            if(pickOrderResult.isPrint()) {
                SalesPrintFragment fragment = SalesPrintFragment_.builder().lackGoodsOrder(null)
                        .pickOrderId(pickOrderResult.getPickId()).build();
                getContainer().replaceFragment(fragment, "SalesPrintFragment",null);
                return;
            }
            //判断拣货单状态
            if (pickOrderResult.getPickType() != 3 && (pickOrderResult.getPickGoodsDataList() == null || pickOrderResult
                    .getPickGoodsDataList().size() == 0)) {       //当分拣明细空，播放提示：分拣单内无货品， 返回
                showAndSpeak("分拣单内无货品。");
                return;
            }

            if(pickOrderResult.isSort()) { //判断是否分拣
                DispatchGoodsFragment fragment = DispatchGoodsFragment_.builder().pickOrder(pickOrderResult).build();
                getContainer().replaceFragment(fragment, "DispatchGoodsFragment",null);
                return;
            }
            // For this group the scanned barcode is passed on as the car number.
            if(pickOrderResult.getPickGroupId() == -2) {
                SalesSellingGoodsFragment fragment = SalesSellingGoodsFragment_.builder().pickOrder(pickOrderResult)
                        .carNo(barcode).build();
                getContainer().replaceFragment(fragment, "SalesSellingGoodsFragment",null);
                return;
            }
            goPickFragment(pickOrderResult, barcode);
        });
    }

    /**
     * Called with request code 3, the code used in onClickSelectZone.
     */
    @OnActivityResult(3)
    void onZoneSelected(int result, @OnActivityResult.Extra("zone_id") int zoneId,
                        @OnActivityResult.Extra("zone_no") String zoneNo) {
        // A cancelled selection changes nothing.
        if (result != Activity.RESULT_OK) return;

        short warehouseId = app.getWarehouseId();
        // The zone is neither saved nor applied when the warehouse id is 0.
        if (warehouseId == 0) return;

        // Saved so onInitUI restores this zone on later visits.
        app.putConfig("sales_pick_zone_id", zoneId);
        this.zoneId = zoneId;
        pickZone.setText(zoneNo);
    }

    /**
     * Maps pick types 0–4 to their screens; any other value does nothing. Types 0, 1 and 3 also
     * receive the current zone id, and type 4 receives the barcode as cart number plus the
     * checkbox state.
     */
    public void goPickFragment(PickData pickData, String barcode) {
        switch (pickData.getPickType()) {
            case 0: //拣货分拣
                SalesPickAndSortFragment fragment = SalesPickAndSortFragment_.builder().salesBatchPickOrder(pickData)
                        .pickZoneId(zoneId).build();
                getContainer().replaceFragment(fragment, "SalesPickAndSortFragment", null);
                break;
            case 1:  //只拣货
                SalesPickOnlyFragment fragmentPickOnly = SalesPickOnlyFragment_.builder().salesBatchPickOrder(pickData)
                        .pickZoneId(zoneId).build();
                getContainer().replaceFragment(fragmentPickOnly, "SalesPickOnlyFragment", null);
                break;
            case 2: //电子拣货单
                ElectronicPickingListFragment electronicPickingListFragment =
                        ElectronicPickingListFragment_.builder().salesBatchPickOrder(pickData).build();
                getContainer().replaceFragment(electronicPickingListFragment,
                        "ElectronicPickingListFragment", null);
                break;
            case 3: //拣货打印单
                SalesPrintOrderFragment fragmentPrintOrder = SalesPrintOrderFragment_.builder()
                        .salesBatchPickOrder(pickData).zoneId(zoneId).build();
                getContainer().replaceFragment(fragmentPrintOrder,
                        "SalesPrintOrderFragment", null);
                break;
            case 4:  // 多货区拣货
                MoreZonePickListFragment moreZonePick = MoreZonePickListFragment_.builder().salesBatchPickOrder
                        (pickData).cartNo(barcode).pickSort(mCkPickSort.isChecked()).build();
                getContainer().replaceFragment(moreZonePick, "MoreZonePickListFragment", null);
                break;
        }

    }

}
