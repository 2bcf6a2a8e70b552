/*
 * Drives printing and consigning of the stockouts tied to a stock-in order's goods. initState
 * builds the goods list from the "stockin_order" argument, and the user adjusts how many of each
 * item's stockouts to send. consignStockouts sends the chosen ids for printing and consigning.
 * When the auto print setting is 2, handleConsignResult follows with separate consign calls,
 * retried after a delay and counted by consignStage; other modes remove the sent ids at once.
 * Failures go to a pop-up error page and to updatePrintStatus, and once no stockouts remain the
 * state's loading flag turns true so the fragment closes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_show_stockout_print_order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_print_and_consign_show_error.PrintAndConsignErrorVMComponent;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PopUp;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class ShowPrintOrderViewModel extends BaseViewModel<ShowPrintOrderViewModel.ShowPrintOrderState> {
    int autoPrintMode = 1;
    /**
     * Counts consign attempts for the current run: 1 on the first call, raised to 2 and 3 by
     * retries; from 3 no further retry is made and the errors are shown.
     */
    int consignStage = 1;
    /**
     * Errors from the print-and-consign step, kept so they can be shown together with later
     * consign errors; each consignStockouts call starts a new list.
     */
    List<ErrorMessage> errorMessages = new ArrayList<>();

    public static class ShowPrintOrderState {
        List<StockinGoodsDetail> goodsDetails;
        /**
         * Turned true only when the flow is finished, which the fragment takes as its cue to pop.
         */
        boolean loading = false;
        String title;
        String srcOrderNo;
        List<ErrorMessage> errorMessages;

        public List<ErrorMessage> getErrorMessages() {
            return errorMessages;
        }

        public List<StockinGoodsDetail> getGoodsDetails() {
            return goodsDetails;
        }

        public String getInfoText() {
            return title;
        }

        public String getSrcOrderNo() {
            return srcOrderNo;
        }

        public boolean isLoading() {
            return loading;
        }

        public void setErrorMessages(List<ErrorMessage> errorMessages) {
            this.errorMessages = errorMessages;

        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setGoodsDetails(List<StockinGoodsDetail> goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSrcOrderNo(String srcOrderNo) {
            this.srcOrderNo = srcOrderNo;
        }
    }


    public void updateStockoutNum(int position, int dir) {
        // dir 0 increases the count up to the number of stockouts, otherwise decreases it down to 0
        setState(it -> {
            ShowPrintOrderState state = it;
            StockinGoodsDetail detail = state.getGoodsDetails().get(position);
            int size = detail.getStockoutIdList().size();
            // The count stays between 0 and the number of stockout ids: with 3 ids and a count of
            // 3, increasing returns the state unchanged, and at a count of 0 decreasing does the
            // same.
            if (dir == 0) {
                if (detail.getStockoutNum() >= size) {
                    return state;
                }
                detail.setStockoutNum(detail.getStockoutNum() + 1);
            } else {
                if (detail.getStockoutNum() == 0) {
                    return state;
                }
                detail.setStockoutNum(detail.getStockoutNum() - 1);
            }
            return state;
        });
    }

    public void consignStockouts() {
        consignStage = 1;
        errorMessages = new ArrayList<>();
        List<StockinGoodsDetail> goodsDetails = getStateValue().goodsDetails;
        List<Integer> stockoutIds = new ArrayList<>();
        for (StockinGoodsDetail item : goodsDetails) {
            // Takes the first stockoutNum ids of each item, the same ids that
            // removeStockoutIds(null) later removes from the front of each list.
            for (int i = 0; i < item.getStockoutNum(); i++) {
                stockoutIds.add(item.getStockoutIdList().get(i));
            }
        }

        // The info text is the state's title, which selectLogistics may have replaced with a
        // picked logistics name.
        api().stockout().printAndConsign(mApp.getWarehouseId(), getStateValue().getInfoText(), stockoutIds, 1, false, 2).done(res -> this.handleConsignResult(stockoutIds, res));
    }

    private void handleConsignResult(List<Integer> stockoutIds, List<ErrorMessage> res) {
        if (res == null || 0 == res.size()) {
            if (autoPrintMode == 2) {
                retryAfterDelay(stockoutIds);
            } else {
                removeStockoutIds(stockoutIds);
            }
        } else {
            if (autoPrintMode == 2) {
                for (ErrorMessage item : res) {
                    // Drops each failed order id from the batch, so only the ids that printed go
                    // on to be consigned; the failures are kept in errorMessages when any ids
                    // remain to retry.
                    stockoutIds.remove(stockoutIds.indexOf(item.getOrderId()));
                }
                if (stockoutIds.size() > 0) {
                    errorMessages.addAll(res);
                    retryAfterDelay(stockoutIds);
                } else {
                    showErrorList(res);
                }
            } else {
                showErrorList(res);
            }
        }
    }

    /**
     * Stores the errors in state, reports their order ids through updatePrintStatus and opens the
     * "showErrorList" pop-up, which buildComponent resolves to PrintAndConsignErrorVMComponent;
     * the pop-up takes 80 percent of the screen height and the full width.
     */
    private void showErrorList(List<ErrorMessage> errorMessages) {//error page
        setState(it -> {
            ShowPrintOrderState state = it;
            state.setErrorMessages(errorMessages);
            return state;
        });
        markErrorOrders(errorMessages);
        PopUp popup = new PopUp();
        popup.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        popup.setCancelable(true);
        popup.setLogic(this);
        popup.setPageName("showErrorList");
        popup.setCanceledOnTouchOutside(false);
        popup.setHeight((int) (ScreenMetrics.getInstance().getHeight() * 0.8));
        popup.setWidth(ScreenMetrics.getInstance().getWidth());
        popup.show();
    }

    private void markErrorOrders(List<ErrorMessage> errorMessages) {
        List<Integer> orderIds = new ArrayList<>();
        StreamSupport.stream(errorMessages).forEach(errorMessage -> orderIds.add(errorMessage.getOrderId()));
        api().stockin().updatePrintStatus(getStateValue().getSrcOrderNo(), orderIds);
    }

    /**
     * Shows the loading dialog and consigns the given ids 3000 ms later on the thread that created
     * the Handler, which must have a Looper.
     */
    private void retryAfterDelay(List<Integer> items) {
        LoadingDialog.setLoading(true);
        new Handler().postDelayed(() -> {
            requestConsign(items);
        }, 3000L);
    }

    /**
     * Runs after markAllPrinted's status update completes; setting loading makes the fragment pop.
     */
    private void onConsignDone(Void v) {
        setState(it -> {
            ShowPrintOrderState state = it;
            state.setLoading(true);
            return state;
        });
    }

    public void markAllPrinted() {
        List<Integer> stockoutIds = new ArrayList<>();
        // Sends every stockout id of every item, not only the counted ones.
        for (StockinGoodsDetail detail : getStateValue().getGoodsDetails()) {
            stockoutIds.addAll(detail.getStockoutIdList());
        }

        api().stockin().updatePrintStatus(getStateValue().getSrcOrderNo(), stockoutIds).done(this::onConsignDone);
    }

    public int getGoodsMask() {
        return mApp.getInt("goods_info", 0b10010);
    }

    private void requestConsign(List<Integer> items) {
        api().order().consign(items, "").done(resp -> handleConsignResponse(items, resp));
    }

    /**
     * Example for one id that keeps failing: the first reply lists it while consignStage is 1, so
     * it is retried and the stage becomes 2; the second failure retries again and moves the stage
     * to 3; the third failure takes the show branch and lists it with any earlier print errors.
     */
    private void handleConsignResponse(List<Integer> items, List<ErrorMessage> resp) {
        LoadingDialog.setLoading(false);
        // An empty reply means every id in this call was consigned; with no earlier print errors
        // the run succeeded, so success is spoken and the counted ids are removed, otherwise only
        // the earlier errors are shown.
        if (resp == null || resp.size() == 0) {
            consignStage = 3;
            if (null == errorMessages || 0 == errorMessages.size()) {
                showAndSpeak(BaseViewModel.getStringRes(R.string.consign_sucess));
                removeStockoutIds(null);
                return;
            }
            resp = new ArrayList<>();
        }
        List<Integer> orderRetry = new ArrayList<>();
        for (ErrorMessage errorMessage : resp) {
            // Failures are queued for retry only while fewer than three attempts have been made.
            if (consignStage <= 2) {
                orderRetry.add(errorMessage.getOrderId());
            }
        }
        if ((consignStage > 2 || orderRetry.size() <= 0)) {
            if (null != errorMessages && errorMessages.size() > 0 && consignStage != 1) {
                resp.addAll(errorMessages);
            }
            if (consignStage < 3) {
                consignStage = 3;
            }
            showErrorList(resp);
        } else {
            consignStage++;
            retryAfterDelay(orderRetry);
        }

    }

    /**
     * Fetches logistics names for the current warehouse and shows them in a pick list; the loading
     * dialog stays up until the names arrive.
     */
    public void requestLogisticsList() {
        LoadingDialog.setLoading(true);
        api().stockout().getLogisticsNames(mApp.getWarehouseId(), 2).done(this::showLogisticsDialog);
    }

    private void showLogisticsDialog(List<String> list) {
        LoadingDialog.setLoading(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(BaseViewModel.getStringRes(R.string.pls_select_logistics));
        // Tapping entry i passes the same list and index to selectLogistics, which sets that name
        // as the title.
        builder.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, list),
                (d, i) -> selectLogistics(list, d, i));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void selectLogistics(List<String> list, DialogInterface d, int i) {
        setState(new ShowPrintOrderRefresh(list, i));
    }

    /**
     * Removes sent stockout ids from the goods. With a list, each id found in an item's id list is
     * removed by value and also taken out of the passed list, so the caller's list is changed.
     * With null, the first stockoutNum ids of each item are removed, starting from the back so the
     * indices stay valid.
     */
    public void removeStockoutIds(List<Integer> errorStockoutIds) {
        for (StockinGoodsDetail item : getStateValue().getGoodsDetails()) {
            int num = item.getStockoutNum();
            for (int i = num - 1; i >= 0; --i) {
                if (null != errorStockoutIds) {
                    for (int j = 0; j < errorStockoutIds.size(); ++j) {
                        if (item.getStockoutIdList().indexOf(errorStockoutIds.get(j)) >= 0) {
                            item.getStockoutIdList().remove(errorStockoutIds.get(j));
                            errorStockoutIds.remove(j);
                            --j;
                        }
                    }
                } else {
                    // Example: ids [11, 12, 13] with a count of 2 remove index 1 and then index 0,
                    // leaving [13].
                    item.getStockoutIdList().remove(i);
                }
            }
        }
        int count = (int) StreamSupport.stream(getStateValue().getGoodsDetails()).filter(item -> item.getStockoutIdList().size() == 0).count();
        // When every item's id list is empty the flow is finished, and loading signals the
        // fragment to close.
        if (count == getStateValue().getGoodsDetails().size()) {
            setState(it -> {
                ShowPrintOrderState state = it;
                state.setLoading(true);
                return state;
            });
        } else {
            // reset the counts to the remaining stockouts and drop goods without any
            setState(it -> {
                ShowPrintOrderState state = it;
                for (int i = 0; i < state.getGoodsDetails().size(); i++) {
                    StockinGoodsDetail detail = state.getGoodsDetails().get(i);
                    detail.setStockoutNum(detail.getStockoutIdList().size());
                    if (detail.getStockoutNum() == 0) {
                        state.getGoodsDetails().remove(detail);
                        // Steps back after a removal so the next item, now at the same index, is
                        // not skipped.
                        i--;
                    }
                }
                return state;
            });
        }
    }

    @Override
    public BaseVmComponent buildComponent(String popUpPageDef) {
        // Matches the page name set in showErrorList; any other name falls through to the base
        // class.
        if ("showErrorList".equals(popUpPageDef)) {
            return makeUpComponent(new PrintAndConsignErrorVMComponent(), new BaseComponentViewModel.StateConnector() {
                @Override
                public void set(Object o) {
                }

                @Override
                public Object get() {
                    return null;
                }
            });
        }
        return super.buildComponent(popUpPageDef);
    }

    @Override
    public void initModelEvent() {
        mApp.getBooleanParsed("purchase_stockin_quick_consign", false);
        // A value of 2 makes handleConsignResult consign in separate, retried calls; the default
        // is 1.
        autoPrintMode = mApp.getIntParsed("stockin_auto_print_logistics_and_consign", 1);
    }

    @Override
    protected ShowPrintOrderState initState(Bundle argument) {
        ShowPrintOrderState state = new ShowPrintOrderState();
        // The argument bundle must carry a serialized StockinOrder under "stockin_order".
        StockinOrder stockinOrder = (StockinOrder) argument.getSerializable("stockin_order");
        state.setGoodsDetails(stockinOrder.getGoodsList());
        state.setSrcOrderNo(stockinOrder.getSrcOrderNo());
        state.setTitle(BaseViewModel.getStringRes(R.string.jd_print));
        for (int i = 0; i < state.getGoodsDetails().size(); ++i) {
            StockinGoodsDetail detail = state.getGoodsDetails().get(i);
            // Goods without stockouts are dropped, stepping the index back so none is skipped, and
            // the rest start with their full stockout count.
            if (detail.getStockoutIdList().size() == 0) {
                state.getGoodsDetails().remove(detail);
                --i;
            } else {
                detail.setStockoutNum(detail.getStockoutIdList().size());
            }
        }
        return state;
    }

}
