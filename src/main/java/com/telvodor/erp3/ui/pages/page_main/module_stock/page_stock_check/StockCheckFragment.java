/*
 * Hosts the stock-check screen as a two-page ViewPager, with the position check at index 0 and the
 * goods check at index 1, and sends menu actions and typed barcodes to whichever page is current.
 * The goods-check mode flag is loaded from KVCache when the views are set up, forced off without
 * the correction right, and pushed into the position page. The options menu then reflects that
 * flag in the title of item 4 and in the visibility of the blocks item. A page-change listener,
 * rebuilt at each menu creation, hides or restores those items as the user swipes, and activity
 * results are forwarded to both pages.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_goods_check.GoodsCheckFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_goods_check.GoodsCheckFragment_;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check.PositionCheckFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.component_position_check.PositionCheckFragment_;
import com.telvodor.erp3.ui.widget.ViewPagerIndicator;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialog;
import com.telvodor.erp3.utils.DialogRouteContainerFragment;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_quick_qc)
public class StockCheckFragment extends BaseGoodsFragment {
    @ViewById(R.id.view_pager)
    ViewPager viewPager;
    @ViewById(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;

    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can replace item 4; it is null until
     * the menu is created.
     */
    private Menu menu;

    private List<Fragment> mFragmentList;
    private StockCheckViewPagerAdapter mViewPagerAdapter;
    /**
     * Goods-check mode, reloaded in initView and flipped through menu item 4, which also stores it
     * with app().putConfig.
     */
    private boolean openGoodsCheck = false;
    /**
     * Whether the user holds the goods-correct right; it decides whether menu item 4 exists at
     * all.
     */
    private boolean showGoodsErrorCorrect;
    /**
     * The listener that onCreateOptionsMenu last registered, kept so a later menu creation can
     * remove it before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @AfterViews
    void initView() {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.menu_stock_check));

        // This order fixes the page indices used everywhere else: 0 is the position check and 1 is
        // the goods check, matching the two tab titles below.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(PositionCheckFragment_.builder().build());
        mFragmentList.add(GoodsCheckFragment_.builder().build());
        mViewPagerAdapter = new StockCheckViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        vpIndicator.setTabItemTitles(Arrays.asList(getStringRes(R.string.stock_check_position_check), getStringRes(R.string.stock_check_goods_check)));
        vpIndicator.setViewPager(viewPager, 0);

        openGoodsCheck = KVCache.getInstance().getBooleanWithDefault("position_check_open_goods_check", false);

        // Without the right, a stored true is overridden to false. The result is handed to the
        // page at the current index, which is expected to be the position page right after
        // setViewPager(viewPager, 0).
        showGoodsErrorCorrect = checkUserRight("pda_stock_stock_qd_goods_correct");
        if(!showGoodsErrorCorrect){
            openGoodsCheck = false;
        }
        ((PositionCheckFragment) mViewPagerAdapter.getItem(viewPager.getCurrentItem())).setGoodsCheck(openGoodsCheck);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The loop stops at the first null entry rather than skipping it, so any page after a null
        // would not get the result.
        if (mFragmentList != null) {
            for (Fragment fragment :
                    mFragmentList) {
                if (fragment == null)
                    break;
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {// 用来添加自定义的Menu
        this.menu = menu;

        inflater.inflate(R.menu.stock_check, menu);
        // Items 1 to 3 are added under ids 1, 2 and 3, which onOptionsItemSelected switches on
        // alongside the inflated blocks item.
        menu.add(0, 1, 0, getStringRes(R.string.menu_setting)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.position_associate_goods)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getStringRes(R.string.scan_input)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        // The title follows the current mode; the item itself is added only for users with the
        // correction right.
        String title = getStringRes(openGoodsCheck ? R.string.open_goods_check_checked : R.string.open_goods_check_goods_checked);
        if(showGoodsErrorCorrect ){
            menu.add(0, 4, 0, title).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        // 监听viewPager切换事件，监听动态改变menu item
        menu.findItem(R.id.action_menu_blocks).setVisible(openGoodsCheck);

        // Removing the old listener first keeps a single listener active when the menu is
        // recreated.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (menu != null && menu.findItem(R.id.action_menu_blocks) != null) {
                    // Back on page 0, the blocks item follows the mode again. Item 4 is re-added
                    // when the menu holds exactly 4 items, the count this code treats as item 4
                    // being absent, for example after leaving page 0 removed it.
                    if (position == 0) {
                        menu.findItem(R.id.action_menu_blocks).setVisible(openGoodsCheck);
                        if(showGoodsErrorCorrect && menu.size() == 4){
                            String title = openGoodsCheck ? getStringRes(R.string.open_goods_check_checked) : getStringRes(R.string.open_goods_check_goods_checked);
                            menu.add(0, 4, 0, title).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
                        }
                    } else {
                        menu.findItem(R.id.action_menu_blocks).setVisible(false);
                        // Leaving page 0 hides the blocks item and removes item 4 if the menu has
                        // more than 4 items, since the mode toggle is handled only for the
                        // position page.
                        if(menu.size() > 4){
                            menu.removeItem(4);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int page = viewPager.getCurrentItem();
        switch (item.getItemId()) {
            case R.id.action_menu_blocks:
                // The blocks item acts only in goods-check mode, telling the current page, cast as
                // the position page, to set its copy state.
                if (openGoodsCheck) {
                    ((PositionCheckFragment) mViewPagerAdapter.getItem(viewPager.getCurrentItem())).setCopyState();
                }
                break;
            case 1:
                // Both branches start the same settings activity with REQUEST_GOODS_SHOW_SETTING;
                // the result comes back through onActivityResult and is forwarded to both pages.
                if (page == 0)
                    GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                else
                    GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                // Position association is offered only on page 0, and the chosen code returns
                // through onPositionAssociateResult.
                if (page == 0) {
                    PositionAssociateDialog positionAssociateDialog = new PositionAssociateDialog();
                    positionAssociateDialog.show().done(this::onPositionAssociateResult);
                }
                break;
            case 3:
                showBarcodeInputDialog();
                break;
            case 4:
                if (page == 1) {
                    break;
                }
                // Switching is allowed only while the position page reports isScanPosition;
                // otherwise a busy toast is shown. On success the flag is flipped and saved under
                // the key initView reads. Item 4 is then removed and re-added so its title shows
                // the new state, for example false becomes true and the title becomes
                // open_goods_check_checked.
                if (((PositionCheckFragment) mViewPagerAdapter.getItem(viewPager.getCurrentItem())).isScanPosition()) {
                    openGoodsCheck = !openGoodsCheck;
                    app().putConfig("position_check_open_goods_check", openGoodsCheck);
                    menu.removeItem(4);
                    String title = getStringRes(openGoodsCheck ? R.string.open_goods_check_checked : R.string.open_goods_check_goods_checked);
                    menu.add(0, 4, 0, title).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
                    menu.findItem(R.id.action_menu_blocks).setVisible(openGoodsCheck);
                    ((PositionCheckFragment) mViewPagerAdapter.getItem(viewPager.getCurrentItem())).setGoodsCheck(openGoodsCheck);
                } else {
                    ToastUtils.showToastAndReport("操作中，不可切换");
                }
                break;
        }
        return true;
    }

    /**
     * Sends a barcode to the current page. Any page that is not a position page is cast to the
     * goods page, so each adapter entry must be one of these two types.
     */
    private void scanToCurrentFragment(String barcode) {
        if (mViewPagerAdapter.getItem(viewPager.getCurrentItem()) instanceof PositionCheckFragment) {
            ((PositionCheckFragment) mViewPagerAdapter.getItem(viewPager.getCurrentItem())).onScanPosition(barcode);
        } else {
            ((GoodsCheckFragment) mViewPagerAdapter.getItem(viewPager.getCurrentItem())).onScanPosition(barcode);
        }
    }

    private void onPositionAssociateResult(Bundle bundle) {
        new DialogRouteContainerFragment().clearContent();
        String positionCode = bundle.getString("position_associate");
        // The code reads position_associate from the bundle and calls isEmpty on it directly, so
        // the bundle is expected to carry that key. An empty code is ignored, as is a result that
        // arrives while page 1 is current.
        if (!positionCode.isEmpty()) {
            if (mViewPagerAdapter.getItem(viewPager.getCurrentItem()) instanceof PositionCheckFragment) {
                ((PositionCheckFragment) mViewPagerAdapter.getItem(viewPager.getCurrentItem())).getPositionInfo(positionCode);
            }
        }
    }

    private void showBarcodeInputDialog() {
        EditDialog editDialog = new EditDialog();

        editDialog.show(false, ResourceUtils.getString2(R.string.scan_input),
                ResourceUtils.getString2(R.string.inp_scan_or_size),
                ResourceUtils.getString2(R.string.cancel),
                ResourceUtils.getString2(R.string.ensure),
                true,
                true)
                .done(this::onBarcodeInputConfirmed);
    }

    private void onBarcodeInputConfirmed(Bundle bundle) {
        // Only a confirmed dialog with non-empty text is handled. The text goes to the current
        // page 500 ms later on the main thread, so the target page is the one showing when the
        // delay ends, not when the dialog closed.
        if (bundle.getBoolean("ensure")) {
            String inputNum = bundle.getString("text");
            if (!TextUtils.isEmpty(inputNum)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    scanToCurrentFragment(inputNum);
                }, 500);
            }
        }
    }


}
