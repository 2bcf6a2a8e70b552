/*
 * Lets an operator choose a shelving zone and scan a case barcode, shows the case's return type,
 * and on the button opens the goods list for that case in the same container. The zone is saved in
 * app config under "case_zone_id" and restored when the view is set up. If no local Zone row
 * matches the saved zone, the zone picker opens at once. A scan fills caseId and useType from the
 * server and shows the case number in tvCaseInfo. onClickReturnGoods needs that text to be
 * non-empty, then fetches the case details by caseId and zoneId and replaces this fragment with
 * CaseGoodsListFragment.
 */
package com.telvodor.erp3.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseShelveInfo;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.ui.activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_goods_back_by_case)
public class CaseGoodsFragment extends BaseFragment {

    @App
    Erp3Application app;
    @ViewById(R.id.select_zone)
    TextView tvSelectZone;
    @ViewById(R.id.use_type)
    TextView tvUseType;
    @ViewById(R.id.line_return_type)
    LinearLayout mLineReturnType;
    @ViewById(R.id.case_info)
    ClearEditView tvCaseInfo;
    @ViewById(R.id.return_goods)
    Button btReturnGoods;

    /**
     * Record id of the last case the server returned for a scan; onClickReturnGoods reads it.
     */
    int caseId;
    int useType = 0;//放回类型: 0无，1拣货放回，2销退放回（1为正品，2为残品）
    /**
     * Zone passed with caseId when fetching the case details; loaded from config in onInitUI and
     * replaced by onZoneSelected.
     */
    int zoneId;

    @AfterViews
    void onInitUI() {
        setTitle("拣货放回");
        setHasOptionsMenu(true);
        zoneId = app.getInt("case_zone_id", 0);
        // The zone id is an int joined into the where clause, so only a number reaches the query.
        List<Zone> tmpList = SugarRecord.find(Zone.class, "zone_id=" + zoneId);
        if (tmpList.isEmpty()) {
            // No matching local zone, so the operator must pick one before scanning makes sense.
            onSelectZone();
        } else {
            tvSelectZone.setText(tmpList.get(0).getZoneNo());
            // The return-type row stays hidden until a scan returns a case with a type.
            mLineReturnType.setVisibility(View.GONE);
        }
    }

    @Click(R.id.select_zone)
    public void onSelectZone() {
        // Request code 3 must match the @OnActivityResult(3) handler below.
        SelectZoneActivity_.intent(this).startForResult(3);
    }

    @OnActivityResult(3)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int zoneId,
                        @OnActivityResult.Extra("zone_no") String zoneNo) {
        // A cancelled pick leaves the current zone and saved config unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        int warehouseId = app.getWarehouseId();
        // With no warehouse set, the picked zone is neither shown nor saved.
        if (warehouseId == 0) {
            return;
        }
        this.zoneId = zoneId;
        tvSelectZone.setText(zoneNo);
        // Saving the zone lets onInitUI restore it the next time the view is built.
        app.putConfig("case_zone_id", zoneId);
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        int warehouseId = app.getWarehouseId();
        // The lookup uses the current warehouse and the scanned text as the case number.
        this.api().shelve().getCaseInfoByCaseNo(warehouseId, value).done(caseShelveInfo -> {
                    if (caseShelveInfo != null) {
                        caseId = caseShelveInfo.getRecId();
                        useType = caseShelveInfo.getUseType();
                        // The display is cleared before the checks below, so an early return
                        // leaves tvCaseInfo empty and the return button refuses to go on.
                        tvCaseInfo.setText("");
                        mLineReturnType.setVisibility(View.GONE);
                        if (useType == 0) {
                            showAndSpeak("框内无货品");
                            return;
                        }
                        // Example: useType 2 with defect 0 stops here with a quality-check prompt,
                        // while defect 1 continues and shows "(正)".
                        if (useType == 2 && caseShelveInfo.getDefect() == 0) {
                            showAndSpeak("货品无属性，请质检");
                            return;
                        }
                        setUseType(useType, caseShelveInfo.getDefect());
                        // The scanned text becomes the shown case number, and that text is what
                        // onClickReturnGoods checks.
                        caseShelveInfo.setCaseNo(value);
                        tvCaseInfo.setText(caseShelveInfo.getCaseNo());
                    }
                }
        ).fail(e -> {
            // On failure only the display is reset; caseId and useType keep their values from the
            // last successful scan.
            tvCaseInfo.setText("");
            mLineReturnType.setVisibility(View.GONE);
        });

    }


    @Click(R.id.return_goods)
    public void onClickReturnGoods() {
        if (TextUtils.isEmpty(tvCaseInfo.getText())) {
            this.showAndSpeak("请扫描小筐。");
            return;
        }
        // Details are fetched with the current zoneId, so changing zone after scanning changes
        // which details come back.
        this.api().shelve().getGoodsCaseDetail(caseId, zoneId).done(caseGoodsList -> {
            if (caseGoodsList == null || caseGoodsList.size() == 0) {
                this.showAndSpeak("筐内无货品，请添加货品。");
                return;
            }
            // Only the details and record id are passed on; other fields from the scan are not
            // carried to the list.
            CaseShelveInfo mCaseInfo = new CaseShelveInfo();
            mCaseInfo.setDetails(caseGoodsList);
            mCaseInfo.setRecId(caseId);
            CaseGoodsListFragment listFragment = CaseGoodsListFragment_.builder().caseShelveInfo(mCaseInfo).build();
            getContainer().replaceFragment(listFragment, "CaseGoodsListFragment", null);
            // Clearing the case text forces a new scan before the button can open another list.
            tvCaseInfo.setText("");
            useType = 0;
        });
    }

    /**
     * The parameter hides the field of the same name. defect only matters for type 2: 1 appends
     * "(正)", 2 appends "(残)", and any other value appends nothing. Unknown types leave the row as
     * it is.
     */
    private void setUseType(int useType, int defect) {
        switch (useType) {
            case 1:
                mLineReturnType.setVisibility(View.VISIBLE);
                tvUseType.setText("放回类型：拣货放回");
                break;
            case 2:
                String useTypeName;
                mLineReturnType.setVisibility(View.VISIBLE);
                switch (defect) {
                    case 1:
                        useTypeName = "(正)";
                        break;
                    case 2:
                        useTypeName = "(残)";
                        break;
                    default:
                        useTypeName = "";
                }
                tvUseType.setText("放回类型：销退放回" + useTypeName);
                break;
            case 0:
                mLineReturnType.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
