/*
 * Drives a batch pick-and-sort screen in which the picker walks through goods records one position
 * at a time and scans items into numbered boxes, one box per stockout order. The working list
 * mShowList holds copies of the pick order's records. showGoodsInfo splits a record over a further
 * position when its stock runs short, distributes its quantity over the boxes and renders it. Scan
 * handling fills boxes according to the scan mode, and pickNextCase and pickNextGoods advance the
 * box and record indexes that every handler shares. Progress entries are queued in
 * mLostProgressList and uploaded, and a record marked short hands its shortfall to a later record
 * or a new position. When the index passes the last record, pickComplete reports the whole queue
 * and the screen offers lack-order printing or consignment before routing back to the fetch-order
 * page.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.telvodor.erp3.function.Transformer;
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

/**
 * Implements BluetoothManager.BluetoothCallback so that onCallback receives the name of the
 * printer the picker chose.
 */
@EFragment(R.layout.fragment_order_pick_sort)
@SuppressLint("NonConstantResourceId")
public class SalesPickAndSortFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {

    /**
     * Minimum gap in milliseconds between accepted clicks; checkClick ignores any click that comes
     * 1000 ms or less after the last accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * The ordinal of each constant is both the spinner position and the value stored under
     * pick_and_sort_f_pick_scan_type, so the order here must match the three labels added in
     * initScanType. SCAN_EVERY adds one unit per scan, SCAN_BOX fills the current box per scan,
     * and SCAN_ONCE fills every box of the record with a single scan.
     */
    public enum ScanTypes {
        SCAN_EVERY,
        SCAN_BOX,
        SCAN_ONCE
    }

    /**
     * Prefix for the JournalLogger messages written by the click and scan handlers.
     */
    public String TAG = "SALES_PICK_GOODS：";

    @App
    Erp3Application mApp;
    /**
     * When true, mShowList keeps its order; otherwise setGoodsList and changeGoodsList re-sort it
     * by position sort number after each change.
     */
    @FragmentArg
    boolean isReverse;
    @ViewById(R.id.svFullView)
    ScrollView svFullView;

    @ViewById(R.id.tv_position_no)
    TextView tvPositionNo;

    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;

    @ViewById(R.id.ll_goods_pack_info)
    LinearLayout llGoodsPackInfo;

    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;

    @ViewById(R.id.tvGoodsOtherInfo)
    TextView tvGoodsOtherInfo;

    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;

    @ViewById(R.id.tv_goods_num)
    TextView tvGoodsNum;//箱的当前数量
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;

    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;

    @ViewById(R.id.tvStockNum)
    TextView tvStockNum; //货位库存
    @ViewById(R.id.tv_goods_sum)
    TextView tvGoodsSum;//已拣 / 应拣
    @ViewById(R.id.tv_box_count)
    TextView tvBoxId;//箱id
    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.tableLayout)
    TableLayout tlPickInfo;
    @ViewById(R.id.tv_box)
    TextView tvBox;
    @ViewById(R.id.tv_should)
    TextView tvShould;
    @ViewById(R.id.tv_have)
    TextView tvHave;
    @ViewById(R.id.tv_sum)
    TextView tvSum;

    /**
     * Grid for the original sort-wall mode, fed by SalesPickOrSortAdapter with one count per box;
     * its column count comes from the columns setting.
     */
    @ViewById(R.id.gv_distribute)
    MGridView gvDistribute;
    /**
     * Grid for the new sort-wall mode, fed by NewDistributeAdapter with the current record's
     * stockout list.
     */
    @ViewById(R.id.gv_distribute_new)
    MGridView gvNewDistribute;

    /**
     * tvLackGoods and tvNextGoods swap roles with the pick habit: under the left habit tvLackGoods
     * advances to the next record and tvNextGoods opens marking short, and the other way round
     * otherwise.
     */
    @ViewById(R.id.tv_lack_goods)
    TextView tvLackGoods;
    @ViewById(R.id.tv_next_goods)
    TextView tvNextGoods;
    @ViewById(R.id.iv_goods_name)
    TextView tvGoodsNameTag;
    /**
     * Hidden when the order forces one-by-one scanning; otherwise its touch handler lets it open
     * only before the current record has any pick.
     */
    @ViewById(R.id.sp_scan_type)
    Spinner spScanType;
    @ViewById(R.id.sp_sort_wall)
    Spinner spSortWall;
    @ViewById(R.id.ll_goods_before)
    LinearLayout llBeforeGoods;
    @ViewById(R.id.tv_goods_before)
    TextView tvBeforeGoods;
    /**
     * Shown only when the pick order's print-stock-spec flag is 1, which is also the only case in
     * which bluetoothManager is created.
     */
    @ViewById(R.id.btn_print_stock)
    TextView btnPrintStock;
    @ViewById(R.id.stv_separate_pick_title)
    ScrollingTextView tvSeparatePickSortView;

    /**
     * Pick order passed in as a fragment argument; its goods list seeds mGoodsDetailList, and its
     * flags select the scan type, printing, hang-up and the no-barcode allowance.
     */
    @FragmentArg
    SalesPickData mSalesPickOrder;
    @FragmentArg
    String mCartNo;//拣货车编号

    SoundEffectPlayer mSounds;
    /**
     * Built from the completion response; scans arriving after completion pass it to
     * showPrintDialog again.
     */
    LackGoodsOrder lackGoodsOrder;
    /**
     * Print-failure list dialog; showPrintListDialog does nothing while this one is showing.
     */
    PrintFailListDialog mDialog;

    /**
     * Number of orders in the pick order, used as the number of cells in the original sort-wall
     * grid and as the range of box labels.
     */
    private int mTableSize;
    /**
     * Text of the quantity field in the mark-short dialog, kept current by a TextWatcher and
     * parsed with NumberParser when the mark is confirmed.
     */
    private String mLackNum;


    /**
     * Record last rendered by setGoodsName; imageClick previews its image.
     */
    private SalesPickGoodsData mGoodsDetail;

    private ScanTypes mScanType;

    /**
     * Index of the current record in mShowList. It can reach mShowList.size() after the last
     * record, which is why many handlers compare it with the size and call pickComplete.
     */
    protected int mCurrentGoodsIndex = 0;
    /**
     * Original records of the pick order. They hold the full per-order quantities for each spec,
     * batch and expiry date, which setDistribute reads and changePickNum reduces when orders are
     * returned.
     */
    protected List<SalesPickGoodsData> mGoodsDetailList;
    /**
     * Working records shown to the picker, made by copyGoods with a pick count of 0; it grows when
     * a record is split over another position and shrinks when returned orders leave a later
     * record with nothing to pick.
     */
    List<SalesPickGoodsData> mShowList = new ArrayList<>();
    /**
     * Index of the current box in the current record's stockout list; a value equal to the list
     * size means every box of the record is done.
     */
    private int mCurrentStockoutIndex = 0;
    private SalesPickOrSortAdapter mAdapter;
    private NewDistributeAdapter mNewDisAdapter;


    /**
     * Warehouse taken from the application, sent with stock queries and the hang-up request.
     */
    protected short mWarehouseId = 0;
    /**
     * Progress entries waiting to be uploaded. Every upload sends the whole list, and a successful
     * one removes entries from the front up to and including the entry that started it.
     */
    protected List<StockoutPickProgress> mLostProgressList;

    /**
     * Remaining no-barcode picks: -1 means unlimited, 0 blocks the no-barcode button, and a
     * positive value drops by one the first time each spec is picked without a barcode.
     */
    private int mNoBarcodePickNum;
    /**
     * True while the advance button is showing for a finished record; key 1 acts only then, and
     * onResume uses it to show the button again.
     */
    private boolean mCanEnterNextGoods;

    /**
     * Set when the pick is reported or the consign dialog is confirmed; afterwards scans only
     * reopen the print prompt and most actions are refused.
     */
    protected boolean mComplete = false;
    public boolean isShowPosition = false;

    /**
     * Submit types that tell onProgressSubmittedByTime how to continue after an upload started by
     * submitPickProgressByTime.
     */
    private final String NO_BARCODE_SUBMIT = "no_barcode_submit";
    private final String PICK_NEXT_GOODS_SUBMIT = "pick_next_goods_submit";
    private final String MARK_LACK_GOODS_SUBMIT = "mark_lack_goods_submit";

    /**
     * Created only by loadPrintSetting; the printer actions that use it are offered only when the
     * print-stock-spec flag is 1.
     */
    BluetoothManager bluetoothManager;
    /**
     * Name reported by onCallback and shown in the print-tag dialog; an empty name is replaced by
     * the unknown label.
     */
    private String printerName;
    /**
     * True when the pick_habit setting is "left"; it decides which of the two bottom buttons
     * advances and which marks short.
     */
    private boolean mPickHabit;
    /**
     * Default stock_spec label template; null until loaded, and reset to null when the server
     * returns one with no nodes.
     */
    private PrintTemplateBody mPrintTemplateBody;

    /**
     * Explanation overlay shown while Bluetooth permissions are being requested and hidden in
     * onRequestPermissionsResult.
     */
    private PermissionBg permissionBg;
    /**
     * Upper limit of position stock for marking short: when positive and the position holds more
     * than this, marking short is refused.
     */
    int limitStockNum = 0;
    /**
     * True unless the setting to mark short without scanning the position is on; while true the
     * mark-short dialog waits for the position to be scanned or typed.
     */
    boolean markLackScanPosition = true;
    /**
     * Time of the last click accepted by checkClick.
     */
    long lastTime = 0;

    /**
     * True between onPause and onResume; lack-order printing is skipped while it is set.
     */
    boolean isFinish = false;

    /**
     * Mark-short dialog while it is open and null otherwise; while it is set, scanned codes are
     * checked against the position number instead of the goods barcode.
     */
    protected Dialog markLackDialog;

    /**
     * Reloads the display settings when the goods-show setting screen returns, then redraws the
     * current record and the previous-goods line. The last history entry is formatted with
     * bindGoodsProperty, so its custom properties also follow the newly chosen mask.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        if (mComplete) {
            return;
        }
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        setPickHabit();
        setGoodsName(mShowList.get(mCurrentGoodsIndex));
        // The stock row is shown when the setting asks for it or label printing is on, the same
        // rule showGoodsInfo applies.
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) || mSalesPickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);
        // Without any history there is no previous-goods line to rebuild.
        if (pickedGoodsList.size() == 0) {
            return;
        }
        PickedGoodsDetail pick = pickedGoodsList.get(pickedGoodsList.size() - 1);

        tvBeforeGoods.setText("上一货品：" + GoodsInfoUtils.bindGoodsProperty(GoodsInfoUtils.getInfo(
                mGoodsShowMask,
                pick.getGoodsName(),
                pick.getShortName(),
                pick.getGoodsNo(),
                pick.getSpecNo(),
                pick.getSpecName(),
                pick.getSpecCode(),
                pick.getBarcode()
        ), mGoodsProMask, pick.getGoodsSpecProp1(), pick.getGoodsSpecProp2(), pick.getGoodsSpecProp3(), pick.getGoodsSpecProp4(), pick.getGoodsSpecProp5(), pick.getGoodsSpecProp6()));
    }


    /**
     * Printer-selection callback from BluetoothManager. Only request code 11 saves the name under
     * pack_box_bluetooth_addr, which loadPrintSetting binds on a later start.
     */
    @Override
    public void onCallback(int requestCode, String name) {
        if (TextUtils.isEmpty(name)) {
            name = ResourceUtils.getString2(R.string.label_unknown);
        }
        printerName = name;
        if (requestCode == 11) {
            mApp.putConfig("pack_box_bluetooth_addr", name);
        }
    }

    /**
     * Runs once the views are bound. Settings are read first, then the title, the no-barcode
     * allowance and the working list are prepared, and only then does showGoodsInfo render the
     * first record, because it reads mShowList, mTableSize and the scan type set up here.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.title_fragment_order_track));
        setHasOptionsMenu(true);
        // 打点
        DCDBHelper.getInstants(getContext(), mApp).addOp("502");

        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mWarehouseId = mApp.getWarehouseId();
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);
        mSounds = SoundEffectPlayer.getInstance(getActivity());
        mLostProgressList = new ArrayList<>();
        initSortWall(mApp.getInt("sales_pick_sort_wall", 0));
        initScanType();

        // 设置拣货单名称
        int num = 0;
        // Sums the quantity of every goods line for the title, e.g. lines of 3 and 5 show 8 as the
        // piece count.
        for (SalesPickGoodsData pickGoodsData : mSalesPickOrder.getPickGoodsDataList()) {
            num += pickGoodsData.getNum();
        }
        tvSeparatePickSortView.setText("[" + num + "个]" + mSalesPickOrder.getTitle() + mSalesPickOrder.getPickNo());
        tvSeparatePickSortView.setMarqueeEnable(true);
        tvSeparatePickSortView.setFocusable(true);
        tvSeparatePickSortView.requestFocus();

        mCanEnterNextGoods = false;
        // Records whose position id is negative get a sort number that places them late before any
        // sorting happens.
        mGoodsDetailList = setPositionSortNo(mSalesPickOrder.getPickGoodsDataList());
        mTableSize = mSalesPickOrder.getOrderCount();

        btnPrintStock.setVisibility(mSalesPickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);

        if (mSalesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            // 每天允许无码拣货次数 为负数 ,允许无码拣货
            mNoBarcodePickNum = -1;
        } else {
            // Allowance example: 5 per day with 3 already used leaves 2; with 7 used the result -2
            // is clamped to 0, which blocks the no-barcode button.
            mNoBarcodePickNum = mSalesPickOrder.getNoBarcodePickEveryDayNum()
                    - mSalesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }

        // Column count saved by the table-size dialog, 4 when never set.
        int tableSize = mApp.getInt("columns", 4);
        gvDistribute.setNumColumns(tableSize);

        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);
        // Batch-and-expiry mode needs batches switched on, allocation mode 2 and strong-batch type
        // 2 or 3; it adds batch and expiry to progress entries, shows their rows and switches the
        // stock refresh to the batch query.
        openFixBatchExpire = app().getIntParsed("stockout_open_batch", 0) == 1
                && app().getIntParsed("stockout_order_allocation_position_mode", 1) == 2
                && (app().getIntParsed("stockout_strong_batch_pick_type", 1) == 2 || app().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);

        //判断是否所有货品都没有其他货位
        setPickType();
        //初始化列表
        initList();
        // setPickType and initList must run before this, since rendering reads clearSpecifyType
        // and mShowList.
        showGoodsInfo();

        //提示异常订单
        if (mSalesPickOrder.getExceptionOrderList() != null && mSalesPickOrder.getExceptionOrderList().size() > 0) {
            // Exception orders are announced and then listed on a separate screen started for a
            // result.
            showAndSpeak(getString(R.string.msg_has_exception_order));
            PickExceptionOrderDialogActivity_.intentBuilder(SalesPickAndSortFragment.this)
                    .pickData(mSalesPickOrder)
                    .startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
        // Bluetooth and the label template are set up only when label printing is on.
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            loadPrintSetting();
        }
        // Sends the box lights for the first record.
        sendBroadcast();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds each position's per-batch stock onto its totals in the original records, then puts a
     * copy of each record in mShowList. The batch stock is added to whatever totals the data
     * already holds, so running this a second time would count it twice.
     */
    private void initList() {
        for (SalesPickGoodsData goods : mGoodsDetailList) {
            PickPositionData pickPositionData = goods.getPositionData();
            for (PickBatchExpireInfo stockDetail : pickPositionData.getStockDetailList()) {
                pickPositionData.setStockNum(pickPositionData.getStockNum() + stockDetail.getStockNum());
                pickPositionData.setStockNumShow(pickPositionData.getStockNumShow() + stockDetail.getStockNumShow());
            }
            SalesPickGoodsData xsPickGoodsData = copyGoods(goods, false);
            mShowList.add(xsPickGoodsData);
        }
    }

    /**
     * 所有货品都没有其他货位时，标记 clearSpecifyType。
     */
    private void setPickType() {
        // A null and an empty position list both count as no other position, and an empty goods
        // list also sets the flag because 0 equals 0; markGoodsLack then skips changeGoodsList.
        if (StreamSupport.stream(mGoodsDetailList).filter(
                c -> c.getPositionList() == null || c.getPositionList().size() == 0)
                .count() == mGoodsDetailList.size()) {
            clearSpecifyType = true;
        }
    }

    /**
     * Scan type 1 on the order forces one-by-one scanning and hides the spinner; otherwise the
     * stored index selects the mode and the spinner gets its touch guard.
     */
    private void initScanType() {
        // 扫描数量管理
        if (mSalesPickOrder.getScanType() == 1) {
            mScanType = ScanTypes.SCAN_EVERY;
            spScanType.setVisibility(View.GONE);
        } else {
            int index = mApp.getInt("pick_and_sort_f_pick_scan_type", 0);
            // The stored index must stay within the three constants, since it indexes values()
            // directly.
            mScanType = ScanTypes.values()[index];
            List<String> scanTypeList = new ArrayList<>();
            scanTypeList.add(getStringRes(R.string.scan_type_every_one));
            scanTypeList.add(getStringRes(R.string.scan_type_every_case));
            scanTypeList.add(getStringRes(R.string.scan_type_just_once));
            ArrayAdapter<String> scanTypeAdapter = new ArrayAdapter<>(
                    getActivity(),
                    R.layout.spinner_expand_hasbg,
                    scanTypeList);
            spScanType.setAdapter(scanTypeAdapter);
            spScanType.setSelection(index);
            initScanTypeListener();
        }
    }

    private boolean clearSpecifyType = false;

    private Set<Integer> noBarcodeSet = new HashSet<>();

    List<Integer> mReturnOrderStockoutId = new ArrayList<>();

    boolean mCancelOrderNotPick = false;

    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();

    boolean openFixBatchExpire = false;

    /**
     * Persists the chosen sort-wall mode and shows the goods panel for mode 0, the original grid
     * with the table for mode 1, or the new grid with the table for mode 2. setTableShow writes
     * both the panel and the table, so switching modes needs no redraw of the counts.
     */
    @ItemSelect(R.id.sp_sort_wall)
    public void setSortWallShow(boolean isSelected, int position) {
        //存储 sort_wall
        mApp.putConfig("sales_pick_sort_wall", position);
        switch (position) {
            case 0: //默认模式
                llGoodsPackInfo.setVisibility(View.VISIBLE);
                gvDistribute.setVisibility(View.GONE);
                gvNewDistribute.setVisibility(View.GONE);
                tlPickInfo.setVisibility(View.GONE);
                break;
            case 1: //原来的分拣墙模式
                gvDistribute.setVisibility(View.VISIBLE);
                gvNewDistribute.setVisibility(View.GONE);
                tlPickInfo.setVisibility(View.VISIBLE);
                llGoodsPackInfo.setVisibility(View.GONE);
                break;
            case 2: //新的分拣墙模式
                gvDistribute.setVisibility(View.GONE);
                gvNewDistribute.setVisibility(View.VISIBLE);
                tlPickInfo.setVisibility(View.VISIBLE);
                llGoodsPackInfo.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Label order must match the cases in setSortWallShow; setSelection restores the saved mode.
     */
    public void initSortWall(int wallMode) {
        List<String> scanTypeList = new ArrayList<>();
        scanTypeList.add(getStringRes(R.string.sort_wall_default));
        scanTypeList.add(getStringRes(R.string.sort_wall_origin));
        scanTypeList.add(getStringRes(R.string.sort_wall_new));
        ArrayAdapter<String> scanTypeAdapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.spinner_expand_hasbg,
                scanTypeList);
        spSortWall.setAdapter(scanTypeAdapter);
        spSortWall.setSelection(wallMode);
    }

    private void initScanTypeListener() {
        spScanType.setOnTouchListener((View v, MotionEvent event) -> onScanTypeTouch(v, event));
    }

    /**
     * Consumes every touch, so the spinner opens only through performClick on a press while the
     * current record still has no pick; otherwise the picker is told to pick first.
     */
    private boolean onScanTypeTouch(View v, MotionEvent event) {
        // 先判断下标，防止拣货完成后越界
        boolean notPicked = mCurrentGoodsIndex < mShowList.size() && mShowList.get(mCurrentGoodsIndex).getPickNum() == 0;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (notPicked) {
                spScanType.performClick();
            } else {
                showAndSpeak(getStringRes(R.string.msg_pick_first));
            }
        }
        return true;
    }

    /**
     * Ignores deselection events; the position doubles as the ScanTypes ordinal and is saved for
     * the next session.
     */
    @ItemSelect(R.id.sp_scan_type)
    public void setScanType(boolean isSelected, int position) {
        if (!isSelected) return;
        mApp.putConfig("pick_and_sort_f_pick_scan_type", position);
        mScanType = ScanTypes.values()[position];
    }

    /**
     * 计算当前货品的应拣数量，货位库存不足时拆出一条其他货位的记录，并重新分配出库单
     */
    private void setGoodsList() {
        // Example: a record needing 10 at a position holding 6, with another position listed, gets
        // 6 to pick here, and a copy needing the other 4 at the next position is appended to
        // mShowList.
        SalesPickGoodsData salesPickGoodsData = mShowList.get(mCurrentGoodsIndex);
        salesPickGoodsData.setStockPickNum(salesPickGoodsData.getNum());
        if (salesPickGoodsData.getNum() > salesPickGoodsData.getPositionData().getStockNum() && salesPickGoodsData.getPositionList() != null && salesPickGoodsData.getPositionList().size() > 0) {
            salesPickGoodsData.setStockPickNum(salesPickGoodsData.getPositionData().getStockNum());
            SalesPickGoodsData copyData = copyGoods(salesPickGoodsData, true);
            copyData.setNum(salesPickGoodsData.getNum() - salesPickGoodsData.getPositionData().getStockNum());
            mShowList.add(copyData);
        }

        //按照货位排序
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) ->
                    o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }

        // Distribution runs after sorting because it counts earlier same-goods records by their
        // place in mShowList.
        setDistribute(salesPickGoodsData);
        // When earlier records already cover every order, nothing is left to pick here, so a zero
        // progress entry is queued and the screen moves on.
        if (salesPickGoodsData.getStockoutList().size() == 0) {
            StockoutPickProgress progress = addProgress();
            progress.setNum(0);
            pickNextGoods(progress);
        }
    }

    /**
     * Copies a record for mShowList with its pick count reset to 0 and its own new position
     * object, and rebuilds the batch-detail, position and stockout lists through
     * ObjectConverter.convertList with factories for new elements. With isFirst the first other
     * position becomes the copy's position and is taken out of its position list, and the copy's
     * stock totals are recomputed from that position's batch details.
     */
    private SalesPickGoodsData copyGoods(SalesPickGoodsData goods, boolean isFirst) {
        SalesPickGoodsData copyList = new SalesPickGoodsData();
        // 地址不同
        ObjectConverter.copyProperties(goods, copyList);
        //拣货数量置为0
        copyList.setPickNum(0);

        PickPositionData pickPositionData = new PickPositionData();
        ObjectConverter.copyProperties(goods.getPositionData(), pickPositionData);
        copyList.setPositionData(pickPositionData);                                        // 新建对象，防止引用一个对象
        if (copyList.getPositionData().getStockDetailList() != null) {
            copyList.getPositionData().setStockDetailList(ObjectConverter.convertList(copyList.getPositionData().getStockDetailList(), c -> new PickBatchExpireInfo()));
        }

        if (goods.getPositionList() != null && goods.getPositionList().size() > 0) {
            copyList.setPositionList(ObjectConverter.convertList(goods.getPositionList(), c -> new PickPositionData()));
            for (PickPositionData list : copyList.getPositionList()) {
                if (list.getStockDetailList() != null) {
                    list.setStockDetailList(ObjectConverter.convertList(list.getStockDetailList(), c -> new PickBatchExpireInfo()));
                }
            }
            if (isFirst) {
                PickPositionData nextPositionData = new PickPositionData();
                ObjectConverter.copyProperties(copyList.getPositionList().get(0), nextPositionData);
                copyList.setPositionData(nextPositionData);                                        // 新建对象，防止引用一个对象
                copyList.getPositionList().remove(0);
                // Example: batch details of 2 and 3 at the new position give it a stock of 5.
                int positionStockNum = 0;
                int positionStockNumShow = 0;
                for (PickBatchExpireInfo stockDetail : copyList.getPositionData().getStockDetailList()) {
                    positionStockNum += stockDetail.getStockNum();
                    positionStockNumShow += stockDetail.getStockNumShow();
                }
                copyList.getPositionData().setStockNum(positionStockNum);
                copyList.getPositionData().setStockNumShow(positionStockNumShow);
            }
        }
        if (goods.getStockoutList() != null) {
            copyList.setStockoutList(ObjectConverter.convertList(goods.getStockoutList(), c -> new PickStockoutOrderData()));
        }
        return copyList;
    }

    /**
     * 按应拣数量为该货品重新分配各出库单的数量，已被前面同货品记录分走的数量先扣除
     *
     * @param salesPickGoodsData
     */
    private void setDistribute(SalesPickGoodsData salesPickGoodsData) {
        // goodsNum is what this record may still hand out; countNum, summed below, is what earlier
        // matching records have already taken.
        int goodsNum = salesPickGoodsData.getStockPickNum();
        //前面同货品记录已分配的数量
        int countNum = 0;
        // Same goods means equal spec id, batch id and expiry date; the expiry date must be
        // non-null here because equals is called on it.
        for (int i = 0; i < mShowList.indexOf(salesPickGoodsData); i++) {
            SalesPickGoodsData data = mShowList.get(i);
            if (salesPickGoodsData.getSpecId() == data.getSpecId() && salesPickGoodsData.getBatchId() == data.getBatchId()
                    && salesPickGoodsData.getExpireDate().equals(data.getExpireDate()))
                countNum += data.getStockPickNum();
        }
        // The order list is rebuilt from the original record, so each call starts again from the
        // full per-order quantities.
        SalesPickGoodsData data = StreamSupport.stream(mGoodsDetailList).filter(i -> salesPickGoodsData.getSpecId() == i.getSpecId() && salesPickGoodsData.getBatchId() == i.getBatchId()
                && salesPickGoodsData.getExpireDate().equals(i.getExpireDate())).findFirst().orElse(null);
        salesPickGoodsData.setStockoutList(ObjectConverter.convertList(data.getStockoutList(), c -> {
            PickStockoutOrderData pickStockoutOrderData = new PickStockoutOrderData();
            return pickStockoutOrderData;
        }));
        //订单的匹配
        for (PickStockoutOrderData order : salesPickGoodsData.getStockoutList()) {
            // Worked example: orders of 3, 5 and 2 with countNum 4 and goodsNum 4. The first order
            // is used up by countNum, which drops to 1, and is set to 0; the second becomes 5 - 1
            // = 4 and takes all of goodsNum; the third gets 0. Only the second order remains after
            // the zero entries are removed below.
            if (order.getNum() <= countNum) {
                countNum -= order.getNum();
                order.setNum(0);
                continue;
            }
            if (goodsNum >= (order.getNum() - countNum)) {
                order.setNum(order.getNum() - countNum);
                goodsNum -= order.getNum();
                countNum = 0;
            } else {
                order.setNum(goodsNum);
                goodsNum = 0;
            }
        }
        // Stepping i back after a removal keeps the next entry from being skipped.
        for (int i = 0; i < salesPickGoodsData.getStockoutList().size(); i++) {
            PickStockoutOrderData stockoutOrderData = salesPickGoodsData.getStockoutList().get(i);
            if (stockoutOrderData.getNum() == 0) {
                salesPickGoodsData.getStockoutList().remove(stockoutOrderData);
                i--;
            }
        }
    }


    /**
     * 拣货习惯设置（默认左手）
     */
    private void setPickHabit() {
        // The mark-short button starts visible and the advance button hidden; nextGoodsControl
        // reveals the advance button once every box of the record is done.
        if (mPickHabit) {
            tvNextGoods.setText(getString(R.string.text_complete));
            tvLackGoods.setText(getString(R.string.text_lack));
            tvNextGoods.setBackgroundResource(R.drawable.border_text_view_r_small);
            tvNextGoods.setTextColor(getResources().getColor(R.color.color_white));
            tvLackGoods.setBackgroundResource(R.color.color_orange_deep);
            tvLackGoods.setTextColor(getResources().getColor(R.color.color_orange_deeper));
            tvLackGoods.setVisibility(View.INVISIBLE);
            tvNextGoods.setVisibility(View.VISIBLE);

        } else {
            tvLackGoods.setText(R.string.text_complete);
            tvNextGoods.setText(R.string.text_lack);
            tvNextGoods.setVisibility(View.INVISIBLE);
            tvLackGoods.setVisibility(View.VISIBLE);
            tvLackGoods.setBackgroundResource(R.drawable.border_text_view_r_small);
            tvLackGoods.setTextColor(getResources().getColor(R.color.color_white));
            tvNextGoods.setBackgroundResource(R.color.color_orange_deep);
            tvNextGoods.setTextColor(getResources().getColor(R.color.color_orange_deeper));

        }
    }

    /**
     * 刷新当前货品和当前箱的拣货数量显示
     *
     * @param salesPickGoodsData
     * @param stockoutOrder
     */
    private void setTableShow(SalesPickGoodsData salesPickGoodsData, PickStockoutOrderData stockoutOrder) {
        // Writes both the goods-panel fields and the table fields, whichever sort-wall mode is
        // showing; box and record counts read as picked / needed, e.g. "2 / 5".
        tvHave.setText(String.valueOf(salesPickGoodsData.getPickNum()));
        tvBoxId.setText(String.valueOf(stockoutOrder.getIndex()));

        tvGoodsNum.setText(stockoutOrder.getPickNum() + " / " + stockoutOrder.getNum());
        tvGoodsSum.setText(salesPickGoodsData.getPickNum() + " / " + salesPickGoodsData.getStockPickNum());

        tvBox.setText(String.valueOf(stockoutOrder.getIndex()));
        tvShould.setText(String.valueOf(stockoutOrder.getNum()));
        tvSum.setText(salesPickGoodsData.getPickNum() + " / " + salesPickGoodsData.getStockPickNum());
    }

    /**
     * Gives every record with a negative position id the sort number "zzz", so that
     * String.compareTo places it after sort numbers that compare lower, and returns the same list
     * it changed.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> xsPickGoodsList) {
        for (SalesPickGoodsData pickGoods : xsPickGoodsList) {
            PickPositionData pickPositionData = pickGoods.getPositionData();
            if (pickPositionData.getPositionId() < 0)
                pickPositionData.setSortNo("zzz");
        }
        return xsPickGoodsList;
    }


    /**
     * Sends the current record's boxes as a system broadcast: "light_" followed by box-quantity
     * pairs, e.g. box 2 needing 3 and box 5 needing 1 give "light_2-3,5-1". Nothing is sent past
     * the last record or when the record has no boxes.
     */
    private void sendBroadcast() {
        if (mCurrentGoodsIndex >= mShowList.size()) {
            JournalLogger.logMessage("货品已拣完");
            return;
        }
        Intent intent = new Intent("action.wdterp30.PICKING_INFO");

        List<PickStockoutOrderData> stockoutOrders = mShowList.get(mCurrentGoodsIndex).getStockoutList();
        if (stockoutOrders == null || stockoutOrders.size() == 0) {
            return;
        }
        StringBuilder dataBuilder = new StringBuilder();
        dataBuilder.append("light_");
        for (PickStockoutOrderData stockout : stockoutOrders) {
            dataBuilder.append(stockout.getIndex());
            dataBuilder.append("-");
            dataBuilder.append(stockout.getNum());
            dataBuilder.append(",");
        }

        // Drops the trailing comma; the list is non-empty here, so one comma always exists.
        dataBuilder.delete(dataBuilder.lastIndexOf(","), dataBuilder.length());
        intent.putExtra("data", dataBuilder.toString());
        requireContext().sendBroadcast(intent);
    }


    /**
     * 标记缺货弹框布局
     */
    private AlertDialog buildMarkLackDialog(SalesPickGoodsData pickGoods, AlertDialog.Builder builder) {
        View backView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mark_lack, null);
        TextView tvMarkNum = backView.findViewById(R.id.tv_mark_number);
        // One-by-one scanning prefills what has already been picked, the other modes start from 0,
        // and mLackNum starts equal to the shown text.
        if (mScanType == ScanTypes.SCAN_EVERY) {
            tvMarkNum.setText(String.valueOf(pickGoods.getPickNum()));
            mLackNum = String.valueOf(pickGoods.getPickNum());
        } else {
            tvMarkNum.setText("0");
            mLackNum = "0";
        }
        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setView(backView);
        String title = String.format(getStringRes(R.string.mark_lack),
                GoodsInfoUtils.getInfo(mGoodsShowMask, pickGoods));
        title = pickGoods.returnGoodsPropInfo(title, mGoodsProMask);
        TextView tvGoodsInfo = backView.findViewById(R.id.tv_goods_info);
        tvGoodsInfo.setText(title);
        TextView tvPositionNo = backView.findViewById(R.id.tvStockNum);
        tvPositionNo.setText(ResourceUtils.getString2(R.string.stock_num) + pickGoods.getPositionData().getStockNum());
        backView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dialog.cancel());
        RelativeLayout rlResultLayout = backView.findViewById(R.id.rl_result_layout);
        AutoHideXClearEditView etPosition = backView.findViewById(R.id.et_position);
        // A typed position is checked by onMarkLackPositionConfirmed, as an alternative to
        // scanning it.
        backView.findViewById(R.id.btn_confirm_position).setOnClickListener(
                (final View v) -> onMarkLackPositionConfirmed(pickGoods, etPosition, v));
        backView.findViewById(R.id.iv_position_layout).setOnClickListener(v -> togglePositionLayout(rlResultLayout, v));
        // The typed-position area starts hidden, so scans are accepted until it is opened.
        isShowPosition = false;

        Button btnConfirm = backView.findViewById(R.id.btn_mark_lack_confirm);
        btnConfirm.setVisibility(View.GONE);
        // The quantity confirm button is shown only when no position scan is required or the
        // record has no real position (id 0 or below); otherwise confirmation goes through the
        // position check.
        if (!markLackScanPosition || pickGoods.getPositionData().getPositionId() <= 0) {
            btnConfirm.setVisibility(View.VISIBLE);
        }

        RelativeLayout rlMarkLack = backView.findViewById(R.id.rl_mark_lack);
        // Hides the position-scan area when scanning the position is not required.
        rlMarkLack.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(view -> onMarkLackQuantityConfirmed(pickGoods, dialog, view));

        // 标记缺货 手动输入数量
        tvMarkNum.removeTextChangedListener((TextWatcher) tvMarkNum.getTag());
        TextWatcher textWatcher = new TextWatcher() {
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
        // The watcher is kept in the view tag so that an earlier one can be detached before a new
        // one is added.
        tvMarkNum.setTag(textWatcher);
        tvMarkNum.addTextChangedListener(textWatcher);

        // The dialog is shown here, so markLackDialog receives a dialog that is already open.
        dialog.show();
        return dialog;
    }

    /**
     * Confirming the exit closes Bluetooth and uploads the queued progress, which then returns to
     * the fetch-order page.
     */
    private void onExitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            blueToothClose();
            submitPickedGoods();
        }
    }

    /**
     * Shown when lack-order printing does not apply; its only button leads to consignOrder.
     */
    private AlertDialog buildConsignDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.speech_all_goods_is_already_picked))
                .setNegativeButton(getString(R.string.label_ok), (dialog, which) -> onConsignConfirmed(dialog, which))
                .setCancelable(false)
                .show();
    }

    /**
     * Marks the pick complete before consigning, so later scans only reopen the print prompt.
     */
    private void onConsignConfirmed(DialogInterface dialog, int which) {
        mComplete = true;
        consignOrder();
    }

    /**
     * When the bit with value 4 is set in stockout_consign_after_sort_pick, the whole pick list is
     * consigned in one request and the result goes to onConsignResult; otherwise the screen
     * returns to the fetch-order page.
     */
    private void consignOrder() {
        if ((mApp.getIntParsed("stockout_consign_after_sort_pick", 0) & 4) != 0) {
            LoadingDialog.setLoading(true);
            api().stockout()
                    .batchConsignByPickList(mSalesPickOrder.getPickNo(), 3)
                    .done(c -> onConsignResult(c));
        } else {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    /**
     * A non-empty list holds failed orders, shown in the print-failure dialog while the screen
     * stays; a null or empty list counts as success and returns to the fetch-order page.
     */
    private void onConsignResult(List<ErrorMessage> result) {
        LoadingDialog.setLoading(false);
        if (result != null && result.size() != 0) {
            showPrintListDialog(result);
            return;
        }
        showAndSpeak(getString(R.string.msg_no_stockout));
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * The typed position must match case-insensitively; then the stock limit applies and the
     * quantity is checked against the current record before marking short.
     */
    private void onMarkLackPositionConfirmed(SalesPickGoodsData pickGoods, AutoHideXClearEditView etPosition, View v) {
        if (!pickGoods.getPositionData().getPositionNo()
                .equalsIgnoreCase(String.valueOf(etPosition.getText()))) {
            showAndSpeak(getStringRes(R.string.msg_scan_position_not_match));
        } else {

            // Example: with a limit of 5, a position holding 8 cannot be marked short and the
            // dialog closes.
            if (limitStockNum > 0 && pickGoods.getPositionData().getStockNum() > limitStockNum) {
                showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                markLackDialog.dismiss();
                return;
            }

            if (checkLackNum(mShowList.get(mCurrentGoodsIndex))) {
                markGoodsLack();
                markLackDialog.dismiss();
            }
        }
    }

    /**
     * Drops entries from the front up to and including the submitted one, e.g. [p1, p2, p3] with
     * p2 submitted leaves [p3]; an entry no longer in the list removes nothing. This relies on the
     * queue being uploaded oldest first.
     */
    private void removeSubmittedProgresses(StockoutPickProgress submittedProgress, List list) {
        int index = mLostProgressList.indexOf(submittedProgress);
        while (index > -1) {
            mLostProgressList.remove(0);
            --index;
        }
    }

    /**
     * Uploads the remaining progress before leaving. A fully picked current record is queued first
     * with its whole pick count; with nothing queued the screen leaves at once.
     */
    private void submitPickedGoods() {
        if (mShowList.get(mCurrentGoodsIndex).getPickNum() == mShowList.get(mCurrentGoodsIndex).getStockPickNum()) {
            addProgress();
        }
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                blueToothClose();
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().pick()
                .uploadProgress(mLostProgressList)
                .done(c -> onPickedGoodsSubmitted(c))
                .fail(c -> onSubmitPickedGoodsFailed(c));
    }

    private void onPickedGoodsSubmitted(List list) {
        blueToothClose();
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * A failure keeps the queue and offers a retry through submitPickedGoods.
     */
    private void onSubmitPickedGoodsFailed(RequestError error) {
        alert("拣货进度提交失败," + error.getDetail(), getString(R.string.title_prompt),
                b -> onResubmitPickedGoodsConfirmed(b));
    }

    private void onResubmitPickedGoodsConfirmed(Boolean aBoolean) {
        if (aBoolean) {
            submitPickedGoods();
        }
    }

    /**
     * OK opens the print screen unless the fragment is paused; Cancel only marks the pick
     * complete.
     */
    private AlertDialog buildLackOrderDialog(LackGoodsOrder order, AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.msg_print_lack_order))
                .setPositiveButton(getString(R.string.label_ok), (dialog, which) -> onPrintOrderConfirmed(order, dialog, which))
                .setNegativeButton(getString(R.string.label_cancel), (dialog, which) -> onPrintOrderCancelled(dialog, which))
                .setCancelable(false)
                .show();
    }

    /**
     * Queues one entry per record from the current one to the end, each reporting the record's
     * full required quantity rather than its pick count, then reports the pick as finished with
     * the whole queue.
     */
    private void batchSubmit() {
        for (int i = mCurrentGoodsIndex; i < mShowList.size(); i++) {
            SalesPickGoodsData salesPickGoodsData = mShowList.get(i);
            StockoutPickProgress lostProgress = new StockoutPickProgress();
            lostProgress.setPickId(mSalesPickOrder.getPickId());
            lostProgress.setSpecId(salesPickGoodsData.getSpecId());
            lostProgress.setDefect(salesPickGoodsData.isDefect());
            lostProgress.setPositionId(salesPickGoodsData.getPositionData().getPositionId());
            lostProgress.setNum(salesPickGoodsData.getNum());
            if (openFixBatchExpire) {
                lostProgress.setBatchId(salesPickGoodsData.getBatchId());
                lostProgress.setExpireDate(salesPickGoodsData.getExpireDate());
            }
            lostProgress.setRequestId(UUID.randomUUID().toString());
            mLostProgressList.add(lostProgress);
        }
        pickComplete();
    }

    private void blueToothClose() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
    }

    private void onPrintOrderConfirmed(LackGoodsOrder order, DialogInterface dialog, int which) {
        if (!isFinish) {
            printOrderInfo(order);
        }
    }

    private void onPrintOrderCancelled(DialogInterface dialog, int which) {
        mComplete = true;
    }

    /**
     * OK leads to onNoBarcodeConfirmed; Cancel closes the dialog without a pick.
     */
    private AlertDialog buildNoBarcodeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.dialog_msg_confirm_pick_confirmed_for_no_barcode_goods))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.label_ok),
                        (dialogInterface, i) -> onNoBarcodeConfirmed(dialogInterface, i))
                .setNegativeButton(getString(R.string.label_cancel),
                        (dialogInterface, i) -> dialogInterface.cancel()
                )
                .show();
    }

    private AlertDialog buildHangUpDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.msg_confirm_hang_up))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.label_ok),
                        (dialogInterface, i) -> onHangUpConfirmed(dialogInterface, i))
                .setNegativeButton(getStringRes(R.string.label_cancel),
                        (dialogInterface, i) -> dialogInterface.cancel())
                .show();
    }

    private void onHangUpConfirmed(DialogInterface dialogInterface, int i) {
        // 当前货品已拣完但未进入下一货品时，先把它的进度一起提交
        boolean progressAdded = true;
        // A progress is queued only while the advance button is showing, meaning the record is
        // finished but not yet moved on. The advance button is tvLackGoods under the left habit
        // and tvNextGoods otherwise; either way only the part above getOldNum is reported.
        if (mApp.getBoolean("show_next_goods_btn", true)) {
            TextView advanceButton = mPickHabit ? tvLackGoods : tvNextGoods;
            if (advanceButton.getVisibility() == View.VISIBLE) {
                SalesPickGoodsData goodsDetail = mShowList.get(mCurrentGoodsIndex);
                addProgress().setNum(goodsDetail.getPickNum() - goodsDetail.getOldNum());
            } else {
                progressAdded = false;
            }
        } else {
            progressAdded = false;
        }
        // Captured for the failure callback, which takes the entry queued above back out so the
        // queue is as it was before the attempt.
        final boolean added = progressAdded;
        // The whole queue travels with the hang-up request.
        api().pick()
                .hangPickList(mWarehouseId, mSalesPickOrder.getPickId(), mLostProgressList)
                .done(c -> onHangUpSucceeded(c))
                .fail(c -> onHangUpFailed(added, c));
    }

    private void onHangUpSucceeded(Void result) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_hang_up_success));
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Nothing is shown to the picker on failure.
     */
    private void onHangUpFailed(boolean progressAdded, RequestError error) {
        if (progressAdded) {
            mLostProgressList.remove(mLostProgressList.size() - 1);
        }
    }

    /**
     * 弹出标记缺货对话框
     */
    public void markLackGoodsDialog(SalesPickGoodsData data) {
        markLackDialog(c -> buildMarkLackDialog(data, c));
    }
    /**
     * Keeps at most one mark-short dialog: returns null while one is open, otherwise builds it and
     * returns a promise resolved with it on dismissal, when the field is cleared again.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(
            Transformer<AlertDialog.Builder, AlertDialog> builder) {
        if (null != markLackDialog) {
            return null;
        }

        markLackDialog = builder.apply(new AlertDialog.Builder(getActivity()));
        DeferredObject<AlertDialog, Object, Double> deferredObject = new DeferredObject<>();
        markLackDialog.setOnDismissListener(b -> onMarkLackDismissed(deferredObject, b));

        return deferredObject.promise();
    }

    /**
     * Clearing the field routes later scans back to goods barcodes.
     */
    private void onMarkLackDismissed(Deferred deferred, DialogInterface b) {
        deferred.resolve((AlertDialog) markLackDialog);
        markLackDialog = null;
    }

    /**
     * Registers the spec among no-barcode picks, whose count is sent on completion, and then
     * counts the pick as a scan flagged as no-barcode.
     */
    private void onNoBarcodeConfirmed(DialogInterface dialogInterface, int i) {
        SalesPickGoodsData stockGoodsDetail = mShowList.get(mCurrentGoodsIndex);
        if (noBarcodeSet.add(stockGoodsDetail.getSpecId()) && mNoBarcodePickNum > 0) {
            // 每个货品只在第一次无码拣货时扣减剩余次数
            --mNoBarcodePickNum;
        }
        JournalLogger.logMessage("边拣边分点击无码拣货" + stockGoodsDetail.getSpecId() + "  barcode:"
                + stockGoodsDetail.getBarcode());
        scanBarcodeSuccess(true);
    }

    /**
     * Collects order ids for the rows checked in the failure dialog: keyAt gives a row position
     * and get gives its checked state. With no row checked, every listed order is reprinted.
     */
    private void getRepaintList(List<ErrorMessage> errorMessages, SparseBooleanArray selectedItems) {
        int size = selectedItems.size();
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            int id = selectedItems.keyAt(i);
            ErrorMessage message = errorMessages.get(id);
            boolean state = selectedItems.get(id);
            if (state) {
                list.add(message.getOrderId());
            }
        }

        if (list.size() == 0) {
            for (ErrorMessage msg : errorMessages) {
                list.add(msg.getOrderId());
            }
        }

        LoadingDialog.setLoading(true);
        api().stockout()
                .reprintOrders(list, "")
                .done(c -> onRepaintListLoaded(c));
    }

    /**
     * An empty result means every reprint went through; otherwise the new failures go to
     * showPrintListDialog.
     */
    private void onRepaintListLoaded(List result) {
        LoadingDialog.setLoading(false);
        if (null == result || result.size() == 0) {
            showAndSpeak(getString(R.string.msg_no_stockout));
            return;
        }
        showPrintListDialog(result);
    }

    private void dismissPrintFailList() {
        mDialog.dismiss();
    }

    private void onRepaintSelected(List errorMessages, SparseBooleanArray selectedItems, String status) {
        getRepaintList(errorMessages, selectedItems);
    }

    /**
     * A value that parses to 0 is refused with a spoken prompt.
     */
    private void onTableSizeInput(String text) {
        hideKeyboard();
        int num = NumberParser.parseInt(text);
        if (num == 0) {
            showAndSpeak(getString(R.string.speech_input_number));
        } else {
            onChangeTableLayout(num);
        }
    }

    /**
     * Saved under columns, which onInitUI reads on the next start.
     */
    private void onChangeTableLayout(int num) {
        if (mComplete) {
            return;
        }
        mApp.putConfig("columns", num);
        gvDistribute.setNumColumns(num);
    }

    private void modifyTableDialog() {
        BaseDialog dialog = new BaseDialog(getActivity(), screenWidth);

        dialog.setContent(getString(R.string.dialog_msg_modify_distribute_table_size),
                mApp.getInt("columns", 4), "",
                getString(R.string.hint_enter_number),
                false);

        dialog.setListener(s -> onTableSizeInput(s));
        dialog.show();
    }

    /**
     * Opens the device search when the Bluetooth permissions are already granted; otherwise the
     * request is pending and an explanation overlay stays up until onRequestPermissionsResult,
     * which also opens the search on a grant.
     */
    private void chooseBluePrinter() {
        if (PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            bluetoothManager.showSearchByDialog(getContext());
        } else {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许示例助手使用”蓝牙“和”定位“权限",
                    "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    /**
     * 显示打印dialog
     *
     * @param lackOrder
     */
    public void showPrintDialog(LackGoodsOrder lackOrder) {
        if (isFinish) {
            return;
        }
        // Lack orders are offered for printing when a print type is set and the print time is
        // other than 3; otherwise the consign dialog is shown.
        if (mSalesPickOrder.getPrintType() != 0 && mSalesPickOrder.getPrintTime() != 3) {
            alert(builder -> buildLackOrderDialog(lackOrder, builder));
        } else {
            alert(c -> buildConsignDialog(c));
        }
    }

    /**
     * 点击货品图片查看大图
     */
    @Click(R.id.iv_goods_img)
    public void imageClick() {
        if (getActivity() == null)
            return;
        if (mGoodsDetail == null)
            return;
        ImagePreviewDialog dialog = new ImagePreviewDialog(getActivity());
        dialog.setImage(ivGoodsImg, mGoodsDetail.getImgUrl());
        dialog.show();
    }


    /**
     * 点击打印货品标签
     */
    @Click(R.id.btn_print_stock)
    public void printStockTag() {
        if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_please_config_bluetooth_printer));
            chooseBluePrinter();
            return;
        }
        // The template is fetched on demand: a tap without one only starts the load, and a later
        // tap opens the dialog.
        if (mPrintTemplateBody == null) {
            getPrintTemplate();
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_loading));
            return;
        }
        showPrintTagDialog();
    }


    /**
     * Replaces any earlier manager, binds the saved printer by name when one is stored, and loads
     * the label template.
     */
    public void loadPrintSetting() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        bluetoothManager = new BluetoothManager(this);
        String name = mApp.getStringCached("pack_box_bluetooth_addr", "");
        if (!TextUtils.isEmpty(name)) {
            bluetoothManager.bindDevice(name);
        }
        getPrintTemplate();
    }

    /**
     * Queues a progress entry for the current record with its full pick count, plus batch and
     * expiry in batch mode, and returns it so callers can change the count. The record enters the
     * picked-goods history only when it is not the last one, and each entry gets a random request
     * id.
     */
    protected StockoutPickProgress addProgress() {
        int goodsIndex = mCurrentGoodsIndex;

        SalesPickGoodsData salesPickGoodsData = mShowList.get(goodsIndex);
        if (mCurrentGoodsIndex < mShowList.size() - 1) {
            addGoodsToPickedList(salesPickGoodsData);
        }
        StockoutPickProgress lostProgress = new StockoutPickProgress();
        lostProgress.setPickId(mSalesPickOrder.getPickId());
        lostProgress.setSpecId(salesPickGoodsData.getSpecId());
        lostProgress.setDefect(salesPickGoodsData.isDefect());
        lostProgress.setPositionId(salesPickGoodsData.getPositionData().getPositionId());
        lostProgress.setNum(salesPickGoodsData.getPickNum());
        if (openFixBatchExpire) {
            lostProgress.setBatchId(salesPickGoodsData.getBatchId());
            lostProgress.setExpireDate(salesPickGoodsData.getExpireDate());
        }
        lostProgress.setRequestId(UUID.randomUUID().toString());
        mLostProgressList.add(lostProgress);
        return lostProgress;
    }

    /**
     * Snapshots a record into the history used by the previous-goods line and the picked-goods
     * screen, with its stockout list rebuilt, and shows that line.
     */
    public void addGoodsToPickedList(SalesPickGoodsData pickGoods) {
        PickedGoodsDetail pickedGoodsDetail = new PickedGoodsDetail();
        ObjectConverter.copyProperties(pickGoods, pickedGoodsDetail);
        List<PickStockoutOrderData> lackOrder = ObjectConverter.convertList(pickGoods.getStockoutList(), t -> new PickStockoutOrderData());
        pickedGoodsDetail.setPickedNum(pickGoods.getPickNum());
        pickedGoodsDetail.setPositionNo(pickGoods.getPositionData().getPositionNo());
        pickedGoodsDetail.setStockoutList(lackOrder);
        pickedGoodsDetail.setStockNum(pickGoods.getPositionData().getStockNumShow());
        pickedGoodsList.add(pickedGoodsDetail);
        llBeforeGoods.setVisibility(View.VISIBLE);
        String title = "上一货品：" + GoodsInfoUtils.getInfo(mGoodsShowMask, pickGoods);
        tvBeforeGoods.setText(title);
    }

    /**
     * Builds the label data: the record's fields, the current warehouse's name from the local
     * database, the position number and the typed stock quantity.
     */
    public Map<String, Object> createPrintMap(SalesPickGoodsData stockGoods, String num) {
        Map<String, Object> map = new HashMap<>();
        map = ObjectConverter.toMap(stockGoods);
        NewWarehouse warehouse = SQLite.select()
                .from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId.is(mApp.getWarehouseId()))
                .querySingle();
        String warehouseName = warehouse.getName();
        map.put("warehouse_name", warehouseName);
        map.put("position_no", stockGoods.getPositionData().getPositionNo());
        map.put("stock_num", num);
        return map;
    }

    public void getPrintTemplate() {
        LoadingDialog.setLoading(true);
        api().setting()
                .getDefaultPrintTemplate("stock_spec")
                .done(c -> onPrintTemplateLoaded(c));
    }

    /**
     * A template without nodes is dropped, so the next print tap requests it again.
     */
    private void onPrintTemplateLoaded(PrintTemplate result) {
        LoadingDialog.setLoading(false);
        if (null == result) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_print_template_empty));
            return;
        }
        mPrintTemplateBody = result.getJson();
        if (mPrintTemplateBody.getNodes().size() == 0) {
            mPrintTemplateBody = null;
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.speech_no_print_template_set));
        }
    }


    @Click(R.id.tvJhcInfo)
    public void getJhcInfo() {
        showAndSpeak(getString(R.string.msg_please_use_box_code) + mCartNo);
    }

    /**
     * Lists failed orders at 80% of the screen width, e.g. 864 px on a 1080 px screen. Each
     * message is rewritten in place: its number becomes the order name and the order number is put
     * before the error text. Reprint requests go through getRepaintList.
     */
    private void showPrintListDialog(List<ErrorMessage> result) {
        if (null != mDialog && mDialog.isShowing()) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) (0.8 * metrics.widthPixels));
        mDialog.setErpApi(api());
        // Integer.toHexString of the packed ARGB colour includes the alpha digits.
        String color = "#" + Integer.toHexString(getResources().getColor(R.color.color_white));
        mDialog.setErrorMessage(getString(R.string.dialog_title_print_failed_order_list), color);
        for (ErrorMessage msg : result) {
            msg.setNo(msg.getOrderName());
            msg.setError(msg.getOrderNo() + "  " + msg.getError());
        }
        mDialog.setData(result, false);
        mDialog.setPrintListener((c, s) -> onRepaintSelected(result, c, s));
        mDialog.setCancelListener(() -> dismissPrintFailList());
        mDialog.setCancelable(false);
        mDialog.show();
    }


    /**
     * Called with lists to build both grid adapters for a new record, and with null lists to
     * highlight cell index (box number minus 1) in the existing adapters, which must therefore
     * have been built first.
     */
    public void showGoodsDistributeTable(List<String> MarkList, List<String> orderNoList, int index) {
        if (MarkList != null) {
            mAdapter = new SalesPickOrSortAdapter(getActivity(), (ArrayList<String>) MarkList, (ArrayList<String>) orderNoList);
            gvDistribute.setAdapter(mAdapter);

            mNewDisAdapter = new NewDistributeAdapter(getActivity(), mShowList.get(mCurrentGoodsIndex).getStockoutList());
            gvNewDistribute.setAdapter(mNewDisAdapter);
        } else {
            mAdapter.setSelection(index, true);
            mAdapter.notifyDataSetChanged();

            mNewDisAdapter.setSelection(index, true);
            mNewDisAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows names in one line and codes with properties in another, each hidden when empty, and
     * the pick quantity split into auxiliary and base units.
     */
    public void setGoodsName(SalesPickGoodsData goodsInfo) {
        mGoodsDetail = goodsInfo;
        String goodsMsg = GoodsInfoUtils.getInfo(mGoodsShowMask,
                goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                null, null, null,
                null, null);

        tvGoodsName.setText(goodsMsg);
        tvGoodsName.setVisibility(TextUtils.isEmpty(goodsMsg) ? View.GONE : View.VISIBLE);

        String gmsg = GoodsInfoUtils.getInfo(mGoodsShowMask,
                null, null,
                goodsInfo.getGoodsNo(),
                goodsInfo.getSpecNo(),
                goodsInfo.getSpecName(),
                goodsInfo.getSpecCode(),
                goodsInfo.getBarcode());
        //属性
        gmsg = goodsInfo.returnGoodsPropInfo(gmsg, mGoodsProMask);
        tvGoodsOtherInfo.setText(gmsg);
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(gmsg) ? View.GONE : View.VISIBLE);

        boolean showBasicUnit = mApp.getBoolean("show_basic_unit", false);
        llGoodsUnit.setVisibility(showBasicUnit ? View.VISIBLE : View.GONE);

        boolean showImage = mApp.getBoolean("show_image", true);
        ImageLoadUtils.loadImage(getContext(), goodsInfo.getImgUrl(), ivGoodsImg);
        ivGoodsImg.setVisibility(showImage ? View.VISIBLE : View.GONE);

        tvGoodsNameTag.setVisibility(showImage ? View.GONE : View.VISIBLE);

        // Example: 25 to pick with a unit ratio of 12 shows 2 of the auxiliary unit and 1 of the
        // base unit. A ratio of 0 shows 0 auxiliary units and the record's own quantity from
        // getNum rather than the pick quantity.
        int num = goodsInfo.getNum(), quantity = 0;
        if (goodsInfo.getUnitRatio() != 0) {
            quantity = (int) (goodsInfo.getStockPickNum() / goodsInfo.getUnitRatio());
            num = (int) (goodsInfo.getStockPickNum() % goodsInfo.getUnitRatio());
        }
        String text = quantity + " [" + goodsInfo.getAuxName() + "] "
                + num + " [" + goodsInfo.getUnitName() + "] ";
        tvGoodsUnit.setText(text);
    }

    /**
     * Removes returned orders from a later record and from its original record: each order's
     * quantity comes off the later record, the original order entry and the original record, and
     * the order leaves both stockout lists, so later distributions leave it out. Example: a later
     * record needing 6 with a returned order of 2 drops to 4.
     */
    private void changePickNum(List<PickStockoutOrderData> stockoutList, SalesPickGoodsData salesPickGoodsData) {
        PickStockoutOrderData stockoutData = null;
        SalesPickGoodsData pickGoodsData = StreamSupport.stream(mGoodsDetailList).filter(i -> salesPickGoodsData.getSpecId() == i.getSpecId() && salesPickGoodsData.getBatchId() == i.getBatchId()
                && salesPickGoodsData.getExpireDate().equals(i.getExpireDate())).findFirst().orElse(null);
        // The loop walks a separately collected list, so removing entries from the record's own
        // stockout list does not disturb it.
        for (PickStockoutOrderData stockoutOrderData : stockoutList) {
            stockoutData = StreamSupport.stream(pickGoodsData.getStockoutList()).filter(i -> stockoutOrderData.getStockoutId() == i.getStockoutId()).findAny().orElse(null);
            //修改显示数量
            salesPickGoodsData.setNum(salesPickGoodsData.getNum() - stockoutOrderData.getNum());
            salesPickGoodsData.getStockoutList().remove(stockoutOrderData);
            //修改数量
            stockoutData.setNum(stockoutData.getNum() - stockoutOrderData.getNum());
            pickGoodsData.setNum(pickGoodsData.getNum() - stockoutOrderData.getNum());
            stockoutOrderData.setNum(stockoutOrderData.getNum() - stockoutOrderData.getNum());
            //移除
            PickStockoutOrderData orderData = StreamSupport.stream(pickGoodsData.getStockoutList()).filter(i -> stockoutOrderData.getStockoutId() == i.getStockoutId()).findAny().orElse(null);
            pickGoodsData.getStockoutList().remove(orderData);
        }
    }


    /**
     * Sets mComplete before the request so scans and menu actions stop, then reports the pick list
     * as picked with the whole queue and the number of distinct specs picked without a barcode. A
     * failure offers to try again.
     */
    public void pickComplete() {
        mComplete = true;

        LoadingDialog.setLoading(true);
        api().pick()
                .markPickListPicked(
                        mSalesPickOrder.getPickId(),
                        mLostProgressList,
                        noBarcodeSet.size())
                .done(c -> onPickCompleteResult(c))
                .fail(c -> onPickCompleteFailed(c));
    }

    private void onPickCompleteFailed(RequestError error) {
        alert(getString(R.string.msg_pick_complete_failed, error.getDetail()), getString(R.string.title_prompt),
                b -> onPickCompleteConfirmed(b));
    }

    private void onPickCompleteConfirmed(Boolean aBoolean) {
        if (aBoolean) {
            pickComplete();
        }
    }

    /**
     * Clears the stored cart and pick numbers. A collaborative pick (mode 1 with status 0) only
     * returns to the fetch-order page; otherwise the lack-order sequence, empty when missing,
     * feeds the print or consign prompt.
     */
    private void onPickCompleteResult(Map map) {
        LoadingDialog.setLoading(false);
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        // A missing status reads as -1 and a missing mode as 0; present values are unboxed, so
        // they must be Integer.
        final int companyStatus = map.get("status") == null ? -1 : (int) map.get("status");
        final int mode = map.get("collaborative_mode") == null ? 0 : (int) map.get("collaborative_mode");
        if (mode == 1 && companyStatus == 0) {
            ToastUtils.showToastAndReport("协作波次拣货完成");
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        List<Integer> lackList = (List<Integer>) map.get("lack_order_seq");
        if (lackList == null) {
            lackList = new ArrayList<>();
        }
        lackGoodsOrder = new LackGoodsOrder();
        lackGoodsOrder.setLackList(lackList);

        showAndSpeak(getStringRes(R.string.speech_all_goods_is_already_picked));

        showPrintDialog(lackGoodsOrder);
    }

    /**
     * Opens the lack-order print screen in place of this fragment; the later lackGoodsOrder call
     * sets that argument to order.
     */
    private void printOrderInfo(LackGoodsOrder order) {
        SalesPrintFragment fragment = SalesPrintFragment_.builder()
                .lackGoodsOrder(null)
                .pickType(mSalesPickOrder.getPickType())
                .lackGoodsOrder(order)
                .pickOrder(mSalesPickOrder)
                .build();

        getContainer().replaceFragment(fragment);
    }

    /**
     * Moves a record's shortfall on after it was marked short. Example: a record needing 8 with 5
     * picked keeps 5 to pick, and 3 is added to the next later record of the same goods; when none
     * exists and the record has other positions, a copy for 8 - 5 = 3 is appended at its next
     * position. Since the matches include the current record, the last match is either later or
     * the current record itself.
     */
    public void changeGoodsList(SalesPickGoodsData goods) {
        final int number = goods.getStockPickNum() - goods.getPickNum();
        //当前记录的应拣量改为实际拣货量
        goods.setStockPickNum(goods.getPickNum());
        //同一货品（规格、批次、效期相同）的所有记录
        List<SalesPickGoodsData> goodsList = StreamSupport.stream(mShowList).filter(i -> goods.getSpecId() == i.getSpecId() && goods.getBatchId() == i.getBatchId()
                && goods.getExpireDate().equals(i.getExpireDate())).collect(Collectors.toList());
        // goodsList is in mShowList order. The whole shortfall goes to the first later matching
        // record, and the loop stops there.
        for (int i = 0; i < goodsList.size(); i++) {
            SalesPickGoodsData gd = goodsList.get(i);
            //把剩余数量加到后面的同货品记录上，没有后续记录时加到最后一条
            if (mShowList.indexOf(gd) > mCurrentGoodsIndex || i == goodsList.size() - 1) {
                //最后一条就是当前记录时，若还有其他货位，则将剩余生成一条新记录
                if (gd.equals(mShowList.get(mCurrentGoodsIndex))) {
                    if (gd.getPositionList() != null && gd.getPositionList().size() > 0) {
                        SalesPickGoodsData copy = copyGoods(gd, true);
                        copy.setNum(gd.getNum() - gd.getPickNum());
                        mShowList.add(copy);
                    }
                    break;
                }
                gd.setNum(gd.getNum() + number);
                break;
            }
        }
        //按照货位排序
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }
    }

    public void showPrintTagDialog() {
        printStockTagDialog(builder -> buildPrintTagDialog(builder));
    }

    protected Dialog printTagDialog;

    /**
     * Same single-dialog pattern as markLackDialog: null while a tag dialog is open, otherwise a
     * promise resolved on dismissal.
     */
    protected Promise<AlertDialog, Object, Double> printStockTagDialog(
            Transformer<AlertDialog.Builder, AlertDialog> builder) {
        if (null != printTagDialog) {
            return null;
        }

        printTagDialog = builder.apply(new AlertDialog.Builder(getActivity()));
        DeferredObject<AlertDialog, Object, Double> deferredObject = new DeferredObject<>();
        printTagDialog.setOnDismissListener(b -> onPrintTagDismissed(deferredObject, b));

        return deferredObject.promise();
    }

    private void onPrintTagDismissed(Deferred deferred, DialogInterface b) {
        deferred.resolve((AlertDialog) printTagDialog);
        printTagDialog = null;
    }

    /**
     * Prefills the label quantity with what the position will hold after this pick, e.g. 20 in
     * stock minus 6 to pick gives 14.
     */
    private AlertDialog buildPrintTagDialog(AlertDialog.Builder builder) {
        SalesPickGoodsData stockGoods = mShowList.get(mCurrentGoodsIndex);
        View backView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_print_tag, null);
        AlertDialog dialog = builder.setCancelable(true).create();
        dialog.setView(backView);
        TextView tvBtName = backView.findViewById(R.id.tv_bluetooth_name);
        tvBtName.setText(printerName);
        TextView tvGoodsInfo = backView.findViewById(R.id.tv_goods_info);
        tvGoodsInfo.setText(String.format(ResourceUtils.getString2(R.string.dialog_msg_print_stock_tag), GoodsInfoUtils.getInfo(mGoodsShowMask, stockGoods)));
        TextView tvGoodsStockNum = backView.findViewById(R.id.tvStockNum);
        tvGoodsStockNum.setText("剩余库存：" + (stockGoods.getPositionData().getStockNumShow() - stockGoods.getStockPickNum()));
        ClearEditView etQuantity = backView.findViewById(R.id.et_quantity);
        etQuantity.setText("" + (stockGoods.getPositionData().getStockNumShow() - stockGoods.getStockPickNum()));
        backView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dialog.cancel());
        Button btnPrint = backView.findViewById(R.id.print_url);
        btnPrint.setOnClickListener(view -> printStockLabels(etQuantity, stockGoods, view));
        dialog.show();
        return dialog;
    }

    /**
     * A quantity that parses to 0 is refused; otherwise the template is filled and sent to the
     * connected printer.
     */
    private void printStockLabels(ClearEditView etQuantity, SalesPickGoodsData stockGoods, View view) {
        if (NumberParser.parseInt(etQuantity.getText()) == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
            return;
        }
        PrintTemplateFiller filler = new PrintTemplateFiller();
        filler.print(bluetoothManager.getPrinter(), mPrintTemplateBody, createPrintMap(stockGoods, etQuantity.getText().toString()));
    }


    /**
     * 按输入数量标记当前货品缺货，提交进度后进入下一货品
     */
    void markGoodsLack() {
        SalesPickGoodsData markLackGoodsDetail = mShowList.get(mCurrentGoodsIndex);

        List<PickStockoutOrderData> stockoutDetailList = markLackGoodsDetail.getStockoutList();
        // This entry always carries batch and expiry, unlike those built by addProgress.
        StockoutPickProgress lostProgress = new StockoutPickProgress();
        lostProgress.setPickId(mSalesPickOrder.getPickId());
        lostProgress.setSpecId(markLackGoodsDetail.getSpecId());
        lostProgress.setDefect(markLackGoodsDetail.isDefect());
        lostProgress.setBatchId(markLackGoodsDetail.getBatchId());
        lostProgress.setExpireDate(markLackGoodsDetail.getExpireDate());
        lostProgress.setPositionId(markLackGoodsDetail.getPositionData().getPositionId());
        lostProgress.setRequestId(UUID.randomUUID().toString());
        // Box mode replaces one box's count: the current box when it already has picks or is the
        // first box, otherwise the previous box, which also covers an index past the last box.
        // Example: a record at 7 whose box holds 3, marked at 1, drops to 7 - 3 + 1 = 5.
        if (mScanType == ScanTypes.SCAN_BOX) {
            //按箱扫描时，拣货数量为总拣货数量减去该箱原拣货数量再加上输入的数量
            if (mCurrentStockoutIndex < stockoutDetailList.size()
                    && stockoutDetailList.get(mCurrentStockoutIndex).getPickNum() != 0
                    || mCurrentStockoutIndex == 0) {
                //减去原来的
                markLackGoodsDetail.setPickNum(
                        markLackGoodsDetail.getPickNum()
                                - stockoutDetailList.get(mCurrentStockoutIndex).getPickNum()
                                + NumberParser.parseInt(mLackNum));
                stockoutDetailList.get(mCurrentStockoutIndex)
                        .setPickNum(NumberParser.parseInt(mLackNum));
            } else {
                //减去原来的
                markLackGoodsDetail.setPickNum(
                        markLackGoodsDetail.getPickNum()
                                - stockoutDetailList.get(mCurrentStockoutIndex - 1).getPickNum()
                                + NumberParser.parseInt(mLackNum));
                stockoutDetailList.get(mCurrentStockoutIndex - 1)
                        .setPickNum(NumberParser.parseInt(mLackNum));
            }
        } else if (mScanType == ScanTypes.SCAN_ONCE || mScanType == ScanTypes.SCAN_EVERY) {
            // One-by-one and once modes take the typed value as the record total and fill boxes in
            // list order. Example: boxes needing 4, 3 and 5 with 6 typed get 4 and 2; the loop
            // stops there and the third box keeps its earlier count.
            markLackGoodsDetail.setPickNum(NumberParser.parseInt(mLackNum));
            int number = NumberParser.parseInt(mLackNum);
            for (PickStockoutOrderData stock : stockoutDetailList) {
                if (number <= 0) {
                    break;
                }
                //如果在当前订单止住
                if (number > stock.getNum()) {
                    stock.setPickNum(stock.getNum());
                    number = number - stock.getNum();
                } else {
                    stock.setPickNum(number);
                    number = 0;
                }
            }
        }
        lostProgress.setNum(markLackGoodsDetail.getPickNum());
        mLostProgressList.add(lostProgress);
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        // Skipped when no record has another position to take the shortfall.
        if (!clearSpecifyType) {
            changeGoodsList(markLackGoodsDetail);
        }
        // Boxes with no pick leave the record and the rest expect only what was picked, so the
        // record now counts as finished.
        for (int i = 0; i < markLackGoodsDetail.getStockoutList().size(); i++) {
            PickStockoutOrderData stockoutOrderData = markLackGoodsDetail.getStockoutList().get(i);
            if (stockoutOrderData.getPickNum() == 0) {
                markLackGoodsDetail.getStockoutList().remove(i);
                i--;
            } else {
                stockoutOrderData.setNum(stockoutOrderData.getPickNum());
            }
        }
        // For every record but the last the entry is uploaded at once; with cancelled-order checks
        // on, the rest of this method runs later in onProgressSubmittedByTime under
        // MARK_LACK_GOODS_SUBMIT. The last record's entry is reported by pickComplete instead.
        if (mCurrentGoodsIndex < mShowList.size() - 1) {
            //将要拣下一个商品时
            addGoodsToPickedList(markLackGoodsDetail);
            if (mCancelOrderNotPick) {
                submitPickProgressByTime(lostProgress, false, MARK_LACK_GOODS_SUBMIT);
                return;
            } else {
                submitPickProgress(lostProgress, false);
            }
        }

        // Placing the index on the last box makes pickNextCase pass the end and, with barcodePick
        // true, move straight to the next record without the advance button.
        mCurrentStockoutIndex = stockoutDetailList.size() - 1;
        pickNextCase(stockoutDetailList, mShowList, true);
    }

    /**
     * Confirms without a position scan, with the same stock limit and quantity check as the scan
     * path; the dialog closes only after a successful mark.
     */
    private void onMarkLackQuantityConfirmed(SalesPickGoodsData pickGoods, AlertDialog dialog, View v) {
        if (limitStockNum > 0 && pickGoods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            markLackDialog.dismiss();
            return;
        }

        if (checkLackNum(pickGoods)) {
            markGoodsLack();
            dialog.cancel();
        }
    }

    /**
     * Accepts a typed quantity only below what is needed: below the record's pick quantity in
     * one-by-one and once modes (needing 10 allows at most 9), or below the current box's quantity
     * in box mode, using the previous box when the index is past the end. Empty text is refused.
     */
    private boolean checkLackNum(SalesPickGoodsData selectedGoods) {
        if (TextUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.fill_in_error_number));
            return false;
        } else if (mScanType == ScanTypes.SCAN_ONCE || mScanType == ScanTypes.SCAN_EVERY) {
            if (NumberParser.parseInt(mLackNum) >= selectedGoods.getStockPickNum()) {
                showAndSpeak("不可大于等于应拣量");
                return false;
            }
        } else if (mScanType == ScanTypes.SCAN_BOX) {
            PickStockoutOrderData stockoutDetail;
            if (mCurrentStockoutIndex >= selectedGoods.getStockoutList().size()) {
                stockoutDetail = selectedGoods.getStockoutList().get(mCurrentStockoutIndex - 1);
            } else {
                stockoutDetail = selectedGoods.getStockoutList().get(mCurrentStockoutIndex);
            }
            if (NumberParser.parseInt(mLackNum) >= stockoutDetail.getNum()) {
                showAndSpeak("不可大于等于应拣量");
                return false;
            }
        }
        return true;
    }

    /**
     * 提交拣货进度，成功后根据提交类型继续处理
     *
     * @param lostProgress
     * @param barcodePick
     * @param submitType
     */
    public void submitPickProgressByTime(StockoutPickProgress lostProgress, boolean barcodePick, String submitType) {
        // Used when cancelled-order checks are on: the upload returns the stockout ids of returned
        // orders, and the screen waits for it with the loading dialog up before continuing.
        lostProgress.setNoBarcode(barcodePick);
        LoadingDialog.setLoading(true);
        api().pick()
                .uploadProgress(mLostProgressList)
                .done(c -> onProgressSubmittedByTime(lostProgress, submitType, barcodePick, c))
                .fail(
                        c -> onSubmitByTimeFailed(lostProgress, barcodePick, submitType, c)
                );
    }

    /**
     * An error about a system hang returns to the fetch-order page; any other error offers a retry
     * with the same arguments.
     */
    private void onSubmitByTimeFailed(StockoutPickProgress lostProgress, boolean barcodePick, String submitType, RequestError error) {
        LoadingDialog.setLoading(false);
        if (error.getDetail().contains(getString(R.string.err_order_has_system_hang))) {
            // 订单已系统挂起，返回取单页面
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            alert(getString(R.string.msg_submit_pick_progress, error.getDetail()), getString(R.string.title_prompt),
                    b -> onRetrySubmitConfirmed(lostProgress, barcodePick, submitType, b));
        }
    }

    private void onRetrySubmitConfirmed(StockoutPickProgress lostProgress, boolean barcodePick, String submitType, Boolean aBoolean) {
        if (aBoolean) {
            submitPickProgressByTime(lostProgress, barcodePick, submitType);
        }
    }

    private void onProgressSubmittedByTime(StockoutPickProgress submittedProgress, String submitType, boolean barcodePick, List result) {
        LoadingDialog.setLoading(false);
        // Drops the uploaded prefix of the queue, as removeSubmittedProgresses does.
        int index = mLostProgressList.indexOf(submittedProgress);
        while (index > -1) {
            mLostProgressList.remove(0);
            --index;
        }
        // 退单会改变后续货品的分配，需要从后续记录中去掉这些出库单
        SalesPickGoodsData stockGood = mShowList.get(mCurrentGoodsIndex);
        // Returned stockout ids are gathered without duplicates across uploads, so later records
        // lose orders returned in earlier responses too.
        if (result.size() > 0) {
            for (Integer stockoutId : (List<Integer>) result) {
                if (!mReturnOrderStockoutId.contains(stockoutId)) {
                    mReturnOrderStockoutId.add(stockoutId);
                }
            }
        }
        // Later records lose the returned orders, and a record left with nothing to pick is
        // removed; i steps back so the following record is not skipped.
        for (int i = mCurrentGoodsIndex + 1; i < mShowList.size(); i++) {
            //取出退单的出库单
            List<PickStockoutOrderData> cancelStockoutList = StreamSupport.stream(mShowList.get(i).getStockoutList()).filter(p -> isReturnOrderStockout(p)).collect(Collectors.toList());
            //修改拣货数量
            if (cancelStockoutList.size() > 0) {
                changePickNum(cancelStockoutList, mShowList.get(i));
            }
            SalesPickGoodsData laterGoods = mShowList.get(i);
            if (laterGoods.getNum() <= 0) {
                mShowList.remove(i);
                i--;
            }
        }
        // Continues where the caller stopped: the no-barcode path refreshes the current box, the
        // next-goods path renders the already advanced record and selects its first unfinished
        // box, and the mark-short path moves on as markGoodsLack does.
        switch (submitType) {
            case NO_BARCODE_SUBMIT:
                PickStockoutOrderData stockoutDetail = stockGood.getStockoutList().get(mCurrentStockoutIndex);
                setTableShow(stockGood, stockoutDetail);

                showGoodsDistributeTable(null, null, stockoutDetail.getIndex() - 1);
                if (stockoutDetail.getPickNum() == stockoutDetail.getNum()) {
                    pickNextCase(stockGood.getStockoutList(), mShowList, barcodePick);
                }
                break;
            case PICK_NEXT_GOODS_SUBMIT:
                showGoodsInfo();
                sendBroadcast();
                if (mCurrentGoodsIndex >= mShowList.size()) {
                    break;
                }
                PickStockoutOrderData pickStockoutOrderData = StreamSupport.stream(mShowList.get(mCurrentGoodsIndex).getStockoutList()).filter(p -> p.getPickNum() < p.getNum()).findFirst().orElse(null);
                mCurrentStockoutIndex = mShowList.get(mCurrentGoodsIndex).getStockoutList().indexOf(pickStockoutOrderData);
                break;
            case MARK_LACK_GOODS_SUBMIT:
                mCurrentStockoutIndex = stockGood.getStockoutList().size() - 1;
                pickNextCase(stockGood.getStockoutList(), mShowList, true);
                break;
        }
    }

    private boolean isReturnOrderStockout(PickStockoutOrderData p) {
        return mReturnOrderStockoutId.contains(p.getStockoutId());
    }

    /**
     * 提交拣货进度，成功后移除已提交的进度
     */
    public void submitPickProgress(StockoutPickProgress lostProgress, boolean barcodePick) {
        lostProgress.setNoBarcode(barcodePick);
        // The upload runs while the screen moves on; a failure other than a system hang leaves the
        // entries queued, so the next upload sends them again.
        api().pick()
                .uploadProgress(mLostProgressList)
                .done(c -> removeSubmittedProgresses(lostProgress, c))
                .fail(
                        c -> onSubmitProgressFailed(c)
                );
    }

    private void onSubmitProgressFailed(RequestError error) {
        if (error.getDetail().contains(getString(R.string.err_order_has_system_hang))) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }


    /**
     * 刷新当前货品的货位库存后弹出标记缺货对话框
     */
    private void refreshStockNum() {
        if (noticeUnablePick()) {
            return;
        }
        SalesPickGoodsData stockGoodsDetail = mShowList.get(mCurrentGoodsIndex);
        LoadingDialog.setLoading(true);
        // Batch mode asks for the stock of the exact batch and expiry; otherwise the position
        // stock is fetched by barcode and summed over entries with the same spec. On failure the
        // dialog opens with the stock value already held.
        if (openFixBatchExpire) {
            api().stock()
                    .getDetailStock(mWarehouseId, stockGoodsDetail.getPositionData().getPositionId(), stockGoodsDetail.getSpecId(), false, stockGoodsDetail.getBatchId(), stockGoodsDetail.getExpireDate())
                    .done(c -> onStockNumFetched(stockGoodsDetail, c))
                    .fail(c -> onStockFetchFailed(stockGoodsDetail, c));
            return;
        }
        api().stock()
                .getPositionStockDetail(mWarehouseId, stockGoodsDetail.getPositionData().getPositionId(), stockGoodsDetail.getBarcode(), false)
                .done(c -> onPositionStockFetched(stockGoodsDetail, c))
                .fail(c -> onPositionStockFailed(stockGoodsDetail, c));

    }

    private void onPositionStockFailed(SalesPickGoodsData stockGoodsDetail, RequestError error) {
        markLackGoodsDialog(stockGoodsDetail);
    }

    /**
     * Example: entries of 4 and 2 for the spec plus one for another spec give a stock of 6.
     */
    private void onPositionStockFetched(SalesPickGoodsData stockGoodsDetail, List<StockPositionInfoDetail> result) {
        LoadingDialog.setLoading(false);

        List<StockPositionInfoDetail> stockDetailList = StreamSupport.stream(result)
                .filter(i -> stockGoodsDetail.getSpecId() == i.getSpecId())
                .collect(Collectors.toList());

        int stockNum = 0;
        for (StockPositionInfoDetail info : stockDetailList) {
            stockNum += info.getStockNum();
        }
        stockGoodsDetail.getPositionData().setStockNum(stockNum);

        markLackGoodsDialog(stockGoodsDetail);
    }

    private void onStockFetchFailed(SalesPickGoodsData stockGoodsDetail, RequestError error) {
        markLackGoodsDialog(stockGoodsDetail);
    }

    private void onStockNumFetched(SalesPickGoodsData stockGoodsDetail, Integer result) {
        LoadingDialog.setLoading(false);
        stockGoodsDetail.getPositionData().setStockNum(result);
        markLackGoodsDialog(stockGoodsDetail);
    }

    /**
     * Returns true to ignore a click. Example: after a click accepted at time t, a click at t +
     * 600 is ignored and one at t + 1100 is accepted; only accepted clicks move lastTime.
     */
    private boolean checkClick() {
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastTime;
        if (timeD > MIN_CLICK_DELAY_TIME) {
            lastTime = curTime;
            return false;
        }
        return true;
    }

    /**
     * While the typed-position area is visible isShowPosition is true, and the mark-short scan
     * path ignores scans.
     */
    private void togglePositionLayout(RelativeLayout rlResult, View v) {
        int visibility = rlResult.getVisibility();
        visibility = visibility == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = visibility == View.VISIBLE;
        rlResult.setVisibility(visibility);
    }

    /**
     * 没有条码的商品确认完成
     */
    @Click(R.id.btnNoBarcodePick)
    void onNoBarcodePickButtonClick() {
        // Because of the short-circuit, checkClick runs only while picking is possible, so refused
        // taps do not move the click timer.
        if (noticeUnablePick() || checkClick())
            return;
        if (mCurrentStockoutIndex >= mShowList.get(mCurrentGoodsIndex).getStockoutList().size()) {
            return;
        }
        // Only 0 blocks; -1 means unlimited.
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.msg_no_barcode_goods_number_limited));
            return;
        }
        alert(c -> buildNoBarcodeDialog(c));
    }

    @Click(R.id.tv_lack_goods)
    void onMarkLackButtonClicked() {
        if (checkClick())
            return;
        // Past the last record a tap reports completion instead.
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        if (mPickHabit) {
            mShowList.get(mCurrentGoodsIndex).getStockoutList();
            JournalLogger.logMessage(TAG + "点击下一货品按钮" + mShowList.get(mCurrentGoodsIndex).getSpecId());
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData goodsDetail = mShowList.get(mCurrentGoodsIndex);
            progress.setNum(goodsDetail.getPickNum() - goodsDetail.getOldNum());
            pickNextGoods(progress);
            tvLackGoods.setVisibility(View.INVISIBLE);
            mCanEnterNextGoods = false;
        } else {
            refreshStockNum();
        }
    }

    @Click(R.id.tv_next_goods)
    void onNextButtonClick() {
        if (checkClick())
            return;
        if (mPickHabit) {
            refreshStockNum();
        } else {
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData stockGoodsDetail = mShowList.get(mCurrentGoodsIndex);
            progress.setNum(stockGoodsDetail.getPickNum() - stockGoodsDetail.getOldNum());
            pickNextGoods(progress);
            tvNextGoods.setVisibility(View.INVISIBLE);
            mCanEnterNextGoods = false;
        }
    }

    /**
     * Moves to the next box; past the last box the record is finished. For no-barcode and
     * mark-short calls (barcodePick true) the caller has already queued the entry, so the next
     * record follows directly. Otherwise a full-count entry is queued when the advance button is
     * off or this is the last record; the last record completes the pick and others go to
     * nextGoodsControl. With the button on for a middle record the entry stays null and the button
     * press queues one later.
     */
    void pickNextCase(List<PickStockoutOrderData> stockoutList,
                      List<SalesPickGoodsData> pickGoodsList,
                      boolean barcodePick) {
        ++mCurrentStockoutIndex;

        if (mCurrentStockoutIndex >= stockoutList.size()) {
            StockoutPickProgress lostProgress = null;
            if (barcodePick) {
                pickNextGoods(null);
                return;
            }
            if (!mApp.getBoolean("show_next_goods_btn", true) || mCurrentGoodsIndex + 1 >= pickGoodsList.size()) {
                lostProgress = addProgress();
                lostProgress.setNum(pickGoodsList.get(mCurrentGoodsIndex).getPickNum());
            }
            if (mCurrentGoodsIndex + 1 >= pickGoodsList.size()) {
                pickComplete();
                return;
            }
            //开启下一货品按钮时只显示按钮，否则直接进入下一货品
            nextGoodsControl(lostProgress);
        } else {
            setTableShow(pickGoodsList.get(mCurrentGoodsIndex), stockoutList.get(mCurrentStockoutIndex));
        }
    }

    /**
     * With the advance button enabled it is shown per habit, flagged for key 1 and onResume, and
     * sound 2 plays; otherwise the next record follows at once with the given entry.
     */
    private void nextGoodsControl(StockoutPickProgress lostProgress) {
        if (mApp.getBoolean("show_next_goods_btn", true)) {
            if (mPickHabit) {
                tvLackGoods.setVisibility(View.VISIBLE);
            } else {
                tvNextGoods.setVisibility(View.VISIBLE);
            }
            mCanEnterNextGoods = true;
            mSounds.playSound(2);
        } else {
            pickNextGoods(lostProgress);
        }
    }

    /**
     * Advances the record index; past the end the pick completes with the queue. A given entry is
     * uploaded: with cancelled-order checks on, rendering waits for onProgressSubmittedByTime;
     * otherwise the upload runs while the next record is rendered, and the box index is set to its
     * first unfinished box.
     */
    private void pickNextGoods(StockoutPickProgress lostProgress) {
        ++mCurrentGoodsIndex;
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }

        if (null != lostProgress) {

            if (mCancelOrderNotPick) {
                submitPickProgressByTime(lostProgress, false, PICK_NEXT_GOODS_SUBMIT);
                return;
            } else {
                submitPickProgress(lostProgress, false);
            }
        }

        showGoodsInfo();
        sendBroadcast();
        if (mCurrentGoodsIndex >= mShowList.size()) {
            return;
        }
        // When no box is unfinished the search yields null and indexOf gives -1.
        PickStockoutOrderData pickStockoutOrderData = StreamSupport.stream(mShowList.get(mCurrentGoodsIndex).getStockoutList()).filter(i -> i.getPickNum() < i.getNum()).findFirst().orElse(null);
        mCurrentStockoutIndex = mShowList.get(mCurrentGoodsIndex).getStockoutList().indexOf(pickStockoutOrderData);
    }

    /**
     * Speaks the given text spaced out, here the position number, followed by the goods
     * description when pick_speak_goods_name is on.
     */
    public void speakInfo(SalesPickGoodsData goodsData, String append) {
        String msg = GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData.getGoodsName(), goodsData.getShortName(),
                goodsData.getGoodsNo(), goodsData.getSpecNo(), goodsData.getSpecName(),
                goodsData.getSpecCode(), goodsData.getBarcode());
        msg = goodsData.returnGoodsPropInfo(msg, mGoodsProMask);
        StringBuilder builder = new StringBuilder();


        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            builder.append(ToastHelper.spaceOut(append)).append("，").append(msg);
        } else {
            builder.append(ToastHelper.spaceOut(append));
        }
        ttsUtil.speak(builder.toString());
    }

    /**
     * Renders the current record. A record that needs no picking is queued with its pick count and
     * skipped, which recurses through pickNextGoods; any other record is first split and
     * distributed by setGoodsList. When no box is left unfinished, the record is finished at once
     * through the advance handler of the current habit.
     */
    void showGoodsInfo() {
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }

        if (mComplete) {
            return;
        }

        SalesPickGoodsData stockGood = mShowList.get(mCurrentGoodsIndex);
        //无需拣货的货品直接提交并进入下一货品，否则重新计算分配
        if (stockGood.isNotNeedPick()) {
            stockGood.getPositionData().setPickNum(stockGood.getNum());
            StockoutPickProgress progress = addProgress();
            JournalLogger.logPair("pickAndSort", "无需拣货货品：" + stockGood.getSpecId());
            pickNextGoods(progress);
            return;
        } else {
            setGoodsList();
        }
        //生成界面
        setPickHabit();
        setGoodsName(stockGood);

        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            llStockNum.setVisibility(View.VISIBLE);
        }
        tvStockNum.setText(String.valueOf(stockGood.getPositionData().getStockNumShow()));

        // 修改显示
        tvBatchNo.setText(stockGood.getBatchNo());
        String expireDateStr = stockGood.getExpireDate();
        // The production date is derived from the expiry date with the validity days and type, and
        // shown as a range ending at the expiry date.
        if (!TextUtils.isEmpty(stockGood.getExpireDate())) {
            String productDateStr = DateShiftUtil.shiftDate(stockGood.getExpireDate(), stockGood.getValidityDays(), stockGood.getValidityType(), false);
            expireDateStr = productDateStr + "至" + stockGood.getExpireDate();
        }
        tvExpireDate.setText(expireDateStr);

        // These rows are only switched on here, never off.
        if (openFixBatchExpire) {
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }

        // The first box whose picks are below its need becomes the current box.
        PickStockoutOrderData pickStockoutOrderData = StreamSupport.stream(stockGood.getStockoutList()).filter(i -> i.getPickNum() < i.getNum()).findFirst().orElse(null);
        if (pickStockoutOrderData == null) {
            // Setting the index to the list size makes the advance handler treat every box as
            // done.
            mCurrentStockoutIndex = stockGood.getStockoutList().size();
            if (mPickHabit) {
                onMarkLackButtonClicked();
            } else {
                onNextButtonClick();
            }
            return;
        }

        mCurrentStockoutIndex = stockGood.getStockoutList().indexOf(pickStockoutOrderData);

        tvPositionNo.setText(stockGood.getPositionData().getPositionNo());
        //箱子下标超出范围时修正下标
        if (mCurrentStockoutIndex >= stockGood.getStockoutList().size()) {
            mCurrentStockoutIndex = stockGood.getStockoutList().size() - 1;
        }
        setTableShow(stockGood, stockGood.getStockoutList().get(mCurrentStockoutIndex));
        // Rebuilds both grids for the new record and highlights the current box.
        showGoodsDistributeTable(getGoodsCountInBox(mShowList.get(mCurrentGoodsIndex)), getBoxNo(), pickStockoutOrderData.getIndex() - 1);
        speakInfo(stockGood, stockGood.getPositionData().getPositionNo());
    }

    /**
     * Box labels "1" to mTableSize, e.g. "1" to "4" for four orders.
     */
    private List<String> getBoxNo() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < mTableSize; i++) {
            result.add(String.valueOf(i + 1));
        }
        return result;
    }

    /**
     * One count per box cell: all "0" except the record's boxes, whose 1-based index selects the
     * cell. Example: four cells with box 2 needing 3 and box 4 needing 1 give "0", "3", "0", "1".
     * A box index outside 1 to mTableSize would throw.
     */
    private List<String> getGoodsCountInBox(SalesPickGoodsData goods) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < mTableSize; i++) {
            result.add("0");
        }

        for (int i = 0; i < goods.getStockoutList().size(); i++) {
            int index = goods.getStockoutList().get(i).getIndex() - 1;
            // Remove followed by add at the same index replaces the cell without shifting the
            // others.
            result.remove(index);
            result.add(index, String.valueOf(goods.getStockoutList().get(i).getNum()));
        }
        return result;
    }

    /**
     * Opens the picked-goods history, passed as JSON. With label printing on, a connected printer
     * is required and printing is enabled there; without one the picker is sent to choose a
     * printer.
     */
    @Click(R.id.tvBeforeGoods)
    public void showBeforeGoods() {
        if (pickedGoodsList == null || pickedGoodsList.size() == 0) {
            return;
        }
        // 跳转到显示货品详情
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            if (bluetoothManager.getPrinter() != null && bluetoothManager.getPrinter().isConnected()) {
                PickedGoodsActivity_.intentBuilder(SalesPickAndSortFragment.this).setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                        .setOrderCount(mSalesPickOrder.getOrderCount()).setShowType(2)
                        .setPrint(mSalesPickOrder.getPrintStockSpec() == 1).start();
                return;
            }
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_please_config_bluetooth_printer));
            chooseBluePrinter();
            return;
        }
        PickedGoodsActivity_.intentBuilder(SalesPickAndSortFragment.this).setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                .setOrderCount(mSalesPickOrder.getOrderCount()).setShowType(2).start();
    }

    /**
     * Handles every scan and typed barcode, registered only between resume and pause. A finished
     * pick reopens the print prompt, a dialog reported by isDialogShown drops the scan, and an
     * open mark-short dialog turns the scan into a position check. Otherwise a trimmed,
     * case-insensitive match with the record's barcode counts as a pick, and any other code is
     * looked up on the server and matched by spec id.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        // 拣货已完成时再次提示打印
        if (mComplete) {
            showPrintDialog(lackGoodsOrder);
            return;
        }

        if (noticeUnablePick()) {
            return;
        }
        if (isDialogShown()) {
            return;
        }
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }
        if (markLackDialog != null) {
            // Scans are ignored when position scanning is not required or the typed-position area
            // is open.
            if (!markLackScanPosition) return;
            if (isShowPosition) return;
            if (!barcode.equalsIgnoreCase(mShowList.get(mCurrentGoodsIndex).getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.msg_scan_position_not_match));
                return;
            }
            if (limitStockNum > 0 && mShowList.get(mCurrentGoodsIndex).getPositionData().getStockNum() > limitStockNum) {
                showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                markLackDialog.dismiss();
                return;
            }
            JournalLogger.logMessage(TAG + "拣货标记缺货，扫描货位" + barcode);
            if (checkLackNum(mShowList.get(mCurrentGoodsIndex))) {
                markGoodsLack();
                markLackDialog.dismiss();
            }
        } else {
            SalesPickGoodsData currentGoods = mShowList.get(mCurrentGoodsIndex);
            String packBarcode = currentGoods.getBarcode();
            if (packBarcode.trim().equalsIgnoreCase(barcode)) {
                JournalLogger.logMessage(TAG + "条码比对成功" + barcode);
                scanBarcodeSuccess(false);
            } else {
                JournalLogger.logMessage(TAG + "条码不匹配，调用接口查询" + barcode);

                LoadingDialog.setLoading(true);
                api().stock()
                        .queryGoodsByBarcode(mWarehouseId, barcode, 6, 0)
                        .done(c -> onScanQueryResult(currentGoods, barcode, c));
            }
        }

    }

    /**
     * Returns true when picking cannot go on: after completion, or past the last record, in which
     * case the pick is reported complete first.
     */
    public boolean noticeUnablePick() {
        if (mComplete) {
            return true;
        }
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return true;
        }
        if (mCurrentStockoutIndex != 0
                && mCurrentStockoutIndex < mShowList.get(mCurrentGoodsIndex).getStockoutList().size()) {
        }

        return false;
    }

    /**
     * An empty lookup is ignored silently; otherwise the result with the current record's spec id
     * is checked by DialogUtils.salesDownCheckGoods, and only a passing check counts as a pick.
     */
    private void onScanQueryResult(SalesPickGoodsData currentGoods, String barcode, List goodsInfoList) {
        LoadingDialog.setLoading(false);

        if (null == goodsInfoList || goodsInfoList.size() == 0) {
            return;
        }

        SmartGoodsInfoEx goodsData = null;
        for (SmartGoodsInfoEx goodsDetail : (List<SmartGoodsInfoEx>) goodsInfoList) {
            if (currentGoods.getSpecId() == goodsDetail.getSpecId()) {
                goodsData = goodsDetail;
                break;
            }
        }
        if (goodsData == null) {
            showAndSpeak(getStringRes(R.string.goods_not_match));
            return;
        }
        checkScanGoods(goodsData, barcode);
    }

    private void checkScanGoods(SmartGoodsInfoEx matchedGoods, String barcode) {
        matchedGoods.getScanType();
        if (!DialogUtils.salesDownCheckGoods(this, matchedGoods, barcode)) {
            return;
        }
        scanBarcodeSuccess(false);
    }

    /**
     * Counts one scan for the current box according to the scan mode, then either finishes the
     * record at once for a no-barcode pick or refreshes the table and moves on when the box is
     * full.
     */
    protected void scanBarcodeSuccess(boolean barcodePick) {

        svFullView.fullScroll(ScrollView.FOCUS_DOWN);

        SalesPickGoodsData stockGood = mShowList.get(mCurrentGoodsIndex);
        List<PickStockoutOrderData> stockoutList = stockGood.getStockoutList();
        // All boxes of the record are done; further scans are refused with a spoken notice.
        if (mCurrentStockoutIndex >= stockoutList.size()) {
            showAndSpeak(getString(R.string.msg_case_already_pickup));
            return;
        }
        PickStockoutOrderData stockoutDetail = stockoutList.get(mCurrentStockoutIndex);
        switch (mScanType) {
            case SCAN_EVERY://每扫一次拣一件
                String text = getString(R.string.speech_pick_case, stockoutDetail.getIndex());
                String unitName = stockGood.getUnitName();
                if (StringUtils.isNotEmpty(unitName)) {
                    text = text + "1" + unitName;
                }
                showAndSpeak(text);

                // One-by-one adds 1 to the record, its position and the box.
                stockGood.setPickNum(stockGood.getPickNum() + 1);
                stockGood.getPositionData().setPickNum(stockGood.getPositionData().getPickNum() + 1);
                stockoutDetail.setPickNum(stockoutDetail.getPickNum() + 1);
                break;
            case SCAN_BOX:  //扫箱码，一次扫描一箱。
                showAndSpeak(getString(R.string.speech_pick_case, stockoutDetail.getIndex())
                        + stockoutDetail.getNum()
                        + stockGood.getUnitName());

                //每次扫一箱，只加上本箱所有数量
                stockoutDetail.setPickNum(stockoutDetail.getNum()); //拣货数量修改为本箱数量
                // Example: boxes at 4, 0 and 2 with the middle one needing 3 become 4, 3 and 2, so
                // the record stands at 9.
                int goodsNum = 0;
                for (PickStockoutOrderData stockout : stockoutList) {
                    goodsNum += stockout.getPickNum();
                }
                stockGood.setPickNum(goodsNum);
                break;
            case SCAN_ONCE: //商品扫描一次，就代表拣完该商品的所有数量（所有箱数量加起来都拣完）
                // Once mode fills every box, e.g. boxes needing 2 and 5 give a record count of 7,
                // and jumps to the last box so the finish check below applies to it.
                int pickNum = 0;
                for (PickStockoutOrderData stockout : stockoutList) {
                    stockout.setPickNum(stockout.getNum());
                    pickNum += stockout.getNum();
                }
                stockGood.setPickNum(pickNum);

                mCurrentStockoutIndex = stockoutList.size() - 1;
                stockoutDetail = stockoutList.get(mCurrentStockoutIndex);
                // A single box is announced with its number, quantity and unit; several boxes only
                // with the total and unit.
                if (stockoutList.size() == 1) {
                    showAndSpeak(String.format(getStringRes(R.string.speech_pick_once),
                            stockoutList.get(0).getIndex(), stockGood.getStockPickNum(), stockGood.getUnitName()));
                } else {
                    String speechText = stockGood.getStockPickNum()
                            + stockGood.getUnitName();
                    showAndSpeak(speechText);
                }
                break;
            default:
                break;
        }
        //无码拣货到最后一箱时直接提交进度
        if (barcodePick && mCurrentStockoutIndex == stockoutList.size() - 1 && stockoutDetail.getPickNum() == stockoutDetail.getNum()) {
            // For a middle record the entry is uploaded now: with cancelled-order checks on, the
            // screen waits for NO_BARCODE_SUBMIT; otherwise it moves on first and the upload
            // follows. For the last record control falls through, and pickNextCase leads to
            // pickComplete, which sends the queued entry.
            StockoutPickProgress lostProgress = addProgress();
            lostProgress.setNum(mShowList.get(mCurrentGoodsIndex).getPickNum());
            if (mCurrentGoodsIndex + 1 < mShowList.size()) {
                if (mCancelOrderNotPick) {
                    submitPickProgressByTime(lostProgress, true, NO_BARCODE_SUBMIT);
                    return;
                } else {
                    setTableShow(stockGood, stockoutDetail);

                    showGoodsDistributeTable(null, null, stockoutDetail.getIndex() - 1);
                    if (stockoutDetail.getPickNum() == stockoutDetail.getNum()) {
                        pickNextCase(stockoutList, mShowList, true);
                    }

                    submitPickProgress(lostProgress, true);
                    return;
                }
            }
        }
        setTableShow(stockGood, stockoutDetail);

        showGoodsDistributeTable(null, null, stockoutDetail.getIndex() - 1);
        // A full box advances to the next box; under one-by-one scanning that happens on the scan
        // that reaches the box's need.
        if (stockoutDetail.getPickNum() == stockoutDetail.getNum()) {
            pickNextCase(stockoutList, mShowList, barcodePick);
        }
    }

    /**
     * Leaves at once when nothing has been picked (first record, first box, no picks) or the pick
     * is complete; && binds tighter than ||, so completion alone is enough. Otherwise an exit
     * confirmation uploads the progress before leaving.
     */
    @Override
    public boolean onBackPressed() {

        JournalLogger.logMessage(TAG + "调用 onBackPressed");
        if (mCurrentGoodsIndex == 0 && mCurrentStockoutIndex == 0 && mShowList.get(mCurrentGoodsIndex).getPickNum() == 0 || mComplete) {
            blueToothClose();
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
                return true;
            }
        }
        if (isDialogShown()) {
            return true;
        }
        new MessageDialog().show(
                ResourceUtils.getString2(R.string.msg_confirm_exit_separate_pick_sort_f),
                ResourceUtils.getString2(R.string.label_ok),
                ResourceUtils.getString2(R.string.label_cancel))
                .done(this::onExitConfirmed);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key 1 is handled here. It acts as the advance button while that is enabled and
        // ignores auto-repeat, and it is consumed even when nothing happens.
        if (keyCode != KeyEvent.KEYCODE_1) {
            return super.onKeyDown(keyCode, event);
        }
        if (mApp.getBoolean("show_next_goods_btn", true) && mCanEnterNextGoods && event.getRepeatCount() == 0) {
            if (mPickHabit) {
                onMarkLackButtonClicked();
            } else {
                onNextButtonClick();
            }
        }
        return true;
    }

    /**
     * Item ids 1 to 7 match the cases in onOptionsItemSelected; batch submit, the label printer
     * and hang-up appear only with the matching user right or order flag.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.add(0, 1, 0, getString(R.string.label_set_goods_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getString(R.string.label_modify_distribute_table)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getString(R.string.label_order_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, getString(R.string.label_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (checkUserRight("pda_sales_batch_pick_submit")) {
            menu.add(0, 5, 0, getString(R.string.label_submit_all_pick)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (mSalesPickOrder.getPrintStockSpec() == 1) {
            menu.add(0, 6, 0, getString(R.string.label_print_set)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (mSalesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(0, 7, 0, getStringRes(R.string.hang_up_order)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Settings and order info are allowed only before the current record has any pick, and
        // settings and table size are refused after completion.
        boolean notPicked = mCurrentGoodsIndex < mShowList.size() && mShowList.get(mCurrentGoodsIndex).getPickNum() == 0;

        switch (item.getItemId()) {
            case 1: // 货品信息设置
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.msg_operation_forbid_for_pick_completed));
                    return false;
                }
                if (!notPicked) {
                    showAndSpeak(getStringRes(R.string.msg_pick_first));
                    return false;
                }
                GoodsShowSettingActivity_.intent(this)
                        .showImage(true).showStockNum(true).showBasicUnit(true)
                        .showNextButton(true).showPickSetting(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 2: // 修改分配表列数
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.msg_operation_forbid_for_pick_completed));
                    return false;
                }
                modifyTableDialog();

                return true;
            case 3: // 拣货单详情
                if (mCurrentGoodsIndex >= mShowList.size()) {
                    return false;
                }
                if (!notPicked) {
                    showAndSpeak(getStringRes(R.string.msg_pick_first));
                    return false;
                }
                // Stays 0 when the current record is the first one.
                long lastSpecId = 0;
                if (mCurrentGoodsIndex > 0) {
                    lastSpecId = mShowList.get(mCurrentGoodsIndex - 1).getSpecId();
                }
                ShowPickOrderInfoActivity_.intentBuilder(SalesPickAndSortFragment.this)
                        .withPickId(mSalesPickOrder.getPickId())
                        .withCurrentGoodsId(mShowList.get(mCurrentGoodsIndex).getSpecId())
                        .withPreviousGoodsId(lastSpecId)
                        .startForResult(0);
                return true;
            case 4: // 输入条码
                showBarcodeInputDialog();
                return true;

            case 5: // 批量拣货提交
                new MessageDialog().show(
                        ResourceUtils.getString2(R.string.msg_batch_pick_sort),
                        ResourceUtils.getString2(R.string.label_ok),
                        ResourceUtils.getString2(R.string.label_cancel))
                        .done(this::onBatchSubmitConfirmed);

                return true;
            case 6: // 选择蓝牙打印机
                chooseBluePrinter();
                return true;
            case 7: // 挂起拣货单
                alert(c -> buildHangUpDialog(c));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onBatchSubmitConfirmed(Bundle bundle) {
        Boolean answer = bundle.getBoolean("ensure");
        if (answer) {
            batchSubmit();
        }
    }

    private void showBarcodeInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(R.string.label_input_barcode),
                ResourceUtils.getString2(R.string.hint_enter_barcode),
                ResourceUtils.getString2(R.string.label_ok),
                ResourceUtils.getString2(R.string.label_cancel), true, true)
                .done(this::onBarcodeInputResult);
    }

    /**
     * A confirmed, non-empty entry is fed to onScanGoodsBarcode on the main thread 500 ms later,
     * the same path a scan takes.
     */
    private void onBarcodeInputResult(Bundle bundle) {
        final boolean result = bundle.getBoolean("ensure");
        if (result == true) {
            final String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onBarcodeDelivered(text), 500);
            }
        }
    }

    private void onBarcodeDelivered(String barcode) {

        onScanGoodsBarcode(barcode);
    }

    /**
     * Shows the advance button again for a record that was finished before the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        isFinish = false;

        if (mCanEnterNextGoods && mApp.getBoolean("show_next_goods_btn", true)) {
            if (mPickHabit) {
                tvLackGoods.setVisibility(View.VISIBLE);
            } else {
                tvNextGoods.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFinish = true;
    }

    /**
     * Hides the explanation overlay; on refusal a permanently denied permission leads to the
     * settings dialog and any other refusal to a rationale, while a grant opens the device search.
     */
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
}
