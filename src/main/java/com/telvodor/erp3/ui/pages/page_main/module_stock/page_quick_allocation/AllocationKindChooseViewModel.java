/*
 * Gates the choice of allocation mode on cached user rights, and exposes the chosen mode as
 * LiveData for the fragment to act on.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;

import java.util.List;

import java8.util.stream.StreamSupport;

public class AllocationKindChooseViewModel extends BaseViewModel {
    /**
     * Created lazily by getSelectedKind, so always reach it through that getter.
     */
    private MutableLiveData<String> selectedKind;
    @Override
    public void initModelEvent() {
        
    }

    public void selectKind(String kind) {
        // Rights come from the cached fragment_use_right JSON array. The default "[]" gives an
        // empty list, so every kind is refused when nothing is cached.
        List<Right> rights = JSON.parseArray(mApp.getStringCached("fragment_use_right", "[]"), Right.class);
        Right seleared = StreamSupport.stream(rights)
                .filter(right -> right.getRightCode().equals(kind))
                .findAny()
                .orElse(null);
        // A kind the user lacks gets a spoken no-right message, and selectedKind is left
        // untouched.
        if (seleared == null) {
            showAndSpeak(getStringRes(R.string.no_right));
            return;
        }
        // Only the three known codes are posted. Any other code that appears in the rights list
        // passes the check but posts nothing.
        switch (kind) {
            case "pda_stock_goods_allocation_quick":
                getSelectedKind().setValue("pda_stock_goods_allocation_quick");
                break;
            case "pda_stock_goods_allocation_detail":
                getSelectedKind().setValue("pda_stock_goods_allocation_detail");
                break;
            case "pda_stock_goods_allocation_step":
                getSelectedKind().setValue("pda_stock_goods_allocation_step");
                break;
        }
    }

    public MutableLiveData<String> getSelectedKind() {
        if (selectedKind == null) {
            selectedKind = new MutableLiveData<>();
        }
        return selectedKind;
    }
}
