/*
 * Holds the UI state for the stock-query screen: an ordered map from localized page names to the
 * five page fragments, the index of the page shown, the toolbar menu items and title for that
 * page, and the host fragment. initState fills the map and caches the current warehouse id under
 * the key that the view model overwrites when the user picks another warehouse.
 * setCurrentPositionPage rebuilds the menu and title every time it is called.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_barcode.GoodsQueryByBarcodeFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_no.GoodsQueryByNoFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query.ScGoodsQueryFragment;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StockQueryBaseState extends BaseState {
    /**
     * Keys are the localized page names; LinkedHashMap keeps the order the five pages are added in
     * initState, and the view model finds a page by rebuilding its name from the current position,
     * so lookups must use the same string resources.
     */
    private final LinkedHashMap<String, Fragment> mNameFragmentMap = new LinkedHashMap<>();
    /**
     * Index of the shown page; setCurrentPositionPage handles 0 to 4, and the screen starts on 0.
     */
    private int mCurrentPositionPage = 0;
    /**
     * Null until setCurrentPositionPage first runs; each call replaces the list instead of adding
     * to it.
     */
    private List<Scaffold.MenuItem> menuItems;
    private Fragment mUnderFragment;
    /**
     * title变动
     */
    private String title;

    public int getCurrentPositionPage() {
        return mCurrentPositionPage;
    }

    public List<Scaffold.MenuItem> getMenuItems() {
        return menuItems;
    }

    public LinkedHashMap<String, Fragment> getNameFragmentMap() {
        return mNameFragmentMap;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getUnderFragment() {
        return mUnderFragment;
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        mNameFragmentMap.put(ResourceUtils.getString2(R.string.goods_query_by_code), new GoodsQueryByBarcodeFragment());
        mNameFragmentMap.put(ResourceUtils.getString2(R.string.goods_query_by_position), new GoodsQueryByPositionFragment());
        mNameFragmentMap.put(ResourceUtils.getString2(R.string.goods_query_by_no), new GoodsQueryByNoFragment());
        mNameFragmentMap.put(ResourceUtils.getString2(R.string.box_query), new BoxQueryFragment());
        mNameFragmentMap.put(ResourceUtils.getString2(R.string.sc_goods_query), new ScGoodsQueryFragment());
        // 存入warehouseId, 监听改变时重新赋值。
        getKVCache().put("stock_query_change_warehouse_id", Erp3Application.getInstance().getWarehouseId());
    }

    public void setCurrentPositionPage(int currentPositionPage) {
        // Every page shares items 1 (settings), 4 (barcode input) and 6 (warehouse switch); the
        // switch below adds page-specific ids that StockQueryBaseViewModel.onMenuItemSelected acts
        // on.
        menuItems = new ArrayList<>();
        menuItems.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.setting)));
        menuItems.add(new Scaffold.MenuItem(4, ResourceUtils.getString2(R.string.input_barcode)));
        menuItems.add(new Scaffold.MenuItem(6, ResourceUtils.getString2(R.string.titled_input_warehouse)));
        mCurrentPositionPage = currentPositionPage;
        // Example: position 1 gives ids 1, 4, 6, 2, 5, so the position-list item appears; position
        // 4 keeps only the three shared items. A position outside 0 to 4 also keeps only those and
        // leaves the previous title in place.
        switch (currentPositionPage) {
            case 0:
                title = ResourceUtils.getString2(2131822158);
                menuItems.add(new Scaffold.MenuItem(2, BaseViewModel.getStringRes(R.string.input_spec_no)));
                menuItems.add(new Scaffold.MenuItem(3, BaseViewModel.getStringRes(R.string.camera_scan)));
                menuItems.add(new Scaffold.MenuItem(7, BaseViewModel.getStringRes(R.string.search_title)));
                break;
            case 1:
                title = ResourceUtils.getString2(2131822159);
                menuItems.add(new Scaffold.MenuItem(2, BaseViewModel.getStringRes(R.string.input_spec_no)));
                menuItems.add(new Scaffold.MenuItem(5, BaseViewModel.getStringRes(R.string.position_list)));
                break;
            case 2:
                title = ResourceUtils.getString2(2131822157);
                menuItems.add(new Scaffold.MenuItem(2, BaseViewModel.getStringRes(R.string.input_spec_no)));
                break;
            case 3:
                title = ResourceUtils.getString2(2131822155);
                menuItems.add(new Scaffold.MenuItem(5, BaseViewModel.getStringRes(R.string.position_list)));
                break;
            case 4:
                title = ResourceUtils.getString2(2131822160);
                break;
        }
        // Runs after title and menu are rebuilt; the body here is empty.
        onRefreshPage();
    }

    public void setUnderFragment(Fragment underFragment) {
        mUnderFragment = underFragment;
    }

    public void onRefreshPage() {
    }
}
