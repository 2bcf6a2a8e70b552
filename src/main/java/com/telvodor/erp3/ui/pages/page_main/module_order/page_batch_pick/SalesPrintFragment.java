/*
 * Shows the goods or boxes that are short on a batch pick, lets the user choose a printer (from a
 * list, by tapping, or by scanning its name) and, when enabled, a tag printer, then prints the
 * pick. After a clean print it either consigns the whole pick by its number after a countdown or
 * navigates on, depending on pickType and the salesConsign bit mask loaded from warehouse
 * settings. Print and consign failures go to one shared PrintFailListDialog, where the user
 * reprints or reconsigns chosen orders. Consign errors coded SALES_STOCKOUT_LOGISTICS_PRINT_UN are
 * retried automatically at most twice, tracked by mConsignIndex and mErrorList.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.PrintFailListDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.MGridView;
import com.telvodor.erp3.utils.ConfigKeys;
import com.telvodor.erp3.utils.CountdownDialogHelper;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.widget_lack_goods_list)
public class SalesPrintFragment extends BaseGoodsFragment {
    /**
     * Minimum gap in milliseconds between two accepted print clicks, compared against lastTime in
     * printOrder.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted print click; 0 lets the first click through.
     */
    long lastTime = 0;

    LackBoxAdapter mBoxAdapter;
    List<Integer> mLackBoxList;
    @FragmentArg
    LackGoodsOrder lackGoodsOrder;
    @FragmentArg
    SalesPickData pickOrder;
    List<SalesPickGoodsData> mLackGoodsList;
    @ViewById(R.id.btnPrintOrder)
    Button btnPrintOrder;
    @ViewById(R.id.mPrinterInfoTextView)
    TextView mPrinterInfoTextView;
    @ViewById(R.id.mTagPrinter)
    TextView mTagPrinter;
    @ViewById(R.id.lackGoodsListView)
    ListView mLackGoodsListView;
    @ViewById(R.id.boxLackGoodsListView)
    MGridView mBoxLckView;
    @ViewById(R.id.mLlPrintButton)
    LinearLayout mLlPrintButton;
    @ViewById(R.id.mLlTagPrint)
    LinearLayout mLlTagPrint;

    NewElecSortingListAdapter mAdapter;
    String currentPrinter;
    String tagPrinter;

    @FragmentArg
    int pickType;
    /**
     * Copied from pickOrder in onInitUI; 0 makes printOrder send nothing.
     */
    int pickOrderId;
    /**
     * Bit mask read in applyConfig from the "stockout_consign_after_sort_pick" setting; 0 until
     * that config request returns, so no consign rule matches before then.
     */
    int salesConsign;
    /**
     * Set from "stock_print_logistics_tags" in applyConfig; when true, printing also needs
     * tagPrinter and uses the tag print calls.
     */
    boolean printTag;
    /**
     * Consign round counter, starting at 1. Each automatic re-consign of
     * SALES_STOCKOUT_LOGISTICS_PRINT_UN orders adds 1, and values above 2 stop further automatic
     * retries.
     */
    int mConsignIndex = 1;


    @App
    Erp3Application app;

    /**
     * The single failure dialog in use; showPrintListDialog builds a new one only when this one is
     * not showing.
     */
    PrintFailListDialog mDialog;

    /**
     * Values compared with pickType. The PICK_TYPE_ constants below share this range, so
     * PICK_TYPE_SALES_SELLING equals PRINT_PICK_TYPE_ELECTRIC_ORDER (2) and
     * PICK_TYPE_SALES_MORE_ZONE equals PRINT_PICK_TYPE_MORE_ZONE_PICK_OR_SORT (6).
     */
    public static final int PRINT_PICK_TYPE_SALES_AND_SORT = 0;
    public static final int PRINT_PICK_TYPE_SALES_OR_SORT = 1;
    public static final int PRINT_PICK_TYPE_ELECTRIC_ORDER = 2;
    public static final int PRINT_PICK_TYPE_MORE_ZONE_PICK_AND_SORT = 4;
    public static final int PRINT_PICK_TYPE_ONE_CASE_PICK = 5;
    public static final int PRINT_PICK_TYPE_MORE_ZONE_PICK_OR_SORT = 6;

    /**
     * Bits tested in salesConsign. For example 0x05 holds SALES_AND_SORT (0x04) and AFTER_SORT
     * (0x01), so both pickType 0 and pickType 1 would consign.
     */
    public static final int SALES_CONSIGN_SALES_AND_SORT = 0x04;
    public static final int SALES_CONSIGN_SELLING = 0x10;
    public static final int SALES_CONSIGN_MORE_ZONE = 0x20;
    public static final int SALES_CONSIGN_AFTER_SORT = 0x01;

    public static final int PICK_TYPE_SALES_ONLY_MIDDLE = 3;
    public static final int PICK_TYPE_SALES_SELLING = 2;
    public static final int PICK_TYPE_SALES_ONLY_END = 5;
    public static final int PICK_TYPE_SALES_MORE_ZONE = 6;


    /**
     * Non-logistics consign errors held back while automatic re-consigns run; merged into the
     * shown list and cleared once the dialog is shown.
     */
    List<ErrorMessage> mErrorList = new ArrayList<>();

    @AfterViews
    void onInitUI() {
        setHasOptionsMenu(true);
        setTitle(getString(R.string.sales_sort_print));
        mGoodsShowMask = app.getInt("goods_info", 18);
        mGoodsProMask = app.getInt("switch_show_custom_property", 0);
        // pickOrder must be supplied, because its pick id is read without a null check.
        pickOrderId = pickOrder.getPickId();
        if (lackGoodsOrder != null) {
            mLackGoodsList = lackGoodsOrder.getDetailList();
            mLackBoxList = lackGoodsOrder.getLackList();
        }

        // The flat goods list hides the box grid, and a box list hides the goods list.
        if (mLackGoodsList != null) {
            mAdapter = new NewElecSortingListAdapter(mLackGoodsList, mGoodsShowMask, mGoodsProMask);
            mLackGoodsListView.setAdapter(mAdapter);

            mBoxLckView.setVisibility(View.GONE);
        }
        if (mLackBoxList != null) {
            mBoxAdapter = new LackBoxAdapter(getContext(), mLackBoxList);
            mBoxLckView.setAdapter(mBoxAdapter);
            mLackGoodsListView.setVisibility(View.GONE);

        }

        // setConfig runs in both branches; without a saved printer it runs only once the printer
        // list returns, inside showPrinterChooser.
        if (!loadPrinterSetting()) {
            printerChoose();
        } else {
            setConfig();
        }

    }

    private void tagPrinterChoose() {
        LoadingDialog.setLoading(true);
        // Asks for the printer list with kind 5, while printerChoose and scanPrintService ask with
        // kind 2.
        api().printService().getPrintServiceList(app.getWarehouseId(), 5).done(printerList ->

                showTagPrinterChooser(printerList)
        );
    }

    private void showTagPrinterChooser(List<String> printerList) {
        LoadingDialog.setLoading(false);
        // A null list leaves the tag printer unchanged and shows no chooser.
        if (printerList == null) return;
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.print_order_print_select_printer))
                .setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, printerList)
                        , (dialog, which) -> {
                            onTagPrinterSelected(printerList, dialog, which);
                        })
                .create().show();
    }

    private boolean loadPrinterSetting() {
        // The printer chosen earlier is kept in app config under "pick_current_printer"; an empty
        // value means none is saved.
        String str = app.getStringCached("pick_current_printer", "");
        if (StringUtils.isEmpty(str)) {
            mPrinterInfoTextView.setText(getString(R.string.print_order_print_select_printer));
            return false;
        } else {
            currentPrinter = str;
            mPrinterInfoTextView.setText(currentPrinter);
            return true;
        }
    }


    @Click(R.id.btnPrintOrder)
    public void printOrder() {
        long curTime = System.currentTimeMillis();
        // Debounce: after an accepted click at 5000 ms, a click at 5800 is ignored (800 is not
        // over 1000) and one at 6001 passes. lastTime is updated before the checks below, so a
        // rejected click also starts the window.
        if ((curTime - lastTime) > MIN_CLICK_DELAY_TIME) {
            lastTime = curTime;

            if (TextUtils.isEmpty(currentPrinter)) {
                showAndSpeak(getString(R.string.print_order_print_select_printer));
                return;
            }
            if (printTag && StringUtils.isEmpty(tagPrinter)
            ) {
                showAndSpeak(getString(R.string.print_order_logistics_printer));
                return;
            }

            // Refuses to print while another request to the server is still open.
            if (ErpServiceClient.hasPendingRequest()) {
                showMessage(getString(R.string.other_op_failed));
                return;
            }

            if (pickOrderId != 0) {
                LoadingDialog.setLoading(true);
                if (printTag) {
                    // Both calls send the pick id; results of either kind go to afterPrint.
                    api().printService().printPickWithTag(app.getWarehouseId(), currentPrinter, tagPrinter, pickOrderId)
                            .done(detailList -> afterPrint(detailList));
                } else {
                    api().printService().printPick(app.getWarehouseId(), currentPrinter, pickOrderId)
                            .done(detailList -> afterPrint(detailList));
                }

            }
        }
    }

    /**
     * 批量打印
     */
    private void afterBatchPrint(List<ErrorMessage> finishList, boolean isConsign) {
        // Handles results of reprints started from the failure dialog; an empty or null list means
        // every order printed.
        LoadingDialog.setLoading(false);
        if (finishList == null || finishList.size() == 0) {
            showAndSpeak(getString(R.string.sales_print_finish));

            // Tests only the SALES_AND_SORT bit (0x04) and ignores pickType, unlike the fuller
            // rule in afterPrint.
            if ((salesConsign & 0x04) != 0) {
                CountdownDialogHelper.showCountdownDialog(getActivity(), pickOrder.getOrderCount(), () -> consignAfterBatch());
            } else {
                // 打印后需要退回到上一页
                tryReturnBack();
            }


            return;
        }


        showPrintListDialog(finishList, isConsign);
    }

    /**
     * 单个打印
     */
    private void afterPrint(List<ErrorMessage> finishList) {
        LoadingDialog.setLoading(false);
        if (finishList == null || finishList.size() == 0) {

            showAndSpeak(getString(R.string.sales_print_finish));

            System.out.println("debug==> pickType: " + pickType + "  salesConsign: " + salesConsign);
            // Consign right after printing when the pick type matches its setting bit. For example
            // pickType 0 with salesConsign 0x04 consigns, and a pick whose group id is -2 consigns
            // when bit 0x10 is set, whatever its type.
            if ((pickType == PRINT_PICK_TYPE_SALES_AND_SORT && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                    || (pickType == PRINT_PICK_TYPE_SALES_OR_SORT && (salesConsign & SALES_CONSIGN_AFTER_SORT) != 0)
                    || (pickType == PICK_TYPE_SALES_SELLING && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                    || (pickType == PRINT_PICK_TYPE_ONE_CASE_PICK && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                    || (pickOrder.getPickGroupId() == -2 && (salesConsign & SALES_CONSIGN_SELLING) != 0)
                    || (pickType == PRINT_PICK_TYPE_MORE_ZONE_PICK_AND_SORT && (salesConsign & SALES_CONSIGN_MORE_ZONE) != 0)
                    || (pickType == PRINT_PICK_TYPE_MORE_ZONE_PICK_OR_SORT && (salesConsign & SALES_CONSIGN_MORE_ZONE) != 0)) {
                CountdownDialogHelper.showCountdownDialog(getActivity(), pickOrder.getOrderCount(), () -> consignAfterPrint());
            } else {
                // No consign: the middle-only type pops the route, the end-only type opens the
                // fetch-order screen, and other types leave only when no lack goods remain;
                // otherwise the print button is hidden and the list stays.
                if (pickType == PICK_TYPE_SALES_ONLY_MIDDLE) {
                    RouteUtils.pop();
                } else if (pickType == PICK_TYPE_SALES_ONLY_END) {
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.openRoute("SalesPickFetchOrderFragment_", 0);
                    }
                } else {
                    if (mLackGoodsList == null || mLackGoodsList.size() == 0) {
                        FragmentContainerActivity container = getContainer();
                        if (container != null) {
                            container.openRoute("SalesPickFetchOrderFragment_", 0);
                        }

                    } else {
                        btnPrintOrder.setVisibility(View.GONE);
                    }
                }

            }
            return;
        }
        // On failure the print buttons are hidden, so further printing goes through the failure
        // dialog.
        mLlPrintButton.setVisibility(View.GONE);
        showPrintListDialog(finishList, false);
    }

    private void consignAfterBatch() {
        stockoutConsign();
    }

    private void consignAfterPrint() {
        stockoutConsign();
    }


    private void stockoutConsign() {
        String pickNo = pickOrder.getPickNo();
        // Consigns every order on the pick by its pick number; errors come back as a list and go
        // to handleStockoutResult.
        api().stockoutService().batchConsignByPickList(pickNo, 3).done(
                resultList -> handleStockoutResult(resultList));
    }

    private void handleStockoutResult(List<ErrorMessage> resultList) {
        LoadingDialog.setLoading(false);
        if (resultList == null || resultList.size() == 0) {

            showAndSpeak(getString(R.string.sales_sort_consign_success));
            // 出库完成，退回到上一页
            tryReturnBack();
            return;
        }
        showPrintListDialog(resultList, true);

    }


    /**
     * Leaves only when no lack goods are shown. onBackPressed returns false just for the
     * middle-only type, and then the route is popped directly. The return value is always false.
     */
    private boolean tryReturnBack() {
        if (mLackGoodsList == null || mLackGoodsList.size() == 0) {
            if (!onBackPressed()) {
                RouteUtils.pop();
            }
        }
        return false;
    }


    private void showPrintListDialog(List<ErrorMessage> resultList, final boolean isConsign) {
        // While a dialog is showing, a new result list is not shown at all.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 80 percent of the screen width, e.g. 864 px on a 1080 px wide screen.
        mDialog = new PrintFailListDialog(getContext(), (int) (dm.widthPixels * 0.8d));
        mDialog.setErpApi(api());

        if (isConsign) {
            // 物流单未打印的订单重新出库，其余错误先暂存
            List<Integer> outStorageOrderId = new ArrayList<>();
            // Orders whose logistics document was not printed are gathered for another consign;
            // other errors are kept in mErrorList, but only during the first two rounds.
            for (ErrorMessage errorMsg : resultList) {
                if ("SALES_STOCKOUT_LOGISTICS_PRINT_UN".equals(errorMsg.getErrorCode())) {
                    outStorageOrderId.add(errorMsg.getOrderId());
                } else if (mConsignIndex <= 2) {
                    mErrorList.add(errorMsg);
                }
            }
            // Automatic retry: round 1 becomes 2 and re-consigns, round 2 becomes 3 and
            // re-consigns once more, and from round 3 the list is shown. This path returns before
            // the new dialog is shown, so the next result can build a fresh one.
            if (mConsignIndex <= 2 && outStorageOrderId.size() > 0) {
                mConsignIndex += 1;
                reConsign(outStorageOrderId, "", resultList);
                return;
            }
            // Held errors are merged only after at least one automatic re-consign (index not 1),
            // so first-round errors are not added twice.
            if (mErrorList != null && mErrorList.size() > 0 && mConsignIndex != 1) {
                resultList.addAll(mErrorList);
            }


            // Builds a hex color string from the resource color's ARGB int, e.g. 0xFF112233 gives
            // "#ff112233".
            String color = "#" + Integer.toHexString(
                    getResources().getColor(R.color.orangered));
            mDialog.setErrorMessage(getString(R.string.sales_print_confirm_consign_fail),
                    color);
        } else {
            mDialog.setErrorMessage(getString(R.string.order_printed_fail), null);
        }
        // Each entry is changed in place: its number becomes the order name and its text is
        // prefixed by the order number and two spaces.
        for (ErrorMessage error : resultList) {
            error.setNo(error.getOrderName());
            error.setError(error.getOrderNo() + "  " + error.getError());
        }

        // The dialog's extra button is only offered for consign failures on a pick whose group id
        // is -2.
        showErrorDialog(resultList, isConsign && pickOrder.getPickGroupId() == -2, isConsign);
        mErrorList.clear();

    }

    private void reConsign(List<Integer> outStorageOrderId, String pickNo, List<ErrorMessage>
            resultList) {
        // Waits out a countdown sized by the number of orders before consigning them again.
        CountdownDialogHelper.showCountdownDialog(getActivity(), outStorageOrderId.size(), () -> consignOrders(outStorageOrderId, pickNo,
                resultList));

    }

    private void consignOrders(final List<Integer> orderIdList, String pickNo,
                               final List<ErrorMessage> resultList) {
        // On a request failure the previous error list is shown again with the button enabled,
        // instead of the new result.
        api().stockoutService().consign(orderIdList, pickNo).done(
                repaintList -> handleConsignResult(repaintList)).fail(error -> onConsignFailed(resultList, error));
    }

    private void onConsignFailed(List<ErrorMessage> resultList, RequestError error) {
        showErrorDialog(resultList, true, true);
    }

    private void showErrorDialog(List<ErrorMessage> resultList, boolean showButton, boolean isConsign) {
        // Relies on mDialog already built by showPrintListDialog, which happens before any consign
        // request can fail.
        PrintFailListDialog dialog = mDialog;
        dialog.setData(resultList, showButton);
        dialog.setPrintListener((failSet, no) ->
                onRepaintSelected(resultList, isConsign, failSet, no));
        dialog.setCancelListener(() -> confirmPrintDialog(isConsign));
        // Not cancelable, so the dialog closes only through its reprint or cancel actions, which
        // feed back into this class.
        mDialog.setCancelable(false);
        mDialog.show();

    }

    private void handleConsignResult(List<ErrorMessage> repaintList) {
        LoadingDialog.setLoading(false);
        // An empty result ends the retries (index 3). If errors are still held, an empty list is
        // passed on so that showPrintListDialog merges and shows them; otherwise consign
        // succeeded.
        if (repaintList == null || repaintList.size() == 0) {
            mConsignIndex = 3;
            if (mErrorList != null && mErrorList.size() != 0) {
                repaintList = new ArrayList<>();
            } else {
                showAndSpeak(getString(R.string.sales_sort_consign_success));
                tryReturnBack();
                return;
            }
        }

        // Counts orders still lacking a logistics print; with none left, the index jumps to 3 so
        // no further automatic re-consign starts.
        int commodNumber = (int) StreamSupport.stream(repaintList)
                .filter(message -> "SALES_STOCKOUT_LOGISTICS_PRINT_UN".equals(message.getErrorCode()))
                .count();
        if (commodNumber == 0 && mConsignIndex < 3) {
            mConsignIndex = 3;

        }
        showPrintListDialog(repaintList, true);

    }


    void onTagPrinterSelected(List<String> printerList, DialogInterface dialog, int which) {
        // Ignores the choice if the view is gone.
        if (mTagPrinter == null) {
            return;
        }
        tagPrinter = printerList.get(which);
        mTagPrinter.setText(tagPrinter);
    }

    private void onRepaintSelected(List<ErrorMessage> resultList, boolean isConsign,
                                   SparseBooleanArray failSet, String no) {
        getRepaintList(resultList, failSet, isConsign, no);
    }

    private void getRepaintList(List<ErrorMessage> resultList, SparseBooleanArray failSet, boolean isConsign
            , String no) {
        // Keys in failSet are positions in resultList. Only keys marked true are taken, e.g.
        // {0:true, 2:false, 3:true} picks the orders at 0 and 3.
        int index = failSet.size();
        List<Integer> orderIdList = new ArrayList<>();
        for (int i = 0; i < index; i++) {
            int key = failSet.keyAt(i);
            ErrorMessage errorMessage = resultList.get(key);
            if (failSet.get(key)) {
                orderIdList.add(errorMessage.getOrderId());
            }

        }
        // If nothing is selected, every order in the list is retried.
        if (orderIdList.size() == 0) {
            for (ErrorMessage error : resultList) {
                orderIdList.add(error.getOrderId());
            }
        }
        // Consign failures are re-consigned under the pick number from the dialog; print failures
        // are reprinted in a batch, with or without tags, and their results go to afterBatchPrint.
        if (isConsign) {
            LoadingDialog.setLoading(true);
            reConsign(orderIdList, no, resultList);
        } else {
            LoadingDialog.setLoading(true);
            if (printTag) {
                api().printService().batchPrintWithTag(app.getWarehouseId(), currentPrinter, tagPrinter, orderIdList, 1, true, 2)
                        .done(detailList -> onTagBatchPrintDone(isConsign, detailList));
            } else {
                api().printService().batchPrintByService(app.getWarehouseId(), currentPrinter, orderIdList, 1, true, 2)
                        .done(detailList -> onBatchPrintDone(isConsign, detailList));
            }
        }
    }


    /**
     * Runs when the failure dialog is cancelled. For consign failures it only hides the loading
     * dialog.
     */
    private void confirmPrintDialog(boolean isConsign) {
        LoadingDialog.setLoading(false);

        if (isConsign) {
            return;
        }
        // For print failures, the same type and bit rule as afterPrint decides whether to consign
        // the pick anyway after a countdown; if no rule matches, the dialog is left as it is.
        if ((pickType == PRINT_PICK_TYPE_SALES_AND_SORT && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                || (pickType == PRINT_PICK_TYPE_SALES_OR_SORT && (salesConsign & SALES_CONSIGN_AFTER_SORT) != 0)
                || (pickType == PICK_TYPE_SALES_SELLING && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                || (pickType == PRINT_PICK_TYPE_ONE_CASE_PICK && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                || (pickOrder.getPickGroupId() == -2 && (salesConsign & SALES_CONSIGN_SELLING) != 0)
                || (pickType == PRINT_PICK_TYPE_MORE_ZONE_PICK_AND_SORT && (salesConsign & SALES_CONSIGN_MORE_ZONE) != 0)
                || (pickType == PRINT_PICK_TYPE_MORE_ZONE_PICK_OR_SORT && (salesConsign & SALES_CONSIGN_MORE_ZONE) != 0)
        ) {
            CountdownDialogHelper.showCountdownDialog(getActivity(), pickOrder.getOrderCount(), () -> retryStockoutConsign());
            mDialog.dismiss();
        }
    }


    private void retryStockoutConsign() {
        stockoutConsign();
    }

    private void printerChoose() {
        LoadingDialog.setLoading(true);
        api().printService().getPrintServiceList(app.getWarehouseId(), 2).done(printerList ->
                showPrinterChooser(printerList)
        );
    }

    private void showPrinterChooser(List<String> printerList) {
        LoadingDialog.setLoading(false);
        // Settings are queried again each time a printer list arrives, including after a tap on
        // the printer text.
        setConfig();

        if (mPrinterInfoTextView == null || printerList == null) {
            return;
        }
        // A saved printer that no longer appears in the list is cleared from the view, the field
        // and app config.
        if (StringUtils.isNotEmpty(currentPrinter) && !printerList.contains(currentPrinter)) {
            mPrinterInfoTextView.setText(getString(R.string.print_order_print_select_printer));
            currentPrinter = "";
            app.putConfig("pick_current_printer", "");
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.print_order_print_select_printer))
                .setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, printerList)
                        , (dialog, which) -> {
                            onPrinterSelected(printerList, dialog, which);
                        })
                .create().show();
    }


    @Click(R.id.mPrinterInfoTextView)
    public void refreshPrinterList() {
        printerChoose();
    }

    @Click(R.id.mTagPrinter)
    public void getTagPinterList() {
        tagPrinterChoose();
    }

    @Receiver(actions = "android.intent.action.SCANRESULT",
            local = true, registerAt = Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barCode) {
        // Scans are refused while a request is pending or the loading dialog is up.
        if (ErpServiceClient.hasPendingRequest() || LoadingDialog.isShowing()) {
            showAndSpeak(getString(R.string.other_op_failed));
            return;
        }

        scanPrintService(barCode);
    }

    private void scanPrintService(final String barCode) {
        LoadingDialog.setLoading(true);
        api().printService().getPrintServiceList(app.getWarehouseId(), 2).done(printerList ->
                selectScannedPrinter(barCode, printerList)
        );
    }

    private void selectScannedPrinter(String barCode, List<String> printerList) {
        LoadingDialog.setLoading(false);
        // The scanned text must match a printer name exactly; a match is stored as the current
        // printer, as a list choice is.
        if (printerList.contains(barCode)) {
            currentPrinter = barCode;
            mPrinterInfoTextView.setText(barCode);
            app.putConfig("pick_current_printer", currentPrinter);
        } else {
            showAndSpeak("请先启动该打印机");
        }
    }


    private void onTagBatchPrintDone(boolean isConsign, List<ErrorMessage> result) {
        afterBatchPrint(result, isConsign);
    }

    private void onBatchPrintDone(boolean isConsign, List<ErrorMessage> result) {
        afterBatchPrint(result, isConsign);
    }

    void onPrinterSelected(List<String> printerList, DialogInterface dialog, int which) {
        if (mPrinterInfoTextView == null) {
            return;
        }
        currentPrinter = printerList.get(which);
        mPrinterInfoTextView.setText(currentPrinter);
        // Persisting the choice lets loadPrinterSetting reuse it next time, which skips the
        // chooser.
        app.putConfig("pick_current_printer", currentPrinter);
    }

    private void setConfig() {
        api().settingService().queryConfig(ConfigKeys.batchSettingKeys, app.getWarehouseId()).
                done(result -> applyConfig(result));
    }

    private void applyConfig(Map result) {
        // The returned settings are stored in the app first, so the reads below see the new
        // values.
        Erp3Application.getInstance().saveConfigMap(result);
        salesConsign = app.getIntParsed("stockout_consign_after_sort_pick", 0);
        printTag = app.getBooleanParsed("stock_print_logistics_tags", false);
        mLlTagPrint.setVisibility(printTag ? View.VISIBLE : View.GONE);

        // Picks the button label with the same rule as afterPrint plus one extra clause: pickType
        // PICK_TYPE_SALES_SELLING with bit SALES_CONSIGN_SELLING set also counts as print and
        // consign.
        if ((pickType == PRINT_PICK_TYPE_SALES_AND_SORT && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                || (pickType == PRINT_PICK_TYPE_SALES_OR_SORT && (salesConsign & SALES_CONSIGN_AFTER_SORT) != 0)
                || (pickType == PICK_TYPE_SALES_SELLING && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                || (pickType == PRINT_PICK_TYPE_ONE_CASE_PICK && (salesConsign & SALES_CONSIGN_SALES_AND_SORT) != 0)
                || ((pickOrder.getPickGroupId() == -2 || pickType == PICK_TYPE_SALES_SELLING) && (salesConsign & SALES_CONSIGN_SELLING) != 0)
                || (pickType == PRINT_PICK_TYPE_MORE_ZONE_PICK_AND_SORT && (salesConsign & SALES_CONSIGN_MORE_ZONE) != 0)
                || (pickType == PRINT_PICK_TYPE_MORE_ZONE_PICK_OR_SORT && (salesConsign & SALES_CONSIGN_MORE_ZONE) != 0)
        ) {
            btnPrintOrder.setText(getString(R.string.print_order_print_order_and_consign));
        } else {
            btnPrintOrder.setText(getString(R.string.print_order_print_order));
        }

    }


    @Override
    public boolean onBackPressed() {
        // Returning false lets the caller handle back for the middle-only type; tryReturnBack then
        // pops the route itself.
        if (pickType == PICK_TYPE_SALES_ONLY_MIDDLE) {

            return false;
        }
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.openRoute("SalesPickFetchOrderFragment_", 0);
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only picks with group id -2 get the toolbar icon with item id 0x01.
        if (pickOrder.getPickGroupId() == -2) {
            menu.add(0, 0x01, 0, "").setIcon(R.drawable.ic_vector_logo_title)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The 0x01 icon leaves the screen through the same path as the back key.
        if (id == 0x01) {
            JournalLogger.logMessage("点击了红叉关闭页面");
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
