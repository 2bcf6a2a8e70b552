/*
 * Holds the box list and printer choice for the box display page, built from the order passed in
 * under box_check_order_info. initState requires that argument, takes the order's box list and
 * starts with a placeholder printer. Row clicks flip one box's selection and refresh just that
 * row, while selectAll sets every box at once along with the bound checked flag. The view model
 * reads these selections when printing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.api.dto.system.Printer;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckOrderInfo;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.StockoutBoxDetail;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class BoxCheckShowBoxState extends BaseState{

    BoxCheckOrderInfo orderInfo;
    List<StockoutBoxDetail> boxList;

    Printer currentPrinter;
    RecyclerViewController refreshController;
    /**
     * Bound select-all flag; it changes only through setChecked or selectAll and is not recomputed
     * when single rows are toggled.
     */
    boolean checked;

    public List<StockoutBoxDetail> getBoxList() {
        return boxList;
    }

    @Bindable
    public Printer getCurrentPrinter() {
        return currentPrinter;
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    @Override
    protected void initState(Bundle arguments) {
        // Both the arguments and the order inside them must be present, or this throws.
        orderInfo = (BoxCheckOrderInfo) arguments.getSerializable("box_check_order_info");
        boxList = orderInfo.getStockoutLogisticsOrderBox();
        refreshController = new RecyclerViewController();

        // placeholder printer with id 0 means no printer selected yet
        currentPrinter = new Printer();
        currentPrinter.setId(0);
        currentPrinter.setName(ResourceUtils.getString2(2131821533));
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    /**
     * pos must be a valid index into boxList; for example, clicking row 2 of an unselected box
     * selects it and asks the controller to redraw only position 2.
     */
    public void onItemClick(int pos){
        StockoutBoxDetail stockoutBoxDetail = boxList.get(pos);
        boolean isSelected = stockoutBoxDetail.isSelected();
        stockoutBoxDetail.setSelected(!isSelected);
        refreshController.refreshItem2(pos);
    }

    /**
     * Unlike onItemClick, no refresh is requested through refreshController here.
     */
    public void selectAll(boolean checked){
        setChecked(checked);
        for(StockoutBoxDetail detail : boxList){
            detail.setSelected(checked);
        }
    }

    public void setBoxList(List<StockoutBoxDetail> boxList) {
        this.boxList = boxList;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
    }

    public void setCurrentPrinter(Printer currentPrinter) {
        this.currentPrinter = currentPrinter;
        notifyPropertyChanged(BR.currentPrinter);
    }
}
