/*
 * Drives consigning of one order per scan. The user picks a logistics carrier in
 * SelectLogisticsActivity_, whose result sets logisticsId. The user also picks a packager from a
 * spinner that starts with a placeholder entry and is filled from the API by the "packager" role.
 * Each local scan broadcast clears the receiver fields, sends the scanned code, logisticsId and
 * the selected packager's employee id to consignSingleOrder, and shows the returned logistics
 * number, trade number and receiver details. mPackagerList must exist before getPackagerList or
 * onScanTrade run, which onInitUI ensures.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.ui.activity.SelectLogisticsActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

/**
 * 订单发货
 */
@EFragment(R.layout.fragment_sales_consign)
public class SalesConsignFragment extends BaseFragment {
    /**
     * Request code for the logistics picker; SalesConsignFragment_.onActivityResult routes results
     * by the literal 1, so both must stay equal.
     */
    private final static int REQUEST_SELECT_LOGISTICS = 1;

    @App
    Erp3Application app;

    @ViewById(R.id.pick_logistics)
    TextView logisticsView;
    @ViewById(R.id.tv_logistics_no)
    TextView logisticsNoView;
    @ViewById(R.id.tv_trade_no)
    TextView tradeNoView;
    @ViewById(R.id.tv_receiver_name)
    TextView receiverNameView;
    @ViewById(R.id.tv_receiver_area)
    TextView receiverAreaView;
    @ViewById(R.id.tv_receiver_address)
    TextView receiverAddressView;
    @ViewById(R.id.sp_packager)
    Spinner mSpPackager;
    /**
     * Spinner data: index 0 is always the placeholder with employee id 0 and fetched packagers
     * follow, so a spinner position is also an index into this list.
     */
    List<EmployeeDTO> mPackagerList;

    /**
     * Holds the field default 0 until a RESULT_OK selection arrives, and scans made before that
     * send 0.
     */
    private short logisticsId;

    @AfterViews
    void onInitUI() {
        setTitle("订单发货");
        setHasOptionsMenu(true);
        // Must be created before getPackagerList, which reads its size.
        mPackagerList = new ArrayList<>();
        getPackagerList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
    }

    @Click(R.id.pick_logistics)
    void onClickSelectLogistics() {
        SelectLogisticsActivity_.intent(this).startForResult(REQUEST_SELECT_LOGISTICS);
    }

    @Click(R.id.ll_packager)
    public void getPackagerList() {
        // Once the list holds fetched packagers, clicks only rebind the spinner and do not request
        // packagers again.
        if (mPackagerList.size() > 1) {
            mSpPackager.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));
        } else {
            // Reached with size 0 on the first call, or size 1 when an earlier fetch returned
            // nothing: the list is reset to only the placeholder and the fetch is retried.
            mPackagerList.clear();
            // 构造虚拟打包人员
            EmployeeDTO employee = new EmployeeDTO();
            // Id 0 is what onScanTrade sends when the placeholder is selected.
            employee.setEmployeeId(0);
            employee.setShortName("无");
            employee.setEmployeeNo("无");
            mPackagerList.add(0, employee);
            mSpPackager.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));

            // Asynchronous; the callback can run after the view is gone.
            api().base().getEmployeesByRole("packager")
                    .done(packagerList -> {
                        // SalesConsignFragment_.onDestroyView nulls mSpPackager, so a late
                        // response is dropped instead of binding a dead spinner.
                        if (mSpPackager == null) {
                            return;
                        }
                        // Example: 3 packagers returned gives a list of 4, so later clicks only
                        // rebind. A null or empty result leaves size 1, so the next click fetches
                        // again.
                        if (packagerList != null && packagerList.size() != 0) {
                            mPackagerList.addAll(packagerList);
                            mSpPackager.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));
                            return;
                        }
                        showAndSpeak("请重新获取。");
                    });
        }
    }

    @OnActivityResult(REQUEST_SELECT_LOGISTICS)
    void onLogisticsSelected(int resultCode,
                             @OnActivityResult.Extra("logistics_id") short logisticsId,
                             @OnActivityResult.Extra("logistics_name") String logisticsName) {
        // Only RESULT_OK applies; a cancel keeps the earlier id and label.
        switch (resultCode) {
            case Activity.RESULT_OK:
                this.logisticsId = logisticsId;
                logisticsView.setText(logisticsName);
                break;
        }

    }

    /**
     * Registered in onResume and unregistered in onPause, so scans are handled only while the
     * fragment is resumed.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanTrade(@Receiver.Extra("value") String barcode) {
        final String code = barcode.trim();
        // Clears the last result first so it isn't shown while the request runs or after it fails.
        logisticsNoView.setText("");
        tradeNoView.setText("");
        receiverNameView.setText("");
        receiverAreaView.setText("");
        receiverAddressView.setText("");
        // The packager id comes from the spinner position; with the placeholder selected this
        // sends 0.
        api().pick().consignSingleOrder(code, logisticsId, mPackagerList.get(mSpPackager.getSelectedItemPosition()).getEmployeeId(), false)
                .done(tradeConsignInfo -> {
                    // Nulled in onDestroyView; a response arriving after that updates nothing.
                    if (logisticsNoView == null) {
                        return;
                    }
                    logisticsNoView.setText(tradeConsignInfo.getLogisticsNo());
                    tradeNoView.setText(tradeConsignInfo.getTradeNo());
                    receiverNameView.setText(tradeConsignInfo.getReceiverName());
                    receiverAreaView.setText(tradeConsignInfo.getReceiverArea());
                    receiverAddressView.setText(tradeConsignInfo.getReceiverAddress());

                    showAndSpeak("成功");
                });
    }
}
