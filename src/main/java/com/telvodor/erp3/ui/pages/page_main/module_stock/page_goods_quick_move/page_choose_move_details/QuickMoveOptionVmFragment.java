/*
 * Hosts three quick-move pages in a ViewPager with a tab indicator, taking the page list from
 * QuickMoveOptionViewModel. It also adds an overflow menu with two actions. One opens the goods
 * display settings for a result, and every child page receives that result through
 * onActivityResult. The other asks for a barcode by hand and passes it to the child page that is
 * currently shown.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentQuickMoveOptionsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_goods_no.MoveByGoodsNoVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_position.MoveByPositionVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_check.StockCheckViewPagerAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuickMoveOptionVmFragment extends BaseVMFragment<QuickMoveOptionViewModel, FragmentQuickMoveOptionsDbBinding> {

    @Override
    protected int initView() {
        return R.layout.fragment_quick_move_options_db;
    }

    @Override
    protected void initViewEvent(View contentView, @Nullable Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is never invoked for this fragment and the two
        // menu items do not appear.
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.move_f_quick_move));
        // Keeps the fragment off the default EventBus, in line with isRequiredRegisterEventBus
        // returning false.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initBindingEvent() {
        // The fragment is the lifecycle owner, so each new list value that arrives while it is
        // active builds a fresh adapter.
        mViewModel.getFragmentListState().observe(this, list -> initViewPager(list));
    }

    @Override
    protected void setVMData() {

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(List<BaseVMFragment> fragmentList) {
        // A null or empty list returns before any adapter is set, and the pager stays blank.
        if (fragmentList == null || fragmentList.size() == 0) return;
        StockCheckViewPagerAdapter pagerAdapter = new StockCheckViewPagerAdapter(getChildFragmentManager(), fragmentList);
        // The titles are fixed at three and must follow the list order: spec, position, goods
        // number.
        mBinding.vpIndicator.setTabItemTitles(Arrays.asList(getStringRes(R.string.quick_move_f_spec_goods), getStringRes(R.string.quick_move_f_position), getStringRes(R.string.quick_move_goods_no)));
        // With three pages and a limit of 2, every other page is within reach of the current one.
        // From page 0, pages 1 and 2 stay alive, so the children keep their views while the user
        // switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.vpIndicator.setViewPager(mBinding.viewPager, 0);
    }

    /**
     * 初始化OptionsMenu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Ids 1 and 2 are the values matched in onOptionsItemSelected. SHOW_AS_ACTION_NEVER keeps
        // both items in the overflow menu.
        menu.add(0, 1, 0, getStringRes(R.string.goods_f_goods_display)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.scan_f_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Request code 18 is the code that MoveByGoodsNoViewModel.onHandleActivityResult
                // checks. The result comes back through onActivityResult below, which passes it to
                // the children.
                GoodsShowSettingActivity_.intent(this).showBatchExpire(true).showBasicUnit(true).showImage(true).startForResult(18);
                break;
            case 2:
                showInputDialog();
                break;
        }
        // Returns true for any item id, including ids this switch does not handle.
        return true;
    }

    /**
     * 输入条码对话框
     */
    private void showInputDialog() {
        // getActivity is null while the fragment is detached; no dialog is built then.
        Context context = getActivity();
        if (context == null) return;
        showDialog(() -> {
            EditText editText = new EditText(getActivity());
            editText.setHint(getStringRes(R.string.scan_f_please_input_barcode));
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.edit_text_hint_color));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getStringRes(R.string.scan_f_input_barcode))
                    .setView(editText)
                    .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> {
                        // Empty input skips both the lookup and dismissDialog.
                        if (!TextUtils.isEmpty(editText.getText())) {
                            inputBarcode(String.valueOf(editText.getText()));
                            dismissDialog();
                        }
                    });
            return builder.create();
        });
    }

    private void inputBarcode(String barcode) {
        List<BaseVMFragment> fragmentList = mViewModel.getFragmentListState().getValue();
        int position = mBinding.viewPager.getCurrentItem();
        // Only indices 0 to 2 map to pages. A null list, which means initModelEvent never set one,
        // also stops here.
        if (position < 0 || position > 2 || fragmentList == null || TextUtils.isEmpty(barcode)) return;
        switch (position) {
            case 0:
                // The casts depend on the order built in QuickMoveOptionViewModel. Reordering that
                // list without changing these cases throws ClassCastException.
                MoveBySpecVmFragment specFragment = (MoveBySpecVmFragment) fragmentList.get(0);
                if (specFragment != null) {
                    specFragment.onScanBarcode(barcode, true);
                }
                break;
            case 1:
                MoveByPositionVmFragment podFragment = (MoveByPositionVmFragment) fragmentList.get(1);
                if (podFragment != null) {
                    podFragment.onScanBarcode(barcode, true);
                }
                break;
            case 2:
                MoveByGoodsNoVmFragment goodsFragment = (MoveByGoodsNoVmFragment) fragmentList.get(2);
                if (goodsFragment != null) {
                    goodsFragment.onScanBarcode(barcode, true);
                }
                break;
        }
    }

    /**
     * 将页面返回结果分发给各子页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child fragments see the request code and decide for themselves whether to act.
        List<BaseVMFragment> fragmentList = mViewModel.getFragmentListState().getValue();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                // A null entry ends the loop, so any pages after it do not receive the result.
                if (fragment == null) return;
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean isRequiredRegisterEventBus() {
        return false;
    }

}
