/*
 * Holds the second-level menu page's title and item list; the view model fills them through the
 * setters and reads them when an item is tapped.
 */
package com.telvodor.erp3.ui.pages.page_common.page_second_menu_select;

import android.os.Bundle;

import com.telvodor.erp3.ui.widget.base.BaseState;

import java.util.List;

public class KindSelectState extends BaseState {
    /**
     * Stays null until setMenuInfoList is called, because initState sets nothing, and item clicks
     * index straight into it.
     */
    List<SecondMenuInfoVO> mMenuInfoList;
    String mTitle;

    @Override
    protected void initState(Bundle bundle) {

    }

    public List<SecondMenuInfoVO> getMenuInfoList() {
        return mMenuInfoList;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setMenuInfoList(List<SecondMenuInfoVO> menuInfoList) {
        mMenuInfoList = menuInfoList;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
