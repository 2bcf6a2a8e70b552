/*
 * Drives a pick-return screen where the user chooses a zone, scans a case barcode and then loads
 * that case's goods for the zone and opens a follow-up page. onInitUI restores the saved zone id
 * and spinner position, and opens zone selection when the local zone table has no row for the
 * saved id. A scan calls scanCase, and onCaseInfoLoaded accepts the case only if its use type is
 * not 0 and it is not type 2 with defect 0; it then stores caseId and useType. onClickReturnGoods
 * requests the goods for caseId and zoneId, and goFragment routes on the spinner position before
 * clearing the input.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.page_pick_goods_return_back)
public class PickReturnBackGoodsFragment extends BaseFragment {

    @App
    Erp3Application app;

    @ViewById(R.id.tv_selectzone)
    TextView tvSelectZone;
    @ViewById(R.id.tv_uselabel)
    TextView tvUseType;
    @ViewById(R.id.line_return_type)
    LinearLayout mLineReturnType;
    @ViewById(R.id.et_caseinput)
    ClearEditView tvCaseInfo;
    @ViewById(R.id.btn_return_goods)
    Button btReturnGoods;
    @ViewById(R.id.sp_opt_type)
    Spinner spOptType;

    /**
     * Shared by onInitUI, onZoneSelected and the goods request, and persisted under "case_zone_id"
     * so the next visit restores it.
     */
    int zoneId;
    /**
     * Taken from the last accepted case; clearCaseInput resets it to 0.
     */
    int useType = 0;
    /**
     * Index into the three-entry spinner; onClickReturnGoods saves the spinner position under
     * "pick_return_f_opt_type".
     */
    int optTypeIndex = 0;

    /**
     * Record id of the last accepted scanned case; only onCaseInfoLoaded sets it, and
     * clearCaseInput leaves it unchanged.
     */
    int caseId;

    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.title_pick_back));
        setHasOptionsMenu(true);

        zoneId = app.getInt("case_zone_id", 0);
        // Yields an empty list when the saved id is 0 or has no matching row, and the check below
        // relies on that.
        List<NewZone> zoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(zoneId)).queryList();

        // With nothing stored, the index falls back to 0, the first spinner entry.
        optTypeIndex = PreferenceStore.getInstance().getIntWithDefault("pick_return_f_opt_type", 0);
        List<String> optTypeList = new ArrayList<>();
        optTypeList.add("有效");
        optTypeList.add("逐个");
        optTypeList.add("连续");
        spOptType.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, optTypeList));
        spOptType.setSelection(optTypeIndex);

        // Hidden until a scanned case is accepted and setUseType shows it.
        mLineReturnType.setVisibility(View.GONE);

        // When no zone is known, the selection screen opens straight away and its result is
        // handled in onZoneSelected.
        if (zoneList.isEmpty()) {
            onSelectZone();
        } else {
            tvSelectZone.setText(zoneList.get(0).toString());
        }
    }

    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId,
                        @OnActivityResult.Extra("zone_no") String zoneNo) {
        // A cancelled selection keeps the previous zone.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // With no warehouse id the result is dropped, so neither the label nor the stored zone
        // changes.
        if (app.getWarehouseId() == 0)
            return;

        this.zoneId = zoneId;
        this.tvSelectZone.setText(zoneNo);
        app.putConfig("case_zone_id", zoneId);
    }

    @Click(R.id.tv_selectzone)
    public void onSelectZone() {
        SelectZoneActivity_.intent(this).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @Click(R.id.btn_return_goods)
    public void onClickReturnGoods() {
        // Only the text is checked; the request itself uses caseId from the last accepted scan.
        if (TextUtils.isEmpty(tvCaseInfo.getText())) {
            showAndSpeak(getStringRes(R.string.info_enter_case));
            return;
        }

        // The position is saved before the request, so it is restored on the next onInitUI even if
        // loading fails.
        PreferenceStore.getInstance().put("pick_return_f_opt_type", spOptType.getSelectedItemPosition());

        LoadingDialog.setLoading(true);
        api().shelve().getCaseGoodsDetail(caseId, zoneId)
                .done(this::onGoodsLoaded);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT",
            registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Empty scans are ignored without a request.
        if (TextUtils.isEmpty(barcode)) {
            return;
        }

        LoadingDialog.setLoading(true);
        // The barcode is captured in the lambda so onCaseInfoLoaded can write it back into the
        // field.
        api().shelve().scanCase(app.getWarehouseId(), barcode)
                .done(caseShelveInfo -> onCaseInfoLoaded(barcode, caseShelveInfo))
                .fail(this::onCaseInfoFailed)
        ;
    }

    private void onGoodsLoaded(List<CaseGoodsData> list) {
        LoadingDialog.setLoading(false);

        // A null or empty goods list keeps the user on this page with a spoken message.
        if (list == null || list.size() == 0) {
            showAndSpeak(getStringRes(R.string.info_case_no_need_snidden));
            return;
        }

        goFragment(list);
    }

    private void onCaseInfoFailed(RequestError requestError) {
        // The field is cleared and the type line hidden, so no rejected case stays on screen.
        tvCaseInfo.setText("");
        mLineReturnType.setVisibility(View.GONE);
    }

    private void onCaseInfoLoaded(String barcode, CaseShelveInfo caseShelveInfo) {
        LoadingDialog.setLoading(false);

        // A null result changes nothing apart from hiding the loading dialog.
        if (caseShelveInfo != null) {
            int newUseType = caseShelveInfo.getUseType();
            // The field and type line are cleared before validation, so a rejected case leaves an
            // empty field.
            tvCaseInfo.setText("");
            mLineReturnType.setVisibility(View.GONE);

            // caseId and useType are overwritten only once the case is accepted.
            if (newUseType == 0) {
                showAndSpeak(getStringRes(R.string.info_unused_case));

                return;
            }

            // For example, type 2 with defect 2 passes and gets the trash-can suffix, but type 2
            // with defect 0 is rejected here.
            if (newUseType == 2 && caseShelveInfo.getDefect() == 0) {// 次品
                showAndSpeak(getStringRes(R.string.info_case_is_not_trashcase));

                return;
            }

            caseId = caseShelveInfo.getRecId();
            useType = newUseType;

            DCDBHelper.getInstants(getContext(), app).addOp("508");

            setUseType(useType, caseShelveInfo.getDefect());

            // The case number becomes the scanned barcode, so the field shows exactly what was
            // scanned.
            caseShelveInfo.setCaseNo(barcode);

            tvCaseInfo.setText(caseShelveInfo.getCaseNo());
        }
    }

    /**
     * Builds the label from concatenated string resources; a type other than 0, 1 or 2 changes
     * nothing and leaves the line hidden from the earlier reset.
     */
    private void setUseType(int type, int defect) {
        switch (type) {
            case 0: // 空
                mLineReturnType.setVisibility(View.GONE);
                break;
            case 1: // 零头
                mLineReturnType.setVisibility(View.VISIBLE);
                tvUseType.setText(getStringRes(R.string.text_return_type)
                        + getStringRes(R.string.text_return_type_single));
                break;
            case 2: // 次品
                mLineReturnType.setVisibility(View.VISIBLE);
                String defectName = "";
                // Only defect 2 adds the suffix; any other defect shows the plain label.
                if(defect == 2) {
                    defectName = getStringRes(R.string.text_return_type_trash_can);
                }
                tvUseType.setText(getStringRes(R.string.text_return_type)
                        + getStringRes(R.string.text_return_type_trash)
                        + defectName);
                break;
        }
    }

    /**
     * Wraps the loaded goods and the current caseId in a new CaseShelveInfo for the next page.
     */
    public void goFragment(List<CaseGoodsData> list) {
        CaseShelveInfo caseShelveInfo = new CaseShelveInfo();
        caseShelveInfo.setDetails(list);
        caseShelveInfo.setRecId(caseId);

        // Positions 0 and 1 replace this page with the list page and clear at once; position 2
        // opens CaseGoodsMoreFragment and clears only when it returns a result.
        if (spOptType.getSelectedItemPosition() < 2) {
            CaseGoodsListFragment_.CaseGoodsListFragmentBuilder builder = CaseGoodsListFragment_.builder();
            builder.setShelveInfo(caseShelveInfo);
            CaseGoodsListFragment fragment = builder.build();
            getContainer().replaceFragment(fragment, "CaseGoodsListFragment", null);
            clearCaseInput(null);
        } else {
            Bundle args = new Bundle();
            args.putSerializable("case_shelve_info", caseShelveInfo);
            RouteUtils.startFragmentWithArgs(new CaseGoodsMoreFragment(), args).done(bundle -> {
                clearCaseInput(bundle);
            });
        }
    }

    /**
     * Resets only the text and useType; caseId and zoneId keep their values.
     */
    private void clearCaseInput(Bundle bundle) {
        tvCaseInfo.setText("");
        useType = 0;
    }
}
