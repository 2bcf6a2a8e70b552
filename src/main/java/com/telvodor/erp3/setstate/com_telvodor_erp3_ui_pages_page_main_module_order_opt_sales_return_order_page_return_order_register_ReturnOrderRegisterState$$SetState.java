/*
 * Subclass of ReturnOrderRegisterState whose six setters each run the parent setter and then call
 * onStateChange.onChange(). Setting the logistics list and then the current logistics therefore
 * fires two notifications, after each value is stored.
 */
package com.telvodor.erp3.setstate;

import com.telvodor.erp3.local.Flag;
import com.telvodor.erp3.local.Logistics;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_return_order_register.ReturnOrderRegisterState;

import java.util.List;

public class com_telvodor_erp3_ui_pages_page_main_module_order_opt_sales_return_order_page_return_order_register_ReturnOrderRegisterState$$SetState extends ReturnOrderRegisterState {
    @Override
    public void setAutoSubmit(Boolean autoSubmit){
        super.setAutoSubmit(autoSubmit);
        onStateChange.onChange();
    }

    @Override
    public void setCurrentFlag(Flag currentFlag){
        super.setCurrentFlag(currentFlag);
        onStateChange.onChange();
    }

    @Override
    public void setCurrentLogistics(Logistics currentLogistics){
        super.setCurrentLogistics(currentLogistics);
        onStateChange.onChange();
    }

    @Override
    public void setIsReset(Boolean isReset){
        super.setIsReset(isReset);
        onStateChange.onChange();
    }

    @Override
    public void setLogistics(List<Logistics> logistics){
        super.setLogistics(logistics);
        onStateChange.onChange();
    }

    @Override
    public void setStockinFlag(List<Flag> stockinFlag){
        super.setStockinFlag(stockinFlag);
        onStateChange.onChange();
    }
}
