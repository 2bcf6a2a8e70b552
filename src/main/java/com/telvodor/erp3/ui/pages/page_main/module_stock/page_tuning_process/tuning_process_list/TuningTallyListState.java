/*
 * Holds the fixed entries of the tuning tally menu, which are read once from a string array
 * resource when the state is created.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_process_list;

import android.os.Bundle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.Arrays;
import java.util.List;

public class TuningTallyListState extends BaseState {

    private List<String> list;

    public TuningTallyListState() {
        // Arrays.asList wraps the resource array in a fixed-size list, so adding or removing
        // entries throws and only setting elements works.
        list = Arrays.asList(Erp3Application.getInstance().getResources().getStringArray(R.array.tuning_tally));
    }

    public List<String> getList() {
        return list;
    }

    /**
     * The start bundle is not needed because the list is already filled in the constructor.
     */
    @Override
    protected void initState(Bundle initBundle) {
    }
}
