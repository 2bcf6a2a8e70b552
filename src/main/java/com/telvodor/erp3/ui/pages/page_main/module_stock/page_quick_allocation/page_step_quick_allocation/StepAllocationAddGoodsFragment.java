/*
 * Runs the quick-allocation step in which scanned or typed barcodes are handed to the view model,
 * and the view model's LiveData streams drive the goods list, a spec-picker dialog, list scrolling
 * and leaving the screen. Quantities typed into list rows are written straight into the view
 * model's list, capped at available stock, and totals are refreshed after each edit. Normal and
 * defect mode can be swapped from the menu only while the list is empty. Submitting opens a custom
 * two-button dialog through showDialog, and while that dialog is held in dialog4, scanner input is
 * ignored.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.function.SortToggleRefresh;
import com.telvodor.erp3.databinding.FragmentStepAllocationAddGoodsBinding;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.BarcodeMultiProductDialog;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.edit_dialog.EditDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Screen fragment bound to StepAllocationAddGoodsViewModel; the view model owns the goods list,
 * and this class turns its events into UI and user actions into view model calls.
 */
public class StepAllocationAddGoodsFragment extends BaseVMFragment<StepAllocationAddGoodsViewModel, FragmentStepAllocationAddGoodsBinding> {
    /**
     * Set to the newest spec-picker dialog each time search results arrive.
     */
    private BarcodeMultiProductDialog multiProductDialog;
    private StepAllocationGoodsAdapter adapter;
    /**
     * Dialog opened through showDialog; it is non-null only while that dialog is open, and it
     * blocks both scanner input and a second showDialog call.
     */
    public Dialog dialog4;
    /**
     * Kept from onCreateOptionsMenu so the mode-switch branches can toggle the visibility of items
     * 2 and 3.
     */
    public Menu menu;

    @Override
    protected int initView() {
        return R.layout.fragment_step_allocation_add_goods;
    }

    @Override
    protected void setupViews() {
        // Observers are bound to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.goodsListLiveData().observe(this, this::updateGoodsList);
        viewModel.adapterRefresh().observe(this, this::onGoodsCountChanged);
        viewModel.searchResults().observe(this, this::showSpecSelectDialog);
        viewModel.focusIndex().observe(this, this::scrollToPosition);
        viewModel.listRefresh().observe(this, this::onFinishRequested);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        setTitle(getStringRes(R.string.allocation));

        // The scan-position and defect flags are read once here; later defect switches reach the
        // adapter through setDefectMode.
        adapter = new StepAllocationGoodsAdapter(getContext(), viewModel.isScanPositionEnabled(), viewModel.isDefectMode());
        adapter.setDisplayOptions(viewModel.goodsInfoLimit(), viewModel.showBrand(), viewModel.useAssistUnit());
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvGoods.setAdapter(adapter);
        adapter.setLongClickListener(this::onItemLongClick);
        adapter.setClickListener(this::onItemClicked);
        // Must run after the adapter exists, because it installs the quantity-text listener on it.
        setAdapterListener();

        // The stock-spec row is shown only when scanning by position is enabled.
        binding.llStockSpec.setVisibility(viewModel.isScanPositionEnabled() ? View.VISIBLE : View.GONE);

        viewModel.getFlagTotalText().setValue(getStringRes(R.string.hint_scan_goods));
        binding.tvComplete.setOnClickListener(this::onCompleteClicked);
    }

    @Override
    protected void beforeBinding() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Display settings may have changed in the settings screen, so they are reapplied whatever
        // the result code is.
        if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
            if (adapter != null) {
                adapter.setDisplayOptions(viewModel.goodsInfoLimit(), viewModel.showBrand(), viewModel.useAssistUnit());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsInfos = viewModel.goodsList();
        // Returning true consumes the back press, so a non-empty list only leaves after
        // confirmation; a null or empty list falls back to default back handling.
        if (goodsInfos != null && goodsInfos.size() != 0) {
            alert(builder -> showExitConfirmDialog(goodsInfos, builder));
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        // Items use ids 1 to 4, which onOptionsItemSelected matches by number; item 3 starts
        // hidden, and the inflated XML menu adds the submit item.
        menu.add(0, 1, 0, getStringRes(R.string.action_settings)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, getStringRes(R.string.switch_defect)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 3, 0, getStringRes(R.string.switch_normal)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 4, 0, getStringRes(R.string.text_input_barcode)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.findItem(3).setVisible(false);
        inflater.inflate(R.menu.menu_step_quick_allocation, menu);
    }

    @Override
    public void onDispatchBarcode(String barcode) {
        // Scans are dropped while any base-class dialog or dialog4 is open, so no goods are added
        // behind the submit dialog.
        if (!isDialogShown() && dialog4 == null) {
            viewModel.onScanBarcode(barcode);
        }
    }

    public void onItemLongClick(int position) {
        alert(builder -> showDeleteConfirmDialog(position, builder));
    }

    private void submitOrder() {
        if (isDialogShown())
            return;

        // A request still in flight blocks a second submit.
        if (ErpServiceClient.hasPendingRequest()) {
            showMessage(getStringRes(R.string.error_service_is_doing));
            return;
        }

        List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsInfos = viewModel.goodsList();
        if (goodsInfos == null || goodsInfos.size() == 0) {
            showAndSpeak(getStringRes(R.string.error_empty_list));
            return;
        }

        // Shows the operation dialog, and dialog4 stays set until it is dismissed.
        showDialog(builder -> showOperationDialog(builder));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every branch returns false, including the ones that handle the item.
        if (itemId == 1) {
            GoodsShowSettingActivity_.intent(this).showImage(true).showStockNum(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
        } else if (itemId == 2) {
            // switching to defect goods is only allowed while the list is empty
            if (viewModel.goodsList().size() > 0) {
                showAndSpeak("存在未完成货品，不可切换");
                return false;
            }
            // The title gets the defect-mode suffix, and the menu swaps so that only the opposite
            // mode is offered.
            setTitle(getStringRes(R.string.allocation) + getStringRes(R.string.defect_mode));
            viewModel.setDefectMode(true);
            menu.findItem(3).setVisible(true);
            menu.findItem(2).setVisible(false);
            if (adapter != null) {
                adapter.setDefectMode(true);
            }
        } else if (itemId == 3) {
            // Same rule as the switch to defect mode: switching back is only allowed with an empty
            // list.
            if (viewModel.goodsList().size() > 0) {
                showAndSpeak("存在未完成货品，不可切换");
                return false;
            }
            setTitle(getStringRes(R.string.allocation));
            viewModel.setDefectMode(false);
            menu.findItem(2).setVisible(true);
            menu.findItem(3).setVisible(false);
            if (adapter != null) {
                adapter.setDefectMode(false);
            }
        } else if (itemId == 4) {
            showInputDialog();
        } else if (itemId == R.id.menu_submit) {
            submitOrder();
        }
        return false;
    }

    private void showInputDialog() {
        // The dialog's result arrives as a Bundle through the done callback.
        new EditDialog()
                .show(false, ResourceUtils.getString(R.string.text_input_barcode), ResourceUtils.getString(R.string.hint_input), ResourceUtils.getString(R.string.confirm), ResourceUtils.getString(R.string.cancel), true, true)
                .done(args -> onInputDialogResult(args));
    }

    private void onInputDialogResult(Bundle args) {
        // The confirm flag is read from "ensure" and the entered text from "text"; cancel or blank
        // input does nothing.
        boolean isConfirm = args.getBoolean("ensure");
        if (isConfirm) {
            String barcode = args.getString("text");
            if (!TextUtils.isEmpty(barcode)) {
                // Posts to the main looper with a 500 ms delay, and goes straight to the view
                // model without the dialog4 check in onDispatchBarcode.
                new Handler(Looper.getMainLooper()).postDelayed(() -> onBarcodeInput(barcode), 500);
            }
        }
    }

    private void onBarcodeInput(String barcode) {
        viewModel.onScanBarcode(barcode);
    }

    private void onItemClicked(int position) {
        viewModel.openSnDialog(position);
    }

    private void onCompleteClicked(View view) {
        viewModel.resetPosition();
    }

    private void setAdapterListener() {
        // The listener writes into this list reference, indexed by the adapter position it
        // reports.
        List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsInfos = viewModel.goodsList();
        adapter.setTextListener((position, text) -> applyInputQuantity(goodsInfos, position, text));
    }

    /**
     * Cleared text sets the quantity to 0. Otherwise the value is capped at the stock for the
     * current mode; for example, with stock 5, typing "8" speaks an error, stores 5 and redraws so
     * the field shows 5, while typing "3" stores 3 without a redraw. Totals are refreshed in every
     * case.
     */
    private void applyInputQuantity(List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsInfos, int position, String text) {
        if (TextUtils.isEmpty(text)) {
            goodsInfos.get(position).setNum(0);
            viewModel.refreshTotals();
            return;
        }

        int stockNum;
        // In defect mode the cap uses the defect stock count instead of the normal stock count.
        if (viewModel.isDefectMode()) {
            stockNum = goodsInfos.get(position).getStockNumForDefect();
        } else {
            stockNum = goodsInfos.get(position).getStockNum();
        }

        if (NumberParser.parseInt(text) > stockNum) {
            showAndSpeak(getStringRes(R.string.error_max_quantity));
            goodsInfos.get(position).setNum(stockNum);
            adapter.notifyDataSetChanged();
            viewModel.refreshTotals();
        } else {
            goodsInfos.get(position).setNum(NumberParser.parseInt(text));
            viewModel.refreshTotals();
        }
    }

    private void onCancelDialogClick(final AlertDialog dlg, View view) {
        // Both buttons call submitAllocation, with false here and true in the confirm handler;
        // dismissing then triggers onDialogDismissed, which clears dialog4.
        viewModel.submitAllocation(false);
        dlg.dismiss();
    }

    private void onConfirmDialogClick(final AlertDialog dlg, View view) {
        viewModel.submitAllocation(true);
        dlg.dismiss();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        // The container may be null if the fragment is detached, and then nothing happens.
        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    private void onDeleteItemConfirmed(int position, DialogInterface dialog, int which) {
        viewModel.removeItem(position);
    }

    private void onSpecSelected(List<? extends GoodsInfo> goodsInfos, int specId) {
        if (viewModel.isScanPositionEnabled()) {
            // Picks the first search result whose spec id matches the chosen one, or null if none
            // matches. With scanning by position it is cast to StockSpecInfo and paired with the
            // pending barcode; otherwise it is cast to SmartGoodsInfo.
            viewModel.addStockSpec(viewModel.pendingBarcode(), (StockSpecInfo) StreamSupport.stream(goodsInfos).filter(info -> info.getSpecId() == specId).findFirst().orElse(null));
        } else {
            viewModel.addSmartGoodsInfo((SmartGoodsInfo) StreamSupport.stream(goodsInfos).filter(info -> info.getSpecId() == specId).findFirst().orElse(null));
        }
    }

    private AlertDialog showExitConfirmDialog(List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsInfos, AlertDialog.Builder builder) {
        // The exit message is formatted with the current number of list entries.
        return builder.setMessage(String.format(getStringRes(R.string.hint_exit_with_record), goodsInfos.size()))
                .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> onExitConfirmed(dialog, which))
                .setNegativeButton(getStringRes(R.string.cancel), null)
                .show();
    }

    private AlertDialog showDeleteConfirmDialog(int position, AlertDialog.Builder builder) {
        return builder.setMessage(getStringRes(R.string.hint_confirm_delete))
                .setPositiveButton(getStringRes(R.string.confirm), (dialog, which) -> onDeleteItemConfirmed(position, dialog, which))
                .setNegativeButton(getStringRes(R.string.cancel), null)
                .show();
    }


    /**
     * Inflates the custom two-button layout. create() is used instead of show() so the view can be
     * set first; the shown dialog is returned so that showDialog can store it in dialog4.
     */
    private AlertDialog showOperationDialog(AlertDialog.Builder builder) {
        // 获取自定义Dialog布局
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_add_operation, null);
        // 指定自定义布局
        final AlertDialog dlg = builder.create();
        dlg.setView(v);
        Button btn_cancel = v.findViewById(R.id.btn_cancel);
        Button btn_confirm = v.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(v1 -> onCancelDialogClick(dlg, v1));
        btn_confirm.setOnClickListener(v1 -> onConfirmDialogClick(dlg, v1));
        // 显示dialog
        dlg.show();
        return dlg;
    }

    private void updateGoodsList(List<StepAllocationGoodsAdapter.TransferGoodsInfo> goodsInfos) {
        // Null emissions are ignored, so the adapter keeps its previous data.
        if (goodsInfos == null) {
            return;
        }
        adapter.setDataSrc(goodsInfos);
    }

    private void onGoodsCountChanged(Integer count) {
        // A null or zero count skips the redraw.
        if (count != null && count != 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showSpecSelectDialog(List<? extends GoodsInfo> goodsInfos) {
        if (goodsInfos == null) {
            return;
        }

        BarcodeMultiProductDialog barcodeMultiProductDialog = new BarcodeMultiProductDialog(getContext(),
                viewModel.goodsInfoLimit(),
                Erp3Application.getInstance().getBoolean("show_image", true),
                goodsInfos);
        multiProductDialog = barcodeMultiProductDialog;
        barcodeMultiProductDialog.setSelectListener(specId -> onSpecSelected(goodsInfos, specId));
        barcodeMultiProductDialog.show2();
    }

    private void scrollToPosition(Integer position) {
        // Negative or null positions mean there is nothing to focus.
        if (position != null && position >= 0) {
            binding.rvGoods.smoothScrollToPosition(position);
        }
    }

    private void onFinishRequested(Integer type) {
        // Null or 0 keeps the screen open; any other value leaves it.
        if (type == null || type == 0)
            return;

        FragmentContainerActivity container = getContainer();
        if (container != null) {
            container.goBack();
        }
    }

    /**
     * Returns null without building anything if a dialog is already open. Otherwise the step
     * builds and shows the dialog, and the returned promise resolves with that dialog when it is
     * dismissed.
     */
    protected Promise<AlertDialog, Object, Double> showDialog(SortToggleRefresh<AlertDialog.Builder, AlertDialog> step) {
        if (dialog4 != null) {
            return null;
        }
        dialog4 = step.apply(new AlertDialog.Builder(getActivity()));
        Deferred<AlertDialog, Object, Double> deferred = new DeferredObject<>();
        dialog4.setOnDismissListener(dialog -> onDialogDismissed(deferred, dialog));
        return deferred.promise();
    }

    private void onDialogDismissed(Deferred<AlertDialog, Object, Double> deferred, DialogInterface dialog) {
        // Resolves with dialog4 before clearing it, so the promise gets the dismissed dialog, and
        // only after clearing can a new showDialog call or a scan go through.
        deferred.resolve((AlertDialog) dialog4);
        dialog4 = null;
    }
}
