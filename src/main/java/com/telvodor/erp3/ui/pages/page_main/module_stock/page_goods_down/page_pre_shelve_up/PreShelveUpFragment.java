/*
 * Runs the handheld put-away of a sales supply order's picked goods onto shelf positions. The
 * worker first scans or picks a target position, which switches scanning to goods mode. Goods
 * scans are matched to the order's detail rows locally, through a cache of one-match barcodes, or
 * through server barcode and spec-number lookups, and then narrowed to rows whose target position
 * is the current one. One row opens a quantity dialog and several rows open a chooser first; the
 * confirmed quantity is posted as a move detail along with a request id. On success the row's
 * remaining count drops, empty rows leave the list, scanning returns to position mode, and the
 * page closes once nothing remains.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_shelve_up;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.UpShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.vo.QcGoodsInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/**
 * Scan callbacks share fragment state: scanType picks the handler for the next scan,
 * currentPositionNo filters goods rows, and currentGoods carries the chosen row from the quantity
 * dialog to its result.
 */
@EFragment(R.layout.fragment_prestore_up)
public class PreShelveUpFragment extends BaseGoodsFragment {

    /**
     * Values of scanType. A scan is treated as a position in SCAN_TYPE_POSITION and as goods in
     * any other mode.
     */
    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;
    @FragmentArg
    SalesSupplyOrder upShelveOrder;
    /**
     * Rows still to put away. The list is sorted in place, decremented and pruned after each
     * successful shelve, and wrapped by mAdapter, so every change needs notifyDataSetChanged.
     */
    List<SalesSupplyOrderDetail> upGoodsList;
    /**
     * Row chosen by a long press, kept so the count returned by the check dialog can be written
     * back to it.
     */
    SalesSupplyOrderDetail checkGoods;
    /**
     * Id sent with each shelve request. A retry of the same request keeps it; it is replaced after
     * success or after an error with code 100.
     */
    String mRequestId;

    @App
    Erp3Application app;

    @ViewById(R.id.tv_return_tag)
    TextView tvReturnTag;

    @ViewById(R.id.to_zone)
    TextView toZone;

    @ViewById(R.id.from_zone)
    TextView fromZone;

    @ViewById(R.id.list_view)
    ListView listView;

    @ViewById(R.id.btn_submit)
    Button btnSupplyUp;

    @ViewById(R.id.btn_line)
    LinearLayout lineButton;

    @ViewById(R.id.empty_tip)
    TextView emptyView;

    private int currentIndex;
    /**
     * 当前激活的货品指针
     */
    private SalesSupplyOrderDetail currentGoods;

    /**
     * Read from the app at init and sent with every server call made here.
     */
    private short warehouseId;

    /**
     * 扫描条码的类型   0货位  1货品
     */
    private int scanType = SCAN_TYPE_POSITION;

    /**
     * Target zone id read from app settings and passed to the shelve call.
     */
    private int toZoneId;

    /**
     * Ends as -7 after loadZones and is sent as the source position id of every move detail.
     */
    private int fromZoneId;

    /**
     * Sort choice restored from the preference store; -1 means none is saved, so the list keeps
     * the order it arrived in.
     */
    private int orderWay;

    // 当前货位所在的 LinerLayout, 用于移动货品的时候显示是否还在此货位, 和关闭按钮
    @ViewById(R.id.line_current_position)
    LinearLayout lineCurrentPosition;
    // 货位编号, 切换货位需要展现在文本框里
    @ViewById(R.id.current_position)
    TextView currentPosition;

    // 当前货位的ID, 和编号
    private int currentPositionId;
    /**
     * Position number exactly as scanned or chosen; goods rows match it after trimming and
     * ignoring case.
     */
    private String currentPositionNo;

    @ViewById(R.id.zone_select)
    LinearLayout zoneSelect;

    @ViewById(R.id.sort_button)
    TextView sortButton;
    private boolean isSortDesc = true;

    public PreShelveUpAdapter mAdapter;

    private SoundEffectPlayer sounds;
    private Menu menu;

    /**
     * 一物一码条码Set
     */
    private Set<String > mOneToOneBarcodeSet = new HashSet<>();

    /**
     * Stores the sort choice under a key suffixed with this class name.
     */
    private PreferenceStore mKVCache = PreferenceStore.getInstance();

    /**
     * Finishes the host activity and reports the press as handled, so back always leaves the whole
     * screen.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }


    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.home_page_module_ruku_up));
        // The activity's back icon is hidden, so leaving goes through onBackPressed.
        getActivity().findViewById(R.id.iv_back).setVisibility(View.GONE);
        setHasOptionsMenu(true);
        // 获取仓库 id
        warehouseId = app.getWarehouseId();
        // Display mask, defaulting to 18; onGoodsShowSet reads it again after the settings screen.
        mGoodsShowMask  =  app.getInt("goods_info", 18);

        sounds = SoundEffectPlayer.getInstance(getActivity());

        orderWay = mKVCache.getIntWithDefault("replenishment_order_way" + getClass().getName(), -1);
        // Must be set before setView, which sorts this list and hands it to the adapter.
        upGoodsList = upShelveOrder.getGoodsList();
        // Fresh id for the first shelve request of this page.
        mRequestId = UUID.randomUUID().toString();
        loadZones();
        setView();
    }

    // 加载货区
    private void loadZones() {

        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);

        // Looks up the configured target zone in the local zone table; the first hit provides the
        // target zone label.
        List<NewZone> zoneList = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(toZoneId)).queryList();
        fromZone.setText(getString(R.string.stock_up_sales_source));
        // The stored source zone is replaced by a fixed -7, which addSupplyOrderDetail sends as
        // fromPositionId.
        fromZoneId = -7;
        toZone.setText(getStringRes(R.string.navi_ruku_zone) + zoneList.get(0).toString());
    }


    /**
     * 设置视图
     */
    private void setView() {

        // Sorting runs before the adapter exists, so no notify is needed here.
        if (orderWay != -1){
            goodsListOrder(orderWay);
        }
        // The adapter is built before onGoodsShowSet runs, so that method's null check passes and
        // the display settings apply on first show.
        mAdapter = new PreShelveUpAdapter(upGoodsList);


        // 初始化货品显示设置
        onGoodsShowSet();

        listView.setAdapter(mAdapter);
        btnSupplyUp.setText(getStringRes(R.string.navi_ruku_up));
        btnSupplyUp.setVisibility(View.VISIBLE);

        // Each fresh view starts out waiting for a position scan.
        scanType = SCAN_TYPE_POSITION;
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 保存当前的 menu
        this.menu = menu;
        // Item ids 1 to 4 are matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.title_setting_goodsshow_mode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getStringRes(R.string.position_asso_label)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, ResourceUtils.getString2(R.string.handle_input_barcode_label)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 4, Menu.NONE, ResourceUtils.getString2(R.string.handle_input_product_no_label)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 4 (spec number input) acts only in goods mode and id 2 (position association) only in
        // position mode. Id 3 (barcode input) always acts and is routed like a scan. Every item
        // returns true, so each selection counts as consumed.
        switch (item.getItemId()) {
            case 1: // 货品显示设置
                GoodsShowSettingActivity_.intent(this).showImage(true).showProduct(true).showPositionAndGoodsInfo(true).showGoodsTag(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 4: // 手动输入
                if (scanType != SCAN_TYPE_POSITION) {
                    showInputDialog(2);
                }
                break;
            case 3:
                showInputDialog(1);
                break;
            case 2: // 货位联想
                if (scanType != SCAN_TYPE_GOODS) {
                    new PositionAssociateDialog().show().done(this::onPositionAssociateResult);
                }
                break;

        }
        return true;
    }

    /**
     * @param inputType 1 手动输入条码, 2 手动输入商品货号
     */
    private void showInputDialog(int inputType) {
        // Defaults equal case 1, so any other input type shows the barcode prompt.
        String inputTitle = ResourceUtils.getString2(R.string.handle_input_barcode_label);
        String inputContent = ResourceUtils.getString2(R.string.please_input_barcode);

        switch (inputType) {
            case 1:
                inputTitle = ResourceUtils.getString2(R.string.handle_input_barcode_label);
                inputContent = ResourceUtils.getString2(R.string.please_input_barcode);
                break;
            case 2:
                inputTitle = ResourceUtils.getString2(R.string.handle_input_product_no_label);
                inputContent = ResourceUtils.getString2(R.string.please_input_product_no);
                break;

        }

        EditDialog dialog = new EditDialog();
        // The done callback receives the dialog's bundle holding "ensure" and "text".
        dialog.show(false, inputTitle, inputContent, ResourceUtils.getString2(R.string.label_search), ResourceUtils.getString2(R.string.label_cancel), true, true)
                .done(aBoolean -> onInputDialogResult(inputType, aBoolean));
    }


    private void onInputDialogResult(int inputType, Bundle data) {
        // Cancel or blank text does nothing; valid text is handled 500 ms later on the main
        // looper.
        if (data.getBoolean("ensure")) {
            String inputStr = data.getString("text");
            if (!TextUtils.isEmpty(inputStr)) {
                // 延迟查询结果
                new Handler(Looper.getMainLooper()).postDelayed(() -> onInputResult(inputType, inputStr), 500);

            }
        }
    }

    /**
     * 输入查询的结果处理
     *
     */
    private void onInputResult(int inputType, String inputStr) {
        // Type 1 goes through onScanBarcode, so typed barcodes pass the same dialog guard and
        // position/goods dispatch as hardware scans. Every other type searches by spec number.
        switch (inputType) {
            case 1:

                onScanBarcode(inputStr);
                break;
            default:
                selectGoodsBySpecNo(inputStr);
                break;

        }
    }


    private void onPositionAssociateResult(Bundle data) {
        new DialogRouteContainerFragment().clearContent();
        // The chosen position number is handed to onScanBarcode as if it had been scanned.
        String positionNo = data.getString("position_associate");
        if (!positionNo.isEmpty()) {
            onScanByNearbyPositionResult(positionNo);


        }
    }

    void onScanByNearbyPositionResult(String positionNo) {
        // Null or empty numbers are ignored.
        if (StringUtils.isEmpty(positionNo)) {
            return;
        }
        onScanBarcode(positionNo);
    }

    /**
     * Runs on return from the settings screen and once from setView. It re-reads the mask, the
     * image, product-key and tag switches, and the flag into the adapter.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);

        if (mAdapter != null) {
            mAdapter.setFlag(getFlag(app));
            mAdapter.setSetting(mGoodsShowMask, app.getBoolean("show_image", true), app.getBoolean("product_key", false), app.getBoolean("showGoodsTag", false));
        }
    }



    /**
     * 处理goods扫描和选择
     *
     * @param barcode 扫描的条码
     * @param goods   智能扫描结果
     */
    private void solveGoodsSmartScanGoods(String barcode, SmartGoodsInfoEx goods) {
        // Only rows whose spec id equals the server's target id are kept.
        List<SalesSupplyOrderDetail> scanGoodsList = StreamSupport.stream(upGoodsList)
                .filter(goodsInfoEx -> goodsInfoEx.getSpecId() == goods.getTargetId()).collect(Collectors.toList());

        if (scanGoodsList.isEmpty()) {
            showAndSpeak(getStringRes(R.string.cannot_find_product));
            return;
        }
        // The scan type decides what is passed on. Type 1 keeps the barcode and uses the contain
        // number as pickMode. Type 4 uses the contain number but drops the barcode. Other types
        // pass pickMode 0 and no barcode. For example, type 4 with contain number 12 gives
        // pickMode 12 and a null barcode.
        int pickMode = 0;
        if (goods.getScanType() == 1) {
            pickMode = goods.getContainNum();
        } else {
            if (goods.getScanType() == 4) {
                pickMode = goods.getContainNum();
            }
            barcode = null;
        }

        scanGoodsBarcode(scanGoodsList, barcode, pickMode);
    }


    /**
     * Local broadcast receiver, registered between onResume and onPause. Typed barcodes and
     * association results also call it directly.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans that arrive while a dialog is shown are dropped.
        if (isDialogShown()) {
            return;
        }
        // With nothing left to shelve, the page is popped instead of handling the scan.
        if (upGoodsList == null || upGoodsList.size() == 0) {
            RouteUtils.pop();
            return;
        }

        // Clears the highlight set on the last updated row before the new scan is handled.
        if (currentGoods != null) {
            currentGoods.setFlag(false);
        }
        switch (scanType) {
            case SCAN_TYPE_POSITION:
                scanPosition(barcode);
                break;
            default:
                scanGoodsBarcode(barcode);
                break;
        }
    }

    /**
     * 扫描或者输入货位，切换到商品扫描
     */
    private void scanPosition(String barcode) {
        // A position scan is valid only if some row targets it. The trimmed target number is
        // compared with the scanned text, ignoring case, and the first matching row supplies the
        // position id.
        SalesSupplyOrderDetail salesSupplyOrderDetail = StreamSupport.stream(upGoodsList).filter(supplyOrderDetail
                -> supplyOrderDetail.getToPositionNo().trim().equalsIgnoreCase(barcode)).findFirst().orElse(null);
        if (salesSupplyOrderDetail == null) {
            showAndSpeak(getStringRes(R.string.invalid_position));
            return;
        }
        // The scanned text is stored, not the row's own number, so later goods matching compares
        // against what was scanned.
        setCurrentPosition(salesSupplyOrderDetail.getToPositionId(), barcode);
    }

    /**
     * 设置当前控制的货位
     */
    private void setCurrentPosition(int pPositionId, String pPositionNo) {
        // Switches to goods mode, plays sound 1 and shows the current position bar.
        scanType = SCAN_TYPE_GOODS;
        sounds.playSound(1);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionId = pPositionId;
        currentPositionNo = pPositionNo;
        currentPosition.setText("当前货位：" + currentPositionNo);
    }

    /**
     * 切换货位按钮事件
     */
    @Click(R.id.btn_position_cancel)
    public void onPositionCancelClick() {
        // Back to position mode; the stored position number stays until the next position scan
        // overwrites it.
        scanType = SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);
    }

    /**
     * 默认扫描货品
     *
     * @param barcode
     */
    private void scanGoodsBarcode(String barcode) {
        // A barcode resolves locally only if it equals a row's barcode and is already in the
        // one-match set. That set is filled only after the server has returned exactly one match
        // for the barcode, so the first scan of any barcode goes to the server.
        List<SalesSupplyOrderDetail> scanGoodsList = StreamSupport.stream(upGoodsList).filter(salesSupplyOrderDetail ->
                matchesOneToOneBarcode(barcode, salesSupplyOrderDetail)).collect(Collectors.toList());



        boolean mustLocalFind = scanGoodsList != null && scanGoodsList.size() != 0;
        if (mustLocalFind) {
            // Several rows of one spec, for example in two batches, collapse to one entry, so the
            // size check below counts distinct specs.
            distinctListBySpecId(scanGoodsList);
            if (scanGoodsList.size() == 1) {
                // For a single spec, scanGoodsBySpecId gathers every row of that spec again and
                // narrows them to the current position.
                scanGoodsBySpecId(scanGoodsList.get(0).getSpecId());
            } else {
                List<GoodsInfo> goodsInfoList = StreamSupport.stream(scanGoodsList).map(salesSupplyOrderDetail -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(salesSupplyOrderDetail, goodsInfo);
                    return goodsInfo;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
                multiProductDialog.setSelectListener(this::scanGoodsBySpecIdMatch);
                multiProductDialog.show2();
            }

        } else {
            LoadingDialog.setLoading(true);
            // Server lookup; onBarcodeQueryResult clears the loading state.
            api().goods().smartScanBarcode(warehouseId, barcode, 3, 0)
                    .done(smartGoodsInfoExes -> onBarcodeQueryResult(barcode, smartGoodsInfoExes));
        }
    }

    private boolean matchesOneToOneBarcode(String barcode, SalesSupplyOrderDetail salesSupplyOrderDetail) {
        // The row's barcode is compared ignoring case, but the set lookup uses the scanned text as
        // is.
        return salesSupplyOrderDetail.getBarcode().equalsIgnoreCase(barcode) && mOneToOneBarcodeSet.contains(barcode);
    }

    private void distinctListBySpecId(List<SalesSupplyOrderDetail> scanGoodsList) {
        // Sorts by spec id, then walks backward and removes each entry equal to its predecessor,
        // in place. For example, spec ids [5,3,5] become [3,5,5] and then [3,5].
        Collections.sort(scanGoodsList, (o1, o2) -> o1.getSpecId() - o2.getSpecId());
        for (int i = scanGoodsList.size() - 1; i >= 1; i--) {
            if (scanGoodsList.get(i).getSpecId() == scanGoodsList.get(i - 1).getSpecId()) {
                scanGoodsList.remove(i);
            }
        }
    }

    private void onBarcodeQueryResult(String barcode, List<SmartGoodsInfoEx> smartGoodsInfoExes) {
        LoadingDialog.setLoading(false);
        // An empty result only clears loading; nothing is shown or spoken.
        if (smartGoodsInfoExes == null || smartGoodsInfoExes.size() == 0) {
            return;
        }
        // Caching happens before filtering, so a barcode with one server match is cached even when
        // that spec is not in this order.
        if (smartGoodsInfoExes.size() == 1 && !mOneToOneBarcodeSet.contains(barcode)) {
            mOneToOneBarcodeSet.add(barcode);
        }

        // 过滤不存在的商品
        for (int i = smartGoodsInfoExes.size() - 1; i >= 0; --i) {
            int specId = smartGoodsInfoExes.get(i).getTargetId();
            long count = StreamSupport.stream(upGoodsList).filter(salesSupplyOrderDetail ->
                    salesSupplyOrderDetail.getSpecId() == specId).count();
            if (count == 0) {
                smartGoodsInfoExes.remove(i);
            }
        }

        if (smartGoodsInfoExes.size() == 0) {
            showAndSpeak(getStringRes(R.string.cannot_find_product));
        } else if (smartGoodsInfoExes.size() == 1) {
            // One remaining match is handled directly. With several, the chooser gets spec ids
            // taken from the target ids, so the selected id can find its server entry again.
            solveGoodsSmartScanGoods(barcode, smartGoodsInfoExes.get(0));
        } else {
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(smartGoodsInfoExes).map(smartGoodsInfoEx -> {
                GoodsInfo goodsInfo = new GoodsInfo();
                ObjectConverter.copyProperties(smartGoodsInfoEx, goodsInfo);
                goodsInfo.setSpecId(smartGoodsInfoEx.getTargetId());
                return goodsInfo;
            }).collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                    app.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(specId
                    -> onSmartGoodsSelected(barcode, smartGoodsInfoExes, specId));
            multiProductDialog.show2();
        }
    }

    private void onSmartGoodsSelected(String barcode, List<SmartGoodsInfoEx> smartGoodsInfoExes, int specId) {
        // Picks the server entry whose target id equals the chosen spec id.
        Optional<SmartGoodsInfoEx> goodsInfoOptional = StreamSupport.stream(smartGoodsInfoExes)
                .filter(smartGoodsInfoEx -> smartGoodsInfoEx.getTargetId() == specId).findFirst();
        solveGoodsSmartScanGoods(barcode, goodsInfoOptional.orElse(null));
    }


    /**
     * 通过 specId 在当前货位扫描
     *
     * @param specId
     */
    private void scanGoodsBySpecId(int specId) {
        // Gathers every row of the spec at any position; scanGoodsBarcode then narrows them to the
        // current position, with no barcode and pickMode 0.
        List<SalesSupplyOrderDetail> scanGoodsList = StreamSupport.stream(upGoodsList).filter(salesSupplyOrderDetail ->
                salesSupplyOrderDetail.getSpecId() == specId).collect(Collectors.toList());

        scanGoodsBarcode(scanGoodsList, null, 0);

    }
    private void scanGoodsBySpecIdMatch(int specId) {
        List<SalesSupplyOrderDetail> scanGoodsList = StreamSupport.stream(upGoodsList).filter(salesSupplyOrderDetail ->
                salesSupplyOrderDetail.getSpecId() == specId ).collect(Collectors.toList());

        scanGoodsBarcode(scanGoodsList, null, 0);

    }

    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> supplyOrderDetails, String barcode, int pickMode) {

        // Only rows at the current position count. None gives a spoken error, several (such as one
        // spec in two batches) open the chooser, and one opens the quantity dialog.
        List<SalesSupplyOrderDetail> scanGoodsList = StreamSupport.stream(supplyOrderDetails).filter(salesSupplyOrderDetail -> {
            return isAtCurrentPosition(salesSupplyOrderDetail);
        }).collect(Collectors.toList());
        if (scanGoodsList.size() == 0) {
            showAndSpeak("货品错误");
        } else if (scanGoodsList.size() > 1) {
            showSelectGoodsDialog(scanGoodsList, barcode, pickMode);
        } else {
            showInputNumDialog(scanGoodsList.get(0), barcode, pickMode);
        }
    }

    private boolean isAtCurrentPosition(SalesSupplyOrderDetail salesSupplyOrderDetail) {
        // Compares against currentPositionNo as it was scanned, after trimming the row's number
        // and ignoring case.
        return salesSupplyOrderDetail.getToPositionNo().trim().equalsIgnoreCase(currentPositionNo);
    }

    /**
     * 按货号选择货品
     *
     * @param specNo 货号
     */
    private void selectGoodsBySpecNo(String specNo) {

        // Substring match on spec number, limited to the current position. For example, "A1"
        // matches rows "A10" and "A12" there, and that leads to the chooser.
        List<SalesSupplyOrderDetail> scanGoodsList = StreamSupport.stream(upGoodsList).filter(salesSupplyOrderDetail -> {
             return matchesSpecNoAtPosition(specNo, salesSupplyOrderDetail);
        }).collect(Collectors.toList());
        if (scanGoodsList == null || scanGoodsList.size() <= 0) {
            // With no local match, the server is searched by spec_no with defect false and
            // sort_pattern 0.
            Map<String, Object> map = new HashMap<>();
            map.put("spec_no", specNo);
            map.put("defect", false);
            map.put("sort_pattern", 0);
            // 查询货品
            LoadingDialog.setLoading(true);
            api().base().searchGoods(map)
                    .done(goodsInfoList -> {
                        onSpecNoQueryResult(goodsInfoList);
                    });

        } else {

            if (scanGoodsList.size() == 1) {
                showInputNumDialog(scanGoodsList.get(0), null, 0);
            } else {
                showSelectGoodsDialog(scanGoodsList, null, 0);
            }
        }
    }

    private boolean matchesSpecNoAtPosition(String specNo, SalesSupplyOrderDetail salesSupplyOrderDetail) {
        return salesSupplyOrderDetail.getSpecNo().contains(specNo) && salesSupplyOrderDetail.getToPositionNo().trim().equalsIgnoreCase(currentPositionNo);
    }

    private void onSpecNoQueryResult(List<GoodsInfo> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.cannot_find_product));
            return;
        }
        if (goodsInfoList.size() == 1) {
            // A single result's barcode is scanned as a goods barcode, so it takes the one-match
            // cache or server path.
            scanGoodsBarcode(goodsInfoList.get(0).getBarcode());
        } else {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
            // A pick from several results is handled as a spec id, through scanGoodsBySpecId.
            multiProductDialog.setSelectListener(this::scanGoodsBySpecId);
            multiProductDialog.show2();
        }
    }

    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> scanGoodsList, String barcode, int pickMode) {
        // showDialog receives a factory that builds the chooser.
        showDialog(() -> createSelectGoodsDialog(scanGoodsList, barcode, pickMode));
    }

    private Dialog createSelectGoodsDialog(List<SalesSupplyOrderDetail> goodsList, String barcode, int pickMode) {
        // The chooser lists the rows through the batch/expire adapter; a tap passes its index to
        // onBatchExpireSelected.
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择商品")
                .setAdapter(new SelectGoodsByBatchExpireAdapter(goodsList, this, mGoodsShowMask, app.getBoolean("product_key",false)),
                        (dialog, which) -> onBatchExpireSelected(goodsList, barcode, pickMode, dialog, which))
                .create();

    }

    private void onBatchExpireSelected(List<SalesSupplyOrderDetail> goodsList, String barcode, int pickMode, DialogInterface dialog, int which) {
        // Dismisses the chooser, refreshes the list, scrolls to the chosen row, then asks for the
        // quantity.
        dismissDialog();
        SalesSupplyOrderDetail curGoods = goodsList.get(which);
        refreshList(curGoods);
        showInputNumDialog(curGoods, barcode, pickMode);
    }

    private void showInputNumDialog(SalesSupplyOrderDetail pickGoods, String barcode, int pickMode) {
        // onGoodsNumResult posts currentGoods, so it must be set before the dialog starts.
        currentGoods = pickGoods;
        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(currentGoods, goodsStockNumInfo);
        int alreadyNum = currentGoods.getAlreadyNum();
        // Quantity, expected and available are all preset to the row's remaining count.
        goodsStockNumInfo.setNum(alreadyNum);
        goodsStockNumInfo.setExpect(alreadyNum);
        goodsStockNumInfo.setAvailable(alreadyNum);
        // Request code 13 is matched by onGoodsNumResult.
        UpShelveNumDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId)
                .stockInfo(goodsStockNumInfo)
                .currentBarcode(barcode)
                .goodsShowMask(mGoodsShowMask)
                .unitName("可上架量")
                .unitRatio(currentGoods.getUnitRatio()).startForResult(13);
    }

    @OnActivityResult(13)
    void onGoodsNumResult(@OnActivityResult.Extra("num") int num,
                          @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {

        // 取消或数量为零
        if (num <= 0) {
            return;
        }

        if (currentGoods != null) {
            addSupplyOrderDetail(currentGoods, num, packMap);
        }
    }

    /**
     * 提交上架明细
     *
     * @param currentGoods 当前选中商品
     * @param num_temp     上架数量
     * @param packMap      包装箱
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail currentGoods, int num_temp, Map<String, Integer> packMap) {


        // No more than the remaining count can be shelved. For example, remaining 5 and entered 6
        // gives a spoken error and nothing is sent.
        if (num_temp > currentGoods.getAlreadyNum()) {
            showAndSpeak("数量不得大于下架数量");
            return;
        }

        // One move detail goes from fromZoneId to the row's target position and carries the row's
        // batch and expire date.
        MoveOrderDetail moveOrderDetail = new MoveOrderDetail();
        moveOrderDetail.setSpecId(currentGoods.getSpecId());
        moveOrderDetail.setNum(num_temp);
        moveOrderDetail.setFromPositionId(fromZoneId);
        moveOrderDetail.setToPositionId(currentGoods.getToPositionId());
        moveOrderDetail.setBatchId(currentGoods.getBatchId());
        moveOrderDetail.setExpireDate(currentGoods.getExpireDate());

        LoadingDialog.setLoading(true);
        // Sends the current mRequestId; success and failure each get the row, quantity and pack
        // map.
        api().stock()
                .salesSupplyShelveUp(warehouseId, toZoneId, Arrays.asList(moveOrderDetail), packMap, null, mRequestId)
                .done(aVoid -> onSupplyUpSuccess(currentGoods, num_temp, aVoid))
                .fail(requestError -> onSupplyUpFailed(currentGoods, num_temp, packMap, requestError));
    }

    private void onSupplyUpSuccess(SalesSupplyOrderDetail currentGoods, int num_temp, Void aVoid) {
        LoadingDialog.setLoading(false);
        // Records operation "490" through DCDBHelper.
        DCDBHelper.getInstants(getContext(), app).addOp("490");
        // A new id is made for the next shelve request.
        mRequestId = UUID.randomUUID().toString();
        // The row is found again by spec, target position, batch and expire date.
        SalesSupplyOrderDetail supplyOrderDetail = StreamSupport.stream(upGoodsList).filter(salesSupplyOrderDetail1 ->
                salesSupplyOrderDetail1.getSpecId() == currentGoods.getSpecId() && salesSupplyOrderDetail1.getToPositionId() == currentGoods.getToPositionId() &&
                        salesSupplyOrderDetail1.getBatchId() == currentGoods.getBatchId() && salesSupplyOrderDetail1.getExpireDate().equals(currentGoods.getExpireDate()))
                .findFirst().orElse(null);
        if (supplyOrderDetail != null) {
            // For example, remaining 10 and up 0, after shelving 4, become remaining 6 and up 4.
            supplyOrderDetail.setAlreadyNum(supplyOrderDetail.getAlreadyNum() - num_temp);
            supplyOrderDetail.setUpNum(supplyOrderDetail.getUpNum() + num_temp);
            // Fully shelved rows leave the list. Partly shelved rows stay, are flagged and
            // scrolled into view; the next scan clears the flag.
            if (supplyOrderDetail.getAlreadyNum() <= 0){
                upGoodsList.remove(supplyOrderDetail);

                mAdapter.notifyDataSetChanged();
            } else {
                int index = upGoodsList.indexOf(supplyOrderDetail);
                if (index != -1) {
                    supplyOrderDetail.setFlag(true);
                    mAdapter.notifyDataSetChanged();
                    listView.smoothScrollToPosition(index);
                }

            }
        }

        showAndSpeak(getStringRes(R.string.stock_up_success));
        // Every success returns to position mode, so the next goods need a new position scan.
        onPositionCancelClick();
        // Pops the page once no rows remain.
        checkFinish();
    }

    private void onSupplyUpFailed(SalesSupplyOrderDetail currentGoods, int num_temp, Map<String, Integer> packMap, RequestError requestError) {
        // Only code 100 gets a new id; other failures keep it, so a retry sends the same id again.
        if (requestError.getCode() == 100) {
            mRequestId = UUID.randomUUID().toString();
        }
        // For message "1123" the detail holds a JSON array of ErrorMessage, and the first entry's
        // text is shown.
        if ("1123".equals(requestError.getMessage())) {
            List<ErrorMessage> errorMessageList = JSON.parseArray(requestError.getDetail(), ErrorMessage.class);
            requestError.setDetail(errorMessageList.get(0).getErrorMessage());
        }
        // Confirming the alert retries with the same row, quantity and pack map.
        alertForPick(requestError.getDetail(), getStringRes(R.string.handle_upshelve_failed), aBoolean -> onAlertForPickConfirmed(currentGoods, num_temp, packMap, aBoolean));
    }

    private void onAlertForPickConfirmed(SalesSupplyOrderDetail currentGoods, int num_temp, Map<String, Integer> packMap, Boolean aBoolean) {
        if (aBoolean) {
            addSupplyOrderDetail(currentGoods, num_temp, packMap);
        }
    }

    /**
     * 切换排序方式
     * @param way 0 按货位升序, 1 按货位降序
     */
    private void goodsListOrder(int way) {
        // Both cases sort the list in place by target position number as plain strings, so "A10"
        // comes before "A9". Any other value of way changes nothing.
        if (upGoodsList == null) {
            return;
        }
        switch (way) {

            case 0:
                sortButton.setText(ResourceUtils.getString2(R.string.confirm_receipt_order_location_up));
                Collections.sort(upGoodsList, (o1, o2) -> o1.getToPositionNo().compareTo(o2.getToPositionNo()));
                // The saved value is read back by onInitUI the next time the page opens.
                mKVCache.put("replenishment_order_way" + getClass().getName(), 0);
                break;
            case 1:
                sortButton.setText(ResourceUtils.getString2(R.string.confirm_receipt_order_location_down));
                Collections.sort(upGoodsList, (o1, o2) -> o2.getToPositionNo().compareTo(o1.getToPositionNo()));

                mKVCache.put("replenishment_order_way" + getClass().getName(), 1);
                break;

        }
    }

    @Click(R.id.sort_button)
    public void onSortClick() {
        if (upGoodsList == null || upGoodsList.size() <= 0) {
            return;
        }
        // The popup's callback passes the chosen index, 0 or 1, to onOrderWayChanged.
        ShowViewUpListPop showViewUpListPop = new ShowViewUpListPop(getActivity(), true, false);
        showViewUpListPop.showAsViewUp(sortButton);
        showViewUpListPop.setOrderCallBack(position -> onOrderWayChanged(position));
    }

    private void onOrderWayChanged(int position) {
        goodsListOrder(position);
        // The list was sorted under the adapter, so the adapter must be notified.
        mAdapter.notifyDataSetChanged();
    }

    private void checkFinish() {
        // Runs after each successful shelve.
        if (upGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.stock_up_all_finished));
            RouteUtils.pop();
        }

    }

    @ItemLongClick(R.id.list_view)
    void onItemLongClick(int position) {
        // Requires the user right "pda_sales_pick_shelve_qd".
        if (!checkUserRight("pda_sales_pick_shelve_qd")) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.user_authority_is_not_enough));
            return;
        }
        checkGoods = upGoodsList.get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(checkGoods, qcGoodsInfo);
        // The count targets the row's target position and starts from its stock number; batch and
        // expire date are cleared on the copy.
        qcGoodsInfo.setQcPositionId(checkGoods.getToPositionId());
        qcGoodsInfo.setQcNum(checkGoods.getStockNum());
        qcGoodsInfo.setBatchId(0);
        qcGoodsInfo.setExpireDate(null);
        FastQcDialogActivity_.intentBuilder(this).warehouseId(warehouseId).qcGoodsInfo(qcGoodsInfo).qcRemark(getStringRes(R.string.shipout_save_and_up)).goodsShowMask(mGoodsShowMask).startForResult(Pref.REQUEST_GOODS_QINGDIAN);

    }

    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int checkGoodsSpecId,
                     @OnActivityResult.Extra("num") int num) {
        // A zero spec id leaves the row unchanged; any other id writes the counted number into
        // checkGoods' stock number.
        if (checkGoodsSpecId == 0) {
            return;
        }
        checkGoods.setStockNum(num);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called with the row chosen in the batch chooser.
     */
    protected void refreshList(SalesSupplyOrderDetail curGoods) {
        mAdapter.notifyDataSetChanged();
        if (curGoods != null) {
            scrollToGoods(curGoods);
        }
    }

    private void scrollToGoods(SalesSupplyOrderDetail curGoods) {
        // The position is taken from the adapter's data list, which is upGoodsList.
        int position = mAdapter.getData().indexOf(curGoods);
        listView.smoothScrollToPosition(position);
    }
}
