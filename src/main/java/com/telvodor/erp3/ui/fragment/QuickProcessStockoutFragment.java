/*
 * Drives quick processing: the user picks an outbound zone and a processer, then scans or enters a
 * process number that is routed to the screen for its current stage. Zones come from the local
 * Zone table, excluding type 5, and are fetched from the server and saved when the table is empty.
 * Choosing a processer other than the placeholder loads their process orders into mSpOrderList and
 * fills mClProcessNo. onScanBarcode asks for the stage status with the selected zone and opens
 * StockoutByOrderGoodsFragment, ProcessGoodsFragment or StockinListFragment for "stockout",
 * "producing" or "stockin"; any other status does nothing.
 */
package com.telvodor.erp3.ui.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessOrderInfo;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.widget.ClearEditView;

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

@EFragment(R.layout.fragment_quick_process_stockout)
public class QuickProcessStockoutFragment extends BaseGoodsFragment {

    @ViewById(R.id.sp_stockout_zone)
    Spinner mSpStockoutZone;
    @ViewById(R.id.sp_order_list)
    Spinner mSpOrderList;
    @ViewById(R.id.sp_packager)
    Spinner mSpPackager;
    @ViewById(R.id.cl_process_no)
    ClearEditView mClProcessNo;
    @ViewById(R.id.ll_sp_process_no)
    LinearLayout mLlSpProcessNo;
    @App
    Erp3Application app;
    /**
     * Backs mSpStockoutZone; spinner positions index this list directly.
     */
    List<Zone> mZoneList;
    /**
     * Starts with a placeholder named "无" with id 0 at position 0, which onPackagerSelect treats
     * as no processer.
     */
    List<EmployeeDTO> mPackagerList;
    /**
     * Process orders of the selected processer; null until a lookup returns some, and replaced on
     * each non-empty result.
     */
    List<ProcessOrderInfo> mOrderList;
    @AfterViews
    void onInitUI() {
        setTitle("快速生产");
        setHasOptionsMenu(true);
        setStockoutZone();
        getPackagerList();
    }

    @Click(R.id.ll_stockout_sp_zone)
    public void setStockoutZone(){
        // Only the first call reads the database; later clicks rebuild the spinner from the cached
        // list.
        if(mZoneList==null) {
            mZoneList = SugarRecord.find(Zone.class, "type<>5");
            // With an empty local table, the server list replaces the table's contents and is
            // queried again with the same type filter. On an empty reply the user is told the
            // warehouse has no zones and setZone is skipped.
            if (mZoneList.size() == 0) {
                api().base().getZoneList(app.getWarehouseId()).done(zones -> {
                        SugarRecord.deleteAll(Zone.class);
                        SugarRecord.saveInTx(zones);
                        if (zones == null || zones.size() == 0) {
                            showAndSpeak("该仓库无货区。");
                            return;
                        }
                        mZoneList = SugarRecord.find(Zone.class, "type<>5");
                        setZone();
                });
                // Returns at once; setZone runs later from the callback.
                return;
            }
        }
        setZone();
    }

    private void setZone(){
        // Preselects the zone whose id equals the saved "stockout_by_order_zone" value; with the
        // default 0 or an id not in the list, the spinner keeps its own default selection.
        int defaultZoneId=app.getInt("stockout_by_order_zone",0);
        ArrayAdapter adapter=new ArrayAdapter(getContext(),android.R.layout.simple_spinner_dropdown_item,mZoneList);
        mSpStockoutZone.setAdapter(adapter);
        Zone zone= StreamSupport.stream(mZoneList).filter(value->value.getZoneId()==defaultZoneId).findFirst().orElse(null);
        if(zone!=null) {
            mSpStockoutZone.setSelection(mZoneList.indexOf(zone));
        }
    }
    @Click(R.id.ll_sp_packager)
    public void getPackagerList() {
        // Rebuilt on every click, so the placeholder shows while the request runs.
        mPackagerList = new ArrayList<>();
        EmployeeDTO employee = new EmployeeDTO();
        employee.setShortName("无");
        employee.setEmployeeId(0);
        mPackagerList.add(employee);
        mSpPackager.setAdapter(new ArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,mPackagerList));
        api().base().getEmployeesByRole("processer").done(list -> {
            if (list == null || list.size() == 0) {
                showAndSpeak("生产员获取失败。");
                return;
            }
            // Server employees follow the placeholder, so spinner position n maps to
            // mPackagerList.get(n).
            mPackagerList.addAll(list);
            mSpPackager.setAdapter(new ArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,mPackagerList));
        });
    }
    @ItemSelect(R.id.sp_packager)
    public void onPackagerSelect(boolean selected,final int position){
        // Position 0 is the placeholder: the process number is typed by hand and the order spinner
        // is hidden.
        if(position==0){
            mClProcessNo.setVisibility(View.VISIBLE);
            mLlSpProcessNo.setVisibility(View.GONE);
            if(mOrderList==null||mOrderList.size()==0){
                return;
            }
        }else {
            // Loads the chosen employee's process orders. With none, the order row is hidden and
            // the number cleared; otherwise the first order's number is filled in.
            api().other().getProcessByOperatorId(app.getWarehouseId(), mPackagerList.get(position).getEmployeeId()).done(orderInfos -> {
                if (orderInfos == null || orderInfos.size() == 0) {
                    mLlSpProcessNo.setVisibility(View.GONE);
                    mClProcessNo.setText("");
                    return;
                }
                mOrderList=orderInfos;
                mSpOrderList.setAdapter(new ArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,mOrderList));
                mClProcessNo.setText(mOrderList.get(0).getProcessNo());
                mLlSpProcessNo.setVisibility(View.VISIBLE);
            });
        }
    }
    @ItemSelect(R.id.sp_order_list)
    public void onSelectProcessOrder(boolean selected,final int position){
        // Ignores selection events that come before any order list is loaded.
        if(mOrderList==null||mOrderList.size()==0){
            return;
        }
        mClProcessNo.setText(mOrderList.get(position).getProcessNo());
    }
    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String text) {
        hideKeyboard();
        // The zone is checked by spinner position, since a scan can arrive before zones load or
        // with nothing selected.
        int position=mSpStockoutZone.getSelectedItemPosition();
        if(mZoneList==null||position<0||position>=mZoneList.size()){
            showAndSpeak("请选择出库货区");
            return;
        }
        // The scanned text serves as the process number in every branch below.
        api().other().getProcessStageData(text,app.getWarehouseId(),mZoneList.get(position).getZoneId()).done(processStageStatus -> {
            if(processStageStatus==null){
                showAndSpeak("生产单错误，请重试");
                return;
            }
            switch(processStageStatus.getNowStatus()){
                case "stockout":
                    // Reads the selection again when the reply arrives, so a zone changed during
                    // the request is the one used.
                    int zoneId=mZoneList.get(mSpStockoutZone.getSelectedItemPosition()).getZoneId();
                    api().stockout().fetchPickDataByProcessNo(app.getWarehouseId(), zoneId, text).done(pickData->{
                        if(pickData==null){
                            return;
                        }
                        // The process number is stored as the pick number before hand-off with
                        // operate type 26.
                        pickData.setPickNo(text);
                        StockoutByOrderGoodsFragment fragment= StockoutByOrderGoodsFragment_
                                .builder()
                                .returnOrder(pickData)
                                .currentZoneId(zoneId)
                                .operateType(26)
                                .build();
                        getContainer().replaceFragment(fragment,"StockoutByOrderGoodsFragment",null);
                    });
                    break;
                case "producing":
                    // Operate type 26 is passed to ProcessGoodsFragment as well.
                    api().other().getProducingOrderByNo(text).done(processOrder->{
                        ProcessGoodsFragment fragment=ProcessGoodsFragment_
                                .builder()
                                .processOrder(processOrder)
                                .operateType(26)
                                .build();
                        getContainer().replaceFragment(fragment,"ProcessGoodsFragment",null);
                    });
                    break;
                case "stockin":
                    api().stockin().getProcessDetailByNo(text,1).done(stockinOrder -> {
                        if(stockinOrder==null){
                            return;
                        }
                        // An order with no goods is not opened: the user is told there is nothing
                        // to stock in, and the number field is cleared.
                        if(stockinOrder.getGoodsList()==null||stockinOrder.getGoodsList().size()==0){
                            showAndSpeak("无可入库货品。");
                            mClProcessNo.setText("");
                            return;
                        }
                        stockinOrder.setSrcOrderNo(stockinOrder.getSrcOrderNo());
                        // The process id is used as the source order id for StockinListFragment.
                        stockinOrder.setSrcOrderId(stockinOrder.getProcessId());
                        StockinListFragment fragment=StockinListFragment_
                                .builder()
                                .stockinOrder(stockinOrder)
                                .orderNo(text)
                                .operateType("quick_process_stockin")
                                .build();
                        getContainer().replaceFragment(fragment,"StockinListFragment",null);
                        mClProcessNo.setText("");
                    });
                    break;
            }
        });

    }
    @Click(2131165256)
    public void onStockoutBtClick(){
      // Checks only that zones are loaded; onScanBarcode then checks the selected position, and
      // the typed number, even if empty, is sent as it stands.
      if(mZoneList==null||mZoneList.size()==0){
          showAndSpeak("请选择出库货区");
          return;
      }
     onScanBarcode(String.valueOf(mClProcessNo.getText()));
    }

}
