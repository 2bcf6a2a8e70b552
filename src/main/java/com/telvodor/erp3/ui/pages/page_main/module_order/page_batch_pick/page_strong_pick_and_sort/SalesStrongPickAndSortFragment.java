/*
 * Runs a batch pick-and-sort session: the pick order's goods are expanded into mShowList, one row
 * per goods position sorted by position sort key, and each row's quantity is split across stockout
 * orders shown as numbered boxes. Scans, no-barcode picks and lack marks raise picked counts, then
 * pickNextCase and pickNextGoods move the shared cursors mCurrentGoodsIndex and
 * mCurrentStockoutIndex before showGoodsInfo redraws. Finished rows become StockoutPickProgress
 * entries in mLostProgressList, sent whole to the server and trimmed from the head once confirmed.
 * Past the last row, pickComplete submits the rest and leads to printing or consignment, or to the
 * jump-goods screen when rows were skipped.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.print.PrintTemplateFiller;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BaseDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.NewDistributeAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ShowPickOrderInfoActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickOrSortAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsDetail;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@EFragment(R.layout.strong_pick_and_sort)
@SuppressLint("NonConstantResourceId")
public class SalesStrongPickAndSortFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Debounce window in milliseconds used by checkClick; a tap arriving within 1000 ms of the
     * last accepted tap on the next, lack or no-barcode buttons is dropped.
     */
    public final static int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Prefix put in front of the journal log lines written during scanning and lack marking.
     */
    public String TAG = "SALES_PICK_GOODS：";
    /**
     * Step keys passed to submitPickProgressByTime and switched on in onPickByTimeSubmitted, so
     * the blocking upload path knows which part of the flow to resume once the server confirms.
     */
    private final String NO_BARCODE_SUBMIT = "no_barcode_submit";
    private final String PICK_NEXT_GOODS_SUBMIT = "pick_next_goods_submit";
    private final String MARK_LACK_GOODS_SUBMIT = "mark_lack_goods_submit";
    @App
    Erp3Application mApp;
    /**
     * Cart number received as a fragment argument; it is only read when it is spoken by
     * getJhcInfo.
     */
    @FragmentArg
    String mCartNo;
    /**
     * The pick order being worked; its goods list is the source copied into mShowList, and its
     * per-goods oldNum (matched by spec, batch and expiry) records how much has already been
     * assigned so setStockOutList can skip covered stockouts.
     */
    @FragmentArg
    SalesPickData mSalesPickOrder;
    @FragmentArg
    boolean isReverse;
    @ViewById(R.id.sp_scan_type)
    Spinner spScanType;
    @ViewById(R.id.sp_sort_wall)
    Spinner spSortWall;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;
    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @ViewById(R.id.ll_goods_pack_info)
    LinearLayout llGoodsPackInfo;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.gv_distribute)
    MGridView gvDistribute;
    @ViewById(R.id.gv_new_distribute)
    MGridView gvNewDistribute;
    @ViewById(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @ViewById(R.id.tv_box_id)
    TextView tvBoxId;
    @ViewById(R.id.tv_have)
    TextView tvHave;
    @ViewById(R.id.tv_should)
    TextView tvShould;
    @ViewById(R.id.tv_box)
    TextView tvBox;
    @ViewById(R.id.tv_sum)
    TextView tvSum;
    @ViewById(R.id.tv_goods_sum)
    TextView tvGoodsSum;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;
    @ViewById(R.id.tv_position_no)
    TextView tvPositionNo;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.tv_goods_name_tag)
    TextView tvGoodsNameTag;
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @ViewById(R.id.tv_jump_goods)
    TextView tvJumpGoods;
    @ViewById(R.id.tv_next_goods)
    TextView tvNextGoods;
    @ViewById(R.id.tv_before_goods)
    TextView tvBeforeGoods;
    @ViewById(R.id.tv_lack_goods)
    TextView tvLackGoods;
    @ViewById(R.id.sv_full_view)
    ScrollView svFullView;
    @ViewById(R.id.btn_print_stock)
    TextView btnPrintStock;
    @ViewById(R.id.tl_pick_info)
    TableLayout tlPickInfo;
    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @ViewById(R.id.scrolling_text)
    ScrollingTextView tvSeparatePickSortView;


    @ViewById(R.id.ll_before_goods)
    LinearLayout llBeforeGoods;
    /**
     * Cursor into mShowList for the row being picked; once it reaches the list size,
     * showGoodsInfo, noticeUnablePick and the scan handler all route to pickComplete.
     */
    protected int mCurrentGoodsIndex = 0;

    SoundEffectPlayer mSounds;
    /**
     * Warehouse id read from the app at start and sent with stock queries, barcode lookups and
     * hang-up.
     */
    protected short mWarehouseId = 0;
    /**
     * Lack result built from the completion response; kept so a scan arriving after completion can
     * reopen the same print dialog.
     */
    LackGoodsOrder lackGoodsOrder;
    /**
     * Set while completion is submitted or finished; blocks display refresh, scanning and settings
     * changes, and is cleared again when completion fails so the user can retry.
     */
    protected boolean mComplete = false;
    /**
     * Progress entries not yet confirmed by the server; every upload sends the whole list and a
     * successful upload removes entries from the head up to the one just submitted.
     */
    protected List<StockoutPickProgress> mLostProgressList;
    /**
     * Skipped rows merged by spec, batch and expiry; while it is non-empty, completion opens the
     * jump-goods screen instead of submitting.
     */
    protected List<SalesPickGoodsData> mJumpGoodsList;
    /**
     * True when the pick_habit setting is "left"; setPickHabit then swaps the labels of
     * tvNextGoods and tvLackGoods, and the click handlers branch on this flag so each label keeps
     * its action.
     */
    private boolean mPickHabit;
    /**
     * Set when a row is finished but waits for the next-goods button; it enables the key-1
     * shortcut and lets onResume show that button again.
     */
    private boolean mCanEnterNextGoods;
    /**
     * Number of boxes shown in the distribution grid, taken from the order count; box numbers run
     * 1 to this value.
     */
    private int mTableSize;
    /**
     * True while the manual position input of the lack dialog is visible; scanner input is then
     * ignored so the typed position is the one checked.
     */
    public boolean isShowPosition = false;
    /**
     * Time of the last accepted tap, updated only by checkClick when a tap passes the debounce.
     */
    long lastTime = 0;
    /**
     * 剩余可无码拣货次数，-1 表示不限
     */
    private int mNoBarcodePickNum;
    /**
     * True between onPause and onResume; showPrintDialog and onPrintOrderConfirmed do nothing
     * while it is set.
     */
    boolean isFinish = false;
    /**
     * Working rows built by showAllGoods; picking state (pickNum, stockout lists) lives on these
     * copies rather than on the pick order's own goods.
     */
    List<SalesPickGoodsData> mShowList = new ArrayList<>();
    /**
     * Index of the box currently being filled within the current row's stockout list; a value
     * equal to the list size means every box of the row is done.
     */
    private int mCurrentStockoutIndex = 0;
    /**
     * Scan mode taken from the spinner, or forced to SCAN_EVERY when the order demands it; it
     * decides how much one scan adds in scanBarcodeSuccess and how a lack is applied.
     */
    private ScanTypes mScanType;
    /**
     * Stock-tag print template; stays null until a template with at least one node is loaded, and
     * printing asks for a reload while it is null.
     */
    private PrintTemplateBody mPrintTemplateBody;
    /**
     * Spec ids picked without a barcode; a spec is counted once, and the set size is reported with
     * the completion call.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    private SalesPickOrSortAdapter mAdapter;
    private NewDistributeAdapter mNewDisAdapter;
    BluetoothManager bluetoothManager;
    /**
     * Stockout ids returned by the blocking upload; onPickByTimeSubmitted adds each id once and
     * strips these stockouts from the remaining rows.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();
    /**
     * Row whose name and image are on screen, used by the image preview click.
     */
    private SalesPickGoodsData mGoodsDetail;
    /**
     * Read from pda_cancel_order_not_pick; when true, progress uploads go through
     * submitPickProgressByTime, which blocks with a loading dialog and prunes stockouts the server
     * returns.
     */
    boolean mCancelOrderNotPick = false;
    /**
     * Snapshots of finished rows in pick order; the last one feeds the "previous goods" line and
     * the whole list is passed as JSON to the picked-goods screen.
     */
    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();
    private PermissionBg permissionBg;
    private String printerName;
    /**
     * True only when batch picking is on, allocation mode is 2 and the strong batch pick type is 2
     * or 3; it adds batch and expiry to progress entries and selects the batch stock query.
     */
    boolean openFixBatchExpire = false;
    /**
     * Text of the lack quantity field, kept current by a text watcher; checkLackNum validates it
     * and markGoodsLack parses it.
     */
    private String mLackNum;
    /**
     * Failure list dialog for consignment; kept so a second list is not opened while one is
     * showing.
     */
    PrintFailListDialog mDialog;
    /**
     * Upper limit on position stock for marking a lack; when above zero and the refreshed position
     * stock exceeds it, the lack is refused and the dialog closed.
     */
    int limitStockNum = 0;
    /**
     * True when a lack must be confirmed by scanning or typing the position; false hides that part
     * and shows a plain confirm button.
     */
    boolean markLackScanPosition = true;
    /**
     * Lack dialog while it is shown, null otherwise; a non-null value makes onScanGoodsBarcode
     * treat scans as position confirmation, and markLackDialog refuses to open a second one.
     */
    protected Dialog markLackDialog;
    /**
     * Stock-tag print dialog while it is shown, null otherwise, so only one can be open.
     */
    protected Dialog printTagDialog;

    /**
     * Runs when the goods display settings screen returns; reloads masks and pick habit, redraws
     * the current row and rebuilds the "previous goods" line from the last picked snapshot so it
     * follows the new masks.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        if (mComplete) {
            return;
        }
        //信息的展示
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        setPickHabit();
        showGoodsInfo();
        // With no finished rows there is no previous-goods line to rebuild.
        if (pickedGoodsList.size() == 0) {
            return;
        }
        PickedGoodsDetail pickedGoodsDetail = pickedGoodsList.get(pickedGoodsList.size() - 1);
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, pickedGoodsDetail.getGoodsName(), pickedGoodsDetail.getShortName(), pickedGoodsDetail.getGoodsNo(), pickedGoodsDetail.getSpecNo(),
                pickedGoodsDetail.getSpecName(), pickedGoodsDetail.getSpecCode(), pickedGoodsDetail.getBarcode());
        goodsInfo = GoodsInfoUtils.bindGoodsProperty(goodsInfo, mGoodsProMask, pickedGoodsDetail.getGoodsSpecProp1(),
                pickedGoodsDetail.getGoodsSpecProp2(), pickedGoodsDetail.getGoodsSpecProp3(), pickedGoodsDetail.getGoodsSpecProp4(), pickedGoodsDetail.getGoodsSpecProp5(), pickedGoodsDetail.getGoodsSpecProp6());
        tvBeforeGoods.setText("上一货品：" + goodsInfo);
    }


    /**
     * Sets up the screen once views are bound; settings and masks are read before showAllGoods and
     * showGoodsInfo because both depend on them, and the first row is shown and announced at the
     * end.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.sales_pick_order_goods));
        setHasOptionsMenu(true);

        DCDBHelper.getInstants(getContext(), mApp).addOp("502");

        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mWarehouseId = mApp.getWarehouseId();

        // markLackScanPosition is the negation of the "mark lack without scan position" setting,
        // so position confirmation is on unless that option is enabled.
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);

        mSounds = SoundEffectPlayer.getInstance(getActivity());
        mLostProgressList = new ArrayList<>();
        mJumpGoodsList = new ArrayList<>();
        initSortWall(mApp.getInt("sales_pick_sort_wall", 0));
        initScanType();
        // Total quantity is the sum of num over the pick order's goods; for example goods of 3 and
        // 9 units show "[12个]" before the title and pick number in the scrolling banner.
        int goodsTotalCount = 0;
        for (SalesPickGoodsData goods : mSalesPickOrder.getPickGoodsDataList()) {
            goodsTotalCount += goods.getNum();
        }
        tvSeparatePickSortView.setText("[" + goodsTotalCount + "个]" + mSalesPickOrder.getTitle() + mSalesPickOrder.getPickNo());
        //设置循环滚动
        tvSeparatePickSortView.setMarqueeEnable(true);
        tvSeparatePickSortView.setFocusable(true);
        tvSeparatePickSortView.requestFocus();
        // No row is waiting on the next-goods button at start, so key 1 does nothing yet.
        mCanEnterNextGoods = false;
        mTableSize = mSalesPickOrder.getOrderCount();
        btnPrintStock.setVisibility(mSalesPickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);
        // A negative daily limit means unlimited and is stored as -1; otherwise the remaining
        // count is the daily limit minus what was used, clamped at zero, so a limit of 5 with 7
        // used gives 0 and a limit of 5 with 2 used gives 3.
        if (mSalesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = mSalesPickOrder.getNoBarcodePickEveryDayNum() - mSalesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }
        int gridNum = mApp.getInt("columns", 4);
        gvDistribute.setNumColumns(gridNum);
        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);
        openFixBatchExpire = app().getIntParsed("stockout_open_batch", 0) == 1 &&
                app().getIntParsed("stockout_order_allocation_position_mode", 1) == 2 &&
                (app().getIntParsed("stockout_strong_batch_pick_type", 1) == 2 ||
                        app().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);
        // showAllGoods must run before showGoodsInfo, which reads mShowList at mCurrentGoodsIndex.
        showAllGoods();
        showGoodsInfo();
        // Orders flagged as exceptional are announced and listed in a separate screen opened for
        // result; picking stays available underneath.
        if (mSalesPickOrder.getExceptionOrderList() != null && mSalesPickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getString(R.string.error_order_tip));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(mSalesPickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
        // Bluetooth and the stock-tag template are set up only for orders that print stock specs,
        // which is also the only case where the print button is visible.
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            loadPrintSetting();
        }
        // 发送广播，让硬件显示需要拣货的位置和货品
        sendBroadcast();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * An order with scan type 1 fixes the mode to SCAN_EVERY and hides the spinner; otherwise the
     * saved spinner index is restored and used directly as the ScanTypes ordinal, so the three
     * entries must stay in enum order.
     */
    private void initScanType() {
        if (mSalesPickOrder.getScanType() == 1) {
            mScanType = ScanTypes.SCAN_EVERY;
            spScanType.setVisibility(View.GONE);
            return;
        }
        int scanPosition = mApp.getInt("pick_and_sort_f_pick_scan_type", 0);
        mScanType = ScanTypes.values()[scanPosition];
        List<String> scans = new ArrayList<>();
        scans.add(getStringRes(R.string.type_every));
        scans.add(getStringRes(R.string.type_box));
        scans.add(getStringRes(R.string.type_once));
        ArrayAdapter<String> scanAdapter = new ArrayAdapter<>(getActivity(), R.layout.all_line_item, scans);
        spScanType.setAdapter(scanAdapter);
        spScanType.setSelection(scanPosition);
        initScanTypeListener();
    }

    /**
     * Attaches onScanTypeTouch so the dropdown can be refused once picking of the current row has
     * begun.
     */
    private void initScanTypeListener() {
        spScanType.setOnTouchListener((view, event) -> onScanTypeTouch(view, event));
    }

    /**
     * Consumes every touch by returning true; on ACTION_DOWN it opens the dropdown itself only
     * when the current row has nothing picked yet, otherwise it speaks a refusal, so the mode
     * cannot change halfway through a row.
     */
    private boolean onScanTypeTouch(View view, MotionEvent event) {
        // 只有当前货品还未拣货时才允许切换扫描方式
        boolean canDropDown = mCurrentGoodsIndex < mShowList.size() && mShowList.get(mCurrentGoodsIndex).getPickNum() == 0;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!canDropDown) {
                showAndSpeak(getStringRes(R.string.not_change));
            } else {
                spScanType.performClick();
            }
        }

        return true;
    }

    /**
     * Fills the sort-wall spinner with three entries; their positions 0, 1 and 2 select the
     * layouts handled in setSortWallShow, and position comes from the saved sales_pick_sort_wall
     * value.
     */
    public void initSortWall(int position) {
        List<String> sortWalls = new ArrayList<>();
        sortWalls.add(getStringRes(2131821491));
        sortWalls.add(getStringRes(2131821489));
        sortWalls.add(getStringRes(2131821490));
        ArrayAdapter<String> sortWallAdapter = new ArrayAdapter<>(getActivity(), R.layout.all_line_item, sortWalls);
        spSortWall.setAdapter(sortWallAdapter);
        spSortWall.setSelection(position);
    }

    /**
     * Spinner callbacks with selected false are ignored; a real selection is saved and becomes the
     * active mode by ordinal.
     */
    @ItemSelect(R.id.sp_scan_type)
    public void setScanType(boolean selected, int position) {
        if (!selected) {
            return;
        }
        mApp.putConfig("pick_and_sort_f_pick_scan_type", position);
        mScanType = ScanTypes.values()[position];
    }

    /**
     * Saves the choice and switches the sort-wall view: 0 shows only the pack info panel, 1 the
     * numbered box grid with the pick table, 2 the stockout grid with the pick table; the selected
     * flag is not checked here.
     */
    @ItemSelect(R.id.sp_sort_wall)
    public void setSortWallShow(boolean selected, int position) {
        mApp.putConfig("sales_pick_sort_wall", position);
        if (position == 0) {
            llGoodsPackInfo.setVisibility(View.VISIBLE);
            gvDistribute.setVisibility(View.GONE);
            gvNewDistribute.setVisibility(View.GONE);
            tlPickInfo.setVisibility(View.GONE);
        } else if (position == 1) {
            gvDistribute.setVisibility(View.VISIBLE);
            gvNewDistribute.setVisibility(View.GONE);
            tlPickInfo.setVisibility(View.VISIBLE);
            llGoodsPackInfo.setVisibility(View.GONE);
        } else if (position == 2) {
            gvDistribute.setVisibility(View.GONE);
            gvNewDistribute.setVisibility(View.VISIBLE);
            tlPickInfo.setVisibility(View.VISIBLE);
            llGoodsPackInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the current row and is called after any cursor move. Past the end it completes;
     * while submitting it does nothing; rows marked as needing no pick are auto-completed and
     * skipped, which recurses through pickNextGoods. Otherwise it fills labels, builds the row's
     * stockout list on first display and moves the box cursor to the first box not yet full.
     */
    void showGoodsInfo() {
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        if (mComplete) {//提交中不再显示货品信息
            return;
        }
        SalesPickGoodsData goodsData = mShowList.get(mCurrentGoodsIndex);
        // A row needing no pick is treated as fully picked at its position and recorded with its
        // current pickNum before moving on.
        if (goodsData.isNotNeedPick()) {
            goodsData.getPositionData().setPickNum(goodsData.getNum());
            StockoutPickProgress progress = addProgress();
            JournalLogger.logPair("pickAndSort", "无需拣货货品：" + goodsData.getSpecId());
            pickNextGoods(progress);
            return;
        }
        setPickHabit();
        setGoodsName(goodsData);
        // copyGoods leaves the stockout list empty, so the boxes for a row are allocated the first
        // time it is displayed, after earlier rows have raised the pick order's oldNum.
        if (goodsData.getStockoutList() == null || goodsData.getStockoutList().size() == 0) {               //获取波次单列表
            setStockOutList(goodsData);
        }
        if (mApp.getBoolean("show_stock_num", false)) {
            llStockNum.setVisibility(View.VISIBLE);
        } else {
            llStockNum.setVisibility(View.GONE);
        }
        // Orders that print stock specs always show the stock figure, whatever the show_stock_num
        // setting says.
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            llStockNum.setVisibility(View.VISIBLE);
        }
        // Skipping is offered only before anything of the row is picked; the right check below can
        // hide it again.
        tvJumpGoods.setVisibility(goodsData.getPickNum() > 0 ? View.GONE : View.VISIBLE);
        tvStockNum.setText(String.valueOf(goodsData.getPositionData().getStockNumShow()));
        tvBatchNo.setText(goodsData.getBatchNo());
        String expireDate = goodsData.getExpireDate();
        if (!TextUtils.isEmpty(goodsData.getExpireDate())) {
            // When an expiry date exists the label becomes a range "start至expiry", with the start
            // produced by DateShiftUtil.shiftDate from the expiry date, validity days and validity
            // type.
            expireDate = DateShiftUtil.shiftDate(goodsData.getExpireDate(), goodsData.getValidityDays(), goodsData.getValidityType(), false) + "至" + goodsData.getExpireDate();
        }
        tvExpireDate.setText(expireDate);
        if (openFixBatchExpire) {
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }
        if (!checkUserRight("pda_sales_batch_skip_goods")) {
            tvJumpGoods.setVisibility(View.GONE);
        }
        // The first box whose picked count is below its required count is where picking resumes;
        // none means the row is already complete.
        PickStockoutOrderData firstNotComplete = StreamSupport.stream(goodsData.getStockoutList()).filter(stockout -> stockout.getPickNum() < stockout.getNum()).findFirst().orElse(null);
        if (firstNotComplete == null) {
            mCurrentStockoutIndex = goodsData.getStockoutList().size();
            // The row is already done, so the action that advances to the next row is invoked:
            // with the left habit that is onMarkLackButtonClicked, otherwise onNextButtonClick;
            // both pass through the one-second click guard.
            if (mPickHabit) {
                onMarkLackButtonClicked();
            } else {
                onNextButtonClick();
            }
            return;
        } else {
            mCurrentStockoutIndex = goodsData.getStockoutList().indexOf(firstNotComplete);

            tvPositionNo.setText(goodsData.getPositionData().getPositionNo());
            if (mCurrentStockoutIndex >= goodsData.getStockoutList().size()) {
                mCurrentStockoutIndex = goodsData.getStockoutList().size() - 1;
            }
            PickStockoutOrderData stockoutOrder = goodsData.getStockoutList().get(mCurrentStockoutIndex);

            setTableShow(goodsData, stockoutOrder);
            // Box numbers are 1-based while grid positions are 0-based, hence index minus one; the
            // grid is rebuilt here with this row's per-box counts.
            showGoodsDistributeTable(getGoodsCountInBox(mShowList.get(mCurrentGoodsIndex)), getBoxNo(), firstNotComplete.getIndex() - 1);
            speakInfo(goodsData, goodsData.getPositionData().getPositionNo());
        }
    }

    /**
     * Produces box labels "1" to "mTableSize" for the numbered grid.
     */
    private List<String> getBoxNo() {
        List<String> boxNos = new ArrayList<>();
        for (int i = 0; i < mTableSize; i++) {
            boxNos.add(String.valueOf(i + 1));
        }
        return boxNos;
    }

    /**
     * Builds one count per box, starting at "0", then places each stockout's required quantity at
     * its box position (index minus one); with mTableSize 3 and stockouts for box 1 (2 units) and
     * box 3 (1 unit) the result is ["2","0","1"]. Box indices must lie between 1 and mTableSize.
     */
    private List<String> getGoodsCountInBox(SalesPickGoodsData goodsData) {
        List<String> goodsCountInBox = new ArrayList<>();
        for (int i = 0; i < mTableSize; i++) {
            goodsCountInBox.add("0");
        }
        for (int i = 0; i < goodsData.getStockoutList().size(); i++) {
            int index = goodsData.getStockoutList().get(i).getIndex() - 1;
            goodsCountInBox.remove(index);
            goodsCountInBox.add(index, String.valueOf(goodsData.getStockoutList().get(i).getNum()));
        }
        return goodsCountInBox;
    }


    /**
     * Turns the current row into a progress entry carrying its current pickNum, appends it to
     * mLostProgressList and returns it so callers can override num. It also adds the row's pickNum
     * to oldNum of the matching pick-order goods (same spec, batch and expiry), which
     * setStockOutList reads when later rows of the same goods are allocated.
     */
    protected StockoutPickProgress addProgress() {
        SalesPickGoodsData batchSalesPickGoodsData = mShowList.get(mCurrentGoodsIndex);
        SalesPickGoodsData data = StreamSupport.stream(mSalesPickOrder.getPickGoodsDataList())
                .filter(i -> batchSalesPickGoodsData.getSpecId() == i.getSpecId() && batchSalesPickGoodsData.getBatchId() == i.getBatchId() && batchSalesPickGoodsData.getExpireDate().equals(i.getExpireDate())).
                        findFirst().orElse(null);
        if (data != null) {
            data.setOldNum(data.getOldNum() + batchSalesPickGoodsData.getPickNum());
        }
        // The last row is not added to the picked snapshots.
        if (mCurrentGoodsIndex < mShowList.size() - 1) {
            addGoodsToPickedList(batchSalesPickGoodsData);
        }
        StockoutPickProgress pickProgress = new StockoutPickProgress();
        pickProgress.setPickId(mSalesPickOrder.getPickId());
        pickProgress.setSpecId(batchSalesPickGoodsData.getSpecId());
        pickProgress.setDefect(batchSalesPickGoodsData.isDefect());
        pickProgress.setPositionId(batchSalesPickGoodsData.getPositionData().getPositionId());
        pickProgress.setNum(batchSalesPickGoodsData.getPickNum());
        // Batch and expiry are sent only in fixed batch/expiry mode.
        if (openFixBatchExpire) {
            pickProgress.setBatchId(batchSalesPickGoodsData.getBatchId());
            pickProgress.setExpireDate(batchSalesPickGoodsData.getExpireDate());
        }
        // Each entry gets a fresh random request id.
        pickProgress.setRequestId(UUID.randomUUID().toString());
        mLostProgressList.add(pickProgress);
        return pickProgress;
    }

    /**
     * Copies a pick-order goods into a working row with pickNum 0, its own copy of the position
     * data and stock detail list, and an empty stockout list, so changes made while picking do not
     * touch the pick order's position objects.
     */
    private SalesPickGoodsData copyGoods(SalesPickGoodsData pickGoodsData) {
        SalesPickGoodsData salesPickGoodsData = new SalesPickGoodsData();
        ObjectConverter.copyProperties(pickGoodsData, salesPickGoodsData);
        salesPickGoodsData.setPickNum(0);
        PickPositionData positionData = new PickPositionData();
        ObjectConverter.copyProperties(pickGoodsData.getPositionData(), positionData);
        salesPickGoodsData.setPositionData(positionData);
        // Rows with a negative position id and no sort key get "zzz", which under the string
        // comparison in showAllGoods places them after keys starting with digits or capital
        // letters.
        if (positionData.getPositionId() < 0 && StringUtils.isEmpty(positionData.getSortNo())) {
            positionData.setSortNo("zzz");
        }
        if (salesPickGoodsData.getPositionData().getStockDetailList() != null) {
            salesPickGoodsData.getPositionData().setStockDetailList(ObjectConverter.convertList(
                    salesPickGoodsData.getPositionData().getStockDetailList(), pickExpireBatchInfo -> new PickBatchExpireInfo()));
        }
        salesPickGoodsData.setStockoutList(new ArrayList<>());
        return salesPickGoodsData;
    }

    /**
     * Passes the skipped rows and the unconfirmed progress to the jump-goods screen through the
     * order object, serialized into the fragment's arguments.
     */
    private void showJumpedGoods() {
        Bundle bundle = new Bundle();
        mSalesPickOrder.setJumpPackList(mJumpGoodsList);
        mSalesPickOrder.setPickProgressList(mLostProgressList);
        bundle.putSerializable("sales_pick_order", mSalesPickOrder);
        RouteUtils.startFragmentWithArgs(new PickJumpGoodsFragment(), bundle);
    }

    /**
     * Merges a skipped row into mJumpGoodsList by spec, batch and expiry. The first skip of a
     * goods adds the row itself with num set to its stockPickNum and a one-entry position list;
     * later skips add their quantity and position, so rows of 3 and 2 units become one entry of 5
     * with two positions.
     */
    private void addGoodsToJumpedList(SalesPickGoodsData selectedGoods) {
        PickPositionData positionData = new PickPositionData();
        ObjectConverter.copyProperties(selectedGoods.getPositionData(), positionData);
        SalesPickGoodsData jumpedGoods = StreamSupport.stream(mJumpGoodsList)
                .filter(jumpGoods -> selectedGoods.getSpecId() == jumpGoods.getSpecId() && selectedGoods.getBatchId() == jumpGoods.getBatchId() && selectedGoods.getExpireDate().equals(jumpGoods.getExpireDate())).findAny().orElse(null);
        if (jumpedGoods == null) {//未跳拣过该商品
            selectedGoods.setPositionList(new ArrayList<>());
            selectedGoods.getPositionList().add(positionData);
            selectedGoods.setNum(selectedGoods.getStockPickNum());
            mJumpGoodsList.add(selectedGoods);
        } else {//已有该商品
            jumpedGoods.setNum(jumpedGoods.getNum() + selectedGoods.getStockPickNum());
            jumpedGoods.getPositionList().add(positionData);
        }
    }


    /**
     * Skipping records no progress for the row; when it was the last row the jump-goods screen
     * opens directly, otherwise the next row is shown.
     */
    @Click(R.id.tv_jump_goods)
    public void clickJumpGoods() {
        addGoodsToJumpedList(mShowList.get(mCurrentGoodsIndex));
        if (++mCurrentGoodsIndex >= mShowList.size()) {
            showJumpedGoods();
            return;
        }

        showGoodsInfo();
    }

    /**
     * Speaks a resource string followed by the cart number.
     */
    @Click(2131296924)
    public void getJhcInfo() {
        showAndSpeak(getString(2131821444) + mCartNo);
    }

    /**
     * Opens a larger preview of the current row's image when the fragment is attached and a row
     * has been shown.
     */
    @Click(R.id.iv_goods_img)
    public void imageClick() {
        if (getActivity() != null && mGoodsDetail != null) {
            ImagePreviewDialog imageDialog = new ImagePreviewDialog(getActivity());
            imageDialog.setImage(ivGoodsImg, mGoodsDetail.getImgUrl());
            imageDialog.show();
        }
    }

    /**
     * With the left habit this view carries the lack label, so it refreshes position stock and
     * opens the lack dialog. Otherwise it records the finished row's progress with its full
     * pickNum, advances, hides itself and restores the skip button per the user's right, and
     * clears mCanEnterNextGoods.
     */
    @Click(R.id.tv_next_goods)
    void onNextButtonClick() {
        if (checkClick()) {
            return;
        }
        if (this.mPickHabit) {
            refreshStockNum();
            return;
        }
        StockoutPickProgress progress = addProgress();
        progress.setNum(mShowList.get(mCurrentGoodsIndex).getPickNum());
        pickNextGoods(progress);
        tvNextGoods.setVisibility(View.INVISIBLE);
        tvJumpGoods.setVisibility(checkUserRight("pda_sales_batch_skip_goods") ? View.VISIBLE : View.GONE);
        mCanEnterNextGoods = false;
    }

    /**
     * Guards run in order: completion or end of list, the click debounce, a row whose boxes are
     * all done, and a remaining count of zero; -1 passes as unlimited. The pick itself happens
     * only after the confirmation dialog.
     */
    @Click(2131298264)
    void onNoBarcodePickButtonClick() {
        if (noticeUnablePick() || checkClick()) {
            return;
        }
        if (mCurrentStockoutIndex >= mShowList.get(mCurrentGoodsIndex).getStockoutList().size()) {
            return;
        }
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(2131820954));
            return;
        }
        alert(builder -> buildNoBarcodePickDialog(builder));
    }

    private AlertDialog buildNoBarcodePickDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(2131821382))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_ok), this::onNoBarcodePickConfirmed)
                .setNegativeButton(getString(R.string.dialog_cancel), (dialogInterface, i) -> {
                    dialogInterface.cancel();
                }).show();
    }

    /**
     * The remaining count drops only the first time a spec is picked without barcode and only
     * while it is positive, so -1 stays unlimited. The pick is then processed as a successful scan
     * flagged as no-barcode.
     */
    private void onNoBarcodePickConfirmed(DialogInterface di, int which) {
        SalesPickGoodsData goodsData = mShowList.get(mCurrentGoodsIndex);
        // 同一货品只扣减一次无码拣货次数
        if (noBarcodeSet.add(goodsData.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        JournalLogger.logMessage("边拣边分点击无码拣货" + goodsData.getSpecId() + "  barcode:" + goodsData.getBarcode());
        scanBarcodeSuccess(true);
    }

    /**
     * Returns true to reject the tap when it comes within MIN_CLICK_DELAY_TIME of the last
     * accepted one; only accepted taps move lastTime. With an accepted tap at 0 ms, a tap at 800
     * ms is rejected and one at 1200 ms is accepted.
     */
    private boolean checkClick() {
        long time = System.currentTimeMillis();
        if (time - lastTime > MIN_CLICK_DELAY_TIME) {
            lastTime = time;
            return false;
        }
        return true;
    }

    /**
     * Builds the stock-tag print data from the row's fields via ObjectConverter.toMap, adding the
     * current warehouse name read from the local DBFlow NewWarehouse table, the position number
     * and the quantity typed by the user.
     */
    public Map<String, Object> createPrintMap(SalesPickGoodsData detailList, String num) {
        Map<String, Object> itemList = new HashMap<>();
        Map<String, Object> printMap = ObjectConverter.toMap(detailList);
        NewWarehouse warehouse = SQLite.select().from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId.is(Short.valueOf(mApp.getWarehouseId())))
                .querySingle();
        printMap.put("warehouse_name", warehouse.getName());
        printMap.put("position_no", detailList.getPositionData().getPositionNo());
        printMap.put("stock_num", num);
        return printMap;
    }


    /**
     * Moves the row cursor forward first. Within the list, a non-null progress is uploaded: the
     * blocking path returns and leaves the redraw to onPickByTimeSubmitted, the background path
     * continues at once. Past the end it completes; any progress passed in is already in
     * mLostProgressList and goes with the completion call.
     */
    private void pickNextGoods(StockoutPickProgress progress) {
        //全部完成 则提交 否则继续
        if (++mCurrentGoodsIndex < mShowList.size()) {
            if (progress != null) {
                if (mCancelOrderNotPick) {
                    submitPickProgressByTime(progress, false, PICK_NEXT_GOODS_SUBMIT);
                    return;
                }else{
                    submitPickProgress(progress, false);
                }
            }
            // showGoodsInfo can itself advance or complete, hence the end-of-list check before
            // reading the row again.
            showGoodsInfo();
            // 发送广播，让硬件显示需要拣货的位置和货品
            sendBroadcast();
            if (mCurrentGoodsIndex >= mShowList.size()) {
                return;
            }
            // Re-points the box cursor at the first unfinished box of the row now shown.
            PickStockoutOrderData firstNotComplete = StreamSupport.stream(mShowList.get(mCurrentGoodsIndex).getStockoutList()).filter(stockout -> stockout.getPickNum() < stockout.getNum()).findFirst().orElse(null);
            mCurrentStockoutIndex = mShowList.get(mCurrentGoodsIndex).getStockoutList().indexOf(firstNotComplete);
        } else {
            pickComplete();
        }
    }

    /**
     * Skipped rows divert to the jump-goods screen; otherwise mComplete is set and all unconfirmed
     * progress plus the count of no-barcode specs is sent in one completion call with a loading
     * dialog.
     */
    public void pickComplete() {
        if (mJumpGoodsList.size() > 0) {
            showJumpedGoods();
            return;
        }
        mComplete = true;
        LoadingDialog.setLoading(true);
        api().pick().markPickListPicked(mSalesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done(this::onPickCompleteResult)
                .fail(this::onPickCompleteFailed);
    }

    /**
     * Clears the saved cart and pick numbers. A collaborative pick (collaborative_mode 1) with
     * status 0 returns to the fetch screen; missing status reads as -1 and missing mode as 0.
     * Otherwise the lack_order_seq list, empty when absent, becomes the lack order handed to the
     * print dialog.
     */
    private void onPickCompleteResult(Map<String, Object> data) {
        LoadingDialog.setLoading(false);
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        int status = data.get("status") == null ? -1 : (int) data.get("status");
        int mode = data.get("collaborative_mode") == null ? 0 : (int) data.get("collaborative_mode");
        if (mode == 1 && status == 0) {
            ToastUtils.showToastAndReport("协作波次拣货完成");
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        List lackList = (List) data.get("lack_order_seq");
        List lackGoodsList = lackList == null ? new ArrayList<>() : lackList;
        lackGoodsOrder = new LackGoodsOrder();
        lackGoodsOrder.setLackList(lackGoodsList);
        showAndSpeak(getStringRes(R.string.pick_complete));
        // 显示打印单据对话框
        showPrintDialog(lackGoodsOrder);
    }

    /**
     * Clears mComplete so the screen is usable again, then offers a retry that repeats
     * pickComplete with the same pending list.
     */
    private void onPickCompleteFailed(RequestError error) {
        mComplete = false;
        this.alert(getString(R.string.submit_goods_failed, error.getDetail()),
                getString(R.string.retry),
                this::onPickCompleteConfirmed);
    }

    private void onPickCompleteConfirmed(Boolean confirmed) {
        if (confirmed) {
            pickComplete();
        }
    }

    /**
     * Does nothing while paused. Print types 0 and 3 get a notice whose single button leads to
     * consignment; other types ask whether to print orders.
     */
    public void showPrintDialog(LackGoodsOrder data) {
        if (this.isFinish) {
            return;
        }
        if (this.mSalesPickOrder.getPrintType() == 0 || this.mSalesPickOrder.getPrintType() == 3) {
            alert(this::buildPrintConfirmDialog);
        } else {
            alert(builder -> this.buildPrintOrderDialog(data, builder));
        }
    }

    /**
     * The single button is set as the negative button but labelled OK, and the dialog cannot be
     * dismissed without it.
     */
    private AlertDialog buildPrintConfirmDialog(AlertDialog.Builder builder) {
        return builder.setMessage(this.getString(R.string.pick_complete))
                .setNegativeButton(this.getString(R.string.dialog_ok),
                        this::onConsignConfirmed)
                .setCancelable(false)
                .show();
    }

    private void onConsignConfirmed(DialogInterface di, int which) {
        mComplete = true;
        consignOrder();
    }

    private AlertDialog buildPrintOrderDialog(LackGoodsOrder orderData, AlertDialog.Builder builder) {
        return builder.setMessage(this.getString(R.string.print_order))
                .setPositiveButton(this.getString(R.string.dialog_ok),
                        (di, which) -> onPrintOrderConfirmed(orderData, di, which))
                .setNegativeButton(this.getString(R.string.dialog_cancel),
                        this::onPrintOrderCancelled)
                .setCancelable(false)
                .show();
    }

    /**
     * Printing opens only when the fragment is not paused.
     */
    private void onPrintOrderConfirmed(LackGoodsOrder orderData, DialogInterface di, int which) {
        if (!this.isFinish) {
            this.printOrderInfo(orderData);
        }
    }

    /**
     * Declining to print keeps the session complete; a later scan reopens this dialog through
     * onScanGoodsBarcode.
     */
    private void onPrintOrderCancelled(DialogInterface di, int which) {
        mComplete = true;
    }

    /**
     * Consigns by pick number only when bit 4 of stockout_consign_after_sort_pick is set; a value
     * of 6 consigns (6 & 4 = 4), a value of 3 does not. Without consignment the user goes straight
     * back to the fetch screen.
     */
    private void consignOrder() {
        boolean needConsign = (mApp.getIntParsed("stockout_consign_after_sort_pick", 0) & 4) != 0;
        if (needConsign) {
            LoadingDialog.setLoading(true);
            api().stockout().batchConsignByPickList(mSalesPickOrder.getPickNo(), 3)
                    .done(this::onConsignResult);
            return;
        }
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * An empty or null failure list counts as success and returns to the fetch screen; otherwise
     * the failures are listed for retry.
     */
    private void onConsignResult(List<ErrorMessage> failList) {
        LoadingDialog.setLoading(false);
        if (failList == null || failList.size() == 0) {
            showAndSpeak(getString(R.string.consign_success));
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        showPrintListDialog(failList);
    }

    /**
     * Shows at most one failure list at a time, 80% of the screen width (864 px on a 1080 px
     * screen). Each message is rewritten so its number field shows the order name and its error is
     * prefixed by the order number, then selected orders can be consigned again.
     */
    private void showPrintListDialog(List<ErrorMessage> failList) {
        if (this.mDialog != null && this.mDialog.isShowing()) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Context context = getContext();
        double width = displayMetrics.widthPixels;
        this.mDialog = new PrintFailListDialog(context, (int) (width * 0.8));
        this.mDialog.setErpApi(api());
        String titleColor = "#" + Integer.toHexString(getResources().getColor(R.color.colorWhite));
        this.mDialog.setErrorMessage(getString(2131821384), titleColor);
        for (ErrorMessage message : failList) {
            message.setNo(message.getOrderName());
            message.setError(message.getOrderNo() + "  " + message.getError());
        }
        this.mDialog.setData(failList, false);
        this.mDialog.setPrintListener((array, text) -> onRepaintSelected(failList, array, text));
        this.mDialog.setCancelListener(() -> dismissPrintListDialog());
        this.mDialog.setCancelable(false);
        this.mDialog.show();
    }

    /**
     * The text argument from the dialog is not used; only the selection matters.
     */
    private void onRepaintSelected(List<ErrorMessage> failList, SparseBooleanArray array, String text) {
        getRepaintList(failList, array);
    }

    private void dismissPrintListDialog() {
        mDialog.dismiss();
    }

    // 重新处理选中的失败订单，未选中任何订单时处理全部
    private void getRepaintList(List<ErrorMessage> failList, SparseBooleanArray array) {
        // Sparse-array keys are positions in failList, and only keys whose value is true are
        // taken; with {0: true, 2: false} only the first order is retried.
        int size = array.size();
        List<Integer> orderIds = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int key = array.keyAt(i);
            ErrorMessage message = failList.get(key);
            if (array.get(key)) {
                orderIds.add(message.getOrderId());
            }
        }
        if (orderIds.size() == 0) {
            for (ErrorMessage message : failList) {
                orderIds.add(message.getOrderId());
            }
        }
        LoadingDialog.setLoading(true);
        // Retries consignment for the chosen order ids with an empty second argument.
        api().stockout().consign(orderIds, "").done(result -> onRepaintResult(result));
    }

    /**
     * An empty result speaks success; otherwise the remaining failures go to showPrintListDialog,
     * which returns early while a list is still showing.
     */
    private void onRepaintResult(List<ErrorMessage> result) {
        LoadingDialog.setLoading(false);
        if (result == null || result.size() == 0) {
            showAndSpeak(getString(R.string.consign_success));
            return;
        }
        showPrintListDialog(result);
    }

    /**
     * Opens the print fragment with the pick type, the lack order and the full pick order,
     * replacing this fragment in the container.
     */
    private void printOrderInfo(LackGoodsOrder lackGoodsOrder) {
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(null);
        // 拣货缺货单信息用于打印
        builder.pickType(mSalesPickOrder.getPickType());
        builder.lackGoodsOrder(lackGoodsOrder);
        builder.pickOrder(mSalesPickOrder);
        SalesPrintFragment fragment = builder.build();
        getContainer().replaceFragment(fragment);
    }

    /**
     * Leaves without asking when nothing has been picked yet (first row, first box, zero picked)
     * or after completion, closing Bluetooth and routing to the fetch screen. Otherwise a shown
     * dialog swallows the press, and if none is shown the user is asked to confirm exit, which
     * uploads progress before leaving.
     */
    @Override
    public boolean onBackPressed() {
        JournalLogger.logMessage(TAG + "调用 onBackPressed");
        if ((mCurrentGoodsIndex == 0 && mCurrentStockoutIndex == 0 && mShowList.get(mCurrentGoodsIndex).getPickNum() == 0) || mComplete) {
            blueToothClose();
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }

            return false;
        }
        if (this.isDialogShown()) {
            return true;
        }
        new MessageDialog().show(ResourceUtils.getString2(R.string.exit_hint),
                ResourceUtils.getString2(R.string.dialog_ok),
                ResourceUtils.getString2(R.string.dialog_cancel))
                .done(this::onExitConfirmed);

        return true;
    }

    /**
     * Receives scanner results between onResume and onPause. After completion scans reopen the
     * jump-goods or print dialog; they are ignored while a dialog is shown; past the end they
     * complete. With the lack dialog open a scan confirms the position; otherwise it is matched
     * against the current row's barcode.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        if (mComplete) {
            if (mJumpGoodsList.size() > 0) {
                showJumpedGoods();
                return;
            }
            showPrintDialog(lackGoodsOrder);
            return;
        }

        if (noticeUnablePick() || isDialogShown()) {
            return;
        }

        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }

        // While the lack dialog is open, scans are position confirmations; nothing happens when
        // confirmation by position is switched off or the position is being typed.
        if (markLackDialog != null) {
            if (!markLackScanPosition) {
                return;
            }
            if (isShowPosition) {//手动输入货位时不处理扫描
                return;
            }
            // Position numbers are compared ignoring case.
            if (!barcode.equalsIgnoreCase(mShowList.get(mCurrentGoodsIndex).getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.hint_has_position_no));
                return;
            }
            // The stock limit is checked against the refreshed position stock; exceeding it closes
            // the dialog without marking a lack.
            if (limitStockNum > 0 && ((mShowList.get(mCurrentGoodsIndex).getPositionData().getStockNum()) > limitStockNum)) {
                showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                markLackDialog.dismiss();
                return;
            }
            JournalLogger.logMessage(TAG + "拣货标记缺货，扫描货位" + barcode);
            if (checkLackNum(mShowList.get(mCurrentGoodsIndex))) {
                markGoodsLack();
                markLackDialog.dismiss();
            }
            return;
        }
        SalesPickGoodsData batchSalesPickGoodsData = mShowList.get(mCurrentGoodsIndex);
        // The stored barcode is trimmed and compared ignoring case; on a mismatch the code is
        // looked up on the server, and it is accepted when the lookup returns the current row's
        // spec.
        if (batchSalesPickGoodsData.getBarcode().trim().equalsIgnoreCase(barcode)) {
            JournalLogger.logMessage(TAG + "条码比对成功" + barcode);
            scanBarcodeSuccess(false);
        } else {
            JournalLogger.logMessage(TAG + "条码不匹配，调用接口查询" + barcode);
            LoadingDialog.setLoading(true);
            api().stock().searchGoodsByBarcode(
                    mWarehouseId, barcode, 6, 0)
                    .done(goodsList -> onBarcodeQueryResult(batchSalesPickGoodsData, barcode, goodsList));
        }
    }

    /**
     * An empty lookup result only hides the loading dialog. Among the results the first with the
     * row's spec id is taken; when none matches the user hears that the goods differ.
     */
    private void onBarcodeQueryResult(SalesPickGoodsData batchSalesPickGoodsData, String barcode, List<SmartGoodsInfoEx> goodsList) {
        LoadingDialog.setLoading(false);
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        SmartGoodsInfoEx selectedGoodsInfo = null;
        for (SmartGoodsInfoEx item : goodsList) {
            if (item.getSpecId() == batchSalesPickGoodsData.getSpecId()) {
                selectedGoodsInfo = item;
                break;
            }
        }
        if (selectedGoodsInfo == null) {
            showAndSpeak(getStringRes(R.string.found_different_position));
            return;
        }
        checkScanGoods(selectedGoodsInfo, barcode);

    }

    /**
     * DialogUtils.salesDownCheckGoods decides whether the matched goods may be picked; the scanned
     * code is passed as its second argument, and the pick is counted only when it returns true.
     */
    private void checkScanGoods(SmartGoodsInfoEx selectedGoodsInfo, String position) {
        selectedGoodsInfo.getScanType();
        if (!DialogUtils.salesDownCheckGoods(this, selectedGoodsInfo, position)) {
            return;
        }
        scanBarcodeSuccess(false);

    }

    /**
     * Counts a pick into the current row by scan mode: SCAN_EVERY adds one unit to the current
     * box, SCAN_BOX fills the current box, SCAN_ONCE fills every box. With boxes of 2 and 1 units
     * in SCAN_EVERY, two scans fill box 1 and move to box 2, and a third finishes the row. A full
     * box hands over to pickNextCase.
     */
    protected void scanBarcodeSuccess(boolean noBarcode) {
        svFullView.fullScroll(ScrollView.FOCUS_DOWN);
        SalesPickGoodsData batchSalesPickGoodsData = mShowList.get(mCurrentGoodsIndex);
        List<PickStockoutOrderData> stockoutList = batchSalesPickGoodsData.getStockoutList();

        //错误处理
        if (mCurrentStockoutIndex >= stockoutList.size()) {
            showAndSpeak(getString(R.string.stackout_too_much));
            return;
        }
        PickStockoutOrderData stockout = stockoutList.get(mCurrentStockoutIndex);
        switch (mScanType) {
            case SCAN_EVERY:
                String boxTip = getString(R.string.goto_box_no, stockout.getIndex());
                String unitName = batchSalesPickGoodsData.getUnitName();
                showAndSpeak(StringUtils.isNotEmpty(unitName) ? boxTip + "1" + unitName : boxTip);

                batchSalesPickGoodsData.setPickNum(batchSalesPickGoodsData.getPickNum() + 1);
                batchSalesPickGoodsData.getPositionData().setPickNum(batchSalesPickGoodsData.getPositionData().getPickNum() + 1);
                stockout.setPickNum(stockout.getPickNum() + 1);
                tvJumpGoods.setVisibility(View.GONE);
                break;
            case SCAN_BOX:
                // In box mode the row's picked count is recomputed as the sum over its boxes
                // instead of being incremented.
                showAndSpeak(getString(R.string.goto_box_no, stockout.getIndex()) + stockout.getNum() + batchSalesPickGoodsData.getUnitName());
                stockout.setPickNum(stockout.getNum());

                int totalPickNum = 0;
                for (PickStockoutOrderData stockoutInBatch : stockoutList) {
                    totalPickNum += stockoutInBatch.getPickNum();
                }

                batchSalesPickGoodsData.setPickNum(totalPickNum);

                tvJumpGoods.setVisibility(View.GONE);
                break;
            case SCAN_ONCE:
                int allPickNum = 0;
                for (PickStockoutOrderData stockoutInBatch : stockoutList) {
                    stockoutInBatch.setPickNum(stockoutInBatch.getNum());
                    allPickNum += stockoutInBatch.getNum();
                }
                batchSalesPickGoodsData.setPickNum(allPickNum);
                // Once mode fills every box, so the cursor jumps to the last box and the tail
                // below sees a full box and closes the row.
                mCurrentStockoutIndex = stockoutList.size() - 1;
                stockout = stockoutList.get(mCurrentStockoutIndex);
                if (stockoutList.size() == 1) {
                    // A single box is announced with its number, quantity and unit; several boxes
                    // only with the total quantity and unit.
                    showAndSpeak(String.format(getStringRes(R.string.scan_once_speak), stockoutList.get(0).getIndex(),
                            batchSalesPickGoodsData.getStockPickNum(), batchSalesPickGoodsData.getUnitName()));
                } else {
                    showAndSpeak(batchSalesPickGoodsData.getStockPickNum() + batchSalesPickGoodsData.getUnitName());
                }
                tvJumpGoods.setVisibility(View.GONE);
                break;
        }
        // A no-barcode pick that fills the row's last box records the row's progress here. For
        // rows before the last, the blocking path resumes in onPickByTimeSubmitted with
        // NO_BARCODE_SUBMIT; the background path updates the table, closes the row via
        // pickNextCase (which then adds no second entry) and uploads.
        if (noBarcode && mCurrentStockoutIndex == stockoutList.size() - 1 && stockout.getPickNum() == stockout.getNum()) {
            StockoutPickProgress progress = addProgress();
            progress.setNum(mShowList.get(mCurrentGoodsIndex).getPickNum());
            if (mCurrentGoodsIndex + 1 < mShowList.size()) {
                if(mCancelOrderNotPick){
                    submitPickProgressByTime(progress, true, NO_BARCODE_SUBMIT);
                    return;
                }else{
                    setTableShow(batchSalesPickGoodsData, stockout);
                    showGoodsDistributeTable(null, null, stockout.getIndex() - 1);
                    if (stockout.getPickNum() == stockout.getNum()) {
                        pickNextCase(batchSalesPickGoodsData.getStockoutList(), mShowList, noBarcode);
                    }
                    submitPickProgress(progress, true);
                    return;
                }
            }
        }
        // Common tail: refresh the figures, highlight the box, and move on when the box is full.
        // For the last row a no-barcode pick reaches pickNextCase here, which completes with the
        // progress already queued above.
        setTableShow(batchSalesPickGoodsData, stockout);
        showGoodsDistributeTable(null, null, stockout.getIndex() - 1);
        if (stockout.getPickNum() == stockout.getNum()) {
            pickNextCase(stockoutList, mShowList, noBarcode);
        }
    }

    /**
     * Advances the box cursor; while boxes remain it only refreshes the figures. When the row is
     * done: a no-barcode close advances at once because its progress was already recorded;
     * otherwise progress is recorded here only when the next-goods button is off or this is the
     * last row, and either the next step is gated or the session completes.
     */
    void pickNextCase(List<PickStockoutOrderData> stockoutList, List<SalesPickGoodsData> batchSalesPickGoodsDataList, boolean noBarcode) {
        if (++mCurrentStockoutIndex >= stockoutList.size()) {
            //当前货品的出库单已拣完
            StockoutPickProgress pickProgress = null;
            if (noBarcode) {
                pickNextGoods(null);
                return;
            } else {
                // With the next-goods button on and rows remaining, no progress is created here;
                // the button's handler records it when pressed.
                if (!mApp.getBoolean("show_next_goods_btn", true) ||
                        mCurrentGoodsIndex + 1 >= batchSalesPickGoodsDataList.size()) {
                    pickProgress = addProgress();
                    pickProgress.setNum(batchSalesPickGoodsDataList.get(mCurrentGoodsIndex).getPickNum());
                }
            }
            if (mCurrentGoodsIndex + 1 < batchSalesPickGoodsDataList.size()) {
                nextGoodsControl(pickProgress);
            } else {
                pickComplete();
            }
        } else {
            setTableShow(batchSalesPickGoodsDataList.get(mCurrentGoodsIndex), stockoutList.get(mCurrentStockoutIndex));
        }
    }

    /**
     * With the next-goods button on, the habit's advance button is revealed (tvLackGoods carries
     * that label under the left habit), skipping is hidden, key 1 is enabled and a sound is
     * played; otherwise the session moves on immediately with the given progress.
     */
    private void nextGoodsControl(StockoutPickProgress pickProgress) {
        boolean autoNextGoods = mApp.getBoolean("show_next_goods_btn", true);
        if (autoNextGoods) {
            if (mPickHabit) {
                tvLackGoods.setVisibility(View.VISIBLE);
            } else {
                tvNextGoods.setVisibility(View.VISIBLE);
            }
            tvJumpGoods.setVisibility(View.GONE);
            mCanEnterNextGoods = true;
            mSounds.playSound(2);
        } else {
            pickNextGoods(pickProgress);
        }
    }

    /**
     * Background upload of the whole pending list with progress flagged for no-barcode; no loading
     * dialog is shown. On success the list is trimmed; on failure only a "no order" error leaves
     * the screen, and other errors keep the entries to be sent with a later call.
     */
    public void submitPickProgress(StockoutPickProgress progress, boolean noBarcode) {
        progress.setNoBarcode(noBarcode);
        api().pick().markGoodsPicked(mLostProgressList).done(
                (v) -> onProgressSubmitted(progress, v))
                .fail(error -> onSubmitError(error));
    }

    /**
     * Blocking upload with a loading dialog; the flow stops here and continues in
     * onPickByTimeSubmitted according to nextStep, or offers a retry of the same step on failure.
     */
    public void submitPickProgressByTime(StockoutPickProgress progress, boolean noBarcode, String nextStep) {
        progress.setNoBarcode(noBarcode);
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(v ->
                onPickByTimeSubmitted(progress, nextStep, noBarcode, v)
        ).fail(error -> onSubmitByTimeFailed(progress, noBarcode, nextStep, error));
    }

    /**
     * Removes entries from the head up to and including the submitted one: with [a, b, c] and b at
     * index 1 two entries go and [c] remains. A progress not in the list (index -1) removes
     * nothing, and entries appended after the request stay.
     */
    private void onProgressSubmitted(StockoutPickProgress progress, List<Integer> v) {
        int count = mLostProgressList.indexOf(progress);
        while (count > -1) {
            mLostProgressList.remove(0);
            count--;
        }
    }

    /**
     * Only an error detail containing the "no order" text is acted on, by returning to the fetch
     * screen.
     */
    private void onSubmitError(RequestError error) {
        if (error.getDetail().contains(getString(R.string.no_order))) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    /**
     * Trims confirmed entries, then records the stockout ids the server returned, strips those
     * stockouts from every row after the current one and drops rows whose quantity fell to zero or
     * below, and finally resumes the step that started the upload.
     */
    private void onPickByTimeSubmitted(StockoutPickProgress progress, String nextStep, boolean noBarcode, List<Integer> v) {
        LoadingDialog.setLoading(false);
        int count = mLostProgressList.indexOf(progress);
        while (count > -1) {
            mLostProgressList.remove(0);
            count--;
        }
        // The current row is read before pruning; pruning touches only later rows, so this
        // reference and the cursor stay valid.
        SalesPickGoodsData batchSalesPickGoodsData = mShowList.get(mCurrentGoodsIndex);
        if (v.size() > 0 && v.size() > 0) {
            for (int stockoutId : v) {
                if (!mReturnOrderStockoutId.contains(stockoutId)) {
                    mReturnOrderStockoutId.add(stockoutId);
                }
            }
        }
        for (int i = mCurrentGoodsIndex + 1; i < mShowList.size(); i++) {
            //修改废弃波次单的数量
            List<PickStockoutOrderData> returnList = StreamSupport.stream(mShowList.get(i).getStockoutList()).filter(this::isReturnOrderStockout).collect(Collectors.toList());
            if (returnList.size() > 0) {
                changePickNum(returnList, mShowList.get(i));
            }
            if (mShowList.get(i).getNum() <= 0) {
                // Stepping i back after a removal keeps the loop from skipping the row that slid
                // into this position.
                mShowList.remove(i);
                i--;
            }
        }
        switch (nextStep) {
            // pickNextGoods already advanced the cursor, so this shows the new row and points the
            // box cursor at its first unfinished box.
            case PICK_NEXT_GOODS_SUBMIT:
                showGoodsInfo();
                // 发送广播，让硬件显示需要拣货的位置和货品
                sendBroadcast();
                //获取当前波次的索引位置
                PickStockoutOrderData firstNotComplete = StreamSupport.stream(mShowList.get(mCurrentGoodsIndex).getStockoutList()).filter(stockout -> stockout.getPickNum() < stockout.getNum()).findFirst().orElse(null);
                mCurrentStockoutIndex = mShowList.get(mCurrentGoodsIndex).getStockoutList().indexOf(firstNotComplete);
                break;
            case MARK_LACK_GOODS_SUBMIT:
                // Setting the box cursor to the last box makes pickNextCase's increment pass the
                // end and close the lacked row through the no-barcode branch, so no second
                // progress entry is created.
                mCurrentStockoutIndex = batchSalesPickGoodsData.getStockoutList().size() - 1;
                pickNextCase(batchSalesPickGoodsData.getStockoutList(), mShowList, true);
                break;
            case NO_BARCODE_SUBMIT:
                // Repeats what the background no-barcode path does after its upload: refresh the
                // table, highlight the box and close it when full.
                PickStockoutOrderData stockout = batchSalesPickGoodsData.getStockoutList().get(mCurrentStockoutIndex);
                setTableShow(batchSalesPickGoodsData, stockout);
                showGoodsDistributeTable(null, null, stockout.getIndex() - 1);
                if (stockout.getPickNum() == stockout.getNum()) {
                    pickNextCase(batchSalesPickGoodsData.getStockoutList(), mShowList, noBarcode);
                }
                break;
        }
    }

    private boolean isReturnOrderStockout(PickStockoutOrderData stockout) {
        return mReturnOrderStockoutId.contains(stockout.getStockoutId());
    }

    // 从货品及拣货单对应货品中扣除已废弃出库单的数量
    private void changePickNum(List<PickStockoutOrderData> returnList, SalesPickGoodsData goodsData) {
        // For each abandoned stockout, its quantity is subtracted from the working row, from the
        // matching pick-order goods and from that goods' own stockout entry, and the stockout is
        // removed from both lists. A row of 5 with an abandoned stockout of 2 drops to 3; if all
        // its stockouts are abandoned it reaches 0 and is dropped by the caller.
        SalesPickGoodsData pickGoodsData = StreamSupport.stream(mSalesPickOrder.getPickGoodsDataList())
                .filter(i -> goodsData.getSpecId() == i.getSpecId() && goodsData.getBatchId() == i.getBatchId() && goodsData.getExpireDate().equals(i.getExpireDate())).
                        findFirst().orElse(null);
        for (PickStockoutOrderData returnStockout : returnList) {
            PickStockoutOrderData pickStockout = StreamSupport.stream(pickGoodsData.getStockoutList())
                    .filter(i -> returnStockout.getStockoutId() == i.getStockoutId()).findAny().orElse(null);
            goodsData.setNum(goodsData.getNum() - returnStockout.getNum());
            goodsData.getStockoutList().remove(returnStockout);
            pickStockout.setNum(pickStockout.getNum() - returnStockout.getNum());
            pickGoodsData.setNum(pickGoodsData.getNum() - returnStockout.getNum());
            // The working stockout's own quantity is set to zero after removal.
            returnStockout.setNum(returnStockout.getNum() - returnStockout.getNum());
            pickGoodsData.getStockoutList().remove(StreamSupport.stream(pickGoodsData.getStockoutList())
                    .filter(i -> returnStockout.getStockoutId() == i.getStockoutId()).findAny().orElse(null));
        }
    }

    /**
     * A "no order" error leaves for the fetch screen; any other error offers a retry that repeats
     * the same upload and next step, while cancelling leaves the flow paused.
     */
    private void onSubmitByTimeFailed(StockoutPickProgress progress, boolean noCode, String nextStep, RequestError error) {
        LoadingDialog.setLoading(false);
        if (error.getDetail().contains(getString(R.string.no_order))) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        alert(getString(R.string.submit_writebatch_failed, error.getDetail()),
                getString(R.string.retry),
                (confirmed -> onRetryConfirmed(progress, noCode, nextStep, confirmed)));
    }

    private void onRetryConfirmed(StockoutPickProgress progress, boolean noCode, String nextStep, Boolean confirmed) {
        if (confirmed) {
            submitPickProgressByTime(progress, noCode, nextStep);
        }
    }

    /**
     * 显示各箱的分拣数量；goodsCountInBox 为空时只更新选中的箱
     */
    public void showGoodsDistributeTable(List<String> goodsCountInBox, List<String> boxNo, int index) {
        // With counts, both grid adapters are rebuilt, the numbered grid from the counts and
        // labels and the stockout grid from the current row; without counts the given position is
        // highlighted in both, which requires an earlier call with counts so the adapters exist.
        if (goodsCountInBox != null) {
            this.mAdapter = new SalesPickOrSortAdapter(getActivity(), (ArrayList) goodsCountInBox, (ArrayList) boxNo);
            gvDistribute.setAdapter(this.mAdapter);
            this.mNewDisAdapter = new NewDistributeAdapter(getActivity(), mShowList.get(mCurrentGoodsIndex).getStockoutList());
            gvNewDistribute.setAdapter(this.mNewDisAdapter);
        } else {
            mAdapter.setSelection(index, true);
            mAdapter.notifyDataSetChanged();
            mNewDisAdapter.setSelection(index, true);
            mNewDisAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The name line uses only name and short name; the second line uses goods number, spec fields
     * and barcode plus custom properties per mGoodsProMask, and each line is hidden when empty.
     * The unit line splits stockPickNum by unitRatio: 25 units at ratio 12 show "2 [aux] 1
     * [unit]"; with ratio 0 the auxiliary count is 0 and the remainder is the row's num.
     */
    public void setGoodsName(SalesPickGoodsData goodsData) {
        mGoodsDetail = goodsData;
        String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData.getGoodsName(), goodsData.getShortName(), null, null, null, null, null);
        tvGoodsName.setText(goodsName);
        tvGoodsName.setVisibility(TextUtils.isEmpty(goodsName) ? View.GONE : View.VISIBLE);
        String goodsOtherName = goodsData.returnGoodsPropInfo(GoodsInfoUtils
                .getInfo(mGoodsShowMask, null, null, goodsData.getGoodsNo(), goodsData.getSpecNo(),
                        goodsData.getSpecName(), goodsData.getSpecCode(), goodsData.getBarcode()), mGoodsProMask);
        tvGoodsOtherInfo.setText(goodsOtherName);
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(goodsOtherName) ? View.GONE : View.VISIBLE);

        boolean isShowUnit = mApp.getBoolean("show_basic_unit", false);
        llGoodsUnit.setVisibility(isShowUnit ? View.VISIBLE : View.GONE);
        // The name tag view appears only when the image is hidden.
        boolean showImage = mApp.getBoolean("show_image", true);

        ImageLoadUtils.loadImage(this.getContext(), goodsData.getImgUrl(), ivGoodsImg);
        ivGoodsImg.setVisibility(showImage ? View.VISIBLE : View.GONE);
        tvGoodsNameTag.setVisibility((!showImage ? View.VISIBLE : View.GONE));
        String strRatio;
        int bigUnit = 0;
        int remainder = goodsData.getNum();
        if (goodsData.getUnitRatio() != 0) {
            bigUnit = (int) (goodsData.getStockPickNum() / goodsData.getUnitRatio());
            remainder = (int) (goodsData.getStockPickNum() % goodsData.getUnitRatio());
        }
        strRatio = bigUnit + " [" + goodsData.getAuxName() + "] " + remainder+" ["+goodsData.getUnitName()+"] ";
        tvGoodsUnit.setText(strRatio);
    }

    /**
     * Speaks the position with its characters spaced out by ToastHelper.spaceOut; when
     * pick_speak_goods_name is on, the goods info is appended after a comma.
     */
    public void speakInfo(SalesPickGoodsData curGoods, String position) {
        String otherInfo = curGoods.returnGoodsPropInfo(GoodsInfoUtils.getInfo(mGoodsShowMask, curGoods.getGoodsName(), curGoods.getShortName(), curGoods.getGoodsNo(), curGoods.getSpecNo(),
                curGoods.getSpecName(), curGoods.getSpecCode(), curGoods.getBarcode()), mGoodsProMask);
        StringBuilder tipBuilder = new StringBuilder();
        boolean speakGoodsName = this.mApp.getBoolean("pick_speak_goods_name", false);
        if (!speakGoodsName) {
            tipBuilder.append(ToastHelper.spaceOut(position));
        } else {
            tipBuilder.append(ToastHelper.spaceOut(position)).append("，").append(otherInfo);
        }
        this.ttsUtil.speak(tipBuilder.toString());
    }

    /**
     * 按拣货单中该货品已拣数量，为当前货品分配出库单及数量
     *
     * @param batchSalesPickGoodsData 当前货品
     */
    private void setStockOutList(SalesPickGoodsData batchSalesPickGoodsData) {
        SalesPickGoodsData pickGoodsData = StreamSupport.stream(mSalesPickOrder.getPickGoodsDataList())
                .filter(i -> batchSalesPickGoodsData.getSpecId() == i.getSpecId() && batchSalesPickGoodsData.getBatchId() == i.getBatchId() && batchSalesPickGoodsData.getExpireDate().equals(i.getExpireDate())).
                        findAny().orElse(null);
        // Without a matching pick-order goods the row keeps an empty stockout list.
        if (pickGoodsData == null) {
            return;
        }
        // Local num starts at the pick-order goods' already assigned quantity (oldNum) and local
        // oldNum at this row's quantity. Stockouts fully covered are skipped, a partly covered one
        // contributes its remainder, and allocation stops when the row is used up. With stockouts
        // 3, 4, 2, assigned 4 and row 4: the first is skipped, the second gets 3, the third gets
        // 1.
        int num = pickGoodsData.getOldNum();
        int oldNum = batchSalesPickGoodsData.getNum();
        for (PickStockoutOrderData stockoutOrder : pickGoodsData.getStockoutList()) {
            if (num >= stockoutOrder.getNum()) {
                num -= stockoutOrder.getNum();
                continue;
            }
            if (oldNum == 0) {
                break;
            }
            PickStockoutOrderData batchStockoutOrder = new PickStockoutOrderData();
            ObjectConverter.copyProperties(stockoutOrder, batchStockoutOrder);
            if (oldNum >= batchStockoutOrder.getNum() - num) {
                batchStockoutOrder.setNum(batchStockoutOrder.getNum() - num);
                oldNum -= batchStockoutOrder.getNum();
                num = 0;
            } else {
                batchStockoutOrder.setNum(oldNum);
                oldNum = 0;
            }
            batchSalesPickGoodsData.getStockoutList().add(batchStockoutOrder);
        }
    }

    /**
     * 设置框内的拣货进度信息
     *
     * @param goodsData     当前货品
     * @param stockoutOrder 当前出库单
     */
    private void setTableShow(SalesPickGoodsData goodsData, PickStockoutOrderData stockoutOrder) {
        // The same figures go to both the pack-info panel and the pick table, so whichever
        // sort-wall view is visible is current; row totals read picked / stockPickNum and box
        // totals picked / required.
        tvHave.setText(String.valueOf(goodsData.getPickNum()));  //拣货已拣数量和应拣的总数
        tvBoxId.setText(String.valueOf(stockoutOrder.getIndex()));
        tvGoodsNum.setText(stockoutOrder.getPickNum() + " / " + stockoutOrder.getNum()); //运单拣货进度
        tvGoodsSum.setText(goodsData.getPickNum() + " / " + goodsData.getStockPickNum());
        tvBox.setText(String.valueOf(stockoutOrder.getIndex()));
        tvShould.setText(String.valueOf(stockoutOrder.getNum()));
        tvSum.setText(goodsData.getPickNum() + " / " + goodsData.getStockPickNum());
    }

    /**
     * Items use ids FIRST to FIRST+6; submit, plate selection and hang-up are added only when the
     * user's right or the order's flags allow them.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, Menu.FIRST, 0, getString(R.string.option_goods_display))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, Menu.FIRST + 1, 0, getString(R.string.string_table_number))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, Menu.FIRST + 2, 0, getString(R.string.goods_description))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, Menu.FIRST + 3, 0, getString(R.string.input_barcode))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (checkUserRight("pda_sales_batch_pick_submit")) {
            menu.add(0, Menu.FIRST + 4, 0, getString(R.string.strong_submit))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            menu.add(0, Menu.FIRST + 5, 0, getString(R.string.selectplate))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (mSalesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) { //挂起
            menu.add(0, Menu.FIRST + 6, 0, getStringRes(R.string.sales_suspended))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same rule as the scan type spinner: settings and goods details can be opened only before
        // anything of the current row is picked.
        boolean canDropDown = mCurrentGoodsIndex < mShowList.size() && mShowList.get(mCurrentGoodsIndex).getPickNum() == 0;
        switch (item.getItemId()) {
            case Menu.FIRST:
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.all_completed));
                    return false;
                }
                if (!canDropDown) {
                    showAndSpeak(getStringRes(R.string.not_change));
                    return false;
                }
                GoodsShowSettingActivity_.intent(this).showBasicUnit(true)
                        .showImage(true)
                        .showStockNum(true)
                        .showNextButton(true)
                        .showPickSetting(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case Menu.FIRST + 1:
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.all_completed));
                    return false;
                }
                modifyTableDialog();
                return true;
            case Menu.FIRST + 2:
                //商品描述
                if (mCurrentGoodsIndex >= mShowList.size()) {
                    return false;
                }
                if (!canDropDown) {
                    showAndSpeak(getStringRes(R.string.not_change));
                    return false;
                }
                // The first row has no previous row, so 0 is passed as the previous spec id.
                long lastSpecId = 0l;
                if (mCurrentGoodsIndex > 0) {
                    lastSpecId = mShowList.get(mCurrentGoodsIndex - 1).getSpecId();
                }
                ShowPickOrderInfoActivity_.intentBuilder(this).withPickId(mSalesPickOrder.getPickId())
                        .withCurrentGoodsId(mShowList.get(mCurrentGoodsIndex).getSpecId()).withPreviousGoodsId(lastSpecId).startForResult(0);
                return true;
            case Menu.FIRST + 3:
                showBarcodeInputDialog();
                return true;
            case Menu.FIRST + 4:
                new MessageDialog().show(ResourceUtils.getString2(R.string.submit_batch_hint),
                                ResourceUtils.getString2(R.string.dialog_ok),
                                ResourceUtils.getString2(R.string.dialog_cancel))
                        .done(this::onBatchSubmitConfirmed);
                return true;
            case Menu.FIRST + 5:
                chooseBluePrinter();
                return true;

            case Menu.FIRST + 6:
                alert(builder -> buildSubmitDialog(builder));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void modifyTableDialog() {
        // The dialog is prefilled with the saved column count (default 4) and its input is applied
        // by onTableNumberInput.
        BaseDialog tableDialog = new BaseDialog(getActivity(), screenWidth);
        tableDialog.setContent(getString(2131821482), mApp.getInt("columns", 4), "", getString(2131821458), Boolean.FALSE);
        tableDialog.setListener(text -> onTableNumberInput(text));
        tableDialog.show();
    }

    private void onTableNumberInput(String text) {
        hideKeyboard();
        // A parsed value of 0 is rejected with a spoken hint; any other value becomes the column
        // count.
        if (NumberParser.parseInt(text) == 0) {
            showAndSpeak(getString(2131821417));
        } else {
            onChangeTableLayout(NumberParser.parseInt(text));
        }
    }

    /**
     * Saves the column count and applies it to the numbered grid only; ignored after completion.
     */
    private void onChangeTableLayout(int columns) {
        if (mComplete) {
            return;
        }
        mApp.putConfig("columns", columns);
        gvDistribute.setNumColumns(columns);
    }

    private AlertDialog buildSubmitDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.submit_incomplete_goods))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.dialog_ok), this::confirmPickComplete)
                .setNegativeButton(getStringRes(R.string.dialog_cancel), (dialogInterface, i) -> {
                    dialogInterface.cancel();
                }).show();
    }

    /**
     * Hangs the pick list up. If the current row is finished and waiting on its advance button,
     * its progress is recorded first so it goes with the request; under the left habit that
     * entry's num is pickNum minus the row's oldNum. On failure the entry added here is removed
     * again.
     */
    private void confirmPickComplete(DialogInterface dialog, int which) {
        boolean showNextBtn = mApp.getBoolean("show_next_goods_btn", true);
        boolean canUploadProgress = false;
        if (showNextBtn) {
            if (mPickHabit) {
                if (tvLackGoods.getVisibility() == View.VISIBLE) {
                    StockoutPickProgress pickProgress = addProgress();
                    SalesPickGoodsData curGoods = mShowList.get(mCurrentGoodsIndex);
                    pickProgress.setNum(curGoods.getPickNum() - curGoods.getOldNum());
                    canUploadProgress = true;
                }
            } else {
                if (tvNextGoods.getVisibility() == View.VISIBLE) {
                    StockoutPickProgress pickProgress = addProgress();
                    pickProgress.setNum(mShowList.get(mCurrentGoodsIndex).getPickNum());
                    canUploadProgress = true;
                }
            }
        }
        // Copied into an effectively final variable so the failure lambda can read it.
        boolean uploadProgress = canUploadProgress;
        api().pick().hangPickList(
                mWarehouseId, mSalesPickOrder.getPickId(), mLostProgressList).
                done(this::onSubmitSuccess).fail(err -> onSubmitRollback(uploadProgress, err));
    }

    /**
     * A successful hang-up closes Bluetooth and returns to the fetch screen.
     */
    private void onSubmitSuccess(Void v) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.submit_coll_order_ok));
        blueToothClose();
        // 跳转到拣货列表单
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void onSubmitRollback(boolean uploadProgress, RequestError err) {
        if (uploadProgress) {
            this.mLostProgressList.remove(this.mLostProgressList.size() - 1);
        }

    }

    /**
     * MessageDialog reports the user's choice in the "ensure" entry of the result bundle.
     */
    private void onBatchSubmitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            batchSubmit();
        }
    }

    /**
     * Records every row from the current one to the end as fully picked using each row's num,
     * ignoring partial counts; at index 2 of 5 rows this adds three entries, then completion is
     * submitted.
     */
    private void batchSubmit() {
        for (int i = mCurrentGoodsIndex; i < mShowList.size(); i++) {
            SalesPickGoodsData batchGoodsData = mShowList.get(i);
            StockoutPickProgress pickProgress = new StockoutPickProgress();
            pickProgress.setPickId(mSalesPickOrder.getPickId());
            pickProgress.setSpecId(batchGoodsData.getSpecId());
            pickProgress.setDefect(batchGoodsData.isDefect());
            pickProgress.setPositionId(batchGoodsData.getPositionData().getPositionId());
            pickProgress.setNum(batchGoodsData.getNum());
            if (openFixBatchExpire) {
                pickProgress.setBatchId(batchGoodsData.getBatchId());
                pickProgress.setExpireDate(batchGoodsData.getExpireDate());
            }
            pickProgress.setRequestId(UUID.randomUUID().toString());
            mLostProgressList.add(pickProgress);
        }
        pickComplete();
    }


    /**
     * Opens the list of finished rows passed as JSON. For orders that print stock specs it
     * requires a connected Bluetooth printer and enables printing, otherwise it prompts for a
     * printer instead; bluetoothManager exists only for those orders because loadPrintSetting runs
     * only then.
     */
    @Click(2131296915)
    public void showBeforeGoods() {
        if (pickedGoodsList == null || pickedGoodsList.size() == 0) {
            return;
        }
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            if (bluetoothManager.getPrinter() != null && bluetoothManager.getPrinter().isConnected()) {
                PickedGoodsActivity_.intentBuilder(this).setPickedGoodsJson(JSON.toJSONString(pickedGoodsList)).setOrderCount(mSalesPickOrder.getOrderCount()).setShowType(2).setPrint(mSalesPickOrder.getPrintStockSpec() == 1 ? true : false).start();
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.ConnectedBluetooth));
                chooseBluePrinter();
                return;
            }
        } else {
            PickedGoodsActivity_.intentBuilder(this).setPickedGoodsJson(JSON.toJSONString(pickedGoodsList)).setOrderCount(mSalesPickOrder.getOrderCount()).setShowType(2).start();
        }
    }

    private void onExitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            blueToothClose();
            submitPickedGoods();
        }
    }

    /**
     * 提交已拣货货品
     */
    private void submitPickedGoods() {
        if (mShowList.get(mCurrentGoodsIndex).getPickNum() == mShowList.get(mCurrentGoodsIndex).getStockPickNum()) {
            addProgress();
        }
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                blueToothClose();
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(v ->
                onPickedGoodsSubmitted(v)
        ).fail(this::onSubmitPickedFailed);
    }

    private void onPickedGoodsSubmitted(List<Integer> v) {
        blueToothClose();
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void onSubmitPickedFailed(RequestError error) {
        alert("拣货进度提交失败," + error.getDetail(),
                getString(R.string.retry),
                (confirmed -> onSubmitPickedConfirmed(confirmed)));
    }

    private void onSubmitPickedConfirmed(Boolean confirmed) {
        if (confirmed) {
            submitPickedGoods();
        }
    }

    /**
     * Refreshes the position stock before the lack dialog opens. In fixed batch/expiry mode it
     * asks for the stock of that batch and expiry; otherwise it fetches the position's stock
     * detail by barcode. Both success and failure end in the lack dialog, failures showing the
     * previous stock.
     */
    private void refreshStockNum() {
        if (noticeUnablePick()) {
            return;
        }
        SalesPickGoodsData goodsData = mShowList.get(mCurrentGoodsIndex);
        LoadingDialog.setLoading(true);
        if (openFixBatchExpire) {
            api().stock().getDetailStock(mWarehouseId, goodsData.getPositionData().getPositionId(),
                    goodsData.getSpecId(), false, goodsData.getBatchId(), goodsData.getExpireDate()).
                    done((stockNum) ->
                            onStockNumByBatch(goodsData, stockNum)
                    ).
                    fail((error) -> onStockNumByBatchFailed(goodsData, error));
        } else {
            api().stock().queryPositionStockDetail(mWarehouseId,
                    goodsData.getPositionData().getPositionId(),
                    goodsData.getBarcode(), false).
                    done((detailList) ->
                            onStockNumByPosition(goodsData, detailList)
                    ).fail((error) -> onStockNumByPositionFailed(goodsData, error));
        }

    }

    private void onStockNumByBatch(SalesPickGoodsData goodsData, Integer stockNum) {
        LoadingDialog.setLoading(false);
        goodsData.getPositionData().setStockNum(stockNum);
        markLackGoodsDialog(goodsData);
    }

    private void onStockNumByPosition(SalesPickGoodsData goodsData, List<StockPositionInfoDetail> detailList) {
        LoadingDialog.setLoading(false);
        // Only entries with the row's spec id count, and their stock is summed: entries of 3 and 4
        // give 7.
        List<StockPositionInfoDetail> specDetails = StreamSupport.stream(detailList).filter(i -> goodsData.getSpecId() == i.getSpecId()).collect(Collectors.toList());
        int stockNum = 0;
        for (StockPositionInfoDetail item : specDetails) {
            stockNum += item.getStockNum();
        }
        goodsData.getPositionData().setStockNum(stockNum);
        markLackGoodsDialog(goodsData);
    }

    private void onStockNumByPositionFailed(SalesPickGoodsData goodsData, RequestError error) {
        markLackGoodsDialog(goodsData);
    }

    private void onStockNumByBatchFailed(SalesPickGoodsData goodsData, RequestError err) {
        markLackGoodsDialog(goodsData);
    }

    /**
     * True when the session is complete; past the end it also starts completion and returns true;
     * otherwise it returns false.
     */
    public boolean noticeUnablePick() {
        if (this.mComplete) {
            return true;
        } else if (this.mCurrentGoodsIndex >= this.mShowList.size()) {
            this.pickComplete();
            return true;
        } else {
            return mCurrentStockoutIndex != 0 &&
                    mCurrentStockoutIndex < this.mShowList.get(this.mCurrentGoodsIndex).getStockoutList().size() ?
                    false : false;
        }
    }

    /**
     * With the left habit this view carries the next-goods label: it records the row's progress
     * with num equal to pickNum minus the row's oldNum, advances and hides itself. Otherwise it
     * refreshes stock and opens the lack dialog.
     */
    @Click(R.id.tv_lack_goods)
    void onMarkLackButtonClicked() {
        if (checkClick()) {
            return;
        }
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        if (mPickHabit) {
            List<PickStockoutOrderData> stockoutList = mShowList.get(mCurrentGoodsIndex).getStockoutList();
            JournalLogger.logMessage(TAG + "点击下一货品按钮" + mShowList.get(mCurrentGoodsIndex).getSpecId());
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData curGoods = mShowList.get(mCurrentGoodsIndex);

            progress.setNum(curGoods.getPickNum() - curGoods.getOldNum());
            pickNextGoods(progress);

            tvLackGoods.setVisibility(View.INVISIBLE);
            mCanEnterNextGoods = false;
        } else {
            refreshStockNum();
        }
    }

    /**
     * 标记缺货操作
     */
    void markGoodsLack() {
        // Applies the entered lack quantity as what was actually picked, records it as progress,
        // carries the shortfall to a later row of the same goods, shrinks the row's boxes to what
        // they received, then closes the row.
        SalesPickGoodsData batchSalesPickGoodsData = mShowList.get(mCurrentGoodsIndex);
        List<PickStockoutOrderData> stockoutList = batchSalesPickGoodsData.getStockoutList();
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(mSalesPickOrder.getPickId());
        progress.setSpecId(batchSalesPickGoodsData.getSpecId());
        progress.setDefect(batchSalesPickGoodsData.isDefect());
        progress.setBatchId(batchSalesPickGoodsData.getBatchId());
        progress.setExpireDate(batchSalesPickGoodsData.getExpireDate());
        progress.setPositionId(batchSalesPickGoodsData.getPositionData().getPositionId());
        progress.setRequestId(UUID.randomUUID().toString());

        if (mScanType == ScanTypes.SCAN_BOX) {
            // In box mode the current box is adjusted when it has picks or is the first box;
            // otherwise the previous box is. The row total changes by the difference: row 5, box
            // 2, lack 1 gives row 4 and box 1.
            if (mCurrentStockoutIndex < stockoutList.size() && stockoutList.get(mCurrentStockoutIndex).getPickNum() != 0 || mCurrentStockoutIndex == 0) {
                batchSalesPickGoodsData.setPickNum(batchSalesPickGoodsData.getPickNum() - stockoutList.get(mCurrentStockoutIndex).getPickNum() + NumberParser.parseInt(mLackNum));
                stockoutList.get(mCurrentStockoutIndex).setPickNum(NumberParser.parseInt(mLackNum));
            } else {
                batchSalesPickGoodsData.setPickNum(batchSalesPickGoodsData.getPickNum() - stockoutList.get(mCurrentStockoutIndex - 1).getPickNum() + NumberParser.parseInt(mLackNum));
                stockoutList.get(mCurrentStockoutIndex - 1).setPickNum(NumberParser.parseInt(mLackNum));
            }

        } else if (mScanType == ScanTypes.SCAN_ONCE || mScanType == ScanTypes.SCAN_EVERY) {
            // In every and once modes the lack quantity becomes the row total and is poured into
            // boxes in order, each filled before the next: 5 over boxes of 3 and 4 gives 3 and 2.
            batchSalesPickGoodsData.setPickNum(NumberParser.parseInt(mLackNum));
            int lackNum = NumberParser.parseInt(mLackNum);
            for (PickStockoutOrderData readyOutOrderData : stockoutList) {
                if (lackNum <= 0)
                    break;
                if (lackNum > readyOutOrderData.getNum()) { //赋值拣货号
                    readyOutOrderData.setPickNum(readyOutOrderData.getNum());
                    lackNum -= readyOutOrderData.getNum();
                } else {
                    readyOutOrderData.setPickNum(lackNum);
                    lackNum = 0;
                }
            }
        }
        progress.setNum(batchSalesPickGoodsData.getPickNum());
        SalesPickGoodsData afterGoodsData;
        // Scanning from the end, the last later row with the same spec, batch and expiry receives
        // the shortfall (stockPickNum minus picked) on its stockPickNum, position stock and num; a
        // row of 6 picked 4 adds 2 there.
        for (int i = mShowList.size() - 1; i > mCurrentGoodsIndex; i--) {
            afterGoodsData = mShowList.get(i);
            if (afterGoodsData.getSpecId() == batchSalesPickGoodsData.getSpecId() && afterGoodsData.getBatchId() == batchSalesPickGoodsData.getBatchId() &&
                    afterGoodsData.getExpireDate().equals(batchSalesPickGoodsData.getExpireDate())) {//累计总量
                afterGoodsData.setStockPickNum(afterGoodsData.getStockPickNum() + (batchSalesPickGoodsData.getStockPickNum() - batchSalesPickGoodsData.getPickNum()));
                afterGoodsData.getPositionData().setStockNum(afterGoodsData.getStockPickNum());
                afterGoodsData.setNum(afterGoodsData.getNum() + (batchSalesPickGoodsData.getStockPickNum() - batchSalesPickGoodsData.getPickNum()));
                break;
            }
        }
        SalesPickGoodsData data = StreamSupport.stream(mSalesPickOrder.getPickGoodsDataList())
                .filter(i -> batchSalesPickGoodsData.getSpecId() == i.getSpecId() && batchSalesPickGoodsData.getBatchId() == i.getBatchId() && batchSalesPickGoodsData.getExpireDate().equals(i.getExpireDate())).
                        findAny().orElse(null);
        if (data != null) {
            data.setOldNum(data.getOldNum() + batchSalesPickGoodsData.getPickNum());
        }
        // The lack entry is appended directly instead of through addProgress, which already
        // updated oldNum above.
        mLostProgressList.add(progress);
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        // Boxes that received nothing are removed and the others' required counts are set to what
        // they received, so every remaining box reads as full for the snapshot and pickNextCase.
        for (int i = 0; i < batchSalesPickGoodsData.getStockoutList().size(); i++) {        //调整还有/剩余值

            if (batchSalesPickGoodsData.getStockoutList().get(i).getPickNum() == 0) {
                batchSalesPickGoodsData.getStockoutList().remove(i);
                i--;
                continue;
            }

            batchSalesPickGoodsData.getStockoutList().get(i).setNum(batchSalesPickGoodsData.getStockoutList().get(i).getPickNum());

        }

        // Rows before the last are snapshotted and uploaded; the blocking path resumes in
        // onPickByTimeSubmitted with MARK_LACK_GOODS_SUBMIT.
        if (mCurrentGoodsIndex < mShowList.size() - 1) {
            //如果是最后一个货品，就不需要添加
            addGoodsToPickedList(batchSalesPickGoodsData);
            if(mCancelOrderNotPick){
                submitPickProgressByTime(progress, false, MARK_LACK_GOODS_SUBMIT);
                return;
            }else{
                submitPickProgress(progress, false);
            }
        }
        // Pointing at the last box lets pickNextCase's increment pass the end and close the row
        // through the no-barcode branch; if every box was removed the cursor becomes -1 and the
        // increment gives 0, still at the end.
        mCurrentStockoutIndex = stockoutList.size() - 1;
        pickNextCase(stockoutList, mShowList, true);
    }

    /**
     * Snapshots a finished row with copies of its stockouts, picked quantity, position and shown
     * stock, and shows it on the "previous goods" line.
     */
    public void addGoodsToPickedList(SalesPickGoodsData batchSalesPickGoodsData) {
        PickedGoodsDetail pickedGoodsDetail = new PickedGoodsDetail();
        ObjectConverter.copyProperties(batchSalesPickGoodsData, pickedGoodsDetail);
        List<PickStockoutOrderData> stockoutOrderDataList = ObjectConverter.convertList(batchSalesPickGoodsData.getStockoutList(), stockoutOrderData -> new PickStockoutOrderData());
        pickedGoodsDetail.setPickedNum(batchSalesPickGoodsData.getPickNum());
        pickedGoodsDetail.setPositionNo(batchSalesPickGoodsData.getPositionData().getPositionNo());
        pickedGoodsDetail.setStockoutList(stockoutOrderDataList);
        pickedGoodsDetail.setStockNum(batchSalesPickGoodsData.getPositionData().getStockNumShow());
        pickedGoodsList.add(pickedGoodsDetail);
        llBeforeGoods.setVisibility(View.VISIBLE);
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, batchSalesPickGoodsData);
        tvBeforeGoods.setText("上一货品：" + goodsInfo);
    }

    public void markLackGoodsDialog(SalesPickGoodsData batchSalesPickGoodsData) {
        markLackDialog(builder -> buildMarkLackDialog(batchSalesPickGoodsData, builder));
    }

    /**
     * Opens at most one lack dialog: returns null while one exists. The promise resolves on
     * dismissal, when the field is cleared, which is what tells the scan handler to stop treating
     * scans as positions.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(SortToggleRefresh<AlertDialog.Builder, AlertDialog> toggle) {
        if (this.markLackDialog != null) {
            return null;
        }
        this.markLackDialog = toggle.apply(new AlertDialog.Builder(this.getActivity()));
        final Deferred<AlertDialog, Object, Double> result = new DeferredObject<>();
        markLackDialog.setOnDismissListener(dialog -> onMarkLackDismissed(result, dialog));
        return result.promise();
    }

    /**
     * Builds the lack dialog: the quantity is prefilled with the units already scanned in every
     * mode and with 0 in other modes. The plain confirm button is shown only when position
     * confirmation is off or the row has no real position (id 0 or less); otherwise the lack is
     * confirmed by scanning or typing the position.
     */
    private AlertDialog buildMarkLackDialog(SalesPickGoodsData batchSalesPickGoodsData, AlertDialog.Builder builder) {
        View markLackDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.strong_pick_and_sort_lack_dialog, null);
        TextView etLackNum = markLackDialogView.findViewById(R.id.et_lack_num);

        if (mScanType == ScanTypes.SCAN_EVERY) {
            etLackNum.setText(String.valueOf(batchSalesPickGoodsData.getPickNum()));
            mLackNum = String.valueOf(batchSalesPickGoodsData.getPickNum());
        } else {
            etLackNum.setText("0");
            mLackNum = "0";
        }
        AlertDialog alertDialog = builder.setCancelable(false).create();
        alertDialog.setView(markLackDialogView);
        StringBuilder goodsDescribe = new StringBuilder();
        String barcode = GoodsInfoUtils.getInfo(mGoodsShowMask, batchSalesPickGoodsData);
        String spec = String.format(getStringRes(R.string.barcode_info), barcode);
        goodsDescribe.append(spec);
        String goodsName = batchSalesPickGoodsData.returnGoodsPropInfo(goodsDescribe.toString(), mGoodsProMask);
        TextView tv_goodsName = markLackDialogView.findViewById(2131298174);
        tv_goodsName.setText(goodsName);

        // 显示库存数量
        TextView tv_stockInForehead = markLackDialogView.findViewById(R.id.tv_stock_num);
        tv_stockInForehead.setText(ResourceUtils.getString2(R.string.strong_stock_in) + batchSalesPickGoodsData.getPositionData().getStockNum());

        // The view with this id cancels the dialog.
        markLackDialogView.findViewById(2131296871).setOnClickListener(v -> alertDialog.cancel());
        RelativeLayout rlInputPosition = markLackDialogView.findViewById(R.id.rl_input_position);
        AutoHideXClearEditView etInputScanPosition = markLackDialogView.findViewById(R.id.et_input_position);
        markLackDialogView.findViewById(R.id.btn_input_confirm).setOnClickListener(v -> onMarkLackScanPosition(batchSalesPickGoodsData, etInputScanPosition, v));
        markLackDialogView.findViewById(R.id.tv_scan_position_after).setOnClickListener(v -> togglePositionLayout(rlInputPosition, v));
        // Each new dialog starts in scan mode, so scanned positions are handled until the manual
        // input is opened.
        isShowPosition = false;

        Button btnMarkLackedConfirm = markLackDialogView.findViewById(R.id.button_mark_lacked_confirm);
        btnMarkLackedConfirm.setVisibility(View.GONE);
        if (!markLackScanPosition || batchSalesPickGoodsData.getPositionData().getPositionId() <= 0) {
            btnMarkLackedConfirm.setVisibility(View.VISIBLE);
        }
        markLackDialogView.findViewById(R.id.rl_position_scan_after).setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);
        btnMarkLackedConfirm.setOnClickListener(v -> onMarkLackConfirm(batchSalesPickGoodsData, alertDialog, v));
        // The watcher is kept in the view's tag so a previously attached one can be detached
        // before a new one is added.
        etLackNum.removeTextChangedListener((TextWatcher) etLackNum.getTag());
        TextWatcher lackNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLackNum = String.valueOf(s);
            }
        };
        etLackNum.setTag(lackNumWatcher);
        etLackNum.addTextChangedListener(lackNumWatcher);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Applies the stock limit, then the quantity check, before marking the lack and closing the
     * dialog.
     */
    private void onMarkLackConfirm(SalesPickGoodsData batchSalesPickGoodsData, AlertDialog alertDialog, View view) {
        if (limitStockNum > 0 && ((batchSalesPickGoodsData.getPositionData().getStockNum()) > limitStockNum)) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            markLackDialog.dismiss();
            return;
        }
        if (checkLackNum(batchSalesPickGoodsData)) {
            markGoodsLack();
            alertDialog.cancel();
        }
    }

    /**
     * A typed position is compared ignoring case; then the same stock limit and quantity checks as
     * the scan path apply.
     */
    private void onMarkLackScanPosition(SalesPickGoodsData batchSalesPickGoodsData, AutoHideXClearEditView etInputScanPosition, View v) {
        if (!batchSalesPickGoodsData.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(etInputScanPosition.getText()))) {
            showAndSpeak(getStringRes(R.string.hint_has_position_no));
            return;
        }
        if (limitStockNum > 0 && ((batchSalesPickGoodsData.getPositionData().getStockNum()) > limitStockNum)) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            markLackDialog.dismiss();
            return;
        }
        if (checkLackNum(mShowList.get(mCurrentGoodsIndex))) {
            markGoodsLack();
            markLackDialog.dismiss();
        }
    }

    //判断标缺数量
    private boolean checkLackNum(SalesPickGoodsData batchSalesPickGoodsData) {
        // In every and once modes the lack must stay below the row's stockPickNum, so with 4
        // required, 3 passes and 4 is refused; in box mode it must stay below the current box's
        // required count, using the previous box when the cursor is past the end. An empty entry
        // is refused in any mode.
        if (TextUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.input_lack_num));
            return false;
        } else if (mScanType == ScanTypes.SCAN_ONCE || mScanType == ScanTypes.SCAN_EVERY) {
            if (NumberParser.parseInt(mLackNum) >= batchSalesPickGoodsData.getStockPickNum()) {
                showAndSpeak("不可大于等于应拣量");
                return false;
            }
        } else if (mScanType == ScanTypes.SCAN_BOX) {
            PickStockoutOrderData pickStockoutOrderData;
            if (mCurrentStockoutIndex >= batchSalesPickGoodsData.getStockoutList().size()) {
                pickStockoutOrderData = batchSalesPickGoodsData.getStockoutList().get(mCurrentStockoutIndex - 1);
            } else {
                pickStockoutOrderData = batchSalesPickGoodsData.getStockoutList().get(mCurrentStockoutIndex);
            }
            if (NumberParser.parseInt(mLackNum) >= pickStockoutOrderData.getNum()) {
                showAndSpeak("不可大于等于应拣量");
                return false;
            }
        }
        return true;
    }

    //切换扫货位和填货位
    private void togglePositionLayout(RelativeLayout rlInputPosition, View v) {
        int viewShow;
        if (rlInputPosition.getVisibility() == View.VISIBLE) {
            viewShow = View.GONE;
        } else {
            viewShow = View.VISIBLE;
        }
        isShowPosition = viewShow == View.VISIBLE;
        rlInputPosition.setVisibility(viewShow);
    }

    @Click(R.id.btn_print_stock)
    public void printStockTag() {
        if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.ConnectedBluetooth));
            chooseBluePrinter();
            return;
        }
        if (mPrintTemplateBody == null) {
            getPrintTemplate();
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.data_loading));
            return;
        }
        showPrintTagDialog();
    }

    /**
     * Opens at most one print dialog: returns null while one exists and clears the field when it
     * is dismissed.
     */
    protected Promise<AlertDialog, Object, Double> printStockTagDialog(SortToggleRefresh<AlertDialog.Builder, AlertDialog> toggle) {
        if (this.printTagDialog != null) {
            return null;
        }
        this.printTagDialog = toggle.apply(new AlertDialog.Builder(this.getActivity()));
        final Deferred<AlertDialog, Object, Double> result = new DeferredObject<>();
        printTagDialog.setOnDismissListener(dial -> onPrintStockDismissed(result, dial));
        return result.promise();
    }

    public void showPrintTagDialog() {
        printStockTagDialog(builder -> buildPrintTagDialog(builder));
    }

    /**
     * The quantity is prefilled with the remaining position stock, shown stock minus stockPickNum:
     * 10 in stock and 4 to pick gives 6.
     */
    private AlertDialog buildPrintTagDialog(AlertDialog.Builder builder) {
        SalesPickGoodsData batchSalesPickGoodsData = mShowList.get(mCurrentGoodsIndex);
        View printStockDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pack_box_print_stock_tag, null);
        AlertDialog alertDialog = builder.setCancelable(true).create();
        alertDialog.setView(printStockDialogView);
        TextView tvDialogPrintConnected = printStockDialogView.findViewById(R.id.tv_dialog_print_connected);
        tvDialogPrintConnected.setText(printerName);
        // 显示货品信息
        TextView tv_goodsName = printStockDialogView.findViewById(2131298174);
        tv_goodsName.setText(String.format(ResourceUtils.getString2(R.string.goods_name_speck), GoodsInfoUtils.getInfo(mGoodsShowMask, batchSalesPickGoodsData)));
        TextView tvDialogManyStock = printStockDialogView.findViewById(R.id.tv_stock_num);
        tvDialogManyStock.setText("剩余库存：" + (batchSalesPickGoodsData.getPositionData().getStockNumShow() - batchSalesPickGoodsData.getStockPickNum()));
        ClearEditView et_print_num = printStockDialogView.findViewById(R.id.et_print_num);
        et_print_num.setText("" + (batchSalesPickGoodsData.getPositionData().getStockNumShow() - batchSalesPickGoodsData.getStockPickNum()));
        printStockDialogView.findViewById(2131296871).setOnClickListener(v -> alertDialog.cancel());
        Button btnManyStockConfirm = printStockDialogView.findViewById(R.id.btn_many_stock_confirm);
        btnManyStockConfirm.setOnClickListener(v -> onPrintStockClick(et_print_num, batchSalesPickGoodsData, v));
        alertDialog.show();
        return alertDialog;
    }

    /**
     * A typed quantity that parses to 0 is refused; otherwise the template is filled with the
     * print map and sent to the connected printer.
     */
    private void onPrintStockClick(ClearEditView et_print_num, SalesPickGoodsData batchSalesPickGoodsData, View v) {
        if (NumberParser.parseInt(et_print_num.getText()) == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
            return;
        }
        PrintTemplateFiller fillEngine = new PrintTemplateFiller();
        fillEngine.print(bluetoothManager.getPrinter(), mPrintTemplateBody,
                this.createPrintMap(batchSalesPickGoodsData, et_print_num.getText().toString()));
    }

    public void getPrintTemplate() {
        LoadingDialog.setLoading(true);
        api().base().getDefaultPrintTemplate("stock_spec")
                .done(this::onTemplateLoaded);
    }

    /**
     * A missing template or one without nodes leaves mPrintTemplateBody null and tells the user,
     * so printing keeps asking for a reload.
     */
    private void onTemplateLoaded(PrintTemplate template) {
        LoadingDialog.setLoading(false);
        if (template == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.on_work_list_order5));
            return;
        }
        mPrintTemplateBody = template.getJson();
        if (mPrintTemplateBody.getNodes().size() == 0) {
            mPrintTemplateBody = null;
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.under_development));
        }
    }

    /**
     * With Bluetooth permissions granted the device search opens at once; otherwise the permission
     * request is pending and an explanation overlay is shown until onRequestPermissionsResult
     * hides it.
     */
    private void chooseBluePrinter() {
        if (PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            bluetoothManager.showSearchByDialog(getContext());
        } else {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许示例仓储使用”蓝牙“和”定位“权限", "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            bluetoothManager.showSearchByDialog(getContext());
        }
    }

    @Override
    public void onCallback(int state, String printerName) {
        if (TextUtils.isEmpty(printerName)) {
            printerName = ResourceUtils.getString2(R.string.no_print);
        }
        this.printerName = printerName;
        if (state == 11) {
            mApp.putConfig("pack_box_bluetooth_addr", printerName);
        }
    }

    /**
     * Closes any earlier manager, creates one reporting to this fragment, binds the saved printer
     * when one is stored and loads the print template.
     */
    public void loadPrintSetting() {
        if (this.bluetoothManager != null) {
            this.bluetoothManager.close();
        }
        this.bluetoothManager = new BluetoothManager(this);
        String blueAddr = this.mApp.getStringCached("pack_box_bluetooth_addr", "");
        if (!TextUtils.isEmpty(blueAddr)) {
            bluetoothManager.bindDevice(blueAddr);
        }
        this.getPrintTemplate();
    }

    private void blueToothClose() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
    }

    //延迟处理手动输入的条码
    private void onBarcodeInputResult(Bundle bundle) {
        // Confirmed non-empty input is handled 500 ms later on the main thread exactly as a
        // hardware scan.
        if (bundle.getBoolean("ensure")) {
            String barcode = bundle.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onDelayedScan(barcode), 500);
            }
        }
    }

    private void onDelayedScan(String barcode) {
        this.onScanGoodsBarcode(barcode);
    }

    private void showBarcodeInputDialog() {
        new EditDialog()
                .show(false,
                        ResourceUtils.getString2(R.string.input_barcode),
                        ResourceUtils.getString2(R.string.input_barcode_hint),
                        ResourceUtils.getString2(R.string.dialog_ok),
                        ResourceUtils.getString2(R.string.dialog_cancel), true, true)
                .done(this::onBarcodeInputResult);
    }


    /**
     * Resolves the promise with the dialog, then clears the field so a new lack dialog can open
     * and scans go back to barcode matching.
     */
    private void onMarkLackDismissed(final Deferred<AlertDialog, Object, Double> result, DialogInterface dialogInterface) {
        result.resolve((AlertDialog) this.markLackDialog);
        this.markLackDialog = null;
    }

    private void onPrintStockDismissed(final Deferred<AlertDialog, Object, Double> result, DialogInterface dialogInterface) {
        result.resolve((AlertDialog) this.printTagDialog);
        this.printTagDialog = null;
    }


    /**
     * Announces the current row's boxes as "light_" followed by "box-quantity" pairs joined by
     * commas, for example "light_1-2,3-1" for box 1 with 2 units and box 3 with 1; nothing is sent
     * past the end or when the row has no boxes.
     */
    private void sendBroadcast() {
        if (mCurrentGoodsIndex >= mShowList.size()) {
            JournalLogger.logMessage("货品已拣完");
            return;
        }
        Intent intent = new Intent("action.wdterp30.PICKING_INFO");
        List<PickStockoutOrderData> stockoutOrderList = mShowList.get(mCurrentGoodsIndex).getStockoutList();
        if (stockoutOrderList == null || stockoutOrderList.size() == 0) {
            return;
        }
        StringBuilder data = new StringBuilder();
        data.append("light_");
        for (PickStockoutOrderData orderData : stockoutOrderList) {
            data.append(orderData.getIndex()).append("-").append(orderData.getNum()).append(",");
        }
        // Drops the trailing comma left by the loop.
        data.delete(data.lastIndexOf(","), data.length());
        intent.putExtra("data", data.toString());
        this.requireContext().sendBroadcast(intent);
    }

    /**
     * The left habit puts the lack label on tvNextGoods, visible at once, and the next-goods label
     * on tvLackGoods, hidden until a row is finished; otherwise the roles are reversed. The click
     * handlers test mPickHabit so each visible label triggers its named action.
     */
    private void setPickHabit() {
        if (this.mPickHabit) {
            this.tvNextGoods.setText(this.getString(R.string.lack_goods_btn));
            this.tvLackGoods.setText(this.getString(R.string.btn_next_goods));
            this.tvNextGoods.setBackgroundResource(R.drawable.item_button_line_background);
            this.tvNextGoods.setTextColor(this.getResources().getColor(R.color.colorWhite));
            this.tvLackGoods.setBackgroundResource(R.color.colorHintText);
            this.tvLackGoods.setTextColor(this.getResources().getColor(R.color.colorHintDes));
            this.tvLackGoods.setVisibility(View.INVISIBLE);
            this.tvNextGoods.setVisibility(View.VISIBLE);
        } else {
            this.tvLackGoods.setText(R.string.lack_goods_btn);
            this.tvNextGoods.setText(R.string.btn_next_goods);
            this.tvNextGoods.setVisibility(View.INVISIBLE);
            this.tvLackGoods.setVisibility(View.VISIBLE);
            this.tvLackGoods.setBackgroundResource(R.drawable.item_button_line_background);
            this.tvLackGoods.setTextColor(this.getResources().getColor(R.color.colorWhite));
            this.tvNextGoods.setBackgroundResource(R.color.colorHintText);
            this.tvNextGoods.setTextColor(this.getResources().getColor(R.color.colorHintDes));
        }

    }

    /**
     * Constant order must match the spinner entries, because the saved spinner index is used as
     * the ordinal.
     */
    public enum ScanTypes {
        SCAN_EVERY,
        SCAN_BOX,
        SCAN_ONCE
    }

    /**
     * Builds mShowList: each pick-order goods gives one row whose position stock is summed from
     * its batch/expiry details. Goods with extra positions set the base row's quantity to its own
     * position stock and add one row per extra position with quantity equal to that position's
     * summed stock, so base stock 3 and one extra position of 5 give rows of 3 and 5. Goods
     * without extra positions keep their full quantity.
     */
    private void showAllGoods() {
        mShowList = new ArrayList<>();
        for (SalesPickGoodsData goodsData : mSalesPickOrder.getPickGoodsDataList()) {
            SalesPickGoodsData batchGoodsData = copyGoods(goodsData);
            mShowList.add(batchGoodsData);
            batchGoodsData.getStockoutList().clear();
            int stockNum = 0;
            int stockNumShow = 0;
            for (PickBatchExpireInfo expireBatchInfo : batchGoodsData.getPositionData().getStockDetailList()) {
                stockNum += expireBatchInfo.getStockNum();
                stockNumShow += expireBatchInfo.getStockNumShow();
            }
            batchGoodsData.getPositionData().setStockNum(stockNum);
            batchGoodsData.getPositionData().setStockNumShow(stockNumShow);
            if (goodsData.getPositionList() != null && goodsData.getPositionList().size() > 0) {
                batchGoodsData.setNum(batchGoodsData.getPositionData().getStockNum());
                batchGoodsData.setStockPickNum(batchGoodsData.getPositionData().getStockNum());
                for (PickPositionData pickPositionData : goodsData.getPositionList()) {
                    SalesPickGoodsData salesPickGoodsData = copyGoods(goodsData);
                    PickPositionData positionData = new PickPositionData();
                    ObjectConverter.copyProperties(pickPositionData, positionData);
                    int positionStockNum = 0;
                    int positionStockNumShow = 0;
                    for (PickBatchExpireInfo expireBatchInfo : positionData.getStockDetailList()) {
                        positionStockNum += expireBatchInfo.getStockNum();
                        positionStockNumShow += expireBatchInfo.getStockNumShow();
                    }
                    positionData.setStockNum(positionStockNum);
                    positionData.setStockNumShow(positionStockNumShow);
                    salesPickGoodsData.setPositionData(positionData);
                    salesPickGoodsData.setStockPickNum(salesPickGoodsData.getPositionData().getStockNum());
                    salesPickGoodsData.setNum(salesPickGoodsData.getStockPickNum());
                    mShowList.add(salesPickGoodsData);
                    salesPickGoodsData.getStockoutList().clear();
                }
            } else {
                batchGoodsData.setStockPickNum(batchGoodsData.getNum());
            }
        }
        // Rows are ordered by position sort key using plain string comparison.
        Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
    }

    @Override
    public void onResume() {
        super.onResume();
        isFinish = false;
        if (mCanEnterNextGoods) {
            boolean showNextGoodsButton = mApp.getBoolean("show_next_goods_btn", true);
            if (showNextGoodsButton) {
                if (mPickHabit) {
                    tvLackGoods.setVisibility(View.VISIBLE);
                } else {
                    tvNextGoods.setVisibility(View.VISIBLE);
                }
                tvJumpGoods.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFinish = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_1) {
            return super.onKeyDown(keyCode, event);
        }
        if (mApp.getBoolean("show_next_goods_btn", true)) {
            if (mCanEnterNextGoods && event.getRepeatCount() == 0) {
                if (this.mPickHabit) {
                    onMarkLackButtonClicked();
                } else {
                    onNextButtonClick();
                }
            }
        }
        return true;
    }

}
