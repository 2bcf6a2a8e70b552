/*
 * Runs the multi-position shelving screen. It observes view model state, binds that state, and
 * passes its second goods list to the row adapter. Menu actions open either a display-settings
 * screen or a text input dialog. Confirmed input goes from the dialog to onDialogDone, then after
 * a half-second delay on the main thread to onInputResult, which starts a barcode or spec-number
 * search on the view model. Back presses are passed to the view model's submit confirmation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentSalesUpShelveMorePositionDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

public class SalesUpShelveMorePositionVMFragment extends BaseVMFragment<SalesUpShelveMorePositionViewModel, FragmentSalesUpShelveMorePositionDbBinding> {

    SalesUpShelveMorePositionVMAdapter adapter;
    Menu menu;

    @Override
    protected int initView() {
        return R.layout.fragment_sales_up_shelve_more_position_db;
    }

    /**
     * Null states are ignored. The adapter is used here without a check, so onViewReady must have
     * created it before the first state arrives.
     */
    private void onStateChanged(SalesUpShelveMorePositionViewModel.UpShelveState state) {
        if (state == null) {
            return;
        }
        binding.setUiState(state);
        adapter.setData(state.getGoodsList2());
    }

    @Override
    protected void setupViews() {
        viewModel.getState().observe(this, state -> onStateChanged(state));
    }

    @Override
    protected void onViewReady(View layout, Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.sales_up_shelve_input_area) + "(区)");
        setHasOptionsMenu(true);

        adapter = new SalesUpShelveMorePositionVMAdapter(getContext());
        // Every row binds this same view model, so it is set before the adapter is attached.
        adapter.setViewModel(viewModel);

        binding.positionList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.positionList.setAdapter(adapter);
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    /**
     * Mode 1 asks for a barcode and mode 2 for a spec number; the defaults match mode 1, so any
     * other mode also gets the barcode prompt.
     */
    private void showInputDialog(int mode) {
        String title = ResourceUtils.getString2(R.string.warn_input_barcode);
        String hint = ResourceUtils.getString2(R.string.input_or_scan_hint);

        switch (mode) {
            case 1:
                title = ResourceUtils.getString2(R.string.warn_input_barcode);
                hint = ResourceUtils.getString2(R.string.input_or_scan_hint);
                break;
            case 2:
                title = ResourceUtils.getString2(R.string.warn_input_specitem_no);
                hint = ResourceUtils.getString2(R.string.input_hint);

                break;
        }

        new EditDialog().show(false,
                title,
                hint,
                ResourceUtils.getString2(R.string.ensure),
                ResourceUtils.getString2(R.string.cancel),
                true, true)
                .done(args -> onDialogDone(mode, args));
    }

    private void onDialogDone(int mode, Bundle bundle) {
        // Only a confirmed dialog with non-empty text continues; cancelling or confirming blank
        // input does nothing.
        if (bundle.getBoolean("ensure")) {
            String str = bundle.getString("text");
            if (!TextUtils.isEmpty(str)) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The search runs 500 ms later on the main looper, outside the dialog callback.
                mainHandler.postDelayed(() -> onInputResult(mode, str),
                        500);
            }
        }
    }

    private void onInputResult(int mode, String str) {
        // Mode 1 searches by barcode; every other mode, including 2, searches by spec number.
        switch (mode) {
            case 1:
                viewModel.onScanBarcode(str);
                break;
            default:
                viewModel.searchBySpecNo(str);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the recommendation state is refreshed however the
        // settings screen was closed.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {// GoodsShowSettingActivity
            viewModel.showRecommendState();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; leaving the screen is up to the view model's
        // submit confirmation.
        viewModel.confirmSubmit();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        // Ids 1 to 3 are matched in onOptionsItemSelected, and all three items stay in the
        // overflow menu.
        MenuItem showSettingMenu = menu.add(Menu.NONE, 1, Menu.NONE, "货品显示");
        showSettingMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem searchMenu = menu.add(Menu.NONE, 2, Menu.NONE, ResourceUtils.getString2(R.string.warn_input_barcode));
        searchMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem manualMenu = menu.add(Menu.NONE, 3, Menu.NONE, ResourceUtils.getString2(R.string.warn_input_specitem_no));
        manualMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Item 2 opens dialog mode 1 (barcode) and item 3 opens mode 2 (spec number), so item ids
        // and dialog modes differ by one.
        switch(itemId) {
            case 1:
                GoodsShowSettingActivity_.intent(this)
                        .showPositionAndGoodsInfo(true)
                        .showPositionAndGoodsInfo(true)
                        .showBatchExpire(true)
                        .startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            case 2:
                showInputDialog(1);
                break;
            case 3:
                showInputDialog(2);
        }

        // Every item, including unknown ids, is reported as handled.
        return true;
    }
}
