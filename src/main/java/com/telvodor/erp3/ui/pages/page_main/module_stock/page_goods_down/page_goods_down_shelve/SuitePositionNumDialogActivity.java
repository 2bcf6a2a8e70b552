/*
 * Shows a dialog-styled activity that collects a storage position and a suite quantity and returns
 * them as the "position_id" and "num" result extras. The position comes either from the launch
 * extras or from a scan, which is resolved through the position API for the application's
 * warehouse. Confirming succeeds only when positionId is set, the field text still matches the
 * last resolved position number, and the quantity is positive.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.content.Intent;
import android.view.Window;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.DialogUtils2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.dialog_suite_position_num)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SuitePositionNumDialogActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.et_position_no)
    ClearEditView positionNoView;

    @ViewById(R.id.et_suite_num)
    ClearEditView numView;

    @Extra
    int positionId;

    @Extra
    String defaultPositionNo;

    @Extra
    int defaultNum;

    /**
     * Position number last taken from the extras or a scan lookup. onConfirmClicked compares the
     * field text against it, so hand-edited text invalidates the stored positionId.
     */
    private String shownPositionNo;


    @AfterViews
    void initDefaults() {
        DialogUtils2.setWindowWidthRatio(this, 0.8d);

        // A default of zero or less leaves the quantity field empty.
        if (defaultNum > 0) {
            numView.setText(String.valueOf(defaultNum));
        }

        shownPositionNo = defaultPositionNo;
        if (StringUtils.isNotBlank(defaultPositionNo)) {
            positionNoView.setText(defaultPositionNo);
        }
    }

    @Receiver(actions = "android.intent.action.SCANRESULT",
        local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanResult(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while hasDialog reports true.
        if (hasDialog()) return;
        getApiService().positionApi().getPositionByNo(app.getWarehouseId(), barcode).done(this::fillPositionInfo);
    }

    private void fillPositionInfo(PositionInfo info) {
        this.positionId = info.getRecId();
        shownPositionNo = info.getPositionNo();
        positionNoView.setText(info.getPositionNo());
        numView.requestFocus();
    }

    @Click(R.id.btn_confirm)
    void onConfirmClicked() {
        // Both sides are trimmed, and null is treated as empty. Example: shown "A-01" with field "
        // A-01 " passes; field "A-02" fails even when positionId is nonzero.
        if (this.positionId == 0 || !StringUtils.equals(StringUtils.trimToEmpty(String.valueOf(positionNoView.getText())),
                StringUtils.trimToEmpty(shownPositionNo))) {
            showAndSpeak("请输入货位");
            return;
        }

        // Any parsed value of zero or less is rejected with a spoken prompt.
        int num = NumberParser.parseInt(numView.getText());
        if (num <= 0) {
            showAndSpeak("请输入组合装数量");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("position_id", this.positionId);
        intent.putExtra("num", num);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Click(R.id.btn_cancel)
    void onCancelClicked() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

}
