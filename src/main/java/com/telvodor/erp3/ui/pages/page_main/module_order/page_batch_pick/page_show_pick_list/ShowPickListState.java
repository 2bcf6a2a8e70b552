/*
 * Holds the mutable state behind the pick-list screen: the loaded pick orders, the current search
 * text, the chosen search mode and a single refresh-menu entry. The view model reads and writes
 * these fields, and `selectOrder` is the one place that changes a row's selection and asks the
 * `RecyclerViewController` to redraw it. `initState` must run before any getter is useful, because
 * it creates the list, menu and controller objects the other methods dereference.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_pick_list;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.PickListInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.RecyclerViewController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowPickListState extends BaseState {
    List<String> selectTypeList;
    /**
     * Index into `selectTypeList`: 0 makes `submitSearch` match a pick number, 1 makes it match a
     * pick-group name.
     */
    int typeSelection;
    /**
     * Search text entered by the user; `submitSearch` rejects it when null or empty.
     */
    String orderInfo;
    RecyclerViewController refreshController;
    List<PickListInfo> pickOrderList;
    private List<Scaffold.MenuItem> mMenuItemList;

    public List<Scaffold.MenuItem> getMenuItemList() {
        return mMenuItemList;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public List<PickListInfo> getPickOrderList() {

        return pickOrderList;
    }

    public RecyclerViewController getRefreshController() {
        return refreshController;
    }

    public List<String> getSelectTypeList() {
        return selectTypeList;
    }

    public int getTypeSelection() {
        return typeSelection;
    }

    @Override
    protected void initState(Bundle bundle) {
        // The controller, list and menu are created fresh here, so `selectOrder` can be called on
        // an empty list without a null dereference.
        refreshController = new RecyclerViewController();
        pickOrderList = new ArrayList<>();
        mMenuItemList = new ArrayList<>();
        selectTypeList = Arrays.asList("波次号", "拣货分组");
        // Menu id 1 is the id that `ShowPickListViewModel.onMenuItemSelected` treats as reload.
        mMenuItemList.add(new Scaffold.MenuItem(1, "", R.mipmap.tool_bar_ic_refresh, true));
    }

    public void refreshView() {

    }

    /**
     * Flips the selected flag of the row at `position` and redraws only that row; a position
     * outside the list throws from `List.get` before any redraw.
     */
    public void selectOrder(int position) {
        pickOrderList.get(position).setSelected(!pickOrderList.get(position).isSelected());
        refreshController.refreshItem2(position);
    }

    public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
        mMenuItemList = menuItemList;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPickOrderList(List<PickListInfo> pickOrderList) {
        this.pickOrderList = pickOrderList;
    }

    public void setRefreshController(RecyclerViewController refreshController) {
        this.refreshController = refreshController;
    }

    public void setSelection(int position) {
        typeSelection = position;
    }
}
