/*
 * Runs a guided warehouse pick for one sales pick batch. showAllGoods expands the passed
 * SalesPickData into one row per goods and position, sorted by position sort number, and
 * mCurrentGoodsIndex steps through those rows. Each scan, no-barcode confirm, skip or lack mark
 * updates the current row, appends a StockoutPickProgress to mLostProgressList and submits that
 * list, either in the background or blocking, depending on a setting. Confirmed entries are
 * trimmed from the head of the list. When the index passes the last row, pickComplete reports the
 * whole batch and then routes to printing, dispatch or the fetch-order page. Side flows put goods
 * into a cart, hang the batch, mark lack after a position check, and print stock labels over
 * Bluetooth.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.base.PrintTemplate;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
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
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SplitOrderReturnDetail;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main.DispatchGoodsVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only.PickGoodsListAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsDetail;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.BluetoothManager;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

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
import org.androidannotations.annotations.CheckedChange;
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

@EFragment(R.layout.sales_strong_pick_fragment)
public class SalesStrongPickOnlyFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Prefix for JournalLogger messages written while scanning.
     */
    public String TAG = "SALES_PICK_GOODS：";
    public static final String NEW_PICK_ORDER_ID_KEY = "new_pick_order_id";
    public static final String NEW_PICK_ORDER_NO_KEY = "new_pick_order_no";
    @App
    Erp3Application mApp;
    /**
     * The batch being picked. onInitUI rewrites its title, pickComplete and the submit calls read
     * its pick id, and resetPickList replaces its goods list with the remaining rows.
     */
    @FragmentArg
    SalesPickData salespickOrder;
    @FragmentArg
    boolean isReverse;
    /**
     * Cart number passed in by the caller. It is used to look up the dispatch order and is read
     * aloud by getJhcInfo.
     */
    @FragmentArg
    String mCartNo;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_goods_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @ViewById(R.id.tv_position_no)
    TextView tvPositionNo;
    @ViewById(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;
    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.rl_goods_info)
    RelativeLayout llGoodsInfo;
    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;
    @ViewById(R.id.tv_separate_pick_sort)
    ScrollingTextView tvSeparatePickSortView;
    @ViewById(R.id.tv_mark_tag)
    TextView tvMarkTag;
    @ViewById(R.id.tv_jump_goods)
    TextView tvJumpGoods;
    @ViewById(R.id.rl_pick_goods_info)
    RelativeLayout rlPickGoodsInfo;
    @ViewById(R.id.lv_pick_goods_list)
    ListView lvPickGoodsList;
    @ViewById(R.id.btn_print_stock)
    TextView btnPrintStock;
    @ViewById(R.id.ll_before_goods)
    LinearLayout llBeforeGoods;
    @ViewById(R.id.tv_before_goods)
    TextView tvBeforeGoods;
    @ViewById(R.id.ll_basic_unit)
    LinearLayout llBasicUnit;
    @ViewById(R.id.tv_base_unit)
    TextView tvBaseUnit;
    @ViewById(R.id.tv_goods_name_tag)
    TextView tvGoodsNameTag;
    @ViewById(R.id.tv_to_dispatch)
    TextView tvToDispatch;
    @ViewById(R.id.chk_scan_once)
    CheckBox chkScanOnce;

    /**
     * Index into showGoodsList of the row being picked. A value equal to the list size means every
     * row has been handled, so callers check it before get() and call pickComplete instead.
     */
    protected int mCurrentGoodsIndex = 0; // 当前拣货位置
    protected short mWarehouseId = 0;
    /**
     * Set to true when pickComplete sends the final request. From then on, scans, showGoodsInfo
     * and display-setting refreshes do nothing. It stays true if that request fails and is
     * retried.
     */
    protected boolean mComplete = false;
    /**
     * Skipped rows, merged by spec, batch and expiry in addGoodsToJumpedList. While this list has
     * entries, pickComplete opens the skipped-goods page instead of finishing.
     */
    protected List<SalesPickGoodsData> mJumpGoodsList; // 跳过的货品
    SoundEffectPlayer mSounds;
    /**
     * Per-position rows built by showAllGoods and shared with the list adapter. Rows are removed
     * (cancelled orders, cart hand-off) or appended (lack positions) while picking, so index-based
     * code must re-read the size.
     */
    private List<SalesPickGoodsData> showGoodsList;
    private PickGoodsListAdapter mPickAdapter;
    /**
     * Becomes false once lack positions are appended after the sorted rows. From then on
     * showGoodsInfo shows tvMarkTag.
     */
    private boolean isSort = true;
    private List<SalesPickGoodsData> mLackGoodsList; // 缺货的货品
    /**
     * Progress entries the server has not confirmed yet. Every submit sends the whole list, and a
     * success removes entries from the head up to the submitted one.
     */
    protected List<StockoutPickProgress> mLostProgressList;
    /**
     * Rows held here are appended to showGoodsList when a row finishes, and the field is then
     * replaced by an empty list.
     */
    protected List<SalesPickGoodsData> mLackGoodsPosition;
    private SalesPickGoodsData mGoodsDetail;
    protected Dialog mMarkLackDialog;
    public boolean isShowPosition = false;

    /**
     * No-barcode picks still allowed today. It is -1 when the order reports a negative daily
     * limit; otherwise it is the limit minus picks already used, clamped at 0. For example, a
     * limit of 5 with 3 used gives 2.
     */
    private int mNoBarcodePickNum; // 每天非条码拣货
    /**
     * Spec ids picked without a barcode in this session. Its size is sent with markPickListPicked,
     * and a spec is counted against the quota only when first added.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();

    /**
     * Stockout ids the server reported as cancelled. showGoodsInfo strips their orders from the
     * current row, and the blocking submit strips them from every row from the current one onward.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();

    /**
     * When true, progress goes through submitPickProgressByTime, which waits for the server before
     * showing the next row.
     */
    boolean mCancelOrderNotPick = false;

    /**
     * Unique codes already scanned. A barcode that misses the current row and whose upper-case
     * form is in this list is refused before any lookup.
     */
    List<String> mScCodeList = new ArrayList<>();

    /**
     * Snapshots of finished rows. They feed the "previous goods" line, the picked goods page and
     * its JSON.
     */
    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();

    /**
     * True only when batches are enabled, the allocation mode is 2 and the strong batch pick type
     * is 2 or 3. It then shows the batch and expiry fields and sends batch id and expiry in each
     * progress.
     */
    boolean openFixBatchExpire = false; // 是否显示批次/过期时间

    /**
     * Upper bound on position stock for marking lack. When it is above zero, a position holding
     * more stock than this cannot be marked lacking, and the lack dialog is closed.
     */
    int limitStockNum = 0; // 填0代表不限制

    /**
     * Inverse of the "mark lack without scan position" setting. When true, the lack dialog asks
     * for the position number before marking.
     */
    boolean markLackScanPosition = true; // 标缺是否扫描货位

    /**
     * When set and the order's sort type is 1, finishing the pick goes to the dispatch page
     * instead of the fetch-order page.
     */
    boolean autoJumpDispatch = false; // 自动跳转到分拣


    /**
     * Runs once after view injection. showAllGoods must build showGoodsList before the adapter is
     * created and before showGoodsInfo reads the first row.
     */
    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.strong_pick_goods_title));
        setHasOptionsMenu(true);
        DCDBHelper.getInstants(getContext(), mApp).addOp("535");
        // Display masks for goods text and custom properties, read with their defaults. They are
        // passed to GoodsInfoUtils, returnGoodsPropInfo and the list adapter.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mWarehouseId = mApp.getWarehouseId();

        // 填0代表不限制
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);

        // Restores the operator's last "scan once" choice. onScanOnceChange saves changes back to
        // the same key.
        chkScanOnce.setChecked(mApp.getBoolean("sales_batch_pick_scan_once", false));

        openFixBatchExpire = app().getIntParsed("stockout_open_batch", 0) == 1 &&
                app().getIntParsed("stockout_order_allocation_position_mode", 1) == 2
                && (app().getIntParsed("stockout_strong_batch_pick_type", 1 ) == 2
                || app().getIntParsed("stockout_strong_batch_pick_type", 1 ) == 3
                ); // 启用批次并且启用库位指定批次这两个选项

        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);
        autoJumpDispatch = mApp.getBoolean("pick_after_jump_to_dispatch", false);
        // For scan type 1 the scan-once option is hidden and unchecked, so every piece must be
        // scanned. onScanOnceChange also ignores changes for this type.
        if (salespickOrder.getScanType() == 1) {
            chkScanOnce.setVisibility(View.GONE);
            chkScanOnce.setChecked(false);
        }

        mSounds = SoundEffectPlayer.getInstance(getActivity());
        // 待提交的拣货进度
        mLostProgressList = new ArrayList<>();
        // 标缺的货品
        mLackGoodsPosition = new ArrayList<>();
        // 跳过的货品
        mJumpGoodsList = new ArrayList<>();
        // Without the skip right the skip button stays hidden. showGoodsInfo toggles it per row
        // and repeats this check so the right keeps winning.
        if (!checkUserRight("pda_sales_batch_skip_goods")) {
            tvJumpGoods.setVisibility(View.GONE);
        }

        // 按货位展开拣货明细
        showAllGoods();

        // 任务名称加上拣货数量
        int totalGoodsNum = 0;
        // Sums the original order lines, not the expanded rows. For example, lines of 2 and 3
        // pieces make the title start with "[5个]", which setPickType shows in the header.
        for (SalesPickGoodsData pick : salespickOrder.getPickGoodsDataList()) {
            totalGoodsNum += pick.getNum();
        }

        salespickOrder.setTitle("[" + totalGoodsNum + "个]" + salespickOrder.getTitle());

        // A negative daily limit leaves the quota at -1. onNoBarcodePickButtonClick only blocks at
        // exactly 0, and noBarcodePickGoods only decrements while the quota is positive.
        if (salespickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = salespickOrder.getNoBarcodePickEveryDayNum() - salespickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }

        // When pick_show_goods_info is true the goods info block is hidden; otherwise it is shown.
        llGoodsInfo.setVisibility(mApp.getBoolean("pick_show_goods_info", false) ? View.GONE : View.VISIBLE);

        btnPrintStock.setVisibility(salespickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);

        // The adapter is built on showGoodsList itself, so row removals and appends appear after
        // notifyDataSetChanged without building a new adapter.
        mPickAdapter = new PickGoodsListAdapter(showGoodsList, mGoodsShowMask, mGoodsProMask);
        lvPickGoodsList.setAdapter(mPickAdapter);

        showGoodsInfo();

        // Starting request id. addProgress, dealProgress and resetPickList each replace it with a
        // fresh UUID.
        mRequestId = UUID.randomUUID().toString();

        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);

        // 货品库存标签打印
        if (salespickOrder.getPrintStockSpec() == 1) {
            // Opens the Bluetooth manager and loads the label template only for orders that print
            // stock labels, so printStockTag and showBeforeGoods rely on this having run.
            loadPrintSetting();
        }

        // 存在异常订单时弹框展示
        if (salespickOrder.getExceptionOrderList()!=null &&salespickOrder.getExceptionOrderList().size()>0){
            showAndSpeak(getString(R.string.strong_exception_order_message));
            // Exception orders are listed in a separate activity started for result, after the
            // warning is spoken.
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(salespickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // After the last row there is nothing to repeat, so the key goes to the default handling.
        if (this.mCurrentGoodsIndex >= this.showGoodsList.size()) {
            return super.onKeyDown(i, keyEvent);
        }
        // 返回true表示已处理该按键
        if (i == KeyEvent.KEYCODE_5) {
            SalesPickGoodsData pickGoods = this.showGoodsList.get(this.mCurrentGoodsIndex);
            DCDBHelper.getInstants(getContext(), mApp).addOp("534");
            if (StringUtils.isEmpty(pickGoods.getUnitName())) {
                pickGoods.setUnitName(getString(R.string.unit_name_pcs));
            }
            speakInfo(pickGoods, pickGoods.getPositionData().getPositionNo(), getString(R.string.speak_pick_num) + pickGoods.getStockPickNum() + pickGoods.getUnitName());
            return true;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }

    /**
     * Builds the spoken prompt from the position number passed through ToastHelper.spaceOut, then
     * the goods description if pick_speak_goods_name is on, then successSpeak. When
     * pick_speak_twice is on, successSpeak is left out because scanBarcodeSuccess and
     * noBarcodePickGoods speak the quantity later.
     */
    public void speakInfo(SalesPickGoodsData data, String positionNo, String successSpeak) {
        String goodsPropInfo = data.returnGoodsPropInfo(GoodsInfoUtils.getInfo(this.mGoodsShowMask, data.getGoodsName(), data.getShortName(), data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()), mGoodsProMask);
        StringBuffer stringBuffer = new StringBuffer();
        if (this.mApp.getBoolean("pick_speak_goods_name", false)) {
            stringBuffer.append(ToastHelper.spaceOut(positionNo));
            stringBuffer.append("，");
            stringBuffer.append(goodsPropInfo);
            if (!mApp.getBoolean("pick_speak_twice", false)) {
                stringBuffer.append(successSpeak);
            }
        } else {
            stringBuffer.append(ToastHelper.spaceOut(positionNo));
            if (!mApp.getBoolean("pick_speak_twice", false)) {
                stringBuffer.append(successSpeak);
            }
        }
        showAndSpeak(stringBuffer.toString());
    }

    /**
     * Shows the row at mCurrentGoodsIndex, or finishes when the index is past the end. Along the
     * way it drops cancelled orders, removes rows with nothing left to pick, auto-records rows
     * marked not-need-pick, and goes straight to lack handling when the position shows no stock.
     */
    void showGoodsInfo() {
        if (mComplete) return;

        if (mCurrentGoodsIndex >= showGoodsList.size()) { // 此时全部扫描过了，提交拣货
            pickComplete();
            return;
        }

        final SalesPickGoodsData nCurrentGoods = showGoodsList.get(mCurrentGoodsIndex);

        // 剔除已取消（退货）订单的货品
        int returnGoodsNum = 0;
        // Removes orders whose stockout id was reported cancelled. The i-- after a removal keeps
        // the loop on the element that shifted into that slot. For example, with orders [A,B,C]
        // and A cancelled, A is removed at i=0 and the next pass checks B at i=0.
        for (int i = 0; i < nCurrentGoods.getStockoutList().size(); i++) {
            PickStockoutOrderData pickStockoutOrderData = nCurrentGoods.getStockoutList().get(i);
            if (mReturnOrderStockoutId.contains(pickStockoutOrderData.getStockoutId())) {
                returnGoodsNum += pickStockoutOrderData.getNum();
                nCurrentGoods.getStockoutList().remove(pickStockoutOrderData);
                i--;
            }
        }

        // When no remaining order on the row still needs picks (pickNum below num), which includes
        // an empty order list, the row is removed. The method then recurses with the same index,
        // which now points at the next row.
        if (StreamSupport.stream(nCurrentGoods.getStockoutList()).filter(item -> item.getPickNum() < item.getNum()).count() == 0) {// 没有待拣的出库单了
            showGoodsList.remove(nCurrentGoods);
            mPickAdapter.notifyDataSetChanged();
            showGoodsInfo();
            return;
        }

        // The cancelled quantity reduces the row and resets its target. For example, num 10 with 3
        // cancelled becomes num 7 and target 7.
        if (returnGoodsNum > 0) {
            nCurrentGoods.setNum(nCurrentGoods.getNum() - returnGoodsNum);
            nCurrentGoods.setStockPickNum(nCurrentGoods.getNum());
        }

        setPickType();

        // 显示/隐藏库存
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.INVISIBLE);
        tvStockNum.setText(String.valueOf(nCurrentGoods.getPositionData().getStockNumShow()));

        tvBatchNo.setText(nCurrentGoods.getBatchNo());
        tvExpireDate.setText(nCurrentGoods.getExpireDate());

        // The skip button is offered only before the first piece of this row is picked.
        tvJumpGoods.setVisibility(nCurrentGoods.getPickNum() > 0 ? View.GONE : View.VISIBLE);
        if (!checkUserRight("pda_sales_batch_skip_goods")) {
            tvJumpGoods.setVisibility(View.GONE);
        }

        // 打印库存标签时需要显示库存
        if (salespickOrder.getPrintStockSpec() == 1) {
            llStockNum.setVisibility(View.VISIBLE);
        }
        // 批次/过期时间
        if (openFixBatchExpire) {
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }

        // Rows flagged as not needing a pick are recorded at their full target without scanning.
        // If that was the last row, the pick completes; otherwise the progress is submitted, and
        // submitPickProgressTransit shows the next row.
        if (nCurrentGoods.isNotNeedPick()) {
            // 不需要拣货：标剩余数量
            nCurrentGoods.getPositionData().setPickNum(nCurrentGoods.getStockPickNum());
            StockoutPickProgress addedProgress = addProgress();
            mCurrentGoodsIndex++;
            if (mCurrentGoodsIndex >= showGoodsList.size()) {
                pickComplete();
                return;
            }
            submitPickProgressTransit(addedProgress, false);
            return;
        }
        // 检测货位是否已经没有库存
        if (nCurrentGoods.getPositionData().getStockNumShow() == 0) {
            markGoodsLack();
            return;
        }

        setGoodsName(nCurrentGoods);
        tvPositionNo.setText(nCurrentGoods.getPositionData().getPositionNo());
        // Shows picked / target. For example, "2 / 5" after two scans of a five-piece row.
        tvGoodsNum.setText(nCurrentGoods.getPickNum() + " / " + nCurrentGoods.getStockPickNum());

        if (StringUtils.isEmpty(nCurrentGoods.getUnitName())) { // 单位空的情况
            nCurrentGoods.setUnitName(getString(R.string.unit_name_pcs));
        }
        speakInfo(nCurrentGoods, nCurrentGoods.getPositionData().getPositionNo(), " ," + nCurrentGoods.getStockPickNum() + nCurrentGoods.getUnitName());

        mPickAdapter.notifyDataSetChanged();
        if (!isSort) {
            tvMarkTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the finished row into a PickedGoodsDetail with its picked count, position number and
     * shown stock. It then updates the "previous goods" line with the current display masks.
     */
    public void addGoodsToPickedList(SalesPickGoodsData currentGoods) {
        PickedGoodsDetail pickedGoods = new PickedGoodsDetail();
        ObjectConverter.copyProperties(currentGoods, pickedGoods);
        pickedGoods.setPickedNum(currentGoods.getPickNum());
        pickedGoods.setPositionNo(currentGoods.getPositionData().getPositionNo());
        pickedGoods.setStockNum(currentGoods.getPositionData().getStockNumShow());

        pickedGoodsList.add(pickedGoods);
        llBeforeGoods.setVisibility(View.VISIBLE);
        String beforeGoods = currentGoods.returnGoodsPropInfo(GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods), mGoodsProMask);
        tvBeforeGoods.setText("上一货品：" + beforeGoods);
    }


    /**
     * Passes the batch, now carrying the skipped rows and the unsent progress, to
     * PickJumpGoodsFragment, which continues picking the skipped goods.
     */
    private void showJumpedGoods() { // 显示跳过的货品
        Bundle bundle = new Bundle();
        salespickOrder.setJumpPackList(mJumpGoodsList);
        salespickOrder.setPickProgressList(mLostProgressList);
        bundle.putSerializable("sales_pick_order", salespickOrder);
        RouteUtils.startFragmentWithArgs(new PickJumpGoodsFragment(), bundle);
    }

    public void pickComplete() { // 拣货完成
        // 跳过的商品先处理
        if (mJumpGoodsList.size() > 0) {
            showJumpedGoods();
            return;
        }
        // Set before the request so scans and redraws stop while it is in flight.
        mComplete = true;
        LoadingDialog.setLoading(true);
        // Sends the pick id, all unsent progress and the number of distinct specs picked without a
        // barcode.
        api().pick().markPickListPicked(salespickOrder.getPickId(),
                mLostProgressList,
                noBarcodeSet.size()).done(ret -> {
            LoadingDialog.setLoading(false);
            // A finished batch no longer has a current cart or pick number, so the stored values
            // are cleared.
            PreferenceStore.getInstance().put("cart_no", "");
            PreferenceStore.getInstance().put("pick_no", "");
            llBeforeGoods.setVisibility(View.GONE);
            // A missing status reads as -1 and a missing mode as 0. Only mode 1 with status 0
            // takes the collaborative path, which shows a toast and returns to the fetch page
            // without the exit dialog.
            int status = ret.get("status") == null ? -1 : (int) ret.get("status");
            int collaborativeMode = ret.get("collaborative_mode") == null ? 0 : (int) ret.get("collaborative_mode");
            if (collaborativeMode == 1 && status == 0) { // 协作波次
                ToastUtils.showToastAndReport("协作波次拣货完成");
                FragmentContainerActivity activity = getContainer();

                if (null != activity) {
                    activity.openRoute("SalesPickFetchOrderFragment_", 0);
                }
            } else {
                if (salespickOrder.getSortType() == 2) { // 分拣一体
                    showAndSpeak(getStringRes(R.string.strong_complete_separate_last));
                } else if (salespickOrder.getSortType() == 1) {
                    showAndSpeak(getStringRes(R.string.strong_complete_separate_order));
                } else {
                    showAndSpeak(getString(R.string.strong_complete_pick_order));
                }
                showExitDialog();
            }
        }).fail(e -> {
            // The retry calls pickComplete again. mComplete is already true, so scans stay blocked
            // until it succeeds.
            alert(getString(R.string.strong_complete_pick_failed, e.getDetail()), getString(R.string.text_retry), result -> {
                if (result) {
                    pickComplete();
                }
            });
        });
    }

    /**
     * When printing is due after picking (print time 1), the print prompt replaces the exit dialog
     * and finishes the batch from there.
     */
    private void showExitDialog() {
        if (salespickOrder.getPrintTime() == 1) {
            showPrintDialog(salespickOrder, true, getString(R.string.strong_pick_print_msg));
            return;
        }

        String messageText = salespickOrder.getSortType() == 2 ? getStringRes(R.string.strong_complete_separate_last) :
                salespickOrder.getSortType() == 1 ? getStringRes(R.string.strong_complete_separate_order) : getString(R.string.strong_complete_pick_order);

        // getLackGoodsList returns true when nothing is short. Then a plain confirm dialog closes
        // the pick; otherwise the operator chooses between reviewing the short rows and leaving.
        if (getLackGoodsList()) {
            alert(builder -> builder
                    .setMessage(messageText) // 没有缺货的情况
                    .setNegativeButton(getString(R.string.text_confirm), (dialog11, which) -> goAfterExit(dialog11, which))
                    .setCancelable(false)
                    .show());
        } else {
            alert(this::showExitChoiceDialog);
        }
    }

    /**
     * Closes Bluetooth, then goes to dispatch when auto-dispatch is on and the sort type is 1, or
     * to the fetch-order page otherwise.
     */
    private void goAfterExit(DialogInterface dialog, int which) {
        blueToothClose();
        // 分拣一体时转分拣
        if (autoJumpDispatch && salespickOrder.getSortType() == 1) {
            clickToDiapatch();
            return;
        }
        FragmentContainerActivity activity = getContainer();
        if (null != activity) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Returns true when no row was picked below its target, and rebuilds mLackGoodsList as a side
     * effect. onLackGoodsContinue shows that list. For example, a row at 3 of 5 lands in the list
     * and makes the result false.
     */
    public boolean getLackGoodsList() {
        // 遍历查看是否有缺货的货品
        mLackGoodsList = new ArrayList<>();
        for (int i = 0; i < showGoodsList.size(); i++) {
            SalesPickGoodsData lackGoods = showGoodsList.get(i);
            if (lackGoods.getPickNum() < lackGoods.getStockPickNum()) {
                mLackGoodsList.add(lackGoods);
            }
        }
        return (mLackGoodsList.size() == 0);
    }

    private AlertDialog showExitChoiceDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.strong_pick_continue_lack)) // 存在缺货的情况
                .setPositiveButton(getString(R.string.strong_pick_continue), (dialog, which) -> onLackGoodsContinue(dialog, which))
                .setNegativeButton(getString(R.string.strong_pick_cancel), (dialog, which) -> onLackGoodsCancel(dialog, which))
                .setCancelable(false)
                .show();
    }

    /**
     * Leaving with shortages uses the same dispatch-or-fetch routing as goAfterExit, but does not
     * close Bluetooth.
     */
    private void onLackGoodsCancel(DialogInterface dialog, int which) {
        FragmentContainerActivity activity = getContainer();

        // 分拣一体时转分拣
        if (autoJumpDispatch && salespickOrder.getSortType() == 1){
            clickToDiapatch();
            return;
        }

        if (null != activity) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Swaps the list to show only the short rows and hides the pick panel. With auto-dispatch and
     * sort type 1, a button to go to dispatch is offered.
     */
    private void onLackGoodsContinue(DialogInterface dialog, int which) {
        mPickAdapter.clear();
        mPickAdapter = new PickGoodsListAdapter(mLackGoodsList, mGoodsShowMask, mGoodsProMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
        lvPickGoodsList.setVisibility(View.VISIBLE);
        rlPickGoodsInfo.setVisibility(View.GONE);
        // 分拣一体显示
        if (autoJumpDispatch && salespickOrder.getSortType()==1){
            tvToDispatch.setVisibility(View.VISIBLE);
        }

    }

    public void refreshList(SalesPickGoodsData data) {
        mPickAdapter.notifyDataSetChanged();
        if ( data!=null) {
            scrollToGoods(data);
        }
    }

    /**
     * Looks the row up in the adapter's data by indexOf, then checks and scrolls to it. A row the
     * adapter does not hold gives index -1.
     */
    private void scrollToGoods(SalesPickGoodsData data) {
        int index = mPickAdapter.getData().indexOf(data);
        lvPickGoodsList.setItemChecked(index, true);
        lvPickGoodsList.smoothScrollToPositionFromTop(index, 0);
    }

    private void setPickType() {
        // 后面加上 拣货单号
        tvSeparatePickSortView.setText(Html.fromHtml(salespickOrder.getTitle() + "<font color='#0000ff'>" + " [" + getString(R.string.text_remaining) + (mCurrentGoodsIndex + 1) + "/" + showGoodsList.size() + "]" + "</font>" + salespickOrder.getPickNo()));
        tvSeparatePickSortView.setMarqueeEnable(true);
        tvSeparatePickSortView.setFocusable(true); // 设置可获得焦点
        // The marquee needs focus to scroll.
        tvSeparatePickSortView.requestFocus();
    }

    /**
     * 初始化时将货品按货位分出来
     */
    private void showAllGoods() {
        // Each order line becomes a row for its main position. Stock and shown stock are summed
        // over the position's batch details. For example, details of 4 and 2 give 6.
        showGoodsList = new ArrayList<>();
        for (SalesPickGoodsData sales : salespickOrder.getPickGoodsDataList()) {
            SalesPickGoodsData pgd = new SalesPickGoodsData();
            ObjectConverter.copyProperties(sales, pgd);
            PickPositionData positionData = new PickPositionData();
            ObjectConverter.copyProperties(sales.getPositionData(), positionData);
            // An unknown position (negative id) gets sort number "zzz", so it sorts after any sort
            // number starting with a character below 'z'.
            if (positionData.getPositionId() < 0) { // 未知货位
                positionData.setSortNo("zzz");
            }
            int position_stock = 0;
            int position_stock_show = 0;
            for (PickBatchExpireInfo pickBatchExpireInfo : positionData.getStockDetailList()) {
                position_stock += pickBatchExpireInfo.getStockNum();
                position_stock_show += pickBatchExpireInfo.getStockNumShow();
            }
            positionData.setStockNum(position_stock);
            positionData.setStockNumShow(position_stock_show);
            pgd.setPositionData(positionData);
            showGoodsList.add(pgd);

            // With extra positions, each extra gets its own row whose target and num are that
            // position's stock, and the main row's target and num become the main position's
            // stock. For example, main stock 6 and one extra with stock 4 give rows of 6 and 4.
            // Without extras, the target is the line's num.
            if (sales.getPositionList() != null && sales.getPositionList().size() > 0) {
                for (PickPositionData pickPositionData : sales.getPositionList()) {
                    SalesPickGoodsData temp = new SalesPickGoodsData();
                    ObjectConverter.copyProperties(sales, temp);
                    PickPositionData positionData1 = new PickPositionData();
                    ObjectConverter.copyProperties(pickPositionData, positionData1);
                    int position_stock1 = 0;
                    int position_stock_show1 = 0;
                    for (PickBatchExpireInfo pickBatchExpireInfo : positionData1.getStockDetailList()) {
                        position_stock1 += pickBatchExpireInfo.getStockNum();
                        position_stock_show1 += pickBatchExpireInfo.getStockNumShow();
                    }
                    positionData1.setStockNum(position_stock1);
                    positionData1.setStockNumShow(position_stock_show1);
                    temp.setPositionData(positionData1);
                    temp.setStockPickNum(temp.getPositionData().getStockNum());
                    temp.setNum(temp.getStockPickNum());
                    showGoodsList.add(temp);
                }
                pgd.setNum(pgd.getPositionData().getStockNum());
                pgd.setStockPickNum(pgd.getPositionData().getStockNum());
            } else {
                pgd.setStockPickNum(pgd.getNum());
            }
        }

        // Orders rows by position sort number. Collections.sort is stable, so rows sharing a sort
        // number keep their order-line order.
        Collections.sort(showGoodsList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));

    }


    /**
     * Runs when the goods display settings activity returns. It rereads both masks, redraws and
     * re-speaks the current row, updates the adapter, and relabels the "previous goods" line with
     * the last picked entry.
     */
    @OnActivityResult(value = 18)
    void onGoodsShowSet() {
        if (mComplete) return;
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        showGoodsInfo();

        mPickAdapter.setGoodsShowMask(mGoodsShowMask, mGoodsProMask);
        // 刷新上一货品的显示内容
        if (pickedGoodsList.size() == 0) {
            return;
        }
        PickedGoodsDetail mPickedGoodsDetail = pickedGoodsList.get(pickedGoodsList.size() - 1);
        String pickedGoods = GoodsInfoUtils.bindGoodsProperty(GoodsInfoUtils.getInfo(mGoodsShowMask, mPickedGoodsDetail.getGoodsName(), mPickedGoodsDetail.getShortName(),
                mPickedGoodsDetail.getGoodsNo(), mPickedGoodsDetail.getSpecNo(), mPickedGoodsDetail.getSpecName(), mPickedGoodsDetail.getSpecCode(), mPickedGoodsDetail.getBarcode()),
                mGoodsProMask, mPickedGoodsDetail.getGoodsSpecProp1(), mPickedGoodsDetail.getGoodsSpecProp2(), mPickedGoodsDetail.getGoodsSpecProp3(), mPickedGoodsDetail.getGoodsSpecProp4(),
                mPickedGoodsDetail.getGoodsSpecProp5(), mPickedGoodsDetail.getGoodsSpecProp6());
        tvBeforeGoods.setText("上一货品：" + pickedGoods);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The explanation banner shown by chooseBluePrinter is hidden once the system answers.
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限结果回调
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                // 永久拒绝授权
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }

        } else {
            // 权限全部授予
            bluetoothManager.showSearchByDialog(getContext());
        }
    }

    private PermissionBg permissionBg;

    private void chooseBluePrinter() {
        // When the helper reports the Bluetooth permissions as held, the device search opens at
        // once. Otherwise a banner explains the request, and onRequestPermissionsResult continues
        // once the user answers.
        if (PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            bluetoothManager.showSearchByDialog(getContext());
        } else {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许ExampleApp使用”蓝牙“和”定位“权限",
                    "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }


    }

    /**
     * Registered as a local receiver only between resume and pause. Scans are routed in this
     * order: blocked states, the lack dialog's position check, the cart-number dialog, and then
     * the goods barcode.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra(value = "value") String nBarcode) {
        // noticeUnablePick also finishes the pick when the index is past the end, so a scan
        // arriving then triggers completion rather than being ignored.
        if (mComplete || noticeUnablePick() || isDialogShown()) return;
        // 处理标记缺货
        if (mMarkLackDialog != null) {
            // While the lack dialog is open, a scan is taken as the position number. It is ignored
            // when the operator has expanded manual position entry or when no position scan is
            // required.
            if ((isShowPosition || !markLackScanPosition)) return;

            if (!nBarcode.equalsIgnoreCase(showGoodsList.get(mCurrentGoodsIndex).getPositionData().getPositionNo())) {
                showAndSpeak(getString(R.string.strong_position_scan_error));
                return;
            } else {
                // The scanned position matches, but with a limit set and more stock than the
                // limit, lack is refused and the dialog is closed.
                if (limitStockNum > 0 && showGoodsList.get(mCurrentGoodsIndex).getPositionData().getStockNum() > limitStockNum) {
                    // 给出提示，关掉标缺界面
                    showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                    mMarkLackDialog.dismiss();
                    return;
                }
                JournalLogger.logMessage(TAG + "拣货标记缺货，扫描货位" + nBarcode);
                markGoodsLack();
                mMarkLackDialog.dismiss();
                return;
            }
        }

        // While the cart-number dialog is open, the scan is taken as the cart number and the goods
        // go into that cart.
        if (mCarInputDialog != null && mCarInputDialog.isShowing()) {
            mCarInputDialog.dismiss();
            fullCarSubmit(nBarcode);
            return;
        }

        final SalesPickGoodsData nCurrentGoods = showGoodsList.get(mCurrentGoodsIndex); // 正在拣货的商品
        // The row's barcode is trimmed and compared without regard to case. For example, " ab12"
        // matches a scan of "AB12".
        if (nCurrentGoods.getBarcode().trim().equalsIgnoreCase(nBarcode)) {
            JournalLogger.logMessage(TAG + "条码比对成功" + nBarcode);
            scanBarcodeSuccess();
        } else { // 条码不匹配，调用接口查询
            if (mScCodeList.indexOf(nBarcode.toUpperCase()) >= 0) {
                showAndSpeak("唯一码不可重复扫描");
                return;
            }
            JournalLogger.logMessage(TAG + "条码不匹配，调用接口查询" + nBarcode);
            LoadingDialog.setLoading(true);

            // The scanned code is looked up in the warehouse. The first result whose spec id
            // equals the current row's spec is accepted and passed to checkGoods; an empty result
            // only clears the loading state.
            api().stock().queryGoodsByBarcode(mWarehouseId, nBarcode, 6, 0).done(goods -> {
                LoadingDialog.setLoading(false);
                if (goods != null && goods.size() != 0) {
                    SmartGoodsInfoEx smartGoodsInfoEx = null;
                    for (SmartGoodsInfoEx item : goods) {
                        // 规格ID匹配
                        if (item.getSpecId() == nCurrentGoods.getSpecId()) {
                            smartGoodsInfoEx = item;
                            break;
                        }
                    }

                    if (smartGoodsInfoEx == null) {
                        showAndSpeak(getString(R.string.strong_goods_barcodeMismatch));
                    } else {
                        checkGoods(smartGoodsInfoEx, nBarcode);
                    }
                }
            });
        }
    }

    /**
     * A matched result with scan type 1 is refused for this pick mode; any other type counts as a
     * successful scan.
     */
    private void checkGoods(SmartGoodsInfoEx smartGoodsInfoEx, String nBarcode) {
        // 指定拣货不支持箱码
        if (smartGoodsInfoEx.getScanType() == 1) {
            showAndSpeak("指定拣货不支持箱码");
            return;
        }
        scanBarcodeSuccess();
    }

    /**
     * Counts a scan against the current row. With scan once checked, the row jumps to its full
     * target; otherwise each scan adds one piece. Once the target is reached, the row either
     * becomes lack (target below num) or is recorded and the index advances.
     */
    protected void scanBarcodeSuccess() {
        final SalesPickGoodsData nCurrentGoods = showGoodsList.get(mCurrentGoodsIndex);
        if (chkScanOnce.isChecked()) {
            nCurrentGoods.setPickNum(nCurrentGoods.getStockPickNum());
            if (mApp.getBoolean("pick_speak_twice", false)) {
                if (StringUtils.isEmpty(nCurrentGoods.getUnitName())) { // 单位空的情况
                    nCurrentGoods.setUnitName(getString(R.string.unit_name_pcs));
                }
                showAndSpeak(nCurrentGoods.getStockPickNum() + nCurrentGoods.getUnitName());
            }

            tvJumpGoods.setVisibility(View.GONE);

            // Position pick num is what addProgress sends as the progress quantity, so it must
            // track the row's picked count.
            nCurrentGoods.getPositionData().setPickNum(nCurrentGoods.getStockPickNum());
            tvGoodsNum.setText(nCurrentGoods.getPickNum() + " / " + nCurrentGoods.getStockPickNum());

            refreshList(nCurrentGoods);

            // A target below the row's num goes through markGoodsLack, which records the picked
            // count and carries the remainder to a later row of the same goods.
            if (nCurrentGoods.getStockPickNum() < nCurrentGoods.getNum()) {
                markGoodsLack();
            } else {
                // Pending lack positions are appended after the current rows before advancing,
                // which breaks position order and clears isSort.
                if (mLackGoodsPosition.size() > 0) {
                    showGoodsList.addAll(mLackGoodsPosition);
                    mLackGoodsPosition = new ArrayList<>();
                    isSort = false;
                }
                StockoutPickProgress progress = addProgress();
                mCurrentGoodsIndex++;
                if (mCurrentGoodsIndex >= showGoodsList.size()) {
                    pickComplete();
                    return;
                }

                // A completed row is submitted before the next one is shown. In the non-blocking
                // mode, submitPickProgressTransit redraws at once.
                submitPickProgressTransit(progress, false);
            }
        } else {
            mSounds.playSound(1);
            nCurrentGoods.setPickNum(nCurrentGoods.getPickNum() + 1);
            // The quantity is spoken once, on the first piece, when pick_speak_twice is on,
            // because speakInfo left it out of the row prompt.
            if (nCurrentGoods.getPickNum() == 1) {
                if (mApp.getBoolean("pick_speak_twice", false)) {

                    if (StringUtils.isEmpty(nCurrentGoods.getUnitName())) { // 单位空的情况
                        nCurrentGoods.setUnitName(getString(R.string.unit_name_pcs));
                    }
                    showAndSpeak(nCurrentGoods.getStockPickNum() + nCurrentGoods.getUnitName());
                }
            }
            tvJumpGoods.setVisibility(View.GONE);
            nCurrentGoods.getPositionData().setPickNum(nCurrentGoods.getPositionData().getPickNum() + 1);
            tvGoodsNum.setText(nCurrentGoods.getPickNum() + " / " + nCurrentGoods.getStockPickNum());

            refreshList(nCurrentGoods);

            // Per-piece mode only acts once picks reach the target. For example, with target 3,
            // scans one and two just update "1 / 3" and "2 / 3", and the third advances.
            if (nCurrentGoods.getPickNum() >= nCurrentGoods.getStockPickNum()) {
                if (nCurrentGoods.getPickNum() < nCurrentGoods.getNum()) {
                    markGoodsLack();
                } else {
                    if (mLackGoodsPosition.size() > 0) {
                        showGoodsList.addAll(mLackGoodsPosition);
                        mLackGoodsPosition = new ArrayList<>();
                        isSort = false;
                    }
                    StockoutPickProgress progress = addProgress();
                    mCurrentGoodsIndex++;
                    if (mCurrentGoodsIndex >= showGoodsList.size()) {
                        pickComplete();
                        return;
                    }

                    submitPickProgressTransit(progress, false);
                }
            }
        }
    }

    /**
     * Closes the current row short. The unpicked remainder moves to a matching later row, and
     * dealProgress records what was picked and advances.
     */
    void markGoodsLack() {
        if (mCurrentGoodsIndex >= showGoodsList.size()) { // 此时全部扫描过了，提交拣货
            pickComplete();
            return;
        }

        SalesPickGoodsData lackCurGoods = showGoodsList.get(mCurrentGoodsIndex);

        // Searches from the end for a later row with the same spec, batch and expiry, and raises
        // the first match's target by the remainder. For example, target 5 with 2 picked adds 3 to
        // a later row with target 4, making it 7. Without a match, the remainder is not carried
        // over.
        for (int i = showGoodsList.size() - 1; i > mCurrentGoodsIndex; i--) {
            SalesPickGoodsData lackGoods = showGoodsList.get(i);
            if (lackGoods.getSpecId() == lackCurGoods.getSpecId()
                    && lackGoods.getBatchId() == lackCurGoods.getBatchId()
                    && lackGoods.getExpireDate().equals(lackCurGoods.getExpireDate())) {
                lackGoods.setStockPickNum(lackGoods.getStockPickNum() + (lackCurGoods.getStockPickNum() - lackCurGoods.getPickNum()));
                break;
            }
        }
        SalesPickGoodsData curGoods = showGoodsList.get(mCurrentGoodsIndex);
        // 处理分货信息
        dealProgress(curGoods);
    }

    /**
     * Records progress for a lack row. Unlike addProgress, it sends the row's own picked count,
     * always snapshots the row into the picked list, and adds no unique codes.
     */
    private void dealProgress(SalesPickGoodsData curGoods) {
        final StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(salespickOrder.getPickId());
        progress.setSpecId(curGoods.getSpecId());
        progress.setDefect(curGoods.isDefect());
        // 批次、有效期
        if (openFixBatchExpire) {
            progress.setBatchId(curGoods.getBatchId());
            progress.setExpireDate(curGoods.getExpireDate());
        }
        progress.setPositionId(curGoods.getPositionData().getPositionId());
        progress.setNum(curGoods.getPickNum());
        mRequestId = UUID.randomUUID().toString();
        progress.setRequestId(mRequestId);

        addGoodsToPickedList(curGoods);

        // The progress is queued before either branch. The last row then completes the pick; any
        // other row submits and moves on.
        mCurrentGoodsIndex++;
        if (mCurrentGoodsIndex >= showGoodsList.size()) {
            mLostProgressList.add(progress);
            pickComplete();
        } else {
            mLostProgressList.add(progress);
            submitPickProgressTransit(progress, false);
        }

    }


    /**
     * Fetches the dispatch order for this cart. Success opens dispatch, and failure returns to the
     * fetch-order page.
     */
    @Click(R.id.tv_to_dispatch)
    public void clickToDiapatch() { // 转分拣
        LoadingDialog.setLoading(true);
        api().pick().getDispatchOrderByCart(mWarehouseId, mCartNo).done(ret -> {
            navigateToDispatch(ret);
        }).fail(ret -> {
            onDispatchOrderLoadFailed(ret);
        });
    }

    private void onDispatchOrderLoadFailed(RequestError ret) {
        FragmentContainerActivity activity = getContainer();
        if (null != activity) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * The loading state is cleared here. A null order asks for a retry, and pick group -6 is
     * refused with a spoken message; otherwise the dispatch page replaces this one and is told the
     * order came from picking.
     */
    private void navigateToDispatch(SalesPickData data) {
        LoadingDialog.setLoading(false);
        if (data == null) {
            showAndSpeak("网络错误，请重试。");
            return;
        }
        if (data.getPickGroupId() == -6) {
            showAndSpeak("档口模式，请使用档口到货分拣");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pick_goods_order_args", data);
        bundle.putBoolean("pick_from_pick_args", true);
        Fragment fragment = new DispatchGoodsVMFragment();
        fragment.setArguments(bundle);
        getContainer().replaceFragment(fragment);
    }

    /**
     * Skips the current row without recording progress. Skipping the last row opens the
     * skipped-goods page directly instead of going through pickComplete.
     */
    @Click(R.id.tv_jump_goods)
    public void jumpPickGoods() { // 跳货
        addGoodsToJumpedList(showGoodsList.get(mCurrentGoodsIndex));

        mCurrentGoodsIndex++;
        if (mCurrentGoodsIndex >= showGoodsList.size()) { // 此时全部扫描过了，提交拣货
            showJumpedGoods();
            return;
        }

        showGoodsInfo();

    }

    /**
     * Skipped lines are merged by spec, batch and expiry date. The first such line is stored
     * itself, with its position list reset to a copy of its position. A later line adds its
     * position and its own target to the merged num, which starts from the stored line's target.
     * For example, targets of 3 and 4 give num 7.
     */
    private void addGoodsToJumpedList(SalesPickGoodsData curGoods) {
        PickPositionData pdata = new PickPositionData();
        ObjectConverter.copyProperties(curGoods.getPositionData(), pdata);

        SalesPickGoodsData jumpGoods = StreamSupport.stream(mJumpGoodsList).filter(item -> {
            return curGoods.getSpecId() == item.getSpecId() && curGoods.getBatchId() == item.getBatchId() && curGoods.getExpireDate().equals(item.getExpireDate());
        }).findAny().orElse(null);

        // The row object itself is stored, so resetting its position list also changes that row in
        // showGoodsList.
        if (jumpGoods == null) {
            curGoods.setPositionList(new ArrayList<>());
            curGoods.getPositionList().add(pdata);
            mJumpGoodsList.add(curGoods);
        } else {
            jumpGoods.setNum((jumpGoods.getPositionList().size() == 1 ? jumpGoods.getStockPickNum() : jumpGoods.getNum()) + curGoods.getStockPickNum());
            jumpGoods.getPositionList().add(pdata);
        }
    }

    /**
     * Confirms the whole target of the current row without scanning. The progress is submitted
     * with the no-barcode flag.
     */
    protected void noBarcodePickGoods() { // 无条码拣货
        final SalesPickGoodsData nCurrentGoods = showGoodsList.get(mCurrentGoodsIndex);
        // Set.add is true only for a spec not seen before, so a repeat spec costs no quota. A
        // quota of -1 is never decremented.
        if (noBarcodeSet.add(nCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        // 无条码拣货，按需播报数量
        nCurrentGoods.setPickNum(nCurrentGoods.getStockPickNum());
        if (mApp.getBoolean("pick_speak_twice", false)) {
            if (StringUtils.isEmpty(nCurrentGoods.getUnitName())) { // 单位空的情况
                nCurrentGoods.setUnitName(getString(R.string.unit_name_pcs));
            }
            showAndSpeak(nCurrentGoods.getStockPickNum() + nCurrentGoods.getUnitName());
        }
        tvJumpGoods.setVisibility(View.GONE);

        nCurrentGoods.getPositionData().setPickNum(nCurrentGoods.getStockPickNum());

        refreshList(nCurrentGoods);
        // Clears the row's current-item flag before moving on.
        nCurrentGoods.setCurrent(false);

        if (nCurrentGoods.getStockPickNum() < nCurrentGoods.getNum()) {
            markGoodsLack();
        } else {
            StockoutPickProgress progress = addProgress();
            mCurrentGoodsIndex++; // 增加拣货位置
            if (mCurrentGoodsIndex >= showGoodsList.size()) { // 此时全部扫描过了，提交拣货
                pickComplete();
                return;
            }
            submitPickProgressTransit(progress, true);
        }
    }

    /**
     * Builds, queues and returns the progress for the current row. The returned entry lets the
     * submit methods trim mLostProgressList up to it.
     */
    protected StockoutPickProgress addProgress() { // 增加进度
        SalesPickGoodsData goodsUse = showGoodsList.get(mCurrentGoodsIndex);
        // The last row is not added to the picked list here, because pickComplete follows and the
        // "previous goods" line is hidden on success.
        if (mCurrentGoodsIndex < showGoodsList.size() - 1) {
            addGoodsToPickedList(goodsUse);
        }

        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(salespickOrder.getPickId());
        progress.setSpecId(goodsUse.getSpecId());
        progress.setDefect(goodsUse.isDefect());
        // 启用批次时提交批次和有效期
        if (openFixBatchExpire) {
            progress.setBatchId(goodsUse.getBatchId());
            progress.setExpireDate(goodsUse.getExpireDate());
        }
        progress.setPositionId(goodsUse.getPositionData().getPositionId());
        // The quantity comes from the position's pick count, which the scan and no-barcode paths
        // keep equal to the row's picked count.
        progress.setNum(goodsUse.getPositionData().getPickNum());
        mRequestId = UUID.randomUUID().toString();
        progress.setRequestId(mRequestId);
        progress.setStockGoodsScCodeList(goodsUse.getScCodeList());

        mLostProgressList.add(progress);
        return progress;
    }

    /**
     * Background submit. The caller shows the next row without waiting, so more progress may be
     * appended while the request runs.
     */
    public void submitPickProgress(final StockoutPickProgress progress, final boolean noBarcode) {
        progress.setNoBarcode(noBarcode);

        api().pick().markGoodsPicked(mLostProgressList).done(aVoid -> {
            // 成功，移除已提交的进度
            for (int index = mLostProgressList.indexOf(progress); index > -1; index--) {
                mLostProgressList.remove(0);
            }
        }).fail(error -> {
            // When the error text contains the "no goods" message, the pick is abandoned for the
            // fetch-order page. Other failures leave the entries queued for the next submit.
            if (error.getDetail().indexOf(getString(R.string.strong_pick_no_goods)) != -1) {
                FragmentContainerActivity activity = getContainer();

                if (null != activity) {
                    activity.openRoute("SalesPickFetchOrderFragment_", 0);
                }
            }
        });
    }

    //  按时间提交
    public void submitPickProgressByTime(final StockoutPickProgress progress, final boolean noBarcode) {
        progress.setNoBarcode(noBarcode);
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(res -> {
            LoadingDialog.setLoading(false);
            // 成功，移除已提交的进度
            for (int index = mLostProgressList.indexOf(progress); index > -1; index--) {
                mLostProgressList.remove(0);
            }
            // 移除取消退货的单
            if (res.size() > 0) {
                // Each newly cancelled stockout id is subtracted once from every row from the
                // current index onward. Known ids are skipped so a repeat does not subtract twice.
                for (int cancelOrderStockoutId : res) {
                    if (mReturnOrderStockoutId.contains(cancelOrderStockoutId)) {
                        continue;
                    }
                    mReturnOrderStockoutId.add(cancelOrderStockoutId);
                    for (int i = mCurrentGoodsIndex; i < showGoodsList.size(); i++) {
                        SalesPickGoodsData goods = showGoodsList.get(i);
                        PickStockoutOrderData stockoutOrderData = StreamSupport.stream(goods.getStockoutList()).filter((item) -> {
                            return cancelOrderStockoutId == item.getStockoutId();
                        }).findAny().orElse(null);
                        if (stockoutOrderData != null) {
                            // 记录按单拣货提交数据
                            DCDBHelper.getInstants(getContext(), mApp).addOp("943");
                            // Both num and target drop by the cancelled order's quantity. For
                            // example, a row at 8 with a cancelled order of 3 becomes 5 and 5.
                            goods.setNum(goods.getNum() - stockoutOrderData.getNum());
                            goods.setStockPickNum(goods.getStockPickNum() - stockoutOrderData.getNum());
                            goods.getStockoutList().remove(stockoutOrderData);
                        }
                        // A row left with nothing to pick is removed, and i-- keeps the loop on
                        // the row that shifted into its slot.
                        if (goods.getNum() <= 0) {
                            showGoodsList.remove(goods);
                            i--;
                        }
                    }
                }
            }

            showGoodsInfo();
        }).fail(error -> {
            if (error.getDetail().indexOf(getString(R.string.strong_pick_no_goods)) != -1) {
                FragmentContainerActivity activity = getContainer();

                if (null != activity) {
                    activity.openRoute("SalesPickFetchOrderFragment_", 0);
                }
            }
            // 提示是否重新提交
            alert(getString(R.string.upload_progress_failed, error.getDetail()), getString(R.string.text_retry), result -> {
                if (result) {
                    submitPickProgressByTime(progress, noBarcode);
                }
            });
        });
    }

    /**
     * Without the setting, the next row is shown right after the background request is sent. With
     * it, showGoodsInfo runs from the response handler instead.
     */
    public void submitPickProgressTransit(StockoutPickProgress progress, boolean noBarcode) {
        // 根据配置选择提交方式
        if (mCancelOrderNotPick) {
            submitPickProgressByTime(progress, noBarcode);
        } else {
            submitPickProgress(progress, noBarcode);
            showGoodsInfo();
        }
    }

    protected Dialog printTagDialog;

    /**
     * Any previous manager is closed before a new one is created with this fragment as its
     * callback. A stored address is bound at once, and the stock label template is then loaded.
     */
    public void loadPrintSetting() { // 加载打印设置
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

    public void getPrintTemplate() { // 打印模板信息
        LoadingDialog.setLoading(true);
        api().base().getDefaultPrintTemplate("stock_spec").done(ret -> {
            onPrintTemplateLoaded(ret);
        });
    }

    /**
     * The loading state is cleared here. A template with no nodes counts as unusable and is
     * dropped to null, so printStockTag fetches it again.
     */
    private void onPrintTemplateLoaded(PrintTemplate ret) {
        LoadingDialog.setLoading(false);
        if (ret == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.text_print_load_fail));
            return;
        }
        mPrintTemplateBody = ret.getJson();
        if (mPrintTemplateBody.getNodes().size() == 0) {
            mPrintTemplateBody = null;
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.text_print_status_fail));
        }
    }

    @Click(R.id.btn_print_stock)
    public void printStockTag() { // 打印库存标签
        // Printing needs a connected printer and a loaded template. A missing template is fetched
        // and the operator retries; a missing printer leads to the device search.
        if (bluetoothManager.getPrinter() != null && bluetoothManager.getPrinter().isConnected()) {
            if (mPrintTemplateBody == null) {
                getPrintTemplate();
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.text_print_template_loading));
                return;
            }
            showPrintTagDialog();
            return;
        }
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.text_printer_not_connected));
        chooseBluePrinter();
    }

    public void showPrintTagDialog() { // 打印货位库存弹出框
        printStockTagDialog(this::createPrintTagDialog);
    }

    /**
     * The label dialog prefills the print quantity with the position's shown stock minus this
     * row's target. For example, shown stock 20 and target 6 give 14.
     */
    private AlertDialog createPrintTagDialog(AlertDialog.Builder builder) {
        final SalesPickGoodsData nCurrentGoods = showGoodsList.get(mCurrentGoodsIndex);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.layout_print_stock, null);

        AlertDialog alertDialog = builder.setCancelable(true).create();
        alertDialog.setView(view);
        TextView tvPrinterName = (TextView) view.findViewById(R.id.tv_printer_name);
        tvPrinterName.setText(printerName);

        TextView tvGoodsInfo = (TextView) view.findViewById(R.id.tv_goods_info);
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, nCurrentGoods);
        tvGoodsInfo.setText(String.format(ResourceUtils.getString2(R.string.pack_finish_goods_info), goodsInfo));

        TextView tvStockNum = (TextView) view.findViewById(R.id.tv_stock_num);
        tvStockNum.setText("剩余库存：" + (nCurrentGoods.getPositionData().getStockNumShow() - nCurrentGoods.getStockPickNum()));

        ClearEditView printNum = (ClearEditView) view.findViewById(R.id.et_print_num);
        printNum.setText((nCurrentGoods.getPositionData().getStockNumShow() - nCurrentGoods.getStockPickNum()) + "");

        View ivClose = view.findViewById(R.id.icon_x_dialog);
        ivClose.setOnClickListener(v -> alertDialog.cancel());

        Button btnStartPrint = (Button) view.findViewById(R.id.btn_start_print);
        btnStartPrint.setOnClickListener(v -> printStockLabel(printNum, nCurrentGoods, v));

        alertDialog.show();
        return alertDialog;
    }

    private void printStockLabel(ClearEditView printNum, SalesPickGoodsData nCurrentGoods, View v) {
        // A quantity that parses to 0 is refused. Otherwise the raw text, not the parsed number,
        // goes into the label as stock_num.
        int printStockNum = NumberParser.parseInt(printNum.getText());
        if (printStockNum == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
            return;
        }
        PrintTemplateFiller filler = new PrintTemplateFiller();

        filler.print(bluetoothManager.getPrinter(), mPrintTemplateBody, createPrintMap(nCurrentGoods, printNum.getText().toString()));
    }

    /**
     * Label fields come from the row's properties, plus the warehouse name read from the local
     * warehouse table for the current warehouse, the position number and the entered quantity.
     */
    public Map<String, Object> createPrintMap(SalesPickGoodsData nCurrentGoods, String printNum) {
        Map<String, Object> map = new HashMap<>();
        map = ObjectConverter.toMap(nCurrentGoods); // 参数
        NewWarehouse newWarehouse = SQLite.select()
                .from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId.is(mApp.getWarehouseId()))
                .querySingle();
        map.put("warehouse_name", newWarehouse.getName());
        map.put("position_no", nCurrentGoods.getPositionData().getPositionNo());
        map.put("stock_num", printNum);
        return map;
    }

    protected Promise<AlertDialog, Object, Double> printStockTagDialog(Transformer<AlertDialog.Builder, AlertDialog> provider) {
        // Only one label dialog at a time: while one exists this returns null. The promise
        // resolves when the dialog is dismissed, and the field is then cleared so a new one can
        // open.
        if (printTagDialog != null) {
            return null;
        }
        printTagDialog = provider.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        printTagDialog.setOnDismissListener(dialog -> resolvePrintTagDialog(deferred, dialog));
        return deferred.promise();
    }

    private void resolvePrintTagDialog(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) printTagDialog);
        printTagDialog = null;
    }


    private AlertDialog mCarInputDialog;

    BluetoothManager bluetoothManager;
    private String printerName;

    private PrintTemplateBody mPrintTemplateBody;


    // 检测扫描功能是否还能被触发
    protected boolean noticeUnablePick() {
        if (mComplete) { // 拣货已经完成
            return true;
        } else if (mCurrentGoodsIndex >= showGoodsList.size()) { // 此时全部扫描过了，提交拣货
            pickComplete();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCallback(int mType, String mName) {
        // An empty name falls back to a default label. For callback type 11, that resolved name is
        // stored under pack_box_bluetooth_addr, which loadPrintSetting later passes to bindDevice.
        printerName = TextUtils.isEmpty(mName) ? ResourceUtils.getString2(R.string.text_bluetooth_yce) : mName;
        if (mType == 11) { // 记录地址
            mApp.putConfig("pack_box_bluetooth_addr", printerName);
        }
    }

    private void onCarInputConfirm(EditText editText, DialogInterface dialog, int which) {
        // An empty cart number is ignored, and the dialog closes without submitting.
        if (!TextUtils.isEmpty(editText.getText())) {
            fullCarSubmit(editText.getText().toString());
        }
    }

    private void clearCarInputDialog(DialogInterface dialog) { // 清空对话框
        // Cleared on dismiss so later scans are no longer taken as cart numbers.
        mCarInputDialog = null;
    }

    protected String mRequestId;

    @Click(R.id.lll_stock_board)
    public void showToast() { // 提示商品的批次、有效期
        showMessage(getString(R.string.show_message_goods));
        DCDBHelper.getInstants(getContext(), mApp).addOp("533");
    }

    @Click(R.id.iv_goods_img)
    public void imageClick() { // 放大图片
        // mGoodsDetail is set by setGoodsName, so before any row has been shown there is no image
        // to enlarge.
        if (getActivity() != null && mGoodsDetail != null) {
            ImagePreviewDialog previewDialog = new ImagePreviewDialog(getActivity());
            previewDialog.setImage(ivGoodsImg, mGoodsDetail.getImgUrl());
            previewDialog.show();
        }
    }

    @Click(R.id.iv_jhc_info)
    public void getJhcInfo() { // 播报拣货车号
        showAndSpeak(getString(R.string.strong_cart_no_info, mCartNo));
    }

    @Click(R.id.iv_before_goods)
    public void showBeforeGoods() { // 查看已拣货品
        // Opens the picked goods page with the picked list as JSON. For stock-label orders, a
        // connected printer is required first, and the page is opened with printing enabled.
        if (pickedGoodsList != null && pickedGoodsList.size() != 0) {
            if (salespickOrder.getPrintStockSpec() == 1) {
                if (bluetoothManager.getPrinter() != null && bluetoothManager.getPrinter().isConnected()) {
                    PickedGoodsActivity_.intentBuilder(this)
                            .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                            .setOrderCount(salespickOrder.getOrderCount())
                            .setShowType(3)
                            .setPrint(salespickOrder.getPrintStockSpec() == 1)
                            .start();
                    return;
                }
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.text_printer_not_connected));
                chooseBluePrinter();
                return;
            }
            PickedGoodsActivity_.intentBuilder(this)
                    .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                    .setOrderCount(salespickOrder.getOrderCount())
                    .setShowType(3)
                    .start();
        }
    }

    /**
     * Splits goods text into a name line and a line of codes and properties, hiding either when
     * empty. It also loads the image and fills the auxiliary unit line.
     */
    public void setGoodsName(SalesPickGoodsData mGoodsDetail) {
        this.mGoodsDetail = mGoodsDetail;
        String info = GoodsInfoUtils.getInfo(mGoodsShowMask, mGoodsDetail.getGoodsName(), mGoodsDetail.getShortName(),
                null, null, null, null, null);
        tvGoodsName.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        tvGoodsName.setText(info);
        String otherInfo = mGoodsDetail.returnGoodsPropInfo(GoodsInfoUtils.getInfo(mGoodsShowMask, null, null,
                mGoodsDetail.getGoodsNo(), mGoodsDetail.getSpecNo(), mGoodsDetail.getSpecName(),
                mGoodsDetail.getSpecCode(), mGoodsDetail.getBarcode()), mGoodsProMask);
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(otherInfo) ? View.GONE : View.VISIBLE);
        tvGoodsOtherInfo.setText(otherInfo);
        boolean showBasicUnit = mApp.getBoolean("show_basic_unit", false);
        llBasicUnit.setVisibility(showBasicUnit ? View.VISIBLE : View.GONE);
        boolean showImage = mApp.getBoolean("show_image", true);
        ImageLoadUtils.loadImage(getContext(), mGoodsDetail.getImgUrl(), ivGoodsImg);
        ivGoodsImg.setVisibility(showImage ? View.VISIBLE : View.GONE);
        tvGoodsNameTag.setVisibility(!showImage ? View.VISIBLE : View.GONE);
        // 按辅助单位换算数量
        int auxNum = 0;
        int num = mGoodsDetail.getNum();
        // With a non-zero unit ratio, num splits into whole auxiliary units and a remainder. For
        // example, num 25 with ratio 12 shows 2 auxiliary and 1 base; a ratio of 0 shows 0 and the
        // full num.
        if (mGoodsDetail.getUnitRatio() != 0.0) {
            auxNum = (int) (mGoodsDetail.getNum() / mGoodsDetail.getUnitRatio());
            num = (int) (mGoodsDetail.getNum() % mGoodsDetail.getUnitRatio());
        }
        tvBaseUnit.setText(auxNum + " [" + mGoodsDetail.getAuxName() + "] " + num + " [" + mGoodsDetail.getUnitName() + "] ");
    }

    @Override
    public boolean onBackPressed() {
        // If nothing has been picked on any row, back leaves for the fetch-order page. Returning
        // false lets the default back handling run as well.
        if (StreamSupport.stream(showGoodsList).filter(data -> data.getPickNum() != 0).findFirst().orElse(null) == null) {
            blueToothClose();
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return false;
        }
        // Mid-pick, back asks for confirmation and returns true to consume the key. A dialog
        // already on screen also consumes it without asking again.
        if (mCurrentGoodsIndex != 0 && !mComplete) {
            if (isDialogShown()) {
                return true;
            }
            new MessageDialog()
                    .show(ResourceUtils.getString2(R.string.strong_pick_exit_confirm), ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getString2(R.string.contact_customer_service_cancel))
                    .done(result -> onExitConfirmed(result));
            return true;
        }
        blueToothClose();
        return false;
    }

    private void onExitConfirmed(Bundle result) {
        // On confirmation, unsent progress is submitted before leaving.
        if (result.getBoolean("ensure")) {
            blueToothClose();
            submitPickedGoods();
        }
    }

    @CheckedChange(R.id.chk_scan_once)
    void onScanOnceChange(boolean isChecked) {
        // Scan type 1 keeps scan once off, so the forced unchecked state is not saved over the
        // operator's setting.
        if (salespickOrder.getScanType() == 1) {
            return;
        }
        mApp.putConfig("sales_batch_pick_scan_once", isChecked);
    }

    private void submitPickedGoods() { // 提交拣货进度后退出
        // With nothing unsent, the pick is left at once; otherwise leaving waits for the submit,
        // and a failure offers a retry.
        if (mLostProgressList.size() == 0) {
            blueToothClose();

            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }

        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(ret -> {
            blueToothClose();
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }).fail(error -> {
            alert("拣货进度提交失败," + error.getDetail(), getString(R.string.text_retry), result -> {
                if (result) {
                    submitPickedGoods();
                }
            });
        });
    }

    private AlertDialog showSubmitPickDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.strong_submit_pick))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.text_confirm), (dialog, which) -> submitPartialPick(dialog, which))
                .setNegativeButton(getStringRes(R.string.contact_customer_service_cancel), (dialog, which) -> dialog.cancel()).show();
    }

    private void submitPartialPick(DialogInterface dialog, int which) {
        // Hangs the batch on the server with the unsent progress, then returns to the fetch-order
        // page with a toast.
        api().pick().hangPickList(mWarehouseId, salespickOrder.getPickId(), mLostProgressList).done(ret -> {
            onPickOrderCompleted(ret);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Item ids 1 to 6 must match the cases in onOptionsItemSelected. Items 2, 3 and 6 are
        // added only when the order allows the cart hand-off, hanging (with the user right) or
        // label printing.
        menu.add(0, 1, 0, getString(R.string.menu_show_goods_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        // 是否显示放货进车
        if (salespickOrder.isOneTypeInOrder() && StringUtils.isNotBlank(salespickOrder.getCartNo())) {
            menu.add(0, 2, 0, getStringRes(R.string.strong_pick_into_car)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        if (salespickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(0, 3, 0, getStringRes(R.string.strong_pick_hang_up)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        menu.add(0, 4, 0, getString(R.string.text_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        if (salespickOrder.getPrintStockSpec() == 1) {
            menu.add(0, 6, 0, getString(R.string.text_print_bluetooth_search)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: // 货品显示设置
                // Display settings need a current row to redraw, so they are refused after
                // completion.
                if (mComplete || mCurrentGoodsIndex >= showGoodsList.size()) {
                    showAndSpeak(getString(R.string.menu_show_goods_info_speak));
                    return false;
                }
                GoodsShowSettingActivity_.intent(this)
                        .showPositionAndGoodsInfo(true)
                        .showPropInfo(true)
                        .showImage(true)
                        .showStockNum(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 2: // 放货进车
                int pickIndex = mCurrentGoodsIndex;
                // Putting goods into a cart needs at least one piece picked, so it is refused on
                // the first row before any scan.
                if (pickIndex == 0 && showGoodsList.get(pickIndex).getPickNum() == 0) {
                    showAndSpeak(ResourceUtils.getString2(R.string.strong_submit_star));
                    return true;
                }

                final EditText editText = new EditText(getActivity());
                editText.setHint(getStringRes(R.string.strong_scan_car_position));
                editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getStringRes(R.string.strong_into_car_goods))
                        .setView(editText)
                        .setPositiveButton(getStringRes(R.string.text_confirm), (dialog, which) -> onCarInputConfirm(editText, dialog, which))
                        .setOnDismissListener(this::clearCarInputDialog);
                // Keeping the dialog in mCarInputDialog lets a hardware scan fill the cart number
                // while it is open.
                mCarInputDialog = builder.show();
                break;
            case 3: // 挂起
                alert(dialog -> showSubmitPickDialog(dialog));
                break;
            case 4: // 录入条码
                showBarcodeInputDialog();
                break;
            case 6: // 蓝牙打印机配置
                chooseBluePrinter();
                return true;
            default:
                break;
        }

        return false;
    }

    private void fullCarSubmit(String goodsCarno) {
        StockoutPickProgress progressForCallback = null;
        // A partly picked current row is queued as progress first, so its pieces go into the cart
        // too.
        if (showGoodsList.get(mCurrentGoodsIndex).getPickNum() > 0) { // 当前货品已拣货时先加入进度再提交
            progressForCallback = addProgress();
        }

        LoadingDialog.setLoading(true);
        StockoutPickProgress progress = progressForCallback;
        // Sends the cart number with every unsent progress entry. The outcome is handled in
        // onFullCarSubmitDone or onFullCarSubmitFailed.
        api().pick().putGoodsIntoCart(mWarehouseId, salespickOrder.getPickId(), goodsCarno, mLostProgressList)
                .done(item -> onFullCarSubmitDone(progress, item))
                .fail(error -> onFullCarSubmitFailed(progress, goodsCarno, error));

    }

    private void onFullCarSubmitFailed(StockoutPickProgress finalProgressForCallback, String goodsCarno, RequestError error) {
        alertForPick(getString(R.string.strong_pick_ok, error.getDetail()), getString(R.string.text_retry), result -> {
            onFullCarSubmitConfirmed(finalProgressForCallback, goodsCarno, result);
        });
    }

    private void onFullCarSubmitConfirmed(StockoutPickProgress finalProgressForCallback, String goodsCarno, Boolean ret) {
        // The progress added for this attempt is removed whether or not the operator retries,
        // because fullCarSubmit adds it again on retry.
        if (finalProgressForCallback != null) {
            mLostProgressList.remove(finalProgressForCallback);
        }
        if (ret) {
            fullCarSubmit(goodsCarno);
        }
    }

    /**
     * After a successful hand-off, the rows already handled are cleared and picking restarts from
     * index 0. New cancelled order ids are recorded, and a print prompt for the new pick order may
     * come before the next row.
     */
    private void onFullCarSubmitDone(StockoutPickProgress finalProgressForCallback, SplitOrderReturnDetail result) {
        LoadingDialog.setLoading(false);
        resetPickList();
        mLostProgressList.remove(finalProgressForCallback);

        if (result.getCanceledOrderIds().size() > 0) {
            for (int cancelOrderId : result.getCanceledOrderIds()) {
                if (mReturnOrderStockoutId.contains(cancelOrderId)) {
                    continue;
                }
                mReturnOrderStockoutId.add(cancelOrderId);
            }
        }

        if (salespickOrder.getPrintTime() == 1) {
            SalesPickData lackGoodsOrder = new SalesPickData();
            lackGoodsOrder.setPickNo(result.getNewPickOrderNo());
            lackGoodsOrder.setPickId(result.getNewPickOrderId());
            showPrintDialog(lackGoodsOrder, false, ResourceUtils.getString2(R.string.text_re_pick_print));
            return;
        }
        showGoodsInfo();
    }

    private void resetPickList() {
        // Walks backward so removals do not shift rows still to be visited. Rows after the current
        // index are kept, rows before it are removed, and the current row is removed when fully
        // picked or reduced by its picked count otherwise.
        for (int i = showGoodsList.size() - 1; i >= 0; i--) {
            if (i <= mCurrentGoodsIndex) {
                if (i == mCurrentGoodsIndex && showGoodsList.get(i).getPickNum() < showGoodsList.get(i).getNum()) {
                    // For example, num 10 and target 10 with 4 picked become num 6 and target 6,
                    // with both pick counts reset to 0.
                    showGoodsList.get(i).setNum(showGoodsList.get(i).getNum() - showGoodsList.get(i).getPickNum());
                    showGoodsList.get(i).setStockPickNum(showGoodsList.get(i).getStockPickNum() - showGoodsList.get(i).getPickNum());
                    showGoodsList.get(i).getPositionData().setPickNum(0);
                    showGoodsList.get(i).setPickNum(0);
                } else {
                    showGoodsList.remove(i);
                }
            }
        }
        // The order's goods list and the index are reset to match the remaining rows, and a new
        // request id starts the next round.
        salespickOrder.setPickGoodsDataList(showGoodsList);
        mPickAdapter.notifyDataSetChanged();

        mCurrentGoodsIndex = 0;
        mRequestId = UUID.randomUUID().toString();
    }

    private void onPickOrderCompleted(Void ret) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.strong_pick_last_pick));
        FragmentContainerActivity activity = getContainer();
        if (null != activity) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void showBarcodeInputDialog() {
        new EditDialog()
                .show(false, ResourceUtils.getString2(R.string.text_input_barcode), ResourceUtils.getString2(R.string.text_please_input_barcode), ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getString2(R.string.contact_customer_service_cancel), true, true)
                .done(result -> onBarcodeInputConfirmed(result));
    }

    private void onBarcodeInputConfirmed(Bundle result) {
        if (result.getBoolean("ensure")) {
            String text = result.getString("text");
            if (!TextUtils.isEmpty(text)) {
                // The scan handler returns early while a dialog is shown, so the typed barcode is
                // fed in on the main thread after a 500 ms delay instead of at once.
                new Handler(Looper.getMainLooper()).postDelayed(() -> rescanBarcode(text), 500);
            }
        }
    }

    private void rescanBarcode(String text) {
        onScanGoodsBarcode(text);
    }

    private void navigateToPrint(boolean needFinish, SalesPickData pickData, DialogInterface dialog, int which) {
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();

        builder.lackGoodsOrder(null);
        // Pick type 5 is used when printing ends the pick, and 3 when printing a re-pick order
        // mid-pick.
        builder.pickType(needFinish ? 5 : 3);
        builder.pickOrder(pickData);
        SalesPrintFragment printFragment = builder.build();

        getContainer().replaceFragment(printFragment);
    }


    private void showPrintDialog(SalesPickData salesPickData, boolean needFinish, String title) {

        alert(context -> showPrintConfirmDialog(title, needFinish, salesPickData, context));
    }

    private AlertDialog showPrintConfirmDialog(String title, boolean needFinish, SalesPickData salesPickData, AlertDialog.Builder context) {
        return context.setMessage(title)
                .setPositiveButton(getString(R.string.text_confirm), (dialog, which) -> navigateToPrint(needFinish, salesPickData, dialog, which))
                .setNegativeButton(ResourceUtils.getString2(R.string.contact_customer_service_cancel), (dialog, which) -> onPrintDialogNegative(needFinish, dialog, which))
                .setCancelable(false)
                .show();
    }

    private void onPrintDialogNegative(boolean needFinish, DialogInterface dialog, int which) {
        // Declining the print prompt returns to the fetch-order page when the pick is finished;
        // otherwise the next row is shown.
        if (needFinish) {
            FragmentContainerActivity activity = getContainer();
            if (null != activity) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            showGoodsInfo();
        }
    }

    private void blueToothClose() {
        if (bluetoothManager != null)
            bluetoothManager.close();
    }

    public void markLackGoodsDialog(SalesPickGoodsData ret) { // 标记缺货信息 ：需要显示当前货位的货品的，库存等
        // Refused after completion or past the last row. markLackDialog also refuses while a lack
        // dialog is already open.
        if (noticeUnablePick()) return;
        markLackDialog(context -> createMarkLackDialog(ret, context));
    }

    @Click(R.id.tv_mark_lack)
    void onMarkLackButtonClicked() {
        refreshStockNum();
    }

    /**
     * Refreshes the position's stock before opening the lack dialog, so the limit check uses a
     * fresh figure. Batch mode asks for stock of that batch and expiry; otherwise stock of the
     * matching spec is summed. On failure the dialog opens with the old figure.
     */
    private void refreshStockNum() { // 刷新货位库存后弹出标缺框
        SalesPickGoodsData data = showGoodsList.get(mCurrentGoodsIndex);
        LoadingDialog.setLoading(true);
        if (openFixBatchExpire) {
            api().stock().getDetailStock(mWarehouseId, data.getPositionData().getPositionId(), data.getSpecId(), false,
                    data.getBatchId(), data.getExpireDate()).done(stockNum -> {
                LoadingDialog.setLoading(false);
                data.getPositionData().setStockNum(stockNum);
                markLackGoodsDialog(data);
            }).fail(error -> markLackGoodsDialog(data));
            return;
        }
        api().stock().getPositionStockDetails(mWarehouseId, data.getPositionData().getPositionId(), data.getBarcode(), false)
                .done(list -> {
                    LoadingDialog.setLoading(false);
                    int stockNum = 0;
                    List<StockPositionInfoDetail> details = StreamSupport.stream(list)
                            .filter(item -> data.getSpecId() == item.getSpecId()).collect(Collectors.toList());
                    for (StockPositionInfoDetail detail : details) {
                        stockNum += detail.getStockNum();
                    }
                    data.getPositionData().setStockNum(stockNum);
                    markLackGoodsDialog(data);
                }).fail(error -> markLackGoodsDialog(data));
    }


    private void onMarkLackConfirm(SalesPickGoodsData ret, AutoHideXClearEditView positionNo, View v) {
        // The typed position must match the row's position without regard to case, then pass the
        // stock limit, before the row is marked lacking. Dismissing clears mMarkLackDialog through
        // its dismiss listener.
        if (!ret.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(positionNo.getText()))) {
            showAndSpeak(getStringRes(R.string.strong_position_scan_error));
            return;
        } else if (limitStockNum > 0 && ret.getPositionData().getStockNum() > limitStockNum) {
            // 给出提示，关掉标缺界面
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        markGoodsLack();
        mMarkLackDialog.dismiss();
    }


    /**
     * Button path used when no position scan is required or the row has no assigned position. Only
     * the stock limit is checked.
     */
    private void onMarkLackDialogConfirm(SalesPickGoodsData ret, AlertDialog dialog, View v) {

        if (limitStockNum > 0 && ret.getPositionData().getStockNum() > limitStockNum) {
            // 给出提示，关掉标缺界面
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        markGoodsLack();
        dialog.cancel();
    }

    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder, AlertDialog> provider) {
        // mMarkLackDialog being non-null also tells the scan handler to take scans as position
        // numbers. It is reset to null when the dialog is dismissed.
        if (mMarkLackDialog != null) {
            return null;
        }
        mMarkLackDialog = provider.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        mMarkLackDialog.setOnDismissListener(dialog -> resolveMarkLackDialog(deferred, dialog));
        return deferred.promise();
    }

    private void resolveMarkLackDialog(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) mMarkLackDialog);
        mMarkLackDialog = null;
    }

    private AlertDialog createMarkLackDialog(SalesPickGoodsData ret, AlertDialog.Builder context) {
        View v;
        View tvTip;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        v = inflater.inflate(R.layout.dialog_mark_lack, null);
        Button btnMarkConfirm = (Button) v.findViewById(R.id.btn_mark_confirm);
        btnMarkConfirm.setVisibility(View.GONE);
        // The direct confirm button appears when no position scan is required or the row's
        // position id is 0 or less, because no position number can be scanned then.
        if (!markLackScanPosition || ret.getPositionData().getPositionId() <= 0) { // 不用扫描货位或者未指定货位时直接按按钮标缺
            btnMarkConfirm.setVisibility(View.VISIBLE);
        }

        tvTip = v.findViewById(R.id.tv_tip);

        tvTip.setVisibility(View.GONE);

        RelativeLayout rlMarkSearchPosition = (RelativeLayout) v.findViewById(R.id.rl_mark_search_position);
        // The scan-position area is shown only when a position scan is required.
        rlMarkSearchPosition.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);

        // 提供勾选标缺货位货品
        CheckBox chkGoodsCurrentLack = (CheckBox) v.findViewById(R.id.chk_mark_lack_current);
        // The current-lack checkbox stays hidden, but it still reflects and saves the
        // pick_mark_current_lack setting.
        chkGoodsCurrentLack.setOnCheckedChangeListener((buttonView, isChecked) -> onMarkCurrentLackChanged(chkGoodsCurrentLack, buttonView, isChecked));
        chkGoodsCurrentLack.setVisibility(View.GONE);
        chkGoodsCurrentLack.setChecked(mApp.getBoolean("pick_mark_current_lack", false));

        AlertDialog btnMarkLackDialog = context.setCancelable(false).create();
        btnMarkLackDialog.setView(v);
        String info = GoodsInfoUtils.getInfo(mGoodsShowMask, ret);
        info = getString(R.string.mark_lack_t, info);
        String propInfo = ret.returnGoodsPropInfo(info, mGoodsProMask);
        TextView tvGoodsInfo = ((TextView) v.findViewById(R.id.tv_goods_info));
        tvGoodsInfo.setText(propInfo);

        TextView tvGoodsNum = ((TextView) v.findViewById(R.id.tv_stock_num));
        tvGoodsNum.setText(ResourceUtils.getString2(R.string.strong_stock_num) + ret.getPositionData().getStockNum());

        View ivClose = v.findViewById(R.id.icon_x_dialog);
        ivClose.setOnClickListener(view -> btnMarkLackDialog.cancel());

        RelativeLayout rlSearchPosition = (RelativeLayout) v.findViewById(R.id.rl_search_position);
        AutoHideXClearEditView positionNo = (AutoHideXClearEditView) v.findViewById(R.id.et_position_no);
        View btnLackConfirm = v.findViewById(R.id.btn_lack_confirm);
        btnLackConfirm.setOnClickListener(view -> onMarkLackConfirm(ret, positionNo, view));

        View ivShowPosition = v.findViewById(R.id.iv_show_position);
        ivShowPosition.setOnClickListener(view -> toggleShowPosition(rlSearchPosition, view));
        // 不管查询之前是否是展开状态查询,都收缩回去(保持一致性)
        isShowPosition = false;
        btnMarkConfirm.setOnClickListener((View view) -> onMarkLackDialogConfirm(ret, btnMarkLackDialog, view));
        btnMarkLackDialog.show();
        return btnMarkLackDialog;
    }



    private void toggleShowPosition(RelativeLayout rlSearchPosition, View v) {
        // Expanding manual entry sets isShowPosition, which makes the scan handler ignore hardware
        // scans while the dialog is open.
        int visibility = rlSearchPosition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = (visibility == View.VISIBLE);
        rlSearchPosition.setVisibility(visibility);
    }

    private void onMarkCurrentLackChanged(CheckBox chkGoodsCurrentLack, CompoundButton buttonView, boolean isChecked) {
        mApp.putConfig("pick_mark_current_lack", chkGoodsCurrentLack.isChecked());
    }

    @Click(R.id.tv_no_barcode_pick)
    void onNoBarcodePickButtonClick() { // 非条码拣货按钮点击事件
        if (noticeUnablePick()) return;
        // A quota of exactly 0 blocks no-barcode picking; -1 means no daily limit applies.
        if (mNoBarcodePickNum == 0) {
            String talkMsg = getStringRes(R.string.strong_no_num_NoBarcode);
            showAndSpeak(talkMsg);
            return;
        }

        alert(dialog -> showNoBarcodeDialog(dialog));
    }

    private AlertDialog showNoBarcodeDialog(AlertDialog.Builder dialog) {
        return dialog.setMessage(getString(R.string.strong_sure_pick))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.text_confirm), (dialog1, which) -> confirmNoBarcodePick(dialog1, which))
                .setNegativeButton(getString(R.string.contact_customer_service_cancel), (dialog1, which) -> dialog1.cancel())
                .show();
    }

    private void confirmNoBarcodePick(DialogInterface dialog, int which) {
        noBarcodePickGoods();
    }

}
