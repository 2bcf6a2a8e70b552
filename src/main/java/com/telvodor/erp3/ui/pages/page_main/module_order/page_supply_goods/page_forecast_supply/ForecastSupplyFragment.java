/*
 * Runs a handheld replenishment workflow that moves stock from a source zone down to a pick zone.
 * On setup it restores the warehouse and the saved zone pair, opening the zone picker for
 * whichever zone is missing, and once both are known it loads the rows that need supplying. Scans
 * arrive by local broadcast and alternate between two modes held in scanType: a position barcode
 * first, then a goods barcode narrowed to rows at that position. The quantity dialog's result adds
 * a detail line to a server-side supply order, and the first add stores that order's record id in
 * supplyOrder. A non-zero id then lets the submit button, back press and empty-list check submit
 * the order before leaving.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply;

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
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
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
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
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

@EFragment(R.layout.fragment_forecast_supply)
public class ForecastSupplyFragment extends BaseGoodsFragment {

    public static final String FUNCTIONNAME = "PreSupplymentDownShelveFragment";
    /**
     * Starts in position mode, so the first scan must name a position. setCurrentPosition switches
     * to goods mode; cancel, a successful add or a freshly fetched row switches back.
     */
    private ScanType scanType = ScanType.SCAN_TYPE_POSITION;

    @ViewById(R.id.btnSubmit)
    Button btnSubmit;

    @ViewById(R.id.rvPreSupplyment)
    RecyclerView rvPreSupplyment;

    @ViewById(R.id.lineCurrentPosition)
    LinearLayout lineCurrentPosition;

    @ViewById(R.id.currentPosition)
    TextView currentPosition;

    @ViewById(R.id.emptyView)
    TextView emptyView;

    @ViewById(R.id.lineButton)
    LinearLayout lineButton;

    @ViewById(R.id.fromZone)
    TextView fromZone;

    @ViewById(R.id.toZone)
    TextView toZone;

    @ViewById(R.id.sortButton)
    Button sortButton;

    @ViewById(R.id.mTvGoodsSort)
    Button mTvGoodsSort;

    @ViewById(R.id.zoneSelect)
    LinearLayout zoneSelect;

    /**
     * Captured once in onInitUI and passed to most requests. fetchSupplyGoodsInfo reads
     * app.getWarehouseId() directly instead.
     */
    private short warehouseId;

    /**
     * Zero means no zone chosen yet. Both ids are persisted through putConfig under the same keys
     * onInitUI reads, so the pair survives reopening the page.
     */
    private int toZoneId;
    private int fromZoneId;
    /**
     * True means the next sort click sorts by source sort number descending. onSortClick flips it
     * on every click, and onOtherPositionLoaded flips it first so that calling onSortClick
     * reapplies the current direction.
     */
    private boolean isSortDesc = true;

    /**
     * Remembers which of the two sorts was applied last, so onOtherPositionLoaded can re-sort a
     * changed list the same way.
     */
    private boolean isSortByPosition;
    private ForecastSupplyListAdapter mForecastAdapter;

    /**
     * The row the quantity dialog was opened for. The request-13 result carries only a number and
     * a pack map, so onInputGoodsNumResult reads the row back from here.
     */
    private SalesSupplyOrderDetail currentGoods;

    /**
     * The row sent to the quick count dialog. onQcSuccess writes the counted stock into it.
     */
    private SalesSupplyOrderDetail checkGoods;

    String distributeNoFrom;

    String distributeNoTo;

    /**
     * Rows bound to the adapter: null before the first load and replaced by a new list on every
     * load. While it holds any rows, the zone pickers refuse to open.
     */
    List<SalesSupplyOrderDetail> downGoodsList;

    @App
    Erp3Application app;

    private SoundEffectPlayer sounds;

    private String currentPositionNo;
    /**
     * Its record id stays 0 until afterDownGoods stores the id returned by the first added detail.
     * A non-zero id is the signal used by onBackPressed and checkGoodsList to submit before
     * leaving.
     */
    SupplyOrder supplyOrder;

    private boolean mShowOccupyNum;

    // 一码一品的条码
    private Set<String> mOneToOneGoodsSet = new HashSet<>();
    // 按区域补货方式，0 为默认
    private int mSupplyType = 0;
    // 是否批次管理
    private boolean isOpenBatch = false;

    /**
     * Every setting is read before loadZones runs, because loadZones may fetch immediately using
     * the zone ids, distribute numbers, supply type and batch flag set here.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getStringRes(R.string.title_pre_supplyment_down_shelve));
        setHasOptionsMenu(true);
        warehouseId = app.getWarehouseId();
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        distributeNoFrom = app.getStringCached("sales_pick_shelve_from_zone_distribute", "");
        distributeNoTo = app.getStringCached("sales_pick_shelve_to_zone_distribute", "");
        isSortByPosition = true;

        mGoodsShowMask = app.getInt("goods_info", 18);
        lineCurrentPosition.setVisibility(View.GONE);
        sounds = SoundEffectPlayer.getInstance(getActivity());
        mShowOccupyNum = app.getBoolean("sales_pick_shelve_show_occupy_num", false);
        // These two values choose the request family in fetchSupplyGoodsInfo and
        // addSupplyOrderDetail. The batch flag is checked first, so it wins over any supply type.
        mSupplyType = app.getIntParsed("sales_stock_supply_goods_by_zone", 0);
        supplyOrder = new SupplyOrder();
        isOpenBatch = app.getIntParsed("stockout_open_batch", 0) == 1;
        loadZones();
    }

    /**
     * Looks up both saved zones in the local database by id. The source zone is checked first, so
     * with neither saved only the source picker opens; onZoneSelected then sends the user on to
     * the pick-zone picker. Only when both zones resolve does it show the scan-position prompt and
     * load rows.
     */
    private void loadZones() {
        List<NewZone> toZoneList = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.zoneId.is(toZoneId))
                .queryList();

        List<NewZone> fromZone = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.zoneId.is(fromZoneId))
                .queryList();

        if (fromZone.isEmpty()) {
            onClickFromZone();
            return;
        }

        // A zone of type 2 gets one label prefix and any other type gets the other, followed by
        // the zone text and the distribute number in brackets when present.
        String zoneIdForTitle = getString(fromZone.get(0).getType() == 2 ? R.string.contain_pickup_zone : R.string.contain_tail_zone);
        String nameText = fromZone.get(0).toString();
        String fromZoneDistrateName = StringUtils.isEmpty(distributeNoFrom) ? "" : "(" + distributeNoFrom + ")";
        this.fromZone.setText(zoneIdForTitle + nameText + fromZoneDistrateName);

        if (toZoneList.isEmpty()) {
            onClickToZone();
            return;
        }

        // For a zone shown as "A1" with distribute number "03" this yields "拣 A1(03)". With an
        // empty distribute number it yields just "拣 A1".
        String toZoneName = "拣 " + toZoneList.get(0).toString() + (StringUtils.isEmpty(distributeNoTo)
                ? "" : ("(" + distributeNoTo + ")"));
        this.toZone.setText(toZoneName);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        this.currentPosition.setText(getStringRes(R.string.receive_goods_scan_first_position_tip));

        fetchSupplyGoodsInfo();
    }

    @Click(R.id.fromZone)
    public void onClickFromZone() {
        // Loaded rows belong to the current zone pair, so changing a zone is refused until the
        // list is empty.
        if (downGoodsList != null && downGoodsList.size() != 0) {
            showAndSpeak(getStringRes(R.string.tip_before_operation));
            return;
        }
        // Both pickers share REQUEST_SELECT_ZONE. onZoneSelected tells the answers apart by the
        // returned zone type, not by request code.
        ZoneSelectActivity_.intent(this).distributeNo((byte) 3)
                .startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    @Click(R.id.toZone)
    public void onClickToZone() {
        if (downGoodsList != null && downGoodsList.size() != 0) {
            showAndSpeak(getStringRes(R.string.tip_before_operation));
            return;
        }
        ZoneSelectActivity_.intent(this).distributeNo((byte) 2).startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * A returned type of 2 updates the pick zone and any other type updates the source zone. A
     * null distribute number is saved as an empty string so the cached read in onInitUI gets ""
     * back.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode,
                        @OnActivityResult.Extra("zone_id") int zoneId,
                        @OnActivityResult.Extra("zone_no") String zoneNo,
                        @OnActivityResult.Extra("type") byte zoneType,
                        @OnActivityResult.Extra("aisle") String distributeNo) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (zoneType == 2) {
            toZoneId = zoneId;
            distributeNoTo = distributeNo;
            toZone.setText("拣 " + zoneNo + (StringUtils.isEmpty(distributeNo) ? "" : ("(" + distributeNoTo + ")")));
            app.putConfig("sales_pick_shelve_to_zone_distribute", (distributeNo == null ? "" : distributeNo));
            app.putConfig("sales_pick_shelve_to_zone_id", zoneId);
        } else { // 备货区來源區
            fromZoneId = zoneId;
            distributeNoFrom = distributeNo;
            fromZone.setText(zoneNo + (StringUtils.isEmpty(distributeNo) ? "" : ("(" + distributeNoFrom + ")")));
            app.putConfig("sales_pick_shelve_from_zone_distribute", (distributeNo == null ? "" : distributeNo));
            app.putConfig("sales_pick_shelve_from_zone_id", zoneId);
            // 如果没拣货区，跳转过去
            if (app.getInt("sales_pick_shelve_to_zone_id", 0) == 0) {
                showAndSpeak("请选择拣货区"); // 提醒語音播報
                onClickToZone();
                return;
            }
        }
        // Reached after a pick-zone choice, or after a source choice when a pick zone is already
        // saved. Rows are reloaded for the new pair.
        fetchSupplyGoodsInfo();
    }

    /**
     * The batch request is used when batch mode is on, the default request when supply type is 0,
     * and the by-zone request otherwise. All three take the same warehouse, zone and distribute
     * arguments, and every success path ends in dealSupplyGoods, which clears the loading state.
     */
    private void fetchSupplyGoodsInfo() {
        LoadingDialog.setLoading(true);
        if (isOpenBatch) {
            api().supply().getSupplyGoodsByBatch(app.getWarehouseId(), fromZoneId, toZoneId, distributeNoFrom, distributeNoTo)
                    .done(this::onSupplyGoodsLoadedBatch)
                    .fail(this::clearGoodsOnBatchFailure);
        } else if (mSupplyType == 0) {
            api().supply().getSupplyGoods(app.getWarehouseId(), fromZoneId, toZoneId, distributeNoFrom, distributeNoTo)
                    .done(this::onSupplyGoodsLoaded)
                    .fail(this::clearGoodsOnFailure);
        } else {
            api().supply().getSupplyGoodsByZone( app.getWarehouseId(), fromZoneId, toZoneId, distributeNoFrom, distributeNoTo)
                    .done(this::onSupplyGoodsLoadedByType)
                    .fail(this::clearGoodsOnTypeFailure);
        }

    }

    private void onSupplyGoodsLoadedByType(List<SalesSupplyOrderDetail> list) {
        dealSupplyGoods(list);
    }

    private void onSupplyGoodsLoadedBatch(List<SalesSupplyOrderDetail> salesSupplyOrderDetails) {
        dealSupplyGoods(salesSupplyOrderDetails);
    }

    /**
     * The three failure handlers behave the same way. They empty the list in place, so the
     * adapter, which was built on this same list object, redraws with no rows.
     */
    private void clearGoodsOnTypeFailure(RequestError requestError) {
        emptyView.setVisibility(View.GONE);
        if (downGoodsList != null) {
            downGoodsList.clear();
        }
        if (mForecastAdapter != null) {
            mForecastAdapter.notifyDataSetChanged();
        }
    }

    private void clearGoodsOnFailure(RequestError requestError) {
        emptyView.setVisibility(View.GONE);
        if (downGoodsList != null) {
            downGoodsList.clear();
        }
        if (mForecastAdapter != null) {
            mForecastAdapter.notifyDataSetChanged();
        }
    }

    private void clearGoodsOnBatchFailure(RequestError requestError) {
        emptyView.setVisibility(View.GONE);
        if (downGoodsList != null) {
            downGoodsList.clear();
        }
        if (mForecastAdapter != null) {
            mForecastAdapter.notifyDataSetChanged();
        }
    }

    private void onSupplyGoodsLoaded(List<SalesSupplyOrderDetail> salesSupplyOrderDetails) {
        dealSupplyGoods(salesSupplyOrderDetails);
    }

    /**
     * Rebuilds downGoodsList, merging rows that share spec, position, batch and expire date by
     * summing needNum and preNum; the first occurrence keeps its place. For example, two rows for
     * spec 5 at position 7 with needNum 3 and 4 become one row with needNum 7. A fresh adapter and
     * click listeners are bound on every load. A null or empty result leaves an empty list, so the
     * zone pickers work again.
     */
    private void dealSupplyGoods( List<SalesSupplyOrderDetail> salesSupplyOrderDetails) {
        LoadingDialog.setLoading(false);
        downGoodsList = new ArrayList<>();
        if (salesSupplyOrderDetails != null && salesSupplyOrderDetails.size() > 0) {
            for (SalesSupplyOrderDetail salesSupplyOrderDetail : salesSupplyOrderDetails) {

                SalesSupplyOrderDetail goods = StreamSupport.stream(downGoodsList)
                        .filter(s -> salesSupplyOrderDetail.getSpecId() == s.getSpecId() && salesSupplyOrderDetail.getPositionId() == s.getPositionId()
                                && salesSupplyOrderDetail.getBatchId() == s.getBatchId() && salesSupplyOrderDetail.getExpireDate().equals(s.getExpireDate()))
                        .findAny()
                        .orElse(null);
                if (goods == null) {
                    downGoodsList.add(salesSupplyOrderDetail);
                } else {
                    goods.setNeedNum(goods.getNeedNum() + salesSupplyOrderDetail.getNeedNum());
                    goods.setPreNum(goods.getPreNum() +salesSupplyOrderDetail.getPreNum());
                }
            }
            // Called before the adapter is built so that flag, mShowImage and the mask are current
            // when setDisplayOptions receives them.
            onGoodsShowSet();
            mForecastAdapter = new ForecastSupplyListAdapter(getContext(), downGoodsList, this);
            mForecastAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, app.getBoolean("product_key", false), flag, mShowOccupyNum, app.getBooleanParsed("stockout_order_allocation_position_mode", false));
            rvPreSupplyment.setLayoutManager(new LinearLayoutManager(getContext()));
            rvPreSupplyment.setAdapter(mForecastAdapter);
            rvPreSupplyment.setVisibility(View.VISIBLE);
            mForecastAdapter.setOnItemLongClickListener(position -> {
                onItemLongClickWithRight(position);
            });
            mForecastAdapter.setOnItemClickListener(position -> {
                toggleGoodsFlag(position);
            });
            emptyView.setVisibility(View.GONE);
        } else {

            // Only the message text is set here; the empty view's visibility is not changed in
            // this method.
            emptyView.setText(getStringRes(R.string.can_not_find_shelf_goods));
            ttsUtil.speak(getStringRes(R.string.can_not_find_shelf_goods));
            rvPreSupplyment.setVisibility(View.GONE);
        }
    }

    /**
     * A long press opens the count dialog only when the user holds that named right; otherwise
     * nothing happens.
     */
    private void onItemLongClickWithRight(int position) {
        if (!checkUserRight("pda_stock_goods_downshelve_qd")) {
            return;
        }
        onItemLongClick(position);
    }

    // 单击切换放弃标记
    private void toggleGoodsFlag(int position) {
        downGoodsList.get(position).setFlag(!(downGoodsList.get(position).isFlag()));
        mForecastAdapter.notifyDataSetChanged();
    }

    @Click(R.id.tv_cancel)
    public void onPositionCancelClick() {
        lineCurrentPosition.setVisibility(View.GONE);
        // Returns to position mode. currentPositionNo keeps its old value, but goods matching only
        // runs after a new position scan replaces it.
        scanType = ScanType.SCAN_TYPE_POSITION;
    }

    /**
     * Sorts rows by source sort number using its compareTo. The first click sorts descending and
     * the label then offers ascending; the next click does the reverse.
     */
    @Click(R.id.sortButton)
    public void onSortClick() {
        if (downGoodsList == null || downGoodsList.isEmpty()) return;
        isSortByPosition = true;
        if (isSortDesc) {
            isSortDesc = false;
            sortButton.setText(getStringRes(R.string.change_to_asc));
            Collections.sort(downGoodsList, (o1, o2) -> o2.getFromSortNo().compareTo(o1.getFromSortNo()));
        } else {
            isSortDesc = true;
            sortButton.setText(getStringRes(R.string.change_to_desc));
            Collections.sort(downGoodsList, (o1, o2) -> o1.getFromSortNo().compareTo(o2.getFromSortNo()));
        }
        mForecastAdapter.notifyDataSetChanged();
    }


    /**
     * Two passes are made. The first orders by spec id and then by source sort number. Because
     * Collections.sort is stable, the second pass by supply level, highest first, keeps that spec
     * order among rows with equal level.
     */
    @Click(R.id.mTvGoodsSort)
    public void getSortByGoods() {
        if (downGoodsList == null || downGoodsList.isEmpty()) return;
        isSortByPosition = false;
        Collections.sort(downGoodsList, (o1, o2) -> {
            int res = o1.getSpecId() - o2.getSpecId();
            if(res==0){
               return o1.getFromSortNo().compareTo(o2.getFromSortNo());
            }else {
                return res;
            }
        });
        // 按紧急程度排列
        Collections.sort(downGoodsList,( o1,o2)->{
            return o2.getSupplyLevel()-o1.getSupplyLevel();
        });
        mForecastAdapter.notifyDataSetChanged();
    }

    /**
     * Runs both when the display-settings screen returns and from dealSupplyGoods. The flag packs
     * batch into bit 1 and expiry-or-product into bit 0: batch on with expiry off but product_key
     * on gives 2 + 1 = 3.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = app.getInt("goods_info", 18);
        mShowOccupyNum = app.getBoolean("sales_pick_shelve_show_occupy_num", false);
        boolean openBatch = app.getBoolean("batch_key", false); // 是否批次管理
        boolean expireShow = app.getBoolean("expire_key", false); // 效期管理
        flag = ((openBatch?1:0)<<1) + ((expireShow || app.getBoolean("product_key", false))?1:0); //  0:效期关闭，批次关闭  1:效期开启，批次关闭 2:效期关闭，批次开启 3:效期开启，批次开启；
        mShowImage = app.getBoolean("show_image", true);
        if (mForecastAdapter != null) {
            mForecastAdapter.setDisplayOptions(mGoodsShowMask, mShowImage, app.getBoolean("product_key", false), flag, mShowOccupyNum,
                    app.getBooleanParsed("stockout_order_allocation_position_mode", false));
            mForecastAdapter.notifyDataSetChanged();
        }
    }

    private enum ScanType {
        SCAN_TYPE_POSITION, SCAN_TYPE_GOODS
    }

    /**
     * A spec id of 0 in the result is ignored. Otherwise the counted number replaces the row's
     * stock, and a count of 0 on a row that still needs supply triggers a search for other stock
     * of the same spec.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId,
                     @OnActivityResult.Extra("num") int num) {
        if (specId == 0)
            return;
        checkGoods.setStockNum(num);
        mForecastAdapter.notifyDataSetChanged();
        if (num == 0 && checkGoods.getNeedSupplyNum() > 0) {
            checkCurrentDownGoods(checkGoods);
        }
    }

    /**
     * The server is asked about other positions only when no row of the same spec in the list
     * still has non-zero stock. The just-counted row, now at 0, never counts as such a row.
     */
    private void checkCurrentDownGoods(SalesSupplyOrderDetail downGoods) {
        SalesSupplyOrderDetail next = StreamSupport.stream(downGoodsList)
                .filter(s -> (downGoods.getSpecId() == s.getSpecId()) && s.getStockNum() != 0)
                .findAny()
                .orElse(null);
        if (next == null) {
            selectOtherPosition(downGoods);
        }
    }

    /**
     * The submit button only becomes visible in afterDownGoods, so a record id exists by the time
     * this runs. On success an operation record is logged through DCDBHelper and the page is
     * closed.
     */
    @Click(R.id.btnSubmit)
    public void createDownShelveList() {
        LoadingDialog.setLoading(true);
        api().supply()
                .submitSupplyOrder(supplyOrder.getRecId())
                .done(v -> {
                    LoadingDialog.setLoading(false);
                    DCDBHelper.getInstants(getContext(), app).addOp("536");
                    showAndSpeak(getStringRes(R.string.suc_to_download));
                    popupFragment();
                });

    }

    protected void refreshList(SalesSupplyOrderDetail updateGoods) {
        mForecastAdapter.notifyDataSetChanged();

        if (updateGoods != null) {
            scrollToGoods(updateGoods);
        }
    }

    /**
     * 滚动到操作商品
     */
    private void scrollToGoods(SalesSupplyOrderDetail curGoods) {
        int position = downGoodsList.indexOf(curGoods);
        rvPreSupplyment.smoothScrollToPosition(position);

    }

    /**
     * Returning true consumes the back press while an order exists and asks whether to finish.
     * Confirming submits the order and closes the page, while returning false lets normal back
     * handling proceed.
     */
    @Override
    public boolean onBackPressed() {
        if (supplyOrder.getRecId() != 0) {
            String msg = getStringRes(R.string.tip_exit_let_finish);
            alert(msg, true, result -> onBackConfirmed(result));
            return true;
        }
        return false;
    }

    private void onBackConfirmed(Boolean result) {
        if (result) {
            LoadingDialog.setLoading(true);
            api().supply()
                    .submitSupplyOrder(supplyOrder.getRecId())
                    .done(v -> finishDownShelve(v));
        }
    }

    private void finishDownShelve(Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.suc_to_download));
        popupFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1, 3 and 4 are the values switched on in onOptionsItemSelected, so they must
        // stay in step.
        menu.add(0, 1, 0, getStringRes(R.string.display_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getStringRes(R.string.not_supply)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, getStringRes(2131821845)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: // 显示设置
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 3: // 该商品不补
                notToSupply();
                break;
            case 4: // 手动输入
                showInputDialog();
                break;
        }
        return true;
    }

    /**
     * Collects the spec id of every flagged row; a spec is listed once per flagged row. These are
     * sent with the pick zone and the value 1, and on success removeFlaggedGoods drops those rows
     * locally. It does nothing when no row is flagged.
     */
    private void notToSupply() {
        if(downGoodsList==null || downGoodsList.size()==0){
            return;
        }
        List<Integer> notDownSpecIds = new ArrayList<>();
        StreamSupport.stream(downGoodsList)
                .filter(SalesSupplyOrderDetail::isFlag)
                .forEach(g -> {
                    notDownSpecIds.add(g.getSpecId());
                });
        if(notDownSpecIds.size()<=0){
            return;
        }
        LoadingDialog.setLoading(true);
        api().supply().setNotSupply(warehouseId,toZoneId,notDownSpecIds, 1).done(this::removeFlaggedGoods);
    }

    /**
     * Lets the user type a code instead of scanning it. A confirmed, non-empty entry is handed to
     * onInputDialogResult.
     */
    private void showInputDialog() {
        new EditDialog()
                .show(false, ResourceUtils.getString2(2131821845),
                        ResourceUtils.getString2(R.string.tip_input_order_distribution_no),
                        ResourceUtils.getString2(R.string.tip_input_qc_result_example),
                        ResourceUtils.getString2(R.string.button_confirm), true, true)
                .done(this::onInputDialogResult);
    }

    private void onInputDialogResult(Bundle bundle) {
        boolean ensure = bundle.getBoolean("ensure");
        if (ensure) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                // The typed text goes through onScanBarcode exactly like a hardware scan, but only
                // after a 500 ms delay posted to the main thread. onScanBarcode ignores input
                // while a dialog is still shown.
                new Handler(Looper.getMainLooper()).postDelayed(() -> onDelayedScan(text), 500);
            }
        }
    }

    private void onDelayedScan(String text) {
        onScanBarcode(text);
    }

    /**
     * The receiver is registered on resume and removed on pause, so scans only arrive while the
     * page is in front. Input is dropped while any dialog is shown or when there are no rows.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        if (isDialogShown()) {
            return;
        }
        if (downGoodsList == null ||downGoodsList.size()==0){
            return;
        }
        // 货位号取来源货位号
        for (SalesSupplyOrderDetail detail:downGoodsList){
            detail.setPositionNo(detail.getFromPositionNo());
        }
        if (scanType == ScanType.SCAN_TYPE_POSITION) {
            scanPosition(barcode);
        } else {
            scanGoodsBarcode(barcode);
        }
    }

    /**
     * A row matches locally only if its barcode equals the scan, ignoring case, and the barcode
     * was earlier resolved to a single spec. Such matches skip the network and pass count 0 with
     * no barcode. All other scans are resolved by the server.
     */
    private void scanGoodsBarcode(String barcode) {
        // 先从本地查找
        List<SalesSupplyOrderDetail> findResult = StreamSupport.stream(downGoodsList).filter(g -> isOneToOneGoodsBarcode(barcode, g))
                .collect(Collectors.toList());

        if (!findResult.isEmpty()) {
            scanGoodsBarcode(findResult, null, 0);
            return;
        }

        LoadingDialog.setLoading(true);
        api().stock().getSmartGoodsByBarcode(warehouseId, barcode)
                .done(g -> onBarcodeResultLoaded(barcode, g));
    }

    private boolean isOneToOneGoodsBarcode(String barcode, SalesSupplyOrderDetail g) {
        return g.getBarcode().equalsIgnoreCase(barcode) && mOneToOneGoodsSet.contains(barcode);
    }

    /**
     * An empty server answer is silent. A single spec marks the barcode as single-spec for future
     * local matching; several specs open a chooser whose pick is matched the same way.
     */
    private void onBarcodeResultLoaded(String barcode, List<SmartGoodsInfo> smartGoodsInfoList) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfoList == null || smartGoodsInfoList.size() == 0) {
            return;
        }
        if (smartGoodsInfoList.size() == 1) {
            if (!mOneToOneGoodsSet.contains(barcode)) {
                mOneToOneGoodsSet.add(barcode);
            }
            if (!scanGoodsBarcode(smartGoodsInfoList.get(0), barcode)) {
                showAndSpeak(getStringRes(R.string.msg_not_match_down_goods));
            }
        } else {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), smartGoodsInfoList);
            multiProductDialog.setSelectListener(index -> onMultiGoodsChosen(smartGoodsInfoList, barcode, index));
            multiProductDialog.show2();
        }
    }

    private void onMultiGoodsChosen(List<SmartGoodsInfo> smartGoodsInfoList, String barcode, int specId) {
        SmartGoodsInfo smartGoodsInfo = StreamSupport.stream(smartGoodsInfoList)
                .filter(g -> g.getSpecId() == specId)
                .findFirst()
                .orElse(null);
        if (!scanGoodsBarcode(smartGoodsInfo, barcode)) {
            showAndSpeak(getStringRes(R.string.msg_not_match_down_goods));
        }
    }

    /**
     * Returns false when no row has the scanned spec, so the caller can speak a mismatch. Scan
     * type 1 keeps the barcode and uses the contained number as the count. Type 4 uses the
     * contained number but drops the barcode. Any other type passes count 0, which makes
     * showInputNumDialog fall back to min(stock, need).
     */
    private boolean scanGoodsBarcode(SmartGoodsInfo currentGoods, String barcode) {
        int specId = currentGoods.getSpecId();
        List<SalesSupplyOrderDetail> specGoodsList = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == specId).collect(Collectors.toList());
        if (specGoodsList.isEmpty()) {
            return false;
        }

        byte scanType = currentGoods.getScanType();
        int scanedCount;

        switch (scanType) {
            case 1:
                scanedCount = currentGoods.getContainNum();
                break;
            case 4:
                scanedCount = currentGoods.getContainNum();
                barcode = null;
                break;
            default:
                scanedCount = 0;
                barcode = null;
                break;
        }
        scanGoodsBarcode(specGoodsList, barcode, scanedCount);
        return true;
    }

    /**
     * Keeps only rows at the current position. Several rows open a chooser and exactly one opens
     * the quantity dialog. With none, the first row's spec is fetched from the server at the
     * current position and added to the list.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> goodsInfoList, String barcode, int scanedCount) {
        List<SalesSupplyOrderDetail> inCurrentPositionGoodsList = new ArrayList<>();

        if (StreamSupport.stream(goodsInfoList).anyMatch(this::isInCurrentPosition)) {

            inCurrentPositionGoodsList = StreamSupport.stream(goodsInfoList)
                    .filter(this::isInCurrentPositionGoods)
                    .collect(Collectors.toList());
        }

        if (inCurrentPositionGoodsList.size() > 1) {
            showSelectGoodsDialog(inCurrentPositionGoodsList, barcode, scanedCount, false);
        } else if (inCurrentPositionGoodsList.size() == 1) {
            showInputNumDialog(inCurrentPositionGoodsList.get(0), barcode, scanedCount);
        } else {
            addDownGoods(goodsInfoList.get(0).getSpecId(), barcode, scanedCount);
        }
    }

    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> list, String barcode, int scanedCount, boolean addHeader) {
        showDialog(() -> createGoodsChooseDialog(list, addHeader, barcode, scanedCount));
    }

    private Dialog createGoodsChooseDialog(List<SalesSupplyOrderDetail> list, boolean addHeader, String barcode, int scanedCount) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.title_choose_goods))
                .setAdapter(new SelectGoodsByBatchExpireAdapter(list, this, mGoodsShowMask, app.getBoolean("product_key", false)), (dialog, which) -> onGoodsDialogItemClick(addHeader, list, barcode, scanedCount, dialog, which))
                .create();
    }

    /**
     * addHeader is true when the list came from the server and is not yet in downGoodsList. The
     * chosen row is then inserted at the top, scanning returns to position mode, and the count
     * dialog comes first if the row needs counting. Otherwise the row is already listed, so the
     * view scrolls to it and the row's own downNum becomes the default quantity.
     */
    private void onGoodsDialogItemClick(boolean addHeader, List<SalesSupplyOrderDetail> list, String barcode, int scanedCount, DialogInterface dialog, int which) {
        dismissDialog();
        if (addHeader) {
            downGoodsList.add(0, list.get(which));
            mForecastAdapter.notifyDataSetChanged();

            lineCurrentPosition.setVisibility(View.GONE);
            scanType = ScanType.SCAN_TYPE_POSITION;
            // 需要盘点时先走盘点
            if (list.get(which).isNeedPd()) {
                onItemLongClick(0);
            } else {
                showInputNumDialog(downGoodsList.get(0), barcode, scanedCount);
            }
        } else {
            SalesSupplyOrderDetail selectedGoods = list.get(which);
            refreshList(selectedGoods);
            showInputNumDialog(selectedGoods, barcode, selectedGoods.getDownNum());
        }
    }

    /**
     * Asks for this spec's supply rows at the position scanned last, within the current zone pair.
     */
    private void addDownGoods(int specId, String barcode, int scanedCount) {
        LoadingDialog.setLoading(true);
        api().supply().getSupplyGoodsBySpec(warehouseId, fromZoneId, toZoneId, specId, currentPositionNo, true)
                .done(g -> onDownGoodsFetched(barcode, scanedCount, g));
    }

    /**
     * Exactly one returned row is placed at the top and handled at once. Any other count goes to
     * the chooser with addHeader set, which inserts the chosen row.
     */
    private void onDownGoodsFetched(String barcode, int scanedCount, List<SalesSupplyOrderDetail> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList.size() == 1) {
            downGoodsList.add(0, goodsList.get(0));
            mForecastAdapter.notifyDataSetChanged();

            lineCurrentPosition.setVisibility(View.GONE);
            scanType = ScanType.SCAN_TYPE_POSITION;
            // 需要盘点时先走盘点
            if (goodsList.get(0).isNeedPd()) {
                onItemLongClick(0);
            } else {
                showInputNumDialog(downGoodsList.get(0), barcode, scanedCount);
            }

        } else {
            showSelectGoodsDialog(goodsList, barcode, scanedCount, true);
        }
    }

    /**
     * Matches the scan against each row's trimmed position number, ignoring case. On a match, rows
     * of the same spec at that position are folded into one new row copied from the first and
     * carrying the summed stock; for example, stocks 4 and 6 for spec 9 become one row with 10.
     * The merged rows go to the multi-goods dialog. With no match the position is looked up on the
     * server and becomes current.
     */
    private void scanPosition(String barcode) {
        List<SalesSupplyOrderDetail> currentPositionGoodsList = StreamSupport.stream(downGoodsList)
                .filter(g -> g.getPositionNo().trim().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());

        if (!currentPositionGoodsList.isEmpty()) {
            setCurrentPosition(barcode);
            Set<Integer> specIdSet = new HashSet<>();
            for (SalesSupplyOrderDetail goods : currentPositionGoodsList) {
                specIdSet.add(goods.getSpecId());
            }
            for (Integer specId: specIdSet) {
                SalesSupplyOrderDetail totalGoods = new SalesSupplyOrderDetail();
                int notTotal = 0;
                // Removing while walking forward needs the i-- so the next row is not skipped.
                // Merged rows are appended at the end and carry a different spec id, so later
                // passes skip them.
                for (int i = 0; i < currentPositionGoodsList.size(); i++) {
                    SalesSupplyOrderDetail goods = currentPositionGoodsList.get(i);
                    if (goods.getSpecId() == specId) {
                        if (notTotal == 0) {
                            notTotal = 1;
                            ObjectConverter.copyProperties(goods, totalGoods);
                        } else { // 合并
                            totalGoods.setStockNum(totalGoods.getStockNum()+goods.getStockNum());
                        }
                        currentPositionGoodsList.remove(i);
                        i--;
                    }
                }
                currentPositionGoodsList.add(totalGoods);
            }
            new MultipleGoodsChooseDialog()
                    .show(currentPositionGoodsList, mGoodsShowMask,warehouseId)
                    .done(( shelveGoodsListVO) -> getNeedShelveGoods(shelveGoodsListVO));
        } else { // 查询货位信息
            LoadingDialog.setLoading(true);
            api().position()
                    .getPositionByNo(warehouseId, barcode)
                    .done(p -> onPositionInfoLoaded(p));
        }
    }

    // 查询该商品在其它货位的库存
    private void selectOtherPosition(SalesSupplyOrderDetail downGoods) {
        // Looks up stock for the row's barcode across positions. onOtherPositionLoaded keeps only
        // stock in the source zone.
        LoadingDialog.setLoading(true);
        api().stock()
                .getStockSpecInfo(warehouseId, downGoods.getBarcode(), 0, false)
                .done(stockSpecInfoList -> onOtherPositionLoaded(downGoods, stockSpecInfoList));
    }

    /**
     * Takes the first stock entry of this spec in the source zone with stock above zero. A row
     * matching its spec, batch, expire date and source position is refreshed, otherwise a copy of
     * the counted row is added. In both cases downNum becomes min(needSupply, stock): a need of 10
     * with stock 6 gives 6. The list is then re-sorted and closes out if empty.
     */
    private void onOtherPositionLoaded(SalesSupplyOrderDetail downGoods, List<StockSpecInfo> stockSpecInfoList) {
        LoadingDialog.setLoading(false);
        StockSpecInfo goodsSpecInfo = StreamSupport.stream(stockSpecInfoList)
                .filter(s -> downGoods.getSpecId() == s.getSpecId())
                .findAny()
                .orElse(null);

        StockDetail stockDetail = goodsSpecInfo == null ? null : StreamSupport.stream(goodsSpecInfo.getDetails())
                .filter(this::hasStockInFromZone)
                .findFirst()
                .orElse(null);
        if (stockDetail != null) {
            SalesSupplyOrderDetail target = StreamSupport.stream(downGoodsList)
                    .filter(s -> downGoods.getSpecId() == s.getSpecId() && stockDetail.getBatchId() == s.getBatchId()
                            && stockDetail.getExpireDate().equals(s.getExpireDate())
                            && stockDetail.getPositionId() == s.getFromPositionId())
                    .findAny()
                    .orElse(null);
            if (target == null) {
                SalesSupplyOrderDetail g = new SalesSupplyOrderDetail();
                ObjectConverter.copyProperties(downGoods, g);
                g.setBatchId(stockDetail.getBatchId());
                g.setExpireDate(stockDetail.getExpireDate());
                g.setBatchNo(stockDetail.getBatchNo());
                g.setFromPositionId(stockDetail.getPositionId());
                g.setFromPositionNo(stockDetail.getPositionNo());
                g.setStockNum(stockDetail.getStockNum());
                g.setDownNum(g.getNeedSupplyNum()>g.getStockNum()?g.getStockNum():g.getNeedSupplyNum());
                g.setStatus(false);
                downGoodsList.add(g);
            }else {
                target.setStockNum(stockDetail.getStockNum());
                target.setDownNum(target.getNeedSupplyNum()>target.getStockNum()?target.getStockNum():target.getNeedSupplyNum());
                target.setStatus(false);
            }
            // Flipping isSortDesc first cancels the flip inside onSortClick, so the list is
            // re-sorted in the direction already shown.
            if (isSortByPosition) { isSortDesc = !isSortDesc; onSortClick(); } else getSortByGoods();
        }
        checkGoodsList();
    }

    private boolean hasStockInFromZone(StockDetail stock) {
        return stock.getZoneId() == fromZoneId && stock.getStockNum() > 0;
    }

    private void onPositionInfoLoaded(PositionInfo currentPositionInfo) {
        LoadingDialog.setLoading(false);
        setCurrentPosition(currentPositionInfo.getPositionNo());
    }

    /**
     * Reads the multi-goods dialog's bundle. A non-empty smart-scan list takes priority: a single
     * entry marks the barcode as single-spec, and entries whose spec has no row are removed. None
     * left means a spoken mismatch, one left is handled directly, and several open a chooser.
     * Otherwise a non-empty shelve list goes to solveActivityResult with the pack number.
     */
    private void getNeedShelveGoods(Bundle bundle) {

        ShelveGoodsListVO shelveGoodsListVO = (ShelveGoodsListVO) bundle.getSerializable("shelve_goods_list");
        SmartScanGoods smartScanGoods = (SmartScanGoods) bundle.getSerializable("smart_scan_goods_list");
        String packNo = bundle.getString("pack_no");
        String barcode = bundle.getString("barcode");

        if (smartScanGoods != null && smartScanGoods.getSmartScanList() != null && smartScanGoods.getSmartScanList().size() != 0) {
            if (smartScanGoods.getSmartScanList().size() == 1) {
                if (!mOneToOneGoodsSet.contains(barcode)) {
                    mOneToOneGoodsSet.add(barcode);
                }
            }
            // Walking backwards lets entries be removed by index without skipping the one that
            // slides into the freed slot.
            for (int i = smartScanGoods.getSmartScanList().size() - 1; i >= 0; i--) {
                int specId = smartScanGoods.getSmartScanList().get(i).getTargetId();

                long founded = StreamSupport.stream(downGoodsList)
                        .filter(g -> g.getSpecId() == specId)
                        .count();
                if (founded==0) {
                    smartScanGoods.getSmartScanList().remove(i);
                }
            }
            if (smartScanGoods.getSmartScanList().size() == 0) {
                showAndSpeak(getStringRes(R.string.msg_not_match_stock_goods));
            } else if (smartScanGoods.getSmartScanList().size() == 1) {
                solveOneBarcodeMultiGoods(shelveGoodsListVO.getShelveGoodsList(), smartScanGoods.getSmartScanList().get(0), barcode);
            } else {
                List<GoodsInfo> goodsInfos = StreamSupport.stream(smartScanGoods.getSmartScanList()).map(g -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(g, goodsInfo);
                    goodsInfo.setSpecId(g.getTargetId());
                    return goodsInfo;
                }).collect(Collectors.toList());
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfos);
                multiProductDialog.setSelectListener(index -> onSmartGoodsChosen(shelveGoodsListVO, smartScanGoods, barcode, index));
                multiProductDialog.show2();
            }
        } else if (shelveGoodsListVO != null && shelveGoodsListVO.getShelveGoodsList() != null && shelveGoodsListVO.getShelveGoodsList().size() != 0) {
            solveActivityResult(shelveGoodsListVO, packNo);
        }
    }

    // 解决一货多品问题
    private void solveOneBarcodeMultiGoods(List<SalesSupplyOrderDetail> givenSalesSupplyOrderDetailList, SmartGoodsInfoEx goodsInfo, String barcode) {
        int specId = goodsInfo.getTargetId();
        SalesSupplyOrderDetail currentGoods = StreamSupport.stream(givenSalesSupplyOrderDetailList)
                .filter(g -> g.getSpecId() == specId)
                .findAny()
                .orElse(null);

        if (currentGoods == null) {
            showAndSpeak(getString(R.string.msg_not_match_stock_goods));
            return;
        }
        currentGoods.setStockNum(goodsInfo.getStockNum());
        ArrayList<SalesSupplyOrderDetail> pickNums = new ArrayList<>();
        pickNums.add(currentGoods);
        switch (goodsInfo.getScanType()) {
            case 1:
                currentGoods.setDownNum(goodsInfo.getContainNum());
                break;
            case 4:
                currentGoods.setDownNum(goodsInfo.getContainNum());
                barcode = null;
                break;
            default:
                currentGoods.setDownNum(0);
                barcode = null;
                break;
        }
        ShelveGoodsListVO result = new ShelveGoodsListVO();
        result.setShelveGoodsList(pickNums);
        solveActivityResult(result, barcode);
    }

    private void onSmartGoodsChosen(ShelveGoodsListVO shelveGoodsListVO, SmartScanGoods smartScanGoods, String barcode, int specId) {
        solveOneBarcodeMultiGoods(shelveGoodsListVO.getShelveGoodsList(), StreamSupport.stream(smartScanGoods.getSmartScanList())
                .filter(s -> s.getTargetId() == specId)
                .findFirst()
                .orElse(null), barcode);
    }

    /**
     * With one row, every listed row of that spec is matched at the current position with a
     * default count of min(stock, need): stock 12 and need 5 give 5. With several rows, a chooser
     * picks the spec first and onShelveGoodsChosen applies the same rule.
     */
    private void solveActivityResult(ShelveGoodsListVO shelveGoodsListVO, String barcode) {
        if (shelveGoodsListVO.getShelveGoodsList().size() == 1) {
            SalesSupplyOrderDetail currentScanGoods = shelveGoodsListVO.getShelveGoodsList().get(0);
            int specId = currentScanGoods.getSpecId();
            List<SalesSupplyOrderDetail> findGoodsList = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == specId)
                    .collect(Collectors.toList());

            scanGoodsBarcode(findGoodsList, barcode, Math.min(currentScanGoods.getStockNum(),currentScanGoods.getNeedNum()));

        } else {
            List<GoodsInfo> canDownGoodsInfoList = StreamSupport.stream(shelveGoodsListVO.getShelveGoodsList()).map(g -> {
                GoodsInfo goodsInfo = new GoodsInfo();
                ObjectConverter.copyProperties(g, goodsInfo);
                return goodsInfo;
            }).collect(Collectors.toList());

            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", false), canDownGoodsInfoList);
            multiProductDialog.setSelectListener(specId -> onShelveGoodsChosen(shelveGoodsListVO, barcode, specId));
            multiProductDialog.show2();
        }
    }

    private void onShelveGoodsChosen(ShelveGoodsListVO shelveGoodsListVO, String barcode, int specId) {
        SalesSupplyOrderDetail selectedGoods = StreamSupport.stream(shelveGoodsListVO.getShelveGoodsList())
                .filter(g -> g.getSpecId() == specId)
                .findFirst()
                .orElse(null);

        List<SalesSupplyOrderDetail> findGoodsList = StreamSupport.stream(downGoodsList).filter(g -> g.getSpecId() == specId)
                .collect(Collectors.toList());
        scanGoodsBarcode(findGoodsList, barcode, Math.min(selectedGoods.getStockNum(),selectedGoods.getNeedNum()));
    }

    /**
     * The three add callbacks differ only in which request produced them; all three finish in
     * afterDownGoods.
     */
    private void onTypedDownGoodsDone(SalesSupplyOrderDetail goods, int num, Integer recId) {
        afterDownGoods(goods, recId, num);
    }

    private void onDownGoodsDone(SalesSupplyOrderDetail goods, int num, Integer recId) {
        afterDownGoods(goods, recId, num);
    }


    private void onBatchDownGoodsDone(SalesSupplyOrderDetail goods, int num, Integer recId) {
        afterDownGoods(goods, recId, num);
    }

    /**
     * Stores the returned record id, marks the row as added, takes num off its stock and adds it
     * to the already-moved count. needNum is floored at zero: stock 10 and need 6 with num 8
     * become stock 2, need 0 and already +8. Scanning returns to position mode and the submit
     * button appears.
     */
    private void afterDownGoods(SalesSupplyOrderDetail goods, int recId, int num) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.suc_add_goods_to_downshelvelist));
        scanType = ScanType.SCAN_TYPE_POSITION;
        // 保存主键
        supplyOrder.setRecId(recId);
        // 添加标记，这是补货下架行
        goods.setStatus(true);
        goods.setStockNum(goods.getStockNum() - num);
        goods.setAlreadyNum(goods.getAlreadyNum()+num);
        int temp = goods.getNeedNum() - num;
        goods.setNeedNum(temp<=0?0:temp);
        btnSubmit.setVisibility(View.VISIBLE);
        lineCurrentPosition.setVisibility(View.GONE);
        mForecastAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only once the list is empty. An existing order is submitted before the page closes;
     * without one the page closes at once with the same spoken message.
     */
    private void checkGoodsList() {
        if (downGoodsList.size() == 0) {
            if (this.supplyOrder.getRecId() > 0) {
                LoadingDialog.setLoading(true);
                api().supply()
                        .submitSupplyOrder(this.supplyOrder.getRecId())
                        .done(this::finishWithNoGoods);
            } else {
                showAndSpeak(getStringRes(R.string.msg_no_downshelve_goods));
                popupFragment();
            }
        }
    }

    private void finishWithNoGoods(Void v) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.msg_no_downshelve_goods));
        popupFragment();
    }

    /**
     * Compares the row's position number, refreshed from the source position on every scan, with
     * the position scanned last, ignoring case. Before any position scan currentPositionNo is
     * null, and equalsIgnoreCase(null) is false.
     */
    private boolean isInCurrentPosition(SalesSupplyOrderDetail goods) {
        return goods.getPositionNo().equalsIgnoreCase(currentPositionNo);
    }

    private boolean isInCurrentPositionGoods(SalesSupplyOrderDetail goods) {
        return goods.getPositionNo().equalsIgnoreCase(currentPositionNo);
    }

    // 记下当前货位，接着扫描商品
    private void setCurrentPosition(String barcode) {
        scanType = ScanType.SCAN_TYPE_GOODS;
        sounds.playSound(1);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionNo = barcode;
        currentPosition.setText(String.format(getStringRes(R.string.goods_num_dialog_currentPosition_info), currentPositionNo));
    }

    /**
     * 长按列表
     */
    void onItemLongClick(int position) {
        checkGoods = downGoodsList.get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(checkGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(checkGoods.getFromPositionId());
        qcGoodsInfo.setQcNum(checkGoods.getStockNum());

        FastQcDialogActivity_.intentBuilder(this).warehouseId(warehouseId)
                .qcGoodsInfo(qcGoodsInfo)
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    //  在  [不补货]  时删除选中记录
    private void removeFlaggedGoods(Void a) {
        LoadingDialog.setLoading(false);
        for (int i = 0; i < downGoodsList.size(); i++) {
            SalesSupplyOrderDetail supplyOrderDetail = downGoodsList.get(i);
            if(supplyOrderDetail.isFlag()){
                downGoodsList.remove(supplyOrderDetail);
                i--;
            }
        }
        mForecastAdapter.notifyDataSetChanged();
        checkGoodsList();
    }

    /**
     * Request code 13 matches the one used in showInputNumDialog. Only a positive number for a
     * remembered row leads to an add.
     */
    @OnActivityResult(13)
    void onInputGoodsNumResult(
            @OnActivityResult.Extra("num") int num,
            @OnActivityResult.Extra("pack_map") HashMap<String, Integer> packMap) {
        if (num > 0 && this.currentGoods != null) {

            addSupplyOrderDetail(this.currentGoods, num,packMap);
        }
    }

    /**
     * Rejects zero, and any amount above the row's stock. The order header gets the warehouse and
     * both zones on every add. The detail is built from the row with downNum set to the entered
     * amount and the recommended amount set to the row's remaining need. The request is chosen
     * with the same precedence as fetchSupplyGoodsInfo, and only the by-zone variant omits the
     * source distribute number.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail currentGoods, int num, Map<String, Integer> packMap) {
        if (num == 0) {
            showAndSpeak(getStringRes(R.string.tip_input_cannot_be_zero));
            return;
        }
        if (num > currentGoods.getStockNum()) {
            showAndSpeak(getStringRes(R.string.tip_input_cannot_exced_currentpos_stock));
            return;
        }

        supplyOrder.setWarehouseId(warehouseId);
        supplyOrder.setToZoneId(toZoneId);
        supplyOrder.setFromZoneId(fromZoneId);

        SupplyOrderDetail detail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(currentGoods, detail);
        detail.setDownNum(num);
        detail.setRecommendDownNum(currentGoods.getNeedNum());
        LoadingDialog.setLoading(true);
        if (isOpenBatch) {
            api().supply()
                    .addSupplyDetailByBatch(supplyOrder, detail, packMap, distributeNoFrom)
                    .done(recId -> onBatchDownGoodsDone(currentGoods, num, recId));
        } else if (mSupplyType == 0) {
            api().supply()
                    .addSupplyDetail(supplyOrder, detail, packMap, distributeNoFrom)
                    .done(recId -> onDownGoodsDone(currentGoods, num, recId));
        } else {
            api().supply()
                    .addSupplyDetailByZone(supplyOrder, detail, packMap)
                    .done(recId -> onTypedDownGoodsDone(currentGoods, num, recId));
        }
    }

    /**
     * The default quantity is pickedNum when positive, otherwise min(stock, need). Stock 3 and
     * need 8 with pickedNum 0 give 3. A pickedNum of 12 is shown as 12 even above stock, and
     * addSupplyOrderDetail refuses it if confirmed. Both expected and available are set to the
     * row's stock.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail currentGoods, String pickedNo, int pickedNum) {
        this.currentGoods = currentGoods;
        GoodsNumDialogActivity.GoodsStockNumInfo goodsStockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(currentGoods, goodsStockNumInfo);
        int num = Math.min(currentGoods.getStockNum(), currentGoods.getNeedNum());

        goodsStockNumInfo.setNum(pickedNum <= 0 ? num : pickedNum);
        goodsStockNumInfo.setExpect(currentGoods.getStockNum());
        goodsStockNumInfo.setAvailable(currentGoods.getStockNum());
        goodsStockNumInfo.setIgnoreAvailable(false);
        DownShelveNumDialogActivity_.createIntentBuilder(this)
                .setGoodsInfo(goodsStockNumInfo)
                .setWarehouseId(warehouseId)
                .setGoodsShowMask(mGoodsShowMask) //初始化是否创建空置任务
                .setUnitRatio(currentGoods.getUnitRatio())
                .startForResult(13);
    }
}
