/*
 * Guides a picker through one batch pick: showAllGoods turns the SalesPickData argument into
 * position rows sorted by position sort number, and showGoodsInfo draws one row at a time with its
 * per-order stockout split. onScanSuccess counts each scan by scan mode, and addProgress queues a
 * StockoutPickProgress per finished row in mLostProgressList, which pick API calls send whole and
 * trim on success. Visibility of rlNextButton and btnCommit doubles as page state. Side flows mark
 * rows short, skip rows into a jumped list, drop stockouts the server reports cancelled and print
 * stock labels over Bluetooth, before final submit, printing or consignment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_and_sort;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.print.PrintTemplateFiller;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.ui.helper.DialogUtils;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Implements BluetoothCallback so that the device picker opened from chooseBluePrinter can report
 * the chosen printer back through onCallback, which stores the name shown in the label print
 * dialog.
 */
@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.frag_sales_strong_new_pick_type)
public class SalesStrongNewPickTypeFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Hidden by onScanSuccess once a scan is counted, so the distribution grid gets the screen;
     * showGoodsInfo, a downward swipe in setGestureListener or showGoodsAndPositionInfo make it
     * visible again.
     */
    @ViewById(R.id.rl_current_goods_info)
    RelativeLayout rlCurrentGoodsInfo;
    @ViewById(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @ViewById(R.id.iv_goods)
    ImageView ivGoods;
    @ViewById(R.id.tv_goods_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.tv_type_schedule)
    ScrollingTextView tvTypeSchedule;
    @ViewById(R.id.tv_cur_position)
    TextView tvCurPosition;
    @ViewById(R.id.tv_should_pick)
    TextView tvShouldPick;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.tv_goods_type)
    TextView tvGoodsType;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;
    @ViewById(R.id.ll_next_info)
    LinearLayout llNextInfo;
    @ViewById(R.id.ll_beforeGoods)
    LinearLayout llBeforeGoods;
    @ViewById(R.id.tv_next_goods_info)
    TextView tvNextGoodsInfo;
    @ViewById(R.id.iv_next_goods)
    ImageView ivNextGoods;
    @ViewById(R.id.tv_next_goods_other_info)
    TextView tvNextGoodsOtherInfo;
    @ViewById(R.id.tv_next_position)
    TextView tvNextPosition;
    @ViewById(R.id.tv_next_pick_num)
    TextView tvNextPickNum;
    @ViewById(R.id.tv_beforeGoods)
    TextView tvBeforeGoods;

    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;


    @ViewById(R.id.gv_new_distribute)
    MGridView gvNewDistribute;

    /**
     * Made visible only when the last row has been passed and no jumped goods remain; its
     * visibility is read across the page as the all rows done state.
     */
    @ViewById(R.id.btn_commit)
    Button btnCommit;
    /**
     * Made visible by onScanSuccess when a row is fully counted; while it is visible,
     * mCurrentIndex already points at the upcoming row, the finished row sits at mCurrentIndex -
     * 1, and that row's progress has not yet been queued. showGoodsInfo hides it again.
     */
    @ViewById(R.id.rl_next_button)
    ConstraintLayout rlNextButton;
    @ViewById(R.id.tvJumpNextGoods)
    TextView tvJumpNextGoods;
    /**
     * Offered only while nothing has been picked on the current row; showGoodsInfo and
     * onScanSuccess hide it as soon as the row's pick count rises above zero.
     */
    @ViewById(R.id.tvJumpGoods)
    TextView tvJumpGoods;
    @ViewById(R.id.btn_print_stock)
    TextView btnPrintStock;

    @App
    Erp3Application mApp;
    /**
     * Holds the original allocations per spec, batch and expiry; rows in mShowList are copies, and
     * changePickNum, setStockOutList and addProgress read or write oldNum, num and the stockout
     * lists of these originals.
     */
    @FragmentArg
    SalesPickData salesPickOrder;
    @FragmentArg
    String cartNo;
    @FragmentArg
    boolean isReverse;//是否反序


    public String TAG = "SALES_PICK_GOODS：";

    /**
     * The four tags are passed through submitCurrentGoodsByTime so that onSubmitByTimeDone knows
     * which redraw to run once the server has answered.
     */
    private final String MARK_CURRENT_LACK = "mark_current_lack";
    private final String MARK_NEXT_LACK_CONTAIN_END = "mark_next_lack_contain_end";
    private final String MARK_NEXT_LACK_NOT_END = "mark_next_lack_not_end";
    private final String ON_SCAN_SUCCESS = "on_scan_success";
    /**
     * Stored values of the pick_scan_type setting; setScanTypeAndPickType maps them onto ScanTypes
     * and falls back to SCAN_EVERY for anything else.
     */
    private static final String PICK_SCAN_TYPE_EVERY = "scan_every";
    private static final String PICK_SCAN_TYPE_ANY = "scan_any";
    private static final String PICK_SCAN_TYPE_ONCE = "scan_once";
    /**
     * Index into mShowList of the row being picked; in the finished-row state it is one ahead of
     * the row still drawn, which is why many handlers read mCurrentIndex - 1.
     */
    private int mCurrentIndex = 0;
    /**
     * Position inside the current row's stockoutList that the next scan fills; reset to 0 whenever
     * the row changes.
     */
    private int mCurrentStockOutIndex = 0;
    /**
     * Working rows in display order; rows can be removed by onSubmitByTimeDone when cancelled
     * orders leave them with nothing to pick, which shifts later indexes down.
     */
    private List<SalesPickGoodsData> mShowList = new ArrayList<>();
    /**
     * Belongs to the row being picked; addProgress copies it into the progress entry, so
     * onScanSuccess overwrites it only after the finished row's progress has been built.
     */
    private boolean mCurrentNoBarcode = false;
    private boolean mIsNext = false;
    /**
     * Set by currentGoodsMarkLack and read by markGoodsLack and the scan receiver to decide
     * whether the row at mCurrentIndex - 1 or at mCurrentIndex is being marked short.
     */
    private boolean mIsPacked;//标缺的是否为已拣完的上一货品
    private short mWarehouseId = 0;
    /**
     * Distinct spec ids picked without a barcode; a repeated spec is not added again, and the
     * set's size is sent with the final pick submission.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    private SalesPickGoodsData mCurrentGoods;
    /**
     * Stockout ids the server reported as cancelled; showGoodsInfo and onSubmitByTimeDone strip
     * matching stockouts from rows, and the list grows without duplicates.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();
    /**
     * Remaining no-barcode picks allowed; -1 means no limit, 0 blocks both no-barcode buttons, and
     * it drops by one only the first time a spec is picked without a barcode.
     */
    private int mNoBarcodePickNum;

    /**
     * Rows skipped by the picker, merged per spec, batch and expiry; when the list is non-empty at
     * the end, showJumpedGoods hands it on instead of showing the commit button.
     */
    protected List<SalesPickGoodsData> mJumpGoodsList;

    private SalesPickGoodsData nextGoods;

    private NewDistributeAdapter mNewDisAdapter;


    /**
     * Decides how much one scan counts for in onScanSuccess: one unit, one whole stockout, or the
     * whole row.
     */
    private ScanTypes mScanType;

    /**
     * Text of the quantity field in the current-row lack dialog, kept current by its TextWatcher
     * and cleared when the dialog is dismissed.
     */
    private String mLackNum;

    /**
     * Non-null exactly while a lack dialog is open; markLackDialog refuses to open a second one,
     * and onScanGoodsBarcode treats scans as position checks instead of goods scans while it is
     * set.
     */
    public Dialog mMarkLackDialog;
    protected Dialog printTagDialog;


    /**
     * Entries are appended in pick order and removed only from the front, up to and including the
     * entry a successful call was made for, so anything queued after that call survives.
     */
    private List<StockoutPickProgress> mLostProgressList;//记录待提交的拣货进度
    /**
     * Set to false when the last row's progress has already been sent, so that OnClickCommit does
     * not queue it a second time.
     */
    boolean isSubmitProgress = true;
    private String mRequestId;

    /**
     * When set, progress is sent through submitCurrentGoodsByTime, whose reply carries cancelled
     * stockout ids that are applied before the next row is drawn.
     */
    boolean mCancelOrderNotPick = false;

    /**
     * True while the manual position entry area of a lack dialog is expanded; scanned values are
     * ignored then so the typed position is used instead.
     */
    public boolean isShowPosition = false;

    PrintFailListDialog mDialog;
    private PrintTemplateBody mPrintTemplateBody;

    private ImagePreviewDialog mImageShowDialog;

    //已拣货品记录
    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();

    BluetoothManager bluetoothManager;
    private PermissionBg permissionBg;

    private String printerName;

    /**
     * An empty name is replaced by the none text so the print dialog always has something to show;
     * for request code 11 the name is also stored under the same key loadPrintSetting later reads
     * to rebind the printer.
     */
    @Override
    public void onCallback(int requestCode, String name) {
        if (TextUtils.isEmpty(name)) name = ResourceUtils.getString2(R.string.text_none);
        printerName = name;
        if (requestCode == 11) mApp.putConfig("pack_box_bluetooth_addr", name);
    }


    /**
     * 是否按批次和有效期拣货
     */
    boolean openFixBatchExpire = false;

    /**
     * Runs once the views exist; showAllGoods must build mShowList before showGoodsInfo draws from
     * it, and the show masks and mJumpGoodsList are set first because showGoodsInfo reads them.
     */
    @AfterViews
    void onInitUI() {
        setTitle(StringUtils.isEmpty(salesPickOrder.getTitle()) ? getStringRes(R.string.title_sales_pick_fragment) : salesPickOrder.getTitle());
        setHasOptionsMenu(true);
        // Total units over all original entries, shown in the header; for entries with num 2, 3
        // and 5 it shows 10.
        int count = 0;
        for (SalesPickGoodsData item : salesPickOrder.getPickGoodsDataList()) {
            count += item.getNum();
        }
        tvGoodsType.setText("[" + String.format(ResourceUtils.getString2(R.string.common_goods_count_type_total_num), count) + "]");

        //增加按扭使用点量
        DCDBHelper.getInstants(getContext(), mApp).addOp("472");

        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        // A fresh random id per page visit; progress entries carry their own random request ids
        // created in addProgress and batchSubmit.
        mRequestId = UUID.randomUUID().toString();
        mWarehouseId = mApp.getWarehouseId();
        // A value of 0 turns the stock limit off; the lack handlers compare it against the
        // position stock before accepting a lack.
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        // Position scanning for lack marking is required unless the setting to mark without it is
        // on.
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);

        mLostProgressList = new ArrayList<>();

        mImageShowDialog = new ImagePreviewDialog(getActivity(), this, null);
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);
        // Daily allowance minus what has been used, floored at 0; with a limit of 10 and 12 used,
        // 10 - 12 = -2 is clamped to 0 and no-barcode picking is blocked, while a negative limit
        // means no cap.
        if (salesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;//无限制
        } else {
            mNoBarcodePickNum = salesPickOrder.getNoBarcodePickEveryDayNum() - salesPickOrder.getNoBarcodePickNum();
            if (mNoBarcodePickNum < 0) {
                mNoBarcodePickNum = 0;
            }
        }

        // The stock label button, the print menu entry and the stock line all depend on the
        // order's print-stock flag being 1.
        btnPrintStock.setVisibility(salesPickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);

        //开启批次、按批次分配仓位且拣货类型为2或3时按批次和有效期拣货
        openFixBatchExpire = app().getIntParsed("stockout_open_batch", 0) == 1 &&
                app().getIntParsed("stockout_order_allocation_position_mode", 1) == 2 &&
                (app().getIntParsed("stockout_strong_batch_pick_type", 1) == 2 || app().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);
        // Created before showGoodsInfo, which may already call showJumpedGoods when cancelled rows
        // run out.
        mJumpGoodsList = new ArrayList<>();
        setScanTypeAndPickType();
        // Must run before showGoodsInfo: it fills mShowList, and showGoodsInfo reads
        // mShowList.get(mCurrentIndex).
        showAllGoods();
        showGoodsInfo();

        setGestureListener();//设置手势监听
        if (salesPickOrder.getPrintStockSpec()==1) {
            loadPrintSetting();//打印
        }
        //判断是否有异常拣货包单据
        if(salesPickOrder.getExceptionOrderList() != null && salesPickOrder.getExceptionOrderList().size()>0){
            // Exception orders attached to the pick are announced and opened in a separate screen
            // for result before picking goes on.
            showAndSpeak(getStringRes(R.string.more_exception_order));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(salesPickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    /**
     * Called on return from the goods display settings screen: the two masks are read again and
     * both the current row and the previous goods line are redrawn with them.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);

        showGoodsInfo();

        // With no picked goods yet there is no previous goods line to rebuild.
        if (pickedGoodsList.size() == 0) return;

        PickedGoodsDetail detail = pickedGoodsList.get(pickedGoodsList.size() - 1);

        String info = GoodsInfoUtils.getInfo(mGoodsShowMask,
                detail.getGoodsName(),
                detail.getShortName(),
                detail.getGoodsNo(),
                detail.getSpecNo(),
                detail.getSpecName(),
                detail.getSpecCode(),
                detail.getBarcode()
        );
        String propInfo = GoodsInfoUtils.bindGoodsProperty(info, mGoodsProMask,
                detail.getGoodsSpecProp1(),
                detail.getGoodsSpecProp2(),
                detail.getGoodsSpecProp3(),
                detail.getGoodsSpecProp4(),
                detail.getGoodsSpecProp5(),
                detail.getGoodsSpecProp6());
        tvBeforeGoods.setText("上一货品：" + propInfo);
    }

    /**
     * An order scan type of 1 forces one scan per unit whatever the local setting says.
     */
    private void setScanTypeAndPickType() {
        if (salesPickOrder.getScanType() == 1) {
            mScanType = ScanTypes.SCAN_EVERY;
            return;
        }
        // The first read is a probe: if reading the cached setting throws, the default is written
        // so that the second read below succeeds.
        try {
            mApp.getStringCached("pick_scan_type", PICK_SCAN_TYPE_EVERY);
        } catch (Exception e) {
            mApp.putConfig("pick_scan_type", PICK_SCAN_TYPE_EVERY);
        }
        String data = mApp.getStringCached("pick_scan_type", PICK_SCAN_TYPE_EVERY);
        switch (data) {
            case PICK_SCAN_TYPE_ONCE:
                mScanType = ScanTypes.SCAN_ONCE;
                break;
            case PICK_SCAN_TYPE_EVERY:
                mScanType = ScanTypes.SCAN_EVERY;
                break;
            case PICK_SCAN_TYPE_ANY:
                mScanType = ScanTypes.SCAN_ANY;
                break;
            default:
                mScanType = ScanTypes.SCAN_EVERY;
                break;
        }
    }

    /**
     * 为无仓位的货品设置排序值
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> salesPickGoodsDataList) {
        // Rows without a real position (negative id) get the sort key zzz, which String.compareTo
        // places after keys that start with a digit or an uppercase letter.
        for (SalesPickGoodsData item : salesPickGoodsDataList) {
            if (item.getPositionData().getPositionId() < 0) item.getPositionData().setSortNo("zzz");
        }
        return salesPickGoodsDataList;
    }

    /**
     * Each original entry becomes one row with summed batch stock; in combined position mode it
     * also yields one extra row per entry in its position list, each asked to pick exactly that
     * position's stock.
     */
    private void showAllGoods() {
        mShowList = new ArrayList<>();
        for (SalesPickGoodsData data : salesPickOrder.getPickGoodsDataList()) {
            SalesPickGoodsData mCurrentGoods = copyGoods(data);
            mShowList.add(mCurrentGoods);
            // Cleared so that showGoodsInfo rebuilds the row's stockout split from the original
            // through setStockOutList the first time the row is shown.
            mCurrentGoods.getStockoutList().clear();
            int stockNum = 0;
            int stockNumShow = 0;
            //获取仓位的批次信息集合
            for (PickBatchExpireInfo pickBatchExpireInfo : mCurrentGoods.getPositionData().getStockDetailList()) {
                stockNum = stockNum + pickBatchExpireInfo.getStockNum();
                stockNumShow = stockNumShow + pickBatchExpireInfo.getStockNumShow();
            }
            mCurrentGoods.getPositionData().setStockNum(stockNum);
            mCurrentGoods.getPositionData().setStockNumShow(stockNumShow);
            //判断是否组合仓位拣货模式，是需要根据PositionList进行分配拣货
            if (data.getPositionList() != null && data.getPositionList().size() > 0) {

                // In combined position mode the main row picks only what its own position holds,
                // and the remaining quantity comes from the extra position rows.
                mCurrentGoods.setNum(mCurrentGoods.getPositionData().getStockNum());
                mCurrentGoods.setStockPickNum(mCurrentGoods.getPositionData().getStockNum());

                // Example: main position stock 3 and two listed positions holding 4 and 5 give
                // three rows that should pick 3, 4 and 5 units.
                for (PickPositionData pickPositionData : data.getPositionList()) {
                    SalesPickGoodsData positionalGoods = copyGoods(data);

                    PickPositionData mCurrentPositionData = new PickPositionData();
                    ObjectConverter.copyProperties(pickPositionData, mCurrentPositionData);

                    //汇总该仓位的批次库存
                    stockNum = 0;
                    stockNumShow = 0;
                    for (PickBatchExpireInfo pickBatchExpireInfo : mCurrentPositionData.getStockDetailList()) {
                        stockNum = stockNum + pickBatchExpireInfo.getStockNum();
                        stockNumShow = stockNumShow + pickBatchExpireInfo.getStockNumShow();
                    }


                    mCurrentPositionData.setStockNum(stockNum);
                    mCurrentPositionData.setStockNumShow(stockNumShow);
                    positionalGoods.setPositionData(mCurrentPositionData);
                    //设置应拣数量和变量数量为仓位数量
                    positionalGoods.setStockPickNum(positionalGoods.getPositionData().getStockNum());
                    positionalGoods.setNum(positionalGoods.getStockPickNum());
                    mShowList.add(positionalGoods);
                    positionalGoods.getStockoutList().clear();

                }
            } else {
                mCurrentGoods.setStockPickNum(mCurrentGoods.getNum());
            }
        }
        // Orders rows by position sort number as a plain string comparison, so rows for the same
        // position end up next to each other.
        Collections.sort(mShowList, (o1, o2) -> {
            return o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo());
        });
    }

    /**
     * When the first two stockouts share an order index, the list is collapsed to one entry for
     * that index holding the row's whole should-pick number; for entries index 5 num 2 and index 5
     * num 3 with should-pick 5 the grid shows one cell, index 5 num 5.
     */
    private void getIndexList() {
        if (mCurrentGoods.getStockoutList().size() <= 1) {
            return;
        }

        if (mCurrentGoods.getStockoutList().get(0).getIndex() == mCurrentGoods.getStockoutList().get(1).getIndex()) {
            List<PickStockoutOrderData> stockoutList = new ArrayList<>();
            PickStockoutOrderData temp = new PickStockoutOrderData();
            temp.setNum(mCurrentGoods.getStockPickNum());
            temp.setIndex(mCurrentGoods.getStockoutList().get(0).getIndex());
            stockoutList.add(temp);
            mCurrentGoods.setStockoutList(stockoutList);
        }
    }


    /**
     * Returns without drawing once the index has passed the last row. A row whose cancelled
     * stockouts leave nothing to pick is skipped by advancing and drawing again, which may end at
     * the jumped goods page or the commit button.
     */
    private void showGoodsInfo() {
        if (mCurrentIndex >= mShowList.size()) {
            return;
        }
        mCurrentGoods = mShowList.get(mCurrentIndex);
        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);


        tvBatchNo.setText(mCurrentGoods.getBatchNo());
        String validityString = mCurrentGoods.getExpireDate();
        // When an expiry date exists, the shown text is the start date derived by DateShiftUtil
        // from the validity days and type, followed by the expiry date; otherwise the raw expiry
        // value is shown.
        if (!TextUtils.isEmpty(mCurrentGoods.getExpireDate())) {
            //效期日期
            String showDate = DateShiftUtil.shiftDate(mCurrentGoods.getExpireDate(), mCurrentGoods.getValidityDays(), mCurrentGoods.getValidityType(), false) + "至" + mCurrentGoods.getExpireDate();
            validityString = showDate;
        }
        tvExpireDate.setText(validityString);

        if(openFixBatchExpire){
            //显示批次和有效期
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }


        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);

        if (salesPickOrder.getPrintStockSpec() == 1) {
            llStockNum.setVisibility(View.VISIBLE);
        }

        // The position number is coloured from character 3 of the formatted text for as many
        // characters as it has digits, so row 10 colours characters 3 to 5.
        SpannableString spannableString = new SpannableString(String.format(getStringRes(R.string.common_goods_type), mCurrentIndex + 1, mShowList.size()));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_non_syntonic)), 3, String.valueOf(mCurrentIndex + 1).length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTypeSchedule.setText(spannableString + " " + salesPickOrder.getPickNo());

        tvTypeSchedule.setMarqueeEnable(true);
        tvTypeSchedule.setFocusable(true);
        tvTypeSchedule.requestFocus();

        // A row reaches here with an empty stockout list the first time it is shown, and
        // setStockOutList fills it from the original allocation.
        if (mCurrentGoods.getStockoutList() == null || mCurrentGoods.getStockoutList().size() == 0) {
            setStockOutList(mCurrentGoods);

        }
        // Skipping is allowed only before the first unit of the row is counted.
        tvJumpGoods.setVisibility((mCurrentGoods.getPickNum() > 0) ? View.GONE : View.VISIBLE);
        tvJumpNextGoods.setVisibility(View.VISIBLE);

        if (!checkUserRight("pda_sales_batch_skip_goods")) {
            tvJumpGoods.setVisibility(View.GONE);
            tvJumpNextGoods.setVisibility(View.GONE);
        }


        boolean hasCancel = false;
        // Stockouts whose ids the server has reported cancelled are taken off the row before it is
        // drawn.
        List<PickStockoutOrderData> returnStockoutList = StreamSupport.stream(mCurrentGoods.getStockoutList()).filter(temp -> isReturnedStockoutForShow(temp)).collect(Collectors.toList());
        if (returnStockoutList.size() > 0) {
            int preTimeNum = mCurrentGoods.getStockPickNum();
            changePickNum(returnStockoutList, mCurrentGoods);
            // Everything on the row was cancelled; the picker is told to put the goods back and
            // the next row is shown in its place.
            if (mCurrentGoods.getNum() <= 0) {
                showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】已取消拣货，请及时放回");
                mCurrentIndex++;
                if (mCurrentIndex >= mShowList.size()) {
                    if (mJumpGoodsList.size() > 0) {
                        showJumpedGoods();
                        return;
                    }
                    showAndSpeak(getStringRes(R.string.tip_aready_show_last));
                    llNextInfo.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.VISIBLE);
                    isSubmitProgress = false;
                    return;
                }
                showGoodsInfo();
                return;
            } else {
                // The new should-pick is the reduced num, capped at position stock only for rows
                // in combined position mode.
                mCurrentGoods.setStockPickNum(mCurrentGoods.getNum());
                if (mCurrentGoods.getNum() > mCurrentGoods.getPositionData().getStockNum()) {
                    if (mCurrentGoods.getPositionList() != null && mCurrentGoods.getPositionList().size() > 0) {
                        mCurrentGoods.setStockPickNum(mCurrentGoods.getPositionData().getStockNum());
                    }
                }
                // Example: should-pick was 6 and a cancelled stockout held 2, so num becomes 4,
                // which is lower, and the picker is told the new amount.
                if (mCurrentGoods.getStockPickNum() < preTimeNum) {
                    showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】应拣数量减少为" + mCurrentGoods.getStockPickNum());
                    hasCancel = true;
                }
            }
        }

        //显示货品信息
        String goodsInfoStr = GoodsInfoUtils.getInfo(mGoodsShowMask,
                mCurrentGoods.getGoodsName(),
                mCurrentGoods.getShortName(),
                null, null, null, null, null
        );
        tvGoodsInfo.setVisibility(TextUtils.isEmpty(goodsInfoStr)?View.GONE:View.VISIBLE);
        tvGoodsInfo.setText(goodsInfoStr);

        String otherInfo = GoodsInfoUtils.getInfo(mGoodsShowMask,
                null, null,
                mCurrentGoods.getGoodsNo(),
                mCurrentGoods.getSpecNo(),
                mCurrentGoods.getSpecName(),
                mCurrentGoods.getSpecCode(),
                mCurrentGoods.getBarcode()
        );
        otherInfo = mCurrentGoods.returnGoodsPropInfo(otherInfo, mGoodsProMask);
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(otherInfo)?View.GONE:View.VISIBLE);
        tvGoodsOtherInfo.setText(otherInfo);


        tvCurPosition.setText(mCurrentGoods.getPositionData().getPositionNo());
        boolean showBasicUnit = mApp.getBoolean("show_basic_unit", false);
        llGoodsUnit.setVisibility(showBasicUnit ? View.VISIBLE : View.GONE);


        // With a unit ratio of 12 and should-pick 25, the line shows 25 / 12 = 2 auxiliary units
        // and 25 % 12 = 1 basic unit; with a ratio of 0 it shows 0 auxiliary units and the row's
        // num as basic units.
        int showBasicUnitNum = mCurrentGoods.getNum();
        int showAuxUnitNum = 0;
        if (mCurrentGoods.getUnitRatio() != 0) {
            showAuxUnitNum = (int) (mCurrentGoods.getStockPickNum() / mCurrentGoods.getUnitRatio());
            showBasicUnitNum = (int) (mCurrentGoods.getStockPickNum() % mCurrentGoods.getUnitRatio());
        }
        String auxUnitName = mCurrentGoods.getAuxName();
        String basicUnitName = mCurrentGoods.getUnitName();
        tvGoodsUnit.setText(showAuxUnitNum + " [" + auxUnitName + "] " + showBasicUnitNum + " [" + basicUnitName + "] ");

        tvStockNum.setText(String.valueOf(mCurrentGoods.getPositionData().getStockNumShow()));
        tvShouldPick.setText(String.valueOf(mCurrentGoods.getStockPickNum()));
        boolean showImage = mApp.getBoolean("show_image", true);


        ImageLoadUtils.loadImage(getContext(), mCurrentGoods.getImgUrl(), ivGoods);


        ivGoods.setVisibility(showImage ? View.VISIBLE : View.GONE);

        // Runs before the adapter is built so that the grid shows the collapsed list.
        getIndexList();

        mNewDisAdapter = new NewDistributeAdapter(getActivity(), mCurrentGoods.getStockoutList());
        gvNewDistribute.setAdapter(mNewDisAdapter);

        // Later rows are announced by onScanSuccess and the lack handlers when they advance, so
        // only the first row is spoken here.
        if (mCurrentIndex == 0) {
            speakInfo();
        }

        // The last row has no next preview, and returning here also skips the hasCancel reset
        // below.
        if (mCurrentIndex + 1 == mShowList.size()) {
            llNextInfo.setVisibility(View.GONE);
            rlNextButton.setVisibility(View.GONE);
            return;
        } else {
            nextGoods = mShowList.get(mCurrentIndex + 1);
            String nextGoodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask,
                    nextGoods.getGoodsName(),
                    nextGoods.getShortName(),
                    null, null, null, null, null
            );
            tvNextGoodsInfo.setVisibility(TextUtils.isEmpty(nextGoodsInfo)?View.GONE:View.VISIBLE);
            tvNextGoodsInfo.setText(nextGoodsInfo);

            String nextGoodsOtherInfo = GoodsInfoUtils.getInfo(mGoodsShowMask,
                    null, null,
                    nextGoods.getGoodsNo(),
                    nextGoods.getSpecNo(),
                    nextGoods.getSpecName(),
                    nextGoods.getSpecCode(),
                    nextGoods.getBarcode()
            );
            if (showBasicUnit) {
                nextGoodsOtherInfo = nextGoodsOtherInfo + "  " + nextGoods.getUnitName();
            }
            nextGoodsOtherInfo = nextGoods.returnGoodsPropInfo(nextGoodsOtherInfo, mGoodsProMask);
            tvNextGoodsOtherInfo.setVisibility(TextUtils.isEmpty(nextGoodsOtherInfo)?View.GONE:View.VISIBLE);
            tvNextGoodsOtherInfo.setText(nextGoodsOtherInfo);


            tvNextPosition.setText(Html.fromHtml(String.format(getStringRes(R.string.tv_next_position), nextGoods.getPositionData().getPositionNo()) + "<font color='#349DFF'>"+"（库存" + nextGoods.getPositionData().getStockNum() + "）"+"</font>"));
            tvNextPickNum.setText(getString(R.string.tv_next_pick_num) + nextGoods.getStockPickNum());
            ImageLoadUtils.loadImage(getContext(), nextGoods.getImgUrl(), ivNextGoods);
            ivNextGoods.setVisibility(showImage ? View.VISIBLE : View.GONE);

        }

        rlNextButton.setVisibility(View.GONE);
        // When cancellations reduced the row, its pick count is reset to 0 so counting restarts
        // against the reduced split.
        if (hasCancel) {
            mCurrentGoods.setPickNum(0);
        }
        setNextPositionText();
    }

    /**
     * The stock figure is added to the next position text only when stock display is on and the
     * finished-row state is showing.
     */
    private void setNextPositionText() {

        if (nextGoods == null) return;
        if (mApp.getBoolean("show_stock_num", false) && (rlNextButton.getVisibility() == View.VISIBLE)) {
            tvNextPosition.setText(Html.fromHtml(String.format(getStringRes(R.string.tv_next_position), nextGoods.getPositionData().getPositionNo()) + "<font color='#349DFF'>"+"（库存" + nextGoods.getPositionData().getStockNum() + "）"+"</font>"));
        }else{
            tvNextPosition.setText( String.format(getStringRes(R.string.tv_next_position), nextGoods.getPositionData().getPositionNo()));
        }

    }

    /**
     * Only the ensure flag of the confirmation leads on: the Bluetooth link is closed first, then
     * progress is submitted and the page leaves.
     */
    private void onBackConfirm(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            blueToothClose();
            submitPickedGoods();
        }
    }

    private void blueToothClose(){
        if(bluetoothManager != null){
            bluetoothManager.close();
        }
    }

    /**
     * The row gets its own position data and its stock detail and stockout lists are rebuilt into
     * new objects, since showAllGoods clears each row's stockout list while setStockOutList still
     * reads the original one. Rows without a real position and without a sort number get zzz so
     * they sort last.
     */
    private SalesPickGoodsData copyGoods(SalesPickGoodsData data) {
        SalesPickGoodsData mCurrentGoods = new SalesPickGoodsData();
        ObjectConverter.copyProperties(data, mCurrentGoods);
        mCurrentGoods.setPickNum(0);
        PickPositionData mCurrentPositionData = new PickPositionData();
        ObjectConverter.copyProperties(data.getPositionData(), mCurrentPositionData);
        mCurrentGoods.setPositionData(mCurrentPositionData);
        if (mCurrentPositionData.getPositionId() < 0 && StringUtils.isEmpty(mCurrentPositionData.getSortNo()))
            mCurrentPositionData.setSortNo("zzz");
        if (mCurrentGoods.getPositionData().getStockDetailList() != null) {
            //批次数据转换拷贝
            mCurrentGoods.getPositionData().setStockDetailList(ObjectConverter.convertList(mCurrentGoods.getPositionData().getStockDetailList(), data1 -> new PickBatchExpireInfo()));
        }

        if (data.getStockoutList() != null) {
            //出库单分配数据转换拷贝
            mCurrentGoods.setStockoutList(ObjectConverter.convertList(data.getStockoutList(), data1 -> new PickStockoutOrderData()));
        }

        return mCurrentGoods;
    }

    /**
     * 扣减已取消出库单在货品及原始分配中的数量
     */
    private void changePickNum(List<PickStockoutOrderData> returnStockoutList, SalesPickGoodsData salesPickGoodsData) {
        // Finds the original entry with the same spec, batch and expiry; each cancelled stockout's
        // quantity is then taken off the row's num, the original's num and the matching original
        // stockout, and the stockout is removed from both lists.
        SalesPickGoodsData mGoods = StreamSupport.stream(salesPickOrder.getPickGoodsDataList()).filter(data ->
                salesPickGoodsData.getSpecId() == data.getSpecId() && salesPickGoodsData.getBatchId() == data.getBatchId() && salesPickGoodsData.getExpireDate().equals(data.getExpireDate())
        ).findFirst().orElse(null);
        // Example: a row with num 6 and a cancelled stockout of 2 ends with num 4, and the
        // original entry's num also drops by 2.
        for (PickStockoutOrderData stockoutOrderData : returnStockoutList) {
            PickStockoutOrderData temp = StreamSupport.stream(mGoods.getStockoutList()).filter(d -> stockoutOrderData.getStockoutId() == d.getStockoutId()).findAny().orElse(null);
            int minus = stockoutOrderData.getNum();
            salesPickGoodsData.setNum(salesPickGoodsData.getNum() - minus);
            salesPickGoodsData.getStockoutList().remove(stockoutOrderData);
            temp.setNum(temp.getNum() - minus);
            mGoods.setNum(mGoods.getNum() - minus);
            stockoutOrderData.setNum(stockoutOrderData.getNum() - minus);
            mGoods.getStockoutList().remove(StreamSupport.stream(mGoods.getStockoutList()).filter(d -> stockoutOrderData.getStockoutId() == d.getStockoutId()).findAny().orElse(null));
        }
    }

    /**
     * The skipped row is recorded before the index moves; passing the last row opens the jumped
     * goods page, which then takes over the rest of the pick.
     */
    @Click(R.id.tvJumpGoods)
    public void clickJumpGoods() {
        JournalLogger.logMessage("跳过货品上：" + mShowList.get(mCurrentIndex).getSpecId());

        addGoodsToJumpedList(mShowList.get(mCurrentIndex));

        mCurrentIndex++;
        if (mCurrentIndex >= mShowList.size()) {
            showJumpedGoods();
            return;
        }

        showGoodsInfo();
    }

    /**
     * 跳过当前货品并提交拣货进度
     */
    @Click(R.id.tvJumpNextGoods)
    public void jumpNextGoods() {
        // Records and submits progress for the row at mCurrentIndex - 1, then skips the row at
        // mCurrentIndex. In cancel-check mode the index is advanced here and onSubmitByTimeDone
        // draws the next row.
        JournalLogger.logMessage("跳过货品下：" + mShowList.get(mCurrentIndex).getSpecId());

        addGoodsToJumpedList(mShowList.get(mCurrentIndex));
        // The returned entry is the cut-off for the success callback, which trims
        // mLostProgressList up to it; addProgress reads the row at mCurrentIndex - 1, so the index
        // must be at least 1 here.
        StockoutPickProgress temp = addProgress();

        if (mCancelOrderNotPick) {
            mCurrentIndex++;
            if (mCurrentIndex >= mShowList.size()) {
                showJumpedGoods();
                return;
            }
            submitCurrentGoodsByTime(temp, MARK_CURRENT_LACK, false);
            return;
        } else {
            //提交当前货品（拣货进度）
            submitCurrentGoods(temp, mCurrentNoBarcode);
        }
        showGoodsInfo();
        mCurrentIndex++;
        if (mCurrentIndex >= mShowList.size()) {
            showJumpedGoods();
            return;
        }

        showGoodsInfo();
    }

    /**
     * Skipped rows are merged per spec, batch and expiry, and the copied position's stock is
     * raised to at least the row's should-pick. Example: a row picking 3 at one position and a
     * later row of the same goods picking 2 at another give one entry with num 5 and both
     * positions.
     */
    private void addGoodsToJumpedList(SalesPickGoodsData goods) {
        PickPositionData mCurrentPositionData = new PickPositionData();
        ObjectConverter.copyProperties(goods.getPositionData(), mCurrentPositionData);
        if (goods.getStockPickNum() > mCurrentPositionData.getStockNum()) {
            mCurrentPositionData.setStockNum(goods.getStockPickNum());
        }
        SalesPickGoodsData existingGoods = StreamSupport.stream(mJumpGoodsList).filter(i -> goods.getSpecId() == i.getSpecId()
                && goods.getBatchId() == i.getBatchId() && goods.getExpireDate().equals(i.getExpireDate())).findAny().orElse(null);
        if (existingGoods == null) {
            goods.setPositionList(new ArrayList<>());
            goods.getPositionList().add(mCurrentPositionData);
            goods.setNum(goods.getStockPickNum());
            mJumpGoodsList.add(goods);
        } else {
            existingGoods.setNum(existingGoods.getNum() + goods.getStockPickNum());
            existingGoods.getPositionList().add(mCurrentPositionData);
        }
    }

    /**
     * 提交当前货品
     */
    private void submitCurrentGoods(StockoutPickProgress temp, boolean currentNoBarcode) {
        //提交当前货品（拣货进度）
        api().pick().markGoodsPicked(mLostProgressList).done((result) -> {
            // The whole queue is sent, and only entries up to this call's entry are dropped
            // afterwards, so anything added while the request was in flight stays for the next
            // call.
            removeProgressUpTo(temp, result);
        }).fail(this::onConsignFailed);

    }

    /**
     * Removes the head of the list once per position up to and including the given entry; for a
     * list a, b, c and entry b, index 1 removes two items and leaves c, and an entry not in the
     * list removes nothing.
     */
    private void removeProgressUpTo(StockoutPickProgress p, List result) {
        int index = mLostProgressList.indexOf(p);
        while (index > -1) {
            mLostProgressList.remove(0);
            index--;
        }
    }

    /**
     * Typed barcodes are a fallback for a failing scanner and take the same path as hardware scans
     * once confirmed.
     */
    private void showBarcodeInputDialog() {
        new EditDialog()
                .show(false, ResourceUtils.getString2(R.string.btn_scan), ResourceUtils.getString2(R.string.tip_input_barcode), ResourceUtils.getString2(R.string.text_command_ok), ResourceUtils.getString2(R.string.text_command_cancel), true, true)
                .done(bundle -> onBarcodeInputResult(bundle));
    }

    private void onBarcodeInputResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String text = bundle.getString("text");
            if (!TextUtils.isEmpty(text)) {
                // The text is fed to the scan handler 500 ms later on the main looper;
                // onScanGoodsBarcode drops input while isDialogShown() is true.
                new Handler(Looper.getMainLooper()).postDelayed(() -> handleScanBarcode(text), 500);
            }
        }
    }

    private void handleScanBarcode(String barcode) {
        onScanGoodsBarcode(barcode);
    }

    /**
     * With Bluetooth permissions granted the device search opens at once; otherwise an explanation
     * overlay stays up until onRequestPermissionsResult hides it.
     */
    private void chooseBluePrinter() {
        if (PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            bluetoothManager.showSearchByDialog(getContext());
        } else {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许易仓宝使用”蓝牙“和”定位“权限", "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    /**
     * A permanent denial leads to the settings dialog, a simple denial to the rationale dialog,
     * and a grant goes straight on to the device search.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 检查权限是否已授予
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                // 权限被永久拒绝时显示“转到设置”Dialog。
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                // 否则显示权限理由Dialog
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            bluetoothManager.showSearchByDialog(getContext());
        }
    }


    /**
     * Menu item ids 1 to 7 are matched by number in onOptionsItemSelected; items 4, 6 and 7 appear
     * only with the right user right, the print-stock flag or a pick that can be hung up.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, 1, Menu.NONE, getStringRes(R.string.title_goods_show_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.tip_check_goods_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.btn_scan)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        if (checkUserRight("pda_sales_batch_pick_submit")) {
            menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.allow_out)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (salesPickOrder.getPrintStockSpec() == 1) {
            menu.add(Menu.NONE, 6, Menu.NONE, getString(R.string.text_select_print_tag)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        if(salesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(Menu.NONE, 7, Menu.NONE, getStringRes(R.string.text_accumulated_pick_order)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int itemId = item.getItemId();
        switch (itemId) {
            // Display settings open only in the mid-row state; the result comes back to
            // onGoodsShowSet.
            case 1: {
                if (mCurrentIndex >= mShowList.size()) {
                    showAndSpeak(getString(2131821412));
                    return false;
                }

                if (rlNextButton.getVisibility() == View.GONE) {
                    GoodsShowSettingActivity_.intent(this).showStockNum(true).showImage(true).showBasicUnit(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                }
                return true;
            }
            case 2: {
                /** 货品信息查询 */

                if (mCurrentIndex >= mShowList.size()) {
                    return false;
                }

                // The previous spec id is 0 for the first row, which has no predecessor.
                long preSpecId = 0;
                if (mCurrentIndex > 0) {
                    preSpecId = mShowList.get(mCurrentIndex - 1).getSpecId();
                }
                ShowPickOrderInfoActivity_.intentBuilder(SalesStrongNewPickTypeFragment.this)
                        .withPickId(salesPickOrder.getPickId())
                        .withCurrentGoodsId(mShowList.get(mCurrentIndex).getSpecId())
                        .withPreviousGoodsId(preSpecId)
                        .startForResult(0);
                return true;
            }
            case 3: {
                /** 扫货品 */
                showBarcodeInputDialog();
                return true;
            }
            // Batch submit asks for confirmation first; only the ensure flag leads to batchSubmit.
            case 4://批量提交
                new MessageDialog().show(ResourceUtils.getString2(R.string.str_allow_out), ResourceUtils.getString2(R.string.text_command_ok), ResourceUtils.getString2(R.string.text_command_cancel))
                        .done(b -> onBatchSubmitConfirm(b));
                return true;
            case 6:
                chooseBluePrinter();
                return true;
            case 7:
                alert(builder -> buildHangUpDialog(builder));
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Not cancelable, so the picker has to choose either to hang the pick list up or to stay.
     */
    private AlertDialog buildHangUpDialog(AlertDialog.Builder builder){
        return builder
                .setMessage(getStringRes(R.string.text_accumulated_pick_order_hint))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.text_command_ok), (dialog, which) -> submitProgressConfirmed(dialog, which))
                .setNegativeButton(getStringRes(R.string.text_command_cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * 确认挂起拣货单：先记录当前货品进度再提交
     */
    private void submitProgressConfirmed(DialogInterface dialog, int which) {
        // In the mid-row state no row is finished, so nothing is queued; in the finished-row or
        // end state the finished row is queued first so that hanging up sends it with the rest.
        final boolean progressAdded;
        if (rlNextButton.getVisibility() != View.VISIBLE && btnCommit.getVisibility() != View.VISIBLE) {
            progressAdded = false;
        } else {
            addProgress();
            progressAdded = true;
        }
        api().pick().hangPickList(mWarehouseId, salesPickOrder.getPickId(), mLostProgressList)
                .done(result -> onHangUpDone(result))
                .fail(error -> onHangUpFailed(progressAdded, error));
    }

    private void onHangUpDone(Void result) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821480));
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Takes back the entry added before the hang-up call, so a retry does not queue the same row
     * twice.
     */
    private void onHangUpFailed(boolean progressAdded, RequestError error) {
        if (progressAdded) {
            mLostProgressList.remove(mLostProgressList.size() - 1);
        }
    }

    private void onBatchSubmitConfirm(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            batchSubmit();
        }
    }

    /**
     * In the finished-row state the index steps back so the finished but unqueued row is included.
     * Example: five rows, index 2 with the next button visible, so rows 1 to 4 are queued with
     * their full num before submitting.
     */
    private void batchSubmit() {
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            mCurrentIndex--;//当前货品
        }

        //提交记录
        for (int index = mCurrentIndex; index < mShowList.size(); index++) {
            SalesPickGoodsData goodsData = mShowList.get(index);
            final StockoutPickProgress temp = new StockoutPickProgress();
            temp.setPickId(salesPickOrder.getPickId());
            temp.setSpecId(goodsData.getSpecId());
            temp.setDefect(goodsData.isDefect());
            temp.setPositionId(goodsData.getPositionData().getPositionId());
            temp.setNum(goodsData.getNum());
            if (openFixBatchExpire) {
                temp.setBatchId(goodsData.getBatchId());
                temp.setExpireDate(goodsData.getExpireDate());
            }
            temp.setRequestId(UUID.randomUUID().toString());
            mLostProgressList.add(temp);
        }

        //调用拣货保存接口
        submitPickInfo();
    }


    /**
     * Queues progress for the row just finished at mCurrentIndex - 1; callers must have moved the
     * index past that row first, and an index past the end is clamped so the last row is read. The
     * original entry's oldNum grows by the picked count, so setStockOutList skips those units for
     * later rows of the same goods.
     */
    public StockoutPickProgress addProgress() {
        if (mCurrentIndex > mShowList.size()) {
            mCurrentIndex = mShowList.size();
        }

        //改变本地分配
        final SalesPickGoodsData goodsData = mShowList.get(mCurrentIndex - 1);
        SalesPickGoodsData mGoods = StreamSupport.stream(salesPickOrder.getPickGoodsDataList()).filter(data ->
                goodsData.getSpecId() == data.getSpecId() && goodsData.getBatchId() == data.getBatchId() && goodsData.getExpireDate().equals(data.getExpireDate())
        ).findFirst().orElse(null);
        if (mGoods != null) {
            mGoods.setOldNum(mGoods.getOldNum() + goodsData.getPickNum());
        }

        //记录已拣货品
        if (mCurrentIndex < mShowList.size()) {
            addGoodsToPickedList(goodsData);
        }

        final StockoutPickProgress temp = new StockoutPickProgress();
        temp.setPickId(salesPickOrder.getPickId());
        temp.setSpecId(goodsData.getSpecId());
        temp.setDefect(goodsData.isDefect());
        temp.setPositionId(goodsData.getPositionData().getPositionId());
        if (openFixBatchExpire){
            temp.setBatchId(goodsData.getBatchId());
            temp.setExpireDate(goodsData.getExpireDate());
        }
        temp.setNum(goodsData.getPickNum());
        temp.setNoBarcode(mCurrentNoBarcode);
        // Each entry gets its own random request id, so resending the same queue after a failure
        // carries the same ids.
        temp.setRequestId(UUID.randomUUID().toString());
        mLostProgressList.add(temp);
        return temp;
    }

    /**
     * Keeps a snapshot of the finished row for the picked goods screen and shows it as the
     * previous goods line.
     */
    public void addGoodsToPickedList(SalesPickGoodsData data) {

        PickedGoodsDetail detail = new PickedGoodsDetail();
        ObjectConverter.copyProperties(data, detail);
        List stockoutList = ObjectConverter.convertList(data.getStockoutList(), data1 -> new PickStockoutOrderData());
        detail.setPickedNum(data.getPickNum());
        detail.setPositionNo(data.getPositionData().getPositionNo());
        detail.setStockoutList(stockoutList);
        detail.setStockNum(data.getPositionData().getStockNumShow());
        pickedGoodsList.add(detail);

        llBeforeGoods.setVisibility(View.VISIBLE);
        String info = data.returnGoodsPropInfo(GoodsInfoUtils.getInfo(mGoodsShowMask, data), mGoodsProMask);
        tvBeforeGoods.setText("上一货品：" + info);
    }

    /**
     * Only the vertical distance between finger down and the last move is checked; the touch is
     * then passed on to the scroll view so scrolling still works.
     */
    private void setGestureListener() {

        ScrollView svGoodsInfo = getView().findViewById(R.id.sv_goods_info);
        svGoodsInfo.setOnTouchListener(new View.OnTouchListener() {
            float startY = 0;
            float currentY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        currentY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A downward drag of more than 10 pixels brings back the current goods and
                        // position panes hidden after a scan.
                        if (currentY - startY > 0 && Math.abs(currentY - startY) > 10) {
                            rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
                            llCurrentPosition.setVisibility(View.VISIBLE);
                            llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
                        }
                        break;
                    }

                }
                return svGoodsInfo.onTouchEvent(event);
            }
        });
    }

    /**
     * In the finished-row state, or once past the last row, the image shown belongs to the row at
     * mCurrentIndex - 1, which is what is still drawn.
     */
    @Click(R.id.iv_goods)
    public void showCurrentGoodsImage() {
        int index = mCurrentIndex;
        if (index >= mShowList.size() || (rlNextButton.getVisibility() == View.VISIBLE && llNextInfo.getVisibility() == View.VISIBLE)) {
            index = mCurrentIndex - 1;
        }
        SalesPickGoodsData data = mShowList.get(index);
        mImageShowDialog.setImage(ivGoods, data.getImgUrl());
        mImageShowDialog.show();
    }

    /**
     * In the finished-row state mCurrentIndex already names the next row; otherwise the preview is
     * for mCurrentIndex + 1.
     */
    @Click(R.id.iv_next_goods)
    public void showNextGoodsImage() {
        int index = mCurrentIndex;
        if (rlNextButton.getVisibility() == View.GONE) {
            index = mCurrentIndex + 1;
        }
        SalesPickGoodsData data = mShowList.get(index);
        mImageShowDialog.setImage(ivNextGoods, data.getImgUrl());
        mImageShowDialog.show();
    }

    @Click(2131298498)
    public void showGoodsAndPositionInfo() {
        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
    }


    /**
     * Refused while another request is in flight, so the final submission is not sent twice.
     */
    @Click(R.id.btn_commit)
    void OnClickCommit() {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.busy));
            return;
        }
        // The last row's progress is queued here unless a by-time call has already sent it and
        // cleared the flag.
        if (isSubmitProgress)
            addProgress();

        //调用拣货保存接口
        submitPickInfo();
    }

    /**
     * Printing needs a connected printer and a loaded template; a missing template starts a reload
     * and the picker has to tap again afterwards.
     */
    @Click(R.id.btn_print_stock)
    public void printStockTag() {
        if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_connet_templet_print));
            chooseBluePrinter();
            return;
        }
        if (mPrintTemplateBody == null) {
            getPrintTemplate();
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_template_load_fail));
            return;
        }
        showPrintTagDialog();
    }

    /**
     * When stock labels are printed, the picked goods screen opens only with a connected printer,
     * and it is then told it may print.
     */
    @Click(2131296915)
    public void showBeforeGoods() {
        if (pickedGoodsList == null || pickedGoodsList.size() == 0)
            return;
        if (salesPickOrder.getPrintStockSpec() == 1) {
            if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_connet_templet_print));
                chooseBluePrinter();
                return;
            }
            PickedGoodsActivity_.intentBuilder(this).setPickedGoodsJson(JSON.toJSONString(pickedGoodsList)).setOrderCount(salesPickOrder.getOrderCount()).setShowType(2).setPrint(salesPickOrder.getPrintStockSpec() == 1).start();
        } else
            PickedGoodsActivity_.intentBuilder(this).setPickedGoodsJson(JSON.toJSONString(pickedGoodsList)).setOrderCount(salesPickOrder.getOrderCount()).setShowType(2).start();
    }


    /**
     * Rebuilds the row's stockout split from the original entry, skipping units earlier rows of
     * the same goods have used (oldNum) and filling up to the row's num.
     */
    private void setStockOutList(SalesPickGoodsData salesPickGoodsData) {//按订单
        SalesPickGoodsData pickGoodsData = StreamSupport.stream(salesPickOrder.getPickGoodsDataList()).filter(data ->
                salesPickGoodsData.getSpecId() == data.getSpecId() && salesPickGoodsData.getBatchId() == data.getBatchId() && salesPickGoodsData.getExpireDate().equals(data.getExpireDate())
                ).findAny().orElse(null);
        if (pickGoodsData==null) {
            return;
        }
        // Example: original stockouts of 3, 4 and 5, oldNum 5 and row num 4; the first is skipped,
        // leaving oldNum 2, the second gives 4 - 2 = 2 units, and the third gives the remaining 2,
        // so the row splits 2 and 2.
        int originNum = pickGoodsData.getOldNum();
        int leftNum = salesPickGoodsData.getNum();
        for (PickStockoutOrderData stockout : pickGoodsData.getStockoutList()) {
            if (originNum >= stockout.getNum()) {
                originNum = originNum - stockout.getNum();
                continue;
            }
            if (leftNum == 0)
                break;
            PickStockoutOrderData temp = new PickStockoutOrderData();
            ObjectConverter.copyProperties(stockout, temp);

            if (leftNum >= temp.getNum() - originNum) {
                temp.setNum(temp.getNum() - originNum);
                leftNum = leftNum - temp.getNum();
                originNum = 0;
            } else {
                temp.setNum(leftNum);
                leftNum = 0;
            }

            salesPickGoodsData.getStockoutList().add(temp);
        }
    }

    /**
     * The keys of the selection array are positions in the error list; checked positions supply
     * order ids for the reprint.
     */
    private void getRepaintList(List<ErrorMessage> errorMessageList, SparseBooleanArray selectList) {
        int size = selectList.size();
        List<Integer> repaintIds = new ArrayList<>();
        ErrorMessage message;
        for (int i = 0; i < size; i++) {
            int key = selectList.keyAt(i);
            message = errorMessageList.get(key);
            if (selectList.get(key))
                repaintIds.add(message.getOrderId());
        }

        // Nothing checked means every failed order is reprinted.
        if (repaintIds.size() == 0) {
            for (ErrorMessage temp : errorMessageList) {
                repaintIds.add(temp.getOrderId());
            }
        }

        LoadingDialog.setLoading(true);
        //重新打印
        api().sales().reprintOrders(repaintIds, "").done(r -> {
            onPrintListReceived(r);
        });
    }

    /**
     * Marks the upcoming row at mCurrentIndex short; fresh stock is loaded before the dialog
     * opens.
     */
    @Click(R.id.tv_next_goods_mark_lack)
    public void nextGoodsMarkLack() {
        refreshStockNum(mShowList.get(mCurrentIndex), false);
    }

    /**
     * In the finished-row and end states the row still drawn is the one at mCurrentIndex - 1, so
     * that row is marked and mIsPacked tells markGoodsLack to step back to it.
     */
    @Click(R.id.tv_cur_goods_mark_lack)
    public void currentGoodsMarkLack() {
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            mIsPacked = true;
            JournalLogger.logMessage(TAG + "进阶拣货当前货品点击标记缺货：" + mShowList.get(mCurrentIndex - 1).getSpecId());
            refreshStockNum(mShowList.get(mCurrentIndex - 1), true);
        } else {
            mIsPacked = false;
            JournalLogger.logMessage(TAG + "进阶拣货当前货品点击标记缺货：" + mCurrentGoods.getSpecId());
            refreshStockNum(mCurrentGoods, true);
        }
    }

    /**
     * The upcoming row is already mCurrentGoods in the finished-row state, since onScanSuccess
     * moved it on.
     */
    @Click(R.id.tv_next_goods_no_barcode)
    public void nextGoodsNoBarcode() {
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.tip_no_barcode_pick_limited));
            return;
        }
        JournalLogger.logMessage(TAG + "进阶拣货下一货品点击无码拣货：" + mCurrentGoods.getSpecId());
        alert(builder -> buildSubmitNoBarcodeDialog(builder));
    }

    private AlertDialog buildSubmitNoBarcodeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.tip_no_barcode_pick))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.text_command_ok), (dialog, which) -> onNextNoBarcodeConfirm(dialog, which))
                .setNegativeButton(getStringRes(R.string.text_command_cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * The quota drops only for a spec not picked without barcode before and only while it is
     * positive, so -1 keeps meaning no limit; with a quota of 2, picking the same spec twice
     * leaves 1.
     */
    private void onNextNoBarcodeConfirm(DialogInterface dialog, int which) {
        if (noBarcodeSet.add(mCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        onScanSuccess(true);
    }

    /**
     * @param noBarcode 是否为无码拣货
     */
    private void onScanSuccess(boolean noBarcode) {

        // In the finished-row state this scan belongs to the next row, so the finished row's
        // progress is queued first. In cancellation mode the method stops here, and
        // onSubmitByTimeDone draws the next row and counts this scan again once the reply arrives.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            final StockoutPickProgress temp = addProgress();
            if (mCancelOrderNotPick) {
                submitCurrentGoodsByTime(temp, ON_SCAN_SUCCESS, false);
                return;
            } else {
                //提交当前货品（拣货进度）
                submitCurrentGoods(temp, mCurrentNoBarcode);
            }
            showGoodsInfo();
        }

        // Set only after the finished row's progress has been built, so each row carries its own
        // no-barcode flag.
        mCurrentNoBarcode = noBarcode;
        rlCurrentGoodsInfo.setVisibility(View.GONE);
        llCurrentPosition.setVisibility(View.GONE);
        llStockNum.setVisibility(salesPickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);

        // The stockout being filled is highlighted in the grid by its order index minus one.
        PickStockoutOrderData tempData = mCurrentGoods.getStockoutList().get(mCurrentStockOutIndex);
        mNewDisAdapter.setSelection(tempData.getIndex() - 1, false);
        mNewDisAdapter.notifyDataSetChanged();
        tvJumpGoods.setVisibility(View.GONE);
        switch (mScanType) {
            // One unit per scan; for stockouts of 2 and 1, two scans fill the first, the third
            // fills the second and moves the index past the end.
            case SCAN_EVERY:
                tempData.setPickNum(tempData.getPickNum() + 1);
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + 1);
                showAndSpeak(String.format(getStringRes(R.string.every_pick_goods_speak_tip), tempData.getIndex()));
                if (tempData.getPickNum() == tempData.getNum()) {
                    mCurrentStockOutIndex++;
                }
                break;
            // One scan fills the whole stockout and the announcement speaks its order index,
            // quantity and unit.
            case SCAN_ANY:
                tempData.setPickNum(tempData.getNum());
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + tempData.getNum());
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName(getString(R.string.any_goods_unit_name));
                }
                showAndSpeak(String.format(getStringRes(R.string.any_pick_goods_speak_tip), tempData.getIndex(), tempData.getNum(), mCurrentGoods.getUnitName()));
                mCurrentStockOutIndex++;
                break;
            // One scan fills the whole row and the index moves on at once; the stockout pick
            // counts are not filled in this mode.
            case SCAN_ONCE:
                mCurrentGoods.setPickNum(mCurrentGoods.getStockPickNum());
                mNewDisAdapter.setSelection(mCurrentGoods.getStockoutList().get(mCurrentGoods.getStockoutList().size() - 1).getIndex() - 1, false);
                mNewDisAdapter.notifyDataSetChanged();
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName("个");
                }

                showAndSpeak((mCurrentGoods.getStockoutList().size() == 1) ? String.format(getStringRes(R.string.any_pick_goods_speak_tip), mCurrentGoods.getStockoutList().get(0).getIndex(),
                        mCurrentGoods.getStockPickNum(), mCurrentGoods.getUnitName()) :
                        mCurrentGoods.getStockPickNum() + mCurrentGoods.getUnitName());

                // Advancing shows the next button and points mCurrentGoods at the next row without
                // redrawing, so the finished row stays on screen until the next scan.
                mCurrentIndex++;
                if (mCurrentIndex < mShowList.size()) {
                    rlNextButton.setVisibility(View.VISIBLE);
                    setNextPositionText();
                    mCurrentGoods = mShowList.get(mCurrentIndex);
                    speakInfo();
                } else {
                    if (mJumpGoodsList.size() > 0) {
                        addProgress();
                        showJumpedGoods();
                        return;
                    }
                    showAndSpeak(getStringRes(R.string.tip_aready_show_last));
                    btnCommit.setVisibility(View.VISIBLE);
                }

                return;
            default:
                break;
        }

        // All stockouts counted: move to the next row, reset the stockout index and announce the
        // next position.
        if (mCurrentStockOutIndex >= mCurrentGoods.getStockoutList().size()) {
            mCurrentIndex++;
            mCurrentStockOutIndex = 0;
            if (mCurrentIndex < mShowList.size()) {
                rlNextButton.setVisibility(View.VISIBLE);
                setNextPositionText();
                mCurrentGoods = mShowList.get(mCurrentIndex);
                speakInfo();
            }
        }
        // Past the last row the final progress is queued only when jumped goods remain and are
        // handed on; otherwise OnClickCommit queues it.
        if (mCurrentIndex >= mShowList.size()) {
            if (mJumpGoodsList.size() > 0) {
                addProgress();
                showJumpedGoods();
                return;
            }
            showAndSpeak(getStringRes(R.string.tip_aready_show_last));
            btnCommit.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Speaks the row at mCurrentIndex, which callers move before calling; the position number is
     * spaced out by ToastHelper and the goods text is added only when the speak goods name setting
     * is on.
     */
    public void speakInfo() {
        SalesPickGoodsData goods = mShowList.get(mCurrentIndex);
        StringBuffer speakInfo = new StringBuffer();
        //增加语音播报货品名称相关信息的设置
        if (mApp.getBoolean("pick_speak_goods_name",false)) {
            String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask,
                    goods.getGoodsName(),
                    goods.getShortName(),
                    goods.getGoodsNo(),
                    goods.getSpecNo(),
                    goods.getSpecName(),
                    goods.getSpecCode(),
                    goods.getBarcode()
            );
            goodsInfo = goods.returnGoodsPropInfo(goodsInfo,mGoodsProMask);
            speakInfo.append(ToastHelper.spaceOut(goods.getPositionData().getPositionNo())).append("，").append(goodsInfo);
        }else{
            speakInfo.append(ToastHelper.spaceOut(goods.getPositionData().getPositionNo()));
        }
        ttsUtil.speak(speakInfo.toString());
    }

    /**
     * Scan modes of onScanSuccess: one unit per scan, one stockout per scan, or one scan for the
     * whole row.
     */
    public enum ScanTypes {
        SCAN_EVERY, SCAN_ANY, SCAN_ONCE
    }

    /**
     * Opens the upcoming row's lack dialog through the single-instance guard of markLackDialog.
     */
    private void showNextLackDialog() {
        markLackDialog((builder -> buildNextMarkLackDialog(builder)));
    }

    /**
     * Sends the whole progress queue with the number of distinct specs picked without barcode;
     * failures offer a retry that sends the queue again.
     */
    private void submitPickInfo() {
        LoadingDialog.setLoading(true);
        api().pick().submitPick(salesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done(this::onSubmitPickInfoDone)
                .fail(this::onSubmitPickInfoFailed);

    }

    /**
     * The stored cart and pick numbers are cleared once the pick is accepted.
     */
    private void onSubmitPickInfoDone(Map info) {
        LoadingDialog.setLoading(false);
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        // A missing status reads as -1 and a missing mode as 0, so only an explicit collaborative
        // mode of 1 with status 0 skips printing and returns to the fetch-order page.
        int status = info.get("status") == null ? -1 : (int) info.get("status");
        int collaborativeMode = info.get("collaborative_mode") == null ? 0 : (int) info.get("collaborative_mode");
        if (collaborativeMode == 1 && status == 0) {
            ToastUtils.showToastAndReport("协作波次拣货完成");
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        } else {
            List lackOrderSeqs = (List) info.get("lack_order_seq");
            if (lackOrderSeqs == null) {
                lackOrderSeqs = new ArrayList();
            }
            LackGoodsOrder lackGoodsOrder = new LackGoodsOrder();
            lackGoodsOrder.setLackList(lackOrderSeqs);
            showPrintDialog(lackGoodsOrder);
        }
    }

    /**
     * The retry dialog resubmits the same queue unchanged.
     */
    private void onSubmitPickInfoFailed(RequestError error) {
        String msg = String.format(getStringRes(R.string.request_warn), error.getDetail());
        alert(msg,
                getStringRes(2131822352),
                confirm -> onSubmitConfirmed(confirm));
    }

    private void onSubmitConfirmed(Boolean confirmed) {
        if (confirmed) {
            submitPickInfo();
        }
    }

    /**
     * Used when leaving early: the finished but unqueued row is queued, the end state goes through
     * the full commit, and with an empty queue the page leaves without a call.
     */
    private void submitPickedGoods() {
        //提交当前货品进度
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            addProgress();
        }
        if(btnCommit.getVisibility() == View.VISIBLE){
            OnClickCommit();
            return;
        }

        // Nothing left to send, so there is no request and the page returns directly.
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        //调用提交拣货进度接口
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(result -> onSubmitPickedGoodsDone(result)).fail(error ->
                onSubmitPickedGoodsFailed(error));


    }


    private void onSubmitPickedGoodsDone(List result) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void onSubmitPickedGoodsFailed(RequestError error) {
        alert("拣货进度提交失败," + error.getDetail(),
                getString(2131822352),
                confirm -> onPickedGoodsConfirmed(confirm));
    }

    private void onPickedGoodsConfirmed(Boolean confirm) {
        if (confirm) {
            submitPickedGoods();
        }
    }

    /**
     * Returns null and opens nothing while a lack dialog already exists. The builder function
     * shows the dialog itself, and dismissal resolves the promise and clears the shared lack
     * state.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder, AlertDialog> builder) {
        if (mMarkLackDialog != null) return null;

        mMarkLackDialog = builder.apply(new AlertDialog.Builder(getActivity()));
        Deferred deferred = new DeferredObject();
        mMarkLackDialog.setOnDismissListener((dialog) -> onMarkLackDismissed(deferred, dialog));
        return deferred.promise();
    }

    public void markLackGoodsDialog(SalesPickGoodsData checkedGoods) {
        markLackDialog(builder -> buildMarkLackDialog(checkedGoods, builder));
    }

    /**
     * 建立货品缺货弹框
     */
    private AlertDialog buildMarkLackDialog(SalesPickGoodsData checkedGoods, AlertDialog.Builder builder) {
        // The quantity field starts at what has already been picked on the row, and the picker
        // changes it to the number actually found.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.module_dialog_mark_lack_goods, null);

        final TextView tvMarkLackNum = layout.findViewById(R.id.tv_lack_num);
        tvMarkLackNum.setText(String.valueOf(checkedGoods.getPickNum()));
        mLackNum = String.valueOf(checkedGoods.getPickNum());
        AlertDialog mMarkLackGoodsDialog = builder
                .setCancelable(false)
                .create();
        mMarkLackGoodsDialog.setView(layout);

        String info = GoodsInfoUtils.getInfo(mGoodsShowMask, checkedGoods);
        info = checkedGoods.returnGoodsPropInfo(String.format(getStringRes(R.string.mark_lack_tip), info), mGoodsProMask);
        ((TextView) layout.findViewById(R.id.tv_goods_info)).setText(info);
        ((TextView) layout.findViewById(R.id.tv_stock_num))
                .setText(ResourceUtils.getString2(R.string.tv_stock_num) + checkedGoods.getPositionData().getStockNum());

        layout.findViewById(R.id.tv_cancel).setOnClickListener(view -> mMarkLackGoodsDialog.cancel());

        RelativeLayout rlShowPosition = layout.findViewById(R.id.rl_show_position);
        AutoHideXClearEditView etPositionNo = layout.findViewById(R.id.et_position_no);

        layout.findViewById(R.id.tv_command_ok).setOnClickListener(view -> onMarkLackPositionConfirmCurrent(checkedGoods, etPositionNo, view));

        layout.findViewById(R.id.tv_show_position).setOnClickListener(view -> togglePositionLayout(rlShowPosition, view));
        isShowPosition = false;
        ((RelativeLayout) layout.findViewById(R.id.rl_select_position)).setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);

        Button btnLackWithoutPosition = layout.findViewById(R.id.btn_lack_without_position);
        btnLackWithoutPosition.setVisibility(View.GONE);
        // The button to mark short without scanning appears when scanning is not required or when
        // the row has no real position id to scan.
        if(!markLackScanPosition || checkedGoods.getPositionData().getPositionId() <= 0) {
            btnLackWithoutPosition.setVisibility(View.VISIBLE);
        }
        btnLackWithoutPosition.setOnClickListener(view -> onMarkLackNoScanClick(checkedGoods, view));

        // Any watcher stored in the tag earlier is removed before the new one is added, so only
        // one listener updates mLackNum.
        tvMarkLackNum.removeTextChangedListener((TextWatcher) tvMarkLackNum.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mLackNum = String.valueOf(editable);
            }
        };
        tvMarkLackNum.setTag(watcher);
        tvMarkLackNum.addTextChangedListener(watcher);
        mMarkLackGoodsDialog.show();
        return mMarkLackGoodsDialog;
    }

    /**
     * 标记缺货弹框点击不扫描货位直接标缺的按钮
     */
    private void onMarkLackNoScanClick(SalesPickGoodsData checkedGoods, View view) {
        // 如果设置了库存和位置的限制
        if (limitStockNum > 0 && checkedGoods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        // Reached when the limit is off or the stock is within it; with a limit of 5 and a
        // position stock of 8 the lack is refused and the dialog closes instead.
        checkMarkLack(checkedGoods);
    }

    /**
     * 标记缺货
     *
     * @param checkedGoods
     */
    private void checkMarkLack(SalesPickGoodsData checkedGoods) {
        // The next-row dialog asks for no quantity, so the whole upcoming row is marked short
        // straight away.
        if (mIsNext) {
            mMarkLackDialog.dismiss();
            if (mCancelOrderNotPick) {
                markNextGoodsLackSubmitByTime();
            } else {
                markNextGoodsLack();
            }
            return;
        }
        // An empty quantity is refused and the dialog stays open for correction.
        if (StringUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.mark_lack_err));
            return;
        }
        try {
            // The picked quantity cannot exceed the row's should-pick.
            if (NumberParser.parseInt(mLackNum) > checkedGoods.getStockPickNum()) {
                showAndSpeak(getStringRes(R.string.scan_goods_out_of_stock));
                return;
            }
            checkedGoods.setPickNum(NumberParser.parseInt(mLackNum));

            int lackNum = NumberParser.parseInt(mLackNum);
            // Spreads the quantity over the stockouts in order. Example: stockouts of 3, 2 and 4
            // with quantity 4 get 3, then 1, then 0, and markGoodsLack then drops the empty
            // stockout and shrinks the others to 3 and 1.
            for (PickStockoutOrderData orderData : checkedGoods.getStockoutList()) {
                if (lackNum <= 0 && orderData.getPickNum() > 0) {
                    orderData.setPickNum(0);
                } else if (lackNum > orderData.getNum()) {
                    orderData.setPickNum(orderData.getNum());
                    lackNum -= orderData.getNum();
                } else {
                    orderData.setPickNum(lackNum);
                    lackNum = 0;
                }
            }

            // The dialog is dismissed only after the lack is processed, because dismissal clears
            // mIsNext and mLackNum.
            markGoodsLack(mIsPacked);
            mMarkLackDialog.dismiss();
        } catch (NumberFormatException e) {
            showAndSpeak(getStringRes(R.string.mark_lack_nan));
        }
        return;
    }

    /**
     * 切换仓位布局显示/隐藏
     */
    private void togglePositionLayout(RelativeLayout rlShowPosition, View view) {
        // Expanding the manual position area makes scans ignored; collapsing it lets scans check
        // the position again.
        int newVisibility = rlShowPosition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = newVisibility == View.VISIBLE;
        rlShowPosition.setVisibility(newVisibility);
    }

    /**
     * 标记缺货弹框点击确定
     */
    private void onMarkLackPositionConfirmCurrent(SalesPickGoodsData checkedGoods, AutoHideXClearEditView etPositionNo, View view) {
        // The typed position must match the row's position number, ignoring case, before the lack
        // is accepted.
        if (!checkedGoods.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(etPositionNo.getText()))) {
            showAndSpeak(getStringRes(R.string.pos_wrong));
            return;
        }
        //如果设置了库存和位置的限制
        if (limitStockNum > 0 && checkedGoods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkMarkLack(checkedGoods);
    }

    private AlertDialog buildNextMarkLackDialog(AlertDialog.Builder builder) {
        // Marks the dialog as the next-row kind, so checkMarkLack takes its branch;
        // onMarkLackDismissed resets it.
        mIsNext = true;
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.module_dialog_each_pick, null);
        layout.findViewById(R.id.tv_mark_all_lack).setVisibility(View.GONE);
        CheckBox cbEachLack = layout.findViewById(R.id.cb_each_lack);
        cbEachLack.setOnCheckedChangeListener((buttonView, isChecked) -> onMarkLackCheckChanged(cbEachLack, buttonView, isChecked));
        cbEachLack.setVisibility(View.GONE);
        cbEachLack.setChecked(mApp.getBoolean("pick_mark_current_lack", false));
        AlertDialog mMarkLackGoodsDialog = builder.setCancelable(false)
                .create();

        // The row marked is the upcoming one at mCurrentIndex.
        SalesPickGoodsData checkedGoods = mShowList.get(mCurrentIndex);
        mMarkLackGoodsDialog.setView(layout);

        String info = GoodsInfoUtils.getInfo(mGoodsShowMask, checkedGoods);
        info = checkedGoods.returnGoodsPropInfo(String.format(getStringRes(R.string.mark_lack_tip), info), mGoodsProMask);
        ((TextView) layout.findViewById(R.id.tv_goods_info)).setText(info);
        ((TextView) layout.findViewById(R.id.tv_stock_num)).setText(ResourceUtils.getString2(R.string.tv_stock_num) + checkedGoods.getPositionData().getStockNum());

        layout.findViewById(R.id.tv_cancel).setOnClickListener(view -> mMarkLackGoodsDialog.cancel());
        RelativeLayout rlShowPosition = layout.findViewById(R.id.rl_show_position);
        AutoHideXClearEditView etPositionNo = layout.findViewById(R.id.et_position_no);

        layout.findViewById(R.id.tv_command_ok).setOnClickListener(view -> confirmPositionAndMarkLack(checkedGoods, etPositionNo, view));

        layout.findViewById(R.id.tv_show_position).setOnClickListener(view -> toggleStockPosition(rlShowPosition, view));
        ((RelativeLayout) layout.findViewById(R.id.rl_select_position)).setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);
        Button btnLackWithoutPosition = layout.findViewById(R.id.btn_lack_without_position);
        btnLackWithoutPosition.setVisibility(View.GONE);
        if(!markLackScanPosition || checkedGoods.getPositionData().getPositionId() <= 0) {
            btnLackWithoutPosition.setVisibility(View.VISIBLE);
        }
        btnLackWithoutPosition.setOnClickListener(view -> onNextMarkLackButtonClick(checkedGoods, view));

        isShowPosition = false;
        mMarkLackGoodsDialog.show();

        return mMarkLackGoodsDialog;
    }



    private void setDistribute(SalesPickGoodsData salesPickGoodsData) {

        int leftNum = salesPickGoodsData.getStockPickNum();

        int originNum = 0;
        for (int i = 0; i < mShowList.indexOf(salesPickGoodsData); i++) {
            SalesPickGoodsData temp = mShowList.get(i);
            if (salesPickGoodsData.getSpecId() == temp.getSpecId() && salesPickGoodsData.getBatchId() == temp.getBatchId() && salesPickGoodsData.getExpireDate().equals(temp.getExpireDate())) {
                originNum += temp.getStockPickNum();
            }
        }
        SalesPickGoodsData pickGoodsData = StreamSupport.stream(salesPickOrder.getPickGoodsDataList()).filter(data ->
                salesPickGoodsData.getSpecId() == data.getSpecId() && salesPickGoodsData.getBatchId() == data.getBatchId() && salesPickGoodsData.getExpireDate().equals(data.getExpireDate())
        ).findFirst().orElse(null);
        //出库单分配数据转换拷贝
        salesPickGoodsData.setStockoutList(ObjectConverter.convertList(pickGoodsData.getStockoutList(), data1 -> new PickStockoutOrderData()));

        for (PickStockoutOrderData stockout : salesPickGoodsData.getStockoutList()) {
            if (stockout.getNum() <= originNum) {
                originNum -= stockout.getNum();
                stockout.setNum(0);
                continue;
            }

            if (leftNum >= stockout.getNum() - originNum) {
                stockout.setNum(stockout.getNum() - originNum);
                leftNum -= stockout.getNum();
                originNum = 0;
            } else {
                stockout.setNum(leftNum);
                leftNum = 0;
            }
        }

        for (int i = 0; i < salesPickGoodsData.getStockoutList().size(); i++) {
            PickStockoutOrderData stockout = salesPickGoodsData.getStockoutList().get(i);
            if (stockout.getNum() == 0) {
                salesPickGoodsData.getStockoutList().remove(stockout);
                i--;
            }
        }

    }

    /**
     * Used in the mid-row state; the flag is set before onScanSuccess runs so the row is recorded
     * as picked without barcode.
     */
    private void onCurrentNoBarcodeConfirm(DialogInterface dialog, int which) {
        mCurrentNoBarcode = true;
        if (noBarcodeSet.add(mCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }

        onScanSuccess(true);
    }

    private void onConsignConfirmed(DialogInterface dialog, int which) {
        consignOrder();
    }

    /**
     * When the error text contains the single-package message the page returns to the fetch-order
     * route; otherwise the error is spoken.
     */
    private void onConsignFailed(RequestError error) {
        if (error.getDetail().indexOf(getString(R.string.single_not_support_package)) != -1) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            showAndSpeak(error.getDetail());
        }
    }
    /**
     * No print errors means success and a return to the fetch-order page; otherwise the failed
     * orders are listed for reprint.
     */
    private void onConsignResult(List<ErrorMessage> errorMessageList) {
        LoadingDialog.setLoading(false);
        if (errorMessageList == null || errorMessageList.size() == 0) {
            showAndSpeak(getString(R.string.text_commit_print_info_success));
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        showPrintListDialog(errorMessageList);
    }

    private void consignOrder() {
        // 判断系统参数  : 是否拣货完成后调用发货出库
        boolean consignAfterPick = (mApp.getIntParsed("stockout_consign_after_sort_pick", 0) & 4) != 0;
        // Consignment runs only when bit 4 of the setting is set; a value of 6 gives 6 & 4 = 4 and
        // consigns, while 3 gives 0 and the page returns without it.
        if (!consignAfterPick) {
            // 不进行发货出库
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        } else {
            // 进行发货出库
            LoadingDialog.setLoading(true);
            api().sales().batchConsignByPickList(salesPickOrder.getPickNo(), 3).done(r -> onConsignResult(r));
        }
    }

    /**
     * Only one failed-print list is shown at a time; a second request while it is open does
     * nothing.
     */
    private void showPrintListDialog(List<ErrorMessage> errorMessageList) {
        if (mDialog != null && mDialog.isShowing()) return;

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) (dm.widthPixels * 0.8));
        mDialog.setErpApi(api());
        // The colour int is written as hex with its alpha byte, for example 0xFFFF8800 becomes
        // #ffff8800.
        String color = "#" + Integer.toHexString(getResources().getColor(R.color.btn_orange));
        mDialog.setErrorMessage(getString(R.string.text_page_order_print_failed), color);

        // Each message is rewritten in place so the list shows the order name and the error
        // prefixed with the order number.
        for (ErrorMessage temp : errorMessageList) {
            temp.setNo(temp.getOrderName());
            temp.setError(temp.getOrderNo() + "  " + temp.getError());
        }
        mDialog.setData(errorMessageList, false);
        mDialog.setPrintListener((selectList, action) -> onRepaintSelected(errorMessageList, selectList, action));
        mDialog.setCancelListener(() -> dismissPrintListDialog());
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void onRepaintSelected(List<ErrorMessage> errorMessageList, SparseBooleanArray selectList, String action) {
        getRepaintList(errorMessageList, selectList);
    }


    private void dismissPrintListDialog() {
        mDialog.dismiss();
    }

    /**
     * After a reprint, an empty error list means success; remaining failures reopen the list
     * dialog.
     */
    private void onPrintListReceived(List<ErrorMessage> errorMessageList) {
        LoadingDialog.setLoading(false);
        if (errorMessageList == null || errorMessageList.size() == 0) {
            showAndSpeak(getString(R.string.text_commit_print_info_success));
            return;
        }
        showPrintListDialog(errorMessageList);
    }

    /**
     * 标记缺货
     */
    private void markGoodsLack(boolean mIsPacked) {

        // Marking the finished row: step back to it, keep only the stockouts with units picked,
        // sized to those units, and pass the shortfall to a later row of the same goods.
        if (mIsPacked) {
            mCurrentIndex--;
            SalesPickGoodsData mCurGood = mShowList.get(mCurrentIndex);

            for (int i = 0; i < mCurGood.getStockoutList().size(); i++) {
                if (mCurGood.getStockoutList().get(i).getPickNum() == 0) {
                    mCurGood.getStockoutList().remove(i);
                    i--;
                } else {
                    mCurGood.getStockoutList().get(i).setNum(mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum());
                }
            }
            // Walks from the end and stops at the first match, so the shortfall goes to the
            // matching row furthest down. Example: should-pick 5 with 3 picked moves 2 onto a
            // later row picking 4, making 6, and that row's position stock is set to 6.
            for (int i = mShowList.size() - 1; i > mCurrentIndex; i--) {
                SalesPickGoodsData temp = mShowList.get(i);
                if (temp.getSpecId() == mCurGood.getSpecId() && temp.getBatchId() == mCurGood.getBatchId() && temp.getExpireDate().equals(mCurGood.getExpireDate())) {
                    temp.setStockPickNum(temp.getStockPickNum() + (mCurGood.getStockPickNum() - mCurGood.getPickNum()));
                    temp.getPositionData().setStockNum(temp.getStockPickNum());
                    temp.setNum(temp.getNum() + (mCurGood.getStockPickNum() - mCurGood.getPickNum()));
                    break;
                }
            }


            // Stepping forward again puts the index one past the lacked row, which is what
            // addProgress needs to queue it.
            if (++mCurrentIndex >= mShowList.size()) {
                showAndSpeak(getStringRes(R.string.tip_aready_show_last));
                btnCommit.setVisibility(View.VISIBLE);
            } else {
                StockoutPickProgress temp = addProgress();
                if (mCancelOrderNotPick) {
                    submitCurrentGoodsByTime(temp, MARK_CURRENT_LACK, false);
                    return;
                } else {
                    submitCurrentGoods(temp, mCurrentNoBarcode);
                }

                mCurrentStockOutIndex = 0;
                speakInfo();
                showGoodsInfo();
            }
        } else {

            // Marking the row being picked works the same way, but no step back is needed.
            SalesPickGoodsData mGoods = mShowList.get(mCurrentIndex);
            for (int i = 0; i < mGoods.getStockoutList().size(); i++) {
                if (mGoods.getStockoutList().get(i).getPickNum() == 0) {
                    mGoods.getStockoutList().remove(i);
                    i--;
                } else {
                    mGoods.getStockoutList().get(i).setNum(mGoods.getStockoutList().get(i).getPickNum());
                }
            }
            for (int i = mShowList.size() - 1; i > mCurrentIndex; i--) {
                SalesPickGoodsData temp = mShowList.get(i);//移动数据
                if (temp.getSpecId() == mGoods.getSpecId() && temp.getBatchId() == mGoods.getBatchId() && temp.getExpireDate().equals(mGoods.getExpireDate())) {
                    temp.setStockPickNum(temp.getStockPickNum() + (mGoods.getStockPickNum() - mGoods.getPickNum()));
                    temp.getPositionData().setStockNum(temp.getStockPickNum());
                    temp.setNum(temp.getNum() + (mGoods.getStockPickNum() - mGoods.getPickNum()));
                    break;
                }
            }
            // The index moves first so addProgress queues the lacked row.
            mCurrentIndex++;
            final StockoutPickProgress temp = addProgress();
            if (mCurrentIndex >= mShowList.size()) {//最后货品
                if (mJumpGoodsList.size() > 0) {
                    showJumpedGoods();
                    return;
                }
                // At the end with no jumped goods the entry is taken back out, because
                // OnClickCommit queues the last row itself.
                mLostProgressList.remove(temp);
                showAndSpeak(getStringRes(R.string.tip_aready_show_last));
                btnCommit.setVisibility(View.VISIBLE);
                return;
            }
            if (mCancelOrderNotPick) {
                submitCurrentGoodsByTime(temp, MARK_CURRENT_LACK, false);
                return;
            } else {
                submitCurrentGoods(temp, mCurrentNoBarcode);
            }
            mCurrentStockOutIndex = 0;
            showGoodsInfo();
            speakInfo();

        }

    }

    /**
     * Hands the order with the jumped goods and the unsent progress to the jumped goods fragment,
     * which carries on from there.
     */
    private void showJumpedGoods(){
        Bundle bundle = new Bundle();
        salesPickOrder.setJumpPackList(mJumpGoodsList);
        salesPickOrder.setPickProgressList(mLostProgressList);
        bundle.putSerializable("sales_pick_order", salesPickOrder);
        RouteUtils.startFragmentWithArgs(new PickJumpGoodsFragment(), bundle);

    }



    /**
     * Queues the finished row, empties the upcoming row's stockouts and queues that row as picked
     * with nothing, then passes its whole should-pick to a later matching row.
     */
    private void markNextGoodsLack() {
        StockoutPickProgress temp = addProgress();

        // Emptied before addProgress queues it, so the lacked row is recorded without any stockout
        // split.
        mShowList.get(mCurrentIndex).getStockoutList().clear();
        mCurrentIndex++;
        StockoutPickProgress nextTemp = addProgress();
        //判断当前货品是否超过数组最大的索引
        if (mCurrentIndex >= mShowList.size()) {//数组超过集合长度，末尾货品
            if (mJumpGoodsList.size() > 0) {
                showJumpedGoods();
                return;
            }
            // When the lacked row was the last one it is drawn once more, its own entry is
            // withdrawn for OnClickCommit to queue, and only the finished row's progress is sent.
            mCurrentIndex--;
            showGoodsInfo();
            showAndSpeak(getStringRes(R.string.tip_aready_show_last));
            btnCommit.setVisibility(View.VISIBLE);
            mLostProgressList.remove(nextTemp);
            mCurrentIndex++;
            submitCurrentGoods(temp, mCurrentNoBarcode);
            return;
        }


        // The lacked row is now at mCurrentIndex - 1, and its shortfall is its whole should-pick
        // because nothing on it was picked.
        SalesPickGoodsData mGoods = mShowList.get(mCurrentIndex - 1);

        for (int i = mShowList.size() - 1; i > mCurrentIndex; i--) {
            SalesPickGoodsData laterGoods = mShowList.get(i);//移动数据
            if (laterGoods.getSpecId() == mGoods.getSpecId() && laterGoods.getBatchId() == mGoods.getBatchId() && laterGoods.getExpireDate().equals(mGoods.getExpireDate())) {
                laterGoods.setStockPickNum(laterGoods.getStockPickNum() + (mGoods.getStockPickNum() - mGoods.getPickNum()));
                laterGoods.getPositionData().setStockNum(laterGoods.getStockPickNum());
                laterGoods.setNum(laterGoods.getNum() + (mGoods.getStockPickNum() - mGoods.getPickNum()));
                break;
            }
        }
        showGoodsInfo();
        speakInfo();
        // 显示新的货品后，提交标缺货品的进度
        submitCurrentGoods(nextTemp, false);
    }

    /**
     * Same queuing as markNextGoodsLack, but sent by time so cancelled stockouts come back; the
     * end or not-end tag tells onSubmitByTimeDone which redraw to use.
     */
    private void markNextGoodsLackSubmitByTime() {
        StockoutPickProgress temp = addProgress();
        mShowList.get(mCurrentIndex).getStockoutList().clear();
        mCurrentIndex++;
        temp = addProgress();

        if (mCurrentIndex >= mShowList.size()) {
            submitCurrentGoodsByTime(temp, MARK_NEXT_LACK_CONTAIN_END, false);
        } else {
            submitCurrentGoodsByTime(temp, MARK_NEXT_LACK_NOT_END, false);
        }


    }

    /**
     * The only button confirms and leads to consignOrder; the dialog cannot be dismissed
     * otherwise.
     */
    private AlertDialog buildPrintConfirmDialog(AlertDialog.Builder builder) {
        return builder
                .setMessage(getString(R.string.print_strong_pick))
                .setNegativeButton(getString(R.string.text_command_ok), (dialog, which) -> onConsignConfirmed(dialog, which))
                .setCancelable(false)
                .show();
    }

    private AlertDialog buildNoBarcodeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.tip_no_barcode_pick))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.text_command_ok), (dialog, which) -> onCurrentNoBarcodeConfirm(dialog, which))
                .setNegativeButton(getStringRes(R.string.text_command_cancel), ((dialog, which) -> dialog.cancel()))
                .show();
    }

    /**
     * Allowed only in the mid-row state, since the other states have their own no-barcode path for
     * the next row.
     */
    @Click(R.id.tv_no_barcode)
    public void currentGoodsNoBarcode() {
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE)
            return;
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.tip_no_barcode_pick_limited));
            return;
        }

        JournalLogger.logMessage(TAG + "进阶拣货点击无码拣货：" + mCurrentGoods.getSpecId());
        alert(builder -> buildNoBarcodeDialog(builder));

    }

    /**
     * Any earlier manager is closed before a new one is made; a saved device is bound at once, and
     * the stock label template is fetched.
     */
    public void loadPrintSetting() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        bluetoothManager = new BluetoothManager(this);
        String address = mApp.getStringCached("pack_box_bluetooth_addr", "");
        if (!TextUtils.isEmpty(address)) {
            bluetoothManager.bindDevice(address);
        }
        getPrintTemplate();
    }

    public void getPrintTemplate() {
        LoadingDialog.setLoading(true);
        api().base().getDefaultPrintTemplate("stock_spec").done(r -> onPrintTemplateLoaded(r));
    }

    /**
     * A template without nodes counts as missing, so printStockTag keeps trying to reload it.
     */
    private void onPrintTemplateLoaded(PrintTemplate printTemplate) {
        LoadingDialog.setLoading(false);
        if (printTemplate == null) {//异常
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.tip_get_print_info_err));
            return;
        }

        mPrintTemplateBody = printTemplate.getJson();
        if (mPrintTemplateBody.getNodes().size() == 0) {
            mPrintTemplateBody = null;
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_template_not_exits));
        }
    }

    /**
     * Only one label dialog at a time; dismissal resolves the promise and clears the field so the
     * next tap can open a new one.
     */
    protected Promise<AlertDialog, Object, Double> printStockTagDialog(Transformer<AlertDialog.Builder, AlertDialog> transformer) {
        if (printTagDialog != null) return null;

        printTagDialog = transformer.apply(new AlertDialog.Builder(getActivity()));
        Deferred deferred = new DeferredObject();
        printTagDialog.setOnDismissListener((dialog) -> {
            deferred.resolve((AlertDialog) printTagDialog);
            printTagDialog = null;
        });
        return deferred.promise();
    }

    /**
     * 显示打印库存标签对话框
     */
    public void showPrintTagDialog() {
        printStockTagDialog(builder -> buildPrintDialog(builder));
    }

    /**
     * The fill map starts from the goods' own fields, then adds the warehouse name read from the
     * local warehouse table, the position number and the stock text the picker typed.
     */
    public Map<String, Object> createPrintMap(SalesPickGoodsData mCurrentGoods, String stockNum) {
        Map<String, Object> fillMap = new HashMap<>();

        fillMap = ObjectConverter.toMap(mCurrentGoods);
        fillMap.put("warehouse_name", SQLite.select().from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId.is(mApp.getWarehouseId())).querySingle().getName());
        fillMap.put("position_no", mCurrentGoods.getPositionData().getPositionNo());
        fillMap.put("stock_num", stockNum);
        return fillMap;
    }


    private AlertDialog buildPrintDialog(AlertDialog.Builder builder) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.module_dialog_print, null);
        AlertDialog mPrintDialog = builder.setCancelable(true).create();
        mPrintDialog.setView(layout);
        int curIndex = mCurrentIndex;
        // In the finished-row and end states the row still drawn is at mCurrentIndex - 1.
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            curIndex = mCurrentIndex - 1;
        }
        SalesPickGoodsData curData = mShowList.get(curIndex);
        ((TextView) layout.findViewById(R.id.tv_stock_spec_printer_name)).setText(printerName);
        ((TextView) layout.findViewById(R.id.tv_goods_info)).setText(String.format(ResourceUtils.getString2(R.string.tv_purchase_pick_order_info), GoodsInfoUtils.getInfo(mGoodsShowMask, curData)));
        ((TextView) layout.findViewById(R.id.tv_stock_num)).setText("剩余库存：" + (curData.getPositionData().getStockNumShow() - curData.getStockPickNum()));
        ClearEditView stockNum = layout.findViewById(R.id.et_stock_num2);

        // The suggested stock is what remains after this pick: 12 on the position minus a
        // should-pick of 5 gives 7.
        stockNum.setText(String.valueOf(curData.getPositionData().getStockNumShow() - curData.getStockPickNum()));
        layout.findViewById(R.id.tv_cancel).setOnClickListener(view -> mPrintDialog.cancel());
        ((Button) layout.findViewById(R.id.btn_print_tag)).setOnClickListener(view -> printStockLabel(stockNum, curData, mPrintDialog, view));

        mPrintDialog.show();
        return mPrintDialog;
    }

    /**
     * 打印标签
     */
    private void printStockLabel(ClearEditView stockNum, SalesPickGoodsData mCurrentGoods, AlertDialog printDialog, View view) {
        // A zero stock value is refused, and the dialog stays open for a new value.
        if (NumberParser.parseInt(stockNum.getText()) == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
            return;
        }

        PrintTemplateFiller printTemplateFiller = new PrintTemplateFiller();
        Map fillMap = createPrintMap(mCurrentGoods, stockNum.getText().toString());
        printTemplateFiller.print(bluetoothManager.getPrinter(), mPrintTemplateBody, fillMap);
        printDialog.cancel();
        return;
    }

    /**
     * Information dialog with one button that only closes it.
     */
    private void showTagDialog(String value) {

        alert((builder) -> buildTagDialog(value, builder));
    }

    private AlertDialog buildTagDialog(String value, AlertDialog.Builder builder) {

        return builder.setMessage(value)
                .setNegativeButton(getString(R.string.text_command_ok), (dialog, which) -> {

                })
                .setCancelable(false)
                .show();

    }

    /**
     * Print types 0 and 3 go to the consignment confirmation; every other type opens the print
     * fragment with the lack list.
     */
    public void showPrintDialog(LackGoodsOrder lackGoodsOrder) {

        if (salesPickOrder.getPrintType() == 0 || salesPickOrder.getPrintType() == 3) {
            ttsUtil.speak(getStringRes(R.string.print_strong_pick));
            alert(builder -> buildPrintConfirmDialog(builder));

        } else
            printOrderInfo(lackGoodsOrder);

    }

    private void printOrderInfo(LackGoodsOrder lackGoodsOrder) {
        ttsUtil.speak(getStringRes(R.string.enter_pick_sign));
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(lackGoodsOrder);
        builder.pickType(salesPickOrder.getPickType());
        builder.pickOrder(salesPickOrder);
        SalesPrintFragment fragment = builder.build();

        getContainer().replaceFragment(fragment, "SalesPrintFragment", null);

    }

    /**
     * Saves the checkbox state for the next dialog even though the box is hidden.
     */
    private void onMarkLackCheckChanged(CheckBox cbEachLack, CompoundButton buttonView, boolean isChecked) {
        mApp.putConfig("pick_mark_current_lack", cbEachLack.isChecked());
    }

    /**
     * Before anything is picked the page leaves at once without confirmation; otherwise an open
     * dialog consumes the back press, or a confirmation decides whether to submit progress and
     * leave.
     */
    @Override
    public boolean onBackPressed() {
        JournalLogger.logMessage(TAG + "调用 onBackPressed");
        if (mCurrentIndex == 0 && mCurrentStockOutIndex == 0 && mShowList.get(mCurrentIndex).getPickNum() == 0) {
            blueToothClose();
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return false;
        } else {
            if (isDialogShown()) {
                return true;
            }
        }

        new MessageDialog().show(ResourceUtils.getString2(R.string.back_fragment_tip), ResourceUtils.getString2(R.string.text_command_ok), ResourceUtils.getString2(R.string.text_command_cancel))
                .done(b -> onBackConfirm(b));
        return true;
    }

    /**
     * Speaks the cart number passed in as a fragment argument.
     */
    @Click(2131296924)
    public void getJhcInfo() {
        showAndSpeak(String.format(getStringRes(R.string.tv_jhc_info), cartNo));
    }

    /**
     * All three checks test membership in mReturnOrderStockoutId and differ only in where they are
     * used.
     */
    private boolean isReturnedStockout(PickStockoutOrderData data) {
        return mReturnOrderStockoutId.contains(data.getStockoutId());
    }

    /**
     * 是否为已取消的出库单
     */
    private boolean isReturnedStockoutForShow(PickStockoutOrderData data) {
        return mReturnOrderStockoutId.contains(data.getStockoutId());
    }

    private boolean isReturnedStockoutForCount(PickStockoutOrderData data) {
        return mReturnOrderStockoutId.contains(data.getStockoutId());
    }


    /**
     * Registered locally only between resume and pause, so scans reach this page only while it is
     * in front.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String value) {

        if (mMarkLackDialog != null) {
            // With the position area open or scanning not required, scans are ignored while a lack
            // dialog is up.
            if (isShowPosition || !markLackScanPosition) {
                return;
            }
            SalesPickGoodsData checkedGoods = new SalesPickGoodsData();
            // The row checked is the finished one when the current-row dialog targets it, and the
            // row at mCurrentIndex otherwise.
            if (mIsPacked && !mIsNext) {
                checkedGoods = mShowList.get(mCurrentIndex - 1);
            } else {
                checkedGoods = mShowList.get(mCurrentIndex);
            }
            if (!value.equalsIgnoreCase(checkedGoods.getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.pos_wrong));
            } else {
                //如果设置了库存和位置的限制
                if (limitStockNum > 0 && checkedGoods.getPositionData().getStockNum() > limitStockNum) {
                    showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                    mMarkLackDialog.dismiss();
                    return;
                }
                JournalLogger.logMessage(String.format(getStringRes(R.string.scan_position), TAG, value));
                checkMarkLack(checkedGoods);
            }
            return;
        }



        // Scans are dropped while a dialog is shown or a request is pending, so one scan cannot
        // start two counts.
        if (isDialogShown() || ErpServiceClient.hasPendingRequest()) {
            return;
        }
        if (mCurrentIndex >= mShowList.size()) {
            if (mJumpGoodsList.size() > 0) {
                showJumpedGoods();
                return;
            }
            return;
        }
        // A direct match with the row's barcode, ignoring case, counts at once; other codes are
        // looked up on the server and must resolve to the same spec.
        if (value.equalsIgnoreCase(mCurrentGoods.getBarcode())) {
            onScanSuccess(false);
            return;
        } else {
            LoadingDialog.setLoading(true);
            String lookUp = value;

            api().stock().searchGoods(mWarehouseId, lookUp, 6, 0)
                    .done(result -> onScanQueryResult(value, result));
        }
    }

    /**
     * 扫商品
     */
    private void onScanQueryResult(String value, List<SmartGoodsInfoEx> result) {

        // An empty search result is ignored; a result without the current spec is announced as a
        // mismatch.
        LoadingDialog.setLoading(false);
        if (result == null || result.size() == 0) {
            return;
        }
        SmartGoodsInfoEx tempGoodsInfo = null;
        for (SmartGoodsInfoEx smartGoodsInfoEx : result) {
            if (smartGoodsInfoEx.getSpecId() == mCurrentGoods.getSpecId()) {
                tempGoodsInfo = smartGoodsInfoEx;
                break;
            }
        }
        if (tempGoodsInfo == null) {
            showAndSpeak(getString(R.string.smart_goods_not_match_spec));
            return;
        }
        checkGoods(tempGoodsInfo, value);
    }

    /**
     * Trims the queue up to this call's entry and records newly cancelled stockouts without
     * duplicates. Later rows lose those stockouts, and rows left with num 0 or less are removed,
     * with i-- rechecking the row that moves into the gap.
     */
    private void onSubmitByTimeDone(StockoutPickProgress temp, String method, boolean currentNoBarcode, List<Integer> result) {
        LoadingDialog.setLoading(false);

        int index = mLostProgressList.indexOf(temp);
        while (index > -1) {
            mLostProgressList.remove(0);
            index--;
        }

        if (result.size() > 0) {
            for (int cancelOrderId : result) {
                if (!mReturnOrderStockoutId.contains(cancelOrderId)) {
                    mReturnOrderStockoutId.add(cancelOrderId);
                }
            }
        }

        for (int i = mCurrentIndex + 1; i < mShowList.size(); i++) {
            SalesPickGoodsData tempData = mShowList.get(i);
            List<PickStockoutOrderData> returnStockoutList = StreamSupport.stream(tempData.getStockoutList()).filter(c -> isReturnedStockout(c)).collect(Collectors.toList());
            if (returnStockoutList.size() > 0) {
                changePickNum(returnStockoutList, tempData);
            }
            if (mShowList.get(i).getNum() <= 0) {
                mShowList.remove(i);
                i--;
            }
        }
        // Counted before showGoodsInfo runs, because drawing removes the cancelled stockouts from
        // the row.
        int orderNum = (int) StreamSupport.stream(mCurrentGoods.getStockoutList()).filter(this::isReturnedStockoutForCount).count();

        switch (method) {
            // The next row is drawn and the next button hidden before onScanSuccess runs again, so
            // the repeated call counts the scan without queuing progress a second time; when the
            // row had cancelled orders the scan is not counted and must be repeated.
            case ON_SCAN_SUCCESS:{
                showGoodsInfo();
                rlNextButton.setVisibility(View.GONE);
                if (orderNum == 0) {
                    onScanSuccess(currentNoBarcode);//扫码成功，立即重置界面。
                }
                break;
            }
            case MARK_CURRENT_LACK: {
                mCurrentStockOutIndex = 0;
                speakInfo();
                showGoodsInfo();
                break;
            }
            case MARK_NEXT_LACK_NOT_END: {
                showGoodsInfo();
                break;
            }
            // The last row's progress has already been sent, so isSubmitProgress is cleared to
            // keep OnClickCommit from queuing it again.
            case MARK_NEXT_LACK_CONTAIN_END:
                showAndSpeak(getStringRes(R.string.tip_aready_show_last));
                llNextInfo.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
                isSubmitProgress = false;
                break;
        }
    }

    /**
     * The single-package error returns to the fetch-order page; other errors offer a retry with
     * the same entry and tag.
     */
    private void onSubmitByTimeFailed(StockoutPickProgress temp, String method, boolean currentNoBarcode, RequestError error) {
        if (error.getDetail().indexOf(getString(R.string.single_not_support_package)) != -1) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            alert(getString(R.string.get_instruction_fail, error.getDetail()),
                    getString(2131822352),
                    confirm -> onSubmitByTimeConfirmed(temp, method, currentNoBarcode, confirm));
        }
    }

    private void onSubmitByTimeConfirmed(StockoutPickProgress temp, String method, boolean currentNoBarcode, Boolean confirmed) {
        if (confirmed) {
            submitCurrentGoodsByTime(temp, method, currentNoBarcode);
        }
    }

    /**
     * 标缺时的货位库存上限，以及标缺是否需要扫描货位
     */
    int limitStockNum;
    /**
     * Both are set once in onInitUI from settings and read by every lack dialog handler and by the
     * scan receiver.
     */
    boolean markLackScanPosition;

    /**
     * Sends the whole queue; the reply is the list of cancelled stockout ids handled by
     * onSubmitByTimeDone.
     */
    private void submitCurrentGoodsByTime(StockoutPickProgress temp, String method, boolean currentNoBarcode) {
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(result -> {
            onSubmitByTimeDone(temp, method, currentNoBarcode, result);
        }).fail(error ->
                onSubmitByTimeFailed(temp, method, currentNoBarcode, error));

    }

    /**
     * The goods found by search must pass the shared check dialog before the scan is counted.
     */
    private void checkGoods(SmartGoodsInfoEx tempGoodsInfo, String value) {
        if (!DialogUtils.salesDownCheckGoods(this, tempGoodsInfo, value))
            return;
        onScanSuccess(false);

    }

    /**
     * Spreads the current row's pick count over its stockouts in order. Example: 4 picked with
     * stockouts of 3 and 2 gives 3 and 1, then stops.
     */
    @Override
    public void onResume() {
        super.onResume();
        int mPickNum = mCurrentGoods.getPickNum();
        for (PickStockoutOrderData data : mCurrentGoods.getStockoutList()) {
            if (mPickNum > 0) {
                if (mPickNum >= data.getNum()) {
                    data.setPickNum(data.getNum());
                    mPickNum = mPickNum - data.getNum();
                } else {
                    data.setPickNum(mPickNum);
                    mPickNum = 0;
                }
            }
            if (mPickNum == 0) {
                break;
            }
        }
    }

    /**
     * Clears the quantity text, the next-row flag and the dialog field, so scans go back to goods
     * handling.
     */
    private void onMarkLackDismissed(Deferred deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) mMarkLackDialog);
        mLackNum = "";
        mIsNext = false;
        mMarkLackDialog = null;
    }


    /**
     * Stock is reloaded for the row before its lack dialog opens, by batch and expiry in batch
     * mode and by barcode otherwise; a failed load still opens the dialog with the old stock.
     */
    private void refreshStockNum(SalesPickGoodsData readyMark, boolean isCur) {
        LoadingDialog.setLoading(true);
        if(openFixBatchExpire){
            //按批次、有效期查询仓位库存
            api().stock().getDetailStock(mWarehouseId,
                    readyMark.getPositionData().getPositionId(),
                    readyMark.getSpecId(),
                    false,
                    readyMark.getBatchId(),
                    readyMark.getExpireDate())
                    .done(stockNum -> onStockNumByBatchLoaded(readyMark, isCur, stockNum))
                    .fail(error -> onRefreshStockFailedNoBatch(isCur, readyMark, error));
        }else {
            //按条码查询仓位库存
            api().stock().getPositionStockList(mWarehouseId,
                    readyMark.getPositionData().getPositionId(),
                    readyMark.getBarcode(),
                    false)
                    .done(goodsInfo -> onStockNumLoaded(readyMark, isCur, goodsInfo))
                    .fail(error -> onRefreshStockFailed(isCur, readyMark, error));
        }

    }

    /**
     * Only entries of the row's own spec are summed; entries of 3 and 2 for the spec and 7 for
     * another give 5.
     */
    private void onStockNumLoaded(SalesPickGoodsData readyMark, boolean isCur, List<StockPositionInfoDetail> goodsInfo) {
        LoadingDialog.setLoading(false);
        // 计算库存
        int stockNum = 0;
        List<StockPositionInfoDetail> specInfoList = StreamSupport
                .stream(goodsInfo)
                .filter(goods -> readyMark.getSpecId() == goods.getSpecId())
                .collect(Collectors.toList());
        for (StockPositionInfoDetail good : specInfoList) {
            stockNum += good.getStockNum();
        }
        readyMark.getPositionData().setStockNum(stockNum);
        if (isCur)
            markLackGoodsDialog(readyMark);
        else
            showNextLackDialog();
    }

    /**
     * The batch query returns a single stock figure, stored as is.
     */
    private void onStockNumByBatchLoaded(SalesPickGoodsData readyMark, boolean isCur, Integer goodsInfo) {

        LoadingDialog.setLoading(false);
        readyMark.getPositionData().setStockNum(goodsInfo);
        if (isCur)
            markLackGoodsDialog(readyMark);
        else
            showNextLackDialog();
    }

    /**
     * The dialog opens even without fresh stock, so the stock limit check uses the stock already
     * held.
     */
    private void onRefreshStockFailed(boolean isCur, SalesPickGoodsData readyMark, RequestError error) {
        if (isCur)
            markLackGoodsDialog(readyMark);
        else
            showNextLackDialog();
    }

    private void onRefreshStockFailedNoBatch(boolean isCur, SalesPickGoodsData readyMark, RequestError error) {
        if (isCur)
            markLackGoodsDialog(readyMark);
        else
            showNextLackDialog();
    }

    /**
     * Position check and stock limit for the next-row dialog, mirroring the current-row
     * confirmation.
     */
    private void confirmPositionAndMarkLack(SalesPickGoodsData readyMark, AutoHideXClearEditView etPositionNo, View view) {

        if (!readyMark.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(etPositionNo.getText()))) {
            showAndSpeak(getStringRes(R.string.pos_wrong));
        } else {
            //如果设置了库存和位置的限制
            if (limitStockNum > 0 && readyMark.getPositionData().getStockNum() > limitStockNum) {
                showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                mMarkLackDialog.dismiss();
                return;
            }
            checkMarkLack(readyMark);
        }

    }

    /**
     * Skips the position check; only the stock limit applies.
     */
    private void onNextMarkLackButtonClick(SalesPickGoodsData readyMark, View view) {
        // 如果设置了库存和位置的限制
        if (limitStockNum > 0 && readyMark.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkMarkLack(readyMark);
    }

    /**
     * 显示 / 关闭仓位
     */
    private void toggleStockPosition(RelativeLayout rlShowStockPosition, View view) {
        // Same toggle as togglePositionLayout, for the next-row dialog.
        int newVisibility = rlShowStockPosition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = newVisibility == View.VISIBLE;
        rlShowStockPosition.setVisibility(newVisibility);
    }
}
