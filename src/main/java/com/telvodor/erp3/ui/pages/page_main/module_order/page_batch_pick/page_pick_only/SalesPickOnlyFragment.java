/*
 * Drives a batch-picking screen that walks an ordered list of goods-at-position items one at a
 * time. The current item is held by mGoodsDetailList plus the cursor mCurrentGoodsIndex;
 * showGoodsInfo renders and speaks it. Each item is confirmed by barcode scans, a no-barcode
 * confirmation, or a shortage mark that moves the rest of its quantity to another position through
 * changeGoodsList. Every finished item adds an entry to mLostProgressList, which is sent to the
 * pick API and trimmed when the server confirms it. Reaching the end of the list calls
 * pickComplete, which sends the remaining entries and opens the exit or print dialogs. Menu
 * actions add cart splitting, hang-up, typed barcodes and Bluetooth stock-tag printing, and these
 * share the same pending list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only;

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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods.PickedGoodsDetail;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.message_dialog.MessageDialog;
import com.telvodor.erp3.utils.BluetoothManager;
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

@EFragment(R.layout.fragment_sales_separate_pick)
public class SalesPickOnlyFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {
    public static final String NEW_PICK_ORDER_ID_KEY = "new_pick_order_id";
    public static final String NEW_PICK_ORDER_NO_KEY = "new_pick_order_no";

    /**
     * Set when pickComplete starts and never cleared here. After that, scans, display refreshes,
     * settings changes and mark-lack dialogs all return early, and onBackPressed lets the default
     * back handling run.
     */
    protected boolean mComplete;

    /**
     * Prefix for every JournalLogger line written by the scan and shortage paths, so their entries
     * can be grouped together.
     */
    public String TAG = "SALES_PICK_GOODS：";
    /**
     * Cursor into mGoodsDetailList. Items before it are finished, and the item at it is the one
     * shown and scanned. Many methods treat an index equal to or above the list size as "nothing
     * left" and call pickComplete. resetPickList puts it back to 0 after a cart split.
     */
    protected int mCurrentGoodsIndex;


    /**
     * Pick list passed in by the caller. Its goods list is the same list object used as
     * mGoodsDetailList, and onInitUI prefixes its title with the total quantity.
     */
    @FragmentArg
    SalesPickData mSalesPickData;
    @App
    Erp3Application mApp;

    SoundEffectPlayer mSounds;
    /**
     * When true, changeGoodsList appends split-off remainders without re-sorting the whole list by
     * position sort key.
     */
    @FragmentArg
    boolean isReverse;
    @ViewById(R.id.listview_pick_goods)
    ListView lvPickGoodsList;
    @ViewById(R.id.tv_separate_pick_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_separate_pick_goods_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.tv_separate_pick_position_no)
    TextView tvPositionNo;
    @ViewById(R.id.rl_pick_goods_info)
    RelativeLayout rlPickGoodsInfo;
    @ViewById(R.id.tv_sep_pick_sort_to_dispatch)
    TextView tvToDispatch;
    @ViewById(R.id.tv_separate_pick_goods_num)
    TextView tvGoodsNum;
    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsNameTag;
    @ViewById(R.id.cb_pick_sort_scan_once)
    CheckBox chkScanOnce;
    /**
     * Cart number passed in with the pick list. It is spoken by the cart-info icon and used to
     * look up the dispatch order in clickToDiapatch.
     */
    @FragmentArg
    String mCartNo;

    @ViewById(R.id.tv_separate_pick_sort_view)
    ScrollingTextView tvSeparatePickSortView;
    @ViewById(R.id.tv_separate_pick_mark_tag)
    TextView tvMarkTag;
    @ViewById(R.id.ll_basic_unit)
    LinearLayout llBasicUnit;
    @ViewById(R.id.tv_base_unit)
    TextView tvBaseUnit;
    @ViewById(R.id.ll_before_goods)
    LinearLayout llBeforeGoods;
    @ViewById(R.id.tv_before_goods)
    TextView tvBeforeGoods;

    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;

    @ViewById(R.id.ll_batch)
    LinearLayout llBatchInfo;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.rl_pick_stock_num)
    RelativeLayout llStockNum;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;

    @ViewById(R.id.tv_print_stock)
    TextView btnPrintStock;
    BluetoothManager bluetoothManager;
    /**
     * Template for stock tags. It stays null until a template with at least one node has loaded,
     * and printStockTag asks for it again while it is null.
     */
    private PrintTemplateBody mPrintTemplateBody;
    /**
     * Name reported by the Bluetooth callback, or a placeholder string when the name is empty. It
     * is shown in the print-tag dialog.
     */
    private String printerName;

    @ViewById(R.id.ll_goods_info)
    RelativeLayout llGoodsInfo;

    /**
     * True while the list is still walked in position order. Shortage remainders whose next
     * position sorts before the current one are parked in mLackGoodsPosition. Once the parked
     * items are appended to the main list, this becomes false and further remainders are inserted
     * by sort key instead.
     */
    private boolean isSort = true;
    /**
     * Remaining no-barcode confirmations allowed. A value of -1 is never decremented and never
     * reaches 0, so the button is never blocked. A value of 0 blocks the button.
     */
    private int mNoBarcodePickNum;

    /**
     * Non-null only while the mark-lack dialog is open. During that time a scanned code is read as
     * the position number that confirms the shortage, not as a goods barcode. markLackDialog
     * refuses to open a second one while it is set.
     */
    protected Dialog mMarkLackDialog;
    protected Dialog printTagDialog;
    /**
     * Set while the full-cart dialog is open, so that a scan is taken as the new cart number. The
     * dismiss listener clears it again.
     */
    private AlertDialog mCarInputDialog;

    /**
     * Progress entries built but not yet confirmed by the server. Each submit sends the whole
     * list, and successful callbacks remove entries from the head through the confirmed one.
     * Hang-up, cart split and completion also send whatever is still pending.
     */
    protected List<StockoutPickProgress> mLostProgressList;
    private PickGoodsListAdapter mPickAdapter;
    protected List<SalesPickGoodsData> mGoodsDetailList;
    /**
     * Shortage remainders that would send the picker back to an earlier position while walking in
     * sort order. They are appended to the main list when the last item is reached or when an item
     * finishes in full.
     */
    protected List<SalesPickGoodsData> mLackGoodsPosition;
    /**
     * Idempotency token attached to each progress entry. It is regenerated for every new entry and
     * after a cart split.
     */
    protected String mRequestId;
    private SalesPickGoodsData mGoodsDetail;
    protected short mWarehouseId = 0;
    /**
     * Items whose picked count is below their stock-limited target. getmLackGoodsList fills it,
     * and showLackGoodsList shows it in the list view.
     */
    private List<SalesPickGoodsData> mLackGoodsList;
    /**
     * Spec ids confirmed without a barcode. A Set counts each spec once for the daily allowance,
     * and its size is sent with pickComplete.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    /**
     * Stockout order ids that the server has reported as cancelled or returned. showGoodsInfo and
     * onProgressByTimeSubmitted subtract their quantities from the goods still to pick, and the
     * contains checks stop an id from being subtracted twice.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();
    /**
     * When true, each progress submit blocks on a loading dialog, can be retried, and applies the
     * returned order ids. When false, submits run in the background and only a cross-warehouse
     * error message causes a route change.
     */
    boolean mCancelOrderNotPick = false;
    /**
     * True while the manual position-entry row of the mark-lack dialog is visible. While it is
     * visible, scans are ignored so that typed and scanned input do not both confirm the shortage.
     */
    public boolean isShowPosition = false;
    List<String> mScCodeList=new ArrayList<>();
    /**
     * Items already passed, shown as the "previous goods" line and sent as JSON to the
     * picked-goods screen. addProgress skips the last item, so that item is never added here.
     */
    List<PickedGoodsDetail> pickedGoodsList=new ArrayList<>();
    /**
     * True only when batch mode is on, position allocation mode is 2, and the batch pick type is 2
     * or 3. Progress entries then carry batch id and expiry date, and the stock refresh uses the
     * batch-level query.
     */
    boolean openFixBatchExpire = false;
    //标缺库存限制
    int limitStockNum = 0;
    /**
     * When true, a shortage must be confirmed by scanning or typing the current position number.
     * When false, the dialog shows a plain confirm button and ignores scans.
     */
    boolean markLackScanPosition = true;
    /**
     * When true and the sort type is 1, leaving the finished pick list goes straight to the
     * dispatch screen instead of back to order fetching.
     */
    boolean autoJumpDispatch = false;
    /**
     * Set when position allocation mode is 2. In that case a shortage first makes sure the item
     * has alternative positions, loading them if needed, before the remainder is split off.
     */
    boolean salesStrongDistributeMarkLack;
    private PermissionBg permissionBg;

    @AfterViews
    void onInitUI() {
        setTitle(getString(R.string.title_sales_pick));
        setHasOptionsMenu(true);
        DCDBHelper.getInstants(getContext(), mApp).addOp("535");
        mGoodsShowMask = mApp.getInt("goods_info",18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property",0);
        mWarehouseId = mApp.getWarehouseId();
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit",0);
        boolean isScanOne = mApp.getBoolean("sales_batch_pick_scan_once", false);
        chkScanOnce.setChecked(isScanOne);
        int isOpen = app().getIntParsed("stockout_open_batch", 0);
        int pickMode = app().getIntParsed("stockout_order_allocation_position_mode",1);
        int batchExpirePickMode = app().getIntParsed("stockout_strong_batch_pick_type", 1);
        // Worked case: stockout_open_batch=1, allocation mode 2 and batch pick type 3 enable batch
        // tracking; the same settings with pick type 1 do not.
        openFixBatchExpire = isOpen == 1 && pickMode == 2 && (batchExpirePickMode == 2 || batchExpirePickMode == 3);
        salesStrongDistributeMarkLack = pickMode == 2;
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position",false);
        autoJumpDispatch = mApp.getBoolean("pick_after_jump_to_dispatch",false);
        // With scan type 1 the quantity is never confirmed in one scan. The box is hidden and
        // unchecked here, and onScanOnceChange skips saving for this type.
        if (mSalesPickData.getScanType() == 1) {
            chkScanOnce.setVisibility(View.GONE);
            chkScanOnce.setChecked(false);
        }

        mSounds = SoundEffectPlayer.getInstance(getActivity());
        mLostProgressList = new ArrayList<>();
        mGoodsDetailList = mSalesPickData.getPickGoodsDataList();
        // mGoodsDetailList is the same list object as the pick data's list, so later removals and
        // inserts also change what the pick data holds.
        mGoodsDetailList = setPositionSortNo(mGoodsDetailList);
        mLackGoodsPosition = new ArrayList<>();
        // Totals the ordered quantity across all items for the title. Items of 3 and 2 give a
        // "[5…]" prefix in front of the original title.
        int num = 0;
        for (SalesPickGoodsData salesPickGoodsData : mSalesPickData.getPickGoodsDataList()) {
            num += salesPickGoodsData.getNum();
        }
        mSalesPickData.setTitle("[" + num + "个]" + mSalesPickData.getTitle());
        // Allowance left today is the daily limit minus what has already been used, never below
        // zero. For example, 5 minus 3 leaves 2, and 5 minus 7 clamps to 0. A negative daily limit
        // becomes -1, which the no-barcode paths never count down.
        if (mSalesPickData.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = mSalesPickData.getNoBarcodePickEveryDayNum() - mSalesPickData.getNoBarcodePickNum();
            if (mNoBarcodePickNum < 0) {
                mNoBarcodePickNum = 0;
            }
        }
        // Position stock is rebuilt as the sum of its batch/expiry detail rows, both the raw and
        // the displayed figure, so later comparisons use the detail totals.
        for (SalesPickGoodsData bean : mGoodsDetailList) {
            int stockNum = 0;
            int stockShowNum = 0;
            for (PickBatchExpireInfo expireInfo : bean.getPositionData().getStockDetailList()) {
                stockNum += expireInfo.getStockNum();
                stockShowNum += expireInfo.getStockNumShow();
            }
            bean.getPositionData().setStockNum(stockNum);
            bean.getPositionData().setStockNumShow(stockShowNum);
            // When other positions are listed, the target for this position is capped at its
            // stock. For example, an order of 8 with 5 in stock gives a target of 5, and the
            // missing 3 are split off later. Without alternatives the full quantity is the target.
            if (bean.getPositionList() != null && bean.getPositionList().size() > 0) {
                bean.setStockPickNum(bean.getNum() > bean.getPositionData().getStockNum() ? bean.getPositionData().getStockNum() : bean.getNum());
            } else {
                bean.setStockPickNum(bean.getNum());
            }
        }
        // The preference is read inverted: a true value hides the goods info block.
        llGoodsInfo.setVisibility(mApp.getBoolean("pick_show_goods_info", false) ? View.GONE:View.VISIBLE);
        btnPrintStock.setVisibility(mSalesPickData.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);
        mPickAdapter = new PickGoodsListAdapter(mGoodsDetailList, mGoodsShowMask,mGoodsProMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
        showGoodsInfo();
        // Initial token. addProgress and dealProgress replace it for every entry they create.
        mRequestId = UUID.randomUUID().toString();
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);
        if (mSalesPickData.getPrintStockSpec() == 1) {
            loadPrintSetting();
        }
        // Orders flagged as exceptions are announced and listed in a separate screen before
        // picking begins. The result comes back under the exception-order request code.
        if(mSalesPickData.getExceptionOrderList() != null && mSalesPickData.getExceptionOrderList().size() >0){
            showAndSpeak(getString(R.string.new_pick_have_exception_order));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(mSalesPickData).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    /**
     * Gives items with a negative position id the sort key "zzz", so that string ordering places
     * them after positions whose keys compare lower. The same list is returned after being changed
     * in place.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> positionDataList) {
        for (SalesPickGoodsData salesPickGoodsData : positionDataList) {
            if (salesPickGoodsData.getPositionData().getPositionId() < 0) {
                salesPickGoodsData.getPositionData().setSortNo("zzz");
            }
        }
        return positionDataList;
    }

    /**
     * @param num :面单上打印的库存数量
     */
    public Map<String, Object> createPrintMap(SalesPickGoodsData goodsData, String num) {
        // Fields of the goods object become template variables. The warehouse name, the position
        // number and the requested stock count are then added or overwritten, and num is passed
        // through as the text the user typed.
        Map<String, Object> map = new HashMap<>();
        map = ObjectConverter.toMap(goodsData);
        // Warehouse name comes from the local DBFlow table, matched by the current warehouse id.
        NewWarehouse warehouse = SQLite.select().from(NewWarehouse.class).where(NewWarehouse_Table.warehouseId.is(mApp.getWarehouseId())).querySingle();
        map.put("warehouse_name", warehouse.getName());
        map.put("position_no", goodsData.getPositionData().getPositionNo());
        map.put("stock_num", num);
        return map;
    }

    @Click(R.id.iv_separate_pick_jhc)
    public void getJhcInfo() {
        showAndSpeak(getString(R.string.new_pick_footer_info, mCartNo));
    }

    @Click(R.id.iv_goods_img)
    public void imageClick() {
        if (getActivity() != null && mGoodsDetail != null) {
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(getActivity());
            imagePreviewDialog.setImage(ivGoodsImg, mGoodsDetail.getImgUrl());
            imagePreviewDialog.show();
        }
    }

    /**
     * Shows the loading overlay and asks for the default "stock_spec" template. The overlay is
     * cleared in onPrintTemplateLoaded; there is no failure callback here.
     */
    public void getPrintTemplate() {
        LoadingDialog.setLoading(true);
        api().base()
                .getDefaultPrintTemplate("stock_spec")
                .done(this::onPrintTemplateLoaded);
    }

    private void onPrintTemplateLoaded(PrintTemplate template) {
        LoadingDialog.setLoading(false);
        if (template == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.template_not_exists));
        } else {
            mPrintTemplateBody = template.getJson();
            // A template with no nodes has nothing to print, so it is dropped to keep
            // printStockTag asking for a reload.
            if (mPrintTemplateBody.getNodes().size() == 0) {
                mPrintTemplateBody = null;
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.no_printer_or_error_template));
            }
        }
    }

    /**
     * Closes any previous connection before creating a new manager, and binds the stored device
     * when a value was saved earlier by onCallback. The template is then fetched so the first tag
     * can print.
     */
    public void loadPrintSetting() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        bluetoothManager = new BluetoothManager(this);
        String store = mApp.getStringCached("pack_box_bluetooth_addr", "");
        if (!TextUtils.isEmpty(store)) {
            bluetoothManager.bindDevice(store);
        }
        getPrintTemplate();
    }

    private void blueToothClose() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
    }

    private AlertDialog showExitSeparatePickDialog(String message, AlertDialog.Builder builder) {
        return builder.setMessage(message)
                .setNegativeButton(getString(R.string.text_confirm), this::returnToFetchOrder)
                .setCancelable(false)
                .show();
    }

    private AlertDialog showLackExitDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.new_pick_exit_lack))
                .setPositiveButton(getString(R.string.show_lack_goods), this::showLackGoodsList)
                .setNegativeButton(getString(R.string.text_exit), this::onExitToFetch)
                .setCancelable(false)
                .show();
    }

    /**
     * The confirm button opens the print screen for the given pick order, and cancel either
     * returns to order fetching or resumes picking, depending on the sales flag.
     */
    private AlertDialog showPrintConfirmDialog(String message, boolean sales, SalesPickData order, AlertDialog.Builder builder) {
        return builder.setMessage(message)
                .setPositiveButton(getString(R.string.text_confirm), (d, w) -> {
                    onPrintOptionConfirm(sales, order, d, w);
                })
                .setNegativeButton(ResourceUtils.getString2(R.string.text_cancel), (d, w) -> {
                    onPrintOptionCancel(sales, d, w);
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Pick type 5 is used for the finished pick list and 3 for a new order created by a cart
     * split. The print screen replaces this fragment.
     */
    private void onPrintOptionConfirm(boolean sales, SalesPickData order, DialogInterface dialog, int which) {
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(null);
        builder.pickType(sales ? 5 : 3);
        builder.pickOrder(order);
        SalesPrintFragment fragment = builder.build();
        getContainer().replaceFragment(fragment);
    }

    /**
     * When the whole pick is finished, cancelling returns to order fetching. After a cart split,
     * picking continues on the reset list instead.
     */
    private void onPrintOptionCancel(boolean sales, DialogInterface dialogInterface, int i) {
        if (sales) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            showGoodsInfo();
        }
    }

    private AlertDialog showNoBarcodeConfirm(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.new_pick_confirm_no_barcode))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.text_confirm), this::onNoBarcodeConfirm)
                .setNegativeButton(getString(R.string.text_cancel), (DialogInterface dialog, int which) -> {
                    dialog.cancel();
                })
                .show();
    }

    private AlertDialog showHangUpDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.hang_up_tips))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.text_confirm), this::onHangUpConfirm)
                .setNegativeButton(getStringRes(R.string.text_cancel), (DialogInterface dialog, int which) -> {
                    dialog.cancel();
                })
                .show();
    }

    /**
     * 结束当前分拣单，并自动跳转到取单页
     */
    private void onExitToFetch(DialogInterface dialog, int which) {
        blueToothClose();
        FragmentContainerActivity container = getContainer();
        if(autoJumpDispatch && mSalesPickData.getSortType() == 1){
            clickToDiapatch();
            return;
        }
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void showPrintDialog(SalesPickData data, boolean sales, String message) {
        alert(builder -> {
                    return showPrintConfirmDialog(message, sales, data, builder);
                }
        );
    }

    /**
     * Same routing as onExitToFetch, used by the plain "pick finished" dialog when nothing is
     * short.
     */
    private void returnToFetchOrder(DialogInterface dialog, int which) {
        blueToothClose();
        if (autoJumpDispatch && mSalesPickData.getSortType() == 1) {
            clickToDiapatch();
            return;
        }
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Back handling depends on whether anything has been picked. With nothing picked, only a
     * label-printing pick list goes to order fetching; other lists use default back. With picks
     * recorded, the first item or a completed list also uses default back, and an open dialog
     * absorbs the key. Otherwise the user is asked to submit progress first, and true is returned
     * so the fragment stays.
     */
    @Override
    public boolean onBackPressed() {
        SalesPickGoodsData goodsData = StreamSupport.stream(mGoodsDetailList).filter(salesPickGoodsData -> {
            return salesPickGoodsData.getPickNum() != 0;
        }).findFirst().orElse(null);
        if (goodsData ==null) {
            if (mSalesPickData.getPrintSalesLabel() == 1) {
                blueToothClose();
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.openRoute("SalesPickFetchOrderFragment_", 0);
                    return true;
                }
                return false;
            }
            return false;

        } else {
            if ((mCurrentGoodsIndex == 0) || mComplete) {
                blueToothClose();
                return false;
            }
            if (isDialogShown()) {
                return true;
            }
            new MessageDialog().show(ResourceUtils.getString2(R.string.message_submit_progress), ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getString2(R.string.text_cancel))
                    .done((result) -> {
                        onMessageEnsure(result);
                    });
            return true;
        }
    }

    /**
     * Only an explicit confirmation ("ensure" true) submits. Dismissing the dialog keeps the user
     * on the picking screen.
     */
    private void onMessageEnsure(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            blueToothClose();
            submitPickedGoods();
        }
    }


    /**
     * With nothing pending there is nothing to send, so the method navigates away at once.
     * Otherwise it sends the pending entries and navigates only after success; on failure it
     * offers a retry that calls this method again.
     */
    private void submitPickedGoods() {
        if (mLostProgressList.size() == 0) {
            blueToothClose();
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().pick()
                .markGoodsPicked(mLostProgressList)
                .done(this::onSubmitPickedDone)
                .fail(this::onSubmitPickedFailed);


    }


    /**
     * Marks the list complete before the request goes out, so scans and refreshes stop during the
     * call. All pending progress and the count of distinct no-barcode specs are sent with the pick
     * id.
     */
    public void pickComplete() {

        mComplete = true;
        LoadingDialog.setLoading(true);
        api().pick()
                .markPickListPicked(mSalesPickData.getPickId(), mLostProgressList,noBarcodeSet.size())
                .done(this::onPickCompleteResult)
                .fail(this::onPickCompleteFailed);
    }

    private void onPickCompleteResult(Map map) {
        LoadingDialog.setLoading(false);
        // Clears the saved cart and pick numbers, since this pick list is finished.
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        llBeforeGoods.setVisibility(View.GONE);
        // Missing keys default to status -1 and mode 0, so an ordinary result never takes the
        // collaborative-wave branch.
        int status = map.get("status") == null ? -1 : (int) map.get("status");
        int collaborativeModel = map.get("collaborative_mode") == null ? 0 : (int) map.get("collaborative_mode");
        //协作波次订单 提示拣货完成 跳转到页面
        if (collaborativeModel == 1 && status == 0) {
            ToastUtils.showToastAndReport("协作波次拣货完成");
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        if (mSalesPickData.getSortType() == 2) {
            showAndSpeak(getStringRes(R.string.format_sales_separate_pick_complete));
        } else if (mSalesPickData.getSortType() == 1) {
            showAndSpeak(getStringRes(R.string.sort_pick_complete_dispatch));
        } else {
            showAndSpeak(getString(R.string.sort_pick_complete));
        }
        showExitDialog();

    }

    /**
     * On failure the retry calls pickComplete again. mComplete is already true, so input stays
     * blocked meanwhile.
     */
    private void onPickCompleteFailed(RequestError error) {
        alert(getString(R.string.pick_complete_error,error.getDetail()),getString(R.string.text_retry),this::onCompleteConfirm);

    }

    private void onCompleteConfirm(Boolean ensure) {
        if (ensure) {
            pickComplete();
        }
    }

    /**
     * The returned list is not read; success only means the pending entries are stored, and the
     * user goes back to order fetching.
     */
    private void onSubmitPickedDone(List list) {
        blueToothClose();
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void onSubmitPickedFailed(RequestError error) {
        alert("拣货进度提交失败," + error.getDetail(), getString(R.string.text_retry), this::onSubmitPickedConfirm);
    }

    private void onSubmitPickedConfirm(Boolean ensure) {
        if (ensure) {
            submitPickedGoods();
        }
    }

    /**
     * Saves the scan-once choice so the next pick list starts with it, except for scan type 1
     * where the box is forced off.
     */
    @CheckedChange(R.id.cb_pick_sort_scan_once)
    void onScanOnceChange(boolean isScanOnce) {
        if (mSalesPickData.getScanType() == 1) {
            return;
        }
        mApp.putConfig("sales_batch_pick_scan_once", isScanOnce);
    }


    /**
     * Runs after the goods-display settings screen returns. It reloads both masks, redraws the
     * current item and the list, and rebuilds the "previous goods" line from the last picked entry
     * so every label uses the new masks.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        if(mComplete){
            return;
        }
        mGoodsShowMask = mApp.getInt("goods_info",18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property",0);
        showGoodsInfo();

        mPickAdapter.setGoodsShowMask(mGoodsShowMask,mGoodsProMask);

        if(pickedGoodsList.size() ==0){
            return;
        }
        PickedGoodsDetail pickedGoodsDetail=pickedGoodsList.get(pickedGoodsList.size()-1);
        String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask,pickedGoodsDetail.getGoodsName(),pickedGoodsDetail.getShortName(),pickedGoodsDetail.getGoodsNo(), pickedGoodsDetail.getSpecNo(),pickedGoodsDetail.getSpecName(),pickedGoodsDetail.getSpecCode(),pickedGoodsDetail.getBarcode());
        goodsName = GoodsInfoUtils.bindGoodsProperty(goodsName,mGoodsProMask,pickedGoodsDetail.getGoodsSpecProp1(),pickedGoodsDetail.getGoodsSpecProp2(),pickedGoodsDetail.getGoodsSpecProp3(),pickedGoodsDetail.getGoodsSpecProp4(),pickedGoodsDetail.getGoodsSpecProp5(),pickedGoodsDetail.getGoodsSpecProp6());
        tvBeforeGoods.setText("上一货品：" + goodsName);

    }

    /**
     * Copies the matching properties into a detail row and records the picked count, position and
     * displayed stock, then shows it as the previous-goods line.
     */
    public void addGoodsToPickedList(SalesPickGoodsData posdata){
        PickedGoodsDetail pickedGoodsDetail=new PickedGoodsDetail();
        ObjectConverter.copyProperties(posdata, pickedGoodsDetail);
        pickedGoodsDetail.setPickedNum(posdata.getPickNum());
        pickedGoodsDetail.setPositionNo(posdata.getPositionData().getPositionNo());
        pickedGoodsDetail.setStockNum(posdata.getPositionData().getStockNumShow());
        pickedGoodsList.add(pickedGoodsDetail);
        llBeforeGoods.setVisibility(View.VISIBLE);
        String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask,posdata);
        goodsName = posdata.returnGoodsPropInfo(goodsName,mGoodsProMask);
        tvBeforeGoods.setText("上一货品：" + goodsName);


    }

    /**
     * Background submit. Nothing blocks the UI, and failures are ignored unless the error text
     * contains the same-warehouse message, which sends the user back to order fetching.
     */
    public void submitPickProgress(StockoutPickProgress pickProgress, boolean noBarcode) {

            pickProgress.setNoBarcode(noBarcode);
            api().pick()
                    .markGoodsPicked(mLostProgressList)
                    .done(result -> onProgressSubmitted(pickProgress,result))
                    .fail((error) -> onProgressSubmitFailed(error));


    }

    private void onProgressSubmitFailed(RequestError error) {
        if(error.getDetail().indexOf(getString(R.string.pick_order_same_warehouse_tip))!=-1){
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    /**
     * Entries are appended in order, so confirming one confirms everything before it. Removing
     * from the head index+1 times clears them. For example, [a, b, c] with b confirmed removes two
     * heads and leaves [c]. An entry not found gives index -1, and nothing is removed.
     */
    private void onProgressSubmitted(StockoutPickProgress handled, List list) {
        for (int i = mLostProgressList.indexOf(handled); i > -1; i--) {
            mLostProgressList.remove(0);
        }
    }

    /**
     * Picks between the blocking submit and the background submit. In the background case the next
     * item is shown at once; the blocking case shows it from its success callback.
     */
    public void submitPickProgressTransit(StockoutPickProgress pickProgress, boolean noBarcode) {
        if (mCancelOrderNotPick) {
            submitPickProgressByTime(pickProgress, noBarcode);
        } else {
            submitPickProgress(pickProgress, noBarcode);
            showGoodsInfo();
        }
    }

    public void submitPickProgressByTime(StockoutPickProgress pickProgress, boolean noBarcode) {

            pickProgress.setNoBarcode(noBarcode);
            LoadingDialog.setLoading(true);
            api().pick()
                    .markGoodsPicked(mLostProgressList)
                    .done(result -> onProgressByTimeSubmitted(pickProgress,result))
                    .fail(error -> onProgressByTimeFailed(pickProgress,noBarcode,error));

    }


    /**
     * The same-warehouse error navigates away, but the retry alert is still raised for every
     * failure.
     */
    private void onProgressByTimeFailed(StockoutPickProgress submitProgress, boolean noBarcode, RequestError error) {
        if(error.getDetail().indexOf(getString(R.string.pick_order_same_warehouse_tip))!=-1){
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
        alert(getString(R.string.pick_goods_error,error.getDetail()), getString(R.string.text_retry),
                (Boolean ensure) -> onRetryPickProgress(submitProgress,noBarcode,ensure));
    }


    private void onRetryPickProgress(StockoutPickProgress pickProgress, boolean noBarcode, Boolean ensure) {
        if (ensure) {
            submitPickProgressByTime(pickProgress, noBarcode);
        }
    }
    /**
     * The server reply is a list of stockout order ids that no longer need goods. For each new id,
     * every remaining item from the cursor on loses that order's quantity from both num and its
     * stock target. Items that fall to zero are removed, and j-- keeps the loop on the next
     * element. For example, an item of 5 with an order of 2 becomes 3, and one of 2 with the same
     * order drops out.
     */
    private void onProgressByTimeSubmitted(StockoutPickProgress submitProgress, List list) {
        LoadingDialog.setLoading(false);
        for (int i = mLostProgressList.indexOf(submitProgress); i > -1; i--) {
            mLostProgressList.remove(0);
        }
        if (list.size() > 0) {
            for (Object stockoutIdObj : list) {
                int stockoutId = (int) stockoutIdObj;
                boolean contain = mReturnOrderStockoutId.contains(stockoutId);
                if (!contain) {
                    mReturnOrderStockoutId.add(stockoutId);
                    for (int j = mCurrentGoodsIndex; j < mGoodsDetailList.size(); j++) {
                        SalesPickGoodsData bean = mGoodsDetailList.get(j);
                        PickStockoutOrderData orderData = StreamSupport.stream(bean.getStockoutList())
                                .filter(stockoutOrderData -> stockoutId == stockoutOrderData.getStockoutId())
                                .findAny().orElse(null);
                        if (orderData != null) {
                            // Records an operation code each time a cancelled order's quantity is
                            // deducted.
                            DCDBHelper.getInstants(getContext(), mApp).addOp("943");
                            bean.setNum(bean.getNum() - orderData.getNum());
                            bean.setStockPickNum(bean.getStockPickNum() - orderData.getNum());
                            bean.getStockoutList().remove(orderData);
                        }
                        if (bean.getNum() <= 0) {
                            mGoodsDetailList.remove(bean);
                            j--;
                        }
                    }
                }
            }
        }
        showGoodsInfo();
    }


    /**
     * Splits the unpicked remainder of the current item onto its next listed position. A clone
     * gets num minus picked, the first listed position (with stock summed from its detail rows) as
     * its position, and that entry removed from its own list. The original item is then closed at
     * what was actually picked. For example, 10 ordered with 4 picked leaves the original at 4/4
     * and a new item of 6. Items without further positions are left unchanged.
     */
    public void changeGoodsList() {
        SalesPickGoodsData mGoodsData = mGoodsDetailList.get(mCurrentGoodsIndex).clone();
        if (mGoodsData.getPositionList() == null || mGoodsData.getPositionList().size() <= 0) {
            return;
        }
        mGoodsData.setNum(mGoodsData.getNum() - mGoodsData.getPickNum());
        PickPositionData positionData = mGoodsData.getPositionList().get(0).clone();
        if (positionData.getStockDetailList() != null && positionData.getStockDetailList().size() > 0) {
            int stockNum = 0;
            int stockShowNum = 0;
            for (PickBatchExpireInfo expireInfo : positionData.getStockDetailList()) {
                stockNum += expireInfo.getStockNum();
                stockShowNum += expireInfo.getStockNumShow();
            }
            positionData.setStockNum(stockNum);
            positionData.setStockNumShow(stockShowNum);
        }
        mGoodsData.setPositionData(positionData);
        mGoodsData.getPositionList().remove(0);
        mGoodsData.setPickNum(0);
        // The same target rule as in onInitUI: cap at the new position's stock only if still more
        // positions remain behind it.
        if (mGoodsData.getPositionList().size() > 0) {
            mGoodsData.setStockPickNum(mGoodsData.getNum() > mGoodsData.getPositionData().getStockNum() ?
                    mGoodsData.getPositionData().getStockNum() : mGoodsData.getNum());
        } else {
            mGoodsData.setStockPickNum(mGoodsData.getNum());
        }
        // After the parked items have been merged, the remainder is inserted after the first
        // neighbour pair whose sort keys bracket it. If none do, it is appended, including the
        // case where the loop never runs because the cursor is at or near the end.
        if (!isSort) {
            int listSize = mGoodsDetailList.size();
            for (int i = mCurrentGoodsIndex; i < listSize - 1; i++) {
                if (positionData.getSortNo().compareTo(mGoodsDetailList.get(i).getPositionData().getSortNo()) >= 0 && positionData.getSortNo().compareTo(mGoodsDetailList.get(i + 1).getPositionData().getSortNo()) < 0) {
                    mGoodsDetailList.add(i + 1, mGoodsData);
                    break;
                }
                if (i == (listSize - 2)) {
                    mGoodsDetailList.add(mGoodsData);
                }
            }
            if (listSize == mGoodsDetailList.size()) {
                mGoodsDetailList.add(mGoodsData);
            }
        } else {
            if (positionData.getSortNo().compareTo(mGoodsDetailList.get(mCurrentGoodsIndex).getPositionData().getSortNo()) >= 0) {
                mGoodsDetailList.add(mGoodsData);
            } else {
                mLackGoodsPosition.add(mGoodsData);
            }
        }
        mGoodsDetailList.get(mCurrentGoodsIndex).setNum(mGoodsDetailList.get(mCurrentGoodsIndex).getPickNum());
        mGoodsDetailList.get(mCurrentGoodsIndex).setStockPickNum(mGoodsDetailList.get(mCurrentGoodsIndex).getPickNum());
        if (!isReverse && isSort) {
            Collections.sort(mGoodsDetailList, (g1, g2) -> (g1.getPositionData().getSortNo().compareTo(g2.getPositionData().getSortNo())));
        }
        // Once the cursor is on the last item, the parked remainders are added in sort order and
        // sort mode ends. From then on, new remainders are inserted rather than sorted.
        if (mCurrentGoodsIndex == mGoodsDetailList.size() - 1 && isSort && (mLackGoodsPosition.size() > 0)) {
            Collections.sort(mLackGoodsPosition, (g1, g2) -> (g1.getPositionData().getSortNo().compareTo(g2.getPositionData().getSortNo())));
            mGoodsDetailList.addAll(mLackGoodsPosition);
            mLackGoodsPosition = new ArrayList<>();
            isSort = false;
        }
        mPickAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the dispatch order for this cart and opens the dispatch fragment. On failure the user
     * returns to order fetching.
     */
    @Click(R.id.tv_sep_pick_sort_to_dispatch)
    public void clickToDiapatch() {
        LoadingDialog.setLoading(true);
        api().pick()
                .getSortOrderByCart(mWarehouseId, mCartNo)
                .done(this::onDispatchData)
                .fail(this::onDispatchFailed);
    }

    private void onDispatchData(SalesPickData result) {
        LoadingDialog.setLoading(false);
        //网络错误
        if (result == null) {
            showAndSpeak("网络错误，请重试。");
            return;
        }
        // A pick group id of -6 is refused with a spoken message, and the screen stays here.
        if (result.getPickGroupId() == -6) {
            showAndSpeak("档口模式，请使用档口到货分拣");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pick_goods_order_args", result);
        bundle.putBoolean("pick_from_pick_args", true);
        DispatchGoodsVMFragment dispatchFragment = new DispatchGoodsVMFragment();
        dispatchFragment.setArguments(bundle);
        getContainer().replaceFragment(dispatchFragment);
    }

    private void onDispatchFailed(RequestError error) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }


    /**
     * Scan handling order matters. Completed or exhausted lists and open dialogs drop the scan
     * first. An open mark-lack dialog reads the scan as the position number. An open full-cart
     * dialog reads it as the cart number. Only then is it compared with the current barcode.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra(value = "value") String text) {
        if (mComplete) {
            return;
        }
        if (noticeUnablePick()) {
            return;
        }
        if (isDialogShown()) {
            return;
        }

        if (mMarkLackDialog != null) {
            // Scans are ignored while manual position entry is visible, or when the shortage is
            // confirmed without a position scan.
            if(isShowPosition || !markLackScanPosition){
                return;
            }
            if (!text.equalsIgnoreCase(mGoodsDetailList.get(mCurrentGoodsIndex).getPositionData().getPositionNo())) {
                showAndSpeak(getString(R.string.wrong_position));
                return;
            }
            // A positive limit stops a shortage from being marked on a position that still holds
            // more stock than the limit. The dialog closes without any change.
            if (limitStockNum > 0 && mGoodsDetailList.get(mCurrentGoodsIndex).getPositionData().getStockNum() > limitStockNum) {
                showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                mMarkLackDialog.dismiss();
                return;
            }
            JournalLogger.logMessage(TAG + "拣货标记缺货，扫描货位" + text);
            markGoodsLack();
            mMarkLackDialog.dismiss();
            return;
        }
        if (mCarInputDialog != null && mCarInputDialog.isShowing()) {
            mCarInputDialog.dismiss();
            fullCarSubmit(text);
            return;
        }
        SalesPickGoodsData posdata = mGoodsDetailList.get(mCurrentGoodsIndex);
        // Matching is case-insensitive against the trimmed expected barcode. Any other code is
        // checked against the unique-code list (in upper case) and then looked up through the
        // stock API, in case it is another barcode of the same spec.
        if (posdata.getBarcode().trim().equalsIgnoreCase(text)) {
            JournalLogger.logMessage(TAG + "条码比对成功" + text);
            scanBarcodeSuccess();
        } else   {
            if (mScCodeList.indexOf(text.toUpperCase()) >=0) {
                showAndSpeak("唯一码不可重复扫描");
                return;
            }
            JournalLogger.logMessage(TAG + "条码不匹配，调用接口查询" + text);
            LoadingDialog.setLoading(true);
            api().stock()
                    .queryGoodsByBarcode(mWarehouseId, text, (short) 6, 0)
                    .done(smartGoodsData -> onBarcodeQueryResult(posdata,text,smartGoodsData));
        }
    }

    /**
     * A lookup with no results does nothing. Otherwise the scan counts only if one of the returned
     * goods has the current item's spec id, and that match then goes through the box-code check.
     */
    private void onBarcodeQueryResult(SalesPickGoodsData mPosData,String text,List<SmartGoodsInfoEx> smartGoodsDataList) {
        LoadingDialog.setLoading(false);
        if (smartGoodsDataList == null || smartGoodsDataList.size() == 0) {
            return;
        }
        SmartGoodsInfoEx smartGoodsData=null;
        for (SmartGoodsInfoEx goodsInfo:smartGoodsDataList){
            if(goodsInfo.getSpecId()==mPosData.getSpecId()){
                smartGoodsData=goodsInfo;
                break;
            }
        }
        if (smartGoodsData == null) {
            //如果查询结果里不包含此规格，那么就认为扫描的商品不是当前拣货商品。
            showAndSpeak(getString(R.string.pick_goods_wrong));
            return;
        }
        checkGoods(smartGoodsData, text);
    }

    /**
     * A result with scan type 1 is refused here, so a box code cannot confirm a pick. Every other
     * type counts as one successful scan.
     */
    private void checkGoods(SmartGoodsInfoEx smartGoodsData, String scanResult) {
        // 扫描类型为箱码时不允许拣货
        if (smartGoodsData.getScanType() == 1) {
            showAndSpeak("指定拣货不支持箱码");
            return;
        }
        scanBarcodeSuccess();
    }

    /**
     * Runs a typed barcode through the full scan handler, with the same guards and dialog routing
     * as a hardware scan.
     */
    private void onDelayedScan(String barcode) {
        onScanGoodsBarcode(barcode);
    }
    private void onBarcodeInputResult(Bundle bundle) {
        if(bundle.getBoolean("ensure")){
            String barcode = bundle.getString("text");
            if(!TextUtils.isEmpty(barcode)){
                // The half-second delay gives the input dialog time to close, so the isDialogShown
                // guard in the scan handler does not reject the typed code.
                new Handler(Looper.getMainLooper()).postDelayed(() -> onDelayedScan(barcode),500);
            }
        }
    }
    private void  showBarcodeInputDialog(){
        new EditDialog()
                .show(false, ResourceUtils.getString2(R.string.title_input_barcode),ResourceUtils.getString2(R.string.hint_input_barcode),ResourceUtils.getString2(R.string.text_confirm),ResourceUtils.getString2(R.string.text_cancel),true,true)
                .done(bundle -> onBarcodeInputResult(bundle));
    }

    /**
     * Scan-once mode sets the picked count straight to the target. Per-scan mode adds one per scan
     * and acts only when the target is reached. In both modes, a target below the ordered quantity
     * means the position is short, so markGoodsLack splits off the rest. A full pick merges any
     * parked remainders, records progress, and advances.
     */
    protected void scanBarcodeSuccess() {
        SalesPickGoodsData posdata = mGoodsDetailList.get(mCurrentGoodsIndex);
        if (chkScanOnce.isChecked()) {
            posdata.setPickNum(posdata.getStockPickNum());

            if(mApp.getBoolean("pick_speak_twice",false)){
                if(StringUtils.isEmpty(posdata.getUnitName())){
                    posdata.setUnitName(getString(R.string.unit_ge));
                }
                showAndSpeak(posdata.getStockPickNum() + posdata.getUnitName());
            }

            posdata.getPositionData().setPickNum(posdata.getStockPickNum());
            tvGoodsNum.setText(posdata.getPickNum() + " / " + posdata.getStockPickNum());
            refreshList(posdata);
            // Worked case: ordered 8, target 5 because the position holds 5. After 5 picks the
            // item is short by 3, so the shortage path runs instead of a normal advance.
            if (posdata.getStockPickNum() < posdata.getNum()) {
                markGoodsLack();
            } else {
                if (mLackGoodsPosition.size() > 0) {
                    mGoodsDetailList.addAll(mLackGoodsPosition);
                    mLackGoodsPosition = new ArrayList<>();
                    isSort = false;
                }
                StockoutPickProgress pickProgress = addProgress();
                mCurrentGoodsIndex++;
                if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
                    pickComplete();
                    return;
                }
                submitPickProgressTransit(pickProgress, false);
            }
        } else {
            mSounds.playSound(1);
            posdata.setPickNum(posdata.getPickNum() + 1);

            // Per-scan mode speaks the quantity only on the first scan of an item, not on every
            // scan.
            if(posdata.getPickNum() == 1 && mApp.getBoolean("pick_speak_twice",false)){
                if(StringUtils.isEmpty(posdata.getUnitName())){
                    posdata.setUnitName(getString(R.string.unit_ge));
                }
                showAndSpeak(posdata.getStockPickNum() + posdata.getUnitName());
            }

            posdata.getPositionData().setPickNum(posdata.getPositionData().getPickNum() + 1);
            tvGoodsNum.setText(posdata.getPickNum() + " / " + posdata.getStockPickNum());
            refreshList(posdata);
            if (posdata.getPickNum() >= posdata.getStockPickNum()) {
                if (posdata.getPickNum() < posdata.getNum()) {
                    markGoodsLack();
                } else {
                    if (mLackGoodsPosition.size() > 0) {
                        mGoodsDetailList.addAll(mLackGoodsPosition);
                        mLackGoodsPosition = new ArrayList<>();
                        isSort = false;
                    }
                    StockoutPickProgress pickProgress = addProgress();
                    mCurrentGoodsIndex++;
                    if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
                        pickComplete();
                        return;
                    }
                    submitPickProgressTransit(pickProgress, false);
                }
            }

        }


    }
    /**
     * Records the picked count of the current item's position as a progress entry with a fresh
     * request id, and adds it to the pending list. Batch and expiry are included only when batch
     * tracking is on. The item joins the previous-goods list unless it is the last one. The caller
     * advances the cursor.
     */
    protected StockoutPickProgress addProgress() {
        SalesPickGoodsData posdata = mGoodsDetailList.get(mCurrentGoodsIndex);
        if(mCurrentGoodsIndex < mGoodsDetailList.size()-1){
            addGoodsToPickedList(posdata);
        }
        StockoutPickProgress pickProgress = new StockoutPickProgress();
        pickProgress.setPickId(mSalesPickData.getPickId());
        pickProgress.setSpecId(posdata.getSpecId());
        pickProgress.setDefect(posdata.isDefect());
        if(openFixBatchExpire){
            pickProgress.setBatchId(posdata.getBatchId());
            pickProgress.setExpireDate(posdata.getExpireDate());
        }
        pickProgress.setPositionId(posdata.getPositionData().getPositionId());
        pickProgress.setNum(posdata.getPositionData().getPickNum());
        mRequestId = UUID.randomUUID().toString();
        pickProgress.setRequestId(mRequestId);
        pickProgress.setStockGoodsScCodeList(posdata.getScCodeList());
        mLostProgressList.add(pickProgress);
        return pickProgress;
    }

    private void scrollToGoods(SalesPickGoodsData goods) {
        int index = mPickAdapter.getData().indexOf(goods);
        lvPickGoodsList.setItemChecked(index, true);
        lvPickGoodsList.smoothScrollToPositionFromTop(index, 0);
    }

    /**
     * Returns true when picking cannot continue. If the cursor has run past the list, completion
     * is started as a side effect.
     */
    protected boolean noticeUnablePick() {
        // 当前是完成订单的对话框
        if (mComplete) {
            return true;
        }
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return true;
        }
        return false;
    }

    public void refreshList(SalesPickGoodsData goods) {
        mPickAdapter.notifyDataSetChanged();
        if(goods!=null){
            scrollToGoods(goods);
        }
    }

    /**
     * Key 5 repeats the spoken prompt for the current item: position, name and quantity to pick.
     * It is ignored once the list is finished.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_5) {
            SalesPickGoodsData mGoodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
            DCDBHelper.getInstants(getContext(), mApp).addOp("534");
            if(StringUtils.isEmpty(mGoodsData.getUnitName())){
                mGoodsData.setUnitName(getString(R.string.unit_ge));
            }
            speakInfo(mGoodsData, mGoodsData.getPositionData().getPositionNo(), getString(R.string.format_speak_number) + mGoodsData.getStockPickNum() +mGoodsData.getUnitName());
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Menu ids match onCreateOptionsMenu. Settings return false after the list is done. The
     * full-cart entry is refused only when the first item has nothing picked yet. Hang-up asks for
     * confirmation, and printer selection starts with a permission check.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                if (mComplete || this.mCurrentGoodsIndex >= this.mGoodsDetailList.size()) {
                    showAndSpeak(getString(R.string.cannot_set_goods_show));
                    return false;
                }
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 2:
                int currentGoodsIndex = this.mCurrentGoodsIndex;
                if (currentGoodsIndex == 0 && mGoodsDetailList.get(currentGoodsIndex).getPickNum() ==0) {
                    showAndSpeak(ResourceUtils.getString2(R.string.pick_done_not_cancel));
                    return true;
                }
                EditText editText = new EditText(getActivity());
                editText.setHint(getStringRes(R.string.hint_input_cart_number));
                editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.input_hint_color));
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getStringRes(R.string.title_full_car)).setView(editText).setPositiveButton(getStringRes(R.string.text_confirm), (dialog, which) -> {
                            onCarInputConfirm(editText, dialog, which);
                        })
                        .setOnDismissListener(dialog -> onCarInputDismissed(dialog));
                mCarInputDialog = builder.show();
                break;
            case 3:
                alert(dialogBuilder -> {
                    return showHangUpDialog(dialogBuilder);
                });
                break;
            case 4:
                showBarcodeInputDialog();
                break;
            case 6:
                chooseBluePrinter();
                return true;

        }
        return false;
    }


    private void onCarInputConfirm(EditText editText, DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(editText.getText())) {
            fullCarSubmit(editText.getText().toString());
        }
    }

    private void onNoBarcodeConfirm(DialogInterface dialog, int which) {
        noBarcodePickGoods();
    }



    private void onCarInputDismissed(DialogInterface dialog) {
        mCarInputDialog = null;
    }

    /**
     * If the current item has partial picks, they are first recorded as a progress entry. The
     * split request then sends every pending entry with the new cart number. The entry is kept so
     * a retry can drop it before building a new one.
     */
    private void fullCarSubmit(String cartNo) {
        StockoutPickProgress pickProgress = null;
        SalesPickGoodsData posdata = mGoodsDetailList.get(mCurrentGoodsIndex);
        if (posdata.getPickNum() > 0) {
            pickProgress = addProgress();
        }
        LoadingDialog.setLoading(true);
        StockoutPickProgress progress = pickProgress;
        api().pick()
                .splitFullCart(mWarehouseId, mSalesPickData.getPickId(), cartNo, mLostProgressList)
                .done((result) -> {
                    onFullCarSubmitted(progress, result);
                })
                .fail(error -> onFullCarFailed(progress, cartNo, error));
    }

    private boolean isSameZone(PickPositionData item) {
        return item.getZoneId() == mSalesPickData.getZoneId();
    }

    /**
     * After a split, finished items are dropped and the cursor restarts on what is left. The
     * submitted entry leaves the pending list, and any cancelled order ids are remembered for
     * later deductions. If printing at this point is configured, the new pick order is offered for
     * printing; otherwise picking resumes.
     */
    private void onFullCarSubmitted(StockoutPickProgress submitted, SplitOrderReturnDetail result) {
        LoadingDialog.setLoading(false);
        resetPickList();
        mLostProgressList.remove(submitted);
        if(result.getCanceledOrderIds().size() > 0){
            for(Integer id:result.getCanceledOrderIds()){
                if(!mReturnOrderStockoutId.contains(id)){
                    mReturnOrderStockoutId.add(id);
                }
            }
        }
        if (mSalesPickData.getPrintTime() == 1) {
            SalesPickData data = new SalesPickData();
            data.setPickNo(result.getNewPickOrderNo());
            data.setPickId(result.getNewPickOrderId());
            showPrintDialog(data, false, ResourceUtils.getString2(R.string.title_full_car_print));
        }else {
            showGoodsInfo();
        }
    }
    private void onFullCarFailed(StockoutPickProgress pickProgress, String cartNo, RequestError requestError) {
        alertForPick(getString(R.string.submit_pick_failed_similar, requestError.getDetail()), getString(R.string.text_retry)
                , (Boolean ensure) -> onRetryCarSubmit(pickProgress, cartNo, ensure));
    }

    /**
     * The entry added by the failed attempt is removed first, because the retried fullCarSubmit
     * adds a new one, and keeping both would report the same picks twice.
     */
    private void onRetryCarSubmit(StockoutPickProgress pickProgress, String cartNo, Boolean ensure) {
        if (pickProgress != null) {
            mLostProgressList.remove(pickProgress);
        }
        if (ensure) {
            fullCarSubmit(cartNo);
        }
    }

    /**
     * Sends pending progress with the hang-up request. Only success is handled, and it returns to
     * order fetching.
     */
    private void onHangUpConfirm(DialogInterface dialog, int which) {
        api().pick()
                .hangPickList(mWarehouseId, mSalesPickData.getPickId(), mLostProgressList)
                .done(this::onHangUpDone);
    }

    private void onHangUpDone(Void result) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.hang_up_success));
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * The spoken prompt always starts with the position number spaced out by ToastHelper. The
     * goods name is added only when that setting is on. The quantity and unit are left out when
     * "speak twice" is on, because the quantity is then spoken separately when picking starts.
     */
    public void speakInfo(SalesPickGoodsData posdata, String position, String numUnit) {
        String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask,posdata.getGoodsName(), posdata.getShortName(), posdata.getGoodsNo(),posdata.getSpecNo(), posdata.getSpecName(),posdata.getSpecCode(),posdata.getBarcode());
        goodsName = posdata.returnGoodsPropInfo(goodsName,mGoodsProMask);
        StringBuffer stringBuffer = new StringBuffer();
        if(mApp.getBoolean("pick_speak_goods_name",false)){
            stringBuffer.append(ToastHelper.spaceOut(position));
            stringBuffer.append("，");
            stringBuffer.append(goodsName);
            if(!mApp.getBoolean("pick_speak_twice",false)){
                stringBuffer.append(numUnit);
            }
        }else {
            stringBuffer.append(ToastHelper.spaceOut(position));
            if(!mApp.getBoolean("pick_speak_twice",false)){
                stringBuffer.append(numUnit);
            }

        }
        showAndSpeak(stringBuffer.toString());
    }


    /**
     * Confirms the current item without scanning. The spec is counted against the daily allowance
     * only the first time it is added to the set. After that it follows the same full-or-short
     * logic as scan-once mode, and it marks the progress as no-barcode.
     */
    protected void noBarcodePickGoods() {
        SalesPickGoodsData pickGoodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        if (noBarcodeSet.add(pickGoodsData.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        pickGoodsData.setPickNum(pickGoodsData.getStockPickNum());

        if(mApp.getBoolean("pick_speak_twice",false)){
           if(StringUtils.isEmpty(pickGoodsData.getUnitName())){
               pickGoodsData.setUnitName(getString(R.string.unit_ge));
           }
            showAndSpeak(pickGoodsData.getStockPickNum() + pickGoodsData.getUnitName());
        }

        pickGoodsData.getPositionData().setPickNum(pickGoodsData.getStockPickNum());
        refreshList(pickGoodsData);
        pickGoodsData.setCurrent(false);
        if (pickGoodsData.getStockPickNum() < pickGoodsData.getNum()) {
            markGoodsLack();
        } else {
            StockoutPickProgress pickProgress = addProgress();
            mCurrentGoodsIndex++;
            // This uses == rather than >=, but the cursor only moves by one here, so it still
            // catches the end of the list.
            if (mCurrentGoodsIndex == mGoodsDetailList.size()) {
                pickComplete();
            } else {
                submitPickProgressTransit(pickProgress, true);
            }
        }
    }


    /**
     * Ends the pick if the cursor is already past the list. Under strong allocation it makes sure
     * alternative positions exist first; otherwise it records and splits the shortage at once.
     */
    void markGoodsLack() {
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return;
        }
        if(salesStrongDistributeMarkLack){
            getOtherPositionInfo();
            return;
        }
        SalesPickGoodsData posdata = mGoodsDetailList.get(mCurrentGoodsIndex);


        dealProgress(posdata);
    }

    /**
     * Alternatives are loaded only once per item. A non-empty list, or an empty list whose flag
     * shows a lookup was already done, goes straight to dealProgress. A null list, or an empty one
     * never looked up, triggers a request for the spec's positions.
     */
    private void getOtherPositionInfo() {
        SalesPickGoodsData posdata = mGoodsDetailList.get(mCurrentGoodsIndex);
        if (posdata.getPositionList() != null && ((posdata.getPositionList().size() > 0) || (posdata.getPositionList().size() == 0 && posdata.isFlag()))) {
            dealProgress(posdata);
        }else {
            api().stock()
                    .getGoodsPositions(mWarehouseId, posdata.getSpecId(), false)
                    .done(positions -> onOtherPositionsLoaded(posdata,positions));
        }
    }

    /**
     * Records whatever was picked at the short position, which may be 0, as a progress entry. It
     * then splits the remainder into a new item before advancing. The entry is added after
     * changeGoodsList so the list changes come first, and then the pick either completes or
     * submits like a normal advance.
     */
    private void dealProgress(SalesPickGoodsData posdata) {
        StockoutPickProgress orderProgress = new StockoutPickProgress();
        orderProgress.setPickId(mSalesPickData.getPickId());
        orderProgress.setSpecId(posdata.getSpecId());
        orderProgress.setDefect(posdata.isDefect());
        if(openFixBatchExpire){
            orderProgress.setBatchId(posdata.getBatchId());
            orderProgress.setExpireDate(posdata.getExpireDate());
        }
        orderProgress.setPositionId(posdata.getPositionData().getPositionId());
        orderProgress.setNum(posdata.getPickNum());
        mRequestId = UUID.randomUUID().toString();
        orderProgress.setRequestId(mRequestId);
        changeGoodsList();

        addGoodsToPickedList(posdata);
        mCurrentGoodsIndex++;
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            mLostProgressList.add(orderProgress);
            pickComplete();
        } else {
            mLostProgressList.add(orderProgress);
            submitPickProgressTransit(orderProgress, false);
        }
    }

    /**
     * Builds the alternative-position list for a short item. Positions in the pick list's zone are
     * kept and the scanned position is dropped. The current position is then placed among them by
     * sort key. Positions after it come first, and earlier ones follow by wrapping around, up to
     * six entries in total. For example, a sorted A, B, C(current), D, E gives D, E, A, B.
     */
    private void onOtherPositionsLoaded(SalesPickGoodsData posdata, List<PickPositionData> positionInfoList) {
        // The flag is set before any result handling, so an empty answer also counts as "looked
        // up" and is not requested again.
        posdata.setFlag(true);
        if (positionInfoList == null || positionInfoList.size() == 0) {
            dealProgress(posdata);
        } else {
            List<PickPositionData> positions = new ArrayList<>();
            List<PickPositionData> positionList = StreamSupport.stream(positionInfoList).filter(positionData -> isSameZone(positionData)).collect(Collectors.toList());
            PickPositionData scanPosition = StreamSupport.stream(positionInfoList).filter(positionData -> posdata.getPositionData().getPositionId() == positionData.getPositionId()).findAny().orElse(null);
            if(scanPosition!=null) {
                positionList.remove(scanPosition);
            }
            // Candidate positions show their raw stock, because they have no batch detail rows to
            // sum.
            for (PickPositionData position : positionList) {
                position.setStockNumShow(position.getStockNum());
            }
            positionList.add(posdata.getPositionData());
            Collections.sort(positionList, (z1, z2) -> (z1.getSortNo().compareTo(z2.getSortNo())));
            int zone = positionList.indexOf(posdata.getPositionData());
            if (posdata.getPositionList() == null) {
                posdata.setPositionList(new ArrayList<>());
            }
            // 最多保留 6 个候选货位
            for (int i = zone + 1; i < positionList.size(); i++) {
                if (posdata.getPositionList().size() == 6) {
                    break;
                }
                posdata.getPositionList().add(positionList.get(i));
            }
            if (posdata.getPositionList().size() < 6) {
                for (int i = 0; i < zone; i++) {
                    if (posdata.getPositionList().size() == 6) {
                        break;
                    }
                    posdata.getPositionList().add(positionList.get(i));
                }
            }
            dealProgress(posdata);
        }
    }


    /**
     * With Bluetooth permissions granted, the device search dialog opens at once. Otherwise an
     * explanation banner is shown while the permission request runs, and
     * onRequestPermissionsResult continues from there.
     */
    private void chooseBluePrinter() {
        if (PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            bluetoothManager.showSearchByDialog(getContext());
        } else {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许示例仓管使用”蓝牙“和”定位“权限", "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，" +
                    "如果不同意此权限将不能使用该功能，请同意此权限。");

        }
    }


    /**
     * Type 11 saves the reported name under the key that loadPrintSetting later passes to
     * bindDevice. Other callback types only update the displayed name.
     */
    @Override
    public void onCallback(int type, String name) {
        if (TextUtils.isEmpty(name)) {
            printerName = ResourceUtils.getString2(R.string.exception_printer_name);
        } else {
            printerName = name;
        }
        if (type == 11) {
            mApp.putConfig("pack_box_bluetooth_addr", printerName);
        }
    }

    /**
     * Returns true when nothing is short, which is the opposite of what the name suggests. It
     * refills mLackGoodsList with every item whose picked count is below its stock target, so the
     * list is ready for showLackGoodsList.
     */
    public boolean getmLackGoodsList() {
        mLackGoodsList = new ArrayList<>();
        boolean isLack = false;
        for (int i = 0; i < mGoodsDetailList.size(); i++) {
            SalesPickGoodsData goodsData = mGoodsDetailList.get(i);
            if (goodsData.getPickNum() < goodsData.getStockPickNum()) {
                mLackGoodsList.add(goodsData);
            }
        }
        if (mLackGoodsList.size() == 0) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Print-on-finish takes precedence and offers the finished list for printing. Otherwise the
     * message depends on the sort type, and a list with short items gets a dialog that can show
     * those items.
     */
    private void showExitDialog() {
        if (mSalesPickData.getPrintTime() == 1) {
            String message = "";
            message = getString(R.string.cart_print_tips);
            showPrintDialog(mSalesPickData, true, message);
            return;
        }

        String message = "";
        if (mSalesPickData.getSortType() == 2) {
            message = getStringRes(R.string.format_sales_separate_pick_complete);
        } else if (mSalesPickData.getSortType() == 1) {
            message = getStringRes(R.string.sort_pick_complete_dispatch);
        } else {
            message = getString(R.string.sort_pick_complete);
        }

        if (getmLackGoodsList()) {
            String exitMessage = message;
            alert((builder) -> {
                return showExitSeparatePickDialog(exitMessage, builder);
            });
        } else {
            alert(builder -> {
                return showLackExitDialog(builder);
            });
        }
    }


    /**
     * Replaces the list view with only the short items and hides the current-goods panel. The
     * dispatch button appears when the auto-jump setting and sort type 1 would have jumped there.
     */
    private void showLackGoodsList(DialogInterface dialog, int which) {
        mPickAdapter.clear();
        mPickAdapter = new PickGoodsListAdapter(mLackGoodsList, mGoodsShowMask, mGoodsProMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
        lvPickGoodsList.setVisibility(View.VISIBLE);
        rlPickGoodsInfo.setVisibility(View.GONE);
        if (autoJumpDispatch && mSalesPickData.getSortType() == 1) {
            tvToDispatch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Printing needs a connected printer and a loaded template. Without a printer the user is sent
     * to choose one; without a template it is requested again and the user is told to try later.
     */
    @Click(R.id.tv_print_stock)
    public void printStockTag() {
        if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_lost));
            chooseBluePrinter();
        } else {
            if (mPrintTemplateBody == null) {
                getPrintTemplate();
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_init));
                return;
            }
            showPrintTagDialog();
        }
    }
    public void showPrintTagDialog() {
        printStockTagDialog(builder -> {
            return buildPrintTagDialog(builder);
        });
    }

    /**
     * Only one tag dialog can be open, and a second request returns null. The promise resolves
     * when the dialog is dismissed, and the field is cleared so a new one can open.
     */
    protected Promise<AlertDialog, Object, Double> printStockTagDialog(Transformer<AlertDialog.Builder, AlertDialog> transformer) {
        if (printTagDialog != null) {
            return null;
        }
        printTagDialog = transformer.apply(new AlertDialog.Builder(getActivity()));
        Deferred deferred = new DeferredObject<AlertDialog, Object, Double>();
        printTagDialog.setOnDismissListener(dialog -> onPrintTagDismissed(deferred, dialog));
        return deferred.promise();
    }
    private void onPrintTagDismissed(Deferred deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) printTagDialog);
        printTagDialog = null;
    }
    private AlertDialog buildPrintTagDialog(AlertDialog.Builder builder) {
        SalesPickGoodsData pickData = mGoodsDetailList.get(mCurrentGoodsIndex);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_print_tag, null);

        AlertDialog alertDialog = builder
                .setCancelable(true)
                .create();
        alertDialog.setView(dialogView);

        TextView tvStoreName = dialogView.findViewById(R.id.tv_print_store_name);
        tvStoreName.setText(printerName);

        TextView tvGoodsInfo = dialogView.findViewById(R.id.tv_pick_goods_info);
        tvGoodsInfo.setText(String.format(ResourceUtils.getString2(R.string.page_pick_goods_name), GoodsInfoUtils.getInfo(mGoodsShowMask,pickData)));

        TextView tvRestStockNum = dialogView.findViewById(R.id.tv_stock_num);
        // Remaining stock is the displayed position stock minus the quantity this pick takes. For
        // example, 20 in stock with a target of 6 shows 14, which is also the default tag
        // quantity.
        tvRestStockNum.setText("剩余库存：" + (pickData.getPositionData().getStockNumShow() - pickData.getStockPickNum()));

        ClearEditView tvPrintGoodsNum = dialogView.findViewById(R.id.et_edit_tag_goods_num);
        tvPrintGoodsNum.setText(""+(pickData.getPositionData().getStockNumShow() - pickData.getStockPickNum()));

        dialogView.findViewById(R.id.iv_pick_mark_lack_close).setOnClickListener((v) -> {
            alertDialog.cancel();
        });

        Button btnPrint = dialogView.findViewById(R.id.btn_goods_tag_print);

        btnPrint.setOnClickListener(v -> onPrintStockConfirm(tvPrintGoodsNum, pickData, v));
        alertDialog.show();
        return alertDialog;
    }


    /**
     * A parsed count of 0 is refused. Otherwise the typed text, not the parsed number, goes into
     * the template as the stock value.
     */
    private void onPrintStockConfirm(ClearEditView tvPrintGoodsNum, SalesPickGoodsData pickData, View v) {
        int printStockNum = NumberParser.parseInt(tvPrintGoodsNum.getText());
        if (printStockNum == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
            return;
        }
        new PrintTemplateFiller().print(bluetoothManager.getPrinter(), mPrintTemplateBody, createPrintMap(pickData, tvPrintGoodsNum.getText().toString()));
    }


    /**
     * Opens the picked-goods screen with the passed items as JSON. When stock-tag printing is on,
     * a connected printer is required first and printing is enabled on that screen.
     */
    @Click(R.id.tv_before_goods_info)
    public void showBeforeGoods(){
        List<PickedGoodsDetail> orderGoodsList=this.pickedGoodsList;
        if(orderGoodsList == null || orderGoodsList.size() ==0){
            return;
        }
        if(mSalesPickData.getPrintStockSpec() == 1){
            if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_lost));
                chooseBluePrinter();
                return;
            }
            PickedGoodsActivity_.intentBuilder(this)
                    .setPickedGoodsJson(JSON.toJSONString(this.pickedGoodsList))
                    .setOrderCount(mSalesPickData.getOrderCount())
                    .setShowType(3)
                    .setPrint(mSalesPickData.getPrintStockSpec() == 1 ? true : false)
                    .start();
            return;
        }
        PickedGoodsActivity_.intentBuilder(this)
                .setPickedGoodsJson(JSON.toJSONString(this.pickedGoodsList))
                .setOrderCount(mSalesPickData.getOrderCount())
                .setShowType(3)
                .start();
    }


    /**
     * Draws the current item and can also advance on its own. Returned or cancelled orders are
     * first removed from its order list. An item with no order still short of its quantity is
     * dropped and the next one is shown by recursion. Returned quantities lower the item's
     * quantity and target. Items flagged as not needing a pick finish at once. A displayed stock
     * of 0 with alternatives listed goes straight to the shortage path. Only the last branch shows
     * and speaks the item.
     */
    boolean showGoodsInfo() {
        if (mComplete) {
            return false;
        }
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return true;
        }
        SalesPickGoodsData posdata = mGoodsDetailList.get(mCurrentGoodsIndex);
        int returnNum = 0;
        // The index is stepped back after each removal, so the element that moves into slot i is
        // still checked.
        for (int i = 0; i < posdata.getStockoutList().size(); i++) {
            PickStockoutOrderData bean = posdata.getStockoutList().get(i);
            boolean contain = mReturnOrderStockoutId.contains(bean.getStockoutId());
            if (contain) {
                returnNum += bean.getNum();
                posdata.getStockoutList().remove(bean);
                i--;
            }
        }
        int pickCount=(int) StreamSupport.stream(posdata.getStockoutList()).filter(stockoutOrderData -> stockoutOrderData.getPickNum() < stockoutOrderData.getNum()).count();
        if(pickCount==0){
            mGoodsDetailList.remove(posdata);
            mPickAdapter.notifyDataSetChanged();
            showGoodsInfo();
            return true;
        }
        // For example, quantity 6 with returned orders of 2 becomes 4, and the target is re-capped
        // at position stock when alternatives exist.
        if (returnNum > 0) {
            posdata.setNum(posdata.getNum() - returnNum);
            if (posdata.getPositionList() != null && posdata.getPositionList().size() > 0) {
                posdata.setStockPickNum(posdata.getNum() > posdata.getPositionData().getStockNum() ?
                        posdata.getPositionData().getStockNum() : posdata.getNum());
            } else {
                posdata.setStockPickNum(posdata.getNum());
            }
        }
        setPickType();
        // The stock row follows the setting here but is forced visible when stock-tag printing is
        // on.
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num",false) ? View.VISIBLE : View.GONE);
        tvStockNum.setText(String.valueOf(posdata.getPositionData().getStockNumShow()));
        tvBatchNo.setText(posdata.getBatchNo());
        tvExpireDate.setText(posdata.getExpireDate());
        if (mSalesPickData.getPrintStockSpec() == 1) {
            llStockNum.setVisibility(View.VISIBLE);
        }
        if(openFixBatchExpire){
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }
        if (posdata.isNotNeedPick()) {
            posdata.setPickNum(posdata.getStockPickNum());
            posdata.getPositionData().setPickNum(posdata.getStockPickNum());
            StockoutPickProgress pickProgress = addProgress();
            mCurrentGoodsIndex++;
            if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
                pickComplete();
                return false;
            }
            submitPickProgressTransit(pickProgress, false);
            return true;
        } else if ((posdata.getPositionData().getStockNumShow() == 0) && ((posdata.getPositionList() != null) && (posdata.getPositionList().size() > 0))) {
            markGoodsLack();
            return true;
        } else {
            setGoodsName(posdata);
            tvPositionNo.setText(posdata.getPositionData().getPositionNo());
            tvGoodsNum.setText(posdata.getPickNum() + " / " + posdata.getStockPickNum());
            if(StringUtils.isEmpty(posdata.getUnitName())){
                posdata.setUnitName(getString(R.string.unit_ge));
            }
            speakInfo(posdata, posdata.getPositionData().getPositionNo(), " ," + posdata.getStockPickNum() + posdata.getUnitName());
            mPickAdapter.notifyDataSetChanged();
            // The shortage tag is shown once sort mode has ended, meaning parked remainders are
            // now in the list.
            if (!isSort) {
                tvMarkTag.setVisibility(View.VISIBLE);
            }
            return false;
        }
    }

    /**
     * Header reads title, then "[index current/total]" in blue, then the pick number. Focus is
     * requested so the marquee scrolls.
     */
    private void setPickType() {
        tvSeparatePickSortView.setText(Html.fromHtml(mSalesPickData.getTitle() +
                "<font color='#0000ff'> ["+getString(R.string.pick_goods_index) + (mCurrentGoodsIndex + 1) + "/" + mGoodsDetailList.size() + "]</font>" + mSalesPickData.getPickNo()));
        tvSeparatePickSortView.setMarqueeEnable(true);
        tvSeparatePickSortView.setFocusable(true);
        tvSeparatePickSortView.requestFocus();
    }

    /**
     * Splits the display into a name line and a line with codes and properties, and hides
     * whichever comes out empty. It also remembers the item for the image preview.
     */
    public void setGoodsName(SalesPickGoodsData posdata) {
        mGoodsDetail = posdata;
        String stringBuffer = GoodsInfoUtils.getInfo(mGoodsShowMask,posdata.getGoodsName(), posdata.getShortName(), null,null, null, null, null);
        tvGoodsName.setVisibility(TextUtils.isEmpty(stringBuffer) ? View.GONE : View.VISIBLE);
        tvGoodsName.setText(stringBuffer);
        stringBuffer = posdata.returnGoodsPropInfo(GoodsInfoUtils.getInfo(mGoodsShowMask,null, null, posdata.getGoodsNo(), posdata.getSpecNo(), posdata.getSpecName(),posdata.getSpecCode(),posdata.getBarcode()),mGoodsProMask);
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(stringBuffer) ? View.GONE : View.VISIBLE);
        tvGoodsOtherInfo.setText(stringBuffer);
        boolean isShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        llBasicUnit.setVisibility(isShowBasicUnit ? View.VISIBLE: View.GONE);
        boolean isShowGoodsImg = mApp.getBoolean("show_image", true);
        ImageLoadUtils.loadImage(getContext(), posdata.getImgUrl(), ivGoodsImg);
        ivGoodsImg.setVisibility(isShowGoodsImg ? View.VISIBLE : View.GONE);
        tvGoodsNameTag.setVisibility(isShowGoodsImg ? View.GONE : View.VISIBLE);
        int goodsBaseNum = posdata.getNum();
        int baseUnitRatio = 0;
        // The quantity is shown in auxiliary and base units: num divided by the ratio, and the
        // remainder. For example, 25 with a ratio of 12 shows 2 and 1. A ratio of 0 leaves 0
        // auxiliary units and the whole quantity as base units.
        if (posdata.getUnitRatio() != 0.0) {
            baseUnitRatio = (int) (posdata.getNum() / posdata.getUnitRatio());
            goodsBaseNum = (int) (posdata.getNum() % posdata.getUnitRatio());
        }
        String baseUnitName = posdata.getAuxName();
        String goodsUnitName=posdata.getUnitName();
        tvBaseUnit.setText(baseUnitRatio + " [" + baseUnitName + "] " + goodsBaseNum  + " [" +  goodsUnitName + "] ");
    }

    @Click(R.id.ll_separate_pick_show_toast)
    public void showToast() {
        showMessage(getString(R.string.switch_pick_info));
        DCDBHelper.getInstants(getContext(), mApp).addOp("533");
    }

    /**
     * Items 1 and 4 are always added. Cart splitting needs a single-type order list with a cart
     * number, hang-up needs both the pick list flag and the user right, and printer setup needs
     * stock-tag printing.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.add(0, 1, 0, getString(R.string.title_goods_info_set));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if(mSalesPickData.isOneTypeInOrder() && StringUtils.isNotBlank(mSalesPickData.getCartNo())){
            item = menu.add(0,2,0,getStringRes(R.string.btn_label_cancel_full_box));
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if ((mSalesPickData.isCanHangUp()) && checkUserRight("pda_sales_pick_order_hang_up")) {
            item = menu.add(0, 3, 0, getStringRes(R.string.text_hang_up));
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        item = menu.add(0, 4, 0, getString(R.string.title_input_barcode));
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (mSalesPickData.getPrintStockSpec() == 1) {
            item = menu.add(0, 6, 0, getString(R.string.title_blue_setting));
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }

    }

    /**
     * Hides the explanation banner first. If permissions are still missing, the user is sent to
     * settings when they were permanently denied, or shown the rationale otherwise. If they were
     * granted, the printer search opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                // Show the settings dialog.
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                // Show the rationale dialog.
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            bluetoothManager.showSearchByDialog(getContext());
        }
    }

    /**
     * The plain confirm button appears only when no position scan is required or the position id
     * is not positive. The manual position row appears whenever position confirmation is on, and
     * its toggle flag is reset here.
     */
    private AlertDialog buildMarkLackDialog(SalesPickGoodsData pickGoodsData, AlertDialog.Builder builder) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pick_mark_lack, null);
        Button btnConfirm = dialogView.findViewById(R.id.btn_pick_mark_confirm);
        btnConfirm.setVisibility(View.GONE);
        if(!markLackScanPosition || pickGoodsData.getPositionData().getPositionId() <=0 ){
            btnConfirm.setVisibility(View.VISIBLE);
        }

        dialogView.findViewById(R.id.btn_pick_mark_show_position).setVisibility(View.GONE);
        RelativeLayout tvShowPositionLayout=dialogView.findViewById(R.id.rl_pick_mark_no_positoin);
        tvShowPositionLayout.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);

        CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.cb_pick_mark_lack);
        checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isChecked) -> {
            onMarkCheckChanged(checkBox, compoundButton, isChecked);
        });
        // The checkbox is hidden but still loaded from and saved to configuration.
        checkBox.setVisibility(View.GONE);
        boolean isMarkCurrentLack = mApp.getBoolean("pick_mark_current_lack", false);
        checkBox.setChecked(isMarkCurrentLack);

        AlertDialog alertDialog = builder
                .setCancelable(false)
                .create();
        alertDialog.setView(dialogView);

        String goodsInfo = pickGoodsData.returnGoodsPropInfo(getString(R.string.format_pick_goods_name, GoodsInfoUtils.getInfo(mGoodsShowMask,pickGoodsData)),mGoodsProMask);
        TextView tvGoodsInfo = dialogView.findViewById(R.id.tv_pick_goods_info);
        tvGoodsInfo.setText(goodsInfo);

        TextView tvGoodsStockNum = dialogView.findViewById(R.id.tv_stock_num);
        tvGoodsStockNum.setText(ResourceUtils.getString2(R.string.title_pick_stock) + pickGoodsData.getPositionData().getStockNum());

        dialogView.findViewById(R.id.iv_pick_mark_lack_close).setOnClickListener((v) -> {
            alertDialog.cancel();
        });

        RelativeLayout rlMarkLackPosition = dialogView.findViewById(R.id.rl_pick_mark_lack_position);
        AutoHideXClearEditView etMarkLackPosition = dialogView.findViewById(R.id.et_pick_mark_lack_position);


        dialogView.findViewById(R.id.btn_pick_mark_lack_confirm).setOnClickListener((v) -> onMarkLackPositionConfirm(pickGoodsData, etMarkLackPosition, v));

        dialogView.findViewById(R.id.iv_pick_mark_show_positoin).setOnClickListener(v -> onTogglePosition(rlMarkLackPosition,v));
        isShowPosition=false;

        btnConfirm.setOnClickListener(v -> onMarkLackConfirm(pickGoodsData,alertDialog,v));

        alertDialog.show();
        return alertDialog;
    }

    /**
     * Typed position must equal the current position number, ignoring case, before the shortage is
     * marked. The stock limit applies as it does for scans.
     */
    private void onMarkLackPositionConfirm(SalesPickGoodsData pickGoodsData, AutoHideXClearEditView etMarkLackPosition, View v) {
        if (!pickGoodsData.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(etMarkLackPosition.getText()))) {
            showAndSpeak(getStringRes(R.string.wrong_position));
            return;
        }
        if (limitStockNum > 0 && pickGoodsData.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        markGoodsLack();
        mMarkLackDialog.dismiss();
    }

    private void onMarkLackConfirm(SalesPickGoodsData pickGoodsData, AlertDialog alertDialog, View v) {
        if (limitStockNum > 0 && pickGoodsData.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        markGoodsLack();
        alertDialog.cancel();
    }

    /**
     * Only one mark-lack dialog can exist, and a second request returns null. Dismissal resolves
     * the promise and clears the field, which returns scans to barcode matching.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder, AlertDialog> transformer) {
        if (mMarkLackDialog != null) {
            return null;
        }
        mMarkLackDialog = transformer.apply(new AlertDialog.Builder(getActivity()));
        Deferred deferred = new DeferredObject<AlertDialog, Object, Double>();
        mMarkLackDialog.setOnDismissListener(dialog -> onMarkLackDismissed(deferred, dialog));
        return deferred.promise();
    }

    /**
     * Switches manual position entry on and off, and keeps isShowPosition in step so the scan
     * handler ignores scans while typing is possible.
     */
    private void onTogglePosition(RelativeLayout tvShowPositionLayout, View v) {
        int visibility=tvShowPositionLayout.getVisibility();
        int cloVisibility=visibility==View.VISIBLE ?  View.GONE: View.VISIBLE;
        isShowPosition=cloVisibility==View.VISIBLE? true:false;
        tvShowPositionLayout.setVisibility(cloVisibility);
    }

    private void onMarkLackDismissed(Deferred deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) mMarkLackDialog);
        mMarkLackDialog = null;
    }

    private void onMarkCheckChanged(CheckBox checkBox, CompoundButton compoundButton, boolean isChecked) {
        mApp.putConfig("pick_mark_current_lack", checkBox.isChecked());
    }

    /**
     * Guard clauses stop the dialog after completion and end the pick if the cursor has run out.
     */
    public void markLackGoodsDialog(SalesPickGoodsData pickGoodsData) {
        if (this.mComplete) {
            return;
        }
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return;
        }
        markLackDialog(builder -> {
            return buildMarkLackDialog(pickGoodsData, builder);
        });
    }

    /**
     * Stock is refreshed from the server before the shortage dialog opens, so the stock figure and
     * the stock-limit check use current data.
     */
    @Click(R.id.btn_pick_mark_lack)
    void onMarkLackButtonClicked() {
        refreshStockNum();
    }

    @Click(R.id.tv_no_barcode_pick)
    void onNoBarcodePickButtonClick() {
        if (noticeUnablePick()) {
            return;
        }
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.no_barcode_pick_num_used_up));
            return;
        }
        alert(builder -> {
            return showNoBarcodeConfirm(builder);
        });
    }

    /**
     * Batch tracking queries stock for the exact batch and expiry. Otherwise stock for the
     * position and barcode is queried. Both failure paths still open the dialog with the stock
     * figure already held.
     */
    private void refreshStockNum() {
        SalesPickGoodsData pickGoodsData = mGoodsDetailList.get(mCurrentGoodsIndex);

        LoadingDialog.setLoading(true);

        if (openFixBatchExpire){
            api().stock()
                    .getDetailStock(mWarehouseId, pickGoodsData.getPositionData().getPositionId(), pickGoodsData.getSpecId(), false, pickGoodsData.getBatchId(),pickGoodsData.getExpireDate())
                    .done(result -> onExistingStockLoaded(pickGoodsData, result))
                    .fail((error) -> onStockNumFailed(pickGoodsData, error));
        }else{
            api().stock()
                    .getPositionStock(mWarehouseId, pickGoodsData.getPositionData().getPositionId(), pickGoodsData.getBarcode(), false)
                    .done(positions -> onPositionStockLoaded(pickGoodsData, positions))
                    .fail((error) -> onPositionStockFailed(pickGoodsData, error));
        }

    }

    /**
     * The position query may return other specs, so only rows with the current spec id are summed
     * into the position stock.
     */
    private void onPositionStockLoaded(SalesPickGoodsData pickGoodsData, List<StockPositionInfoDetail> positions) {
        LoadingDialog.setLoading(false);
        int num = 0;
        List<StockPositionInfoDetail> positionList = StreamSupport.stream(positions).filter(positionInfoDetail -> {
            return pickGoodsData.getSpecId() == positionInfoDetail.getSpecId();
        }).collect(Collectors.toList());
        for (StockPositionInfoDetail goodsPositionInfo : positionList) {
            num += goodsPositionInfo.getStockNum();
        }
        pickGoodsData.getPositionData().setStockNum(num);
        markLackGoodsDialog(pickGoodsData);
    }

    private void onPositionStockFailed(SalesPickGoodsData pickGoodsData, RequestError error) {
        markLackGoodsDialog(pickGoodsData);
    }

    private void onExistingStockLoaded(SalesPickGoodsData pickGoodsData, Integer existing) {
        LoadingDialog.setLoading(false);
        pickGoodsData.getPositionData().setStockNum(existing);
        markLackGoodsDialog(pickGoodsData);
    }

    private void onStockNumFailed(SalesPickGoodsData pickGoodsData, RequestError error) {
        markLackGoodsDialog(pickGoodsData);
    }
    /**
     * Walks backwards so removals do not shift indexes still to be visited. Items after the cursor
     * are kept. The current item stays only if partly picked, with its quantity and target reduced
     * by what was picked and its counters reset. Every item before it is removed. For example,
     * with five items, cursor 2, and 3 of 5 picked, items 0 and 1 go, item 2 becomes 2, and items
     * 3 and 4 remain.
     */
    private void resetPickList() {
        for (int i = mGoodsDetailList.size() - 1; i >= 0; i--) {
            if (i > mCurrentGoodsIndex) {
                continue;
            }
            if(i == mCurrentGoodsIndex && mGoodsDetailList.get(i).getPickNum()< mGoodsDetailList.get(i).getNum()){
                mGoodsDetailList.get(i).setNum(mGoodsDetailList.get(i).getNum()-mGoodsDetailList.get(i).getPickNum());
                mGoodsDetailList.get(i).setStockPickNum(mGoodsDetailList.get(i).getStockPickNum()-mGoodsDetailList.get(i).getPickNum());
                mGoodsDetailList.get(i).getPositionData().setPickNum(0);
                mGoodsDetailList.get(i).setPickNum(0);
            }else {
                mGoodsDetailList.remove(i);
            }

        }
        // The pick data is pointed at the trimmed list, the cursor restarts at 0 on the first
        // remaining item, and a new request id is issued.
        mSalesPickData.setPickGoodsDataList(mGoodsDetailList);
        mPickAdapter.notifyDataSetChanged();
        mCurrentGoodsIndex = 0;
        mRequestId = UUID.randomUUID().toString();
    }

}
