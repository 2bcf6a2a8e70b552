/*
 * Holds the fixed list of three stock-in way labels for the type page. The labels are read from
 * string resources when the state object is created and exposed through a bindable getter, and
 * initState ignores its arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.quick_stock_in_type;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.Arrays;
import java.util.List;

public class QuickStockInTypeState extends BaseState {
    /**
     * Arrays.asList gives a fixed-size list, so labels cannot be added or removed later.
     */
    private List<String> putInWays = Arrays.asList(new String[]{
            ResourceUtils.getString2(R.string.goods_in),
            ResourceUtils.getString2(R.string.other_stock_tab2),
            ResourceUtils.getString2(R.string.qd_goods_in)
    });

    @Override
    protected void initState(Bundle arguments) {
    }

    @Bindable
    public List<String> getPutInWays() {
        return putInWays;
    }
}
