/*
 * Drives a wave-pick screen where a worker walks a sorted list of goods rows, scans each row and
 * reports the counted quantities to the server as pick progress. showAllGoods expands the order
 * handed in into mShowGoodsList, one row per goods and position. mCurrentGoodsIndex walks that
 * list while showGoodsInfo renders the current row and the one after it. Scans arrive through
 * onScanGoodsBarcode and are counted by scanBarcodeAddNum; addProgress turns each finished row
 * into an entry in mLostProgressList, which submitPickProgress or submitPickProgressByTime send.
 * Side paths mark shortages, skip rows, split the order by cart, hang it up or print stock labels,
 * and pickComplete sends the final queue once the commit button shows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_strong_pick_only;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.telvodor.erp3.api.impl.ErpServiceClient;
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
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ShowPickOrderInfoActivity_;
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
import com.telvodor.erp3.utils.RouteUtils;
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

@EFragment(R.layout.fragment_sales_strong_pick_only)
@SuppressLint("NonConstantResourceId")
public class SalesStrongNewPickOnlyFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {

    /**
     * Minimum gap in milliseconds between two accepted commit taps; commitPickGoods ignores a
     * second tap inside this window.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    @App
    Erp3Application mApp;

    /**
     * Shown once every row has been handled; submitPickedGoods, buildPrintTagDialog and
     * onClickCurLackGoods read its visibility to learn that the index has already moved past the
     * last row.
     */
    @ViewById(R.id.btn_commit)
    Button btnCommit;
    /**
     * Its visibility doubles as pick state: it becomes visible when the current row is fully
     * counted and mCurrentGoodsIndex has already advanced, so while it shows, the finished row
     * sits at mCurrentGoodsIndex - 1 and its progress is not yet queued. showGoodsInfo hides it
     * again.
     */
    @ViewById(R.id.rl_next_button)
    ConstraintLayout rlNextButton;
    @ViewById(R.id.rl_cur_button)
    RelativeLayout rlCurButton;
    @ViewById(R.id.ll_cur_position)
    LinearLayout llCurPosition;
    @ViewById(R.id.tv_cur_position)
    TextView tvCurPosition;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;

    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @ViewById(R.id.tv_jump_goods)
    TextView tvJumpGoods;
    @ViewById(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @ViewById(R.id.tv_goods_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @ViewById(R.id.tv_goods_cur_type)
    TextView tvGoodsType;
    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;

    @ViewById(R.id.tv_should_pick)
    TextView tvShouldPick;
    @ViewById(R.id.rl_current_goods_info)
    RelativeLayout rlCurrentGoodsInfo;
    @ViewById(R.id.tv_position_goods_type_schedule)
    ScrollingTextView tvTypeSchedule;

    /**
     * Hidden when the current row is the last one; fullCarSubmit and onShowCurrentGoodsImg read
     * its visibility to pick a row.
     */
    @ViewById(R.id.ll_next_info)
    LinearLayout llNextInfo;
    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;
    @ViewById(R.id.tv_next_position)
    TextView tvNextPosition;
    @ViewById(R.id.ll_cart_info)
    LinearLayout llBeforeGoods;
    @ViewById(R.id.tv_before_goods)
    TextView tvBeforeGoods;
    @ViewById(R.id.iv_jhc)
    ImageView ivJhc;
    @ViewById(R.id.iv_next_goods_img)
    ImageView ivNextGoodsImg;
    @ViewById(R.id.tv_jump_next_goods)
    TextView tvJumpNextGoods;
    @ViewById(R.id.tv_next_goods_info)
    TextView tvNextGoodsInfo;
    @ViewById(R.id.tv_next_goods_other_info)
    TextView tvNextGoodsOtherInfo;
    @ViewById(R.id.tv_next_pick_num)
    TextView tvNextPickNum;
    /**
     * Shown by showPickListView; while it is visible, onScanGoodsBarcode drops every scan.
     */
    @ViewById(R.id.lv_pick_goods_list)
    ListView lvPickGoodsList;
    @ViewById(R.id.tv_next_goods_cur_lack_num)
    TextView tvNextLackGoods;
    @ViewById(R.id.tv_cur_goods_cur_lack_num)
    TextView tvCurLackGoods;
    @ViewById(R.id.tv_next_goods_no_barcode_num)
    TextView tvNextNoBarcode;
    @ViewById(R.id.tv_cur_goods_no_barcode_num)
    TextView tvCurNoBarcode;
    /**
     * Visible only for orders whose getPrintStockSpec() is 1, as set in initView.
     */
    @ViewById(R.id.tv_print_stock_tag)
    TextView btnPrintStock;
    @ViewById(R.id.tv_to_dispatch)
    TextView tvToDispatch;

    /**
     * Order handed in as an argument; showAllGoods expands its rows, and resetPickList and
     * showJumpedGoods write the working list, skipped rows and queue back onto it.
     */
    @FragmentArg
    SalesPickData salesPickOrder;
    /**
     * Cart number used in the cart info message and to fetch the dispatch order in
     * clickToDiapatch.
     */
    @FragmentArg
    String cartNo;
    @FragmentArg
    boolean isReverse;

    /**
     * Prefix for the journal log lines this screen writes.
     */
    public String TAG = "SALES_NEW_PICK_ONLY：";

    private PermissionBg permissionBg;
    //当前拣货的商品位置
    private int mCurrentGoodsIndex = 0;
    //由列表展开的商品列表集合
    private List<SalesPickGoodsData> mShowGoodsList;
    //进度上报集合
    List<StockoutPickProgress> mLostProgressList;

    //每件扫码 / 每次扫码
    private String mScanType = "pick_only_scan_every";
    //链接蓝牙打印
    BluetoothManager bluetoothManager;
    //打印货品标签的对话框
    protected Dialog printTagDialog;
    //当前的商品(未扫描前)
    private SalesPickGoodsData mCurrentGoods;
    //下一个商品
    private SalesPickGoodsData nextGoods;
    //打印模板
    private PrintTemplateBody mPrintTemplateBody;
    /**
     * Set when no rows remain; onScanGoodsBarcode then drops scans, and both lack buttons only
     * report that everything is picked.
     */
    private boolean isCompletePick;
    //当前是否是无码拣货
    private boolean mCurrentNoBarcode = false;
    //下一个商品是否是缺货商品
    private boolean mIsNextLack;

    /**
     * Rows the worker skipped, merged by spec, batch and expiry in addGoodsToJumpedList; when it
     * is non-empty at the end of the list, showJumpedGoods opens the skipped-goods page instead of
     * the commit button showing.
     */
    private List<SalesPickGoodsData> mJumpGoodsList;
    //查看商品图片框
    private ImagePreviewDialog mImageShowDialog;
    //可以拣货下一个商品的标记
    private boolean mCanPickNextGoods;
    //剩余无码拣货数量，小于0时不限制
    private int mNoBarcodePickNum;
    private PickGoodsListAdapter mPickAdapter;
    /**
     * Rows left short, filled by getLackGoodsList and listed by showPickListView.
     */
    private List<SalesPickGoodsData> mLackGoodsList;
    /**
     * Non-null while a lack dialog is open; markLackDialog refuses to open a second one, and
     * onScanGoodsBarcode routes scans to the position check while it is set.
     */
    private Dialog mMarkLackDialog;
    //无码拣货SpecId
    private Set<Integer> noBarcodeSet = new HashSet<>();
    /**
     * Request id stamped on the next new progress entry; addProgress replaces it after each use
     * and resetPickList renews it, so each new entry carries its own id.
     */
    private String mRequestId;
    /**
     * Stockout ids the server reported as cancelled; showGoodsInfo strips their quantities from a
     * row when it becomes current, and onPickProgressSubmitted strips them from rows further
     * ahead.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();

    /**
     * Text of the picked-quantity field in the current-row lack dialog; it is seeded with the
     * row's pick count, kept current by a text watcher and cleared when the dialog closes.
     */
    private String mLackNum;
    //菜单
    private static final int MENU_GOODS_SETTING = 1;
    /**
     * Option menu item ids, dispatched in onOptionsItemSelected and added conditionally in
     * onCreateOptionsMenu.
     */
    private static final int MENU_ORDER_INFO = 2;
    private static final int MENU_INPUT = 4;
    private static final int MENU_CAR_NO = 3;
    private static final int MENU_PRINTER = 6;
    private static final int MENU_HANG_UP = 7;

    /**
     * Warehouse sent with the stock, split, hang-up and dispatch requests; initView reads it from
     * the app.
     */
    private short mWarehouseId = 0;
    /**
     * Non-null while the cart number dialog is open; a scan then dismisses it and submits the
     * scanned code as the cart tag instead of matching a barcode.
     */
    private AlertDialog mCarInputDialog;

    private SoundEffectPlayer mSounds;
    private String printerName;
    /**
     * Time of the last accepted commit tap, compared against MIN_CLICK_DELAY_TIME.
     */
    long lastTime = 0;
    /**
     * When true (setting pda_cancel_order_not_pick), progress goes through
     * submitPickProgressByTime, which shows loading and moves on only after the server answers, so
     * cancelled stockouts are applied before the next row renders.
     */
    boolean mCancelOrderNotPick = false;
    /**
     * Unique codes already used, compared upper-cased in onScanGoodsBarcode to refuse a repeat.
     */
    List<String> mScCodeList = new ArrayList<>();
    /**
     * While false and markLackScanPosition is set, a scan during a lack dialog is taken as the
     * position code; opening the manual position field sets it true.
     */
    public boolean isShowPosition = false;//显示货位，默认不显示

    /**
     * Rows finished so far, appended through addGoodsToPickedList and passed as JSON by
     * showBeforeGoods.
     */
    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();

    /**
     * True only when the three settings checked in initView line up; it makes lack stock lookups
     * use batch and expiry and makes new progress entries carry them.
     */
    boolean openFixBatchExpire = false;
    /**
     * Position stock above which marking a shortage is refused; 0 or below turns the check off.
     * With 5, a position holding 8 cannot be marked short.
     */
    int limitStockNum = 0;
    /**
     * True unless the setting to mark shortages without scanning the position is on; it shows the
     * position field in both lack dialogs and makes scans there verify the position.
     */
    boolean markLackScanPosition = true;
    /**
     * When set and the order's sort type is 1, the finish dialogs lead to the dispatch page
     * instead of back to order fetching.
     */
    boolean autoJumpDispatch = false;

    /**
     * Refuses while another request is pending and drops a tap within MIN_CLICK_DELAY_TIME of the
     * last accepted one, so a double tap sends markPickListPicked once.
     */
    @Click(R.id.btn_commit)
    public void commitPickGoods() {
        if (ErpServiceClient.hasPendingRequest()) {
            this.showAndSpeak(getString(R.string.msg_has_pending_req));
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > MIN_CLICK_DELAY_TIME) {
            lastTime = currentTime;
            pickComplete();
        }
    }

    /**
     * Handled items return true, except the goods-setting and car-number cases, which break out
     * and return false after acting.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_GOODS_SETTING: {
                // An index past the end means every row is handled, so there is no current goods
                // to configure.
                if (this.mCurrentGoodsIndex >= mShowGoodsList.size()) {
                    showAndSpeak(getString(R.string.msg_no_more_order_to_batch));
                    return false;
                }
                // The display settings page opens only while no finished row waits behind the next
                // button.
                if (rlNextButton.getVisibility() == View.GONE) {
                    GoodsShowSettingActivity_.intent(this).showImage(true).showStockNum(true).showBasicUnit(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                }
            }
            break;
            case MENU_INPUT:
                showBarcodeInputDialog();
                break;
            case MENU_CAR_NO: {
                // Nothing picked on the first row means there is nothing to split off into a full
                // cart.
                if (mCurrentGoodsIndex == 0 && mShowGoodsList.get(mCurrentGoodsIndex).getPickNum() == 0) {
                    showAndSpeak(ResourceUtils.getString2(R.string.msg_no_goods_pick));
                    return true;
                }
                if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                    showAndSpeak(ResourceUtils.getString2(R.string.msg_no_more_goods));
                    return true;
                }

                // OK sends the typed tag to fullCarSubmit; clearCarInputDialog nulls
                // mCarInputDialog on dismiss, which stops scans being routed to this dialog.
                final EditText etCarNo = new EditText(getActivity());

                etCarNo.setHint(getStringRes(R.string.hit_car_no));
                etCarNo.setHintTextColor(ContextCompat.getColor(getContext(), R.color.yqc_hc_mgs));
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).
                        setTitle(getStringRes(R.string.tip_enter_car_no)).
                        setView(etCarNo).
                        setPositiveButton(getStringRes(R.string.ok), (dialog, which) -> submitCarNo(etCarNo, dialog, which)).
                        setOnDismissListener(dialog -> clearCarInputDialog(dialog));
                mCarInputDialog = builder.show();
            }
            break;
            case MENU_HANG_UP:
                // Hang-up asks for confirmation first; confirmSubmitLost sends the queued progress
                // with the hang-up request.
                alert(this::buildHangUpDialog);
                return true;
            case MENU_ORDER_INFO: {
                if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                    showAndSpeak(getString(R.string.msg_no_more_order_to_batch));
                    return false;
                }
                // Spec id of the row before the current one, or 0 on the first row, so the order
                // info page can show both.
                long priView = 0;
                if (mCurrentGoodsIndex > 0) {
                    priView = mShowGoodsList.get(mCurrentGoodsIndex - 1).getSpecId();
                }
                ShowPickOrderInfoActivity_.intentBuilder(this).withPickId(salesPickOrder.getPickId()).withCurrentGoodsId(mShowGoodsList.get(mCurrentGoodsIndex).getSpecId()).withPreviousGoodsId(priView).startForResult(0);
                return true;
            }
            case MENU_PRINTER:
                chooseBluePrinter();
                return true;
        }

        return false;
    }

    /**
     * Not cancellable, so only its two buttons close it.
     */
    private AlertDialog buildHangUpDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.msg_hang_up_warming))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.ok), (dialog, which) -> confirmSubmitLost(dialog, which))
                .setNegativeButton(getStringRes(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * Car number appears only for one-type orders already bound to a cart, printer choice only
     * when stock labels print, and hang-up only when the order allows it and the user holds
     * pda_sales_pick_order_hang_up.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, MENU_GOODS_SETTING, 0, getString(R.string.action_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MENU_ORDER_INFO, 0, getString(R.string.order_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (salesPickOrder.isOneTypeInOrder() && StringUtils.isNotBlank(salesPickOrder.getCartNo())) {
            menu.add(0, MENU_CAR_NO, 0, getStringRes(R.string.car_no)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        menu.add(0, MENU_INPUT, 0, getString(R.string.batch_search_by_input_title)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (salesPickOrder.getPrintStockSpec() == 1) {
            menu.add(0, MENU_PRINTER, 0, getString(R.string.select_printer)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (salesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(0, MENU_HANG_UP, 0, getStringRes(R.string.hang_up)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /**
     * 货品显示设置的返回结果
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    public void onGoodsShowSettingResult() {
        // Reloads both display masks the settings page may have changed, with the same defaults as
        // initView, before re-rendering.
        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        showGoodsInfo();

        if (pickedGoodsList.size() == 0) {
            return;
        }
        // The last entry is the most recently finished row, so the previous-goods label is rebuilt
        // from it with the new masks.
        PickedGoodsDetail goodsDetail = pickedGoodsList.get(pickedGoodsList.size() - 1);
        String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask, goodsDetail.getGoodsName(), goodsDetail.getShortName(), goodsDetail.getGoodsNo(), goodsDetail.getSpecNo(),
                goodsDetail.getSpecName(), goodsDetail.getSpecCode(), goodsDetail.getBarcode());
        goodsName = GoodsInfoUtils.bindGoodsProperty(goodsName, mGoodsProMask,
                goodsDetail.getGoodsSpecProp1(), goodsDetail.getGoodsSpecProp2(), goodsDetail.getGoodsSpecProp3(),
                goodsDetail.getGoodsSpecProp4(), goodsDetail.getGoodsSpecProp5(), goodsDetail.getGoodsSpecProp6());
        tvBeforeGoods.setText("上一货品：" + goodsName);
    }

    /**
     * Empty input is ignored and the dialog just closes.
     */
    private void submitCarNo(EditText etCarNo, DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(etCarNo.getText())) {
            fullCarSubmit(etCarNo.getText().toString());
        }
    }

    private void clearCarInputDialog(DialogInterface dialog) {
        mCarInputDialog = null;
    }

    /**
     * Answer to the Bluetooth permission request from chooseBluePrinter: the explanatory overlay
     * is hidden first, a denial then leads to a settings or rationale dialog, and a grant opens
     * the printer search.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            // Permission Denied
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                PermissionDialogs.showRationaleDialog(getActivity(), Arrays.asList(permissions), "", null);
            }
        } else {
            bluetoothManager.showSearchByDialog(getContext());
        }
    }

    /**
     * Runs after views are injected and sets up all state before the first render; showAllGoods
     * must run before showGoodsInfo, which indexes mShowGoodsList.
     */
    @AfterViews
    public void initView() {
        setTitle(StringUtils.isEmpty(salesPickOrder.getTitle()) ? getStringRes(R.string.sales_pick_only_order) : salesPickOrder.getTitle());//标题
        setHasOptionsMenu(true);

        // Total ordered quantity over the order's own rows, shown in the header; rows of 2 and 3
        // give 5.
        int num = 0;
        for (SalesPickGoodsData data : salesPickOrder.getPickGoodsDataList()) {
            num += data.getNum();
        }

        tvGoodsType.setText("[" + String.format(ResourceUtils.getString2(R.string.msg_goods_type), num) + "]");

        DCDBHelper.getInstants(getContext(), mApp).addOp("748");

        mGoodsShowMask = mApp.getInt("goods_info", 0x12);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mRequestId = UUID.randomUUID().toString();
        mWarehouseId = mApp.getWarehouseId();
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);
        autoJumpDispatch = mApp.getBoolean("pick_after_jump_to_dispatch", false);

        mSounds = SoundEffectPlayer.getInstance(getActivity());
        // An order with scan type 1 forces one scan per unit, whatever the saved preference says.
        mScanType = mApp.getStringCached("pick_only_scan_type", "pick_only_scan_every");
        if (salesPickOrder.getScanType() == 1) {
            mScanType = "pick_only_scan_every";
        }
        mImageShowDialog = new ImagePreviewDialog(getActivity(), this, null);
        btnPrintStock.setVisibility(salesPickOrder.getPrintStockSpec() == 1? View.VISIBLE:View.GONE);
        mLostProgressList = new ArrayList<>();
        mJumpGoodsList = new ArrayList<>();
        // Builds mShowGoodsList, which every later step indexes through mCurrentGoodsIndex.
        showAllGoods();

        // 剩余无码拣货数量
        if (salesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            // A negative daily allowance means unlimited and is stored as -1, so the == 0 checks
            // in the no-barcode buttons do not block.
            mNoBarcodePickNum = -1;
        } else {
            // Remaining allowance is the daily amount minus what was used, floored at 0: 10
            // allowed and 7 used leaves 3, while 12 used leaves 0 and disables no-barcode picking.
            mNoBarcodePickNum = salesPickOrder.getNoBarcodePickEveryDayNum() - salesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }

        // An order carrying exception entries opens the exception page at once, on top of this
        // screen.
        if(salesPickOrder.getExceptionOrderList() != null && salesPickOrder.getExceptionOrderList().size() > 0){
            this.showAndSpeak(getString(R.string.pick_order_exception));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(salesPickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }

        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);

        // Batch and expiry picking needs batch stockout on, allocation mode 2, and strong batch
        // pick type 2 or 3.
        openFixBatchExpire = (app().getIntParsed("stockout_open_batch", 0) == 1)
                && (app().getIntParsed("stockout_order_allocation_position_mode", 1) == 2) &&
                (app().getIntParsed("stockout_strong_batch_pick_type", 1) == 2 || app().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);

        showGoodsInfo();

        // Printer and template load only for orders that print stock labels, since printStockTag
        // needs both.
        if (salesPickOrder.getPrintStockSpec() == 1) {
            loadPrintSetting();
        }
    }

    /**
     * 绑定默认的打印机
     */
    public void loadPrintSetting() {

        // Closes any earlier manager before replacing it, so one Bluetooth connection is held; the
        // saved printer address is bound when present, then the label template is fetched.
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
        this.bluetoothManager = new BluetoothManager(this);

        String name = mApp.getStringCached("pack_box_bluetooth_addr", "");
        if (!TextUtils.isEmpty(name)) {
            bluetoothManager.bindDevice(name);
        }

        getPrintTemplate();
    }

    /**
     * Wraps a built dialog in a promise resolved on dismiss; while one is already open it returns
     * null without building anything.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder, AlertDialog> callback) {
        // 只允许一个在显示
        if (this.mMarkLackDialog != null) {
            return null;
        }

        this.mMarkLackDialog = callback.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        this.mMarkLackDialog.setOnDismissListener(dialog -> onMarkLackDismissed(deferred, dialog));

        return deferred.promise();
    }

    /**
     * Resolves the promise, then clears mLackNum and mMarkLackDialog, which hands scans back to
     * normal handling.
     */
    private void onMarkLackDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        // 通知外部
        deferred.resolve((AlertDialog) this.mMarkLackDialog);
        this.mLackNum = "";
        this.mMarkLackDialog = null;
    }

    //标记当前商品缺货
    public void markLackGoodsDialog(SalesPickGoodsData goodsData) {
        // Called by the refreshStockNum callbacks once the position stock has been refreshed or
        // the lookup failed.
        markLackDialog((builder) -> buildMarkLackDialog(goodsData, builder));
    }

    /**
     * Dialog for a short current row: confirming by scan, typed position or the direct button all
     * end in checkLackGoods, which reads the entered quantity from mLackNum.
     */
    private AlertDialog buildMarkLackDialog(SalesPickGoodsData goodsData, AlertDialog.Builder builder) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mark_goods_lack, null);
        TextView tvNum = view.findViewById(R.id.tv_num);
        // The proposed picked quantity is what has been counted so far; with 3 of 5 scanned it
        // proposes 3.
        tvNum.setText(String.valueOf(goodsData.getPickNum()));
        this.mLackNum = String.valueOf(goodsData.getPickNum());
        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setView(view);
        String goodsName = String.format(getStringRes(R.string.goods_name), GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData));
        goodsName = goodsData.returnGoodsPropInfo(goodsName, mGoodsProMask);
        ((TextView) view.findViewById(R.id.tv_goods_info)).setText(goodsName);
        ((TextView) view.findViewById(R.id.tv_stock_num)).setText(ResourceUtils.getString2(R.string.msg_stockNum) + goodsData.getPositionData().getStockNum());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.cancel());

        // Removes a watcher stored on the field's tag before adding a new one, so one watcher
        // writes mLackNum.
        tvNum.removeTextChangedListener((TextWatcher) tvNum.getTag());
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mLackNum = String.valueOf(s);
            }
        };
        tvNum.setTag(watcher);
        tvNum.addTextChangedListener(watcher);

        RelativeLayout rl_position = view.findViewById(R.id.rl_position);
        AutoHideXClearEditView position = view.findViewById(R.id.et_position);
        view.findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            verifyPositionForLack(goodsData, position, v);
        });

        view.findViewById(R.id.iv_position_scan).setOnClickListener(v -> toggleStockLayout(rl_position, v));
        // Reset so the next scan is taken as the position code until the manual field is opened.
        isShowPosition = false;

        RelativeLayout rl_positionOuter = view.findViewById(R.id.rl_position_outer);
        rl_positionOuter.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);

        Button btnTag = view.findViewById(R.id.btn_goods_lack_position);
        btnTag.setVisibility(View.GONE);
        // The direct mark button shows when position scanning is off or the row has no position
        // (id 0 or below), since there is nothing to scan then.
        if (!markLackScanPosition || goodsData.getPositionData().getPositionId() <= 0) {
            btnTag.setVisibility(View.VISIBLE);
        }
        btnTag.setOnClickListener(v -> checkLackByStockDirect(goodsData, v));

        dialog.show();

        return dialog;
    }

    /**
     * Manual path: the typed position must equal the row's position number, ignoring case, before
     * the stock limit check and checkLackGoods run.
     */
    private void verifyPositionForLack(SalesPickGoodsData goodsData, AutoHideXClearEditView position, View v) {
        if (!goodsData.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(position.getText()))) {
            this.showAndSpeak(getStringRes(R.string.pick_error_position_no));
            return;
        }

        // With limitStockNum 5 and 8 in stock the mark is refused and the dialog closed; a limit
        // of 0 skips the check.
        if (limitStockNum > 0 && goodsData.getPositionData().getStockNum() > limitStockNum) {
            this.showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }

        checkLackGoods(goodsData);
    }

    /**
     * Flips the manual position field; isShowPosition follows it, so scans stop being read as
     * position codes while the field is open.
     */
    private void toggleStockLayout(RelativeLayout rlPosition, View v) {
        int visibility = rlPosition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = visibility == View.VISIBLE;
        rlPosition.setVisibility(visibility);
    }

    /**
     * Direct path without a position scan; only the stock limit applies.
     */
    private void checkLackByStockDirect(SalesPickGoodsData goodsData, View v) {
        if (limitStockNum > 0 && goodsData.getPositionData().getStockNum() > limitStockNum) {
            this.showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }

        checkLackGoods(goodsData);
    }

    //标记下一个商品缺货；
    public void markNextGoodsDialog(SalesPickGoodsData goodsData) {
        JournalLogger.logPair(TAG, "先拣后分 进阶拣货 ---- " + "下一货品标记缺货");
        markLackDialog((builder) -> buildNextLackDialog(goodsData, builder));
    }

    /**
     * Marks the upcoming row short in full. Setting mIsNextLack first sends checkLackGoods down
     * the next-row path and makes onScanGoodsBarcode check the position of the row at
     * mCurrentGoodsIndex.
     */
    private AlertDialog buildNextLackDialog(SalesPickGoodsData goodsData, AlertDialog.Builder builder) {
        mIsNextLack = true;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_next_position_pick_erro, null);
        view.findViewById(R.id.tv_message).setVisibility(View.GONE);
        CheckBox cbCheckAll = view.findViewById(R.id.cb_check_all);
        cbCheckAll.setOnCheckedChangeListener((checkView, isChecked) -> saveMarkLackCheck(cbCheckAll, checkView, isChecked));
        cbCheckAll.setVisibility(View.GONE);
        // The listener is attached before this call, so a saved value of true fires
        // saveMarkLackCheck, which stores it again.
        cbCheckAll.setChecked(mApp.getBoolean("pick_mark_current_lack", false));
        AlertDialog dialog = builder.setCancelable(false).create();
        // 公共部分
        dialog.setView(view);
        String goodsName = String.format(getStringRes(R.string.goods_name), GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData));
        goodsName = goodsData.returnGoodsPropInfo(goodsName, mGoodsProMask);
        ((TextView) view.findViewById(R.id.tv_goods_info)).setText(goodsName);
        ((TextView) view.findViewById(R.id.tv_stock_num)).setText(ResourceUtils.getString2(R.string.msg_stockNum) + goodsData.getPositionData().getStockNum());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.cancel());

        RelativeLayout rl_position = view.findViewById(R.id.rl_position);

        AutoHideXClearEditView position =  view.findViewById(R.id.et_position);
        view.findViewById(R.id.tv_ensure).setOnClickListener(v -> verifyPositionAndLack(goodsData, position, v));

        view.findViewById(R.id.iv_position_scan).setOnClickListener(v -> togglePositionLayout(rl_position, v));
        isShowPosition = false;

        RelativeLayout rl_positionOuter = view.findViewById(R.id.rl_position_outer);
        rl_positionOuter.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);

        Button btnTag = view.findViewById(R.id.btn_goods_lack_position);
        btnTag.setVisibility(View.GONE);
        if (!markLackScanPosition || goodsData.getPositionData().getPositionId() <= 0) {
            btnTag.setVisibility(View.VISIBLE);
        }
        btnTag.setOnClickListener(v -> checkLackByStock(goodsData, v));
        dialog.show();

        return dialog;
    }

    /**
     * Same toggle as toggleStockLayout, for the next-row dialog.
     */
    private void togglePositionLayout(RelativeLayout rlPosition, View v) {
        int visibility = rlPosition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = visibility == View.VISIBLE;
        rlPosition.setVisibility(visibility);
    }

    /**
     * 当前商品无码拣货的确认提示
     */
    private AlertDialog buildCurNoBarcodeDialog(AlertDialog.Builder builder) {
        // Not cancellable; OK runs confirmCurNoBarcode and Cancel only closes.
        AlertDialog dialog = builder.setMessage(getStringRes(R.string.current_no_barcode_tips))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.ok), (dialog1, which) -> confirmCurNoBarcode(dialog1, which))
                .setNegativeButton(getStringRes(R.string.cancel), (dialog1, which) -> dialog1.cancel())
                .show();
        return dialog;
    }

    /**
     * 当前商品无码拣货 确定
     */
    private void confirmCurNoBarcode(DialogInterface dialogInterface, int i) {
        // Marks the open row as picked without a barcode. This is only reachable while the row is
        // open, because onClickCurNoBarcode returns when the next or commit button shows, so
        // scanBarcodeSuccess goes straight to counting. The quota drops once per spec. Even with no
        // limit (-1) the spec is recorded in noBarcodeSet, whose size completePick sends.
        mCurrentNoBarcode = true;
        // 同一规格只扣减一次无码拣货数量
        if (noBarcodeSet.add(mShowGoodsList.get(mCurrentGoodsIndex).getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        scanBarcodeSuccess();
    }

    /**
     * 保存复选框的勾选状态
     */
    private void saveMarkLackCheck(CheckBox cbCheckAll, CompoundButton buttonView, boolean isChecked) {
        // Persists the box state under pick_mark_current_lack, which buildNextLackDialog reads
        // back.
        mApp.putConfig("pick_mark_current_lack", cbCheckAll.isChecked());
    }

    /**
     * 下一件商品无码拣货的确认提示
     */
    private AlertDialog buildNextNoBarcodeDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.setMessage(getStringRes(R.string.current_no_barcode_tips))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.ok), (dialog1, which) -> confirmNextNoBarcode(dialog1, which))
                .setNegativeButton(getStringRes(R.string.cancel), (dialog1, which) -> dialog1.cancel())
                .show();
        return dialog;
    }

    /**
     * 下一件商品无码拣货 确定
     */
    private void confirmNextNoBarcode(DialogInterface dialogInterface, int i) {
        // Cleared here, so the finished row queued by scanBarcodeSuccess is reported as scanned,
        // while the spec of the row at mCurrentGoodsIndex joins noBarcodeSet and that row is then
        // counted.
        mCurrentNoBarcode = false;
        // A spec already in noBarcodeSet does not use the allowance again, and an unlimited
        // allowance of -1 is not decremented because of the > 0 check.
        if (noBarcodeSet.add(mShowGoodsList.get(mCurrentGoodsIndex).getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }

        scanBarcodeSuccess();
    }

    /**
     * Typed codes take the same path as hardware scans.
     */
    private void scanBarcodeFromDialog(String barcode) {
        onScanGoodsBarcode(barcode);
    }

    /**
     * 获取当前货位商品的库存后弹出标记缺货框
     *
     * @param goodsData             需要标记缺货的商品
     * @param isTagLackByGoodsStock true 标记当前商品缺货，false 标记下一商品缺货
     */
    private void refreshStockNum(SalesPickGoodsData goodsData, boolean isTagLackByGoodsStock) {

        // Shows loading, fetches the live position stock and then opens the matching lack dialog;
        // on failure the dialog opens with the stock already held. In batch mode the lookup
        // narrows to the row's batch and expiry, otherwise it lists the position by barcode.
        LoadingDialog.setLoading(true);
        if (openFixBatchExpire) {
            api().stock().getDetailStock(
                            mWarehouseId,
                            goodsData.getPositionData().getPositionId(),
                            goodsData.getSpecId(),
                            false,
                            goodsData.getBatchId(),
                            goodsData.getExpireDate())
                    .done(stockNum -> onStockNumFetched(goodsData, isTagLackByGoodsStock, stockNum))
                    .fail(error -> onStockNumFailed(isTagLackByGoodsStock, goodsData, error));
        } else {
            api().stock().getPositionStockDetail(mWarehouseId, goodsData.getPositionData().getPositionId(), goodsData.getBarcode(), false)
                    .done(smartGoodsInfos -> onStockListFetched(goodsData, isTagLackByGoodsStock, smartGoodsInfos))
                    .fail(error -> onStockListFailed(isTagLackByGoodsStock, goodsData, error));
        }
    }

    /**
     * Stores the fetched count on the row's position, where the dialog text and the limitStockNum
     * checks read it.
     */
    private void onStockNumFetched(SalesPickGoodsData goodsData, boolean isTagLackByGoodsStock, Integer stockNum) {
        LoadingDialog.setLoading(false);
        goodsData.getPositionData().setStockNum(stockNum);
        if (isTagLackByGoodsStock) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextGoodsDialog(goodsData);
        }
    }

    /**
     * Adds up every detail line of the row's spec: two batches of 4 and 6 give 10, while lines of
     * other specs in the answer are left out.
     */
    private void onStockListFetched(SalesPickGoodsData goodsData, boolean isTagLackByGoodsStock, List<StockPositionInfoDetail> stockDetails) {
        int stockNum = 0;
        LoadingDialog.setLoading(false);
        List<StockPositionInfoDetail> sameSpecDetails = StreamSupport.stream(stockDetails)
                .filter(item -> goodsData.getSpecId() == item.getSpecId())
                .collect(Collectors.toList());
        for (StockPositionInfoDetail detail : sameSpecDetails) {
            stockNum += detail.getStockNum();
        }
        goodsData.getPositionData().setStockNum(stockNum);
        if (isTagLackByGoodsStock) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextGoodsDialog(goodsData);
        }
    }

    /**
     * Falls back to the stock already held on the row.
     */
    private void onStockListFailed(boolean isTagLackByGoodsStock, SalesPickGoodsData goodsData, RequestError error) {
        if (isTagLackByGoodsStock) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextGoodsDialog(goodsData);
        }
    }

    /**
     * 校验缺货数量并标记缺货
     */
    private void checkLackGoods(SalesPickGoodsData goodsData) {
        // Next-row marks need no quantity checks, since the whole row is short; the blocking or
        // immediate variant follows mCancelOrderNotPick.
        if (mIsNextLack) {
            if (mCancelOrderNotPick) {
                markNextGoodsLackSubmitByTime();
            } else {
                markNextGoodsLack();
            }
            mMarkLackDialog.dismiss();
            return;
        }

        // Validates the entered picked quantity: it may not be empty, below the number of unique
        // codes already scanned, or above the row's num. With num 10 and 3 codes scanned, 2 and 11
        // are refused while 3 to 10 pass.
        if (StringUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.msg_input_lack_num));
            return;
        }

        if (NumberParser.parseInt(mLackNum) < goodsData.getScCodeList().size()) {
            showAndSpeak("已拣数量不可小于扫描的唯一码数量");
            return;
        }

        if (NumberParser.parseInt(mLackNum) > goodsData.getNum()) {
            showAndSpeak(getStringRes(R.string.msg_lack_num_exceed));
            return;
        }

        // Both the row and its position take the entered count, since addProgress reports the
        // position's pick count.
        goodsData.setPickNum(NumberParser.parseInt(mLackNum));
        goodsData.getPositionData().setPickNum(NumberParser.parseInt(mLackNum));
        markGoodsLack();
        mMarkLackDialog.dismiss();
    }

    /**
     * 标记当前商品缺货
     */
    private void markGoodsLack() {
        // Two cases: after a full count the index already points past the finished row, which then
        // sits at mCurrentGoodsIndex - 1; otherwise the open row is mCurrentGoods. Either way the
        // shortfall moves forward, the row is queued and the index ends past it.
        if (mCanPickNextGoods && !mIsNextLack) {
            SalesPickGoodsData goodsData = mShowGoodsList.get(mCurrentGoodsIndex - 1);
            // The missing quantity moves to the last later row of the same spec, searched from the
            // end: with stockPickNum 5 and pickNum 3, a later row expecting 4 now expects 6, and
            // its position stock is set to match.
            if (goodsData.getPickNum() < goodsData.getNum()) {
                // 从之后找相同货品，自动调整拣货数量
                for (int i = mShowGoodsList.size() - 1; i >= mCurrentGoodsIndex; i--) {
                    SalesPickGoodsData item = mShowGoodsList.get(i);
                    if (item.getSpecId() == goodsData.getSpecId()) {
                        if (openFixBatchExpire && item.getBatchId() == goodsData.getBatchId()
                                && item.getExpireDate().equals(goodsData.getExpireDate())) {
                            item.setStockPickNum(item.getStockPickNum() + (goodsData.getStockPickNum() - goodsData.getPickNum()));
                            item.getPositionData().setStockNum(item.getStockPickNum());
                            break;
                        }
                        item.setStockPickNum(item.getStockPickNum() + (goodsData.getStockPickNum() - goodsData.getPickNum()));
                        item.getPositionData().setStockNum(item.getStockPickNum());
                        break;
                    }
                }
            }
            // Past the end: the row is queued, then either the skipped-goods page opens or commit
            // shows with the final count.
            if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                addProgress(mCurrentGoodsIndex - 1);

                if (mJumpGoodsList.size() > 0) {
                    showJumpedGoods();
                } else {
                    showAndSpeak(getStringRes(R.string.msg_no_more_goods));
                    btnCommit.setVisibility(View.VISIBLE);
                    tvShouldPick.setText(String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getPickNum()) + " / " + String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getStockPickNum()));
                    isCompletePick = true;
                }
            } else {
                // Rows remain: the row is queued and sent, blocking or not per
                // mCancelOrderNotPick; in blocking mode onPickProgressSubmitted re-renders.
                StockoutPickProgress madePickProgress = addProgress(mCurrentGoodsIndex - 1);

                if (mCancelOrderNotPick) {
                    submitPickProgressByTime(madePickProgress, mCurrentNoBarcode, true);
                } else {
                    submitPickProgress(madePickProgress, mCurrentNoBarcode);
                    speakInfo();
                    showGoodsInfo();
                }
            }
        } else {
            if (mCurrentGoods.getPickNum() < mCurrentGoods.getNum()) {
                // 从之后找相同货品，自动调整拣货数量
                for (int i = mShowGoodsList.size() - 1; i > mCurrentGoodsIndex; i--) {
                    SalesPickGoodsData item = mShowGoodsList.get(i);
                    if (item.getSpecId() == mCurrentGoods.getSpecId()) {
                        if (openFixBatchExpire && item.getBatchId() == mCurrentGoods.getBatchId()
                                && item.getExpireDate().equals(mCurrentGoods.getExpireDate())) {
                            item.setStockPickNum(item.getStockPickNum() + (mCurrentGoods.getStockPickNum() - mCurrentGoods.getPickNum()));
                            item.getPositionData().setStockNum(item.getStockPickNum());
                            break;
                        }
                        item.setStockPickNum(item.getStockPickNum() + (mCurrentGoods.getStockPickNum() - mCurrentGoods.getPickNum()));
                        item.getPositionData().setStockNum(item.getStockPickNum());
                        break;
                    }
                }
            }

            // Moves past the short row first, so it is queued as mCurrentGoodsIndex - 1.
            mCurrentGoodsIndex++;
            if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                // 没有更多的商品可供拣货
                addProgress(mCurrentGoodsIndex - 1);
                tvShouldPick.setText(String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getPickNum()) + " / " + String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getStockPickNum()));

                if (mJumpGoodsList.size() > 0) {
                    showJumpedGoods();
                } else {

                    showAndSpeak(getStringRes(R.string.msg_no_more_goods));
                    btnCommit.setVisibility(View.VISIBLE);
                    isCompletePick = true;
                }
            } else {
                StockoutPickProgress madePickProgress = addProgress(mCurrentGoodsIndex - 1);
                if (mCancelOrderNotPick) {
                    submitPickProgressByTime(madePickProgress, mCurrentNoBarcode, true);
                } else {
                    submitPickProgress(madePickProgress, mCurrentNoBarcode);
                    speakInfo();
                    showGoodsInfo();
                }
            }

        }
    }

    /**
     * 标记下一件商品缺货
     */
    private void markNextGoodsLack() {
        // Queues the finished row behind the next button first; the short row is the one at
        // mCurrentGoodsIndex.
        StockoutPickProgress madePickProgress = addProgress(mCurrentGoodsIndex - 1);
        // The short row's whole expected quantity moves to the last later row of the same spec: 4
        // added to a later row expecting 2 gives 6.
        SalesPickGoodsData goodsData = mShowGoodsList.get(mCurrentGoodsIndex);
        // 从之后找相同货品，自动调整拣货数量
        for (int i = mShowGoodsList.size() - 1; i > mCurrentGoodsIndex; i--) {
            SalesPickGoodsData item = mShowGoodsList.get(i);
            if (item.getSpecId() == goodsData.getSpecId()) {
                if (openFixBatchExpire && item.getBatchId() == goodsData.getBatchId()
                        && item.getExpireDate().equals(goodsData.getExpireDate())) {
                    item.setStockPickNum(item.getStockPickNum() + goodsData.getStockPickNum());
                } else {
                    item.setStockPickNum(item.getStockPickNum() + goodsData.getStockPickNum());
                }
                break;
            }
        }

        // Queued before the index moves, so the entry describes the short row.
        StockoutPickProgress lackProgress = addProgress(mCurrentGoodsIndex);
        mCurrentGoodsIndex++;
        // At the end the index steps back one so showGoodsInfo renders the last row, then moves
        // forward again once commit shows.
        if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
            mCurrentGoodsIndex--;
            showGoodsInfo();
            if (mJumpGoodsList.size() > 0) {
                showJumpedGoods();
                return;
            }
            showAndSpeak(getStringRes(R.string.msg_no_more_goods));
            btnCommit.setVisibility(View.VISIBLE);
            madePickProgress.setNoBarcode(mCurrentNoBarcode);
            // Only the short row's entry is passed, but the request carries the whole queue, so
            // the finished row goes too; on success removeProgressUpTo drops everything up to the
            // short row's entry.
            submitPickProgress(lackProgress, false);
            mCurrentGoodsIndex++;
            isCompletePick = true;
            return;
        }

        madePickProgress.setNoBarcode(mCurrentNoBarcode);
        submitPickProgress(lackProgress, false);
        showGoodsInfo();
        speakInfo();
    }

    /**
     * 标记下一件商品缺货，等待进度提交成功后再切换商品
     */
    private void markNextGoodsLackSubmitByTime() {
        // Blocking variant: queues the finished row and the lacking next row, then waits for the
        // server. onPickProgressSubmitted advances the index because mIsNextLack is set, or
        // finishes the page when the next row is the last.
        StockoutPickProgress madePickProgress = addProgress(mCurrentGoodsIndex - 1);
        madePickProgress.setNoBarcode(mCurrentNoBarcode);
        // A short row that is not the last is sent with mCurrentNoBarcode, the last one with
        // false; either way onPickProgressSubmitted decides what shows next.
        if (mCurrentGoodsIndex < mShowGoodsList.size() - 1) {
            StockoutPickProgress progress = addProgress(mCurrentGoodsIndex);
            submitPickProgressByTime(progress, mCurrentNoBarcode, true);
        } else {
            submitPickProgressByTime(addProgress(mCurrentGoodsIndex), false, true);
        }

    }

    /**
     * Shown when short rows remain: the positive button lists them, the negative one leaves.
     */
    private AlertDialog buildExitDialog(AlertDialog.Builder builder) {
        AlertDialog alertDialog = builder.setMessage(getString(R.string.batch_msg_need_exit))
                .setPositiveButton(getString(R.string.pick_list_pick_goods), (dialog, which) -> showPickListView(dialog, which))
                .setNegativeButton(getString(R.string.batch_exit), (dialog, which) -> exitToFetchOrderFromExit(dialog, which))
                .setCancelable(false)
                .show();
        return alertDialog;
    }

    /**
     * Shown when nothing is short; its single button leaves the page.
     */
    private AlertDialog buildExitMessageDialog(String message, AlertDialog.Builder builder) {
        AlertDialog alertDialog = builder.setMessage(message)
                .setNegativeButton(getString(R.string.ok), (dialog1, which) -> exitToFetchOrderOrJump(dialog1, which))
                .setCancelable(false)
                .show();
        return alertDialog;
    }

    /**
     * Goes to the dispatch page when auto dispatch applies to sort type 1, otherwise back to order
     * fetching.
     */
    private void exitToFetchOrderFromExit(DialogInterface dialog, int which) {
        if (autoJumpDispatch && salesPickOrder.getSortType() == 1) {
            clickToDiapatch();
            return;
        }
        FragmentContainerActivity fragmentContainerActivity = getContainer();
        if (fragmentContainerActivity != null) {
            fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Same routing as exitToFetchOrderFromExit, for the single-button dialog.
     */
    private void exitToFetchOrderOrJump(DialogInterface dialog, int which) {
        if (autoJumpDispatch && salesPickOrder.getSortType() == 1) {
            clickToDiapatch();
            return;
        }
        FragmentContainerActivity fragmentContainerActivity = getContainer();
        if (fragmentContainerActivity != null) {
            fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Hides the pick controls; with auto dispatch for sort type 1 only the dispatch button shows,
     * otherwise the short rows collected by getLackGoodsList are listed, and the visible list
     * makes onScanGoodsBarcode drop scans.
     */
    private void showPickListView(DialogInterface dialogInterface, int i) {
        rlCurButton.setVisibility(View.GONE);
        rlCurrentGoodsInfo.setVisibility(View.GONE);
        llStockNum.setVisibility(View.GONE);
        llCurPosition.setVisibility(View.GONE);
        llNextInfo.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
        ivJhc.setVisibility(View.GONE);
        llBatchInfo.setVisibility(View.GONE);
        llExpireDate.setVisibility(View.GONE);

        if (autoJumpDispatch && salesPickOrder.getSortType() == 1) {
            tvToDispatch.setVisibility(View.VISIBLE);
            return;
        }

        tvTypeSchedule.setGravity(Gravity.CENTER);
        tvTypeSchedule.setText(getStringRes(R.string.pick_lack_name));
        lvPickGoodsList.setVisibility(View.VISIBLE);
        mPickAdapter = new PickGoodsListAdapter(mLackGoodsList, mGoodsShowMask, mGoodsProMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
    }


    /**
     * 返回键点击弹框
     */
    @Override
    public boolean onBackPressed() {
        // Nothing picked on the first row: the page leaves directly when sales labels print,
        // closing Bluetooth, and otherwise returns false for the default back action. Past that
        // point a confirmation precedes sending the queue.
        JournalLogger.logMessage(TAG + "调用 onBackPressed");
        if (mCurrentGoodsIndex == 0 && mShowGoodsList.get(mCurrentGoodsIndex).getPickNum() == 0) {
            if (salesPickOrder.getPrintSalesLabel() == 1) {
                blueToothClose();
                FragmentContainerActivity fragmentContainerActivity = getContainer();
                if (fragmentContainerActivity != null) {
                    fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
                    return true;
                }
            }
            return false;
        }

        // An open dialog absorbs the back press.
        if (isDialogShown()) {
            return true;
        }

        new MessageDialog().show(ResourceUtils.getString2(R.string.batch_exit_tips), ResourceUtils.getString2(R.string.ok), ResourceUtils.getString2(R.string.cancel)).done(this::onExitConfirmed);
        return true;
    }

    /**
     * Only a confirmed exit closes Bluetooth and sends the remaining progress.
     */
    private void onExitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            blueToothClose();
            submitPickedGoods();
        }
    }

    /**
     * 跳过当前商品
     */
    @Click(R.id.tv_jump_goods)
    public void jumpPickGoods() {
        // Skips the row at mCurrentGoodsIndex; running off the end opens the skipped-goods page
        // with every skipped row.
        JournalLogger.logMessage("跳过货品上：" + mShowGoodsList.get(mCurrentGoodsIndex).getSpecId());
        addGoodsToJumpedList(mShowGoodsList.get(mCurrentGoodsIndex));

        mCurrentGoodsIndex++;
        if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
            // 没有更多的商品可供拣货
            showJumpedGoods();
        } else {
            showGoodsInfo();
            speakInfo();
        }
    }

    /**
     * Same as jumpPickGoods, from the next-row panel.
     */
    @Click(R.id.tv_jump_next_goods)
    public void jumpNextGoods() {
        JournalLogger.logMessage("跳过货品下：" + mShowGoodsList.get(mCurrentGoodsIndex).getSpecId());
        addGoodsToJumpedList(mShowGoodsList.get(mCurrentGoodsIndex));

        mCurrentGoodsIndex++;
        if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
            // 没有更多的商品可供拣货
            showJumpedGoods();
        } else {
            showGoodsInfo();
            speakInfo();
        }
    }

    /**
     * 把跳过的商品加入跳过列表，相同规格、批次、有效期的合并数量
     */
    private void addGoodsToJumpedList(SalesPickGoodsData goodsData) {
        // The position is copied into a new object, so the entry added to positionList does not
        // follow later changes to the row's own position.
        PickPositionData positionData = new PickPositionData();
        ObjectConverter.copyProperties(goodsData.getPositionData(), positionData);
        SalesPickGoodsData jumpedGoods = StreamSupport.stream(mJumpGoodsList)
                .filter(item -> goodsData.getSpecId() == item.getSpecId() && goodsData.getBatchId() == item.getBatchId()
                        && goodsData.getExpireDate().equals(item.getExpireDate()))
                .findAny()
                .orElse(null);
        // First skip of a spec, batch and expiry puts the row object itself in the list, with num
        // set to its expected quantity and one position. A later skip of the same key adds its
        // quantity and position: 3 then 2 gives num 5 over two positions.
        if (jumpedGoods == null) {
            goodsData.setPositionList(new ArrayList<>());
            goodsData.getPositionList().add(positionData);
            goodsData.setNum(goodsData.getStockPickNum());
            mJumpGoodsList.add(goodsData);
        } else {
            jumpedGoods.setNum(jumpedGoods.getNum() + goodsData.getStockPickNum());
            jumpedGoods.getPositionList().add(positionData);
        }
    }

    /**
     * Skipped rows and the still-queued progress ride on the order into the skipped-goods page, so
     * unsent progress travels with it.
     */
    private void showJumpedGoods() {
        Bundle bundle = new Bundle();
        salesPickOrder.setJumpPackList(mJumpGoodsList);
        salesPickOrder.setPickProgressList(mLostProgressList);
        bundle.putSerializable("sales_pick_order", salesPickOrder);
        PickJumpGoodsFragment fragment = new PickJumpGoodsFragment();
        RouteUtils.startFragmentWithArgs(fragment, bundle);
    }

    /**
     * Orders printing at completion (print time 1) go to the print dialog; others choose a message
     * by sort type and a dialog by whether short rows remain.
     */
    private void showExitDialog() {
        if (salesPickOrder.getPrintTime() == 1) {
            showPrintDialog(salesPickOrder, true, getString(R.string.close_print));
        } else {
            String message = getString(R.string.msg_sales_pick_complete3);
            if (salesPickOrder.getSortType() == 2) {
                message = getStringRes(R.string.msg_jhc_complete);
            } else if (salesPickOrder.getSortType() == 1) {
                message = getStringRes(R.string.msg_fjjhc_complete);
            }

            // getLackGoodsList returns true when no row is short, so the single-button message
            // dialog shows then.
            if (getLackGoodsList()) {
                String finalMessage = message;
                alert((builder) -> buildExitMessageDialog(finalMessage, builder));
            } else {
                alert((builder) -> buildExitDialog(builder));
            }
        }
    }

    private void showPrintDialog(SalesPickData salesPickOrder, final boolean closePage, String message) {
        alert((builder) -> buildPrintDialog(message, closePage, salesPickOrder, builder));
    }

    /**
     * Confirm opens the sales print page; cancel either leaves (closePage) or re-renders the
     * current row, as after a cart split.
     */
    private AlertDialog buildPrintDialog(String message, boolean closePage, SalesPickData salesPickOrder, AlertDialog.Builder builder) {
        AlertDialog dialog = builder.setMessage(message)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> openSalesPrint(closePage, salesPickOrder, dialogInterface, i))
                .setNegativeButton(ResourceUtils.getString2(R.string.cancel), (dialogInterface, i) -> onPrintCancelled(closePage, dialogInterface, i))
                .setCancelable(false)
                .show();
        return dialog;
    }

    /**
     * 收集未拣足的商品
     *
     * @return 没有未拣足的商品时返回 true
     */
    public boolean getLackGoodsList() {
        // Short means picked below expected: a row at 2 / 5 is listed, 5 / 5 is not.
        boolean res = false;
        mLackGoodsList = new ArrayList<>();
        for (int i = 0; i < mShowGoodsList.size(); i++) {
            SalesPickGoodsData goodsData = mShowGoodsList.get(i);
            if (goodsData.getPickNum() < goodsData.getStockPickNum()) {
                mLackGoodsList.add(goodsData);
            }
        }
        if (mLackGoodsList.size() == 0) {
            res = true;
        }
        return res;
    }

    /**
     * Renders the row at mCurrentGoodsIndex and the one after it, after trimming cancelled
     * stockouts and auto-completing rows that need no pick. Both steps can drop or pass a row, so
     * the method calls itself to reach the next row to render; an index past the end returns at
     * once.
     */
    private void showGoodsInfo() {

        if (mCurrentGoodsIndex >= mShowGoodsList.size()) return;

        // 可以拣货的货品
        mCurrentGoods = mShowGoodsList.get(mCurrentGoodsIndex);
        int reduceNum = 0;
        // Removes stockouts recorded as cancelled and sums their quantities, stepping i back after
        // each removal so the next entry is not skipped; a row of 8 with a cancelled stockout of 3
        // becomes 5.
        for (int i = 0; i < mCurrentGoods.getStockoutList().size(); i++) {
            PickStockoutOrderData stockoutTemp = mCurrentGoods.getStockoutList().get(i);
            if (mReturnOrderStockoutId.contains(stockoutTemp.getStockoutId())) {
                DCDBHelper.getInstants(getContext(), mApp).addOp("943");
                reduceNum = reduceNum + stockoutTemp.getNum();
                mCurrentGoods.getStockoutList().remove(stockoutTemp);
                i--;
            }
        }
        if (reduceNum > 0) {
            mCurrentGoods.setNum(mCurrentGoods.getNum() - reduceNum);
            mCurrentGoods.setStockPickNum(mCurrentGoods.getStockPickNum() - reduceNum);
        }

        // A fully cancelled row is dropped and the same index now holds the following row,
        // rendered by recursion; at the end the commit button shows.
        if (mCurrentGoods.getNum() <= 0) {
            showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】已取消拣货，请及时放回");
            mShowGoodsList.remove(mCurrentGoodsIndex);
            if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                showAndSpeak(getStringRes(R.string.msg_no_more_goods));
                llNextInfo.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
            } else {
                showGoodsInfo();
            }
            return;
        } else {
            if (reduceNum > 0) {
                showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】应拣数量减少为" + mCurrentGoods.getStockPickNum());
            }
        }
        // The red span starts at offset 3 and covers one character per digit of the 1-based
        // position, so position 12 colors characters 3 and 4.
        SpannableString ss = new SpannableString(String.format(getStringRes(R.string.batch_goods_info), mCurrentGoodsIndex + 1, mShowGoodsList.size()));
        // 当前序号标红
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.imt_info_red)), 3, String.valueOf(mCurrentGoodsIndex + 1).length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTypeSchedule.setText(ss + " " + salesPickOrder.getPickNo());
        tvTypeSchedule.setMarqueeEnable(true);
        tvTypeSchedule.setFocusable(true);
        tvTypeSchedule.requestFocus();

        // Skipping is offered only before anything is counted on the row, and only with the skip
        // right.
        tvJumpGoods.setVisibility(mCurrentGoods.getPickNum() <= 0 ? View.VISIBLE : View.GONE);
        if (!checkUserRight("pda_sales_batch_skip_goods")) {
            tvJumpNextGoods.setVisibility(View.GONE);
            tvJumpGoods.setVisibility(View.GONE);
        }

        // The stock panel follows show_stock_num unless the compact goods-info mode is on, and is
        // forced visible for stock-label orders.
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) && !mApp.getBoolean("pick_show_goods_info", false) ? View.VISIBLE : View.GONE);
        if (salesPickOrder.getPrintStockSpec() == 1) {
            llStockNum.setVisibility(View.VISIBLE);
        }

        rlCurrentGoodsInfo.setVisibility(mApp.getBoolean("pick_show_goods_info", false) ? View.GONE : View.VISIBLE);
        llCurPosition.setVisibility(mApp.getBoolean("pick_show_goods_info", false) ? View.GONE : View.VISIBLE);
        boolean isShowImg = mApp.getBoolean("show_image", true);
        ivGoodsImg.setVisibility(isShowImg ? View.VISIBLE : View.GONE);
        ivNextGoodsImg.setVisibility(isShowImg ? View.VISIBLE : View.GONE);

        tvBatchNo.setText(mCurrentGoods.getBatchNo());
        tvExpireDate.setText(mCurrentGoods.getExpireDate());

        if (openFixBatchExpire) {
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }

        // 不需要拣货商品自动跳过
        if(mShowGoodsList.get(mCurrentGoodsIndex).isNotNeedPick()) {
            // A row needing no pick is marked fully picked and queued, then the index moves on;
            // with rows left, blocking mode re-renders after the server answers, otherwise
            // showGoodsInfo recurses before this entry is sent.
            mShowGoodsList.get(mCurrentGoodsIndex).getPositionData().setPickNum(mShowGoodsList.get(mCurrentGoodsIndex).getStockPickNum());
            mShowGoodsList.get(mCurrentGoodsIndex).setPickNum(mShowGoodsList.get(mCurrentGoodsIndex).getStockPickNum());
            StockoutPickProgress progress = addProgress(mCurrentGoodsIndex);
            mCurrentGoodsIndex++;
            if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                btnCommit.setVisibility(View.VISIBLE);
                showAndSpeak(getStringRes(R.string.msg_no_more_goods));
            } else {
                if (mCancelOrderNotPick) {
                    submitPickProgressByTime(progress, false, false);
                } else {
                    showGoodsInfo();
                    submitPickProgress(progress, false);
                }
            }
            return;
        }


        boolean mShowBasicUnit = mApp.getBoolean("show_basic_unit", false);
        int unitNum, auxNum;
        // Name and short name fill the first line, codes and properties the second; each line
        // hides when empty.
        String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask
                , mCurrentGoods.getGoodsName()
                , mCurrentGoods.getShortName()
                , null
                , null
                , null
                , null
                , null);

        tvGoodsInfo.setVisibility(TextUtils.isEmpty(goodsName) ? View.GONE : View.VISIBLE); //商品名
        tvGoodsInfo.setText(goodsName);

        goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask
                , null
                , null
                , mCurrentGoods.getGoodsNo()
                , mCurrentGoods.getSpecNo()
                , mCurrentGoods.getSpecName()
                , mCurrentGoods.getSpecCode()
                , mCurrentGoods.getBarcode());

        goodsName = mCurrentGoods.returnGoodsPropInfo(goodsName, mGoodsProMask);

        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(goodsName) ? View.GONE : View.VISIBLE);
        tvGoodsOtherInfo.setText(goodsName);

        llGoodsUnit.setVisibility(mShowBasicUnit ? View.VISIBLE : View.GONE);

        // The quantity splits into auxiliary and basic units: num 25 with ratio 12 reads 2 aux and
        // 1 basic, and a ratio of 0 puts everything in basic units.
        if (mCurrentGoods.getUnitRatio() == 0) {
            auxNum = 0;
            unitNum = mCurrentGoods.getNum();
        } else {
            auxNum = (int) (mCurrentGoods.getNum() / mCurrentGoods.getUnitRatio());//辅单位数量
            unitNum = (int) (mCurrentGoods.getNum() % mCurrentGoods.getUnitRatio());
        }
        String tempAuxName = mCurrentGoods.getAuxName();
        String tempUnitName = mCurrentGoods.getUnitName();

        tvGoodsUnit.setText(auxNum + " [" + tempAuxName + "] " + unitNum + " [" + tempUnitName + "] ");
        tvCurPosition.setText(mCurrentGoods.getPositionData().getPositionNo());
        tvStockNum.setText(String.valueOf(mCurrentGoods.getPositionData().getStockNumShow()));
        //已拣数量 / 应拣数量
        tvShouldPick.setText(mCurrentGoods.getPickNum() + " / " + mCurrentGoods.getStockPickNum());

        ImageLoadUtils.loadImage(getContext(), mCurrentGoods.getImgUrl(), ivGoodsImg);

        // Only the first row is announced here; later rows are announced by the step that advanced
        // the index.
        if (mCurrentGoodsIndex == 0)
            speakInfo();

        // On the last row there is no next panel, and mCanPickNextGoods is cleared.
        if (mCurrentGoodsIndex + 1 == mShowGoodsList.size()) {

            llNextInfo.setVisibility(View.GONE);
            rlNextButton.setVisibility(View.GONE);
            setNextPositionText();
            mCanPickNextGoods = false;
            return;
        }
        nextGoods = mShowGoodsList.get(mCurrentGoodsIndex + 1);
        // 商品名称
        String nextGoodsName = GoodsInfoUtils.getInfo(mGoodsShowMask
                , nextGoods.getGoodsName()
                , nextGoods.getShortName()
                , null
                , null
                , null
                , null
                , null);


        tvNextGoodsInfo.setVisibility(TextUtils.isEmpty(nextGoodsName) ? View.GONE : View.VISIBLE); //商品名
        tvNextGoodsInfo.setText(nextGoodsName);
        //商品货号
        final String sku = GoodsInfoUtils.getInfo(mGoodsShowMask
                , null
                , null
                , nextGoods.getGoodsNo()
                , nextGoods.getSpecNo()
                , nextGoods.getSpecName()
                , nextGoods.getSpecCode()
                , nextGoods.getBarcode());

        nextGoodsName = sku;
        nextGoodsName += mShowBasicUnit ? "  " + nextGoods.getUnitName() : "";
        nextGoodsName = nextGoods.returnGoodsPropInfo(nextGoodsName, mGoodsProMask);


        tvNextGoodsOtherInfo.setVisibility(TextUtils.isEmpty(nextGoodsName) ? View.GONE : View.VISIBLE);
        tvNextGoodsOtherInfo.setText(nextGoodsName);
        //下一位置
        tvNextPosition.setText(String.format(getStringRes(R.string.dialog_mark_lack_next_position_content3), nextGoods.getPositionData().getPositionNo()));
        tvNextPickNum.setText(getString(R.string.num) + nextGoods.getStockPickNum());

        ImageLoadUtils.loadImageLegacy(getContext(), nextGoods.getImgUrl(), ivNextGoodsImg, this, null);
        // Rendering a row hides the next button and clears mCanPickNextGoods, which ends the
        // waiting state set by scanBarcodeAddNum.
        rlNextButton.setVisibility(View.GONE);
        setNextPositionText();
        mCanPickNextGoods = false;
    }

    /**
     * Splits the picked part off into the full cart named by tag. A row with picks is queued as it
     * stands; an untouched row queues the finished row behind it when the next panel shows, else
     * nothing. The whole queue goes with the split request.
     */
    private void fullCarSubmit(String tag) {

        StockoutPickProgress madePickProgress = ((mShowGoodsList.get(mCurrentGoodsIndex).getPickNum() == 0) ?
                (llNextInfo.getVisibility() == View.VISIBLE ? addProgress(mCurrentGoodsIndex - 1) : null) :
                addProgress(mCurrentGoodsIndex));

        LoadingDialog.setLoading(true);
        api().pick()
                .splitPickOrderByCart(mWarehouseId, salesPickOrder.getPickId(), tag, mLostProgressList)
                .done(result -> onFullCarSubmitted(madePickProgress, result))
                .fail(error -> onFullCarFailed(madePickProgress, tag, error));
    }

    /**
     * 重置拣货列表：移除已拣完的商品，当前未拣足的商品只保留剩余数量
     */
    private void resetPickList() {
        // Walks backward so removals do not shift rows still to visit. Rows before the index go,
        // and the current row stays only if short: num 10 with 4 picked becomes num 6,
        // stockPickNum drops by 4 and counts reset. Later rows stay and the walk restarts at 0.
        for (int i = mShowGoodsList.size() - 1; i >= 0; i--) {
            if (i <= mCurrentGoodsIndex) {
                SalesPickGoodsData goodsData = mShowGoodsList.get(i);
                if (i == mCurrentGoodsIndex && goodsData.getPickNum() < goodsData.getNum()) {
                    goodsData.setNum(goodsData.getNum() - goodsData.getPickNum());
                    goodsData.setStockPickNum(goodsData.getStockPickNum() - goodsData.getPickNum());
                    goodsData.getPositionData().setPickNum(0);
                    goodsData.setPickNum(0);
                } else {
                    mShowGoodsList.remove(i);
                }
            }
        }
        salesPickOrder.setPickGoodsDataList(mShowGoodsList);
        mCurrentGoodsIndex = 0;
        // The next progress entry after the split gets a fresh id.
        mRequestId = UUID.randomUUID().toString();
    }

    /**
     * closePage is true from showExitDialog; the print dialog after a cart split passes false and
     * returns to the current row.
     */
    private void onPrintCancelled(boolean closePage, DialogInterface dialogInterface, int i) {
        if (closePage) {
            FragmentContainerActivity fragmentContainerActivity = getContainer();
            if (fragmentContainerActivity != null) {
                fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            showGoodsInfo();
        }
    }

    /**
     * Print type 5 when leaving after completion, 3 after a cart split; the print page replaces
     * this fragment.
     */
    private void openSalesPrint(boolean closePage, SalesPickData salesPickOrder, DialogInterface dialogInterface, int i) {
        SalesPrintFragment_.SalesPrintFragmentBuilder printFragmentBuilder = SalesPrintFragment_.builder();
        printFragmentBuilder.lackGoodsOrder(null);

        printFragmentBuilder.pickType(closePage ? 5 : 3);
        printFragmentBuilder.pickOrder(salesPickOrder);
        SalesPrintFragment salesPrintFragment = printFragmentBuilder.build();
        getContainer().replaceFragment(salesPrintFragment);
    }

    /**
     * After a split the list is reset and this split's own entry leaves the queue; cancelled
     * stockouts are recorded once, so showGoodsInfo trims them as rows come up.
     */
    private void onFullCarSubmitted(StockoutPickProgress madePickProgress, SplitOrderReturnDetail result) {
        LoadingDialog.setLoading(false);
        resetPickList();
        if (madePickProgress != null) {
            mLostProgressList.remove(madePickProgress);
        }

        //记录已取消的出库单ID
        if (result.getCanceledOrderIds().size() > 0) {
            for (Integer orderTemp : result.getCanceledOrderIds()) {
                if (!mReturnOrderStockoutId.contains(orderTemp)) {
                    mReturnOrderStockoutId.add(orderTemp);
                }
            }
        }

        // Orders printing per cart offer to print the new pick order the split created.
        if (salesPickOrder.getPrintTime() == 1) {
            SalesPickData newPickOrder = new SalesPickData();
            newPickOrder.setPickNo(result.getNewPickOrderNo());
            newPickOrder.setPickId(result.getNewPickOrderId());
            showPrintDialog(newPickOrder, false, ResourceUtils.getString2(R.string.car_pick_complete_print));
        } else {
            showGoodsInfo();
        }
    }

    /**
     * Only an error containing the pick-index message leaves the page; otherwise the entries stay
     * queued and go with the next submission.
     */
    private void gotoFetchOrderOnError(RequestError error) {
        if (error.getDetail().indexOf(getString(R.string.pick_current_index_error)) != -1) {
            FragmentContainerActivity fragmentContainerActivity = getContainer();
            if (fragmentContainerActivity != null) {
                fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    private void showFetchOrderOnError(RequestError error) {
        FragmentContainerActivity fragmentContainerActivity = getContainer();
        if (fragmentContainerActivity != null) {
            fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Retry reruns submitPickedGoods, which sends the same queue.
     */
    private void onReturnSubmitFailed(RequestError error) {
        String message = "拣货进度提交失败," + error.getDetail();
        alert(message, getString(R.string.retry), this::retrySubmitPickedGoods);
    }

    private void onFullCarFailed(StockoutPickProgress madePickProgress, String tag, RequestError error) {
        alertForPick(getString(R.string.msg_full_car_fail, error.getDetail()), getString(R.string.retry), confirmed -> retryFullCarSubmit(madePickProgress, tag, confirmed));
    }

    private void blueToothClose() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
    }

    /**
     * Releases the Bluetooth connection together with the page.
     */
    @Override
    public void onDestroy() {
        blueToothClose();
        super.onDestroy();
    }

    /**
     * 退出前提交剩余的拣货进度
     */
    private void submitPickedGoods() {
        // A finished row waiting behind the next button is queued first; when commit shows, the
        // final completion is sent instead, and with an empty queue the page just leaves.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            addProgress(mCurrentGoodsIndex - 1);
        }
        if (btnCommit.getVisibility() == View.VISIBLE) {
            commitPickGoods();
            return;
        }
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity fragmentContainerActivity = getContainer();
            if (fragmentContainerActivity != null) {
                fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().pick()
                .markGoodsPicked(mLostProgressList)
                .done(this::onLostProgressSubmitted)
                .fail(this::onReturnSubmitFailed);
    }

    private void onLostProgressSubmitted(List<Integer> stockoutIdError) {
        FragmentContainerActivity fragmentContainerActivity = getContainer();
        if (fragmentContainerActivity != null) {
            fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void retrySubmitPickedGoods(Boolean confirmed) {
        if (confirmed) {
            submitPickedGoods();
        }
    }

    /**
     * Drops this attempt's entry before retrying; fullCarSubmit queues it again from the current
     * counts.
     */
    private void retryFullCarSubmit(StockoutPickProgress madePickProgress, String tag, Boolean confirmed) {
        if (madePickProgress != null) {
            mLostProgressList.remove(madePickProgress);
        }

        if (confirmed) {
            fullCarSubmit(tag);
        }
    }

    /**
     * Sends the remaining queue with the order id and the number of distinct specs picked without
     * a barcode; a failed attempt can be retried with the same data.
     */
    public void pickComplete() {
        LoadingDialog.setLoading(true);
        api().pick()
                .markPickListPicked(salesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done(this::onPickCompleted)
                .fail(this::onPickCompleteFailed);
    }

    private void onPickCompleted(Map data) {
        LoadingDialog.setLoading(false);
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        llBeforeGoods.setVisibility(View.GONE);
        // Missing keys default to status -1 and mode 0; only collaborative mode 1 with status 0
        // leaves at once with a toast.
        int cur_status = data.get("status") == null? -1 : (int) data.get("status");
        int collaborative_mode = data.get("collaborative_mode") == null? 0 : (int) data.get("collaborative_mode");

        if(collaborative_mode == 1 && cur_status == 0) {
            ToastUtils.showToastAndReport("协作波次拣货完成");
            FragmentContainerActivity fragmentContainerActivity = getContainer();
            if (fragmentContainerActivity != null) {
                fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }

        if (salesPickOrder.getSortType() == 2) {
            showAndSpeak(getStringRes(R.string.msg_jhc_complete));
        } else if (salesPickOrder.getSortType() == 1) {
            showAndSpeak(getStringRes(R.string.msg_fjjhc_complete));
        } else {
            showAndSpeak(getString(R.string.msg_sales_pick_complete3));
        }

        showExitDialog();
    }

    private void onPickCompleteFailed(RequestError error) {
        alert(getString(R.string.msg_pick_complete_fail, error.getDetail()), getString(R.string.retry), this::onPickCompleteConfirmed);
    }

    private void onPickCompleteConfirmed(Boolean confirmed) {
        if (confirmed) {
            pickComplete();
        }
    }

    private void confirmSubmitLost(DialogInterface dialog, int which) {
        boolean showNext = false;
        // Queues the finished row before hanging up; the flag records whether a new entry was
        // appended so a failure can take it back.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            int queuedCount = mLostProgressList.size();
            addProgress(mCurrentGoodsIndex - 1);
            showNext = mLostProgressList.size() > queuedCount;
        }
        boolean finalShowNext = showNext;
        api().pick()
                .hangPickList(mWarehouseId, salesPickOrder.getPickId(), mLostProgressList)
                .done(voids -> onExitSubmitted(voids))
                .fail(error -> removeLastProgressOnError(finalShowNext, error));
    }

    //点击蓝牙打印图标
    @Click(R.id.tv_print_stock_tag)
    public void printStockTag() {
        // Labels need a connected printer and a loaded template; a missing template starts loading
        // and asks the worker to try again.
        if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_print_not_connect));
            chooseBluePrinter();
            return;
        }

        if (mPrintTemplateBody == null) {
            getPrintTemplate();
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_print_template_not_load));
            return;
        } else {
            showPrintTagDialog();
        }

    }

    /**
     * Same single-dialog guard as markLackDialog, for the label dialog.
     */
    protected Promise<AlertDialog, Object, Double> printStockTagDialog(Transformer<AlertDialog.Builder, AlertDialog> callback) {
        if (this.printTagDialog != null) {
            return null;
        }

        this.printTagDialog = callback.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        this.printTagDialog.setOnDismissListener(dialog -> onPrintTagDismissed(deferred, dialog));

        return deferred.promise();
    }

    private void onPrintTagDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        // 通知外部
        deferred.resolve((AlertDialog) this.printTagDialog);
        this.printTagDialog = null;
    }

    public void showPrintTagDialog() {
        printStockTagDialog(this::buildPrintTagDialog);
    }

    /**
     * Uses the finished row when the index has already moved past it, otherwise the open row. The
     * proposed count is the position stock left after this pick: 20 shown minus 5 expected gives
     * 15.
     */
    private AlertDialog buildPrintTagDialog(AlertDialog.Builder builder) {
        int currentIndex = rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE ?
                mCurrentGoodsIndex - 1 : mCurrentGoodsIndex;
        SalesPickGoodsData goodsData = mShowGoodsList.get(currentIndex);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_blue_printer, null);
        AlertDialog dialog = builder.setCancelable(true).create();
        dialog.setView(view);
        TextView btnBindPrinter = view.findViewById(R.id.tv_printer_name);
        btnBindPrinter.setText(printerName);
        String goodsName = String.format(ResourceUtils.getString2(R.string.print_tag_tips), GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData));
        ((TextView) view.findViewById(R.id.tv_goods_info)).setText(goodsName);//商品名称
        ((TextView) view.findViewById(R.id.tv_stock_num)).setText("剩余库存：" + (goodsData.getPositionData().getStockNumShow() - goodsData.getStockPickNum()));//剩余库存

        ClearEditView edStockNum = view.findViewById(R.id.et_stock_num);
        int printStockNum = goodsData.getPositionData().getStockNumShow() - goodsData.getStockPickNum();
        edStockNum.setText("" + printStockNum);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.cancel());

        Button btnPrintStockTag = view.findViewById(R.id.btn_print_stock_tag);
        btnPrintStockTag.setOnClickListener(vt -> printStockLabel(edStockNum, dialog, vt));


        dialog.show();
        return dialog;

    }

    @Click(R.id.iv_jhc)
    public void getJhcInfo() {
        showAndSpeak(String.format(getStringRes(R.string.msg_jhc_info), cartNo));
    }

    /**
     * 打印货品标签
     */
    private void printStockLabel(ClearEditView num, AlertDialog dialog, View view) {
        // A count of 0 is refused; the label data comes from createPrintMap with the typed count.
        if (NumberParser.parseInt(num.getText()) == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
            return;
        }
        new PrintTemplateFiller().print(bluetoothManager.getPrinter(), mPrintTemplateBody, createPrintMap(num.getText().toString()));
        dialog.cancel();
    }

    /**
     * 放大商品缩略图
     */
    @Click(R.id.iv_goods_img)
    public void onShowCurrentGoodsImg() {
        // Past the end, or while both the next button and the next panel show, the current image
        // belongs to the finished row at mCurrentGoodsIndex - 1.
        int index = mCurrentGoodsIndex;
        if (index >= mShowGoodsList.size() || (rlNextButton.getVisibility() == View.VISIBLE && llNextInfo.getVisibility() == View.VISIBLE)) {
            index = mCurrentGoodsIndex - 1;
        }
        SalesPickGoodsData pickGoodsDetail = mShowGoodsList.get(index);
        mImageShowDialog.setImage(ivGoodsImg, pickGoodsDetail.getImgUrl());
        mImageShowDialog.show();

    }

    /**
     * 放大商品缩略图
     */
    @Click(R.id.iv_next_goods_img)
    public void onShowNextGoodsImg() {
        // Before a row is finished the next row is one ahead; while the next button shows, the
        // index already points at it.
        int index = mCurrentGoodsIndex;
        if (rlNextButton.getVisibility() == View.GONE) {
            index = mCurrentGoodsIndex + 1;
        }
        SalesPickGoodsData pickGoodsDetail = mShowGoodsList.get(index);
        mImageShowDialog.setImage(ivNextGoodsImg, pickGoodsDetail.getImgUrl());
        mImageShowDialog.show();

    }

    @Click({R.id.tv_next_goods_cur_lack_num})
    public void onClickNextLackGoods() {
        if (isCompletePick) {
            showAndSpeak(getStringRes(R.string.all_goods_are_picked));
            return;
        }
        // The row at mCurrentGoodsIndex is treated as the next row, matching markNextGoodsLack,
        // which queues mCurrentGoodsIndex - 1 as the finished one.
        refreshStockNum(mShowGoodsList.get(mCurrentGoodsIndex), false);
    }

    @Click({R.id.tv_cur_goods_cur_lack_num})
    public void onClickCurLackGoods() {
        if (isCompletePick) {
            showAndSpeak(getStringRes(R.string.all_goods_are_picked));
            return;
        }

        JournalLogger.logPair(TAG, "先拣后分 进阶拣货 ---- " + "当前货品标记缺货");
        // Clearing mIsNextLack sends checkLackGoods down the current-row path; the finished row at
        // mCurrentGoodsIndex - 1 is used when the index has already advanced.
        mIsNextLack = false;
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            refreshStockNum(mShowGoodsList.get(mCurrentGoodsIndex - 1), true);
        } else {
            refreshStockNum(mShowGoodsList.get(mCurrentGoodsIndex), true);
        }
    }

    /**
     * 下一件商品无码拣货
     */
    @Click(R.id.tv_next_goods_no_barcode_num)
    public void onClickNextNoBarcode() {
        // Only an allowance of exactly 0 blocks; -1 means unlimited.
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.no_barcode_pick_disallow));
            return;
        }
        JournalLogger.logPair(TAG, "先拣后分 进阶拣货 ---- " + "下一货品无码拣货");
        alert((builder) -> buildNextNoBarcodeDialog(builder));
    }

    /**
     * 当前商品无码拣货
     */
    @Click(R.id.tv_cur_goods_no_barcode_num)
    public void onClickCurNoBarcode() {
        // No current-row no-barcode pick once the row is counted or every row is done.
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.no_barcode_pick_disallow));
            return;
        }
        JournalLogger.logPair(TAG, "先拣后分 进阶拣货 ---- " + "当前货品点击无码拣货");
        alert((builder) -> buildCurNoBarcodeDialog(builder));
    }

    /**
     * 显示提示信息
     */
    private void showTagDialog(String message) {
        alert((builder) -> buildTagMessageDialog(message, builder));
    }

    /**
     * Plain notice with a single OK that does nothing else.
     */
    private AlertDialog buildTagMessageDialog(String message, AlertDialog.Builder builder) {
        AlertDialog dialog = builder.setMessage(message)
                .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                })
                .setCancelable(false)
                .show();
        return dialog;
    }

    /**
     * Local scanner broadcasts, registered only while resumed. A scan goes to the first matching
     * case: dropped when the short list shows or picking is complete, position check while a lack
     * dialog is open, cart tag while the car dialog shows, dropped under other dialogs or past the
     * end, then matched against the row at mCurrentGoodsIndex.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") final String mBarCode) {

        if (lvPickGoodsList.getVisibility() == View.VISIBLE || isCompletePick) {
            return;
        }

        if (mMarkLackDialog != null) {
            // Only while position scanning is required and the manual field is closed; otherwise
            // scans are dropped while the dialog is open.
            if (!isShowPosition && markLackScanPosition) {
                SalesPickGoodsData goodsData;
                // Same row choice as markGoodsLack: the finished row when a count just completed
                // and this is a current-row mark.
                if (mCanPickNextGoods && !mIsNextLack) {
                    goodsData = mShowGoodsList.get(mCurrentGoodsIndex - 1);
                } else {
                    goodsData = mShowGoodsList.get(mCurrentGoodsIndex);
                }

                if (!mBarCode.equalsIgnoreCase(goodsData.getPositionData().getPositionNo())) {
                    this.showAndSpeak(getStringRes(R.string.pick_error_position_no));
                    return;
                }

                if (limitStockNum > 0 && goodsData.getPositionData().getStockNum() > limitStockNum) {
                    this.showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
                    mMarkLackDialog.dismiss();
                    return;
                }
                JournalLogger.logMessage(String.format(getStringRes(R.string.enter_code_lack), TAG, mBarCode));

                checkLackGoods(goodsData);
            }
            return;
        }

        if (mCarInputDialog != null && mCarInputDialog.isShowing()) {
            mCarInputDialog.dismiss();
            fullCarSubmit(mBarCode);
            return;
        }

        if (isDialogShown()) return;

        if (mCurrentGoodsIndex >= mShowGoodsList.size()) return;
        SalesPickGoodsData goodsData = mShowGoodsList.get(mCurrentGoodsIndex);
        // A direct match on the trimmed barcode, ignoring case, counts at once.
        if (goodsData.getBarcode().trim().equalsIgnoreCase(mBarCode)) {
            JournalLogger.logMessage(TAG + "条码比对成功" + mBarCode);
            mCurrentNoBarcode = false;
            scanBarcodeSuccess();
            return;
        }
        // Other codes may be unique codes or alternative barcodes: a unique code already used is
        // refused, anything else is resolved by the server.
        if (mScCodeList.indexOf(mBarCode.toUpperCase()) >= 0) {
            this.showAndSpeak("唯一码不可重复扫描");
            return;
        }

        LoadingDialog.setLoading(true);
        JournalLogger.logMessage(TAG + "条码不匹配，调用接口查询" + mBarCode);
        api().stock()
                .queryGoodsByBarcode(mWarehouseId, mBarCode, 6, 0)
                .done(result -> onBarcodeQueried(goodsData, mBarCode, result));
    }

    /**
     * 查看已拣货品
     */
    @Click(R.id.iv_before_goods)
    public void showBeforeGoods() {
        if (pickedGoodsList == null || pickedGoodsList.size() == 0) {
            return;
        }

        // 开启拣货打印时需要先连接蓝牙打印机
        if (salesPickOrder.getPrintStockSpec() == 1) {
            // With stock-label printing the picked list opens with printing enabled, but only once
            // a printer is connected.
            if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_print_not_connect));
                chooseBluePrinter();
                return;
            }
            PickedGoodsActivity_.intentBuilder(this)
                    .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                    .setOrderCount(salesPickOrder.getOrderCount())
                    .setShowType(3)
                    .setPrint(salesPickOrder.getPrintStockSpec() == 1)
                    .start();
            return;
        }

        PickedGoodsActivity_.intentBuilder(this)
                .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                .setOrderCount(salesPickOrder.getOrderCount())
                .setShowType(3)
                .start();
    }

    /**
     * The loading indicator is cleared in onPrintTemplateLoaded.
     */
    public void getPrintTemplate() {
        LoadingDialog.setLoading(true);
        api().base().getDefaultPrintTemplate("stock_spec").done(this::onPrintTemplateLoaded);
    }

    //创建打印数据
    public Map<String, Object> createPrintMap(String printStockNum) {
        // Fields come from mCurrentGoods, plus the warehouse name read from the local warehouse
        // table, the position number and the typed stock count.
        Map<String, Object> map = new HashMap<>();
        map = ObjectConverter.toMap(mCurrentGoods);
        map.put("warehouse_name", SQLite.select().from(NewWarehouse.class).where(NewWarehouse_Table.warehouseId.is(mApp.getWarehouseId())).querySingle().getName());
        map.put("position_no", mCurrentGoods.getPositionData().getPositionNo());
        map.put("stock_num", printStockNum);
        return map;
    }

    private void onPrintTemplateLoaded(PrintTemplate data) {
        LoadingDialog.setLoading(false);
        // A template without nodes counts as not loaded, so printStockTag asks for it again.
        if (data == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_template_load_error));//打印模板加载失败
            return;
        } else {
            mPrintTemplateBody = data.getJson();
            if (mPrintTemplateBody.getNodes().size() == 0) {
                mPrintTemplateBody = null;
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.msg_template_empty));//打印模板为空
            }
        }
    }

    private void chooseBluePrinter() {
        // With permissions granted the printer search opens; otherwise an explanatory overlay
        // shows, which onRequestPermissionsResult hides.
        if (PermissionUtils.requestFragmentPermissions(this, Arrays.asList(PermissionUtils.BLUETOOTH_PERMISSIONS))) {
            bluetoothManager.showSearchByDialog(getContext());
        } else {
            permissionBg = new PermissionBg(getActivity());
            permissionBg.show("请允许示例助手使用”蓝牙“和”定位“权限",
                    "该权限用于连接蓝牙，连接蓝牙电子秤和蓝牙打印机使用，如果不同意此权限将不能使用该功能，请同意此权限。");
        }
    }

    @Override
    public void onCallback(int requestCode, String printAddress) {

        // An empty address shows as the generic printer name; the value is saved as the default
        // printer only for request code 11, and loadPrintSetting binds it next time.
        if (TextUtils.isEmpty(printAddress)) {
            printAddress = ResourceUtils.getString2(R.string.print_printer_name);
        }
        printerName = printAddress;

        if (requestCode == 11) {
            mApp.putConfig("pack_box_bluetooth_addr", printAddress);
        }
    }

    /**
     * 播报当前货位和应拣数量
     */
    public void speakInfo() {
        // Announces the row at mCurrentGoodsIndex: its position spaced out, optionally the goods
        // text, then quantity and unit unless pick_speak_twice is on, in which case
        // scanBarcodeAddNum speaks the quantity on the first scan. A missing unit name is replaced
        // on the row by the default unit.
        SalesPickGoodsData goodsData = mShowGoodsList.get(mCurrentGoodsIndex);
        StringBuffer sb = new StringBuffer();
        // 播报商品名称
        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            String goodsName = GoodsInfoUtils.getInfo(mGoodsShowMask
                    , goodsData.getGoodsName()
                    , goodsData.getShortName()
                    , goodsData.getGoodsNo()
                    , goodsData.getSpecNo()
                    , goodsData.getSpecName()
                    , goodsData.getSpecCode()
                    , goodsData.getBarcode());

            goodsName = goodsData.returnGoodsPropInfo(goodsName, mGoodsProMask);
            sb.append(ToastHelper.spaceOut(goodsData.getPositionData().getPositionNo()) + ", ");
            sb.append(goodsName);
        } else {
            sb.append(ToastHelper.spaceOut(goodsData.getPositionData().getPositionNo()));
        }
        if (StringUtils.isEmpty(goodsData.getUnitName())) {
            goodsData.setUnitName(getString(R.string.msg_speak_default_unit));
        }
        if (!mApp.getBoolean("pick_speak_twice", false)) {
            sb.append(",");
            sb.append(goodsData.getStockPickNum());
            sb.append(goodsData.getUnitName());
        }

        ttsUtil.speak(sb.toString());
    }

    /**
     * 拣货提交进度到服务器
     */
    public void submitPickProgress(StockoutPickProgress madePickProgress, boolean noBarcode) {
        // Sends the whole queue without blocking; on success entries from the head up to this one
        // are dropped, leaving any queued meanwhile. For a queue A, B, C with B passed, only C
        // stays.
        madePickProgress.setNoBarcode(noBarcode);
        api().pick()
                .markGoodsPicked(mLostProgressList)
                .done(result -> removeProgressUpTo(madePickProgress, result))
                .fail(this::gotoFetchOrderOnError);
    }

    public void submitPickProgressByTime(StockoutPickProgress madePickProgress, boolean noBarcode, boolean showNext) {
        madePickProgress.setNoBarcode(noBarcode);
        // With an empty queue nothing is sent, and the follow-up in onPickProgressSubmitted does
        // not run.
        if (mLostProgressList.size() == 0) return;
        LoadingDialog.setLoading(true);
        api().pick()
                .markGoodsPicked(mLostProgressList)
                .done(result -> onPickProgressSubmitted(showNext, result))
                .fail(error -> onSubmitByTimeFailed(madePickProgress, noBarcode, showNext, error));
    }

    private void onSubmitByTimeFailed(StockoutPickProgress madePickProgress, boolean noBarcode, boolean showNext, RequestError error) {
        // The pick-index error leaves the page; any other failure offers a retry that resends the
        // queue.
        if (error.getDetail().indexOf(getString(R.string.pick_current_index_error)) != -1) {
            FragmentContainerActivity fragmentContainerActivity = getContainer();
            if (fragmentContainerActivity != null) {
                fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }

        String errorMessage = getString(R.string.service_timeout, error.getDetail());
        this.alert(errorMessage, getString(R.string.retry), confirmed -> retrySubmitByTime(madePickProgress, noBarcode, showNext, confirmed));
    }

    /**
     * 进度提交成功，result 为已取消的出库单ID
     */
    private void onPickProgressSubmitted(boolean showNext, List<Integer> result) {
        LoadingDialog.setLoading(false);
        // Clears the whole queue, since the request carried every queued entry.
        mLostProgressList.clear();
        long isMatchStockout = 0;
        // For each cancelled stockout: note whether it touches the current row, and for an id not
        // seen before record it and subtract its quantity from later rows, removing rows that
        // reach 0 and stepping i back. A later row of 5 holding a cancelled stockout of 5
        // disappears; the current row is trimmed by showGoodsInfo.
        if (result.size() > 0) {
            for (int resultTemp : result) {
                long count = StreamSupport.stream(mShowGoodsList.get(mCurrentGoodsIndex).getStockoutList()).filter(item -> resultTemp == item.getStockoutId()).count();
                if (count > 0) {
                    isMatchStockout++;
                }

                if (mReturnOrderStockoutId.contains(resultTemp)) {
                    continue;
                }
                mReturnOrderStockoutId.add(resultTemp);
                for (int i = mCurrentGoodsIndex + 1; i < mShowGoodsList.size(); i++) {
                    SalesPickGoodsData goodsTemp = mShowGoodsList.get(i);
                    PickStockoutOrderData stockoutOrderTemp = StreamSupport.stream(goodsTemp.getStockoutList()).filter(item -> resultTemp == item.getStockoutId()).findAny().orElse(null);
                    if (stockoutOrderTemp != null) {
                        DCDBHelper.getInstants(getContext(), mApp).addOp("943");
                        goodsTemp.setNum(goodsTemp.getNum() - stockoutOrderTemp.getNum());
                        goodsTemp.setStockPickNum(goodsTemp.getStockPickNum() - stockoutOrderTemp.getNum());
                        goodsTemp.getStockoutList().remove(stockoutOrderTemp);
                    }
                    if (goodsTemp.getNum() <= 0) {
                        mShowGoodsList.remove(goodsTemp);
                        i--;
                    }
                }
            }
        }
        // After a next-row lack mark the index moves onto the row after the short one; when the
        // short row was the last, the page finishes here instead.
        if (showNext && mIsNextLack) {
            if (mCurrentGoodsIndex < mShowGoodsList.size() - 1) {
                mCurrentGoodsIndex++;
            } else {
                showGoodsInfo();
                if (mJumpGoodsList.size() > 0) {
                    showJumpedGoods();
                } else {
                    showAndSpeak(getStringRes(R.string.msg_no_more_goods));
                    btnCommit.setVisibility(View.VISIBLE);
                    mCurrentGoodsIndex++;
                    isCompletePick = true;
                }
                return;
            }
        }

        if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
            if (mJumpGoodsList.size() > 0) {
                showJumpedGoods();
            } else {
                isCompletePick = true;
            }
        } else {
            showGoodsInfo();
            // After a next or lack step, or when the current row was affected, the row is
            // announced; otherwise scanBarcodeAddNum counts one unit on it, which completes the
            // scan scanBarcodeSuccess held back.
            if (showNext || isMatchStockout > 0) {
                speakInfo();
            } else {
                scanBarcodeAddNum();
            }
        }
    }

    private void retrySubmitByTime(StockoutPickProgress cruuentPickProgress, boolean noBarcode, boolean showNext, Boolean confirmed) {
        if (confirmed) {
            submitPickProgressByTime(cruuentPickProgress, noBarcode, showNext);
        }
    }

    private void onStockNumFailed(boolean isTagLackByGoodsStock, SalesPickGoodsData goodsData, RequestError error) {
        if (isTagLackByGoodsStock) {
            markLackGoodsDialog(goodsData);
        } else {
            markNextGoodsDialog(goodsData);
        }
    }


    /**
     * If the entry is no longer queued, indexOf gives -1 and nothing is removed.
     */
    private void removeProgressUpTo(StockoutPickProgress madePickProgress, List<Integer> result) {
        int lastIndex = mLostProgressList.indexOf(madePickProgress);
        for (int i = 0; i <= lastIndex; i++) {
            mLostProgressList.remove(0);
        }
    }

    /**
     * 校验货位库存拦截数后标记缺货
     */
    private void checkLackByStock(SalesPickGoodsData goodsData, View v) {

        // Direct mark for the next-row dialog; only the stock limit applies.
        if (limitStockNum > 0 && goodsData.getPositionData().getStockNum() > limitStockNum) {
            this.showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }

        checkLackGoods(goodsData);
    }

    @Click(R.id.tv_to_dispatch)
    public void clickToDiapatch() {
        LoadingDialog.setLoading(true);
        api().pick()
                .getDispatchPickOrder(mWarehouseId, cartNo)
                .done(this::openDispatchGoods)
                .fail(this::showFetchOrderOnError);
    }

    /**
     * A null result keeps the worker here with a retry message, a pick group id of -6 gets its own
     * message, and otherwise the dispatch page replaces this one, flagged as coming from picking.
     */
    private void openDispatchGoods(SalesPickData data) {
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
        DispatchGoodsVMFragment fragment = new DispatchGoodsVMFragment();
        fragment.setArguments(bundle);
        getContainer().replaceFragment(fragment);
    }

    private void removeLastProgressOnError(boolean showNext, RequestError error) {
        if (showNext) {
            mLostProgressList.remove(mLostProgressList.size() - 1);
        }
    }

    private void onExitSubmitted(Void result) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.submit_success));

        FragmentContainerActivity fragmentContainerActivity = getContainer();
        if (fragmentContainerActivity != null) {
            fragmentContainerActivity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Manual position check of the next-row dialog, with the same rules as verifyPositionForLack.
     */
    private void verifyPositionAndLack(SalesPickGoodsData goodsData, AutoHideXClearEditView position, View v) {
        if (!goodsData.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(position.getText()))) {
            this.showAndSpeak(getStringRes(R.string.pick_error_position_no));
            return;
        }

        if (limitStockNum > 0 && goodsData.getPositionData().getStockNum() > limitStockNum) {
            this.showAndSpeak("货位库存大于" + limitStockNum + "，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }

        checkLackGoods(goodsData);
    }

    /**
     * An empty answer is dropped silently; otherwise an entry with the open row's spec id must be
     * among the results.
     */
    private void onBarcodeQueried(SalesPickGoodsData goodsData, String mBarCode, List<SmartGoodsInfoEx> result) {
        LoadingDialog.setLoading(false);

        if (result == null || result.size() == 0) {
            return;
        }

        SmartGoodsInfoEx match = null;
        for (SmartGoodsInfoEx smartGoodsInfo : result) {
            if (smartGoodsInfo.getSpecId() == goodsData.getSpecId()) {
                match = smartGoodsInfo;
                break;
            }
        }

        if (match == null) {
            showAndSpeak(getString(R.string.pick_error_barcode));
            return;
        }

        this.mCurrentNoBarcode = false;
        checkGoods(match, mBarCode);
    }

    private void checkGoods(SmartGoodsInfoEx goodsData, String mBarCode) {
        if (goodsData.getScanType() == 1) {
            // 箱码不支持
            this.showAndSpeak("指定拣货不支持箱码");
            return;
        }

        this.scanBarcodeSuccess();
    }

    /**
     * Cancel or empty input does nothing.
     */
    private void onBarcodeInputConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String inputCode = bundle.getString("text");
            if (!TextUtils.isEmpty(inputCode)) {
                // 延迟500ms按扫码处理
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    scanBarcodeFromDialog(inputCode);
                }, 500);
            }
        }
    }

    /**
     * 扫描条码成功
     */
    protected void scanBarcodeSuccess() {
        // While the next button shows, this scan belongs to the next row, so the finished row at
        // mCurrentGoodsIndex - 1 is queued first. Blocking mode stops here and counts the scan
        // after the server answers; otherwise the queue is sent, showGoodsInfo renders the new row
        // and the scan is counted.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            StockoutPickProgress madePickProgress = addProgress(mCurrentGoodsIndex - 1);
            if (mCancelOrderNotPick) {
                submitPickProgressByTime(madePickProgress, mCurrentNoBarcode, false);
                return;
            }

            submitPickProgress(madePickProgress, mCurrentNoBarcode);
            showGoodsInfo();
        }

        scanBarcodeAddNum();
    }

    /**
     * Records a finished row for the picked list and the previous-goods label, copied into a new
     * detail object.
     */
    public void addGoodsToPickedList(SalesPickGoodsData goodsData) {
        PickedGoodsDetail detail = new PickedGoodsDetail();
        ObjectConverter.copyProperties(goodsData, detail);
        detail.setPickedNum(goodsData.getPickNum());
        detail.setPositionNo(goodsData.getPositionData().getPositionNo());
        detail.setStockNum(goodsData.getPositionData().getStockNumShow());
        pickedGoodsList.add(detail);
        llBeforeGoods.setVisibility(View.VISIBLE);
        String goodsName = goodsData.returnGoodsPropInfo(GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData), mGoodsProMask);
        tvBeforeGoods.setText("上一货品：" + goodsName);
    }

    /**
     * Queues the row at index as a progress entry or updates the matching one; the last row is not
     * added to the picked list.
     */
    protected StockoutPickProgress addProgress(int index) {
        SalesPickGoodsData goodsData = mShowGoodsList.get(index);

        if (index < mShowGoodsList.size() - 1) {
            addGoodsToPickedList(goodsData);
        }

        // Entries match on spec, position, batch and expiry. A match takes the position's current
        // pick count rather than a sum, since that count is cumulative: queued at 3 and later
        // reaching 5, the entry reads 5.
        StockoutPickProgress tempProgress = StreamSupport.stream(mLostProgressList)
                .filter(item -> {
                    if (goodsData.getSpecId() != item.getSpecId())
                        return false;

                    if (goodsData.getPositionData().getPositionId() != item.getPositionId())
                        return false;

                    if (goodsData.getBatchId() != item.getBatchId())
                        return false;

                    if (!goodsData.getExpireDate().equals(item.getExpireDate()))
                        return false;

                    return true;
                })
                .findAny()
                .orElse(null);


        if (tempProgress != null) {
            // 同一个货位，再次拣货
            tempProgress.setNum(goodsData.getPositionData().getPickNum());
            return tempProgress;
        } else {
            StockoutPickProgress pickProgress = new StockoutPickProgress();
            pickProgress.setPickId(salesPickOrder.getPickId());
            pickProgress.setSpecId(goodsData.getSpecId());
            pickProgress.setDefect(goodsData.isDefect());
            pickProgress.setPositionId(goodsData.getPositionData().getPositionId());

            // Batch and expiry are set only in batch picking mode.
            if (openFixBatchExpire) {
                pickProgress.setBatchId(goodsData.getBatchId());
                pickProgress.setExpireDate(goodsData.getExpireDate());
            }

            pickProgress.setNum(goodsData.getPositionData().getPickNum());

            // Unique codes scanned for the row travel with the entry.
            pickProgress.setStockGoodsScCodeList(goodsData.getScCodeList());
            pickProgress.setRequestId(mRequestId);
            mRequestId = UUID.randomUUID().toString();

            mLostProgressList.add(pickProgress);
            return pickProgress;
        }
    }

    /**
     * Counts a scan for the row at mCurrentGoodsIndex. Scan-once mode takes the whole expected
     * quantity; every-scan mode adds one and plays a sound. A completed row advances the index and
     * sets mCanPickNextGoods; at the end the last row is queued and commit or the skipped page
     * follows, else the next button waits for the next scan.
     */
    private void scanBarcodeAddNum() {
        mCanPickNextGoods = false;
        SalesPickGoodsData goodsData = mShowGoodsList.get(mCurrentGoodsIndex);
        tvJumpGoods.setVisibility(View.GONE);
        switch (mScanType) {
            case "pick_only_scan_once":
                goodsData.setPickNum(goodsData.getStockPickNum());

                if (mApp.getBoolean("pick_speak_twice", false)) {
                    if (StringUtils.isEmpty(goodsData.getUnitName())) {
                        goodsData.setUnitName(getString(R.string.msg_speak_default_unit));
                    }
                    showAndSpeak(goodsData.getStockPickNum() + goodsData.getUnitName());
                }
                goodsData.getPositionData().setPickNum(goodsData.getStockPickNum());
                mCurrentGoodsIndex++;
                mCanPickNextGoods = true;
                if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                    addProgress(mCurrentGoodsIndex - 1);
                    if (mJumpGoodsList.size() > 0) {
                        showJumpedGoods();
                    } else {
                        tvShouldPick.setText(String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getPickNum()) + " / " + String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getStockPickNum()));
                        btnCommit.setVisibility(View.VISIBLE);
                        showAndSpeak(getStringRes(R.string.msg_no_more_goods));
                    }
                } else {
                    tvShouldPick.setText(String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getPickNum()) + " / " + String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex - 1).getStockPickNum()));
                    rlNextButton.setVisibility(View.VISIBLE);
                    tvJumpGoods.setVisibility(View.GONE);
                    tvJumpNextGoods.setVisibility(checkUserRight("pda_sales_batch_skip_goods") ? View.VISIBLE : View.GONE);
                    setNextPositionText();
                    speakInfo();
                }
                break;
            default:
                mSounds.playSound(1);
                // With stockPickNum 3, the first two scans show 1 / 3 and 2 / 3, and the third
                // advances.
                goodsData.setPickNum(goodsData.getPickNum() + 1);
                // With pick_speak_twice the expected quantity is spoken on the first unit only,
                // instead of inside speakInfo.
                if (goodsData.getPickNum() == 1 && mApp.getBoolean("pick_speak_twice", false)) {
                    if (StringUtils.isEmpty(goodsData.getUnitName())) {
                        goodsData.setUnitName(getString(R.string.msg_speak_default_unit));
                    }
                    showAndSpeak(goodsData.getStockPickNum() + goodsData.getUnitName());
                }
                goodsData.getPositionData().setPickNum(goodsData.getPositionData().getPickNum() + 1);
                tvShouldPick.setText(String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex).getPickNum()) + " / " + String.valueOf(mShowGoodsList.get(mCurrentGoodsIndex).getStockPickNum()));
                if (goodsData.getPickNum() >= goodsData.getStockPickNum()) {
                    mCurrentGoodsIndex++;
                    mCanPickNextGoods = true;
                    if (mCurrentGoodsIndex >= mShowGoodsList.size()) {
                        addProgress(mCurrentGoodsIndex - 1);
                        if (mJumpGoodsList.size() > 0) {
                            showJumpedGoods();
                        } else {
                            btnCommit.setVisibility(View.VISIBLE);
                            showAndSpeak(getStringRes(R.string.msg_no_more_goods));
                        }
                    } else {
                        rlNextButton.setVisibility(View.VISIBLE);
                        tvJumpGoods.setVisibility(View.GONE);
                        setNextPositionText();
                        speakInfo();
                    }
                }
                break;
        }
    }

    /**
     * Builds the working list from new row and position objects. Each position's stock is the sum
     * of its batch details, and rows without a position (id below 0) get sort number "zzz". A row
     * with extra positions becomes one row per position, each expecting that position's stock;
     * otherwise the row expects its num. Main stock 5 with extra positions of 4 and 6 yields rows
     * expecting 5, 4 and 6.
     */
    private void showAllGoods() {
        mShowGoodsList = new ArrayList<>();
        for (SalesPickGoodsData item : salesPickOrder.getPickGoodsDataList()) {
            SalesPickGoodsData existGoods = new SalesPickGoodsData();
            ObjectConverter.copyProperties(item, existGoods);

            // 无货位的商品排到最后
            PickPositionData positionData = new PickPositionData();
            ObjectConverter.copyProperties(item.getPositionData(), positionData);
            if (positionData.getPositionId() < 0) {
                positionData.setSortNo("zzz");
            }
            int stockNum = 0;
            int stockNumShow = 0;
            for (PickBatchExpireInfo batchInfo : positionData.getStockDetailList()) {
                stockNum += batchInfo.getStockNum();
                stockNumShow += batchInfo.getStockNumShow();
            }
            positionData.setStockNum(stockNum);
            positionData.setStockNumShow(stockNumShow);

            existGoods.setPositionData(positionData);
            mShowGoodsList.add(existGoods);


            if (item.getPositionList() != null && item.getPositionList().size() > 0) {
                existGoods.setNum(existGoods.getPositionData().getStockNum());
                existGoods.setStockPickNum(existGoods.getPositionData().getStockNum());

                for (PickPositionData position : item.getPositionList()) {
                    SalesPickGoodsData tempGoods = new SalesPickGoodsData();
                    ObjectConverter.copyProperties(item, tempGoods);

                    PickPositionData originalPositionData = new PickPositionData();
                    ObjectConverter.copyProperties(position, originalPositionData);

                    stockNum = 0;
                    stockNumShow = 0;
                    for (PickBatchExpireInfo batchInfo : originalPositionData.getStockDetailList()) {
                        stockNum += batchInfo.getStockNum();
                        stockNumShow += batchInfo.getStockNumShow();
                    }
                    originalPositionData.setStockNum(stockNum);
                    originalPositionData.setStockNumShow(stockNumShow);

                    tempGoods.setPositionData(originalPositionData);
                    tempGoods.setStockPickNum(tempGoods.getPositionData().getStockNum());
                    mShowGoodsList.add(tempGoods);
                }
            } else {
                existGoods.setStockPickNum(existGoods.getNum());
            }
        }
        // Rows are ordered by comparing sort numbers as strings.
        Collections.sort(mShowGoodsList, (item1, item2) -> item1.getPositionData().getSortNo().compareTo(item2.getPositionData().getSortNo()));
    }

    /**
     * Same "zzz" rule as showAllGoods, applied in place to the given rows, which are also
     * returned.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> pickGoodsDetails) {
        for (SalesPickGoodsData item : pickGoodsDetails) {
            if (item.getPositionData().getPositionId() < 0) {
                item.getPositionData().setSortNo("zzz");
            }
        }
        return pickGoodsDetails;
    }

    /**
     * 显示条码输入对话框
     */
    private void showBarcodeInputDialog() {
        EditDialog dialog = new EditDialog();
        dialog.show(false,
                ResourceUtils.getString2(R.string.batch_search_by_input_title),
                ResourceUtils.getString2(R.string.batch_search_by_input_hint),
                ResourceUtils.getString2(R.string.ok),
                ResourceUtils.getString2(R.string.cancel),
                true,
                true)
                .done(this::onBarcodeInputConfirmed);
    }

    /**
     * 显示下一货位，按设置附带库存
     */
    private void setNextPositionText() {
        // Nothing to show before a next row has been rendered.
        if(nextGoods == null) {
            return;
        }
        // Stock is appended in color only while the next button shows, show_stock_num is on and
        // the compact goods-info mode is off.
        if (mApp.getBoolean("show_stock_num", false) && !mApp.getBoolean("pick_show_goods_info", false) && rlNextButton.getVisibility() == View.VISIBLE) {
            tvNextPosition.setText(Html.fromHtml(String.format(getStringRes(R.string.dialog_mark_lack_next_position_content3)
                    , nextGoods.getPositionData().getPositionNo())
                    + "<font color='#349DFF'>（库存" + nextGoods.getPositionData().getStockNum() + "）</font>"));
        } else {
            tvNextPosition.setText(String.format(getStringRes(R.string.dialog_mark_lack_next_position_content3), nextGoods.getPositionData().getPositionNo()));
        }
    }
}
