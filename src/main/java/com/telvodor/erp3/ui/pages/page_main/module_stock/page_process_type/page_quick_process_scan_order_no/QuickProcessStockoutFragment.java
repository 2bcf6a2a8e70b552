/*
 * Lets the user pick a stock-out zone and, optionally, a processing employee, then scan or type a
 * process order number. It asks the server for that order's current status and opens the stock-in,
 * processing or stock-out goods screen that matches. Zones come from the local NewZone table and
 * are refilled from the server when the table is empty. Every zone load ends in getPackagerList,
 * so the packager spinner is always rebuilt after the zone spinner. Scans arrive as local
 * broadcasts; while the packager dropdown is open, a scan picks an employee instead of looking up
 * an order.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessOrder;
import com.telvodor.erp3.api.dto.ProcessOrderInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.pick.PickData;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods.StockoutByOrderGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods.StockoutByOrderGoodsFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.OldStockinListFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.OldStockinListFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods.ProcessGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods.ProcessGoodsFragment_;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ThreadPoolHelper;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * The subclass inflates this same layout id when the base class supplies no view.
 */
@EFragment(2131493218)
public class QuickProcessStockoutFragment extends BaseGoodsFragment {

    @ViewById(R.id.sp_zone)
    Spinner spStockOutZone;

    @ViewById(R.id.sp_packer)
    CustomSpinner spPackager;

    @ViewById(R.id.sp_order_list)
    Spinner spOrderList;

    @App
    Erp3Application mApp;

    @ViewById(R.id.edt_process_no)
    ClearEditView edtProcessNo;

    @ViewById(R.id.ll_sp_process_no)
    LinearLayout llSpProcessNo;

    /**
     * Backs spStockOutZone, and the spinner's selected position is used directly as an index into
     * it. It is null until the first load, and any replacement must be followed by setZone so the
     * adapter matches.
     */
    List<NewZone> mZoneList;

    /**
     * Index 0 is always the placeholder added by getPackagerList, with employee id 0 and an empty
     * employee number. Server employees follow it, so spinner position n maps to list entry n.
     */
    List<EmployeeDTO> mPackagerList;

    /**
     * Backs spOrderList and holds the orders of the selected employee. A later load that returns
     * nothing leaves the previous list in place.
     */
    List<ProcessOrderInfo> mOrderList;

    /**
     * Called at the end of view binding; it starts the chain of zone loading followed by packager
     * loading.
     */
    @AfterViews
    void onInitUI(){
        setTitle(getStringRes(2131821616));
        setHasOptionsMenu(true);
        setStockoutZone();
    }

    @Click(R.id.bt_set_stockout_zone)
    public void setStockoutZone() {
        // The table is read only once per fragment instance; later clicks reuse the cached list
        // and only rebuild the spinner. Zones of type 5 or 6 are left out.
        if (mZoneList == null) {
            mZoneList = SQLite.select()
                    .from(NewZone.class)
                    .where(NewZone_Table.type.isNot(5))
                    .and(NewZone_Table.type.isNot(6))
                    .queryList();
            // An empty local table triggers a server fetch, and setZone then runs from
            // onZoneListLoaded instead of here.
            if (mZoneList.size() == 0) {
                api()
                        .baseService()
                        .getZoneList(mApp.getWarehouseId(), -1)
                        .done(this::onZoneListLoaded);
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    @Click(R.id.bt_set_packager)
    public void getPackagerList() {
        // A fresh list is built on every call, so repeated clicks do not duplicate employees. The
        // adapter is set before the request so the placeholder can be chosen while the request is
        // in flight.
        mPackagerList = new ArrayList<>();
        EmployeeDTO defaultPack = new EmployeeDTO();
        defaultPack.setShortName(getStringRes(2131821304));
        defaultPack.setEmployeeId(0);
        defaultPack.setEmployeeNo("");
        mPackagerList.add(defaultPack);
        spPackager.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));
        api().baseService()
                .getEmployeesByRole("processer")
                .done(this::onPackagerListLoaded);
    }

    /**
     * Replaces every cached zone row with the server list, then re-queries the table with the same
     * type filter, so types 5 and 6 stay excluded. On an empty result mZoneList keeps the empty
     * list from setStockoutZone, which makes onStockoutBtClick refuse.
     */
    private void onZoneListLoaded(List<NewZone> zoneDTOList) {
        SQLite.delete(NewZone.class).execute();
        adapter.saveAll(zoneDTOList);
        if (zoneDTOList == null || zoneDTOList.size() == 0) {
            showAndSpeak(getStringRes(2131822136));
            return;
        }
        mZoneList = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.type.isNot(5))
                .and(NewZone_Table.type.isNot(6))
                .queryList();
        setZone();
    }

    /**
     * Restores the zone last used, stored under stockout_by_order_zone with default 0. If no zone
     * has that id, the spinner keeps its default position. For example, a saved id of 12 with zone
     * ids [3, 12, 7] selects position 1.
     */
    private void setZone(){
        int preZoneId = mApp.getInt("stockout_by_order_zone", 0);
        ArrayAdapter<NewZone> adapter = new ArrayAdapter<NewZone>(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                mZoneList);
        spStockOutZone.setAdapter(adapter);
        NewZone zoneDTO = StreamSupport.stream(mZoneList).filter(item -> item.getZoneId() == preZoneId).findFirst().orElse(null);
        if (zoneDTO != null) {
            spStockOutZone.setSelection(mZoneList.indexOf(zoneDTO));
        }
        getPackagerList();
    }


    /**
     * On an empty result only the placeholder stays in the spinner.
     */
    private void onPackagerListLoaded(List<EmployeeDTO> employeeDTOS) {
        if (employeeDTOS == null || employeeDTOS.size() == 0) {
            showAndSpeak(getStringRes(2131821602));
            return;
        }
        mPackagerList.addAll(employeeDTOS);
        spPackager.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));
    }

    @Click(R.id.bt_stockout)
    public void onStockoutBtClick(){
        // A typed number takes the same lookup path as a scanned one, but only once zones are
        // loaded.
        if (mZoneList== null||mZoneList.size()==0) {
            showAndSpeak(getStringRes(2131821606));
            return;
        }
        onScanBarcode(String.valueOf(this.edtProcessNo.getText()));
    }

    /**
     * Receives the scan only between onResume and onPause, when the subclass registers the
     * receiver.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        hideKeyboard();
        // While the dropdown is open, the value is matched against employee numbers. A match
        // selects that employee, closes the dropdown and sends a back key to dismiss its popup. A
        // miss shows a toast and leaves the dropdown open.
        if(spPackager.isOpened()){
            EmployeeDTO employeeDTO = StreamSupport.stream(mPackagerList).filter(item -> item.getEmployeeNo().equals(value)).findFirst().orElse(null);
            if(employeeDTO == null){
                ToastUtils.showToastAndReport(getString(2131820992));
                return;
            }
            spPackager.setSelection(mPackagerList.indexOf(employeeDTO));
            spPackager.performClosedEvent();
            onBackPress();
            return;
        }
        DCDBHelper.getInstants(getContext(), mApp).addOp("467");
        // With no selected zone (position -1) or no zones there is nothing to query, and the
        // method returns without a message.
        if (spStockOutZone.getSelectedItemPosition() == -1) {
            return;
        }
        if (mZoneList == null || mZoneList.isEmpty()) {
            return;
        }
        // The loading dialog stays up until handleScanResult hides it.
        LoadingDialog.setLoading(true);
        api().processService().getProcessOrderInfo(value, mApp.getWarehouseId(), mZoneList.get(spStockOutZone.getSelectedItemPosition()).getZoneId()).done(orderInfo -> handleScanResult(value,orderInfo));
    }

    /**
     * Dispatches on the order's status string. Each known branch shows the loading dialog again
     * and leaves it up until its open method hides it, while an unknown status just hides it.
     */
    private void handleScanResult(String value, ProcessOrderInfo orderInfo){
        LoadingDialog.setLoading(false);
        if(orderInfo == null){
            showAndSpeak(getStringRes(2131821615));
            return;
        }
        LoadingDialog.setLoading(true);
        switch (orderInfo.getNowStatus()){
            case "stockin":
                api().stockinService().fetchStockinOrder(value, 1).done(stockinOrder -> openStockinFragment(value, stockinOrder));
                break;
            case "producing":
                api().processService().getProducingOrderByNo(value).done(processOrder -> openProcessFragment(processOrder));
                break;
            case "stockout":
                // The zone is read from the selection at response time, so a zone changed between
                // the scan and the response is the one used.
                int zoneId=mZoneList.get(spStockOutZone.getSelectedItemPosition()).getZoneId();
                api().stockoutService().getPickData(mApp.getWarehouseId(),zoneId, value)
                        .done(pickData -> openStockoutFragment(value, zoneId, pickData));
                break;
            default:
                LoadingDialog.setLoading(false);
        }
    }

    /**
     * Replaces the current fragment, passing operate type 26.
     */
    private void openProcessFragment(ProcessOrder processOrder){
        LoadingDialog.setLoading(false);
        ProcessGoodsFragment fragment = ProcessGoodsFragment_.builder()
                .setProcessOrder(processOrder)
                .setOperateType(26)
                .build();
        getContainer().replaceFragment(fragment, "ProcessGoodsFragment", null);
    }

    /**
     * The scanned number becomes the pick number before the data is handed on. A null result only
     * hides the loading dialog.
     */
    private void openStockoutFragment(String orderId, int zoneId, PickData pickData) {
        LoadingDialog.setLoading(false);
        if (pickData == null) {
            return;
        }
        pickData.setPickNo(orderId);
        StockoutByOrderGoodsFragment fragment = StockoutByOrderGoodsFragment_.builder()
                .setReturnOrder(pickData)
                .setCurrentZoneId(zoneId)
                .setOperateType(26)
                .build();
        getContainer().replaceFragment(fragment, "StockoutByOrderGoodsFragment", null);
    }

    private void openStockinFragment(String value, StockinOrder stockinOrder){
        LoadingDialog.setLoading(false);
        if(stockinOrder == null){
            return;
        }
        // An order with no goods shows a message and clears the field so the next scan starts
        // fresh.
        if(stockinOrder.getGoodsList() == null || stockinOrder.getGoodsList().size()==0){
            showAndSpeak(getStringRes(2131822208));
            edtProcessNo.setText("");
            return;
        }
        stockinOrder.setSrcOrderNo(stockinOrder.getSrcOrderNo());
        // The source order id handed to the stock-in list is the fetched order's process id.
        stockinOrder.setSrcOrderId(stockinOrder.getProcessId());
        OldStockinListFragment fragment = OldStockinListFragment_.builder()
                .setStockinOrder(stockinOrder)
                .setOrderNo(value)
                .setOperateType("quick_process_stockin")
                .build();
        getContainer().replaceFragment(fragment, "StockinListFragment", null);
        // The field is cleared after the switch, so it is empty on return.
        edtProcessNo.setText("");
    }

    /**
     * Copies the chosen order's process number into the edit field. It does nothing until an order
     * list has been loaded.
     */
    @ItemSelect(R.id.sp_order_list)
    public void onSelectProcessOrder(boolean selected, int position) {
        if(mOrderList == null||mOrderList.size()==0){
            return;
        }
        edtProcessNo.setText(mOrderList.get(position).getProcessNo());
    }

    /**
     * Position 0 is the placeholder: it shows the manual edit field and hides the order spinner.
     * Any other position loads that employee's orders by employee id.
     */
    @ItemSelect(R.id.sp_packer)
    public void onPackagerSelect(boolean selected, int position) {
        if (position == 0) {
            edtProcessNo.setVisibility(View.VISIBLE);
            llSpProcessNo.setVisibility(View.GONE);
            if (mOrderList != null && mOrderList.size() != 0) {
            }
        } else {
            LoadingDialog.setLoading(true);
            api()
                    .processService()
                    .getProcessOrderListByEmployee(mApp.getWarehouseId(), mPackagerList.get(position).getEmployeeId())
                    .done(this::onProcessOrderListLoaded);
        }

    }

    /**
     * The first order's number goes into the field at once, so a stock-out click works without
     * touching the order spinner.
     */
    private void onProcessOrderListLoaded(List<ProcessOrderInfo> orderInfos) {
        LoadingDialog.setLoading(false);
        if (orderInfos == null || orderInfos.size() == 0) {
            llSpProcessNo.setVisibility(View.GONE);
            edtProcessNo.setText("");
            return;
        }
        mOrderList = orderInfos;
        spOrderList.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mOrderList));
        edtProcessNo.setText(mOrderList.get(0).getProcessNo());
        llSpProcessNo.setVisibility(View.VISIBLE);
    }

    @Click(R.id.iv_order_list_hint)
    public void showStaffSelect() {
        // Opens the packager dropdown, which switches onScanBarcode into employee-matching mode.
        spPackager.performClick();
    }

    /**
     * Created on first use by onBackPress and shut down in onDestroy.
     */
    private ThreadPoolHelper threadPool;

    // Simulates a back key press off the main thread to close the open spinner
    public void onBackPress() {
        if (threadPool == null) {
            threadPool = new ThreadPoolHelper();
        }
        threadPool.execute(() -> {
            // Failures are only logged, so the dropdown may stay open.
            try {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            } catch (Exception e) {
                Log.e("Exception when onBack", e.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the pool before the fragment is destroyed.
        if (threadPool != null) {
            threadPool.shutdown();
        }
        super.onDestroy();
    }
}
