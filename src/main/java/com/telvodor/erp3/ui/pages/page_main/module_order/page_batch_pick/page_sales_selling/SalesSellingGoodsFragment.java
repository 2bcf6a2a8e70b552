/*
 * Runs the picking screen for one sales batch pick order. It expands the order's goods into rows,
 * one per position and batch, and guides the picker through them. A scan goes to onScanPosition
 * while mScanPosition is true and to onScanGoods once a position is set. A goods scan or a tapped
 * row leads through scanGoods or pickGoods to showNumDialog, then onInputNumResult, markSpecPicked
 * and, after the server accepts the count, onPickProgressDone. That step updates the rows and the
 * picked lists that the submit check compares with the order's goods count. Changing the zone
 * spinner reloads the order through getPickOrder and onPickOrderLoaded, which rebuild every row
 * and clear the per-order lists.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sales_selling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.api.dto.StockoutPickProgress;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pick.PickBatchExpireInfo;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.FastQcDialogActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity;
import com.telvodor.erp3.ui.pages.page_common.page_dialog_activity.GoodsNumDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickExceptionOrderDialogActivity_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.SalesPrintFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign.ConsignPageFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.ChooseGoodsDialog;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_sotck_detail_inventory.dialog_select_zancun_position.SelectZancunPositionDialog;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.SoundEffectPlayer;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.vo.QcGoodsInfo;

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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_sales_selling_goods)
public class SalesSellingGoodsFragment extends BaseGoodsFragment {
    /**
     * User right checked in onItemLongClick before the fast stock-check dialog can open for a row.
     */
    public static final String SALES_SELL_PICK_QD = "pda_sales_batch_pick_qd";
    /**
     * Passed as the caller tag when the count dialog is started from showNumDialog.
     */
    public static final String FUNCTIONNAME = "SalesSellingGoodsFragment";
    @ViewById(R.id.lv_order_details)
    ListView lvOrderDetails;
    @ViewById(R.id.tv_show_more)
    TextView tvShowMore;
    @ViewById(R.id.ll_zone_select)
    LinearLayout llZoneSelect;
    @ViewById(R.id.sp_pick_zone)
    Spinner spPickZone;
    @ViewById(R.id.ll_position)
    LinearLayout llPosition;
    @ViewById(R.id.tv_empty_view)
    TextView tvEmptyView;
    @ViewById(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @ViewById(R.id.tv_separate_pick_sort)
    ScrollingTextView tvSeparatePickSort;
    /**
     * The order being picked. onPickOrderLoaded replaces it on a zone change, and
     * fetchContainOrderGoods removes entries from its goods list. The size of that list is the
     * target the submit check compares against.
     */
    @FragmentArg
    SalesPickData pickOrder;
    /**
     * Sent with getSalesPickOrder whenever the order is reloaded for a new zone.
     */
    @FragmentArg
    String carNo;
    @App
    Erp3Application mApp;
    /**
     * Routes each scan. True sends the scan to onScanPosition; setCurrentPosition clears it and
     * onPositionCancelClick sets it again.
     */
    boolean mScanPosition = true;
    /**
     * False only between restoreLastZone moving the spinner back and the selection callback that
     * follows.
     */
    private boolean mGetOrder = true;
    /**
     * Stockout ids whose quantities fetchContainOrderGoods has already subtracted from the rows.
     * It ensures each order is subtracted once, and it is cleared when the order reloads.
     */
    List<Integer> mReturnList = new ArrayList<>();
    /**
     * Distinct spec ids of the order that may still have unloaded positions. addToList removes a
     * spec once its stock list is used up, and the show-more link hides when this list is empty.
     */
    List<Integer> mQuerySpecList = new ArrayList<>();
    /**
     * Distinct specs picked without their barcode, by tapping a row, and confirmed through the
     * count dialog. Its size is sent on submit.
     */
    private final Set<Integer> noBarcodeSet = new HashSet<>();
    private Dialog markLackDialog;
    /**
     * Rows searched by scans and lookups. It is handed to the adapter at start-up and reassigned
     * to the adapter's data after each reload.
     */
    private List<SalesPickGoodsData> mGoodsDetailList;
    /**
     * In fixed-batch mode, holds one entry per spec, batch and expire date that was finished or
     * counted to zero stock.
     */
    private List<SalesPickGoodsData> mBatchPickedList;
    /**
     * Holds spec ids, each added once, from finished picks or zero-stock checks; the submit check
     * compares its size with the order's goods count.
     */
    private List<Integer> mPickedList; // 留给全盘拣货-已拣货完成货品列表用
    /**
     * Starts from the saved "sales_pick_zone_id" and then follows the spinner. It is sent with the
     * order and stock-position queries, and onPositionInfoLoaded compares scanned positions
     * against it.
     */
    private int mCurrentZoneId;
    private List<NewZone> mZoneList;
    /**
     * Position the picker is working in. A recId above zero marks a real scanned position, which
     * is cleared after each pick. A position chosen from the menu dialog may carry a negative
     * recId; scanGoods then refuses to add rows, and onPickProgressDone keeps that position's rows
     * flagged.
     */
    private PositionInfo mCurrentPosition;
    /**
     * Zone that was selected before the latest spinner change; restoreLastZone moves back to it
     * when the reload fails.
     */
    private NewZone mLastZone;
    private short mWarehouseId;
    private SoundEffectPlayer mSounds;
    /**
     * Id sent with each progress update. It is renewed after a success and after a declined submit
     * retry. A retry in onMarkPickedFail reuses it, so the server sees the same request again.
     */
    private String mRequestId;
    /**
     * Set from the pick number at start-up; onChooseZone reloads the order only while it is
     * non-null.
     */
    private String mCurrentOrderNo;
    private ChooseGoodsDialog mChooseGoodsDialog;
    /**
     * Row whose count is being entered or sent. markSpecPicked keeps its own copy and restores it
     * in the callbacks, so the response is applied to the row that was actually sent.
     */
    private SalesPickGoodsData mCurrentGoods;
    /**
     * Row chosen by long press, or the row just added by scanGoods; onQcSuccess writes the counted
     * stock into it.
     */
    private SalesPickGoodsData mNewGoods;
    /**
     * Remaining daily allowance of tap-to-pick without a barcode, where -1 means no limit.
     * Example: a limit of 5 with 3 used gives 2; a limit of 5 with 7 used is clamped to 0, which
     * blocks tapped rows.
     */
    private int mNoBarcodePickNum;
    // Whether the count dialog was opened by tapping a row (true) or by a scan (false).
    private boolean mIsNoBarcode;
    /**
     * Bit 0x10 of this setting adds the consign-and-print button to the submit dialog.
     */
    private int salesConsign;// 是否展示自动跳转关闭订单或打印面单开关
    /**
     * When true, rows are matched by spec, batch and expire date instead of by spec alone. The
     * submit check can then also count mBatchPickedList.
     */
    private boolean isOpenFixBatchConfig;
    protected boolean mShowGoodsUnit;
    protected boolean mShowUnitPicked;
    private SalesSellingGoodsAdapter mAdapter;
    /**
     * Guards the initializer so a second run does not rebuild the rows and resend automatic marks.
     */
    private boolean onInitUI;

    /**
     * Row-tap handler registered in setAdapterListener. The checks run in order: marked short
     * (-1), nothing left, then an allowance of exactly zero. A negative allowance passes.
     * mIsNoBarcode makes onInputNumResult charge the allowance.
     */
    private void pickGoods(SalesPickGoodsData salesPickGoodsData) {
        if (salesPickGoodsData.getPickStatus() == -1) {
            showAndSpeak("货品已标记缺货");
            return;
        }
        if (salesPickGoodsData.getNum() == 0) {
            showAndSpeak(getStringRes(R.string.sales_order_have_picked));
            return;
        }
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.sales_order_no_mark));
            return;
        }
        mCurrentGoods = salesPickGoodsData;
        mIsNoBarcode = true;
        showNumDialog(mCurrentGoods, 0, null);
    }

    @ItemSelect(R.id.sp_pick_zone)
    public void onChooseZone(boolean selected, int position) {
        // Computed before mCurrentZoneId changes, so it finds the zone that was selected before
        // this change.
        mLastZone = StreamSupport.stream(mZoneList).filter(newZone -> isCurrentZone(newZone)).findFirst().orElse(null);
        mCurrentZoneId = mZoneList.get(position).getZoneId();
        // A selection made by restoreLastZone moving the spinner back does not refetch.
        if (!mGetOrder) {
            mGetOrder = true;
            return;
        }
        // Nothing is reloaded when there was no previous zone or the same zone was picked again.
        if (mLastZone == null || mLastZone.getZoneId() == mCurrentZoneId) {
            return;
        }
        if (mCurrentOrderNo != null) {
            getPickOrder();
        }
    }

    @Click(R.id.ll_zone_select)
    public void onLineClick() {
        // Builds the zone list on demand when it has not been built yet.
        if (mZoneList == null) {
            getZones();
        }
    }

    @Click(R.id.tv_show_more)
    public void showMorePosition() {
        // Asks the server for stock positions of every spec still in mQuerySpecList, within the
        // current zone. onMorePositionsLoaded clears the loading state.
        LoadingDialog.setLoading(true);
        api().goods().queryStockPositions(mWarehouseId, mCurrentZoneId, mQuerySpecList)
                .done((List<SmartGoodsInfo> result) -> onMorePositionsLoaded(result));
    }

    /**
     * Callback of the cross-zone alert in getZones. On confirm it switches to the order's own
     * zone, moves the spinner to it and reloads the order. On decline it keeps the saved zone.
     */
    private void applyPickOrderZone(Boolean positive) {
        if (positive) {
            mCurrentZoneId = pickOrder.getZoneId();
            NewZone pickOrderZone = StreamSupport.stream(mZoneList)
                    .filter(newZone -> isPickOrderZone(newZone)).findFirst().orElse(null);
            spPickZone.setSelection(mZoneList.indexOf(pickOrderZone));
            getPickOrder();
        }
    }

    /**
     * Applies a count the server accepted. Example: remaining 5, num 3, position stock 2 gives
     * remaining 2 and stock 0, because each subtraction is clamped at zero. pickNum grows by 3.
     */
    private void onPickProgressDone(int num, List<Integer> containOrderIds) {
        LoadingDialog.setLoading(false);
        // A real scanned position is cleared after each pick, so the next scan is read as a
        // position again.
        if (mCurrentPosition.getRecId() > 0) {
            onPositionCancelClick();
        }
        int mCurrentPickNum = mCurrentGoods.getNum() - num < 0 ? 0 : mCurrentGoods.getNum() - num;
        mCurrentGoods.setNum(mCurrentPickNum);
        mCurrentGoods.getPositionData().setStockNum(mCurrentGoods.getPositionData().getStockNum() - num < 0 ? 0 : mCurrentGoods.getPositionData().getStockNum() - num);
        mCurrentGoods.getPositionData().setStockNumShow(mCurrentGoods.getPositionData().getStockNumShow() - num < 0 ? 0 : mCurrentGoods.getPositionData().getStockNumShow() - num);
        mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + num);
        // A fresh id means the next update is not taken as a repeat of this one.
        mRequestId = UUID.randomUUID().toString();
        // Rows that need no picking are marked done here without touching other rows or the picked
        // lists.
        if (mCurrentGoods.isNotNeedPick()) {
            mCurrentGoods.setPickStatus(1);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        mCurrentGoods.setPickStatus(1);
        int specId = mCurrentGoods.getSpecId();
        // Copies the new remaining count to every row of the same spec, or of the same batch in
        // fixed-batch mode. Rows that have nothing left and were never picked are removed, and i--
        // revisits the index the removal shifted.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SalesPickGoodsData data = mAdapter.getData().get(i);
            if (isOpenFixBatchConfig) {
                if (data.getSpecId() == specId && data.getBatchId() == mCurrentGoods.getBatchId() && data.getExpireDate().equals(mCurrentGoods.getExpireDate())) {
                    if (mCurrentPickNum > 0 || data.getPickNum() != 0) {
                        data.setNum(mCurrentPickNum < 0 ? 0 : mCurrentPickNum);
                    } else {
                        mAdapter.getData().remove(data);
                        i--;
                    }
                }
            } else {
                if (data.getSpecId() == specId) {
                    if (mCurrentPickNum > 0 || data.getPickNum() != 0) {
                        data.setNum(mCurrentPickNum < 0 ? 0 : mCurrentPickNum);
                    } else {
                        mAdapter.getData().remove(data);
                        i--;
                    }
                }
            }
        }
        if (isOpenFixBatchConfig) {
            // 固定批次拣货：同一货品批次只加入一次已拣列表
            SalesPickGoodsData match = StreamSupport.stream(mBatchPickedList)
                    .filter(goods -> isSameBatchAsCurrent(goods)).findAny().orElse(null);
            if (null == match) {
                mBatchPickedList.add(mCurrentGoods);
            }
        } else {
            // 全盘拣货：同一货品只加入一次已拣列表
            if (!mPickedList.contains(specId)) {
                mPickedList.add(specId);
            }
        }
        mCurrentGoods.setPickStatus(1);
        // 扣除返回的订单所含货品数量，每个订单只处理一次
        if (null != containOrderIds && containOrderIds.size() > 0) {
            for (int orderId : containOrderIds) {
                if (!mReturnList.contains(orderId)) {
                    mReturnList.add(orderId);
                    fetchContainOrderGoods(orderId);
                }
            }
        }

        // At a position with a negative recId, rows stay flagged after a pick, as they were when
        // the position was chosen. If none remain there, only the list is refreshed.
        if (null != mCurrentPosition && mCurrentPosition.getRecId() < 0) {
            List<SalesPickGoodsData> pickGoodsDataList = StreamSupport.stream(mAdapter.getData())
                    .filter(goods -> isInCurrentPosition(goods)).collect(Collectors.toList());
            if (null == pickGoodsDataList || pickGoodsDataList.size() == 0) {
                refreshList(mCurrentGoods);
                return;
            }
            for (SalesPickGoodsData pickGoodsData : pickGoodsDataList) {
                pickGoodsData.setFlag(true);
            }
        }
        refreshList(mCurrentGoods);
    }

    /**
     * Same-batch test against mNewGoods: the spec id and batch id must be equal and the expire
     * dates equal by equals().
     */
    private boolean isSameBatchAsNew(SalesPickGoodsData goods) {
        return goods.getSpecId() == mNewGoods.getSpecId() && goods.getBatchId() == mNewGoods.getBatchId()
                && goods.getExpireDate().equals(mNewGoods.getExpireDate());
    }
    /**
     * Same test as isSameBatchAsNew, but against mCurrentGoods.
     */
    private boolean isSameBatchAsCurrent(SalesPickGoodsData goods) {
        return goods.getSpecId() == mCurrentGoods.getSpecId() && goods.getBatchId() == mCurrentGoods.getBatchId()
                && goods.getExpireDate().equals(mCurrentGoods.getExpireDate());
    }

    /**
     * Matches by position id against the current position's recId.
     */
    private boolean isInCurrentPosition(SalesPickGoodsData goods) {
        return goods.getPositionData().getPositionId() == mCurrentPosition.getRecId();
    }

    /**
     * Manual barcode entry. Confirming passes the text through onScanBarcode, exactly like a scan.
     */
    private Dialog createBarcodeInputDialog(final EditText editText) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getStringRes(R.string.dcf_tips))
                .setView(editText)
                .setPositiveButton(getStringRes(R.string.button_confirm), (dialog, which) -> onBarcodeInputConfirm(editText, dialog, which))
                .create();
    }

    /**
     * Shows the server error and asks whether to continue. Confirming restores the row that was
     * sent and repeats the same update, with the same count, pack map, lack flag and request id.
     */
    private void onMarkPickedFail(int num, Map<String, Integer> containNumMap, boolean isLack, RequestError error, SalesPickGoodsData picked) {
        alertForPick(error.getDetail(), getStringRes(R.string.dialog_title_continue), (positive) -> {
            mCurrentGoods = picked;
            onMarkPickedConfirm(num, containNumMap, isLack, positive);
        });
    }

    private void onMarkPickedConfirm(int num, Map<String, Integer> containNumMap, boolean isLack, Boolean positive) {
        if (positive) {
            markSpecPicked(num, containNumMap, isLack);
        }
    }

    /**
     * Merges the extra stock positions into the rows. An empty result hides the show-more link.
     */
    private void onMorePositionsLoaded(List<SmartGoodsInfo> result) {
        LoadingDialog.setLoading(false);
        if (null == result || result.size() == 0) {
            tvShowMore.setVisibility(View.GONE);
            return;
        }

        for (final SmartGoodsInfo smartGoodsInfo : result) {
            List<SalesPickGoodsData> pickGoodsDataList = StreamSupport.stream(mGoodsDetailList).filter(item -> smartGoodsInfo.getSpecId() == item.getSpecId()).collect(Collectors.toList());
            if (pickGoodsDataList != null && pickGoodsDataList.size() > 0) {
                addToList(pickGoodsDataList, smartGoodsInfo);
            }
        }
        // Re-sorts by position number as a string, while the initial list is sorted by sortNo.
        Collections.sort(mGoodsDetailList, (pickGoodsData1, pickGoodsData2) -> pickGoodsData1.getPositionData().getPositionNo().compareTo(pickGoodsData2.getPositionData().getPositionNo()));
        mAdapter.notifyDataSetChanged();
        if (mQuerySpecList.size() == 0) {
            tvShowMore.setVisibility(View.GONE);
        }
    }

    /**
     * Hangs up the pick order with an empty goods list, then leaves the screen after the server
     * confirms.
     */
    private void onConfirmFinish(DialogInterface dialog, int which) {
        api().sales().hangUpPickOrder(mWarehouseId,
                pickOrder.getPickId(), new ArrayList<>())
                .done(result -> {
                    ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.toast_media_del));
                    RouteUtils.pop();
                });
    }

    /**
     * Among the current position's candidates, picks the row whose spec, batch and expire date
     * match the chosen goods, then opens the count dialog for it.
     */
    private void onChooseGoodsSelected(List<SalesPickGoodsData> pickGoodsDataList, GoodsInfo goodsInfo) {
        mCurrentGoods = StreamSupport.stream(pickGoodsDataList)
                .filter(goods -> goods.getSpecId() == goodsInfo.getSpecId() && goods.getBatchId() == goodsInfo.getBatchId() &&
                        goodsInfo.getExpireDate().equals(goods.getExpireDate())).findFirst().orElse(null);
        showNumDialog(mCurrentGoods, 0, null);
    }

    /**
     * The confirm button submits without consign-and-print. The second button, which submits with
     * it, is added only when bit 0x10 of salesConsign is set and the order's print type is 0.
     */
    private android.app.AlertDialog buildSubmitDialog(android.app.AlertDialog.Builder onSubmitDialogListener) {
        onSubmitDialogListener.setMessage(getStringRes(R.string.dialog_message_confirm_submit_order))
                .setPositiveButton(getStringRes(R.string.button_confirm), (dialog, which) -> onSubmitConfirm(dialog, which));
        if ((salesConsign & 0x00000010) != 0 && pickOrder.getPrintType() == 0) {
            onSubmitDialogListener.setNegativeButton(getStringRes(R.string.btn_consign_and_print), (dialog, which) -> onSubmitNegative(dialog, which));
        }
        return onSubmitDialogListener.show();
    }

    /**
     * Clears the cached cart and pick numbers. A missing "status" reads as -1 and a missing
     * "collaborative_mode" as 0, so only an explicit mode 1 with status 0 takes the early exit.
     */
    private void onSubmitSuccess(boolean isConsignAndPrint, Map result) {
        LoadingDialog.setLoading(false);
        KVCache.getInstance().put("cart_no", "");
        KVCache.getInstance().put("pick_no", "");
        int status = result.get("status") == null ? -1 : (Integer) result.get("status");
        int collaborativeMode = result.get("collaborative_mode") == null ? 0 : (Integer) result.get("collaborative_mode");
        if (collaborativeMode == 1 && status == 0) {
            ToastUtils.showToastAndReport("协作波次拣货完成");
            FragmentContainerActivity container = getContainer();
            if (container != null) {
                container.goBack();
            }
            return;
        }
        // Print type 0 either opens consignment using the logistics number of the first goods'
        // first stockout, or goes back. Any other print type opens the printing screen with this
        // order.
        if (pickOrder.getPrintType() == 0) {
            showAndSpeak(getStringRes(R.string.tts_finish));
            if (isConsignAndPrint && !pickOrder.getPickGoodsDataList().isEmpty()) {
                List<PickStockoutOrderData> pickStockoutOrderDataList = pickOrder.getPickGoodsDataList().get(0)
                        .getStockoutList();
                String logisticsNo = pickStockoutOrderDataList.get(0).getLogisticsNo();
                ConsignPageFragment_.FragmentBuilder_ consignPageFragmentBuilder = ConsignPageFragment_.builder();
                consignPageFragmentBuilder.salesMode(true);
                consignPageFragmentBuilder.logisticsNo(logisticsNo);
                RouteUtils.startFragment(consignPageFragmentBuilder.build());
            } else {
                FragmentContainerActivity container = getContainer();
                if (container != null) {
                    container.goBack();
                }
            }
        } else {
            String logisticsName = pickOrder.getLogisticsName();
            showAndSpeak(String.format(getStringRes(R.string.tts_finish_and_print_sf_order), logisticsName));
            SalesPrintFragment_.SalesPrintFragmentBuilder salesPrintFragmentBuilder = SalesPrintFragment_.builder();
            salesPrintFragmentBuilder.lackGoodsOrder(null);
            salesPrintFragmentBuilder.pickOrder(pickOrder);
            salesPrintFragmentBuilder.pickType(2);
            SalesPrintFragment salesPrintFragment = salesPrintFragmentBuilder.build();
            getContainer().replaceFragment(salesPrintFragment, "SalesPrintFragment", null);
        }
    }

    /**
     * Wraps the server detail in the failure message. The answer decides between resubmitting and
     * renewing the request id.
     */
    private void onSubmitFail(boolean isConsignAndPrint, RequestError error) {
        String errorMessage = String.format(getStringRes(R.string.sfd_pick_order_failed), error.getDetail());
        alertForPick(errorMessage, getStringRes(R.string.dialog_title_continue), (positive) -> onSubmitAlertResult(isConsignAndPrint, positive));
    }

    /**
     * Finds the product the user chose by spec id and checks it as if it had been scanned.
     */
    private void onMultiProductSelected(List<SmartGoodsInfoEx> smartGoodsInfoList, String barcode, int specId) {
        final SmartGoodsInfoEx selectedSmart = StreamSupport.stream(smartGoodsInfoList).filter(smart -> smart.getSpecId() == specId).findFirst().orElse(null);
        checkScanGoods(selectedSmart, barcode);
    }

    /**
     * Case-insensitive match of the row's position number with the current position's number.
     */
    private boolean isInCurrentPositionNo(SalesPickGoodsData goods) {
        return goods.getPositionData().getPositionNo().equalsIgnoreCase(mCurrentPosition.getPositionNo());
    }

    private boolean isSavedZone(NewZone newZone) {
        return newZone.getZoneId() == mCurrentZoneId;
    }

    /**
     * Blocks leaving while rows exist and none has a remaining count above zero, and tells the
     * picker picking is over. Otherwise, and when there are no rows, normal back handling runs.
     */
    @Override
    public boolean onBackPressed() {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            SalesPickGoodsData salesPickGoodsData = StreamSupport.stream(mAdapter.getData())
                    .filter(pickGoods -> pickGoods.getNum() > 0).findFirst().orElse(null);
            if (salesPickGoodsData != null) {
                return super.onBackPressed();
            } else {
                showAndSpeak(getStringRes(R.string.tts_pick_status_over));
                return true;
            }
        }
        return super.onBackPressed();
    }

    private void onSubmitConfirm(DialogInterface dialog, int which) {
        submitClick(false);
    }

    /**
     * Consumes one spec's stock list from its front and adds a row for each position, batch and
     * expire date not already present. An empty row expire date also matches the stock's zero
     * date. After 7 rows are added, the method stops and the spec stays queued. Example: 10 new
     * entries add 7 rows and keep the show-more link for the rest.
     */
    private void addToList(List<SalesPickGoodsData> pickGoodsDataList, SmartGoodsInfo smartGoodsInfo) {
        // A spec with no more stock positions is dropped from the query list at once.
        if (smartGoodsInfo.getStockSpecList().size() == 0) {
            mQuerySpecList.remove(mQuerySpecList.indexOf(smartGoodsInfo.getSpecId()));
            return;
        }
        int i = 0;
        while (smartGoodsInfo.getStockSpecList().size() > 0) {
            StockDetail stockspec = smartGoodsInfo.getStockSpecList().get(0);
            if (i > 6) {
                return;
            }
            SalesPickGoodsData goods = StreamSupport.stream(pickGoodsDataList)
                    .filter(goodsSpec ->
                            (goodsSpec.getPositionData().getPositionId() == stockspec.getPositionId()
                                    && goodsSpec.getBatchId() == stockspec.getBatchId()
                                    && ((goodsSpec.getExpireDate().equals(stockspec.getExpireDate())) || (StringUtils.isEmpty(goodsSpec.getExpireDate()) && "0000-00-00".equals(stockspec.getExpireDate()))))
                    ).findAny().orElse(null);
            if (goods == null) {
                SalesPickGoodsData pickGoodsData = new SalesPickGoodsData();
                // A new row copies the spec's first row, then gets fresh position data holding
                // only this stock entry's position and quantity.
                ObjectConverter.copyProperties(pickGoodsDataList.get(0), pickGoodsData);
                pickGoodsData.setPickStatus(0);
                pickGoodsData.setFlag(false);
                PickPositionData positionData = new PickPositionData();
                positionData.setStockNum(stockspec.getStockNum());
                positionData.setStockNumShow(stockspec.getStockNum());
                positionData.setPositionId(stockspec.getPositionId());
                positionData.setPositionNo(stockspec.getPositionNo());
                pickGoodsData.setPositionData(positionData);
                mGoodsDetailList.add(pickGoodsData);
                i++;
            }
            smartGoodsInfo.getStockSpecList().remove(0);
            if (smartGoodsInfo.getStockSpecList().size() == 0) {
                mQuerySpecList.remove(mQuerySpecList.indexOf(smartGoodsInfo.getSpecId()));
            }
        }
    }

    private void onSubmitNegative(DialogInterface dialog, int which) {
        submitClick(true);
    }

    /**
     * Scans for specs outside the order only play an error sound. The one-to-one flag lets later
     * scans of the same barcode match locally in onScanGoods.
     */
    private void checkScanGoods(SmartGoodsInfoEx smartGoodsInfo, String barcode) {
        List<SalesPickGoodsData> pickGoodsDataList = StreamSupport.stream(mGoodsDetailList)
                .filter(goods -> goods.getSpecId() == smartGoodsInfo.getSpecId()).collect(Collectors.toList());

        if (pickGoodsDataList.isEmpty()) {
            mSounds.playSound(4);
            return;
        }

        for (SalesPickGoodsData goods : pickGoodsDataList) {
            goods.setOneToOneBarcode(smartGoodsInfo.isOneToOneBarcode());
        }

        // Scan type 1 passes both the contained quantity and the barcode. Type 4 passes only the
        // quantity. Other types pass 0, so the dialog chooses its own default.
        byte scanType = smartGoodsInfo.getScanType();
        int num = 0;
        if (scanType == 1) {
            num = smartGoodsInfo.getContainNum();
        } else {
            if (scanType == 4) {
                num = smartGoodsInfo.getContainNum();
            }
            // 只有扫描类型1保留扫描的条码
            barcode = null;
        }
        scanGoods(pickGoodsDataList, num, barcode);
    }

    /**
     * Yes resubmits with the same consign choice; no renews the request id.
     */
    private void onSubmitAlertResult(boolean isConsignAndPrint, Boolean positive) {
        if (positive) {
            submitClick(isConsignAndPrint);
        } else {
            mRequestId = UUID.randomUUID().toString();
        }
    }

    /**
     * Empty input is ignored.
     */
    private void onBarcodeInputConfirm(EditText editText, DialogInterface dialog, int which) {
        String barcode = editText.getText().toString();
        if (!TextUtils.isEmpty(barcode)) {
            onScanBarcode(barcode);
        }
    }

    /**
     * For each row listing this stockout, subtracts that order's quantity and drops the stockout.
     * Example: a row with num 4 and stockout quantity 4 reaches 0, is removed from the rows, and
     * its matching entry leaves pickOrder's goods list. That also lowers the submit target. i--
     * revisits the shifted index.
     */
    private void fetchContainOrderGoods(int stockoutId) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SalesPickGoodsData salesPickGoodsData = mAdapter.getData().get(i);
            PickStockoutOrderData foundStockout = StreamSupport.stream(salesPickGoodsData.getStockoutList())
                    .filter(stockout -> stockoutId == stockout.getStockoutId()).findAny().orElse(null);
            if (foundStockout != null) {
                salesPickGoodsData.setNum(salesPickGoodsData.getNum() - foundStockout.getNum());
                salesPickGoodsData.getStockoutList().remove(foundStockout);
                if (salesPickGoodsData.getNum() == 0) {
                    mAdapter.getData().remove(salesPickGoodsData);
                    if (isOpenFixBatchConfig) {
                        SalesPickGoodsData pickGoodsData = StreamSupport.stream(pickOrder.getPickGoodsDataList()).filter(goods -> salesPickGoodsData.getSpecId() == goods.getSpecId()
                                && salesPickGoodsData.getBatchId() == goods.getBatchId()
                                && salesPickGoodsData.getExpireDate().equals(goods.getExpireDate())).findAny().orElse(null);
                        if (pickGoodsData != null) {
                            pickOrder.getPickGoodsDataList().remove(pickGoodsData);
                        }
                    } else {
                        SalesPickGoodsData salesData = StreamSupport.stream(pickOrder.getPickGoodsDataList()).filter(goods -> salesPickGoodsData.getSpecId() == goods.getSpecId()).findAny().orElse(null);
                        if (salesData != null) {
                            pickOrder.getPickGoodsDataList().remove(salesData);
                        }
                    }
                    i--;
                }
            }
        }
    }

    /**
     * Reloading is refused when no row has a remaining count. On failure the spinner returns to
     * the previous zone.
     */
    private void getPickOrder() {
        SalesPickGoodsData salesPickGoodsData = StreamSupport.stream(mAdapter.getData())
                .filter(pickGoods -> pickGoods.getNum() > 0).findFirst().orElse(null);
        if (salesPickGoodsData == null) {
            showAndSpeak(getStringRes(R.string.tts_pick_status_over));
            return;
        }
        LoadingDialog.setLoading(true);
        api().sales().getSalesPickOrder(mWarehouseId, mCurrentZoneId, carNo, false)
                .done(data -> {
                    onPickOrderLoaded(data);
                })
                .fail((error) -> {
                    restoreLastZone(error);
                });
    }

    /**
     * In allocation mode 2 the zone row is hidden and mZoneList stays null. Otherwise zones are
     * read from the local database.
     */
    private void getZones() {
        int pickMode = mApp.getIntParsed("stockout_order_allocation_position_mode", 1);
        if (pickMode == 2) {
            llZoneSelect.setVisibility(View.GONE);
        } else {
            // 排除类型为5和6的货区
            List<NewZone> zones = SQLite.select().from(NewZone.class)
                    .where(NewZone_Table.type.isNot(5), NewZone_Table.type.isNot(6))
                    .queryList();
            mZoneList = zones;
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mZoneList);
            spPickZone.setAdapter(arrayAdapter);

            // Restores the saved zone. If it is not in the list, indexOf yields -1 for the
            // selection.
            mCurrentZoneId = mApp.getInt("sales_pick_zone_id", 0);

            NewZone savedZone = StreamSupport.stream(zones).filter(newZone -> isSavedZone(newZone)).findFirst().orElse(null);
            spPickZone.setSelection(mZoneList.indexOf(savedZone));
            // When the order names a zone other than the saved one, the user is asked whether to
            // switch to it.
            if (pickOrder.getZoneId() != 0) {
                if (mCurrentZoneId != pickOrder.getZoneId()) {
                    alert(getStringRes(R.string.cross_zone_tips), true,
                            (back) -> applyPickOrderZone(back));
                }
            }
        }
    }

    private boolean isPickOrderZone(NewZone newZone) {
        return newZone.getZoneId() == mCurrentZoneId;
    }

    private boolean isCurrentZone(NewZone newZone) {
        return newZone.getZoneId() == mCurrentZoneId;
    }

    /**
     * Menu ids 1 to 4 are handled in onOptionsItemSelected. Hang-up needs both the order flag and
     * the user right. The staging-position entry appears only in allocation mode 2.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        menu.add(Menu.NONE, 1, 0, getStringRes(R.string.menu_title_select_goods))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, 0, getStringRes(R.string.image_zoom_add_barcode))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (pickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(Menu.NONE, 3, 0, getStringRes(R.string.btn_hang_label_pick_no))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        int pickMode = mApp.getIntParsed("stockout_order_allocation_position_mode", 1);
        if (pickMode == 2) {
            menu.add(Menu.NONE, 4, 0, getStringRes(R.string.menu_btns_stock_back))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /**
     * Re-reads the display settings after the settings screen returns and pushes them into the
     * adapter.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mShowGoodsUnit = mApp.getBoolean("sales_selling_show_unit_info", false);
        mShowUnitPicked = mApp.getBoolean("sales_selling_show_goods_unit_picked", false);
        mAdapter.setUnitSetting(mShowGoodsUnit, mShowUnitPicked);
        mAdapter.setGoodsShowMask(mGoodsShowMask, mGoodsProMask);
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        mAdapter.setFlag(getFlag(mApp));
        mAdapter.setShowExpire(mApp.getBoolean("expire_key", false));
    }

    @AfterViews
    void onInitUI() {
        if (onInitUI) {
            return;
        } else {
            onInitUI = true;
        }
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.title_sales_selling_goods));
        // Records operation "470" with the helper before any other set-up runs.
        DCDBHelper.getInstants(getContext(), mApp).addOp("470");
        mGoodsShowMask = mApp.getInt("goods_info", 18);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        salesConsign = mApp.getIntParsed("stockout_consign_after_sort_pick", 0);
        mShowGoodsUnit = mApp.getBoolean("sales_selling_show_unit_info", false);
        mShowUnitPicked = mApp.getBoolean("sales_selling_show_goods_unit_picked", false);
        mWarehouseId = mApp.getWarehouseId();
        // True exactly when stockout_open_batch is 1, the allocation mode is 2 and the strong
        // batch pick type is 2 or 3; any other combination gives false.
        isOpenFixBatchConfig = !(!(Erp3Application.getInstance().getIntParsed("stockout_open_batch", 0) == 1) || Erp3Application.getInstance().getIntParsed("stockout_order_allocation_position_mode", 1) != 2
                || Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) != 2
                && Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) != 3);
        getZones();
        tvEmptyView.setVisibility(View.GONE);
        // A null list means the order has no goods list, so the screen backs out.
        mGoodsDetailList = showAllPositionGoodsList();
        if (null == mGoodsDetailList) {
            onBackPressed();
            return;
        }

        // The show-more link appears only outside allocation mode 2 and only while specs are
        // queued.
        if (mQuerySpecList.size() > 0) {
            if (mApp.getIntParsed("stockout_order_allocation_position_mode", 1) != 2) {
                tvShowMore.setVisibility(View.VISIBLE);
            }
        }
        mAdapter = new SalesSellingGoodsAdapter(mGoodsDetailList, this, mApp.getIntParsed("stockout_order_allocation_position_mode", 1), isOpenFixBatchConfig);
        mAdapter.setGoodsShowMask(mGoodsShowMask, mGoodsProMask);
        mAdapter.setFlag(getFlag(mApp));
        mAdapter.setShowExpire(mApp.getBoolean("expire_key", false));
        mAdapter.setShowImage(mApp.getBoolean("show_image", true));
        mAdapter.setUnitSetting(mShowGoodsUnit, mShowUnitPicked);
        lvOrderDetails.setAdapter(mAdapter);
        llPosition.setVisibility(View.GONE);
        mCurrentPosition = new PositionInfo();
        mCurrentOrderNo = pickOrder.getPickNo();
        // A negative daily limit gives -1, meaning no limit. Otherwise the limit minus the used
        // count is clamped at 0.
        if (pickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = pickOrder.getNoBarcodePickEveryDayNum() - pickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }
        mSounds = SoundEffectPlayer.getInstance(getActivity());
        mPickedList = new ArrayList<>();
        mBatchPickedList = new ArrayList<>();
        tvSeparatePickSort.setText(pickOrder.getTitle() + pickOrder.getPickNo());
        tvSeparatePickSort.setVisibility(View.VISIBLE);
        tvSeparatePickSort.setMarqueeEnable(true);
        tvSeparatePickSort.setFocusable(true);
        tvSeparatePickSort.requestFocus();
        // First request id for this screen's progress updates.
        mRequestId = UUID.randomUUID().toString();
        setAdapterListener();
        // Exception orders are announced and listed in a dialog before picking starts.
        if (pickOrder.getExceptionOrderList() != null && pickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getStringRes(R.string.tts_have_exception_orders));
            PickExceptionOrderDialogActivity_.intentBuilder(SalesSellingGoodsFragment.this).pickData(this.pickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    @OnActivityResult(Pref.REQUEST_INPUT_GOODS_NUM)
    void onInputNumResult(@OnActivityResult.Extra(value = "num") int picked,
                          @OnActivityResult.Extra(value = "pack_map") HashMap<String, Integer> containNumMap) {
        // Each distinct spec picked without its barcode (a tapped row, not a scan) joins the set and
        // uses up the daily allowance once. A negative allowance never changes and never blocks.
        // The set's size is sent on submit.
        if (picked > 0 && mCurrentGoods != null) {
            // Example: an allowance of 2 and the same spec tapped twice. The first add succeeds
            // and leaves 1; the second add returns false, so 1 stays. A scanned pick never charges
            // the allowance.
            if (mIsNoBarcode && noBarcodeSet.add(mCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
                mNoBarcodePickNum--;
            }
            markSpecPicked(picked, containNumMap, false);
        }
    }

    @ItemLongClick(R.id.lv_order_details)
    void onItemLongClick(int position) {
        // Without the user right, the long press does nothing.
        if (!checkUserRight(SALES_SELL_PICK_QD)) {
            return;
        }
        // Rows without a position (id 0) cannot be stock-checked.
        if (mAdapter.getData().get(position).getPositionData().getPositionId() == 0) {
            showAndSpeak(getStringRes(R.string.sales_selling_no_allow_qc));
            return;
        }
        mNewGoods = mAdapter.getData().get(position);
        QcGoodsInfo qcGoodsInfo = new QcGoodsInfo();
        // The check dialog gets the row's spec, defect flag, position, shown stock, batch and
        // expire date. onQcSuccess later writes the result back into mNewGoods.
        ObjectConverter.copyProperties(mNewGoods, qcGoodsInfo);

        qcGoodsInfo.setSpecId(mNewGoods.getSpecId());
        qcGoodsInfo.setDefect(mNewGoods.isDefect());
        qcGoodsInfo.setQcPositionId(mNewGoods.getPositionData().getPositionId());
        qcGoodsInfo.setQcNum(mNewGoods.getPositionData().getStockNumShow());
        qcGoodsInfo.setBatchId(mNewGoods.getBatchId());
        qcGoodsInfo.setExpireDate(mNewGoods.getExpireDate());
        FastQcDialogActivity_.intentBuilder(this)
                .warehouseId(mWarehouseId)
                .qcGoodsInfo(qcGoodsInfo)
                .qcRemark(getStringRes(R.string.qc_explain_1))
                .goodsShowMask(mGoodsShowMask)
                .startForResult(Pref.REQUEST_GOODS_QINGDIAN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                // A pending request blocks submit so two requests do not overlap.
                if (ErpServiceClient.hasPendingRequest()) {
                    showAndSpeak(getStringRes(R.string.toast_in_station));
                    return true;
                }
                // Submit is blocked unless mPickedList reaches the order's goods count, or, in
                // fixed-batch mode only, mBatchPickedList does. Example: 3 goods with 2 specs done
                // shows "not all picked".
                if ((!isOpenFixBatchConfig || mBatchPickedList.size() < pickOrder.getPickGoodsDataList().size())
                        && mPickedList.size() < pickOrder.getPickGoodsDataList().size()) {
                    showAndSpeak(getStringRes(R.string.not_all_pick));
                    return true;
                }
                showSubmitDialog();
                break;
            case 1:
                GoodsShowSettingActivity_.intent(SalesSellingGoodsFragment.this)
                        .showGoodsUnitInfo(true).showUnitPicked(true).showImage(true)
                        .showBatchExpire(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                showInputDialog();
                break;
            case 3:
                // Asks for confirmation before hanging up the order.
                alert(dialog -> buildFinishDialog(dialog));
                break;
            case 4:
                SelectZancunPositionDialog selectZancunPositionDialog = new SelectZancunPositionDialog();
                // Position chosen from the staging list; onPositionResult applies it.
                selectZancunPositionDialog.showPositionDialog(false).done(result -> onPositionResult(result));
                break;
        }
        return true;
    }

    /**
     * Non-cancelable confirmation. Confirm hangs up the order and cancel only closes the dialog.
     */
    private android.app.AlertDialog buildFinishDialog(android.app.AlertDialog.Builder markFinishListener) {
        markFinishListener.setMessage(getStringRes(R.string.dialog_message_marklack_complete))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.button_confirm), (dialog, which) -> {
                    onConfirmFinish(dialog, which);
                })
                .setNegativeButton(getStringRes(R.string.button_cancel), (dialog, which) -> {
                    dialog.cancel();
                });
        return markFinishListener.show();
    }

    /**
     * Sends a single progress record built from the current row's spec, defect flag, position,
     * batch and expire date, with the count, lack flag, pack map and current request id. Success
     * goes to onPickProgressDone and failure to onMarkPickedFail.
     */
    private void markSpecPicked(int num, Map<String, Integer> containNumMap, boolean isLack) {
        SalesPickGoodsData picked = mCurrentGoods;
        final StockoutPickProgress pickProgress = new StockoutPickProgress(pickOrder.getPickId(),
                mCurrentGoods.getSpecId(),
                mCurrentGoods.isDefect(),
                mCurrentGoods.getPositionData().getPositionId(),
                mCurrentGoods.getBatchId(),
                mCurrentGoods.getExpireDate(),
                num, isLack, containNumMap, mRequestId);
        LoadingDialog.setLoading(true);
        api().sales().updatePickProgress(Arrays.asList(pickProgress))
                .done(containOrderIds -> {
                    mCurrentGoods = picked;
                    onPickProgressDone(num, containOrderIds);
                })
                .fail(error -> onMarkPickedFail(num, containNumMap, isLack, error, picked));
    }
    /**
     * A null result means nothing was chosen. Rows at the chosen position are flagged, and if none
     * exist the position is not applied.
     */
    private void onPositionResult(Bundle result) {
        if(result == null){
            return ;
        }
        PositionInfo positionInfo = (PositionInfo) result.getSerializable("position");
        List<SalesPickGoodsData> pickGoodsDataList = StreamSupport.stream(mGoodsDetailList)
                .filter(data -> data.getPositionData().getPositionId() == positionInfo.getRecId()).collect(Collectors.toList());
        if(pickGoodsDataList == null || pickGoodsDataList.size() == 0){
            ToastUtils.showToastAndReport("没有搜索到相关货位");
            return ;
        }
        mCurrentPosition = positionInfo;
        setCurrentPosition(positionInfo);
        for (SalesPickGoodsData pickGoodsData : pickGoodsDataList) {
            pickGoodsData.setFlag(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns to position scanning and clears the flag on every row.
     */
    @Click(R.id.ll_position_clear)
    public void onPositionCancelClick() {
        mScanPosition = true;
        llPosition.setVisibility(View.GONE);
        for (SalesPickGoodsData goods : mGoodsDetailList) {
            goods.setFlag(false);
        }
    }

    /**
     * A spec id of 0 means the check returned nothing. Otherwise the counted quantity replaces the
     * row's stock.
     */
    @OnActivityResult(Pref.REQUEST_GOODS_QINGDIAN)
    void onQcSuccess(@OnActivityResult.Extra("spec_id") int specId, @OnActivityResult.Extra("num") int num) {

        if (specId == 0) {
            return;
        }
        mNewGoods.getPositionData().setStockNum(num);
        mNewGoods.getPositionData().setStockNumShow(num);
        mAdapter.notifyDataSetChanged();

        // A count of 0 on an unpicked row marks it short (-1) and counts it as done for the submit
        // check. A nonzero count on an unpicked row resets it to 0. Picked rows keep their status.
        if (num == 0 && mNewGoods.getPickStatus() != 1) {
            mNewGoods.setPickStatus(-1);
            if (isOpenFixBatchConfig) {
                // 固定批次拣货：同一货品批次只加入一次已拣列表
                SalesPickGoodsData match = StreamSupport.stream(mBatchPickedList)
                        .filter(goods -> isSameBatchAsNew(goods)).findAny().orElse(null);
                if (null == match) {
                    mBatchPickedList.add(mNewGoods);
                }
            } else {
                // 全盘拣货：同一货品只加入一次已拣列表
                if (!mPickedList.contains(mNewGoods.getSpecId())) {
                    mPickedList.add(mNewGoods.getSpecId());
                }
            }
        } else if (mNewGoods.getPickStatus() != 1) {
            mNewGoods.setPickStatus(0);
        }
    }

    /**
     * Local broadcast receiver, registered only while the fragment is resumed. Scans are ignored
     * while a request is pending.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true,
            registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra(value = "value") String barcode) {
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getStringRes(R.string.toast_in_station));
            return;
        }
        if (mScanPosition) {
            onScanPosition(barcode);
        } else {
            onScanGoods(barcode);
        }
    }

    /**
     * Redraws the list and, for a non-null row, scrolls to it.
     */
    public void refreshList(SalesPickGoodsData salesPickGoodsData) {
        mAdapter.notifyDataSetChanged();
        if (salesPickGoodsData != null) {
            scrollToGoods(salesPickGoodsData);
        }
    }

    /**
     * Checks the row's index in the list and scrolls there.
     */
    public void scrollToGoods(SalesPickGoodsData salesPickGoodsData) {
        int index = mAdapter.getData().indexOf(salesPickGoodsData);
        lvOrderDetails.setItemChecked(index, true);
        lvOrderDetails.smoothScrollToPosition(index);
    }

    /**
     * After this call, the next scan is read as goods.
     */
    public void setCurrentPosition(PositionInfo positionInfo) {
        mScanPosition = false;
        llPosition.setVisibility(View.VISIBLE);
        tvCurrentPosition.setText(String.format(getStringRes(R.string.fmt_current_position), positionInfo
                .getPositionNo()));
    }

    /**
     * First matches locally, but only rows flagged one-to-one by an earlier server lookup, by
     * barcode without case. Otherwise the server resolves the barcode.
     */
    private void onScanGoods(String barcode) {
        List<SalesPickGoodsData> pickGoodsDataList = StreamSupport.stream(mGoodsDetailList).filter(pickGoodsData -> pickGoodsData.isOneToOneBarcode() && pickGoodsData.getBarcode().equalsIgnoreCase(barcode)).collect(Collectors.toList());
        if (null != pickGoodsDataList && pickGoodsDataList.size() > 0) {
            scanGoods(pickGoodsDataList, 0, null);
        } else {
            LoadingDialog.setLoading(true);
            api().goods().scanBarcode(mWarehouseId, barcode, 6, 0)
                    .done(result -> onBarcodeResults(barcode, result));
        }
    }

    /**
     * Matches rows whose trimmed position number equals the scan, ignoring case. The scanned text
     * and the first match's position id become the current position. Otherwise the server resolves
     * the position.
     */
    private void onScanPosition(String barcode) {
        List<SalesPickGoodsData> pickGoodsDataList = StreamSupport.stream(mGoodsDetailList).filter(pickGoodsData -> pickGoodsData.getPositionData().getPositionNo().trim().equalsIgnoreCase(barcode)).collect(Collectors.toList());
        if (null != pickGoodsDataList && pickGoodsDataList.size() != 0) {
            mSounds.playSound(1);
            mCurrentPosition.setPositionNo(barcode);
            mCurrentPosition.setRecId(pickGoodsDataList.get(0).getPositionData().getPositionId());
            setCurrentPosition(mCurrentPosition);
            for (SalesPickGoodsData pickGoodsData : pickGoodsDataList) {
                pickGoodsData.setFlag(true);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            LoadingDialog.setLoading(true);
            api().stock()
                    .getPositionByNo(mWarehouseId, barcode)
                    .done(positionInfo -> onPositionInfoLoaded(positionInfo));
        }
    }

    /**
     * Clears mIsNoBarcode so a scanned pick never uses the no-barcode allowance. The spec's rows
     * are narrowed to the current position: one match opens the count dialog, none adds a row, and
     * several open a chooser.
     */
    private void scanGoods(List<SalesPickGoodsData> pickGoodsDataList, int num, String barcode) {
        mSounds.playSound(1);
        mIsNoBarcode = false;

        List<SalesPickGoodsData> filteredGoodsList = StreamSupport.stream(pickGoodsDataList)
                .filter(pickGoods -> isInCurrentPositionNo(pickGoods)).collect(Collectors.toList());
        if (filteredGoodsList.size() == 1) {
            if (filteredGoodsList.get(0).getPickStatus() == -1) {
                showAndSpeak("货品已标记缺货");
                return;
            }
            // A real scanned position is cleared before counting, so the next scan is a position.
            if (mCurrentPosition.getRecId() > 0) {
                onPositionCancelClick();
            }
            mCurrentGoods = filteredGoodsList.get(0);
            showNumDialog(mCurrentGoods, num, barcode);
        } else if (filteredGoodsList.size() == 0) {// 当前货位没有该货品，新增一行
            // No row can be added at a position with a negative recId.
            if (mCurrentPosition.getRecId() < 0) {
                showAndSpeak("暂存位不可添加");
                return;
            }
            // The new row clones the spec's first row but starts at the current position with zero
            // stock and status 0.
            SalesPickGoodsData salesPickGoodsData = pickGoodsDataList.get(0).clone();
            PickPositionData pickPositionData = new PickPositionData();
            pickPositionData.setPositionId(mCurrentPosition.getRecId());
            pickPositionData.setPositionNo(mCurrentPosition.getPositionNo());
            pickPositionData.setStockNum(0);
            pickPositionData.setStockNumShow(0);
            salesPickGoodsData.setPositionData(pickPositionData);
            salesPickGoodsData.setPickStatus(0);
            mAdapter.addData(salesPickGoodsData);
            refreshList(salesPickGoodsData);
            onPositionCancelClick();
            // Opens the stock check for the new last row, so its stock is counted before picking.
            onItemLongClick(mAdapter.getData().size() - 1);
        } else if (filteredGoodsList.size() > 1) {
            showSelectDialog(filteredGoodsList);
        }
    }

    private void setAdapterListener() {
        mAdapter.setListener(this::pickGoods);
    }

    /**
     * Builds the rows in two passes, then sorts them by sortNo. The first pass makes one row per
     * stock entry of each goods' main position. The second queues spec ids, adds one row per stock
     * entry of every extra position, and auto-marks goods that need no picking.
     */
    private List<SalesPickGoodsData> showAllPositionGoodsList() {
        List<SalesPickGoodsData> pickGoodsDataList = new ArrayList<>();
        List<SalesPickGoodsData> salesPickGoodsDataList = pickOrder.getPickGoodsDataList();
        if (null == salesPickGoodsDataList) {
            showAndSpeak(getStringRes(R.string.sales_sort_no_order_defeat));
            return null;
        }
        for (int i = 0; i < salesPickGoodsDataList.size(); i++) {
            SalesPickGoodsData salesPickGoodsData = salesPickGoodsDataList.get(i);
            // Goods without a position go last; the key is set before the rows are cloned.
            if (!salesPickGoodsData.isNotNeedPick() && salesPickGoodsData.getPositionData().getPositionId() <= 0) {
                salesPickGoodsData.getPositionData().setSortNo("zzz");
            }
            for (int j = 0; j < salesPickGoodsDataList.get(i).getPositionData().getStockDetailList().size(); j++) {
                SalesPickGoodsData pickGoodsData = salesPickGoodsData.clone();
                pickGoodsData.setPositionData(salesPickGoodsData.getPositionData().clone());
                PickBatchExpireInfo pickBatchExpireInfo = salesPickGoodsData.getPositionData().getStockDetailList().get(j);
                pickGoodsData.setBatchId(pickBatchExpireInfo.getBatchId());
                pickGoodsData.setBatchNo(pickBatchExpireInfo.getBatchNo());
                pickGoodsData.setPickNum(0);
                pickGoodsData.setExpireDate(pickBatchExpireInfo.getExpireDate());
                pickGoodsData.getPositionData().setStockNum(pickBatchExpireInfo.getStockNum());
                pickGoodsData.getPositionData().setStockNumShow(pickBatchExpireInfo.getStockNumShow());
                // Each row gets its own stockout list built from the goods' list, so
                // fetchContainOrderGoods can change one row without touching the others.
                pickGoodsData.setStockoutList(ObjectConverter.convertList(salesPickGoodsData.getStockoutList(), item -> new PickStockoutOrderData()));
                pickGoodsDataList.add(pickGoodsData);
            }
        }
        for (int i = 0; i < salesPickGoodsDataList.size(); i++) {
            SalesPickGoodsData salesPickGoodsData = salesPickGoodsDataList.get(i);
            if (mQuerySpecList.indexOf(salesPickGoodsData.getSpecId()) < 0) {
                mQuerySpecList.add(salesPickGoodsData.getSpecId());
            }
            if (!salesPickGoodsData.isNotNeedPick() && salesPickGoodsData.getPositionList() != null) {
                // Extra positions are removed from the order's goods as they are used, so a second
                // build does not add them again.
                while (salesPickGoodsData.getPositionList().size() > 0) {
                    final PickPositionData positionData = salesPickGoodsData.getPositionList().get(0);
                    for (int k = 0; k < positionData.getStockDetailList().size(); k++) {
                        SalesPickGoodsData pickGoodsData = salesPickGoodsData.clone();
                        PickBatchExpireInfo pickBatchExpireInfo = positionData.getStockDetailList().get(k);
                        pickGoodsData.setPositionData(salesPickGoodsData.getPositionList().get(0).clone());
                        pickGoodsData.setBatchId(pickBatchExpireInfo.getBatchId());
                        pickGoodsData.setBatchNo(pickBatchExpireInfo.getBatchNo());
                        pickGoodsData.setPickNum(0);
                        pickGoodsData.setExpireDate(pickBatchExpireInfo.getExpireDate());
                        pickGoodsData.getPositionData().setStockNum(pickBatchExpireInfo.getStockNum());
                        pickGoodsData.getPositionData().setStockNumShow(pickBatchExpireInfo.getStockNumShow());
                        pickGoodsDataList.add(pickGoodsData);
                    }
                    salesPickGoodsData.getPositionList().remove(0);
                }
            }
            // Goods that need no picking are reported at once with their full count, each under a
            // fresh request id.
            if (salesPickGoodsData.isNotNeedPick()) {
                mCurrentGoods = salesPickGoodsData;
                mRequestId = UUID.randomUUID().toString();
                markSpecPicked(mCurrentGoods.getNum(), null, false);
            }
        }
        Collections.sort(pickGoodsDataList, (pickGoodsData1, pickGoodsData2) -> pickGoodsData1.getPositionData().getSortNo().compareTo(pickGoodsData2.getPositionData().getSortNo()));
        return pickGoodsDataList;
    }

    private void showInputDialog() {
        final EditText editText = new EditText(getActivity());
        editText.setHint(getStringRes(R.string.hint_input_barcode));
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.grey_500));
        showDialog(() -> createBarcodeInputDialog(editText));
    }

    /**
     * A row with nothing left only gets a spoken message.
     */
    private void showNumDialog(SalesPickGoodsData pickGoodsData, int num, String barcode) {
        if (pickGoodsData.getNum() == 0) {
            showAndSpeak(getStringRes(R.string.sales_order_have_picked));
            return;
        }
        GoodsNumDialogActivity.GoodsStockNumInfo numDialogInfo = new
                GoodsNumDialogActivity.GoodsStockNumInfo();
        ObjectConverter.copyProperties(pickGoodsData, numDialogInfo);
        // Example: remaining 5 and stock 3 give a default of 3. A scanned quantity of 6 gives 6.
        // An order with scan type 1 and no scanned quantity gives 1. Expected and available are
        // both the remaining count.
        int expect = pickGoodsData.getNum();
        int stockMin = pickGoodsData.getPositionData().getStockNum() > expect ? expect : pickGoodsData.getPositionData().getStockNum();
        int defaultNum = num > 0 ? num : stockMin;
        numDialogInfo.setNum(pickOrder.getScanType() == 1 && num == 0 ? 1 : defaultNum);
        numDialogInfo.setExpect(expect);
        numDialogInfo.setAvailable(expect);
        numDialogInfo.setStockNum(pickGoodsData.getPositionData().getStockNum());
        GoodsNumDialogActivity_
                .builder(this)
                .warehouseId(mWarehouseId)
                .stockInfo(numDialogInfo)
                .currentBarcode(barcode)
                .goodsShowMask(mGoodsShowMask)
                .callerTag(FUNCTIONNAME)
                .startForResult(Pref.REQUEST_INPUT_GOODS_NUM);
    }

    /**
     * Lets the user pick among several rows of the scanned spec at the current position.
     */
    private void showSelectDialog(List<SalesPickGoodsData> filteredGoodsList) {
        mChooseGoodsDialog = new ChooseGoodsDialog(getContext(), this, mGoodsShowMask, filteredGoodsList);
        mChooseGoodsDialog.setListener(goods -> onChooseGoodsSelected(filteredGoodsList, goods));
        mChooseGoodsDialog.show6();
    }

    private void submitClick(boolean isConsignAndPrint) {
        LoadingDialog.setLoading(true);
        // The count of distinct specs picked without their barcode is sent with the submit.
        api().sales().submitSalesPick(pickOrder.getPickId(),
                null,
                noBarcodeSet.size())
                .done(result -> onSubmitSuccess(isConsignAndPrint, result))
                .fail(error -> onSubmitFail(isConsignAndPrint, error));
    }

    /**
     * With no rows, no submit dialog is shown.
     */
    public void showSubmitDialog() {
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            return;
        }
        alert(buttonListener -> buildSubmitDialog(buttonListener));
    }

    /**
     * Drops results whose spec is not in the order. The loop runs backwards so each removal does
     * not skip the next item.
     */
    private void onBarcodeResults(String barcode, List<SmartGoodsInfoEx> result) {
        LoadingDialog.setLoading(false);

        if (null == result || result.size() == 0) {
            showAndSpeak(getStringRes(R.string.inexistence_barcode));
            return;
        }

        for (int i = result.size() - 1; i >= 0; i--) {
            SmartGoodsInfoEx goods = result.get(i);
            List<SalesPickGoodsData> pickGoodsDataList = StreamSupport.stream(mGoodsDetailList).filter(item -> goods.getSpecId() == item.getSpecId()).collect(Collectors.toList());
            if (pickGoodsDataList.size() == 0) {
                result.remove(i);
            }
        }

        if (result.size() == 0) {
            showAndSpeak(getStringRes(R.string.inexistence_barcode));
            return;
        }

        // A single match is flagged one-to-one, so later scans of the barcode match locally.
        // Several matches open a selection dialog.
        if (result.size() == 1) {
            result.get(0).setOneToOneBarcode(true);
            checkScanGoods(result.get(0), barcode);
        } else {
            multiProductDialog = new BarcodeMultiProductDialog(getContext(), mGoodsShowMask, mShowImage, result);
            multiProductDialog.setSelectListener(specId -> onMultiProductSelected(result, barcode, specId));
            multiProductDialog.show2();
        }
    }

    /**
     * Clears the picked, returned and query lists before rebuilding, because
     * showAllPositionGoodsList refills mQuerySpecList from the new order.
     */
    private void onPickOrderLoaded(SalesPickData data) {
        LoadingDialog.setLoading(false);
        pickOrder = data;
        mPickedList.clear();
        mBatchPickedList.clear();
        mReturnList.clear();
        mQuerySpecList.clear();
        // The adapter is given the rebuilt rows, and mGoodsDetailList is then pointed at the
        // adapter's data so both refer to the same rows.
        mAdapter.setData(showAllPositionGoodsList());
        if (mAdapter.getData() == null) {
            onBackPressed();
            return;
        }
        mGoodsDetailList = mAdapter.getData();
        mAdapter.notifyDataSetChanged();
        if (mQuerySpecList.size() > 0) {
            if (mApp.getIntParsed("stockout_order_allocation_position_mode", 1) != 2) {
                tvShowMore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A position from another zone is rejected. An accepted one becomes current without flagging
     * any rows.
     */
    private void onPositionInfoLoaded(PositionInfo positionInfo) {
        LoadingDialog.setLoading(false);
        if (positionInfo.getZoneId() != mCurrentZoneId) {
            showAndSpeak(getStringRes(R.string.tts_not_zone_position));
            return;
        }
        mSounds.playSound(1);
        mCurrentPosition = positionInfo;
        setCurrentPosition(positionInfo);
    }

    /**
     * The selection callback this triggers resets mGetOrder and sets mCurrentZoneId back, without
     * reloading. With no previous zone, nothing moves.
     */
    private void restoreLastZone(RequestError error) {
        if (mLastZone != null) {
            mGetOrder = false;
            int focus = mZoneList.indexOf(mLastZone);
            spPickZone.setSelection(focus);
        }
    }

}
