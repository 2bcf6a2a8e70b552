/*
 * Records which packager packed an order by sending the order number, packaging info, packager id,
 * an override flag and a pack table to the server. On start it restores three checkbox choices
 * from app config, shows or hides the pack table row, and loads the employees with the packager
 * role into a spinner, preselecting the logged-in user when present. Scans and the register button
 * both go through onScanTrade, which checks the inputs, saves the checkbox choices and submits.
 * When packaging registration is on and its field is empty, a scan fills the packaging field and
 * the next scan is taken as the order.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register_picker)
public class RegisterPickerFragment extends BaseFragment {

    @ViewById(R.id.tv_order_no)
    ClearEditView mTvOrderNo;
    @ViewById(R.id.ll_pick_table)
    LinearLayout mLlPickTable;
    @ViewById(R.id.tv_pick_table)
    ClearEditView mTvPickTable;
    @ViewById(R.id.sp_packager)
    Spinner mSpPackager;
    @ViewById(R.id.ck_override)
    CheckBox mCkOverride;
    @ViewById(R.id.ck_register_pack)
    CheckBox mCkRegisterPack;
    @ViewById(R.id.ll_pack_info)
    LinearLayout mLlPackInfo;
    @ViewById(R.id.ck_pick_talbe)
    CheckBox mCkPickTable;
    @ViewById(R.id.tv_pack_info)
    ClearEditView mTvPackInfo;

    /**
     * Packagers shown in the spinner; it stays empty until the first successful fetch, after which
     * taps reuse it.
     */
    List<EmployeeDTO> mPackagerList;

    @App
    Erp3Application app;

    @AfterViews
    void onInitUI() {
        setTitle("打包登记");
        setHasOptionsMenu(true);
        mPackagerList = new ArrayList<>();
        // Defaults are override on, pack table off and packaging info off.
        mCkOverride.setChecked(app.getBoolean("register_picker_override", true));
        mCkPickTable.setChecked(app.getBoolean("register_picker_picktable", false));
        mCkRegisterPack.setChecked(app.getBoolean("register_picker_pickinfo", false));
        // Applies the restored pack table state to the row directly, covering the case where
        // setChecked changes nothing and so raises no change event.
        onCheckedChanged(mCkPickTable.isChecked());
        getPackagerList();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_title, menu);
    }

    @Click(R.id.ll_packager)
    public void getPackagerList() {

        // Rebinds the cached list without a server request.
        if (mPackagerList.size() > 0) {
            mSpPackager.setAdapter(new ArrayAdapter<EmployeeDTO>(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));
        } else {
            api().base()
                    .getEmployeesByRole("packager")
                    .done(responses -> {
                        // On an empty response the list stays empty, so the next tap fetches
                        // again.
                        if (responses == null || responses.size() == 0) {
                            showAndSpeak("请重新获取。");
                            return;
                        }

                        mPackagerList = responses;
                        mSpPackager.setAdapter(new ArrayAdapter<EmployeeDTO>(getActivity(), android.R.layout.simple_list_item_1, mPackagerList));

                        // Preselects the logged-in user when they are in the list; otherwise the
                        // spinner stays at its first entry.
                        int employeeId = ErpServiceClient.getUid();
                        EmployeeDTO employee = StreamSupport.stream(mPackagerList)
                                .filter(value -> employeeId == value.getEmployeeId())
                                .findAny()
                                .orElse(null);
                        if (employee == null) {
                            return;
                        }
                        mSpPackager.setSelection(mPackagerList.indexOf(employee));
                    });
        }
    }

    @CheckedChange(R.id.ck_register_pack)
    public void onStatusChange(boolean isChecked) {
        // The packaging field is visible only while packaging registration is on, and focus moves
        // to it.
        mLlPackInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mTvPackInfo.requestFocus();

    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanTrade(@Receiver.Extra("value") String value) {
        // Scans are rejected while another server request is pending.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak("网络请求中，请稍后");
            return;
        }

        // Without packagers no id can be read from the spinner, so submission stops here.
        if (mPackagerList == null || mPackagerList.size() == 0) {
            showAndSpeak("打包员获取失败，请重试");
            return;
        }

        // Example: with packaging on, scan A fills the packaging field and moves focus to the
        // order field; scan B then registers order B with packaging A.
        if (mCkRegisterPack.isChecked() && (TextUtils.isEmpty(mTvPackInfo.getText()))) {
            mTvPackInfo.setText(value);
            mTvOrderNo.requestFocus();
            return;
        }
        if (mCkRegisterPack.isChecked() && TextUtils.isEmpty(mTvPackInfo.getText())) {
            showAndSpeak("请扫描包装物");
            return;
        }
        // When the pack table option is on, its text must be filled before submitting.
        if (mCkPickTable.isChecked() && TextUtils.isEmpty(mTvPickTable.getText())) {
            showAndSpeak("请登记打包台");
            return;
        }

        // The checkbox choices are saved only after the checks pass, and they are restored on the
        // next start.
        app.putConfig("register_picker_override", mCkOverride.isChecked());
        app.putConfig("register_picker_picktable", mCkPickTable.isChecked());
        app.putConfig("register_picker_pickinfo", mCkRegisterPack.isChecked());

        mTvOrderNo.setText(value);
        // The packager id comes from the spinner position in mPackagerList; the pack table text is
        // empty when its option is off, because unchecking it clears the field.
        api().pick()
                .registerPackager(value, String.valueOf(mTvPackInfo.getText()), mPackagerList.get(mSpPackager.getSelectedItemPosition()).getEmployeeId(), mCkOverride.isChecked(), String.valueOf(mTvPickTable.getText()))
                .done(response -> {
                    showAndSpeak("登记成功。");
                    
                    // Only the order number is cleared after success; the packaging field keeps
                    // its value, so later orders reuse it.
                    mTvOrderNo.setText("");
                });
    }

    @CheckedChange(R.id.ck_pick_talbe)
    public void onCheckedChanged(boolean isChecked) {

        if (isChecked) {
            mLlPickTable.setVisibility(View.VISIBLE);

        } else {
            mLlPickTable.setVisibility(View.GONE);
            // Clearing the text keeps a hidden, stale pack table from being sent.
            mTvPickTable.setText("");
        }
    }

    @Click(R.id.bt_rdgister)
    public void onClickRdgister() {

        // A typed order number goes through the same checks and submission as a scan.
        onScanTrade(String.valueOf(mTvOrderNo.getText()));
    }
}
