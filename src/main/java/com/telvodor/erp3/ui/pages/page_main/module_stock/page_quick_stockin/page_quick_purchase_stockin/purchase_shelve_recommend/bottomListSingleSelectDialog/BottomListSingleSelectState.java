/*
 * Holds the state of a single-choice list: a title, the full option list parsed from a JSON string
 * argument, the list currently shown, and the original and current selected indexes. dataList
 * starts as the same list object as fromList and can be swapped through setDataList, while
 * fromList and fromIndex keep the values passed in. setDataList, setIndex and refreshList notify
 * data binding of the change.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.bottomListSingleSelectDialog;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.BR;
import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.ArrayList;
import java.util.List;

public class BottomListSingleSelectState extends BaseState {
    private String title;
    private List<String> fromList = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    private int fromIndex = -1;
    private int index = -1;
    private boolean showInputFilter;

    @Override
    protected void initState(Bundle args) {
        // Without arguments, both lists stay empty, both indexes stay -1, and getFromName returns
        // null.
        if (args == null) {
            return;
        }
        title = args.getString("title");
        String jsonString = args.getString("jsonString");
        if (jsonString != null) {
            fromList = JSON.parseArray(jsonString, String.class);
        }
        // Both fields now point to one list object, so in-place changes to dataList's contents
        // also change fromList until setDataList swaps the list.
        dataList = fromList;
        fromIndex = args.getInt("index", -1);
        index = fromIndex;
        showInputFilter = args.getBoolean("showInputFilter");
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowInputFilter() {
        return showInputFilter;
    }

    public List<String> getFromList() {
        return fromList;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    public String getFromName() {
        // The range check turns -1 or an index past the end into null; for example, with the list
        // [a, b], index 1 gives b and index 2 gives null.
        return fromIndex >= 0 && fromIndex < fromList.size() ? fromList.get(fromIndex) : null;
    }

    @Bindable
    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        notifyPropertyChanged(BR.dataList);
    }

    @Bindable
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyPropertyChanged(BR.index);
    }

    /**
     * Notifies without swapping the list, for cases where its contents changed in place.
     */
    public void refreshList() {
        notifyPropertyChanged(BR.dataList);
    }
}
