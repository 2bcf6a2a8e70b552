/*
 * Runs the down-shelve step of sales replenishment: goods leave positions in a source (stocking)
 * zone and go into numbered baskets bound for a picking zone. Zone ids and distribute numbers come
 * from app config. The goods list is loaded from the server or taken from a fixed order, or an
 * open order found on the server opens the up-shelve fragment instead. Scanner broadcasts drive a
 * two-state machine: first a position, then a goods barcode, which is resolved locally or by smart
 * scan, checked on the server and confirmed in a quantity dialog. Each confirmed quantity is
 * posted as a supply order detail, and then the shared list, the basket counter and the scan state
 * are updated until the operator finishes the down order or moves on to shelving up.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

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
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.api.dto.SupplyOrderDetail;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_activity.ZoneSelectActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SalesPickShelveListAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SelectGoodsByBatchExpireAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.DownShelveNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply.ForecastUpShelveFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply.ForecastUpShelveFragment_;
import com.telvodor.erp3.ui.widget.ShowViewUpListPop;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.multiple_goods_with_request_dialog.MultipleGoodsChooseDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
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
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_pick_shelve_list)
public class SalesDownPickShelveListFragment extends BaseGoodsFragment {
    /**
     * Scan state values. While scanType is SCAN_TYPE_POSITION a scan is matched as a position
     * number, otherwise as a goods barcode. setCurrentPosition switches to goods scanning, and
     * each successful down or a cancel switches back.
     */
    private static final int SCAN_TYPE_POSITION = 0;
    private static final int SCAN_TYPE_GOODS = 1;

    @ViewById(R.id.line_current_position)
    LinearLayout lineCurrentPosition;
    @ViewById(R.id.current_position)
    TextView currentPosition;

    @ViewById(R.id.zone_select)
    LinearLayout zoneSelect;
    @ViewById(R.id.from_zone)
    TextView fromZone;
    @ViewById(R.id.to_zone)
    TextView toZone;
    @ViewById(R.id.line_button)
    LinearLayout lineButton;
    @ViewById(R.id.group_view_list)
    ListView listView;
    @ViewById(R.id.empty_view)
    TextView emptyView;
    @App
    Erp3Application app;

    @ViewById(R.id.btn_supply_up)
    Button btnSupplyUp;
    @ViewById(R.id.group_view_list_sort)
    Button sortButton;

    /**
     * Adapter over downGoodsList. It is rebuilt whenever the list object is replaced, and every
     * in-place change to the list must be followed by notifyDataSetChanged.
     */
    public SalesPickShelveListAdapter mAdapter;
    /**
     * Mark modes passed to markNotSupply by the overflow menu: 1 for the no-replenishment item and
     * 2 for the mark-short item.
     */
    public static final int SUPPLY_MARK_NOT_NEED = 1;
    public static final int SUPPLY_MARK_LACK = 2;
    /**
     * Order built on the server. Warehouse and zone ids are set before each add, and recId is
     * taken from each add's reply, so finishing the down order or fetching the up-shelve order
     * uses the id from the latest add.
     */
    SupplyOrder supplyOrder;

    private int toZoneId;
    private int fromZoneId;

    /**
     * Config flag sales_stock_supply_goods_by_zone. When it is 1, every check and add uses the
     * by-zone endpoints; otherwise the position-based ones are used.
     */
    private int supplyGoodsByZone;
    /**
     * 当前扫描的货位id
     */
    private int currentPositionId;
    /**
     * 当前扫描的货位号
     */
    private String currentPositionNo;

    private SoundEffectPlayer sounds;

    /**
     * Basket number offered to the next goods that has no basket yet. It starts at 1 and advances
     * only when a down lands in the current basket, so a value above 1 means at least one down was
     * posted; that locks zone changes and makes back ask for confirmation.
     */
    int cartSeat;

    private int scanType;

    /**
     * Shared with mAdapter and changed in place by sorting, flag toggles, inserts at index 0 and
     * removals. Rows are keyed by spec id, and one spec can have several rows for different
     * positions or batches.
     */
    List<SalesSupplyOrderDetail> downGoodsList;

    String distributNo;
    String fromDistributNo;
    private short warehouseId;
    /**
     * Set once a supply list is loaded. When supply_order_size is positive, it blocks both zone
     * pickers until onSupplyUpReset clears it.
     */
    private boolean mLoadedSupplyList;
    /**
     * Config value supply_order_size. When positive, reloading asks for confirmation first, the
     * refresh menu item is hidden and shown, and leaving resets the operator on the server.
     */
    private int mSupplyOrderSize;
    /**
     * Chooses how onOtherPositionStockLoaded re-sorts after it adds or reopens a row: true replays
     * the saved order way, false repeats the goods sort.
     */
    private boolean isSortByPosition;

    @ViewById(R.id.group_goods_sort)
    Button mTvGoodsSort;
    /**
     * Menu kept from onCreateOptionsMenu so the refresh item can be hidden after a list loads and
     * shown again after a reset.
     */
    Menu menu;

    /**
     * Barcodes for which a smart scan returned exactly one goods. Only barcodes in this set are
     * matched against the list locally, so the first scan of any barcode always goes to the
     * server.
     */
    private final Set<String> mOneToOneBarcodeSet = new HashSet<>();

    // 上架步骤，如果是单步上架，就只走一步
    @FragmentArg
    SalesPickShelveListAdapter.SupplyStep supplyStep = SalesPickShelveListAdapter.SupplyStep.SINGLE_DOWN;
    // 指定工单
    @FragmentArg
    SupplyOrder fixedOrder;
    private boolean isSortDesc = true;

    /**
     * Row whose QC dialog was opened by a long click; onQcSuccess writes the counted quantity back
     * into it.
     */
    private SalesSupplyOrderDetail checkGoods;   // 质检货品
    /**
     * Holds replenishment_order_way, the last sort chosen, so fresh lists and refreshed rows keep
     * that order.
     */
    private KVCache mKVCache = KVCache.getInstance();

    /**
     * Continues after the operator picks one spec in the dialog built by solveActivityResult. The
     * chosen row is found by spec id among the dialog rows, and its downNum becomes the proposed
     * quantity once the check call for that spec in the target zone succeeds.
     */
    private void pickSpecFromShelveList(ShelveGoodsListVO result, final String barcode, final int specId) {
        SalesSupplyOrderDetail specAgg = StreamSupport.stream(result.getShelveGoodsList())
                .filter(it -> it.getSpecId() == specId)
                .findFirst()
                .orElse(null);
        if (supplyGoodsByZone == 1) {
            LoadingDialog.setLoading(true);
            api().supply().checkSupplyGoodsByZone(warehouseId, toZoneId, specId, false)
                    .done(goodsList -> rescanChosenZoneSpec(specId, barcode, specAgg, goodsList));
        } else {
            LoadingDialog.setLoading(true);
            api().supply().checkSupplyGoods(warehouseId, toZoneId, specId, false)
                    .done(goodsList -> rescanChosenPositionSpec(specId, barcode, specAgg, goodsList));
        }
    }

    /**
     * Continuation after the position-based check. It gathers every list row of the spec and hands
     * them, with the chosen row's downNum, to the position and quantity routing in
     * scanGoodsBarcode.
     */
    private void rescanChosenPositionSpec(int specId, final String barcode, SalesSupplyOrderDetail specAgg, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> adapterGoodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getSpecId() == specId).collect(Collectors.toList());
        scanGoodsBarcode(adapterGoodsList, barcode, specAgg.getDownNum());
    }

    /**
     * By-zone counterpart of rescanChosenPositionSpec, with the same routing.
     */
    private void rescanChosenZoneSpec(int specId, final String barcode, SalesSupplyOrderDetail specAgg, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> adapterGoodsList =
                StreamSupport.stream(downGoodsList)
                        .filter(it -> it.getSpecId() == specId)
                        .collect(Collectors.toList());
        scanGoodsBarcode(adapterGoodsList, barcode, specAgg.getDownNum());
    }

    /**
     * Handles the open-order lookup in by-zone mode. No goods means there is no open order, so a
     * fresh list is fetched, after a confirmation when supply_order_size is positive. Otherwise
     * this fragment is replaced by the up-shelve fragment for that order.
     */
    private void onZoneSupplyOrderLoaded(SalesSupplyOrder result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.getGoodsList() == null || result.getGoodsList().size() == 0) {
            if(mSupplyOrderSize > 0){
                showConfirmDialog();
            }else{
                fetchSupplyGoodsInfo();
            }
            return;
        }

        SalesUpPickShelveListFragment_.SalesUpPickShelveListFragmentBuilder
                builder = SalesUpPickShelveListFragment_.builder();
        builder.withUpShelveOrder(result);
        SalesUpPickShelveListFragment upShelveFragment = builder.build();
        getContainer().replaceFragment(upShelveFragment, "SalesUpPickShelveListFragment", null);
    }

    /**
     * Position-mode counterpart of onZoneSupplyOrderLoaded, with the same branching.
     */
    private void onSupplyOrderLoaded(SalesSupplyOrder result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.getGoodsList() == null || result.getGoodsList().size() == 0) {
            if(mSupplyOrderSize > 0){
                showConfirmDialog();
            }else{
                fetchSupplyGoodsInfo();
            }
            return;
        }

        SalesUpPickShelveListFragment_.SalesUpPickShelveListFragmentBuilder
                builder = SalesUpPickShelveListFragment_.builder();
        builder.withUpShelveOrder(result);
        SalesUpPickShelveListFragment upShelveFragment = builder.build();
        getContainer().replaceFragment(upShelveFragment, "SalesUpPickShelveListFragment", null);
    }

    /**
     * A stock row usable for topping up: it lies in the source zone and has positive stock.
     */
    private boolean isFromZoneStockAvailable(StockDetail it) {
        return it.getZoneId() == fromZoneId && it.getStockNum() > 0;
    }

    /**
     * Installs a freshly fetched supply list. An empty result clears the current list and shows a
     * message asking for another zone. Otherwise a new adapter is built, display settings are
     * applied, and the saved sort way is replayed before the first draw.
     */
    private void onSupplyGoodsLoaded(SalesSupplyOrder supplyOrder) {
        LoadingDialog.setLoading(false);
        if (supplyOrder == null || supplyOrder.getGoodsList().size() <= 0) {
            clearSupplyGoods(null);
            emptyView.setText("无需补货，请选择其它货区");
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Locks zone selection in supply_order_size mode. The refresh item is hidden because
        // reloading is offered again only after onSupplyUpReset.
        mLoadedSupplyList = true;
        if(mSupplyOrderSize > 0){
            menu.findItem(R.id.group_goods_refresh).setVisible(false);
        }
        downGoodsList = supplyOrder.getGoodsList();
        mAdapter = new SalesPickShelveListAdapter(downGoodsList, supplyStep);
        onGoodsShowSet();
        listView.setAdapter(mAdapter);
        // -1 means no sort has been chosen yet, so the server's order is kept.
        int orderWay = mKVCache.getIntWithDefault("replenishment_order_way", -1);
        if (orderWay != -1) {
            goodsListOrder(orderWay);
        }
        mAdapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Reached when a scanned position matches no list row. The position is accepted only if the
     * server places it in the source zone; goods scanning then starts for it even though no listed
     * row sits there.
     */
    private void onPositionInfoLoaded(PositionInfo result) {
        LoadingDialog.setLoading(false);
        if (result.getZoneId() != fromZoneId) {
            showAndSpeak("货位不属于源备货区");
            return;
        }
        setCurrentPosition(result.getRecId(), result.getPositionNo());
    }

    /**
     * Answer to the back confirmation. In STEP_DOWN the open down order is finished on the server
     * before leaving; other steps just reset and leave.
     */
    private void onBackConfirmed(Boolean ensured) {
        if (ensured) {
            LoadingDialog.setLoading(true);
            if(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)){
                api().supply().finishDownOrder(supplyOrder.getRecId())
                        .done(it -> onDownFinished(it));
            }else{
                resetOperatorTest();
            }
        }
    }

    /**
     * Used both for an empty load and as the fetch failure handler. The error is not inspected;
     * the list and adapter are simply emptied.
     */
    private void clearSupplyGoods(RequestError it) {
        if (downGoodsList != null)
            downGoodsList.clear();
        if (mAdapter != null)
            mAdapter.clear();
    }

    /**
     * Runs after the button finishes a down order in STEP_DOWN. It starts a new empty local order,
     * hides the button, returns to basket 1 and position scanning, unlocks the zones and loads the
     * next list.
     */
    private void onSupplyUpReset(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.down_shelves));
        supplyOrder = null;
        supplyOrder = new SupplyOrder();
        btnSupplyUp.setVisibility(View.INVISIBLE);
        cartSeat = 1;
        mLoadedSupplyList = false;
        if(mSupplyOrderSize > 0){
            menu.findItem(R.id.group_goods_refresh).setVisible(true);
        }
        scanType = SCAN_TYPE_POSITION;
        if(mSupplyOrderSize > 0){
            showConfirmDialog();
        }else{
            fetchSupplyGoodsInfo();
        }
    }

    /**
     * Handles the bundle returned by MultipleGoodsChooseDialog after a position scan. A non-empty
     * smart_scan_goods_list means a barcode matched several goods. Otherwise the rows in
     * shelve_goods_list are handled like a scan result, with pack_no passed on in the barcode
     * slot.
     */
    private void getNeedShelveGoods(Bundle data) {
        //(解决扫一码多品后点下架传入补货单)
        ShelveGoodsListVO fromDistribution = (ShelveGoodsListVO)data.getSerializable("shelve_goods_list");
        //用于多品一码
        SmartScanGoods smartScanGoods = (SmartScanGoods)data.getSerializable("smart_scan_goods_list");
        String packNo = data.getString("pack_no");
        String barcode = data.getString("barcode");

        // 说明是一码多品
        if(smartScanGoods != null && smartScanGoods.getSmartScanList() != null
                && smartScanGoods.getSmartScanList().size() != 0){
            // 记录为一码一物的条形码
            if(smartScanGoods.getSmartScanList().size() == 1) {
                // A barcode that resolved to one goods is remembered, so later scans of it are
                // matched locally.
                mOneToOneBarcodeSet.add(barcode);
            }
            // 移除不在列表内容
            for(int index = smartScanGoods.getSmartScanList().size() - 1; index >= 0; index--){
                SmartGoodsInfoEx smartGoodsInfoEx = smartScanGoods.getSmartScanList().get(index);
                int specId = smartGoodsInfoEx.getTargetId();
                long num = StreamSupport.stream(downGoodsList)
                        .filter(it -> it.getSpecId() == specId)
                        .count();
                if(num == 0){
                    smartScanGoods.getSmartScanList().remove(index);
                }
            }
            if(smartScanGoods.getSmartScanList().size() == 0){
                showAndSpeak(getStringRes(R.string.goods_not_shelve));
            }else if(smartScanGoods.getSmartScanList().size() == 1){
                // One goods remains: its stock and proposed quantity are taken from the smart scan
                // entry.
                solveOneBarcodeMultiGoods(fromDistribution.getShelveGoodsList(),
                        smartScanGoods.getSmartScanList().get(0), barcode);
            }else {
                List<GoodsInfo> goodsInfos = StreamSupport.stream(smartScanGoods.getSmartScanList())
                        .map(smartGoodsInfoEx -> {
                            GoodsInfo goodsInfo = new GoodsInfo();
                            ObjectConverter.copyProperties(smartGoodsInfoEx, goodsInfo);
                            goodsInfo.setSpecId(smartGoodsInfoEx.getTargetId());
                            return goodsInfo;
                        })
                        .collect(Collectors.toList());
                // Several remain: the operator picks one, and the pick is looked up again in the
                // smart scan list.
                multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfos);
                multiProductDialog.setSelectListener(chosenId -> onSmartScanGoodsChosen(fromDistribution, smartScanGoods, barcode, chosenId));
                multiProductDialog.show2();
            }
        }else if(fromDistribution != null &&
                fromDistribution.getShelveGoodsList() != null &&
                fromDistribution.getShelveGoodsList().size() != 0){
            // Without smart scan data, the dialog rows go through the same single-or-choose path.
            solveActivityResult(fromDistribution, packNo);
        }
    }

    /**
     * Maps the chosen spec id back to its smart scan entry; an entry's target id is its spec id.
     */
    private void onSmartScanGoodsChosen(ShelveGoodsListVO fromDistribution, SmartScanGoods smartScanGoods, String barcode, int chosenId) {
        SmartGoodsInfoEx g = StreamSupport.stream(smartScanGoods.getSmartScanList())
                .filter(it -> it.getTargetId() == chosenId)
                .findFirst().orElse(null);
        solveOneBarcodeMultiGoods(fromDistribution.getShelveGoodsList(), g, barcode);
    }

    /**
     * Finds the row for the smart-scanned spec among the dialog rows and overwrites its stock with
     * the scan's stock. The scan type then sets the proposed quantity. Type 1 uses the contain
     * number and keeps the barcode. Type 4 uses the contain number but drops the barcode. Any
     * other type proposes 0 and drops the barcode. For example, a type 4 scan with contain number
     * 12 proposes 12 and passes on a null barcode.
     */
    private void solveOneBarcodeMultiGoods(List<SalesSupplyOrderDetail> goodsList, SmartGoodsInfoEx g, String barcode){
        int num = g.getStockNum();
        int specId = g.getTargetId();
        SalesSupplyOrderDetail goods = StreamSupport.stream(goodsList)
                .filter(it -> it.getSpecId() == specId)
                .findAny().orElse(null);
        if(goods == null){
            showAndSpeak(getString(R.string.goods_not_shelve));
            return;
        }
        goods.setStockNum(num);
        List<SalesSupplyOrderDetail> checkGoodsList = new ArrayList<>();
        checkGoodsList.add(goods);
        switch (g.getScanType()) {
            case 1:
                goods.setDownNum(g.getContainNum());
                break;
            case 4:
                goods.setDownNum(g.getContainNum());
                barcode = null;
                break;
            default:
                goods.setDownNum(0);
                barcode = null;
                break;
        }
        // Wraps the single row so solveActivityResult takes its one-row shortcut.
        ShelveGoodsListVO result = new ShelveGoodsListVO();
        result.setShelveGoodsList(checkGoodsList);
        solveActivityResult(result, barcode);
    }

    /**
     * Copies the smart scan entry into a SmartGoodsInfo that uses the target id as spec id. A
     * false return means no row of that spec is still waiting on the list.
     */
    private void solveSmartScanGoods(String barcode, SmartGoodsInfoEx g) {
        SmartGoodsInfo goodsInfo = new SmartGoodsInfo();
        ObjectConverter.copyProperties(g, goodsInfo);
        goodsInfo.setSpecId(g.getTargetId());

        if(!scanGoodsBarcode(goodsInfo, barcode)){
            showAndSpeak("货品不可补");
        }
    }

    /**
     * With exactly one row, the spec is checked on the server (by zone or by position, per config)
     * and then routed with that row's downNum. With several rows, the operator first picks one in
     * a dialog, and pickSpecFromShelveList continues.
     */
    private void solveActivityResult(ShelveGoodsListVO result, String barcode){
        // 特殊处理，只有一个的时候直接用
        if(result.getShelveGoodsList().size() == 1){
            SalesSupplyOrderDetail specAgg = result.getShelveGoodsList().get(0);
            int specId = specAgg.getSpecId();
            if (supplyGoodsByZone == 1) {
                LoadingDialog.setLoading(true);
                api().supply().checkSupplyGoodsByZone(warehouseId, toZoneId, specId, false)
                        .done(goodsList -> rescanActivitySpecByZone(specId, barcode, specAgg, goodsList));
            } else {
                LoadingDialog.setLoading(true);
                api().supply().checkSupplyGoods(warehouseId, toZoneId, specId, false)
                        .done(goodsList -> rescanActivitySpecByPosition(specId, barcode, specAgg, goodsList));
            }
            return;
        }

        // The dialog lists GoodsInfo copies; only the chosen spec id comes back through the
        // listener.
        List<GoodsInfo> goodsInfos = StreamSupport.stream(result.getShelveGoodsList())
                .map(salesSupplyOrderDetail -> {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    ObjectConverter.copyProperties(salesSupplyOrderDetail, goodsInfo);
                    return goodsInfo;
                })
                .collect(Collectors.toList());

        multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfos);
        multiProductDialog.setSelectListener(chosenId -> pickSpecFromShelveList(result, barcode, chosenId));
        multiProductDialog.show2();
    }

    /**
     * Continuation after the position-based check for a single returned row. It collects the
     * spec's list rows and proposes that row's downNum.
     */
    private void rescanActivitySpecByPosition(int specId, final String barcode, SalesSupplyOrderDetail specAgg, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> adapterGoodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getSpecId() == specId).collect(Collectors.toList());
        scanGoodsBarcode(adapterGoodsList, barcode, specAgg.getDownNum());
    }

    /**
     * By-zone counterpart of rescanActivitySpecByPosition.
     */
    private void rescanActivitySpecByZone(int specId, String barcode, SalesSupplyOrderDetail specAgg, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> adapterGoodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getSpecId() == specId).collect(Collectors.toList());
        scanGoodsBarcode(adapterGoodsList, barcode, specAgg.getDownNum());
    }


    /**
     * Goes through checkDownGoods, which routes with quantity 0, so the quantity dialog proposes
     * the row's own downNum.
     */
    private void onBarcodeGoodsChosen(int specId) {
        checkDownGoods(specId);
    }

    /**
     * Handles the smart scan of a barcode that had no local match. An empty answer is dropped
     * silently. A single hit marks the barcode one-to-one before entries whose spec is not on the
     * list are filtered out. Then no remaining entry gives a spoken message, one goes to a direct
     * check, and several open a choice dialog.
     */
    private void onBarcodeScanResult(final String barcode, List<SmartGoodsInfoEx> smartGoodsInfos) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfos == null || smartGoodsInfos.size() == 0)
            return;

        if(smartGoodsInfos.size() == 1){
            mOneToOneBarcodeSet.add(barcode);
        }

        // 过滤一码多品在列表里的内容
        for(int i = smartGoodsInfos.size() - 1; i >= 0; i--){
            SmartGoodsInfoEx smartGoodsInfoEx = smartGoodsInfos.get(i);
            int specId = smartGoodsInfoEx.getTargetId();
            long num = StreamSupport.stream(downGoodsList)
                    .filter(it -> it.getSpecId() == specId)
                    .count();
            if(num == 0){
                smartGoodsInfos.remove(i);
            }
        }

        if(smartGoodsInfos.size() == 0){
            showAndSpeak(getStringRes(R.string.goods_not_shelve));
        }else if (smartGoodsInfos.size() == 1) {
            solveSmartScanGoods(barcode, smartGoodsInfos.get(0));
        } else {
            List<GoodsInfo> goodsInfos = StreamSupport.stream(smartGoodsInfos)
                    .map(smartGoodsInfoEx -> {
                        GoodsInfo goodsInfo = new GoodsInfo();
                        ObjectConverter.copyProperties(smartGoodsInfoEx, goodsInfo);
                        goodsInfo.setSpecId(smartGoodsInfoEx.getTargetId());
                        return goodsInfo;
                    })
                    .collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfos);
            multiProductDialog.setSelectListener(chosenId -> solveChosenSmartGoods(barcode, smartGoodsInfos, chosenId));
            multiProductDialog.show2();
        }
    }

    /**
     * Looks up the chosen spec in the filtered smart scan list.
     */
    private void solveChosenSmartGoods(String barcode, List<SmartGoodsInfoEx> smartGoodsInfos, int chosenId) {
        SmartGoodsInfoEx g = StreamSupport.stream(smartGoodsInfos)
                .filter(it -> it.getTargetId() == chosenId)
                .findFirst().orElse(null);
        solveSmartScanGoods(barcode, g);
    }

    /**
     * Leaves after the down order was closed on the back path.
     */
    private void onDownFinished(Void result) {
        LoadingDialog.setLoading(false);
        showAndSpeak("下架完成");
        resetOperatorTest();
    }

    /**
     * Confirmation gate used whenever supply_order_size is positive; only a yes loads a new list.
     */
    private void onConfirmFetch(Boolean ensured) {
        if (ensured) {
            fetchSupplyGoodsInfo();
        }
    }

    /**
     * Runs after markNotSupply succeeds and drops every flagged row locally. The index steps back
     * after each removal so the element shifted into slot i is also checked; for example, flags on
     * rows 2 and 3 remove both rows.
     */
    private void removeFlaggedGoods(Void result) {
        LoadingDialog.setLoading(false);
        for (int i = 0; i < downGoodsList.size(); i++) {
            SalesSupplyOrderDetail item = downGoodsList.get(i);
            if(item.isFlag()){
                downGoodsList.remove(item);
                i--;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the goods to move from the source zone (with its distribute number) to the target
     * zone. A failure empties the current list.
     */
    private void fetchSupplyGoodsInfo() {
        LoadingDialog.setLoading(true);
        api().supply()
                .getSupplyGoodsInfo(app.getWarehouseId(), fromZoneId, toZoneId, fromDistributNo, distributNo)
                .done(it -> onSupplyGoodsLoaded(it))
                .fail(it -> clearSupplyGoods(it));
    }

    /**
     * Always consumes back. When cartSeat is above 1 some goods are already in baskets, so the
     * operator confirms first, with a message that depends on the step.
     */
    @Override
    public boolean onBackPressed() {
        String suppyDesc = getStringRes(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN) ? R.string.sales_alert_down_exist : R.string.sales_alert_up_exist);
        if (cartSeat > 1) {
            alert(suppyDesc, true, ensured -> onBackConfirmed(ensured));
            return true;
        }

        resetOperatorTest();
        return true;
    }

    /**
     * Leaves the fragment. In supply_order_size mode the operator is first reset on the server for
     * the current user id, and the pop happens only after that call succeeds.
     */
    private void resetOperatorTest() {
        if(mSupplyOrderSize > 0){
            api().supply().resetOperator(ErpServiceClient.getUid())
                    .done(it -> onResetFinished(it));
        }else{
            LoadingDialog.setLoading(false);
            popupFragment();
        }
    }

    private void onResetFinished(Void result) {
        LoadingDialog.setLoading(false);
        popupFragment();
    }

    /**
     * Runs once the views are bound. It restores zones, distribute numbers and the display mask
     * from config, starts in position scanning with basket 1 and an empty order, and then resolves
     * zones and the list through loadZones.
     */
    @AfterViews
    void onInitUI() {
        supplyGoodsByZone = app.getIntParsed("sales_stock_supply_goods_by_zone", 0);

        setTitle("下架");
        setHasOptionsMenu(true);
        mTvGoodsSort.setVisibility(View.VISIBLE);

        warehouseId = app.getWarehouseId();
        toZoneId = app.getInt("sales_pick_shelve_to_zone_id", 0);
        fromZoneId = app.getInt("sales_pick_shelve_from_zone_id", 0);
        distributNo = app.getStringCached("sales_pick_shelve_to_zone_distribute", "");
        fromDistributNo = app.getStringCached("sales_pick_shelve_from_zone_distribute", "");
        scanType = SCAN_TYPE_POSITION;
        mGoodsShowMask = app.getInt("goods_info", 18);

        mSupplyOrderSize = app.getIntParsed("supply_order_size", 0);

        lineCurrentPosition.setVisibility(View.GONE);

        sounds = SoundEffectPlayer.getInstance(getActivity());
        isSortByPosition = true;

        supplyOrder = new SupplyOrder();
        cartSeat = 1;

        // The adapter can outlive the views, so its display settings are applied again.
        if (mAdapter != null) {
            onGoodsShowSet();
            mAdapter.setFlag(getFlag(app));
        }

        listView.setEmptyView(emptyView);
        loadZones();
    }

    /**
     * Resolves the stored zone ids against the local zone table. A source zone id of -7 replaces
     * this fragment with ForecastUpShelveFragment before anything else. An unknown source or
     * target zone opens the matching picker and stops; onZoneSelected continues from there.
     */
    private void loadZones() {
        List<NewZone> toZones = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.zoneId.is(toZoneId))
                .queryList();
        List<NewZone> fromZones = SQLite.select()
                .from(NewZone.class)
                .where(NewZone_Table.zoneId.is(fromZoneId))
                .queryList();
        if (fromZoneId == -7){
            ForecastUpShelveFragment forecastUpShelveFragment = ForecastUpShelveFragment_.builder().build();
            getContainer().replaceFragment(forecastUpShelveFragment);
            return;
        }
        if (fromZones.isEmpty()) {
            onClickSelectFromZone();
            return;
        }
        // The label prefix depends on whether the source zone has type 2. A distribute number,
        // when set, is appended in parentheses.
        String fromZoneName = fromZones.get(0).getType() == 2? "拣\t" : "备\t";
        fromZoneName += fromZones.get(0).toString() + (StringUtils.isEmpty(fromDistributNo) ? "" : "(" + fromDistributNo + ")");
        fromZone.setText(fromZoneName);
        if (toZones.isEmpty()) {
            onClickSelectToZone();
            return;
        }

        toZone.setText("拣 " + toZones.get(0).toString() + (StringUtils.isEmpty(distributNo) ? "" : "(" + distributNo + ")"));
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPosition.setText("请扫货位,再扫货品");
        // Outside STEP_DOWN an open order is looked for first; in STEP_DOWN a new list is loaded
        // straight away.
        if(!supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)){
            fetchExistSupplyOrder();
        }else{
            if(mSupplyOrderSize > 0){
                showConfirmDialog();
            }else{
                fetchSupplyGoodsInfo();
            }
        }
    }

    /**
     * A fixed order is shown directly from its own goods. Otherwise the server is asked for an
     * open order in the target zone, through the by-zone endpoint when configured.
     */
    private void fetchExistSupplyOrder() {
        if (fixedOrder != null) {
            downGoodsList = fixedOrder.getGoodsList();
            mAdapter = new SalesPickShelveListAdapter(downGoodsList, supplyStep);
            onGoodsShowSet();
            mAdapter.setFlag(getFlag(app));
            listView.setAdapter(mAdapter);
            emptyView.setVisibility(View.GONE);
        } else if (supplyGoodsByZone == 1) {
            LoadingDialog.setLoading(true);
            api().supply().fetchExistSupplyOrderByZone(app.getWarehouseId(), toZoneId)
                    .done(supplyOrder -> onZoneSupplyOrderLoaded(supplyOrder));
        } else {
            LoadingDialog.setLoading(true);
            api().supply().getExistSupplyOrder(app.getWarehouseId(), toZoneId)
                    .done(supplyOrder -> onSupplyOrderLoaded(supplyOrder));

        }

    }

    /**
     * Result of the zone picker. A zone of type 2 becomes the target zone and any other type the
     * source zone; both are saved to config with their distribute number, with null stored as
     * empty. If the other zone is still unset, its picker opens. With a fixed order, a new source
     * zone reloads stock for the order's spec ids instead of a new list. A cancelled pick or a
     * zone id of 0 changes nothing.
     */
    @OnActivityResult(Pref.REQUEST_SELECT_ZONE)
    void onZoneSelected(int resultCode, @OnActivityResult.Extra(value = "zone_id") int id,
                        @OnActivityResult.Extra(value = "zone_no") String zone, @OnActivityResult.Extra(value = "type") byte type,
                        @OnActivityResult.Extra(value = "aisle") String distributNo) {
        if (resultCode == Activity.RESULT_OK && id != 0) {
            if (type == 2) {
                app.putConfig("sales_pick_shelve_to_zone_id", id);
                toZoneId = id;
                this.distributNo = distributNo;
                toZone.setText("拣 " + zone + (StringUtils.isEmpty(distributNo) ? "" : "(" + this.distributNo + ")"));
                app.putConfig("sales_pick_shelve_to_zone_distribute", distributNo == null?"":distributNo);
                if (app.getInt("sales_pick_shelve_from_zone_id", 0) == 0) { //如果未设置拣货前就设置检货
                    showAndSpeak("请选择备货区");
                    onClickSelectFromZone();
                    return;
                }
            } else {
                fromZoneId = id;
                fromDistributNo = distributNo;
                app.putConfig("sales_pick_shelve_from_zone_id", id);
                app.putConfig("sales_pick_shelve_from_zone_distribute", distributNo == null?"":distributNo);
                // A source zone id of -7 leaves for ForecastUpShelveFragment here too.
                if (fromZoneId == -7){
                    ForecastUpShelveFragment forecastUpShelveFragment = ForecastUpShelveFragment_.builder().build();
                    getContainer().replaceFragment(forecastUpShelveFragment);
                    return;
                }
                fromZone.setText(zone + (StringUtils.isEmpty(distributNo) ? "" : "(" + fromDistributNo + ")"));
                if (fixedOrder != null) {
                    // Spec ids come from the fixed-order rows already on screen; the reply
                    // replaces those rows in onFixedOrderGoodsLoaded.
                    List<Integer> specIds = StreamSupport.stream(downGoodsList)
                        .map(it -> it.getSpecId())
                        .collect(Collectors.toList());
                    LoadingDialog.setLoading(true);
                    api().supply().getFixedOrderGoods(warehouseId, fromZoneId, toZoneId, specIds)
                            .done(it -> onFixedOrderGoodsLoaded(it));
                    return;
                } else if (app.getInt("sales_pick_shelve_to_zone_id", 0) == 0) { //如果未设置检货前就设置备货
                    showAndSpeak("请选择拣货区");
                    onClickSelectToZone();
                    return;
                }
            }
            lineCurrentPosition.setVisibility(View.VISIBLE);
            currentPosition.setText("请扫货位,再扫货品");
            if(!supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)){
                fetchExistSupplyOrder();
            }else{
                if(mSupplyOrderSize > 0){
                    showConfirmDialog();
                }else{
                    fetchSupplyGoodsInfo();
                }
            }
        }
    }

    /**
     * Refreshes fixed-order rows for the new source zone. The list is cleared and refilled in
     * place, so the adapter and every other holder of downGoodsList keep the same object. An empty
     * reply leaves the old rows.
     */
    private void onFixedOrderGoodsLoaded(SupplyOrder result) {
        LoadingDialog.setLoading(false);
        if (result.getGoodsList() == null || result.getGoodsList().size() == 0) {
            showAndSpeak("货品不可补");
            return;
        }
        downGoodsList.clear();
        downGoodsList.addAll(result.getGoodsList());
        int orderWay = mKVCache.getIntWithDefault("replenishment_order_way", -1);
        if (orderWay != -1) {
            goodsListOrder(orderWay);
        }
        mAdapter.setData(downGoodsList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Result of the QC dialog opened by a long click; a spec id of 0 means there is no result. The
     * counted quantity replaces the row's stock, and if it is 0 while the spec still needs supply,
     * another source position is searched.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num){
        if(specId == 0){
            return;
        }
        checkGoods.setStockNum(num);
        mAdapter.notifyDataSetChanged();
        if(num == 0 && checkGoods.getNeedSupplyNum() > 0){
            checkCurrentDownGoods(checkGoods);
        }
    }

    /**
     * A tap toggles the row's flag; flagged rows are what the no-replenishment and mark-short menu
     * items send.
     */
    @ItemClick(R.id.group_view_list)
    void onItemClick(int position) {
        if (downGoodsList == null) return;
        SalesSupplyOrderDetail item = downGoodsList.get(position);
        item.setFlag(!item.isFlag());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requires the pda_sales_pick_shelve_qd right. Opens the QC dialog for the row at its source
     * position, with its current stock as the expected count. It is also called with index 0 right
     * after a row that needs counting is inserted at the top.
     */
    @ItemLongClick(R.id.group_view_list)
    void onItemLongClick(int position) {
        if(!checkUserRight("pda_sales_pick_shelve_qd")){
            return;
        }
        checkGoods = downGoodsList.get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        ObjectConverter.copyProperties(checkGoods, qcGoodsInfo);
        qcGoodsInfo.setQcPositionId(checkGoods.getFromPositionId());
        qcGoodsInfo.setQcNum(checkGoods.getStockNum());
        FastQcDialogActivity_.intentBuilder(this)
                .warehouseId(warehouseId)
                .qcGoodsInfo(qcGoodsInfo)    //进入质检弹窗
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    /**
     * Sorts by spec id and then by source sort number, and then by supply level descending.
     * Collections.sort is stable, so the second pass keeps the first order among equal levels. For
     * example, rows of level 3 come first, grouped by spec and ordered by sort number within each
     * spec.
     */
    @Click(R.id.group_goods_sort)
    public void getSortByGoods() {
        if(downGoodsList == null || downGoodsList.isEmpty()){
            return;
        }
        isSortByPosition = false;
        Collections.sort(downGoodsList, (downDetail1, downDetail2) -> {
            // 先进行货品Id进行升序排序
            int index = downDetail1.getSpecId() - downDetail2.getSpecId();
            if(index == 0){
                return downDetail1.getFromSortNo().compareTo(downDetail2.getFromSortNo());
            }
            return index;
        });
        Collections.sort(downGoodsList, (downDetail1, downDetail2) -> (downDetail2.getSupplyLevel() - downDetail1.getSupplyLevel()));
        mAdapter.notifyDataSetChanged();
    }

    @Click(R.id.group_view_list_sort)
    public void onSortClick() {
        if(downGoodsList == null || downGoodsList.isEmpty()){
            return;
        }
        // Marks position-style sorting as active, so rows added later replay the saved order way.
        isSortByPosition = true;
        // Only opens the popup; the sort itself runs in onOrderWaySelected.
        ShowViewUpListPop mPop = new ShowViewUpListPop(getActivity(), true, true, true);
        mPop.showAsViewUp(sortButton);
        mPop.setOrderCallBack(i -> onOrderWaySelected(i));
    }

    /**
     * Applies the chosen order and redraws. An unmatched value such as -1 hits no case and only
     * redraws.
     */
    private void onOrderWaySelected(int i) {
        goodsListOrder(i);
        mAdapter.notifyDataSetChanged();
    }

    //按orderWay来排序
    private void goodsListOrder(int orderWay) {
        // Each case sets the button label, sorts in place and saves the way to the cache. Case 4
        // relies on stable sorting: its three passes give supply level descending first, then
        // expiry date ascending, then batch number ascending as the last tie-break.
        switch (orderWay) {
            case 0:
                sortButton.setText(ResourceUtils.getString2(R.string.group_sort_deff));
                Collections.sort(downGoodsList, (down1, down2) -> down1.getFromSortNo().compareTo(down2.getFromSortNo()));
                mKVCache.put("replenishment_order_way", 0);
                break;
            case 1:
                sortButton.setText(ResourceUtils.getString2(R.string.group_sort_rev));
                Collections.sort(downGoodsList, (down1, down2) -> down2.getFromSortNo().compareTo(down1.getFromSortNo()));
                mKVCache.put("replenishment_order_way", 1);
                break;
            case 2:
                sortButton.setText(ResourceUtils.getString2(R.string.group_sort_level));
                Collections.sort(downGoodsList, (down1, down2) -> Integer.compare(down2.getSupplyLevel(), down1.getSupplyLevel()));
                mKVCache.put("replenishment_order_way", 2);
                break;
            case 3:
                sortButton.setText(ResourceUtils.getString2(R.string.sort_by_order_count));
                Collections.sort(downGoodsList, (down1, down2) -> Integer.compare(down2.getEffectOrderCount(), down1.getEffectOrderCount()));
                mKVCache.put("replenishment_order_way", 3);
                break;
            case 4:
                sortButton.setText(ResourceUtils.getString2(R.string.sort_by_order_expire));
                Collections.sort(downGoodsList, (down1, down2) -> (down1.getBatchNo().compareTo(down2.getBatchNo())));    //先按批次排序
                Collections.sort(downGoodsList, (down1, down2) -> (down1.getExpireDate().compareTo(down2.getExpireDate())));   //再按效期排序
                Collections.sort(downGoodsList, (down1, down2) -> Integer.compare(down2.getSupplyLevel(), down1.getSupplyLevel()));
                mKVCache.put("replenishment_order_way", 4);
                break;
        }
    }

    /**
     * Drops the scanned position id and returns to position scanning.
     */
    @Click(R.id.position_cancel)
    public void onPositionCancelClick() {
        scanType = SCAN_TYPE_POSITION;
        lineCurrentPosition.setVisibility(View.GONE);
        currentPositionId = 0;
    }

    /**
     * Request code 13 matches startForResult(13) in showInputNumDialog. A non-positive quantity,
     * or no pending row, is ignored.
     */
    @OnActivityResult(13)
    void onInputGoodsNumResult(@OnActivityResult.Extra(value = "num") int num,
                               @OnActivityResult.Extra(value = "pack_map") HashMap<String, Integer> packNoMap) {
        if (num <= 0 || currentGoods == null)
            return;
        addSupplyOrderDetail(currentGoods, num, packNoMap);
    }

    /**
     * Redraws and, for a non-null row, scrolls to it.
     */
    protected void refreshList(SalesSupplyOrderDetail goods) {
        mAdapter.notifyDataSetChanged();
        if (goods != null)
            scrollToGoods(goods);

    }

    /**
     * Finds the row's index in the adapter's data.
     */
    private void scrollToGoods(SalesSupplyOrderDetail goods) {
        int index = mAdapter.getData().indexOf(goods);
        listView.smoothScrollToPosition(index);
    }

    /**
     * Also handles the result of the goods display settings screen. It reads the mask and display
     * flags again and pushes them into the adapter if one exists.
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
     * Zone changes are refused once goods sit in baskets, and in supply_order_size mode once a
     * list is loaded.
     */
    @Click(R.id.from_zone)
    void onClickSelectFromZone() {
        if (cartSeat > 1)
            return;
        if(mSupplyOrderSize > 0 && mLoadedSupplyList){
            return;
        }
        ZoneSelectActivity_.intent(this)
                .distributeNo((byte) 3)
                .isPreferred(true)
                .startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * Same locks as the source picker; in addition, a fixed order pins its target zone.
     */
    @Click(R.id.to_zone)
    void onClickSelectToZone() {
        if (fixedOrder != null)
            return;

        if (cartSeat > 1)
            return;
        if(mSupplyOrderSize > 0 && mLoadedSupplyList){
            return;
        }
        ZoneSelectActivity_.intent(this)
                .distributeNo((byte) 2)
                .startForResult(Pref.REQUEST_SELECT_ZONE);
    }

    /**
     * Scanner result broadcast, registered only while the fragment is resumed. It is ignored while
     * a dialog is shown or the list is empty. Every row's positionNo is first reset to its source
     * position number, because position matching compares positionNo.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", registerAt = Receiver.RegisterAt.OnResumeOnPause, local = true)
    void onScanBarcode(@Receiver.Extra("value") String value) {
        if (isDialogShown()) return;
        if (downGoodsList == null || downGoodsList.size() == 0) return;

        for (SalesSupplyOrderDetail goodsInfo : downGoodsList) {
            goodsInfo.setPositionNo(goodsInfo.getFromPositionNo());
        }
        if (scanType == SCAN_TYPE_POSITION) {
            scanPosition(value);
        } else {
            scanGoodsBarcode(value);
        }
    }

    /**
     * Feeds a position chosen by association through the normal scan path; empty input is ignored.
     */
    void onScanByNearbyPositionResult(String positionNo) {
        if (StringUtils.isEmpty(positionNo))
            return;
        onScanBarcode(positionNo);
    }

    /**
     * Clears the dialog route's stored arguments before acting on the returned position number.
     */
    private void onPositionAssociateResult(Bundle data) {
        new DialogRouteContainerFragment().clearContent(); //清空参数
        String positionNo = data.getString("position_associate");
        if (!positionNo.isEmpty()) {
            onScanByNearbyPositionResult(positionNo);
        }
    }

    /**
     * Enters goods scanning for this position and plays a confirmation sound.
     */
    private void setCurrentPosition(int id, String no) {
        scanType = SCAN_TYPE_GOODS;
        sounds.playSound(1);
        lineCurrentPosition.setVisibility(View.VISIBLE);
        currentPositionId = id;
        currentPositionNo = no;
        currentPosition.setText("当前货位：" + currentPositionNo);
    }

    /**
     * Position scan. Rows whose position number equals the barcode (trimmed, ignoring case) are
     * collected; if there are none, the position is checked on the server. Otherwise it becomes
     * the current position, and its rows are merged per spec so the choice dialog shows one entry
     * per goods with summed stock. For example, rows of spec 5 with stock 3 and 4 become one entry
     * with stock 7.
     */
    private void scanPosition(final String barcode) {

        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getPositionNo().trim().equalsIgnoreCase(barcode))
                .collect(Collectors.toList());
        if (goodsList.isEmpty()) {
            LoadingDialog.setLoading(true);
            api().position().getPositionByNo(warehouseId, barcode)
                    .done(it -> onPositionInfoLoaded(it));
            return;
        }
        int id = goodsList.get(0).getFromPositionId();
        setCurrentPosition(id, barcode);

        Set<Integer> specIds = new HashSet<>();
        for (SalesSupplyOrderDetail goods : goodsList) {
            specIds.add(goods.getSpecId());
        }
        // 同一货品合并库存
        for (int specId : specIds) {
            SalesSupplyOrderDetail node = new SalesSupplyOrderDetail();
            int i = 0;
            // Every row of the spec is removed, with j stepped back each time. The first row's
            // properties seed the merged node, and the others only add their stock. The node is
            // appended at the end, where the passes for later specs skip it.
            for (int j = 0; j < goodsList.size(); j++) {
                SalesSupplyOrderDetail g = goodsList.get(j);
                if (g.getSpecId() == specId) {
                    if (i == 0) {
                        i++;
                        ObjectConverter.copyProperties(g, node);
                    } else {
                        node.setStockNum(node.getStockNum() + g.getStockNum());
                    }
                    goodsList.remove(j);
                    j--;
                }
            }
            goodsList.add(node);
        }

        // The dialog's bundle is handled by getNeedShelveGoods.
        new MultipleGoodsChooseDialog().show(goodsList, mGoodsShowMask, warehouseId).done(this::getNeedShelveGoods);
    }

    /**
     * Goods scan. Only barcodes known to be one-to-one are matched against the list locally;
     * anything else goes to the smart scan with the fixed arguments shown. Local hits are reduced
     * to one row per spec; a single spec is then checked directly, and several go through a choice
     * dialog.
     */
    private void scanGoodsBarcode(String barcode) {
        List<SalesSupplyOrderDetail> barcodeGoodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> isOneToOneBarcodeMatch(barcode, it))
                .collect(Collectors.toList());
        if (barcodeGoodsList == null || barcodeGoodsList.size() == 0) {
            LoadingDialog.setLoading(true);
            api().stock().smartScanInEx(warehouseId, barcode, 3, 0)
                    .done(smartGoodsInfos -> onBarcodeScanResult(barcode, smartGoodsInfos));
            return;
        }
        distinctListBySpecId(barcodeGoodsList);
        if (barcodeGoodsList.size() == 1) {
            checkDownGoods(barcodeGoodsList.get(0).getSpecId());
        } else {
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(barcodeGoodsList)
                    .map(it -> {
                        GoodsInfo goodsInfo = new GoodsInfo();
                        ObjectConverter.copyProperties(it, goodsInfo);
                        return goodsInfo;
                    })
                    .collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(chosenId -> onBarcodeGoodsChosen(chosenId));
            multiProductDialog.show2();
        }
    }

    /**
     * Last routing step before quantity entry. Rows on the current position take priority: several
     * open the row picker, and one goes straight to the quantity dialog. If none of the spec's
     * rows is on the current position, the server is asked for the spec's goods at that position,
     * and they become new rows. Callers pass rows of a single spec, so the first row's spec stands
     * for all.
     */
    private void scanGoodsBarcode(List<SalesSupplyOrderDetail> goodsList, String barcode, int num) {

        List<SalesSupplyOrderDetail> curPosGoodsList = new ArrayList<>();
        if (StreamSupport.stream(goodsList).anyMatch(it -> isSamePositionNo(it))) {
            curPosGoodsList = StreamSupport.stream(goodsList)
                    .filter(it -> isOnCurrentPosition(it))
                    .collect(Collectors.toList());
        }

        if (curPosGoodsList.size() > 1) {
            showSelectGoodsDialog(curPosGoodsList, barcode, num, false);
        } else if (curPosGoodsList.size() == 1) {
            showInputNumDialog(curPosGoodsList.get(0), barcode, num);
        } else {
            int specId = goodsList.get(0).getSpecId();
            addDownGoods(specId, barcode, num);
        }
    }

    /**
     * Both position helpers compare a row's position number with the scanned one, ignoring case.
     */
    private boolean isSamePositionNo(SalesSupplyOrderDetail it) {
        return it.getPositionNo().equalsIgnoreCase(currentPositionNo);
    }

    private boolean isOnCurrentPosition(SalesSupplyOrderDetail it) {
        return it.getPositionNo().equalsIgnoreCase(currentPositionNo);
    }

    /**
     * Requests the spec's down goods at the current position for the source and target zones.
     */
    private void addDownGoods(int specId, String barcode, int num) {
        LoadingDialog.setLoading(true);
        api().supply().getPositionDownGoods(warehouseId, fromZoneId, toZoneId, specId, currentPositionNo, false)
                .done(it -> onAddDownGoodsLoaded(barcode, num, it));
    }

    /**
     * With one row, the current basket is announced, the row is inserted at the top and scanning
     * returns to position mode. A row flagged as needing a count opens QC first; otherwise the
     * quantity dialog opens. Several rows open the picker in add-new mode.
     */
    private void onAddDownGoodsLoaded(String barcode, int num, List<SalesSupplyOrderDetail> addGoodsList) {
        LoadingDialog.setLoading(false);
        if (addGoodsList.size() == 1) {
            showAndSpeak(cartSeat + "号筐");
            SalesSupplyOrderDetail addNode = addGoodsList.get(0);
            addNode.setFromPositionId(addNode.getFromPositionId());
            // The new row is stamped with the scanned position number.
            addNode.setFromPositionNo(currentPositionNo);
            downGoodsList.add(0, addNode);
            mAdapter.notifyDataSetChanged();
            lineCurrentPosition.setVisibility(View.GONE);
            currentPositionId = 0;
            scanType = SCAN_TYPE_POSITION;
            if(addGoodsList.get(0).isNeedPd()){
                onItemLongClick(0);
            }else{
                showInputNumDialog(downGoodsList.get(0), barcode, num);
            }
        } else {
            showSelectGoodsDialog(addGoodsList, barcode, num, true);
        }
    }


    /**
     * Search by spec number. It keeps rows whose spec number contains the text, reduces them to
     * one row per spec, and then follows the same single-or-choose path as a barcode.
     */
    private void selectGoodsBySpecNo(String specNo) {
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getSpecNo().contains(specNo))
                .collect(Collectors.toList());
        if (goodsList == null || goodsList.size() == 0) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_not_shelve));
            return;
        }
        distinctListBySpecId(goodsList);
        if (goodsList.size() == 1) {
            checkDownGoods(goodsList.get(0).getSpecId());
        } else {
            List<GoodsInfo> goodsInfoList = StreamSupport.stream(goodsList)
                    .map(it -> {
                        GoodsInfo goodsInfo = new GoodsInfo();
                        ObjectConverter.copyProperties(it, goodsInfo);
                        return goodsInfo;
                    })
                    .collect(Collectors.toList());
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, app.getBoolean("show_image", true), goodsInfoList);
            multiProductDialog.setSelectListener(chosenId -> onSpecNoGoodsChosen(chosenId));
            multiProductDialog.show2();
        }
    }


    private void onSpecNoGoodsChosen(int chosenId) {
        checkDownGoods(chosenId);
    }

    /**
     * Sorts by spec id and removes equal neighbours from the end, keeping the first row of each
     * spec; specs 7, 3, 7 become 3, 7. The list is changed in place.
     */
    private void distinctListBySpecId(List<SalesSupplyOrderDetail> barcodeGoodsList) {
        Collections.sort(barcodeGoodsList, (x1, x2) -> x1.getSpecId() - x2.getSpecId());
        for (int i = barcodeGoodsList.size() - 1; i >= 1; i--) {
            SalesSupplyOrderDetail current = barcodeGoodsList.get(i);
            SalesSupplyOrderDetail previous = barcodeGoodsList.get(i - 1);
            if (current.getSpecId() == previous.getSpecId()) {
                barcodeGoodsList.remove(i);
            }
        }
    }

    /**  解决一码多品下架  */
    private boolean isOneToOneBarcodeMatch(String barcode, SalesSupplyOrderDetail barcodeGoodsInfo) {

        // Barcodes match case-insensitively, and only for barcodes recorded as one-to-one.
        return barcodeGoodsInfo.getBarcode().equalsIgnoreCase(barcode) && mOneToOneBarcodeSet.contains(barcode);
    }

    /**
     * Only rows not yet downed count. With none it returns false at once; otherwise the check runs
     * asynchronously and true is returned before it ends.
     */
    private boolean scanGoodsBarcode(SmartGoodsInfo smartScan, String barcode) {
        int specId = smartScan.getSpecId();
        List<SalesSupplyOrderDetail> goodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getSpecId() == specId && !it.getStatus())
                .collect(Collectors.toList());
        if (goodsList.isEmpty())
            return false;

        if (supplyGoodsByZone == 1) {
            LoadingDialog.setLoading(true);
            api().supply().checkSupplyGoodsByZone(warehouseId, toZoneId, specId, false)
                    .done(it -> scanMatchedGoodsByZone(smartScan, barcode, goodsList, it));
        } else {
            LoadingDialog.setLoading(true);
            api().supply().checkSupplyGoods(warehouseId, toZoneId, specId, false)
                    .done(it -> scanMatchedGoodsByPosition(smartScan, barcode, goodsList, it));
        }
        return true;
    }

    /**
     * Turns the scan type into a proposed quantity and barcode. Type 1 keeps the barcode with the
     * contain number, type 4 drops the barcode but keeps the contain number, and other types drop
     * both. A proposal of 0 lets the quantity dialog fall back to the row's downNum.
     */
    private void scanMatchedGoodsByPosition(SmartGoodsInfo smartScan, String barcode, List<SalesSupplyOrderDetail> goodsList, Void it) {
        LoadingDialog.setLoading(false);
        int num = 0;
        switch (smartScan.getScanType()) {
            case 1:
                num = smartScan.getContainNum();
                break;
            case 4:
                num = smartScan.getContainNum();
                barcode = null;
                break;
            default:
                barcode = null;
                break;
        }
        scanGoodsBarcode(goodsList, barcode, num);
    }

    /**
     * By-zone counterpart of scanMatchedGoodsByPosition, with the same scan-type rules.
     */
    private void scanMatchedGoodsByZone(SmartGoodsInfo smartScan, String barcode, List<SalesSupplyOrderDetail> goodsList, Void it) {
        LoadingDialog.setLoading(false);
        int num = 0;
        switch (smartScan.getScanType()) {
            case 1:
                num = smartScan.getContainNum();
                break;
            case 4:
                num = smartScan.getContainNum();
                barcode = null;
                break;
            default:
                barcode = null;
                break;
        }
        scanGoodsBarcode(goodsList, barcode, num);
    }

    /**
     * Checks the spec on the server, then routes its rows with no barcode and quantity 0.
     */
    private void checkDownGoods(int specId) {
        if (supplyGoodsByZone == 1) {
            LoadingDialog.setLoading(true);
            api().supply().checkSupplyGoodsByZone(warehouseId, toZoneId, specId, false)
                    .done(goodsList -> scanSpecInZoneGoods(specId, goodsList));
        } else {
            LoadingDialog.setLoading(true);
            api().supply().checkSupplyGoods(warehouseId, toZoneId, specId, false)
                    .done(goodsList -> scanSpecInPositionGoods(specId, goodsList));
        }
    }

    /**
     * After the by-zone check, collects every list row of the spec.
     */
    private void scanSpecInZoneGoods(int specId, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> adapterGoodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getSpecId() == specId)
                .collect(Collectors.toList());
        scanGoodsBarcode(adapterGoodsList, null, 0);
    }

    /**
     * After the position-based check, collects every list row of the spec.
     */
    private void scanSpecInPositionGoods(int specId, Void goodsList) {
        LoadingDialog.setLoading(false);
        List<SalesSupplyOrderDetail> adapterGoodsList = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getSpecId() == specId).collect(Collectors.toList());
        scanGoodsBarcode(adapterGoodsList, null, 0);
    }

    /**
     * Mode 1 titles the dialog for goods codes, mode 2 for positions.
     */
    private void showInputDialog(int mode) {
        String title = ResourceUtils.getString2(R.string.goods_code);
        String hint = ResourceUtils.getString2(R.string.hint_input_goods_no);
        switch (mode) {
            case 1:
                title = ResourceUtils.getString2(R.string.goods_code);
                hint = ResourceUtils.getString2(R.string.hint_input_goods_no);
                break;
            case 2:
                title = ResourceUtils.getString2(R.string.search_position);
                hint = ResourceUtils.getString2(R.string.hint_input_position_no);
                break;
        }

        int finalMode = mode;
        new EditDialog().show(Boolean.FALSE, title, hint,
                ResourceUtils.getString2(R.string.modify_name_confirm),
                ResourceUtils.getString2(R.string.modify_name_cancel), true, true)
                .done(args -> onInputDialogResult(finalMode, args));
    }

    /**
     * Only a confirmed, non-empty entry is used, and it is handled 500 ms later on the main
     * thread: in mode 1 as a scan, in any other mode as a spec number search.
     */
    private void onInputDialogResult(int mode, Bundle bundle) {
        boolean result = bundle.getBoolean("ensure");
        if (result) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onDelayedScanInput(mode, text), 500);
            }
        }
    }

    private void onDelayedScanInput(int mode, String text) {
        switch (mode) {
            case 1:
                onScanBarcode(text);
                break;
            default:
                selectGoodsBySpecNo(text);
                break;
        }
    }

    /**
     * One picker at a time: nothing opens while a dialog is set or the multi-goods dialog is
     * showing.
     */
    private void showSelectGoodsDialog(List<SalesSupplyOrderDetail> barcodeGoodsList, String barcode, int num, boolean isAddNew) {

        if ((dialog != null) || (multiProductDialog != null && multiProductDialog.isShowing()))
            return;

        showDialog(() -> createSelectGoodsDialog(barcodeGoodsList, isAddNew, barcode, num));


    }

    /**
     * Lists the rows with batch and expiry; a tap passes the row index to onAdapterGoodsChosen.
     */
    private Dialog createSelectGoodsDialog(List<SalesSupplyOrderDetail> barcodeGoodsList, boolean isNew, String barcode, int num) {
        AlertDialog selectGoodsDialog = new AlertDialog.Builder(getActivity())
                .setTitle("选择商品")
                .setAdapter(new SelectGoodsByBatchExpireAdapter(barcodeGoodsList, this, mGoodsShowMask, app.getBoolean("product_key", false)),
                        (dialog, which) -> onAdapterGoodsChosen(isNew, barcodeGoodsList, barcode, num, dialog, which))
                .create();

        return selectGoodsDialog;

    }

    /**
     * Add-new mode inserts the chosen server row at the top and resets to position scanning, as
     * onAddDownGoodsLoaded does. Existing-row mode scrolls to the row, announces its basket and
     * proposes the row's own downNum; num is not used there.
     */
    private void onAdapterGoodsChosen(boolean isNew, List<SalesSupplyOrderDetail> barcodeGoodsList, String barcode, int num, DialogInterface dialog, int which) {
        dismissDialog();
        if (isNew) {
            showAndSpeak(cartSeat + "号筐");
            SalesSupplyOrderDetail salesSupplyOrderDetail = barcodeGoodsList.get(which);
            downGoodsList.add(0, salesSupplyOrderDetail);
            mAdapter.notifyDataSetChanged();
            lineCurrentPosition.setVisibility(View.GONE);
            currentPositionId = 0;
            scanType = SCAN_TYPE_POSITION;

            if (barcodeGoodsList.get(which).isNeedPd()) {
                onItemLongClick(0);
            } else {
                showInputNumDialog(downGoodsList.get(0), barcode, num);
            }
        } else {
            SalesSupplyOrderDetail item = barcodeGoodsList.get(which);
            refreshList(item);
            setCartSeat(item);
            showInputNumDialog(item, barcode, item.getDownNum());
        }
    }

    /**
     * Announces the basket used by an already-downed row with the same spec and target position,
     * or else the current basket.
     */
    private void setCartSeat(SalesSupplyOrderDetail item) {
        SalesSupplyOrderDetail to = checkSameGoods(item);
        if (to == null) {
            showAndSpeak(cartSeat + "号筐");

        } else {
            showAndSpeak(to.getCartSeat() + "号筐");
        }
    }

    /**
     * Finds a downed row (status true) with the same spec and target position; goods bound for the
     * same target share a basket.
     */
    private SalesSupplyOrderDetail checkSameGoods(SalesSupplyOrderDetail from) {
        SalesSupplyOrderDetail to = StreamSupport.stream(downGoodsList)
                .filter(it -> it.getStatus() && from.getSpecId() == it.getSpecId() && from.getToPositionId() == it.getToPositionId())
                .findAny().orElse(null);
        return to;
    }

    /**
     * Row waiting on the quantity dialog; onInputGoodsNumResult posts for it.
     */
    private SalesSupplyOrderDetail currentGoods;
    /**
     * The proposed quantity is num when positive, else the row's downNum; num 0 with downNum 6
     * proposes 6. The available limit is ignored in the dialog and enforced in
     * addSupplyOrderDetail.
     */
    private void showInputNumDialog(SalesSupplyOrderDetail goodsInfo, String barcode, int num) {
        currentGoods = goodsInfo;
        GoodsNumDialogActivity.GoodsStockNumInfo numInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(currentGoods, numInfo);
        numInfo.setNum(num > 0? num : goodsInfo.getDownNum());
        numInfo.setExpect(goodsInfo.getDownNum());
        numInfo.setAvailable(goodsInfo.getStockNum());
        numInfo.setIgnoreAvailable(true);
        DownShelveNumDialogActivity_
                .createIntentBuilder(this)
                .setGoodsInfo(numInfo)
                .setWarehouseId(warehouseId)
                .setGoodsShowMask(mGoodsShowMask)
                .setExpectStockName("待下架量")
                .setIsNoticesDownNum(Boolean.TRUE)
                .setUnitRatio(currentGoods.getUnitRatio())
                .startForResult(13);
    }

    /**
     * Rejects 0, and quantities above the row's stock, with a spoken message. The zone ids are
     * read from config. The basket is reused from a downed row with the same spec and target
     * position, or else the current cartSeat is used. The detail carries the entered quantity as
     * downNum and the row's proposal as the recommended quantity.
     */
    private void addSupplyOrderDetail(SalesSupplyOrderDetail it, int num, Map<String, Integer> packNoMap) {
        if (num == 0) {
            showAndSpeak("下架数量不可为0");
            return;
        }
        if (num > it.getStockNum()) {
            showAndSpeak("下架数量不可大于库存量");
            return;
        }

        supplyOrder.setWarehouseId(warehouseId);
        supplyOrder.setToZoneId(app.getInt("sales_pick_shelve_to_zone_id", 0));
        supplyOrder.setFromZoneId(app.getInt("sales_pick_shelve_from_zone_id", 0));

        SalesSupplyOrderDetail goods = checkSameGoods(it);
        if (goods == null) {
            it.setCartSeat(cartSeat);
        } else {
            it.setCartSeat(goods.getCartSeat());
        }
        SupplyOrderDetail detail = new SupplyOrderDetail();
        ObjectConverter.copyProperties(it, detail);
        detail.setDownNum(num);
        detail.setRecommendDownNum(it.getDownNum());

        if (supplyGoodsByZone == 1) {
            LoadingDialog.setLoading(true);
            api().supply().addSupplyOrderDetailByZone(supplyOrder, detail, packNoMap)
                    .done(id -> onSupplyByZoneSucceeded(it, num, id));
        } else {
            LoadingDialog.setLoading(true);
            api().supply().addSupplyOrderDetail(supplyOrder, detail, packNoMap)
                    .done(id -> onSupplyByPositionSucceeded(it, num, id));
        }
    }

    /**
     * Applies a successful by-zone add. The row's downNum drops by num but not below 0 (5 minus 8
     * gives 0), and needSupplyNum drops by num on every row of the spec. The basket counter
     * advances only when this row opened the current basket. The row is marked downed and its
     * stock is reduced; at 0 stock with supply still needed, another source position is looked
     * for.
     */
    private void onSupplyByZoneSucceeded(SalesSupplyOrderDetail g, int num, Integer id) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.downshelves_success));
        if(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.SINGLE_DOWN)){
            // Records operation code 529 for SINGLE_DOWN and 530 for other steps.
            DCDBHelper.getInstants(getContext(), app).addOp("529");
        }else{
            DCDBHelper.getInstants(getContext(), app).addOp("530");
        }
        supplyOrder.setRecId(id);
        g.setDownNum(g.getDownNum() - num < 0 ? 0 : g.getDownNum() - num);
        StreamSupport.stream(downGoodsList).forEach(it -> {
            if(g.getSpecId() == it.getSpecId()){
                it.setNeedSupplyNum(it.getNeedSupplyNum() - num);
            }
        });
        g.setFlag(false);
        if (g.getCartSeat() == cartSeat) {
            cartSeat = cartSeat + 1;
        }
        // Status true marks the row as downed, so later scans of the spec skip it and
        // checkSameGoods can reuse its basket.
        g.setStatus(true);
        btnSupplyUp.setVisibility(View.VISIBLE);
        // The button label follows the step: finishing the down order in STEP_DOWN, taking goods
        // up otherwise.
        btnSupplyUp.setText(getStringRes(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)?R.string.down_shelves:R.string.action_take_goods_up));
        lineCurrentPosition.setVisibility(View.GONE);
        currentPositionId = 0;
        scanType = SCAN_TYPE_POSITION;
        g.setStockNum(g.getStockNum() - num);
        mAdapter.notifyDataSetChanged();
        if (g.getStockNum() == 0 && g.getNeedSupplyNum() > 0) {
            checkCurrentDownGoods(g);
        }
    }

    /**
     * Looks elsewhere only when no row of the spec has stock left.
     */
    private void checkCurrentDownGoods(SalesSupplyOrderDetail g) {
        SalesSupplyOrderDetail curG = StreamSupport.stream(downGoodsList)
                .filter(it -> g.getSpecId() == it.getSpecId() && it.getStockNum() != 0)
                .findAny().orElse(null);
        if (curG == null) {
            selectOtherPosition(g);
        }
    }

    /**
     * Fetches stock for the row's barcode across positions.
     */
    private void selectOtherPosition(SalesSupplyOrderDetail g) {
        LoadingDialog.setLoading(true);
        api().stock()
                .getStockSpecByBarcode(warehouseId, g.getBarcode(), 0, false)
                .done(it -> onOtherPositionStockLoaded(g, it));
    }

    /**
     * Takes the first source-zone detail with stock for the spec. A matching row (same spec,
     * batch, expiry and source position) is refreshed and reopened; otherwise a copy of the
     * emptied row is added for that position. downNum is the smaller of needSupplyNum and stock,
     * so need 10 with stock 6 gives 6. The list is then re-sorted the way the operator last sorted
     * it.
     */
    private void onOtherPositionStockLoaded(SalesSupplyOrderDetail g, List<StockSpecInfo> specInfos) {
        LoadingDialog.setLoading(false);
        StockSpecInfo specInfo = StreamSupport.stream(specInfos)
                .filter(it -> g.getSpecId() == it.getSpecId())
                .findAny().orElse(null);
        if (specInfo == null) {
            return;
        }
        StockDetail achieveDetail = StreamSupport.stream(specInfo.getDetails())
                .filter(it -> isFromZoneStockAvailable(it))
                .findFirst()
                .orElse(null);
        if (achieveDetail == null) {
            return;
        }
        SalesSupplyOrderDetail curG = StreamSupport.stream(downGoodsList)
                .filter(it -> g.getSpecId() == it.getSpecId() && achieveDetail.getBatchId() == it.getBatchId()
                        && achieveDetail.getExpireDate().equals(it.getExpireDate()) && achieveDetail.getPositionId() == it.getFromPositionId())
                .findAny().orElse(null);
        if (curG == null) {
            SalesSupplyOrderDetail addNode = new SalesSupplyOrderDetail();
            ObjectConverter.copyProperties(g, addNode);
            addNode.setBatchId(achieveDetail.getBatchId());
            addNode.setExpireDate(achieveDetail.getExpireDate());
            addNode.setBatchNo(achieveDetail.getBatchNo());
            addNode.setFromPositionId(achieveDetail.getPositionId());
            addNode.setFromPositionNo(achieveDetail.getPositionNo());
            addNode.setStockNum(achieveDetail.getStockNum());
            addNode.setDownNum(addNode.getNeedSupplyNum() > addNode.getStockNum()? addNode.getStockNum() : addNode.getNeedSupplyNum());
            addNode.setStatus(false);
            downGoodsList.add(addNode);
        } else {
            curG.setStockNum(achieveDetail.getStockNum());
            curG.setDownNum(curG.getNeedSupplyNum() > curG.getStockNum()? curG.getStockNum() : curG.getNeedSupplyNum());
            curG.setStatus(false);
        }
        if (isSortByPosition) {
            onOrderWaySelected(mKVCache.getIntWithDefault("replenishment_order_way", -1));
        }else {
            getSortByGoods();
        }
    }

    /**
     * Position-mode counterpart of onSupplyByZoneSucceeded, with the same bookkeeping.
     */
    private void onSupplyByPositionSucceeded(SalesSupplyOrderDetail g, int num, Integer id) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getStringRes(R.string.downshelves_success));
        if(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.SINGLE_DOWN)){
            DCDBHelper.getInstants(getContext(), app).addOp("529");
        }else{
            DCDBHelper.getInstants(getContext(), app).addOp("530");
        }
        supplyOrder.setRecId(id);
        g.setDownNum(g.getDownNum() - num < 0 ? 0 : g.getDownNum() - num);
        StreamSupport.stream(downGoodsList).forEach(it -> {
            if(g.getSpecId() == it.getSpecId()){
                it.setNeedSupplyNum(it.getNeedSupplyNum() - num);
            }
        });

        g.setFlag(false);
        if (g.getCartSeat() == cartSeat) {
            cartSeat = cartSeat + 1;
        }
        g.setStatus(true);
        btnSupplyUp.setVisibility(View.VISIBLE);
        btnSupplyUp.setText(getStringRes(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)?R.string.down_shelves:R.string.action_take_goods_up));
        lineCurrentPosition.setVisibility(View.GONE);
        currentPositionId = 0;
        scanType = SCAN_TYPE_POSITION;
        g.setStockNum(g.getStockNum() - num);
        mAdapter.notifyDataSetChanged();
        if (g.getStockNum() == 0 && g.getNeedSupplyNum() > 0) {
            checkCurrentDownGoods(g);
        }
    }

    /**
     * Asks whether to load a new list; a yes fetches it.
     */
    public void showConfirmDialog(){
        alert(getStringRes(R.string.alert_not_supply_order), ensured -> onConfirmFetch(ensured));
    }

    /**
     * In STEP_DOWN, finishes the down order and starts a new cycle. Otherwise, fetches the
     * up-shelve order for the id returned by the last add.
     */
    @Click(R.id.btn_supply_up)
    void getUpGoodsList() {
        if(supplyStep.equals(SalesPickShelveListAdapter.SupplyStep.STEP_DOWN)){
            LoadingDialog.setLoading(true);
            api().supply().finishDownOrder(supplyOrder.getRecId())
                    .done(it -> onSupplyUpReset(it));
        }else{
            LoadingDialog.setLoading(true);
            api().supply().getUpShelveOrder(supplyOrder.getRecId())
                    .done(it -> openUpShelveFragment(it));
        }
    }

    /**
     * With a fixed order, the status is set to 2 before the up-shelve fragment opens. A null order
     * keeps this screen.
     */
    private void openUpShelveFragment(SalesSupplyOrder it) {
        LoadingDialog.setLoading(false);
        if(it == null){
            return;
        }
        if(fixedOrder != null){
            it.setStatus((byte)2);
        }
        SalesUpPickShelveListFragment_.SalesUpPickShelveListFragmentBuilder
                builder = SalesUpPickShelveListFragment_.builder();
        builder.withUpShelveOrder(it);
        SalesUpPickShelveListFragment upShelveFragment = builder.build();
        getContainer().replaceFragment(upShelveFragment, "SalesUpPickShelveListFragment", null);
    }

    /**
     * Ids 1 to 6 added here are handled in onOptionsItemSelected, alongside the inflated refresh
     * item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.group_goods_menu, menu);
        SalesDownPickShelveListFragment.this.menu = menu;
        menu.add(0, 3, 0, "无需补货").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, "货位联想输入").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, "标记缺货").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 5, 0, ResourceUtils.getString2(R.string.goods_code)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 6, 0, ResourceUtils.getString2(R.string.search_position)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Position association works only while waiting for a position, and the position search entry
     * only after a position was scanned. Refresh asks first in supply_order_size mode. Every item
     * is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .showImage(true)
                        .showProduct(true)
                        .showGoodsTag(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:/*联想功能*/
                if (scanType == SCAN_TYPE_GOODS) {
                    break;
                }
                new PositionAssociateDialog().show().done(data -> onPositionAssociateResult(data));
                break;
            case 3:
                notToSupply(SUPPLY_MARK_NOT_NEED);
                break;
            case 4:
                notToSupply(SUPPLY_MARK_LACK);
                break;
            case 5:
                showInputDialog(1);
                break;
            case 6:
                if (scanType == SCAN_TYPE_POSITION) {
                    break;
                }
                showInputDialog(2);
                break;
            case R.id.group_goods_refresh:
                if(mSupplyOrderSize > 0){
                    showConfirmDialog();
                }else{
                    fetchSupplyGoodsInfo();
                }
                break;
        }
        return true;
    }

    /**
     * Sends the spec ids of all flagged rows with the mark mode; with nothing flagged, no request
     * is made. Repeated spec ids are sent as they are.
     */
    private void notToSupply(int updateGoodsInfo) {
        if (downGoodsList == null || downGoodsList.size() == 0) return;
        List<Integer> specIds = new ArrayList<>();
        StreamSupport.stream(downGoodsList)
                .filter(SalesSupplyOrderDetail::isFlag)
                .forEach(it -> specIds.add(it.getSpecId()));
        if (specIds.size() <= 0) {
            return;
        }
        LoadingDialog.setLoading(true);
        api().supply().markNotSupply(warehouseId, toZoneId, specIds, updateGoodsInfo)
                .done(it -> removeFlaggedGoods(it));
    }
}
