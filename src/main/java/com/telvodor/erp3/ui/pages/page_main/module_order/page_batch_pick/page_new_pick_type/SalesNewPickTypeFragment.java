/*
 * Runs a batch-pick screen for sales orders. The goods to pick become display entries in
 * mShowList, which is sorted by position sort number unless isReverse is set. Each scan advances
 * through the per-order distribution slots of the current entry. Finished entries become
 * StockoutPickProgress records in mLostProgressList. markGoodsPicked sends the whole queue, and
 * entries are dropped only once the server acknowledges them. The final submitPick then leads to
 * consignment or to the print page. Mark-lack dialogs refresh position stock first, then move any
 * shortfall to a later entry with the same spec, batch and expiry. mCurrentIndex,
 * mCurrentStockOutIndex and the visibility of rlNextButton and btnCommit together record where
 * picking stands, and most methods read them in that combined sense.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_new_pick_type;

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
 * Implements the Bluetooth callback so that printer connection results come back through
 * onCallback. onCallback stores the printer name that the print-tag dialog later shows.
 */
@EFragment(R.layout.fragment_sales_pick_type)
@SuppressLint("NonConstantResourceId")
public class SalesNewPickTypeFragment extends BaseGoodsFragment implements BluetoothManager.BluetoothCallback {
    /**
     * Prefix put in front of every JournalLogger message written by this screen.
     */
    public String TAG = "SALES_PICK_GOODS：";
    /**
     * Non-null while the print-tag dialog is open. printStockTagDialog refuses to open a second
     * one until onPrintTagDismissed clears this field.
     */
    protected Dialog printTagDialog;
    /**
     * Dialog listing orders whose consignment failed. showPrintListDialog returns early while this
     * dialog is showing, so only one list is visible at a time.
     */
    PrintFailListDialog mDialog;
    @App
    Erp3Application mApp;
    @ViewById(R.id.gv_new_distribute)
    MGridView gvNewDistribute;
    @ViewById(R.id.btn_commit)
    Button btnCommit;
    /**
     * Source of the pick id, pick number, goods list, scan type, print settings and hang-up
     * permission used throughout the screen.
     */
    @FragmentArg
    SalesPickData salesPickOrder;
    /**
     * When true, the sorting by position sort number in initList, setGoodsList and changeGoodsList
     * is skipped. The list then keeps its source order, and appended split entries stay at the
     * end.
     */
    @FragmentArg
    boolean isReverse;
    /**
     * Cart number that getJhcInfo speaks aloud.
     */
    @FragmentArg
    String cartNo;
    @ViewById(R.id.rl_current_goods_info)
    RelativeLayout rlCurrentGoodsInfo;
    @ViewById(R.id.ll_next_button)
    ConstraintLayout rlNextButton;
    @ViewById(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @ViewById(R.id.tv_goods_other_info)
    TextView tvGoodsOtherInfo;
    @ViewById(R.id.tv_stock_num)
    TextView tvStockNum;
    @ViewById(R.id.tv_should_pick)
    TextView tvShouldPick;
    @ViewById(R.id.iv_goods)
    ImageView ivGoods;
    @ViewById(R.id.tv_next_goods_info)
    TextView tvNextGoodsInfo;
    @ViewById(R.id.tv_next_goods_other_info)
    TextView tvNextGoodsOtherInfo;
    @ViewById(R.id.tv_next_position)
    TextView tvNextPosition;
    @ViewById(R.id.tv_next_pick_num)
    TextView tvNextPickNum;
    @ViewById(R.id.iv_next_goods)
    ImageView ivNextGoods;
    @ViewById(R.id.ll_next_info)
    LinearLayout llNextInfo;
    @ViewById(R.id.tv_goods_type)
    TextView tvGoodsType;
    @ViewById(R.id.tv_type_schedule)
    ScrollingTextView tvTypeSchedule;
    @ViewById(R.id.ll_current_position)
    LinearLayout llCurrentPosition;
    @ViewById(R.id.ll_before_goods)
    LinearLayout llBeforeGoods;
    @ViewById(R.id.tv_before_goods)
    TextView tvBeforeGoods;
    @ViewById(R.id.tv_cur_position)
    TextView tvCurPosition;
    @ViewById(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @ViewById(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @ViewById(R.id.btn_print_stock)
    TextView btnPrintStock;
    @ViewById(R.id.ll_stock_num)
    RelativeLayout llStockNum;
    @ViewById(R.id.tv_batch_no)
    TextView tvBatchNo;
    @ViewById(R.id.ll_batch_info)
    LinearLayout llBatchInfo;
    @ViewById(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @ViewById(R.id.tv_expire_date)
    TextView tvExpireDate;
    /**
     * Action tags passed to submitCurrentGoodsByTime. handleSubmitByTimeResult switches on them to
     * choose what to show once the server replies.
     */
    private final String MARK_CURRENT_LACK = "mark_current_lack";
    private final String MARK_NEXT_LACK_CONTAIN_END = "mark_next_lack_contain_end";
    private final String MARK_NEXT_LACK_NOT_END = "mark_next_lack_not_end";
    private final String ON_SCAN_SUCCESS = "on_scan_success";

    /**
     * Flips the manual position-entry layout. isShowPosition records whether it is shown, and
     * while it is true onScanGoodsBarcode no longer treats scans as position confirmations.
     */
    private void toggleLayoutVisibility(final RelativeLayout scanLayout, final View buttonView) {
        int visible = scanLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = visible == View.VISIBLE;
        scanLayout.setVisibility(visible);
    }

    /**
     * Runs when the server accepts progress in by-time mode. It trims the acknowledged head of the
     * queue and merges the returned stockout ids into mReturnOrderStockoutId. Those orders are
     * then removed from every later entry, and the screen continues according to the action tag.
     */
    private void handleSubmitByTimeResult(StockoutPickProgress progress, String actionType, boolean isScan, List<Integer> returnListStockOut) {
        LoadingDialog.setLoading(false);
        // Removes indexOf(progress)+1 entries from the head of the queue. For example, progress at
        // index 2 removes three entries, while an index of -1 removes nothing.
        int count = mLostProgressList.indexOf(progress);
        while (count > -1) {
            mLostProgressList.remove(0);
            count--;
        }
        // Returned ids accumulate without duplicates, so later showGoodsInfo calls can also strip
        // them from entries not yet reached.
        if (returnListStockOut.size() > 0) {
            for (Integer r : returnListStockOut) {
                if (!mReturnOrderStockoutId.contains(r)) {
                    mReturnOrderStockoutId.add(r);
                }
            }
        }
        // Only entries after the current one are adjusted here; showGoodsInfo handles the current
        // entry. An entry whose num drops to zero or below is removed, and i-- keeps the loop on
        // the element that shifted into its place.
        for (int i = mCurrentIndex + 1; i < mShowList.size(); i++) {
            List<PickStockoutOrderData> temp = StreamSupport.stream(mShowList.get(i).getStockoutList()).filter(this::isReturnedStockoutOf).collect(Collectors.toList());
            if (temp.size() > 0) {
                changePickNum(temp, mShowList.get(i));
            }
            if (mShowList.get(i).getNum() <= 0) {
                mShowList.remove(i);
                i--;
            }
        }
        // Counts the current entry's slots that belong to returned orders. A non-zero count
        // suppresses the deferred scan for ON_SCAN_SUCCESS, because showGoodsInfo has just
        // reshaped that entry.
        int matchCount = (int) StreamSupport.stream(mCurrentGoods.getStockoutList()).filter(this::isReturnedStockoutMatch).count();
        switch (actionType) {
            // onScanSuccess returned early after queueing the progress. Hiding the next button
            // before calling it again makes the second call skip the progress branch, so no extra
            // progress is added.
            case ON_SCAN_SUCCESS:
                showGoodsInfo();
                rlNextButton.setVisibility(View.GONE);
                if (matchCount == 0)
                    onScanSuccess(isScan);
                break;
            // The current entry was marked lacking and the index has moved on, so picking restarts
            // at its first slot and the new position is spoken.
            case MARK_CURRENT_LACK:
                mCurrentStockOutIndex = 0;
                speakInfo();
                showGoodsInfo();
                break;
            case MARK_NEXT_LACK_NOT_END:
                showGoodsInfo();
                break;
            // The last entry was marked lacking. The commit button is shown, and isSubmitProgress
            // is set false because that entry's progress is already queued, so OnClickCommit must
            // not add it again.
            case MARK_NEXT_LACK_CONTAIN_END:
                showAndSpeak(getStringRes(R.string.finish_pick));
                llNextInfo.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
                isSubmitProgress = false;
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation for picking the current goods without a barcode. OK runs onNoBarcodeConfirmed,
     * and cancel only closes the dialog.
     */
    private AlertDialog showNoBarcodeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.same_barcode_message))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.ok), (dialog, which) -> onNoBarcodeConfirmed(dialog, which))
                .setNegativeButton(getStringRes(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * Stock limit check for the plain confirm button. For example, with limitStockNum 5 and
     * position stock 8, the lack is refused and the dialog closes. A limit of 0 disables the
     * check.
     */
    private void confirmMarkLackByDialog(SalesPickGoodsData currentGoods, View input) {
        if (limitStockNum > 0 && currentGoods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于"+ limitStockNum+"，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkMarkLack(currentGoods);
    }

    /**
     * When the error detail contains the order-deleted string resource, the screen returns to the
     * fetch-order page. Otherwise it offers to resend the same progress with the same action tag.
     */
    private void onSubmitByTimeFailed(StockoutPickProgress progress, String actionType, boolean isScan, RequestError error) {
        if (error.getDetail().indexOf(getString(R.string.order_deleted)) != -1)  {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            alert(getString(R.string.submit_fail_confirm, error.getDetail()), getString(R.string.continue_submit),
                (confirm) -> onSubmitByTimeConfirmed(progress, actionType, isScan, confirm));
        }
    }

    /**
     * Stores the stock-label template. A template with zero nodes is treated like a missing one:
     * the body stays null, so printStockTag asks for it again on the next press.
     */
    private void onPrintTemplateLoaded(PrintTemplate res) {
        LoadingDialog.setLoading(false);
        if (res == null) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_template_get_fail));
        } else {
            mPrintTemplateBody = res.getJson();
            if (mPrintTemplateBody.getNodes().size() == 0) {
                mPrintTemplateBody = null;
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.print_template_no_fount_tip));
            }
        }
    }

    /**
     * Clears the stored cart and pick numbers, then reads status and collaborative_mode from the
     * reply. A missing status counts as -1 and a missing mode as 0.
     */
    private void onSubmitPickInfoSuccess(Map map) {
        LoadingDialog.setLoading(false);
        PreferenceStore.getInstance().put("cart_no", "");
        PreferenceStore.getInstance().put("pick_no", "");

        int status = map.get("status") == null ? -1 : (int) map.get("status");
        int collaborative_mode = map.get("collaborative_mode") == null ? 0 : (int) map.get("collaborative_mode");
        // Only a collaborative pick with status 0 leaves directly for the fetch-order page.
        // Without a container it falls through to the print dialog.
        if (collaborative_mode == 1 && status == 0) {
            ToastUtils.showToastAndReport("协作波次拣货完成");
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
                return;
            }
        }

        // A missing lack_order_seq becomes an empty list, so showPrintDialog always receives a
        // LackGoodsOrder.
        List<Integer> lackList = (List<Integer>)map.get("lack_order_seq");
        if (lackList == null) {
            lackList = new ArrayList<>();
        }
        LackGoodsOrder lackGoodsOrder = new LackGoodsOrder();
        lackGoodsOrder.setLackList(lackList);
        showPrintDialog(lackGoodsOrder);
    }

    /**
     * A success message is spoken for an empty result. Otherwise the fail-list dialog is asked
     * for.
     */
    private void handleRepaintResult(List<ErrorMessage> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(R.string.consign_success));
        } else {
            showPrintListDialog(list);
        }
    }

    /**
     * Retry path after a failed progress submit: confirming resends everything through
     * submitPickedGoods.
     */
    private void onSubmitConfirmed(Boolean isConfirm) {
        if (isConfirm) {
            submitPickedGoods();
        }
    }

    /**
     * Offers to resend the final submit. Nothing has been removed from mLostProgressList, so the
     * same queue goes out again.
     */
    private void onSubmitPickInfoFailed(RequestError error) {
        alert(String.format(getStringRes(R.string.submit_pick_failure), error.getDetail()), getStringRes(R.string.continue_submit),
                (confirm) -> onSubmitPickInfoConfirmed(confirm));
    }

    /**
     * Resolves the promise with the closed dialog and resets the lack input and next-goods flag.
     * It nulls mMarkLackDialog so markLackDialog can open another dialog and scans go back to
     * goods handling.
     */
    private void onMarkLackDismissed(Deferred d, DialogInterface i) {
        d.resolve((AlertDialog) mMarkLackDialog);
        mLackNum = "";
        mIsNext = false;
        mMarkLackDialog = null;
    }

    /**
     * A parsed count of zero blocks printing with a toast. Otherwise the label is filled from
     * createPrintMap, using the raw field text as stock_num, and then the dialog closes.
     */
    private void onPrintStockClicked(ClearEditView etNumInput, SalesPickGoodsData goods, AlertDialog mDialog, View btnView) {
        int printNum = NumberParser.parseInt(etNumInput.getText());
        if (printNum == 0) {
            ToastUtils.showToastAndReport("请输入货品打印库存");
            return;
        }
        new PrintTemplateFiller().print(bluetoothManager.getPrinter(), mPrintTemplateBody, createPrintMap(goods, etNumInput.getText().toString()));
        mDialog.cancel();
    }

    /**
     * The returned list is not used; a successful progress submit simply returns to the
     * fetch-order page.
     */
    private void onPickedGoodsSubmitted(List<Integer> list) {
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Builds the lack dialog for a given entry. The quantity field starts at the picked count, and
     * mLackNum mirrors the field through a TextWatcher. checkMarkLack treats that number as the
     * quantity actually picked.
     */
    private AlertDialog createMarkLackDialog(SalesPickGoodsData currentGoods, AlertDialog.Builder builder) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sales_pick_mask_lack, null);
        final TextView tvGoodsLackNum = layout.findViewById(R.id.et_goods_num);
        tvGoodsLackNum.setText(String.valueOf(currentGoods.getPickNum()));
        mLackNum = String.valueOf(currentGoods.getPickNum());
        AlertDialog mDialog = builder.setCancelable(false).create();
        mDialog.setView(layout);
        String GOODS_INFO = String.format(getStringRes(R.string.goods_info), GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods));
        GOODS_INFO = currentGoods.returnGoodsPropInfo(GOODS_INFO, mGoodsProMask);
        TextView tvGoodsInfo = layout.findViewById(R.id.tv_goods_info);
        tvGoodsInfo.setText(GOODS_INFO);
        TextView tvStockNum = layout.findViewById(R.id.tv_stock_num);
        // Shows the stock figure that refreshStockNum has just written into the position data.
        tvStockNum.setText(ResourceUtils.getString2(R.string.stock_str) + currentGoods.getPositionData().getStockNum());

        layout.findViewById(R.id.cancel).setOnClickListener((v) -> mDialog.cancel());
        RelativeLayout llPosition = layout.findViewById(R.id.ll_position);
        AutoHideXClearEditView etPositionNo = layout.findViewById(R.id.et_position_no);
        // The confirm button checks a typed position number against the entry's position before
        // marking the lack.
        layout.findViewById(R.id.confirm).setOnClickListener((v) -> confirmMarkLackByPositionInput(currentGoods, etPositionNo, v));

        layout.findViewById(R.id.btn_position_change).setOnClickListener((v) -> toggleLayoutVisibility(llPosition, v));
        // The dialog opens in scan mode, so a scanned position confirms the lack until the
        // manual-entry layout is toggled on.
        isShowPosition = false;
        RelativeLayout scanPosition = layout.findViewById(R.id.scan_position);
        scanPosition.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);

        Button btnMarkSure = layout.findViewById(R.id.mark_sure);
        btnMarkSure.setVisibility(View.GONE);
        // The direct mark button appears only when position scanning is not required, or when the
        // entry has no positive position id to scan.
        if (!markLackScanPosition || currentGoods.getPositionData().getPositionId() <= 0) {
            btnMarkSure.setVisibility(View.VISIBLE);
        }
        btnMarkSure.setOnClickListener((v) -> confirmMarkLackByDialog(currentGoods, v));

        // Any watcher kept in the view tag is removed before the new one is attached and stored
        // there, so only one watcher updates mLackNum.
        tvGoodsLackNum.removeTextChangedListener((TextWatcher)tvGoodsLackNum.getTag());

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the raw text; parsing and range checks happen only when the lack is
                // confirmed.
                mLackNum = String.valueOf(s);
            }
        };
        tvGoodsLackNum.setTag(mTextWatcher);
        tvGoodsLackNum.addTextChangedListener(mTextWatcher);
        mDialog.show();
        return mDialog;
    }

    /**
     * After the back confirmation, Bluetooth is closed and any pending progress is submitted
     * before leaving.
     */
    private void onBackConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            blueToothClose();
            submitPickedGoods();
        }
    }

    /**
     * A failed progress submit offers a retry; the queue is unchanged, so the retry resends every
     * pending record.
     */
    private void onPickedGoodsSubmitFailed(RequestError error) {
        alert("拣货进度提交失败," + error.getDetail(), getString(R.string.continue_submit),
                (confirmed) -> onSubmitConfirmed(confirmed));
    }

    /**
     * Same prompt as showNoBarcodeDialog, used when the previous entry is finished and the next
     * one is shown. Its confirm handler leaves mCurrentNoBarcode as it is before the scan runs.
     */
    private AlertDialog showNextNoBarcodeDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.same_barcode_message))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.ok), (dialog, which) -> onNextNoBarcodeConfirmed(dialog, which))
                .setNegativeButton(getStringRes(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * Confirmation before hanging up the pick list; only OK calls hangUpOrder.
     */
    private AlertDialog showHangUpDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.hang_up_message))
                .setCancelable(false)
                .setPositiveButton(getStringRes(R.string.ok), (dialog, which) -> hangUpOrder(dialog, which))
                .setNegativeButton(getStringRes(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * After a successful hang-up, the screen shows a toast and returns to the fetch-order page.
     */
    private void onHangUpSuccess(Void v) {
        ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.resume_success));
        FragmentContainerActivity activity = getContainer();
        if (activity != null) {
            activity.openRoute("SalesPickFetchOrderFragment_", 0);
        }
    }

    /**
     * Confirmed batch submit queues progress for every remaining entry and submits.
     */
    private void onBatchSubmitConfirmed(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            batchSubmit();
        }
    }

    /**
     * Undoes the progress that hangUpOrder queued, by removing the last queue entry. This relies
     * on nothing else having been appended in the meantime.
     */
    private void removeLastProgressOnFailure(boolean isConfirm, RequestError e) {
        if (isConfirm) {
            mLostProgressList.remove(mLostProgressList.size() - 1);
        }
    }

    /**
     * Picks the first returned goods whose spec id equals the current entry's. If none matches, a
     * mismatch message is spoken. A null or empty result only clears the loading state.
     */
    private void onGoodsQueried(String barcode, List<SmartGoodsInfoEx> goodsInfoList) {
        LoadingDialog.setLoading(false);
        if (goodsInfoList != null && goodsInfoList.size() != 0) {
            SmartGoodsInfoEx smartGoodsInfoEx = null;
            for (SmartGoodsInfoEx goodsInfoEx : goodsInfoList) {
                if (goodsInfoEx.getSpecId() == mCurrentGoods.getSpecId()) {
                    smartGoodsInfoEx = goodsInfoEx;
                    break;
                }
            }
            if (smartGoodsInfoEx == null) {
                showAndSpeak(getString(R.string.goods_and_order_not_match));
            } else {
                checkGoods(smartGoodsInfoEx, barcode);
            }
        }
    }

    /**
     * When the previous entry is finished but not yet reported (next button or commit showing),
     * its progress is queued first. The hang-up request then carries the full queue.
     */
    private void hangUpOrder(DialogInterface dialog, int which) {
        boolean isConfirm = false;
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            isConfirm = true;
            addProgress();
        }

        // The flag is copied into an effectively final local so the failure lambda knows whether
        // to undo the queued record.
        boolean finalIsConfirm = isConfirm;
        api().pick().hangPickList(mWarehouseId, salesPickOrder.getPickId(), mLostProgressList)
                .done((v) -> onHangUpSuccess(v))
                .fail((e) -> removeLastProgressOnFailure(finalIsConfirm, e));
    }

    /**
     * Resolves the promise and clears printTagDialog so a new label dialog can open.
     */
    private void onPrintTagDismissed(Deferred d, DialogInterface i) {
        d.resolve((AlertDialog) printTagDialog);
        printTagDialog = null;
    }

    /**
     * In batch/expiry mode the server returns one total for the exact batch. It replaces the
     * position stock, then mark chooses between the current-lack dialog and the next-lack dialog.
     */
    private void onStockNumFetchedBatch(SalesPickGoodsData currentGoods, boolean mark, Integer value) {
        LoadingDialog.setLoading(false);
        currentGoods.getPositionData().setStockNum(value);
        if (mark) {
            markLackGoodsDialog(currentGoods);
        } else {
            showNextLackDialog();
        }
    }

    /**
     * Runs the typed barcode through the same handler as a hardware scan.
     */
    private void onScanGoodsDelayed(String barcode) {
        onScanGoodsBarcode(barcode);
    }

    /**
     * A failed stock refresh still opens the dialog, which then shows the previously known stock.
     */
    private void onStockNumBatchFailed(boolean mark, SalesPickGoodsData currentGoods, RequestError error) {
        if (mark) {
            markLackGoodsDialog(currentGoods);
        } else {
            showNextLackDialog();
        }
    }

    /**
     * Sets the no-barcode flag and uses one unit of the daily quota, but only the first time a
     * spec enters noBarcodeSet. A quota of -1 means unlimited and is never decremented.
     */
    private void onNoBarcodeConfirmed(DialogInterface dialog, int which) {
        mCurrentNoBarcode = true;
        if (noBarcodeSet.add(mCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum-- ;
        }
        onScanSuccess(true);
    }

    /**
     * Sums the stock of the returned rows that belong to the current spec. For example, rows of 3
     * and 4 give 7, which replaces the position stock before the dialog opens.
     */
    private void onStockNumFetched(SalesPickGoodsData currentGoods, boolean mark, List<StockPositionInfoDetail> value) {
        LoadingDialog.setLoading(false);
        int stockCount = 0;
        List<StockPositionInfoDetail> position = StreamSupport.stream(value).filter(p -> currentGoods.getSpecId() == p.getSpecId()).collect(Collectors.toList());
        for (StockPositionInfoDetail item: position) {
            stockCount += item.getStockNum();
        }
        currentGoods.getPositionData().setStockNum(stockCount);
        if (mark) {
            markLackGoodsDialog(currentGoods);
        } else {
            showNextLackDialog();
        }
    }

    /**
     * Persists the hidden checkbox state under pick_mark_current_lack so it is restored the next
     * time the dialog opens.
     */
    private void onMarkCurrentLackChecked(CheckBox cbMarkCurrentLack, CompoundButton buttonView, boolean isChecked) {
        mApp.putConfig("pick_mark_current_lack", cbMarkCurrentLack.isChecked());
    }

    /**
     * As in the batch case, failure falls back to the stock figure already held.
     */
    private void onStockNumFailed(boolean mark, SalesPickGoodsData currentGoods, RequestError error) {
        if (mark) {
            markLackGoodsDialog(currentGoods);
        } else {
            showNextLackDialog();
        }
    }

    /**
     * Queues progress for every entry from the current one to the end, using each entry's full num
     * rather than its picked count. Then it sends the final submit.
     */
    private void batchSubmit() {
        // With the next button showing, the finished previous entry is not reported yet, so the
        // index steps back to include it.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            mCurrentIndex--;
        }
        for (int i = mCurrentIndex; i < mShowList.size(); i++) {
            SalesPickGoodsData goods = mShowList.get(i);
            StockoutPickProgress progress = new StockoutPickProgress();
            progress.setPickId(salesPickOrder.getPickId());
            progress.setSpecId(goods.getSpecId());
            progress.setDefect(goods.isDefect());
            progress.setPositionId(goods.getPositionData().getPositionId());
            progress.setNum(goods.getNum());
            // Batch id and expiry date are sent only in fixed batch/expiry mode, matching
            // addProgress.
            if (openFixBatchExpire) {
                progress.setBatchId(goods.getBatchId());
                progress.setExpireDate(goods.getExpireDate());
            }
            progress.setRequestId(UUID.randomUUID().toString());
            mLostProgressList.add(progress);
        }
        submitPickInfo();
    }

    /**
     * Closes the Bluetooth manager when one was created; loadPrintSetting creates it only for
     * print-stock orders.
     */
    private void blueToothClose() {
        if (bluetoothManager != null) {
            bluetoothManager.close();
        }
    }

    /**
     * Removes cancelled orders from a display entry and from its matching source entry in
     * mGoodsDetailList (same spec, batch and expiry). For example, an entry with num 10 and a
     * returned slot of 3 drops to 7, and so does the source. The caller must pass slots that exist
     * in both lists.
     */
    private void changePickNum(List<PickStockoutOrderData> temp, SalesPickGoodsData goodsData) {
        SalesPickGoodsData salesPickGoodsData = StreamSupport.stream(mGoodsDetailList).filter(p -> goodsData.getSpecId() == p.getSpecId() && goodsData.getBatchId() == p.getBatchId() && goodsData.getExpireDate().equals(p.getExpireDate())).findFirst().orElse(null);
        for (PickStockoutOrderData t : temp) {
            PickStockoutOrderData pickStockoutOrderData = StreamSupport.stream(salesPickGoodsData.getStockoutList()).filter(p -> t.getStockoutId() == p.getStockoutId()).findAny().orElse(null);
            goodsData.setNum(goodsData.getNum() - t.getNum());
            goodsData.getStockoutList().remove(t);
            pickStockoutOrderData.setNum(pickStockoutOrderData.getNum() - t.getNum());
            salesPickGoodsData.setNum(salesPickGoodsData.getNum() - t.getNum());
            // The slot's own num is zeroed only after its value has been subtracted from the
            // entry, the source entry and the source slot.
            t.setNum(t.getNum() - t.getNum());
            PickStockoutOrderData pickStockoutOrderData1 = StreamSupport.stream(salesPickGoodsData.getStockoutList()).filter(p -> t.getStockoutId() == p.getStockoutId()).findAny().orElse(null);
            salesPickGoodsData.getStockoutList().remove(pickStockoutOrderData1);
        }
    }

    /**
     * DialogUtils decides whether the looked-up goods can be picked by this barcode; only a
     * passing check counts as a successful scan.
     */
    private void checkGoods(SmartGoodsInfoEx goods, String barcode) {
        boolean check = DialogUtils.salesDownCheckGoods(this, goods, barcode);
        if (!check) {
            return;
        }
        onScanSuccess(false);
    }

    /*
    拣货验证缺货数量是否合格，出现错误弹出对应消息。
     */
    private void checkMarkLack(SalesPickGoodsData goodsData) {
        // In next-goods mode the dialog asks no quantity: it closes and the whole upcoming entry
        // is marked lacking. The by-time variant is used when the cancel-order-not-pick setting is
        // on.
        if (mIsNext) {
            mMarkLackDialog.dismiss();
            if (mCancelOrderNotPick) {
                markNextGoodsLackSubmitByTime();
            } else {
                markNextGoodsLack();
            }
        } else {
            if (StringUtils.isEmpty(mLackNum)) {
                showAndSpeak(getStringRes(R.string.mark_lack_input_error));
                return;
            }
            try {
                // The entered number is the quantity actually picked, and it may not exceed the
                // entry's due quantity. NumberParser may throw NumberFormatException, which the
                // catch below reports.
                if (NumberParser.parseInt(mLackNum) > goodsData.getStockPickNum()) {
                    showAndSpeak(getStringRes(R.string.mark_lack_illegal));
                    return;
                }
                goodsData.setPickNum(NumberParser.parseInt(mLackNum));
                int temp = NumberParser.parseInt(mLackNum);
                // Spreads the picked count over the slots in order, filling each one before the
                // next. For example, 5 over slots of 3, 4 and 2 gives 3, 2 and 0.
                for (PickStockoutOrderData p: goodsData.getStockoutList()) {
                    if (temp <= 0 && p.getPickNum() > 0) {
                        p.setPickNum(0);
                    } else if (temp > p.getNum()) {
                        p.setPickNum(p.getNum());
                        temp -= p.getNum();
                    } else {
                        p.setPickNum(temp);
                        temp = 0;
                    }
                }
                // markGoodsLack runs before the dismiss, while mMarkLackDialog and the flags set
                // by the dialog are still in place.
                markGoodsLack(mIsPacked);
                mMarkLackDialog.dismiss();
            } catch (NumberFormatException e) {
                showAndSpeak(getStringRes(R.string.mark_lack_conversion_fail));
            }
        }
    }

    /**
     * When the permission helper reports the Bluetooth permissions as available, the printer
     * search opens at once. Otherwise an explanation banner is shown, and
     * onRequestPermissionsResult hides it.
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
     * Bit 0x4 of stockout_consign_after_sort_pick decides whether consignment follows the pick.
     * For example, 6 (binary 110) consigns by pick number, while 3 (binary 011) goes straight back
     * to the fetch-order page.
     */
    private void consignOrder() {
        int stockOutAfterConsign = mApp.getIntParsed("stockout_consign_after_sort_pick", 0);
        if ((stockOutAfterConsign & 0x4) != 0) {
            LoadingDialog.setLoading(true);
            api().sales().batchConsignByPickList(salesPickOrder.getPickNo(), 3).done((v) -> onConsignResult(v));
        } else {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        }
    }

    /**
     * Builds an independent display entry: pickNum reset to 0 and a new PickPositionData. The
     * stock detail, position and stockout lists are rebuilt through convertList, with a fresh
     * instance per element.
     */
    private SalesPickGoodsData copyGoods(SalesPickGoodsData data, boolean isPosition) {
        SalesPickGoodsData newData = new SalesPickGoodsData();
        ObjectConverter.copyProperties(data, newData);
        newData.setPickNum(0);
        PickPositionData positionData = new PickPositionData();
        ObjectConverter.copyProperties(data.getPositionData(), positionData);
        newData.setPositionData(positionData);
        if (newData.getPositionData().getStockDetailList() != null){
            newData.getPositionData().setStockDetailList(ObjectConverter.convertList(newData.getPositionData().getStockDetailList(), info -> new PickBatchExpireInfo()));
        }
        if (data.getPositionList() != null && data.getPositionList().size() > 0) {
            newData.setPositionList(ObjectConverter.convertList(data.getPositionList(), pos -> new PickPositionData()));
            for(PickPositionData item : newData.getPositionList()) {
                if (item.getStockDetailList() != null){
                    item.setStockDetailList(ObjectConverter.convertList(item.getStockDetailList(), info -> new PickBatchExpireInfo()));
                }
            }
            // With isPosition, the first alternate position becomes the entry's position and is
            // removed from the list. Its stock totals are recomputed from its detail rows, so
            // details of 4 and 6 give stockNum 10.
            if (isPosition) {
                PickPositionData alternatePosition = new PickPositionData();
                ObjectConverter.copyProperties(newData.getPositionList().get(0), alternatePosition);
                newData.setPositionData(alternatePosition);
                newData.getPositionList().remove(0);
                int stockNum = 0;
                int stockNumShow = 0;
                for (PickBatchExpireInfo item : newData.getPositionData().getStockDetailList()) {
                    stockNum += item.getStockNum();
                    stockNumShow += item.getStockNumShow();
                }
                newData.getPositionData().setStockNum(stockNum);
                newData.getPositionData().setStockNumShow(stockNumShow);
            }
        }
        if (data.getStockoutList() != null)
            newData.setStockoutList(ObjectConverter.convertList(data.getStockoutList(), stockoutOrderData -> new PickStockoutOrderData()));
        return newData;
    }

    /**
     * Confirm handler of the next-lack dialog: the typed position must equal the entry's position
     * number, ignoring case, before the stock limit and lack checks run.
     */
    private void confirmMarkLackByPositionScan(SalesPickGoodsData currentGoods, AutoHideXClearEditView etPositionNo, View v) {
        if (!currentGoods.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(etPositionNo.getText()))){
            showAndSpeak(getStringRes(R.string.position_or_goods_not_match));
            return;
        }
        if (limitStockNum > 0 && currentGoods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于"+ limitStockNum+"，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkMarkLack(currentGoods);
    }

    /**
     * Same toggle as toggleLayoutVisibility, bound to the next-lack dialog; it also updates
     * isShowPosition.
     */
    private void toggleScanPositionLayout(final RelativeLayout scanLayout, final View scanButton) {
        int visible = scanLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        isShowPosition = visible == View.VISIBLE;
        scanLayout.setVisibility(visible);
    }

    /**
     * A non-empty typed barcode is posted to the main looper 500 ms later, then goes through
     * onScanGoodsBarcode with all of its guards.
     */
    private void onScanInputDialogResult(Bundle bundle) {
        if (bundle.getBoolean("ensure")) {
            String barcode = bundle.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onScanGoodsDelayed(barcode), 500);
            }
        }
    }

    /**
     * When the first two slots share the same order index, the slot list is replaced by one slot
     * with that index holding the whole due quantity. With fewer than two slots nothing changes,
     * and only the first two are compared.
     */
    private void getIndexList() {
        if (mCurrentGoods.getStockoutList().size() <= 1) {
            return;
        }
        PickStockoutOrderData firstIndex = mCurrentGoods.getStockoutList().get(0);
        PickStockoutOrderData secondIndex = mCurrentGoods.getStockoutList().get(1);
        if (firstIndex.getIndex() == secondIndex.getIndex()) {
            List<PickStockoutOrderData> list = new ArrayList<>();
            PickStockoutOrderData pickStockoutOrderData = new PickStockoutOrderData();
            pickStockoutOrderData.setNum(mCurrentGoods.getStockPickNum());
            pickStockoutOrderData.setIndex(mCurrentGoods.getStockoutList().get(0).getIndex());
            list.add(pickStockoutOrderData);
            mCurrentGoods.setStockoutList(list);
        }
    }

    /**
     * Collects the order ids of the checked rows. If none are checked, every listed order is
     * resent for consignment.
     */
    private void getRepaintList(List<ErrorMessage> list, SparseBooleanArray checkArray) {
        int checkArrayTotal = checkArray.size();
        List<Integer> checkList = new ArrayList<>();
        for (int i = 0; i < checkArrayTotal; i++) {
            int key = checkArray.keyAt(i);
            ErrorMessage errorMessage = list.get(key);
            boolean value = checkArray.get(key);
            if (value) {
                checkList.add(errorMessage.getOrderId());
            }
        }
        if (checkList.size() == 0) {
            for (ErrorMessage errorMessage : list) {
                checkList.add(errorMessage.getOrderId());
            }
        }
        LoadingDialog.setLoading(true);
        api().sales().consign(checkList, "").done((l) -> handleRepaintResult(l));
    }

    /**
     * Stock limit check for the next-lack dialog's direct button, identical to
     * confirmMarkLackByDialog.
     */
    private void confirmMarkLackByButton(SalesPickGoodsData currentGoods, View input) {
        if (limitStockNum > 0 && currentGoods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于"+ limitStockNum+"，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkMarkLack(currentGoods);
    }

    /**
     * Used by showGoodsInfo: true when the slot's stockout id was returned as cancelled by a
     * by-time submit.
     */
    private boolean isReturnedStockout(PickStockoutOrderData pickStockoutOrderData) {
        return mReturnOrderStockoutId.contains(pickStockoutOrderData.getStockoutId());
    }

    /*
    整理初始数据，按照配置显示顺序整理出展示列表。
     */
    private void initList() {
        // Adds each position's stock detail rows onto its stock totals, then copies the entry into
        // the display list.
        for (SalesPickGoodsData goods : mGoodsDetailList) {
            PickPositionData position = goods.getPositionData();
            for (PickBatchExpireInfo s : position.getStockDetailList()) {
                position.setStockNum(position.getStockNum() + s.getStockNum());
                position.setStockNumShow(position.getStockNumShow() + s.getStockNumShow());
            }
            SalesPickGoodsData goodsCopy = copyGoods(goods, false);
            // When the assigned position holds no stock and alternates exist, the copy moves to
            // the first alternate. Its num is num minus zero, so the full quantity.
            if (goodsCopy.getPositionData().getStockNum() == 0 && goodsCopy.getPositionList() != null && goodsCopy.getPositionList().size() > 0) {
                SalesPickGoodsData alternateCopy = copyGoods(goodsCopy, true);
                alternateCopy.setNum(goodsCopy.getNum() - goodsCopy.getPositionData().getStockNum());
                mShowList.add(alternateCopy);
            } else {
                mShowList.add(goodsCopy);
            }
        }
        if (!isReverse) {
            // String comparison of sort numbers. Entries that setPositionSortNo tagged take part
            // in the same comparison.
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }
        // Starts at the first sorted entry; setGoodsList then caps it at its position stock and
        // may append a remainder entry.
        mCurrentGoods = mShowList.get(0);
        setGoodsList();
    }

    /**
     * Unlike onNoBarcodeConfirmed, mCurrentNoBarcode is left alone before onScanSuccess. The
     * progress queued for the finished previous entry therefore keeps that entry's flag.
     */
    private void onNextNoBarcodeConfirmed(DialogInterface dialog, int which) {
        if (noBarcodeSet.add(mCurrentGoods.getSpecId()) && mNoBarcodePickNum > 0) {
            mNoBarcodePickNum-- ;
        }
        onScanSuccess(true);
    }

    /**
     * Builds the next-goods lack dialog for the entry at mCurrentIndex, which is the upcoming
     * entry while the next button shows. mIsNext makes checkMarkLack mark that whole entry.
     */
    private AlertDialog createNextLackDialog(AlertDialog.Builder builder) {
        mIsNext = true;
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sales_pick_mask_lack_next, null);
        layout.findViewById(2131296428).setVisibility(View.GONE);
        CheckBox cbMarkCurrentLack = layout.findViewById(R.id.cb_mark_current_lack);
        cbMarkCurrentLack.setOnCheckedChangeListener((buttonView, isChecked) -> onMarkCurrentLackChecked(cbMarkCurrentLack, buttonView, isChecked));
        cbMarkCurrentLack.setVisibility(View.GONE);
        // The checkbox is hidden but still loads and saves its stored state.
        cbMarkCurrentLack.setChecked(mApp.getBoolean("pick_mark_current_lack", false));
        AlertDialog mDialog = builder.setCancelable(false).create();
        SalesPickGoodsData currentGoods = mShowList.get(mCurrentIndex);
        mDialog.setView(layout);
        String GOODS_INFO = String.format(getStringRes(R.string.goods_info), GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoods));
        GOODS_INFO = currentGoods.returnGoodsPropInfo(GOODS_INFO, mGoodsProMask);
        TextView tvGoodsInfo = layout.findViewById(R.id.tv_goods_info);
        tvGoodsInfo.setText(GOODS_INFO);
        TextView tvStockNum = layout.findViewById(R.id.tv_stock_num);
        tvStockNum.setText(ResourceUtils.getString2(R.string.stock_str) + currentGoods.getPositionData().getStockNum());

        layout.findViewById(R.id.cancel).setOnClickListener((v) -> mDialog.cancel());
        RelativeLayout llPosition = layout.findViewById(R.id.ll_position);
        AutoHideXClearEditView etPositionNo = layout.findViewById(R.id.et_position_no);
        layout.findViewById(R.id.confirm).setOnClickListener((v) -> confirmMarkLackByPositionScan(currentGoods, etPositionNo, v));

        layout.findViewById(R.id.btn_position_change).setOnClickListener((v) -> toggleScanPositionLayout(llPosition, v));
        RelativeLayout scanPosition = layout.findViewById(R.id.scan_position);
        scanPosition.setVisibility(markLackScanPosition ? View.VISIBLE : View.GONE);
        Button btnMarkSure = layout.findViewById(R.id.mark_sure);
        btnMarkSure.setVisibility(View.GONE);
        // As in createMarkLackDialog, the direct button appears only when no position scan is
        // needed or the entry has no positive position id.
        if (!markLackScanPosition || currentGoods.getPositionData().getPositionId() <= 0) {
            btnMarkSure.setVisibility(View.VISIBLE);
        }
        btnMarkSure.setOnClickListener((v) -> confirmMarkLackByButton(currentGoods, v));

        isShowPosition = false;
        mDialog.show();
        return mDialog;
    }

    /**
     * Not cancelable; its single button, labelled OK, runs consignOrder.
     */
    private AlertDialog createPrintConfirmDialog(AlertDialog.Builder builder) {
        return builder.setMessage(getString(R.string.consign_confirm))
                .setNegativeButton(getString(R.string.ok), (dialog, which) -> onConsignConfirmed(dialog, which))
                .setCancelable(false)
                .show();
    }

    /**
     * With isPacked, the lack belongs to the finished entry at mCurrentIndex-1. The index steps
     * back for the correction and forward again afterwards. Otherwise the lack is on the current
     * entry.
     */
    private void markGoodsLack(boolean isPacked) {
        if (isPacked) {
            mCurrentIndex--;
            if (!clearSpecifyType) {
                changeGoodsList(mShowList.get(mCurrentIndex));
            }
            // Drops slots with nothing picked and sets each remaining slot's num to its picked
            // count, so the entry reports only what was taken.
            for (int i = 0; i < mShowList.get(mCurrentIndex).getStockoutList().size(); i++) {
                if (mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum() == 0) {
                    mShowList.get(mCurrentIndex).getStockoutList().remove(i);
                    i--;
                } else {
                    mShowList.get(mCurrentIndex).getStockoutList().get(i).setNum(mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum());
                }
            }
            mCurrentIndex++;
            // At the end no progress is queued here; OnClickCommit adds the last entry's progress
            // while isSubmitProgress is true.
            if (mCurrentIndex >= mShowList.size()) {
                showAndSpeak(getStringRes(R.string.finish_pick));
                btnCommit.setVisibility(View.VISIBLE);
                return;
            } else {
                // addProgress reads mCurrentIndex-1, which is now the corrected entry.
                StockoutPickProgress pickProgress = addProgress();
                if (mCancelOrderNotPick) {
                    submitCurrentGoodsByTime(pickProgress, MARK_CURRENT_LACK, false);
                } else {
                    submitCurrentGoods(pickProgress, mCurrentNoBarcode);
                    mCurrentStockOutIndex = 0;
                    speakInfo();
                    showGoodsInfo();
                }
            }
        } else {
            // 如果当前货品采了部分但未采全（正常分货需要小于等于分货数量）
            // 并且清除标记为false，进行配货合并；
            if (!clearSpecifyType && mCurrentGoods.getPickNum() < mCurrentGoods.getStockPickNum()) {
                changeGoodsList(mCurrentGoods);
            }
            // Same pruning as the packed branch, applied to the current entry before moving past
            // it.
            for (int i = 0; i < mShowList.get(mCurrentIndex).getStockoutList().size(); i++) {
                if (mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum() == 0) {
                    mShowList.get(mCurrentIndex).getStockoutList().remove(i);
                    i--;
                } else {
                    mShowList.get(mCurrentIndex).getStockoutList().get(i).setNum(mShowList.get(mCurrentIndex).getStockoutList().get(i).getPickNum());
                }
            }
            mCurrentIndex++;
            if (mCurrentIndex >= mShowList.size()) {
                showAndSpeak(getStringRes(R.string.finish_pick));
                btnCommit.setVisibility(View.VISIBLE);
                return;
            } else {
                // Queues the corrected entry and sends it. Outside by-time mode the screen moves
                // on at once without waiting for the reply.
                StockoutPickProgress pickProgress = addProgress();
                if (mCancelOrderNotPick) {
                    submitCurrentGoodsByTime(pickProgress, MARK_CURRENT_LACK, false);
                } else {
                    submitCurrentGoods(pickProgress, mCurrentNoBarcode);
                    mCurrentStockOutIndex = 0;
                    speakInfo();
                    showGoodsInfo();
                }
            }
        }
    }

    /**
     * Queues the finished previous entry and moves the whole upcoming entry's quantity elsewhere,
     * since its picked count is 0. It then clears that entry's slots, advances, and queues a
     * zero-quantity record for it.
     */
    private void markNextGoodsLack() {
        StockoutPickProgress currentProgress = addProgress();
        if (!clearSpecifyType) {
            changeGoodsList(mShowList.get(mCurrentIndex));
        }
        mShowList.get(mCurrentIndex).getStockoutList().clear();
        mCurrentIndex++;
        StockoutPickProgress nextProgress = addProgress();
        // Past the end, the index steps back so showGoodsInfo renders the last entry, then is
        // restored to point past it. Only the first record is sent; the second is taken off the
        // queue.
        if (mCurrentIndex >= mShowList.size()) {
            mCurrentIndex--;
            showGoodsInfo();
            showAndSpeak(getStringRes(R.string.finish_pick));
            btnCommit.setVisibility(View.VISIBLE);
            mLostProgressList.remove(nextProgress);
            mCurrentIndex++;
            submitCurrentGoods(currentProgress, mCurrentNoBarcode);
        } else {
            speakInfo();
            showGoodsInfo();
            // Otherwise the screen shows the following entry and sends the queue up to the lacked
            // entry's record.
            submitCurrentGoods(nextProgress, false);
        }
    }

    /**
     * Same steps as markNextGoodsLack, but both records go through the by-time submit. The action
     * tag decides whether handleSubmitByTimeResult finishes the pick or shows the next entry.
     */
    private void markNextGoodsLackSubmitByTime() {
        addProgress();
        if (!clearSpecifyType) {
            changeGoodsList(mShowList.get(mCurrentIndex));
        }
        mShowList.get(mCurrentIndex).getStockoutList().clear();
        mCurrentIndex++;
        StockoutPickProgress nextProgress = addProgress();
        if (mCurrentIndex >= mShowList.size()) {
            submitCurrentGoodsByTime(nextProgress, MARK_NEXT_LACK_CONTAIN_END, false);
        } else {
            submitCurrentGoodsByTime(nextProgress, MARK_NEXT_LACK_NOT_END, false);
        }
    }

    private boolean isReturnedStockoutOf(PickStockoutOrderData pickStockoutOrderData) {
        return mReturnOrderStockoutId.contains(pickStockoutOrderData.getStockoutId());
    }

    private void onRepaintSelected(List<ErrorMessage> list, SparseBooleanArray checkArray, String reason) {
        getRepaintList(list, checkArray);
    }

    /**
     * Applies one accepted scan. If the next button shows, the previous entry is done: its
     * progress is queued and sent first, and in by-time mode the scan resumes from
     * handleSubmitByTimeResult.
     */
    private void onScanSuccess(boolean isScan) {
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            StockoutPickProgress progress = addProgress();
            if (mCancelOrderNotPick) {
                submitCurrentGoodsByTime(progress, ON_SCAN_SUCCESS, false);
                return;
            } else {
                submitCurrentGoods(progress, mCurrentNoBarcode);
                showGoodsInfo();
            }
        }
        // Records for the current entry whether this pick was confirmed without a barcode;
        // addProgress later copies it into that entry's progress.
        mCurrentNoBarcode = isScan;
        rlCurrentGoodsInfo.setVisibility(View.GONE);
        llCurrentPosition.setVisibility(View.GONE);
        llStockNum.setVisibility(salesPickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);
        PickStockoutOrderData currentDistribute = mCurrentGoods.getStockoutList().get(mCurrentStockOutIndex);
        // Slot indexes are 1-based, so the adapter selection is index-1.
        mNewDisAdapter.setSelection(currentDistribute.getIndex() - 1, false);
        mNewDisAdapter.notifyDataSetChanged();

        switch (mScanType) {
            // One scan fills the whole current slot and moves to the next slot.
            case SCAN_ANY:
                currentDistribute.setPickNum(currentDistribute.getNum());
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + currentDistribute.getNum());
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName(getString(R.string.ge));
                }
                showAndSpeak(String.format(getStringRes(R.string.goods_type_pick_success),
                        currentDistribute.getIndex(), currentDistribute.getNum(), mCurrentGoods.getUnitName()));
                mCurrentStockOutIndex++;
                break;
            // Each scan adds one unit. The slot advances only when its picked count reaches its
            // num, so a slot of 3 needs three scans.
            case SCAN_EVERY:
                currentDistribute.setPickNum(currentDistribute.getPickNum() + 1);
                mCurrentGoods.setPickNum(mCurrentGoods.getPickNum() + 1);
                showAndSpeak(String.format(getStringRes(R.string.goods_type_pick_every_success),
                        currentDistribute.getIndex()));
                if (currentDistribute.getPickNum() == currentDistribute.getNum()) {
                    mCurrentStockOutIndex++;
                }
                break;
            // One scan takes the entire entry, and the index moves to the following entry straight
            // away with the next button shown.
            case SCAN_ONCE:
                mCurrentGoods.setPickNum(mCurrentGoods.getStockPickNum());
                mNewDisAdapter.setSelection(mCurrentGoods.getStockoutList().get(mCurrentGoods.getStockoutList().size() - 1).getIndex(), false);
                mNewDisAdapter.notifyDataSetChanged();
                if (StringUtils.isEmpty(mCurrentGoods.getUnitName())) {
                    mCurrentGoods.setUnitName("个");
                }
                if (mCurrentGoods.getStockoutList().size() == 1) {
                    showAndSpeak(String.format(getStringRes(R.string.goods_type_pick_success),
                            mCurrentGoods.getStockoutList().get(0).getIndex(),
                            mCurrentGoods.getStockPickNum(), mCurrentGoods.getUnitName()));
                } else {
                    showAndSpeak(mCurrentGoods.getStockPickNum() + mCurrentGoods.getUnitName());
                }
                mCurrentIndex++;
                if (mCurrentIndex < mShowList.size()) {
                    rlNextButton.setVisibility(View.VISIBLE);
                    setNextPositionText();
                    mCurrentGoods = mShowList.get(mCurrentIndex);
                    speakInfo();
                }
                break;
            default:
                break;
        }
        // Once every slot of the entry is filled, the screen moves to the next entry, and the next
        // button marks the finished one as unreported.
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
        // Past the last entry the pick is complete and only the commit button remains.
        if (mCurrentIndex >= mShowList.size()) {
            showAndSpeak(getStringRes(R.string.finish_pick));
            btnCommit.setVisibility(View.VISIBLE);
        }
    }

    private boolean isReturnedStockoutMatch(PickStockoutOrderData pickStockoutOrderData) {
        return mReturnOrderStockoutId.contains(pickStockoutOrderData.getStockoutId());
    }

    /**
     * Replaces this screen with the print page, passing the lacking orders, the pick type and the
     * pick data.
     */
    private void printOrderInfo(LackGoodsOrder lackGoodsOrder) {
        ttsUtil.speak(getStringRes(R.string.print_tag));
        SalesPrintFragment_.SalesPrintFragmentBuilder builder = SalesPrintFragment_.builder();
        builder.lackGoodsOrder(lackGoodsOrder);
        builder.pickType(salesPickOrder.getPickType());
        builder.pickOrder(salesPickOrder);
        SalesPrintFragment printFragment = builder.build();
        getContainer().replaceFragment(printFragment, "SalesPrintFragment", null);
    }

    private void dismissPrintFailDialog() {
        mDialog.dismiss();
    }

    /**
     * Retry of a failed by-time submit with the same progress and action tag.
     */
    private void onSubmitByTimeConfirmed(StockoutPickProgress progress, String actionType, boolean isScan, Boolean confirm) {
        if (confirm) {
            submitCurrentGoodsByTime(progress, actionType, isScan);
        }
    }

    /**
     * Refreshes position stock before a lack dialog opens. In batch/expiry mode it asks for the
     * exact batch's stock; otherwise it fetches the position's rows by barcode and sums those of
     * the spec.
     */
    private void refreshStockNum(SalesPickGoodsData currentGoods, boolean isMark) {
        LoadingDialog.setLoading(true);
        if (openFixBatchExpire) {
            api().stock().getDetailStock(mWarehouseId, currentGoods.getPositionData().getPositionId(), currentGoods.getSpecId(), false, currentGoods.getBatchId(), currentGoods.getExpireDate())
                    .done((d) -> onStockNumFetchedBatch(currentGoods, isMark, d))
                    .fail((v) -> onStockNumBatchFailed(isMark, currentGoods, v));
            return;
        }
        api().stock().getPositionStockDetails(mWarehouseId, currentGoods.getPositionData().getPositionId(), currentGoods.getBarcode(), false)
                .done((v) -> onStockNumFetched(currentGoods, isMark, v))
                .fail((v) -> onStockNumFailed(isMark, currentGoods, v));
    }

    /**
     * Label dialog for the entry just picked: the previous one when the next button or commit
     * shows. Remaining stock is stockNumShow minus the due quantity, for example 20 - 6 = 14, and
     * is prefilled as an editable count.
     */
    private AlertDialog createPrintTagDialog(AlertDialog.Builder builder) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sales_print_tag, null);
        AlertDialog mDialog = builder.setCancelable(true).create();
        mDialog.setView(layout);
        int index = mCurrentIndex;
        if (rlNextButton.getVisibility() == View.VISIBLE || btnCommit.getVisibility() == View.VISIBLE) {
            index = index - 1;
        }
        SalesPickGoodsData goodsData = mShowList.get(index);
        TextView tvPrinterName = layout.findViewById(R.id.tv_printer_name);
        tvPrinterName.setText(printerName);
        TextView tvGoodsInfo = layout.findViewById(R.id.tv_goods_info);
        tvGoodsInfo.setText(String.format(ResourceUtils.getString2(R.string.goods_info_not_empty), GoodsInfoUtils.getInfo(mGoodsShowMask, goodsData)));
        TextView tvStockNum = layout.findViewById(R.id.tv_stock_num);
        tvStockNum.setText("剩余库存：" + (goodsData.getPositionData().getStockNumShow() - goodsData.getStockPickNum()));
        ClearEditView etStockNum = layout.findViewById(R.id.et_stock_num);
        etStockNum.setText("" + (goodsData.getPositionData().getStockNumShow() - goodsData.getStockPickNum()));
        layout.findViewById(R.id.cancel).setOnClickListener((v) -> mDialog.cancel());
        Button btnOk = layout.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener((v) -> onPrintStockClicked(etStockNum, goodsData, mDialog, v));
        mDialog.show();
        return mDialog;
    }

    /**
     * Rebuilds the entry's slots from its source entry. Units already due by earlier same spec,
     * batch and expiry entries consume slots first, then this entry's due quantity fills the rest
     * in order.
     */
    private void setDistribute(SalesPickGoodsData goodsData) {
        int num = goodsData.getStockPickNum();
        int pickNum = 0;
        for (int i = 0; i < mShowList.indexOf(goodsData); i++) {
            SalesPickGoodsData data = mShowList.get(i);
            if (goodsData.getSpecId() == data.getSpecId() && goodsData.getBatchId() == data.getBatchId() && goodsData.getExpireDate().equals(data.getExpireDate())) {
                pickNum += data.getStockPickNum();
            }
        }
        SalesPickGoodsData data = StreamSupport.stream(mGoodsDetailList).filter(p -> goodsData.getSpecId() == p.getSpecId() && goodsData.getBatchId() == p.getBatchId() && goodsData.getExpireDate().equals(p.getExpireDate())).findFirst().orElse(null);
        goodsData.setStockoutList(ObjectConverter.convertList(data.getStockoutList(), p -> new PickStockoutOrderData()));
        for (PickStockoutOrderData p : goodsData.getStockoutList()) {
            // Example: slots of 4, 3 and 5, earlier entries taking 5, and this entry due 4. The
            // first slot becomes 0 and leaves 1 to skip. The second becomes 2 with 2 left to
            // place, and the third becomes 2.
            if (p.getNum() <= pickNum) {
                pickNum -= p.getNum();
                p.setNum(0);
            } else {
                if (num >= p.getNum() - pickNum) {
                    p.setNum(p.getNum() - pickNum);
                    num -= p.getNum();
                    pickNum = 0;
                } else {
                    p.setNum(num);
                    num = 0;
                }
            }
        }
        // Zero slots are removed, and j-- keeps the index on the element that shifted down.
        for (int j = 0; j < goodsData.getStockoutList().size(); j++) {
            PickStockoutOrderData p = goodsData.getStockoutList().get(j);
            if (p.getNum() == 0) {
                goodsData.getStockoutList().remove(p);
                j--;
            }
        }
    }

    /**
     * Lets a downward swipe bring back the current goods and position panels that onScanSuccess
     * hides.
     */
    private void setGestureListener() {
        ScrollView scrollView = getView().findViewById(R.id.view_group);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            float downY = 0;
            float moveY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The release must be below the press point by more than 10 px; moveY
                        // keeps the last move position.
                        if (moveY - downY > 0 && Math.abs(moveY - downY) > 10) {
                            rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
                            llCurrentPosition.setVisibility(View.VISIBLE);
                            llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
                        } else {
                            break;
                        }
                }
                // The event is still passed to the ScrollView, so normal scrolling keeps working.
                return scrollView.onTouchEvent(event);
            }
        });
    }

    /*
    设置商品分货
     */
    private void setGoodsList() {
        /*
        判断拣货数量是否大于货位库存，若库存大于拣货数量，则不产生一条新的拣货单，若小于，则生成新的拣货单后续使用
         */
        mCurrentGoods.setStockPickNum(mCurrentGoods.getNum());
        // Caps the due quantity at position stock when alternates exist, and appends a copy at the
        // next alternate for the rest. For example, num 10 with stock 6 gives due 6 and a new
        // entry of 4.
        if (mCurrentGoods.getNum() > mCurrentGoods.getPositionData().getStockNum() && mCurrentGoods.getPositionList() != null && mCurrentGoods.getPositionList().size() > 0) {
            mCurrentGoods.setStockPickNum(mCurrentGoods.getPositionData().getStockNum());
            SalesPickGoodsData copyGoods = copyGoods(mCurrentGoods, true);
            copyGoods.setNum(mCurrentGoods.getNum() - mCurrentGoods.getPositionData().getStockNum());
            mShowList.add(copyGoods);
        }
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }
        // For the last entry there is no next one to prepare.
        if (mCurrentIndex + 1 >= mShowList.size()) return;
        SalesPickGoodsData nextGoods = mShowList.get(mCurrentIndex + 1);
        // Presets the next entry's due quantity for the preview, capped in the same way but
        // without creating a split entry.
        nextGoods.setStockPickNum(nextGoods.getNum());
        if (nextGoods.getNum() > nextGoods.getPositionData().getStockNum() && nextGoods.getPositionList() != null && nextGoods.getPositionList().size() > 0) {
            nextGoods.setStockPickNum(nextGoods.getPositionData().getStockNum());
        }
    }

    /**
     * Shows the next position with its stock in an HTML span only when stock display is on and the
     * next button is visible.
     */
    private void setNextPositionText() {
        if (nextGoods == null) return;
        if (mApp.getBoolean("show_stock_num", false) && rlNextButton.getVisibility() == View.VISIBLE) {
            String text = String.format(getStringRes(R.string.position),
                    nextGoods.getPositionData().getPositionNo())+"<font color='#349DFF'>（库存"+nextGoods.getPositionData().getStockNum()+"）</font>";
            tvNextPosition.setText(Html.fromHtml(text));
        } else {
            tvNextPosition.setText(String.format(getStringRes(R.string.position),
                    nextGoods.getPositionData().getPositionNo()));
        }
    }

    /**
     * clearSpecifyType becomes true when no entry has alternate positions; the lack handlers then
     * skip changeGoodsList.
     */
    private void setScanTypeAndPickType() {
        long nullPositionCount = StreamSupport.stream(mGoodsDetailList).filter(p -> p.getPositionList() == null || p.getPositionList().size() == 0).count();
        if (nullPositionCount == mGoodsDetailList.size()) {
            clearSpecifyType = true;
        }
        // An order scan type of 1 forces per-unit scanning and skips the stored setting.
        if (salesPickOrder.getScanType() == 1) {
            mScanType = ScanTypes.SCAN_EVERY;
            return;
        }
        // Reads the setting once; if that throws, the default scan_every is written before the
        // switch reads it again.
        try {
            mApp.getStringCached("pick_scan_type", "scan_every");
        } catch (Exception e) {
            mApp.putConfig("pick_scan_type", "scan_every");
        }
        switch (mApp.getStringCached("pick_scan_type", "scan_every")) {
            case "scan_once":
                mScanType = ScanTypes.SCAN_ONCE;
                break;
            case "scan_any":
                mScanType = ScanTypes.SCAN_ANY;
                break;
            case "scan_every":
            default:
                mScanType = ScanTypes.SCAN_EVERY;
                break;
        }
    }

    /**
     * Manual barcode entry; the result goes to onScanInputDialogResult.
     */
    private void showBarcodeInputDialog() {
        new EditDialog().show(false, ResourceUtils.getString2(R.string.input_barcode), ResourceUtils.getString2(R.string.input_barcode_hint),
                ResourceUtils.getString2(R.string.ok), ResourceUtils.getString2(R.string.cancel), true, true)
                .done(bundle -> onScanInputDialogResult(bundle));
    }

    /*
    显示商品信息，更新拣货列表和下一件货品信息
     */
    private void showGoodsInfo() {
        // Does nothing past the end, so callers can invoke it after advancing without checking
        // bounds.
        if (mCurrentIndex >= mShowList.size()) {
            return;
        }
        mCurrentGoods = mShowList.get(mCurrentIndex);
        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        tvBatchNo.setText(mCurrentGoods.getBatchNo());
        String date = mCurrentGoods.getExpireDate();
        // With an expiry date, shows a range from the date DateShiftUtil derives from the validity
        // settings up to the expiry date.
        if (!TextUtils.isEmpty(mCurrentGoods.getExpireDate())){
            String startDate = DateShiftUtil.shiftDate(mCurrentGoods.getExpireDate(), mCurrentGoods.getValidityDays(), mCurrentGoods.getValidityType(), false);
            date = startDate + "至" + mCurrentGoods.getExpireDate();
        }
        tvExpireDate.setText(date);
        if (openFixBatchExpire) {
            llBatchInfo.setVisibility(View.VISIBLE);
            llExpireDate.setVisibility(View.VISIBLE);
        }
        // The stock row shows when the setting is on, and always for print-stock orders.
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
        if (salesPickOrder.getPrintStockSpec() == 1) {
            llStockNum.setVisibility(View.VISIBLE);
        }
        SpannableString ss = new SpannableString(String.format(getStringRes(R.string.sales_type_now),
                mCurrentIndex + 1,
                mShowList.size()));
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.fragment_main_decoy_color)),
                3, String.valueOf(mCurrentIndex + 1).length() + 3,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTypeSchedule.setText(ss + " " + salesPickOrder.getPickNo());
        tvTypeSchedule.setMarqueeEnable(true);
        tvTypeSchedule.setFocusable(true);
        tvTypeSchedule.requestFocus();
        boolean modifyNum = false;
        // Slots of cancelled orders are removed from the current entry. An entry left with nothing
        // is announced and skipped recursively, and the pick finishes if it was the last one.
        List<PickStockoutOrderData> temp = StreamSupport.stream(mCurrentGoods.getStockoutList()).filter(this::isReturnedStockout).collect(Collectors.toList());
        if (temp.size() > 0) {
            int num = mCurrentGoods.getStockPickNum();
            changePickNum(temp, mCurrentGoods);
            if (mCurrentGoods.getNum() <= 0) {
                showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】已取消拣货，请及时放回");
                mCurrentIndex++;
                if (mCurrentIndex >= mShowList.size()) {
                    showAndSpeak(getStringRes(R.string.finish_pick));
                    llNextInfo.setVisibility(View.GONE);
                    btnCommit.setVisibility(View.VISIBLE);
                    isSubmitProgress = false;
                    return;
                }
                showGoodsInfo();
                return;
            }
            // The due quantity is recomputed from the reduced num, capped at position stock when
            // alternates exist. A drop below the earlier due triggers a notice and a picked-count
            // reset further down.
            mCurrentGoods.setStockPickNum(mCurrentGoods.getNum());
            if (mCurrentGoods.getNum() > mCurrentGoods.getPositionData().getStockNum() && mCurrentGoods.getPositionList() != null && mCurrentGoods.getPositionList().size() > 0) {
                mCurrentGoods.setStockPickNum(mCurrentGoods.getPositionData().getStockNum());
            }
            if (mCurrentGoods.getStockPickNum() < num) {
                modifyNum = true;
                showTagDialog("货品 【" + mCurrentGoods.getGoodsName() + "】应拣数量减少为" + mCurrentGoods.getStockPickNum());
            }
        }

        // Entry 0 was already split by initList, so only later entries are split here when shown.
        if (mCurrentIndex > 0) {
            setGoodsList();
        }
        // The slot list is rebuilt for every display, so distribution always follows the latest
        // due quantities.
        setDistribute(mCurrentGoods);

        String GOODS_NAME_INFO = GoodsInfoUtils.getInfo(mGoodsShowMask,
                mCurrentGoods.getGoodsName(), mCurrentGoods.getShortName(),
                null, null, null, null, null);
        tvGoodsInfo.setVisibility(TextUtils.isEmpty(GOODS_NAME_INFO) ? View.GONE : View.VISIBLE);
        tvGoodsInfo.setText(GOODS_NAME_INFO);

        String OTHER_INFO = GoodsInfoUtils.getInfo(mGoodsShowMask,
                null, null, mCurrentGoods.getGoodsNo(), mCurrentGoods.getSpecNo(),
                mCurrentGoods.getSpecName(), mCurrentGoods.getSpecCode(), mCurrentGoods.getBarcode());
        OTHER_INFO = mCurrentGoods.returnGoodsPropInfo(OTHER_INFO, mGoodsProMask);
        tvGoodsOtherInfo.setVisibility(TextUtils.isEmpty(OTHER_INFO) ? View.GONE : View.VISIBLE);
        tvGoodsOtherInfo.setText(OTHER_INFO);

        tvCurPosition.setText(mCurrentGoods.getPositionData().getPositionNo());

        boolean showBasicUnit = mApp.getBoolean("show_basic_unit", false);
        llGoodsUnit.setVisibility(showBasicUnit ? View.VISIBLE : View.GONE);
        int basicStockoutNum = mCurrentGoods.getNum();
        int basicStockoutBox = 0;
        // Splits the due quantity into auxiliary and base units. For example, 25 with ratio 12
        // gives 2 and 1. With ratio 0 the box count stays 0 and the base count shows num.
        if (mCurrentGoods.getUnitRatio() != 0) {
            basicStockoutBox = (int) (mCurrentGoods.getStockPickNum() / mCurrentGoods.getUnitRatio());
            basicStockoutNum = (int) (mCurrentGoods.getStockPickNum() % mCurrentGoods.getUnitRatio());
        }
        String auxUnit = mCurrentGoods.getAuxName();
        String baseUnit = mCurrentGoods.getUnitName();
        tvGoodsUnit.setText(basicStockoutBox + " [" + auxUnit + "] "
                + basicStockoutNum + " [" + baseUnit + "] ");

        tvStockNum.setText(String.valueOf(mCurrentGoods.getPositionData().getStockNumShow()));
        tvShouldPick.setText(String.valueOf(mCurrentGoods.getStockPickNum()));
        boolean showImg = mApp.getBoolean("show_image", true);

        ImageLoadUtils.loadImage(getContext(), mCurrentGoods.getImgUrl(), ivGoods);
        ivGoods.setVisibility(showImg ? View.VISIBLE : View.GONE);

        // Slots are collapsed before the adapter is built, so duplicate-index slots appear as one
        // cell.
        getIndexList();
        mNewDisAdapter = new NewDistributeAdapter(getActivity(), mCurrentGoods.getStockoutList());
        gvNewDistribute.setAdapter(mNewDisAdapter);
        // Only the first entry is spoken here; later entries are spoken by the callers that
        // advance the index.
        if (mCurrentIndex == 0) {
            speakInfo();
        }
        // The last entry has no next-goods preview, and no next button either.
        if (mCurrentIndex + 1 == mShowList.size()) {
            llNextInfo.setVisibility(View.GONE);
            rlNextButton.setVisibility(View.GONE);
            return;
        }
        nextGoods = mShowList.get(mCurrentIndex + 1);

        String NEXT_GOODS_NAME_INFO = GoodsInfoUtils.getInfo(mGoodsShowMask,
                nextGoods.getGoodsName(), nextGoods.getShortName(),
                null, null, null, null, null);
        tvNextGoodsInfo.setVisibility(TextUtils.isEmpty(NEXT_GOODS_NAME_INFO) ? View.GONE : View.VISIBLE);
        tvNextGoodsInfo.setText(NEXT_GOODS_NAME_INFO);

        String NEXT_OTHER_INFO;
        NEXT_OTHER_INFO = GoodsInfoUtils.getInfo(mGoodsShowMask,
                null, null,
                nextGoods.getGoodsNo(),
                nextGoods.getSpecNo(),
                nextGoods.getSpecName(),
                nextGoods.getSpecCode(),
                nextGoods.getBarcode());

        NEXT_OTHER_INFO = NEXT_OTHER_INFO + (showBasicUnit ? "  " + nextGoods.getUnitName() : "");
        NEXT_OTHER_INFO = nextGoods.returnGoodsPropInfo(NEXT_OTHER_INFO, mGoodsProMask);
        tvNextGoodsOtherInfo.setVisibility(TextUtils.isEmpty(NEXT_OTHER_INFO) ? View.GONE : View.VISIBLE);
        tvNextGoodsOtherInfo.setText(NEXT_OTHER_INFO);
        tvNextPosition.setText(Html.fromHtml(String.format(getStringRes(R.string.position),
                nextGoods.getPositionData().getPositionNo())+"<font color='#349DFF'>（库存"+nextGoods.getPositionData().getStockNum()+"）</font>"));
        tvNextPickNum.setText(getString(R.string.stockPickNum) + nextGoods.getStockPickNum());

        ImageLoadUtils.loadImage(getContext(), nextGoods.getImgUrl(), ivNextGoods);
        ivNextGoods.setVisibility(showImg ? View.VISIBLE : View.GONE);

        // The next button is hidden again because the newly shown entry is not finished yet.
        rlNextButton.setVisibility(View.GONE);
        if (modifyNum) {
            mCurrentGoods.setPickNum(0);
        }
        setNextPositionText();
    }

    private void showNextLackDialog() {
        markLackDialog((builder) -> createNextLackDialog(builder));
    }

    /**
     * Width is 80% of the screen, for example 864 px on a 1080 px display. Each row shows the
     * order name as its number and the order number in front of the error.
     */
    private void showPrintListDialog(List<ErrorMessage> errorMessages) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mDialog = new PrintFailListDialog(getContext(), (int) (displayMetrics.widthPixels * 0.8));
        mDialog.setErpApi(api());
        // Integer.toHexString of the colour gives eight hex digits including alpha, such as
        // ff000000 for opaque black.
        String hexColor = "#" + Integer.toHexString(getResources().getColor(R.color.boutique_black));
        mDialog.setErrorMessage(getString(R.string.consign_fail_order), hexColor);
        for (ErrorMessage e : errorMessages) {
            e.setNo(e.getOrderName());
            e.setError(e.getOrderNo() + "  " + e.getError());
        }
        mDialog.setData(errorMessages, false);
        mDialog.setPrintListener((check, reason) -> onRepaintSelected(errorMessages, check, reason));
        mDialog.setCancelListener(() -> dismissPrintFailDialog());
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void showTagDialog(String str) {
        alert((builder) -> createTagDialog(str, builder));
    }

    /**
     * Sends the whole queue; on success only the records up to and including pickProgress are
     * removed, so later ones stay for the next send.
     */
    private void submitCurrentGoods(StockoutPickProgress pickProgress, boolean isScan) {
        api().pick().markGoodsPicked(mLostProgressList)
                .done((d) -> removeProgressUpTo(pickProgress, d))
                .fail((e) -> onSubmitCurrentGoodsFailed(e));
    }

    /**
     * By-time variant with a loading indicator; the reply's returned stockout ids drive
     * handleSubmitByTimeResult.
     */
    private void submitCurrentGoodsByTime(StockoutPickProgress pickProgress, String actionType, boolean isScan) {
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList)
                .done((returnListStockOut) -> handleSubmitByTimeResult(pickProgress, actionType, isScan, returnListStockOut))
                .fail((e) -> onSubmitByTimeFailed(pickProgress, actionType, isScan, e));
    }

    /**
     * Final submit with the pick id, every queued record and the number of distinct specs picked
     * without a barcode.
     */
    private void submitPickInfo() {
        LoadingDialog.setLoading(true);
        api().pick().submitPick(salesPickOrder.getPickId(), mLostProgressList, noBarcodeSet.size())
                .done((d) -> onSubmitPickInfoSuccess(d))
                .fail((e) -> onSubmitPickInfoFailed(e));
    }

    /**
     * 提交尚未上报的拣货进度后返回取单页面
     */
    private void submitPickedGoods() {
        // A finished but unreported entry is queued before anything is sent.
        if (rlNextButton.getVisibility() == View.VISIBLE) {
            addProgress();
        }
        // After the last entry the full commit runs instead of a progress-only submit.
        if (btnCommit.getVisibility() == View.VISIBLE) {
            OnClickCommit();
            return;
        }
        // With nothing queued there is nothing to send, so the screen leaves at once.
        if (mLostProgressList.size() == 0) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        LoadingDialog.setLoading(true);
        api().pick().markGoodsPicked(mLostProgressList)
                .done((d) -> onPickedGoodsSubmitted(d))
                .fail((e) -> onPickedGoodsSubmitFailed(e));
    }

    /**
     * Retry of the final submit with the unchanged queue.
     */
    private void onSubmitPickInfoConfirmed(Boolean isConfirm) {
        if (isConfirm) {
            submitPickInfo();
        }
    }

    /**
     * Plain notice whose only button closes it.
     */
    private AlertDialog createTagDialog(String string, AlertDialog.Builder builder) {
        return builder.setMessage(string).setNegativeButton(getString(R.string.ok), (dialog, which) -> {
        }).setCancelable(false).show();
    }

    /**
     * An empty failure list means every order was consigned, and the screen returns to the
     * fetch-order page. Otherwise the failed orders are listed for another try.
     */
    private void onConsignResult(List<ErrorMessage> list) {
        LoadingDialog.setLoading(false);
        if (list == null || list.size() == 0) {
            showAndSpeak(getString(R.string.consign_success));
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
        } else {
            showPrintListDialog(list);
        }
    }

    private void onConsignConfirmed(DialogInterface dialog, int which) {
        consignOrder();
    }

    /**
     * Removes indexOf+1 records from the head of the queue. Progress at index 1 removes two; if
     * the record is absent, nothing is removed.
     */
    private void removeProgressUpTo(StockoutPickProgress progressToKeep, List<Integer> returnListStockOut) {
        int count = mLostProgressList.indexOf(progressToKeep);
        while (count > -1) {
            mLostProgressList.remove(0);
            count--;
        }
    }

    /**
     * Confirm handler of the current-lack dialog: the typed position must equal the entry's
     * position number, ignoring case.
     */
    private void confirmMarkLackByPositionInput(SalesPickGoodsData currentGoods, AutoHideXClearEditView etPositionNo, View v) {
        if (!currentGoods.getPositionData().getPositionNo().equalsIgnoreCase(String.valueOf(etPositionNo.getText()))){
            showAndSpeak(getStringRes(R.string.position_or_goods_not_match));
            return;
        }
        if (limitStockNum > 0 && currentGoods.getPositionData().getStockNum() > limitStockNum) {
            showAndSpeak("货位库存大于"+ limitStockNum+"，标缺失败");
            mMarkLackDialog.dismiss();
            return;
        }
        checkMarkLack(currentGoods);
    }

    /**
     * Besides the deleted-order case, the error is only spoken. The queue keeps every record, so
     * the next submit resends it.
     */
    private void onSubmitCurrentGoodsFailed(RequestError error) {
        if (error.getDetail().indexOf(getString(R.string.order_deleted)) != -1) {
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            }
            return;
        }
        showAndSpeak(error.getDetail());
    }

    @Click(R.id.btn_commit)
    void OnClickCommit() {
        // A pending request blocks the commit so the same submit is not sent twice.
        if (ErpServiceClient.hasPendingRequest()) {
            showAndSpeak(getString(R.string.same_request_tip));
            return;
        }
        // isSubmitProgress is true unless the by-time path already queued the last entry.
        // addProgress clamps the index, so the record is for the last entry.
        if (isSubmitProgress)
            addProgress();
        submitPickInfo();
    }

    /**
     * Records a finished entry for the picked-goods page and shows it as the previous goods.
     */
    public void addGoodsToPickedList(SalesPickGoodsData data) {
        PickedGoodsDetail pickedGoodsDetail = new PickedGoodsDetail();
        ObjectConverter.copyProperties(data, pickedGoodsDetail);
        List<PickStockoutOrderData> stockoutList = ObjectConverter.convertList(data.getStockoutList(), d -> new PickStockoutOrderData());
        pickedGoodsDetail.setPickedNum(data.getPickNum());
        pickedGoodsDetail.setPositionNo(data.getPositionData().getPositionNo());
        pickedGoodsDetail.setStockoutList(stockoutList);
        pickedGoodsDetail.setStockNum(data.getPositionData().getStockNumShow());
        pickedGoodsList.add(pickedGoodsDetail);
        llBeforeGoods.setVisibility(View.VISIBLE);
        String GOODS_INFO = GoodsInfoUtils.getInfo(mGoodsShowMask, data);
        GOODS_INFO = data.returnGoodsPropInfo(GOODS_INFO, mGoodsProMask);
        tvBeforeGoods.setText("上一货品：" + GOODS_INFO);
    }

    /**
     * Builds a progress record for the entry at mCurrentIndex-1 from its picked count and adds it
     * to the queue. The caller must have advanced at least once, because index 0 would read
     * position -1.
     */
    public StockoutPickProgress addProgress() {
        // Clamping lets calls made after the last entry record that last entry.
        if (mCurrentIndex > mShowList.size()) {
            mCurrentIndex = mShowList.size();
        }
        SalesPickGoodsData progressData = mShowList.get(mCurrentIndex - 1);
        // The last entry, reached through clamping, is not added to the picked list.
        if (mCurrentIndex < mShowList.size()) {
            addGoodsToPickedList(progressData);
        }
        StockoutPickProgress pickProgress = new StockoutPickProgress();
        pickProgress.setPickId(salesPickOrder.getPickId());
        pickProgress.setSpecId(progressData.getSpecId());
        pickProgress.setDefect(progressData.isDefect());
        pickProgress.setPositionId(progressData.getPositionData().getPositionId());
        if (openFixBatchExpire) {
            pickProgress.setBatchId(progressData.getBatchId());
            pickProgress.setExpireDate(progressData.getExpireDate());
        }
        pickProgress.setNum(progressData.getPickNum());
        pickProgress.setNoBarcode(mCurrentNoBarcode);
        // Every record carries a new random request id.
        pickProgress.setRequestId(UUID.randomUUID().toString());
        mLostProgressList.add(pickProgress);
        return pickProgress;
    }

    /*
    缺货后修改整理订单数量列表，把缺货部分转移到后面与当前货品相同的商品中。
     */
    public void changeGoodsList(SalesPickGoodsData currentGoods) {
        // Example: 8 due and 5 picked gives backNum 3, and the quantity due here becomes 5.
        // The first same-spec entry after the current one, or the last match when none follows, has
        // num increased by backNum.
        int backNum = currentGoods.getStockPickNum() - currentGoods.getPickNum();
        // The current entry keeps only what was picked.
        currentGoods.setStockPickNum(currentGoods.getPickNum());
        // Same-goods entries are matched on spec, batch and expiry date, in display order.
        List<SalesPickGoodsData> pickNumList = StreamSupport.stream(mShowList).filter(p -> currentGoods.getSpecId() == p.getSpecId() && currentGoods.getBatchId() == p.getBatchId() && currentGoods.getExpireDate().equals(p.getExpireDate())).collect(Collectors.toList());
        for (int j = 0; j < pickNumList.size(); j++) {
            SalesPickGoodsData data = pickNumList.get(j);
            // The target is the first match after the current index, or the last match when none
            // follows.
            if (mShowList.indexOf(data) > mCurrentIndex || j == pickNumList.size() - 1) {
                // If that target is the current entry itself, a copy at the next alternate
                // position takes num minus picked, for example 8 - 5 = 3. Without alternates the
                // shortfall is not moved.
                if (data.equals(mShowList.get(mCurrentIndex))) {
                    if (data.getPositionList() != null && data.getPositionList().size() > 0) {
                        SalesPickGoodsData alternateCopy = copyGoods(data, true);
                        alternateCopy.setNum(data.getNum() - data.getPickNum());
                        mShowList.add(alternateCopy);
                    }
                    break;
                } else {
                    data.setNum(data.getNum() + backNum);
                    break;
                }
            }
        }
        // The list is re-sorted because a copy may have been appended.
        if (!isReverse) {
            Collections.sort(mShowList, (o1, o2) -> o1.getPositionData().getSortNo().compareTo(o2.getPositionData().getSortNo()));
        }
    }

    /**
     * Builds the label fields from the entry's properties, the current warehouse name from the
     * local warehouse table, the position number and the typed stock count.
     */
    public Map<String, Object> createPrintMap(SalesPickGoodsData goods, String stockNum) {
        Map<String, Object> printMap = new HashMap<>();
        printMap = ObjectConverter.toMap(goods);
        NewWarehouse warehouse = SQLite.select().from(NewWarehouse.class).where(NewWarehouse_Table.warehouseId.is(mApp.getWarehouseId())).querySingle();
        printMap.put("warehouse_name", warehouse.getName());
        printMap.put("position_no", goods.getPositionData().getPositionNo());
        printMap.put("stock_num", stockNum);
        return printMap;
    }

    @Click(R.id.current_mask_lack)
    public void currentGoodsMarkLack() {
        // With the next button or commit showing, the lack is for the finished entry at
        // mCurrentIndex-1; mIsPacked tells markGoodsLack and the scan handler which entry is
        // meant.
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

    @Click(R.id.current_no_barcode)
    public void currentGoodsNoBarcode() {
        // Only an unfinished current entry can be picked without a barcode. A quota of 0 blocks
        // it, while -1 means unlimited.
        if (rlNextButton.getVisibility() != View.VISIBLE && btnCommit.getVisibility() != View.VISIBLE) {
            if (mNoBarcodePickNum == 0) {
                showAndSpeak(getStringRes(R.string.error_be_no_barcode_num));
                return;
            }
            JournalLogger.logMessage(TAG + "进阶拣货点击无码拣货：" + mCurrentGoods.getSpecId());
            alert((builder) -> showNoBarcodeDialog(builder));
        }
    }

    @Click(R.id.btn_get_jhc_info)
    public void getJhcInfo() {
        showAndSpeak(String.format(getStringRes(R.string.speak_get_jhc_info), cartNo));
    }

    /**
     * Loads the default template of type stock_spec; onPrintTemplateLoaded stores it or reports it
     * missing.
     */
    public void getPrintTemplate() {
        LoadingDialog.setLoading(true);
        api().base().getDefaultPrintTemplate("stock_spec").done((v) -> onPrintTemplateLoaded(v));
    }

    /**
     * Replaces any earlier Bluetooth manager, binds the saved address when present, then loads the
     * label template.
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

    /**
     * Allows only one lack dialog at a time and returns null while one is open. The promise
     * resolves with the dialog when it is dismissed.
     */
    protected Promise<AlertDialog, Object, Double> markLackDialog(Transformer<AlertDialog.Builder, AlertDialog> block) {
        if (mMarkLackDialog != null) {
            return null;
        }
        mMarkLackDialog = block.apply(new AlertDialog.Builder(getActivity()));
        Deferred d = new DeferredObject();
        mMarkLackDialog.setOnDismissListener((i) -> onMarkLackDismissed(d, i));
        return d.promise();
    }

    public void markLackGoodsDialog(SalesPickGoodsData currentGoods) {
        markLackDialog((builder) -> createMarkLackDialog(currentGoods, builder));
    }

    /**
     * Acts on the entry at mCurrentIndex, the upcoming one while the next button shows. Its stock
     * is refreshed and then the next-goods lack dialog opens.
     */
    @Click(2131298259)
    public void nextGoodsMarkLack() {
        refreshStockNum(mShowList.get(mCurrentIndex), false);
    }

    @Click(2131298260)
    public void nextGoodsNoBarcode() {
        // Same quota rule as currentGoodsNoBarcode: 0 blocks and -1 is unlimited.
        if (mNoBarcodePickNum == 0) {
            showAndSpeak(getStringRes(R.string.error_be_no_barcode_num));
            return;
        }
        JournalLogger.logMessage(TAG + "进阶拣货下一货品点击无码拣货：" + mCurrentGoods.getSpecId());
        alert((builder) -> showNextNoBarcodeDialog(builder));
    }

    @Override
    public boolean onBackPressed() {
        JournalLogger.logMessage(TAG + "调用 onBackPressed");
        // Nothing picked yet (first entry, first slot, picked count 0), so the screen leaves
        // without submitting. Without a container it returns false so default back handling runs.
        if (mCurrentIndex == 0 && mCurrentStockOutIndex == 0 && mShowList.get(mCurrentIndex).getPickNum() == 0) {
            blueToothClose();
            FragmentContainerActivity activity = getContainer();
            if (activity != null) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
                return true;
            }
            return false;
        }
        // An open dialog consumes the back press.
        if (isDialogShown()) {
            return true;
        }
        // Otherwise a confirmation decides whether pending progress is submitted before leaving.
        new MessageDialog().show(ResourceUtils.getString2(2131820929), ResourceUtils.getString2(R.string.ok),
                ResourceUtils.getString2(R.string.cancel)).done(bundle -> onBackConfirmed(bundle));
        return true;
    }

    @Override
    public void onCallback(int resultCode, String name) {
        // An empty name is replaced by the not-connected string. Only result code 11 stores
        // printerName under pack_box_bluetooth_addr, which loadPrintSetting binds on the next
        // load.
        if (TextUtils.isEmpty(name)) {
            name = ResourceUtils.getString2(R.string.connect_none);
        }
        printerName = name;
        if (resultCode == 11) {
            mApp.putConfig("pack_box_bluetooth_addr", printerName);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids run from Menu.FIRST upward and are matched in onOptionsItemSelected. Consign,
        // printer setup and hang-up appear only with the matching right or order setting.
        menu.add(0, Menu.FIRST + 0, 0, getStringRes(R.string.close)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, Menu.FIRST + 1, 0, getString(R.string.pick_info)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, Menu.FIRST + 2, 0, getString(R.string.input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        if (checkUserRight("pda_sales_batch_pick_submit")) {
            menu.add(0, Menu.FIRST + 3, 0, getString(R.string.consign_order)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (salesPickOrder.getPrintStockSpec() == 1) {
            menu.add(0, Menu.FIRST + 5, 0, getString(R.string.printer_set)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (salesPickOrder.isCanHangUp() && checkUserRight("pda_sales_pick_order_hang_up")) {
            menu.add(0, Menu.FIRST + 6, 0, getStringRes(R.string.hang_up_order)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Reloads the display masks, with 0x0012 as the goods-info default, and redraws the
        // current entry and the previous-goods line.
        mGoodsShowMask = mApp.getInt("goods_info", 0x0012);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        showGoodsInfo();
        if (this.pickedGoodsList.size() == 0) {
            return;
        }
        PickedGoodsDetail pickedGoodsDetail = pickedGoodsList.get(pickedGoodsList.size() - 1);
        String GOODS_INFO = GoodsInfoUtils.getInfo(mGoodsShowMask,
                pickedGoodsDetail.getGoodsName(),
                pickedGoodsDetail.getShortName(),
                pickedGoodsDetail.getGoodsNo(),
                pickedGoodsDetail.getSpecNo(),
                pickedGoodsDetail.getSpecName(),
                pickedGoodsDetail.getSpecCode(),
                pickedGoodsDetail.getBarcode());
        GOODS_INFO = GoodsInfoUtils.bindGoodsProperty(GOODS_INFO,
                mGoodsProMask,
                pickedGoodsDetail.getGoodsSpecProp1(),
                pickedGoodsDetail.getGoodsSpecProp2(),
                pickedGoodsDetail.getGoodsSpecProp3(),
                pickedGoodsDetail.getGoodsSpecProp4(),
                pickedGoodsDetail.getGoodsSpecProp5(),
                pickedGoodsDetail.getGoodsSpecProp6()
        );
        tvBeforeGoods.setText("上一货品：" + GOODS_INFO);
    }

    @AfterViews
    void onInitUI() {
        // Falls back to the default title when the order has none.
        if (StringUtils.isEmpty(salesPickOrder.getTitle())) {
            setTitle(getStringRes(R.string.sales_pick));
        } else {
            setTitle(salesPickOrder.getTitle());
        }
        setHasOptionsMenu(true);
        int goodsNum = 0;
        // The header shows the total of every goods line's num.
        for (SalesPickGoodsData pickGoodsData : salesPickOrder.getPickGoodsDataList()) {
            goodsNum += pickGoodsData.getNum();
        }
        tvGoodsType.setText("[" + String.format(ResourceUtils.getString2(R.string.goods_total_tip), goodsNum) + "]");
        DCDBHelper.getInstants(getContext(), mApp).addOp("472");
        mGoodsShowMask = mApp.getInt("goods_info", 0x0012);
        mGoodsProMask = mApp.getInt("switch_show_custom_property", 0);
        mRequestId = UUID.randomUUID().toString();
        mWarehouseId = mApp.getWarehouseId();
        // A stock lower limit of 0 turns off the over-limit check in the lack handlers.
        limitStockNum = mApp.getIntParsed("stock_spec_position_can_pick_lack_lower_limit", 0);
        markLackScanPosition = !mApp.getBooleanParsed("pda_mark_lack_without_scan_position", false);
        mGoodsDetailList = setPositionSortNo(salesPickOrder.getPickGoodsDataList());
        mLostProgressList = new ArrayList<>();
        mImageShowDialog = new ImagePreviewDialog(getActivity(), this, null);
        mCancelOrderNotPick = app().getBooleanParsed("pda_cancel_order_not_pick", false);

        // A negative daily limit means unlimited, stored as -1. Otherwise the remaining count is
        // the limit minus those already used, floored at 0, so 5 allowed with 7 used gives 0.
        if (salesPickOrder.getNoBarcodePickEveryDayNum() < 0) {
            mNoBarcodePickNum = -1;
        } else {
            mNoBarcodePickNum = salesPickOrder.getNoBarcodePickEveryDayNum() - salesPickOrder.getNoBarcodePickNum();
            mNoBarcodePickNum = mNoBarcodePickNum < 0 ? 0 : mNoBarcodePickNum;
        }
        btnPrintStock.setVisibility(salesPickOrder.getPrintStockSpec() == 1 ? View.VISIBLE : View.GONE);
        // Fixed batch/expiry mode needs batch stockout on, allocation mode 2, and strong pick type
        // 2 or 3.
        openFixBatchExpire = (app().getIntParsed("stockout_open_batch", 0) == 1) &&
                (app().getIntParsed("stockout_order_allocation_position_mode", 1) == 2) &&
                (app().getIntParsed("stockout_strong_batch_pick_type", 1) == 2
                        || app().getIntParsed("stockout_strong_batch_pick_type", 1) == 3);
        // Scan type and clearSpecifyType must be set before initList and showGoodsInfo read them.
        setScanTypeAndPickType();
        initList();
        showGoodsInfo();
        setGestureListener();
        if (salesPickOrder.getPrintStockSpec() == 1) {
            loadPrintSetting();
        }

        // Orders with exceptions are announced and listed in a separate activity after the first
        // entry is shown.
        if (salesPickOrder.getExceptionOrderList() != null && salesPickOrder.getExceptionOrderList().size() > 0) {
            showAndSpeak(getStringRes(R.string.pick_exception_tip));
            PickExceptionOrderDialogActivity_.intentBuilder(this).pickData(salesPickOrder).startForResult(Pref.REQUEST_PICK_EXCEPTION_ORDER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST: // 货品显示设置
                // After the last entry there is nothing to configure, so a message is spoken and
                // false returned. The settings page opens only while the next button is hidden.
                if (mCurrentIndex >= mShowList.size()) {
                    showAndSpeak(getString(2131821412));
                    return false;
                }
                if (rlNextButton.getVisibility() == View.GONE) {
                    GoodsShowSettingActivity_.intent(this)
                            .showImage(true)
                            .showStockNum(true)
                            .showBasicUnit(true)
                            .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                }
                return true;
            case Menu.FIRST + 1: // 打开拣货信息首页;
                if (mCurrentIndex >= mShowList.size()) {
                    return false;
                } else {
                    // The previous spec id stays 0 on the first entry.
                    long prevSpecId = 0;
                    if (mCurrentIndex > 0) {
                        prevSpecId = mShowList.get(mCurrentIndex - 1).getSpecId();
                    }
                    ShowPickOrderInfoActivity_.intentBuilder(SalesNewPickTypeFragment.this)
                            .withPickId(salesPickOrder.getPickId())
                            .withCurrentGoodsId(mShowList.get(mCurrentIndex).getSpecId())
                            .withPreviousGoodsId(prevSpecId)
                            .startForResult(0);
                    return true;
                }
            case Menu.FIRST + 2: // 输入条码
                showBarcodeInputDialog();
                return true;
            case Menu.FIRST + 3: // 终止拣货提交
                new MessageDialog().show(ResourceUtils.getString2(R.string.batch_submit_message),
                        ResourceUtils.getString2(R.string.ok), ResourceUtils.getString2(R.string.cancel)).done(bundle -> onBatchSubmitConfirmed(bundle));
                return true;
            case Menu.FIRST + 5: // 配置蓝牙打印机
                chooseBluePrinter();
                return true;
            case Menu.FIRST + 6: // 挂起任务
                alert((builder) -> showHangUpDialog(builder));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hides the explanation banner shown by chooseBluePrinter.
        if (permissionBg != null) {
            permissionBg.hide();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permanently denied permissions lead to a settings dialog, other denials to a rationale
        // dialog. Once everything is granted, the printer search opens.
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            // Some permissions have been denied
            if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
                // Permissions are denied permanently.
                PermissionDialogs.showSettingsDialog(getActivity(), null);
            } else {
                // Show rationale and request permission.
                PermissionDialogs.showRationaleDialog(getActivity(),
                        Arrays.asList(permissions), "", null);
            }
        } else {
            // All permissions are granted !
            bluetoothManager.showSearchByDialog(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Spreads the current entry's picked count over its slots in order. For example, 5 over
        // slots of 3 and 4 gives 3 and 2. A count of 0 leaves the slots untouched.
        int pickNum = mCurrentGoods.getPickNum();
        for (PickStockoutOrderData s : mCurrentGoods.getStockoutList()) {
            if (pickNum > 0) {
                if (pickNum >= s.getNum()) {
                    s.setPickNum(s.getNum());
                    pickNum -= s.getNum();
                } else {
                    s.setPickNum(pickNum);
                    pickNum = 0;
                }
            }
            if (pickNum == 0) {
                break;
            }
        }
    }

    /**
     * Registered only between resume and pause. While a lack dialog is open, scans confirm the
     * position rather than pick goods.
     */
    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanGoodsBarcode(@Receiver.Extra("value") final String barcode) {
        if (mMarkLackDialog != null) {
            // Scans count only in position-scan mode with manual entry hidden; otherwise they are
            // ignored while the dialog is open.
            if (!isShowPosition && markLackScanPosition) {
                SalesPickGoodsData currentGoods = new SalesPickGoodsData();
                // With a packed lack outside next mode, the target is the finished entry at
                // mCurrentIndex-1; otherwise it is the entry at mCurrentIndex.
                if (mIsPacked && !mIsNext) {
                    currentGoods = mShowList.get(mCurrentIndex - 1);
                } else {
                    currentGoods = mShowList.get(mCurrentIndex);
                }
                if (!barcode.equalsIgnoreCase(currentGoods.getPositionData().getPositionNo())) {
                    showAndSpeak(getStringRes(R.string.position_or_goods_not_match));
                    return;
                }
                if (limitStockNum > 0 && currentGoods.getPositionData().getStockNum() > limitStockNum) {
                    showAndSpeak("货位库存大于"+ limitStockNum+"，标缺失败");
                    mMarkLackDialog.dismiss();
                    return;
                }
                JournalLogger.logMessage(String.format(getStringRes(R.string.scan_barcode_hint), TAG, barcode));
                checkMarkLack(currentGoods);
            }
            return;
        }
        // Scans are ignored while another dialog is open, while a request is pending, or once
        // every entry is done.
        if (isDialogShown() || ErpServiceClient.hasPendingRequest()) return;
        if (mCurrentIndex >= mShowList.size()) {
            return;
        }
        // A barcode equal to the current entry's, ignoring case, counts at once; any other code is
        // looked up on the server and matched by spec id.
        if (barcode.equalsIgnoreCase(mCurrentGoods.getBarcode())) {
            onScanSuccess(false);
        } else {
            LoadingDialog.setLoading(true);
            api().stock().queryGoodsByBarcode(mWarehouseId, barcode, 6, 0).done((g) -> onGoodsQueried(barcode, g));
        }
    }

    /*
    打印当前货品的库存标签
     */
    @Click(R.id.btn_print_stock)
    public void printStockTag() {
        // The printer connection is checked first, then the template. A missing template is
        // requested again and the user is asked to retry.
        if (bluetoothManager.getPrinter() == null || !bluetoothManager.getPrinter().isConnected()) {
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.bluetooth_warn_be));
            chooseBluePrinter();
        } else if (mPrintTemplateBody == null) {
            getPrintTemplate();
            ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.printer_warn_be));
        } else {
            showPrintTagDialog();
        }
    }

    /**
     * Allows only one label dialog at a time and returns null while one is open; the promise
     * resolves on dismiss.
     */
    protected Promise<AlertDialog, Object, Double> printStockTagDialog(Transformer<AlertDialog.Builder, AlertDialog> block) {
        if (printTagDialog != null) {
            return null;
        }
        printTagDialog = block.apply(new AlertDialog.Builder(getActivity()));
        Deferred d = new DeferredObject();
        printTagDialog.setOnDismissListener((i) -> onPrintTagDismissed(d, i));
        return d.promise();
    }

    /**
     * Gives entries with a negative position id the sort number zzz, changing the passed list in
     * place and returning it.
     */
    public List<SalesPickGoodsData> setPositionSortNo(List<SalesPickGoodsData> mGoodsDetailList) {
        for (SalesPickGoodsData data : mGoodsDetailList) {
            final PickPositionData position = data.getPositionData();
            if (position.getPositionId() < 0) {
                position.setSortNo("zzz");
            }
        }
        return mGoodsDetailList;
    }

    /*
    显示已拣货的商品信息列表。
     */
    @Click(2131296915)
    public void showBeforeGoods() {
        // With nothing picked yet, the press does nothing.
        if (pickedGoodsList == null || pickedGoodsList.size() == 0) {
            return;
        }
        // For print-stock orders the picked list opens only with a connected printer, so labels
        // can be printed from it. Otherwise the user is sent to printer setup.
        if (salesPickOrder.getPrintStockSpec() == 1) {
            if (bluetoothManager.getPrinter() != null && bluetoothManager.getPrinter().isConnected()) {
                PickedGoodsActivity_.intentBuilder(SalesNewPickTypeFragment.this)
                        .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                        .setOrderCount(salesPickOrder.getOrderCount())
                        .setShowType(2).setPrint(salesPickOrder.getPrintStockSpec() == 1)
                        .start();
            } else {
                ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.bluetooth_warn_be));
                chooseBluePrinter();
            }
        } else {
            PickedGoodsActivity_.intentBuilder(SalesNewPickTypeFragment.this)
                    .setPickedGoodsJson(JSON.toJSONString(pickedGoodsList))
                    .setOrderCount(salesPickOrder.getOrderCount())
                    .setShowType(2)
                    .start();
        }
    }

    /*
    点击显示当前货品图片
     */
    @Click(R.id.iv_goods)
    public void showCurrentGoodsImage() {
        // The image belongs to the finished entry when the index is past the end or the next
        // button and preview are both showing.
        int index = mCurrentIndex;
        if (index >= mShowList.size()
                || (rlNextButton.getVisibility() == View.VISIBLE && llNextInfo.getVisibility() == View.VISIBLE)) {
            index = index - 1;
        }
        SalesPickGoodsData goods = mShowList.get(index);
        mImageShowDialog.setImage(ivGoods, goods.getImgUrl());
        mImageShowDialog.show();
    }

    /*
    点击展开货品和货位信息
     */
    @Click(2131298498)
    public void showGoodsAndPositionInfo() {
        // Restores the panels that onScanSuccess hides, following the stock display setting.
        rlCurrentGoodsInfo.setVisibility(View.VISIBLE);
        llCurrentPosition.setVisibility(View.VISIBLE);
        llStockNum.setVisibility(mApp.getBoolean("show_stock_num", false) ? View.VISIBLE : View.GONE);
    }

    /*
    点击显示下件货品图片
     */
    @Click(R.id.iv_next_goods)
    public void showNextGoodsImage() {
        // While the next button shows, mCurrentIndex already points at the next entry; otherwise
        // the next entry is mCurrentIndex+1.
        int index = mCurrentIndex;
        if (rlNextButton.getVisibility() == View.GONE) {
            index = mCurrentIndex + 1;
        }
        SalesPickGoodsData goods = mShowList.get(index);
        mImageShowDialog.setImage(ivNextGoods, goods.getImgUrl());
        mImageShowDialog.show();
    }

    public void showPrintDialog(LackGoodsOrder lackGoodsOrder) {
        // Print types 0 and 3 go to the consign confirmation; any other type opens the print page
        // with the lacking orders.
        if (salesPickOrder.getPrintType() == 0 || salesPickOrder.getPrintType() == 3) {
            ttsUtil.speak(getStringRes(R.string.consign_confirm));
            alert((builder) -> createPrintConfirmDialog(builder));
        } else {
            printOrderInfo(lackGoodsOrder);
        }
    }

    public void showPrintTagDialog() {
        printStockTagDialog((builder) -> createPrintTagDialog(builder));
    }

    /*
    播报当前信息
     */
    public void speakInfo() {
        // Speaks the position number spaced out for text-to-speech. The goods description follows
        // when the speak-name setting is on.
        SalesPickGoodsData currentGoodsData = mShowList.get(mCurrentIndex);
        StringBuffer sb = new StringBuffer();
        boolean isSpeakName = mApp.getBoolean("pick_speak_goods_name", false);
        if (isSpeakName) {
            String portion = GoodsInfoUtils.getInfo(mGoodsShowMask, currentGoodsData.getGoodsName(),
                    currentGoodsData.getShortName(), currentGoodsData.getGoodsNo(), currentGoodsData.getSpecNo(),
                    currentGoodsData.getSpecName(), currentGoodsData.getSpecCode(), currentGoodsData.getBarcode());
            portion = currentGoodsData.returnGoodsPropInfo(portion, mGoodsProMask);
            sb.append(ToastHelper.spaceOut(currentGoodsData.getPositionData().getPositionNo())).append("，").append(portion);
        } else {
            sb.append(ToastHelper.spaceOut(currentGoodsData.getPositionData().getPositionNo()));
        }
        ttsUtil.speak(sb.toString());
    }

    /**
     * SCAN_EVERY counts one unit per scan, SCAN_ANY fills one slot per scan, and SCAN_ONCE takes
     * the whole entry in one scan.
     */
    public enum ScanTypes {
        SCAN_EVERY,
        SCAN_ANY,
        SCAN_ONCE;
    }

    private ScanTypes mScanType;
    /**
     * Non-null while a lack dialog is open; onScanGoodsBarcode also uses it to decide whether
     * scans confirm a position.
     */
    public Dialog mMarkLackDialog;
    private List<SalesPickGoodsData> mGoodsDetailList;
    private SalesPickGoodsData mCurrentGoods;
    /**
     * Index into mShowList. While the next button shows it already points at the next entry, and
     * the finished one sits at index-1. It equals the list size after the last entry.
     */
    private int mCurrentIndex = 0;
    /**
     * Slot within the current entry's stockout list that the next scan fills.
     */
    private int mCurrentStockOutIndex = 0;
    /**
     * Display entries derived from mGoodsDetailList, including split copies. Both lists are
     * consulted when distributing and removing quantities.
     */
    private List<SalesPickGoodsData> mShowList = new ArrayList<>();
    private NewDistributeAdapter mNewDisAdapter;
    private boolean mCurrentNoBarcode = false;
    private boolean mIsNext = false;
    /**
     * True when the current lack targets the finished entry at mCurrentIndex-1.
     */
    private boolean mIsPacked;
    private String mLackNum;
    /**
     * Remaining no-barcode picks; -1 means unlimited and 0 blocks.
     */
    private int mNoBarcodePickNum;
    private String mRequestId;
    private short mWarehouseId = 0;
    /**
     * Progress records not yet acknowledged by the server, oldest first; acknowledged records are
     * trimmed from the head.
     */
    private List<StockoutPickProgress> mLostProgressList;
    BluetoothManager bluetoothManager;
    private String printerName;
    /**
     * True when no entry has alternate positions; shortfalls are then not moved to other entries.
     */
    private boolean clearSpecifyType = false;
    /**
     * Stockout ids the server reported as cancelled; matching slots are removed from entries as
     * they are reached.
     */
    List<Integer> mReturnOrderStockoutId = new ArrayList<>();
    private PrintTemplateBody mPrintTemplateBody;
    /**
     * Specs picked without a barcode; its size goes with the final submit and limits quota use to
     * once per spec.
     */
    private Set<Integer> noBarcodeSet = new HashSet<>();
    private PermissionBg permissionBg;
    /**
     * Set false once the by-time path has already queued the last entry's progress.
     */
    boolean isSubmitProgress = true;
    private ImagePreviewDialog mImageShowDialog;
    boolean mCancelOrderNotPick = false;
    private SalesPickGoodsData nextGoods;
    public boolean isShowPosition = false;
    List<PickedGoodsDetail> pickedGoodsList = new ArrayList<>();
    /**
     * 批次效期
     * 是否开启固定批次批次拣货
     */
    boolean openFixBatchExpire = false;
    /**
     * Position stock above this limit refuses a lack mark; 0 disables the check.
     */
    int limitStockNum = 0;
    /**
     * True unless the setting allowing lack marks without a position scan is on.
     */
    boolean markLackScanPosition = true;
}
