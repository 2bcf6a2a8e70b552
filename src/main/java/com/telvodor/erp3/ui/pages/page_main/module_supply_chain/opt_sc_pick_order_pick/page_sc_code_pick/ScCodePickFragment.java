/*
 * Runs a pick task on a scanner screen. mCurrentGoodsIndex walks the goods rows one at a time.
 * Each scan either matches the row's barcode directly or is resolved through a server barcode
 * query, and the row's picked count rises until it reaches what its position can supply. A
 * finished row becomes a StockoutPickProgress record, queued in mLostProgressList and sent to the
 * server either in the background or, when the cancel-order setting is on, behind a loading dialog
 * whose reply lists stockouts to deduct from later rows. A shortfall is marked as lack, which
 * moves the rest of the row onto its next position as a new row and re-sorts the list. When the
 * index passes the last row, pickComplete sends the queued records and the no-barcode count, then
 * offers the finish or lack-list dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.function.Transformer;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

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

/**
 * Views, arguments and the application object are injected by AndroidAnnotations before onInitUI
 * runs. The fields below hold the pick state that the scan, lack and submit paths share.
 */
@EFragment(R.layout.fragment_sc_code_sales_pick)
public class ScCodePickFragment extends BaseGoodsFragment {

    public static final String NEW_PICK_ORDER_ID_KEY = "new_pick_order_id";
    public static final String NEW_PICK_ORDER_NO_KEY = "new_pick_order_no";
    /**
     * Prefix put in front of every JournalLogger message from this screen, so its log lines can be
     * found together.
     */
    public String TAG = "SALES_STALL_PICK：";
    @App
    Erp3Application mApp;
    @FragmentArg
    SalesPickData mSalesPickData; //拣货任务

    /**
     * Cart number, read only to build the message spoken when the cart info icon is tapped.
     */
    @FragmentArg
    String mCartNo;

    /**
     * When true, rows keep their current order after a lack split instead of being re-sorted by
     * position sort number.
     */
    @FragmentArg
    boolean isReverse = false;

    @ViewById(R.id.iv_goods_img)
    ImageView ivGoodsImg;

    @ViewById(R.id.chk_scan_once)
    CheckBox chkScanOnce;

    @ViewById(R.id.rl_goods_info)
    RelativeLayout rlPickGoodsInfo;

    @ViewById(R.id.tv_position_no)
    TextView tvPositionNo;

    @ViewById(R.id.tv_goods_num)
    TextView tvGoodsNum;

    @ViewById(R.id.lv_pick_goods_list)
    ListView lvPickGoodsList;

    @ViewById(R.id.ll_goods_info)
    RelativeLayout llGoodsInfo;

    @ViewById(R.id.ll_base_unit)
    LinearLayout llBasicUnit;

    @ViewById(R.id.tv_base_unit)
    TextView tvBaseUnit;

    @ViewById(R.id.tv_goods_name_tag)
    TextView tvGoodsNameTag;

    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;

    @ViewById(R.id.tv_br_goods_other_info)
    TextView tvGoodsOtherInfo;

    @ViewById(R.id.ll_stock_num)
    LinearLayout llStockNum;

    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;


    @ViewById(R.id.tv_sales_pick_sort_view)
    TextView tvSeparatePickSortView;

    /**
     * Obtained in onInitUI and used to play sound 1 for each single counted scan.
     */
    SoundEffectPlayer mSounds;
    /**
     * Non-null while the mark-lack dialog is open. In that state a scan is taken as the position
     * confirmation for marking lack, and markLackDialog refuses to open a second dialog.
     */
    protected Dialog mMarkLackDialog;
    /**
     * Request id for the next progress record. It is replaced with a fresh UUID each time a record
     * takes it, so each record goes out with its own id.
     */
    protected String mRequestId;
    /**
     * Index of the row being picked in mGoodsDetailList. Rows before it are finished, and a value
     * equal to the list size means the task is done and leads to pickComplete.
     */
    protected int mCurrentGoodsIndex = 0;
    protected short mWarehouseId = 0;
    /**
     * Set when pickComplete starts and not cleared, even if the completion request fails. From
     * then on scans, goods display refresh and the settings result are ignored.
     */
    protected boolean mComplete = false;
    /**
     * Rows in pick order, both picked and still to pick. Lack splits append rows and re-sort the
     * list, and returned stockouts remove rows from it.
     */
    protected List<SalesPickGoodsData> mGoodsDetailList;
    /**
     * Progress records the server has not yet confirmed. Background submits remove only what they
     * sent, the blocking submit clears the list, and whatever remains goes out with pickComplete.
     */
    protected List<StockoutPickProgress> mLostProgressList;
    private ScCodePickListAdapter mPickAdapter;
    /**
     * Rebuilt by getmLackGoodsList with the rows whose picked count is below their position
     * quantity, and shown by showLackGoodsList.
     */
    private List<SalesPickGoodsData> mLackGoodsList;
    /**
     * Remaining no-barcode picks allowed. -1 means unlimited, 0 blocks the button, and a positive
     * value counts down once per new spec.
     */
    private int mNoBarcodePickNum;
    private Set<Integer> noBarcodeSet = new HashSet<>();
    /**
     * Stockout ids returned by the server after a blocking submit. Their quantities are already
     * deducted from later rows, and showGoodsInfo strips them from the current row. Keeping an id
     * here stops it from being deducted twice.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();
    /**
     * Read from the pda_cancel_order_not_pick setting. When true, each progress submit waits for
     * the server reply, so returned stockouts are removed before the next row is shown.
     */
    boolean mCancelOrderNotPick = false;

    /**
     * Upper-cased unique codes already counted on this screen. Both the direct scan path and
     * checkGoods refuse any code found here.
     */
    List<String> mScCodeList = new ArrayList<>();

    private void onNoBarcodeConfirmed(DialogInterface dialog, int which) {
        noBarcodePickGoods();
    }

    /**
     * Asks for confirmation before a no-barcode pick. The dialog cannot be dismissed from outside,
     * and only its confirm button reaches noBarcodePickGoods.
     */
    private AlertDialog showNoBarcodeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.no_barcode_confirm))
                .setCancelable(false).setPositiveButton(getString(R.string.fragment_sales_stall_pick_confirm), (dialog, which) -> onNoBarcodeConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel()).show();
    }

    @Click(R.id.bt_no_barcode_pick)
    void onNoBarcodePickButtonClick() {
        // Stops when the task is finished, and first sends completion if the index is already past
        // the last row.
        if (noticeUnablePick()) {
            return;
        }
        // Only 0 means the allowance is used up; -1 (unlimited) and any positive count pass.
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.no_barcode_pick_over_max));
            return;
        }
        alert((builder) -> showNoBarcodeDialog(builder));
    }

    /**
     * An empty result is reported as a scan error. The match is against the spec of the row
     * captured when the scan arrived.
     */
    private void onBarcodeQueryResult(SalesPickGoodsData data, String scanCode, List list) {
        // The loading dialog was raised before the query in onScanGoodsBarcode.
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(R.string.scan_error));
            return;
        }

        // The query can return several goods, so the first one whose spec id equals the row's spec
        // is used.
        SmartGoodsInfoEx matchedGoods = null;
        for (SmartGoodsInfoEx item : ((List<SmartGoodsInfoEx>) list)) {
            if (item.getSpecId() == data.getSpecId()) {
                matchedGoods = item;
                break;
            }
        }

        if (matchedGoods == null) {
            showAndSpeak(getString(R.string.scan_error));
            return;
        }
        checkGoods(matchedGoods,scanCode);
    }

    /**
     * Runs after the server accepts completion. It clears the cart and pick numbers kept in
     * PreferenceStore, then showExitDialog chooses between the finished dialog and the lack
     * dialog.
     */
    private void onPickCompleted(Map map) {
        LoadingDialog.setLoading(false);
        showAndSpeak(getString(R.string.pick_finish));
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        showExitDialog();
    }

    /**
     * mComplete stays true after a failure, so picking stays blocked. Confirming retry resends the
     * whole completion through pickComplete.
     */
    private void onPickCompleteFailed(RequestError error) {
        alert(getString(R.string.pick_complete_error, error.getDetail()), getString(R.string.retry), confirmed -> {
            onPickCompleteConfirmed(confirmed);
        });
    }

    /**
     * Shown at completion when some rows fell short. Check swaps the list to the short rows; exit
     * leaves the screen.
     */
    private AlertDialog showLackGoodsDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.hide_goods))
                .setPositiveButton(getString(R.string.check), (dialog, which) -> showLackGoodsList(dialog, which))
                .setNegativeButton(getString(R.string.exit), (dialog, which) -> onExitCancelled(dialog, which)).setCancelable(false).show();
    }

    private void onPickCompleteConfirmed(Boolean confirmed) {
        if (confirmed) {
            pickComplete();
        }
    }

    /**
     * Shown at completion when every row reached its position quantity; its only button leaves the
     * screen.
     */
    private AlertDialog showCompleteDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.pick_finish)).setNegativeButton(getString(R.string.fragment_sales_stall_pick_confirm),
                (dialog, which) -> onExitConfirmed(dialog, which)).setCancelable(false).show();
    }

    /**
     * Decides from the matched goods' scan type whether the scan counts. Type 2 needs single scans
     * and a code not used before; the code is upper-cased, so the duplicate check and the stored
     * list ignore case. Type 1 is refused. Any other type counts one unit with no code attached.
     */
    private void checkGoods(SmartGoodsInfoEx matchedGoods, String scCodeStr) {
        String scCode = null;

        byte scanType = matchedGoods.getScanType();
        if (scanType == 2) {
            // Scan-once would fill the whole row from one code. For type 2 the box is unchecked
            // instead and this scan is not counted, so the user has to scan again.
            if (chkScanOnce.isChecked()) {
                showAndSpeak(getString(R.string.should_not_scan_once));
                chkScanOnce.setChecked(false);
                
                return;
            }

            scCode = scCodeStr.toUpperCase();
            int index = mScCodeList.indexOf(scCode);
            if (index >= 0) {
                showAndSpeak("唯一码不可重复扫描");
                return;
            }
        }

        if (scanType == 1) {
            showAndSpeak("指定拣货不支持箱码");
            return;
        }

        scanBarcodeSuccess(scCode);
    }

    /**
     * Replaces this screen with the print fragment for the pick, with no lack order. It passes
     * pick type 5 for an exception pick and 3 otherwise.
     */
    private void openPrintFragment(boolean isExceptionPick, SalesPickData mSalesPickData, DialogInterface dialog, int which) {
        SalesPrintFragment_.SalesPrintFragmentBuilder printFragmentBuilder = SalesPrintFragment_.builder();
        printFragmentBuilder.lackGoodsOrder(null);
        if (isExceptionPick) {
            printFragmentBuilder.pickType(5);
        } else {
            printFragmentBuilder.pickType(3);
        }
        printFragmentBuilder.pickOrder(mSalesPickData);
        SalesPrintFragment salesPrintFragment = printFragmentBuilder.build();
        getContainer().replaceFragment(salesPrintFragment);
    }

    /**
     * Confirm opens the print screen. Cancel goes back for an exception pick, or redisplays the
     * current row otherwise.
     */
    private AlertDialog buildPrintDialog(String goodsInfo, boolean isExceptionPick, SalesPickData mSalesPickData, AlertDialog.Builder builder) {
        return builder.setMessage(goodsInfo).setPositiveButton(getString(R.string.fragment_sales_stall_pick_confirm), (dialog, which) -> openPrintFragment(isExceptionPick, mSalesPickData, dialog, which))
                .setNegativeButton(ResourceUtils.getString2(R.string.cancel), (dialog, which) -> onPrintDialogNegative(isExceptionPick, dialog, which)).setCancelable(false).show();
    }

    private void onPrintDialogNegative(boolean isExceptionPick, DialogInterface dialog, int which) {
        if (isExceptionPick) {
            // getContainer can return null, so going back is done only when a container exists.
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
        } else {
            showGoodsInfo();
        }
    }

    /**
     * Removes only the records that were in the sent snapshot, so progress queued while the
     * request was in flight stays for the next send.
     */
    private void clearLostProgress(List list) {
        mLostProgressList.removeAll(list);
    }

    /**
     * A failed background send reacts only when the error detail contains the order-cancelled
     * text, and then routes to the fetch-order page. Otherwise the records stay queued and go out
     * with the next submit or with pickComplete.
     */
    private void handleFetchOrderError(RequestError error) {
        int index = error.getDetail().indexOf(getString(R.string.order_be_cancelled));
        if (index != -1) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment", 0);
            }
        }
    }

    /**
     * Handles the reply of a blocking submit, a list of stockout ids. Each id not seen before is
     * deducted from every row from the current index on. Example: a row with num 5 and
     * stockPickNum 5 holding stockout 42 with num 2 becomes 3 and 3, and 42 leaves its list. A row
     * that reaches 0 is removed, and i steps back so the next row is not skipped.
     */
    private void applyReturnedStockouts(List list) {
        LoadingDialog.setLoading(false);
        // The blocking submit sent the whole queue, so the queue is emptied here before the ids
        // are applied.
        mLostProgressList.clear();
        if (list.size() > 0) {
            for (Integer integer : (List<Integer>) list) {
                int stockoutId = integer.intValue();
                if (mReturnOrderStockoutId.contains(stockoutId)) {
                    continue;
                }
                mReturnOrderStockoutId.add(stockoutId);
                for (int i = mCurrentGoodsIndex; i < mGoodsDetailList.size(); i++) {
                    SalesPickGoodsData goodsData = mGoodsDetailList.get(i);
                    PickStockoutOrderData orderData = StreamSupport.stream(goodsData.getStockoutList()).filter(item -> stockoutId == item.getStockoutId()).findAny().orElse(null);
                    if (orderData != null) {
                        // Records operation 943 through DCDBHelper once for each deduction.
                        DCDBHelper.getInstants(getContext(), mApp).addOp("943");
                        goodsData.setNum(goodsData.getNum() - orderData.getNum());
                        goodsData.setStockPickNum(goodsData.getStockPickNum() - orderData.getNum());
                        goodsData.getStockoutList().remove(orderData);
                    }
                    if (goodsData.getNum() == 0) {
                        mGoodsDetailList.remove(goodsData);
                        --i;
                    }
                }
            }

        }
        // Redisplays the current row, which the loop above may have shortened or removed.
        showGoodsInfo();
    }

    /**
     * Handles a failed blocking submit. Besides the cancelled-order routing, a retry prompt
     * resends the whole queue through submitPickProgressByTime; declining leaves the records
     * queued.
     */
    private void onSubmitProgressFailed(StockoutPickProgress progress, boolean noBarcode, RequestError
            error) {
        int index = error.getDetail().indexOf(getString(R.string.order_be_cancelled));
        if (index != -1) {
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.openRoute("SalesPickFetchOrderFragment", 0);
            }
        }
        alert(getString(R.string.error, error.getDetail()), getString(R.string.retry), (Boolean retry) -> {
            onRetryConfirmed(progress, noBarcode, retry);
        });
    }

    /**
     * Resolves the promise from markLackDialog with the closed dialog and clears the field, which
     * returns scan handling to normal goods matching.
     */
    private void onMarkLackDismissed(Deferred deferred, DialogInterface dialog) {
        deferred.resolve((AlertDialog) mMarkLackDialog);
        mMarkLackDialog = null;
    }

    /**
     * Builds and shows the custom mark-lack dialog for the current row. The mark-all-lack button
     * appears only when the row's position id is 0 or below, and the SKU-lack and cancel-order
     * buttons are hidden. The current-lack-only box shows when isCurrentLack is true and mirrors
     * the pick_mark_current_lack setting. The dialog is returned so markLackDialog can attach its
     * dismiss listener.
     */
    private AlertDialog buildMarkLackDialog(boolean isCurrentLack, AlertDialog.Builder
            builder) {
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_stockout_mark_lack_goods, null);
        Button markAllLack = (Button) view.findViewById(R.id.button_mark_all_lack);
        markAllLack.setVisibility(goodsData.getPositionData().getPositionId() <= 0 ? View.VISIBLE : View.GONE);
        View markSKULack = view.findViewById(R.id.button_mark_sku_lack);
        markSKULack.setVisibility(View.GONE);
        View cancelOrder = view.findViewById(R.id.button_mark_cancel_lack);
        cancelOrder.setVisibility(View.GONE);
        final CheckBox chkCurrentLackOnly = (CheckBox) view.findViewById(R.id.chk_current_lack_only);
        chkCurrentLackOnly.setOnCheckedChangeListener((buttonView, isChecked) -> onLackCheckChanged(chkCurrentLackOnly, buttonView, isChecked));
        chkCurrentLackOnly.setVisibility(isCurrentLack ? View.VISIBLE : View.GONE);
        boolean isCheck = mApp.getBoolean("pick_mark_current_lack", false);
        chkCurrentLackOnly.setChecked(isCheck);
        AlertDialog alertDialog = builder.setCancelable(false).create();
        alertDialog.setView(view);
        String goodsInfo = getString(R.string.check_lack_goods, GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData.getGoodsName(), goodsData.getShortName(), goodsData.getGoodsNo(), goodsData.getSpecNo(), goodsData.getSpecName(), goodsData.getSpecCode(), goodsData.getBarcode()));
        TextView goodsInfoTextView = (TextView) view.findViewById(R.id.tv_goods_info);
        goodsInfoTextView.setText(goodsInfo);
        // Cancel also dismisses the dialog, and the dismiss listener then clears mMarkLackDialog.
        view.findViewById(R.id.button_mark_cancel).setOnClickListener(v -> alertDialog.cancel());
        markAllLack.setOnClickListener(v -> onMarkLackConfirmed(alertDialog, v));
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Saves the box state right away, so the next dialog opens with the same choice.
     */
    private void onLackCheckChanged(CheckBox chkCurrentLackOnly, CompoundButton buttonView, boolean
            isChecked) {
        mApp.putConfig("pick_mark_current_lack", chkCurrentLackOnly.isChecked());
    }

    /**
     * markGoodsLack runs before the dialog closes, while mMarkLackDialog still refers to it.
     */
    private void onMarkLackConfirmed(AlertDialog alertDialog, View v) {
        markGoodsLack();
        alertDialog.cancel();
    }

    /**
     * Finds the row by indexOf in the adapter's data, then checks that list item and scrolls it to
     * the top.
     */
    private void scrollToGoods(SalesPickGoodsData goodsData) {
        int index = mPickAdapter.getData().indexOf(goodsData);
        lvPickGoodsList.setItemChecked(index, true);
        lvPickGoodsList.smoothScrollToPositionFromTop(index, 0);
    }

    /**
     * Title line with a blue progress suffix. At index 2 of 7 rows it reads [3/7] after the
     * progress label. The total is the current list size, so it changes when rows are split off or
     * removed.
     */
    private void setPickType() {
        tvSeparatePickSortView.setText(Html.fromHtml(mSalesPickData.getTitle() + "<font color='#0000ff'> [" +
                getString(R.string.pick_progress)+ (mCurrentGoodsIndex + 1) + "/" + mGoodsDetailList.size() + "]</font>"));
    }

    private void showExitDialog() {
        // getmLackGoodsList both chooses the dialog and refills mLackGoodsList for the check
        // button.
        if (getmLackGoodsList()) {
            alert((builder) -> showCompleteDialog(builder));
        } else {
            alert((builder) -> showLackGoodsDialog(builder));
        }
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    /**
     * Asks whether to print, with the goods text as the message; buildPrintDialog's buttons handle
     * the answer.
     */
    private void showPrintDialog(SalesPickData mSalesPickData, boolean isExceptionPick, String
            goodsInfo) {
        alert((builder) -> buildPrintDialog(goodsInfo, isExceptionPick, mSalesPickData, builder));
    }

    /**
     * Clears the current adapter and replaces it with one over the short rows, then hides the
     * single-row panel so only the list shows.
     */
    private void showLackGoodsList(DialogInterface dialog, int which) {
        mPickAdapter.clear();
        mPickAdapter = new ScCodePickListAdapter(mLackGoodsList, mGoodsShowMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
        lvPickGoodsList.setVisibility(View.VISIBLE);
        rlPickGoodsInfo.setVisibility(View.GONE);
    }

    private void onExitCancelled(DialogInterface dialog, int which) {
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    private void onRetryConfirmed(StockoutPickProgress progress, boolean noBarcode, Boolean
            confirmed) {
        if (confirmed) {
            submitPickProgressByTime(progress, noBarcode);
        }
    }

    @AfterViews
    void onInitUI() {

        setTitle(getString(R.string.str_sc_code_pick));
        setHasOptionsMenu(true);
        // Records operation 956 when the screen opens.
        DCDBHelper.getInstants(getContext(), mApp).addOp("956");
        // Goods display mask comes from the goods_info setting, with 18 as the default.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mWarehouseId = mApp.getWarehouseId();
        chkScanOnce.setChecked(mApp.getBoolean("sales_batch_pick_scan_once", false));
        // When the whole pick has scan type 1, scan-once is hidden and forced off.
        if (mSalesPickData.getScanType() == 1) {
            chkScanOnce.setVisibility(View.GONE);
            chkScanOnce.setChecked(false);
        }
        mSounds = SoundEffectPlayer.getInstance(getActivity());

        mLostProgressList = new ArrayList<>();
        mGoodsDetailList = setPositionSortNo(mSalesPickData.getPickGoodsDataList());
        // A negative daily allowance means unlimited and is stored as -1. Otherwise remaining =
        // allowance minus already used, floored at 0. Example: allowance 5 with 7 used gives -2,
        // stored as 0.
        if (mSalesPickData.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = mSalesPickData.getNoBarcodePickEveryDayNum() - mSalesPickData.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }
        // Each row's position stock is the sum of its batch stock. While further positions remain,
        // the row asks only for min(num, stock): num 10 with stock 6 gives 6, and the rest moves
        // to the next position when lack is marked. On its last position the row asks for the full
        // num.
        Iterator goodsI = mGoodsDetailList.iterator();
        while (true) {
            if (!goodsI.hasNext()) {
                break;
            }
            SalesPickGoodsData data = (SalesPickGoodsData) goodsI.next();
            int stockNum = 0;
            for (PickBatchExpireInfo expireInfo : data.getPositionData().getStockDetailList()) {
                stockNum += expireInfo.getStockNum();
            }
            data.getPositionData().setStockNum(stockNum);
            if (data.getPositionList() != null && data.getPositionList().size() > 0) {
                data.setStockPickNum(data.getNum() > data.getPositionData().getStockNum() ? data.getPositionData().getStockNum() : data.getNum());
            } else {
                data.setStockPickNum(data.getNum());
            }
        }
        // The pick_show_goods_info setting hides the goods panel when true.
        llGoodsInfo.setVisibility(mApp.getBoolean("pick_show_goods_info", false) ? View.GONE : View
                .VISIBLE);
        mPickAdapter = new ScCodePickListAdapter(mGoodsDetailList, mGoodsShowMask);
        lvPickGoodsList.setAdapter(mPickAdapter);
        showGoodsInfo();
        mRequestId = UUID.randomUUID().toString();
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);
        // When the pick has exception orders, they are announced and listed in a separate activity
        // started with the REQUEST_PICK_EXCEPTION_ORDER request code.
        if (mSalesPickData.getExceptionOrderList() != null && mSalesPickData.getExceptionOrderList().size() > 0) {
            showAndSpeak(getString(R.string.exception_order_found));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(mSalesPickData).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }

    }

    /**
     * Gives rows with a negative position id the sort key zzz, so the string sort in
     * changeGoodsList places them after keys that start with digits or letters before z. The list
     * is changed in place and returned.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> list) {
        for (SalesPickGoodsData goodsData : list) {
            if (goodsData.getPositionData().getPositionId() < 0) {
                goodsData.getPositionData().setSortNo("zzz");
            }
        }
        return list;
    }

    /**
     * Builds the progress record for the finished current row and queues it. The quantity comes
     * from the position's pick count, not the row's, and the row's unique codes go with it. Each
     * caller advances the index afterwards.
     */
    protected StockoutPickProgress addProgress() {
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(mSalesPickData.getPickId());
        progress.setSpecId(goodsData.getSpecId());
        progress.setDefect(goodsData.isDefect());
        progress.setPositionId(goodsData.getPositionData().getPositionId());
        progress.setNum(goodsData.getPositionData().getPickNum());
        progress.setRequestId(mRequestId);

        progress.setStockGoodsScCodeList(goodsData.getScCodeList());

        mRequestId = UUID.randomUUID().toString();
        mLostProgressList.add(progress);
        return progress;
    }

    /**
     * Splits the current row when lack is marked and another position is left. Example: row num 10
     * with pickNum 6 gives a clone of num 4 at the next position, with pickNum 0 and stockPickNum
     * min(4, that stock) if more positions follow, else 4. The original keeps num 6 and
     * stockPickNum 6, so it counts as complete. With no further position the row is left unchanged
     * and the shortfall stays.
     */
    public void changeGoodsList() {
        //修改切片 设置pickNum
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex).clone();// 备份
        if (goodsData.getPositionList() == null || goodsData.getPositionList().size() <= 0) {
            return;
        }
        // 切片
        goodsData.setNum(goodsData.getNum() - goodsData.getPickNum());
        // The next position is cloned and its stock total is summed from its batch details, as
        // onInitUI does for the first position.
        PickPositionData newPositionData = goodsData.getPositionList().get(0).clone();
        int stockNum = 0;
        for (PickBatchExpireInfo expireInfo : newPositionData.getStockDetailList()) {
            stockNum += expireInfo.getStockNum();
        }
        newPositionData.setStockNum(stockNum);
        goodsData.setPositionData(newPositionData);
        // Drops that position from the clone's list, so a later split on the clone goes to the
        // position after it.
        goodsData.getPositionList().remove(0);
        goodsData.setPickNum(0);
        if (goodsData.getPositionList().size() > 0) {
            goodsData.setStockPickNum(goodsData.getNum() > goodsData.getPositionData().getStockNum() ? goodsData.getPositionData().getStockNum() : goodsData.getNum());
        } else {
            goodsData.setStockPickNum(goodsData.getNum());
        }
        // 因为切片 改变原有商品列表
        mGoodsDetailList.add(goodsData);
        mGoodsDetailList.get(mCurrentGoodsIndex).setNum(mGoodsDetailList.get(mCurrentGoodsIndex).getPickNum());
        mGoodsDetailList.get(mCurrentGoodsIndex).setStockPickNum(mGoodsDetailList.get(mCurrentGoodsIndex).getPickNum());
        // 重新排序
        if (!isReverse)
            Collections.sort(mGoodsDetailList, (data1,
                                                data2) -> data1.getPositionData().getSortNo().compareTo(data2.getPositionData().getSortNo()));
        mPickAdapter.notifyDataSetChanged();
    }

    /**
     * Speaks and shows the cart number.
     */
    @Click(R.id.iv_jhc_info)
    public void getJhcInfo() {
        showAndSpeak(getString(R.string.jhc_info, mCartNo));
    }

    /**
     * Saves the scan-once choice, except on a scan type 1 pick, where onInitUI hides the box and
     * forces it off.
     */
    @CheckedChange(R.id.chk_scan_once)
    void onScanOnceChange(boolean scanOnce) {
        if (mSalesPickData.getScanType() == 1) {
            return;
        }
        mApp.putConfig("sales_batch_pick_scan_once", scanOnce);
    }

    /**
     * Ignored after completion. Otherwise it reloads the mask and redraws both the row panel and
     * the list.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        if (mComplete) {
            return;
        }
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        showGoodsInfo();
        mPickAdapter.setGoodsShowMask(mGoodsShowMask);
    }

    /**
     * Refills mLackGoodsList with rows whose pickNum is below stockPickNum. It returns true only
     * when there are none; isPickEnough stays false, so any short row gives false.
     */
    public boolean getmLackGoodsList() {
        mLackGoodsList = new ArrayList<>();
        boolean isPickEnough = false;
        for (int i = 0; i < mGoodsDetailList.size(); i++) {
            SalesPickGoodsData goodsData = mGoodsDetailList.get(i);
            if (goodsData.getPickNum() < goodsData.getStockPickNum()) {
                mLackGoodsList.add(goodsData);
            }
        }
        if (mLackGoodsList.size() == 0) {
            return true;
        }
        return isPickEnough;
    }

    /**
     * Shows the brief goods-info hint and records operation 533.
     */
    @Click(R.id.iv_show_goods_info)
    public void showToast() {
        showMessage(getString(R.string.str_goods_info_brief));
        DCDBHelper.getInstants(getContext(), mApp).addOp("533");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the one onOptionsItemSelected checks for.
        MenuItem settingMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.set_goods_show));
        settingMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The display settings screen is refused once picking is over.
                if (mComplete || mCurrentGoodsIndex >= mGoodsDetailList.size()) {
                    showAndSpeak(getString(R.string.pick_finished_operation_error));
                    return false;
                }
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
        }
        return false;
    }

    /**
     * Entry point for each scan, registered only while the fragment is resumed. Checks run in
     * order: finished or blocked state, an open dialog, the mark-lack position check, an exact
     * barcode match, the duplicate unique-code check, and only then a server lookup.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver
            .RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") String barcodeScan) {
        if (mComplete) {
            return;
        }
        if (noticeUnablePick()) {
            return;
        }

        if (isDialogShown()) {
            return;
        }
        // While the mark-lack dialog is open, the scan must equal the current position number
        // (case ignored) to confirm the lack.
        if (mMarkLackDialog != null) {
            SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
            if (!barcodeScan.equalsIgnoreCase(goodsData.getPositionData().getPositionNo())) {
                showAndSpeak(getString(R.string.position_scan_error));
                return;
            }
            JournalLogger.logMessage(TAG + "拣货标记缺货，扫描货位" + barcodeScan);
            markGoodsLack();
            mMarkLackDialog.dismiss();
            return;
        }

        // A match on the row's trimmed barcode, ignoring case, counts one unit with no unique
        // code.
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        String barcode = goodsData.getBarcode().trim();
        if (barcode.equalsIgnoreCase(barcodeScan)) {
            JournalLogger.logMessage(TAG + "条码比对成功" + barcodeScan);
            scanBarcodeSuccess(null);
            return;
        }

        // Any other scan may be a unique code, and one already counted is refused before the
        // server is called.
        int index = mScCodeList.indexOf(barcodeScan.toUpperCase());
        if (index >= 0) {
            showAndSpeak("唯一码不可重复扫描");
            return;
        }

        JournalLogger.logMessage(TAG + "条码不匹配，调用接口查询" + barcodeScan);
        LoadingDialog.setLoading(true);
        // Queries goods by the scanned text for this warehouse; onBarcodeQueryResult matches the
        // reply.
        api().goods()
                .queryGoodsByBarcode(mWarehouseId, barcodeScan, 6, 0)
                .done((list) -> {
                    onBarcodeQueryResult(goodsData, barcodeScan, list);
                });
    }

    /**
     * Counts a valid scan on the current row. With scan-once the row fills to stockPickNum at
     * once; otherwise it rises by one, and any unique code is stored both on this screen and on
     * the row. Once pickNum reaches stockPickNum, a row whose num is larger is marked lack.
     * Otherwise its progress is queued, the index advances, and either completion or a submit
     * follows.
     */
    protected void scanBarcodeSuccess(String scCode) {
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        if (chkScanOnce.isChecked()) {
            goodsData.setPickNum(goodsData.getStockPickNum());
            goodsData.getPositionData().setPickNum(goodsData.getStockPickNum());
            tvGoodsNum.setText(goodsData.getPickNum() + " / " + goodsData.getStockPickNum());
            refreshList(goodsData);
            mPickAdapter.notifyDataSetChanged();
            // Example: num 10 at a position holding 6 gives stockPickNum 6. Filling to 6 leaves 4,
            // so the row goes to markGoodsLack.
            if (goodsData.getStockPickNum() < goodsData.getNum()) {
                markGoodsLack();
            } else {
                StockoutPickProgress progress = addProgress();
                if (++mCurrentGoodsIndex >= mGoodsDetailList.size()) {
                    pickComplete();
                    return;
                }
                submitPickProgressTransit(progress, false);
            }
        } else {
            mSounds.playSound(1);
            goodsData.setPickNum(goodsData.getPickNum() + 1);
            goodsData.getPositionData().setPickNum(goodsData.getPositionData().getPickNum() + 1);
            tvGoodsNum.setText(goodsData.getPickNum() + " / " + goodsData.getStockPickNum());
            if (StringUtils.isNotEmpty(scCode)) {
                mScCodeList.add(scCode);
                goodsData.getScCodeList().add(scCode);
            }
            refreshList(goodsData);
            
            if (goodsData.getPickNum() >= goodsData.getStockPickNum()) {
                if (goodsData.getPickNum() < goodsData.getNum()){
                    markGoodsLack();
                } else {
                    StockoutPickProgress progress = addProgress();
                    // pickComplete sends the record just queued, so the last row needs no separate
                    // submit.
                    if (++mCurrentGoodsIndex >= mGoodsDetailList.size()) {
                        pickComplete();
                        return;
                    }
                    submitPickProgressTransit(progress, false);
                }
            }
        }
    }

    public void refreshList(SalesPickGoodsData goodsData) {
        mPickAdapter.notifyDataSetChanged();
        if (goodsData != null)
            scrollToGoods(goodsData);
    }

    /**
     * 标记此商品缺货，并且记录
     */
    void markGoodsLack() {
        // The index is already past the last row, so completion is sent instead.
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return;
        }
        SalesPickGoodsData data = mGoodsDetailList.get(mCurrentGoodsIndex);
        StockoutPickProgress progress = new StockoutPickProgress();
        progress.setPickId(mSalesPickData.getPickId());
        progress.setSpecId(data.getSpecId());
        progress.setDefect(data.isDefect());
        progress.setPositionId(data.getPositionData().getPositionId());
        // Sends the row's own pick count, the quantity actually taken, which may be below
        // stockPickNum.
        progress.setNum(data.getPickNum());
        progress.setRequestId(mRequestId);
        // With a next position the split row shares this code list and sends it with its own
        // progress, so the codes go with this record only when there is no split.
        if (data.getPositionList() == null || data.getPositionList().size() <= 0) {
            progress.setStockGoodsScCodeList(data.getScCodeList());
        }

        mRequestId = UUID.randomUUID().toString();
        // Splitting before the index moves leaves the original row with num equal to what was
        // picked, and the rest waits as a new row.
        changeGoodsList();
        if (++mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            // Queued before pickComplete so the completion request carries it.
            mLostProgressList.add(progress);
            pickComplete();
            return;
        }
        mLostProgressList.add(progress);
        submitPickProgressTransit(progress, false);
    }

    /**
     * Opens at most one mark-lack dialog; a second call while one is open returns null. The
     * transformer builds and shows the dialog, and the returned promise resolves with it once it
     * is dismissed.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder,
            AlertDialog> builderAlertDialogTransformer) {
        if (mMarkLackDialog != null) {
            return null;
        }
        mMarkLackDialog = builderAlertDialogTransformer.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject();
        mMarkLackDialog.setOnDismissListener(dialog -> onMarkLackDismissed(deferred, dialog));
        return deferred.promise();
    }

    @Click(R.id.btn_stockout_mark_goods_lack)
    void onMarkLackButtonClicked() {
        markLackGoodsDialog(false);
    }

    /**
     * Opens the mark-lack dialog unless picking is finished. isCurrentLack only controls whether
     * the current-lack-only box is shown.
     */
    public void markLackGoodsDialog(boolean isCurrentLack) {
        if (noticeUnablePick()) {
            return;
        }
        markLackDialog((builder) -> buildMarkLackDialog(isCurrentLack, builder));
    }

    /**
     * Fills the row panel. The name fields and the other identifiers are formatted separately with
     * the same mask, and each view hides when its text is empty.
     */
    public void setGoodsName(SalesPickGoodsData data) {
        String goodsNameStr = GoodsInfoUtils.getInfo(mGoodsShowMask, data.getGoodsName(), data.getShortName(), null, null, null, null, null);
        tvGoodsName.setVisibility(TextUtils.isEmpty(goodsNameStr) ? View.GONE : View.VISIBLE);
        tvGoodsName.setText(goodsNameStr);
        String otherInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, null, null, data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode());
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(otherInfo) ? View.GONE : View.VISIBLE);
        tvGoodsOtherInfo.setText(otherInfo);

        boolean isShowBaseUnit = mApp.getBoolean("show_basic_unit", false);
        llBasicUnit.setVisibility(isShowBaseUnit ? View.VISIBLE : View.GONE);

        boolean isDisPlayImg = mApp.getBoolean("show_image", true);
        // The image loads even when the show_image setting hides it, and the name tag shows in its
        // place.
        ImageLoadUtils.loadImage(getContext(), data.getImgUrl(), ivGoodsImg);
        ivGoodsImg.setVisibility(isDisPlayImg ? View.VISIBLE : View.GONE);
        tvGoodsNameTag.setVisibility(isDisPlayImg ? View.GONE : View.VISIBLE);

        // Splits num into auxiliary and base units: num 25 with unitRatio 12 shows 2 [aux] 1
        // [unit]. A ratio of 0 shows 0 auxiliary units and the whole num.
        int auxNum = 0;
        int num = data.getNum();
        if (data.getUnitRatio() != 0) {
            auxNum = (int) (data.getNum() / data.getUnitRatio());
            num = (int) (data.getNum() % data.getUnitRatio());
        }

        String auxUnit = data.getAuxName();
        String unit = data.getUnitName();
        tvBaseUnit.setText(auxNum + " [" + auxUnit + "] " + num + " [" + unit + "] ");
    }

    /**
     * Fills the current row without scanning, then follows the same lack-or-queue rule as
     * scanBarcodeSuccess, with the queued record flagged as no-barcode.
     */
    protected void noBarcodePickGoods() {
        SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
        // Counts each spec only once against the allowance. The set always grows, so -1 (unlimited)
        // is counted too. Its size is the count sent with pickComplete.
        if (noBarcodeSet.add(goodsData.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum--;
        }
        goodsData.setPickNum(goodsData.getStockPickNum());
        goodsData.getPositionData().setPickNum(goodsData.getStockPickNum());
        refreshList(goodsData);
        goodsData.setCurrent(false);
        if (goodsData.getStockPickNum() < goodsData.getNum()) {
            markGoodsLack();
        } else {
            StockoutPickProgress progress = addProgress();
            progress.setNoBarcode(true);
            if (++mCurrentGoodsIndex == mGoodsDetailList.size()) {
                pickComplete();
                return;
            }
            submitPickProgressTransit(progress, true);
        }
    }

    /**
     * Returns true when picking must stop: either it is already complete, or the index is past the
     * last row, in which case completion is sent first.
     */
    protected boolean noticeUnablePick() {
        if (mComplete) {
            return true;
        }
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return true;
        }
        return false;
    }

    /**
     * Returns false when no row has any picked count, at the first row, or after completion.
     * Returns true while a dialog is shown, and otherwise defers to BaseGoodsFragment.
     */
    @Override
    public boolean onBackPressed() {
        SalesPickGoodsData nohandledData = StreamSupport.stream(mGoodsDetailList)
                .filter(i -> i.getPickNum() != 0).findFirst().orElse(null);
        if (nohandledData == null) {
            return false;
        }
        if (mCurrentGoodsIndex == 0 || mComplete) {
            return false;
        }
        if (isDialogShown()) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Speaks and shows the same prompt. The position text goes through ToastHelper.spaceOut for
     * speech only, and goods details are added to both when pick_speak_goods_name is on.
     */
    public void speakInfo(SalesPickGoodsData goodsData, String speakStr, String str) {
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData.getGoodsName(), goodsData.getShortName(), goodsData.getGoodsNo(), goodsData.getSpecNo(), goodsData.getSpecName(), goodsData.getSpecCode(), goodsData.getBarcode());
        StringBuffer sbSpeak = new StringBuffer();
        StringBuffer sbShow = new StringBuffer();
        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            sbSpeak.append(ToastHelper.spaceOut(speakStr));
            sbSpeak.append(str);
            sbSpeak.append("，");
            sbSpeak.append(goodsInfo);
            sbShow.append(speakStr);
            sbShow.append(str);
            sbShow.append("，");
            sbShow.append(goodsInfo);
        } else {
            sbSpeak.append(ToastHelper.spaceOut(speakStr));
            sbSpeak.append(str);
            sbShow.append(speakStr);
            sbShow.append(str);
        }
        ttsUtil.speak(sbSpeak.toString());
        showMessage(sbShow.toString());
    }

    /**
     * Key 5 repeats the prompt for the current row: the position, the pick label, stockPickNum and
     * the unit. A row with no unit name gets the default stored on it. Past the last row, every
     * key goes to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_5) {
            SalesPickGoodsData goodsData = mGoodsDetailList.get(mCurrentGoodsIndex);
            DCDBHelper.getInstants(getContext(), mApp).addOp("534");
            if (StringUtils.isEmpty(goodsData.getUnitName())) {
                goodsData.setUnitName(getString(R.string.goods_unit));
            }
            speakInfo(goodsData, goodsData.getPositionData().getPositionNo(), getString(R.string.str_receive_pick_2) + goodsData.getStockPickNum() + goodsData.getUnitName());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prepares and shows the current row, skipping rows that need nothing. Stockouts returned by
     * the server are stripped; a row with no short stockout is removed and the next one tried; a
     * row flagged as not needing a pick is queued as done and passed over.
     */
    boolean showGoodsInfo() {
        if (mComplete) {
            return false;
        }
        if (mCurrentGoodsIndex >= mGoodsDetailList.size()) {
            pickComplete();
            return true;
        }

        SalesPickGoodsData log = mGoodsDetailList.get(mCurrentGoodsIndex);
        // Example: stockouts 41 (num 2) and 42 (num 3) on a row of num 5, with 42 returned, leave
        // only 41 and set returnStockoutNum to 3. i steps back after each removal so the next
        // entry is not skipped.
        int returnStockoutNum = 0;
        for (int i = 0; i < log.getStockoutList().size(); i++) {
            PickStockoutOrderData stockoutOrderData = log.getStockoutList().get(i);
            if (mReturnOrderStockoutId.contains(stockoutOrderData.getStockoutId())) {
                returnStockoutNum += stockoutOrderData.getNum();
                log.getStockoutList().remove(stockoutOrderData);
                i--;
            }
        }

        // Counts the stockouts still short. Zero, which includes an empty list, means the row is
        // already covered.
        long lackStockoutNum = StreamSupport.stream(log.getStockoutList()).filter(i -> i.getPickNum() < i.getNum()).count();
        if (lackStockoutNum == 0) {
            mGoodsDetailList.remove(log);
            mPickAdapter.notifyDataSetChanged();
            showGoodsInfo();
            return true;
        }

        // The row shrinks by the returned quantity: num 5 minus 3 gives 2, and stockPickNum
        // becomes min(2, position stock) if more positions remain, else 2.
        if (returnStockoutNum > 0) {
            log.setNum(log.getNum() - returnStockoutNum);
            if (log.getPositionList() != null && log.getPositionList().size() > 0) {
                log.setStockPickNum(log.getNum() > log.getPositionData().getStockNum() ? log.getPositionData().getStockNum() : log.getNum());
            } else {
                log.setStockPickNum(log.getNum());
            }
        }
        setPickType();
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
        tvStockNum.setText(String.valueOf(log.getPositionData().getStockNum()));
        // A row that needs no pick gets its position count set to stockPickNum and is queued
        // without scanning.
        if (log.isNotNeedPick()) {
            log.getPositionData().setPickNum(log.getStockPickNum());
            StockoutPickProgress progress = addProgress();
            if (++mCurrentGoodsIndex >= mGoodsDetailList.size()) {
                pickComplete();
                return false;
            }
            submitPickProgressTransit(progress, false);
            return true;
        }
        setGoodsName(log);
        tvPositionNo.setText(log.getPositionData().getPositionNo());
        tvGoodsNum.setText(log.getPickNum() + " / " + log.getStockPickNum());
        if (StringUtils.isEmpty(log.getUnitName())) {
            log.setUnitName(getString(R.string.goods_unit));
        }
        // Announces the position and the quantity to take from it.
        speakInfo(log, log.getPositionData().getPositionNo(), " ," + log.getStockPickNum() + log.getUnitName());

        mPickAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Background send of a snapshot of the whole queue, not just this record, so earlier failed
     * records go out again too. Only the snapshot is removed on success. The noBarcode flag is set
     * on this record, which is already queued.
     */
    public void submitPickProgress(StockoutPickProgress progress, boolean noBarcode) {
        progress.setNoBarcode(noBarcode);
        List<StockoutPickProgress> sent = new ArrayList<>(mLostProgressList);
        api().pick().markGoodsPicked(sent).done((records) -> {
            clearLostProgress(sent);
        }).fail((error) -> {
            handleFetchOrderError(error);
        });
    }

    /**
     * Blocking send of the whole queue behind the loading dialog. The reply's stockout ids go to
     * applyReturnedStockouts, which also empties the queue and shows the next row.
     */
    public void submitPickProgressByTime(StockoutPickProgress progress, boolean noBarcode) {
        long goodsId = progress.getSpecId();
        progress.setNoBarcode(noBarcode);
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done((records) -> {
            applyReturnedStockouts(records);
        }).fail((error) -> {
            onSubmitProgressFailed(progress, noBarcode, error);
        });
    }

    /**
     * Chooses the send mode. When mCancelOrderNotPick is set, the send blocks and the next row
     * shows after the reply; otherwise it runs in the background and the next row shows at once.
     */
    public void submitPickProgressTransit(StockoutPickProgress progress, boolean noBarcode) {
        if (mCancelOrderNotPick) {
            submitPickProgressByTime(progress, noBarcode);
        } else {
            submitPickProgress(progress, noBarcode);
            showGoodsInfo();
        }
    }

    /**
     * Marks the task finished before sending, so later scans and display refreshes stop. Sends the
     * pick id, every record still queued and the number of specs picked without a barcode.
     */
    public void pickComplete() {
        mComplete = true;
        LoadingDialog.setLoading(true);

        api().pick().submitPickComplete(mSalesPickData.getPickId(), mLostProgressList,
                noBarcodeSet.size())
                .done((records) -> {
                    onPickCompleted(records);
                }).fail((error) -> onPickCompleteFailed(error));
    }
}
