/*
 * Runs a picking session for one pick list on a scanner device, so that each row of goods at a
 * position goes from unpicked (status 0) to fully picked (1) or short (-1). A scan is first
 * matched locally against barcodes already known to be one-to-one, and is otherwise looked up on
 * the server. Marking a row short goes through a dialog; while that dialog is open, a scan
 * confirms the row's position. Every status change adds a record to mLostProgressList and sends
 * the whole pending list, which is cleared once the server accepts it. When sort-speak is on,
 * mCurrentGoodsIndex steps through the rows in order and reads each position aloud, and only that
 * row may be scanned or marked. Finishing submits the list, then opens printing or offers
 * consignment, and returns to the fetch-order route.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.StringUtils;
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
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ShowPickOrderInfoActivity_;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastHelper;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.ToastUtils;

import java.lang.reflect.Field;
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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.activity_pick_electric)
public class ElectricPickingListFragment extends BaseGoodsFragment {

    /**
     * Pick list handed in as an argument; it supplies the rows, pick id, title, daily no-barcode
     * quota, exception orders and print settings read throughout.
     */
    @FragmentArg
    SalesPickData mSalesPickOrder;
    /**
     * Cart number that the floating button reads aloud.
     */
    @FragmentArg
    String mCartNo;

    @App
    Erp3Application mApp;
    @ViewById(R.id.tv_separate_pick_sort)
    ScrollingTextView tvSeparatePickSort;
    @ViewById(R.id.lv_elec_sorting)
    ListView lvElecSorting;

    ElecSortingAdapter mAdapter;
    /**
     * Print-failure dialog, kept so that a second failure list is not shown while one is still
     * open.
     */
    PrintFailListDialog mDialog;
    /**
     * Rows in display order. changeGoodsList appends rows and re-sorts this list, so a stored
     * index can point at a different row afterwards.
     */
    List<SalesPickGoodsData> mGoodsList;

    SoundEffectPlayer mSounds;

    private Handler mHandler;

    /**
     * Non-null only while the mark-lack dialog is open. markLackDialog will not open a second one,
     * and onScanBarcode treats scans as position confirmations while it is set.
     */
    private Dialog mMarkLackDialog;

    /**
     * Quantity typed in the mark-lack dialog, kept as text and parsed in handleGoods; a full pick
     * overwrites it with the row quantity.
     */
    private String mLackNum;
    private short mWarehouseId;

    /**
     * Barcodes that a server search resolved to exactly one goods; later scans of these are
     * matched against the rows without another request.
     */
    private final Set<String> mOneToOneBarcodeMap = new HashSet<>();
    /**
     * Progress records not yet accepted by the server. Each submit sends the entire list and
     * clears it on success, so records that failed earlier are sent again.
     */
    List<StockoutPickProgress> mLostProgressList = new ArrayList<>();

    /**
     * Sort-speak mode: rows are voiced one by one and must be handled in list order.
     */
    private boolean mSortSpeak = false;

    /**
     * Remaining no-barcode picks for today. -1 means no limit, because the dialog hides the option
     * only at 0 and the count is decremented only while it is above 0.
     */
    private int mNoBarcodePickNum;

    /**
     * Row currently voiced in sort-speak mode. It equals the list size once every row is done, so
     * readers check the bound before get().
     */
    private int mCurrentGoodsIndex = 0;
    /**
     * Aisle of the last fully spoken position, used by playPickVoice to shorten the next
     * announcement.
     */
    private String mPrevAisleNo = "";
    /**
     * Row whose mark-lack dialog is open, or -1 when none is.
     */
    private int mSelectedGoodsPosition = -1;
    /**
     * Spec ids picked without a barcode. A set, so a spec counts once toward both the quota and
     * the count sent with the final submit.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    /**
     * Id attached to the next progress record; it is regenerated after each use so that every
     * record carries its own id.
     */
    private String mRequestId;
    /**
     * When set, single-row submits use submitCurrentGoodsByTime, which blocks with a loading
     * dialog, offers a retry and applies the order ids the server returns.
     */
    boolean mCancelOrderNotPick = false;
    /**
     * Order ids already applied by onReturnOrdersReceived, so an id returned again does not
     * subtract quantities twice.
     */
    List<Integer> mReturnOrderLilst = new ArrayList<>();

    /**
     * When above 0, a position-scan lack mark is refused if the position holds more stock than
     * this.
     */
    int limitStockNum = 0;

    /**
     * True means a lack is confirmed by scanning the row's position; false shows a confirm button
     * instead. It is the inverse of the pda_mark_lack_without_scan_position setting.
     */
    boolean markLackScanPosition = true;

    @Click(R.id.fab)
    public void getJhcInfo() {
        showAndSpeak(getString(R.string.picking_print_order_jhc, mCartNo));
    }

    @AfterViews
    void onInitUI() {
        // Handler on the UI thread's looper; submit callbacks post their list scrolling through
        // it.
        mHandler = new Handler(Looper.myLooper());
        mSortSpeak = mApp.getBoolean("pick_electrict_sort_speak", false);
        mWarehouseId = mApp.getWarehouseId();
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        DCDBHelper.getInstants(getContext(),mApp).addOp("504");
        setHasOptionsMenu(true);
        setTitle(TextUtils.isEmpty(mSalesPickOrder.getTitle()) ? getStringRes(R.string.picking_order) : mSalesPickOrder.getTitle());
        // Normalises sort keys, statuses and stock totals on the incoming rows before the adapter
        // sees them.
        mGoodsList = setPositionSortNo(mSalesPickOrder.getPickGoodsDataList());
        mSounds = SoundEffectPlayer.getInstance(getActivity());
        // Reads element 0 unconditionally, so the pick list must contain at least one row.
        setAisleFlags();
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property",0);
        mAdapter = new ElecSortingAdapter(mGoodsList, mGoodsShowMask, screenWidth, true, mGoodsProMask);
        mAdapter.setContext(getContext());
        mAdapter.setShowStockNumAndBasicUnit(mApp.getBoolean("show_stock_num", false), mApp.getBoolean("show_basic_unit", false));
        lvElecSorting.setAdapter(mAdapter);
        mAdapter.setShowPositionAndGoodsInfo(mApp.getBoolean("showPosition", true), mApp.getBoolean("showGoodsInfo", true));

        tvSeparatePickSort.setText(mSalesPickOrder.getTitle() + mSalesPickOrder.getPickNo());
        tvSeparatePickSort.setMarqueeEnable(true);
        tvSeparatePickSort.setFocusable(true);
        tvSeparatePickSort.requestFocus();

        // A negative daily quota means unlimited and becomes -1. Otherwise the remaining count is
        // quota minus used, floored at 0; for example, quota 5 with 7 used gives -2, which is
        // floored to 0 and hides the no-barcode option.
        if(mSalesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = mSalesPickOrder.getNoBarcodePickEveryDayNum() - mSalesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }
        // First request id; submitCurrentGoods, submitCurrentGoodsByTime and addProgress replace
        // it after every record they create.
        mRequestId = UUID.randomUUID().toString();
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);

        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);

        // Announces the first row straight away in sort-speak mode; the bound check covers an
        // index already past the end.
        if (mSortSpeak && mCurrentGoodsIndex < mGoodsList.size()) {
            playPickVoice(mGoodsList.get(mCurrentGoodsIndex));
        }
        // Any exception orders on the pick list are announced and shown in a separate screen
        // before picking starts.
        if (mSalesPickOrder.getExceptionOrderList() != null && mSalesPickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getStringRes(R.string.order_exception_flag_tips));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(mSalesPickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    /**
     * Gives each row an aisle flag of 0 or 1 that flips whenever the aisle changes from the
     * previous row, so neighbouring aisles alternate. For example, aisles A, A, B, C give 0, 0, 1,
     * 0. When either row's aisle number is null, the row copies the previous flag. The flags are
     * recomputed after every re-sort.
     */
    private void setAisleFlags() {
        SalesPickGoodsData prev = mGoodsList.get(0);
        prev.setAisleFlag(0);
        for (int i = 1; i < mGoodsList.size(); i++) {
            SalesPickGoodsData current = mGoodsList.get(i);
            prev = mGoodsList.get(i - 1);
            int falg = 0;

            if (current.getPositionData() == null) {
                falg |= 1;
            }
            if (prev.getPositionData() == null) {
                falg |= 1;
            }

            if (current.getPositionData().getAisleNo() == null) {
                falg |= 1;
            }
            if (prev.getPositionData().getAisleNo() == null) {
                falg |= 1;
            }

            if (falg != 0) {
                current.setAisleFlag(prev.getAisleFlag());
                continue;
            }
            // Aisles are compared exactly here, while playPickVoice compares them ignoring case.
            if (current.getPositionData().getAisleNo().equals(prev.getPositionData().getAisleNo())) {
                current.setAisleFlag(prev.getAisleFlag());
            } else {
                current.setAisleFlag(prev.getAisleFlag() == 0 ? 1 : 0);
            }
        }
    }

    /**
     * Builds the spoken position. When the aisle matches the previous announcement, ignoring case,
     * only the part after the aisle prefix is spoken. For example, aisle A01 with position
     * A01-02-03 leaves -02-03, which becomes 0203 once the dashes are removed. An empty aisle
     * neither shortens the text nor updates mPrevAisleNo.
     */
    private void playPickVoice(SalesPickGoodsData goodsData) {
        String positionNo = goodsData.getPositionData().getPositionNo();
        int num = goodsData.getNum();
        String aisleNo = goodsData.getPositionData().getAisleNo();
        String postion;
        if(!TextUtils.isEmpty(aisleNo)) {
            if (aisleNo.equalsIgnoreCase(mPrevAisleNo)) {
                // same aisle as the previous goods: only speak the part after the aisle number
                if (aisleNo.length() < positionNo.length() && positionNo.startsWith(aisleNo)) {
                    postion = org.apache.commons.lang3.StringUtils.substring(positionNo, aisleNo.length());
                } else {
                    postion = positionNo;
                }
                String speakPosition = org.apache.commons.lang3.StringUtils.remove(postion, '-');
                // In the shortened case a sound effect plays first, and the speech is posted 550
                // ms later through a new Handler.
                mSounds.playSound(1);
                new Handler().postDelayed( () -> speakDelayedInfo(goodsData, speakPosition, num), 550);
                return;
            }
            mPrevAisleNo = aisleNo;
        }
        // Any other case records nothing extra and speaks the whole position with its dashes
        // removed.
        postion = org.apache.commons.lang3.StringUtils.remove(positionNo, '-');
        String info = " , " + num + goodsData.getUnitName();
        speakInfo(goodsData, postion, info);
    }

    private void speakDelayedInfo(SalesPickGoodsData goodsData, String postion, int num) {
        String info = " , " + num + goodsData.getUnitName();
        speakInfo(goodsData, postion, info);
    }

    public void speakInfo(SalesPickGoodsData goodsData, String postion, String info) {
        // The goods text follows the same mask the list uses, so it changes when the display
        // settings change.
        String goodsInfo = GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData);
        StringBuilder speak = new StringBuilder();
        StringBuilder msg = new StringBuilder();
        if (mApp.getBoolean("pick_speak_goods_name", false)) {
            // The spoken text passes the position through ToastHelper.spaceOut, while the
            // displayed message keeps it as it is; the goods text is added only when
            // pick_speak_goods_name is on.
            speak.append(ToastHelper.spaceOut(postion)).append(info).append("，").append(goodsInfo);
            msg.append(postion).append(info).append("，").append(goodsInfo);
        } else {
            speak.append(ToastHelper.spaceOut(postion)).append(info);
            msg.append(postion).append(info);
        }
        ttsUtil.speak(speak.toString());
        showMessage(msg.toString());
    }

    /**
     * @param repaintList 打印失败的订单
     */
    private void showPrintListDialog(final List<ErrorMessage> repaintList) {

        // Returns at once while a failure list is already on screen, so repeated callbacks do not
        // stack dialogs.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 80% of the screen width.
        mDialog = new PrintFailListDialog(getContext(), (int) (0.8 * dm.widthPixels));
        mDialog.setErpApi(api());
        int colorInt = getResources().getColor(R.color.allot_fgcolor);
        // The colour resource is turned into a #-prefixed hex string for the dialog's hint.
        String color = "#" + Integer.toHexString(colorInt);
        mDialog.setErrorMessage(getString(R.string.repaint_single_hint), color);
        // Rewrites the passed messages in place: the number becomes the order name and the error
        // text is prefixed with the order number.
        for (ErrorMessage tips : repaintList) {
            tips.setNo(tips.getOrderName());
            tips.setError(tips.getOrderNo() + "  " + tips.getError());
        }
        mDialog.setData(repaintList, false);
        // The print button hands back which rows were checked, and onRepaintSelected turns them
        // into order ids.
        mDialog.setPrintListener((listView, confirmText) -> onRepaintSelected(repaintList, listView, confirmText));
        mDialog.setCancelListener(() -> dismissPrintFailDialog());
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void dismissPrintFailDialog() {
        mDialog.dismiss();
    }

    private void onRepaintSelected(final List<ErrorMessage> repaintList, SparseBooleanArray listView, String confirmText) {
        // Keys of the SparseBooleanArray are row positions in repaintList; only keys whose value
        // is true count as selected.
        int len = listView.size();
        List<Integer> repaintIds = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            int key = listView.keyAt(i);
            ErrorMessage stockoutSaleErrorTips = repaintList.get(key);
            if (listView.get(key)) {
                repaintIds.add(stockoutSaleErrorTips.getOrderId());
            }
        }
        //如果点击重打印时没有点选，需将所有的都重打印
        if (repaintIds.size() == 0) {
            for (ErrorMessage repaintOrder : repaintList) {
                repaintIds.add(repaintOrder.getOrderId());
            }
        }
        onRepaint(repaintIds);
    }

    /**
     * The loading dialog stays up until onRepaintDone; no failure callback is attached to the
     * request.
     */
    private void onRepaint(List<Integer> idList) {
        LoadingDialog.setLoading(true);
        api().sales().reprintOrders(idList,"").done(v -> onRepaintDone(v));
    }

    private void onRepaintDone(List errorList) {
        LoadingDialog.setLoading(false);
        // An empty error list means every order reprinted. Otherwise only the failed ones are
        // shown again, and the user can retry those.
        if (errorList == null || errorList.size() == 0) {
            showAndSpeak(getString(R.string.print_success));
            return;
        }
        showPrintListDialog(errorList);
    }

    /**
     * Builds the mark-lack dialog through the callback and returns a promise that resolves with
     * that dialog when it is dismissed. If a dialog is already open it builds nothing and returns
     * null.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(SortToggleRefresh<AlertDialog.Builder, AlertDialog> buildMarkLackDialog) {
        if (mMarkLackDialog != null) return null;
        mMarkLackDialog = buildMarkLackDialog.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        mMarkLackDialog.setOnDismissListener((dialogInterface) -> onMarkLackDismissed(deferred, dialogInterface));
        return deferred.promise();
    }

    private void onMarkLackDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        // Clearing the field on dismissal is what lets the next long-click open a new dialog and
        // returns scans to goods matching.
        deferred.resolve((AlertDialog) mMarkLackDialog);
        mMarkLackDialog = null;
    }

    /**
     * Confirm-button path, used when the position-scan step is off; it marks the row with whatever
     * mLackNum holds.
     */
    private void onLackMarkClick(View view) {
        handleGoods(mSelectedGoodsPosition, (byte) -1, false);
        mSelectedGoodsPosition = -1;
        mMarkLackDialog.dismiss();
    }

    private void onNoBarcodePickClick(View view) {
        // The quota shrinks only the first time a spec is added and only while it is above 0, so
        // -1 (unlimited) never changes.
        if(noBarcodeSet.add(mGoodsList.get(mSelectedGoodsPosition).getSpecId()) && mNoBarcodePickNum > 0) {
            --mNoBarcodePickNum;
        }
        // Status 1 makes handleGoods treat this as a full pick of the row quantity.
        handleGoods(mSelectedGoodsPosition, (byte) 1, true);
        mSelectedGoodsPosition = -1;
        mMarkLackDialog.dismiss();
    }

    /**
     * Applies a full pick (status 1) or a lack mark to one row. For a lack, mLackNum must be
     * non-empty and no larger than the row quantity. For example, a row of 10 with 4 entered gets
     * pickNum 4 and status -1, while 10 entered gets status 1. Outside a no-barcode pick, the row
     * is then split and re-found, the next row is voiced and the record is submitted.
     */
    private void handleGoods(int currentGoodsIndex, byte status, boolean noBarcodePick) {
        if (status == 1) {
            mLackNum = String.valueOf(mGoodsList.get(currentGoodsIndex).getNum());
        }
        if (org.apache.commons.lang3.StringUtils.isEmpty(mLackNum)) {
            showAndSpeak(getStringRes(R.string.input_lack_num));
            return;
        }
        if (NumberParser.parseInt(mLackNum) > mGoodsList.get(currentGoodsIndex).getNum()) {
            showAndSpeak(getStringRes(R.string.lack_num_more_than_goods_num));
            return;
        }
        SalesPickGoodsData goods = mGoodsList.get(currentGoodsIndex);
        goods.setPickStatus(NumberParser.parseInt(mLackNum) != goods.getNum() ? -1 : 1);
        goods.setPickNum(NumberParser.parseInt(mLackNum));
        // In sort-speak mode the long-click guard already limits marking to mCurrentGoodsIndex, so
        // only the free mode needs to move it to the marked row.
        if (!mSortSpeak) {
            mCurrentGoodsIndex = currentGoodsIndex;
        }
        if (!noBarcodePick) {
            // changeGoodsList reads mCurrentGoodsIndex and re-sorts the list, so the marked row's
            // index is looked up again afterwards.
            changeGoodsList();
            currentGoodsIndex = mGoodsList.indexOf(goods);
            mCurrentGoodsIndex = currentGoodsIndex;
        }
        // Advances the spoken row before submitting; in free mode getNextGoods returns at once.
        getNextGoods();
        if (mCancelOrderNotPick) {
            // The by-time submit refreshes the adapter in its own callback, which is why this path
            // returns before notifyDataSetChanged.
            submitCurrentGoodsByTime(currentGoodsIndex, noBarcodePick, false);
            return;
        }
        submitCurrentGoods(currentGoodsIndex, noBarcodePick, false);
        mAdapter.notifyDataSetChanged();
    }

    private void onSelectGoodsResult(String code, List<SmartGoodsInfoEx> data) {
        LoadingDialog.setLoading(false);
        // An empty search result is ignored without a message.
        if (data == null || data.size() == 0) {
            return;
        } else if(data.size() > 1) {
            if (mSortSpeak) {
                if (mCurrentGoodsIndex >= mGoodsList.size()) {
                    showAndSpeak(getStringRes(R.string.scan_goods_sorting_finished));
                    return;
                }

                // In sort-speak mode only the result whose spec matches the row being voiced is
                // accepted; a finished list or no match is spoken back.
                SmartGoodsInfoEx goodsInfo = StreamSupport.stream(data).filter(this::isCurrentGoodsSpec).findFirst().orElse(null);
                if (goodsInfo == null) {
                    showAndSpeak(getStringRes(R.string.page_sales_order_sort_check_tips));
                    return;
                } else {
                    handleScanGoods(goodsInfo);
                }
            } else {
                // Walks backwards so that removing results whose spec is not in the pick list does
                // not skip the next entry.
                for (int i = data.size() - 1; i >= 0; --i) {
                    int specId = data.get(i).getSpecId();
                    long count = StreamSupport.stream(mGoodsList).filter(goodsData -> goodsData.getSpecId() == specId).count();
                    if (count == 0) {
                        data.remove(i);
                    }
                }

                if (data.size() == 0) {
                    showAndSpeak(getStringRes(R.string.match_info_goods_not_found));
                    return;
                }

                if (data.size() == 1) {
                    handleScanGoods(data.get(0));
                } else {
                    // Several results remain, so the user picks one in a chooser, and its
                    // selection goes through handleSpecSelected.
                    multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mApp.getBoolean("show_image", true), data);
                    multiProductDialog.setSelectListener(position -> handleSpecSelected(data, position));
                    multiProductDialog.show2();
                }
            }

        } else {
            handleScanGoods(data.get(0));

            // Only a barcode that resolved to a single goods is remembered, so later scans of it
            // skip the server search.
            mOneToOneBarcodeMap.add(code);
        }
    }

    private void handleSpecSelected(List<SmartGoodsInfoEx> goodsList, int position) {
        // Finds the result whose spec id equals the value the chooser's listener passes, then
        // handles it like a scan.
        SmartGoodsInfoEx goodsInfoEx = StreamSupport.stream(goodsList)
                .filter(smartGoodsInfoEx -> smartGoodsInfoEx.getSpecId() == position).findFirst().orElse(null);
        handleScanGoods(goodsInfoEx);
    }

    /**
     * Splits a partly picked row. The current row keeps only its picked quantity, and a copy
     * carries the remainder to the next alternate position. For example, num 10 with 4 picked
     * gives a row of 4 and a new row of 6. Nothing changes when no alternate position is left or
     * the row is fully picked. The list is then re-sorted and aisle flags recomputed, so row
     * indices can shift.
     */
    public void changeGoodsList() {
        // The copy is taken before the early return, so nothing in the list changes when the split
        // is not needed.
        SalesPickGoodsData newGoods = mGoodsList.get(mCurrentGoodsIndex).clone();
        if (newGoods.getPositionList() == null || newGoods.getPositionList().size() <= 0 || newGoods.getPickNum() >= newGoods.getNum())
            return;
        mGoodsList.get(mCurrentGoodsIndex).setNum(mGoodsList.get(mCurrentGoodsIndex).getPickNum());
        newGoods.setNum(newGoods.getNum() - newGoods.getPickNum());
        // The remainder row moves to the first alternate position, which is also removed from its
        // own list, so a later split of that row uses the next alternate.
        newGoods.setPositionData(newGoods.getPositionList().get(0).clone());
        newGoods.getPositionList().remove(0);
        newGoods.setPickNum(0);
        newGoods.setPickStatus(0);
        mGoodsList.add(newGoods);
        mGoodsList.get(mCurrentGoodsIndex).setNum(mGoodsList.get(mCurrentGoodsIndex).getPickNum());
        // Rows are ordered by their position sort key; setPositionSortNo gives rows with a
        // negative position id the key zzz.
        Collections.sort(mGoodsList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        setAisleFlags();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the voiced row forward, past every row whose status is not 0. For example, with
     * statuses [1, 1, -1, 0] and the index at 1, it skips row 2 and stops at 3. Past the end it
     * announces that picking is finished. It does nothing outside sort-speak mode.
     */
    public void getNextGoods() {
        if (!mSortSpeak) return;
        ++mCurrentGoodsIndex;
        while (mCurrentGoodsIndex < mGoodsList.size() && mGoodsList.get(mCurrentGoodsIndex).getPickStatus() != 0) {
            mCurrentGoodsIndex++;
        }
        if (mCurrentGoodsIndex >= mGoodsList.size()) {
            TextToSpeaker.getInstance().speak(getStringRes(R.string.scan_goods_sorting_finished));
        } else {
            playPickVoice(mGoodsList.get(mCurrentGoodsIndex));
        }
    }

    private boolean isCurrentGoodsSpec(SmartGoodsInfoEx goodsInfo) {
        // Callers check that mCurrentGoodsIndex is below the list size before filtering with this.
        SalesPickGoodsData goodsData = mGoodsList.get(mCurrentGoodsIndex);
        return goodsData.getSpecId() == goodsInfo.getSpecId();
    }


    private void handleScanGoods(SmartGoodsInfoEx goodsInfo) {
        // Results with a non-zero scan type are rejected with a spoken message.
        if (goodsInfo.getScanType() != 0) {
            showAndSpeak(getStringRes(R.string.audio_only_inside_supported));
            return;
        }

        List<SalesPickGoodsData> matchedGoodsList = StreamSupport.stream(mGoodsList).filter(goodsData -> goodsData.getSpecId() == goodsInfo.getSpecId()).collect(Collectors.toList());
        if (matchedGoodsList == null || matchedGoodsList.size() == 0) {
            showAndSpeak(getStringRes(R.string.match_info_goods_not_found));
            return;
        }
        // The same spec can sit on several rows, for example after a split; any unpicked one is
        // taken, and if none is left the scan counts as a repeat.
        if (matchedGoodsList.size() > 1) {
            SalesPickGoodsData goods = StreamSupport.stream(matchedGoodsList).filter(goodsData -> 0 == goodsData.getPickStatus()).findAny().orElse(null);
            if (goods != null) {
                completeAndRefreshList(goods);
            } else {
                showAndSpeak(getStringRes(R.string.audio_barcode_repeated));
                return;
            }
        } else {
            if (0 == matchedGoodsList.get(0).getPickStatus()) {
                completeAndRefreshList(matchedGoodsList.get(0));
            } else {
                showAndSpeak(getStringRes(R.string.audio_barcode_repeated));
                return;
            }
        }
    }

    private void completeAndRefreshList(SalesPickGoodsData goods) {
        // In sort-speak mode a scan that matches a row other than the voiced one is refused with a
        // spoken prompt.
        if (mSortSpeak && mGoodsList.indexOf(goods) != mCurrentGoodsIndex) {
            TextToSpeaker.getInstance().speak(getStringRes(R.string.page_sales_order_sort_check_tips));
            return;
        }
        goods.setCurrent(true);
        goods.setPickStatus(1);
        // A scan always picks the row's whole quantity.
        goods.setPickNum(goods.getNum());
        StringBuilder mGoodsPosition = new StringBuilder();
        for (PickStockoutOrderData pickStockoutOrderData : goods.getStockoutList()) {
            mGoodsPosition.append(pickStockoutOrderData.getIndex() - 1);
            mGoodsPosition.append(" #CC00FF");
            mGoodsPosition.append(":");
        }
        // The row's index in the adapter data is what the submit methods use to read mGoodsList
        // and to scroll.
        int position = mAdapter.getData().indexOf(goods);
        if(mCancelOrderNotPick) {
            // Passes scrollToGoods as true, so the by-time callback later refreshes the list,
            // scrolls and advances.
            submitCurrentGoodsByTime(position, false, true);
        }else {
            submitCurrentGoods(position, false, true);

            mAdapter.notifyDataSetChanged();
            getNextGoods();
        }
    }

    /**
     * 提交 商品列表
     */
    private void submitGoodsList() {
        // Every row picked short, or not at all, is reset to status 0 and collected into the lack
        // order passed on to printing. The request sends the pending progress and the number of
        // distinct no-barcode specs.
        List<SalesPickGoodsData> lackGoodsList = new ArrayList<>();
        for (SalesPickGoodsData goods : mGoodsList) {
            if (goods.getPickNum() < goods.getNum()) {
                goods.setPickStatus(0);
                lackGoodsList.add(goods);
            }
        }
        final LackGoodsOrder lackGoodsOrder = new LackGoodsOrder();
        lackGoodsOrder.setDetailList(lackGoodsList);
        LoadingDialog.setLoading(true);
        api().pick().submitPickOrder(mSalesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done(map -> {
                    onSubmitGoodsListDone(lackGoodsOrder, map);
                }).fail(err -> {
            onSubmitGoodsListFailed(err);
        });
    }

    private void onSubmitGoodsListDone(LackGoodsOrder lackOrder, Map ids) {
        // On success the stored cart and pick numbers are blanked before the print or notice
        // dialog appears.
        LoadingDialog.setLoading(false);
        TextToSpeaker.getInstance().speak(getStringRes(R.string.operation_successful));
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");
        showPrintDialog(lackOrder);
    }

    private void onSubmitGoodsListFailed(RequestError err) {
        // The failure dialog offers a retry; its answer goes to onSubmitResult.
        alertForPick(String.format(getStringRes(R.string.submit_goods_failed), err.getDetail()), getStringRes(R.string.retry), confirmed -> onSubmitResult(err, confirmed));
    }

    private void onSubmitResult(RequestError err, Boolean confirmed) {
        // A retry runs the whole submit again, including resetting short rows. Declining leaves
        // the page, except on the pick_progress_exception message, which keeps the user here.
        if (confirmed) {
            submitGoodsList();
        } else {
            if (StringUtils.isNotNullOrEmpty(err.getMessage()) && err.getMessage().equalsIgnoreCase("pick_progress_exception")) {
                return;
            }
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    private void consignOrder() {
        // Consigning after the pick happens only when bit 0x04 of this setting is set; otherwise
        // the page goes straight back to the fetch-order route.
        int consignAfterSortPick = mApp.getIntParsed("stockout_consign_after_sort_pick", 0);
        if ((consignAfterSortPick & 0x04) != 0) {
            LoadingDialog.setLoading(true);
            api().sales().batchConsignByPickList(mSalesPickOrder.getPickNo(), 3).done(v ->onConsignResult(v));
        } else {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    private void onConsignResult(List<ErrorMessage> errorList) {
        LoadingDialog.setLoading(false);
        // An empty error list means the batch call succeeded and the page leaves. Otherwise the
        // failures appear in the print-failure dialog, and the page stays.
        if (errorList == null || errorList.size() == 0) {
            showAndSpeak(getString(R.string.print_success));
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        showPrintListDialog(errorList);
    }

    /**
     * 提交已拣货商品
     */
    private void submitPickedGoods() {
        // Back-out path: with nothing pending it leaves at once. Otherwise it sends the pending
        // records and leaves once they are accepted; after a failure it offers a retry and stays
        // if the user declines.
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(v -> onSubmitPickedDone(v))
                .fail(err -> onSubmitPickedFailed(err));
    }

    private void onSubmitPickedDone(List result) {
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    private void onSubmitPickedFailed(RequestError err) {
        alert("拣货进度提交失败," + err.getDetail(), getString(R.string.retry), confirmed -> onSubmitPickedConfirm(confirmed));
    }

    private void onSubmitPickedConfirm(Boolean confirmed) {
        if (confirmed) {
            // 如果用户选择重试，那么再次提交拣货单
            submitPickedGoods();
        }
    }

    /**
     * 添加量跟提交进度
     */
    private void addProgress() {
        // Skipped entirely when the pick list has a positive minimum pick progress. In that case
        // unpicked rows keep pickNum below num and become lack rows in submitGoodsList.
        if(mSalesPickOrder.getMinPickProgress() > 0) return;
        for (SalesPickGoodsData goods : mGoodsList) {
            // Each unpicked row gets a record for its full quantity and its pickNum raised to
            // match while its status stays 0. For example, a row of 3 with nothing picked yields a
            // record of 3 and is not counted as lacking.
            if (goods.getPickStatus() == 0) {
                StockoutPickProgress pickProgress = new StockoutPickProgress();
                pickProgress.setPickId(mSalesPickOrder.getPickId());
                pickProgress.setSpecId(goods.getSpecId());
                pickProgress.setDefect(goods.isDefect());
                pickProgress.setPositionId(goods.getPositionData().getPositionId());
                pickProgress.setNum(goods.getNum());
                pickProgress.setRequestId(mRequestId);
                mRequestId = UUID.randomUUID().toString();
                mLostProgressList.add(pickProgress);
                goods.setPickNum(goods.getNum());
            }
        }
    }

    private AlertDialog showConsignDialog(AlertDialog.Builder builder) {
        // Confirms hanging up the list; OK sends the pending progress to hangPickList and leaves
        // the page once the server accepts.
        return builder.setMessage(getStringRes(R.string.prompt_sales_order_sort_sure_transfer))
                .setCancelable(false).setPositiveButton(getStringRes(R.string.btn_ok),
                        (dialog, whichButton) -> submitLostProgress(dialog, whichButton))
                .setNegativeButton(getStringRes(R.string.btn_cancel), (dialog, whichButton) -> dialog.cancel()).show();
    }

    private void submitLostProgress(DialogInterface dialog, int whichButton) {
        api().pick().hangPickList(mWarehouseId, mSalesPickOrder.getPickId(), mLostProgressList).done(v -> showSubmitSuccessAndExit(v));
    }

    private void showSubmitSuccessAndExit(Void v) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.prompt_success));
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Fetches fresh stock for the row's position and barcode before the mark-lack dialog opens, so
     * the dialog and the stock limit in onScanBarcode use current numbers.
     */
    private void refreshStockNum(final SalesPickGoodsData goodsData) {
        LoadingDialog.setLoading(true);
        api().stock().queryPositionStock(mWarehouseId, goodsData.getPositionData().getPositionId(), goodsData.getBarcode(), false)
                .done(v -> onStockRefreshed(goodsData,v))
                .fail(err -> onStockRefreshFailed(goodsData, err));
    }

    private void onStockRefreshed(SalesPickGoodsData goodsData, List<StockPositionInfoDetail> stockDetails) {
        LoadingDialog.setLoading(false);

        int leastStockNum = 0;
        // Sums only entries for this row's spec. For example, entries of 3 and 5 for the spec plus
        // 9 for another spec give 8.
        List<StockPositionInfoDetail> stockPositionList = StreamSupport.stream(stockDetails).filter(stock -> goodsData.getSpecId() == stock.getSpecId()).collect(Collectors.toList());
        if (stockPositionList != null && stockPositionList.size() > 0) {
            for (StockPositionInfoDetail stock : stockPositionList) {
                leastStockNum += stock.getStockNum();
            }
        }
        goodsData.getPositionData().setStockNum(leastStockNum);
        markLackGoodsDialog(goodsData);

    }

    private void onStockRefreshFailed(SalesPickGoodsData goodsData, RequestError err) {
        // On failure the dialog still opens, showing the stock value the row already had.
        markLackGoodsDialog(goodsData);
    }

    public void markLackGoodsDialog(SalesPickGoodsData goodsData) {
        markLackDialog(builder -> buildMarkLackDialog(goodsData, builder));
    }

    private AlertDialog buildMarkLackDialog(SalesPickGoodsData goodsData, AlertDialog.Builder builder) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_mark_lack, null);
        final TextView pickNum = (TextView) view.findViewById(R.id.tv_pick_num);
        TextView tvNoBarcodePick = (TextView) view.findViewById(R.id.tv_no_barcode_pick);
        // The no-barcode option is hidden only when the quota is exactly 0, so -1 (unlimited)
        // keeps it visible.
        if(mNoBarcodePickNum == 0) {
            tvNoBarcodePick.setVisibility(View.GONE);
        } else {
            tvNoBarcodePick.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.tv_consign).setVisibility(View.GONE);
        pickNum.setText(String.valueOf(goodsData.getPickNum()));
        // The lack quantity starts at the row's current pickNum and then follows every edit
        // through the watcher below.
        mLackNum = String.valueOf(goodsData.getPickNum());

        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setView(view);

        String goodsProInfo = String.format(getStringRes(R.string.prop_info), GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData));
        goodsProInfo = goodsData.returnGoodsPropInfo(goodsProInfo, mGoodsProMask);
        ((TextView) view.findViewById(R.id.tv_goods_info)).setText(goodsProInfo);
        ((TextView) view.findViewById(R.id.tv_pick_position)).setText(ResourceUtils.getString2(R.string.position_stock) + goodsData.getPositionData().getStockNum());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.cancel());

        tvNoBarcodePick.setOnClickListener(v -> onNoBarcodePickClick(v));

        // The watcher is kept in the view tag so that a previous one can be removed before the new
        // one is added.
        pickNum.removeTextChangedListener((TextWatcher) pickNum.getTag());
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
        pickNum.setTag(textWatcher);
        pickNum.addTextChangedListener(textWatcher);

        Button tvConfirm = (Button) view.findViewById(R.id.tv_confirm);
        tvConfirm.setVisibility(View.GONE);
        // With the position-scan step on, the quantity field is shown and a matching position scan
        // confirms the mark. With it off, the field is hidden and the confirm button marks the row
        // with the initial pickNum; for example, a row of 5 with nothing picked is marked 0
        // picked, status -1.
        if (!markLackScanPosition) {
            tvConfirm.setVisibility(View.VISIBLE);
        }
        RelativeLayout rlPickNum = (RelativeLayout) view.findViewById(R.id.layout_pick_num);
        rlPickNum.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);
        tvConfirm.setOnClickListener(v -> onLackMarkClick(v));

        dialog.show();

        return dialog;
    }

    private void onScanInputBarcode(String text) {
        onScanBarcode(text);
    }

    /**
     * Prepares incoming rows in place and returns the same list. Rows with a negative position id
     * get the fixed sort key zzz, rows flagged as not needing a pick start as picked, and a
     * position's stock becomes the sum of its batch details when those exist.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> mAllGoodsList) {
        for (SalesPickGoodsData goodsData : mAllGoodsList) {
            if (goodsData.getPositionData().getPositionId() < 0) {
                goodsData.getPositionData().setSortNo("zzz");
            }
            if (goodsData.isNotNeedPick()) {
                goodsData.setPickStatus(1);
            }
            if (goodsData.getPositionData().getStockDetailList() != null) {
                int localStockNum = 0;
                for (PickBatchExpireInfo pickBatchExpireInfo : goodsData.getPositionData().getStockDetailList()) {
                    localStockNum += pickBatchExpireInfo.getStockNum();
                }
                goodsData.getPositionData().setStockNum(localStockNum);
            }
        }
        return mAllGoodsList;
    }

    private void showBarcodeInputDialog() {
        new EditDialog()
                .show(Boolean.FALSE, ResourceUtils.getString2(R.string.prompt_ent_barcode), ResourceUtils.getString2(R.string.hint_input_barcode),
                        ResourceUtils.getString2(R.string.btn_ok), ResourceUtils.getString2(R.string.btn_cancel), true, true)
                .done(bundle -> onBarcodeInputResult(bundle));
    }

    private void onBarcodeInputResult(Bundle bundle) {
        // Only a confirmed, non-empty entry is used; it is fed to the scan handler 500 ms later on
        // the main looper.
        if (bundle.getBoolean("ensure")) {
            String string = bundle.getString("text");
            if (!TextUtils.isEmpty(string)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onScanInputBarcode(string), 500);
            }
        }

    }

    private void showPrintDialog(LackGoodsOrder lackOrder) {
        // When the print type is 0 or the print time is 3, a finished notice leads on to
        // consignOrder; otherwise the user chooses between opening printing and going back to
        // fetch orders.
        if(mSalesPickOrder.getPrintType() == 0 || mSalesPickOrder.getPrintTime() == 3) {
            alert(builder -> showNoticeDialog(builder));
        } else {
            alert(builder -> showPrintChoiceDialog(lackOrder, builder)).done(null);
        }
    }

    private AlertDialog showPrintChoiceDialog(LackGoodsOrder lackOrder, AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.wait_print_order_is_add))
                .setPositiveButton(getStringRes(R.string.order_print), (dialog, whichButton) ->
                        openSalesPrint(lackOrder, dialog, whichButton))
                .setNegativeButton(getStringRes(R.string.btn_cancel), (dialog, whichButton) -> navigateToFetchOrder(dialog, whichButton)).show();
    }

    private AlertDialog showNoticeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.scan_goods_sorting_finished))
                .setNegativeButton(getStringRes(R.string.btn_ok), (dialog, whichButton) -> onConsignConfirm(dialog, whichButton)).setCancelable(false).show();
    }

    private void onConsignConfirm(DialogInterface dialog, int which) {
        consignOrder();
    }

    private void openSalesPrint(LackGoodsOrder lackOrder, DialogInterface dialog, int whichButton) {
        // The print screen receives the lack order built in submitGoodsList together with the pick
        // list and its type.
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(lackOrder);
        builder.pickType(mSalesPickOrder.getPickType());
        builder.pickOrder(mSalesPickOrder);
        SalesPrintFragment instance = builder.build();
        getContainer().replaceFragment(instance, "SalesPrintFragment", null);
    }

    private void navigateToFetchOrder(DialogInterface dialog, int whichButton) {
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Registered only between resume and pause, so scans arriving while the page is not resumed
     * are not received.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String code) {
        if (isDialogShown()) return;
        // A scan is ignored with a message while another request is in flight, so one scan cannot
        // trigger overlapping submits.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.request_not_completed));
            return;
        }
        if (mMarkLackDialog != null) {
            // With the lack dialog open, a scan confirms the position: it must equal the selected
            // row's position number, ignoring case, and with the confirm-button mode it is
            // ignored.
            if (!markLackScanPosition) return;
            if (!code.equalsIgnoreCase(mGoodsList.get(mSelectedGoodsPosition).getPositionData().getPositionNo())) {
                showAndSpeak(getStringRes(R.string.scan_position_no_relative_goods));
                return;
            }
            // For example, with a limit of 10 and 12 in stock, the mark is refused and the dialog
            // closes; a limit of 0 turns the check off.
            if (limitStockNum > 0 && mGoodsList.get(mSelectedGoodsPosition).getPositionData().getStockNum() > limitStockNum) {
                showAndSpeak("货位库存大于"+limitStockNum+"，标缺失败");
                mMarkLackDialog.dismiss();
                return;
            }

            handleGoods(mSelectedGoodsPosition, (byte) -1, false);
            mSelectedGoodsPosition = -1;
            mMarkLackDialog.dismiss();
        } else {
            // Local matching applies only to barcodes already proven one-to-one; anything else
            // goes to the server search.
            List<SalesPickGoodsData> matchedGoodsList = StreamSupport.stream(mGoodsList).filter(goodsData -> isOneToOneBarcode(code, goodsData)).collect(Collectors.toList());
            if (matchedGoodsList == null || matchedGoodsList.size() == 0) {
                selectGoods(code);
                return;
            }
            if (matchedGoodsList.size() > 1) {
                SalesPickGoodsData goods = StreamSupport.stream(matchedGoodsList).filter(goodsData -> 0 == goodsData.getPickStatus()).findAny().orElse(null);
                if (goods != null) {
                    completeAndRefreshList(goods);
                } else {
                    showAndSpeak(getStringRes(R.string.audio_barcode_repeated));
                    return;
                }
            } else {
                if (0 == matchedGoodsList.get(0).getPickStatus()) {
                    completeAndRefreshList(matchedGoodsList.get(0));
                } else {
                    showAndSpeak(getStringRes(R.string.audio_barcode_repeated));
                    return;
                }
            }
        }
    }

    private boolean isOneToOneBarcode(String code, SalesPickGoodsData goods) {
        // Both conditions must hold: the row's barcode matches ignoring case, and the exact
        // scanned string is in the one-to-one set.
        return goods.getBarcode().equalsIgnoreCase(code) && mOneToOneBarcodeMap.contains(code);
    }

    private void selectGoods(String code) {
        LoadingDialog.setLoading(true);
        // The loading dialog is cleared in onSelectGoodsResult.
        api().stock().searchGoodsByBarcode(mWarehouseId, code, 4, 0).done(v -> onSelectGoodsResult(code, v));
    }

    /**
     * Adds items with the fixed ids 1, 2, 4 and 5 that onOptionsItemSelected handles; the hang-up
     * item (5) appears only when the pick list allows it and the user holds the right.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_pick, menu);
        menu.add(0, 1, 0, getStringRes(R.string.change_goods_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, getString(R.string.goods_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getString(R.string.prompt_ent_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (mSalesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(0, 5, 0, getStringRes(R.string.action_consign)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_complete_pick:
                showSubmitDialog();
                // Returns false after starting the submit flow, unlike the other handled items.
                return false;
            case 1:
                GoodsShowSettingActivity_.intent(this).showStockNum(true).showBasicUnit(true).showPositionAndGoodsInfo(true).showPositionAndGoodsInfo(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                return true;
            case 5:
                alert(builder -> showConsignDialog(builder));
                return true;
            case 4:
                // Goods info needs a current row. The previous row's spec is sent too, or 0 when
                // the current row is the first.
                if (mCurrentGoodsIndex >= mGoodsList.size())
                    return false;
                long superId = 0;
                if (mCurrentGoodsIndex > 0)
                    superId = mGoodsList.get(mCurrentGoodsIndex - 1).getSpecId();
                ShowPickOrderInfoActivity_.intentBuilder(this).withPickId(mSalesPickOrder.getPickId()).withCurrentGoodsId(mGoodsList.get(mCurrentGoodsIndex).getSpecId()).withPreviousGoodsId(superId).startForResult(0);
                return true;
            case 2:
                showBarcodeInputDialog();
                return true;
        }
        return false;
    }

    private void showSubmitDialog() {
        // Counts rows whose status is neither 1 nor -1 in the adapter data. With none, the list is
        // submitted straight away; otherwise the user confirms first, and the dialog shows the
        // count.
        int lackNum = 0;
        for (SalesPickGoodsData salesPickGoodsData : mAdapter.getData()) {
            if (salesPickGoodsData.getPickStatus() != 1 && salesPickGoodsData.getPickStatus() != -1) {
                lackNum++;
            }
        }
        if (lackNum == 0) {
            addProgress();
            submitGoodsList();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.is_really_finished))
                .setMessage(getString(R.string.goods_sorting_no_finished, lackNum))
                .setPositiveButton(getStringRes(R.string.btn_ok), (dialog, which) -> addProgressAndSubmit(dialog, which))
                .setNegativeButton(getStringRes(R.string.btn_cancel), (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
        // 通过反射获取属性，然后修改dialog的message字体大小及颜色
        try {
            // Reaches the dialog's internal message view by reflection to show the warning in red
            // at size 20. If the fields are missing, the exception is printed and the dialog keeps
            // its default look.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(Color.RED);
            mMessageView.setTextSize(20);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private void addProgressAndSubmit(DialogInterface dialog, int which) {
        addProgress();
        submitGoodsList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            // For key 2 the scan counts leading rows with a nonzero status; if every row is done,
            // the confirm prompt is spoken.
            case KeyEvent.KEYCODE_2:
                // jump to the first goods that is not picked yet
                int firstComplete = 0;
                for (SalesPickGoodsData goods : mGoodsList) {
                    if (goods.getPickStatus() != 0) {
                        ++firstComplete;
                    } else {
                        break;
                    }
                }
                if (firstComplete < mGoodsList.size()) {
                    lvElecSorting.setSelectionFromTop(firstComplete, 0);
                } else {
                    TextToSpeaker.getInstance().speak(getStringRes(R.string.sales_order_sort_sure_confirm));
                }
                return true;
            // Key 5 repeats the voiced row's position and quantity.
            case KeyEvent.KEYCODE_5:
                returnSpeak();
                return true;
        }
        return false;
    }

    /**
     * Unlike playPickVoice, this always speaks the whole position with dashes removed, without
     * shortening by aisle, and it does not touch mPrevAisleNo.
     */
    private void returnSpeak() {
        if (mCurrentGoodsIndex < mGoodsList.size()) {
            SalesPickGoodsData goodsData = mGoodsList.get(mCurrentGoodsIndex);
            String position = org.apache.commons.lang3.StringUtils.remove(goodsData.getPositionData().getPositionNo(), '-');
            TextToSpeaker.getInstance().speak(ToastHelper.spaceOut(position) + ", " + goodsData.getNum() + goodsData.getUnitName());

        } else {
            TextToSpeaker.getInstance().speak(getStringRes(R.string.complete_operation));
        }
    }

    @ItemLongClick(R.id.lv_elec_sorting)
    public void onGoodsItemLongClick(int position) {
        // In sort-speak mode only the voiced row can be marked short; other rows ignore the long
        // press silently.
        if (mSortSpeak && position != mCurrentGoodsIndex) {
            return;
        }
        SalesPickGoodsData goodsInfo = mGoodsList.get(position);
        if (goodsInfo.getPickStatus() != 0) {
            showAndSpeak(getStringRes(R.string.pick_goods_complete_cannot_lack));
            return;
        }
        // The selected row is stored before the stock query so that the dialog callbacks and
        // position scans know which row they apply to.
        mSelectedGoodsPosition = position;
        refreshStockNum(goodsInfo);
    }

    /**
     * 提交已拣货商品
     */
    public void submitCurrentGoods(int index, boolean misFirst, boolean scrollToGoods) {
        // The record carries the row quantity for a full pick and pickNum otherwise; the misFirst
        // argument carries the no-barcode flag from handleGoods. The whole pending list is sent
        // without a loading dialog; success clears the list, and a failure only leaves the page on
        // the server-error text, so the record is sent again with the next submit.
        final SalesPickGoodsData goodsInfo = mGoodsList.get(index);
        StockoutPickProgress pickProgress = new StockoutPickProgress(mSalesPickOrder.getPickId(),
                goodsInfo.getSpecId(),
                goodsInfo.isDefect(),
                goodsInfo.getPositionData().getPositionId(),
                0,
                null,
                goodsInfo.getPickStatus() == 1 ? goodsInfo.getNum() : goodsInfo.getPickNum(),
                misFirst,
                null,
                mRequestId);
        mLostProgressList.add(pickProgress);
        mRequestId = UUID.randomUUID().toString();
        api().pick().markGoodsPicked(mLostProgressList).done(v -> onSubmitCurrentGoodsDone(scrollToGoods, index, v))
                .fail(err -> onSubmitFailedExit(err));
    }
    /**
     * Same record as submitCurrentGoods, but it blocks with a loading dialog, passes the reply to
     * onReturnOrdersReceived and offers a retry when the request fails.
     */
    public void submitCurrentGoodsByTime(int index, boolean misFirst, boolean scrollToGoods) {
        final SalesPickGoodsData goodsInfo = mGoodsList.get(index);
        StockoutPickProgress pickProgress = new StockoutPickProgress(mSalesPickOrder.getPickId(),
                goodsInfo.getSpecId(),
                goodsInfo.isDefect(),
                goodsInfo.getPositionData().getPositionId(),
                0,
                null,
                goodsInfo.getPickStatus() == 1 ? goodsInfo.getNum() : goodsInfo.getPickNum(),
                misFirst,
                null,
                mRequestId);
        mLostProgressList.add(pickProgress);
        mRequestId = UUID.randomUUID().toString();
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList).done(v -> onReturnOrdersReceived(scrollToGoods, index, v))
                .fail(err -> onSubmitCurrentGoodsFailed(pickProgress, index,misFirst, scrollToGoods, err));
    }

    private void onSubmitCurrentGoodsFailed(StockoutPickProgress pickProgress, int index, boolean misFirst, boolean scrollToGoods, RequestError err) {
        // A failure whose detail contains the server-error text leaves the page; any other failure
        // offers a retry.
        if (err.getDetail().contains(getString(R.string.server_return_error))) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        alert(getString(R.string.upload_failed, err.getDetail()), getString(R.string.retry), confirmed -> retrySubmitCurrentGoods(pickProgress, index, misFirst, scrollToGoods, confirmed));
    }

    private void retrySubmitCurrentGoods(StockoutPickProgress pickProgress, int index, boolean misFirst, boolean scrollToGoods, Boolean confirmed) {
        if (confirmed) {
            // The failed record is removed before the row is submitted again, so the retry adds
            // one new record with a fresh request id instead of a duplicate.
            mLostProgressList.remove(pickProgress);
            submitCurrentGoodsByTime(index,  misFirst, scrollToGoods);
        }
    }

    private void onReturnOrdersReceived(boolean scrollToGoods, int index, List ids) {
        LoadingDialog.setLoading(false);
        // Clears the pending list first; the reply is taken as a list of order ids, each applied
        // only once.
        mLostProgressList.clear();
        if(ids != null && ids.size() > 0) {
            for(Object id : ids) {
                int orderId = (int) id;
                if(mReturnOrderLilst.contains(orderId)) continue;
                mReturnOrderLilst.add(orderId);
                for (int i = 0; i < mAdapter.mData.size(); i++) {
                    SalesPickGoodsData goodsData = mAdapter.mData.get(i);
                    // Only unpicked rows lose quantity. The order's line is subtracted and
                    // removed, and a row left with num at or below 0 and nothing picked is
                    // dropped. For example, a row of 5 with lines of 2 for order 7 and 3 for order
                    // 9 becomes 3 when 7 arrives and is removed when 9 arrives.
                    if (goodsData.getPickStatus() != 0) continue;
                    PickStockoutOrderData returnOrders = StreamSupport.stream(goodsData.getStockoutList()).filter(returnOrder -> orderId == returnOrder.getStockoutId()).findAny().orElse(null);
                    if(returnOrders != null) {
                        goodsData.setNum(goodsData.getNum() - returnOrders.getNum());
                        goodsData.getStockoutList().remove(returnOrders);
                    }
                    if(goodsData.getNum() <= 0 && goodsData.getPickNum() == 0) {
                        mAdapter.getData().remove(goodsData);
                        // The index steps back after a removal so that the row shifted into this
                        // slot is still checked.
                        --i;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (scrollToGoods) {
            // The scroll is posted so that it runs after the adapter refresh above.
            mHandler.post(() -> scrollToGoodsAfterSubmit(index));
            getNextGoods();
        }
    }

    private void scrollToGoodsAfterSubmit(int index) {
        scrollToGoods(index);
    }

    private void onSubmitCurrentGoodsDone(boolean scrollToGoods, int index, List result) {
        // Success clears the pending records; unlike the by-time path, it neither refreshes nor
        // advances here.
        mLostProgressList.clear();
        if (scrollToGoods) {
            mHandler.post( () -> postScrollToGoods(index));
        }
    }

    private void postScrollToGoods(int index) {
        scrollToGoods(index);
    }

    private void scrollToGoods(int index) {
        // Scrolls to the row after the submitted one; once fewer than two rows remain, the options
        // menu is rebuilt.
        lvElecSorting.smoothScrollToPosition(index + 1);
        if (mAdapter.getData().size() < 2) {
            getActivity().invalidateOptionsMenu();
        }
    }


    /**
     * 提交失败, 服务端返回错误时退出
     * @param err 错误信息
     */
    private void onSubmitFailedExit(RequestError err) {
        // Other failures are left silently, so their records stay pending and are sent again with
        // the next submit.
        if(err.getDetail().contains( getString(R.string.server_return_error))) {
            FragmentContainerActivity activity = getContainer();
            if(activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Re-reads the display masks and visibility flags once the settings screen returns and
        // redraws the list.
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property",0);
        if (mAdapter != null) {
            mAdapter.setShowStockNumAndBasicUnit(mApp.getBoolean("show_stock_num", false), mApp.getBoolean("show_basic_unit", false));
            mAdapter.setGoodsShowMask(mGoodsShowMask, mGoodsProMask);
            mAdapter.setShowPositionAndGoodsInfo(mApp.getBoolean("showPosition", true), mApp.getBoolean("showGoodsInfo", true));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. With no dialog showing it asks for confirmation, and confirming
        // sends pending progress before leaving.
        if (isDialogShown()) {
            return true;
        }
        alert(getStringRes(R.string.is_exist_order), true, confirmed -> onBackConfirmed(confirmed));
        return true;
    }

    private void onBackConfirmed(Boolean confirmed) {
        if (confirmed) {
            submitPickedGoods();
        }
    }

}
