/*
 * Lets the user look up a goods spec by barcode and overwrite its length, width and height. The
 * barcode can be typed and searched, or arrive as a local scan broadcast. A scan calls
 * scanGoodsSpecs. A single match goes straight to checkScanGoods, while several open a picker
 * whose chosen spec id is matched back to the list. checkScanGoods stores the match in mGoodsInfo,
 * shows its fields as filtered by mGoodsShowMask, and prefills the three edit boxes. submit sends
 * the old and new values and clears mGoodsInfo on success. The mask is loaded in initView and
 * reloaded when the display-settings screen returns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ABarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.utils.Pref;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_update_goods_volume)
public class UpdateGoodsVolumeFragment extends BaseFragment {
    /**
     * Holds the picker opened for a barcode with several matches; it is replaced on each such
     * scan.
     */
    private ABarcodeMultiProductDialog multiProductDialog;

    @ViewById(R.id.edt_goods_barcode)
    ClearEditView edtGoodsBarcode;
    @ViewById(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @ViewById(R.id.ll_goods_name)
    LinearLayout llGoodsName;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.ll_goods_no)
    LinearLayout llGoodsNo;
    @ViewById(R.id.tv_goods_no)
    TextView tvGoodsNo;
    @ViewById(R.id.ll_spec_no)
    LinearLayout llSpecNo;
    @ViewById(R.id.tv_spec_no)
    TextView tvSpecNo;
    @ViewById(R.id.ll_spec_code)
    LinearLayout llSpecCode;
    @ViewById(R.id.tv_spec_code)
    TextView tvSpecCode;
    @ViewById(R.id.ll_spec_name)
    LinearLayout llSpecName;
    @ViewById(R.id.tv_spec_name)
    TextView tvSpecName;
    @ViewById(R.id.ll_barcode)
    LinearLayout llBarcode;
    @ViewById(R.id.tv_barcode)
    TextView tvBarcode;
    @ViewById(R.id.edt_length)
    ClearEditView edtLength;
    @ViewById(R.id.edt_width)
    ClearEditView edtWidth;
    @ViewById(R.id.edt_height)
    ClearEditView edtHeight;

    @App
    Erp3Application mApp;

    /**
     * Bit flags that choose which rows showGoodsInfo shows. Bit 0 is the full name and bit 1 the
     * short name; bits 2 to 6 are goods no, spec no, spec name, spec code and barcode. The mask is
     * read from the app setting "goods_info".
     */
    protected int mGoodsShowMask;

    /**
     * The spec being edited. It is null before the first scan and again after a successful submit,
     * and submit does nothing while it is null.
     */
    private GoodsInfo mGoodsInfo;

    @AfterViews
    public void initView() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.goods_volume_f_update_volume));
        mGoodsShowMask = mApp.getInt("goods_info", 18);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds one overflow-only item whose id, Menu.FIRST, is the id onOptionsItemSelected
        // checks.
        menu.add(0, Menu.FIRST, 0, getString(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // Request code 18 must match @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING), or the mask is not reloaded when
            // the settings screen returns.
            GoodsShowSettingActivity_.intent(UpdateGoodsVolumeFragment.this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        }
        // Returns true for every item, so each selection counts as handled here, including items
        // other than the settings entry.
        return true;
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Reloads the mask and redraws the current goods with it; showGoodsInfo does nothing if no
        // goods is shown.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        showGoodsInfo();
    }

    @Click(R.id.btn_search)
    public void searchGoodsByBarcode() {
        // Sends the typed barcode down the same path as a hardware scan, so the busy and
        // open-dialog checks apply to it too.
        onScanBarcode(edtGoodsBarcode.getText().toString());
    }

    @Click(R.id.btn_submit)
    public void submit() {
        // Checks run in the order length, width, height, and focus moves to the first box that
        // fails. A lone "." is rejected. Any other text is sent exactly as typed, without being
        // parsed.
        if (TextUtils.isEmpty(edtLength.getText().toString()) || ".".equals(edtLength.getText().toString())) {
            showAndSpeak(getStringRes(R.string.goods_volume_f_please_input_length));
            edtLength.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(edtWidth.getText().toString()) || ".".equals(edtWidth.getText().toString())) {
            showAndSpeak(getStringRes(R.string.goods_volume_f_please_input_width));
            edtWidth.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(edtHeight.getText().toString()) || ".".equals(edtHeight.getText().toString())) {
            showAndSpeak(getStringRes(R.string.goods_volume_f_please_input_height));
            edtHeight.requestFocus();
            return;
        }

        // No goods scanned yet, or already submitted
        if (mGoodsInfo == null) {
            return;
        }

        Map<String, String> body = new HashMap<>();
        // The old values are the raw strings from the scan result, not the rounded text shown in
        // the edit boxes.
        body.put("old_length", mGoodsInfo.getLength());
        body.put("old_width", mGoodsInfo.getWidth());
        body.put("old_height", mGoodsInfo.getHeight());
        body.put("new_length", edtLength.getText().toString());
        body.put("new_width", edtWidth.getText().toString());
        body.put("new_height", edtHeight.getText().toString());

        // Only success is handled. On success the info panel hides and mGoodsInfo is cleared, so
        // tapping submit again does nothing until the next scan.
        api().base().updateSpecLWH(mGoodsInfo.getGoodsId(), mGoodsInfo.getSpecId(), body)
                .done(o -> {
                    ImageToast.show(getStringRes(R.string.goods_volume_f_update_success), R.mipmap.ic_check_mark);
                    mApp.speak(getStringRes(R.string.goods_volume_f_update_success));

                    llGoodsInfo.setVisibility(View.GONE);
                    mGoodsInfo = null;
                    edtGoodsBarcode.requestFocus();
                });
    }

    /**
     * Registered only between onResume and onPause, so scans that arrive while the page is not in
     * front are not received.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {

        // Refuses a new lookup while another request is still pending and tells the user the
        // network is busy.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.net_busy));
            return;
        }

        // Drops the scan silently, with no message, while a dialog is shown.
        if (isDialogShown()) {
            return;
        }

        hideKeyboard();

        // A null or empty barcode stops here, after only the keyboard has been hidden.
        if (!TextUtils.isEmpty(barcode)) {
            api().base().scanGoodsSpecs(barcode)
                    .done(goodses -> {
                        if (goodses == null || goodses.size() == 0) {
                            showAndSpeak(getString(R.string.goods_f_error_goods));
                        } else {
                            if (goodses.size() > 1) {
                                multiProductDialog = new ABarcodeMultiProductDialog(
                                        getContext(),
                                        UpdateGoodsVolumeFragment.this,
                                        mGoodsShowMask,
                                        false,
                                        goodses,
                                        null);

                                // The picker reports only a spec id. The first scanned entry whose
                                // id equals it is passed on.
                                multiProductDialog.setOnClickListener(specId -> {
                                    GoodsInfo g = StreamSupport.stream(goodses)
                                            .filter(gg -> gg.getSpecId() == specId)
                                            .findFirst().orElse(null);
                                    checkScanGoods(g);
                                });
                                multiProductDialog.show();
                            } else {
                                checkScanGoods(goodses.get(0));
                            }
                        }
                    });

            // Clears the barcode box as soon as the request is sent, before the reply arrives.
            edtGoodsBarcode.setText("");
        }
    }

    private void checkScanGoods(GoodsInfo goodsInfo) {
        mGoodsInfo = goodsInfo;
        showGoodsInfo();

        // Number of decimals shown in the dimension boxes; 4 is passed as the default.
        int gblAmountPrecision = mApp.getIntParsed("gbl_amount_precision", 4);

        // A missing dimension counts as zero. For example, with precision 2 a length of "12.345"
        // shows as 12.35 under HALF_UP, and an empty width shows as "0.00".
        BigDecimal length = new BigDecimal(TextUtils.isEmpty(mGoodsInfo.getLength()) ? "0.0000" : mGoodsInfo.getLength());
        BigDecimal width = new BigDecimal(TextUtils.isEmpty(mGoodsInfo.getWidth()) ? "0.0000" : mGoodsInfo.getWidth());
        BigDecimal height = new BigDecimal(TextUtils.isEmpty(mGoodsInfo.getHeight()) ? "0.0000" : mGoodsInfo.getHeight());

        edtLength.setText(length.setScale(gblAmountPrecision, RoundingMode.HALF_UP).toString());
        edtWidth.setText(width.setScale(gblAmountPrecision, RoundingMode.HALF_UP).toString());
        edtHeight.setText(height.setScale(gblAmountPrecision, RoundingMode.HALF_UP).toString());
        // Focus goes to length so the user starts editing there.
        edtLength.requestFocus();
    }

    private void showGoodsInfo() {
        if (mGoodsInfo == null) {
            return;
        }

        llGoodsInfo.setVisibility(View.VISIBLE);

        // Bit 0 shows the full name if it is not blank. Otherwise bit 1 shows the short name,
        // falling back to the full name when the short name is blank. With neither bit, or with
        // only bit 0 and a blank name, the row is hidden.
        if ((mGoodsShowMask & 1 << 0) != 0 && StringUtils.isNotBlank(mGoodsInfo.getGoodsName())) {
            llGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(String.valueOf(mGoodsInfo.getGoodsName()));
        } else if ((mGoodsShowMask & 1 << 1) != 0) {
            if (StringUtils.isNotBlank(mGoodsInfo.getShortName())) {
                llGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(mGoodsInfo.getShortName()));
            } else {
                llGoodsName.setVisibility(View.VISIBLE);
                tvGoodsName.setText(String.valueOf(mGoodsInfo.getGoodsName()));
            }
        } else {
            llGoodsName.setVisibility(View.GONE);
        }
        // Each remaining row shows only when its bit is set and its value is not blank. For
        // example, mask 5 (bits 0 and 2) shows the name and goods no and hides the other rows.
        if ((mGoodsShowMask & 1 << 2) != 0 && StringUtils.isNotBlank(mGoodsInfo.getGoodsNo())) {
            llGoodsNo.setVisibility(View.VISIBLE);
            tvGoodsNo.setText(String.valueOf(mGoodsInfo.getGoodsNo()));
        } else {
            llGoodsNo.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & 1 << 3) != 0 && StringUtils.isNotBlank(mGoodsInfo.getSpecNo())) {
            llSpecNo.setVisibility(View.VISIBLE);
            tvSpecNo.setText(String.valueOf(mGoodsInfo.getSpecNo()));
        } else {
            llSpecNo.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & 1 << 4) != 0 && StringUtils.isNotBlank(mGoodsInfo.getSpecName())) {
            llSpecName.setVisibility(View.VISIBLE);
            tvSpecName.setText(String.valueOf(mGoodsInfo.getSpecName()));
        } else {
            llSpecName.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & 1 << 5) != 0 && StringUtils.isNotBlank(mGoodsInfo.getSpecCode())) {
            llSpecCode.setVisibility(View.VISIBLE);
            tvSpecCode.setText(String.valueOf(mGoodsInfo.getSpecCode()));
        } else {
            llSpecCode.setVisibility(View.GONE);
        }
        if ((mGoodsShowMask & 1 << 6) != 0 && StringUtils.isNotBlank(mGoodsInfo.getBarcode())) {
            llBarcode.setVisibility(View.VISIBLE);
            tvBarcode.setText(String.valueOf(mGoodsInfo.getBarcode()));
        } else {
            llBarcode.setVisibility(View.GONE);
        }
    }
}
