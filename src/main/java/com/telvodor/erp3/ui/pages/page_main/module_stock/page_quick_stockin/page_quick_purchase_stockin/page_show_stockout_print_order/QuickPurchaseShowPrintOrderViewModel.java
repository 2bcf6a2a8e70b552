/*
 * Drives a page that prints logistics labels for stockout orders tied to a stock-in order and then
 * consigns them. initState keeps only goods details that have stockout ids. The user tunes
 * per-detail counts through adjustStockout and picks a logistics option from onTitleClick into the
 * state title. onActionClick then prints the first stockoutNum ids of each detail. Depending on
 * the auto-print setting, the result either removes the printed ids or moves on to printWithDelay,
 * which retries failures in rounds tracked by printRound and gathers failures in errorMessages
 * before showErrorList submits them and opens the error popup.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_show_stockout_print_order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.stockin.StockinGoodsDetail;
import com.telvodor.erp3.api.dto.stockin.StockinOrder;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.page_print_and_consign_show_error.QuickPrintAndConsignErrorVMComponent;
import com.telvodor.erp3.ui.widget.base.BaseComponentViewModel;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PopUp;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class QuickPurchaseShowPrintOrderViewModel extends BaseViewModel<QuickPurchaseShowPrintOrderViewModel.State>
{
    /**
     * Read from settings in initStateEvent; only the value 2 sends printed ids on to
     * printAndConsign, and any other value removes them right away.
     */
    int autoPrintMode = 1;
    /**
     * Counts printAndConsign attempts: reset to 1 by onActionClick, raised on each retry, and set
     * to 3 once no more retries are wanted.
     */
    int printRound = 1;
    /**
     * Errors from the label print step, kept until the final error list is shown; cleared at the
     * start of each onActionClick.
     */
    List<ErrorMessage> errorMessages = new ArrayList<>();

    @Override
    public void initStateEvent()
    {
        autoPrintMode = mApp.getIntParsed("stockin_auto_print_logistics_and_consign", 1);
    }

    @Override
    protected State initState(Bundle bundle)
    {
        State state = new State();
        StockinOrder order = (StockinOrder) bundle.getSerializable("stockin_order");
        state.setGoodsDetails(order.getGoodsList());
        state.setSrcOrderNo(order.getSrcOrderNo());
        state.setTitle(getStringRes(2131820871));
        // Drops details with no stockout ids and starts each remaining count at its full id count;
        // i-- keeps the loop on the element that slid into the removed slot. Example: id list
        // sizes 0 and 2 leave one detail with stockoutNum 2.
        for (int i = 0; i < state.getGoodsDetails().size(); i++)
        {
            StockinGoodsDetail detail = state.getGoodsDetails().get(i);
            if (detail.getStockoutIdList().size() == 0)
            {
                state.getGoodsDetails().remove(detail);
                i--;
            } else detail.setStockoutNum(detail.getStockoutIdList().size());
        }
        return state;
    }

    @Override
    public BaseVmComponent buildComponent(String dialogName){
        // showErrorList opens its popup under this page name; the connector hands the component no
        // state and ignores writes.
        if ("showErrorList".equals(dialogName))
        {
            return makeUpComponent(new QuickPrintAndConsignErrorVMComponent(), new BaseComponentViewModel.StateConnector()
            {
                @Override
                public Object get()
                {
                    return null;
                }

                @Override
                public void set(Object o)
                {
                }
            });
        }
        return super.buildComponent(dialogName);
    }

    public void onTitleClick(){
        LoadingDialog.setLoading(true);
        api().logistics().getLogisticsList(mApp.getWarehouseId(),2).done(this::showPrintOptions);
    }
    private void showPrintOptions(List<String> list){
        LoadingDialog.setLoading(false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(getStringRes(2131820866)).setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, list), (di, which) -> onOptionSelected(list, di, which)).create();
        dialog.show();
    }
    private void onOptionSelected(List<String> list, DialogInterface dialog, int which)
    {
        // The chosen entry becomes the state title, which onActionClick passes to printLogistics.
        setState(new SelectOptionRefresh(list, which));
    }

    public void adjustStockout(int position, int type){
        setState(new ShowSpecSelectState(position, type));
    }


    public void onActionClick(){
        printRound = 1;
        errorMessages.clear();
        List<Integer> stockoutIds = new ArrayList<>();
        // Takes the first stockoutNum ids of each detail. Example: ids 11, 12, 13 with stockoutNum
        // 2 add 11 and 12.
        for (StockinGoodsDetail detail : getStateValue().getGoodsDetails())
        {
            for (int i = 0; i < detail.getStockoutNum(); i++)
            {
                stockoutIds.add(detail.getStockoutIdList().get(i));
            }
        }
        api().logistics().printLogistics(mApp.getWarehouseId(), getStateValue().getTitleText(), stockoutIds, 1, false, 2)
             .done(list -> handlePrintResult(stockoutIds, list));
    }

    /**
     * An empty or null result means every label printed. With errors in mode 2, each error's order
     * id is taken out of stockoutIds by index (indexOf, then remove(int)), and the rest go on to
     * printAndConsign with the errors kept in errorMessages. If none are left, or in any other
     * mode, the errors are shown at once.
     */
    private void handlePrintResult(List stockoutIds, List list)
    {
        if (list == null || list.size() == 0)
        {
            if (autoPrintMode == 2)
            {
                printWithDelay(stockoutIds);
            } else removeFailedOrders(stockoutIds);
        } else
        {
            if (autoPrintMode == 2)
            {
                for (ErrorMessage message : (List<ErrorMessage>) list)
                {
                    stockoutIds.remove(
                            stockoutIds.indexOf(message.getOrderId())
                    );
                }
                if (stockoutIds.size() > 0)
                {
                    errorMessages.addAll(list);
                    printWithDelay(stockoutIds);
                } else showErrorList(list);
            } else showErrorList(list);
        }
    }

    /**
     * Each passed id is removed by value from a detail's id list and from the passed list itself,
     * so it removes at most one entry. With null, each detail instead drops its first stockoutNum
     * ids. If every detail ends up with no ids, two routes are popped; otherwise
     * RemoveEmptyDetailRefresh resyncs the counts and drops empty details.
     */
    public void removeFailedOrders(List<Integer> failedOrderIds){
        for (StockinGoodsDetail detail : getStateValue().getGoodsDetails())
        {
            for (int i = detail.getStockoutNum() - 1; i >= 0; i--)
            {
                if (failedOrderIds!=null){
                    for (int j = 0; j < failedOrderIds.size(); j++)
                    {
                        int foundIndex = detail.getStockoutIdList().indexOf(failedOrderIds.get(j));
                        if (foundIndex >= 0)
                        {
                            // get(j) is an Integer, so remove(Object) is chosen and the id is
                            // removed by value, not by index.
                            detail.getStockoutIdList().remove(failedOrderIds.get(j));
                            failedOrderIds.remove(j);
                            j--;
                        }
                    }
                }else {
                    // Descending i removes the first stockoutNum ids without shifting the indices
                    // still to visit.
                    detail.getStockoutIdList().remove(i);
                }
            }
        }
        long size = StreamSupport.stream(getStateValue().getGoodsDetails()).filter(c -> c.getStockoutIdList().size() == 0).count();
        if ((int)size == getStateValue().getGoodsDetails().size()){
            RouteUtils.pop();
            RouteUtils.pop();
        }else {
            setState(RemoveEmptyDetailRefresh.INSTANCE);
        }
    }

    private void showErrorList(List<ErrorMessage> errorMessages){
        setState(new SetErrorListRefresh(errorMessages));
        sendOrderIds(errorMessages);
        final PopUp popUp = new PopUp();
        popUp.setStyle(1, 0);
        popUp.setCancelable(true);
        popUp.setLogic(this);
        popUp.setPageName("showErrorList");
        popUp.setCanceledOnTouchOutside(false);
        // The popup is 80% of the screen height at full width; for example, a 2000 px tall screen
        // gives 1600.
        double height = 0.8 * ScreenMetrics.getInstance().getHeight();
        popUp.setHeight((int) height);
        popUp.setWidth(ScreenMetrics.getInstance().getWidth());
        popUp.show();
    }
    private void sendOrderIds(List<ErrorMessage> errorMessages){
        List<Integer> orderIds = new ArrayList<>();
        // Submits consignment for the order ids carried by the error messages; no done callback is
        // attached.
        StreamSupport.stream(errorMessages).forEach(e->{orderIds.add(e.getOrderId());});
        api().purchase().submitConsign(getStateValue().getSrcOrderNo(), orderIds);
    }
    private void printWithDelay(List<Integer> stockoutIds)
    {
        LoadingDialog.setLoading(true);
        // new Handler() binds to the calling thread's looper, and each attempt waits 3000 ms
        // before calling printAndConsign.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                api().stockout().printAndConsign(stockoutIds, "")
                     .done(list -> onOrdersPrinted(stockoutIds, list));
            }

            private void onOrdersPrinted(List stockoutIds, List<ErrorMessage> errors)
            {
                LoadingDialog.setLoading(false);
                // With no new errors and none saved from the label step, it reports success,
                // removes the ids just consigned and stops. With saved errors, it falls through
                // with printRound 3 so that they are shown.
                if (errors == null || errors.size() == 0)
                {
                    printRound = 3;
                    if (errorMessages == null || errorMessages.size() == 0)
                    {
                        showAndSpeak(getStringRes(2131820893));
                        removeFailedOrders(stockoutIds);
                        return;
                    }
                }
                if (errors == null)
                {
                    errors = new ArrayList<>();
                }
                List<Integer> failedIds = new ArrayList<>();
                for (ErrorMessage e : errors)
                {
                    if (printRound <= 2)
                    {
                        failedIds.add(e.getOrderId());
                    }
                }
                // Retries only the failed ids while printRound is 1 or 2, so a failing order gets
                // at most three printAndConsign calls before its errors are shown.
                if (printRound <= 2 && failedIds.size() > 0)
                {
                    printRound++;
                    printWithDelay(failedIds);
                } else
                {
                    if (errorMessages != null && errorMessages.size() > 0 && printRound != 1)
                    {
                        // Joins the errors saved from the label print step so the popup lists
                        // both.
                        errors.addAll(errorMessages);
                    }
                    if (printRound < 3)
                    {
                        printRound = 3;
                    }
                    showErrorList(errors);
                }
            }
        }, 3000);
    }

    /**
     * Submits every id left on each detail, not only the first stockoutNum, and pops two routes
     * once the request is done.
     */
    public void submitConsign(){
        List<Integer> orderIds = new ArrayList<>();
        for (StockinGoodsDetail detail : getStateValue().getGoodsDetails())
        {
            orderIds.addAll(detail.getStockoutIdList());
        }
        api().purchase().submitConsign(getStateValue().getSrcOrderNo(), orderIds)
             .done(o->{
                 RouteUtils.pop();
                 RouteUtils.pop();
             });
    }

    public int getGoodsInfoType()
    {
        // The setting "goods_info", with default 18, picks which goods fields the adapter puts in
        // each row title.
        return mApp.getInt("goods_info", 18);
    }


    /**
     * Mutated in place by the StateRefresh classes in this package; the adapter holds the same
     * goods list reference.
     */
    public static class State{
        List<StockinGoodsDetail> goodsDetails;
        List<ErrorMessage> errors;
        String title;

        public List<ErrorMessage> getErrors()
        {
            return errors;
        }

        public String getSrcOrderNo()
        {
            return srcOrderNo;
        }

        public void setSrcOrderNo(String srcOrderNo)
        {
            this.srcOrderNo = srcOrderNo;
        }

        String srcOrderNo;

        public List<StockinGoodsDetail> getGoodsDetails()
        {
            return goodsDetails;
        }

        public String getTitleText()
        {
            return title;
        }

        public void setErrors(List<ErrorMessage> errors)
        {
            this.errors = errors;
        }

        public void setGoodsDetails(List<StockinGoodsDetail> goodsDetails)
        {
            this.goodsDetails = goodsDetails;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }
}
