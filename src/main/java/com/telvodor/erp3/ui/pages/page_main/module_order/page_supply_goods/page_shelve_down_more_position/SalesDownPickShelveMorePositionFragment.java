/*
 * Runs a scan-driven replenishment flow that moves goods down from positions in a source zone
 * toward a pick zone, saving each move as a detail of a server supply order. Zone ids come from
 * app config; the server then returns either an existing order, which routes to the up-shelve or
 * return screen, or the goods list that becomes downGoodsList behind the adapter. Scans alternate
 * through scanType: a position scan sets currentPositionNo, then a goods scan is narrowed to rows
 * of one spec at that position, checked with checkSupplyGoods, and ends in a quantity dialog
 * posted by addSupplyOrderDetail. supplyOrder, cartSeat and mOneToOneBarcodeSet carry state across
 * these steps.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_down_more_position;

import android.app.Activity;
import android.app.Dialog;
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

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.ZoneSelectActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveOrderDTO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply.ForecastUpShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply.ForecastUpShelveFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.SalesReturnShelveMorePositionVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.SalesUpShelveMorePositionVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.dialog_new_goods_position_input.InputNewGoodsPositionDialog;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_restock_goods_list)
public class SalesDownPickShelveMorePositionFragment extends BaseGoodsFragment {

    /**
     * Mark codes passed as uniqueCode to markSupplyGoods: menu item 3 sends SUPPLY_MARK_NOT_NEED
     * and menu item 4 sends SUPPLY_MARK_LACK for every flagged row.
     */
    public static final int SUPPLY_MARK_NOT_NEED = 1;
    public static final int SUPPLY_MARK_LACK = 2;
    /**
     * Values of scanType: setCurrentPosition moves it to SCAN_TYPE_GOODS, while a saved detail, a
     * newly fetched row or the position cancel button returns it to SCAN_TYPE_POSITION;
     * onScanBarcode dispatches on it.
     */
    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;

    @App
    Erp3Application app;

    @ViewById(R.id.btn_supply_up)
    Button btnSupplyUp;
    /**
     * Zone ids are read from the config keys sales_pick_shelve_from_zone_id and
     * sales_pick_shelve_to_zone_id, where 0 means no zone has been chosen yet; onZoneSelected
     * writes them back.
     */
    private int fromZoneId;
    private int toZoneId;
    private short warehouseId;
    @ViewById(R.id.from_zone)
    TextView fromZone;
    @ViewById(R.id.to_zone)
    TextView toZone;

    @ViewById(R.id.line_current_position)
    LinearLayout lineCurrentPosition;
    @ViewById(R.id.empty_view)
    TextView emptyView;

    @ViewById(R.id.current_position)
    TextView currentPosition;

    /**
     * Basket number announced to the operator, starting at 1. It advances only when a saved detail
     * used the current seat, so a value above 1 means at least one detail was saved; from then on
     * the zone pickers refuse to open and back asks for confirmation.
     */
    int cartSeat;

    /**
     * Position number from the last accepted position scan; rows are matched against it and new
     * rows take it as their from-position number. It is not cleared when scanType returns to
     * position mode, so it still holds the last scanned position then.
     */
    private String currentPositionNo;
    private int currentPositionId;
    // 当前扫描的类型
    private int scanType;
    @ViewById(R.id.line_button)
    LinearLayout lineButton;
    @ViewById(R.id.zone_select)
    LinearLayout zoneSelect;
    @ViewById(R.id.list_view)
    ListView listView;
    @ViewById(R.id.tv_goods_sort)
    Button mTvGoodsSort;
    @ViewById(R.id.sort_button)
    Button sortButton;

    /**
     * Rows the operator works on; the adapter is built over this same list object, so in-place
     * sorts, inserts and removals appear after notifyDataSetChanged. It is null until
     * loadSupplyOrder or onNewGoodsAdded fills it, which is why several entry points check it
     * first.
     */
    List<SalesSupplyOrderDetail> downGoodsList;
    public SalesPickShelveDownMorePositionListAdapter mAdapter;
    /**
     * Order sent with every addSupplyOrderDetail call; its rec id stays 0 until the server answers
     * the first add, and a non-zero id both feeds the up-shelve button and makes the confirm menu
     * item show a wait toast instead of refetching.
     */
    SupplyOrder supplyOrder;
    /**
     * Chooses how selectOtherPosition re-sorts after changing rows: true reapplies the saved
     * position-style order, false repeats the goods sort.
     */
    private boolean isSortByPosition;
    private boolean isSortDesc = true;
    /**
     * Barcodes that a smart scan resolved to exactly one spec. A later goods scan of such a
     * barcode that equals a row's barcode skips the smartScanInEx request.
     */
    private final Set<String> mOneToOneBarcodeSet = new HashSet<>();

    /**
     * Read from the supply_order_size config value. When above 0, fetching the goods list asks for
     * confirmation first, the confirm menu item is hidden once the list loads, zone pickers stay
     * closed after loading, and leaving after a saved detail resets the operator on the server.
     */
    private int mSupplyOrderSize;
    private boolean mLoadedSupplyList;

    String distributNo;
    String fromDistributNo;

    /**
     * Holds replenishment_order_way, the last sort index saved by goodsListOrder, reused when the
     * list loads and after selectOtherPosition adds or updates a row.
     */
    private PreferenceStore mKVCache = PreferenceStore.getInstance();
    private SoundEffectPlayer sounds;

    Menu menu;

    /**
     * Config values are read before loadZones because it looks the zone ids up. The fresh
     * supplyOrder with rec id 0 and cartSeat 1 mark that nothing has been saved in this session.
     * onGoodsShowSet only refreshes mGoodsShowMask here because no adapter exists yet.
     */
    @AfterViews
    void onInitUI() {
        setTitle("下架(区)");
        setHasOptionsMenu(true);
        mTvGoodsSort.setVisibility(View.VISIBLE);
        warehouseId = app.getWarehouseId();
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        distributNo = app.getStringCached("sales_pick_shelve_to_zone_distribute", "");
        fromDistributNo = app.getStringCached("sales_pick_shelve_from_zone_distribute", "");
        scanType = SCAN_TYPE_POSITION;
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        mSupplyOrderSize = app.getIntParsed("supply_order_size", 0);
        lineCurrentPosition.setVisibility(View.GONE);

        sounds = SoundEffectPlayer.getInstance(getActivity());
        isSortByPosition = true;

        supplyOrder = new SupplyOrder();
        cartSeat = 1;
        onGoodsShowSet();
        listView.setEmptyView(emptyView);
        loadZones();

    }


    /**
     * Runs both at start-up and when the goods display setting screen returns; it reloads the mask
     * and, once an adapter exists, pushes the flag, mask, product key, image and tag settings into
     * it so rows redraw with them.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 0x12);
        if (mAdapter != null) {
            mAdapter.setFlag(getFlag(app));
            mAdapter.setSetting(mGoodsShowMask, app.getBoolean("product_key", false), app.getBoolean("show_image", true), app.getBoolean("showGoodsTag", false));
        }
    }

    /**
     * Checks run in a fixed order: a from-zone id of -7 replaces this screen with the forecast
     * up-shelve fragment; a from-zone id with no row in the local NewZone table opens the
     * from-zone picker; a to-zone id with no row opens the to-zone picker; only when both resolve
     * are the labels set and the existing order fetched. On first use both ids are 0 and, when no
     * zone row matches 0, the from-zone picker opens first.
     */
    private void loadZones() {
        List<NewZone> toZoneList = SQLite.select().from(NewZone.class)
                .where(NewZone_Table.zoneId.is(toZoneId)).queryList();
        List<NewZone> fromZoneList = SQLite.select().from(NewZone.class)
                .where(NewZone_Table.zoneId.is(fromZoneId)).queryList();

        if (fromZoneId == -7) {
            ForecastUpShelveFragment forecastUpShelveFragment = ForecastUpShelveFragment_.builder().build();
            getContainer().replaceFragment(forecastUpShelveFragment);
            return;
        }

        if (fromZoneList.isEmpty()) {
            onClickSelectFromZone();
            return;
        }

        // A from zone whose type is 2 gets the isLock label prefix and any other type gets
        // notLock; the distribute number is appended in brackets only when it is not empty.
        String isLock = getString(fromZoneList.get(0).getType() == 2 ? R.string.isLock : R.string.notLock);
        String zone = fromZoneList.get(0).toString();
        fromZone.setText(isLock + zone + (StringUtils.isEmpty(fromDistributNo) ? "" : "(" + fromDistributNo + ")"));

        if (toZoneList.isEmpty()) {
            onClickSelectToZone();
            return;
        }
        toZone.setText("拣 " + toZoneList.get(0).toString() + (StringUtils.isEmpty(distributNo) ? "" : "(" + distributNo + ")"));

        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPosition.setText("请扫货位,再扫货品");

        fetchExistSupplyOrder();
    }

    /**
     * Both zone pickers return under REQUEST_SELECT_ZONE, so the zone type tells them apart: type
     * 2 is stored as the pick (to) zone, any other type as the source (from) zone. If the other
     * zone's config id is still 0 its picker opens next; once both are set the position prompt
     * shows and the existing order is fetched. Cancelled results and a zone id of 0 are ignored.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int result, @OnActivityResult.Extra("zone_id") int zoneId, @OnActivityResult.Extra("zone_no") String zoneNo, @OnActivityResult.Extra("type") byte zoneType, @OnActivityResult.Extra("aisle") String aisle) {
        if (result == Activity.RESULT_OK && zoneId != 0) {
            if (zoneType == 2) {
                app.putConfig("sales_pick_shelve_to_zone_id", zoneId);
                toZoneId = zoneId;
                toZone.setText("拣 " + zoneNo);
                if (app.getInt("sales_pick_shelve_from_zone_id", 0) == 0) {
                    showAndSpeak("请选择备货区");
                    onClickSelectFromZone();
                    return;
                }
            } else {
                app.putConfig("sales_pick_shelve_from_zone_id", zoneId);
                fromZoneId = zoneId;
                // The -7 redirect happens before the distribute number is stored, matching the
                // same check in loadZones.
                if (fromZoneId == -7) {
                    ForecastUpShelveFragment forecastUpShelveFragment = ForecastUpShelveFragment_.builder().build();
                    getContainer().replaceFragment(forecastUpShelveFragment);
                    return;
                }
                fromDistributNo = aisle;
                fromZone.setText(zoneNo + (StringUtils.isEmpty(fromDistributNo) ? "" : "(" + fromDistributNo + ")"));
                // A null aisle is stored as an empty string.
                app.putConfig("sales_pick_shelve_from_zone_distribute", null != fromDistributNo ? fromDistributNo : "");
                if (app.getInt("sales_pick_shelve_to_zone_id", 0) == 0) {
                    showAndSpeak("请选择拣货区");
                    onClickSelectToZone();
                    return;
                }
            }
            lineCurrentPosition.setVisibility(View.VISIBLE);
            currentPosition.setText("请扫货位,再扫货品");

            fetchExistSupplyOrder();
        }

    }

    /**
     * Zone changes are locked once a basket has been used (cartSeat above 1) or once the goods
     * list has loaded while supply_order_size is above 0. The from picker is opened with
     * distributeNo 3 and isPreferred set.
     */
    @Click(R.id.from_zone)
    void onClickSelectFromZone() {
        if (cartSeat > 1) {
            return;
        }
        if (mSupplyOrderSize > 0 && mLoadedSupplyList) {
            return;
        }
        ZoneSelectActivity_.intent(this).distributeNo((byte) 3).isPreferred(true).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * Same locks as the from picker; this picker is limited to zone type 2, which onZoneSelected
     * stores as the to zone.
     */
    @Click(R.id.to_zone)
    void onClickSelectToZone() {
        if (cartSeat > 1) {
            return;
        }
        if (mSupplyOrderSize > 0 && mLoadedSupplyList) {
            return;
        }
        SelectZoneActivity_.intent(this).zoneType((byte) 2).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * After a basket has been used the user must confirm leaving, and true is returned so the back
     * press is consumed while the alert is up; otherwise the fragment pops and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (cartSeat > 1) {
            alert(getStringRes(2131820929), true, confirmed -> onExitConfirmed(confirmed));
            return true;
        }
        popupFragment();
        return false;
    }

    private void onExitConfirmed(Boolean confirmed) {
        if (confirmed) {
            LoadingDialog.setLoading(true);
            resetOperatorTest();
        }
    }

    /**
     * The operator reset request is sent only when supply_order_size is above 0; the loading
     * indicator switched on by onExitConfirmed is cleared on either branch before the fragment
     * pops.
     */
    private void resetOperatorTest() {
        if (mSupplyOrderSize > 0) {
            api().supply().resetOperator(ErpServiceClient.getUid()).done(v -> onOperatorReset(v));
        } else {
            LoadingDialog.setLoading(false);
            popupFragment();
        }
    }

    private void onOperatorReset(Void v) {
        LoadingDialog.setLoading(false);
        popupFragment();
    }

    /**
     * Item ids 1 to 7 are assigned here and matched by number in onOptionsItemSelected, alongside
     * menu_ensure_check from the XML menu; the menu is kept so loadSupplyOrder can hide that item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shelve, menu);

        this.menu = menu;
        menu.add(0, 3, 0, "无需补货").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER); // 将显示标记选项设置为始终隐藏该项
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER); // 将显示标记选项设置为始终隐藏该项
        menu.add(0, 2, 0, "货位联想输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER); // 将显示标记选项设置为始终隐藏该项
        menu.add(0, 4, 0, "标记缺货").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER); // 将显示标记选项设置为始终隐藏该项
        menu.add(0, 5, 0, "手动添加货品").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER); // 将显示标记选项设置为始终隐藏该项

        menu.add(0, 6, 0, getStringRes(R.string.input_supply_zone_goods)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER); // 将显示标记选项设置为始终隐藏该项

        menu.add(0, 7, 0, ResourceUtils.getString2(R.string.input_supply_spec_goods)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER); // 将显示标记选项设置为始终隐藏该项
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .showGoodsTag(true)
                        .showBatchExpire(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            // Position association is ignored in goods mode, since it feeds a position scan; its
            // result goes through onPositionAssociated into the normal scan path.
            case 2:
                if (scanType == SCAN_TYPE_GOODS) {
                    return true;
                }
                new PositionAssociateDialog().show()
                        .done(this::onPositionAssociated);// 打开联想弹窗
                break;
            case 3:
                notToSupply(SUPPLY_MARK_NOT_NEED);
                break;
            case 4:
                notToSupply(SUPPLY_MARK_LACK);
                break;
            // Manual add fills a blank detail through the new-position dialog for the current
            // zones; onNewGoodsAdded then saves it.
            case 5:
                SalesSupplyOrderDetail newAddGoods = new SalesSupplyOrderDetail();
                new InputNewGoodsPositionDialog().showNewGoodsPositionInput(newAddGoods, null, 1, fromZoneId, toZoneId)
                        .done(this::onNewGoodsAdded);
                break;
            // A non-zero rec id means details were already saved to an order, so the list is not
            // refetched; otherwise the same confirm-or-fetch choice as in onExistingOrderFetched
            // applies.
            case R.id.menu_ensure_check:
                if (supplyOrder.getRecId() != 0) {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.supply_wait));
                } else if (mSupplyOrderSize > 0) {
                    showConfirmDialog();
                } else {
                    fetchSupplyGoodsInfo();
                }
                break;
            case 6:
                showInputDialog(1);
                break;
            case 7:
                showInputDialog(2);
                break;
            default:
                break;
        }


        return true;
    }

    /**
     * Type 1 asks for a zone or barcode and type 2 for a spec number; the defaults equal the type
     * 1 texts, so any other type gets them too. The dialog result goes to onInputDialogResult with
     * the same type.
     */
    private void showInputDialog(int type) {
        String title = ResourceUtils.getString2(R.string.create_order);
        String text = ResourceUtils.getString2(R.string.scan_or_input_zone_no);
        if (type == 1) {
            title = ResourceUtils.getString2(R.string.create_order);
            text = ResourceUtils.getString2(R.string.scan_or_input_zone_no);
        } else if (type == 2) {
            title = ResourceUtils.getString2(R.string.input_supply_spec_no);
            text = ResourceUtils.getString2(R.string.input_spec_no);
        }
        new EditDialog().show(Boolean.FALSE, title, text, ResourceUtils.getString2(R.string.confirm), ResourceUtils.getString2(R.string.cancel), true, true)
                .done(bundle -> onInputDialogResult(type, bundle));
    }

    /**
     * Only a confirmed dialog with non-empty text proceeds, and the text is processed 500 ms later
     * on the main thread.
     */
    private void onInputDialogResult(int type, Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onInputTextConfirmed(type, text), 500L);
            }
        }
    }

    /**
     * Type 1 text goes through onScanBarcode, so it counts as a position or a goods scan depending
     * on scanType; any other type is matched against spec numbers.
     */
    private void onInputTextConfirmed(int type, String text) {
        if (type == 1) {
            onScanBarcode(text);
        } else {
            selectGoodsBySpecNo(text);
        }
    }

    /**
     * A spec already present anywhere in downGoodsList is refused, whatever position or batch its
     * row has. The dialog's down number serves as the quantity and, inside addSupplyOrderDetail,
     * as the recommended number; no pack map is sent.
     */
    private void onNewGoodsAdded(Bundle bundle) {
        if (bundle.getSerializable("newDownGoods") != null) {
            SalesSupplyOrderDetail newAddGoods = (SalesSupplyOrderDetail) bundle.getSerializable("newDownGoods");
            if (downGoodsList == null) {
                downGoodsList = new ArrayList<>();
            }
            SalesSupplyOrderDetail exist = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == newAddGoods.getSpecId()).findFirst().orElse(null);
            if (exist != null) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.newdown_repeat));
                return;
            }
            // 添加新货品
            addSupplyOrderDetail(newAddGoods, newAddGoods.getDownNum(), null);
        }
    }

    /**
     * Rejects a quantity of 0 and any quantity above the row's stock, e.g. stock 5 with quantity
     * 6. Zone ids are re-read from config for each request. The basket is reused from an already
     * saved row of the same spec and to-position, otherwise the current cartSeat is used. The
     * recommended number is the row's down number before onSupplyDetailAdded reduces it.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail detail, int num, Map<String, Integer> packMap) {
        if (num == 0) {
            showAndSpeak("下架数量不可为0");
            return;
        }
        if (num > detail.getStockNum()) {
            showAndSpeak("下架数量不可大于库存量");
            return;
        }
        supplyOrder.setWarehouseId(warehouseId);
        supplyOrder.setToZoneId(app.getInt("sales_pick_shelve_to_zone_id", 0));
        supplyOrder.setFromZoneId(app.getInt("sales_pick_shelve_from_zone_id", 0));
        SalesSupplyOrderDetail sameGoods = checkSameGoods(detail);
        if (sameGoods == null) {
            detail.setCartSeat(cartSeat);
        } else {
            detail.setCartSeat(sameGoods.getCartSeat());
        }
        // The request carries a SupplyOrderDetail copy, so the list row itself only changes after
        // the server answers.
        SupplyOrderDetail orderDetail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(detail, orderDetail);
        orderDetail.setDownNum(num);
        orderDetail.setRecommendDownNum(detail.getDownNum());
        LoadingDialog.setLoading(true);
        api().supply().addSupplyOrderDetail(supplyOrder, orderDetail, packMap)
                .done(recId -> onSupplyDetailAdded(detail, num, recId));
    }

    /**
     * Runs after the server saved the detail; the returned rec id is stored so later details join
     * the same order. The row's down number drops by the quantity but not below 0: 10 with 4 gives
     * 6, 10 with 12 gives 0. Every row of the same spec has its need lowered by the quantity.
     */
    private void onSupplyDetailAdded(SalesSupplyOrderDetail detail, int num, Integer recId) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(2131821938));
        DCDBHelper.getInstants(getContext(), app).addOp("914");
        supplyOrder.setRecId(recId);
        detail.setDownNum(detail.getDownNum() - num < 0 ? 0 : detail.getDownNum() - num);
        StreamSupport.stream(downGoodsList).forEach(item -> {
            if (detail.getSpecId() == item.getSpecId()) {
                item.setNeedSupplyNum(item.getNeedSupplyNum() - num);
            }
        });
        // The row is unflagged and marked saved (status true), which lets checkSameGoods find it
        // for basket reuse and keeps the smart-scan path from selecting it again.
        detail.setFlag(false);
        // 当前筐已使用，换下一个筐
        if (detail.getCartSeat() == this.cartSeat) {
            this.cartSeat = this.cartSeat + 1;
        }
        detail.setStatus(true);
        btnSupplyUp.setVisibility(View.VISIBLE);
        btnSupplyUp.setText(getStringRes(2131822317));
        // Scan state returns to position mode so the next move starts with a position scan.
        lineCurrentPosition.setVisibility(View.GONE);
        currentPositionId = 0;
        scanType = SCAN_TYPE_POSITION;
        // Stock is reduced locally; once it reaches 0 while the spec still needs supply,
        // checkCurrentDownGoods looks for stock elsewhere in the from zone.
        detail.setStockNum(detail.getStockNum() - num);
        mAdapter.notifyDataSetChanged();
        if (detail.getStockNum() == 0 && detail.getNeedSupplyNum() > 0) {
            checkCurrentDownGoods(detail);
        }
    }

    /**
     * Sends the spec ids of all rows flagged by tapping; with no list or no flagged row nothing is
     * sent. The mark code tells the server how to record them, and the rows are removed locally
     * only after it answers.
     */
    private void notToSupply(int uniqueCode) {
        if (downGoodsList == null || downGoodsList.size() == 0) {
            return;
        }
        List<Integer> specIds = new ArrayList<>();
        StreamSupport.stream(downGoodsList).filter(SalesSupplyOrderDetail::isFlag).forEach(g -> specIds.add(g.getSpecId()));
        if (specIds.size() <= 0) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().supply().markSupplyGoods(warehouseId, toZoneId, specIds, uniqueCode)
                .done(this::removeFlaggedGoods);
    }

    private void removeFlaggedGoods(Void v) {
        LoadingDialog.setLoading(false);
        // The index steps back after each removal so the row that shifted into the freed slot is
        // checked too: with flags on rows 0 and 1 of three, both go and the third stays.
        for (int i = 0; i < downGoodsList.size(); i++) {
            SalesSupplyOrderDetail detail = downGoodsList.get(i);
            if (detail.isFlag()) {
                downGoodsList.remove(detail);
                i--;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A tap only toggles the flag used by the two mark menu items; it does not start a move.
     */
    @ItemClick(R.id.list_view)
    void onItemClick(int position) {
        if (downGoodsList == null) {
            return;
        }
        SalesSupplyOrderDetail supDetail = downGoodsList.get(position);
        supDetail.setFlag(!supDetail.isFlag());
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Row whose count dialog is open; onQcSuccess writes the counted number back to it.
     */
    private SalesSupplyOrderDetail checkGoods;

    /**
     * Requires the pda_sales_pick_shelve_qd right. The count starts at the row's from position
     * with its current stock. New rows that need a count (isNeedPd) are sent here with index 0
     * right after being inserted at the top.
     */
    @ItemLongClick(R.id.list_view)
    void onItemLongClick(int position) {
        if (!checkUserRight("pda_sales_pick_shelve_qd")) {
            return;
        }
        checkGoods = downGoodsList.get(position);
        QcGoodsInfo g = new QcGoodsInfo();
        ObjectConverter.copyProperties(checkGoods, g);
        g.setQcPositionId(checkGoods.getFromPositionId());
        g.setQcNum(checkGoods.getStockNum());
        FastQcDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId)
                .qcGoodsInfo(g)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    /**
     * A spec id of 0 means no count came back. The counted number replaces the row's stock; a
     * count of 0 while supply is still needed starts the search for another position.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId,
                     @OnActivityResult.Extra("num") int num) {
        if (specId == 0) {
            return;
        }
        checkGoods.setStockNum(num);
        mAdapter.notifyDataSetChanged();
        if (num == 0 && checkGoods.getNeedSupplyNum() > 0) {
            checkCurrentDownGoods(checkGoods);
        }
    }

    /**
     * Result of the quantity dialog started with request code 13 in showInputNumDialog, which also
     * set currentGoods; a number of 0 or less saves nothing.
     */
    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra("num") int num,
                               @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        if (num > 0 && currentGoods != null) {
            addSupplyOrderDetail(currentGoods, num, packMap);
        }
    }

    /**
     * 同一货品已无库存时查找其他货位
     */
    private void checkCurrentDownGoods(SalesSupplyOrderDetail shelveGoods) {
        // Another row of the same spec with stock left is still available to take from, so no
        // server search is made.
        SalesSupplyOrderDetail restockGoods = StreamSupport.stream(downGoodsList).filter(item -> (shelveGoods.getSpecId() == item.getSpecId() && item.getStockNum() != 0)).findAny().orElse(null);
        if (restockGoods != null) {
            return; // 这个货品还有库存
        }
        // 查找其他货位
        selectOtherPosition(shelveGoods);
    }

    /**
     * Looks the row's barcode up in warehouse stock, keeps the entry for the same spec, and takes
     * its first position detail in the from zone with stock above 0. A row with the same spec,
     * batch, expire date and position gets fresh stock; otherwise a copy of the row is added for
     * the new position. Either way the down number becomes the smaller of need and stock, e.g.
     * need 8 and stock 5 gives 5, and status false makes it selectable again.
     */
    private void selectOtherPosition(final SalesSupplyOrderDetail g) {
        LoadingDialog.setLoading(true);
        api().stock().queryStockByBarcode(warehouseId,
                g.getBarcode(), 0, false).done((data) -> {
            LoadingDialog.setLoading(false);
            // 在数据中查找货位
            StockDetail stockDetail = StreamSupport.stream(StreamSupport.stream(data).filter(sg -> {
                return g.getSpecId() == sg.getSpecId();
            }).findAny().orElse(null)
                    .getDetails()).filter(item -> isStockInFromZone(item))
                    .findFirst().orElse(null);
            if (stockDetail != null) { // 找到库存
                SalesSupplyOrderDetail matchedDetail = StreamSupport.stream(downGoodsList).filter(item -> {
                    return g.getSpecId() == item.getSpecId() &&
                            stockDetail.getBatchId() == item.getBatchId() &&
                            stockDetail.getExpireDate().equals(item.getExpireDate()) &&
                            stockDetail.getPositionId() == item.getFromPositionId();
                }).findAny().orElse(null);
                if (matchedDetail == null) { // 不存在
                    SalesSupplyOrderDetail supGoods = new SalesSupplyOrderDetail();
                    ObjectConverter.copyProperties(g, supGoods);
                    supGoods.setBatchId(stockDetail.getBatchId());
                    supGoods.setExpireDate(stockDetail.getExpireDate());
                    supGoods.setBatchNo(stockDetail.getBatchNo());
                    supGoods.setFromPositionId(stockDetail.getPositionId());
                    supGoods.setFromPositionNo(stockDetail.getPositionNo());
                    supGoods.setStockNum(stockDetail.getStockNum());
                    supGoods.setDownNum(supGoods.getNeedSupplyNum() > supGoods.getStockNum() ?
                            (supGoods.getStockNum()) : supGoods.getNeedSupplyNum());
                    supGoods.setStatus(false);
                    downGoodsList.add(supGoods);
                } else { // 商品存在,只需更新库存和下架量
                    matchedDetail.setStockNum(stockDetail.getStockNum());
                    matchedDetail.setDownNum(matchedDetail.getNeedSupplyNum() > matchedDetail.getStockNum() ?
                            (matchedDetail.getStockNum()) : matchedDetail.getNeedSupplyNum());
                    matchedDetail.setStatus(false);
                }
                // The position mode reapplies the saved sort order and refreshes the list, while the
                // goods mode re-sorts at once.
                if (isSortByPosition) {
                    // With no saved order the value is -1, which goodsListOrder ignores, so the
                    // list is only redrawn.
                    onOrderWaySelected(mKVCache.getIntWithDefault("replenishment_order_way", -1));
                } else {
                    getSortByGoods();
                }
            }
        });

    }

    /**
     * Only stock in the current from zone with a positive quantity counts as another place to take
     * the goods from.
     */
    private boolean isStockInFromZone(StockDetail stockDetail) {
        return stockDetail.getZoneId() == fromZoneId && stockDetail.getStockNum() > 0;
    }

    /**
     * The existing-order query uses only the warehouse and the to zone; onExistingOrderFetched
     * decides where to go from its answer.
     */
    private void fetchExistSupplyOrder() {
        LoadingDialog.setLoading(true);
        api().supply().getExistSupplyOrder(app.getWarehouseId(), toZoneId)
                .done(this::onExistingOrderFetched);
    }

    public void showConfirmDialog() {
        alert(getStringRes(R.string.tip_fetch_supply_order), this::onConfirmFetchSupply);
    }

    /**
     * Both zones and both distribute numbers filter the list. On failure any shown rows are
     * cleared, so rows from an earlier load are not left on screen.
     */
    private void fetchSupplyGoodsInfo() {
        LoadingDialog.setLoading(true);
        api().supply().getSupplyGoodsInfo(app.getWarehouseId(), fromZoneId, toZoneId, fromDistributNo, distributNo)
                .done(supOrder -> loadSupplyOrder(supOrder)).fail(requestError -> {
            if (downGoodsList != null) {
                downGoodsList.clear();
            }
            if (mAdapter != null) {
                mAdapter.clear();
            }
        });

    }

    /**
     * Handles rows the server returned for a spec at the current position. A single row is
     * announced with the current basket, given the current position number, put at the top of the
     * list, and then counted or sent to the quantity dialog, after scan state returns to position
     * mode. Any other number of rows, zero included, goes to the chooser as new goods.
     */
    private void onDownGoodsFetched(String barcode, int num, List<SalesSupplyOrderDetail> supGoodsList) {
        LoadingDialog.setLoading(false);
        if (supGoodsList.size() == 1) {
            showAndSpeak(this.cartSeat + "号筐");
            supGoodsList.get(0).setFromPositionId(supGoodsList.get(0).getFromPositionId());
            supGoodsList.get(0).setFromPositionNo(currentPositionNo);
            downGoodsList.add(0, supGoodsList.get(0));
            mAdapter.notifyDataSetChanged();
            lineCurrentPosition.setVisibility(View.GONE);
            currentPositionId = 0;
            scanType = SCAN_TYPE_POSITION;
            if (supGoodsList.get(0).isNeedPd()) {
                onItemLongClick(0);
            } else {
                showInputNumDialog(downGoodsList.get(0), barcode, num);
            }
        } else {
            showSelectGoodsDialog(supGoodsList, barcode, num, true);
        }

    }


    /**
     * No order, or an order without goods, leads to the goods list, confirmed first when
     * supply_order_size is above 0. An order with status 20 opens the return screen; any other
     * status opens the up-shelve screen with the order converted.
     */
    private void onExistingOrderFetched(SalesSupplyOrder data) {
        LoadingDialog.setLoading(false);
        if (data == null || data.getGoodsList() == null || data.getGoodsList().size() == 0) {
            if (mSupplyOrderSize > 0) {
                showConfirmDialog();
            } else {
                fetchSupplyGoodsInfo();
            }
            return;
        }
        if (data.getStatus() == 20) {
            goReturnFragment(data);
        } else {
            goUpFragment(data);
        }

    }

    /**
     * The button becomes visible after the first saved detail, so the rec id is set by then; the
     * up-shelve order fetched for it opens the up-shelve screen, and a null answer does nothing.
     */
    @Click(R.id.btn_supply_up)
    void getUpGoodsList() {
        LoadingDialog.setLoading(true);
        api().supply().getUpShelveOrder(supplyOrder.getRecId()).done(shelveOrderDTO -> {
            LoadingDialog.setLoading(false);

            if (shelveOrderDTO == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("up_order", shelveOrderDTO);
            RouteUtils.startFragmentWithArgs(new SalesUpShelveMorePositionVMFragment(), bundle);
        });
    }

    private void onConfirmFetchSupply(Boolean confirmed) {
        if (confirmed) {
            fetchSupplyGoodsInfo();
        }
    }

    private void goReturnFragment(SalesSupplyOrder data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("return_order", data);
        RouteUtils.startFragmentWithArgs(new SalesReturnShelveMorePositionVMFragment(), bundle);

    }

    /**
     * Copies the order's fields into a SalesShelveOrderDTO and converts each goods row through
     * ObjectConverter.convertList into a new SalesShelveGoodsDTO, so the up-shelve screen receives
     * the same DTO type that getUpGoodsList passes.
     */
    private void goUpFragment(SalesSupplyOrder data) {
        SalesShelveOrderDTO shelveOrderDTO = new SalesShelveOrderDTO();
        ObjectConverter.copyProperties(data, shelveOrderDTO);
        shelveOrderDTO.setGoodsList(ObjectConverter.convertList(data.getGoodsList(), g -> new SalesShelveGoodsDTO()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("up_order", shelveOrderDTO);
        RouteUtils.startFragmentWithArgs(new SalesUpShelveMorePositionVMFragment(), bundle);
    }

    /**
     * An empty answer only changes the empty-view text. Otherwise the list becomes downGoodsList,
     * the saved order is applied before the adapter is built on it, and display settings are
     * pushed through onGoodsShowSet. mLoadedSupplyList set here is what locks zone changes when
     * supply_order_size is above 0.
     */
    private void loadSupplyOrder(SalesSupplyOrder data) {
        LoadingDialog.setLoading(false);
        if (data == null || data.getGoodsList().size() <= 0) {
            emptyView.setText("无需补货，请选择其它货区");
        } else {
            mLoadedSupplyList = true;
            if (mSupplyOrderSize > 0) {
                menu.findItem(R.id.menu_ensure_check).setVisible(false);
            }
            downGoodsList = data.getGoodsList();
            int orderWay = mKVCache.getIntWithDefault("replenishment_order_way", -1);
            if (orderWay != -1) {
                goodsListOrder(orderWay);
            }

            mAdapter = new SalesPickShelveDownMorePositionListAdapter(downGoodsList);
            onGoodsShowSet();
            listView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the sort popup and switches later re-sorts to the saved-order mode; the chosen index
     * is applied and saved by goodsListOrder.
     */
    @Click(R.id.sort_button)
    public void onSortClick() {
        if (downGoodsList == null || downGoodsList.isEmpty()) {
            return;
        }

        isSortByPosition = true;
        ShowViewUpListPop window = new ShowViewUpListPop(getActivity(), true, true, true);
        window.showAsViewUp(sortButton);
        window.setOrderCallBack(index -> onOrderWaySelected(index));
    }

    private void onOrderWaySelected(int index) {
        goodsListOrder(index);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collections.sort is stable, so two passes give a combined order: first by spec id then
     * source sort number, then by supply level descending, with equal levels keeping the spec
     * order. Levels 3, 1, 3 on specs 9, 4, 2 end as specs 2, 9, 4. This order is not saved.
     */
    @Click(R.id.tv_goods_sort)
    public void getSortByGoods() {
        if (downGoodsList == null || downGoodsList.isEmpty()) {
            return;
        }
        isSortByPosition = false;
        Collections.sort(downGoodsList, (o1, o2) -> {
            int result = o1.getSpecId() - o2.getSpecId();
            if (result == 0) {
                result = o1.getFromSortNo().compareTo(o2.getFromSortNo());
            }
            return result;
        });
        Collections.sort(downGoodsList, (o1, o2) -> (o2.getSupplyLevel() - o1.getSupplyLevel()));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each known index sets the button label, sorts in place and saves the index; any other value,
     * such as -1, changes nothing. Indexes 0 and 1 sort by source sort number up or down, 2 by
     * supply level and 3 by effect order count, both highest first. Case 4 sorts three times and
     * relies on stability, so the final order is supply level descending, then expire date
     * ascending, then batch number ascending.
     */
    private void goodsListOrder(int orderWay) {

        switch (orderWay) {
            case 0:
                sortButton.setText(ResourceUtils.getString2(R.string.order_by_position));
                Collections.sort(downGoodsList, (o1, o2) -> (o1.getFromSortNo().compareTo(o2.getFromSortNo())));
                mKVCache.put("replenishment_order_way", 0);
                break;
            case 1:
                sortButton.setText(ResourceUtils.getString2(R.string.order_by_position_reverse));
                Collections.sort(downGoodsList, (o1, o2) -> (o2.getFromSortNo().compareTo(o1.getFromSortNo())));
                mKVCache.put("replenishment_order_way", 1);
                break;
            case 2:
                sortButton.setText(ResourceUtils.getString2(R.string.order_by_level));
                Collections.sort(downGoodsList, (o1, o2) -> Integer.compare(o2.getSupplyLevel(), o1.getSupplyLevel()));
                mKVCache.put("replenishment_order_way", 2);
                break;
            case 3:
                sortButton.setText(ResourceUtils.getString2(R.string.order_by_sales));
                Collections.sort(downGoodsList, (o1, o2) -> Integer.compare(o2.getEffectOrderCount(), o1.getEffectOrderCount()));
                mKVCache.put("replenishment_order_way", 3);
                break;
            case 4:
                sortButton.setText(ResourceUtils.getString2(R.string.order_by_expire));
                Collections.sort(downGoodsList, (o1, o2) -> (o1.getBatchNo().compareTo(o2.getBatchNo())));
                Collections.sort(downGoodsList, (o1, o2) -> (o1.getExpireDate().compareTo(o2.getExpireDate())));
                Collections.sort(downGoodsList, (o1, o2) -> Integer.compare(o2.getSupplyLevel(), o1.getSupplyLevel()));
                mKVCache.put("replenishment_order_way", 4);
                break;
            default:
                break;
        }
    }


    /**
     * Scanner results arrive as a local broadcast while the fragment is resumed. Scans are dropped
     * while any dialog is shown or before the list has rows. Each row's position number is reset
     * to its from-position number first, because position and goods matching both compare against
     * it.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        if (downGoodsList == null || downGoodsList.size() == 0) {
            return;
        }
        for (SalesSupplyOrderDetail row : downGoodsList) {
            row.setPositionNo(row.getFromPositionNo());
        }
        if (scanType == SCAN_TYPE_POSITION) {
            scanPosition(barcode);
        } else {
            scanGoodsBarcode(barcode);
        }

    }

    /**
     * Used for associated position input; empty text is dropped and the rest follows the normal
     * scan path.
     */
    void onScanByNearbyPositionResult(String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        onScanBarcode(data);
    }

    /**
     * 处理扫描的货位
     */
    private void scanPosition(String currentPosition) {
        // Rows match when their trimmed position number equals the scanned text ignoring case; the
        // current position takes the first match's from-position id. For each spec, the first row
        // is copied, the other rows' stock is added to the copy, and the originals are replaced by
        // it: stock 3 and 4 give one row with 7. Only the collected list changes, not
        // downGoodsList. The chooser's result goes to getNeedShelveGoods.
        List<SalesSupplyOrderDetail> matchedPositionList = StreamSupport.stream(downGoodsList).filter(item -> (item.getPositionNo().trim().equalsIgnoreCase(currentPosition))).collect(Collectors.toList());
        if (!matchedPositionList.isEmpty()) { // 本地有货位匹配
            setCurrentPosition(matchedPositionList.get(0).getFromPositionId(), currentPosition);
            // 按 specId 合并库存
            // 使用set，无序，且不能添加重复元素
            Set<Integer> goodsSet = new HashSet<>();
            for (SalesSupplyOrderDetail row : matchedPositionList) {
                goodsSet.add(row.getSpecId());
            }
            for (Integer rowGoodsId : goodsSet) {
                SalesSupplyOrderDetail targetGoods = new SalesSupplyOrderDetail();
                int count = 0;
                for (int i = 0; i < matchedPositionList.size(); i++) {
                    SalesSupplyOrderDetail current = matchedPositionList.get(i);
                    if (current.getSpecId() == rowGoodsId) {
                        if (count == 0) { // 第一次找到，复制该货品
                            ObjectConverter.copyProperties(current, targetGoods);
                            count++;
                        } else {
                            targetGoods.setStockNum(targetGoods.getStockNum() + current.getStockNum());
                        }
                        matchedPositionList.remove(i--);
                    }
                }
                matchedPositionList.add(targetGoods);
            }
            new MultipleGoodsChooseDialog().show(matchedPositionList, mGoodsShowMask, warehouseId)
                    .done(this::getNeedShelveGoods);
        } else { // 获取新货位，本地没有匹配上
            // An unknown position is looked up on the server, and onPositionInfoLoaded accepts it
            // only inside the from zone.
            LoadingDialog.setLoading(true);
            api().position().getPositionByNo(warehouseId, currentPosition)
                    .done(this::onPositionInfoLoaded);
        }
    }

    /**
     * A position from another zone is refused and scan mode stays on position; an accepted one
     * switches to goods mode.
     */
    private void onPositionInfoLoaded(PositionInfo info) {
        LoadingDialog.setLoading(false);
        if (info.getZoneId() != fromZoneId) {
            showAndSpeak("货位不属于源备货区");
            return;
        }
        setCurrentPosition(info.getRecId(), info.getPositionNo());
    }

    /**
     * Redraws the list and, when a row is given, scrolls to where the adapter holds it.
     */
    protected void refreshList(SalesSupplyOrderDetail targetDetail) {
        mAdapter.notifyDataSetChanged();
        if (targetDetail != null) {
            scrollToGoods(targetDetail);
        }
    }

    private void scrollToGoods(SalesSupplyOrderDetail g) {
        int position = mAdapter.getData().indexOf(g);
        listView.smoothScrollToPosition(position);
    }

    /**
     * Switches to goods scanning, plays a sound and shows the position; later goods scans are
     * narrowed to rows whose position number equals currentPositionNo.
     */
    private void setCurrentPosition(int positionId, String positionNo) {
        this.scanType = SCAN_TYPE_GOODS;
        sounds.playSound(1);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionId = positionId;
        currentPositionNo = positionNo;
        currentPosition.setText("当前货位：" + currentPositionNo);
    }

    /**
     * Returns to position scanning; currentPositionNo keeps its old value.
     */
    @Click(R.id.btn_position_cancel)
    public void onPositionCancelClick() {
        this.scanType = SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);
        currentPositionId = 0;
    }


    /**
     * A barcode counts as one-to-one only if it equals a row's barcode ignoring case and a smart
     * scan already mapped it to a single spec; otherwise the server smart scan resolves it.
     * One-to-one matches are reduced to one row per spec: a single spec goes straight to
     * checkDownGoods, several open a chooser whose result is a spec id.
     */
    private void scanGoodsBarcode(String barcodeText) {
        List<SalesSupplyOrderDetail> oneToOneNeedList = StreamSupport.stream(downGoodsList).filter(g -> {
            return isOneToOneBarcodeMatch(barcodeText, g);
        }).collect(Collectors.toList());
        if (oneToOneNeedList == null || oneToOneNeedList.size() == 0) {
            LoadingDialog.setLoading(true);
            api().stock().smartScanInEx(warehouseId, barcodeText, 3, 0).done(data -> {
                handleSmartScanResult(barcodeText, data);
            });
        } else {
            distinctListBySpecId(oneToOneNeedList);
            if (oneToOneNeedList.size() == 1) {
                checkDownGoods(oneToOneNeedList.get(0).getSpecId());
            } else {
                List<GoodsInfo> shelveGoodsList = StreamSupport.stream(oneToOneNeedList).map(g -> {
                    GoodsInfo gi = new GoodsInfo();
                    ObjectConverter.copyProperties(g, gi);
                    return gi;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                        mGoodsShowMask,
                        app.getBoolean("show_image", true),
                        shelveGoodsList);
                multiProductDialog.setSelectListener(this::onMultiGoodsByBarcodeChosen);
                multiProductDialog.show2();
            }
        }
    }

    /**
     * A single result is remembered as one-to-one before filtering. Results whose target spec has
     * no row are removed, looping backwards so removal does not skip entries. None left is
     * announced as not movable, one is processed directly, and several open a chooser keyed by
     * target spec id.
     */
    private void handleSmartScanResult(String barcodeText, List<SmartGoodsInfoEx> data) {
        LoadingDialog.setLoading(false);
        if (data == null || data.size() == 0) { // 没有关联的商品,查找关联失败
            return;
        }
        if (data.size() == 1) { // 如果是一一对应，记录扫描的条码
            mOneToOneBarcodeSet.add(barcodeText);
        }
        // 验证关联结果
        for (int i = data.size() - 1; i >= 0; i--) {
            SmartGoodsInfoEx smartGoodsInfoEx = data.get(i);
            long match = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == smartGoodsInfoEx.getTargetId()).count();
            if (match == 0) {
                data.remove(i);
            }
        }
        if (data.size() == 0) { // 全部不在补货列表中，提示商品不可补
            showAndSpeak(getStringRes(R.string.cannot_shelve_goods));
        } else if (data.size() == 1) { // 关联上了,处理查找的货品
            solveSmartScanGoods(barcodeText, data.get(0));
        } else {
            // 关联不止一个，弹出选择
            List<GoodsInfo> transformList = StreamSupport
                    .stream(data)
                    .map(g -> {
                        GoodsInfo gi = new GoodsInfo();
                        ObjectConverter.copyProperties(g, gi);
                        gi.setSpecId(g.getTargetId());
                        return gi;
                    })
                    .collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                    mGoodsShowMask,
                    app.getBoolean("show_image", true),
                    transformList);
            multiProductDialog.setSelectListener((int goodsId) -> {
                solveChosenSmartGoods(barcodeText, data, goodsId);
            });
            multiProductDialog.show2();
        }
    }

    /**
     * Asks the server to check the spec for the to zone, then onSpecGoodsLoaded continues with
     * every row of that spec, no barcode and quantity 0.
     */
    private void checkDownGoods(int selectedSpecId) {
        LoadingDialog.setLoading(true);
        api().supply().checkSupplyGoods(warehouseId, toZoneId, selectedSpecId, false)
                .done(goodsList -> {
                    onSpecGoodsLoaded(selectedSpecId, goodsList);
                });
    }

    private void solveChosenSmartGoods(String barcodeText, List<SmartGoodsInfoEx> data, int goodsId) {
        SmartGoodsInfoEx chosenGoods = StreamSupport.stream(data).filter(g -> g.getTargetId() == goodsId).findFirst().orElse(null);
        solveSmartScanGoods(barcodeText, chosenGoods);
    }

    /**
     * Copies the smart result with its target id as spec id; false from the next step means no
     * unsaved row of that spec exists, which is announced.
     */
    private void solveSmartScanGoods(String foldBarcode, SmartGoodsInfoEx goods) {
        SmartGoodsInfo g = new SmartGoodsInfo();
        ObjectConverter.copyProperties(goods, g);
        g.setSpecId(goods.getTargetId());
        if (!scanGoodsBarcode(g, foldBarcode)) {
            showAndSpeak("货品不可补");
        }
    }

    private boolean isOneToOneBarcodeMatch(String barcodeText, SalesSupplyOrderDetail g) {
        return g.getBarcode().equalsIgnoreCase(barcodeText) && mOneToOneBarcodeSet.contains(barcodeText);
    }


    private void onMultiGoodsByBarcodeChosen(int goodsId) {
        checkDownGoods(goodsId);
    }

    /**
     * Sorts by spec id and removes any row whose spec equals its left neighbour's, scanning from
     * the end so indexes stay valid; the first row of each spec survives, e.g. specs 5, 3, 5
     * become 3, 5.
     */
    private void distinctListBySpecId(List<SalesSupplyOrderDetail> origin) {
        // 按 specId 排序，并去重
        Collections.sort(origin, (a, b) -> a.getSpecId() - b.getSpecId());
        for (int i = origin.size() - 1; i >= 1; --i) {
            if (origin.get(i).getSpecId() == origin.get(i - 1).getSpecId()) {
                origin.remove(i);
            }
        }
    }

    /**
     * Only rows of that spec not saved yet (status false) are candidates; with none it returns
     * false at once. Otherwise it returns true before the server check finishes, and
     * onSmartGoodsLoaded continues with those rows.
     */
    private boolean scanGoodsBarcode(SmartGoodsInfo smartGoodsInfo, String foldBar) {
        int selectedSpecId = smartGoodsInfo.getSpecId();
        List<SalesSupplyOrderDetail> selectedGoodsList = StreamSupport.stream(downGoodsList).filter(g -> {
            return g.getSpecId() == selectedSpecId &&
                    g.getStatus() == false;
        }).collect(Collectors.toList());
        if (selectedGoodsList.isEmpty()) {
            return false;
        }
        LoadingDialog.setLoading(true);
        api().supply().checkSupplyGoods(warehouseId, toZoneId, selectedSpecId, false)
                .done(goodsList -> {
                    onSmartGoodsLoaded(smartGoodsInfo, foldBar, selectedGoodsList, goodsList);
                });
        return true;
    }

    /**
     * The quantity comes from the smart scan type: type 1 uses the contained number and keeps the
     * barcode, type 4 uses the contained number and drops it, any other type gives 0 and no
     * barcode, so the quantity dialog falls back to the row's down number.
     */
    private void onSmartGoodsLoaded(SmartGoodsInfo smartGoodsInfo, String foldBar, List<SalesSupplyOrderDetail> selectedGoodsList, Void goodsList) {
        LoadingDialog.setLoading(false);
        int num = 0;
        String actualFoldingString = null;
        // 货品扫描获得不同数量情况,箱码不折算
        switch (smartGoodsInfo.getScanType()) {
            case 1:
                num = smartGoodsInfo.getContainNum();
                actualFoldingString = foldBar;
                break;
            case 4:
                num = smartGoodsInfo.getContainNum();
                actualFoldingString = null;
                break;
            default:
                num = 0;
                actualFoldingString = null;
                break;
        }
        scanGoodsBarcode(selectedGoodsList, actualFoldingString, num);
    }

    /**
     * Keeps only rows at the current position. Several go to the chooser as existing rows, one
     * goes to the quantity dialog, and none makes addDownGoods ask the server for rows of the
     * first row's spec at this position, so the list passed in must not be empty.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> fullGoodsList, String actualFoldingString, int num) {
        List<SalesSupplyOrderDetail> selectedGoodsList = new ArrayList<>();
        boolean isCurrentPositionGoodsExist = StreamSupport.stream(fullGoodsList).anyMatch(g -> isAtCurrentPosition(g));
        if (isCurrentPositionGoodsExist) {
            selectedGoodsList = StreamSupport.stream(fullGoodsList).filter(g -> matchesCurrentPosition(g)).collect(Collectors.toList());
        }
        if (selectedGoodsList.size() > 1) {
            showSelectGoodsDialog(selectedGoodsList, actualFoldingString, num, false);
        } else if (selectedGoodsList.size() == 1) {
            showInputNumDialog(selectedGoodsList.get(0), actualFoldingString, num);
        } else { // 当前货位没有该货品
            addDownGoods(fullGoodsList.get(0).getSpecId(), actualFoldingString, num);
        }
    }

    /**
     * Both position checks compare the row's position number, which onScanBarcode set from its
     * from-position number, with currentPositionNo ignoring case.
     */
    private boolean matchesCurrentPosition(SalesSupplyOrderDetail g) {
        return g.getPositionNo().equalsIgnoreCase(this.currentPositionNo);
    }

    private boolean isAtCurrentPosition(SalesSupplyOrderDetail g) {
        return g.getPositionNo().equalsIgnoreCase(this.currentPositionNo);
    }

    /**
     * Row the open quantity dialog belongs to; onInputGoodsNumResult saves the entered number
     * against it.
     */
    private SalesSupplyOrderDetail currentGoods;

    /**
     * The dialog starts at the scanned number when above 0, otherwise at the row's down number: a
     * scan worth 12 shows 12, a plain scan shows the down number. The dialog ignores available
     * stock, but addSupplyOrderDetail still refuses quantities above the row's stock. Request code
     * 13 routes the answer to onInputGoodsNumResult.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail detail, String barcode, int num) {
        this.currentGoods = detail;
        GoodsNumDialogActivity.GoodsStockNumInfo goodsNum = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(currentGoods, goodsNum);
        goodsNum.setNum(num <= 0 ? detail.getDownNum() : num);
        goodsNum.setExpect(detail.getDownNum());
        goodsNum.setAvailable(detail.getStockNum());
        goodsNum.setIgnoreAvailable(true);
        DownShelveNumDialogActivity_.createIntentBuilder(SalesDownPickShelveMorePositionFragment.this)
                .setGoodsInfo(goodsNum)
                .setWarehouseId(warehouseId)
                .setGoodsShowMask(mGoodsShowMask)
                .setSourceFunctionName("待下架量")
                .setUnitRatio(currentGoods.getUnitRatio())
                .startForResult(13);
    }

    /**
     * 添加需要补货的货品
     */
    private void addDownGoods(int specId, String scanFoldingBarcode, int num) {
        // Asks the server for rows of the spec at the current position between the two zones;
        // onDownGoodsFetched inserts and handles them with the scanned barcode and quantity.
        LoadingDialog.setLoading(true);
        api().supply().queryDownGoodsByPosition(warehouseId, fromZoneId, toZoneId, specId, currentPositionNo, false)
                .done(newDownList -> onDownGoodsFetched(scanFoldingBarcode, num, newDownList));
    }

    /**
     * Nothing opens while another dialog is shown; showDialog receives a factory that builds the
     * chooser.
     */
    private void showSelectGoodsDialog(final List<SalesSupplyOrderDetail> genGoodsList, String barcode, int num, boolean isNewGoods) {
        if (isDialogShown()) {
            return;
        }
        showDialog(() -> createGoodsChooseDialog(genGoodsList, isNewGoods, barcode, num));
    }

    /**
     * For new goods the picked server row is inserted at the top with the current basket, scan
     * state returns to position mode, and the row is counted or sent to the quantity dialog as in
     * onDownGoodsFetched. For existing rows the list scrolls to the pick, its basket is announced,
     * and the quantity dialog opens with the row's down number instead of the scanned number.
     */
    private Dialog createGoodsChooseDialog(final List<SalesSupplyOrderDetail> genGoodsList, boolean isNewGoods, String barcode, int num) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择商品")//标题
                .setAdapter(new SelectGoodsByBatchExpireAdapter(genGoodsList, this, mGoodsShowMask, app.getBoolean("product_key", false)), (dialog, which) -> {
                    dismissDialog();
                    if (isNewGoods) {
                        showAndSpeak(this.cartSeat + "号筐");
                        SalesSupplyOrderDetail selectGoods = genGoodsList.get(which);
                        downGoodsList.add(0, selectGoods);
                        mAdapter.notifyDataSetChanged();
                        lineCurrentPosition.setVisibility(View.GONE);
                        this.currentPositionId = 0;
                        this.scanType = SCAN_TYPE_POSITION;
                        if (genGoodsList.get(which).isNeedPd()) {
                            onItemLongClick(0);
                        } else {
                            showInputNumDialog(downGoodsList.get(0), barcode, num);
                        }
                    } else {
                        SalesSupplyOrderDetail selectGoods = genGoodsList.get(which);
                        refreshList(selectGoods);
                        setCartSeat(selectGoods);
                        showInputNumDialog(selectGoods, barcode, selectGoods.getDownNum());
                    }
                })
                .create();
    }

    /**
     * Only announces the basket; the seat itself is assigned in addSupplyOrderDetail through the
     * same checkSameGoods lookup, so both give the same number.
     */
    private void setCartSeat(SalesSupplyOrderDetail selectGoods) {
        SalesSupplyOrderDetail shelveGoods = checkSameGoods(selectGoods);
        if (shelveGoods == null) {
            showAndSpeak(this.cartSeat + "号筐");
        } else {
            showAndSpeak(shelveGoods.getCartSeat() + "号筐");
        }
    }

    /**
     * 查找货品，检查是否有相同商品添加
     */
    private SalesSupplyOrderDetail checkSameGoods(SalesSupplyOrderDetail selectGoods) {
        // A saved row (status true) with the same spec and to-position means the goods go into
        // that row's basket; findAny returns any such row when several exist.
        SalesSupplyOrderDetail shelveGoods = StreamSupport.stream(downGoodsList).filter(value -> {
            return value.getStatus() && selectGoods.getSpecId() == value.getSpecId() && selectGoods.getToPositionId() == value.getToPositionId();
        }).findAny().orElse(null);
        return shelveGoods;
    }


    /**
     * Picks the chosen smart entry by target spec id and continues with the chooser's shelve list.
     */
    private void onSmartScanGoodsChosen(ShelveGoodsListVO shelveGoodsListVO, SmartScanGoods smartScanGoods, String foldBar, int goodsId) {
        SmartGoodsInfoEx chosenGoods = StreamSupport.stream(smartScanGoods.getSmartScanList()).filter(g -> g.getTargetId() == goodsId).findFirst().orElse(null);
        solveOneBarcodeMultiGoods(shelveGoodsListVO.getShelveGoodsList(), chosenGoods, foldBar);
    }

    /**
     * Finds the shelve row for the target spec; none is announced as not movable. Its stock is
     * replaced by the smart entry's stock and its down number set by scan type: types 1 and 4 use
     * the contained number, others 0, and only type 1 keeps the scanned barcode. The single row
     * then goes through solveActivityResult, whose callback passes that down number as the
     * quantity.
     */
    private void solveOneBarcodeMultiGoods(List<SalesSupplyOrderDetail> shelveGoodsList, SmartGoodsInfoEx smartGoodsInfo, String foldScanBar) {
        int stockNum = smartGoodsInfo.getStockNum();
        int targetId = smartGoodsInfo.getTargetId();
        SalesSupplyOrderDetail targetGoods = StreamSupport.stream(shelveGoodsList).filter(g -> g.getSpecId() == targetId).findAny().orElse(null);
        if (targetGoods == null) {
            showAndSpeak(getString(R.string.cannot_shelve_goods));
            return;
        }
        targetGoods.setStockNum(stockNum);
        List<SalesSupplyOrderDetail> shelveGoodsListSub = new ArrayList<>();
        shelveGoodsListSub.add(targetGoods);
        String actualFoldingBarcode = foldScanBar;
        switch (smartGoodsInfo.getScanType()) {
            case 1:
                targetGoods.setDownNum(smartGoodsInfo.getContainNum());
                break;
            case 4:
                targetGoods.setDownNum(smartGoodsInfo.getContainNum());
                actualFoldingBarcode = null;
                break;
            default:
                targetGoods.setDownNum(0);
                actualFoldingBarcode = null;
                break;
        }
        ShelveGoodsListVO shelveGoodsListVO = new ShelveGoodsListVO();
        shelveGoodsListVO.setShelveGoodsList(shelveGoodsListSub);
        solveActivityResult(shelveGoodsListVO, actualFoldingBarcode);
    }

    /**
     * Result of the chooser opened by a position scan. A non-empty smart-scan list takes
     * precedence: a single entry records the barcode as one-to-one, entries for specs with no row
     * are dropped, and the rest are handled like in handleSmartScanResult but against the returned
     * shelve list. Otherwise a non-empty shelve list is processed with the box number as its
     * barcode.
     */
    private void getNeedShelveGoods(Bundle data) {
        new DialogRouteContainerFragment().clearContent();
        // 扫货品码返回值
        ShelveGoodsListVO shelveGoodsListVO = (ShelveGoodsListVO) data.getSerializable("shelve_goods_list");
        // 扫描smartscan返回值
        SmartScanGoods smartScanGoods = (SmartScanGoods) data.getSerializable("smart_scan_goods_list");
        // 扫箱码返回值
        String boxNo = data.getString("pack_no");
        String foldScanBar = data.getString("barcode");

        if (smartScanGoods != null &&
                smartScanGoods.getSmartScanList() != null &&
                smartScanGoods.getSmartScanList().size() != 0) { // 条码关联了商品
            if (smartScanGoods.getSmartScanList().size() == 1) { // 记录折或箱一一对应的扫描码
                mOneToOneBarcodeSet.add(foldScanBar);
            }
            // 判断是否都在当前补货单中
            for (int i = smartScanGoods.getSmartScanList().size() - 1; i >= 0; --i) {
                SmartGoodsInfoEx smartGoodsInfoEx = smartScanGoods.getSmartScanList().get(i);
                long match = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == smartGoodsInfoEx.getTargetId()).count();
                if (match == 0) {
                    smartScanGoods.getSmartScanList().remove(i);
                }
            }
            if (smartScanGoods.getSmartScanList().size() == 0) {
                showAndSpeak(getStringRes(R.string.cannot_shelve_goods));
            } else if (smartScanGoods.getSmartScanList().size() == 1) { // 关系列表中只有一个且在当前上架单中
                solveOneBarcodeMultiGoods(shelveGoodsListVO.getShelveGoodsList(), smartScanGoods.getSmartScanList().get(0), foldScanBar);
            } else { // 列表超过一个且都在上架单
                // 都在当前上架单的关联结果多于一个，显示供选择
                List<GoodsInfo> shelveGoodsList = StreamSupport
                        .stream(smartScanGoods.getSmartScanList())
                        .map(g -> {
                            GoodsInfo gi = new GoodsInfo();
                            ObjectConverter.copyProperties(g, gi);
                            gi.setSpecId(g.getTargetId());
                            return gi;
                        })
                        .collect(Collectors.toList());

                multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                        mGoodsShowMask,
                        app.getBoolean("show_image", true),
                        shelveGoodsList);
                multiProductDialog.setSelectListener((int shelveIndex) -> {
                    onSmartScanGoodsChosen(shelveGoodsListVO, smartScanGoods, foldScanBar, shelveIndex);
                });
                multiProductDialog.show2();
            }
        } else if (shelveGoodsListVO != null &&
                shelveGoodsListVO.getShelveGoodsList() != null &&
                shelveGoodsListVO.getShelveGoodsList().size() != 0) {
            solveActivityResult(shelveGoodsListVO, boxNo);
        }
    }

    /**
     * One row is checked with the server and continues through onSpecGoodsLoadedForScan; several
     * open a chooser whose selection is a spec id handled by selectShelveGoodsAt.
     */
    private void solveActivityResult(ShelveGoodsListVO shelveGoodsListVO, String boxNo) {
        if (shelveGoodsListVO.getShelveGoodsList().size() == 1) {
            SalesSupplyOrderDetail shelveGoods = shelveGoodsListVO.getShelveGoodsList().get(0);
            int specId = shelveGoods.getSpecId();
            LoadingDialog.setLoading(true);
            api().supply().checkSupplyGoods(warehouseId, toZoneId, specId, false)
                    .done(goodsList -> {
                        onSpecGoodsLoadedForScan(specId, boxNo, shelveGoods, goodsList);
                    });
        } else {
            List<GoodsInfo> shelveGoodsList = StreamSupport.stream(shelveGoodsListVO.getShelveGoodsList()).map(item -> {
                GoodsInfo gi = new GoodsInfo();
                ObjectConverter.copyProperties(item, gi);
                return gi;
            }).collect(Collectors.toList());

            multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                    mGoodsShowMask, app.getBoolean("show_image", true),
                    shelveGoodsList);
            multiProductDialog.setSelectListener((int shelveIndex) -> {
                selectShelveGoodsAt(shelveGoodsListVO, boxNo, shelveIndex);
            });
            multiProductDialog.show2();
        }
    }

    /**
     * The dialog row with the selected spec supplies the quantity, while all list rows of that
     * spec become candidates in onShelveGoodsLoaded.
     */
    private void selectShelveGoodsAt(ShelveGoodsListVO shelveGoodsListVO, String boxNo, int shelveIndex) {
        SalesSupplyOrderDetail shelveGoods = StreamSupport.stream(shelveGoodsListVO.getShelveGoodsList()).filter((_shelveGoods) -> {
            return _shelveGoods.getSpecId() == shelveIndex;
        }).findFirst().orElse(null);
        LoadingDialog.setLoading(true);
        api().supply().checkSupplyGoods(warehouseId, toZoneId, shelveIndex, false).done(data -> {
            onShelveGoodsLoaded(shelveIndex, boxNo, shelveGoods, data);
        });
    }

    /**
     * Candidates are every row of the spec in downGoodsList; the quantity is the chosen dialog
     * row's down number.
     */
    private void onShelveGoodsLoaded(int shelveIndex, String boxNo, SalesSupplyOrderDetail shelveGoods, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> selectList = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == shelveIndex).collect(Collectors.toList());
        scanGoodsBarcode(selectList, boxNo, shelveGoods.getDownNum());
    }

    /**
     * 校验货品后按当前货位处理
     */
    private void onSpecGoodsLoadedForScan(int selectedSpecId, String boxNo, final SalesSupplyOrderDetail shelveGoods, Void goodsList) {
        // Same continuation for the single-row case: the quantity is the row's down number, which
        // on the smart-scan path was set by solveOneBarcodeMultiGoods.
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> selectGoodsList = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == selectedSpecId).collect(Collectors.toList());
        scanGoodsBarcode(selectGoodsList, boxNo, shelveGoods.getDownNum());
    }

    /**
     * Used after a barcode or spec-number match; no barcode and 0 make the quantity dialog start
     * at the row's down number.
     */
    private void onSpecGoodsLoaded(int selectedSpecId, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> selectGoodsList = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == selectedSpecId).collect(Collectors.toList());
        scanGoodsBarcode(selectGoodsList, null, 0);
    }

    private void onSpecNoGoodsChosen(int goodsId) {
        checkDownGoods(goodsId);
    }

    /**
     * 处理输入的商家编码
     */
    private void selectGoodsBySpecNo(String barcodeText) {
        // Matches rows whose spec number contains the text as a case-sensitive substring, so short
        // input can match several specs; no match does nothing. scanType is not consulted, and the
        // later position narrowing uses the last scanned currentPositionNo. Duplicates are reduced
        // per spec and then handled like one-to-one barcodes.
        List<SalesSupplyOrderDetail> oneToOneNeedList = StreamSupport.stream(downGoodsList).filter(g -> {
            return g.getSpecNo().contains(barcodeText);
        }).collect(Collectors.toList());
        if (oneToOneNeedList == null || oneToOneNeedList.size() == 0) {
            return;
        } else {
            distinctListBySpecId(oneToOneNeedList);
            if (oneToOneNeedList.size() == 1) {
                checkDownGoods(oneToOneNeedList.get(0).getSpecId());
            } else {
                List<GoodsInfo> shelveGoodsList = StreamSupport.stream(oneToOneNeedList).map(g -> {
                    GoodsInfo gi = new GoodsInfo();
                    ObjectConverter.copyProperties(g, gi);
                    return gi;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(),
                        mGoodsShowMask,
                        app.getBoolean("show_image", true),
                        shelveGoodsList);
                multiProductDialog.setSelectListener(this::onSpecNoGoodsChosen);
                multiProductDialog.show2();
            }
        }
    }

    /**
     * The associated position text is sent through the normal scan path; an empty result does
     * nothing.
     */
    private void onPositionAssociated(Bundle data) {
        new DialogRouteContainerFragment().clearContent();
        String position = data.getString("position_associate");
        if (!position.isEmpty()) {
            this.onScanByNearbyPositionResult(position);
        }
    }
}
