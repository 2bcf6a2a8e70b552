/*
 * Runs a handheld batch-pick screen that walks a picker through a pick list's rows across
 * warehouse zones. onInitUI prepares the rows from the salesPickOrder argument, builds the
 * adapter, and fills the zone spinner from the local zone table, or from the server when that
 * table is empty. Scans arrive as local broadcasts and resolve to a row, either through a cache of
 * one-to-one barcodes or through a server lookup. The chosen row then opens a quantity dialog
 * activity, and its result is posted for that row; each success marks the row, re-splits the
 * remaining quantity and may add a row for the next position. Long-pressing a row marks it short
 * through a stock QC order, and once no row has num above zero the whole list is submitted,
 * followed by print or consign dialogs.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_more_zone_pick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockQcDetail;
import com.telvodor.erp3.api.dto.StockQcOrder;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Shared state ties the asynchronous steps together: mCurrentGoods names the row that a quantity
 * dialog or submit refers to, mRequestId travels with each progress post, and mIsComplete switches
 * the submit menu and zone spinner into their finished behaviour.
 */
@EFragment(2131493164)
public class MoreZonePickListFragment extends BaseGoodsFragment {
    @ViewById(2131297358)
    ListView lvGoods;
    @ViewById(2131297843)
    Spinner spPickZone;
    @ViewById(2131298477)
    TextView tvSeparatePickSort;
    @FragmentArg
    SalesPickData salesPickOrder;
    @FragmentArg
    boolean pickSort;
    @FragmentArg
    String cartNo;
    @App
    Erp3Application mApp;
    /**
     * Stockout ids returned by markGoodsPicked; each id is handled by fetchContainOrderGoods only
     * the first time it appears, because the contains check skips repeats.
     */
    List<Integer> mReturnOrderList = new ArrayList<>();
    /**
     * Print-failure dialog; showPrintListDialog returns early while it is still showing, so at
     * most one is open.
     */
    PrintFailListDialog mDialog;
    private List<SalesPickGoodsData> mGoodsList;
    private MoreZonePickedAdapter mAdapter;
    private Dialog mMarkLackDialog;
    /**
     * Row the pending quantity dialog or progress post is about; showInputGoodsNumDialog,
     * searchGoodsPickPosition, the nearby-position result and onLackGoodsMarked set it, and
     * submitCurrentGoods and onPickSubmitted read it.
     */
    private SalesPickGoodsData mCurrentGoods;
    private List<NewZone> mZoneList;
    /**
     * True from the start of a switchPickZone request until it succeeds or fails; a declined zone
     * change leaves the spinner alone while this is set.
     */
    private boolean mIsChange;
    private int mCurrentZoneId;
    /**
     * Copied from the noBarcode argument of showInputGoodsNumDialog, which only the mark-lack
     * number button passes as true; it is sent with the progress and charges the no-barcode
     * allowance.
     */
    private boolean mIsNoBarcode;
    /**
     * Set by checkGoodsComplete once no row has a positive num; it then makes the submit menu post
     * at once and blocks zone changes.
     */
    private boolean mIsComplete;
    /**
     * Row chosen by long press; the mark-lack dialog, its buttons and position scans all act on
     * it.
     */
    private SalesPickGoodsData mLackGoods;
    /**
     * Entries here are placed first in the list that submitGoodsList sends.
     */
    private List<StockoutPickProgress> mLostProgressList = new ArrayList<>();
    /**
     * Barcodes for which the server lookup returned exactly one goods entry; a later scan of one
     * of them skips the lookup and goes straight to the matching open row.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();
    /**
     * Remaining no-barcode picks allowed today; -1 means unlimited and 0 means none are left.
     */
    private int mNoBarcodePickNum;
    /**
     * Spec ids already picked without a barcode; its size is sent with the final list submit.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    private int pickType;
    private short mWarehouseId;

    /**
     * When true, confirming a lack normally requires scanning the row's position code; the config
     * key is inverted into this flag in onInitUI.
     */
    boolean markLackScanPosition = true;
    /**
     * Idempotency id sent with each progress post; it is replaced only after a successful post, so
     * a retry reuses it.
     */
    private String mRequestId;

    /**
     * Order matters: rows need stock sums and sort numbers from setPositionSortNo before aisle
     * flags are computed and before the adapter shows them.
     */
    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(2131821426));
        DCDBHelper.getInstants(getContext(), mApp).addOp("469");
        mWarehouseId = mApp.getWarehouseId();

        mGoodsList = setPositionSortNo(salesPickOrder.getPickGoodsDataList());
        pickType = salesPickOrder.getPickType();
        setAisleFlags();

        // The setting allows marking a lack without a position scan, so the flag is its negation
        // and defaults to true when the setting is absent.
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);
        // mark lack config
        mAdapter = new MoreZonePickedAdapter(mGoodsList, screenWidth, true, pickType);

        lvGoods.setAdapter(mAdapter);
        onGoodsShowSet();
        mAdapter.setListener(position -> onPickItemClicked(position));
        tvSeparatePickSort.setText(salesPickOrder.getTitle());
        setStockoutZone();
        mIsChange = false;
        mIsComplete = false;
        mRequestId = UUID.randomUUID().toString();
        // Example: a daily quota of 10 with 4 used leaves 6; with 12 used the result -2 is clamped
        // to 0; a negative quota becomes -1, meaning no limit.
        if (salesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = salesPickOrder.getNoBarcodePickEveryDayNum() - salesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum >= 0 ? mNoBarcodePickNum : 0;
        }

        // Rows that arrive with exception orders open a separate dialog activity for result before
        // picking begins.
        if (salesPickOrder.getExceptionOrderList() != null && salesPickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getStringRes(2131821405));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(salesPickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
        // Announces the first open row so the picker knows where to go.
        showAndSpeakInfo();
    }

    /**
     * Re-reads the display preferences both at start-up and when the show-settings activity
     * returns; the adapter is only updated and redrawn when one exists.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mShowImage = mApp.getBoolean("show_image", false);
        if (mAdapter != null) {
            mAdapter.setGoodsShowMask(mGoodsShowMask, mGoodsProMask, mShowImage);
            mAdapter.setShowPositionAndGoodsInfo(mApp.getBoolean("showPosition", true),
                    mApp.getBoolean("showGoodsInfo", true));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives each row a 0/1 shading flag that flips whenever the aisle changes from the row before,
     * so neighbouring aisles alternate. A row with no aisle on either side keeps the previous
     * flag. Example, for aisles A, A, B, none, B, C: the flags are 0, 0, 1, 1, 1, 0. Expects at
     * least one row, and the first row always starts at 0.
     */
    private void setAisleFlags() {
        SalesPickGoodsData lastGoods = mGoodsList.get(0);
        lastGoods.setAisleFlag(0);
        for (int i = 1; i < mGoodsList.size(); i++) {
            SalesPickGoodsData goods = mGoodsList.get(i);
            int flag;
            lastGoods = mGoodsList.get(i - 1);
            if (!(goods.getPositionData() == null | lastGoods.getPositionData() == null | goods.getPositionData().getAisleNo() == null
                    | lastGoods.getPositionData().getAisleNo() == null)) {
                if (goods.getPositionData().getAisleNo().equals(lastGoods.getPositionData().getAisleNo())) {
                    flag = lastGoods.getAisleFlag();
                } else {
                    flag = (lastGoods.getAisleFlag() == 0 ? 1 : 0);
                }
            } else {
                flag = lastGoods.getAisleFlag();
            }
            goods.setAisleFlag(flag);
        }
    }

    /**
     * Zones come from the local table, leaving out types 5 and 6. Only an empty result triggers a
     * server fetch for this warehouse; otherwise the cached list is bound straight away.
     */
    private void setStockoutZone() {
        if (mZoneList == null) {
            mZoneList = SQLite.select().from(NewZone.class)
                    .where(NewZone_Table.type.isNot(5)).and(NewZone_Table.type.isNot(6)).queryList();
            if (mZoneList.size() == 0) {
                api().base().getZoneList(
                        mWarehouseId, -1).done(list -> onZoneListFetched(list));
            } else {
                setZone();
            }
        } else {
            setZone();
        }
    }

    /**
     * Clears the whole local zone table before saving the fetched list. It then re-queries with
     * the same type filter, so the spinner never shows types 5 or 6. If the server returns
     * nothing, it only announces that and the spinner stays unbound.
     */
    private void onZoneListFetched(List list) {
        SQLite.delete(NewZone.class).execute();
        if (list != null) {
            adapter.saveAll(list);
        }
        if (list == null || list.size() == 0) {
            showAndSpeak(getStringRes(2131822136));
        } else {
            mZoneList = SQLite.select().from(NewZone.class)
                    .where(NewZone_Table.type.isNot(5)).and(NewZone_Table.type.isNot(6)).queryList();

            setZone();
        }
    }

    /**
     * Restores the zone saved under sales_pick_zone_id when it is in the list. Otherwise it falls
     * back to the first zone without calling setSelection, since a freshly bound spinner already
     * sits at index 0. The zone list must not be empty.
     */
    private void setZone() {
        ArrayAdapter<NewZone> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList);
        spPickZone.setAdapter(arrayAdapter);
        int zoneId = mApp.getInt("sales_pick_zone_id", 0);
        NewZone zone = StreamSupport.stream(mZoneList).filter(newZone -> newZone.getZoneId() == zoneId).findAny().orElse(null);
        if (zone != null) {
            spPickZone.setSelection(mZoneList.indexOf(zone));
            mCurrentZoneId = zone.getZoneId();
        } else {
            mCurrentZoneId = mZoneList.get(0).getZoneId();
        }

    }

    /**
     * Changes the given rows in place and returns the same list. For each row it sums the batch
     * stock into the position's stockNum. It gives rows with a negative position id the sort
     * number zzz, so they sort after sort numbers that begin with digits or capital letters. Rows
     * that need no picking get status 1, so they count as done.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> goodsData) {

        for (SalesPickGoodsData data : goodsData) {
            int num = 0;
            for (PickBatchExpireInfo info : data.getPositionData().getStockDetailList()) {
                num += info.getStockNum();
            }
            data.getPositionData().setStockNum(num);
            if (data.getPositionData().getPositionId() < 0) {
                data.getPositionData().setSortNo("zzz");
            }
            if (data.isNotNeedPick()) {
                data.setPickStatus(1);
            }
        }
        return goodsData;
    }

    /**
     * Finds the first row still open: the picked count is below num and the status is neither -1
     * nor 1. It then speaks the position, the goods info and the remainder; for example, num 5
     * with 2 picked says 3 followed by the unit. It says nothing when no row is open.
     */
    public void showAndSpeakInfo() {

        SalesPickGoodsData current = StreamSupport.stream(mGoodsList)
                .filter(g -> {
                    if (g.getPickNum() >= g.getNum()) {
                        return false;
                    } else if (g.getPickStatus() == -1) {
                        return false;
                    } else if (g.getPickStatus() == 1) {
                        return false;
                    } else {
                        return true;
                    }
                })
                .findFirst().orElse(null);

        if (current != null) {
            String info = GoodsInfoUtils.getInfo(mGoodsShowMask, current);
            String text = current.getPositionData().getPositionNo() + " " + info + " " + (current.getNum() - current.getPickNum()) + current.getUnitName();
            showAndSpeak(text);
        }
    }

    /**
     * The spinner also fires when selectCurrentZone resets it in code. The equal-id check stops
     * that reset from asking again, and a finished list refuses any switch.
     */
    @ItemSelect(2131297843)
    public void onChooseZone(boolean selected, int index) {
        if (mCurrentZoneId == mZoneList.get(index).getZoneId()) {
            return;
        }

        if (mIsComplete) {
            showAndSpeak(getStringRes(2131821376));
            return;
        }

        alert(getStringRes(2131821379), true, isPositive ->
                onZoneChangeConfirmed(index, isPositive));
    }

    /**
     * Item ids 1 and 2 are added in code for display settings and manual barcode entry; the submit
     * item comes from the inflated menu resource.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131558406, menu);
        String showSet = getStringRes(2131821135);
        menu.add(0, 1, 0, showSet).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        menu.add(0, 2, 0, getString(2131821845)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

    }

    /**
     * When the list is complete, submit posts at once with no confirmation. Otherwise it asks
     * first and then falls through to the later checks, which return false for that item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(this).showPositionAndGoodsInfo(true).showPositionAndGoodsInfo(true).showImage(true).
                    startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
            return true;
        }
        if (item.getItemId() == 2131296317) {
            if (mIsComplete) {
                submitGoodsList();
                return false;
            }
            showSubmitDialog(getStringRes(2131821381));
        }
        if (item.getItemId() == 2) {
            showBarcodeInputDialog();
            return true;
        }
        return false;
    }

    private void showBarcodeInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(2131821845),
                ResourceUtils.getString2(2131821850),
                ResourceUtils.getString2(2131820878),
                ResourceUtils.getString2(2131820750),
                true, true).done(result -> onBarcodeInputConfirmed(result));
    }

    /**
     * Only a confirmed, non-empty entry is used; after 500 ms on the main thread it goes through
     * the same path as a hardware scan.
     */
    private void onBarcodeInputConfirmed(Bundle result) {
        boolean ensure = result.getBoolean("ensure");
        if (ensure) {
            String barcode = result.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(barcode), 500);
            }
        }
    }

    private void rescanBarcode(String barcode) {
        onScanBarcode(barcode);
    }

    /**
     * Before the lack dialog opens, the live stock for this row's position and barcode is fetched.
     * If that fails, the dialog still opens, showing the stock already stored on the row.
     */
    @ItemLongClick(2131297358)
    public void onGoodsItemLongClick(int position) {

        mLackGoods = mGoodsList.get(position);

        LoadingDialog.setLoading(true);
        api().stock().getPositionStockDetails(mWarehouseId, mLackGoods.getPositionData().getPositionId(),
                mLackGoods.getBarcode(), false).done(positionList -> onLackPositionsLoaded(positionList))
                .fail(requestError -> onLackPositionsFailed(requestError));

    }

    private void onLackPositionsFailed(RequestError requestError) {
        showMarkGoodsDialog();
    }

    /**
     * Only stock entries with the same spec as the lack row count. For example, entries of 3 and 4
     * for that spec give 7, which replaces the row's stored position stock.
     */
    private void onLackPositionsLoaded(List<StockPositionInfoDetail> list) {
        LoadingDialog.setLoading(false);
        list = StreamSupport.stream(list).filter(stockPositionInfoDetail -> isSameSpecAsLack(stockPositionInfoDetail)).collect(Collectors.toList());
        int stockNum = 0;

        for (StockPositionInfoDetail stockPositionInfoDetail : list) {
            stockNum += stockPositionInfoDetail.getStockNum();
        }

        mLackGoods.getPositionData().setStockNum(stockNum);
        showMarkGoodsDialog();
    }

    private boolean isSameSpecAsLack(StockPositionInfoDetail stockPositionInfoDetail) {
        return mLackGoods.getSpecId() == stockPositionInfoDetail.getSpecId();
    }

    /**
     * Opening goes through markLackDialog, which ignores the request while a lack dialog is
     * already open.
     */
    private void showMarkGoodsDialog() {
        String message = String.format(getStringRes(2131821409), GoodsInfoUtils.getInfo(mGoodsShowMask, mLackGoods));
        markLackDialog((builder) -> buildMarkLackDialog(message, builder));
    }

    /**
     * The stock line is shown only when a position scan is required. The OK button is shown if no
     * scan is required, if the row has no real position (id zero or below) or if the no-barcode
     * allowance is not zero, which includes -1 for unlimited. Otherwise only a matching position
     * scan, handled in onScanBarcode, confirms the lack. The number button opens a no-barcode
     * quantity dialog.
     */
    private AlertDialog buildMarkLackDialog(String message, AlertDialog.Builder builder) {
        View markLackView = LayoutInflater.from(getActivity()).inflate(2131493002, null);
        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setView(markLackView);
        TextView hint = markLackView.findViewById(2131298174);
        hint.setText(message);

        markLackView.findViewById(2131296584).setVisibility(View.GONE);
        markLackView.findViewById(2131296955).setVisibility(View.GONE);
        markLackView.findViewById(2131298223).setVisibility(View.GONE);
        markLackView.findViewById(2131296871).setOnClickListener(v -> dialog.cancel());
        TextView tvStocknum = markLackView.findViewById(2131298537);
        tvStocknum.setText(ResourceUtils.getString2(2131821588) + mLackGoods.getPositionData().getStockNum());
        RelativeLayout rlStocknum = markLackView.findViewById(2131297697);
        rlStocknum.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);
        Button btnOk = markLackView.findViewById(2131296413);
        btnOk.setVisibility(View.GONE);
        if (!markLackScanPosition ||
                mLackGoods.getPositionData().getPositionId() <= 0 ||
                mNoBarcodePickNum != 0) {
            btnOk.setVisibility(View.VISIBLE);
        }

        markLackView.findViewById(2131296428).
                setOnClickListener(v -> onMarkLackInputNum(dialog, v));
        btnOk.setOnClickListener(v -> onMarkLackConfirm(dialog, v));

        dialog.show();
        return dialog;
    }

    /**
     * Only rows still at status 0 can be marked; any other status is announced and the dialog
     * closes.
     */
    private void onMarkLackConfirm(AlertDialog dialog, View v) {
        if (mLackGoods.getPickStatus() != 0) {
            showAndSpeak(getStringRes(2131821415));
            dialog.cancel();
            return;
        }
        markLackGoods(mLackGoods);
        dialog.cancel();
    }

    /**
     * A row with no real position is just set to status 1 locally, with no server call. For other
     * rows, a QC move order sets this spec, batch and expiry to a new count of 0 at the position,
     * and onLackGoodsMarked continues once it succeeds.
     */
    private void markLackGoods(SalesPickGoodsData currentGoods) {
        if (currentGoods.getPositionData().getPositionId() <= 0) {
            showAndSpeak(getStringRes(2131821236));
            currentGoods.setPickStatus(1);
            mAdapter.notifyDataSetChanged();
            checkGoodsComplete();
            return;
        }
        StockQcOrder order = new StockQcOrder();
        order.setWarehouseId(mWarehouseId);
        order.setPositionId(currentGoods.getPositionData().getPositionId());
        order.setIsBatchExpire(false);
        order.setRemark(getStringRes(2131821425));

        StockQcDetail detail = new StockQcDetail();
        detail.setSpecId(currentGoods.getSpecId());
        detail.setDefect(currentGoods.isDefect());
        detail.setBatchId(currentGoods.getBatchId());
        detail.setExpireDate(currentGoods.getExpireDate());
        detail.setNewNum(0);
        LoadingDialog.setLoading(true);
        api().stockQc().makeQcMoveOrder(order, Arrays.asList(detail), false, true)
                .done(result -> onLackGoodsMarked(currentGoods, result));
    }

    /**
     * Posts a zero-quantity progress for the row, pointing mCurrentGoods at it first because
     * submitCurrentGoods reads that field. The status is set to 1 here at once, while the post's
     * own success handler runs later and also re-splits the row's quantity.
     */
    private void onLackGoodsMarked(SalesPickGoodsData currentGoods, Integer result) {
        LoadingDialog.setLoading(false);
        mCurrentGoods = currentGoods;
        mCurrentGoods.setPickNum(0);
        submitCurrentGoods(null);
        showAndSpeak(getStringRes(2131821236));
        currentGoods.setPickNum(0);
        currentGoods.setPickStatus(1);
        mAdapter.notifyDataSetChanged();
        scrollToGoods(mGoodsList.indexOf(currentGoods));
        checkGoodsComplete();
    }

    /**
     * With fewer than two rows left, the options menu is rebuilt.
     */
    private void scrollToGoods(int position) {
        lvGoods.smoothScrollToPosition(position);
        if (mAdapter.getData().size() < 2) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Completion is judged by quantity, not status: the list is complete only when no row has a
     * num above zero. Removals in fetchContainOrderGoods and re-splits in changeGoodsList are what
     * bring num down. Within this class, only onInitUI ever sets the flag back to false.
     */
    private void checkGoodsComplete() {
        List<SalesPickGoodsData> pickGoodsData = mAdapter.getData();
        int completeNum = 0;
        for (SalesPickGoodsData data : pickGoodsData) {
            if (data.getNum() > 0) {
                completeNum++;
            }
        }
        if (completeNum == 0) {
            showAndSpeak(getStringRes(2131821377));
            mIsComplete = true;
        }
    }

    /**
     * Uses the same open-row check as the OK button. The quantity dialog starts at the row's full
     * num, and its result is flagged as a no-barcode pick.
     */
    private void onMarkLackInputNum(AlertDialog dialog, View v) {
        if (mLackGoods.getPickStatus() != 0) {
            showAndSpeak(getStringRes(2131821415));
            dialog.cancel();
            return;
        }
        showInputGoodsNumDialog(mLackGoods, null, 0, true);
        dialog.cancel();
    }

    /**
     * Allows only one lack dialog: a second call returns null without building anything. The
     * transformer both builds and shows the dialog. The promise resolves when the dialog is
     * dismissed, and clearing the field then lets scans go back to normal picking.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder, AlertDialog> builder) {
        if (mMarkLackDialog != null) {
            return null;
        }
        mMarkLackDialog = builder.apply(new AlertDialog.Builder(getActivity()));
        final Deferred deferred = new DeferredObject<AlertDialog, Object, Double>();
        mMarkLackDialog.setOnDismissListener(dialog -> onMarkLackDialogDismissed(deferred, dialog));
        return deferred.promise();
    }

    private void onMarkLackDialogDismissed(Deferred deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) mMarkLackDialog);
        mMarkLackDialog = null;
    }

    /**
     * Always consumes the back key. With a dialog up it does nothing; otherwise it asks before
     * leaving for the order-fetch screen.
     */
    @Override
    public boolean onBackPressed() {

        if (isDialogShown()) {
            return true;
        }

        alert(getStringRes(2131820881), true, isPositive ->
                onBackConfirmed(isPositive));
        return true;
    }

    private void onBackConfirmed(Boolean isPositive) {
        if (isPositive) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    /**
     * Checks run in order: first an open lack dialog, which takes position scans; then any other
     * dialog, which drops the scan; then a pending request, which is refused; then the one-to-one
     * barcode cache; and finally the server lookup.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String scanValue) {

        if (mMarkLackDialog != null) {
            if (!markLackScanPosition) {
                return;
            }
            // The scan must equal the lack row's position number, ignoring case, before the lack
            // is marked and the dialog dismissed.
            if (!scanValue.equalsIgnoreCase(mLackGoods.getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(2131821577));
                return;
            }
            markLackGoods(mLackGoods);
            mMarkLackDialog.dismiss();
            return;
        }

        if (isDialogShown()) {
            return;
        }

        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(2131821296));
            return;
        }

        // A row matches only when its barcode equals the scan, ignoring case, and the scan is in
        // the one-to-one cache; a barcode that was never cached always goes to the server.
        List<SalesPickGoodsData> goodsList = StreamSupport.stream(mGoodsList)
                .filter(g -> matchesOneToOneBarcode(scanValue, g))
                .collect(Collectors.toList());

        if (goodsList != null && goodsList.size() != 0) {
            // Any open row of the matched ones is taken; if every matching row is finished, the
            // picker is told so.
            SalesPickGoodsData data = StreamSupport.stream(goodsList).filter(g -> g.getPickStatus() == 0).findAny().orElse(null);
            if (data == null) {
                showAndSpeak(getStringRes(2131821386));
                return;
            }
            showInputGoodsNumDialog(data, null, 0, false);

        } else {
            selectGoods(scanValue);
        }
    }

    private boolean matchesOneToOneBarcode(String barcode, SalesPickGoodsData g) {
        return g.getBarcode().equalsIgnoreCase(barcode) && mOneToOneBarcodeSet.contains(barcode);
    }

    /**
     * Handles the result of choosing a position from the nearby-position list. An existing row
     * with the same spec at that position is reused. Otherwise, an unpicked current row is moved
     * to the new position, and a partly picked one gets a cloned row. In both cases the chosen
     * position leaves the row's alternatives, so changeGoodsList will not offer it again. Rows are
     * then re-sorted and re-shaded before the quantity dialog opens.
     */
    @OnActivityResult(Pref.REQUEST_PICK_SELECT_ALL_PICK_POSITION)
    void onScanByNearbyPositionResult(int resultCode, @OnActivityResult.Extra(value = "position_detail") PickPositionData positionDetail) {
        if (resultCode == Activity.RESULT_OK) {
            SalesPickGoodsData goods = StreamSupport.stream(mGoodsList).
                    filter(g -> isSameSpecAndPosition(positionDetail, g)).findAny().orElse(null);
            if (goods != null) {
                mCurrentGoods = goods;
                showInputGoodsNumDialog(goods, null, 0, false);
                return;
            }

            //如果是第一次选择，第一次选择和之前的位置不一致，修改跳转
            if (mCurrentGoods.getPickNum() == 0) {
                mCurrentGoods.getPositionData().setPositionNo(positionDetail.getPositionNo());
                mCurrentGoods.getPositionData().setPositionId(positionDetail.getPositionId());
                mCurrentGoods.getPositionData().setStockNum(positionDetail.getStockNum());
            } else { //不是第一次选择，新增一条复制的数据，新的位置和库存
                SalesPickGoodsData newGoodsData = mCurrentGoods.clone();
                PickPositionData newPositionData = newGoodsData.getPositionData().clone();
                newPositionData.setPositionNo(positionDetail.getPositionNo());
                newPositionData.setPositionId(positionDetail.getPositionId());
                newPositionData.setStockNum(positionDetail.getStockNum());
                newGoodsData.setPositionData(newPositionData);
                newGoodsData.setPickNum(0);
                newGoodsData.setPickStatus(0);
                mGoodsList.add(newGoodsData);

                mCurrentGoods = newGoodsData;
            }

            if (mCurrentGoods.getPositionList() != null) {
                for (int i = 0; i < mCurrentGoods.getPositionList().size(); i++) {
                    PickPositionData item = mCurrentGoods.getPositionList().get(i);
                    if (item.getPositionId() == positionDetail.getPositionId()) {
                        mCurrentGoods.getPositionList().remove(item);
                        break;
                    }
                }
            }

            // Sorting compares sort numbers as strings, so rows with the zzz sort number from
            // setPositionSortNo stay at the end.
            Collections.sort(mGoodsList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));

            setAisleFlags();
            mAdapter.notifyDataSetChanged();
            showInputGoodsNumDialog(mCurrentGoods, null, 0, false);
        }
    }

    /**
     * Matches against the spec of mCurrentGoods, which searchGoodsPickPosition set before opening
     * the position list.
     */
    private boolean isSameSpecAndPosition(PickPositionData positionDetail, SalesPickGoodsData g) {
        return g.getSpecId() == mCurrentGoods.getSpecId() &&
                positionDetail.getPositionNo().equalsIgnoreCase(g.getPositionData().getPositionNo());
    }

    /**
     * Only an OK result with a positive number posts a pick. A cancel or a zero just re-announces
     * the next open row. The number replaces the row's picked count instead of adding to it.
     */
    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onInputGoodsNumResult(int resultCode, @OnActivityResult.Extra("num") int num, @OnActivityResult.Extra("pack_map") HashMap<String, Integer> pack_map) {
        if (resultCode == Activity.RESULT_OK) {
            GoodsInfo goodsInfo = mCurrentGoods;
            if (goodsInfo != null && num > 0) {
                if (mIsNoBarcode) {
                    // The allowance is spent once per spec, not once per pick. A spec already in
                    // noBarcodeSet costs nothing, and -1 (unlimited) never changes.
                    if (noBarcodeSet.add(goodsInfo.getSpecId()) && mNoBarcodePickNum > 0) {
                        mNoBarcodePickNum--;
                    }
                }
                mCurrentGoods.setPickNum(num);
                submitCurrentGoods(pack_map);
                return;
            }
        }
        showAndSpeakInfo();
    }

    /**
     * Posts a single progress entry for mCurrentGoods carrying the current request id and the pack
     * counts. Because the id changes only on success, a retry after a failure sends the same id
     * again.
     */
    public void submitCurrentGoods(final Map<String, Integer> packInNumMap) {

        StockoutPickProgress progress = new StockoutPickProgress(salesPickOrder.getPickId(),
                mCurrentGoods.getSpecId(), mCurrentGoods.isDefect(),
                mCurrentGoods.getPositionData().getPositionId(), 0, null,
                mCurrentGoods.getPickNum(), mIsNoBarcode, packInNumMap, mRequestId);

        LoadingDialog.setLoading(true);

        api().pick().markGoodsPicked(Arrays.asList(progress))
                .done(bindOrders -> onPickSubmitted(bindOrders))
                .fail(error -> onCurrentGoodsSubmitFailed(packInNumMap, error));
    }

    /**
     * Shows the server's error detail with a retry choice; retrying posts the same row with the
     * same pack counts.
     */
    private void onCurrentGoodsSubmitFailed(Map<String, Integer> packInNumMap, RequestError error) {
        String hint = String.format(getStringRes(2131821406), error.getDetail());
        alertForPick(hint, getStringRes(2131822352), (retry) -> onCurrentGoodsRetry(packInNumMap, retry));
    }

    /**
     * On success the row becomes status 1 and its position stock drops by the picked amount, never
     * below zero; for example, stock 5 with 8 picked becomes 0. Each stockout id returned for the
     * first time shrinks the other rows, and then the quantity is re-split, completion is checked
     * and a new request id is drawn.
     */
    private void onPickSubmitted(List<Integer> orderList) {
        LoadingDialog.setLoading(false);
        mCurrentGoods.setPickStatus(1);
        scrollToGoods(mGoodsList.indexOf(mCurrentGoods));
        int currentStockNum = mCurrentGoods.getPositionData().getStockNum() - mCurrentGoods.getPickNum();
        mCurrentGoods.getPositionData().setStockNum(currentStockNum >= 0 ? currentStockNum : 0);

        if (orderList != null && orderList.size() > 0) {
            for (int orderId : orderList) {
                if (!mReturnOrderList.contains(orderId)) {
                    mReturnOrderList.add(orderId);
                    fetchContainOrderGoods(orderId);
                }
            }
        }

        changeGoodsList(mCurrentGoods);
        checkGoodsComplete();
        mRequestId = UUID.randomUUID().toString();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * For every open row holding this stockout, that order's quantity is subtracted and the order
     * removed; for example, a row of 6 with an order of 2 becomes 4. Rows that reach zero are
     * deleted, and stepping the index back keeps the next row from being skipped.
     */
    private void fetchContainOrderGoods(int orderId) {

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SalesPickGoodsData data = mAdapter.getData().get(i);
            PickStockoutOrderData order = StreamSupport.stream(data.getStockoutList())
                    .filter(o -> orderId == o.getStockoutId()).findAny().orElse(null);
            if (order != null && data.getPickStatus() == 0) {
                data.setNum(data.getNum() - order.getNum());
                data.getStockoutList().remove(order);
                if (data.getNum() <= 0) {
                    mAdapter.getData().remove(data);
                    i--;
                }
            }
        }
    }

    private void onCurrentGoodsRetry(Map<String, Integer> packInNumMap, Boolean retry) {
        if (retry) {
            submitCurrentGoods(packInNumMap);
        }
    }

    /**
     * If the row was short-picked and has another candidate position, a copy is added for the
     * first alternative, with its stock summed from batch details and pick state reset.
     */
    public void changeGoodsList(SalesPickGoodsData changeGoods) {
        //全部拣完，不需要加库存为空的商品，
        SalesPickGoodsData newItem = changeGoods.clone();
        if (changeGoods.getPickNum() < changeGoods.getNum()) {
            if (newItem.getPositionList() != null && newItem.getPositionList().size() > 0) {
                PickPositionData position = newItem.getPositionList().get(0).clone();
                int stockNum = 0;
                for (PickBatchExpireInfo info : position.getStockDetailList()) {
                    stockNum += info.getStockNum();
                }
                position.setStockNum(stockNum);
                newItem.setPositionData(position);
                newItem.getPositionList().remove(0);
                newItem.setPickNum(0);
                newItem.setPickStatus(0);

                mGoodsList.add(newItem);
            }
        }

        // Every row of the same spec, including the one just picked, gets the original num minus
        // the picked count. For example, num 10 with 6 picked leaves each row of that spec at 4; a
        // full pick sets them all to 0, which checkGoodsComplete counts as done.
        int num = changeGoods.getNum();
        for (int i = 0; i < mGoodsList.size(); i++) {
            SalesPickGoodsData item = mGoodsList.get(i);
            if (item.getSpecId() == changeGoods.getSpecId()) {
                item.setNum(num - changeGoods.getPickNum());
            }
        }

        Collections.sort(mGoodsList, (g1, g2) -> g1.getPositionData().getSortNo().compareTo(g2.getPositionData().getSortNo()));
        setAisleFlags();
        mAdapter.notifyDataSetChanged();
        showAndSpeakInfo();
    }

    /**
     * Entries from mLostProgressList go first. When the order's minimum pick progress is zero or
     * below, every row still at status 0 is reported with its full num. A new request id is drawn
     * after each row, so every entry carries a distinct id. The number of distinct no-barcode
     * specs goes with the request.
     */
    private void submitGoodsList() {
        List<StockoutPickProgress> all_progress = new ArrayList<>();
        all_progress.addAll(mLostProgressList);
        if (salesPickOrder.getMinPickProgress() <= 0) {
            for (SalesPickGoodsData data : mGoodsList) {
                if (data.getPickStatus() == 0) {
                    StockoutPickProgress progress = new StockoutPickProgress();
                    progress.setPickId(salesPickOrder.getPickId());
                    progress.setSpecId(data.getSpecId());
                    progress.setDefect(data.isDefect());
                    progress.setPositionId(data.getPositionData().getPositionId());
                    progress.setNum(data.getNum());
                    progress.setRequestId(mRequestId);
                    mRequestId = UUID.randomUUID().toString();
                    all_progress.add(progress);
                }
            }
        }

        LoadingDialog.setLoading(true);
        api().pick().markPickListPicked(salesPickOrder.getPickId(), all_progress, noBarcodeSet.size())
                .done(results -> onSubmitGoodsListSuccess(results))
                .fail(error -> onSubmitGoodsListFailed(error));

    }

    /**
     * After success, the stored cart and pick numbers are cleared and the print or consign step
     * starts with no lack order.
     */
    private void onSubmitGoodsListSuccess(Map<String, Object> results) {
        LoadingDialog.setLoading(false);
        ttsUtil.speak(getStringRes(2131820935));
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        showPrintDialog(null);
    }

    /**
     * Shows the error detail and offers to retry the whole list submit.
     */
    private void onSubmitGoodsListFailed(RequestError error) {
        String hint = String.format(getStringRes(2131821460), error.getDetail());
        alertForPick(hint, getStringRes(2131822352), (retry) -> onPickFailureRetry(error, retry));
    }

    /**
     * Row tap handler installed after a zone switch; rows whose num is already zero are refused,
     * and others open the position chooser.
     */
    private void onPickItemSelected(int position) {

        if (mGoodsList.get(position).getNum() == 0) {
            showAndSpeak(getStringRes(2131821413));
            return;
        }
        searchGoodsPickPosition(position);
    }

    /**
     * Records the row first, because the position result handler reads its spec.
     */
    private void searchGoodsPickPosition(int position) {
        mCurrentGoods = mGoodsList.get(position);
        PickAllPositionActivity_.builder(this)
                .specId(mCurrentGoods.getSpecId())
                .startForResult(Pref.REQUEST_PICK_SELECT_ALL_PICK_POSITION);
    }

    /**
     * Declining leaves for the order-fetch screen, except when the error message is
     * pick_progress_exception, in which case the picker stays on this list.
     */
    private void onPickFailureRetry(RequestError error, Boolean retry) {
        if (retry) {
            submitGoodsList();
        } else {
            if (StringUtils.isNotNullOrEmpty(error.getMessage()) && error.getMessage().equalsIgnoreCase("pick_progress_exception")) {
                return;
            }

            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    /**
     * Resolves an unknown scan on the server for this warehouse; the reply is handled in
     * onSelectGoodsResult.
     */
    private void selectGoods(String scanValue) {
        LoadingDialog.setLoading(true);
        api().stock().smartScanInEx(mWarehouseId, scanValue, 6, 0)
                .done(smartGoodsInfoExes -> onSelectGoodsResult(scanValue, smartGoodsInfoExes));
    }

    /**
     * When the server returns several matches, those whose spec is not in the list are removed,
     * walking backwards so removals do not shift unvisited items. One survivor is used directly,
     * and several open a chooser. Only a reply that held exactly one match from the start is added
     * to the one-to-one cache.
     */
    private void onSelectGoodsResult(String scanValue, List<SmartGoodsInfoEx> smartGoodsInfoExes) {
        LoadingDialog.setLoading(false);
        if (smartGoodsInfoExes != null && smartGoodsInfoExes.size() != 0) {
            if (smartGoodsInfoExes.size() > 1) {
                for (int i = smartGoodsInfoExes.size() - 1; i >= 0; i--) {
                    int specId = smartGoodsInfoExes.get(i).getSpecId();
                    long specCount = StreamSupport.stream(mGoodsList).filter(g -> g.getSpecId() == specId).count();
                    if (specCount == 0) {
                        smartGoodsInfoExes.remove(i);
                    }
                }
                if (smartGoodsInfoExes.size() == 0) {
                    showAndSpeak(getStringRes(2131821385));
                    return;
                }
                if (smartGoodsInfoExes.size() == 1) {
                    handleSelectGoods(smartGoodsInfoExes.get(0), scanValue);
                } else {
                    multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask,
                            mApp.getBoolean("show_image", true), smartGoodsInfoExes);
                    multiProductDialog.setSelectListener(specId -> selectGoodsBySpec(smartGoodsInfoExes, scanValue, specId));
                    multiProductDialog.show2();
                }
            } else {
                SmartGoodsInfoEx smartGoodsInfo = smartGoodsInfoExes.get(0);
                handleSelectGoods(smartGoodsInfo, scanValue);
                if (!mOneToOneBarcodeSet.contains(scanValue)) {
                    mOneToOneBarcodeSet.add(scanValue);
                }
            }
        }
    }

    /**
     * Called from the chooser with the spec the picker selected; the lookup runs only over the
     * matches the chooser showed.
     */
    private void selectGoodsBySpec(List<SmartGoodsInfoEx> smartGoodsInfoExes, String scanValue, int specId) {
        SmartGoodsInfoEx smartGoodsInfo = StreamSupport.stream(smartGoodsInfoExes)
                .filter(item -> item.getSpecId() == specId)
                .findFirst().orElse(null);

        handleSelectGoods(smartGoodsInfo, scanValue);
    }

    /**
     * Scan type 4 uses the matched contain count as the starting number and drops the barcode.
     * Type 1 uses the contain count and keeps the barcode. Any other type drops the barcode and
     * leaves the count at 0, so the dialog starts from the row's num. Any open row of the spec is
     * taken.
     */
    private void handleSelectGoods(SmartGoodsInfoEx smartGoodsInfo, String scanValue) {
        List<SalesPickGoodsData> stockoutGoodsList = StreamSupport.stream(mGoodsList)
                .filter(g -> g.getSpecId() == smartGoodsInfo.getSpecId())
                .collect(Collectors.toList());

        if (stockoutGoodsList == null || stockoutGoodsList.size() == 0) {
            showAndSpeak(getStringRes(2131821385));
            return;
        }

        int num = 0;
        if (smartGoodsInfo.getScanType() == 4) {
            num = smartGoodsInfo.getContainNum();
            scanValue = null;
        } else if (smartGoodsInfo.getScanType() == 1) {
            num = smartGoodsInfo.getContainNum();
        } else {
            scanValue = null;
        }

        SalesPickGoodsData data = StreamSupport.stream(stockoutGoodsList).filter(g -> g.getPickStatus() == 0).findAny().orElse(null);
        if (data == null) {
            showAndSpeak(getStringRes(2131821386));
            return;
        }
        showInputGoodsNumDialog(data, scanValue, num, false);
    }

    /**
     * The dialog shows the row's num as both expected and available. It starts at the scanned
     * count when positive, otherwise at the full num; for example, a row of 12 with a scanned
     * count of 6 starts at 6.
     */
    private void showInputGoodsNumDialog(SalesPickGoodsData goods, String barcode, int orderNum, boolean noBarcode) {
        mCurrentGoods = goods;
        mIsNoBarcode = noBarcode;
        GoodsNumDialogActivity.GoodsStockNumInfo stockNumInfo = new GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(mCurrentGoods, stockNumInfo);
        stockNumInfo.setExpect(mCurrentGoods.getNum());
        stockNumInfo.setAvailable(mCurrentGoods.getNum());
        stockNumInfo.setNum(orderNum <= 0 ? mCurrentGoods.getNum() : orderNum);

        GoodsNumDialogActivity_.builder(this).warehouseId(mWarehouseId).stockInfo(stockNumInfo)
                .currentBarcode(barcode).goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    /**
     * Accepting asks the server for the new zone's rows. Declining puts the spinner back unless a
     * switch is already running, and either way the in-flight flag is cleared.
     */
    private void onZoneChangeConfirmed(int index, Boolean isPositive) {
        if (isPositive) {
            getPickGoodsList(mZoneList.get(index).getZoneId());
        } else {
            if (!mIsChange) {
                selectCurrentZone();
            }
            mIsChange = false;
        }
    }

    private boolean isCurrentZone(NewZone zone) {
        return zone.getZoneId() == mCurrentZoneId;
    }

    /**
     * The switch request carries the pickSort argument as well as the pick id and target zone.
     */
    private void getPickGoodsList(int zoneId) {
        mIsChange = true;
        LoadingDialog.setLoading(true);
        api().pick().switchPickZone(salesPickOrder.getPickId(), zoneId, pickSort)
                .done(pickData -> onPickGoodsLoaded(zoneId, pickData))
                .fail(error -> onPickGoodsFailed(error));
    }

    /**
     * On failure the spinner returns to the zone whose rows are still shown.
     */
    private void onPickGoodsFailed(RequestError error) {
        mIsChange = false;
        selectCurrentZone();
    }

    private void selectCurrentZone() {
        NewZone oldZone = StreamSupport.stream(mZoneList).filter(zone -> isCurrentZone(zone)).findFirst().orElse(null);
        if (oldZone != null) {
            spPickZone.setSelection(mZoneList.indexOf(oldZone));
        }
    }

    /**
     * On success a new row list and adapter replace the old ones, and the current zone id changes
     * only here. The new adapter's tap handler is onPickItemSelected.
     */
    private void onPickGoodsLoaded(int zoneId, SalesPickData pickData) {
        LoadingDialog.setLoading(false);
        mIsChange = false;

        // An empty zone offers to submit instead of switching, and the spinner goes back to the
        // zone whose list is shown.
        if (pickData.getPickGoodsDataList() == null || pickData.getPickGoodsDataList().size() == 0) {
            showSubmitDialog(getStringRes(2131821372));
            selectCurrentZone();
            return;
        }

        mCurrentZoneId = zoneId;
        mGoodsList = setPositionSortNo(pickData.getPickGoodsDataList());
        setAisleFlags();

        mAdapter = new MoreZonePickedAdapter(mGoodsList, screenWidth, true, pickType);
        lvGoods.setAdapter(mAdapter);
        onGoodsShowSet();
        mAdapter.setListener(position -> onPickItemSelected(position));
        mAdapter.notifyDataSetChanged();
        showAndSpeakInfo();
    }

    /**
     * Row tap handler installed by onInitUI; it follows the same rule as onPickItemSelected,
     * refusing rows whose num is already zero.
     */
    private void onPickItemClicked(int position) {

        if (mGoodsList.get(position).getNum() == 0) {
            showAndSpeak(getStringRes(2131821413));
            return;
        }
        searchGoodsPickPosition(position);
    }

    /**
     * The confirmation calls submitGoodsList, which sends every open row along with the picks
     * already made.
     */
    private void showSubmitDialog(String hint) {
        alert(builder -> buildSubmitDialog(hint, builder));
    }

    /**
     * Print type 0, pick type 6 or print time 3 lead to the consign confirmation; any other
     * combination offers the print screen.
     */
    private void showPrintDialog(LackGoodsOrder lackGoodsOrder) {
        if (salesPickOrder.getPrintType() == 0
                || pickType == 6
                || salesPickOrder.getPrintTime() == 3) {
            alert(builder -> showConsignConfirmDialog(builder));
        } else {
            alert(builder -> showPrintChoiceDialog(lackGoodsOrder, builder)).done(null);
        }
    }

    /**
     * Batch consign runs only when bit 0x20 of the consign setting is set and the pick type is 4;
     * for example, a setting of 0x21 has that bit. Otherwise the screen returns to order fetching.
     */
    private void consignOrder() {
        if ((mApp.getIntParsed("stockout_consign_after_sort_pick", 0) & 0x20) != 0
                && pickType == 4) {
            LoadingDialog.setLoading(true);
            api().sales().batchConsignByPickList(salesPickOrder.getPickNo(), 3).done(conslignOrderNos -> onConsignResult(conslignOrderNos));
        } else {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    /**
     * An empty reply is announced and the screen returns to order fetching; a non-empty one is
     * passed on as the list of orders for the print-failure dialog.
     */
    private void onConsignResult(List conslignOrderNos) {
        LoadingDialog.setLoading(false);

        if (conslignOrderNos == null || conslignOrderNos.size() == 0) {
            showAndSpeak(getString(2131820893));
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }

        showPrintListDialog(conslignOrderNos);
    }

    private void dismissPrintFailDialog() {
        mDialog.dismiss();
    }

    /**
     * The dialog width is 80 percent of the screen; for example, 1080 pixels gives 864. Each
     * message is rewritten before display: its number becomes the order name, and the order number
     * is put in front of the error text.
     */
    private void showPrintListDialog(List<ErrorMessage> messages) {

        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) (dm.widthPixels * 0.8));
        mDialog.setErpApi(api());
        // The colour resource is turned into a hex string with a leading # for the dialog's hint
        // text.
        String yellow = "#" + Integer.toHexString(getResources().getColor(2131099945));
        String hint = getString(2131821384);
        mDialog.setErrorMessage(hint, yellow);

        for (ErrorMessage result : messages) {
            result.setNo(result.getOrderName());
            result.setError(result.getOrderNo() + "  " + result.getError());
        }

        mDialog.setData(messages, false);
        mDialog.setPrintListener((checkedItems, checkedError) -> repaintSelectedErrors(messages, checkedItems, checkedError));
        mDialog.setCancelListener(() -> dismissPrintFailDialog());
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Reprints the chosen orders, then shows whatever the server returns in the same dialog again.
     */
    private void repaintSelectedErrors(List<ErrorMessage> messages, SparseBooleanArray checkedItems, String error) {

        List<Integer> printIds = getRepaintList(messages, checkedItems);

        LoadingDialog.setLoading(true);
        api().sales().reprintOrders(printIds, "")
                .done(result -> onRepaintResult(result));
    }

    /**
     * An empty reply is announced, yet the dialog is still shown again with that reply.
     */
    private void onRepaintResult(List result) {
        LoadingDialog.setLoading(false);

        if (result == null || result.size() == 0) {
            showAndSpeak(getString(2131820893));
        }
        showPrintListDialog(result);
    }

    /**
     * Keys are list positions, and only keys whose value is true are taken; for example, {0: true,
     * 2: false} gives just the first message's order. If nothing is checked, every order in the
     * list is reprinted.
     */
    private List<Integer> getRepaintList(List<ErrorMessage> messages, SparseBooleanArray checkedItems) {
        int size = checkedItems.size();
        List<Integer> printIds = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int key = checkedItems.keyAt(i);
            ErrorMessage message = messages.get(key);
            if (checkedItems.get(key)) {
                printIds.add(message.getOrderId());
            }
        }

        if (printIds.size() == 0) {
            for (ErrorMessage message : messages) {
                printIds.add(message.getOrderId());
            }
        }
        return printIds;
    }

    /**
     * One button and no cancel, so consigning is the only way out of this dialog.
     */
    private AlertDialog showConsignConfirmDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(2131821356))
                .setNegativeButton(getStringRes(2131820878), (dialog, which) -> onConsignDialogConfirmed(dialog, which))
                .setCancelable(false)
                .show();
    }

    private void onConsignDialogConfirmed(DialogInterface dialog, int which) {
        consignOrder();
    }

    //客户单据打印选择提示
    private AlertDialog showPrintChoiceDialog(LackGoodsOrder lackGoodsOrder, AlertDialog.Builder builder) {
        // Choosing print opens the print screen; declining returns to order fetching.
        return builder.setMessage(getStringRes(2131821373))
                .setPositiveButton(getStringRes(2131821592), (dialog, which) -> onPrintPositive(lackGoodsOrder, dialog, which))
                .setNegativeButton(getStringRes(2131820750), (dialog, which) -> onPrintNegative(dialog, which))
                .show();
    }

    private void onPrintNegative(DialogInterface dialog, int which) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * The print screen receives the lack order given to showPrintDialog, which this class passes
     * as null, along with the pick order and its pick type.
     */
    private void onPrintPositive(LackGoodsOrder lackGoodsOrder, DialogInterface dialog, int which) {
        SalesPrintFragment print = SalesPrintFragment_.builder().lackGoodsOrder(lackGoodsOrder).
                pickOrder(salesPickOrder).pickType(salesPickOrder.getPickType()).build();
        getContainer().replaceFragment(print, "SalesPrintFragment", null);
    }

    /**
     * Confirming posts the whole list; cancelling only closes the dialog.
     */
    private AlertDialog buildSubmitDialog(String hint, AlertDialog.Builder builder) {
        return builder.setMessage(hint)
                .setPositiveButton(getStringRes(2131820878), (dialog, which) -> onSubmitConfirmed(dialog, which))
                .setNegativeButton(getStringRes(2131820750), (dialog, which) -> dialog.cancel())
                .show();
    }

    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        submitGoodsList();
    }
}
