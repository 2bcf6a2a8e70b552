/*
 * Runs a handheld screen that moves defective stock from a source pseudo-position, picked from a
 * list of source types, into a scanned position in a chosen zone. Setup loads the zones, restores
 * the remembered zone and source type, and then waits for scans. Each scan is routed by the
 * current state: with no goods chosen it searches goods; with the position field focused it looks
 * up a position; otherwise it adds goods or package codes to the count. mCurrentGoods,
 * mCurrentZone, mCurrentPositionId, mPackNoMap and mRequestId carry this state between callbacks.
 * Submitting validates the input, asks for confirmation and sends one move line, and success
 * resets the page through refreshView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_defect_shelve;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionCapacityInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionActivity;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.StockinShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog.BottomListSingleSelectDialog;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.AutoGridView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.SelectTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_defect_goods_shelve)
public class DefectGoodsShelveFragment extends BaseGoodsFragment {
    @App
    Erp3Application mApp;
    @ViewById(R.id.flBtn)
    FrameLayout flBtn;
    @ViewById(R.id.tv_from_position)
    SelectTextView tvFromPosition;
    @ViewById(R.id.tvToZone)
    SelectTextView tvToZone;
    @ViewById(R.id.tvRecommendPos)
    ClearEditView tvRecommendPos;
    @ViewById(R.id.nestScrollView)
    NestedScrollView nestScrollView;
    @ViewById(R.id.ivGoods)
    ImageView ivGoods;
    @ViewById(R.id.tvGoodsName)
    AutoAdaptTextView tvGoodsName;
    @ViewById(R.id.ll_batch_no)
    LinearLayout llBatchNo;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;
    @ViewById(R.id.tvDateTag)
    TextView tvDateTag;

    @ViewById(R.id.gvPositionInfo)
    AutoGridView gvPositionInfo;

    @ViewById(R.id.btnSubmitShelve)
    Button btnSubmitShelve;
    @ViewById(R.id.llBindPosition)
    LinearLayout llBindPosition;
    @ViewById(R.id.cb_bind_goods_position)
    CheckBox cbBindGoodsPosition;

    @ViewById(R.id.tvAvailableNum)
    TextView tvAvailableNum;
    @ViewById(R.id.edtNum)
    ClearEditView edtNum;
    @ViewById(R.id.edtPackNum)
    ClearEditView edtPackNum;
    @ViewById(R.id.tvEmptyView)
    EmptyPageScanView tvEmptyView;

    @ViewById(R.id.llMinCapacity)
    LinearLayout llMinCapacity;
    @ViewById(R.id.tvMinCapacity)
    TextView tvMinCapacity;
    @ViewById(R.id.llMaxCapacity)
    LinearLayout llMaxCapacity;
    @ViewById(R.id.tvMaxCapacity)
    TextView tvMaxCapacity;

    @ViewById(R.id.llUnitRatio)
    LinearLayout llUnitRatio;
    @ViewById(R.id.tvUnitRatio)
    TextView tvUnitRatio;
    @ViewById(R.id.llAssistNum)
    LinearLayout llAssistNum;
    @ViewById(R.id.edtAssistNum)
    ClearEditView edtAssistNum;

    /**
     * Maps each package barcode, upper-cased, to the count recorded for it, so a package scanned a
     * second time is refused; refreshView and the copy button clear it.
     */
    private Map<String, Integer> mPackNoMap = new HashMap<>();
    private StockSpecInfo mCurrentGoods;
    private NewZone mCurrentZone;
    /**
     * Zero means no target position has been scanned yet, and submitShelveGoods refuses to go on
     * while it is zero.
     */
    private int mCurrentPositionId;
    private boolean mShowGoodsImage;
    /**
     * Sent with each submit; refreshView replaces it, and so does a failure with code 100, so any
     * other failed submit is retried under the same id.
     */
    private String mRequestId;

    private List<NewZone> zoneList;
    private short mWarehouseId;
    private DefectShelvePositionAdapter mShowPositionAdapter;
    /**
     * Package barcode whose count is still open for editing in edtPackNum; that count is added to
     * the shelve number on the next goods scan or on submit.
     */
    private String mPackNo = null;
    /**
     * Number of base units in one assist unit, shown in tvUnitRatio and used to convert between
     * edtNum and edtAssistNum.
     */
    private double mUnitRatio = 1;
    /**
     * Source-type labels; the position of each label must match the case order in
     * getFromPositionId.
     */
    private List<String> typeList;
    /**
     * Index into typeList, stored under "stockin_type" so the choice survives restarts.
     */
    private int type;///stockin_type

    /**
     * Result of checkZoneBindPosition for the current zone; when it is false and the user has the
     * bind right, the bind checkbox row is shown.
     */
    private boolean isBindPosition = true;

    @AfterViews
    void onInitUI() {
        // Zone loading ends in onZonesLoaded, which restores the zone and then builds the source
        // list; until mCurrentZone is set, onScanBarcode ignores scans.
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.label_handle_stockin_defect));
        mWarehouseId = mApp.getWarehouseId();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowGoodsImage = mApp.getBoolean("show_image", true);
        mRequestId = UUID.randomUUID().toString();
        loadZoneList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_refresh, menu);
        // Ids 1 to 3 are plain numbers handed out here and matched in onOptionsItemSelected; they
        // must stay distinct from R.id.refresh.
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.label_set_goods_show)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.label_empty_position)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, getStringRes(R.string.message_handle_other)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including unknown ids, is reported as handled because true is returned after
        // the switch.
        switch (item.getItemId()) {
            case R.id.refresh:
                refreshView();
                break;
            case 1:
                // Request code 18 must match the @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING) handler that reapplies the
                // display settings.
                GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showProduct(true).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                startActivity(new Intent(getActivity(), EmptyPositionActivity.class));
                break;
            case 3:
                // The typed barcode comes back through onInputDialogResult and is fed into
                // onScanBarcode as if it had been scanned.
                showInputDialog();
                break;
            default:
                break;
        }

        return true;
    }

    @Click(R.id.tv_from_position)
    public void onFromPositionClick() {
        // typeList stays null until loadSourcePosition runs after the zones load, so an early tap
        // does nothing.
        if (typeList == null || typeList.isEmpty()) return;
        new BottomListSingleSelectDialog()
                .showOptions(ResourceUtils.getString2(R.string.label_select), typeList, type)
                .done(this::onSourceTypeSelected);

    }

    private void onSourceTypeSelected(Bundle bundle) {
        // The index is bounds-checked before use; a valid new type re-runs selectShelveGoods so
        // the batch and available count come from the new source position.
        if (bundle == null) return;
        int which = bundle.getInt("index");
        if (which >= 0 && which < typeList.size()) {
            type = which;
            tvFromPosition.setText(typeList.get(which));
            onGoodsSourceSelect();
        }
    }

    @Click(R.id.tvToZone)
    public void onToZoneClick() {
        if (zoneList == null || zoneList.size() == 0) return;
        // Labels are built in zoneList order, so the index the dialog returns maps straight back
        // into zoneList.
        List<String> zones = StreamSupport.stream(zoneList).map(NewZone::toString).toList();
        new BottomListSingleSelectDialog()
                .showOptions(ResourceUtils.getString2(R.string.label_select), zones, zoneList.indexOf(mCurrentZone))
                .done(this::onToZoneSelected);

    }

    private void onToZoneSelected(Bundle bundle) {
        if (bundle == null) return;
        int which = bundle.getInt("index");
        if (which >= 0 && which < zoneList.size()) {
            mCurrentZone = zoneList.get(which);
            tvToZone.setText(mCurrentZone.toString());
            // Positions belong to a zone, so with goods already chosen the scanned target is
            // cleared and the position grid is rebuilt for the new zone.
            if (mCurrentGoods != null) {
                tvRecommendPos.setText("");
                mCurrentPositionId = 0;
                tvRecommendPos.requestFocus();
                checkBindNormalPosition();
                setPositionInfo();
            }
            // setRemeberZone reads this stored id on the next start to preselect the zone.
            mApp.putConfig("stockin_shelve_zone", mCurrentZone.getZoneId());
            api().zone().checkZoneBindPosition(mCurrentZone.getZoneId())
                    .done(this::onBindPositionLoaded);
        }
    }

    @AfterTextChange(R.id.tvRecommendPos)
    public void onClearPosition(Editable str, TextView v) {
        // Clearing the position text drops the position id too, so submit requires a new position
        // scan.
        if (TextUtils.isEmpty(str)) {
            mCurrentPositionId = 0;
        }
    }

    /**
     * The receiver is registered only between onResume and onPause, so scans that arrive while the
     * screen is in the background are not handled.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are dropped while any dialog is open, so a scan during batch choice or
        // confirmation cannot change the goods or position underneath it.
        if (TextUtils.isEmpty(barcode) || isDialogShown()) {
            return;
        }
        if (mCurrentZone == null) return;
        // With no goods chosen, the barcode is taken as a goods code and searched in the current
        // warehouse; the result arrives in onGoodsListFound.
        if (mCurrentGoods == null) {
            LoadingDialog.setLoading(true);
            api().goods()
                    .searchStockGoods(mWarehouseId, barcode, 1, false)
                    .done(this::onGoodsListFound);

            checkBindNormalPosition();
        } else {
            // Focus decides what the barcode means: with the position field focused it is a
            // position code, otherwise it is a goods or package code.
            if (tvRecommendPos.isFocused()) {
                LoadingDialog.setLoading(true);
                api().stock()
                        .getPositionCapacity(mApp.getWarehouseId(), mCurrentZone.getZoneId(), mCurrentGoods.getSpecId(), barcode)
                        .done(v -> onPositionScanned(barcode, v));

                checkBindNormalPosition();
            } else {
                onScanGoodsBarcode(barcode);
                checkBindNormalPosition();
            }
        }

    }

    private void onPositionScanned(String barcode, PositionCapacityInfo positionInfo) {
        // The position id comes from the server lookup, not from the scanned text; the text is
        // only shown in the field.
        LoadingDialog.setLoading(false);
        mCurrentPositionId = positionInfo.getPositionId();
        checkBindNormalPosition();
        //期望库位上下限
        tvMinCapacity.setText(String.valueOf(positionInfo.getMinCapacity()));
        tvMaxCapacity.setText(String.valueOf(positionInfo.getMaxCapacity()));
        tvRecommendPos.setText(barcode);
        // Moving focus off the position field makes the next scan count as goods in onScanBarcode.
        edtNum.setFocusable(true);
        edtNum.requestFocus();
    }

    private void onScanGoodsBarcode(String barcode) {
        // A match with the goods' own barcode, compared case-insensitively, first adds any open
        // package count and then adds one main unit. Example: shelve number 4, open package field
        // 6, main contain number 1 gives 4 + 6 + 1 = 11 in edtNum.
        if (barcode.equalsIgnoreCase(mCurrentGoods.getBarcode())) {
            if (edtPackNum.getVisibility() == View.VISIBLE) {//判断包装码输入框是否显示
                if (TextUtils.isEmpty(edtPackNum.getText())) {
                    // An emptied package field drops that package from the map, so the same
                    // package can be scanned again.
                    mPackNoMap.remove(mPackNo);
                } else {
                    mPackNoMap.put(mPackNo, NumberParser.parseInt(edtPackNum.getText()));//最新的编码对应的数目
                    mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + NumberParser.parseInt(edtPackNum.getText()));

                }
            }
            edtPackNum.setVisibility(View.GONE);
            mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + mCurrentGoods.getMainContainNum());
            edtNum.setFocusable(true);
            edtNum.requestFocus();
            edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));
        } else {
            // Any other barcode is looked up on the server to find whether it is a package code of
            // the same spec.
            LoadingDialog.setLoading(true);
            api().goods()
                    .searchGoodsByBarcode(mWarehouseId, barcode)
                    .done(v -> onGoodsBarcodeFound(barcode, v));
        }
    }

    private void checkBindNormalPosition() {
        // Only type-2 zones can show the bind row, and only for users with the bind right whose
        // zone is not already bound; the checkbox is always unchecked, which hides the capacity
        // rows through onBindGoodsChange if it was checked.
        if (mCurrentZone != null && mCurrentZone.getType() == 2) {//如果库区不为空，且库区类型为2
            if (getHasRight()) {
                if (!isBindPosition) {
                    llBindPosition.setVisibility(View.VISIBLE);
                }
            }
            cbBindGoodsPosition.setChecked(false);
        } else {
            cbBindGoodsPosition.setChecked(false);
            llBindPosition.setVisibility(View.GONE);
        }
    }

    @Click(R.id.btnSubmitShelve)
    public void submitShelveGoods() {
        // Checks run in order: target position, open package count, non-zero number, then not
        // above available stock.
        if (mCurrentPositionId == 0) {
            showAndSpeak(getStringRes(R.string.message_scan_position_first));
            return;
        }
        // An open package count is added before the zero check, so goods scanned only as a package
        // still pass.
        if (edtPackNum.getVisibility() == View.VISIBLE && !TextUtils.isEmpty((edtPackNum.getText()))) {//判断包装码输入框是否显示
            mPackNoMap.put(mPackNo, NumberParser.parseInt(edtPackNum.getText()));//最新的编码对应的数目
            mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + NumberParser.parseInt(edtPackNum.getText()));
            edtPackNum.setVisibility(View.GONE);
            edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));
        }
        if (mCurrentGoods.getShelveNum() == 0) {
            showAndSpeak(getStringRes(R.string.message_put_num_zero));
            return;
        }
        // The available number is read back from the text that getFromPositionStock set for the
        // chosen source detail.
        if(mCurrentGoods.getShelveNum() > NumberParser.parseInt(tvAvailableNum.getText())){
            showAndSpeak(getStringRes(R.string.message_shelve_num_big_than_available));
            return;
        }
        alert(getStringRes(R.string.message_confirm_submit), true, this::onConfirmSubmit);
    }

    private void onConfirmSubmit(Boolean which) {
        if (which) {
            submitGoodsInfo();
        }
    }

    // 将选择的来源类型转换为来源库位id
    private int getFromPositionId() {
        // Maps the source-type index to the negative pseudo-position id sent as the move source.
        // Example: type 2 gives -9. Index 7 only exists when loadSourcePosition adds its eighth
        // label; any other index gives 0.
        int id;
        switch (type) {
            case 0:
                id = -2;
                break;
            case 1:
                id = -6;
                break;
            case 2:
                id = -9;
                break;
            case 3:
                id = -11;
                break;
            case 4:
                id = -3;
                break;
            case 5:
                id = -7;
                break;
            case 6:
                id = -8;
                break;
            case 7:
                id = -5;
                break;
            default:
                id = 0;
        }

        return id;
    }

    @Click(R.id.refreshStock)
    public void clickCopyButton() {
        // Clearing the package map lets packages be scanned again after the count is reset to the
        // full available stock.
        mPackNoMap.clear();
        // Focus is taken first because afterNumChange only updates the assist number while edtNum
        // is focused.
        edtNum.requestFocus();
        edtNum.setText(tvAvailableNum.getText());
    }

    public boolean getHasRight() {
        // Rights come from a cached JSON array; a parse failure or a right without a code makes
        // the check false.
        String cache =  Erp3Application.getInstance().getStringCached("fragment_use_right", "");
        try {
            List<Right> rightList = JSON.parseArray(cache, Right.class);
            return StreamSupport.stream(rightList).anyMatch(right -> right.getRightCode().equals("pda_stock_stockin_shelve_bind_position"));
        }catch (Exception e){
            return false;
        }
    }

    private void setBindPosition(Boolean aBoolean) {
        // Only stores the flag and leaves the UI alone; it is used for the zone restored at
        // startup, where no goods are shown yet.
        isBindPosition = aBoolean;
    }

    private void onBindPositionLoaded(Boolean aBoolean) {
        isBindPosition = aBoolean;
        isBindPosition = aBoolean;
        // Used after the user picks a zone: the bind row appears only for holders of the right in
        // an unbound zone, and the checkbox always starts unchecked.
        if (getHasRight() && !isBindPosition) {
            llBindPosition.setVisibility(View.VISIBLE);
            cbBindGoodsPosition.setChecked(false);
        } else {
            llBindPosition.setVisibility(View.GONE);
            cbBindGoodsPosition.setChecked(false);
        }
    }

    @CheckedChange(R.id.cb_bind_goods_position)
    public void onBindGoodsChange() {
        // Capacity inputs are visible only while binding is chosen, matching submitGoodsInfo,
        // which sends capacities only when the box is checked.
        llMinCapacity.setVisibility(cbBindGoodsPosition.isChecked() ? View.VISIBLE : View.GONE);
        llMaxCapacity.setVisibility(cbBindGoodsPosition.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void onGoodsSourceSelect() {
        // Re-filters the goods' stored details for the new source without a new server query.
        if (mCurrentGoods != null) {
            selectShelveGoods(mCurrentGoods);
        }
        // Saved so that loadSourcePosition restores the same source type next time.
        mApp.putConfig("stockin_type", type);
    }

    private void onInputDialogResult(Bundle args) {
        // The scan is posted 500 ms later on the main thread; onScanBarcode drops input while
        // isDialogShown() is true.
        if (args.getBoolean("ensure")) {
            String text = args.getString("text");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(text), 500);
            }
        }
    }

    //数量为0的处理
    private void onShelveDetailChosen(List list, DialogInterface di, int which) {
        // The chosen row is copied field by field into a StockDetail, so setShelveGoodsInfo gets
        // the batch, expiry and stock of that row.
        dismissDialog();
        StockDetail detail = new StockDetail();
        ObjectConverter.copyProperties(list.get(which), detail);
        if (detail.getStockNum() == 0) {
            showAndSpeak(getString(R.string.error_no_stock));
            refreshView();
            return;
        }

        setShelveGoodsInfo(detail);
    }

    private void showGoodsChooseBatchDialog(List<ShelveGoodsDetail> list) {
        showDialog(() -> {
            // The adapter uses the same goods display mask and image, batch and product-date
            // settings as the main view.
            StockinShelveListAdapter adapter = new StockinShelveListAdapter(list);
            adapter.setSetting(mGoodsShowMask, mApp.getBoolean("show_image", true), false
                    , getFlag(mApp), mApp.getBoolean("product_key", false), false);
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getStringRes(R.string.label_choose_storage))
                    .setAdapter(adapter, (dialog, which) -> onShelveDetailChosen(list, dialog, which))
                    .setCancelable(false)
                    .create();
        });
    }

    private boolean isSameSpec(SmartGoodsInfo goodsInfo) {
        // Matches on spec id only, not on barcode.
        return goodsInfo.getSpecId() == mCurrentGoods.getSpecId();
    }

    private void selectShelveGoods(StockSpecInfo goods) {
        // Goods with no stock details reset the page; otherwise only details at the selected
        // source pseudo-position are kept.
        if (goods == null) return;
        if (goods.getDetails() == null) {
            showAndSpeak(getString(R.string.error_no_stock));
            refreshView();
            return;
        }
        mCurrentGoods = goods;

        List<StockDetail> list = StreamSupport.stream(goods.getDetails())
                .filter(this::isFromPosition)
                .collect(Collectors.toList());

        // With several batches at the source, each row is built from the goods data with that
        // batch's number, expiry and stock, and the default number is the full stock.
        if (list.size() > 1) {
            List<ShelveGoodsDetail> details = new ArrayList<>();
            for (StockDetail sd : list) {
                ShelveGoodsDetail detail = new ShelveGoodsDetail();
                ObjectConverter.copyProperties(goods, detail);
                detail.setBatchId(sd.getBatchId());
                detail.setBatchNo(sd.getBatchNo());
                detail.setExpireDate(sd.getExpireDate());
                detail.setStockNum(sd.getStockNum());
                detail.setNum(sd.getStockNum());

                details.add(detail);
            }

            showGoodsChooseBatchDialog(details);
        } else if (list.size() == 1) {
            setShelveGoodsInfo(list.get(0));
        } else {
            showAndSpeak(getString(R.string.error_no_stock));
            refreshView();
        }
    }

    private boolean isFromPosition(StockDetail detail) {
        // The source position id is worked out again on each call, so it always follows the
        // current type.
        return detail.getPositionId() == getFromPositionId();
    }

    /**
     * 设置商品信息，包括商品图片，商品的批次号，商品的有效日期等等
     */
    private void setShelveGoodsInfo(StockDetail detail) {
        // Zone positions are shown and the position field is focused before the stock details, so
        // the next scan is read as a position; getFromPositionStock must run before
        // onGoodsShowSet, which shows the batch and expiry it sets.
        mUnitRatio = mCurrentGoods.getUnitRatio();
        initRatioView();
        nestScrollView.setVisibility(View.VISIBLE);
        flBtn.setVisibility(View.VISIBLE);
        tvEmptyView.setVisibility(View.GONE);
        setPositionInfo();
        tvRecommendPos.requestFocus();
        getFromPositionStock(detail);

        onGoodsShowSet();
    }

    private void getFromPositionStock(StockDetail detail) {
        // The available number and batch fields come from the chosen source detail and are reused
        // on submit.
        tvAvailableNum.setText(String.valueOf(detail.getStockNum()));
        mCurrentGoods.setBatchId(detail.getBatchId());
        mCurrentGoods.setBatchNo(detail.getBatchNo());
        mCurrentGoods.setExpireDate(detail.getExpireDate());
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Also called directly from setShelveGoodsInfo, so the settings are read again before each
        // goods display.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mShowGoodsImage = mApp.getBoolean("show_image", true);
        if (mCurrentGoods == null) return;//防NullException
        tvGoodsName.setText(GoodsInfoUtils.getInfo(
                mGoodsShowMask,
                mCurrentGoods.getGoodsName(),
                mCurrentGoods.getShortName(),
                mCurrentGoods.getGoodsNo(),
                mCurrentGoods.getSpecNo(),
                mCurrentGoods.getSpecName(),
                mCurrentGoods.getSpecCode(),
                mCurrentGoods.getBarcode()));
        // The image is loaded only when the setting is on, so turning it off also skips the
        // network load.
        if (mShowGoodsImage) {///显示商品图片
            ivGoods.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageLegacy(getContext(), mCurrentGoods.getImgUrl(), ivGoods, this, null);
        } else {
            ivGoods.setVisibility(View.GONE);
        }
        setBatchExpireShow();
        initRatioView();//商品单位换算
    }

    ///商品批次和过期日期显示
    private void setBatchExpireShow() {
        // flag bit 0x01 stands for showing the batch and bit 0x02 for showing the expiry. Example:
        // batch on and expiry off give flag 1, so only the batch row is visible.
        boolean useProductDateSetting = mApp.getBoolean("product_key", false);
        flag = (mApp.getBoolean("batch_key", false) ? 0x01 : 0) |
                (mApp.getBoolean("expire_key", false) ? 0x02 : 0);
        if ((flag & 0x01) != 0) {
            llBatchNo.setVisibility(View.VISIBLE);
            tvBatchNo.setText(mCurrentGoods.getBatchNo());
        } else {
            llBatchNo.setVisibility(View.GONE);
        }

        // With the product-date setting on, the expiry row is always shown and a real date is
        // shifted by the goods' validity days and type; the placeholder "0000-00-00" is shown as
        // it is.
        if ((flag & 0x02) != 0 || useProductDateSetting) {
            llExpireDate.setVisibility(View.VISIBLE);
            if (!"0000-00-00".equals(mCurrentGoods.getExpireDate())
                    && useProductDateSetting) {
                tvExpireDate.setText(DateShiftUtil.shiftDate(mCurrentGoods.getExpireDate(),
                        mCurrentGoods.getValidityDays(), mCurrentGoods.getValidityType(),
                        false));
            } else {
                tvExpireDate.setText(mCurrentGoods.getExpireDate());
            }
        } else {
            llExpireDate.setVisibility(View.GONE);
        }

        tvDateTag.setText(getStringRes(useProductDateSetting ? R.string.label_product_date : R.string.label_date));
    }

    private void onZonesLoaded(List<NewZone> zones) {
        // The source list is built only after zones load, so typeList stays null if the zone
        // request fails.
        LoadingDialog.setLoading(false);
        setRemeberZone(zones);
        loadSourcePosition();
    }

    private void setPositionInfo() {
        //添加数据到推荐库位适配器
        List<StockDetail> list = StreamSupport.stream(mCurrentGoods.getDetails())
                .filter(this::isInCurrentZone)
                .collect(Collectors.toList());//根据是否在当前的库区来筛选
        Collections.sort(list, (a, b) -> b.getStockNum() - a.getStockNum());//通过商品数量降序

        // Inserting at index 0 pushes the current item to i + 1, which is removed, so the size
        // stays the same. Example: [A, B, C] with C default becomes [C, A, B, C] and then [C, A,
        // B]; when several are default, the last one ends up first.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDefaultRecId() > 0) {///默认库位移到最前
                list.add(0, list.get(i));
                list.remove(i + 1);
            }
        }

        mShowPositionAdapter = new DefectShelvePositionAdapter(list);
        gvPositionInfo.setAdapter(mShowPositionAdapter);
    }

    private boolean isInCurrentZone(StockDetail detail) {
        // Needs mCurrentZone to be set; setPositionInfo is only reached after a zone is chosen,
        // since scans are ignored without one.
        return detail.getZoneId() == mCurrentZone.getZoneId();
    }
    /**
     * 设置上次使用过的库区
     */
    private void setRemeberZone(List<NewZone> zones) {
        // An empty list leaves zoneList and mCurrentZone null, so the zone picker and scanning
        // stay inactive.
        if (zones.isEmpty())
            return;

        zoneList = zones;
        int remeberZoneId  = mApp.getInt("stockin_shelve_zone", 0);///获取存储的库区id
        // If the stored zone id is no longer in the list, the first zone is used instead.
        NewZone remeberZone = StreamSupport.stream(zones).filter(zone -> zone.getZoneId() == remeberZoneId).findAny().orElse(null);
        if (remeberZone != null) {
            mCurrentZone = zones.get(zones.indexOf(remeberZone));
            tvToZone.setText(mCurrentZone.toString());
        } else {
            mCurrentZone = zones.get(0);
            tvToZone.setText(zones.get(0).toString());
        }
        // The result goes to setBindPosition, which only stores the flag without changing
        // visibility.
        api().zone().checkZoneBindPosition(mCurrentZone.getZoneId())//判断是否为绑定库区
                .done(this::setBindPosition);
    }

    private void onZoneLoadFailed(RequestError error) {
        showAndSpeak(getStringRes(R.string.message_not_have_zone));
    }

    private void loadZoneList() {
        LoadingDialog.setLoading(true);
        api().zone()
                .getZoneList(mWarehouseId, -1)
                .done(this::onZonesLoaded)
                .fail(this::onZoneLoadFailed);

    }

    @AfterTextChange(R.id.edtNum)
    public void afterNumChange(Editable editable, TextView view) {
        // The shelve number follows every text change, including setText calls from code, and is
        // cut to an integer; the assist number is only recalculated when the user types in this
        // focused field, which stops the two fields from updating each other in a loop.
        if (mCurrentGoods == null) {
            return;
        }
        mCurrentGoods.setShelveNum((int) NumberParser.parseDouble(editable));
        if (StringUtils.isEmpty(edtNum.getText())) {
            return;
        }
        if (!edtNum.isFocused()) {
            return;
        }
        double num = NumberParser.parseDouble(edtNum.getText());
        // A ratio of 0 is replaced by 1 so the division stays finite. Example: 12 with ratio 6
        // shows an assist number of 2.0.
        if (mUnitRatio == 0) {
            mUnitRatio = 1;
        }
        edtAssistNum.setText(String.valueOf(num / mUnitRatio));
    }

    @AfterTextChange(R.id.edtAssistNum)
    public void setTextChangeListener() {
        if (StringUtils.isEmpty(edtAssistNum.getText())) {
            return;
        }
        if (!edtAssistNum.isFocused()) {
            return;
        }
        // Example: an assist number of 2.5 with ratio 6 gives 15.0, written to edtNum as 15;
        // edtNum is not focused, so it updates the shelve number without writing back here.
        double num = NumberParser.parseDouble(edtAssistNum.getText().toString()) * mUnitRatio;
        edtNum.setText(String.valueOf((int) num));
    }

    private void onGoodsListFound(List<StockSpecInfo> goodsList) {
        LoadingDialog.setLoading(false);
        // No matches only stops the loading indicator, with no message.
        if (goodsList == null || goodsList.size() == 0)
            return;
        //找到单个商品
        if (goodsList.size() == 1) {
            selectShelveGoods(goodsList.get(0));
            return;
        }
        //找到多个商品,弹出对话框进行选择
        new MultipleGoodsSelectDialog()
                .show(goodsList, mGoodsShowMask, false,false)
                .done(bundle -> onMultipleGoodsSelected(goodsList, bundle));
    }

    private void onMultipleGoodsSelected(List<StockSpecInfo> goodsList, Bundle bundle) {
        // A closed dialog or an index past the end is ignored; otherwise the first goods with the
        // chosen spec id is selected.
        if (bundle == null) return;

        int index = bundle.getInt("index");
        if (goodsList.size() <= index)
            return;

        SmartGoodsInfo second = goodsList.get(index);
        selectShelveGoods(StreamSupport.stream(goodsList)
                .filter( goodsInfo -> goodsInfo.getSpecId() == second.getSpecId())
                .findFirst()
                .orElse(null));

    }

    private void onGoodsBarcodeFound(String barcode, List<SmartGoodsInfo> goodsList) {
        // Only results with the current spec count; if none matches, the wrong-goods message is
        // spoken.
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0)
            return;

        SmartGoodsInfo first = StreamSupport.stream(goodsList).filter(this::isSameSpec)
                .findFirst().orElse(null);

        if (first == null) {
            showAndSpeak(getStringRes(R.string.error_scan_wrong_goods));
            return;
        }

        int containNum = first.getContainNum();
        String packNo = null;
        // Scan type 1 marks a package code: it is upper-cased and refused if already in
        // mPackNoMap, otherwise packNo stays null and contain number units are added straight
        // away.
        if (first.getScanType() == 1) {
            packNo = barcode.toUpperCase();
            if (mPackNoMap.containsKey(packNo)) {
                showAndSpeak(getStringRes(R.string.label_package_no_input_after_confirm));
                return;
            }
        }

        if (first.getSpecId() == mCurrentGoods.getSpecId()) {
            setGoodsNum(packNo, containNum);
        } else {
            showAndSpeak(getStringRes(R.string.error_scan_wrong_goods));
        }
    }

    private void setGoodsNum(String PackNo, int num) {
        // An open package count is added and recorded before a new one is opened, the same way as
        // in onScanGoodsBarcode.
        if (edtPackNum.getVisibility() == View.VISIBLE ) {//进行包装条码赋值
            if(TextUtils.isEmpty(edtPackNum.getText())){//包装码数量为空时移除原来包装码
                mPackNoMap.remove(mPackNo);
            }else{
                mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + NumberParser.parseInt(edtPackNum.getText()));
                mPackNoMap.put(mPackNo, NumberParser.parseInt(edtPackNum.getText()));//最新的编码对应的数目
            }
        }
        edtPackNum.setVisibility(View.GONE);
        edtNum.setFocusable(true);
        edtNum.requestFocus();
        // A package's units are not added yet; its contain number is put into edtPackNum for
        // editing and added on the next scan or on submit. Example: a package of 10 edited to 8
        // adds 8 later.
        if (PackNo != null) {
            edtPackNum.setVisibility(View.VISIBLE);///包装码赋值
            edtPackNum.setText(String.valueOf(num));
            edtPackNum.requestFocus();
            mPackNoMap.put(PackNo, num);//最新的编码对应的数目
            edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));
            mPackNo = PackNo;
            return;
        }
        // For non-package codes the contain number is added straight away. Example: shelve number
        // 5 plus 3 shows 8.
        mCurrentGoods.setShelveNum(mCurrentGoods.getShelveNum() + num);
        edtNum.setText(String.valueOf(mCurrentGoods.getShelveNum()));
    }

    private void onSubmitSuccess(Void aVoid) {
        LoadingDialog.setLoading(false);
        // Records the operation code in the local helper before the page is reset.
        DCDBHelper.getInstants(getContext(), mApp).addOp("672");
        showAndSpeak(getStringRes(R.string.message_handle_stockin_defect_success));
        // refreshView also makes a new request id, so the next submit is sent as a new request.
        refreshView();
    }

    private void onSubmitFailed(RequestError error) {
        // Code 100 gets a fresh request id; on any other failure the retry reuses the old one.
        if (error.getCode() == 100)
            mRequestId = UUID.randomUUID().toString();
        // For message "1123" the detail is a JSON array of ErrorMessage, and only the first
        // message is shown.
        if("1123".equals(error.getMessage())){
            error.setDetail(JSON.parseArray(error.getDetail(),ErrorMessage.class).get(0).getErrorMessage());
        }
        alertForPick(error.getDetail(), getStringRes(R.string.message_need_retry), this::onRetrySubmitConfirmed);
    }

    private void onRetrySubmitConfirmed(Boolean which) {
        if (which) {
            // A retry calls submitGoodsInfo directly, skipping the checks and the confirmation in
            // submitShelveGoods.
            submitGoodsInfo();
        }
    }

    private void refreshView() {
        // Zone and source type are kept; goods, position, package map, inputs and request id are
        // reset, so the next scan searches goods again.
        if (mShowPositionAdapter != null) {
            mShowPositionAdapter.clear();
        }

        //页面初始化
        nestScrollView.setVisibility(View.GONE);
        flBtn.setVisibility(View.GONE);
        tvEmptyView.setVisibility(View.VISIBLE);
        llBindPosition.setVisibility(View.GONE);
        llMaxCapacity.setVisibility(View.GONE);
        llMinCapacity.setVisibility(View.GONE);

        mCurrentGoods = null;
        mCurrentPositionId = 0;
        mPackNoMap.clear();
        tvRecommendPos.setText("");
        edtNum.setText("");
        edtPackNum.setText("");
        edtPackNum.setVisibility(View.GONE);
        edtAssistNum.setText("");
        mRequestId = UUID.randomUUID().toString();
        // Run last so the bind row and checkbox match the kept zone after the reset.
        checkBindNormalPosition();
    }

    private void showInputDialog() {
        new EditDialog()
                .show(false, ResourceUtils.getString2(R.string.message_handle_other), ResourceUtils.getString2(R.string.message_input_goods_barcode), ResourceUtils.getString2(R.string.label_confirm), ResourceUtils.getString2(R.string.label_cancel), true, true)
                .done(this::onInputDialogResult);
    }

    private void rescanBarcode(String text) {
        // Goes through the same checks as a hardware scan, including the dialog and zone checks.
        onScanBarcode(text);
    }

    private void loadSourcePosition() {
        // The label order must match getFromPositionId; the eighth entry is added only when
        // "stockin_sales_inspect" is false.
        typeList = new ArrayList<>();
        typeList.add(getStringRes(R.string.label_handle_other));
        typeList.add(getStringRes(R.string.label_inventory_walk));
        typeList.add(getStringRes(R.string.label_stocktaking));
        typeList.add(getStringRes(R.string.label_stocktaking_reject));
        typeList.add(getStringRes(R.string.label_stocktaking_loss));
        typeList.add(getStringRes(R.string.label_sale_return_setting));
        typeList.add(getStringRes(R.string.label_return_to_supplier_setting));
        if (!mApp.getBooleanParsed("stockin_sales_inspect", false))
            typeList.add(getStringRes(R.string.label_device_stocktaking_defective));

        type = mApp.getInt("stockin_type", 0);
        // A stored index outside the current list falls back to 0. Example: a stored 7 with only
        // seven labels becomes 0.
        if (type >= typeList.size()) type = 0;
        tvFromPosition.setText(typeList.get(type));
    }

    private void initRatioView() {
        // Both assist-unit rows depend on the same setting, and the ratio label shows the ratio of
        // the current goods.
        llUnitRatio.setVisibility(mApp.getBoolean("use_assist_unit", false) ? View.VISIBLE : View.GONE);
        llAssistNum.setVisibility(mApp.getBoolean("use_assist_unit", false) ? View.VISIBLE : View.GONE);
        tvUnitRatio.setText(String.valueOf(mUnitRatio));
    }

    /**
     * 提交商品信息入库
     */
    private void submitGoodsInfo() {

        // Options are sent only when binding is checked; the min and max are read from the
        // capacity text set by onPositionScanned.
        ShelveOptions options = null;
        if (cbBindGoodsPosition.isChecked()) {
            options = new ShelveOptions();
            options.setSaveGoodsPositionMode((byte) 1);
            int maxCapacity = NumberParser.parseInt(tvMaxCapacity.getText());
            int minCapacity = NumberParser.parseInt(tvMinCapacity.getText());
            options.setMaxCapacity(maxCapacity);
            options.setMinCapacity(minCapacity);
        }
        // One move line: from the source pseudo-position to the scanned position, with the chosen
        // batch and expiry, flagged as defect.
        final MoveOrderDetail movement = new MoveOrderDetail();
        movement.setSpecId(mCurrentGoods.getSpecId());
        movement.setNum(mCurrentGoods.getShelveNum());
        movement.setFromPositionId(getFromPositionId());
        movement.setToPositionId(mCurrentPositionId);
        movement.setExpireDate(mCurrentGoods.getExpireDate());
        movement.setBatchId(mCurrentGoods.getBatchId());
        movement.setDefect(true);
        LoadingDialog.setLoading(true);


        // mRequestId goes with the request, and success or failure continues in onSubmitSuccess or
        // onSubmitFailed.
        api().stock()
                .shelveGoods(mWarehouseId, mCurrentZone.getZoneId(), Arrays.asList(movement), null, options, mRequestId)
                .done(this::onSubmitSuccess)
                .fail(this::onSubmitFailed);

    }
}
