/*
 * Runs the down-shelve step of replenishment: the user picks a source zone and a target zone, the
 * page loads the rows that still need moving, and scanning a position and then goods leads to a
 * quantity dialog whose result is posted to the server. Zone ids and aisle strings are kept in app
 * config, and loadZones resolves them through the local zone table before any fetch. Scanning is a
 * two-state machine held in scanType: a position scan switches to goods mode, and a finished
 * down-shelve, a cancel or an inserted row switches back. downGoodsList, specIdToDownNum and
 * preUpShelveList are shared by the scan, quantity and result handlers, and no scan is acted on
 * until afterFetchOrder has loaded a list. In by-order mode each finished down-shelve is also
 * gathered for the up-shelve page opened from the up-shelve button.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_suppliyment_down_shelve;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.MoveOrderDetail;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.ZoneSelectActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_pre_shelve_up.PreShelveUpFragment_;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.vo.QcGoodsInfo;
import com.telvodor.erp3.vo.ShelveGoodsListVO;
import com.telvodor.erp3.vo.SmartScanGoods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_pre_suppliyment_downshelve)
public class PreSupplymentDownShelveFragment extends BaseGoodsFragment {

    /**
     * Handed to DownShelveNumDialogActivity_ as the source function name in showInputNumDialog.
     */
    public static final String FUNCTIONNAME = "PreSupplymentDownShelveFragment";

    /**
     * Two scan states; onScanBarcode routes each scanned code by the current one.
     */
    private enum ScanType {
        SCAN_TYPE_POSITION,
        SCAN_TYPE_GOODS
    }

    /**
     * Position mode holds at start and after each down-shelve, cancel or inserted row;
     * setCurrentPosition is the only place that sets goods mode.
     */
    private ScanType scanType = ScanType.SCAN_TYPE_POSITION; // 当前扫码标志用来跳转商品或者储位

    /**
     * 商品列表
     */
    @ViewById(R.id.rv_pre_supplyment)
    RecyclerView rvPreSupplyment;

    /**
     * Supplies the warehouse id and the persisted config keys for zones, aisles and display
     * options.
     */
    @App
    Erp3Application app;


    /**
     * 当前储位
     */
    @ViewById(R.id.tv_current_position)
    TextView currentPosition;

    /**
     * 仓库位置栏布局
     */
    @ViewById(R.id.line_cc)
    LinearLayout zoneSelect;

    /**
     * 商品列表的适配器
     */
    private PreSupplymentDownShelveListAdapter mPreSupplymentListAdapter;

    /**
     * 要出库的商品列表
     */
    List<SalesSupplyOrderDetail> downGoodsList;

    /**
     * 当前储位
     */
    @ViewById(R.id.line_current_position)
    LinearLayout lineCurrentPosition;


    /**
     * 当前储位编号
     */
    private String currentPositionNo;

    /**
     * 列表排序按钮
     */
    @ViewById(R.id.sort_button)
    Button sortButton;

    @ViewById(R.id.tv_goods_sort)
    Button mTvGoodsSort;

    /**
     * Shown once a by-order down-shelve adds to preUpShelveList, and hidden again when the
     * up-shelve page returns.
     */
    @ViewById(R.id.btn_supply_up)
    Button btnSupplyUp;

    @ViewById(R.id.empty_view)
    TextView emptyView;

    @ViewById(R.id.line_button)
    LinearLayout lineButton;

    // 需要上架的商品列表
    List<SalesSupplyOrderDetail> preUpShelveList;


    /**
     * Plays effect 1 when setCurrentPosition accepts a position.
     */
    private SoundEffectPlayer sounds;

    /**
     * 当前出库仓库Id
     */
    private short warehouseId;

    /**
     * 要上架的源区域id
     */
    private int fromZoneId;

    /**
     * 要上架的目标stock_zone_id
     */
    private int toZoneId;

    /**
     * Shows the chosen source zone with its aisle; tapping it opens the source picker.
     */
    @ViewById(R.id.from_zone)
    TextView fromZone;

    /**
     * Shows the chosen target zone with its aisle; tapping it opens the target picker.
     */
    @ViewById(R.id.to_zone)
    TextView toZone;

    /**
     * 补货单
     */
    SupplyOrder supplyOrder;

    /**
     * Row whose quantity dialog is open; onInputGoodsNumResult reads it back when request 13
     * returns, so it must be set before that dialog starts.
     */
    private SalesSupplyOrderDetail currentGoods;

    /**
     * Remaining quantity to move per spec id, seeded from the fetched rows and lowered by
     * refreshGoodsNeedNum; rows inserted from the server take their need from here.
     */
    private Map<Integer, Integer> specIdToDownNum;

    /**
     * Keeps the first needNum seen for each spec id, so rows (spec 5, need 8) and (spec 5, need 3)
     * give 5 → 8. On a null or empty list the old map is left as is, and afterFetchOrder clears it
     * in that case.
     */
    private void etSuppliedGoodsQuantityMap(List<SalesSupplyOrderDetail> supplyOrderDetails) {
        if (supplyOrderDetails != null && supplyOrderDetails.size() > 0) {
            specIdToDownNum = new HashMap<>();
            for (SalesSupplyOrderDetail supplyOrderDetail : supplyOrderDetails) {
                if (!specIdToDownNum.containsKey(supplyOrderDetail.getSpecId()))
                    specIdToDownNum.put(supplyOrderDetail.getSpecId(), supplyOrderDetail.getNeedNum());
            }
        }

    }

    /**
     * Reorders the list in place in two passes. Collections.sort is stable, so the second pass by
     * supplyLevel descending keeps the first pass's order inside each level: spec 9 level 2, spec
     * 4 level 1, spec 3 level 2 end as spec 3, spec 9, spec 4.
     */
    @Click(R.id.tv_goods_sort)
    public void getSortByGoods() {
        if (downGoodsList == null || downGoodsList.isEmpty()) {
            return;
        }

        Collections.sort(downGoodsList, (o1, o2) -> {
            // Spec ids are compared by subtraction; ties fall back to fromSortNo, which must be
            // non-null.
            int i = o1.getSpecId() - o2.getSpecId();
            if (i == 0) {
                return o1.getFromSortNo().compareTo(o2.getFromSortNo());
            }
            return i;
        });

        // 先按SpecId和FromSortNo排序，再按补货级别降序排列
        Collections.sort(downGoodsList, (o1, o2) -> o2.getSupplyLevel() - o1.getSupplyLevel());

        mPreSupplymentListAdapter.notifyDataSetChanged();
    }


    /**
     * Hands the rows gathered by downGoodsSuccess to the up-shelve page inside a SalesSupplyOrder;
     * onPreShelveUpResult clears preUpShelveList once that page finishes.
     */
    @Click(R.id.btn_supply_up)
    public void toUpShelve() {
        SalesSupplyOrder salesSupplyOrder = new SalesSupplyOrder();
        salesSupplyOrder.setGoodsList(preUpShelveList);
        PreShelveUpFragment_.Builder builder = PreShelveUpFragment_.builder();
        // 需要上架的商品数据
        builder.withUpShelveOrder(salesSupplyOrder);
        RouteUtils.startFragment(builder.build())
                .done(data -> onPreShelveUpResult(data));
    }

    /**
     * After up-shelving, the list is fetched again so need and stock come from the server, and the
     * gathered rows are dropped so they are not offered a second time.
     */
    private void onPreShelveUpResult(Bundle data) {
        fetchSupplyGoodsInfo();
        preUpShelveList.clear();
        btnSupplyUp.setVisibility(View.INVISIBLE);
    }

    @Click(R.id.to_zone)
    void onClickSelectToZone() {
        // Opens the zone picker with distributeNo 2; its result comes back through onZoneSelected
        // under REQUEST_SELECT_ZONE.
        ZoneSelectActivity_.intent(this).distributeNo((byte) 2).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * 储位区域选择
     */
    @Click(R.id.from_zone)
    void onClickSelectFromZone() {
        // Same picker with distributeNo 3 and the preferred flag. Both pickers share one request
        // code, so onZoneSelected tells them apart only by the returned type extra.
        ZoneSelectActivity_.intent(this).distributeNo((byte) 3).isPreferred(true).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * Aisle strings returned with the zone picks. They are persisted in config, shown in brackets
     * after the zone and sent with the by-order fetch.
     */
    private String toDistributNo;
    private String fromDistributNo;

    /**
     * Items 1 to 4 use plain integer ids that onOptionsItemSelected matches; menu_refresh comes
     * from the inflated menu resource.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_goods_show_set, menu);
        menu.add(Menu.NONE, 1, 0, getStringRes(R.string.goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, 0, getStringRes(R.string.menu_scan_nearby_position)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, 0, getStringRes(R.string.title_scan_sku_no)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 4, 0, ResourceUtils.getString2(R.string.title_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (item.getItemId() == R.id.menu_refresh) {
            fetchSupplyGoodsInfo();
        } else if (item.getItemId() == 2) {
            // Choosing a nearby position is offered only while a position is still to be scanned.
            if (scanType != ScanType.SCAN_TYPE_GOODS) {
                PositionAssociateDialog positionAssociateDialog = new PositionAssociateDialog();
                positionAssociateDialog.show().done((resultValue) -> {
                    onPositionAssociateResult(resultValue);
                });
            }
        } else if (item.getItemId() == 3) {
            // Type 1 sends the typed text down the same path as a hardware scan.
            showInputDialog(1);
        } else if (item.getItemId() == 4) {
            // Type 2 matches the text against spec numbers, so it is allowed only once a position
            // is set.
            if (scanType != ScanType.SCAN_TYPE_POSITION) {
                showInputDialog(2);
            }
        }
        return true;
    }

    /**
     * Result of the nearby-position dialog: an empty position number ends here; otherwise it is
     * fed in as if it had been scanned.
     */
    private void onPositionAssociateResult(Bundle data) {
        new DialogRouteContainerFragment().clearContent();
        String positionNo = data.getString("position_associate");
        if (positionNo.isEmpty()) {
            return;
        }
        onScanByNearbyPositionResult(positionNo);
    }


    /**
     * 扫码执行
     */
    void onScanByNearbyPositionResult(String code) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        onScanBarcode(code);
    }

    /**
     * Title and hint are chosen by type, type 2 against any other value, and dispatchScanByType
     * later picks the handler by the same type.
     */
    private void showInputDialog(int type) {
        String title;
        String hint;
        if (type == 2) {
            title = ResourceUtils.getString2(R.string.title_barcode);
            hint = ResourceUtils.getString2(R.string.hint_barcode);
        } else {
            title = ResourceUtils.getString2(R.string.title_scan_sku_no);
            hint = ResourceUtils.getString2(R.string.hint_scan_sku_no);
        }
        new EditDialog().show(false, title, hint, ResourceUtils.getString2(R.string.scan_button)
                , ResourceUtils.getString2(R.string.cancel_button), true, true)
                .done(data -> onInputDialogResult(type, data));
    }


    /**
     * Cancelled or empty input does nothing.
     */
    private void onInputDialogResult(int type, Bundle data) {
        boolean ensure = data.getBoolean("ensure");
        if (!ensure) {
            return;
        }

        String text = data.getString("text");
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The text is handled 500 ms later on the main looper rather than inside the dialog
        // callback.
        new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchScanByType(type, text), 500);
    }

    private void dispatchScanByType(int type, String text) {
        if (type == 1) {
            onScanBarcode(text);
        } else {
            selectGoodsBySpecNo(text);
        }
    }

    /**
     * Matches rows whose spec number contains the text, so 'A1' matches both 'A10' and 'BA1'.
     * Matches are sorted and deduplicated by spec id. A single spec goes straight to
     * scanGoodsBySpecId; several open a chooser whose selected value is used as a spec id.
     */
    private void selectGoodsBySpecNo(String text) {
        // Every row's spec number must be non-null, and downGoodsList must already be loaded.
        List<SalesSupplyOrderDetail> matchedGoods = StreamSupport.stream(downGoodsList).filter(it -> it.getSpecNo().contains(text)).collect(Collectors.toList());
        if (matchedGoods == null || matchedGoods.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_matched_goods_info));

        } else {
            distinctListBySpecId(matchedGoods);
            if (matchedGoods.size() == 1) {
                scanGoodsBySpecId(matchedGoods.get(0).getSpecId());
            } else {
                List<GoodsInfo> goodsInfoList = StreamSupport.stream(matchedGoods).map(matchedGood -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(matchedGood, goodsInfo);
                    return goodsInfo;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
                multiProductDialog.setSelectListener(position -> scanGoodsBySpecId(position));
                multiProductDialog.show2();
            }
        }
    }

    /**
     * Collects every row of the spec. The list is non-empty when the spec id came from
     * downGoodsList, and scanGoodsBarcode needs that because its fallback reads element 0.
     */
    private void scanGoodsBySpecId(int specId) {
        List<SalesSupplyOrderDetail> matchedGoods = StreamSupport.stream(downGoodsList).filter(it -> it.getSpecId() == specId).collect(Collectors.toList());
        scanGoodsBarcode(matchedGoods, null, 0);

    }

    /**
     * Returns to position mode; currentPositionNo keeps its old value until the next position
     * scan.
     */
    @Click(R.id.iv_cancel_p)
    public void onPositionCancelClick() {
        scanType = ScanType.SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);
    }

    /**
     * Runs once the views are bound. It restores zones, aisles and the display mask from config,
     * after which loadZones either fetches the list or opens a zone picker.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.item_shelf_siding_shelf));
        setHasOptionsMenu(true);

        warehouseId = app.getWarehouseId();
        // 0 is the default when no zone was stored; onZoneSelected reads a stored 0 as not yet
        // chosen.
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        toDistributNo = app.getStringCached("sales_pick_shelve_to_zone_distribute", "");
        fromDistributNo = app.getStringCached("sales_pick_shelve_from_zone_distribute", "");
        mGoodsShowMask = app.getInt("goods_info", 18);

        lineCurrentPosition.setVisibility(View.GONE);

        sounds = SoundEffectPlayer.getInstance(getActivity());

        // 0 selects the by-order fetch and down-shelve calls, and any other value the by-zone
        // ones; only by-order mode gathers rows for up-shelving.
        mSupplyType = app().getIntParsed("sales_stock_supply_goods_by_zone", 0);


        // Both must exist before the first down-shelve result, because addSupplyOrderDetail fills
        // supplyOrder and downGoodsSuccess adds to preUpShelveList.
        supplyOrder = new SupplyOrder();
        preUpShelveList = new ArrayList<>();

        // 加载上架区域
        loadZones();
    }


    /**
     * Handles both zone pickers; a cancelled result or a zero id is ignored. Type 2 stores the
     * target zone and aisle, and any other type stores the source zone and aisle. If the other
     * zone's stored id is still 0, the user is prompted by voice, that picker opens and the fetch
     * waits for the second pick.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra("zone_id") int id, @OnActivityResult.Extra("zone_no") String zoneNo,
                        @OnActivityResult.Extra("type") byte type, @OnActivityResult.Extra("aisle") String aisle) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (id == 0) {
            return;
        }
        String distributNo = "";
        if (type == 2) {
            app.putConfig("sales_pick_shelve_to_zone_id", id);
            toZoneId = id;
            toDistributNo = aisle;
            StringBuilder toText = new StringBuilder();
            // Shows the label, then the zone number, then the aisle in brackets when present, e.g.
            // zone A01 with aisle 3 gives the label followed by A01(3).
            toText.append(getStringRes(R.string.label_zone_position)).append(zoneNo).append(StringUtils.isEmpty(toDistributNo) ? "" : "(" + toDistributNo + ")");
            toZone.setText(toText.toString());
            app.putConfig("sales_pick_shelve_to_zone_distribute", aisle == null ? "" : aisle);
            if (app.getInt("sales_pick_shelve_from_zone_id", 0) == 0) {
                showAndSpeak(getStringRes(R.string.speak_please_select_purchase_distribute));
                onClickSelectFromZone();
                return;
            }
        } else {
            app.putConfig("sales_pick_shelve_from_zone_id", id);
            fromZoneId = id;
            fromZone.setText(getStringRes(R.string.label_public_position) + zoneNo);
            fromDistributNo = aisle;
            StringBuilder fromText = new StringBuilder();
            fromText.append(zoneNo).append(StringUtils.isEmpty(fromDistributNo) ? "" : "(" + fromDistributNo + ")");
            fromZone.setText(fromText.toString());
            // A null aisle is stored as distributNo instead, so config never receives null.
            app.putConfig("sales_pick_shelve_from_zone_distribute", fromDistributNo == null ? distributNo : fromDistributNo);
            if (app.getInt("sales_pick_shelve_to_zone_id", 0) == 0) {
                showAndSpeak(getStringRes(R.string.speak_please_select_dest_distribute));
                onClickSelectToZone();
                return;
            }
        }
        // Both zones are known here, so the position prompt is shown and the list is fetched for
        // the new pair.
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPosition.setText(getStringRes(R.string.hint_please_scan_position));
        fetchSupplyGoodsInfo();
    }


    /**
     * Resolves the stored zone ids through the local NewZone table. The source zone is checked
     * first: if its row is missing, the source picker opens and the method stops, so the target
     * zone is not checked until that pick returns. Once both are found, the labels are set and the
     * list is fetched.
     */
    private void loadZones() {
        // 载入目标区域
        List<NewZone> toZones = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(toZoneId)).queryList();
        // 载入源区域
        List<NewZone> fromZones = SQLite.select().from(NewZone.class).where(NewZone_Table.zoneId.is(fromZoneId)).queryList();


        if (fromZones.isEmpty()) {
            // 未找到源区域，重新选择
            onClickSelectFromZone();
            return;
        }
        // A source zone of type 2 gets the zone-position label; any other type gets the
        // public-position label.
        String zoneCode = fromZones.get(0).getType() == 2 ? getString(R.string.label_zone_position) : getString(R.string.label_public_position);

        StringBuilder fromText = new StringBuilder();
        fromText.append(fromZones.get(0).toString()).append(StringUtils.isEmpty(fromDistributNo) ? "" : "(" + fromDistributNo + ")");
        fromZone.setText(zoneCode + fromText.toString());

        if (toZones.isEmpty()) {
            // 未找到目标区域，重新选择
            onClickSelectToZone();
            return;
        }

        StringBuilder toText = new StringBuilder();
        toText.append(getString(R.string.label_zone_position)).append(toZones.get(0).toString()).append(StringUtils.isEmpty(toDistributNo) ? "" : "(" + toDistributNo + ")");
        toZone.setText(toText.toString());
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPosition.setText(getStringRes(R.string.hint_please_scan_position));

        fetchSupplyGoodsInfo();
    }


    /**
     * Reads display options back from config after the settings page returns and before each
     * non-empty list is shown. The flag is a bit set: batch adds 0x0002 and expiry adds 0x0001, so
     * both on give 3. The adapter is updated only if it exists, which it does not on the first
     * fetch.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Same default mask as in onInitUI, written in hex.
        this.mGoodsShowMask = app.getInt("goods_info",
                0x0012);
        int flag = 0;
        if (app.getBoolean("batch_key", false)) {
            flag |= 0x0002;
        }
        if (app.getBoolean("expire_key", false)) {
            flag |= 0x0001;
        }
        this.flag = flag;
        this.mShowImage = app.getBoolean("show_image", true);
        if (mPreSupplymentListAdapter != null) {
            mPreSupplymentListAdapter.setFlags(flag);
            mPreSupplymentListAdapter.setShowValidity(app.getBoolean("product_key", false));
            mPreSupplymentListAdapter.setShowImage(mShowImage);
            mPreSupplymentListAdapter.setInfoMode(mGoodsShowMask);
            mPreSupplymentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Common end of both fetch modes. A non-empty result replaces downGoodsList with the server's
     * list, builds a fresh adapter over it and reapplies the chosen sort. onGoodsShowSet runs
     * first, so flag and mShowImage are current when the adapter is built.
     */
    private void afterFetchOrder(List<SalesSupplyOrderDetail> supplyOrderDetails) {
        LoadingDialog.setLoading(false);
        etSuppliedGoodsQuantityMap(supplyOrderDetails);
        if ((supplyOrderDetails != null) && (supplyOrderDetails.size() > 0)) {
            downGoodsList = supplyOrderDetails;

            onGoodsShowSet();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mPreSupplymentListAdapter = new PreSupplymentDownShelveListAdapter(getContext(), downGoodsList,
                    mGoodsShowMask, mShowImage, flag, this, app.getBoolean("product_key", false));

            rvPreSupplyment.setLayoutManager(layoutManager);
            this.rvPreSupplyment.setAdapter(mPreSupplymentListAdapter);
            rvPreSupplyment.setVisibility(View.VISIBLE);
            // A long press opens the QC dialog only when checkUserRight accepts the key tested in
            // checkRightAndLongClick.
            mPreSupplymentListAdapter.setLongClickListener(this::checkRightAndLongClick);
            emptyView.setVisibility(View.GONE);
            sortGoods();
        } else {
            // The empty text is shown, and the old rows and needs are dropped.
            emptyView.setText(getStringRes(R.string.empty_supply_order));
            emptyView.setVisibility(View.VISIBLE);
            rvPreSupplyment.setVisibility(View.GONE);
            if (downGoodsList != null) {
                downGoodsList.clear();
            }
            if (specIdToDownNum != null) {
                specIdToDownNum.clear();
            }
        }
    }

    /**
     * Fetch failure: the rows are cleared in place and the adapter is refreshed, while the empty
     * text stays hidden.
     */
    private void clearDownGoodsOnFetchFail(RequestError error) {
        emptyView.setVisibility(View.GONE);
        if (downGoodsList != null) {
            downGoodsList.clear();
        }
        if (mPreSupplymentListAdapter != null) {
            mPreSupplymentListAdapter.notifyDataSetChanged();
        }
    }

    //  长按item
    private void checkRightAndLongClick(int position) {
        if (!checkUserRight("pda_stock_goods_downshelve_qd")) {
            return;
        }
        onItemLongClick(position);
    }

    /**
     * 销售出库类型， 默认按单出库
     */
    private int mSupplyType = 0;

    /**
     * Loads the rows to down-shelve for the chosen zones. By-order mode also sends both aisle
     * strings; by-zone mode sends only the zone ids. Both successes end in afterFetchOrder and
     * both failures in clearDownGoodsOnFetchFail.
     */
    private void fetchSupplyGoodsInfo() {

        LoadingDialog.setLoading(true);
        if (mSupplyType == 0) {
            api().stock().getSupplyGoodsByOrder(app.getWarehouseId(), fromZoneId, toZoneId, toDistributNo, fromDistributNo)
                    .done(supplyOrderDetails -> onSupplyGoodsLoaded(supplyOrderDetails))
                    .fail(error -> clearDownGoodsOnFetchFail(error));
        } else {
            api().stock().getSupplyGoodsByZone(app.getWarehouseId(), fromZoneId, toZoneId).done(supplyOrderDetails -> onSupplyGoodsLoadedByZone(supplyOrderDetails)).fail(error -> clearDownGoodsOnFetchFail(error));
        }
    }

    private void onSupplyGoodsLoadedByZone(List<SalesSupplyOrderDetail> supplyOrderDetails) {
        afterFetchOrder(supplyOrderDetails);
    }

    private void onSupplyGoodsLoaded(List<SalesSupplyOrderDetail> supplyOrderDetails) {
        afterFetchOrder(supplyOrderDetails);
    }


    /**
     * Routes a goods scan for the rows of one spec. If any of them lie at the current position,
     * only those count: several open the batch/expiry chooser and one goes to the quantity dialog.
     * If none do, addDownGoods asks the server for that spec at the position, reading element 0,
     * so the list must not be empty. expectNum is the pre-filled quantity, with 0 meaning the
     * default.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> downGoodsList, String barcode, int expectNum) {

        List<SalesSupplyOrderDetail> goodsList = new ArrayList<>();
        // Both helpers compare the same position number; onScanBarcode reset positionNo to
        // fromPositionNo before this scan.
        if (StreamSupport.stream(downGoodsList).anyMatch(supplyOrderDetail -> matchesCurrentPosition(supplyOrderDetail))) {
            goodsList = StreamSupport.stream(downGoodsList).filter(goods -> matchesCurrentPositionNo(goods)).collect(Collectors.toList());
        }
        if (goodsList.size() > 1) {
            showSelectGoodsDialog(goodsList, barcode, expectNum, false);
        } else if (goodsList.size() == 1) {
            showInputNumDialog(goodsList.get(0), barcode, expectNum);
        } else {
            addDownGoods(downGoodsList.get(0).getSpecId(), barcode, expectNum);
        }
    }

    /**
     * Asks the server which rows of this spec sit at the current position; the answer is handled
     * in onAddDownGoodsResult.
     */
    private void addDownGoods(int specId, String barcode, int expectNum) {
        LoadingDialog.setLoading(true);
        api().stock().getSupplyGoodsAtPosition(warehouseId, fromZoneId, toZoneId, specId, currentPositionNo, true).done(supplyOrderDetails -> onAddDownGoodsResult(barcode, expectNum, supplyOrderDetails));
    }

    /**
     * Exactly one row is inserted at the head of downGoodsList with its need taken from
     * specIdToDownNum, and scanning returns to position mode. A row flagged isNeedPd first opens
     * the QC dialog at index 0; otherwise the quantity dialog opens. Any other count goes to the
     * chooser with isDownShelve true, which performs the same insert once a row is picked.
     */
    private void onAddDownGoodsResult(String barcode, int expectNum, List<SalesSupplyOrderDetail> supplyOrderDetails) {
        LoadingDialog.setLoading(false);
        if (supplyOrderDetails.size() == 1) {
            downGoodsList.add(0, supplyOrderDetails.get(0));
            downGoodsList.get(0).setNeedNum(specIdToDownNum.get(downGoodsList.get(0).getSpecId()));
            mPreSupplymentListAdapter.notifyDataSetChanged();
            lineCurrentPosition.setVisibility(View.GONE);
            scanType = ScanType.SCAN_TYPE_POSITION;

            if (supplyOrderDetails.get(0).isNeedPd()) {
                onItemLongClick(0);
            } else {
                showInputNumDialog(downGoodsList.get(0), barcode, expectNum);
            }
        } else {
            showSelectGoodsDialog(supplyOrderDetails, barcode, expectNum, true);
        }
    }

    private boolean matchesCurrentPositionNo(SalesSupplyOrderDetail supplyOrderDetail) {
        return supplyOrderDetail.getPositionNo().equalsIgnoreCase(currentPositionNo);
    }

    private boolean matchesCurrentPosition(SalesSupplyOrderDetail supplyOrderDetail) {
        return supplyOrderDetail.getPositionNo().equalsIgnoreCase(currentPositionNo);
    }

    /**
     * Only one dialog at a time: if one is already shown, the request is dropped.
     */
    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> goodsList, String barcode, int expectNum, boolean isDownShelve) {
        if (isDialogShown()) {
            return;
        }
        showDialog(() -> buildGoodsBatchExpireDialog(goodsList, isDownShelve, barcode, expectNum));
    }

    private Dialog buildGoodsBatchExpireDialog(List<SalesSupplyOrderDetail> goodsList, boolean isDownShelve, String barcode, int expectNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getStringRes(R.string.title_select_good));

        SelectGoodsByBatchExpireAdapter goodsByBatchExpireAdapter = new SelectGoodsByBatchExpireAdapter(goodsList, this, mGoodsShowMask, app.getBoolean("product_key", false));
        builder.setAdapter(goodsByBatchExpireAdapter, ((dialog, which) -> onBatchExpireGoodsChosen(isDownShelve, goodsList, barcode, expectNum, dialog, which)));

        return builder.create();
    }

    /**
     * isDownShelve true means the picked row came from the server, so it is added to the list as
     * in onAddDownGoodsResult. Otherwise the row is already listed: it is scrolled into view, and
     * its downNum is used as the pre-filled quantity instead of the passed expectNum.
     */
    private void onBatchExpireGoodsChosen(boolean isDownShelve, List<SalesSupplyOrderDetail> goodsList, String barcode, int expectNum,
                                          DialogInterface dialog, int which) {
        dismissDialog();
        if (isDownShelve) {
            downGoodsList.add(0, goodsList.get(which));
            downGoodsList.get(0).setNeedNum(specIdToDownNum.get(downGoodsList.get(0).getSpecId()));

            mPreSupplymentListAdapter.notifyDataSetChanged();
            lineCurrentPosition.setVisibility(View.GONE);
            scanType = ScanType.SCAN_TYPE_POSITION;

            if (goodsList.get(which).isNeedPd()) {
                onItemLongClick(0);
            } else {
                // 直接打开下架数量确认页面
                showInputNumDialog(downGoodsList.get(0), barcode, expectNum);
            }
        } else {
            SalesSupplyOrderDetail goodsBatchExpire = goodsList.get(which);
            refreshList(goodsBatchExpire);
            showInputNumDialog(goodsBatchExpire, barcode, goodsBatchExpire.getDownNum());
        }
    }

    /**
     * Barcodes for which a single product came back, from the server lookup or the position
     * dialog. Later scans of such a barcode are matched against row barcodes locally with no
     * server call. Entries are never removed while the page lives.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    /**
     * 处理服务端按条码返回的商品
     */
    private void onBarcodeQueryResult(String barcode, List<SmartGoodsInfo> result) {
        LoadingDialog.setLoading(false);
        // A null or empty result does nothing beyond hiding the loading dialog.
        if (result != null && result.size() != 0) {
            //一码单品缓存
            if (result.size() == 1 && !mOneToOneBarcodeSet.contains(barcode))
                mOneToOneBarcodeSet.add(barcode);

            // Walks backwards so removing an entry does not skip the next one; products whose spec
            // id has no row in downGoodsList are dropped.
            for (int i = result.size() - 1; i >= 0; i--) {
                SmartGoodsInfo smartGoodsInfo = result.get(i);
                int matchSpecId = smartGoodsInfo.getSpecId();
                if (StreamSupport.stream(downGoodsList).filter(matgch -> matgch.getSpecId() == matchSpecId).count() == 0) {
                    result.remove(i);
                }
            }

            if (result.size() == 0) {
                showAndSpeak(getStringRes(R.string.no_matched_goods_info));
            } else {
                if (result.size() == 1) {
                    if (!scanGoodsBarcode(result.get(0), barcode)) {
                        showAndSpeak(getStringRes(R.string.label_not_list_match));
                    }
                } else {
                    multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), result);
                    multiProductDialog.setSelectListener(position -> scanChosenSmartGoods(result, barcode, position));
                    multiProductDialog.show2();
                }
            }
        }
    }

    /**
     * Matches only barcodes already in mOneToOneBarcodeSet, so the first scan of any barcode
     * always goes to the server. Row barcodes must be non-null.
     */
    private boolean isOneToOneBarcodeMatch(String barcode, SalesSupplyOrderDetail goodsInfo) {
        return goodsInfo.getBarcode().equalsIgnoreCase(barcode) && mOneToOneBarcodeSet.contains(barcode);
    }

    /**
     * The chooser's selected value is treated as a spec id and matched against the returned
     * products.
     */
    private void scanChosenSmartGoods(List<SmartGoodsInfo> goodsList, String barcode, int targetId) {
        SmartGoodsInfo goodsInfo = StreamSupport.stream(goodsList).filter(it -> it.getSpecId() == targetId).findFirst().orElse(null);
        if (!scanGoodsBarcode(goodsInfo, barcode)) {
            showAndSpeak(getStringRes(R.string.label_not_list_match));
        }
    }

    /**
     * 扫描一个商品条码, 只有当前储位和推荐储位下商品满足barcode并且实际需下架该商品时对应条码
     * 如返回false视为条码不符合
     */
    private boolean scanGoodsBarcode(SmartGoodsInfo smartGoodsInfo, String barcode) {
        int matchSpecId = smartGoodsInfo.getSpecId();
        List<SalesSupplyOrderDetail> matchedGoodsList = StreamSupport.stream(downGoodsList).filter(detail -> detail.getSpecId() == matchSpecId).collect(Collectors.toList());
        if (matchedGoodsList.isEmpty()) {
            return false;
        } else //只有smartGoodsInfo下商品本地订单还需要时返回true，确定视为match，否则为不能match。
        {
            // containNum becomes the pre-filled quantity. Only scan type 1 keeps the barcode,
            // which travels on as the pack number of the quantity dialog.
            int scanNum = smartGoodsInfo.getContainNum();
            // This local scanType shadows the field and does not change the scan mode.
            byte scanType = smartGoodsInfo.getScanType();
            barcode = scanType == 1 ? barcode : null;  //非筐条码需去掉条码传递
            scanGoodsBarcode(matchedGoodsList, barcode, scanNum);
            return true;
        }
    }

    // 扫码出库
    private void scanGoodsBarcode(String barcode) {

        // Local match first: rows whose barcode equals the scan, ignoring case, for barcodes known
        // to map to one product. Several specs open a chooser and one goes to scanGoodsBySpecId;
        // no match falls through to the server lookup below.
        List<SalesSupplyOrderDetail> matchedGoods = StreamSupport.stream(downGoodsList).filter(supplyOrderDetail -> isOneToOneBarcodeMatch(barcode, supplyOrderDetail)).collect(Collectors.toList());
        if (matchedGoods != null && matchedGoods.size() != 0) {
            distinctListBySpecId(matchedGoods);
            if (matchedGoods.size() == 1) {
                scanGoodsBySpecId(matchedGoods.get(0).getSpecId());
            } else {
                List<GoodsInfo> goodsInfoList = StreamSupport.stream(matchedGoods).map(matchedGood -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(matchedGood, goodsInfo);
                    return goodsInfo;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
                multiProductDialog.setSelectListener(position -> scanGoodsBySpecId(position));
                multiProductDialog.show2();
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().goods().queryGoodsByBarcode(warehouseId, barcode).done(result -> onBarcodeQueryResult(barcode, result));

    }

    /**
     * Scans arrive as a local broadcast while the page is resumed. A scan is dropped while a
     * dialog is open or before a list is loaded.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        if (downGoodsList == null || downGoodsList.size() == 0) {
            return;
        }

        // Each row's positionNo is reset to its source position before matching, so the position
        // tests that follow always compare against fromPositionNo.
        for (SalesSupplyOrderDetail detail : downGoodsList) {
            detail.setPositionNo(detail.getFromPositionNo());
        }

        if (scanType == ScanType.SCAN_TYPE_POSITION) {
            scanPosition(barcode);
        } else {
            scanGoodsBarcode(barcode);
        }
    }

    /**
     * A listed position barcode (trimmed, case ignored) enters goods mode and opens a chooser of
     * that position's goods, with rows of one spec merged and their stock summed: spec 5 with
     * stock 3 and 2 plus spec 7 with stock 4 give spec 5 stock 5 and spec 7 stock 4. An unlisted
     * barcode is looked up on the server, and the server's position number becomes the current
     * position.
     */
    private void scanPosition(String barcode) {
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(downGoodsList).filter(goods -> goods.getPositionNo().trim().equalsIgnoreCase(barcode)).collect(Collectors.toList());
        if (!goodsList.isEmpty()) {
            setCurrentPosition(barcode);

            Set<Integer> specs = new HashSet<>();
            for (SalesSupplyOrderDetail supplyOrderDetail : goodsList) {
                specs.add(supplyOrderDetail.getSpecId());
            }
            // 同一货品的多条明细合并为一条，库存量累加
            for (Integer specId : specs) {
                SalesSupplyOrderDetail supplyOrderDetail = new SalesSupplyOrderDetail();
                boolean first = false;
                for (int i = 0; i < goodsList.size(); i++) {
                    SalesSupplyOrderDetail supplyOrderDetailTmp = goodsList.get(i);
                    if (supplyOrderDetailTmp.getSpecId() == specId) {
                        if (!first) {
                            first = true;
                            // The first row of a spec is copied, so the merged row keeps its other
                            // fields; later rows only add stock.
                            ObjectConverter.copyProperties(supplyOrderDetailTmp, supplyOrderDetail);
                        } else {
                            supplyOrderDetail.setStockNum(supplyOrderDetail.getStockNum() + supplyOrderDetailTmp.getStockNum());
                        }
                        // i-- steps back after each removal so the next element is not skipped.
                        // Merged rows are appended at the end, so the order after merging follows
                        // the spec set's iteration order.
                        goodsList.remove(i);
                        i--;
                    }
                }
                goodsList.add(supplyOrderDetail);
            }

            MultipleGoodsChooseDialog dialog = new MultipleGoodsChooseDialog();
            dialog.show(goodsList, mGoodsShowMask, warehouseId)
                    .done(data -> onNeedShelveResult(data));
        } else {
            LoadingDialog.setLoading(true);
            api().position().getPositionByNo(warehouseId, barcode).done(positionInfo -> onPositionScanned(positionInfo));
        }
    }

    /**
     * The number stored here is what matchesCurrentPosition and addDownGoods use for the goods
     * scans that follow.
     */
    private void setCurrentPosition(String positionInfo) {
        scanType = ScanType.SCAN_TYPE_GOODS;
        sounds.playSound(1);
        // 显示扫描到的储位信息，设置当前储位
        lineCurrentPosition.setVisibility(View.VISIBLE);
        this.currentPositionNo = positionInfo;
        currentPosition.setText(getStringRes(R.string.current_position) + currentPositionNo);
    }

    private void onPositionScanned(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        setCurrentPosition(positionInfo.getPositionNo());
    }

    /**
     * Result of the position goods chooser: the dialog container is cleared, then
     * getNeedShelveGoods acts on the choice.
     */
    private void onNeedShelveResult(Bundle data) {
        new DialogRouteContainerFragment().clearContent();
        getNeedShelveGoods(data);
    }

    /**
     * The result has two shapes: a smart-scan list, which wins when non-empty, or a list of chosen
     * goods. Smart-scan entries are matched by targetId against listed spec ids as in
     * onBarcodeQueryResult; one match goes straight on and several open a chooser. The
     * chosen-goods list goes to solveActivityResult with the pack number passed as its barcode.
     */
    private void getNeedShelveGoods(Bundle data) {
        ShelveGoodsListVO shelveGoodsList = (ShelveGoodsListVO) data.getSerializable("shelve_goods_list");
        SmartScanGoods smartScanGoods = (SmartScanGoods) data.getSerializable("smart_scan_goods_list");
        String packNo = data.getString("pack_no");
        String barcode = data.getString("barcode");

        if (smartScanGoods != null && smartScanGoods.getSmartScanList() != null && smartScanGoods.getSmartScanList().size() != 0) {
            List<SmartGoodsInfoEx> goodsInfoList = smartScanGoods.getSmartScanList();
            if (goodsInfoList.size() == 1 && !mOneToOneBarcodeSet.contains(barcode))//一码单品缓存
            {
                mOneToOneBarcodeSet.add(barcode);
            }

            for (int i = goodsInfoList.size() - 1; i >= 0; i--) {
                SmartGoodsInfoEx smartGoodsInfo = goodsInfoList.get(i);
                int matchSpecId = smartGoodsInfo.getTargetId();
                if (StreamSupport.stream(downGoodsList).filter(matgch -> matgch.getSpecId() == matchSpecId).count() == 0) {
                    goodsInfoList.remove(i);
                }
            }

            if (goodsInfoList.size() == 0) {
                showAndSpeak(getStringRes(R.string.no_matched_goods_info));
            } else if (goodsInfoList.size() == 1) {
                solveOneBarcodeMultiGoods(shelveGoodsOf(shelveGoodsList), goodsInfoList.get(0), barcode);
            } else {
                List<GoodsInfo> smartScanGoodsList = StreamSupport.stream(goodsInfoList).map(it -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(it, goodsInfo);
                    // The chooser identifies goods by spec id, so targetId is copied into it and
                    // the selection comes back as a targetId.
                    goodsInfo.setSpecId(it.getTargetId());
                    return goodsInfo;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), smartScanGoodsList);
                multiProductDialog.setSelectListener(position -> onSmartScanGoodsChosen(shelveGoodsList, smartScanGoods, barcode, position));
                multiProductDialog.show2();
            }
        } else if (shelveGoodsList != null && shelveGoodsList.getShelveGoodsList() != null && shelveGoodsList.getShelveGoodsList().size() != 0) {
            solveActivityResult(shelveGoodsList, packNo);
        }
    }

    private void onSmartScanGoodsChosen(ShelveGoodsListVO shelveGoodsList, SmartScanGoods smartScanGoods, String barcode, int targetId) {
        SmartGoodsInfoEx smartGoodsInfo = StreamSupport.stream(smartScanGoods.getSmartScanList()).filter(it -> it.getTargetId() == targetId).findFirst().orElse(null);
        solveOneBarcodeMultiGoods(shelveGoodsOf(shelveGoodsList), smartGoodsInfo, barcode);
    }

    /**
     * A missing list gives an empty one, which solveOneBarcodeMultiGoods then reports as no match.
     */
    private List<SalesSupplyOrderDetail> shelveGoodsOf(ShelveGoodsListVO shelveGoodsList) {
        if (shelveGoodsList == null || shelveGoodsList.getShelveGoodsList() == null) {
            return new ArrayList<>();
        }
        return shelveGoodsList.getShelveGoodsList();
    }

    /**
     * Picks the chosen-goods row for the smart-scan target and overrides its stock with the
     * scanned stock. Scan type 1 sets downNum to containNum and keeps the barcode; type 4 sets
     * containNum but drops the barcode; any other type sets 0 and drops it. The single row is then
     * wrapped and passed to solveActivityResult.
     */
    private void solveOneBarcodeMultiGoods(List<SalesSupplyOrderDetail> shelveGoodsList, SmartGoodsInfoEx goodsInfo, String barcode) {
        int stockNum = goodsInfo.getStockNum();
        int targetId = goodsInfo.getTargetId();

        SalesSupplyOrderDetail shelveGoods = StreamSupport.stream(shelveGoodsList).filter(it -> it.getSpecId() == targetId).findAny().orElse(null);
        if (shelveGoods == null) {
            showAndSpeak(getString(R.string.no_matched_goods_info));
            return;
        }

        shelveGoods.setStockNum(stockNum);
        List<SalesSupplyOrderDetail> goodsList = new ArrayList<>();
        goodsList.add(shelveGoods);

        byte scanType = goodsInfo.getScanType();
        switch (scanType) {
            case 1:
                shelveGoods.setDownNum(goodsInfo.getContainNum());
                break;
            case 4:
                shelveGoods.setDownNum(goodsInfo.getContainNum());
                barcode = null; //箱条码置为null
                break;
            default:
                shelveGoods.setDownNum(0);
                barcode = null;
                break;
        }

        ShelveGoodsListVO shelveGoodsListVO = new ShelveGoodsListVO();
        shelveGoodsListVO.setShelveGoodsList(goodsList);
        solveActivityResult(shelveGoodsListVO, barcode);
    }

    /**
     * One row: all listed rows of its spec are scanned with min(stock, need) pre-filled, e.g.
     * stock 12 and need 5 give 5. Several rows open a chooser whose value is read as a spec id.
     */
    private void solveActivityResult(ShelveGoodsListVO shelveGoodsList, String barcode) {
        if (shelveGoodsList.getShelveGoodsList().size() == 1) {
            SalesSupplyOrderDetail goodsInfo = shelveGoodsList.getShelveGoodsList().get(0);
            int specId = goodsInfo.getSpecId();
            scanGoodsBarcode(StreamSupport.stream(downGoodsList).filter(detail -> detail.getSpecId() == specId).collect(Collectors.toList()), barcode, Math.min(goodsInfo.getStockNum(), goodsInfo.getNeedNum()));

        } else {
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(shelveGoodsList.getShelveGoodsList()).map(it -> {
                GoodsInfo goodsInfo = new GoodsInfo();
                ObjectConverter.copyProperties(it, goodsInfo);
                return goodsInfo;
            }).collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(position -> scanChosenShelveGoods(shelveGoodsList, barcode, position));
            multiProductDialog.show2();
        }
    }

    /**
     * Same as the single-row case of solveActivityResult, applied to the picked spec.
     */
    private void scanChosenShelveGoods(ShelveGoodsListVO shelveGoodsList, String barcode, int targetId) {
        SalesSupplyOrderDetail goodsInfo = StreamSupport.stream(shelveGoodsList.getShelveGoodsList()).filter(it -> it.getSpecId() == targetId).findFirst().orElse(null);
        int specId = goodsInfo.getSpecId();
        scanGoodsBarcode(StreamSupport.stream(downGoodsList).filter(detail -> detail.getSpecId() == specId).collect(Collectors.toList()), barcode, Math.min(goodsInfo.getStockNum(), goodsInfo.getNeedNum()));
    }

    /**
     * Stores the row in currentGoods for the result callback. The pre-filled quantity is expectNum
     * when positive, else min(stock, need): stock 10 and need 4 give 4, while expectNum 6 gives 6.
     * Expected and available are both the row's stock, and the result comes back under request
     * code 13.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail goodsInfo, String barcode, int expectNum) {
        currentGoods = goodsInfo;
        GoodsNumDialogActivity.GoodsStockNumInfo info = new GoodsNumDialogActivity.GoodsStockNumInfo();
        int num = Math.min(goodsInfo.getStockNum(), goodsInfo.getNeedNum());
        ObjectConverter.copyProperties(currentGoods, info);
        info.setNum(expectNum <= 0 ? num : expectNum);

        info.setExpect(goodsInfo.getStockNum());
        info.setAvailable(currentGoods.getStockNum());
        info.setIgnoreAvailable(false);

        DownShelveNumDialogActivity_.createIntentBuilder(this).setGoodsInfo(info).setPackNo(barcode).setWarehouseId(warehouseId)
                .setGoodsShowMask(mGoodsShowMask).setExpectStockName("待下架量").setUnitRatio(currentGoods.getUnitRatio()).setSourceFunctionName(FUNCTIONNAME)
                .startForResult(13);
    }

    /**
     * A zero or negative quantity, or no current row, ends here.
     */
    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> mapPack) {
        if (num > 0 && currentGoods != null) {
            addSupplyOrderDetail(currentGoods, num, mapPack);
        }
    }

    /**
     * Rejects a quantity above the row's stock, then builds the move detail from the row's batch,
     * defect, expiry and source position plus the target zone id. The by-order or by-zone call
     * runs, and its success reaches downGoodsSuccess with the same row and quantity.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail supplyOrderDetail, int num, Map<String, Integer> mapPack) {
        if (num == 0) {
            showAndSpeak("下架数量不可为0");
            return;
        }
        if (num > supplyOrderDetail.getStockNum()) {
            showAndSpeak("下架数量不可大于库存量");
            return;
        }

        // Zone ids here come from config rather than the fields; onZoneSelected writes both
        // together.
        supplyOrder.setWarehouseId(warehouseId);
        supplyOrder.setToZoneId(app.getInt("sales_pick_shelve_to_zone_id", 0));
        supplyOrder.setFromZoneId(app.getInt("sales_pick_shelve_from_zone_id", 0));

        MoveOrderDetail supplyDetail = new MoveOrderDetail();
        supplyDetail.setBatchId(supplyOrderDetail.getBatchId());
        supplyDetail.setDefect(supplyOrderDetail.getDefect());
        supplyDetail.setExpireDate(supplyOrderDetail.getExpireDate());
        supplyDetail.setFromPositionId(supplyOrderDetail.getFromPositionId());
        supplyDetail.setSpecId(supplyOrderDetail.getSpecId());
        supplyDetail.setNum(num);
        supplyDetail.setZoneId(toZoneId);
        LoadingDialog.setLoading(true);
        if (mSupplyType == 0) {
            api().stock().supplyDownShelveByOrder(warehouseId, supplyDetail, mapPack)
                    .done(result -> onDownGoodsByOrder(supplyOrderDetail, num, result));
        } else {
            api().stock().supplyDownShelveByZone(warehouseId, supplyDetail, mapPack)
                    .done(result -> onDownGoodsByPosition(supplyOrderDetail, num, result));
        }
    }

    private void onDownGoodsByOrder(SalesSupplyOrderDetail supplyOrderDetail, int num, Void aVoid) {
        downGoodsSuccess(supplyOrderDetail, num);
    }

    private void onDownGoodsByPosition(SalesSupplyOrderDetail supplyOrderDetail, int num, Void aVoid) {
        downGoodsSuccess(supplyOrderDetail, num);
    }

    /**
     * Applies a successful down-shelve locally. Stock is lowered before refreshGoodsNeedNum runs,
     * because that method removes rows whose stock has reached 0.
     */
    private void downGoodsSuccess(SalesSupplyOrderDetail supplyOrderDetail, int num) {
        LoadingDialog.setLoading(false);
        // Records an operation code through DCDBHelper.
        DCDBHelper.getInstants(getContext(), app).addOp("494");
        showAndSpeak("下架成功");
        scanType = ScanType.SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);

        supplyOrderDetail.setStatus(true);
        supplyOrderDetail.setStockNum(supplyOrderDetail.getStockNum() - num);
        supplyOrderDetail.setAlreadyNum(supplyOrderDetail.getAlreadyNum() + num);

        refreshGoodsNeedNum(supplyOrderDetail, num);

        if (mSupplyType == 0) {
            // 按单出库才会有上架操作
            SalesSupplyOrderDetail salesSupplyOrderDetail = StreamSupport.stream(preUpShelveList).filter(it ->
                    supplyOrderDetail.getSpecId() == it.getSpecId() && supplyOrderDetail.getBatchId() == it.getBatchId()
                            && supplyOrderDetail.getExpireDate().equals(it.getExpireDate())).findAny().orElse(null);
            if (salesSupplyOrderDetail == null) {
                SalesSupplyOrderDetail orderDetail = new SalesSupplyOrderDetail();
                ObjectConverter.copyProperties(supplyOrderDetail, orderDetail);
                orderDetail.setUpNum(0);
                preUpShelveList.add(orderDetail);
                btnSupplyUp.setVisibility(View.VISIBLE);
            } else {
                salesSupplyOrderDetail.setAlreadyNum(salesSupplyOrderDetail.getAlreadyNum() + num);
            }
        }
        mPreSupplymentListAdapter.notifyDataSetChanged();
    }

    /**
     * Lowers the spec's need by num and writes it to every row of that spec, looping backwards so
     * removals do not skip. Rows with no stock or no need left are removed: need 8 and num 3 leave
     * 5 on each row, while num 8 leaves 0, removes every row of the spec and drops its map entry.
     * The spec must be in specIdToDownNum.
     */
    private void refreshGoodsNeedNum(SalesSupplyOrderDetail supplyOrderDetail, int num) {
        int needNum = specIdToDownNum.get(supplyOrderDetail.getSpecId()) - num;
        specIdToDownNum.put(supplyOrderDetail.getSpecId(), needNum);
        for (int i = downGoodsList.size() - 1; i >= 0; i--) {
            if (downGoodsList.get(i).getSpecId() == supplyOrderDetail.getSpecId()) {
                downGoodsList.get(i).setNeedNum(needNum);
                if (downGoodsList.get(i).getStockNum() <= 0 || downGoodsList.get(i).getNeedNum() <= 0) {
                    downGoodsList.remove(i);
                }
            }
        }
        if (needNum <= 0) {
            specIdToDownNum.remove(supplyOrderDetail.getSpecId());
        }
    }

    /**
     * Opens the sort popup above sortButton; the choice is kept in sortWay and reapplied after
     * each fetch.
     */
    @Click(R.id.sort_button)
    public void onSortClick() {
        if (downGoodsList == null || downGoodsList.isEmpty()) {
            return;
        }
        ShowViewUpListPop listPop = new ShowViewUpListPop(getActivity(), true);
        listPop.showAsViewUp(sortButton);
        listPop.setOrderCallBack(this::onSortWaySelected);
    }

    /**
     * Chosen sort; 0 is the default, ascending by source sort number.
     */
    private int sortWay = 0;

    private void onSortWaySelected(int which) {
        sortWay = which;
        sortGoods();
    }

    /**
     * 0 sorts by fromSortNo ascending, 1 descending, and 5 by need descending. Any other value
     * leaves the order and button text unchanged but still refreshes the list.
     */
    private void sortGoods() {
        if (downGoodsList == null || downGoodsList.isEmpty()) {
            return;
        }
        switch (sortWay) {
            case 0:
                sortButton.setText(getStringRes(R.string.label_select_from));
                Collections.sort(downGoodsList, (SalesSupplyOrderDetail o1, SalesSupplyOrderDetail o2) -> (o1.getFromSortNo().compareTo(o2.getFromSortNo())));
                break;
            case 1:
                sortButton.setText(getStringRes(R.string.label_select_to));
                Collections.sort(downGoodsList, (SalesSupplyOrderDetail o1, SalesSupplyOrderDetail o2) -> (o2.getFromSortNo().compareTo(o1.getFromSortNo())));
                break;
            case 5:
                sortButton.setText(getStringRes(R.string.label_select_good_number));
                Collections.sort(downGoodsList, (SalesSupplyOrderDetail o1, SalesSupplyOrderDetail o2) -> (o2.getNeedNum() - o1.getNeedNum()));
                break;
            default:
                break;
        }
        mPreSupplymentListAdapter.notifyDataSetChanged();
    }


    // 将货品按specId升序排列并去重
    private void distinctListBySpecId(List<SalesSupplyOrderDetail> downGoodsList) {
        // Sorts the caller's list in place, ascending by spec id, then removes adjacent repeats
        // from the end, so specs 7, 3, 7, 5 become 3, 5, 7.
        Collections.sort(downGoodsList, (SalesSupplyOrderDetail o1, SalesSupplyOrderDetail o2) -> (o1.getSpecId() - o2.getSpecId()));
        for (int i = downGoodsList.size() - 1; i >= 1; i--) {
            if (downGoodsList.get(i).getSpecId() == downGoodsList.get(i - 1).getSpecId()) {
                downGoodsList.remove(i);
            }
        }
    }

    /**
     * Refreshes the list and scrolls to the row, whose index is found with indexOf on
     * downGoodsList.
     */
    protected void refreshList(SalesSupplyOrderDetail checkGoods) {
        mPreSupplymentListAdapter.notifyDataSetChanged();
        if (checkGoods != null) {
            scrollToGoods(checkGoods);
        }
    }

    private void scrollToGoods(SalesSupplyOrderDetail checkGoods) {
        int index = downGoodsList.indexOf(checkGoods);
        rvPreSupplyment.smoothScrollToPosition(index);
    }

    /**
     * Row under QC; onQcSuccess writes the counted stock back to it.
     */
    private SalesSupplyOrderDetail checkGoods;

    /**
     * Opens the QC dialog for the row at position, pre-filled with its source position and current
     * stock. Called on a long press and for newly inserted rows flagged isNeedPd, which sit at
     * index 0.
     */
    void onItemLongClick(int position) {
        checkGoods = downGoodsList.get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(checkGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(checkGoods.getFromPositionId());
        qcGoodsInfo.setQcNum(checkGoods.getStockNum());
        FastQcDialogActivity_.intentBuilder(this).warehouseId(warehouseId).qcGoodsInfo(qcGoodsInfo).qcRemark(getStringRes(R.string.confirm_sku))
                .goodsShowMask(mGoodsShowMask).startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    /**
     * A spec id of 0 means there is no QC result; otherwise the counted quantity becomes the row's
     * stock.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {
        if (specId == 0) return;

        checkGoods.setStockNum(num);
        mPreSupplymentListAdapter.notifyDataSetChanged();
    }
}
