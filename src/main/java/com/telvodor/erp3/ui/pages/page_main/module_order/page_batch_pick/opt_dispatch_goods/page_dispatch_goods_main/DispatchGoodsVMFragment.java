/*
 * Drives the dispatch screen of a batch pick. It reads the pick data from its arguments into the
 * view model and builds the recycler adapter that matches the configured dispatch model and show
 * type. It then reacts to view model LiveData streams by refilling adapters, swapping the sorting
 * layout for the finished layout, or showing countdown confirmations. Barcode scans, menu items,
 * the 1 key and the back button all send commands back to the view model. The adapter fields are
 * created by setupRecyclerAdapter and refilled by the observers, so each observer relies on the
 * adapter for the current show type already existing.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.RePrintToConsign;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.databinding.FragmentDispatchGoodsDbBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_setting.DispatchGoodsSettingVMDialogActivity;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info.ShowOrderInfoVMActivity;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.CountdownDialogHelper;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.Arrays;
import java.util.List;

public class DispatchGoodsVMFragment extends BaseVMFragment<DispatchGoodsViewModel, FragmentDispatchGoodsDbBinding> {
    /**
     * Grid adapter used only in the dynamic sorting model and filled by onDynamicListChanged.
     */
    DynamicVMAdapter dynamicAdapter;

    /**
     * Each wall adapter is created only for its own show type in setupRecyclerAdapter and
     * otherwise stays null.
     */
    AllWallVMAdapter allWallAdapter;
    AvailableWallVMAdapter availableWallAdapter;

    /**
     * Created for the preview show type; its groups are rebuilt when the order info screen
     * returns.
     */
    PreviewAdapter previewAdapter;
    LackOrderAdapter lackOrderAdapter;
    /**
     * Kept from onCreateOptionsMenu so the sorting observers can hide the settings item.
     */
    Menu menu;
    /**
     * True when opened from the pick flow; finishing then opens the fetch-order route instead of
     * going back.
     */
    private boolean pickFromPick;

    @Override
    protected int initView() {
        return R.layout.fragment_dispatch_goods_db;
    }

    /**
     * Observer of orderCountLive: shows a countdown dialog for the given order count, with
     * submitDispatch as the dialog's callback.
     */
    private void confirmThenSubmit(Integer orderCount) {
        CountdownDialogHelper.showCountdownDialog(getActivity(), orderCount, () -> submitDispatch());
    }

    /**
     * The submit button does not commit directly; it starts printer selection in the view model.
     */
    private void onSubmitClick(View view1) {
        viewModel.loadPrinterChooser();
    }

    private void printConsignList(RePrintToConsign stringListResp) {
        viewModel.checkErrors(stringListResp.getReConsignList());
    }

    private void submitDispatch() {
        viewModel.commitAllFromUi();
    }

    private void sendConsignList(RePrintToConsign stringListResp) {
        viewModel.commitSelected(stringListResp.getReConsignList());
    }


    /**
     * Callback of the back-press alert; only a true confirmation commits the dispatch.
     */
    private void onConfirmBack(Boolean ensure) {
        if ( ensure) viewModel.commitDispatch();
    }

    /**
     * Result of the scan-number dialog. Typed text takes the same path as a scanned barcode, and a
     * cancel or blank input is ignored.
     */
    private void onEditDialogResult(Bundle result) {
        if (result.getBoolean("ensure")) {

            String barcode = result.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                viewModel.onBarcodeScanned(barcode);
            }
        }
    }

    /**
     * Picks the list layout from the configuration. The dynamic model uses a grid sized by the
     * state's column count. Otherwise the show type picks all-wall (a grid by column count),
     * preview (a vertical list) or available-wall (a fixed two columns). An unknown show type sets
     * no adapter. This runs again after the sorting settings dialog returns, and each run creates
     * fresh adapters.
     */
    private void setupRecyclerAdapter() {
        // Configuration is refreshed first so the model and show type read below match the latest
        // settings.
        viewModel.refreshConfig();
        String model = viewModel.loadDispatchModel();
        if (model.equals("dispatch_f_dynamic_sorting")) {
            dynamicAdapter = new DynamicVMAdapter(getContext());
            DispatchGoodsViewModel.DispatchState wallState = viewModel.getState().getValue();
            int spanCount = wallState.getColumns();
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            binding.rvDispatch.setAdapter(dynamicAdapter);
            binding.rvDispatch.setLayoutManager(layoutManager);
        } else {
            String type = viewModel.loadShowType();
            switch (type) {
                case "dispatch_f_show_all_wall": {
                    allWallAdapter = new AllWallVMAdapter(getContext());
                    allWallAdapter.setViewModel(viewModel);
                    DispatchGoodsViewModel.DispatchState wallState = viewModel.getState().getValue();
                    int spanCount = wallState.getColumns();
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
                    binding.rvDispatch.setAdapter(allWallAdapter);
                    binding.rvDispatch.setLayoutManager(layoutManager);
                    break;
                }
                case "DISPATCH_F_SHOW_PREVIEW": {
                    previewAdapter = new PreviewAdapter(getContext());
                    previewAdapter.setInfoMode(viewModel.getGoodsInfoType());
                    // Preview gets its data at creation. The wall adapters get theirs later from
                    // onCurrentGoodsChanged.
                    previewAdapter.setData(viewModel.getGoodsDataList());
                    previewAdapter.setViewModel(viewModel);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    binding.rvDispatch.setLayoutManager(layoutManager);
                    binding.rvDispatch.setAdapter(previewAdapter);
                    break;
                }
                case "dispatch_f_show_available_wall": {
                    availableWallAdapter = new AvailableWallVMAdapter(getContext());
                    availableWallAdapter.setViewModel(viewModel);
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                    binding.rvDispatch.setAdapter(availableWallAdapter);
                    binding.rvDispatch.setLayoutManager(layoutManager);
                    break;
                }
            }
        }

    }


    /**
     * Observer of scrollLive; a null position means no scroll.
     */
    private void scrollToPosition(Integer pos) {
        if (pos == null) return;
        binding.rvDispatch.smoothScrollToPosition(pos);
    }

    /**
     * Binds the current goods to the layout. In the normal sorting model only, it also refreshes
     * the adapter that matches the show type: wall cells built for the goods, the full preview
     * list, or the goods' stockout list. The dynamic model is updated through onDynamicListChanged
     * instead.
     */
    private void onCurrentGoodsChanged(SalesPickGoodsData goods) {
        if (goods == null) return;
        binding.setCurrentGoods(goods);
        String mode = viewModel.loadDispatchModel();
        if (mode.equals("dispatch_f_normal_sorting")) {
            String type = viewModel.loadShowType();
            switch (type) {
                case "dispatch_f_show_all_wall":
                    allWallAdapter.setDataSrc(viewModel.buildWallCells(goods));
                    break;
                case "DISPATCH_F_SHOW_PREVIEW":
                    previewAdapter.setData(viewModel.getGoodsDataList());
                    break;
                case "dispatch_f_show_available_wall":
                    availableWallAdapter.setDataSrc(goods.getStockoutList());
                    break;
            }
        }
    }


    /**
     * Both confirmations show a countdown with the response's order count. The send path commits
     * the selected consign list, and the print path hands the list to the view model's error
     * check.
     */
    private void confirmSendConsign(RePrintToConsign stringListResp) {
        CountdownDialogHelper.showCountdownDialog(getActivity(), stringListResp.getOrderCount(), () -> sendConsignList(stringListResp));
    }

    private void confirmPrintConsign(RePrintToConsign stringListResp) {
        CountdownDialogHelper.showCountdownDialog(getActivity(), stringListResp.getOrderCount(), () -> printConsignList(stringListResp));
    }


    /**
     * Observer of wallCellsLive; each string is one cell of the dynamic grid.
     */
    private void onDynamicListChanged(List<String> seats) {
        if (seats == null) return;
        dynamicAdapter.setDataSrc(seats);
    }



    /**
     * When printing starts, the settings action is hidden, the finished layout replaces the
     * sorting layout, and the print state is refreshed. A false value changes nothing.
     */
    private void onSortingStarted(Boolean printing) {
        if (printing) {
            menu.findItem(R.id.action_settings).setVisible(false);
            binding.layoutSorting.setVisibility(View.GONE);
            binding.layoutFinished.setVisibility(View.VISIBLE);
            viewModel.refreshPrintState();

        }
    }


    /**
     * Same layout swap as onSortingStarted, without refreshing the print state.
     */
    private void onSortingFinished(Boolean confirm) {
        if (confirm) {
            menu.findItem(R.id.action_settings).setVisible(false);
            binding.layoutSorting.setVisibility(View.GONE);
            binding.layoutFinished.setVisibility(View.VISIBLE);
        }
    }


    /**
     * On completion, a screen opened from the pick flow goes to the fetch-order route; otherwise
     * the container goes back.
     */
    private void onFetchOrderRequested(Boolean request) {
        if (request) {
            FragmentContainerActivity activity = getContainer();
            if (pickFromPick) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
            } else {
                if (activity != null) activity.goBack();
            }
        }
    }

    /**
     * Runs each time orderLive emits. It sets up a two-entry spinner and a new adapter that starts
     * with showAll off, which matches the spinner's first entry.
     */
    private void setupLackOrderList(List<DispatchOrderVO> lackOrderList) {
        List<String> spinnerItems = Arrays.asList("缺货货品", "全部货品");
        binding.spinnerLackType.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, spinnerItems));
        lackOrderAdapter = new LackOrderAdapter(getContext(), viewModel.getGoodsInfoType(),viewModel.getCustomPropertySwitch());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        lackOrderAdapter.setShowAll(false);

        binding.rvLackOrder.setLayoutManager(layoutManager);
        binding.rvLackOrder.setAdapter(lackOrderAdapter);
        lackOrderAdapter.setDataSrc(lackOrderList);
    }


    /**
     * Registers every view model observer with this fragment as owner; each handler maps one
     * stream to one UI reaction.
     */
    @Override
    protected void setupViews() {
        viewModel.getScrollLive().observe(this, this::scrollToPosition);
        viewModel.getCurrentGoodsLive().observe(this, this::onCurrentGoodsChanged);
        viewModel.getWallCellsLive().observe(this, this::onDynamicListChanged);
        viewModel.getPrintingLive().observe(this, this::onSortingStarted);
        viewModel.getConfirmLive().observe(this, this::onSortingFinished);
        viewModel.getCompleteLive().observe(this, this::onFetchOrderRequested);
        viewModel.getOrderLive().observe(this, this::setupLackOrderList);
        viewModel.orderCountLive.observe(this,this::confirmThenSubmit);
        viewModel.reprintLive.observe(this, this::confirmSendConsign);
        viewModel.consignPrintLive.observe(this, this::confirmPrintConsign);
    }

    /**
     * Order matters: the pick data must be in the view model before setupRecyclerAdapter reads the
     * configuration and the goods list.
     */
    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getStringRes(R.string.shop_active_repickup_order));
        setHasOptionsMenu(true);
        viewModel.initPickData((SalesPickData) getArguments().getSerializable("pick_goods_order_args"));
        pickFromPick = getArguments().getBoolean("pick_from_pick_args");
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        setupRecyclerAdapter();
        binding.spinnerLackType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the second spinner entry and turns showAll on; position 0 turns it
                // off. The null check covers selections made before orderLive has emitted.
                if (lackOrderAdapter != null) lackOrderAdapter.setShowAll(position == 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    /**
     * Code 37 is the order info screen. When data is present, its pick data replaces the view
     * model's and the preview groups are rebuilt, whatever the result code. Other codes need
     * RESULT_OK. Goods show settings refresh the config and redraw both lists, and 55 (the sorting
     * settings dialog) rebuilds the main adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 37) {
            if (data == null) return;
            viewModel.updatePickData((SalesPickData) data.getSerializableExtra("pick_goods_order_args"));
            if (previewAdapter != null) previewAdapter.buildGroups(viewModel.getGoodsDataList());
            return;
        }
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                viewModel.refreshConfig();
                if (previewAdapter != null) previewAdapter.notifyDataSetChanged();
                if (lackOrderAdapter != null) lackOrderAdapter.notifyDataSetChanged();
                break;
            case 55:
                viewModel.refreshConfig();
                setupRecyclerAdapter();
        }
    }

    /**
     * Once the finished layout is visible, a screen from the pick flow opens the fetch-order
     * route; otherwise it returns false so default back handling runs. While sorting is still
     * under way, back asks for confirmation and consumes the event.
     */
    @Override
    public boolean onBackPressed() {
        FragmentContainerActivity activity = getContainer();
        if (binding.layoutFinished.getVisibility() == View.VISIBLE) {
            if (pickFromPick) {
                activity.openRoute("SalesPickFetchOrderFragment_", 0);
                return true;
            }
            return false;
        } else {
            alert(getString(R.string.title_back), true, this::onConfirmBack);
            return true;
        }
    }

    /**
     * Keeps the menu for the sorting observers and adds overflow items whose ids are matched in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dispatch, menu);
        this.menu = menu;
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, getStringRes(R.string.title_change_product_hw)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        this.menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE, getStringRes(R.string.print_consolidated_sheet)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        this.menu.add(Menu.NONE, Menu.FIRST + 3, Menu.NONE, getStringRes(R.string.m9)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        this.menu.add(Menu.NONE, Menu.FIRST + 4, Menu.NONE, getStringRes(R.string.title_scan_no)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * After sorting finishes, a scan selects a printer; before that, it is treated as a goods
     * barcode.
     */
    @Override
    public void onDispatchBarcode(String barcode) {
        if (binding.layoutFinished.getVisibility() == View.VISIBLE) {
            viewModel.selectPrinter(barcode);
            return;
        }
        viewModel.onBarcodeScanned(barcode);
    }

    /**
     * Key 1 opens the order info screen with request 37, the same as the menu item; other keys go
     * to the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_1: {
                Intent intent = new Intent(getContext(),
                        ShowOrderInfoVMActivity.class);
                intent.putExtra("pick_order_extra", viewModel.getSalesPickData());
                intent.putExtra("is_disymic", viewModel.loadDispatchModel().equals("dispatch_f_dynamic_sorting"));
                startActivityForResult(intent, 37);
                break;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    /**
     * Settings commits the dispatch. The other items open the goods show settings, the sorting
     * settings dialog (request 55, given the current index and sort mode), order info (request
     * 37), or the scan-number dialog. The method always returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settings:
                viewModel.commitDispatch();
                break;
            case Menu.FIRST: {
                GoodsShowSettingActivity_.intent(this).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
                break;
            }
            case Menu.FIRST + 2: {
                Intent intent = new Intent(getContext(),
                        DispatchGoodsSettingVMDialogActivity.class);
                intent.putExtra("current_index", viewModel.getState().getValue().getIndex());
                intent.putExtra("have_sort_mode", viewModel.getSortMode());
                startActivityForResult(intent, 55);
                break;
            }
            case Menu.FIRST + 3: {
                Intent intent = new Intent(getContext(),
                        ShowOrderInfoVMActivity.class);
                intent.putExtra("pick_order_extra", viewModel.getSalesPickData());
                intent.putExtra("is_disymic", viewModel.loadDispatchModel().equals("dispatch_f_dynamic_sorting"));
                startActivityForResult(intent, 37);
                break;
            }
            case Menu.FIRST + 4:
                showEditDialog();
                break;
        }

        return false;
    }

    /**
     * Reapplies the goods info display mode on return, so a changed setting reaches whichever
     * adapters exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (previewAdapter != null) previewAdapter.setInfoMode(viewModel.getGoodsInfoType());
        if (lackOrderAdapter != null)
            lackOrderAdapter.setDisplayMode(viewModel.getGoodsInfoType(),viewModel.getCustomPropertySwitch());
    }

    /**
     * Does nothing when detached from an activity; otherwise shows a text entry dialog whose
     * result goes to onEditDialogResult.
     */
    public void showEditDialog() {
        if (getActivity() == null) return;
        EditDialog dialog = new EditDialog();
        dialog.show(false, ResourceUtils.getString2(R.string.title_scan_no), ResourceUtils.getString2(R.string.title_scan_product), ResourceUtils.getString2(R.string.ensure), ResourceUtils.getString2(R.string.cancel))
                .done(this::onEditDialogResult);
    }
}
