/*
 * Holds the quick-move page's state: the toolbar menu entries, the four move-mode fragments keyed
 * by title, and the index of the selected page. initState must run first, because
 * setCurrentPositionPage edits the menu list that it builds. The restored page index then decides
 * whether the extra menu entry is present. The view model reads the map and the index to send
 * barcodes and activity results to the active fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecVmFragment;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuickMoveOptionState extends BaseState {
    private List<Scaffold.MenuItem> menuItems;
    /**
     * Index of the active mode page, 0 to 3 in the fragment map's insertion order; other values
     * are stored as given.
     */
    private int mCurrentPositionPage = 0;
    public int getCurrentPositionPage() {
        return mCurrentPositionPage;
    }
    /**
     * Insertion order matters: the view model treats page index n as the nth title here, so these
     * keys must equal the titles it computes.
     */
    private LinkedHashMap<String, Fragment> fragmentMaps;

    public LinkedHashMap<String, Fragment> getFragmentMap() {
        return fragmentMaps;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    @Override
    protected void initState(Bundle bundle) {
        // Starts with four entries, ids 1, 2, 4 and 5; setCurrentPositionPage later adds or
        // removes id 3.
        menuItems = new ArrayList<Scaffold.MenuItem>();
        menuItems.add(new Scaffold.MenuItem(1, BaseViewModel.getStringRes(2131821007)));
        menuItems.add(new Scaffold.MenuItem(2, BaseViewModel.getStringRes(2131821845)));
        menuItems.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(2131822156)));
        menuItems.add(new Scaffold.MenuItem(5, ResourceUtils.getString2(2131822161)));
        setMenuItems(menuItems);

        LinkedHashMap<String, Fragment> maps = new LinkedHashMap();
        maps.put(BaseViewModel.getStringRes(2131821734), new MoveBySpecVmFragment());
        maps.put(BaseViewModel.getStringRes(2131821731), new MoveByPositionFragment());
        maps.put(BaseViewModel.getStringRes(2131821737), new MoveByGoodsNoFragment());
        maps.put(BaseViewModel.getStringRes(2131821719), new MoveByBoxNoFragment());
        setFragmentMap(maps);

        // Restores the last chosen mode and falls back to page 0; the box page stores 3 under this
        // key before it leaves.
        int currentPage = PreferenceStore.getInstance().getIntWithDefault("quick_move_f_kind", 0);
        setCurrentPositionPage(currentPage);
        onRefreshPage();
    }

    public void setCurrentPositionPage(int mCurrentPositionPage) {
        this.mCurrentPositionPage = mCurrentPositionPage;
        // the scan menu item is only offered on the first two pages
        if ((this.mCurrentPositionPage <= 1 && menuItems.size() < 5)) {
            menuItems.add(3, new Scaffold.MenuItem(3, BaseViewModel.getStringRes(2131822143)));
        }else if(this.mCurrentPositionPage > 1 && this.menuItems.size() == 5){
            this.menuItems.remove(3);
        }
        onRefreshPage();
    }

    public void setFragmentMap(LinkedHashMap<String, Fragment> fmts) {
        fragmentMaps = fmts;
    }

    public void setMenuItems(List<Scaffold.MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Empty here; called after each state change as the refresh hook.
     */
    public void onRefreshPage() {
    }
}
