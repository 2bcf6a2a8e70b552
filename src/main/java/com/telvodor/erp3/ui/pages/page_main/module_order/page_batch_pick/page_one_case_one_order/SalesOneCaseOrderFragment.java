/*
 * Runs a batch picking screen that walks the pick list's goods one at a time, counts each scanned
 * or barcode-free pick into numbered boxes, and reports progress and completion to the server.
 * mShowList holds zero-count copies of the pick list's goods, and mCurrentGoodsIndex and
 * mCurrentStockoutIndex point at the goods and box in work; nearly every handler reads and
 * advances these two indices. Finished goods and marked shortages add StockoutPickProgress entries
 * to mLostProgressList, which is uploaded whole and trimmed from the front after each accepted
 * submit. A shortage runs refreshStockNum, then the lack dialog, then a position scan or confirm,
 * and may move the unpicked rest to another position. Once the goods run out, pickComplete posts
 * the queue and a print or consign dialog follows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_one_case_one_order;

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

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_and_sort.SalesPickOrSortAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsDetail;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;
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
 * Built on BaseGoodsFragment, from which it takes api(), alert(), showAndSpeak(), isDialogShown(),
 * getContainer(), ttsUtil and the display masks mGoodsShowMask and mGoodsProMask; views, clicks
 * and the scan receiver are bound through AndroidAnnotations.
 */
@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.fragment_one_case_one_order)
public class SalesOneCaseOrderFragment extends BaseGoodsFragment {
    /**
     * Spinner positions and the saved "pick_and_sort_f_pick_scan_type" value are these ordinals,
     * so reordering the constants changes what saved settings mean. SCAN_EVERY adds one unit per
     * scan, SCAN_BOX fills the current box per scan, and SCAN_ONCE fills every box of the goods
     * with one scan.
     */
    public enum ScanTypes {SCAN_EVERY, SCAN_BOX, SCAN_ONCE}

    @ViewById(R.id.tv_separate_pick_sort_view)
    ScrollingTextView tvSeparatePickSortView;

    @ViewById(R.id.tv_position_no)
    TextView tvPositionNo;

    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;

    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;

    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;

    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;

    @ViewById(R.id.tv_goods_name_tag)
    TextView tvGoodsNameTag;

    @ViewById(R.id.tv_goods_other_info)
    TextView tvGoodsOtherInfo;

    @ViewById(R.id.tv_goods_num)
    TextView tvGoodsNum;

    @ViewById(R.id.tv_goods_sum)
    TextView tvGoodsSum;

    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;

    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;

    @ViewById(R.id.sp_scan_type_one)
    Spinner spScanType;

    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;

    @ViewById(R.id.tv_next_goods)
    TextView tvNextGoods;

    @ViewById(R.id.tv_lack_goods)
    TextView tvLackGoods;

    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;

    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;

    @ViewById(R.id.tv_before_goods)
    TextView tvBeforeGoods;

    @ViewById(R.id.gv_distribute)
    MGridView gvDistribute;

    @ViewById(R.id.gv_new_distribute)
    MGridView gvNewDistribute;

    @ViewById(R.id.tv_box)
    TextView tvBox;

    @ViewById(R.id.tv_should)
    TextView tvShould;

    @ViewById(R.id.tv_sum)
    TextView tvSum;

    @ViewById(R.id.tv_box_id)
    TextView tvBoxId;

    @ViewById(R.id.tv_have)
    TextView tvHave;

    @ViewById(R.id.ll_before_goods)
    LinearLayout llBeforeGoods;

    @ViewById(R.id.ll_goods_pack_info)
    LinearLayout llGoodsPackInfo;

    @ViewById(R.id.sv_full_view)
    ScrollView svFullView;

    /**
     * Pick list passed in by the caller; it supplies the goods, title and number, scan type, print
     * type, no-barcode quota and exception orders, and its pick id goes into every progress entry
     * and server call.
     */
    @FragmentArg
    SalesPickData mSalesPickOrder;

    /**
     * Cart number, used only for the spoken cart info.
     */
    @FragmentArg
    String mCartNo;

    /**
     * When true, mShowList keeps insertion order after splits; when false it is re-sorted by
     * position sort number each time entries are split or moved.
     */
    @FragmentArg
    boolean isReverse;
    @App
    Erp3Application mApp;
    @ViewById(R.id.sp_sort_wall)
    Spinner spSortWall;

    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;

    @ViewById(R.id.tl_pick_info)
    TableLayout tlPickInfo;

    /**
     * Prefix for JournalLogger messages written while scanning and marking shortages.
     */
    public String TAG = "SALES_PICK_GOODS：";

    /**
     * Tags passed to submitPickProgressByTime; onProgressSubmitted switches on them to choose the
     * step that continues after the server accepts the progress, and PICK_NEXT_GOODS_SUBMIT also
     * makes its returned-order cleanup start at the current index, which has already been
     * advanced.
     */
    private final String NO_BARCODE_SUBMIT = "no_barcode_submit";
    private final String PICK_NEXT_GOODS_SUBMIT = "pick_next_goods_submit";
    private final String MARK_LACK_GOODS_SUBMIT = "mark_lack_goods_submit";

    private NewDistributeAdapter mNewDisAdapter;
    /**
     * Index into mShowList; a value equal to or past its size means no goods are left, which most
     * handlers turn into pickComplete.
     */
    protected int mCurrentGoodsIndex = 0;                                       //当前拣货的商品的下标
    private SalesPickOrSortAdapter mAdapter;


    protected short mWarehouseId = 0;                                             //当前仓库ID
    /**
     * Goods as received, after setPositionSortNo; it is not displayed but is the reference that
     * setDistribute rebuilds box quantities from and that changePickNum reduces when orders are
     * returned. Its box entries are merged by box index in initList.
     */
    protected List<SalesPickGoodsData> mGoodsDetailList;
    private ScanTypes mScanType;                                                //扫码类型，离心，按箱，合心
    protected boolean mComplete = false;                                        //是否拣货完成
    /**
     * Set in onPause and cleared in onResume; while set, showPrintDialog does nothing, so no
     * completion dialog pops up while another screen is in front.
     */
    boolean isFinish = false;
    /**
     * Picking updates these entries; the list grows when a goods item is split onto another
     * position and shrinks when returned orders bring an entry's count to zero.
     */
    List<SalesPickGoodsData> mShowList = new ArrayList<>();                     //拣货商品列表表，由mGoodsDetailList拆分组成
    /**
     * Index into the current goods' box list; it may sit one past the last box once the goods is
     * done, and several checks treat that value as finished.
     */
    private int mCurrentStockoutIndex = 0;                                  //当前拣货订单列表的下标
    /**
     * Set by setPickType when no goods has alternative positions; markGoodsLack then skips
     * changeGoodsList, so a shortage is not carried over to other entries.
     */
    private boolean clearSpecifyType = false;
    SoundEffectPlayer mSounds;                                                  //提示音播放
    /**
     * -1 means no limit, 0 blocks the no-barcode button, and a positive value counts down once per
     * new spec.
     */
    private int mNoBarcodePickNum;                                            //剩余免拣货数量
    /**
     * Spec ids picked without a barcode; its size is sent with pickComplete, and the result of
     * add() lets each spec use the quota once.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();

    private SalesPickGoodsData mGoodsDetail;                                  //当前需要拣货的商品

    /**
     * Stockout ids the server returned from progress submits; later goods drop the box entries of
     * these orders in onProgressSubmitted.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();                   //提交进度后返回的出库单id
    /**
     * Built from the completion response and passed to the print dialog and print fragment; a scan
     * after completion reuses it.
     */
    LackGoodsOrder lackGoodsOrder;
    boolean mCancelOrderNotPick = false;                                        //未拣货撤回后跳过此单
    public boolean isShowPosition = false;                                      //这里标识是否查看位，在唤起标缺弹窗取消之前，
                                                                                // 一直维持现状，所以定义为成员变量

    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();                //已拣货商品列表
    /**
     * Entries stay queued until the server accepts a submit containing them; each submit sends the
     * whole queue, and on success everything up to and including the progress that triggered it is
     * removed.
     */
    protected List<StockoutPickProgress> mLostProgressList;                     //拣货进程上传列表，上传时更新
    /**
     * Non-null only while the lack dialog is open; during that time scans are read as position
     * codes instead of goods barcodes.
     */
    protected Dialog markLackDialog;                                            //标缺弹窗

    /**
     * True only when stockout_open_batch is 1, stockout_order_allocation_position_mode is 2 and
     * stockout_strong_batch_pick_type is 2 or 3; it adds batch id and expire date to addProgress
     * and batchSubmit entries, shows the batch rows and switches the stock lookup to the
     * batch-aware call.
     */
    boolean openFixBatchExpire = false;                                         //是否启用批次管理
    /**
     * Highest box index across all goods; the old distribution grid gets this many cells.
     */
    private int mTableSize;
    /**
     * 0 turns the check off; otherwise a position whose stock exceeds it cannot be marked short.
     */
    int limitStockNum = 0;                                                  //大于x货位库存时，不能标缺
    PrintFailListDialog mDialog;
    /**
     * Last text of the lack count field, kept in sync by a text watcher and parsed by checkLackNum
     * and markGoodsLack.
     */
    private String mLackNum;
    /**
     * True for "left"; it swaps the roles of the two bottom buttons, so under the left habit
     * tv_next_goods starts the shortage flow and tv_lack_goods moves to the next goods, and the
     * other way round otherwise.
     */
    private boolean mPickHabit;                                               //pick_habit，左右手拣货习惯
    /**
     * Set when the advance button is shown and cleared when it is used; onKeyDown and onResume
     * read it.
     */
    private boolean mCanEnterNextGoods;                                         //是否可进入下一商品
    /**
     * Inverse of pda_mark_lack_without_scan_position; when false, scans are ignored during the
     * lack dialog and confirming without a position is offered instead.
     */
    boolean markLackScanPosition = true;


    @Click(R.id.iv_goods_img)
    public void imageClick() {
        // Does nothing before the first goods has been shown or when the fragment is detached.
        if (getActivity() == null || mGoodsDetail == null) {
            return;
        }
        ImagePreviewDialog dialog = new ImagePreviewDialog(getActivity());
        dialog.setImage(ivGoodsImg, mGoodsDetail.getImgUrl());
        dialog.show();
    }

    @Click(R.id.iv_cart_info)
    public void getJhcInfo() {
        showAndSpeak(getString(R.string.msg_one_case_cart_no) + mCartNo);
    }

    @Click(R.id.iv_before_goods)
    public void showBeforeGoods() {
        // Nothing opens until at least one goods has been recorded by addGoodsToPickedList.
        if (pickedGoodsList == null || pickedGoodsList.size() == 0) {
            return;
        }
        PickedGoodsActivity_.intentBuilder(this)
                .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList)).setOrderCount(mSalesPickOrder.getOrderCount()).start();
    }

    /**
     * Runs once the views are bound. Configuration is read first, then mGoodsDetailList and
     * mShowList are built, and only then is the first goods shown, since showGoodsInfo and
     * sendBroadcast read mShowList and both indices.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.title_sales_one_case_order));
        setHasOptionsMenu(true);

        //用于接口统计记录
        DCDBHelper.getInstants(getContext(), mApp).addOp("502");

        // Both masks are read again when the goods display settings screen returns.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);

        mWarehouseId = mApp.getWarehouseId();
        // Read before any scan, because both the position scan and the position confirm path of
        // the lack dialog compare position stock against it.
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);

        mSounds = SoundEffectPlayer.getInstance(getActivity());
        mLostProgressList = new ArrayList<>();
        //初始化分播墙样式
        initSortWall(mApp.getInt("sales_pick_sort_wall", 0));
        //初始化拣货方式
        initScanType();

        tvSeparatePickSortView.setText(mSalesPickOrder.getTitle() + mSalesPickOrder.getPickNo());
        tvSeparatePickSortView.setMarqueeEnable(true);
        tvSeparatePickSortView.setFocusable(true);
        tvSeparatePickSortView.requestFocus();


        mCanEnterNextGoods = false;

        mGoodsDetailList = setPositionSortNo(mSalesPickOrder.getPickGoodsDataList());
        // Collects every box index from all goods and keeps the largest as the table size.
        // Example: indices {1, 3, 4} give a table of 4 in which box 2 shows 0. Collections.max
        // throws on an empty set, so at least one goods with one box entry is expected.
        Set<Integer> set = new HashSet<>();
        for (SalesPickGoodsData datum : mGoodsDetailList) {
            for (PickStockoutOrderData stockoutOrderData : datum.getStockoutList()) {
                set.add(stockoutOrderData.getIndex());
            }
        }
        mTableSize = Collections.max(set);

        if (mSalesPickOrder.getNoBarcodePickEveryDayNum() < 0) { //所有商品都可进行免拣货
            mNoBarcodePickNum = -1;
        } else {
            // Remaining quota is the daily limit minus what was used. Example: a limit of 5 with 7
            // used gives -2, floored to 0, which disables the button; a negative daily limit is
            // kept as -1, which the button check lets through.
            mNoBarcodePickNum = mSalesPickOrder.getNoBarcodePickEveryDayNum() - mSalesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = ((mNoBarcodePickNum < 0) ? 0 : mNoBarcodePickNum);  //避免超过免拣货上限导致免拣货数量为负数
        }

        openFixBatchExpire = app().getIntParsed("stockout_open_batch", 0) == 1 && app()
                .getIntParsed("stockout_order_allocation_position_mode", 1) == 2 &&
                (app().getIntParsed("stockout_strong_batch_pick_type", 1) == 2 ||
                        app().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);

        // Column count for the old grid, changeable from the menu and kept under "columns".
        int columns = mApp.getInt("columns", 4);
        gvDistribute.setNumColumns(columns);

        //初始化左右手拣货习惯
        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        //拣货未完成就撤回跳过此单
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);

        // setPickType and initList must run before showGoodsInfo, which reads clearSpecifyType and
        // mShowList.
        setPickType();
        initList();
        showGoodsInfo();
        // Exception orders do not stop the screen; the dialog activity is opened on top with
        // Pref.REQUEST_PICK_EXCEPTION_ORDER as request code.
        if (mSalesPickOrder.getExceptionOrderList() != null && mSalesPickOrder.getExceptionOrderList().size() > 0) {
            //有异常订单
            showAndSpeak(getString(R.string.text_exception_order_cannot_pick));
            PickExceptionOrderDialogActivity_.intentBuilder(this)
                    .pickData(mSalesPickOrder)
                    .startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
        // Sends the box quantities of the first goods.
        sendBroadcast();
    }

    /**
     * For each goods, adds the batch detail stock onto the position's stock totals, snapshots the
     * raw box entries into newStockoutList, adds a zero-count copy to mShowList, and finally
     * merges box entries sharing an index in both the copy and the original. Because the snapshot
     * is taken before merging, newStockoutList keeps the separate entries that changePickNum
     * matches against returned stockout ids. Example: entries box 2 num 1 and box 2 num 3 become
     * one box 2 num 4.
     */
    private void initList() {
        for (SalesPickGoodsData mGoods : mGoodsDetailList) {
            PickPositionData positionData = mGoods.getPositionData();
            for (PickBatchExpireInfo info : positionData.getStockDetailList()) {
                positionData.setStockNum(positionData.getStockNum() + info.getStockNum());
                positionData.setStockNumShow(positionData.getStockNumShow() + info.getStockNumShow());
            }
            //避免订单更新二次拣货后，新、旧拣货箱号列表指向同一内存，复制列表
            mGoods.setNewStockoutList(ObjectConverter.convertList(mGoods.getStockoutList(), i -> new PickStockoutOrderData()));
            SalesPickGoodsData goods = copyGoods(mGoods, false);
            changeStockoutList(goods.getStockoutList());
            changeStockoutList(mGoods.getStockoutList());
            mShowList.add(goods);
        }
    }

    //初始化扫码类型，scan_type为1时强制使用离心拣货模式并隐藏选项框
    private void initScanType() {
        // Scan type 1 forces SCAN_EVERY and hides the spinner, which also skips installing the
        // touch guard.
        if (mSalesPickOrder.getScanType() == 1) {
            mScanType = ScanTypes.SCAN_EVERY;
            spScanType.setVisibility(View.GONE);
        } else {
            int savedScanType = mApp.getInt("pick_and_sort_f_pick_scan_type", 0);
            // The saved value is used directly as an ordinal, so it must be 0 to 2.
            mScanType = ScanTypes.values()[savedScanType];
            List<String> scanTypeList = new ArrayList<>();
            // Item order must match the ScanTypes ordinals, since the spinner position is saved
            // and used as an ordinal.
            scanTypeList.add(getStringRes(R.string.one_case_one_pick_scan_type_one));
            scanTypeList.add(getStringRes(R.string.one_case_one_pick_scan_type_three));
            scanTypeList.add(getStringRes(R.string.one_case_one_pick_scan_type_two));

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.sales_pick_spinner_item, scanTypeList);
            spScanType.setAdapter(adapter);
            spScanType.setSelection(savedScanType);
            initScanTypeListener();
        }
    }

    @ItemSelect(R.id.sp_scan_type_one)
    public void setScanType(boolean selected, int position) {
        // Only real selections are saved; the chosen position becomes the stored ordinal.
        if (!selected) {
            return;
        }
        mApp.putConfig("pick_and_sort_f_pick_scan_type", position);
        mScanType = ScanTypes.values()[position];
    }

    private void initScanTypeListener() {
        spScanType.setOnTouchListener((v, event) -> onScanTypeTouch(v, event));
    }


    //初始化分拣墙显示
    public void initSortWall(int postion) {
        // Item order gives the positions that setSortWallShow switches on: 0 shows the pack info
        // block, 1 the old count grid, 2 the box grid.
        List<String> scanTypeList = new ArrayList<>();
        scanTypeList.add(getStringRes(R.string.one_case_one_pick_text_show_sort_wall_three));
        scanTypeList.add(getStringRes(R.string.one_case_one_pick_text_show_sort_wall_two));
        scanTypeList.add(getStringRes(R.string.one_case_one_pick_text_show_sort_wall_one));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.sales_pick_spinner_item, scanTypeList);
        spSortWall.setAdapter(adapter);
        spSortWall.setSelection(postion);
    }

    @ItemSelect(R.id.sp_sort_wall)
    public void setSortWallShow(boolean selected, int position) {
        // Saves the reported position on every call, so the last layout chosen is the one that
        // opens next time.
        mApp.putConfig("sales_pick_sort_wall", position);
        switch (position) {
            case 0:
                llGoodsPackInfo.setVisibility(View.VISIBLE);
                gvDistribute.setVisibility(View.GONE);
                gvNewDistribute.setVisibility(View.GONE);
                tlPickInfo.setVisibility(View.GONE);
                break;
            case 1:
                gvDistribute.setVisibility(View.VISIBLE);
                gvNewDistribute.setVisibility(View.GONE);
                tlPickInfo.setVisibility(View.VISIBLE);
                llGoodsPackInfo.setVisibility(View.GONE);
                break;
            case 2:
                gvDistribute.setVisibility(View.GONE);
                gvNewDistribute.setVisibility(View.VISIBLE);
                tlPickInfo.setVisibility(View.VISIBLE);
                llGoodsPackInfo.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * Opens the spinner only while nothing has been picked for the current goods, so the scan type
     * cannot change halfway through one. Returning true consumes every touch, so the spinner opens
     * only through performClick. Past the end of the list pickNumZero stays false and the change
     * is refused.
     */
    private boolean onScanTypeTouch(View v, MotionEvent event) {
        boolean pickNumZero = false;
        if (mCurrentGoodsIndex < mShowList.size()) {
            pickNumZero = (mShowList.get(mCurrentGoodsIndex)).getPickNum() == 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (pickNumZero) {
                spScanType.performClick();
            } else {
                showAndSpeak(getStringRes(R.string.pick_zero_not_allow_change_label));
            }
        }
        return true; //不再执行焦点事件
    }

    //左右手拣货习惯切换
    private void setPickHabit() {
        if (mPickHabit) {
            tvNextGoods.setText(getString(R.string.sales_pick_next_case_two));
            tvLackGoods.setText(getString(R.string.sales_pick_next_case_one));
            tvNextGoods.setBackgroundResource(R.drawable.bg_btn_blue_selector);
            tvNextGoods.setTextColor(getResources().getColor(R.color.white));
            tvLackGoods.setBackgroundResource(R.color.light_gray);
            tvLackGoods.setTextColor(getResources().getColor(R.color.light_black));

            tvLackGoods.setVisibility(View.INVISIBLE);
            tvNextGoods.setVisibility(View.VISIBLE);
        } else {
            tvLackGoods.setText(R.string.sales_pick_next_case_two);
            tvNextGoods.setText(R.string.sales_pick_next_case_one);
            tvNextGoods.setVisibility(View.INVISIBLE);
            tvLackGoods.setVisibility(View.VISIBLE);
            tvLackGoods.setBackgroundResource(R.drawable.bg_btn_blue_selector);
            tvLackGoods.setTextColor(getResources().getColor(R.color.white));
            tvNextGoods.setBackgroundResource(R.color.light_gray);
            tvNextGoods.setTextColor(getResources().getColor(R.color.light_black));
        }
    }

    //所有商品都没有其他货位时，不再按货位拆分
    private void setPickType() {
        // Counts goods with no alternative positions; when that equals the goods count, shortages
        // are no longer split onto other positions.
        if ((int) StreamSupport.stream(mGoodsDetailList).filter(i -> i.getPositionList() == null || i.getPositionList()
                .size() == 0).count() == mGoodsDetailList.size()) {
            clearSpecifyType = true;
        }
    }

    /**
     * Announces the current goods' box quantities to other apps with action.wdterp30.PICKING_INFO.
     * Example: box 1 needing 2 and box 3 needing 1 give "light_1-2,3-1". The trailing-comma trim
     * expects at least one box entry.
     */
    private void sendBroadcast() {
        if (mCurrentGoodsIndex >= mShowList.size()) {
            JournalLogger.logMessage("货品已拣完");
            return;
        }
        Intent intent = new Intent("action.wdterp30.PICKING_INFO");
        List<PickStockoutOrderData> stockoutList = mShowList.get(mCurrentGoodsIndex).getStockoutList();
        StringBuilder builder = new StringBuilder();
        builder.append("light_");
        for (PickStockoutOrderData stockoutOrderData : stockoutList) {
            builder.append(stockoutOrderData.getIndex());
            builder.append("-");
            builder.append(stockoutOrderData.getNum());
            builder.append(",");
        }
        builder.delete(builder.lastIndexOf(","), builder.length());
        intent.putExtra("data", builder.toString());
        requireContext().sendBroadcast(intent);
    }

    //将已拣商品展示在订单详情里
    public void addGoodsToPickedList(SalesPickGoodsData mShowGoods) {
        PickedGoodsDetail goodsDetail = new PickedGoodsDetail();
        ObjectConverter.copyProperties(mShowGoods, goodsDetail);
        List<PickStockoutOrderData> list = ObjectConverter.convertList(mShowGoods.getStockoutList(), i -> new PickStockoutOrderData());
        goodsDetail.setPickedNum(mShowGoods.getPickNum());
        goodsDetail.setPositionNo(mShowGoods.getPositionData().getPositionNo());
        goodsDetail.setStockoutList(list);
        pickedGoodsList.add(goodsDetail);

        //显示上一个货品详情
        llBeforeGoods.setVisibility(View.VISIBLE);
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, mShowGoods);
        goodsInfo = mShowGoods.returnGoodsPropInfo(goodsInfo, mGoodsProMask);
        tvBeforeGoods.setText("上一货品：" + goodsInfo);
    }

    //复制商品数据，拣货数量清0
    private SalesPickGoodsData copyGoods(SalesPickGoodsData goods, boolean reverse) {
        SalesPickGoodsData clearGoodsData = new SalesPickGoodsData();
        ObjectConverter.copyProperties(goods, clearGoodsData);
        clearGoodsData.setPickNum(0);

        PickPositionData positionData = new PickPositionData();
        ObjectConverter.copyProperties(goods.getPositionData(), positionData);
        clearGoodsData.setPositionData(positionData);
        if (clearGoodsData.getPositionData().getStockDetailList() != null) {
            List<PickBatchExpireInfo> list = ObjectConverter.convertList(clearGoodsData.getPositionData()
                    .getStockDetailList(), info -> new PickBatchExpireInfo());
            clearGoodsData.getPositionData().setStockDetailList(list);
        }

        if (goods.getPositionList() != null && goods.getPositionList().size() > 0) {
            List<PickPositionData> list = ObjectConverter.convertList(goods.getPositionList(), i -> new PickPositionData());
            clearGoodsData.setPositionList(list);
            for (PickPositionData data : clearGoodsData.getPositionList()) {
                if (data.getStockDetailList() != null) {
                    List<PickBatchExpireInfo> items = ObjectConverter.convertList(data.getStockDetailList(), info -> new PickBatchExpireInfo());
                    data.setStockDetailList(items);
                }
            }
            if (reverse) {
                //切换到下一个货位
                PickPositionData positionData1 = new PickPositionData();
                ObjectConverter.copyProperties(clearGoodsData.getPositionList().get(0), positionData1);
                clearGoodsData.setPositionData(positionData1);
                clearGoodsData.getPositionList().remove(0);
                int stockNum = 0;
                int stockNumShow = 0;
                for (PickBatchExpireInfo info : clearGoodsData.getPositionData().getStockDetailList()) {
                    stockNum += info.getStockNum();
                    stockNumShow += info.getStockNumShow();
                }
                clearGoodsData.getPositionData().setStockNum(stockNum);
                clearGoodsData.getPositionData().setStockNumShow(stockNumShow);
            }
        }

        if (goods.getStockoutList() != null) {
            List<PickStockoutOrderData> list = ObjectConverter.convertList(goods.getStockoutList(), i -> new PickStockoutOrderData());
            clearGoodsData.setStockoutList(list);
        }

        return clearGoodsData;
    }

    //标缺后，把未拣数量转给后续相同商品；当前商品为最后一条时拆到下一个货位
    public void changeGoodsList(SalesPickGoodsData changeGoods) {
        int remainNum = changeGoods.getStockPickNum() - changeGoods.getPickNum();

        changeGoods.setStockPickNum(changeGoods.getPickNum());
        List<SalesPickGoodsData> list = StreamSupport.stream(mShowList).filter(i -> changeGoods.getSpecId() == i.getSpecId()
                && changeGoods.getBatchId() == i.getBatchId() && changeGoods.getExpireDate().equals(i.getExpireDate()))
                .collect(Collectors.toList());
        for (int i = 0; i < list.size(); i++) {   //相同商品
            SalesPickGoodsData newGoods = list.get(i);
            if (mShowList.indexOf(newGoods) > mCurrentGoodsIndex || i == (list.size() - 1)) {
                if (newGoods.equals(mShowList.get(mCurrentGoodsIndex))) {
                    if (newGoods.getPositionList() != null && newGoods.getPositionList().size() > 0) {
                        SalesPickGoodsData clearGoodsData = copyGoods(newGoods, true);
                        // The split copy's count is num minus pickNum, not remainNum.
                        clearGoodsData.setNum(newGoods.getNum() - newGoods.getPickNum()); // 拣货订单数量
                        mShowList.add(clearGoodsData);
                    }
                    break;
                }
                newGoods.setNum(newGoods.getNum() + (remainNum));
                break;
            }
        }
        // The list is re-sorted after a change unless isReverse.
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }
    }

    //设置当前待拣货商品的箱号号码和对应的数量总和
    private void setTableShow(SalesPickGoodsData mShowGoods, PickStockoutOrderData orderData) {

        tvHave.setText(String.valueOf(mShowGoods.getPickNum()));
        tvBoxId.setText(String.valueOf(orderData.getIndex()));
        tvGoodsNum.setText(orderData.getPickNum() + " / " + orderData.getNum());
        tvGoodsSum.setText(mShowGoods.getPickNum() + " / " + mShowGoods.getStockPickNum());

        tvBox.setText(String.valueOf(orderData.getIndex()));
        tvShould.setText(String.valueOf(orderData.getNum()));
        tvSum.setText(mShowGoods.getPickNum() + " / " + mShowGoods.getStockPickNum());

    }

    /**
     * Manual barcode entry from the menu; a confirmed non-empty entry goes through the same path
     * as a scanned code after 500 ms on the main thread.
     */
    private void showBarcodeInputDialog() {
        EditDialog editDialog = new EditDialog();

        editDialog.show(false, ResourceUtils.getString2(R.string.dialog_title_search_barcode),
                ResourceUtils.getString2(R.string.dialog_hint_input_barcode), ResourceUtils.getString2(R.string.ok),
                ResourceUtils.getString2(R.string.cancel), true, true)
                .done(result -> onBarcodeInputConfirmed(result));
    }

    private void onBarcodeInputConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            String barcode = result.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onBarcodeReceived(barcode), 500);
            }
        }
    }

    private void onBarcodeReceived(String barcode) {
        onScanGoodsBarcode(barcode);
    }

    /**
     * Receives scanner results while resumed. Checks run in order: after completion a scan reopens
     * the print dialog; an open dialog or no goods left stops it; with the lack dialog open the
     * code is a position; otherwise it is compared with the goods barcode, trimmed and ignoring
     * case, and a mismatch is looked up on the server.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcode) {
        if (mComplete) {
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

        //标缺弹窗打开时，扫描的是货位
        if (markLackDialog != null) {
            // Ignored while the manual position field is open or when position scans are off.
            if (isShowPosition) {
                return;
            }
            if (!markLackScanPosition) {
                return;
            }
            // The scanned position must match the current position number, ignoring case.
            if (!barcode.equalsIgnoreCase(mShowList.get(mCurrentGoodsIndex).getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.view_position_error));
                return;
            }
            // Example: with a limit of 5, a position holding 8 is refused and the dialog closes.
            if (limitStockNum > 0 && mShowList.get(mCurrentGoodsIndex).getPositionData().getStockNum() > limitStockNum) {
                showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                markLackDialog.dismiss();
                return;
            }
            JournalLogger.logMessage(TAG + "拣货标记缺货，扫描货位" + barcode);
            // Marking goes ahead only when checkLackNum accepts the entered count; the dialog then
            // closes, which clears markLackDialog through its dismiss listener.
            if (checkLackNum(mShowList.get(mCurrentGoodsIndex))) {
                markGoodsLack();
                markLackDialog.dismiss();
            }
            return;
        }

        SalesPickGoodsData scanGoods = mShowList.get(mCurrentGoodsIndex);
        if (scanGoods.getBarcode().trim().equalsIgnoreCase(barcode)) {
            JournalLogger.logMessage(TAG + "条码比对成功" + barcode);
            scanBarcodeSuccess(false);
            return;
        }

        //条码不一致时查询条码对应的货品
        JournalLogger.logMessage(TAG + "条码不匹配，调用接口查询" + barcode);
        LoadingDialog.setLoading(true);
        // The server result decides only whether the barcode belongs to the current spec; the
        // loading indicator is cleared in onGoodsSearchResult.
        api().stock().searchGoodsByBarcode(mWarehouseId, barcode, 6, 0)
                .done(list -> onGoodsSearchResult(scanGoods, barcode, list));
    }

    //在条码查询结果中找到当前商品后再校验
    private void onGoodsSearchResult(SalesPickGoodsData scanGoods, String scanedBarcode, List<SmartGoodsInfoEx> spec) {
        LoadingDialog.setLoading(false);

        if (spec == null || spec.size() == 0) {
            return;
        }

        SmartGoodsInfoEx smartGoods = null;

        for (SmartGoodsInfoEx g : spec) {
            if (g.getSpecId() == scanGoods.getSpecId()) {
                smartGoods = g;
                break;
            }
        }

        if (smartGoods == null) {
            showAndSpeak(getStringRes(R.string.pick_scan_not_match_label));
            return;
        }

        checkScanGoods(smartGoods, scanedBarcode);
    }

    private void checkScanGoods(SmartGoodsInfoEx smartGoods, String scanedBarcode) {
        // DialogUtils.salesDownCheckGoods may refuse the match; only an accepted one counts as a
        // pick.
        if (!DialogUtils.salesDownCheckGoods(this, smartGoods, scanedBarcode)) {
            return;
        }
        scanBarcodeSuccess(false);
    }

    //扫码或无码拣货成功后，按扫码类型累计拣货数量
    protected void scanBarcodeSuccess(boolean noBarCode) {
        svFullView.fullScroll(View.FOCUS_DOWN);
        SalesPickGoodsData showGoods = mShowList.get(mCurrentGoodsIndex);
        List<PickStockoutOrderData> stockoutList = showGoods.getStockoutList();
        if (mCurrentStockoutIndex >= stockoutList.size()) {
            showAndSpeak(getString(R.string.pick_goods_finished_tips));
            return;
        }
        PickStockoutOrderData orderData = stockoutList.get(mCurrentStockoutIndex);
        switch (mScanType) {
            // Adds 1 to the goods, its position and the box. Example: box 3 needs 2 and has 1;
            // this scan makes it 2, the box is full and pickNextCase moves on. This is the only
            // mode that raises the position's pick count.
            case SCAN_EVERY: {
                String boxText = getString(R.string.pick_put_box_format, orderData.getIndex());
                String unitName = showGoods.getUnitName();
                showAndSpeak(StringUtils.isNotEmpty(unitName) ? boxText + "1" + unitName : boxText);
                showGoods.setPickNum(showGoods.getPickNum() + 1);
                showGoods.getPositionData().setPickNum(showGoods.getPositionData().getPickNum() + 1);
                orderData.setPickNum(orderData.getPickNum() + 1);
                break;
            }
            // Fills the current box in one scan and recomputes the goods count as the sum of all
            // boxes.
            case SCAN_BOX: {
                showAndSpeak(getString(R.string.pick_put_box_format, orderData.getIndex()) + orderData.getNum()
                        + showGoods.getUnitName());
                orderData.setPickNum(orderData.getNum());
                int pickSum = 0;
                for (PickStockoutOrderData stockoutOrderData : stockoutList) {
                    pickSum += stockoutOrderData.getPickNum();
                }
                showGoods.setPickNum(pickSum);
                break;
            }
            // Fills every box and moves the box index to the last one, so the fullness check below
            // finishes the goods at once. A single box is spoken with its index, count and unit;
            // several boxes only with the total and unit.
            case SCAN_ONCE: {
                int pickSum = 0;
                for (PickStockoutOrderData stockoutOrderData : stockoutList) {
                    stockoutOrderData.setPickNum(stockoutOrderData.getNum());
                    pickSum += stockoutOrderData.getNum();
                }
                showGoods.setPickNum(pickSum);
                mCurrentStockoutIndex = stockoutList.size() - 1;
                orderData = stockoutList.get(mCurrentStockoutIndex);
                showAndSpeak(stockoutList.size() == 1
                        ? String.format(getStringRes(R.string.pick_once_put_box_format),
                        stockoutList.get(0).getIndex(), showGoods.getStockPickNum(), showGoods.getUnitName())
                        : showGoods.getStockPickNum() + showGoods.getUnitName());
                break;
            }
            default:
                break;
        }

        //无码拣货且当前商品已拣完时，先提交进度
        if (noBarCode && mCurrentStockoutIndex == stockoutList.size() - 1 && orderData.getPickNum() == orderData.getNum()) {
            StockoutPickProgress progress = addProgress();
            progress.setNum(mShowList.get(mCurrentGoodsIndex).getPickNum());
            if (mCurrentGoodsIndex + 1 < mShowList.size()) {
                if (mCancelOrderNotPick) {
                    submitPickProgressByTime(progress, true, NO_BARCODE_SUBMIT);
                    return;
                }
                setTableShow(showGoods, orderData);
                showGoodsDistributeTable(null, null, orderData.getIndex() - 1);
                if (orderData.getPickNum() == orderData.getNum()) {
                    pickNextCase(showGoods.getStockoutList(), mShowList, true);
                }
                submitPickProgress(progress, true);
                return;
            }
        }

        setTableShow(showGoods, orderData);
        showGoodsDistributeTable(null, null, orderData.getIndex() - 1);
        if (orderData.getPickNum() == orderData.getNum()) {
            pickNextCase(stockoutList, mShowList, noBarCode);
        }
    }

    //是否为提交进度后返回的出库单
    private boolean isReturnOrder(PickStockoutOrderData data) {
        return mReturnOrderStockoutId.contains(data.getStockoutId());
    }

    //完成拣货失败后确认重试
    private void onPickConfirmed(Boolean result) {
        if (result) {
            pickComplete();
        }
    }

    //箱号列表
    private List<String> getBoxNo() {
        // Labels "1" to mTableSize for the old grid.
        List<String> boxNoList = new ArrayList<>();
        for (int i = 0; i < mTableSize; i++) {
            boxNoList.add(String.valueOf(i + 1));
        }
        return boxNoList;
    }

    //获取每箱的商品数量
    private List<String> getGoodsCountInBox(SalesPickGoodsData showGoods) {
        // One count per box slot, zero where the goods has no entry. Example: mTableSize 4 with
        // box 2 needing 3 and box 4 needing 1 gives ["0","3","0","1"]. Box indices must lie in
        // 1..mTableSize.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mTableSize; i++) {
            list.add("0");
        }
        for (int i = 0; i < showGoods.getStockoutList().size(); i++) {
            int index = showGoods.getStockoutList().get(i).getIndex() - 1;
            list.remove(index);
            list.add(index, String.valueOf(showGoods.getStockoutList().get(i).getNum()));
        } //上述方式确保箱数为几就存几个值
        return list;
    }

    //拣货种类和拣货数量
    public void showGoodsDistributeTable(List<String> goodsInfo, List<String> boxNo, int currentBox) {
        // With goodsInfo, builds fresh adapters for both grids; with null, only moves the
        // highlight to currentBox (zero-based) on the existing adapters, so the null form must
        // follow a full build for the current goods.
        if (goodsInfo != null) {
            mAdapter = new SalesPickOrSortAdapter(getActivity(), (ArrayList<String>) goodsInfo, (ArrayList<String>) boxNo);
            gvDistribute.setAdapter(mAdapter);

            mNewDisAdapter = new NewDistributeAdapter(getActivity(),
                    mShowList.get(mCurrentGoodsIndex).getStockoutList());
            gvNewDistribute.setAdapter(mNewDisAdapter);
        } else {
            mAdapter.setSelection(currentBox, true);
            mAdapter.notifyDataSetChanged();

            mNewDisAdapter.setSelection(currentBox, true);
            mNewDisAdapter.notifyDataSetChanged();
        }
    }

    //展示当前需要拣货的商品
    void showGoodsInfo() {
        // Shows the goods at mCurrentGoodsIndex. setGoodsList runs first so a shortfall at this
        // position is split off before counts are shown. Goods flagged as not needing a pick are
        // queued as fully picked and skipped. If every box is already full, the advance action for
        // the current habit runs at once; otherwise the first unfilled box becomes current, the
        // tables are built and the position is spoken.
        if (mCurrentGoodsIndex >= mShowList.size()) {//没有下一件
            pickComplete();
            return;
        }

        if (mComplete) {
            return;
        }

        setGoodsList();   //货位库存不足时拆分商品

        //当前正在拣的商品
        SalesPickGoodsData showGoods = mShowList.get(mCurrentGoodsIndex);

        if (showGoods.isNotNeedPick()) {
            // The position pick count is set to the full count because addProgress reads it as the
            // progress num.
            showGoods.getPositionData().setPickNum(showGoods.getNum());

            StockoutPickProgress progress = addProgress();
            JournalLogger.logPair("pickAndSort", "无需拣货货品：" + showGoods.getSpecId());
            pickNextGoods(progress);
            return;
        }

        setPickHabit(); //设置拣货习惯
        setGoodsName(showGoods);

        //显示库存
        boolean isShowStock = mApp.getBoolean("show_stock_num", false);
        llStockNum.setVisibility(isShowStock ? View.VISIBLE : View.GONE);
        tvStockNum.setText(String.valueOf(showGoods.getPositionData().getStockNumShow()));
        tvBatchNo.setText(showGoods.getBatchNo());
        tvExpireDate.setText(showGoods.getExpireDate());

        if (openFixBatchExpire) {
            llBatchInfo.setVisibility(View.VISIBLE); //显示商品所在的批次号
            llExpireDate.setVisibility(View.VISIBLE); //显示商品的过期时间
        }

        //找到这个商品应该在的初始箱号位置
        PickStockoutOrderData datum = StreamSupport.stream(showGoods.getStockoutList()).filter(i -> i.getPickNum() < i.getNum())
                .findFirst().orElse(null);

        // The box index is set past the end, then the advance action runs: onMarkLackButtonClicked
        // under the left habit, onNextButtonClick otherwise.
        if (datum == null) {//没有找到，证明当前商品已完成拣货
            mCurrentStockoutIndex = showGoods.getStockoutList().size();
            //下一商品按钮
            if (mPickHabit) {
                onMarkLackButtonClicked();
            } else onNextButtonClick();
            return;
        }

        // datum comes from this list, so indexOf finds it.
        mCurrentStockoutIndex = showGoods.getStockoutList().indexOf(datum);
        tvPositionNo.setText(showGoods.getPositionData().getPositionNo());
        if (mCurrentStockoutIndex >= showGoods.getStockoutList().size()) {
            mCurrentStockoutIndex = showGoods.getStockoutList().size() - 1;   //越界处理
        }
        setTableShow(showGoods, (showGoods.getStockoutList().get(mCurrentStockoutIndex)));
        showGoodsDistributeTable(getGoodsCountInBox(mShowList.get(mCurrentGoodsIndex)), getBoxNo(),
                datum.getIndex() - 1);
        speakInfo(showGoods, showGoods.getPositionData().getPositionNo());
    }

    protected StockoutPickProgress addProgress() {
        // Builds and queues a progress for the current goods and returns it so callers can change
        // its num. The goods is added to the picked-goods record unless it is the last entry of
        // mShowList. The default num is the position pick count, each entry gets a fresh UUID as
        // request id, and batch and expire date are added only when openFixBatchExpire.
        SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);

        // 拣了一个货品
        if (mCurrentGoodsIndex < mShowList.size() - 1) {    //证明不是最后一个商品
            addGoodsToPickedList(goods);
        }

        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(mSalesPickOrder.getPickId());
        progress.setSpecId(goods.getSpecId());
        progress.setDefect(goods.isDefect());
        if (openFixBatchExpire) {   //判断是否开启了批次管理，是则添加批次号和有效期
            progress.setBatchId(goods.getBatchId());
            progress.setExpireDate(goods.getExpireDate());
        }
        progress.setPositionId(goods.getPositionData().getPositionId());
        progress.setNum(goods.getPositionData().getPickNum());
        progress.setRequestId(UUID.randomUUID().toString());
        mLostProgressList.add(progress);

        return progress;
    }

    //设置当前待拣货商品的基本信息和拣货数量
    public void setGoodsName(SalesPickGoodsData showGoods) {
        // Also stores the goods in mGoodsDetail for the image preview.
        mGoodsDetail = showGoods;
        String strTitle = GoodsInfoUtils.getInfo(mGoodsShowMask, showGoods.getGoodsName(),
                showGoods.getShortName(), null, null, null, null, null);

        tvGoodsName.setText(strTitle);
        tvGoodsName.setVisibility(TextUtils.isEmpty(strTitle) ? View.GONE : View.VISIBLE);

        //自定义属性
        String strOther = GoodsInfoUtils.getInfo(mGoodsShowMask, null, null,
                showGoods.getGoodsNo(), showGoods.getSpecNo(), showGoods.getSpecName(),
                showGoods.getSpecCode(), showGoods.getBarcode());
        strOther = showGoods.returnGoodsPropInfo(strOther, mGoodsProMask);
        tvGoodsOtherInfo.setText(strOther);
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(strOther) ? View.GONE : View.VISIBLE);

        //是否显示基本单位
        boolean isShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        llGoodsUnit.setVisibility(isShowBasicUnit ? View.VISIBLE : View.GONE);
        //是否显示图片
        boolean isShowImage = mApp.getBoolean("show_image", true);
        ImageLoadUtils.loadImage(getContext(), showGoods.getImgUrl(), ivGoodsImg);
        ivGoodsImg.setVisibility(isShowImage ? View.VISIBLE : View.GONE);

        //当对商品图片进行隐藏时，显示该文字
        tvGoodsNameTag.setVisibility(isShowImage ? View.GONE : View.VISIBLE);

        // With a nonzero unit ratio, stockPickNum is split into whole aux units and a base-unit
        // remainder. Example: 25 with ratio 12 gives "2 [aux] 1 [unit]". With ratio 0 the aux part
        // is 0 and the base part shows num.
        int exactNum = showGoods.getNum();
        int firstNum = 0;
        if (showGoods.getUnitRatio() != 0) {
            firstNum = (int) (showGoods.getStockPickNum() / showGoods.getUnitRatio());
            exactNum = (int) (showGoods.getStockPickNum() % showGoods.getUnitRatio());
        }
        String strNum = firstNum + " [" + showGoods.getAuxName() + "] " + exactNum + " [" + showGoods.getUnitName() + "] ";
        tvGoodsUnit.setText(strNum);
    }

    //当前货位库存不足时，把剩余数量拆到下一个货位
    private void setGoodsList() {
        // Caps the current entry at its position's stock. stockPickNum starts as num; if num
        // exceeds the position stock and other positions exist, stockPickNum becomes the stock and
        // a copy on the next position takes the rest. Example: num 10 with 6 in stock picks 6 here
        // and appends an entry for 4. The list is re-sorted unless isReverse, then the boxes are
        // redistributed.
        SalesPickGoodsData data = mShowList.get(mCurrentGoodsIndex);
        data.setStockPickNum(data.getNum());

        if (data.getNum() > data.getPositionData().getStockNum() && data.getPositionList() != null
                && data.getPositionList().size() > 0) {
            data.setStockPickNum(data.getPositionData().getStockNum());

            SalesPickGoodsData clearGoodsData = copyGoods(data, true);
            clearGoodsData.setNum(data.getNum() - data.getPositionData().getStockNum());
            mShowList.add(clearGoodsData);
        }
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }

        setDistribute(data);
    }

    private void setDistribute(SalesPickGoodsData data) {
        // Rebuilds this entry's boxes from the original box list. lastNum is the stockPickNum
        // already taken by earlier entries of the same spec, batch and expire date; boxes are used
        // up by lastNum first, then filled from this entry's stockPickNum, and empty boxes are
        // dropped. Example: boxes 4, 3, 5 with lastNum 6 and stockPickNum 6 become box 1 → 0, box
        // 2 → 1, box 3 → 5. A matching entry in mGoodsDetailList must exist.
        int remainder = data.getStockPickNum();
        int lastNum = 0;
        for (int i = 0; i < mShowList.indexOf(data); i++) {
            SalesPickGoodsData goods = mShowList.get(i);
            if (data.getSpecId() == goods.getSpecId() && data.getBatchId() == goods.getBatchId()
                    && data.getExpireDate().equals(goods.getExpireDate())) {
                lastNum += goods.getStockPickNum();
            }
        }

        SalesPickGoodsData goodsData = StreamSupport.stream(mGoodsDetailList).filter(i -> data.getSpecId() == i.getSpecId()
                && data.getBatchId() == i.getBatchId() && data.getExpireDate().equals(i.getExpireDate()))
                .findFirst().orElse(null);
        data.setStockoutList(ObjectConverter.convertList(goodsData.getStockoutList(), i -> new PickStockoutOrderData()));

        for (PickStockoutOrderData stockoutOrderData : data.getStockoutList()) {
            if (stockoutOrderData.getNum() <= lastNum) { //已拣货数量
                lastNum -= stockoutOrderData.getNum();
                stockoutOrderData.setNum(0);
                continue;
            }

            if (remainder >= stockoutOrderData.getNum() - lastNum) {
                stockoutOrderData.setNum(stockoutOrderData.getNum() - lastNum);
                remainder -= stockoutOrderData.getNum();
                lastNum = 0;
            } else {
                stockoutOrderData.setNum(remainder);
                remainder = 0;
            }
        }
        // Steps i back after a removal so the entry that slides into its place is still checked.
        for (int i = 0; i < data.getStockoutList().size(); i++) {
            PickStockoutOrderData stockoutOrderData = data.getStockoutList().get(i);
            if (stockoutOrderData.getNum() == 0) {
                data.getStockoutList().remove(stockoutOrderData);
                i--;
            }
        }
    }

    //按箱号合并数量
    private void changeStockoutList(List<PickStockoutOrderData> list) {
        // Merges entries with the same box index into new objects, summing counts and keeping the
        // first entry's pick count, then replaces the list's contents in place so every holder of
        // that list sees the merged form.
        List<PickStockoutOrderData> newList = new ArrayList<>();
        for (PickStockoutOrderData stockoutOrderData : list) {
            PickStockoutOrderData findData = StreamSupport.stream(newList)
                    .filter(i -> stockoutOrderData.getIndex() == i.getIndex())
                    .findAny()
                    .orElse(null);

            if (findData == null) {
                PickStockoutOrderData data = new PickStockoutOrderData();
                data.setIndex(stockoutOrderData.getIndex());
                data.setNum(stockoutOrderData.getNum());
                data.setPickNum(stockoutOrderData.getPickNum());
                newList.add(data);
            } else {
                findData.setNum(findData.getNum() + stockoutOrderData.getNum());
            }
        }
        list.clear();
        list.addAll(newList);
    }

    //从商品及原始明细中扣除已返回出库单的数量
    private void changePickNum(List<PickStockoutOrderData> returnList, SalesPickGoodsData goods) {
        // For each returned order entry, removes its count from the matching box and from the
        // goods total in both the shown entry and the original goods, and drops it from both
        // newStockoutList snapshots, matching the original's by stockout id. The box must exist in
        // both lists.
        SalesPickGoodsData detailGoods = StreamSupport.stream(mGoodsDetailList).filter(i -> goods.getSpecId() == i.getSpecId()
                && goods.getBatchId() == i.getBatchId() && goods.getExpireDate().equals(i.getExpireDate()))
                .findFirst().orElse(null);
        for (PickStockoutOrderData returnData : returnList) {
            PickStockoutOrderData showData = StreamSupport.stream(goods.getStockoutList())
                    .filter(i -> returnData.getIndex() == i.getIndex()).findAny().orElse(null);
            PickStockoutOrderData detailData = StreamSupport.stream(detailGoods.getStockoutList())
                    .filter(i -> returnData.getIndex() == i.getIndex()).findAny().orElse(null);
            showData.setNum(showData.getNum() - returnData.getNum());
            goods.setNum(goods.getNum() - returnData.getNum());
            goods.getNewStockoutList().remove(returnData);
            detailData.setNum(detailData.getNum() - returnData.getNum());
            detailGoods.setNum(detailGoods.getNum() - returnData.getNum());
            detailGoods.getNewStockoutList().remove(StreamSupport.stream(detailGoods.getNewStockoutList())
                    .filter(i -> returnData.getStockoutId() == i.getStockoutId()).findAny().orElse(null));
        }
    }

    //进入下一商品
    private void pickNextGoods(StockoutPickProgress progress) {
        // The index is advanced under the fragment's lock, the same lock onKeyDown takes. When the
        // list is used up, pickComplete runs and nothing is submitted here.
        synchronized (this) {
            mCurrentGoodsIndex++;
            if (mCurrentGoodsIndex >= mShowList.size()) {
                pickComplete();
                return;
            }
        }

        if (progress != null) {
            // With mCancelOrderNotPick the next goods is shown only after the server accepts the
            // progress, from onProgressSubmitted; otherwise the submit runs in the background.
            if (mCancelOrderNotPick) {
                submitPickProgressByTime(progress, false, PICK_NEXT_GOODS_SUBMIT);
                return;
            }
            submitPickProgress(progress, false);
        }

        showGoodsInfo();
        sendBroadcast();
        if (mCurrentGoodsIndex >= mShowList.size()) {
            return;
        }
        // The first unfilled box becomes current; if none is left, indexOf(null) gives -1.
        PickStockoutOrderData datum = StreamSupport.stream(mShowList.get(mCurrentGoodsIndex).getStockoutList()).filter(i -> i.getPickNum() < i.getNum()).findFirst().orElse(null);
        mCurrentStockoutIndex = (mShowList.get(mCurrentGoodsIndex)).getStockoutList().indexOf(datum);

    }

    private void nextGoodsControl(StockoutPickProgress progress) {
        // With the next-goods button enabled, shows the advance button for the current habit and
        // waits; the given progress is not used then, because the button handler queues its own.
        // Without the button, moves on at once with the given progress.
        if (mApp.getBoolean("show_next_goods_btn", true)) {
            if (mPickHabit) {
                tvLackGoods.setVisibility(View.VISIBLE);
            } else {
                tvNextGoods.setVisibility(View.VISIBLE);
            }
            mCanEnterNextGoods = true;
            mSounds.playSound(2);
        } else {
            pickNextGoods(progress);
        }
    }

    @Override
    public boolean onBackPressed() {
        JournalLogger.logMessage(TAG + "调用 onBackPressed");
        // Returns false, leaving the back press unhandled here, when nothing has been picked yet
        // (first goods, first box, count 0) or picking is complete. Otherwise asks before leaving
        // and submits progress first.
        if ((mCurrentGoodsIndex == 0 && mCurrentStockoutIndex == 0 && mShowList.get(mCurrentGoodsIndex).getPickNum() == 0)
                || mComplete) {
            //用户还没有进入拣货状态
            return false;
        }

        if (isDialogShown()) {
            return true;
        }

        new MessageDialog().show(ResourceUtils.getString2(R.string.dialog_text_confirm_exit_tips),
                ResourceUtils.getString2(R.string.ok),
                ResourceUtils.getString2(R.string.cancel))
                .done(this::onExitConfirmed);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware key 1 acts as the advance button while it is shown, only on the first press of
        // a hold; key 1 is consumed in every case.
        if (keyCode != KeyEvent.KEYCODE_1) {
            return super.onKeyDown(keyCode, event);
        }
        synchronized (this) {
            if (mApp.getBoolean("show_next_goods_btn", true) && mCanEnterNextGoods && event.getRepeatCount() == 0) {
                if (mPickHabit) {
                    onMarkLackButtonClicked();
                } else {
                    onNextButtonClick();
                }
                return true;
            }
            return true;
        }
    }

    private void onExitConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            submitPickedGoods();
        }
    }

    private void submitPickedGoods() {
        // Queues the current goods if it is fully picked, then sends the whole queue before
        // returning to the fetch-order route. An empty queue leaves at once; a failure offers a
        // retry that runs this method again.
        if (mShowList.get(mCurrentGoodsIndex).getPickNum() == mShowList.get(mCurrentGoodsIndex).getStockPickNum()) {
            addProgress();
        }
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList)
                .done(this::onPickedSubmitted)
                .fail(this::onPickedSubmitFailed);
    }

    private void onPickedSubmitFailed(RequestError requestError) {
        alert("拣货进度提交失败," + requestError.getDetail(), getString(R.string.retry), this::onRetrySubmitConfirmed);
    }

    private void onRetrySubmitConfirmed(Boolean ok) {
        if (ok) {
            submitPickedGoods();
        }
    }

    /**
     * The returned ids are not used on this path.
     */
    private void onPickedSubmitted(List<Integer> integers) {
        FragmentContainerActivity containerActivity = getContainer();
        if (containerActivity != null) {
            containerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }


    public void pickComplete() {
        // mComplete is set before the call, so scans only reopen the print dialog while it runs.
        // The server gets the pick id, the whole queue and the number of distinct specs picked
        // without barcode; a failure clears mComplete and offers a retry.
        mComplete = true;
        LoadingDialog.setLoading(true);
        api().pick().markPickListPicked(mSalesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done(this::onPickCompleteResult)
                .fail(this::onPickCompleteFailed);

    }

    private void onPickCompleteFailed(RequestError requestError) {
        mComplete = false;
        alert(getString(R.string.error_complete_one_case_order, requestError.getDetail()),
                getString(R.string.retry), this::onPickConfirmed);
    }

    private void onPickCompleteResult(Map<String, Object> params) {
        LoadingDialog.setLoading(false);

        // Clears the stored cart and pick numbers, wraps the "lack_order_seq" list, empty if
        // absent, in lackGoodsOrder and shows the print dialog.
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");

        List list = (List) params.get("lack_order_seq");
        if (list == null) {
            list = new ArrayList<>();
        }
        lackGoodsOrder = new LackGoodsOrder();
        lackGoodsOrder.setLackList(list);
        showAndSpeak(this.getStringRes(R.string.text_batch_pick_order_complete));
        showPrintDialog(lackGoodsOrder);
    }

    void pickNextCase(List<PickStockoutOrderData> stockoutOrderDataList, List<SalesPickGoodsData> goodsList, boolean noBarCode) {
        // Moves to the next box; once past the last box the goods is done. The no-barcode path,
        // also used after a shortage, moves on without a new progress, since its caller has
        // already queued one. Otherwise a progress with the goods count is queued when the
        // next-goods button is off or this is the last goods; the last goods completes the pick
        // list and any other goes through nextGoodsControl.
        mCurrentStockoutIndex++;
        if (mCurrentStockoutIndex >= stockoutOrderDataList.size()) {
            StockoutPickProgress progress = null;
            if (noBarCode) {
                pickNextGoods(null);
            } else {
                if (!mApp.getBoolean("show_next_goods_btn", true) || mCurrentGoodsIndex + 1 >= goodsList.size()) {
                    progress = addProgress();
                    progress.setNum(goodsList.get(mCurrentGoodsIndex).getPickNum());
                }
                if (mCurrentGoodsIndex + 1 >= goodsList.size()) {
                    pickComplete();
                } else {
                    nextGoodsControl(progress);
                }
            }
        } else {
            setTableShow(goodsList.get(mCurrentGoodsIndex), stockoutOrderDataList.get(mCurrentStockoutIndex));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFinish = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFinish = false;
        // Brings back the advance button if it was waiting when the screen was left.
        if (mCanEnterNextGoods && mApp.getBoolean("show_next_goods_btn", true)) {
            if (mPickHabit) {
                tvLackGoods.setVisibility(View.VISIBLE);
            } else {
                tvNextGoods.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Reloads the display masks and habit after the settings screen, then redraws the buttons,
        // the current goods and the previous-goods line built from the last picked entry.
        if (mComplete) {
            return;
        }
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mPickHabit = mApp.getStringCached("pick_habit", "left").equals("left");
        setPickHabit();
        setGoodsName(mShowList.get(mCurrentGoodsIndex));

        if (this.pickedGoodsList.size() == 0) {
            return;
        }

        PickedGoodsDetail detail = this.pickedGoodsList.get(this.pickedGoodsList.size() - 1);
        String strTitle = GoodsInfoUtils.getInfo(mGoodsShowMask, detail.getGoodsName(),
                detail.getShortName(), detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(),
                detail.getSpecCode(), detail.getBarcode());
        strTitle = GoodsInfoUtils.bindGoodsProperty(strTitle, mGoodsProMask,
                detail.getGoodsSpecProp1(), detail.getGoodsSpecProp2(),
                detail.getGoodsSpecProp3(), detail.getGoodsSpecProp4(),
                detail.getGoodsSpecProp5(), detail.getGoodsSpecProp6());
        tvBeforeGoods.setText("上一货品：" + strTitle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu ids 1 to 6 are handled in onOptionsItemSelected; submit-all and skip are added only
        // with the matching user rights, and skip also needs the pick list to allow hanging up.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.pick_menu_goods_show_settings))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.table_num_set))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.sales_pick_choice_order_two))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.dialog_title_search_barcode))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (checkUserRight("pda_sales_batch_pick_submit")) {
            menu.add(Menu.NONE, 5, Menu.NONE, getString(R.string.one_case_one_pick_submit))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (mSalesPickOrder.isCanHangUp() && mSalesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(Menu.NONE, 6, Menu.NONE, getStringRes(R.string.pick_menu_skip_order))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings and order info open only while the current goods has a pick count of 0.
        boolean pickNumZero = false;
        if (mCurrentGoodsIndex < mShowList.size()) {
            pickNumZero = mShowList.get(mCurrentGoodsIndex).getPickNum() == 0;
        }
        switch (item.getItemId()) {
            case 1:
                //货品显示设置
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.pick_complete));
                    return false;
                }
                if (!pickNumZero) {
                    showAndSpeak(getStringRes(R.string.pick_zero_not_allow_change_label));
                    return false;
                }
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 2:
                //分播墙列数设置
                if (mComplete || mCurrentGoodsIndex >= mShowList.size()) {
                    showAndSpeak(getString(R.string.pick_complete));
                    return false;
                }
                modifyTableDialog();
                return true;
            case 3: {
                //查看拣货单信息
                if (mCurrentGoodsIndex >= mShowList.size()) {
                    return false;
                }
                if (!pickNumZero) {
                    showAndSpeak(getStringRes(R.string.pick_zero_not_allow_change_label));
                    return false;
                }
                // 0 stands for no previous goods when the first goods is current.
                long lastSpecId = mCurrentGoodsIndex > 0 ? mShowList.get(mCurrentGoodsIndex - 1).getSpecId() : 0L;
                ShowPickOrderInfoActivity_.intentBuilder(this).withPickId(mSalesPickOrder.getPickId())
                        .withCurrentGoodsId(mShowList.get(mCurrentGoodsIndex).getSpecId()).withPreviousGoodsId(lastSpecId).startForResult(0);
                return true;
            }
            case 4:
                showBarcodeInputDialog();
                return true;
            case 5: {
                MessageDialog dialog = new MessageDialog();
                dialog.show(ResourceUtils.getString2(R.string.dialog_text_batch_pick_submit),
                        ResourceUtils.getString2(R.string.ok),
                        ResourceUtils.getString2(R.string.cancel))
                        .done(this::onBatchSubmitConfirmed);
                return true;
            }
            case 6: {
                //拣货订单跳过功能
                alert(this::showSkipConfirmDialog);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onBatchSubmitConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            batchSubmit();
        }
    }

    private void batchSubmit() {
        // Treats the current and all later goods as fully picked: each gets a progress with its
        // full num at its current position, then pickComplete sends them with the existing queue.
        for (int i = mCurrentGoodsIndex; i < mShowList.size(); i++) {
            SalesPickGoodsData goods = mShowList.get(i);
            StockoutPickProgress progress = new StockoutPickProgress();
            progress.setPickId(mSalesPickOrder.getPickId());
            progress.setSpecId(goods.getSpecId());
            progress.setDefect(goods.isDefect());
            progress.setPositionId(goods.getPositionData().getPositionId());
            progress.setNum(goods.getNum());

            //开启批次管理时才需要设置
            if (openFixBatchExpire) {
                progress.setBatchId(goods.getBatchId());                  //设置批次
                progress.setExpireDate(goods.getExpireDate());            //设置过期时间
            }

            progress.setRequestId(UUID.randomUUID().toString());
            mLostProgressList.add(progress);
        }
        pickComplete();
    }

    private AlertDialog showSkipConfirmDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.dialog_msg_skip_hand))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.ok), this::onSkipConfirmed)
                .setNegativeButton(getStringRes(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    private void onSkipConfirmed(DialogInterface dialog, int which) {
        // When the advance button is showing, the finished goods' progress is queued first so it
        // travels with the hang-up; under the left habit its num is pickNum minus oldNum,
        // otherwise pickNum. A failed hang-up removes that entry again.
        boolean isPickProgress = false;
        if (mApp.getBoolean("show_next_goods_btn", true)) {
            if (mPickHabit) {
                isPickProgress = tvLackGoods.getVisibility() == View.VISIBLE;
                if (isPickProgress) {
                    StockoutPickProgress progress = addProgress();
                    SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
                    progress.setNum(goods.getPickNum() - goods.getOldNum());
                }
            } else {
                isPickProgress = tvNextGoods.getVisibility() == View.VISIBLE;
                if (isPickProgress) {
                    StockoutPickProgress progress = addProgress();
                    SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
                    progress.setNum(goods.getPickNum());
                }
            }
        }
        final boolean pickProgress = isPickProgress;
        api().pick().hangPickList(mWarehouseId, mSalesPickOrder.getPickId(), mLostProgressList)
                .done(this::onFetchOrderDone)
                .fail(e -> onSkipFailed(pickProgress, e));
    }

    private void onFetchOrderDone(Void v) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_fetch_list_success2));
        FragmentContainerActivity containerActivity = getContainer();
        if (containerActivity != null) {
            containerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void onSkipFailed(boolean isPickProgress, RequestError requestError) {
        // Only the entry added in onSkipConfirmed is removed; no message is shown.
        if (isPickProgress) {
            // 刚刚添加的进度回滚
            mLostProgressList.remove(mLostProgressList.size() - 1);
        }
    }

    private void modifyTableDialog() {
        BaseDialog dialog = new BaseDialog(getActivity(), screenWidth);
        // The dialog starts with the saved column count.
        dialog.setContent(getString(R.string.modify_box_num), mApp.getInt("columns", 4), "",
                getString(R.string.table_num_tips), false);
        dialog.setListener(s -> onTableSizeInput(s));
        dialog.show();
    }

    private void onTableSizeInput(String newNumber) {
        // 处理输入的值
        hideKeyboard();
        // A parsed value of 0 is refused.
        if (NumberParser.parseInt(newNumber) == 0) {
            showAndSpeak(getString(R.string.enter_zero_tips));
            return;
        }

        onChangeTableLayout(NumberParser.parseInt(newNumber));
    }

    private void onChangeTableLayout(int columns) {
        if (mComplete) {
            return;
        }
        // Persists the count and applies it to the old grid only.
        mApp.putConfig("columns", columns);
        gvDistribute.setNumColumns(columns);
    }

    // 点击了[下一商品]以后
    @Click(R.id.tv_next_goods)
    void onNextButtonClick() {
        // Under the left habit this button opens the shortage flow; otherwise it is the advance
        // button: it queues the progress with pickNum minus oldNum, moves on, then hides itself
        // and clears mCanEnterNextGoods.
        if (mPickHabit) {
            refreshStockNum();
        } else {
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
            progress.setNum(goods.getPickNum() - goods.getOldNum());
            pickNextGoods(progress);
            tvNextGoods.setVisibility(View.INVISIBLE);
            mCanEnterNextGoods = false;
        }
    }

    // 点击了[标缺]以后
    @Click(R.id.tv_lack_goods)
    void onMarkLackButtonClicked() {
        // Mirror of onNextButtonClick: under the left habit this is the advance button, otherwise
        // it starts the shortage flow. With no goods left it completes the pick list.
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }

        if (mPickHabit) {
            mShowList.get(mCurrentGoodsIndex).getStockoutList();
            JournalLogger.logMessage(TAG + "点击下一货品按钮" + mShowList.get(mCurrentGoodsIndex).getSpecId());
            StockoutPickProgress progress = addProgress();
            SalesPickGoodsData goods = mShowList.get(mCurrentGoodsIndex);
            progress.setNum(goods.getPickNum() - goods.getOldNum());
            pickNextGoods(progress);
            tvLackGoods.setVisibility(View.INVISIBLE);
            mCanEnterNextGoods = false;
        } else {
            refreshStockNum();
        }
    }

    //标记缺货
    void markGoodsLack() {
        // Records a shortage for the current goods using mLackNum as the count actually picked;
        // unlike addProgress, batch and expire date are always set. Counts are rewritten per scan
        // type, the progress is queued with the new goods count, the unpicked rest is passed on
        // unless clearSpecifyType, unpicked boxes are dropped and picked ones marked full, and the
        // flow moves on through pickNextCase.
        SalesPickGoodsData showGoods = mShowList.get(mCurrentGoodsIndex);
        List<PickStockoutOrderData> pickStockoutOrderList = showGoods.getStockoutList();

        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(mSalesPickOrder.getPickId());
        progress.setSpecId(showGoods.getSpecId());
        progress.setDefect(showGoods.isDefect());
        progress.setBatchId(showGoods.getBatchId());                  //设置批次
        progress.setExpireDate(showGoods.getExpireDate());            //设置过期时间
        progress.setPositionId(showGoods.getPositionData().getPositionId());
        progress.setRequestId(UUID.randomUUID().toString());

        //根据不同的拣货方式计算拣货数量
        if (mScanType == ScanTypes.SCAN_BOX) {
            // SCAN_BOX replaces one box's pick count with the entered count: the current box, or
            // the previous one when the current box has nothing picked and is not the first.
            // Example: goods count 7, current box picked 3, entered 1 gives goods 5 and box 1.
            if (mCurrentStockoutIndex < pickStockoutOrderList.size() //证明在区间内
                    && pickStockoutOrderList.get(mCurrentStockoutIndex).getPickNum() != 0
                    || mCurrentStockoutIndex == 0) { //或开始前就标缺
                int orderPickNum = showGoods.getPickNum() - pickStockoutOrderList.get(mCurrentStockoutIndex).getPickNum() + NumberParser.parseInt(mLackNum);
                showGoods.setPickNum(orderPickNum);
                pickStockoutOrderList.get(mCurrentStockoutIndex).setPickNum(NumberParser.parseInt(mLackNum));
            } else {
                int orderPickNum = showGoods.getPickNum() - pickStockoutOrderList.get(mCurrentStockoutIndex - 1).getPickNum() + NumberParser.parseInt(mLackNum);
                showGoods.setPickNum(orderPickNum);
                pickStockoutOrderList.get(mCurrentStockoutIndex - 1).setPickNum(NumberParser.parseInt(mLackNum));
            }
        } else if (mScanType == ScanTypes.SCAN_ONCE || mScanType == ScanTypes.SCAN_EVERY) {
            //一次拣货或者离心拣货的情况下，重新分配一下
            int remainder = NumberParser.parseInt(mLackNum);
            // In the other modes the entered count becomes the goods total and is spread over the
            // boxes in order. Example: boxes needing 2 and 3 with 4 entered get 2 and 2.
            showGoods.setPickNum(remainder);
            for (PickStockoutOrderData stockoutOrderData : pickStockoutOrderList) {
                if (remainder <= 0) {
                    break;
                }
                if (remainder > stockoutOrderData.getNum()) {
                    stockoutOrderData.setPickNum(stockoutOrderData.getNum());
                    remainder -= stockoutOrderData.getNum();
                } else {
                    stockoutOrderData.setPickNum(remainder);
                    remainder = 0;
                }
            }
        }

        progress.setNum(showGoods.getPickNum());
        mLostProgressList.add(progress);
        if (mCurrentGoodsIndex >= mShowList.size()) {
            pickComplete();
            return;
        }

        if (!clearSpecifyType) {
            // Passes the unpicked rest to a later entry of the same goods or to a new split on the
            // next position.
            changeGoodsList(showGoods);
        }

        // Drops boxes with nothing picked and sets each remaining box's need to its pick count, so
        // every box counts as full.
        for (int i = 0; i < showGoods.getStockoutList().size(); i++) {
            if (showGoods.getStockoutList().get(i).getPickNum() == 0) {
                showGoods.getStockoutList().remove(i);
                i--;
            } else {
                showGoods.getStockoutList().get(i).setNum(showGoods.getStockoutList().get(i).getPickNum());
            }
        }

        // For all but the last entry the goods is recorded and submitted here; the last one stays
        // queued for pickComplete.
        if (mCurrentGoodsIndex < mShowList.size() - 1) {
            addGoodsToPickedList(showGoods);
            if (mCancelOrderNotPick) {
                submitPickProgressByTime(progress, false, MARK_LACK_GOODS_SUBMIT);
                return;
            }
            submitPickProgress(progress, false);
        }
        // Setting the box index to the last box makes pickNextCase treat the goods as done and
        // move on without another progress.
        mCurrentStockoutIndex = pickStockoutOrderList.size() - 1;
        pickNextCase(pickStockoutOrderList, mShowList, true);
    }

    //提交拣货进程
    public void submitPickProgress(StockoutPickProgress progress, boolean noBarCode) {
        // Sends the whole queue in the background; on success the submitted part is trimmed, and
        // on failure only the "progress not existed" reply, matched by its localized text, leaves
        // the screen.
        progress.setNoBarcode(noBarCode);
        api().pick().markGoodsPicked(mLostProgressList)
                .done(list -> removeSubmittedProgress(progress, list))
                .fail(this::onSubmitProgressFailed);
    }

    //提交拣货进程，成功后再继续后续流程
    public void submitPickProgressByTime(StockoutPickProgress progress, boolean noBarCode, String param) {
        // Blocking variant: shows loading and continues with the step named by param only after
        // success, or offers a retry with the same arguments.
        progress.setNoBarcode(noBarCode);
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList)
                .done(list -> onProgressSubmitted(progress, param, noBarCode, list))
                .fail(error -> onTimedSubmitFailed(progress, noBarCode, param, error));
    }

    private void onProgressSubmitted(StockoutPickProgress progress, String param, boolean noBarCode, List<Integer> stockoutIds) {
        // Trims the queue front through the submitted progress: if it sits at index k, k+1 entries
        // are removed. Example: [a, b, c] with b submitted leaves [c]; a progress not in the queue
        // removes nothing. Returned stockout ids are remembered without duplicates, and later
        // entries lose those orders' counts and are removed when their num reaches 0.
        LoadingDialog.setLoading(false);
        int indexInLost = mLostProgressList.indexOf(progress);
        while (indexInLost > -1) {
            mLostProgressList.remove(0);
            indexInLost--;
        }
        SalesPickGoodsData showGoods = mShowList.get(mCurrentGoodsIndex);

        //记录返回的出库单
        if (stockoutIds.size() > 0) {
            for (Integer stockoutId : stockoutIds) {
                if (!mReturnOrderStockoutId.contains(stockoutId)) {
                    mReturnOrderStockoutId.add(stockoutId);
                }
            }
        }

        //后续商品扣除返回出库单的数量，数量为0的移除
        int start = PICK_NEXT_GOODS_SUBMIT.equals(param) ? mCurrentGoodsIndex : mCurrentGoodsIndex + 1;
        // PICK_NEXT_GOODS_SUBMIT starts at the current index, which already points at the next
        // goods; the other tags start after the current one.
        for (int i = start; i < mShowList.size(); i++) {
            List<PickStockoutOrderData> returnList = StreamSupport.stream(mShowList.get(i).getNewStockoutList())
                    .filter(data -> isReturnOrder(data)).collect(Collectors.toList());
            if (returnList.size() > 0) {
                changePickNum(returnList, mShowList.get(i));
            }
            if (mShowList.get(i).getNum() <= 0) {
                mShowList.remove(i);
                i--;
            }
        }

        switch (param) {
            case PICK_NEXT_GOODS_SUBMIT: {
                // Shows the next goods now that the submit is accepted.
                showGoodsInfo();
                if (mCurrentGoodsIndex >= mShowList.size()) {
                    break;
                }
                sendBroadcast();
                PickStockoutOrderData datum = StreamSupport.stream(mShowList.get(mCurrentGoodsIndex).getStockoutList())
                        .filter(i -> i.getPickNum() < i.getNum()).findFirst().orElse(null);
                mCurrentStockoutIndex = mShowList.get(mCurrentGoodsIndex).getStockoutList().indexOf(datum);
                break;
            }
            // Continues the shortage flow that waited for the submit.
            case MARK_LACK_GOODS_SUBMIT:
                mCurrentStockoutIndex = showGoods.getStockoutList().size() - 1;
                pickNextCase(showGoods.getStockoutList(), mShowList, true);
                break;
            case NO_BARCODE_SUBMIT: {
                // Re-applies the no-barcode pick that waited for the submit.
                PickStockoutOrderData orderData = showGoods.getStockoutList().get(mCurrentStockoutIndex);
                setTableShow(showGoods, orderData);
                showGoodsDistributeTable(null, null, orderData.getIndex() - 1);
                if (orderData.getPickNum() == orderData.getNum()) {
                    pickNextCase(showGoods.getStockoutList(), mShowList, noBarCode);
                }
                break;
            }
            default:
                break;
        }
    }

    private void onTimedSubmitFailed(StockoutPickProgress progress, boolean noBarCode, String param, RequestError requestError) {
        LoadingDialog.setLoading(false);
        // A "progress not existed" reply leaves the screen; other failures offer a retry with the
        // same progress and tag.
        if (requestError.getDetail().contains(getString(R.string.pick_progress_not_existed))) {
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        alert(getString(R.string.error_submit_pick_progress, requestError.getDetail()), getString(R.string.retry),
                ok -> onTimedRetryConfirmed(progress, noBarCode, param, ok));
    }

    private void onTimedRetryConfirmed(StockoutPickProgress progress, boolean noBarCode, String param, Boolean ok) {
        if (ok) {
            submitPickProgressByTime(progress, noBarCode, param);
        }
    }

    private void onSubmitProgressFailed(RequestError requestError) {
        if (requestError.getDetail().contains(getString(R.string.pick_progress_not_existed))) {
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    private void removeSubmittedProgress(StockoutPickProgress progress, List<Integer> stockoutIds) {
        // Same front trim as onProgressSubmitted; the returned ids are not used on this path.
        int indexInLost = mLostProgressList.indexOf(progress);
        while (indexInLost > -1) {
            mLostProgressList.remove(0);
            indexInLost--;
        }
    }

    //确认无码拣货
    private void onNoBarcodeConfirmed(DialogInterface dialog, int which) {
        SalesPickGoodsData goodsData = mShowList.get(mCurrentGoodsIndex);
        // The quota goes down only when the spec is new in noBarcodeSet and the quota is positive,
        // so -1 stays unlimited.
        if (noBarcodeSet.add(goodsData.getSpecId()) && mNoBarcodePickNum > 0) {
            --mNoBarcodePickNum;
        }
        JournalLogger.logMessage("边拣边分点击无码拣货" + goodsData.getSpecId() + "  barcode:" + goodsData.getBarcode());

        scanBarcodeSuccess(true);
    }

    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder, AlertDialog> builderBuilder) {
        // Allows one lack dialog at a time and returns null while one is open. The transformer
        // builds and shows the dialog; its dismiss listener resolves the promise and clears
        // markLackDialog, which returns scans to barcode mode.
        if (markLackDialog != null) {
            return null;
        }

        markLackDialog = builderBuilder.apply(new AlertDialog.Builder(getActivity()));

        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        markLackDialog.setOnDismissListener(i -> onMarkLackDialogDismissed(deferred, i));
        return deferred.promise();
    }

    private void onMarkLackDialogDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface i) {
        deferred.resolve((AlertDialog) markLackDialog);
        markLackDialog = null;
    }

    //弹出标缺对话框
    public void markLackGoodsDialog(SalesPickGoodsData goodsData) {
        markLackDialog(i -> buildMarkLackDialog(goodsData, i));
    }

    private AlertDialog buildMarkLackDialog(SalesPickGoodsData goodsData, AlertDialog.Builder builder) {
        // Builds and shows the lack dialog. In SCAN_EVERY the count defaults to the picked count,
        // otherwise to 0, and a text watcher keeps mLackNum in step. The confirm button checks a
        // typed position, the eye button toggles manual position entry, and the next button, shown
        // when position scans are off or the position id is not positive, confirms without a
        // position check.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.one_case_pick_order_lack_goods, null);
        TextView tvCanLackNum = (TextView) view.findViewById(R.id.tv_can_lack_num);
        if (mScanType == ScanTypes.SCAN_EVERY) {   //当为离心拣货时，默认为已拣数量
            tvCanLackNum.setText(String.valueOf(goodsData.getPickNum()));
            mLackNum = String.valueOf(goodsData.getPickNum());
        } else {
            tvCanLackNum.setText("0");
            mLackNum = "0";
        }

        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setView(view);
        String name = String.format(getStringRes(R.string.lack_message), GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData));
        name = goodsData.returnGoodsPropInfo(name, mGoodsProMask);
        TextView tvBaseInfo = (TextView) view.findViewById(R.id.tv_lack_base_info);
        tvBaseInfo.setText(name);

        TextView tvStockNum = (TextView) view.findViewById(R.id.tv_stock_num);
        tvStockNum.setText(ResourceUtils.getString2(R.string.txt_stock_num) + goodsData.getPositionData().getStockNum());

        View btnCancel = view.findViewById(R.id.btn_cancel);
        // Cancelling also dismisses, which clears markLackDialog through the listener.
        btnCancel.setOnClickListener(v -> dialog.cancel());

        RelativeLayout positionLayout = (RelativeLayout) view.findViewById(R.id.rl_show_position);
        AutoHideXClearEditView mNumber = (AutoHideXClearEditView) view.findViewById(R.id.tv_lack_position_no);

        View btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> onPositionConfirmed(goodsData, mNumber, v));

        View ivHidePosition = view.findViewById(R.id.iv_hidden_position);
        ivHidePosition.setOnClickListener(v -> toggleShowPosition(positionLayout, v));

        isShowPosition = false;
        Button btnNext = (Button) view.findViewById(R.id.btn_next_pick);
        btnNext.setVisibility(View.GONE);
        RelativeLayout mLayout = (RelativeLayout) view.findViewById(R.id.lack_position_layout);
        mLayout.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);
        btnNext.setVisibility(markLackScanPosition && goodsData.getPositionData().getPositionId() > 0 ? View.GONE : View.VISIBLE);
        btnNext.setOnClickListener(v -> onMarkLackConfirmed(goodsData, dialog, v));

        // The previous watcher is taken from the view's tag before a new one is added.
        tvCanLackNum.removeTextChangedListener((TextWatcher) tvCanLackNum.getTag());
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
        tvCanLackNum.setTag(textWatcher);
        tvCanLackNum.addTextChangedListener(textWatcher);
        dialog.show();
        return dialog;
    }

    private void onPositionConfirmed(SalesPickGoodsData goodsData, AutoHideXClearEditView mNumber, View v) {
        // Same checks as a scanned position in onScanGoodsBarcode.
        if (!goodsData.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(mNumber.getText()))) {
            showAndSpeak(getStringRes(R.string.view_position_error));
            return;
        }
        if (limitStockNum > 0 && goodsData.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            markLackDialog.dismiss();
            return;
        }

        if (checkLackNum(mShowList.get(mCurrentGoodsIndex))) {
            markGoodsLack();
            markLackDialog.dismiss();
        }
    }

    //点击标缺并确认时的检测
    private void onMarkLackConfirmed(SalesPickGoodsData goodsData, AlertDialog dialog, View v) {
        // Confirms without any position check.
        if (checkLackNum(goodsData)) {
            markGoodsLack();
            dialog.cancel();
        }
    }

    private void toggleShowPosition(RelativeLayout positionLayout, View v) {
        // isShowPosition follows the field, so scans are ignored while it is open.
        boolean isShow = positionLayout.getVisibility() != View.VISIBLE;
        isShowPosition = isShow;
        positionLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //标缺数
    private boolean checkLackNum(SalesPickGoodsData goodsData) {
        // Refuses an empty count and any count not below what is to be picked. In SCAN_ONCE and
        // SCAN_EVERY the limit is stockPickNum: with 5 to pick, 4 passes and 5 fails. In SCAN_BOX
        // it is the current box's need, or the previous box's when the index is past the end.
        if (TextUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.lack_goods_number_null));
            return false;
        }

        if (mScanType == ScanTypes.SCAN_ONCE || mScanType == ScanTypes.SCAN_EVERY) {
            if (NumberParser.parseInt(mLackNum) >= goodsData.getStockPickNum()) {
                showAndSpeak("不可大于等于应拣量");
                return false;
            }
        } else if (mScanType == ScanTypes.SCAN_BOX) {
            PickStockoutOrderData order;
            if (mCurrentStockoutIndex >= goodsData.getStockoutList().size()) {
                order = goodsData.getStockoutList().get(mCurrentStockoutIndex - 1);
            } else {
                order = goodsData.getStockoutList().get(mCurrentStockoutIndex);
            }
            if (NumberParser.parseInt(mLackNum) >= order.getNum()) {
                showAndSpeak("不可大于等于应拣量");
                return false;
            }
        }
        return true;
    }

    //拣货已完成或无商品可拣时返回true
    public boolean noticeUnablePick() {
        // True when picking is complete or no goods are left, in which case pickComplete is
        // started.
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

    //无码拣货
    @Click(R.id.tv_no_barcode_pick)
    void onNoBarcodePickButtonClick() {
        if (noticeUnablePick()) {
            return;
        }

        // Nothing to do once every box of the goods is done.
        if (mCurrentStockoutIndex >= mShowList.get(mCurrentGoodsIndex).getStockoutList().size()) {
            return;
        }

        // Only an exhausted quota blocks; -1 passes.
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.no_barcode_pick_disable));
            return;
        }

        alert(this::showNoBarcodeDialog);
    }

    private AlertDialog showNoBarcodeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.dialog_msg_no_barcode))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), this::onNoBarcodeConfirmed)
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }


    private void refreshStockNum() {
        // Fetches live stock for the current position before opening the lack dialog, so the
        // dialog and the limitStockNum checks use fresh numbers. Batch mode asks by batch and
        // expire date; otherwise the position stock is summed over rows of the current spec. On
        // failure the dialog opens with the old stock.
        if (noticeUnablePick()) {
            return;
        }

        SalesPickGoodsData showGoods = mShowList.get(mCurrentGoodsIndex);
        LoadingDialog.setLoading(true);

        if (openFixBatchExpire) {
            //有效期匹配
            api().stock().getDetailStock(mWarehouseId, showGoods.getPositionData().getPositionId(),
                    showGoods.getSpecId(), false, showGoods.getBatchId(), showGoods.getExpireDate())
                    .done(i -> onStockNumFetched(showGoods, i)).fail(e -> onStockNumFailed(showGoods, e));
            return;
        }

        //没有有效期匹配
        api().stock().queryPositionStock(mWarehouseId, showGoods.getPositionData().getPositionId(), showGoods.getBarcode(), false)
                .done(i -> onPositionStockFetched(showGoods, i)).fail(e -> onPositionStockFailed(showGoods, e));
    }

    private void onPositionStockFailed(SalesPickGoodsData goodsData, RequestError requestError) {
        markLackGoodsDialog(goodsData);
    }

    private void onPositionStockFetched(SalesPickGoodsData goodsData, List<StockPositionInfoDetail> details) {
        LoadingDialog.setLoading(false);
        //按规格过滤后累计库存
        List<StockPositionInfoDetail> dataList = StreamSupport.stream(details).filter(i -> goodsData.getSpecId() == i.getSpecId()).collect(Collectors.toList());
        int sum = 0;
        for (StockPositionInfoDetail detail : dataList) {
            sum += detail.getStockNum();
        }

        goodsData.getPositionData().setStockNum(sum);
        markLackGoodsDialog(goodsData);
    }

    private void onStockNumFailed(SalesPickGoodsData goodsData, RequestError requestError) {
        markLackGoodsDialog(goodsData);
    }

    private void onStockNumFetched(SalesPickGoodsData goodsData, Integer stockNum) {
        LoadingDialog.setLoading(false);
        goodsData.getPositionData().setStockNum(stockNum);
        markLackGoodsDialog(goodsData);
    }

    //拣货完成后根据打印类型弹出对话框
    public void showPrintDialog(LackGoodsOrder lackGoodsOrder) {
        if (isFinish) { //如果切换到其他页面去了，那么就不需要再弹出显示对话框让用户操作了
            return;
        }

        // Print type 0 or 3 shows a completion message leading to consignment; other types ask
        // whether to print.
        if (mSalesPickOrder.getPrintType() == 0 || mSalesPickOrder.getPrintType() == 3) {
            alert(i -> showLackDialog(i));
        } else {
            alert(i -> showPrintConfirmDialog(lackGoodsOrder, i));
        }
    }

    private AlertDialog showLackDialog(AlertDialog.Builder builder) {
        return builder
                .setMessage(getString(R.string.text_batch_pick_order_complete))
                .setNegativeButton(getString(R.string.ok), this::onConsignConfirmed)
                .setCancelable(false)        //点击对话框以外的区域是否让对话框消失
                .show();
    }

    private AlertDialog showPrintConfirmDialog(LackGoodsOrder lackGoodsOrder, AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.text_is_to_print))
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> onPrintConfirmed(lackGoodsOrder, dialog, which))
                .setNegativeButton(getString(R.string.cancel), this::onPrintCancelled)
                .setCancelable(false)
                .show();
    }

    private void onConsignConfirmed(DialogInterface dialogInterface, int i) {
        mComplete = true;
        consignOrder();
    }

    private void onPrintConfirmed(LackGoodsOrder lackGoodsOrder, DialogInterface dialog, int which) {
        // Opens the print fragment only while this screen is in front.
        if (!isFinish) {
            printOrderInfo(lackGoodsOrder);
        }
    }

    private void onPrintCancelled(DialogInterface dialog, int which) {
        mComplete = true;
    }

    //拣货完成后按配置直接发货
    private void consignOrder() {
        // Consigns when bit 4 of stockout_consign_after_sort_pick is set; example: 6 has it, 3
        // does not. Otherwise returns to the fetch-order route.
        int mConfig = mApp.getIntParsed("stockout_consign_after_sort_pick", 0);
        if ((mConfig & 4) != 0) {
            LoadingDialog.setLoading(true);

            api().sales().batchConsignByPickList(mSalesPickOrder.getPickNo(), 3).done(this::onConsignOrdersResult);
        } else {
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    private void onConsignOrdersResult(List<ErrorMessage> list) {
        LoadingDialog.setLoading(false);
        // No errors means success and leaving; otherwise the failures are listed for reprinting.
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(R.string.op_success));
            FragmentContainerActivity containerActivity = getContainer();
            if (containerActivity != null) {
                containerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }

        showPrintListDialog(list);
    }

    //打开打印页面
    private void printOrderInfo(LackGoodsOrder lackGoodsOrder) {
        // Replaces this screen with the print fragment, passing the pick type, the lack list and
        // the pick list.
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(null);
        builder.pickType(mSalesPickOrder.getPickType());
        builder.lackGoodsOrder(lackGoodsOrder);
        builder.pickOrder(mSalesPickOrder);
        SalesPrintFragment fragment = builder.build();
        getContainer().replaceFragment(fragment);
    }

    private void showPrintListDialog(List<ErrorMessage> failList) {
        // Only one list dialog at a time, 80% of the screen width. Each message's number is set to
        // its order name and its error prefixed with the order number before display.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) (dm.widthPixels * 0.8));
        mDialog.setErpApi(api());

        String selectedColor = "#" + Integer.toHexString(getResources().getColor(R.color.white));
        mDialog.setErrorMessage(getString(R.string.print_fail_message), selectedColor);

        for (ErrorMessage errorMessage : failList) {
            errorMessage.setNo(errorMessage.getOrderName());
            errorMessage.setError((errorMessage.getOrderNo() + "  " + errorMessage.getError()));
        }

        mDialog.setData(failList, false);
        mDialog.setPrintListener((checkedItems, msg) -> onPrintFailSelected(failList, checkedItems, msg));
        mDialog.setCancelListener(() -> dismissPrintFailDialog());
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void onPrintFailSelected(List<ErrorMessage> failList, SparseBooleanArray checkedItems, String msg) {
        getRepaintList(failList, checkedItems);
    }

    private void getRepaintList(List<ErrorMessage> failList, SparseBooleanArray checkedItems) {
        // Collects the order ids of checked rows; when none is checked, all orders are reprinted.
        // Failures from that print open the list again.
        int size = checkedItems.size();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int item = checkedItems.keyAt(i);
            ErrorMessage errorMessage = failList.get(item);
            boolean isChecked = checkedItems.get(item);
            if (isChecked) {
                list.add(errorMessage.getOrderId());
            }
        }
        if (list.size() == 0) {
            for (ErrorMessage errorMessage : failList) {
                list.add(errorMessage.getOrderId());
            }
        }
        LoadingDialog.setLoading(true);
        api().sales().printOrders(list, "")
                .done(this::onBatchPrintResult);
    }

    private void onBatchPrintResult(List<ErrorMessage> failList) {
        LoadingDialog.setLoading(false);
        if (failList == null || failList.size() == 0) {
            showAndSpeak(getString(R.string.op_success));
            return;
        }

        showPrintListDialog(failList);
    }

    private void dismissPrintFailDialog() {
        mDialog.dismiss();
    }


    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> list) {
        // Entries whose position id is negative get the sort number "zzz", so the string
        // comparison used for sorting puts them after any sort number that begins with a character
        // below 'z'. The list is changed in place and returned.
        for (SalesPickGoodsData data : list) {
            if (data.getPositionData().getPositionId() < 0) {
                data.getPositionData().setSortNo("zzz");
            }
        }
        return list;
    }

    //播报货位，按配置附带货品信息
    public void speakInfo(SalesPickGoodsData goods, String sortNo) {
        // Speaks the position number through ToastHelper.spaceOut, followed by the goods info when
        // pick_speak_goods_name is on; showGoodsInfo passes the position number as sortNo.
        String info = GoodsInfoUtils.getInfo(mGoodsShowMask, goods.getGoodsName(),
                goods.getShortName(), goods.getGoodsNo(), goods.getSpecNo(),
                goods.getSpecName(), goods.getSpecCode(), goods.getBarcode());
        info = goods.returnGoodsPropInfo(info, mGoodsProMask);
        StringBuilder builder = new StringBuilder();
        boolean showGoods = mApp.getBoolean("pick_speak_goods_name", false);

        if (showGoods) {
            builder.append(ToastHelper.spaceOut(sortNo));
            builder.append("，");
            builder.append(info);
        } else {
            builder.append(ToastHelper.spaceOut(sortNo));
        }
        ttsUtil.speak(builder.toString());
    }

}
